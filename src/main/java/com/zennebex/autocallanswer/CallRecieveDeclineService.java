/*
 * Delays answering the ringing call on a main-looper Handler and cancels that delay when the
 * service is destroyed. The Runnable reads the MyPrefs set in onCreate, so it must not run before
 * onCreate.
 */
package com.zennebex.autocallanswer;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.telecom.TelecomManager;

/**
 * Runs while the phone rings: when MyPrefs has the activator on, answers the call once the timer
 * (seconds) has run out, vibrating as it does if the vibrator is on. Stopping it drops that answer.
 */
public class CallRecieveDeclineService extends Service {

	MyPrefs myPrefs;
	Handler handler = new Handler(Looper.getMainLooper());

	Runnable answer = new Runnable() {
		@Override
		public void run() {
			((TelecomManager) getSystemService(TELECOM_SERVICE)).acceptRingingCall();
			if (myPrefs.isVibrator()) {
				((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
			}
		}
	};

	@Override
	public void onCreate() {
		myPrefs = new MyPrefs(this);
		if (myPrefs.isActivator()) {
			// The delay is in milliseconds: a timer of 4 gives 4 * 1000L = 4000 ms. The long
			// literal keeps the product from overflowing int.
			handler.postDelayed(answer, myPrefs.getTimer() * 1000L);
		}
	}

	@Override
	public void onDestroy() {
		// This removes only the pending post of this same Runnable. If the answer has already run,
		// nothing changes.
		handler.removeCallbacks(answer);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}
}
