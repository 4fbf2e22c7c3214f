/*
 * Shows one match, reading both team names, goals, team codes and the match time from the starting
 * Intent's extras into fields, then filling the labels and shields. Tapping the share button runs
 * autorizar. When there is a network, it either opens Facebook login and posts after a successful
 * login, or posts at once if the session is already valid. postToWall builds a feed dialog whose
 * caption carries the score when both goal values exist, or the date and time otherwise. Without a
 * network, an alert asks the user to check the connection.
 */
package br.com.evlebex.campeonatocarioca2013;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.util.Date;

public class JogoDetailActivity extends Activity implements View.OnClickListener {

	TextView labelVisitante;
	TextView labelMandante;
	TextView labelGolsMandante;
	TextView labelGolsVisitante;
	ImageView escudoVisitante;
	ImageView escudoMandante;
	Button compartilharButton;
	Date dataDoJogo;
	/**
	 * Single Facebook client shared by autorizar and postToWall, so a session obtained during
	 * login is the one postToWall later uses.
	 */
	Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	/**
	 * These defaults are replaced in onCreate by getString, which returns null for a missing
	 * extra; postToWall relies on that null to choose its caption.
	 */
	String nomeMandante = "";
	String nomeVisitante = "";
	String golsMandante = "";
	String golsVisitante = "";
	String siglaVisitante = "";
	String siglaMandante = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jogos_detail);

		// getExtras must not be null here, so the Activity has to be started with an Intent
		// carrying these extras.
		nomeMandante = getIntent().getExtras().getString("NOMEMANDANTE");
		nomeVisitante = getIntent().getExtras().getString("NOMEVISITANTE");
		golsMandante = getIntent().getExtras().getString("GOLSMANDANTE");
		golsVisitante = getIntent().getExtras().getString("GOLSVISITANTE");
		siglaMandante = getIntent().getExtras().getString("SIGLAMANDANTE");
		siglaVisitante = getIntent().getExtras().getString("SIGLAVISITANTE");
		// DATA is milliseconds since the epoch; Bundle.getLong gives 0 for a missing key, which
		// would produce a date at the epoch.
		dataDoJogo = new Date(getIntent().getExtras().getLong("DATA"));

		labelVisitante = (TextView) findViewById(R.id.nomeVisitante);
		labelMandante = (TextView) findViewById(R.id.nomeMandante);
		labelGolsVisitante = (TextView) findViewById(R.id.golsVisitante);
		labelGolsMandante = (TextView) findViewById(R.id.golsMandante);
		escudoVisitante = (ImageView) findViewById(R.id.escudoVisitante);
		escudoMandante = (ImageView) findViewById(R.id.escudoMandante);
		compartilharButton = (Button) findViewById(R.id.compartilharButton);

		labelVisitante.setText(nomeVisitante);
		labelMandante.setText(nomeMandante);
		labelGolsMandante.setText(golsMandante);
		labelGolsVisitante.setText(golsVisitante);
		// Team codes come from extras and may be null if absent, in which case setImage throws
		// NullPointerException.
		setImage(escudoMandante, siglaMandante);
		setImage(escudoVisitante, siglaVisitante);

		compartilharButton.setOnClickListener(this);

	}

	/**
	 * Same code-to-shield mapping as in the list adapters, using this Activity's own resources. An
	 * unknown code leaves the layout's default image.
	 */
	public void setImage(ImageView image, String sigla) {

		if (sigla.equalsIgnoreCase("AUD"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.aud));

		if (sigla.equalsIgnoreCase("BAN"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.ban));
		else if (sigla.equalsIgnoreCase("BOA"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.boa));
		else if (sigla.equalsIgnoreCase("BOT"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.bot));
		else if (sigla.equalsIgnoreCase("DCA"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.dca));
		else if (sigla.equalsIgnoreCase("FLA"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.fla));
		else if (sigla.equalsIgnoreCase("FLU"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.flu));
		else if (sigla.equalsIgnoreCase("FRI"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.fri));
		else if (sigla.equalsIgnoreCase("MAC"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.mac));
		else if (sigla.equalsIgnoreCase("MAD"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.mad));
		else if (sigla.equalsIgnoreCase("NIG"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.nig));
		else if (sigla.equalsIgnoreCase("OLA"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.ola));
		else if (sigla.equalsIgnoreCase("QUI"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.qui));
		else if (sigla.equalsIgnoreCase("RES"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.res));
		else if (sigla.equalsIgnoreCase("RJ"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.rj));
		else if (sigla.equalsIgnoreCase("VAS"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.vas));
		else if (sigla.equalsIgnoreCase("VRE"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.vre));
		else if (sigla.equalsIgnoreCase("CAB"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.cab));
		else if(sigla.equalsIgnoreCase("BFC"))
			image.setImageDrawable(getResources().getDrawable(R.drawable.bfc));
	}
	
	private void autorizar(){
		// Connectivity is checked first so neither login nor the feed dialog is opened without a
		// network.
		if (isOnline()) {
		
			if(!facebook.isSessionValid()){
				// Requests the publish_stream permission. Passing -1 as the activity code makes
				// the SDK use its dialog-based login. The error and cancel callbacks are empty, so
				// a failed or cancelled login ends silently.
				facebook.authorize(JogoDetailActivity.this,
						new String[] { "publish_stream" }, -1,
						new Facebook.DialogListener() {
							@Override
							public void onFacebookError(FacebookError e) {
							}

							@Override
							public void onError(DialogError e) {
							}

							@Override
							public void onComplete(Bundle values) {
								// The session is checked again after login completes, so the post
								// dialog opens only when a valid session was actually obtained.
								if(facebook.isSessionValid()){
									postToWall();
								}
							}

							@Override
							public void onCancel() {
							}
						});
			}else{
				postToWall();
			}
		} else {

			// The neutral button's listener does nothing; pressing it simply dismisses the dialog.
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					JogoDetailActivity.this);
			dialog.setMessage(
					"Você precisa de uma conexão ativa de internet para executar esta ação. Verifique sua rede de celular e conexão wi-fi e tente novamente.")
					.setNeutralButton("Fechar",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							}).show();
		}
	}
	
	/**
	 * Builds the feed parameters from the fields filled in onCreate and opens the feed dialog; any
	 * result is ignored because every callback is empty.
	 */
	private void postToWall(){
		Bundle params = new Bundle();
		params.putString("name", "Campeonato Carioca 2013 para Android");
		// With both goals present, the caption reads like "A 2x1 B". If either goal value is null,
		// the caption shows the date and time instead, e.g. "Jogo do A vs. B 10/02/2013 às 16:00".
		if (golsMandante != null && golsVisitante != null) {
			params.putString("caption", nomeMandante + " " + golsMandante
					+ "x" + golsVisitante + " " + nomeVisitante);
		} else {
			params.putString(
					"caption",
					"Jogo do " + nomeMandante + " vs. " + nomeVisitante
							+ " "
							+ DateFormat.format("dd/MM/yyyy", dataDoJogo)
							+ " às "
							+ DateFormat.format("k:mm", dataDoJogo));
		}
		params.putString(
				"description",
				"Baixe agora mesmo o aplicativo Campeonato Carioca 2013 para ter na ponta dos dedos as informações mais importantes da competição!");
		params.putString("link",
				"http://market.android.com/details?id=br.com.evlebex.campeonatocarioca2013");
		params.putString("picture",
				"http://images.example/icone_carioca.png");

		// Opens the SDK feed dialog on this Activity with the facebook session that autorizar
		// ensured was valid.
		facebook.dialog(JogoDetailActivity.this, "feed", params,
				new Facebook.DialogListener() {
					@Override
					public void onFacebookError(FacebookError e) {
					}

					@Override
					public void onError(DialogError e) {
					}

					@Override
					public void onComplete(Bundle values) {
					}

					@Override
					public void onCancel() {
					}
				});
	}

	/**
	 * getActiveNetworkInfo returns null when there is no active network, so null and a present but
	 * not connected network both count as offline.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Only the share button registers this Activity as listener, but the id is still checked
		// before starting authorization.
		if(v.getId() == R.id.compartilharButton){
			autorizar();		
		}
		
	}

}
