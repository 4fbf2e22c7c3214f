/*
 * Checks that CommonUtilities.displayMessage sends a broadcast with action DISPLAY_MESSAGE_ACTION
 * that carries the text under EXTRA_MESSAGE. It does so by registering a receiver on the
 * application context and recording each message that arrives.
 */
package br.com.evlebex.campeonatocarioca2013;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import br.com.evlebex.campeonatocarioca2013.push.CommonUtilities;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CommonUtilitiesTest extends Ambiente {

	@Test
	public void displayMessageChegaAoReceptor() {
		final List<String> recebidas = new ArrayList<String>();
		Context context = RuntimeEnvironment.getApplication();
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				recebidas.add(intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
			}
		}, new IntentFilter(CommonUtilities.DISPLAY_MESSAGE_ACTION));

		CommonUtilities.displayMessage(context, "Gol do Flamengo");
		// Delivery goes through the main looper, so the receiver sees nothing until the looper is
		// idled.
		esperar();

		// Exactly one delivery is expected, so a repeated send or a second matching registration
		// would fail here.
		assertEquals(1, recebidas.size());
		assertEquals("Gol do Flamengo", recebidas.get(0));
	}
}
