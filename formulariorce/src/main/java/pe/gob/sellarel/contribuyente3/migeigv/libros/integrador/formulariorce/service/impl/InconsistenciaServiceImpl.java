/*
 * Serves the RCE inconsistency screens: paged searches of inconsistencies by voucher, by CAR and
 * by amount, background exports of those lists to pipe-separated text or CSV, and loading of
 * downloaded inconsistency files into local tables. The voucher search and the voucher export both
 * ask the general service for the active phase of book 080000; phases 5 and 6 read the register's
 * inconsistencies and earlier phases read the proposal ones. Each export gets a ticket number
 * first and returns it at once. A new thread then builds one SQLite UNION ALL query from the
 * header SELECTs below and the DAO's row SQL, writes the file, and records the finished process
 * under book 080400. The file migrations merge matching zip files, split the merged text, delete
 * the existing rows for the RUC and period, and then load the new rows.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.File;
import java.io.FilenameFilter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListInconsisPorCPResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconPorMontoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPorComproResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPorComproResponse.PeriodoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.PaginacionRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.InconsistenciaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class InconsistenciaServiceImpl implements InconsistenciaService {

    private static final Logger LOGGER = Logger.getLogger(InconsistenciaServiceImpl.class);
    
    /**
     * Created once per service instance by the persistence factory and shared by every method
     * here, including the export threads started below, so all of them work on the same DAO
     * instances.
     */
    private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();

    private IInconsistenciaRCEDAO inconsisDAO = PersistenciaFactory.crearInconsistenciaRCEDAO();
    
    /**
     * Supplies the active phase, the ticket numbers for exports and the writing of the
     * inconsistency report file.
     */
    private GeneralService generalService = new GeneralServiceImpl();
    
    private ResumenService resumenService = new ResumenServiceImpl();
    
    
	 /**
	  * Header row for the voucher export, written as a SELECT of 21 string literals so it can head
	  * a UNION ALL. Every SELECT joined to it must also return exactly 21 columns in this order,
	  * or SQLite rejects the query.
	  */
	 private static String cabeceraExport = "SELECT 'ARCHIVO CARGADO', "
			+ "'NUMERO DE OPERACION', "
			+ "'CAMPO DE REGISTRO', "
			+ "'FECHA DE EMISION', "
			+ "'FECHA DE PAGO/ VCTO', "
			+ "'TIPO CP',"
			+ "'SERIE', "
			+ "'NUMERO', "
			+ "'TIPO DOC.PROVEEDOR', "
			+ "'NUMERO. DOC. PROVEEDOR',"
			+ "'APELLIDOS Y NOMBRES / RAZON SOCIAL', "
			+ "'TIPO MONEDA',"
			+ "'BI GRAVADO DG', "
			+ "'IGV / IPM DG',"
			+ "'BI GRAVADO DGNG', "
			+ "'IGV/IPM DGNG', "
			+ "'MONTO TOTAL CP', "
			+ "'CODIGO DE INCONSISTENCIA', "
			+ "'DESCRIPCION DE INCONSISTENCIA',"
			+ "'VALOR DE LA INCONSISTENCIA',"
			+ "'SEMAFORO INCONSISTENCIA' ";
	 
	 /**
	  * Column list that replaces the "#{campos}" placeholder in the DAO's proposal-row SQL. SQLite
	  * printf('%.2f', ...) renders each amount as text with two decimals, so 1500 becomes
	  * "1500.00". The CASE shows class '1' as Rojo, '2' as Ambar and any other class as an empty
	  * string, which keeps the output at 21 columns to match the header.
	  */
	 private static String campoPropuestaInconsistenia = "i.NOM_ARCHIVO,i.NUM_OPERACION, i.NUM_REGISTRO, i.FEC_EMISION, i.FEC_VENC_PAG, i.COD_TIPO_CDP, i.NUM_SERIE_CDP, i.NUM_CDP,"
	    		+ "i.COD_TIPO_DOC_IDENT_PROVEEDOR,i.NUM_DOC_IDENT_PROVEEDOR, i.NOM_RAZSOCIAL_PROVEEDOR, i.COD_MONEDA,"
	    		+ "printf('%.2f',i.MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG, printf('%.2f',i.MTO_IGV_DG) MTO_IGV_DG, printf('%.2f',i.MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, "
	    		+ "printf('%.2f',i.MTO_IGV_DGNG) MTO_IGV_DGNG,printf('%.2f',i.MTO_TOTAL_CP) MTO_TOTAL_CP ,i.COD_INCONSIS,p.DES_PARAMETRO DES_INCONSIS,"
	    		+ "printf('%.2f',i.MTO_VAL_INCONSIS)" +
				"MTO_VA_INCONSIS," +
				"CASE i.COD_CLASE WHEN '1' THEN 'Rojo' WHEN '2' THEN 'Ambar' ELSE '' END SEMAFORO";
	 
	 /**
	  * The same columns from the register's inconsistencies (INCONSLIBRO, phases 5 and 6), which keep no file name.
	  */
	 private static String campoLibroInconsistencia = campoPropuestaInconsistenia.replace("i.NOM_ARCHIVO", "null")
	    		.replace("i.COD_TIPO_DOC_IDENT_PROVEEDOR,i.NUM_DOC_IDENT_PROVEEDOR, i.NOM_RAZSOCIAL_PROVEEDOR",
	    				"i.COD_TIPO_DOC_IDENT, i.RUC_CLIENTE_PROVEEDOR, i.NOM_RAZSOCIAL_CLIEN");

	 /**
	  * Totals row for the voucher export: eleven nulls, then 'TOTAL' in the 12th column (the
	  * currency column, just before the amounts), the five voucher amounts, two nulls, the
	  * inconsistency value and a final null. That makes 21 columns, the same as the header.
	  */
	 private static String campoTotales = "null, null,null, null, null,null ,null, null, null,null,null,'TOTAL',printf('%.2f',MTO_BI_GRAVADA_DG) MTO_BI_GRAVADA_DG,printf('%.2f',MTO_IGV_DG) MTO_IGV_DG, printf('%.2f',MTO_BI_GRAVADA_DGNG) MTO_BI_GRAVADA_DGNG, printf('%.2f',MTO_IGV_DGNG) MTO_IGV_DGNG,printf('%.2f',MTO_TOTAL_CP) MTO_TOTAL_CP ,null,null,printf('%.2f',MTO_VAL_INCONSIS)MTO_VA_INCONSIS,null";
	 
	
	 
	 /**
	  * Seven-column header for the export by amount. It lines up one for one with the column list
	  * just below, which replaces the placeholder in the DAO's SQL.
	  */
	 private static String cabeceraMontoExport = "SELECT 'NUMERO DE TICKET', 'FECHA ENVIO TICKET', 'NOMBRE DE ARCHIVO', 'CODIGO DE INCONSISTENCIA', 'DESCRIPCION DE INCONSISTENCIA', 'VALOR DE INCONSISTENCIA', 'SEMAFORO INCONSISTENCIA'";
	 
	 /**
	  * Seven columns, matching the amount-export header: ticket, send date, file name, code,
	  * description, value rounded to two decimals, and the same Rojo/Ambar/blank semaphore as the
	  * voucher export.
	  */
	 private static String campoMontoInconsistenia = "i.NUM_TICKET,i.FEC_ENVIO_TICKET,i.NOM_ARCHIVO,i.COD_INCONSIS,p.DES_PARAMETRO DES_INCONSIS,printf('%.2f',i.MTO_VAL_INCONSIS)MTO_VA_INCONSIS,"
					+ "CASE i.COD_CLASE WHEN '1' THEN 'Rojo' WHEN '2' THEN 'Ambar' ELSE '' END SEMAFORO ";
	 
	 
    /**
     * The pipe escaped as a regular expression, because String.split treats its argument as a
     * regex and a bare "|" would split between every character. The same string is also handed to
     * Archivo as the text export's separator.
     */
    private static final String SEPARADOR_PALOTE = "\\|";
    /**
     * The '#' escaped in the same regex form as the pipe above.
     */
    private static final String SEPARADOR_NUMERAL ="\\#";
    
    /**
     * Lists the inconsistencies of one CAR for the given RUC, period and origin. The DAO lookup
     * takes only those four keys. Each row is reduced to its code, description and value. The
     * value is passed on as stored, without the two-decimal rounding the other searches apply.
     */
    @Override
    public List<ListInconsisPorCPResponse> buscarInconsisPorCP(String numRuc, String perPeriodoTributario, String codTipoCDP, String numSerieCDP, String numCDP, String codCar, String codOrigen) throws Exception {
        try {							
			List<InconsistRCE> lista = inconsisDAO.buscarPorCar(numRuc,perPeriodoTributario,codOrigen,codCar);
			
			List<ListInconsisPorCPResponse> registros = new ArrayList<>();
			for (InconsistRCE obj: lista) {					
				String codInconsistencia = obj.getCod_inconsis();
				String desInconsistencia = obj.getDes_inconsis();
				BigDecimal mtoValInconsistencia = obj.getMto_val_inconsis();
				
				registros.add(ListInconsisPorCPResponse.builder()
						.codInconsistencia(codInconsistencia)
						.desInconsistencia(desInconsistencia)
						.mtoValInconsistencia(mtoValInconsistencia)
						.build());
			}
            return registros;
		}catch (Exception e) {
			   // Only the message is logged here, with no stack trace, and the original exception
			   // is rethrown so the caller still sees the failure.
			   LOGGER.error(e.getMessage());
			   throw e;
		}
    }
    
    /**
     * Returns one page of inconsistencies by voucher, with pagination data and the totals for that
     * page. Which table it reads depends on the active phase of book 080000.
     */
    @Override
    public ListaInconsisPorComproResponse buscarInconsisPorComprobante(BusquedaRCERequest filtro, String codOrigen) throws Exception {	
        try {		
	        List<PeriodoInconsistencia> periodoInconsistencia = new ArrayList<>();
	        ListaInconsisPorComproResponse.Totales periodoInconsistenciaTotales = ListaInconsisPorComproResponse.Totales.builder().build();
	 	    
	        String numRuc = filtro.getNumRuc();
	        String perPeriodoTributario = filtro.getPerPeriodoTributario();    
	        String montoDesde = filtro.getMontoDesde();
	        String montoHasta = filtro.getMontoHasta();
	        // Dates come from the screen as dd/MM/yyyy and are turned into the yyyy-MM-dd form the
	        // DAO queries use. A null or empty date becomes "" so that filter stays off.
	        String fecEmisionIni = Util.isNullorEmptyString(filtro.getFecEmisionIni())?"":Utilitario.convertFechaBD(filtro.getFecEmisionIni(),"dd/MM/yyyy","yyyy-MM-dd");
	        String fecEmisionFin = Util.isNullorEmptyString(filtro.getFecEmisionFin())?"":Utilitario.convertFechaBD(filtro.getFecEmisionFin(),"dd/MM/yyyy","yyyy-MM-dd");
	        String codInconsistencia = filtro.getCodInconsistencia();    
	        String numDocAdquiriente = filtro.getNumDocAdquiriente();	
	        String codTipoCDP = filtro.getCodTipoCDP();
	        String serie = filtro.getSerie();
	        String numCp = filtro.getNumCp();
	        String codEstadoComprobante = filtro.getCodEstadoComprobante();
	        // page and perPage go to both the page query and the count query, so the total number
	        // of records is counted over every row that matches the filter, not just this page.
	        int page = filtro.getPage();
	        int perPage = filtro.getPerPage();
	        
			// The phase is always read for book 080000, whatever book the screen shows.
			String codLibro = "080000";
			
			String faseActual = generalService.obtenerFaseActiva(numRuc,perPeriodoTributario,codLibro);
    		
    		ListaInconsisPorComproResponse response = null;
    		
    		// Phases 5 and 6 read the register's inconsistencies, which take no origin. Any other
    		// phase, including a null one, goes to the else branch and filters the proposal
    		// inconsistencies by codOrigen.
    		if(Arrays.asList("5","6").contains(faseActual)) {
    			//Libro Registro Propuesta Modificada
    			List<InconsLibroRCE> listaLibro = inconsisDAO.buscarPorComprobanteLibro(numRuc, perPeriodoTributario,
    					montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, codInconsistencia, numDocAdquiriente,
    					codTipoCDP, serie, numCp,codEstadoComprobante, page, perPage);
    	        // The count uses the same filters as the page query except page and perPage, so
    	        // the pager's total matches what the paged query can return.
    	        Integer totalRegistrosLibro = inconsisDAO.totalRegistrosLibro(numRuc,perPeriodoTributario,montoDesde,montoHasta,
    				fecEmisionIni,fecEmisionFin,codInconsistencia,numDocAdquiriente,codTipoCDP,serie,numCp, codEstadoComprobante);
    	    
    	    	PaginacionRCE paginacion = new PaginacionRCE();
    	    	paginacion.setPage(filtro.getPage());
    	    	paginacion.setPerPage(filtro.getPerPage());
    	    	paginacion.setTotalRegistros(totalRegistrosLibro);	
    			//LIBRO
    			for (InconsLibroRCE obj: listaLibro) {
    				// An operation number of 0 is sent as null, so the screen shows an empty cell
    				// instead of 0.
    				Integer numOperacion =obj.getNum_operacion()==0?null:obj.getNum_operacion();
    				Integer numRegistro = obj.getNum_registro();
    				LocalDate fecEmision = Utilitario.convertStringToLocalDate(obj.getFec_emision() == null?null:obj.getFec_emision(), "yyyy-MM-dd");
    				LocalDate fecVencPag = Utilitario.convertStringToLocalDate(obj.getFec_venc_pag() == null?null:obj.getFec_venc_pag(), "yyyy-MM-dd");
    				String codTipoCdp = obj.getCod_tipo_cdp();
    				String numSerieCDP = obj.getNum_serie_cdp();
    				String numCDP = obj.getNum_cdp();
    				String codTipoDocIdentidad = obj.getCod_tipo_doc_ident();
    				String numClienteProveedor = obj.getRuc_cliente_proveedor();
    				String nomRazonSocialCliente = obj.getNom_razsocial_clien();
    				String codMoneda = obj.getCod_moneda();
    				// Every amount is rounded to two decimals with HALF_UP, so 10.005 becomes
    				// 10.01 and 10.004 becomes 10.00.
    				BigDecimal mtoBIDG = obj.getMto_bi_gravada_dg().setScale(2, RoundingMode.HALF_UP);
    				BigDecimal mtoIGVDG = obj.getMto_igv_dg().setScale(2, RoundingMode.HALF_UP);
    				BigDecimal mtoBIDGNG = obj.getMto_bi_gravada_dgng().setScale(2, RoundingMode.HALF_UP);
    				BigDecimal mtoIGVDGNG = obj.getMto_igv_dgng().setScale(2, RoundingMode.HALF_UP);
    				BigDecimal mtoBIDNG = obj.getMto_bi_gravada_dng().setScale(2, RoundingMode.HALF_UP);
    				BigDecimal mtoIGVDNG = obj.getMto_igv_dng().setScale(2, RoundingMode.HALF_UP);
    				BigDecimal mtoTotalCP = obj.getMto_total_cp().setScale(2, RoundingMode.HALF_UP);
    				String codInconsistencia1 = obj.getCod_inconsis();
    				String desInconsistencia = obj.getDes_inconsis();
    				BigDecimal mtoValInconsistencia = obj.getMto_val_inconsis().setScale(2, RoundingMode.HALF_UP);
    				// Only class "1" is Rojo here. Every other class, not just "2", is shown as
    				// Ambar.
    				String  semaforoInconsistencia = obj.getCod_clase().equals("1")?"Rojo":"Ambar";
    				
    				periodoInconsistencia.add(PeriodoInconsistencia.builder()
    						.numOperacion(numOperacion)
    						.numRegistro(numRegistro)
    						.fecEmision(fecEmision)
    						.fecPagoOVcto(fecVencPag)
    						.codTipoCDP(codTipoCdp)
    						.numSerieCDP(numSerieCDP)
    						.numCDP(numCDP)
    						.codTipoDocIdentidadClienteProveedor(codTipoDocIdentidad)
    						.numDocIdentidadClienteProveedor(numClienteProveedor)
    						.nomRazonSocialClienteProveedor(nomRazonSocialCliente)
    						.codMoneda(codMoneda)
    						.mtoBIGravadaDG(mtoBIDG)
    						.mtoIGVDG(mtoIGVDG)
    						.mtoBIGravadaDGNG(mtoBIDGNG)
    						.mtoIGVDGNG(mtoIGVDGNG)
    						.mtoBIGravadaDNG(mtoBIDNG)
    						.mtoIGVDNG(mtoIGVDNG)
    						.mtoTotalCP(mtoTotalCP)
    						.codInconsistencia(codInconsistencia1)
    						.desInconsistencia(desInconsistencia)
    						.valInconsistencia(mtoValInconsistencia)
    						.semaforoInconsistencia(semaforoInconsistencia)
    						.build());
    				
    				// The totals are recomputed after each row is added, over all rows of this
    				// page so far, and the last pass gives the returned values. Rows are grouped
    				// by voucher (CDP type, series, number), each voucher adds only its largest
    				// amount, and the per-voucher maxima are summed. So a voucher listed twice
    				// with a base of 100.00, plus another voucher with 50.00, totals 150.00, not
    				// 250.00.
    				BigDecimal mtoBIDGTotal = periodoInconsistencia.stream()
    						.collect(Collectors.groupingBy(i-> Arrays.asList(i.getCodTipoCDP(),i.getNumSerieCDP(),i.getNumCDP()),
    								Collectors.reducing(BigDecimal.ZERO, PeriodoInconsistencia::getMtoBIGravadaDG, BigDecimal::max))).values().stream()
    								.reduce(BigDecimal.ZERO, BigDecimal::add);
    				BigDecimal mtoIGVDGTotal = periodoInconsistencia.stream().collect(Collectors.groupingBy(i-> Arrays.asList(i.getCodTipoCDP(),i.getNumSerieCDP(),i.getNumCDP()),
    										Collectors.reducing(BigDecimal.ZERO, PeriodoInconsistencia::getMtoIGVDG, BigDecimal::max))).values().stream()
    										.reduce(BigDecimal.ZERO, BigDecimal::add);
    				BigDecimal mtoBIDGNGTotal = periodoInconsistencia.stream()
    										.collect(Collectors.groupingBy(i-> Arrays.asList(i.getCodTipoCDP(),i.getNumSerieCDP(),i.getNumCDP()),
    												Collectors.reducing(BigDecimal.ZERO, PeriodoInconsistencia::getMtoBIGravadaDGNG, BigDecimal::max))).values().stream()
    												.reduce(BigDecimal.ZERO, BigDecimal::add);
    				BigDecimal mtoIGVDGNGTotal = periodoInconsistencia.stream()
    						.collect(Collectors.groupingBy(i-> Arrays.asList(i.getCodTipoCDP(),i.getNumSerieCDP(),i.getNumCDP()),
    								Collectors.reducing(BigDecimal.ZERO, PeriodoInconsistencia::getMtoIGVDGNG, BigDecimal::max)))
    								.values().stream()
    								.reduce(BigDecimal.ZERO, BigDecimal::add);
    				BigDecimal mtoTotalCPTotales = periodoInconsistencia.stream()
    						.collect(Collectors.groupingBy(i-> Arrays.asList(i.getCodTipoCDP(),i.getNumSerieCDP(),i.getNumCDP()),
    								Collectors.reducing(BigDecimal.ZERO, PeriodoInconsistencia::getMtoTotalCP, BigDecimal::max)))
    								.values().stream()
    								.reduce(BigDecimal.ZERO, BigDecimal::add);
    												
    				// Unlike the voucher amounts, the inconsistency values are added row by row,
    				// skipping nulls: rows of 5.00, 3.00 and 2.00 give 10.00, even when all three
    				// belong to the same voucher.
    				BigDecimal mtoValInconsistenciaTotal = periodoInconsistencia.stream().filter(p-> {
    							return p.getValInconsistencia() != null;
    						}).collect(Collectors.toList()).stream()
    						.map(x-> x.getValInconsistencia())
    						.reduce(BigDecimal.ZERO, BigDecimal::add);
    																					
    				// One totals object is built before the loop and overwritten on each pass, so
    				// it always holds the totals over every row added so far.
    				periodoInconsistenciaTotales.setMtoBIGravadaDG(mtoBIDGTotal);
    				periodoInconsistenciaTotales.setMtoIGVDG(mtoIGVDGTotal);
    				periodoInconsistenciaTotales.setMtoBIGravadaDGNG(mtoBIDGNGTotal);
    				periodoInconsistenciaTotales.setMtoIGVDGNG(mtoIGVDGNGTotal);
    				periodoInconsistenciaTotales.setMtoTotalCp(mtoTotalCPTotales);
    				periodoInconsistenciaTotales.setMtoValInconsistencia(mtoValInconsistenciaTotal);
    							
    				// The response is rebuilt on each pass, which is why the last one wins. When
    				// the page has no rows the loop never runs and the method returns null rather
    				// than an empty response.
    				response =  ListaInconsisPorComproResponse.builder()
    						.paginacion(paginacion)
    						.registros(periodoInconsistencia)
    						.total(periodoInconsistenciaTotales)
    						.build();
    				
    			}
    				
    		}else {    		
    			// Proposal branch: same flow as the register branch, but codOrigen filters both
    			// the page and the count, and each row also carries the uploaded file name.
    			List<InconsistRCE> lista = inconsisDAO.buscarPorComprobante(numRuc, perPeriodoTributario,codOrigen,
    					montoDesde, montoHasta, fecEmisionIni, fecEmisionFin, codInconsistencia, numDocAdquiriente,
    					codTipoCDP, serie, numCp,codEstadoComprobante, page, perPage);
    	        Integer totalRegistros = inconsisDAO.totalRegistros(numRuc,perPeriodoTributario,montoDesde,montoHasta,codOrigen,
    				fecEmisionIni,fecEmisionFin,codInconsistencia,numDocAdquiriente,codTipoCDP,serie,numCp, codEstadoComprobante);
    	    
    	    	PaginacionRCE paginacion = new PaginacionRCE();
    	    	paginacion.setPage(filtro.getPage());
    	    	paginacion.setPerPage(filtro.getPerPage());
    	    	paginacion.setTotalRegistros(totalRegistros);
    			
    	    	//INCONSISTENCIAS
    			for (InconsistRCE obj: lista) {					
    				String nomArchivo = obj.getNom_archivo();					
    				// Same 0-to-null rule for the operation number as in the register branch.
    				Integer numOperacion =obj.getNum_operacion()==0?null:obj.getNum_operacion();
    				Integer numRegistro = obj.getNum_registro();
    				LocalDate fecEmision = Utilitario.convertStringToLocalDate(obj.getFec_emision() == null?null:obj.getFec_emision(), "yyyy-MM-dd");
    				LocalDate fecVencPag = Utilitario.convertStringToLocalDate(obj.getFec_venc_pag() == null?null:obj.getFec_venc_pag(), "yyyy-MM-dd");
    				String codTipoCdp = obj.getCod_tipo_cdp();
    				String numSerieCDP = obj.getNum_serie_cdp();
    				String numCDP = obj.getNum_cdp();
    				// In proposal rows the counterpart's document type, number and name come from
    				// the supplier columns. The register rows above use the client columns
    				// instead.
    				String codTipoDocIdentidad = obj.getCod_tipo_doc_ident_proveedor();
    				String numClienteProveedor = obj.getNum_doc_ident_proveedor();
    				String nomRazonSocialCliente = obj.getNom_razsocial_proveedor();
    				String codMoneda = obj.getCod_moneda();
    				// Same HALF_UP rounding to two decimals as in the register branch.
    				BigDecimal mtoBIDG = obj.getMto_bi_gravada_dg().setScale(2, RoundingMode.HALF_UP);
    				BigDecimal mtoIGVDG = obj.getMto_igv_dg().setScale(2, RoundingMode.HALF_UP);
    				BigDecimal mtoBIDGNG = obj.getMto_bi_gravada_dgng().setScale(2, RoundingMode.HALF_UP);
    				BigDecimal mtoIGVDGNG = obj.getMto_igv_dgng().setScale(2, RoundingMode.HALF_UP);
    				BigDecimal mtoBIDNG = obj.getMto_bi_gravada_dng().setScale(2, RoundingMode.HALF_UP);
    				BigDecimal mtoIGVDNG = obj.getMto_igv_dng().setScale(2, RoundingMode.HALF_UP);
    				BigDecimal mtoTotalCP = obj.getMto_total_cp().setScale(2, RoundingMode.HALF_UP);
    				String codInconsistencia1 = obj.getCod_inconsis();
    				String desInconsistencia = obj.getDes_inconsis();
    				BigDecimal mtoValInconsistencia = obj.getMto_val_inconsis().setScale(2, RoundingMode.HALF_UP);
    				// Same rule as above: class "1" is Rojo and any other class is Ambar.
    				String  semaforoInconsistencia = obj.getCod_clase().equals("1")?"Rojo":"Ambar";
    				
    				periodoInconsistencia.add(PeriodoInconsistencia.builder()
    						.nomArchivo(nomArchivo)
    						.numOperacion(numOperacion)
    						.numRegistro(numRegistro)
    						.fecEmision(fecEmision)
    						.fecPagoOVcto(fecVencPag)
    						.codTipoCDP(codTipoCdp)
    						.numSerieCDP(numSerieCDP)
    						.numCDP(numCDP)
    						.codTipoDocIdentidadClienteProveedor(codTipoDocIdentidad)
    						.numDocIdentidadClienteProveedor(numClienteProveedor)
    						.nomRazonSocialClienteProveedor(nomRazonSocialCliente)
    						.codMoneda(codMoneda)
    						.mtoBIGravadaDG(mtoBIDG)
    						.mtoIGVDG(mtoIGVDG)
    						.mtoBIGravadaDGNG(mtoBIDGNG)
    						.mtoIGVDGNG(mtoIGVDGNG)
    						.mtoBIGravadaDNG(mtoBIDNG)
    						.mtoIGVDNG(mtoIGVDNG)
    						.mtoTotalCP(mtoTotalCP)
    						.codInconsistencia(codInconsistencia1)
    						.desInconsistencia(desInconsistencia)
    						.valInconsistencia(mtoValInconsistencia)
    						.semaforoInconsistencia(semaforoInconsistencia)
    						.build());
    				
    				// Same per-voucher-maximum totals as in the register branch. They cover only
    				// the rows of the current page.
    				BigDecimal mtoBIDGTotal = periodoInconsistencia.stream()
    						.collect(Collectors.groupingBy(i-> Arrays.asList(i.getCodTipoCDP(),i.getNumSerieCDP(),i.getNumCDP()),
    								Collectors.reducing(BigDecimal.ZERO, PeriodoInconsistencia::getMtoBIGravadaDG, BigDecimal::max))).values().stream()
    								.reduce(BigDecimal.ZERO, BigDecimal::add);
    				BigDecimal mtoIGVDGTotal = periodoInconsistencia.stream().collect(Collectors.groupingBy(i-> Arrays.asList(i.getCodTipoCDP(),i.getNumSerieCDP(),i.getNumCDP()),
    										Collectors.reducing(BigDecimal.ZERO, PeriodoInconsistencia::getMtoIGVDG, BigDecimal::max))).values().stream()
    										.reduce(BigDecimal.ZERO, BigDecimal::add);
    				BigDecimal mtoBIDGNGTotal = periodoInconsistencia.stream()
    										.collect(Collectors.groupingBy(i-> Arrays.asList(i.getCodTipoCDP(),i.getNumSerieCDP(),i.getNumCDP()),
    												Collectors.reducing(BigDecimal.ZERO, PeriodoInconsistencia::getMtoBIGravadaDGNG, BigDecimal::max))).values().stream()
    												.reduce(BigDecimal.ZERO, BigDecimal::add);
    				BigDecimal mtoIGVDGNGTotal = periodoInconsistencia.stream()
    						.collect(Collectors.groupingBy(i-> Arrays.asList(i.getCodTipoCDP(),i.getNumSerieCDP(),i.getNumCDP()),
    								Collectors.reducing(BigDecimal.ZERO, PeriodoInconsistencia::getMtoIGVDGNG, BigDecimal::max)))
    								.values().stream()
    								.reduce(BigDecimal.ZERO, BigDecimal::add);
    				BigDecimal mtoTotalCPTotales = periodoInconsistencia.stream()
    						.collect(Collectors.groupingBy(i-> Arrays.asList(i.getCodTipoCDP(),i.getNumSerieCDP(),i.getNumCDP()),
    								Collectors.reducing(BigDecimal.ZERO, PeriodoInconsistencia::getMtoTotalCP, BigDecimal::max)))
    								.values().stream()
    								.reduce(BigDecimal.ZERO, BigDecimal::add);
    												
    				// Sums the non-null inconsistency values row by row, as in the register
    				// branch.
    				BigDecimal mtoValInconsistenciaTotal = periodoInconsistencia.stream().filter(p-> {
    							return p.getValInconsistencia() != null;
    						}).collect(Collectors.toList()).stream()
    						.map(x-> x.getValInconsistencia())
    						.reduce(BigDecimal.ZERO, BigDecimal::add);
    																					
    				periodoInconsistenciaTotales.setMtoBIGravadaDG(mtoBIDGTotal);
    				periodoInconsistenciaTotales.setMtoIGVDG(mtoIGVDGTotal);
    				periodoInconsistenciaTotales.setMtoBIGravadaDGNG(mtoBIDGNGTotal);
    				periodoInconsistenciaTotales.setMtoIGVDGNG(mtoIGVDGNGTotal);
    				periodoInconsistenciaTotales.setMtoTotalCp(mtoTotalCPTotales);
    				periodoInconsistenciaTotales.setMtoValInconsistencia(mtoValInconsistenciaTotal);
    							
    				// Rebuilt on each pass as above, so an empty page again leaves the response
    				// null.
    				response =  ListaInconsisPorComproResponse.builder()
    						.paginacion(paginacion)
    						.registros(periodoInconsistencia)
    						.total(periodoInconsistenciaTotales)
    						.build();
    				
    			}
    		}
    		return response;

        } catch (Exception e) {
            // Logs the message, prints the stack trace and rethrows, so a failure on either branch
            // reaches the caller.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
    
    
    
    /**
     * Exports every inconsistency that matches the screen filter, with no paging, and returns only
     * the ticket. The caller learns of the finished file through the process record written at the
     * end of the background thread.
     */
    @Override
    public Ticket exportarCP(BusquedaRCERequest filtro, int codTipoArchivo) throws Exception {
        try {              
	
        	// The ticket number is taken before the thread starts, so the caller gets it even if
        	// the export later fails.
        	String numTicket = generalService.obtenerActualCorrelativo(null, "03", 13, "05",filtro.getPerPeriodoTributario());
    	    	
        	Ticket ticket = new Ticket();
            ticket.setNumTicket(numTicket);   	
        	// The export runs on a new, unmanaged thread. An exception inside it is only printed,
        	// so it never reaches the caller of exportarCP.
        	new Thread(() -> {
        	try {
        		LOGGER.info("<<EXPORTAR CP- INCONSISTENCIA>> INICIA "); 	
	        	String numRuc = filtro.getNumRuc();
		        String periodo = filtro.getPerPeriodoTributario();
		        // The export reads what the search of the screen reads for the active phase: in phases 5 and 6 the
		        // register's inconsistencies (no origin), before them the origin of the proposal or of the preliminary.
		        String faseActual = generalService.obtenerFaseActiva(numRuc, periodo, "080000");
		        // A worked case: phase "4" gives origin "3", and phase "1" gives "1". A phase
		        // outside 1 to 6, or null, gives "" because contains(null) is false for these
		        // lists. A null origin later picks the register column list.
		        String codOrigen = Arrays.asList("5", "6").contains(faseActual) ? null : Arrays.asList("1", "2").contains(faseActual) ? "1"
		        		: Arrays.asList("3", "4").contains(faseActual) ? "3" : "";
		        String montoDesde = filtro.getMontoDesde();
		        String montoHasta = filtro.getMontoHasta();
		        String fecEmisionIni = filtro.getFecEmisionIni();
		        String fecEmisionFin = filtro.getFecEmisionFin();
		        String codInconsistencia = filtro.getCodInconsistencia();    
		        String numDocAdquiriente = filtro.getNumDocAdquiriente();	
		        String codTipoCDP = filtro.getCodTipoCDP();
		        String serie = filtro.getSerie();
		        String numCp = filtro.getNumCp();
		        String codEstadoComprobante = filtro.getCodEstadoComprobante(); 
	            
		   		List<PeriodoInconsistencia> listInconCP = new ArrayList<>(); 					
				Archivo archivo = new Archivo();
				archivo.setTicket(numTicket);

					// A file type of 0 gives a pipe-separated Txt file. Any other value gives a
					// comma-separated Csv.
					if (0 == codTipoArchivo) {
					    archivo.setTipoArchivo("Txt");
					    archivo.setSeparador(SEPARADOR_PALOTE);
					} else {
					    archivo.setTipoArchivo("Csv");
					    archivo.setSeparador(",");
					}
					archivo.setNombreArchivo(Utilitario.nombreArchivoInconsistencia());
					archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_INCONSISTENCIA);
			    	archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_INCONSISTENCIA);
					
					// The DAO returns SQL text, not rows. Both statements keep a "#{campos}"
					// placeholder that is filled below, before they are joined.
					String registros = inconsisDAO.exportarPorComprobante(numRuc, periodo, codOrigen, montoDesde, montoHasta,
							fecEmisionIni, fecEmisionFin, codInconsistencia, numDocAdquiriente, codTipoCDP, serie, numCp,
							codEstadoComprobante);
					
					String totales = inconsisDAO.exportarTotalesPorComprobante(numRuc, periodo, codOrigen, montoDesde, montoHasta,
							fecEmisionIni, fecEmisionFin, codInconsistencia, numDocAdquiriente, codTipoCDP, serie, numCp,
							codEstadoComprobante);
					
					// Register rows and proposal rows use different column names, so the column
					// list must follow the same origin that was passed to the DAO above.
					registros = registros.replace("#{campos}", codOrigen == null ? campoLibroInconsistencia : campoPropuestaInconsistenia);
					totales = totales.replace("#{campos}", campoTotales);
					// The header, then the rows, then the totals row. UNION ALL keeps that order
					// and any duplicate rows, and it needs all three parts to have 21 columns.
					String query = cabeceraExport +" UNION ALL "+registros+" UNION ALL "+totales; 
					System.out.println("------------------------------------------>"+query);
					
					// The element list stays empty. The file's content comes from the query, not
					// from this list.
					archivo.setListaElementos(new ArrayList<>(listInconCP));
							
					LOGGER.info("<<EXPORTAR CP - INCONSISTENCIA>> INICIA DESCARGA ARCHIVO");
					// The query brings its own header row, so sqlite3 writes no column names.
					ExportarUtil.descargarArchivoPorCMD(archivo, query,false);
					LOGGER.info("<<EXPORTAR CP - INCONSISTENCIA>> FINALIZA DESCARGA ARCHIVO");
					
					// Records the export as a finished process of book 080400. The period comes
					// from ConstantesFormulario.PERIODO and the RUC from the logged-in user's
					// bean, not from the filter.
					ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
					procesoMasi.setCod_libro("080400");
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					// The recorded file name is the generated name, a dot, and the Archivo's
					// extension in lower case, read after the download has run.
					procesoMasi.setNom_arch_impor(archivo.getNombreArchivo() + "." + archivo.getExtension().toLowerCase());
					procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
					// The same process state code is used by all three exports in this class.
					procesoMasi.setCod_esta_proceso("06");
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
					
					procesoMasivoDAO.actualizarProceso(procesoMasi,ConstantesFormulario.PERIODO);								
					
            } catch (Exception e1) {
                // Failures in the thread are printed to standard error only. No process record is
                // written, because the update comes last in the try block.
                e1.printStackTrace();
            }
        	}).start();
        	return ticket;
        }catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
    
    
    /**
     * Lists the inconsistencies by amount for a RUC, period and book. Each value is rounded to two
     * decimals and each class is turned into a semaphore label.
     */
    @Override
    public List<ListaInconPorMontoResponse> buscarInconsisPorMonto(String numRuc, String perPeriodoTributario,String codLibro) throws Exception {
        try {
			
			List<InconsistRCE> lista = inconsisDAO.buscarPorMonto(numRuc, perPeriodoTributario, codLibro);
			List<ListaInconPorMontoResponse> response = new ArrayList<>();
			for(InconsistRCE obj: lista) {
				String  numTicket = obj.getNum_ticket();
				String fecEnvioTicket = obj.getFec_envio_ticket();
				String nomArchivo = obj.getNom_archivo();
				String codInconsis = obj.getCod_inconsis();
				String desInconsis = obj.getDes_inconsis();
				// HALF_UP to two decimals: 7.125 becomes 7.13.
				BigDecimal mtoValInconsistencia = obj.getMto_val_inconsis().setScale(2, RoundingMode.HALF_UP);
				// Class "1" is Rojo and any other class is Ambar.
				String codClase = obj.getCod_clase().equals("1")?"Rojo":"Ambar";
				
				
				response.add(ListaInconPorMontoResponse.builder()
					.numTicket(numTicket)
					.fecEnvioTicket(fecEnvioTicket)
					.nomArchivo(nomArchivo)
					.codInconsistencia(codInconsis)
					.desInconsistencia(desInconsis)
					.mtoValInconsistencia(mtoValInconsistencia)
					.codClase(codClase)
					.build());
			}
			
            return response;
			
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
    
    /**
     * Same ticket-then-thread flow as exportarCP, but over the inconsistencies by amount, with a
     * seven-column query and no totals row.
     */
    @Override
    public Ticket exportarPorMontos(String numRuc, String perPeriodoTributario,String codLibro, int codTipoArchivo) throws Exception {
        try {      	
	    	String numTicket = generalService.obtenerActualCorrelativo(null, "03", 13, "05",perPeriodoTributario);
	    	
        	Ticket ticket = new Ticket();
            ticket.setNumTicket(numTicket);   	
        	// Exceptions from building the Archivo, before the inner try, are not caught by that
        	// try.
        	new Thread(() -> {
        	LOGGER.info("<<EXPORTAR CP- INCONSISTENCIA>> INICIA "); 	
   		
	  
	   		List<ListaInconPorMontoResponse> listInconCP = new ArrayList<>();
	   		
			Archivo archivo = new Archivo();
			// Always 0, so the file name builder is always called with the same value.
			int inconsistenciaMonto = 0;
					
			if (0 == codTipoArchivo) {
			    archivo.setTipoArchivo("Txt");
			    archivo.setSeparador(SEPARADOR_PALOTE);
			} else {
			    archivo.setTipoArchivo("Csv");
			    archivo.setSeparador(",");
			}
			// The Archivo name, header, field list and separator are set before the query runs,
			// and the download uses them to write the file.
			archivo.setNombreArchivo(Utilitario.nombreArchivoInconsistenciaMonto(inconsistenciaMonto));
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_INCONSISTENCIA_MONTO);
	    	archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_INCONSISTENCIA_MONTO);
			
	    	
			String registros = null;
			String totales = null;
			
			// Only this block catches exceptions. A failure here is printed and no process record
			// is written.
			try {
				registros = inconsisDAO.exportarPorMonto(numRuc, perPeriodoTributario,codLibro);
	
						
				// The placeholder must be filled with the seven-column list, so that the rows
				// match the header they are joined to.
				registros = registros.replace("#{campos}", campoMontoInconsistenia);
				
				
				// Header and rows only. The seven columns of the header must match the seven from
				// the list above.
				String query = cabeceraMontoExport+" UNION ALL "+registros; 
				System.out.println("------------------------------------------>"+query);
				
				archivo.setListaElementos(new ArrayList<>(listInconCP));
						
				archivo.setTicket(numTicket);
				
				archivo.setListaElementos(new ArrayList<>(listInconCP));
						
				LOGGER.info("<<EXPORTAR CP - INCONSISTENCIA POR MONTO>> INICIA DESCARGA ARCHIVO");
	
				// Unlike exportarCP, which passes false, this call passes
				// VariablesGlobales.periodo as the third argument.
				ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
				LOGGER.info("<<EXPORTAR CP - INCONSISTENCIA POR MONTO>> FINALIZA DESCARGA ARCHIVO");
				
				
				// The record is written the same way as in exportarCP: book 080400, period from
				// ConstantesFormulario.PERIODO, and the user from the logged-in bean.
				ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
				procesoMasi.setCod_libro("080400");
				procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
				procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
				procesoMasi.setNum_ticket(numTicket);
				procesoMasi.setNom_arch_impor(archivo.getNombreArchivo() + "." + archivo.getExtension().toLowerCase());
				procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
				procesoMasi.setCod_esta_proceso("06");
				procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
				
				procesoMasivoDAO.actualizarProceso(procesoMasi,ConstantesFormulario.PERIODO);
				
				
        } catch (Exception e1) {
            e1.printStackTrace();
        }
	        }).start();  
	        return ticket;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }
    
    
    
    /**
     * Turns pipe-separated lines into inconsistency rows and hands them to the DAO in one call. It
     * returns true when nothing is thrown, including when the list is empty.
     */
    @Override
    public boolean migrarPeriodoInconsistencia(List<String[]> INFO) throws Exception {
        try {
            List<InconsistRCE> lista = new ArrayList<>();
            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriTributa = ConstantesFormulario.PERIODO;
            String codLibro = "080400";
            // With an empty list the DAO is never called and nothing is written.
            if (!INFO.isEmpty()) {
            	for (String[] DATA : INFO) {
        			// Only the first cell of each array is read. The -1 limit keeps trailing empty
        			// fields, so "a|b||" splits into four parts, and indexes up to 37 stay valid
        			// when the last columns are blank. A line with fewer than 38 fields throws
        			// ArrayIndexOutOfBoundsException, which is rethrown below.
        			String[] item = DATA[0].split(SEPARADOR_PALOTE, -1);
        			String num_ruc = item[0];
        			String per_peri_tributa = item[1];
        			String cod_car = item[2];
        			String cod_moneda = item[3];
        			String num_ticket = item[4];
        			String cod_tipo_registro = item[5];
        			// Field 6 is not read. The book is always stored as 080400, whatever the line
        			// holds.
        			String cod_libro = "080400";
        			// A blank operation or register number becomes null. Non-numeric text throws
        			// NumberFormatException and ends the whole migration.
        			Integer num_operacion = Util.isNullorEmptyString(item[7])? null: Integer.valueOf(Integer.parseInt(item[7]));
        			Integer num_registro = Util.isNullorEmptyString(item[8])? null: Integer.valueOf(Integer.parseInt(item[8]));
        			String cod_tipo_inconsis = item[9];
        			String cod_inconsis = item[10];
        			// A blank inconsistency value becomes null, while the blank voucher amounts
        			// below become zero. So "" at index 11 stores null, but "" at index 25 stores
        			// 0.
        			BigDecimal mto_val_inconsis = Util.isNullorEmptyString(item[11])? null: new BigDecimal(item[11]);
        			String cod_clase = item[12];
        			String cod_estado = item[13];
        			String cod_origen = item[14];
        			String fec_envio_ticket = Util.isNullorEmptyString(item[15])? null: item[15];
        			String nom_archivo = Util.isNullorEmptyString(item[16])? null: item[16];
        			String cod_tipo_doc_ident_proveedor= Util.isNullorEmptyString(item[17])? null: item[17];
        			String num_doc_ident_proveedor = Util.isNullorEmptyString(item[18])? null: item[18];
        			String nom_razsocial_proveedor = Util.isNullorEmptyString(item[19])? null: item[19];
        			String cod_tipo_cdp = item[20];
        			String num_serie_cdp = Util.isNullorEmptyString(item[21])? null: item[21];
        			String num_cdp = Util.isNullorEmptyString(item[22])? null: item[22];
        			// The emission date, voucher type, state and audit fields are copied as they
        			// come, with no blank-to-null conversion.
        			String fec_emision = item[23];
        			String fec_venc_pag= Util.isNullorEmptyString(item[24])? null: item[24];
        			BigDecimal mto_total_cp = Util.isNullorEmptyString(item[25])? BigDecimal.ZERO: new BigDecimal(item[25]);
        			BigDecimal mto_bi_gravada_dg = Util.isNullorEmptyString(item[26])? BigDecimal.ZERO: new BigDecimal(item[26]);
        			BigDecimal mto_igv_dg = Util.isNullorEmptyString(item[27])? BigDecimal.ZERO: new BigDecimal(item[27]);
        			BigDecimal mto_bi_gravada_dgng = Util.isNullorEmptyString(item[28])? BigDecimal.ZERO: new BigDecimal(item[28]);
        			BigDecimal mto_igv_dgng = Util.isNullorEmptyString(item[29])? BigDecimal.ZERO: new BigDecimal(item[29]);
        			BigDecimal mto_bi_gravada_dng = Util.isNullorEmptyString(item[30])? BigDecimal.ZERO: new BigDecimal(item[30]);
        			BigDecimal mto_igv_dng = Util.isNullorEmptyString(item[31])? BigDecimal.ZERO: new BigDecimal(item[31]);
        			BigDecimal mto_valor_adq_ng = Util.isNullorEmptyString(item[32])? BigDecimal.ZERO: new BigDecimal(item[32]);
        			String cod_estado_comprobante = item[33];
        			String cod_usuregis = item[34];
        			String fec_regis = item[35];
        			String cod_usu_modif = item[36];
        			String fec_modif = Util.isNullorEmptyString(item[37])? null: item[37];
        			
        			lista.add(InconsistRCE.builder()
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
        							.cod_usumodif(cod_usu_modif)
        							.fec_modif(fec_modif)
        							.build());
        		}
        		// The whole batch goes to the DAO in one call, keyed by the fixed period constant
        		// rather than the period inside each line.
        		inconsisDAO.migrarInconsistencia(lista, perPeriTributa);	
            }                

             return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
    
    /**
     * Replaces the period's inconsistencies and their box rows with those inside the downloaded
     * zip files. When the folder holds no matching zip, nothing is deleted and it still returns
     * true.
     */
    @Override 
    public boolean migrarInconsistenciaCMD(String rutaArchivo,String ticket,String tipoDelta) throws Exception {
    	try {
    		
    		LOGGER.info("migrarInconsistencia..."+rutaArchivo);
    		// The path is used both as the folder to list and, by plain string joining, as the
    		// prefix of the work files. It therefore has to end with a file separator, or the text
    		// files land beside the folder with the folder's name in front.
    		File carpeta = new File(rutaArchivo);
    		
    		// Picks the zips whose names contain "periodoInconsistencias". The merged file written
    		// next has the same stem but ends in .txt, so a later run does not pick it up.
    		File[] names = carpeta.listFiles(new FilenameFilter() {
    			@Override
    			public boolean accept(File dir, String name) {
    				return name.contains("periodoInconsistencias") && name.endsWith(".zip");
    				}
    			});
    		
    		if(names.length > 0) {
    			LOGGER.debug("Archivos encontrados: " + Arrays.toString(names));
    			// All matching zips are merged into one text file. That file is then split into an
    			// inconsistency file and a box file, which are loaded into separate tables.
    			ZipUtility.uniArchivosZip(names, new File (rutaArchivo+"periodoInconsistencias.txt"),false);    			
    							
    			ZipUtility.convertirLineaInconsistencia(rutaArchivo+"periodoInconsistencias.txt", new File (rutaArchivo+"inconsistencia.txt"), new File (rutaArchivo+"inconscasilla.txt"));
    			
    			String numRuc = IntegradorDesktopApp.numRuc;
	            String perPeriTributa = ConstantesFormulario.PERIODO;
	            String codLibro = "080400";
	            LOGGER.debug("numRuc: " + numRuc + ", perPeriTributa: " + perPeriTributa + ", codLibro: " + codLibro);
	           
	 			// Existing rows for this RUC, period and book are deleted before the load, so a
	 			// rerun replaces them instead of adding duplicates. The box rows are deleted by
	 			// RUC and period.
	 			inconsisDAO.eliminarPorMigraInconsis(numRuc, perPeriTributa, codLibro);
	 			inconsisDAO.eliminarPorMigraCasillaInconsis(numRuc, perPeriTributa);
	 			
	 			
				// Both loads use the same import script, with the target table named in each call:
				// INCONSIST for inconsistencies and CASILLAINCON for boxes.
				ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"inconsistencia.txt", ticket,"INCONSIST","/properties/importCSV.sql");
				ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"inconscasilla.txt", ticket,"CASILLAINCON","/properties/importCSV.sql");
					
				
    		}
    		
    		return true;	
    	}catch (Exception e) {
    		   LOGGER.error("<migrarPropuestaIncluido> : "+e.getMessage());
    		   e.printStackTrace();
    		   throw e;
    	}   	   	
    }
        
    
    /**
     * Same CAR lookup and mapping as buscarInconsisPorCP, so the same arguments return the same
     * list. Values are not rounded here either.
     */
    @Override
    public List<ListInconsisPorCPResponse> buscarInconsisPorPreliminarCP(String numRuc, String perPeriodoTributario, String codTipoCDP, String numSerieCDP, String numCDP, String codCar, String codOrigen) throws Exception {
        try {							
			List<InconsistRCE> lista = inconsisDAO.buscarPorCar(numRuc,perPeriodoTributario,codOrigen,codCar);
			
			List<ListInconsisPorCPResponse> registros = new ArrayList<>();
			for (InconsistRCE obj: lista) {					
				String codInconsistencia = obj.getCod_inconsis();
				String desInconsistencia = obj.getDes_inconsis();
				BigDecimal mtoValInconsistencia = obj.getMto_val_inconsis();
				
				registros.add(ListInconsisPorCPResponse.builder()
						.codInconsistencia(codInconsistencia)
						.desInconsistencia(desInconsistencia)
						.mtoValInconsistencia(mtoValInconsistencia)
						.build());
			}
            return registros;
		}catch (Exception e) {
			   LOGGER.error(e.getMessage());
			   throw e;
		}
    }
    
    /**
     * Builds the inconsistency report on a background thread and returns its ticket at once. The
     * report is always a pipe-separated text file.
     */
    @Override
	public Ticket reporteIncon(String numRuc, String perPeriodoTributario, String codLibro,String codOrigen, int tipoArchivo)
			throws Exception {
		try {
			String numTicket = generalService.obtenerActualCorrelativo(null, "03", 13, "05",perPeriodoTributario);
		
			Ticket ticket = new Ticket();
	        ticket.setNumTicket(numTicket);
			
	        // As in the exports, a failure inside this thread is only printed and never reaches
	        // the caller.
	        new Thread(() -> {
				try {
					Archivo archivo = new Archivo();
					int inconsistencia = 0;
					archivo.setTicket(numTicket);
					archivo.setSeparador(SEPARADOR_PALOTE);
					archivo.setNombreArchivo(Utilitario.nombreArchivoReporteInconsistencia(inconsistencia));
					archivo.setTipoArchivo("Txt");
					archivo.setExtension(".txt");

						// The report rows are filtered by RUC, period and origin. The book is used
						// only when the file is written.
						List<InconsistRCE> listIncon = inconsisDAO.buscarInconsisReporte(numRuc,perPeriodoTributario,codOrigen);
						
						// The file itself is written by the general service, which receives the
						// rows, the ticket, a generated file name and the book.
						generalService.descargarArchivoReporteInconsis(listIncon, numTicket, Utilitario.nombreArchivoInconsistencia(),codLibro);
						archivo.setListaElementos(new ArrayList<>(listIncon));
					
					// Records the report as a finished process of book 080400, built the same way
					// as in the exports.
					ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
					procesoMasi.setCod_libro("080400");
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					procesoMasi.setNom_arch_impor(Utilitario.nombreArchivoInconsistencia() + "." + archivo.getExtension().toLowerCase());
					procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setCod_esta_proceso("06");
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
					
					procesoMasivoDAO.actualizarProceso(procesoMasi,ConstantesFormulario.PERIODO);

				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}).start();
			return ticket;
		} catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
	}
    
    
    
    /**
     * Adds montoInconsistencia to the inconsistency's current value and stamps the modifying user
     * and time. It changes the object it is given and returns that same object; nothing is saved
     * here. A current value of 12.50 plus 7.50 leaves 20.00. The current value must not be null,
     * because add is called on it.
     */
    public InconsistRCE ActualizarInconsistCasilla(InconsistRCE obj,String numCasilla,BigDecimal montoInconsistencia) {
    	
    	BigDecimal montoInconsistenciaF = obj.getMto_val_inconsis().add(montoInconsistencia);
    	// The user is read from the application's static user bean, so one must be logged in
    	// before this is called.
    	String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
    	// The timestamp is formatted as yyyy-MM-dd HH:mm:ss in 24-hour time.
    	String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
    	obj.setMto_val_inconsis(montoInconsistenciaF);
    	obj.setCod_usumodif(cod_usumodif);
    	obj.setFec_modif(fec_modif);
				
		 return obj;
    }
    
    @Override
    public void InconsistenciasCasillaPropuesta(String tipoOperacion,PropCompAct prop) throws Exception {
	}
    
    @Override
    public void InconsistenciasCasillaPreliminar(String tipoOperacion,CompLibroRCE prop) throws Exception {
	}
    
    /**
     * Replaces the register's inconsistencies with those in the "inconsistenciasLibros" zip files,
     * following the same merge, split, delete and load order as migrarInconsistenciaCMD. When no
     * zip matches, it changes nothing and returns true.
     */
    @Override 
    public boolean migrarInconsistenciaLibroCMD(String rutaArchivo,String ticket,String ind_tipo_delta) throws Exception {
    	try {
    		
    		LOGGER.info("migrarInconsistenciaLibro..."+rutaArchivo);
    		File carpeta = new File(rutaArchivo);
    		
    		// Matches zips whose names contain "inconsistenciasLibros". The merged file ends in
    		// .txt, so it is never picked up.
    		File[] names = carpeta.listFiles(new FilenameFilter() {
    			@Override
    			public boolean accept(File dir, String name) {
    				return name.contains("inconsistenciasLibros") && name.endsWith(".zip");
    				}
    			});
    		
    		if(names.length > 0) { 			
    			
    		// The merged file (inconsistenciasLibros.txt) and the converted one
    		// (inconsistenciaLibros.txt) differ only by one letter. Changing either name can make
    		// the split read or overwrite the wrong file.
    		ZipUtility.uniArchivosZip(names, new File (rutaArchivo+"inconsistenciasLibros.txt"),false);    			
    							
    		ZipUtility.convertirLineaInconsistenciaLibro(rutaArchivo+"inconsistenciasLibros.txt", new File (rutaArchivo+"inconsistenciaLibros.txt"), new File (rutaArchivo+"inconscasillaLibro.txt"));
    			
            String numRuc = IntegradorDesktopApp.numRuc;
	        String perPeriTributa = ConstantesFormulario.PERIODO;
	           
	 		// The register's inconsistencies are deleted by RUC and period, but its box rows by
	 		// period only.
	 		inconsisDAO.eliminarpPorCodOrigenInconsLibro(numRuc, perPeriTributa);
	 		inconsisDAO.eliminarCasillaInconsLibro(perPeriTributa);
				
				// Only the converted inconsistency file is loaded, into INCONSLIBRO, through the
				// same import script as the other loads.
				ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"inconsistenciaLibros.txt", ticket,"INCONSLIBRO","/properties/importCSV.sql");
    			
				
    		}
    		
    		return true;	
    	}catch (Exception e) {
    		   LOGGER.error("<migrarPropuestaIncluido> : "+e.getMessage());
    		   e.printStackTrace();
    		   throw e;
    	}   	   	
    }
    
    /**
     * Merges the "detalle" zips into one text file. It converts that file into a functional-detail
     * file and a list of computed inconsistencies, then loads the file into INCONSIST. It returns
     * true when no zip matches.
     */
    @Override 
    public boolean validarPeriodoInconsistencia(String rutaArchivo,String ticket,String ind_tipo_delta) throws Exception {
    	try {
    		
    		LOGGER.info("migrarInconsistenciaLibro..."+rutaArchivo);
    		File carpeta = new File(rutaArchivo);
    		
    		File[] names = carpeta.listFiles(new FilenameFilter() {
    			@Override
    			public boolean accept(File dir, String name) {
    				// Matches any zip whose name contains "detalle", so other zips in the same
    				// folder with that word are merged too.
    				return name.contains("detalle") && name.endsWith(".zip");
    				}
    			});
    		
    		if(names.length > 0) { 			
    			
    		ZipUtility.uniArchivosZip(names, new File (rutaArchivo+"detalle.txt"),false); 
    		
    		List<InconsistRCE> ListInconsistenciaAgregar = new ArrayList<>();
			List<InconsistRCE> ListInconsistenciaEliminar = new ArrayList<>();
			List<InconsistRCE> listInconsisReemplazar = new ArrayList<>();
			
			File funcional = new File (rutaArchivo+"detIncFuncional.txt");
			
			List<InconsistRCE> inconsisCalculada = new ArrayList<>();

			// The conversion receives the merged file, the output file and the empty list to work
			// on.
			ZipUtility.convertirLineaInconsistenciaValidar(rutaArchivo+"detalle.txt",funcional,inconsisCalculada);
   
			String numRuc = IntegradorDesktopApp.numRuc;
	        String perPeriodoTributario = ConstantesFormulario.PERIODO;
		   
			// Computed rows are split by state: state "1" goes to one list and state "0" to the
			// other.
			listInconsisReemplazar = inconsisCalculada.stream()
							
							.filter(e->{
								return		e.getCod_estado().equals("1");
								}).collect(Collectors.toList());
				
		    ListInconsistenciaEliminar = inconsisCalculada.stream()
						
						.filter(e->{
							return		e.getCod_estado().equals("0");
							}).collect(Collectors.toList());
				
				// Nothing is deleted before this load, unlike the two migrations above.
				ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"detIncFuncional.txt", ticket,"INCONSIST","/properties/importCSV.sql");
			
    		}
    		
    		return true;	
    	}catch (Exception e) {
    		   LOGGER.error("<migrarPropuestaIncluido> : "+e.getMessage());
    		   e.printStackTrace();
    		   throw e;
    	}   	   	
    }

}
