/*
 * Robolectric tests that run the service through simulated phone-state broadcasts. A shadow
 * TelecomManager counts answered calls. ring() resets that count, sends the ringing broadcast and
 * creates the service from the intent it started. waitSeconds() then moves the main looper's clock
 * forward so the delayed answer can fire.
 */
package com.zennebex.autocallanswer;

import static android.telephony.TelephonyManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.*;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AutoAnswerTest.CountingTelecom.class)
public class AutoAnswerTest {

	@Implements(TelecomManager.class)
	public static class CountingTelecom {
		/**
		 * The counter is static and shared by every test, so ring() must reset it before each
		 * check.
		 */
		static int answered;

		@Implementation
		protected void acceptRingingCall() {
			answered++;
		}
	}

	Application app = RuntimeEnvironment.getApplication();
	MyPrefs myPrefs = new MyPrefs(app);

	Intent phoneState(int state) {
		shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state);
		app.sendBroadcast(new Intent(ACTION_PHONE_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		// A ringing state returns the service intent that was started. Any other state returns the
		// intent that was stopped.
		return state == CALL_STATE_RINGING ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService();
	}

	ServiceController<CallRecieveDeclineService> ring() {
		CountingTelecom.answered = 0;
		// The ringing broadcast must start the service, because its intent is what builds the
		// service here.
		return Robolectric.buildService(CallRecieveDeclineService.class, phoneState(CALL_STATE_RINGING)).create();
	}

	void waitSeconds(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void ringingStartsServiceAndIdleOrOffHookStopsIt() {
		for (int state : new int[] {CALL_STATE_RINGING, CALL_STATE_OFFHOOK, CALL_STATE_IDLE}) {
			assertEquals(CallRecieveDeclineService.class.getName(), phoneState(state).getComponent().getClassName());
		}
	}

	@Test
	public void answersOnceTimerRunsOutAndVibrates() {
		myPrefs.setActivator(true);
		myPrefs.setVibrator(true);
		myPrefs.setTimer(4);
		ring();
		// With a timer of 4 the answer is due at 4000 ms. After 3 s nothing has fired, and one
		// more second reaches the deadline exactly.
		waitSeconds(3);
		assertEquals(0, CountingTelecom.answered);
		waitSeconds(1);
		assertEquals(1, CountingTelecom.answered);
		assertTrue(shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds() > 0);
	}

	@Test
	public void activatorOffLeavesCallRinging() {
		// No preference is set here, so the test depends on a new MyPrefs having the activator
		// off.
		ring();
		waitSeconds(9);
		assertEquals(0, CountingTelecom.answered);
	}

	@Test
	public void stoppingDropsPendingAnswer() {
		myPrefs.setActivator(true);
		myPrefs.setTimer(4);
		ServiceController<CallRecieveDeclineService> service = ring();
		waitSeconds(2);
		// The service is destroyed at 2 s, before the 4 s answer is due. Advancing 9 more seconds
		// shows that the answer never runs.
		service.destroy();
		waitSeconds(9);
		assertEquals(0, CountingTelecom.answered);
	}
}
