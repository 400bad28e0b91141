package com.ig.enemy;

// Declare Placement class
class Placement {

  int kind;
  int x;
  int y;
  int width;
  int height;
  int speed;
  int delay;

  /**
   * Stores all seven values exactly as given and checks none of them.
   */
  public Placement(int kind, int x, int y, int w, int h, int speed, int delay) {
    this.kind = kind;
    this.x = x;
    this.y = y;
    this.width = w;
    this.height = h;
    this.speed = speed;
    this.delay = delay;
  }
}
