/*
 * Stand-in for the Vserv ad SDK, which serves no ad here: with no ad server to ask, every request
 * fails at once, and the ad has no type, content or action.
 */
package vInAppAdEngine;

public class VservAd {

    public boolean hasAction = false;

    VservAdListener listener;

    public VservAd(VservAdListener listener) {
        this.listener = listener;
    }

    public void requestAd() {
        listener.vservAdFailed(this);
    }

    public String getAdType() {
        return null;
    }

    public Object getAd() {
        return null;
    }

    public void handleAdAction() {
    }
}
