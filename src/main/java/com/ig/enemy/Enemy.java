/*
 * Draws and moves the player's character. It stands on the current shot, plays a 40-paint hazard
 * effect, flies an aimed arc, glides, and then either lands on the next shot or falls off the
 * screen. paint runs once per frame and picks a branch from airborne, gliding and the current
 * shot's warning type; in flight it calls moveAlongPath before drawing, so pathState already holds
 * this paint's pose. moveAlongPath reads the arc from the shared aimer's history and aimPower and
 * mirrors the climb for the descent; when the character leaves the screen it either assigns a new
 * instance to game.player or ends the game. Frames come from horizontal sprite strips: a clip the
 * size of one frame is set, the strip is drawn shifted left by that frame's column offset, and the
 * clip is then reset to the full screen.
 */
package com.ig.enemy;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;

/**
 * One instance is held in game.player; moveAlongPath assigns a fresh instance there after a fall
 * off the screen.
 */
public class Enemy {

    /**
     * Screen position. Every frame is drawn with its top-left at (x - column, y - image height +
     * 10), so y lies 10 px above the bottom edge of the drawn strip.
     */
    public int x;
    public int y;
    /**
     * True from the first frame of the rain, shock, freeze or sink effect until that effect's
     * 40-paint ending.
     */
    public boolean effectPlaying;
    /**
     * Selects the flight branch in paint; cleared on landing in pathState 9 or when moveAlongPath
     * sees the character leave the screen.
     */
    public boolean airborne;
    boolean idleShown;
    /**
     * Counts paints in every branch, but only the standing branch resets it.
     */
    byte blinkTimer;
    /**
     * Pose and phase: 0 climbing, 5 descending, 3 and 4 alternating while falling, 6 touchdown, 9
     * riding the next shot until landing. moveAlongPath runs only while it is below 6.
     */
    public int pathState;
    /**
     * Index into aimer.history; it rises during the climb and walks back toward 0 during the
     * descent.
     */
    int pathIndex;

    /**
     * Frame counter shared by drawIdle and all four effects. Each effect keys its frames on counts
     * starting at 1, so it expects 0 when it starts, and each effect clears it at its 40-paint
     * ending.
     */
    int animFrame = 0;
    // the glider, which the player follows while gliding
    int gliderX = 0;
    int gliderY = 0;
    // frames the current effect animation has been shown
    int effectTimer = 0;

    /**
     * Shared game state. Shots, queues, lives, sound flags and screen state are read and written
     * directly through it.
     */
    GameScreen game;

    /**
     * 10x4 foot box used for touchdown tests; paint moves it each frame.
     */
    Bounds hitBox;
    /**
     * 30x35 box above the feet; paint moves it each frame.
     */
    Bounds attackBox;
    /**
     * Descending positions in the order visited, trailCount rows used out of 50.
     */
    int[][] returnTrail;
    /**
     * Horizontal offset per history index, written while climbing and added while descending.
     */
    int[] pathOffsets;
    int trailCount = 0;
    int pathMark = 0;
    /**
     * While true, paint hands moving and drawing to drawGlide.
     */
    boolean gliding = false;
    boolean glided = false;
    boolean toggled = false;
    /**
     * False while climbing; set on the first paint that falls past the landing line, which changes
     * how later falling paints are handled.
     */
    boolean landed = false;
    // true when the sprite is drawn mirrored
    boolean flipped = false;
    boolean ready;
    boolean active;

    /**
     * Places hitBox 10x4 at (x + 15, y) and attackBox 30x35 at (x + 10, y - 25); paint moves both
     * every frame. The aimer's direction is recomputed whenever a character is created, including
     * the replacement made in moveAlongPath.
     */
    public Enemy(int x, int y, GameScreen gameScreen) {
        this.airborne = false;
        this.idleShown = false;
        this.blinkTimer = 0;
        this.pathState = 0;
        this.pathIndex = 0;
        this.game = gameScreen;
        this.x = x;
        this.y = y;
        this.pathOffsets = new int[50];
        this.returnTrail = new int[50][2];
        this.hitBox = new Bounds(this.x + 15, this.y, 10, 4);
        this.attackBox = new Bounds(this.x + 10, this.y - 25 - 10 + 10, 30, 35);
        this.game.aimer.computeDirection();
    }

    /**
     * The order of steps matters. Facing is chosen first, then position and drawing, and last
     * hitBox, attackBox and aimer.prevX/prevY move to the final x and y. Any collision test made
     * during this paint, such as the overlap check in moveAlongPath, therefore still sees the
     * boxes from the previous paint.
     */
    public void paint(Graphics g) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        // With a reset only at 9 in the standing branch, the eyelids show on counts 7, 8 and 9 of
        // each 9-paint cycle.
        ++this.blinkTimer;
        if(!this.game.levelEnding) {
            // An aim angle above 90 draws the sprite unmirrored and below 90 mirrored; exactly 90
            // keeps the previous facing. Facing is frozen while the level is ending.
            if(this.game.aimer.angle > 90) {
                this.flipped = false;
            } else if(this.game.aimer.angle < 90) {
                this.flipped = true;
            }
        }

        g.setColor(0, 0, 0);
        // The label lets each pose case in the flight switch skip the landing-frame code after the
        // switch with break drawing, while the box updates at the end of paint still run.
        drawing:
        if(!this.airborne) {
            // While standing, the character rides the current shot: moveMode 1 copies its hitbox
            // x, moveMode 2 copies its hitbox y plus 5, and moveMode 0 leaves the position alone.
            if(this.game.currentShot.moveMode == 1) {
                this.x = this.game.currentShot.hitbox.x;
            } else if(this.game.currentShot.moveMode == 2) {
                this.y = this.game.currentShot.hitbox.y + 5;
            }

            // Each attack type plays its own effect. Type 1 shows the idle loop only with no save
            // dialog or help up; anything else draws the standing frame.
            if(this.game.currentShot.warning && this.game.currentShot.type == 3) {
                this.drawShock(g);
            } else if(this.game.currentShot.warning && this.game.currentShot.type == 2) {
                this.drawRain(g);
            } else if(this.game.currentShot.warning && this.game.currentShot.type == 4) {
                this.drawSink(g);
            } else if(this.game.currentShot.warning && this.game.currentShot.type == 5) {
                this.drawFreeze(g);
            } else if(this.game.currentShot.warning && this.game.currentShot.type == 1 && this.game.saveDialog == 0 && this.game.helpMode == 0) {
                this.drawIdle(g);
                this.idleShown = true;
            } else {
                // Standing frame: the clip opens one 40x42 frame at x, and the strip is shifted
                // left by that frame's column, 88 unmirrored. 16 | 4 is Graphics.TOP |
                // Graphics.LEFT.
                g.setClip(this.x, this.y - this.game.garfieldsImage.getHeight() + 10, 40, 42);
                if(!this.flipped) {
                    g.drawImage(this.game.garfieldsImage, this.x - 88, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4);
                    // The clip is reset before the eyelid overlay, which is drawn at a fixed
                    // offset of 19 and 8 px from the frame.
                    g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
                    if(this.blinkTimer >= 7 && this.blinkTimer <= 9) {
                        g.drawImage(this.game.eyelidsImage, this.x + 19, this.y - this.game.garfieldsImage.getHeight() + 18, 16 | 4);
                    }
                } else {
                    // 8192 draws the image mirrored horizontally
                    dg.drawImage(this.game.garfieldsImage, this.x - 352, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4, 8192);
                    g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
                    if(this.blinkTimer >= 7 && this.blinkTimer <= 9) {
                        // Mirrored eyelids sit 3 px further left than the unmirrored ones.
                        dg.drawImage(this.game.eyelidsImage, this.x + 19 - 3, this.y - this.game.garfieldsImage.getHeight() + 18, 16 | 4, 8192);
                    }
                }

                // Only the standing branch moves the aimer's origin to the character; during
                // effects and flight the aimer keeps its last origin.
                this.game.aimer.setPosition(this.x, this.y);
                if(this.blinkTimer >= 9) {
                    this.blinkTimer = 0;
                }
            }
        } else if(this.airborne) {
            // drawGlide moves and draws the character, then black bars fadeHeight px tall cover
            // the top and bottom edges. fadeHeight grows by 1 per paint up to 25, so the bars
            // close in over 25 paints; moveAlongPath sets it back to 0 when the character leaves
            // the screen.
            if(this.gliding) {
                this.drawGlide(g);
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, this.game.canvas.screenWidth, this.game.fadeHeight);
                g.fillRect(0, this.game.canvas.screenHeight - this.game.fadeHeight, this.game.canvas.screenWidth, this.game.fadeHeight);
                if(this.game.fadeHeight < 25) {
                    ++this.game.fadeHeight;
                }
            } else {
                // From state 6 onward, this switch alone drives the pose.
                if(this.pathState < 6) {
                    this.moveAlongPath();
                }

                // States 1 and 2 draw the same frame. States 6 to 8 show the landing frame once
                // and jump to 9. Every case other than 6, 7 and 8 leaves the labelled block,
                // skipping the landing code after the switch.
                switch(this.pathState) {
                case 0:
                    // The climbing frame is drawn 5 px higher, with the strip shifted 5 px further
                    // left inside a clip of the same width.
                    g.setClip(this.x, this.y - this.game.garfieldsImage.getHeight() + 10 - 5, 40, 42);
                    if(this.flipped) {
                        this.game.directGraphics.drawImage(this.game.garfieldsImage, this.x - 264 - 5, this.y - this.game.garfieldsImage.getHeight() + 10 - 5, 16 | 4, 8192);
                    } else {
                        g.drawImage(this.game.garfieldsImage, this.x - 176 - 5, this.y - this.game.garfieldsImage.getHeight() + 10 - 5, 16 | 4);
                    }

                    g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
                    break drawing;
                case 1:
                    g.setClip(this.x, this.y - this.game.garfieldsImage.getHeight() + 10, 40, 42);
                    if(this.flipped) {
                        this.game.directGraphics.drawImage(this.game.garfieldsImage, this.x - 80, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4, 8192);
                    } else {
                        g.drawImage(this.game.garfieldsImage, this.x - 160, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4);
                    }

                    g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
                    break drawing;
                case 2:
                    g.setClip(this.x, this.y - this.game.garfieldsImage.getHeight() + 10, 40, 42);
                    if(this.flipped) {
                        this.game.directGraphics.drawImage(this.game.garfieldsImage, this.x - 80, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4, 8192);
                    } else {
                        g.drawImage(this.game.garfieldsImage, this.x - 160, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4);
                    }

                    g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
                    break drawing;
                case 3:
                    // Both falling frames use a 44x44 clip and are never mirrored.
                    g.setClip(this.x, this.y - this.game.garfieldsImage.getHeight() + 10, 44, 44);
                    g.drawImage(this.game.garfieldsImage, this.x - 396, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4);
                    g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
                    break drawing;
                case 4:
                    g.setClip(this.x, this.y - this.game.garfieldsImage.getHeight() + 10, 44, 44);
                    g.drawImage(this.game.garfieldsImage, this.x - 440, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4);
                    g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
                    break drawing;
                case 5:
                    g.setClip(this.x, this.y - this.game.garfieldsImage.getHeight() + 10, 44, 44);
                    if(this.flipped) {
                        this.game.directGraphics.drawImage(this.game.garfieldsImage, this.x - 220, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4, 8192);
                    } else {
                        g.drawImage(this.game.garfieldsImage, this.x - 220, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4);
                    }

                    g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
                    break drawing;
                // Touchdown, entered when moveAlongPath detects an overlap. The touchdown sound
                // plays, and the character and the next shot both drop 5 px. The case then falls
                // through to the plain break, so the landing frame below is drawn at the lowered
                // spot before the 5 px is taken back.
                case 6:
                    if(this.game.canvas.soundEnabled) {
                        this.game.canvas.settings.playTouchdownSound();
                    }

                    this.game.nextShot.y += 5;
                    this.y += 5;
                case 7:
                case 8:
                    break;
                case 9:
                    // Landing completes once the next shot is static (moveMode 0) or its flag is
                    // set. Until then the character copies the moving shot's hitbox. The flag is
                    // set on the paint where the shot's x equals the x of the first Placement in
                    // shotQueue, so the landing follows on the next paint.
                    if(this.game.nextShot.moveMode == 0 || this.game.nextShot.flag) {
                        // Landing hands control back to the standing branch. Scrolling starts only
                        // if there is a shot after the next one, type 6 becomes type 1, and
                        // pathState returns to 0 for the next flight.
                        this.airborne = false;
                        if(this.game.afterNextShot != null) {
                            this.game.scrolling = true;
                        }

                        if(this.game.nextShot.type == 6) {
                            this.game.nextShot.type = 1;
                        }

                        this.game.playerLanded = true;
                        this.pathState = 0;

                        // Takes up to three targets from the front of the queue, only while the
                        // front one belongs to shot shotCount + 1. A front item that does not
                        // match stays in place, so every remaining slot stays null.
                        for(int i = 0; i < 3; ++i) {
                            this.game.targets[i] = null;
                            // An empty queue stops the loop at once, so the slots after the
                            // current one keep whatever they held.
                            if(this.game.targetQueue.isEmpty()) {
                                break;
                            }

                            if(((Pickup)this.game.targetQueue.elementAt(0)).shot == GameScreen.shotCount + 1) {
                                this.game.targets[i] = (Pickup)this.game.targetQueue.elementAt(0);
                                this.game.targetQueue.removeElementAt(0);
                            }
                        }
                    } else {
                        // Here moveMode 1 and 2 both copy the full hitbox position; the standing
                        // branch copies only one axis.
                        if(this.game.nextShot.moveMode == 1) {
                            this.x = this.game.nextShot.hitbox.x;
                            this.y = this.game.nextShot.hitbox.y + 5;
                        } else if(this.game.nextShot.moveMode == 2) {
                            this.x = this.game.nextShot.hitbox.x;
                            this.y = this.game.nextShot.hitbox.y + 5;
                        }

                        this.game.loadedSpec = (Placement)this.game.shotQueue.elementAt(0);
                        if(this.game.nextShot.x == this.game.loadedSpec.x) {
                            this.game.nextShot.flag = true;
                        }
                    }

                    // The riding frame uses the climbing frame's offsets, but the mirrored and
                    // unmirrored columns are the reverse of those in case 0.
                    g.setClip(this.x, this.y - this.game.garfieldsImage.getHeight() + 10 - 5, 40, 42);
                    if(this.flipped) {
                        this.game.directGraphics.drawImage(this.game.garfieldsImage, this.x - 176 - 5, this.y - this.game.garfieldsImage.getHeight() + 10 - 5, 16 | 4, 8192);
                    } else {
                        g.drawImage(this.game.garfieldsImage, this.x - 264 - 5, this.y - this.game.garfieldsImage.getHeight() + 10 - 5, 16 | 4);
                    }

                    g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
                    break drawing;
                default:
                    // Values outside 0 to 9 draw column 176, or 264 when mirrored.
                    g.setClip(this.x, this.y - this.game.garfieldsImage.getHeight() + 10, 40, 42);
                    if(this.flipped) {
                        this.game.directGraphics.drawImage(this.game.garfieldsImage, this.x - 264, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4, 8192);
                    } else {
                        g.drawImage(this.game.garfieldsImage, this.x - 176, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4);
                    }

                    g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
                    break drawing;
                }

                // Reached only from cases 6 to 8. The increment is replaced by the assignment of 9
                // below, and the landing frame (column 132, or 308 mirrored) is drawn for this
                // single paint.
                ++this.pathState;
                g.setClip(this.x, this.y - this.game.garfieldsImage.getHeight() + 10, 44, 44);
                if(this.flipped) {
                    this.game.directGraphics.drawImage(this.game.garfieldsImage, this.x - 308, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4, 8192);
                } else {
                    g.drawImage(this.game.garfieldsImage, this.x - 132, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4);
                }

                g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
                // Raises the character and the next shot by 5 px, cancelling the drop made in case
                // 6.
                this.game.nextShot.y -= 5;
                this.y -= 5;
                this.pathState = 9;
            }
        }

        // hitBox follows the facing: x + 20 unmirrored, x + 10 mirrored, at the foot line y.
        // attackBox stays at x + 10, 25 px above y.
        if(this.flipped) {
            this.hitBox.x = this.x + 10;
        } else {
            this.hitBox.x = this.x + 20;
        }

        this.hitBox.y = this.y - 10 + 10;
        this.attackBox.x = this.x + 10;
        this.attackBox.y = this.y - 25 - 10 + 10;
        this.game.aimer.prevX = this.x;
        this.game.aimer.prevY = this.y;
    }

    /**
     * Rain frames are 30 px wide, clipped from x + 5. Frame 1 starts the rain sound and falls
     * through to draw. After frame 10 nothing is drawn until the 40-frame effect ends.
     */
    public void drawRain(Graphics g) {
        // animFrame must be 0 when the effect starts, so that the first call lands on frame 1 and
        // starts the sound.
        ++this.animFrame;
        // The clip opens 30 px wide from x + 5, and each draw shifts the strip by its column minus
        // 5, so columns 30, 60 and 90 line up with the clip.
        g.setClip(this.x + 5, this.y - this.game.rainImage.getHeight() + 10, 30, 49);
        switch(this.animFrame) {
        case 1:
            this.effectPlaying = true;
            if(this.game.canvas.soundEnabled) {
                this.game.canvas.settings.playRainSound();
            }
        case 2:
        case 3:
        case 4:
            g.drawImage(this.game.rainImage, this.x - 30 + 5, this.y - this.game.rainImage.getHeight() + 10, 16 | 4);
            break;
        case 5:
        case 6:
        case 7:
        case 8:
            g.drawImage(this.game.rainImage, this.x - 60 + 5, this.y - this.game.rainImage.getHeight() + 10, 16 | 4);
            break;
        case 9:
        case 10:
            g.drawImage(this.game.rainImage, this.x - 90 + 5, this.y - this.game.rainImage.getHeight() + 10, 16 | 4);
        }

        g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
        // effectTimer and animFrame both start at 0 and advance once per call, so the effect ends
        // on its 40th paint.
        ++this.effectTimer;
        // Every effect lasts 40 paints. Then the level restarts, costing a life except on level 0.
        // With lives at 1 or below, the game-over screen (state 24) shows instead.
        if(this.effectTimer >= 40) {
            this.effectPlaying = false;
            // Clearing warning on the current shot stops paint from calling this effect again.
            this.game.currentShot.warning = false;
            this.animFrame = 0;
            this.effectTimer = 0;
            // lives is a static field shared by every instance.
            if(GameScreen.lives > 1) {
                if(this.game.levelNumber > 0) {
                    GameScreen.lives--;
                }

                // Here aimState is set before startLevel runs; drawShock, drawFreeze and drawSink
                // set it after.
                this.game.aimState = 1;
                this.game.startLevel(this.game.levelNumber);
            } else {
                this.game.gameOver = true;
                this.game.canvas.playing = false;
                this.game.canvas.screenState = 24;
                this.game.playJingle();
                this.game.aimState = 0;
            }

        }
    }

    /**
     * Loops while a type 1 current shot is warning and no save dialog or help is shown; it has no
     * time limit of its own. Counts 1 to 20 show column 44 and 21 to 30 show column 308. Counts 31
     * to 40 and the default show column 352, and the default at count 41 also resets the counter,
     * giving a 41-paint cycle. The frame is never mirrored, and its clip starts 5 px left of x.
     */
    public void drawIdle(Graphics g) {
        ++this.animFrame;
        g.setClip(this.x - 5, this.y - this.game.garfieldsImage.getHeight() + 10, 44, 44);
        switch(this.animFrame) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
            g.drawImage(this.game.garfieldsImage, this.x - 44 - 5, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4);
            break;
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
        case 27:
        case 28:
        case 29:
        case 30:
            g.drawImage(this.game.garfieldsImage, this.x - 308 - 5, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4);
            break;
        case 31:
        case 32:
        case 33:
        case 34:
        case 35:
        case 36:
        case 37:
        case 38:
        case 39:
        case 40:
            g.drawImage(this.game.garfieldsImage, this.x - 352 - 5, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4);
            break;
        default:
            g.drawImage(this.game.garfieldsImage, this.x - 352 - 5, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4);
            this.animFrame = 0;
        }

        g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
    }

    /**
     * paint calls this every frame while gliding. Each paint either keeps the character under the
     * glider and calls shiftScene, or, once the next shot reaches the 4-px window, ends the glide
     * and builds a straight drop for moveAlongPath.
     */
    public void drawGlide(Graphics g) {
        // The ride ends when the next shot's screen x lies between x + 7 and x + 10 inclusive. A
        // step that jumps over that 4-px window keeps gliding.
        if(this.game.canvas.sceneX + this.game.nextShot.x == this.x + 7 || this.game.canvas.sceneX + this.game.nextShot.x == this.x + 8 || this.game.canvas.sceneX + this.game.nextShot.x == this.x + 9 || this.game.canvas.sceneX + this.game.nextShot.x == this.x + 10) {
            // A value of 1 means the fall sound is still on. It is stopped and cleared so that a
            // later fall can play it again.
            if(this.game.canvas.saveManager.fallSoundPlaying == 1) {
                this.game.canvas.settings.stopFallSound();
                this.game.canvas.saveManager.fallSoundPlaying = 0;
            }

            this.gliding = false;
            this.glided = true;
            // With aimPower at 0 and pathIndex at 10, moveAlongPath takes its descending branch on
            // the next paint.
            this.game.aimPower = 0;
            int path_x = this.x;
            int path_y = this.y;

            // Rebuilds aimer.history entries 9 down to 0 as a vertical line: entry 9 at (x, y),
            // entry 8 at (x, y + 10), down to entry 0 at (x, y + 90). With zero offsets, the
            // descent walks from 9 to 0 and drops 10 px per paint for 10 paints, then free fall
            // takes over.
            for(int i = 9; i >= 0; --i) {
                this.game.aimer.history[i][0] = path_x;
                this.game.aimer.history[i][1] = path_y;
                path_x += 0;
                path_y += 10;
                this.pathOffsets[i] = 0;
            }

            // 10 is one past the last rebuilt entry, because the descent decrements pathIndex
            // before reading.
            this.pathIndex = 10;
            // trailCount and pathMark restart for the new descent.
            this.trailCount = 0;
            this.pathMark = 0;
        } else {
            // Follows the glider. The 25-px clip shows only the upper part of the
            // frame while gliding.
            this.x = this.gliderX + 13;
            this.y = this.gliderY + 20;
            g.setClip(this.x, this.y - this.game.garfieldsImage.getHeight() + 10 - 1, 40, 25);
            g.drawImage(this.game.garfieldsImage, this.x - 176, this.y - this.game.garfieldsImage.getHeight() + 10, 16 | 4);
            g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
            // shiftScene runs once per glide paint, and only while the ride continues.
            this.game.shiftScene();
        }
    }

    /**
     * Frame 1 starts the thunder sound and falls through to column 63. Frames 3 to 5 show
     * column 126, and frame 5 sets the counter back to 1. The loop then repeats as 63, 126, 126,
     * 126.
     */
    public void drawShock(Graphics g) {
        // Like drawRain, this expects animFrame at 0 when the effect begins.
        ++this.animFrame;
        g.setClip(this.x, this.y - this.game.shockImage.getHeight() + 10, 63, 60);
        switch(this.animFrame) {
        case 1:
            if(this.game.canvas.soundEnabled) {
                this.game.canvas.settings.playLightSound();
            }
        case 2:
            // Reached from frame 1 by fall-through and again on each pass through frame 2, so
            // effectPlaying is rewritten every cycle; the sound plays only on the first frame.
            this.effectPlaying = true;
            g.drawImage(this.game.shockImage, this.x - 63, this.y - this.game.shockImage.getHeight() + 10, 16 | 4);
            break;
        case 3:
        case 4:
            g.drawImage(this.game.shockImage, this.x - 126, this.y - this.game.shockImage.getHeight() + 10, 16 | 4);
            break;
        default:
            g.drawImage(this.game.shockImage, this.x - 126, this.y - this.game.shockImage.getHeight() + 10, 16 | 4);
            this.animFrame = 1;
        }

        g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
        ++this.effectTimer;
        // Same 40-paint ending as drawRain.
        if(this.effectTimer >= 40) {
            this.effectPlaying = false;
            this.game.currentShot.warning = false;
            this.animFrame = 0;
            this.effectTimer = 0;
            if(GameScreen.lives > 1) {
                if(this.game.levelNumber > 0) {
                    GameScreen.lives--;
                }

                this.game.startLevel(this.game.levelNumber);
                this.game.aimState = 1;
            } else {
                this.game.gameOver = true;
                this.game.canvas.playing = false;
                this.game.canvas.screenState = 24;
                this.game.playJingle();
                this.game.aimState = 0;
            }

        }
    }

    /**
     * Frame 1 sets effectPlaying, plays the same sound as drawShock and shows column 44, and frame
     * 2 shows column 88. From frame 3 on, column 132 is drawn on even counts only, so the last
     * frame blinks on and off every other paint until the 40-paint ending. animFrame must be 0
     * when the effect starts.
     */
    public void drawFreeze(Graphics g) {
        ++this.animFrame;
        g.setClip(this.x, this.y - this.game.freezeImage.getHeight() + 10, 44, 44);
        switch(this.animFrame) {
        case 1:
            this.effectPlaying = true;
            if(this.game.canvas.soundEnabled) {
                this.game.canvas.settings.playLightSound();
            }

            g.drawImage(this.game.freezeImage, this.x - 44, this.y - this.game.freezeImage.getHeight() + 10, 16 | 4);
            break;
        case 2:
            g.drawImage(this.game.freezeImage, this.x - 88, this.y - this.game.freezeImage.getHeight() + 10, 16 | 4);
            break;
        default:
            // Odd counts draw nothing inside the clip.
            if(this.animFrame % 2 == 0) {
                g.drawImage(this.game.freezeImage, this.x - 132, this.y - this.game.freezeImage.getHeight() + 10, 16 | 4);
            }
        }

        g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
        ++this.effectTimer;
        // Same 40-paint ending as drawRain.
        if(this.effectTimer >= 40) {
            this.effectPlaying = false;
            this.game.currentShot.warning = false;
            this.animFrame = 0;
            this.effectTimer = 0;
            if(GameScreen.lives > 1) {
                if(this.game.levelNumber > 0) {
                    GameScreen.lives--;
                }

                this.game.startLevel(this.game.levelNumber);
                this.game.aimState = 1;
            } else {
                this.game.gameOver = true;
                this.game.canvas.playing = false;
                this.game.canvas.screenState = 24;
                this.game.playJingle();
                this.game.aimState = 0;
            }

        }
    }

    /**
     * Same pattern as drawFreeze with 45-px frames. The clip is set only around each actual draw.
     */
    public void drawSink(Graphics g) {
        ++this.animFrame;
        switch(this.animFrame) {
        case 1:
            this.effectPlaying = true;
            if(this.game.canvas.soundEnabled) {
                this.game.canvas.settings.playSinkSound();
            }

            g.setClip(this.x, this.y - this.game.sinkImage.getHeight() + 10, 45, 40);
            g.drawImage(this.game.sinkImage, this.x - 45, this.y - this.game.sinkImage.getHeight() + 10, 16 | 4);
            g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
            break;
        case 2:
            g.setClip(this.x, this.y - this.game.sinkImage.getHeight() + 10, 45, 40);
            g.drawImage(this.game.sinkImage, this.x - 90, this.y - this.game.sinkImage.getHeight() + 10, 16 | 4);
            g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
            break;
        default:
            // On odd counts from 3 on, neither the clip nor the image is touched.
            if(this.animFrame % 2 == 0) {
                g.setClip(this.x, this.y - this.game.sinkImage.getHeight() + 10, 45, 40);
                g.drawImage(this.game.sinkImage, this.x - 135, this.y - this.game.sinkImage.getHeight() + 10, 16 | 4);
                g.setClip(0, 0, this.game.canvas.screenWidth, this.game.canvas.screenHeight);
            }
        }

        ++this.effectTimer;
        // Same 40-paint ending as drawRain.
        if(this.effectTimer >= 40) {
            this.effectPlaying = false;
            this.game.currentShot.warning = false;
            this.animFrame = 0;
            this.effectTimer = 0;
            if(GameScreen.lives > 1) {
                if(this.game.levelNumber > 0) {
                    GameScreen.lives--;
                }

                this.game.startLevel(this.game.levelNumber);
                this.game.aimState = 1;
            } else {
                // Same game-over path as the other effects, with playing cleared before gameOver
                // is set.
                this.game.canvas.playing = false;
                this.game.gameOver = true;
                this.game.canvas.screenState = 24;
                this.game.playJingle();
                this.game.aimState = 0;
            }

        }
    }

    /**
     * Advances the flight by one paint in one of three phases, chosen by aimPower and pathIndex,
     * then checks for leaving the screen and for reaching the next shot. Each climbing paint
     * spends 2 power and steps forward through aimer.history, so aimPower 10 gives 5 steps and 7
     * gives 4. The descent walks pathIndex back to 0 through the same entries, mirrored, and free
     * fall then drops 5 px per paint.
     */
    public void moveAlongPath() {
        // Any exception in the body, such as an index past the end of aimer.history, pathOffsets
        // or returnTrail, is caught and printed; fields already changed in this call keep their
        // new values.
        try {
            if(this.game.aimPower > 0) {
                // moonY rises by 1 per climbing paint and falls by 1 per descending paint.
                ++this.game.moonY;
                this.pathState = 0;
                this.landed = false;
                this.game.aimPower -= 2;
                this.x = this.game.aimer.history[this.pathIndex][0];
                this.y = this.game.aimer.history[this.pathIndex][1];
                // The offset is twice the distance from this point to the x of history[count].
                // Adding it on the way down reflects the point about that vertical line: with an
                // end x of 100 and a point at x 80, the offset is 40, so the descent passes x 120.
                this.pathOffsets[this.pathIndex] = (this.game.aimer.history[this.game.aimer.count][0] - this.x) * 2;
                ++this.pathIndex;
                // pathMark keeps the furthest index reached while climbing.
                this.pathMark = this.pathIndex;
            } else if(this.game.aimPower <= 0 && this.pathIndex > 0) {
                --this.game.moonY;
                this.pathState = 5;
                // The decrement comes first, so the first descending step reuses the last climbed
                // entry. Java evaluates the left operand before the right, so pathOffsets is read
                // at the decremented index too.
                this.x = this.game.aimer.history[--this.pathIndex][0] + this.pathOffsets[this.pathIndex];
                this.y = this.game.aimer.history[this.pathIndex][1];
                // Each descending position is appended to returnTrail, whose 50 rows hold 50
                // steps.
                this.returnTrail[this.trailCount][0] = this.x;
                this.returnTrail[this.trailCount][1] = this.y;
                ++this.trailCount;
            } else {
                this.y += 5;
                // The landing line sits 45 px below the next shot's screen y. The first paint past
                // it only sets pose 3; later paints start the fall sound once and alternate poses
                // 3 and 4.
                if(this.y > this.game.canvas.sceneY + this.game.nextShot.y + 45) {
                    if(!this.landed) {
                        this.pathState = 3;
                    } else {
                        // Setting fallSoundPlaying to 1 keeps the fall sound from playing again
                        // on later frames. It is cleared when the fall leaves the screen.
                        if(this.game.canvas.saveManager.fallSoundPlaying == 0 && GameScreen.lives > 1) {
                            if(this.game.canvas.soundEnabled) {
                                this.game.canvas.settings.playFallSound();
                            }

                            this.game.canvas.saveManager.fallSoundPlaying = 1;
                        }

                        if(this.pathState == 3) {
                            this.pathState = 4;
                        } else {
                            this.pathState = 3;
                        }
                    }

                    this.landed = true;
                }
            }

            // The flight ends when the character leaves the screen to the right, goes more than 25
            // px past the left edge, or drops below the bottom. With more than one life left,
            // game.player is replaced by a new character at the current shot's screen position,
            // and the fall sound plays here only if it is not already on. Otherwise the game-over
            // screen is shown.
            if(this.x > this.game.canvas.screenWidth || this.x < -25 || this.y > this.game.canvas.screenHeight) {
                this.airborne = false;
                this.game.currentShot.visible = true;
                this.game.nextShot.visible = true;
                // aimPower is restored from savedPower.
                this.game.aimPower = this.game.savedPower;
                if(GameScreen.lives > 1) {
                    this.game.player = new Enemy(this.game.canvas.sceneX + this.game.currentShot.x, this.game.canvas.sceneY + this.game.currentShot.y, this.game);
                    if(GameScreen.lives > 1 && this.game.canvas.soundEnabled && this.game.canvas.saveManager.fallSoundPlaying == 0) {
                        this.game.canvas.settings.playFallSound();
                    }

                    if(this.game.levelNumber > 0) {
                        GameScreen.lives--;
                    }

                    this.game.aimState = 1;
                    this.game.showingMessage = true;
                    this.game.messageFrame = 0;
                    // messages must hold an entry for every index randomBetween(4, 14) can return.
                    this.game.messageText = this.game.messages[GameScreen.randomBetween(4, 14)];
                } else {
                    this.game.gameOver = true;
                    this.game.canvas.playing = false;
                    this.game.canvas.screenState = 24;
                    this.game.playJingle();
                    this.game.aimState = 0;
                }

                // Both branches clear fadeHeight and fallSoundPlaying, so the next glide fade and
                // fall sound start fresh.
                this.game.fadeHeight = 0;
                this.game.canvas.saveManager.fallSoundPlaying = 0;
            }

            // hitBox was last moved at the end of the previous paint, so this test uses that
            // position, not the one just computed. On overlap the character snaps to the shot's
            // screen position, and pathState 6 makes paint play the touchdown in this same paint.
            // Shots of type 6 give no bonus and only catch the character while not warning; any
            // other type adds 100 to bonusTimer.
            if(this.overlapsPlayer() && this.pathState < 6) {
                if(this.game.nextShot.type != 6) {
                    this.x = this.game.canvas.sceneX + this.game.nextShot.x;
                    this.y = this.game.canvas.sceneY + this.game.nextShot.y;
                    this.pathState = 6;
                    this.game.bonusTimer += 100L;
                } else if(!this.game.nextShot.warning) {
                    this.x = this.game.canvas.sceneX + this.game.nextShot.x;
                    this.y = this.game.canvas.sceneY + this.game.nextShot.y;
                    this.pathState = 6;
                }
            }
        } catch (Exception e) {
            System.out.println("Here is the exception");
        }

    }

    /**
     * True when hitBox intersects the next shot's hitbox; moveAlongPath uses it for the touchdown
     * test.
     */
    public boolean overlapsPlayer() {
        return this.hitBox.intersects(this.game.nextShot.hitbox);
    }

    /**
     * Tests a rectangle against attackBox, the 30x35 area above the feet.
     */
    public boolean inAttackArea(Bounds bounds) {
        return this.attackBox.intersects(bounds);
    }

    /**
     * Tests a rectangle against the 10x4 foot box, which paint shifts with the facing.
     */
    public boolean inHitBox(Bounds bounds) {
        return this.hitBox.intersects(bounds);
    }
}
