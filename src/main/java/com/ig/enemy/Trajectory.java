/*
 * Moves a point in whole-pixel steps along a heading in degrees, using cosine and sine tables
 * scaled by 10000, and records the path. computeDirection, called directly or through
 * updateShadow, must run after each heading change, because advanceStep only reads the
 * reducedAngle, dirX and dirY that it sets. computeTrajectory repeats advanceStep from prevX and
 * prevY and stores each point in history.
 */
package com.ig.enemy;

public class Trajectory {
    int spareByte = 0;
    int[] cosTable = new int[10];
    int[] sinTable = new int[10];
    int stepCount;
    int shadowX;
    int dirX;
    int dirY;
    int frameIndex;
    int timer;
    int spareJ = 0;
    int reducedAngle;
    int spareE;
    int shadowY;
    int remainderY;
    int count;
    int remainderX;
    int stepInterval;
    int maxSteps;
    int thirdIndex;
    int midIndex;
    int posX = 60;
    int posY = 60;
    int angle = 90;
    int prevX = 35;
    int prevY = 100;
    int stepLength = 18;
    int spareO;
    int spareK;
    /**
     * computeTrajectory fills one row per step, so 27 rows allow at most 27 steps, which is a
     * length of up to 53.
     */
    int[][] history = new int[27][2];

    public Trajectory() {
        midIndex = 0;
        count = 0;
        // cos and sin of 0..90 degrees in 10 degree steps, scaled by 10000
        cosTable[0] = 10000;
        sinTable[0] = 0;
        cosTable[1] = 9848;
        sinTable[1] = 1736;
        cosTable[2] = 9397;
        sinTable[2] = 3420;
        cosTable[3] = 8660;
        sinTable[3] = 5000;
        cosTable[4] = 7660;
        sinTable[4] = 6428;
        cosTable[5] = 6428;
        sinTable[5] = 7660;
        cosTable[6] = 5000;
        sinTable[6] = 8660;
        cosTable[7] = 3420;
        sinTable[7] = 9397;
        cosTable[8] = 1736;
        sinTable[8] = 9848;
        cosTable[9] = 0;
        sinTable[9] = 10000;
        thirdIndex = 0;
    }

    /**
     * Takes length/2 + 1 steps, and none when length is negative: length 10 stores six points,
     * then count is 5, midIndex 3 and thirdIndex 2.
     */
    public void computeTrajectory(int length) {
        int remaining = 0;

        count = 0;
        remaining = length;

        while (remaining >= 0) {
            advanceStep();

            history[count][0] = posX;
            history[count][1] = posY;

            prevX = history[count][0];
            prevY = history[count][1];
            count++;
            remaining -= 2;
        }

        count--;
        midIndex = (count + 1) / 2;
        thirdIndex = (count + 1) / 3;

        // At exactly 0 or 180 degrees each stored y is reduced by twice its row, so row 5 loses
        // 10.
        if (angle == 180 || angle == 0) {
            int index = 0;

            while (index <= count) {
                history[index][1] -= 2 * index;
                index++;
            }
        }
    }

    public void onBounce() {
    }

    public void advanceStep() {
        int scale = 8;
        // At most 8 pixels per axis, and dirX or dirY gives the sign after dividing. At
        // reducedAngle 30, 8660*8 = 69280 moves 6 and keeps 9280, so the next sum, 78560, moves 7.
        posX = prevX + (cosTable[reducedAngle / 10] * scale + remainderX) / 10000 * dirX;
        posY = prevY + (sinTable[reducedAngle / 10] * scale + remainderY) / 10000 * dirY;
        // the last four digits of the sum, the fraction of a pixel, are carried to the next step
        String xDigits = "" + (cosTable[reducedAngle / 10] * scale + remainderX);
        String yDigits = "" + (sinTable[reducedAngle / 10] * scale + remainderY);

        if (xDigits.length() >= 4) {
            remainderX = Integer.parseInt(xDigits.substring(xDigits.length() - 4));
        } else {
            remainderX = Integer.parseInt(xDigits.substring(0));
        }

        if (yDigits.length() >= 4) {
            remainderY = Integer.parseInt(yDigits.substring(yDigits.length() - 4));
        } else {
            remainderY = Integer.parseInt(yDigits.substring(0));
        }

        // timer drops by stepInterval once every maxSteps + 1 calls.
        if ((frameIndex) >= (maxSteps)) {
            timer -= stepInterval;
            frameIndex = 0;
        } else {
            frameIndex += 1;
        }

        prevX = posX;
        prevY = posY;
    }

    public void updateShadow() {
        computeDirection();
        // These offsets are unsigned and at most 20: angle 60 gives 10 and 17.
        shadowX = cosTable[reducedAngle / 10] * 20 / 10000;
        shadowY = sinTable[reducedAngle / 10] * 20 / 10000;
    }

    public void computeDirection() {
        // Folds the heading into 0..90 for the table row and picks signs per quadrant. 0 heads
        // toward smaller x, 180 toward larger x and 90 toward smaller y; 120 gives 60 with dirX 1
        // and dirY -1.
        if (angle > 90) {
            reducedAngle = 180 - angle;
        } else if (angle > 0) {
            reducedAngle = angle;
        } else if (angle > -90) {
            reducedAngle = Math.abs(angle);
        } else {
            reducedAngle = 180 + angle;
        }

        if (angle == 0) {
            dirY = 0;
            dirX = -1;
        } else if (angle == 90) {
            dirY = -1;
            dirX = 0;
        } else if (angle == 180) {
            dirY = 0;
            dirX = 1;
        } else if (angle == -90) {
            dirY = 1;
            dirX = 0;
        } else if (angle > 90) {
            dirX = 1;
            dirY = -1;
        } else if (angle > 0) {
            dirY = -1;
            dirX = -1;
        } else if (angle > -90) {
            dirY = 1;
            dirX = -1;
        } else {
            dirY = 1;
            dirX = 1;
        }
    }

    public void decreaseAngle() {
        if (angle > -175) {
            angle -= 10;
        } else {
            angle = 180;
        }
    }

    public void increaseAngle() {
        // The wrap to -175 puts later headings 5 degrees off the table rows, and reducedAngle/10
        // truncates, so 85 uses the 80 row.
        if (angle < 180) {
            angle += 10;
        } else {
            angle = -175;
        }
    }

    public void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
        // advanceStep steps on from prevX and prevY
        this.prevX = x;
        this.prevY = y;
    }
}
