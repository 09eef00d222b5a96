/*
 * Exports five columns (RUC, document type, series, number and CAR code) for a taxpayer's period
 * to text files on a background thread, and lists the phases a period has reached. exportar
 * reserves a ticket number, starts a thread and returns the ticket at once. The thread picks DAO
 * queries by codFase, fills each query's field placeholder, prefixes a header row with UNION ALL
 * and passes each query to generadorDescargaCar, which writes one file per file code. It then
 * marks the process record "06" and calls agregaZipearCAR, or marks the record "11" on any
 * exception. listaFase maps the active phase from GeneralService to a growing list of phase
 * labels.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaFaseResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DescargaCARService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.TablaEtiquetaFase;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class DescargaCARServiceImpl implements DescargaCARService {

    private static final Logger LOGGER = Logger.getLogger(DescargaCARServiceImpl.class);
    /**
     * The DAOs are built through PersistenciaFactory when the instance is created, and every
     * export thread started by this instance shares them.
     */
    private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
    private GeneralService generalService = new GeneralServiceImpl();
     private IPropuestaRCEDAO propuestaDAO = PersistenciaFactory.crearPropuestaRCEDAO();
    private IPreliminarRCEDAO preliminarDAO = PersistenciaFactory.crearPreliminarRCEDAO();
    private IPreliminarNoDomDAO preliminarNoDomDAO = PersistenciaFactory
            .crearPreliminarNoDomDAO();
    private IAjustePosteriorRCEDAO ajustePosteriorRCEDAO = PersistenciaFactory
            .crearAjustePosteriorRCEDAO();

    /**
     * A second, separate GeneralServiceImpl instance, used only for the agregaZipearCAR call that
     * ends a successful export.
     */
    private GeneralServiceImpl generalServiceImpl = new  GeneralServiceImpl();

    /**
     * Header row joined to every data query with UNION ALL, so the first exported row holds these
     * five titles. Each field list below also has five columns, which UNION ALL needs so the two
     * SELECTs line up.
     */
    private static String cabeceraExport = "SELECT 'RUC','TIPO CP/DOC','SERIE DEL CDP','NRO CP O DOC.','CAR SUNAT'";
    /**
     * Column list substituted for the #{campos} placeholder in queries returned by the proposal
     * DAO, which aliases its table as prop.
     */
    private static String campoDescargaCAR = "prop.NUM_RUC,prop.COD_TIPO_CDP,prop.NUM_SERIE_CDP,prop.NUM_CDP,prop.COD_CAR";
    /**
     * Field list for the preliminary and non-domiciled DAO queries, which alias their table as c.
     */
    private static String campoDescargaPreliminarCAR = "c.NUM_RUC,c.COD_TIPO_CDP,c.NUM_SERIE_CDP,c.NUM_CDP,c.COD_CAR";
    /**
     * Same five columns without an alias for the later-adjustment DAO queries, which read one table
     * per SELECT under the aliases comp, c, compPAG and compPAS.
     */
    private static String campoDescargaAjusteCAR = "NUM_RUC,COD_TIPO_CDP,NUM_SERIE_CDP,NUM_CDP,COD_CAR";

    public String CODIGO_FASE_ACTUAL = "0";

	/**
	 * Returns a ticket whose export runs on its own thread, so the caller gets the ticket before
	 * any file exists. Progress is reported only through the process record's state. Only failures
	 * that happen before the thread starts reach the caller.
	 */
	@Override
    public Ticket exportar(String numRuc, String perPeriodoTributario, String codLibro, String codFase) throws Exception {
    	
        try {
            // The ticket number is reserved on the caller's thread. If the lookup throws, no
            // thread starts and the outer catch logs the error and rethrows it.
            String numTicket = generalService.obtenerActualCorrelativo(null, "03", 15 ,"05", perPeriodoTributario);
            final Ticket ticket = new Ticket();
            ticket.setNumTicket(numTicket);

            // A failure inside this thread is printed and ends the ticket with state "11"; the
            // process record update to "06" below is skipped when an earlier step throws.
            new Thread(() -> {
                try {
                	
                    LOGGER.info("<<EXPORTAR CP - PROPUESTA DESCARGACAR>> INICIA");

                    String registros = null;
                    String query = null;
                    String nombreArchivoZip =  "";

                    // There is no default branch. For any codFase other than "1" to "5", no file
                    // is written, yet the record is still set to "06" with the zip name ".zip".
                    switch (codFase)
                    {
                        case "1":
                            nombreArchivoZip = Utilitario.nombreArchivoDescCarPropuesta("1");                    	
                        	// Every DAO query in this switch reads the RUC from
                        	// IntegradorDesktopApp.numRuc. The numRuc parameter is used only for
                        	// the phase lookup in case "2".
                        	registros = propuestaDAO.exportarDescargaCAR(IntegradorDesktopApp.numRuc,
                                    perPeriodoTributario,"2");
                            
                                // Throws NullPointerException if the DAO returns null. The thread
                                // then skips the "06" update and the catch ends the ticket in "11".
                                registros = registros.replace("#{campos}", campoDescargaCAR);
                                query = cabeceraExport + " UNION ALL " +  registros;    
                                // Case "1" writes a single file, code "1", and the zip takes the
                                // same code.
                                generadorDescargaCar("1", query, numTicket, perPeriodoTributario);
                            break;
                        case "2":
                        	
                        	// A null active phase turns into the string "null" through
                        	// String.valueOf, so it follows the preliminary branch, as does every
                        	// value other than 2.
                        	Integer codFases = generalService.obtenerFaseActivaPorPeriodo(numRuc,
                                    perPeriodoTributario, codLibro);

                        	// Both branches below write file code "3", so exactly one of them
                        	// produces file "3", and the zip takes that code too.
                        	nombreArchivoZip = Utilitario.nombreArchivoDescCarPropuesta("3");                    	
                        	
                            if (String.valueOf(codFases).equals("2")) {
                                
                            	registros = propuestaDAO.exportarDescargaCAR(IntegradorDesktopApp.numRuc,
                                        perPeriodoTributario,"2");
                                registros = registros.replace("#{campos}", campoDescargaCAR);                            

                                query = cabeceraExport + " UNION ALL " +  registros;    
                                generadorDescargaCar("3", query, numTicket, perPeriodoTributario);
                                
                            } else {
                                
                            	registros = preliminarDAO.exportarDescargaCAR(IntegradorDesktopApp.numRuc,
                                        perPeriodoTributario, "080400", "1", "");

                                registros = registros.replace("#{campos}", campoDescargaPreliminarCAR);
                               

                                query = cabeceraExport + " UNION ALL " +  registros;    
                                generadorDescargaCar("3", query, numTicket, perPeriodoTributario);
                                
                            }
                            
                                // This runs whichever branch was taken, so case "2" always ends
                                // with two files: "3" and the non-domiciled file "4".
                                registros = preliminarNoDomDAO.exportarDescargaCAR(IntegradorDesktopApp.numRuc,
                                        perPeriodoTributario, "080500", 1);
                                registros = registros.replace("#{campos}", campoDescargaPreliminarCAR);                            

                                query = cabeceraExport + " UNION ALL " +  registros;    
                                generadorDescargaCar("4", query, numTicket, perPeriodoTributario);

                            break;
                        case "3":
                            nombreArchivoZip = Utilitario.nombreArchivoDescCarPropuesta("6");   
                        	
                        	// Case "3" writes the domiciled preliminary file "6" and then the
                        	// non-domiciled file "7". The zip is named with code "6".
                        	registros = preliminarDAO.exportarDescargaCAR(IntegradorDesktopApp.numRuc,
                                    perPeriodoTributario, "080400", "1", "");

                            registros = registros.replace("#{campos}", campoDescargaPreliminarCAR);
                           

                            query = cabeceraExport + " UNION ALL " +  registros;    
                            generadorDescargaCar("6", query, numTicket, perPeriodoTributario);

                            // The non-domiciled file uses code "7", so its file name from
                            // nombreArchivoDescCarPropuesta differs from the domiciled one.
                            registros = preliminarNoDomDAO.exportarDescargaCAR(IntegradorDesktopApp.numRuc,
                                    perPeriodoTributario, "080500", 1);
                            registros = registros.replace("#{campos}", campoDescargaPreliminarCAR);                            

                            query = cabeceraExport + " UNION ALL " +  registros;    
                            generadorDescargaCar("7", query, numTicket, perPeriodoTributario);
                            break;
                        case "4":
                            nombreArchivoZip = Utilitario.nombreArchivoDescCarPropuesta("9");   
                        	
                        	// The later-adjustment queries use the field list without an alias,
                        	// because each of their SELECTs reads a single table.
                        	registros = ajustePosteriorRCEDAO.exportarDescargaCARAjustPost(IntegradorDesktopApp.numRuc,
                                    perPeriodoTributario, "080000");

                            registros = registros.replace("#{campos}", campoDescargaAjusteCAR);
                            

                            query = cabeceraExport + " UNION ALL " +  registros;    
                            generadorDescargaCar("9", query, numTicket, perPeriodoTributario);
                            
                            // This sets the same name as before, so the zip keeps code "9" even
                            // though this step writes file "10".
                            nombreArchivoZip = Utilitario.nombreArchivoDescCarPropuesta("9");   
                        	
                        	registros = ajustePosteriorRCEDAO.exportarDescargaCARAjustPostNoDomic(IntegradorDesktopApp.numRuc,
                                    perPeriodoTributario, "080500");

                            registros = registros.replace("#{campos}", campoDescargaAjusteCAR);
                            

                            query = cabeceraExport + " UNION ALL " +  registros;    
                            generadorDescargaCar("10", query, numTicket, perPeriodoTributario); 
                            break;
                        case "5":

                            nombreArchivoZip = Utilitario.nombreArchivoDescCarPropuesta("13");   
                        	
                        	// The first query in case "5" carries two placeholders, #{campo1} and
                        	// #{campo2}. Both get the same five columns, so each part of that
                        	// query returns the layout the header expects.
                        	registros = ajustePosteriorRCEDAO.exportarDescargaCARAjusPostPA(IntegradorDesktopApp.numRuc,
                                    perPeriodoTributario, "080000");

                            registros = registros.replace("#{campo1}", campoDescargaAjusteCAR).replace("#{campo2}", campoDescargaAjusteCAR);
                            

                            query = cabeceraExport + " UNION ALL " +  registros;    
                            generadorDescargaCar("13", query, numTicket, perPeriodoTributario);
                        	
                            // This replaces the "13" name, so the process record and the zip use
                            // code "14", the last name assigned in this case.
                            nombreArchivoZip = Utilitario.nombreArchivoDescCarPropuesta("14");
                        	registros = ajustePosteriorRCEDAO.exportarDescargaCARAjusPostPANoDomic(IntegradorDesktopApp.numRuc,
                                    perPeriodoTributario, "080500");

                            // Unlike the query just above, the non-domiciled query is filled
                            // through the single #{campos} placeholder.
                            registros = registros.replace("#{campos}", campoDescargaAjusteCAR);
                            

                            query = cabeceraExport + " UNION ALL " +  registros;    
                            generadorDescargaCar("14", query, numTicket, perPeriodoTributario);
                          break;
                       
                    }
                   
                    // Reached only after every file in the chosen case has been written. The
                    // record gets the zip name, the load timestamp and state "06".
                    ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();

                    procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                    procesoMasi.setPer_peri_tributa(perPeriodoTributario);
                    procesoMasi.setNum_ticket(numTicket);
                    // For example, if nombreArchivoZip is N, the stored name is "N.zip". The
                    // toLowerCase call leaves "zip" as it is.
                    procesoMasi.setNom_arch_impor(nombreArchivoZip + "." + "zip".toLowerCase());
                    procesoMasi.setFec_carg_impor(
                            Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    procesoMasi.setCod_esta_proceso("06");
                    procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                    // The record is set to "06" before zipping. If agregaZipearCAR then throws,
                    // the catch below overwrites the state with "11".
                    procesoMasivoDAO.actualizarProceso(procesoMasi, perPeriodoTributario);
                    
                    generalServiceImpl.agregaZipearCAR(numTicket
                            ,nombreArchivoZip+"."+ "zip" ,perPeriodoTributario);
                } catch (Exception e) {
                    // The error record sets only the identifying keys, state "11", the user and
                    // the modification time. No file name is stored.
                    e.printStackTrace();
                    try {
                        ProcMasivoRCE procesoError = ProcMasivoRCE.builder().build();
                        procesoError.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                        procesoError.setPer_peri_tributa(perPeriodoTributario);
                        procesoError.setNum_ticket(numTicket);
                        procesoError.setCod_esta_proceso("11");
                        procesoError.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                        procesoError.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        procesoMasivoDAO.actualizarProceso(procesoError, perPeriodoTributario);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }).start();;
            // Returned as soon as the thread starts, so its files and final state show up later
            // under this ticket number.
            return ticket;
        }catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Writes one text file for a phase code by running the query through ExportarUtil. Errors are
     * printed and rethrown, so the caller ends the ticket in "11".
     */
    private void generadorDescargaCar(String codFase, String query, String numTicket, String periodo) throws Exception {
        try {
            // Every file built here shares the same header and field-list constants, so it matches
            // the five columns the query selects.
            Archivo archivo = new Archivo();
            archivo.setTicket(numTicket);
            archivo.setSeparador("\\|");
            // The file name comes from the same Utilitario helper that names the zip in exportar,
            // keyed by the file code, e.g. "10" for the non-domiciled later-adjustment file.
            archivo.setNombreArchivo(Utilitario.nombreArchivoDescCarPropuesta(codFase));
            archivo.setTipoArchivo("Txt");
            archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_DESCARGACAR);
            archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_DESCARGACAR);
            // Prints the whole query, header and UNION ALL included, to standard output before
            // each export.
            System.out.println("------------------------------------------>" + query);
            List<pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse.Registro> listDescargaCAR = new ArrayList<pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse.Registro>();
            // The element list is left empty. The query is handed to descargarArchivoPorCMD
            // together with the Archivo settings and the period.
            archivo.setListaElementos(new ArrayList(listDescargaCAR));

            LOGGER.info("<<EXPORTAR CP - DESCARGACAR PROPUESTA >> INICIA DESCARGA ARCHIVO");
            ExportarUtil.descargarArchivoPorCMD(archivo, query, periodo);
            LOGGER.info("<<EXPORTAR CP - DESCARGACAR PROPUESTA>> FINALIZA DESCARGA ARCHIVO");
        } catch (Exception e) {
            e.printStackTrace();    
            throw e;
        }
    }

    /**
     * Builds a cumulative list: each active phase adds its own label after the labels of the
     * phases before it. Codes 1 to 14 that have no case here, and any other value, give an empty
     * list.
     */
    @Override
    public List<ListaFaseResponse> listaFase(String numRuc, String perPeriodoTributario, String codLibro) throws Exception {
        try {
            // Uses the numRuc parameter, unlike the export queries, which read the RUC held by
            // IntegradorDesktopApp.
            Integer codFase = generalService.obtenerFaseActivaPorPeriodo(numRuc, perPeriodoTributario, codLibro);
            List<ListaFaseResponse> lista = new ArrayList<>();
            ListaFaseResponse listaFase;
            // With no active phase, an empty list is returned before the switch runs.
            if (codFase == null) return lista;
            switch (String.valueOf(codFase)) {
            case "1":
                listaFase = ListaFaseResponse.builder()
                        .codFase(TablaEtiquetaFase.PROPUESTA.getCodigo())
                        .desFase(TablaEtiquetaFase.PROPUESTA.getDescripcion())
                        .build();
                lista.add(listaFase);
                break;
            // Phase codes 2 to 5 share one list: PROPUESTA, then PRELIMINAR.
            case "2":
            case "3":
            case "4": 
            case "5":
                listaFase = ListaFaseResponse.builder()
                        .codFase(TablaEtiquetaFase.PROPUESTA.getCodigo())
                        .desFase(TablaEtiquetaFase.PROPUESTA.getDescripcion())
                        .build();
                lista.add(listaFase);
                listaFase = ListaFaseResponse.builder()
                        .codFase(TablaEtiquetaFase.PRELIMINAR.getCodigo())
                        .desFase(TablaEtiquetaFase.PRELIMINAR.getDescripcion())
                        .build();
                lista.add(listaFase);
                break;
            // Phase 6 adds RCE after the two earlier labels, giving three entries.
            case "6":
                listaFase = ListaFaseResponse.builder()
                        .codFase(TablaEtiquetaFase.PROPUESTA.getCodigo())
                        .desFase(TablaEtiquetaFase.PROPUESTA.getDescripcion())
                        .build();
                lista.add(listaFase);
                listaFase = ListaFaseResponse.builder()
                        .codFase(TablaEtiquetaFase.PRELIMINAR.getCodigo())
                        .desFase(TablaEtiquetaFase.PRELIMINAR.getDescripcion())
                        .build();
                lista.add(listaFase);
                listaFase = ListaFaseResponse.builder()
                        .codFase(TablaEtiquetaFase.RCE.getCodigo())
                        .desFase(TablaEtiquetaFase.RCE.getDescripcion())
                        .build();
                lista.add(listaFase);
                break;
            // Phases 9 and 10 give four entries, for example PROPUESTA, PRELIMINAR, RCE and
            // AJUST_POST for phase 9.
            case "9":
            case "10":
                listaFase = ListaFaseResponse.builder()
                        .codFase(TablaEtiquetaFase.PROPUESTA.getCodigo())
                        .desFase(TablaEtiquetaFase.PROPUESTA.getDescripcion())
                        .build();
                lista.add(listaFase);
                listaFase = ListaFaseResponse.builder()
                        .codFase(TablaEtiquetaFase.PRELIMINAR.getCodigo())
                        .desFase(TablaEtiquetaFase.PRELIMINAR.getDescripcion())
                        .build();
                lista.add(listaFase);
                listaFase = ListaFaseResponse.builder()
                        .codFase(TablaEtiquetaFase.RCE.getCodigo())
                        .desFase(TablaEtiquetaFase.RCE.getDescripcion())
                        .build();
                lista.add(listaFase);
                listaFase = ListaFaseResponse.builder()
                        .codFase(TablaEtiquetaFase.AJUST_POST.getCodigo())
                        .desFase(TablaEtiquetaFase.AJUST_POST.getDescripcion())
                        .build();
                lista.add(listaFase);
                break;
            // Phases 13 and 14 give the full list of five, ending with AJUST_POST_PA.
            case "13":
            case "14": 
                listaFase = ListaFaseResponse.builder()
                        .codFase(TablaEtiquetaFase.PROPUESTA.getCodigo())
                        .desFase(TablaEtiquetaFase.PROPUESTA.getDescripcion())
                        .build();
                lista.add(listaFase);
                listaFase = ListaFaseResponse.builder()
                        .codFase(TablaEtiquetaFase.PRELIMINAR.getCodigo())
                        .desFase(TablaEtiquetaFase.PRELIMINAR.getDescripcion())
                        .build();
                lista.add(listaFase);
                listaFase = ListaFaseResponse.builder()
                        .codFase(TablaEtiquetaFase.RCE.getCodigo())
                        .desFase(TablaEtiquetaFase.RCE.getDescripcion())
                        .build();
                lista.add(listaFase);
                listaFase = ListaFaseResponse.builder()
                        .codFase(TablaEtiquetaFase.AJUST_POST.getCodigo())
                        .desFase(TablaEtiquetaFase.AJUST_POST.getDescripcion())
                        .build();
                lista.add(listaFase);
                listaFase = ListaFaseResponse.builder()
                        .codFase(TablaEtiquetaFase.AJUST_POST_PA.getCodigo())
                        .desFase(TablaEtiquetaFase.AJUST_POST_PA.getDescripcion())
                        .build();
                lista.add(listaFase);
                break;
            } 
            return lista;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e; 
        }
    }    

   
}
