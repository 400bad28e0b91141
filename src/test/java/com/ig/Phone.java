package com.ig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.midlet.MIDlet;

import com.ig.gameapi.GameCanvas;
import com.ig.gameapi.GameMIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Test helper: starts a MIDlet in MicroEmulator's headless emulator and presses its keys the way
 * the emulator delivers them.
 */
public final class Phone {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, LEFT_SOFT = -6,
            RIGHT_SOFT = -7;

    private Phone() {
    }

    /**
     * Starts the MIDlet afresh, with a new record store in memory; a MIDlet that an earlier test
     * of the same JVM started is destroyed first.
     */
    public static MIDlet start(String midletClass, String... emulatorArgs) {
        MIDlet earlier = MIDletBridge.getCurrentMIDlet();
        if (earlier != null) {
            MIDletBridge.notifyDestroyed();
        }
        List<String> args = new ArrayList<>(Arrays.asList(emulatorArgs));
        args.addAll(Arrays.asList("--appclassloader", "system", midletClass));
        Headless.main(args.toArray(new String[0]));
        waitFor("the MIDlet starts", () -> MIDletBridge.getCurrentMIDlet() != null
                && MIDletBridge.getCurrentMIDlet() != earlier
                && MIDletBridge.getCurrentMIDlet().getClass().getName().equals(midletClass));
        return MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the game and goes from its title screen to the main menu. */
    public static GameCanvas startGame(String... emulatorArgs) {
        GameMIDlet midlet = (GameMIDlet) start("com.ig.gameapi.GameMIDlet", emulatorArgs);
        waitFor("the canvas", () -> midlet.canvas != null);
        GameCanvas canvas = midlet.canvas;
        waitFor("the title screen", () -> canvas.screenState == 1 && canvas.inputMode == 0);
        press(SELECT);
        waitFor("the main menu", () -> canvas.screenState == 2);
        return canvas;
    }

    /** Types text on the phone's keys, as the emulator takes them from the computer's keyboard. */
    public static void type(String text) {
        J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        for (char c : text.toCharArray()) {
            for (Object button : DeviceFactory.getDevice().getButtons()) {
                J2SEButton key = (J2SEButton) button;
                if (key.getName().equals(String.valueOf(c))) {
                    input.buttonPressed(key, c);
                    input.buttonReleased(key, c);
                }
            }
        }
    }

    /**
     * Empties MicroEmulator's file record store, which "--rms file" keeps in user.home (target/home
     * under Maven), so that it outlives the emulator.
     */
    public static void clearFileStore() {
        File home = new File(System.getProperty("user.home"), ".microemulator");
        if (!home.getParentFile().getName().equals("home")) {
            throw new IllegalStateException("user.home is not the test's home: " + home);
        }
        delete(home);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses the key the given number of times. */
    public static void pressTimes(int key, int times) {
        for (int i = 0; i < times; i++) {
            press(key);
        }
    }

    /** Presses and releases each key, and returns once the emulator's event thread has taken it. */
    public static void press(int... keys) {
        for (int key : keys) {
            DisplayAccess display = display();
            display.keyPressed(key);
            display.keyReleased(key);
            eventThreadDone(display);
        }
    }

    /**
     * Waits until the condition holds, and then until the event thread has ended the frame that it
     * drew meanwhile: a frame sets one field after another, such as a message and then its text.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        poll(what, condition);
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        if (access != null && access.getDisplayAccess() != null) {
            eventThreadDone(access.getDisplayAccess());
        }
    }

    private static void eventThreadDone(DisplayAccess display) {
        CountDownLatch taken = new CountDownLatch(1);
        display.getDisplay().callSerially(taken::countDown);
        // a key that ends the MIDlet ends its event thread too
        poll("the event thread", () -> taken.getCount() == 0
                || MIDletBridge.getMIDletAccess() == null || display() != display);
    }

    private static void poll(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting until " + what);
            }
            pause(10);
        }
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
