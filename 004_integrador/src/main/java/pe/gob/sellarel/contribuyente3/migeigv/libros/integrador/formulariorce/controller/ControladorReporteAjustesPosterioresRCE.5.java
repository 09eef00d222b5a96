package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.scene.control.TableColumn;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteAjustesPosterioresRCEProperty;

/*
 * Cell value factories that feed the columns of the adjustments report table,
 * and the handlers that request tickets or open the download view.
 */
public class ControladorReporteAjustesPosterioresRCE extends ControladorFormularioMIGE_RCE {

	/**
	 * Each factory casts the row to ReporteAjustesPosterioresRCEProperty.Ajustes, so the table's
	 * items must be of that type or a ClassCastException follows. The value is wrapped in a new
	 * SimpleObjectProperty that holds a snapshot of the getter's result. A later change to the row
	 * object is not seen by the cell until the table asks for the value again.
	 */
	private static ObservableValue colCLU27Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU27());
	}
	private static ObservableValue colCLU26Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU26());
	}
	private static ObservableValue colCLU25Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU25());
	}
	private static ObservableValue colCLU24Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU24());
	}
	private static ObservableValue colCLU23Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU23());
	}
	private static ObservableValue colCLU22Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU22());
	}
	private static ObservableValue colCLU21Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU21());
	}
	private static ObservableValue colCLU20Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU20());
	}
	private static ObservableValue colCLU19Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU19());
	}
	private static ObservableValue colCLU18Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU18());
	}
	private static ObservableValue colCLU17Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU17());
	}
	private static ObservableValue colCLU16Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU16());
	}
	private static ObservableValue colCLU15Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU15());
	}
	private static ObservableValue colCLU14Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU14());
	}
	private static ObservableValue colCLU13Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU13());
	}
	private static ObservableValue colCLU12Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU12());
	}
	private static ObservableValue colCLU11Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU11());
	}	
	private static ObservableValue colCLU10Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU10());
	}
	private static ObservableValue colCLU9Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU9());
	}
	private static ObservableValue colCLU8Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU8());
	}
	private static ObservableValue colCLU7Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU7());
	}
	private static ObservableValue colCLU6Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU6());
	}
	private static ObservableValue colCLU5Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU5());
	}
	private static ObservableValue colCLU4Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU4());
	}
	private static ObservableValue colCLU3Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU3());
	}
	private static ObservableValue colCLU2Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU2());
	}
	private static ObservableValue colCLU1Value(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU1());
	}
	/**
	 * Text columns pass the getter's value through unchanged, so a null value gives an empty cell
	 * rather than an error.
	 */
	private static ObservableValue colIncalValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIncal());
	}
	private static ObservableValue colEstCompValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColEstComp());
	}
	private static ObservableValue colTipoNotaValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTipoNota());
	}
	private static ObservableValue colDetraccionValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColDetraccion());
	}
	private static ObservableValue colCarOrigValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCarOrig());
	}	
	private static ObservableValue colIMBValue(TableColumn.CellDataFeatures cellData) {
		// Formats the amount with two decimals and grouping, then turns every comma into a space.
		// Under a default locale that groups with commas and uses a point for decimals,
		// "1234567.891" becomes "1,234,567.89" and then "1 234 567.89". String.format uses the JVM
		// default locale, so where the comma is the decimal separator that comma also becomes a
		// space. An empty string shows as an empty cell. A non-numeric string makes the Double
		// constructor throw NumberFormatException, and a null value fails on isEmpty, so the
		// getter must return a numeric string or "".
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIMB().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIMB())).replace(",", " ") : "");
	}
	private static ObservableValue colPorcPartValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColPorcPart());
	}
	private static ObservableValue colIdProyOperPartValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIdProyOperPart());
	}
	private static ObservableValue colClasifBssSssValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColClasifBssSss());	
	}
	private static ObservableValue colNroCPModifValue(TableColumn.CellDataFeatures cellData) { 
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColNroCPModif()); 
	}
	private static ObservableValue colCodDAMoDSValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCodDAMoDS());
	}
	private static ObservableValue colSerieCPModifValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColSerieCPModif());
	}
	private static ObservableValue colTipoCPModifValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTipoCPModif());
	}
	private static ObservableValue colFechEmisionDocModifValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColFechEmisionDocModif());
	}
	/**
	 * Unlike its neighbours, this factory's name lacks the "col" prefix. Any reference to it by
	 * name has to use it exactly as it stands.
	 */
	private static ObservableValue tipoCambioValue(TableColumn.CellDataFeatures cellData) {
		// The exchange rate is shown with three decimals and no grouping, so "3.7" becomes
		// "3.700". The comma replacement only changes anything when the default locale writes the
		// decimal separator as a comma. As with the amount columns, an empty value gives an empty
		// cell, and the value must otherwise parse as a Double.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTipoCambio().isEmpty()) ? String.format("%.3f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTipoCambio())).replace(",", " ") : "");
	}
	private static ObservableValue colMonedaValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColMoneda());
	}
	private static ObservableValue colTotalCPValue(TableColumn.CellDataFeatures cellData) {
		// The total follows the same rule as the other amount columns: two decimals, thousands
		// grouping, and commas replaced by spaces. For example, "2500" becomes "2 500.00" under a
		// comma-grouping locale.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTotalCP().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTotalCP())).replace(",", " ") : "");
	}
	private static ObservableValue colOtrosTribCargosValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColOtrosTribCargos().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColOtrosTribCargos())).replace(",", " ") : "");
	}
	private static ObservableValue colICBPERValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColICBPER().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColICBPER())).replace(",", " ") : "");
	}
	private static ObservableValue colISCValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColISC().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColISC())).replace(",", " ") : "");
	}
	private static ObservableValue colValorAdqNGValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColValorAdqNG().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColValorAdqNG())).replace(",", " ") : "");
	}
	private static ObservableValue colIgvIpmDngValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIgvIpmDng().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIgvIpmDng())).replace(",", " ") : "");
	}
	private static ObservableValue colBiGravadoDNGValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColBiGravadoDNG().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColBiGravadoDNG())).replace(",", " ") : "");
	}
	private static ObservableValue colIgvIpmDgngValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIgvIpmDgng().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIgvIpmDgng())).replace(",", " ") : "");
	}
	private static ObservableValue colBiGravadoDgngValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColBiGravadoDgng().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColBiGravadoDgng())).replace(",", " ") : "");
	}
	private static ObservableValue colIgvIpmDGValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIgvIpmDG().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColIgvIpmDG())).replace(",", " ") : "");
	}
	private static ObservableValue colBiGravadoDGValue(TableColumn.CellDataFeatures cellData) {
		// This amount column uses the same formatting and parsing rules as the total. An empty
		// value shows as an empty cell, and a non-numeric value throws.
		return new javafx.beans.property.SimpleObjectProperty((!((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColBiGravadoDG().isEmpty()) ? String.format("%,.2f", new Double(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColBiGravadoDG())).replace(",", " ") : "");
	}
	private static ObservableValue colApellNombRazSocialValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColApellNombRazSocial());
	}
	private static ObservableValue colNroDocIdentValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColNroDocIdent());
	}
	private static ObservableValue colTipoDocIdentValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTipoDocIdent());
	}
	private static ObservableValue colNroFinalValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColNroFinal());
	}
	private static ObservableValue colNroCPInicialValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColNroCPInicial());
	}
	private static ObservableValue colAnioValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColAnio());
	}
	private static ObservableValue colSerieCDPValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColSerieCDP());
	}
	private static ObservableValue colTipoCPDocValue(TableColumn.CellDataFeatures cellData) {
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColTipoCPDoc());
	}
	private static ObservableValue colFechaVctoPagoValue(TableColumn.CellDataFeatures cellData){
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColFechaVctoPago());
	}
	private static ObservableValue colFechaEmisionValue(TableColumn.CellDataFeatures cellData){
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColFechaEmision());
	}
	private static ObservableValue colCarSunatValue(TableColumn.CellDataFeatures cellData){
		return new javafx.beans.property.SimpleObjectProperty(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCarSunat());
	}
	
    /**
     * The "TipoDos" button passes 1 to the inherited ticket method, so the argument is one less
     * than the type named in the handler.
     */
    private void handleTicketTipoDos(ActionEvent event) {
		ticket(1);
    }
    /**
     * The "TipoUno" button passes 0. Keep this pairing in step with the handler above if the
     * ticket argument values change.
     */
    private void handleTicketTipoUno(ActionEvent event) {
    	ticket(0);
    }
    
    /**
     * The event is not read; this handler only switches to the download view through Navigator.
     * Because the method is static, it touches no state of the controller instance.
     */
    private static void goToRecordDownload(ActionEvent event) {
		Navigator.irDescargaRegistros();
    }
}
