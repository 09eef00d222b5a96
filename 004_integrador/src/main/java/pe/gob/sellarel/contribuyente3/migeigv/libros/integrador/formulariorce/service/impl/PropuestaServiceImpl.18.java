package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDocModPropActDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasResRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExecuteComand;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.FilesUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class PropuestaServiceImpl implements PropuestaService {
	
	private static final Logger LOGGER = Logger.getLogger(PropuestaServiceImpl.class);
	
	// PROPUESTA RCE
	private IPropuestaRCEDAO propuestaDao = PersistenciaFactory.crearPropuestaRCEDAO();

	// DOCUMENTOS MODIFICADOS
	private IDocModPropActDAO docModDao = PersistenciaFactory.crearDocModPropActDAO();

	// PROCESO MASIVO RCE
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	
	// PROCESO MASIVO RCE
	private IProcesoMasivoRCEDAO procesoMasivoDao = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	
	// PROPUESTA COMPROBANTE RCE
	private IPropuestaComprobanteDAO propComprobanteDAO = PersistenciaFactory
            .crearPropuestaComprobanteDAO();
	
	 // ELEMENTOS COMUNES RCE
	private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();

	@Override
	public String obtenerUltimoTicketValidado() throws Exception {
		try {
			return procesoMasivoDao.obtenerUltimoTicketValidado(ConstantesFormulario.PERIODO);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	@Override
	public String validar_PropuestaInfoCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio,
			File archivo, String codProceso, String num_Ticket) throws Exception {

		try {
			
			ResponseData response_scco = ClienteRestRCE
					.getInstance(IntegradorDesktopApp.token.getAccess_token())
					.consultaContribuyenteBloqueado_CODE();
			
			if(response_scco.isStatus()) {
			
				if(response_scco.getCode() == 200) {
					
					String file = numRuc.concat("-").concat("VALIDARCP").concat("-").concat(perPeriodoTributario);
					String extension = ".txt";
					
					Ticket ticket = exportarValidarCPTxt(numRuc, perPeriodoTributario, num_Ticket, 0);
					String numTicket =ticket.getNumTicket();
					String name = file + extension;
					
					String[] correlativo = file.split("-");
					// parseInt throws NumberFormatException when the period part is not purely
					// numeric, and the method then rethrows it.
					int numCorrelativo = Integer.parseInt(correlativo[2]);
					List<ProcMasivoRCE> lista = procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);
					
					ProcMasivoRCE procesoMasivo = lista.stream()
						    .filter(p -> p.getNom_arch_impor().equalsIgnoreCase(file))
						    .findFirst()
						    .orElse(null);
	
					// The name is built as RUC-VALIDARCP-period, so index 2 holds the period, for
					// example 202401. isCorrCorrecto compares that parsed number with the stored
					// process count plus one.
					boolean isCorrCorrecto = (lista.size()+1)!=numCorrelativo? true : false;
					boolean isFileExist = (procesoMasivo!=null || isCorrCorrecto)? true : false;
	
					StringBuilder sb = new StringBuilder();

					sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
					sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
					sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
					sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
					sb.append("RUCS_BLOQUEADOS=").append(ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS).append("\n");
					// An empty UIT is replaced with "0" in the shared constant itself, so later
					// readers also see "0".
					if(ConstantesFormulario.UIT.equals("")) ConstantesFormulario.UIT = "0";
					sb.append("UIT=").append(ConstantesFormulario.UIT).append("\n");
					
					String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket); 
					
					// params.prop is written into the ticket folder before the local service is
					// called. rutaCarpeta is concatenated directly, so it must end with a
					// separator.
					Files.write(Paths.get(rutaCarpeta+"params.prop"), sb.toString().getBytes());
	
					String rutaArchivo = (rutaCarpeta+ (file + extension));
	
					// The local service receives the path of the txt exported into the same ticket
					// folder by exportarValidarCPTxt.
					ResponseData response = ClienteRestLocal
							.getInstance()
							.botonValidarImportacionCP(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), numTicket, rutaArchivo);
					
					System.out.println("response.isStatus() -> "+response.isStatus());
					System.out.println("response.getCode() -> "+response.getCode());
					
					// The ticket is returned in every case except when the status is false and the
					// code is exactly 503. Only that combination yields "-1".
					if(response.isStatus() || response.getCode() != 503) {
						LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
						return numTicket;
					}else {
						LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
						return "-1";
					}
				}else {
					LOGGER.info("<<<<<NO HAY SERVIO SSCO>>>>>>>");
					return "-2";
				}
			}else {
				LOGGER.info("<<<<<NO HAY SERVIO SSCO>>>>>>>");
				return"-2";
				}

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		} 
	}



	/**
	 * Only tipoArchivo 0 sets the Txt type and the escaped pipe separator. Other values leave both
	 * unset. The folder name passed in is returned as the ticket number.
	 */
	public Ticket exportarValidarCPTxt(String numRuc, String periodo, String carpeta, int tipoArchivo) throws Exception {
		try {

			Ticket ticket = new Ticket();

			List<ListaPropuestaResponse.Registro> listIncluido = new ArrayList<>();

			Archivo archivo = new Archivo();
			int propuesta = 0;
			if (0 == tipoArchivo) {
				archivo.setTipoArchivo("Txt");
				archivo.setSeparador("\\|");
			}

			archivo.setTicket(carpeta);
			archivo.setNombreArchivo(Utilitario.nombreArchivoPropuestaValidar(propuesta));
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_INCLCOMP);

			String registros = propuestaDao.validarPropuesta(numRuc, periodo, "2");
			// #{campos} is expanded before [CONTABILIDAD] is substituted, so a [CONTABILIDAD]
			// inside the field list is also replaced.
			registros = registros.replace("#{campos}", validarPropuesta);
			registros = registros.replace("[CONTABILIDAD]", ConstantesFormulario.CONTABILIDAD);

			String query = registros;
			
			// Las comillas simples del nombre se duplican para no romper el literal SQL
			String razonSocial = "'"+IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto().replace("'", "''")+"'";
			
			// The whole quoted placeholder, including its quotes, is swapped for the already
			// quoted and escaped name.
			query = query.replace("'s%'", razonSocial);

			archivo.setListaElementos(new ArrayList<>(listIncluido));

			LOGGER.info("<<EXPORTAR ARCHIVO - BOTON VALIDAR - PROPUESTA CP>> INICIA DESCARGA DE ARCHIVO");
			ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
			LOGGER.info("<<EXPORTAR ARCHIVO - BOTON VALIDAR - PROPUESTA CP>> FINALIZA DESCARGA DE ARCHIVO");
			ticket.setNumTicket(carpeta);
			return ticket;

		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Reads until end of stream in 1024-byte chunks. The stream is not closed here, so closing it
	 * remains the caller's job.
	 */
	public static byte[] toByteArray(InputStream in) throws Exception {
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		byte[] buffer = new byte[1024];
		int len;

		while ((len = in.read(buffer)) != -1) {
			os .write(buffer, 0, len);
			}


		return os.toByteArray();
	}

	@Override
	/**
	 * Para migrar las propuestas incluidas y actualizar los C/P invocando a un comando
	 */
	public boolean migrarPropuestaCMD(String rutaArchivo, String ticket, String tipoDelta)
			throws Exception {
		try {
			LOGGER.info("migrarPropuesta..."+rutaArchivo);
			File carpeta = new File(rutaArchivo);
			File[] names = carpeta.listFiles(new FilenameFilter() {
				 
			    @Override
			    public boolean accept(File dir, String name) {
			    	return name.contains("propuestas") && name.endsWith(".zip");
			    }
			});
			
			// listFiles returns null when rutaArchivo is not an existing directory. rutaArchivo is
			// concatenated directly with file names, so it must end with a separator.
			if (names.length > 0) {
				ZipUtility.uniArchivosZip(names,new File(rutaArchivo+"propuesta.txt"),false);
				int lineasImportadas = ZipUtility.convertirLineaPropuesta(rutaArchivo+"propuesta.txt", new File(rutaArchivo+"propuestaAct.txt"),new File(rutaArchivo+"propuestaOri.txt"),new File(rutaArchivo+"propMod.txt"));
				// PROPCOMPORI and DOCUMODPROPACT are loaded before PROPCOMPACT.
				// ExecuteComand.RESPONSE is read right after each load because it only reflects
				// the most recent command.
				ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"propuestaOri.txt", ticket, "PROPCOMPORI", "/properties/importCSV.sql");
				ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"propMod.txt", ticket, "DOCUMODPROPACT", "/properties/importCSV.sql");
				LOGGER.info("Log....."+ExecuteComand.RESPONSE);
				if(ExecuteComand.RESPONSE.length()>0) {
					// The output is cut at each DOCUMODPROPACT unique-constraint message. The text
					// after the first ':' in each piece is taken as a failed line reference, so
					// every piece must contain a ':' or indexing [1] throws. The references are
					// joined with '|' for bajarLineaPropuesta.
					String lineaErr[] = ExecuteComand.RESPONSE.split("INSERT failed: UNIQUE constraint failed: DOCUMODPROPACT.NUM_RUC, DOCUMODPROPACT.COD_LIBRO, DOCUMODPROPACT.COD_CAR, DOCUMODPROPACT.PER_PERI_TRIBUTA, DOCUMODPROPACT.NUM_DOCU_MOD");
					String lineasCaidos = "";
					for (int i=0;i<lineaErr.length;i++) {
						lineasCaidos+= lineaErr[i].split(":")[1]+"|";
						System.out.println("Linea error:"+lineaErr[i].split(":")[1]);
					}
					// A non-empty result means rejected rows exist. Those rows are deleted from
					// DOCUMODPROPACT first, and then the .inc file is loaded again, so the reload
					// does not hit the same unique constraint.
					String listCaidos = ZipUtility.bajarLineaPropuesta(rutaArchivo+"propMod.txt",lineasCaidos);
					if(listCaidos.length()>0) {
						docModDao.eliminar(IntegradorDesktopApp.numRuc,ConstantesFormulario.PERIODO,listCaidos);
						ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"propMod.txt.inc", ticket, "DOCUMODPROPACT", "/properties/importCSV.sql");
						System.out.println("Actualizado..");
					}

				}
				
				ExportarUtil.cargarArchivoPorCMD(rutaArchivo+"propuestaAct.txt", ticket,"PROPCOMPACT", "/properties/importCSV.sql");
				LOGGER.info("Log....."+ExecuteComand.RESPONSE);
				
				/*
				 * Reintenta la carga y actualiza los números de cargados
				 */
				if(ExecuteComand.RESPONSE.length()>0) {
					
					// The count starts from the lines produced by convertirLineaPropuesta and
					// drops one for each INSERT failure in the last command output. Example: 100
					// lines converted with 5 failures gives 95. If the retry file then has 5 lines
					// and 1 fails again, 4 are added back, for a final 99.
					int linesFailed = FilesUtil.linesNumberInsertFailed(ExecuteComand.commandOutput).size();
					
					lineasImportadas-= linesFailed;
					
					// Same parsing as for DOCUMODPROPACT, but matched against the PROPCOMPACT
					// constraint message, which has no NUM_DOCU_MOD column.
					String lineaErr[] = ExecuteComand.RESPONSE.split("INSERT failed: UNIQUE constraint failed: PROPCOMPACT.NUM_RUC, PROPCOMPACT.COD_LIBRO, PROPCOMPACT.COD_CAR, PROPCOMPACT.PER_PERI_TRIBUTA");
					String lineasCaidos = "";
					 
					for (int i=0;i<lineaErr.length;i++) {
						lineasCaidos+= lineaErr[i].split(":")[1]+"|";
						System.out.println("Linea error:"+lineaErr[i].split(":")[1]);
					}
					
					String listCaidos = ZipUtility.bajarLineaPropuesta(rutaArchivo+"propuestaAct.txt",lineasCaidos);
					
					if(listCaidos.length()>0) {
						propuestaDao.eliminarComprobantesPropMasivo2(listCaidos, ConstantesFormulario.PERIODO);
						String archivoReintento = rutaArchivo+"propuestaAct.txt.inc";
						int linesToRetry = FilesUtil.contarLineas(archivoReintento);
						
						ExportarUtil.cargarArchivoPorCMD(archivoReintento, ticket, "PROPCOMPACT", "/properties/importCSV.sql");
					
						linesFailed = FilesUtil.linesNumberInsertFailed(ExecuteComand.commandOutput).size();
						lineasImportadas+= (linesToRetry-linesFailed);
						System.out.println("Actualizado..");
					}

				}
				
				// This runs only when at least one propuestas*.zip was found. With no zip the
				// method still returns true and writes no summary.
				actualizarComprobantesImportados(ticket, lineasImportadas);
			}
			return true;
		} catch (Exception e) {
			LOGGER.error("<migrarPropuestaIncluido> : " + e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}
	
	
	/**
	 * Saves the import summary under book 080400 with the imported line count and zeroed
	 * validation and error counters. A database error is only logged, so migrarPropuestaCMD still
	 * returns true.
	 */
	private void actualizarComprobantesImportados(String numTicket,int lineasImportadas) {
		
		ProcMasResRCE procMasRes = ProcMasResRCE.builder().build();
		procMasRes.setCod_libro("080400");
		procMasRes.setNum_ticket(numTicket);
		procMasRes.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
		procMasRes.setPer_peri_tributa(ConstantesFormulario.PERIODO);
		procMasRes.setCnt_filas_validada(0);
		procMasRes.setCnt_cp_informados(lineasImportadas);
		procMasRes.setCnt_errores(0);
		procMasRes.setCnt_cp_error(0);
		procMasRes.setCod_usuaregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		procMasRes.setFec_regis(
				FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		LOGGER.info("<<IMPORTAR APSIRE RC>> INSERTA RESUMEN PROCESO");
		try {
			procesoMasivoDAO.upsertProcMasResumen(procMasRes);
		} catch (ExceptionBD e) {
			LOGGER.error(e);
		}
	}

	@Override
	public boolean validaPropuestOffline(String numRuc, String periodo) throws Exception {
		 
		try {
			String codLibro  = "080000";
			// The process code is compared as the text "80".
			String codProceso = String.valueOf(80);
			ProcMasivoRCE proceso = procesoMasivoDao.obtenerProcesoPersonalizado(codLibro, numRuc, periodo, codProceso);
			
			if(proceso==null) {
				return true;
			}else {
				// Any state other than "10" allows validation. With state "10", validation is
				// allowed only while the registration is at most 12 whole hours old.
				if(!proceso.getCod_esta_proceso().equals("10")) {
					return true;
				}else {
		                LocalDateTime fechaActual = LocalDateTime.now();
		                // fec_regis must look like yyyy-MM-dd HH:mm:ss; replacing the space with
		                // 'T' makes it parseable as ISO. Any other shape throws
		                // DateTimeParseException.
		                String fec_regis_valida = proceso.getFec_regis().replace(" ", "T");
		                LocalDateTime fecReg = LocalDateTime.parse(fec_regis_valida);
		                long diferenciaEnHoras = ChronoUnit.HOURS.between(fecReg, fechaActual);

		                // HOURS.between truncates. Registered at 08:00, a current time of 20:59
		                // gives 12 and returns true, while 21:00 gives 13 and returns false.
		                if (diferenciaEnHoras <= 12) {
		                    return true;
		                } else {
		                    return false;
		                }
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public boolean verificarExistePropuestaModificada(String numRuc, String periodo) throws Exception {
		
		boolean existePropModif = false;
		try {
			// The numRuc and periodo arguments are not used; RUC and period come from the
			// logged-in user bean and Utilitario.
			Connection conexion = ManejadorConexion.getInstance().getConexion(CabRegLbroRCE.class,"RCE",VariablesGlobales.periodo);
			existePropModif = propComprobanteDAO.verificarExistePropuestaModificada(Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo(), conexion);
		
			return existePropModif;
			
		} catch (Exception e) {
			LOGGER.error("ERROR AL CONSULTAR PROP MODIF: " + e);
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
    public boolean verificarExistePropuestaModificada() throws Exception {
        
    	boolean existePropModif = false;
        try {
        	 
            String estado = this.parametroDAO.verificarCambioBD("RCE");
            // Only the exact value "1" counts as a change. Any other value returns false, and a
            // null value throws and is rethrown.
            if (!estado.equals("1")) {
                return existePropModif;
            } 
            
            return true;
        } catch (Exception e) {
        	LOGGER.error("ERROR AL CONSULTAR PROP MODIF: " + e);
            throw e;
        }
    }

	

}
