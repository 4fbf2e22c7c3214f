package br.com.evlebex.campeonatocarioca2013;

/* Não editar este arquivo. É gerado automaticamente. */
public final class BuildConfig {
	public static final boolean DEBUG = true;
}
