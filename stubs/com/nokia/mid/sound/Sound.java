/*
 * Stand-in for the Nokia UI API's Sound, which no package registry serves: the phone's speaker.
 * It plays nothing and writes one line to standard output for each play and each stop. Its state
 * is never "playing" (0), so no clip blocks the ones after it.
 */
package com.nokia.mid.sound;

public class Sound {
    public static final int FORMAT_TONE = 1;
    public static final int FORMAT_WAV = 5;

    private final int format;
    private final int length;

    public Sound(byte[] data, int format) {
        this.format = format;
        this.length = data.length;
    }

    public void play(int loops) {
        System.out.println("Sound: play " + describe() + ", loops " + loops);
    }

    public void stop() {
        System.out.println("Sound: stop " + describe());
    }

    private String describe() {
        return (format == FORMAT_TONE ? "tone" : "wav") + ", " + length + " bytes";
    }

    public void release() {
    }

    /** 1: stopped. */
    public int getState() {
        return 1;
    }

    public void setGain(int gain) {
    }
}
