/*
 * Fills each row of a standings table from a database cursor: rank, points, games, wins, draws,
 * losses, goals for, goals against, goal difference and a team shield chosen from the SIGLA
 * column. newView inflates a row and fills it through bindView. bindView reads every column by
 * name from the cursor's current row, and the rank comes from the cursor's position, so the table
 * order is whatever order the query returned. getView shades alternate rows. setImage maps the
 * team code to a drawable through the Context kept at construction.
 */
package br.com.evlebex.campeonatocarioca2013;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ClassificacaoCursorAdapter extends CursorAdapter {

	/**
	 * Context from the constructor, used for inflating rows in newView and for loading drawables
	 * in setImage.
	 */
	Context context;

	public ClassificacaoCursorAdapter(Context context, Cursor c,
			boolean autoRequery) {
		super(context, c, autoRequery);
		this.context = context;
	}

	@Override
	public void bindView(View view, Context ctx, Cursor cursor) {

		TextView posicao;
		TextView PG;
		TextView J;
		TextView V;
		TextView E;
		TextView D;
		TextView GP;
		TextView GC;
		TextView SG;
		ImageView escudo;

		posicao = (TextView) view.findViewById(R.id.classificacaoPosicao);
		PG = (TextView) view.findViewById(R.id.classificacaoPG);
		J = (TextView) view.findViewById(R.id.classificacaoJ);
		V = (TextView) view.findViewById(R.id.classificacaoV);
		E = (TextView) view.findViewById(R.id.classificacaoE);
		D = (TextView) view.findViewById(R.id.classificacaoD);
		GP = (TextView) view.findViewById(R.id.classificacaoGP);
		GC = (TextView) view.findViewById(R.id.classificacaoGC);
		SG = (TextView) view.findViewById(R.id.classificacaoSG);
		escudo = (ImageView) view.findViewById(R.id.classificacaoEscudo);

		// The rank is not stored in a column but derived from the row index, so the first row
		// (position 0) shows "1º" and the fifth shows "5º". The query must already be sorted by
		// standing for this to be right.
		posicao.setText((cursor.getPosition() + 1) + "º");

		// Numeric columns are read with getString and shown as stored, with no formatting or
		// arithmetic.
		PG.setText(cursor.getString(cursor.getColumnIndex("PONTOSGANHOS")));
		J.setText(cursor.getString(cursor.getColumnIndex("JOGOS")));
		// The shield is set from the SIGLA column before the other counters are filled; a code
		// that matches no drawable leaves whatever image the recycled row already had.
		setImage(escudo, cursor.getString(cursor.getColumnIndex("SIGLA")));
		V.setText(cursor.getString(cursor.getColumnIndex("NRVITORIAS")));
		E.setText(cursor.getString(cursor.getColumnIndex("EMPATES")));
		D.setText(cursor.getString(cursor.getColumnIndex("DERROTAS")));
		GP.setText(cursor.getString(cursor.getColumnIndex("GOLSMARCADOS")));
		GC.setText(cursor.getString(cursor.getColumnIndex("NRGOLSCONTRA")));
		SG.setText(cursor.getString(cursor.getColumnIndex("SALDODEGOLS")));

	}

	@Override
	public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
		// Inflates the row with attachToRoot false, leaving the parent list to add it, then fills
		// it from the cursor's current row.
		LayoutInflater li = LayoutInflater.from(context);
		View v = li.inflate(R.layout.classificacao_item, parent, false);
		bindView(v, context, cursor);
		return v;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);

		// Both branches set a colour because recycled rows keep their previous background. Odd
		// positions such as 1 get white at alpha 70 of 255, and even positions get a fully
		// transparent background.
		if (position % 2 == 1) {

			view.setBackgroundColor(Color.argb(70, 255, 255, 255));

		} else {

			view.setBackgroundColor(Color.argb(0, 0, 0, 0));

		}

		return view;
	}

	/**
	 * Compares the code with each known code, ignoring case, and sets the matching drawable. No
	 * match leaves the image as it was, and a null code throws NullPointerException.
	 */
	public void setImage(ImageView image, String sigla) {

		if (sigla.equalsIgnoreCase("AUD"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.aud));

		if (sigla.equalsIgnoreCase("BAN"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.ban));
		else if (sigla.equalsIgnoreCase("BOA"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.boa));
		else if (sigla.equalsIgnoreCase("BOT"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.bot));
		else if (sigla.equalsIgnoreCase("DCA"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.dca));
		else if (sigla.equalsIgnoreCase("FLA"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.fla));
		else if (sigla.equalsIgnoreCase("FLU"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.flu));
		else if (sigla.equalsIgnoreCase("FRI"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.fri));
		else if (sigla.equalsIgnoreCase("MAC"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.mac));
		else if (sigla.equalsIgnoreCase("MAD"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.mad));
		else if (sigla.equalsIgnoreCase("NIG"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.nig));
		else if (sigla.equalsIgnoreCase("OLA"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.ola));
		else if (sigla.equalsIgnoreCase("QUI"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.qui));
		else if (sigla.equalsIgnoreCase("RES"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.res));
		else if (sigla.equalsIgnoreCase("RJ"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.rj));
		else if (sigla.equalsIgnoreCase("VAS"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.vas));
		else if (sigla.equalsIgnoreCase("VRE"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.vre));
		else if (sigla.equalsIgnoreCase("CAB"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.cab));
		else if(sigla.equalsIgnoreCase("BFC"))
			image.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.bfc));

	}
}
