package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.util.ArrayList;
import java.util.List;
import javafx.scene.control.CheckBox;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DocumentoModRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPPERComprasProperty;

public class ControladorAjustesPosterioresPerAntSireRCyNODomic extends ControladorFormularioMIGE_RCE {
    private static final Logger LOGGER =
            Logger.getLogger(ControladorAjustesPosterioresPerAntSireRCyNODomic.class);

    private String codTipoCargaRCE;
    private String codEnvioAjusteAPP;
    private String indTipoAjustePosteriorAPP;

    // Builds the list of posterior-adjustment rows for purchases records from a response,
    // filling the table columns for each process type and adding a totals row.
    private List<AjustesPosterioresAPPERComprasProperty> dataComprasRCE(
            ListaAjustesPosterioresPARCRCEResponse response, String proceso) throws Exception {
        try {
            List<AjustesPosterioresAPPERComprasProperty> lista = new ArrayList<>();
            List<ListaAjustesPosterioresPARCRCEResponse.Registro> registros
                    = response.getRegistros();
            ListaAjustesPosterioresPARCRCEResponse.MontoTotalDetalleRce montoRCE
                    = response.getTotales();
            CheckBox checkCasilla;
            boolean isEditarEliminar;
            String colPeriodo, colFecEmision, colFecVctoPago, colTipoCPDoc, colSerieCDP,
                    colNumeroCP, colNroFinal, colTipoDocIdentidad, colNroDocIdentidad,
                    colApeNomRazonSocial, colBIGravadoDG, colIGVDG, colBIGravadoDGNG,
                    colIGVDGNG, colBIGravadoDNG, colIGVDNG, colValorNG, colISC, colICBPER,
                    colOtrosTrib, colTotalCP, colMoneda, colTipoCambio, colFecEmiDocModif,
                    colTipoCPModif, colSerieCPModif, colCodDUADSI, colNroCPModif, colFecDet, colNumDet,
                    colCPReten, colClasifBssSss, colIDProOper, colError1, colError2, colError3,
                    colError4, colMPago, colEstComp, colCUO, colNumAsiento, colCLU1G,
                    colCLU2G, colCLU3G, colCLU4G, colCLU5G, colCLU6G, colCLU7G, colCLU8G,
                    colCLU9G, colCLU10G, colCLU11G, colCLU12G, colCLU13G, colCLU14G, colCLU15G,
                    colCLU16G, colCLU17G, colCLU18G, colCLU19G, colCLU20G, colCLU21G, colCLU22G,
                    colCLU23G, colCLU24G, colCLU25G, colCLU26G, colCLU27G, colCLU28G, colCLU29G,
                    colCLU30G, colCLU31G, colCLU32G, colCLU33G, colCLU34G, colCLU35G, colCLU36G,
                    colCLU37G, colCLU38G, colCLU39G, colCLU40G, colCLU41G, colCLU42G;

            String colAnio;
            String colCLU1S, colCLU2S, colCLU3S, colCLU4S, colCLU5S,
                    colCLU6S, colCLU7S, colCLU8S, colCLU9S, colCLU10S;
            String colCLU11S, colCLU12S, colCLU13S, colCLU14S, colCLU15S,
                    colCLU16S, colCLU17S, colCLU18S, colCLU19S, colCLU20S;
            String colCLU21S, colCLU22S, colCLU23S, colCLU24S, colCLU25S,
                    colCLU26S, colCLU27S, colCLU28S, colCLU29S, colCLU30S;
            String colCLU31S, colCLU32S, colCLU33S, colCLU34S, colCLU35S,
                    colCLU36S, colCLU37S, colCLU38S, colCLU39S, colCLU40S;
            String colCLU41S, colCLU42S, indEditable, codAjustePosterior, id, codCar,
                    codTipoCarga, indEnviadoAjuste;

            codTipoCargaRCE = "1";//Por defecto
            codEnvioAjusteAPP = "0";//Por defecto

            for (ListaAjustesPosterioresPARCRCEResponse.Registro item : registros) {
                String indTipoAjustePosterior = item.getIndTipoAjustePosterior();

                checkCasilla = new CheckBox();
                this.codTipoCargaRCE = item.getCodTipoCarga();
                this.codEnvioAjusteAPP = item.getIndEnviadoAjuste();
                isEditarEliminar = false;
                colPeriodo = item.getPerTributario();
                this.indTipoAjustePosteriorAPP = item.getIndTipoAjustePosterior();
                colFecEmision =
                        item.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
                colFecVctoPago =
                        item.getFecVencPag() == null ? "" : Utilitario.convertLocalDateToString(item.getFecVencPag(), "dd/MM/yyyy");
                colTipoCPDoc = item.getCodTipoCDP();
                colSerieCDP = item.getNumSerieCDP();
                colNumeroCP = item.getNumCDP();
                colNroFinal = item.getNumCDPRangoFinal();
                colTipoDocIdentidad = item.getCodTipoDocIdentidadProveedor();
                colNroDocIdentidad = item.getNumDocIdentidadProveedor();
                colApeNomRazonSocial = item.getNomRazonSocialProveedor();
                indEditable = "1";

                //datos de documento modificacion
                colFecEmiDocModif = null;
                colTipoCPModif = null;
                colSerieCPModif = null;
                colNroCPModif = null;
                if (item.getDocumentoMod() != null && !item.getDocumentoMod().isEmpty()) {
                    colFecEmiDocModif = ((DocumentoModRCE) item.getDocumentoMod().get(0)).getFecEmisionMod();
                    colTipoCPModif = ((DocumentoModRCE) item.getDocumentoMod().get(0)).getCodTipoCDPMod();
                    colSerieCPModif = ((DocumentoModRCE) item.getDocumentoMod().get(0)).getNumSerieCDPMod();
                    colNroCPModif = ((DocumentoModRCE) item.getDocumentoMod().get(0)).getNumCDPMod();
                }

                if (proceso.equals("APASIRERCG")) {
                    colAnio =
                            item.getRegistroComprasPAG().getAnnDuaDsi() == null ? null : item.getRegistroComprasPAG().getAnnDuaDsi().toString();
                    colBIGravadoDG =
                            item.getRegistroComprasPAG().getMtoBiGravadoDG() == null ? "" : item.getRegistroComprasPAG().getMtoBiGravadoDG().toString();
                    colIGVDG =
                            item.getRegistroComprasPAG().getMtoIgvIpmDG() == null ? "" : item.getRegistroComprasPAG().getMtoIgvIpmDG().toString();
                    colBIGravadoDGNG =
                            item.getRegistroComprasPAG().getMtoBiGravadoDGNG() == null ? "" : item.getRegistroComprasPAG().getMtoBiGravadoDGNG().toString();
                    colIGVDGNG =
                            item.getRegistroComprasPAG().getMtoIgvIpmDGNG() == null ? "" : item.getRegistroComprasPAG().getMtoIgvIpmDGNG().toString();
                    colBIGravadoDNG =
                            item.getRegistroComprasPAG().getMtoBiGravadoDNG() == null ? "" : item.getRegistroComprasPAG().getMtoBiGravadoDNG().toString();
                    colIGVDNG =
                            item.getRegistroComprasPAG().getMtoIgvIpmDNG() == null ? "" : item.getRegistroComprasPAG().getMtoIgvIpmDNG().toString();
                    colValorNG =
                            item.getRegistroComprasPAG().getMtoValorAdqNG() == null ? "" : item.getRegistroComprasPAG().getMtoValorAdqNG().toString();
                    colISC =
                            item.getRegistroComprasPAG().getMtoISC() == null ? "" : item.getRegistroComprasPAG().getMtoISC().toString();
                    colICBPER =
                            item.getRegistroComprasPAG().getMtoIcbp() == null ? "" : item.getRegistroComprasPAG().getMtoIcbp().toString();
                    colOtrosTrib =
                            item.getRegistroComprasPAG().getMtoOtrosTrib() == null ? "" : item.getRegistroComprasPAG().getMtoOtrosTrib().toString();
                    colTotalCP =
                            item.getRegistroComprasPAG().getMtoTotalCP() == null ? "" : item.getRegistroComprasPAG().getMtoTotalCP().toString();
                    colMoneda = item.getCodMoneda();
                    colTipoCambio =
                            item.getRegistroComprasPAG().getMtoTipoCambio() == null ? "" : item.getRegistroComprasPAG().getMtoTipoCambio().toString();
                    colCodDUADSI = item.getRegistroComprasPAG().getCodDuaDsi();
                    colFecDet =
                            item.getRegistroComprasPAG().getFecDepDetraccion() == null ? "" : Utilitario.convertLocalDateToString(item.getRegistroComprasPAG().getFecDepDetraccion(), "dd/MM/yyyy");
                    colNumDet = item.getRegistroComprasPAG().getNumDepDetraccion();
                    colCPReten = item.getRegistroComprasPAG().getCodCpReten().toString();
                    colClasifBssSss = item.getRegistroComprasPAG().getCodClasBssSss().toString();
                    colIDProOper = item.getRegistroComprasPAG().getCodIdProyecto();
                    colError1 = item.getRegistroComprasPAG().getCodError1TC().toString();
                    colError2 = item.getRegistroComprasPAG().getCodError2NoHab().toString();
                    colError3 = item.getRegistroComprasPAG().getCodError3RenExon().toString();
                    colError4 = item.getRegistroComprasPAG().getCodError4ProvRUC().toString();
                    colMPago = item.getRegistroComprasPAG().getCodMedioPago().toString();
                    colEstComp = item.getRegistroComprasPAG().getCodEstadoComp().toString();
                    colCUO = item.getRegistroComprasPAG().getDesCUO().toString();
                    colNumAsiento = item.getRegistroComprasPAG().getNumAsiento();
                    codAjustePosterior = item.getCodAjustePosterior();
                    id = item.getId();
                    codCar = item.getCodCar();
                    codTipoCarga =
                            item.getCodTipoCarga() == null ? "" : item.getCodTipoCarga().toString();
                    String indEnviado = item.getIndEnviadoAjuste();
                    if (!Util.isNullorEmptyString(indEnviado) && indEnviado.equals("1")) {
                        codTipoCarga = "1";
                    }
                    colCLU1G = "";
                    colCLU2G = "";
                    colCLU3G = "";
                    colCLU4G = "";
                    colCLU5G = "";
                    colCLU6G = "";
                    colCLU7G = "";
                    colCLU8G = "";
                    colCLU9G = "";
                    colCLU10G = "";
                    colCLU11G = "";
                    colCLU12G = "";
                    colCLU13G = "";
                    colCLU14G = "";
                    colCLU15G = "";
                    colCLU16G = "";
                    colCLU17G = "";
                    colCLU18G = "";
                    colCLU19G = "";
                    colCLU20G = "";
                    colCLU21G = "";
                    colCLU22G = "";
                    colCLU23G = "";
                    colCLU24G = "";
                    colCLU25G = "";
                    colCLU26G = "";
                    colCLU27G = "";
                    colCLU28G = "";
                    colCLU29G = "";
                    colCLU30G = "";
                    colCLU31G = "";
                    colCLU32G = "";
                    colCLU33G = "";
                    colCLU34G = "";
                    colCLU35G = "";
                    colCLU36G = "";
                    colCLU37G = "";
                    colCLU38G = "";
                    colCLU39G = "";
                    colCLU40G = "";
                    colCLU41G = "";
                    colCLU42G = "";

                    if (item.getRegistroComprasPAG().getCamposLibres() != null) {
                        colCLU1G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre1()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre1();
                        colCLU2G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre2()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre2();
                        colCLU3G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre3()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre3();
                        colCLU4G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre4()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre4();
                        colCLU5G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre5()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre5();
                        colCLU6G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre6()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre6();
                        colCLU7G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre7()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre7();
                        colCLU8G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre8()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre8();
                        colCLU9G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre9()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre9();
                        colCLU10G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre10()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre10();
                        colCLU11G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre11()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre11();
                        colCLU12G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre12()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre12();
                        colCLU13G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre13()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre13();
                        colCLU14G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre14()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre14();
                        colCLU15G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre15()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre15();
                        colCLU16G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre16()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre16();
                        colCLU17G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre17()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre17();
                        colCLU18G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre18()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre18();
                        colCLU19G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre19()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre19();
                        colCLU20G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre20()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre20();
                        colCLU21G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre21()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre21();
                        colCLU22G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre22()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre22();
                        colCLU23G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre23()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre23();
                        colCLU24G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre24()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre24();
                        colCLU25G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre25()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre25();
                        colCLU26G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre26()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre26();
                        colCLU27G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre27()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre27();
                        colCLU28G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre28()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre28();
                        colCLU29G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre29()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre29();
                        colCLU30G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre30()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre30();
                        colCLU31G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre31()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre31();
                        colCLU32G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre32()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre32();
                        colCLU33G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre33()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre33();
                        colCLU34G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre34()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre34();
                        colCLU35G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre35()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre35();
                        colCLU36G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre36()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre36();
                        colCLU37G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre37()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre37();
                        colCLU38G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre38()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre38();
                        colCLU39G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre39()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre39();
                        colCLU40G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre40()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre40();
                        colCLU41G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre41()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre41();
                        colCLU42G =
                                Util.isNullorEmptyString(item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre42()) ? "" : item.getRegistroComprasPAG().getCamposLibres().getDesCampoLibre42();
                    }

                    lista.add(new AjustesPosterioresAPPERComprasProperty(indTipoAjustePosterior
                            , checkCasilla, isEditarEliminar, colPeriodo, colFecEmision,
                            colFecVctoPago,
                            colTipoCPDoc, colSerieCDP, colAnio, colNumeroCP, colNroFinal,
                            colTipoDocIdentidad, colNroDocIdentidad, colApeNomRazonSocial,
                            colBIGravadoDG,
                            colIGVDG, colBIGravadoDGNG, colIGVDGNG, colBIGravadoDNG, colIGVDNG,
                            colValorNG, colISC, colICBPER, colOtrosTrib,
                            colTotalCP, colMoneda, colTipoCambio, colFecEmiDocModif, colTipoCPModif, colSerieCPModif,
                            colCodDUADSI, colNroCPModif,
                            colFecDet, colNumDet, colCPReten, colClasifBssSss, colIDProOper,
                            colError1, colError2,
                            colError3, colError4, colMPago, colEstComp, colCUO, colNumAsiento,
                            colCLU1G, colCLU2G, colCLU3G, colCLU4G, colCLU5G, colCLU6G,
                            colCLU7G, colCLU8G, colCLU9G, colCLU10G, colCLU11G, colCLU12G,
                            colCLU13G, colCLU14G, colCLU15G, colCLU16G, colCLU17G, colCLU18G,
                            colCLU19G, colCLU20G, colCLU21G, colCLU22G, colCLU23G, colCLU24G,
                            colCLU25G, colCLU26G, colCLU27G, colCLU28G, colCLU29G, colCLU30G,
                            colCLU31G, colCLU32G, colCLU33G, colCLU34G, colCLU35G, colCLU36G,
                            colCLU37G, colCLU38G, colCLU39G, colCLU40G, colCLU41G, colCLU42G,
                            indEditable, codAjustePosterior, id, codCar, codTipoCarga, indEnviado));
                }
                if (proceso.equals("APASIRERCS")) {
                    colAnio = null;
                    colBIGravadoDG =
                            item.getRegistroComprasPAS().getMtoBiGravadoDG() == null ? "" : item.getRegistroComprasPAS().getMtoBiGravadoDG().toString();
                    colIGVDG =
                            item.getRegistroComprasPAS().getMtoIgvIpmDG() == null ? "" : item.getRegistroComprasPAS().getMtoIgvIpmDG().toString();
                    colBIGravadoDGNG = null;
                    colIGVDGNG = null;
                    colBIGravadoDNG = null;
                    colIGVDNG = null;
                    colValorNG = null;
                    colISC = null;
                    colICBPER =
                            item.getRegistroComprasPAS().getMtoIcbp() == null ? "" : item.getRegistroComprasPAS().getMtoIcbp().toString();
                    colOtrosTrib =
                            item.getRegistroComprasPAS().getMtoOtrosTrib() == null ? "" : item.getRegistroComprasPAS().getMtoOtrosTrib().toString();
                    colTotalCP =
                            item.getRegistroComprasPAS().getMtoImpTotalCP() == null ? "" : item.getRegistroComprasPAS().getMtoImpTotalCP().toString();
                    colMoneda =
                            item.getCodMoneda() == null ? "" : item.getCodMoneda().toString();
                    colTipoCambio =
                            item.getRegistroComprasPAS().getMtoTipoCambio() == null ? "" : item.getRegistroComprasPAS().getMtoTipoCambio().toString();
                    colCodDUADSI = null;
                    colFecDet =
                            item.getRegistroComprasPAS().getFecDepDetraccion() == null ? "" : Utilitario.convertLocalDateToString(item.getRegistroComprasPAS().getFecDepDetraccion(), "dd/MM/yyyy");
                    colNumDet =
                            item.getRegistroComprasPAS().getNumDepDetraccion() == null ? "" : item.getRegistroComprasPAS().getNumDepDetraccion().toString();
                    colCPReten =
                            item.getRegistroComprasPAS().getCodCpReten() == null ? "" : item.getRegistroComprasPAS().getCodCpReten().toString();
                    colClasifBssSss =
                            item.getRegistroComprasPAS().getCodClasBssSss() == null ? "" : item.getRegistroComprasPAS().getCodClasBssSss().toString();
                    colIDProOper = null;
                    colError1 =
                            item.getRegistroComprasPAS().getCodError1TC() == null ? "" : item.getRegistroComprasPAS().getCodError1TC().toString();
                    colError2 =
                            item.getRegistroComprasPAS().getCodError2NoHab() == null ? "" : item.getRegistroComprasPAS().getCodError2NoHab().toString();
                    colError3 =
                            item.getRegistroComprasPAS().getCodError3RenExon() == null ? "" : item.getRegistroComprasPAS().getCodError3RenExon().toString();
                    colError4 = null;
                    colMPago =
                            item.getRegistroComprasPAS().getCodMedioPago() == null ? "" : item.getRegistroComprasPAS().getCodMedioPago().toString();
                    colEstComp =
                            item.getRegistroComprasPAS().getCodEstadoComp() == null ? "" : item.getRegistroComprasPAS().getCodEstadoComp().toString();
                    colCUO =
                            item.getRegistroComprasPAS().getCodCUO() == null ? "" : item.getRegistroComprasPAS().getCodCUO().toString();
                    colNumAsiento =
                            item.getRegistroComprasPAS().getNumAsiento() == null ? "" : item.getRegistroComprasPAS().getNumAsiento().toString();
                    codAjustePosterior =
                            item.getCodAjustePosterior() == null ? "" : item.getCodAjustePosterior().toString();
                    id = item.getId() == null ? "" : item.getId().toString();
                    codCar = item.getCodCar() == null ? "" : item.getCodCar().toString();
                    indEnviadoAjuste =
                            item.getIndEnviadoAjuste() == null ? "" : item.getIndEnviadoAjuste().toString();
                    codTipoCarga =
                            item.getCodTipoCarga() == null ? "" : item.getCodTipoCarga().toString();
                    if (indEnviadoAjuste.equals("1")) {
                        codTipoCarga = "1";
                    }

                    colCLU1S = "";
                    colCLU2S = "";
                    colCLU3S = "";
                    colCLU4S = "";
                    colCLU5S = "";
                    colCLU6S = "";
                    colCLU7S = "";
                    colCLU8S = "";
                    colCLU9S = "";
                    colCLU10S = "";

                    colCLU11S = "";
                    colCLU12S = "";
                    colCLU13S = "";
                    colCLU14S = "";
                    colCLU15S = "";
                    colCLU16S = "";
                    colCLU17S = "";
                    colCLU18S = "";
                    colCLU19S = "";
                    colCLU20S = "";

                    colCLU21S = "";
                    colCLU22S = "";
                    colCLU23S = "";
                    colCLU24S = "";
                    colCLU25S = "";
                    colCLU26S = "";
                    colCLU27S = "";
                    colCLU28S = "";
                    colCLU29S = "";
                    colCLU30S = "";

                    colCLU31S = "";
                    colCLU32S = "";
                    colCLU33S = "";
                    colCLU34S = "";
                    colCLU35S = "";
                    colCLU36S = "";
                    colCLU37S = "";
                    colCLU38S = "";
                    colCLU39S = "";
                    colCLU40S = "";
                    colCLU41S = "";
                    colCLU42S = "";

                    if (item.getRegistroComprasPAS().getCamposLibres() != null) {
                        colCLU1S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre1()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre1();
                        colCLU2S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre2()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre2();
                        colCLU3S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre3()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre3();
                        colCLU4S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre4()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre4();
                        colCLU5S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre5()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre5();
                        colCLU6S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre6()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre6();
                        colCLU7S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre7()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre7();
                        colCLU8S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre8()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre8();
                        colCLU9S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre9()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre9();
                        colCLU10S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre10()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre10();
                        colCLU11S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre11()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre11();
                        colCLU12S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre12()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre12();
                        colCLU13S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre13()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre13();
                        colCLU14S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre14()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre14();
                        colCLU15S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre15()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre15();
                        colCLU16S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre16()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre16();
                        colCLU17S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre17()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre17();
                        colCLU18S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre18()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre18();
                        colCLU19S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre19()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre19();
                        colCLU20S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre20()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre20();
                        colCLU21S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre21()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre21();
                        colCLU22S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre22()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre22();
                        colCLU23S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre23()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre23();
                        colCLU24S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre24()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre24();
                        colCLU25S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre25()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre25();
                        colCLU26S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre26()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre26();
                        colCLU27S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre27()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre27();
                        colCLU28S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre28()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre28();
                        colCLU29S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre29()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre29();
                        colCLU30S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre30()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre30();
                        colCLU31S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre31()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre31();
                        colCLU32S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre32()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre32();
                        colCLU33S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre33()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre33();
                        colCLU34S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre34()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre34();
                        colCLU35S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre35()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre35();
                        colCLU36S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre36()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre36();
                        colCLU37S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre37()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre37();
                        colCLU38S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre38()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre38();
                        colCLU39S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre39()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre39();
                        colCLU40S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre40()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre40();
                        colCLU41S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre41()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre41();
                        colCLU42S =
                                Util.isNullorEmptyString(item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre42()) ? "" : item.getRegistroComprasPAS().getCamposLibres().getDesCampoLibre42();
                    }

                    lista.add(new AjustesPosterioresAPPERComprasProperty(indTipoAjustePosterior
                            , checkCasilla, isEditarEliminar, colPeriodo, colFecEmision,
                            colFecVctoPago,
                            colTipoCPDoc, colSerieCDP, colAnio, colNumeroCP, colNroFinal,
                            colTipoDocIdentidad, colNroDocIdentidad, colApeNomRazonSocial,
                            colBIGravadoDG,
                            colIGVDG, colBIGravadoDGNG, colIGVDGNG, colBIGravadoDNG, colIGVDNG,
                            colValorNG, colISC, colICBPER, colOtrosTrib,
                            colTotalCP, colMoneda, colTipoCambio, colFecEmiDocModif, colTipoCPModif, colSerieCPModif,
                            colCodDUADSI, colNroCPModif,
                            colFecDet, colNumDet, colCPReten, colClasifBssSss, colIDProOper,
                            colError1, colError2,
                            colError3, colError4, colMPago, colEstComp, colCUO, colNumAsiento,
                            colCLU1S, colCLU2S, colCLU3S, colCLU4S, colCLU5S, colCLU6S,
                            colCLU7S, colCLU8S, colCLU9S, colCLU10S, colCLU11S, colCLU12S,
                            colCLU13S, colCLU14S, colCLU15S, colCLU16S, colCLU17S, colCLU18S,
                            colCLU19S, colCLU20S, colCLU21S, colCLU22S, colCLU23S, colCLU24S,
                            colCLU25S, colCLU26S, colCLU27S, colCLU28S, colCLU29S, colCLU30S,
                            colCLU31S, colCLU32S, colCLU33S, colCLU34S, colCLU35S,
                            colCLU36S, colCLU37S, colCLU38S, colCLU39S, colCLU40S,
                            colCLU41S, colCLU42S
                            , indEditable, codAjustePosterior, id, codCar, codTipoCarga, indEnviadoAjuste));
                }
            }
            if (!lista.isEmpty()) {
                String mtoTotalBIGravadaDG = "";
                String mtoTotalIGVDG = "";
                String mtoTotalBIGravadaDGNG = "";
                String mtoTotalIGVDGNG = "";
                String mtoTotalBIGravadaDNG = "";
                String mtoTotalIGVDNG = "";
                String mtoTotalValorAdqNG = "";
                String mtoTotalISC = "";
                String mtoTotalICPBP = "";
                String mtoTotalOtrosTrib = "";
                String mtoSumTotalCP = "";
                String mtoTotalIMB = "";
                if (montoRCE != null) {
                    mtoTotalBIGravadaDG =
                            montoRCE.getMtoTotalBiGravadoDG() == null ? "" : montoRCE.getMtoTotalBiGravadoDG().toString();
                    mtoTotalIGVDG =
                            montoRCE.getMtoTotalIgvIpmDG() == null ? "" : montoRCE.getMtoTotalIgvIpmDG().toString();
                    mtoTotalBIGravadaDGNG =
                            montoRCE.getMtoTotalBiGravadoDGNG() == null ? "" : montoRCE.getMtoTotalBiGravadoDGNG().toString();
                    mtoTotalIGVDGNG =
                            montoRCE.getMtoTotalIgvIpmDGNG() == null ? "" : montoRCE.getMtoTotalIgvIpmDGNG().toString();
                    mtoTotalBIGravadaDNG =
                            montoRCE.getMtoTotalBiGravadoDNG() == null ? "" : montoRCE.getMtoTotalBiGravadoDNG().toString();
                    mtoTotalIGVDNG =
                            montoRCE.getMtoTotalIgvIpmDNG() == null ? "" : montoRCE.getMtoTotalIgvIpmDNG().toString();
                    mtoTotalValorAdqNG =
                            montoRCE.getMtoTotalValorAdqNG() == null ? "" : montoRCE.getMtoTotalValorAdqNG().toString();
                    mtoTotalISC =
                            montoRCE.getMtoTotalISC() == null ? "" : montoRCE.getMtoTotalISC().toString();
                    mtoTotalICPBP =
                            montoRCE.getMtoTotalIcbp() == null ? "" : montoRCE.getMtoTotalIcbp().toString();
                    mtoTotalOtrosTrib =
                            montoRCE.getMtoTotalOtrosTrib() == null ? "" : montoRCE.getMtoTotalOtrosTrib().toString();
                    mtoSumTotalCP =
                            montoRCE.getMtoSumTotalCP() == null ? "" : montoRCE.getMtoSumTotalCP().toString();
                    mtoTotalIMB =
                            montoRCE.getMtoTotalImpTotalCP() == null ? "" : montoRCE.getMtoTotalImpTotalCP().toString();
                }
                lista.add(new AjustesPosterioresAPPERComprasProperty(null, null, false, "", "", "",
                        "", "",
                        "", "", "", "", "", "TOTALES", mtoTotalBIGravadaDG, mtoTotalIGVDG,
                        mtoTotalBIGravadaDGNG, mtoTotalIGVDGNG, mtoTotalBIGravadaDNG,
                        mtoTotalIGVDNG, mtoTotalValorAdqNG, mtoTotalISC, mtoTotalICPBP,
                        mtoTotalOtrosTrib,
                        mtoSumTotalCP, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", "", "", "", null,
                        "", "", "", "", ""));
            }
            return lista;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }
    }

}
