package com.ig.gameapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ig.Phone;

import org.junit.Test;

public class StartTest {

    /** Phone.startGame waits for the title screen (state 1), presses select and waits for 2. */
    @Test
    public void loadingGivesWayToTitleAndSelectOpensMainMenu() {
        GameCanvas canvas = Phone.startGame();
        assertNotNull("the loader built the world", canvas.world);
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.UP);
        assertEquals(1, canvas.menu.selectedItem);
    }
}
