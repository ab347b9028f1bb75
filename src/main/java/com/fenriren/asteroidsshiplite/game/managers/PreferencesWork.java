/*
 * Stores GameData high scores in the libGDX preferences file "highscores.sav". load reads names,
 * scores, the player name and the meduza value back when the "saved" marker exists, and otherwise
 * builds defaults through init, which writes them at once. save writes each name and score under
 * indexed keys, then the marker and the other fields, and flushes. Any exception in save or load
 * prints its trace and exits the app.
 */
package com.fenriren.asteroidsshiplite.game.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferencesWork {

    public static GameData gameData;
    public static Preferences prefs;

    public static void init () {
        prefs = Gdx.app.getPreferences("highscores.sav");
        // Writing defaults right away creates the "saved" marker, so the next load reads the file
        // instead of starting over.
        gameData = new GameData();
        gameData.init();
        save();
    }
    
    public static void save (){
    	try {
			for (int i = 0; i < gameData.getNames().length; i++) 	{
				prefs.putString("player" + i, gameData.getNames()[i]);
				// Scores are stored as strings and parsed back with Long.valueOf in load.
				prefs.putString("score" + i, Long.toString(gameData.getHighScores()[i]));
			}
			prefs.putBoolean("saved", true);
			prefs.putString("playerName", gameData.getPlayerName());
			prefs.putLong("meduza", gameData.getMeduza());
			prefs.flush();			
		} catch (Exception e) {
			e.printStackTrace();
			Gdx.app.exit();
		}    	   	
    }
     
    public static void load (){
    	System.out.println("LOADING............");
    	gameData = new GameData();
        try {	        
        	// saveFileExists also assigns prefs, which the reads below depend on.
        	if (!saveFileExists()) {
        		init();
        	} else { 	
		        // Reads a fixed nine entries; a score key that save never wrote comes back empty,
		        // Long.valueOf then throws, and the app exits.
		        String[] names = new String[9];
		        long[] scores = new long[names.length];
		    	for (int i = 0; i < names.length; i++) {    		
		    		names[i] = prefs.getString("player" + i);
		    		scores[i] = Long.valueOf(prefs.getString("score" + i));	
		    	}     
		    	gameData.setNames(names);
		    	gameData.setHighScores(scores);
		    	gameData.setMeduza(prefs.getLong("meduza"));
		    	gameData.setPlayerName(prefs.getString("playerName"));
        	}
		} catch (Exception e) {
			e.printStackTrace();
			Gdx.app.exit();
		}      	
   } 
     
    public static boolean saveFileExists(){  
    	prefs = Gdx.app.getPreferences("highscores.sav");  	
        return prefs.contains("saved");
    }
     
}
