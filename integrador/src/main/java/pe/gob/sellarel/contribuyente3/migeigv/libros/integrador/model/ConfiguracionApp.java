/*
 * Carries one row of the configuracionapp table, keyed by a configuration code, with its
 * description, value, registration and modification dates and a state text. The constructors match
 * the DAO calls. The full one is filled by a lookup. The six-argument one supplies every column an
 * insert writes. The three-argument one supplies what an update reads.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model;

import java.util.Date;

@SuppressWarnings("unused")
public class ConfiguracionApp {

    /**
     * Row number that only getConfigutacionAPP fills in; the insert and the update never read it.
     */
    private Integer numCorConfig;
    private String codConfig;
    private String desConfig;
    /**
     * Passed through Utilitarios.Encriptar when written and through Utilitarios.Desencriptar when
     * read, so callers set and get it on the application side of those calls.
     */
    private String valConfig;
    private Date fecRegis;
    private Date fecModif;
    private String indEstado;

    public ConfiguracionApp() {
    }

    public ConfiguracionApp(Integer numCorConfig, String codConfig, String desConfig, String valConfig, Date fecRegis,
            Date fecModif, String indEstado) {
        this.numCorConfig = numCorConfig;
        this.codConfig = codConfig;
        this.desConfig = desConfig;
        this.valConfig = valConfig;
        this.fecRegis = fecRegis;
        this.fecModif = fecModif;
        this.indEstado = indEstado;
    }

    /**
     * Enough for actualizar, which binds only valConfig, fecModif and codConfig; every other field
     * stays null.
     */
    public ConfiguracionApp(String codConfig, String valConfig, Date fecModif) {
        this.codConfig = codConfig;
        this.valConfig = valConfig;
        this.fecModif = fecModif;
    }

    public ConfiguracionApp(String codConfig, String desConfig, String valConfig, Date fecRegis, Date fecModif,
            String indEstado) {
        this.codConfig = codConfig;
        this.desConfig = desConfig;
        this.valConfig = valConfig;
        this.fecRegis = fecRegis;
        this.fecModif = fecModif;
        this.indEstado = indEstado;
    }

    public Integer getNumCorConfig() {
        return numCorConfig;
    }

    public void setNumCorConfig(Integer numCorConfig) {
        this.numCorConfig = numCorConfig;
    }

    public String getCodConfig() {
        return codConfig;
    }

    public void setCodConfig(String codConfig) {
        this.codConfig = codConfig;
    }

    public String getDesConfig() {
        return desConfig;
    }

    public void setDesConfig(String desConfig) {
        this.desConfig = desConfig;
    }

    public String getValConfig() {
        return valConfig;
    }

    public void setValConfig(String valConfig) {
        this.valConfig = valConfig;
    }

    public Date getFecRegis() {
        return fecRegis;
    }

    public void setFecRegis(Date fecRegis) {
        this.fecRegis = fecRegis;
    }

    public Date getFecModif() {
        return fecModif;
    }

    public void setFecModif(Date fecModif) {
        this.fecModif = fecModif;
    }

    public String getIndEstado() {
        return indEstado;
    }

    public void setIndEstado(String indEstado) {
        this.indEstado = indEstado;
    }

}
