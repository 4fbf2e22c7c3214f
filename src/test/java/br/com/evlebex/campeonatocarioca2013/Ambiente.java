/*
 * Base class that every test extends, giving each test a fresh world. Before each test it sets the
 * default time zone to UTC and clears DB's static databaseHelper field by reflection, so no helper
 * carries over from an earlier test. It also resets Tab1Fragment's first-time flag, makes
 * AsyncTasks run synchronously on the calling thread, and starts a score server on a temporary
 * folder. Tests write JSON into that folder with escrever, build payloads with clube, jogo, rodada
 * and rodadas, open a tab with abrir, and read rows with lista and linhas.
 */
package br.com.evlebex.campeonatocarioca2013;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import br.com.evlebex.campeonatocarioca2013.API.FutebasCallMethods;
import br.com.evlebex.campeonatocarioca2013.DB.DB;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import placar.ServidorPlacar;

/**
 * What the tests share: the replacement API server on a data folder that each test writes, a
 * fresh database, downloads run at once, and helpers that read what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Ambiente {

	/**
	 * Parallel arrays: index i holds a club's sigla and its name, and clube uses i + 1 as the
	 * club's code.
	 */
	static final String[] SIGLAS = { "FLA", "VAS", "BOT", "FLU" };
	static final String[] NOMES = { "Flamengo", "Vasco", "Botafogo", "Fluminense" };
	/**
	 * jogo indexes this array with turno - 1, so turno must be 1, 2 or 3.
	 */
	static final String[] TURNOS = { "UNICO", "Rio", "Finais" };

	/**
	 * JUnit creates a new folder before each test and deletes it afterwards, so files written by
	 * one test never reach another.
	 */
	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();
	ServidorPlacar servidor;

	@Before
	public void prepararAmbiente() throws Exception {
		// UTC makes date formatting and day boundaries independent of the host machine. FEVEREIRO
		// and the times built from it are UTC instants.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		Field helper = DB.class.getDeclaredField("databaseHelper");
		helper.setAccessible(true);
		helper.set(null, null);
		// Reset here because the field is static and would otherwise keep the value left by an
		// earlier test.
		Tab1Fragment.isFirstTime = true;
		// Runnable::run executes each AsyncTask body immediately on the caller, so once esperar
		// drains the main looper, the results have been delivered.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The server reads from the temporary folder. A test that writes no file gets the answer
		// that FutebasCallMethodsTest.respostaDiferenteDe200EntregaNull expects.
		servidor = new ServidorPlacar(pasta.getRoot());
		FutebasCallMethods.enderecoApi = servidor.getEnderecoApi();
	}

	@After
	public void pararServidor() {
		// Runs after every test, failed ones included, so no server is left running.
		servidor.parar();
	}

	/**
	 * Writes nome.json into the served folder in UTF-8, so accented text such as Romário keeps its
	 * bytes.
	 */
	void escrever(String nome, String json) throws Exception {
		Files.write(new File(pasta.getRoot(), nome + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Runs every task that is due on the main looper. Because downloads are synchronous, this
	 * alone is enough for their results to land.
	 */
	static void esperar() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Removes the active network, so a check like ConnectionDetector.isConnectingToInternet sees
	 * null and reports false.
	 */
	static void semInternet() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/**
	 * Creates and resumes a new MainActivity, switches to the tab by its tag, and idles so the
	 * tab's downloads and list are in place before the test reads them.
	 */
	static MainActivity abrir(String aba) {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.tabHost.setCurrentTabByTag(aba);
		esperar();
		return activity;
	}

	static ListView lista(MainActivity activity) {
		return Inicio.encontrarLista(activity.findViewById(R.id.realtabcontent));
	}

	/** The text of each row that the list shows, as the start prints it. */
	static List<String> linhas(ListView lista) {
		return Inicio.linhas(lista);
	}

	/**
	 * Returns the message of the latest AlertDialog that Robolectric recorded, or null when there
	 * is none. It does not check whether that dialog is still showing.
	 */
	static String mensagemDialogo() {
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		return dialogo == null ? null : shadowOf(dialogo).getMessage().toString();
	}

	/**
	 * Idles after the click so that any download the click starts has finished before the test
	 * reads the screen.
	 */
	static void clicar(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		esperar();
	}

	/**
	 * Club JSON whose code is the sigla's index in SIGLAS plus one. For example, BOT gives codigo
	 * 3, nome Botafogo and escudo bot.png, always in group A. A sigla missing from SIGLAS makes
	 * indexOf return -1, and NOMES[-1] then throws.
	 */
	static String clube(String sigla) {
		int i = java.util.Arrays.asList(SIGLAS).indexOf(sigla);
		return "{\"codigo\":" + (i + 1) + ",\"nome\":\"" + NOMES[i] + "\",\"escudo\":\"" + sigla.toLowerCase()
				+ ".png\",\"sigla\":\"" + sigla + "\",\"dsgrupo\":\"A\"}";
	}

	/** A game of the phase turno (1 UNICO, 2 Rio, 3 Finais); null goals for one not played. */
	static String jogo(int codigo, long data, Integer gm, Integer gv, int turno, String mandante, String visitante) {
		// Concatenating the Integer writes a null goal as the literal null in the JSON, which is
		// how an unplayed game is sent.
		return "{\"codigo\":" + codigo + ",\"data\":" + data + ",\"golsMandante\":" + gm + ",\"golsVisitante\":" + gv
				+ ",\"Turno\":{\"codigo\":" + turno + ",\"nome\":\"" + TURNOS[turno - 1] + "\"},\"Mandante\":"
				+ clube(mandante) + ",\"Visitante\":" + clube(visitante) + "}";
	}

	/**
	 * Stage and type are fixed at - and CARIOCA. The games are joined into the jogos array, which
	 * is empty when none are passed.
	 */
	static String rodada(int codigo, long inicio, long fim, String nome, String... jogos) {
		return "{\"codigo\":" + codigo + ",\"datainicio\":" + inicio + ",\"dataFim\":" + fim + ",\"rodadaNome\":\""
				+ nome + "\",\"rodadaEstagio\":\"-\",\"rodadaTipo\":\"CARIOCA\",\"jogos\":[" + String.join(",", jogos) + "]}";
	}

	static String rodadas(String... rodadas) {
		return "{\"Rodadas\":[" + String.join(",", rodadas) + "]}";
	}

	/**
	 * Milliseconds in one day.
	 */
	static final long DIA = 24L * 60 * 60 * 1000;
	/**
	 * 16:00 expressed in milliseconds, so FEVEREIRO + 2 * DIA + TARDE is 03/02/2013 16:00 UTC.
	 */
	static final long TARDE = 16 * 60 * 60 * 1000;
	/** 2013-02-01 00:00 UTC. */
	static final long FEVEREIRO = 1359676800000L;

	/**
	 * Three rounds of UNICO, one of Rio and one of Finais, all in 2013; the second game of the
	 * first round, on 1360000800000 (04/02/2013 18:00 UTC), has no score yet.
	 */
	void escreverJogos() throws Exception {
		// Round 1 runs from 01/02 to 05/02, round 2 from 08/02 to 10/02, and round 3 from 15/02 to
		// 17/02. The Rio round starts 40 days after FEVEREIRO, on 13/03, and the Final starts 70
		// days after, on 12/04.
		escrever("jogos", rodadas(
				rodada(1, FEVEREIRO, FEVEREIRO + 4 * DIA, "1ª Rodada",
						jogo(1, FEVEREIRO + 2 * DIA + TARDE, 2, 1, 1, "FLA", "VAS"),
						jogo(2, 1360000800000L, null, null, 1, "BOT", "FLU")),
				rodada(2, FEVEREIRO + 7 * DIA, FEVEREIRO + 9 * DIA, "2ª Rodada",
						jogo(3, FEVEREIRO + 8 * DIA + TARDE, 1, 3, 1, "VAS", "BOT")),
				rodada(3, FEVEREIRO + 14 * DIA, FEVEREIRO + 16 * DIA, "3ª Rodada",
						jogo(4, FEVEREIRO + 15 * DIA + TARDE, 2, 2, 1, "FLU", "FLA")),
				rodada(4, FEVEREIRO + 40 * DIA, FEVEREIRO + 42 * DIA, "Rio 1ª Rodada",
						jogo(5, FEVEREIRO + 41 * DIA + TARDE, 1, 0, 2, "FLA", "BOT")),
				rodada(5, FEVEREIRO + 70 * DIA, FEVEREIRO + 72 * DIA, "Final",
						jogo(6, FEVEREIRO + 71 * DIA + TARDE, null, null, 3, "FLA", "VAS"))));
	}

	/**
	 * Builds the row at posicao fresh from the adapter, the same way Inicio.linhas does, so a test
	 * can inspect that row's views.
	 */
	static View linha(ListView lista, int posicao) {
		return lista.getAdapter().getView(posicao, null, lista);
	}
}
