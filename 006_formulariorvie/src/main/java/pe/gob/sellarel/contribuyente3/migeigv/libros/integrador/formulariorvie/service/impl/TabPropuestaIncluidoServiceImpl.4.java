package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.INoIncluidoComprobantesDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExecuteComand;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ArchivoBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class TabPropuestaIncluidoServiceImpl implements TabPropuestaIncluidoService  {
	 
	private static final Logger LOGGER = Logger.getLogger(TabPropuestaIncluidoServiceImpl.class);	
	
	private IPropuestaComprobanteDAO propComprobanteDAO = PersistenciaFactory.crearPropuestaComprobanteDAO();
	private IInconsistenciaDAO inconsistenciaDao = PersistenciaFactory.crearInconsistenciaDAO();
	private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();
	private CorrelativoTicketService correlativoTicketService= new CorrelativoTicketServiceImpl();
	private GeneralService generalService= new GeneralServiceImpl();		
	private ResumenComprobanteService resumenComprobanteService =new  ResumenComprobanteServiceImpl();
	private INoIncluidoComprobantesDAO iNoIncluidoComprobantesDAO=PersistenciaFactory.crearNoIncluidoComprobantesDAO();
	
	
	@Override
	public String propuestaImport(final File fileExport) throws Exception {
		try {
			//1.- generar ticket
			final String ticket = correlativoTicketService.obtenerActualCorrelativo("01", 1, "01");
			// The import runs on a background thread so the ticket can be returned right away. Any
			// failure inside the thread is only logged. The caller never sees it, and the proceso
			// record is then not updated.
			Thread	tr = new Thread(()-> {
				try {
					//2.- realizar un hilo para el import!!						
					
					byte[] zipByte = Files.readAllBytes(fileExport.toPath());
					ArchivoBean archivoBean = Utilitario.unZip(zipByte);										
					
					List<Inconsist> listInconsist = new ArrayList<>();
					List<PropComp> listaPropComp = new ArrayList<>();
					Integer numFila=0;
					
					ProcMasivo procesoMasi = new ProcMasivo();
				procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
				procesoMasi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
				procesoMasi.setNum_ticket(ticket);
				procesoMasi.setNom_arch_impor(archivoBean.getNomArchivo());
				procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				List<DocuModProp> listaDocuMod = new ArrayList<>();

				
					String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
					String periodo = ConstantesFormulario.PERIODO;
					String mtoTotalDesde = "";
					String mtoTotalHasta = "";
					String fecEmisionDesde = "";
					String fecEmisionHasta= "";
					String numDocIdentidad = "";
					String codCar = "";
					String codTipoCDP = "";
					String codInconsistencia= "";
					
					// The filters are left empty so every incluido and no-incluido voucher for the
					// period is loaded. The duplicate checks compare each row against these two
					// lists.
					List<PropComp> listIncluidoBD = propComprobanteDAO.exportarIncluido(numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia, "1", null);
					List<NoInclComp> listNoIncluidoBD =  iNoIncluidoComprobantesDAO.exportarNoIncluido(numRuc, periodo, mtoTotalDesde, mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP, codInconsistencia);  					
												
					ByteArrayInputStream stream = new ByteArrayInputStream(archivoBean.getBlob());
					InputStreamReader streamReader = new InputStreamReader(stream, StandardCharsets.UTF_8);
					BufferedReader bufferedReader = new BufferedReader(streamReader);
					String lineParam;
					
						while ((lineParam = bufferedReader.readLine()) != null) {						
							numFila++;					
							
							// The limit -1 keeps trailing empty fields, so a line ending in "||"
							// still counts every column. Without it, split drops the trailing
							// blanks and a row with empty final columns would fall under the
							// 33-field minimum.
							String[] fila = lineParam.split("\\|", -1);																
							List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();						
							
							LOGGER.info("<<IMPORTAR CP - PROPUESTA>> VALIDANDO FILA ==>" + numFila);
							// This call order matters. validaFila fills listErrores first.
							// addInconsistencias and addPropuesta then read that same list for the
							// current row.
							validaFila(listIncluidoBD, listNoIncluidoBD,listaPropComp,null, listInconsist, fila, numFila,listErrores,true,ticket);
							addInconsistencias(fila,listInconsist, listErrores, ticket, true);
							addPropuesta(fila,numFila,listaPropComp, listErrores, ticket,listaDocuMod);																																					
						}
						Utilitario.cerrarStream(bufferedReader);
						Utilitario.cerrarStream(streamReader);
						Utilitario.cerrarStream(stream);								
					
						// These references are cleared so the file bytes and the database list can
						// be garbage-collected before the bulk inserts.
						List<ValidacionErrores.DetalleValidaciones> listErrores = null;
						listIncluidoBD = null;
						zipByte=null;
						archivoBean=null;
						
						LOGGER.info("<<IMPORTAR CP - PROPUESTA>> FINALIZO LA VALIDACION");
						
						// Vouchers are inserted and the summary regenerated only if at least one
						// row passed. An import where every row fails leaves the stored proposal
						// unchanged.
						if (!listaPropComp.isEmpty()) {
							LOGGER.info("<<IMPORTAR CP - PROPUESTA>> INSERTA COMPROBANTE");
							propComprobanteDAO.insertarMasivoIncluido(listaPropComp, null); 
							resumenComprobanteService.generarAgregarResumenComprobante("1");
						}

						// Modified documents are inserted only alongside at least one accepted
						// voucher.
						if (!listaDocuMod.isEmpty() && !listaPropComp.isEmpty()) {
							LOGGER.info("<<IMPORTAR CP - PROPUESTA>> INSERTA COMPROBANTE DOCMOD");
							insertaListaDocumentoPro(listaDocuMod);
						}

						Integer totalComprobantesValidado = listaPropComp.size();
						listaPropComp = null;
						
						// State "03" marks an import that produced inconsistencies. State "04"
						// marks one with none.
						if (!listInconsist.isEmpty()) {
							inconsistenciaDao.insertar(listInconsist, null);		//Insertar Inconsistencia
							procesoMasi.setCod_esta_proceso("03");
						} else {
							procesoMasi.setCod_esta_proceso("04");
						}					

						//** Insertando Mastresumen
						ProcMasRes procMasRes = new ProcMasRes();
						procMasRes.setNum_ticket(ticket);
						procMasRes.setNum_ruc( Utilitario.obtenerUsuarioBean().getNumRUC());
						procMasRes.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
						procMasRes.setCnt_filas_validada( totalComprobantesValidado);
						// numFila counts every line read, including short rows and blank lines.
						procMasRes.setCnt_cp_informados(numFila);
						procMasRes.setCnt_errores(listInconsist.size());						
						// Example: with 10 rows read and 7 accepted, cnt_cp_error is 3.
						// cnt_errores is the inconsistency count, which can exceed 3 because one
						// row can produce several inconsistencies.
						procMasRes.setCnt_cp_error(numFila - totalComprobantesValidado);						
						procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
						procMasRes.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

						procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
						procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
						
						LOGGER.info("<<IMPORTAR CP - PROPUESTA>> ACTUALIZA PROCESO");						
						iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);
						
						LOGGER.info("<<IMPORTAR CP - PROPUESTA>> INSERTA RESUMEN PROCESO");
						iProcesoMasivoDAO.insertarProcMasResumen(null, procMasRes);
						
						
						LOGGER.info("<<IMPORTAR CP - PROPUESTA>> GENERA REPORTE INCONSISTENCIA");
						generalService.descargarArchivoReporteObs(listInconsist, ticket, fileExport.getName());

						listInconsist = null;
																		
						LOGGER.info("<<IMPORTAR CP - PROPUESTA>> PROCESO FINALIZADO");
						
								
				} catch (Exception e1) {												
					LOGGER.error(e1.getMessage());
				} 
				
			});
			tr.start();						
			
			// The returned ticket identifies the import before it has finished. Its state is set
			// once the background thread updates the proceso record.
			return ticket;
		
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		}
	
	}
	
	
	@Override
	public String propuestaImportCPP(final File fileExport) throws Exception {		
		//1.- generar ticket
		String ticket = correlativoTicketService.obtenerActualCorrelativo("01", 1, "01");
		
		// Backslashes become forward slashes so the path stays usable by the parameter download.
		String fileFullPath = ExportarUtil.crearDirectorioTicket(ticket).replace("\\", "/");				
		String numRuc= Utilitario.obtenerUsuarioBean().getNumRUC();		
		// The parameters are downloaded before prams.prop is written and before the local service
		// is called, so the ticket folder already holds them when the import starts.
		ExportarUtil.descargarParametrosCPP(numRuc,ticket,fileFullPath); //Descargar parametros primero
		
		
		
		//Crear archivo prams.prop
		StringBuilder sb = new StringBuilder();
		sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
		sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
		sb.append("USUARIO_SOL=").append(Utilitario.obtenerUsuarioBean().getUsuarioSOL()).append("\n");
		
		String rutaCarpeta = ExportarUtil.crearDirectorioTicket(ticket);
		// getBytes() with no charset uses the platform default encoding, so non-ASCII characters
		// in the name are written in that encoding.
		Files.write(Paths.get(rutaCarpeta+"prams.prop"), sb.toString().getBytes());
		
		
		//2.- ejecutar por servicio local
		ResponseData response = ClienteRestLocal.getInstance().importar(Utilitario.obtenerUsuarioBean().getNumRUC(),
				"140000", Utilitario.obtenerPeriodo(), ticket, fileExport.getAbsolutePath());
		// Only a failed response with code 503 is treated as "no local service", and the caller
		// then gets the ticket "-1". Any other failure still returns the real ticket.
		if( !response.isStatus() && response.getCode()==503) {
			LOGGER.info("<<<<<NO HAY SERVIO LOCAL>>>>>>>");
			ticket="-1";
			
		}else {
			LOGGER.info("<<<<<EJECUTAR POR SERVIO LOCAL>>>>>>>");
		}
		
		
		// The method waits 1.6 seconds before returning the ticket, whatever the response was.
		Thread.sleep(1600);
		return ticket;
	}
	
	private void addDocuModPropRvi(String[] fila, List<DocuModProp> listaDocumentoMod, PropComp propComp) {
		// Documentos Modificados
		DocuModProp docuModi = new DocuModProp();
		String fechaEmision = fila[28];
		String tipocpModi = fila[29];
		String serieModifi = fila[30];
		String nroCpModifi = fila[31];
		
		 Random r = new Random();
		 // num_docu_mod is a random value from 1 to 9999999. Two rows can get the same value.
		 int valorDado = r.nextInt(9999999) + 1;
		
		// A modified-document record is added only if at least one of columns 29 to 32 has a
		// value. Rows with all four empty add nothing.
		if (!Utilitario.isNullorEmptyString(fechaEmision) || !Utilitario.isNullorEmptyString(tipocpModi)
				|| !Utilitario.isNullorEmptyString(serieModifi) || !Utilitario.isNullorEmptyString(nroCpModifi)) {
			docuModi.setNum_ruc(propComp.getNum_ruc());
			docuModi.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
			docuModi.setCod_car(propComp.getCod_car());
			docuModi.setFec_emision_mod(fechaEmision);
			docuModi.setCod_tipo_cdp_mod(tipocpModi);
			docuModi.setNum_docu_mod(valorDado);	
			docuModi.setNum_serie_cdp_mod(serieModifi);
			docuModi.setNum_cdp_mod(nroCpModifi);
			docuModi.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			listaDocumentoMod.add(docuModi);
		}

	}
	
	private void validaFila(List<PropComp> listaPropuestaBD, List<NoInclComp> listaNoIncluidoBD,List<PropComp> listaPropuestaTXT, List<CompLibro> listaReemplazarTXT,List<Inconsist> listaInconsistencia, String[] fila, int numFila,
			List<ValidacionErrores.DetalleValidaciones> listErrores, boolean isIncluido, String numTicket)
			throws Exception {

		// Columns are 0-based in fila but reported 1-based to the validators, so column n of the
		// file is fila[n-1]. The loop below starts with index at 33 and increments before use, so
		// the first extra field checked is fila[33], reported as column 34.
		int index = 33;
		int totalDatos = fila.length;
		String codCar = "";

		// A row needs at least 33 fields (indexes 0 to 32) before any fixed index is read. Shorter
		// rows get only the validaError999 entry, which keeps fila[32] and lower from throwing
		// ArrayIndexOutOfBoundsException.
		if (totalDatos >= 33) {		
			ValidacionDataArchivoPlano.cargarJsonValidaciones();

			String codTipoCP = fila[6];
			// Column 29 may hold several dates separated by commas. Each amount validator gets the
			// whole list. An empty field still yields a one-element list containing "".
			String[] filas = fila[28].split(",");
			List<String> fechasEmisionMod = Arrays.asList(filas);

			// Ruc Declarante
			ValidacionDataArchivoPlano.validaRucDeclarante(numFila, 1, fila[0], listErrores);
			// Razon Social Nombres y Apellidos
			ValidacionDataArchivoPlano.validaRazonSocial_NombresApellidos(numFila, 2, fila[1], listErrores);
			// Periodo
			ValidacionDataArchivoPlano.validaPeriodo(numFila, 3, fila[2], listErrores);
			// Fecha de Emision
			ValidacionDataArchivoPlano.validaFechaEmision(numFila, 5, fila[4], codTipoCP, listErrores);
			// Fecha de Vencimiento
			ValidacionDataArchivoPlano.validaFechaVencimiento(numFila, 6, fila[5], codTipoCP, listErrores);
			// TipoComprobante
			ValidacionDataArchivoPlano.validaTipoComprobante(numFila, 7, codTipoCP, isIncluido, listErrores);
			// Numero de Serie del Comprobante de Pago
			ValidacionDataArchivoPlano.validaNumSerie(numFila, 8, fila[7], codTipoCP, isIncluido, listErrores);
			// El Numero Comprobante de Pago
			ValidacionDataArchivoPlano.validaNumCP(numFila, 9, fila[8], codTipoCP, fila[7], isIncluido, listErrores);
			// Numero Final
			ValidacionDataArchivoPlano.validaNroFinal(numFila, 10, fila[9], codTipoCP, isIncluido, fila[25],
					listErrores);
			// El Tipo del Documento de Identidad del Cliente o Proveedor
			ValidacionDataArchivoPlano.validaTipoDocIdentidad(numFila, 11, fila[10], codTipoCP, fila[29], fila[13],
					fila[25], fila[9], true, listErrores);
			// Numero de Documento de Identidad del Cliente/Proveedor
			ValidacionDataArchivoPlano.validaNumDocIdentidad(numFila, 12, fila[11], fila[10], codTipoCP, isIncluido,
					listErrores);
			// Apellidos Nombres Razon del Social Cliente/Proveedor NumDoc Identidad
			// Cliente/Proveedor
			ValidacionDataArchivoPlano.validaRazonSocialCliente(numFila, 13, fila[12], fila[10], codTipoCP, isIncluido,
					listErrores);
			// Valor Facturado de la Exportacion
			ValidacionDataArchivoPlano.validaValorFacturadoExportacion(numFila, 14, fila[13], codTipoCP, listErrores);
			// Base Imponible de la Operacion Gravada
			ValidacionDataArchivoPlano.validaValorBIGravada(numFila, 15, fila[14], codTipoCP, fechasEmisionMod,
					listErrores);
			// Descuento de la Base Imponible
			ValidacionDataArchivoPlano.validaValorDsctoBI(numFila, 16, fila[15], codTipoCP, fechasEmisionMod,
					listErrores);
			// Igv y/o IPM
			ValidacionDataArchivoPlano.validaValorIGVIPM(numFila, 17, fila[16], codTipoCP, fechasEmisionMod,
					listErrores);
			// Descuento del IGV y/o IPM
			ValidacionDataArchivoPlano.validaValorDsctoIGVIPM(numFila, 18, fila[17], codTipoCP, fechasEmisionMod,
					listErrores);
			// Importe Total Monto Exonerado
			ValidacionDataArchivoPlano.validaValorMtoExonerado(numFila, 19, fila[18], codTipoCP, listErrores);
			// Importe Total de Operacion Inafecta
			ValidacionDataArchivoPlano.validaValorMtoInafecto(numFila, 20, fila[19], codTipoCP, listErrores);
			// Isc
			ValidacionDataArchivoPlano.validaValorISC(numFila, 21, fila[20], codTipoCP, listErrores);
			// Base Imponible del IVAP
			ValidacionDataArchivoPlano.validaValorBIGravIVAP(numFila, 22, fila[21], codTipoCP, listErrores);
			// Impuesto a las Ventas de Arroz Pilado
			ValidacionDataArchivoPlano.validaValorIVAP(numFila, 23, fila[22], codTipoCP, listErrores);
			// Impuesto al Consumo de Bolsas de Plastico
			ValidacionDataArchivoPlano.validaValorICBPER(numFila, 24, fila[23], codTipoCP, listErrores);
			// Otros Tributos y Cargos que no Formen Base Imponible
			ValidacionDataArchivoPlano.validaValorOtrosTributos(numFila, 25, fila[24], codTipoCP, listErrores);
			// Importe Total del Comprobante de Pago
			ValidacionDataArchivoPlano.validaValorTotalCP(numFila, 26, fila[25], codTipoCP, listErrores);
			// Codigo de la Moneda del Comprobante de Pago
			ValidacionDataArchivoPlano.validaMoneda(numFila, 27, fila[26], listErrores);
			// Tipo de Cambio
			ValidacionDataArchivoPlano.validaTipoCambio(numFila, 28, fila[27], fila[26], listErrores);
			// Fecha de Emision del Comprobante de Pago que se Modifica
			ValidacionDataArchivoPlano.validaFechaEmisionMod(numFila, 29, fila[28], fila[4], codTipoCP, listErrores);
			// Tipo de CP Modificado
			ValidacionDataArchivoPlano.validaTipoCpMod(numFila, 30, fila[29], codTipoCP, listErrores);
			// Número de Serie del Comprobante de Pago que se Modifica
			ValidacionDataArchivoPlano.validaNumSerieMod(numFila, 31, fila[30], codTipoCP, fila[29], isIncluido,
					listErrores);
			// Número del Comprobante de Pago que Modifica
			ValidacionDataArchivoPlano.validaNumCPMod(numFila, 32, fila[31], codTipoCP, fila[29], fila[30], listErrores);
			// Identificación del contrato o del proyecto
			ValidacionDataArchivoPlano.validaIdProyecto(numFila, 33, fila[32], listErrores);
			
			

			// This covers every field past the 33 fixed ones. Example: with 36 fields, it
			// validates fila[33], fila[34] and fila[35] as columns 34, 35 and 36, then stops once
			// index reaches 36.
			while ((index + 1) <= totalDatos) {
				index++;
				// CLUS Adicionales
				ValidacionDataArchivoPlano.validaCLU(numFila, index, fila[index - 1], listErrores);
			}

			// A codCar is built only for a row with no format errors, so generarCodCar always
			// receives fields that have already been checked. The duplicate checks against the
			// database depend on that codCar.
			if (listErrores.isEmpty()) {
				String ruc = Utilitario.obtenerUsuarioBean().getNumRUC();
				codCar = generalService.generarCodCar(ruc, codTipoCP, fila[7], fila[8]);

				
				if (isIncluido) {
					// ============Validacion Fila con otra fila documento BD <<Incluido>> -
					// PROPUESTA======================//
					ValidacionDataArchivoPlano.validaDuplicidadPropuestaBD(numFila, 0, listaPropuestaBD,listaNoIncluidoBD, codCar, listErrores);
				}
			}

			// The second listErrores check is separate from the first. A duplicate found in the
			// database stops the checks against the text file and the functional checks.
			if (listErrores.isEmpty()) {
				if (isIncluido) {					
					
					// ============Documento existe en TXT<< Incluido >> -
					// PROPUESTA======================//
					ValidacionDataArchivoPlano.validaDuplicidadPropuestaTXT(listaPropuestaTXT, codCar, listaInconsistencia, numTicket);					
					// validaFuncional_cod101 runs in both branches, on columns 15, 17, 16 and 21
					// of the row.
					ValidacionDataArchivoPlano.validaFuncional_cod101(numFila,17,codTipoCP,fila[14],fila[16],fila[15],fila[20],listErrores);

				} else {
					// ============Documento existe en TXT<<Preliminar>> -
					// PROPUESTA======================//
					ValidacionDataArchivoPlano.validaDuplicidadPReliminarTXT(listaReemplazarTXT, codCar, listaInconsistencia, numTicket);
					ValidacionDataArchivoPlano.validaFuncional_cod101(numFila,17,codTipoCP,fila[14],fila[16],fila[15],fila[20],listErrores);
					// ============Documento existe en BD << INCLUIDO >> PROPUESTA======================//				
					ValidacionDataArchivoPlano.validaFuncional_cod114(listaPropuestaBD, numFila, 15, codCar, fila[14], listErrores);
					// ============Documento existe en BD << NO INCLUIDO >> PROPUESTA======================//
					ValidacionDataArchivoPlano.validaFuncional_cod106(listaNoIncluidoBD, numFila, 0, codTipoCP, codCar, fila[14], fila[15], listErrores);
					//============Documento existe en BD << INCLUIDO >> 	===
					ValidacionDataArchivoPlano.validaFuncional_cod109(listaPropuestaBD, numFila, 0, codCar, fila[14], fila[18], fila[19], listErrores);
					///===Valida importe total contra BD << INCLUIDO >>
					ValidacionDataArchivoPlano.validaFuncional_cod110(listaPropuestaBD, numFila, 26, codCar, fila[25], listErrores);
				}
			}
		} else {
			
			ValidacionDataArchivoPlano.validaError999(numFila, 0, listErrores);
		}

	}
	
	
	public static void main(String[] args) throws Exception {				
		boolean ejecutado = ExportarUtil.ejecutarCMDAppMige("valida-parametrico", new String[]{"D:\\Data\\usuario\\20000000001\\RVIE\\202302\\files\\20230100000021\\","diff.txt","1"});						
		if(ejecutado) {
			System.out.println("Respuesta "+ ExecuteComand.RESPONSE);
		}else {
			System.out.println("ocurrio error."+ ExecuteComand.RESPONSE);
		}
	  }
	
}
