package com.ig.gameapi;

import javax.microedition.lcdui.Graphics;

public interface Renderable {
	
	// A renderable object is an actor which can draw itself.
	
	public void update(int count);
	public void render(Graphics g);
	
}
