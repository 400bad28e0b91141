/*
 * Loads one sound resource into a byte array and wraps it in a WAV Sound. A single flag, shared by
 * every clip, decides whether play does anything at all.
 */
package com.ig.gameapi;

import com.nokia.mid.sound.Sound;

import java.io.DataInputStream;
import java.io.InputStream;

public class SampleClip {

    
    public static int volume = 120;
    Sound sound;
    int timeoutMillis = (1000);
    byte[] audioData;
    /**
     * Static, so toggleSound switches sound off or on for all clips at once.
     */
    static boolean soundEnabled = true;
    
    
    static public void toggleSound() {
    	soundEnabled = !soundEnabled;
    }
    
    static public boolean isSoundEnabled() {
    	return soundEnabled;
    }
    
    public static final int KIND_TONE = 1;
    public static final int KIND_MIDI = 2;
    public static final int KIND_WAV  = 5;
    public static final int KIND_TONE_ALT = 3;
    public static final int KIND_MIDI_ALT = 3;

    public static int instanceCount = 0;
    
	int dataLength;

    
    /**
     * length sets the buffer size. If reading fails, the exception is printed, the unread tail
     * stays zero, and the Sound is still built from the buffer.
     */
    public SampleClip(String resName, int length, int kind)
    {
        InputStream is = getClass().getResourceAsStream(resName);
        byte data[] = new byte[length];
        
        try {
            // one read may return fewer bytes than asked for; readFully reads on until all are in
            new DataInputStream(is).readFully(data);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Screwed.." + e);
		} finally {
			try {
				is.close();
			} catch (Exception e) {
			}
		}

		audioData = data;
        
		sound = new Sound(audioData, Sound.FORMAT_WAV);
    }

    public void playWithLoops(int loops) {
    	// With sound off, the player is not called at all.
    	if(!soundEnabled) return;
    	try {
            // Plays sound for specified # of loop iterations.
            sound.play(loops);
        } catch (Exception  e) {
          e.printStackTrace();
        }
      };
      
      public void stopSound() {
    	  sound.stop();
      }
          
      public void onEnd(int loops) {
      }

      public void releaseSound() {
    	  sound.release();
      }
      
      public int getPlayState() {
    	  return sound.getState();
      }
      
}
