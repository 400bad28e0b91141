/*
 * Stores the seven values AnimatedActor's constructor takes, under the same names and in the same
 * order, with no behavior of its own.
 */
package com.ig.enemy;

// Declare Placement class
class Placement {

  int x;
  int y;
  int height;
  int moveMode;
  int type;
  int direction;
  int group;

  public Placement(int x, int y, int height, int moveMode, int type, int direction, int group) {
    this.x = x;
    this.y = y;
    this.height = height;
    this.moveMode = moveMode;
    this.type = type;
    this.direction = direction;
    this.group = group;
  }
}
