/*
 * Drives the game through the emulator's keys with the Game helper and checks the rules of play:
 * the intro and the help on level one, the bounds of the aim, jumps and landings, the end of a
 * level and its bonus, pickups on a jump's path, misses and lives, storm clouds, practice, and the
 * ranking after game over. Most tests start a fresh game, reach play by the new-game menu or a
 * saved record, and then wait on world or canvas fields that the event thread sets.
 * GameScreen.lives and shotCount are read through the class, so they hold whatever the current
 * game last set. One test builds a Trajectory directly, without the emulator.
 */
package com.ig.enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ig.Phone;

import org.junit.Test;

public class PlayTest {
    @Test
    public void newGameShowsIntroThenHelpOnceOnLevelOne() {
        Game game = new Game();
        game.play(0);
        assertEquals(1, game.world.levelNumber);
        assertTrue(game.world.showingIntro);
        // Select ends the intro, and on level 1 the help opens next instead of play.
        Phone.press(Phone.SELECT);
        Phone.waitFor("the help", () -> game.world.helpMode == 1);
        // While the help is open the current cloud's shot is not visible; closing the help makes
        // it visible again.
        assertFalse(game.world.currentShot.visible);
        Phone.press(Phone.SELECT);
        Phone.waitFor("the help closed", () -> game.world.helpMode == 0);
        assertTrue(game.world.currentShot.visible);
        game.miss();
        Phone.press(Phone.SELECT);
        Phone.waitFor("the message closed", () -> !game.world.showingMessage);
        // After a miss and its message helpMode is still 0, so the help does not open again within
        // the level.
        assertEquals(0, game.world.helpMode);
    }

    @Test
    public void aimStaysWithinItsBoundsAndAJumpLandsOnTheNextCloud() {
        Game game = new Game();
        game.play(0);
        game.skipIntro();
        // Twelve presses each way push power past both ends, and it stops at 50 and at 0.
        Phone.pressTimes(Phone.UP, 12);
        assertEquals(50, game.world.aimPower);
        Phone.pressTimes(Phone.DOWN, 12);
        assertEquals(0, game.world.aimPower);
        // No wait is needed here: press returns only once the event thread has taken the key, so
        // airborne already shows whether a jump started.
        Phone.press(Phone.SELECT);
        assertFalse("no jump without power", game.world.player.airborne);
        // Ten lefts and nineteen rights push the angle against both ends, and it stops at 0 and at
        // 180.
        Phone.pressTimes(Phone.LEFT, 10);
        assertEquals(0, game.world.aimer.angle);
        Phone.pressTimes(Phone.RIGHT, 19);
        assertEquals(180, game.world.aimer.angle);
        // The next cloud's x is read before the jump; after the landing that cloud is the current
        // one, the scene has scrolled it to within 10 px of the left edge, and the player stands
        // at its screen x, sceneX plus the cloud's x.
        int nextX = game.world.nextShot.x;
        game.jumpToNextCloud();
        assertEquals(nextX, game.world.currentShot.x);
        assertTrue(game.canvas.sceneX + game.world.currentShot.x <= 10);
        assertEquals(game.canvas.sceneX + game.world.currentShot.x, game.world.player.x);
    }

    /**
     * A jump's path starts where the player stands, and each 8 px step carries its fraction on, so
     * after n steps at 110 degrees the player has gone n * 8 * cos 70 across and n * 8 * sin 70 up.
     */
    @Test
    public void aJumpsPathStartsAtThePlayerAndCarriesEachStepsFraction() {
        Trajectory path = new Trajectory();
        path.angle = 110;
        path.setPosition(40, 150);
        path.updateShadow();
        // Power 25 gives a path of 12 points, but 13 entries of history are checked, so history
        // holds more entries than count.
        path.computeTrajectory(25);
        assertEquals(12, path.count);
        for (int step = 1; step <= 13; step++) {
            // 27360 / 10000 and 75176 / 10000 are 8 * cos 70 and 8 * sin 70 scaled by 10000; at
            // step 5 the point is 40 + 136800 / 10000 = 53 across and 150 - 375880 / 10000 = 113
            // up. A path that dropped each step's fraction would make 2 px a step and reach only
            // 50.
            assertEquals(40 + step * 27360 / 10000, path.history[step - 1][0]);
            assertEquals(150 - step * 75176 / 10000, path.history[step - 1][1]);
        }
    }

    @Test
    public void landingOnTheLastCloudEndsTheLevelWithItsBonus() {
        Game game = new Game();
        game.play(0);
        game.skipIntro();
        // Waiting for the bonus before reading the score keeps the first jump's points out of the
        // sum checked below.
        game.jumpToNextCloud();
        game.waitForBonus();
        long score = game.world.score;
        game.jumpToNextCloud();
        Phone.waitFor("the rest message", () -> game.world.levelNumber == 2 && game.world.showingMessage);
        // The message is compared by reference, so the shown text must be the very string held in
        // slot 2 or slot 3 of messages.
        assertTrue(game.world.messageText == game.world.messages[2] || game.world.messageText == game.world.messages[3]);
        game.waitForBonus();
        // the landing's 100, the level's 400, and the coffee on the second jump's path
        assertEquals(score + 600, game.world.score);
    }

    @Test
    public void finishingLevelTenCompletesTheGame() {
        Game game = new Game();
        // Nine lives, level 10, score 0, shot 1, no offsets: two jumps reach the last cloud, and
        // the game goes to state 25 instead of a next level.
        game.playSaved("9~10~0~1~0~0~");
        game.jumpToNextCloud();
        game.jumpToNextCloud();
        Phone.waitFor("the game-complete screen", () -> game.canvas.screenState == 25);
    }

    @Test
    public void foodOnTheJumpsPathIsEatenForAHundred() {
        Game game = new Game();
        game.play(0);
        game.skipIntro();
        Pickup burger = game.world.targets[0];
        assertEquals(1, burger.kind);
        game.aim(110, 25);
        Phone.press(Phone.SELECT);
        // A touched pickup first flashes and then its slot in targets becomes null; airborne is
        // still true after that, so it was eaten during the flight.
        Phone.waitFor("the burger touched", () -> burger.flashing);
        Phone.waitFor("the burger gone", () -> game.world.targets[0] == null);
        assertTrue("eaten in flight", game.world.player.airborne);
        Phone.waitFor("the landing", () -> GameScreen.shotCount == 2);
        game.waitForBonus();
        // The burger's 100 and the landing's 100.
        assertEquals(200, game.world.score);
    }

    @Test
    public void gliderCarriesThePlayerToTheNextCloud() {
        Game game = new Game();
        game.playSaved("9~2~0~1~0~0~");
        // Full power straight up: the player reaches the glider only if select comes when it is at
        // screen x -40.
        game.aim(90, 50);
        Pickup glider = game.world.targets[0];
        assertEquals(7, glider.kind);
        Phone.waitFor("the glider on the left", () -> game.canvas.sceneX + glider.x == -40);
        Phone.press(Phone.SELECT);
        Phone.waitFor("the ride", () -> game.world.player.gliding);
        Phone.waitFor("the landing on the far cloud", () -> GameScreen.shotCount == 2);
        // The ride ends on the cloud at x 300, farther than an ordinary 80 px jump reaches.
        assertEquals(300, game.world.currentShot.x);
        game.waitForBonus();
        assertEquals(200 + 100, game.world.score);
    }

    @Test
    public void aMissCostsALifeAndPutsThePlayerBack() {
        Game game = new Game();
        game.play(0);
        game.skipIntro();
        game.miss();
        // A new game starts with 9 lives, so one miss leaves 8.
        assertEquals(8, GameScreen.lives);
        // The shown message is found in messages by equality; a miss shows one of slots 4 to 14.
        int taunt = java.util.Arrays.asList(game.world.messages).indexOf(game.world.messageText);
        assertTrue(taunt >= 4 && taunt <= 14);
        assertFalse(game.world.player.airborne);
        // The player is put back on the current cloud, in screen coordinates, and shotCount stays
        // at 1.
        assertEquals(game.canvas.sceneX + game.world.currentShot.x, game.world.player.x);
        assertEquals(game.canvas.sceneY + game.world.currentShot.y, game.world.player.y);
        assertEquals(1, GameScreen.shotCount);
    }

    /** Levels 3 to 6 start on a rain, thunder, snow and sink cloud. */
    @Test
    public void standingOnAStormCloudRestartsTheLevelAndTheLastLifeEndsTheGame() {
        Game game = new Game();
        for (int level = 3; level <= 6; level++) {
            // Each record starts the level with 2 lives; the expected cloud type for a level sits
            // at index level - 3.
            game.playSaved("2~" + level + "~0~1~0~0~");
            assertEquals(new int[] {2, 3, 5, 4}[level - 3], game.world.currentShot.type);
            Phone.waitFor("the storm", () -> game.world.player.effectPlaying);
            // The storm takes a life with no key pressed and restarts the same level.
            Phone.waitFor("the restart", () -> GameScreen.lives == 1);
            assertEquals(level, game.world.levelNumber);
        }
        // The last level of the loop keeps the player on its storm cloud with one life, so the
        // next storm ends the game.
        Phone.waitFor("the game-over screen", () -> game.canvas.screenState == 24);
    }

    @Test
    public void practiceCostsNoLifeAndEndsInTheMainMenu() {
        Game game = new Game();
        // Item 2 of the new-game menu is practice, which plays level 0.
        game.play(2);
        assertEquals(0, game.world.levelNumber);
        game.skipIntro();
        game.miss();
        assertEquals(9, GameScreen.lives);
        // Select closes the miss message; two jumps then finish practice, which goes to the main
        // menu instead of a next level.
        Phone.press(Phone.SELECT);
        game.jumpToNextCloud();
        game.jumpToNextCloud();
        Phone.waitFor("the main menu", () -> game.canvas.screenState == 2);
    }

    @Test
    public void aRankingScoreIsNamedAndStored() {
        Game game = new Game();
        // One life and 800 points: the miss ends the game with a score that ranks.
        game.playSaved("1~1~800~1~0~0~");
        game.miss();
        Phone.waitFor("the game-over screen", () -> game.canvas.screenState == 24);
        Phone.press(Phone.SELECT);
        Phone.waitFor("name entry", () -> game.canvas.screenState == 23);
        // The keys enter the three letters checked below, and right soft gives the name.
        Phone.press(Phone.LEFT_SOFT, Phone.SELECT, Phone.RIGHT, Phone.SELECT, Phone.DOWN, Phone.SELECT);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitFor("the high scores", () -> game.canvas.screenState == 5);
        // A new ScoreStore loads the table from the record store, so the checks read what was
        // written there and not the canvas's arrays.
        ScoreStore stored = new ScoreStore(game.canvas);
        stored.loadScores();
        assertEquals("ABO", stored.names[4]);
        assertEquals(800, stored.scores[4]);
        assertEquals("LIC", stored.names[3]);
    }

    @Test
    public void aScoreThatDoesNotRankGoesStraightToTheHighScores() {
        Game game = new Game();
        // A score of 0 does not rank: select on game over skips name entry, and slot 4 keeps its
        // name.
        game.playSaved("1~1~0~1~0~0~");
        game.miss();
        Phone.waitFor("the game-over screen", () -> game.canvas.screenState == 24);
        Phone.press(Phone.SELECT);
        Phone.waitFor("the high scores", () -> game.canvas.screenState == 5);
        assertEquals("KAL", game.canvas.saveManager.names[4]);
    }
}
