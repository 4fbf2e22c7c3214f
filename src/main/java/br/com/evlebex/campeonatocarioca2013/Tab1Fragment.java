/*
 * Shows the games of one round within one of three phases, with buttons to switch phase and to
 * step through rounds. updateDados reads phases, rounds and games from the local database and
 * binds a games cursor to the pull-to-refresh list; callApi fetches fresh data from the remote API
 * and, on success, runs updateDados again. The fields selectedTurno, codTurno and rodadaSelected
 * together pick what is shown: selectedTurno is the slot (0, 1 or 2), codTurno gives that slot's
 * phase code, and rodadaSelected gives the round's index within that phase. On the first load per
 * process, the round whose end falls on or after today is chosen automatically.
 */
package br.com.evlebex.campeonatocarioca2013;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.evlebex.campeonatocarioca2013.API.FutebasCallMethods;
import br.com.evlebex.campeonatocarioca2013.DB.DAOJogo;
import br.com.evlebex.campeonatocarioca2013.DB.DAORodada;
import br.com.evlebex.campeonatocarioca2013.DB.DAOTurno;
import br.com.evlebex.campeonatocarioca2013.Model.Clube;
import br.com.evlebex.campeonatocarioca2013.Model.Jogo;
import br.com.evlebex.campeonatocarioca2013.Model.Rodada;
import br.com.evlebex.campeonatocarioca2013.Model.Turno;
import br.com.evlebex.campeonatocarioca2013.push.ConnectionDetector;

import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

public class Tab1Fragment extends Fragment implements View.OnClickListener, PullToRefreshListView.OnRefreshListener,
		AdapterView.OnItemClickListener {

	PullToRefreshListView listaJogos; 
	Button btnprimeiroTurno, btnSegundoTurno, btnFinal, btnRodadaAnterior, btnRodadaProxima;
	ArrayList<Rodada> rodadas;
	int selectedTurno;
	/**
	 * Cursor currently backing the list adapter; it is replaced on each reload and closed in
	 * onStop and onDetach.
	 */
	Cursor c;
	TextView txtRodada;
	/**
	 * Phase codes per slot, filled in updateDados by matching the descriptions "UNICO", "Rio" and
	 * "Finais"; slot 2 may temporarily hold 9999 during the first-time selection.
	 */
	int[] codTurno = new int[3];
	/**
	 * Index into each phase's round list, kept per slot so switching phases returns to the round
	 * last shown in that phase.
	 */
	int[] rodadaSelected = new int[3];
	/**
	 * Per instance: lets the first onResume skip a reload, because initializeItems has just loaded
	 * the data.
	 */
	boolean firstTime = true;
	/**
	 * Static, so the today-based round selection in updateDados runs once per process, not once
	 * per fragment instance.
	 */
	public static boolean isFirstTime = true;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		LinearLayout inflated = null;

		// With no container no view is built, so none of the widgets, listeners or loading below
		// is set up.
		if (container == null) {
			return null;
		} else {
			inflated = (LinearLayout) inflater.inflate(
					R.layout.tab1_fragment, container, false);
			initializeItems (inflated);
		}
		return inflated;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	private void initializeItems(LinearLayout inflated) {

		btnprimeiroTurno = (Button) inflated.findViewById(R.id.btnPiratini);
		btnSegundoTurno = (Button) inflated.findViewById(R.id.btnFarroupilha);
		btnFinal = (Button) inflated.findViewById(R.id.btnFinal);
		btnRodadaAnterior = (Button) inflated.findViewById(R.id.btnRodadaAnt);
		btnRodadaProxima = (Button) inflated.findViewById(R.id.btnRodadaProx);
		listaJogos = (PullToRefreshListView) inflated.findViewById(R.id.listaJogos);
		txtRodada = (TextView) inflated.findViewById(R.id.txtRodadaDesc);
		
		btnprimeiroTurno.setOnClickListener(this);
		btnSegundoTurno.setOnClickListener(this);
		btnFinal.setOnClickListener(this);
		btnRodadaAnterior.setOnClickListener(this);
		btnRodadaProxima.setOnClickListener(this);
		listaJogos.setOnRefreshListener(this);
		listaJogos.setOnItemClickListener(this);		
		
		// The first phase is styled as selected by default; updateDados may move the selection to
		// another phase.
		btnprimeiroTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
		
		// Cached database data is shown at once, before the network request below finishes.
		updateDados ();
		
		//Busca os jogos na API e atualiza a listview quando terminar
		callApi();
	}

	public void onResume () {
		super.onResume();
		// Later resumes reload from the database, picking up data stored while the fragment was
		// not visible.
		if (!firstTime)
			updateDados();
		
		// Button styling is reapplied from selectedTurno so it matches the selection kept in the
		// fields.
		if (selectedTurno == 0) {
			btnprimeiroTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
			btnSegundoTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
			btnFinal.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
		}
		else if (selectedTurno == 1) {
			btnprimeiroTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
			btnSegundoTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
			btnFinal.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
		}
		else if (selectedTurno == 2) {
			btnprimeiroTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
			btnSegundoTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
			btnFinal.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
		}
		
		firstTime = false;
	}
	
	/**
	 * Resolves phase codes, optionally auto-selects the current round, then loads the selected
	 * phase's rounds and binds the chosen round's games to the list and its description to the
	 * label.
	 */
	private void updateDados () {
		
		DAOTurno daoTurno = new DAOTurno(getActivity());
		daoTurno.openReadable();
		ArrayList<Turno> turnos = daoTurno.getAllTurnos();
		
		// A phase whose description matches none of the three names leaves the slots unchanged, so
		// a slot may keep 0 or an earlier code.
		for (int i = 0; i < turnos.size(); i++) {
			Turno turno = turnos.get(i);
			if (turno.getDescricao().equalsIgnoreCase("UNICO"))
				codTurno[0] = turno.getCodigo();
			else if (turno.getDescricao().equalsIgnoreCase("Rio"))
				codTurno[1] = turno.getCodigo();
			else if (turno.getDescricao().equalsIgnoreCase("Finais"))
				codTurno[2] = turno.getCodigo();
		}
		
		//Codigo que define se existe algum jogo nas finais ou se não existe
        if (codTurno[2] == 9999)
        	codTurno[2] = 0;
        
        // Outside this block a 9999 left from an earlier call has already been put back to 0
        // above, so later queries use 0 for a missing finals phase.
        if (turnos.size() > 0 && isFirstTime) {
        	
        	isFirstTime = false;
        	//Caso não existam fases finais disputadas, o turno sera identificado como 9999 
        	if (codTurno[2] == 0)
        		codTurno[2] = 9999;
        	
	        //Definir qual turno e rodada vai vir selecionada de inicio
	        Time today = new Time(Time.getCurrentTimezone());
	        today.setToNow();
	        // Time is reset to midnight, so a round that ends later today still counts as not
	        // ended, because its end is greater than or equal to dataAtual.
	        today.set(0, 0, 0, today.monthDay, today.month, today.year);
	        
			long dataAtual = today.toMillis(false);
	        
	        DAORodada daoRodada = new DAORodada(getActivity()); 
			daoRodada.openReadable();
			ArrayList<Rodada> rodadas = daoRodada.getAllRodadas();
			
			// Starting with the first round makes the first iteration compare rounds 0 and 1.
			Rodada rodadaAnterior = new Rodada();
			if (rodadas.size() > 0)
				rodadaAnterior = rodadas.get(0);
			
	        // Walks consecutive pairs in the order getAllRodadas returns: at step i the pair is
	        // round i and round i+1, and the last step pairs the last round with itself, which can
	        // never match. For example, with ends at day 10 and day 17 and today day 12, the round
	        // ending day 17 is selected. If today comes before every round's end, nothing is
	        // selected and the defaults remain.
	        for (int i = 0; i < rodadas.size(); i++) {
	        	Rodada rodadaProxima;
	        	
	        	if (i == rodadas.size()-1)
	        		rodadaProxima = rodadas.get(i);
	        	else
	        		rodadaProxima = rodadas.get(i+1);
	        	
	        	if (rodadaAnterior.getDataFim().getTime() < dataAtual && rodadaProxima.getDataFim().getTime() >= dataAtual) {
	        		
	        		// rodadaSelected stores positions in the getAllPorTurno list, not codes, so
	        		// the matching round's index is looked up in its phase's list.
	        		if (rodadaProxima.getCodTurno() == codTurno[0]) {
	        			ArrayList<Rodada> rodadasPiratini = daoRodada.getAllPorTurno(rodadaProxima.getCodTurno());
	        			
	        			for (int j = 0; j < rodadasPiratini.size(); j++) {
	        				Rodada myRodada = rodadasPiratini.get(j);
	        				if (rodadaProxima.getCodigo() == myRodada.getCodigo()) {
	        					selectedTurno = 0;
	        					btnprimeiroTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
	        					btnSegundoTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
	        					btnFinal.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
	        					rodadaSelected[selectedTurno] = j;
	        				}
	        			}
	        		}
	        		
	        		if (rodadaProxima.getCodTurno() == codTurno[1]) {
	        			
	        			ArrayList<Rodada> rodadasFarroupilha = daoRodada.getAllPorTurno(rodadaProxima.getCodTurno());
	        			
	        			for (int j = 0; j < rodadasFarroupilha.size(); j++) {
	        				Rodada myRodada = rodadasFarroupilha.get(j);
	        				if (rodadaProxima.getCodigo() == myRodada.getCodigo()) {
	        					selectedTurno = 1;
	        					btnprimeiroTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
	        					btnSegundoTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
	        					btnFinal.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
	        					rodadaSelected[selectedTurno] = j;
	        				}
	        			}
	        		}
	        			
	        		// When no finals phase exists this slot holds 9999 here, so a round with phase
	        		// code 0 is not taken as a finals round.
	        		if (rodadaProxima.getCodTurno() == codTurno[2]) {
	        			
	        			ArrayList<Rodada> rodadasFinais = daoRodada.getAllPorTurno(rodadaProxima.getCodTurno());
	        			
	        			for (int j = 0; j < rodadasFinais.size(); j++) {
	        				Rodada myRodada = rodadasFinais.get(j);
	        				if (rodadaProxima.getCodigo() == myRodada.getCodigo()) {
	        					selectedTurno = 2;
	        					btnprimeiroTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
	        					btnSegundoTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
	        					btnFinal.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
	        					rodadaSelected[selectedTurno] = j;
	        				}
	        			}
	        		}
	        	}
	        	
	        	rodadaAnterior = rodadaProxima;
	        	
	        }
	        
        	
        }
        
        daoTurno.close();
		
        DAORodada daoRodadas = new DAORodada(getActivity());
        daoRodadas.openReadable();
        // Assigns the field rodadas; the local list declared in the block above is a separate
        // variable.
        rodadas = daoRodadas.getAllPorTurno(codTurno[selectedTurno]);
        daoRodadas.close();
        
        DAOJogo daoJogo = new DAOJogo (getActivity());
		daoJogo.open();
		
		// With no rounds in the phase, the list and the label keep whatever they showed before.
		if (rodadas.size() > 0) {
			try {
				// The old cursor is closed only after the new one is obtained; if the query
				// throws, the error is ignored and c keeps its previous cursor, which the new
				// adapter then receives.
				Cursor cOld = c;
				c = daoJogo.getAllJogosCursor(rodadas.get(rodadaSelected[selectedTurno]).getCodigo());
				Utility.tryToCloseCursor(cOld);
			} catch (Exception e) {
			}
			
			txtRodada.setText(rodadas.get(rodadaSelected[selectedTurno]).getDescricao());
			JogosCursorAdapter adapter = new JogosCursorAdapter(getActivity(), c, false);
			listaJogos.setAdapter(adapter);
		}		
		daoJogo.close();
	}

	/**
	 * Checks connectivity first; both the network path and the offline path end the
	 * pull-to-refresh spinner so that it does not keep spinning.
	 */
	private void callApi () {
		
        ConnectionDetector cn = new ConnectionDetector(getActivity());
		
		if (cn.isConnectingToInternet()) {
			
			// Anonymous subclass that hooks the request's result callbacks, calling super so the
			// base handling still runs.
			FutebasCallMethods futebasCallMethods = new FutebasCallMethods (getActivity()) {
				// On success the refresh spinner stops, then the list is reloaded from the
				// database after super has handled the results. A reply that lands after the
				// fragment has left its activity has no screen to update; the data is stored.
				public void getJogosSucceced(ArrayList<Rodada> rodadas, ArrayList<Jogo> jogos, ArrayList<Clube> clubes, ArrayList<Turno> turnos) {
					super.getJogosSucceced(rodadas, jogos, clubes, turnos);
					if (Tab1Fragment.this.getActivity() == null)
						return;
					listaJogos.onRefreshComplete();
					updateDados ();
				};
				public void errorOccurred(String errorMessage) {
					// The spinner is stopped before the activity check, and the dialog is shown
					// only while the fragment is attached; its Ok button just dismisses it.
					listaJogos.onRefreshComplete();
					super.errorOccurred(errorMessage);
					if (Tab1Fragment.this.getActivity() == null)
						return;
					
					new AlertDialog.Builder(Tab1Fragment.this.getActivity())
					.setMessage(errorMessage)
					.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					})
					.show();
				};
			};
			
			futebasCallMethods.getJogos();
		}
		else {
			// Offline, the spinner started by a pull gesture is stopped and a not-connected
			// message is shown instead of a request.
			listaJogos.onRefreshComplete();
			Utility.showNotConnectedMessage(getActivity());
		}
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			case R.id.btnPiratini:
				
				selectedTurno = 0;
				btnprimeiroTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
				btnSegundoTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
				btnFinal.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
				
				updateDados();
				break;
				
			case R.id.btnFarroupilha:
				
				selectedTurno = 1;
				btnprimeiroTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
				btnSegundoTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
				btnFinal.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
				
				updateDados();
				break;
				
			case R.id.btnFinal:
				
				selectedTurno = 2;
				btnprimeiroTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
				btnSegundoTurno.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
				btnFinal.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
				
				updateDados();
				break;
				
			case R.id.btnRodadaAnt:
				
				// Steps back with wraparound over the current phase's rounds as last loaded: for 5
				// rounds, index 2 becomes 1 and index 0 becomes 4. Any other value falls through
				// to 0.
				if (rodadas.size() > 0) {
					if (rodadaSelected[selectedTurno] > 0)
						rodadaSelected[selectedTurno]--;
					else if (rodadaSelected[selectedTurno] == 0)
						rodadaSelected[selectedTurno] = rodadas.size()-1;
					else
						rodadaSelected[selectedTurno] = 0;					
				}
				
				updateDados();
				break;
			
			case R.id.btnRodadaProx:
						
				// Steps forward with wraparound: for 5 rounds, index 3 becomes 4 and index 4
				// becomes 0. An index beyond the end is clamped to 4.
				if (rodadas.size() > 0) {
					if (rodadaSelected[selectedTurno] < rodadas.size()-1)					
						rodadaSelected[selectedTurno]++;
					else if (rodadaSelected[selectedTurno] == rodadas.size()-1)
						rodadaSelected[selectedTurno] = 0;
					else
						rodadaSelected[selectedTurno] = rodadas.size()-1;					
				}
				
				updateDados();
				break;
			
			default:
				break;
		}
		
	}

	@Override
	public void onRefresh() {
		callApi();
	}
	
	@Override
	public void onStop() {
		// The games cursor is closed when the fragment stops.
		Utility.tryToCloseCursor (c);
		super.onStop();
	}
	
	@Override
	public void onDetach() {
		// The cursor is closed again on detach, for cases where onStop did not run or a reload
		// assigned a new cursor afterwards.
		Utility.tryToCloseCursor (c);
		super.onDetach();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent myIntent = new Intent (getActivity(), JogoDetailActivity.class);
		// The adapter's item is the cursor moved to the tapped row, so the columns read below
		// belong to that game.
		Cursor cursor = (Cursor) listaJogos.getAdapter().getItem(position);
		myIntent.putExtra("NOMEMANDANTE", cursor.getString(cursor.getColumnIndex("NOMEMANDANTE")));
		myIntent.putExtra("NOMEVISITANTE", cursor.getString(cursor.getColumnIndex("NOMEVISITANTE")));		
		myIntent.putExtra("GOLSMANDANTE", cursor.getString(cursor.getColumnIndex("GOLSMANDANTE")));
		myIntent.putExtra("GOLSVISITANTE", cursor.getString(cursor.getColumnIndex("GOLSVISITANTE")));
		myIntent.putExtra("SIGLAMANDANTE", cursor.getString(cursor.getColumnIndex("SIGLAMANDANTE")));
		myIntent.putExtra("SIGLAVISITANTE", cursor.getString(cursor.getColumnIndex("SIGLAVISITANTE")));
		// DATA holds the milliseconds that DAOJogo stores, read as a string; a non-numeric value
		// throws NumberFormatException.
		myIntent.putExtra("DATA", Long.parseLong(cursor.getString(cursor.getColumnIndex("DATA"))));
		// The detail screen receives only the values copied into the extras, not the cursor.
		startActivity(myIntent);
		
	}

	
	
}
