/*
 * Stand-in for the handset's audio (javax.microedition.media), which MicroEmulator cannot give on
 * a machine without a sound card: the volume of a player.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;

public interface VolumeControl extends Control {

    int setLevel(int level);
}
