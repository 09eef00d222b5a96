package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;

/**
 * Etiquetas de las fases que se ofrecen en la descarga de CAR: codigo y descripcion.
 */
public enum TablaEtiquetaFase {
	/**
	 * Declaration order is the order of values(), so any list built from it shows the phases in
	 * this order. The codes come from the masivo ConstantesFormulario.
	 */
	PROPUESTA(ConstantesFormulario.COD_FASE_ETIQUETA_PROPUESTA, "Propuesta"),
	PRELIMINAR(ConstantesFormulario.COD_FASE_ETIQUETA_PRELIMINAR, "Preliminar"),
	RCE(ConstantesFormulario.COD_FASE_ETIQUETA_REGISTRO_RCE, "Registro de Compras Electrónico"),
	AJUST_POST(ConstantesFormulario.COD_FASE_ETIQUETA_AJUST_POST, "Ajustes posteriores"),
	AJUST_POST_PA(ConstantesFormulario.COD_FASE_ETIQUETA_AJUST_POST_PA, "Ajustes posteriores de periodos anteriores");

	private final String codigo;
	private final String descripcion;

	TablaEtiquetaFase(String codigo, String descripcion) {
		this.codigo = codigo;
		this.descripcion = descripcion;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}
}
