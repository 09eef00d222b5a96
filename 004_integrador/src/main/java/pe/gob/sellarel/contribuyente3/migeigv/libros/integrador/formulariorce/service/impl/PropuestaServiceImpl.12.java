package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraIncluirExcluir;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Imports a file that replaces the proposal, validates include/exclude rows and records the book
 * header. Session data comes from static state in IntegradorDesktopApp and ConstantesFormulario,
 * so those must be set before any call.
 */
public class PropuestaServiceImpl implements PropuestaService {

    private static final Logger LOGGER = Logger.getLogger(PropuestaServiceImpl.class);

    private IPreliminarRCEDAO preliminarRCEDAO = PersistenciaFactory.crearPreliminarRCEDAO();
    private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();

    private GeneralService generalService = new GeneralServiceImpl();

    /**
     * Fills listErrores in place and can add to listaPropuesta through the car check. The caller
     * must pass mutable lists.
     */
    private void validaFilaIncluirExcluir(List<PropCompAct> listaPropuesta, String[] fila, int numFila,
                                          List<ValidacionErrores.DetalleValidaciones> listErrores,
                                          String numTicket, String nomArchivo) throws Exception {
        int totalDatos = fila.length;

        // Rows with fewer than 37 columns get a single error 453 at column 0 and skip every field
        // check. Columns past index 36 are never read.
        if (totalDatos >= 37) {

            // The validation definitions are loaded again for every row before any field is
            // checked.
            DataEstructuraIncluirExcluir.cargarJsonValidaciones();

            String ruc = fila[0];
            String id = fila[1];
            String periodo = fila[2];
            String carSunat = fila[3];
            String fechaEmision = fila[4];
            String fechaVctoPago = fila[5];
            String tipoCp = fila[6];
            String serieCdp = fila[7];
            String anio = fila[8];
            String nroInicial = fila[9];
            String nroFinal = fila[10];
            String tipoDocIdentidad = fila[11];
            String nroDocIdentidad = fila[12];
            String razonSocial = fila[13];
            String biGravadoDg = fila[14];
            String igvIpmDg = fila[15];
            String biGravadoDgng = fila[16];
            String igvIpmDgng = fila[17];
            String biGravadoDng = fila[18];
            String igvIpmDng = fila[19];
            String valorNg = fila[20];
            String isc = fila[21];
            String icbper = fila[22];
            String otros = fila[23];
            String totalCp = fila[24];
            String moneda = fila[25];
            String tipoCambio = fila[26];
            String fechaEmisionMod = fila[27];
            String tipoCpMod = fila[28];
            String serieCpMod = fila[29];
            String codDam = fila[30];
            String nroCpMod = fila[31];
            String clasifBss = fila[32];
            String idProyecto = fila[33];
            String porcpart = fila[34];
            String imb = fila[35];
            String carOrig = fila[36];

            // Each validator gets the 1-based column number (array index + 1), so findings point
            // to the column as the user counts it in the file.
            DataEstructuraIncluirExcluir.validarRuc(numFila, 1, ruc, listErrores);
            DataEstructuraIncluirExcluir.validarId(numFila, 2, id, listErrores);
            DataEstructuraIncluirExcluir.validarPeriodo(numFila, 3, periodo, listErrores);
            // The car check also receives the proposal list, the original car, the ticket and the
            // file name. It is the only field check that looks beyond its own column.
            DataEstructuraIncluirExcluir.validarCarSunat(numFila, 4, carSunat, listErrores, listaPropuesta, carOrig, numTicket, nomArchivo);
            DataEstructuraIncluirExcluir.validarFechaEmision(numFila, 5, fechaEmision, listErrores);
            DataEstructuraIncluirExcluir.validarFechaVctoPago(numFila, 6, fechaVctoPago, listErrores);
            DataEstructuraIncluirExcluir.validarTipoCpDoc(numFila, 7, tipoCp, listErrores);
            DataEstructuraIncluirExcluir.validarSerieCdp(numFila, 8, serieCdp, listErrores);
            DataEstructuraIncluirExcluir.validarAnio(numFila, 9, anio, listErrores);
            DataEstructuraIncluirExcluir.validarNroInicial(numFila, 10, nroInicial, listErrores);
            DataEstructuraIncluirExcluir.validarNroFinal(numFila, 11, nroFinal, listErrores);
            DataEstructuraIncluirExcluir.validarTipoDocIdentidad(numFila, 12, tipoDocIdentidad, listErrores);
            DataEstructuraIncluirExcluir.validarNroDocIdentidad(numFila, 13, nroDocIdentidad, listErrores);
            DataEstructuraIncluirExcluir.validarRazonSocial(numFila, 14, razonSocial, listErrores);
            DataEstructuraIncluirExcluir.validarBiGravadoDg(numFila, 15, biGravadoDg, listErrores);
            DataEstructuraIncluirExcluir.validarIgvIpmDg(numFila, 16, igvIpmDg, listErrores);
            DataEstructuraIncluirExcluir.validarBiGravadoDgng(numFila, 17, biGravadoDgng, listErrores);
            DataEstructuraIncluirExcluir.validarIgvIpmDgng(numFila, 18, igvIpmDgng, listErrores);
            DataEstructuraIncluirExcluir.validarBiGravadoDng(numFila, 19, biGravadoDng, listErrores);
            DataEstructuraIncluirExcluir.validarIgvIpmDng(numFila, 20, igvIpmDng, listErrores);
            DataEstructuraIncluirExcluir.validarValorNg(numFila, 21, valorNg, listErrores);
            DataEstructuraIncluirExcluir.validarIsc(numFila, 22, isc, listErrores);
            DataEstructuraIncluirExcluir.validarIcbper(numFila, 23, icbper, listErrores);
            DataEstructuraIncluirExcluir.validarOtros(numFila, 24, otros, listErrores);
            DataEstructuraIncluirExcluir.validarTotalCp(numFila, 25, totalCp, listErrores);
            DataEstructuraIncluirExcluir.validarMoneda(numFila, 26, moneda, listErrores);
            DataEstructuraIncluirExcluir.validarTipoCambio(numFila, 27, tipoCambio, listErrores);
            DataEstructuraIncluirExcluir.validarFechaEmisionDocModificado(numFila, 28, fechaEmisionMod, listErrores);
            DataEstructuraIncluirExcluir.validarTipoCpModificado(numFila, 29, tipoCpMod, listErrores);
            DataEstructuraIncluirExcluir.validarSerieCpModificado(numFila, 30, serieCpMod, listErrores);
            DataEstructuraIncluirExcluir.validarCodDam(numFila, 31, codDam, listErrores);
            DataEstructuraIncluirExcluir.validarNroCpModificado(numFila, 32, nroCpMod, listErrores);
            DataEstructuraIncluirExcluir.validarClasifBss(numFila, 33, clasifBss, listErrores);
            DataEstructuraIncluirExcluir.validarIdProyecto(numFila, 34, idProyecto, listErrores);
            DataEstructuraIncluirExcluir.validarPorcPart(numFila, 35, porcpart, listErrores);
            DataEstructuraIncluirExcluir.validarImb(numFila, 36, imb, listErrores);
            // The original-car check also depends on the voucher type from column 6, so its result
            // changes with that field.
            DataEstructuraIncluirExcluir.validarCarOrig(numFila, 37, carOrig, tipoCp, listErrores);

        } else {
            DataEstructuraIncluirExcluir.validarError453(numFila, 0, listErrores);
        }
    }

    /**
     * Builds one InconsistRCE per finding, all sharing ticket, file, book "080400" and register
     * type 2. An empty finding list adds nothing.
     */
    private void addInconsistenciasIncluirExcluir(String[] fila, List<InconsistRCE> listInconsist, List<ValidacionErrores.DetalleValidaciones> listErrores,
                                                  String numTicket, String nombreArchivo) {
        try {
            if (!listErrores.isEmpty()) {
                InconsistRCE error = null;

                // If any finding in the row is parametric, every finding of that row is stored
                // with header fields only. Values from the row are parsed only when the row has no
                // parametric finding.
                List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());

                for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
                    // The timestamp is taken per finding, so findings from one row can carry
                    // slightly different times.
                    String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

                    // When parametric findings exist, the raw column 3 value is stored. Otherwise
                    // it is replaced below by a car built from the provider document, voucher
                    // type, series and number.
                    String cod_car = fila[3];
                    String cod_moneda = null;
                    BigDecimal mto_val_inconsis = null;
                    String cod_clase = null;

                    String cod_tipo_doc_ident_proveedor = null;
                    String num_doc_ident_proveedor = null;
                    String nom_razsocial_proveedor = null;
                    String cod_tipo_cdp = null;
                    String num_serie_cdp = null;
                    String num_cdp = null;
                    String fec_emision = null;
                    String fec_venc_pag = null;
                    BigDecimal mto_total_cp = null;

                    BigDecimal mto_bi_gravada_dg = null;
                    BigDecimal mto_igv_dg = null;

                    BigDecimal mto_bi_gravada_dgng = null;
                    BigDecimal mto_igv_dgng = null;

                    BigDecimal mto_bi_gravada_dng = null;
                    BigDecimal mto_igv_dng = null;
                    BigDecimal mto_valor_adq_ng = null;

                    String num_ruc = IntegradorDesktopApp.numRuc;
                    String per_peri_tributa = ConstantesFormulario.PERIODO;
                    String num_ticket = numTicket;
                    // Register type and state are fixed at 2 and 1 for every finding from this
                    // import.
                    String cod_tipo_registro = String.valueOf(2);
                    String cod_libro = "080400";
                    Integer num_operacion = itemError.getFila();
                    Integer num_registro = itemError.getColumna();
                    String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
                    String cod_inconsis = itemError.getCod_error();
                    String cod_estado = String.valueOf(1);
                    String cod_origen = "1";
                    String fec_envio_ticket = fechaActual;
                    String nom_archivo = nombreArchivo;
                    String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
                    String fec_regis = fechaActual;

                    if (listErroresParametricas.isEmpty()) {
                        num_doc_ident_proveedor = fila[12];
                        cod_tipo_cdp = fila[6];
                        num_serie_cdp = fila[7];
                        num_cdp = fila[9];
                        cod_car = generalService.generarCodCar(num_doc_ident_proveedor,cod_tipo_cdp,num_serie_cdp,num_cdp);
                        cod_moneda = fila[25];
                        mto_val_inconsis = itemError.getValorMontoInc();
                        cod_clase = itemError.getCodClase();

                        cod_tipo_doc_ident_proveedor = fila[11];
                        nom_razsocial_proveedor = fila[13];
                        // Dates are rewritten from dd/MM/yyyy to yyyy-MM-dd for the database.
                        fec_emision = Utilitario.convertFechaBD(fila[4],"dd/MM/yyyy","yyyy-MM-dd");
                        fec_venc_pag = Utilitario.convertFechaBD(fila[5],"dd/MM/yyyy","yyyy-MM-dd");
                        // A blank amount is stored as zero. Non-numeric text throws, and the catch
                        // below ends the loop. Findings already added to listInconsist stay in the
                        // list.
                        mto_total_cp = Util.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);

                        mto_bi_gravada_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);
                        mto_igv_dg = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);

                        mto_bi_gravada_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);
                        mto_igv_dgng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);

                        mto_bi_gravada_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);
                        mto_igv_dng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
                        mto_valor_adq_ng = Util.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO : new BigDecimal(fila[20]);
                    }

                    error = InconsistRCE.builder()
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
                            .cod_usuregis(cod_usuregis)
                            .fec_regis(fec_regis)
                            .build();

                    listInconsist.add(error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the ticket on success, "-1" when the local service answers 503, and "-2" when the
     * blocked-taxpayer check does not pass.
     */
    @Override
    public String importarReemplazarCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio, File archivo, String codProceso) throws Exception {
        try {
            // The blocked-taxpayer check must answer with status true and code 200, or the method
            // returns "-2" without creating a ticket or any files.
            ResponseData response_scco = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token()).consultaContribuyenteBloqueado_CODE();

            if (response_scco.isStatus() && response_scco.getCode() == 200) {
                String periodo = ConstantesFormulario.PERIODO;
                String codLibro = "080400";
                // The ticket correlative is taken before the local call. A ticket is consumed even
                // when the local service turns out to be unavailable.
                String ticket = generalService.obtenerActualCorrelativo(archivo.getName(),"01",
                        Integer.parseInt(codProceso),"05",perPeriodoTributario);

                // The ticket is also kept in static state, where later steps can read it.
                ConstantesFormulario.TICKET_REEMPLAZO = ticket;

                //generamos el archivo de parametros
                StringBuilder sb = new StringBuilder();
                sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
                sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto()).append("\n");
                sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
                sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL()).append("\n");
                sb.append("RUCS_BLOQUEADOS=").append(ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS).append("\n");
                // An empty UIT is rewritten in the shared constant itself, so later readers also
                // see "0".
                if(ConstantesFormulario.UIT.equals("")){
                    ConstantesFormulario.UIT = "0";
                }
                sb.append("UIT=").append(ConstantesFormulario.UIT).append("\n");

                String rutaCarpeta = ExportarUtil.crearDirectorioTicket(ticket);
                // The path is joined by plain concatenation. The folder path must already end with
                // a separator, or the file lands beside the folder.
                Files.write(Paths.get(rutaCarpeta + "prams.prop"), sb.toString().getBytes());

                ResponseData response = ClienteRestLocal.getInstance().reemplazar(numRuc,codLibro,periodo,ticket,archivo.getAbsolutePath());

                // Only a failed response with code 503 counts as "no local service" and returns
                // "-1". Any other failed response falls through and is treated as a success.
                if (!response.isStatus() && response.getCode() == 503) {
                    LOGGER.info("<<<<<NO HAY SERVIO LOCAL>>>>>>>");
                    return "-1";
                } else {
                    LOGGER.info("<<<<<SERVIO LOCAL>>>>>>>");
                    // The process control moves to state "3" only when the local call is treated
                    // as successful.
                    generalService.actualizarControlProceso(perPeriodoTributario, "3");
                    return ticket;
                }
            } else {
                LOGGER.info("<<<<<NO HAY SERVIO SSCO>>>>>>>");
                return "-2";
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Inserts the book header for the current session period. Registry and modify user and time
     * come from one timestamp, so both times match.
     */
    private void agregarCabComproLibro(String codTipPreliminar, String codEstadoRegistro,
                                       String indInfoPreliminar, String codEstadoGeneracion,
                                       String codTipoRegist, String codLibro){
        String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

        CabRegLbroRCE cabRegLbro = CabRegLbroRCE.builder().build();
        cabRegLbro.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
        cabRegLbro.setPer_peri_tributa(ConstantesFormulario.PERIODO);
        cabRegLbro.setCod_tipo_regist(codTipoRegist);
        cabRegLbro.setCod_libro(codLibro);
        // The later-adjustment number is always stored empty, both here and in the second setter
        // below.
        cabRegLbro.setNum_ajuste_posterior("");
        cabRegLbro.setCod_tipo_prelimin(codTipPreliminar);
        cabRegLbro.setCod_estado_regist(codEstadoRegistro);
        cabRegLbro.setInd_info_preliminar(indInfoPreliminar);
        cabRegLbro.setCod_estado_genera(codEstadoGeneracion);
        cabRegLbro.setNum_ajuste_posterior("");
        cabRegLbro.setInd_actualizacion("1");
        cabRegLbro.setInd_operacion("1");
        // Accounting in "PEN" maps to "1". Any other value maps to "2".
        cabRegLbro.setInd_contabilidad(ConstantesFormulario.CONTABILIDAD.equals("PEN") ? "1" : "2");
        cabRegLbro.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
        cabRegLbro.setFec_regis(fecha);
        cabRegLbro.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
        cabRegLbro.setFec_modif(fecha);

        try {
            // The header is inserted before the database-change parameter is set. If the insert
            // throws, the parameter update is skipped and the error is only printed.
            preliminarRCEDAO.agregarCabRegLbro(cabRegLbro, ConstantesFormulario.PERIODO);
            parametroDAO.actualizarParametroCambioBD("1","RCE");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
