/*
 * Builds and draws a nebula background: 120 Nebula objects scattered in four bands that form a
 * cross around the world centre, plus four large scaled sprites fixed at the centres of the
 * world's quadrants. The constructor loads and scales the four sprites and fills the list once.
 * draw then renders everything in world coordinates with blending switched off, culls the large
 * sprites against the camera view, and turns blending back on before returning.
 */
package com.fenriren.asteroidsshiplite.game.entities;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.fenriren.asteroidsshiplite.game.GameKamikaze;
import com.fenriren.asteroidsshiplite.game.managers.GraphBox;
import com.fenriren.asteroidsshiplite.mytools.TimeLogger;

import java.util.ArrayList;

public class StarField{
	

	
	private long numberOfStars;
	
    float distX;
	float distY;	
	float tempX;
	float tempY;
	float tempZoom;
	boolean tempboolean;
	
	private ArrayList<Nebula> nebulas;
	
	private Sprite nebulaplavaSprite;
	private Sprite nebulaljubicastaSprite;
	private Sprite nebulazutaSprite;
	private Sprite nebulazelenaSprite;
	
	public StarField(long NumberOfStars, int BatchSize) {
		this.numberOfStars = NumberOfStars;
		nebulas=new ArrayList<Nebula>();
		nebulaplavaSprite= new Sprite(GraphBox.getTexture("nebulaplava"));
		nebulaplavaSprite.setScale(8 * GameKamikaze.mobProportion);	
		nebulaljubicastaSprite= new Sprite(GraphBox.getTexture("nebulaljubicasta"));
		nebulaljubicastaSprite.setScale(6 * GameKamikaze.mobProportion);
		nebulazutaSprite= new Sprite(GraphBox.getTexture("nebulazuta"));
		nebulazutaSprite.setScale(6 * GameKamikaze.mobProportion);
		nebulazelenaSprite= new Sprite(GraphBox.getTexture("nebulazelena"));
		nebulazelenaSprite.setScale(6 * GameKamikaze.mobProportion);
		changePosition();
		
	}

	public void createStarField() {
	}
	 
	public void update(float dt) {
	} 
	
	public void draw(SpriteBatch sb, boolean rectangle) {
		TimeLogger.timeLog("nacrtaj Mapu1-2 SpriteBatch1 ");
		sb.setProjectionMatrix(GameKamikaze.ocam.combined);
		// Blending stays off for all nebula drawing, so the nebulae render opaque; it is turned
		// back on at the end so later batch draws blend normally.
		sb.disableBlending();
		for (int i = 0; i < nebulas.size(); i++) {
			nebulas.get(i).draw(sb);
		}

		TimeLogger.timeLog("nacrtaj Mapu1-2 SpriteBatch1-2 ");
		
		// Positions are reset every frame; this sprite sits at three quarters of the world in both
		// directions.
		nebulaplavaSprite.setCenter(GameKamikaze.WorldWIDTH/4*3, GameKamikaze.WorldHEIGHT/4*3);
		// getX and getY give the sprite's unscaled lower-left corner, and the width and height are
		// multiplied by 8 to stand in for the setScale factor, so the cull box is widened rather
		// than exact.
		if (checkIfToShowDrawPlanets(nebulaplavaSprite.getX(), nebulaplavaSprite.getY(),nebulaplavaSprite.getWidth()*8,nebulaplavaSprite.getHeight()*8)){
			nebulaplavaSprite.draw(sb);
		}
		
		nebulaljubicastaSprite.setCenter(GameKamikaze.WorldWIDTH/4*3, GameKamikaze.WorldHEIGHT/4);
		if (checkIfToShowDrawPlanets(nebulaljubicastaSprite.getX(), nebulaljubicastaSprite.getY(),nebulaljubicastaSprite.getWidth()*8,nebulaljubicastaSprite.getHeight()*8)){
			nebulaljubicastaSprite.draw(sb);
		}
		
		nebulazutaSprite.setCenter(GameKamikaze.WorldWIDTH/4, GameKamikaze.WorldHEIGHT/4*3);
		if (checkIfToShowDrawPlanets(nebulazutaSprite.getX(), nebulazutaSprite.getY(),nebulazutaSprite.getWidth()*8,nebulazutaSprite.getHeight()*8)){
			nebulazutaSprite.draw(sb);
		}
		
		nebulazelenaSprite.setCenter(GameKamikaze.WorldWIDTH/4, GameKamikaze.WorldHEIGHT/4);
		if (checkIfToShowDrawPlanets(nebulazelenaSprite.getX(), nebulazelenaSprite.getY(),nebulazelenaSprite.getWidth()*8,nebulazelenaSprite.getHeight()*8)){
			nebulazelenaSprite.draw(sb);
		}
		
		TimeLogger.timeLog("nacrtaj Mapu1-2 SpriteBatch2 ");
		sb.enableBlending();
		TimeLogger.timeLog("nacrtaj Mapu1-2 rectangle 3");
	}
	
	/**
	 * Unlike the other checks, this one ignores object size and the 1.1 margin and scales by the
	 * tempZoom field. That field starts at 0, and at 0 no point passes.
	 */
	public boolean checkIfToShowDrawStars(float xO,float yO){
		distX = Math.abs(xO - GameKamikaze.ocam.position.x);
		distY  = Math.abs(yO - GameKamikaze.ocam.position.y);
		
		return (distX < GameKamikaze.WIDTH/2*tempZoom && distY < GameKamikaze.HEIGHT/2*tempZoom);
	}
	 
	private boolean checkIfToShowDrawPlanets(float xIn, float yIn, float widthIn, float heightIn) {
		
		distX = Math.abs(xIn - GameKamikaze.ocam.position.x)-(widthIn/2);
		distY  = Math.abs(yIn - GameKamikaze.ocam.position.y)-(heightIn/2);
		
		return (distX < GameKamikaze.WIDTH/2*1.1f*GameKamikaze.ocam.zoom && distY < GameKamikaze.HEIGHT*1.1f/2*GameKamikaze.ocam.zoom);
	}
	
	private void changePosition() {
		
		
		// Left arm: x runs from 0 to 200*mobProportion short of mid-width, and y stays in the
		// middle fifth of the height. If WorldWIDTH were 10000 and mobProportion 1, x would range
		// from 0 to 4800. Together the four loops leave an empty square 400*mobProportion wide
		// around the world centre.
		for (int i = 0; i < 30; i++) {
			nebulas.add(new Nebula(MathUtils.random(0f, (GameKamikaze.WorldWIDTH/2) -(GameKamikaze.mobProportion*200f )), MathUtils.random(GameKamikaze.WorldHEIGHT * .4f, GameKamikaze.WorldHEIGHT * .6f)));
		}
		
		for (int i = 0; i < 30; i++) {
			nebulas.add(new Nebula(MathUtils.random((GameKamikaze.WorldWIDTH/2) + GameKamikaze.mobProportion*200f, GameKamikaze.WorldWIDTH), MathUtils.random(GameKamikaze.WorldHEIGHT * .4f, GameKamikaze.WorldHEIGHT * .6f)));
		}
// The bottom and top arms mirror the first two with the axes swapped, keeping x in the middle
// fifth of the width.
for (int i = 0; i < 30; i++) {
	nebulas.add(new Nebula(MathUtils.random(GameKamikaze.WorldWIDTH * .4f, GameKamikaze.WorldWIDTH * .6f), MathUtils.random(0f, (GameKamikaze.WorldHEIGHT/2) -(GameKamikaze.mobProportion*200f ))));
		}
for (int i = 0; i < 30; i++) {
	nebulas.add(new Nebula(MathUtils.random(GameKamikaze.WorldWIDTH * .4f, GameKamikaze.WorldWIDTH * .6f), MathUtils.random((GameKamikaze.WorldHEIGHT/2) + GameKamikaze.mobProportion*200f, GameKamikaze.WorldHEIGHT)));
		}
		
	}
}
