package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class PropuestaServiceImpl implements PropuestaService {

	private GeneralService generalService = new GeneralServiceImpl();

	/**
	 * Appends to inconsistRCEList in place. Does nothing when itemsReemplazados is empty.
	 */
	private void addInconsistenciasReemplazar(String[] row, List<InconsistRCE> inconsistRCEList, List<ValidacionErrores.DetalleValidaciones> itemsReemplazados, String ticket, String nomArchivo) {
		try {
			/** Convierte cada error de validación de la fila en una inconsistencia **/
			if (!itemsReemplazados.isEmpty()) {
				InconsistRCE inconsistRCE = null;
				/** Solamente las inconsistencias paramétricas **/
				List<ValidacionErrores.DetalleValidaciones> paramSoloList = itemsReemplazados.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());

				// Each validation error becomes one InconsistRCE. The row's document data is
				// repeated on every entry.
				for (ValidacionErrores.DetalleValidaciones aux : itemsReemplazados) {
					// The timestamp is taken for each error, so entries in one call can differ by
					// a second. fec_envio_ticket and fec_regis share the same value.
					String ahora = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

					String cod_car = "";
					String cod_moneda = null, cod_clase = null, cod_tipo_doc_ident_proveedor = null, num_doc_ident_proveedor = null, nom_razsocial_proveedor = null, cod_tipo_cdp = null, num_serie_cdp = null, num_cdp = null, fec_emision = null, fec_venc_pag = null;
					BigDecimal mto_total_cp = null, mto_bi_gravada_dg = null, mto_igv_dg = null, mto_bi_gravada_dgng = null, mto_igv_dgng = null, mto_bi_gravada_dng = null, mto_igv_dng = null, mto_valor_adq_ng = null, mto_val_inconsis = null;

					/* Atributos de clave naturales*/
					String
					num_ruc = IntegradorDesktopApp.numRuc,
					per_peri_tributa = ConstantesFormulario.PERIODO,
					num_ticket = ticket,
					cod_tipo_registro = String.valueOf(2),
					cod_libro = "080400";

					// Row and column come from the validation detail, not from the row array.
					Integer num_operacion = aux.getFila(),
							num_registro = aux.getColumna();

					String cod_tipo_inconsis = String.valueOf(aux.getTipoInconsistencia()),
							cod_inconsis = aux.getCod_error();

					String cod_estado = String.valueOf(1),
							cod_origen = "3",
							fec_envio_ticket = ahora,
							cod_estado_comprobante = "1",
							nom_archivo = nomArchivo,
							cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL(),
							fec_regis = ahora;


					/** Datos del comprobante, vacíos si la fila tiene menos de 37 columnas **/
					num_doc_ident_proveedor = row.length < 37 ? "" : row[12];
					cod_tipo_cdp = row.length < 37 ? "" : row[6];
					num_serie_cdp = row.length < 37 ? "" : row[7];
					num_cdp = row.length < 37 ? "" : row[9];

					// Parametric errors leave the amounts, currency, class, dates and cod_car at
					// their defaults (null, or "" for cod_car). Only the four key fields above are
					// kept, and only when the row has at least 37 columns.
					if (paramSoloList.isEmpty()) {// sin inconsistencias paramétricas se completan todos los datos del comprobante
						/* Atributos de clave naturales*/
						num_doc_ident_proveedor = row[12];
						cod_tipo_cdp = row[6];
						num_serie_cdp = row[7];
						num_cdp = row[9];

						/* cod car */
						cod_car = generalService.generarCodCar(num_doc_ident_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp);

						/* Otros campos necesarios*/
						cod_moneda = row[25];
						mto_val_inconsis = aux.getValorMontoInc();
						cod_clase = aux.getCodClase();
						cod_tipo_doc_ident_proveedor = row[11];
						nom_razsocial_proveedor = row[13];
						// Dates are read as day/month/year and stored as year-month-day, e.g.
						// 05/03/2024 becomes 2024-03-05.
						fec_emision = Utilitario.convertFechaBD(row[4], "dd/MM/yyyy", "yyyy-MM-dd");
						fec_venc_pag = Utilitario.convertFechaBD(row[5], "dd/MM/yyyy", "yyyy-MM-dd");

						/* Montos igv y bi gravada*/
						mto_total_cp = Util.isNullorEmptyString(row[24]) ? BigDecimal.ZERO : new BigDecimal(row[24]);
						mto_bi_gravada_dg = Util.isNullorEmptyString(row[14]) ? BigDecimal.ZERO : new BigDecimal(row[14]);
						mto_igv_dg = Util.isNullorEmptyString(row[15]) ? BigDecimal.ZERO : new BigDecimal(row[15]);
						mto_bi_gravada_dgng = Util.isNullorEmptyString(row[16]) ? BigDecimal.ZERO : new BigDecimal(row[16]);
						mto_igv_dgng = Util.isNullorEmptyString(row[17]) ? BigDecimal.ZERO : new BigDecimal(row[17]);
						mto_bi_gravada_dng = Util.isNullorEmptyString(row[18]) ? BigDecimal.ZERO : new BigDecimal(row[18]);
						mto_igv_dng = Util.isNullorEmptyString(row[19]) ? BigDecimal.ZERO : new BigDecimal(row[19]);
						mto_valor_adq_ng = Util.isNullorEmptyString(row[20]) ? BigDecimal.ZERO : new BigDecimal(row[20]);
					}

					// A new instance is built each time and appended, so later errors do not
					// overwrite earlier entries.
					inconsistRCE = InconsistRCE.builder()
							.num_ruc(num_ruc)
							.per_peri_tributa(per_peri_tributa)
							.cod_car(cod_car)
							.cod_moneda(cod_moneda)
							.num_ticket(num_ticket)
							.cod_tipo_registro(cod_tipo_registro)
							.cod_libro(cod_libro)
							.num_operacion(num_operacion)
							.num_registro(num_registro)
							.cod_tipo_inconsis(cod_tipo_inconsis)
							.cod_inconsis(cod_inconsis)
							.mto_val_inconsis(mto_val_inconsis)
							.cod_clase(cod_clase)
							.cod_estado(cod_estado)
							.cod_origen(cod_origen)
							.fec_envio_ticket(fec_envio_ticket)
							.nom_archivo(nom_archivo)
							.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
							.num_doc_ident_proveedor(num_doc_ident_proveedor)
							.nom_razsocial_proveedor(nom_razsocial_proveedor)
							.cod_tipo_cdp(cod_tipo_cdp)
							.num_serie_cdp(num_serie_cdp)
							.num_cdp(num_cdp)
							.fec_emision(fec_emision)
							.fec_venc_pag(fec_venc_pag)
							.mto_total_cp(mto_total_cp)
							.mto_bi_gravada_dg(mto_bi_gravada_dg)
							.mto_igv_dg(mto_igv_dg)
							.mto_bi_gravada_dgng(mto_bi_gravada_dgng)
							.mto_igv_dgng(mto_igv_dgng)
							.mto_bi_gravada_dng(mto_bi_gravada_dng)
							.mto_igv_dng(mto_igv_dng)
							.mto_valor_adq_ng(mto_valor_adq_ng)
							.cod_estado_comprobante(cod_estado_comprobante)
							.cod_usuregis(cod_usuregis)
							.fec_regis(fec_regis)
							.build();
					inconsistRCEList.add(inconsistRCE);
				}
			}
		} catch (Exception ex) {
			// Any failure is only printed. Entries already added to inconsistRCEList stay, so the
			// list can hold part of the row's errors.
			ex.printStackTrace();
		}
	}

}
