/*
 * Holds the package's custom permission name as a constant so code can refer to it by name.
 */
package br.com.evlebex.campeonatocarioca2013;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="br.com.evlebex.campeonatocarioca2013.permission.C2D_MESSAGE";
    }
}
