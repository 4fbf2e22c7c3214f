/*
 * Tests the standings tab. Each of the three tables comes from its own file: piratini, farroupilha
 * and geral. The piratini table shows when the tab opens, and the buttons switch to the other two.
 * The club sigla ends up in the escudo column of the stored rows. Separate tests pin down the
 * farroupilha ordering and check that a body without a Classificacao array brings up the
 * processing-error dialog.
 */
package br.com.evlebex.campeonatocarioca2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.evlebex.campeonatocarioca2013.DB.DAOGeral;
import br.com.evlebex.campeonatocarioca2013.DB.DAOPiratini;

import java.util.Arrays;

import org.junit.Test;

public class ClassificacaoTest extends Ambiente {

	/** A row of the API's standings: points, games, wins, draws, losses, goals for and against. */
	static String linha(int codigo, String sigla, int pg, int v, int e, int d, int gp, int gc, int posicao, String grupo) {
		// saldogols and jogos are derived here as gp - gc and v + e + d, so every row is
		// consistent. For example, 2 wins, 0 draws, 0 losses, 5 goals for and 1 against give jogos
		// 2 and saldo 4.
		return "{\"codigo\":" + codigo + ",\"pontosganhos\":" + pg + ",\"nrvitorias\":" + v + ",\"saldogols\":" + (gp - gc)
				+ ",\"nrgolsmarcados\":" + gp + ",\"jogos\":" + (v + e + d) + ",\"empates\":" + e + ",\"derrotas\":" + d
				+ ",\"nrgolscontra\":" + gc + ",\"posicao\":" + posicao + ",\"grupo\":\"" + grupo + "\",\"clube\":{\"sigla\":\""
				+ sigla + "\"}}";
	}

	static String tabela(String... linhas) {
		return "{\"Classificacao\":[" + String.join(",", linhas) + "]}";
	}

	@Test
	public void cadaBotaoMostraASuaTabela() throws Exception {
		escrever("piratini", tabela(linha(1, "FLA", 3, 1, 0, 0, 2, 0, 1, "A")));
		escrever("farroupilha", tabela(linha(1, "VAS", 1, 0, 1, 0, 1, 1, 1, "A"), linha(2, "BOT", 0, 0, 0, 1, 0, 2, 2, "A")));
		escrever("geral", tabela(linha(1, "FLU", 6, 2, 0, 0, 5, 1, 1, "B")));
		MainActivity activity = abrir("Classificação");

		// A row reads position, points, games, wins, draws, losses, goals for, goals against and
		// balance. Here FLA has 3 points from 1 game and 1 win, 2 for, 0 against, and a balance of
		// 2.
		assertEquals(Arrays.asList("1º 3 1 1 0 0 2 0 2"), linhas(lista(activity)));
		clicar(activity, R.id.btnFarroupilhaClassificacao);
		assertEquals(Arrays.asList("1º 1 1 0 1 0 1 1 0", "2º 0 1 0 0 1 0 2 -2"), linhas(lista(activity)));
		clicar(activity, R.id.btnFinalClassificacao);
		assertEquals(Arrays.asList("1º 6 2 2 0 0 5 1 4"), linhas(lista(activity)));

		// Reading the DAOs after the clicks shows that the tables were also stored, with the sigla
		// in the escudo column.
		DAOPiratini daoPiratini = new DAOPiratini(activity);
		daoPiratini.openReadable();
		assertEquals("FLA", daoPiratini.getAllClassificacoes().get(0).getEscudo());
		DAOGeral daoGeral = new DAOGeral(activity);
		daoGeral.openReadable();
		assertEquals("FLU", daoGeral.getAllClassificacoes().get(0).getEscudo());
	}

	@Test
	public void farroupilhaOrdenaPorPontosVitoriasEmpatesDerrotasESaldo() throws Exception {
		// At 10 points the ties break in order. 4 wins beats 3. Among 3 wins, 2 draws beats 1.
		// With 3 wins and 1 draw, no loss beats 1 loss, and then a balance of 2 beats -5. Rows
		// from groups A and B are mixed into one list.
		escrever("farroupilha", tabela(
				linha(1, "FLA", 10, 3, 1, 1, 5, 5, 1, "A"),
				linha(2, "VAS", 10, 3, 1, 0, 1, 6, 2, "A"),
				linha(3, "BOT", 10, 3, 1, 0, 4, 2, 3, "A"),
				linha(4, "FLU", 10, 3, 2, 0, 1, 1, 4, "A"),
				linha(5, "FLA", 10, 4, 0, 0, 1, 1, 5, "B"),
				linha(6, "VAS", 12, 4, 0, 0, 1, 1, 6, "B")));
		MainActivity activity = abrir("Classificação");
		clicar(activity, R.id.btnFarroupilhaClassificacao);

		// The leading ordinal is the rank after sorting, not the posicao that was sent: the
		// 12-point row arrives with posicao 6 but shows as 1º.
		assertEquals(Arrays.asList(
				"1º 12 4 4 0 0 1 1 0",
				"2º 10 4 4 0 0 1 1 0",
				"3º 10 5 3 2 0 1 1 0",
				"4º 10 4 3 1 0 4 2 2",
				"5º 10 4 3 1 0 1 6 -5",
				"6º 10 5 3 1 1 5 5 0"), linhas(lista(activity)));
	}

	@Test
	public void erroMostraDialogo() throws Exception {
		escrever("piratini", "{\"outra\":[]}");
		abrir("Classificação");
		// The body is valid JSON but lacks the Classificacao key, and that alone is enough to
		// bring up the error dialog.
		assertTrue(mensagemDialogo().startsWith("Ocorreu um erro ao processar os dados do servidor"));
	}
}
