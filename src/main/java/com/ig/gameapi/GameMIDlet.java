package com.ig.gameapi;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet {
  public GameCanvas canvas;
  public Display display = Display.getDisplay(this);

  protected void startApp() {
	  // startApp runs again when the phone resumes the paused game: the game goes on where it was
	  if (canvas == null) {
		  canvas = new GameCanvas(this);
	  }
    display.setCurrent(canvas);
  }

  protected void pauseApp() {}

  protected void destroyApp(boolean unconditional) {
    System.gc();
    display.setCurrent(null);
  }

  public void quit() {
    destroyApp(true);
    notifyDestroyed();
  }
}
