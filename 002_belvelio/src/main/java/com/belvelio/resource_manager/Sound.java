package com.belvelio.resource_manager;

import com.belvelio.essentials.Midlet;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Loads all five clips once and keeps every Player prefetched, so play() starts without load
 * delay. Players are reused and never closed in this class.
 */
public class Sound {

    //SOUND TYPES
    public static final int SOUND_SELECTION = 1;
    public static final int SOUND_CAR = 2;
    public static final int SOUND_GAME_OVER = 3;
    public static final int SOUND_POINTS = 4;
    public static final int SOUND_BANG = 5;
    // Resource Sound Player
    Player soundSelection, soundCar, soundGameOver, soundPoints, soundBang;
    Midlet midlet;
    VolumeControl volumeSoundSelection, volumeSoundCar, volumeSoundGameOver, volumeSoundPoints, volumeSoundBang;

    /**
     * True only when the platform property is present and equals "true" in any letter case; a
     * missing property means no mixing.
     */
    public static boolean supportsMixing() {
        String s = System.getProperty("supports.mixing");
        return s != null && s.equalsIgnoreCase("true");
    } //end supportsMixing()

    public Sound(Midlet m) {
        midlet = m;
        loadSounds();
    } //end Sound()

    /**
     * Duration is in milliseconds, and 0 stops vibration. Nothing happens when vibration is
     * switched off in settings.
     */
    public final void vibrate(int timeMilliseconds) {
        if (SettingsManager.isVibrateOn()) {
            Display.getDisplay(midlet).vibrate(timeMilliseconds);
        }
    } //end vibrate()

    /**
     * Each clip goes through create, realize and prefetch in separate try blocks, so a
     * MediaException from realize is printed and prefetch is still attempted. A clip that could not
     * be created stays null and is left out, so the game goes on without it. This runs on the
     * calling thread and blocks while all five files are read.
     */
    void loadSounds() {
        try {
            soundSelection = Manager.createPlayer(getClass().getResourceAsStream("/sound/select.wav"), "audio/x-wav");
        } //end try
        catch (IOException ex) {
            ex.printStackTrace();
        } //end catch IOException
        catch (MediaException ex) {
            ex.printStackTrace();
        } //end catch MediaException

        if (soundSelection != null) {
            try {
                soundSelection.realize();
            } //end try
            catch (MediaException ex) {
                ex.printStackTrace();
            } //end catch MediaException

            try {
                soundSelection.prefetch();
            } //end try
            catch (MediaException ex) {
                ex.printStackTrace();
            } //end catch MediaException

            // The short name "VolumeControl" resolves to the standard media control. Levels run 0 to
            // 100, so this clip plays at half volume.
            volumeSoundSelection = (VolumeControl) soundSelection.getControl("VolumeControl");
            volumeSoundSelection.setLevel(50);
        } //end if soundSelection

        try {
            soundCar = Manager.createPlayer(getClass().getResourceAsStream("/sound/car.wav"), "audio/x-wav");
        } //end try
        catch (IOException ex) {
            ex.printStackTrace();
        } //end catch IOException
        catch (MediaException ex) {
            ex.printStackTrace();
        } //end catch MediaException

        if (soundCar != null) {
            try {
                soundCar.realize();
            } //end try
            catch (MediaException ex) {
                ex.printStackTrace();
            } //end catch MediaException

            try {
                soundCar.prefetch();
            } //end try
            catch (MediaException ex) {
                ex.printStackTrace();
            } //end catch MediaException

            // -1 repeats the car clip until stop() is called. It is set while the player is only
            // prefetched, because a started player rejects a loop count change.
            soundCar.setLoopCount(-1);

            volumeSoundCar = (VolumeControl) soundCar.getControl("VolumeControl");
            volumeSoundCar.setLevel(40);
        } //end if soundCar

        try {
            soundGameOver = Manager.createPlayer(getClass().getResourceAsStream("/sound/game_over.wav"), "audio/x-wav");
        } //end try
        catch (IOException ex) {
            ex.printStackTrace();
        } //end catch IOException
        catch (MediaException ex) {
            ex.printStackTrace();
        } //end catch MediaException

        if (soundGameOver != null) {
            try {
                soundGameOver.realize();
            } //end try
            catch (MediaException ex) {
                ex.printStackTrace();
            } //end catch MediaException

            try {
                soundGameOver.prefetch();
            } //end try
            catch (MediaException ex) {
                ex.printStackTrace();
            } //end catch MediaException

            volumeSoundGameOver = (VolumeControl) soundGameOver.getControl("VolumeControl");
            volumeSoundGameOver.setLevel(60);
        } //end if soundGameOver

        try {
            // The extension is upper case. Jar resource names are case-sensitive, so it must match
            // the packaged file exactly.
            soundPoints = Manager.createPlayer(getClass().getResourceAsStream("/sound/point.WAV"), "audio/x-wav");
        } //end try
        catch (IOException ex) {
            ex.printStackTrace();
        } //end catch IOException
        catch (MediaException ex) {
            ex.printStackTrace();
        } //end catch MediaException

        if (soundPoints != null) {
            try {
                soundPoints.realize();
            } //end try
            catch (MediaException ex) {
                ex.printStackTrace();
            } //end catch MediaException

            try {
                soundPoints.prefetch();
            } //end try
            catch (MediaException ex) {
                ex.printStackTrace();
            } //end catch MediaException

            volumeSoundPoints = (VolumeControl) soundPoints.getControl("VolumeControl");
            volumeSoundPoints.setLevel(100);
        } //end if soundPoints

        try {
            soundBang = Manager.createPlayer(getClass().getResourceAsStream("/sound/bang.wav"), "audio/x-wav");
        } //end try
        catch (IOException ex) {
            ex.printStackTrace();
        } //end catch IOException
        catch (MediaException ex) {
            ex.printStackTrace();
        } //end catch MediaException

        if (soundBang != null) {
            try {
                soundBang.realize();
            } //end try
            catch (MediaException ex) {
                ex.printStackTrace();
            } //end catch MediaException

            try {
                soundBang.prefetch();
            } //end try
            catch (MediaException ex) {
                ex.printStackTrace();
            } //end catch MediaException

            volumeSoundBang = (VolumeControl) soundBang.getControl("VolumeControl");
            volumeSoundBang.setLevel(100);
        } //end if soundBang
    } //end loadSounds()

    /**
     * The sound setting is checked on every call; unknown request codes are ignored silently.
     */
    public void play(int SOUND_PLAY_REQUEST) {
        //Play Sound when it has to be played...
        if (SettingsManager.isSoundOn()) {
            if (SOUND_PLAY_REQUEST == SOUND_SELECTION && soundSelection != null) {
                play_sound_selection();
            } //end if SOUND_SELECTION
            else if (SOUND_PLAY_REQUEST == SOUND_CAR && soundCar != null) {
                play_sound_Car();
            } //end else if SOUND_CAR
            else if (SOUND_PLAY_REQUEST == SOUND_GAME_OVER && soundGameOver != null) {
                play_sound_Game_Over();
            } //end else if SOUND_GAME_OVER
            else if (SOUND_PLAY_REQUEST == SOUND_POINTS && soundPoints != null) {
                play_sound_Point();
            } //end else if SOUND_POINTS
            else if (SOUND_PLAY_REQUEST == SOUND_BANG && soundBang != null) {
                play_sound_Bang();
            } //end else if SOUND_BANG
        } //End :: isSoundOn()
    } //end play(int SOUND_PLAY_REQUEST)

    /**
     * Stop pauses without rewinding, so a later start resumes the looping car clip mid-sound.
     * Stopping a player that is not started does nothing.
     */
    public void stop() {
        if (soundSelection != null) {
            stop_sound_selection();
        }
        if (soundCar != null) {
            stop_sound_Car();
        }
        if (soundGameOver != null) {
            stop_sound_Game_Over();
        }
        if (soundPoints != null) {
            stop_sound_Point();
        }
        if (soundBang != null) {
            stop_sound_Bang();
        }
    }

    //Private Methods :: Sound
    private void play_sound_selection() {
        try {
            // start() on a player already playing is ignored, so a repeated request does not
            // restart the clip. A clip that has reached its end restarts from the beginning.
            soundSelection.start();
        } //end try
        catch (MediaException ex) {
            ex.printStackTrace();
        } //end catch MediaException
    } //end play_sound_selection()

    private void stop_sound_selection() {
        try {
            soundSelection.stop();
        } //end try
        catch (MediaException ex) {
            ex.printStackTrace();
        } //end catch MediaException
    } //end stop_sound_selection()

    private void play_sound_Car() {
        try {
            soundCar.start();
        } //end try
        catch (MediaException ex) {
            ex.printStackTrace();
        } //end catch MediaException
    } //end play_sound_Car()

    private void stop_sound_Car() {
        try {
            soundCar.stop();
        } //end try
        catch (MediaException ex) {
            ex.printStackTrace();
        } //end catch MediaException
    } //end stop_sound_Car()

    private void play_sound_Game_Over() {
        try {
            soundGameOver.start();
        } //end try
        catch (MediaException ex) {
            ex.printStackTrace();
        } //end catch MediaException
    } //end play_sound_Game_Over()

    private void stop_sound_Game_Over() {
        try {
            soundGameOver.stop();
        } //end try
        catch (MediaException ex) {
            ex.printStackTrace();
        } //end catch MediaException
    } //end stop_sound_Game_Over()

    private void play_sound_Point() {
        try {
            soundPoints.start();
        } //end try
        catch (MediaException ex) {
            ex.printStackTrace();
        } //end catch MediaException
    } //end play_sound_Point()

    private void stop_sound_Point() {
        try {
            soundPoints.stop();
        } //end try
        catch (MediaException ex) {
            ex.printStackTrace();
        } //end catch MediaException
    } //end stop_sound_Point()

    private void play_sound_Bang() {
        try {
            soundBang.start();
        } //end try
        catch (MediaException ex) {
            ex.printStackTrace();
        } //end catch MediaException
    } //end play_sound_Bang()

    private void stop_sound_Bang() {
        try {
            soundBang.stop();
        } //end try
        catch (MediaException ex) {
            ex.printStackTrace();
        } //end catch MediaException
    } //end stop_sound_Bang()
}
