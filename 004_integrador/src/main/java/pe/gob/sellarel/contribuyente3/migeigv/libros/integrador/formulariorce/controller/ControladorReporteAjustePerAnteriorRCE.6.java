package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.scene.control.TableColumn;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteAjustePerAnteriorRCEProperty;

/**
 * Table controller for the prior-period adjustment report. Each colXxxValue method maps one row to
 * the value shown in one column. Every row item must be a
 * ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral; any other row type fails the cast with
 * ClassCastException.
 */
public class ControladorReporteAjustePerAnteriorRCE extends ControladorFormularioMIGE_RCE {

    /**
     * Button handler. It only navigates to the record download screen and ignores the event.
     */
    private static void onDescargaRegistros(ActionEvent event) {
        Navigator.irDescargaRegistros();
    }

    /**
     * The text-valued columns pass the getter result through unchanged, so an empty or null field
     * shows as such. Wrapping it in a new SimpleObjectProperty gives a read-only snapshot: later
     * changes to the row are not reflected until the table asks for the cell again.
     */
    private static ObservableValue colCLU6Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCLU6());
    }

    private static ObservableValue colCLU5Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCLU5());
    }

    private static ObservableValue colCLU4Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCLU4());
    }

    private static ObservableValue colCLU3Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCLU3());
    }

    private static ObservableValue colCLU2Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCLU2());
    }

    private static ObservableValue colCLU1Value(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCLU1());
    }

    private static ObservableValue colEstCompValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColEstComp());
    }

    private static ObservableValue colMPagoValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColMPago());
    }

    private static ObservableValue colError4ProvRucValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColError4ProvRuc());
    }

    private static ObservableValue colError3RenExonValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColError3RenExon());
    }

    private static ObservableValue colError2NoHabValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColError2NoHab());
    }

    private static ObservableValue colError1TcValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColError1Tc());
    }

    private static ObservableValue colIdProyectoOperaValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIdProyectoOpera());
    }

    private static ObservableValue colClasifBssSssValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColClasifBssSss());
    }

    private static ObservableValue colCpRentValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCpRent());
    }

    private static ObservableValue colNumDetValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColNumDet());
    }

    private static ObservableValue colFechaDetValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColFechaDet());
    }

    private static ObservableValue colNroCPModiValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColNroCPModi());
    }

    private static ObservableValue colCodDuaODsiValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCodDuaODsi());
    }

    private static ObservableValue colSerieCPModiValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColSerieCPModi());
    }

    /**
     * Reads the same field as colNroCPModiValue, so both columns always show identical content.
     * Keep the two in step if the source field changes.
     */
    private static ObservableValue colNroCPModiAltValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColNroCPModi());
    }

    /**
     * Reads the same field as colCodDuaODsiValue, so both columns show identical content.
     */
    private static ObservableValue colCodDuaODsiAltValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCodDuaODsi());
    }

    /**
     * Reads the same field as colSerieCPModiValue, so both columns show identical content.
     */
    private static ObservableValue colSerieCPModiAltValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColSerieCPModi());
    }

    private static ObservableValue colTipoCPModiValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColTipoCPModi());
    }

    private static ObservableValue colFechEmisiDocModiValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColFechEmisiDocModi());
    }

    /**
     * The exchange rate is shown with exactly three decimals and no thousands grouping; for
     * example "3.5" becomes "3.500". An empty string gives an empty cell. A null field throws
     * NullPointerException at isEmpty(), and text that is not a number throws
     * NumberFormatException from new Double. String.format uses the default locale, so the decimal
     * mark follows it. Under a locale whose decimal mark is a comma, the replace turns that mark
     * into a space.
     */
    private static ObservableValue colTipoCambioValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColTipoCambio().isEmpty() ?
                String.format("%.3f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColTipoCambio())).replace(",", " ") : "");
    }

    private static ObservableValue colMonedaValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColMoneda());
    }

    /**
     * Amount column. An empty field gives an empty cell rather than "0.00". Otherwise the text is
     * parsed as a double and formatted with two decimals and locale grouping. The commas are then
     * replaced with spaces; for example "1234567.5" becomes "1,234,567.50" and then "1 234 567.50"
     * under a locale that groups with commas. The same null and NumberFormatException cases apply
     * as for the exchange rate. Parsing through double can round amounts that carry more
     * significant digits than a double holds. The other amount columns below follow this same
     * pattern.
     */
    private static ObservableValue colTotalCPValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColTotalCP().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColTotalCP())).replace(",", " ") : "");
    }

    /**
     * Same empty check and "%,.2f" grouping with commas turned into spaces, applied to the
     * other-charges field.
     */
    private static ObservableValue colOtrosTribCargosValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColOtrosTribCargos().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColOtrosTribCargos())).replace(",", " ") : "");
    }

    /**
     * Same amount formatting, applied to the ICBPER field.
     */
    private static ObservableValue colICBPERValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColICBPER().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColICBPER())).replace(",", " ") : "");
    }

    /**
     * Same amount formatting, applied to the ISC field.
     */
    private static ObservableValue colIscValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIsc().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIsc())).replace(",", " ") : "");
    }

    /**
     * Same amount formatting, applied to the non-taxed acquisition value field.
     */
    private static ObservableValue colValAdqNgValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColValAdqNg().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColValAdqNg())).replace(",", " ") : "");
    }

    /**
     * Same amount formatting, applied to the IgvIpmDng field.
     */
    private static ObservableValue colIgvIpmDngValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIgvIpmDng().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIgvIpmDng())).replace(",", " ") : "");
    }

    /**
     * Same amount formatting, applied to the BiGravadoDNG field.
     */
    private static ObservableValue colBiGravadoDNGValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColBiGravadoDNG().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColBiGravadoDNG())).replace(",", " ") : "");
    }

    /**
     * Same amount formatting, applied to the IgvIpmDgng field.
     */
    private static ObservableValue colIgvIpmDgngValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIgvIpmDgng().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIgvIpmDgng())).replace(",", " ") : "");
    }

    /**
     * Same amount formatting, applied to the BiGravadoDgng field.
     */
    private static ObservableValue colBiGravadoDgngValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColBiGravadoDgng().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColBiGravadoDgng())).replace(",", " ") : "");
    }

    /**
     * Same amount formatting, applied to the IgvIpmDG field.
     */
    private static ObservableValue colIgvIpmDGValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIgvIpmDG().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColIgvIpmDG())).replace(",", " ") : "");
    }

    /**
     * Same amount formatting, applied to the BIGravadoDG field.
     */
    private static ObservableValue colBIGravadoDGValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(!((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColBIGravadoDG().isEmpty() ?
                String.format("%,.2f", new Double(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColBIGravadoDG())).replace(",", " ") : "");
    }

    private static ObservableValue colApellValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColApell());
    }

    private static ObservableValue colNroDocIdentValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColNroDocIdent());
    }

    private static ObservableValue colTipoDocIdentValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColTipoDocIdent());
    }

    private static ObservableValue colNroFinalValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColNroFinal());
    }

    private static ObservableValue colNroInicialValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColNroInicial());
    }

    private static ObservableValue colAnioValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColAnio());
    }

    private static ObservableValue colSerieCDPValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColSerieCDP());
    }

    private static ObservableValue colTipoCPDocValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColTipoCPDoc());
    }

    private static ObservableValue colFechaVctoPagoValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColFechaVctoPago());
    }

    private static ObservableValue colFechaEmiValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColFechaEmi());
    }

    private static ObservableValue colNumAsientoValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColNumAsiento());
    }

    private static ObservableValue colCUOValue(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral) cellData.getValue()).getColCUO());
    }

    /**
     * Delegates to the inherited ticket method with type 1. The handler differs from
     * onTicketTypeZero only in this argument.
     */
    private void onTicketTypeOne(ActionEvent event) {
        ticket(1);
    }

    /**
     * Delegates to the inherited ticket method with type 0.
     */
    private void onTicketTypeZero(ActionEvent event) {
        ticket(0);
    }
}
