/*
 * Stand-in for the handset's audio (javax.microedition.media), which MicroEmulator cannot give on
 * a machine without a sound card: the error of a player.
 */
package javax.microedition.media;

public class MediaException extends Exception {

    public MediaException(String message) {
        super(message);
    }
}
