/*
 * Mutable holder for one standings row: a code, points, wins, draws, losses, games, goals for and
 * against, their balance, a position and a group. Nothing ties the derived fields to the others:
 * saldogols and jogos are stored exactly as given, so a caller that changes goals or results must
 * also set the balance and game count.
 */
package br.com.evlebex.campeonatocarioca2013.Model;

public class Classificacao {
	
	private int codigo;
	private int pontosGanhos;
	private int vitorias;
	/**
	 * Kept separately from nrgolsmarcados and nrgolscontra. ClassificacaoTest sends it already
	 * computed as gp - gc, for example 5 - 1 = 4.
	 */
	private int saldogols;
	private int nrgolsmarcados;
	/**
	 * Also stored as given. The tests send v + e + d, so 2 wins with no draws and no losses gives
	 * 2.
	 */
	private int jogos;
	private int empates;
	private int derrotas;
	private int nrgolscontra;
	/**
	 * The position as the source reports it. DadosTest shows the per-group query ordering rows by
	 * this value.
	 */
	private int posicao;
	private String grupo;
	/**
	 * Holds the club's sigla, stored in the SIGLA column of the standings tables.
	 */
	private String escudo;
		
	public int getCodigo() {
		return codigo;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public int getPontosGanhos() {
		return pontosGanhos;
	}
	public void setPontosGanhos(int pontosGanhos) {
		this.pontosGanhos = pontosGanhos;
	}
	public int getVitorias() {
		return vitorias;
	}
	public void setVitorias(int vitorias) {
		this.vitorias = vitorias;
	}
	public int getSaldogols() {
		return saldogols;
	}
	public void setSaldogols(int saldogols) {
		this.saldogols = saldogols;
	}
	public int getNrgolsmarcados() {
		return nrgolsmarcados;
	}
	public void setNrgolsmarcados(int nrgolsmarcados) {
		this.nrgolsmarcados = nrgolsmarcados;
	}
	public int getJogos() {
		return jogos;
	}
	public void setJogos(int jogos) {
		this.jogos = jogos;
	}
	public int getEmpates() {
		return empates;
	}
	public void setEmpates(int empates) {
		this.empates = empates;
	}
	public int getDerrotas() {
		return derrotas;
	}
	public void setDerrotas(int derrotas) {
		this.derrotas = derrotas;
	}
	public int getNrgolscontra() {
		return nrgolscontra;
	}
	public void setNrgolscontra(int nrgolscontra) {
		this.nrgolscontra = nrgolscontra;
	}
	public int getPosicao() {
		return posicao;
	}
	public void setPosicao(int posicao) {
		this.posicao = posicao;
	}
	public String getGrupo() {
		return grupo;
	}
	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}
	public String getEscudo() {
		return escudo;
	}
	public void setEscudo(String escudo) {
		this.escudo = escudo;
	}
	
}
