/*
 * Walks the main menu and the resume menu with the Game helper and checks the page each item
 * opens, the bounds of scrolling, the exit question, and that the high scores and the sound
 * setting outlive a restart. Tests that need a restart clear the file record store and start each
 * game with "--rms file"; each new Game destroys the MIDlet before it, so the next one reads only
 * what was written to the store. The other tests use a fresh store in memory.
 */
package com.ig.gameapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ig.Phone;
import com.ig.enemy.Game;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

    @Test
    public void mainMenuItemsOpenTheirPagesAndEachPageLeadsBack() {
        Game game = new Game();
        GameCanvas canvas = game.canvas;
        // Up on the first item leaves the selection at 0.
        Phone.press(Phone.UP);
        assertEquals(0, canvas.menu.selectedItem);
        // The page state that main menu items 0 to 6 open, in order; leavePage must bring each
        // back to state 2.
        int[] pages = {22, 3, 4, 5, 6, 7, 8};
        for (int item = 0; item < pages.length; item++) {
            game.select(item);
            int page = pages[item];
            Phone.waitFor("page " + page, () -> canvas.screenState == page);
            game.leavePage();
            assertEquals(2, canvas.screenState);
        }
        // Eight downs stop at item 6, the last one.
        Phone.pressTimes(Phone.DOWN, 8);
        assertEquals(6, canvas.menu.selectedItem);
    }

    @Test
    public void helpAndControlsScrollWithinTheirBounds() {
        Game game = new Game();
        GameScreen menu = game.canvas.menu;
        game.select(1);
        Phone.waitFor("help", () -> game.canvas.screenState == 3);
        Phone.press(Phone.UP);
        // The help starts at offset -27, up does not move it past that, and down stops at -153.
        assertEquals(-27, menu.scrollOffset);
        Phone.pressTimes(Phone.DOWN, 12);
        assertEquals(-153, menu.scrollOffset);
        Phone.pressTimes(Phone.UP, 12);
        assertEquals(-27, menu.scrollOffset);
        game.leavePage();
        game.select(2);
        Phone.waitFor("controls", () -> game.canvas.screenState == 4);
        Phone.press(Phone.UP);
        // The controls page stops at 3 going up and at -2 going down.
        assertEquals(3, menu.optionOffset);
        Phone.pressTimes(Phone.DOWN, 8);
        assertEquals(-2, menu.optionOffset);
    }

    @Test
    public void exitQuestionEndsTheMidletOnLeftSoftAndGoesBackOnRightSoft() {
        Game game = new Game();
        // The MIDlet is kept so that the wait can tell when it is no longer the current one.
        GameMIDlet midlet = game.canvas.midlet;
        game.select(6);
        Phone.waitFor("the exit question", () -> game.canvas.screenState == 8);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("the main menu", () -> game.canvas.screenState == 2);
        game.select(6);
        Phone.waitFor("the exit question", () -> game.canvas.screenState == 8);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor("the MIDlet destroyed", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }

    @Test
    public void highScoresShowTheTableInTheRecordStore() {
        Phone.clearFileStore();
        Game game = new Game("--rms", "file");
        // Slot 0 is written through saveScore, and a restarted game must show it while slot 1
        // keeps its default entry.
        game.canvas.saveManager.names[0] = "ZED";
        game.canvas.saveManager.scores[0] = 9999;
        game.canvas.saveManager.saveScore(0);
        game = new Game("--rms", "file");
        GameCanvas canvas = game.canvas;
        game.select(3);
        Phone.waitFor("the high scores", () -> canvas.screenState == 5);
        assertEquals("ZED", canvas.saveManager.names[0]);
        assertEquals(9999, canvas.saveManager.scores[0]);
        assertEquals("SAD", canvas.saveManager.names[1]);
        assertEquals(2000, canvas.saveManager.scores[1]);
    }

    @Test
    public void soundSettingOutlivesARestartAndResetPutsTheDefaultScoresBack() {
        Phone.clearFileStore();
        Game game = new Game("--rms", "file");
        assertTrue(game.canvas.soundEnabled);
        game.select(4);
        Phone.waitFor("the options", () -> game.canvas.screenState == 6);
        // Select on the options page toggles sound, and the restarted game reads the new setting
        // from the store.
        Phone.press(Phone.SELECT);
        assertFalse(game.canvas.soundEnabled);
        Game restarted = new Game("--rms", "file");
        assertFalse(restarted.canvas.soundEnabled);
        restarted.canvas.saveManager.names[0] = "ZED";
        restarted.canvas.saveManager.scores[0] = 9999;
        restarted.canvas.saveManager.saveScore(0);
        restarted.select(4);
        Phone.waitFor("the options", () -> restarted.canvas.screenState == 6);
        Phone.press(Phone.SELECT);
        assertTrue(restarted.canvas.soundEnabled);
        // Item 1 of the options resets the table: the default first entry replaces the score
        // written above and stays after another restart.
        restarted.select(1);
        Phone.waitFor("the high scores", () -> restarted.canvas.screenState == 5);
        assertEquals("PRA", restarted.canvas.saveManager.names[0]);
        Game again = new Game("--rms", "file");
        assertTrue(again.canvas.soundEnabled);
        assertEquals("PRA", again.canvas.saveManager.names[0]);
        assertEquals(2500, again.canvas.saveManager.scores[0]);
    }

    @Test
    public void resumeMenuOpensTheSamePagesAndContinuesTheGameAsItWas() {
        // The resume menu's items are shifted by one: item 0 continues play, and items 1 to 7 open
        // the pages of main menu items 0 to 6.
        Game game = new Game();
        GameCanvas canvas = game.canvas;
        game.play(0);
        game.skipIntro();
        game.jumpToNextCloud();
        game.waitForBonus();
        int x = game.world.player.x;
        long score = game.world.score;
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor("the resume menu", () -> canvas.screenState == 101);
        int[] pages = {22, 3, 4, 5, 6, 7, 8};
        for (int item = 1; item <= pages.length; item++) {
            game.select(item);
            int page = pages[item - 1];
            Phone.waitFor("page " + page, () -> canvas.screenState == page);
            game.leavePage();
            assertEquals(101, canvas.screenState);
        }
        game.select(0);
        Phone.waitFor("play", () -> canvas.screenState == 10);
        // Continuing leaves shotCount, the player's x and the score as they were before the menu.
        assertEquals(2, com.ig.enemy.GameScreen.shotCount);
        assertEquals(x, game.world.player.x);
        assertEquals(score, game.world.score);
    }
}
