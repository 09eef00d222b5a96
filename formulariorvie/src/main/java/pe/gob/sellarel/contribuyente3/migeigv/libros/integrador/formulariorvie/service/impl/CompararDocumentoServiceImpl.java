/*
 * Imports comprobantes from a zipped text file into a comparison store, checks them against the
 * taxpayer's proposal and not-included records, and stores inconsistencies, a process row and a
 * summary under a ticket. Each public entry point takes a new ticket, returns it at once and does
 * the work on a background thread, so results appear only as process state "03" (inconsistencies)
 * or "04" (none) and a downloadable report. validaArchivoImport hands unzipping, SQLite loading
 * and parametric checks to an external tool and reads its output files back, while archivoImport
 * validates each row in Java. compararComprobantes asks a local REST service first and runs its
 * own comparison only on a 503 answer.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseComprobantesComparacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteComparacionDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.INoIncluidoComprobantesDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompCompara;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CompararDocumentoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExecuteComand;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ArchivoBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Instance state is limited to the DAOs and services set in the constructor; RUC, period and user
 * name are read from Utilitario, IntegradorDesktopApp and ConstantesFormulario each time they are
 * needed, so a change of user or period between calls is picked up without rebuilding the service.
 */
public class CompararDocumentoServiceImpl implements CompararDocumentoService{

	/**
	 * The DAO and service references below are shared by the calling thread and by every
	 * background thread the public methods start; they are assigned only in the constructor.
	 */
	private IComprobanteLibroDAO comprobanteLibroDAO;
	private IProcesoMasivoDAO iProcesoMasivoDAO;
	private IComprobanteComparacionDAO comprobanteComparacionDAO;
	private IInconsistenciaDAO inconsistenciaDao;
	private IPropuestaComprobanteDAO propComprobanteDAO;
	private INoIncluidoComprobantesDAO iNoIncluidoComprobantesDAO;
	private GeneralService generalService;
	private CorrelativoTicketService correlativoTicketService;
	private static final Logger LOGGER = Logger.getLogger(CompararDocumentoServiceImpl.class);
	/**
	 * Select-column list in the proposal layout: #{NOMRUC} is a placeholder to be replaced before
	 * use, each empty literal fills a column that has no source value, and printf('%.2f', ...)
	 * makes SQLite render every amount with two decimals, so 1500 comes out as 1500.00.
	 */
	private static String campoPropuesta = "NUM_RUC, '#{NOMRUC}',PER_PERI_TRIBUTA,'', FEC_EMISION,FEC_VENC_PAG, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP, NUM_CPD_RANG_FINAL,"
			+ " COD_TIPO_DOC_IDENT, NUM_DOC_IDENTIDAD, NOM_RAZSOCIAL_CLIEN, printf('%.2f', MTO_VAL_FACT_EXPO), "
			+ "printf('%.2f', MTO_BI_GRAVADA), printf('%.2f', MTO_DSCTO_BI),printf('%.2f', MTO_IGV), printf('%.2f', MTO_DSCTO_IGV),"
			+ "printf('%.2f', MTO_EXONERADO), printf('%.2f', MTO_INAFECTO), printf('%.2f', MTO_ISC), printf('%.2f', MTO_BI_IVAP), printf('%.2f', MTO_IVAP), printf('%.2f', MTO_ICBP),"
			+ "printf('%.2f', MTO_OTROS_TRIB), printf('%.2f', MTO_TOTAL_CP),COD_MONEDA, '','','','','',COD_ID_PROYECTO";
	
	/**
	 * Placeholders #{NUM_RUC} and #{PERIODO} must be replaced before running; the result is one
	 * concatenated key per row (type, series and number joined with no separator) for not-included
	 * comprobantes with situation 1, load type 1 and state ANULADO or RECHAZADO.
	 */
	private static String QUERY_NOINCL="SELECT COD_TIPO_CDP || NUM_SERIE_CDP ||NUM_CDP FROM NOINCLCOMP A WHERE A.NUM_RUC  = '#{NUM_RUC}' AND A.COD_SITUACION = 1  AND A.PER_PERI_TRIBUTA = #{PERIODO} AND COD_TIPO_CARGA = 1 AND COD_ESTADO_COMPROBANTE IN ('ANULADO','RECHAZADO');";
	/**
	 * Rows of COMPTXT whose COD_CAR appears in neither PROPCOMP nor NOINCLCOMP, ordered by
	 * COD_CAR; validaArchivoImport exports this set to diff.txt as the input of the parametric
	 * validation run.
	 */
	private static String QUERY_DIFERECIA="SELECT * FROM COMPTXT a WHERE NOT EXISTS (SELECT 1 FROM PROPCOMP WHERE COD_CAR=a.COD_CAR)  AND NOT EXISTS (SELECT 1 FROM NOINCLCOMP WHERE COD_CAR=a.COD_CAR)  ORDER BY COD_CAR";
	/**
	 * Reads only the key and the amount columns of COMPCOMPARA; the string ends in a tab and
	 * contains line breaks, which SQLite treats as whitespace.
	 */
	private static String QUERY_CMP="select COD_CAR,COD_TIPO_CDP,NUM_SERIE_CDP,NUM_CDP,MTO_BI_GRAVADA,MTO_DSCTO_BI,\r\n" + 
			"    MTO_IGV,MTO_DSCTO_IGV,MTO_EXONERADO,MTO_INAFECTO,MTO_ISC,MTO_TOTAL_CP from COMPCOMPARA\t";
	/**
	 * Exports every COMPCOMPARA row with a leading constant '0' column ahead of the data;
	 * compararComprobantes writes it to diff.txt so the external validator receives the whole
	 * comparison set rather than only the unmatched rows.
	 */
	private static String QUERY_CMP_TOT="SELECT '0',NUM_RUC, NOM_RAZON_SOCIAL, PER_PERI_TRIBUTA, COD_CAR, FEC_EMISION, FEC_VENC_PAG,COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP, NUM_CPD_RANG_FINAL,\r\n" + 
			"    COD_TIPO_DOC_IDENT,NUM_DOC_IDENTIDAD,NOM_RAZSOCIAL_CLIEN,MTO_VAL_FACT_EXPO,MTO_BI_GRAVADA,MTO_DSCTO_BI,MTO_IGV,MTO_DSCTO_IGV,MTO_EXONERADO,\r\n" + 
			"    MTO_INAFECTO,MTO_ISC,MTO_BI_IVAP,MTO_IVAP,MTO_ICBP,MTO_OTROS_TRIB,MTO_TOTAL_CP,COD_MONEDA,MTO_TIPO_CAMBIO,FEC_EMISION_MOD,COD_TIPO_CDP_MOD,NUM_SERIE_CDP_MOD,\r\n" + 
			"    NUM_CDP_MOD,COD_ID_PROYECTO, DES_CAMPO_LIBRE_1,DES_CAMPO_LIBRE_2,DES_CAMPO_LIBRE_3,DES_CAMPO_LIBRE_4,DES_CAMPO_LIBRE_5,DES_CAMPO_LIBRE_6,DES_CAMPO_LIBRE_7,\r\n" + 
			"    DES_CAMPO_LIBRE_8, DES_CAMPO_LIBRE_9,DES_CAMPO_LIBRE_10, DES_CAMPO_LIBRE_11, DES_CAMPO_LIBRE_12, DES_CAMPO_LIBRE_13, \r\n" + 
			"    DES_CAMPO_LIBRE_14, DES_CAMPO_LIBRE_15, DES_CAMPO_LIBRE_16, DES_CAMPO_LIBRE_17\r\n" + 
			"  FROM COMPCOMPARA;";
	/**
	 * Complement of the difference query: COMPTXT rows whose COD_CAR exists in PROPCOMP or in
	 * NOINCLCOMP. #{TICKET} must be replaced with the ticket, and the literal '' and '0'/'1'
	 * columns pad each line to the fixed column order that is later loaded into COMPCOMPARA from
	 * inter.txt.
	 */
	private static String QUERY_INTERSECTADOS="SELECT      NUM_RUC, PER_PERI_TRIBUTA,COD_CAR,'#{TICKET}','',NOM_RAZON_SOCIAL, COD_TIPO_CDP, NUM_SERIE_CDP,NUM_CDP, FEC_EMISION, FEC_VENC_PAG,    NUM_CPD_RANG_FINAL,COD_TIPO_DOC_IDENT,NUM_DOC_IDENTIDAD,NOM_RAZSOCIAL_CLIEN, MTO_VAL_FACT_EXPO,MTO_BI_GRAVADA,MTO_DSCTO_BI,    MTO_IGV,MTO_DSCTO_IGV,MTO_EXONERADO,MTO_INAFECTO,MTO_ISC,MTO_BI_IVAP,MTO_IVAP,MTO_ICBP,MTO_OTROS_TRIB,MTO_TOTAL_CP,    COD_MONEDA, MTO_TIPO_CAMBIO,COD_ID_PROYECTO,'1','','0','0','0','0','',    FEC_EMISION_MOD,COD_TIPO_CDP_MOD, NUM_SERIE_CDP_MOD, NUM_CDP_MOD,DES_CAMPO_LIBRE_1, DES_CAMPO_LIBRE_2, DES_CAMPO_LIBRE_3,    DES_CAMPO_LIBRE_4, DES_CAMPO_LIBRE_5, DES_CAMPO_LIBRE_6, DES_CAMPO_LIBRE_7, DES_CAMPO_LIBRE_8, DES_CAMPO_LIBRE_9,DES_CAMPO_LIBRE_10,    DES_CAMPO_LIBRE_11,DES_CAMPO_LIBRE_12, DES_CAMPO_LIBRE_13, DES_CAMPO_LIBRE_14, DES_CAMPO_LIBRE_15, DES_CAMPO_LIBRE_16,DES_CAMPO_LIBRE_17,     '', '', '', ''  FROM COMPTXT a WHERE EXISTS (SELECT 1 FROM PROPCOMP WHERE COD_CAR=a.COD_CAR)  OR EXISTS (SELECT 1 FROM NOINCLCOMP WHERE COD_CAR=a.COD_CAR)  ORDER BY COD_CAR";
	
	
	/**
	 * Each instance gets its own DAOs from PersistenciaFactory and its own GeneralService and
	 * CorrelativoTicketService objects; nothing here opens a connection, since every DAO call
	 * below passes null where a connection or session could be supplied.
	 */
	public CompararDocumentoServiceImpl() {
		this.comprobanteLibroDAO= PersistenciaFactory.crearComprobanteLibroDAO();	
		this.iProcesoMasivoDAO=PersistenciaFactory.crearProcesoMasivoDAO();
		this.comprobanteComparacionDAO = PersistenciaFactory.crearComprobanteComparacionDAO();
		this.inconsistenciaDao = PersistenciaFactory.crearInconsistenciaDAO();
		this.propComprobanteDAO = PersistenciaFactory.crearPropuestaComprobanteDAO();
		this.iNoIncluidoComprobantesDAO = PersistenciaFactory.crearNoIncluidoComprobantesDAO();
		this.generalService = new GeneralServiceImpl();
		this.correlativoTicketService = new CorrelativoTicketServiceImpl();
	}
	
	
	/**
	 * Returns a ticket right away and runs the tool-driven import on a new thread: record the
	 * process, unzip, number the lines, load them into SQLite, split them into matched and
	 * unmatched sets, validate the unmatched set parametrically, load accepted rows and errors,
	 * then store the final state and summary and build the report. Only failures before the thread
	 * starts reach the caller; anything thrown inside the thread is logged and dropped.
	 */
	@Override
	public Ticket validaArchivoImport(File archivo, Ticket ticketCarga) throws Exception {
		try {
			// RUC and period are taken on the calling thread for the cleanup and the parameter
			// file; the background thread reads the user bean again for the rows it stores.
			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String periodo = ConstantesFormulario.PERIODO;			

			// A null ticket means a fresh load, so all comparison rows and every preliminary
			// inconsistency of origin "5" for this RUC and period are deleted first; with a
			// ticket, earlier comparison data is kept and the new file is added to it.
			if(ticketCarga == null) {
				/** eliminar todo lo de comparacion */
				comprobanteComparacionDAO.eliminar(numRuc, Integer.parseInt(periodo), null);
				inconsistenciaDao.eliminaMasivoPreliminar(null, numRuc, periodo, "5");
			}
			// The ticket number comes from the correlative service and keys the working folder,
			// the process row, the summary and every loaded row.
			String ticket = this.correlativoTicketService.obtenerActualCorrelativo("04",27, "01");
			Ticket tckt = new Ticket();
			tckt.setNumTicket(ticket);
			
			// The work below runs asynchronously; the caller must poll the stored process state,
			// because the returned Ticket carries only the number.
			new Thread(() -> {
				try {
					LOGGER.info(">>>>>>>>INICIO PROCESO COMPARACION>>>>>>>>>>>>>>>>");
					ProcMasivo procesoMasi = new ProcMasivo();
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
					procesoMasi.setNum_ticket(ticket);
					procesoMasi.setNom_arch_impor(archivo.getName());
					procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
					procesoMasi.setFec_inicio_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
					// The process row is written before any file work with its start time, so a
					// failure later in the thread leaves it without a final state instead of
					// leaving no trace at all.
					iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);
					
					/** crear directorio nuevo por cada carga */
					String fileFullPath = ExportarUtil.crearDirectorioTicket(ticket).replace("\\", "/");
					/** Extraer el TXT */
					LOGGER.info("- Extraer archivo");
					// unZip returns the path of the extracted text file, which is the input of
					// every command that follows.
					String ruta = Utilitario.unZip(archivo, fileFullPath).replace("\\", "/");
					
					/** enumerar el archivo TXT */
					LOGGER.info("2. Enumerar data archivo.");
					// The enum command's output is read on the next step as ruta + ".enu", so this
					// step must complete before the import.
					ExportarUtil.ejecutarCMDAppMige("enum", new String[]{ruta});
					/** importar el archivo enumerado */
					LOGGER.info("3. Importar data a sqlite.");
					// The loaded data is what QUERY_INTERSECTADOS and QUERY_DIFERECIA read from
					// COMPTXT, so the import has to finish before the two exports below.
					ExportarUtil.cargarArchivoPorCMD(ruta+".enu", ticket, "", "/properties/importcmptxt.sql", "");
					/** Descarga archivos paramtricos */
					LOGGER.info("4. Descargar archivos para validacion Perametrica.");
					// key=value lines written to prop.properties in the ticket folder, giving the
					// external validator the taxpayer, period, ticket, currency, IGV rate, user,
					// SQLite path, CIIU and tax establishment it works with.
					List<String> params = new ArrayList<>();
					params.add("NUM_RUC=" + numRuc);
					params.add("PER_PERI_TRIBUTA=" + ConstantesFormulario.PERIODO);
					params.add("NOM_EMPL=" + Utilitario.obtenerUsuarioBean().getNombreCompleto());
					params.add("NUM_TICKET=" + ticket);
					params.add("MONEDA_CONTA=" + ConstantesFormulario.CONTABILIDAD);
					params.add("TASA_MONTO_IGV=" + ConstantesFormulario.TASA_MONTO_IGV);
					params.add("USUARIO_SOL=" + Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					// Path of the per-user SQLite database for the RVIE book and current period,
					// passed to the tool as RUTA_SQLITE.
					String rutaBd = Util.getRutaBD_Usuario(numRuc,"RVIE",ConstantesFormulario.PERIODO);
					params.add("RUTA_SQLITE=" + rutaBd);
					params.add("CIIU=" + ConstantesFormulario.CIIU);
					params.add("ESTABTRIBU=" + ConstantesFormulario.ESTABTRIBU);
					ExportarUtil.descargarListaArchivo(params, fileFullPath + "prop.properties");
					
					/** Queries a descargar para comparacion*/
					String qr=QUERY_INTERSECTADOS.replace("#{TICKET}", ticket);
					// inter.txt holds comprobantes already known to the proposal or not-included
					// tables and diff.txt holds the new ones; only diff.txt goes through the
					// parametric validator, while inter.txt is loaded as it is further down.
					ExportarUtil.descargarArchivoPorCMD(fileFullPath + "inter.txt", qr, ticket);					
					ExportarUtil.descargarArchivoPorCMD(fileFullPath + "diff.txt", QUERY_DIFERECIA, ticket);
					
					/** Ejecucion ejecutable C **/
					LOGGER.info("5. ejecuta validaciones parametricas con c++.");
					// Arguments are the folder, the input file name and two mode values "5" and
					// "2"; the counts below read diff.txt.CMP and diff.txt.PAR from the same
					// folder. When the run reports failure, nothing is loaded, no final state is
					// stored and only the tool response is logged.
					boolean resultado = ExportarUtil.ejecutarCMDAppMige("valida-parametrico", new String[]{fileFullPath,"diff.txt","5","2"});
					if(resultado) {
						Integer totalComprobantesValidado=0;
						// wc counts lines of the accepted-comprobante file; the count is read from
						// ExecuteComand.RESPONSE right after this call and before the next command
						// runs.
						resultado = ExportarUtil.ejecutarCMDAppMige("wc",new String[]{fileFullPath + "diff.txt.CMP"});
						if (resultado) {
							// A response that is not a whole number makes parseInt throw, which
							// ends the thread through the outer catch without storing a final
							// state.
							totalComprobantesValidado = Integer.parseInt(ExecuteComand.RESPONSE);
							if (totalComprobantesValidado > 0) {
								/**CARGAR COMPROBANTES DE DIFERENCIA*/
								LOGGER.info("<<COMPARACION CP - PROPUESTA>> INSERTA COMPROBANTE");	
								// Accepted rows go into COMPCOMPARA only when the file has at
								// least one line, so an empty result triggers no load command.
								ExportarUtil.cargarArchivoPorCMD(fileFullPath + "diff.txt.CMP", ticket,"COMPCOMPARA");
							}
						}
						
						resultado = ExportarUtil.ejecutarCMDAppMige("wc",new String[]{fileFullPath + "inter.txt"});
						if (resultado) {
							// Matched comprobantes skip validation, yet they still count as
							// validated: for example, 100 lines in diff.txt.CMP and 15 in
							// inter.txt give a validated total of 115.
							int nInter = Integer.parseInt(ExecuteComand.RESPONSE);
							if (nInter > 0) {
								totalComprobantesValidado += nInter;
								/**CARGAR COMPROBANTES INTERSECTADOS*/
								LOGGER.info("<<COMPARACION CP - PROPUESTA>> INSERTA INTERSECTADOS");	
								ExportarUtil.cargarArchivoPorCMD(fileFullPath + "inter.txt", ticket,"COMPCOMPARA");
							}							
						}						
						
						Integer totIncParam = 0;
						Integer totIncFuncion = 0;
						// diff.txt.PAR holds the parametric errors; its line count is the error
						// total, and its lines are loaded into INCONSIST so the interface can
						// offer the error file for download.
						resultado = ExportarUtil.ejecutarCMDAppMige("wc",new String[]{fileFullPath + "diff.txt.PAR"});
						if(resultado) {	
							totIncParam += Integer.parseInt(ExecuteComand.RESPONSE);
							if(totIncParam > 0) {
								/**
								 * SI HAY ERRORES PARAMETRICOS, INSERTAR LOS ERRORES Y 
								 * MOSTRAR EN UI PARA QUE DESCARGUE EL ARCHIVO ERROR PARAMETRICO
								 */
								ExportarUtil.cargarArchivoPorCMD(fileFullPath + "diff.txt.PAR", ticket, "INCONSIST");
							}							
						}
						
						
						// Number of comprobantes reported in the imported text, taken before
						// validation; it is the base for the rejected count in the summary.
						Integer numFilaInformados = propComprobanteDAO.contarLineasArchivoTXT(null);
						
						// Any error line gives state "03" (with inconsistencies); zero errors give
						// "04".
						if(totIncParam + totIncFuncion > 0) {
							/**MARCAR COMO INCONSISTENTE*/
							procesoMasi.setCod_esta_proceso("03");
						}else {
							procesoMasi.setCod_esta_proceso("04");
						}
						
						// The summary row repeats ticket, RUC and period so it can be joined to
						// the process row written next.
						ProcMasRes procMasRes = new ProcMasRes();
						procMasRes.setNum_ticket(ticket);
						procMasRes.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
						procMasRes.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
						procMasRes.setCnt_filas_validada(totalComprobantesValidado);//CANTIDAD DE CP (DESPUES DE LA VALIDACION)
						procMasRes.setCnt_cp_informados(numFilaInformados);//CANTIDAD DE COMPROBANTES INFORMADOS (ANTES DE LA VALIDACION)
						procMasRes.setCnt_errores(totIncParam + totIncFuncion);
						// Rejected comprobantes are informed minus validated: 120 informed and 115
						// validated store 5.
						procMasRes.setCnt_cp_error(numFilaInformados - totalComprobantesValidado);
						procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
						procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
						procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
						procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));	
						// The process row is updated with its final state before the summary is
						// inserted, and both happen before the report is generated.
						iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);
						iProcesoMasivoDAO.insertarProcMasResumen(null, procMasRes);
						//FIN COMPROBACION DE DIFERENCIAS		
						
						generalService.descargarArchivoReporteParamCMP(totalComprobantesValidado, totIncParam + totIncFuncion, fileFullPath, ticket, archivo.getName());
										
						LOGGER.info("<<IMPORTAR CP - PROPUESTA>> PROCESO FINALIZADO");							
					}else {
						// ExecuteComand.RESPONSE here is the output of the failed
						// valida-parametrico run.
						LOGGER.error("ocurrio error." +  ExecuteComand.RESPONSE);
					}
					LOGGER.info("<<COMPARAR PROPUESTA>> PROCESO FINALIZADO");
				} catch (Exception e1) {
					// Exceptions on this thread are logged at info level and not rethrown; nothing
					// else reports them.
					LOGGER.info("Error al actualizarControlProceso " + e1.getMessage());
				}
			}).start();
			// Returned before the background work has finished; the caller has only the ticket
			// number.
			return tckt;
		} catch (Exception e) {
			// Failures during cleanup or ticket creation are logged and passed on to the caller,
			// and in that case no thread is started.
			LOGGER.error(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Joins part files into one: for each i from 1 to nPartes it reads carpeta plus sufijo with
	 * "[N]" replaced by i and appends the bytes to carpeta + ficheroOriginal. With sufijo
	 * "parte[N].txt" and nPartes 3 it reads parte1.txt, parte2.txt and parte3.txt in that order.
	 */
	private void uniArchivos(String carpeta, String ficheroOriginal, int nPartes, String sufijo) {
        try {
            int leidos = 0;
            String nombreBase = carpeta + ficheroOriginal;
            // Stream de ficheros
            BufferedOutputStream bufferedOutput = new BufferedOutputStream(new FileOutputStream(nombreBase, true));
            BufferedInputStream bufferedInput;
            // buffer para leer
            byte[] buffer = new byte[1024];
            // bucle para leer cada archivo
            for (int i = 1; i <= nPartes; i++)
            {
                // A missing part raises an exception that ends the whole join; the parts appended
                // before it stay in the target file.
                bufferedInput = new BufferedInputStream(new FileInputStream(carpeta + sufijo.replace("[N]", "" + i)));
                // read returns -1 at end of file and stops the loop; 0 is not expected from a file
                // stream, and the 1024-byte buffer only bounds how much is copied per read.
                leidos = bufferedInput.read(buffer);
                // leer todo el archivo
                while (leidos > 0)
                {
                    bufferedOutput.write(buffer, 0, leidos);
                    leidos = bufferedInput.read(buffer);
                }
                bufferedInput.close();
            }
            bufferedOutput.close();
        }
        catch (Exception e){
            // Errors are printed and swallowed, so the caller cannot tell a full join from a
            // partial one.
            e.printStackTrace();
        }
    }
	
	/**
	 * Deletes every regular file under the folder at any depth while leaving the folder and its
	 * subfolders in place; the boolean result of each delete is ignored.
	 */
	private void limpiarDir(File directorio) throws IOException {
	    Files.walk(directorio.toPath())
	        .filter(Files::isRegularFile)
	        .map(Path::toFile)
	        .forEach(File::delete);
	    }
	
	/**
	 * Rewrites each line of rutaArcCorr into rutaArcCorr + ".sub" in the comparison layout and
	 * appends one error line per failed rule to rutaArchInc. Rules apply only when the
	 * comprobante's COD_CAR exists in the proposal: 114 when the file's taxable base is below the
	 * proposal's, 104 for every matched comprobante, 109 when the proposal's taxable base plus
	 * exempt plus unaffected amounts exceed the file's by more than 5.00, and 110 when the
	 * proposal's total exceeds the file's by more than 5.00.
	 */
	private void validacionFuncional(String rutaArcCorr,String rutaArchInc,String numRuc,String periodo,String ticket,int corr) throws Exception {
		File doc = new File(rutaArcCorr);
		File docCorrSub = new File(rutaArcCorr+".sub");
		File docWrite = new File(rutaArchInc);
		// The error file is opened in append mode so lines from an earlier step stay, while the
		// .sub file is opened without append and is rewritten on each call.
		BufferedReader reader = new BufferedReader(new FileReader(doc));
    	BufferedWriter writer = new BufferedWriter(new FileWriter(docWrite, true));
    	BufferedWriter writerCorr = new BufferedWriter(new FileWriter(docCorrSub));
    	int nfila = 0;
    	// Line numbers continue from corr: with corr 40 the first line is numbered 41.
    	int j = corr;
    	String linea;
    	while((linea = reader.readLine()) != null){
    		j++;
    		// Appending "|-" keeps trailing empty fields, which split would otherwise drop: "a||"
    		// becomes "a|||-" and splits into a, empty, empty and "-". Fields up to index 32 are
    		// read below, so a line needs at least 33 fields.
    		String[] fila = (linea+"|-").split("\\|");
    		// The COD_CAR built from RUC, type, series and number is the key for the proposal
    		// lookup and for every output line.
    		String codCar = generalService.generarCodCar(numRuc,fila[6],fila[7],fila[8]);
    		PropComp prop = propComprobanteDAO.propCompPorCodCAR(numRuc, periodo, codCar,null);
    		
    		// An empty exchange rate is written as "0" in the .sub line.
    		if(fila[27].equals("")) {
    			fila[27] = "0";
    		}
    		// Output column order: RUC, period, COD_CAR, ticket, line number, name, type, series,
    		// number, the two dates, then the remaining fields, followed by fixed trailing values.
    		String registro = (numRuc+"|"+fila[2]+"|"+codCar+"|"+ticket+"|"+(j)+"|"+fila[1]+"|"+fila[6]+"|"+fila[7]+"|"+fila[8]+"|"+fila[4]+"|"+fila[5]+
    				"|"+fila[9]+"|"+fila[10]+"|"+fila[11]+"|"+fila[12]+"|"+fila[13]+"|"+fila[14]+"|"+fila[15]+"|"+fila[16]+"|"+fila[17]+"|"+fila[18]
    				+"|"+fila[19]+"|"+fila[20]+"|"+fila[21]+"|"+fila[22]+"|"+fila[23]+"|"+fila[24]+"|"+fila[25]+"|"+fila[26]+"|"+fila[27]+"|"+fila[32]+"|"
    				+"1|0|0||0||0"+"\n");
    		writerCorr.write(registro);
    		// Without a proposal comprobante for this key, no rule runs and only the .sub line is
    		// written.
    		if( prop != null) {
    			
    			// An empty taxable base counts as zero, so a comprobante the proposal knows with a
    			// base of 250.00 and an empty file value gives rule 114 with a difference of
    			// 250.00.
    			BigDecimal baseImponibleAr = Util.isNullorEmptyString(fila[14])?BigDecimal.ZERO:new BigDecimal(fila[14]);
				BigDecimal baseImpGravaRegistrada =prop.getMto_bi_gravada();
				
				// Rule 114 fires only when the file amount is strictly lower; an equal or higher
				// amount writes nothing for this rule.
				if (baseImponibleAr.compareTo(baseImpGravaRegistrada) == -1) {
					BigDecimal diferencia = baseImpGravaRegistrada.subtract(baseImponibleAr)
							.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
					String err = Utilitario.obtenerUsuarioBean().getNumRUC()+"|"+
								 ConstantesFormulario.PERIODO+"|"+
								 codCar+"|"+
								 "114|"+
								 fila[6]+"|"+
								 fila[7]+"|"+
								 fila[8]+"|"+
								 ticket+"|"+
								 "2|"+
								 nfila+"|"+
								 "15|"+
								 "5|"+
								 diferencia+"|"+
								 "1|"+
								 "1|"+
								 "5\n";
					writer.write(err);	
				}
				
				// Rule 104 is written for every matched comprobante and carries the file's base
				// rounded half-up to two decimals, 99.995 becoming 100.00.
				baseImponibleAr = baseImponibleAr.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
				String err = Utilitario.obtenerUsuarioBean().getNumRUC()+"|"+
							 ConstantesFormulario.PERIODO+"|"+
							 codCar+"|"+
							 "104|"+
							 fila[6]+"|"+
							 fila[7]+"|"+
							 fila[8]+"|"+
							 ticket+"|"+
							 "2|"+
							 nfila+"|"+
							 "15|"+
							 "5|"+
							 baseImponibleAr+"|"+
							 "2|"+
							 "1|"+
							 "5\n";
				
				writer.write(err);		
    			// Compares sums, not single amounts: proposal 100 + 20 + 0 against file 90 + 20 +
    			// 0 gives 10.00, which exceeds 5.00 and writes rule 109.
    			BigDecimal sumPropuesta = prop.getMto_bi_gravada().add(prop.getMto_exonerado()).add(prop.getMto_inafecto());
				BigDecimal biGravadaDec = Utilitario.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO
						: new BigDecimal(fila[14]);
				BigDecimal mtoExoneradoDec = Utilitario.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO
						: new BigDecimal(fila[18]);
				BigDecimal mtoInafectoDec = Utilitario.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO
						: new BigDecimal(fila[19]);
				
				BigDecimal sumArchivo = biGravadaDec.add(mtoExoneradoDec).add(mtoInafectoDec);
				BigDecimal diferencia = sumPropuesta.subtract(sumArchivo);
				diferencia = diferencia.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
				// The tolerance is strict and one-sided: exactly 5.00 passes, 5.01 fails, and any
				// negative difference, where the file is larger, never writes 109.
				if (diferencia.compareTo(new BigDecimal("5.00")) == 1) {
					err = Utilitario.obtenerUsuarioBean().getNumRUC()+"|"+
									 ConstantesFormulario.PERIODO+"|"+
									 codCar+"|"+
									 "109|"+
									 fila[6]+"|"+
									 fila[7]+"|"+
									 fila[8]+"|"+
									 ticket+"|"+
									 "2|"+
									 nfila+"|"+
									 "0|"+
									 "5|"+
									 diferencia+"|"+
									 "2|"+
									 "1|"+
									 "5\n";
					writer.write(err);	
				}
				
				BigDecimal mtoTotalDec = Utilitario.isNullorEmptyString(fila[25]) ? BigDecimal.ZERO
						: new BigDecimal(fila[25]);
				
				// Rule 110 compares totals the same way: proposal 100.00 against file 94.99 gives
				// 5.01 and writes the error line, while file 95.00 does not.
				diferencia = prop.getMto_total_cp().subtract(mtoTotalDec);
				diferencia = diferencia.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
				if (diferencia.compareTo(new BigDecimal("5.00")) == 1) {
					err = Utilitario.obtenerUsuarioBean().getNumRUC()+"|"+
									 ConstantesFormulario.PERIODO+"|"+
									 codCar+"|"+
									 "110|"+
									 fila[6]+"|"+
									 fila[7]+"|"+
									 fila[8]+"|"+
									 ticket+"|"+
									 "2|"+
									 nfila+"|"+
									 "26|"+
									 "5|"+
									 diferencia+"|"+
									 "2|"+
									 "1|"+
									 "5\n";
					writer.write(err);	
				}
    			
    		}
    		
    	}
    	// The readers and writers are closed only on this normal path; an exception during the
    	// loop skips these closes.
    	reader.close();
    	writer.close();
    	writerCorr.close();
    	
	}


	/**
	 * Java-side import: returns a new ticket at once and, on a background thread, validates every
	 * row of the zipped text, stores the accepted rows in COMPCOMPARA, recomputes the
	 * proposal-level checks 115, 103, 105 and 108, stores all inconsistencies, the process state
	 * and the summary, and builds the observation report. Exceptions in the thread are logged and
	 * dropped.
	 */
	@Override
	public Ticket archivoImport(File archivo, Ticket ticketCarga) throws Exception {
		try {
			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String periodo = ConstantesFormulario.PERIODO;
			// Same cleanup rule as the tool-driven import: only a fresh load without a ticket
			// wipes the previous comparison rows and origin "5" preliminary inconsistencies.
			if(ticketCarga == null) {
				/** eliminar todo lo de comparacion */
				comprobanteComparacionDAO.eliminar(numRuc, Integer.parseInt(periodo), null);
				inconsistenciaDao.eliminaMasivoPreliminar(null, numRuc, periodo, "5");
			}
			String ticket = this.correlativoTicketService.obtenerActualCorrelativo("04",27, "01");
			Ticket tckt = new Ticket();
			tckt.setNumTicket(ticket);
			new Thread(() -> {
				try {
					// The whole archive is read into memory and unzipped there, with no working
					// folder as in the tool-driven path.
					byte[] zipByte = Files.readAllBytes(archivo.toPath());
					ArchivoBean archivoBean = Utilitario.unZip(zipByte);
					int numFila = 1;
					// Each line becomes one array of fields split on "|"; the counter that follows
					// gives 1-based row numbers for error reporting.
					List<String[]> filas = Utilitario.txtToList(archivoBean, "\\|");
					
					List<Inconsist> listInconsist = new ArrayList<Inconsist>();
					List<CompCompara> listaCompro = new ArrayList<>();
					ProcMasivo procesoMasi = new ProcMasivo();
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
					procesoMasi.setNum_ticket(ticket);
					procesoMasi.setNom_arch_impor(archivoBean.getNomArchivo());
					procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));					
					
					String mtoTotalDesde = "",mtoTotalHasta = "",fecEmisionDesde = "",fecEmisionHasta = "";
					String numDocIdentidad = "",codCar = "",codTipoCDP = "",codInconsistencia = "";
					
					// The included proposal comprobantes (flag "1") and the not-included ones are
					// loaded once with empty filter values and reused by every row check below.
					List<PropComp> listIncluidoBD = this.propComprobanteDAO.exportarIncluido(numRuc,
							periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad,
							codCar, codTipoCDP, codInconsistencia, "1", null);

					List<NoInclComp> listNoIncluidoBD = this.iNoIncluidoComprobantesDAO.exportarNoIncluido(numRuc,
							periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad,
							codCar, codTipoCDP, codInconsistencia);
					
					// Comparison rows stored before this load are read once so duplicates against
					// the database can be detected per row.
					List<CompCompara> listComparaComprobanteBD = this.comprobanteComparacionDAO
							.extraerTodosComprobantes(numRuc, Integer.parseInt(periodo), null);
					
					// Current correlative of the comparison table for this RUC and period, passed
					// to each new comparison row.
					Integer correlativo = this.comprobanteComparacionDAO.correlativo(numRuc,
							Integer.parseInt(periodo), null);
	
					// Per row the order matters: validaFila fills listErrores, addInconsistencias
					// turns those errors into Inconsist rows, and addComprobantesComparacion then
					// decides from the same list whether the row is stored.
					for(String[] fila : filas) {					/** Crear lista con posibles errores */
						List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
						//validamos fila y agregamos errores al listerrores
						validaFila(listComparaComprobanteBD, listIncluidoBD,listNoIncluidoBD,listaCompro,listInconsist,fila,numFila,listErrores,ticket);
						/** Agregar manejo registros con errores */
						//agregamos los errores a la lista de inconsistencias, sólo si hay errores
						addInconsistencias(fila, listInconsist, listErrores, ticket);
						/** Agregar manejos registros validos */
						addComprobantesComparacion(ticket, fila, correlativo, numFila, listaCompro, listErrores);
						numFila++;
					}
					// Accepted rows are inserted in one batch, and this happens before the 115,
					// 103, 105 and 108 checks below run.
					if (! listaCompro.isEmpty()) {
						//se inserta COMPCOMPARA
						comprobanteComparacionDAO.agregarListComprobantesComparacion(listaCompro,null);
					}
					
					
					// Old results of the four proposal-level rules for origin "5" are deleted
					// first, so each run stores only the current result of these rules.
					inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo), "115", "5");
					inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo), "103", "5");
					inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo), "105", "5");
					inconsistenciaDao.eliminaPorCodInconsis(null, numRuc, Integer.parseInt(periodo), "108", "5");
					
					// Rules 115 and 103 are built from proposal lists returned by the DAO, and
					// their findings are appended to the same list as the row errors.
					List<PropComp> listaInconsistencia115 = propComprobanteDAO.listaPropuestaInconsistencia115Compara(numRuc, periodo,null);
					ValidacionDataArchivoPlano.validaFuncional_cod115(listaInconsistencia115, listInconsist, ticket,false);
					
					List<PropComp> listaInconsistencia103 = propComprobanteDAO.listaPropuestaInconsistencia103Compara(numRuc, periodo,null);
					ValidacionDataArchivoPlano.validaFuncional_cod103(listaInconsistencia103,listInconsist,ticket,false);
					
					// Rules 105 and 108 take a count difference and an amount difference from the
					// DAO; unlike compararComprobantes, this path calls them without first
					// checking that the difference is above zero.
					Integer diferenciaCantidadCP = propComprobanteDAO.diferenciaPropuestaInconsistencia105Compara(numRuc, periodo,null);
					BigDecimal diferenciaTotalCp = propComprobanteDAO.diferenciaPropuestaInconsistencia108Compara(numRuc, periodo,null);
					ValidacionDataArchivoPlano.validaFuncional_cod105(diferenciaCantidadCP,listInconsist,"",false);
					ValidacionDataArchivoPlano.validaFuncional_cod108(diferenciaTotalCp,listInconsist,"",false);
					
					// State "03" when any inconsistency exists, from the rows or from the
					// proposal-level rules, otherwise "04"; the inconsistencies are stored only
					// when the list is non-empty.
					if(! listInconsist.isEmpty()) {
						inconsistenciaDao.insertar(listInconsist, null);
						procesoMasi.setCod_esta_proceso("03");
					}else {
						procesoMasi.setCod_esta_proceso("04");
					}
	
			
					// Summary counts: ten rows read and seven stored give seven validated, ten
					// informed and three rejected, while the error count is the number of
					// inconsistencies, which can be larger than the rejected rows because a row
					// may have several errors.
					ProcMasRes procMasRes = new ProcMasRes();
					procMasRes.setNum_ticket(ticket);
					procMasRes.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procMasRes.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
					procMasRes.setCnt_filas_validada(listaCompro.size());//CANTIDAD DE CP (DESPUES DE LA VALIDACION)
					procMasRes.setCnt_cp_informados(filas.size());//CANTIDAD DE COMPROBANTES INFORMADOS (ANTES DE LA VALIDACION)
					procMasRes.setCnt_errores(listInconsist.size());
					procMasRes.setCnt_cp_error(filas.size() - listaCompro.size());
					procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
					
					// Process row and summary are stored before the report, so the report step
					// runs only after both have been written.
					iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);
					iProcesoMasivoDAO.insertarProcMasResumen(null, procMasRes);
					//FIN COMPROBACION DE DIFERENCIAS
					generalService.descargarArchivoReporteObs(listInconsist, ticket, archivo.getName());
				} catch (Exception e1) {
					// A failure anywhere in the thread, including after the batch insert, is only
					// logged; rows already inserted stay in place.
					LOGGER.info("Error al actualizarControlProceso " + e1.getMessage());
				}
				
			}).start();	
			return tckt;	
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Validates one row in fixed column order, passing a 1-based column number with each field; a
	 * row shorter than 33 fields gets only error 999. Key-based checks run only on rows that
	 * passed every field check, which in turn are what the functional rules see.
	 */
	private void validaFila(List<CompCompara> listComparaComprobanteBD, List<PropComp> listaPropuestaBD,List<NoInclComp> listaNoIncluidoBD ,List<CompCompara> listaCompara,List<Inconsist> listaInconsistencia, String[] fila,
			int numFila,List<ValidacionErrores.DetalleValidaciones> listErrores,String numTicket) 
			throws Exception {
		
		int totalDatos = fila.length;
		// 33 is the number of fixed fields; fields past index 32 are free fields checked one by
		// one further down.
		if (totalDatos >= 33) {

			int index = 33;
			String codCar = "";
			
			// The validation definitions are loaded at the start of every row, before any check
			// uses them.
			ValidacionDataArchivoPlano.cargarJsonValidaciones();
			/** Validacion de datos */
			String codTipoCP = fila[6];
			// The modified-emission-date field may hold several dates separated by commas; the
			// amount checks receive them as a list.
			String[] filas = fila[28].split(",");
			List<String> fechasEmisionMod = Arrays.asList(filas);
			
			// Field index and reported column differ by one: fila[0] is column 1, fila[4] is
			// column 5, and so on up to fila[32] as column 33.
			ValidacionDataArchivoPlano.validaRucDeclarante(numFila, 1, fila[0], listErrores);
			ValidacionDataArchivoPlano.validaRazonSocial_NombresApellidos(numFila, 2, fila[1], listErrores);
			ValidacionDataArchivoPlano.validaPeriodo(numFila, 3, fila[2], listErrores);
			ValidacionDataArchivoPlano.validaFechaEmision(numFila, 5, fila[4], codTipoCP, listErrores);
			ValidacionDataArchivoPlano.validaTipoComprobante(numFila, 7, codTipoCP, false, listErrores);
			ValidacionDataArchivoPlano.validaFechaVencimiento(numFila, 6, fila[5], codTipoCP, listErrores);
			ValidacionDataArchivoPlano.validaNumSerie(numFila, 8, fila[7], codTipoCP, false, listErrores);
			ValidacionDataArchivoPlano.validaNumCP(numFila, 9, fila[8], codTipoCP, fila[7], false, listErrores);
			ValidacionDataArchivoPlano.validaNroFinal(numFila, 10, fila[9], codTipoCP, false, fila[25], listErrores);
			ValidacionDataArchivoPlano.validaTipoDocIdentidad(numFila, 11, fila[10], codTipoCP, fila[29], fila[13],
					fila[25],fila[9], false, listErrores);
			ValidacionDataArchivoPlano.validaNumDocIdentidad(numFila, 12, fila[11], fila[10], codTipoCP, false,
					listErrores);
			ValidacionDataArchivoPlano.validaRazonSocialCliente(numFila, 13, fila[12], fila[10], codTipoCP, false,
					listErrores);
			ValidacionDataArchivoPlano.validaValorFacturadoExportacion(numFila, 14, fila[13], codTipoCP, listErrores);
			ValidacionDataArchivoPlano.validaValorBIGravada(numFila, 15, fila[14], codTipoCP, fechasEmisionMod,
					listErrores);
			ValidacionDataArchivoPlano.validaValorDsctoBI(numFila, 16, fila[15], codTipoCP, fechasEmisionMod,
					listErrores);
			ValidacionDataArchivoPlano.validaValorIGVIPM(numFila, 17, fila[16], codTipoCP, fechasEmisionMod,
					listErrores);
			ValidacionDataArchivoPlano.validaValorDsctoIGVIPM(numFila, 18, fila[17], codTipoCP, fechasEmisionMod,
					listErrores);
			ValidacionDataArchivoPlano.validaValorMtoExonerado(numFila, 19, fila[18], codTipoCP, listErrores);
			ValidacionDataArchivoPlano.validaValorMtoInafecto(numFila, 20, fila[19], codTipoCP, listErrores);
			ValidacionDataArchivoPlano.validaValorISC(numFila, 21, fila[20], codTipoCP, listErrores);
			ValidacionDataArchivoPlano.validaValorBIGravIVAP(numFila, 22, fila[21], codTipoCP, listErrores);
			ValidacionDataArchivoPlano.validaValorIVAP(numFila, 23, fila[22], codTipoCP, listErrores);
			ValidacionDataArchivoPlano.validaValorICBPER(numFila, 24, fila[23], codTipoCP, listErrores);
			ValidacionDataArchivoPlano.validaValorOtrosTributos(numFila, 25, fila[24], codTipoCP, listErrores);
			ValidacionDataArchivoPlano.validaValorTotalCP(numFila, 26, fila[25], codTipoCP, listErrores);
			ValidacionDataArchivoPlano.validaMoneda(numFila, 27, fila[26], listErrores);
			ValidacionDataArchivoPlano.validaTipoCambio(numFila, 28, fila[27], fila[26], listErrores);
			ValidacionDataArchivoPlano.validaFechaEmisionMod(numFila, 29, fila[28],fila[4] ,codTipoCP, listErrores);
			ValidacionDataArchivoPlano.validaTipoCpMod(numFila, 30, fila[29], codTipoCP, listErrores);
			ValidacionDataArchivoPlano.validaNumSerieMod(numFila, 31, fila[30], codTipoCP, fila[29], false, listErrores);
			ValidacionDataArchivoPlano.validaNumCPMod(numFila, 32, fila[31], codTipoCP, fila[29], fila[30], listErrores);
			ValidacionDataArchivoPlano.validaIdProyecto(numFila, 33, fila[32], listErrores);
			
			// Free fields are reported from column 34 on: a row with 36 fields checks fila[33],
			// fila[34] and fila[35] as columns 34, 35 and 36.
			while ((index + 1) <= totalDatos) {
				index++;
				ValidacionDataArchivoPlano.validaCLU(numFila, index, fila[(index - 1)], listErrores);
			}

			// COD_CAR is built only for rows with no field errors; for the others it stays empty
			// and the duplicate check against the database is skipped.
			if(listErrores.isEmpty()) {
				codCar = generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(),codTipoCP,fila[7],fila[8]);				
				ValidacionDataArchivoPlano.validaDuplicidadComparaComprobanteBD(numFila, 0, listComparaComprobanteBD, codCar, listErrores);//existe en BD
			}
			
			
			if(listErrores.isEmpty()) {
				// The TXT duplicate check writes into the inconsistency list itself instead of
				// listErrores, so a duplicate inside the file does not by itself stop the row from
				// being stored.
				ValidacionDataArchivoPlano.validaDuplicidadComparaComprobanteTXT(listaCompara, codCar, listaInconsistencia,numTicket);//existe en TXT
				// Functional rules 101, 114, 104, 106, 109 and 110 compare the row with tax
				// amounts and with the proposal and not-included lists loaded once by
				// archivoImport.
				ValidacionDataArchivoPlano.validaFuncional_cod101(numFila, 17, codTipoCP, fila[14], fila[16], fila[15], fila[20],
						listErrores);
				
				/** Validacion funcional 114 **/
				ValidacionDataArchivoPlano.validaFuncional_cod114(listaPropuestaBD, numFila, 15, codCar, fila[14], listErrores);
				
				/** Validacion funcional 104 **/
				ValidacionDataArchivoPlano.validaFuncional_cod104(listaPropuestaBD, numFila, 15, codCar, fila[14], listErrores);
				
				/** Validacion Funcional 106 **/
				ValidacionDataArchivoPlano.validaFuncional_cod106(listaNoIncluidoBD, numFila, 0, codTipoCP, codCar, fila[14], fila[15], listErrores);
				
				/** Validacion Funcional 109 ***/
				ValidacionDataArchivoPlano.validaFuncional_cod109(listaPropuestaBD,numFila,0,codCar,fila[14],fila[18],fila[19],listErrores);
				
				/** Validacion Funcional 110 ***/
				ValidacionDataArchivoPlano.validaFuncional_cod110(listaPropuestaBD, numFila, 26, codCar, fila[25], listErrores);
				
			}			
			
		}else {
			// The 999 error alone marks a row too short for any field check.
			ValidacionDataArchivoPlano.validaError999(numFila, 0, listErrores);
		}
	}


	/**
	 * Builds one Inconsist per validation error of the row and appends it to listInconsist; a row
	 * without errors adds nothing.
	 */
	private void addInconsistencias(String[] fila, List<Inconsist> listInconsist, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) {
		if(!listErrores.isEmpty()) {
			Inconsist error = null;
			for(ValidacionErrores.DetalleValidaciones itemError : listErrores) {
				error = new Inconsist();
				error.setNum_ruc(IntegradorDesktopApp.numRuc);
				error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
				// Type, series and number are taken only from rows with more than eight fields;
				// shorter rows give empty values and a COD_CAR built from them.
				String codTipocP = fila.length > 8 ? fila[6] : "";
				String numSeriCp = fila.length > 8 ? fila[7] : "";
				String numCdp = fila.length > 8 ? fila[8] : "";
				// A failure building COD_CAR is printed and the inconsistency is still added, with
				// COD_CAR left unset.
				try {
					error.setCod_car(generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(),codTipocP,numSeriCp,numCdp));
				} catch (Exception e) {
					e.printStackTrace();
				}
				error.setCod_inconsis(itemError.getCod_error());
				error.setCod_tipo_cdp(codTipocP);
				error.setNum_serie_cdp(numSeriCp);
				error.setNum_cdp(numCdp);
				error.setNum_ticket(numTicket);
				error.setCod_tipo_carga(2);
				error.setNum_operacion(itemError.getFila());
				error.setNum_registro(itemError.getColumna());
				// Parametric and functional types are mapped to their comparison variants; any
				// other type is kept as it is.
				error.setCod_tipo_inconsis(itemError.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA?ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION
						:itemError.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL?ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION : itemError.getTipoInconsistencia());
				error.setMto_val_inconsis(itemError.getValorMontoInc());
				error.setCod_clase(itemError.getCodClase());
				error.setCod_estado(1);
				// Origin "5" and load type 2 mark these rows as comparison inconsistencies; the
				// cleanup at the start of each import deletes origin "5" preliminary rows.
				error.setCod_origen("5");
				// The registering user field is filled with the RUC from the application's user
				// bean.
				error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				listInconsist.add(error);
			}
		}
	}


	/**
	 * Builds a COMPCOMPARA row from the fields and adds it to listaCompro unless the row has a
	 * parametric error; functional errors alone do not block storage. The value stored as the row
	 * identifier is the fourth parameter.
	 */
	private void addComprobantesComparacion(String ticket, String[] fila, int numFila, Integer correlativo, List<CompCompara> listaCompro, List<ValidacionErrores.DetalleValidaciones> listErrores) {
		int totalDatos = fila.length;
		if (totalDatos >= 33 || totalDatos <= 50) {
			/** verificar si no tiene inconsistencia parametrica */
			List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
					.filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
					.collect(Collectors.toList());
			// Only errors of the parametric type block the row, so a row whose only errors are
			// functional is both reported and stored.
			if (listErroresParametricas.isEmpty()) {
				/** Crear objeto comprobante */
				CompCompara compCompara = new CompCompara();
				compCompara.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
				compCompara.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
				// The identifier comes from the parameter named correlativo, the fourth position
				// in the signature.
				compCompara.setCodidentificador(correlativo);
				compCompara.setNom_razon_social(fila[1]);
				compCompara.setCod_tipo_cdp(fila[6]);
				compCompara.setNum_serie_cdp(fila[7]);
				compCompara.setNum_cdp(fila[8]);
				compCompara.setNum_ticket(ticket);
				try {
					compCompara.setCod_car(
							generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(), compCompara.getCod_tipo_cdp(),
									compCompara.getNum_serie_cdp(), compCompara.getNum_cdp()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				compCompara.setFec_emision(fila[4]);
				compCompara.setFec_venc_pag(fila[5]);
				compCompara.setNum_cpd_rang_final(fila[9]);
				compCompara.setCod_tipo_doc_ident(fila[10]);
				compCompara.setNum_doc_identidad(fila[11]);
				compCompara.setNom_razsocial_clien(fila[12].toUpperCase());
				// Each amount goes through Utilitario.validaMonto before the BigDecimal is built,
				// so the text must come out as a number or the constructor throws and the whole
				// import thread stops.
				compCompara.setMto_val_fact_expo(new BigDecimal(Utilitario.validaMonto(fila[13])));
				compCompara.setMto_bi_gravada(new BigDecimal(Utilitario.validaMonto(fila[14])));
				compCompara.setMto_dscto_bi(new BigDecimal(Utilitario.validaMonto(fila[15])));
				compCompara.setMto_igv(new BigDecimal(Utilitario.validaMonto(fila[16])));
				compCompara.setMto_dscto_igv(new BigDecimal(Utilitario.validaMonto(fila[17])));
				compCompara.setMto_exonerado(new BigDecimal(Utilitario.validaMonto(fila[18])));
				compCompara.setMto_inafecto(new BigDecimal(Utilitario.validaMonto(fila[19])));
				compCompara.setMto_isc(new BigDecimal(Utilitario.validaMonto(fila[20])));
				compCompara.setMto_bi_ivap(new BigDecimal(Utilitario.validaMonto(fila[21])));
				compCompara.setMto_ivap(new BigDecimal(Utilitario.validaMonto(fila[22])));
				compCompara.setMto_icbp(new BigDecimal(Utilitario.validaMonto(fila[23])));
				compCompara.setMto_otros_trib(new BigDecimal(Utilitario.validaMonto(fila[24])));
				compCompara.setMto_total_cp(new BigDecimal(Utilitario.validaMonto(fila[25])));
				compCompara.setCod_moneda(fila[26]);
				compCompara.setMto_tipo_cambio(new BigDecimal(Utilitario.validaMonto(fila[27])));
				compCompara.setCod_id_proyecto(fila[32]);
				compCompara.setCod_estado_comprobante("1");
				compCompara.setMto_valor_op_gratuitas(BigDecimal.ZERO);
				compCompara.setMto_valor_fob(BigDecimal.ZERO);				
				compCompara.setInd_tipo_operacion("");
				compCompara.setNum_inconsistencia(0);
				compCompara.setNum_cdp_asoc_dam("");
				compCompara.setMto_valor_fob(new BigDecimal(0));
				compCompara.setCod_tipo_motivo_nota("");
				
				// Free fields map by count: a row with 35 fields fills campo libre 1 and 2 from
				// fila[33] and fila[34], and the other fifteen stay null.
				compCompara.setDes_campo_libre_1(totalDatos >= 34 ? fila[33] : null);
				compCompara.setDes_campo_libre_2(totalDatos >= 35 ? fila[34] : null);
				compCompara.setDes_campo_libre_3(totalDatos >= 36 ? fila[35] : null);
				compCompara.setDes_campo_libre_4(totalDatos >= 37 ? fila[36] : null);
				compCompara.setDes_campo_libre_5(totalDatos >= 38 ? fila[37] : null);
				compCompara.setDes_campo_libre_6(totalDatos >= 39 ? fila[38] : null);
				compCompara.setDes_campo_libre_7(totalDatos >= 40 ? fila[39] : null);
				compCompara.setDes_campo_libre_8(totalDatos >= 41 ? fila[40] : null);
				compCompara.setDes_campo_libre_9(totalDatos >= 42 ? fila[41] : null);
				compCompara.setDes_campo_libre_10(totalDatos >= 43 ? fila[42] : null);
				compCompara.setDes_campo_libre_11(totalDatos >= 44 ? fila[43] : null);
				compCompara.setDes_campo_libre_12(totalDatos >= 45 ? fila[44] : null);
				compCompara.setDes_campo_libre_13(totalDatos >= 46 ? fila[45] : null);
				compCompara.setDes_campo_libre_14(totalDatos >= 47 ? fila[46] : null);
				compCompara.setDes_campo_libre_15(totalDatos >= 48 ? fila[47] : null);
				compCompara.setDes_campo_libre_16(totalDatos >= 49 ? fila[48] : null);
				compCompara.setDes_campo_libre_17(totalDatos >= 50 ? fila[49] : null);
				compCompara.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				compCompara.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				/** agregar CompCompara a la lista */
				listaCompro.add(compCompara);
				// The increment changes only this method's local copy of correlativo; the caller's
				// value is unchanged.
				correlativo++;
			}
		}
	}


	/**
	 * Returns one page of comparison rows mapped for display, with paging from params "page" and
	 * "perPage"; when the count is zero the response has neither rows nor paging set.
	 */
	@Override
	public ResponseComprobantesComparacion obtenerListaCompComparacion(Map<String, Object> params) throws Exception {
		ResponseComprobantesComparacion response = new ResponseComprobantesComparacion();
		// Counting first avoids the list query when there is nothing to show.
		Integer cantRegistros = this.comprobanteComparacionDAO.totalExtraerTodosComprobantes(params, null);
		if (cantRegistros > 0) {

			List<CompCompara> listaBD = this.comprobanteComparacionDAO.extraerTodosComprobantes(params, null);
			List<ResponseComprobantesComparacion.ComprobantesComparacion> registros = new ArrayList<>();

			if (listaBD != null && !listaBD.isEmpty()) {
				ResponseComprobantesComparacion.ComprobantesComparacion compara;
				for (CompCompara comprobante : listaBD) {
					compara = new ResponseComprobantesComparacion.ComprobantesComparacion();
					// Dates are parsed with the pattern dd/MM/yyyy, so stored dates must be in
					// that form.
					compara.setFecEmision(Utilitario.convertfechaStringDate(comprobante.getFec_emision(), "dd/MM/yyyy"));
					// The due date is set only when the stored text is non-empty; otherwise the
					// field is left unset.
					if (!comprobante.getFec_venc_pag().isEmpty()) {
						compara.setFecVencPag(
								Utilitario.convertfechaStringDate(comprobante.getFec_venc_pag(), "dd/MM/yyyy"));
					}
					compara.setCodTipoCDP(comprobante.getCod_tipo_cdp());
					compara.setNumSerieCDP(comprobante.getNum_serie_cdp());
					compara.setNumCDP(comprobante.getNum_cdp());
					compara.setNumCDPRangoFinal(comprobante.getNum_cpd_rang_final());
					compara.setCodTipoDocIdentidad(comprobante.getCod_tipo_doc_ident());
					compara.setNumDocIdentidad(comprobante.getNum_doc_identidad());
					compara.setNomRazonSocial(comprobante.getNom_razsocial_clien());
					// Amounts pass through their string form into double for display, so a value
					// such as 1234.56 is shown as a double and loses BigDecimal scale.
					compara.setMtoValFactExpo(Double.parseDouble(String.valueOf(comprobante.getMto_val_fact_expo())));
					compara.setMtoBIGravada(Double.parseDouble(String.valueOf(comprobante.getMto_bi_gravada())));
					compara.setMtoDsctoBI(Double.parseDouble(String.valueOf(comprobante.getMto_dscto_bi())));
					compara.setMtoIGV(Double.parseDouble(String.valueOf(comprobante.getMto_igv())));
					compara.setMtoDsctoIGV(Double.parseDouble(String.valueOf(comprobante.getMto_dscto_igv())));
					compara.setMtoExonerado(Double.parseDouble(String.valueOf(comprobante.getMto_exonerado())));
					compara.setMtoInafecto(Double.parseDouble(String.valueOf(comprobante.getMto_inafecto())));
					compara.setMtoISC(Double.parseDouble(String.valueOf(comprobante.getMto_isc())));
					compara.setMtoBIIvap(Double.parseDouble(String.valueOf(comprobante.getMto_bi_ivap())));
					compara.setMtoIvap(Double.parseDouble(String.valueOf(comprobante.getMto_ivap())));
					compara.setMtoIcbp(Double.parseDouble(String.valueOf(comprobante.getMto_icbp())));
					compara.setMtoOtrosTrib(Double.parseDouble(String.valueOf(comprobante.getMto_otros_trib())));
					compara.setMtoTotalCP(Double.parseDouble(String.valueOf(comprobante.getMto_total_cp())));
					compara.setCodMoneda(comprobante.getCod_moneda());
					// A null exchange rate is shown as 0.
					compara.setMtoTipoCambio(Double.parseDouble(String.valueOf(comprobante.getMto_tipo_cambio()==null?"0":comprobante.getMto_tipo_cambio())));
					// A null or blank modified emission date is shown as the current date rather
					// than left empty.
					compara.setFecEmisionMod(comprobante.getFec_emision_mod() != null && !"".equals(comprobante.getFec_emision_mod().trim())
							? Utilitario.convertfechaStringDate(comprobante.getFec_emision_mod(), "dd/MM/yyyy")
							: new Date());
					compara.setCodTipoCDPMod(comprobante.getCod_tipo_cdp_mod());
					compara.setNumSerieCDPMod(comprobante.getNum_serie_cdp_mod());
					compara.setNumCDPMod(comprobante.getNum_cdp_mod());
					compara.setCodIdProyecto(comprobante.getCod_id_proyecto());
					compara.setCodMotivoMod(comprobante.getCod_tipo_motivo_nota());
					compara.setCodIdProyecto(comprobante.getCod_id_proyecto());
					compara.setMtoValorFob(Double.parseDouble(String.valueOf(comprobante.getMto_valor_fob())));
					// The associated DAM number shown is the comprobante number itself.
					compara.setNumCDPAsocDam(comprobante.getNum_cdp());
					compara.setCodCar(comprobante.getCod_car());
					compara.setNumRuc(comprobante.getNum_ruc());
					compara.setPerTributario(String.valueOf(comprobante.getPer_peri_tributa()));
					registros.add(compara);
				}
			}
			
			// Every listed row is added to the shared static list in ConstantesFormulario without
			// clearing it, so the list keeps growing across calls.
			ConstantesFormulario.lstCompara.addAll(listaBD);
			Paginacion paginacion = new Paginacion();
			// String.valueOf turns a missing key into "null", which makes parseInt throw a
			// NumberFormatException.
			String page = String.valueOf(params.get("page"));
			String perPage = String.valueOf(params.get("perPage"));
			paginacion.setPage(Integer.parseInt(page));
			paginacion.setPerPage(Integer.parseInt(perPage));
			paginacion.setTotalRegistros(cantRegistros);
			response.setRegistros(registros);
			response.setPaginacion(paginacion);
		}
		return response;
	}


	/**
	 * Takes a comparison ticket, prepares its folder and parameter files, and asks the local REST
	 * service to compare. Only when that call fails with code 503 does it run the comparison here
	 * on a background thread; any other answer, including other failures, just logs and returns
	 * the ticket.
	 */
	@Override
	public Ticket compararComprobantes(String numRuc, Integer periodo,File fileExport) throws Exception {
		String peri = ConstantesFormulario.PERIODO;
		// Uses different correlative arguments than the two import methods, so comparison tickets
		// come from another sequence.
		String numTicket = this.correlativoTicketService.obtenerActualCorrelativo("04", 16, "01");
		Ticket tckt = new Ticket();
		tckt.setNumTicket(numTicket);		
		// The folder is created through the same helper a second time just below to get the path
		// for params.prop; the second call uses the path without the slash conversion.
		String fileFullPath = ExportarUtil.crearDirectorioTicket(numTicket).replace("\\", "/");
		ExportarUtil.descargarParametrosCPP(numRuc, numTicket, fileFullPath);
		StringBuilder sb = new StringBuilder();
		sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
		sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
		sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC()).append("\n");
						
		String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
		// params.prop holds accounting currency, full name and, under USUARIO_SOL, the user's RUC.
		Files.write(Paths.get(rutaCarpeta + "params.prop"), sb.toString().getBytes());
		
		// The local service gets RUC, a fixed code, the period, the ticket and the absolute path
		// of the export file.
		ResponseData response = ClienteRestLocal.getInstance().comparar(Utilitario.obtenerUsuarioBean().getNumRUC(), "140000",Utilitario.obtenerPeriodo(), numTicket, fileExport.getAbsolutePath());
		// Local fallback: export all COMPCOMPARA rows, run the validator in mode "3", load
		// functional errors, add proposal-level rules 115, 103, 105 and 108, store the final
		// state, build the report, and finally wipe the comparison data of the period.
		if (! response.isStatus() && response.getCode() == 503) {
			LOGGER.info("<<<<<NO HAY SERVIO LOCAL>>>>>>>");
			new Thread(() -> {				
				try {
					LOGGER.info(">>>>>>>>INICIO PROCESO COMPARACION>>>>>>>>>>>>>>>>");
					// QUERY_CMP_TOT sends every comparison row to the validator, not only those
					// missing from the proposal.
					ExportarUtil.descargarArchivoPorCMD(fileFullPath + "diff.txt", QUERY_CMP_TOT, numTicket);
					List<String> params = new ArrayList<>();
					params.add("NUM_RUC=" + numRuc);
					params.add("PER_PERI_TRIBUTA=" + peri);
					params.add("NOM_EMPL=" + Utilitario.obtenerUsuarioBean().getNombreCompleto());
					params.add("NUM_TICKET=" + numTicket);
					params.add("MONEDA_CONTA=" + ConstantesFormulario.CONTABILIDAD);
					params.add("TASA_MONTO_IGV=" + ConstantesFormulario.TASA_MONTO_IGV);
					params.add("USUARIO_SOL=" + Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					String rutaBd = Util.getRutaBD_Usuario(numRuc,"RVIE",ConstantesFormulario.PERIODO);
					params.add("RUTA_SQLITE=" + rutaBd);
					params.add("CIIU=" + ConstantesFormulario.CIIU);
					params.add("ESTABTRIBU=" + ConstantesFormulario.ESTABTRIBU);
					ExportarUtil.descargarListaArchivo(params, fileFullPath + "prop.properties");

					/** Ejecucion ejecutable C **/
					LOGGER.info("1. ejecuta validaciones parametricas con c++.");
					Integer totIncParam = 0;
					Integer totIncFuncion = 0;
					Integer totalComprobantesValidado = 0;
					// Same validator as the import path with the last mode value "3"; it yields
					// diff.txt.LIB and diff.txt.FUN, read below. If it fails, the steps that
					// follow still run.
					boolean resultado = ExportarUtil.ejecutarCMDAppMige("valida-parametrico", new String[]{fileFullPath,"diff.txt","5","3"});
					if(resultado) {
						// The line count of diff.txt.LIB becomes the validated total; it is read
						// from ExecuteComand.RESPONSE right after this wc call.
						resultado = ExportarUtil.ejecutarCMDAppMige("wc",new String[]{fileFullPath + "diff.txt.LIB"});
						if(resultado) {	
							totalComprobantesValidado =  Integer.parseInt(ExecuteComand.RESPONSE);
						}	
						// Functional error lines from diff.txt.FUN are counted and, when there are
						// any, loaded into INCONSIST.
						resultado = ExportarUtil.ejecutarCMDAppMige("wc",new String[]{fileFullPath + "diff.txt.FUN"});
						if(resultado) {							
							totIncFuncion +=  Integer.parseInt(ExecuteComand.RESPONSE);
							if (totIncFuncion > 0) {
								/**
								 * SI HAY ERRORES FUNCIONALES, INSERTAR LOS ERRORES Y 
								 * MOSTRAR EN UI PARA QUE DESCARGUE EL ARCHIVO ERROR FUNCIONAL
								 */
								ExportarUtil.cargarArchivoPorCMD(fileFullPath + "diff.txt.FUN", numTicket,"INCONSIST");
							}
						}
					}
					List<Inconsist> listInconsist2 = new ArrayList<Inconsist>();
					List<PropComp> listaInconsistencia115 = propComprobanteDAO.listaPropuestaInconsistencia115Compara(numRuc, peri,null);
					ValidacionDataArchivoPlano.validaFuncional_cod115(listaInconsistencia115, listInconsist2, numTicket,false);
					
					List<PropComp> listaInconsistencia103 = propComprobanteDAO.listaPropuestaInconsistencia103Compara(numRuc, peri,null);
					ValidacionDataArchivoPlano.validaFuncional_cod103(listaInconsistencia103,listInconsist2,numTicket,false);
					
					Integer diferenciaCantidadCP = propComprobanteDAO.diferenciaPropuestaInconsistencia105Compara(numRuc, peri,null);
					
					// Rules 105 and 108 are added only for positive differences: a count
					// difference of 0 or an amount difference of 0.00 adds nothing.
					if (diferenciaCantidadCP > 0) ValidacionDataArchivoPlano.validaFuncional_cod105(diferenciaCantidadCP,listInconsist2,"",false);
					
					BigDecimal diferenciaTotalCp = propComprobanteDAO.diferenciaPropuestaInconsistencia108Compara(numRuc, peri,null);
					
					if(diferenciaTotalCp.compareTo(BigDecimal.ZERO) > 0) ValidacionDataArchivoPlano.validaFuncional_cod108(diferenciaTotalCp,listInconsist2,"",false);
					
					if(listInconsist2.size() > 0) inconsistenciaDao.insertar(listInconsist2, null);
					
					// The functional total adds the proposal-level findings to the validator's
					// lines, e.g. 4 lines in diff.txt.FUN and 2 rule findings give 6.
					totIncFuncion += listInconsist2.size();
					
					// The final state and the report come from the stored functional comparison
					// inconsistencies of origin "5" for the given period, not from the counters
					// above.
					List<Inconsist> listInconsist = inconsistenciaDao.listaInconsistenciaPorTipo(null, numRuc, String.valueOf(periodo),
							String.valueOf(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION), "5");
					
					
					/** generar un nombre de archivo para la descarga */					
					String nombre = "LE<NUM_RUC><ANIO><MES>0014040002COM2.zip";
					// The placeholder pair <ANIO><MES> is replaced as one unit by the period
					// value, so period 202401 turns it into 202401.
					nombre = nombre.replace("<NUM_RUC>", numRuc);
					nombre = nombre.replace("<ANIO><MES>", String.valueOf(periodo));
					ProcMasivo procesoMasi = new ProcMasivo();
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
					procesoMasi.setNum_ticket(numTicket);
					procesoMasi.setNom_arch_impor(nombre);
					procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
					
					// No stored functional inconsistency gives state "04", otherwise "03".
					if (listInconsist.isEmpty()) {
						procesoMasi.setCod_esta_proceso("04");
					} else {
						procesoMasi.setCod_esta_proceso("03");
					}
					
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
					iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);
					LOGGER.info("inicia descarga de reporte");
					generalService.descargarArchivoReporteObs(listInconsist, numTicket, nombre);
					LOGGER.info(">>>>>>>>FIN PROCESO COMPARACION>>>>>>>>>>>>>>>>");
					// Comparison rows and origin "5" preliminary inconsistencies are deleted only
					// after the report is built, since the report step uses the list read above.
					comprobanteComparacionDAO.eliminar(numRuc, periodo, null);
					inconsistenciaDao.eliminaMasivoPreliminar(null, numRuc, String.valueOf(periodo), "5");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}).start();
		} else {
			// Any response other than a failed 503 takes this branch, which only logs and returns
			// the ticket.
			LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
		}
		
		return tckt;
	}


	/**
	 * Deletes every comparison row of the current user's RUC and period; the list argument is not
	 * read. Errors are printed and not rethrown.
	 */
	@Override
	public void eliminarCompComparacion(List<CompCompara> listCompCompara) throws Exception{
		try {
			comprobanteComparacionDAO.eliminar(Utilitario.obtenerUsuarioBean().getNumRUC(), Integer.parseInt(ConstantesFormulario.PERIODO), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Same deletion by RUC and period as the list variant; errors are printed and not rethrown, so
	 * the caller cannot tell whether anything was deleted.
	 */
	@Override
	public void eliminarCompComparacion() throws Exception {
		try {
			comprobanteComparacionDAO.eliminar(Utilitario.obtenerUsuarioBean().getNumRUC(), Integer.parseInt(ConstantesFormulario.PERIODO), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
