/*
 * Catches System.out, where each play and stop of a sound prints a line starting with "Sound: ",
 * and checks the clips a new game plays with sound on, that nothing plays with sound off, and that
 * turning sound back on in play brings the effects back. Clips are told apart by their type and
 * byte size. The sound setting is kept in the file record store, so the second game starts with
 * sound off.
 */
package com.ig.gameapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ig.Phone;
import com.ig.enemy.Game;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The Sound stand-in writes one line for each play and stop; with sound off the game plays nothing.
 */
public class SoundTest {
    /**
     * Written to by the game's threads through the PrintStream set below.
     */
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    String takeSounds() {
        StringBuilder plays = new StringBuilder();
        // ByteArrayOutputStream writes while holding its own lock, so holding it here keeps any
        // line from being printed between reading and reset and then lost.
        synchronized (printed) {
            for (String line : printed.toString().split("\n")) {
                if (line.startsWith("Sound: ")) {
                    plays.append(line).append('\n');
                }
            }
            printed.reset();
        }
        return plays.toString();
    }

    /** Two menu moves, then a new game's first jump: the burger on the way and the landing. */
    void menuMovesAndAJump(Game game) {
        Phone.press(Phone.DOWN, Phone.UP);
        game.play(0);
        game.skipIntro();
        game.jumpToNextCloud();
        game.waitForBonus();
    }

    @Test
    public void soundOnPlaysTuneMenuAndEffectsAndSoundOffPlaysNothing() {
        // Autoflush passes each line to printed as it is written.
        System.setOut(new PrintStream(printed, true));
        Phone.clearFileStore();
        Game game = new Game("--rms", "file");
        // The title tune plays once, with no loop.
        assertTrue(takeSounds().contains("Sound: play tone, 70 bytes, loops 0"));
        menuMovesAndAJump(game);
        String plays = takeSounds();
        assertTrue(plays, plays.contains("Sound: play wav, 1490 bytes, loops 1"));
        assertTrue(plays, plays.contains("Sound: play tone, 34 bytes, loops 1"));
        assertTrue(plays, plays.contains("Sound: play wav, 1997 bytes, loops 1"));
        // a clip stops the clips after it: the menu sound stops the touchdown and the rain
        assertTrue(plays, plays.contains("Sound: stop wav, 1997 bytes"));
        assertTrue(plays, plays.contains("Sound: stop wav, 6443 bytes"));
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor("the resume menu", () -> game.canvas.screenState == 101);
        game.select(5);
        Phone.waitFor("the options", () -> game.canvas.screenState == 6);
        Phone.press(Phone.SELECT);
        // Printing left from the earlier game is thrown away before the silent game's moves.
        Game silent = new Game("--rms", "file");
        takeSounds();
        menuMovesAndAJump(silent);
        assertEquals("", takeSounds());
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor("the resume menu", () -> silent.canvas.screenState == 101);
        silent.select(5);
        Phone.waitFor("the options", () -> silent.canvas.screenState == 6);
        // Select turns sound on again; after going back to play, the jump's tone plays once more.
        Phone.press(Phone.SELECT);
        silent.leavePage();
        silent.select(0);
        Phone.waitFor("play", () -> silent.canvas.screenState == 10);
        silent.jumpToNextCloud();
        plays = takeSounds();
        assertTrue(plays, plays.contains("Sound: play tone, 34 bytes, loops 1"));
    }
}
