package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresPerAntSireNODomicProperty;

public class ControladorAjustesPosterioresPerAntSireRCyNODomic extends ControladorFormularioMIGE_RCE {
    @FXML
    private TableView<AjustesPosterioresPerAntSireNODomicProperty> tblvDetalleAjustPostNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, CheckBox> colSeleccionarNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colPeriodoNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colFecEmisionNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colTipoCPDocNoDomi;
    @FXML
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colSerieCPNoDomi;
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
    private TableColumn<AjustesPosterioresPerAntSireNODomicProperty, String> colCUONoDomi;

    // Disables row selection and binds every column of the table to its cell value.
    private void configureColumnsNoDomi() {
        tblvDetalleAjustPostNoDomi.setSelectionModel(null);
        colSeleccionarNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$101(cellData));
        colPeriodoNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$102(cellData));
        colFecEmisionNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$103(cellData));
        colTipoCPDocNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$104(cellData));
        colSerieCPNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$105(cellData));
        colNroCPNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$106(cellData));
        colValAdqNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$107(cellData));
        colOtrosNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$108(cellData));
        colTotalCPNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$109(cellData));
        colTipoCPCFNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$110(cellData));
        colSerieCPCFNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$111(cellData));
        colAnioNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$112(cellData));
        colNroCPCFNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$113(cellData));
        colMontoRetNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$114(cellData));
        colMonedaNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$115(cellData));
        colTipoCambioNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$116(cellData));
        colPaisNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$117(cellData));
        colRazonSocialSujetoNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$118(cellData));
        colDomicilioNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$119(cellData));
        colIDSujetoNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$120(cellData));
        colIDBeneficiarioNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$121(cellData));
        colRazonSocialBeneficiarioNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$122(cellData));
        colPaisBeneficiarioNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$123(cellData));
        colVinculoNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$124(cellData));
        colRtaBtaNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$125(cellData));
        colDeducNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$126(cellData));
        colRtaNetaNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$127(cellData));
        colTasaNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$128(cellData));
        colImptoNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$129(cellData));
        colConvenioNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$130(cellData));
        colExonNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$131(cellData));
        colTipoRtaNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$132(cellData));
        colModServNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$133(cellData));
        colArt76NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$134(cellData));
        colEstadoAnotNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$135(cellData));
        colCUONoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$136(cellData));
        colNumAsientoNoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$137(cellData));
        colCLU1NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$138(cellData));
        colCLU2NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$139(cellData));
        colCLU3NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$140(cellData));
        colCLU4NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$141(cellData));
        colCLU5NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$142(cellData));
        colCLU6NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$143(cellData));
        colCLU7NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$144(cellData));
        colCLU8NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$145(cellData));
        colCLU9NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$146(cellData));
        colCLU10NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$147(cellData));
        colCLU11NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$148(cellData));
        colCLU12NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$149(cellData));
        colCLU13NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$150(cellData));
        colCLU14NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$151(cellData));
        colCLU15NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$152(cellData));
        colCLU16NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$153(cellData));
        colCLU17NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$154(cellData));
        colCLU18NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$155(cellData));
        colCLU19NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$156(cellData));
        colCLU20NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$157(cellData));
        colCLU21NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$158(cellData));
        colCLU22NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$159(cellData));
        colCLU23NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$160(cellData));
        colCLU24NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$161(cellData));
        colCLU25NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$162(cellData));
        colCLU26NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$163(cellData));
        colCLU27NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$164(cellData));
        colCLU28NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$165(cellData));
        colCLU29NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$166(cellData));
        colCLU30NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$167(cellData));
        colCLU31NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$168(cellData));
        colCLU32NoDomi.setCellValueFactory(cellData -> _lambda$configureColumnsNoDomi$169(cellData));
    }
}
