/*
 * Shows one of three standings tables in a pull-to-refresh list, chosen with three buttons. The
 * rows come from the local database through a DAO and a cursor adapter. When the view is built,
 * the stored table is shown at once; then, if the device is online, three remote requests start,
 * and each success re-reads whichever table is selected at that moment. selectedClassificacao is
 * shared by onClick, onResume and refreshFromDatabase, and the cursor c is replaced on every read.
 * onStop and onDetach close it, and onResume reads the table again when it finds it closed.
 */
package br.com.evlebex.campeonatocarioca2013;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import br.com.evlebex.campeonatocarioca2013.API.FutebasCallMethods;
import br.com.evlebex.campeonatocarioca2013.DB.DAOFarroupilha;
import br.com.evlebex.campeonatocarioca2013.DB.DAOGeral;
import br.com.evlebex.campeonatocarioca2013.DB.DAOPiratini;
import br.com.evlebex.campeonatocarioca2013.Model.Classificacao;
import br.com.evlebex.campeonatocarioca2013.push.ConnectionDetector;

import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

public class Tab2Fragment extends Fragment implements View.OnClickListener, PullToRefreshListView.OnRefreshListener {

	PullToRefreshListView listaClassificacao;
	/**
	 * c is the cursor behind the list's current adapter. c1 is only ever closed here.
	 */
	Cursor c, c1;
	Button btnPiratini, btnFarroupilha, btnGeral;
	/**
	 * 0, 1 or 2 picks the table and the highlighted button. It starts at 0, so the first read and
	 * the first button's highlight agree. In refreshFromDatabase any value other than 0 or 1 falls
	 * to the third table.
	 */
	int selectedClassificacao = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		LinearLayout layout = null;

		// With no container, no view is built and initializeItems never runs, so the list and
		// button fields stay null.
		if (container == null) {
			return null;
		} else {
			// inflate our layout
			layout = (LinearLayout) inflater.inflate(
					R.layout.tab2_fragment, container, false);
			this.initializeItems(layout);
		}

		return layout;
	}

	/**
	 * Looks up the views and registers this fragment as both click and pull listener. The first
	 * button is always highlighted here; if selectedClassificacao already holds another value,
	 * onResume corrects the highlight afterwards.
	 */
	private void initializeItems(LinearLayout layout) {
		
		listaClassificacao = (PullToRefreshListView) layout.findViewById(R.id.classificacaoLista);

		btnPiratini = (Button) layout.findViewById(R.id.btnPiratiniClassificacao);
		btnFarroupilha = (Button) layout.findViewById(R.id.btnFarroupilhaClassificacao);
		btnGeral = (Button) layout.findViewById(R.id.btnFinalClassificacao);

		// setting up listeners
		btnPiratini.setOnClickListener(this);
		btnFarroupilha.setOnClickListener(this);
		btnGeral.setOnClickListener(this);

		//set initialy background
		btnPiratini.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));

		listaClassificacao.setOnRefreshListener(this);
		
		// Stored rows are shown before any network call, so the list is filled even when offline.
		this.refreshFromDatabase();
		this.callAPI();
	}

	/**
	 * Reads the table of the chosen button: 0 PIRATINI, 1 FARROUPILHA, 2 GERAL; only the DAO of that
	 * table is opened, so the other two close checks are skipped.
	 */
	private void refreshFromDatabase() {
		DAOPiratini daoPiratini = null;
		DAOFarroupilha daoFarroupilha = null;
		DAOGeral daoGeral = null;

		// The old cursor is kept until the new adapter is set. Closing it first would leave the
		// visible list bound to a closed cursor for a moment.
		Cursor oldC = c;

		if (selectedClassificacao == 0) {
			daoPiratini = new DAOPiratini(getActivity());
			daoPiratini.openReadable();
			c = daoPiratini.getCursorForAllClassificacao();
		} else if (selectedClassificacao == 1) {
			daoFarroupilha = new DAOFarroupilha(getActivity());
			daoFarroupilha.openReadable();
			c = daoFarroupilha.getCursorForAllClassificacao();
		} else {
			daoGeral = new DAOGeral(getActivity());
			daoGeral.openReadable();
			c = daoGeral.getCursorForAllClassificacao();
		}

		ClassificacaoCursorAdapter adapter = new ClassificacaoCursorAdapter(getActivity(), c, false);
		listaClassificacao.setAdapter(adapter);

		Utility.tryToCloseCursor(oldC);

		if (daoPiratini != null)
			daoPiratini.close();

		if (daoFarroupilha != null)
			daoFarroupilha.close();

		if (daoGeral != null)
			daoGeral.close();	
	}	

	/**
	 * Connectivity is checked once. All three tables are then requested, whichever one is shown.
	 * Each request ends a running pull indicator on its own, so the first reply to arrive clears
	 * it.
	 */
	private void callAPI() {

		ConnectionDetector cn = new ConnectionDetector(this.getActivity());

		if (cn.isConnectingToInternet()) {
			callAPIPiratini();
			callAPIFarroupilha();
			callAPIGeral();
		} else {
			// Offline, no request starts, so a pull's indicator is reset here.
			listaClassificacao.onRefreshComplete();
			Utility.showNotConnectedMessage(this.getActivity());
		}

	}

	/**
	 * An anonymous subclass overrides the success and error handlers for this one request. A
	 * success re-reads the selected table, which may be a different one than was just fetched.
	 */
	private void callAPIPiratini() {
		FutebasCallMethods futebasCallMethods = new FutebasCallMethods(
				getActivity()) {

			@Override
			public void getPiratiniSucceed(
					ArrayList<Classificacao> classificacaoes) {
				super.getPiratiniSucceed(classificacaoes);
				// After the fragment leaves its activity, getActivity() is null. Without this
				// check, refreshFromDatabase would build a DAO with no context.
				if (Tab2Fragment.this.getActivity() == null)
					return;

				Tab2Fragment.this.refreshFromDatabase();
				Tab2Fragment.this.listaClassificacao.onRefreshComplete();
			}

			@Override
			public void errorOccurred(String errorMessage) {
				super.errorOccurred(errorMessage);

				// The indicator is reset before the detach check, so a pending pull ends even when
				// no dialog can be shown.
				Tab2Fragment.this.listaClassificacao.onRefreshComplete();

				// A reply that lands after the fragment has left its activity shows nothing.
				if (Tab2Fragment.this.getActivity() == null)
					return;
				new AlertDialog.Builder(Tab2Fragment.this.getActivity())
						.setMessage(errorMessage)
						.setNeutralButton(
								"Ok",
								new DialogInterface.OnClickListener() {
									// The handler is empty: the neutral button only dismisses the
									// dialog, which AlertDialog does by default.
									public void onClick(DialogInterface dialog,
											int which) {

									}
								}).show();
			}
		};
		// The request starts only after the handlers are in place; its reply arrives through the
		// overridden methods.
		futebasCallMethods.getPiratini();
	}

	/**
	 * Same pattern as callAPIPiratini, for the second table.
	 */
	private void callAPIFarroupilha() {
		FutebasCallMethods futebasCallMethods = new FutebasCallMethods(
				getActivity()) {

			@Override
			public void getFarroupilhaSucceed(
					ArrayList<Classificacao> classificacaoes) {
				super.getFarroupilhaSucceed(classificacaoes);
				if (Tab2Fragment.this.getActivity() == null)
					return;

				Tab2Fragment.this.refreshFromDatabase();
				Tab2Fragment.this.listaClassificacao.onRefreshComplete();
			}

			@Override
			public void errorOccurred(String errorMessage) {
				super.errorOccurred(errorMessage);
				Tab2Fragment.this.listaClassificacao.onRefreshComplete();

				if (Tab2Fragment.this.getActivity() == null)
					return;
				new AlertDialog.Builder(Tab2Fragment.this.getActivity())
						.setMessage(errorMessage)
						.setNeutralButton(
								"Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

									}
								}).show();
			}
		};
		futebasCallMethods.getFarroupilha();
	}

	/**
	 * Same pattern for the third table, except that the indicator is reset before the table is
	 * read again.
	 */
	private void callAPIGeral() {
		FutebasCallMethods futebasCallMethods = new FutebasCallMethods(
				getActivity()) {
			@Override
			public void getGeralSucceed(ArrayList<Classificacao> classificacaoes) {
				super.getGeralSucceed(classificacaoes);
				if (Tab2Fragment.this.getActivity() == null)
					return;
				Tab2Fragment.this.listaClassificacao
						.onRefreshComplete();

				Tab2Fragment.this.refreshFromDatabase();
			}
			@Override
			public void errorOccurred(String errorMessage) {
				super.errorOccurred(errorMessage);
				Tab2Fragment.this.listaClassificacao
						.onRefreshComplete();

				if (Tab2Fragment.this.getActivity() == null)
					return;
				new AlertDialog.Builder(Tab2Fragment.this.getActivity())
						.setMessage(errorMessage)
						.setNeutralButton(
								"Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {

									}
								}).show();
			}

		};
		futebasCallMethods.getGeral();
	}

	/**
	 * Each case highlights its own button, resets the other two and stores the index that
	 * refreshFromDatabase branches on. No request is made, so the list shows whatever is already
	 * stored.
	 */
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btnPiratiniClassificacao:

				btnPiratini.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
				btnFarroupilha.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
				btnGeral.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));

				selectedClassificacao = 0;
				this.refreshFromDatabase();
				break;

			case R.id.btnFarroupilhaClassificacao:

				btnPiratini.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
				btnFarroupilha.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
				btnGeral.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));

				selectedClassificacao = 1 ;
				this.refreshFromDatabase();
				break;

			case R.id.btnFinalClassificacao:

				btnPiratini.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
				btnFarroupilha.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
				btnGeral.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));

				selectedClassificacao = 2;				
				this.refreshFromDatabase();
				break;			

			default:
				break;
		}
	}

	/**
	 * The cursors are closed before super.onStop(). The list keeps its adapter over the closed
	 * cursor until onResume reads the table again.
	 */
	public void onStop() {
		Utility.tryToCloseCursor(c);
		Utility.tryToCloseCursor(c1);
		super.onStop();
	}

	/**
	 * tryToCloseCursor skips null and swallows errors from close, so closing again after onStop is
	 * harmless.
	 */
	public void onDetach() {
		Utility.tryToCloseCursor(c);
		Utility.tryToCloseCursor(c1);
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onStop closes the cursor; when the view was kept, the chosen table is read again.
		if (c != null && c.isClosed())
			this.refreshFromDatabase();

		// The highlight is re-applied from selectedClassificacao. For example, with 2 stored and
		// the view rebuilt, initializeItems marks the first button but reads the third table; this
		// block then moves the highlight to the third button.
		if (selectedClassificacao == 0) {
			btnPiratini.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
			btnFarroupilha.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
			btnGeral.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));

		} else if (selectedClassificacao == 1) {
			btnPiratini.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
			btnFarroupilha.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
			btnGeral.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));

		} else if (selectedClassificacao == 2) {
			btnPiratini.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
			btnFarroupilha.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases));
			btnGeral.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.btn_fases_selected));
		}
	}

	/**
	 * A pull only starts the requests. The list changes when a success handler reads the database
	 * again, or the indicator is reset when offline or on error.
	 */
	@Override
	public void onRefresh() {
		this.callAPI();
	}

}
