/*
 * Drives MainActivity through tab switches and lifecycle changes. Each tab tag must put its own
 * fragment in realtabcontent, and the Classificação and Artilharia lists must show their rows
 * again after a stop and restart. Downloads that finish after the activity is destroyed must not
 * open an error dialog.
 */
package br.com.evlebex.campeonatocarioca2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class MainActivityTest extends Ambiente {

	@Test
	public void cadaAbaMostraOSeuFragmento() {
		String[] abas = { "Jogos", "Classificação", "Artilharia", "Mais" };
		Class<?>[] fragmentos = { Tab1Fragment.class, Tab2Fragment.class, Tab3Fragment.class, MaisActivity.class };
		MainActivity activity = abrir("Jogos");
		for (int i = 0; i < abas.length; i++) {
			// The lookup follows esperar so that the fragment for the new tab is in place when
			// realtabcontent is read.
			activity.tabHost.setCurrentTabByTag(abas[i]);
			esperar();
			assertEquals(fragmentos[i], activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getClass());
		}
	}

	@Test
	public void listasVoltamDepoisDeParar() throws Exception {
		escrever("farroupilha", ClassificacaoTest.tabela(ClassificacaoTest.linha(1, "VAS", 1, 0, 1, 0, 1, 1, 1, "A")));
		escrever("artilharia", "{\"Artilharia\":[" + ArtilhariaTest.artilheiro(1, "Zico", "fla.png", 1, 1, 3) + "]}");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		activity.tabHost.setCurrentTabByTag("Classificação");
		esperar();
		clicar(activity, R.id.btnFarroupilhaClassificacao);
		// A full pause, stop, restart, start and resume cycle, as when the user leaves and comes
		// back; afterwards the list must again show the Farroupilha table picked before.
		controller.pause().stop().restart().start().resume();
		esperar();
		assertEquals(Arrays.asList("1º 1 1 0 1 0 1 1 0"), linhas(lista(activity)));

		activity.tabHost.setCurrentTabByTag("Artilharia");
		esperar();
		controller.pause().stop().restart().start().resume();
		esperar();
		assertEquals(Arrays.asList("1º Zico 3"), linhas(lista(activity)));
	}

	@Test
	public void respostasQueChegamDepoisDeFecharNaoQuebram() throws Exception {
		long hoje = System.currentTimeMillis();
		SystemClock.setCurrentTimeMillis(hoje);
		escrever("jogos", rodadas(
				rodada(1, hoje - 9 * DIA, hoje - 7 * DIA, "Passada", jogo(1, hoje - 8 * DIA, 1, 0, 1, "FLA", "VAS")),
				rodada(2, hoje - DIA, hoje + DIA, "De hoje", jogo(2, hoje, null, null, 1, "BOT", "FLU"))));
		// piratini gets a body that is not JSON, the kind of response that brings up an error
		// dialog in the Jogos tab.
		escrever("piratini", "não é json");
		List<Runnable> downloads = new ArrayList<Runnable>();
		// Tasks handed to AsyncTask are kept in this list instead of being run, so they can be run
		// by hand once the activity is gone.
		ShadowPausedAsyncTask.overrideExecutor(downloads::add);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().tabHost.setCurrentTabByTag("Classificação");
		esperar();

		// The queued downloads run only after destroy, which copies responses arriving after the
		// screen closed; the test expects four queued tasks and no dialog.
		controller.pause().stop().destroy();
		for (Runnable download : downloads)
			download.run();
		esperar();

		assertEquals(4, downloads.size());
		assertNull(mensagemDialogo());
	}
}
