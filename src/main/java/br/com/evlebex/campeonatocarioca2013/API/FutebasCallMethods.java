/*
 * Fetches championship data from a JSON web API in the background and hands it to overridable
 * callbacks on the UI thread. Each public get* call installs a fresh HttpClient and a request
 * code, then starts an AsyncDownload. Its doInBackground switches on that code to one private
 * downloadAndParse* method, which requests enderecoApi plus a path and parses the body into model
 * lists kept in instance fields. For everything except clubes, it also rewrites the matching local
 * database tables. onPostExecute then reads those fields and calls the matching success hook, or
 * errorOccurred when a network or JSON exception was caught; static flags make a task skip its
 * database rewrite while another holds the same flag.
 */
package br.com.evlebex.campeonatocarioca2013.API;

import android.app.Activity;
import android.os.AsyncTask;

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

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FutebasCallMethods {
	
	/*
	 * Metodos Públicos
	 */
	
	public void getClubes()
	{
		// The task reads the client field when its request runs, not when it is created, so it
		// uses whichever client the latest get* call installed.
		client = new DefaultHttpClient();
		apiCalled = apiGetClubes;
		
		// doInBackground never reads the string argument; only the apiCalled copied when the task
		// was created selects the work.
		new AsyncDownload().execute("download");
	}
	
	public void getJogos()
	{
		client = new DefaultHttpClient();
		apiCalled = apiGetJogos;
		
		new AsyncDownload().execute("download");
	}
	
	public void getPiratini()
	{
		client = new DefaultHttpClient();
		apiCalled = apiGetPiratini;
		
		new AsyncDownload().execute("download");
	}
	
	public void getFarroupilha()
	{
		client = new DefaultHttpClient();
		apiCalled = apiGetFarroupilha;
		
		new AsyncDownload().execute("download");
	}
	
	public void getGeral()
	{
		client = new DefaultHttpClient();
		apiCalled = apiGetGeral;
		
		new AsyncDownload().execute("download");
	}
	
	public void getArtilharia()
	{
		client = new DefaultHttpClient();
		apiCalled = apiGetArtilharia;
		
		new AsyncDownload().execute("download");
	}
	
	/*
	 * Eventos Virtuais
	 */
	public void getClubesSucceced(ArrayList<Clube> clubes)
	{
		
	}
	
	/**
	 * Empty hooks are overridden by a subclass to receive results; AsyncTask calls onPostExecute,
	 * and so these hooks, on the UI thread. Here clubes and turnos hold only those referenced by
	 * at least one jogo, each codigo once.
	 */
	public void getJogosSucceced(ArrayList<Rodada> rodadas, ArrayList<Jogo> jogos, 
								 ArrayList<Clube> clubes, ArrayList<Turno> turnos)
	{
		
	}
	
	/**
	 * The Piratini, Farroupilha and Geral hooks all receive the one classificacoes field, holding
	 * whatever the last standings parse of this instance stored there.
	 */
	public void getPiratiniSucceed(ArrayList<Classificacao> classificacaoes)
	{
		
	}
	
	public void getFarroupilhaSucceed(ArrayList<Classificacao> classificacaoes)
	{
		
	}
	
	public void getGeralSucceed(ArrayList<Classificacao> classificacaoes)
	{
		
	}
	
	public void getArtilhariaSucceed(ArrayList<Artilharia> artilharias)
	{
		
	}
	
	/**
	 * Receives one of two fixed messages: one for HTTP or I/O failures, one for JSON failures.
	 */
	public void errorOccurred(String errorMessage)
	{
		
	}
	
	/*
	 * Variáveis de classe
	 */
	ArrayList<Clube> clubes;
	/**
	 * Result lists written on the worker thread and read in onPostExecute; every task of this
	 * instance shares them, and each case writes only the lists it uses.
	 */
	ArrayList<Rodada> rodadas;
	ArrayList<Jogo> jogos;
	ArrayList<Turno> turnos;
	ArrayList<Classificacao> classificacoes;
	ArrayList<Artilharia> artilharias;
	JSONObject json;
	HttpClient client;
	/**
	 * Handed to every DAO constructor; the no-argument constructor leaves it null.
	 */
	Activity context;
	/**
	 * Request code of the most recent get* call, copied into each AsyncDownload as it is
	 * constructed.
	 */
	int apiCalled;
	
	
	/*
	 * Endereço base da API; runs and tests point it at the replacement server on this machine.
	 */
	public static String enderecoApi = "http://api.placar.example/2014/carioca/";
	
	/*
	 * Constantes de classe
	 */
	final static int apiGetClubes = 1;
	/**
	 * Codes 1 to 6 map one to one onto the switch cases in doInBackground and onPostExecute.
	 */
	final static int apiGetJogos = 2;
	final static int apiGetPiratini = 3;
	final static int apiGetFarroupilha = 4;
	final static int apiGetGeral = 5;
	final static int apiGetArtilharia = 6;
	
	/*
	 * Lock Changes to persist ensuring concurrency on DB
	 */
	static boolean lockJogos = false;
	/**
	 * Static, so shared by every instance: while one task holds a flag, any other task skips that
	 * group's delete-and-insert, yet its parsed list still reaches the hook.
	 */
	static boolean lockPiratini = false;
	static boolean lockFarroupilha = false;
	static boolean lockGeral = false;
	static boolean lockArtilharia = false;
	
	/*
	 * Constructor
	 */
	
	public FutebasCallMethods()
	{
		
	}
	
	/**
	 * Required for persistence, since context is the only Context the DAOs get.
	 */
	public FutebasCallMethods(Activity context)
	{
		this.context = context;
	}
	
	/**
	 * Each execute runs one request: doInBackground on a worker thread, then onPostExecute on the
	 * UI thread once it returns.
	 */
	public class AsyncDownload extends AsyncTask<String, Integer, String>
	{
		// Each task keeps the apiCalled of the get* that made it, and the error is the task's own,
		// so another call on the same instance neither takes its hook nor inherits its failure.
		final int apiCalled = FutebasCallMethods.this.apiCalled;
		/**
		 * Stays false unless one of the three catch clauses runs; other runtime exceptions are not
		 * caught here.
		 */
		boolean errorOcurred = false;
		String errorMessage;

		@Override
        protected String doInBackground(String... params) {
			try {
				// An unknown apiCalled does nothing, and onPostExecute then calls no hook.
				switch (apiCalled)
				{
				// Only the clubes parser returns its list; the others assign the result fields
				// themselves.
				case apiGetClubes:
					clubes = downloadAndParseClubes();
					break;
				case apiGetJogos:
					downloadAndParseJogos();
					break;
				case apiGetPiratini:
					downloadAndParsePiratini();
					break;
				case apiGetFarroupilha:
					downloadAndParseFarroupilha();
					break;
				case apiGetGeral:
					downloadAndParseGeral();
					break;
				case apiGetArtilharia:
					downloadAndParseArtilharia();
					break;
				}
			} catch (ClientProtocolException e) {
				// ClientProtocolException is a subclass of IOException, so both clauses set the
				// same network message.
				errorOcurred = true;
				errorMessage = "Não foi possível obter os dados do servidor, verifique se você possue sinal ou conecte-se a uma rede sem fio.";
			} catch (IOException e) {
				// Jackson's parse errors in the clubes path are IOException subtypes, so malformed
				// clubes JSON also lands here with the network message.
				errorOcurred = true;
				errorMessage = "Não foi possível obter os dados do servidor, verifique se você possue sinal ou conecte-se a uma rede sem fio.";
			} catch (JSONException e) {
				// Raised by org.json in the jogos, standings and artilharia parsers, including a
				// missing key or a value of the wrong type.
				errorOcurred = true;
				errorMessage = "Ocorreu um erro ao processar os dados do servidor, verifique se você está utilizando a última versão do software.";
			}
			
			// The result is unused; onPostExecute relies on the fields and errorOcurred instead.
			return null;
        }
		
		
        @Override
        protected void onPostExecute(String result) {
            
        	
        	// The error flag set on the worker thread is visible here because AsyncTask runs
        	// onPostExecute after doInBackground has returned.
        	if (!errorOcurred)
        	{
        		switch (apiCalled)
				{
	        		// A non-200 clubes response leaves clubes null without an error, so the hook
	        		// receives null.
	        		case apiGetClubes:
	        			getClubesSucceced(clubes);
	        			break;
	        		case apiGetJogos:
	        			getJogosSucceced(rodadas, jogos, clubes, turnos);
	        			break;
	        		// A non-200 standings response does not touch classificacoes, so the hook gets
	        		// the list from an earlier parse, or null if there was none.
	        		case apiGetPiratini:
	        			getPiratiniSucceed(classificacoes);
	        			break;
	        		case apiGetFarroupilha:
	        			getFarroupilhaSucceed(classificacoes);
	        			break;
	        		case apiGetGeral:
	        			getGeralSucceed(classificacoes);
	        			break;
	        		case apiGetArtilharia:
	        			getArtilhariaSucceed(artilharias);
	        			break;
				}
        	}
        	else
        	{
        		errorOccurred(errorMessage);
        	}
        }
	
    }
	 
	 /*
	  * Métodos Privados
	  */
	 
	 private ArrayList<Clube> downloadAndParseClubes() throws ClientProtocolException, IOException, JSONException
	 {
		 // Built from the static base, so reassigning enderecoApi redirects every later request.
		 StringBuilder url = new StringBuilder(enderecoApi + "clubes");
		 // Local list, distinct from the field; doInBackground assigns the returned value to the
		 // field.
		 ArrayList<Clube> clubes = new ArrayList<Clube>();
		 HttpGet get = new HttpGet(url.toString());
		 // Blocks until the response arrives, which is why it runs only from doInBackground.
		 HttpResponse r = client.execute(get);

		 // Any other status returns null without reading the body.
		 if(r.getStatusLine().getStatusCode() == 200){
			 HttpEntity e = r.getEntity();
			 String data = EntityUtils.toString(e);
			 
			 JsonFactory jfactory = new JsonFactory();
			
			 /*** read from string ***/
			 JsonParser jParser = jfactory.createJsonParser(data);
			
			 // loop until token equal to "}"
			 while (jParser.nextToken() != JsonToken.END_OBJECT) {
			 
			    String clubesStr = jParser.getCurrentName();
			    if ("Clubes".equals(clubesStr)) {
			 
			    	// START_ARRAY is consumed here, so an empty array ends the loop at once; each pass
			    	// then consumes one item's START_OBJECT and builds one Clube.
			    	jParser.nextToken();
			    	while (jParser.nextToken() != JsonToken.END_ARRAY) {
			    		
					    Clube clube = new Clube();
					    
					    // The loop's nextToken lands on a field name, and each matched branch
					    // advances once more to its value; an unmatched field's scalar value is
					    // passed over on the next pass.
					    while (jParser.nextToken() != JsonToken.END_OBJECT) {
						    String clubeItem = jParser.getCurrentName();
						    
						    if ("codigo".equals(clubeItem)) {
						 
						        jParser.nextToken();
						        // codigo is read as text and parsed, so both the number 7 and the
						        // string "7" give 7.
						        clube.setCodigo(Integer.parseInt(jParser.getText()));
						    } else if ("nome".equals(clubeItem))
						    {
						    	jParser.nextToken();
						    	clube.setNome(jParser.getText());
						    }
						    else if ("escudo".equals(clubeItem))
						    {
						    	jParser.nextToken();
						    	clube.setEscudo(jParser.getText());
						    }
						    else if ("sigla".equals(clubeItem))
						    {
						    	jParser.nextToken();
						    	clube.setSigla(jParser.getText());
						    }
						    
						    else if ("dsgrupo".equals(clubeItem))
						    {
						    	jParser.nextToken();
						    	clube.setGrupo(jParser.getText());
						    }
					    }
					    
					    // Fields absent from the item leave the Clube's defaults in place.
					    clubes.add(clube);
					}   
			    }
			 }
			 return clubes;
		 }
		 return null;
	 }
	 
	 private void downloadAndParseJogos() throws ClientProtocolException, IOException, JSONException
	 {
		
		//changes to set on database
		
		StringBuilder url = new StringBuilder(enderecoApi + "jogos");
		// Rebuilt before the request, so the duplicate checks below only see entries from this
		// response.
		clubes = new ArrayList<Clube>();
		rodadas = new ArrayList<Rodada>();
		jogos = new ArrayList<Jogo>();
		turnos = new ArrayList<Turno>();
		
		HttpGet get = new HttpGet(url.toString());
		HttpResponse r = client.execute(get);
		int status = r.getStatusLine().getStatusCode();
		if (status == 200) {
			
		HttpEntity e = r.getEntity();
		String data = EntityUtils.toString(e);
			// The whole body is parsed into memory first; a missing key anywhere throws
			// JSONException before any table is touched.
			JSONObject json = new JSONObject(data);
			JSONArray jsonRodadas = json.getJSONArray("Rodadas");
			
			if (jsonRodadas != null) { 
			   for (int i=0;i<jsonRodadas.length();i++){ 
				
				JSONObject jsonRodada = jsonRodadas.getJSONObject(i);

				Rodada rodada = new Rodada();
				rodada.setCodigo(jsonRodada.getInt("codigo"));
				// The value is taken as epoch milliseconds and passed straight to new Date(long).
				rodada.setDataInicio(new Date(jsonRodada.getLong("datainicio")));
				rodada.setDataFim(new Date(jsonRodada.getLong("dataFim")));
				rodada.setDescricao(jsonRodada.getString("rodadaNome"));
				rodada.setEstagio(jsonRodada.getString("rodadaEstagio"));
				rodada.setTipo(jsonRodada.getString("rodadaTipo"));
				
				JSONArray jsonJogos = jsonRodada.getJSONArray("jogos");
					if (jsonJogos != null) {
							for (int j=0;j<jsonJogos.length();j++){  
							JSONObject jsonJogo = jsonJogos.getJSONObject(j);
							
							Jogo jogo = new Jogo();
							jogo.setCodigo(jsonJogo.getInt("codigo"));
							jogo.setData(new Date(jsonJogo.getLong("data")));
							
							// org.json's getString turns a JSON null into the text "null", so an
							// unplayed game stores null goals, while a value such as 2 falls
							// through to getInt.
							if (jsonJogo.getString("golsMandante").equals("null"))
							{
								jogo.setGolsMandante(null);
							}
							else
							{
								jogo.setGolsMandante(jsonJogo.getInt("golsMandante"));
							}
							
							if (jsonJogo.getString("golsVisitante").equals("null"))
							{
								jogo.setGolsVisitante(null);
							}
							else
							{
								jogo.setGolsVisitante(jsonJogo.getInt("golsVisitante"));
							}
							
							
							
							// Each jogo carries full Turno, Mandante and Visitante objects, and
							// the code stores only their codigo on the jogo.
							JSONObject jsonTurno = jsonJogo.getJSONObject("Turno");
							JSONObject jsonMandante = jsonJogo.getJSONObject("Mandante");
							JSONObject jsonVisitante = jsonJogo.getJSONObject("Visitante");
							
							// Turnos and clubes repeat across jogos, so each is added only the
							// first time its codigo appears; two jogos with Mandante codigo 5 add
							// a single Clube.
							if (!checkTurnoExists(jsonTurno.getInt("codigo")))
							{
								Turno turno = new Turno();
								turno.setCodigo(jsonTurno.getInt("codigo"));
								turno.setDescricao(jsonTurno.getString("nome"));
								
								turnos.add(turno);
							}
							
							if (!checkClubeExists(jsonMandante.getInt("codigo")))
							{
								Clube clubeMandante = new Clube();
								clubeMandante.setCodigo(jsonMandante.getInt("codigo"));
								clubeMandante.setNome(jsonMandante.getString("nome"));
								clubeMandante.setEscudo(jsonMandante.getString("escudo"));
								clubeMandante.setSigla(jsonMandante.getString("sigla"));
								clubeMandante.setGrupo(jsonMandante.getString("dsgrupo"));
								
								clubes.add(clubeMandante);
							}
							
							if (!checkClubeExists(jsonVisitante.getInt("codigo")))
							{
								Clube clubeVistante = new Clube();
								clubeVistante.setCodigo(jsonVisitante.getInt("codigo"));
								clubeVistante.setNome(jsonVisitante.getString("nome"));
								clubeVistante.setEscudo(jsonVisitante.getString("escudo"));
								clubeVistante.setSigla(jsonVisitante.getString("sigla"));
								clubeVistante.setGrupo(jsonVisitante.getString("dsgrupo"));
								
								clubes.add(clubeVistante);
							}
							
							
							//Preenchendo objeto de controle
							rodada.setCodTurno(jsonTurno.getInt("codigo"));
							jogo.setCodMandante(jsonMandante.getInt("codigo"));
							jogo.setCodVisitante(jsonVisitante.getInt("codigo"));
							jogo.setCodRodada(jsonRodada.getInt("codigo"));
							jogo.setCodTurno(jsonTurno.getInt("codigo"));
							
							// Every jogo is kept, even when its rodada is later dropped as a
							// repeat.
							jogos.add(jogo);
						}
			   
						
			   
			   }
			   
			   // Each jogo overwrote the rodada's turno code, so it keeps the last jogo's turno
			   // and a rodada without jogos never gets one; a rodada codigo seen earlier in the
			   // response is not added again.
			   if (!checkRodadaExists(rodada.getCodigo()))
			   {
				   rodadas.add(rodada);
			   }
		   }
			   
		   	// Reached only after the whole response parsed, so a parse failure leaves the tables
		   	// as they were.
		   	if (!lockJogos)
			{
				try{			
					lockJogos = true;
					
					// Jogos and rodadas, which carry codes of clubes, turnos and rodadas, are
					// cleared first and inserted last, after the clubes and turnos they refer to
					// are in place.
					DAOJogo daoJogo = new DAOJogo(context);
					daoJogo.open();
					daoJogo.deleteAllJogos();
					daoJogo.close();
					
					DAORodada daoRodada = new DAORodada(context);
					daoRodada.open();
					daoRodada.deleteAllRodadas();
					daoRodada.close();
					
					DAOClube daoClube = new DAOClube(context);
					daoClube.open();
					daoClube.deleteAllClubes();
					daoClube.insertClubes(clubes);
					daoClube.close();
					
					DAOTurno daoTurno = new DAOTurno(context);
					daoTurno.open();
					daoTurno.deleteAllTurnos();
					daoTurno.insertTurnos(turnos);
					daoTurno.close();
							
					// The DAO objects created above are reopened for the inserts.
					daoRodada.open();
					daoRodada.insertRodadas(rodadas);
					daoRodada.close();
	
					daoJogo.open();
					daoJogo.insertJogos(jogos);
					daoJogo.close();
					
				}
				catch (Exception ex)
				{
					//erro ao tentar persistir os dados, por hora ignorar.
				}
				finally
				{
					// Cleared even when a DAO call throws, so a failed write does not block later
					// ones.
					lockJogos = false;
				}
			}
		}
		}
	 }
				
	 private void downloadAndParsePiratini() throws ClientProtocolException, IOException, JSONException
	 {
		 // Unlike clubes and jogos, the standings and artilharia paths end with a slash.
		 StringBuilder url = new StringBuilder(enderecoApi + "piratini/");
		 
		 HttpGet get = new HttpGet(url.toString());
		 HttpResponse r = client.execute(get);

		 if(r.getStatusLine().getStatusCode() == 200){
			 HttpEntity e = r.getEntity();
			 String data = EntityUtils.toString(e);

			 JSONObject json = new JSONObject(data);
			 JSONArray jsonClassificacoes = null;
			 
			 // org.json's getJSONArray throws JSONException for a missing key, which reaches
			 // doInBackground as the JSON message.
			 if (json.getJSONArray("Classificacao") != null)
			 {
				 jsonClassificacoes = json.getJSONArray("Classificacao");
				 // Replaced only on a 200 response, and shared by the three standings parsers.
				 classificacoes = new ArrayList<Classificacao>();
				 
				 for (int i=0;i<jsonClassificacoes.length();i++)
				 {
					Classificacao classificacao = new Classificacao();
					JSONObject jsonClassificacao = jsonClassificacoes.getJSONObject(i);
					
					classificacao.setCodigo(jsonClassificacao.getInt("codigo"));
					classificacao.setPontosGanhos(jsonClassificacao.getInt("pontosganhos"));
					classificacao.setVitorias(jsonClassificacao.getInt("nrvitorias"));
					classificacao.setSaldogols(jsonClassificacao.getInt("saldogols"));
					classificacao.setNrgolsmarcados(jsonClassificacao.getInt("nrgolsmarcados"));
					classificacao.setJogos(jsonClassificacao.getInt("jogos"));
					classificacao.setEmpates(jsonClassificacao.getInt("empates"));
					classificacao.setDerrotas(jsonClassificacao.getInt("derrotas"));
					classificacao.setNrgolscontra(jsonClassificacao.getInt("nrgolscontra"));
					classificacao.setPosicao(jsonClassificacao.getInt("posicao"));
					classificacao.setGrupo(jsonClassificacao.getString("grupo"));
					
					JSONObject jsonClube = jsonClassificacao.getJSONObject("clube");
					// The escudo field is filled from the club's sigla, not from an escudo value.
					classificacao.setEscudo(jsonClube.getString("sigla"));
					
					classificacoes.add(classificacao);
				 }
				 
				 // Delete then insert, so the table ends up holding exactly this response's rows.
				 if (!lockPiratini)
					{
						try{
							lockPiratini = true;
							
							DAOPiratini daoPiratini = new DAOPiratini(context);
							daoPiratini.open();
							daoPiratini.deleteAllClassificacaoes();
							daoPiratini.insertClassificacoes(classificacoes);
							
							daoPiratini.close();
							
						}
						catch (Exception ex)
						{
							//erro ao tentar persistir os dados, por hora ignorar.
						}
						finally
						{
							lockPiratini = false;
						}
					}
			 
			 }
		 }
	 }
	 
	 private void downloadAndParseFarroupilha() throws ClientProtocolException, IOException, JSONException
	 {
		 // Same parse and rewrite as the Piratini path; only the path and the DAO differ.
		 StringBuilder url = new StringBuilder(enderecoApi + "farroupilha/");
		 
		 HttpGet get = new HttpGet(url.toString());
		 HttpResponse r = client.execute(get);

		 if(r.getStatusLine().getStatusCode() == 200){
			 HttpEntity e = r.getEntity();
			 String data = EntityUtils.toString(e);

			 JSONObject json = new JSONObject(data);
			 JSONArray jsonClassificacoes = null;
			 
			 if (json.getJSONArray("Classificacao") != null)
			 {
				 jsonClassificacoes = json.getJSONArray("Classificacao");
				 classificacoes = new ArrayList<Classificacao>();
				 
				 for (int i=0;i<jsonClassificacoes.length();i++)
				 {
					Classificacao classificacao = new Classificacao();
					JSONObject jsonClassificacao = jsonClassificacoes.getJSONObject(i);
					
					classificacao.setCodigo(jsonClassificacao.getInt("codigo"));
					classificacao.setPontosGanhos(jsonClassificacao.getInt("pontosganhos"));
					classificacao.setVitorias(jsonClassificacao.getInt("nrvitorias"));
					classificacao.setSaldogols(jsonClassificacao.getInt("saldogols"));
					classificacao.setNrgolsmarcados(jsonClassificacao.getInt("nrgolsmarcados"));
					classificacao.setJogos(jsonClassificacao.getInt("jogos"));
					classificacao.setEmpates(jsonClassificacao.getInt("empates"));
					classificacao.setDerrotas(jsonClassificacao.getInt("derrotas"));
					classificacao.setNrgolscontra(jsonClassificacao.getInt("nrgolscontra"));
					classificacao.setPosicao(jsonClassificacao.getInt("posicao"));
					classificacao.setGrupo(jsonClassificacao.getString("grupo"));
					
					JSONObject jsonClube = jsonClassificacao.getJSONObject("clube");
					classificacao.setEscudo(jsonClube.getString("sigla"));
					
					classificacoes.add(classificacao);
				 }
				 
				 if (!lockFarroupilha)
					{
						try{
							lockFarroupilha = true;
							
							DAOFarroupilha daoFarroupilha = new DAOFarroupilha(context);
							daoFarroupilha.open();
							daoFarroupilha.deleteAllClassificacaoes();
							daoFarroupilha.insertClassificacoes(classificacoes);
							
							daoFarroupilha.close();
							
						}
						catch (Exception ex)
						{
							//erro ao tentar persistir os dados, por hora ignorar.
						}
						finally
						{
							lockFarroupilha = false;
						}
					}
			 
			 }
		 }
	 }
	 
	 private void downloadAndParseGeral() throws ClientProtocolException, IOException, JSONException
	 {	
		 // Same parse and rewrite as the Piratini path, against the geral path and DAOGeral.
		 StringBuilder url = new StringBuilder(enderecoApi + "geral/");
		 
		 HttpGet get = new HttpGet(url.toString());
		 HttpResponse r = client.execute(get);

		 if(r.getStatusLine().getStatusCode() == 200){
			 HttpEntity e = r.getEntity();
			 String data = EntityUtils.toString(e);

			 JSONObject json = new JSONObject(data);
			 JSONArray jsonClassificacoes = null;
			 
			 if (json.getJSONArray("Classificacao") != null)
			 {
				 jsonClassificacoes = json.getJSONArray("Classificacao");
				 classificacoes = new ArrayList<Classificacao>();
				 
				 for (int i=0;i<jsonClassificacoes.length();i++)
				 {
					Classificacao classificacao = new Classificacao();
					JSONObject jsonClassificacao = jsonClassificacoes.getJSONObject(i);
					
					classificacao.setCodigo(jsonClassificacao.getInt("codigo"));
					classificacao.setPontosGanhos(jsonClassificacao.getInt("pontosganhos"));
					classificacao.setVitorias(jsonClassificacao.getInt("nrvitorias"));
					classificacao.setSaldogols(jsonClassificacao.getInt("saldogols"));
					classificacao.setNrgolsmarcados(jsonClassificacao.getInt("nrgolsmarcados"));
					classificacao.setJogos(jsonClassificacao.getInt("jogos"));
					classificacao.setEmpates(jsonClassificacao.getInt("empates"));
					classificacao.setDerrotas(jsonClassificacao.getInt("derrotas"));
					classificacao.setNrgolscontra(jsonClassificacao.getInt("nrgolscontra"));
					classificacao.setPosicao(jsonClassificacao.getInt("posicao"));
					classificacao.setGrupo(jsonClassificacao.getString("grupo"));
					
					JSONObject jsonClube = jsonClassificacao.getJSONObject("clube");
					classificacao.setEscudo(jsonClube.getString("sigla"));
					
					classificacoes.add(classificacao);
				 }
				 
				 if (!lockGeral)
					{
						try{
							lockGeral = true;
							
							DAOGeral daoGeral = new DAOGeral(context);
							daoGeral.open();
							daoGeral.deleteAllClassificacaoes();
							daoGeral.insertClassificacoes(classificacoes);
							daoGeral.close();
							
						}
						catch (Exception ex)
						{
							//erro ao tentar persistir os dados, por hora ignorar.
						}
						finally
						{
							lockGeral = false;
						}
					}
			 
			 }
		 }
	 }

	 private void downloadAndParseArtilharia() throws ClientProtocolException, IOException, JSONException
	 {
		 StringBuilder url = new StringBuilder(enderecoApi + "artilharia/");
		 
		 HttpGet get = new HttpGet(url.toString());
		 HttpResponse r = client.execute(get);

		 if(r.getStatusLine().getStatusCode() == 200){
			 HttpEntity e = r.getEntity();
			 String data = EntityUtils.toString(e);

			 JSONObject json = new JSONObject(data);
			 JSONArray jsonArtilharias = null;
			 
			 if (json.getJSONArray("Artilharia") != null)
			 {
				 jsonArtilharias = json.getJSONArray("Artilharia");
				 // Replaced only on a 200 response, so the hook otherwise sees an earlier list.
				 artilharias = new ArrayList<Artilharia>();
				 
				 for (int i=0;i<jsonArtilharias.length();i++)
				 {
					 Artilharia artilharia = new Artilharia();
					 JSONObject jsonArtilharia = jsonArtilharias.getJSONObject(i);
					
					 artilharia.setCodigo(jsonArtilharia.getInt("codigo"));
					 artilharia.setNome(jsonArtilharia.getString("nomejogador"));
					 // Keeps the first three characters of the escudo name; "FLAMENGO" would be
					 // stored as "FLA".
					 artilharia.setEscudo(jsonArtilharia.getString("nomeescudo").substring(0, 3));
					 artilharia.setPosicao(jsonArtilharia.getInt("posicao"));
					 artilharia.setPosicaoArray(jsonArtilharia.getInt("posicaoArray"));
					 artilharia.setGols(jsonArtilharia.getInt("numerogols"));
					 
					 artilharias.add(artilharia);
				 }
				 
				 // Same guarded delete-and-insert as the other groups, with failures ignored.
				 if (!lockArtilharia)
					{
						try{
							lockArtilharia = true;
							
							DAOArtilharia daoArtilharia = new DAOArtilharia(context);
							daoArtilharia.open();
							daoArtilharia.deleteAllArtilharias();
							daoArtilharia.insertArtilharia(artilharias);
							daoArtilharia.close();			
						}
						catch (Exception ex)
						{
							//erro ao tentar persistir os dados, por hora ignorar.
						}
						finally
						{
							lockArtilharia = false;
						}
					}	 
			 }
		 }
	 }

	  /**
	   * Linear scan of rodadas by codigo; rodadas must already be built by downloadAndParseJogos,
	   * which creates it.
	   */
	  public boolean checkRodadaExists(int value)
	  {
		  boolean ret = false;
		  
		  for (int i=0;i<rodadas.size();i++)
		  {
			  Rodada rodada = rodadas.get(i);
			  if (rodada.getCodigo() == value)
			  {
				  ret =  true;
				  break;
			  }
		  }
		  
		  return ret;
	  }
	  
	  /**
	   * Same scan over turnos, used so each turno codigo is added once per jogos download.
	   */
	  public boolean checkTurnoExists(int value)
	  {
		  boolean ret = false;
		  
		  for (int i=0;i<turnos.size();i++)
		  {
			  Turno turno = turnos.get(i);
			  if (turno.getCodigo() == value)
			  {
				  ret =  true;
				  break;
			  }
		  }
		  
		  return ret;
	  }
	  
	  /**
	   * Same scan over clubes, called once for the Mandante and once for the Visitante of every
	   * jogo.
	   */
	  public boolean checkClubeExists(int value)
	  {
		  boolean ret = false;
		  
		  for (int i=0;i<clubes.size();i++)
		  {
			  Clube clube = clubes.get(i);
			  if (clube.getCodigo() == value)
			  {
				  ret =  true;
				  break;
			  }
		  }
		  
		  return ret;
	  }
	  
}
