/*
 * Stand-in for the Vserv ad SDK, which serves no ad here: the calls that the SDK makes back on
 * the MIDlet.
 */
package vAdEngine;

public interface VservInterface {

    void constructorMainApp();

    void startMainApp();

    void resumeMainApp();
}
