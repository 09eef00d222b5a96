package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjustPostAntSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones.DataEstructuraAjusteApsireRCPag;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class AjustPostAntSireRCServiceImpl implements AjustPostAntSireRCService{

    private GeneralService generalService = new GeneralServiceImpl();
    /**
     * Turns each validation error of one row into an InconsistRCE and appends it to listInconsist.
     * An empty listErrores adds nothing.
     */
    private void addInconsistencias(String[] fila, List<InconsistRCE> listInconsist, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nombreArchivo) {
        try {
            if(!listErrores.isEmpty()){
                InconsistRCE error =  null;
                // If any error of the row is parametric, every record built below keeps its row
                // fields null and cod_car empty. Only rows whose errors are all non-parametric
                // carry the row data.
                List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());

                for(ValidacionErrores.DetalleValidaciones itemError:listErrores){
                    // The timestamp is taken per error. fec_envio_ticket and fec_regis match
                    // within one record but may differ between records of the same row.
                    String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
                    // Starts as an empty string, not null, so records for rows with a parametric
                    // error still carry a non-null cod_car.
                    String cod_car = "";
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
                    // Fixed values: register type 2, state 1, origin "1", book code 080400.
                    String cod_tipo_registro = String.valueOf(2);
                    String cod_libro =  "080400";
                    // The error's row number goes to num_operacion and its column number to
                    // num_registro.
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

                    if(listErroresParametricas.isEmpty()) {
                        num_doc_ident_proveedor = fila[12];
                        cod_tipo_cdp = fila[6];
                        num_serie_cdp = fila[7];
                        num_cdp = fila[9];
                        // cod_car is built from these four fields, so they must be filled before
                        // this call.
                        cod_car = generalService.generarCodCar(num_doc_ident_proveedor,cod_tipo_cdp,num_serie_cdp,num_cdp);

                        cod_moneda = fila[25];
                        mto_val_inconsis = itemError.getValorMontoInc();
                        cod_clase = itemError.getCodClase();
                        cod_tipo_doc_ident_proveedor = fila[11];
                        nom_razsocial_proveedor = fila[13];
                        // Dates are changed from dd/MM/yyyy to yyyy-MM-dd.
                        fec_emision = Utilitario.convertFechaBD(fila[4],"dd/MM/yyyy","yyyy-MM-dd");
                        fec_venc_pag = Utilitario.convertFechaBD(fila[5],"dd/MM/yyyy","yyyy-MM-dd");
                        // Empty or null amounts are stored as zero. Text that is not a number
                        // throws, and the catch below ends the loop, so errors after that point
                        // get no record while earlier ones stay in listInconsist.
                        mto_total_cp = Util.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);
                        mto_bi_gravada_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO : new BigDecimal(fila[14]);
                        mto_igv_dg = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);
                        mto_bi_gravada_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO : new BigDecimal(fila[16]);
                        mto_igv_dgng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO : new BigDecimal(fila[17]);
                        mto_bi_gravada_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO : new BigDecimal(fila[18]);
                        mto_igv_dng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
                        mto_valor_adq_ng = Util.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO : new BigDecimal(fila[20]);
                    }

                    error = InconsistRCE.builder().num_ruc(num_ruc)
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Metodo para Realizar las validaciones de fila (pagos)
     * @param listaCompAjustPostPagRCE
     * @param listInconsist
     * @param fila
     * @param numFila
     */
    private void validaFilaPag(List<CompAjustPostPagRCE> listaCompAjustPostPagRCE, List<InconsistRCE> listInconsist, String[] fila, int numFila, List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket) throws Exception{
        // Exceptions are printed and not rethrown, so the declared throws Exception is never
        // raised from inside this block.
        try {
            int totalDatos = fila.length;
            // Rows with fewer than 42 fields skip every field check and only get error 453 at
            // column 0 (see the else branch); 42 or more fields are validated in full.
            if(totalDatos >= 42){
                int index = 42;
                // The validation definitions are loaded again on every row.
                DataEstructuraAjusteApsireRCPag.cargarJsonValidaciones();
                /*Obtencion de datos de los campos*/
                String perTributario = fila[0];
                String desCUO = fila[1];
                String numAsiento = fila[2];
                String fecEmision = fila[3];
                String fecVencPag = fila[4];
                String codTipoCDP = fila[5];
                String numSerieCDP = fila[6];
                String annDuaDsi = fila[7];
                String numCDP = fila[8];
                String numCDPRangoFinal = fila[9];
                String codTipoDocIdentidadProveedor = fila[10];
                String numDocIdentidadProveedor = fila[11];
                String nomRazonSocialProveedor = fila[12];
                String mtoBiGravadoDG = fila[13];
                String mtoIgvIpmDG = fila[14];
                String mtoBiGravadoDGNG = fila[15];
                String mtoIgvIpmDGNG = fila[16];
                String mtoBiGravadoDNG = fila[17];
                String mtoIgvIpmDNG = fila[18];
                String mtoValorAdqNG = fila[19];
                String mtoISC = fila[20];
                String mtoIcbp = fila[21];
                String mtoOtrosTrib = fila[22];
                String mtoTotalCP = fila[23];
                String codMoneda = fila[24];
                String mtoTipoCambio = fila[25];
                String fecEmisionMod = fila[26];
                String codTipoCDPMod = fila[27];
                String numSerieCDPMod = fila[28];
                String codDuaDsi = fila[29];
                String numCDPMod = fila[30];
                String fecDepDetraccion = fila[31];
                String numDepDetraccion = fila[32];
                String codCpReten = fila[33];
                String codClasBssSss = fila[34];
                String codIdProyecto = fila[35];
                String codError1TC = fila[36];
                String codError2NoHab = fila[37];
                String codError3RenExon = fila[38];
                String codError4ProvRUC = fila[39];
                String codMedioPago = fila[40];
                String codEstadoComp = fila[41];

                /* Obteniendo periodo */
                String ultimoPeriodoGenerado =  ConstantesFormulario.PERIODO;
                String periodoObligadoRCE =  ConstantesFormulario.PERIODO;
                String periodoGenerado = ConstantesFormulario.PERIODO;

                // The second argument is the 1-based column number reported in the error, one more
                // than the fila index. Example: column 1 is fila[0].
                DataEstructuraAjusteApsireRCPag.validaPeriodo(numFila,1,perTributario, ultimoPeriodoGenerado, periodoObligadoRCE,listErrores);
                // The CUO check also depends on codEstadoComp from column 42, which is why every
                // field is read before any check runs.
                DataEstructuraAjusteApsireRCPag.validaCuo(numFila,2,desCUO, codEstadoComp, periodoGenerado, listErrores);
                DataEstructuraAjusteApsireRCPag.validaNumAsiento(numFila,3,numAsiento, listErrores);
                DataEstructuraAjusteApsireRCPag.validaFecEmision(numFila,4,fecEmision, periodoObligadoRCE, listErrores);
                DataEstructuraAjusteApsireRCPag.validaFecVtoPago(numFila,5,fecVencPag, codTipoCDP,  codEstadoComp, periodoObligadoRCE, listErrores);
                DataEstructuraAjusteApsireRCPag.validaTipoCP(numFila,6,codTipoCDP, listErrores);
                DataEstructuraAjusteApsireRCPag.validaNumSerie(numFila,7,numSerieCDP, codTipoCDP, listErrores);
                DataEstructuraAjusteApsireRCPag.validaAnio(numFila,8,annDuaDsi, codTipoCDP, listErrores);
                DataEstructuraAjusteApsireRCPag.validaNroCP(numFila,9,numCDP,codTipoCDP, listErrores);
                DataEstructuraAjusteApsireRCPag.validaNroFinal(numFila,10,numCDPRangoFinal, codTipoCDP, numCDP, listErrores);
                DataEstructuraAjusteApsireRCPag.validaTipoDocIdentidad(numFila, 11, codTipoDocIdentidadProveedor,  codTipoCDP, codTipoCDPMod, listErrores);
                DataEstructuraAjusteApsireRCPag.validaNroDocIdentidad(numFila,12,numDocIdentidadProveedor, codTipoDocIdentidadProveedor, codTipoCDP, codTipoCDPMod, listErrores);
                DataEstructuraAjusteApsireRCPag.validaRazonSocial(numFila,13,nomRazonSocialProveedor, codTipoCDP, codTipoCDPMod, listErrores);
                DataEstructuraAjusteApsireRCPag.validaBIDG(numFila,14,mtoBiGravadoDG, listErrores);
                DataEstructuraAjusteApsireRCPag.validaIGVDG(numFila,15,mtoIgvIpmDG, mtoBiGravadoDG, listErrores);
                DataEstructuraAjusteApsireRCPag.validaBIDGNG(numFila,16,mtoBiGravadoDGNG, listErrores);
                DataEstructuraAjusteApsireRCPag.validaIGVDGNG(numFila,17,mtoIgvIpmDGNG, mtoBiGravadoDGNG, listErrores);
                DataEstructuraAjusteApsireRCPag.validaBIDNG(numFila,18,mtoBiGravadoDNG, listErrores);
                DataEstructuraAjusteApsireRCPag.validaIGVDNG(numFila,19,mtoIgvIpmDNG, mtoBiGravadoDNG, listErrores);
                DataEstructuraAjusteApsireRCPag.validaValorAdq(numFila,20,mtoValorAdqNG, listErrores);
                DataEstructuraAjusteApsireRCPag.validaISC(numFila,21,mtoISC, listErrores);
                DataEstructuraAjusteApsireRCPag.validaValorICBPER(numFila,22,mtoIcbp, codTipoCDP, listErrores);
                DataEstructuraAjusteApsireRCPag.validaOtrosTrib(numFila,23,mtoOtrosTrib, listErrores);
                // The total is checked against all base, tax and other-tribute amounts of columns
                // 14 to 23, so any change to those columns affects this check.
                DataEstructuraAjusteApsireRCPag.validaTotalCP(numFila,24,mtoTotalCP, mtoBiGravadoDG, mtoIgvIpmDG, mtoBiGravadoDGNG, mtoIgvIpmDGNG, mtoBiGravadoDNG, mtoIgvIpmDNG, mtoValorAdqNG, mtoISC, mtoIcbp, mtoOtrosTrib, listErrores);
                DataEstructuraAjusteApsireRCPag.validaMoneda(numFila,25, codMoneda, listErrores);
                DataEstructuraAjusteApsireRCPag.validaTipoCambio(numFila,26,mtoTipoCambio, listErrores);
                DataEstructuraAjusteApsireRCPag.validaFecEmisionMod(numFila,27,fecEmisionMod, codTipoCDP, perTributario, listErrores);
                DataEstructuraAjusteApsireRCPag.validaTipoCPMod(numFila,28,codTipoCDPMod, codTipoCDP, listErrores );
                DataEstructuraAjusteApsireRCPag.validaSerieCPMod(numFila,29,numSerieCDPMod, codTipoCDP, listErrores);
                DataEstructuraAjusteApsireRCPag.validaCodDUA(numFila,30,codDuaDsi, codTipoCDPMod, listErrores);
                DataEstructuraAjusteApsireRCPag.validaNumCPMOD(numFila,31,numCDPMod, codTipoCDP, listErrores);
                DataEstructuraAjusteApsireRCPag.validaFechaDetraccion(numFila,32, fecDepDetraccion, perTributario ,listErrores);
                DataEstructuraAjusteApsireRCPag.validaNumDetraccion(numFila,33,numDepDetraccion, listErrores);
                DataEstructuraAjusteApsireRCPag.validaCPRetencion(numFila,34,codCpReten, listErrores);
                DataEstructuraAjusteApsireRCPag.validaClasifBssSss(numFila,35,codClasBssSss, listErrores);
                DataEstructuraAjusteApsireRCPag.validaIdProyecto(numFila,36,codIdProyecto, listErrores);
                DataEstructuraAjusteApsireRCPag.validaError1(numFila,37,codError1TC, listErrores);
                DataEstructuraAjusteApsireRCPag.validaError2(numFila,38,codError2NoHab, listErrores);
                DataEstructuraAjusteApsireRCPag.validaError3(numFila,39,codError3RenExon, listErrores);
                DataEstructuraAjusteApsireRCPag.validaError4(numFila,40,codError4ProvRUC, listErrores);
                DataEstructuraAjusteApsireRCPag.validaMedioPago(numFila,41,codMedioPago, listErrores);
                DataEstructuraAjusteApsireRCPag.validaEstadoCompras(numFila,42,codEstadoComp, listErrores);
                // Validacion de los campos adicionales (CLU) despues de la columna 42
                while( index+1 <= totalDatos){
                    index++;
                    String strCLU = fila[index -1];
                    DataEstructuraAjusteApsireRCPag.validaCLU(numFila,index, strCLU ,listErrores);
                }

                // Validaciones de duplicidad
                if(listErrores.isEmpty()){
                    DataEstructuraAjusteApsireRCPag.validaDuplicidadTXTPAG(listaCompAjustPostPagRCE, desCUO, numFila, 2, listErrores);
                }

                // The database duplicate check runs only if the in-file check added nothing, so a
                // row repeated in the file never reaches the database lookup.
                if(listErrores.isEmpty()){
                    DataEstructuraAjusteApsireRCPag.validaDuplicidadPAGBD(numFila, 1, desCUO, listErrores);
                }
            }else{
                // Column 0 marks an error for the whole row rather than for one field.
                DataEstructuraAjusteApsireRCPag.validaError453(numFila, 0, listErrores);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
