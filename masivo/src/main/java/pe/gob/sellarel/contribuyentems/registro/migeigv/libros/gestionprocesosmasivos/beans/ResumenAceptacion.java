package pe.gob.sellarel.contribuyentems.registro.migeigv.libros.gestionprocesosmasivos.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Resumen del envio de un preliminar: identificador del registro, cantidad de comprobantes y los
 * archivos del zip con su tamano en bytes. Se escribe con serializacion Java en resumen.txt dentro
 * del zip, y el servicio de procesos masivos lo lee con esta misma clase (de ahi su paquete).
 */
public class ResumenAceptacion implements Serializable {

	/**
	 * Keep this value. The reading side deserializes with this class, and a different UID makes
	 * the read fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String idRegistro;
	private Integer cantComprobantes = 0;
	/**
	 * The key is the file name inside the zip. A HashMap keeps no order, so files come back in any
	 * order, and the setter can replace the map with null.
	 */
	private Map<String, Long> archivos = new HashMap<>();

	public String getIdRegistro() {
		return idRegistro;
	}

	public void setIdRegistro(String idRegistro) {
		this.idRegistro = idRegistro;
	}

	public Integer getCantComprobantes() {
		return cantComprobantes;
	}

	public void setCantComprobantes(Integer cantComprobantes) {
		this.cantComprobantes = cantComprobantes;
	}

	public Map<String, Long> getArchivos() {
		return archivos;
	}

	public void setArchivos(Map<String, Long> archivos) {
		this.archivos = archivos;
	}
}
