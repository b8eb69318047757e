/*
 * Stand-in for the handset's audio (javax.microedition.media), which MicroEmulator cannot give on
 * a machine without a sound card: a control of a player.
 */
package javax.microedition.media;

public interface Control {
}
