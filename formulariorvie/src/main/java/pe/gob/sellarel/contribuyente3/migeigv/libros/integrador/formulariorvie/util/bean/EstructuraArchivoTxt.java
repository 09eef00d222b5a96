/*
 * Carries one record of many text fields as a serializable bean, with a boolean selection flag,
 * indSel. Every field other than indSel is a String, including those whose names begin with mto_
 * or fec_. Nothing here parses, checks or formats values: text passed in is stored and returned as
 * is. A record is built either empty and then filled through setters, or in one call through a
 * constructor that takes all the String fields in declaration order, with or without the flag.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import java.io.Serializable;

public class EstructuraArchivoTxt implements Serializable{
	
	/**
	 * Fixed version number for Java serialization. Changing it makes instances serialized under
	 * the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
    /**
     * The full constructors take these 53 String fields positionally in this same order. Swapping
     * two String arguments still compiles and stores the values in the wrong fields. Because every
     * field is a String or a boolean, the whole object serializes without any transient handling.
     */
    private String num_ruc;
    private String val_nombre;
    private String val_periodo;
    private String val_cuo;
    private String fec_emision;
    private String fec_vencim;
    private String cod_tipocp;
    private String val_numserie;
    private String val_numcp;
    private String val_numfinal;
    private String cod_tipodoc;
    private String val_numcliente;
    private String val_nomcliente;
    private String mto_exporta;
    private String mto_bigravada;
    private String mto_dsctobi;
    private String mto_igv;
    private String mto_dsctoigv;
    private String mto_exonera;
    private String mto_inafec;
    private String mto_isc;
    private String mto_bigravivap;
    private String mto_ivap;
    private String mto_icbper;
    private String mto_tributos;
    private String mto_cp;
    private String cod_moneda;
    private String mto_cambio;
    private String fec_emisionmodif;
    private String cod_cpmodif;
    private String val_numseriemodif;
    private String val_nummodif;
    private String num_motivo;
    private String val_idproyecto;
    private String val_formpago;
    private String ind_pago;
    private String ind_opgratuita;
    private String val_perretdetracc;
    private String val_codsisadmin;
    private String fec_generacion;
    private String val_fuenteorigen;
    private String mto_embarcado;
    private String mto_cargoitem;
    private String mto_dsctoitem;
    private String mto_valoritem;
    private String mto_cargos;
    private String mto_dsctoglbbi;
    private String mto_sumigvitem;
    private String mto_gravopera;
    private String mto_valoropgratui;
    private String cod_tipoopera;
    private String val_inconcal;
    private String val_damcp;
    /**
     * Neither the no-argument constructor nor the 53-argument constructor assigns this flag, so it
     * starts false there. Only the 54-argument constructor or setIndSel sets it.
     */
    private boolean indSel;

    /**
     * Leaves every String field null and indSel false, so the record is filled afterwards through
     * the setters.
     */
    public EstructuraArchivoTxt(){}

    /**
     * Copies each of the 53 String arguments into the field of the same name, with no null or
     * format checks; indSel keeps its default of false.
     */
    public EstructuraArchivoTxt(String num_ruc,
                                String val_nombre,
                                String val_periodo,
                                String val_cuo,
                                String fec_emision,
                                String fec_vencim,
                                String cod_tipocp,
                                String val_numserie,
                                String val_numcp,
                                String val_numfinal,
                                String cod_tipodoc,
                                String val_numcliente,
                                String val_nomcliente,
                                String mto_exporta,
                                String mto_bigravada,
                                String mto_dsctobi,
                                String mto_igv,
                                String mto_dsctoigv,
                                String mto_exonera,
                                String mto_inafec,
                                String mto_isc,
                                String mto_bigravivap,
                                String mto_ivap,
                                String mto_icbper,
                                String mto_tributos,
                                String mto_cp,
                                String cod_moneda,
                                String mto_cambio,
                                String fec_emisionmodif,
                                String cod_cpmodif,
                                String val_numseriemodif,
                                String val_nummodif,
                                String num_motivo,
                                String val_idproyecto,
                                String val_formpago,
                                String ind_pago,
                                String ind_opgratuita,
                                String val_perretdetracc,
                                String val_codsisadmin,
                                String fec_generacion,
                                String val_fuenteorigen,
                                String mto_embarcado,
                                String mto_cargoitem,
                                String mto_dsctoitem,
                                String mto_valoritem,
                                String mto_cargos,
                                String mto_dsctoglbbi,
                                String mto_sumigvitem,
                                String mto_gravopera,
                                String mto_valoropgratui,
                                String cod_tipoopera,
                                String val_inconcal,
                                String val_damcp) {
        // Strings are stored by reference. Since String is immutable, later reassignment of the
        // caller's variables does not affect this record.
        this.num_ruc = num_ruc;
        this.val_nombre = val_nombre;
        this.val_periodo = val_periodo;
        this.val_cuo = val_cuo;
        this.fec_emision = fec_emision;
        this.fec_vencim = fec_vencim;
        this.cod_tipocp = cod_tipocp;
        this.val_numserie = val_numserie;
        this.val_numcp = val_numcp;
        this.val_numfinal = val_numfinal;
        this.cod_tipodoc = cod_tipodoc;
        this.val_numcliente = val_numcliente;
        this.val_nomcliente = val_nomcliente;
        this.mto_exporta = mto_exporta;
        this.mto_bigravada = mto_bigravada;
        this.mto_dsctobi = mto_dsctobi;
        this.mto_igv = mto_igv;
        this.mto_dsctoigv = mto_dsctoigv;
        this.mto_exonera = mto_exonera;
        this.mto_inafec = mto_inafec;
        this.mto_isc = mto_isc;
        this.mto_bigravivap = mto_bigravivap;
        this.mto_ivap = mto_ivap;
        this.mto_icbper = mto_icbper;
        this.mto_tributos = mto_tributos;
        this.mto_cp = mto_cp;
        this.cod_moneda = cod_moneda;
        this.mto_cambio = mto_cambio;
        this.fec_emisionmodif = fec_emisionmodif;
        this.cod_cpmodif = cod_cpmodif;
        this.val_numseriemodif = val_numseriemodif;
        this.val_nummodif = val_nummodif;
        this.num_motivo = num_motivo;
        this.val_idproyecto = val_idproyecto;
        this.val_formpago = val_formpago;
        this.ind_pago = ind_pago;
        this.ind_opgratuita = ind_opgratuita;
        this.val_perretdetracc = val_perretdetracc;
        this.val_codsisadmin = val_codsisadmin;
        this.fec_generacion = fec_generacion;
        this.val_fuenteorigen = val_fuenteorigen;
        this.mto_embarcado = mto_embarcado;
        this.mto_cargoitem = mto_cargoitem;
        this.mto_dsctoitem = mto_dsctoitem;
        this.mto_valoritem = mto_valoritem;
        this.mto_cargos = mto_cargos;
        this.mto_dsctoglbbi = mto_dsctoglbbi;
        this.mto_sumigvitem = mto_sumigvitem;
        this.mto_gravopera = mto_gravopera;
        this.mto_valoropgratui = mto_valoropgratui;
        this.cod_tipoopera = cod_tipoopera;
        this.val_inconcal = val_inconcal;
        this.val_damcp = val_damcp;
    }

    /**
     * Same as the 53-argument constructor, plus the selection flag as the last argument; for
     * example, passing true makes isIndSel() return true right after construction.
     */
    public EstructuraArchivoTxt(String num_ruc,
                                String val_nombre,
                                String val_periodo,
                                String val_cuo,
                                String fec_emision,
                                String fec_vencim,
                                String cod_tipocp,
                                String val_numserie,
                                String val_numcp,
                                String val_numfinal,
                                String cod_tipodoc,
                                String val_numcliente,
                                String val_nomcliente,
                                String mto_exporta,
                                String mto_bigravada,
                                String mto_dsctobi,
                                String mto_igv,
                                String mto_dsctoigv,
                                String mto_exonera,
                                String mto_inafec,
                                String mto_isc,
                                String mto_bigravivap,
                                String mto_ivap,
                                String mto_icbper,
                                String mto_tributos,
                                String mto_cp,
                                String cod_moneda,
                                String mto_cambio,
                                String fec_emisionmodif,
                                String cod_cpmodif,
                                String val_numseriemodif,
                                String val_nummodif,
                                String num_motivo,
                                String val_idproyecto,
                                String val_formpago,
                                String ind_pago,
                                String ind_opgratuita,
                                String val_perretdetracc,
                                String val_codsisadmin,
                                String fec_generacion,
                                String val_fuenteorigen,
                                String mto_embarcado,
                                String mto_cargoitem,
                                String mto_dsctoitem,
                                String mto_valoritem,
                                String mto_cargos,
                                String mto_dsctoglbbi,
                                String mto_sumigvitem,
                                String mto_gravopera,
                                String mto_valoropgratui,
                                String cod_tipoopera,
                                String val_inconcal,
                                String val_damcp,
                                boolean indSel) {
        this.num_ruc = num_ruc;
        this.val_nombre = val_nombre;
        this.val_periodo = val_periodo;
        this.val_cuo = val_cuo;
        this.fec_emision = fec_emision;
        this.fec_vencim = fec_vencim;
        this.cod_tipocp = cod_tipocp;
        this.val_numserie = val_numserie;
        this.val_numcp = val_numcp;
        this.val_numfinal = val_numfinal;
        this.cod_tipodoc = cod_tipodoc;
        this.val_numcliente = val_numcliente;
        this.val_nomcliente = val_nomcliente;
        this.mto_exporta = mto_exporta;
        this.mto_bigravada = mto_bigravada;
        this.mto_dsctobi = mto_dsctobi;
        this.mto_igv = mto_igv;
        this.mto_dsctoigv = mto_dsctoigv;
        this.mto_exonera = mto_exonera;
        this.mto_inafec = mto_inafec;
        this.mto_isc = mto_isc;
        this.mto_bigravivap = mto_bigravivap;
        this.mto_ivap = mto_ivap;
        this.mto_icbper = mto_icbper;
        this.mto_tributos = mto_tributos;
        this.mto_cp = mto_cp;
        this.cod_moneda = cod_moneda;
        this.mto_cambio = mto_cambio;
        this.fec_emisionmodif = fec_emisionmodif;
        this.cod_cpmodif = cod_cpmodif;
        this.val_numseriemodif = val_numseriemodif;
        this.val_nummodif = val_nummodif;
        this.num_motivo = num_motivo;
        this.val_idproyecto = val_idproyecto;
        this.val_formpago = val_formpago;
        this.ind_pago = ind_pago;
        this.ind_opgratuita = ind_opgratuita;
        this.val_perretdetracc = val_perretdetracc;
        this.val_codsisadmin = val_codsisadmin;
        this.fec_generacion = fec_generacion;
        this.val_fuenteorigen = val_fuenteorigen;
        this.mto_embarcado = mto_embarcado;
        this.mto_cargoitem = mto_cargoitem;
        this.mto_dsctoitem = mto_dsctoitem;
        this.mto_valoritem = mto_valoritem;
        this.mto_cargos = mto_cargos;
        this.mto_dsctoglbbi = mto_dsctoglbbi;
        this.mto_sumigvitem = mto_sumigvitem;
        this.mto_gravopera = mto_gravopera;
        this.mto_valoropgratui = mto_valoropgratui;
        this.cod_tipoopera = cod_tipoopera;
        this.val_inconcal = val_inconcal;
        this.val_damcp = val_damcp;
        this.indSel = indSel;
    }

    /**
     * Each getter and setter from here down reads or writes exactly one field with no conversion,
     * so a null or empty value set here comes back unchanged. The accessor names follow the
     * underscored field names; for example, num_ruc gives getNum_ruc and setNum_ruc.
     */
    public String getNum_ruc() {
        return num_ruc;
    }

    public void setNum_ruc(String num_ruc) {
        this.num_ruc = num_ruc;
    }

    public String getVal_nombre() {
        return val_nombre;
    }

    public void setVal_nombre(String val_nombre) {
        this.val_nombre = val_nombre;
    }

    public String getVal_periodo() {
        return val_periodo;
    }

    public void setVal_periodo(String val_periodo) {
        this.val_periodo = val_periodo;
    }

    public String getVal_cuo() {
        return val_cuo;
    }

    public void setVal_cuo(String val_cuo) {
        this.val_cuo = val_cuo;
    }

    public String getFec_emision() {
        return fec_emision;
    }

    public void setFec_emision(String fec_emision) {
        this.fec_emision = fec_emision;
    }

    public String getFec_vencim() {
        return fec_vencim;
    }

    public void setFec_vencim(String fec_vencim) {
        this.fec_vencim = fec_vencim;
    }

    public String getCod_tipocp() {
        return cod_tipocp;
    }

    public void setCod_tipocp(String cod_tipocp) {
        this.cod_tipocp = cod_tipocp;
    }

    public String getVal_numserie() {
        return val_numserie;
    }

    public void setVal_numserie(String val_numserie) {
        this.val_numserie = val_numserie;
    }

    public String getVal_numcp() {
        return val_numcp;
    }

    public void setVal_numcp(String val_numcp) {
        this.val_numcp = val_numcp;
    }

    public String getVal_numfinal() {
        return val_numfinal;
    }

    public void setVal_numfinal(String val_numfinal) {
        this.val_numfinal = val_numfinal;
    }

    public String getCod_tipodoc() {
        return cod_tipodoc;
    }

    public void setCod_tipodoc(String cod_tipodoc) {
        this.cod_tipodoc = cod_tipodoc;
    }

    public String getVal_numcliente() {
        return val_numcliente;
    }

    public void setVal_numcliente(String val_numcliente) {
        this.val_numcliente = val_numcliente;
    }

    public String getVal_nomcliente() {
        return val_nomcliente;
    }

    public void setVal_nomcliente(String val_nomcliente) {
        this.val_nomcliente = val_nomcliente;
    }

    public String getMto_exporta() {
        return mto_exporta;
    }

    public void setMto_exporta(String mto_exporta) {
        this.mto_exporta = mto_exporta;
    }

    public String getMto_bigravada() {
        return mto_bigravada;
    }

    public void setMto_bigravada(String mto_bigravada) {
        this.mto_bigravada = mto_bigravada;
    }

    public String getMto_dsctobi() {
        return mto_dsctobi;
    }

    public void setMto_dsctobi(String mto_dsctobi) {
        this.mto_dsctobi = mto_dsctobi;
    }

    public String getMto_igv() {
        return mto_igv;
    }

    public void setMto_igv(String mto_igv) {
        this.mto_igv = mto_igv;
    }

    public String getMto_dsctoigv() {
        return mto_dsctoigv;
    }

    public void setMto_dsctoigv(String mto_dsctoigv) {
        this.mto_dsctoigv = mto_dsctoigv;
    }

    public String getMto_exonera() {
        return mto_exonera;
    }

    public void setMto_exonera(String mto_exonera) {
        this.mto_exonera = mto_exonera;
    }

    public String getMto_inafec() {
        return mto_inafec;
    }

    public void setMto_inafec(String mto_inafec) {
        this.mto_inafec = mto_inafec;
    }

    public String getMto_isc() {
        return mto_isc;
    }

    public void setMto_isc(String mto_isc) {
        this.mto_isc = mto_isc;
    }

    public String getMto_bigravivap() {
        return mto_bigravivap;
    }

    public void setMto_bigravivap(String mto_bigravivap) {
        this.mto_bigravivap = mto_bigravivap;
    }

    public String getMto_ivap() {
        return mto_ivap;
    }

    public void setMto_ivap(String mto_ivap) {
        this.mto_ivap = mto_ivap;
    }

    public String getMto_icbper() {
        return mto_icbper;
    }

    public void setMto_icbper(String mto_icbper) {
        this.mto_icbper = mto_icbper;
    }

    public String getMto_tributos() {
        return mto_tributos;
    }

    public void setMto_tributos(String mto_tributos) {
        this.mto_tributos = mto_tributos;
    }

    public String getMto_cp() {
        return mto_cp;
    }

    public void setMto_cp(String mto_cp) {
        this.mto_cp = mto_cp;
    }

    public String getCod_moneda() {
        return cod_moneda;
    }

    public void setCod_moneda(String cod_moneda) {
        this.cod_moneda = cod_moneda;
    }

    public String getMto_cambio() {
        return mto_cambio;
    }

    public void setMto_cambio(String mto_cambio) {
        this.mto_cambio = mto_cambio;
    }

    public String getFec_emisionmodif() {
        return fec_emisionmodif;
    }

    public void setFec_emisionmodif(String fec_emisionmodif) {
        this.fec_emisionmodif = fec_emisionmodif;
    }

    public String getCod_cpmodif() {
        return cod_cpmodif;
    }

    public void setCod_cpmodif(String cod_cpmodif) {
        this.cod_cpmodif = cod_cpmodif;
    }

    public String getVal_numseriemodif() {
        return val_numseriemodif;
    }

    public void setVal_numseriemodif(String val_numseriemodif) {
        this.val_numseriemodif = val_numseriemodif;
    }

    public String getVal_nummodif() {
        return val_nummodif;
    }

    public void setVal_nummodif(String val_nummodif) {
        this.val_nummodif = val_nummodif;
    }

    public String getNum_motivo() {
        return num_motivo;
    }

    public void setNum_motivo(String num_motivo) {
        this.num_motivo = num_motivo;
    }

    public String getVal_idproyecto() {
        return val_idproyecto;
    }

    public void setVal_idproyecto(String val_idproyecto) {
        this.val_idproyecto = val_idproyecto;
    }

    public String getVal_formpago() {
        return val_formpago;
    }

    public void setVal_formpago(String val_formpago) {
        this.val_formpago = val_formpago;
    }

    public String getInd_pago() {
        return ind_pago;
    }

    public void setInd_pago(String ind_pago) {
        this.ind_pago = ind_pago;
    }

    public String getInd_opgratuita() {
        return ind_opgratuita;
    }

    public void setInd_opgratuita(String ind_opgratuita) {
        this.ind_opgratuita = ind_opgratuita;
    }

    public String getVal_perretdetracc() {
        return val_perretdetracc;
    }

    public void setVal_perretdetracc(String val_perretdetracc) {
        this.val_perretdetracc = val_perretdetracc;
    }

    public String getVal_codsisadmin() {
        return val_codsisadmin;
    }

    public void setVal_codsisadmin(String val_codsisadmin) {
        this.val_codsisadmin = val_codsisadmin;
    }

    public String getFec_generacion() {
        return fec_generacion;
    }

    public void setFec_generacion(String fec_generacion) {
        this.fec_generacion = fec_generacion;
    }

    public String getVal_fuenteorigen() {
        return val_fuenteorigen;
    }

    public void setVal_fuenteorigen(String val_fuenteorigen) {
        this.val_fuenteorigen = val_fuenteorigen;
    }

    public String getMto_embarcado() {
        return mto_embarcado;
    }

    public void setMto_embarcado(String mto_embarcado) {
        this.mto_embarcado = mto_embarcado;
    }

    public String getMto_cargoitem() {
        return mto_cargoitem;
    }

    public void setMto_cargoitem(String mto_cargoitem) {
        this.mto_cargoitem = mto_cargoitem;
    }

    public String getMto_dsctoitem() {
        return mto_dsctoitem;
    }

    public void setMto_dsctoitem(String mto_dsctoitem) {
        this.mto_dsctoitem = mto_dsctoitem;
    }

    public String getMto_valoritem() {
        return mto_valoritem;
    }

    public void setMto_valoritem(String mto_valoritem) {
        this.mto_valoritem = mto_valoritem;
    }

    public String getMto_cargos() {
        return mto_cargos;
    }

    public void setMto_cargos(String mto_cargos) {
        this.mto_cargos = mto_cargos;
    }

    public String getMto_dsctoglbbi() {
        return mto_dsctoglbbi;
    }

    public void setMto_dsctoglbbi(String mto_dsctoglbbi) {
        this.mto_dsctoglbbi = mto_dsctoglbbi;
    }

    public String getMto_sumigvitem() {
        return mto_sumigvitem;
    }

    public void setMto_sumigvitem(String mto_sumigvitem) {
        this.mto_sumigvitem = mto_sumigvitem;
    }

    public String getMto_gravopera() {
        return mto_gravopera;
    }

    public void setMto_gravopera(String mto_gravopera) {
        this.mto_gravopera = mto_gravopera;
    }

    public String getMto_valoropgratui() {
        return mto_valoropgratui;
    }

    public void setMto_valoropgratui(String mto_valoropgratui) {
        this.mto_valoropgratui = mto_valoropgratui;
    }

    public String getCod_tipoopera() {
        return cod_tipoopera;
    }

    public void setCod_tipoopera(String cod_tipoopera) {
        this.cod_tipoopera = cod_tipoopera;
    }

    public String getVal_inconcal() {
        return val_inconcal;
    }

    public void setVal_inconcal(String val_inconcal) {
        this.val_inconcal = val_inconcal;
    }

    public String getVal_damcp() {
        return val_damcp;
    }

    public void setVal_damcp(String val_damcp) {
        this.val_damcp = val_damcp;
    }

    /**
     * The boolean uses the isXxx getter form, so bean introspection exposes it as the property
     * indSel.
     */
    public boolean isIndSel() {
        return indSel;
    }

    public void setIndSel(boolean indSel) {
        this.indSel = indSel;
    }
}
