package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Result of validating one file: record counts plus a list of per-cell problems. It is
 * Serializable, so every field type, including the nested detail class, must stay serializable.
 * Changing the fields without updating serialVersionUID breaks reading previously stored
 * instances.
 */
public class ValidacionErrores implements Serializable {

    private static final long serialVersionUID = 1L;
    private Integer id_archivo;
    private Integer cantComprobInfo;
    private Integer cantComproValorCero;
    private Integer cantFilaError;
    private Integer cantCampoError;
    /**
     * May be null until setListaDetalle is called, and the setter stores the caller's list as
     * given, with no copy. Callers should check for null before iterating.
     */
    private List<DetalleValidaciones> listaDetalle;

    /**
     * @return the id_archivo
     */
    public Integer getId_archivo() {
        return id_archivo;
    }

    /**
     * @param id_archivo the id_archivo to set
     */
    public void setId_archivo(Integer id_archivo) {
        this.id_archivo = id_archivo;
    }

    /**
     * @return the cantComprobInfo
     */
    public Integer getCantComprobInfo() {
        return cantComprobInfo;
    }

    /**
     * @param cantComprobInfo the cantComprobInfo to set
     */
    public void setCantComprobInfo(Integer cantComprobInfo) {
        this.cantComprobInfo = cantComprobInfo;
    }

    /**
     * @return the cantComproValorCero
     */
    public Integer getCantComproValorCero() {
        return cantComproValorCero;
    }

    /**
     * @param cantComproValorCero the cantComproValorCero to set
     */
    public void setCantComproValorCero(Integer cantComproValorCero) {
        this.cantComproValorCero = cantComproValorCero;
    }

    /**
     * @return the cantFilaError
     */
    public Integer getCantFilaError() {
        return cantFilaError;
    }

    /**
     * @param cantFilaError the cantFilaError to set
     */
    public void setCantFilaError(Integer cantFilaError) {
        this.cantFilaError = cantFilaError;
    }

    /**
     * @return the cantCampoError
     */
    public Integer getCantCampoError() {
        return cantCampoError;
    }

    /**
     * @param cantCampoError the cantCampoError to set
     */
    public void setCantCampoError(Integer cantCampoError) {
        this.cantCampoError = cantCampoError;
    }

    /**
     * @return the listaDetalle
     */
    public List<DetalleValidaciones> getListaDetalle() {
        return listaDetalle;
    }

    /**
     * @param listaDetalle the listaDetalle to set
     */
    public void setListaDetalle(List<DetalleValidaciones> listaDetalle) {
        this.listaDetalle = listaDetalle;
    }

    /**
     * One validation finding tied to a row and a column. Static so that it can be serialized
     * without the enclosing result object.
     */
    public static class DetalleValidaciones implements Serializable {

        private static final long serialVersionUID = 1L;
        private Integer fila;
        private Integer columna;
        private Integer tipoInconsistencia;
        private String cod_error;
        private String descripcion;
        private BigDecimal valorMontoInc;
        private String codClase;

        /**
         * This constructor leaves valorMontoInc null. Code that reads the amount must handle null
         * for findings that carry no amount.
         */
        public DetalleValidaciones(Integer fila, Integer columna, Integer tipoInconsistencia, String cod_error, String descripcion, String codClase) {
            this.fila = fila;
            this.columna = columna;
            this.tipoInconsistencia = tipoInconsistencia;
            this.cod_error = cod_error;
            this.descripcion = descripcion;
            this.codClase = codClase;
        }

        /**
         * Use this constructor when the finding carries an amount. The amount is rounded to two
         * decimals here. A null valorMontoInconsi throws NullPointerException.
         */
        public DetalleValidaciones(Integer fila, Integer columna, Integer tipoInconsistencia, String cod_error, String descripcion, String codClase, BigDecimal valorMontoInconsi) {
            this.fila = fila;
            this.columna = columna;
            this.tipoInconsistencia = tipoInconsistencia;
            this.cod_error = cod_error;
            this.descripcion = descripcion;
            this.codClase = codClase;
            // Rounds half up to two decimals, for example 10.005 to 10.01, 10.004 to 10.00 and
            // -2.345 to -2.35, with halves rounded away from zero. The rounded value replaces the
            // exact one.
            this.valorMontoInc = valorMontoInconsi.setScale(2, BigDecimal.ROUND_HALF_UP);
        }

        /**
         * @return the fila
         */
        public Integer getFila() {
            return fila;
        }

        /**
         * @param fila the fila to set
         */
        public void setFila(Integer fila) {
            this.fila = fila;
        }

        /**
         * @return the columna
         */
        public Integer getColumna() {
            return columna;
        }

        /**
         * @param columna the columna to set
         */
        public void setColumna(Integer columna) {
            this.columna = columna;
        }

        /**
         * @return the cod_error
         */
        public String getCod_error() {
            return cod_error;
        }

        /**
         * @param cod_error the cod_error to set
         */
        public void setCod_error(String cod_error) {
            this.cod_error = cod_error;
        }

        /**
         * @return the descripcion
         */
        public String getDescripcion() {
            return descripcion;
        }

        /**
         * @param descripcion the descripcion to set
         */
        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        /**
         * @return the valorMontoInc
         */
        public BigDecimal getValorMontoInc() {
            return valorMontoInc;
        }

        /**
         * @param valorMontoInc the valorMontoInc to set
         */
        public void setValorMontoInc(BigDecimal valorMontoInc) {
            // Stores the value without rounding, so a value set here can keep more than two
            // decimals, unlike one passed to the constructor.
            this.valorMontoInc = valorMontoInc;
        }

        /**
         * @return the tipoInconsistencia
         */
        public Integer getTipoInconsistencia() {
            return tipoInconsistencia;
        }

        /**
         * @param tipoInconsistencia the tipoInconsistencia to set
         */
        public void setTipoInconsistencia(Integer tipoInconsistencia) {
            this.tipoInconsistencia = tipoInconsistencia;
        }

        /**
         * @return the codClase
         */
        public String getCodClase() {
            return codClase;
        }

        /**
         * @param codClase the codClase to set
         */
        public void setCodClase(String codClase) {
            this.codClase = codClase;
        }

    }

}
