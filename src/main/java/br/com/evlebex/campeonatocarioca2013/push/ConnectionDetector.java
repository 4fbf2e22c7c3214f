package br.com.evlebex.campeonatocarioca2013.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network before an API call is started.
 */
public class ConnectionDetector {

	private Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	/**
	 * True only when an active network exists and reports connected, the same check as
	 * JogoDetailActivity.isOnline.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is up, which semInternet forces in the
		// tests, so the null check must come first.
		return netInfo != null && netInfo.isConnected();
	}
}
