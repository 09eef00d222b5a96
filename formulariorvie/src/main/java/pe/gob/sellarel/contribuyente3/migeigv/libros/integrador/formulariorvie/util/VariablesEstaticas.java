/*
 * Maps each named constant to a fixed text value, stored in valor by the constructor and read back
 * through getValor and toString, so callers can use a constant wherever its string is needed.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

public enum VariablesEstaticas {
    MEDIO_PRESENTACION_0621("02"),
    CODIGO_TABLA_001("001"),
    T01_TIPO_D("D"),
    T01_TIPO_35("035"),
    CERO_0_0000("0.0000"),
    NUMERO_0("0"),
    NUMERO_1("1"),
    NUMERO_2("2"),
    NUMERO_145("145"),
    NUMERO_303("303"),
    NUMERO_351("351"),
    /**
     * NUMERO_0_0000 holds the same string as CERO_0_0000, so comparing getValor() results cannot
     * tell these two constants apart; compare the constants themselves when that matters.
     */
    NUMERO_0_0000("0.0000"),
    PORCENTAJE_0_01("0.01"),
    PORCENTAJE_0_015("0.015"),
    SI("SI"),
    NO("NO"),
    TIPO_RESUMEN_COMPLETO_1("1"),
    TIPO_RESUMEN_SIMPLIFICADO_2("2"),
    /**
     * TASA_BASE_100 holds the figure as a fraction ("0.18") while TASA holds it as a whole number
     * ("18"), so multiplying 1000 by each gives 180 versus 18000.
     */
    TASA_BASE_100("0.18"),
    TASA("18"),
    CODIGO_ERROR_8001("8001"),
    CODIGO_ERROR_8002("8002"),
    CODIGO_ERROR_8003("8003"),
    CODIGO_ERROR_8004("8004"),
    CODIGO_ERROR_8005("8005"),
    CODIGO_ERROR_8006("8006"),
    CODIGO_ERROR_8007("8007"),
    CODIGO_ERROR_8008("8008"),
    CODIGO_ERROR_8009("8009"),
    CODIGO_ERROR_8010("8010"),
    CODIGO_ERROR_8011("8011"),
    CODIGO_ERROR_8012("8012"),
    CODIGO_ERROR_8013("8013"),
    CODIGO_ERROR_8014("8014"),
    CODIGO_ERROR_8015("8015"),
    CODIGO_ERROR_8016("8016"),
    CODIGO_ERROR_8017("8017"),
    CODIGO_ERROR_8018("8018"),
    CODIGO_ERROR_8019("8019"),
    CODIGO_ERROR_8020("8020"),
    CODIGO_ERROR_8021("8021"),
    CODIGO_ERROR_8022("8022"),
    CODIGO_ERROR_8023("8023"),
    CODIGO_ERROR_8024("8024"),
    CODIGO_ERROR_8025("8025"),
    CODIGO_ERROR_8026("8026"),
    CODIGO_ERROR_8027("8027"),
    CODIGO_ERROR_8028("8028"),
    CODIGO_ERROR_8029("8029"),
    CODIGO_ERROR_8030("8030"),
    CODIGO_ERROR_8031("8031"),
    CODIGO_ERROR_8032("8032"),
    CODIGO_ERROR_8033("8033"),
    CODIGO_ERROR_8034("8034"),
    CODIGO_ERROR_8035("8035"),
    CODIGO_ERROR_8036("8036"),
    CODIGO_ERROR_8037("8037"),
    CODIGO_ERROR_8038("8038")
    ;

	/**
	 * Final and assigned only in the constructor, so each constant's text stays the same for the
	 * life of the program.
	 */
	private final String valor;

	VariablesEstaticas(String valor) {
		this.valor = valor;
	}

	public String getValor() {
		return valor;
	}

	/**
	 * Returns valor rather than the constant name, so "x" + NUMERO_1 yields "x1", and name() is
	 * needed to get "NUMERO_1".
	 */
	@Override
	public String toString() {
		return getValor();
	}
	
}
