/*
 * Serves the preliminary RVIE book: it pages and filters the stored book records into response
 * rows, imports a zipped pipe-delimited text file, adds, edits and deletes single records, clears
 * the whole book, exports filtered records and writes the book data as JSON files. Imports and
 * exports take a ticket first, start a background thread and return that ticket before the work
 * finishes, so their errors never reach the caller. Manual adds, edits and deletes follow one
 * order: write the record, then its modified-document and inconsistency rows, then the
 * consolidated totals, then the summary (always generated with "2"), and finally the RVIE change
 * flag. File imports follow the same order up to the summary, then write their process row and
 * process summary instead of setting the flag. The DAOs and services live in instance fields, and
 * most RUC, period and user values are read from Utilitario, IntegradorDesktopApp and
 * ConstantesFormulario at each call.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseMontoConsolidados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponsePreliminarRVI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponsePreliminarRVI.DocumentoMod;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponsePreliminarRVI.Registro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IAjustePosteriorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICabRegistroLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModLibDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.INoIncluidoComprobantesDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieConsolidadoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IResumenComprobanteDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModLib;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestDesktop;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.PreliminarRVIService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabObservacionesService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabResumenCPService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TusClientRVI;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.GrabadorcpcasillaspropuestaService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.GrabadorcpcasillaspropuestaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ArchivoBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class PreliminarRVIServiceImpl implements PreliminarRVIService
{

	/**
	 * The column list for exports. Amounts use two decimals and the exchange rate uses three. The
	 * modified-document columns are always exported empty.
	 */
	private static String campoPropuesta = " A.FEC_EMISION as 'Fecha de emision',FEC_VENC_PAG as 'Fecha Vcto/Pago',A.COD_TIPO_CDP as 'Tipo CP/Doc.',A.NUM_SERIE_CDP as 'Serie del CDP', A.NUM_CDP as 'Nro CP o Doc. Nro Inicial (Rango)',NUM_CPD_RANG_FINAL as 'Nro Final (Rango)',COD_TIPO_DOC_IDENT as 'Tipo Doc Identidad', NUM_DOC_IDENTIDAD as 'Nro Doc Identidad', NOM_RAZSOCIAL_CLIEN as 'Apellidos Nombres/ Razon  Social', printf('%.2f', MTO_VAL_FACT_EXPO) 'Valor Facturado Exportación', printf('%.2f', MTO_BI_GRAVADA) as 'BI Gravada', printf('%.2f', MTO_DSCTO_BI) as 'Dscto BI',printf('%.2f', MTO_IGV) as 'IGV / IPM', printf('%.2f', MTO_DSCTO_IGV) as 'Dscto IGV / IPM',printf('%.2f', MTO_EXONERADO) as 'Mto Exonerado', printf('%.2f', MTO_INAFECTO) as 'Mto Inafecto', printf('%.2f', MTO_ISC) as 'ISC', printf('%.2f', MTO_BI_IVAP) as 'BI Grav IVAP', printf('%.2f', MTO_IVAP) as 'IVAP', printf('%.2f', MTO_ICBP) as 'ICBPER',printf('%.2f', MTO_OTROS_TRIB) as 'Otros Tributos', printf('%.2f', MTO_TOTAL_CP) as 'Total CP',COD_MONEDA as 'Moneda', printf('%.3f',MTO_TIPO_CAMBIO) as 'Tipo Cambio','' as 'Fecha Emisión Doc Modificado','' as 'Tipo CP Modificado','' as 'Serie CP Modificado','' as 'Nro CP Modificado',COD_ID_PROYECTO as 'ID Proyecto Operadores Atribución', COD_TIPO_MOTIVO_NOTA as 'Tipo de Nota',COD_ESTADO_COMPROBANTE as 'Est. Comp', printf('%.2f',MTO_VALOR_FOB) as 'Valor FOB Embarcado', printf('%.2f',MTO_VALOR_OP_GRATUITAS) as 'Valor OP Gratuitas', IND_TIPO_OPERACION as 'Tipo Operación', NUM_CDP_ASOC_DAM as 'DAM / CP',DES_CAMPO_LIBRE_1 as 'CLU',A.COD_CAR as 'CAR SUNAT' ";

	
	/**
	 * Rows in COMPTXT whose code is in none of the proposal, not-included or book tables.
	 */
	private static String QUERY_DIFERECIA = " SELECT * FROM COMPTXT a " + 
			" WHERE NOT EXISTS (SELECT 1 FROM PROPCOMP WHERE COD_CAR=a.COD_CAR) " + 
			" AND NOT EXISTS (SELECT 1 FROM NOINCLCOMP WHERE COD_CAR=a.COD_CAR) " + 
			" AND NOT EXISTS (SELECT 1 FROM COMPLIBRO WHERE COD_CAR=a.COD_CAR) ORDER BY COD_CAR";
	
	/**
	 * Rows in COMPTXT whose code is in the proposal or not-included tables but not yet in the
	 * book.
	 */
	private static String QUERY_INTER_PROP = " SELECT * FROM COMPTXT a " + 
			" WHERE ( EXISTS (SELECT 1 FROM PROPCOMP WHERE COD_CAR=a.COD_CAR) " + 
			" OR EXISTS (SELECT 1 FROM NOINCLCOMP WHERE COD_CAR=a.COD_CAR))  " + 
			" AND NOT EXISTS (SELECT 1 FROM COMPLIBRO WHERE COD_CAR=a.COD_CAR) ORDER BY COD_CAR";
	
	/**
	 * Rows in COMPTXT whose code already exists in the book, shaped as inconsistency rows with the
	 * fixed code 222.
	 */
	private static String QUERY_INTER_INC = " SELECT NUM_RUC,PER_PERI_TRIBUTA, COD_CAR, '222',COD_TIPO_CDP,NUM_SERIE_CDP, NUM_CDP," +
			"'TICKET','2',ID," +
			"'0','1'," +
			"'0','0'," +
			"'','1','','','','' " +
			"  FROM COMPTXT a WHERE EXISTS (SELECT 1 FROM COMPLIBRO WHERE COD_CAR=a.COD_CAR)";
	
	/**
	 * Main DAO for the book records. Paging, filtered search, inserts, updates, deletes and the
	 * writes of the consolidated totals all go through it, and most of its calls here pass null as
	 * the first argument.
	 */
	private IComprobanteLibroDAO comprobanteLibroDAO = PersistenciaFactory.crearComprobanteLibroDAO();
	
	/**
	 * DAO for the modified-document rows, linked to a record by its code. buscarListaPreliminar
	 * reads it once per row, and the import, add, edit and delete paths write to it.
	 */
	private IDocuModLibDAO docuModLibDAO = PersistenciaFactory.crearDocuModLibDAO();
	
	/**
	 * Only reads the stored consolidated totals for obtenerMontosConsolidados; every write to
	 * those totals in this class goes through comprobanteLibroDAO.
	 */
	private IRegistroRvieConsolidadoDAO registroRvieConsolidadoDAO = PersistenciaFactory.crearRegistroRvieConsolidadoDAO();
	
	private IRegistroRvieOperacionDAO registroRvieOperacionDAO = PersistenciaFactory.crearRegistroRvieOperacionDAO();

	/**
	 * Supplies ticket numbers. Imports and exports ask it for a ticket before they start any
	 * background work, so the caller receives a ticket even when the work later fails.
	 */
	private CorrelativoTicketService correlativoTicketService = new CorrelativoTicketServiceImpl();

	/**
	 * Inconsistency DAO. Rows are inserted in batches and removed by code, by code plus
	 * inconsistency number, or across the whole period.
	 */
	private IInconsistenciaDAO inconsistenciaDao = PersistenciaFactory.crearInconsistenciaDAO();
	
	/**
	 * Updates the import process row, stores the per-import process summary and returns the latest
	 * process state.
	 */
	private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();

    /**
     * Supplies the period's proposal rows, which the functional checks use as reference data and
     * from which the 115 and 103 inconsistencies are rebuilt after a delete.
     */
    private IPropuestaComprobanteDAO propComprobanteDAO = PersistenciaFactory.crearPropuestaComprobanteDAO();

    /**
     * Builds record codes from RUC, type, series and number, writes the observations report after
     * an import, and resets the process control when the whole book is cleared.
     */
    private GeneralService generalService = new GeneralServiceImpl();

    private TabObservacionesService tabObservacionesService = new TabObservacionesServiceImpl();
    
    /**
     * Read only by insertOrUpdateRegConsol, to fetch the stored consolidated row before new
     * amounts are merged into it.
     */
    private IAjustePosteriorDAO iAjustePosteriorDAO = PersistenciaFactory.crearAjustePosteriorDAO();
    
    private ICabRegistroLibroDAO CabRegistroLibroDAO = PersistenciaFactory.crearCabRegistroLibroDAO();
    
    private TabResumenCPService tabResumenCPService = new TabResumenCPServiceImpl();
    
    /**
     * Regenerates the summary after every change; each call in this class passes "2".
     */
    private ResumenComprobanteService resumenComprobanteService = new ResumenComprobanteServiceImpl();
    
    private TusClientRVI tusClientRVI = new TusClientRVIImpl();   
    
    /**
     * Supplies the not-included rows that the 106 functional check compares against.
     */
    private INoIncluidoComprobantesDAO iNoIncluidoComprobantesDAO = PersistenciaFactory.crearNoIncluidoComprobantesDAO();
    
    private GrabadorcpcasillaspropuestaService casillaService = new GrabadorcpcasillaspropuestaServiceImpl();
    
    /**
     * Gives buscarListaPreliminar its unfiltered total when the tot argument is 0.
     */
    private IResumenComprobanteDao resumenComprobanteDao = PersistenciaFactory.crearResumenComprobanteDAO();
    
    /**
     * Runs the SQL scripts read by eliminarPreliminarTotal and sets the RVIE change flag after
     * each manual add, edit, delete and full clear.
     */
    private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();
    
	private final static Logger LOGGER = Logger.getLogger(PreliminarRVIServiceImpl.class);
    
	/**
	 * Returns one unfiltered page of book records as response rows. The page is chosen by page and
	 * perPage alone; numRuc and perPeriodoTributario do not reach the DAO calls. The count and the
	 * page are fetched separately, so the total covers all records, not just this page; with 45
	 * records and perPage 20 the total is still 45.
	 */
	@Override
	public ResponsePreliminarRVI obtenerListaPreliminar(String numRuc, String perPeriodoTributario, int page, int perPage) throws Exception {
		
		ResponsePreliminarRVI response = new ResponsePreliminarRVI();

	    // Counted apart from the page fetch, so the pagination total counts all stored records,
	    // not just the rows on this page.
	    Integer cantRegistros = comprobanteLibroDAO.totalExtraerTodoComprobanteLibro(null);
	    List<CompLibro> listaBD = comprobanteLibroDAO.extraerTodoComprobanteLibro(null,page,perPage);
	    List<Registro> registros = new ArrayList<Registro>();

	    // A null or empty page leaves registros as an empty list, and the pagination block is
	    // still filled.
	    if(listaBD!=null && !listaBD.isEmpty()) {
	        ResponsePreliminarRVI.Registro registroRVI = null;
	    	for(CompLibro comprobante: listaBD)
	    	{
	    		// A new Registro is built for each record. Dates, codes and amounts are copied as
	    		// stored, with no formatting or conversion.
	    		registroRVI = new ResponsePreliminarRVI.Registro();
	    		registroRVI.setFecEmision(comprobante.getFec_emision());
	    		registroRVI.setFecVencPag(comprobante.getFec_venc_pag());
	    		registroRVI.setCodTipoCDP(comprobante.getCod_tipo_cdp());
	    		registroRVI.setNumSerieCDP(comprobante.getNum_serie_cdp());
	    		registroRVI.setNumCDP(comprobante.getNum_cdp());
	    		registroRVI.setNumCDPRangoFinal(comprobante.getNum_cpd_rang_final());
	    		registroRVI.setCodTipoDocIdentidad(comprobante.getCod_tipo_doc_ident());
	    		registroRVI.setNumDocIdentidad(comprobante.getNum_doc_identidad());
	    		registroRVI.setNomRazonSocial(comprobante.getNom_razsocial_clien());
	    		
	    		registroRVI.getMontos().setMtoValFactExpo(comprobante.getMto_val_fact_expo());
	    		registroRVI.getMontos().setMtoBIGravada(comprobante.getMto_bi_gravada());
	    		registroRVI.getMontos().setMtoDsctoBI(comprobante.getMto_dscto_bi());
	    		registroRVI.getMontos().setMtoIGV(comprobante.getMto_igv());
	    		registroRVI.getMontos().setMtoDsctoIGV(comprobante.getMto_dscto_igv());
	    		registroRVI.getMontos().setMtoExonerado(comprobante.getMto_exonerado());
	    		registroRVI.getMontos().setMtoInafecto(comprobante.getMto_inafecto());
	    		registroRVI.getMontos().setMtoISC(comprobante.getMto_isc());
	    		registroRVI.getMontos().setMtoBIIvap(comprobante.getMto_bi_ivap());
	    		registroRVI.getMontos().setMtoIvap(comprobante.getMto_ivap());
	    		registroRVI.getMontos().setMtoIcbp(comprobante.getMto_icbp());
	    		registroRVI.getMontos().setMtoOtrosTrib(comprobante.getMto_otros_trib());
	    		registroRVI.getMontos().setMtoTotalCP(comprobante.getMto_total_cp());
	    		registroRVI.setCodMoneda(comprobante.getCod_moneda());
	    		registroRVI.getMontos().setMtoTipoCambio(comprobante.getMto_tipo_cambio());
	    		
	    		// Here the modified-document fields come from the record itself rather than from
	    		// the modified-document table, and the one-element list is attached even when
	    		// every field in it is empty.
	    		DocumentoMod documentoMod = new DocumentoMod();
	    		    		
	    		String fecEmisionMod = comprobante.getFecEmisionMod();

                // A blank or whitespace-only date is left unset instead of being stored as an
                // empty string.
                if(fecEmisionMod != null && !fecEmisionMod.trim().isEmpty()) {
                    documentoMod.setFecEmisionMod(fecEmisionMod);
                }

	    		documentoMod.setCodTipoCDPMod(comprobante.getCodTipoCDPMod());
	    		documentoMod.setNumSerieCDPMod(comprobante.getNumSerieCDPMod());
	    		documentoMod.setNumCDPMod(comprobante.getNumCDPMod());

	    		List<DocumentoMod> responseDocu = new ArrayList<ResponsePreliminarRVI.DocumentoMod>();
	    		
	    			responseDocu.add(documentoMod);
		    		registroRVI.setDocumentoMod(responseDocu);
	    		
	    		// Copies the state, project and note-reason codes as stored.
	    		registroRVI.setCodEstadoComprobante(comprobante.getCod_estado_comprobante());
	    		registroRVI.setCodIdProyecto(comprobante.getCod_id_proyecto());
	    		registroRVI.setCodTipoMotivoNota(comprobante.getCod_tipo_motivo_nota());
	    		
	    		registroRVI.setCodIdProyecto(comprobante.getCod_id_proyecto());
	    		
	    		registroRVI.getMontos().setMtoValorOpGratuitas(comprobante.getMto_valor_op_gratuitas());
	    		registroRVI.getMontos().setMtoValorFob(comprobante.getMto_valor_fob());
	    		registroRVI.setNumCDPAsocDam(comprobante.getNum_cdp());
            
	    		registroRVI.getCamposLibres().setDesCampoLibre1(comprobante.getDes_campo_libre_1());
	    		registroRVI.getCamposLibres().setDesCampoLibre2(comprobante.getDes_campo_libre_2());
	    		registroRVI.getCamposLibres().setDesCampoLibre3(comprobante.getDes_campo_libre_3());
	    		registroRVI.getCamposLibres().setDesCampoLibre4(comprobante.getDes_campo_libre_4());
	    		registroRVI.getCamposLibres().setDesCampoLibre5(comprobante.getDes_campo_libre_5());
	    		registroRVI.getCamposLibres().setDesCampoLibre6(comprobante.getDes_campo_libre_6());
	    		registroRVI.getCamposLibres().setDesCampoLibre7(comprobante.getDes_campo_libre_7());
	    		registroRVI.getCamposLibres().setDesCampoLibre8(comprobante.getDes_campo_libre_8());
	    		registroRVI.getCamposLibres().setDesCampoLibre9(comprobante.getDes_campo_libre_9());
	    		registroRVI.getCamposLibres().setDesCampoLibre10(comprobante.getDes_campo_libre_10());
	    		registroRVI.getCamposLibres().setDesCampoLibre11(comprobante.getDes_campo_libre_11());
	    		registroRVI.getCamposLibres().setDesCampoLibre12(comprobante.getDes_campo_libre_12());
	    		registroRVI.getCamposLibres().setDesCampoLibre13(comprobante.getDes_campo_libre_13());
	    		registroRVI.getCamposLibres().setDesCampoLibre14(comprobante.getDes_campo_libre_14());
	    		registroRVI.getCamposLibres().setDesCampoLibre15(comprobante.getDes_campo_libre_15());
	    		registroRVI.getCamposLibres().setDesCampoLibre16(comprobante.getDes_campo_libre_16());
	    		registroRVI.getCamposLibres().setDesCampoLibre17(comprobante.getDes_campo_libre_17());
	    		
	    		// The code is what the edit and delete methods later use to find the record again.
	    		registroRVI.setCodCar(comprobante.getCod_car());
	    		registroRVI.setNumInconsistencias(comprobante.getNum_inconsistencia());
	    		registroRVI.setNumRuc(comprobante.getNum_ruc());
	    		// The period is stored as a number and turned into text for the response.
	    		registroRVI.setPerPeriodo(String.valueOf(comprobante.getPer_peri_tributa()));
	    		registros.add(registroRVI);
	    	}
	    }
	    
        // Page and perPage are echoed back next to the total; for example page 2, perPage 20 and
        // 45 records.
        Paginacion paginacion = new Paginacion();

        paginacion.setPage(page);
        paginacion.setPerPage(perPage);
        paginacion.setTotalRegistros(cantRegistros);
		
        response.setRegistros(registros);
		
        response.setPaginacion(paginacion);

		return response;
	}
	
	/**
	 * Returns true for a null or empty list and false when the list holds at least one element.
	 */
	public static boolean validaListaVaciaDocumentoMod(List<DocumentoMod> lista) {
		if(lista!=null && !lista.isEmpty()) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns one filtered page of book records. Every filter value goes to the DAO unchanged,
	 * including empty strings, and page with rowsPerPage choose the slice that is echoed into the
	 * pagination block. Unlike obtenerListaPreliminar, each row gets its first stored modified
	 * document, its operation type and, only when it has inconsistencies, its traffic-light value.
	 */
	@Override
	public ResponsePreliminarRVI buscarListaPreliminar(String numRuc, Integer periodoTributaria, String montoInicial, String montoFinal,
		String fecInicial, String fecFinal, String numRucAdquiriente, String codCar, String tipDocumento,String tipObservacion,Integer page, Integer rowsPerPage, int tot)
		throws Exception
	{
		
		ResponsePreliminarRVI response = new ResponsePreliminarRVI();

		// Stays 0 only when the chosen count query returns 0.
		Integer cantRegistros = 0;
		// When tot is 0, the total is taken from the summary table instead of counting with the
		// filters.
		if (tot == 0) {
			// This count takes no filter argument, so when tot is 0 the total can be larger than
			// the number of matching records.
			cantRegistros = resumenComprobanteDao.getTotalComprobante(null, "2");
		} else {
			// Uses the same filter arguments as the page query below, so the total and the page
			// agree.
			cantRegistros = comprobanteLibroDAO.totalObtenerListadoPreliminar(null, numRuc, periodoTributaria, montoInicial, montoFinal, fecInicial, fecFinal,numRucAdquiriente, codCar, tipDocumento,  tipObservacion);
		}
		// The page query also takes page and rowsPerPage; the filter order matches the count call
		// above.
		List<CompLibro> listaBD = comprobanteLibroDAO.obtenerListadoPreliminar(null, numRuc, periodoTributaria, montoInicial,montoFinal, fecInicial, fecFinal, numRucAdquiriente, codCar,
				tipDocumento, tipObservacion, page, rowsPerPage);
		List<Registro> registros = new ArrayList<Registro>();

		// A null or empty result leaves an empty registros list while the pagination block is
		// still returned.
		if (listaBD != null && !listaBD.isEmpty())
		{
			ResponsePreliminarRVI.Registro registroRVI = null;
			for (CompLibro comprobante : listaBD)
			{
				registroRVI = new ResponsePreliminarRVI.Registro();
				registroRVI.setFecEmision(comprobante.getFec_emision());
				registroRVI.setFecVencPag(comprobante.getFec_venc_pag());
				registroRVI.setCodTipoCDP(comprobante.getCod_tipo_cdp());
				registroRVI.setNumSerieCDP(comprobante.getNum_serie_cdp());
				registroRVI.setNumCDP(comprobante.getNum_cdp());
				registroRVI.setNumCDPRangoFinal(comprobante.getNum_cpd_rang_final());
				registroRVI.setCodTipoDocIdentidad(comprobante.getCod_tipo_doc_ident());
				registroRVI.setNumDocIdentidad(comprobante.getNum_doc_identidad());
				registroRVI.setNomRazonSocialCliente(comprobante.getNom_razsocial_clien());

				// A new Montos object is set before its setters run, so each row's amounts start
				// from a fresh object.
				registroRVI.setMontos(new ResponsePreliminarRVI.Montos());
				registroRVI.getMontos().setMtoValFactExpo(comprobante.getMto_val_fact_expo());
				registroRVI.getMontos().setMtoBIGravada(comprobante.getMto_bi_gravada());
				registroRVI.getMontos().setMtoDsctoBI(comprobante.getMto_dscto_bi());
				registroRVI.getMontos().setMtoIGV(comprobante.getMto_igv());
				registroRVI.getMontos().setMtoDsctoIGV(comprobante.getMto_dscto_igv());
				registroRVI.getMontos().setMtoExonerado(comprobante.getMto_exonerado());
				registroRVI.getMontos().setMtoInafecto(comprobante.getMto_inafecto());
				registroRVI.getMontos().setMtoISC(comprobante.getMto_isc());
				registroRVI.getMontos().setMtoBIIvap(comprobante.getMto_bi_ivap());
				registroRVI.getMontos().setMtoIvap(comprobante.getMto_ivap());
				registroRVI.getMontos().setMtoIcbp(comprobante.getMto_icbp());
				registroRVI.getMontos().setMtoOtrosTrib(comprobante.getMto_otros_trib());
				registroRVI.getMontos().setMtoTotalCP(comprobante.getMto_total_cp());
				registroRVI.setCodMoneda(comprobante.getCod_moneda());
				registroRVI.getMontos().setMtoTipoCambio(comprobante.getMto_tipo_cambio());

				// Only the first modified document of each record is shown.
				List<DocuModLib> listaDocu =  docuModLibDAO.listaConsultaDocumentoModi(Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodoEntero(), comprobante.getCod_tipo_regist(), comprobante.getCod_libro(), comprobante.getNum_ajuste_posterior(), comprobante.getCod_car());
				
				// The lookup runs once per row, so a page of 20 rows makes 20 extra DAO calls. It
				// is keyed by the logged-in user's RUC and the configured period, not by the
				// numRuc argument.
				DocumentoMod documentos = new DocumentoMod();
				if(listaDocu!=null && !listaDocu.isEmpty())
				{
				// Blank dates are left unset, the same rule obtenerListaPreliminar applies.
				String fecEmisionMod = listaDocu.get(0).getFec_emision_mod();

                if(fecEmisionMod != null && !fecEmisionMod.trim().isEmpty()) {
                    documentos.setFecEmisionMod(fecEmisionMod);
                }
				
				documentos.setCodTipoCDPMod(listaDocu.get(0).getCod_tipo_cdp_mod());
				documentos.setNumSerieCDPMod(listaDocu.get(0).getNum_serie_cdp_mod());
				documentos.setNumCDPMod(listaDocu.get(0).getNum_cdp_mod());
				
				List<DocumentoMod> documentosLista =  new ArrayList<DocumentoMod>();
				
	    			documentosLista.add(documentos);
					registroRVI.setDocumentoMod(documentosLista);
				
				}else {
					// Rows without a stored modified document carry null here, not an empty list.
					registroRVI.setDocumentoMod(null);
				}

				registroRVI.setCodEstadoComprobante(comprobante.getCod_estado_comprobante());
				registroRVI.setCodIdProyecto(comprobante.getCod_id_proyecto());
				registroRVI.setCodTipoMotivoNota(comprobante.getCod_tipo_motivo_nota());
				// The operation type is copied here; obtenerListaPreliminar does not set it.
				registroRVI.setIndTipoOperacion(comprobante.getInd_tipo_operacion());
				registroRVI.setCodIdProyecto(comprobante.getCod_id_proyecto());

				registroRVI.getMontos().setMtoValorOpGratuitas(comprobante.getMto_valor_op_gratuitas());
				registroRVI.getMontos().setMtoValorFob(comprobante.getMto_valor_fob());
				// The DAM-associated number is read from its own column on the record.
				registroRVI.setNumCDPAsocDam(comprobante.getNum_cdp_asoc_dam());

				// The free-field holder is created fresh before the 17 free fields are copied.
				registroRVI.setCamposLibres(new ResponsePreliminarRVI.CampoLibre());

				registroRVI.getCamposLibres().setDesCampoLibre1(comprobante.getDes_campo_libre_1());
				registroRVI.getCamposLibres().setDesCampoLibre2(comprobante.getDes_campo_libre_2());
				registroRVI.getCamposLibres().setDesCampoLibre3(comprobante.getDes_campo_libre_3());
				registroRVI.getCamposLibres().setDesCampoLibre4(comprobante.getDes_campo_libre_4());
				registroRVI.getCamposLibres().setDesCampoLibre5(comprobante.getDes_campo_libre_5());
				registroRVI.getCamposLibres().setDesCampoLibre6(comprobante.getDes_campo_libre_6());
				registroRVI.getCamposLibres().setDesCampoLibre7(comprobante.getDes_campo_libre_7());
				registroRVI.getCamposLibres().setDesCampoLibre8(comprobante.getDes_campo_libre_8());
				registroRVI.getCamposLibres().setDesCampoLibre9(comprobante.getDes_campo_libre_9());
				registroRVI.getCamposLibres().setDesCampoLibre10(comprobante.getDes_campo_libre_10());
				registroRVI.getCamposLibres().setDesCampoLibre11(comprobante.getDes_campo_libre_11());
				registroRVI.getCamposLibres().setDesCampoLibre12(comprobante.getDes_campo_libre_12());
				registroRVI.getCamposLibres().setDesCampoLibre13(comprobante.getDes_campo_libre_13());
				registroRVI.getCamposLibres().setDesCampoLibre14(comprobante.getDes_campo_libre_14());
				registroRVI.getCamposLibres().setDesCampoLibre15(comprobante.getDes_campo_libre_15());
				registroRVI.getCamposLibres().setDesCampoLibre16(comprobante.getDes_campo_libre_16());
				registroRVI.getCamposLibres().setDesCampoLibre17(comprobante.getDes_campo_libre_17());

				registroRVI.setCodCar(comprobante.getCod_car());
				registroRVI.setNumInconsistencias(comprobante.getNum_inconsistencia());
				registroRVI.setNumRuc(comprobante.getNum_ruc());
				registroRVI.setPerPeriodo(String.valueOf(comprobante.getPer_peri_tributa()));
				// Both period fields get the same value, one for each field the response exposes.
				registroRVI.setPerTributario(String.valueOf(comprobante.getPer_peri_tributa()));
				// The traffic-light value is set only for records with at least one inconsistency.
				if(comprobante.getNum_inconsistencia() != null && comprobante.getNum_inconsistencia() > 0) {
					registroRVI.setSemaforo(comprobante.getSemaforo());				
				}
				registros.add(registroRVI);
			}
		}

		Paginacion paginacion = new Paginacion();

		paginacion.setPage(page);
		paginacion.setPerPage(rowsPerPage);
		paginacion.setTotalRegistros(cantRegistros);

		response.setRegistros(registros);
		response.setPaginacion(paginacion);

		return response;
			
	}
	
	/**
	 * Returns the DAO's total of book records, counted with the same null first argument the
	 * paging methods use, so it matches obtenerListaPreliminar's pagination total.
	 */
	@Override
	public Integer obtenerTotalRegistroPreliminar() throws Exception {

	    Integer cantRegistros = comprobanteLibroDAO.totalExtraerTodoComprobanteLibro(null);
	    
	    return cantRegistros;
	}
	
	/**
	 * Copies the stored consolidated totals for the RUC and period onto a response. When no
	 * consolidated row exists, the response comes back with its fields unset rather than as null.
	 * The stored totals are maintained by addMontoConsoLibrRvi and modificarMontoConsoLibrRvi, so
	 * they reflect the last import or manual change.
	 */
	@Override
	public ResponseMontoConsolidados obtenerMontosConsolidados(String numRuc,
			Integer perPeriodoTributario) throws Exception {

		ResponseMontoConsolidados responseMontoConsolidados = new ResponseMontoConsolidados();

		// One consolidated row per RUC and period is read; a null result leaves the response
		// empty.
		Regconsol regconsol = registroRvieConsolidadoDAO.obtenerMontosConsolidados(null,numRuc, perPeriodoTributario);
		
		if(regconsol!=null) {	
			responseMontoConsolidados.setMtoTotalValFactExpo(regconsol.getMto_tot_val_fac_ex());
			responseMontoConsolidados.setMtoTotalBIGravada(regconsol.getMto_tot_bi_gravada());
			responseMontoConsolidados.setMtoTotalDsctoBI(regconsol.getMto_total_dscto_bi());
			responseMontoConsolidados.setMtoTotalIGV(regconsol.getMto_total_igv());
			responseMontoConsolidados.setMtoTotalDsctoIGV(regconsol.getMto_total_dscto_igv());
			responseMontoConsolidados.setMtoTotalExonerado(regconsol.getMto_total_exonerado());
			responseMontoConsolidados.setMtoTotalInafecto(regconsol.getMto_total_inafecto());
			responseMontoConsolidados.setMtoTotalISC(regconsol.getMto_total_isc());
			responseMontoConsolidados.setMtoTotalBIIvap(regconsol.getMto_total_bi_ivap());
			responseMontoConsolidados.setMtoTotalIvap(regconsol.getMto_total_ivap());
			responseMontoConsolidados.setMtoTotalIcbp(regconsol.getMto_total_icbp());
			responseMontoConsolidados.setMtoTotalOtrosTrib(regconsol.getMto_total_otros_trib());
			responseMontoConsolidados.setMtoTotalValorFob(regconsol.getMto_total_valor_fob());
			responseMontoConsolidados.setMtoTotalValorRefOperGratuitas(regconsol.getMto_tot_valref_opg());
			responseMontoConsolidados.setMtoSumTotalCP(regconsol.getMto_sum_total_cp());
		}
		
					
		return responseMontoConsolidados;
	}

	/**
	 * Imports a zipped pipe-delimited file into the book. The ticket is taken synchronously; a new
	 * thread then validates every row, stores the accepted rows with their modified documents and
	 * every inconsistency, updates the totals, the summary and the process records, and writes the
	 * observations report. Only the ticket lookup can make this method throw.
	 */
	@Override
	public String preliminarImport(File archivo) throws Exception {
		try {
			// The same argument values are used by preliminarImportCPP, so both import paths draw
			// from one ticket sequence.
			String ticket = correlativoTicketService.obtenerActualCorrelativo("01", 4, "01");
			// The import runs on a background thread, so the caller gets the ticket at once. Any
			// failure inside is only logged, and the ticket's process status is then never
			// updated.
			new Thread(() -> {
				// The whole thread body is one try block, so an exception at any step stops the
				// remaining steps for this import.
				try {
				//Convertir documento a bytes
				byte[] zipByte = Files.readAllBytes(archivo.toPath());
				Archivo archivoDto = new Archivo();
				archivoDto.setTicket(ticket);
				archivoDto.setNombreArchivo(archivo.getName());
				// The zip is unpacked in memory. The separator is given as the regex \\|, which
				// matches a literal pipe character.
				ArchivoBean archivoBean = Utilitario.unZip(zipByte);
				List<String[]> filas = Utilitario.txtToList(archivoBean, "\\|");
				List<Inconsist> listInconsist = new ArrayList<Inconsist>();
				List<CompLibro> listaCompro = new ArrayList<CompLibro>();
				// Row numbers start at 1. They become num_operacion on accepted records and the
				// row position given to every validator.
				int numFila = 1;
				List<DocuModLib> listaDocumentoMod = new ArrayList<DocuModLib>();
				// The process row is filled in here but written only at the end, once its final
				// state is known.
				ProcMasivo procesoMasi = new ProcMasivo();
				procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
				procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
				procesoMasi.setNum_ticket(ticket);
				procesoMasi.setNom_arch_impor(archivoBean.getNomArchivo());
				procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
						.convertirFechaToString(new Date()));

				// All filter values are empty strings. The three reference lists below are loaded
				// once per import and shared by the validation of every row.
				String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
				String periodo = ConstantesFormulario.PERIODO;
				String mtoTotalDesde = "";
				String mtoTotalHasta = "";
				String fecEmisionDesde = "";
				String fecEmisionHasta = "";
				String numDocIdentidad  = "";
				String codCar  = "";
				String codTipoCDP  = "";
				String codInconsistencia  = "";
				 List<PropComp> listIncluidoBD = propComprobanteDAO.exportarIncluido(numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia, "1", null);
	             List<NoInclComp> listNoIncluidoBD = iNoIncluidoComprobantesDAO.exportarNoIncluido(numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia);
	             // Book records already stored for the period; validaFila uses them to catch a
	             // code that is already in the book.
	             List<CompLibro> listPreliminarBD = comprobanteLibroDAO.exportarListadoPreliminar(null, numRuc, Integer.parseInt(periodo), mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta,
							numDocIdentidad, codCar, codTipoCDP, codInconsistencia);
				
				// Each row gets a fresh error list. Validation has to run before
				// addInconsistencias and addPreliminarRvi, because both of them read the errors it
				// leaves behind.
				for (String[] fila : filas) {
					List<DetalleValidaciones> listErrores = new ArrayList<>();
					// listaCompro and listInconsist are passed in so validaFila can hand them,
					// together with the row's code, to the in-file duplicate check.
					validaFila(listPreliminarBD,listIncluidoBD,listNoIncluidoBD,listaCompro,listInconsist, fila, numFila, listErrores, ticket);
					// Every error of the row becomes an inconsistency row, whether parametric or
					// functional.
					addInconsistencias(fila, listInconsist, listErrores, ticket);
					// Only rows without parametric errors are added to listaCompro.
					addPreliminarRvi(fila, numFila, listaCompro, listErrores, listaDocumentoMod, ticket);
					numFila++;
				}
				// The consolidated totals and the summary are rebuilt only when at least one row
				// was accepted; an import where every row is rejected leaves them as they were.
				if (!listaCompro.isEmpty()) {
					// All accepted records are inserted in one batch before their amounts are
					// added to the stored totals.
					comprobanteLibroDAO.agregarListComprobanteLibro(listaCompro, null);
					// Sums only this import's accepted records and adds them onto any stored
					// totals.
					addMontoConsoLibrRvi(listaCompro);
					resumenComprobanteService.generarAgregarResumenComprobante("2");
				}
				if (!listaDocumentoMod.isEmpty()) {
					// Modified documents are inserted after the records they refer to.
					docuModLibDAO.registrarDocumentoLib(listaDocumentoMod);
				}
				// Status "03" marks an import that produced at least one inconsistency; "04" marks
				// one that produced none.
				if (!listInconsist.isEmpty()) {
					// All inconsistencies from the import are inserted in one batch.
					inconsistenciaDao.insertar(listInconsist, null);
					procesoMasi.setCod_esta_proceso("03");
				} else {
					procesoMasi.setCod_esta_proceso("04");
				}
				// One process summary per import, keyed by the same ticket as the process row.
				ProcMasRes procMasRes = new ProcMasRes();
				procMasRes.setNum_ticket(ticket);
				procMasRes.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
				procMasRes.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
				// This counts accepted rows, which may still carry functional inconsistencies.
				procMasRes.setCnt_filas_validada(listaCompro.size());
				// Informed count is every parsed row, including rows later rejected.
				procMasRes.setCnt_cp_informados(filas.size());
				// Counts inconsistency rows, so a single row with three errors adds three.
				procMasRes.setCnt_errores(listInconsist.size());
				// Rejected rows are informed rows minus accepted rows; for example, 10 rows with 7
				// accepted gives 3.
				procMasRes.setCnt_cp_error((filas.size() - listaCompro.size()));
				procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
						.convertirFechaToString(new Date()));
				
				// The modifier fields record who ran the import and when the process row was last
				// changed.
				procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
				// The process row is updated after all data writes, so a reader that sees state 03
				// or 04 finds the records already stored.
				iProcesoMasivoDAO.actualizarProceso(procesoMasi,null);
				// The summary row is inserted right after the process row it belongs to.
				iProcesoMasivoDAO.insertarProcMasResumen(null,procMasRes);
				// The observations report is written last, after the process row and its summary
				// have been stored.
				generalService.descargarArchivoReporteObs(listInconsist, ticket, archivo.getName());
				
				}catch (Exception e1) {
					LOGGER.error(e1.getMessage());					
				}
			}).start();

			// Returned as soon as the thread is started, before any row has been read.
			return ticket;
		} catch (Exception e) {
			// Only the ticket lookup reaches this handler; the exception is logged and rethrown to
			// the caller.
			LOGGER.error(e.getMessage());
			throw e;
		}

	}
	
	/**
	 * Prepares a ticket folder with parameter files and asks the local service to import the given
	 * file under that ticket. No rows are parsed here. The return value is the ticket, or "-1"
	 * when the local service answered 503 with a false status.
	 */
	@Override	
	public String preliminarImportCPP(File fileExport) throws Exception {
		String ticket = correlativoTicketService.obtenerActualCorrelativo("01", 4, "01");
		// Backslashes become forward slashes in the path given to descargarParametrosCPP.
		String fileFullPath = ExportarUtil.crearDirectorioTicket(ticket).replace("\\", "/");
		String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
		// Writes the parameter files for this RUC and ticket into the ticket folder.
		ExportarUtil.descargarParametrosCPP(numRuc,ticket,fileFullPath);
		
		// Three key=value lines, each ending with a newline; for example the first line is
		// CONTABILIDAD= followed by the configured value.
		StringBuilder sb = new StringBuilder();
		sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
		sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
		sb.append("USUARIO_SOL=").append(Utilitario.obtenerUsuarioBean().getUsuarioSOL()).append("\n");
		
		// The folder path is requested again here and used without slash conversion for the
		// params.prop file.
		String rutaCarpeta = ExportarUtil.crearDirectorioTicket(ticket);
		// The params.prop file is written into the ticket folder, where the local service is given
		// the file path.
		Files.write(Paths.get(rutaCarpeta + "params.prop"), sb.toString().getBytes());
		
		// The file is passed by absolute path, with the same book code and period used elsewhere
		// in this class.
		ResponseData response = ClienteRestLocal.getInstance().importarPreliminar(Utilitario.obtenerUsuarioBean().getNumRUC(), "140000", Utilitario.obtenerPeriodo(), ticket, fileExport.getAbsolutePath());
		// A 503 with a false status means the local service is unavailable, and the ticket is
		// replaced by "-1".
		if(response.isStatus()==false && response.getCode() == 503)
		{
			LOGGER.info("<<<<<NO HAY SERVIO LOCAL>>>>>>>");
			ticket = "-1";
		}else {
			LOGGER.info("<<<<<EJECUTAR POR SERVIO LOCAL>>>>>>>");
		}
		
		// The return is held back 1.6 seconds after the local call.
		Thread.sleep(1600);
		// The same ticket string goes back to the caller unless the 503 branch replaced it with
		// "-1".
		return ticket;

	}

	/**
	 * Wraps a value as an SQL string literal and doubles any single quote, so O'X becomes 'O''X'.
	 * A null becomes the literal 'null' through String.valueOf.
	 */
	private static String literalSql(String valor) {
		return "'" + String.valueOf(valor).replace("'", "''") + "'";
	}

	// validar duplicados
	private List<CompLibro> validaDuplicado(List<CompLibro> listaCompro) {
		List<String> listadoCodcars = listaCompro.stream().map(dato -> dato.getCod_car())
				.collect(Collectors.toList());
		String arregloCodCars = "";
		int conta = 1;
		// Builds a comma-separated list of literals for an IN clause; codes A and B give "'A' ,
		// 'B' ". No comma follows the last item.
		for (String codCar : listadoCodcars) {
			if (listadoCodcars.size() == 1) {
				arregloCodCars = arregloCodCars + literalSql(codCar) + " ";
			} else if (conta == listadoCodcars.size()) {
				arregloCodCars = arregloCodCars +  literalSql(codCar) + " ";
			} else {

				arregloCodCars = arregloCodCars + literalSql(codCar) + " " + ", ";
			}
			conta++;
		}

		try {
			List<CompLibro> listaExistente = comprobanteLibroDAO.obtenerListadoComproXCodCar(null,
					Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodoEntero(),
					ConstantesFormulario.COD_TIPO_REGISTRO_RVIE, "3", arregloCodCars);
			if (listaExistente != null && !listaExistente.isEmpty()) {
				arregloCodCars = "";
				conta = 1;
				for (String codCar : listaExistente.stream().map(dato -> dato.getCod_car())
						.collect(Collectors.toList())) {
					if (listaExistente.size() == 1) {
						arregloCodCars = arregloCodCars + literalSql(codCar) + " " ;
					} else if (conta == listaExistente.size()) {
						arregloCodCars = arregloCodCars +  literalSql(codCar) + " ";
					} else {
						arregloCodCars = arregloCodCars + literalSql(codCar) + " " + ", ";
					}
					conta++;
				}
				
				//ELIMINA EN INCONSISTENCIAS
				for(CompLibro compLibro: listaExistente) {
					String codcarC = literalSql(compLibro.getCod_car());
					inconsistenciaDao.eliminarInconsitenciaMasivo(codcarC,compLibro.getNum_ticket(),null);
				}
				
				//ELIMINA EN DOCUMODLIB
				docuModLibDAO.eliminaDocuModLib(arregloCodCars);
				
				//ELIMINA EN COMPLIBRO
				comprobanteLibroDAO.eliminarComprobantesMasivo(arregloCodCars, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return listaCompro;
	}
	
	//validar Cod Cards indeticos en el mismo txt
	private List<CompLibro> validaDuplicadoArchivo(List<CompLibro> listaCompro, List<Inconsist> listaInc, String numTicket) {
		List<CompLibro> listaFinalCompro = new ArrayList<>();
        // Rows are grouped by their generated code. When a code repeats in the same file, a single
        // 218 inconsistency is raised against the first row and every copy is left out, not just
        // the extras. The output order follows the map, not the file.
        Map<String, List<CompLibro>> libroXtipoCdp = listaCompro.stream().collect(Collectors.groupingBy(CompLibro::getCod_car));
        String arregloCodCars = "";
        int conta = 1;
        for (String clave : libroXtipoCdp.keySet()) {
        	List<CompLibro> listaValor = libroXtipoCdp.get(clave);
            if(listaValor.size()>1) {
            	DetalleValidaciones valida = new DetalleValidaciones(listaValor.get(0).getNum_operacion(), 0, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "218", "comprobante de pago duplicado (a nivel de tipo, serie y número del comprobante) en el mismo archivo txt", null);
                Inconsist error = null;

                error = new Inconsist();
                error.setNum_ruc(IntegradorDesktopApp.numRuc);
                error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
                
                String codTipocP = listaValor.get(0).getCod_tipo_cdp();
                String numSeriCp = listaValor.get(0).getNum_serie_cdp();
                String numCdp = listaValor.get(0).getNum_cdp();
                
                try {
					error.setCod_car(generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(), codTipocP,numSeriCp ,numCdp));
				} catch (Exception e) {
					e.printStackTrace();
				}
                error.setCod_inconsis(valida.getCod_error());
                error.setCod_tipo_cdp(codTipocP);
                error.setNum_serie_cdp(numSeriCp);
                error.setNum_cdp(numCdp);
                error.setNum_ticket(numTicket);
                error.setCod_tipo_carga(2);
                error.setNum_operacion(valida.getFila());
                error.setNum_registro(valida.getColumna());
                error.setCod_tipo_inconsis(valida.getTipoInconsistencia());
                error.setMto_val_inconsis(BigDecimal.ZERO);
                error.setCod_clase("2");
                error.setCod_estado(1);
                error.setCod_origen("4");
                error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                
                listaInc.add(error);
            }else {
            	listaFinalCompro.addAll(listaValor);
            }
            
        }
        
        listaCompro = listaFinalCompro;
		
		return listaFinalCompro;
	}
	

	/**
	 * Turns one validated row into a book record and queues it in the caller's lists, together
	 * with any modified-document record. Nothing is written to the database here; preliminarImport
	 * stores the lists after every row has been processed. Columns are read by zero-based index: 4
	 * and 5 for dates, 6 to 12 for document and client, 13 to 27 for amounts, currency and rate,
	 * 32 for the project, and 33 onward for free fields.
	 */
	private void addPreliminarRvi(String[] fila, int numFila, List<CompLibro> listaCompro, List<DetalleValidaciones> listErrores, List<DocuModLib> listaDocumentoMod, String numTicket) {
		int totalDatos = fila.length;
		if (totalDatos >= 33 || totalDatos <= 50) {
			// Parametric errors keep the row out of the book entirely. The remaining (functional)
			// errors still let it in, and their count is stored on the record.
			List<DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());
			List<DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream().filter(e-> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)!= 0).collect(Collectors.toList());
			// Stored as num_inconsistencia; for example a row with two functional errors and no
			// parametric ones is stored with a count of 2.
			Integer cantidadFuncionales = listErroresFuncionesCalculadas.size();
			if (listErroresParametricas.isEmpty()) {
			// Built only when no parametric error exists, so a rejected row leaves no record and
			// no modified document.
			CompLibro compLibro = new CompLibro();
			compLibro.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());// RUC
			compLibro.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());// PERIODO
			compLibro.setCod_tipo_regist(ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);// TIPO DE REGISTRO
			compLibro.setCod_libro("140000");// LIBRO
			// Empty adjustment number, the same value every record created in this class receives.
			compLibro.setNum_ajuste_posterior("");// AJUSTE POST
			// Columns are zero-based here: index 6 holds the document type, and indices 7 and 8
			// hold the series and number that, with the RUC, form the code.
			String codTipoCP = fila[6];
			compLibro.setCod_tipo_cdp(codTipoCP);// CODIGO COMPROBANTE
			compLibro.setNum_serie_cdp(fila[7]);// SERIE
			compLibro.setNum_cdp(fila[8]);// NUMERO COMPROBANTE
			compLibro.setNum_ticket(numTicket);// TICKET
			// The operation number is the file row number, the same value the validators put on
			// this row's inconsistencies.
			compLibro.setNum_operacion(numFila);// OPERACION
			// If code generation fails, the error is printed and the record is still queued
			// without a code.
			try {
				compLibro.setCod_car(generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(), compLibro.getCod_tipo_cdp(),compLibro.getNum_serie_cdp() ,compLibro.getNum_cdp()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			compLibro.setNum_registro(0);// REGISTRO
			// Load type 2 marks file imports; manual adds and edits use 3.
			compLibro.setCod_tipo_carga(2);// TIPO CARGA
			compLibro.setCod_situacion(Integer.parseInt("1"));// SITUACION
			compLibro.setFec_emision(fila[4]);// FECHA EMISION
			compLibro.setFec_venc_pag(fila[5]);// FECHA VENC PAG
			compLibro.setNum_cpd_rang_final(fila[9]);// NRO FINAL (RANGO)
			compLibro.setCod_tipo_doc_ident(fila[10]);// TIPO DOC IDENTIDAD
			// The client name is upper-cased before it is stored.
			compLibro.setNom_razsocial_clien(fila[12].toUpperCase());// RAZON SOCIAL
			compLibro.setNum_doc_identidad(fila[11]);// NRO DOC IDENTIDAD
			// Each amount from index 13 to 25 passes through Utilitario.validaMonto before it is
			// parsed as a BigDecimal.
			compLibro.setMto_val_fact_expo(new BigDecimal(Utilitario.validaMonto(fila[13])));// VALOR FACTURADO
			compLibro.setMto_bi_gravada(new BigDecimal(Utilitario.validaMonto(fila[14])));// BI GRAVADA
			compLibro.setMto_dscto_bi(new BigDecimal(Utilitario.validaMonto(fila[15])));// DSCTO BI
			compLibro.setMto_igv(new BigDecimal(Utilitario.validaMonto(fila[16])));// IGV /IPM
			compLibro.setMto_dscto_igv(new BigDecimal(Utilitario.validaMonto(fila[17])));// DSCTO IGV / IPM
			compLibro.setMto_exonerado(new BigDecimal(Utilitario.validaMonto(fila[18])));// MTO EXONERADO
			compLibro.setMto_inafecto(new BigDecimal(Utilitario.validaMonto(fila[19])));// MTO INAFECTO
			compLibro.setMto_isc(new BigDecimal(Utilitario.validaMonto(fila[20])));// MTO ISC
			compLibro.setMto_bi_ivap(new BigDecimal(Utilitario.validaMonto(fila[21])));// MTO BI GRAV IVAP
			compLibro.setMto_ivap(new BigDecimal(Utilitario.validaMonto(fila[22])));// MTO IVAP
			compLibro.setMto_icbp(new BigDecimal(Utilitario.validaMonto(fila[23])));// MTO ICPBER
			compLibro.setMto_otros_trib(new BigDecimal(Utilitario.validaMonto(fila[24])));// MTO OTROS TRIBUTOS
			compLibro.setMto_total_cp(new BigDecimal(Utilitario.validaMonto(fila[25])));// MTO TOTAL CP
			compLibro.setCod_moneda(fila[26]);// MONEDA
			// An empty exchange rate is stored as 1.000.
			compLibro.setMto_tipo_cambio(new BigDecimal(validaMontoTipoCambio(fila[27])));// TIPO DE CAMBIO
			// Index 32 holds the project id; indices 28 to 31 are read separately by
			// addDocuModLibRvi.
			compLibro.setCod_id_proyecto(fila[32]);// ID PROYECTO
			// Imported records start in state 1, with the free-operation, FOB and participation
			// fields cleared or zeroed whatever the file holds.
			compLibro.setCod_estado_comprobante("1");// ESTADO DE COMPROBANTE
			compLibro.setInd_oper_gratuita(null);
			compLibro.setMto_valor_op_gratuitas(new BigDecimal(0));
			compLibro.setMto_valor_fob(new BigDecimal(0));
			compLibro.setInd_tipo_operacion(null);
			compLibro.setNum_cdp_asoc_dam(null);
			compLibro.setMto_porc_participa(new BigDecimal(0));
			compLibro.setMto_val_fob_dolar(new BigDecimal(0));
			compLibro.setCod_tipo_motivo_nota(null);
			compLibro.setNum_inconsistencia(cantidadFuncionales);
			// Imported records are marked editable, just as manually added ones are.
			compLibro.setInd_editable(1);

			// Free fields sit at indices 33 to 49. A row of 35 columns fills fields 1 and 2 and
			// leaves the rest null.
			compLibro.setDes_campo_libre_1(totalDatos >= 34 ? fila[33] : null);
			compLibro.setDes_campo_libre_2(totalDatos >= 35 ? fila[34] : null);
			compLibro.setDes_campo_libre_3(totalDatos >= 36 ? fila[35] : null);
			compLibro.setDes_campo_libre_4(totalDatos >= 37 ? fila[36] : null);
			compLibro.setDes_campo_libre_5(totalDatos >= 38 ? fila[37] : null);
			compLibro.setDes_campo_libre_6(totalDatos >= 39 ? fila[38] : null);
			compLibro.setDes_campo_libre_7(totalDatos >= 40 ? fila[39] : null);
			compLibro.setDes_campo_libre_8(totalDatos >= 41 ? fila[40] : null);
			compLibro.setDes_campo_libre_9(totalDatos >= 42 ? fila[41] : null);
			compLibro.setDes_campo_libre_10(totalDatos >= 43 ? fila[42] : null);
			compLibro.setDes_campo_libre_11(totalDatos >= 44 ? fila[43] : null);
			compLibro.setDes_campo_libre_12(totalDatos >= 45 ? fila[44] : null);
			compLibro.setDes_campo_libre_13(totalDatos >= 46 ? fila[45] : null);
			compLibro.setDes_campo_libre_14(totalDatos >= 47 ? fila[46] : null);
			compLibro.setDes_campo_libre_15(totalDatos >= 48 ? fila[47] : null);
			compLibro.setDes_campo_libre_16(totalDatos >= 49 ? fila[48] : null);
			compLibro.setDes_campo_libre_17(totalDatos >= 50 ? fila[49] : null);

			// Registration user and time are set per record, so records in one import can differ
			// by seconds.
			compLibro.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			compLibro.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
					.convertirFechaToString(new Date()));

			// The record is queued before its modified document, in the same order
			// preliminarImport inserts them.
			listaCompro.add(compLibro);
			// The modified-document record is built after the code is set, because it is linked
			// through that code.
			addDocuModLibRvi(fila, listaDocumentoMod, compLibro);
			}
		}

	}

	/**
	 * Returns the rate unchanged unless it is null or empty, in which case "1.000" is used; ""
	 * gives "1.000" and "3.752" stays "3.752".
	 */
	public String validaMontoTipoCambio(String monto) {
		if (Utilitario.isNullorEmptyString(monto)) {
			return "1.000";
		}
		return monto;
	}

	/**
	 * Builds at most one modified-document record for a row from columns 28 to 31 and appends it
	 * to the list, which preliminarImport inserts later in one batch.
	 */
	private void addDocuModLibRvi(String[] fila, List<DocuModLib> listaDocumentoMod, CompLibro comproLib) {
		DocuModLib docuModi = new DocuModLib();
		String fechaEmision = fila[28];
		String tipocpModi = fila[29];
		String serieModifi = fila[30];
		String nroCpModifi = fila[31];
		// A modified-document record is created only when at least one of the four columns from
		// index 28 to 31 is non-empty.
		if (!Utilitario.isNullorEmptyString(fechaEmision) || !Utilitario.isNullorEmptyString(tipocpModi)
				|| !Utilitario.isNullorEmptyString(serieModifi) || !Utilitario.isNullorEmptyString(nroCpModifi)) {

			// The sequence number comes from the DAO for this code; if the lookup fails it stays
			// 0.
			int numDocuMod = 0;
			try {
				numDocuMod = docuModLibDAO.correlativo(null, Utilitario.obtenerUsuarioBean().getNumRUC(),
						Utilitario.obtenerPeriodoEntero(), ConstantesFormulario.COD_TIPO_REGISTRO_RVIE, "140000", "",
						comproLib.getCod_car());
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The RUC is taken from the book record, so both rows share the same key.
			docuModi.setNum_ruc(comproLib.getNum_ruc());
			docuModi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
			docuModi.setCod_tipo_regist(ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);
			docuModi.setCod_libro("140000");
			docuModi.setCod_car(comproLib.getCod_car());
			docuModi.setNum_docu_mod(numDocuMod);
			docuModi.setNum_ajuste_posterior("");
			// Values are stored as given, so when only some of the four columns are filled the
			// others are stored empty.
			docuModi.setFec_emision_mod(fechaEmision);
			docuModi.setCod_tipo_cdp_mod(tipocpModi);
			docuModi.setNum_serie_cdp_mod(serieModifi);
			docuModi.setNum_cdp_mod(nroCpModifi);
			docuModi.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			docuModi.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
					.convertirFechaToString(new Date()));

			listaDocumentoMod.add(docuModi);
		}

	}
	
	/**
	 * Recomputes the totals from the given list and overwrites the stored consolidated row.
	 * Callers must therefore pass every record for the period, not only the changed ones.
	 */
	private void modificarMontoConsoLibrRvi(List<CompLibro> listaComprLib) {
		// Every total starts at zero, so an empty list stores all-zero totals.
		BigDecimal mtoSumTotalCP = BigDecimal.ZERO;
		BigDecimal mtoTotalBIGravada = BigDecimal.ZERO;
		BigDecimal mtoTotalBIIvap = BigDecimal.ZERO;
		BigDecimal mtoTotalDsctoBI = BigDecimal.ZERO;
		BigDecimal mtoTotalDsctoIGV = BigDecimal.ZERO;
		BigDecimal mtoTotalExonerado = BigDecimal.ZERO;
		BigDecimal mtoTotalIGV = BigDecimal.ZERO;
		BigDecimal mtoTotalISC = BigDecimal.ZERO;
		BigDecimal mtoTotalIcbp = BigDecimal.ZERO;
		BigDecimal mtoTotalInafecto = BigDecimal.ZERO;
		BigDecimal mtoTotalIvap = BigDecimal.ZERO;
		BigDecimal mtoTotalOtrosTrib = BigDecimal.ZERO;
		BigDecimal mtoTotalValFactExpo = BigDecimal.ZERO;
		BigDecimal mtoTotalValorFob = BigDecimal.ZERO;
		BigDecimal mtoTotalValorRefOperGratuitas = BigDecimal.ZERO;

		// Every amount on every record must be non-null, because BigDecimal.add throws on a null
		// argument.
		for (CompLibro compLibro : listaComprLib) {
			mtoSumTotalCP = mtoSumTotalCP.add(compLibro.getMto_total_cp());
			mtoTotalBIGravada = mtoTotalBIGravada.add(compLibro.getMto_bi_gravada());
			mtoTotalBIIvap = mtoTotalBIIvap.add(compLibro.getMto_bi_ivap());
			mtoTotalDsctoBI = mtoTotalDsctoBI.add(compLibro.getMto_dscto_bi());
			mtoTotalDsctoIGV = mtoTotalDsctoIGV.add(compLibro.getMto_dscto_igv());
			mtoTotalExonerado = mtoTotalExonerado.add(compLibro.getMto_exonerado());
			mtoTotalIGV = mtoTotalIGV.add(compLibro.getMto_igv());
			mtoTotalISC = mtoTotalISC.add(compLibro.getMto_isc());
			mtoTotalIcbp = mtoTotalIcbp.add(compLibro.getMto_icbp());
			mtoTotalInafecto = mtoTotalInafecto.add(compLibro.getMto_inafecto());
			mtoTotalIvap = mtoTotalIvap.add(compLibro.getMto_ivap());
			mtoTotalOtrosTrib = mtoTotalOtrosTrib.add(compLibro.getMto_otros_trib());
			mtoTotalValFactExpo = mtoTotalValFactExpo.add(compLibro.getMto_val_fact_expo());
			mtoTotalValorFob = mtoTotalValorFob.add(compLibro.getMto_valor_fob());
			mtoTotalValorRefOperGratuitas = mtoTotalValorRefOperGratuitas.add(compLibro.getMto_valor_op_gratuitas());
		}

		// One timestamp serves as both the registration date and the modification date.
		String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

		// Amounts are passed as strings in the same field order addMontoConsoLibrRvi uses.
		Regconsol resConsol = new Regconsol("", ConstantesFormulario.COD_TIPO_REGISTRO_RVIE, "140000",
				Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodoEntero(),
				mtoTotalValFactExpo.toString(), mtoTotalBIGravada.toString(), mtoTotalDsctoBI.toString(),
				mtoTotalIGV.toString(), mtoTotalDsctoIGV.toString(), mtoTotalExonerado.toString(),
				mtoTotalInafecto.toString(), mtoTotalISC.toString(), mtoTotalBIIvap.toString(),
				mtoTotalIvap.toString(), mtoTotalIcbp.toString(), mtoTotalOtrosTrib.toString(),
				mtoSumTotalCP.toString(), mtoTotalValorFob.toString(), mtoTotalValorRefOperGratuitas.toString(),
				Utilitario.obtenerUsuarioBean().getUsuarioSOL(), Utilitario.obtenerUsuarioBean().getUsuarioSOL(),
				fecha, fecha);

		try {
			// Overwrites the stored row without reading it first; a failure is printed and not
			// rethrown.
			comprobanteLibroDAO.actualizarRegConSol(resConsol,null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sums only the given records and then adds them to any stored totals, so passing a record
	 * that was already counted would count it twice.
	 */
	private void addMontoConsoLibrRvi(List<CompLibro> listaComprLib) {
		BigDecimal mtoSumTotalCP = BigDecimal.ZERO;
		BigDecimal mtoTotalBIGravada = BigDecimal.ZERO;
		BigDecimal mtoTotalBIIvap = BigDecimal.ZERO;
		BigDecimal mtoTotalDsctoBI = BigDecimal.ZERO;
		BigDecimal mtoTotalDsctoIGV = BigDecimal.ZERO;
		BigDecimal mtoTotalExonerado = BigDecimal.ZERO;
		BigDecimal mtoTotalIGV = BigDecimal.ZERO;
		BigDecimal mtoTotalISC = BigDecimal.ZERO;
		BigDecimal mtoTotalIcbp = BigDecimal.ZERO;
		BigDecimal mtoTotalInafecto = BigDecimal.ZERO;
		BigDecimal mtoTotalIvap = BigDecimal.ZERO;
		BigDecimal mtoTotalOtrosTrib = BigDecimal.ZERO;
		BigDecimal mtoTotalValFactExpo = BigDecimal.ZERO;
		BigDecimal mtoTotalValorFob = BigDecimal.ZERO;
		BigDecimal mtoTotalValorRefOperGratuitas = BigDecimal.ZERO;

		// For example, two records with totals 100 and 50 give 150 before the stored row is added.
		for (CompLibro compLibro : listaComprLib) {
			mtoSumTotalCP = mtoSumTotalCP.add(compLibro.getMto_total_cp());
			mtoTotalBIGravada = mtoTotalBIGravada.add(compLibro.getMto_bi_gravada());
			mtoTotalBIIvap = mtoTotalBIIvap.add(compLibro.getMto_bi_ivap());
			mtoTotalDsctoBI = mtoTotalDsctoBI.add(compLibro.getMto_dscto_bi());
			mtoTotalDsctoIGV = mtoTotalDsctoIGV.add(compLibro.getMto_dscto_igv());
			mtoTotalExonerado = mtoTotalExonerado.add(compLibro.getMto_exonerado());
			mtoTotalIGV = mtoTotalIGV.add(compLibro.getMto_igv());
			mtoTotalISC = mtoTotalISC.add(compLibro.getMto_isc());
			mtoTotalIcbp = mtoTotalIcbp.add(compLibro.getMto_icbp());
			mtoTotalInafecto = mtoTotalInafecto.add(compLibro.getMto_inafecto());
			mtoTotalIvap = mtoTotalIvap.add(compLibro.getMto_ivap());
			mtoTotalOtrosTrib = mtoTotalOtrosTrib.add(compLibro.getMto_otros_trib());
			mtoTotalValFactExpo = mtoTotalValFactExpo.add(compLibro.getMto_val_fact_expo());
			mtoTotalValorFob = mtoTotalValorFob.add(compLibro.getMto_valor_fob());
			mtoTotalValorRefOperGratuitas = mtoTotalValorRefOperGratuitas.add(compLibro.getMto_valor_op_gratuitas());
		}

		String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

		Regconsol resConsol = new Regconsol("", ConstantesFormulario.COD_TIPO_REGISTRO_RVIE, "140000",
				Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodoEntero(),
				mtoTotalValFactExpo.toString(), mtoTotalBIGravada.toString(), mtoTotalDsctoBI.toString(),
				mtoTotalIGV.toString(), mtoTotalDsctoIGV.toString(), mtoTotalExonerado.toString(),
				mtoTotalInafecto.toString(), mtoTotalISC.toString(), mtoTotalBIIvap.toString(),
				mtoTotalIvap.toString(), mtoTotalIcbp.toString(), mtoTotalOtrosTrib.toString(),
				mtoSumTotalCP.toString(), mtoTotalValorFob.toString(), mtoTotalValorRefOperGratuitas.toString(),
				Utilitario.obtenerUsuarioBean().getUsuarioSOL(), Utilitario.obtenerUsuarioBean().getUsuarioSOL(),
				fecha, fecha);

		// Merging with any stored row happens in insertOrUpdateRegConsol.
		insertOrUpdateRegConsol(resConsol);

	}
	
	/**
	 * When a consolidated row exists, each new total is added to the stored one; for example, a
	 * stored BI of 100 plus a new BI of 50 gives 150. Only the first stored row is used.
	 */
	private void insertOrUpdateRegConsol(Regconsol regconsol) {

		try {
			// Stored totals are looked up by RUC, period text, register type and book code.
			List<Regconsol> listRegConsol = iAjustePosteriorDAO.getlistadoRegConsol(null,
					Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo(), ConstantesFormulario.COD_TIPO_REGISTRO_RVIE,
					"140000");
			if (listRegConsol == null || listRegConsol.isEmpty()) {
				listRegConsol.add(regconsol);
				// With no stored row, the incoming totals are inserted as they are.
				comprobanteLibroDAO.insertarListadoRegConSol(listRegConsol,null);
			} else {
				Regconsol beanRegConSol = listRegConsol.get(0);

				// Every stored total must be non-null for these additions.
				BigDecimal mtoSumTotalCP = beanRegConSol.getMto_sum_total_cp().add(regconsol.getMto_sum_total_cp());

				BigDecimal mtoTotalBIGravada = beanRegConSol.getMto_tot_bi_gravada().add(regconsol.getMto_tot_bi_gravada());

				BigDecimal mtoTotalBIIvap = beanRegConSol.getMto_total_bi_ivap().add(regconsol.getMto_total_bi_ivap());
				
				BigDecimal mtoTotalDsctoBI = beanRegConSol.getMto_total_dscto_bi().add(regconsol.getMto_total_dscto_bi());

				BigDecimal mtoTotalDsctoIGV = beanRegConSol.getMto_total_dscto_igv().add(regconsol.getMto_total_dscto_igv());

				BigDecimal mtoTotalExonerado = beanRegConSol.getMto_total_exonerado().add(regconsol.getMto_total_exonerado());

				BigDecimal mtoTotalIGV = beanRegConSol.getMto_total_igv().add(regconsol.getMto_total_igv());

				BigDecimal mtoTotalISC = beanRegConSol.getMto_total_isc().add(regconsol.getMto_total_isc());

				BigDecimal mtoTotalIcbp = beanRegConSol.getMto_total_icbp().add(regconsol.getMto_total_icbp());

				BigDecimal mtoTotalInafecto = beanRegConSol.getMto_total_inafecto().add(regconsol.getMto_total_inafecto());

				BigDecimal mtoTotalIvap = beanRegConSol.getMto_total_ivap().add(regconsol.getMto_total_ivap());

				BigDecimal mtoTotalOtrosTrib = beanRegConSol.getMto_total_otros_trib().add(regconsol.getMto_total_otros_trib());

				BigDecimal mtoTotalValFactExpo = beanRegConSol.getMto_tot_val_fac_ex().add(regconsol.getMto_tot_val_fac_ex());

				BigDecimal mtoTotalValorFob = beanRegConSol.getMto_total_valor_fob().add(regconsol.getMto_total_valor_fob());

				BigDecimal mtoTotalValorRefOperGratuitas = beanRegConSol.getMto_tot_valref_opg().add(regconsol.getMto_tot_valref_opg());
				
				// The sums are written onto the incoming bean, which keeps its own keys and audit
				// values, and that bean then updates the row.
				regconsol.setMto_sum_total_cp(mtoSumTotalCP);
				regconsol.setMto_tot_bi_gravada(mtoTotalBIGravada);
				regconsol.setMto_total_bi_ivap(mtoTotalBIIvap);
				regconsol.setMto_total_dscto_bi(mtoTotalDsctoBI);
				regconsol.setMto_total_dscto_igv(mtoTotalDsctoIGV);
				regconsol.setMto_total_exonerado(mtoTotalExonerado);
				regconsol.setMto_total_igv(mtoTotalIGV);
				regconsol.setMto_total_isc(mtoTotalISC);
				regconsol.setMto_total_icbp(mtoTotalIcbp);
				regconsol.setMto_total_inafecto(mtoTotalInafecto);
				regconsol.setMto_total_ivap(mtoTotalIvap);
				regconsol.setMto_total_otros_trib(mtoTotalOtrosTrib);
				regconsol.setMto_tot_val_fac_ex(mtoTotalValFactExpo);
				regconsol.setMto_total_valor_fob(mtoTotalValorFob);
				regconsol.setMto_tot_valref_opg(mtoTotalValorRefOperGratuitas);

		        
				comprobanteLibroDAO.actualizarRegConSol(regconsol,null);
			}
		} catch (Exception e) {
			// Errors are printed and not rethrown, so the calling import or add still carries on.
			e.printStackTrace();
		}

	}	

	/**
	 * Agregar inconsistencias del TXT
	 * 
	 * @param fila
	 * @param listInconsist
	 * @param listErrores
	 * @param numTicket
	 */
	private void addInconsistencias(String[] fila, List<Inconsist> listInconsist, List<DetalleValidaciones> listErrores, String numTicket) {
		// A row without errors adds nothing.
		if (!listErrores.isEmpty())
		{
			Inconsist error = null;
			// One inconsistency row per error, all sharing the row's type, series and number.
			for (DetalleValidaciones	itemError : listErrores) {

				error = new Inconsist();
				error.setNum_ruc(IntegradorDesktopApp.numRuc);
				error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
				
				// Short rows still get inconsistencies: a row with 5 columns gives empty type,
				// series and number, so the error-999 case can still be recorded.
				String codTipocP = fila.length > 6 ? fila[6] : "";
                String numSeriCp = fila.length > 7 ? fila[7] : "";
                String numCdp = fila.length > 8 ? fila[8] : "";
                
                try {
					// If code generation fails, the error is printed and the inconsistency is
					// still queued without a code.
					error.setCod_car(generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(), codTipocP,numSeriCp ,numCdp));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				error.setCod_inconsis(itemError.getCod_error());
				error.setCod_tipo_cdp(codTipocP);
				error.setNum_serie_cdp(numSeriCp);
				error.setNum_cdp(numCdp);
				error.setNum_ticket(numTicket);
				error.setCod_tipo_carga(2);
				// Row and column come from the validator and locate the error in the file.
				error.setNum_operacion(itemError.getFila());
				error.setNum_registro(itemError.getColumna());
				error.setCod_tipo_inconsis(itemError.getTipoInconsistencia());
				// The amount and class come from the validator as well; they may be null for
				// errors that carry none.
				error.setMto_val_inconsis(itemError.getValorMontoInc());
				error.setCod_clase(itemError.getCodClase());
				error.setCod_estado(1);
				// Origin "3" is also used by the manual add and edit paths.
				error.setCod_origen("3");
				// The registering user is stored as the RUC of the logged-in user object.
				error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
				listInconsist.add(error);

			}

		}

	}
	
	//  ----------   S o l i c i t u d e s ------ METODOS DE ACTUALIZAR / AGREGAR / ELIMINAR UN COMPROBANTE DE PAGO
	@Override
	public boolean actualizarComprobante(ResponseAgregarPreliminar formComprPago) {
	
		// Loads the stored record by its code, overwrites its editable fields from the form,
		// revalidates it, then rewrites its inconsistencies, its modified document, the period
		// totals and the summary. Returns true on success; any exception is printed and reported
		// as false.
		try
		{
			// The lookup uses the logged-in RUC and the configured period; the form's code selects
			// the record.
			CompLibro update = comprobanteLibroDAO.obtenerPreliminarPorCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(), Integer.parseInt(ConstantesFormulario.PERIODO), formComprPago.getCodCar());
			// The form's ticket replaces the stored one, while operation and row numbers are reset
			// to 0.
			update.setNum_ticket(formComprPago.getNumTicket());// TICKET
			update.setNum_operacion(0);// OPERACION
			update.setNum_registro(0);// REGISTRO
			// Load type 3 marks a manual change, the same value agregarPropuesta uses.
			update.setCod_tipo_carga(3);// TIPO CARGA
			update.setCod_situacion(1);// SITUACION
			update.setFec_emision(formComprPago.getFecEmision());//FECHA EMISION
			update.setFec_venc_pag(formComprPago.getFecVencPag());// FECHA VENC PAG
			update.setNum_cpd_rang_final(formComprPago.getNumCDPRangoFinal());// NRO FINAL (RANGO)
			update.setCod_tipo_doc_ident(formComprPago.getCodTipoDocIdentidad());// TIPO DOC IDENTIDAD
			update.setNum_doc_identidad(formComprPago.getNumDocIdentidad());// NRO DE DOCUMENTO 
			update.setNom_razsocial_clien(formComprPago.getNomRazonSocialCliente());// RAZON SOCIAL
			update.setMto_val_fact_expo(formComprPago.getMtoValFactExpo());// VALOR FACTURADO
			update.setMto_bi_gravada(formComprPago.getMtoBIGravada());// BI GRAVADA
			update.setMto_dscto_bi(formComprPago.getMtoDsctoBI());// DSCTO BI
			update.setMto_igv(formComprPago.getMtoIGV());// IGV /IPM
			update.setMto_dscto_igv(formComprPago.getMtoDsctoIGV());// DSCTO IGV / IPM
			update.setMto_exonerado(formComprPago.getMtoExonerado());// MTO EXONERADO
			update.setMto_inafecto(formComprPago.getMtoInafecto());// MTO INAFECTO
			update.setMto_isc(formComprPago.getMtoISC());// MTO ISC
			update.setMto_bi_ivap(formComprPago.getMtoBIIvap());// MTO BI GRAV IVAP
			update.setMto_ivap(formComprPago.getMtoIvap());// MTO IVAP
			update.setMto_icbp(formComprPago.getMtoIcbp());// MTO ICPBER
			update.setMto_otros_trib(formComprPago.getMtoOtrosTrib());// MTO OTROS TRIBUTOS
			update.setMto_total_cp(formComprPago.getMtoTotalCP());// MTO TOTAL CP
			update.setCod_moneda(formComprPago.getCodMoneda());// MONEDA
			// When the currency equals the accounting currency and no exchange rate was sent, the
			// rate defaults to 1.
			if (ConstantesFormulario.CONTABILIDAD.equals(formComprPago.getCodMoneda())
					&& formComprPago.getMtoTipoCambio() == null) {
				formComprPago.setMtoTipoCambio(BigDecimal.ONE);
			}
			// May still be null when the currency differs from the accounting currency and the
			// form sent no rate.
			update.setMto_tipo_cambio(formComprPago.getMtoTipoCambio());// TIPO DE CAMBIO
			update.setCod_id_proyecto(formComprPago.getCodIdProyecto());// ID PROYECTO
			update.setCod_estado_comprobante(formComprPago.getCodEstadoComprobante());// ESTADO DE COMPROBANTE
			update.setInd_oper_gratuita(formComprPago.getIndOperGratuita());
			update.setMto_valor_op_gratuitas(formComprPago.getMtoValorOpGratuitas());
			update.setMto_valor_fob(formComprPago.getMtoValorFob());
			update.setInd_tipo_operacion(formComprPago.getIndTipoOperacion());
			update.setNum_cdp_asoc_dam(formComprPago.getNumCDPAsocDam());
			update.setMto_porc_participa(BigDecimal.ZERO);
			update.setMto_val_fob_dolar(BigDecimal.ZERO);
			update.setCod_tipo_motivo_nota(formComprPago.getCodTipoMotivoNota());
			update.setInd_editable(1);

			// Only the first free field comes from the form; fields 2 to 17 keep their stored
			// values.
			update.setDes_campo_libre_1(formComprPago.getDesCampoLibre1());
			
			// Edits record the modifier and time; the registration fields stay as loaded.
			update.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			update.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			List<DetalleValidaciones> listErrores = new ArrayList<>();
			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String periodo = ConstantesFormulario.PERIODO;
			String mtoTotalDesde = "";
			String mtoTotalHasta = "";
			String fecEmisionDesde = "";
			String fecEmisionHasta = "";
			String numDocIdentidad  = "";
			String codCar  = "";
			String codTipoCDP  = "";
			String codInconsistencia  = "";
			// These codes are removed before revalidation so that the edit does not keep stale
			// inconsistencies next to the new ones.
			inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo), update.getCod_car(), "101", "3");
			inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo),  update.getCod_car(), "112", "3");
			inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo),  update.getCod_car(), "107", "3");
			inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo),  update.getCod_car(), "114", "3");
			inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo),  update.getCod_car(), "104", "3");
			inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo),  update.getCod_car(), "106", "3");
			inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo),  update.getCod_car(), "109", "3");
			inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo),  update.getCod_car(), "110", "3");
			
			// Besides adding errors, the 112 check returns the IGV rate string that is stored on
			// the record. Row and column are 0 because there is no file position.
			String porTasaIgv = ValidacionDataArchivoPlano.validaFuncional_cod112(0,0,update.getMto_bi_gravada(),update.getMto_dscto_bi(),update.getMto_igv(),update.getMto_dscto_igv(),update.getMto_isc(),listErrores);
			update.setPorTasaIGV(porTasaIgv);
			
			String cod_tipo_docu_mod = "";
			if(formComprPago.getDocumentoMod() != null && !formComprPago.getDocumentoMod().isEmpty())
				cod_tipo_docu_mod = formComprPago.getDocumentoMod().get(0).getCodTipoCDPMod();
			
			 // Reference lists for the functional checks are reloaded for the whole period on
			 // every edit.
			 List<PropComp> listIncluidoBD = propComprobanteDAO.exportarIncluido(numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia, "1", null);
	          List<NoInclComp> listNoIncluidoBD = iNoIncluidoComprobantesDAO.exportarNoIncluido(numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia);
			
			// Amounts are passed through toString, so each one must be non-null here.
			ValidacionDataArchivoPlano.validaFuncional_cod114(listIncluidoBD,0,0, update.getCod_car(),update.getMto_bi_gravada().toString(),listErrores);
			ValidacionDataArchivoPlano.validaFuncional_cod104(listIncluidoBD,0,0, update.getCod_car(),update.getMto_bi_gravada().toString(),listErrores);
			ValidacionDataArchivoPlano.validaFuncional_cod106(listNoIncluidoBD,0,0,update.getCod_tipo_cdp(), update.getCod_car(),update.getMto_bi_gravada().toString(),update.getMto_dscto_bi().toString(),listErrores);
			ValidacionDataArchivoPlano.validaFuncional_cod109(listIncluidoBD,0,0, update.getCod_car(),update.getMto_bi_gravada().toString(),update.getMto_exonerado().toString(),update.getMto_inafecto().toString(),listErrores);
			ValidacionDataArchivoPlano.validaFuncional_cod110(listIncluidoBD,0,0, update.getCod_car(),update.getMto_total_cp().toString(), listErrores);


			// Built only from this edit's errors; inconsistencies not removed above stay in place.
			List<Inconsist> listInconsist = new ArrayList<Inconsist>();
			if (!listErrores.isEmpty())
			{
				Inconsist error = null;
				for (DetalleValidaciones	itemError : listErrores)
				{

					error = new Inconsist();
					error.setNum_ruc(IntegradorDesktopApp.numRuc);
					error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
					
					// The inconsistency code is rebuilt from the record's own type, series and
					// number.
					String codTipocP = update.getCod_tipo_cdp();
	                String numSeriCp = update.getNum_serie_cdp();
	                String numCdp = update.getNum_cdp();
	                
	                try {
						error.setCod_car(generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(), codTipocP,numSeriCp ,numCdp));
					} catch (Exception e) {
						e.printStackTrace();
					}
	                
					error.setCod_inconsis(itemError.getCod_error());
					error.setCod_tipo_cdp(codTipocP);
					error.setNum_serie_cdp(numSeriCp);
					error.setNum_cdp(numCdp);
					// Manual inconsistencies have an empty ticket and load type 3.
					error.setNum_ticket("");
					error.setCod_tipo_carga(3);
					error.setNum_operacion(itemError.getFila());
					error.setNum_registro(itemError.getColumna());
					error.setCod_tipo_inconsis(itemError.getTipoInconsistencia());
					error.setMto_val_inconsis(itemError.getValorMontoInc());
					error.setCod_clase(itemError.getCodClase());
					error.setCod_estado(1);
					error.setCod_origen("3");
					error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
					error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
					
					listInconsist.add(error);

				}

			}
			// The inconsistency count is set before the update so that the stored record matches
			// the inserted inconsistencies.
			update.setNum_inconsistencia(listInconsist.size());
			
			// The record is updated before the new inconsistencies are inserted.
			comprobanteLibroDAO.actualizar(update,null);
			
			if (!listInconsist.isEmpty())
			{
				inconsistenciaDao.insertar(listInconsist,null);
			}
			
			// The existing modified documents are read to choose between update and insert below.
			List<DocuModLib> listaDocu = docuModLibDAO.listaConsultaDocumentoModi(Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodoEntero(), update.getCod_tipo_regist(), update.getCod_libro(), update.getNum_ajuste_posterior(), update.getCod_car());
			DocuModLib documentoLib = new DocuModLib();
			// The modified document is written only when the form carries one and not all four of
			// its fields are empty. An existing row is updated; otherwise a new row is inserted.
			if(formComprPago.getDocumentoMod() != null && !formComprPago.getDocumentoMod().isEmpty() &&  !(
			   Utilitario.isNullorEmptyString(formComprPago.getDocumentoMod().get(0).getFecEmisionMod()
              )&&
              Utilitario.isNullorEmptyString(formComprPago.getDocumentoMod().get(0).getCodTipoCDPMod()
                          )&&
                 Utilitario.isNullorEmptyString(formComprPago.getDocumentoMod().get(0).
                             getNumSerieCDPMod())&&
                    Utilitario.isNullorEmptyString(formComprPago.getDocumentoMod().get(0).getNumCDPMod())
               ))
			{
				// Only the first modified document in the form is used.
				documentoLib.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
				documentoLib.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
				documentoLib.setCod_tipo_regist(update.cod_tipo_regist);
				documentoLib.setCod_libro(update.getCod_libro());
				documentoLib.setNum_ajuste_posterior("");				
				documentoLib.setCod_car(update.getCod_car());
				documentoLib.setFec_emision_mod(formComprPago.getDocumentoMod().get(0).getFecEmisionMod());
				documentoLib.setCod_tipo_cdp_mod(formComprPago.getDocumentoMod().get(0).getCodTipoCDPMod());
				documentoLib.setNum_serie_cdp_mod(formComprPago.getDocumentoMod().get(0).getNumSerieCDPMod());
				documentoLib.setNum_cdp_mod(formComprPago.getDocumentoMod().get(0).getNumCDPMod());
				documentoLib.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				documentoLib.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());

			
			
				if(listaDocu!=null && !listaDocu.isEmpty())
				{
					
					// With an existing row the row is updated; otherwise a single new row is
					// inserted.
					docuModLibDAO.actualizarDocuModLib(documentoLib);
				}else {
					List<DocuModLib> docuModLibs = new ArrayList<DocuModLib>();
					docuModLibs.add(documentoLib);
					docuModLibDAO.registrarDocumentoLib(docuModLibs);
				}
			
			}
					
			// Totals are recomputed from every record, because an edit can change amounts that
			// were already summed.
			List<CompLibro> listaCompro = comprobanteLibroDAO.obtenerListadoComprobanteLibroXTipoRegist(null, Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodoEntero(), ConstantesFormulario.COD_TIPO_REGISTRO_RVIE, "3");
			// Recomputed from every record in the period, so earlier totals are replaced, not
			// added to.
			modificarMontoConsoLibrRvi(listaCompro);
			
			// The summary is regenerated with the same argument used after imports.
			resumenComprobanteService.generarAgregarResumenComprobante("2");
			
			// Flags that the RVIE data changed.
			parametroDAO.actualizarParametroCambioBD("1","RVIE");
			
			return true;
			
		}
		
		
		
		catch (Exception e)
	    {
	        e.printStackTrace();
	        return false;
	    }
	}
	
	/**
	 * Inserts a new record built entirely from the form, then validates it, stores its modified
	 * document and inconsistencies, and adds its amounts to the stored totals. Returns true on
	 * success and false after printing any exception. Integer.parseInt of codSituacion runs before
	 * the try, so a non-numeric value propagates as NumberFormatException instead of returning
	 * false.
	 */
	@Override
	public boolean agregarPropuesta(ResponseAgregarPreliminar formComprPago)
	{
		CompLibro insert = new CompLibro();
		insert.setNum_ruc(formComprPago.getNumRuc());
		insert.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
		// The code is taken from the form as given, while the inconsistency rows below regenerate
		// theirs from type, series and number.
		insert.setCod_car(formComprPago.getCodCar());
		insert.setCod_situacion(Integer.parseInt(formComprPago.getCodSituacion()));
		insert.setCod_tipo_regist(ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);
		insert.setCod_libro("140000");
		insert.setNum_ajuste_posterior("");
		insert.setCod_tipo_cdp(formComprPago.getCodTipoCDP());
		insert.setNum_serie_cdp(formComprPago.getNumSerieCDP());
		insert.setNum_cdp(formComprPago.getNumCDP());
		// Manual entries have no ticket, and operation and row numbers are 0.
		insert.setNum_ticket(null);
		insert.setNum_operacion(0);
		insert.setNum_registro(0);
		insert.setCod_tipo_carga(3);
		insert.setCod_situacion(1);
		insert.setFec_emision(formComprPago.getFecEmision());
		insert.setFec_venc_pag(formComprPago.getFecVencPag());
		insert.setNum_cpd_rang_final(formComprPago.getNumCDPRangoFinal());
		insert.setCod_tipo_doc_ident(formComprPago.getCodTipoDocIdentidad());
		insert.setNum_doc_identidad(formComprPago.getNumDocIdentidad());
		insert.setNom_razsocial_clien(formComprPago.getNomRazonSocialCliente());
		insert.setMto_val_fact_expo(formComprPago.getMtoValFactExpo());
		insert.setMto_bi_gravada(formComprPago.getMtoBIGravada());
		insert.setMto_dscto_bi(formComprPago.getMtoDsctoBI());
		insert.setMto_igv(formComprPago.getMtoIGV());
		insert.setMto_dscto_igv(formComprPago.getMtoDsctoIGV());
		insert.setMto_exonerado(formComprPago.getMtoExonerado());
		insert.setMto_inafecto(formComprPago.getMtoInafecto());
		insert.setMto_isc(formComprPago.getMtoISC());
		insert.setMto_bi_ivap(formComprPago.getMtoBIIvap());
		insert.setMto_ivap(formComprPago.getMtoIvap());
		insert.setMto_icbp(formComprPago.getMtoIcbp());
		insert.setMto_otros_trib(formComprPago.getMtoOtrosTrib());
		insert.setMto_total_cp(formComprPago.getMtoTotalCP());
		insert.setCod_moneda(formComprPago.getCodMoneda());
		// Same default exchange rate rule as in actualizarComprobante.
		if (ConstantesFormulario.CONTABILIDAD.equals(formComprPago.getCodMoneda())
				&& formComprPago.getMtoTipoCambio() == null) {
			formComprPago.setMtoTipoCambio(BigDecimal.ONE);
		}
		insert.setMto_tipo_cambio(formComprPago.getMtoTipoCambio());
		insert.setCod_id_proyecto(formComprPago.getCodIdProyecto());
		insert.setCod_estado_comprobante(formComprPago.getCodEstadoComprobante());
		insert.setInd_oper_gratuita(formComprPago.getIndOperGratuita());
		insert.setMto_valor_op_gratuitas(formComprPago.getMtoValorOpGratuitas());
		insert.setMto_valor_fob(formComprPago.getMtoValorFob());
		insert.setInd_tipo_operacion(formComprPago.getIndTipoOperacion());
		insert.setNum_cdp_asoc_dam(formComprPago.getNumCDPAsocDam());
		insert.setMto_porc_participa(BigDecimal.ZERO);
		insert.setMto_val_fob_dolar(BigDecimal.ZERO);
		insert.setCod_tipo_motivo_nota(formComprPago.getCodTipoMotivoNota());
		insert.setInd_editable(1);
		
		// Only the first free field is filled for a manual record.
		insert.setDes_campo_libre_1(formComprPago.getDesCampoLibre1());
		insert.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		// Registration time is formatted with an explicit pattern through Utilitario.
		insert.setFec_regis(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));

		try {
			List<DetalleValidaciones> listErrores = new ArrayList<>();

			List<DocuModLib> listaDocumento = new ArrayList<DocuModLib>();
	        String codTipoCdpMod = "";
			if(formComprPago.getDocumentoMod() != null)
			{
				
				DocuModLib docuModi = new DocuModLib();
				
				// The list is read at index 0 without a size check, so a non-null list from the
				// form is expected to hold at least one element.
				if (!Utilitario.isNullorEmptyString(formComprPago.getDocumentoMod().get(0).getFecEmisionMod())
						|| !Utilitario.isNullorEmptyString(formComprPago.getDocumentoMod().get(0).getCodTipoCDPMod())
						|| !Utilitario.isNullorEmptyString(formComprPago.getDocumentoMod().get(0).getNumSerieCDPMod())
						|| !Utilitario.isNullorEmptyString(formComprPago.getDocumentoMod().get(0).getNumCDPMod())) {

					// Stays 0 if the sequence lookup fails.
					int numDocuMod = 0;
					try {
						numDocuMod = docuModLibDAO.correlativo(null, Utilitario.obtenerUsuarioBean().getNumRUC(),
								Utilitario.obtenerPeriodoEntero(), ConstantesFormulario.COD_TIPO_REGISTRO_RVIE,
								"140000", "", formComprPago.getCodCar());
					} catch (Exception e) {
						e.printStackTrace();
					}

					docuModi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					docuModi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
					docuModi.setCod_tipo_regist(ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);
					docuModi.setCod_libro("140000");
					docuModi.setCod_car(formComprPago.getCodCar());
					docuModi.setNum_docu_mod(numDocuMod);
					docuModi.setNum_ajuste_posterior("");
					docuModi.setFec_emision_mod(formComprPago.getDocumentoMod().get(0).getFecEmisionMod());
			        codTipoCdpMod = formComprPago.getDocumentoMod().get(0).getCodTipoCDPMod();
					docuModi.setCod_tipo_cdp_mod(formComprPago.getDocumentoMod().get(0).getCodTipoCDPMod());
					docuModi.setNum_serie_cdp_mod(formComprPago.getDocumentoMod().get(0).getNumSerieCDPMod());
					docuModi.setNum_cdp_mod(formComprPago.getDocumentoMod().get(0).getNumCDPMod());
					
					listaDocumento.add(docuModi);
				}
			}
			
			
			// The 112 check returns the IGV rate string that is stored on the new record.
			String porTasaIgv = ValidacionDataArchivoPlano.validaFuncional_cod112(0,0,insert.getMto_bi_gravada(),insert.getMto_dscto_bi(),insert.getMto_igv(),insert.getMto_dscto_igv(),insert.getMto_isc(),listErrores);
			insert.setPorTasaIGV(porTasaIgv);
			
				
			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String periodo = ConstantesFormulario.PERIODO;
			String mtoTotalDesde = "";
			String mtoTotalHasta = "";
			String fecEmisionDesde = "";
			String fecEmisionHasta = "";
			String numDocIdentidad  = "";
			String codCar  = "";
			String codTipoCDP  = "";
			String codInconsistencia  = "";
			// The reference lists are loaded for the whole period, with every filter empty.
			List<PropComp> listIncluidoBD = propComprobanteDAO.exportarIncluido(numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia, "1", null);
            List<NoInclComp> listNoIncluidoBD = iNoIncluidoComprobantesDAO.exportarNoIncluido(numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia);
			
			// Amounts are passed through toString, so each one must be non-null here.
			ValidacionDataArchivoPlano.validaFuncional_cod114(listIncluidoBD,0,0,insert.getCod_car(),insert.getMto_bi_gravada().toString(),listErrores);
			
			// Manual 115 and 103 inconsistencies for this code are cleared before the new record
			// is added.
			inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo), insert.getCod_car(), "115", "3");
			
			inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo),  insert.getCod_car(), "103", "3");
			
			ValidacionDataArchivoPlano.validaFuncional_cod104(listIncluidoBD,0,0,insert.getCod_car(),insert.getMto_bi_gravada().toString(),listErrores);
			
			
			
			ValidacionDataArchivoPlano.validaFuncional_cod106(listNoIncluidoBD,0,0,insert.getCod_tipo_cdp(), insert.getCod_car(),insert.getMto_bi_gravada().toString(),insert.getMto_dscto_bi().toString(),listErrores);
			ValidacionDataArchivoPlano.validaFuncional_cod109(listIncluidoBD,0,0,insert.getCod_car(),insert.getMto_bi_gravada().toString(),insert.getMto_exonerado().toString(),insert.getMto_inafecto().toString(),listErrores);
			ValidacionDataArchivoPlano.validaFuncional_cod110(listIncluidoBD,0,0,insert.getCod_car(), insert.getMto_total_cp().toString(),listErrores);
			
			
			List<Inconsist> listInconsist = new ArrayList<Inconsist>();
			if (!listErrores.isEmpty()) {
				Inconsist error = null;
				for (DetalleValidaciones itemError : listErrores) {
					error = new Inconsist();
					error.setNum_ruc(IntegradorDesktopApp.numRuc);
					error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
					
					String codTipocP = insert.getCod_tipo_cdp();
	                String numSeriCp = insert.getNum_serie_cdp();
	                String numCdp = insert.getNum_cdp();
	                
	                try {
						error.setCod_car(generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(), codTipocP,numSeriCp ,numCdp));
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					error.setCod_inconsis(itemError.getCod_error());
					error.setCod_tipo_cdp(codTipocP);
					error.setNum_serie_cdp(numSeriCp);
					error.setNum_cdp(numCdp);
					error.setNum_ticket("");
					error.setCod_tipo_carga(3);
					error.setNum_operacion(itemError.getFila());
					error.setNum_registro(itemError.getColumna());
					error.setCod_tipo_inconsis(itemError.getTipoInconsistencia());
					error.setMto_val_inconsis(itemError.getValorMontoInc());
					error.setCod_clase(itemError.getCodClase());
					error.setCod_estado(1);
					error.setCod_origen("3");
					error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
					error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
							.convertirFechaToString(new Date()));

					listInconsist.add(error);
				}
			}
			
			// The count is set before the insert, so the stored record matches the inconsistencies
			// inserted after it.
			insert.setNum_inconsistencia(listInconsist.size());
			
			// The record is inserted first, then the rows that depend on it.
			comprobanteLibroDAO.agregarPropuesta(insert);

			if (!listaDocumento.isEmpty())
			{
				docuModLibDAO.registrarDocumentoLib(listaDocumento);
			}		
			if (!listInconsist.isEmpty())
			{
				inconsistenciaDao.insertar(listInconsist,null);
			}
			// A one-element list lets the same summing method serve both imports and single adds.
			List<CompLibro> listaCompro = new ArrayList<>();
			listaCompro.add(insert);
			// A new record is accumulated onto the stored totals, not recomputed.
			addMontoConsoLibrRvi(listaCompro);
			// The summary and the change flag are refreshed after every successful add.
			resumenComprobanteService.generarAgregarResumenComprobante("2");
			parametroDAO.actualizarParametroCambioBD("1","RVIE");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		
	}

	/**
	 * Deletes the listed records with their modified documents and inconsistencies, rebuilds the
	 * period-wide 115 and 103 inconsistencies, recomputes the totals from what remains, refreshes
	 * the summary and sets the change flag. Returns the result of the book-record delete. Only
	 * each record's code is used for deleting; type, series and number are copied but play no part
	 * in it.
	 */
	@Override
	public boolean eliminarComprobantesPreliminares(String numRuc, String perPeriodoTributario
			, ResponsePreliminarRVI comprobantesPreliminares) throws Exception 
	{
		// Returns false without deleting anything when no records are given.
		if(comprobantesPreliminares == null || comprobantesPreliminares.getRegistros() == null
				|| comprobantesPreliminares.getRegistros().isEmpty())
		{
			return false;
		}

		List<CompLibro> comprobantesAEliminar = new ArrayList<>();
		
		for(ResponsePreliminarRVI.Registro registro : comprobantesPreliminares.getRegistros())
		{
			CompLibro compLibro = new CompLibro();
			compLibro.setNum_ruc(numRuc);
			// A non-numeric period throws NumberFormatException on the first record, before
			// anything is deleted.
			compLibro.setPer_peri_tributa(Integer.parseInt(perPeriodoTributario));
			compLibro.setCod_car(registro.getCodCar());
			compLibro.setNum_cdp(registro.getNumCDP());
			compLibro.setNum_serie_cdp(registro.getNumSerieCDP());
			compLibro.setCod_tipo_cdp(registro.getCodTipoCDP());
	        comprobantesAEliminar.add(compLibro);
	        
			// Each record's inconsistencies are removed before the records themselves.
			String codCards = literalSql(compLibro.getCod_car());
			// One delete call per record, with an empty ticket argument.
			inconsistenciaDao.eliminarInconsitenciaMasivoPreliminar(numRuc, perPeriodoTributario, codCards, "","3");// ELIMINAR INCONSISTENCIAS DE LOS CP
		}
		// The codes are joined into an IN list; codes A, B and C give "'A' , 'B' , 'C' ".
		List<String> listaCodCars = comprobantesAEliminar.stream().map(x-> x.getCod_car()).collect(Collectors.toList());
		String arregloCodCars = "";
		int conta = 1;
		for(String codCar : listaCodCars) 
		{
			if(listaCodCars.size()==1) 
			{
				arregloCodCars = arregloCodCars + literalSql(codCar) + " ";
			}
			else if(conta==listaCodCars.size())
			{
				arregloCodCars =  arregloCodCars + literalSql(codCar) + " " ;
			}
			else 
			{	

				arregloCodCars = arregloCodCars + literalSql(codCar) + " " + ", ";
			}
			conta++;
		}
		

		// Modified documents are removed before the records they refer to.
		docuModLibDAO.eliminaDocuModLib(arregloCodCars); //ELIMINAR los CP en tabla DOCUMODLIB
		
		boolean resultado = comprobanteLibroDAO.eliminarComprobantesMasivo(arregloCodCars,null); // ELIMINA CP EN COMPLIBRO

		// 115 and 103 depend on which records remain, so they are cleared for the whole period and
		// regenerated from the current proposal data.
		inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(perPeriodoTributario), "115","3");// ELIMINAR INCONSISTENCIAS  115 MANUAL
		inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(perPeriodoTributario), "103","3");// ELIMINAR INCONSISTENCIAS  103 MANUAL
		// These lists are read after the delete, so the rebuilt inconsistencies reflect the
		// remaining records.
		List<PropComp> listaInconsistencia115 = propComprobanteDAO.listaPropuestaInconsistencia115(numRuc, perPeriodoTributario, null);
		List<PropComp> listaInconsistencia103 = propComprobanteDAO.listaPropuestaInconsistencia103(numRuc, perPeriodoTributario, null);
		
		List<Inconsist> listaInconsistencia = new ArrayList<Inconsist>();		
		// Both generators receive an empty ticket and the flag true, and append to the same list.
		ValidacionDataArchivoPlano.validaFuncional_cod115(listaInconsistencia115,listaInconsistencia,"",true);
		ValidacionDataArchivoPlano.validaFuncional_cod103(listaInconsistencia103,listaInconsistencia,"",true);
		
		
		// Called even when both generators produced nothing.
		inconsistenciaDao.insertar(listaInconsistencia,null);

		// Totals are rebuilt from the records that remain after deletion.
		List<CompLibro> listaCompro = comprobanteLibroDAO.obtenerListadoComprobanteLibroXTipoRegist(null, Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodoEntero(), ConstantesFormulario.COD_TIPO_REGISTRO_RVIE, "3");
        modificarMontoConsoLibrRvi(listaCompro);
        
        resumenComprobanteService.generarAgregarResumenComprobante("2");
		
        parametroDAO.actualizarParametroCambioBD("1","RVIE");
		// Reflects only the book-record delete; the later steps do not change it.
		return resultado;
	}

	/**
	 * Clears the whole preliminary book for the current RUC and period by running SQL scripts from
	 * resources and DAO deletes, then resets the process control, regenerates the summary and sets
	 * the change flag. Any failure is printed and rethrown, so a clear that stops partway reports
	 * an exception.
	 */
	@Override
	public boolean eliminarPreliminarTotal() throws Exception
	{
		try {
			LOGGER.info("- INICIA eliminarPreliminarTotal");
			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String periodo = ConstantesFormulario.PERIODO;
			// The register type is turned into text for the totals delete and parsed back to a
			// number for the header.
			String codTipoRegis = String.valueOf(ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);
			String codLibro = "140000";
			String numAjustePosterior = "";
			
			//Elimina toda la data
			LOGGER.info("- Eliminar COMPLIBRO....");
			// The scripts run in a fixed order: records, modified documents, inconsistencies, then
			// totals and the header.
			parametroDAO.ejecutarQueryString(ExportarUtil.leerArchivoQuerys("/sql/importCOMPLIBRO.sql"));
			LOGGER.info("- Eliminar DOCUMODLIB....");
			parametroDAO.ejecutarQueryString(ExportarUtil.leerArchivoQuerys("/sql/importDOCUMODLIB.sql"));
			LOGGER.info("- Eliminar INCONSIST....");
			parametroDAO.ejecutarQueryString(ExportarUtil.leerArchivoQuerys("/sql/importINCONSIST.sql"));
			LOGGER.info("- Eliminar RegConsol....");
			comprobanteLibroDAO.eliminarRegConsol(numRuc, periodo, codTipoRegis, codLibro, numAjustePosterior, null); 
			
			// The header is identified by RUC, period, register type, book code, adjustment number
			// and preliminary state.
			CabRegLbro cabRegLbro = new CabRegLbro();
			cabRegLbro.setNum_ruc(numRuc);
			cabRegLbro.setPer_peri_tributa(Integer.parseInt(periodo));
			cabRegLbro.setCod_tipo_regist(Integer.parseInt(codTipoRegis));
			cabRegLbro.setCod_libro(codLibro);
			cabRegLbro.setNum_ajuste_posterior(numAjustePosterior);
			cabRegLbro.setCod_estado_regist(ConstantesFormulario.COD_ESTADO_REGIS_PRELIMINAR);
			
			// The header is removed last, after its detail rows and totals.
			comprobanteLibroDAO.eliminarCompCabecera(cabRegLbro, null); // ELIMINAR CABECERA 
			
			// The process control is reset, and the summary is regenerated empty.
			generalService.actualizarControlProceso("1");
			resumenComprobanteService.generarAgregarResumenComprobante("2");
			parametroDAO.actualizarParametroCambioBD("1","RVIE");
			LOGGER.info("- FIN eliminarPreliminarTotal");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	
	
	
	//VALIDACIONES DE DATA DEL TXT
		private  void validaFila(
				 List<CompLibro> listPreliminarBD,
				 List<PropComp> listaPropuestaBD 
				,List<NoInclComp> listaNoIncluidoBD
				, List<CompLibro> listaCompro
				, List<Inconsist> listaInconsistencia
				, String[] fila
				, int numFila
				, List<DetalleValidaciones> listErrores
				, String numTicket) throws Exception
		{
	        // Runs every check for one row and appends findings to listErrores. Format checks
	        // cover columns 1 to 33 and any free fields; the database duplicate check, the in-file
	        // duplicate check and the functional checks each run only while no error has been
	        // found, so a single format error skips every later check for that row.
	        int totalDatos = fila.length;
	        
	        // A row with fewer than 33 columns is not validated field by field; it only gets error
	        // 999.
	        if(totalDatos >= 33)
	        {
	            // Starts at 33, the number of fixed columns; the loop below advances it through
	            // the free fields.
	            int index = 33;

	            // Stays empty unless the row passes every format check.
	            String codCar = "";

				// Validation rules are loaded again for every row.
				ValidacionDataArchivoPlano.cargarJsonValidaciones();
	            
				String codTipoCP = fila[6];
				// The modified-document date column may hold several dates separated by commas.
				String[] filas = fila[28].split(",");
				List<String> fechasEmisionMod = Arrays.asList(filas);
				
				 // Each validator gets the 1-based column number and the zero-based value, so
				 // column 1 is fila[0].
				 ValidacionDataArchivoPlano.validaRucDeclarante(numFila, 1, fila[0], listErrores);
				 ValidacionDataArchivoPlano.validaRazonSocial_NombresApellidos(numFila, 2, fila[1], listErrores);
				 ValidacionDataArchivoPlano.validaPeriodo(numFila, 3, fila[2], listErrores);
				 ValidacionDataArchivoPlano.validaFechaEmision(numFila, 5, fila[4], codTipoCP, listErrores);
				 ValidacionDataArchivoPlano.validaTipoComprobante(numFila, 7, codTipoCP, false, listErrores);
				 ValidacionDataArchivoPlano.validaFechaVencimiento(numFila, 6, fila[5], codTipoCP, listErrores);
				 ValidacionDataArchivoPlano.validaNumSerie(numFila, 8, fila[7], codTipoCP, false, listErrores);
				 ValidacionDataArchivoPlano.validaNumCP(numFila, 9, fila[8], codTipoCP, fila[7], false, listErrores);
				 ValidacionDataArchivoPlano.validaNroFinal(numFila, 10, fila[9], codTipoCP, false, fila[25], listErrores);
				 // The identity-type check also sees the modified type, export value, total and
				 // range end, since its rules depend on them.
				 ValidacionDataArchivoPlano.validaTipoDocIdentidad(numFila, 11, fila[10], codTipoCP, fila[29], fila[13], fila[25], fila[9], false, listErrores);
				 ValidacionDataArchivoPlano.validaNumDocIdentidad(numFila, 12, fila[11], fila[10], codTipoCP, false, listErrores);
				 ValidacionDataArchivoPlano.validaRazonSocialCliente(numFila, 13, fila[12], fila[10], codTipoCP, false, listErrores);
				 ValidacionDataArchivoPlano.validaValorFacturadoExportacion(numFila, 14, fila[13], codTipoCP, listErrores);
				 // The base and IGV checks receive the split modified-document dates.
				 ValidacionDataArchivoPlano.validaValorBIGravada(numFila, 15, fila[14], codTipoCP,fechasEmisionMod, listErrores);
				 ValidacionDataArchivoPlano.validaValorDsctoBI(numFila, 16, fila[15], codTipoCP,fechasEmisionMod, listErrores);
				 ValidacionDataArchivoPlano.validaValorIGVIPM(numFila, 17, fila[16], codTipoCP,fechasEmisionMod, listErrores);
				 ValidacionDataArchivoPlano.validaValorDsctoIGVIPM(numFila, 18, fila[17], codTipoCP,fechasEmisionMod, listErrores);
				 ValidacionDataArchivoPlano.validaValorMtoExonerado(numFila, 19, fila[18], codTipoCP, listErrores);
				 ValidacionDataArchivoPlano.validaValorMtoInafecto(numFila, 20, fila[19], codTipoCP, listErrores);
				 ValidacionDataArchivoPlano.validaValorISC(numFila, 21, fila[20], codTipoCP, listErrores);
				 ValidacionDataArchivoPlano.validaValorBIGravIVAP(numFila, 22, fila[21], codTipoCP,listErrores);
				 ValidacionDataArchivoPlano.validaValorIVAP(numFila, 23, fila[22], codTipoCP, listErrores);
				 ValidacionDataArchivoPlano.validaValorICBPER(numFila, 24, fila[23], codTipoCP, listErrores);
				 ValidacionDataArchivoPlano.validaValorOtrosTributos(numFila, 25, fila[24], codTipoCP, listErrores);
				 ValidacionDataArchivoPlano.validaValorTotalCP(numFila, 26, fila[25], codTipoCP, listErrores);
				 ValidacionDataArchivoPlano.validaMoneda(numFila, 27, fila[26], listErrores);
				 ValidacionDataArchivoPlano.validaTipoCambio(numFila, 28, fila[27], fila[26], listErrores);
				 ValidacionDataArchivoPlano.validaFechaEmisionMod(numFila, 29, fila[28], fila[4], codTipoCP, listErrores);
				 ValidacionDataArchivoPlano.validaTipoCpMod(numFila, 30, fila[29], codTipoCP, listErrores);
				 ValidacionDataArchivoPlano.validaNumSerieMod(numFila, 31, fila[30], codTipoCP, fila[29], false, listErrores);
				 ValidacionDataArchivoPlano.validaNumCPMod(numFila, 32, fila[31], codTipoCP, fila[29],fila[30], listErrores);
				 ValidacionDataArchivoPlano.validaIdProyecto(numFila, 33, fila[32], listErrores);

				
				// Columns beyond 33 are free fields. A row of 36 columns validates columns 34 to
				// 36, read from indices 33 to 35.
				while (index+1 <= totalDatos)
				{
					// For a 33-column row the loop does not run.
					index++;
					ValidacionDataArchivoPlano.validaCLU(numFila, index, fila[index-1], listErrores);
				} // End While
				
				// VERIFICAR DUPLICIDAD BD
	            if(listErrores.isEmpty())
	            {
					// The code is generated only here, after the format checks, and reused by the
					// later checks.
					codCar = generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(), codTipoCP,fila[7] ,fila[8]);
	            	ValidacionDataArchivoPlano.validaDuplicidadPReliminarBD(numFila, 0, listPreliminarBD, codCar, listErrores); 
	            }
	            
	            // VERIFICAR DUPLICIDAD DEL TXT
				if (listErrores.isEmpty())
				{
					ValidacionDataArchivoPlano.validaDuplicidadPReliminarTXT(listaCompro, codCar, listaInconsistencia, numTicket);
					
				}
	            
	      
				if(listErrores.isEmpty())
				{
					// Functional checks take the file's raw string amounts, with column numbers
					// matching the file, such as 15 with fila[14].
					ValidacionDataArchivoPlano.validaFuncional_cod101(numFila, 17,  codTipoCP, fila[14],fila[16],fila[15],fila[20], listErrores);
					ValidacionDataArchivoPlano.validaFuncional_cod114(listaPropuestaBD,numFila,15,codCar,fila[14], listErrores);
					ValidacionDataArchivoPlano.validaFuncional_cod104(listaPropuestaBD,numFila,15,codCar,fila[14], listErrores);
					ValidacionDataArchivoPlano.validaFuncional_cod106(listaNoIncluidoBD,numFila,0,codTipoCP, codCar, fila[14],fila[15], listErrores);
					ValidacionDataArchivoPlano.validaFuncional_cod109(listaPropuestaBD,numFila,0,codCar,fila[14],fila[18],fila[19], listErrores);
					ValidacionDataArchivoPlano.validaFuncional_cod110(listaPropuestaBD,numFila,26,codCar,fila[25], listErrores);
					
					String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
					String periodo = ConstantesFormulario.PERIODO;
					// Manual 115 and 103 inconsistencies for this code are cleared so they can be
					// raised again later.
					inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo), codCar, "115","3");// ELIMINAR INCONSISTENCIAS  115 MANUAL
					inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo), codCar, "103","3");// ELIMINAR INCONSISTENCIAS  103 MANUAL				
				}

	        } else{
	        	// ERROR 999
	        	ValidacionDataArchivoPlano.validaError999(numFila,0, listErrores);
	        }

		}// END

		/**
		 * Returns the latest state for process type 105, the number registrarPreliminar records
		 * when it opens a new ticket.
		 */
		@Override
		public String obtenerUltimoEstadoProceso() throws Exception {

			return iProcesoMasivoDAO.obtenerUltimoEstadoProceso(null,"105");
		}
		
		/**
		 * Sends the preliminary register to the local service under a ticket and returns that
		 * ticket, or "-1" when the local service answered 503 with a false status. Other failures
		 * from the REST calls propagate to the caller.
		 */
		@Override
		public String registrarPreliminar(String perPeriodoTributario, String numTicket) throws Exception {
			
			String ticketServer = numTicket;
			// A null ticket requests a new one from the server and records the process; any other
			// value reprocesses that ticket.
			if(numTicket == null) 
			{
				LOGGER.info("<<<<<Inicia solicitar >>>>>>>");
				String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
				
				// The server call returns the ticket, which is then recorded locally as a 105
				// process.
				ticketServer = ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).registrarPropuestaOfflineTus(2 , "", "", numRuc, perPeriodoTributario, "");
				correlativoTicketService.insertarProcesoAceptarPreliminar(ticketServer,105);
				LOGGER.info("<<<<<culmina solicitar >>>>>>>");
			} else {
				LOGGER.info("<<<<<REPROCESAR TICKET "+ticketServer+">>>>>>>");
			}
			
			// Parameters the local service receives; esAmazonia is sent as the text "true" or
			// "false".
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("numTicket", ticketServer);
			params.put("rutaApp", IntegradorDesktopApp.pathApp);
			params.put("nomRuc", Utilitario.obtenerUsuarioBean().getNombreCompleto());
			params.put("usuario", Utilitario.obtenerUsuarioBean().getLogin());
			params.put("contabilidad", ConstantesFormulario.CONTABILIDAD);
			params.put("esAmazonia", Boolean.toString(ConstantesFormulario.ES_AMAZONIA));
			LOGGER.info("<<<<envio "+params.toString()+">>>>>>>");
			ResponseData response = ClienteRestLocal.getInstance().registrarPreliminar(Utilitario.obtenerUsuarioBean().getNumRUC(), "140000", Utilitario.obtenerPeriodo(), params);
			// A 503 with a false status means the local service is unavailable, and "-1" is
			// returned in place of a ticket.
			if(response.isStatus()==false && response.getCode() == 503)
			{
				LOGGER.info("<<<<<NO HAY SERVIO LOCAL>>>>>>>");
				ticketServer = "-1";
			}else {
				LOGGER.info("<<<<<EJECUTAR POR SERVIO LOCAL>>>>>>>");
			}
			return ticketServer;
		}
		
		
		private void procesarAceptarPreliminar(String numTicket) {
			try {
		        String ruta = ExportarUtil.getRuta(numTicket);
				String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			    String periodoTributario = Utilitario.obtenerPeriodo();
				String filePropuestas = "cargaArchivoPreliminar" + numRuc + ".zip";
		        
		        //1.- GENERAR TXTS
		        	
		        	//1.1 LIBROS
		        	zipeaDataLibros(numTicket);
		        	
		        	//1.2 INCONSISTENCIAS
		        	tabObservacionesService.zipeaDataInconsistencia(numTicket);
		        	
		        	//1.3 COMPROBAANTES LIBRO
		        	zipeaDataComprobanteLibro(numTicket);
		        	
		        	//1.4 RESUMEN COMPROBANTES
		        	tabResumenCPService.zipeaDataResumenComprobante(numTicket,"2");
		        	
		        
		        //2.- ZIPEMOS
		        String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta),ruta);
		        String zipFile = ruta.concat(filePropuestas);
		        // A zip failure is only logged here, and sending is still attempted with whatever
		        // file exists.
		        try {
		            ZipUtility.zip(myFiles, zipFile);
				} catch (Exception ex) {
		        	LOGGER.error("Error al zipear los libros "+ex.getMessage());
				}
		        
		        //3.- ENVIAR ZIP
		        File archivo = new File(ruta.concat(filePropuestas));
		    	String nombreColeccion = filePropuestas;
		    	ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).registrarPreliminarOffline(archivo,nombreColeccion,numRuc,periodoTributario);
			}catch (Exception e) {
				LOGGER.error("Error procesarAceptarPreliminar " + e.getMessage());
			}
	    	
		}
		
		
		private void procesarAceptarPreliminarTus(ProcMasivo procesoMasi) throws Exception {
			String numTicket = procesoMasi.getNum_ticket();
			String ruta = Util.getRutaBD_ruc(Utilitario.obtenerUsuarioBean().getNumRUC(), "RVIE",VariablesGlobales.periodo)+File.separator+"files"+File.separator+numTicket+File.separator;
					
			
			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
		    String periodoTributario = Utilitario.obtenerPeriodo();
			String filePropuestas = "cargaArchivoPreliminar" + numRuc + ".zip";
			
			
			//1.1 LIBROS
        	zipeaDataLibros(numTicket);
        	
        	//1.2 INCONSISTENCIAS
        	tabObservacionesService.zipeaDataInconsistencia(numTicket);
        	
        	//1.3 COMPROBAANTES LIBRO
        	String rutaLibros = zipeaDataComprobanteLibro(numTicket);
        	
        	//1.4 RESUMEN COMPROBANTES
        	tabResumenCPService.zipeaDataResumenComprobante(numTicket,"2");
        	
        	//1.5 GENERADOR DE CASILLAS
        	casillaService.generarCasillas(ruta,rutaLibros,ConstantesFormulario.CONTABILIDAD,ConstantesFormulario.ES_AMAZONIA,numRuc,periodoTributario);
		        
		        //2.- ZIPEMOS
		        String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta),ruta);
		        String zipFile = ruta.concat(filePropuestas);
		        // Unlike procesarAceptarPreliminar, this path lets a zip failure propagate to the
		        // caller.
		        ZipUtility.zip(myFiles, zipFile);
		        
		        
				//3.- TUS
		        Map<String, String> metadata = new LinkedHashMap<String, String>();
		        metadata.put("type", "ACEPTAR_PRELIMINAR");
		        metadata.put("origen", "desktop");
		        metadata.put("fileName",filePropuestas);
		        metadata.put("numRuc", numRuc);
		        metadata.put("periodo", periodoTributario);
				File archivo = new File(ruta.concat(filePropuestas));
				String idTus = tusClientRVI.enviarDatosTus(metadata, archivo);
		        
				//4.- Conficmacion Preliminar
				if(!idTus.equals("")) {
					ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).registrarPropuestaOfflineTus(2 , idTus, filePropuestas, numRuc, periodoTributario, numTicket);
				}
		        	 
	    	
		}

		

		
		/**
		 * Writes the book header, with its operation and consolidated-total rows nested, as JSON
		 * to a timestamped file under the ticket. The query text holds #{...} placeholders that
		 * are replaced before it runs; errors are printed and rethrown.
		 */
		@Override
		public void zipeaDataLibros(String numTicket) throws Exception
		{
	        try {
	        	
	        	// Each nested SELECT yields one JSON object; DISTINCT merges identical rows, and
	        	// as a scalar subquery only one row is used when several differ.
	        	String query = "select \n"+
	        		    "   json_object(\n"+
	        		    "       \"numRuc\",NUM_RUC,\"nomRazonSocial\", \"#{NOMRUC}\",\"perPeriodoTributario\",cast(PER_PERI_TRIBUTA as TEXT),\n"+
	        		    "       \"codTipoRegistro\",COD_TIPO_REGIST,\"codLibro\",COD_LIBRO,\"indContenido\",IND_CONTENIDO,\"codTipoPreliminar\",COD_TIPO_PRELIMIN,\n"+
	        		    "       \"codEstadoRegistro\",COD_ESTADO_REGIST,\"indInfoPreliminar\",IND_INFO_PRELIMINAR,\"numAjustePosterior\",NUM_AJUSTE_POSTERIOR,\n"+
	        		    "       \"codEstadoGeneracion\",COD_ESTADO_GENERA,\"desCorreoOpcional\",DES_CORREO_OPCIONAL,\n"+
	        		    "       \"operacion\",( \n"+
	        		    "           SELECT Distinct json_object(\"codAnotacion\",COD_ANOTACION,\"canRegistros\",CNT_REGISTROS,\n"+
	        		    "               \"numOperacion\",NUM_OPERACION,\"fecTransaccion\",strftime(\"%Y-%m-%dT%H:%M:%S\",FEC_TRANSACCION),\"nomArchivoRvie\",NOM_ARCH_RVIE,\n"+
	        		    "               \"nomArchivoExportadores\",NOM_ARCH_EXPORTADO,\"nomArchivoCasillas\",NOM_ARCH_CASILLAS,\"nomArchivoConstanciaXML\",NOM_ARCH_CONSTAXML,\n"+
	        		    "               \"nomArchivoConstanciaPDF\",NOM_ARCH_CONSTAPDF,\"desHashArchivoRvie\",DES_HASH_ARCH_RVIE,\"desHashArchivoInconsistencias\",DES_HASH_ARCH_INCO,\n"+
	        		    "               \"desHashArchivoExportadores\",DES_HASH_ARCH_EXPO\n"+
	        		    "           )from REGOPERACION c  \n"+
	        		    "           WHERE c.NUM_RUC = r.NUM_RUC AND c.PER_PERI_TRIBUTA = r.PER_PERI_TRIBUTA AND c.COD_TIPO_REGIST = r.COD_TIPO_REGIST ),\n"+
	        		    "       \"montoConsolidado\",(\n"+
	        		    "           select Distinct  json_object(\n"+
	        		    "               \"mtoTotalValFactExpo\",MTO_TOT_VAL_FAC_EX,\"mtoTotalBIGravada\",MTO_TOT_BI_GRAVADA,\n"+
	        		    "               \"mtoTotalDsctoBI\",MTO_TOTAL_DSCTO_BI,\"mtoTotalIGV\",MTO_TOTAL_IGV,\"mtoTotalDsctoIGV\",MTO_TOTAL_DSCTO_IGV,\n"+
	        		    "               \"mtoTotalExonerado\",MTO_TOTAL_EXONERADO,\"mtoTotalInafecto\",MTO_TOTAL_INAFECTO,\"mtoTotalISC\",MTO_TOTAL_ISC,\n"+
	        		    "               \"mtoTotalBIIvap\",MTO_TOTAL_BI_IVAP,\"mtoTotalIvap\",MTO_TOTAL_IVAP,\"mtoTotalIcbp\",MTO_TOTAL_ICBP,\n"+
	        		    "               \"mtoTotalOtrosTrib\",MTO_TOTAL_OTROS_TRIB,\"mtoSumTotalCP\",MTO_SUM_TOTAL_CP,\"mtoTotalValorFob\",MTO_TOTAL_VALOR_FOB,\"mtoTotalValorRefOperGratuitas\",MTO_TOT_VALREF_OPG\n"+
	        		    "           ) from REGCONSOL x where x.NUM_RUC = r.NUM_RUC AND x.PER_PERI_TRIBUTA = r.PER_PERI_TRIBUTA AND x.COD_TIPO_REGIST = r.COD_TIPO_REGIST )\n"+
	        		    "   )\n"+
	        		    "	from CABREGLBRO r \n"+
	        		    "	where r.NUM_RUC = '#{NUM_RUC}' AND r.PER_PERI_TRIBUTA = '#{PERIODO}'";
	        	


	        	// el nombre va entre comillas dobles dentro del SQL; se duplican las que contenga
	        	query = query.replace("#{NOMRUC}", Utilitario.obtenerUsuarioBean().getNombreCompleto().replace("\"", "\"\""));
				// The RUC and period are placed between single quotes already present in the query
				// text.
				query = query.replace("#{NUM_RUC}", IntegradorDesktopApp.numRuc);
				query = query.replace("#{PERIODO}", ConstantesFormulario.PERIODO);
				
				
				Date date = new Date();

				String fecha = FechasConversor.YYYYMMDD.convertirFechaToString(date);
				String hora = FechasConversor.HHMMSS_24HORAS.convertirFechaToString(date);

				// Gives a name such as <RUC>_registrosLibros_<date>_<time>, with formats taken
				// from FechasConversor.
				String nameTxt = IntegradorDesktopApp.numRuc + "_" + "registrosLibros" + "_" + fecha + "_"+ hora;

	        	

				LOGGER.info("<<EXPORTAR CP - PRELIMINAR REGISTROLIBROS>> INICIA DESCARGA ARCHIVO");

				Archivo archivo = new Archivo();
				archivo.setTicket(numTicket);
				archivo.setNombreArchivo(nameTxt);
				archivo.setTipoArchivo("Json");

				// false is passed as the third argument here and in zipeaDataComprobanteLibro.
				ExportarUtil.descargarArchivoPorCMD(archivo, query, false);

				LOGGER.info("<<EXPORTAR CP - PRELIMINAR REGISTROLIBROS>> FINALIZA DESCARGA ARCHIVO");
				  
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
		
		
		/**
		 * Returns true when no stored record has the given code and false when one exists.
		 */
		@Override
		public boolean validaExistePropuesta(String arregloCodCars)  {
			try {
				// The single code is wrapped as a literal to fit the IN-list format. Any failure
				// in the lookup is reported as "does not exist".
				arregloCodCars = literalSql(arregloCodCars);
				List<CompLibro> listaExistente = comprobanteLibroDAO.obtenerListadoComproXCodCar(null,
						Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodoEntero(),
						ConstantesFormulario.COD_TIPO_REGISTRO_RVIE, "3", arregloCodCars);
 
				if(listaExistente!= null && !listaExistente.isEmpty()) {
					return false;
				}else{
					return true;
				}
				
			} catch (Exception e) {
				return true;
			}
		}
		
		/**
		 * Writes every book record for the RUC and period as JSON, one object per record, with
		 * nested amounts, audit data, free fields, its modified documents and a selected set of
		 * its inconsistencies, and returns the file path.
		 */
		@Override
		public String zipeaDataComprobanteLibro(String numTicket) throws Exception
		{
	        try {
	        	
	        	// IIF turns null amounts into 0 inside montos, while the separate tipoCambio
	        	// object exports the rate as stored.
	        	String query = "SELECT \n"+
	        			"    json_object(\n"+
	        			"        \"porTasaIGV\",POR_TASA_IGV,\"numRuc\", NUM_RUC,\"nomRazonSocial\", \"#{NOMRUC}\",\"perTributario\",cast(PER_PERI_TRIBUTA as TEXT),\"codCar\", COD_CAR,\n"+
	        			"        \"codTipoCDP\", COD_TIPO_CDP,\"numSerieCDP\", NUM_SERIE_CDP,\"numCDP\", NUM_CDP,\n"+
	        			"        \"codTipoCarga\", COD_TIPO_CARGA,\"codSituacion\", COD_SITUACION,\"fecEmision\", FEC_EMISION,\n"+
	        			"        \"fecVencPag\",FEC_VENC_PAG,\"numCDPRangoFinal\",NUM_CPD_RANG_FINAL,\"codTipoDocIdentidad\", COD_TIPO_DOC_IDENT,\n"+
	        			"        \"numDocIdentidad\",NUM_DOC_IDENTIDAD,\"nomRazonSocialCliente\", NOM_RAZSOCIAL_CLIEN,\n"+
	        			"        \"codMoneda\", COD_MONEDA,\"codIdProyecto\",COD_ID_PROYECTO,\"codEstadoComprobante\", COD_ESTADO_COMPROBANTE,\"indOperGratuita\",IND_OPER_GRATUITA,\n"+
	        			"		 \"indTipoOperacion\",IND_TIPO_OPERACION,\"numInconsistencias\", NUM_INCONSISTENCIA,\"numCDPAsocDam\",NUM_CDP_ASOC_DAM,\n"+
	        			"		 \"codTipoMotivoNota\",COD_TIPO_MOTIVO_NOTA,\"indEditable\",IND_EDITABLE,\n"+
	        			"        \"numTicket\",\"#{NUMTICKET}\",\"numOperacion\", NUM_OPERACION,\"numRegistro\", NUM_REGISTRO,\n"+
						"        \"tipoCambio\",json_object(\"mtoTipoCambio\", MTO_TIPO_CAMBIO),\n"+
						"        \"montos\",json_object(\"mtoValFactExpo\", IIF(MTO_VAL_FACT_EXPO IS NULL,0,MTO_VAL_FACT_EXPO), \"mtoBIGravada\", IIF(MTO_BI_GRAVADA IS NULL,0,MTO_BI_GRAVADA),\"mtoDsctoBI\", IIF(MTO_DSCTO_BI IS NULL,0,MTO_DSCTO_BI),\"mtoIGV\", IIF(MTO_IGV IS NULL,0,MTO_IGV),\n"+
	        			"        \"mtoDsctoIGV\", IIF(MTO_DSCTO_IGV IS NULL,0,MTO_DSCTO_IGV),\"mtoExonerado\", IIF(MTO_EXONERADO IS NULL,0,MTO_EXONERADO),\n"+
	        			"        \"mtoInafecto\", IIF(MTO_INAFECTO IS NULL,0,MTO_INAFECTO),\"mtoISC\", IIF(MTO_ISC IS NULL,0,MTO_ISC),\"mtoBIIvap\", IIF(MTO_BI_IVAP IS NULL,0,MTO_BI_IVAP),\"mtoIvap\", IIF(MTO_IVAP IS NULL,0,MTO_IVAP),\"mtoIcbp\", IIF(MTO_ICBP IS NULL,0,MTO_ICBP),\n"+
	        			"        \"mtoOtrosTrib\", IIF(MTO_OTROS_TRIB IS NULL,0,MTO_OTROS_TRIB),\"mtoTotalCP\", IIF(MTO_TOTAL_CP IS NULL,0,MTO_TOTAL_CP),\"mtoTipoCambio\", IIF(MTO_TIPO_CAMBIO IS NULL,0,MTO_TIPO_CAMBIO),\n"+
	        			"        \"mtoValorOpGratuitas\", IIF(MTO_VALOR_OP_GRATUITAS IS NULL,0,MTO_VALOR_OP_GRATUITAS),\"mtoValorFob\", IIF(MTO_VALOR_FOB IS NULL,0,MTO_VALOR_FOB),\n"+
	        			"        \"mtoPorcParticipacion\", IIF(MTO_PORC_PARTICIPA IS NULL,0,MTO_PORC_PARTICIPA),\"mtoValorFobDolar\", IIF(MTO_VAL_FOB_DOLAR IS NULL,0,MTO_VAL_FOB_DOLAR)),\n"+
	        			"        \"auditoria\",json_object(\"codUsuRegis\",COD_USUREGIS,\"fecRegis\",strftime(\"%Y-%m-%dT%H:%M:%S\",FEC_REGIS),\"codUsuModif\",COD_USUMODIF,\"fecModif\",strftime(\"%Y-%m-%dT%H:%M:%S\",FEC_MODIF)),\n"+
	        			"        \"camposLibres\",json_object(\"desCampoLibre1\", DES_CAMPO_LIBRE_1,\"desCampoLibre2\", DES_CAMPO_LIBRE_2,\"desCampoLibre3\", DES_CAMPO_LIBRE_3,\n"+
	        			"        \"desCampoLibre4\", DES_CAMPO_LIBRE_4,\"desCampoLibre5\", DES_CAMPO_LIBRE_5,\"desCampoLibre6\", DES_CAMPO_LIBRE_6,\n"+
	        			"        \"desCampoLibre7\", DES_CAMPO_LIBRE_7,\"desCampoLibre8\", DES_CAMPO_LIBRE_8,\"desCampoLibre9\", DES_CAMPO_LIBRE_9,\n"+
	        			"        \"desCampoLibre10\", DES_CAMPO_LIBRE_10,\"desCampoLibre11\", DES_CAMPO_LIBRE_11,\"desCampoLibre12\", DES_CAMPO_LIBRE_12,\n"+
	        			"        \"desCampoLibre13\", DES_CAMPO_LIBRE_13,\"desCampoLibre14\", DES_CAMPO_LIBRE_14,\"desCampoLibre15\", DES_CAMPO_LIBRE_15,\n"+
	        			"        \"desCampoLibre16\", DES_CAMPO_LIBRE_16,\"desCampoLibre17\", DES_CAMPO_LIBRE_17),\n"+
	        			"        \"lisDocumentosMod\",( SELECT json_group_array(json_object(\"codTipoCDPMod\",COD_TIPO_CDP_MOD,\"fecEmisionMod\",\n"+
	        			"        FEC_EMISION_MOD,\"numCDPMod\",NUM_CDP_MOD,\"numSerieCDPMod\",NUM_SERIE_CDP_MOD)) FROM DOCUMODLIB b\n"+
	        			"        WHERE b.NUM_RUC = a.NUM_RUC AND b.PER_PERI_TRIBUTA = a.PER_PERI_TRIBUTA AND b.COD_CAR = a.COD_CAR ),\n"+
						"        \"inconsis\",(SELECT json_group_array(json_object(\"codInconsis\",COD_INCONSIS,\"mtoValInconsis\",MTO_VAL_INCONSIS)) FROM INCONSIST f \n"+
	        			"        WHERE f.COD_CAR = a.COD_CAR AND COD_INCONSIS IN (\"112\",\"17\",\"114\",\"115\"))\n"+
	        			"    ) FROM COMPLIBRO a\n"+
	        			"WHERE NUM_RUC  = '#{NUM_RUC}' AND PER_PERI_TRIBUTA = '#{PERIODO}'";
	        	
	        	// el nombre va entre comillas dobles dentro del SQL; se duplican las que contenga
	        	query = query.replace("#{NOMRUC}", Utilitario.obtenerUsuarioBean().getNombreCompleto().replace("\"", "\"\""));
				query = query.replace("#{NUM_RUC}", IntegradorDesktopApp.numRuc);
				query = query.replace("#{PERIODO}", ConstantesFormulario.PERIODO);
				
				
				Date date = new Date();

				String fecha = FechasConversor.YYYYMMDD.convertirFechaToString(date);
				String hora = FechasConversor.HHMMSS_24HORAS.convertirFechaToString(date);

				// Gives a name such as <RUC>_comprobantesLibros_<date>_<time>.
				String nameTxt = IntegradorDesktopApp.numRuc + "_" + "comprobantesLibros" + "_" + fecha + "_"+ hora;

	        	

				LOGGER.info("<<EXPORTAR CP - LIBRO>> INICIA DESCARGA ARCHIVO LIBRO");

				Archivo archivo = new Archivo();
				archivo.setTicket(numTicket);
				archivo.setNombreArchivo(nameTxt);
				archivo.setTipoArchivo("Json");

				String rutaDescarga = ExportarUtil.descargarArchivoPorCMD(archivo, query, false);

				LOGGER.info("<<EXPORTAR CP - LIBRO>> FINALIZA DESCARGA ARCHIVO LIBRO");
			
			  // Returns the path of the generated file, which the box generator reads.
			  return rutaDescarga; 
				  
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}
		
		

		/**
		 * Starts a background export of the filtered book records and returns its ticket at once.
		 * The local export service builds the file from the DAO query, using the column list in
		 * campoPropuesta.
		 */
		@Override
		public String exportarIncluido(String numRuc, String periodoTributaria, String montoInicial, String montoFinal,
				String fecInicial, String fecFinal, String numRucAdquiriente,String codCar, String tipDocumento
				,String tipObservacion,Integer codTipoArchivo, String tipoCorrelativo) throws Exception {
			try
			{
				// The correlative type comes from the caller; 12 and "05" are passed as they are.
				String numTicket = correlativoTicketService.obtenerActualCorrelativo(tipoCorrelativo, 12, "05");
			        // The export runs on a background thread. The ticket is returned at once, and
			        // failures inside are only printed.
			        new Thread(() -> {

						try {
				        	// A non-numeric period throws here inside the thread, where it is only
				        	// printed.
				        	String query = comprobanteLibroDAO.exportarListadoPreliminarQuery(numRuc, Integer.parseInt(periodoTributaria), montoInicial, montoFinal,
									fecInicial, fecFinal, numRucAdquiriente, codCar,tipDocumento, tipObservacion);
				        	// The exported column list replaces the #{campos} placeholder in the
				        	// DAO query.
				        	query = query.replace("#{campos}", campoPropuesta);
				        	
				        	// The file type is looked up from codTipoArchivo, and the process DAO
				        	// is passed in along with the query.
				        	ExportarUtil.exportarPorServicioLocal(numTicket, ExportarUtil.TipoArchivoExportacion.byCodigo(codTipoArchivo), 
				        		Utilitario.nombreArchivoInclNoIncl("12"), query,true,null,iProcesoMasivoDAO);
						} 
						catch(Exception e1)
						{
							e1.printStackTrace();
						}
			        	
			           }).start();
	
			        return numTicket;
				}
				catch(Exception e)
				{
					e.printStackTrace();
					throw e;
				}
		}

		/**
		 * Returns the number of stored book records, the same total obtenerTotalRegistroPreliminar
		 * gives.
		 */
		@Override
		public Integer validaExistePropuesta() throws Exception {
			return comprobanteLibroDAO.totalExtraerTodoComprobanteLibro(null);
		}
		
		
		
}
