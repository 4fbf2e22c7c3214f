/*
 * Supplies the five fixed rows of the "more" list, each a label and an icon chosen by position,
 * with alternate rows tinted the same way as the match list. The positions line up with the
 * actions in MaisActivity.onItemClick.
 */
package br.com.evlebex.campeonatocarioca2013;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MaisAdapter extends BaseAdapter {

	Activity context;
	
    public MaisAdapter(Activity context) {
    	this.context = context;
    }

	/**
	 * Fixed at five to match the switch cases in getView; a larger count would draw rows that keep
	 * whatever label and icon the recycled view held.
	 */
	public int getCount() {
		return 5;
	}

	/**
	 * The boxed position serves as the item, since the rows carry no data of their own.
	 */
	public Object getItem(int position) {
		return position;
	}

	/**
	 * Every row reports id 0; click handling relies on the position instead.
	 */
	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// With a null parent the inflater's attach flag has no effect, so the inflated row itself
		// is returned.
		View maisItem = convertView != null ? convertView :
			context.getLayoutInflater().inflate(R.layout.mais_item, null, true);

		TextView descricao = (TextView)maisItem.findViewById(R.id.maisItemDescricao);
		ImageView imagem = (ImageView)maisItem.findViewById(R.id.maisItemImagem);
		
		switch(position){
			case 0:
				descricao.setText("Sobre o aplicativo");
				imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.app));
				break;
			case 1:
				descricao.setText("Avaliar o aplicativo");
				imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.avaliar));
				break;
			case 2:
				descricao.setText("Indicar o aplicativo");
				imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.indicar));
				break;
			case 3:
				descricao.setText("Contato");
				imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.mail));
				break;
			case 4:
				descricao.setText("Sobre a Exemplo Soft");
				imagem.setImageDrawable(context.getResources().getDrawable(R.drawable.logo_ma));
				break;
		}
		
		if (position % 2 == 1) {
			maisItem.setBackgroundColor(Color.argb(70, 255, 255, 255));
		} else {
			maisItem.setBackgroundColor(Color.argb(0, 0, 0, 0));
		}
		
		return maisItem;
	}	
}
