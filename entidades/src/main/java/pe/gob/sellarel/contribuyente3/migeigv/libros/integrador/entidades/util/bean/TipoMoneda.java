package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * Nombre: TipoMoneda
 *
 */
public class TipoMoneda implements Serializable{
    
    /**
     * Contiene el serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Identificador que tendra, no utlizaremos el ID se puede repetir
     */
    private String identificador;
    
    /**
     * Nombre largo de tipo de moneda
     */
    private String nombreLargo;
    
    /**
     * Simbolo de la moneda
     */
    private String simbolo;
    
    /**
     * Nombre corto de la moneda
     */
    private String nombreCorto;
    
    /**
     * Es el monto total de los formularios a la suma de todas las operaciones
     */
    private boolean totalCompleto;

    /**
     * Constructor con parametros
     * @param identificador Id del tipo de moneda
     * @param nombreLargo Nombre largo del tipo de moneda
     * @param simbolo Simbolo del tipo de moneda
     * @param nombreCorto Nombre corto del tipo de moneda
     * @param esTotal Indica si es el monto total
     */
    public TipoMoneda(String identificador, String nombreLargo, String simbolo, String nombreCorto, boolean esTotal) {
        // No argument is checked, so null fields are allowed.
        this.identificador = identificador;
        this.nombreLargo = nombreLargo;
        this.simbolo = simbolo;
        this.nombreCorto = nombreCorto;
        // The esTotal argument is stored as totalCompleto.
        this.totalCompleto = esTotal;
    }

     /**
      * Returns the same value for every instance, which stays consistent with equals comparing
      * only identificador.
      */
     @Override
    public int hashCode() {
        // A constant value. Changing it to use fields must keep equal objects producing equal
        // hashes.
        return 3;
    }

    /**
     * Equality depends only on identificador. Name, symbol and total flag are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Subclasses never equal a plain TipoMoneda, because the exact classes are compared.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TipoMoneda other = (TipoMoneda) obj;
        // Two null identificadores count as equal, since Objects.equals treats null and null as
        // equal.
        if (!Objects.equals(this.identificador, other.identificador)) {
            return false;
        }
        return true;
    }
    
    
    /**
     * Obtiene el totalCompleto
     *
     * @return Instancia del totalCompleto
     */
    public boolean isTotalCompleto() {
        return totalCompleto;
    }

    /**
     * Estable el totalCompleto
     *
     * @param totalCompleto Instancia del totalCompleto
     */
    public void setTotalCompleto(boolean totalCompleto) {
        this.totalCompleto = totalCompleto;
    }

    /**
     * Obtiene el identificador
     *
     * @return Instancia del identificador
     */
    public String getIdentificador() {
        return identificador;
    }

    /**
     * Estable el identificador
     *
     * @param identificador Instancia del identificador
     */
    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    /**
     * Obtiene el nombreLargo
     *
     * @return Instancia del nombreLargo
     */
    public String getNombreLargo() {
        return nombreLargo;
    }

    /**
     * Estable el nombreLargo
     *
     * @param nombreLargo Instancia del nombreLargo
     */
    public void setNombreLargo(String nombreLargo) {
        this.nombreLargo = nombreLargo;
    }

    /**
     * Obtiene el simbolo
     *
     * @return Instancia del simbolo
     */
    public String getSimbolo() {
        return simbolo;
    }

    /**
     * Estable el simbolo
     *
     * @param simbolo Instancia del simbolo
     */
    public void setSimbolo(String simbolo) {
        this.simbolo = simbolo;
    }

    /**
     * Obtiene el nombreCorto
     *
     * @return Instancia del nombreCorto
     */
    public String getNombreCorto() {
        return nombreCorto;
    }

    /**
     * Estable el nombreCorto
     *
     * @param nombreCorto Instancia del nombreCorto
     */
    public void setNombreCorto(String nombreCorto) {
        this.nombreCorto = nombreCorto;
    }

    /**
     * Returns the long name, so a display control that shows the object uses nombreLargo. It
     * returns null if nombreLargo is null.
     */
    @Override
    public String toString() {
        return nombreLargo;
    }
    
    
    
    
    
    
}
