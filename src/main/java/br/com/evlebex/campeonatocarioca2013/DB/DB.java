/*
 * Creates and opens the app's single SQLite database and defines its schema. Callers build a DB
 * with a Context, then call open() or openReadable(). Either call creates one DatabaseHelper on
 * first use, shares it across all instances, and stores the returned handle in the protected
 * database field. On first access the helper's onCreate builds tables for clubs, turns, rounds,
 * games, three standings tables and top scorers. A higher DATABASE_VERSION makes onUpgrade drop
 * and rebuild them all.
 */
package br.com.evlebex.campeonatocarioca2013.DB;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DB {
	
	private static final String DATABASE_NAME = "cariocaDB";
	/**
	 * Raising this value makes SQLiteOpenHelper run onUpgrade on an existing database file, which
	 * here deletes every stored row.
	 */
	private static final int DATABASE_VERSION = 1;
	
	/**
	 * Null until open() or openReadable() has run; each call replaces it with the helper's current
	 * handle.
	 */
	protected SQLiteDatabase database;
	
	/**
	 * Static, so every DB instance uses one helper, built from the Context of whichever instance
	 * opens first; the contexts of later instances never reach it.
	 */
	private static DatabaseHelper databaseHelper;
	private final Context ourContext;
	
	
	
	public DB (Context c)
	{
		ourContext = c;
	}
	
	/**
	 * Returns this so creation and opening chain, as in new DB(c).open(). When the database file
	 * does not exist yet, getWritableDatabase runs onCreate, so the first open also builds every
	 * table.
	 */
	public DB open() throws SQLException
	{
		if (databaseHelper == null) {
			databaseHelper = new DatabaseHelper(ourContext);
		}
		
		database = databaseHelper.getWritableDatabase();
		return this;
	}
	
	/**
	 * Same lazy helper setup as open(), but asks for a readable handle; SQLiteOpenHelper may still
	 * hand back a writable one when it can open the file that way.
	 */
	public DB openReadable() throws SQLException
	{
		if (databaseHelper == null) {
			databaseHelper = new DatabaseHelper(ourContext);
		}
		
		database = databaseHelper.getReadableDatabase();
		return this;
	}
	
	// The helper is shared, so the database is left open.
	public void close()
	{
	}

	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			
		}
		
		@Override
		public void onCreate(SQLiteDatabase db)
		{
			
			// In SQLite an INTEGER PRIMARY KEY column is the rowid alias, so CODIGO gets a value
			// even when an insert omits it.
			db.execSQL("CREATE TABLE CLUBE ("
					+ "  CODIGO INTEGER PRIMARY KEY,"
					+ "  ESCUDO TEXT NOT NULL,"
					+ "  NOME TEXT NOT NULL,"
					+ "  GRUPO TEXT NOT NULL,"
					+ "  SIGLA  TEXT NOT NULL"
					+ ");");
			

			db.execSQL("CREATE TABLE TURNO ("
					+ "  CODIGO INTEGER PRIMARY KEY,"
					+ "  DESCRICAO TEXT NOT NULL "
					+ "); ");
			
			// CODTURNO ties each round to a TURNO row.
			db.execSQL("CREATE TABLE RODADA ("
					+ "  CODIGO INTEGER PRIMARY KEY,"
					+ "  DATAINICIO DATETIME NOT NULL,"
					+ "  DATAFIM DATETIME NOT NULL,"
					+ "  DESCRICAO TEXT NOT NULL,"
					+ "  ESTAGIO TEXT NOT NULL," //Esse o campo que informa qual a rodada atual
					+ "  TIPO TEXT NOT NULL," //ESSE CAMPO É PARA DIFERENCIAR A RODADA DE "CARIOCA"(GRUPO) COM A RODADA DE Q.FINAL, S.FINAL, FINAL
					+ "   CODTURNO INTEGER NOT NULL,"
					+ "   FOREIGN KEY (CODTURNO) REFERENCES TURNO (CODIGO)  "
					+ " ); ");
			
			// GOLSMANDANTE and GOLSVISITANTE are the only columns here without NOT NULL, so a game
			// can be stored without a score.
			db.execSQL("CREATE TABLE JOGO ("
					+ "  CODIGO INTEGER PRIMARY KEY,"
					+ "  DATA DATETIME NOT NULL,"
					+ "   GOLSMANDANTE INT ,"
					+ "   GOLSVISITANTE INT ,"
					+ "   CODMANDANTE INT NOT NULL,"
					+ "   CODVISITANTE INT NOT NULL,"
					+ "   CODRODADA INT NOT NULL,"
					+ "   CORTURNO INT NOT NULL,"
					+ "   FOREIGN KEY (CODMANDANTE) REFERENCES CLUBE (CODIGO),"
					+ "  FOREIGN KEY (CODVISITANTE) REFERENCES CLUBE (CODIGO),"
					+ "  FOREIGN KEY (CODRODADA) REFERENCES RODADA (CODIGO),"
					+ "  FOREIGN KEY (CORTURNO) REFERENCES TURNO (CODIGO) "
					+ "); ");
			
			// Tabelas de classificação: PIRATINI, FARROUPILHA e GERAL
			db.execSQL("CREATE TABLE PIRATINI ("
					+ "  CODIGO INTEGER PRIMARY KEY,"
					+ "  PONTOSGANHOS INTEGER NOT NULL, "
					+ "  NRVITORIAS INT NOT NULL ,"
					+ "  SALDODEGOLS INT ,"
					+ "  GOLSMARCADOS INT NOT NULL, "
					+ "  JOGOS INT NOT NULL, "
					+ "  EMPATES INT NOT NULL, "
					+ "  DERROTAS INT NOT NULL, "
					+ "  NRGOLSCONTRA INT NOT NULL, "
					+ "  POSICAO INT NOT NULL, "
					+ "  GRUPO TEXT NOT NULL, "
					+ "  SIGLA TEXT NOT NULL "
					+ "  ); ");
			
			// Same layout as PIRATINI and GERAL; in all three, SALDODEGOLS is the one column that
			// may be null.
			db.execSQL("CREATE TABLE FARROUPILHA ("
					+ "  CODIGO INTEGER PRIMARY KEY,"
					+ "  PONTOSGANHOS INTEGER NOT NULL, "
					+ "  NRVITORIAS INT NOT NULL ,"
					+ "  SALDODEGOLS INT ,"
					+ "  GOLSMARCADOS INT NOT NULL, "
					+ "  JOGOS INT NOT NULL, "
					+ "  EMPATES INT NOT NULL, "
					+ "  DERROTAS INT NOT NULL, "
					+ "  NRGOLSCONTRA INT NOT NULL, "
					+ "  POSICAO INT NOT NULL, "
					+ "  GRUPO TEXT NOT NULL, "
					+ "  SIGLA TEXT NOT NULL "
					+ "  ); ");
				
			db.execSQL("CREATE TABLE GERAL ("
					+ "  CODIGO INTEGER PRIMARY KEY,"
					+ "  PONTOSGANHOS INTEGER NOT NULL, "
					+ "  NRVITORIAS INT NOT NULL ,"
					+ "  SALDODEGOLS INT ,"
					+ "  GOLSMARCADOS INT NOT NULL, "
					+ "  JOGOS INT NOT NULL, "
					+ "  EMPATES INT NOT NULL, "
					+ "  DERROTAS INT NOT NULL, "
					+ "  NRGOLSCONTRA INT NOT NULL, "
					+ "  POSICAO INT NOT NULL, "
					+ "  GRUPO TEXT NOT NULL, "
					+ "  SIGLA TEXT NOT NULL "
					+ "  ); ");
				
			db.execSQL("CREATE TABLE ARTILHARIA ("
					+ "  CODIGO INTEGER PRIMARY KEY,"
					+ "  NOME TEXT NOT NULL,"
					+ "   ESCUDO TEXT NOT NULL ,"
					+ "  POSICAO INT NOT NULL ,"
					+ "  GOLS INT NOT NULL,"
					+ "  POSICAOARRAY INT NOT NULL "
					+ "  ); ");
		}
		
		
		/**
		 * Ignores oldVersion and newVersion: any upgrade drops all eight tables, then calls
		 * onCreate to rebuild them empty.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
			db.execSQL("DROP TABLE IF EXISTS CLUBE");
			db.execSQL("DROP TABLE IF EXISTS TURNO");
			db.execSQL("DROP TABLE IF EXISTS RODADA");
			db.execSQL("DROP TABLE IF EXISTS JOGO");
			db.execSQL("DROP TABLE IF EXISTS PIRATINI");
			db.execSQL("DROP TABLE IF EXISTS FARROUPILHA");
			db.execSQL("DROP TABLE IF EXISTS GERAL");
			
			db.execSQL("DROP TABLE IF EXISTS ARTILHARIA");
			
			onCreate(db);
		}
	}
}
