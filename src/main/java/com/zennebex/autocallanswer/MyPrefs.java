/*
 * Wraps a private SharedPreferences file with typed getters and setters for an activator flag, a
 * vibrate flag, a timer and a policy-read flag. Getters read straight from storage, so every
 * instance sees the same values; absent keys yield false or 0.
 */
package com.zennebex.autocallanswer;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPrefs {
	private final String DBNAME = "autocallanswer"; // preferences file name
	private final String ACTIVATOR="activator";				// preference key
	private final String VIBRATOR="vibrator";         // preference key
	private final String TIME="time";               // preference key
	private final String POLICY_READ="policyRead";    // preference key: policy has been read

	private Context context;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor spEditor;

	public MyPrefs(Context context) {
		this.context = context;
		// MODE_PRIVATE limits the file to this app, and every instance opens the same named file.
		this.sharedPreferences = this.context.getSharedPreferences(DBNAME, Context.MODE_PRIVATE);

	}

	boolean activator, policyRead,vibrator;
	int timer;

	public boolean isActivator() {
		return sharedPreferences.getBoolean(ACTIVATOR, false);
	}
	public void setActivator(boolean activator) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(ACTIVATOR, activator);
		// commit() writes synchronously on the calling thread, so the new value is stored before
		// this method returns.
		spEditor.commit();
	}
	public boolean isVibrator() {
		return sharedPreferences.getBoolean(VIBRATOR, false);
	}
	public int getTimer() {
		// Returns 0 until setTimer has stored a value.
		return sharedPreferences.getInt(TIME, 0);
	}
	public void setTimer(int timer) {
		spEditor = sharedPreferences.edit();
		spEditor.putInt(TIME, timer);
		spEditor.commit();
	}

	public void setVibrator(boolean vibrator) {
		spEditor = sharedPreferences.edit();
		spEditor.putBoolean(VIBRATOR, vibrator);
		spEditor.commit();
	}
	
	 public boolean isPolicyRead() {
			return sharedPreferences.getBoolean(POLICY_READ, false);
		}
		public void setPolicyRead(boolean policyRead) {
			spEditor = sharedPreferences.edit();
			spEditor.putBoolean(POLICY_READ, policyRead);
			spEditor.commit();
		}

}
