/*
 * Names the subprocesses with integer codes 1 to 16, each with a short label, and maps each code
 * back to its constant through a map filled when the class loads. Each constant's name ends with
 * its own code; for example, CATALOGO_SUBPROCESO_25_10 has code 10.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.util.HashMap;
import java.util.Map;

public enum EnumSubProcesos {

	CATALOGO_SUBPROCESO_24_1(1, "RegistroLibro"),
	CATALOGO_SUBPROCESO_24_2(2, "ComprobanteLibros"),
	CATALOGO_SUBPROCESO_24_3(3, "ComprobanteExporta"),
	CATALOGO_SUBPROCESO_24_4(4, "ComprobantesAjustPost"),
	CATALOGO_SUBPROCESO_24_5(5, "InconsistenciaLibros"),
	CATALOGO_SUBPROCESO_24_6(6, "CasillasPropuesta"),
	CATALOGO_SUBPROCESO_25_7(7, "Propuestas"),
	CATALOGO_SUBPROCESO_25_8(8, "noIncluidos"),
	CATALOGO_SUBPROCESO_25_9(9, "periodoInconsistencias"),
	CATALOGO_SUBPROCESO_25_10(10, "resumenComprobantes"),
	CATALOGO_SUBPROCESO_26_11(11, "ajustesPosteriores"),
	CATALOGO_SUBPROCESO_26_12(12, "comprobantesAjusPost"),
	/**
	 * This label repeats the one for code 9. Only codes must be unique, so getByCodigo(13) still
	 * returns this constant, and the label cannot tell the two apart.
	 */
	CATALOGO_SUBPROCESO_26_13(13, "periodoInconsistencias"),
	CATALOGO_SUBPROCESO_24_14(14, "FaseLibro"),
	CATALOGO_SUBPROCESO_25_15(15, "FasePropuesta"),
	CATALOGO_SUBPROCESO_26_16(16, "FaseAjustesPosteriores");


	private final int codigo;
	private final String descripcion;
	private static final Map<Integer, EnumSubProcesos> byCodigo = new HashMap<Integer, EnumSubProcesos>();

	private EnumSubProcesos(int valor, String descripcion) {
		this.codigo = valor;
		this.descripcion = descripcion;
	}

	public int getCodigo() {
		return this.codigo;
	}

	public String getDescripcion() {
		return this.descripcion;
	}

	static {
		for (EnumSubProcesos g : EnumSubProcesos.values()) {
			if (byCodigo.put(g.getCodigo(), g) != null) {
				throw new IllegalArgumentException("Error, valor duplicado en EnumSubProceso.Codigo: " + g.name());
			}
		}
	}

	/**
	 * Returns null for null or for any code outside 1 to 16, for example 0 or 17.
	 */
	public static EnumSubProcesos getByCodigo(final Integer codigo) {
		return EnumSubProcesos.byCodigo.get(codigo);
	}

}
