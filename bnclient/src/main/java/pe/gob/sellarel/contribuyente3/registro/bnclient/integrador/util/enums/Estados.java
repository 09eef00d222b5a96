/*
 * Maps validation and transmission states to string codes, and toString returns the same code, so
 * a constant prints or concatenates as its code rather than its name.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.enums;

public enum Estados {
	ESTADO_VALIDACION_PENDIENTE("0"),
	ESTADO_VALIDACION_VALIDANDO_ESTRUCTURA("1"),
	ESTADO_VALIDACION_ERROR("2"),
	ESTADO_VALIDACION_OK("3"),

	//ESTADOS_TRANSMISION
	ESTADO_ENVIO_REGISTRADO("3"),
	ESTADO_ENVIO_PROCESANDO("4"),
	ESTADO_ENVIO_VALIDANDO_SUNAT("98"),
    ESTADO_ENVIO_CONCLUIDO_OK("0"),
    ESTADO_ENVIO_CONCLUIDO_ERROR("1"),
    ESTADO_ENVIO_CANCELADO("20"),
    ESTADO_ENVIO_CANCELANDO("7"),
    ESTADO_ENVIO_ERROR("100"),
    ESTADO_ENVIO_ERROR_TRANSMISION("5"),
    ESTADO_ENVIO_OK("6"),
    ESTADO_ENVIO_OK_ERROR("8");

	private final String valor;

	private Estados(String valor) {
		this.valor = valor;
	}

	public String getValor() {
		return valor;
	}
	
	@Override
	public String toString() {
		return getValor();
	}
}
