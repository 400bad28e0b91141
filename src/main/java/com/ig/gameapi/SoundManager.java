/*
 * Plays six WAV clips by priority and holds tone tunes for music. A clip starts only when no clip
 * numbered at or below it is playing, and starting it stops every clip above it, so lower numbers
 * win. loadSound replaces currentSound, which playLoaded plays and stopAll silences together with
 * the two fixed tunes.
 */
package com.ig.gameapi;

import com.nokia.mid.sound.Sound;

import javax.microedition.midlet.MIDlet;

public class SoundManager {
  public Sound soundOne;
  public Sound soundTwo;

  public Sound currentSound;

  /**
   * Static, so every instance shares the clips that the latest constructor loaded.
   */
  private static SampleClip[] clips;

  /**
   * Checks clips 0 and 1 only, which is the same test as areLoadedUpTo(1).
   */
  static boolean allLoaded()
  {
	  boolean result = true;

	  for(int i=0;i<2;i++) {
	      // state 0: playing
	      if(clips[i].getPlayState() == 0) {
	    	  result = false; break;
	      }
	  }
	  
	  return result;
  }
  
  private static void stopClipsAfter(int id)
  {
	  // clips 0 to 5 are loaded
	  for(int i=id+1;i<=5;i++) {
		  clips[i].stopSound();
	  }
  }
  
  /**
   * True when none of clips 0 to id is playing: a playing clip 1 blocks clips 1 to 5 but not clip
   * 0.
   */
  private static boolean areLoadedUpTo(int id)
  {
	  boolean result = true;

	  for(int i=0;i<=id;i++) {
	      // state 0: playing
	      if(clips[i].getPlayState() == 0) {
	    	  result = false; break;
	      }
	  }
	  
	  return result;
  }

  /**
   * Clip 0 is blocked only by itself, and once started it stops clips 1 to 5.
   */
  public void playLightSound()
  {
      try {
		if(areLoadedUpTo(0)) {
		      clips[0].playWithLoops(1);
		      stopClipsAfter(0);
		}
      } catch (Exception e) {}
  }
  
  public void playSinkSound()
  {
      try {
		if(areLoadedUpTo(1)) {
		      clips[1].playWithLoops(1);
		      stopClipsAfter(1);
		}
      } catch (Exception e) {}
  }
  
  public void playFallSound()
  {
      try {
		if(areLoadedUpTo(2)) {
		      clips[2].playWithLoops(1);
		      stopClipsAfter(2);
		}
      } catch (Exception e) {}
  }

  /**
   * Stops clip 2 without any priority check.
   */
  public void stopFallSound()
  {
      try {
		clips[2].stopSound();
      } catch (Exception e) {}
  }

  public void playMenuSound()
  {
      try {
		if(areLoadedUpTo(3)) {
		      clips[3].playWithLoops(1);
		      stopClipsAfter(3);
		}
      } catch (Exception e) {}
  }

  public void playTouchdownSound()
  {
      try {
		if(areLoadedUpTo(4)) {
		      clips[4].playWithLoops(1);
		      stopClipsAfter(4);
		}
      } catch (Exception e) {}
  }

  public void playRainSound()
  {
      try {
		if(areLoadedUpTo(5)) {
		      clips[5].playWithLoops(1);
		      stopClipsAfter(5);
		}
      } catch (Exception e) {}
  }
  
  /**
   * Same steps for any index; an exception, such as one from an id with no clip, is swallowed.
   */
  public void playClip(int id) {
	  try {
		  if(areLoadedUpTo(id)) {
			  clips[id].playWithLoops(1);
			  stopClipsAfter(id);
		  }
	  } catch (Exception e) {}
  }

  /**
   * If one load throws, the slots after it stay null, and later play calls end in their catch
   * blocks.
   */
  public SoundManager(MIDlet midlet)
  {
      try {
    	clips = new SampleClip[8];
        clips[0] = new SampleClip("/wav/light.wav", 8082, 1);
        clips[1] = new SampleClip("/wav/sink.wav", 2026, 1);
        clips[2] = new SampleClip("/wav/fall.wav", 8818, 1);
        clips[3] = new SampleClip("/wav/menu.wav", 1490, 1);
        clips[4] = new SampleClip("/wav/touchdown.wav", 1997, 1);
        clips[5] = new SampleClip("/wav/rain.wav", 6443, 1);
      } catch(Exception e) { System.out.println("OOPS-" + e); }
      
      // Initialize tone sequences
      initSounds();
  }
  
  public void initSounds() {
      try {
    	 // If building a tune throws, the fields assigned after it keep their previous values,
    	 // which are null on the first call.
    	 soundOne = new Sound(   
			 hexToBytes(
					"024a3a74c0cd3195d995b0813dd995c8c804002d20cbaa3102d03102d02702302"+
					"702d0310390591828e40c30840b40c2c000"), Sound.FORMAT_TONE);
      
    	 soundTwo = new Sound(   
 			 hexToBytes(
 				"024a3a78c0d51d85c999a595b190813185b80400171acbab2b451aa18a15a248c"+
 				"000"), Sound.FORMAT_TONE);
    	 
    	 soundOne.setGain(200);
    	 soundTwo.setGain(200);
    	 // until a melody is loaded (none is when the game starts with sound off), stopAll and
    	 // the callers' setGain act on the first tune
    	 currentSound = soundOne;
    	 
      } catch (Exception e) { System.out.println("HOLY SHIT" + e); } 
  }
  
  public void playSoundOne() {
	  soundOne.play(0);
  }
  
  public void playSoundTwo() {
	  soundTwo.play(1);
  }
  
  /**
   * On failure, currentSound keeps the tune it already held.
   */
  public void  loadSound(String melody) {
      try {
	         currentSound = new Sound(   
	  			 hexToBytes(
	 				melody
	 				), Sound.FORMAT_TONE);
      } catch (Exception e) { System.out.println("HOLY SHIT" + e); } 	  
  }
  
  public void playLoaded(int param) {
	    try {
		 currentSound.play(param);
	    } catch (Exception e) { System.out.println("HELP" +e); }
  }
  
  public void stopAll() {
	  currentSound.stop();
	  soundOne.stop();
	  soundTwo.stop();
	  
  }
  
  /**
   * The output is half the string length, and an odd last character is dropped. A non-hex pair is
   * printed and stored as 0. Byte i still ends up holding characters 2i and 2i+1.
   */
  private static byte[] hexToBytes(String str) {
    byte[] bArray = new byte[str.length()/2];
    // every byte after the first is decoded twice; the index only advances on even passes
    int pass = 0;
    for(int i=0; i<bArray.length;){
      String sTemp = str.substring(i*2,i*2+2);
      int nTemp = 0;
      try {
        nTemp = Integer.parseInt(sTemp, 16);
      } catch (NumberFormatException nfe) {
        nfe.printStackTrace();
      }
      bArray[i] = (byte)nTemp;
      if(pass%2==0) i++;
      pass++;
    }
    return bArray;
  }
  
}
