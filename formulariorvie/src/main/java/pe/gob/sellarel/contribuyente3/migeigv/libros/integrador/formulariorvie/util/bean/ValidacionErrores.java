/*
 * Holds the result of validating one file: an id, four counters and a list of DetalleValidaciones,
 * one per problem found. Both classes are plain Serializable beans filled through constructors and
 * setters. The only logic is in the seven-argument detail constructor, which rounds the
 * inconsistent amount. Serializing an instance also serializes listaDetalle, so at that time the
 * list and its elements must be serializable.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ValidacionErrores implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer id_archivo;
    private Integer cantComprobInfo;
    private Integer cantComproValorCero;
	private Integer cantFilaError;
	private Integer cantCampoError;
    /**
     * Null until setListaDetalle is called. The setter keeps the caller's list reference, so later
     * changes the caller makes to that list show here.
     */
    private List<DetalleValidaciones> listaDetalle;

    public Integer getId_archivo() {
		return id_archivo;
	}

	public void setId_archivo(Integer id_archivo) {
		this.id_archivo = id_archivo;
	}

	public Integer getCantComprobInfo() {
		return cantComprobInfo;
	}

	public void setCantComprobInfo(Integer cantComprobInfo) {
		this.cantComprobInfo = cantComprobInfo;
	}

	public Integer getCantComproValorCero() {
		return cantComproValorCero;
	}

	public void setCantComproValorCero(Integer cantComproValorCero) {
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
     * Describes one problem: its row and column, its kind, error code, text, class code and,
     * optionally, an amount. Being a static nested class, it can be built without an outer
     * ValidacionErrores.
     */
    public static class DetalleValidaciones implements Serializable {
		private static final long serialVersionUID = 1L;
		private Integer fila;
        private Integer columna;
        private Integer tipoInconsistencia;
        private String cod_error;
        private String descripcion;
        /**
         * Stays null with the six-argument constructor; only the seven-argument constructor sets
         * it.
         */
        private BigDecimal valorMontoInc;
        private String codClase;
		public DetalleValidaciones(Integer fila, Integer columna, Integer tipoInconsistencia, String cod_error, String descripcion, String codClase) {
			this.fila = fila;
			this.columna = columna;
			this.tipoInconsistencia = tipoInconsistencia;
			this.cod_error = cod_error;
			this.descripcion = descripcion;
			this.codClase = codClase;
		}

		/**
		 * Rounds the amount to two decimals, half-up: 10.005 becomes 10.01 and 10.004 becomes
		 * 10.00. A null amount throws NullPointerException from setScale.
		 */
		public DetalleValidaciones(Integer fila, Integer columna, Integer tipoInconsistencia, String cod_error, String descripcion, String codClase, BigDecimal valorMontoInconsi) {
			this.fila = fila;
			this.columna = columna;
			this.tipoInconsistencia = tipoInconsistencia;
			this.cod_error = cod_error;
			this.descripcion = descripcion;
			this.codClase = codClase;
			this.valorMontoInc = valorMontoInconsi.setScale(2,BigDecimal.ROUND_HALF_UP);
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

		/**
		 * Stores the value without the constructor's rounding, so 10.005 set here keeps its three
		 * decimals.
		 */
		public void setValorMontoInc(BigDecimal valorMontoInc) {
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
