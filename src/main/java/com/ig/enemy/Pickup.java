package com.ig.enemy;

import javax.microedition.lcdui.Graphics;

import com.ig.gameapi.GameCanvas;

//This class is for all pickups; lives, food, etc
public class Pickup {
  // What item this is
	int kind = 0;
	/* Movement */
	int state = 1;
  //Placement of this map Item
  int x = 0; 
  int y = 0; 
  int width = 0;
  int height = 0;
  int shot = 0;

	boolean flashing;
	byte flashFrame = 0;

  // Simple bounds taken to be the image's outermost edges
	Bounds hitbox;
	boolean reversed;
	boolean reversedY;
	GameCanvas canvas;

	byte flashCount = 0; // Used to cycle through effect frames while flashing

  /**
   * For kind 7 the width and height arguments are not used for the hitbox; render() later moves
   * that box to an offset of 20, 5.
   */
  public Pickup(int x, int y, int kind, int state, int shot, int width, int height, GameCanvas canvas)
  {
  	this.x = x;
		this.y = y;
		this.state = state;
		this.kind = kind;
		this.shot = shot;
		this.width = width;
		this.height = height;
		if ( this.kind != 7 )
		  this.hitbox = new Bounds( this.x, this.y, this.width, this.height );
		else
		  this.hitbox = new Bounds( this.x + 30, this.y + 30, 30, 10);

		this.canvas = canvas;
  }

  public void render(Graphics g, int lostCount)
  {
		if( this.kind != 7 )
		{
			// The hitbox is updated before move(), so it trails the drawn image by one step.
			this.hitbox.x = canvas.sceneX + this.x;
			this.hitbox.y = canvas.sceneY + this.y;
		}
		else 
		{
			this.hitbox.x = canvas.sceneX + this.x + 20;
			this.hitbox.y = canvas.sceneY + this.y + 5;
		}

		// The pickup moves only when its state is non-zero and saveDialog is 0.
		if(this.state != 0 && canvas.world.saveDialog == 0)
			move();

		if(flashing && this.kind != 7)
		{
			// flashCount steps only when flashFrame is even. Each step moves the twinkle strip 30
			// px left inside the 30 x 30 window, so flashCount 2 shows the strip from offset 60.
			if( flashFrame % 2 == 0 )
				flashCount++;
			g.setClip(canvas.sceneX + this.x , canvas.sceneY + y, 30, 30);
			g.drawImage(canvas.world.twinkleImage, canvas.sceneX + this.x - ( 30 * flashCount ), canvas.sceneY + y, Graphics.LEFT | Graphics.TOP);
			g.setClip(0, 0, canvas.screenWidth, canvas.screenHeight);
		}
		else
		{
			switch ( this.kind )
			{
				case 1:
					//burger
					g.drawImage(canvas.world.burgerImage, canvas.sceneX + this.x, canvas.sceneY + this.y, Graphics.LEFT | Graphics.TOP);
				break;

				case 2:
					//coffee
					g.drawImage(canvas.world.coffeeImage, canvas.sceneX + this.x, canvas.sceneY + this.y, Graphics.LEFT | Graphics.TOP);
				break;

				case 3:
					//donut
					g.drawImage(canvas.world.donutImage, canvas.sceneX + this.x, canvas.sceneY + this.y, Graphics.LEFT | Graphics.TOP);
				break;

				case 4:
					//iceCream
					g.drawImage(canvas.world.iceCreamImage, canvas.sceneX + this.x, canvas.sceneY + this.y, Graphics.LEFT | Graphics.TOP);
				break;

				case 7:
					//glide, only drawn in state 3
					if(this.state == 3)
						g.drawImage(canvas.world.glideImage, canvas.sceneX + this.x ,  canvas.sceneY + this.y, Graphics.LEFT | Graphics.TOP);
				break;

				case 8:
					//pooky, the cute little stuffed bear
					g.drawImage(canvas.world.pookyImage, canvas.sceneX + this.x ,  canvas.sceneY + this.y, Graphics.LEFT | Graphics.TOP);
				break;

				case 9:
					//lasagne
					g.drawImage(canvas.world.lasagneImage, canvas.sceneX + this.x ,  canvas.sceneY + this.y, Graphics.LEFT | Graphics.TOP);
				break;

				default:
				break;
			}
		}
  }

  /**
   * Positions are tested in screen space. State 1 bounces x between 0 and 176 by 2 px, and state 2
   * bounces y between 0 and 200 by 10 px. Any other state stays still.
   */
  public void move()
	{
		switch (this.state)
		{
			case 1:
			// Bounce back and forth across the map.
			if (this.reversed)
			{ 
				this.x -= 2;
				if(canvas.sceneX + this.x <= 0)
				this.reversed = false;
			}	
			else
			{	
				this.x += 2;
				if( canvas.sceneX + this.x >= 176 )
				this.reversed = true;
			}
			break;

			case 2:
			// Bounce up and down
			if (this.reversedY)
			{ 
				this.y -= 10;
				if(canvas.sceneY + this.y <= 0)
				this.reversedY = false;
			}	
			else
			{	
				this.y += 10;
				if( canvas.sceneY + this.y >= 200 )
				this.reversedY = true;
			}
			break;

			case 3:
			// Flies across the screen, left to right
			this.reversed = false;
			this.x += 5;
			if(canvas.sceneX + this.x >= 200)
			this.x -= 250;
			break;

			case 4:
			// Moves across the screen, right to left
			this.reversed = true;
			this.x -= 5;
			if( canvas.sceneX + this.x <= -10 )
			this.x = 200;
			break;

			case 5:
			this.y += 2;
			if( canvas.sceneY + this.y >= 208 )
			this.y = -20;
			break;
			
			// Default is static
		}
	}
}
