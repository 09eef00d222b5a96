package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.Generic2Dao;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Loads one post-period adjustment voucher from the PAS or PAG table for a RUC and load key. The
 * connection comes from Generic2Dao and is chosen by the KeyUsu passed in.
 */
public class AjustePosteriorRCEDAOImpl extends Generic2Dao implements IAjustePosteriorRCEDAO {

	private static final Logger LOGGER = Logger.getLogger(AjustePosteriorRCEDAOImpl.class);
	
	@Override
	public CompAjustPostPasRCE obtenerCompAjusPostPAS(String numRuc, String cuo, KeyUsu keyUsu, String usuarioSOL) throws Exception{
		try {

			CompAjustPostPasRCE obj = null;

			// The LEFT JOIN keeps the adjustment row even when it has no DOCUMODCOMPAJUST row. The
			// join is limited to NUM_DOCU_MOD = 1, and its columns are selected but not read into
			// the object below.
			String strSentencia = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD FROM COMPAJUSTPOSTPAS comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = ? AND comp.COD_CAR = ? ";

			StringBuilder stb = new StringBuilder();
			stb.append(strSentencia);

			// Only the two bind values change between calls. The SQL text is constant, so the
			// StringBuilder adds nothing to it.
			PreparedStatement sentencia = getConnection(keyUsu).prepareStatement(stb.toString());
			sentencia.setString(1, numRuc);
			// The cuo argument is bound to comp.COD_CAR, so callers must pass the key stored in
			// that column.
			sentencia.setString(2, cuo);
			// Only the SQL text with its ? placeholders is logged, not the RUC or key that are
			// bound to them.
			LOGGER.info("SENTENCIA OBTENER AJUSTE POSTERIOR PAS : "+ stb.toString());

			ResultSet rs = sentencia.executeQuery();

			// If several rows match, each pass replaces obj, so the object built from the last row
			// read is returned. When no row matches, the loop never runs and null is returned.
			while (rs.next()) {
				String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
				String num_ruc = rs.getString("num_ruc");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				String cod_libro = rs.getString("cod_libro");
				String cod_car = rs.getString("cod_car");
				String ind_propuesta_ajuste = rs.getString("ind_propuesta_ajuste");
				String ind_tipo_ajuste_posterior = rs.getString("ind_tipo_ajuste_posterior");
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String num_serie_cdp = rs.getString("num_serie_cdp");
				String num_cdp = rs.getString("num_cdp");
				String num_ticket = rs.getString("num_ticket");
				// getInt returns 0 for a SQL NULL, and the value is then boxed, so these Integer
				// fields are never null. A missing number and a stored 0 look the same to the
				// caller.
				Integer num_operacion = rs.getInt("num_operacion");
				Integer num_registro = rs.getInt("num_registro");
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_estado = rs.getString("cod_estado");
				String fec_emision = rs.getString("fec_emision");
				String fec_venc_pag = rs.getString("fec_venc_pag");
				String num_cdp_rango_final = rs.getString("num_cdp_rango_final");
				String cod_tipodocidentidad_proveedor = rs.getString("cod_tipodocidentidad_proveedor");
				String num_docidentidad_proveedor = rs.getString("num_docidentidad_proveedor");
				String nom_razonsocial_proveedor = rs.getString("nom_razonsocial_proveedor");
				String cod_moneda = rs.getString("cod_moneda");
				String cod_cuo = rs.getString("cod_cuo");
				String num_asiento = rs.getString("num_asiento");
				// Amounts are read as text and parsed so that a NULL or empty column gives a null
				// BigDecimal instead of zero. Text that is not a valid number makes the BigDecimal
				// constructor throw NumberFormatException, which the catch below turns into a
				// plain Exception.
				BigDecimal mto_bi_gravado_dg = Utilitario.isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dg"));
				BigDecimal mto_igv_ipm_dg = Utilitario.isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dg"));
				BigDecimal mto_icbp = Utilitario.isNullorEmptyString(rs.getString("mto_icbp")) ? null : new BigDecimal(rs.getString("mto_icbp"));
				BigDecimal mto_otros_trib = Utilitario.isNullorEmptyString(rs.getString("mto_otros_trib")) ? null : new BigDecimal(rs.getString("mto_otros_trib"));
				BigDecimal mto_total_cp = Utilitario.isNullorEmptyString(rs.getString("mto_total_cp")) ? null : new BigDecimal(rs.getString("mto_total_cp"));
				BigDecimal mto_tipo_cambio = Utilitario.isNullorEmptyString(rs.getString("mto_tipo_cambio")) ? null : new BigDecimal(rs.getString("mto_tipo_cambio"));
				String fec_dep_detraccion = rs.getString("fec_dep_detraccion");
				String num_dep_detraccion = rs.getString("num_dep_detraccion");
				Integer cod_cp_reten = rs.getInt("cod_cp_reten");
				Integer cod_clas_bienservc = rs.getInt("cod_clas_bienservc");
				Integer cod_error_1tc = rs.getInt("cod_error_1tc");
				Integer cod_error_3renexon = rs.getInt("cod_error_3renexon");
				Integer cod_medio_pago = rs.getInt("cod_medio_pago");
				Integer cod_estado_comp = rs.getInt("cod_estado_comp");
				Integer cod_error_2nohab = rs.getInt("cod_error_2nohab");
				String des_campo_libre_1 = rs.getString("des_campo_libre_1");
				String des_campo_libre_2 = rs.getString("des_campo_libre_2");
				String des_campo_libre_3 = rs.getString("des_campo_libre_3");
				String des_campo_libre_4 = rs.getString("des_campo_libre_4");
				String des_campo_libre_5 = rs.getString("des_campo_libre_5");
				String des_campo_libre_6 = rs.getString("des_campo_libre_6");
				String des_campo_libre_7 = rs.getString("des_campo_libre_7");
				String des_campo_libre_8 = rs.getString("des_campo_libre_8");
				String des_campo_libre_9 = rs.getString("des_campo_libre_9");
				String des_campo_libre_10 = rs.getString("des_campo_libre_10");
				String des_campo_libre_11 = rs.getString("des_campo_libre_11");
				String des_campo_libre_12 = rs.getString("des_campo_libre_12");
				String des_campo_libre_13 = rs.getString("des_campo_libre_13");
				String des_campo_libre_14 = rs.getString("des_campo_libre_14");
				String des_campo_libre_15 = rs.getString("des_campo_libre_15");
				String des_campo_libre_16 = rs.getString("des_campo_libre_16");
				String des_campo_libre_17 = rs.getString("des_campo_libre_17");
				String des_campo_libre_18 = rs.getString("des_campo_libre_18");
				String des_campo_libre_19 = rs.getString("des_campo_libre_19");
				String des_campo_libre_20 = rs.getString("des_campo_libre_20");
				String des_campo_libre_21 = rs.getString("des_campo_libre_21");
				String des_campo_libre_22 = rs.getString("des_campo_libre_22");
				String des_campo_libre_23 = rs.getString("des_campo_libre_23");
				String des_campo_libre_24 = rs.getString("des_campo_libre_24");
				String des_campo_libre_25 = rs.getString("des_campo_libre_25");
				String des_campo_libre_26 = rs.getString("des_campo_libre_26");
				String des_campo_libre_27 = rs.getString("des_campo_libre_27");
				String des_campo_libre_28 = rs.getString("des_campo_libre_28");
				String des_campo_libre_29 = rs.getString("des_campo_libre_29");
				String des_campo_libre_30 = rs.getString("des_campo_libre_30");
				String des_campo_libre_31 = rs.getString("des_campo_libre_31");
				String des_campo_libre_32 = rs.getString("des_campo_libre_32");
				// The usuarioSOL argument is used here as the column label to read, not as a
				// value, so both audit fields come from whichever column that label names in the
				// row.
				String cod_usuregis = rs.getString(usuarioSOL);
				String cod_usumodif = rs.getString(usuarioSOL);
				String fec_regis = rs.getString("fec_regis");
				String fec_modif = rs.getString("fec_modif");

				// The argument order must match the CompAjustPostPasRCE constructor exactly. Many
				// neighbouring parameters share a type, so a swap would still compile and silently
				// put values in the wrong fields.
				obj = new CompAjustPostPasRCE(num_ajuste_posterior,num_ruc,per_peri_tributa,cod_libro,cod_car,ind_propuesta_ajuste,ind_tipo_ajuste_posterior,
						cod_tipo_cdp,num_serie_cdp,num_cdp,num_ticket,num_operacion,num_registro,cod_tipo_carga,cod_estado,fec_emision,fec_venc_pag,num_cdp_rango_final,
						cod_tipodocidentidad_proveedor,num_docidentidad_proveedor,nom_razonsocial_proveedor,cod_moneda,cod_cuo,num_asiento,mto_bi_gravado_dg,mto_igv_ipm_dg,
						mto_icbp,mto_otros_trib,mto_total_cp,mto_tipo_cambio,fec_dep_detraccion,num_dep_detraccion,cod_cp_reten,cod_clas_bienservc,cod_error_1tc,cod_error_3renexon,
						cod_medio_pago,cod_estado_comp,cod_error_2nohab,des_campo_libre_1,des_campo_libre_2,des_campo_libre_3,des_campo_libre_4,des_campo_libre_5,des_campo_libre_6,
						des_campo_libre_7,des_campo_libre_8,des_campo_libre_9,des_campo_libre_10,des_campo_libre_11,des_campo_libre_12,des_campo_libre_13,des_campo_libre_14,
						des_campo_libre_15,des_campo_libre_16,des_campo_libre_17,des_campo_libre_18,des_campo_libre_19,des_campo_libre_20,des_campo_libre_21,des_campo_libre_22,
						des_campo_libre_23,des_campo_libre_24,des_campo_libre_25,des_campo_libre_26,des_campo_libre_27,des_campo_libre_28,des_campo_libre_29,des_campo_libre_30,
						des_campo_libre_31,des_campo_libre_32,cod_usuregis,cod_usumodif,fec_regis,fec_modif);

			}
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}

	}

	@Override
	public CompAjustPostPagRCE obtenerCompAjusPostPAG(String numRuc, String cuo, KeyUsu keyUsu, String usuarioSOL) throws Exception{

		try {

			CompAjustPostPagRCE obj = null;
			
			// Same join as the PAS query. The comp.* columns differ, and the reads below depend on
			// this table's column names.
			String strSentencia = "SELECT comp.*, doc.FEC_EMISION_MOD, doc.COD_TIPO_CDP_MOD, doc.NUM_SERIE_CDP_MOD, doc.NUM_CDP_MOD FROM COMPAJUSTPOSTPAG comp LEFT JOIN DOCUMODCOMPAJUST doc ON doc.NUM_RUC = comp.NUM_RUC AND doc.COD_CAR = comp.COD_CAR AND doc.NUM_DOCU_MOD = 1 WHERE comp.NUM_RUC = ? AND comp.COD_CAR = ? ";

			StringBuilder stb = new StringBuilder();
            stb.append(strSentencia);

            PreparedStatement sentencia = getConnection(keyUsu).prepareStatement(stb.toString());
            sentencia.setString(1, numRuc);
            sentencia.setString(2, cuo);
            ResultSet rs = sentencia.executeQuery();
			while (rs.next()) {
				String num_ajuste_posterior = rs.getString("num_ajuste_posterior");
				String num_ruc = rs.getString("num_ruc");
				String per_peri_tributa = rs.getString("per_peri_tributa");
				String cod_libro = rs.getString("cod_libro");
				String cod_car = rs.getString("cod_car");
				String ind_propuesta_ajuste = rs.getString("ind_propuesta_ajuste");
				String ind_tipo_ajuste_posterior = rs.getString("ind_tipo_ajuste_posterior");
				String cod_tipo_cdp = rs.getString("cod_tipo_cdp");
				String num_serie_cdp = rs.getString("num_serie_cdp");
				String num_cdp = rs.getString("num_cdp");
				String num_ticket = rs.getString("num_ticket");
				Integer num_operacion = rs.getInt("num_operacion");
				Integer num_registro = rs.getInt("num_registro");
				String cod_tipo_carga = rs.getString("cod_tipo_carga");
				String cod_estado = rs.getString("cod_estado");
				String fec_emision = rs.getString("fec_emision");
				String fec_venc_pag = rs.getString("fec_venc_pag");
				String num_cdp_rango_final = rs.getString("num_cdp_rango_final");
				String cod_tipodocidentidad_proveedor = rs.getString("cod_tipodocidentidad_proveedor");
				String num_docidentidad_proveedor = rs.getString("num_docidentidad_proveedor");
				String nom_razonsocial_proveedor = rs.getString("nom_razonsocial_proveedor");
				String cod_moneda = rs.getString("cod_moneda");
				// In this table the voucher key column is des_cuo, whereas the PAS table uses
				// cod_cuo.
				String des_cuo  = rs.getString("des_cuo");
				String num_asiento  = rs.getString("num_asiento");
				// Like the other getInt reads, a NULL year gives 0.
				Integer ann_duadsi = rs.getInt("ann_duadsi");
				// This is the same null-or-empty check as in the PAS method. Here it covers the
				// extra taxed and non-taxed base and tax amounts that only this table carries.
				BigDecimal mto_bi_gravado_dg = Utilitario.isNullorEmptyString(rs.getString("mto_bi_gravado_dg")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dg"));
				BigDecimal mto_igv_ipm_dg = Utilitario.isNullorEmptyString(rs.getString("mto_igv_ipm_dg")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dg"));
				BigDecimal mto_bi_gravado_dgng = Utilitario.isNullorEmptyString(rs.getString("mto_bi_gravado_dgng")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dgng"));
				BigDecimal mto_igv_ipm_dgng = Utilitario.isNullorEmptyString(rs.getString("mto_igv_ipm_dgng")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dgng"));
				BigDecimal mto_bi_gravado_dng = Utilitario.isNullorEmptyString(rs.getString("mto_bi_gravado_dng")) ? null : new BigDecimal(rs.getString("mto_bi_gravado_dng"));
				BigDecimal mto_igv_ipm_dng = Utilitario.isNullorEmptyString(rs.getString("mto_igv_ipm_dng")) ? null : new BigDecimal(rs.getString("mto_igv_ipm_dng"));
				BigDecimal mto_valor_adq_ng = Utilitario.isNullorEmptyString(rs.getString("mto_valor_adq_ng")) ? null : new BigDecimal(rs.getString("mto_valor_adq_ng"));
				String cod_duadsi = rs.getString("cod_duadsi");
				String fec_dep_detraccion = rs.getString("fec_dep_detraccion");
				String num_dep_detraccion = rs.getString("num_dep_detraccion");
				Integer cod_cp_reten = rs.getInt("cod_cp_reten");
				Integer cod_clas_bienservc = rs.getInt("cod_clas_bienservc");
				Integer cod_error_1tc = rs.getInt("cod_error_1tc");
				Integer cod_error_2nohab = rs.getInt("cod_error_2nohab");
				Integer cod_error_3renexon = rs.getInt("cod_error_3renexon");
				// cod_error_4provruc exists only in the PAG table. The error codes are read in a
				// different order from the PAS method, but that order only needs to match this
				// constructor.
				Integer cod_error_4provruc = rs.getInt("cod_error_4provruc");
				Integer cod_medio_pago = rs.getInt("cod_medio_pago");
				Integer cod_estado_comp = rs.getInt("cod_estado_comp");
				String des_campo_libre_1 = rs.getString("des_campo_libre_1");
				String des_campo_libre_2 = rs.getString("des_campo_libre_2");
				String des_campo_libre_3 = rs.getString("des_campo_libre_3");
				String des_campo_libre_4 = rs.getString("des_campo_libre_4");
				String des_campo_libre_5 = rs.getString("des_campo_libre_5");
				String des_campo_libre_6 = rs.getString("des_campo_libre_6");
				String des_campo_libre_7 = rs.getString("des_campo_libre_7");
				String des_campo_libre_8 = rs.getString("des_campo_libre_8");
				String des_campo_libre_9 = rs.getString("des_campo_libre_9");
				String des_campo_libre_10 = rs.getString("des_campo_libre_10");
				String des_campo_libre_11 = rs.getString("des_campo_libre_11");
				String des_campo_libre_12 = rs.getString("des_campo_libre_12");
				String des_campo_libre_13 = rs.getString("des_campo_libre_13");
				String des_campo_libre_14 = rs.getString("des_campo_libre_14");
				String des_campo_libre_15 = rs.getString("des_campo_libre_15");
				String des_campo_libre_16 = rs.getString("des_campo_libre_16");
				String des_campo_libre_17 = rs.getString("des_campo_libre_17");
				String des_campo_libre_18 = rs.getString("des_campo_libre_18");
				String des_campo_libre_19 = rs.getString("des_campo_libre_19");
				String des_campo_libre_20 = rs.getString("des_campo_libre_20");
				String des_campo_libre_21 = rs.getString("des_campo_libre_21");
				String des_campo_libre_22 = rs.getString("des_campo_libre_22");
				String des_campo_libre_23 = rs.getString("des_campo_libre_23");
				String des_campo_libre_24 = rs.getString("des_campo_libre_24");
				String des_campo_libre_25 = rs.getString("des_campo_libre_25");
				String des_campo_libre_26 = rs.getString("des_campo_libre_26");
				String des_campo_libre_27 = rs.getString("des_campo_libre_27");
				String des_campo_libre_28 = rs.getString("des_campo_libre_28");
				String des_campo_libre_29 = rs.getString("des_campo_libre_29");				
				String des_campo_libre_30 = rs.getString("des_campo_libre_30");
				String des_campo_libre_31 = rs.getString("des_campo_libre_31");
				String des_campo_libre_32 = rs.getString("des_campo_libre_32");
				String des_campo_libre_33 = rs.getString("des_campo_libre_33");
				String des_campo_libre_34 = rs.getString("des_campo_libre_34");
				String des_campo_libre_35 = rs.getString("des_campo_libre_35");
				String des_campo_libre_36 = rs.getString("des_campo_libre_36");
				String des_campo_libre_37 = rs.getString("des_campo_libre_37");
				String des_campo_libre_38 = rs.getString("des_campo_libre_38");
				String des_campo_libre_39 = rs.getString("des_campo_libre_39");
				String des_campo_libre_40 = rs.getString("des_campo_libre_40");
				String des_campo_libre_41 = rs.getString("des_campo_libre_41");
				String des_campo_libre_42 = rs.getString("des_campo_libre_42");
				// As in the PAS method, the usuarioSOL argument is the column label read here.
				String cod_usuregis = rs.getString(usuarioSOL);
				String cod_usumodif = rs.getString(usuarioSOL);
				String fec_regis = rs.getString("fec_regis");
				String fec_modif = rs.getString("fec_modif");

				// Argument order must match the CompAjustPostPagRCE constructor. The list includes
				// ann_duadsi, cod_duadsi, the dgng/dng/ng amounts and free fields 33 to 42, which
				// the PAS constructor lacks.
				obj = new CompAjustPostPagRCE(num_ajuste_posterior,num_ruc,per_peri_tributa,cod_libro,cod_car,ind_propuesta_ajuste,ind_tipo_ajuste_posterior,
						cod_tipo_cdp,num_serie_cdp,num_cdp,num_ticket,num_operacion,num_registro,cod_tipo_carga,cod_estado,fec_emision,fec_venc_pag,num_cdp_rango_final,
						cod_tipodocidentidad_proveedor,num_docidentidad_proveedor,nom_razonsocial_proveedor,cod_moneda,des_cuo,num_asiento,ann_duadsi,mto_bi_gravado_dg,mto_igv_ipm_dg,
						mto_bi_gravado_dgng,mto_igv_ipm_dgng,mto_bi_gravado_dng,mto_igv_ipm_dng,mto_valor_adq_ng,cod_duadsi,fec_dep_detraccion,num_dep_detraccion,cod_cp_reten,cod_clas_bienservc,
						cod_error_1tc,cod_error_2nohab,cod_error_3renexon,cod_error_4provruc,cod_medio_pago,cod_estado_comp,des_campo_libre_1,des_campo_libre_2,des_campo_libre_3,des_campo_libre_4,
						des_campo_libre_5,des_campo_libre_6,des_campo_libre_7,des_campo_libre_8,des_campo_libre_9,des_campo_libre_10,des_campo_libre_11,des_campo_libre_12,des_campo_libre_13,des_campo_libre_14,
						des_campo_libre_15,des_campo_libre_16,des_campo_libre_17,des_campo_libre_18,des_campo_libre_19,des_campo_libre_20,des_campo_libre_21,des_campo_libre_22,des_campo_libre_23,des_campo_libre_24,
						des_campo_libre_25,des_campo_libre_26,des_campo_libre_27,des_campo_libre_28,des_campo_libre_29,des_campo_libre_30,des_campo_libre_31,des_campo_libre_32,des_campo_libre_33,des_campo_libre_34,
						des_campo_libre_35,des_campo_libre_36,des_campo_libre_37,des_campo_libre_38,des_campo_libre_39,des_campo_libre_40,des_campo_libre_41,des_campo_libre_42,cod_usuregis,cod_usumodif,fec_regis,fec_modif);
			}
			
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}

}
