/*
 * Exercises the DAO layer directly, on the database that Ambiente resets before each test. The
 * tests write clubs, turnos, rounds, games and scorers and read them back. They check that a game
 * saved without a score keeps null goals rather than 0, and that a lookup by a missing code
 * returns null. They also check that the group query on the standings tables returns only that
 * group, ordered by position. Each DAO is opened before use, and the per-round game cursor also
 * carries the home and away clubs' names and siglas, which come from the clubs stored earlier.
 */
package br.com.evlebex.campeonatocarioca2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import br.com.evlebex.campeonatocarioca2013.DB.DAOArtilharia;
import br.com.evlebex.campeonatocarioca2013.DB.DAOClube;
import br.com.evlebex.campeonatocarioca2013.DB.DAOFarroupilha;
import br.com.evlebex.campeonatocarioca2013.DB.DAOGeral;
import br.com.evlebex.campeonatocarioca2013.DB.DAOJogo;
import br.com.evlebex.campeonatocarioca2013.DB.DAOPiratini;
import br.com.evlebex.campeonatocarioca2013.DB.DAORodada;
import br.com.evlebex.campeonatocarioca2013.DB.DAOTurno;
import br.com.evlebex.campeonatocarioca2013.Model.Artilharia;
import br.com.evlebex.campeonatocarioca2013.Model.Classificacao;
import br.com.evlebex.campeonatocarioca2013.Model.Clube;
import br.com.evlebex.campeonatocarioca2013.Model.Jogo;
import br.com.evlebex.campeonatocarioca2013.Model.Rodada;
import br.com.evlebex.campeonatocarioca2013.Model.Turno;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DadosTest extends Ambiente {

	/**
	 * The Robolectric application context; every DAO in these tests is built on it.
	 */
	Context context = RuntimeEnvironment.getApplication();

	/**
	 * Name is Clube followed by the sigla, escudo is the lowercase sigla plus .png, and the group
	 * is A. For example, (2, VAS) gives Clube VAS and vas.png.
	 */
	static Clube novoClube(int codigo, String sigla) {
		Clube clube = new Clube();
		clube.setCodigo(codigo);
		clube.setNome("Clube " + sigla);
		clube.setEscudo(sigla.toLowerCase() + ".png");
		clube.setSigla(sigla);
		clube.setGrupo("A");
		return clube;
	}

	/**
	 * The date is shifted by the code in milliseconds, so each game has its own instant; for
	 * example, codigo 1 gives 1360000800001. Every game is club 1 against club 2, in round 7 of
	 * turno 1.
	 */
	static Jogo novoJogo(int codigo, Integer golsMandante, Integer golsVisitante) {
		Jogo jogo = new Jogo();
		jogo.setCodigo(codigo);
		jogo.setData(new Date(1360000800000L + codigo));
		jogo.setGolsMandante(golsMandante);
		jogo.setGolsVisitante(golsVisitante);
		jogo.setCodMandante(1);
		jogo.setCodVisitante(2);
		jogo.setCodRodada(7);
		jogo.setCodTurno(1);
		return jogo;
	}

	/**
	 * Only code, position, group and escudo are set, so every other int field stays 0.
	 */
	static Classificacao novaClassificacao(int codigo, int posicao, String grupo) {
		Classificacao classificacao = new Classificacao();
		classificacao.setCodigo(codigo);
		classificacao.setPosicao(posicao);
		classificacao.setGrupo(grupo);
		classificacao.setEscudo("FLA");
		return classificacao;
	}

	/**
	 * Returns the cursor for round 7, the round every novoJogo uses, already moved to its first
	 * row. The caller has to close it.
	 */
	static Cursor jogosDaRodada(DAOJogo daoJogo) {
		Cursor c = daoJogo.getAllJogosCursor(7);
		c.moveToFirst();
		return c;
	}

	@Test
	public void gravaELeClubesRodadasJogosEArtilharia() {
		DAOClube daoClube = new DAOClube(context);
		daoClube.open();
		// insertClubes takes a list and insertClube takes a single club, and both rows count
		// toward the total of 2.
		daoClube.insertClubes(new ArrayList<Clube>(Arrays.asList(novoClube(1, "FLA"))));
		daoClube.insertClube(novoClube(2, "VAS"));
		assertEquals(2, daoClube.getAllClubes().size());
		assertEquals("VAS", daoClube.getClubeWithCodigo(2).getSigla());

		DAOTurno daoTurno = new DAOTurno(context);
		daoTurno.open();
		Turno turno = new Turno();
		turno.setCodigo(1);
		turno.setDescricao("UNICO");
		daoTurno.insertTurnos(new ArrayList<Turno>(Arrays.asList(turno)));
		assertEquals("UNICO", daoTurno.getAllTurnos().get(0).getDescricao());

		DAORodada daoRodada = new DAORodada(context);
		daoRodada.open();
		Rodada rodada = new Rodada();
		rodada.setCodigo(7);
		rodada.setDataInicio(new Date(1359676800000L));
		rodada.setDataFim(new Date(1360018800000L));
		rodada.setDescricao("1ª Rodada");
		rodada.setEstagio("-");
		rodada.setTipo("CARIOCA");
		rodada.setCodTurno(1);
		daoRodada.insertRodadas(new ArrayList<Rodada>(Arrays.asList(rodada)));
		// Reading by turno returns the end date with its exact milliseconds.
		assertEquals(1360018800000L, daoRodada.getAllPorTurno(1).get(0).getDataFim().getTime());

		DAOJogo daoJogo = new DAOJogo(context);
		daoJogo.open();
		daoJogo.insertJogos(new ArrayList<Jogo>(Arrays.asList(novoJogo(1, 2, 1))));
		// The 1 ms offset from novoJogo survives the round trip, so stored dates keep millisecond
		// precision.
		assertEquals(1360000800001L, daoJogo.getAllJogos().get(0).getData().getTime());
		Cursor c = jogosDaRodada(daoJogo);
		// Club 1 was stored as Clube FLA and club 2 with sigla VAS, and the cursor reports these
		// as the home name and the away sigla.
		assertEquals("Clube FLA", c.getString(c.getColumnIndex("NOMEMANDANTE")));
		assertEquals("VAS", c.getString(c.getColumnIndex("SIGLAVISITANTE")));
		assertEquals(2, c.getInt(c.getColumnIndex("GOLSMANDANTE")));
		c.close();

		DAOArtilharia daoArtilharia = new DAOArtilharia(context);
		daoArtilharia.open();
		Artilharia artilharia = new Artilharia();
		artilharia.setCodigo(1);
		artilharia.setNome("Hernane");
		artilharia.setEscudo("fla");
		artilharia.setGols(3);
		daoArtilharia.insertArtilharia(new ArrayList<Artilharia>(Arrays.asList(artilharia)));
		// Scorers are read back through a method named getAllClassificacoes.
		assertEquals("Hernane", daoArtilharia.getAllClassificacoes().get(0).getNome());
		assertEquals(1, daoArtilharia.getCursorForAllArtilharia().getCount());

		// The deletes empty both tables, which is confirmed through the same list readers.
		daoJogo.deleteAllJogos();
		daoArtilharia.deleteAllArtilharias();
		assertEquals(0, daoJogo.getAllJogos().size());
		assertEquals(0, daoArtilharia.getAllClassificacoes().size());
	}

	@Test
	public void jogoSemPlacarFicaNulo() {
		DAOClube daoClube = new DAOClube(context);
		daoClube.open();
		daoClube.insertClubes(new ArrayList<Clube>(Arrays.asList(novoClube(1, "FLA"), novoClube(2, "VAS"))));
		DAOJogo daoJogo = new DAOJogo(context);
		daoJogo.open();

		// Null goals go in through both insertJogo and insertJogos, and a 0-0 game through
		// insertJogo, to show that the database stores 0 and null differently.
		daoJogo.insertJogo(novoJogo(1, null, null));
		daoJogo.insertJogos(new ArrayList<Jogo>(Arrays.asList(novoJogo(2, null, null))));
		daoJogo.insertJogo(novoJogo(3, 0, 0));

		Cursor c = jogosDaRodada(daoJogo);
		// Games 1 and 2 come first, with SQL NULL goals. The loop's moveToNext leaves the cursor
		// on game 3.
		for (int i = 0; i < 2; i++, c.moveToNext()) {
			assertTrue(c.isNull(c.getColumnIndex("GOLSMANDANTE")));
			assertTrue(c.isNull(c.getColumnIndex("GOLSVISITANTE")));
		}
		// Game 3 stored 0, which reads back as the string 0 rather than as null.
		assertEquals("0", c.getString(c.getColumnIndex("GOLSMANDANTE")));
		c.close();

		// getAllJogos maps NULL back to a null Integer and 0 to an Integer of 0.
		ArrayList<Jogo> jogos = daoJogo.getAllJogos();
		assertNull(jogos.get(0).getGolsMandante());
		assertNull(jogos.get(1).getGolsVisitante());
		assertEquals(0, jogos.get(2).getGolsMandante().intValue());
	}

	@Test
	public void buscaPorCodigoQueNaoExisteDaNull() {
		DAOClube daoClube = new DAOClube(context);
		daoClube.open();
		daoClube.insertClube(novoClube(1, "FLA"));
		// A code that was never stored gives null.
		assertNull(daoClube.getClubeWithCodigo(99));

		DAOPiratini daoPiratini = new DAOPiratini(context);
		daoPiratini.open();
		daoPiratini.insertClassificacao(novaClassificacao(1, 1, "A"));
		assertEquals(1, daoPiratini.getClassificacaoWithCodigo(1).getPosicao());
		assertNull(daoPiratini.getClassificacaoWithCodigo(99));

		// The farroupilha and geral tables are separate from piratini, so the code 1 written to
		// piratini is not found in them.
		DAOFarroupilha daoFarroupilha = new DAOFarroupilha(context);
		daoFarroupilha.open();
		assertNull(daoFarroupilha.getClassificacaoWithCodigo(1));
		DAOGeral daoGeral = new DAOGeral(context);
		daoGeral.open();
		assertNull(daoGeral.getClassificacaoWithCodigo(1));
	}

	@Test
	public void consultaPorGrupoTrazSoOGrupoPorPosicao() {
		DAOPiratini daoPiratini = new DAOPiratini(context);
		daoPiratini.open();
		DAOFarroupilha daoFarroupilha = new DAOFarroupilha(context);
		daoFarroupilha.open();
		// Group A holds code 1 at position 2 and code 3 at position 1, while code 2 is in group B.
		ArrayList<Classificacao> linhas = new ArrayList<Classificacao>(Arrays.asList(
				novaClassificacao(1, 2, "A"), novaClassificacao(2, 1, "B"), novaClassificacao(3, 1, "A")));
		daoPiratini.insertClassificacoes(linhas);
		daoFarroupilha.insertClassificacoes(linhas);

		// Both tables hold the same rows, so both queries must give code 3 and then code 1: group
		// B is left out and position decides the order.
		for (Cursor c : new Cursor[] { daoPiratini.getCursorForAllClassificacaoComGrupo("A"),
				daoFarroupilha.getCursorForAllClassificacaoComGrupo("A") }) {
			assertEquals(2, c.getCount());
			c.moveToFirst();
			// The row's code comes back under the _id column.
			assertEquals(3, c.getInt(c.getColumnIndex("_id")));
			c.moveToNext();
			assertEquals(1, c.getInt(c.getColumnIndex("_id")));
			c.close();
		}
	}
}
