package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresPerAntSireNODomicProperty;

public class ControladorAjustesPosterioresPerAntSireRCyNODomic extends ControladorFormularioMIGE_RCE
{
    /**
     * Binds each non-domiciled column to its row bean getter. Amount columns are
     * shown with two decimals and a space as thousands separator; the exchange
     * rate column with three decimals. Empty amounts stay empty.
     */
    private void configureColumnsNoDomi() {

        //NO DOMI

        colSeleccionarNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColSeleccionarNoDomi()));
        });

        colPeriodoNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColPeriodoNoDomi()));
        });

        colFecEmisionNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColFecEmisionNoDomi()));
        });

        colTipoCPDocNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColTipoCPDocNoDomi()));
        });

        colSerieCPNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColSerieCPNoDomi()));
        });

        colNroCPNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColNroCPNoDomi()));
        });

        colValAdquisicionesNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty((( !cellData.getValue().getColValAdquisicionesNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColValAdquisicionesNoDomi())).replace(",", " ") : "")));
        });

        colOtrosNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty((( !cellData.getValue().getColOtrosNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColOtrosNoDomi())).replace(",", " ") : "")));
        });

        colTotalCPNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty((( !cellData.getValue().getColTotalCPNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColTotalCPNoDomi())).replace(",", " ") : "")));
        });

        colTipoCPCFNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColTipoCPCFNoDomi()));
        });

        colSerieCPCFNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColSerieCPCFNoDomi()));
        });

        colAnioNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColAnioNoDomi()));
        });

        colNroCPCFNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColNroCPCFNoDomi()));
        });

        colMontoRetNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty((( !cellData.getValue().getColMontoRetNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColMontoRetNoDomi())).replace(",", " ") : "")));
        });

        colMonedaNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColMonedaNoDomi()));
        });

        colTipoCambioNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty((( !cellData.getValue().getColTipoCambioNoDomi().isEmpty() ? String.format("%.3f",new Double(cellData.getValue().getColTipoCambioNoDomi())).replace(",", " ") : "")));
        });

        colPaisNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColPaisNoDomi()));
        });

        colRazonSocialSujetoNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColRazonSocialSujetoNoDomi()));
        });

        colDomicilioNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColDomicilioNoDomi()));
        });

        colIDSujetoNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColIDSujetoNoDomi()));
        });

        colIDBeneficiarioNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColIDBeneficiarioNoDomi()));
        });

        colRazonSocialBeneficiarioNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColRazonSocialBeneficiarioNoDomi()));
        });

        colPaisBeneficiarioNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColPaisBeneficiarioNoDomi()));
        });

        colVinculoNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColVinculoNoDomi()));
        });
        colRtaBtaNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty((( !cellData.getValue().getColRtaBtaNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColRtaBtaNoDomi())).replace(",", " ") : "")));
        });

        colDeducNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty((( !cellData.getValue().getColDeducNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColDeducNoDomi())).replace(",", " ") : "")));
        });

        colRtaNetaNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty((( !cellData.getValue().getColRtaNetaNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColRtaNetaNoDomi())).replace(",", " ") : "")));
        });

        colTasaNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty((( !cellData.getValue().getColTasaNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColTasaNoDomi())).replace(",", " ") : "")));
        });

        colImptoNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty((( !cellData.getValue().getColImptoNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColImptoNoDomi())).replace(",", " ") : "")));
        });

        colConvenioNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColConvenioNoDomi()));
        });

        colExonNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty((( !cellData.getValue().getColExonNoDomi().isEmpty() ? String.format("%,.2f",new Double(cellData.getValue().getColExonNoDomi())).replace(",", " ") : "")));
        });

        colTipoRtaNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColTipoRtaNoDomi()));
        });

        colModServNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColModServNoDomi()));
        });

        colArt76NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColArt76NoDomi()));
        });

        colEstadoAnotNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColEstadoAnotNoDomi()));
        });

        colCuoNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCuoNoDomi()));
        });

        colNumAsientoNoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColNumAsientoNoDomi()));
        });

        colCLU1NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU1NoDomi()));
        });

        colCLU2NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU2NoDomi()));
        });

        colCLU3NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU3NoDomi()));
        });

        colCLU4NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU4NoDomi()));
        });

        colCLU5NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU5NoDomi()));
        });

        colCLU6NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU6NoDomi()));
        });

        colCLU7NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU7NoDomi()));
        });

        colCLU8NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU8NoDomi()));
        });

        colCLU9NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU9NoDomi()));
        });

        colCLU10NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU10NoDomi()));
        });

        colCLU11NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU11NoDomi()));
        });

        colCLU12NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU12NoDomi()));
        });

        colCLU13NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU13NoDomi()));
        });

        colCLU14NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU14NoDomi()));
        });

        colCLU15NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU15NoDomi()));
        });

        colCLU16NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU16NoDomi()));
        });

        colCLU17NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU17NoDomi()));
        });

        colCLU18NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU18NoDomi()));
        });

        colCLU19NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU19NoDomi()));
        });

        colCLU20NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU20NoDomi()));
        });

        colCLU21NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU21NoDomi()));
        });

        colCLU22NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU22NoDomi()));
        });

        colCLU23NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU23NoDomi()));
        });

        colCLU24NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU24NoDomi()));
        });

        colCLU25NoDomi.setCellValueFactory(cellData -> {
            return new SimpleObjectProperty( (cellData.getValue().getColCLU25NoDomi()));
        });

    }
}
