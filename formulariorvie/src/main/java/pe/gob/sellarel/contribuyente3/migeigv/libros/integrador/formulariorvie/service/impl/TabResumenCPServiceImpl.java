/*
 * Serves the comprobante summary tab by reading per-document-type summary rows and consolidated
 * totals through two DAOs. It turns them into paged DTOs, dashboard percentages, pipe-separated
 * Txt/Csv exports and a JSON export built from one SQL query. Before reading its rows, the
 * dashboard path compares the consolidated summary's timestamp with the inconsistency summary's.
 * When the inconsistency summary is older, it asks the inconsistency service to recalculate. The
 * DAOs and the service are created once in the constructor and shared by every method, and each
 * DAO call passes null as its first argument. Most public methods print or log a failure and
 * rethrow the same exception.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.TipoResumenInconsistenciasEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.DashResComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DashboardResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DashboardResumenCP.Cantidad;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DashboardResumenCP.Monto;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResumenCP.Registro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IResumenComprobanteDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IResumenInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsTipCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResumenInconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.TipoLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenInconsistenciaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabResumenCPService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;

public class TabResumenCPServiceImpl implements TabResumenCPService {

	private static final Logger LOGGER = Logger.getLogger(TabResumenCPServiceImpl.class);

	/**
	 * Reads the per-type rows, the consolidated totals and the row counts; used by the listing,
	 * both exports, the consolidated view and the staleness check.
	 */
	private IResumenComprobanteDao resumenComprobanteDao;
	/**
	 * Source of the dashboard class rows and of the inconsistency summary whose timestamps are
	 * compared against the consolidated summary.
	 */
	private IResumenInconsistenciaDAO resumenInconsistenciaDAO;
	/**
	 * Recalculates the inconsistency summary when consultaCantidadMonto finds it older than the
	 * comprobante summary.
	 */
	private ResumenInconsistenciaService resumenInconsistenciaService;

	public TabResumenCPServiceImpl() {
		this.resumenComprobanteDao = PersistenciaFactory.crearResumenComprobanteDAO();
		this.resumenInconsistenciaDAO = PersistenciaFactory.crearResumenInconsistenciaDAO();
		// Looked up in the service registry by implementation class and cast to the interface, so
		// a registry returning another type fails here with ClassCastException.
		this.resumenInconsistenciaService = (ResumenInconsistenciaService) FabricaServicio.instance
				.getBean(ResumenInconsistenciaServiceImpl.class);
	}

	/**
	 * Returns one page of per-type rows plus paging data. The total comes from a separate count
	 * query with the same filters, so totalRegistros covers all matching rows while registros
	 * holds only the requested page.
	 */
	@Override
	public ResumenCP listResumenCP(String numRuc, int perPeriodoTributario, String codTipoResumen, int page, int perPage)
			throws Exception {

		try {

			int toTalRegistro = this.resumenComprobanteDao.getCountResumenComprobante(null, 0, codTipoResumen, numRuc,
					String.valueOf(perPeriodoTributario));

			List<ResConsTipCP> listTodoComprobante = this.resumenComprobanteDao.getResumenComprobante(null, 0, page,
					perPage, codTipoResumen, numRuc, String.valueOf(perPeriodoTributario));

			Paginacion paginacion = new Paginacion();
			paginacion.setPage(page);
			paginacion.setPerPage(perPage);
			paginacion.setTotalRegistros(toTalRegistro);

			ResumenCP resumen = new ResumenCP();
			Registro detalle = null;

			List<Registro> registros = new ArrayList<>();

			// An empty result still yields a ResumenCP with an empty, non-null list, so callers
			// can iterate without a null check.
			if (listTodoComprobante.size() > 0) {

				for (ResConsTipCP obj : listTodoComprobante) {

					// Copies fields one to one; unlike the file export, code and description stay
					// in separate fields here.
					detalle = new Registro();
					detalle.setCodTipoCDP(obj.getCod_tipo_cdp());
					detalle.setDesCodTipoCDP(obj.getDes_cod_tipo_cdp());
					detalle.setCntDocumentos(obj.getCnt_documentos());
					detalle.setMtoTotalValFactExpo(obj.getMto_tot_val_facexp());
					detalle.setMtoTotalBIGravada(obj.getMto_tot_bi_gravada());
					detalle.setMtoTotalDsctoBI(obj.getMto_tot_dscto_bi());
					detalle.setMtoTotalIGV(obj.getMto_tot_igv());
					detalle.setMtoTotalDsctoIGV(obj.getMto_tot_dscto_igv());
					detalle.setMtoTotalExonerado(obj.getMto_tot_exonerado());
					detalle.setMtoTotalInafecto(obj.getMto_tot_inafecto());
					detalle.setMtoTotalISC(obj.getMto_tot_isc());
					detalle.setMtoTotalBIIvap(obj.getMto_tot_bi_ivap());
					detalle.setMtoTotalIvap(obj.getMto_tot_ivap());
					detalle.setMtoTotalIcbp(obj.getMto_tot_icbp());
					detalle.setMtoTotalOtrosTrib(obj.getMto_tot_otros_trib());
					detalle.setMtoSumTotalCP(obj.getMto_sum_total_cp());

					registros.add(detalle);
				}

			}

			resumen.setRegistros(registros);
			resumen.setPaginacion(paginacion);

			return resumen;
		} catch (Exception e) {
			// Logs only the message, prints the stack trace, then rethrows the same exception so
			// the caller sees its original type.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Passes only the summary type, with neither RUC nor period; exceptions propagate without
	 * logging.
	 */
	@Override
	public Integer consultaTotalCompro(String codTipoResumen) throws Exception {
		return this.resumenComprobanteDao.getTotalComprobantes(null, codTipoResumen);
	}

	/**
	 * Percentage of parte in total, rounded half-up to two decimals. For example, 25 of 80 gives
	 * 2500/80 = 31.25, and 1 of 3 gives 33.33. A zero total throws ArithmeticException, which
	 * callers avoid by first checking that the total is positive.
	 */
	private BigDecimal porcentaje(BigDecimal parte, BigDecimal total) {
		return parte.multiply(new BigDecimal(100)).divide(total, 2, RoundingMode.HALF_UP);
	}

	/**
	 * Builds the dashboard by giving, for both count and amount, the total and the shares of class
	 * "1", class "2" and rows with no class. Rows with any other class still add to the totals, so
	 * the three shares can sum to less than 100.
	 */
	@Override
	public DashboardResumenCP consultaCantidadMonto(String numRuc, int perPeriodoTributario, String codTipoResumen)
			throws Exception {
		try {

			// El resumen de inconsistencias se recalcula cuando es anterior al resumen de comprobantes
			if (isResumenInconsistenciasDesactualizado(numRuc, String.valueOf(perPeriodoTributario), codTipoResumen)) {
				// Runs before the dashboard rows are read, so the query below sees the
				// recalculated summary; the type code is turned into the enum with of.
				this.resumenInconsistenciaService.calcularResumen(TipoResumenInconsistenciasEnum.of(codTipoResumen));
			}

			List<DashResComp> lista = getDashboardResumenComprobante(codTipoResumen, numRuc,
					String.valueOf(perPeriodoTributario));

			// Both totals include every row regardless of class; the amount is summed as a double.
			int sumCantidad = lista.stream().collect(Collectors.summingInt(o -> o.getTotal_cp()));
			Double sumMonto = lista.stream().collect(Collectors.summingDouble(o -> o.getSum_mto_total_cp()));

			// Each share stays zero when its total is not positive or when no row has that class.
			BigDecimal porcRelDFCantidad = BigDecimal.ZERO;
			BigDecimal porNoRelDFCantidad = BigDecimal.ZERO;
			BigDecimal porSinValidacionesCantidad = BigDecimal.ZERO;
			BigDecimal totalCantidad = new BigDecimal(sumCantidad);

			BigDecimal porcRelDFMonto = BigDecimal.ZERO;
			BigDecimal porNoRelDFMonto = BigDecimal.ZERO;
			BigDecimal porSinValidacionesMonto = BigDecimal.ZERO;
			// new BigDecimal(double) keeps the exact binary value of the double sum, so this total
			// can carry many digits; only the percentages are rounded.
			BigDecimal totalMonto = new BigDecimal(sumMonto);

			// CANTIDAD TOTAL COMPROBANTES % bigdecimal
			if (totalCantidad.compareTo(BigDecimal.ZERO) == 1) {
				for (DashResComp item : lista) {
					// A null class maps to "-1", so such rows fall into the no-validation share,
					// and if two rows share a class, the later one overwrites its share. Example:
					// counts of 30 in class 1, 50 in class 2 and 20 with no class give 30.00,
					// 50.00 and 20.00 of 100.
					String clase = (item.getCod_clase() != null) ? item.getCod_clase() : "-1";

					switch (clase) {
						case "1":
							porcRelDFCantidad = porcentaje(new BigDecimal(item.getTotal_cp()), totalCantidad);
							break;
						case "2":
							porNoRelDFCantidad = porcentaje(new BigDecimal(item.getTotal_cp()), totalCantidad);
							break;
						case "-1":
							porSinValidacionesCantidad = porcentaje(new BigDecimal(item.getTotal_cp()), totalCantidad);
							break;
					}
				}
			}
			// MONTO TOTAL COMPROBANTES % bigdecimal
			if (totalMonto.compareTo(BigDecimal.ZERO) == 1) {
				for (DashResComp item : lista) {
					// Same bucketing as for counts, applied to each row's amount over the summed
					// amount.
					String clase = (item.getCod_clase() != null) ? item.getCod_clase() : "-1";

					switch (clase) {
						case "1":
							porcRelDFMonto = porcentaje(new BigDecimal(item.getSum_mto_total_cp()), totalMonto);
							break;
						case "2":
							porNoRelDFMonto = porcentaje(new BigDecimal(item.getSum_mto_total_cp()), totalMonto);
							break;
						case "-1":
							porSinValidacionesMonto = porcentaje(new BigDecimal(item.getSum_mto_total_cp()), totalMonto);
							break;
					}
				}
			}

			// Both Cantidad and Monto are always set, holding zero shares when nothing was
			// computed.
			DashboardResumenCP resumen = new DashboardResumenCP();
			Cantidad cantidad = new Cantidad();
			cantidad.setPorcentajeRelDF(porcRelDFCantidad);
			cantidad.setPorcentajeNoRelDF(porNoRelDFCantidad);
			cantidad.setPorcentajeSinValidaciones(porSinValidacionesCantidad);
			cantidad.setTotal(totalCantidad);

			Monto monto = new Monto();
			monto.setPorcentajeRelDF(porcRelDFMonto);
			monto.setPorcentajeNoRelDF(porNoRelDFMonto);
			monto.setPorcentajeSinValidaciones(porSinValidacionesMonto);
			monto.setTotal(totalMonto);

			resumen.setCantidad(cantidad);
			resumen.setMonto(monto);

			return resumen;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Reorders the arguments into the DAO's order of RUC, period, type.
	 */
	private List<DashResComp> getDashboardResumenComprobante(String tipoResumen, String numRuc, String periodo)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return this.resumenInconsistenciaDAO.getDashboardResumenInconsistencia(null, numRuc, periodo, tipoResumen);
	}

	/**
	 * Compara las fechas para verificar si el resumen de inconsistencias fue
	 * generado con los datos actualizados.
	 */
	private boolean isResumenInconsistenciasDesactualizado(String numRuc, String perTributario,
			String codTipoResumenInconsistencias) {

		try {
			// Maps the inconsistency type to the comprobante summary type. A type with no mapping
			// is never reported as stale, so no recalculation is triggered for it.
			String codTipoResumenComprobantes = getCodResumenComprobantes(codTipoResumenInconsistencias);
			if (codTipoResumenComprobantes == null) {
				return false;
			}

			ResConsol resConsol = this.resumenComprobanteDao.getResumenConsolidado(null, codTipoResumenComprobantes,
					numRuc, perTributario);

			// The consolidated summary's last change is its modification date, or its registration
			// date when it has no modification date.
			Date dateResConsol = (resConsol == null) ? null
					: ObjectUtils.firstNonNull(resConsol.getFec_modif(), resConsol.getFec_regis());
			// Reads the inconsistency summary for the same RUC and period under the RVIE book
			// code.
			ResumenInconsist resIncons = this.resumenInconsistenciaDAO.obtenerInconsistenciaResumen(null, numRuc,
					perTributario, TipoLibro.RVIE.getCodigo(), codTipoResumenInconsistencias);

			String fechaResIncons;
			// Missing data counts as stale, so this returns true when there is no consolidated
			// date, no inconsistency summary, or neither of its dates. The assignment inside the
			// condition runs only after the first two checks pass.
			if (dateResConsol == null || resIncons == null || (fechaResIncons = ObjectUtils
					.firstNonNull(resIncons.getFec_modif(), resIncons.getFec_regis())) == null) {
				return true;
			}

			// The inconsistency dates are strings, so they are parsed with this converter before
			// being compared with the consolidated Date.
			Date dateResIncons = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
					.convertirFechaToDate(fechaResIncons);

			// Reports stale only when the consolidated summary changed strictly after the
			// inconsistency summary; equal timestamps count as current.
			return dateResConsol.after(dateResIncons);
		} catch (Exception e) {
			// Any failure, including a parse error, is logged and answered with false, so the
			// dashboard goes on with the existing summary.
			LOGGER.error(e);
		}

		return false;
	}

	/**
	 * Codes "1", "2" and "3" pass through unchanged. The two named enum types map to "5" and "4",
	 * and any other code yields null.
	 */
	private String getCodResumenComprobantes(String codResumenInconsistencias) {
		if (Arrays.asList("1", "2", "3").contains(codResumenInconsistencias)) {
			return codResumenInconsistencias;
		}

		if (TipoResumenInconsistenciasEnum.PRELIMINAR_REGISTRADO.codigoEquals(codResumenInconsistencias)) {
			return "5";
		} else if (TipoResumenInconsistenciasEnum.REGISTRO.codigoEquals(codResumenInconsistencias)) {
			return "4";
		}

		return null;
	}

	/**
	 * Writes the whole summary, not one page, to a pipe-separated file; tipoArchivo 0 gives Txt
	 * and any other value gives Csv. Each row carries code and description joined as "code -
	 * description", and a TOTAL row follows the rows.
	 */
	@Override
	public void exportResumenCP(String numRuc, int perPeriodoTributario, String codTipoResumen, int tipoArchivo)
			throws Exception {

		try {

			// Passes 1 with page and size 0 to the DAO, where the listing passes 0 with the
			// caller's paging.
			List<ResConsTipCP> listTodoComprobante = this.resumenComprobanteDao.getResumenComprobante(null, 1, 0, 0,
					codTipoResumen, numRuc, String.valueOf(perPeriodoTributario));

			// The consolidated totals feed only the TOTAL row below.
			ResConsol resConsol = this.resumenComprobanteDao.getResumenConsolidado(null, codTipoResumen, numRuc,
					String.valueOf(perPeriodoTributario));

			List<Registro> lista = new ArrayList<Registro>();
			Registro detalle = null;

			Archivo archivo = new Archivo();
			archivo.setSeparador("|");
			archivo.setNombreArchivo(Utilitario.nombreArchivoResumen(codTipoResumen));
			archivo.setTipoArchivo((tipoArchivo == 0) ? "Txt" : "Csv");
			archivo.setCabecera(ConstantesFormulario.CABECERA_RESUMEN);
			archivo.setListaCampos(ConstantesFormulario.CAMPOS_RESUMEN);

			// With no rows, the file gets neither detail rows nor a TOTAL row.
			if (listTodoComprobante.size() > 0) {
				for (ResConsTipCP obj : listTodoComprobante) {

					detalle = new Registro();
					detalle.setDesCodTipoCDP(obj.getCod_tipo_cdp() + " - " + obj.getDes_cod_tipo_cdp());
					detalle.setCntDocumentos(obj.getCnt_documentos());
					detalle.setMtoTotalValFactExpo(obj.getMto_tot_val_facexp());
					detalle.setMtoTotalBIGravada(obj.getMto_tot_bi_gravada());
					detalle.setMtoTotalDsctoBI(obj.getMto_tot_dscto_bi());
					detalle.setMtoTotalIGV(obj.getMto_tot_igv());
					detalle.setMtoTotalDsctoIGV(obj.getMto_tot_dscto_igv());
					detalle.setMtoTotalExonerado(obj.getMto_tot_exonerado());
					detalle.setMtoTotalInafecto(obj.getMto_tot_inafecto());
					detalle.setMtoTotalISC(obj.getMto_tot_isc());
					detalle.setMtoTotalBIIvap(obj.getMto_tot_bi_ivap());
					detalle.setMtoTotalIvap(obj.getMto_tot_ivap());
					detalle.setMtoTotalIcbp(obj.getMto_tot_icbp());
					detalle.setMtoTotalOtrosTrib(obj.getMto_tot_otros_trib());
					detalle.setMtoSumTotalCP(obj.getMto_sum_total_cp());

					lista.add(detalle);
				}

				Registro consolidado = new Registro();
				// The TOTAL count is the sum of the row counts, so rows of 12 and 8 documents give
				// 20. Every TOTAL amount is copied from the consolidated record instead of being
				// summed from the rows.
				int totalCantDoc = listTodoComprobante.stream()
						.collect(Collectors.summingInt(o -> o.getCnt_documentos()));
				consolidado.setDesCodTipoCDP("TOTAL");
				consolidado.setCntDocumentos(totalCantDoc);
				consolidado.setMtoTotalValFactExpo(resConsol.getMto_tot_val_fac_ex());
				consolidado.setMtoTotalBIGravada(resConsol.getMto_tot_bi_gravada());
				consolidado.setMtoTotalDsctoBI(resConsol.getMto_total_dscto_bi());
				consolidado.setMtoTotalIGV(resConsol.getMto_total_igv());
				consolidado.setMtoTotalDsctoIGV(resConsol.getMto_total_dscto_igv());
				consolidado.setMtoTotalExonerado(resConsol.getMto_total_exonerado());
				consolidado.setMtoTotalInafecto(resConsol.getMto_total_inafecto());
				consolidado.setMtoTotalISC(resConsol.getMto_total_isc());
				consolidado.setMtoTotalBIIvap(resConsol.getMto_total_bi_ivap());
				consolidado.setMtoTotalIvap(resConsol.getMto_total_ivap());
				consolidado.setMtoTotalIcbp(resConsol.getMto_total_icbp());
				consolidado.setMtoTotalOtrosTrib(resConsol.getMto_total_otros_trib());
				consolidado.setMtoSumTotalCP(resConsol.getMto_sum_total_cp());
				lista.add(consolidado);
			}

			// A new list holding the same rows is set on the file, which is then written directly.
			archivo.setListaElementos(new ArrayList<>(lista));
			ExportarUtil.descargarArchivoDirecto(archivo);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Returns the consolidated amounts rounded half-up to two decimals, so 10.005 becomes 10.01
	 * and 10.004 becomes 10.00. Without a consolidated record, the DTO comes back with its fields
	 * unset.
	 */
	@Override
	public ConsolResumenCP consolidadoResumenCP(String numRuc, int perPeriodoTributario, String codTipoResumen)
			throws Exception {

		try {
			ResConsol resConsol = this.resumenComprobanteDao.getResumenConsolidado(null,
					String.valueOf(codTipoResumen), numRuc, String.valueOf(perPeriodoTributario));

			ConsolResumenCP consolidado = new ConsolResumenCP();

			if (resConsol != null) {

				consolidado.setMtoTotalValFactExpo(resConsol.getMto_tot_val_fac_ex().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoTotalBIGravada(resConsol.getMto_tot_bi_gravada().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoTotalDsctoBI(resConsol.getMto_total_dscto_bi().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoTotalIGV(resConsol.getMto_total_igv().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoTotalDsctoIGV(resConsol.getMto_total_dscto_igv().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoTotalExonerado(resConsol.getMto_total_exonerado().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoTotalInafecto(resConsol.getMto_total_inafecto().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoTotalISC(resConsol.getMto_total_isc().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoTotalBIIvap(resConsol.getMto_total_bi_ivap().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoTotalIvap(resConsol.getMto_total_ivap().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoTotalIcbp(resConsol.getMto_total_icbp().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoTotalOtrosTrib(resConsol.getMto_total_otros_trib().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoSumTotalCP(resConsol.getMto_sum_total_cp().setScale(2, RoundingMode.HALF_UP));
			}
			return consolidado;

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Exports the summary as JSON by filling placeholders in one SQL query and handing it, with
	 * the ticket, to ExportarUtil. The RUC and the period come from application-wide values rather
	 * than parameters, so the caller chooses only the summary type.
	 */
	@Override
	public void zipeaDataResumenComprobante(String numTicket, String codTipoResumen) throws Exception {

		try {
			// SQLite JSON functions build one object per matching RESCOMP row. It holds header
			// fields, an array of per-type rows with descriptions from PARAMETRO, the consolidated
			// amounts from RESCONSOL, and audit fields. The left join keeps rows whose type has no
			// PARAMETRO entry, giving them a null description, and IFNULL turns a missing document
			// count into 0.
			String query = "select \n" +
					"    json_object(\n" +
					"        \"numRuc\",NUM_RUC,\"codLibro\",\"140000\",\"nomRazonSocial\", \"#{NOMRUC}\",\"perTributario\",cast(PER_PERIODO_TRIB as TEXT),\n" +
					"        \"codTipoResumen\",COD_TIPO_RESUMEN,\"desTipoResumen\",DES_TIPO_RESUMEN,\n" +
					"\"rvie\",json_object(\n" +
					"        \"lisDetallesResumenVentas\",( \n" +
					"            SELECT json_group_array(json_object(\"codTipoCDP\",COD_TIPO_CDP,\"desCodTipoCDP\",p.DES_PARAMETRO,\n" +
					"                \"cntDocumentos\",CNT_DOCUMENTOS,\"mtoValFactExpo\",MTO_TOT_VAL_FACEXP,\n" +
					"                \"mtoDsctoBI\",MTO_TOT_DSCTO_BI,\"mtoDsctoIGV\",MTO_TOT_DSCTO_IGV,\n" +
					"                \"mtoExonerado\",MTO_TOT_EXONERADO,\"mtoInafecto\",MTO_TOT_INAFECTO,\n" +
					"                \"mtoBIIvap\",MTO_TOT_BI_IVAP,\"mtoIvap\",MTO_TOT_IVAP\n" +
					"            ))from RESCONSTIPCP c left join PARAMETRO p on c.COD_TIPO_CDP = p.COD_PARAMETRO AND p.DES_TABLA = '5038' \n" +
					"            WHERE c.NUM_RUC = r.NUM_RUC AND c.PER_PERIODO_TRIB = r.PER_PERIODO_TRIB AND c.COD_TIPO_RESUMEN = r.COD_TIPO_RESUMEN ),\n" +
					"        \"montosConsolidadosVentas\",(\n" +
					"            select json_object(\n" +
					"                \"cntTotalDocumentos\",IFNULL((select sum( CNT_DOCUMENTOS) from RESCONSTIPCP cc \n" +
					"                where cc.NUM_RUC = x.NUM_RUC AND cc.PER_PERIODO_TRIB = x.PER_PERIODO_TRIB AND cc.COD_TIPO_RESUMEN = x.COD_TIPO_RESUMEN),0),\n" +
					"                \"mtoTotalValFactExpo\",MTO_TOT_VAL_FAC_EX,\"mtoTotalBIGravada\",MTO_TOT_BI_GRAVADA,\n" +
					"                \"mtoTotalDsctoBI\",MTO_TOTAL_DSCTO_BI,\"mtoTotalIGV\",MTO_TOTAL_IGV,\"mtoTotalDsctoIGV\",MTO_TOTAL_DSCTO_IGV,\n" +
					"                \"mtoTotalExonerado\",MTO_TOTAL_EXONERADO,\"mtoTotalInafecto\",MTO_TOTAL_INAFECTO,\"mtoTotalISC\",MTO_TOTAL_ISC,\n" +
					"                \"mtoTotalBIIvap\",MTO_TOTAL_BI_IVAP,\"mtoTotalIvap\",MTO_TOTAL_IVAP,\"mtoTotalIcbp\",MTO_TOTAL_ICBP,\n" +
					"                \"mtoTotalOtrosTrib\",MTO_TOTAL_OTROS_TRIB,\"mtoSumTotalCP\",MTO_SUM_TOTAL_CP,\"mtoTotalValorFob\",MTO_TOTAL_VALOR_FOB,\"mtoTotalValorRefOperGratuitas\",MTO_TOT_VALREF_OPG\n" +
					"            ) from RESCONSOL x where x.NUM_RUC = r.NUM_RUC AND x.PER_PERIODO_TRIB = r.PER_PERIODO_TRIB AND x.COD_TIPO_RESUMEN = r.COD_TIPO_RESUMEN )),\n" +
					"        \"auditoria\",json_object(\"codUsuRegis\",COD_USUREGIS,\"fecRegis\",strftime(\"%Y-%m-%dT%H:%M:%S\",FEC_REGIS),\"codUsuModif\",COD_USUMODIF,\"fecModif\",strftime(\"%Y-%m-%dT%H:%M:%S\",FEC_MODIF))\n" +
					"    )\n" +
					"from RESCOMP r \n" +
					"where r.NUM_RUC = '#{NUM_RUC}' AND r.PER_PERIODO_TRIB = '#{PERIODO}' AND r.COD_TIPO_RESUMEN = '#{TIPO_RESUMEN}'";

			// Read from the same static field used for the placeholder below; it also starts the
			// output file name.
			String numRuc = IntegradorDesktopApp.numRuc;

			// quotes in the values are doubled so they stay inside their SQL literals
			query = query.replace("#{NOMRUC}", Utilitario.obtenerUsuarioBean().getNombreCompleto().replace("\"", "\"\""));
			query = query.replace("#{NUM_RUC}", IntegradorDesktopApp.numRuc);
			query = query.replace("#{PERIODO}", ConstantesFormulario.PERIODO);
			query = query.replace("#{TIPO_RESUMEN}", codTipoResumen.replace("'", "''"));

			// Date and time are both taken from one Date, so the two name parts describe the same
			// moment.
			Date date = new Date();
			String fecha = FechasConversor.YYYYMMDD.convertirFechaToString(date);
			String hora = FechasConversor.HHMMSS_24HORAS.convertirFechaToString(date);

			// The file name is the RUC, fixed text, the date and the time, joined by underscores.
			String nameTxt = numRuc + "_resumenComprobantes_" + fecha + "_" + hora;
			LOGGER.info("<<EXPORTAR CP - PROPUESTA Resumen>> INICIA DESCARGA ARCHIVO");
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setNombreArchivo(nameTxt);
			archivo.setTipoArchivo("Json");
			ExportarUtil.descargarArchivoPorCMD(archivo, query, false);
			LOGGER.info("<<EXPORTAR CP - PROPUESTA Resumen>> FINALIZA DESCARGA ARCHIVO");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

}
