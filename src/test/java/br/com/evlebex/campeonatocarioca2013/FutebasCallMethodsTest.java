package br.com.evlebex.campeonatocarioca2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.evlebex.campeonatocarioca2013.API.FutebasCallMethods;
import br.com.evlebex.campeonatocarioca2013.Model.Clube;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FutebasCallMethodsTest extends Ambiente {

	/** What getClubesSucceced was handed, one entry per call. */
	static List<ArrayList<Clube>> baixarClubes() {
		final List<ArrayList<Clube>> entregues = new ArrayList<ArrayList<Clube>>();
		new FutebasCallMethods() {
			@Override
			public void getClubesSucceced(ArrayList<Clube> clubes) {
				entregues.add(clubes);
			}
		}.getClubes();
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
		assertEquals(3, clubes.get(1).getCodigo());
		assertEquals("Botafogo", clubes.get(1).getNome());
		assertEquals("bot.png", clubes.get(1).getEscudo());
		assertEquals("BOT", clubes.get(1).getSigla());
		assertEquals("A", clubes.get(1).getGrupo());
	}

	@Test
	public void respostaDiferenteDe200EntregaNull() {
		List<ArrayList<Clube>> entregues = baixarClubes();
		assertEquals(1, entregues.size());
		assertNull(entregues.get(0));
	}
}
