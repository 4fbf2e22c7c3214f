/*
 * Stores and reads overall standings in the GERAL table, using the same twelve columns and field
 * mapping as the FARROUPILHA code. Rows are inserted one call at a time, read back as a list
 * ordered by CODIGO, exposed as a display cursor ordered by stored POSICAO, or fetched singly by
 * CODIGO. The SIGLA column holds the object's escudo value on write and on read. Cursors from the
 * object-building readers are closed before returning, while getCursorForAllClassificacao hands
 * its cursor to the caller.
 */
package br.com.evlebex.campeonatocarioca2013.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import br.com.evlebex.campeonatocarioca2013.Model.Classificacao;

import java.util.ArrayList;

public class DAOGeral extends DB {

	public DAOGeral(Context context) {
		super(context);
	}

	/**
	 * Puts each field under its column name and returns the result of database.insert on GERAL.
	 * SIGLA takes getEscudo here and is read back with setEscudo, so both directions must change
	 * together.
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
		cv.put("SIGLA", classificacao.getEscudo());
		return database.insert("GERAL", null, cv);
		
	}

	/**
	 * Inserts the list element by element in order through insertClassificacao. An empty list
	 * writes nothing, and no transaction groups the inserts.
	 */
	public void insertClassificacoes(ArrayList<Classificacao> classificacoes) {

		for(int i=0;i<classificacoes.size();i++){
			Classificacao classificacao = classificacoes.get(i);
			insertClassificacao(classificacao);
		}
	}
	
	/**
	 * Returns one Classificacao for each GERAL row, ordered by CODIGO. For an empty table,
	 * isAfterLast holds right after moveToFirst, so an empty list is returned.
	 */
	public ArrayList<Classificacao> getAllClassificacoes (){
		/**
		 * Selecionando as colunas que devem ser retornadas
		 */
		String[] columns = {"CODIGO","PONTOSGANHOS","NRVITORIAS","SALDODEGOLS","GOLSMARCADOS","JOGOS","EMPATES","DERROTAS","NRGOLSCONTRA","POSICAO","GRUPO","SIGLA"};
		/**
		 * Consulta no sl
		 */
		Cursor c = database.query("GERAL", columns, null, null, null, null, "CODIGO");
		/**
		 * Array pra guardar os resultados da consulta
		 */
		ArrayList<Classificacao> classificacoes = new ArrayList<Classificacao>();
		/**
		 * Recuperando os indices das colunas
		 */
		int codigo = c.getColumnIndex("CODIGO");
		// Indexes are fetched once from the cursor and reused for each row in the loop below.
		int pontosGanhos = c.getColumnIndex("PONTOSGANHOS");
		int nrVitorias = c.getColumnIndex("NRVITORIAS");
		int saldoDeGols = c.getColumnIndex("SALDODEGOLS");
		int golsMarcados = c.getColumnIndex("GOLSMARCADOS");
		int jogos = c.getColumnIndex("JOGOS");
		int empates = c.getColumnIndex("EMPATES");
		int derrotas = c.getColumnIndex("DERROTAS");
		int nrGolsContra = c.getColumnIndex("NRGOLSCONTRA");
		int posicao = c.getColumnIndex("POSICAO");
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
			 * Aqui instanciamos um Classificacao
			 */
			Classificacao  classificacao = new Classificacao();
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

			classificacoes.add(classificacao);
			/**
			 * Próximo registro
			 */
			c.moveToNext();
		}
		c.close();
		return classificacoes;
		
	}
	
	/**
	 * Unlike the FARROUPILHA cursor, this ranks only by the stored POSICAO, so the display order
	 * is only as right as the positions written at insert time. Rows sharing a POSICAO have no
	 * tie-break in this query. CODIGO is aliased to _id for CursorAdapter, and the caller must
	 * close the cursor.
	 */
	public Cursor getCursorForAllClassificacao (){
		String[] columns = {"CODIGO AS _id","PONTOSGANHOS","NRVITORIAS","SALDODEGOLS","GOLSMARCADOS","JOGOS","EMPATES","DERROTAS","NRGOLSCONTRA","POSICAO","GRUPO","SIGLA"};
		Cursor c = database.query("GERAL", columns, null, null, null, null, "POSICAO");
		return c;
	}

	
	/**
	 * Builds the where clause from the int code, which can only render as digits and a sign. Gives
	 * back null when GERAL has no row with that CODIGO, closing the cursor first.
	 */
	public Classificacao getClassificacaoWithCodigo (int codigoClassificacao){
		/**
		 * Selecionando as colunas que devem ser retornadas
		 */
		String[] columns = {"CODIGO","PONTOSGANHOS","NRVITORIAS","SALDODEGOLS","GOLSMARCADOS","JOGOS","EMPATES","DERROTAS","NRGOLSCONTRA","POSICAO","GRUPO","SIGLA"};
		/**
		 * Consulta no sl
		 */
		Cursor c = database.query("GERAL", columns, "CODIGO="+codigoClassificacao, null, null, null, "CODIGO");
		/**
		 * Classificacao pra guardar o resultado da consulta
		 */
		Classificacao classificacao;
		/**
		 * Recuperando os indices das colunas
		 */
		int codigo = c.getColumnIndex("CODIGO");
		int pontosGanhos = c.getColumnIndex("PONTOSGANHOS");
		int nrVitorias = c.getColumnIndex("NRVITORIAS");
		int saldoDeGols = c.getColumnIndex("SALDODEGOLS");
		int golsMarcados = c.getColumnIndex("GOLSMARCADOS");
		int jogos = c.getColumnIndex("JOGOS");
		int empates = c.getColumnIndex("EMPATES");
		int derrotas = c.getColumnIndex("DERROTAS");
		int nrGolsContra = c.getColumnIndex("NRGOLSCONTRA");
		int posicao = c.getColumnIndex("POSICAO");
		int grupo = c.getColumnIndex("GRUPO");
		int sigla = c.getColumnIndex("SIGLA");

		
		/**
		 * Indo para o primeiro registro
		 */
		c.moveToFirst();

		// Only the first row is mapped, and any duplicates of the same CODIGO are skipped.
		if(!c.isAfterLast()){
			/**
			 * Aqui instanciamos um Classificacao
			 */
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
		else {
			c.close();
			return null;
		}

		c.close();
		return classificacao;
		
	}
	/**
	 * Método para deletar todos os registros de classificação
	 */
	public void deleteAllClassificacaoes (){
		// With a null where clause, delete clears every row in GERAL.
		database.delete("GERAL", null, null);		
	}
}
