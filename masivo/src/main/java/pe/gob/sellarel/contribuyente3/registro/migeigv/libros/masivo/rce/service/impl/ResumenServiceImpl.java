/*
 * Builds the RCE summary rows for one taxpayer and tax period: a header row, detail rows grouped
 * by document type, a consolidated total row and an inconsistency summary row.
 * generarAgregarResumenComprobante inserts the header once. For the given summary code it deletes
 * the old detail rows, reads grouped totals from the proposal or preliminary DAO, maps them into
 * detail beans, sums those into one consolidated bean, and writes both. Inconsistency summaries
 * are built in one of two ways. Either they are assembled here from counts read through the three
 * DAOs, or the DAO calculates them and this code adds the key and audit fields. The three DAO
 * fields are fetched from FabricaServicio when the instance is created, and every method here uses
 * them.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl;

import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums.TipoResumenInconsistenciasEnum;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistResumenRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompConNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompTipCPRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PreliminarRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ResumenComprobanteRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

public class ResumenServiceImpl implements ResumenService {

	private static final Logger LOGGER = LoggerFactory.getLogger(ResumenServiceImpl.class);

	/**
	 * Used for every read, delete and insert on the summary tables, including the header count,
	 * detail and consolidated rows, and inconsistency rows.
	 */
	private IResumenComprobanteRCEDAO resumenDao = FabricaServicio.instance
			.getBean(ResumenComprobanteRCEDAOImpl.class);

	/**
	 * Supplies grouped totals and inconsistency counts from preliminary data, for summary codes 2,
	 * 4, 5 and 6.
	 */
	private IPreliminarRCEDAO preliminarDao = FabricaServicio.instance
			.getBean(PreliminarRCEDAOImpl.class);

	/**
	 * Supplies grouped totals and inconsistency counts from proposal data, for summary codes 1 and
	 * 3.
	 */
	private IPropuestaRCEDAO propuestaDao = FabricaServicio.instance
			.getBean(PropuestaRCEDAOImpl.class);

	/**
	 * The header row is inserted only when the count for this key and code is zero, so calling
	 * this again for the same period does not duplicate it. The detail and consolidated rows are
	 * rebuilt on every call.
	 */
	@Override
	public void generarAgregarResumenComprobante(KeyUsu keyUsu, String codTipoResumen, String usuarioSOL)
			throws Exception {
		// Every failure in this method, including a failed delete or insert, is logged and
		// rethrown to the caller.
		try {
			@SuppressWarnings("unused")
			String numRuc = keyUsu.getNumRuc();
			@SuppressWarnings("unused")
			String perTribu = keyUsu.getPerTribu();

			// A count above zero means a header already exists, so the insert below is skipped;
			// its description and date are left as they were.
			int countResumenComprobante = resumenDao.getCountResComp(keyUsu, codTipoResumen);
			//Inserta el resumen de comprobantes
			if (countResumenComprobante == 0) {
				ResCompRCE resComp = new ResCompRCE();
				resComp.setCod_tipo_resumen(codTipoResumen);
				// Only the exact string "7" selects book "080500"; every other code, including
				// "6", is stored under "080400".
				resComp.setCod_libro(codTipoResumen.equals("7") ? "080500" : "080400");
				resComp.setNum_ruc(keyUsu.getNumRuc());
				resComp.setPer_periodo_trib(keyUsu.getPerTribu());
				// An unrecognised numeric code gives an empty description. A non-numeric code
				// makes parseInt throw here, and the outer catch logs and rethrows that.
				resComp.setDes_tipo_resumen(obtenerDescripcionResumen(codTipoResumen));
				resComp.setCod_usuregis(usuarioSOL);
				resComp.setFec_regis(YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
						.convertirFechaToString(new Date()));
				resumenDao.insertarResComp(resComp, keyUsu);
			}
			// Codes other than 1 to 5 and 7 (such as "6") get only the header row and no detail
			// rebuild.
			List<ResCompTipCPRCE> listaRes = new ArrayList<>();

			// realiza la logica del resumen por propuesta incluido [1]
			if ("1".equals(codTipoResumen)) {
				// Deleting first makes a rerun replace the detail rows instead of appending to
				// them. If the delete fails it throws a RuntimeException, so no new rows are
				// written.
				eliminarResumenPorComprobante(codTipoResumen, keyUsu);
				// "2" is passed as the include/exclude flag; code "3" passes "1". This matches
				// getInclExclFromTipoResumenInconsistencias, where PROPUESTA maps to 2 and
				// EXCLUIDOS maps to 1.
				String numAjusteFavorable = "2";
				List<PropCompAct> listaIncluido = propuestaDao.consolidadoResumenPorTipoCDP(keyUsu,
						numAjusteFavorable);
				listaRes = convertirTipoComprobantePropuesta(keyUsu, listaIncluido, codTipoResumen);
				guardarResumenConsolidado(keyUsu, listaRes, codTipoResumen,usuarioSOL);
			}
			else if ("7".equals(codTipoResumen)) {
				// Code 7 builds no list and no consolidated bean here. After deleting, the DAO
				// inserts the rows in one call.
				eliminarResumenPorComprobanteND(keyUsu, codTipoResumen);
				String codLibro = "080500";
				// The registering user stored for code 7 is the taxpayer RUC, not usuarioSOL.
				String usuRegis = keyUsu.getNumRuc();
				String fecRegis = YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
				resumenDao.insertResCompConND(keyUsu, codTipoResumen, usuRegis, fecRegis);
			}
			// realiza la logica del resumen por preliminar [2]
			else if ("2".equals(codTipoResumen)) {
				eliminarResumenPorComprobante(codTipoResumen, keyUsu);
				String codLibro = "080400";
				// An empty string is passed as the adjustment argument to the preliminary query.
				String numAjustePosterior = "";
				List<CompLibroRCE> listaPreliminar = preliminarDao.consolidadoResumenPorTipoCDP(keyUsu,
						numAjustePosterior);
				listaRes = convertirTipoComprobantePreliminar(keyUsu, listaPreliminar, codTipoResumen);
				guardarResumenConsolidado(keyUsu, listaRes, codTipoResumen,usuarioSOL);
			}
			// realiza la logica del resumen por propuesta no incluido [3]
			else if ("3".equals(codTipoResumen)) {
				eliminarResumenPorComprobante(codTipoResumen, keyUsu);
				String numAjusteFavorable = "1";
				List<PropCompAct> listaNoIncluidoCompro = propuestaDao.consolidadoResumenPorTipoCDP(keyUsu,
						numAjusteFavorable);
				listaRes = convertirTipoComprobantePropuesta(keyUsu, listaNoIncluidoCompro, codTipoResumen);
				guardarResumenConsolidado(keyUsu, listaRes, codTipoResumen,usuarioSOL);
			}
			// realiza la logica del resumen por preliminar registrado [5] y por registro [4], del
			// mismo origen (como en el RVIE)
			else if ("5".equals(codTipoResumen) || "4".equals(codTipoResumen)) {
				// Codes 4 and 5 run the same query and mapping as code 2. The only difference is
				// the summary code written onto each row.
				eliminarResumenPorComprobante(codTipoResumen, keyUsu);
				String codLibro = "080400";
				String numAjustePosterior = "";
				List<CompLibroRCE> listaPreliminar = preliminarDao.consolidadoResumenPorTipoCDP(keyUsu,
						numAjustePosterior);
				listaRes = convertirTipoComprobantePreliminar(keyUsu, listaPreliminar, codTipoResumen);
				guardarResumenConsolidado(keyUsu, listaRes, codTipoResumen,usuarioSOL);
			}

		} catch (Exception e) {
			LOGGER.error("error no controlado",e);
			throw e;
		}

	}
	
	
	/**
	 * Builds one inconsistency summary row from three things: a total count and amount, a count
	 * and amount for documents without validations, and per-class counts for classes "1" and "2".
	 * It returns true only after the insert; failures are logged and rethrown. A code with no case
	 * here, such as "4" or "7", leaves every counter at zero, and that all-zero row is still
	 * inserted.
	 */
	@Override
	public boolean registrarInconsistenciaResumen(KeyUsu keyUsu, String codTipoResumen, String usuarioSOL)
			throws Exception {
	
		try {

			String cod_libro = "080400";
			Integer num_rcf = 0;
			Integer num_nrcf = 0;
			Integer num_sin_validaciones = 0;
			Integer num_total = 0;
			BigDecimal mto_rcf = BigDecimal.ZERO;
			BigDecimal mto_nrcf = BigDecimal.ZERO;
			BigDecimal mto_sin_validaciones = BigDecimal.ZERO;
			BigDecimal mto_total = BigDecimal.ZERO;
			PropCompAct total = null;
			PropCompAct sinValidaciones = null;
			List<InconsistRCE> lista = null;

			// A null codTipoResumen makes the switch throw NullPointerException, which the catch
			// below logs and rethrows.
			switch (codTipoResumen) {
				
				case "1": 		// RESUMEN PROPUESTA
	
					//total
					total = propuestaDao.resumenInconsistenciasComprobantes(keyUsu, null, Integer.parseInt("2"));
					num_total = total.getCnt_documentos();
					mto_total = total.getMto_total_cp();
	
					//sin validaciones
					sinValidaciones = propuestaDao.resumenInconsistenciasComprobantes(keyUsu, 0, Integer.parseInt("2"));
					num_sin_validaciones = sinValidaciones.getCnt_documentos();
					mto_sin_validaciones = sinValidaciones.getMto_total_cp();
	
					//por detalle de comprobantes
					lista = resumenDao.resumenInconsistencias(keyUsu, "1");
					// Class "1" fills the rcf pair and class "2" fills the nrcf pair; other
					// classes are ignored. If a class appears twice, the later row wins. If a
					// class is missing, its pair stays at zero. A null class code throws
					// NullPointerException.
					for (InconsistRCE item : lista) {
						if (item.getCod_clase().equals("1")) {
							num_rcf = item.getCantidad();
							mto_rcf = item.getMto_total_cp();
						} else if (item.getCod_clase().equals("2")) {
							num_nrcf = item.getCantidad();
							mto_nrcf = item.getMto_total_cp();
						}
					}
					break;
	
				case "3":   // RESUMEN EXCLUIDOS
	
					//total
					total = propuestaDao.resumenInconsistenciasComprobantes(keyUsu, null, Integer.parseInt("1"));
					num_total = total.getCnt_documentos();
					mto_total = total.getMto_total_cp();
	
					//sin validaciones
					sinValidaciones = propuestaDao.resumenInconsistenciasComprobantes(keyUsu, 0, Integer.parseInt("1"));
					num_sin_validaciones = sinValidaciones.getCnt_documentos();
					mto_sin_validaciones = sinValidaciones.getMto_total_cp();
	
					//por detalle de comprobantes
					lista = resumenDao.resumenInconsistencias(keyUsu, "6");
					for (InconsistRCE item : lista) {
						if (item.getCod_clase().equals("1")) {
							num_rcf = item.getCantidad();
							mto_rcf = item.getMto_total_cp();
						} else if (item.getCod_clase().equals("2")) {
							num_nrcf = item.getCantidad();
							mto_nrcf = item.getMto_total_cp();
						}
					}
					break;
	
				case "2":  // RESUMEN PRELIMINAR
	
					//total
					CompLibroRCE totalPreliminar = preliminarDao.resumenInconsistenciasComprobantes(keyUsu, "", null);
					num_total = totalPreliminar.getCnt_documentos();
					mto_total = totalPreliminar.getMto_total_cp();
	
					//sin validaciones
					CompLibroRCE sinValidacionesPreliminar = preliminarDao.resumenInconsistenciasComprobantes(keyUsu, "", 0);
					num_sin_validaciones = sinValidacionesPreliminar.getCnt_documentos();
					mto_sin_validaciones = sinValidacionesPreliminar.getMto_total_cp();
	
					//por detalle de comprobantes
					lista = resumenDao.resumenInconsistencias(keyUsu, "3");
					for (InconsistRCE item : lista) {
						if (item.getCod_clase().equals("1")) {
							num_rcf = item.getCantidad();
							mto_rcf = item.getMto_total_cp();
						} else if (item.getCod_clase().equals("2")) {
							num_nrcf = item.getCantidad();
							mto_nrcf = item.getMto_total_cp();
						}
					}
					break;
	
				case "6":   // RESUMEN AJUSTE POSTERIORES
	
					//total
					CompLibroRCE totalPreliminarRegistrado = preliminarDao.resumenInconsistenciasComprobantes(keyUsu, "", null);
					num_total = totalPreliminarRegistrado.getCnt_documentos();
					mto_total = totalPreliminarRegistrado.getMto_total_cp();
	
					//sin validaciones
					CompLibroRCE sinValidacionesPreliminarRegistrado = preliminarDao.resumenInconsistenciasComprobantes(keyUsu, "", 0);
					num_sin_validaciones = sinValidacionesPreliminarRegistrado.getCnt_documentos();
					mto_sin_validaciones = sinValidacionesPreliminarRegistrado.getMto_total_cp();
	
					//por detalle de comprobantes
					List<InconsLibroRCE> listaPreliminarRegistrado = resumenDao.resumenInconsistenciaLibro(keyUsu, "");
					for (InconsLibroRCE item : listaPreliminarRegistrado) {
						if (item.getCod_clase().equals("1")) {
							num_rcf = item.getCantidad();
							mto_rcf = item.getMto_total_cp();
						} else if (item.getCod_clase().equals("2")) {
							num_nrcf = item.getCantidad();
							mto_nrcf = item.getMto_total_cp();
						}
					}
					break;
	
				case "5":  // RESUMEN PRELIMINAR REGISTRADO
	
					//total
					CompLibroRCE totalRCE = preliminarDao.resumenInconsistenciasComprobantes(keyUsu, "", null);
					num_total = totalRCE.getCnt_documentos();
					mto_total = totalRCE.getMto_total_cp();
	
					//sin validaciones
					CompLibroRCE sinValidacionesRCE = preliminarDao.resumenInconsistenciasComprobantes(keyUsu, "", 0);
					num_sin_validaciones = sinValidacionesRCE.getCnt_documentos();
					mto_sin_validaciones = sinValidacionesRCE.getMto_total_cp();
	
					//por detalle de comprobantes
					List<InconsLibroRCE> listaRCE = resumenDao.resumenInconsistenciaLibro(keyUsu, "");
					for (InconsLibroRCE item : listaRCE) {
						if (item.getCod_clase().equals("1")) {
							num_rcf = item.getCantidad();
							mto_rcf = item.getMto_total_cp();
						} else if (item.getCod_clase().equals("2")) {
							num_nrcf = item.getCantidad();
							mto_nrcf = item.getMto_total_cp();
						}
					}
					break;
			}
	
			String cod_usuregis = usuarioSOL;
			// Taken once, so this row has a single registration timestamp.
			String fec_regis = YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			// The constructor takes the four counts in the order rcf, nrcf, without validations,
			// total, followed by the four amounts in the same order.
			InconsistResumenRCE inconsis = new InconsistResumenRCE(cod_libro, keyUsu.getNumRuc(), keyUsu.getPerTribu(), codTipoResumen, num_rcf, num_nrcf, num_sin_validaciones, num_total, mto_rcf, mto_nrcf, mto_sin_validaciones, mto_total);
			inconsis.setCod_usuregis(cod_usuregis);
			inconsis.setFec_regis(fec_regis);
	
			resumenDao.insertarResumenInconsistencia(keyUsu, inconsis);
	
			return true;
	
		}
		catch (Exception e) {
			LOGGER.error("error no controlado",e);
			throw e;
		}
	
	}
	

	/**
	 * Any failure is logged and rethrown, so a failed delete stops the caller before it inserts
	 * new rows.
	 */
	private void eliminarResumenPorComprobante(String codTipoResumen, KeyUsu keyUsu) {

		try {
			@SuppressWarnings("unused")
			String perTribu = keyUsu.getPerTribu();
			// The bean carries only the summary code, RUC and period, and these are the values
			// handed to the delete.
			ResCompTipCPRCE resConsTipCP = new ResCompTipCPRCE();
			resConsTipCP.setCod_tipo_resumen(codTipoResumen);
			resConsTipCP.setNum_ruc(keyUsu.getNumRuc());
			resConsTipCP.setPer_periodo_trib(keyUsu.getPerTribu());
			resumenDao.deleteResCompTipCP(resConsTipCP, keyUsu);
		} catch (Exception e) {
			LOGGER.error("error no controlado",e);
			throw new RuntimeException(e);
		}

	}
	
	/**
	 * Removes the rows for the code-7 branch. It stores the summary code as an Integer, while the
	 * other delete keeps it as a String. Like the other delete, it wraps any failure in a
	 * RuntimeException, so the insert that follows never runs.
	 */
	private void eliminarResumenPorComprobanteND(KeyUsu keyUsu, String codTipoResumen) {
		try {
			@SuppressWarnings("unused")
			String perTribu = keyUsu.getPerTribu();
			ResCompConNDRCE resCompConNDRCE = new ResCompConNDRCE();
			// parseInt throws NumberFormatException on a non-numeric code, and the catch below
			// logs and rethrows it.
			resCompConNDRCE.setCod_tipo_resumen(Integer.parseInt(codTipoResumen));//Convertir a tipo entero
			resCompConNDRCE.setNum_ruc(keyUsu.getNumRuc());
			resCompConNDRCE.setPer_periodo_trib(keyUsu.getPerTribu());
			resumenDao.deleteResCompConNDRCE(resCompConNDRCE, keyUsu);
		} catch (Exception e) {
			LOGGER.error("error no controlado",e);
			throw new RuntimeException(e);
		}
	}

	private String obtenerDescripcionResumen(String codTipoResumen) {

		// parseInt also accepts strings such as "07", which get the same description as "7". The
		// string comparisons in generarAgregarResumenComprobante still treat "07" as a different
		// code.
		switch (Integer.parseInt(codTipoResumen)) {
		case 1:
			return "Resumen de propuesta RCE";
		case 2:
			return "Resumen de preliminar RCE";
		case 3:
			return "Resumen excluido RCE";
		case 4:
			return "Resumen de registro RCE";
		case 5:
			return "Resumen de preliminar registrado";
		case 6:
			return "Resumen de ajuste posteriores";
		case 7:
			return "Resumen de No Domiciliado RCE";
		}

		return "";
	}
	
	/**
	 * Makes one detail bean per grouped proposal row. The document type, count and every amount
	 * are copied unchanged, and the key fields are filled from keyUsu. An empty input gives an
	 * empty list.
	 */
	private List<ResCompTipCPRCE> convertirTipoComprobantePropuesta(KeyUsu keyUsu, List<PropCompAct> listaProp,
			String codTipoResumen) throws Exception {

		List<ResCompTipCPRCE> listaResTipCp = new ArrayList<>();
		for (PropCompAct item : listaProp) {
			// campos para insertar TBL_RES_COMP_TIPCP
			String cod_tipo_resumen = codTipoResumen;
			String num_ruc = keyUsu.getNumRuc();
			String per_periodo_trib = keyUsu.getPerTribu();
			// The book code is fixed at "080400" whatever the summary code is.
			String cod_libro = "080400";
			String cod_tipo_cdp = item.getCod_tipo_cdp();
			Integer cnt_documentos = item.getCnt_documentos();
			BigDecimal mto_bi_gravada_dg = item.getMto_bi_gravada_dg();
			BigDecimal mto_igv_dg = item.getMto_igv_dg();
			BigDecimal mto_bi_gravado_dgng = item.getMto_bi_gravada_dgng();
			BigDecimal mto_igv_dgng = item.getMto_igv_dgng();
			BigDecimal mto_bi_gravado_dng = item.getMto_bi_gravada_dng();
			BigDecimal mto_igv_dng = item.getMto_igv_dng();
			BigDecimal mto_valor_adq_ng = item.getMto_valor_adq_ng();
			BigDecimal mto_isc = item.getMto_isc();
			BigDecimal mto_icbp = item.getMto_icbp();
			BigDecimal mto_otros_trib = item.getMto_otros_trib();
			BigDecimal mto_imb = item.getMto_imb();
			BigDecimal mto_total_cp = item.getMto_total_cp();
			// Detail rows record the RUC as registering user, while the consolidated row records
			// usuarioSOL.
			String cod_usuregis = keyUsu.getNumRuc();
			// A new Date is taken for each row, so the rows of one list can carry different
			// seconds.
			String fec_regis = YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
					.convertirFechaToString(new Date());

			// The local names say "gravado", but the values come from the "gravada" getters. In
			// this constructor mto_imb comes before mto_total_cp.
			ResCompTipCPRCE resConsTipCP = new ResCompTipCPRCE(cod_libro, cod_tipo_resumen, num_ruc, per_periodo_trib,
					cod_tipo_cdp, cnt_documentos, mto_bi_gravada_dg, mto_igv_dg, mto_bi_gravado_dgng, mto_igv_dgng,
					mto_bi_gravado_dng, mto_igv_dng, mto_valor_adq_ng, mto_isc, mto_icbp, mto_otros_trib, mto_imb,
					mto_total_cp);
			resConsTipCP.setFec_regis(fec_regis);
			resConsTipCP.setCod_usuregis(cod_usuregis);
			listaResTipCp.add(resConsTipCP);
		}
		return listaResTipCp;
	}

	/**
	 * Sums the detail list into a consolidated bean, inserts the detail rows, and then either
	 * inserts or updates the single consolidated row for this key and summary code.
	 */
	private void guardarResumenConsolidado(KeyUsu keyUsu, List<ResCompTipCPRCE> listaRes, String codTipoResumen,
			String usuarioSOL) {
		try {
			@SuppressWarnings("unused")
			String perTribu = keyUsu.getPerTribu();
			// The consolidated amounts are computed before any row is written, and errors are
			// logged and rethrown to the caller.
			ResCompConRCE beanAgregar = agregarMontoConsoResumen(keyUsu, listaRes, codTipoResumen,usuarioSOL);
			resumenDao.insertListaResCompTipCP(listaRes, keyUsu);
			// This lookup runs after the detail insert. A null result means no consolidated row
			// exists yet, so it is inserted; otherwise the existing row is overwritten with the
			// new sums.
			ResCompConRCE resConsol = resumenDao.getResumenConsolidado(keyUsu, codTipoResumen);
			if (resConsol == null) {
				resumenDao.insertResCompCon(beanAgregar, keyUsu);
			} else {
				resumenDao.updateResCompCon(beanAgregar, keyUsu);
			}
		} catch (Exception e) {
			LOGGER.error("error no controlado",e);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Same mapping as convertirTipoComprobantePropuesta, applied to grouped preliminary rows. The
	 * try only logs and rethrows.
	 */
	private List<ResCompTipCPRCE> convertirTipoComprobantePreliminar(KeyUsu keyUsu, List<CompLibroRCE> listaProp,
			String codTipoResumen) {

		List<ResCompTipCPRCE> listaResTipCp = new ArrayList<>();
		try {

			for (CompLibroRCE item : listaProp) {
				// campos para insertar TBL_RES_COMP_TIPCP
				String cod_tipo_resumen = codTipoResumen;
				String num_ruc = keyUsu.getNumRuc();
				String per_periodo_trib = keyUsu.getPerTribu();
				String cod_libro = "080400";
				String cod_tipo_cdp = item.getCod_tipo_cdp();
				Integer cnt_documentos = item.getCnt_documentos();
				BigDecimal mto_bi_gravada_dg = item.getMto_bi_gravada_dg();
				BigDecimal mto_igv_dg = item.getMto_igv_dg();
				BigDecimal mto_bi_gravado_dgng = item.getMto_bi_gravada_dgng();
				BigDecimal mto_igv_dgng = item.getMto_igv_dgng();
				BigDecimal mto_bi_gravado_dng = item.getMto_bi_gravada_dng();
				BigDecimal mto_igv_dng = item.getMto_igv_dng();
				BigDecimal mto_valor_adq_ng = item.getMto_valor_adq_ng();
				BigDecimal mto_isc = item.getMto_isc();
				BigDecimal mto_icbp = item.getMto_icbp();
				BigDecimal mto_otros_trib = item.getMto_otros_trib();
				BigDecimal mto_imb = item.getMto_imb();
				BigDecimal mto_total_cp = item.getMto_total_cp();
				String cod_usuregis = keyUsu.getNumRuc();
				String fec_regis = YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
						.convertirFechaToString(new Date());

				ResCompTipCPRCE resConsTipCP = new ResCompTipCPRCE(cod_libro, cod_tipo_resumen, num_ruc,
						per_periodo_trib, cod_tipo_cdp, cnt_documentos, mto_bi_gravada_dg, mto_igv_dg,
						mto_bi_gravado_dgng, mto_igv_dgng, mto_bi_gravado_dng, mto_igv_dng, mto_valor_adq_ng, mto_isc,
						mto_icbp, mto_otros_trib, mto_imb, mto_total_cp);
				resConsTipCP.setFec_regis(fec_regis);
				resConsTipCP.setCod_usuregis(cod_usuregis);
				listaResTipCp.add(resConsTipCP);
			}
			return listaResTipCp;
		} catch (Exception e) {
			LOGGER.error("error no controlado",e);
			throw e;
		}

	}

	/**
	 * Sums the count and each amount across all detail beans. The reductions start from zero, so
	 * an empty list gives count 0 and every amount BigDecimal.ZERO. A null count or amount in any
	 * bean makes the sum throw NullPointerException, which is logged and rethrown. For example,
	 * detail rows with counts 3 and 5 and totals 100.00 and 50.50 give 8 and 150.50.
	 */
	private ResCompConRCE agregarMontoConsoResumen(KeyUsu keyUsu, List<ResCompTipCPRCE> listaResconTipo,
			String codTipoResumen, String usuarioSOL) {
		try {
			// campos para insertar RES_COMP_CON_RCE
			String cod_tipo_resumen = codTipoResumen;
			String num_ruc = keyUsu.getNumRuc();
			String per_periodo_trib = keyUsu.getPerTribu();
			String cod_libro = "080400";
			// Integer::sum unboxes each count, so a null count throws at this point.
			Integer cnt_documentos = listaResconTipo.stream().map(x -> x.getCnt_documentos()).reduce(0, Integer::sum);
			BigDecimal mto_bi_gravada_dg = listaResconTipo.stream().map(x -> x.getMto_bi_gravada_dg())
					.reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mto_igv_dg = listaResconTipo.stream().map(x -> x.getMto_igv_dg()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mto_bi_gravada_dgng = listaResconTipo.stream().map(x -> x.getMto_bi_gravada_dgng())
					.reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mto_igv_dgng = listaResconTipo.stream().map(x -> x.getMto_igv_dgng()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mto_bi_gravada_dng = listaResconTipo.stream().map(x -> x.getMto_bi_gravada_dng())
					.reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mto_igv_dng = listaResconTipo.stream().map(x -> x.getMto_igv_dng()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mto_valor_adq_ng = listaResconTipo.stream().map(x -> x.getMto_valor_adq_ng())
					.reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mto_isc = listaResconTipo.stream().map(x -> x.getMto_isc()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mto_icbp = listaResconTipo.stream().map(x -> x.getMto_icbp()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mto_otros_trib = listaResconTipo.stream().map(x -> x.getMto_otros_trib()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mto_imb = listaResconTipo.stream().map(x -> x.getMto_imb()).reduce(BigDecimal.ZERO,
					BigDecimal::add);

			BigDecimal mto_total_cp = listaResconTipo.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO,
					BigDecimal::add);

			// Registration and modification fields both use usuarioSOL. The updateResCompCon path
			// in guardarResumenConsolidado gets a bean with both sets filled.
			String cod_usuregis = usuarioSOL;
			String cod_usumodif = usuarioSOL;
			String fec_regis = YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
					.convertirFechaToString(new Date());
			// This is a separate new Date, so fec_regis and fec_modif can differ if a second
			// boundary passes between the two calls.
			String fec_modif = YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
					.convertirFechaToString(new Date());

			// This constructor takes mto_total_cp before mto_imb, the reverse of the detail bean
			// constructor.
			ResCompConRCE resConsol = new ResCompConRCE(cnt_documentos, mto_bi_gravada_dg, mto_igv_dg,
					mto_bi_gravada_dgng, mto_igv_dgng, mto_bi_gravada_dng, mto_igv_dng, mto_valor_adq_ng, mto_isc,
					mto_icbp, mto_otros_trib, mto_total_cp, mto_imb);
			resConsol.setCod_tipo_resumen(cod_tipo_resumen);
			resConsol.setNum_ruc(num_ruc);
			resConsol.setPer_periodo_trib(per_periodo_trib);
			resConsol.setCod_libro(cod_libro);
			resConsol.setFec_modif(fec_modif);
			resConsol.setFec_regis(fec_regis);
			resConsol.setCod_usumodif(cod_usumodif);
			resConsol.setCod_usuregis(cod_usuregis);
			return resConsol;
		} catch (Exception e) {
			LOGGER.error("error no controlado",e);
			throw e;
		}

	}

	/**
	 * Only PROPUESTA and EXCLUIDOS get past the guard. For any other type, and for null, it
	 * returns null before querying. The DAO calculates the row from the type's code; this method
	 * then fills in the key, the book code and the audit fields. Unlike the other methods,
	 * failures here are logged and swallowed. A null return can therefore mean an unsupported
	 * type, no calculated row, or an error.
	 */
	@Override
	public InconsistResumenRCE generarResumenInconsistencias(KeyUsu keyUsu, TipoResumenInconsistenciasEnum tipoResumen,
			String codUsuario) throws Exception {
		String numRuc = keyUsu.getNumRuc();
		String codOrigen = getOrigenFromTipoResumenInconsistencias(tipoResumen);
		Integer indInclExcl = getInclExclFromTipoResumenInconsistencias(tipoResumen);

		// codOrigen and indInclExcl are used only for this check; the DAO receives
		// tipoResumen.getCodigo().
		if (codOrigen == null || indInclExcl == null) {
			return null;
		}

		try {

			InconsistResumenRCE resumenCalculado = resumenDao.calcularResumenInconsistencias(keyUsu, tipoResumen.getCodigo());

			if (resumenCalculado == null) {
				return null;
			}

			resumenCalculado.setNum_ruc(numRuc);
			resumenCalculado.setPer_peri_tributa(keyUsu.getPerTribu());
			resumenCalculado.setCod_tipo_resumen(tipoResumen.getCodigo());
			resumenCalculado.setCod_libro("080400");

			// Setear datos para auditoria
			String ahora = Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
			resumenCalculado.setCod_usuregis(codUsuario);
			resumenCalculado.setFec_regis(ahora);
			resumenCalculado.setCod_usumodif(codUsuario);
			resumenCalculado.setFec_modif(ahora);

			return resumenCalculado;

		} catch (Exception e) {
			LOGGER.error("error no controlado",e);
		}

		return null;
	}


	// Métodos, parámetros y atributos varios
	public static Integer getInclExclFromTipoResumenInconsistencias(TipoResumenInconsistenciasEnum tipoResumen) {
		// A null type returns null. PROPUESTA gives 2, EXCLUIDOS gives 1, and every other constant
		// gives null.
		if (tipoResumen == null) {return null;}
		Integer indInclExcl = null;
		switch (tipoResumen) {
			case PROPUESTA:
				indInclExcl = 2;//cactuales: 1=comprobantes excluidos, 2=comprobantes incluidos
				break;
			case EXCLUIDOS:
				indInclExcl = 1; //cactuales: 1=comprobantes excluidos, 2=comprobantes incluidos
				break;
			default:
				break;
		}
		return indInclExcl;
	}


	public static String getOrigenFromTipoResumenInconsistencias(TipoResumenInconsistenciasEnum tipoResumen) {
		// PROPUESTA gives "1" and EXCLUIDOS gives "6". These are the origin codes that cases "1"
		// and "3" of the other registrarInconsistenciaResumen pass to resumenInconsistencias. Null
		// and other constants give null.
		if (tipoResumen == null) {return null;}

		String codOrigen = null;

		// Tabla origen
		switch (tipoResumen) {
			case PROPUESTA:
				codOrigen = "1";
				break;
			case EXCLUIDOS:
				codOrigen = "6";
				break;
			default:
				break;
		}
		return codOrigen;
	}

	/**
	 * Inserts the given bean as it is, without checking for null or adding audit fields. A bean
	 * from generarResumenInconsistencias already carries them.
	 */
	@Override
	public void registrarInconsistenciaResumen(KeyUsu keyUsu, InconsistResumenRCE resumenInconsistenciasCalculado)
			throws Exception {
		resumenDao.insertarResumenInconsistencia(keyUsu, resumenInconsistenciasCalculado);
	}

}
