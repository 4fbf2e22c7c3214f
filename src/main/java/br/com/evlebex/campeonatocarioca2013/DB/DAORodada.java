/*
 * Stores Rodada records in the RODADA table: code, start and end dates as epoch milliseconds,
 * description, stage, type and turno code. Records can be inserted one at a time or as a batch
 * through InsertHelper. They are read back as Rodada objects, either all of them or only those of
 * one turno, each time ordered by start date. They are deleted all at once. The database handle
 * comes from DB.
 */
package br.com.evlebex.campeonatocarioca2013.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import br.com.evlebex.campeonatocarioca2013.Model.Rodada;

import java.util.ArrayList;
import java.util.Date;

public class DAORodada extends DB{

	public DAORodada(Context context) {
		super(context);
	}
	
	
	/**
	 * Both dates must be non-null because getTime() is called on each. Returns the row id, or -1
	 * on failure.
	 */
	public long insertRodada(Rodada rodada) {

		ContentValues cv = new ContentValues();
		cv.put("CODIGO", rodada.getCodigo());
		cv.put("DATAINICIO", rodada.getDataInicio().getTime());
		cv.put("DATAFIM", rodada.getDataFim().getTime());
		cv.put("DESCRICAO", rodada.getDescricao());
		cv.put("ESTAGIO", rodada.getEstagio());
		cv.put("TIPO", rodada.getTipo());
		cv.put("CODTURNO", rodada.getCodTurno());
	
		long id = database.insert("RODADA", null, cv);
		
		return id;
	}
	
	
	public void insertRodadas(ArrayList<Rodada> rodadas){
		// One helper serves the whole list, with column indexes resolved once. The finally closes
		// it even if a row throws, though rows already executed stay inserted.
		DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(database,"RODADA");
		final int codigo = ih.getColumnIndex("CODIGO");
		final int dataInicio = ih.getColumnIndex("DATAINICIO");
		final int dataFim = ih.getColumnIndex("DATAFIM");
		final int descricao = ih.getColumnIndex("DESCRICAO");
		final int estagio = ih.getColumnIndex("ESTAGIO");
		final int tipo = ih.getColumnIndex("TIPO");
		final int codTurno = ih.getColumnIndex("CODTURNO");
		
		
		try {
			for(int i= 0;i < rodadas.size();i++){
				Rodada rd = rodadas.get(i);
				// Runs first for each row so that the binds that follow belong to this insert.
				ih.prepareForInsert();
				ih.bind(codigo, rd.getCodigo());
				ih.bind(dataInicio, rd.getDataInicio().getTime());
				ih.bind(dataFim,rd.getDataFim().getTime());
				ih.bind(descricao, rd.getDescricao());
				ih.bind(estagio, rd.getEstagio());
				ih.bind(tipo, rd.getTipo());
				ih.bind(codTurno, rd.getCodTurno());
				ih.execute();
			}
		}finally{
			ih.close();
		}	
	}
	
	public ArrayList<Rodada> getAllRodadas(){
		String[] columns = {"CODIGO","DATAINICIO","DATAFIM",
				"DESCRICAO","ESTAGIO","TIPO","CODTURNO"};
		
		// Ordered by DATAINICIO, earliest start first; rows with the same start have no defined
		// order.
		Cursor c = database.query("RODADA", columns, null, null, null, null, "DATAINICIO");
		
		ArrayList<Rodada> rodadas = new ArrayList<Rodada>();
		
		final int codigo = c.getColumnIndex("CODIGO");
		final int dataInicio = c.getColumnIndex("DATAINICIO");
		final int dataFim = c.getColumnIndex("DATAFIM");
		final int descricao = c.getColumnIndex("DESCRICAO");
		final int estagio = c.getColumnIndex("ESTAGIO");
		final int tipo = c.getColumnIndex("TIPO");
		final int codTurno = c.getColumnIndex("CODTURNO");
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
			Rodada rd = new Rodada();
			rd.setCodigo(c.getInt(codigo));
			// Milliseconds are turned back into a Date, the reverse of getTime() in the inserts.
			rd.setDataInicio(new Date(c.getLong(dataInicio)));
			rd.setDataFim(new Date(c.getLong(dataFim)));
			rd.setDescricao(c.getString(descricao));
			rd.setEstagio(c.getString(estagio));
			rd.setTipo(c.getString(tipo));
			rd.setCodTurno(c.getInt(codTurno));
			rodadas.add(rd);
		} 
		
		if(c != null)
			c.close();
		
		return rodadas;
	}
	
	
	public ArrayList<Rodada> getAllPorTurno(final int codigoTurno){
		String[] columns = {"CODIGO","DATAINICIO","DATAFIM",
				"DESCRICAO","ESTAGIO","TIPO","CODTURNO"};
		
		// The int is appended to the where text, so codigoTurno 2 gives CODTURNO = 2. When no row
		// matches, an empty list is returned.
		Cursor c = database.query("RODADA", columns, "CODTURNO = "+codigoTurno, null, null, null, "DATAINICIO");
		
		ArrayList<Rodada> rodadas = new ArrayList<Rodada>();
		
		final int codigo = c.getColumnIndex("CODIGO");
		final int dataInicio = c.getColumnIndex("DATAINICIO");
		final int dataFim = c.getColumnIndex("DATAFIM");
		final int descricao = c.getColumnIndex("DESCRICAO");
		final int estagio = c.getColumnIndex("ESTAGIO");
		final int tipo = c.getColumnIndex("TIPO");
		final int codTurno = c.getColumnIndex("CODTURNO");
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
			Rodada rd = new Rodada();
			rd.setCodigo(c.getInt(codigo));
			rd.setDataInicio(new Date(c.getLong(dataInicio)));
			rd.setDataFim(new Date(c.getLong(dataFim)));
			rd.setDescricao(c.getString(descricao));
			rd.setEstagio(c.getString(estagio));
			rd.setTipo(c.getString(tipo));
			rd.setCodTurno(c.getInt(codTurno));
			rodadas.add(rd);
		} 
		
		if(c != null)
			c.close();
		
		
		return rodadas;
		
	}
	
	
	/**
	 * Funcao para apagar todos os registros da tabela
	 */
	public void deleteAllRodadas(){
		// With no where clause, every row of RODADA is removed.
		database.delete("RODADA", null, null);
	}
	
}
