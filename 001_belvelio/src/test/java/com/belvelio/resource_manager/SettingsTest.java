/*
 * Tests that selecting the SOUND and VIBRATE menu rows switches those settings, that the Sound
 * object plays clips and vibrates only while the matching setting is on, and that Phone.restart
 * keeps the values. All tests share one midlet that is started to the menu once. Each toggle test
 * expects its setting to be on when it begins, and switches it back on before it ends. The third
 * test builds a private copy of Sound whose clip lookups go through a custom class loader, so that
 * one clip fails to load and the test can check that the others still work.
 */
package com.belvelio.resource_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvelio.essentials.MenuScreen;
import com.belvelio.essentials.Midlet;
import com.belvelio.essentials.Phone;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

/** OK on SOUND and VIBRATE switches them, Sound honours them, a restart keeps them. */
public class SettingsTest {

    @BeforeClass
    public static void start() {
        Phone.startToMenu();
    }

    /**
     * The selection moves with key code -2 until it reaches row, and then -5 acts on that row. The
     * row must be reachable by repeated -2 presses, or the loop does not end. The menu is returned
     * so that callers can read its selection.
     */
    static MenuScreen pressOn(Midlet midlet, int row) {
        MenuScreen menu = (MenuScreen) Phone.screen(midlet);
        while (menu.CurrentSelection != row) {
            Phone.press(menu, -2);
        }
        Phone.press(menu, -5);
        return menu;
    }

    /**
     * STARTED is the JSR-135 player state that means the player is playing. Any other state, such
     * as PREFETCHED after a stop, counts as not playing.
     */
    static boolean playing(Player player) {
        return player.getState() == Player.STARTED;
    }

    @Test
    public void soundSwitchesOffAndOnAndAPlayHonoursIt() {
        Midlet midlet = Phone.current();
        pressOn(midlet, 5);
        assertFalse(SettingsManager.isSoundOn());
        // Players are stopped first, so a STARTED state left over from earlier cannot pass for
        // this play call.
        midlet.objsound.stop();
        midlet.objsound.play(Sound.SOUND_SELECTION);
        assertFalse(playing(midlet.objsound.soundSelection));

        // The restart gives a new Midlet with its own Sound, so the setting can only come from
        // what was stored before.
        Midlet next = Phone.restart();
        assertFalse(SettingsManager.isSoundOn());
        next.objsound.play(Sound.SOUND_INSECTS);
        assertFalse(playing(next.objsound.soundInsects));

        // The second OK on the same row turns sound back on, which leaves the shared setting as
        // the next test run expects it.
        pressOn(next, 5);
        assertTrue(SettingsManager.isSoundOn());
        next.objsound.play(Sound.SOUND_SELECTION);
        next.objsound.play(Sound.SOUND_INSECTS);
        // Both clips are checked together to show that one clip starting does not stop the other.
        assertTrue(playing(next.objsound.soundSelection) && playing(next.objsound.soundInsects));
        next.objsound.stop();
        assertFalse(playing(next.objsound.soundSelection) || playing(next.objsound.soundInsects));
    }

    @Test
    public void vibrateSwitchesOffAndOnAndAVibrationHonoursIt() {
        Midlet midlet = Phone.current();
        MenuScreen menu = (MenuScreen) Phone.screen(midlet);
        // A touch at (4, 150) both moves the selection to VIBRATE and switches vibration off, as
        // the next two asserts check.
        Phone.touch(menu, 4, 150);
        assertEquals(menu.VIBRATE, menu.CurrentSelection);
        assertFalse(SettingsManager.isVibrateOn());
        // The record is cleared here so that the emptiness check after the restart covers both
        // vibrate(20) calls made while vibration was off.
        Phone.vibrations.clear();
        midlet.objsound.vibrate(20);

        Midlet next = Phone.restart();
        assertFalse(SettingsManager.isVibrateOn());
        next.objsound.vibrate(20);
        assertTrue(Phone.vibrations.isEmpty());

        pressOn(next, 4);
        assertTrue(SettingsManager.isVibrateOn());
        next.objsound.vibrate(30);
        // 30 differs from the earlier 20, so the last recorded element can only come from this
        // call.
        assertEquals(Integer.valueOf(30), Phone.vibrations.lastElement());
    }

    /** A clip that the handset cannot read is left out: the others load, and play and stop work. */
    @Test
    public void aClipThatCannotBeCreatedIsLeftOut() throws Exception {
        // Only Sound is defined by this loader itself, from its parent's class bytes. Every other
        // class is delegated to the parent and stays shared with the test. Resource lookups
        // through a class go to that class's defining loader, so the copy of Sound asks this
        // loader for its clips.
        ClassLoader handset = new ClassLoader(Sound.class.getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.equals(Sound.class.getName())) {
                    return super.loadClass(name, resolve);
                }
                // findLoadedClass returns the copy that was already defined, because defining the
                // same name twice in one loader throws LinkageError.
                Class<?> loaded = findLoadedClass(name);
                if (loaded == null) {
                    try {
                        InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class");
                        ByteArrayOutputStream code = new ByteArrayOutputStream();
                        // The class file is read one byte at a time until read returns -1 at end
                        // of stream.
                        for (int b = in.read(); b != -1; b = in.read()) {
                            code.write(b);
                        }
                        loaded = defineClass(name, code.toByteArray(), 0, code.size());
                    } catch (IOException ex) {
                        throw new ClassNotFoundException(name, ex);
                    }
                }
                return loaded;
            }

            public InputStream getResourceAsStream(String name) {
                // sound/select.wav is answered with a 64-byte blank stream, which is not a
                // playable clip. Every other name falls through to the normal lookup.
                return name.equals("sound/select.wav") ? new ByteArrayInputStream(new byte[64]) : super.getResourceAsStream(name);
            }
        };
        // The copy is a different class from the Sound this test was compiled against, so its
        // constructor and methods are reached by reflection. A cast to Sound would throw
        // ClassCastException.
        Object sound = handset.loadClass(Sound.class.getName()).getConstructor(Midlet.class).newInstance(Phone.current());
        sound.getClass().getMethod("play", int.class).invoke(sound, Sound.SOUND_SELECTION);
        sound.getClass().getMethod("stop").invoke(sound);
        // The clip that could not be created stays null, while the clip loaded from the real
        // resource is set.
        assertNull(Phone.field(sound, "soundSelection"));
        assertNotNull(Phone.field(sound, "soundInsects"));
    }
}
