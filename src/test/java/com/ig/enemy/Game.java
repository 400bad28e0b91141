package com.ig.enemy;

import static org.junit.Assert.assertEquals;

import com.ig.Phone;
import com.ig.gameapi.GameCanvas;

/** Test helper: starts the game and drives its menus and play with the emulator's keys. */
public class Game {
    public final GameCanvas canvas;
    public GameScreen world;

    /** Starts the game and goes on to its main menu. */
    public Game(String... emulatorArgs) {
        canvas = Phone.startGame(emulatorArgs);
        world = canvas.world;
    }

    /**
     * From the main menu or the resume menu, the new-game menu's item: 0 new game, 1 saved game,
     * 2 practice.
     */
    public void play(int item) {
        select(canvas.screenState == 101 ? 1 : 0);
        Phone.waitFor("the new-game menu", () -> canvas.screenState == 22);
        select(item);
        Phone.waitFor("play", () -> canvas.screenState == 10);
        world = canvas.world;
    }

    /** Select skips the intro; on level 0 or 1 the help shows, and select closes it. */
    public void skipIntro() {
        boolean help = world.levelReady == 0 && world.levelNumber <= 1;
        Phone.press(Phone.SELECT);
        Phone.waitFor("the intro skipped", () -> !world.showingIntro);
        if (help) {
            Phone.waitFor("the help", () -> world.helpMode == 1);
            Phone.press(Phone.SELECT);
            Phone.waitFor("the help closed", () -> world.helpMode == 0);
        }
    }

    /**
     * From the main menu or from play, saves the record (lives~level~score~shot~x offset~y
     * offset~) and plays it as the saved game.
     */
    public void playSaved(String record) {
        canvas.saveManager.saveGame(record);
        if (canvas.screenState == 10) {
            Phone.press(Phone.LEFT_SOFT);
            Phone.waitFor("the resume menu", () -> canvas.screenState == 101);
        }
        play(1);
        skipIntro();
    }

    public void aim(int angle, int power) {
        for (int i = 0; i < 20 && world.aimer.angle != angle; i++) {
            Phone.press(world.aimer.angle < angle ? Phone.RIGHT : Phone.LEFT);
        }
        for (int i = 0; i < 12 && world.aimPower != power; i++) {
            Phone.press(world.aimPower < power ? Phone.UP : Phone.DOWN);
        }
        assertEquals(angle, world.aimer.angle);
        assertEquals(power, world.aimPower);
        // a few frames pass, as for a player who looks at the aim: each frame computes the
        // direction that the jump takes
        Phone.pause(200);
    }

    /**
     * Angle 110, power 25: the jump from one cloud to the next, 80 px on. It returns once the scene
     * has scrolled to the new cloud (the shot count goes up then) or the level ends.
     */
    public void jumpToNextCloud() {
        int shot = GameScreen.shotCount;
        aim(110, 25);
        Phone.press(Phone.SELECT);
        Phone.waitFor("the landing", () -> GameScreen.shotCount == shot + 1 || world.levelEnding);
    }

    /** Straight up, so the player falls past the cloud and off the screen. */
    public void miss() {
        aim(90, 25);
        Phone.press(Phone.SELECT);
        Phone.waitFor("the miss", () -> world.showingMessage || canvas.screenState == 24);
    }

    public void waitForBonus() {
        Phone.waitFor("the bonus counted", () -> world.bonusTimer == 0);
    }

    /** On the main menu, the new-game menu, the resume menu or the options, selects an item. */
    public void select(int item) {
        for (int i = 0; i < 8 && canvas.menu.selectedItem != item; i++) {
            Phone.press(canvas.menu.selectedItem < item ? Phone.DOWN : Phone.UP);
        }
        assertEquals(item, canvas.menu.selectedItem);
        Phone.press(Phone.SELECT);
    }

    /** Leaves a page the way it offers: its back item, right soft on the exit question, or select. */
    public void leavePage() {
        int page = canvas.screenState;
        if (page == 22) {
            select(3);
        } else if (page == 6) {
            select(2);
        } else {
            Phone.press(page == 8 ? Phone.RIGHT_SOFT : Phone.SELECT);
        }
        Phone.waitFor("the page left", () -> canvas.screenState != page);
    }
}
