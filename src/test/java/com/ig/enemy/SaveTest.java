/*
 * Checks the save dialog in play and the playing of saved games; savedGame reads the record store
 * itself, so a saved record is compared as its exact text, in the form lives~level~score~shot~x
 * offset~y offset~. Each game starts with an empty record store in memory.
 */
package com.ig.enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ig.Phone;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class SaveTest {

    /**
     * Returns record 1 as text, or null when the store holds no record; opening with create set
     * makes a missing store, so a game never saved reads as null, and finally closes the store
     * even when a read throws.
     */
    static String savedGame() throws Exception {
        RecordStore store = RecordStore.openRecordStore("savedGame", true);
        try {
            return store.getNumRecords() == 0 ? null : new String(store.getRecord(1));
        } finally {
            store.closeRecordStore();
        }
    }

    @Test
    public void saveDialogSavesOnLeftSoftAndClosesUnsavedOnRightSoft() throws Exception {
        Game game = new Game();
        game.play(0);
        game.skipIntro();
        game.jumpToNextCloud();
        game.waitForBonus();
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("the save dialog", () -> game.world.saveDialog == 1);
        // Right soft in the dialog closes it without writing.
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("the dialog closed", () -> game.world.saveDialog == 0);
        assertEquals(null, savedGame());
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("the save dialog", () -> game.world.saveDialog == 1);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitFor("saved", () -> game.world.saveDone == 1);
        // After one jump on level 1: 9 lives, score 200, shot 2, and the scene moved 80 px left.
        assertEquals("9~1~200~2~-80~0~", savedGame());
        Phone.press(Phone.SELECT);
        Phone.waitFor("the dialog closed", () -> game.world.saveDialog == 0);
        assertTrue(game.world.currentShot.visible);
    }

    @Test
    public void savedGameGoesOnWhereItWasAndNoSaveStartsLevelOne() {
        Game game = new Game();
        // With no record stored, the saved-game item starts level 1 from the start.
        game.play(1);
        assertEquals(1, game.world.levelNumber);
        assertEquals(9, GameScreen.lives);
        assertEquals(0, game.world.score);
        assertEquals(1, GameScreen.shotCount);
        game.playSaved("5~4~1234~2~-80~0~");
        assertEquals(4, game.world.levelNumber);
        assertEquals(5, GameScreen.lives);
        assertEquals(1234, game.world.score);
        assertEquals(2, GameScreen.shotCount);
        assertEquals(90, game.world.currentShot.x);
        assertEquals(-80, game.canvas.sceneX);
        // The cloud at x 90 on a scene at -80 puts the player at screen x 10.
        assertEquals(10, game.world.player.x);
    }
}
