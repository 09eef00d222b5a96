package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.DocuModCompAjustRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjustPostAntSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraAjusteApsireRCPag;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraAjusteApsireRCPas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Turns the fields of one post-adjustment purchases row into a CompAjustPostPasRCE and validates
 * them, appending inconsistencies to the caller's error list.
 */
public class AjustPostAntSireRCServiceImpl implements AjustPostAntSireRCService {

 	private static final Logger LOGGER = Logger.getLogger(AjustPostAntSireRCServiceImpl.class);

	/**
	 * Método encargado de mapear la tipología de ajustes de Compras
	 * @param fila
	 * @param numFila
	 * @param listaAjuste
	 * @param listErrores
	 * @param numTicket
	 * @param listaDocuModAjuste
	 * @param name
	 */
	private void addAjusteAntSirePas(String[] fila, Integer numFila, List<CompAjustPostPasRCE> listaAjuste,
			List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket,List<DocuModCompAjustRCE> listaDocuModAjuste, String name) 
	{
		try {
			// Only parametric inconsistencies block the mapping. Rows whose only errors are of
			// another type are still mapped and added.
			List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
					.filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
					.collect(Collectors.toList());
			List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream()
					.filter(e -> e.getTipoInconsistencia()
							.compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0)
					.collect(Collectors.toList());

			// Si no hay errores paramétricos, realizar el mapeo de la tipología
			if (listErroresParametricas.isEmpty()) {
				// Verificar si la fila esta incompleta
				int totalDatos = fila.length;
				// Rows with fewer than 32 fields are skipped here without recording an error.
				// validaFilaPas records inconsistency 453 for them instead.
				if (totalDatos >= 32) {
					String per_peri_tributa = fila[0];
					String cod_cuo = fila[1];
					String num_asiento = fila[2];
					// Converts from dd/MM/yyyy to yyyy-MM-dd.
					String fec_emision = Utilitario.convertFechaBD(fila[3], "dd/MM/yyyy", "yyyy-MM-dd");
					String fec_venc_pag = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
					String cod_tipo_cdp = fila[5];
					String num_serie_cdp = fila[6];
					String num_cdp = fila[7];
					String num_cdp_rango_final = fila[8];
					String cod_tipodocidentidad_proveedor = fila[9];
					String num_docidentidad_proveedor = fila[10];
					String nom_razonsocial_proveedor = fila[11];
					// cod_car uses the RUC of the logged-in user bean, while num_ruc below reads
					// IntegradorDesktopApp.numRuc.
					String cod_car = DataEstructuraAjusteApsireRCPas.generarCodCar(
							Utilitario.obtenerUsuarioBean().getNumRUC(),
							cod_tipo_cdp, num_serie_cdp, num_cdp);
					// An empty amount becomes zero. Non-numeric text throws and is caught at the
					// end of the method, so the row is not added.
					BigDecimal mto_bi_gravado_dg = Util.isNullorEmptyString(fila[12]) ? BigDecimal.ZERO
							: new BigDecimal(fila[12]);
					BigDecimal mto_igv_ipm_dg = Util.isNullorEmptyString(fila[13]) ? BigDecimal.ZERO
							: new BigDecimal(fila[13]);
					BigDecimal mto_icbp = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO
							: new BigDecimal(fila[14]);
					BigDecimal mto_otros_trib = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO
							: new BigDecimal(fila[15]);
					BigDecimal mto_total_cp = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO
							: new BigDecimal(fila[16]);
					String cod_moneda = fila[17];
					BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO
							: new BigDecimal(fila[18]);
					// Unlike the other dates, this one keeps its file format and is not converted.
					String fec_emision_mod = fila[19];
					String tipo_cp_mod = fila[20];
					String serie_cp_mod = fila[21];
					String num_cp_mod = fila[22];
					String fec_dep_detraccion = Utilitario.convertFechaBD(fila[23], "dd/MM/yyyy", "yyyy-MM-dd");
					String num_dep_detraccion = fila[24];
					// An empty code stays null rather than 0, so "absent" and "zero" remain
					// distinct.
					Integer cod_cp_reten = Util.isNullorEmptyString(fila[25]) ? null : Integer.parseInt(fila[25]);
					Integer cod_clas_bienservc = Util.isNullorEmptyString(fila[26]) ? null
							: Integer.parseInt(fila[26]);
					Integer cod_error_1tc = Util.isNullorEmptyString(fila[27]) ? null : Integer.parseInt(fila[27]);
					Integer cod_error_2nohab = Util.isNullorEmptyString(fila[28]) ? null : Integer.parseInt(fila[28]);
					Integer cod_error_3renexon = Util.isNullorEmptyString(fila[29]) ? null : Integer.parseInt(fila[29]);
					Integer cod_medio_pago = Util.isNullorEmptyString(fila[30]) ? null : Integer.parseInt(fila[30]);
					Integer cod_estado_comp = Util.isNullorEmptyString(fila[31]) ? null : Integer.parseInt(fila[31]);
					// Free fields are optional. Column 31 + n fills des_campo_libre_n, and any
					// column past 64 is ignored. For example, a 34-field row fills fields 1 and 2
					// and leaves 3 to 32 null.
					String des_campo_libre_1 = totalDatos >= 33 ? fila[32] : null;
					String des_campo_libre_2 = totalDatos >= 34 ? fila[33] : null;
					String des_campo_libre_3 = totalDatos >= 35 ? fila[34] : null;
					String des_campo_libre_4 = totalDatos >= 36 ? fila[35] : null;
					String des_campo_libre_5 = totalDatos >= 37 ? fila[36] : null;
					String des_campo_libre_6 = totalDatos >= 38 ? fila[37] : null;
					String des_campo_libre_7 = totalDatos >= 39 ? fila[38] : null;
					String des_campo_libre_8 = totalDatos >= 40 ? fila[39] : null;
					String des_campo_libre_9 = totalDatos >= 41 ? fila[40] : null;
					String des_campo_libre_10 = totalDatos >= 42 ? fila[41] : null;
					String des_campo_libre_11 = totalDatos >= 43 ? fila[42] : null;
					String des_campo_libre_12 = totalDatos >= 44 ? fila[43] : null;
					String des_campo_libre_13 = totalDatos >= 45 ? fila[44] : null;
					String des_campo_libre_14 = totalDatos >= 46 ? fila[45] : null;
					String des_campo_libre_15 = totalDatos >= 47 ? fila[46] : null;
					String des_campo_libre_16 = totalDatos >= 48 ? fila[47] : null;
					String des_campo_libre_17 = totalDatos >= 49 ? fila[48] : null;
					String des_campo_libre_18 = totalDatos >= 50 ? fila[49] : null;
					String des_campo_libre_19 = totalDatos >= 51 ? fila[50] : null;
					String des_campo_libre_20 = totalDatos >= 52 ? fila[51] : null;
					String des_campo_libre_21 = totalDatos >= 53 ? fila[52] : null;
					String des_campo_libre_22 = totalDatos >= 54 ? fila[53] : null;
					String des_campo_libre_23 = totalDatos >= 55 ? fila[54] : null;
					String des_campo_libre_24 = totalDatos >= 56 ? fila[55] : null;
					String des_campo_libre_25 = totalDatos >= 57 ? fila[56] : null;
					String des_campo_libre_26 = totalDatos >= 58 ? fila[57] : null;
					String des_campo_libre_27 = totalDatos >= 59 ? fila[58] : null;
					String des_campo_libre_28 = totalDatos >= 60 ? fila[59] : null;
					String des_campo_libre_29 = totalDatos >= 61 ? fila[60] : null;
					String des_campo_libre_30 = totalDatos >= 62 ? fila[61] : null;
					String des_campo_libre_31 = totalDatos >= 63 ? fila[62] : null;
					String des_campo_libre_32 = totalDatos >= 64 ? fila[63] : null;
					// The values from here on do not come from the row. They are the same for
					// every row mapped by this method, except the ticket and the registering user.
					String num_ajuste_posterior = "";
					String num_ruc = IntegradorDesktopApp.numRuc;
					String cod_libro = "080400";
					String ind_propuesta_ajuste = "NO";
					String ind_tipo_ajuste_posterior = "4";
					String num_ticket = numTicket;
					Integer num_operacion = 0;
					Integer num_registro = 0;
					String cod_tipo_carga = "2";
					String cod_estado = "1";
					BigDecimal por_tasa_igv = null;
					String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					// Each row is stamped with the time it was mapped, so rows in one load can
					// carry different times.
					String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
							.convertirFechaToString(new Date());
	
					// Mapeo de la fila
					CompAjustPostPasRCE ajustPost = CompAjustPostPasRCE.builder()
							.num_ajuste_posterior(num_ajuste_posterior).num_ruc(num_ruc)
							.per_peri_tributa(per_peri_tributa).cod_libro(cod_libro).cod_car(cod_car)
							.ind_propuesta_ajuste(ind_propuesta_ajuste)
							.ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior).cod_tipo_cdp(cod_tipo_cdp)
							.num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).num_ticket(num_ticket)
							.num_operacion(num_operacion).num_registro(num_registro).cod_tipo_carga(cod_tipo_carga)
							.cod_estado(cod_estado).fec_emision(fec_emision).fec_venc_pag(fec_venc_pag)
							.num_cdp_rango_final(num_cdp_rango_final)
							.cod_tipodocidentidad_proveedor(cod_tipodocidentidad_proveedor)
							.num_docidentidad_proveedor(num_docidentidad_proveedor)
							.nom_razonsocial_proveedor(nom_razonsocial_proveedor).cod_moneda(cod_moneda)
							.por_tasa_igv(por_tasa_igv).cod_cuo(cod_cuo).num_asiento(num_asiento)
							.mto_bi_gravado_dg(mto_bi_gravado_dg).mto_igv_ipm_dg(mto_igv_ipm_dg).mto_icbp(mto_icbp)
							.mto_otros_trib(mto_otros_trib).mto_total_cp(mto_total_cp).mto_tipo_cambio(mto_tipo_cambio)
							.fec_dep_detraccion(fec_dep_detraccion).num_dep_detraccion(num_dep_detraccion)
							.cod_cp_reten(cod_cp_reten).cod_clas_bienservc(cod_clas_bienservc)
							.cod_error_1tc(cod_error_1tc).cod_error_3renexon(cod_error_3renexon)
							.cod_medio_pago(cod_medio_pago).cod_estado_comp(cod_estado_comp)
							.cod_error_2nohab(cod_error_2nohab).des_campo_libre_1(des_campo_libre_1)
							.des_campo_libre_2(des_campo_libre_2).des_campo_libre_3(des_campo_libre_3)
							.des_campo_libre_4(des_campo_libre_4).des_campo_libre_5(des_campo_libre_5)
							.des_campo_libre_6(des_campo_libre_6).des_campo_libre_7(des_campo_libre_7)
							.des_campo_libre_8(des_campo_libre_8).des_campo_libre_9(des_campo_libre_9)
							.des_campo_libre_10(des_campo_libre_10).des_campo_libre_11(des_campo_libre_11)
							.des_campo_libre_12(des_campo_libre_12).des_campo_libre_13(des_campo_libre_13)
							.des_campo_libre_14(des_campo_libre_14).des_campo_libre_15(des_campo_libre_15)
							.des_campo_libre_16(des_campo_libre_16).des_campo_libre_17(des_campo_libre_17)
							.des_campo_libre_18(des_campo_libre_18).des_campo_libre_19(des_campo_libre_19)
							.des_campo_libre_20(des_campo_libre_20).des_campo_libre_21(des_campo_libre_21)
							.des_campo_libre_22(des_campo_libre_22).des_campo_libre_23(des_campo_libre_23)
							.des_campo_libre_24(des_campo_libre_24).des_campo_libre_25(des_campo_libre_25)
							.des_campo_libre_26(des_campo_libre_26).des_campo_libre_27(des_campo_libre_27)
							.des_campo_libre_28(des_campo_libre_28).des_campo_libre_29(des_campo_libre_29)
							.des_campo_libre_30(des_campo_libre_30).des_campo_libre_31(des_campo_libre_31)
							.des_campo_libre_32(des_campo_libre_32)
							.cod_usuregis(cod_usuregis)
							.fec_regis(fec_regis)
							.build();
					
					// This mutates the caller's list. A row is added only when it has no
					// parametric errors and at least 32 fields.
					listaAjuste.add(ajustPost);
				}
			}
		} catch (Exception e) {
			// A bad number or date makes the whole row get dropped. Only the message is logged and
			// nothing is added to listErrores, so the row disappears without an inconsistency.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs the column checks, the free-field checks and the duplicate checks for one row,
	 * appending every finding to listErrores.
	 */
	private void validaFilaPas(List<CompAjustPostPasRCE> listaCompAjustPostPasRCE,List<InconsistRCE> listInconsist, String[] fila,
			Integer numFila, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) {
		try {
			int totalDatos = fila.length;
			if (totalDatos >= 32) {
				// The fixed columns occupy positions 1 to 32, and extra columns are numbered from
				// 33 on.
				int ind = 32;
				// CargarJson de validaciones
				DataEstructuraAjusteApsireRCPas.cargarJsonValidaciones();
				// Obtener datos de la fila
				String perTributario = fila[0];
				String desCUO = fila[1];
				String numAsiento = fila[2];
				// The validators receive dates already converted to yyyy-MM-dd.
				String fecEmision = Utilitario.convertFechaBD(fila[3], "dd/MM/yyyy", "yyyy-MM-dd");
				String fecVencPag = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
				String codTipoCDP = fila[5];
				String numSerieCDP = fila[6];
				String numCDP = fila[7];
				String numCDPRangoFinal = fila[8];
				String codTipoDocIdentidadProveedor = fila[9];
				String numDocIdentidadProveedor = fila[10];
				String nomRazonSocialProveedor = fila[11];
				String mtoBiGravadoDG = fila[12];
				String mtoIgvIpmDG = fila[13];
				String mtoIcbp = fila[14];
				String mtoOtrosTrib = fila[15];
				String mtoTotalCP = fila[16];
				String codMoneda = fila[17];
				String mtoTipoCambio = fila[18];
				String fecEmisionMod = fila[19];
				String codTipoCDPMod = fila[20];
				String numSerieCDPMod = fila[21];
				String numCDPMod = fila[22];
				String fecDepDetraccion = Utilitario.convertFechaBD(fila[23], "dd/MM/yyyy", "yyyy-MM-dd");
				String numDepDetraccion = fila[24];
				String codCpReten = fila[25];
				String codClasBssSss = fila[26];
				String codError1TC = fila[27];
				String codError2NoHab = fila[28];
				String codError3RenExon = fila[29];
				String codMedioPago = fila[30];
				String codEstadoComp = fila[31];

				// Obtener último período generado
				String ultimoPeriodoGenerado = ConstantesFormulario.PERIODO;
				String periodoObligadoRCE = ConstantesFormulario.PERIODO;
				String periodoGenerado = ConstantesFormulario.PERIODO;

				// bloque de validaciones
				DataEstructuraAjusteApsireRCPas.validaPeriodo(numFila, 1, perTributario, ultimoPeriodoGenerado,
						periodoObligadoRCE, listErrores);
				// Several validators also take other columns, such as the state, the document type
				// or the modified document type. Changing a field's meaning therefore affects
				// checks on other columns.
				DataEstructuraAjusteApsireRCPas.validaCuo(numFila, 2, desCUO, codEstadoComp, periodoGenerado,
						listErrores);
				DataEstructuraAjusteApsireRCPas.validaNumAsiento(numFila, 3, numAsiento, listErrores);
				DataEstructuraAjusteApsireRCPas.validaFecEmision(numFila, 4, fecEmision, periodoObligadoRCE,
						listErrores);
				DataEstructuraAjusteApsireRCPas.validaFecVtoPago(numFila, 5, fecVencPag, codTipoCDP, codEstadoComp,
						periodoObligadoRCE, listErrores);
				DataEstructuraAjusteApsireRCPas.validaTipoCP(numFila, 6, codTipoCDP, listErrores);
				DataEstructuraAjusteApsireRCPas.validaNumSerie(numFila, 7, numSerieCDP, codTipoCDP, listErrores);
				DataEstructuraAjusteApsireRCPas.validaNroCP(numFila, 8, numCDP, codTipoCDP, listErrores);
				DataEstructuraAjusteApsireRCPas.validaNroFinal(numFila, 9, numCDPRangoFinal, codTipoCDP, numCDP,
						listErrores);
				DataEstructuraAjusteApsireRCPas.validaTipoDocIdentidad(numFila, 10, codTipoDocIdentidadProveedor,
						codTipoCDP, codTipoCDPMod, listErrores);
				DataEstructuraAjusteApsireRCPas.validaNroDocIdentidad(numFila, 11, numDocIdentidadProveedor,
						codTipoDocIdentidadProveedor, codTipoCDP, codTipoCDPMod, listErrores);
				DataEstructuraAjusteApsireRCPas.validaRazonSocial(numFila, 12, nomRazonSocialProveedor, codTipoCDP,
						codTipoCDPMod, listErrores);
				DataEstructuraAjusteApsireRCPas.validaBIDG(numFila, 13, mtoBiGravadoDG, listErrores);
				DataEstructuraAjusteApsireRCPas.validaIGVDG(numFila, 14, mtoIgvIpmDG, mtoBiGravadoDG, listErrores);
				DataEstructuraAjusteApsireRCPas.validaValorICBPER(numFila, 15, mtoIcbp, codTipoCDP, listErrores);
				DataEstructuraAjusteApsireRCPas.validaOtrosTrib(numFila, 16, mtoOtrosTrib, listErrores);
				DataEstructuraAjusteApsireRCPas.validaTotalCP(numFila, 17, mtoTotalCP, mtoBiGravadoDG, mtoIgvIpmDG,
						mtoIcbp, mtoOtrosTrib, listErrores);
				DataEstructuraAjusteApsireRCPas.validaMoneda(numFila, 18, codMoneda, listErrores);
				DataEstructuraAjusteApsireRCPas.validaTipoCambio(numFila, 19, mtoTipoCambio, listErrores);
				DataEstructuraAjusteApsireRCPas.validaFecEmisionMod(numFila, 20, fecEmisionMod, codTipoCDP,
						perTributario, listErrores);
				DataEstructuraAjusteApsireRCPas.validaTipoCPMod(numFila, 21, codTipoCDPMod, codTipoCDP, listErrores);
				DataEstructuraAjusteApsireRCPas.validaSerieCPMod(numFila, 22, numSerieCDPMod, codTipoCDP, listErrores);
				DataEstructuraAjusteApsireRCPas.validaNumCPMOD(numFila, 23, numCDPMod, codTipoCDP, listErrores);
				DataEstructuraAjusteApsireRCPas.validaFechaDetraccion(numFila, 24, fecDepDetraccion, perTributario,
						listErrores);
				DataEstructuraAjusteApsireRCPas.validaNumDetraccion(numFila, 25, numDepDetraccion, listErrores);
				DataEstructuraAjusteApsireRCPas.validaCPRetencion(numFila, 26, codCpReten, listErrores);
				DataEstructuraAjusteApsireRCPas.validaClasifBssSss(numFila, 27, codClasBssSss, listErrores);
				DataEstructuraAjusteApsireRCPas.validaError1(numFila, 28, codError1TC, listErrores);
				DataEstructuraAjusteApsireRCPas.validaError2(numFila, 29, codError2NoHab, listErrores);
				DataEstructuraAjusteApsireRCPas.validaError3(numFila, 30, codError3RenExon, listErrores);
				DataEstructuraAjusteApsireRCPas.validaMedioPago(numFila, 31, codMedioPago, listErrores);
				DataEstructuraAjusteApsireRCPas.validaEstadoCompras(numFila, 32, codEstadoComp, listErrores);

				// Validación de los campos adicionales de la fila
				while (ind + 1 <= totalDatos) {
					DataEstructuraAjusteApsireRCPag.validaCLU(numFila, ++ind, fila[ind - 1], listErrores);
				}
				// The duplicate checks run only while listErrores is empty, so any entry already
				// in the list skips them, whether it came from this row or was passed in by the
				// caller.
				if (listErrores.isEmpty()) {
					// Duplicados en el TXT
					DataEstructuraAjusteApsireRCPag.validaDuplicidadTXTPAS(listaCompAjustPostPasRCE, desCUO, numFila, 0,
							listErrores);
				}
				// Checked again so that the database lookup is not made once a duplicate inside
				// the file has been recorded.
				if (listErrores.isEmpty()) {
					// Duplicados en la BD
					DataEstructuraAjusteApsireRCPag.validaDuplicidadPASBD(numFila, 1, desCUO, listErrores);
				}
			} else {
				// Agregar inconsistencia 453
				DataEstructuraAjusteApsireRCPag.validaError453(numFila, 0, listErrores);
			}
		} catch (Exception e) {
			// An exception stops the remaining checks. Errors added before it stay in listErrores,
			// and nothing is logged through LOGGER.
			e.printStackTrace();
		}
	}
	

}
