/*
 * Holds an axis-aligned rectangle, draws it as a yellow outline, black outline or black fill, and
 * tests whether it overlaps another rectangle.
 */
package com.ig.enemy;

import javax.microedition.lcdui.Graphics;

public class Bounds {
  int x;
  int y;
  int width;
  int height;

  public Bounds(int x, int y, int width, int height) {
    this.width = width;
    this.height = height;
    this.x = x;
    this.y = y;
  }

  public void drawHighlight(Graphics g) {
    g.setColor(255, 255, 0);
    g.drawRect(this.x, this.y, this.width, this.height);
  }

  public void fillBox(Graphics g) {
    g.setColor(0, 0, 0);
    g.fillRect(this.x, this.y, this.width, this.height);
  }

  public void drawOutline(Graphics g) {
    g.setColor(0, 0, 0);
    g.drawRect(this.x, this.y, this.width, this.height);
  }

  // If two Bounds objects overlap, return true
  public boolean intersects(Bounds r2) {
    // Overlap is strict, so rectangles that only share an edge do not intersect: x 0 width 10
    // against x 10 fails because 10 < 10 is false.
    return (r2.x + r2.width > this.x) && (r2.y + r2.height > this.y)
        && (r2.x < this.x + this.width) && (r2.y < this.y + this.height);
  }
}
