package com.ig.enemy;

public class Collider {

  int x;
  int y;
  int width;
  int height;

  Collider(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  // The extra argument is accepted but not used
  Collider(int x, int y, int width, int height, int side) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  // Overlap test with a margin of 5 pixels horizontally and 3 vertically
  boolean overlaps(Collider other) {
    // Each side is pulled in by the margin, so the boxes must overlap by more than 5 px across and
    // 3 px down to count.
    if ((((other.x + other.width) - 5 > this.x) && ((other.y + other.height) - 3 > this.y)
        && ((other.x + 5) < (this.x + this.width))
        && ((other.y + 3) < (this.y + this.height)))) {
      // The two Actors have collided
      return (true);
    }
    return (false);
  }
}
