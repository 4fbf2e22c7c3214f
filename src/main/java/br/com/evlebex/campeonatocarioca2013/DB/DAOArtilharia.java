/*
 * Reads and writes rows of the ARTILHARIA table through the inherited database handle, turning
 * each row into an Artilharia object and back. Inserts go one row at a time. Reads either build a
 * full list ordered by CODIGO or return an open cursor sorted for display. deleteAllArtilharias
 * empties the table.
 */
package br.com.evlebex.campeonatocarioca2013.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import br.com.evlebex.campeonatocarioca2013.Model.Artilharia;

import java.util.ArrayList;

public class DAOArtilharia extends DB {

	public DAOArtilharia(Context context) {
		super(context);
	}

	public long insertArtilharia (Artilharia artilharia) {

		ContentValues cv = new ContentValues();
		cv.put("CODIGO", artilharia.getCodigo());
		cv.put("NOME", artilharia.getNome());
		cv.put("ESCUDO", artilharia.getEscudo());
		cv.put("POSICAO", artilharia.getPosicao());
		cv.put("POSICAOARRAY", artilharia.getPosicaoArray());
		cv.put("GOLS", artilharia.getGols());
		return database.insert("ARTILHARIA", null, cv);
		
	}

	/**
	 * Inserts each element with its own insert call, in list order, without opening any
	 * transaction here. An empty list writes nothing.
	 */
	public void insertArtilharia(ArrayList<Artilharia> artilharias) {

		for(int i=0;i<artilharias.size();i++){
			Artilharia artilharia = artilharias.get(i);
			insertArtilharia(artilharia);
		}
	}
	
	/**
	 * Returns every ARTILHARIA row as Artilharia objects, ordered by CODIGO. On an empty table,
	 * isAfterLast is already true after moveToFirst, so the list comes back empty.
	 */
	public ArrayList<Artilharia> getAllClassificacoes (){
		/**
		 * Selecionando as colunas que devem ser retornadas
		 */
		String[] columns = {"CODIGO","NOME","ESCUDO","POSICAO","GOLS","POSICAOARRAY"};
		/**
		 * Consulta no sl
		 */
		Cursor c = database.query("ARTILHARIA", columns, null, null, null, null, "CODIGO");
		/**
		 * Array pra guardar os resultados da consulta
		 */
		ArrayList<Artilharia> artilharias = new ArrayList<Artilharia>();
		/**
		 * Recuperando os indices das colunas
		 */
		int codigo = c.getColumnIndex("CODIGO");
		int nome = c.getColumnIndex("NOME");
		int escudo = c.getColumnIndex("ESCUDO");
		int posicao = c.getColumnIndex("POSICAO");
		int posicaoarray = c.getColumnIndex("POSICAOARRAY");
		

		int gols = c.getColumnIndex("GOLS");

		
		/**
		 * Indo para o primeiro registro
		 */
		c.moveToFirst();
		/**
		 * Até termos nenhum registro passado o último
		 */
		while(!c.isAfterLast()){
			/**
			 * Aqui instanciamos uma Artilharia
			 */
			Artilharia  artilharia = new Artilharia();
			artilharia.setCodigo(c.getInt(codigo));
			artilharia.setNome(c.getString(nome));
			artilharia.setEscudo(c.getString(escudo));
			artilharia.setPosicao(c.getInt(posicao));
			artilharia.setPosicaoArray(c.getInt(posicaoarray));
		
			artilharia.setGols(c.getInt(gols));

			artilharias.add(artilharia);
			/**
			 * Próximo registro
			 */
			c.moveToNext();
		}
		c.close();
		return artilharias;
		
	}
	
	/**
	 * The caller must close this cursor. CODIGO is aliased to _id, the column CursorAdapter needs.
	 * Rows sort by POSICAOARRAY, and NOME breaks ties, so two scorers both at POSICAOARRAY 3
	 * appear in alphabetical order.
	 */
	public Cursor getCursorForAllArtilharia (){
		String[] columns = {"CODIGO AS _id","NOME","ESCUDO","POSICAO","GOLS","POSICAOARRAY"};
		Cursor c = database.query("ARTILHARIA", columns, null, null, null, null, "POSICAOARRAY ASC, NOME ASC");
		return c;
	}
	
	/**
	 * Método para deletar todos os registros de artilharia
	 */
	public void deleteAllArtilharias(){
		// A null where clause removes every row.
		database.delete("ARTILHARIA", null, null);		
	}
}
