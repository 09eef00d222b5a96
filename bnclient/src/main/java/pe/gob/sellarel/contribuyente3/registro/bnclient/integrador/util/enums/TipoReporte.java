/*
 * Numbers the three report criteria, by send date, issue date or file name, as options 1 to 3.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.enums;

public enum TipoReporte {
	TIPO_FECHA_ENVIO(1),
	TIPO_FECHA_EMISION(2),
	TIPO_NOMBRE_ARCHIVO(3);
	
	private final Integer opcion;
	
	private TipoReporte(Integer selec) {
		opcion = selec;
	}
	
	public Integer getOpcion() {
		return opcion;
	} 
}
