/*
 * Shows the "more" screen: a list of five fixed options drawn by MaisAdapter, with this fragment
 * as the click listener. onItemClick maps each position to an action in the same order the adapter
 * draws them: two open WebviewActivity with an HTML file name in the "arquivo" extra, one opens
 * the store page, and two start a send intent through a chooser, one sharing the app and one
 * writing to the contact address. A change to the order or count in the adapter has to be matched
 * in this switch.
 */
package br.com.evlebex.campeonatocarioca2013;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class MaisActivity extends Fragment implements AdapterView.OnItemClickListener{

	/**
	 * Kept as a field so the list set up in initializeItems stays reachable from the fragment.
	 */
	ListView listaMais;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // Without a container there is no parent to hold the layout, so null is returned and no
		 // list is built.
		 if (container != null) {
			LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.mais_layout,container, false);
			initializeItems(linearLayout);
	        return linearLayout;	    
	     }
		return null;
	}
	
	private void initializeItems(LinearLayout layout) {
		listaMais = (ListView) layout.findViewById(R.id.maisLista);
		MaisAdapter maisAdapter = new MaisAdapter(getActivity());
		listaMais.setAdapter(maisAdapter);
		listaMais.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Positions outside 0 to 4 match no case and do nothing.
		switch(position){
			case 0:
				Intent sobreappIntent = new Intent(getActivity(), WebviewActivity.class);
				sobreappIntent.putExtra("arquivo", "sobreApp.html");
				startActivity(sobreappIntent);
				break;
			case 1:
				reviewOnMarket();
				break;
			case 2: 
				// The share text is HTML turned into styled text; with the type text/html the
				// chooser lists apps that accept that type.
				Intent indicar = new Intent(Intent.ACTION_SEND);
				indicar.putExtra(Intent.EXTRA_SUBJECT, "Contato app Carioca 2013");
				indicar.putExtra(Intent.EXTRA_TEXT,  Html.fromHtml("<p>Olá, estou indicando o aplicativo Campeonato Carioca 2013 para Android, com ele você poderá acompanhar os Jogos, Resultados, Classificação e a Artilharia. <p>Segue o link no Google Play <p><a href=\"http://market.android.com/details?id=br.com.evlebex.campeonatocarioca2013\">Baixar o Carioca 2013</a>"));
				indicar.setType("text/html");
				startActivity(Intent.createChooser(indicar, "Selecione seu aplicativo de email :"));
				break;
			case 3:
				Intent email = new Intent(Intent.ACTION_SEND);
				// EXTRA_EMAIL takes an array of recipients, here a single fixed address.
				email.putExtra(Intent.EXTRA_EMAIL, new String[] { "contato@empresa.example" });
				email.putExtra(Intent.EXTRA_SUBJECT, "Contato app Carioca 2013");
				email.putExtra(Intent.EXTRA_TEXT,  Html.fromHtml("<p>Olá equipe do Campeonato Carioca 2013, o motivo do meu contato é: "));
				email.setType("text/html");
				startActivity(Intent.createChooser(email, "Selecione seu aplicativo de email :"));
				break;
			case 4:
				Intent sobreIntent = new Intent(getActivity(), WebviewActivity.class);
				sobreIntent.putExtra("arquivo", "sobreEvleBex.html");
				startActivity(sobreIntent);
				break;
		}
		
	}
	
	/**
	 * Mandar o usuario para o market.
	 */
	private void reviewOnMarket() {
		// Opens the store page by package id; with no app for market: links the user is told so.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=br.com.evlebex.campeonatocarioca2013" )));
		} catch (ActivityNotFoundException e) {
			new AlertDialog.Builder(getActivity()).setMessage("Não foi possível abrir a loja de aplicativos.")
			.setNeutralButton("Ok", null).show();
		}
	}
}
