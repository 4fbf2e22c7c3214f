/*
 * Writes matches to the JOGO table and reads them back, either as Jogo objects or as cursors that
 * join each match twice to CLUBE for the home and away club names and abbreviations. Every method
 * goes through the database handle inherited from DB. Dates are stored as epoch milliseconds and
 * rebuilt with new Date. A missing score is stored as SQL NULL, so it stays distinct from 0 goals.
 * The turno code is written to and read from the column CORTURNO.
 */
package br.com.evlebex.campeonatocarioca2013.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import br.com.evlebex.campeonatocarioca2013.Model.Jogo;

import java.util.ArrayList;
import java.util.Date;

public class DAOJogo extends DB{

	public DAOJogo(Context context) {
		super(context);
	}

	/**
	 * Inserts one match and returns the new row id from database.insert, which is -1 when the
	 * insert fails.
	 */
	public long insertJogo(Jogo jogo) {

		ContentValues cv = new ContentValues();
		cv.put("CODIGO", jogo.getCodigo());
		// getData() must not be null. The Date is stored as milliseconds since the epoch, so a
		// Date one second after the epoch becomes 1000.
		cv.put("DATA",jogo.getData().getTime());
		
		// Calling intValue() on a null score would throw, so a missing score is written as NULL
		// instead.
		if(jogo.getGolsMandante() != null)
			cv.put("GOLSMANDANTE",jogo.getGolsMandante().intValue());
		else
			cv.putNull("GOLSMANDANTE");
		
		if(jogo.getGolsVisitante() != null)
			cv.put("GOLSVISITANTE", jogo.getGolsVisitante().intValue());
		else
			cv.putNull("GOLSVISITANTE");
		
		cv.put("CODMANDANTE", jogo.getCodMandante());
		cv.put("CODVISITANTE", jogo.getCodVisitante());
		cv.put("CODRODADA", jogo.getCodRodada());
		cv.put("CORTURNO", jogo.getCodTurno());
		long id = database.insert("JOGO", null, cv);
		
		return id;

	}
	
	/**
	 * One InsertHelper serves the whole list, with its column indexes resolved once before the
	 * loop. If a later row throws, the rows already executed stay inserted; the finally only
	 * closes the helper. An empty list inserts nothing.
	 */
	public void insertJogos(ArrayList<Jogo> jogos){
		DatabaseUtils.InsertHelper ih = new DatabaseUtils.InsertHelper(database,"JOGO");
		final int codigo = ih.getColumnIndex("CODIGO");
		final int data = ih.getColumnIndex("DATA");
		final int golsMandante = ih.getColumnIndex("GOLSMANDANTE");
		final int golsVisitante = ih.getColumnIndex("GOLSVISITANTE");
		final int codMandante = ih.getColumnIndex("CODMANDANTE");
		final int codVisitante = ih.getColumnIndex("CODVISITANTE");
		final int codRodada = ih.getColumnIndex("CODRODADA");
		final int codTurno = ih.getColumnIndex("CORTURNO");
		try {
			for(int i= 0;i < jogos.size();i++){
				Jogo jg = jogos.get(i);
				// Must run before this row's binds so that execute() inserts this row's values.
				ih.prepareForInsert();
				ih.bind(codigo, jg.getCodigo());
				ih.bind(data,jg.getData().getTime());
				
				if(jg.getGolsMandante() != null)
					ih.bind(golsMandante, jg.getGolsMandante().intValue());
				else
					ih.bindNull(golsMandante);
				
				if(jg.getGolsVisitante() != null)
					ih.bind(golsVisitante, jg.getGolsVisitante().intValue());
				else
					ih.bindNull(golsVisitante);
				
				ih.bind(codMandante, jg.getCodMandante());
				ih.bind(codVisitante, jg.getCodVisitante());
				ih.bind(codRodada, jg.getCodRodada());
				ih.bind(codTurno, jg.getCodTurno());
				ih.execute();
			}
		}finally{
			ih.close();
		}
	}
	
	public ArrayList<Jogo> getAllJogos(){
		String[] columns = {"CODIGO","DATA","GOLSMANDANTE",
				"GOLSVISITANTE","CODMANDANTE","CODVISITANTE","CODRODADA","CORTURNO"};
		
		Cursor c = database.query("JOGO", columns, null, null, null, null, "CODIGO");
		
		ArrayList<Jogo> jogos = new ArrayList<Jogo>();
		
		final int codigo = c.getColumnIndex("CODIGO");
		final int data = c.getColumnIndex("DATA");
		final int golsMandante = c.getColumnIndex("GOLSMANDANTE");
		final int golsVisitente = c.getColumnIndex("GOLSVISITANTE");
		final int codMandante = c.getColumnIndex("CODMANDANTE");
		final int codVisitante = c.getColumnIndex("CODVISITANTE");
		final int codRodada = c.getColumnIndex("CODRODADA");
		final int codTurno = c.getColumnIndex("CORTURNO");
		
		// On an empty cursor moveToFirst leaves it after the last row, so the body never runs and
		// an empty list is returned.
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
			Jogo jg = new Jogo();
			jg.setCodigo(c.getInt(codigo));
			jg.setData(new Date(c.getLong(data)));
			// A NULL score comes back as null, as it was stored, not as 0 goals.
			jg.setGolsMandante(c.isNull(golsMandante) ? null : c.getInt(golsMandante));
			jg.setGolsVisitante(c.isNull(golsVisitente) ? null : c.getInt(golsVisitente));
			jg.setCodMandante(c.getInt(codMandante));
			jg.setCodVisitante(c.getInt(codVisitante));
			jg.setCodRodada(c.getInt(codRodada));
			jg.setCodTurno(c.getInt(codTurno));
			jogos.add(jg);
		} 
		
		c.close();
		
		return jogos;
		
	}
	
	
	/**
	 * CODIGO is aliased to _id, the column name CursorAdapter requires. Both CLUBE joins are inner
	 * joins, so a match whose home or away code has no CLUBE row is left out. The caller owns the
	 * cursor and must close it.
	 */
	public Cursor getAllJogosCursor(){
		
		Cursor c = this.database.rawQuery("SELECT A.CODIGO AS _id, A.GOLSMANDANTE, A.GOLSVISITANTE, A.CODMANDANTE, B.SIGLA AS SIGLAMANDANTE, C.SIGLA AS SIGLAVISITANTE, B.NOME AS NOMEMANDANTE, C.NOME AS NOMEVISITANTE " +
									 " FROM JOGO A, CLUBE B, CLUBE C WHERE A.CODMANDANTE = B.CODIGO AND A.CODVISITANTE = C.CODIGO ORDER BY DATA", null);
		return c;
	}
	
	/**
	 * Same join as above, limited to one round and also selecting DATA. The round code is an int
	 * appended to the text, e.g. 3 gives CODRODADA = 3.
	 */
	public Cursor getAllJogosCursor(int codigoRodada){
		
		Cursor c = this.database.rawQuery("SELECT A.CODIGO AS _id, A.GOLSMANDANTE, A.DATA, A.GOLSVISITANTE, A.CODMANDANTE, B.SIGLA AS SIGLAMANDANTE, C.SIGLA AS SIGLAVISITANTE, B.NOME AS NOMEMANDANTE, C.NOME AS NOMEVISITANTE" +
									 " FROM JOGO A, CLUBE B, CLUBE C WHERE A.CODRODADA = "+codigoRodada+" AND A.CODMANDANTE = B.CODIGO AND A.CODVISITANTE = C.CODIGO ORDER BY DATA", null);
		return c;
	}
	
	/**
	 * With no where clause, every match row is removed.
	 */
	public void deleteAllJogos(){
		database.delete("JOGO", null, null);
	}
		
}
