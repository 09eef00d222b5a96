/*
 * Fixed catalogue of form boxes, each constant holding seven strings: box code, description, class
 * code and class text, type code and type text, and level. The class pair is "BI"/"Base
 * Imponible", "T"/"Tributo", or two empty strings. The type pair is "1"/"Ventas" or "2"/"Compras",
 * and the level is "Principal" or "Interna". Every "Interna" box has a dotted code such as
 * "102.1", whose prefix is a "Principal" box declared just before it. The fields are final and
 * only read by getters, so each constant's data is fixed.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums;

public enum CatalogoCasillas {
	/**
	 * Declaration order, which values() and ordinal() follow, is not numeric order: 154 and 155
	 * sit between 101 and 102, and 178 comes before 172. Code that needs boxes in numeric order
	 * must sort them itself.
	 */
	CASILLA_100("100", "Ventas netas gravadas (Base Imponible)", "BI", "Base Imponible", "1", "Ventas", "Principal"),
	CASILLA_101("101", "Ventas netas gravadas (Tributo)", "T", "Tributo", "1", "Ventas", "Principal"),
	CASILLA_154("154", "Ventas Netas Gravadas Ley N°31556(Base Imponible)", "BI", "Base Imponible", "1", "Ventas", "Principal"),
	CASILLA_155("155", "Ventas Netas Ley N°31556(Tributo)", "T", "Tributo", "1", "Ventas", "Principal"),
	CASILLA_102("102", "Descuentos concedidos y devolución de ventas (Base imponible)", "BI", "Base Imponible", "1", "Ventas", "Principal"),
	/**
	 * Dotted codes are plain strings, not numbers, and by their descriptions the two children of a
	 * box split it by rate, 18% and 10%.
	 */
	CASILLA_102_1("102.1", "Descuentos con tasa del 18%(Base Imponible)", "BI", "Base Imponible", "1", "Ventas", "Interna"),
	CASILLA_102_2("102.2", "Descuentos con tasa del 10%(BaseI mponible)", "BI", "Base Imponible", "1", "Ventas", "Interna"),
	CASILLA_103("103", "Descuentos concedidos y devolución de ventas (Tributo)", "T", "Tributo", "1", "Ventas", "Principal"),
	CASILLA_103_1("103.1", "Descuentos con tasa del 18%(Tributo)", "T", "Tributo", "1", "Ventas", "Interna"),
	CASILLA_103_2("103.2", "Descuentos con tasa del 10%(Tributo)", "T", "Tributo", "1", "Ventas", "Interna"),
	CASILLA_160("160", "Ventas Ley N° 27037 incisos 11.1, 12.1, 12.3 y 12.4 (Base imponible)", "BI", "Base Imponible", "1", "Ventas", "Principal"),
	CASILLA_160_1("160.1", "Ventas Ley N°27037 contasa del 18%(Base imponible)", "BI", "Base Imponible", "1", "Ventas", "Interna"),
	CASILLA_160_2("160.2", "Ventas Ley N°27037 con tasa del 10%(Base imponible)", "BI", "Base Imponible", "1", "Ventas", "Interna"),
	CASILLA_161("161", "Ventas Ley N° 27037 incisos 11.1, 12.1, 12.3 y 12.4 (Tributo)", "T", "Tributo", "1", "Ventas", "Principal"),
	CASILLA_161_1("161.1", "Ventas Ley N°27037 con tasa del 18%(Tributos)", "T", "Tributo", "1", "Ventas", "Interna"),
	CASILLA_161_2("161.2", "Ventas Ley N°27037 con tasa del 10%(Tributos)", "T", "Tributo", "1", "Ventas", "Interna"),
	CASILLA_162("162", "Descuentos y Devoluciones Ley N°27037 (Base imponible)", "BI", "Base Imponible", "1", "Ventas", "Principal"),
	CASILLA_162_1("162.1", "Descuentos con tasa del 18%(Base imponible)", "BI", "Base Imponible", "1", "Ventas", "Interna"),
	CASILLA_162_2("162.2", "Descuentos con tasa del 10%(Base imponible)", "BI", "Base Imponible", "1", "Ventas", "Interna"),
	/**
	 * Its class is T and Tributo, matching the description; code that groups boxes by class will
	 * treat it as a tax amount.
	 */
	CASILLA_163("163", "Descuentos y Devoluciones Ley N°27037 (Tributo)", "T", "Tributo", "1", "Ventas", "Principal"),
	CASILLA_163_1("163.1", "Descuentos con tasa del 18%(Tributo)", "T", "Tributo", "1", "Ventas", "Interna"),
	CASILLA_163_2("163.2", "Descuentos con tasa del 10%(Tributo)", "T", "Tributo", "1", "Ventas", "Interna"),
	/**
	 * Boxes without a base or tax split carry empty strings, not null, in both class fields, so a
	 * check on the class code must test for "".
	 */
	CASILLA_106("106", "Exportaciones facturadas en el periodo", "", "", "1", "Ventas", "Principal"),
	CASILLA_127("127", "Exportaciones embarcadas en el período", "", "", "1", "Ventas", "Principal"),
	CASILLA_105("105", "Ventas no gravadas (sin considerar exportaciones)", "", "", "1", "Ventas", "Principal"),
	CASILLA_109("109", "Ventas no gravadas sin efecto en ratio", "", "", "1", "Ventas", "Principal"),
	CASILLA_112("112", "Otras ventas (inciso ii, numeral 6.2 del artículo 6° del Reglamento)", "", "", "1", "Ventas", "Principal"),
	/**
	 * Box 131 has an empty class although its description is a tax total, while 178 on the
	 * purchases side carries class "T".
	 */
	CASILLA_131("131", "Total tributo", "", "", "1", "Ventas", "Principal"),
	CASILLA_340("340", "Ventas Netas IVAP (Base Imponible)", "BI", "Base Imponible", "1", "Ventas", "Principal"),
	/**
	 * From here to the end the type is "2"/"Compras"; every constant declared before this one is
	 * "1"/"Ventas".
	 */
	CASILLA_107("107", "Compras netas destinadas a ventas gravadas (Base imponible)", "BI", "Base Imponible", "2", "Compras", "Principal"),
	CASILLA_108("108", "Compras netas gravadas (Tributo)", "T", "Tributo", "2", "Compras", "Principal"),
	CASILLA_156("156", "Compras Netas destinadas a Ventas Gravadas Ley N° 31556 (Base Imponible)", "BI", "Base Imponible", "2", "Compras", "Principal"),
	CASILLA_157("157", "Compras Netas destinadas a Ventas Gravadas Ley N° 31556 (Tributo)", "T", "Tributo", "2", "Compras", "Principal"),
	CASILLA_110("110", "Compras netas destinadas a ventas gravadas y no gravadas (Base imponible)", "BI", "Base Imponible", "2", "Compras", "Principal"),
	CASILLA_110_1("110.1", "Compras con tasa del 18%(Base imponible)", "BI", "Base Imponible", "2", "Compras", "Interna"),
	CASILLA_110_2("110.2", "Compras con tasa del 10%(Base imponible)", "BI", "Base Imponible", "2", "Compras", "Interna"),
	CASILLA_111("111", "Compras netas destinadas a operaciones gravadas y no gravadas (Tributo)", "T", "Tributo", "2", "Compras", "Principal"),
	CASILLA_111_1("111.1", "Compras con tasa del 18%(Tributo)", "T", "Tributo", "2", "Compras", "Interna"),
	CASILLA_111_2("111.2", "Compras con tasa del 10%(Tributo)", "T", "Tributo", "2", "Compras", "Interna"),
	CASILLA_113("113", "Compras netas destinadas a ventas no gravadas (Base imponible)", "BI", "Base Imponible", "2", "Compras", "Principal"),
	CASILLA_113_1("113.1", "Compras con tasa del 18%(Base imponible)", "BI", "Base Imponible", "2", "Compras", "Interna"),
	CASILLA_113_2("113.2", "Compras con tasa del 10%(Base imponible)", "BI", "Base Imponible", "2", "Compras", "Interna"),
	CASILLA_114("114", "Compras netas importadas destinadas a ventas gravadas exclusivamente (Base imponible)", "BI", "Base Imponible", "2", "Compras", "Principal"),
	CASILLA_115("115", "Compras netas importadas destinadas a ventas gravadas exclusivamente (Tributo)", "T", "Tributo", "2", "Compras", "Principal"),
	CASILLA_116("116", "Compras netas importadas destinadas a ventas gravadas y no gravadas (Base imponible)", "BI", "Base Imponible", "2", "Compras", "Principal"),
	CASILLA_117("117", "Compras netas importadas destinadas a ventas gravadas y no gravadas (Tributo)", "T", "Tributo", "2", "Compras", "Principal"),
	CASILLA_119("119", "Compras netas Importadas destinadas a ventas no gravadas", "", "", "2", "Compras", "Principal"),
	CASILLA_120("120", "Compras netas internas no gravadas", "", "", "2", "Compras", "Principal"),
	CASILLA_122("122", "Compras netas importadas no gravadas", "", "", "2", "Compras", "Principal"),
	CASILLA_178("178", "Total (Tributo)", "T", "Tributo", "2", "Compras", "Principal"),
	CASILLA_172("172", "Credito fiscal especial", "", "", "2", "Compras", "Principal"),
	/**
	 * Boxes 172, 173 and 140 have an empty class, so any filter that keeps only "BI" or "T" boxes
	 * leaves them out.
	 */
	CASILLA_173("173", "Coeficiente de Prorrata", "", "", "2", "Compras", "Principal"),
	CASILLA_140("140", "Impuesto Resultante (Saldo a Favor)", "", "", "2", "Compras", "Principal");

	/**
	 * Each constant has a distinct codigo, for example "102" and "102.1", so it can act as a
	 * lookup key. The enum has no lookup method, so finding a box by code means scanning values().
	 */
	private final String codigo;
	private final String descripcion;
	/**
	 * The two class fields always change together: "BI" goes with "Base Imponible", "T" with
	 * "Tributo", and "" with "".
	 */
	private final String codClaseCasilla;
	private final String desClaseCasilla;
	/**
	 * The two type fields change together as well: "1" goes with "Ventas" and "2" with "Compras".
	 */
	private final String codTipoCasilla;
	private final String desTipoCasilla;
	/**
	 * The level is stored as the text "Principal" or "Interna", not as a flag or code.
	 */
	private final String indNivelCasilla;

	/**
	 * The constructor copies its seven arguments in order, so a new constant must list them in the
	 * same order as the existing rows, with the code first and the level last.
	 */
	private CatalogoCasillas(String codigo, String descripcion, String codClaseCasilla, String desClaseCasilla, String codTipoCasilla, String desTipoCasilla, String indNivelCasilla) {
		this.codigo = codigo;
		this.descripcion = descripcion;
		this.codClaseCasilla = codClaseCasilla;
		this.desClaseCasilla = desClaseCasilla;
		this.codTipoCasilla = codTipoCasilla;
		this.desTipoCasilla = desTipoCasilla;
		this.indNivelCasilla = indNivelCasilla;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getCodClaseCasilla() {
		return codClaseCasilla;
	}

	public String getDesClaseCasilla() {
		return desClaseCasilla;
	}

	public String getCodTipoCasilla() {
		return codTipoCasilla;
	}

	public String getDesTipoCasilla() {
		return desTipoCasilla;
	}

	public String getIndNivelCasilla() {
		return indNivelCasilla;
	}
}
