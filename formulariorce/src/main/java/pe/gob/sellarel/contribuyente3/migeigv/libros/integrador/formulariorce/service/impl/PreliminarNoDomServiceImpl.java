/*
 * Manages the preliminary non-domiciled rows of the RCE book. It pages and filters stored rows and
 * attaches consolidated totals, deletes rows by CAR or for a whole period, hands text imports to a
 * local REST service, migrates pipe-separated lines into the table, runs exports on a background
 * thread under a ticket, and packs a validation text export into a zip. Every public method that
 * changes data rows calls parametroDAO.actualizarParametroCambioBD("1", "RCE"), and the three
 * delete methods also regenerate the summary through resumenService. The RUC, user and period
 * often come from static state in IntegradorDesktopApp, ConstantesFormulario and VariablesGlobales
 * rather than from arguments. Private helpers turn rows of 35 or more columns into NoDomiciliados
 * and InconsistRCE lists.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpNoDomicRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaNoDomiciliadoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCpPeriodoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConNDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompTipCPRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarNoDomService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ListaErroresMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.DataEstructuraPropuestaNoDomiciliado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Each instance builds its own DAOs and service objects when it is constructed. The thread started
 * by exportarCP keeps using preliminarNoDomDao and procesoMasivoDAO after that call has returned,
 * so these fields are shared with whatever the instance does next.
 */
public class PreliminarNoDomServiceImpl implements PreliminarNoDomService {
	
	/** Logger de clase. */
	private static final Logger LOGGER = Logger.getLogger(PreliminarNoDomServiceImpl.class);
	
	
	/**
	 * Built by the same factory call as iPreliminarNoDomDAO. Searches, deletes, exports and type
	 * lookups use this field, while migrarNoDomiciliados uses the other one.
	 */
	private IPreliminarNoDomDAO preliminarNoDomDao = PersistenciaFactory.crearPreliminarNoDomDAO();	
	private IInconsistenciaRCEDAO inconsisDao = PersistenciaFactory.crearInconsistenciaRCEDAO();
	private IPreliminarNoDomDAO iPreliminarNoDomDAO = PersistenciaFactory.crearPreliminarNoDomDAO();

	/**
	 * Created directly rather than through PersistenciaFactory. The delete methods call its
	 * generarAgregarResumenComprobante("7") after removing rows, so the summary is rebuilt from
	 * the rows that remain.
	 */
	private ResumenService resumenService = new ResumenServiceImpl();
	private IResumenComprobanteRCEDAO resumenDao = PersistenciaFactory.crearResumenComprobanteRCEDAO();
	private GeneralService generalService = new GeneralServiceImpl();
	private IProcesoMasivoRCEDAO procesoMasivoDAO=PersistenciaFactory.crearProcesoMasivoRCEDAO();
	private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();
	
	/**
	 * Column titles for exportarCP. The list has 44 entries in the same order as the 44
	 * expressions in campoNoDomic. Adding, removing or moving a column in one of them without the
	 * other shifts every title after that point.
	 */
	private static List<String> exportHeaders = Arrays.asList(
			"FECHA DE EMISIÓN","TIPO CP/DOC.","SERIE DEL CDP","NRO CP O DOC. NRO. INICIAL","VAL ADQUISICONES", "OTROS", "TOTAL CP",
			"TIPO CP CF", "SERIE CP CF", "AÑO","NRO CP O DOC CF", "MONTO RET", "MONEDA", "TIPO DE CAMBIO",
			"PAIS", "APELLIDOS NOMBRES / RAZON SOCIAL DEL SUJETO", "DOMICILIO", "ID SUJETO", "ID BENEFICIARIO",
			"APELLIDOS NOMBRES / RAZON SOCIAL DEL BENEFICIARIO","PAIS BENEFICIARIO","VINCULO","RTA BTA","DEDUC/COSTO","RTA NETA",
			"TASA","IMPTO","CONVENIO","EXON","TIPO RTA","MOD SERV","ART 76","CAR ORIG","CAR SUNAT",
			"CLU1","CLU2","CLU3", "CLU4", "CLU5", "CLU6", "CLU7", "CLU8", "CLU9", "CLU10");
	
	/**
	 * A SELECT of string literals that yields a single row holding the same 44 labels as
	 * exportHeaders, in the same order.
	 */
	private static String cabeceraExport = "SELECT 'FECHA DE EMISIÓN','TIPO CP/DOC.','SERIE DEL CDP','NRO CP O DOC. NRO. INICIAL','VAL ADQUISICONES', 'OTROS', 'TOTAL CP', 'TIPO CP CF', 'SERIE CP CF', 'AÑO','NRO CP O DOC CF', 'MONTO RET', 'MONEDA', 'TIPO DE CAMBIO', 'PAIS', 'APELLIDOS NOMBRES / RAZON SOCIAL DEL SUJETO', 'DOMICILIO', 'ID SUJETO', 'ID BENEFICIARIO', 'APELLIDOS NOMBRES / RAZON SOCIAL DEL BENEFICIARIO','PAIS BENEFICIARIO','VINCULO','RTA BTA','DEDUC/COSTO','RTA NETA','TASA','IMPTO','CONVENIO','EXON','TIPO RTA','MOD SERV','ART 76','CAR ORIG','CAR SUNAT','CLU1','CLU2','CLU3', 'CLU4', 'CLU5', 'CLU6', 'CLU7', 'CLU8', 'CLU9', 'CLU10' ";

	/**
	 * Column list that replaces the #{campos} placeholder in the export query. It uses SQLite
	 * functions: strftime turns a stored yyyy-MM-dd date into dd/MM/yyyy, and printf('%.2f')
	 * renders each amount as text with two decimals, so 1234.5 is exported as "1234.50".
	 */
	private static String campoNoDomic = 
			"strftime('%d/%m/%Y',nd.FEC_EMISION), nd.COD_TIPO_CDP, nd.NUM_SERIE_CDP, nd.NUM_CDP, printf('%.2f',nd.MTO_VAL_ADQUISICIONES) MTO_VAL_ADQUISICIONES, \r\n"
					+ "printf('%.2f',nd.MTO_OTROS) MTO_OTROS, printf('%.2f',nd.MTO_TOTAL_CP) MTO_TOTAL_CP, nd.COD_TIPO_CPCF, nd.NUM_SERIE_CPCF, nd.ANIO, nd.NUM_CP_FISCAL, printf('%.2f',nd.MTO_RETENCION) MTO_RETENCION,\r\n"
					+ "nd.COD_MONEDA, printf('%.2f',nd.MTO_TIPO_CAMBIO) MTO_TIPO_CAMBIO, nd.COD_PAIS_RESIDENCIA, nd.RAZON_SOCIAL_SUJETO, nd.DOMICILIO, nd.COD_SUJETO, nd.COD_BENEFICIARIO, nd.NOM_RAZSOCIAL_BENEF, nd.COD_PAIS_BENEFICIARIO,\r\n"
					+ "nd.VINCULO, printf('%.2f',nd.MTO_RENTA_BRUTA) MTO_RENTA_BRUTA, printf('%.2f',nd.MTO_DEDUC_COSTO) MTO_DEDUC_COSTO, printf('%.2f',nd.MTO_RENTA_NETA) MTO_RENTA_NETA, printf('%.2f',nd.TASA_RETENCION) TASA_RETENCION,\r\n"
					+ "printf('%.2f',nd.MTO_IMPUESTO) MTO_IMPUESTO, nd.CONVENIO, printf('%.2f',nd.EXONERACION_APLIC) EXONERACION_APLIC, nd.COD_TIPO_RENTA, nd.MOD_SERV, nd.COD_ARTICULO, nd.CAR_ORIG, nd.COD_CAR, nd.DES_CAMPO_LIBRE_1,\r\n"
					+ "nd.DES_CAMPO_LIBRE_2, nd.DES_CAMPO_LIBRE_3, nd.DES_CAMPO_LIBRE_4, nd.DES_CAMPO_LIBRE_5, nd.DES_CAMPO_LIBRE_6, nd.DES_CAMPO_LIBRE_7, nd.DES_CAMPO_LIBRE_8, nd.DES_CAMPO_LIBRE_9, nd.DES_CAMPO_LIBRE_10";
					
	/**
	 * Totals row with the same 44 positions as campoNoDomic. The label 'TOTALES' sits in the
	 * fourth position, under the document number column. Amount columns are SUMs formatted with
	 * two decimals, for example 10.5 and 2.25 give "12.75", and every other position is null so
	 * the row lines up with the detail rows.
	 */
	private static String campoNoDomicTotales = " null,null,null,'TOTALES', printf('%.2f',SUM( nd.MTO_VAL_ADQUISICIONES)) MTO_VAL_ADQUISICIONES, printf('%.2f',SUM( nd.MTO_OTROS)) MTO_OTROS, printf('%.2f',SUM( nd.MTO_TOTAL_CP)) MTO_TOTAL_CP,null,null,null,null, " + 
			"printf('%.2f',SUM( nd.MTO_RETENCION)) MTO_RETENCION,null,null,null,null,null,null,null,null,null,null," + 
			"printf('%.2f',SUM( nd.MTO_RENTA_BRUTA)) MTO_RENTA_BRUTA,printf('%.2f',SUM( nd.MTO_DEDUC_COSTO))MTO_DEDUC_COSTO, printf('%.2f',SUM( nd.MTO_RENTA_NETA)) MTO_RENTA_NETA," + 
			"null,printf('%.2f',SUM( nd.MTO_IMPUESTO)) MTO_IMPUESTO,null,null,null,null," + 
			" null,null, null,null,null,null,null, " + 
			"null,null, null, null,null, null ";
	
	/**
	 * String.split takes a regular expression, so the pipe has to be escaped. An unescaped "|" is
	 * an empty alternation that splits between every character.
	 */
	private static final String SEPARADOR_PALOTE = "\\|";
	
	/**
	 * Runs two DAO calls with the same filters: one for the requested page and one for the total
	 * count, which fills the pagination data. Each stored row becomes a Registro with nested
	 * Comprobantes and CamposLibres. The totals come from the consolidated summary for the whole
	 * period, not from the rows on the page. Any exception is logged by its message and rethrown
	 * to the caller.
	 */
	@Override
	public ListaNoDomiciliadoResponse busquedaCP(BusquedaRCERequest filtro) throws Exception {
		try {
			
			List<ListaNoDomiciliadoResponse.Registro> registros = new ArrayList<ListaNoDomiciliadoResponse.Registro>();		
			
			String numRuc = filtro.getNumRuc();
			String perPeriodoTributario = filtro.getPerPeriodoTributario();
			int codTipoOpe = filtro.getCodTipoOpe();
			String montoDesde = filtro.getMontoDesde();
			String montoHasta = filtro.getMontoHasta();
			String fecDocumentoDesde = filtro.getFecEmisionIni();
			String fecDocumentoHasta = filtro.getFecEmisionFin();
			String numRucAdquiriente = filtro.getNumRucAdquiriente();
			String numCarSunat = filtro.getCodCar();
			String codTipoCDP = filtro.getCodTipoCDP();
			String serie = filtro.getSerie();
			String numCp = filtro.getNumCp();
			String codTipoInconsistencia = filtro.getCodInconsistencia();
			int page = filtro.getPage();
			int perPage = filtro.getPerPage();
			
			// The page query and the count query must get identical filters. If they differ, the
			// total shown in paginacion no longer matches the rows that can actually be paged
			// through.
			List<NoDomiciliados> lista = preliminarNoDomDao.buscar(numRuc, perPeriodoTributario, codTipoOpe,
	        		montoDesde, montoHasta, fecDocumentoDesde, fecDocumentoHasta,
	        		numRucAdquiriente, numCarSunat, codTipoCDP, serie, numCp, codTipoInconsistencia, page, perPage);		
			Integer totalRegistros= preliminarNoDomDao.totalRegistros(numRuc, perPeriodoTributario, codTipoOpe,
	        		montoDesde, montoHasta, fecDocumentoDesde, fecDocumentoHasta,
	        		numRucAdquiriente, numCarSunat, codTipoCDP, serie, numCp, codTipoInconsistencia);
			
			PaginacionRCE paginacion=new PaginacionRCE();
			paginacion.setPage(filtro.getPage());
			paginacion.setPerPage(filtro.getPerPage());
			paginacion.setTotalRegistros(totalRegistros);
			
			
			for (NoDomiciliados obj : lista) {
								
				// A blank cod_clase gives a null flag. Any other value must be an integer string,
				// because Integer.parseInt throws NumberFormatException otherwise, and that aborts
				// the whole search.
				Integer	flagObs = Util.isNullorEmptyString(obj.getCod_clase())?null:Integer.parseInt(obj.getCod_clase());
				String	numRucResponse = obj.getNum_ruc();
				// The name shown on every row is the full name of the logged-in user, not a value
				// read from the stored row.
				String	nomRazonSocial = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto();
				String	perPeriodoTributarioResponse = obj.getPer_peri_tributa();
				String	codCAR = obj.getCod_car();
				String	codTipoCDPResponse = obj.getCod_tipo_cdp();
				String	numSerieCDP = obj.getNum_serie_cdp();
				String	numCDP = obj.getNum_cdp();
				String	numTicket = obj.getNum_ticket();
				String	codTipoCarga = String.valueOf(obj.getCod_tipo_carga());
				String	codEstado = String.valueOf(obj.getCod_estado());
				// The stored emission date is parsed with the pattern yyyy-MM-dd. This is the same
				// format that addNoDomiciliado writes through Utilitario.convertFechaBD.
				LocalDate fecEmision = Utilitario.convertStringToLocalDate(obj.getFec_emision()==null?null:obj.getFec_emision(), "yyyy-MM-dd");
				BigDecimal mtoValAdquisiciones = obj.getMto_val_adquisiciones();
		        BigDecimal mtoOtros = obj.getMto_otros();
		        BigDecimal mtoTotalCP = obj.getMto_total_cp();
		        String codTipoCPCF = obj.getCod_tipo_cpcf();
		        String numSerieCPCF = obj.getNum_serie_cpcf();
		        // A null year becomes an empty string rather than the text "null". The same
		        // applies to mod_serv just below.
		        String	anio = obj.getAnio()==null?"":String.valueOf(obj.getAnio());
		        BigDecimal mtoRetencion = obj.getMto_retencion();
		        String	codMoneda = obj.getCod_moneda();
		        String	numCPFiscal = obj.getNum_cp_fiscal();
		        BigDecimal mtoTipoCambio = obj.getMto_tipo_cambio();
		        String	pais = obj.getCod_pais_residencia();
		        String	razonSocialsujeto = obj.getRazon_social_sujeto();
		        String	domicilio = obj.getDomicilio();
		        String	codsujeto = obj.getCod_sujeto();
		        String	codbeneficiario = obj.getCod_beneficiario();
		        String	RazonSocialbeneficiario = obj.getNom_razsocial_benef();
		        String	paisbeneficiario = obj.getCod_pais_beneficiario();
		        String	vinculo = obj.getVinculo();
		        BigDecimal mtoRentaBruta = obj.getMto_renta_bruta();
		        BigDecimal mtoDeduccionCosto = obj.getMto_deduc_costo();
		        BigDecimal mtoRentaNeta = obj.getMto_renta_neta();
		        BigDecimal tasaRetencion = obj.getTasa_retencion();
		        BigDecimal mtoImpuesto = obj.getMto_impuesto();
		        String	convenio = obj.getConvenio();
		        Integer	exoneracion = obj.getExoneracion_aplic();
		        String	codRenta = obj.getCod_tipo_renta();
		        String	modServ = obj.getMod_serv()==null?"":String.valueOf(obj.getMod_serv());
		        Integer	codArticulo = obj.getCod_articulo();
		        String	carOrig = obj.getCar_orig();
		        Integer	numInconsistencias = obj.getNum_inconsistencias();
		        String	desCampoLibre1 = obj.getDes_campo_libre_1();
		        String	desCampoLibre2 = obj.getDes_campo_libre_2();
		        String	desCampoLibre3 = obj.getDes_campo_libre_3();
		        String	desCampoLibre4 = obj.getDes_campo_libre_4();
		        String	desCampoLibre5 = obj.getDes_campo_libre_5();
		        String	desCampoLibre6 = obj.getDes_campo_libre_6();
		        String	desCampoLibre7 = obj.getDes_campo_libre_7();
		        String	desCampoLibre8 = obj.getDes_campo_libre_8();
		        String	desCampoLibre9 = obj.getDes_campo_libre_9();
		        String	desCampoLibre10 = obj.getDes_campo_libre_10();
								
				ListaNoDomiciliadoResponse.Comprobantes comprobantes = ListaNoDomiciliadoResponse.Comprobantes.builder()
						.codTipoCDP(codTipoCDPResponse)
						.numSerieCDP(numSerieCDP)
						.numCDP(numCDP)
						.fecEmision(fecEmision)
						.mtoRentaBruta(mtoRentaBruta)
						.codTipoCPCF(codTipoCPCF)
						.numSerieCPCF(numSerieCPCF)
						.numCPFiscal(numCPFiscal)
						.mtoRentaNeta(mtoRentaNeta)
						.mtoImpuesto(mtoImpuesto)
						.mtoRetencion(mtoRetencion)
						.mtoDeduccionCosto(mtoDeduccionCosto)
						.mtoValAdquisiciones(mtoValAdquisiciones)
						.mtoOtrosTrib(mtoOtros)
						.motoTotalCP(mtoTotalCP)
						.mtoTipoCambio(mtoTipoCambio)
						.build();
				
				ListaNoDomiciliadoResponse.CamposLibres camposLibres = ListaNoDomiciliadoResponse.CamposLibres.builder()
						.desCampoLibre1(desCampoLibre1)
						.descampoLibre2(desCampoLibre2)
						.desCampoLibre3(desCampoLibre3)
						.desCampoLibre4(desCampoLibre4)
						.desCampoLibre5(desCampoLibre5)
						.descampoLibre6(desCampoLibre6)
						.desCampoLibre7(desCampoLibre7)
						.desCampoLibre8(desCampoLibre8)
						.desCampoLibre9(desCampoLibre9)
						.desCampoLibre10(desCampoLibre10)
						.build();
				
				registros.add(ListaNoDomiciliadoResponse.Registro.builder()
						.flagObs(flagObs)
						.numRuc(numRucResponse)
						.nomRazonSocial(nomRazonSocial)
						.perTributario(perPeriodoTributarioResponse)
						.codCar(codCAR)
						.numTicket(numTicket)
						.codTipoCarga(codTipoCarga)
						.codEstado(codEstado)
						.anio(anio)
						.codMoneda(codMoneda)
						.pais(pais)
						.razonSocialSujeto(razonSocialsujeto)
						.domicilio(domicilio)
						.codSujeto(codsujeto)
						.codBeneficiario(codbeneficiario)
						.razonSocialBeneficiario(RazonSocialbeneficiario)
						.paisBeneficiario(paisbeneficiario)
						.vinculo(vinculo)
						.tasaRetencion(tasaRetencion)
						.convenio(convenio)
						.exoneracion(exoneracion)
						.codRenta(codRenta)
						.modServ(modServ)
						.articulo76(codArticulo)
						.carOrig(carOrig)
						.numInconsistencias(numInconsistencias)
						.comprobantes(comprobantes)
						.camposLibres(camposLibres)
						.build());
			}
			
			// These start at zero so that a period without a consolidated summary still returns a
			// totals block filled with zeros. tasaRetencion is never overwritten below, so its
			// total is always zero.
			BigDecimal mtoRentaBruta = BigDecimal.ZERO,
					mtoDeduccionCosto = BigDecimal.ZERO,
					mtoRentaNeta = BigDecimal.ZERO,
					mtoImpuesto = BigDecimal.ZERO,
					mtoRetencion = BigDecimal.ZERO,
					mtoValAdquisiciones = BigDecimal.ZERO,
					mtoOtrosTrib = BigDecimal.ZERO,
					mtoTotalCP = BigDecimal.ZERO,
					tasaRetencion = BigDecimal.ZERO;
					
			// Reads the consolidated summary for book "080500" and summary type "7". When it is
			// null, the zero defaults above stay in place. Otherwise the values are taken directly
			// from the summary's getters.
			String codLibro = "080500", codTipoResumen = "7";
			ResCompConNDRCE resumen = resumenDao.obtenerResumenConsolidadoND(numRuc, perPeriodoTributario, codLibro, codTipoResumen);
			
			if (resumen != null) {
				mtoValAdquisiciones = resumen.getMto_val_adquisiones();
				mtoOtrosTrib = resumen.getMto_otros();
				mtoTotalCP = resumen.getMto_total_cp();
				mtoRetencion = resumen.getMto_retencion();	
				mtoRentaBruta = resumen.getMto_renta_bruta();
				mtoDeduccionCosto = resumen.getMto_deduc_costo();
				mtoRentaNeta = resumen.getMto_renta_neta();
				mtoImpuesto = resumen.getMto_impuesto();					
			}
			
			ListaNoDomiciliadoResponse.MontosTotales montosTotales = ListaNoDomiciliadoResponse.MontosTotales.builder()
					.mtoRentaBruta(mtoRentaBruta)
					.mtoDeduccionCosto(mtoDeduccionCosto)
					.mtoRentaNeta(mtoRentaNeta)
					.mtoImpuesto(mtoImpuesto)
					.mtoRetencion(mtoRetencion)
					.mtoValAdquisiciones(mtoValAdquisiciones)
					.mtoOtrosTrib(mtoOtrosTrib)
					.mtoTotalCP(mtoTotalCP)
					.tasaRetencion(tasaRetencion)								
					.build();				
						
			ListaNoDomiciliadoResponse response = ListaNoDomiciliadoResponse.builder()
					.paginacion(paginacion)
					.registros(registros)
					.montosTotales(montosTotales)
					.build();							
			
			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
		

	/**
	 * Deletes the selected rows by CAR, then their inconsistencies of origin "7", calls the
	 * parameter update, and finally regenerates the summary. The summary has to come last so that
	 * it reflects only the rows that remain. Returns true, or rethrows after logging.
	 */
	@Override
	public boolean eliminarCP(String numRuc, String perPeriodoTributario,
			List<EliminarCpNoDomicRequest.NoDomiciliados> cps) throws Exception {
		try {
			
			// Produces a comma-separated list of quoted CARs, such as 'A1','B2', which both DAO
			// deletes receive unchanged. An empty cps list produces an empty string.
			String listCars = obteneInconsSeparadoPor(",",cps);
			preliminarNoDomDao.eliminar(numRuc, perPeriodoTributario, listCars);
			inconsisDao.eliminarInconsitenciaPorCar(numRuc, perPeriodoTributario, listCars, "7");
			parametroDAO.actualizarParametroCambioBD("1", "RCE");
			resumenService.generarAgregarResumenComprobante("7");			
			
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());	
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Joins the CAR of each element with the given token, quoting and escaping each one. For CARs
	 * A1 and B'2 with token "," the result is 'A1','B''2'. No token is written before the first
	 * element.
	 */
	private String obteneInconsSeparadoPor(String token, List<EliminarCpNoDomicRequest.NoDomiciliados> cps) {
		StringBuilder sBuil = new StringBuilder();
		for (int i = 0; i < cps.size(); i++) {
			 if(i==0)
					sBuil.append("'"+literalSql(cps.get(i).getCodCar())+"'");
			else
					sBuil.append(token+"'"+literalSql(cps.get(i).getCodCar())+"'");
		}
		
		return sBuil.toString();
	}
	
	/**
	 * Doubles every single quote so the value can sit inside a quoted SQL literal, turning O'X
	 * into O''X. String.valueOf turns a null value into the text null.
	 */
	private static String literalSql(String valor) {
		return String.valueOf(valor).replace("'", "''");
	}
	
	/**
	 * Deletes every row of the period, calls the parameter update, removes all inconsistencies of
	 * origin "7" for the period, and regenerates the summary. Any failure is logged, printed and
	 * rethrown.
	 */
	@Override
	public boolean eliminarPreliminarTotal(String numRuc, String perPeriodoTributario) throws Exception {
		try {
			preliminarNoDomDao.eliminarTodo(numRuc, perPeriodoTributario);
			parametroDAO.actualizarParametroCambioBD("1", "RCE");
			inconsisDao.eliminarInconsitenciaPorOrigen(numRuc, perPeriodoTributario, "7");
			resumenService.generarAgregarResumenComprobante("7");
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());	
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Reserves a ticket number, writes a parameter file into that ticket's folder, and asks the
	 * local REST service to process the file. The return value is the ticket number, or "-1" when
	 * the local service is unavailable.
	 */
	@Override
	public String importarND(String numRuc, String perPeriodoTributario, String codOrigenEnvio, File archivo)
			throws Exception {
		try {
			// obtenemos correlativo
			String numTicket = generalService.obtenerActualCorrelativo(archivo.getName(), "01", 56, "01",
					perPeriodoTributario);
			
			// Creamos archivo prams.prop
			StringBuilder sb =  new StringBuilder();
			// prams.prop holds four KEY=value lines separated by "\n": the accounting constant,
			// the user's full name, "07" as the credit-note document type, and the SOL user.
			// getBytes() encodes them with the platform default charset.
			sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
			sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
			sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
			sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
			
			// The folder path and the file name are joined with no separator in between, so the
			// path returned by crearDirectorioTicket must already end with one.
			String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
			Files.write(Paths.get(rutaCarpeta + "prams.prop"), sb.toString().getBytes());

			// The RUC and period are taken from Utilitario, not from the numRuc and
			// perPeriodoTributario arguments. The file is passed by absolute path, so the service
			// must be able to reach the same file system.
			ResponseData response = ClienteRestLocal.getInstance().preliminarnodomiciliados(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(),
					numTicket, archivo.getAbsolutePath());
			
			// Runs whatever the service answered, before the availability check below. Even a 503
			// response leaves the parameter updated.
			parametroDAO.actualizarParametroCambioBD("1", "RCE");
			
			// Si no hay servicio local
			if (!response.isStatus() && response.getCode() == 503) {
				LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
				return "-1";
			}

			LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");

			// Only a false status combined with code 503 is mapped to "-1". Any other failed
			// response still returns the ticket number.
			return numTicket;
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage());
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Turns each validation error of a row into one InconsistRCE with origin "7", state "1" and
	 * registration type "2". The error's row and column go into num_operacion and num_registro. An
	 * empty error list adds nothing.
	 */
	private void addInconsistencias(String[] fila, List<InconsistRCE> listInconsist, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, boolean b) {
		if (!listErrores.isEmpty()) {
			InconsistRCE error = null;
			for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
				error = InconsistRCE.builder().build();
				error.setCod_libro("080500");
				error.setNum_ruc(IntegradorDesktopApp.numRuc);
				error.setPer_peri_tributa(ConstantesFormulario.PERIODO);
				// For rows shorter than 35 fields, the document type, series, number and subject
				// id are all blank strings. The CAR below is then generated from those blanks.
				String codTipoCP = fila.length < 35 ? "" : fila[3];
				String numSeriCp = fila.length < 35 ? "" : fila[4];
				String numCdp = fila.length < 35 ? "" : fila[5];
				String idSujeto =  fila.length < 35 ? "" : fila[19];
				// If CAR generation throws, the stack trace is printed and the error is still
				// added, with no CAR set.
				try {
					error.setCod_car(generalService.generarCodCar(idSujeto, codTipoCP, numSeriCp, numCdp));
				} catch (Exception e) {
					e.printStackTrace();
				}
				error.setCod_inconsis(itemError.getCod_error());
				error.setCod_tipo_cdp(codTipoCP);
				// Series and number are read from columns 7 and 8 of the row, while the CAR above
				// is built from columns 3, 4 and 5.
				error.setNum_serie_cdp(fila[7]);
				error.setNum_cdp(fila[8]);
				error.setNum_ticket(numTicket);
				error.setCod_tipo_registro(String.valueOf(2));
				error.setNum_operacion(itemError.getFila());
				error.setNum_registro(itemError.getColumna());
				error.setCod_tipo_inconsis(String.valueOf(itemError.getTipoInconsistencia()));
				error.setMto_val_inconsis(itemError.getValorMontoInc());
				error.setCod_clase(itemError.getCodClase());
				error.setCod_estado(String.valueOf(1));
				error.setCod_origen("7");
				error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				listInconsist.add(error);
				
			}
		}
	}
	
	/**
	 * Builds one NoDomiciliados from a text row, but only when none of its errors has the
	 * parametric inconsistency type and the row has at least 35 fields. Any exception while
	 * parsing is logged and printed and the row is skipped, so the caller gets no signal of the
	 * failure.
	 */
	private void addNoDomiciliado(String[] fila, Integer numFila, List<NoDomiciliados> listaNoDomiciliado, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) {
		try {
			List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());
			if (listErroresParametricas.isEmpty()) {
				int totalDatos = fila.length;
				// Columns 0 to 34 are mandatory. Period, type, series, number and dates come from
				// fixed positions, while the RUC comes from IntegradorDesktopApp.numRuc rather
				// than from the row.
				if(totalDatos >= 35) {
					String cod_libro = "080500";
					String num_ruc = IntegradorDesktopApp.numRuc;
					String per_peri_tributa = !Util.isNullorEmptyString(fila[0])?fila[0]:null;
					String cod_car = generalService.generarCodCar(fila[19], fila[3], fila[4], fila[5]);
					String num_ticket = numTicket;
					Integer cod_tipo_carga = 2;
					Integer cod_estado = Integer.parseInt("1");
					String cod_tipo_doc_identidad_proveedor = null;
					String num_doc_identidad_proveedor = null;
					String nom_razon_social_proveedor = null;
					// Year, exoneration, service mode and article are parsed with Integer.parseInt
					// when they are not blank. Non-numeric text throws, and the catch below then
					// drops the row.
					Integer anio = !Util.isNullorEmptyString(fila[11])?Integer.parseInt(fila[11]):null;
					String cod_moneda = !Util.isNullorEmptyString(fila[14])?fila[14]:null;
					String cod_pais_residencia = !Util.isNullorEmptyString(fila[16])?fila[16]:null;
					String razon_social_sujeto = !Util.isNullorEmptyString(fila[17])?fila[17]:null;
					String domicilio = !Util.isNullorEmptyString(fila[18])?fila[18]:null;
					String cod_sujeto = !Util.isNullorEmptyString(fila[19])?fila[19]:null;
					String cod_beneficiario = !Util.isNullorEmptyString(fila[20])?fila[20]:null;
					String nom_razsocial_benef = !Util.isNullorEmptyString(fila[21])?fila[21]:null;
					String cod_pais_beneficiario = !Util.isNullorEmptyString(fila[22])?fila[22]:null;
					String vinculo = !Util.isNullorEmptyString(fila[23])?fila[23]:null;
					// Blank amounts become BigDecimal.ZERO so that the SQL SUM totals count them
					// as zero. The exchange rate is the one exception and stays null.
					BigDecimal tasa_retencion = Util.isNullorEmptyString(fila[27])?BigDecimal.ZERO:new BigDecimal(fila[27]);
					String convenio = !Util.isNullorEmptyString(fila[29])?fila[29]:null;
					Integer exoneracion_aplic = Util.isNullorEmptyString(fila[30])?null:Integer.parseInt(fila[30]);
					String cod_tipo_renta = !Util.isNullorEmptyString(fila[31])?fila[31]:null;
					Integer mod_serv = !Util.isNullorEmptyString(fila[32])?Integer.parseInt(fila[32]):null;
					Integer cod_articulo = !Util.isNullorEmptyString(fila[33])?Integer.parseInt(fila[33]):null;
					String car_orig = !Util.isNullorEmptyString(fila[34])?fila[34]:null;
					String cod_tipo_cdp = !Util.isNullorEmptyString(fila[3])?fila[3]:null;
					String num_serie_cdp = !Util.isNullorEmptyString(fila[4])?fila[4]:null;
					String num_cdp = !Util.isNullorEmptyString(fila[5])?fila[5]:null;
					// The emission date arrives as dd/MM/yyyy and is stored as yyyy-MM-dd, the
					// pattern that busquedaCP later parses.
					String fec_emision = Utilitario.convertFechaBD(fila[2], "dd/MM/yyyy", "yyyy-MM-dd");
					String fec_venc_pag = null;
					String num_cdp_rango_final =  null;
					String cod_tipo_cpcf = !Util.isNullorEmptyString(fila[9])?fila[9]:null;
					String num_serie_cpcf = !Util.isNullorEmptyString(fila[10])?fila[10]:null;
					String num_cp_fiscal = !Util.isNullorEmptyString(fila[12])?fila[12]:null;
					BigDecimal mto_renta_bruta = Util.isNullorEmptyString(fila[24])?BigDecimal.ZERO:new BigDecimal(fila[24]);
					BigDecimal mto_deduc_costo = Util.isNullorEmptyString(fila[25])?BigDecimal.ZERO:new BigDecimal(fila[25]);
					BigDecimal mto_renta_neta = Util.isNullorEmptyString(fila[26])?BigDecimal.ZERO:new BigDecimal(fila[26]);
					BigDecimal mto_impuesto = Util.isNullorEmptyString(fila[28])?BigDecimal.ZERO:new BigDecimal(fila[28]);
					BigDecimal mto_retencion = Util.isNullorEmptyString(fila[13])?BigDecimal.ZERO:new BigDecimal(fila[13]);
					BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(fila[15])?null:new BigDecimal(fila[15]);
					BigDecimal mto_val_adquisiciones = Util.isNullorEmptyString(fila[6])?BigDecimal.ZERO:new BigDecimal(fila[6]);
					BigDecimal mto_otros = Util.isNullorEmptyString(fila[7])?BigDecimal.ZERO:new BigDecimal(fila[7]);
					BigDecimal mto_total_cp = Util.isNullorEmptyString(fila[8])?BigDecimal.ZERO:new BigDecimal(fila[8]);
					Integer num_inconsistencias =  0;
					
					BigDecimal por_tasa_igv = null;
					String ind_info_preliminar = "0";
					// Free fields fill from column 35 onward when present. A row of 37 fields sets
					// fields 1 and 2 from fila[35] and fila[36] and leaves 3 to 10 null. Fields
					// beyond the tenth are ignored.
					String des_campo_libre_1 = totalDatos >= 36 ?fila[35]:null;
					String des_campo_libre_2 = totalDatos>=37? fila[36]:null;
					String des_campo_libre_3 = totalDatos>=38? fila[37]:null;
					String des_campo_libre_4 = totalDatos>=39? fila[38]:null;
					String des_campo_libre_5 = totalDatos>=40? fila[39]:null;
					String des_campo_libre_6 = totalDatos>=41? fila[40]:null;
					String des_campo_libre_7 = totalDatos>=42? fila[41]:null;
					String des_campo_libre_8 = totalDatos>=43? fila[42]:null;
					String des_campo_libre_9 = totalDatos>=44? fila[43]:null;
					String des_campo_libre_10 = totalDatos>=45?fila[44]:null;
					String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();					
					String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());					

					listaNoDomiciliado.add(NoDomiciliados.builder()
							.num_ruc(num_ruc)
							.cod_libro(cod_libro)
							.per_peri_tributa(per_peri_tributa)
							.cod_car(cod_car)
							.cod_tipo_cdp(cod_tipo_cdp)
							.num_serie_cdp(num_serie_cdp)
							.num_cdp(num_cdp)
							.num_ticket(num_ticket)
							.cod_tipo_carga(cod_tipo_carga)
							.cod_estado(cod_estado)
							.cod_tipo_doc_identidad_proveedor(cod_tipo_doc_identidad_proveedor)
							.num_doc_identidad_proveedor(num_doc_identidad_proveedor)
							.nom_razon_social_proveedor(nom_razon_social_proveedor)
							.fec_emision(fec_emision)
							.fec_venc_pag(fec_venc_pag)
							.num_cdp_rango_final(num_cdp_rango_final)
							.mto_val_adquisiciones(mto_val_adquisiciones)
							.mto_otros(mto_otros)
							.mto_total_cp(mto_total_cp)
							.cod_tipo_cpcf(cod_tipo_cpcf)
							.num_serie_cpcf(num_serie_cpcf)
							.anio(anio)
							.num_cp_fiscal(num_cp_fiscal)
							.mto_retencion(mto_retencion)
							.cod_moneda(cod_moneda)
							.mto_tipo_cambio(mto_tipo_cambio)
							.cod_pais_residencia(cod_pais_residencia)
							.razon_social_sujeto(razon_social_sujeto)
							.domicilio(domicilio)
							.cod_sujeto(cod_sujeto)
							.cod_beneficiario(cod_beneficiario)
							.nom_razsocial_benef(nom_razsocial_benef)
							.cod_pais_beneficiario(cod_pais_beneficiario)
							.vinculo(vinculo)
							.mto_renta_bruta(mto_renta_bruta)
							.mto_deduc_costo(mto_deduc_costo)
							.mto_renta_neta(mto_renta_neta)
							.tasa_retencion(tasa_retencion)
							.mto_impuesto(mto_impuesto)
							.convenio(convenio)
							.exoneracion_aplic(exoneracion_aplic)
							.cod_tipo_renta(cod_tipo_renta)
							.mod_serv(mod_serv)
							.cod_articulo(cod_articulo)
							.car_orig(car_orig)
							.num_inconsistencias(num_inconsistencias)
							.por_tasa_igv(por_tasa_igv)
							.ind_info_preliminar(ind_info_preliminar)
							.des_campo_libre_1(des_campo_libre_1)
							.des_campo_libre_2(des_campo_libre_2)
							.des_campo_libre_3(des_campo_libre_3)
							.des_campo_libre_4(des_campo_libre_4)
							.des_campo_libre_5(des_campo_libre_5)
							.des_campo_libre_6(des_campo_libre_6)
							.des_campo_libre_7(des_campo_libre_7)
							.des_campo_libre_8(des_campo_libre_8)
							.des_campo_libre_9(des_campo_libre_9)
							.des_campo_libre_10(des_campo_libre_10)
							.cod_usuregis(cod_usuregis)
							.fec_regis(fec_regis)
							.build());
				}
			}
		} catch (Exception e) {
			// Logging here is the only trace of a failed row. Nothing is added to the list and no
			// exception reaches the caller.
			LOGGER.error(e.getMessage());	
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Validates one text row column by column into the shared error list. Rows with fewer than 35
	 * fields get only error 453, with column 0.
	 */
	private void validaFila(List<NoDomiciliados> listaNoDom, List<InconsistRCE> listaInconsistencia, String[] fila, int numFila, List<ValidacionErrores.DetalleValidaciones> erroresFormulario, String numTicket)
			throws Exception {
		// Wraps erroresFormulario, so the validators below add their findings to the caller's
		// list.
		var listErrores = ListaErroresMasivo.de(erroresFormulario);
		int totalDatos = fila.length;
		if (totalDatos >= 35) {
			int index = 35; // Ultima columna obligatoria (CAR ORIG)
			// Reloads the validation definitions every time a row is checked.
			DataEstructuraPropuestaNoDomiciliado.cargarJsonValidaciones();
			
			String tipoCP = fila[6];
			
			// Column numbers passed to the validators are 1-based: column n checks fila[n-1].
			// Several validators also receive fila[3], the document type, because their rules
			// depend on it.
			DataEstructuraPropuestaNoDomiciliado.validaPeriodo(numFila, 1, fila[0], listErrores, ListaErroresMasivo.keyUsu());
			DataEstructuraPropuestaNoDomiciliado.validaCAR(numFila, 2, fila[1], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaFechaEmision(numFila, 3, fila[2], listErrores, ListaErroresMasivo.keyUsu());
			DataEstructuraPropuestaNoDomiciliado.validaTipoComprobante(numFila, 4, fila[3], true, listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaNumSerie(numFila, 5, fila[4], fila[3], true, listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaNumCP(numFila, 6, fila[5], fila[3], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaValorAdq(numFila, 7, tipoCP, fila[3], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaValorOtros(numFila, 8, fila[7],fila[3], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaValorTotalCP(numFila, 9, fila[8], fila[3],listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaTipoCPCF(numFila, 10, fila[9], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaNumSerieCPCF(numFila, 11, fila[10], fila[3], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaAnioEmision(numFila, 12, fila[11],fila[3], fila[0], listErrores, ListaErroresMasivo.keyUsu());
			DataEstructuraPropuestaNoDomiciliado.validaNumCPCF(numFila, 13, fila[12], fila[3], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaValorMontoRet(numFila, 14, fila[13], fila[3], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaMoneda(numFila, 15, fila[14], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaTipoCambio(numFila, 16, fila[15], fila[14], listErrores, ConstantesFormulario.CONTABILIDAD);
			DataEstructuraPropuestaNoDomiciliado.validaPais(numFila, 17, fila[16], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaRazonSocialSujeto(numFila, 18, fila[17], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaDomicilio(numFila, 19, fila[18], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaIdSujeto(numFila, 20, fila[19], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaIdBeneficiario(numFila, 21, fila[20], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaRazonSocialBeneficiario(numFila, 22, fila[21], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaPaisBeneficiario(numFila, 23, fila[22], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaVinculo(numFila, 24, fila[23], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaRtaBta(numFila, 25, fila[24], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaDeducCosto(numFila, 26, fila[25], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaRtaNeta(numFila, 27, fila[26], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaTasa(numFila, 28, fila[27], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaImpto(numFila, 29, fila[28], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaConvenio(numFila, 30, fila[29], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaExon(numFila, 31, fila[30], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaTipoRta(numFila, 32, fila[31], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaModServ(numFila, 33, fila[32], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaArt76(numFila, 34, fila[33], listErrores);
			DataEstructuraPropuestaNoDomiciliado.validaCAROrig(numFila, 35, fila[34], listErrores);

			// Each field after the 35 mandatory ones is checked as a free field. With 37 fields
			// the loop runs twice and validates column 36 against fila[35] and column 37 against
			// fila[36].
			while (index + 1 <= totalDatos) {
				index = index + 1;
				DataEstructuraPropuestaNoDomiciliado.validaCLU(numFila, index, fila[index - 1], listErrores);
			}
			
			// Duplicate checks run only for rows with no errors so far. The check against rows
			// already read from the file comes first, and the database check runs only if that one
			// also found nothing.
			if(listErrores.isEmpty()) {
				DataEstructuraPropuestaNoDomiciliado.validaDuplicidadNoDomTXT(listaNoDom, fila[3],fila[4],fila[5], fila[19], numFila, 0, listErrores, ListaErroresMasivo.keyUsu());
			}
			
			if(listErrores.isEmpty()) {
				DataEstructuraPropuestaNoDomiciliado.validaDuplicidadNoDomBD(numFila, 6, fila[3], fila[4], fila[5], fila[19], listErrores, ListaErroresMasivo.keyUsu());
			}
			
		} else {
			DataEstructuraPropuestaNoDomiciliado.validaError453(numFila, 0, listErrores);
		}

	}

	
	/**
	 * Reserves a ticket number synchronously and returns it at once, while the actual export runs
	 * on a new thread. The caller only gets the ticket and has to follow the export's progress by
	 * that ticket number.
	 */
	@Override
	public Ticket exportarCP(BusquedaRCERequest filtro, int codTipoArchivo) throws Exception {
		try
		{
			
			String num_ticket = generalService.obtenerActualCorrelativo(null, "03", 12, "05",filtro.getPerPeriodoTributario());
			
			Ticket ticket = new Ticket();
			ticket.setNumTicket(num_ticket);
			
			// The lambda reads filtro only once the thread runs. Changes the caller makes to
			// filtro after this method returns can therefore reach the export.
			new java.lang.Thread(()->{
				try
				{
					LOGGER.info("<<EXPORTAR CP - PRELIMINAR NO DOMICILIADOS>> INICIA");
					String numRuc = filtro.getNumRuc();   
					String periodo = filtro.getPerPeriodoTributario(); 
					int codTipoOpe = filtro.getCodTipoOpe();
					// Null amount bounds become empty strings for the export query. busquedaCP
					// passes the bounds to the DAO unchanged.
					String mtoTotalDesde = filtro.getMontoDesde()==null?"":filtro.getMontoDesde();
					String mtoTotalHasta = filtro.getMontoHasta()==null?"":filtro.getMontoHasta();
					String fecEmisionDesde = filtro.getFecEmisionIni();
					String fecEmisionHasta = filtro.getFecEmisionFin();
					String numDocIdentidad = filtro.getNumDocAdquiriente();
					String codCar = filtro.getCodCar();
					String codTipoCDP = filtro.getCodTipoCDP();
					String numSerie = filtro.getSerie();
					String numCP = filtro.getNumCp();
					String codInconsistencia = filtro.getCodInconsistencia();
					String registros = preliminarNoDomDao.exportar(numRuc, periodo, codTipoOpe, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta,
							numDocIdentidad, codCar, codTipoCDP, numSerie, numCP, codInconsistencia);
					// The DAO returns a query template, and #{campos} is replaced with the
					// formatted column list. That list must stay aligned with exportHeaders, which
					// is passed along with it.
					String query = registros.replace("#{campos}",campoNoDomic);
					ExportarUtil.exportarPorServicioLocal(num_ticket, ExportarUtil.TipoArchivoExportacion.byCodigo(codTipoArchivo), Utilitario.nombreArchivoPreliNoDomic(0),
							query,true,exportHeaders,procesoMasivoDAO);
					LOGGER.info("<<EXPORTAR CP - PRELIMINAR NO DOMICILIADOS>> FIN");
				}catch (Exception e)
				{
				// Failures inside the thread are only printed. They never reach the caller, which
				// already holds the ticket.
				e.printStackTrace();
				}
			}).start();
			
			return ticket;
		}
		catch (Exception e)
		{ 
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Replaces all rows of the current period with the given migrated lines. Existing rows are
	 * deleted once every line has been read, and an empty list leaves the period empty. Only the first
	 * line for each CAR is kept.
	 */
	@Override
	public boolean migrarNoDomiciliados(List<String[]> data) throws Exception {
		try {
			List<NoDomiciliados> lista = new ArrayList<>();
			List<String> listadupli = new ArrayList<>();
			// Rows are deleted and inserted for this RUC and for ConstantesFormulario.PERIODO, not
			// for the RUC or period found inside each line.
			String numRuc = IntegradorDesktopApp.numRuc;
			// With input, the delete runs only after every line has been parsed. A line that
			// fails to parse makes the method throw with the period's rows left in place.
			if (data.isEmpty()) {
				iPreliminarNoDomDAO.eliminarTodo(numRuc, ConstantesFormulario.PERIODO);
			}
			// Runs before any line is parsed, so a parse failure further down leaves the parameter
			// updated but the rows unchanged.
			parametroDAO.actualizarParametroCambioBD("1", "RCE");
			if (!data.isEmpty()) {
				for (String[] DATA : data) {
					
					// Each array holds the whole pipe-separated line in its first element. The
					// limit -1 keeps trailing empty fields, so "a|b||" gives four items instead of
					// two. A line needs at least 61 fields, because the code reads up to item[60].
					String[] item = DATA[0].split(SEPARADOR_PALOTE, -1);
					String cod_car = item[3];
					// The first line for a CAR is registered and kept. Later lines with the same
					// CAR are skipped entirely.
					boolean duplicado = encontrarDuplicados(cod_car, listadupli);
					if(!duplicado)
					{
						String cod_libro = item[0];
						String num_ruc = item[1];
						String per_peri_tributa = item[2];
						String num_ticket = item[4];
						Integer cod_tipo_carga = Integer.parseInt(item[5]);
						// The state is always set to 1, whatever the line holds. item[6], item[28]
						// and item[29] are never read.
						Integer cod_estado = 1;
						String cod_tipo_doc_identidad_proveedor = item[7];
						String num_doc_identidad_proveedor = item[8];
						String nom_razon_social_proveedor = item[9];
						// A blank year, service mode or article becomes 0 here, while the
						// text-import helpers store null for the same blanks.
						Integer anio = Utilitario.isNullorEmptyString(item[10])?0:Integer.parseInt(item[10]);
						String cod_moneda = Utilitario.isNullorEmptyString(item[11])?null:item[11];
						String cod_pais_residencia = Utilitario.isNullorEmptyString(item[12])?null:item[12];
						String razon_social_sujeto = Utilitario.isNullorEmptyString(item[13])?null:item[13];
						String domicilio = Utilitario.isNullorEmptyString(item[14])?null:item[14];
						String cod_sujeto = Utilitario.isNullorEmptyString(item[15])?null:item[15];
						String cod_beneficiario = Utilitario.isNullorEmptyString(item[16])?null:item[16];
						String nom_razsocial_benef = Utilitario.isNullorEmptyString(item[17])?null:item[17];
						String cod_pais_beneficiario = Utilitario.isNullorEmptyString(item[18])?null:item[18];
						String vinculo = Utilitario.isNullorEmptyString(item[19])?null:item[19];
						BigDecimal tasa_retencion = Utilitario.isNullorEmptyString(item[20])?BigDecimal.ZERO:new BigDecimal(item[20]);
						String convenio = Utilitario.isNullorEmptyString(item[21])?null:item[21];
						Integer exoneracion_aplic = Util.isNullorEmptyString(item[22])?null:Integer.parseInt(item[22]);
						String cod_tipo_renta = Util.isNullorEmptyString(item[23])?null:item[23];
						Integer mod_serv = Util.isNullorEmptyString(item[24])?0:Integer.parseInt(item[24]);
						Integer cod_articulo = Util.isNullorEmptyString(item[25])?0:Integer.parseInt(item[25]);
						String car_orig = Util.isNullorEmptyString(item[26])?null:item[26];
						// The inconsistency count has no blank check. An empty or non-numeric
						// item[27] throws, and that aborts the whole migration before the delete
						// runs.
						Integer num_inconsistencias = Integer.parseInt(item[27]);
						BigDecimal por_tasa_igv = Util.isNullorEmptyString(item[30])?BigDecimal.ZERO:new BigDecimal(item[30]);
						String cod_tipo_cdp = Util.isNullorEmptyString(item[31])?null:item[31];
						String num_serie_cdp = Util.isNullorEmptyString(item[32])?null:item[32];
						String num_cdp = Util.isNullorEmptyString(item[33])?null:item[33];
						String fec_emision = Util.isNullorEmptyString(item[34])?null: item[34];
						String fec_venc_pag = Util.isNullorEmptyString(item[35])?null: item[35];
						String num_cdp_rango_final = Util.isNullorEmptyString(item[36])?null:item[36];
						String cod_tipo_cpcf = Util.isNullorEmptyString(item[37])?null:item[37];
						String num_serie_cpcf = Util.isNullorEmptyString(item[38])?null:item[38];
						String num_cp_fiscal = Util.isNullorEmptyString(item[39])?null:item[39];
						BigDecimal mto_renta_bruta = Util.isNullorEmptyString(item[40])?BigDecimal.ZERO:new BigDecimal(item[40]);
						BigDecimal mto_deduc_costo = Util.isNullorEmptyString(item[41])?BigDecimal.ZERO:new BigDecimal(item[41]);
						BigDecimal mto_renta_neta = Util.isNullorEmptyString(item[42])?BigDecimal.ZERO:new BigDecimal(item[42]);
						BigDecimal mto_impuesto = Util.isNullorEmptyString(item[43])?BigDecimal.ZERO:new BigDecimal(item[43]);
						BigDecimal mto_retencion = Util.isNullorEmptyString(item[44])?BigDecimal.ZERO:new BigDecimal(item[44]);
						BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(item[45])?BigDecimal.ZERO:new BigDecimal(item[45]);
						BigDecimal mto_val_adquisiciones = Util.isNullorEmptyString(item[46])?BigDecimal.ZERO:new BigDecimal(item[46]);
						BigDecimal mto_otros = Util.isNullorEmptyString(item[47])?BigDecimal.ZERO:new BigDecimal(item[47]);
						BigDecimal mto_total_cp = Util.isNullorEmptyString(item[48])?BigDecimal.ZERO:new BigDecimal(item[48]);
						String des_campo_libre_1 = Util.isNullorEmptyString(item[49])?null:item[49];
						String des_campo_libre_2 = Util.isNullorEmptyString(item[50])?null:item[50];
						String des_campo_libre_3 = Util.isNullorEmptyString(item[51])?null:item[51];
						String des_campo_libre_4 = Util.isNullorEmptyString(item[52])?null:item[52];
						String des_campo_libre_5 = Util.isNullorEmptyString(item[53])?null:item[53];
						String des_campo_libre_6 = Util.isNullorEmptyString(item[54])?null:item[54];
						String des_campo_libre_7 = Util.isNullorEmptyString(item[55])?null:item[55];
						String des_campo_libre_8 = Util.isNullorEmptyString(item[56])?null:item[56];
						String des_campo_libre_9 = Util.isNullorEmptyString(item[57])?null:item[57];
						String des_campo_libre_10 = Util.isNullorEmptyString(item[58])?null:item[58];
						// Modification user and date are copied from the line, while the
						// registration user and time are set to the current user and the current
						// moment.
						String cod_usumodif = item[59];
						String fec_modif = item[60];
						String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();						
						String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
						
						lista.add(
								NoDomiciliados.builder()
								.cod_libro(cod_libro)
								.num_ruc(num_ruc)
								.per_peri_tributa(per_peri_tributa)
								.cod_car(cod_car)					
								.num_ticket(num_ticket)
								.cod_tipo_carga(cod_tipo_carga)
								.cod_estado(cod_estado)
								.cod_tipo_doc_identidad_proveedor(cod_tipo_doc_identidad_proveedor)
								.num_doc_identidad_proveedor(num_doc_identidad_proveedor)
								.nom_razon_social_proveedor(nom_razon_social_proveedor)
								.anio(anio)
								.cod_moneda(cod_moneda)
								.cod_pais_residencia(cod_pais_residencia)
								.razon_social_sujeto(razon_social_sujeto)
								.domicilio(domicilio)
								.cod_sujeto(cod_sujeto)
								.cod_beneficiario(cod_beneficiario)
								.nom_razsocial_benef(nom_razsocial_benef)
								.cod_pais_beneficiario(cod_pais_beneficiario)
								.vinculo(vinculo)
								.tasa_retencion(tasa_retencion)
								.convenio(convenio)
								.exoneracion_aplic(exoneracion_aplic)
								.cod_tipo_renta(cod_tipo_renta)
								.mod_serv(mod_serv)
								.cod_articulo(cod_articulo)
								.car_orig(car_orig)
								.num_inconsistencias(num_inconsistencias)
								.por_tasa_igv(por_tasa_igv)
								.cod_tipo_cdp(cod_tipo_cdp)
								.num_serie_cdp(num_serie_cdp)
								.num_cdp(num_cdp)
								.fec_emision(fec_emision)
								.fec_venc_pag(fec_venc_pag)
								.num_cdp_rango_final(num_cdp_rango_final)
								.cod_tipo_cpcf(cod_tipo_cpcf)
								.num_serie_cpcf(num_serie_cpcf)
								.num_cp_fiscal(num_cp_fiscal)
								.mto_renta_bruta(mto_renta_bruta)
								.mto_deduc_costo(mto_deduc_costo)
								.mto_renta_neta(mto_renta_neta)
								.mto_impuesto(mto_impuesto)
								.mto_retencion(mto_retencion)
								.mto_tipo_cambio(mto_tipo_cambio)
								.mto_val_adquisiciones(mto_val_adquisiciones)
								.mto_otros(mto_otros)
								.mto_total_cp(mto_total_cp)
								.num_inconsistencias(num_inconsistencias)
								.des_campo_libre_1(des_campo_libre_1)
								.des_campo_libre_2(des_campo_libre_2)
								.des_campo_libre_3(des_campo_libre_3)
								.des_campo_libre_4(des_campo_libre_4)
								.des_campo_libre_5(des_campo_libre_5)
								.des_campo_libre_6(des_campo_libre_6)
								.des_campo_libre_7(des_campo_libre_7)
								.des_campo_libre_8(des_campo_libre_8)
								.des_campo_libre_9(des_campo_libre_9)
								.des_campo_libre_10(des_campo_libre_10)
								.cod_usuregis(cod_usuregis)
								.fec_regis(fec_regis)
								.cod_usumodif(cod_usumodif)
								.fec_modif(fec_modif)
								.build()
								);
					}
					
				}
				
				// The delete and the bulk insert happen only after every line has been parsed, so
				// parsing errors never leave the period half migrated.
				iPreliminarNoDomDAO.eliminarTodo(numRuc, ConstantesFormulario.PERIODO);
				iPreliminarNoDomDAO.agregarMasivo(lista, ConstantesFormulario.PERIODO);
			}
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Maps each document type found for the RUC, period and book to a code and description pair.
	 * No rows give an empty list.
	 */
	@Override
	public List<ListaTipoCpPeriodoResponse> listaTipoCdp(String numRuc, String perPeriodoTributario, String codLibro) throws Exception {
		try {
			List<ResCompTipCPRCE>lista = preliminarNoDomDao.obtenerCodTipoCP(numRuc, perPeriodoTributario, codLibro);
			List<ListaTipoCpPeriodoResponse> response = new ArrayList<>();
			
			for (ResCompTipCPRCE obj : lista) {
				
				String codTipoCDP = obj.getCod_tipo_cdp();
				String desTipoCDP = obj.getDes_tipo_cdp();
				
				response.add(ListaTipoCpPeriodoResponse.builder().codTipoCDP(codTipoCDP).desCodTipoCDP(desTipoCDP).build());
			}
			
			return response;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());	
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Deletes every row of the period, regenerates the summary, then calls the parameter update.
	 * Unlike eliminarPreliminarTotal, it does not delete inconsistencies, and indEliminar is not
	 * read.
	 */
	@Override
	public boolean eliminarPreliminarIndicador(String numRuc, String perPeriodoTriburario, String indEliminar)
			throws Exception {
		try {
			preliminarNoDomDao.eliminarTodo(numRuc, perPeriodoTriburario);
			resumenService.generarAgregarResumenComprobante("7");
			parametroDAO.actualizarParametroCambioBD("1", "RCE");
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());	
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Builds the validation zip through procesarValidarPreliminarND, then records a mass-process
	 * row for its ticket with state "01", an empty process code, the desktop origin and the
	 * current time. Returns the ticket from the zip step.
	 */
	@Override
	public Ticket validarPreliminarNoDom(BusquedaRCERequest filtro, String numRuc,
			String periodo, String codLibro) throws Exception {
		try {
			
			// For RUC R and period P the base name is R-VALIDARPRELND-P, and the zip is saved as
			// R-VALIDARPRELND-P.zip.
			String file = numRuc.concat("-").concat("VALIDARPRELND")
					.concat("-").concat(periodo);
			String extension = ".zip";
			
			// Its return value is not kept. The ticket number stored below comes from
			// procesarValidarPreliminarND.
			generalService.obtenerActualCorrelativo(null, "03", 12, "05",filtro.getPerPeriodoTributario());
			
			Ticket ticket = procesarValidarPreliminarND(filtro, numRuc, periodo, file, extension);
			
			String num_ticket = ticket.getNumTicket();
            String fec_carg_impor = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
            String cod_esta_proceso = "01";
            Integer cod_origen_envio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP;
            String fec_inicio_proceso = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
            String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();						
			String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String cod_proceso = "";
			
			ProcMasivoRCE obj =	 ProcMasivoRCE.builder()
                    .cod_libro(codLibro)
                    .num_ticket(num_ticket)
                    .num_ruc(numRuc)
                    .per_peri_tributa(periodo)
                    .fec_carg_impor(fec_carg_impor)
                    .cod_proceso(cod_proceso)
                    .cod_esta_proceso(cod_esta_proceso)
                    .cod_origen_envio(cod_origen_envio)
                    .fec_inicio_proceso(fec_inicio_proceso)
                    .cod_usuregis(cod_usuregis)
                    .fec_regis(fec_regis)
                    .build(); 
			
			// The second argument is passed as null.
			procesoMasivoDAO.insertar(obj, null);
			
			return ticket;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());	
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Exports the validation text into a new timestamped folder, then zips every file in that
	 * folder into nombreArchivo plus extension under the same path. The ticket number is set only
	 * when zipping succeeds.
	 */
	public Ticket procesarValidarPreliminarND(BusquedaRCERequest filtro, String numRuc, String periodo, String nombreArchivo,
			String extension) throws Exception {
		try {
			
			String fecha = Utilitario.getFechaHoraSinGuion();
			String nombFijo = "VALIDARPRELND";
			// The folder name is VALIDARPRELND followed by the current date and time without
			// dashes, so each call writes into its own folder.
			String carpeta = nombFijo.concat(fecha);
			String ruta = ExportarUtil.getRuta(carpeta, periodo);

			String filePreliminarND = nombreArchivo + extension;
			Ticket ticket = new Ticket();

			exportarValidarPrelNoDomTxt(filtro, numRuc, periodo, carpeta, 0);

			// The file list is read before the zip is created, so the zip does not contain itself.
			String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);
			String zipFile = ruta.concat(filePreliminarND);
			
			try {
				ZipUtility.zip(myFiles, zipFile);
				// The ticket number is the fixed text "TICKETVALIDARNODOMICILIADO01". If zipping
				// throws, the error is only logged and the ticket is returned without a number.
				ticket.setNumTicket("TICKETVALIDARNODOMICILIADO"+ "01");
				File zipClasif = new File(ruta.concat(filePreliminarND));
				String codOrigenEnvio="3",codProceso="79",codEstadoProceso="01";
				
			} catch (Exception e) {
				LOGGER.error("Error al zipear"+e.getMessage());
			}
			
			return ticket;
		}
		catch(Exception e) {
			LOGGER.info("Error al exportar ValidarPreliminarND"+e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Returns true when the CAR was already recorded. Otherwise it records the CAR and returns
	 * false. For the sequence A, B, A the results are false, false, true. Each check scans every
	 * earlier CAR, so n lines cost up to about n²/2 comparisons.
	 */
	private boolean encontrarDuplicados(String cod_car, List<String> listadupli)
	{
	boolean duplicado = false;
	if (listadupli.size() == 0)
	{
		listadupli.add(cod_car);
		duplicado = false;
	}
	else
	{
		for (String str : listadupli)
		{
			if (cod_car.equals(str))
			{
				duplicado = true;
				return duplicado;
			} else
			{
				duplicado = false;
			}
		}
		if (!duplicado)
		{
			listadupli.add(cod_car);
		}
	}
	return duplicado;
    }
	
	/**
	 * Builds an Archivo with the validation columns and an empty element list, and fills the DAO's
	 * query template with ConstantesFormulario.validarND. The file is then written through
	 * ExportarUtil.descargarArchivoPorCMD, which receives the period from VariablesGlobales rather
	 * than the periodo argument.
	 */
	public void exportarValidarPrelNoDomTxt(BusquedaRCERequest filtro, String numRuc, String periodo, String carpeta,
			int tipoArchivo) throws Exception {
		try {
			LOGGER.info("<<EXPORTAR - VALIDARNODOMICILIADO>> INICIA");

			List<ListaNoDomiciliadoResponse.Registro> listIncluido = new ArrayList<>();

			Archivo archivo = new Archivo();
			int preliminarND = 0;

			// Only type 0 sets the text format and the escaped pipe separator. Other values leave
			// both unset.
			if (0 == tipoArchivo) {
				archivo.setTipoArchivo("Txt");
				archivo.setSeparador("\\|");
			}

			archivo.setTicket(carpeta);
			archivo.setNombreArchivo(Utilitario.nombreArchivoPreliminarNDValidar(preliminarND));
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_PRELI_NO_DOMIC);
			
			// The rows come from running this query during the download. The empty listIncluido
			// contributes no elements.
			String registros= preliminarNoDomDao.exportarValidarND(numRuc, periodo);

			registros = registros.replace("#{campos}", ConstantesFormulario.validarND);
			String query = registros;
			
			System.out.println("------------------------------------------>"+query);
			archivo.setListaElementos(new ArrayList<>(listIncluido));

			LOGGER.info("<<EXPORTAR - VALIDARNODOMICILIADO>> INICIA DESCARGA ARCHIVO");
			
			ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
			
			LOGGER.info("<<EXPORTAR - VALIDARNODOMICILIADO>> FINALIZA DESCARGA ARCHIVO");
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}
		
	/**
	 * Reads the stream in chunks of 1024 bytes until read returns -1 and returns every byte read.
	 * An empty stream gives an empty array. The stream is not closed here, so closing it is up to
	 * the caller.
	 */
	public static byte[] toByteArray(InputStream in) throws Exception {

	    ByteArrayOutputStream os = new ByteArrayOutputStream();

	    byte[] buffer = new byte[1024];
	    int len;

	    // read bytes from the input stream and store them in buffer
	    while ((len = in.read(buffer)) != -1) {
	        // write bytes from the buffer into output stream
	        os.write(buffer, 0, len);
	    }

	    return os.toByteArray();
	}

	/**
	 * Returns true when the active phase of book "080500" is anything other than "2". In phase "2"
	 * it returns true only if process 79 exists, has state "06", and was registered no more than
	 * 12 hours ago. A missing process or any other state gives false.
	 */
	@Override
	public boolean validaPreliminarNoDomOffline(String numRuc, String periodo) throws Exception {
		try {
			
			String codProcesoND = String.valueOf(79); 
			String codLibro = "080500";
			String faseActual = generalService.obtenerFaseActiva(numRuc, periodo, codLibro);
			ProcMasivoRCE procesoND = procesoMasivoDAO.obtenerProcesoPersonalizado(codLibro, numRuc, periodo, codProcesoND);
			

			if(!faseActual.equals("2"))
			{
			return true;
			}
			
			//Si no existe un proceso previo
			if(procesoND == null)
			{
			return false;
			}
			
			//Si el proceso existe pero no es exitoso
			if(!"06".equals(procesoND.getCod_esta_proceso()))
			{
			return false;
			}
			
			//Si existe y es exitoso, vale mientras no hayan pasado mas de 12 horas
			LocalDateTime fechaActual = LocalDateTime.now();
			// LocalDateTime.parse expects ISO-8601 text with a 'T' between the date and the time.
			// Any other format throws DateTimeParseException, which is rethrown.
			LocalDateTime fecReg = LocalDateTime.parse(procesoND.getFec_regis());
			
			// ChronoUnit.HOURS counts whole hours and drops the remainder. A process 12 hours 59
			// minutes old counts as 12 and passes, while one 13 hours old fails.
			long diferenciaEnHoras = ChronoUnit.HOURS.between(fecReg, fechaActual);
			
			if(diferenciaEnHoras <= 12)
			{
			return true;
			}
			else
			{
			return false;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
}
