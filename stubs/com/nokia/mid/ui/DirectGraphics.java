/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no package registry serves. It draws on
 * the Graphics it was made from: manipulation 0 as is, 8192 mirrored left to right, 16384 mirrored
 * top to bottom, through MIDP 2.0's drawRegion with a Sprite transform.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {
    private final Graphics graphics;

    DirectGraphics(Graphics graphics) {
        this.graphics = graphics;
    }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        int transform = Sprite.TRANS_NONE;
        if (manipulation == 8192) {
            transform = Sprite.TRANS_MIRROR;
        } else if (manipulation == 16384) {
            transform = Sprite.TRANS_MIRROR_ROT180;
        }
        graphics.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
    }
}
