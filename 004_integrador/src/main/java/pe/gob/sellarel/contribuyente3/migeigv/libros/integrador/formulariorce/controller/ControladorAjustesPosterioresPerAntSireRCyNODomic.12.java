package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Toggle;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPPERComprasProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;

// Column value factories for the purchases table and the event handlers of the controller.
 public class ControladorAjustesPosterioresPerAntSireRCyNODomic extends ControladorFormularioMIGE_RCE {
	  
	private GeneralFacade	generalFacade	= GeneralFacade.getInstance();
	@FXML
	private Button			btnEliminarRC;
    protected String		proceso;
    private ObservableList<AjustesPosterioresAPPERComprasProperty> ajustesPosterioresCompras = FXCollections.observableArrayList();
     private static ObservableValue colBIGravadoDGComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColBIGravadoDGCompras().isEmpty() ? String.format("%,.2f", new Double((((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColBIGravadoDGCompras()))).replace(",", " ") : "");
    }
    private static ObservableValue colApeNombRazonSocialComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColApeNombRazonSocialCompras());
    }
    private static ObservableValue colNroDocIdentComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColNroDocIdentCompras());
    }
    private static ObservableValue colTipoDocIdentComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColTipoDocIdentCompras());
    }
    private static ObservableValue colNroFinalComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColNroFinalCompras());
    }
    private static ObservableValue colNroIniComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColNroIniCompras());
    }
    private static ObservableValue colAnioComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColAnioCompras());
    }
    private static ObservableValue colSerieCDPComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColSerieCDPCompras());
    }
    private static ObservableValue colTipoCPDocComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColTipoCPDocCompras());
    }
    private static ObservableValue colFecVctoPagoComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColFecVctoPagoCompras());
    }

    private static ObservableValue colFecEmisionComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColFecEmisionCompras());
    }
    private static ObservableValue colPeriodoComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColPeriodoCompras());
    }

    private static ObservableValue colSeleccionarComprasCellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((AjustesPosterioresAPPERComprasProperty) cellData.getValue()).getColSeleccionarCompras());
    }
    private void	onNoDomiPageChanged(ObservableValue observable, Number oldValue, Number newValue) {
        try {
            poblarDataNoDomi(newValue.intValue());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void	onExportarNDTipo1(ActionEvent e) { exportarArchivoND(1); }
    private void	onExportarNDTipo0(ActionEvent e) { exportarArchivoND(0); }
    
    private void	onExportarRCETipo1(ActionEvent e) 			{ exportarArchivoRCE(1); }
    private void	onExportarRCETipo0(ActionEvent e) 			{ exportarArchivoRCE(0); }
    private void	onSeleccionarTodoND(ActionEvent e)      	{ seleccionarTodoND(); }
    private void	onSeleccionarTodoRCE(ActionEvent e)     	{ seleccionarTodoRCE(); }
    private void	onEliminarRCND(ActionEvent e)  				{ proceso = "APASIRERCND"; eliminarRegistro(proceso); }
    private void	onEliminarRCGS(ActionEvent e)  				{ String indTipoAjuste = ajustesPosterioresCompras.get(0).getColIndTipoAjustePosterior(); proceso = indTipoAjuste.equals("3") ? "APASIRERCG" : "APASIRERCS"; eliminarRegistro(proceso); }
    private void	onEnviarRCND(ActionEvent e)  				{ proceso = "APASIRERCND"; enviarAjustesPosteriores(proceso); }
    private void	onEnviarAjustes(ActionEvent e)  			{ enviarAjustesPosteriores(proceso); }
    private void	onCargarRCND(ActionEvent e)  				{
        try {
            String ulPeriodo = generalFacade.ultimoPeriodoPresentado("080000");
            if (!ConstantesFormulario.PERIODO.equals(ulPeriodo)) {
                Utilitario.mostrarMensajeAlerta(btnEliminarRC.getScene(), "MENSAJE DE ALERTA", null, "Estimado Contribuyente, debe seleccionar el último periodo del registro de compras generado en el SIRE");
                return;
            }
            proceso = "APASIRERCND";
            cargarAjustesPosteriores(proceso);
        }
        catch (Exception eX) {
            eX.printStackTrace();
        }
    }
    private void	onCargarRCGS(ActionEvent e)  				{
        try {
            String ulPeriodo = generalFacade.ultimoPeriodoPresentado("080000");
            if (!ConstantesFormulario.PERIODO.equals(ulPeriodo)) {
                Utilitario.mostrarMensajeAlerta(btnEliminarRC.getScene(), "MENSAJE DE ALERTA", null, "Estimado Contribuyente, debe seleccionar el último periodo del registro de compras generado en el SIRE");
                return;
            }
            if (ajustesPosterioresCompras.isEmpty()) {
                proceso = "APASIRERCGS";
            } else {
                proceso = "APASIRERCGS";
            }
            cargarAjustesPosteriores(proceso);
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }
    }
    private void	onRCPageChanged(ObservableValue observable, Number oldValue, Number newValue) {
        try {
            pageNextRC(newValue.intValue());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private void	onPoblarCompras(ActionEvent e)  			{ poblarDataCompras(0, proceso); }
    private void	onRealizarCambios(ObservableValue obs, Toggle oldval, Toggle newval) { realizarCambios(); }
}
