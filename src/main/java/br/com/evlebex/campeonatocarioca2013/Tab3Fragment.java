/*
 * Shows the Artilharia rows from the local database in a pull-to-refresh list. When the view is
 * built, stored rows are shown and then, if the device is online, one remote request starts; a
 * success re-reads the database. Pulling the list repeats the request. The cursor c is closed in
 * onStop and onDetach, and onResume reads the rows again when it finds it closed.
 */
package br.com.evlebex.campeonatocarioca2013;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.evlebex.campeonatocarioca2013.API.FutebasCallMethods;
import br.com.evlebex.campeonatocarioca2013.DB.DAOArtilharia;
import br.com.evlebex.campeonatocarioca2013.Model.Artilharia;
import br.com.evlebex.campeonatocarioca2013.push.ConnectionDetector;

import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

public class Tab3Fragment extends Fragment implements PullToRefreshListView.OnRefreshListener {
	
	PullToRefreshListView listaArtilharia;
	/**
	 * Cursor behind the list's current adapter; it is replaced on every read.
	 */
	Cursor c;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		LinearLayout layout = null;

		// With no container, no view is built and the list field stays null.
		if (container == null) {
			return null;
		} else {
			// inflate our layout
			layout = (LinearLayout) inflater.inflate(R.layout.tab3_fragment, container, false);
			this.initializeItems(layout);
		}

		return layout;
	}

	private void initializeItems(LinearLayout layout) {
		listaArtilharia = (PullToRefreshListView) layout
				.findViewById(R.id.artilhariaLista);
		
		listaArtilharia.setOnRefreshListener(this);

		this.refreshFromDatabase();
		this.callAPI();
	}

	/**
	 * Offline, the pull indicator is reset and a message is shown. Online, one request starts, and
	 * its handlers end the indicator.
	 */
	private void callAPI() {

		ConnectionDetector cn = new ConnectionDetector(this.getActivity());

		if (cn.isConnectingToInternet()) {
			FutebasCallMethods futebasCallMethods = new FutebasCallMethods(
					getActivity()) {

				@Override
				public void getArtilhariaSucceed(
						ArrayList<Artilharia> artilharias) {
					super.getArtilhariaSucceed(artilharias);
					// A reply that lands after the fragment has left its activity shows nothing.
					if (Tab3Fragment.this.getActivity() == null)
						return;
					Tab3Fragment.this.refreshFromDatabase();			
					Tab3Fragment.this.listaArtilharia.onRefreshComplete();
				}

				@Override
				public void errorOccurred(String errorMessage) {
					super.errorOccurred(errorMessage);
					// Apart from the base handler, an error here only ends the pull indicator; no
					// dialog is shown.
					Tab3Fragment.this.listaArtilharia.onRefreshComplete();

				}
			};
			futebasCallMethods.getArtilharia();
		} else {
			listaArtilharia.onRefreshComplete();
			Utility.showNotConnectedMessage(this.getActivity());
		}
	}

	/**
	 * Opens the DAO, takes a fresh cursor, closes the previous one, binds a new adapter, then
	 * closes the DAO.
	 */
	private void refreshFromDatabase() {	

		Cursor oldC = c;

		DAOArtilharia daoArtilharia = new DAOArtilharia(getActivity());
		daoArtilharia.openReadable();
		c = daoArtilharia.getCursorForAllArtilharia();

		Utility.tryToCloseCursor(oldC);

		ArtilhariaCursorAdapter adapter = new ArtilhariaCursorAdapter(
				getActivity(), c, false);
		listaArtilharia.setAdapter(adapter);		
		daoArtilharia.close();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onStop closes the cursor; when the view was kept, the list is read again.
		if (c != null && c.isClosed())
			this.refreshFromDatabase();
	}

	/**
	 * super.onStop() runs first here, then the cursor is closed.
	 */
	@Override
	public void onStop() {
		super.onStop();
		Utility.tryToCloseCursor(c);
	}

	@Override
	public void onDetach() {		
		Utility.tryToCloseCursor(c);
		super.onDetach();
	}

	@Override
	public void onRefresh() {
		this.callAPI();
	}

}
