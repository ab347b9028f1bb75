/*
 * Base type for moving game entities, holding position, velocity, heading, size and shield values
 * that subclasses update, plus shared geometry. Collision tests compare centre offsets on both
 * axes, the wrapping methods keep positions inside the world, and the visibility checks measure
 * distance against the ocam camera's zoomed view. drawRadar plots each entity on a fixed HUD radar
 * centred where the Player last drew itself, then draws a shield bar above the entity in world
 * space. Fields such as distX, distY and recheck are scratch values shared by these methods, so
 * each call overwrites what the last one left.
 */
package com.fenriren.asteroidsshiplite.game.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;

public abstract class SpaceObject {
	
	public static final float PI = 3.1415927f;
	protected float x;
	protected float y;
	protected float rx;
	protected float ry;
	protected float width;
	protected float height;
	protected float speed;
	protected float dx;
	protected float dy;
	protected float radians;
	protected float distY;
	protected float distX;
	protected float px;
	protected float py;
	protected float tempX;
	protected float tempY;
	protected float distance;
	protected float temp;
	protected long shield;
	protected long maxShield;
	protected float rotationSpeed;
	protected float degrees;
	protected float vpWidth;
	protected float vpHeight;
	protected float[] colors = new float[4];
	protected Sprite spriteMini;
	protected Sprite energyBar;
	protected boolean b;
	protected int level;
	
	public final static float RADARWIDTH = 200;
	public final static float RADARHEIGHT = 200;
	public final static float RADARpointSIZE = 4;
	public final static float RADARgetX = GameKamikaze.WIDTH - RADARWIDTH;
	public final static float RADARgetY = GameKamikaze.HEIGHT - RADARHEIGHT	;
	/**
	 * Static, so every entity shares one radar centre. It starts at mid-width and four fifths of
	 * the height, and drawRadar moves it to the Player's position whenever the Player is drawn.
	 */
	public static float WorldRADARgetX = GameKamikaze.WorldWIDTH/2;
	public static float WorldRADARgetY = (GameKamikaze.WorldHEIGHT*4)/5-1;
	public final static float RADARRESOLUTION = 30;
	/**
	 * With these divisors, a world offset of half the world width lands 50 pixels from the radar
	 * centre, a quarter of RADARWIDTH.
	 */
	public final static float RADARRESOLUTIONX = (GameKamikaze.WorldWIDTH/RADARWIDTH)*2;
	public final static float RADARRESOLUTIONY = (GameKamikaze.WorldHEIGHT/RADARHEIGHT)*2;
	/**
	 * Scratch result shared by both containsCollison overloads and wrapScreenBorders; each of them
	 * resets it before use.
	 */
	boolean recheck=false;
	
	
	
	public SpaceObject(){
	}
		
	
	/**
	 * The heading nudged by one rotation step and averaged with the bearing to (targetX, targetY),
	 * which turns it halfway toward the target the short way across plus or minus pi.
	 */
	protected float halfwayTurnTo(float targetX, float targetY, float dt) {
		float bearing = MathUtils.atan2(targetY - y, targetX - x) - radians;
		// Example: with radians 0, a bearing of pi/2 and rotationSpeed*dt of 0.1, the result is
		// (0.1 + 1.571) / 2, about 0.84.
		return radians + (rotationSpeed * dt + (float) Math.atan2(Math.sin(bearing), Math.cos(bearing))) / 2;
	}

	/**
	 * Same test as the four-argument overload, with the other object's size fixed at 40 on both
	 * axes.
	 */
	public boolean containsCollison(float x1, float y1) {	
		recheck=false;
		if (Math.abs(x-x1)<= (width+40)/2.5f ){
			recheck=true;
		}
		if (Math.abs(y-y1) <=(height+40)/2.5f) {
			if (recheck==false){
			}else{
				recheck=true;
			}
		}else{
			recheck=false;
		}
	return recheck;
	} 
	
	/**
	 * True only when both the x and the y centre offsets fit within the summed sizes divided by
	 * 2.5; a miss on y clears the x result. Example: width 60 against w1 40 gives a limit of 40,
	 * so offsets of 30 and 50 return false.
	 */
	public boolean containsCollison(float x1, float y1, float w1, float h1) {
		
	recheck=false;
		
		if (Math.abs(x-x1)<= ((width+w1)/2.5f) ){
			recheck=true;
		}
		if (Math.abs(y-y1) <=(height+h1)/2.5f) {
			if (recheck==false){
			}else{
				recheck=true;
			}
		}else{
			recheck=false;
		}
		return recheck;
	}
	
	public void drawRadar(SpriteBatch sb) {
		
		sb.setProjectionMatrix(GameKamikaze.hudCam.combined);
		if (Gdx.graphics.getFramesPerSecond()>20){
			// Radar position is the radar's centre plus this entity's offset from the shared radar
			// centre, shrunk by the resolution divisors.
			tempX   = RADARgetX+(RADARWIDTH/2) 	+ ((x-WorldRADARgetX)/RADARRESOLUTIONX);
			tempY = RADARgetY+(RADARHEIGHT/2)  + ((y-WorldRADARgetY)/RADARRESOLUTIONY);
			
			px = GameKamikaze.ocam.position.x;
			py = GameKamikaze.ocam.position.y;
			

			distX = x - px;
			distY = y - py;

			distance = (float) Math.sqrt(distX * distX + distY * distY);

			if (distance < 1400*GameKamikaze.mobProportion) {
				 if (Player.class.isInstance(this)) {
					 spriteMini.setCenter(RADARgetX+(RADARWIDTH/2), RADARgetY+(RADARHEIGHT/2));
					 spriteMini.draw(sb);
					 // The Player is drawn at the radar centre and then becomes the centre for
					 // later entities. Entities drawn before it in a frame therefore use its
					 // previous position.
					 WorldRADARgetX=x;
					 WorldRADARgetY=y;
				 } else if (FriendlyPlayer.class.isInstance(this)) {
					 spriteMini.setCenter(tempX, tempY);
					 spriteMini .draw(sb);
				 } else if (IntruderPlayer.class.isInstance(this)) {
					 spriteMini.setCenter(tempX, tempY);
					 spriteMini.draw(sb);
				 } 
				 else {
				 spriteMini.setCenter(tempX, tempY);
				 spriteMini.draw(sb);
				 }
			}
				 }
		
		
		if (Gdx.graphics.getFramesPerSecond()>10){
			sb.setProjectionMatrix(GameKamikaze.ocam.combined);
			// Equals width*(shield+1)/(maxShield+1)/100. Example: width 100, shield 49 and
			// maxShield 99 give 0.5.
			temp =(width/((maxShield+1f)/(shield+1f)))/100.0f;
			if (this.checkIfToShowDraw()){
			if (energyBar!=null)
			{
				// Only the x scale follows the shield; the y scale is mobProportion alone, and the
				// bar sits one full height above the entity's centre.
				energyBar.setScale(temp * GameKamikaze.mobProportion,
			 + GameKamikaze.mobProportion);
				energyBar.setCenter(x, y + (height));
				energyBar.draw(sb);
			}else{
				System.out.println("energy bar je null");
			}
			}
		}
		
	}
	
	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float[] getColors() {
		return colors;
	}

	public void setColors(float[] colors) {
		this.colors = colors;
	}

	public boolean intersect(SpaceObject so) {
        
		boolean hit = false;
		if(containsCollison(so.getX(), so.getY(),so.getWidth(),so.getHeight())) {
			hit = true;
		}
		return hit;
	}
	
	/**
	 * Wraps with a margin of half a screen beyond each world edge, moving the entity to the margin
	 * on the opposite side.
	 */
	public void wrapScreenBordersNew() {
		if (x > GameKamikaze.WorldWIDTH + GameKamikaze.WIDTH/2)
			x = 0 - GameKamikaze.WIDTH/2;
		if (x < 0 - GameKamikaze.WIDTH/2)
			x =  GameKamikaze.WorldWIDTH + GameKamikaze.WIDTH/2;
		if (y > GameKamikaze.WorldHEIGHT + GameKamikaze.HEIGHT/2)
			y = 0 - GameKamikaze.HEIGHT/2;
		if (y < 0 - GameKamikaze.HEIGHT/2)
			y =  GameKamikaze.WorldHEIGHT + GameKamikaze.HEIGHT/2;
	}
	/**
	 * Returns true when any coordinate wrapped. An entity past a corner wraps on both axes in one
	 * call.
	 */
	public boolean wrapScreenBorders() {
		recheck=false;
		if (x > GameKamikaze.WorldWIDTH){
			x = 0;
			recheck=true;
		}
		if (x < 0){
			x =  GameKamikaze.WorldWIDTH;
			recheck=true;
		}
		if (y > GameKamikaze.WorldHEIGHT){
			y = 0;
			recheck=true;
		}
		if (y < 0){
			y =  GameKamikaze.WorldHEIGHT;
			recheck=true;
		}
		return recheck;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public float getRotationSpeed() {
		return rotationSpeed;
	}

	public void setRotationSpeed(float rotationSpeed) {
		this.rotationSpeed = rotationSpeed;
	}


	public float getHeight() {
		return height;
	}


	public void setHeight(float height) {
		this.height = height;
	}


	public float getDx() {
		return dx;
	}
	
	public float getRadians() {
		return radians;
	}


	public void setRadians(float radians) {
		this.radians = radians;
	}


	public void setDx(float dx) {
		this.dx = dx;
	}


	public float getDy() {
		return dy;
	}


	public void setDy(float dy) {
		this.dy = dy;
	}
	/**
	 * This base version only prints a console message and leaves the heading unchanged.
	 */
	public void setChaseRadians(SpaceObject so, float rndChase ,float dt){
		System.out.println("prazan burek");
	}

	/**
	 * Halves whatever width and height hold when called, so two calls quarter them.
	 */
	public void sizeThis(Sprite spriteIn) {
		spriteIn.setScale(1/2f );
		
		width /=2f;
		height/=2f;	
	}
	
	public void sizeThis(Sprite spriteIn, float ff) {
		spriteIn.setScale(GameKamikaze.mobProportion * ff );
		
		width=width* ff * GameKamikaze.mobProportion;
		height = height * ff * GameKamikaze.mobProportion;
	}
	
	public void dispose() {
		
	}
	
	public long getShield() {
		return shield;
	}

	public void setShield(long value) {
		shield = value;
	}

	public long getMaxShield() {
		return maxShield;
	}

	public void setMaxShield(long maxShield) {
		this.maxShield = maxShield;
	}
	
	/**
	 * Compares the gap between the camera centre and this entity's near edge with 1.1 times half
	 * the view, scaled by zoom. Example: if half the screen width were 400 at zoom 1, the limit is
	 * 440, and an entity 100 wide centred 480 away has a gap of 430, so it counts as visible.
	 */
	public boolean checkIfToShowDraw(){
		
		
		distX = Math.abs(x - GameKamikaze.ocam.position.x)-(width/2);
		distY = Math.abs(y - GameKamikaze.ocam.position.y)-(height/2);
		
		return (distX < GameKamikaze.WIDTH/2*1.1f*GameKamikaze.ocam.zoom && distY < GameKamikaze.HEIGHT*1.1f/2*GameKamikaze.ocam.zoom);
	}
	public boolean checkIfToShowDraw(float povecajOdstojanje){
		
		distX = Math.abs(x - GameKamikaze.ocam.position.x)-(width/2);
		distY = Math.abs(y - GameKamikaze.ocam.position.y)-(height/2);
		
		return (distX < GameKamikaze.WIDTH/2*1.1f*GameKamikaze.ocam.zoom*povecajOdstojanje && distY < GameKamikaze.HEIGHT*1.1f*povecajOdstojanje/2*GameKamikaze.ocam.zoom);
	}
	
	/**
	 * Same test for any rectangle given by centre and size. It uses locals, so the shared distX
	 * and distY fields are left untouched.
	 */
	public boolean checkIfToShowDrawPlanets(float xIn, float yIn, float widthIn, float heightIn){
			
			float distX = Math.abs(xIn - GameKamikaze.ocam.position.x)-(widthIn/2);
			float distY  = Math.abs(yIn - GameKamikaze.ocam.position.y)-(heightIn/2);
			
			return (distX < GameKamikaze.WIDTH/2*1.1f*GameKamikaze.ocam.zoom && distY < GameKamikaze.HEIGHT*1.1f/2*GameKamikaze.ocam.zoom);
		}
}
