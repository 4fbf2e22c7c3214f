package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's sign-in and feed dialog: no service is reached. authorize makes
 * the session valid and completes; dialog logs the action and its parameters and completes.
 */
public class Facebook {

	private final String appId;
	private boolean sessionValid = false;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public boolean isSessionValid() {
		return sessionValid;
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		// Completes at once, unlike the SDK, which first shows a sign-in.
		sessionValid = true;
		listener.onComplete(new Bundle());
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		Log.i("Facebook", appId + " " + action);
		for (String key : parameters.keySet()) {
			Log.i("Facebook", key + "=" + parameters.get(key));
		}
		listener.onComplete(new Bundle());
	}

	public static interface DialogListener {

		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}
}
