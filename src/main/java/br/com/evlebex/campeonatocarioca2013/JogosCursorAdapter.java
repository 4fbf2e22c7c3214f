/*
 * Fills each row of the match list from a database cursor: the home and away goals and
 * abbreviations go into text views, each abbreviation picks a crest drawable through setImage, and
 * the DATA column becomes a formatted date. CursorAdapter drives the flow, calling newView for a
 * fresh row and bindView to fill it, while getView wraps the superclass to tint alternate rows.
 * The constructor's context is kept in a field and used both for inflating rows and for loading
 * drawables. The cursor must carry the GOLSMANDANTE, GOLSVISITANTE, SIGLAMANDANTE, SIGLAVISITANTE
 * and DATA columns.
 */
package br.com.evlebex.campeonatocarioca2013;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.widget.CursorAdapter;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

public class JogosCursorAdapter extends CursorAdapter{
	
	/**
	 * Context given to the constructor; newView and setImage use it rather than the context passed
	 * to them.
	 */
	Context context;
	
	public JogosCursorAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		this.context = context;
	}

	@Override
	public void bindView(View view, Context ctx, Cursor cursor) {
		
		TextView golsMandante = (TextView) view.findViewById(R.id.golsMandante);
		TextView golsVisitante = (TextView) view.findViewById(R.id.golsVisitante);
		ImageView imagemMandante = (ImageView) view.findViewById(R.id.imgMandante);
		ImageView imagemVisitante = (ImageView) view.findViewById(R.id.imgVisitante);
		TextView siglaMandante = (TextView) view.findViewById(R.id.siglaMandante);
		TextView siglaVisitante = (TextView) view.findViewById(R.id.siglaVisitante);
		
		// getColumnIndex returns -1 for a column the cursor lacks, and reading index -1 fails, so
		// the query must select these exact column names.
		golsMandante.setText(cursor.getString(cursor.getColumnIndex("GOLSMANDANTE")));
		golsVisitante.setText(cursor.getString(cursor.getColumnIndex("GOLSVISITANTE")));
		siglaMandante.setText(cursor.getString(cursor.getColumnIndex("SIGLAMANDANTE")));
		siglaVisitante.setText(cursor.getString(cursor.getColumnIndex("SIGLAVISITANTE")));

		// Row views are recycled, so both crests are cleared first; an abbreviation with no
		// matching drawable then leaves the image empty instead of showing the crest from the row
		// this view last held.
		imagemMandante.setImageDrawable(null);
		imagemVisitante.setImageDrawable(null);
		
		setImage(imagemMandante, cursor.getString(cursor.getColumnIndex("SIGLAMANDANTE")));
		setImage(imagemVisitante, cursor.getString(cursor.getColumnIndex("SIGLAVISITANTE")));
		
		TextView dataJogo = (TextView) view.findViewById(R.id.dataJogo);
		// DATA holds the milliseconds since the epoch that DAOJogo stores; a null or non-numeric
		// value throws here.
		Date dataDoJogo = new Date(Long.parseLong(cursor.getString(cursor.getColumnIndex("DATA"))));
		// Shown as day/month/year followed by the hour and two-digit minutes.
		dataJogo.setText(DateFormat.format("dd/MM/yyyy k:mm",  dataDoJogo));
	}

	@Override
	public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
		
		View v = LayoutInflater.from(context).inflate(R.layout.jogos_item, parent,
				false);
		// The row is filled at once so the view returned here already shows the cursor's current
		// row.
		bindView(v, context, cursor);

		return v;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);

		// Odd positions get white at alpha 70 of 255 and even ones full transparency; position 3
		// gives 3 % 2 = 1 and is tinted. Both branches set a color so a recycled view never keeps
		// the tint of its former position.
		if (position % 2 == 1) {
			view.setBackgroundColor(Color.argb(70, 255, 255, 255));
		} else {
			view.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}

		return view;
	}
	
	/**
	 * Compares case-insensitively, so "fla" and "FLA" both load the fla drawable; an abbreviation
	 * matching no branch sets nothing, and a null abbreviation throws on the first comparison.
	 */
	public void setImage(ImageView image, String sigla){
		

		if(sigla.equalsIgnoreCase("AUD")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.aud));}
		if(sigla.equalsIgnoreCase("BAN")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.ban));}
		else if(sigla.equalsIgnoreCase("BOA")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.boa));}
		else if(sigla.equalsIgnoreCase("BOT")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.bot));}
		else if(sigla.equalsIgnoreCase("DCA")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.dca));}
		else if(sigla.equalsIgnoreCase("FLA")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.fla));}
		else if(sigla.equalsIgnoreCase("FLU")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.flu));}
		else if(sigla.equalsIgnoreCase("FRI")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.fri));}
		else if(sigla.equalsIgnoreCase("MAC")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.mac));}
		else if(sigla.equalsIgnoreCase("MAD")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.mad));}
		else if(sigla.equalsIgnoreCase("NIG")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.nig));}
		else if(sigla.equalsIgnoreCase("OLA")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.ola));}
		else if(sigla.equalsIgnoreCase("QUI")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.qui));}
		else if(sigla.equalsIgnoreCase("RES")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.res));}
		else if(sigla.equalsIgnoreCase("RJ")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.rj));}
		else if(sigla.equalsIgnoreCase("VAS")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.vas));}
		else if(sigla.equalsIgnoreCase("VRE")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.vre));}
		else if(sigla.equalsIgnoreCase("CAB")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.cab));}
		else if(sigla.equalsIgnoreCase("BFC")){
			image.setImageDrawable(context.getResources().getDrawable(R.drawable.bfc));}
	}
	
}
