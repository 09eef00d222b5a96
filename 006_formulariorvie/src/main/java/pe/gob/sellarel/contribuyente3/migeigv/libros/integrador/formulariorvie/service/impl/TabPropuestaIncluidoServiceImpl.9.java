package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;
import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestDesktop;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabObservacionesService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaNoIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabResumenCPService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TusClientRVI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.casillas.GrabadorcpcasillaspropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.casillas.GrabadorcpcasillaspropuestaServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * The Class TabPropuestaIncluidoServiceImpl.
 */
public class TabPropuestaIncluidoServiceImpl implements TabPropuestaIncluidoService  {

    /** The Constant LOGGER. */
    private static final Logger LOGGER = Logger.getLogger(TabPropuestaIncluidoServiceImpl.class);

    /** The prop comprobante DAO. */
    private IPropuestaComprobanteDAO propComprobanteDAO = PersistenciaFactory.crearPropuestaComprobanteDAO();

    /** The correlativo ticket service. */
    private CorrelativoTicketService correlativoTicketService = new CorrelativoTicketServiceImpl();
    
    /** The parametro DAO. */
    private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();
    
    /** The tab observaciones service. */
    private TabObservacionesService tabObservacionesService = new TabObservacionesServiceImpl();
    
    private GrabadorcpcasillaspropuestaService casillaService = new GrabadorcpcasillaspropuestaServiceImpl();
    
    /** The tus client RVI. */
    private TusClientRVI tusClientRVI = new TusClientRVIImpl();
    
    /** The tab propuesta no incluido service. */
    private TabPropuestaNoIncluidoService tabPropuestaNoIncluidoService = new TabPropuestaNoIncluidoServiceImpl();
    
    /** The tab resumen CP service. */
    private TabResumenCPService tabResumenCPService = new TabResumenCPServiceImpl();

    /**
     * Migrar propuesta incluido DOC MOD.
     *
     * @param numRuc the num ruc
     * @param periodo the periodo
     * @param codCar the cod car
     * @param fechaEmisionMod the fecha emision mod
     * @param codTipoCdpMod the cod tipo cdp mod
     * @param numSerieCdpMod the num serie cdp mod
     * @param numCdpMod the num cdp mod
     * @param listDocMod the list doc mod
     */
    private void migrarPropuestaIncluidoDocMod(String numRuc, String periodo, String codCar, String fechaEmisionMod,
			String codTipoCdpMod, String numSerieCdpMod, String numCdpMod, List<DocuModProp> listDocMod) {
		// A modified-document record is created only when at least one of the four reference
		// fields is non-empty; every argument must be non-null or isEmpty throws.
		if (!fechaEmisionMod.isEmpty() || !codTipoCdpMod.isEmpty() || !numSerieCdpMod.isEmpty()
				|| !numCdpMod.isEmpty()) {
			DocuModProp docMod = new DocuModProp();

			docMod.setNum_ruc(numRuc);
			// The period must be a numeric string, otherwise parseInt throws
			// NumberFormatException.
			docMod.setPer_peri_tributa(Integer.parseInt(periodo));
			docMod.setCod_car(codCar);
			// The document sequence is always 1, so at most one modified document is produced per
			// call.
			docMod.setNum_docu_mod(1);
			// Empty strings are passed through valorVacio with a null default so blank fields are
			// stored as null.
			docMod.setFec_emision_mod(Utilitario.valorVacio(fechaEmisionMod, null));
			docMod.setCod_tipo_cdp_mod(Utilitario.valorVacio(codTipoCdpMod, null));
			docMod.setNum_serie_cdp_mod(Utilitario.valorVacio(numSerieCdpMod, null));
			docMod.setNum_cdp_mod(Utilitario.valorVacio(numCdpMod, null));
			docMod.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
			docMod.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			listDocMod.add(docMod);
		}
	}
    
    
    /**
     * Aceptar propuesta.
     *
     * @param periodo the periodo
     * @return the ticket
     * @throws Exception 
     */
    @Override
    public Ticket aceptarPropuesta(String periodo) throws Exception  {
        String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
        // Registers the offline proposal on the server first to obtain the ticket, which is then
        // recorded locally with process code 108 before the local service is called.
        String ticketServer = ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).registrarPropuestaOfflineTus(1, "", "", numRuc, periodo, "");
        this.correlativoTicketService.insertarProcesoAceptarPreliminar(ticketServer, 108);
        
        Map<String, Object> params = new HashMap<>();
		params.put("numTicket", ticketServer);			
		params.put("rutaApp", IntegradorDesktopApp.pathApp);
		params.put("nomRuc", Utilitario.obtenerUsuarioBean().getNombreCompleto());
		params.put("usuario", Utilitario.obtenerUsuarioBean().getLogin());
		params.put("contabilidad", ConstantesFormulario.CONTABILIDAD);
		params.put("esAmazonia", Boolean.toString(ConstantesFormulario.ES_AMAZONIA));
		
		// The local service receives the server ticket and the accounting and Amazonia flags
		// through params, and its response decides only whether the ticket is kept.
		ResponseData response = ClienteRestLocal.getInstance().aceptarPropuesta(Utilitario.obtenerUsuarioBean().getNumRUC(), "140000", Utilitario.obtenerPeriodo(), params);
		
		// Only a failed response with code 503 is treated as the local service being absent; the
		// ticket then becomes "-1" so the caller can tell that no local processing was started.
		if(!response.isStatus() && response.getCode() == 503) {
			LOGGER.info("<<<<<NO HAY SERVIO LOCAL>>>>>>>");
			ticketServer = "-1";				
		}
		else {
			LOGGER.info("<<<<<EJECUTAR POR SERVIO LOCAL>>>>>>>");
		}
        
        Ticket ticket = new Ticket();
        ticket.setNumTicket(ticketServer);
		return ticket;
    }
    
    /**
     * Procesar aceptar propuesta.
     *
     * @param numTicket the num ticket
     */
    private void procesarAceptarPropuesta(String numTicket) {
        try {
            String ruta = ExportarUtil.getRuta(numTicket);
            String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
            String periodoTributario = Utilitario.obtenerPeriodo();
            String filePropuestas = "cargaArchivo"+ numRuc + ".zip";
			
            // The included, not-included, inconsistency and summary exports all write into the
            // ticket folder before it is listed, so every export has to finish before the archive
            // is built.
            this.zipeaDataPropuestaIncluido(numTicket);

			this.tabPropuestaNoIncluidoService.zipeaDataPropuestaNoIncluido(numTicket);
			this.tabObservacionesService.zipeaDataInconsistencia(numTicket);
			this.tabResumenCPService.zipeaDataResumenComprobante(numTicket, "1");

            String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);
            String zipFile = ruta.concat(filePropuestas);
            
            // A zip failure is only logged, and the upload below still runs with whatever file
            // exists at that path.
            try {
                ZipUtility.zip(myFiles, zipFile);
            } catch (Exception ex) {
                LOGGER.error("Error al zipear las propuestas " + ex.getMessage());
            }
            File archivo = new File(ruta.concat(filePropuestas));            
            String nombreColeccion = filePropuestas;
            ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).registrarPropuestaOffline(archivo, nombreColeccion, numRuc, periodoTributario);
        } catch (Exception e) {
            LOGGER.error("Error al subir propuestas " + e.getMessage());
        }
    }	
    
    
    /**
     * TUS variant of the acceptance flow: it exports the data, generates the casillas files and
     * zips the ticket folder, then uploads the archive through TUS and registers the returned id
     * on the server.
     */
    private void procesarAceptarPropuestaTus(String numTicket) throws Exception {
    	
    	// The folder is built from the RUC database path for RVIE plus files/<ticket>/ and must
    	// match the folder the exports write into.
    	String ruta = Util.getRutaBD_ruc(Utilitario.obtenerUsuarioBean().getNumRUC(), "RVIE", VariablesGlobales.periodo) + File.separator + "files" + File.separator + numTicket + File.separator;
    	
    	String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
    	String periodoTributario = Utilitario.obtenerPeriodo();
    	String filePropuestas = "cargaArchivo"+ numRuc + ".zip";
		
        String rutaPropuesta = this.zipeaDataPropuestaIncluido(numTicket);
		this.tabPropuestaNoIncluidoService.zipeaDataPropuestaNoIncluido(numTicket);
		this.tabObservacionesService.zipeaDataInconsistencia(numTicket);
		this.tabResumenCPService.zipeaDataResumenComprobante(numTicket, "1");
		
		// The casillas files are generated from the included-proposal export before zipping, so
		// they end up inside the archive.
		this.casillaService.generarCasillas(ruta, rutaPropuesta, ConstantesFormulario.CONTABILIDAD, ConstantesFormulario.ES_AMAZONIA, numRuc, periodoTributario);

        String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);
        String zipFile = ruta.concat(filePropuestas);
        
        try {
            ZipUtility.zip(myFiles, zipFile);
        } catch (Exception ex) {
            LOGGER.error("Error al zipear las propuestas " + ex.getMessage());
        }
        
        // A LinkedHashMap keeps the metadata keys in insertion order when they are sent to the TUS
        // upload.
        Map<String, String> metadata = new LinkedHashMap<>();
        metadata.put("type", 	"ACEPTAR_PROPUESTAS");
        metadata.put("origen", 	"desktop");
        metadata.put("fileName",filePropuestas);
        metadata.put("numRuc", numRuc);
        metadata.put("periodo", periodoTributario);
        
        File archivo = new File(ruta.concat(filePropuestas));
        String idTus = this.tusClientRVI.enviarDatosTus(metadata, archivo);
        
        // Registration happens only when TUS returned a non-empty id; an empty id skips it
        // silently.
        if(!idTus.equals("")) {
        	ClienteRestDesktop.getInstance(IntegradorDesktopApp.token.getAccess_token()).registrarPropuestaOfflineTus(1, idTus, filePropuestas, numRuc, periodoTributario, numTicket);
        }
    }
    
    
    
    /**
     * Zipea data propuesta incluido.
     *
     * @param numTicket the num ticket
     * @return the ruta del archivo descargado
     */
    @Override
    public String zipeaDataPropuestaIncluido(String numTicket) throws Exception {
        try {
            // Builds one SQLite json_object per proposal row. Null amounts are turned into 0 with
            // IIF, dates are formatted as ISO timestamps, modified documents are gathered from
            // DOCUMODPROP by RUC, period and COD_CAR, and only inconsistency codes 112, 17, 114
            // and 115 are attached.
            String queryJson = "    json_object(\n        " +
                    "\"porTasaIGV\",POR_TASA_IGV,\"numRuc\", NUM_RUC,\"nomRazonSocial\", \"#{NOMRUC}\",\"perTributario\",cast(PER_PERI_TRIBUTA as TEXT),\"codCar\", COD_CAR,\n        \"codTipoCDP\", COD_TIPO_CDP," +
                    "\"numSerieCDP\", NUM_SERIE_CDP,\"numCDP\", NUM_CDP,\n        \"codTipoCarga\", COD_TIPO_CARGA,\"codSituacion\", COD_SITUACION,\"fecEmision\", FEC_EMISION,\n        " +
                    "\"fecVencPag\",FEC_VENC_PAG,\"numCDPRangoFinal\",NUM_CPD_RANG_FINAL,\"codTipoDocIdentidad\", COD_TIPO_DOC_IDENT,\n        \"numDocIdentidad\",NUM_DOC_IDENTIDAD," +
                    "\"nomRazonSocialCliente\", NOM_RAZSOCIAL_CLIEN,\n        \"codMoneda\", COD_MONEDA,\"codIdProyecto\",COD_ID_PROYECTO,\"codEstadoComprobante\", COD_ESTADO_COMPROBANTE,\"indOperGratuita\",IND_OPER_GRATUITA,\n\t\t " +
                    "\"indTipoOperacion\",IND_TIPO_OPERACION,\"numInconsistencias\", NUM_INCONSISTENCIA,\"numCDPAsocDam\",NUM_CDP_ASOC_DAM,\n\t\t \"codTipoMotivoNota\",COD_TIPO_MOTIVO_NOTA," +
                    "\"indEditable\",IND_EDITABLE,\n        \"numTicket\",\"#{NUMTICKET}\",\"numOperacion\", NUM_OPERACION,\"numRegistro\", NUM_REGISTRO,\n        " +
                    "\"tipoCambio\",json_object(\"mtoTipoCambio\", MTO_TIPO_CAMBIO),\n        \"montos\",json_object(\"mtoValFactExpo\", IIF(MTO_VAL_FACT_EXPO IS NULL,0,MTO_VAL_FACT_EXPO), " +
                    "\"mtoBIGravada\", IIF(MTO_BI_GRAVADA IS NULL,0,MTO_BI_GRAVADA),\"mtoDsctoBI\", IIF(MTO_DSCTO_BI IS NULL,0,MTO_DSCTO_BI),\"mtoIGV\", IIF(MTO_IGV IS NULL,0,MTO_IGV),\n        " +
                    "\"mtoDsctoIGV\", IIF(MTO_DSCTO_IGV IS NULL,0,MTO_DSCTO_IGV),\"mtoExonerado\", IIF(MTO_EXONERADO IS NULL,0,MTO_EXONERADO),\n        " +
                    "\"mtoInafecto\", IIF(MTO_INAFECTO IS NULL,0,MTO_INAFECTO),\"mtoISC\", IIF(MTO_ISC IS NULL,0,MTO_ISC),\"mtoBIIvap\", IIF(MTO_BI_IVAP IS NULL,0,MTO_BI_IVAP),\"mtoIvap\", IIF(MTO_IVAP IS NULL,0,MTO_IVAP),\"mtoIcbp\", IIF(MTO_ICBP IS NULL,0,MTO_ICBP),\n        " +
                    "\"mtoOtrosTrib\", IIF(MTO_OTROS_TRIB IS NULL,0,MTO_OTROS_TRIB),\"mtoTotalCP\", IIF(MTO_TOTAL_CP IS NULL,0,MTO_TOTAL_CP),\"mtoTipoCambio\", IIF(MTO_TIPO_CAMBIO IS NULL,0,MTO_TIPO_CAMBIO),\n        " +
                    "\"mtoValorOpGratuitas\", IIF(MTO_VALOR_OP_GRATUITAS IS NULL,0,MTO_VALOR_OP_GRATUITAS),\"mtoValorFob\", IIF(MTO_VALOR_FOB IS NULL,0,MTO_VALOR_FOB),\n        " +
                    "\"mtoPorcParticipacion\", IIF(MTO_PORC_PARTICIPA IS NULL,0,MTO_PORC_PARTICIPA),\"mtoValorFobDolar\", IIF(MTO_VAL_FOB_DOLAR IS NULL,0,MTO_VAL_FOB_DOLAR)),\n        " +
                    "\"auditoria\",json_object(\"codUsuRegis\",COD_USUREGIS,\"fecRegis\",strftime(\"%Y-%m-%dT%H:%M:%S\",FEC_REGIS),\"codUsuModif\",COD_USUMODIF,\"fecModif\",strftime(\"%Y-%m-%dT%H:%M:%S\",FEC_MODIF)),\n        " +
                    "\"camposLibres\",json_object(\"desCampoLibre1\", DES_CAMPO_LIBRE_1,\"desCampoLibre2\", DES_CAMPO_LIBRE_2,\"desCampoLibre3\", DES_CAMPO_LIBRE_3,\n        " +
                    "\"desCampoLibre4\", DES_CAMPO_LIBRE_4,\"desCampoLibre5\", DES_CAMPO_LIBRE_5,\"desCampoLibre6\", DES_CAMPO_LIBRE_6,\n        " +
                    "\"desCampoLibre7\", DES_CAMPO_LIBRE_7,\"desCampoLibre8\", DES_CAMPO_LIBRE_8,\"desCampoLibre9\", DES_CAMPO_LIBRE_9,\n        " +
                    "\"desCampoLibre10\", DES_CAMPO_LIBRE_10,\"desCampoLibre11\", DES_CAMPO_LIBRE_11,\"desCampoLibre12\", DES_CAMPO_LIBRE_12,\n        " +
                    "\"desCampoLibre13\", DES_CAMPO_LIBRE_13,\"desCampoLibre14\", DES_CAMPO_LIBRE_14,\"desCampoLibre15\", DES_CAMPO_LIBRE_15,\n        " +
                    "\"desCampoLibre16\", DES_CAMPO_LIBRE_16,\"desCampoLibre17\", DES_CAMPO_LIBRE_17),\n        " +
                    "\"lisDocumentosMod\",( SELECT json_group_array(json_object(\"codTipoCDPMod\",COD_TIPO_CDP_MOD,\"fecEmisionMod\",\n        " +
                    "FEC_EMISION_MOD,\"numCDPMod\",NUM_CDP_MOD,\"numSerieCDPMod\",NUM_SERIE_CDP_MOD)) FROM DOCUMODPROP b\n        " +
                    "WHERE b.NUM_RUC = a.NUM_RUC AND b.PER_PERI_TRIBUTA = a.PER_PERI_TRIBUTA AND b.COD_CAR = a.COD_CAR ),\n        " +
                    "\"inconsis\",(SELECT json_group_array(json_object(\"codInconsis\",COD_INCONSIS,\"mtoValInconsis\",MTO_VAL_INCONSIS)) FROM INCONSIST f \n        " +
                    "WHERE f.COD_CAR = a.COD_CAR AND COD_INCONSIS IN (\"112\",\"17\",\"114\",\"115\"))\n    ) ";
            
            String numRuc = IntegradorDesktopApp.numRuc;
            String periodo = ConstantesFormulario.PERIODO;
            Date date = new Date();
            String fecha = FechasConversor.YYYYMMDD.convertirFechaToString(date);
            String hora = FechasConversor.HHMMSS_24HORAS.convertirFechaToString(date);
            // The file name combines RUC, date and time, for example
            // 20123456789_propuestas_20240131_153000 under the date formats in use.
            String nameTxt = numRuc + "_propuestas_" + fecha + "_" + hora;
            String query = this.propComprobanteDAO.exportarIncluidoQuery(numRuc, periodo, null, null, null, null, null, null, null, null, null);
            // The DAO query holds a #{campos} placeholder that this JSON projection fills; the
            // #{NOMRUC} and #{NUMTICKET} markers inside it are substituted by the next two
            // replacements, so this order must hold.
            query = query.replace("#{campos}", queryJson);
            // The name is placed inside a double-quoted string in the generated SQL, so each
            // double quote is doubled to keep the literal intact.
            query = query.replace("#{NOMRUC}", Utilitario.obtenerUsuarioBean().getNombreCompleto().replace("\"", "\"\""));
            // Same double-quote escaping as the name, because the ticket also lands inside a
            // quoted literal of the json_object expression.
            query = query.replace("#{NUMTICKET}", numTicket.replace("\"", "\"\""));
            LOGGER.info("<<EXPORTAR CP - PROPUESTA>> INICIA DESCARGA ARCHIVO");
            Archivo archivo = new Archivo();
            archivo.setTicket(numTicket);
            archivo.setNombreArchivo(nameTxt);
            archivo.setTipoArchivo("Json");
            String rutaDescarga = ExportarUtil.descargarArchivoPorCMD(archivo, query, false);
            LOGGER.info("<<EXPORTAR CP - PROPUESTA>> FINALIZA DESCARGA ARCHIVO");
			return rutaDescarga;
        } catch (Exception e) {
			// The stack trace is printed and the exception is rethrown, so callers still see the
			// failure.
			e.printStackTrace();
			throw e;
        }
    }    
    

    /**
     * Valida existe propuesta.
     *
     * @param arregloCodCars the arreglo cod cars
     * @return true, if successful
     */
    @Override
    public boolean validaExistePropuesta(String arregloCodCars) {
    	try {
    		// The whole argument is quoted as a single SQL literal with embedded quotes doubled; a
    		// null argument becomes the literal 'null' through String.valueOf.
    		arregloCodCars ="'"+ String.valueOf(arregloCodCars).replace("'", "''")+"'";
			List<PropComp> listaExistente = this.propComprobanteDAO.listaIncluidoXCodCAR(Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo(),  arregloCodCars, null);
			// Returns true when no matching proposal exists, so true means "not present", and any
			// failure below also yields true.
			if(listaExistente == null||listaExistente.isEmpty()) {
				return true;
			}else {
				return false;
			}
		} catch (Exception e) {
			return true;
		}
		
    }

	@Override
	public boolean verificarExistePropuestaModificada() throws Exception {
		boolean existePropModif = false;
		try {
			String estado = parametroDAO.verificarCambioBD("RVIE");
			// A value of "1" means the RVIE data changed; any other value means it did not, and a
			// null state throws and is rethrown.
			if(estado.equals("1")) {
				existePropModif = true;
			}
			return existePropModif;
		} catch (Exception e) {
			LOGGER.error("ERROR AL CONSULTAR PROP MODIF: "+e);
			throw e;
		}
	}

	@Override
	public boolean eliminarPropuestaIncluidoFragmento(List<String[]> data) throws Exception {
		String numRuc = IntegradorDesktopApp.numRuc;
		String periodo = ConstantesFormulario.PERIODO;
		try {
			// The third column of each row carries the COD_CAR value; a row with fewer than three
			// entries throws ArrayIndexOutOfBoundsException before any delete runs.
			List<String> listaCodCars = data.stream().map(x -> x[2]).collect(Collectors.toList());
			String arregloCodCars = "";
			int conta = 0;
			// Elimina en bloques de 5000 codigos
			for (String codCar : listaCodCars) {
				conta++;
				// Each code is wrapped in single quotes with embedded quotes doubled, producing an
				// SQL literal list such as 'A1', 'B''2'. The comma is appended only when the batch
				// continues, so a flushed batch never ends with a trailing separator.
				arregloCodCars += "'" + String.valueOf(codCar).replace("'", "''") + "'";
				
				// Flushes a batch when 5000 codes have accumulated or the last code is reached, so
				// a list of 12000 codes gives three deletes of 5000, 5000 and 2000. An empty list
				// never enters the loop and deletes nothing, yet still returns true.
				if(conta % 5000 == 0 || conta == listaCodCars.size()) {
					this.propComprobanteDAO.eliminarComprobantesPropMasivo(arregloCodCars, null);
					arregloCodCars = "";
				} else {
					arregloCodCars += ", ";
				}
			}
			return true;
		} catch (Exception e) {
			LOGGER.error("ERROR en eliminarPropuestaIncluidoFragmento(): "+e);
			throw e;
		}
    	
	}
}
