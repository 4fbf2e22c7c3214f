/*
 * Stores Turno records (code and description) in the TURNO table through the database handle
 * inherited from DB. They are inserted one at a time, read back all together ordered by CODIGO,
 * and deleted all at once.
 */
package br.com.evlebex.campeonatocarioca2013.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import br.com.evlebex.campeonatocarioca2013.Model.Turno;

import java.util.ArrayList;

public class DAOTurno extends DB{

	public DAOTurno(Context context) {
		super(context);
	}
	
	
	/**
	 * Insere o registro
	 */
	public long insertTurno(Turno turno) {

		ContentValues cv = new ContentValues();
		cv.put("CODIGO", turno.getCodigo());
		cv.put("DESCRICAO", turno.getDescricao());
		
		// Returns the row id, or -1 when the insert fails.
		long id = database.insert("TURNO", null, cv);
		
		return id;

	}

	/**
	 * Método para inserção de vários turnos ao mesmo tempo
	 * 
	 */
	public void insertTurnos(ArrayList<Turno> turnos){
		
		// Each turno is a separate insert, and the returned ids are ignored, so a failed row is
		// not reported.
		for(int i= 0;i < turnos.size();i++){
			Turno tr = turnos.get(i);
			insertTurno(tr);
		}
	}
	
	/**
	 * 
	 * Select para todos os registros
	 */
	public ArrayList<Turno> getAllTurnos(){
		String[] columns = {"CODIGO","DESCRICAO"};
		
		Cursor c = database.query("TURNO", columns, null, null, null, null, "CODIGO");
		
		ArrayList<Turno> turnos = new ArrayList<Turno>();
		
		final int codigo = c.getColumnIndex("CODIGO");
		final int descricao = c.getColumnIndex("DESCRICAO");
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
			Turno turno = new Turno();
			turno.setCodigo(c.getInt(codigo));
			turno.setDescricao(c.getString(descricao));
			turnos.add(turno);
		} 
		
		if(c != null)
			c.close();
		
		return turnos;
		
	}
	
	/**
	 * Funcao para apagar todos os registros da tabela
	 */
	public void deleteAllTurnos(){
		database.delete("TURNO", null, null);
	}
		
}
