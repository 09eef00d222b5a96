package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

/**
 * Componente que permite guardar los valores agrupados por
 * tipo de comprobante
 */

public class CompLibroResu {
	
	/**
	 * Numero Ruc contribuyente
	 */
	public String num_ruc;
	/**
	 * Identificador de Periodo Tributario
	 */
	public Integer per_peri_tributa;
	/**
	 * Tipo Registro
	 */
	public Integer cod_tipo_regist;
	/**
	 * Codigo de Libro
	 */
	public String cod_libro;	
	/**
	 * Indicador de ajuste posterior
	 */
	public String num_ajuste_posterior;
	/**
	 * Codigo de C.A.R
	 */
	public String cod_car;
	/**
	 * Tipo Comprobante de Pago o Documento
	 */
	public String cod_tipo_cdp;
	/**
	 * Numero Serie CPD
	 */
	public String num_serie_cdp;
	/**
	 * Numero CPD
	 */
	public String num_cdp;
	/**
	 * Numero de Ticket
	 */
	public String num_ticket;
	/**
	 * Numero Operacion
	 */
	public Integer num_operacion;
	/**
	 * Numero de Registro
	 */
	public Integer num_registro;
	/**
	 * Codigo de Carga
	 */
	public Integer cod_tipo_carga;	
	/**
	 * Codigo de Situacion
	 */
	public Integer cod_situacion;
	/**
	 * Fecha de Emision de Comprobante de Pago o Documento
	 */
	public String fec_emision;
	/**
	 * FEcha de Vencimiento y Pago CPD
	 */
	public String fec_venc_pag;
	/**
	 * Numero Rango Final CPD
	 */
	public String num_cpd_rang_final;

	/**
	 * Tipo de Documento de Identidad de Cliente
	 */
	public String cod_tipo_doc_ident;
	/**
	 * Nombre y Razon Social de Cliente
	 */
	public String nom_razsocial_clien;
	/**
	 * Numero de Documento de Identidad de Cliente
	 */
	public String num_doc_identidad;
	/**
	 * Importe de Valor de  Facturado de la Exportacion
	 */
	public BigDecimal mto_val_fact_expo;
	/**
	 * Base Imponible de la Operacion Gravada
	 */
	public BigDecimal mto_bi_gravada;
	/**
	 * Descuento de la Base Imponible
	 */
	public BigDecimal mto_dscto_bi;
	/**
	 * Importe del Impuesto General a las Ventas y/o Impuesto 
	 * de Promocion Municipal
	 */
	public BigDecimal mto_igv;
	/**
	 * Descuento del Impuesto General a las Ventas
	 */
	public BigDecimal mto_dscto_igv;
	/**
	 * Importe de la Operacion Exonerada
	 */
	public BigDecimal mto_exonerado;
	/**
	 * Importe de la Operacion Inafecta
	 */
	public BigDecimal mto_inafecto;
	/**
	 * Importe del Impuesto Selectivo al Consumo 
	 */
	public BigDecimal mto_isc;
	/**
	 * Base Imponible de Arroz Pilado 
	 */
	public BigDecimal mto_bi_ivap;
	/**
	 * Impuesto a la Venta del Arroz Pilado 
	 */
	public BigDecimal mto_ivap;
	/**
	 * Importe del Impuesto al Consumo de las Bolsas de Plastico 
	 */
	public BigDecimal mto_icbp;
	/**
	 * Importe correspondiente a Otros Tributos y CGC 
	 */
	public BigDecimal mto_otros_trib;
	/**
	 * Importe Total del CPD o Documento 
	 */
	public BigDecimal mto_total_cp;
	/**
	 * Codigo de Tipo de Moneda 
	 */
	public String cod_moneda;
	/**
	 * Importe del Tipo de Cambio 
	 */
	public BigDecimal mto_tipo_cambio;
	/**
	 * Codigo de Identificacion de Proyecto 
	 */
	public String cod_id_proyecto;
	/**
	 * Codigo de Estado de Comprobante 
	 */
	public String cod_estado_comprobante;
	/**
	 * Indicador de Operacion Gratuita
	 */
	public String ind_oper_gratuita;
	/**
	 * Monto Operaciones Gratuitas 
	 */
	public BigDecimal mto_valor_op_gratuitas;
	/**
	 * Monto FOB Embarcado 
	 */
	public BigDecimal mto_valor_fob;
	/**
	 * Indicador de Tipo de Operacion 
	 */
	public String ind_tipo_operacion;
	/**
	 * Numero de inconsistencia 
	 */
	public Integer num_inconsistencia;
	/**
	 * Numero CPD Asoc DAM 
	 */
	public String num_cdp_asoc_dam;
	/**
	 * Monto Porcentaje Participación
	 */
	public BigDecimal mto_porc_participa;
	/**
	 * Monto Valor FOB Dolar
	 */
	public BigDecimal mto_val_fob_dolar;
	/**
	 * Codigo de Tipo de motivo Nota
	 */
	public String cod_tipo_motivo_nota;
	/**
	 * Indicador Editable
	 */
	public Integer ind_editable;
	/**
	 * Descripcion de Campo Libre 1 
	 */
	public String des_campo_libre_1;
	/**
	 * Descripcion de Campo Libre 2
	 */
	public String des_campo_libre_2;
	/**
	 * Descripcion de Campo Libre 3
	 */
	public String des_campo_libre_3;
	/**
	 * Descripcion de Campo Libre 4
	 */
	public String des_campo_libre_4;
	/**
	 * Descripcion de Campo Libre 5
	 */
	public String des_campo_libre_5;
	/**
	 * Descripcion de Campo Libre 6
	 */
	public String des_campo_libre_6;
	/**
	 * Descripcion de Campo Libre 7
	 */
	public String des_campo_libre_7;
	/**
	 * Descripcion de Campo Libre 8
	 */
	public String des_campo_libre_8;
	/**
	 * Descripcion de Campo Libre 9
	 */
	public String des_campo_libre_9;
	/**
	 * Descripcion de Campo Libre 10
	 */
	public String des_campo_libre_10;
	/**
	 * Descripcion de Campo Libre 11
	 */
	public String des_campo_libre_11;
	/**
	 * Descripcion de Campo Libre 12
	 */
	public String des_campo_libre_12;
	/**
	 * Descripcion de Campo Libre 13
	 */
	public String des_campo_libre_13;
	/**
	 * Descripcion de Campo Libre 14
	 */
	public String des_campo_libre_14;
	/**
	 * Descripcion de Campo Libre 15
	 */
	public String des_campo_libre_15;
	/**
	 * Descripcion de Campo Libre 16
	 */
	public String des_campo_libre_16;
	/**
	 * Descripcion de Campo Libre 17
	 */
	public String des_campo_libre_17;
	/**
	 * Código de Usuario de Registro 
	 */
	public String cod_usuregis;
	/**
	 * Código de Usuario de Modificación 
	 */
	public String cod_usumodif;
	/**
	 * Fecha de Registro del Registro 
	 */
	public String fec_regis;
	/**
	 * Fecha de Modificación de Registro
	 */
	public String fec_modif;
	/**
	 * Porcentaje de tasa de IGV
	 */
	public String por_tasa_igv;
	/**
	 * Cantidad de documentos
	 */
	private Integer cntDocumentos;
	
	/**
	 * Constructor para valores agrupados; los montos vacios se toman como cero
	 * y se redondean a dos decimales
	 * @param numeroRuc numero de ruc
	 * @param periodo periodo tributario
	 * @param tipoCPD tipo de comprobante
	 * @param cantidad cantidad de comprobantes
	 * @param mtoFactExp total facturado exportaciones
	 * @param mtoBiGra total de base imponibles
	 * @param mtoDsctoBi total de descuento base imponibles
	 * @param mtoIgv total de igv
	 * @param mtoDsctoIgv total de descuento igv
	 * @param mtoExonerado monto exoneradas
	 * @param mtoInafecto monto inefecctas
	 * @param mtoIsc monto ISC
	 * @param mtoBiIvap monto bi de IVAP
	 * @param mtoIvap total de IVAP
	 * @param mtoIcbp total de ICBP
	 * @param mtoOtrosTrib total de otros triburos
	 * @param mtoTotal total comprobantes
	 */
	public CompLibroResu(String numeroRuc, Integer periodo, String tipoCPD,
			Integer cantidad, String mtoFactExp, String mtoBiGra,
			String mtoDsctoBi, String mtoIgv, String mtoDsctoIgv,
			String mtoExonerado, String mtoInafecto, String mtoIsc,
			String mtoBiIvap, String mtoIvap, String mtoIcbp,
			String mtoOtrosTrib, String mtoTotal) {

		// Only the RUC, period, document type, document count and the thirteen totals are filled
		// in. Every other field keeps its default null, including the other BigDecimal amounts
		// such as mto_tipo_cambio and mto_valor_fob. Code that reads this summary must not assume
		// those fields hold zero.
		this.num_ruc = numeroRuc;
		this.per_peri_tributa = periodo;
		this.cod_tipo_cdp = tipoCPD;
		// The count is stored as given, so a null cantidad stays null here; it is not defaulted
		// the way the amounts are.
		this.cntDocumentos = cantidad;
		// Each amount is parsed as plain decimal text; a null or empty string becomes zero, so
		// missing totals from the grouping step come out as 0.00 instead of null. Text that is not
		// a valid decimal, such as "1,50" with a comma, makes the BigDecimal constructor throw
		// NumberFormatException and the object is never built. Scientific notation is accepted:
		// "1E+3" becomes 1000.00.
		this.mto_val_fact_expo =
			new BigDecimal(
					(Utilitario.isNullorEmptyString(mtoFactExp) ? "0" : mtoFactExp))
					.setScale(2,RoundingMode.HALF_UP);
		// Same rule as above: null or empty means 0.00, otherwise parse and round to two decimals
		// HALF_UP.
		this.mto_bi_gravada = 
			new BigDecimal((Utilitario.isNullorEmptyString(mtoBiGra) ? "0" : mtoBiGra))
					.setScale(2,RoundingMode.HALF_UP);
		this.mto_dscto_bi =
			new BigDecimal((Utilitario.isNullorEmptyString(mtoDsctoBi) ? "0" : mtoDsctoBi))
					.setScale(2,RoundingMode.HALF_UP);
		this.mto_igv = 
			new BigDecimal((Utilitario.isNullorEmptyString(mtoIgv) ? "0" : mtoIgv))
					.setScale(2,RoundingMode.HALF_UP);
		this.mto_dscto_igv = 
			new BigDecimal((Utilitario.isNullorEmptyString(mtoDsctoIgv) ? "0" : mtoDsctoIgv))
					.setScale(2,RoundingMode.HALF_UP);
		this.mto_exonerado = 
			new BigDecimal((Utilitario.isNullorEmptyString(mtoExonerado) ? "0" : mtoExonerado))
					.setScale(2,RoundingMode.HALF_UP);
		this.mto_inafecto = 
			new BigDecimal((Utilitario.isNullorEmptyString(mtoInafecto) ? "0" : mtoInafecto))
					.setScale(2,RoundingMode.HALF_UP);
		this.mto_isc = 
			new BigDecimal((Utilitario.isNullorEmptyString(mtoIsc) ? "0" : mtoIsc))
					.setScale(2,RoundingMode.HALF_UP);
		this.mto_bi_ivap =
			new BigDecimal((Utilitario.isNullorEmptyString(mtoBiIvap) ? "0" : mtoBiIvap))
					.setScale(2,RoundingMode.HALF_UP);
		this.mto_ivap = 
			new BigDecimal((Utilitario.isNullorEmptyString(mtoIvap) ? "0" : mtoIvap))
					.setScale(2,RoundingMode.HALF_UP);
		this.mto_icbp =
			new BigDecimal((Utilitario.isNullorEmptyString(mtoIcbp) ? "0" : mtoIcbp))
					.setScale(2,RoundingMode.HALF_UP);
		this.mto_otros_trib =
			new BigDecimal((Utilitario.isNullorEmptyString(mtoOtrosTrib) ? "0" : mtoOtrosTrib))
					.setScale(2,RoundingMode.HALF_UP);
		// The total is parsed from its own argument and is not recomputed from the other amounts.
		// Rounding each amount separately can leave it differing by a cent from the sum of the
		// rounded parts. For example, 0.005 + 0.005 rounds to 0.01 + 0.01 = 0.02, while the total
		// "0.01" stays 0.01.
		this.mto_total_cp = 
			new BigDecimal((Utilitario.isNullorEmptyString(mtoTotal) ? "0" : mtoTotal))
					.setScale(2,RoundingMode.HALF_UP);
	}
	
	/**
	 * The public fields can be assigned directly, which skips the accessors. Nothing in this class
	 * keeps a field and its getter out of step, because each getter returns the field itself.
	 */
	public String getNum_ruc() {
		return num_ruc;
	}
	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}
	public Integer getPer_peri_tributa() {
		return per_peri_tributa;
	}
	public void setPer_peri_tributa(Integer per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}
	public Integer getCod_tipo_regist() {
		return cod_tipo_regist;
	}
	public void setCod_tipo_regist(Integer cod_tipo_regist) {
		this.cod_tipo_regist = cod_tipo_regist;
	}
	public String getCod_libro() {
		return cod_libro;
	}
	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}
	public String getNum_ajuste_posterior() {
		return num_ajuste_posterior;
	}
	public void setNum_ajuste_posterior(String num_ajuste_posterior) {
		this.num_ajuste_posterior = num_ajuste_posterior;
	}

	public String getCod_car() {
		return cod_car;
	}
	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}
	public String getCod_tipo_cdp() {
		return cod_tipo_cdp;
	}
	public void setCod_tipo_cdp(String cod_tipo_cdp) {
		this.cod_tipo_cdp = cod_tipo_cdp;
	}
	public String getNum_serie_cdp() {
		return num_serie_cdp;
	}
	public void setNum_serie_cdp(String num_serie_cdp) {
		this.num_serie_cdp = num_serie_cdp;
	}
	public String getNum_cdp() {
		return num_cdp;
	}
	public void setNum_cdp(String num_cdp) {
		this.num_cdp = num_cdp;
	}
	public String getNum_ticket() {
		return num_ticket;
	}
	public void setNum_ticket(String num_ticket) {
		this.num_ticket = num_ticket;
	}
	public Integer getNum_operacion() {
		return num_operacion;
	}
	public void setNum_operacion(Integer num_operacion) {
		this.num_operacion = num_operacion;
	}
	public Integer getNum_registro() {
		return num_registro;
	}
	public void setNum_registro(Integer num_registro) {
		this.num_registro = num_registro;
	}
	public Integer getCod_tipo_carga() {
		return cod_tipo_carga;
	}
	public void setCod_tipo_carga(Integer cod_tipo_carga) {
		this.cod_tipo_carga = cod_tipo_carga;
	}
	public Integer getCod_situacion() {
		return cod_situacion;
	}
	public void setCod_situacion(Integer cod_situacion) {
		this.cod_situacion = cod_situacion;
	}
	/**
	 * Dates in this class are plain strings with no format enforced. Ordering or comparing them as
	 * strings is only meaningful if every producer uses the same layout.
	 */
	public String getFec_emision() {
		return fec_emision;
	}
	public void setFec_emision(String fec_emision) {
		this.fec_emision = fec_emision;
	}
	public String getFec_venc_pag() {
		return fec_venc_pag;
	}
	public void setFec_venc_pag(String fec_venc_pag) {
		this.fec_venc_pag = fec_venc_pag;
	}
	public String getNum_cpd_rang_final() {
		return num_cpd_rang_final;
	}
	public void setNum_cpd_rang_final(String num_cpd_rang_final) {
		this.num_cpd_rang_final = num_cpd_rang_final;
	}
	public String getCod_tipo_doc_ident() {
		return cod_tipo_doc_ident;
	}
	public void setCod_tipo_doc_ident(String cod_tipo_doc_ident) {
		this.cod_tipo_doc_ident = cod_tipo_doc_ident;
	}
	public String getNom_razsocial_clien() {
		return nom_razsocial_clien;
	}
	public void setNom_razsocial_clien(String nom_razsocial_clien) {
		this.nom_razsocial_clien = nom_razsocial_clien;
	}
	public String getNum_doc_identidad() {
		return num_doc_identidad;
	}
	public void setNum_doc_identidad(String num_doc_identidad) {
		this.num_doc_identidad = num_doc_identidad;
	}
	/**
	 * This and the other amount getters return the stored BigDecimal reference. Because BigDecimal
	 * is immutable, a caller cannot change the stored amount through it.
	 */
	public BigDecimal getMto_val_fact_expo() {
		return mto_val_fact_expo;
	}
	/**
	 * The BigDecimal setters store the value as passed, with no null-to-zero default and no
	 * rescaling. A value set here may have a scale other than two. BigDecimal.equals treats 2.0
	 * and 2.00 as different, so comparisons against constructor-built amounts should use
	 * compareTo.
	 */
	public void setMto_val_fact_expo(BigDecimal mto_val_fact_expo) {
		this.mto_val_fact_expo = mto_val_fact_expo;
	}
	public BigDecimal getMto_bi_gravada() {
		return mto_bi_gravada;
	}
	public void setMto_bi_gravada(BigDecimal mto_bi_gravada) {
		this.mto_bi_gravada = mto_bi_gravada;
	}
	public BigDecimal getMto_dscto_bi() {
		return mto_dscto_bi;
	}
	public void setMto_dscto_bi(BigDecimal mto_dscto_bi) {
		this.mto_dscto_bi = mto_dscto_bi;
	}
	public BigDecimal getMto_igv() {
		return mto_igv;
	}
	public void setMto_igv(BigDecimal mto_igv) {
		this.mto_igv = mto_igv;
	}
	public BigDecimal getMto_dscto_igv() {
		return mto_dscto_igv;
	}
	public void setMto_dscto_igv(BigDecimal mto_dscto_igv) {
		this.mto_dscto_igv = mto_dscto_igv;
	}
	public BigDecimal getMto_exonerado() {
		return mto_exonerado;
	}
	public void setMto_exonerado(BigDecimal mto_exonerado) {
		this.mto_exonerado = mto_exonerado;
	}
	public BigDecimal getMto_inafecto() {
		return mto_inafecto;
	}
	public void setMto_inafecto(BigDecimal mto_inafecto) {
		this.mto_inafecto = mto_inafecto;
	}
	public BigDecimal getMto_isc() {
		return mto_isc;
	}
	public void setMto_isc(BigDecimal mto_isc) {
		this.mto_isc = mto_isc;
	}
	public BigDecimal getMto_bi_ivap() {
		return mto_bi_ivap;
	}
	public void setMto_bi_ivap(BigDecimal mto_bi_ivap) {
		this.mto_bi_ivap = mto_bi_ivap;
	}
	public BigDecimal getMto_ivap() {
		return mto_ivap;
	}
	public void setMto_ivap(BigDecimal mto_ivap) {
		this.mto_ivap = mto_ivap;
	}
	public BigDecimal getMto_icbp() {
		return mto_icbp;
	}
	public void setMto_icbp(BigDecimal mto_icbp) {
		this.mto_icbp = mto_icbp;
	}
	public BigDecimal getMto_otros_trib() {
		return mto_otros_trib;
	}
	public void setMto_otros_trib(BigDecimal mto_otros_trib) {
		this.mto_otros_trib = mto_otros_trib;
	}
	public BigDecimal getMto_total_cp() {
		return mto_total_cp;
	}
	public void setMto_total_cp(BigDecimal mto_total_cp) {
		this.mto_total_cp = mto_total_cp;
	}
	public String getCod_moneda() {
		return cod_moneda;
	}
	public void setCod_moneda(String cod_moneda) {
		this.cod_moneda = cod_moneda;
	}
	public BigDecimal getMto_tipo_cambio() {
		return mto_tipo_cambio;
	}
	public void setMto_tipo_cambio(BigDecimal mto_tipo_cambio) {
		this.mto_tipo_cambio = mto_tipo_cambio;
	}
	public String getCod_id_proyecto() {
		return cod_id_proyecto;
	}
	public void setCod_id_proyecto(String cod_id_proyecto) {
		this.cod_id_proyecto = cod_id_proyecto;
	}
	public String getCod_estado_comprobante() {
		return cod_estado_comprobante;
	}
	public void setCod_estado_comprobante(String cod_estado_comprobante) {
		this.cod_estado_comprobante = cod_estado_comprobante;
	}
	public String getInd_oper_gratuita() {
		return ind_oper_gratuita;
	}
	public void setInd_oper_gratuita(String ind_oper_gratuita) {
		this.ind_oper_gratuita = ind_oper_gratuita;
	}
	public BigDecimal getMto_valor_op_gratuitas() {
		return mto_valor_op_gratuitas;
	}
	public void setMto_valor_op_gratuitas(BigDecimal mto_valor_op_gratuitas) {
		this.mto_valor_op_gratuitas = mto_valor_op_gratuitas;
	}
	public BigDecimal getMto_valor_fob() {
		return mto_valor_fob;
	}
	public void setMto_valor_fob(BigDecimal mto_valor_fob) {
		this.mto_valor_fob = mto_valor_fob;
	}
	public String getInd_tipo_operacion() {
		return ind_tipo_operacion;
	}
	public void setInd_tipo_operacion(String ind_tipo_operacion) {
		this.ind_tipo_operacion = ind_tipo_operacion;
	}
	public Integer getNum_inconsistencia() {
		return num_inconsistencia;
	}
	public void setNum_inconsistencia(Integer num_inconsistencia) {
		this.num_inconsistencia = num_inconsistencia;
	}
	public String getNum_cdp_asoc_dam() {
		return num_cdp_asoc_dam;
	}
	public void setNum_cdp_asoc_dam(String num_cdp_asoc_dam) {
		this.num_cdp_asoc_dam = num_cdp_asoc_dam;
	}
	public BigDecimal getMto_porc_participa() {
		return mto_porc_participa;
	}
	public void setMto_porc_participa(BigDecimal mto_porc_participa) {
		this.mto_porc_participa = mto_porc_participa;
	}
	public BigDecimal getMto_val_fob_dolar() {
		return mto_val_fob_dolar;
	}
	public void setMto_val_fob_dolar(BigDecimal mto_val_fob_dolar) {
		this.mto_val_fob_dolar = mto_val_fob_dolar;
	}
	public String getCod_tipo_motivo_nota() {
		return cod_tipo_motivo_nota;
	}
	public void setCod_tipo_motivo_nota(String cod_tipo_motivo_nota) {
		this.cod_tipo_motivo_nota = cod_tipo_motivo_nota;
	}
	public Integer getInd_editable() {
		return ind_editable;
	}
	public void setInd_editable(Integer ind_editable) {
		this.ind_editable = ind_editable;
	}
	public String getDes_campo_libre_1() {
		return des_campo_libre_1;
	}
	public void setDes_campo_libre_1(String des_campo_libre_1) {
		this.des_campo_libre_1 = des_campo_libre_1;
	}
	public String getDes_campo_libre_2() {
		return des_campo_libre_2;
	}
	public void setDes_campo_libre_2(String des_campo_libre_2) {
		this.des_campo_libre_2 = des_campo_libre_2;
	}
	public String getDes_campo_libre_3() {
		return des_campo_libre_3;
	}
	public void setDes_campo_libre_3(String des_campo_libre_3) {
		this.des_campo_libre_3 = des_campo_libre_3;
	}
	public String getDes_campo_libre_4() {
		return des_campo_libre_4;
	}
	public void setDes_campo_libre_4(String des_campo_libre_4) {
		this.des_campo_libre_4 = des_campo_libre_4;
	}
	public String getDes_campo_libre_5() {
		return des_campo_libre_5;
	}
	public void setDes_campo_libre_5(String des_campo_libre_5) {
		this.des_campo_libre_5 = des_campo_libre_5;
	}
	public String getDes_campo_libre_6() {
		return des_campo_libre_6;
	}
	public void setDes_campo_libre_6(String des_campo_libre_6) {
		this.des_campo_libre_6 = des_campo_libre_6;
	}
	public String getDes_campo_libre_7() {
		return des_campo_libre_7;
	}
	public void setDes_campo_libre_7(String des_campo_libre_7) {
		this.des_campo_libre_7 = des_campo_libre_7;
	}
	public String getDes_campo_libre_8() {
		return des_campo_libre_8;
	}
	public void setDes_campo_libre_8(String des_campo_libre_8) {
		this.des_campo_libre_8 = des_campo_libre_8;
	}
	public String getDes_campo_libre_9() {
		return des_campo_libre_9;
	}
	public void setDes_campo_libre_9(String des_campo_libre_9) {
		this.des_campo_libre_9 = des_campo_libre_9;
	}
	public String getDes_campo_libre_10() {
		return des_campo_libre_10;
	}
	public void setDes_campo_libre_10(String des_campo_libre_10) {
		this.des_campo_libre_10 = des_campo_libre_10;
	}
	public String getDes_campo_libre_11() {
		return des_campo_libre_11;
	}
	public void setDes_campo_libre_11(String des_campo_libre_11) {
		this.des_campo_libre_11 = des_campo_libre_11;
	}
	public String getDes_campo_libre_12() {
		return des_campo_libre_12;
	}
	public void setDes_campo_libre_12(String des_campo_libre_12) {
		this.des_campo_libre_12 = des_campo_libre_12;
	}
	public String getDes_campo_libre_13() {
		return des_campo_libre_13;
	}
	public void setDes_campo_libre_13(String des_campo_libre_13) {
		this.des_campo_libre_13 = des_campo_libre_13;
	}
	public String getDes_campo_libre_14() {
		return des_campo_libre_14;
	}
	public void setDes_campo_libre_14(String des_campo_libre_14) {
		this.des_campo_libre_14 = des_campo_libre_14;
	}
	public String getDes_campo_libre_15() {
		return des_campo_libre_15;
	}
	public void setDes_campo_libre_15(String des_campo_libre_15) {
		this.des_campo_libre_15 = des_campo_libre_15;
	}
	public String getDes_campo_libre_16() {
		return des_campo_libre_16;
	}
	public void setDes_campo_libre_16(String des_campo_libre_16) {
		this.des_campo_libre_16 = des_campo_libre_16;
	}
	public String getDes_campo_libre_17() {
		return des_campo_libre_17;
	}
	public void setDes_campo_libre_17(String des_campo_libre_17) {
		this.des_campo_libre_17 = des_campo_libre_17;
	}
	public String getCod_usuregis() {
		return cod_usuregis;
	}
	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}
	public String getCod_usumodif() {
		return cod_usumodif;
	}
	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}
	public String getFec_regis() {
		return fec_regis;
	}
	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}
	public String getFec_modif() {
		return fec_modif;
	}
	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}
	/**
	 * The IGV rate is held as text, not as a number. It is never parsed or checked here, so any
	 * string, including null, is kept unchanged.
	 */
	public String getPor_tasa_igv() {
		return por_tasa_igv;
	}
	public void setPor_tasa_igv(String por_tasa_igv) {
		this.por_tasa_igv = por_tasa_igv;
	}
	/**
	 * This count is the only private field in the class. It can be reached only through the
	 * constructor and this getter and setter, while the other fields are public and can also be
	 * written directly.
	 */
	public Integer getCntDocumentos() {
		return cntDocumentos;
	}
	public void setCntDocumentos(Integer cntDocumentos) {
		this.cntDocumentos = cntDocumentos;
	}
}
