package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Severidad;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.WSLoggerDataPersonalizada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.TipoEscrituraLog;

/**
 * Bundles every input that a log upload needs into one object, so the upload method can take a
 * single parameter. No field is checked or copied, so null values and the caller's own list are
 * kept exactly as they were passed.
 */
public class EnvioLogParametro {

    /**
     * Selects how the log entry is written.
     */
    private TipoEscrituraLog forma_subida;
    /**
     * Version code of the form that produced the log.
     */
    private String codVersionFormulario;
    /**
     * May be null when a message is logged without an exception.
     */
    private Exception excepcion;
    private String versionIntegrador;
    /**
     * The list reference is stored as given, so later changes by the caller show through here.
     */
    private List<WSLoggerDataPersonalizada> dataPersonalizada;
    /**
     * Severity used when the entry is written.
     */
    private Severidad tipoLogger;
    /**
     * Logger of the calling class, passed in so the entry is attributed to that class.
     */
    private Logger LOG;

    /**
     * Arguments are stored in the order given, with no validation.
     */
    public EnvioLogParametro(TipoEscrituraLog forma_subida, String codVersionFormulario, Exception excepcion, String versionIntegrador, List<WSLoggerDataPersonalizada> dataPersonalizada, Severidad tipoLogger, Logger LOG) {
        this.forma_subida = forma_subida;
        this.codVersionFormulario = codVersionFormulario;
        this.excepcion = excepcion;
        this.versionIntegrador = versionIntegrador;
        this.dataPersonalizada = dataPersonalizada;
        this.tipoLogger = tipoLogger;
        this.LOG = LOG;
    }

    /**
     * Obtiene el forma_subida
     *
     * @return Instancia del forma_subida
     */
    public TipoEscrituraLog getForma_subida() {
        return forma_subida;
    }

    /**
     * Estable el forma_subida
     *
     * @param forma_subida Instancia del forma_subida
     */
    public void setForma_subida(TipoEscrituraLog forma_subida) {
        this.forma_subida = forma_subida;
    }

    /**
     * Obtiene el codVersionFormulario
     *
     * @return Instancia del codVersionFormulario
     */
    public String getCodVersionFormulario() {
        return codVersionFormulario;
    }

    /**
     * Estable el codVersionFormulario
     *
     * @param codVersionFormulario Instancia del codVersionFormulario
     */
    public void setCodVersionFormulario(String codVersionFormulario) {
        this.codVersionFormulario = codVersionFormulario;
    }

    /**
     * Obtiene el excepcion
     *
     * @return Instancia del excepcion
     */
    public Exception getExcepcion() {
        return excepcion;
    }

    /**
     * Estable el excepcion
     *
     * @param excepcion Instancia del excepcion
     */
    public void setExcepcion(Exception excepcion) {
        this.excepcion = excepcion;
    }

    /**
     * Obtiene el versionIntegrador
     *
     * @return Instancia del versionIntegrador
     */
    public String getVersionIntegrador() {
        return versionIntegrador;
    }

    /**
     * Estable el versionIntegrador
     *
     * @param versionIntegrador Instancia del versionIntegrador
     */
    public void setVersionIntegrador(String versionIntegrador) {
        this.versionIntegrador = versionIntegrador;
    }

    /**
     * Obtiene el dataPersonalizada
     *
     * @return Instancia del dataPersonalizada
     */
    public List<WSLoggerDataPersonalizada> getDataPersonalizada() {
        // This returns the stored list itself, so changes to it affect this object.
        return dataPersonalizada;
    }

    /**
     * Estable el dataPersonalizada
     *
     * @param dataPersonalizada Instancia del dataPersonalizada
     */
    public void setDataPersonalizada(List<WSLoggerDataPersonalizada> dataPersonalizada) {
        this.dataPersonalizada = dataPersonalizada;
    }

    /**
     * Obtiene el tipoLogger
     *
     * @return Instancia del tipoLogger
     */
    public Severidad getTipoLogger() {
        return tipoLogger;
    }

    /**
     * Estable el tipoLogger
     *
     * @param tipoLogger Instancia del tipoLogger
     */
    public void setTipoLogger(Severidad tipoLogger) {
        this.tipoLogger = tipoLogger;
    }

    /**
     * Obtiene el LOG
     *
     * @return Instancia del LOG
     */
    public Logger getLOG() {
        return LOG;
    }

    /**
     * Estable el LOG
     *
     * @param LOG Instancia del LOG
     */
    public void setLOG(Logger LOG) {
        this.LOG = LOG;
    }

}
