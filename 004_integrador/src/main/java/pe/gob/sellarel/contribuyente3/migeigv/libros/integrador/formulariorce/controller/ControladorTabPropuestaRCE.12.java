package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaRCEProperty;

/**
 * Controller for the RCE proposal tab. It adds table cell-value factories and event handlers on
 * top of the inherited form controller. Each handler delegates to an inherited method, so the
 * behaviour of the actions themselves lives in the parent class.
 */
public class ControladorTabPropuestaRCE extends ControladorFormularioMIGE_RCE {

    @FXML
    private TextField txtCoefPro;

    @FXML
    private TextField txtReintegro;

    @FXML
    private TextField txtCredito;

    /**
     * Every cell factory below wraps the row's current value in a new SimpleObjectProperty. The
     * cell therefore shows a snapshot taken when the factory runs. A later change to the
     * PropuestaRCEProperty does not reach the table on its own; the table must be refreshed or
     * re-read for new values to appear. The row object must be a PropuestaRCEProperty, otherwise
     * the cast throws ClassCastException.
     */
    private static ObservableValue cellCLU19(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU19());
    }
    private static ObservableValue cellCLU18(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU18());
    }
    private static ObservableValue cellCLU17(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU17());
    }
    private static ObservableValue cellCLU16(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU16());
    }
    private static ObservableValue cellCLU15(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU15());
    }
    private static ObservableValue cellCLU14(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU14());
    }
    private static ObservableValue cellCLU13(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU13());
    }
    private static ObservableValue cellCLU12(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU12());
    }
    private static ObservableValue cellCLU11(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU11());
    }
    private static ObservableValue cellCLU10(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU10());
    }
    private static ObservableValue cellCLU9(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU9());
    }
    private static ObservableValue cellCLU8(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU8());
    }
    private static ObservableValue cellCLU7(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU7());
    }
    private static ObservableValue cellCLU6(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU6());
    }
    private static ObservableValue cellCLU5(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU5());
    }
    private static ObservableValue cellCLU4(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU4());
    }
    private static ObservableValue cellCLU3(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU3());
    }
    private static ObservableValue cellCLU2(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU2());
    }
    private static ObservableValue cellCLU1(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getcolCLU1());
    }
    private static ObservableValue cellCARSUNAT(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColCARSUNAT());
    }
    private static ObservableValue cellIncal(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColIncal());
    }
    private static ObservableValue cellEstComp(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColEstComp());
    }
    private static ObservableValue cellTipoNota(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColTipoNota());
    }
    private static ObservableValue cellDetraccion(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColDetraccion());
    }
    private static ObservableValue cellCAROrig(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColCAROrig());
    }
    /**
     * The amount columns with the Formatted suffix share one rule. An empty string shows as an
     * empty cell. Any other value is parsed as a Double, so it must be numeric text, and a
     * non-numeric value throws NumberFormatException while rendering. The getter must not return
     * null, because isEmpty() is called on it first. The value is formatted with grouping and two
     * decimals, and commas are then turned into spaces. For example, "1234567.5" becomes
     * "1,234,567.50" and then "1 234 567.50" when the default locale groups with commas.
     */
    private static ObservableValue cellIMBFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColIMB().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColIMB())).replace(",", " ") : ""
        );
    }
    /**
     * Same empty check, parsing and space-grouped two-decimal format as the IMB column. A
     * participation value of "12.5" shows as "12.50".
     */
    private static ObservableValue cellPorcPartFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColPorcPart().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColPorcPart())).replace(",", " ") : ""
        );
    }
    private static ObservableValue cellIDProyecto(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColIDProyecto());
    }
    private static ObservableValue cellClasif(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColClasif());
    }
    private static ObservableValue cellNroCP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColNroCP());
    }
    private static ObservableValue cellCODDAM(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColCODDAM());
    }
    private static ObservableValue cellSerieCPModif(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColSerieCPModif());
    }
    private static ObservableValue cellTipoCPModif(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColTipoCPModif());
    }
    private static ObservableValue cellFecEmiDocModif(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColFecEmiDocModif());
    }
    private static ObservableValue cellTipoCambio(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColTipoCambio());
    }
    private static ObservableValue cellMoneda(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColMoneda());
    }
    /**
     * Same formatting rule as the other amount columns. A total of "1000" shows as "1 000.00" when
     * the default locale groups with commas.
     */
    private static ObservableValue cellTotalCPFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColTotalCP().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColTotalCP())).replace(",", " ") : ""
        );
    }
    private static ObservableValue cellOtrosTribFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColOtrosTrib().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColOtrosTrib())).replace(",", " ") : ""
        );
    }
    private static ObservableValue cellICBPERFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColICBPER().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColICBPER())).replace(",", " ") : ""
        );
    }
    private static ObservableValue cellISCFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColISC().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColISC())).replace(",", " ") : ""
        );
    }
    private static ObservableValue cellValorNGFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColValorNG().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColValorNG())).replace(",", " ") : ""
        );
    }
    private static ObservableValue cellIGVDNGFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColIGVDNG().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColIGVDNG())).replace(",", " ") : ""
        );
    }
    private static ObservableValue cellBIGravadoDNGFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColBIGravadoDNG().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColBIGravadoDNG())).replace(",", " ") : ""
        );
    }
    private static ObservableValue cellIGVDGNGFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColIGVDGNG().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColIGVDGNG())).replace(",", " ") : ""
        );
    }
    private static ObservableValue cellBIGravadoDGNGFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColBIGravadoDGNG().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColBIGravadoDGNG())).replace(",", " ") : ""
        );
    }
    private static ObservableValue cellIGVIPMFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColIGVIPM().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColIGVIPM())).replace(",", " ") : ""
        );
    }
    private static ObservableValue cellBIGravadoFormatted(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((PropuestaRCEProperty) cellData.getValue()).getColBIGravado().isEmpty() ?
                String.format("%,.2f", new Double(((PropuestaRCEProperty) cellData.getValue()).getColBIGravado())).replace(",", " ") : ""
        );
    }
    private static ObservableValue cellApeNomRazonSocial(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColApeNomRazonSocial());
    }
    private static ObservableValue cellNroDocIdentidad(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColNroDocIdentidad());
    }
    private static ObservableValue cellTipoDocIdentidad(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColTipoDocIdentidad());
    }
    private static ObservableValue cellNroFinal(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColNroFinal());
    }
    private static ObservableValue cellNroCPDocNroIni(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColNroCPDocNroIni());
    }
    private static ObservableValue cellAnio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColAnio());
    }
    private static ObservableValue cellSerieCDP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColSerieCDP());
    }
    private static ObservableValue cellTipoCPDoc(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColTipoCPDoc());
    }
    private static ObservableValue cellFecVctoPago(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColFecVctoPago());
    }
    private static ObservableValue cellFecEmision(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getColFecEmision());
    }
    private static ObservableValue cellBtnCasilla(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getbtnCasilla());
    }
    private static ObservableValue cellCheckCasilla(TableColumn.CellDataFeatures cellData){
        return new SimpleObjectProperty(((PropuestaRCEProperty) cellData.getValue()).getCheckCasilla());
    }

    /**
     * Runs when focus leaves the prorrata coefficient field. The field is locked before its text
     * is registered, so it can be edited again only through onProrrataClicked. Gaining focus
     * (newVal true) does nothing. The text is passed as typed, including when it is empty.
     */
    private void onCoefProFocusChanged(ObservableValue obs, Boolean oldVal, Boolean newVal){
        if(!newVal){
            txtCoefPro.setEditable(false);
            registrarFacProrrata(txtCoefPro.getText());
        }
    }
    /**
     * Same lock-then-register pattern as the coefficient field. This one is reopened by
     * onReintegroClicked.
     */
    private void onReintegroFocusChanged(ObservableValue obs, Boolean oldVal, Boolean newVal){
        if(!newVal){
            txtReintegro.setEditable(false);
            registrarValRCF(txtReintegro.getText());
        }
    }
    /**
     * Same lock-then-register pattern. This one is reopened by onCreditoClicked.
     */
    private void onCreditoFocusChanged(ObservableValue obs, Boolean oldVal, Boolean newVal){
        if(!newVal){
            txtCredito.setEditable(false);
            registrarValCFE(txtCredito.getText());
        }
    }

    /**
     * Opens the file-load dialog in replacement mode. It uses irModalCargaArchivoReemplazo, unlike
     * the three handlers below, which use irModalCargaArchivo.
     */
    private void onReemplazoCargaClicked(ActionEvent event) {
        irModalCargaArchivoReemplazo("REEM");
    }

    /**
     * Factory for the page-size list. The ListView argument is ignored, and every cell comes from
     * Utilitario.createListCell(50), the same as createItemListCell.
     */
    private static ListCell createPageListCell(ListView param) {
        return Utilitario.createListCell(50);
    }

    /**
     * Page selection listener. The new page index is passed on directly. Any failure in pageNext
     * is printed and swallowed, so a bad page load leaves the current page on screen and does not
     * reach the pagination control's listener chain.
     */
    private void onPageChanged(ObservableValue observable, Number oldValue, Number newValue) {
        try {
            pageNext(newValue.intValue());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The two export handlers differ only in the integer passed to exportarComprobante.
     */
    private void onExportTipo1(ActionEvent event) {
        exportarComprobante(1);
    }

    private void onExportTipo0(ActionEvent event) {
        exportarComprobante(0);
    }

    private void onExcluirComprobanteClicked(ActionEvent event) {
        excluirComprobante();
    }

    private void onEliminarComprobanteClicked(ActionEvent event) {
        eliminarComprobante();
    }

    private void onEditarComprobanteClicked(ActionEvent event) {
        editarComprobante();
    }

    /**
     * Enables the credit field only while it is locked. A click on a field that is already
     * editable does not call habilitarCredito again, so repeated clicks while typing have no
     * effect.
     */
    private void onCreditoClicked(MouseEvent e) {
        if(!txtCredito.isEditable())
            habilitarCredito();
    }

    /**
     * Reopens the reintegro field only if it was locked by losing focus. Otherwise the click is
     * ignored.
     */
    private void onReintegroClicked(MouseEvent e) {
        if (!txtReintegro.isEditable())
            habilitarReintegro();
    }

    /**
     * Reopens the coefficient field only if it was locked by losing focus. Otherwise the click is
     * ignored.
     */
    private void onProrrataClicked(MouseEvent e) {
        if(!txtCoefPro.isEditable())
            habilitarProrrata();
    }

    /**
     * Any change of the combo selection, including a change to null, only re-evaluates the search
     * button. The old and new items are not inspected.
     */
    private void onComboChanged(ObservableValue options, ComboItem oldValue, ComboItem newValue) {
        activarBotonBuscar();
    }

    private void onActualizarClicked(ActionEvent event) {
        mensajeActualizar();
    }

    /**
     * Handler left empty on purpose, for controls that need an action but must do nothing.
     */
    private static void onEmptyActionClicked(ActionEvent event) {
        // Sin acción
    }

    /**
     * Accepts the proposal with the argument false. Exceptions are printed and not rethrown, so
     * the user gets no error feedback from this handler itself.
     */
    private void onAceptarPropuestaClicked(ActionEvent event) {
        try {
            aceptarPropuesta(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the filters must come before the search, so that buscar runs with the reset
     * criteria. It is called with 1 as the second argument, while the Buscar button passes 2. Both
     * start from 0.
     */
    private void onLimpiarBuscarClicked(ActionEvent event) {
        limpiarBusqueda();
        buscar(0, 1);
    }

    /**
     * Each load button passes a fixed type code to the same dialog. The codes must match what
     * irModalCargaArchivo expects.
     */
    private void onRceInexCargaClicked(ActionEvent event) {
        irModalCargaArchivo("RCEINEX");
    }

    private void onRceComCargaClicked(ActionEvent event) {
        irModalCargaArchivo("RCECOM");
    }

    private void onCpCargaClicked(ActionEvent event) {
        irModalCargaArchivo("CP");
    }

    /**
     * Static because it only uses Navigator and does not touch this controller's state.
     */
    private static void onAgregarPropuestaClicked(ActionEvent e) {
        Navigator.irAgregarPropuesta();
    }

    private void onExcluidosClicked(ActionEvent e) {
        irExcluidos();
    }

    private void onTipoCambioClicked(MouseEvent e) {
        openTipoCambio(e);
    }

    private void onDatosClicked(MouseEvent e) {
        showHideDatos();
    }

    /**
     * Search started from the Buscar button. It uses the same first argument as the
     * clear-and-search handler, but 2 instead of 1 as the second.
     */
    private void onBuscarClicked(ActionEvent e) {
        buscar(0, 2);
    }

    private void onCompararClicked(ActionEvent e) {
        irCompararPropuesta();
    }

    private void onFiltrosClicked(MouseEvent e) {
        showHideFiltros();
    }


    /**
     * Same cell creation as createPageListCell. The argument is ignored.
     */
    private static ListCell createItemListCell(ListView list) {
        return Utilitario.createListCell(50);
    }

}
