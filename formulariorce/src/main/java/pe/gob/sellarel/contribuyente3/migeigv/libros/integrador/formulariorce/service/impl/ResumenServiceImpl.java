/*
 * Builds, stores, compares and exports purchase-register summaries for one RUC and period. It
 * reads per-document-type and consolidated rows through three DAOs and shapes them into
 * ResumenResponse, DashboardResumenCPRCE or ResumenNDResponse objects, or into a Txt/Csv file. It
 * regenerates the stored per-type and consolidated rows from proposal or preliminary data, and it
 * parses pipe-delimited rows from outside into beans. It compares those beans with local rows and
 * posts the local version through ClienteRestRCE when they differ. RUC, user and period come from
 * static state in Utilitario, IntegradorDesktopApp, ConstantesFormulario and VariablesGlobales, so
 * that state must be populated before most calls.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.DetalleResumenCompra;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.MontoConsolidadoCompra;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenComprobanteRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DashboardResumenCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.MontoConsolidadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ResumenNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ResumenResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistResumenRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConNDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompTipCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.DateUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ResumenComprobantesRceBean;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Implements ResumenService; the only instance state is the three DAOs, so every result depends on
 * the database and on the static session values each method reads.
 */
public class ResumenServiceImpl implements ResumenService {

	private static final Logger LOGGER = Logger.getLogger(ResumenServiceImpl.class);
	
	/**
	 * Holds the stored summary tables used throughout: per-type rows, consolidated rows, ND
	 * consolidated rows, header rows and inconsistency rows.
	 */
	private IResumenComprobanteRCEDAO resumenDao;
	/**
	 * Source of per-type proposal aggregates (PropCompAct) for summary types 1 and 3, and of the
	 * totals used for inconsistency types 1 and 3.
	 */
	private IPropuestaRCEDAO propuestaDao;
	/**
	 * Source of per-type preliminary aggregates (CompLibroRCE) for summary types 2 and 5, and of
	 * the totals used for inconsistency types 2, 5 and 6.
	 */
	private IPreliminarRCEDAO preliminarDao;

	/**
	 * Obtains all three DAOs from PersistenciaFactory once, so every method of this instance works
	 * through the same DAO objects.
	 */
	public ResumenServiceImpl() {
		this.resumenDao = PersistenciaFactory.crearResumenComprobanteRCEDAO();
		this.propuestaDao = PersistenciaFactory.crearPropuestaRCEDAO();
		this.preliminarDao = PersistenciaFactory.crearPreliminarRCEDAO();
	}

	/**
	 * Returns the per-type rows, sorted by numeric document type, plus the consolidated totals.
	 * Totals are fetched only when at least one row exists, so an empty period gives a response
	 * whose totals keep the ResumenResponse default. exportarResumenRCE depends on this split: it
	 * reads the totals only inside its own non-empty check.
	 */
	@Override
	public ResumenResponse listaResumenRCE(String numRuc, String perPeriodoTributario, String codLibro,
			String codTipoResumen) throws Exception {
		try {
			// INICIALIZAMOS CONSOLIDADO A MOSTRAR
			ResumenResponse resumen = new ResumenResponse();
			resumen.setRegistros(dataResumenRegistro(numRuc, perPeriodoTributario, codLibro, codTipoResumen));
			if (!resumen.getRegistros().isEmpty()) {
				resumen.setTotales(dataResumenTotales(numRuc, perPeriodoTributario, codLibro, codTipoResumen));
			}
			return resumen;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Copies the single consolidated row for the key into a Totales object field by field. The DAO
	 * result is dereferenced without a null check, so a missing consolidated row surfaces as a
	 * NullPointerException that is logged and rethrown.
	 */
	private ResumenResponse.Totales dataResumenTotales(String numRuc, String perPeriodoTributario, String codLibro,
			String codTipoResumen) throws Exception{
		try {
			// TOTAL CONSOLIDADO
			ResCompConRCE consolidado = resumenDao.obtenerResumenConsolidado(numRuc, perPeriodoTributario, codLibro,
					codTipoResumen);
	
			// Totales names differ from the row names, e.g. mto_otros_trib goes to
			// MtoOtrosTribCargos, which is the getter exportarResumenRCE reads back for the TOTAL
			// line.
			ResumenResponse.Totales totales = new ResumenResponse.Totales();
			totales.setCntDocumentos(consolidado.getCnt_documentos());
	
			totales.setMtoBIGravadoDG(consolidado.getMto_bi_gravada_dg());
			totales.setMtoIgvIpmDG(consolidado.getMto_igv_dg());
	
			totales.setMtoBiGravadoDGNG(consolidado.getMto_bi_gravada_dgng());
			totales.setMtoIgvIpmDGNG(consolidado.getMto_igv_dgng());
	
			totales.setMtoBiGravadoDNG(consolidado.getMto_bi_gravada_dng());
			totales.setMtoIgvIpmDNG(consolidado.getMto_igv_dng());
	
			totales.setMtoValorAdqNG(consolidado.getMto_valor_adq_ng());
			totales.setMtoISC(consolidado.getMto_isc());
			totales.setMtoIcbper(consolidado.getMto_icbp());
			totales.setMtoOtrosTribCargos(consolidado.getMto_otros_trib());
			totales.setMtoIMB(consolidado.getMto_imb());
			totales.setMtoTotalCP(consolidado.getMto_total_cp());
	
			totales.setMtoIMB(consolidado.getMto_imb());
			return totales;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Maps each per-document-type row from the DAO into a Registro and returns the list sorted by
	 * ordenamientoTipoCP. An empty DAO list yields an empty list, which makes listaResumenRCE skip
	 * the totals query.
	 */
	private List<ResumenResponse.Registro> dataResumenRegistro(String numRuc, String perPeriodoTributario, String codLibro,
			String codTipoResumen) throws Exception {
		try {
			// REGISTROS
			List<ResumenResponse.Registro> registros = new ArrayList<ResumenResponse.Registro>();
	
			List<ResCompTipCPRCE> resumen = resumenDao.obtenerResumenTipoCp(numRuc, perPeriodoTributario, codLibro,
					codTipoResumen);
	
			// Each DAO row becomes one Registro; the description comes from the DAO and
			// exportarResumenRCE later prefixes it with the code.
			for (ResCompTipCPRCE obj : resumen) {
				ResumenResponse.Registro registro = new ResumenResponse.Registro();
				registro.setCodTipoCDP(obj.getCod_tipo_cdp());
				registro.setDesCodTipoCDP(obj.getDes_tipo_cdp());
				registro.setCntDocumentos(obj.getCnt_documentos());
	
				registro.setMtoBIGravadoDG(obj.getMto_bi_gravada_dg());
				registro.setMtoIgvIpmDG(obj.getMto_igv_dg());
	
				registro.setMtoBiGravadoDGNG(obj.getMto_bi_gravada_dgng());
				registro.setMtoIgvIpmDGNG(obj.getMto_igv_dgng());
	
				registro.setMtoBiGravadoDNG(obj.getMto_bi_gravada_dng());
				registro.setMtoIgvIpmDNG(obj.getMto_igv_dng());
	
				registro.setMtoValorAdqNG(obj.getMto_valor_adq_ng());
				registro.setMtoISC(obj.getMto_isc());
				registro.setMtoIcbper(obj.getMto_icbp());
				registro.setMtoOtrosTrib(obj.getMto_otros_trib());
				registro.setMtoTotalIMB(obj.getMto_imb());
				registro.setMtoTotalCP(obj.getMto_total_cp());
	
				registros.add(registro);
			}
	
			// Sorting here means both the screen list and the export see document types in
			// ascending numeric order.
			registros = ordenamientoTipoCP(registros);
	
			return registros;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Bubble-sorts the list in place by Integer.parseInt of codTipoCDP and returns the same list
	 * object. Only strictly smaller codes swap, so rows with equal codes keep their order, and
	 * "01" and "1" compare as equal. A null or non-numeric code throws NumberFormatException.
	 * Example [07, 01, 03]: pass 0 swaps 07 with 01 to give [01, 07, 03], then swaps 07 with 03 to
	 * give [01, 03, 07]; pass 1 finds 01 ≤ 03 and swaps nothing.
	 */
	public List<ResumenResponse.Registro> ordenamientoTipoCP(List<ResumenResponse.Registro> registros) {
		ResumenResponse.Registro aux;
		Integer tipoCp1;
		Integer tipoCp2;
		// After pass i the i+1 largest codes sit at the end, so the inner loop stops at size - i -
		// 1; for an empty or one-element list the outer bound is below 1 and nothing runs.
		for (int i = 0; i < registros.size() - 1; i++) {
			for (int j = 0; j < registros.size() - i - 1; j++) {

				tipoCp1 = Integer.parseInt(registros.get(j + 1).getCodTipoCDP());
				tipoCp2 =Integer.parseInt(registros.get(j).getCodTipoCDP());

				if (tipoCp1 <tipoCp2) {
					aux = registros.get(j + 1);
					registros.set(j + 1, registros.get(j));
					registros.set(j, aux);
				}

			}
		}
		return registros;
	}

	/**
	 * Thin wrapper that logs and rethrows; dataResumenInconsistencia takes codLibro and
	 * codTipoResumen before RUC and period, the reverse of this method's order.
	 */
	@Override
	public DashboardResumenCPRCE resumenIncosistenciaRCE(String numRuc, String perPeriodoTributario, String codLibro,
			String codTipoResumen) throws Exception {
		try {
			DashboardResumenCPRCE resumen = dataResumenInconsistencia(codLibro, codTipoResumen, numRuc,
					perPeriodoTributario);
			return resumen;	
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Builds the dashboard from one stored InconsistResumenRCE row. Counts and amounts of the rcf,
	 * nrcf and without-validation groups each become a share of their own total. A missing row, or
	 * any null field, counts as zero, so the dashboard then shows zero totals and zero percentages
	 * instead of failing.
	 */
	private DashboardResumenCPRCE dataResumenInconsistencia(String codLibro, String codTipoResumen,
				String numRuc, String perPeriodoTributario) throws Exception {
		try {
			DashboardResumenCPRCE resumen=new DashboardResumenCPRCE();
			
			// The DAO takes book and type first, then RUC and period, and returns at most one row,
			// which may be null.
			InconsistResumenRCE inconsis = resumenDao.getDashboardResumenComprobante(codLibro, codTipoResumen,numRuc, perPeriodoTributario);
			
			
			BigDecimal numCompIncRcf = BigDecimal.ZERO;
			BigDecimal numCompIncNrcf = BigDecimal.ZERO;
			BigDecimal numCompSinInc = BigDecimal.ZERO;
			BigDecimal numCompTotal = BigDecimal.ZERO;
	
			BigDecimal mtoCompIncRcf = BigDecimal.ZERO;
			BigDecimal mtoCompIncNrcf = BigDecimal.ZERO;
			BigDecimal mtoCompSinInc = BigDecimal.ZERO;
			BigDecimal mtoCompTotal = BigDecimal.ZERO;
			
			if(inconsis!=null) {
				
				// Counts arrive as integers and are wrapped in BigDecimal so that the same
				// percentage helper serves both counts and amounts.
				numCompIncRcf = inconsis.getNum_rcf()!=null? new BigDecimal(inconsis.getNum_rcf()):BigDecimal.ZERO;
				numCompIncNrcf = inconsis.getNum_nrcf()!=null? new BigDecimal(inconsis.getNum_nrcf()):BigDecimal.ZERO;
				numCompSinInc = inconsis.getNum_sin_validaciones()!=null? new BigDecimal(inconsis.getNum_sin_validaciones()):BigDecimal.ZERO;
				numCompTotal = inconsis.getNum_total()!=null?new BigDecimal(inconsis.getNum_total()):BigDecimal.ZERO;

				mtoCompIncRcf = inconsis.getMto_rcf()!=null?inconsis.getMto_rcf():BigDecimal.ZERO;
				mtoCompIncNrcf = inconsis.getMto_nrcf()!=null?inconsis.getMto_nrcf():BigDecimal.ZERO;
				mtoCompSinInc = inconsis.getMto_sin_validaciones()!=null?inconsis.getMto_sin_validaciones():BigDecimal.ZERO;
				mtoCompTotal = inconsis.getMto_total()!=null?inconsis.getMto_total():BigDecimal.ZERO;
				
			}
			
			
	
			DashboardResumenCPRCE.Cantidad cantidadDash = new DashboardResumenCPRCE.Cantidad();
	
			// With a CIEN of 100, 3 nrcf documents out of 8 in total give 300 / 8 = 37.50 here.
			cantidadDash.setPorcentajeNoRelFiscal(inconsisPorcentaje(numCompIncNrcf, numCompTotal));
			cantidadDash.setPorcentajeRelFiscal(inconsisPorcentaje(numCompIncRcf, numCompTotal));
			cantidadDash.setPorcentajeSinValidaciones(inconsisPorcentaje(numCompSinInc, numCompTotal));
			cantidadDash.setTotal(numCompTotal);
	
			DashboardResumenCPRCE.Monto montoDash = new DashboardResumenCPRCE.Monto();
			montoDash.setPorcentajeNoRelFiscal(inconsisPorcentaje(mtoCompIncNrcf, mtoCompTotal));
			montoDash.setPorcentajeRelFiscal(inconsisPorcentaje(mtoCompIncRcf, mtoCompTotal));
			montoDash.setPorcentajeSinValidaciones(inconsisPorcentaje(mtoCompSinInc, mtoCompTotal));
			montoDash.setTotal(mtoCompTotal);
	
			resumen.setCantidad(cantidadDash);
			resumen.setMonto(montoDash);
			
			return resumen;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Multiplies dividendo by ConstantesFormulario.CIEN, then divides by divisor with two decimals
	 * rounded HALF_UP, and returns ZERO when divisor is zero. Multiplying first keeps precision:
	 * with a CIEN of 100, 1 of 3 gives 33.33 and 2 of 3 gives 66.67. Using compareTo instead of
	 * equals also treats 0.00 as zero, since BigDecimal.equals is scale-sensitive. A null argument
	 * throws NullPointerException.
	 */
	private BigDecimal inconsisPorcentaje(BigDecimal dividendo, BigDecimal divisor) {
		BigDecimal division=BigDecimal.ZERO;
		if(divisor.compareTo(BigDecimal.ZERO)!=0) {			
			dividendo = ConstantesFormulario.CIEN.multiply(dividendo);
			division=dividendo.divide(divisor, 2, RoundingMode.HALF_UP);	
		}
		return division;
	}

	/**
	 * Reloads the summary through listaResumenRCE and formats it for export. tipoArchivo 0 selects
	 * a Txt file with '|' and any other value selects a Csv file with ','. It appends a TOTAL row
	 * and hands everything to ExportarUtil. Rows are modified in place: the code is prefixed to
	 * each description and amounts are rounded to two decimals. This is harmless only because the
	 * list was freshly loaded for this call.
	 */
	@Override
	public void exportarResumenRCE(String numRuc, String perPeriodoTributario, String codLibro, String codTipoResumen,
			int tipoArchivo) throws Exception {
		try {
			ResumenResponse resumen = listaResumenRCE(numRuc, perPeriodoTributario, codLibro, codTipoResumen);
			List<ResumenResponse.Registro> registros = resumen.getRegistros();
	
			// Header and field list are the same for both formats; only the file type and
			// separator change.
			Archivo archivo = new Archivo();
			if (0 == tipoArchivo) {
				archivo.setTipoArchivo("Txt");
				// ExportarUtil writes the separator as it is between the fields.
				archivo.setSeparador("|");
			} else {
				archivo.setTipoArchivo("Csv");
				archivo.setSeparador(",");
			}
			archivo.setNombreArchivo(Utilitario.nombreArchivoResumen(codTipoResumen));
			archivo.setCabecera(ConstantesFormulario.CABECERA_RESUMEN);
			archivo.setListaCampos(ConstantesFormulario.CAMPOS_RESUMEN);
	
			// Totals exist only when there are rows (see listaResumenRCE), so the TOTAL row can be
			// built only inside this check.
			if (!registros.isEmpty()) {
				// AGREGAMOS TOTAL
				ResumenResponse.Registro consolidado = new ResumenResponse.Registro();
				for (ResumenResponse.Registro data : resumen.getRegistros()) {
					// Example: code 01 with description FACTURA becomes "01-FACTURA" in the
					// exported description column.
					data.setDesCodTipoCDP(data.getCodTipoCDP() + "-" + data.getDesCodTipoCDP());
					data.setCntDocumentos(data.getCntDocumentos());
	
					// Each amount is rounded HALF_UP to two decimals, e.g. 10.005 becomes 10.01
					// and 10.004 becomes 10.00; a null amount throws NullPointerException here.
					data.setMtoBIGravadoDG(data.getMtoBIGravadoDG().setScale(2, RoundingMode.HALF_UP));
					data.setMtoIgvIpmDG(data.getMtoIgvIpmDG().setScale(2, RoundingMode.HALF_UP));
	
					data.setMtoBiGravadoDGNG(data.getMtoBiGravadoDGNG().setScale(2, RoundingMode.HALF_UP));
					data.setMtoIgvIpmDGNG(data.getMtoIgvIpmDGNG().setScale(2, RoundingMode.HALF_UP));
	
					data.setMtoBiGravadoDNG(data.getMtoBiGravadoDNG().setScale(2, RoundingMode.HALF_UP));
					data.setMtoIgvIpmDNG(data.getMtoIgvIpmDNG().setScale(2, RoundingMode.HALF_UP));
	
					data.setMtoValorAdqNG(data.getMtoValorAdqNG().setScale(2, RoundingMode.HALF_UP));
					data.setMtoISC(data.getMtoISC().setScale(2, RoundingMode.HALF_UP));
					data.setMtoIcbper(data.getMtoIcbper().setScale(2, RoundingMode.HALF_UP));
					data.setMtoOtrosTrib(data.getMtoOtrosTrib().setScale(2, RoundingMode.HALF_UP));
	
					data.setMtoTotalCP(data.getMtoTotalCP().setScale(2, RoundingMode.HALF_UP));
				}
	
				ResumenResponse.Totales totales = resumen.getTotales();
	
				// The TOTAL count is summed from the rows instead of taken from Totales, e.g. rows
				// with 3 and 5 documents give 8. A null count in any row throws when it is
				// unboxed.
				int totalCantDoc = registros.stream().collect(Collectors.summingInt(o -> o.getCntDocumentos()));
	
				consolidado.setDesCodTipoCDP("TOTAL");
				consolidado.setCntDocumentos(totalCantDoc);
	
				// TOTAL amounts come from the stored consolidated row, not from summing the
				// rounded rows, so they match the totals that listaResumenRCE shows on screen.
				consolidado.setMtoBIGravadoDG(totales.getMtoBIGravadoDG().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoIgvIpmDG(totales.getMtoIgvIpmDG().setScale(2, RoundingMode.HALF_UP));
	
				consolidado.setMtoBiGravadoDGNG(totales.getMtoBiGravadoDGNG().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoIgvIpmDGNG(totales.getMtoIgvIpmDGNG().setScale(2, RoundingMode.HALF_UP));
	
				consolidado.setMtoBiGravadoDNG(totales.getMtoBiGravadoDNG().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoIgvIpmDNG(totales.getMtoIgvIpmDNG().setScale(2, RoundingMode.HALF_UP));
	
				consolidado.setMtoValorAdqNG(totales.getMtoValorAdqNG().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoISC(totales.getMtoISC().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoIcbper(totales.getMtoIcbper().setScale(2, RoundingMode.HALF_UP));
	
				consolidado.setMtoOtrosTrib(totales.getMtoOtrosTribCargos().setScale(2, RoundingMode.HALF_UP));
				consolidado.setMtoTotalCP(totales.getMtoTotalCP().setScale(2, RoundingMode.HALF_UP));
	
				// The TOTAL row is appended after the type-ordered rows, so it is the last line of
				// the file.
				registros.add(consolidado);
			}
	
			// Archivo receives a new list holding the same row objects, so later changes to the
			// registros list itself do not reach it.
			archivo.setListaElementos(new ArrayList<>(registros));
			ExportarUtil.descargarArchivoDirecto(archivo);
	
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}
	
	/**
	 * Reads the single ND consolidated row for the key and copies its count and amounts into a
	 * ResumenNDResponse through the builders. The DAO result is dereferenced without a null check,
	 * so a missing row throws, and the exception is printed and rethrown.
	 */
	@Override
	public ResumenNDResponse resumenConsolND(String numRuc, String perPeriodoTributario, String codLibro,
			String codTipoResumen) throws Exception {
		
		try {
			
			ResumenNDResponse.Totales totales = null;
	
			// Values pass through unchanged, so null amounts from the DAO remain null in the
			// response.
			ResCompConNDRCE resumen = resumenDao.obtenerResumenConsolidadoND(numRuc, perPeriodoTributario, codLibro, codTipoResumen); 
			Integer cntTotalDocumentos = resumen.getCnt_documentos();
			BigDecimal mtoValAdquisiciones = resumen.getMto_val_adquisiones();
			BigDecimal mtoOtros =  resumen.getMto_otros();
			BigDecimal mtoTotalCP = resumen.getMto_total_cp();
			BigDecimal MtoRetencion = resumen.getMto_retencion();
			BigDecimal mtoRentaBruta = resumen.getMto_renta_bruta();
			BigDecimal mtoDeducCosto = resumen.getMto_deduc_costo();
			BigDecimal mtoRentaNeta = resumen.getMto_renta_neta();
			BigDecimal mtoImpuesto = resumen.getMto_impuesto();
			totales = ResumenNDResponse.Totales.builder()
			.cntTotalDocumentos(cntTotalDocumentos)
			.cntTotalDocumentos(cntTotalDocumentos)
			.mtoValAdquisiciones(mtoValAdquisiciones)
			.mtoOtros(mtoOtros)
			.mtoTotalCP(mtoTotalCP)
			.MtoRetencion(MtoRetencion)
			.mtoRentaBruta(mtoRentaBruta)
			.mtoDeducCosto(mtoDeducCosto)
			.mtoRentaNeta(mtoRentaNeta)
			.mtoImpuesto(mtoImpuesto)
			.build();
	
			
			return ResumenNDResponse.builder().totales(totales).build();
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
	}
	
	/**
	 * Rebuilds the stored summary for one type. It first makes sure a header ResCompRCE row
	 * exists. Types 1 and 3 then delete their per-type rows and rebuild them from proposal
	 * aggregates, types 2 and 5 do the same from preliminary aggregates, and type 7 deletes and
	 * reinserts the ND consolidated row. Any other type gets only the header row. Each branch
	 * deletes before it inserts, and that order must be kept.
	 */
	@Override
	public void generarAgregarResumenComprobante(String codTipoResumen) throws Exception {
		 try {
			 String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			 String periodo = ConstantesFormulario.PERIODO;
			 
			 // NO EXISTE REGISTRO DE RESUMEN CREAMOS 
			 if(resumenDao.getCountResComp(codTipoResumen, Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo())==0) {
				 ResCompRCE resComp = ResCompRCE.builder().build();
				 resComp.setCod_tipo_resumen(codTipoResumen);
				 resComp.setCod_libro(codTipoResumen.equals("7")?"080500":"080400");
				 resComp.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
				 resComp.setPer_periodo_trib(ConstantesFormulario.PERIODO);
				 resComp.setDes_tipo_resumen(obtenerDescripcionResumen(codTipoResumen));
				 resComp.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				 resComp.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				 resumenDao.insertarResComp(resComp, periodo);
			 }
			 List<ResCompTipCPRCE> listaRes = new ArrayList<ResCompTipCPRCE>();
			 if("1".equals(codTipoResumen)) {
				 // Delete failures are printed and swallowed inside eliminarResumenPorComprobante,
				 // so the rebuild goes ahead even if the old rows were not removed.
				 eliminarResumenPorComprobante(codTipoResumen);
				 // Proposal aggregates per document type; the third argument "2" feeds summary
				 // type 1, while type 3 below passes "1".
				 List<PropCompAct> listaIncluido = this.propuestaDao.consolidadoResumenPorTipoCDP(numRuc, periodo, "2");
				 listaRes = convertirTipoComprobantePropuesta(listaIncluido,codTipoResumen);
				 guardarResumenConsolidado(listaRes,codTipoResumen);
				 
			 } else if("7".equals(codTipoResumen)) {
				 
				 eliminarResumenPorComprobanteND(codTipoResumen);
				 
				 String codLibro = "080500";
				 // Only key and audit values are passed, so the ND consolidated figures are
				 // computed by the DAO itself; this branch reads the user through
				 // IntegradorDesktopApp.usuarioBean, which must be set.
				 String usuRegis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
				 String fecRegis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
				 
				 resumenDao.insertarResCompConND(numRuc, periodo, codLibro, codTipoResumen, usuRegis, fecRegis);
				 
			 } else if("2".equals(codTipoResumen)) {
				 eliminarResumenPorComprobante(codTipoResumen);
				 String codLibro = "080400";
				 String numAjustePosterior = "";
				 // Types 2 and 5 run the same preliminary query with an empty adjustment number;
				 // only the type code stamped on the stored rows differs.
				 List<CompLibroRCE> listaPreliminar = preliminarDao.consolidadoResumenPorTipoCDP(numRuc, codLibro, numAjustePosterior, periodo);
				 
				 listaRes = convertirTipoComprobantePreliminar(listaPreliminar,codTipoResumen);
				 guardarResumenConsolidado(listaRes,codTipoResumen);
			 } else if("3".equals(codTipoResumen)) {
				 eliminarResumenPorComprobante(codTipoResumen);
				 List<PropCompAct> listaNoIncluidoCompro = this.propuestaDao.consolidadoResumenPorTipoCDP(numRuc, periodo, "1");
				 
				 listaRes = convertirTipoComprobantePropuesta(listaNoIncluidoCompro,codTipoResumen);
				 guardarResumenConsolidado(listaRes,codTipoResumen);
			 }else if("5".equals(codTipoResumen)) {
				 eliminarResumenPorComprobante(codTipoResumen);
				 
				 String codLibro = "080400";
				 String numAjustePosterior = "";
				 List<CompLibroRCE> listaPreliminar = preliminarDao.consolidadoResumenPorTipoCDP(numRuc, codLibro, numAjustePosterior, periodo);
				 listaRes = convertirTipoComprobantePreliminar(listaPreliminar,codTipoResumen);
				 guardarResumenConsolidado(listaRes,codTipoResumen);
			 }
			 
			 
		 }catch (Exception e) {
			e.printStackTrace();
			throw e;
		 }
	}
	
	/**
	 * Inserts the per-type rows, then stores their sum as the consolidated row: it inserts when
	 * the DAO finds no consolidated row for the key and updates otherwise. Any failure is wrapped
	 * in IllegalStateException, which generarAgregarResumenComprobante prints and rethrows.
	 */
	private void guardarResumenConsolidado(List<ResCompTipCPRCE> listaRes,String codTipoResumen) {
		try {
			String periodo = VariablesGlobales.periodo;
			 
			 resumenDao.insertarListaResCompTipCP(listaRes, periodo);
			 ResCompConRCE resConsol = resumenDao.obtenerResumenConsolidado(Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo(), "080400", codTipoResumen);
			 // The sum is computed in memory from listaRes, so the consolidated row reflects
			 // exactly the per-type rows just inserted.
			 ResCompConRCE beanAgregar = agregarMontoConsoResumen(listaRes, codTipoResumen);
			 if(resConsol==null) {
				 
				 resumenDao.insertarResCompCon(beanAgregar, periodo);			 
			 }else {
			
				 resumenDao.updateResCompCon(beanAgregar, periodo);
			 }
			 
		}catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * Deletes the per-type rows of this type for the session RUC and ConstantesFormulario.PERIODO,
	 * passing VariablesGlobales.periodo to the DAO. Exceptions are printed and swallowed, so
	 * callers continue as though the delete succeeded.
	 */
	private void eliminarResumenPorComprobante(String codTipoResumen) {
		try {
			
			String periodo = VariablesGlobales.periodo;
			ResCompTipCPRCE resConsTipCP = ResCompTipCPRCE.builder().build();
			resConsTipCP.setCod_tipo_resumen(codTipoResumen);
			resConsTipCP.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			resConsTipCP.setPer_periodo_trib(ConstantesFormulario.PERIODO);
			resumenDao.eliminarResCompTipCP(resConsTipCP, periodo);
			 
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same pattern for the ND consolidated table. The type code is parsed to Integer, so a
	 * non-numeric code ends up in the catch and is swallowed like any other failure.
	 */
	private void eliminarResumenPorComprobanteND(String codTipoResumen) {
		try {
			String periodo = VariablesGlobales.periodo;
			ResCompConNDRCE resCompConNDRCE = ResCompConNDRCE.builder().build();
			resCompConNDRCE.setCod_tipo_resumen(Integer.parseInt(codTipoResumen));
			resCompConNDRCE.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			resCompConNDRCE.setPer_periodo_trib(ConstantesFormulario.PERIODO);
			resumenDao.eliminarResCompConNDRCE(resCompConNDRCE, periodo);
			 
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Maps each PropCompAct aggregate to a ResCompTipCPRCE stamped with the session RUC and user,
	 * ConstantesFormulario.PERIODO, book 080400 and the current time. Counts and amounts pass
	 * through unchanged, nulls included. An empty input gives an empty list, which
	 * guardarResumenConsolidado then stores as a consolidated row of zeros.
	 */
	private List<ResCompTipCPRCE> convertirTipoComprobantePropuesta(List<PropCompAct> listaProp,String codTipoResumen) throws Exception{
		try {
			 List<ResCompTipCPRCE> listaResTipCp = new ArrayList<ResCompTipCPRCE>();
			 
			 for (PropCompAct item : listaProp) {
				 String cod_tipo_resumen = codTipoResumen;
				 String num_ruc = Utilitario.obtenerUsuarioBean().getNumRUC();
				 String per_periodo_trib = ConstantesFormulario.PERIODO;
				 String cod_libro = "080400";
				 String cod_tipo_cdp =  item.getCod_tipo_cdp();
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
				 String cod_usuregis = Utilitario.obtenerUsuarioBean().getUsuarioSOL();
				 // The timestamp is taken per item, so rows of one batch can carry slightly
				 // different registration times.
				 String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
				 
				 ResCompTipCPRCE resConsTipCP = ResCompTipCPRCE.builder()
						 .cod_tipo_resumen(cod_tipo_resumen)
						 .num_ruc(num_ruc)
						 .per_periodo_trib(per_periodo_trib)
						 .cod_libro(cod_libro)
						 .cod_tipo_cdp(cod_tipo_cdp)
						 .cnt_documentos(cnt_documentos)
						 .mto_bi_gravada_dg(mto_bi_gravada_dg)
						 .mto_igv_dg(mto_igv_dg)
						 .mto_bi_gravada_dgng(mto_bi_gravado_dgng)
						 .mto_igv_dgng(mto_igv_dgng)
						 .mto_bi_gravada_dng(mto_bi_gravado_dng)
						 .mto_igv_dng(mto_igv_dng)
						 .mto_valor_adq_ng(mto_valor_adq_ng)
						 .mto_isc(mto_isc)
						 .mto_icbp(mto_icbp)
						 .mto_otros_trib(mto_otros_trib)
						 .mto_imb(mto_imb)
						 .mto_total_cp(mto_total_cp)
						 .cod_usuregis(cod_usuregis)
						 .fec_regis(fec_regis)
						 .build();
				  listaResTipCp.add(resConsTipCP);
			}
			 return listaResTipCp;
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Same mapping as convertirTipoComprobantePropuesta but from CompLibroRCE preliminary
	 * aggregates. It also stamps book 080400 regardless of codTipoResumen.
	 */
	private List<ResCompTipCPRCE> convertirTipoComprobantePreliminar(List<CompLibroRCE> listaProp,String codTipoResumen){
		try {
			 List<ResCompTipCPRCE> listaResTipCp = new ArrayList<ResCompTipCPRCE>();
			 
			 for (CompLibroRCE item : listaProp) {
				 String cod_tipo_resumen = codTipoResumen;
				 String num_ruc = Utilitario.obtenerUsuarioBean().getNumRUC();
				 String per_periodo_trib = ConstantesFormulario.PERIODO;
				 String cod_libro = "080400";
				 String cod_tipo_cdp =  item.getCod_tipo_cdp();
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
				 String cod_usuregis = Utilitario.obtenerUsuarioBean().getUsuarioSOL();
				 String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
				 
				 ResCompTipCPRCE resConsTipCP = ResCompTipCPRCE.builder()
						 .cod_tipo_resumen(cod_tipo_resumen)
						 .num_ruc(num_ruc)
						 .per_periodo_trib(per_periodo_trib)
						 .cod_libro(cod_libro)
						 .cod_tipo_cdp(cod_tipo_cdp)
						 .cnt_documentos(cnt_documentos)
						 .mto_bi_gravada_dg(mto_bi_gravada_dg)
						 .mto_igv_dg(mto_igv_dg)
						 .mto_bi_gravada_dgng(mto_bi_gravado_dgng)
						 .mto_igv_dgng(mto_igv_dgng)
						 .mto_bi_gravada_dng(mto_bi_gravado_dng)
						 .mto_igv_dng(mto_igv_dng)
						 .mto_valor_adq_ng(mto_valor_adq_ng)
						 .mto_isc(mto_isc)
						 .mto_icbp(mto_icbp)
						 .mto_otros_trib(mto_otros_trib)
						 .mto_imb(mto_imb)
						 .mto_total_cp(mto_total_cp)
						 .cod_usuregis(cod_usuregis)
						 .fec_regis(fec_regis)
						 .build();
				  listaResTipCp.add(resConsTipCP);
			}
			 return listaResTipCp;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Sums every per-type row into one consolidated ResCompConRCE: counts with Integer::sum
	 * starting at 0 and amounts with BigDecimal::add starting at ZERO. Example: rows with 2 and 3
	 * documents and totals 100.00 and 50.50 give 5 documents and 150.50. An empty list gives 0 and
	 * ZERO everywhere. A null count or amount in any row throws NullPointerException inside the
	 * reduce.
	 */
	private ResCompConRCE agregarMontoConsoResumen(List<ResCompTipCPRCE> listaResconTipo,String codTipoResumen){
		try {
			 String cod_tipo_resumen = codTipoResumen;
			 String num_ruc = Utilitario.obtenerUsuarioBean().getNumRUC();
			 String per_periodo_trib = ConstantesFormulario.PERIODO;
			 String cod_libro = "080400";
			 Integer cnt_documentos = listaResconTipo.stream()
					 .map(x -> (x.getCnt_documentos())).reduce(0,Integer::sum);
			 BigDecimal mto_bi_gravada_dg = listaResconTipo.stream()
					 .map(x -> (x.getMto_bi_gravada_dg())).reduce(BigDecimal.ZERO, BigDecimal::add);
			 BigDecimal mto_igv_dg = listaResconTipo.stream()
					 .map(x -> (x.getMto_igv_dg())).reduce(BigDecimal.ZERO, BigDecimal::add);
			 BigDecimal mto_bi_gravada_dgng = listaResconTipo.stream()
					 .map(x -> (x.getMto_bi_gravada_dgng())).reduce(BigDecimal.ZERO, BigDecimal::add);
			 BigDecimal mto_igv_dgng = listaResconTipo.stream()
					 .map(x -> (x.getMto_igv_dgng())).reduce(BigDecimal.ZERO, BigDecimal::add);
			 BigDecimal mto_bi_gravada_dng = listaResconTipo.stream()
					 .map(x -> (x.getMto_bi_gravada_dng())).reduce(BigDecimal.ZERO, BigDecimal::add);
			 BigDecimal mto_igv_dng = listaResconTipo.stream()
					 .map(x -> (x.getMto_igv_dng())).reduce(BigDecimal.ZERO, BigDecimal::add);
			 BigDecimal mto_valor_adq_ng = listaResconTipo.stream()
					 .map(x -> (x.getMto_valor_adq_ng())).reduce(BigDecimal.ZERO, BigDecimal::add);
			 BigDecimal mto_isc = listaResconTipo.stream()
					 .map(x -> (x.getMto_isc())).reduce(BigDecimal.ZERO, BigDecimal::add);
			 BigDecimal mto_icbp = listaResconTipo.stream()
					 .map(x -> (x.getMto_icbp())).reduce(BigDecimal.ZERO, BigDecimal::add);
			 BigDecimal mto_otros_trib = listaResconTipo.stream()
					 .map(x -> (x.getMto_otros_trib())).reduce(BigDecimal.ZERO, BigDecimal::add);
			 BigDecimal mto_imb = listaResconTipo.stream()
					 .map(x -> (x.getMto_imb())).reduce(BigDecimal.ZERO, BigDecimal::add);
			 BigDecimal mto_total_cp = listaResconTipo.stream()
					 .map(x -> (x.getMto_total_cp())).reduce(BigDecimal.ZERO, BigDecimal::add);
			 String cod_usuregis = Utilitario.obtenerUsuarioBean().getUsuarioSOL();
			 String cod_usumodif = Utilitario.obtenerUsuarioBean().getUsuarioSOL();
			 // Registration and modification stamps are both set to now, so one object serves both
			 // the insert and the update path in guardarResumenConsolidado.
			 String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			 String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
				 
			ResCompConRCE resConsol = ResCompConRCE.builder()
						 .cod_tipo_resumen(cod_tipo_resumen)
						 .num_ruc(num_ruc)
						 .per_periodo_trib(per_periodo_trib)
						 .cod_libro(cod_libro)
						 .cnt_documentos(cnt_documentos)
						 .mto_bi_gravada_dg(mto_bi_gravada_dg)
						 .mto_igv_dg(mto_igv_dg)
						 .mto_bi_gravada_dgng(mto_bi_gravada_dgng)
						 .mto_igv_dgng(mto_igv_dgng)
						 .mto_bi_gravada_dng(mto_bi_gravada_dng)
						 .mto_igv_dng(mto_igv_dng)
						 .mto_valor_adq_ng(mto_valor_adq_ng)
						 .mto_isc(mto_isc)
						 .mto_icbp(mto_icbp)
						 .mto_otros_trib(mto_otros_trib)
						 .mto_imb(mto_imb)
						 .mto_total_cp(mto_total_cp)
						 .cod_usuregis(cod_usuregis)
						 .cod_usumodif(cod_usumodif)
						 .fec_regis(fec_regis)
						 .fec_modif(fec_modif)
						 .build();
				 
			 return resConsol;
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * For each incoming consolidated item, loads the local consolidated row of the same type and
	 * compares only document count and total amount, with null and zero treated as equal. When
	 * they differ, it builds a MontoConsolidadoResponse from the local row and posts it. Each
	 * post's reply replaces resultado, so the method returns the last reply, or "OK" when nothing
	 * differed or the list was empty. A missing local row throws.
	 */
	@Override
	public String validarResumenComprobanteRCE(List<ResCompConRCE> itemResumenTotales,int codProceso,String codFase) throws Exception {
		try {
			String resultado = "OK";
			for (ResCompConRCE item : itemResumenTotales) {
				ResCompConRCE resConsol = this.resumenDao.obtenerResumenConsolidado(
						Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo(), "080400",
						item.getCod_tipo_resumen());
				
				if (isCantidadEqualTo(resConsol.getCnt_documentos(), item.getCnt_documentos())
						&& isMontoEqualTo(resConsol.getMto_total_cp(), item.getMto_total_cp())) {

				} else {

					
					// The local row, not the incoming item, supplies every value sent.
					MontoConsolidadoResponse montoConsolidadoResponse=MontoConsolidadoResponse.builder()
							.cntTotalDocumentos(resConsol.getCnt_documentos())
							.mtoTotalBIGravadaDG(resConsol.getMto_bi_gravada_dg())
							.mtoTotalIGVDG(resConsol.getMto_igv_dg())
							.mtoTotalBIGravadaDGNG(resConsol.getMto_bi_gravada_dgng())
							.mtoTotalIGVDGNG(resConsol.getMto_igv_dgng())
							.mtoTotalBIGravadaDNG(resConsol.getMto_bi_gravada_dng())
							.mtoTotalIGVDNG(resConsol.getMto_igv_dng())
							.mtoTotalValorAdqNG(resConsol.getMto_valor_adq_ng())
							.mtoTotalISC(resConsol.getMto_isc())
							.mtoTotalICPBP(resConsol.getMto_icbp())
							.mtoTotalOtrosTrib(resConsol.getMto_otros_trib())
							.mtoSumTotalCP(resConsol.getMto_total_cp())
							.mtoTotalIMB(resConsol.getMto_imb())
							.build();

					
					// A client is obtained for each differing item with the current access token
					// held by IntegradorDesktopApp.
					ClienteRestRCE cli=ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token());
					resultado = cli.agregarResumenConsolidadoCP(ConstantesFormulario.PERIODO, "080000", item.getCod_tipo_resumen(), montoConsolidadoResponse);
				}
				
			}
			return resultado;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}
	
	/**
	 * Posts the full summary for one type under book "080000". Failures are logged and swallowed,
	 * so verificarResumenComprobanteRCE goes on to the next type.
	 */
	private void enviarResumenComprobantesRce(String codTipoResumen, ResumenesComprobantes resumenComprobantes) {
		try {
			ClienteRestRCE cli = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token());
			cli.enviarResumenComprobantesRce(
					ConstantesFormulario.PERIODO,
					"080000",
					codTipoResumen,
					resumenComprobantes);

			LOGGER.info("resumen sunat actualizado");

		} catch (Exception e) {
			LOGGER.error("ocurrio un error al actualizar resumen sunat", e);
		}

	}
	
	/**
	 * Maps a phase code to the summary types that verificarResumenComprobanteRCE checks: phase "1"
	 * checks type "1", phase "3" checks type "2", and any other value, null included, checks
	 * nothing.
	 */
	private List<String> obtenerTiposDeResumenSegunFase(String codFase) {
		if ("1".equals(codFase)) {
			return Arrays.asList("1");
		} else if ("3".equals(codFase)) {
			return Arrays.asList("2");
		} else {
			return Collections.emptyList();
		}
	}
	
	/**
	 * True only when the count and all twelve amounts match under the null-as-zero rules of
	 * isCantidadEqualTo and isMontoEqualTo. The leading false only lets every condition start with
	 * ||, and || stops at the first difference. A null argument object throws
	 * NullPointerException.
	 */
	private boolean isConsolidadoRceIguales(ResCompConRCE one, ResCompConRCE another) {
		boolean existenDiferencias = false
				|| !isCantidadEqualTo(one.getCnt_documentos(), another.getCnt_documentos())
				|| !isMontoEqualTo(one.getMto_bi_gravada_dg(), another.getMto_bi_gravada_dg())
				|| !isMontoEqualTo(one.getMto_igv_dg(), another.getMto_igv_dg())
				|| !isMontoEqualTo(one.getMto_bi_gravada_dgng(), another.getMto_bi_gravada_dgng())
				|| !isMontoEqualTo(one.getMto_igv_dgng(), another.getMto_igv_dgng())
				|| !isMontoEqualTo(one.getMto_bi_gravada_dng(), another.getMto_bi_gravada_dng())
				|| !isMontoEqualTo(one.getMto_igv_dng(), another.getMto_igv_dng())
				|| !isMontoEqualTo(one.getMto_valor_adq_ng(), another.getMto_valor_adq_ng())
				|| !isMontoEqualTo(one.getMto_isc(), another.getMto_isc())
				|| !isMontoEqualTo(one.getMto_icbp(), another.getMto_icbp())
				|| !isMontoEqualTo(one.getMto_otros_trib(), another.getMto_otros_trib())
				|| !isMontoEqualTo(one.getMto_total_cp(), another.getMto_total_cp())
				|| !isMontoEqualTo(one.getMto_imb(), another.getMto_imb())
				;
		return !existenDiferencias;
	}

	/**
	 * Same comparison as isConsolidadoRceIguales, applied to one per-document-type row from each
	 * side.
	 */
	private boolean isDetallePorTipoRceIguales(ResCompTipCPRCE one, ResCompTipCPRCE another) {
		boolean existenDiferencias = false
				|| !isCantidadEqualTo(one.getCnt_documentos(), another.getCnt_documentos())
				|| !isMontoEqualTo(one.getMto_bi_gravada_dg(), another.getMto_bi_gravada_dg())
				|| !isMontoEqualTo(one.getMto_igv_dg(), another.getMto_igv_dg())
				|| !isMontoEqualTo(one.getMto_bi_gravada_dgng(), another.getMto_bi_gravada_dgng())
				|| !isMontoEqualTo(one.getMto_igv_dgng(), another.getMto_igv_dgng())
				|| !isMontoEqualTo(one.getMto_bi_gravada_dng(), another.getMto_bi_gravada_dng())
				|| !isMontoEqualTo(one.getMto_igv_dng(), another.getMto_igv_dng())
				|| !isMontoEqualTo(one.getMto_valor_adq_ng(), another.getMto_valor_adq_ng())
				|| !isMontoEqualTo(one.getMto_isc(), another.getMto_isc())
				|| !isMontoEqualTo(one.getMto_icbp(), another.getMto_icbp())
				|| !isMontoEqualTo(one.getMto_otros_trib(), another.getMto_otros_trib())
				|| !isMontoEqualTo(one.getMto_total_cp(), another.getMto_total_cp())
				|| !isMontoEqualTo(one.getMto_imb(), another.getMto_imb())
				;
		return !existenDiferencias;
	}

	/**
	 * Compares by value with compareTo, so scale is ignored (2.0 equals 2.00), and null counts as
	 * zero: null against 0.00 is equal, null against 1 is not, and null against null is equal.
	 */
	private boolean isMontoEqualTo(BigDecimal a, BigDecimal b) {
		if (a == null) {
			return (b == null) || (BigDecimal.ZERO.compareTo(b) == 0);
		} else {
			if (b == null) {
				return BigDecimal.ZERO.compareTo(a) == 0;
			} else {
				return a.compareTo(b) == 0;
			}
		}
	}

	/**
	 * Same rule for counts: null equals null or 0. compareTo is used instead of == because == on
	 * two boxed Integers compares references, not values.
	 */
	private boolean isCantidadEqualTo(Integer a, Integer b) {
		if (a == null) {
			return (b == null) || (b == 0);
		} else {
			if (b == null) {
				return a == 0;
			} else {
				return a.compareTo(b) == 0;
			}
		}
	}

	/**
	 * Returns the stored description for codes 1 to 7 and an empty string for any other number.
	 * The code is parsed first, so "01" maps like 1 and a non-numeric code throws
	 * NumberFormatException.
	 */
	private String obtenerDescripcionResumen(String codTipoResumen) {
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
		default:
			return "";
		}
	}
	

	
	/**
	 * Reads fixed positions of each row into consolidated, per-type, header and ND objects. Count
	 * and amount positions go through Integer.parseInt and new BigDecimal directly, so blank or
	 * non-numeric text throws. Any row shorter than the highest position read also throws, and the
	 * exception is printed and rethrown.
	 */
	@Override
	public boolean migrarResumenComprobante(List<String[]> data) throws Exception {
		try {
			List<ResCompConRCE> lista = new ArrayList<ResCompConRCE>();
			if (!data.isEmpty()) {
				String numRuc = IntegradorDesktopApp.numRuc;
				String periodo = ConstantesFormulario.PERIODO;
				// CONTRIBUYENTE
				for (String[] item : data) {
					int contador = -1;
					String siete = "7";
					item[0].split("\\~",-1);
					item[0].split("\\|",-1);
					String cod_libro = item[0];
					String cod_tipo_resumen = item[1];
					String num_ruc = item[3];
					String per_periodo_trib = item[5];
					// Type "7" rows carry ND figures instead, so for them the general count stays
					// null and the general amounts become ZERO.
					Integer cnt_documentos = !cod_tipo_resumen.equals(siete)?Integer.valueOf(Integer.parseInt(item[36])):null;
					BigDecimal mto_bi_gravada_dg = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[37]):BigDecimal.ZERO;
					BigDecimal mto_igv_dg = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[38]):BigDecimal.ZERO;
					BigDecimal mto_bi_gravada_dgng = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[39]):BigDecimal.ZERO;
					BigDecimal mto_igv_dgng = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[40]):BigDecimal.ZERO;
					BigDecimal mto_bi_gravada_dng = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[41]):BigDecimal.ZERO;
					BigDecimal mto_igv_dng = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[42]):BigDecimal.ZERO;
					BigDecimal mto_valor_adq_ng = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[43]):BigDecimal.ZERO;
					BigDecimal mto_isc = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[44]):BigDecimal.ZERO;
					BigDecimal mto_icbp = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[45]):BigDecimal.ZERO;
					BigDecimal mto_otros_trib = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[46]):BigDecimal.ZERO;
					BigDecimal mto_total_cp = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[47]):BigDecimal.ZERO;
					String cod_usuregis = item[57];
					String fec_regis = item[58];
					String cod_usumodif = Util.isNullorEmptyString(item[59])?null:item[59];
					String fec_modif = Util.isNullorEmptyString(item[60])?null:item[60];

					lista.add(ResCompConRCE.builder().cod_libro(cod_libro)
							.cod_tipo_resumen(cod_tipo_resumen).num_ruc(num_ruc)
							.per_periodo_trib(per_periodo_trib)
							.cnt_documentos(cnt_documentos)
							.mto_bi_gravada_dg(mto_bi_gravada_dg).mto_igv_dg(mto_igv_dg)
							.mto_bi_gravada_dgng(mto_bi_gravada_dgng).mto_igv_dgng(mto_igv_dgng)
							.mto_bi_gravada_dng(mto_bi_gravada_dng).mto_igv_dng(mto_igv_dng)
							.mto_valor_adq_ng(mto_valor_adq_ng).mto_isc(mto_isc).mto_icbp(mto_icbp)
							.mto_otros_trib(mto_otros_trib).mto_total_cp(mto_total_cp)
							.cod_usuregis(cod_usuregis).fec_regis(fec_regis)
							.cod_usumodif(cod_usumodif).fec_modif(fec_modif)
							.build());
				}
			}
			
			// DETALLE
			List<ResCompTipCPRCE> resCompTipCPRCE = new ArrayList<ResCompTipCPRCE>();
			if (!data.isEmpty()) {
				String numRuc = IntegradorDesktopApp.numRuc;
				String periodo = ConstantesFormulario.PERIODO;
				// CONTRIBUYENTE
				for (String[] item : data) {
					int contador = -1;
					String siete = "7";
					item[0].split("\\~",-1);
					item[0].split("\\|",-1);
					String cod_libro = item[0];
					String cod_tipo_resumen = item[1];
					String num_ruc = item[3];
					String per_periodo_trib = item[5];
					String cod_tipo_cdp = !cod_tipo_resumen.equals(siete)?item[61]:null;
					Integer cnt_documentos = !cod_tipo_resumen.equals(siete)?Integer.valueOf(Integer.parseInt(item[63])):null;
					BigDecimal mto_bi_gravada_dg = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[64]):BigDecimal.ZERO;
					BigDecimal mto_igv_dg = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[65]):BigDecimal.ZERO;
					BigDecimal mto_bi_gravada_dgng = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[66]):BigDecimal.ZERO;
					BigDecimal mto_igv_dgng = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[67]):BigDecimal.ZERO;
					BigDecimal mto_bi_gravada_dng = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[68]):BigDecimal.ZERO;
					BigDecimal mto_igv_dng = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[69]):BigDecimal.ZERO;
					BigDecimal mto_valor_adq_ng = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[70]):BigDecimal.ZERO;
					BigDecimal mto_isc = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[71]):BigDecimal.ZERO;
					BigDecimal mto_icbp = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[72]):BigDecimal.ZERO;
					BigDecimal mto_otros_trib = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[73]):BigDecimal.ZERO;
					BigDecimal mto_total_cp = !cod_tipo_resumen.equals(siete)?new BigDecimal(item[74]):BigDecimal.ZERO;
					String cod_usuregis = item[57];
					String fec_regis = item[58];
					String cod_usumodif = Util.isNullorEmptyString(item[59])?null:item[59];
					String fec_modif = Util.isNullorEmptyString(item[60])?null:item[60];
					contador++;
					String des_tipo_cdp = item[contador];
					contador++;
					String cod_estado_cdp = item[contador];
					contador++;
					String des_estado_cdp = item[contador];
					resCompTipCPRCE.add(ResCompTipCPRCE.builder().cod_libro(cod_libro).cod_tipo_resumen(cod_tipo_resumen).num_ruc(num_ruc)
							.per_periodo_trib(per_periodo_trib).cod_tipo_cdp(cod_tipo_cdp).cnt_documentos(cnt_documentos)
							.mto_bi_gravada_dg(mto_bi_gravada_dg).mto_igv_dg(mto_igv_dg).mto_bi_gravada_dgng(mto_bi_gravada_dgng)
							.mto_igv_dgng(mto_igv_dgng).mto_bi_gravada_dng(mto_bi_gravada_dng).mto_igv_dng(mto_igv_dng)
							.mto_valor_adq_ng(mto_valor_adq_ng).mto_isc(mto_isc).mto_icbp(mto_icbp).mto_otros_trib(mto_otros_trib)
							.mto_total_cp(mto_total_cp).cod_usuregis(cod_usuregis).fec_regis(fec_regis).cod_usumodif(cod_usumodif)
							.fec_modif(fec_modif).des_tipo_cdp(des_tipo_cdp).cod_estado_cdp(cod_estado_cdp).des_estado_cdp(des_estado_cdp).build());
				}
			}
			
			// DESC RESUMEN
			List<ResCompRCE> resCompRCE = new ArrayList<ResCompRCE>();
			if (!data.isEmpty()) {
				String numRuc = IntegradorDesktopApp.numRuc;
				String periodo = ConstantesFormulario.PERIODO;
				// CONTRIBUYENTE
				for (String[] item : data) {
					int contador = -1;
					item[0].split("\\~",-1);
					item[0].split("\\|",-1);
					String cod_libro = item[0];
					String cod_tipo_resumen = item[1];
					String des_tipo_resumen = Util.isNullorEmptyString(item[2])?null:item[2];
					String num_ruc = item[3];
					String per_periodo_trib = item[4];
					String cod_usuregis = item[57];
					String fec_regis = item[58];
					String cod_usumodif = Util.isNullorEmptyString(item[59])?null:item[59];
					String fec_modif = Util.isNullorEmptyString(item[60])?null:item[60];
					resCompRCE.add(ResCompRCE.builder().cod_libro(cod_libro)
							.cod_tipo_resumen(cod_tipo_resumen).des_tipo_resumen(des_tipo_resumen).num_ruc(num_ruc)
							.per_periodo_trib(per_periodo_trib).cod_usuregis(cod_usuregis).fec_regis(fec_regis)
							.cod_usumodif(cod_usumodif).fec_modif(fec_modif)
							.build());
				}
			}
			
			// POR NOC DOMI
			List<ResCompConNDRCE> resCompConNDRCE = new ArrayList<ResCompConNDRCE>();
			if (!data.isEmpty()) {
				String numRuc = IntegradorDesktopApp.numRuc;
				String periodo = ConstantesFormulario.PERIODO;
				// CONTRIBUYENTE
				for (String[] item : data) {
					int contador = -1;
					item[0].split("\\~",-1);
					item[0].split("\\|",-1);
					String cod_libro = item[0];
					Integer cod_tipo_resumen = Integer.parseInt(item[1]);
					String num_ruc = item[3];
					String per_periodo_trib = item[4];
					// Here the type has been parsed to an int, so "07" also counts as 7, unlike
					// the String comparisons of the earlier loops.
					Integer cnt_documentos = cod_tipo_resumen==7?Integer.valueOf(Integer.parseInt(item[48])):null;
					BigDecimal mto_val_adquisiones = cod_tipo_resumen==7?new BigDecimal(item[49]):BigDecimal.ZERO;
					BigDecimal mto_otros = cod_tipo_resumen==7?new BigDecimal(item[50]):BigDecimal.ZERO;
					BigDecimal mto_total_cp = cod_tipo_resumen==7?new BigDecimal(item[51]):BigDecimal.ZERO;
					BigDecimal mto_retencion = cod_tipo_resumen==7?new BigDecimal(item[52]):BigDecimal.ZERO;
					BigDecimal mto_renta_bruta = cod_tipo_resumen==7?new BigDecimal(item[53]):BigDecimal.ZERO;
					BigDecimal mto_deduc_costo = cod_tipo_resumen==7?new BigDecimal(item[54]):BigDecimal.ZERO;
					BigDecimal mto_renta_neta = cod_tipo_resumen==7?new BigDecimal(item[55]):BigDecimal.ZERO;
					BigDecimal mto_impuesto = cod_tipo_resumen==7?new BigDecimal(item[56]):BigDecimal.ZERO;
					String cod_usuregis = item[57];
					String fec_regis = item[58];
					String cod_usumodif = Util.isNullorEmptyString(item[59])?null:item[59];
					String fec_modif = Util.isNullorEmptyString(item[60])?null:item[60];
					resCompConNDRCE.add(ResCompConNDRCE.builder().cod_libro(cod_libro)
							.cod_tipo_resumen(cod_tipo_resumen).num_ruc(num_ruc)
							.per_periodo_trib(per_periodo_trib).cnt_documentos(cnt_documentos)
							.mto_val_adquisiones(mto_val_adquisiones).mto_otros(mto_otros)
							.mto_total_cp(mto_total_cp).mto_retencion(mto_retencion)
							.mto_renta_bruta(mto_renta_bruta).mto_deduc_costo(mto_deduc_costo)
							.mto_renta_neta(mto_renta_neta).mto_impuesto(mto_impuesto)
							.cod_usuregis(cod_usuregis).fec_regis(fec_regis).cod_usumodif(cod_usumodif)
							.fec_modif(fec_modif)
							.build());
				}
			}
			
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	
	/**
	 * Splits the first field of each row on '|' into a ResCompConRCE and returns the list without
	 * storing it. Key fields sit at positions 0, 1, 3 and 5, the count at 6, the amounts at 7 to
	 * 18 and the audit fields at 28 to 31. Empty input returns an empty list.
	 */
	@Override
	public List<ResCompConRCE> migrarResumenComprobanteRCE(List<String[]> data) throws Exception {
		try {
			List<ResCompConRCE> lista = new ArrayList<ResCompConRCE>();
			List<ResCompTipCPRCE> resCompTipCPRCE = new ArrayList<ResCompTipCPRCE>();
			if (!data.isEmpty()) {
				String numRuc = IntegradorDesktopApp.numRuc;
				String periodo = ConstantesFormulario.PERIODO;
				// CONTRIBUYENTE
				for (String[] item : data) {
					int contador = -1;
					String siete = "7";
					item[1].split("\\~",-1);
					// CAMPOS DATA CABECERA RCE
					String[] cab = item[0].split("\\|",-1);
					
					String cod_libro = cab[0];
					String cod_tipo_resumen = cab[1];
					String num_ruc = cab[3];
					String per_periodo_trib = cab[5];
					// For type "7" the count is null rather than 0; isCantidadEqualTo treats null
					// as zero when such rows are compared later.
					Integer cnt_documentos = !cod_tipo_resumen.equals(siete)?Integer.valueOf(Integer.parseInt(cab[6])):null;
					BigDecimal mto_bi_gravada_dg = !cod_tipo_resumen.equals(siete)?new BigDecimal(cab[7]):BigDecimal.ZERO;
					BigDecimal mto_igv_dg = !cod_tipo_resumen.equals(siete)?new BigDecimal(cab[8]):BigDecimal.ZERO;
					BigDecimal mto_bi_gravada_dgng = !cod_tipo_resumen.equals(siete)?new BigDecimal(cab[9]):BigDecimal.ZERO;
					BigDecimal mto_igv_dgng = !cod_tipo_resumen.equals(siete)?new BigDecimal(cab[10]):BigDecimal.ZERO;
					BigDecimal mto_bi_gravada_dng = !cod_tipo_resumen.equals(siete)?new BigDecimal(cab[11]):BigDecimal.ZERO;
					BigDecimal mto_igv_dng = !cod_tipo_resumen.equals(siete)?new BigDecimal(cab[12]):BigDecimal.ZERO;
					BigDecimal mto_valor_adq_ng = !cod_tipo_resumen.equals(siete)?new BigDecimal(cab[13]):BigDecimal.ZERO;
					BigDecimal mto_isc = !cod_tipo_resumen.equals(siete)?new BigDecimal(cab[14]):BigDecimal.ZERO;
					BigDecimal mto_icbp = !cod_tipo_resumen.equals(siete)?new BigDecimal(cab[15]):BigDecimal.ZERO;
					BigDecimal mto_otros_trib = !cod_tipo_resumen.equals(siete)?new BigDecimal(cab[16]):BigDecimal.ZERO;
					BigDecimal mto_total_cp = !cod_tipo_resumen.equals(siete)?new BigDecimal(cab[17]):BigDecimal.ZERO;
					BigDecimal mto_imb = !cod_tipo_resumen.equals(siete)?new BigDecimal(cab[18]):BigDecimal.ZERO;
					String cod_usuregis = cab[28];
					String fec_regis = cab[29];
					String cod_usumodif = Util.isNullorEmptyString(cab[30])?null:cab[30];
					String fec_modif = Util.isNullorEmptyString(cab[31])?null:cab[31];

					lista.add(ResCompConRCE.builder().cod_libro(cod_libro).cod_tipo_resumen(cod_tipo_resumen)
							.num_ruc(num_ruc).per_periodo_trib(per_periodo_trib).cnt_documentos(cnt_documentos)
							.mto_bi_gravada_dg(mto_bi_gravada_dg).mto_igv_dg(mto_igv_dg).mto_bi_gravada_dgng(mto_bi_gravada_dgng)
							.mto_igv_dgng(mto_igv_dgng).mto_bi_gravada_dng(mto_bi_gravada_dng).mto_igv_dng(mto_igv_dng)
							.mto_valor_adq_ng(mto_valor_adq_ng).mto_isc(mto_isc).mto_icbp(mto_icbp).mto_otros_trib(mto_otros_trib)
							.mto_total_cp(mto_total_cp).mto_imb(mto_imb)
							.cod_usuregis(cod_usuregis).fec_regis(fec_regis).cod_usumodif(cod_usumodif).fec_modif(fec_modif)
							.build());
					
				}
			}
			
			// *****RESULTADOS RCE*****
			return lista;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	/**
	 * Blank text, null and the literal text "null" in any case become ZERO; anything else must
	 * parse as a BigDecimal or NumberFormatException is thrown.
	 */
	private BigDecimal stringToMonto(String monto) {
	    if(!StringUtils.isBlank(monto) && !monto.equalsIgnoreCase("null")) {
	        return new BigDecimal(monto);
        }
        return BigDecimal.ZERO;
    }
	/**
	 * Same rule for counts: blank, null or "null" give 0, and any other text must parse as an int.
	 */
	private int stringToCantidad(String cantidad) {
        if(!StringUtils.isBlank(cantidad) && !cantidad.equalsIgnoreCase("null")) {
            return Integer.parseInt(cantidad);
        }
        return 0;
    }
	
	/**
	 * Splits the first field of each row on '|' into an InconsistResumenRCE. The key sits at
	 * positions 0 to 3, counts at 5 to 8, amounts at 9 to 12 and audit fields at 13 to 16. The
	 * batch is then stored in bulk. Empty input stores nothing and still returns true.
	 */
	@Override
	public boolean migrarResumenInconsistencias(List<String[]> INFO) throws Exception {
		try {

			List<InconsistResumenRCE> lista = new ArrayList<InconsistResumenRCE>();
			List<InconsLibroRCE> listaIncon = new ArrayList<InconsLibroRCE>();
			// DATA PROCESO MASIVO
			if (!INFO.isEmpty()) {
				String numRuc = IntegradorDesktopApp.numRuc;
				String periodo = ConstantesFormulario.PERIODO;
				String codLibro = "080400";
				
				for (String[] DATA : INFO) {
					
					String[] item = DATA[0].split("\\|",-1);
					int contador = -1;
					
					String cod_libro = item[0];
					String num_ruc = item[1];
					String per_peri_tributa = item[2];
					String cod_tipo_resumen = item[3];
					// Position 4 is not read. Counts use Integer.parseInt directly, so unlike
					// stringToCantidad a blank value throws here.
					Integer num_rcf = Integer.parseInt(item[5]);
					Integer num_nrcf = Integer.parseInt(item[6]);
					Integer num_sin_validaciones = Integer.parseInt(item[7]);
					Integer num_total = Integer.parseInt(item[8]);
					
					BigDecimal mto_rcf = new BigDecimal(item[9]);
					BigDecimal mto_nrcf = new BigDecimal(item[10]);
					BigDecimal mto_sin_validaciones = new BigDecimal(item[11]);
					BigDecimal mto_total = new BigDecimal(item[12]);
					String cod_usuregis = item[13];
					String fec_regis = item[14];
					String cod_usu_modif = Util.isNullorEmptyString(item[15])?null:item[15];
					String fec_modif = Util.isNullorEmptyString(item[16])?null:item[16];
					
					lista.add(InconsistResumenRCE.builder().cod_libro(cod_libro).num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).cod_tipo_resumen(cod_tipo_resumen)
							.num_rcf(num_rcf).num_nrcf(num_nrcf).num_sin_validaciones(num_sin_validaciones).num_total(num_total)
							.mto_rcf(mto_rcf).mto_nrcf(mto_nrcf).mto_sin_validaciones(mto_sin_validaciones).mto_total(mto_total)
							.cod_usuregis(cod_usuregis).fec_regis(fec_regis).cod_usumodif(cod_usu_modif).fec_modif(fec_modif)
							.build());
						
				}
		
				// Storing happens only after every row has parsed, so one malformed row leaves
				// this whole batch unstored.
				resumenDao.agregarMasivoResumen(lista, periodo );
				resumenDao.agregarMasivoResumenLibro(listaIncon, periodo);
			
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	/**
	 * Computes and stores one inconsistency summary for a type. Total and without-validation
	 * figures come from the proposal DAO for types 1 and 3 and from the preliminary DAO for types
	 * 2, 5 and 6. The rcf and nrcf figures come from the class "1" and class "2" rows of the
	 * inconsistency queries. The same user and timestamp fill both the registration and
	 * modification fields.
	 */
	@Override
	public boolean registrarInconsistenciaResumen(String numRuc, String perPeriodoTributario, String codTipoResumen)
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

			
			PropCompAct total=null;
			PropCompAct sinValidaciones=null;
			List<InconsistRCE> lista = null;
			
			// The switch on a String uses equals, so an unlisted code such as "01" falls to
			// default and stores a row of zeros.
			switch (codTipoResumen) {
				case "1":
					// The total query passes null as the third argument and the without-validation
					// query passes 0. Each returns one aggregate whose count and amount are read
					// directly, so a null result throws.
					total = propuestaDao.resumenInconsistenciasComprobantes(numRuc, perPeriodoTributario, null, Integer.parseInt("2"));

					num_total = total.getCnt_documentos();
					mto_total = total.getMto_total_cp();
					System.out.println("num total resumen inconsistencia : "+num_total);
					System.out.println("monto total resumen inconsistencia : "+mto_total);
					
					sinValidaciones = propuestaDao.resumenInconsistenciasComprobantes(numRuc,perPeriodoTributario,0,Integer.parseInt("2"));
					
					num_sin_validaciones = sinValidaciones.getCnt_documentos();
					mto_sin_validaciones =sinValidaciones.getMto_total_cp();
					
					// Class "1" feeds rcf and class "2" feeds nrcf. Other classes are ignored, and
					// if a class appears twice the last row wins.
					lista = resumenDao.resumenInconsistencia("1", numRuc,	perPeriodoTributario);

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
	
				case "3":
					total = propuestaDao.resumenInconsistenciasComprobantes(numRuc, perPeriodoTributario, null, Integer.parseInt("1"));

					num_total = total.getCnt_documentos();
					mto_total = total.getMto_total_cp();
					
					sinValidaciones = propuestaDao.resumenInconsistenciasComprobantes(numRuc,perPeriodoTributario,0,Integer.parseInt("1"));
					
					num_sin_validaciones = sinValidaciones.getCnt_documentos();
					mto_sin_validaciones =sinValidaciones.getMto_total_cp();
					
					lista = resumenDao.resumenInconsistencia("6", numRuc,	perPeriodoTributario);
	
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
	
				case "2":
					
					// Types 2, 5 and 6 call the same preliminary queries with an empty third
					// argument, so their totals are identical for a given RUC and period.
					CompLibroRCE totalPreliminar = preliminarDao.resumenInconsistenciasComprobantes(numRuc, perPeriodoTributario, "", null);
					
					num_total = totalPreliminar.getCnt_documentos();
					mto_total = totalPreliminar.getMto_total_cp();
					
					CompLibroRCE sinValidacionesPreliminar = preliminarDao.resumenInconsistenciasComprobantes(numRuc,perPeriodoTributario,"",0);
					
					num_sin_validaciones = sinValidacionesPreliminar.getCnt_documentos();
					mto_sin_validaciones =sinValidacionesPreliminar.getMto_total_cp();
					
					lista = resumenDao.resumenInconsistencia("3", numRuc,	perPeriodoTributario);
	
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
	
				case "6":
					
					CompLibroRCE totalPreliminarRegistrado = preliminarDao.resumenInconsistenciasComprobantes(numRuc, perPeriodoTributario, "", null);

					num_total = totalPreliminarRegistrado.getCnt_documentos();
					mto_total = totalPreliminarRegistrado.getMto_total_cp();
					
					CompLibroRCE sinValidacionesPreliminarRegistrado = preliminarDao.resumenInconsistenciasComprobantes(numRuc,perPeriodoTributario,"",0);
					
					num_sin_validaciones = sinValidacionesPreliminarRegistrado.getCnt_documentos();
					mto_sin_validaciones =sinValidacionesPreliminarRegistrado.getMto_total_cp();
					
					
	
					// Types 6 and 5 take rcf and nrcf from the book-level inconsistency query for
					// 080400 instead of resumenInconsistencia.
					List<InconsLibroRCE> listaPreliminarRegistrado = resumenDao.resumenInconsistenciaLibro(numRuc,
							perPeriodoTributario, "", "080400");
	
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
	
				case "5":
					
					
					CompLibroRCE totalRCE = preliminarDao.resumenInconsistenciasComprobantes(numRuc, perPeriodoTributario, "", null);

					num_total = totalRCE.getCnt_documentos();
					mto_total = totalRCE.getMto_total_cp();
					
					
					
					CompLibroRCE sinValidacionesRCE = preliminarDao.resumenInconsistenciasComprobantes(numRuc,perPeriodoTributario,"",0);
					
					num_sin_validaciones = sinValidacionesRCE.getCnt_documentos();
					mto_sin_validaciones =sinValidacionesRCE.getMto_total_cp();	
	
					
					List<InconsLibroRCE> listaRCE = resumenDao.resumenInconsistenciaLibro(numRuc,
							perPeriodoTributario, "", "080400");
	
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
	
				default:
				break;
			}
	
			// Audit values come from IntegradorDesktopApp.usuarioBean, which must be set before
			// this call.
			String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
	
			// Groups that no query filled keep their initial 0 and ZERO, so the stored row is
			// complete even for the default case.
			InconsistResumenRCE inconsis = InconsistResumenRCE.builder()
					.cod_libro(cod_libro)
					.num_ruc(numRuc)
					.per_peri_tributa(perPeriodoTributario)
					.cod_tipo_resumen(codTipoResumen)
					.num_rcf(num_rcf)
					.num_nrcf(num_nrcf)
					.num_sin_validaciones(num_sin_validaciones)
					.num_total(num_total)
					.mto_rcf(mto_rcf)
					.mto_nrcf(mto_nrcf)
					.mto_sin_validaciones(mto_sin_validaciones)
					.mto_total(mto_total)
					.cod_usuregis(cod_usuregis)
					.fec_regis(fec_regis)
					.cod_usumodif(cod_usuregis)
					.fec_modif(fec_regis)
					.build();
			
			resumenDao.insertarResumenInconsistencia(inconsis, perPeriodoTributario);
	
			return true;
	
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Turns received rows into one ResumenComprobantesRceBean per summary type. row[0] is a '|'
	 * record holding header, consolidated and ND values. row[1], when present, holds per-type
	 * records separated by '#'. A row without a second field gets a single zero-valued 01/FACTURA
	 * detail, so every bean has at least one detail. A later row with the same type code replaces
	 * the earlier one in the map.
	 */
	@Override
	public HashMap<String, ResumenComprobantesRceBean> mapResumenComprobantesRce(List<String[]> data) {
		HashMap<String, ResumenComprobantesRceBean> resumenes = new HashMap<String, ResumenComprobantesRceBean>();

		for (String[] row : data) {
			LOGGER.info("validacion de data contribuyente:" + row.length);
			// The header is parsed first because the consolidated, ND and detail objects copy
			// their key and audit fields from it.
			ResCompRCE resCompRCE = mapResCompRCE(row[0]);
			ResCompConRCE resCompConRCE = mapResCompConRCE(resCompRCE, row[0]);
			ResCompConNDRCE resCompConNDRCE = mapResCompConNDRCE(resCompRCE, row[0]);

			List<ResCompTipCPRCE> lisResCompTipCPRCE = new ArrayList<ResCompTipCPRCE>();

			if (row.length>1) {
				// Example: "a|01|FACTURA|...#a|03|..." gives two details. An empty second field
				// still splits into one empty piece, whose split has no position 1, so
				// mapResCompTipCPRCE throws.
				String[] det = row[1].split("\\#", -1);
				for (String detalle : det) {
					lisResCompTipCPRCE.add(mapResCompTipCPRCE(resCompRCE, detalle));
				}
			}else {
				// CONSIDERANDO VACIO
				ResCompTipCPRCE resCompTipCPRCE =ResCompTipCPRCE.builder()
										.cod_libro(resCompRCE.getCod_libro())
										.cod_tipo_resumen(resCompRCE.getCod_tipo_resumen())
										.num_ruc(resCompRCE.getNum_ruc())
										.per_periodo_trib(resCompRCE.getPer_periodo_trib())
										.cod_tipo_cdp("01")
										.des_tipo_cdp("FACTURA")
										.cnt_documentos(stringToCantidad("0"))
										.mto_bi_gravada_dg(stringToMonto("0.00"))
										.mto_igv_dg(stringToMonto("0.00"))
										.mto_bi_gravada_dgng(stringToMonto("0.00"))
										.mto_igv_dgng(stringToMonto("0.00"))
										.mto_bi_gravada_dng(stringToMonto("0.00"))
										.mto_igv_dng(stringToMonto("0.00"))
										.mto_valor_adq_ng(stringToMonto("0.00"))
										.mto_isc(stringToMonto("0.00"))
										.mto_icbp(stringToMonto("0.00"))
										.mto_otros_trib(stringToMonto("0.00"))
										.mto_total_cp(stringToMonto("0.00"))
										.mto_imb(stringToMonto("0.00"))
										.cod_usuregis(resCompRCE.getCod_usuregis())
										.fec_regis(resCompRCE.getFec_regis())
										.cod_usumodif(resCompRCE.getCod_usumodif())
										.fec_modif(resCompRCE.getFec_modif())
										.build();
				lisResCompTipCPRCE.add(resCompTipCPRCE);
			}

			// The key is the raw cod_tipo_resumen text, which verificarResumenComprobanteRCE looks
			// up as "1" or "2"; a received "01" would not be found there.
			resumenes.put(resCompRCE.getCod_tipo_resumen(), new ResumenComprobantesRceBean(resCompRCE,
					resCompConRCE, resCompConNDRCE, lisResCompTipCPRCE));

		}

		return resumenes;
	}

	/**
	 * Reads the header part of the '|' record: book at 0, type at 1, description at 2, RUC at 3,
	 * period at 5 and audit fields at 28 to 31. Empty modification fields become null.
	 */
	private ResCompRCE mapResCompRCE(String data) {
		String[] fields = data.split("\\|", -1);
		return ResCompRCE.builder().cod_libro(fields[0]).cod_tipo_resumen(fields[1])
				.des_tipo_resumen(fields[2]).num_ruc(fields[3])
				.per_periodo_trib(fields[5]).cod_usuregis(fields[28])
				.fec_regis(fields[29]).cod_usumodif(Util.isNullorEmptyString(fields[30]) ? null : fields[30])
				.fec_modif(Util.isNullorEmptyString(fields[31]) ? null : fields[31])
				.build();
	}

	/**
	 * Consolidated figures sit at position 6 (count) and positions 7 to 18 (amounts). Blank or
	 * "null" values become 0 or ZERO through the string helpers. Key and audit fields come from
	 * the header so that all objects of one row agree.
	 */
	private ResCompConRCE mapResCompConRCE(ResCompRCE resCompRCE, String data) {
		String[] fields = data.split("\\|", -1);
		return ResCompConRCE.builder().cod_libro(resCompRCE.getCod_libro())
				.cod_tipo_resumen(resCompRCE.getCod_tipo_resumen()).num_ruc(resCompRCE.getNum_ruc())
				.per_periodo_trib(resCompRCE.getPer_periodo_trib())
				.cnt_documentos(stringToCantidad(fields[6])).mto_bi_gravada_dg(stringToMonto(fields[7]))
				.mto_igv_dg(stringToMonto(fields[8])).mto_bi_gravada_dgng(stringToMonto(fields[9]))
				.mto_igv_dgng(stringToMonto(fields[10])).mto_bi_gravada_dng(stringToMonto(fields[11]))
				.mto_igv_dng(stringToMonto(fields[12])).mto_valor_adq_ng(stringToMonto(fields[13]))
				.mto_isc(stringToMonto(fields[14])).mto_icbp(stringToMonto(fields[15]))
				.mto_otros_trib(stringToMonto(fields[16])).mto_total_cp(stringToMonto(fields[17]))
				.mto_imb(stringToMonto(fields[18]))
				.cod_usuregis(resCompRCE.getCod_usuregis())
				.fec_regis(resCompRCE.getFec_regis())
				.cod_usumodif(resCompRCE.getCod_usumodif())
				.fec_modif(resCompRCE.getFec_modif())
				.build();
	}

	/**
	 * ND figures sit at position 19 (count) and positions 20 to 27. The header type code is parsed
	 * to Integer, so a non-numeric type throws NumberFormatException and aborts the whole mapping.
	 */
	private ResCompConNDRCE mapResCompConNDRCE(ResCompRCE resCompRCE, String data) {
		String[] fields = data.split("\\|", -1);
		return ResCompConNDRCE.builder().cod_libro(resCompRCE.getCod_libro())
				.cod_tipo_resumen(Integer.parseInt(resCompRCE.getCod_tipo_resumen())).num_ruc(resCompRCE.getNum_ruc())
				.per_periodo_trib(resCompRCE.getPer_periodo_trib())
				.cnt_documentos(stringToCantidad(fields[19])).mto_val_adquisiones(stringToMonto(fields[20]))
				.mto_otros(stringToMonto(fields[21])).mto_total_cp(stringToMonto(fields[22]))
				.mto_retencion(stringToMonto(fields[23])).mto_renta_bruta(stringToMonto(fields[24]))
				.mto_deduc_costo(stringToMonto(fields[25])).mto_renta_neta(stringToMonto(fields[26]))
				.mto_impuesto(stringToMonto(fields[27]))
				.cod_usuregis(resCompRCE.getCod_usuregis())
				.fec_regis(resCompRCE.getFec_regis())
				.cod_usumodif(resCompRCE.getCod_usumodif())
				.fec_modif(resCompRCE.getFec_modif())
				.build();
	}

	/**
	 * Each '#'-separated detail has its own layout: type code at 1, description at 2, count at 3
	 * and amounts at 4 to 15. Position 0 is not read, and key and audit fields come from the row
	 * header.
	 */
	private ResCompTipCPRCE mapResCompTipCPRCE(ResCompRCE resCompRCE, String data) {
		String[] fields = data.split("\\|", -1);
		return ResCompTipCPRCE.builder().cod_libro(resCompRCE.getCod_libro())
				.cod_tipo_resumen(resCompRCE.getCod_tipo_resumen()).num_ruc(resCompRCE.getNum_ruc())
				.per_periodo_trib(resCompRCE.getPer_periodo_trib())
				.cod_tipo_cdp(fields[1]).des_tipo_cdp(fields[2])
				.cnt_documentos(stringToCantidad(fields[3])).mto_bi_gravada_dg(stringToMonto(fields[4]))
				.mto_igv_dg(stringToMonto(fields[5])).mto_bi_gravada_dgng(stringToMonto(fields[6]))
				.mto_igv_dgng(stringToMonto(fields[7])).mto_bi_gravada_dng(stringToMonto(fields[8]))
				.mto_igv_dng(stringToMonto(fields[9])).mto_valor_adq_ng(stringToMonto(fields[10]))
				.mto_isc(stringToMonto(fields[11])).mto_icbp(stringToMonto(fields[12]))
				.mto_otros_trib(stringToMonto(fields[13])).mto_total_cp(stringToMonto(fields[14]))
				.mto_imb(stringToMonto(fields[15]))
				.cod_usuregis(resCompRCE.getCod_usuregis())
				.fec_regis(resCompRCE.getFec_regis())
				.cod_usumodif(resCompRCE.getCod_usumodif())
				.fec_modif(resCompRCE.getFec_modif())
				.build();
	}

	/**
	 * Assembles the payload sent when local and received summaries differ. Header and audit data
	 * come from the received header bean. The local consolidated row and local per-type rows are
	 * converted into MontoConsolidadoCompra and DetalleResumenCompra through a JSON round trip.
	 * Any failure is logged and null is returned, which verificarResumenComprobanteRCE treats as
	 * nothing to send.
	 */
	private ResumenesComprobantes buildResumenesComprobantes(ResumenComprobantesRceBean resumenComprobantesRceBean,
			ResCompConRCE resumenConsolidadoLocal,Map<String, ResCompTipCPRCE> mapResumenPorTipoLocal) {

		ResCompRCE resCompRCE = resumenComprobantesRceBean.getResCompRCE();

		ResumenesComprobantes resumenesComprobantes = new ResumenesComprobantes();
		resumenesComprobantes.setCodLibro(resCompRCE.getCod_libro());
		resumenesComprobantes.setCodTipoResumen(resCompRCE.getCod_tipo_resumen());
		resumenesComprobantes.setDesTipoResumen(resCompRCE.getDes_tipo_resumen());
		resumenesComprobantes.setNumRuc(resCompRCE.getNum_ruc());
		resumenesComprobantes.setNomRazonSocial(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
		resumenesComprobantes.setPerTributario(DateUtil.stringToYearMonth(resCompRCE.getPer_periodo_trib()));

		Auditoria auditoria = new Auditoria();
		auditoria.setCodUsuRegis(resCompRCE.getCod_usuregis());
		auditoria.setFecRegis(DateUtil.stringToLocalDateTime(resCompRCE.getFec_regis()));
		auditoria.setCodUsuModif(resCompRCE.getCod_usumodif());
		auditoria.setFecModif(DateUtil.stringToLocalDateTime(resCompRCE.getFec_modif()));
		resumenesComprobantes.setAuditoria(auditoria);

		try {
			// The round trip fills each target field only from a source property with the same
			// JSON name. Unknown properties are ignored, so a renamed field on either side is
			// dropped without error. Null values are omitted, and BigDecimal values are written as
			// strings.
			ObjectMapper mapper = new ObjectMapper();
			mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

			mapper.configure(JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN, true);

			// Registered so java.time types in the mapped classes can be written and read back.
			mapper.registerModule(new JavaTimeModule());

			mapper.configOverride(BigDecimal.class).setFormat(JsonFormat.Value.forShape(JsonFormat.Shape.STRING));

			String json = mapper.writeValueAsString(resumenConsolidadoLocal);
			MontoConsolidadoCompra consolidados = mapper.readValue(json, MontoConsolidadoCompra.class);

			List<DetalleResumenCompra> detalle = new ArrayList<>();
			// Details are taken from the local per-type map, a HashMap built by Collectors.toMap,
			// so their order follows that map and not document type.
			for (ResCompTipCPRCE r : mapResumenPorTipoLocal.values()) {
				json = mapper.writeValueAsString(r);
				detalle.add(mapper.readValue(json, DetalleResumenCompra.class));
			}

			ResumenComprobanteRCE rce = new ResumenComprobanteRCE();
			rce.setMontosConsolidadosCompras(consolidados);
			rce.setLisDetallesResumenCompras(detalle);

			resumenesComprobantes.setRce(rce);

			return resumenesComprobantes;
		} catch (Exception e) {
			LOGGER.error("error al crear resumen para enviar a sunat", e);

			return null;
		}

	}

	/**
	 * For each summary type tied to the phase, compares the received bean with local data. It
	 * checks the consolidated rows first. Only when those match and both sides list the same
	 * document types does it compare each per-type row. When a difference is found, the local data
	 * is sent. Every exception is printed and the method still returns "OK".
	 */
	@Override
	public String verificarResumenComprobanteRCE(HashMap<String, ResumenComprobantesRceBean> mapResCompRce,
			String codFase) {

		try {
			for (String codTipoResumen : obtenerTiposDeResumenSegunFase(codFase)) {
				boolean existenDiferencias = false;
				ResumenComprobantesRceBean resumenComprobantesRceBean = mapResCompRce.get(codTipoResumen);
				// A type absent from the received map is skipped, so only types present on both
				// sides are compared.
				if (resumenComprobantesRceBean == null) {
					continue;
				}

				ResCompConRCE resumenConsolidadoSunat = resumenComprobantesRceBean.getResCompConRCE();
				ResCompConRCE resumenConsolidadoLocal = resumenDao.obtenerResumenConsolidado(
						Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo(), "080400",
						codTipoResumen);
				
				// A missing local consolidated row makes this comparison throw; the outer catch
				// then ends the loop with no further types checked.
				if (isConsolidadoRceIguales(resumenConsolidadoLocal, resumenConsolidadoSunat)) {
					LOGGER.info("codTipoResumen: " + codTipoResumen + " de sunat y desktop son iguales");

				} else {
					LOGGER.info("codTipoResumen: " + codTipoResumen + " de sunat y desktop tienen diferencias");
					existenDiferencias = true;
				}

				// Both maps are keyed by cod_tipo_cdp. A type that appears twice on either side
				// makes toMap throw IllegalStateException, which ends the whole check through the
				// outer catch.
				Map<String, ResCompTipCPRCE> mapResumenPorTipoSunat = resumenComprobantesRceBean
						.getLisResCompTipCPRCE().stream().collect(Collectors.toMap(ResCompTipCPRCE::getCod_tipo_cdp,
								Function.identity()));
				Map<String, ResCompTipCPRCE> mapResumenPorTipoLocal = resumenDao.obtenerResumenTipoCp(
						Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo(), "080400",
						codTipoResumen).stream().collect(Collectors.toMap(ResCompTipCPRCE::getCod_tipo_cdp,
								Function.identity()));
				if (!existenDiferencias
						&& mapResumenPorTipoLocal.keySet().equals(mapResumenPorTipoSunat.keySet())) {
					// anyMatch stops at the first differing type; the key sets are equal here, so
					// the lookup never returns null.
					existenDiferencias = mapResumenPorTipoLocal.values().stream()
							.anyMatch(resumenPorTipoLocal -> {
								ResCompTipCPRCE resumenPorTipoSunat = mapResumenPorTipoSunat.get(resumenPorTipoLocal
										.getCod_tipo_cdp());
								return !isDetallePorTipoRceIguales(resumenPorTipoLocal, resumenPorTipoSunat);
							});
				}	
				
				// The payload is built from the local consolidated and per-type rows, with only
				// the header taken from the received bean.
				if (existenDiferencias) {
					ResumenesComprobantes resumenesComprobantes = buildResumenesComprobantes(
							resumenComprobantesRceBean, resumenConsolidadoLocal, mapResumenPorTipoLocal);
					if (resumenesComprobantes != null) {
						enviarResumenComprobantesRce(codTipoResumen, resumenesComprobantes);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The result is "OK" whether or not differences were found or posts failed, so callers
		// cannot tell the outcome from it.
		return "OK";

	}
	
	/**
	 * Stores an already built inconsistency row unchanged and returns the DAO's result, unlike the
	 * other overload, which computes the row first.
	 */
	@Override
	public boolean registrarInconsistenciaResumen(String perTributario, InconsistResumenRCE resumen) throws Exception {
		return this.resumenDao.insertarResumenInconsistencia(resumen, perTributario);
	}
}
