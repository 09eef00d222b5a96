package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.util.ArrayList;
import java.util.List;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPosterioresPARCNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresPerAntSireNODomicProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;

public class ControladorAjustesPosterioresPerAntSireRCyNODomic extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorAjustesPosterioresPerAntSireRCyNODomic.class);

    // Ajuste / Periodos Anteriores SIRE - No Domiciliados
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, CheckBox> colSeleccionarNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colPeriodoNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colFecEmisionNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colTipoCPDocNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colNroCPNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colValAdqNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colOtrosNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colTotalCPNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colTipoCPCFNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colSerieCPCFNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colAnioNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colNroCPCFNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colMontoRetNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colMonedaNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colTipoCambioNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colPaisNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colRazonSocialSujetoNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colDomicilioNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colIDSujetoNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colIDBeneficiarioNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colRazonSocialBeneficiarioNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colPaisBeneficiarioNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colVinculoNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colRtaBtaNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colDeducNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colRtaNetaNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colTasaNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colImptoNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colConvenioNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colExonNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colTipoRtaNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colModServNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colArt76NoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colEstadoAnotNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colNumAsientoNoDomi;

    private String codTipoCargaRCEND;

    private String codEnvioAjusteAPPND;

    private List<AjustesPosterioresPerAntSireNODomicProperty> dataNoDomiciliadoRCE(AjustesPosterioresPARCNDResponse response) throws Exception {

        try {
            List<AjustesPosterioresPerAntSireNODomicProperty> lista = new ArrayList<AjustesPosterioresPerAntSireNODomicProperty>();
            List<AjustesPosterioresPARCNDResponse.Registro> registros = response.getRegistros();
            AjustesPosterioresPARCNDResponse.Totales monto = response.getTotales();
            //pintar registros del WS
            codTipoCargaRCEND = "1";//valor por defecto en caso no vengan registros
            codEnvioAjusteAPPND = "0";
            for (AjustesPosterioresPARCNDResponse.Registro item : registros) {
                CheckBox colSeleccionarNoDomi = new CheckBox();
                codTipoCargaRCEND = item.getCodTipoCarga();
                codEnvioAjusteAPPND = item.getIndEnviadoAjuste();
                boolean isEditarEliminar = false;

                String colPeriodoNoDomi = item.getPerTributario();
                String colFecEmisionNoDomi = item.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
                String colTipoCPDocNoDomi = item.getCodTipoCDP();
                String colSerieCDPNoDomi = item.getNumSerieCDP();
                String colNroCPNoDomi = item.getNumCDP();
                String colValAdqNoDomi = item.getRcePAND().getMtoValorAdquisiciones();
                String colOtrosNoDomi = item.getRcePAND().getMtoOtros();
                String colTotalCPNoDomi = item.getRcePAND().getMtoTotalCP();
                String colTipoCPCFNoDomi = item.getRcePAND().getCodTipoCpCf();
                String colSerieCPCFNoDomi = item.getRcePAND().getNumSerieCpCf();
                String colAnioNoDomi = item.getRcePAND().getAnnDamDua() == null ? null : item.getRcePAND().getAnnDamDua().toString();
                String colNroCPCFNoDomi = item.getRcePAND().getNumCpDocCf();
                String colMontoRetNoDomi = item.getRcePAND().getMtoRetencionIGV();
                String colMonedaNoDomi = item.getCodMoneda();

                String colTipoCambioNoDomi = "";
                if (!colMonedaNoDomi.equals(ConstantesFormulario.CONTABILIDAD)) {
                    colTipoCambioNoDomi = item.getRcePAND().getMtoTipoCambio();
                }

                String colPaisNoDomi = item.getRcePAND().getCodPaisSujeto();
                String colRazonSocialSujetoNoDomi = item.getRcePAND().getDesApeNomRazonSocialSujeto();
                String colDomicilioNoDomi = item.getRcePAND().getDesDomicilio();
                String colIDSujetoNoDomi = item.getRcePAND().getIdSujeto();
                String colIDBeneficiarioNoDomi = item.getRcePAND().getIdBeneficiario();
                String colRazonSocialBeneficiarioNoDomi = item.getRcePAND().getDesApeNomRazonSocialBeneficiario();
                String colPaisBeneficiarioNoDomi = item.getRcePAND().getCodPaisBeneficiario();
                String colVinculoNoDomi = item.getRcePAND().getDesVinculo();
                String colRtaBtaNoDomi = item.getRcePAND().getMtoRtaBta();
                String colDeducNoDomi = item.getRcePAND().getMtoDeducCosto();
                String colRtaNetaNoDomi = item.getRcePAND().getMtoRtaNeta();
                String colTasaNoDomi = item.getRcePAND().getMtoTasaRetencion();
                String colImptoNoDomi = item.getRcePAND().getMtoImptoRetenido();
                String colConvenioNoDomi = item.getRcePAND().getNumConvenio();
                String colExonNoDomi = item.getRcePAND().getMtoExoneracionAplicada();
                String colTipoRtaNoDomi = item.getRcePAND().getCodTipoRenta();
                String colModServNoDomi = item.getRcePAND().getNumModServ();
                String colArt76NoDomi = item.getRcePAND().getDesArt76();
                String colEstadoAnotNoDomi = item.getRcePAND().getCodEstadoAnot() == null ? null : item.getRcePAND().getCodEstadoAnot().toString();
                String colCuoNoDomi = item.getRcePAND().getNumCUO();
                String colNumAsientoNoDomi = item.getRcePAND().getNumAsiento();
                String colCar = item.getCodCar();
                String codTipoCarga = item.getCodTipoCarga();
                String codAjustePosterior = item.getCodAjustePosterior();
                String indEnviadoAjuste = item.getIndEnviadoAjuste();
                String id = item.getId();

                //a los registros que ya fueron enviados se les asigna codTipoCarga = 1
                if (!Util.isNullorEmptyString(indEnviadoAjuste) && indEnviadoAjuste.equals("1")) {
                    codTipoCarga = "1";
                }

                String colCLU1 = "";
                String colCLU2 = "";
                String colCLU3 = "";
                String colCLU4 = "";
                String colCLU5 = "";
                String colCLU6 = "";
                String colCLU7 = "";
                String colCLU8 = "";
                String colCLU9 = "";
                String colCLU10 = "";
                String colCLU11 = "";
                String colCLU12 = "";
                String colCLU13 = "";
                String colCLU14 = "";
                String colCLU15 = "";
                String colCLU16 = "";
                String colCLU17 = "";
                String colCLU18 = "";
                String colCLU19 = "";
                String colCLU20 = "";
                String colCLU21 = "";
                String colCLU22 = "";
                String colCLU23 = "";
                String colCLU24 = "";
                String colCLU25 = "";
                String colCLU26 = "";
                String colCLU27 = "";
                String colCLU28 = "";
                String colCLU29 = "";
                String colCLU30 = "";
                String colCLU31 = "";
                String colCLU32 = "";
                String colCLU33 = "";
                String colCLU34 = "";
                String colCLU35 = "";
                String colCLU36 = "";
                if (item.getRcePAND().getDesCampoLibre() != null) {
                    colCLU1 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre1()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre1();
                    colCLU2 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre2()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre2();
                    colCLU3 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre3()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre3();
                    colCLU4 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre4()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre4();
                    colCLU5 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre5()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre5();
                    colCLU6 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre6()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre6();
                    colCLU7 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre7()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre7();
                    colCLU8 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre8()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre8();
                    colCLU9 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre9()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre9();
                    colCLU10 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre10()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre10();
                    colCLU11 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre11()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre11();
                    colCLU12 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre12()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre12();
                    colCLU13 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre13()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre13();
                    colCLU14 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre14()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre14();
                    colCLU15 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre15()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre15();
                    colCLU16 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre16()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre16();
                    colCLU17 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre17()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre17();
                    colCLU18 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre18()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre18();
                    colCLU19 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre19()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre19();
                    colCLU20 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre20()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre20();
                    colCLU21 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre21()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre21();
                    colCLU22 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre22()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre22();
                    colCLU23 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre23()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre23();
                    colCLU24 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre24()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre24();
                    colCLU25 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre25()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre25();
                    colCLU26 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre26()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre26();
                    colCLU27 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre27()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre27();
                    colCLU28 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre28()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre28();
                    colCLU29 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre29()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre29();
                    colCLU30 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre30()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre30();
                    colCLU31 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre31()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre31();
                    colCLU32 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre32()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre32();
                    colCLU33 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre33()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre33();
                    colCLU34 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre34()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre34();
                    colCLU35 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre35()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre35();
                    colCLU36 = Util.isNullorEmptyString(item.getRcePAND().getDesCampoLibre().getDesCampoLibre36()) ? "" : item.getRcePAND().getDesCampoLibre().getDesCampoLibre36();
                }

                String indEditable = "1";//por defecto lo dejo editable
                lista.add(new AjustesPosterioresPerAntSireNODomicProperty(colSeleccionarNoDomi, isEditarEliminar,
                        colPeriodoNoDomi, colFecEmisionNoDomi, colTipoCPDocNoDomi, colSerieCDPNoDomi, colNroCPNoDomi,
                        colValAdqNoDomi, colOtrosNoDomi, colTotalCPNoDomi, colTipoCPCFNoDomi, colSerieCPCFNoDomi, colAnioNoDomi,
                        colNroCPCFNoDomi, colMontoRetNoDomi, colMonedaNoDomi, colTipoCambioNoDomi, colPaisNoDomi,
                        colRazonSocialSujetoNoDomi, colDomicilioNoDomi, colIDSujetoNoDomi, colIDBeneficiarioNoDomi,
                        colRazonSocialBeneficiarioNoDomi, colPaisBeneficiarioNoDomi, colVinculoNoDomi, colRtaBtaNoDomi, colDeducNoDomi,
                        colRtaNetaNoDomi, colTasaNoDomi, colImptoNoDomi, colConvenioNoDomi, colExonNoDomi, colTipoRtaNoDomi,
                        colModServNoDomi, colArt76NoDomi, colEstadoAnotNoDomi, colCuoNoDomi, colNumAsientoNoDomi, colCLU1,
                        colCLU2, colCLU3, colCLU4, colCLU5, colCLU6, colCLU7, colCLU8, colCLU9, colCLU10, colCLU11, colCLU12,
                        colCLU13, colCLU14, colCLU15, colCLU16, colCLU17, colCLU18, colCLU19, colCLU20, colCLU21, colCLU22,
                        colCLU23, colCLU24, colCLU25, colCLU26, colCLU27, colCLU28, colCLU29, colCLU30, colCLU31, colCLU32,
                        colCLU33, colCLU34, colCLU35, colCLU36, indEditable, colCar, codTipoCarga, codAjustePosterior, indEnviadoAjuste, id));
            }

            if (!lista.isEmpty()) {

                String mtoSumTotalCP = "";
                String mtoTotalDeducCosto = "";
                String mtoTotalImptoRetenido = "";
                String mtoTotalOtros = "";
                String mtoTotalRetencionIGV = "";
                String mtoTotalRtaBta = "";
                String mtoTotalRtaNeta = "";
                String mtoTotalValorAdquisiciones = "";

                if (monto != null) {
                    mtoSumTotalCP = monto.getMtoSumTotalCP() == null ? "" : monto.getMtoSumTotalCP().toString();
                    mtoTotalDeducCosto = monto.getMtoTotalDeducCosto() == null ? "" : monto.getMtoTotalDeducCosto().toString();
                    mtoTotalImptoRetenido = monto.getMtoTotalImptoRetenido() == null ? "" : monto.getMtoTotalImptoRetenido().toString();
                    mtoTotalOtros = monto.getMtoTotalOtros() == null ? "" : monto.getMtoTotalOtros().toString();
                    mtoTotalRetencionIGV = monto.getMtoTotalRetencionIGV() == null ? "" : monto.getMtoTotalRetencionIGV().toString();
                    mtoTotalRtaBta = monto.getMtoTotalRtaBta() == null ? "" : monto.getMtoTotalRtaBta().toString();
                    mtoTotalRtaNeta = monto.getMtoTotalRtaNeta() == null ? "" : monto.getMtoTotalRtaNeta().toString();
                    mtoTotalValorAdquisiciones = monto.getMtoTotalValorAdquisiciones() == null ? "" : monto.getMtoTotalValorAdquisiciones().toString();
                }

                String colPeriodoJulio = "";
                String colFecEmisionJulio = "";
                String colTipoCPDocJulio = "";
                String colNroSerieCDPJulio = "";
                String colNroCPJulio = "TOTALES";
                String colValAdqJulio = mtoTotalValorAdquisiciones;
                String colOtrosJulio = mtoTotalOtros;
                String colTotalCPJulio = mtoSumTotalCP;

                String colTipoCPCFJulio = "";
                String colSerieCPCFJulio = "";
                String colAnioJulio = "";
                String colNroCPCFJulio = "";
                String colMontoRetJulio = mtoTotalRetencionIGV;
                String colMonedaJulio = "";
                String colTipoCambioJulio = "";

                String colPaisJulio = "";
                String colRazonSocialSujetoJulio = "";
                String colDomicilioJulio = "";
                String colIDSujetoJulio = "";
                String colIDBeneficiarioJulio = "";
                String colRazonSocialBeneficiarioJulio = "";
                String colPaisBeneficiarioJulio = "";
                String colVinculoJulio = "";
                String colRtaBtaJulio = mtoTotalRtaBta;
                String colDeducJulio = mtoTotalDeducCosto;
                String colRtaNetaJulio = mtoTotalRtaNeta;

                String colTasaJulio = "";
                String colImptoJulio = mtoTotalImptoRetenido;
                String colConvenioJulio = "";
                String colExoneracionJulio = "";
                String colTipoRtaJulio = "";
                String colModServJulio = "";
                String colArt76Julio = "";
                String colEstadoAnotJulio = "";

                String colCuoJulio = "";
                String colAsientoJulio = "";
                //columnas de campo libre
                String colCLU1Julio = "";
                String colCLU2Julio = "";
                String colCLU3Julio = "";
                String colCLU4Julio = "";
                String colCLU5Julio = "";
                String colCLU6Julio = "";
                String colCLU7Julio = "";
                String colCLU8Julio = "";
                String colCLU9Julio = "";
                String colCLU10Julio = "";
                String colCLU11Julio = "";
                String colCLU12Julio = "";
                String colCLU13Julio = "";
                String colCLU14Julio = "";
                String colCLU15Julio = "";
                String colCLU16Julio = "";
                String colCLU17Julio = "";
                String colCLU18Julio = "";
                String colCLU19Julio = "";
                String colCLU20Julio = "";
                String colCLU21Julio = "";
                String colCLU22Julio = "";
                String colCLU23Julio = "";
                String colCLU24Julio = "";
                String colCLU25Julio = "";
                String colCLU26Julio = "";
                String colCLU27Julio = "";
                String colCLU28Julio = "";
                String colCLU29Julio = "";
                String colCLU30Julio = "";
                String colCLU31Julio = "";
                String colCLU32Julio = "";
                String colCLU33Julio = "";
                String colCLU34Julio = "";
                String colCLU35Julio = "";
                String colCLU36Julio = "";
                String indEditableJulio = null;
                String colCarJulio = "";
                String codTipoCargaJulio = "";
                String codAjustePosteriorJulio = "";
                String indEnviadoAjusteJulio = "";
                String idJulio = "";

                lista.add(new AjustesPosterioresPerAntSireNODomicProperty(null, false, colPeriodoJulio, colFecEmisionJulio,
                        colTipoCPDocJulio, colNroSerieCDPJulio, colNroCPJulio, colValAdqJulio, colOtrosJulio, colTotalCPJulio,
                        colTipoCPCFJulio, colSerieCPCFJulio, colAnioJulio, colNroCPCFJulio, colMontoRetJulio, colMonedaJulio,
                        colTipoCambioJulio, colPaisJulio, colRazonSocialSujetoJulio, colDomicilioJulio, colIDSujetoJulio,
                        colIDBeneficiarioJulio, colRazonSocialBeneficiarioJulio, colPaisBeneficiarioJulio, colVinculoJulio,
                        colRtaBtaJulio, colDeducJulio, colRtaNetaJulio, colTasaJulio, colImptoJulio, colConvenioJulio,
                        colExoneracionJulio, colTipoRtaJulio, colModServJulio, colArt76Julio, colEstadoAnotJulio, colCuoJulio,
                        colAsientoJulio, colCLU1Julio, colCLU2Julio, colCLU3Julio, colCLU4Julio, colCLU5Julio, colCLU6Julio,
                        colCLU7Julio, colCLU8Julio, colCLU9Julio, colCLU10Julio, colCLU11Julio, colCLU12Julio, colCLU13Julio,
                        colCLU14Julio, colCLU15Julio, colCLU16Julio, colCLU17Julio, colCLU18Julio, colCLU19Julio,
                        colCLU20Julio, colCLU21Julio, colCLU22Julio, colCLU23Julio, colCLU24Julio, colCLU25Julio, colCLU26Julio,
                        colCLU27Julio, colCLU28Julio, colCLU29Julio, colCLU30Julio, colCLU31Julio, colCLU32Julio, colCLU33Julio,
                        colCLU34Julio, colCLU35Julio, colCLU36Julio, indEditableJulio, colCarJulio, codTipoCargaJulio,
                        codAjustePosteriorJulio, indEnviadoAjusteJulio, idJulio));
            }

            return lista;
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            throw e;
        }

    }

}
