/*
 * Serializable value object for a downloadable item that is either a form or a container, as the
 * formulario flag says. Its identity for equals and for generarKey is the trio id, fecha_vigencia
 * and version. getObject returns a fresh instance with the same field values, and toEmptyObject
 * hands out one shared all-null instance. toString passes most fields through
 * Utilitarios.Encriptar and joins them with newlines, and filtro matches text against name and id
 * while excluding installed items.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.io.Serializable;
import java.util.Objects;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;

public class WS_Formulario implements Serializable {

    private Integer indiceMap;
    private String id;
    private String nombre;
    private String peso;
    private String url_descarga;
    private String contenedor;
    private String fecha_vigencia;
    private String fecha_descarga;
    private boolean formulario;//  =(true=formulario,false=contenedor)
    private String version;
    private boolean instalado;
    /**
     * One instance shared by every toEmptyObject caller, so calling a setter on it changes what
     * all later callers receive.
     */
    private static final transient WS_Formulario OBJETO_VACIO = new WS_Formulario(null, null, null, null, null, null, null, false, null, false, null);
    private final static Logger LOGGER = Logger.getLogger(WS_Formulario.class);

    /**
     * Argument order differs from field order: the form-or-container flag (tipoDescaga, stored in
     * formulario) is eighth and fecha_descarga is last.
     */
    public WS_Formulario(Integer indiceMap,
            String id,
            String nombre,
            String peso,
            String url_descarga,
            String contenedor,
            String fecha_vigencia,
            boolean tipoDescaga,
            String version,
            boolean instalado,
            String fecha_descarga) {
        this.indiceMap = indiceMap;
        this.id = id;
        this.nombre = nombre;
        this.peso = peso;
        this.url_descarga = url_descarga;
        this.contenedor = contenedor;
        this.fecha_vigencia = fecha_vigencia;
        this.formulario = tipoDescaga;
        this.version = version;
        this.instalado = instalado;
        this.fecha_descarga = fecha_descarga;
    }

    public WS_Formulario getObject() {
        // Builds a new instance with the same field values; the strings are immutable, so the new
        // instance and this one share no changeable state.
        return new WS_Formulario(indiceMap, id, nombre, peso, url_descarga, contenedor, fecha_vigencia, formulario, version, instalado, fecha_descarga);
    }

    public String getFecha_descarga() {
        return fecha_descarga;
    }

    public void setFecha_descarga(String fecha_descarga) {
        this.fecha_descarga = fecha_descarga;
    }

    public Integer getIndiceMap() {
        return indiceMap;
    }

    public void setIndiceMap(Integer indiceMap) {
        this.indiceMap = indiceMap;
    }

    public boolean isFormulario() {
        return formulario;
    }

    public void setFormulario(boolean tipoDescaga) {
        this.formulario = tipoDescaga;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getPeso() {
        return peso;
    }

    public void setPeso(String peso) {
        this.peso = peso;
    }

    public String getUrl_descarga() {
        return url_descarga;
    }

    public void setUrl_descarga(String url_descarga) {
        this.url_descarga = url_descarga;
    }

    public String getContenedor() {
        return contenedor;
    }

    public void setContenedor(String contenedor) {
        this.contenedor = contenedor;
    }

    public String getFecha_vigencia() {
        return fecha_vigencia;
    }

    public void setFecha_vigencia(String fecha_vigencia) {
        this.fecha_vigencia = fecha_vigencia;
    }

    public boolean isInstalado() {
        return instalado;
    }

    public void setInstalado(boolean instalado) {
        this.instalado = instalado;
    }

    public String getNombreArchivo() {
        // For id "0621" and nombre "IGV" this returns "0621@IGV".
        return id + "@" + nombre;
    }

    public String getFecha_VigenciaToString() {
        try {
            // If the conversion throws, the error is logged and the unconverted fecha_vigencia
            // string is returned instead.
            return FechasConversor.DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS.convertirFechaToString(fecha_vigencia);
        } catch (Exception e) {
            LOGGER.error(Utilitarios.getStackTraceFromException(e));
            return fecha_vigencia;
        }
    }

    public String generarKey() {
        // Joins the same three fields that equals compares; with fecha_vigencia f, version "2" and
        // id "0621" the key is "f-2-0621".
        return fecha_vigencia + "-" + version + "-" + id;
    }

    public boolean filtro(String filtro) {
        // Only nombre is lowercased, so filtro "igv" matches nombre "IGV", while the id checks are
        // case-sensitive; the combined check finds filtro "0621 IGV" for id "0621". Installed
        // items never match, and a null id or nombre throws NullPointerException.
        return (getNombre().toLowerCase().contains(filtro)
                || getId().contains(filtro)
                || getId().concat(" ").concat(getNombre()).contains(filtro))
                && !isInstalado();
    }

    @Override
    public String toString() {
        // Seven lines go through Encriptar, fecha_vigencia is formatted, both booleans are written
        // as they are, and fecha_descarga is left out.
        return Utilitarios.Encriptar(indiceMap + "") + "\n" + Utilitarios.Encriptar(id) + "\n"
                + Utilitarios.Encriptar(nombre) + "\n" + Utilitarios.Encriptar(peso) + "\n"
                + Utilitarios.Encriptar(url_descarga) + "\n" + Utilitarios.Encriptar(contenedor) + "\n"
                + getFecha_VigenciaToString() + "\n" + formulario + "\n" + Utilitarios.Encriptar(version) + "\n" + instalado;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final WS_Formulario other = (WS_Formulario) obj;
        // Two instances are equal when id, fecha_vigencia and version all match; the other fields,
        // such as instalado, are ignored.
        if (!Objects.equals(this.id, other.id)) {
            return false;
        }
        if (!Objects.equals(this.fecha_vigencia, other.fecha_vigencia)) {
            return false;
        }
        return Objects.equals(this.version, other.version);

    }

    public static WS_Formulario toEmptyObject() {
        // Returns the same instance on every call rather than a new one.
        return OBJETO_VACIO;
    }

}
