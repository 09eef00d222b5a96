/*
 * Describes one downloadable form entry and its installed state. getObject copies every field into
 * a new instance. getNombreArchivo and generarKey build string keys from the fields. filtro
 * matches search text against entries not yet installed. toString writes the fields one per line,
 * most through Util.Encriptar. Equality rests on id, validity date and version, and toEmptyObject
 * hands out one shared all-empty instance.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.io.Serializable;
import java.util.Objects;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;

public class WS_Formulario implements Serializable{

    private Integer indiceMap;//Se usa durante el proceso de visualización
    private String id;
    private String nombre;
    private String peso;
    private String url_descarga;
    private String contenedor;
    private String fecha_vigencia;
    private String fecha_descarga;
    /**
     * Set from the constructor parameter tipoDescaga; isFormulario and setFormulario read and
     * write it.
     */
    private boolean formulario;
    private String version;
    private boolean instalado;/*identificador que sirve para ver  en el catalogo de formularios*/

    private static final Logger LOGGER = Logger.getLogger(WS_Formulario.class);

    /**
     * The parameter order differs from the field order: tipoDescaga lands in formulario, and
     * fecha_descarga comes last.
     */
    public WS_Formulario(Integer indiceMap, String id, String nombre, String peso, String url_descarga, String contenedor, String fecha_vigencia, boolean tipoDescaga, String version, boolean instalado, String fecha_descarga) {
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

    /**
     * Setters called on the returned instance leave this one unchanged, since the copy has its own
     * fields.
     */
    public WS_Formulario getObject() {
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

    /**
     * Joins id and name with "@"; id "10" and name "Renta" give "10@Renta".
     */
    public String getNombreArchivo() {
        return id + "@" + nombre;
    }

    /**
     * If the formatter throws, the error is logged and the raw fecha_vigencia string is returned,
     * so callers always get some text, possibly null.
     */
    public String getFecha_VigenciaToString() {
        try {
            return FechasConversor.DDMMYYYY_SLASH_HHMM_DOSPUNTOS_12HORAS.convertirFechaToString(fecha_vigencia);
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
            return fecha_vigencia;
        }
    }

    /**
     * Joins validity date, version and id with hyphens; version "2" and id "10" give
     * "<fecha_vigencia>-2-10", and a null field appears as "null".
     */
    public String generarKey() {
        return fecha_vigencia + "-" + version + "-" + id;
    }

    /**
     * Only the name is lowercased, so the caller must pass lowercase text for name matches:
     * "renta" matches name "Renta". The id check and the combined "id name" check keep their case,
     * so "10 Re" matches "10 Renta" but "10 re" does not. Installed entries never match, and a
     * null name or id throws.
     */
    public boolean filtro(final String filtro) {
        return (this.getNombre().toLowerCase().contains(filtro) || this.getId().contains(filtro) || this.getId().concat(" ").concat(this.getNombre()).contains(filtro)) && !this.isInstalado();
    }

    @Override
    public int hashCode() {
        // Returning 0 keeps equal objects with equal hashes, but every instance falls in the same
        // hash bucket, so lookups in hash collections resolve through equals.
        return 0;
    }

    @Override
    public String toString() {

        // Writes ten lines: indiceMap is turned into a string first, so null becomes "null" before
        // Encriptar, the date goes through the formatter rather than Encriptar, the two booleans
        // are written as they are, and fecha_descarga is left out.
        StringBuilder str = new StringBuilder();
        str.append(Util.Encriptar(indiceMap + "")).append("\n");
        str.append(Util.Encriptar(id)).append("\n");
        str.append(Util.Encriptar(nombre)).append("\n");
        str.append(Util.Encriptar(peso)).append("\n");
        str.append(Util.Encriptar(url_descarga)).append("\n");
        str.append(Util.Encriptar(contenedor)).append("\n");
        str.append(getFecha_VigenciaToString()).append("\n");
        str.append(formulario).append("\n");
        str.append(Util.Encriptar(version)).append("\n");
        str.append(instalado);
        return str.toString();

    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Name, size, URL, container and both flags are ignored, so an installed and an
        // uninstalled copy of the same id, date and version are equal.
        final WS_Formulario other = (WS_Formulario) obj;
        if (!Objects.equals(this.id, other.id)) {
            return false;
        }
        if (!Objects.equals(this.fecha_vigencia, other.fecha_vigencia)) {
            return false;
        }
        return Objects.equals(this.version, other.version);
    }
    /**
     * Every caller of toEmptyObject gets this same object, and setters called on it change the
     * value all of them see.
     */
    private static final transient WS_Formulario OBJETO_VACIO = new WS_Formulario(null, null, null, null, null, null, null, false, null, false, null);

    public static WS_Formulario toEmptyObject() {
        return OBJETO_VACIO;
    }

}
