package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.FormularioComprobantePago;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModPropDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModProp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class TabPropuestaIncluidoServiceImpl implements TabPropuestaIncluidoService {

    private final static Logger LOGGER = Logger.getLogger(TabPropuestaIncluidoServiceImpl.class);
    private IInconsistenciaDAO inconsistenciaDao = PersistenciaFactory.crearInconsistenciaDAO();
    private IDocuModPropDAO docuModPropDAO = PersistenciaFactory.crearDocuModPropDAO();
    private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();
    private GeneralService generalService = new GeneralServiceImpl();
    private ResumenComprobanteService resumenComprobanteService = new ResumenComprobanteServiceImpl();

    @Override
    public void agregarPropuesta(FormularioComprobantePago formComprPago) throws Exception {
        try {
            // INSERTAR PARA LA PROPUESTA
            PropComp insert = new PropComp();
            insert.setNum_ruc(formComprPago.getNumRuc());
            insert.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
            insert.setCod_car(formComprPago.getCodCar());
            insert.setCod_tipo_cdp(formComprPago.getCodTipoCDP());
            insert.setNum_serie_cdp(formComprPago.getNumSerieCDP());
            insert.setNum_cdp(formComprPago.getNumCDP());
            insert.setNum_ticket(Utilitario.valorVacio(formComprPago.getNumTicket(), null));
            insert.setNum_operacion(0);
            insert.setNum_registro(0);
            // Manual entry from the form uses load type 3, while rows loaded from a file in
            // addPropuesta use "2". Inconsistencies use the same value 3, as an int.
            insert.setCod_tipo_carga(String.valueOf(3));
            insert.setCod_situacion("1");
            insert.setFec_emision(formComprPago.getFecEmision());
            insert.setFec_venc_pag(formComprPago.getFecVencPag());
            insert.setNum_cpd_rang_final(Utilitario.valorVacio(formComprPago.getNumCDPRangoFinal(), null));

            insert.setCod_tipo_doc_ident(formComprPago.getCodTipoDocIdentidad());
            insert.setNum_doc_identidad(formComprPago.getNumDocIdentidad());
            insert.setNom_razsocial_clien(formComprPago.getNomRazonSocialCliente());
            // Blank amounts are stored as zero, so for example "" becomes 0 and "150.00" becomes
            // 150.00.
            insert.setMto_val_fact_expo(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoValFactExpo()) ? "0" : formComprPago.getMtoValFactExpo()));
            insert.setMto_bi_gravada(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoBIGravada()) ? "0" : formComprPago.getMtoBIGravada()));
            insert.setMto_dscto_bi(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoDsctoBI()) ? "0" : formComprPago.getMtoDsctoBI()));
            insert.setMto_igv(
                    new BigDecimal(Utilitario.isNullorEmptyString(formComprPago.getMtoIGV()) ? "0" : formComprPago.getMtoIGV()));
            insert.setMto_dscto_igv(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoDsctoIGV()) ? "0" : formComprPago.getMtoDsctoIGV()));
            insert.setMto_exonerado(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoExonerado()) ? "0" : formComprPago.getMtoExonerado()));
            insert.setMto_inafecto(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoInafecto()) ? "0" : formComprPago.getMtoInafecto()));
            insert.setMto_isc(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoISC()) ? "0" : formComprPago.getMtoISC()));
            insert.setMto_bi_ivap(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoBIIvap()) ? "0" : formComprPago.getMtoBIIvap()));
            insert.setMto_ivap(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoIvap()) ? "0" : formComprPago.getMtoIvap()));
            insert.setMto_icbp(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoIcbp()) ? "0" : formComprPago.getMtoIcbp()));
            insert.setMto_otros_trib(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoOtrosTrib()) ? "0" : formComprPago.getMtoOtrosTrib()));
            insert.setMto_total_cp(new BigDecimal(
                    Utilitario.isNullorEmptyString(formComprPago.getMtoTotalCP()) ? "0" : formComprPago.getMtoTotalCP()));
            insert.setCod_moneda(formComprPago.getCodMoneda());
            // An empty or null exchange rate defaults to 1, while an empty or null amount defaults
            // to 0. Any non-numeric text throws NumberFormatException, which reaches the outer
            // catch, is logged and is rethrown.
            insert.setMto_tipo_cambio(Util.isNullorEmptyString(formComprPago.getMtoTipoCambio()) ? BigDecimal.ONE
                    : new BigDecimal(formComprPago.getMtoTipoCambio()));

            insert.setCod_id_proyecto(formComprPago.getCodIdProyecto());
            insert.setCod_estado_comprobante(Utilitario.valorVacio(formComprPago.getCodEstadoComprobante(), null));

            insert.setInd_oper_gratuita(Utilitario.valorVacio(formComprPago.getIndOperGratuita(), null));

            // Only the empty string is mapped to "0" here. A null value is passed to new
            // BigDecimal, unlike the isNullorEmptyString checks used for the other amounts.
            insert.setMto_valor_op_gratuitas(new BigDecimal("".equals(formComprPago.getMtoValorOpGratuitas()) ? "0" : formComprPago.getMtoValorOpGratuitas()));

            insert.setMto_valor_fob(new BigDecimal("".equals(formComprPago.getMtoValorFob()) ? "0" : formComprPago.getMtoValorFob()));

            insert.setInd_tipo_operacion(Utilitario.valorVacio(formComprPago.getIndTipoOperacion(), null));
            insert.setNum_inconsistencia(0);
            insert.setNum_cdp_asoc_dam(Utilitario.valorVacio(formComprPago.getNumCDPAsocDam(), null));

            insert.setMto_porc_participa(BigDecimal.ZERO);
            insert.setMto_val_fob_dolar(BigDecimal.ZERO);
            insert.setCod_tipo_motivo_nota(Utilitario.valorVacio(formComprPago.getCodTipoMotivoNota(), null));
            insert.setInd_editable(Integer.parseInt("1"));
            insert.setDes_campo_libre_1(formComprPago.getDesCampoLibre1());
            insert.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
            insert.setFec_regis(
                    FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

            // INICIO DE DOCUMENTO MODIFICACION

            List<DocuModProp> listaDocumento = new ArrayList<>();
            DocuModProp docuModProp = new DocuModProp();
            String codTipoCdpMod="";
            // Only the first element of getDocumentoMod is used, and any further entries are
            // ignored. A null or empty list produces no modified-document record.
            if(!(formComprPago.getDocumentoMod() == null || formComprPago.getDocumentoMod().isEmpty())){
                docuModProp.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
                docuModProp.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
                docuModProp.setCod_car(formComprPago.getCodCar());
                // The correlative is taken from the DAO before the proposal is inserted. Two
                // concurrent additions for the same cod_car could therefore get the same number.
                Integer valorDado = docuModPropDAO.correlativo(Utilitario.obtenerPeriodoEntero(), Utilitario.obtenerUsuarioBean().getNumRUC(), formComprPago.getCodCar(), null);
                docuModProp.setNum_docu_mod(valorDado);
                docuModProp.setFec_emision_mod(formComprPago.getDocumentoMod().get(0).getFecEmisionMod());
                codTipoCdpMod = formComprPago.getDocumentoMod().get(0).getCodTipoCDPMod();
                docuModProp.setCod_tipo_cdp_mod(formComprPago.getDocumentoMod().get(0).getCodTipoCDPMod());
                docuModProp.setNum_serie_cdp_mod(formComprPago.getDocumentoMod().get(0).getNumSerieCDPMod());
                docuModProp.setNum_cdp_mod(formComprPago.getDocumentoMod().get(0).getNumCDPMod());
                docuModProp.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
                docuModProp.setFec_regis(
                        FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaDocumento.add(docuModProp);
            }
            

            // CALCULAR: PROPUESTA - porTasaIGV
            List<ValidacionErrores.DetalleValidaciones> listErrores = new ArrayList<>();
            // The IGV rate is derived from the already-parsed amounts, so the amounts have to be
            // set on insert first. Any failures are collected in listErrores and not thrown.
            String porTasaIgv = ValidacionDataArchivoPlano.validaFuncional_cod112(0, 0, insert.getMto_bi_gravada(),
                    insert.getMto_dscto_bi(), insert.getMto_igv(), insert.getMto_dscto_igv(), insert.getMto_isc(),
                    listErrores);
            insert.setPorTasaIGV(porTasaIgv);

            // VALIDACION - NOTA DE CREDITO TOTALES VALOR VENTA
            ValidacionArchivo.validaFuncional02NotaCreditoForm(0, insert.getCod_tipo_cdp(), codTipoCdpMod, insert.getMto_bi_gravada(),
                    insert.getMto_dscto_bi(), listErrores);

            // INCONSISTENCIA
            List<Inconsist> listInconsist = new ArrayList<Inconsist>();
            if (!listErrores.isEmpty()) {
                Inconsist error = null;
                for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
                    error = new Inconsist();
                    // The RUC and period here come from IntegradorDesktopApp and
                    // ConstantesFormulario. The proposal takes them from the user bean and
                    // Utilitario, so the two sources must agree for the records to match.
                    error.setNum_ruc(IntegradorDesktopApp.numRuc);
                    error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
                    String codTipocP = insert.getCod_tipo_cdp();
                    String numSeriCp = insert.getNum_serie_cdp();
                    String numCdp = insert.getNum_cdp();
                    // If generating cod_car fails, the exception is printed and the inconsistency
                    // is still added with cod_car unset. The same happens for the proposal built
                    // in addPropuesta.
                    try {
                        error.setCod_car(generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(),
                                codTipocP, numSeriCp, numCdp));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    error.setCod_inconsis(itemError.getCod_error());
    
                    // DATOS POR PANTALLA INGRESADOS
    
                    error.setCod_tipo_cdp(codTipocP);
                    error.setNum_serie_cdp(numSeriCp);
                    error.setNum_cdp(numCdp);
    
                    error.setNum_ticket("");
                    error.setCod_tipo_carga(3);
                    // For form entry, row and column come from the validator, which was called
                    // with 0 and 0 above.
                    error.setNum_operacion(itemError.getFila());
                    error.setNum_registro(itemError.getColumna());
                    error.setCod_tipo_inconsis(itemError.getTipoInconsistencia());
                    error.setMto_val_inconsis(itemError.getValorMontoInc());
                    error.setMto_total_cp(new BigDecimal(
                            Utilitario.isNullorEmptyString(formComprPago.getMtoTotalCP()) ? "0" : formComprPago.getMtoTotalCP()));
                    error.setCod_clase(itemError.getCodClase());
                    error.setCod_estado(1);
                    error.setCod_origen("1");
                    // The registering user here is the RUC from the desktop app bean. The proposal
                    // itself stores the SOL user.
                    error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
                    error.setFec_regis(
                            FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                    listInconsist.add(error);
                }
            }
            // This overwrites the 0 set earlier, so the stored proposal carries the number of
            // inconsistency rows inserted below. It must run before createPropuesta.
            insert.setNum_inconsistencia(listInconsist.size());

            // The proposal is written before its modified documents and inconsistencies. These
            // records share num_ruc, period and cod_car with the proposal.
            createPropuesta(insert);

            if(!listaDocumento.isEmpty()){
                insertaListaDocumentoPro(listaDocumento);
            }   

            if (!listInconsist.isEmpty()) {
                inconsistenciaDao.insertar(listInconsist, null);
            }

            // The summary is regenerated and the change parameter is updated only after every
            // insert has succeeded. An exception in any earlier step skips both steps and is
            // rethrown.
            resumenComprobanteService.generarAgregarResumenComprobante("1");
            parametroDAO.actualizarParametroCambioBD("1", "RVIE");
        } catch (Exception e) {
            LOGGER.error("ERROR AL " + "agregarPropuesta" + ": " + e);
            throw e;
        }
    }

    /**
     * This builds one proposal from a delimited file row. It appends to listaPropuesta and
     * listaDocuProp and does no persistence itself.
     */
    private void addPropuesta(String[] fila, int numFila, List<PropComp> listaPropuesta,
            List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, List<DocuModProp> listaDocuProp) {
        int totalDatos = fila.length;
        // SOLO FILAS DE 33 A 50 COLUMNAS
        if (totalDatos < 33 || totalDatos > 50) {
            return;
        }
        List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
                .filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
                .collect(Collectors.toList());
        List<ValidacionErrores.DetalleValidaciones> listErroresFuncionesCalculadas = listErrores.stream().filter(
                e -> e.getTipoInconsistencia().compareTo(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA) != 0)
                .collect(Collectors.toList());
        // Rows with any parametric inconsistency produce nothing: no proposal and no
        // modified-document record. The other errors don't block the row; they are only counted
        // into num_inconsistencia.
        if (listErroresParametricas.isEmpty()) {
            PropComp propComp = new PropComp();
            String codTipoCP = fila[6];
            propComp.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
            propComp.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
            propComp.setFec_emision(fila[4]);
            propComp.setFec_venc_pag(fila[5]);
            propComp.setCod_tipo_cdp(codTipoCP);
            propComp.setNum_serie_cdp(fila[7]);
            propComp.setNum_cdp(fila[8]);
            propComp.setNum_cpd_rang_final(fila[9]);
            try {
                propComp.setCod_car(generalService.generarCodCar(Utilitario.obtenerUsuarioBean().getNumRUC(),
                        propComp.getCod_tipo_cdp(), propComp.getNum_serie_cdp(), propComp.getNum_cdp()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            propComp.setCod_tipo_doc_ident(fila[10]);
            propComp.setNum_doc_identidad(fila[11]);
            // The customer name is stored in upper case. A null column would throw
            // NullPointerException here.
            propComp.setNom_razsocial_clien(fila[12].toUpperCase());

            propComp.setNum_ticket(numTicket);
            propComp.setNum_operacion(numFila);
            propComp.setNum_registro(0);
            propComp.setCod_tipo_carga("2");
            propComp.setCod_situacion("1");
            propComp.setMto_val_fact_expo(new BigDecimal(validaMonto(fila[13])));
            propComp.setMto_bi_gravada(new BigDecimal(validaMonto(fila[14])));
            propComp.setMto_dscto_bi(new BigDecimal(validaMonto(fila[15])));
            propComp.setMto_igv(new BigDecimal(validaMonto(fila[16])));
            propComp.setMto_dscto_igv(new BigDecimal(validaMonto(fila[17])));
            propComp.setMto_exonerado(new BigDecimal(validaMonto(fila[18])));
            propComp.setMto_inafecto(new BigDecimal(validaMonto(fila[19])));
            propComp.setMto_isc(new BigDecimal(validaMonto(fila[20])));
            propComp.setMto_bi_ivap(new BigDecimal(validaMonto(fila[21])));
            propComp.setMto_ivap(new BigDecimal(validaMonto(fila[22])));
            propComp.setMto_icbp(new BigDecimal(validaMonto(fila[23])));
            propComp.setMto_otros_trib(new BigDecimal(validaMonto(fila[24])));
            propComp.setMto_total_cp(new BigDecimal(validaMonto(fila[25])));
            propComp.setCod_moneda(fila[26]);
            propComp.setMto_tipo_cambio(new BigDecimal(validaMontoTipoCambio(fila[27])));
            propComp.setCod_id_proyecto(fila[32]);
            propComp.setCod_estado_comprobante("1");
            propComp.setInd_oper_gratuita("");
            propComp.setMto_valor_op_gratuitas(BigDecimal.ZERO);
            propComp.setMto_valor_fob(BigDecimal.ZERO);
            propComp.setInd_tipo_operacion("");
            propComp.setNum_inconsistencia(listErroresFuncionesCalculadas.size());
            propComp.setNum_cdp_asoc_dam("");
            propComp.setInd_editable(1);
            // Free fields 1 to 17 come from columns 33 to 49 and are set only when the row is long
            // enough. For example, a row of 36 columns fills fields 1 to 3, and fields 4 to 17 are
            // left null.
            propComp.setDes_campo_libre_1(totalDatos >= 34 ? fila[33] : null);
            propComp.setDes_campo_libre_2(totalDatos >= 35 ? fila[34] : null);
            propComp.setDes_campo_libre_3(totalDatos >= 36 ? fila[35] : null);
            propComp.setDes_campo_libre_4(totalDatos >= 37 ? fila[36] : null);
            propComp.setDes_campo_libre_5(totalDatos >= 38 ? fila[37] : null);
            propComp.setDes_campo_libre_6(totalDatos >= 39 ? fila[38] : null);
            propComp.setDes_campo_libre_7(totalDatos >= 40 ? fila[39] : null);
            propComp.setDes_campo_libre_8(totalDatos >= 41 ? fila[40] : null);
            propComp.setDes_campo_libre_9(totalDatos >= 42 ? fila[41] : null);
            propComp.setDes_campo_libre_10(totalDatos >= 43 ? fila[42] : null);
            propComp.setDes_campo_libre_11(totalDatos >= 44 ? fila[43] : null);
            propComp.setDes_campo_libre_12(totalDatos >= 45 ? fila[44] : null);
            propComp.setDes_campo_libre_13(totalDatos >= 46 ? fila[45] : null);
            propComp.setDes_campo_libre_14(totalDatos >= 47 ? fila[46] : null);
            propComp.setDes_campo_libre_15(totalDatos >= 48 ? fila[47] : null);
            propComp.setDes_campo_libre_16(totalDatos >= 49 ? fila[48] : null);
            propComp.setDes_campo_libre_17(totalDatos >= 50 ? fila[49] : null);
            propComp.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
            propComp.setFec_regis(
                    FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            listaPropuesta.add(propComp);
            // Modified-document data is derived from the same row and the proposal just built.
            addDocuModPropRvi(fila, listaDocuProp, propComp);
        }
    }

    /**
     * Returns "0" for null or empty input, so a blank amount column becomes zero. Any other text
     * is returned unchanged, and new BigDecimal will throw on non-numeric text.
     */
    public String validaMonto(String monto) {
        if (monto == null || (Utilitario.isNullorEmptyString(monto))){
            return "0";
        }
        return monto;
    }

    /**
     * A blank exchange rate becomes "1.000", which has the same value as the BigDecimal.ONE
     * default used in agregarPropuesta.
     */
    public String validaMontoTipoCambio(String monto) {
        if (Utilitario.isNullorEmptyString(monto)){
            return "1.000";
        }
        return monto;
    }
}
