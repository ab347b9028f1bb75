package com.fenriren.asteroidsshiplite.game;

/**
 * Marker type that GameKamikaze implements; nothing calls a member of it.
 */
public interface CBLocation {
}
