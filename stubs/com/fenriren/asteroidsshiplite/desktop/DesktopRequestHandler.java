// Stand-in for the Android host's platform services (ads, analytics, reward button, keyboard,
// play services, billing), which a desktop has none of: each request is logged in one line, and
// the in-app purchase grants nothing.
package com.fenriren.asteroidsshiplite.desktop;

import com.fenriren.asteroidsshiplite.game.IActivityRequestHandler;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class DesktopRequestHandler implements IActivityRequestHandler {

	private void log(String request) {
		System.out.println("DesktopRequestHandler: " + request);
	}

	@Override
	public void showAdsAdMobBanner(int mode) {
		log("showAdsAdMobBanner(" + mode + ")");
	}

	/** True when the machine has a network interface up that is not the loopback. */
	@Override
	public boolean isInternetAvailable() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (ni.isUp() && !ni.isLoopback()) {
					return true;
				}
			}
		} catch (SocketException e) {
			log("isInternetAvailable: " + e);
		}
		return false;
	}

	@Override
	public void showAds(boolean show, String callingClass) {
		log("showAds(" + show + ", " + callingClass + ")");
	}

	@Override
	public void setTrackerScreenName(String key) {
		log("setTrackerScreenName(" + key + ")");
	}

	@Override
	public void showOrLoadInterstital() {
		log("showOrLoadInterstital()");
	}

	@Override
	public void missionCompleted() {
		log("missionCompleted()");
	}

	@Override
	public void showButton() {
		log("showButton()");
	}

	@Override
	public void hideButton() {
		log("hideButton()");
	}

	@Override
	public void showAdsAnExitApp(int mode) {
		log("showAdsAnExitApp(" + mode + ")");
	}

	@Override
	public void onResumePlayServise(int i) {
		log("onResumePlayServise(" + i + ")");
	}

	@Override
	public void onPausePauzirajServise(int i) {
		log("onPausePauzirajServise(" + i + ")");
	}

	@Override
	public void prepareKeyboard() {
		log("prepareKeyboard()");
	}

	@Override
	public void hideKeyboard() {
		log("hideKeyboard()");
	}

	/** The purchase is not made: nothing is granted. */
	@Override
	public void inAppLevel1(float rastojanjePritiska) {
		log("inAppLevel1(" + rastojanjePritiska + "): no purchase on desktop, nothing granted");
	}

}
