package com.fenriren.asteroidsshiplite.game.entities;

/**
 * Element type of GameKamikaze.stars; nothing calls a member of it.
 */
public class Star {
}
