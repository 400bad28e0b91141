package com.ig.enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ig.Phone;
import com.ig.gameapi.GameCanvas;

import org.junit.Test;

public class PlayTest {
    GameCanvas canvas;
    GameScreen world;

    /** From the main menu, the new-game menu's item: 0 new game, 1 saved game, 2 practice. */
    void play(int item) {
        Phone.press(Phone.SELECT);
        Phone.waitFor("the new-game menu", () -> canvas.screenState == 22);
        for (int i = 0; i < item; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.SELECT);
        Phone.waitFor("play", () -> canvas.screenState == 10);
        world = canvas.world;
    }

    /** Select skips the intro; on level 0 or 1 the help shows, and select closes it. */
    void skipIntro() {
        Phone.press(Phone.SELECT);
        Phone.waitFor("the intro skipped", () -> !world.showingIntro);
        if (world.saveMode == 1) {
            Phone.press(Phone.SELECT);
            Phone.waitFor("the help closed", () -> world.saveMode == 0);
        }
    }

    /** From the main menu or from play, plays a saved game of the given lives, level and score. */
    void playSaved(int lives, int level, int score) {
        canvas.saveManager.saveGame(lives + "~" + level + "~" + score + "~1~0~0~");
        if (canvas.screenState == 10) {
            Phone.press(Phone.LEFT_SOFT);
            Phone.waitFor("the resume menu", () -> canvas.screenState == 101);
            Phone.press(Phone.DOWN);
        }
        play(1);
        assertEquals(level, world.levelNumber);
        skipIntro();
    }

    void aim(int angle, int power) {
        while (world.aimer.angle != angle) {
            Phone.press(world.aimer.angle < angle ? Phone.RIGHT : Phone.LEFT);
        }
        while (world.aimPower != power) {
            Phone.press(world.aimPower < power ? Phone.UP : Phone.DOWN);
        }
    }

    /** Angle 110, power 25: the jump from one cloud to the next, 80 px on. */
    void jumpToNextCloud() {
        int shot = GameScreen.shotCount;
        aim(110, 25);
        Phone.press(Phone.SELECT);
        Phone.waitFor("the landing", () -> GameScreen.shotCount == shot + 1 || world.levelEnding);
    }

    /** Straight up, so the player falls past the cloud and off the screen. */
    void miss() {
        aim(90, 25);
        Phone.press(Phone.SELECT);
        Phone.waitFor("the miss", () -> world.showingMessage || canvas.screenState == 24);
    }

    void waitForBonus() {
        Phone.waitFor("the bonus counted", () -> world.bonusTimer == 0);
    }

    @Test
    public void newGameShowsIntroThenHelpOnceOnLevelOne() {
        canvas = Phone.startGame();
        play(0);
        assertEquals(1, world.levelNumber);
        assertTrue(world.showingIntro);
        Phone.press(Phone.SELECT);
        Phone.waitFor("the help", () -> world.saveMode == 1);
        assertFalse(world.currentShot.visible);
        Phone.press(Phone.SELECT);
        Phone.waitFor("the help closed", () -> world.saveMode == 0);
        assertTrue(world.currentShot.visible);
        miss();
        Phone.press(Phone.SELECT);
        Phone.waitFor("the message closed", () -> !world.showingMessage);
        assertEquals(0, world.saveMode);
    }

    @Test
    public void aimStaysWithinItsBoundsAndAJumpLandsOnTheNextCloud() {
        canvas = Phone.startGame();
        play(0);
        skipIntro();
        for (int i = 0; i < 12; i++) {
            Phone.press(Phone.UP);
        }
        assertEquals(50, world.aimPower);
        for (int i = 0; i < 12; i++) {
            Phone.press(Phone.DOWN);
        }
        assertEquals(0, world.aimPower);
        Phone.press(Phone.SELECT);
        assertFalse("no jump without power", world.player.airborne);
        for (int i = 0; i < 10; i++) {
            Phone.press(Phone.LEFT);
        }
        assertEquals(0, world.aimer.angle);
        for (int i = 0; i < 19; i++) {
            Phone.press(Phone.RIGHT);
        }
        assertEquals(180, world.aimer.angle);
        int nextX = world.nextShot.x;
        jumpToNextCloud();
        Phone.waitFor("the scene scrolled", () -> !world.shotActive);
        assertEquals(nextX, world.currentShot.x);
        assertTrue(canvas.savedCoins + world.currentShot.x <= 10);
        assertEquals(canvas.savedCoins + world.currentShot.x, world.player.x);
    }

    @Test
    public void landingOnTheLastCloudEndsTheLevelWithItsBonus() {
        canvas = Phone.startGame();
        play(0);
        skipIntro();
        jumpToNextCloud();
        Phone.waitFor("the scene scrolled", () -> !world.shotActive);
        waitForBonus();
        long score = world.score;
        jumpToNextCloud();
        Phone.waitFor("the rest message", () -> world.levelNumber == 2 && world.showingMessage);
        assertTrue(world.messageText == world.messages[2] || world.messageText == world.messages[3]);
        waitForBonus();
        // the landing's 100, the level's 400, and the coffee on the second jump's path
        assertEquals(score + 600, world.score);
    }

    @Test
    public void finishingLevelTenCompletesTheGame() {
        canvas = Phone.startGame();
        playSaved(9, 10, 0);
        jumpToNextCloud();
        Phone.waitFor("the scene scrolled", () -> !world.shotActive);
        jumpToNextCloud();
        Phone.waitFor("the game-complete screen", () -> canvas.screenState == 25);
    }

    @Test
    public void foodOnTheJumpsPathIsEatenForAHundred() {
        canvas = Phone.startGame();
        play(0);
        skipIntro();
        Pickup burger = world.targets[0];
        assertEquals(1, burger.kind);
        aim(110, 25);
        Phone.press(Phone.SELECT);
        Phone.waitFor("the burger touched", () -> burger.flashing);
        Phone.waitFor("the burger gone", () -> world.targets[0] == null);
        assertTrue("eaten in flight", world.player.airborne);
        Phone.waitFor("the landing", () -> GameScreen.shotCount == 2);
        waitForBonus();
        assertEquals(200, world.score);
    }

    @Test
    public void gliderCarriesThePlayerToTheNextCloud() {
        canvas = Phone.startGame();
        playSaved(9, 2, 0);
        aim(90, 50);
        Pickup glider = world.targets[0];
        assertEquals(7, glider.kind);
        Phone.waitFor("the glider on the left", () -> canvas.savedCoins + glider.x == -40);
        Phone.press(Phone.SELECT);
        Phone.waitFor("the ride", () -> world.player.entering);
        Phone.waitFor("the landing on the far cloud", () -> GameScreen.shotCount == 2);
        assertEquals(300, world.currentShot.x);
        waitForBonus();
        assertEquals(200 + 100, world.score);
    }

    @Test
    public void aMissCostsALifeAndPutsThePlayerBack() {
        canvas = Phone.startGame();
        play(0);
        skipIntro();
        miss();
        assertEquals(8, GameScreen.lives);
        int taunt = java.util.Arrays.asList(world.messages).indexOf(world.messageText);
        assertTrue(taunt >= 4 && taunt <= 14);
        assertFalse(world.player.airborne);
        assertEquals(canvas.savedCoins + world.currentShot.x, world.player.x);
        assertEquals(canvas.savedLives + world.currentShot.y, world.player.y);
        assertEquals(1, GameScreen.shotCount);
    }

    /** Levels 3 to 6 start on a rain, thunder, snow and sink cloud. */
    @Test
    public void standingOnAStormCloudRestartsTheLevelAndTheLastLifeEndsTheGame() {
        canvas = Phone.startGame();
        for (int level = 3; level <= 6; level++) {
            playSaved(2, level, 0);
            assertEquals(new int[] {2, 3, 5, 4}[level - 3], world.currentShot.type);
            Phone.waitFor("the storm", () -> world.player.effectPlaying);
            Phone.waitFor("the restart", () -> GameScreen.lives == 1);
            assertEquals(level, world.levelNumber);
        }
        Phone.waitFor("the game-over screen", () -> canvas.screenState == 24);
    }

    @Test
    public void practiceCostsNoLifeAndEndsInTheMainMenu() {
        canvas = Phone.startGame();
        play(2);
        assertEquals(0, world.levelNumber);
        skipIntro();
        miss();
        assertEquals(9, GameScreen.lives);
        Phone.press(Phone.SELECT);
        jumpToNextCloud();
        Phone.waitFor("the scene scrolled", () -> !world.shotActive);
        jumpToNextCloud();
        Phone.waitFor("the main menu", () -> canvas.screenState == 2);
    }

    @Test
    public void aRankingScoreIsNamedAndStored() {
        canvas = Phone.startGame();
        playSaved(1, 1, 800);
        miss();
        Phone.waitFor("the game-over screen", () -> canvas.screenState == 24);
        Phone.press(Phone.SELECT);
        Phone.waitFor("name entry", () -> canvas.screenState == 23);
        Phone.press(Phone.LEFT_SOFT, Phone.SELECT, Phone.RIGHT, Phone.SELECT, Phone.DOWN, Phone.SELECT);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("the high scores", () -> canvas.screenState == 5);
        ScoreStore stored = new ScoreStore(canvas);
        stored.loadScores();
        assertEquals("ABO", stored.names[4]);
        assertEquals(800, stored.scores[4]);
        assertEquals("LIC", stored.names[3]);
    }

    @Test
    public void aScoreThatDoesNotRankGoesStraightToTheHighScores() {
        canvas = Phone.startGame();
        playSaved(1, 1, 0);
        miss();
        Phone.waitFor("the game-over screen", () -> canvas.screenState == 24);
        Phone.press(Phone.SELECT);
        Phone.waitFor("the high scores", () -> canvas.screenState == 5);
        assertEquals("KAL", canvas.saveManager.names[4]);
    }
}
