/*
 * Stand-in for the Vserv ad SDK, which serves no ad here: the banner set-up, which only keeps its
 * table.
 */
package vInAppAdEngine;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    MIDlet midlet;
    Hashtable config;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
        this.config = config;
    }
}
