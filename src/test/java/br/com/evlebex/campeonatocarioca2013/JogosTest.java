/*
 * Checks the Jogos tab against data served over HTTP. It covers the round title and rows, the
 * error dialogs for an unreachable server, a non-JSON body and a missing connection, the phase and
 * round buttons, the choice of today's round on first load, and refreshing by pulling the list
 * down. Each test writes its data before opening the tab, and rows are compared as plain text
 * through linhas.
 */
package br.com.evlebex.campeonatocarioca2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;

public class JogosTest extends Ambiente {

	static String rodadaMostrada(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.txtRodadaDesc)).getText().toString();
	}

	@Test
	public void downloadMostraOsJogosDaRodada() throws Exception {
		escreverJogos();
		MainActivity activity = abrir("Jogos");

		assertEquals("1ª Rodada", rodadaMostrada(activity));
		ListView lista = lista(activity);
		// A game without a score leaves its goal slots empty, so "BOT  x  FLU" keeps two spaces on
		// each side of the x.
		assertEquals(Arrays.asList("FLA 2 x 1 VAS 03/02/2013 16:00", "BOT  x  FLU 04/02/2013 18:00"), linhas(lista));
		ImageView escudo = (ImageView) linha(lista, 0).findViewById(R.id.imgMandante);
		assertEquals(R.drawable.fla, shadowOf(escudo.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void mostraOsJogosGuardadosEErroQuandoOServidorNaoResponde() throws Exception {
		escreverJogos();
		abrir("Jogos");
		// The first opening has loaded both games. With the server stopped, the second opening
		// cannot download, yet its list must still hold those two games.
		servidor.parar();

		MainActivity activity = abrir("Jogos");

		assertEquals(2, lista(activity).getAdapter().getCount());
		assertTrue(mensagemDialogo().startsWith("Não foi possível obter os dados do servidor"));
	}

	@Test
	public void respostaQueNaoEJsonMostraErro() throws Exception {
		escrever("jogos", "<html>manutenção</html>");
		abrir("Jogos");
		assertTrue(mensagemDialogo().startsWith("Ocorreu um erro ao processar os dados do servidor"));
	}

	@Test
	public void semConexaoMostraAviso() throws Exception {
		semInternet();
		abrir("Jogos");
		assertTrue(mensagemDialogo().startsWith("Você não possui uma conexão ativa de Internet"));
	}

	@Test
	public void botoesDeFaseERodadasCircularesCarregamAsRodadasDaFase() throws Exception {
		escreverJogos();
		MainActivity activity = abrir("Jogos");

		// Rounds wrap: going back from the first round lands on the last one, 3ª, and going
		// forward from there returns to 1ª.
		clicar(activity, R.id.btnRodadaAnt);
		assertEquals("3ª Rodada", rodadaMostrada(activity));
		assertEquals(Arrays.asList("FLU 2 x 2 FLA 16/02/2013 16:00"), linhas(lista(activity)));
		clicar(activity, R.id.btnRodadaProx);
		assertEquals("1ª Rodada", rodadaMostrada(activity));
		clicar(activity, R.id.btnRodadaProx);
		assertEquals("2ª Rodada", rodadaMostrada(activity));

		clicar(activity, R.id.btnFarroupilha);
		assertEquals("Rio 1ª Rodada", rodadaMostrada(activity));
		assertEquals(Arrays.asList("FLA 1 x 0 BOT 14/03/2013 16:00"), linhas(lista(activity)));
		// The Farroupilha phase has a single round, so stepping forward wraps onto that same
		// round.
		clicar(activity, R.id.btnRodadaProx);
		assertEquals("Rio 1ª Rodada", rodadaMostrada(activity));

		clicar(activity, R.id.btnFinal);
		assertEquals("Final", rodadaMostrada(activity));
		// Coming back to Piratini shows 2ª Rodada, the round that was on screen before the phase
		// changed.
		clicar(activity, R.id.btnPiratini);
		assertEquals("2ª Rodada", rodadaMostrada(activity));
	}

	@Test
	public void primeiraCargaEscolheARodadaDeHoje() throws Exception {
		// The Robolectric clock is pinned to the instant the dates are built from, so the data and
		// the app agree on what today is.
		long hoje = System.currentTimeMillis();
		SystemClock.setCurrentTimeMillis(hoje);
		escrever("jogos", rodadas(
				rodada(1, hoje - 25 * DIA, hoje - 20 * DIA, "Única", jogo(1, hoje - 21 * DIA, 1, 0, 1, "FLA", "VAS")),
				rodada(2, hoje - 8 * DIA, hoje - 5 * DIA, "Rio 1", jogo(2, hoje - 6 * DIA, 0, 0, 2, "BOT", "FLU")),
				rodada(3, hoje - 1 * DIA, hoje + 3 * DIA, "Rio 2", jogo(3, hoje + DIA, null, null, 2, "VAS", "BOT")),
				rodada(4, hoje + 6 * DIA, hoje + 10 * DIA, "Rio 3", jogo(4, hoje + 7 * DIA, null, null, 2, "FLU", "FLA"))));

		MainActivity activity = abrir("Jogos");

		// Only round 3 spans now, from one day before to three days after. It is chosen over the
		// past round 2 and the upcoming round 4.
		assertEquals("Rio 2", rodadaMostrada(activity));
		assertEquals(1, lista(activity).getAdapter().getCount());
		assertTrue(linhas(lista(activity)).get(0).startsWith("VAS  x  BOT"));
	}

	@Test
	public void puxarAListaBaixaDeNovo() throws Exception {
		escreverJogos();
		MainActivity activity = abrir("Jogos");
		// New data with a 3x3 score is written after the first load, so it can only appear if the
		// pull starts another download.
		escrever("jogos", rodadas(rodada(1, FEVEREIRO, FEVEREIRO + 4 * DIA, "1ª Rodada",
				jogo(1, FEVEREIRO + TARDE, 3, 3, 1, "FLA", "VAS"))));

		ListView lista = lista(activity);
		// A down at y=5 and an up at y=200 make a 195-pixel drag. That meets the 60 dp pull
		// threshold at any density up to 3.25, and the down happens with the list at its top.
		lista.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 5, 0));
		lista.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 50, 200, 0));
		lista.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 50, 200, 0));
		// The check follows esperar so that the refresh has run before the rows are read.
		esperar();

		assertEquals(Arrays.asList("FLA 3 x 3 VAS 01/02/2013 16:00"), linhas(lista(activity)));
	}
}
