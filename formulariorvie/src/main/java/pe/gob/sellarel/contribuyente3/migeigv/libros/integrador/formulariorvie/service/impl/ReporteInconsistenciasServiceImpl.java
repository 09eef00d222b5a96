/*
 * Serves inconsistency reports for register operations of type COD_TIPO_REGISTRO_RVIE, with two
 * paths. Listing counts and pages a taxpayer's operations between two periods, then maps each row
 * to a Registros with a Spanish month-year label and a report-type description read from a
 * parameter table. Generation takes a ticket number at once and returns it. A background thread
 * then queries the inconsistency details, groups them by code into a summary, writes a
 * pipe-separated text file through ExportarUtil and updates the bulk-process record. The
 * collaborator fields are created per instance and are used by both paths, including that thread.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.GenerarReporteInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.RegistroInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.RegistroInconsistencias.Registros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IReporteInconsisDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.RegOperacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ParametrosService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ReporteInconsistenciasService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

/**
 * Service con implementacion de logica de negocio para los reportes Inconsistencias.
 **/
public class ReporteInconsistenciasServiceImpl implements ReporteInconsistenciasService{
	
    private static final Logger LOGGER = Logger.getLogger(ReporteInconsistenciasServiceImpl.class);

    /**
     * Built when the service is constructed; the thread started in generarReporteInconsistencias
     * reads these same instances after the method has returned.
     */
    private ParametrosService parametrosService = new ParametrosServiceImpl();
	private IRegistroRvieOperacionDAO registroRvieOperacionDAO = PersistenciaFactory.crearRegistroRvieOperacionDAO();
	private CorrelativoTicketService correlativoTicketService = new CorrelativoTicketServiceImpl();
	
	private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();
	private IReporteInconsisDAO iReporteInconsisDAO = PersistenciaFactory.crearReporteInconsisDAO();
	private IComprobanteLibroDAO comprobanteLibroDAO = PersistenciaFactory.crearComprobanteLibroDAO();
	
    @Override
    public RegistroInconsistencias consultarReportesInconsistencias(String numRuc,int perIniPeriodo, int perFinPeriodo, int page, int perPage) throws Exception {

    	// Any failure is logged and rethrown unchanged, so callers see the original exception.
    	try {
	    	RegistroInconsistencias responseBody = new RegistroInconsistencias();
	    	
			//Obtenemos el total de registros filtrados.
			Integer totalRegistros = registroRvieOperacionDAO.getTotalListRegOperacion(null, numRuc,perIniPeriodo,perFinPeriodo,ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);
	
			//Consultamos el listado de registros de operacion filtrados y paginados.
	        List<RegOperacion> lista = registroRvieOperacionDAO.getListRegOperacion(null, numRuc, perIniPeriodo, perFinPeriodo,ConstantesFormulario.COD_TIPO_REGISTRO_RVIE, page, perPage);
	        
	        // The total comes from a separate count query with the same filters, and page and
	        // perPage are echoed as given, so the client can work out the number of pages.
	        Paginacion paginacion = new Paginacion();
	        paginacion.setPage(page);
	        paginacion.setPerPage(perPage);
	        paginacion.setTotalRegistros(totalRegistros);
	        
	        responseBody.setPaginacion(paginacion);
	        List<Registros> registros = new ArrayList<Registros>();
	        for (RegOperacion item : lista) {
	        	Registros registro = new Registros();
	        	/* Formato que tiene el periodo tributario:  YYYYMM */
	        	String periodo = String.valueOf(item.getPer_peri_tributa());
	        	// Assumes the period has at least four digits in YYYYMM form: 202403 gives anio
	        	// "2024" and mes "03". A shorter value throws StringIndexOutOfBoundsException,
	        	// which the outer catch logs and rethrows.
	        	String anio = periodo.substring(0, 4);
	        	String mes = periodo.substring(4);
	        	
	        	registro.setPerPeriodoTributario(periodo);
	            // The label holds the abbreviated Spanish month name, upper-cased, then a hyphen
	            // and the year, as built by obtenerDescPeriodo.
	            registro.setDescPeriodoTributario(obtenerDescPeriodo(anio, mes)); 
	        	registro.setCodRegistroLibro(item.getCod_libro());
	        	registro.setCodTipoRegistro(String.valueOf(item.getCod_tipo_regist()));	        	
	        	
	        	/* Obteniendo la descripcion del reporte */
	        	String codTipoReg = 0+String.valueOf(item.getCod_tipo_regist()); 					
	        	// The code is prefixed with "0" before the lookup, so type 4 becomes "04"; a
	        	// two-digit type such as 14 would become "014".
	        	String tipReporte = obtenerDescTiporeporte(codTipoReg);
	        	registro.setDescTipoReporte(tipReporte); 	        	
	        	registro.setFecGeneracion(FechasConversor.YYYYMMDD_GUION.convertirFechaToDate(item.getFec_regis()));

	        	// The listing has no ticket of its own, so it sends an empty string rather than
	        	// null.
	        	registro.setNumTicket("");
	        	registros.add(registro);
	        }
	        responseBody.setRegistros(registros);
	        
			return responseBody;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
            e.printStackTrace();
			throw e;
		}
    }
	
	/**
	 * Reads the whole TIPO_DE_REGISTRO table on every call, once per listed row. If several items
	 * match, the last match wins, and only the text before the first "|" is kept. Any error is
	 * logged and the method returns "".
	 */
	private String obtenerDescTiporeporte(String codTipRepo) throws Exception {
		List<ComboItem> listaItems = new ArrayList<>();
		String descReporte= "";
		String [] fragmentos= new String[0];
		try {
			listaItems = parametrosService.obtenerListaParametros(TablasParametria.TIPO_DE_REGISTRO.getTabla());
			// An empty table returns "" without looking further. A non-empty table with no match
			// leaves fragmentos empty, so reading index 0 fails and the catch returns "".
			if (listaItems.size()>0) {
				for (ComboItem ci : listaItems) {
					if (codTipRepo.equals(ci.getValor())) {
						fragmentos= ci.getDescripcion().split("\\|");
					}
				}				
				// split takes a regex, so the pipe is escaped; a description "A|B" yields "A".
				descReporte=fragmentos[0];
			}
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO REPORTE: ", e);
		}
		
		return descReporte;
	}
	
	/**
	 * Builds "01-MM-yyyy" from the parts, parses it, and formats it back with only the month
	 * abbreviation and year in the es-ES locale. SimpleDateFormat is lenient by default, so a
	 * month such as "13" rolls into January of the next year instead of failing.
	 */
	private String obtenerDescPeriodo(String anio, String mes) throws Exception {
		Locale locale = new Locale("es", "ES");
		SimpleDateFormat month_date = new SimpleDateFormat("MMM-yyyy", locale);
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		
		String descPeriodo ="01".concat("-").concat(mes).concat("-").concat(anio);
		/* Convirtiendo a fecha */
		Date date = sdf.parse(descPeriodo);
		String month_name = month_date.format(date);
		return month_name.toUpperCase();
	}

    @Override
    public Ticket generarReporteInconsistencias(String numRuc, Registros registros) throws Exception {
        try {	
        	/** Generamos el numero de ticket **/
        	String numTicket = correlativoTicketService.obtenerActualCorrelativo("03", 30, "05");
        	
        	Ticket ticket = new Ticket();
            ticket.setNumTicket(numTicket);
            
			/* Abriendo un hilo para trabajar en segundo plano */
			Thread thread = new Thread(() -> {
	        	try {
	        		//Generar y almacenar el archivo <archivo>.txt
	        		String periodo = registros.getPerPeriodoTributario();
	        		// For RUC R and period 202403 the name is "LE" + R + "2024" + "03" + the fixed
	        		// suffix. The period must have at least six characters.
	        		String nombre ="LE"+numRuc+periodo.substring(0, 4)+periodo.substring(4,6)+"0014040002RIC2";
					/* Consultar detalles de comprobantes inconsistencias */
	        		List<GenerarReporteInconsistencia> lista = iReporteInconsisDAO.exportarInconsistenciaLibro(null, numRuc, Integer.valueOf(registros.getPerPeriodoTributario()),ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);
	        		
	        		/* Generando txt de inconsistencias */
	        		Archivo archivo = new Archivo();

	        		// Header labels and listaCampos are paired by position, as the trailing
	        		// comments on each field name show, so both lists must keep the same order and
	        		// length.
	        		List<String> listaCabecera = new ArrayList<>();
	                listaCabecera.add("Número de Operación");
	        		listaCabecera.add("Campo del Registro");	        	  	
	        		listaCabecera.add("Tipo CP");			   	        	  
	        		listaCabecera.add("Serie");		     		        	  
	        		listaCabecera.add("Número");			  	        	  
	        		listaCabecera.add("Fecha Emisión");			        	  	
	        		listaCabecera.add("Código de Inconsistencia");			 
	        		listaCabecera.add("Descripción de Inconsistencia");		
	        		listaCabecera.add("Valor de Inconsistencia");
	        		listaCabecera.add("Semáforo");
	        		
	        		List<String> listaCampos = new ArrayList<>();
	                listaCampos.add("num_fila");						//"Número de Operación"
	        		listaCampos.add("num_columna"); 					//"Campo del Registro"         		
	        		listaCampos.add("cod_tipo_cdp");					//"Tipo CP"       			   	         		
	        		listaCampos.add("num_serie");						//"Serie"       					        		
	        		listaCampos.add("num_cdp");							//"Número"       					        			    	         		
	        		listaCampos.add("fecha_emision");					//"Fecha Emisión"       					        			
	        		listaCampos.add("cod_tipo_inconsis");				//"Código de Inconsistencia"       			 	
	        		listaCampos.add("des_tipo_inconsis");				//"Descripción de Inconsistencia"       		
	        		listaCampos.add("mont_valor_Inconsis");				//"Valor de Inconsistencia"
	        		listaCampos.add("semaforo");						//"Semáforo"
	        		
	        		archivo.setCabecera(listaCabecera);
	        		// The detail rows are copied into a new list for the file descriptor; lista
	        		// itself is reused below for grouping and export.
	        		archivo.setListaElementos(new ArrayList<>(lista));
	        		archivo.setListaCampos(listaCampos);
	        		archivo.setNombreArchivo(nombre);
	        		archivo.setSeparador("|");
	        		archivo.setTipoArchivo("Txt");
	        		archivo.setTicket(numTicket);
	        		archivo.setExtension("txt");

					// The total of validated rows is taken for the period of the requested record.
					Integer filaValidadas = comprobanteLibroDAO.totalObtenerListadoPreliminar(null, numRuc, Integer.parseInt(periodo), null, null, null, null, null, null, null, null);   //obtener el total de los comprobantes
	        		// A second descriptor with two columns holds the per-code summary; it gets no
	        		// name, extension or ticket.
	        		Archivo archivoReporteParam = new Archivo();
	        		List<String> listaCabeceraReporte = new ArrayList<>();
	        		listaCabeceraReporte.add("Cantidad");
	        		listaCabeceraReporte.add("Descripción");		
	        		
	        		archivoReporteParam.setCabecera(listaCabeceraReporte);   //se setea a archivoReporteParam.
	        		//creamos una lista de resumenInconsistencia que es una clase que contiene cantidadObs y descripcion
	        		List<ExportarUtil.resumenInconsistencia> listResumenResumen= new ArrayList<>();
					// groupingBy builds a HashMap, so summary lines follow hash order rather than
					// row order. A row with a null code makes the collector throw
					// NullPointerException. Rows with codes A, A, B give A with two rows and B
					// with one.
					Map<String, List<GenerarReporteInconsistencia>> listaFun= lista.stream().collect(Collectors.groupingBy(GenerarReporteInconsistencia::getCod_tipo_inconsis)); //la lista se agrupa por codigo de tipo inconsistencia
					if (!listaFun.isEmpty()) { //validacion para verificar que la lista no esta vacia.
						for (String clave : listaFun.keySet()) { 
							List<GenerarReporteInconsistencia> listaValor = listaFun.get(clave);
							/*contamos cuantas veces se repite cada tipo de inconsistencia*/
							ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
							resumenInconsistencia.setCantidadObser(listaValor.size());
							// The description comes from the first row of each group, which relies
							// on all rows sharing a code also sharing a description.
							resumenInconsistencia.setDescripcionObs(listaValor.get(0).getDes_tipo_inconsis());
							listResumenResumen.add(resumenInconsistencia);
						}
					}

					/*genera el resumen de las inconsistencias*/
	        		List<Object> listaElementosResumen = new ArrayList<>();
					// The whole summary list is added as a single element, not one element per
					// entry.
					listaElementosResumen.add(listResumenResumen); 
	        		List<String> listaCamposResumen = new ArrayList<>();
	        		listaCamposResumen.add("cantidadObser");
	        		listaCamposResumen.add("descripcionObs");
	
	        		archivoReporteParam.setListaElementos(listaElementosResumen);
	        		archivoReporteParam.setListaCampos(listaCamposResumen);
	        		archivoReporteParam.setSeparador("|");

					/* generando el archivo */
					ExportarUtil.generarTxtArchivoImportadoFuncionalLibro(archivoReporteParam, lista, archivo,listResumenResumen, filaValidadas);

					ProcMasivo procesoMasi = new ProcMasivo();
		 			// The RUC comes from the session user bean, not from the numRuc parameter. The
		 			// period comes from obtenerPeriodoEntero, not from the report's period.
		 			procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
		 			procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
		 			procesoMasi.setNum_ticket(numTicket);
		 			// Stored as the file name plus its lower-cased extension, for example nombre +
		 			// ".txt".
		 			procesoMasi.setNom_arch_impor(archivo.getNombreArchivo() + "." + archivo.getExtension().toLowerCase());
		 			procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));       			
		 			procesoMasi.setCod_esta_proceso("06");
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		 			procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		 			
		 			// Reached only when the query, grouping and file generation have all
		 			// succeeded; this is what moves the ticket's process record to state "06".
		 			iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);
		 			
	        	} catch (Exception e) {
	        	    e.printStackTrace();
	        	}
	        });
			
			// The thread is neither joined nor tracked, so several reports can run at the same
			// time and share the DAO instances.
			thread.start();

        	return ticket;
        	
        } catch (Exception e) {
            // Only failures in ticket creation or thread start reach this catch; they are printed
            // and rethrown.
            e.printStackTrace();
            throw e;
        }
    }	
}
