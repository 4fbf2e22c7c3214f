/*
 * Tests FutebasCallMethods by subclassing it anonymously and recording what its callbacks receive.
 * Downloads run against Ambiente's score server, synchronously unless a test installs its own
 * executor. The tests cover parsing a club list, the null handed over when the server has no file,
 * an empty list, and a single instance used for several calls in a row, including one that fails,
 * with each call delivering its own result.
 */
package br.com.evlebex.campeonatocarioca2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.evlebex.campeonatocarioca2013.API.FutebasCallMethods;
import br.com.evlebex.campeonatocarioca2013.Model.Artilharia;
import br.com.evlebex.campeonatocarioca2013.Model.Classificacao;
import br.com.evlebex.campeonatocarioca2013.Model.Clube;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class FutebasCallMethodsTest extends Ambiente {

	/** What getClubesSucceced was handed, one entry per call. */
	static List<ArrayList<Clube>> baixarClubes() {
		// Records every argument the callback receives, null included, so the list size shows how
		// many times the callback ran.
		final List<ArrayList<Clube>> entregues = new ArrayList<ArrayList<Clube>>();
		new FutebasCallMethods() {
			@Override
			public void getClubesSucceced(ArrayList<Clube> clubes) {
				entregues.add(clubes);
			}
		}.getClubes();
		// Idles the main looper so that a result posted back from the download reaches the
		// callback before the list is returned.
		esperar();
		return entregues;
	}

	@Test
	public void getClubesLeOsClubes() throws Exception {
		escrever("clubes", "{\"Clubes\":[" + clube("FLA") + "," + clube("BOT") + "]}");

		List<ArrayList<Clube>> entregues = baixarClubes();

		assertEquals(1, entregues.size());
		ArrayList<Clube> clubes = entregues.get(0);
		assertEquals(2, clubes.size());
		// clube gives BOT code 3, its index in SIGLAS plus one.
		assertEquals(3, clubes.get(1).getCodigo());
		assertEquals("Botafogo", clubes.get(1).getNome());
		assertEquals("bot.png", clubes.get(1).getEscudo());
		assertEquals("BOT", clubes.get(1).getSigla());
		assertEquals("A", clubes.get(1).getGrupo());
	}

	@Test
	public void respostaDiferenteDe200EntregaNull() {
		// No clubes file is written, yet the callback still runs once, with null in place of a
		// list.
		List<ArrayList<Clube>> entregues = baixarClubes();
		assertEquals(1, entregues.size());
		assertNull(entregues.get(0));
	}

	@Test
	public void listaDeClubesVaziaEntregaListaVazia() throws Exception {
		escrever("clubes", "{\"Clubes\":[]}");
		// The download runs on a thread of its own, so that a parse that never ends fails the test
		// instead of hanging it.
		ExecutorService fila = Executors.newSingleThreadExecutor(tarefa -> {
			Thread thread = new Thread(tarefa);
			thread.setDaemon(true);
			return thread;
		});
		ShadowPausedAsyncTask.overrideExecutor(fila);

		List<ArrayList<Clube>> entregues = baixarClubes();
		// shutdown lets the queued download finish. awaitTermination then allows it 10 seconds,
		// and a false result fails the assertion.
		fila.shutdown();
		assertTrue(fila.awaitTermination(10, TimeUnit.SECONDS));
		// The result is posted to the main looper from the other thread, so idling once more after
		// termination delivers it.
		esperar();

		assertEquals(1, entregues.size());
		// An empty Clubes array produces an empty list, not null.
		assertEquals(0, entregues.get(0).size());
	}

	@Test
	public void cadaChamadaDaMesmaInstanciaTemOSeuResultado() throws Exception {
		final List<String> entregues = new ArrayList<String>();
		FutebasCallMethods chamadas = new FutebasCallMethods() {
			@Override
			public void getPiratiniSucceed(ArrayList<Classificacao> classificacoes) {
				entregues.add("piratini " + classificacoes.size());
			}

			@Override
			public void getArtilhariaSucceed(ArrayList<Artilharia> artilharias) {
				entregues.add("artilharia " + artilharias.size());
			}

			@Override
			public void errorOccurred(String errorMessage) {
				entregues.add("erro");
			}
		};
		// The first call gets a body that is not JSON, so it must end in errorOccurred.
		escrever("piratini", "não é json");
		chamadas.getPiratini();
		esperar();
		escrever("piratini", ClassificacaoTest.tabela(ClassificacaoTest.linha(1, "FLA", 3, 1, 0, 0, 2, 0, 1, "A")));
		escrever("artilharia", "{\"Artilharia\":[" + ArtilhariaTest.artilheiro(1, "Zico", "fla.png", 1, 1, 3) + "]}");
		// After the error, two different calls on the same instance must each deliver only their
		// own list.
		chamadas.getPiratini();
		chamadas.getArtilharia();
		esperar();

		// The order is fixed because Ambiente makes downloads run synchronously on the calling
		// thread.
		assertEquals(Arrays.asList("erro", "piratini 1", "artilharia 1"), entregues);
	}
}
