/*
 * Fills each row of a top-scorers list from a database cursor, showing the rank, goals, player
 * name and a team shield looked up from the team code in the ESCUDO column. The list machinery
 * calls newView to inflate a row and bindView to fill it from the cursor's current row. getView
 * wraps the base implementation and shades alternate rows. setImage is called during binding and
 * uses the Context kept at construction to load the shield drawable.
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

public class ArtilhariaCursorAdapter extends CursorAdapter {

	/**
	 * Context from the constructor, used by newView to inflate rows and by setImage to reach
	 * resources, instead of the ctx argument passed to each callback.
	 */
	Context context;

	public ArtilhariaCursorAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		this.context = context;
	}

	@Override
	public void bindView(View view, Context ctx, Cursor cursor) {

		TextView posicao;
		TextView gols;
		TextView atleta;
		ImageView escudo;

		posicao = (TextView) view.findViewById(R.id.artilhariaPosicao);
		gols = (TextView) view.findViewById(R.id.artilhariaGols);
		atleta = (TextView) view.findViewById(R.id.artilhariaAtleta);
		escudo = (ImageView) view.findViewById(R.id.artilhariaEscudo);

		// POSICAO is read as an int and given an ordinal sign, so a stored 3 is shown as "3º".
		posicao.setText(cursor.getInt(cursor
				.getColumnIndex("POSICAO")) + "º");
		gols.setText(cursor.getString(cursor
				.getColumnIndex("GOLS")));
		atleta.setText(cursor.getString(cursor
				.getColumnIndex("NOME")));
		// Rows are recycled, so the old shield is cleared first; otherwise a code that matches no
		// drawable in setImage would leave the previous row's shield visible.
		escudo.setImageDrawable(null);
		setImage(escudo, cursor.getString(cursor
				.getColumnIndex("ESCUDO")));

	}

	@Override
	public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
		// Inflates with attachToRoot false so the list can add the row itself, then fills it at
		// once from the cursor's current row.
		LayoutInflater li = LayoutInflater.from(context);
		View v = li.inflate(R.layout.artilharia_item, parent, false);
		bindView(v, context, cursor);
		return v;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);

		// Both branches set a colour because a recycled view keeps its old background. Position 3
		// gives 3 % 2 == 1, so it gets white at alpha 70 of 255; position 4 gets a fully
		// transparent background.
		if (position % 2 == 1) {

			view.setBackgroundColor(Color.argb(70, 255, 255, 255));

		} else {

			view.setBackgroundColor(Color.argb(0, 0, 0, 0));

		}

		return view;
	}

	/**
	 * Matches the team code against fixed codes, ignoring case, and sets the matching drawable; an
	 * unknown code leaves the image unchanged, and a null code throws NullPointerException because
	 * equalsIgnoreCase is called on it.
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
