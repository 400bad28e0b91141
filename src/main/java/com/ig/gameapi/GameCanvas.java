/*
 * Runs a full-screen game canvas. A background thread repaints it every 50 ms, and paint picks
 * what to draw from screenState: the loading logo and bar, one of the menu object's screens, or
 * the game world. Key presses move between those states, change menu fields such as selectedItem,
 * scrollOffset and the name-entry cursor, and pass keys to the world during play. While state 0
 * shows the bar, a nested loader thread builds the menu and world. Keys are ignored until the
 * first paint in state 1 drops the loader and sets inputMode to 0. Scores and saves go through
 * ScoreStore, and menu sounds go through SoundManager.
 */
package com.ig.gameapi;

import com.ig.enemy.GameScreen;
import com.ig.enemy.ScoreStore;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends FullCanvas implements Runnable {

    public GameMIDlet midlet;
    /**
     * Holds the menu screens and their selection, scroll and cursor fields. LoadingThread assigns
     * it, so it is null while state 0 is showing.
     */
    public com.ig.gameapi.GameScreen menu;
    /**
     * LoadingThread also assigns this. It is null until then, which is why every key handler
     * returns early while inputMode is 1 or the state is 0.
     */
    public GameScreen world;
    public LoadingThread loader;
    public DirectGraphics directGraphics;
    /**
     * Read only when building the save string. sceneY goes in the same string, right after it.
     */
    public int sceneX = 0;
    /**
     * Flipped by the first item on the options screen (state 6). It gates every menu sound played
     * in keyPressed.
     */
    public boolean soundEnabled = true;
    public int sceneY = 0;
    public SoundManager settings;
    public ScoreStore saveManager;
    /**
     * Set when play is left through the left soft key and cleared on game over or splash. When
     * set, each way back to the menus goes to the resume menu (101) and not the main menu (2).
     */
    public boolean resumable = false;
    public int screenWidth;
    public int screenHeight;
    /**
     * The values used here are 0 loading, 1 intro, 2 main menu, 3 help, 4 controls, 5 high scores,
     * 6 options, 7 about, 8 exit confirm, 10 play, 22 new game, 23 name entry, 24 game over, 25
     * splash and 101 resume menu, as paint dispatches them.
     */
    public int screenState = 0;
    /**
     * Created only when the platform does not double buffer. Otherwise it stays null and paint
     * draws straight to the screen.
     */
    Image backBuffer;
    /**
     * drawLoading counts each loaded logo in logoFrames against this target. logoTicks counts the
     * frames the current logo has been shown.
     */
    int logoFrameTarget = 1;
    Image logoImage = null;
    int logoFrames = 0;
    int logoTicks = 0;
    /**
     * Set to 1 by a handled press and cleared by any key release. It makes keyPressed act once per
     * physical press.
     */
    int keyLocked = 0;
    public boolean playing = false;

    Thread loadThread;
    /**
     * 1 shuts every key handler. It starts at 1 and becomes 0 when loading ends or a world restart
     * call returns.
     */
    public byte inputMode = 1;

    /**
     * Reads the screen size once. The repaint thread starts before saveManager and settings are
     * assigned, which only works because state 0 painting uses neither. If SoundManager
     * construction throws, the error is printed and settings stays null.
     */
    public GameCanvas(GameMIDlet midlet) {
        inputMode = 1;
        this.midlet = midlet;
        this.screenWidth = getWidth();
        this.screenHeight = getHeight();
        if (!super.isDoubleBuffered()) {
            this.backBuffer = Image.createImage(screenWidth, screenHeight);
        }
        loadThread = new Thread(this);
        loadThread.start();
        saveManager = new ScoreStore(this);
        saveManager.loadScores();
        try {
            settings = new SoundManager(this.midlet);
        } catch (Exception ex) {
            System.out.println("HELP2" + ex);
        }

    }

    /**
     * Draws into backBuffer when one exists and then copies it to the screen. Anchor 20 is
     * Graphics.TOP | LEFT (16 | 4), so the copy lands at the top-left corner.
     */
    public void paint(Graphics graphics) {
        Graphics screenGraphics = graphics;
        if (backBuffer != null) {
            graphics = backBuffer.getGraphics();
        }
        graphics.setColor(255, 255, 255);
        switch (screenState) {
            case 0:
                drawLoading(graphics);
                break;
            case 1:
                // The loader is non-null here only on the first paint after loading ends. Dropping
                // it and setting inputMode to 0 is what lets keys start working.
                if (loader != null) {
                    loader = null;
                    inputMode = 0;
                }
                menu.paintIntro(graphics);
                break;
            case 2:
                // Sounds still marked as playing from the intro are stopped on the first main-menu
                // paint. Clearing introState makes this happen once.
                if (menu.introState == 1) {
                    settings.stopAll();
                    menu.introState = 0;
                }
                menu.paintMainMenu(graphics);
                // The title and letter images are released every time the main menu is painted.
                if (menu.titleImage != null) {
                    menu.titleImage = null;
                }
                if (menu.letterImages != null) {
                    menu.letterImages = null;
                }
                break;
            case 3:
                menu.paintHelp(graphics);
                break;
            case 4:
                menu.paintControls(graphics);
                break;
            case 5:
                menu.paintHighScores(graphics);
                break;
            case 6:
                menu.paintOptions(graphics);
                break;
            case 7:
                menu.paintAbout(graphics);
                break;
            case 8:
                menu.paintExitConfirm(graphics);
                break;
            case 10:
                drawGameScene(graphics);
                break;
            case 22:
                menu.paintNewGameMenu(graphics);
                break;
            case 23:
                menu.paintNameEntry(graphics);
                break;
            case 24:
                menu.paintGameOver(graphics);
                break;
            case 25:
                menu.paintSplash(graphics);
                break;
            case 101:
                menu.paintResumeMenu(graphics);
                break;
            default:
                break;
        }
        // The two graphics differ only when backBuffer is in use.
        if (graphics != screenGraphics) {
            screenGraphics.drawImage(backBuffer, 0, 0, 20);
        }
    }

    /**
     * Auto-repeated keys go straight to the world in any state except loading. In play they are
     * dropped while a player effect or the level intro is showing.
     */
    protected void keyRepeated(int keyCode) {
        if (this.inputMode == 1) {
            return;
        }
        if (this.screenState == 0) {
            return;
        }
        if (world.player != null && world.player.effectPlaying && this.screenState == 10) {
            return;
        }
        if (world.showingIntro && this.screenState == 10) {
            return;
        }
        if (this.inputMode == 0) {
            world.handleKeyRepeat(keyCode);
        }
    }

    /**
     * Handles a press in two passes. The first pass handles play only. The second pass runs by key
     * and then by the current screenState, which the first pass may already have changed. An early
     * return in either pass still leaves keyLocked set, and keyReleased clears it.
     */
    protected void keyPressed(int keyCode) {
        if (this.inputMode == 1) {
            return;
        }
        if (this.screenState == 0) {
            return;
        }
        if (world.player != null && world.player.effectPlaying && this.screenState == 10) {
            return;
        }
        if (keyCode == 48 && this.screenState == 10) {
        }
        // ignore further presses until the key is released
        if (this.keyLocked != 0) {
            return;
        }
        this.keyLocked = 1;
        if (this.screenState == 10) {
            // FullCanvas uses -6 for the left soft key and -7 for the right. With no save dialog
            // open, the left key pauses into the resume menu. With the dialog open past level 0,
            // it saves the game.
            if (keyCode == -6) {
                if (world.saveDialog == 0) {
                    this.screenState = 101;
                    resumable = true;
                    menu.curtainActive = true;
                    menu.curtainY = 0;
                    menu.selectedItem = 0;
                } else if (world.levelNumber > 0) {
                    world.saveState = 1;
                    // Services any pending repaint so a frame with saveState 1 can be drawn before
                    // saveGame blocks this thread.
                    serviceRepaints();

                    // fields separated by '~'
                    String s = "" + GameScreen.lives + "~" + world.levelNumber + "~" + world.score + "~" + GameScreen.shotCount + "~" + sceneX + "~" + sceneY + "~";

                    // For example, 3 lives, level 2, score 150, shotCount 7 and scene 0,0 give
                    // "3~2~150~7~0~0~", with a trailing separator.
                    saveManager.saveGame(s);
                    world.saveState = 0;
                    // saveDone 1 is what lets select close the dialog afterwards.
                    world.saveDone = 1;
                }
            } else if (keyCode == -7) {
                // The save dialog toggles only while nothing is moving or showing. Aiming is turned
                // off for both shots, and nextShot may be null.
                if (world.levelNumber > 0 && !world.player.effectPlaying && !world.player.airborne && !world.pauseFlag && !world.currentShot.warning && !world.showingMessage && !world.levelEnding && !world.showingIntro && world.helpMode == 0) {
                    // The right soft key toggles the save dialog. The shots are hidden while the
                    // dialog is open and shown again when it closes.
                    if (world.saveDialog == 0) {
                        world.saveDialog = 1;
                        world.currentShot.visible = false;
                        if (world.nextShot != null) {
                            world.nextShot.visible = false;
                        }
                    } else {
                        world.saveDialog = 0;
                        world.currentShot.visible = true;
                        if (world.nextShot != null) {
                            world.nextShot.visible = true;
                        }
                    }
                }
            } else if ((keyCode == getKeyCode(FIRE) || keyCode == 53) && (world.saveDialog == 1 || world.helpMode == 1)) {
                // Select closes the save dialog only after a save has finished, and it also closes
                // the help when helpMode is 1.
                if (world.saveState == 0 && world.saveDone == 1) {
                    world.saveDialog = 0;
                    world.saveDone = 0;
                    world.currentShot.visible = true;
                    if (world.nextShot != null) {
                        world.nextShot.visible = true;
                    }
                }
                if (world.helpMode == 1) {
                    world.helpMode = 0;
                    world.currentShot.visible = true;
                    if (world.nextShot != null) {
                        world.nextShot.visible = true;
                    }
                }
            } else if (world.saveDialog == 0 && world.helpMode == 0) {
                world.update(keyCode);
            }
        }
        // Soft keys outside play: in the exit confirm, left quits and right goes back. In name
        // entry, left clears the name and right commits it, the same way the Done button does.
        if (keyCode == -6) {
            if (this.screenState == 8) {
                midlet.quit();
            } else if (this.screenState == 23) {
                menu.playerName = "";
            }
        } else if (keyCode == -7) {
            if (this.screenState == 8) {
                if (resumable) {
                    screenState = 101;
                } else {
                    screenState = 2;
                }
                menu.curtainActive = true;
                menu.curtainY = 0;
            } else if (this.screenState == 23) {
                // The entry goes into the slot the world picked. loadScores then rereads the table
                // before the high-score screen shows it.
                saveManager.names[world.bestSlot] = menu.playerName;
                saveManager.scores[world.bestSlot] = world.score;
                saveManager.counts[world.bestSlot] = world.levelNumber;
                saveManager.saveScore(world.bestSlot);
                saveManager.loadScores();
                screenState = 5;
            }
        } else if (keyCode == getKeyCode(UP) || keyCode == 50) {
            if (this.screenState == 2 || this.screenState == 101 || this.screenState == 22) {
                if (menu.selectedItem > 0) {
                    --menu.selectedItem;
                    if (soundEnabled) {
                        settings.playMenuSound();
                    }
                }
            } else if (this.screenState == 3) {
                // Help scrolls in 14-pixel steps and starts at -27. Up stops at -27. Down goes on
                // while the offset is above -150, so nine presses reach -153 and then it stops.
                if (menu.scrollOffset < -27) {
                    menu.scrollOffset += 14;
                }
            } else if (this.screenState == 6) {
                if (menu.selectedItem > 0) {
                    --menu.selectedItem;
                    if (soundEnabled) {
                        settings.playMenuSound();
                    }
                }
            } else if (this.screenState == 23) {
                // Name-entry rows sit at y 100 and 112 for letters and at 138 for the two buttons.
                // Moving up from the buttons lands on the first letter column (x 20).
                if (menu.nameCursorY == 112) {
                    menu.nameCursorY = 100;
                    if (soundEnabled) {
                        settings.playMenuSound();
                    }
                } else if (menu.nameCursorY == 138) {
                    menu.nameCursorX = 20;
                    menu.nameCursorY = 112;
                    if (soundEnabled) {
                        settings.playMenuSound();
                    }
                }
            } else if (this.screenState == 4) {
                // The controls screen starts at offset 3. Up raises it to at most 3, and down
                // lowers it to at most -2.
                if (menu.optionOffset < 3) {
                    ++menu.optionOffset;
                }
            }
            // This help-overlay scroll checks only helpMode, not the state. It uses 15-pixel
            // steps: from 45, nineteen down presses reach -240, and up stops at 45.
            if (world.helpMode == 1 && world.helpY < 45) {
                world.helpY += 15;
            }


        } else if (keyCode == getKeyCode(DOWN) || keyCode == 56) {
            if (world.helpMode == 1 && world.helpY > -230) {
                world.helpY -= 15;
            }
            // The lower limits match the item counts handled under select: 7 main-menu items
            // (0-6), 8 resume items (0-7), 4 new-game items (0-3) and 3 options (0-2).
            if (this.screenState == 2) {
                if (menu.selectedItem < 6) {
                    ++menu.selectedItem;
                    if (soundEnabled) {
                        settings.playMenuSound();
                    }
                }
            } else if (this.screenState == 101) {
                if (menu.selectedItem < 7) {
                    ++menu.selectedItem;
                    if (soundEnabled) {
                        settings.playMenuSound();
                    }
                }
            } else if (this.screenState == 22) {
                if (menu.selectedItem < 3) {
                    ++menu.selectedItem;
                    if (soundEnabled) {
                        settings.playMenuSound();
                    }
                }
            } else if (this.screenState == 3) {
                if (menu.scrollOffset > -150) {
                    menu.scrollOffset -= 14;
                }
            } else if (this.screenState == 6) {
                if (menu.selectedItem < 2) {
                    ++menu.selectedItem;
                    if (soundEnabled) {
                        settings.playMenuSound();
                    }
                }
            } else if (this.screenState == 23) {
                if (menu.nameCursorY == 100) {
                    menu.nameCursorY = 112;
                    if (soundEnabled) {
                        settings.playMenuSound();
                    }
                } else if (menu.nameCursorY == 112) {
                    // Moving down from the second letter row lands on the Clear button at x 28.
                    menu.nameCursorX = 28;
                    menu.nameCursorY = 138;
                    if (soundEnabled) {
                        settings.playMenuSound();
                    }
                }
            } else if (this.screenState == 4) {
                if (menu.optionOffset > -2) {
                    --menu.optionOffset;
                }
            }

        } else if (keyCode == -3 || keyCode == 52) {
            if (this.screenState == 23) {
                if (menu.nameCursorY == 100 || menu.nameCursorY == 112) {
                    if (menu.nameCursorX > 20) {
                        menu.nameCursorX -= 11;
                    } else if (menu.nameCursorY == 112) {
                        menu.nameCursorY = 100;
                        menu.nameCursorX = 152;
                    }
                } else {
                    if (menu.nameCursorX == 108) {
                        menu.nameCursorX = 28;
                    } else {
                        menu.nameCursorY = 112;
                        menu.nameCursorX = 152;
                    }
                }
                if (soundEnabled) {
                    settings.playMenuSound();
                }
            }
        } else if (keyCode == -4 || keyCode == 54) {
            if (this.screenState != 23) {
                return;
            }
            if (menu.nameCursorY == 100 || menu.nameCursorY == 112) {
                if (menu.nameCursorX < 150) {
                    menu.nameCursorX += 11;
                } else if (menu.nameCursorY == 100) {
                    menu.nameCursorY = 112;
                    menu.nameCursorX = 20;

                } else if (menu.nameCursorY == 112) {
                    menu.nameCursorY = 138;
                    menu.nameCursorX = 28;
                }
            } else {
                menu.nameCursorX = 108;
            }
            if (soundEnabled) {
                settings.playMenuSound();
            }
        } else if (keyCode == getKeyCode(FIRE) || keyCode == 53 || keyCode == 8) {
            if (this.screenState == 1) {
                this.screenState = 2;
                menu.curtainActive = true;
                menu.curtainY = 0;
            } else if (this.screenState == 2) {
                // The main-menu item order is new game, help, controls, high scores, options,
                // about and exit. The resume menu below adds "continue" (return to play) as item 0
                // and shifts the rest down by one.
                if (menu.selectedItem == 0) {
                    this.screenState = 22;
                    menu.selectedItem = 0;
                } else if (menu.selectedItem == 1) {
                    this.screenState = 3;
                    menu.scrollOffset = -27;
                } else if (menu.selectedItem == 2) {
                    this.screenState = 4;
                    menu.optionOffset = 3;
                } else if (menu.selectedItem == 3) {
                    this.screenState = 5;
                } else if (menu.selectedItem == 4) {
                    this.screenState = 6;
                    menu.selectedItem = 0;
                } else if (menu.selectedItem == 5) {
                    this.screenState = 7;
                } else if (menu.selectedItem == 6) {
                    this.screenState = 8;
                }
            } else if (this.screenState == 101) {
                if (menu.selectedItem == 0) {
                    playing = true;
                    this.screenState = 10;
                } else if (menu.selectedItem == 1) {
                    this.screenState = 22;
                    menu.selectedItem = 0;
                } else if (menu.selectedItem == 2) {
                    this.screenState = 3;
                    menu.scrollOffset = -27;
                } else if (menu.selectedItem == 3) {
                    this.screenState = 4;
                    menu.optionOffset = 3;
                } else if (menu.selectedItem == 4) {
                    this.screenState = 5;
                } else if (menu.selectedItem == 5) {
                    this.screenState = 6;
                    menu.selectedItem = 0;
                } else if (menu.selectedItem == 6) {
                    this.screenState = 7;
                } else if (menu.selectedItem == 7) {
                    this.screenState = 8;
                }
            } else if (this.screenState == 22) {
                // Each start option sets inputMode to 1 while the world rebuilds and to 0
                // afterwards. The return skips the later branches.
                if (menu.selectedItem == 0) {
                    playing = true;
                    this.screenState = 10;
                    inputMode = 1;
                    world.restartGame();
                    inputMode = 0;
                    return;
                }
                if (menu.selectedItem == 1) {
                    playing = true;
                    this.screenState = 10;
                    inputMode = 1;
                    world.advanceLevel();
                    inputMode = 0;
                    return;
                }
                if (menu.selectedItem == 2) {
                    playing = true;
                    this.screenState = 10;
                    inputMode = 1;
                    world.resetState();
                    world.startLevel(0);
                    inputMode = 0;
                    return;
                }
                // "Back" restores the selection to the new-game entry of the menu being returned
                // to.
                if (menu.selectedItem == 3) {
                    if (resumable) {
                        this.screenState = 101;
                        menu.selectedItem = 1;
                    } else {
                        this.screenState = 2;
                        menu.selectedItem = 0;
                    }
                    menu.curtainActive = true;
                    menu.curtainY = 0;
                }
            } else if (this.screenState == 3 || this.screenState == 4 || this.screenState == 5 || this.screenState == 7 || this.screenState == 22) {
                if (resumable) {
                    this.screenState = 101;
                } else {
                    this.screenState = 2;
                }
                menu.selectedItem = 0;
                menu.curtainActive = true;
                menu.curtainY = 0;
            } else if (this.screenState == 6) {
                // The select sound plays only if sound was on before the toggle.
                if (menu.selectedItem == 0) {
                    if (soundEnabled) {
                        settings.playMenuSound();
                    }
                    if(soundEnabled)
                    {
                        soundEnabled=false;
                    }
                    else
                    {
                        soundEnabled=true;
                    }
                } else if (menu.selectedItem == 1) {
                    saveManager.resetScores();
                    this.screenState = 5;
                } else if (menu.selectedItem == 2) {
                    // Going back keeps the Options entry selected: index 5 in the resume menu, 4
                    // in the main menu.
                    if (resumable) {
                        this.screenState = 101;
                        menu.selectedItem = 5;
                    } else {
                        this.screenState = 2;
                        menu.selectedItem = 4;
                    }
                    menu.curtainActive = true;
                    menu.curtainY = 0;
                }
                // Runs after any select on the options screen, including toggles and score resets.
                ScoreStore.saveSettings();
            } else if (this.screenState == 23) {
                // rows 100 and 112 hold the letters A-M and N-Z
                if (menu.nameCursorY == 100) {
                    if (menu.playerName.length() < 3) {
                        // For example, x 64 gives (64 - 20) / 11 = 4. That is 'E' on row 100 and
                        // 'R' (78 + 4) on row 112. At most three letters are kept.
                        menu.playerName = menu.playerName + (char) ((menu.nameCursorX - 20) / 11 + 65);
                    }
                } else if (menu.nameCursorY == 112) {
                    if (menu.playerName.length() < 3) {
                        menu.playerName = menu.playerName + (char) ((menu.nameCursorX - 20) / 11 + 78);
                    }
                } else if (menu.nameCursorX == 28) {
                    menu.playerName = "";
                } else {
                    saveManager.names[world.bestSlot] = menu.playerName;
                    saveManager.scores[world.bestSlot] = world.score;
                    saveManager.counts[world.bestSlot] = world.levelNumber;
                    saveManager.saveScore(world.bestSlot);
                    saveManager.loadScores();
                    this.screenState = 5;
                }
            } else if (this.screenState == 24 || this.screenState == 25) {
                resumable = false;
                // A result of 1 sends the player to name entry and 0 to the high scores. Any other
                // value keeps the state, but the game images below are still released and
                // resumable is still cleared.
                byte returnValue = world.recordScore();
                if (returnValue == 1) {
                    this.screenState = 23;
                } else if (returnValue == 0) {
                    this.screenState = 5;
                }
                menu.backgroundImage = null;
                menu.sprite = null;
                menu.animFrames[0] = null;
                menu.animFrames[1] = null;
                if (menu.introState == 1) {
                    settings.stopAll();
                    menu.introState = 0;
                }
            }
        }
    }

    /**
     * Any release clears the lock, even of a key other than the one that set it.
     */
    protected void keyReleased(int keyCode) {
        if (keyLocked == 1) {
            keyLocked = 0;
        }
    }

    /**
     * Shows a centred logo, then a progress bar once every logo is counted. The first call only
     * loads the logo. Until logoFrames reaches the target, the fill keeps the white that paint
     * set.
     */
    public void drawLoading(Graphics graphics) {
        directGraphics = DirectUtils.getDirectGraphics(graphics);
        if (logoImage == null) {
            try {
                logoImage = Image.createImage("/logo.png");
                this.logoFrames++;
            } catch (Exception ex) {
            }
        } else {
            if (logoFrames == logoFrameTarget) {
                graphics.setColor(0, 0, 0);
            }
            graphics.fillRect(0, 0, screenWidth, screenHeight);
            graphics.drawImage(logoImage, screenWidth / 2 - logoImage.getWidth() / 2, screenHeight / 2 - logoImage.getHeight() / 2, 16 | 4);
            // Once the logo has been shown for more than 20 frames, it is dropped only if more
            // logos are still needed, so the next call loads and counts again.
            if (logoTicks++ > 20 && logoFrames < logoFrameTarget) {
                logoImage = null;
            }
        }
        if (logoFrames == logoFrameTarget) {
            // The loader stays non-null until the first state-1 paint clears it, so it starts
            // once. The bar frame is 120 by 9 pixels at x 29, 40 pixels above the bottom. For
            // example, progress 4 fills 12 * 4 = 48 pixels.
            if (loader == null) {
                loader = new LoadingThread(this);
                loader.start();
            }
            graphics.setColor(255, 255, 255);
            graphics.fillRect(29, this.screenHeight - 40, 120, 9);
            graphics.setColor(255, 0, 0);
            if (loader != null) {
                // Integer division runs first, so each step is 120 / 10 = 12 px; ten steps fill
                // 120 px. If maxProgress does not divide 120, the bar stops short of full.
                graphics.fillRect(29, this.screenHeight - 40, 120 / loader.maxProgress * loader.progressValue, 9);
            }
            graphics.setColor(252, 255, 0);
            graphics.drawRect(29, this.screenHeight - 40, 120, 9);
        }

    }

    /**
     * Clears to dark blue before the world draws, so any area the world leaves out shows that
     * colour.
     */
    public void drawGameScene(Graphics graphics) {
        graphics.setColor(13, 6, 94);
        graphics.fillRect(0, 0, screenWidth, screenHeight);
        world.render(graphics);
    }

    /**
     * Any exception is dropped so the repaint loop keeps going.
     */
    public void run() {
        while (true) {
            try {

                // Repaints in an endless loop, one frame every 50 ms: a phone's pace. Without the
                // pause a desktop host paints thousands of frames a second.
                Thread.sleep(50L);
                repaint();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Builds the menu and world off the repaint thread and reports progress through advance.
     * canvas.repaint shows each step.
     */
    public static class LoadingThread extends Thread {

        /**
         * Ten steps. drawLoading turns each one into 12 pixels of the bar.
         */
        int maxProgress;
        public int progressValue;
        private final GameCanvas canvas;

        public LoadingThread(GameCanvas canvas) {
            this.canvas = canvas;
            this.maxProgress = 10;
            progressValue = 0;
        }

        /**
         * The post-increment compares the old value. At 9 it becomes 10; at 10 it reaches 11 and
         * is clamped back to 10, so extra calls keep the bar full.
         */
        public void advance() {
            if (progressValue++ >= maxProgress) {
                progressValue = maxProgress;
            }
            canvas.repaint();
        }

        /**
         * The menu and the world's nine image batches each move the bar one step, so all ten
         * steps are shown before state 1; the last three advances stay at the full bar.
         */
        public void run() {
            try {
                canvas.menu = new com.ig.gameapi.GameScreen(canvas);
                advance();
                canvas.world = new GameScreen(canvas);
                ScoreStore.loadSettings();
                advance();
                advance();
                advance();
            } catch (Exception ex) {
            }
            // Reached even when construction throws, so loading always ends by moving to the
            // intro.
            canvas.screenState = 1;
            canvas.menu.fadingOut = true;
        }
    }
}
