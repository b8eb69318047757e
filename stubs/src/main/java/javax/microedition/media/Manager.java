/*
 * Stand-in for the handset's audio (javax.microedition.media), which MicroEmulator cannot give on
 * a machine without a sound card. The clip is read as audio, so a stream that is no audio fails
 * as on a handset; playing keeps whether the clip is playing, and nothing reaches a speaker.
 */
package javax.microedition.media;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.control.VolumeControl;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public final class Manager {

    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        try {
            AudioInputStream audio = AudioSystem.getAudioInputStream(new BufferedInputStream(stream));
            audio.close();
        } catch (UnsupportedAudioFileException ex) {
            throw new MediaException(type + ": " + ex.getMessage());
        }
        return new ClipPlayer();
    }

    static class ClipPlayer implements Player, VolumeControl {

        boolean playing;
        int loopCount = 1;
        int level = 100;

        public void realize() {
        }

        public void prefetch() {
        }

        public void start() {
            playing = true;
        }

        public void stop() {
            playing = false;
        }

        public void setLoopCount(int count) {
            loopCount = count;
        }

        public int getState() {
            return playing ? STARTED : PREFETCHED;
        }

        public Control getControl(String controlType) {
            return controlType.endsWith("VolumeControl") ? this : null;
        }

        public int setLevel(int level) {
            this.level = Math.max(0, Math.min(100, level));
            return this.level;
        }
    }
}
