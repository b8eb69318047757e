/*
 * Stand-in for the Vserv ad SDK, which serves no ad here: the listener that hears how an ad
 * request ended.
 */
package vInAppAdEngine;

public interface VservAdListener {

    void vservAdReceived(Object ad);

    void vservAdFailed(Object ad);
}
