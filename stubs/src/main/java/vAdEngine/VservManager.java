/*
 * Stand-in for the Vserv ad SDK, which serves no ad here: a billboard with no ad to show, so it
 * hands control straight back to the MIDlet.
 */
package vAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    /**
     * "start" builds and starts the application, "mid" returns to it; "end" needs nothing more,
     * since the MIDlet ends itself after asking for it.
     */
    public VservManager(MIDlet midlet, Hashtable config) {
        VservInterface app = (VservInterface) midlet;
        Object showAt = config.get("showAt");
        if ("start".equals(showAt)) {
            app.constructorMainApp();
            app.startMainApp();
        } else if ("mid".equals(showAt)) {
            app.resumeMainApp();
        }
    }
}
