package br.com.evlebex.campeonatocarioca2013.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import br.com.evlebex.campeonatocarioca2013.Model.Clube;

import java.util.ArrayList;

/**
 * DAO for the CLUBE table, using the database handle inherited from DB.
 */
public class DAOClube extends DB {

	public DAOClube(Context context) {
		super(context);
	}

	/**
	 * Returns the new row id, or -1 if the insert fails.
	 */
	public long insertClube (Clube clube) {

		ContentValues cv = new ContentValues();
		cv.put("CODIGO", clube.getCodigo());
		cv.put("ESCUDO", clube.getEscudo());
		cv.put("NOME", clube.getNome());
		cv.put("GRUPO", clube.getGrupo());
		cv.put("SIGLA", clube.getSigla());
		return database.insert("CLUBE", null, cv);
		
	}

	/**
	 * Reuses one compiled insert statement for the whole list instead of building a ContentValues
	 * for each row. No transaction is opened, so each execute commits on its own.
	 */
	public void insertClubes (ArrayList<Clube> clubes) {
		// The bind indexes below belong to this helper and are only valid while it is open.
		DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(database, "CLUBE");

	    /* Get the InsertHelper-specific bind indexes for the columns.
	     * Call bind() in the loop below to define the row details
	     * to add.
	     */
	    int codigo = inserter.getColumnIndex("CODIGO");
	    int escudo = inserter.getColumnIndex("ESCUDO");
	    int nome = inserter.getColumnIndex("NOME");
	    int grupo = inserter.getColumnIndex("GRUPO");
	    int sigla = inserter.getColumnIndex("SIGLA");
	    // The finally block releases the compiled statement even if one execute throws.
	    try {
	    for(int i=0;i<clubes.size();i++){
	    	Clube clube = clubes.get(i);

	        // Get a new row ready for insertion
	        inserter.prepareForInsert();
	        // Add the data for each column
	        inserter.bind(codigo, clube.getCodigo());
	        inserter.bind(escudo,clube.getEscudo());
	        inserter.bind(nome,clube.getNome());
	        inserter.bind(grupo,clube.getGrupo());
	        inserter.bind(sigla,clube.getSigla());
	        inserter.execute();
	    }
	    } finally {
	      inserter.close();
	    }
	}
	
	/**
	 * Reads every club ordered by CODIGO; an empty table gives an empty list.
	 */
	public ArrayList<Clube> getAllClubes (){
		/**
		 * Selecionando as colunas que devem ser retornadas
		 */
		String[] columns = {"CODIGO","ESCUDO","NOME","GRUPO","SIGLA"};
		/**
		 * Consulta no sl
		 */
		Cursor c = database.query("CLUBE", columns, null, null, null, null, "CODIGO");
		/**
		 * Array pra guardar os resultados da consulta
		 */
		ArrayList<Clube> clubes = new ArrayList<Clube>();
		/**
		 * Recuperando os indices das colunas
		 */
		int codigo = c.getColumnIndex("CODIGO");
		int escudo = c.getColumnIndex("ESCUDO");
		int nome = c.getColumnIndex("NOME");
		int grupo = c.getColumnIndex("GRUPO");
		int sigla = c.getColumnIndex("SIGLA");
		

		
		/**
		 * Indo para o primeiro registro
		 */
		c.moveToFirst();
		/**
		 * Até termos nenhum registro passado o último
		 */
		while(!c.isAfterLast()){
			/**
			 * Aqui instanciamos um Clube
			 */
			Clube  clube = new Clube();
			clube.setCodigo(c.getInt(codigo));
			clube.setEscudo(c.getString(escudo));
			clube.setNome(c.getString(nome));
			clube.setGrupo(c.getString(grupo));
			clube.setSigla(c.getString(sigla));

			clubes.add(clube);
			/**
			 * Próximo registro
			 */
			c.moveToNext();
		}
		c.close();
		return clubes;
		
	}

	
	/**
	 * Returns null when no club has this code. The int is concatenated straight into the where
	 * clause, and only the first match is read.
	 */
	public Clube getClubeWithCodigo (int codigoClube){
		/**
		 * Selecionando as colunas que devem ser retornadas
		 */
		String[] columns = {"CODIGO","ESCUDO","NOME","GRUPO","SIGLA"};
		/**
		 * Consulta no sl
		 */
		Cursor c = database.query("CLUBE", columns, "CODIGO="+codigoClube, null, null, null, "CODIGO");
		/**
		 * Clube pra guardar o resultado da consulta
		 */
		Clube clube;
		/**
		 * Recuperando os indices das colunas
		 */
		int codigo = c.getColumnIndex("CODIGO");
		int escudo = c.getColumnIndex("ESCUDO");
		int nome = c.getColumnIndex("NOME");
		int grupo = c.getColumnIndex("GRUPO");
		int sigla = c.getColumnIndex("SIGLA");
		

		
		/**
		 * Indo para o primeiro registro
		 */
		System.out.println("vai entrar");
		c.moveToFirst();

		/**
		 * Se houver algum registro
		 */
		if(!c.isAfterLast()){
			System.out.println("entrou");
			/**
			 * Aqui instanciamos um Clube
			 */
			clube = new Clube();
			clube.setCodigo(c.getInt(codigo));
			clube.setEscudo(c.getString(escudo));
			clube.setNome(c.getString(nome));
			clube.setGrupo(c.getString(grupo));
			clube.setSigla(c.getString(sigla));

		}
		else{
			c.close();
			return null;
		}

		c.close();
		return clube;
		
	}
	/**
	 * Método para deletar todos os registros de clubes
	 */
	public void deleteAllClubes(){
		// A null where clause deletes every row in the table.
		database.delete("CLUBE", null, null);		
	}
}
