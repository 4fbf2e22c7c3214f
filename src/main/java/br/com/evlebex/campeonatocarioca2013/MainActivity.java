/*
 * Builds the main screen as a FragmentTabHost with four tabs. Each tab is added with a tag that is
 * also its label and a class that the host shows inside R.id.realtabcontent. Inicio and the tests
 * switch tabs by those same tag strings.
 */
package br.com.evlebex.campeonatocarioca2013;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;

/**
 * Main screen: four tabs whose fragments are shown in R.id.realtabcontent.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Package-private so that Inicio and Ambiente.abrir can select tabs on it directly.
	 */
	FragmentTabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup has to come before any addTab, because it binds the host to the support fragment
		// manager and to the container that the tabs fill.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		// The tag strings, accents included, are the keys that setCurrentTabByTag matches, so
		// renaming one breaks every caller that opens that tab by name.
		tabHost.addTab(tabHost.newTabSpec("Jogos").setIndicator("Jogos"), Tab1Fragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("Classificação").setIndicator("Classificação"), Tab2Fragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("Artilharia").setIndicator("Artilharia"), Tab3Fragment.class, null);
		tabHost.addTab(tabHost.newTabSpec("Mais").setIndicator("Mais"), MaisActivity.class, null);
	}
}
