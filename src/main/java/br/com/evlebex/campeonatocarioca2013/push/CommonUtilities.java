package br.com.evlebex.campeonatocarioca2013.push;

import android.content.Context;
import android.content.Intent;

public class CommonUtilities {

	// give your server registration url here
	static final String SERVER_URL = "http://push.example/carioca/pushandroid/register.php"; 

	// Google project id
	public static final String SENDER_ID = "YOUR_SENDER_ID";

	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "GCM MIO";

	/**
	 * Receivers must register for this exact action string, or the broadcast from displayMessage
	 * never reaches them.
	 */
	public static final String DISPLAY_MESSAGE_ACTION =
			"br.com.evlebex.campeonatocarioca2013.push.DISPLAY_MESSAGE";

	public static final String EXTRA_MESSAGE = "message";

	/**
	 * Notifies UI to display a message.
	 *
	 * @param context application's context.
	 * @param message message to be displayed.
	 */
	public static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		
		// The broadcast is global and has no permission attached, so any app registered for this
		// action also receives the message.
		context.sendBroadcast(intent);
	}
}
