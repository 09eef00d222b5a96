/*
 * Backs the preliminary purchase-register screens with paged searches and background file exports,
 * for the non-domiciled register and the regular register. Each search calls its DAO twice with
 * the same filters, once for one page of entities and once for the total count. It maps each
 * entity to a response builder and takes the totals from a consolidated summary read through
 * resumenDao. Each export takes a ticket number synchronously and then starts a thread. That
 * thread fills the "#{campos}" placeholder in SQL templates from the DAO, joins header, rows and
 * totals with UNION ALL, has ExportarUtil write the file, and records the finished process through
 * procesoMasivoDAO. The static SQL fragments fix the exported columns, so their widths must match
 * their headers.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNDPreliminarRegistroResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNDPreliminarRegistroResponse.CamposLibres;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNDPreliminarRegistroResponse.RegComprasInfSujNoDom;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNDPreliminarRegistroResponse.TotalesNoDom;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarAPSIRENDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse.Comprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse.DocumentoModRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarRegistradoResponse.Totales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaNoDomiciliadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConNDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetallePreliminarService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;

/**
 * Keeps no per-request state in fields; each call builds its own lists and builders, while the DAO
 * and service fields are shared by every call and by the export threads this instance starts.
 */
public class DetallePreliminarServiceImpl implements DetallePreliminarService {

	private static final Logger LOGGER = Logger.getLogger(DetallePreliminarServiceImpl.class);

	/**
	 * Each DAO is obtained once from PersistenciaFactory when the instance is built and reused for
	 * all later calls, including those made inside the export threads.
	 */
	private IPreliminarNoDomDAO preliminarNoDomDao = PersistenciaFactory.crearPreliminarNoDomDAO();
	/**
	 * Supplies the correlative ticket numbers that both export methods hand back to the caller.
	 */
	private GeneralService generalService = new GeneralServiceImpl();
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	private IPreliminarRCEDAO preliminarRCEDAO = PersistenciaFactory.crearPreliminarRCEDAO();
	private IResumenComprobanteRCEDAO resumenDao = PersistenciaFactory.crearResumenComprobanteRCEDAO();

	/**
	 * Header row of the non-domiciled export, written as a SELECT of 33 string literals so that it
	 * can be the first branch of the UNION ALL; it must keep the same 33 columns as campoNoDomic
	 * and campoNoDomicTotales, in the same order.
	 */
	private static String cabeceraExport = "" + "SELECT " + "'CAR SUNAT'," + "'FECHA DE EMISIÓN'," + "'TIPO CP/DOC.',"
			+ "'SERIE DEL CDP'," + "'NRO CP O DOC.'," + "'VAL ADQUISIONES'," + "'OTROS'," + "'TOTAL CP',"
			+ "'TIPO CP CF'," + "'SERIE CP CF'," + "'AÑO'," + "'NRO CP O DOC.CF'," + "'MONTO RET'," + "'MONEDA',"
			+ "'TIPO DE CAMBIO'," + "'PAIS'," + "'APELLIDOS NOMBRES/RAZÓN SOCIAL DEL SUJETO',"
			+ "'DOMICILIO'," + "'ID SUJETO',"
			+ "'ID BENEFICIARIO',"
			+ "'APELLIDOS NOMBRES/ RAZÓN SOCIAL DEL BENEFICIARIO',"
			+ "'PAIS BENEFICIARIO'," + "'VINCULO'," + "'RTA BTA'," + "'DEDUC/COSTO'," + "'RTA NETA'," + "'TASA'," + "'IMPTO',"
			+ "'CONVENIO'," + "'EXON.'," + "'TIPO RTA'," + "'MOD SERV'," + "'ART.76'";

	/**
	 * Field list for the totals row of the regular export: nine nulls, the literal 'TOTALES' in
	 * the tenth column, then amounts from the columns of alias prop formatted to two decimals,
	 * with nulls in between; nothing is summed here, so the totals query from the DAO must expose
	 * those columns under alias prop, and its width must match the header and detail lists in
	 * ConstantesFormulario.
	 */
	private static String campoDetPreliTotales = "" 
			+ "null,null, null, null, null, null, null,null, null, 'TOTALES', "
			+ "printf('%.2f',prop.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, printf('%.2f',prop.MTO_IGV_DG) MTO_IGV_DG,"
			+ "printf('%.2f',prop.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, printf('%.2f',prop.MTO_IGV_DGNG) MTO_IGV_DGNG, "
			+ "printf('%.2f',prop.MTO_BI_GRAVADA_DNG)MTO_BI_GRAVADA_DNG, printf('%.2f',prop.MTO_IGV_DNG)MTO_IGV_DNG,"
			+ "printf('%.2f',prop.MTO_VALOR_ADQ_NG) MTO_VALOR_ADQ_NG, printf('%.2f',prop.MTO_ISC) MTO_ISC, printf('%.2f',prop.MTO_ICBP) MTO_ICBP,"
			+ "printf('%.2f',prop.MTO_OTROS_TRIB)MTO_OTROS_TRIB, printf('%.2f',prop.MTO_TOTAL_CP) MTO_TOTAL_CP, null,null,null, null, null,null, null, null,"
			+ "null,null, printf('%.2f',prop.MTO_IMB) MTO_IMB,null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,"
			+ " null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,null, null, null, null, null, null";

	/**
	 * Totals row of the non-domiciled export, 33 columns wide: 'TOTALES' sits in column 5 and SUM
	 * values fall under columns 6, 7, 8, 13, 24, 25, 26 and 28; for example column 6, headed 'VAL
	 * ADQUISIONES', receives SUM(nd.MTO_VAL_ADQUISICIONES) printed with two decimals.
	 */
	private static String campoNoDomicTotales = " null,null,null,null, " + "'TOTALES', "
			+ "printf('%.2f',SUM( nd.MTO_VAL_ADQUISICIONES)) MTO_VAL_ADQUISICIONES, "
			+ "printf('%.2f',SUM( nd.MTO_OTROS)) MTO_OTROS, " + "printf('%.2f',SUM( nd.MTO_TOTAL_CP)) MTO_TOTAL_CP,"
			+ "null,null,null,null, printf('%.2f',SUM( nd.MTO_RETENCION)) MTO_RETENCION,null,null,null,null,null,null,null,null,null,null,"
			+ "printf('%.2f',SUM( nd.MTO_RENTA_BRUTA)) MTO_RENTA_BRUTA,printf('%.2f',SUM( nd.MTO_DEDUC_COSTO))MTO_DEDUC_COSTO, "
			+ "printf('%.2f',SUM( nd.MTO_RENTA_NETA)) MTO_RENTA_NETA,null,printf('%.2f',SUM( nd.MTO_IMPUESTO)) MTO_IMPUESTO,null,null,null,null, null ";

	/**
	 * Detail field list of the non-domiciled export, one column per header literal in
	 * cabeceraExport (33 in all); dates come out as day/month/year through strftime and amounts as
	 * two-decimal text through printf, so the file holds already-formatted strings.
	 */
	private static String campoNoDomic = "" 
			+ "nd.COD_CAR," 
			+ "strftime('%d/%m/%Y',nd.FEC_EMISION),"
			+ "nd.COD_TIPO_CDP,"
			+ "nd.NUM_SERIE_CDP," 
			+ "nd.NUM_CDP," 
			+ "printf('%.2f',nd.MTO_VAL_ADQUISICIONES) MTO_VAL_ADQUISICIONES,"
			+ "printf('%.2f',nd.MTO_OTROS) MTO_OTROS,"
			+ "printf('%.2f',nd.MTO_TOTAL_CP) MTO_TOTAL_CP,"
			+ "nd.COD_TIPO_CPCF,"
			+ "nd.NUM_SERIE_CPCF,"
			+ "nd.ANIO,"
			+ "nd.NUM_CP_FISCAL,"
			+ "printf('%.2f',nd.MTO_RETENCION) MTO_RETENCION,"
			+ "nd.COD_MONEDA,"
			+ "printf('%.2f',nd.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO,"
			+ "nd.COD_PAIS_RESIDENCIA,"
			+ "nd.RAZON_SOCIAL_SUJETO,"
			+ "nd.DOMICILIO,"
			+ "nd.COD_SUJETO,"
			+ "nd.COD_BENEFICIARIO,"
			+ "nd.NOM_RAZSOCIAL_BENEF,"
			+ "nd.COD_PAIS_BENEFICIARIO,"
			+ "nd.VINCULO," 
			+ "printf('%.2f',nd.MTO_RENTA_BRUTA) MTO_RENTA_BRUTA," 
			+ "printf('%.2f',nd.MTO_DEDUC_COSTO) MTO_DEDUC_COSTO," 
			+ "printf('%.2f',nd.MTO_RENTA_NETA) MTO_RENTA_NETA," 
			+ "printf('%.2f',nd.TASA_RETENCION) TASA_RETENCION,"
			+ "printf('%.2f',nd.MTO_IMPUESTO) MTO_IMPUESTO," 
			+ "nd.CONVENIO,"
			+ "printf('%.2f',nd.EXONERACION_APLIC) EXONERACION_APLIC,"
			+ "nd.COD_TIPO_RENTA,"
			+ "nd.MOD_SERV,"
			+ "nd.COD_ARTICULO";

	/**
	 * Returns one page of non-domiciled records, the pagination data and period totals; filters
	 * are read once from the request and passed unchanged to both DAO calls.
	 */
	@Override
	public DetalleNDPreliminarRegistroResponse busquedaCP(BusquedaRCERequest filtro) throws Exception {
		try {
			List<RegComprasInfSujNoDom> registros = new ArrayList<>();

			String numRuc = filtro.getNumRuc();
			String perPeriodoTributario = filtro.getPerPeriodoTributario();
			int codTipoOpe = filtro.getCodTipoOpe();
			String montoDesde = filtro.getMontoDesde();
			String montoHasta = filtro.getMontoHasta();
			String fecDocumentoDesde = filtro.getFecEmisionIni();
			String fecDocumentoHasta = filtro.getFecEmisionFin();
			String numRucAdquiriente = filtro.getNumDocAdquiriente();
			String numCarSunat = filtro.getCodCar();
			String codTipoCDP = filtro.getCodTipoCDP();
			String serie = filtro.getSerie();
			String numCp = filtro.getNumCp();
			String codTipoInconsistencia = filtro.getCodInconsistencia();
			int page = filtro.getPage();
			int perPage = filtro.getPerPage();

			// buscar yields only the requested page, while totalRegistros takes the same filters
			// without page and perPage, so its count covers every match; both argument lists must
			// stay aligned or the count will not describe the page.
			List<NoDomiciliados> lista = preliminarNoDomDao.buscar(numRuc, perPeriodoTributario, codTipoOpe,
					montoDesde, montoHasta, fecDocumentoDesde, fecDocumentoHasta, numRucAdquiriente, numCarSunat,
					codTipoCDP, serie, numCp, codTipoInconsistencia, page, perPage);
			Integer totalRegistros = preliminarNoDomDao.totalRegistros(numRuc, perPeriodoTributario, codTipoOpe,
					montoDesde, montoHasta, fecDocumentoDesde, fecDocumentoHasta, numRucAdquiriente, numCarSunat,
					codTipoCDP, serie, numCp, codTipoInconsistencia);

			// Page and perPage are echoed from the request without any range check, so a zero or
			// negative value reaches the response exactly as the DAO received it.
			PaginacionRCE paginacion = new PaginacionRCE();
			paginacion.setPage(filtro.getPage());
			paginacion.setPerPage(filtro.getPerPage());
			paginacion.setTotalRegistros(totalRegistros);

			// Each NoDomiciliados becomes one RegComprasInfSujNoDom; an empty page leaves
			// registros empty, but totals and pagination are still filled.
			for (NoDomiciliados obj : lista) {
				String codCAR = obj.getCod_car();
				// The emission date text is parsed with the pattern yyyy-MM-dd, so a value such as
				// 2023-05-31 becomes a LocalDate; other layouts depend on how Utilitario handles
				// them.
				LocalDate fecEmision = Utilitario.convertStringToLocalDate(
						obj.getFec_emision() == null ? null : obj.getFec_emision(), "yyyy-MM-dd");
				String codTipoCDPResponse = obj.getCod_tipo_cdp();
				String numSerieCDP = obj.getNum_serie_cdp();
				String numCDP = obj.getNum_cdp();
				BigDecimal mtoValAdquisiciones = obj.getMto_val_adquisiciones();
				BigDecimal mtoOtros = obj.getMto_otros();
				BigDecimal mtoTotalCP = obj.getMto_total_cp();
				String codTipoCPCF = obj.getCod_tipo_cpcf();
				String numSerieCPCF = obj.getNum_serie_cpcf();
				Integer anio = obj.getAnio();
				String numCP = obj.getNum_cp_fiscal();
				BigDecimal mtoRetencion = obj.getMto_retencion();
				String codMoneda = obj.getCod_moneda();
				BigDecimal mtoTipoCambio = obj.getMto_tipo_cambio();
				String cod_pais_residencia = obj.getCod_pais_residencia();
				String razonSocialsujeto = obj.getRazon_social_sujeto();
				String domicilio = obj.getDomicilio();
				String codsujeto = obj.getCod_sujeto();
				String RazonSocialbeneficiario = obj.getNom_razsocial_benef();
				String cod_pais_beneficiario = obj.getCod_pais_beneficiario();
				String vinculo = obj.getVinculo();
				BigDecimal mtoRentaBruta = obj.getMto_renta_bruta();
				BigDecimal mtoDeduccionCosto = obj.getMto_deduc_costo();
				BigDecimal mtoRentaNeta = obj.getMto_renta_neta();
				BigDecimal tasa = obj.getTasa_retencion();
				BigDecimal mtoImpuesto = obj.getMto_impuesto();
				String convenio = obj.getConvenio();
				Integer exoneracion = obj.getExoneracion_aplic();
				String codRenta = obj.getCod_tipo_renta();
				Integer modServ = obj.getMod_serv();
				Integer codArticulo = obj.getCod_articulo();
				String carOrig = obj.getCar_orig();
				String clu01 = obj.getDes_campo_libre_1();
				String clu02 = obj.getDes_campo_libre_2();
				String clu03 = obj.getDes_campo_libre_3();
				String clu04 = obj.getDes_campo_libre_4();
				String clu05 = obj.getDes_campo_libre_5();
				String clu06 = obj.getDes_campo_libre_6();
				String clu07 = obj.getDes_campo_libre_7();
				String clu08 = obj.getDes_campo_libre_8();
				String clu09 = obj.getDes_campo_libre_9();
				String clu10 = obj.getDes_campo_libre_10();
				// The ten free-text fields of the entity are grouped into a single CamposLibres
				// object per record.
				CamposLibres camposLibre = CamposLibres.builder()

						.desCampoLibre1(clu01).desCampoLibre2(clu02).desCampoLibre3(clu03).desCampoLibre4(clu04)
						.desCampoLibre5(clu05).desCampoLibre6(clu06).desCampoLibre7(clu07).desCampoLibre8(clu08)
						.desCampoLibre9(clu09).desCampoLibre10(clu10).build();

				registros.add(RegComprasInfSujNoDom.builder()
						.codTipoCDP(codTipoCDPResponse).numSerieCDP(numSerieCDP)
						.numCDP(numCDP).fecEmision(fecEmision).codTipoCPCF(codTipoCPCF).numSerieCPCF(numSerieCPCF)
						.numCPFiscal(numCP).mtoRentaBruta(mtoRentaBruta).mtoDeducCosto(mtoDeduccionCosto)
						.mtoRentaNeta(mtoRentaNeta).mtoImpuesto(mtoImpuesto).mtoRetencion(mtoRetencion)
						.mtoTipoCambio(mtoTipoCambio).mtoValAdquisiciones(mtoValAdquisiciones).mtoOtros(mtoOtros)
						.mtoTotalCP(mtoTotalCP).anio(anio).codMoneda(codMoneda).codPaisResidencia(cod_pais_residencia)
						.razonSocialSujeto(razonSocialsujeto).domicilio(domicilio).codSujeto(codsujeto)
						.razonSocialBeneficiario(RazonSocialbeneficiario).codPaisBeneficiario(cod_pais_beneficiario)
						.vinculo(vinculo).tasaRetencion(tasa).convenio(convenio).exoneracionAplic(exoneracion)
						.codTipRenta(codRenta).modServ(modServ).codArticulo(codArticulo).codCAR(codCAR)
						.CarOrig(carOrig)
						.camposLibres(camposLibre)

						.build());
			}
			// Zero defaults let the response carry numeric totals when no consolidated summary
			// exists for the period.
			BigDecimal mtoRentaBruta = BigDecimal.ZERO;
			BigDecimal mtoDeduccionCosto = BigDecimal.ZERO;
			BigDecimal mtoRentaNeta = BigDecimal.ZERO;
			BigDecimal mtoImpuesto = BigDecimal.ZERO;
			BigDecimal mtoRetencion = BigDecimal.ZERO;
			BigDecimal mtoValAdquisiciones = BigDecimal.ZERO;
			BigDecimal mtoOtrosTrib = BigDecimal.ZERO;
			BigDecimal mtoTotalCP = BigDecimal.ZERO;
			BigDecimal tasaRetencion = BigDecimal.ZERO;
			// The book code and summary type are fixed literals here and are passed as they stand
			// to select the summary.
			String codLibro = "080500";
			String codTipoResumen = "7";
			// The summary is looked up only by RUC, period, book and summary type, so the totals
			// describe the whole period and stay the same whatever amount, date or document
			// filters or page are requested.
			ResCompConNDRCE resumen = resumenDao.obtenerResumenConsolidadoND(numRuc, perPeriodoTributario, codLibro, codTipoResumen );
			// Only a missing summary yields zeros; if a summary exists but one of its getters
			// returns null, that null is passed into the totals.
			if(resumen != null) {
				mtoValAdquisiciones = resumen.getMto_val_adquisiones();
				mtoOtrosTrib = resumen.getMto_otros(); 
				mtoTotalCP = resumen.getMto_total_cp();
				mtoRetencion = resumen.getMto_retencion();
				mtoRentaBruta = resumen.getMto_renta_bruta();
				mtoDeduccionCosto = resumen.getMto_deduc_costo();
				mtoRentaNeta = resumen.getMto_renta_neta();
				mtoImpuesto = resumen.getMto_impuesto();
			}
			TotalesNoDom montosTotales = TotalesNoDom.builder()
					.mtoRentaBruta(mtoRentaBruta).mtoDeduccionCosto(mtoDeduccionCosto).mtoRentaNeta(mtoRentaNeta)
					.mtoImpuesto(mtoImpuesto).mtoRetencion(mtoRetencion).mtoValAdquisiciones(mtoValAdquisiciones)
					.mtoOtrosTrib(mtoOtrosTrib).mtoTotalCP(mtoTotalCP).tasaRetencion(tasaRetencion).build();

			DetalleNDPreliminarRegistroResponse response = DetalleNDPreliminarRegistroResponse.builder()
					.paginacion(paginacion).totalesNoDom(montosTotales).regComprasInfSujNoDom(registros).build();

			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Starts an asynchronous export of the non-domiciled preliminary register and returns at once
	 * with a ticket identifying it.
	 */
	@Override
	public Ticket exportarCP(BusquedaRCERequest filtro, int codTipoArchivo) throws Exception {

		try {
			// The ticket number is obtained before the thread starts, so a failure here reaches
			// the caller through the outer catch; after this point the caller hears of no further
			// errors.
			final String numTicket = generalService.obtenerActualCorrelativo(null, "03", 12, "05",
					filtro.getPerPeriodoTributario());

			Ticket ticket = new Ticket();

			ticket.setNumTicket(numTicket);

			// the export runs in the background; the caller gets the ticket right away
			new Thread(() -> {
				try {
					LOGGER.info("<<EXPORTAR CP - REGISTRO PRELIMINAR NO DOMIC>> INICIA");
					// The filters are read inside the thread, which may run after exportarCP has
					// returned, so the request object must not be changed by the caller once it
					// has been passed in.
					String numRuc = filtro.getNumRuc();
					String perPeriodoTributario = filtro.getPerPeriodoTributario();
					int codTipoOpe = filtro.getCodTipoOpe();
					String montoDesde = filtro.getMontoDesde();
					String montoHasta = filtro.getMontoHasta();
					String fecDocumentoDesde = filtro.getFecEmisionIni();
					String fecDocumentoHasta = filtro.getFecEmisionFin();
					String numRucAdquiriente = filtro.getNumDocAdquiriente();
					String numCarSunat = filtro.getCodCar();
					String codTipoCDP = filtro.getCodTipoCDP();
					String serie = filtro.getSerie();
					String numCp = filtro.getNumCp();
					String codTipoInconsistencia = filtro.getCodInconsistencia();
											
					List<ListaNoDomiciliadoResponse.Registro> listNoDomic = new ArrayList<>();
					
					Archivo archivo = new Archivo();
					int noDomic = 0;
					archivo.setTicket(numTicket);

					
					// A codTipoArchivo of 0 selects Txt with a pipe separator; any other value,
					// such as 1 or -1, selects Csv with a comma.
					if (0 == codTipoArchivo) {
						archivo.setTipoArchivo("Txt");
						// The literal is a backslash followed by a pipe, that is, the pipe escaped
						// as in a regular expression.
						archivo.setSeparador("\\|");
					} else {
						archivo.setTipoArchivo("Csv");
						archivo.setSeparador(",");
					}

					archivo.setNombreArchivo(Utilitario.nombreArchivoRegisistroPreliNoDomic(noDomic));
					archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_REGI_PRELI_NO_DOMIC);
					archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_REGI_PRELI_NO_DOMIC);

					// Both DAO calls return SQL text, not data, and both texts are expected to
					// hold a "#{campos}" placeholder for the column list.
					String registros = preliminarNoDomDao.exportar(numRuc, perPeriodoTributario, codTipoOpe, montoDesde,
							montoHasta, fecDocumentoDesde, fecDocumentoHasta, numRucAdquiriente, numCarSunat,
							codTipoCDP, serie, numCp, codTipoInconsistencia);
					String totales = preliminarNoDomDao.exportarTotalesPorComprobante(numRuc, perPeriodoTributario, codTipoOpe,
							montoDesde, montoHasta, fecDocumentoDesde, fecDocumentoHasta, numRucAdquiriente, numCarSunat,
							codTipoCDP, serie, numCp, codTipoInconsistencia);

					// replace substitutes every occurrence of the placeholder; if a template
					// lacked it, the text would pass through unchanged and the UNION ALL would no
					// longer line up with the header.
					registros = registros.replace("#{campos}", campoNoDomic);
					totales = totales.replace("#{campos}", campoNoDomicTotales);
					// UNION ALL keeps every row and needs equal column counts in all three
					// branches; the header literals come first, the detail rows second and the
					// totals row last.
					String query = cabeceraExport + " UNION ALL " + registros + " UNION ALL " + totales;
					
					// The whole assembled query is written to standard output on every export.
					System.out.println("------------------------------------------>" + query);
					
					// listNoDomic is never filled, so the element list is empty and the file
					// content comes only from the query.
					archivo.setListaElementos(new ArrayList(listNoDomic));
					
					LOGGER.info("<<EXPORTAR CP - REGISTRO PRELIMINAR NO DOMIC>> INICIA DESCARGA ARCHIVO");
				
					// Runs the query and writes the file for the given period; the process record
					// below is updated only if this returns without throwing.
					ExportarUtil.descargarArchivoPorCMD(archivo,query, VariablesGlobales.periodo);

					LOGGER.info("<<EXPORTAR CP - REGISTRO PRELIMINAR NO DOMIC>> FINALIZA DESCARGA ARCHIVO");

					// The process record starts empty from the builder and is filled through
					// setters; the ticket number ties it to the ticket already returned to the
					// caller.
					ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();

					procesoMasi.setCod_libro("080400");
					// RUC and user code come from the user bean held by Utilitario, and the period
					// from ConstantesFormulario.PERIODO, not from the request filters.
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					// The stored name is the base name, a dot and the lowercased extension, so an
					// extension of Txt gives a name ending in .txt.
					procesoMasi.setNom_arch_impor(archivo.getNombreArchivo() + "." + archivo.getExtension().toLowerCase());
					// Each timestamp comes from its own new Date() formatted as yyyy-MM-dd
					// HH:mm:ss, so the load and modification times can differ by the time between
					// the two calls.
					procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setCod_esta_proceso("06");
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));

					// The process state is set to "06" and saved with ConstantesFormulario.PERIODO
					// as the period argument.
					procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);
					
				} catch (Exception e) {
					// An exception inside the thread is only printed; by then the ticket has
					// already been returned, and if the failure comes before actualizarProceso the
					// process record is never updated.
					e.printStackTrace();
				}
			}).start();

			// The caller gets only the ticket number; the file and the process update appear
			// later, once the thread finishes.
			return ticket;
		} catch (Exception e) {
			// This catch covers only getting the ticket and starting the thread, never the export
			// work itself.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Returns one page of purchase vouchers for the book and register type given by the caller,
	 * together with pagination and period totals.
	 */
	@Override
	public DetallePreliminarRegistradoResponse busquedaCompraCP(String codLibroRce, String codTipoRegistro,
			BusquedaRCERequest filtro) throws Exception {
		try {
			List<Comprobantes> comprobantesLibrosCompras = new ArrayList<>();

			String numRuc = filtro.getNumRuc();
			String perPeriodoTributario = filtro.getPerPeriodoTributario();
			String montoDesde = filtro.getMontoDesde();
			String montoHasta = filtro.getMontoHasta();
			String fecEmisionIni = filtro.getFecEmisionIni();
			String fecEmisionFin = filtro.getFecEmisionFin();
			String numDocAdquiriente = filtro.getNumDocAdquiriente();
			String codCar = filtro.getCodCar();
			String codTipoCDP = filtro.getCodTipoCDP();
			String serie = filtro.getSerie();
			String numCp = filtro.getNumCp();
			String codInconsistencia = filtro.getCodInconsistencia();
			// The later-adjustment number is always passed as an empty string, while the register
			// type and book code come from the parameters.
			String numAjustePosterior = "";
			String codTipoRegist = codTipoRegistro;
			int page = filtro.getPage();
			int perPage = filtro.getPerPage();

			List<CompLibroRCE> lista = preliminarRCEDAO.buscar(numRuc, codTipoRegist, codLibroRce, numAjustePosterior,
					perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente,
					codCar, codTipoCDP, serie, numCp, codInconsistencia, page, perPage);

			// Counts matches with the same filters as buscar but without paging, so totalRegistros
			// reflects every matching voucher.
			Integer totalRegistros = preliminarRCEDAO.totalRegistros(numRuc, codTipoRegist, codLibroRce,
					numAjustePosterior, perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin,
					numDocAdquiriente, codCar, codTipoCDP, serie, numCp, codInconsistencia);

			PaginacionRCE paginacion = new PaginacionRCE();
			paginacion.setPage(filtro.getPage());
			paginacion.setPerPage(filtro.getPerPage());
			paginacion.setTotalRegistros(totalRegistros);

			// Each CompLibroRCE becomes one Comprobantes entry; an empty page still returns totals
			// and pagination.
			for (CompLibroRCE obj : lista) {
				String num_ruc_json = obj.getNum_ruc();
				String cod_tipo_regist = obj.getCod_tipo_regist();
				String cod_libro = obj.getCod_libro();
				String num_ajuste_posterior = obj.getNum_ajuste_posterior();
				// Emission, due and modified-document dates are all parsed with the pattern
				// yyyy-MM-dd.
				LocalDate fecEmision = Utilitario.convertStringToLocalDate(obj.getFec_emision(), "yyyy-MM-dd");
				LocalDate fechaVctoPago = Utilitario.convertStringToLocalDate(obj.getFec_venc_pag(), "yyyy-MM-dd");
				String codTipoCpDoc = obj.getCod_tipo_cdp();
				String serieCPD = obj.getNum_serie_cdp();
				String anioEmisionDAMDSI = obj.getAnn_cdp();
				String nroCP = obj.getNum_cdp();
				String nroFinal = obj.getNum_cpd_rang_final();
				String tipoDocIdCliente = obj.getCod_tipo_doc_ident_proveedor();
				String nroDocIdentidad = obj.getNum_doc_identidad_proveedor();
				String apellNombRazSocial = obj.getNom_razsocial_proveedor();
				BigDecimal mto_bi_gravada_dg = obj.getMto_bi_gravada_dg();
				BigDecimal mto_igv_dg = obj.getMto_igv_dg();
				BigDecimal mto_bi_gravada_dgng = obj.getMto_bi_gravada_dgng();
				BigDecimal mto_igv_dgng = obj.getMto_igv_dgng();
				BigDecimal mto_bi_gravada_dng = obj.getMto_bi_gravada_dng();
				BigDecimal mto_igv_dng = obj.getMto_igv_dng();
				BigDecimal mto_valor_adq_ng = obj.getMto_valor_adq_ng();
				BigDecimal mto_isc = obj.getMto_isc();
				BigDecimal mto_icbp = obj.getMto_icbp();
				BigDecimal mto_otros_trib = obj.getMto_otros_trib();
				BigDecimal mto_total_cp = obj.getMto_total_cp();
				String moneda = obj.getCod_moneda();
				// The exchange rate is sent as text via toString, so a value of 3.750 is sent as
				// "3.750", and a null stays null.
				String mtoTipoCambio = obj.getMto_tipo_cambio() == null ?  null : obj.getMto_tipo_cambio().toString();
				LocalDate fec_emision_mod = Utilitario.convertStringToLocalDate(obj.getFec_emision_mod(), "yyyy-MM-dd");
				String cod_tipo_cdp_mod = obj.getCod_tipo_cdp_mod();
				String num_serie_cdp_mod = obj.getNum_serie_cdp_mod();
				// Customs office and goods or services codes that are null or empty become "", so
				// the response never carries null for these two fields.
				String coddepAduanera = Util.isNullorEmptyString(obj.getCod_dep_aduanera()) ? "" :obj.getCod_dep_aduanera();
				String num_cdp_mod = obj.getNum_cdp_mod();
				String clasifBssSss = Util.isNullorEmptyString(obj.getCod_bbss()) ? "" : obj.getCod_bbss();
				String idProyOperadParticispes = obj.getCod_id_proyecto();
				String porc_Part = obj.getPorc_participacion();
				BigDecimal mto_imb = obj.getMto_imb();
				String cod_car_orig = "";
				String cod_car = obj.getCod_car();

				// Exactly one DocumentoModRCE is built per voucher from the modified-document
				// fields, even when all of them are null.
				List<DocumentoModRCE> numDocumentoModRCEBeans = new ArrayList<>();
				numDocumentoModRCEBeans.add(DocumentoModRCE.builder().fecEmisionMod(fec_emision_mod)
						.codTipoCDPMod(cod_tipo_cdp_mod).numSerieCDPMod(num_serie_cdp_mod).numCDPMod(num_cdp_mod)
						.build());

				comprobantesLibrosCompras.add(Comprobantes.builder().fecEmision(fecEmision).fecVencPag(fechaVctoPago)
						.codTipoCDP(codTipoCpDoc).numSerieCDP(serieCPD).annCP(anioEmisionDAMDSI).numCDP(nroCP)
						.numCDPRangoFinal(nroFinal).codTipoDocIdentidad(tipoDocIdCliente).numDocIdentidad(nroDocIdentidad)
						.nomRazonSocialCliente(apellNombRazSocial).mtoBIGravada(mto_bi_gravada_dg).mtoIGV(mto_igv_dg)
						.mtoBIGravadaDGNG(mto_bi_gravada_dgng).mtoIgvIpmDGNG(mto_igv_dgng)
						.mtoBIGravadaDNG(mto_bi_gravada_dng).mtoIgvIpmDNG(mto_igv_dng).mtoValorAdqNG(mto_valor_adq_ng)
						.mtoIsc(mto_isc).mtoIcbper(mto_icbp).mtoOtrosTrib(mto_otros_trib).mtoTotalCp(mto_total_cp)
						.codMoneda(moneda).mtoTipoCambio(mtoTipoCambio)
						.codDepAduanera(coddepAduanera).codBbss(clasifBssSss).numIdProyecto(idProyOperadParticispes)
						.porcParticipacion(porc_Part).mtoIMB(mto_imb)
						.codCar(cod_car).documentoMod(numDocumentoModRCEBeans).build());
			}

			// Zero defaults apply only when no consolidated summary is found.
			BigDecimal mto_bi_gravada_dg = BigDecimal.ZERO;
			BigDecimal mto_igv_dg = BigDecimal.ZERO;
			BigDecimal mto_bi_gravada_dgng = BigDecimal.ZERO;
			BigDecimal mto_igv_dgng = BigDecimal.ZERO;
			BigDecimal mto_bi_gravada_dng = BigDecimal.ZERO;
			BigDecimal mto_igv_dng = BigDecimal.ZERO;
			BigDecimal mto_valor_adq_ng = BigDecimal.ZERO;
			BigDecimal mto_isc = BigDecimal.ZERO;
			BigDecimal mto_icbp = BigDecimal.ZERO;
			BigDecimal mto_otros_trib = BigDecimal.ZERO;
			BigDecimal mto_total_cp = BigDecimal.ZERO;
			BigDecimal mto_imb = BigDecimal.ZERO;
			String codTipoResumen = "5";
			// The totals come from the consolidated summary for RUC, period, caller's book and
			// summary type "5", so page and search filters do not change them.
			ResCompConRCE resumen = resumenDao.obtenerResumenConsolidado(numRuc, perPeriodoTributario, codLibroRce, codTipoResumen );
			if(resumen != null) {
				mto_bi_gravada_dg = resumen.getMto_bi_gravada_dg();
				mto_igv_dg = resumen.getMto_igv_dg();
				mto_bi_gravada_dgng = resumen.getMto_bi_gravada_dgng();
				mto_igv_dgng = resumen.getMto_igv_dgng();
				mto_bi_gravada_dng = resumen.getMto_bi_gravada_dng();
				mto_igv_dng = resumen.getMto_igv_dng();
				mto_valor_adq_ng = resumen.getMto_valor_adq_ng();
				mto_isc = resumen.getMto_isc();
				mto_icbp = resumen.getMto_icbp();
				mto_otros_trib = resumen.getMto_otros_trib();
				mto_total_cp = resumen.getMto_total_cp();
				mto_imb = resumen.getMto_imb();
			}
			
			// Names are mapped across models, for example mto_otros_trib goes to
			// mtoOtrosTribCargos and mto_igv_dg to mtoIgvIpmDG.
			Totales montosTotales = Totales.builder().mtoBIGravadoDG(mto_bi_gravada_dg).mtoIgvIpmDG(mto_igv_dg)
					.mtoBiGravadoDGNG(mto_bi_gravada_dgng).mtoIgvIpmDGNG(mto_igv_dgng).mtoBiGravadoDNG(mto_bi_gravada_dng)
					.mtoIgvIpmDNG(mto_igv_dng).mtoValorAdqNG(mto_valor_adq_ng).mtoISC(mto_isc).mtoIcbper(mto_icbp)
					.mtoOtrosTribCargos(mto_otros_trib).mtoTotalCP(mto_total_cp).mtoIMB(mto_imb).build();

			DetallePreliminarRegistradoResponse response = DetallePreliminarRegistradoResponse.builder()
					.paginacion(paginacion).comprobantes(comprobantesLibrosCompras).totales(montosTotales).build();

			return response;
		}

		catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Starts an asynchronous export of the preliminary purchase register and returns its ticket at
	 * once, with the same threading as exportarCP.
	 */
	@Override
	public Ticket exportarCompraCP(BusquedaRCERequest filtro, int codTipoArchivo, String codTipoRegistro)
			throws Exception {
		try {
			// Differs from the non-domiciled export only in the third argument passed for the
			// correlative.
			final String numTicket = generalService.obtenerActualCorrelativo(null, "03", 28, "05",
					filtro.getPerPeriodoTributario());

			Ticket ticket = new Ticket();

			ticket.setNumTicket(numTicket);

			// the export runs in the background; the caller gets the ticket right away
			new Thread(() -> {
				try {
					LOGGER.info("<<EXPORTAR CP - REGISTRO PRELIMINAR RCE>> INICIA");
					String numRuc = filtro.getNumRuc();
					String perPeriodoTributario = filtro.getPerPeriodoTributario();
					String montoDesde = filtro.getMontoDesde();
					String montoHasta = filtro.getMontoHasta();
					String fecEmisionIni = filtro.getFecEmisionIni();
					String fecEmisionFin = filtro.getFecEmisionFin();
					String numDocAdquiriente = filtro.getNumDocAdquiriente();
					String codCar = filtro.getCodCar();
					String codTipoCDP = filtro.getCodTipoCDP();
					String serie = filtro.getSerie();
					String numCp = filtro.getNumCp();
					// The export always uses this fixed book code, whereas busquedaCompraCP takes
					// its book from the caller.
					String codLibro = "080400";
					String codInconsistencia = filtro.getCodInconsistencia();
					String numAjustePosterior = "";
					String codTipoRegist = codTipoRegistro;

					List<Comprobantes> listPreliRCE = new ArrayList<>();

					Archivo archivo = new Archivo();
					int preliRCE = 0;
					archivo.setTicket(numTicket);

					// A codTipoArchivo of 0 selects Txt with a pipe separator; any other value
					// selects Csv with a comma.
					if (0 == codTipoArchivo) {
						archivo.setTipoArchivo("Txt");
						archivo.setSeparador("\\|");
					} else {
						archivo.setTipoArchivo("Csv");
						archivo.setSeparador(",");
					}

					archivo.setNombreArchivo(Utilitario.nombreArchivoRegisPreliRce(preliRCE));
					archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_REGI_PRELI_RCE);
					archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_REGI_PRELI_RCE);

					String registros = preliminarRCEDAO.exportar(numRuc, codTipoRegist, codLibro, numAjustePosterior,
							perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente,
							codCar, codTipoCDP, serie, numCp, codInconsistencia);

					// The totals query receives the book, adjustment number and filters but no
					// register type, so its rows are not narrowed by codTipoRegistro.
					String totales = preliminarRCEDAO.exportarTotalesDetallePreliRCE(numRuc, codLibro, numAjustePosterior,
							perPeriodoTributario, montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, numDocAdquiriente,
							codCar, codTipoCDP, serie, numCp, codInconsistencia);

					// Header, detail and totals columns come from ConstantesFormulario and
					// campoDetPreliTotales, and all three must have the same number of columns for
					// the UNION ALL to run.
					registros = registros.replace("#{campos}", ConstantesFormulario.CAMPO_EXPORTAR_PRELIMINAR_RCE);
					totales = totales.replace("#{campos}", campoDetPreliTotales);
					String query = ConstantesFormulario.CABECERA_EXPORTAR_PRELIMINAR_RCE + " UNION ALL " + registros
							+ " UNION ALL " + totales;

					System.out.println("------------------------------------------>" + query);

					// listPreliRCE stays empty, so the file is filled only from the query result.
					archivo.setListaElementos(new ArrayList(listPreliRCE));

					LOGGER.info("<<EXPORTAR CP - REGISTRO PRELIMINAR RCE>> INICIA DESCARGA ARCHIVO");
					// The process record below is updated only after this call completes without
					// throwing.
					ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
					LOGGER.info("<<EXPORTAR CP - REGISTRO PRELIMINAR RCE>> FINALIZA DESCARGA ARCHIVO");

					ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();

					procesoMasi.setCod_libro("080400");
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					procesoMasi
							.setNom_arch_impor(archivo.getNombreArchivo() + "." + archivo.getExtension().toLowerCase());
					procesoMasi.setFec_carg_impor(
							Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
					// The record is saved with state "06", keyed by the ticket number returned to
					// the caller.
					procesoMasi.setCod_esta_proceso("06");
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));

					procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);

				} catch (Exception e) {
					// Failures here are only printed; the caller already holds the ticket, and the
					// process record stays unchanged if the failure comes before
					// actualizarProceso.
					e.printStackTrace();
				}
			}).start();

			return ticket;
		} catch (Exception e) {
			// Reached only when getting the ticket or starting the thread fails; the exception is
			// logged, printed and rethrown.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public DetallePreliminarAPSIRENDResponse busquedaComprand(String codTipoRegistro, String periodoSeleccionado,
			BusquedaRCERequest filtro) throws Exception {
		return null;
	}

}
