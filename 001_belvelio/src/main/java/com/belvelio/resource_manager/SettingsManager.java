/*
 * Reads and flips the sound and vibration flags, each kept as a string under its own key through
 * rms_counter.
 */
package com.belvelio.resource_manager;

import com.belvelio.essentials.rms_counter;

/**
 * Sound and vibration settings, on until switched off and kept in the record store.
 */
public class SettingsManager {

    private static final String SOUND = "SOUND";
    private static final String VIBRATE = "VIBRATE";

    public static boolean isSoundOn() {
        return isOn(SOUND);
    }

    public static boolean isVibrateOn() {
        return isOn(VIBRATE);
    }

    public static void toggleSoundOn() {
        toggle(SOUND);
    }

    public static void toggleVibrateOn() {
        toggle(VIBRATE);
    }

    private static boolean isOn(String key) {
        // Anything but exactly "off" counts as on, so a key never written, or one rms_counter
        // fails to read, reads as on.
        return !rms_counter.Get(key).equals("off");
    }

    private static void toggle(String key) {
        rms_counter.Set(key, isOn(key) ? "off" : "on");
    }
}
