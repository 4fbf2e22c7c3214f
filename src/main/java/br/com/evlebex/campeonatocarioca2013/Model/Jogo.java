/*
 * Holds one row of the JOGO table: its code, date, home and away club codes, round and turn codes,
 * and the two scores. It only stores values through getters and setters, with no checks or
 * conversion.
 */
package br.com.evlebex.campeonatocarioca2013.Model;

import java.util.Date;

public class Jogo {
	
	private int codigo;	
	private Date data;
	/**
	 * Number rather than int so it can be null, matching the nullable GOLSMANDANTE column; callers
	 * must check for null before calling intValue().
	 */
	private Number golsMandante;	
	private Number golsVisitante;
	/**
	 * Expected to match a CLUBE CODIGO, per the foreign key on CODMANDANTE.
	 */
	private int codMandante;
	private int codVisitante;
	private int codRodada;
	private int codTurno;
		
	public int getCodigo() {
		return codigo;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public Date getData() {
		return data;
	}
	public void setData(Date data) {
		this.data = data;
	}
	public Number getGolsMandante() {
		return golsMandante;
	}
	public void setGolsMandante(Number golsMandante) {
		this.golsMandante = golsMandante;
	}
	public Number getGolsVisitante() {
		return golsVisitante;
	}
	public void setGolsVisitante(Number golsVisitante) {
		this.golsVisitante = golsVisitante;
	}
	public int getCodMandante() {
		return codMandante;
	}
	public void setCodMandante(int codMandante) {
		this.codMandante = codMandante;
	}
	public int getCodVisitante() {
		return codVisitante;
	}
	public void setCodVisitante(int codVisitante) {
		this.codVisitante = codVisitante;
	}
	public int getCodRodada() {
		return codRodada;
	}
	public void setCodRodada(int codRodada) {
		this.codRodada = codRodada;
	}
	public int getCodTurno() {
		return codTurno;
	}
	public void setCodTurno(int codTurno) {
		this.codTurno = codTurno;
	}	
	
}
