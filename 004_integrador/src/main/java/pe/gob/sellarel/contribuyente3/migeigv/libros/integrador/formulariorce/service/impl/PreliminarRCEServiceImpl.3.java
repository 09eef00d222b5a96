package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PreliminarRCEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaNuevoCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaReemplazar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionesFuncionales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class PreliminarRCEServiceImpl implements PreliminarRCEService {
	
	private static final Logger LOGGER = Logger.getLogger(PreliminarRCEServiceImpl.class);
	private GeneralService generalService = new GeneralServiceImpl();
	private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();

	@Override
	public String importarCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio, File archivo)
			throws Exception {
		try {

			ResponseData response_scco = ClienteRestRCE
					.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContribuyenteBloqueado_CODE();

			// The import proceeds only when the blocked-taxpayer query both succeeds and answers
			// HTTP 200; any other outcome returns "-2".
			if (response_scco.isStatus() && response_scco.getCode() == 200) { 

				// Obtiene un ticket
				String periodo = ConstantesFormulario.PERIODO;
				String codLibro = "080400";
				
				// The ticket names the working folder and is the value returned to the caller on
				// success, so it must be obtained before the props file is written.
				String ticket= generalService.obtenerActualCorrelativo(archivo.getName(),"01",4,"05",perPeriodoTributario);
			
				//Creamos el archivo props
				
				   StringBuilder sb=new StringBuilder();
	                sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
	                sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
	                sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
	                sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
	                sb.append("RUCS_BLOQUEADOS=").append(ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS).append("\n");
	                
	                // An empty UIT is replaced by "0" in the shared constant itself, so later
	                // readers of ConstantesFormulario.UIT also see "0".
	                if(ConstantesFormulario.UIT.equals("")){
	                    ConstantesFormulario.UIT="0";
	                }
	                sb.append("UIT=").append(ConstantesFormulario.UIT).append("\n");

	                String rutaCarpeta=ExportarUtil.crearDirectorioTicket(ticket);
	                // The props file is written before calling the local import service, which
	                // receives only the ticket and so relies on this file already being in the
	                // ticket folder.
	                Files.write(Paths.get(rutaCarpeta+"prams.prop"), sb.toString().getBytes());
				
				ResponseData response = ClienteRestLocal.getInstance().importarPreliminar(Utilitario.obtenerUsuarioBean()
						.getNumRUC(), codLibro, Utilitario.obtenerPeriodo(), ticket,archivo.getAbsolutePath());
				// The RCE change flag is set even when the import response failed.
				parametroDAO.actualizarParametroCambioBD("1", "RCE");
				
				System.out.println("response.isStatus() = " + response.isStatus());
				System.out.println("response.getCode() = " + response.getCode());
				// Only a failed response with code 503 maps to "-1"; any other failure still
				// returns the ticket, so callers cannot tell it from success by the return value.
				if(response.isStatus() == false) {
					if(response.getCode() == 503) {
						return "-1"; //Servicio no diponible
					}
				} 

				return ticket;
			} else {
				LOGGER.info("<<<<<NO HAY SERVIO SSCO>>>>>>>");
				return "-2"; //No hay servicio SSCO
			}

		} catch (Exception e) {
			// The exception is logged and rethrown unchanged, so callers still see the original
			// failure.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Returns a stateful filter that passes only the first element for each key; the map lives as
	 * long as the predicate, so one predicate instance must not be reused across separate streams.
	 */
	public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
        Map<Object, Boolean> uniqueMap = new ConcurrentHashMap<>();
        // putIfAbsent returns null only the first time a key is seen, making the check atomic
        // under parallel streams.
        return t -> uniqueMap.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
      }
		
	private void validaFilaPreliminar(List<CompLibroRCE> listaPreliminar, List<InconsistRCE> listaInconsistencia,
			String[] fila, int numFila, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) throws Exception {
		try {
			
			int totalDatos = fila.length;
			// Rows with fewer than 37 columns skip every field check and get only the structure
			// error 453, so fila[0]..fila[36] are never read out of range.
			if(totalDatos >= 37) {
				int index = 37;
				
				String periodo = ConstantesFormulario.PERIODO;
				String fecVenc = fila[5];
				String tipoCP = fila[6];
				String nroFinal = fila[10];
				String tdoc = fila[11];
				String ndoc = fila[12];
				String BIGravadoDG = fila[14];
				String IGVIPMDG = fila[15];
				String BIGravadoDGNG = fila[16];
				String IGVIPMDGNG = fila[17];
				String BIGravadoDNG = fila[18];
				String IGVIPMDNG = fila[19];
				String mtoTotalCp = fila[24];
				String fechaEmisionMod = fila[27];
				String idProyecto = fila[33];
				
                // Both validation JSON sets are reloaded on every row before any field is checked.
                DataEstructuraPropuestaReemplazar.cargarJsonValidaciones();
                DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();

				DataEstructuraPropuestaReemplazar.validaRucDeclarante(numFila, 1, /*campo 1 :*/ fila[0], listErrores);
				DataEstructuraPropuestaReemplazar.validaIdRazonSocial(numFila, 2, /*campo 2 :*/ fila[1], listErrores);
				DataEstructuraPropuestaReemplazar.validaPeriodo(numFila, 3, /*campo 3 :*/ fila[2], listErrores);
				DataEstructuraPropuestaReemplazar.validaCAR(numFila, 4, /*campo 4 :*/ fila[3], listErrores);
				
				DataEstructuraPropuestaReemplazar.validaFechaEmision(numFila, 5,/*campo 5 :*/ fila[4], tipoCP, listErrores, fila[7]);
				DataEstructuraPropuestaReemplazar.validaFechaVencimiento(numFila, 6, /*campo 6 :*/ fila[5], tipoCP, fila[14], fila[15], fila[16], fila[17], fila[18], fila[19], listErrores);
				DataEstructuraPropuestaReemplazar.validaTipoCP(numFila, 7, /*campo 7 :*/ tipoCP, listErrores);
				DataEstructuraPropuestaReemplazar.validaNumSerie(numFila, 8, /*campo 8 :*/ fila[7], tipoCP, listErrores);
				DataEstructuraPropuestaReemplazar.validaAnio(numFila, 9, /*campo 9 :*/ fila[8], tipoCP, listErrores);
				DataEstructuraPropuestaReemplazar.validaNumCP(numFila, 10, /*campo 10 :*/ fila[9], tipoCP, fila[7], listErrores);
				
				DataEstructuraPropuestaReemplazar.validaNroFinal(numFila, 11, /*campo 11 :*/ nroFinal, tipoCP, fila[9], tdoc, BIGravadoDG, IGVIPMDG, BIGravadoDGNG, IGVIPMDGNG, BIGravadoDNG, IGVIPMDNG, mtoTotalCp, listErrores);
				DataEstructuraPropuestaReemplazar.validaTipoDocIdentidad(numFila, 12, /*campo 12 :*/ tdoc, tipoCP, nroFinal, listErrores);
				DataEstructuraPropuestaReemplazar.validaNumDocIdentidad(numFila, 13, /*campo 13 :*/ ndoc, tipoCP, nroFinal, tdoc, listErrores, fila[4], ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS, fila[28]);
				DataEstructuraPropuestaReemplazar.validaRazonSocial(numFila, 14, /*campo 14 :*/ fila[13], tdoc, nroFinal, tipoCP, listErrores);
				DataEstructuraPropuestaReemplazar.validaValorBIGravadoDG(numFila, 15, /*campo 15 :*/ BIGravadoDG, tipoCP, idProyecto, nroFinal, fila[5], listErrores);
				DataEstructuraPropuestaReemplazar.validaValorIGVIPMDG(numFila, 16, /*campo 16 :*/ IGVIPMDG, tipoCP, idProyecto, BIGravadoDGNG, nroFinal, fila[5], listErrores);
				
				DataEstructuraPropuestaReemplazar.validaValorBIGravadaDGNG(numFila, 17, /*campo 17 :*/ BIGravadoDGNG, tipoCP, idProyecto, nroFinal, fila[5], listErrores);
				DataEstructuraPropuestaReemplazar.validaValorIGVIPMDGNG(numFila, 18, /*campo 18 :*/ IGVIPMDGNG, tipoCP, idProyecto, BIGravadoDGNG, nroFinal, fecVenc, periodo, listErrores);
				DataEstructuraPropuestaReemplazar.validaValorBIGravadaDNG(numFila, 19, /*campo 19 :*/ BIGravadoDNG, tipoCP, idProyecto, nroFinal, fila[5], listErrores);
				DataEstructuraPropuestaReemplazar.validaValorIGVIPMDNG(numFila, 20, /*campo 20 :*/ IGVIPMDNG, tipoCP, idProyecto, BIGravadoDNG, nroFinal, fecVenc, periodo, listErrores);
				DataEstructuraPropuestaReemplazar.validaValorAdqNG(numFila, 21, /*campo 21 :*/ fila[20], tipoCP, idProyecto, listErrores);
				DataEstructuraPropuestaReemplazar.validaValorISC(numFila, 22, /*campo 22 :*/ fila[21], tipoCP, idProyecto, listErrores);
				DataEstructuraPropuestaReemplazar.validaValorICBPER(numFila, 23, /*campo 23 :*/ fila[22], tipoCP, idProyecto, listErrores);
				DataEstructuraPropuestaReemplazar.validaValorOtrosTrib(numFila, 24, /*campo 24 :*/ fila[23], tipoCP, idProyecto, listErrores);
				DataEstructuraPropuestaReemplazar.validaValorTotalCP(numFila, 25, /*campo 25 :*/ mtoTotalCp, tipoCP, idProyecto, listErrores);
				
				DataEstructuraPropuestaReemplazar.validaMoneda(numFila, 26, /*campo 26 :*/ fila[25], listErrores);
				DataEstructuraPropuestaReemplazar.validaTipoCambio(numFila, 27, /*campo 27 :*/ fila[26], fila[25], listErrores);
				/*NOTA CREDITO*/
				DataEstructuraPropuestaReemplazar.validaFechaEmisionMod(numFila, 28, /*campo 28 :*/ fechaEmisionMod, tipoCP, listErrores);
				DataEstructuraPropuestaReemplazar.validaTipoCPMod(numFila, 29, /*campo 29 :*/ fila[28], tipoCP,  listErrores);
				DataEstructuraPropuestaReemplazar.validaNumSerieCPMod(numFila, 30, /*campo 30 :*/ fila[29], tipoCP, fila[28],  listErrores);
				DataEstructuraPropuestaReemplazar.validaCodDam(numFila, 31, /*campo 31 :*/ fila[30], fila[28],  listErrores);
				DataEstructuraPropuestaReemplazar.validaNumCPMod(numFila, 32, /*campo 32 :*/ fila[31], tipoCP,  listErrores);
				/*FIN NOTA CREDITO*/
				
				DataEstructuraPropuestaReemplazar.validaClasifBssSss(numFila, 33, /*campo 33 :*/ fila[32], listErrores);
				DataEstructuraPropuestaReemplazar.validaIdProyecto(numFila, 34, /*campo 34 :*/ idProyecto, tipoCP, listErrores);
				DataEstructuraPropuestaReemplazar.validaPorcPart(numFila, 35, /*campo 35 :*/ fila[34], idProyecto, tipoCP, listErrores);
				DataEstructuraPropuestaReemplazar.validaIMB(numFila, 36, /*campo 36 :*/ fila[35], tipoCP, listErrores);
				DataEstructuraPropuestaReemplazar.validaCAROrig(numFila, 37, /*campo 37 :*/ fila[36], listErrores);
				
				// Campos adicionales a partir del 38: se validan como CLU
				while (index + 1 <= totalDatos) {
					index++;
					DataEstructuraPropuestaReemplazar.validaCLU(numFila, index, fila[(index-1)], listErrores);
				}
				
				// The TXT duplicate check runs only when the row has no errors so far, including
				// errors left in listErrores by earlier rows if the caller shares the list.
				if(listErrores.isEmpty()){
					//Valida duplicado con Propuestas RCE del Archivo TXT
					DataEstructuraPropuestaReemplazar.validaDuplicidadPreliminarTXT(listaPreliminar, tipoCP, fila[7], fila[9], numFila, ndoc,0, listErrores);
				}


				// The database duplicate check is skipped if the TXT duplicate check added an
				// error, so a row reports at most one duplicate error.
				if(listErrores.isEmpty()){
					//Valida duplicado con Propuestas RCE de la BD
					DataEstructuraPropuestaReemplazar.validaDuplicidadPreliminarBD(numFila, 10, listaPreliminar, tipoCP, fila[7], fila[9], ndoc, listErrores);
				}
			
				
				//Validaciones Funcionales
				if(listErrores.isEmpty()){
					//Valida 301
					ValidacionesFuncionales.validacionFuncional_301(numFila, 0, /*campo 5 :*/ fila[4], fila[5], tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores);
					
					//Valida 307
					ValidacionesFuncionales.validacionFuncional_307(numFila, 0, /*campo 5 :*/ fila[4], fila[5], tipoCP, fila[9], fila[11], fila[13], fila[14], /*campo 11 :*/ fila[10], BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores);
					
					//Valida 313
					ValidacionesFuncionales.validacionFuncional_313(numFila, 0, null, tipoCP, /*campo 5 :*/ fila[4], fechaEmisionMod, fila[28], fila[29], fila[31], BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, ndoc, listErrores);

					//Valida 320
					ValidacionesFuncionales.validacionFuncional_320(numFila, 0, tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, listErrores);
					
					//Valida 324
					ValidacionesFuncionales.validacionFuncional_324(numFila, 0, mtoTotalCp, fila[3], listErrores);
					
					//Valida 325
					ValidacionesFuncionales.validacionFuncional_325(numFila, 0, mtoTotalCp, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, fila[20], fila[21], fila[22], fila[23], listErrores);

					//Valida 326
					ValidacionesFuncionales.validacionFuncional_326(numFila, 0, /*campo 26 :*/ fila[25], /*campo 4 :*/ fila[3], listErrores);
					
					//Valida 327
					String codCar = generalService.generarCodCar(ndoc, tipoCP, fila[7], fila[9]);
					ValidacionesFuncionales.validacionFuncional_327(numFila, 0, /*campo 27 :*/ fila[26], codCar, listErrores);
					
					//Valida 333
					ValidacionesFuncionales.validacionFuncional_333(numFila, 0, /*campo 3 :*/ fila[2], fila[4], tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores);
					
					//Valida 346
					ValidacionesFuncionales.validacionFuncional_346(numFila, 0, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, listErrores, false);
					
					//Valida 349
					ValidacionesFuncionales.validacionFuncional_349(numFila, 0, tipoCP, fila[28], BIGravadoDG, IGVIPMDG, listErrores);
				}
					
			}else {
				//Valida error de estructura si el largo del array es menor a 37 
				DataEstructuraPropuestaReemplazar.validaError453(numFila, 0, listErrores);
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
