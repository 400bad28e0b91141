/*
 * Draws and moves a cloud-like actor whose look depends on its type. Each render call stores the
 * canvas, advances the timer when the actor is visible, and places the hitbox in screen
 * coordinates from the scene offset. It then moves the actor unless the world is paused, and draws
 * it by type. The timer's warning flag turns on animated effects for types 2, 3 and 5 and hides
 * type 6. move reads the canvas stored by render, so render must run before move is called.
 */
package com.ig.enemy;

import com.ig.gameapi.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedActor {

  public int x;
  public int y;
  /**
   * In this class height only sets the hitbox width.
   */
  public int height;

  int moveMode;
  Bounds hitbox;
  int type;
  int direction;
  int group;

  Bounds icon;

  // boolean: Cloud moving back or forward
  boolean movingBack; // Cloud moving back
  boolean movingDown = true;
  boolean flag;

  // int: Animation frame
  int frame = 0;

  // Int: Timer values
  int elapsedMs = 0;
  int seconds = 0;

  // Public vars
  public boolean visible;
  public boolean warning;

  // Canvas
  GameCanvas canvas;

  // Class Constructor
  public AnimatedActor(int x, int y, int height, int mode, int type,
      int direction, int group) {
    this.type = type;
    this.direction = direction;
    this.x = x;
    this.y = y;
    this.height = height;
    moveMode = mode;
    this.group = group;
    // The hitbox is inset 5 px from the left, as wide as height minus 10 and 10 px tall; for
    // height 40 it is 30 by 10.
    this.hitbox = new Bounds(this.x + 5, this.y, height - 10, 10);
    this.icon = new Bounds(this.x + 10, this.y - 30, 17, 17);

    // Type 1 starts invisible, so render does not tick its timer until visible becomes true.
    if (this.type != 1)
      this.visible = true;
  }

  public void tick() {
    // Increment the timer by 250 ms per call
    elapsedMs += 250;

    // Sets seconds to elapsedMs
    seconds = elapsedMs / 1000;

    // Each visible render adds 250 ms, so warning turns on at the 160th call (40000 ms). For types
    // other than 1 it clears with a timer reset at the 240th call (60000 ms); type 1 keeps
    // counting with warning left on.
    if (seconds >= 40)
      warning = true;

    // Reset the timer when time reaches 60
    if ((type != 1) && (seconds >= 60)) {
      warning = false;
      resetTimer();
    }
  }

  public void resetTimer() {
    elapsedMs = 0;
    seconds = 0;
  }

  public void render(Graphics g, GameCanvas canvas) {
    this.canvas = canvas;
    if (visible)
      tick();

    // The hitbox takes the position from before this frame's move, so it trails the drawn image by
    // one step while the actor moves.
    this.hitbox.x = canvas.sceneX + this.x + 5;
    this.hitbox.y = canvas.sceneY + this.y;

    if (!canvas.world.pauseFlag)
      move();

    switch (type) {
    case 1:
      g.drawImage(canvas.world.normalCloudImage, canvas.sceneX + this.x,
          canvas.sceneY + this.y, Graphics.LEFT | Graphics.TOP);
      break;
    case 2:
      g.drawImage(canvas.world.rainCloudImage, canvas.sceneX + this.x,
          canvas.sceneY + y + 2, Graphics.LEFT | Graphics.TOP);

      if (warning) {
        // Set clipping region for the rain animation
        g.setClip(canvas.sceneX + this.x, canvas.sceneY + y + 18, 28, 11);
        if (frame == 0) {
          g.drawImage(canvas.world.rainEffectImage, canvas.sceneX + this.x,
              canvas.sceneY + y + 18, Graphics.LEFT | Graphics.TOP);
          frame = 1;
        } else {
          g.drawImage(canvas.world.rainEffectImage, canvas.sceneX + this.x
              - 28, canvas.sceneY + y + 18, Graphics.LEFT | Graphics.TOP);
          frame = 0;
        }
        // The clip is reset to the full screen so later drawing is not cut to the cloud's window.
        g.setClip(0, 0, canvas.screenWidth, canvas.screenHeight);
      }
      break;
    case 3:
      // Set clipping region for the thunder cloud animation
      g.setClip(canvas.sceneX + this.x, canvas.sceneY + y, 42, 32);
      // Outside warning the third 42-px frame (offset -84) stays shown; during warning, frame
      // steps from 0 to 3 and wraps, shifting the strip 42 px per render.
      if (!warning) {
        g.drawImage(canvas.world.thunderCloudImage, canvas.sceneX + this.x
            - 84, canvas.sceneY + y, Graphics.LEFT | Graphics.TOP);
      } else {
        if (frame == 0) {
          g.drawImage(canvas.world.thunderCloudImage, canvas.sceneX + this.x,
              canvas.sceneY + y, Graphics.LEFT | Graphics.TOP);
        } else if (frame == 1) {
          g.drawImage(canvas.world.thunderCloudImage, canvas.sceneX + this.x
              - 42, canvas.sceneY + y, Graphics.LEFT | Graphics.TOP);
        } else if (frame == 2) {
          g.drawImage(canvas.world.thunderCloudImage, canvas.sceneX + this.x
              - 84, canvas.sceneY + y, Graphics.LEFT | Graphics.TOP);
        } else if (frame == 3) {
          g.drawImage(canvas.world.thunderCloudImage, canvas.sceneX + this.x
              - 126, canvas.sceneY + y, Graphics.LEFT | Graphics.TOP);
        }
        frame++;
        if (frame >= 4)
          frame = 0;
      }

      g.setClip(0, 0, canvas.screenWidth, canvas.screenHeight);
      break;
    case 4:
      g.drawImage(canvas.world.sinkCloudImage, canvas.sceneX + this.x, canvas.sceneY
          + this.y, Graphics.LEFT | Graphics.TOP);
      break;

    case 5:
      g.drawImage(canvas.world.snowCloudImage, canvas.sceneX + this.x,
          canvas.sceneY + y + 2, Graphics.LEFT | Graphics.TOP);

      // During warning each render alternates between drawing the snow effect plainly and drawing
      // it through directGraphics with a transform; no clip is set here.
      if (warning) {
        if (frame == 0) {
          g.drawImage(canvas.world.snowEffectImage, canvas.sceneX + this.x
              + 10, canvas.sceneY + y + 18, Graphics.LEFT | Graphics.TOP);
          frame = 1;
        } else {
          // Draw the effect image flipped (manipulation 8192)
          canvas.world.directGraphics.drawImage(canvas.world.snowEffectImage,
              canvas.sceneX + this.x + 10, canvas.sceneY + y + 18,
              Graphics.LEFT | Graphics.TOP, 8192);
          frame = 0;
        }
      }
      break;
    case 6:
      // Type 6 is drawn only while warning is off, so it vanishes from 40 s until the reset at 60
      // s.
      if (!warning) {
        g.drawImage(canvas.world.normalCloudImage, canvas.sceneX + this.x,
            canvas.sceneY + y, Graphics.LEFT | Graphics.TOP);
      }

      break;
    }

  }

  public void move() {
    // Mode 1 moves 2 px per call between screen x 0 and 130, and mode 2 between screen y 0 and
    // 200; other modes stay still. The limits include the scene offset, so they are screen
    // positions.
    switch (moveMode) {
    case 1:
      if (movingBack) {
        x -= 2;
        if (canvas.sceneX + x <= 0)
          movingBack = false;
      } else {
        x += 2;
        if (canvas.sceneX + x >= 130)
          movingBack = true;
      }
      break;

    case 2:
      // movingDown starts true and decreases y, so a mode 2 actor first heads toward screen y 0.
      if (movingDown) {
        y -= 2;
        if (canvas.sceneY + y <= 0)
          movingDown = false;
      } else {
        y += 2;
        if (canvas.sceneY + y >= 200)
          movingDown = true;
      }
      break;
    }
  }
}
