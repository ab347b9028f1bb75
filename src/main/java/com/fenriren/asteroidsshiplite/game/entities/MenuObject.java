package com.fenriren.asteroidsshiplite.game.entities;

/**
 * A menu item. y is the top of the drawn text; the item's touch box runs from (x, y) up by
 * height and right by width, which is where MenuState's flipped touch y, raised by one text
 * height, lands for a touch on the text.
 */
public class MenuObject {

	private String name;
	private float x;
	private float y;
	private float width;
	private float height;
	private int index;
	private boolean selected;

	public MenuObject(String name, float x, float y, float width, float height, int index, boolean selected) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.index = index;
		this.selected = selected;
	}

	public boolean checkIfPointInRectangle(float px, float py) {
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}

	public String getName() {
		return name;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
