package br.com.evlebex.campeonatocarioca2013;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainActivityTest extends Ambiente {

	@Test
	public void cadaAbaMostraOSeuFragmento() {
		String[] abas = { "Jogos", "Classificação", "Artilharia", "Mais" };
		Class<?>[] fragmentos = { Tab1Fragment.class, Tab2Fragment.class, Tab3Fragment.class, MaisActivity.class };
		MainActivity activity = abrir("Jogos");
		for (int i = 0; i < abas.length; i++) {
			activity.tabHost.setCurrentTabByTag(abas[i]);
			esperar();
			assertEquals(fragmentos[i], activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getClass());
		}
	}
}
