package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModLibDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.INoIncluidoComprobantesDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieConsolidadoDAO;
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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.TextFormat;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ArchivoBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class TabPropuestaIncluidoServiceImpl implements TabPropuestaIncluidoService {

    private static final Logger LOGGER = Logger.getLogger(TabPropuestaIncluidoServiceImpl.class);

	private IPropuestaComprobanteDAO propComprobanteDAO = PersistenciaFactory.crearPropuestaComprobanteDAO();
	private IInconsistenciaDAO inconsistenciaDao = PersistenciaFactory.crearInconsistenciaDAO();
    private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();
	private IRegistroRvieConsolidadoDAO iRegistroRvieConsolidadoDAO = PersistenciaFactory.crearRegistroRvieConsolidadoDAO();
	
	private CorrelativoTicketService correlativoTicketService = new CorrelativoTicketServiceImpl();
    private IComprobanteLibroDAO comprobanteLibroDAO = PersistenciaFactory.crearComprobanteLibroDAO();
    private IDocuModLibDAO docuModLibDAO = PersistenciaFactory.crearDocuModLibDAO();
	private GeneralService generalService = new GeneralServiceImpl();
	private ResumenComprobanteService resumenComprobanteService = new ResumenComprobanteServiceImpl();
	
	private INoIncluidoComprobantesDAO iNoIncluidoComprobantesDAO = PersistenciaFactory.crearNoIncluidoComprobantesDAO();

	
    /**
     * Converts every amount of the proposal back by dividing it by the proposal's own exchange
     * rate, overwriting the fields in place. Each amount is first rounded to two decimals, then
     * divided to two decimals with banker's rounding, e.g. 100.00 / 3.75 = 26.666… → 26.67. The
     * exchange rate must be non-null and non-zero, or the division throws before any later field
     * is touched.
     */
    private void reversionTipoCambio(PropComp propuesta) {
	  
	  // Redondea a dos decimales y divide entre el tipo de cambio de la propuesta
	  Function<BigDecimal, BigDecimal> divideTipoCambio = m -> TextFormat.round2Decimal(m)
	      .divide(propuesta.getMto_tipo_cambio(), 2, RoundingMode.HALF_EVEN);
	  
	  propuesta.setMto_bi_gravada(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_bi_gravada())));
	  propuesta.setMto_bi_ivap(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_bi_ivap())));
	  propuesta.setMto_dscto_bi(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_dscto_bi())));
	  propuesta.setMto_dscto_igv(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_dscto_igv())));
	  propuesta.setMto_exonerado(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_exonerado())));
	  propuesta.setMto_icbp(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_icbp())));
	  propuesta.setMto_igv(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_igv())));
	  propuesta.setMto_inafecto(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_inafecto())));
	  propuesta.setMto_isc(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_isc())));
	  propuesta.setMto_ivap(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_ivap())));
	  propuesta.setMto_otros_trib(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_otros_trib())));
	  propuesta.setMto_porc_participa(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_porc_participa())));
	  propuesta.setMto_total_cp(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_total_cp())));
	  propuesta.setMto_val_fact_expo(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_val_fact_expo())));
	  propuesta.setMto_valor_fob(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_valor_fob())));
	  propuesta.setMto_val_fob_dolar(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_val_fob_dolar())));
	  propuesta.setMto_valor_op_gratuitas(TextFormat.defaultBigDecimal(divideTipoCambio.apply(propuesta.getMto_valor_op_gratuitas())));
	}

	  
	/**
	 * Multiplies an amount by the exchange rate and rounds half-up to the two decimals in
	 * Constantes.DOS_DECIMALES, e.g. 26.67 × 3.75 = 100.0125 → 100.01. A null amount gives zero
	 * instead of failing. Because this rounds half-up and reversionTipoCambio rounds half-even, a
	 * round trip need not return the starting value.
	 */
	private BigDecimal recalcularMtoPorTipoCambio(BigDecimal mto, BigDecimal tipoCambio){
		BigDecimal mtoCalculado =BigDecimal.ZERO ;	  
		if (mto!=null) {
			mtoCalculado=	 	mto.multiply(tipoCambio).setScale(Constantes.DOS_DECIMALES.intValue(),RoundingMode.HALF_UP);		  	 
		}	  
		return mtoCalculado;	  
	}
	
	/**
	 * Reemplaza la propuesta con el archivo comprimido indicado. El archivo se procesa
	 * en un hilo aparte y se devuelve de inmediato el ticket generado.
	 * 
	 * @param archivo archivo zip con los comprobantes
	 * @return ticket del proceso
	 * @throws Exception
	 */
	@Override
	public Ticket reemplazarPropuesta(final File archivo) throws Exception {
		
        String numTicket = this.correlativoTicketService.obtenerActualCorrelativo("01", 3, "01");
		final Ticket ticket = new Ticket();
        ticket.setNumTicket(numTicket);
		  		  
		// All loading happens on a separate thread, so the ticket returned below exists before any
		// row is read. Failures inside it are only logged, so the caller learns nothing; progress
		// is visible only through the ProcMasivo status saved at the end.
		new Thread(() -> {
			try {
				byte[] zipByte = Files.readAllBytes(archivo.toPath());
				Archivo archivoDto = new Archivo();
				archivoDto.setTicket(numTicket);
				archivoDto.setNombreArchivo(archivo.getName());
				  
				ArchivoBean archivoBean = Utilitario.unZip(zipByte);
				List<String[]> filas = Utilitario.txtToList(archivoBean, "\\|");				  
				List<Inconsist> listInconsist = new ArrayList<Inconsist>();
				List<CompLibro> listaCompro =  new ArrayList<CompLibro>();
		        String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
		        String periodo = ConstantesFormulario.PERIODO;
		        String mtoTotalDesde = "";
		        String mtoTotalHasta = "";
		        String fecEmisionDesde = "";
		        String fecEmisionHasta = "";
		        String numDocIdentidad = "";
		        String codCar = "";
		        String codTipoCDP = "";
		        String codInconsistencia = "";
		        String tipoReporte = "1";
		        String codTriOrigen = null;
		        // These snapshots of the included and not-included rows are read before anything
		        // from the file is inserted. Validation compares each row against this prior
		        // state, and the totals reported at the end use it as the "before" side.
		        List<PropComp> listIncluidoBD = propComprobanteDAO.exportarIncluido(numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia, tipoReporte, codTriOrigen);
		        List<NoInclComp> listNoIncluidoBD = iNoIncluidoComprobantesDAO.exportarNoIncluido(numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia);

		        // Row numbers are 1-based and count every row of the file, including rejected
		        // ones, so messages point at the file's own rows.
		        int numFila = 1;
		        List<DocuModLib> listaDocumentoMod = new ArrayList<DocuModLib>();
		        
				ProcMasivo procesoMasi = new ProcMasivo();
				procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
				procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
				procesoMasi.setNum_ticket(numTicket);
				procesoMasi.setNom_arch_impor(archivoBean.getNomArchivo());
				procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(),"yyyy-MM-dd HH:mm:ss"));
				  
				for(String[] fila: filas) {
					List<ValidacionErrores.DetalleValidaciones> listErrores= new ArrayList<ValidacionErrores.DetalleValidaciones>();

					// The validation calls share listaCompro and listInconsist, and this order is
					// kept for each row: validate, then record inconsistencies, then add the row
					// to the preliminary list.
					validaFila(listIncluidoBD, listNoIncluidoBD,null,listaCompro,listInconsist,fila,numFila, listErrores,false, numTicket);

					addInconsistencias(fila, listInconsist, listErrores,numTicket,false);
					// Prelimiar Incluidos
		            addPreliminarRvi(fila, numFila,listaCompro,listErrores,listaDocumentoMod, numTicket);
					numFila++;						
				}
				// The book header is inserted before its lines. A failure in it is swallowed
				// inside that method, so loading goes on regardless.
				agregraCabComproLibro();
				if(!listaCompro.isEmpty()){
	                if(listaCompro != null && !listaCompro.isEmpty()){
	                	comprobanteLibroDAO.agregarListComprobanteLibro(listaCompro,null);
	                	// Consolidated amounts and the summary are rebuilt only after the new rows
	                	// are stored, because they are computed from what is already in the
	                	// database.
	                	addMontoConsoLibrRvi(listaCompro);
	                	resumenComprobanteService.generarAgregarResumenComprobante("2");
	        			
	                }
	     		}
				
				if (!listaDocumentoMod.isEmpty()){
                	docuModLibDAO.registrarDocumentoLib(listaDocumentoMod);
            	}
				// The checks for codes 115, 103, 105 and 108 query the database after the inserts
				// above, so they judge the proposal as it is after the load. They add to the same
				// listInconsist used in the per-row checks.
				List<PropComp> listaInconsistencia115 = this.propComprobanteDAO.listaPropuestaInconsistencia115(numRuc,periodo,null);
	            ValidacionDataArchivoPlano.validaFuncional_cod115(listaInconsistencia115, listInconsist, numTicket,true);
				
                List<PropComp> listaInconsistencia103 = this.propComprobanteDAO.listaPropuestaInconsistencia103(numRuc,periodo,null);
                ValidacionDataArchivoPlano.validaFuncional_cod103(listaInconsistencia103, listInconsist, numTicket,true);

                Integer diferenciaInconsis105 = this.propComprobanteDAO.diferenciaPropuestaInconsistencia105(numRuc,periodo,null);
                ValidacionDataArchivoPlano.validaFuncional_cod105(diferenciaInconsis105, listInconsist, numTicket,true);
                final BigDecimal diferenciaInconsis108 = this.propComprobanteDAO.diferenciaPropuestaInconsistencia108(numRuc,periodo,null);
                ValidacionDataArchivoPlano.validaFuncional_cod108(diferenciaInconsis108, listInconsist, numTicket,true);

                // Status "03" marks a load that found inconsistencies and "04" one that found
                // none. The inconsistencies are stored before the status is saved.
                if (!listInconsist.isEmpty()){
                	this.inconsistenciaDao.insertar(listInconsist,null);
                	procesoMasi.setCod_esta_proceso("03");
                }else {
                	procesoMasi.setCod_esta_proceso("04");
                }
                
				ProcMasRes procMasRes = new ProcMasRes();
				procMasRes.setNum_ticket(numTicket);
				procMasRes.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
				procMasRes.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
				// Here listaCompro.size() is used as the count of validated rows.
				procMasRes.setCnt_filas_validada(listaCompro.size());
				procMasRes.setCnt_cp_informados(filas.size());
				procMasRes.setCnt_errores(listInconsist.size());
				// Rows rejected = rows read − rows accepted, e.g. 120 rows with 100 accepted gives
				// 20.
				procMasRes.setCnt_cp_error(filas.size() -  listaCompro.size());
				procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				procMasRes.setFec_regis(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
				procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				procesoMasi.setFec_modif(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
                this.iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);
				// mtoProp sums the proposal total as it was before the load, and mtoCargado sums
				// the rows just loaded. The report receives both so it can compare them; an empty
				// list sums to zero.
				final BigDecimal mtoProp = listIncluidoBD.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO, (e1, e2) -> e1.add(e2));
				final BigDecimal mtoCargado = listaCompro.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO, (e1, e2) -> e1.add(e2));

				this.iProcesoMasivoDAO.insertarProcMasResumen(null, procMasRes);
				this.generalService.descargarArchivoReporteObsReemplazar(listInconsist,numTicket,archivo.getName(),listaCompro.size(),listIncluidoBD.size(),listaCompro.size(),diferenciaInconsis105,mtoProp,mtoCargado,diferenciaInconsis108);
			} catch (Exception e) {
			    LOGGER.error(e.getMessage());
			}
		}).start();	
		
		// This runs as soon as the thread has started, not after it finishes, so it may run while
		// the file is still being processed.
		this.generalService.actualizarControlProceso("2");
		
		return ticket;
	}
	
	/**
	 * Reemplazar desde CPP
	 * @param fileExport archivo a reemplazar
	 * @return ticket del proceso, con número "-1" si el servicio local no está disponible
	 * @throws Exception
	 */
	@Override
	public Ticket reemplazarPropuestaCPP(final File fileExport) throws Exception {
		
        // The ticket number is taken the same way as in reemplazarPropuesta. Processing is handed
        // to the local REST service, which receives the file path and ticket rather than the file
        // contents.
        String numTicket = this.correlativoTicketService.obtenerActualCorrelativo("01", 3, "01");
		final Ticket ticket = new Ticket();
        ticket.setNumTicket(numTicket);
		  		  
        // Parametros CPP
        // crear la carpeta ticket y descargar los parametros
        String fileFullPath = ExportarUtil.crearDirectorioTicket(numTicket).replace("\\", "/");
      
        String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
        ExportarUtil.descargarParametrosCPP(numRuc, numTicket, fileFullPath);
            
        // prams.prop holds one key=value pair per line, ending in "\n". Any value containing a
        // line break would split into an extra line.
        StringBuilder sb = new StringBuilder();
        sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
        sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
        sb.append("USUARIO_SOL=").append(Utilitario.obtenerUsuarioBean().getUsuarioSOL()).append("\n");

        String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
        // getBytes() with no argument uses the platform's default charset, so names with non-ASCII
        // characters are written in whatever encoding that machine uses.
        Files.write(Paths.get(rutaCarpeta + "prams.prop"), sb.toString().getBytes());
        
        ResponseData response = ClienteRestLocal.getInstance().reemplazar(Utilitario.obtenerUsuarioBean().getNumRUC(), "140000", Utilitario.obtenerPeriodo(), numTicket, fileExport.getAbsolutePath());
        
        // Only a failed response with code 503 is treated as "no local service" and turned into
        // ticket "-1". Any other failed response still returns the real ticket number.
        if(!response.isStatus() && response.getCode() == 503){
            LOGGER.info("<<<<<NO HAY SERVIO LOCAL>>>>>>>");
            ticket.setNumTicket("-1");
            return ticket;
        }
        
        LOGGER.info("<<<<<EJECUTAR POR SERVIO LOCAL>>>>>>>");
		return ticket;
	}
	/**
	 * Builds the header of the preliminary record for book "140000" in the current user's period,
	 * marked as manual preliminary with generation state "3". Exceptions are printed and
	 * swallowed, so callers never see an insert failure.
	 */
	private void agregraCabComproLibro() {
		String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
	   	CabRegLbro cabRegLbro = new CabRegLbro();
	    cabRegLbro.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
	    cabRegLbro.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
	    cabRegLbro.setCod_tipo_regist(ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);
	    cabRegLbro.setCod_libro("140000");
	    cabRegLbro.setNum_ajuste_posterior("");
	    cabRegLbro.setInd_contenido(1);
	    cabRegLbro.setCod_tipo_prelimin(ConstantesFormulario.COD_TIPO_PREL_MANUAL);
	    cabRegLbro.setCod_estado_regist(ConstantesFormulario.COD_ESTADO_REGIS_PRELIMINAR);
	    cabRegLbro.setInd_info_preliminar(1);
	    cabRegLbro.setCod_estado_genera("3");
	    cabRegLbro.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
        cabRegLbro.setFec_regis(fecha);
        try {
            this.comprobanteLibroDAO.insertarCabeceraLibro(cabRegLbro,null);
        }catch (Exception  e) {
            e.printStackTrace();
        }

	}
	
	/**
	 * Has the database recalculate the consolidated totals, stamps them with book, RUC, period,
	 * user and a single timestamp for both registration and modification, then inserts or updates
	 * them. Returns the consolidated total, or zero when nothing is calculated. The list argument
	 * is not read.
	 */
	private BigDecimal addMontoConsoLibrRvi(List<CompLibro> listaComprLib) throws ExceptionBD {
		/** INICIO - ACTUALIZAR MONTO CONSOLIDADO LIBRO **/
		Regconsol resConsolCalc = this.iRegistroRvieConsolidadoDAO.calcularMontosConsolidados(null);
		if (resConsolCalc!=null) {
			String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

			resConsolCalc.setCod_tipo_regist(ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);
			resConsolCalc.setCod_libro("140000");
			resConsolCalc.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			resConsolCalc.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
			resConsolCalc.setFec_regis(fecha);
			resConsolCalc.setFec_modif(fecha);
			resConsolCalc.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			resConsolCalc.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			
			insertOrUpdateRegConsol(resConsolCalc);
			return resConsolCalc.getMto_sum_total_cp();
			
		}
		return  new BigDecimal(0);
	}
}
