/*
 * Keeps standings in the PIRATINI table, one row per Classificacao: points, wins, draws, losses,
 * games, goals for and against, goal difference, position, group, and a SIGLA column filled from
 * the escudo field. Rows are written with one insert per item. They are read back as a list
 * ordered by CODIGO, as a single row looked up by code, or as cursors ordered by group and then
 * position for list adapters. All access goes through the database handle inherited from DB.
 */
package br.com.evlebex.campeonatocarioca2013.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import br.com.evlebex.campeonatocarioca2013.Model.Classificacao;

import java.util.ArrayList;

public class DAOPiratini extends DB{

	public DAOPiratini(Context context) {
		super(context);
	}
	
	
	/**
	 * Insere o registro
	 */
	public long insertClassificacao(Classificacao classificacao) {

		ContentValues cv = new ContentValues();
		cv.put("CODIGO", classificacao.getCodigo());
		cv.put("PONTOSGANHOS", classificacao.getPontosGanhos());
		cv.put("NRVITORIAS", classificacao.getVitorias());
		cv.put("SALDODEGOLS", classificacao.getSaldogols());
		cv.put("GOLSMARCADOS", classificacao.getNrgolsmarcados());
		cv.put("JOGOS", classificacao.getJogos());
		cv.put("EMPATES", classificacao.getEmpates());
		cv.put("DERROTAS", classificacao.getDerrotas());
		cv.put("NRGOLSCONTRA", classificacao.getNrgolscontra());
		cv.put("POSICAO", classificacao.getPosicao());
		cv.put("GRUPO", classificacao.getGrupo());
		// The escudo value is stored in SIGLA, and the read methods pass SIGLA back through
		// setEscudo, so both sides must change together.
		cv.put("SIGLA", classificacao.getEscudo());
		
	
		// The id is -1 when the insert fails; this method passes it on without checking it.
		long id = database.insert("PIRATINI", null, cv);
		
		return id;
	}

	/**
	 * Método para inserção de várias classificações ao mesmo tempo
	 * 
	 */
	public void insertClassificacoes(ArrayList<Classificacao> classificacoes){
		
		// Each item is a separate insert through insertClassificacao. The returned ids are
		// discarded, so a failed row (-1) goes unreported. An empty list does nothing.
		for(int i= 0;i < classificacoes.size();i++){
			Classificacao classificacao = classificacoes.get(i);
			insertClassificacao(classificacao);
		}
	}
	
	/**
	 * 
	 * Select para todos os registros
	 */
	public ArrayList<Classificacao> getAllClassificacoes(){
		String[] columns = {"CODIGO","PONTOSGANHOS","NRVITORIAS",
				"SALDODEGOLS","GOLSMARCADOS","JOGOS","EMPATES","DERROTAS","NRGOLSCONTRA","POSICAO","GRUPO","SIGLA"};
		
		// Every row, ordered by CODIGO. On an empty table the loop below never runs and an empty
		// list is returned.
		Cursor c = database.query("PIRATINI", columns, null, null, null, null, "CODIGO");
		
		ArrayList<Classificacao> classificacoes = new ArrayList<Classificacao>();
		
		final int codigo = c.getColumnIndex("CODIGO");
		final int pontosGanhos = c.getColumnIndex("PONTOSGANHOS");
		final int nrVitorias = c.getColumnIndex("NRVITORIAS");
		final int saldoDeGols = c.getColumnIndex("SALDODEGOLS");
		final int golsMarcados = c.getColumnIndex("GOLSMARCADOS");
		final int jogos = c.getColumnIndex("JOGOS");
		final int empates = c.getColumnIndex("EMPATES");
		final int derrotas = c.getColumnIndex("DERROTAS");
		final int nrGolsContra = c.getColumnIndex("NRGOLSCONTRA");
		final int posicao = c.getColumnIndex("POSICAO");
		final int grupo = c.getColumnIndex("GRUPO");
		final int sigla = c.getColumnIndex("SIGLA");
		
		
		for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
			Classificacao classificacao = new Classificacao();
			classificacao.setCodigo(c.getInt(codigo));
			classificacao.setPontosGanhos(c.getInt(pontosGanhos));
			classificacao.setVitorias(c.getInt(nrVitorias));
			classificacao.setSaldogols(c.getInt(saldoDeGols));
			classificacao.setNrgolsmarcados(c.getInt(golsMarcados));
			classificacao.setJogos(c.getInt(jogos));
			classificacao.setEmpates(c.getInt(empates));
			classificacao.setDerrotas(c.getInt(derrotas));
			classificacao.setNrgolscontra(c.getInt(nrGolsContra));
			classificacao.setPosicao(c.getInt(posicao));
			// Only GRUPO and SIGLA are read as strings; every other column is read as int.
			classificacao.setGrupo(c.getString(grupo));
			classificacao.setEscudo(c.getString(sigla));
			classificacoes.add(classificacao);
		} 
		
		c.close();
		
		return classificacoes;
		
	}
	
	public Cursor getCursorForAllClassificacao(){
		
		// CODIGO is aliased to _id, the column name CursorAdapter requires. The caller owns the
		// cursor and must close it.
		String[] columns = {"CODIGO AS _id","PONTOSGANHOS","NRVITORIAS",
				"SALDODEGOLS","GOLSMARCADOS","JOGOS","EMPATES","DERROTAS","NRGOLSCONTRA","POSICAO","GRUPO","SIGLA"};
		
		// Sorts by group first, then by position within each group. For groups G1 and G2 the order
		// is G1 position 1, G1 position 2, then G2 position 1.
		Cursor c = database.query("PIRATINI", columns, null, null, null, null, "GRUPO, POSICAO");
		
		return c;
	}
	
	public Cursor getCursorForAllClassificacaoComGrupo(String grupo){
		
		String[] columns = {"CODIGO AS _id","PONTOSGANHOS","NRVITORIAS",
				"SALDODEGOLS","GOLSMARCADOS","JOGOS","EMPATES","DERROTAS","NRGOLSCONTRA","POSICAO","GRUPO","SIGLA"};
		
		String where = "GRUPO = ?";
		
		// The group is bound to the ? in the where clause rather than written into the SQL text.
		String[] whereArgs = {grupo};
		
		Cursor c = database.query("PIRATINI", columns, where, whereArgs, null, null, "GRUPO, POSICAO");
		
		return c;
	}
	

	public Classificacao getClassificacaoWithCodigo(int codigoClassificacao){
		String[] columns = {"CODIGO","PONTOSGANHOS","NRVITORIAS",
				"SALDODEGOLS","GOLSMARCADOS","JOGOS","EMPATES","DERROTAS","NRGOLSCONTRA","POSICAO","GRUPO","SIGLA"};
		
		String[] whereArgs = {String.valueOf(codigoClassificacao)};
		
		// The int code is turned into a string because selection arguments are strings.
		Cursor c = database.query("PIRATINI", columns, "CODIGO = ?", whereArgs, null, null, "CODIGO");
		
		final int codigo = c.getColumnIndex("CODIGO");
		final int pontosGanhos = c.getColumnIndex("PONTOSGANHOS");
		final int nrVitorias = c.getColumnIndex("NRVITORIAS");
		final int saldoDeGols = c.getColumnIndex("SALDODEGOLS");
		final int golsMarcados = c.getColumnIndex("GOLSMARCADOS");
		final int jogos = c.getColumnIndex("JOGOS");
		final int empates = c.getColumnIndex("EMPATES");
		final int derrotas = c.getColumnIndex("DERROTAS");
		final int nrGolsContra = c.getColumnIndex("NRGOLSCONTRA");
		final int posicao = c.getColumnIndex("POSICAO");
		final int grupo = c.getColumnIndex("GRUPO");
		final int sigla = c.getColumnIndex("SIGLA");
		
		
		Classificacao classificacao = null;
				
		
		// On an empty result moveToFirst leaves the cursor after the last row, so nothing is built
		// and null is returned. With several matching rows, only the first is read.
		c.moveToFirst();
		if(!c.isAfterLast()){
			classificacao = new Classificacao();
			classificacao.setCodigo(c.getInt(codigo));
			classificacao.setPontosGanhos(c.getInt(pontosGanhos));
			classificacao.setVitorias(c.getInt(nrVitorias));
			classificacao.setSaldogols(c.getInt(saldoDeGols));
			classificacao.setNrgolsmarcados(c.getInt(golsMarcados));
			classificacao.setJogos(c.getInt(jogos));
			classificacao.setEmpates(c.getInt(empates));
			classificacao.setDerrotas(c.getInt(derrotas));
			classificacao.setNrgolscontra(c.getInt(nrGolsContra));
			classificacao.setPosicao(c.getInt(posicao));
			classificacao.setGrupo(c.getString(grupo));
			classificacao.setEscudo(c.getString(sigla));
		}
		
		c.close();
		
		return classificacao;
		
	}
	
	
	/**
	 * Funcao para apagar todos os registros da tabela
	 */
	public void deleteAllClassificacaoes(){
		// With no where clause, every standings row is removed.
		database.delete("PIRATINI", null, null);
	}

	
}
