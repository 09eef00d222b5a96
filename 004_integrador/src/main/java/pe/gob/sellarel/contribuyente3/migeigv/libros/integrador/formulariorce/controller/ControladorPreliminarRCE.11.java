package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.util.ArrayList;
import java.util.List;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.input.MouseEvent;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRCEProperty;

/**
 * Controller for the preliminary RCE list. It supplies the table cell values and handles paging,
 * search, load, export and edit/delete actions. A page change asks for confirmation while any rows
 * are checked.
 */
public class ControladorPreliminarRCE extends ControladorFormularioMIGE_RCE {

    @FXML
    private Button btnEditar, btnEliminar;

    @FXML
    private Pagination paginador;

    /**
     * Rows currently checked on the displayed page. While this is non-empty, a page change needs
     * confirmation because the selection would be lost.
     */
    List<PreliminarRCEProperty> listaCheck = new ArrayList<>();
    /**
     * Static, so one value is shared by every instance of this controller. It holds the last page
     * index that was accepted, and the paging guard compares the requested index against it.
     */
    private static int CURRENT_PAGE = 0;

    /**
     * Each cell factory wraps a snapshot of the getter's value in a new, unbound property. A cell
     * does not follow later changes to the bean until the table asks for the value again. Rows
     * must be PreliminarRCEProperty, or the cast fails.
     */
    private static ObservableValue cellCLU13(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU13());
    }

    private static ObservableValue cellCLU12(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU12());
    }

    private static ObservableValue cellCLU11(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU11());
    }

    private static ObservableValue cellCLU10(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU10());
    }

    private static ObservableValue cellCLU9(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU9());
    }

    private static ObservableValue cellCLU8(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU8());
    }

    private static ObservableValue cellCLU7(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU7());
    }

    private static ObservableValue cellCLU6(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU6());
    }

    private static ObservableValue cellCLU5(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU5());
    }

    private static ObservableValue cellCLU4(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU4());
    }

    private static ObservableValue cellCLU3(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU3());
    }

    private static ObservableValue cellCLU2(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU2());
    }

    private static ObservableValue cellCLU1(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getcolCLU1());
    }

    private static ObservableValue cellColCarSunat(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColCARSUNAT());
    }

    private static ObservableValue cellColIncal(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColIncal());
    }

    private static ObservableValue cellColEstComp(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColEstComp());
    }

    private static ObservableValue cellColTipoNota(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColTipoNota());
    }

    private static ObservableValue cellColDetraccion(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColDetraccion());
    }

    private static ObservableValue cellColCAROrig(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColCAROrig());
    }

    private static ObservableValue cellColIMB(TableColumn.CellDataFeatures cellData) {
        // Amount cells show an empty string as an empty cell. Any other value must parse as a
        // Double, or a NumberFormatException is thrown; a null value fails at isEmpty. With ','
        // grouping and '.' decimals, "1234567.5" becomes "1,234,567.50" and then "1 234 567.50".
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColIMB().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColIMB())).replace(",", " ") : "");
    }

    private static ObservableValue cellColPorcPart(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColPorcPart());
    }

    private static ObservableValue cellColIDProyecto(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColIDProyecto());
    }

    private static ObservableValue cellColClasif(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColClasif());
    }

    private static ObservableValue cellColNroCP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColNroCP());
    }

    private static ObservableValue cellColCODDAM(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColCODDAM());
    }

    private static ObservableValue cellColSerieCPModif(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColSerieCPModif());
    }

    private static ObservableValue cellColTipoCPModif(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColTipoCPModif());
    }

    private static ObservableValue cellColFecEmiDocModif(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColFecEmiDocModif());
    }

    private static ObservableValue cellColTipoCambio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColTipoCambio());
    }

    private static ObservableValue cellColMoneda(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColMoneda());
    }

    private static ObservableValue cellColTotalCP(TableColumn.CellDataFeatures cellData) {
        // Same amount formatting as the IMB column: empty stays empty, otherwise two decimals with
        // grouping commas turned into spaces.
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColTotalCP().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColTotalCP())).replace(",", " ") : "");
    }

    private static ObservableValue cellColOtrosTrib(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColOtrosTrib().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColOtrosTrib())).replace(",", " ") : "");
    }

    private static ObservableValue cellColICBPER(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColICBPER().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColICBPER())).replace(",", " ") : "");
    }

    private static ObservableValue cellColISC(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColISC().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColISC())).replace(",", " ") : "");
    }

    private static ObservableValue cellColValorNG(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColValorNG().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColValorNG())).replace(",", " ") : "");
    }

    private static ObservableValue cellColIGVDNG(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColIGVDNG().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColIGVDNG())).replace(",", " ") : "");
    }

    private static ObservableValue cellColBIGravadoDNG(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColBIGravadoDNG().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColBIGravadoDNG())).replace(",", " ") : "");
    }

    private static ObservableValue cellColIGVDGNG(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColIGVDGNG().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColIGVDGNG())).replace(",", " ") : "");
    }

    private static ObservableValue cellColBIGravadoDGNG(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColBIGravadoDGNG().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColBIGravadoDGNG())).replace(",", " ") : "");
    }

    private static ObservableValue cellColIGVIPM(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColIGVIPM().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColIGVIPM())).replace(",", " ") : "");
    }

    private static ObservableValue cellColBIGravado(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((PreliminarRCEProperty) cellData.getValue()).getColBIGravado().isEmpty() ?
                String.format("%,.2f", new Double(((PreliminarRCEProperty) cellData.getValue()).getColBIGravado())).replace(",", " ") : "");
    }

    private static ObservableValue cellColApeNomRazonSocial(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColApeNomRazonSocial());
    }

    private static ObservableValue cellColNroDocIdentidad(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColNroDocIdentidad());
    }

    private static ObservableValue cellColTipoDocIdentidad(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColTipoDocIdentidad());
    }

    private static ObservableValue cellColNroFinal(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColNroFinal());
    }

    private static ObservableValue cellColNroCPDocNroIni(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColNroCPDocNroIni());
    }

    private static ObservableValue cellColAnio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColAnio());
    }

    private static ObservableValue cellColSerieCDP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColSerieCDP());
    }

    private static ObservableValue cellColTipoCPDoc(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColTipoCPDoc());
    }

    private static ObservableValue cellColFecVctoPago(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColFecVctoPago());
    }

    private static ObservableValue cellColFecEmision(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getColFecEmision());
    }

    private static ObservableValue cellBtnCasilla(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getbtnCasilla());
    }

    private static ObservableValue cellCheckCasilla(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PreliminarRCEProperty) cellData.getValue()).getCheckCasilla());
    }

    // -----------------------------------
    // EVENT HANDLERS
    // -----------------------------------

    private void onPaginadorChanged(final ObservableValue observable, final Number oldValue, final Number newValue) {
        // Se valida la pérdida de los checks de la lista preliminar al hacer el
        // cambio de paginación.
        if (!listaCheck.isEmpty()) {
            // A request for the page already accepted is ignored, so re-selecting the same page
            // does not raise the alert.
            if (CURRENT_PAGE != newValue.intValue()) {
                //Se muestra la alerta
                Alert alert = crearBaseAlertaConfirmacionSiNo(paginador,
                        "Estimado contribuyente, si cambia de página perderá su selección");
                alert.showAndWait().ifPresent(btnType -> {
                    // The first button type of the alert is taken as acceptance. Any other answer,
                    // or closing the dialog, keeps the old page.
                    if (btnType == alert.getButtonTypes().get(0)) {
                        // The new page is recorded before loading it, so the guard above sees it
                        // as current even if the load fails.
                        CURRENT_PAGE = newValue.intValue();
                        try {
                            pageNext(newValue.intValue());
                        } catch (Exception e1) {
                            // A failed page load is only printed. The edit and delete buttons
                            // below are disabled either way.
                            e1.printStackTrace();
                        }
                        // The previous selection no longer applies to the new page, so row actions
                        // stay disabled until rows are chosen again.
                        btnEditar.setDisable(true);
                        btnEliminar.setDisable(true);
                    } else {
                        // CURRENT_PAGE is set back before the paginator is reset. If the reset
                        // notifies this handler again, the requested index then equals
                        // CURRENT_PAGE and no second alert appears.
                        CURRENT_PAGE = oldValue.intValue();
                        paginador.setCurrentPageIndex(oldValue.intValue());
                    }
                });
            }
            // No se tienen checks
        } else {
            // With nothing checked, the page changes without asking. The steps are the same as the
            // accepted branch above.
            CURRENT_PAGE = newValue.intValue();
            try {
                pageNext(newValue.intValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
            btnEditar.setDisable(true);
            btnEliminar.setDisable(true);
        }
    }

    private void onEliminarModal(final ActionEvent e) {
        irModalPreliminarEliminar(e, false);
    }

    private void onRegistrar(final ActionEvent e) {
        registrarPreliminarRCE(false);
    }

    private void onExportarTipo1(final ActionEvent event) {
        exportarComprobante(1);
    }

    private void onExportarTipo0(final ActionEvent event) {
        exportarComprobante(0);
    }

    private void onBuscar(final ActionEvent e) {
        // A new search always starts at page index 0.
        buscar(0, true);
    }

    private void onOpcionesChanged(ObservableValue options, ComboItem oldValue, ComboItem newValue) {
        activarBotonBuscar();
    }

    private void onLimpiarBuscar(final ActionEvent e) {
        // limpiar runs before the search, so the search sees whatever limpiar has reset.
        limpiar();
        buscar(0, false);
    }

    private void onCargaArchivo(final ActionEvent e) {
        irModalCargaArchivo(e, "PRELCP");
    }

    private void onVistaFiltro(final MouseEvent e) {
        vistaFiltro();
    }

    private void onEliminarComprobantes(final ActionEvent e) {
        eliminarComprobantes();
    }

    private static void onVacio(ActionEvent event) {

    }

    private void onEditar(ActionEvent e) {
        irEditar();
    }

    private static void onAgregarPreliminar(ActionEvent e) {
        Navigator.irAgregarPreliminar();
    }

    /**
     * The listView argument is not used. Every call returns a new cell from
     * Utilitario.createListCell.
     */
    private static ListCell createCell(ListView listView) {
        return Utilitario.createListCell(50);
    }
}
