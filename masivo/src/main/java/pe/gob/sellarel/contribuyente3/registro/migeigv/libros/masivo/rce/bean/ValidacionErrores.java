/*
 * Carries the outcome of validating one file: a file id, counts of vouchers reported, vouchers
 * with zero value, rows in error and fields in error, plus a list of detail entries.
 * DetalleValidaciones describes one inconsistency by row, column, type, error code, text and class
 * code, with an optional amount rounded to two decimals. Both classes are Serializable, and the
 * nested class is static, so detail entries can be created on their own and then attached through
 * setListaDetalle.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ValidacionErrores implements Serializable {


	private static final long serialVersionUID = 1L;
	
	private Integer id_archivo;
	/**
	 * Boxed so that null can mark a count that was never set, as distinct from zero.
	 */
	private Integer cantComprobInfo;
	private Integer cantComproValorCero;
	private Integer cantFilaError;
	private Integer cantCampoError;
	/**
	 * Stored and returned by reference; appending to the list returned by getListaDetalle changes
	 * this object's details.
	 */
	private List<DetalleValidaciones> listaDetalle;
	
	public Integer getId_archivo() {
		return id_archivo;
	}

	public void setId_archivo(Integer id_archivo) {
		this.id_archivo = id_archivo;
	}

	public  Integer getCantComprobInfo() {
		return cantComprobInfo;
	}

	public void setCantComprobInfo( Integer cantComprobInfo) {
		this.cantComprobInfo = cantComprobInfo;
	}

	public  Integer getCantComproValorCero() {
		return cantComproValorCero;
	}

	public void setCantComproValorCero( Integer cantComproValorCero) {
		this.cantComproValorCero = cantComproValorCero;
	}

	public Integer getCantFilaError() {
		return cantFilaError;
	}

	public void setCantFilaError(Integer cantFilaError) {
		this.cantFilaError = cantFilaError;
	}

	public Integer getCantCampoError() {
		return cantCampoError;
	}

	public void setCantCampoError(Integer cantCampoError) {
		this.cantCampoError = cantCampoError;
	}
	
	public List<DetalleValidaciones> getListaDetalle() {
		return listaDetalle;
	}

	public void setListaDetalle(List<DetalleValidaciones> listaDetalle) {
		this.listaDetalle = listaDetalle;
	}

	/**
	 * Definicion de Informacion de Detalle de Errores
	 *
	 */
	public static class DetalleValidaciones implements Serializable {
		
		private static final long serialVersionUID = 1L;
		
		private Integer fila;
		private Integer columna;
		private Integer tipoInconsistencia;
		private String cod_error;
		private String descripcion;
		/**
		 * Left null by the six-argument constructor; only the seven-argument constructor or the
		 * setter gives it a value.
		 */
		private BigDecimal valorMontoInc;
		private String codClase;
		
		public DetalleValidaciones(Integer fila, Integer columna, Integer tipoInconsistencia, String cod_error, String descripcion, String codClase) {
			this.fila=fila;
			this.columna=columna;
			this.tipoInconsistencia=tipoInconsistencia;
			this.cod_error=cod_error;
			this.descripcion=descripcion;
			this.codClase=codClase;
		}
		public DetalleValidaciones(Integer fila, Integer columna, Integer tipoInconsistencia, String cod_error, String descripcion, String codClase, BigDecimal valorMontoInconsi) {
			this.fila=fila;
			this.columna=columna;
			this.tipoInconsistencia=tipoInconsistencia;
			this.cod_error=cod_error;
			this.descripcion=descripcion;
			this.codClase=codClase;
			// Rounds half up to two decimal places, e.g. 12.345 becomes 12.35 and 7.1 becomes
			// 7.10; a null amount throws NullPointerException here, so the six-argument
			// constructor is the one to use when there is no amount.
			this.valorMontoInc=valorMontoInconsi.setScale(2, BigDecimal.ROUND_HALF_UP);
		}

		public Integer getFila() {
			return fila;
		}

		public void setFila(Integer fila) {
			this.fila = fila;
		}

		public Integer getColumna() {
			return columna;
		}

		public void setColumna(Integer columna) {
			this.columna = columna;
		}

		public String getCod_error() {
			return cod_error;
		}

		public void setCod_error(String cod_error) {
			this.cod_error = cod_error;
		}

		public String getDescripcion() {
			return descripcion;
		}

		public void setDescripcion(String descripcion) {
			this.descripcion = descripcion;
		}

		public BigDecimal getValorMontoInc() {
			return valorMontoInc;
		}

		public void setValorMontoInc(BigDecimal valorMontoInc) {
			// Unlike the constructor, this stores the value without rescaling, so an amount set
			// here keeps whatever scale it had.
			this.valorMontoInc = valorMontoInc;
		}

		public Integer getTipoInconsistencia() {
			return tipoInconsistencia;
		}

		public void setTipoInconsistencia(Integer tipoInconsistencia) {
			this.tipoInconsistencia = tipoInconsistencia;
		}

		public String getCodClase() {
			return codClase;
		}

		public void setCodClase(String codClase) {
			this.codClase = codClase;
		}	
	}

}
