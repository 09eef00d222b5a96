package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaNuevoCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraPropuestaReemplazar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.ValidacionesFuncionales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class PropuestaServiceImpl implements PropuestaService {

    private static final Logger LOGGER = Logger.getLogger(PropuestaServiceImpl.class);

    private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
    private GeneralService generalService = new GeneralServiceImpl();

    @Override
    public String importarComplementarioCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio, File archivo, String codProceso) throws Exception {
        try {
            ResponseData response_scco = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContribuyenteBloqueado_CODE();
            // Importing only goes ahead when the remote call reports success with HTTP 200. Any
            // other result returns "-2" without touching the file or asking for a ticket.
            if (response_scco.isStatus() && response_scco.getCode() == 200) {
                String name = archivo.getName();
                // The file name must contain a dot. If it has none, lastIndexOf returns -1 and
                // substring throws; the catch below logs that and rethrows it.
                String nombre = name.substring(0, name.lastIndexOf("."));
                // The name without its extension needs at least four dash-separated parts, and the
                // fourth must be an integer. For "A-B-C-7.txt" this gives 7. Fewer parts throw
                // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
                String[] correlativo = nombre.split("-");
                int numCorrelativo = Integer.parseInt(correlativo[3]);
                List<ProcMasivoRCE> lista = this.procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);
                ProcMasivoRCE procesoMasivo = lista.stream().filter(p -> p.getNom_arch_impor().equalsIgnoreCase(name)).findFirst().orElse(null);
                // Despite its name, this flag is true when the correlativo does not match. It must
                // equal the number of processes already registered plus one. With two earlier
                // imports, only a name whose fourth part is 3 passes.
                boolean isCorrCorrecto = lista.size() + 1 != numCorrelativo;
                // The file is rejected with a 422 if any registered process already has the same
                // name, compared ignoring case, or if the correlativo is out of sequence.
                boolean isFileExist = procesoMasivo != null || isCorrCorrecto;
                if (isFileExist) {
                    List<Errors> errors = new ArrayList<>();
                    // The message gives the expected correlativo, not the one that was received.
                    String mensaje = String.format("Error en el nombre del archivo. El correlativo debería ser %s. Por favor revisar.", lista.size() + 1);
                    errors.add(new Errors(Integer.valueOf(422), mensaje));
                    throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
                }
                // The ticket is requested only after the name checks pass. It names the folder
                // where params.prop is written, and it is also what this method returns.
                String numTicket = this.generalService.obtenerActualCorrelativo(archivo.getName(), "01",
                        Integer.parseInt(codProceso), "01", perPeriodoTributario);
                StringBuilder sb = new StringBuilder();
                sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
                sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
                sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
                sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
                sb.append("RUCS_BLOQUEADOS=").append(ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS).append("\n");
                String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
                // The file name is appended directly to the returned folder path, so that path is
                // used as a prefix as it stands. The properties are written before the local
                // service is called, which receives the same ticket.
                Files.write(Paths.get(rutaCarpeta + "params.prop"), sb.toString().getBytes());
                ResponseData response = ClienteRestLocal.getInstance().importarDatosComplementarios(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), numTicket, archivo.getAbsolutePath());
                // "-1" is returned only when the call failed with a 503. Any other failure still
                // returns the ticket as if the import had started.
                if (!response.isStatus() && response.getCode() == 503) {
                    LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
                    return "-1";
                }
                LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
                return numTicket;
            }
            LOGGER.info("<<<<<NO HAY SERVIO SSCO>>>>>>>");
            return "-2";
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public String importarIncluirExcluirCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio, File archivo, String codProceso) throws Exception {
        try {
            String name = archivo.getName();
            String nombre = name.substring(0, name.lastIndexOf("."));
            String[] correlativo = nombre.split("-");
            int numCorrelativo = Integer.parseInt(correlativo[3]);
            List<ProcMasivoRCE> lista = this.procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);
            IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
            FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

            ProcMasivoRCE procesoMasivo = lista.stream().filter(p -> p.getNom_arch_impor().equalsIgnoreCase(name)).findFirst().orElse(null);
            // This is true when the correlativo differs from the registered count plus one. For
            // example, with zero processes the name must carry 1.
            boolean isCorrCorrecto = lista.size() + 1 != numCorrelativo;
            boolean isFileExist = procesoMasivo != null || isCorrCorrecto;
            if (isFileExist) {
                List<Errors> errors = new ArrayList<>();
                String mensaje = String.format("Error en el nombre del archivo. El correlativo debería ser %s. Por favor revisar.", lista.size() + 1);
                errors.add(new Errors(Integer.valueOf(422), mensaje));
                throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
            }
            String numTicket = this.generalService.obtenerActualCorrelativo(archivo.getName(), "01",
                    Integer.parseInt(codProceso), "01", perPeriodoTributario);
            StringBuilder sb = new StringBuilder();
            sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
            sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
            sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
            sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
            String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
            Files.write(Paths.get(rutaCarpeta + "prams.prop"), sb.toString().getBytes());
            ResponseData response = ClienteRestLocal.getInstance().importarincluirexcluir(Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), numTicket, archivo.getAbsolutePath());
            // As above, only a failed 503 gives "-1"; every other response returns the ticket.
            if (!response.isStatus() && response.getCode() == 503) {
                LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
                return "-1";
            }
            LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
            return numTicket;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * This validates one row of a replacement proposal and appends its findings to listErrores.
     * Any exception inside is printed and not propagated, so the caller sees only the errors
     * collected up to that point.
     */
    private void validaFilaReemplazar(List<CompLibroRCE> listaPropuesta, List<InconsistRCE> listaInconsistencia, String[] fila, int numFila, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) throws Exception {
        try {
            int totalDatos = fila.length;
            // A row with fewer than 37 columns gets only error 453 and none of the per-column
            // checks.
            if (totalDatos >= 37) {
                // The first 37 columns are fixed. Column numbers passed to the validators are
                // 1-based, while fila is 0-based, so column n reads fila[n - 1].
                int index = 37;
                String fechaVenc = fila[5];
                String tipoCP = fila[6];
                String nroFinal = fila[10];
                String tdoc = fila[11];
                String ndoc = fila[12];
                // The period passed to the IGV checks comes from a constant, not from the row's
                // own period column fila[2].
                String periodo = ConstantesFormulario.PERIODO;
                String BIGravadoDG = fila[14];
                String IGVIPMDG = fila[15];
                String BIGravadoDGNG = fila[16];
                String IGVIPMDGNG = fila[17];
                String BIGravadoDNG = fila[18];
                String IGVIPMDNG = fila[19];
                String mtoTotalCp = fila[24];
                String fechaEmisionMod = fila[27];
                String idProyecto = fila[33];
                // The validation JSON for both structures is reloaded on every row, before any
                // check that depends on it.
                DataEstructuraPropuestaReemplazar.cargarJsonValidaciones();
                DataEstructuraPropuestaNuevoCP.cargarJsonValidaciones();
                DataEstructuraPropuestaReemplazar.validaRucDeclarante(numFila, 1, fila[0], listErrores);
                DataEstructuraPropuestaReemplazar.validaIdRazonSocial(numFila, 2, fila[1], listErrores);
                DataEstructuraPropuestaReemplazar.validaPeriodo(numFila, 3, fila[2], listErrores);
                DataEstructuraPropuestaReemplazar.validaCAR(numFila, 4, fila[3], listErrores);
                DataEstructuraPropuestaReemplazar.validaFechaEmision(numFila, 5, fila[4], tipoCP, listErrores, fila[7]);
                DataEstructuraPropuestaReemplazar.validaFechaVencimiento(numFila, 6, fila[5], tipoCP, fila[14], fila[15], fila[16], fila[17], fila[18], fila[19], listErrores);
                DataEstructuraPropuestaReemplazar.validaTipoCP(numFila, 7, tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaNumSerie(numFila, 8, fila[7], tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaAnio(numFila, 9, fila[8], tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaNumCP(numFila, 10, fila[9], tipoCP, fila[7], listErrores);
                DataEstructuraPropuestaReemplazar.validaNroFinal(numFila, 11, nroFinal, tipoCP, fila[9], tdoc, BIGravadoDG, IGVIPMDG, BIGravadoDGNG, IGVIPMDGNG, BIGravadoDNG, IGVIPMDNG, mtoTotalCp, listErrores);
                DataEstructuraPropuestaReemplazar.validaTipoDocIdentidad(numFila, 12, tdoc, tipoCP, nroFinal, listErrores);
                DataEstructuraPropuestaReemplazar.validaNumDocIdentidad(numFila, 13, ndoc, tipoCP, nroFinal, tdoc, listErrores, fila[4], ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS, fila[28]);
                DataEstructuraPropuestaReemplazar.validaRazonSocial(numFila, 14, fila[13], tdoc, nroFinal, tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorBIGravadoDG(numFila, 15, BIGravadoDG, tipoCP, idProyecto, nroFinal, fechaVenc, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorIGVIPMDG(numFila, 16, IGVIPMDG, tipoCP, idProyecto, BIGravadoDG, nroFinal, fechaVenc, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorBIGravadaDGNG(numFila, 17, BIGravadoDGNG, tipoCP, idProyecto, nroFinal, fechaVenc, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorIGVIPMDGNG(numFila, 18, IGVIPMDGNG, tipoCP, idProyecto, BIGravadoDGNG, nroFinal, fechaVenc, periodo, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorBIGravadaDNG(numFila, 19, BIGravadoDNG, tipoCP, idProyecto, nroFinal, fechaVenc, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorIGVIPMDNG(numFila, 20, IGVIPMDNG, tipoCP, idProyecto, BIGravadoDNG, nroFinal, fechaVenc, periodo, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorAdqNG(numFila, 21, fila[20], tipoCP, idProyecto, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorISC(numFila, 22, fila[21], tipoCP, idProyecto, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorICBPER(numFila, 23, fila[22], tipoCP, idProyecto, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorOtrosTrib(numFila, 24, fila[23], tipoCP, idProyecto, listErrores);
                DataEstructuraPropuestaReemplazar.validaValorTotalCP(numFila, 25, mtoTotalCp, tipoCP, idProyecto, listErrores);
                DataEstructuraPropuestaReemplazar.validaMoneda(numFila, 26, fila[25], listErrores);
                DataEstructuraPropuestaReemplazar.validaTipoCambio(numFila, 27, fila[26], fila[25], listErrores);
                DataEstructuraPropuestaReemplazar.validaFechaEmisionMod(numFila, 28, fechaEmisionMod, tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaTipoCPMod(numFila, 29, fila[28], tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaNumSerieCPMod(numFila, 30, fila[29], tipoCP, fila[28], listErrores);
                DataEstructuraPropuestaReemplazar.validaCodDam(numFila, 31, fila[30], fila[28], listErrores);
                DataEstructuraPropuestaReemplazar.validaNumCPMod(numFila, 32, fila[31], tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaClasifBssSss(numFila, 33, fila[32], listErrores);
                DataEstructuraPropuestaReemplazar.validaIdProyecto(numFila, 34, idProyecto, tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaPorcPart(numFila, 35, fila[34], idProyecto, tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaIMB(numFila, 36, fila[35], tipoCP, listErrores);
                DataEstructuraPropuestaReemplazar.validaCAROrig(numFila, 37, fila[36], listErrores);
                // Las columnas adicionales a partir de la 38 se validan como CLU
                while (index + 1 <= totalDatos) {
                    index++;
                    DataEstructuraPropuestaReemplazar.validaCLU(numFila, index, fila[index - 1], listErrores);
                }
                // listErrores belongs to the caller. Any entry already in it, whether from this
                // row or an earlier one, skips the duplicate check against listaPropuesta.
                if (listErrores.isEmpty()) {
                    DataEstructuraPropuestaReemplazar.validaDuplicidadPreliminarTXT(listaPropuesta, tipoCP, fila[7], fila[9], numFila, ndoc, 0, listErrores);
                }
                // The functional rules run only when neither the structural checks nor the
                // duplicate check recorded anything. This way, later rules can rely on fields that
                // are already well-formed.
                if (listErrores.isEmpty()) {
                    ValidacionesFuncionales.cargarJsonValidaciones();
                    // Column 0 is passed to the functional rules because each one covers several
                    // fields instead of a single column.
                    ValidacionesFuncionales.validacionFuncional_301(numFila, 0, fila[4], fila[5], tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores);
                    ValidacionesFuncionales.validacionFuncional_307(numFila, 0, fila[4], fila[5], tipoCP, fila[7], fila[9], fila[11], fila[12], fila[10], BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores);
                    ValidacionesFuncionales.validacionFuncional_313(numFila, 0, null, tipoCP, fila[4], fechaEmisionMod, fila[28], fila[29], fila[31], BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, ndoc, listErrores);
                    ValidacionesFuncionales.validacionFuncional_320(numFila, 0, tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, listErrores);
                    ValidacionesFuncionales.validacionFuncional_324(numFila, 0, mtoTotalCp, fila[3], listErrores);
                    ValidacionesFuncionales.validacionFuncional_325(numFila, 0, mtoTotalCp, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, fila[20], fila[21], fila[22], fila[23], listErrores);
                    ValidacionesFuncionales.validacionFuncional_326(numFila, 0, fila[25], fila[3], listErrores);
                    // The CAR code is built from the document number, the document type, the
                    // series and the number. Rule 327 then compares it with the value in fila[26].
                    String codCar = this.generalService.generarCodCar(ndoc, tipoCP, fila[7], fila[9]);
                    ValidacionesFuncionales.validacionFuncional_327(numFila, 0, fila[26], codCar, listErrores);
                    ValidacionesFuncionales.validacionFuncional_333(numFila, 0, fila[2], fila[4], tipoCP, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, fila[20], listErrores);
                    ValidacionesFuncionales.validacionFuncional_344(numFila, 0, fila[20], fila[3], listErrores);
                    ValidacionesFuncionales.validacionFuncional_345(numFila, 0, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, fila[3], listErrores);
                    ValidacionesFuncionales.validacionFuncional_346(numFila, 0, BIGravadoDG, BIGravadoDGNG, BIGravadoDNG, IGVIPMDG, IGVIPMDGNG, IGVIPMDNG, listErrores, false);
                    ValidacionesFuncionales.validacionFuncional_349(numFila, 0, tipoCP, fila[28], BIGravadoDG, IGVIPMDG, listErrores);
                }
            } else {
                // Short rows produce this single error at column 0.
                DataEstructuraPropuestaReemplazar.validaError453(numFila, 0, listErrores);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
