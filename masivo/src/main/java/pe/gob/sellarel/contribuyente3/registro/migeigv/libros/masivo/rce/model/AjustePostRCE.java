/*
 * Holds one adjustment record as a mutable, serializable set of Strings, an Integer count and
 * BigDecimal totals, with Lombok generating a getter and setter for each field. Callers fill it in
 * one of three ways: through one of several positional constructors, each setting a fixed subset
 * of fields and leaving the rest null; through the Lombok builder, which covers every field; or
 * through the no-arg constructor followed by setters. No method computes or checks anything, so
 * totals are stored exactly as passed and any relation between them is up to the caller. Which
 * amounts are present depends on which constructor built the object.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AjustePostRCE implements Serializable{


	/**
	 * Kept fixed so that serialized instances stay readable after instance fields are added; with
	 * the same id, a field missing from an older stream simply comes back as null.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * This field and the others through ind_ajuste_posterior_ple, except cod_libro_sle_ple, plus
	 * cnt_total_documentos, are the common header that every argument constructor sets. Only the
	 * no-arg constructor leaves them null.
	 */
	private String num_ajus_post;


	private String num_ruc;


	private String per_periodo_tribu;


	private String cod_libro;


	/**
	 * Set only by the builder constructor or by its setter; every other constructor leaves it
	 * null.
	 */
	private String cod_libro_sle_ple;


	private String num_ticket;


	private String ind_enviado_ajuste;


	private String cod_estado_ajuste;


	private String ind_propuesta_ajuste;


	private String ind_tipo_ajuste_posterior;


	private String ind_ajuste_posterior_ple;


	/**
	 * Set by the constructors that take it explicitly (the 22-argument, builder, 27-, 26- and
	 * 20-argument forms). The 21-, 19- and 25-argument forms leave it null.
	 */
	private String cod_situacion;


	/**
	 * An Integer rather than an int, so null means "not supplied" and a reader must check before
	 * unboxing, or it gets a NullPointerException.
	 */
	private Integer cnt_total_documentos;


	/**
	 * Every amount is a BigDecimal reference, so an unset total is null, not zero. Code that adds
	 * these values must treat null separately.
	 */
	private BigDecimal mto_total_bi_gravada_dg;


	private BigDecimal mto_total_igv_dg;


	/**
	 * This field and the five after it are set only by the 25-, 27- and 26-argument forms and the
	 * builder. The 19- and 20-argument forms fill just the shorter group of bi_gravada_dg, igv_dg,
	 * icbp, otros_trib, sum_total_cp and imb.
	 */
	private BigDecimal mto_total_bi_gravada_dgng;


	private BigDecimal mto_total_igv_dgng;


	private BigDecimal mto_total_bi_gravada_dng;


	private BigDecimal mto_total_igv_dng;


	private BigDecimal mto_total_valor_adq_qng;


	private BigDecimal mto_total_isc;


	private BigDecimal mto_total_icbp;


	/**
	 * This and mto_sum_total_cp are the only amounts set by every argument constructor, since both
	 * amount groups include them.
	 */
	private BigDecimal mto_total_otros_trib;


	private BigDecimal mto_sum_total_cp;


	private BigDecimal mto_total_imb;


	/**
	 * This field and the five after it form the second amount group. They are set only by the 22-
	 * and 21-argument constructors and the builder, so an object from any other constructor has
	 * them null.
	 */
	private BigDecimal mto_total_val_adq;


	private BigDecimal mto_total_retencion_igv;


	private BigDecimal mto_total_rta_bta;


	private BigDecimal mto_total_deduc_costo;


	private BigDecimal mto_total_rta_neta;


	private BigDecimal mto_total_imp_retenido;


	/**
	 * The registering user and fec_regis are set by every argument constructor.
	 */
	private String cod_usuregis;


	/**
	 * Set only by the builder constructor or by its setter.
	 */
	private String cod_usumodif;


	/**
	 * Dates are plain Strings, so no format is enforced here; whatever text the caller passes is
	 * stored and returned unchanged.
	 */
	private String fec_regis;


	/**
	 * Set only by the builder and the 27-argument constructor, so it stays null on all other
	 * construction paths.
	 */
	private String fec_modif;

	/**
	 * Fills the header, cod_situacion and the second amount group (val_adq through imp_retenido)
	 * with otros_trib and sum_total_cp. It leaves the bi/igv/isc/icbp/imb totals null. Many
	 * parameters share a type, so swapping two arguments still compiles but stores the values in
	 * the wrong fields.
	 */
	public AjustePostRCE(String num_ajus_post, String num_ruc, String per_periodo_tribu, String cod_libro, String num_ticket, String ind_enviado_ajuste, String cod_estado_ajuste, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple, String cod_situacion, Integer cnt_total_documentos, BigDecimal mto_total_val_adq, BigDecimal mto_total_otros_trib, BigDecimal mto_sum_total_cp, BigDecimal mto_total_retencion_igv, BigDecimal mto_total_rta_bta, BigDecimal mto_total_deduc_costo, BigDecimal mto_total_rta_neta, BigDecimal mto_total_imp_retenido, String cod_usuregis, String fec_regis) {
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
		this.cod_libro = cod_libro;
		this.num_ticket = num_ticket;
		this.ind_enviado_ajuste = ind_enviado_ajuste;
		this.cod_estado_ajuste = cod_estado_ajuste;
		this.ind_propuesta_ajuste = ind_propuesta_ajuste;
		this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
		this.ind_ajuste_posterior_ple = ind_ajuste_posterior_ple;
		this.cod_situacion = cod_situacion;
		this.cnt_total_documentos = cnt_total_documentos;

		this.mto_total_val_adq = mto_total_val_adq;
		this.mto_total_otros_trib = mto_total_otros_trib;
		this.mto_sum_total_cp = mto_sum_total_cp;
		this.mto_total_retencion_igv = mto_total_retencion_igv;
		this.mto_total_rta_bta = mto_total_rta_bta;
		this.mto_total_deduc_costo = mto_total_deduc_costo;
		this.mto_total_rta_neta = mto_total_rta_neta;
		this.mto_total_imp_retenido = mto_total_imp_retenido;

		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;

	}


	/**
	 * Same as the 22-argument form, minus cod_situacion, which stays null. Java picks this
	 * overload by arity: 21 arguments versus 22.
	 */
	public AjustePostRCE(String num_ajus_post, String num_ruc, String per_periodo_tribu, String cod_libro, String num_ticket, String ind_enviado_ajuste, String cod_estado_ajuste, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple, Integer cnt_total_documentos, BigDecimal mto_total_val_adq, BigDecimal mto_total_otros_trib, BigDecimal mto_sum_total_cp, BigDecimal mto_total_retencion_igv, BigDecimal mto_total_rta_bta, BigDecimal mto_total_deduc_costo, BigDecimal mto_total_rta_neta, BigDecimal mto_total_imp_retenido, String cod_usuregis, String fec_regis) {
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
		this.cod_libro = cod_libro;
		this.num_ticket = num_ticket;
		this.ind_enviado_ajuste = ind_enviado_ajuste;
		this.cod_estado_ajuste = cod_estado_ajuste;
		this.ind_propuesta_ajuste = ind_propuesta_ajuste;
		this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
		this.ind_ajuste_posterior_ple = ind_ajuste_posterior_ple;
		this.cnt_total_documentos = cnt_total_documentos;

		this.mto_total_val_adq = mto_total_val_adq;
		this.mto_total_otros_trib = mto_total_otros_trib;
		this.mto_sum_total_cp = mto_sum_total_cp;
		this.mto_total_retencion_igv = mto_total_retencion_igv;
		this.mto_total_rta_bta = mto_total_rta_bta;
		this.mto_total_deduc_costo = mto_total_deduc_costo;
		this.mto_total_rta_neta = mto_total_rta_neta;
		this.mto_total_imp_retenido = mto_total_imp_retenido;

		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;

	}



	/**
	 * Sets the header and the short first-group totals (bi_gravada_dg, igv_dg, icbp, otros_trib,
	 * sum_total_cp, imb) without cod_situacion. It differs from the 20-argument form only by one
	 * fewer leading String. A call with ten Strings before the Integer binds here, and eleven
	 * binds to the 20-argument form, with the eleventh taken as cod_situacion.
	 */
	public AjustePostRCE(String num_ajus_post, String num_ruc, String per_periodo_tribu, String cod_libro, String num_ticket, String ind_enviado_ajuste, String cod_estado_ajuste, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple, Integer cnt_total_documentos, BigDecimal mto_total_bi_gravada_dg, BigDecimal mto_total_igv_dg, BigDecimal mto_total_icbp, BigDecimal mto_total_otros_trib, BigDecimal mto_sum_total_cp, BigDecimal mto_total_imb, String cod_usuregis, String fec_regis) {
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
		this.cod_libro = cod_libro;
		this.num_ticket = num_ticket;
		this.ind_enviado_ajuste = ind_enviado_ajuste;
		this.cod_estado_ajuste = cod_estado_ajuste;
		this.ind_propuesta_ajuste = ind_propuesta_ajuste;
		this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
		this.ind_ajuste_posterior_ple = ind_ajuste_posterior_ple;
		this.cnt_total_documentos = cnt_total_documentos;

		this.mto_total_bi_gravada_dg = mto_total_bi_gravada_dg;
		this.mto_total_igv_dg = mto_total_igv_dg;
		this.mto_total_icbp = mto_total_icbp;
		this.mto_total_otros_trib = mto_total_otros_trib;
		this.mto_sum_total_cp = mto_sum_total_cp;
		this.mto_total_imb = mto_total_imb;

		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}

	/**
	 * Sets the header and the full first amount group (dg, dgng, dng, qng, isc, icbp, otros_trib,
	 * sum_total_cp, imb) but not cod_situacion. The second amount group stays null.
	 */
	public AjustePostRCE(String num_ajus_post, String num_ruc, String per_periodo_tribu, String cod_libro, String num_ticket, String ind_enviado_ajuste, String cod_estado_ajuste, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple, Integer cnt_total_documentos, BigDecimal mto_total_bi_gravada_dg, BigDecimal mto_total_igv_dg, BigDecimal mto_total_bi_gravada_dgng, BigDecimal mto_total_igv_dgng, BigDecimal mto_total_bi_gravada_dng, BigDecimal mto_total_igv_dng, BigDecimal mto_total_valor_adq_qng, BigDecimal mto_total_isc, BigDecimal mto_total_icbp, BigDecimal mto_total_otros_trib, BigDecimal mto_sum_total_cp, BigDecimal mto_total_imb, String cod_usuregis, String fec_regis) {
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
		this.cod_libro = cod_libro;
		this.num_ticket = num_ticket;
		this.ind_enviado_ajuste = ind_enviado_ajuste;
		this.cod_estado_ajuste = cod_estado_ajuste;
		this.ind_propuesta_ajuste = ind_propuesta_ajuste;
		this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
		this.ind_ajuste_posterior_ple = ind_ajuste_posterior_ple;
		this.cnt_total_documentos = cnt_total_documentos;

		this.mto_total_bi_gravada_dg = mto_total_bi_gravada_dg;
		this.mto_total_igv_dg = mto_total_igv_dg;
		this.mto_total_bi_gravada_dgng = mto_total_bi_gravada_dgng;
		this.mto_total_igv_dgng = mto_total_igv_dgng;
		this.mto_total_bi_gravada_dng = mto_total_bi_gravada_dng;
		this.mto_total_igv_dng = mto_total_igv_dng;
		this.mto_total_valor_adq_qng = mto_total_valor_adq_qng;
		this.mto_total_isc = mto_total_isc;
		this.mto_total_icbp = mto_total_icbp;
		this.mto_total_otros_trib = mto_total_otros_trib;
		this.mto_sum_total_cp = mto_sum_total_cp;
		this.mto_total_imb = mto_total_imb;

		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}

	/**
	 * Because other constructors are declared, Java generates no implicit no-arg constructor, so
	 * this one is the only way to create an empty instance and fill it through setters. All fields
	 * start null.
	 */
	public AjustePostRCE(){}

	/**
	 * Lombok generates a static builder() whose setter-style methods follow these parameter names.
	 * build() passes null for any value not set, so a partially built object matches what the
	 * narrower constructors produce. This is the only constructor that sets every field.
	 */
	@Builder
	public AjustePostRCE(String num_ajus_post, String num_ruc, String per_periodo_tribu, String cod_libro, String cod_libro_sle_ple, String num_ticket, String ind_enviado_ajuste, String cod_estado_ajuste, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple, String cod_situacion, Integer cnt_total_documentos, BigDecimal mto_total_bi_gravada_dg, BigDecimal mto_total_igv_dg, BigDecimal mto_total_bi_gravada_dgng, BigDecimal mto_total_igv_dgng, BigDecimal mto_total_bi_gravada_dng, BigDecimal mto_total_igv_dng, BigDecimal mto_total_valor_adq_qng, BigDecimal mto_total_isc, BigDecimal mto_total_icbp, BigDecimal mto_total_otros_trib, BigDecimal mto_sum_total_cp, BigDecimal mto_total_imb, BigDecimal mto_total_val_adq, BigDecimal mto_total_retencion_igv, BigDecimal mto_total_rta_bta, BigDecimal mto_total_deduc_costo, BigDecimal mto_total_rta_neta, BigDecimal mto_total_imp_retenido, String cod_usuregis, String cod_usumodif, String fec_regis, String fec_modif) {
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
		this.cod_libro = cod_libro;
		this.cod_libro_sle_ple = cod_libro_sle_ple;
		this.num_ticket = num_ticket;
		this.ind_enviado_ajuste = ind_enviado_ajuste;
		this.cod_estado_ajuste = cod_estado_ajuste;
		this.ind_propuesta_ajuste = ind_propuesta_ajuste;
		this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
		this.ind_ajuste_posterior_ple = ind_ajuste_posterior_ple;
		this.cod_situacion = cod_situacion;
		this.cnt_total_documentos = cnt_total_documentos;

		this.mto_total_bi_gravada_dg = mto_total_bi_gravada_dg;
		this.mto_total_igv_dg = mto_total_igv_dg;
		this.mto_total_bi_gravada_dgng = mto_total_bi_gravada_dgng;
		this.mto_total_igv_dgng = mto_total_igv_dgng;
		this.mto_total_bi_gravada_dng = mto_total_bi_gravada_dng;
		this.mto_total_igv_dng = mto_total_igv_dng;
		this.mto_total_valor_adq_qng = mto_total_valor_adq_qng;
		this.mto_total_isc = mto_total_isc;
		this.mto_total_icbp = mto_total_icbp;
		this.mto_total_otros_trib = mto_total_otros_trib;
		this.mto_sum_total_cp = mto_sum_total_cp;
		this.mto_total_imb = mto_total_imb;

		this.mto_total_val_adq = mto_total_val_adq;
		this.mto_total_retencion_igv = mto_total_retencion_igv;
		this.mto_total_rta_bta = mto_total_rta_bta;
		this.mto_total_deduc_costo = mto_total_deduc_costo;
		this.mto_total_rta_neta = mto_total_rta_neta;
		this.mto_total_imp_retenido = mto_total_imp_retenido;

		this.cod_usuregis = cod_usuregis;
		this.cod_usumodif = cod_usumodif;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}

	/**
	 * Like the 26-argument form, but it also stores fec_modif; the extra trailing String is what
	 * makes Java select this overload.
	 */
	public AjustePostRCE(String num_ajus_post, String num_ruc, String per_periodo_tribu, String cod_libro, String num_ticket, String ind_enviado_ajuste, String cod_estado_ajuste, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple, String cod_situacion, Integer cnt_total_documentos, BigDecimal mto_total_bi_gravada_dg, BigDecimal mto_total_igv_dg, BigDecimal mto_total_bi_gravada_dgng, BigDecimal mto_total_igv_dgng, BigDecimal mto_total_bi_gravada_dng, BigDecimal mto_total_igv_dng, BigDecimal mto_total_valor_adq_qng, BigDecimal mto_total_isc, BigDecimal mto_total_icbp, BigDecimal mto_total_otros_trib, BigDecimal mto_sum_total_cp, BigDecimal mto_total_imb, String cod_usuregis, String fec_regis, String fec_modif) {
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
		this.cod_libro = cod_libro;
		this.num_ticket = num_ticket;
		this.ind_enviado_ajuste = ind_enviado_ajuste;
		this.cod_estado_ajuste = cod_estado_ajuste;
		this.ind_propuesta_ajuste = ind_propuesta_ajuste;
		this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
		this.ind_ajuste_posterior_ple = ind_ajuste_posterior_ple;
		this.cod_situacion = cod_situacion;
		this.cnt_total_documentos = cnt_total_documentos;

		this.mto_total_bi_gravada_dg = mto_total_bi_gravada_dg;
		this.mto_total_igv_dg = mto_total_igv_dg;
		this.mto_total_bi_gravada_dgng = mto_total_bi_gravada_dgng;
		this.mto_total_igv_dgng = mto_total_igv_dgng;
		this.mto_total_bi_gravada_dng = mto_total_bi_gravada_dng;
		this.mto_total_igv_dng = mto_total_igv_dng;
		this.mto_total_valor_adq_qng = mto_total_valor_adq_qng;
		this.mto_total_isc = mto_total_isc;
		this.mto_total_icbp = mto_total_icbp;
		this.mto_total_otros_trib = mto_total_otros_trib;
		this.mto_sum_total_cp = mto_sum_total_cp;
		this.mto_total_imb = mto_total_imb;

		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
		this.fec_modif = fec_modif;
	}

	/**
	 * Sets the header, cod_situacion and the full first amount group, leaving the second group,
	 * cod_libro_sle_ple, cod_usumodif and fec_modif null.
	 */
	public AjustePostRCE(String num_ajus_post, String num_ruc, String per_periodo_tribu, String cod_libro, String num_ticket, String ind_enviado_ajuste, String cod_estado_ajuste, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple, String cod_situacion, Integer cnt_total_documentos, BigDecimal mto_total_bi_gravada_dg, BigDecimal mto_total_igv_dg, BigDecimal mto_total_bi_gravada_dgng, BigDecimal mto_total_igv_dgng, BigDecimal mto_total_bi_gravada_dng, BigDecimal mto_total_igv_dng, BigDecimal mto_total_valor_adq_qng, BigDecimal mto_total_isc, BigDecimal mto_total_icbp, BigDecimal mto_total_otros_trib, BigDecimal mto_sum_total_cp, BigDecimal mto_total_imb, String cod_usuregis, String fec_regis) {
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
		this.cod_libro = cod_libro;
		this.num_ticket = num_ticket;
		this.ind_enviado_ajuste = ind_enviado_ajuste;
		this.cod_estado_ajuste = cod_estado_ajuste;
		this.ind_propuesta_ajuste = ind_propuesta_ajuste;
		this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
		this.ind_ajuste_posterior_ple = ind_ajuste_posterior_ple;
		this.cod_situacion = cod_situacion;
		this.cnt_total_documentos = cnt_total_documentos;

		this.mto_total_bi_gravada_dg = mto_total_bi_gravada_dg;
		this.mto_total_igv_dg = mto_total_igv_dg;
		this.mto_total_bi_gravada_dgng = mto_total_bi_gravada_dgng;
		this.mto_total_igv_dgng = mto_total_igv_dgng;
		this.mto_total_bi_gravada_dng = mto_total_bi_gravada_dng;
		this.mto_total_igv_dng = mto_total_igv_dng;
		this.mto_total_valor_adq_qng = mto_total_valor_adq_qng;
		this.mto_total_isc = mto_total_isc;
		this.mto_total_icbp = mto_total_icbp;
		this.mto_total_otros_trib = mto_total_otros_trib;
		this.mto_sum_total_cp = mto_sum_total_cp;
		this.mto_total_imb = mto_total_imb;

		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}

	/**
	 * Sets the header, cod_situacion and only the short first-group totals, so dgng, dng, qng and
	 * isc remain null alongside the whole second amount group.
	 */
	public AjustePostRCE(String num_ajus_post, String num_ruc, String per_periodo_tribu, String cod_libro, String num_ticket, String ind_enviado_ajuste, String cod_estado_ajuste, String ind_propuesta_ajuste, String ind_tipo_ajuste_posterior, String ind_ajuste_posterior_ple, String cod_situacion, Integer cnt_total_documentos, BigDecimal mto_total_bi_gravada_dg, BigDecimal mto_total_igv_dg, BigDecimal mto_total_icbp, BigDecimal mto_total_otros_trib, BigDecimal mto_sum_total_cp, BigDecimal mto_total_imb, String cod_usuregis, String fec_regis) {
		this.num_ajus_post = num_ajus_post;
		this.num_ruc = num_ruc;
		this.per_periodo_tribu = per_periodo_tribu;
		this.cod_libro = cod_libro;
		this.num_ticket = num_ticket;
		this.ind_enviado_ajuste = ind_enviado_ajuste;
		this.cod_estado_ajuste = cod_estado_ajuste;
		this.ind_propuesta_ajuste = ind_propuesta_ajuste;
		this.ind_tipo_ajuste_posterior = ind_tipo_ajuste_posterior;
		this.ind_ajuste_posterior_ple = ind_ajuste_posterior_ple;
		this.cod_situacion = cod_situacion;
		this.cnt_total_documentos = cnt_total_documentos;

		this.mto_total_bi_gravada_dg = mto_total_bi_gravada_dg;
		this.mto_total_igv_dg = mto_total_igv_dg;
		this.mto_total_icbp = mto_total_icbp;
		this.mto_total_otros_trib = mto_total_otros_trib;
		this.mto_sum_total_cp = mto_sum_total_cp;
		this.mto_total_imb = mto_total_imb;

		this.cod_usuregis = cod_usuregis;
		this.fec_regis = fec_regis;
	}
}
