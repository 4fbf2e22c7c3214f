/*
 * Plain holder for one top-scorer row: a code, a name, an escudo string, a ranking position, a
 * second position field named posicaoArray and a goal count. Every field is read and written
 * through getters and setters that do no checks.
 */
package br.com.evlebex.campeonatocarioca2013.Model;

public class Artilharia {
	
	private int codigo;
	private String nome;
	private String escudo;
	private int posicao;
	private int posicaoArray;
	private int gols;
		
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
	public int getPosicao() {
		return posicao;
	}
	public void setPosicao(int posicao) {
		this.posicao = posicao;
	}
	public int getPosicaoArray() {
		return posicaoArray;
	}
	public void setPosicaoArray(int posicaoArray) {
		this.posicaoArray = posicaoArray;
	}
	public int getGols() {
		return gols;
	}
	public void setGols(int gols) {
		this.gols = gols;
	}
	
}
