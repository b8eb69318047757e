/*
 * Stand-in for the handset's audio (javax.microedition.media), which MicroEmulator cannot give on
 * a machine without a sound card: a player of one clip.
 */
package javax.microedition.media;

public interface Player {

    int PREFETCHED = 300;
    int STARTED = 400;

    void realize() throws MediaException;

    void prefetch() throws MediaException;

    void start() throws MediaException;

    void stop() throws MediaException;

    void setLoopCount(int count);

    int getState();

    Control getControl(String controlType);
}
