/*
 * Taps each row of the Mais list and checks the Intent it starts. Two rows open local HTML pages
 * in WebviewActivity, one opens this app's store page, and two carry a send Intent inside an
 * extra. A last test turns on activity resolution so that, with no store to handle it, the rate
 * row starts nothing and shows a dialog instead.
 */
package br.com.evlebex.campeonatocarioca2013;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MaisTest extends Ambiente {

	static Intent tocar(MainActivity activity, int posicao) {
		ListView lista = lista(activity);
		lista.performItemClick(linha(lista, posicao), posicao, 0);
		// Returns null when the tap started no activity, which the store test relies on.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void confirmarPagina(Intent intent, String arquivo) throws Exception {
		assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
		WebviewActivity pagina = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
		WebView webView = (WebView) pagina.findViewById(R.id.webViewSobre);
		// The page must load from the app's assets folder through a file URL.
		assertEquals("file:///android_asset/" + arquivo, shadowOf(webView).getLastLoadedUrl());
		// Opening the asset throws IOException if the file is absent, so this proves the page
		// exists and not only that its URL was requested.
		pagina.getAssets().open(arquivo).close();
	}

	@Test
	public void cadaLinhaAbreOSeuDestino() throws Exception {
		MainActivity activity = abrir("Mais");

		confirmarPagina(tocar(activity, 0), "sobreApp.html");

		Intent avaliar = tocar(activity, 1);
		assertEquals(Intent.ACTION_VIEW, avaliar.getAction());
		assertEquals("market://details?id=br.com.evlebex.campeonatocarioca2013", avaliar.getDataString());

		Intent indicar = tocar(activity, 2);
		assertEquals(Intent.ACTION_CHOOSER, indicar.getAction());
		Intent envio = indicar.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("Contato app Carioca 2013", envio.getStringExtra(Intent.EXTRA_SUBJECT));

		Intent contato = tocar(activity, 3);
		Intent email = contato.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] { "contato@empresa.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

		confirmarPagina(tocar(activity, 4), "sobreEvleBex.html");
	}

	@Test
	public void avaliarSemLojaMostraAviso() {
		MainActivity activity = abrir("Mais");
		// With checkActivities on, Robolectric throws ActivityNotFoundException for an Intent that
		// no installed activity can handle, as with the market: link here.
		shadowOf(activity.getApplication()).checkActivities(true);

		assertNull(tocar(activity, 1));
		assertEquals("Não foi possível abrir a loja de aplicativos.", mensagemDialogo());
	}
}
