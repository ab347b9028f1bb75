/*
 * Declares the calls the game makes back into its host platform: ads and interstitials, internet
 * checks, tracker screen names, button and keyboard visibility, service pause and resume, and
 * level triggers. GameKamikaze keeps one in a static field and calls hideButton on it during
 * create() when it is non-null.
 */
package com.fenriren.asteroidsshiplite.game;

public interface IActivityRequestHandler {

	// admob
	public void showAdsAdMobBanner(int mode);
	
	// ads
	public boolean isInternetAvailable();
	public void showAds(boolean show,String callingClass);

	public void setTrackerScreenName(String key);

	public void showOrLoadInterstital();

	public void missionCompleted();
	
	public void showButton();
	public void hideButton();
	public void showAdsAnExitApp(int mode);

	public void onResumePlayServise(int i);
	public void onPausePauzirajServise(int i);
	public void prepareKeyboard();
	public void hideKeyboard();
	public void inAppLevel1(float rastojanjePritiska);

}
