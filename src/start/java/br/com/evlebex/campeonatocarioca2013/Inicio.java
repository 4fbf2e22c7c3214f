/*
 * Drives a full launch of the app under Robolectric. It starts a local score server, points the
 * API at it, and sends every AsyncTask through a single background thread while counting how many
 * are pending. It then walks the four tabs. For each tab it waits for both the downloads and the
 * main looper to settle, prints the round description on Jogos, prints the text of each list row,
 * reports and dismisses any dialog still showing, and renders the window to a PNG. Ambiente reuses
 * encontrarLista and linhas.
 */
package br.com.evlebex.campeonatocarioca2013;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import br.com.evlebex.campeonatocarioca2013.API.FutebasCallMethods;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import placar.ServidorPlacar;

/**
 * Starts the app under Robolectric against the replacement API server, with the data folder of
 * -Ddados (stubs/dados by default), then prints what each tab's list shows and saves each screen
 * as target/<tab>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Inicio {

	/**
	 * Counts tasks that are queued but not finished. It is incremented before the task is queued,
	 * so esperar never sees zero while a task is still waiting to start.
	 */
	static final AtomicInteger pendentes = new AtomicInteger();
	/**
	 * A single thread, so downloads run one at a time in the order they were submitted.
	 */
	static final ExecutorService fila = Executors.newSingleThreadExecutor();

	@Test
	public void iniciar() throws Exception {
		// Robolectric's clock starts at the epoch; the app picks the round of today by it.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// Without the dados system property, the data folder defaults to stubs/dados.
		ServidorPlacar servidor = new ServidorPlacar(new File(System.getProperty("dados", "stubs/dados")));
		// Set before the activity is built, so that any request the app makes goes to this server.
		FutebasCallMethods.enderecoApi = servidor.getEnderecoApi();
		// The downloads run one after another on a thread of their own, as AsyncTask.execute does,
		// counted so that the run knows when they have landed.
		ShadowPausedAsyncTask.overrideExecutor(tarefa -> {
			pendentes.incrementAndGet();
			fila.execute(() -> {
				try {
					tarefa.run();
				} finally {
					// The decrement sits in finally so that it also happens when the task throws;
					// otherwise the count would stay above zero and esperar would wait out its
					// full 30 seconds.
					pendentes.decrementAndGet();
				}
			});
		});

		// setup drives the activity through create, start and resume, so the tab host and its
		// first tab exist once this returns.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (String aba : new String[] { "Jogos", "Classificação", "Artilharia", "Mais" }) {
			activity.tabHost.setCurrentTabByTag(aba);
			esperar();

			System.out.println("== " + aba);
			if (aba.equals("Jogos"))
				System.out.println(((TextView) activity.findViewById(R.id.txtRodadaDesc)).getText());
			for (String linha : linhas(encontrarLista(activity.findViewById(R.id.realtabcontent))))
				System.out.println(linha);

			// Only the most recent dialog is checked. Dismissing it means it is not reported again
			// on the next tab, because isShowing then returns false.
			AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
			if (dialogo != null && dialogo.isShowing()) {
				System.out.println("Diálogo: " + shadowOf(dialogo).getMessage());
				dialogo.dismiss();
			}

			View tela = activity.getWindow().getDecorView();
			// Width and height come from the decor view after layout. The NATIVE graphics mode is
			// what makes draw produce real pixels in the bitmap.
			Bitmap bitmap = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
			tela.draw(new Canvas(bitmap));
			// The path is relative to the working directory and named by the tab tag, for example
			// target/Jogos.png.
			File png = new File("target", aba + ".png");
			FileOutputStream out = new FileOutputStream(png);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("(" + png + ")");
		}
		servidor.parar();
	}

	/**
	 * Repeatedly drains the main looper and sleeps 20 ms, until no counted task remains and the
	 * looper is idle, or until 30 seconds pass. Hitting the limit ends the wait without failing.
	 */
	static void esperar() throws InterruptedException {
		long limite = System.currentTimeMillis() + 30000;
		do {
			// Idling first lets results posted by finished tasks run on the main thread, and those
			// may queue further downloads that the loop then waits for.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while ((pendentes.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle())
				&& System.currentTimeMillis() < limite);
	}

	/**
	 * Depth-first search in child order. It returns the first ListView at or below view, or null
	 * when there is none.
	 */
	static ListView encontrarLista(View view) {
		if (view instanceof ListView)
			return (ListView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView lista = encontrarLista(((ViewGroup) view).getChildAt(i));
				if (lista != null)
					return lista;
			}
		return null;
	}

	/** The text of each row that the list shows. */
	static List<String> linhas(ListView lista) {
		List<String> linhas = new ArrayList<String>();
		for (int i = 0; i < lista.getAdapter().getCount(); i++)
			linhas.add(textos(lista.getAdapter().getView(i, null, lista)).trim());
		return linhas;
	}

	/**
	 * Joins the text of every TextView below view in depth-first order, each followed by one
	 * space. For example, a row holding 1º, Romário and 5 gives "1º Romário 5 ".
	 */
	static String textos(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText() + " ";
		// A view that is neither a TextView nor a ViewGroup contributes an empty string.
		String texto = "";
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texto += textos(((ViewGroup) view).getChildAt(i));
		return texto;
	}
}
