/*
 * Checks the top-scorers tab against JSON served from the test folder. Rows come out ordered by
 * position and then by name, whatever their order in the file, and a body that is not JSON opens
 * no dialog.
 */
package br.com.evlebex.campeonatocarioca2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class ArtilhariaTest extends Ambiente {

	/**
	 * The JSON keys are nomejogador, nomeescudo and numerogols, not the model's field names nome,
	 * escudo and gols.
	 */
	static String artilheiro(int codigo, String nome, String escudo, int posicao, int posicaoArray, int gols) {
		return "{\"codigo\":" + codigo + ",\"nomejogador\":\"" + nome + "\",\"nomeescudo\":\"" + escudo
				+ "\",\"posicao\":" + posicao + ",\"posicaoArray\":" + posicaoArray + ",\"numerogols\":" + gols + "}";
	}

	@Test
	public void mostraOsArtilheirosPorPosicaoENome() throws Exception {
		escrever("artilharia", "{\"Artilharia\":["
				+ artilheiro(1, "Zico", "fla.png", 2, 2, 3) + ","
				+ artilheiro(2, "Adriano", "fla.png", 2, 2, 3) + ","
				+ artilheiro(3, "Romário", "vas.png", 1, 1, 5) + "]}");
		MainActivity activity = abrir("Artilharia");

		// Zico and Adriano share position 2, so the name breaks the tie and Adriano comes before
		// Zico, although Zico was sent first.
		assertEquals(Arrays.asList("1º Romário 5", "2º Adriano 3", "2º Zico 3"), linhas(lista(activity)));
	}

	@Test
	public void erroNaoMostraDialogo() throws Exception {
		escrever("artilharia", "não é json");
		abrir("Artilharia");
		assertNull(mensagemDialogo());
	}
}
