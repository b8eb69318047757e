/*
 * Loads and plays the game's two WAV sounds and handles vibration. The constructor builds both
 * players at once. play starts one by its constant, and only when the sound setting is on. stop
 * halts any player that exists. Players that failed to load stay null and are skipped by play and
 * stop. vibrate runs only when the vibrate setting is on.
 */
package com.belvelio.resource_manager;

import com.belvelio.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class Sound {

    /**
     * These are the request codes for play; any other value plays nothing.
     */
    public static final int  SOUND_SELECTION = 1;
    public static final int  SOUND_INSECTS = 2;

    Player soundSelection;
    Player soundInsects;

    Midlet midlet;

    /**
     * This returns true only when the "supports.mixing" system property is present and reads
     * "true" in any letter case; a missing property gives false.
     */
    public static boolean supportsMixing() {
        String s = System.getProperty("supports.mixing");
        return (s != null && s.equalsIgnoreCase("true"));
    }

    public Sound(Midlet m){
        midlet = m;
        loadSounds();
    }

    public final void vibrate(int timeMilliseconds){
        // The vibration goes through the Display of this MIDlet, so it needs the Midlet passed to
        // the constructor.
        if(SettingsManager.isVibrateOn())
            Display.getDisplay(midlet).vibrate(timeMilliseconds);
    }

    void loadSounds(){
        try {
            // Each player is created, realized, then prefetched, in the order its lifecycle
            // requires. Doing this up front keeps the delay off the first start. Each step has its
            // own try, so a logged failure does not skip the steps after it. A player that could
            // not be created stays null and is left out, so the game goes on without its sound.
            soundSelection = Manager.createPlayer(getClass().getResourceAsStream("/sound/select.wav"),"audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        if (soundSelection != null) {
            try {
                soundSelection.realize();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
            try {
                soundSelection.prefetch();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }

        try {
            soundInsects = Manager.createPlayer(getClass().getResourceAsStream("/sound/insects.WAV"), "audio/x-wav");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        if (soundInsects != null) {
            try {
                soundInsects.realize();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
            try {
                soundInsects.prefetch();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
            // A loop count of -1 makes the insects sound repeat until stop is called.
            soundInsects.setLoopCount(-1);
        }
    }
    /**
     * Both ifs are tested, but the request matches at most one constant, so one call starts at
     * most one sound.
     */
    public void play(int SOUND_PLAY_REQUEST){
        if(SettingsManager.isSoundOn()){
            if(SOUND_PLAY_REQUEST == SOUND_SELECTION && soundSelection != null)
                play_sound_selection();
	    if(SOUND_PLAY_REQUEST == SOUND_INSECTS && soundInsects != null)
                play_sound_Insects();
        }
    }

    /**
     * stop does not check the sound setting, so a sound still playing can be halted after sound
     * has been turned off.
     */
    public void stop(){
        if (soundSelection != null)
            stop_sound_selection();
        if (soundInsects != null)
	    stop_sound_Insects();
    }

    private void play_sound_selection() {
        try {
            // A MediaException from start is printed and swallowed, so a failed sound never
            // interrupts the caller.
            soundSelection.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void stop_sound_selection() {
        try {
            soundSelection.stop();
	} catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void play_sound_Insects() {
        try {
            soundInsects.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void stop_sound_Insects() {
        try {
            soundInsects.stop();
	} catch (MediaException ex) {
            ex.printStackTrace();
        }
    }
}
