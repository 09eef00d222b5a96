package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Objeto que contiene el resultado de las validaciones de un archivo.
 *
 *
 */
public class ValidacionErroresTC implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Fields are boxed Integers and stay null until a setter runs, so callers must not unbox them
	 * without a null check.
	 */
	private Integer id_archivo;
	private Integer cantFilaCargada;
	private Integer cantFilaError;
	/**
	 * The list is stored and returned by reference; changes made through the getter or to the list
	 * passed in are seen by this object.
	 */
	private List<DetalleValidacionesTC> listaDetalleTC;


	/**
	 * Devolver Id Archivo
	 * @return
	 */
	public Integer getId_archivo() {
		return id_archivo;
	}

	/**
	 * Setear id_archivo
	 * @param id_archivo
	 */
	public void setId_archivo(Integer id_archivo) {
		this.id_archivo = id_archivo;
	}

	/**
	 * Devolver cantidad de filas cargadas 
	 * @return
	 */
	public Integer getCantFilaCargada() {
		return cantFilaCargada;
	}

	/**
	 * Setear cantidad de filas cargadas
	 * @param cantFilaCargada
	 */
	public void setCantFilaCargada(Integer cantFilaCargada) {
		this.cantFilaCargada = cantFilaCargada;
	}

	/**
	 * Devolver cantidad de filas error 
	 * @return
	 */
	public Integer getCantFilaError() {
		return cantFilaError;
	}

	/**
	 * Setear cantidad de cantidad de filas error
	 * @param cantFilaError
	 */
	public void setCantFilaError(Integer cantFilaError) {
		this.cantFilaError = cantFilaError;
	}

	/**
	 * Devolver lista de detalle TC
	 * @return
	 */
	public List<DetalleValidacionesTC> getListaDetalleTC() {
		// May return null when no list was ever set.
		return listaDetalleTC;
	}

	/**
	 * Setear lista de detalle TC
	 * @param listaDetalleTC
	 */
	public void setListaDetalleTC(List<DetalleValidacionesTC> listaDetalleTC) {
		this.listaDetalleTC = listaDetalleTC;
	}

	
	
	/**
	 * Objeto que contiene el detalle de una fila
	 *
	 *
	 */
	public static class DetalleValidacionesTC implements Serializable {

		/**
		 * Fixed at 1; changing it breaks deserialization of instances written under the old value.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * A static nested class, so instances can be built without an enclosing
		 * ValidacionErroresTC.
		 */
		private Integer fila;
		private Integer columna;
		private String fecEmision;
		private String codMoneda;
		/**
		 * Compared elsewhere against COD_INCONSISTENCIA_PARAMETRICA (1) or
		 * COD_INCONSISTENCIA_FUNCIONAL (2) in ConstantesValidaciones.
		 */
		private Integer tipoInconsistencia;
		private String cod_error;
		private String descripcion;
		/**
		 * Holds COD_CLASE_INCONSIS_REFERIDA_CREDITO_FISCAL ("1") or
		 * COD_CLASE_INCONSIS_NO_REFERIDA_CREDITO_FISCAL ("2").
		 */
		private String codClase;
		
		/**
		 * Constructor
		 * @param fila
		 * @param columma
		 * @param fecEmision
		 * @param codMoneda
		 * @param codTipoIncosistencias
		 * @param cod_error
		 * @param descripcion
		 * @param codClase
		 */
		public DetalleValidacionesTC(
				Integer fila,
				Integer columma,
				String fecEmision,
				String codMoneda,
				Integer codTipoIncosistencias,
				String cod_error,
				String descripcion,
				String codClase)
		{
			super();
			// Arguments are assigned as given, with no null or range checks; the parameter named
			// columma fills columna and codTipoIncosistencias fills tipoInconsistencia.
			this.fila = fila;
			this.columna = columma;
			this.fecEmision = fecEmision;
			this.codMoneda = codMoneda;
			this.tipoInconsistencia = codTipoIncosistencias;
			this.cod_error = cod_error;
			this.descripcion = descripcion;
			this.codClase = codClase;
		}
		
		/**
		 * Devolver fila
		 * @return
		 */
		public Integer getFila() {
			return fila;
		}

		/**
		 * Setear fila
		 * @param fila
		 */
		public void setFila(Integer fila) {
			this.fila = fila;
		}
		
		/**
		 * Devolver columna
		 * @return
		 */
		public Integer getColumna() {
			return columna;
		}

		/**
		 * Setear columna
		 * @param columna
		 */
		public void setColumna(Integer columna) {
			this.columna = columna;
		}

		/**
		 * Devolver codigo error
		 * @return
		 */
		public String getCod_error() {
			return cod_error;
		}

		/**
		 * Setear codigo error
		 * @param cod_error
		 */
		public void setCod_error(String cod_error) {
			this.cod_error = cod_error;
		}

		/**
		 * Devolver tipo de inconsistencia
		 * @return
		 */
		public Integer getTipoInconsistencia() {
			return tipoInconsistencia;
		}

		/**
		 * Setear tipo de inconsistencia
		 * @param tipoInconsistencia
		 */
		public void setTipoInconsistencia(Integer tipoInconsistencia) {
			this.tipoInconsistencia = tipoInconsistencia;
		}

		/**
		 * Devolver descripcion de inconsistencia
		 * @return
		 */
		public String getDescripcion() {
			return descripcion;
		}

		/**
		 * Setear descripcion de inconsistencia
		 * @param descripcion
		 */
		public void setDescripcion(String descripcion) {
			this.descripcion = descripcion;
		}

		/**
		 * Devolver fecha de emision de comprobante
		 * @return
		 */
		public String getFecEmision() {
			return fecEmision;
		}

		/**
		 * Setear fecha de emision de comprobante
		 * @param fecEmision
		 */
		public void setFecEmision(String fecEmision) {
			this.fecEmision = fecEmision;
		}

		/**
		 * Devolver tipo de moneda
		 * @return
		 */
		public String getCodMoneda() {
			return codMoneda;
		}

		/**
		 * Setear tipo de moneda
		 * @param codMoneda
		 */
		public void setCodMoneda(String codMoneda) {
			this.codMoneda = codMoneda;
		}

		/**
		 * Devolver codigo de clase de inconsistencia
		 * @return
		 */
		public String getCodClase() {
			return codClase;
		}

		/**
		 * Setear codigo de clase de inconsistencia
		 * @param codClase
		 */
		public void setCodClase(String codClase) {
			this.codClase = codClase;
		}

	}

	
}
