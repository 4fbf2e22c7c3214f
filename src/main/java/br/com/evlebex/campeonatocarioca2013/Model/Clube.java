/*
 * Mutable holder for one club: a numeric code, full name, escudo string, sigla and group, with
 * plain accessors. In the tests the escudo is the lowercase sigla plus .png, and the sigla is the
 * short uppercase code such as FLA.
 */
package br.com.evlebex.campeonatocarioca2013.Model;

public class Clube {
	
	private int codigo;
	private String nome;
	private String escudo;
	private String sigla;
	private String grupo;
		
	public int getCodigo() {
		return codigo;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getEscudo() {
		return escudo;
	}
	public void setEscudo(String escudo) {
		this.escudo = escudo;
	}
	public String getSigla() {
		return sigla;
	}
	public void setSigla(String sigla) {
		this.sigla = sigla;
	}
	public String getGrupo() {
		return grupo;
	}
	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}
	
}
