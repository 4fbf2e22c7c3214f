/*
 * Mutable holder for one round: a code, start and end dates, a description, a stage, a type and
 * the code of the turno it belongs to. The setters store and the getters return the Date objects
 * themselves, so a caller that mutates a Date after setting it also changes the round.
 */
package br.com.evlebex.campeonatocarioca2013.Model;

import java.util.Date;

public class Rodada {
	
	private int codigo;
	private Date dataInicio;
	private Date dataFim;
	private String descricao;
	private String estagio;
	private String tipo;
	/**
	 * Links the round to a Turno by code. DadosTest reads rounds back per turno through this
	 * value.
	 */
	private int codTurno;
		
	public int getCodigo() {
		return codigo;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public Date getDataInicio() {
		return dataInicio;
	}
	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}
	public Date getDataFim() {
		return dataFim;
	}
	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public String getEstagio() {
		return estagio;
	}
	public void setEstagio(String estagio) {
		this.estagio = estagio;
	}
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	public int getCodTurno() {
		return codTurno;
	}
	public void setCodTurno(int codTurno) {
		this.codTurno = codTurno;
	}
	
}
