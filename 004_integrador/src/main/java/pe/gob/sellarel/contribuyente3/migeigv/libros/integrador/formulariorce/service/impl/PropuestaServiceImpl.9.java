package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocModPropAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionesFuncionales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Turns validated rows of a purchase-register file into proposal records and their linked
 * modified-document records.
 */
public class PropuestaServiceImpl implements PropuestaService {

	private static final Logger LOGGER = Logger.getLogger(PropuestaServiceImpl.class);
	private GeneralService generalService = new GeneralServiceImpl() ;

	/**
	 * Maps one text row into a proposal record and adds it to listaPropuesta. It also adds a
	 * modified-document record when the type needs one. Nothing is added when parametric errors
	 * exist or the row is too short.
	 */
	private void addPropuesta(String[] fila, Integer numFila, List<PropCompAct> listaPropuesta, List<ValidacionErrores.DetalleValidaciones> listErrores
			, String numTicket, List<DocModPropAct> listaDocuMod, String nomArchivo) {
		try {
			// Parametric errors block the import of this row, while the other errors are only
			// counted in the record.
			List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());
			List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream().filter(e -> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0 ).collect(Collectors.toList());

			//si hay inconsistencias paramétricas no importa al CP
			if (listErroresParametricas.isEmpty()) {
				int totalDatos = fila.length;
				
				
				// Rows with fewer than 37 fields are skipped without any error, because the
				// mapping below reads fixed positions up to fila[36].
				if (totalDatos >= 37) {
				//Fila desde archivaTxt + campos adicionales
				String num_ruc = IntegradorDesktopApp.numRuc;
				String per_peri_tributa = fila[2];
		
				String num_doc_identidad = fila[12];
				
				String cod_libro = "080400";
				String cod_tipo_cdp = fila[6];
				String num_serie_cdp = fila[7];
				String num_cdp = fila[9];
		
				// The key is built from the provider identity, document type, series and number.
				// It is also copied to the modified document, which links the two records.
				String cod_car = generalService.generarCodCar(num_doc_identidad, cod_tipo_cdp, num_serie_cdp, num_cdp);
				String num_ticket = numTicket;
				Integer num_operacion = 0;
				Integer num_registro = 0;
				String cod_tipo_carga = String.valueOf(2);
				Integer cod_tipo_carga2 = Integer.valueOf(Integer.parseInt("2")); 
				String cod_situacion = "1";
				// Dates arrive as dd/MM/yyyy and are stored as yyyy-MM-dd.
				String fec_emision = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
				String fec_venc_pag = Utilitario.convertFechaBD(fila[5], "dd/MM/yyyy", "yyyy-MM-dd");
				// An empty final range number is stored as null rather than as an empty string.
				String num_cpd_rang_final =  Util.isNullorEmptyString(fila[10]) ? null :  fila[10];
				String cod_tipo_doc_ident = fila[11];
				String nom_razsocial_clien = fila[13];
				BigDecimal mto_bi_gravado_dg;
				BigDecimal mto_igv_ipm_dg;
				BigDecimal mto_bi_gravado_dgng;
				BigDecimal mto_igv_ipm_dgng;
				BigDecimal mto_bi_gravado_dng;
				BigDecimal mto_igv_ipm_dng;
				BigDecimal mto_valor_adq_ng; 
				BigDecimal mto_isc;
				BigDecimal mto_icbp;
				BigDecimal mto_otros_trib;
				BigDecimal mto_total_cp;
		
				// An empty amount counts as zero, while text that is not a number throws and drops
				// the whole row through the catch below.
				mto_bi_gravado_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);
				mto_igv_ipm_dg = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);
				mto_bi_gravado_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);
				mto_igv_ipm_dgng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);
				mto_bi_gravado_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);
				
				mto_igv_ipm_dng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
				mto_valor_adq_ng = Util.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO :  new BigDecimal(fila[20]);
		
				mto_isc =  Util.isNullorEmptyString(fila[21]) ? BigDecimal.ZERO : new BigDecimal(fila[21]);
				mto_icbp =  Util.isNullorEmptyString(fila[22]) ? BigDecimal.ZERO : new BigDecimal(fila[22]);
				mto_otros_trib = Util.isNullorEmptyString(fila[23]) ? BigDecimal.ZERO : new BigDecimal(fila[23]) ;
				mto_total_cp = Util.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);
				String cod_moneda = fila[25];
				String tipo_cambio =  fila[26];
				BigDecimal mto_tipo_cambio =  null;
				String ind_carga_tipo_cambio =  null;
				// A null and an empty exchange rate both leave the rate and its indicator null.
				// Only a non-empty value sets the indicator to "3" and parses the rate.
				if(tipo_cambio != null) {
					mto_tipo_cambio =  Util.isNullorEmptyString(tipo_cambio)  ? null :  new BigDecimal(tipo_cambio);
					ind_carga_tipo_cambio = Util.isNullorEmptyString(tipo_cambio) ? null : "3";
				}
				String cod_estado_comprobante = "1";
				String ind_editable = "1";
				String des_mensaje = "";
				String codTipoDocIdentidadEmisor = "";
		
				String ann_cdp =  fila[8];
				String cod_dep_aduanera = fila[30];
				String cod_bbss = fila[32];
				String cod_id_proyecto =  fila[33];
				String porc_participacion = fila[34];
		
				String num_car_indie =  fila[36];
				
				String ind_detraccion = null;
				
				
				
				String cod_tipo_nota = null;
		
				String cod_estado_cdp = "1";
		
				
				
				// Only non-parametric errors reach this point, because any parametric error skips
				// the row above.
				Integer num_inc_cal = listErroresFuncionesCalculadas.size();
				Integer ind_inclu_exclu_car = Integer.parseInt("2");
				String ind_propuesta =  "2";
				String ind_fuente_cp = "2";
				String ind_inf_incompleta = null;
				String ind_oper_gratuita =  "";
				
				
				String ind_modificado_contribuyente = "2";
				String plazo_visualizacion = null; 
				
				
				String cod_ciiu = null;
				String des_ciiu = "";
				
				BigDecimal mto_imb = Util.isNullorEmptyString(fila[35]) ? BigDecimal.ZERO : new BigDecimal(fila[35]);
				String archivos =  nomArchivo;
				BigDecimal por_tasa_igv = BigDecimal.ZERO;
		
				// The rate is derived from the three base and IGV pairs parsed above, so those
				// amounts must be set before this call.
				por_tasa_igv = ValidacionesFuncionales.validacionFuncional_346(0, 0, mto_bi_gravado_dg.toString(),
						mto_bi_gravado_dgng.toString(), mto_bi_gravado_dng.toString(), mto_igv_ipm_dg.toString(),
						mto_igv_ipm_dgng.toString(), mto_igv_ipm_dng.toString(), null, true);		
	
				// The rate from the functional validation is turned into a percentage with two
				// decimals, so 0.18 becomes 18.00.
				por_tasa_igv = por_tasa_igv.multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);
				
		
				
				// Free fields are optional trailing columns 37 to 75. Each one is read only if the
				// row is long enough; for example, a row of 40 fields fills free fields 1 to 3 and
				// leaves the rest null.
				String des_campo_libre_1 = (totalDatos >= 38) ? fila[37] : null;
				String des_campo_libre_2 = (totalDatos >= 39) ? fila[38] : null;
				String des_campo_libre_3 = (totalDatos >= 40) ? fila[39] : null;
				
				String des_campo_libre_4 = (totalDatos >= 41) ? fila[40] : null;
				String des_campo_libre_5 = (totalDatos >= 42) ? fila[41] : null;
				String des_campo_libre_6 = (totalDatos >= 43) ? fila[42] : null;
				String des_campo_libre_7 = (totalDatos >= 44) ? fila[43] : null;
				String des_campo_libre_8 = (totalDatos >= 45) ? fila[44] : null;
				String des_campo_libre_9 = (totalDatos >= 46) ? fila[45] : null;
				String des_campo_libre_10 = (totalDatos >= 47) ? fila[46] : null;
				String des_campo_libre_11 = (totalDatos >= 48) ? fila[47] : null;
				String des_campo_libre_12 = (totalDatos >= 49) ? fila[48] : null;
				String des_campo_libre_13 = (totalDatos >= 50) ? fila[49] : null;
				String des_campo_libre_14 = (totalDatos >= 51) ? fila[50] : null;
				String des_campo_libre_15 = (totalDatos >= 52) ? fila[51] : null;
				String des_campo_libre_16 = (totalDatos >= 53) ? fila[52] : null;
				String des_campo_libre_17 = (totalDatos >= 54) ? fila[53] : null;
				String des_campo_libre_18 = (totalDatos >= 55) ? fila[54] : null;
				String des_campo_libre_19 = (totalDatos >= 56) ? fila[55] : null;
				String des_campo_libre_20 = (totalDatos >= 57) ? fila[56] : null;
				
				String des_campo_libre_21 = (totalDatos >= 58) ? fila[57] : null;
				String des_campo_libre_22 = (totalDatos >= 59) ? fila[58] : null;
				String des_campo_libre_23 = (totalDatos >= 60) ? fila[59] : null;
				String des_campo_libre_24 = (totalDatos >= 61) ? fila[60] : null;
				String des_campo_libre_25 = (totalDatos >= 62) ? fila[61] : null;
				String des_campo_libre_26 = (totalDatos >= 63) ? fila[62] : null;
				String des_campo_libre_27 = (totalDatos >= 64) ? fila[63] : null;
				String des_campo_libre_28 = (totalDatos >= 65) ? fila[64] : null;
				String des_campo_libre_29 = (totalDatos >= 66) ? fila[65] : null;
				String des_campo_libre_30 = (totalDatos >= 67) ? fila[66] : null;
				String des_campo_libre_31 = (totalDatos >= 68) ? fila[67] : null;
				String des_campo_libre_32 = (totalDatos >= 69) ? fila[68] : null;
				String des_campo_libre_33 = (totalDatos >= 70) ? fila[69] : null;
				String des_campo_libre_34 = (totalDatos >= 71) ? fila[70] : null;
				String des_campo_libre_35 = (totalDatos >= 72) ? fila[71] : null;
				String des_campo_libre_36 = (totalDatos >= 73) ? fila[72] : null;
				String des_campo_libre_37 = (totalDatos >= 74) ? fila[73] : null;
				String des_campo_libre_38 = (totalDatos >= 75) ? fila[74] : null;
				String des_campo_libre_39 = (totalDatos >= 76) ? fila[75] : null;
										
				String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();

				// The register and modify timestamps come from two separate calls, so they can
				// differ slightly.
				String fec_regis =  FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());				
				String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
				
				String fec_modif =  FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
				
				PropCompAct cp = PropCompAct.builder().num_ruc(num_ruc).cod_libro(cod_libro).per_peri_tributa(per_peri_tributa)
						.cod_car(cod_car).cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp)
						.num_ticket(num_ticket).num_operacion(num_operacion).num_registro(num_registro).cod_tipo_carga(cod_tipo_carga)
						.cod_situacion(cod_situacion).fec_emision(fec_emision).fec_venc_pag(fec_venc_pag).num_cpd_rang_final(num_cpd_rang_final)
						.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident).num_doc_identidad_proveedor(num_doc_identidad).nom_razsocial_proveedor(nom_razsocial_clien)
						.mto_bi_gravada_dg(mto_bi_gravado_dg).mto_igv_dg(mto_igv_ipm_dg).ind_oper_gratuita(ind_oper_gratuita)
						.mto_bi_gravada_dgng(mto_bi_gravado_dgng).mto_igv_dgng(mto_igv_ipm_dgng).mto_bi_gravada_dng(mto_bi_gravado_dng)
						.mto_igv_dng(mto_igv_ipm_dng).mto_valor_adq_ng(mto_valor_adq_ng).mto_isc(mto_isc).mto_icbp(mto_icbp)
						.mto_otros_trib(mto_otros_trib).mto_total_cp(mto_total_cp).cod_moneda(cod_moneda)
						.mto_tipo_cambio(mto_tipo_cambio).cod_estado_comprobante(cod_estado_comprobante).ind_editable(ind_editable).des_mensaje(des_mensaje)
						.ann_cdp(ann_cdp).cod_dep_aduanera(cod_dep_aduanera).cod_bbss(cod_bbss).cod_id_proyecto(cod_id_proyecto)
						.porc_participacion(porc_participacion).ind_detraccion(ind_detraccion).cod_tipo_nota(cod_tipo_nota)
						.num_inconsistencias(num_inc_cal).ind_inclu_exclu_car(ind_inclu_exclu_car).ind_fuente_cp(ind_fuente_cp).ind_inf_incompleta(ind_inf_incompleta)
						.ind_carga_tipo_cambio(ind_carga_tipo_cambio).ind_modificado_contribuyente(ind_modificado_contribuyente)
						.plazo_visualizacion(plazo_visualizacion).cod_ciiu(cod_ciiu).des_ciiu(des_ciiu).mto_imb(mto_imb)
						.nom_archivo(archivos).por_tasa_igv(por_tasa_igv)
						.des_campo_libre_1(des_campo_libre_1).des_campo_libre_2(des_campo_libre_2).des_campo_libre_3(des_campo_libre_3)
						.des_campo_libre_4(des_campo_libre_4).des_campo_libre_5(des_campo_libre_5).des_campo_libre_6(des_campo_libre_6).des_campo_libre_7(des_campo_libre_7)
						.des_campo_libre_8(des_campo_libre_8).des_campo_libre_9(des_campo_libre_9).des_campo_libre_10(des_campo_libre_10)
						.des_campo_libre_11(des_campo_libre_11).des_campo_libre_12(des_campo_libre_12).des_campo_libre_13(des_campo_libre_13).des_campo_libre_14(des_campo_libre_14)
						.des_campo_libre_15(des_campo_libre_15).des_campo_libre_16(des_campo_libre_16).des_campo_libre_17(des_campo_libre_17).des_campo_libre_18(des_campo_libre_18).des_campo_libre_19(des_campo_libre_19)
						.des_campo_libre_20(des_campo_libre_20).des_campo_libre_21(des_campo_libre_21).des_campo_libre_22(des_campo_libre_22).des_campo_libre_23(des_campo_libre_23).des_campo_libre_24(des_campo_libre_24)
						.des_campo_libre_25(des_campo_libre_25).des_campo_libre_26(des_campo_libre_26).des_campo_libre_27(des_campo_libre_27).des_campo_libre_28(des_campo_libre_28).des_campo_libre_29(des_campo_libre_29)
						.des_campo_libre_30(des_campo_libre_30).des_campo_libre_31(des_campo_libre_31)
						.des_campo_libre_32(des_campo_libre_32).des_campo_libre_33(des_campo_libre_33).des_campo_libre_34(des_campo_libre_34).des_campo_libre_35(des_campo_libre_35).des_campo_libre_36(des_campo_libre_36)
						.des_campo_libre_37(des_campo_libre_37).des_campo_libre_38(des_campo_libre_38).des_campo_libre_39(des_campo_libre_39) 
						.cod_usuregis(cod_usuregis).fec_regis(fec_regis).cod_usumodif(cod_usumodif).fec_modif(fec_modif)
						.build();
				
					// The proposal is added before its modified document is built. Since that step
					// catches its own errors, a failure there still leaves the proposal in the
					// list.
					listaPropuesta.add(cp);
					
					//agregar documento modificado 
					addDocuModPropRvi(fila, listaDocuMod, cp);
				}
				
			}
		} catch (Exception e) {
			// Any failure while mapping the row, such as a non-numeric amount or a bad date, lands
			// here. The row is then logged and left out of the proposal, and no exception reaches
			// the caller.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	
	// agregado para agregar el documento modificado de los CP de la propuesta
		private void addDocuModPropRvi(String[] fila, List<DocModPropAct> listaDocuMod, PropCompAct propComp) {
			try {
				
				//solo para los cp 07, 08, 87 y 88 debe generarse su documento a modificar
				List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
				
				String cod_tipo_cdp = propComp.getCod_tipo_cdp();
				boolean condicion = listCP_1.contains(cod_tipo_cdp);
				
				if (condicion) {
					
					DocModPropAct docuModi = DocModPropAct.builder().build();
				
					// These columns are read only for the listed types, so other types may leave
					// them empty.
					String fechaEmision = Utilitario.convertFechaBD(fila[27], "dd/MM/yyyy", "yyyy-MM-dd");
					String tipocpModi = fila[28];
					String serieModifi = fila[29];
					String nroCpModifi = fila[31];	
					
					// Each row yields at most one modified document, so its sequence number is
					// always 1.
					int numDocMod = 1;
					
					docuModi.setNum_ruc(propComp.getNum_ruc());
					// The period comes from the form constant, not from column 2 of the row.
					docuModi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					docuModi.setCod_car(propComp.getCod_car());
					docuModi.setCod_libro("080400");
					docuModi.setFec_emision_mod(fechaEmision);
					docuModi.setCod_tipo_cdp_mod(tipocpModi);
					docuModi.setNum_docu_mod(numDocMod);
					docuModi.setNum_serie_cdp_mod(serieModifi);
					docuModi.setNum_cdp_mod(nroCpModifi);
					docuModi.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					docuModi.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
					
					listaDocuMod.add(docuModi);
				}
			} catch (Exception e) {
				// Errors here are only printed and are not logged.
				e.printStackTrace();
			}
		}
}
