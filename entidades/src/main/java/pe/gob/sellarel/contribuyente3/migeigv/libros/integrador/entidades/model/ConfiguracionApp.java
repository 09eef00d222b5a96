package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model;

import java.io.Serializable;
import java.util.Date;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao.Entidad;

/**
 * This entity maps one row of the configuracionapp table, pairing a configuration code with its
 * value. The column-name constants carry a _COL suffix, unlike the other entities in this package.
 */
public class ConfiguracionApp extends Entidad implements Serializable {
	
    /**
     * Changing this value breaks deserialization of instances that were serialized before the
     * change.
     */
    private static final long serialVersionUID = 777485732626571040L;

    public static final String NOMBRE_TABLA     = "configuracionapp";
    public static final String NUM_COR_CONFIG_COL = "num_cor_config";
    public static final String COD_CONFIG_COL = "cod_config";
    public static final String DES_CONFIG_COL = "des_config";
    public static final String VAL_CONFIG_COL = "val_config";
    public static final String FEC_REGIS_COL = "fec_regis";
    public static final String FEC_MODIF_COL = "fec_modif";
    public static final String IND_ESTADO_COL = "ind_estado";

    private Integer numCorConfig;
    private String codConfig;
    private String desConfig;
    private String valConfig;
    /**
     * Unlike the other entities in this package, the dates here are java.util.Date rather than
     * String. Date is mutable, and the setters store the reference they are given.
     */
    private Date fecRegis;
    private Date fecModif;
    private String indEstado;
    
    /**
     * Only the correlative is set here, which suits a lookup by key; every other field stays null.
     */
    public ConfiguracionApp( Integer numCorConfig) {
		super(NOMBRE_TABLA);
		this.numCorConfig = numCorConfig;
	}
    
    /**
     * This constructor sets only the code, the value and the modification date. The description,
     * registration date, state and correlative stay null, so anything built from it leaves those
     * columns unset.
     */
    public ConfiguracionApp(String codConfig, String valConfig, Date fecModif) {
        super(NOMBRE_TABLA);
        this.codConfig = codConfig;
        this.valConfig = valConfig;
        this.fecModif = fecModif;
    }
    
    /**
     * Constructor de la clase sin correlativo.
     * 
     * @param codConfig
     * @param desConfig
     * @param valConfig
     * @param fecRegis
     * @param fecModif
     * @param indEstado
     */
    public ConfiguracionApp(String codConfig, String desConfig, String valConfig,
            Date fecRegis, Date fecModif, String indEstado) {
        super(NOMBRE_TABLA);
        this.codConfig = codConfig;
        this.desConfig = desConfig;
        this.valConfig = valConfig;
        this.fecRegis = fecRegis;
        this.fecModif = fecModif;
        this.indEstado = indEstado;
    }
    
    /**
     * Constructor de la clase con correlativo.
     * 
     * @param numCorConfig
     * @param codConfig
     * @param desConfig
     * @param valConfig
     * @param fecRegis
     * @param fecModif
     * @param indEstado
     */
    public ConfiguracionApp(Integer numCorConfig, String codConfig, String desConfig, String valConfig,
    		Date fecRegis, Date fecModif, String indEstado) {
    	super(NOMBRE_TABLA);
        this.numCorConfig = numCorConfig;
        this.codConfig = codConfig;
        this.desConfig = desConfig;
        this.valConfig = valConfig;
        this.fecRegis = fecRegis;
        this.fecModif = fecModif;
        this.indEstado = indEstado;
    }
    
    /**
     * @return the numCorConfig
     */
    public Integer getNumCorConfig() {
        return numCorConfig;
    }
    /**
     * @param numCorConfig the numCorConfig to set
     */
    public void setNumCorConfig(Integer numCorConfig) {
        this.numCorConfig = numCorConfig;
    }
    /**
     * @return the codConfig
     */
    public String getCodConfig() {
        return codConfig;
    }
    /**
     * @param codConfig the codConfig to set
     */
    public void setCodConfig(String codConfig) {
        this.codConfig = codConfig;
    }
    /**
     * @return the desConfig
     */
    public String getDesConfig() {
        return desConfig;
    }
    /**
     * @param desConfig the desConfig to set
     */
    public void setDesConfig(String desConfig) {
        this.desConfig = desConfig;
    }
    /**
     * @return the valConfig
     */
    public String getValConfig() {
        return valConfig;
    }
    /**
     * @param valConfig the valConfig to set
     */
    public void setValConfig(String valConfig) {
        this.valConfig = valConfig;
    }
    /**
     * @return the fecRegis
     */
    public Date getFecRegis() {
        return fecRegis;
    }
    /**
     * @param fecRegis the fecRegis to set
     */
    public void setFecRegis(Date fecRegis) {
        this.fecRegis = fecRegis;
    }
    /**
     * @return the fecModif
     */
    public Date getFecModif() {
        return fecModif;
    }
    /**
     * @param fecModif the fecModif to set
     */
    public void setFecModif(Date fecModif) {
        this.fecModif = fecModif;
    }
    /**
     * @return the indEstado
     */
    public String getIndEstado() {
        return indEstado;
    }
    /**
     * @param indEstado the indEstado to set
     */
    public void setIndEstado(String indEstado) {
        this.indEstado = indEstado;
    }
 
    /**
     * The string output includes valConfig, so whatever is stored as a configuration value appears
     * wherever this object is printed or logged.
     */
    @Override
    public String toString() {
        return "ConfiguracionApp [numCorConfig=" + numCorConfig + ", codConfig="
            + codConfig + ", desConfig=" + desConfig + ", valConfig="
            + valConfig + ", fecRegis=" + fecRegis + ", fecModif=" + fecModif
            + ", indEstado=" + indEstado + "]";
    }

}
