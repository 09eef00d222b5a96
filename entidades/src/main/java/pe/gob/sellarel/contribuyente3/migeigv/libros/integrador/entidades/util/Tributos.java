/*
 * Maps fixed tax codes to enum constants and back. toString gives a constant's code, and toTributo
 * turns a code into a constant by comparing it with each constant's toString in turn. Any code
 * that matches none falls back to TRIBUTO_IVAP.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

public enum Tributos {
    TRIBUTO_REGIMEN_ANTIGUO1("030801"),
    TRIBUTO_REGIMEN_ANTIGUO2("036101"),
    TRIBUTO_REGIMEN_AGRARIO_AGRICULTURA("034101"),
    TRIBUTO_REGIMEN_AMAZONIA("033101"),
    TRIBUTO_REGIMEN_GENERAL("030301"),
    TRIBUTO_REGIMEN_ESPECIAL("031101"),
    TRIBUTO_REGIMEN_MYPE("031201"),
    /**
     * This code is the general-regime code with a trailing "C". Whole strings are compared, so
     * "030301" resolves to TRIBUTO_REGIMEN_GENERAL and "030301c" resolves here.
     */
    TRIBUTO_CONVENIO_ESTABILIDAD("030301C"),
    TRIBUTO_IGV("010101"),
    TRIBUTO_IVAP("010106"),
    TRIBUTO_REGIMEN_LABORAL_AGRARIO("038101");


    /**
     * Holds the code that toString returns and toTributo compares against. It differs from name().
     */
    private final String tributo;

    Tributos(String tributo) {
        this.tributo = tributo;
    }

    /**
     * Matches on the code returned by toString, ignoring case; a null argument throws
     * NullPointerException.
     */
    public static Tributos toTributo(String tributo) {
        // All codes are distinct, so the order of these checks never changes which constant is
        // returned.
        if (tributo.equalsIgnoreCase(TRIBUTO_REGIMEN_ANTIGUO1.toString()))
            return TRIBUTO_REGIMEN_ANTIGUO1;

        if (tributo.equalsIgnoreCase(TRIBUTO_REGIMEN_ANTIGUO2.toString()))
            return TRIBUTO_REGIMEN_ANTIGUO2;

        if (tributo.equalsIgnoreCase(TRIBUTO_REGIMEN_AGRARIO_AGRICULTURA.toString()))
            return TRIBUTO_REGIMEN_AGRARIO_AGRICULTURA;

        if (tributo.equalsIgnoreCase(TRIBUTO_REGIMEN_AMAZONIA.toString()))
            return TRIBUTO_REGIMEN_AMAZONIA;

        if (tributo.equalsIgnoreCase(TRIBUTO_REGIMEN_GENERAL.toString()))
            return TRIBUTO_REGIMEN_GENERAL;

        if (tributo.equalsIgnoreCase(TRIBUTO_REGIMEN_ESPECIAL.toString()))
            return TRIBUTO_REGIMEN_ESPECIAL;

        if (tributo.equalsIgnoreCase(TRIBUTO_REGIMEN_MYPE.toString()))
            return TRIBUTO_REGIMEN_MYPE;

        if (tributo.equalsIgnoreCase(TRIBUTO_CONVENIO_ESTABILIDAD.toString()))
            return TRIBUTO_CONVENIO_ESTABILIDAD;

        if (tributo.equalsIgnoreCase(TRIBUTO_IGV.toString()))
            return TRIBUTO_IGV;

        if (tributo.equalsIgnoreCase(TRIBUTO_IVAP.toString()))
            return TRIBUTO_IVAP;

        if (tributo.equalsIgnoreCase(TRIBUTO_REGIMEN_LABORAL_AGRARIO.toString()))
            return TRIBUTO_REGIMEN_LABORAL_AGRARIO;

        // Any unmatched code resolves to TRIBUTO_IVAP.
        return TRIBUTO_IVAP;
    }

    /**
     * String concatenation and logging print the code, not the constant name. Enum valueOf still
     * expects the name.
     */
    @Override
    public String toString() {
        return tributo;
    }
}
