/*
 * Starts CallRecieveDeclineService while the phone rings and stops it once the call state becomes
 * idle or off-hook, so the service runs only during ringing.
 */
package com.zennebex.autocallanswer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class CallBroadCastReciever extends BroadcastReceiver {

	Context context;
	Intent intent;

	MyPrefs myPrefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context=context;
		this.intent=intent;

		myPrefs= new MyPrefs(context);

		TelephonyManager telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		// The state is read from TelephonyManager when the broadcast arrives, not from the
		// intent's extras.
		int callState = telephony.getCallState();
		Intent in = new Intent(context, CallRecieveDeclineService.class);
		switch(callState) {
		case TelephonyManager.CALL_STATE_IDLE:
			context.stopService(in);   
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:

			context.stopService(in);

			break;
		case TelephonyManager.CALL_STATE_RINGING:
			// Each ringing broadcast calls startService again.
			context.startService(in);
			System.out.println("Print the"+in);

			break;

		default:
			break;
		}
	}
}
