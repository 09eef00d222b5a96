/*
 * Serves the observations tab: it pages and counts inconsistency rows for a taxpayer in the
 * current period, checks whether a requested emission range falls within the allowed term, exports
 * rows to a file and edits their origin code. Listing and counting both go through
 * IInconsistenciaDAO with the same filters, and the caller can pass an earlier total back to skip
 * the count query. Exports take two paths: exportarInconsistencia returns a ticket at once and
 * writes the file on a background thread, while zipeaDataInconsistencia builds a query that yields
 * one JSON object per row and writes the file before returning. Each instance creates its own DAOs
 * and ticket service when it is built.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.text.SimpleDateFormat;
import java.time.chrono.ChronoPeriod;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.EmitirTicketBody;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestPeriodoIncidencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseExportarObservacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICabRegistroLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IReporteInconsisDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabObservacionesService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class TabObservacionesServiceImpl implements TabObservacionesService{
	
	private static final Logger LOGGER = Logger.getLogger(TabObservacionesServiceImpl.class);
	
	private IInconsistenciaDAO iInconsistenciaDAO = PersistenciaFactory.crearInconsistenciaDAO();
	
	private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();
	
	private ICabRegistroLibroDAO iCabRegistroLibroDAO = PersistenciaFactory.crearCabRegistroLibroDAO();
	
	/**
	 * Supplies the ticket number that exportarInconsistencia returns before its export thread
	 * starts.
	 */
	private CorrelativoTicketService correlativoTicketService = new CorrelativoTicketServiceImpl();
	
	private IReporteInconsisDAO iReporteInconsisDAO = PersistenciaFactory.crearReporteInconsisDAO();

	/**
	 * Builds one page of inconsistencies plus paging data. Any exception is logged and swallowed,
	 * so on a failed query the caller gets an object with neither registros nor paginacion set,
	 * not an error.
	 */
	@Override
	public PeriodoInconsistencia obtenerListadoInconsistencias(RequestPeriodoIncidencia requestPeriodoIncidencia, Integer totalInc) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		
		PeriodoInconsistencia periodoInconsistencia = new PeriodoInconsistencia();
		
		try {
			
			// Dates reach the DAO as yyyy-MM-dd text, and a missing bound stays null.
			SimpleDateFormat formateadorFecha = new SimpleDateFormat("yyyy-MM-dd");  
			Date fechaIni = requestPeriodoIncidencia.getFecEmisionIni();
			String fecIniStr = fechaIni != null ? formateadorFecha.format(fechaIni) : null;
			Date fechaFin =  requestPeriodoIncidencia.getFecEmisionFin();
			String fecFinStr = fechaFin != null ? formateadorFecha.format(fechaFin) : null;
			List<Inconsist> listadoInconsi = new ArrayList<Inconsist>();
			Integer total = 0;
			
			// Queries run only when an origin code is given. With an empty one the page is empty
			// and the total stays 0.
			if (!requestPeriodoIncidencia.getCodOrigen().isEmpty()) {
				listadoInconsi = getListadoInconsistencia(requestPeriodoIncidencia.getPage(), requestPeriodoIncidencia.getPerPage(), requestPeriodoIncidencia.getNumRuc(), Utilitario.obtenerPeriodo(),
						fecIniStr, fecFinStr, requestPeriodoIncidencia.getCodInconsistencia(), requestPeriodoIncidencia.getNumDocAdquiriente(), requestPeriodoIncidencia.getCodTipoCDP(),
						requestPeriodoIncidencia.getNumSerieCDP(), requestPeriodoIncidencia.getNumCDP(), requestPeriodoIncidencia.getCodOrigen());
				
				// A totalInc of 0 means the caller has no count yet, so the count is run with the
				// same filters. Any other value is reused: moving from page 1 to page 2 with
				// totalInc 250 issues only the page query.
				if(totalInc == 0) {
					total = totalListadoInconsistencia(requestPeriodoIncidencia.getNumRuc(), Utilitario.obtenerPeriodo(), 
					fecIniStr, fecFinStr, requestPeriodoIncidencia.getCodInconsistencia(), requestPeriodoIncidencia.getNumDocAdquiriente(), requestPeriodoIncidencia.getCodTipoCDP(),
					requestPeriodoIncidencia.getNumSerieCDP(), requestPeriodoIncidencia.getNumCDP() , requestPeriodoIncidencia.getCodOrigen());
				}else {
					total = totalInc;
				}
			}
			
			List<PeriodoInconsistencia.Inconsistencia> lista = new ArrayList<PeriodoInconsistencia.Inconsistencia>();
			PeriodoInconsistencia.Inconsistencia inconsis = null;
			
			for(Inconsist item : listadoInconsi) {
				inconsis = new PeriodoInconsistencia.Inconsistencia();
				
				// Missing dates become empty strings, so the view always receives text for these
				// two fields.
				String fecEmision = item.getFec_emision() != null ? item.getFec_emision() :"";
				String fecVencPag = item.getFec_venc_pag() != null ? item.getFec_venc_pag() :"";
				
				inconsis.setArchivoCargado(item.getNom_arch_impor());
				inconsis.setNumOperacion(item.getNum_operacion());
				inconsis.setNumRegistro(item.getNum_registro());
				inconsis.setFecEmision(fecEmision);
				inconsis.setFecPagoOVcto(fecVencPag);
				inconsis.setCodTipoCDP(item.getCod_tipo_cdp());
				inconsis.setNumSerieCDP(item.getNum_serie_cdp());
				inconsis.setNumCDP(item.getNum_cdp());
				inconsis.setCodTipDocAdquiriente(item.getCod_tipo_doc_ident());
				inconsis.setNumDocAdquiriente(item.getNum_doc_identidad());
				inconsis.setNomRazonSocialAdquiriente(item.getNom_razsocial_clien());
				inconsis.setMtoBIGravada(item.getMto_bi_gravada());
				inconsis.setMtoTotalCP(item.getMto_total_cp());
				inconsis.setCodInconsistencia(item.getCod_inconsis());
				inconsis.setDesInconsistencia(item.getDes_inconsis());
				inconsis.setValInconsistencia(item.getMto_val_inconsis());
				inconsis.setSemaforoInconsistencia(item.getSemaforo());
				lista.add(inconsis);
			}
			
			// Page and size echo the request, so the total must come from the same filters for the
			// page count to match.
			Paginacion paginacion = new Paginacion();
			paginacion.setPage(requestPeriodoIncidencia.getPage());
			paginacion.setPerPage(requestPeriodoIncidencia.getPerPage());
			paginacion.setTotalRegistros(total);
			
			periodoInconsistencia.setRegistros(lista);
			periodoInconsistencia.setPaginacion(paginacion);
			
		}catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
		}
		
		return periodoInconsistencia;
	}

	@Override
	public Map<String, Object> obtenerNumeroTicket(EmitirTicketBody emitirTicketBody) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return null;
	}

	@Override
	public ResponseExportarObservacion generarReporteInconsistencia(Map<String, String> params, String numRuc)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return null;
	}
	/**
	 * Puts codigoValidacion in the map: "0" when no book header exists for the range's periods,
	 * "1" when headers exist and the term holds, and "2" when headers exist but validarPlazo
	 * reports the term exceeded.
	 */
	@Override
	public Map<String, Object> validarPlazoFechaEmision(RequestPeriodoIncidencia requestPeriodoIncidencia) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		
		Map<String, Object> mapaDatos = new HashMap<>();
		
		try {
			
			// Emission dates are reduced to yyyyMM integers, or 0 when missing, and matched
			// against the headers of the current period.
			List<CabRegLbro> cabeceraRegistroLibro = getListadoCabRegistroTipoRegistro(requestPeriodoIncidencia.getNumRuc(), Utilitario.obtenerPeriodoEntero(), 
					convertirFechaPeriodo(requestPeriodoIncidencia.getFecEmisionIni()), convertirFechaPeriodo(requestPeriodoIncidencia.getFecEmisionFin()));
			
			Integer contadorLista = 0;
			
			// Counting by iteration gives the list size, and a null list counts as 0 just like an
			// empty one.
			if(cabeceraRegistroLibro != null && !cabeceraRegistroLibro.isEmpty()) {
				for(CabRegLbro dataCabecera : cabeceraRegistroLibro) {
					contadorLista++;
				}
			}
			
			// When rows exist, the term decides between "1" and "2". The last branch is reached
			// only when there are no rows.
			if(contadorLista > 0 && validarPlazo(requestPeriodoIncidencia)) {
				mapaDatos.put("codigoValidacion", "1");
				
			}else if(contadorLista > 0 && !validarPlazo(requestPeriodoIncidencia)) {
				
				mapaDatos.put("codigoValidacion", "2");
			}else if(contadorLista == 0) {
				
				mapaDatos.put("codigoValidacion", "0");
			}
			return mapaDatos;
			
		}catch(Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			// Unlike the listing method, this method rethrows failures after logging them.
			throw e;
		}
	}
	
	/**
	 * Thin wrapper that reorders the arguments for the DAO, with a null first argument and page
	 * number and page size last.
	 */
	private List<Inconsist> getListadoInconsistencia(int pag, int ROWS_PER_PAGE,String numRuc, String periodoTributaria,String fechaInicioEmision, String fechaFinEmision, String codInconsis, String nroDocumentoAdquiriente, String codTipoCompro, String numSerie, String numCdp, String codOrigen) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos{
		
		return iInconsistenciaDAO.obtenerListadoInconsistencias(null, numRuc, periodoTributaria, fechaInicioEmision, fechaFinEmision, codInconsis, nroDocumentoAdquiriente, codTipoCompro, numSerie, numCdp, codOrigen, pag, ROWS_PER_PAGE);
	}
	
	/**
	 * Must receive the same filters as getListadoInconsistencia, or the reported total will
	 * disagree with the pages.
	 */
	private Integer totalListadoInconsistencia(String numRuc, String periodoTributaria,String fechaInicioEmision, String fechaFinEmision, String codInconsis, String nroDocumentoAdquiriente, String codTipoCompro, String numSerie, String numCdp, String codOrigen) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos{
		
		return iInconsistenciaDAO.totalListadoInconsistencias(null, numRuc, periodoTributaria, fechaInicioEmision, fechaFinEmision, codInconsis, nroDocumentoAdquiriente, codTipoCompro, numSerie, numCdp, codOrigen);
	}
	  
	private List<Inconsist> exportaListadoInconsistencia(String numRuc, String periodoTributaria,String fechaInicioEmision, 
			String fechaFinEmision, String codInconsis, String nroDocumentoAdquiriente, String codTipoCompro, String numSerie, String numCdp) 
					throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos{
		
		return iInconsistenciaDAO.exportarListadoInconsistencias(null, numRuc, periodoTributaria, fechaInicioEmision, 
				fechaFinEmision, codInconsis, nroDocumentoAdquiriente, codTipoCompro, numSerie, numCdp);
	}
	
	private List<CabRegLbro> getListadoCabRegistroTipoRegistro(String numRuc, Integer periodoTributaria, Integer periodoIni, Integer periodoFin) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos{
		// Limits the header lookup to the fixed code 140000, the same value
		// zipeaDataInconsistencia writes as codLibro.
		return iCabRegistroLibroDAO.getListRegistroLibroTipoRegistro(null, numRuc, periodoTributaria, periodoIni, periodoFin,"140000");
	}
	
	// Converts a date into its yyyyMM period as an integer, or 0 when there is no date
	private int convertirFechaPeriodo(Date fecha) {
		String fechaPeriodo = fecha == null ? "" : Utilitario.convertfechaDateToString(fecha, "dd/MM/yyyy");
		
		if(!Utilitario.isNullorEmptyString(fechaPeriodo)) {
			// In dd/MM/yyyy text, indices 3-4 hold the month and 6-9 the year. Joining year before
			// month gives 202303 for a March 2023 date, so periods compare numerically in time
			// order.
			String mes = fechaPeriodo.substring(3, 5);
	        String anio = fechaPeriodo.substring(6,10);
	        
			return Integer.parseInt(anio+mes);
		}
		return 0;
	}

	/**
	 * Returns as soon as the ticket is reserved. A returned ticket does not mean the file exists
	 * yet, and errors inside the thread are only printed, never reported back.
	 */
	@Override
	public Map<String, Object> exportarInconsistencia(String periodo, Map<String, String> params, String numRuc, Archivo archivo) throws Exception{
		
		Map<String, Object> mapaTicket = new HashMap<String, Object>();
		try {
			
			// The ticket is obtained before the thread starts so that it can be both returned and
			// passed to the export.
			String numTicket = correlativoTicketService.obtenerActualCorrelativo("03", 13, "05");
			
			mapaTicket.put("numTicket", numTicket);
			
			new Thread(() -> {
			try {
				
				// Filter values are read from params under these keys, and a missing key yields
				// null.
				String fechaInicioEmision = params.get("fecEmisionIni");
				String fechaFinEmision = params.get("fecEmisionFin");
				String codInconsis = params.get("codInconsistencia");
				String nroDocumentoAdquiriente = params.get("numDocAdquiriente");
				String codTipoCompro = params.get("codTipoCDP");
				String numSerie = params.get("numSerieCDP");
				String numCdp = params.get("numCDP");
				
				// The DAO returns query text rather than rows. The export utility runs that query
				// and writes the file named in archivo, in the format matched to its extension.
				String query = iInconsistenciaDAO.exportarListadoInconsistenciasQuery(numRuc, periodo, fechaInicioEmision, 
						fechaFinEmision, codInconsis, nroDocumentoAdquiriente, codTipoCompro, numSerie, numCdp);
				
				ExportarUtil.exportarPorServicioLocal(numTicket, ExportarUtil.TipoArchivoExportacion.byExtension(archivo.getExtension()), archivo.getNombreArchivo(), query, true, null, iProcesoMasivoDAO);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			}).start();
			return mapaTicket;
						
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	

	
	// The term is exceeded when more than 6 years have passed since January 1st of the year after the start
	private boolean validarPlazo(RequestPeriodoIncidencia requestPeriodoIncidencia) {
		
		if(requestPeriodoIncidencia.getFecEmisionIni() != null && requestPeriodoIncidencia.getFecEmisionFin() != null) {
			
			Date fechaInicio = requestPeriodoIncidencia.getFecEmisionIni();
			String fechaFin =  Utilitario.convertfechaDateToString(new Date(), "dd/MM/yyyy"); 
			
			SimpleDateFormat getYearFormat = new SimpleDateFormat("yyyy");
            // The term runs from 1 January of the year after the start date: a start anywhere in
            // year Y counts from 1 January of Y+1 up to today.
            Integer currentYear = Integer.parseInt(getYearFormat.format(fechaInicio))+1;
            
            String fechaConvertida = "01/01/"+currentYear;
            
			ChronoPeriod period = Utilitario.betweenFecha(fechaConvertida, fechaFin, "dd/MM/yyyy");
		    

		    // Only the years part of the period is checked, so 6 years and some months still
		    // passes, while 7 full years fails.
		    if(period.get(ChronoUnit.YEARS) > 6) {
		    	return false;
		    }
			
		}else {
			// Without both bounds, the year comes from the first four characters of the current
			// period instead of from the request, under the same year-after rule.
			String periodoInicio = Utilitario.obtenerPeriodo();
			String fechaInicio = "01/01/"+(Integer.parseInt(periodoInicio.substring(0, 4))+1);
			String fechaFin = Utilitario.convertfechaDateToString((new Date()), "dd/MM/yyyy");
			
			ChronoPeriod period = Utilitario.betweenFecha(fechaInicio, fechaFin, "dd/MM/yyyy");
		    
		    if(period.get(ChronoUnit.YEARS) > 6) {
		    	return false;
		    }
		}
		   
		return true;
	}
	
	/**
	 * Exports every inconsistency of the current period for the session's RUC, one JSON object per
	 * row stamped with the ticket, and writes the file through ExportarUtil.descargarArchivoPorCMD
	 * before returning.
	 */
	@Override
	public void zipeaDataInconsistencia(String numTicket) throws Exception {
		
		try {
			
            // SQL fragment that builds each row's JSON. The nested comprobante object groups
            // document type, series and number, and #{NOMRUC} and #{NUMTICKET} are filled in
            // below.
            String queryJson = "    json_object(\n" +
                    "        \"numRuc\", NUM_RUC," +
                    "\"nomRazonSocial\", \"#{NOMRUC}\"," +
                    "\"perTributario\",cast(PER_PERI_TRIBUTA as TEXT),"+
                    "\"codCar\", COD_CAR,\n" +
                    "        \"numTicket\", \"#{NUMTICKET}\"," +
                    "\"codLibro\",\"140000\",\n" +
                    "        \"numOperacion\",NUM_OPERACION," +
                    "\"numRegistro\", NUM_REGISTRO,"+
                    "\"codTipoInconsistencia\",COD_TIPO_INCONSIS,\"codInconsistencia\",COD_INCONSIS,\"mtoValInconsistencia\",MTO_VAL_INCONSIS,\n" +
                    "        \"codClase\",COD_CLASE,\"codEstado\",COD_ESTADO,\"codOrigen\", COD_ORIGEN,\n" +
                    "        \"comprobante\",json_object(" +
                    "\"codTipoCDP\", COD_TIPO_CDP," +
                    "\"numSerieCDP\", NUM_SERIE_CDP," +
                    "\"numCDP\", NUM_CDP" +
                    ")\n" +
                    "    ) ";

            String numRuc = IntegradorDesktopApp.numRuc;
            String periodo = ConstantesFormulario.PERIODO;
            String query = iInconsistenciaDAO.listaPorPeriodoQuery(numRuc, periodo);
            // #{campos} must be replaced first because the inserted fragment itself contains
            // #{NOMRUC} and #{NUMTICKET}. In any other order those placeholders would stay in the
            // query.
            query = query.replace("#{campos}", queryJson);
            // The name and the ticket land inside double-quoted text in the query, so any quotes
            // they contain are doubled first.
            query = query.replace("#{NOMRUC}", escaparTextoEntreComillas(Utilitario.obtenerUsuarioBean().getNombreCompleto()));
            query = query.replace("#{NUMTICKET}", escaparTextoEntreComillas(numTicket));
            Date date = new Date();
            String fecha = FechasConversor.YYYYMMDD.convertirFechaToString(date);
            String hora = FechasConversor.HHMMSS_24HORAS.convertirFechaToString(date);
            // The name is the RUC, a fixed label, and this call's date and time, so two exports
            // collide only if both start in the same second.
            String nameTxt = numRuc+ "_periodoInconsistencia_" +fecha+"_" + hora;
            LOGGER.info("<<EXPORTAR CP - PROPUESTA Inconsistencia>> INICIA DESCARGA ARCHIVO");
            Archivo archivo=new Archivo();
            archivo.setTicket(numTicket);
            archivo.setNombreArchivo(nameTxt);
            archivo.setTipoArchivo("Json");
            ExportarUtil.descargarArchivoPorCMD(archivo, query, false);
            LOGGER.info("<<EXPORTAR CP - PROPUESTA Inconsistencia>> FINALIZA DESCARGA ARCHIVO");
		
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	// Doubles the quote character so the value stays inside its double-quoted SQL text
	private static String escaparTextoEntreComillas(String valor) {
		return valor.replace("\"", "\"\"");
	}

	/**
	 * Passes the origin-code change for one codCar to the DAO and returns the DAO's integer
	 * result. Errors are printed and rethrown.
	 */
	@Override
	public Integer editarCodOrigenInconsisPorCar(String numRuc, String periodo, String codCar, String codOrigenActual, String codOrigenNuevo, String usuEdit, String fecEdit) throws Exception {
		try {
			
			return iInconsistenciaDAO.editaCodOrigenPorCar(null, numRuc, periodo, codCar, codOrigenActual, codOrigenNuevo, usuEdit, fecEdit);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
}
