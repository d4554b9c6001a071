package com.brirorix.whatsdelete.userinterface.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.ablaze.whatsdelete.R;
import com.brirorix.whatsdelete.databinding.SplashTextBinding;
import com.brirorix.whatsdelete.helper.FontManager;
import com.brirorix.whatsdelete.util.Constants;

public class SplashActivity extends HostActivity {
	private SplashTextBinding binding;

	/**
	 * The toolbar back icon is ignored on the splash.
	 */
	@Override public void onBackClicked() {
		//Do nothing
	}

	private SplashTimer timer;

	/**
	 * Duration and tick interval are both Constants.uiDelayMs, so onTick has nothing to do and
	 * onFinish fires after one delay.
	 */
	public void startTimer() {
		timer = new SplashTimer(Constants.uiDelayMs, Constants.uiDelayMs);
		timer.start();
	}

	public void cancelTimer() {
		if (timer != null) timer.cancel();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = (SplashTextBinding) bindLayout(R.layout.activity_splash);
		FontManager.applyBreetyTypeface(this, binding.splashText, false);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		cancelTimer();
	}

	/**
	 * Cancelled on pause and restarted on resume. Leaving early never opens MainActivity, and
	 * returning starts the full delay again.
	 */
	@Override protected void onPause() {
		super.onPause();
		cancelTimer();
	}

	@Override protected void onResume() {
		super.onResume();
		startTimer();
	}

	public class SplashTimer extends CountDownTimer {

		/**
		 * @param millisInFuture    The number of millis in the future from the call
		 *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
		 *                          is called.
		 * @param countDownInterval The interval along the way to receive
		 *                          {@link #onTick(long)} callbacks.
		 */
		public SplashTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override public void onTick(long millisUntilFinished) {
			//Do nothing
		}

		/**
		 * finish removes the splash, so back from MainActivity does not return here.
		 */
		@Override public void onFinish() {
			Intent intent = new Intent(SplashActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
