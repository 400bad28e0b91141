/*
 * Draws the game's non-play screens on a MIDP Graphics: the animated title intro, the menus, help,
 * controls, high scores, about, game over, exit confirmation and name entry. The GameCanvas passed
 * in supplies screen size, sound settings, the world's shared images and the saved score table.
 * Most paint methods also step animation state kept in fields (scroll positions, frame counters,
 * curtain offset), so each call both draws one frame and advances it. Menu screens share
 * paintBackground, paintCursor and the bitmap-font drawText, while the text panels share
 * paintSkyPanel as their backdrop.
 */
package com.ig.gameapi;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen {
    GameCanvas canvas;
    /**
     * Size of the white menu panel filled by paintBackground; it is fixed rather than taken from
     * the canvas size.
     */
    int panelWidth = 176;
    int panelHeight = 208;
    /**
     * With menuTop and menuSpacing this places the cursor at x 10 and y 75 + 15 * (selectedItem +
     * 1), which is one pixel below the matching menu row drawn from y 89 in 15-pixel steps.
     */
    int cursorBaseX = 30;
    int menuTop = 75;
    int menuSpacing = 15;
    public int selectedItem = 0;
    int cursorFrame;
    int tickCount = 0;
    public Image backgroundImage;
    public Image sprite;
    /**
     * These public images, like backgroundImage and sprite, are not loaded here and must be
     * assigned before paintSplash runs.
     */
    public Image[] animFrames = new Image[2];
    Image spareImage;
    Image cursorImage;
    Image menuImage;
    Image runnerImage;
    Image fontImage;
    int spareCounter = 0;
    Image cloudImage;
    /**
     * Nine slots are made, but only indexes 0 to 7 are filled and read by the intro loops.
     */
    Image[] letterImages;
    Image titleImage;
    Image studioLogo;
    Image dreamlandImage;
    /**
     * Starting x of the first intro letter; with frameSpacing, letter i sits at slideX + i *
     * frameSpacing.
     */
    int slideX = 186;
    int frameSpacing = 60;
    int frameCounter = 0;
    /**
     * Left edge of the 40-pixel runner window, moved each frame by paintIntro or paintScrollLine.
     */
    int scrollX = 250;
    int runnerY = 70;
    int rowY = 84;
    boolean fadingOut = false;
    /**
     * Direction of the intro runner: false moves it left, true moves it right and draws it through
     * directGraphics.
     */
    boolean reversed = false;
    /**
     * 0 until the intro jingle has been started once, then 1, so the sound is loaded and played
     * only on the first intro frame.
     */
    public byte introState = 0;
    /**
     * Row offset for the controls list; 3 is the top of the list and smaller values scroll it up.
     */
    public byte optionOffset = 3;
    int runnerState = 0;
    /**
     * While true, paintBackground also draws and advances the curtain from paintCurtain.
     */
    public boolean curtainActive = false;
    public int curtainY = 0;
    int spareOffset = 0;
    /**
     * Vertical scroll of the help text; -27 is the top, and values down to -150 scroll it up.
     */
    int scrollOffset = -27;
    int unusedTick = 0;
    byte unusedMode = 0;
    /**
     * Splash animation step, cycling through 1 to 12 after the first pass.
     */
    byte frameIndex;
    int characterX = 76;
    int characterY = 140;
    /**
     * Name-entry highlight position in pixels; the pairs (28,138) and (108,138) select the two
     * buttons, and any other position outlines one letter of the grid.
     */
    int nameCursorX = 20;
    int nameCursorY = 100;
    String playerName = "ABC";

    /**
     * Loads every interface image from the jar. All loads share one try block, so when one fails,
     * every image after it stays null and only a console message reports it.
     */
    public GameScreen(GameCanvas gc) {
        this.canvas = gc;
        this.letterImages = new Image[9];
        try {
            this.cursorImage = Image.createImage("/cursor.png");
            this.menuImage = Image.createImage("/menu.png");
            this.runnerImage = Image.createImage("/odie_run.png");
            this.fontImage = Image.createImage("/font.png");
            this.cloudImage = Image.createImage("/snowCloud.png");
            this.letterImages[0] = Image.createImage("/g.png");
            this.letterImages[1] = Image.createImage("/a.png");
            this.letterImages[2] = Image.createImage("/r.png");
            this.letterImages[3] = Image.createImage("/f.png");
            this.letterImages[4] = Image.createImage("/i.png");
            this.letterImages[5] = Image.createImage("/e.png");
            this.letterImages[6] = Image.createImage("/l.png");
            this.letterImages[7] = Image.createImage("/d.png");
            this.titleImage = Image.createImage("/title_garf.png");
            this.studioLogo = Image.createImage("/indiaGames.png");
            this.dreamlandImage = Image.createImage("/dreamland.png");
        } catch (Exception E) {
            System.out.println("Exception Caught: No images in GameInterface");
        }
    }

    /**
     * Draws one intro frame and steps its animations. The eight letters are split by index parity
     * into two passes around paintRunner, so the runner shows in front of half the letters and
     * behind the other half. Which half comes first swaps with the running direction.
     */
    public void paintIntro(Graphics g) {
        // The sound is started only while introState is still 0, then introState is set to 1 so
        // later frames skip it.
        if (this.canvas.soundEnabled && this.introState == 0) {
            canvas.settings.loadSound("024a3a78c0c551a5d1d1b194814d8dc9959404004b1ccba59a5a065a660728a22f49981aa1b79ca288d1259aa2d049ba1c79981b699816894a11a14816428a50b3ca50b34000");
            this.canvas.settings.currentSound.setGain(200);
            this.canvas.settings.playLoaded(0);
            this.introState = 1;
        }

        paintBackground(g);
        g.drawImage(this.canvas.world.levelBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(this.studioLogo, (this.canvas.screenWidth - this.studioLogo.getWidth()) - 5, 5, Graphics.TOP | Graphics.LEFT);
        for (int i = 0; i < 8; i++) {
            g.setClip(this.slideX + (i * this.frameSpacing), this.rowY, 36, 36);
            g.setClip(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
            if (this.reversed) {
                if (i % 2 == 0) {
                    // Each letter's bottom is placed 10 pixels below rowY (rowY - height + 15 -
                    // 5), so it overlaps the cloud drawn at rowY under it. Anchor 20 is TOP |
                    // LEFT.
                    g.drawImage(this.letterImages[i], this.slideX + (i * this.frameSpacing), (this.rowY - this.letterImages[i].getHeight()) + 15 - 5, 20);
                }
            } else if (i % 2 != 0) {
                g.drawImage(this.letterImages[i], this.slideX + (i * this.frameSpacing), (this.rowY - this.letterImages[i].getHeight()) + 15 - 5, 20);
            }
        }
        paintRunner(g);
        for (int i = 0; i < 8; i++) {
            if (this.reversed) {
                if (i % 2 != 0) {
                    g.drawImage(this.letterImages[i], this.slideX + (i * this.frameSpacing), (this.rowY - this.letterImages[i].getHeight()) + 15 - 5, 20);
                }
            } else if (i % 2 == 0) {
                g.drawImage(this.letterImages[i], this.slideX + (i * this.frameSpacing), (this.rowY - this.letterImages[i].getHeight()) + 15 - 5, 20);
            }
            // One cloud under each letter, plus two rows of eight clouds along the bottom edge
            // spaced 25 pixels apart, with the second row shifted 11 pixels left.
            g.drawImage(this.cloudImage, this.slideX + (i * this.frameSpacing), this.rowY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.cloudImage, i * 25, this.canvas.screenHeight - 20, Graphics.TOP | Graphics.LEFT);
            g.drawImage(this.cloudImage, (i * 25) - 11, this.canvas.screenHeight - 10, Graphics.TOP | Graphics.LEFT);
        }
        // The runner bounces between the edges: once scrollX passes -40 going left it turns right,
        // and past 176 going right it turns left again, moving 5 pixels per frame.
        if (this.scrollX < -40 && !this.reversed) {
            this.reversed = true;
        } else if (this.scrollX > 176 && this.reversed) {
            this.reversed = false;
        }
        if (!this.reversed) {
            this.scrollX -= 5;
        } else {
            this.scrollX += 5;
        }
        this.frameCounter++;
        g.setClip(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
        g.drawImage(this.titleImage, 0, 100, 20);
        g.setColor(0, 0, 0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        // While fadingOut is set, the letters slide left 4 pixels per frame until slideX is 10 or
        // less, and the gap closes by 4 every third frame while above 15. After that, the gap
        // grows back by 2 per frame while below 15, and the subtitle image and caption are drawn.
        if (this.fadingOut) {
            if (this.slideX > 10) {
                this.slideX -= 4;
                if (this.frameSpacing > 15 && this.frameCounter % 3 == 0) {
                    this.frameSpacing -= 4;
                }
            } else {
                this.fadingOut = false;
            }
        } else {
            if (this.frameSpacing < 15) {
                this.frameSpacing += 2;
            }
            g.drawImage(this.dreamlandImage, (this.canvas.screenWidth / 2) - 35, this.rowY + 10, 20);
            g.drawString("Harikalar", this.canvas.screenWidth / 2, this.rowY + 2, 20);
        }
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        // Anchor 17 is TOP | HCENTER, so the prompt is centred horizontally on the given x.
        g.drawString("Joystick e bas", this.canvas.screenWidth / 2, this.canvas.screenHeight - 12, 17);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
    }

    /**
     * Draws the controls list over the sky panel. Row n is drawn at y 15 + 14 * (optionOffset + n)
     * and only when its guard holds. At the default optionOffset of 3 the first row lands at y 57
     * and the rows with the +6 to +10 limits are hidden.
     */
    public void paintControls(Graphics g) {
        paintSkyPanel(g);
        g.setColor(0);
        int x = 10;
        int y = 15;
        int yAmount = 14;
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString("Kontroller", this.canvas.screenWidth / 2, 7, 17);
        g.drawString("  Tuslar       Aksiyon", x + 6, y + (yAmount * 2), Graphics.TOP | Graphics.LEFT);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        if (this.optionOffset >= 3) {
            g.drawString("  4 & 6", x + 7, y + (yAmount * this.optionOffset), Graphics.TOP | Graphics.LEFT);
        }
        if (this.optionOffset >= 3) {
            g.drawString("Aciyi degistir", x + 77, y + (yAmount * this.optionOffset), Graphics.TOP | Graphics.LEFT);
        }
        if (this.optionOffset + 1 >= 3) {
            g.drawString("  2              Gucu artir", x + 6, y + ((this.optionOffset + 1) * yAmount), Graphics.TOP | Graphics.LEFT);
        }
        if (this.optionOffset + 2 >= 3) {
            g.drawString("  8              Gucu dusur", x + 6, y + ((this.optionOffset + 2) * yAmount), Graphics.TOP | Graphics.LEFT);
        }
        if (this.optionOffset + 3 >= 3) {
            g.drawString("  5              Zipla", x + 6, y + ((this.optionOffset + 3) * yAmount), Graphics.TOP | Graphics.LEFT);
        }
        if (this.optionOffset + 4 >= 3) {
            // This row uses offset +5 rather than +4, which leaves one empty line above it.
            g.drawString("  Sol tus       Oyunu Durdur", x + 6, y + ((this.optionOffset + 5) * yAmount), Graphics.TOP | Graphics.LEFT);
        }
        if (this.optionOffset + 5 >= 3 && this.optionOffset + 6 <= 8) {
            g.drawString("  Sag tus      Oyunu Kaydet", x + 6, y + ((this.optionOffset + 6) * yAmount), Graphics.TOP | Graphics.LEFT);
        }
        if (this.optionOffset + 6 >= 3 && this.optionOffset + 7 <= 8) {
            g.drawString("  Alternatif olarak, Joystick", x + 6, y + ((this.optionOffset + 8) * yAmount), Graphics.TOP | Graphics.LEFT);
        }
        if (this.optionOffset + 7 >= 3 && this.optionOffset + 9 <= 8) {
            g.drawString("  ile yukaridaki kontrolleri", x + 6, y + ((this.optionOffset + 9) * yAmount), Graphics.TOP | Graphics.LEFT);
        }
        if (this.optionOffset + 8 >= 3 && this.optionOffset + 10 <= 8) {
            g.drawString("  yapabilirsin.", x + 6, y + ((this.optionOffset + 10) * yAmount), Graphics.TOP | Graphics.LEFT);
        }
        // The down pointer stays while optionOffset is above -2. The up pointer appears only once
        // the list has scrolled (offset below 3) and is drawn through directGraphics with flag
        // 16384, which is a vertical flip in the DirectGraphics convention.
        if (this.optionOffset > -2) {
            g.drawImage(this.canvas.world.pointerImage, this.canvas.screenWidth / 2, (this.canvas.screenHeight - 45) + 0, 17);
        }
        if (this.optionOffset < 3) {
            this.canvas.world.directGraphics.drawImage(this.canvas.world.pointerImage, this.canvas.screenWidth / 2, ((this.canvas.screenHeight - 45) - 10) + 0, 17, 16384);
        }
    }

    /**
     * Draws the exit question over the menu background, with the two answers as bitmap-font labels
     * at the bottom-left and bottom-right corners.
     */
    public void paintExitConfirm(Graphics g) {
        paintBackground(g);
        g.setColor(0, 0, 0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString("Cikmak istiyor musunuz ?", this.canvas.screenWidth / 2, (this.canvas.screenHeight / 2) - 10, 17);
        drawText("Evet", 0, this.canvas.screenHeight - 20, g);
        drawText("Hayir", this.canvas.screenWidth - 40, this.canvas.screenHeight - 20, g);
    }

    /**
     * Draws one frame of the runner from a strip of 40-pixel frames. The 40x34 clip at scrollX
     * shows the frame that the strip offset lines up with: -80 shows the third frame, -40 the
     * second and 0 the first. The state moves 0→1→2→0 only on calls where frameCounter is a
     * multiple of 5.
     */
    public void paintRunner(Graphics g) {
        g.setClip(this.scrollX, this.runnerY, 40, 34);
        switch (this.runnerState) {
            case 0:
                if (!this.reversed) {
                    g.drawImage(this.runnerImage, this.scrollX - 80, this.runnerY - 5, Graphics.TOP | Graphics.LEFT);
                } else {
                    // In the reversed direction the same frame is drawn through directGraphics
                    // with flag 8192, which is a horizontal flip in the DirectGraphics convention.
                    this.canvas.directGraphics.drawImage(this.runnerImage, this.scrollX - 80, this.runnerY - 5, Graphics.TOP | Graphics.LEFT, 8192);
                }
                if (this.frameCounter % 5 == 0) {
                    this.runnerState = 1;
                }
                break;
            case 1:
                if (!this.reversed) {
                    g.drawImage(this.runnerImage, this.scrollX - 40, this.runnerY - 5, Graphics.TOP | Graphics.LEFT);
                } else {
                    this.canvas.directGraphics.drawImage(this.runnerImage, this.scrollX - 40, this.runnerY - 5, Graphics.TOP | Graphics.LEFT, 8192);
                }
                if (this.frameCounter % 5 == 0) {
                    this.runnerState = 2;
                }
                break;
            case 2:
                if (!this.reversed) {
                    g.drawImage(this.runnerImage, this.scrollX, this.runnerY - 4, Graphics.TOP | Graphics.LEFT);
                } else {
                    this.canvas.directGraphics.drawImage(this.runnerImage, this.scrollX, this.runnerY - 4, Graphics.TOP | Graphics.LEFT, 8192);
                }
                if (this.frameCounter % 5 == 0) {
                    this.runnerState = 0;
                }
                break;
        }
        // The clip is restored to the full screen so later drawing is not limited to the runner
        // window.
        g.setClip(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
    }

    /**
     * Draws the runner with a vertical line trailing from its right edge down the screen. It moves
     * 10 pixels left per call and jumps back to x 176 once past -40. This does not change
     * frameCounter, so the runner's frame only changes if frameCounter is already a multiple of 5.
     */
    public void paintScrollLine(Graphics g) {
        paintRunner(g);
        g.setColor(0, 0, 0);
        g.drawLine(this.scrollX + 40, 70, this.scrollX + 40, 207);
        if (this.scrollX >= -40) {
            this.scrollX -= 10;
        } else {
            this.scrollX = 176;
        }
    }

    /**
     * Four bitmap-font rows from y 89 in 15-pixel steps, so selectedItem 0 to 3 lines the cursor
     * up with them.
     */
    public void paintNewGameMenu(Graphics g) {
        int x = 18;
        int y = 89;
        int yAmount = 15;
        paintBackground(g);
        paintCursor(g);
        drawText("Yeni Oyun", x, y, g);
        int y2 = y + yAmount;
        drawText("Kaydedilen Oyun", x, y2, g);
        int y3 = y2 + yAmount;
        drawText("Pratik Seviyesi", x, y3, g);
        int y4 = y3 + yAmount;
        drawText("Ana Menu", x, y4, g);
        int y5 = y4 + yAmount;
    }

    public void paintMainMenu(Graphics g) {
        // Resetting scrollX here makes the runner start again from the right edge the next time a
        // scrolling screen runs.
        this.scrollX = 176;
        int x = 18;
        int y = 89;
        int yAmount = 15;
        paintBackground(g);
        paintCursor(g);
        drawText("Yukle", x, y, g);
        int y2 = y + yAmount;
        drawText("Yardim", x, y2, g);
        int y3 = y2 + yAmount;
        drawText("Kontroller", x, y3, g);
        int y4 = y3 + yAmount;
        drawText("Yuksek Skorlar", x, y4, g);
        int y5 = y4 + yAmount;
        drawText("Ayarlar", x, y5, g);
        int y6 = y5 + yAmount;
        drawText("Hakkinda", x, y6, g);
        int y7 = y6 + yAmount;
        drawText("Cikis", x, y7, g);
    }

    /**
     * Draws a string of decimal digits with the bitmap font. Each glyph is an 11x11 clip of the
     * font image, and the image is shifted so that row 3 (y offset 24) and the chosen column fall
     * inside the clip. Digits 1 to 9 use columns 0 to 8 and 0 uses column 9; for "305" the 3
     * shifts the image 22 pixels left. Any non-digit character makes Integer.parseInt throw
     * NumberFormatException.
     */
    public void drawDigits(String str, int posX, int posY, Graphics g) {
        int strlen = str.length();
        int j = 0;
        int k = 0;
        int cols = 24;
        int d = 0;
        for (int i = 0; i < strlen; i++) {
            // The position advances before drawing, so the first glyph lands 9 pixels right of
            // posX and glyphs overlap by 2 pixels of their 11-pixel cells.
            posX += 9;
            d = Integer.parseInt(str.substring(i, i + 1));
            g.setClip(posX, posY, 11, 11);
            if (d > 0) {
                g.drawImage(this.fontImage, (posX - ((d - 1) * 11)) + j, (posY - cols) + k, 20);
            } else {
                g.drawImage(this.fontImage, (posX - ((d + 9) * 11)) + j, (posY - cols) + k, 20);
            }
        }
        g.setClip(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
    }

    /**
     * Draws text with the bitmap font, whose letters sit 13 to a row, 11 pixels wide, with rows 12
     * pixels apart. The uppercase character code mod 13 gives the column, and codes 78 ('N') and
     * above use the second row. So 'A' (65) is row 0 column 0, 'M' (77) is column 12 and 'N' (78)
     * wraps to row 1 column 0. A space only advances 7 pixels and draws nothing.
     */
    public void drawText(String str, int posX, int posY, Graphics g) {
        int strlen = str.length();
        int j = 0;
        int k = 0;
        int cols = 0;
        int d = 0;
        for (int i = 0; i < strlen; i++) {
            if (str.charAt(i) == ' ') {
                posX += 7;
            } else {
                posX += 9;
                // Case is folded first, so lowercase letters draw with the same glyphs as
                // capitals.
                d = str.toUpperCase().charAt(i);
                if (d >= 78) {
                    cols = 12;
                } else {
                    cols = 0;
                }
                g.setClip(posX, posY, 11, 11);
                g.drawImage(this.fontImage, (posX - ((d % 13) * 11)) + j, (posY - cols) + k, 20);
            }
        }
        g.setClip(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
    }

    public void paintFrame(Graphics g) {
        paintBackground(g);
    }

    /**
     * Moves the curtain edge down 5 pixels per call and fills everything below it. It turns itself
     * off once curtainY reaches 70, which is 14 calls from 0. curtainY keeps that value for any
     * later run.
     */
    public void paintCurtain(Graphics g) {
        this.curtainY += 5;
        g.setColor(125, 125, 255);
        g.fillRect(0, this.curtainY, 176, this.canvas.screenHeight - this.curtainY);
        g.setColor(0, 0, 0);
        g.drawRect(0, this.curtainY, 176, this.canvas.screenHeight - this.curtainY);
        // Two 25x16 windows at x 31 and x 112 show the part of menuImage 60 to 76 pixels from its
        // top, so those parts of the image ride down with the curtain edge.
        g.setClip(31, this.curtainY - 10, 25, 16);
        g.drawImage(this.menuImage, 0, this.curtainY - 70, 20);
        g.setClip(112, this.curtainY - 10, 25, 16);
        g.drawImage(this.menuImage, 0, this.curtainY - 70, 20);
        g.setClip(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
        if (this.curtainY >= 70) {
            this.curtainActive = false;
        }
    }

    /**
     * Clears the fixed 176x208 panel to white and draws the menu image. While curtainActive is
     * set, it also draws and steps the curtain on top.
     */
    public void paintBackground(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, this.panelWidth, this.panelHeight);
        g.drawImage(this.menuImage, 0, 0, 20);
        if (this.curtainActive) {
            paintCurtain(g);
        }
    }

    /**
     * cursorFrame counts 0 to 3 and wraps on each call, but the cursor is drawn at the same spot
     * in every frame.
     */
    public void paintCursor(Graphics g) {
        g.drawImage(this.cursorImage, (this.cursorBaseX - 20) + 0, (this.menuTop + (this.menuSpacing * (this.selectedItem + 1))) + 0, Graphics.TOP | Graphics.LEFT);
        this.cursorFrame++;
        if (this.cursorFrame >= 4) {
            this.cursorFrame = 0;
        }
    }

    /**
     * Backdrop for the text screens: grey fill, the level background, a ring of 30-pixel white
     * circles forming a cloud border, and a rounded white box in the middle. Three small outlined
     * circles run from the box down to the character image in the bottom-left corner. Start angle
     * 360 with arc 360 fills a whole circle.
     */
    public void paintSkyPanel(Graphics g) {
        g.setColor(142, 142, 142);
        g.fillRect(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
        g.drawImage(this.canvas.world.levelBackground, 0, 0, 20);
        g.setColor(255, 255, 255);
        g.fillArc(5, 45, 30, 30, 360, 360);
        g.fillArc(20, 30, 30, 30, 360, 360);
        g.fillArc(45, 20, 30, 30, 360, 360);
        g.fillArc(70, 20, 30, 30, 360, 360);
        g.fillArc(90, 20, 30, 30, 360, 360);
        g.fillArc(115, 23, 30, 30, 360, 360);
        g.fillArc(136, 32, 30, 30, 360, 360);
        g.fillArc(141, 50, 30, 30, 360, 360);
        g.fillArc(5, 120, 30, 30, 360, 360);
        g.fillArc(20, 135, 30, 30, 360, 360);
        g.fillArc(40, 145, 30, 30, 360, 360);
        g.fillArc(65, 145, 30, 30, 360, 360);
        g.fillArc(85, 145, 30, 30, 360, 360);
        g.fillArc(105, 145, 30, 30, 360, 360);
        g.fillArc(125, 135, 30, 30, 360, 360);
        g.fillArc(5, 60, 30, 30, 360, 360);
        g.fillArc(5, 80, 30, 30, 360, 360);
        g.fillArc(5, 100, 30, 30, 360, 360);
        g.fillArc(5, 120, 30, 30, 360, 360);
        g.fillArc(141, 60, 30, 30, 360, 360);
        g.fillArc(141, 80, 30, 30, 360, 360);
        g.fillArc(141, 100, 30, 30, 360, 360);
        g.fillArc(141, 120, 30, 30, 360, 360);
        g.setColor(255, 255, 255);
        g.fillRoundRect(12, 30, 150, 130, 100, 100);
        g.fillArc(7, 168, 5, 5, 360, 360);
        g.fillArc(10, 158, 7, 7, 360, 360);
        g.fillArc(15, 148, 11, 11, 360, 360);
        g.setColor(0, 0, 0);
        g.drawArc(7, 168, 5, 5, 360, 360);
        g.drawArc(10, 158, 7, 7, 360, 360);
        g.drawArc(15, 148, 11, 11, 360, 360);
        g.drawImage(this.canvas.world.relaxGarfImage, 5, this.canvas.screenHeight - 35, 20);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString("Joystick e bas", (this.canvas.screenWidth / 2) + 10, this.canvas.screenHeight - 20, 17);
    }

    public void paintHelp(Graphics g) {
        int x = 30;
        int y = 0;
        int yAmount = 14;
        int index = 50;
        paintSkyPanel(g);
        g.setColor(0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString("Yardim", this.canvas.screenWidth / 2, 7, 17);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        int idx = this.scrollOffset + index + (yAmount * 1) + y;
        if (idx > 30 && idx < 150) {
            g.drawString("Bulutlar arasinda ", x, idx + 0, Graphics.TOP | Graphics.LEFT);
        }
        int idx2 = this.scrollOffset + index + (yAmount * 2) + y;
        if (idx2 > 30 && idx2 < 150) {
            g.drawString("ziplayarak seviyenin ", x, idx2 + 0, Graphics.TOP | Graphics.LEFT);
        }
        int idx3 = this.scrollOffset + index + (yAmount * 3) + y;
        if (idx3 > 30 && idx3 < 150) {
            g.drawString("sonundaki askim Pooky", x, idx3 + 0, Graphics.TOP | Graphics.LEFT);
        }
        int idx4 = this.scrollOffset + index + (yAmount * 4) + y;
        if (idx4 > 30 && idx4 < 150) {
            g.drawString("e ulasmama yardim et,", x, idx4 + 0, Graphics.TOP | Graphics.LEFT);
        }
        int idx5 = this.scrollOffset + index + (yAmount * 5) + y;
        if (idx5 > 30 && idx5 < 150) {
            g.drawString("Yol boyunca yiyecek", x, idx5 + 0, Graphics.TOP | Graphics.LEFT);
        }
        int idx6 = this.scrollOffset + index + (yAmount * 6) + y;
        if (idx6 > 30 && idx6 < 150) {
            g.drawString("toplamayi unutma. Yagmur,", x, idx6 + 0, Graphics.TOP | Graphics.LEFT);
        }
        int idx7 = this.scrollOffset + index + (yAmount * 7) + y;
        if (idx7 > 30 && idx7 < 150) {
            g.drawString("simsek ve kar bulutlarina", x, idx7 + 0, Graphics.TOP | Graphics.LEFT);
        }
        int idx8 = this.scrollOffset + index + (yAmount * 8) + y;
        if (idx8 > 30 && idx8 < 150) {
            g.drawString("dikkat et. Onlarin ustunde", x, idx8 + 0, Graphics.TOP | Graphics.LEFT);
        }
        int idx9 = this.scrollOffset + index + (yAmount * 9) + y;
        if (idx9 > 30 && idx9 < 150) {
            g.drawString("fazla beklersem bu", x, idx9 + 0, Graphics.TOP | Graphics.LEFT);
        }
        int idx10 = this.scrollOffset + index + (yAmount * 10) + y;
        if (idx10 > 30 && idx10 < 150) {
            g.drawString("sagligim icin iyi olmaz.", x, idx10 + 0, Graphics.TOP | Graphics.LEFT);
        }
        int idx11 = this.scrollOffset + index + (yAmount * 11) + y;
        if (idx11 > 30 && idx11 < 150) {
            g.drawString("Tum seviyeleri gecip", x, idx11 + 0, Graphics.TOP | Graphics.LEFT);
        }
        int idx12 = this.scrollOffset + index + (yAmount * 12) + y;
        if (idx12 > 30 && idx12 < 150) {
            g.drawString("yemek harikalari", x, idx12 + 0, Graphics.TOP | Graphics.LEFT);
        }
        int idx13 = this.scrollOffset + index + (yAmount * 13) + y;
        if (idx13 > 30 && idx13 < 150) {
            g.drawString("diyarina, hayalimin bile", x, idx13 + 0, Graphics.TOP | Graphics.LEFT);
        }
        int idx14 = this.scrollOffset + index + (yAmount * 14) + y;
        if (idx14 > 30 && idx14 < 150) {
            g.drawString("alamayacagi diyara,", x, idx14 + 0, Graphics.TOP | Graphics.LEFT);
        }
        int idx15 = this.scrollOffset + index + (yAmount * 15) + y;
        if (idx15 > 30 && idx15 < 150) {
            g.drawString("ulasmaliyim! ", x, idx15 + 0, Graphics.TOP | Graphics.LEFT);
        }
        // The down pointer shows until the text reaches its bottom offset of -150. The flipped up
        // pointer shows once it has scrolled below the top offset of -27.
        if (this.scrollOffset > -150) {
            g.drawImage(this.canvas.world.pointerImage, this.canvas.screenWidth / 2, (this.canvas.screenHeight - 45) + 0, 17);
        }
        if (this.scrollOffset < -27) {
            this.canvas.world.directGraphics.drawImage(this.canvas.world.pointerImage, this.canvas.screenWidth / 2, 22, 17, 16384);
        }
    }

    /**
     * Lists the five saved entries, indexes 0 to 4 of saveManager.names and scores, in rows from y
     * 57 to 113. The heading uses the bitmap font and the entries use the system font.
     */
    public void paintHighScores(Graphics g) {
        paintSkyPanel(g);
        g.setColor(0);
        int x = 10;
        int y = 15;
        int yAmount = 14;
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString("Yuksek Skorlar", this.canvas.screenWidth / 2, 7, 17);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        drawText("Isim      Skor", x + 5, y + (yAmount * 2), g);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        for (byte b = 0; b < 5; b++) {
            g.drawString(this.canvas.saveManager.names[b], x + 20, y + (yAmount * (b + 3)), Graphics.TOP | Graphics.LEFT);
            // Appending the int to an empty StringBuffer turns the score into its decimal text.
            g.drawString(new StringBuffer().append(this.canvas.saveManager.scores[b]).append("").toString(), x + 100, y + (yAmount * (b + 3)), Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Static credits text over the sky panel, one line every 14 pixels starting at y 33.
     */
    public void paintAbout(Graphics g) {
        paintSkyPanel(g);
        g.setColor(0);
        int x = 25;
        int y = 5;
        int yAmount = 14;
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString("Hakkinda", this.canvas.screenWidth / 2, 7, 17);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString(" Garfield Harikalar", x + 17, y + (yAmount * 2), Graphics.TOP | Graphics.LEFT);
        g.drawString(" Diyarinda v1.1.1", x + 21, y + (yAmount * 3), Graphics.TOP | Graphics.LEFT);
        g.drawString(" 17 Mar, 2004", x + 21, y + (yAmount * 4), Graphics.TOP | Graphics.LEFT);
        g.drawString(" \u00a9 2004, Example Soft Ltd.", x + 1, y + (yAmount * 5), Graphics.TOP | Graphics.LEFT);
        g.drawString(" support@examplesoft.example", x, y + (yAmount * 6), Graphics.TOP | Graphics.LEFT);
        g.drawString(" Garfield characters, ", x + 15, y + (yAmount * 7), Graphics.TOP | Graphics.LEFT);
        g.drawString(" \u00a9 Sample Rights, Inc.", x + 29, y + (yAmount * 8), Graphics.TOP | Graphics.LEFT);
        g.drawString(" Tum haklari alinmistir.", x + 11, y + (yAmount * 9), Graphics.TOP | Graphics.LEFT);
        g.drawString(" Sample Mobile tarafindan", x + 21, y + (yAmount * 10), Graphics.TOP | Graphics.LEFT);
        g.drawString(" saglanmistir.", x + 30, y + (yAmount * 11), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Settings menu over the menu background. The first row's label is chosen from the current
     * soundEnabled flag, so it changes as soon as the flag does.
     */
    public void paintOptions(Graphics g) {
        int x = 13;
        int y = 89;
        int yAmount = 15;
        String str = "";
        paintBackground(g);
        paintCursor(g);
        drawText("Ayarlar", (this.canvas.screenWidth / 2) - 55, y - 15, g);
        if (this.canvas.soundEnabled) {
            str = "Ac";
        } else {
            str = "Kapat";
        }
        drawText(new StringBuffer().append("Ses ").append(str).toString(), x, y, g);
        int y2 = y + yAmount;
        drawText("Yuksek skoru Sil ", x, y2, g);
        int y3 = y2 + yAmount;
        drawText("Ana Menu", x, y3, g);
        int y4 = y3 + yAmount;
    }

    /**
     * Same layout as the main menu with an extra first row, so every selectedItem here is one
     * higher than on the main menu for the same entry.
     */
    public void paintResumeMenu(Graphics g) {
        int x = 18;
        int y = 89;
        int yAmount = 15;
        paintBackground(g);
        paintCursor(g);
        drawText("Devam", x, y, g);
        int y2 = y + yAmount;
        drawText("Yukle", x, y2, g);
        int y3 = y2 + yAmount;
        drawText("Yardim", x, y3, g);
        int y4 = y3 + yAmount;
        drawText("Kontroller", x, y4, g);
        int y5 = y4 + yAmount;
        drawText("Yuksek Skorlar", x, y5, g);
        int y6 = y5 + yAmount;
        drawText("Ayarlar", x, y6, g);
        int y7 = y6 + yAmount;
        drawText("Hakkinda", x, y7, g);
        int y8 = y7 + yAmount;
        drawText("Cikis", x, y8, g);
    }

    /**
     * Cycles a three-pose splash animation, moving the character and its clip window for each
     * pose. Frames 0 to 3 use the first pose, 4 to 7 the second and 8 to 12 the third. At 12 the
     * index resets to 0 and is then incremented, so after the first pass the cycle runs 1 to 12.
     */
    public void paintSplash(Graphics g) {
        g.drawImage(this.backgroundImage, 0, 0, 20);
        g.drawImage(this.dreamlandImage, 30, 30, 20);
        if (this.frameIndex >= 0 && this.frameIndex < 4) {
            this.characterX = 81;
            this.characterY = 130;
            g.drawImage(this.animFrames[1], this.characterX - 31, this.characterY - 30, 20);
            g.setClip(81, this.characterY, 35, 32);
        } else if (this.frameIndex >= 4 && this.frameIndex < 8) {
            this.characterX = 50;
            this.characterY = 128;
            g.drawImage(this.animFrames[0], 50, 100, 20);
            g.setClip(85, this.characterY, 35, 32);
        } else if (this.frameIndex >= 8 && this.frameIndex <= 12) {
            this.characterX = 15;
            this.characterY = 109;
            g.drawImage(this.animFrames[1], 50, 100, 20);
            g.setClip(85, this.characterY, 35, 32);
        }
        if (this.frameIndex >= 12) {
            this.frameIndex = 0;
        }
        // The sprite is drawn inside the 35x32 clip set by the chosen pose; if frameIndex matched
        // no range, the clip would still be the full screen.
        g.drawImage(this.sprite, this.characterX, this.characterY, 20);
        g.setClip(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
        this.frameIndex++;
        g.setColor(100, 100, 100);
        g.fillRect((this.canvas.screenWidth / 2) - 45, this.canvas.screenHeight - 16, 90, 16);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.setColor(0);
        g.drawString("Joystick e bas", this.canvas.screenWidth / 2, this.canvas.screenHeight - 14, 17);
    }

    /**
     * Fixed game-over message over the sky panel, each line centred horizontally and 14 pixels
     * apart.
     */
    public void paintGameOver(Graphics g) {
        paintSkyPanel(g);
        g.setColor(0);
        int y = 15;
        int yAmount = 14;
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString("Oyun Bitti", this.canvas.screenWidth / 2, 7, 17);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawString("Durust olmak", this.canvas.screenWidth / 2, y + (yAmount * 2), 17);
        g.drawString("gerekirse, bu ", this.canvas.screenWidth / 2, y + (yAmount * 3), 17);
        g.drawString("performansla iliskimiz", this.canvas.screenWidth / 2, y + (yAmount * 4), 17);
        g.drawString("kotulesecek! Daha", this.canvas.screenWidth / 2, y + (yAmount * 5), 17);
        g.drawString("cok pratik yaparsan", this.canvas.screenWidth / 2, y + (yAmount * 6), 17);
        g.drawString("seninle daha iyi", this.canvas.screenWidth / 2, y + (yAmount * 7), 17);
        g.drawString("anlasacagiz!", this.canvas.screenWidth / 2, y + (yAmount * 8), 17);
    }

    /**
     * Name entry screen. The current name is drawn with the bitmap font. Below it the first two
     * font rows are shown as a pick grid at (20,100), 143x24 (13 glyphs of 11 pixels by 2 rows of
     * 12), so letter row r, column c sits at x 20 + 11c, y 100 + 12r.
     */
    public void paintNameEntry(Graphics g) {
        paintSkyPanel(g);
        g.setColor(0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString("Isminizi girin : ", this.canvas.screenWidth / 2, 7, 17);
        g.drawRect(65, 60, 50, 20);
        drawText(this.playerName, 65, 67, g);
        g.setClip(20, 100, 143, 24);
        g.drawImage(this.fontImage, 20 + 0, 100 + 0, 20);
        g.setClip(0, 0, this.canvas.screenWidth, this.canvas.screenHeight);
        // The two fixed positions outline the wider button labels drawn below, at x 30 and x 110;
        // any other position outlines one 11x12 letter cell.
        if (this.nameCursorX == 108 && this.nameCursorY == 138) {
            g.drawRect(this.nameCursorX, this.nameCursorY, 45, 13);
        } else if (this.nameCursorX == 28 && this.nameCursorY == 138) {
            g.drawRect(this.nameCursorX, this.nameCursorY, 35, 13);
        } else {
            g.drawRect(this.nameCursorX, this.nameCursorY - 1, 11, 12);
        }
        g.drawString("Temizle", 30, 140, 20);
        g.drawString("Gonder", 110, 140, 20);
    }
}
