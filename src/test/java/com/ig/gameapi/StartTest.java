package com.ig.gameapi;

import static org.junit.Assert.assertEquals;

import com.ig.Phone;

import org.junit.Test;

public class StartTest {

    @Test
    public void loadingGivesWayToTitleAndSelectOpensMainMenu() {
        GameMIDlet midlet = (GameMIDlet) Phone.start("com.ig.gameapi.GameMIDlet");
        Phone.waitFor("the canvas exists", () -> midlet.gameScreen != null);
        GameCanvas canvas = midlet.gameScreen;
        Phone.waitFor("the title screen", () -> canvas.screenState == 1);
        Phone.press(Phone.SELECT);
        Phone.waitFor("the main menu", () -> canvas.screenState == 2);
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.UP);
        assertEquals(1, canvas.menu.selectedItem);
    }
}
