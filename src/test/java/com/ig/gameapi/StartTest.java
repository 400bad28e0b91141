package com.ig.gameapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.ig.Phone;
import com.ig.enemy.Game;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest {

    /** Phone.startGame waits for the title screen (state 1), presses select and waits for 2. */
    @Test
    public void loadingGivesWayToTitleAndSelectOpensMainMenu() {
        GameCanvas canvas = Phone.startGame();
        assertNotNull("the loader built the world", canvas.world);
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.UP);
        assertEquals(1, canvas.menu.selectedItem);
    }

    /** The phone pauses the game (a call; in the emulator, its window minimized) and resumes it. */
    @Test
    public void aPausedGameResumesWhereItWas() throws Exception {
        Game game = new Game();
        game.play(0);
        game.skipIntro();
        game.jumpToNextCloud();
        MIDletAccess phone = MIDletBridge.getMIDletAccess();
        phone.pauseApp();
        phone.startApp();
        assertSame(game.canvas, game.canvas.midlet.canvas);
        assertSame(game.canvas, Phone.display().getCurrent());
        assertEquals(10, game.canvas.screenState);
        assertEquals(2, com.ig.enemy.GameScreen.shotCount);
    }
}
