/*
 * Opens a game's detail screen from the Jogos list and checks the teams, the score and the away
 * crest it shows, then what its share button publishes. abrirJogo follows the real click path: it
 * taps a row, takes the Intent that MainActivity started and builds JogoDetailActivity from that
 * Intent, so the detail gets exactly the extras the list sends. Publishing is seen through the
 * log, and one test cuts the connection to show that sharing then stops at a dialog.
 */
package br.com.evlebex.campeonatocarioca2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class JogoDetailTest extends Ambiente {

	/** Touches a game of the Jogos list and opens the detail that it starts. */
	JogoDetailActivity abrirJogo(int posicao) throws Exception {
		escreverJogos();
		MainActivity activity = abrir("Jogos");
		ListView lista = lista(activity);
		// Passing the adapter's own item id matches what a real tap hands to the list's click
		// listener.
		lista.performItemClick(linha(lista, posicao), posicao, lista.getAdapter().getItemId(posicao));
		// getNextStartedActivity yields null if the click started nothing, and the assertion below
		// would then fail with a NullPointerException on getComponent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(JogoDetailActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(JogoDetailActivity.class, intent).setup().get();
	}

	static String texto(JogoDetailActivity detalhe, int id) {
		return ((TextView) detalhe.findViewById(id)).getText().toString();
	}

	/**
	 * Facebook.dialog logs one "key=value" line per parameter under the tag Facebook, so a shared
	 * caption shows up here as "caption=..." and the list is empty when nothing was shared.
	 */
	static List<String> publicado() {
		List<String> linhas = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Facebook"))
			linhas.add(item.msg);
		return linhas;
	}

	@Test
	public void mostraOJogoECompartilhaOResultado() throws Exception {
		JogoDetailActivity detalhe = abrirJogo(0);

		assertEquals("Flamengo", texto(detalhe, R.id.nomeMandante));
		assertEquals("Vasco", texto(detalhe, R.id.nomeVisitante));
		assertEquals("2", texto(detalhe, R.id.golsMandante));
		assertEquals("1", texto(detalhe, R.id.golsVisitante));
		ImageView escudo = (ImageView) detalhe.findViewById(R.id.escudoVisitante);
		assertEquals(R.drawable.vas, shadowOf(escudo.getDrawable()).getCreatedFromResId());

		detalhe.findViewById(R.id.compartilharButton).performClick();
		assertTrue(publicado().contains("caption=Flamengo 2x1 Vasco"));
	}

	@Test
	public void jogoSemPlacarCompartilhaAData() throws Exception {
		JogoDetailActivity detalhe = abrirJogo(1);
		detalhe.findViewById(R.id.compartilharButton).performClick();
		// A game with no score shares who plays and when, instead of a result.
		assertTrue(publicado().contains("caption=Jogo do Botafogo vs. Fluminense 04/02/2013 às 18:00"));
	}

	@Test
	public void semConexaoPedeUmaConexao() throws Exception {
		JogoDetailActivity detalhe = abrirJogo(0);
		semInternet();
		detalhe.findViewById(R.id.compartilharButton).performClick();
		assertTrue(mensagemDialogo().startsWith("Você precisa de uma conexão ativa de internet"));
		// The empty log shows that the dialog came instead of a share, not alongside one.
		assertTrue(publicado().isEmpty());
	}
}
