/*
 * Mutable holder for one phase of the tournament: a numeric code and a description such as UNICO.
 */
package br.com.evlebex.campeonatocarioca2013.Model;

public class Turno {
	
	private int codigo;
	private String descricao;
		
	public int getCodigo() {
		return codigo;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
}
