package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Toggle;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERCProperty;

/**
 * Controller for the later-adjustments screen. It drives two parallel tables, an RCE set and an ND
 * set, each with its own load, send, delete, export, paging and select-all actions. The column
 * factories below assume every row item is an AjustesPosterioresAPSIRERCProperty; any other item
 * type fails the cast when the cell is rendered.
 */
public class ControladorAjustesPosterioresAP_SIRE extends ControladorFormularioMIGE_RCE {
	
	/**
	 * Holds the code of the last action's table, "APSIRERCE" or "APSIRERCND". It is assigned just
	 * before each load, send or delete call and never reset, so later reads see whichever button
	 * ran last.
	 */
	protected String proceso;

	/**
	 * Each factory wraps the getter's current value in a new SimpleObjectProperty. The cell
	 * therefore shows a snapshot and does not follow later changes to the row until the table asks
	 * again.
	 */
	private static ObservableValue _lambda$configureColumnsRce$58(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getdesCampoLibre2());
	}

	private static ObservableValue _lambda$configureColumnsRce$57(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getdesCampoLibre1());
	}

	private static ObservableValue _lambda$configureColumnsRce$56(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColCARSUNAT());
	}

	private static ObservableValue _lambda$configureColumnsRce$55(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIncal());
	}

	private static ObservableValue _lambda$configureColumnsRce$54(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColEstComp());
	}

	private static ObservableValue _lambda$configureColumnsRce$53(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColTipoNota());
	}

	private static ObservableValue _lambda$configureColumnsRce$52(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColDetraccion());
	}

	private static ObservableValue _lambda$configureColumnsRce$51(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColCAROrigIndEoI());
	}

	// Amounts are shown with two decimals and spaces as thousands separators
	private static ObservableValue _lambda$configureColumnsRce$50(TableColumn.CellDataFeatures cellData) {
		// The value must be empty or parseable as a double; anything else throws when the cell is
		// built. With comma grouping, "1234567.5" becomes "1,234,567.50" and then "1 234 567.50".
		// The replace acts on every comma, so under a locale that uses a comma as the decimal mark
		// that comma is replaced too. An empty source gives an empty cell, not "0.00".
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIMB().isEmpty() ? 
						String.format("%,.2f",
								new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIMB())).replace(",", " ") 
						: ""
				);
	}

	private static ObservableValue _lambda$configureColumnsRce$49(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColPorcPart());
	}

	private static ObservableValue _lambda$configureColumnsRce$48(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIDProyOperadParticipes());
	}

	private static ObservableValue _lambda$configureColumnsRce$47(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColClasifBssSss());
	}

	private static ObservableValue _lambda$configureColumnsRce$46(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColNroCPModif());
	}

	private static ObservableValue _lambda$configureColumnsRce$45(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColCodDAMDSI());
	}

	private static ObservableValue _lambda$configureColumnsRce$44(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColSerieCPModif());
	}

	private static ObservableValue _lambda$configureColumnsRce$43(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColTipoCPModif());
	}

	private static ObservableValue _lambda$configureColumnsRce$42(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColFecEmisionDocModif());
	}

	private static ObservableValue _lambda$configureColumnsRce$41(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColTipoCambio());
	}

	private static ObservableValue _lambda$configureColumnsRce$40(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColMoneda());
	}

	private static ObservableValue _lambda$configureColumnsRce$39(TableColumn.CellDataFeatures cellData) {
		// Same empty-or-number rule and space grouping as the other amount columns, e.g. "2500"
		// shows as "2 500.00".
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColTotalCP().isEmpty() ?
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColTotalCP()))
							.replace(",", " ")
						: ""
				);
	}

	private static ObservableValue _lambda$configureColumnsRce$38(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColOtrosTrib().isEmpty() ?
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColOtrosTrib()))
							.replace(",", " ")
						: ""
				);
	}

	private static ObservableValue _lambda$configureColumnsRce$37(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColICBPER().isEmpty() ?
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColICBPER()))
							.replace(",", " ")
						: ""
				);
	}

	private static ObservableValue _lambda$configureColumnsRce$36(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColISC().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColISC()))
							.replace(",", " ")
						: ""
				);
	}

	private static ObservableValue _lambda$configureColumnsRce$35(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColValorAdqNG().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColValorAdqNG()))
							.replace(",", " ") 
						: ""
				);
	}

	private static ObservableValue _lambda$configureColumnsRce$34(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIgvIpmDNG().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIgvIpmDNG()))
							.replace(",", " ") 
						: ""
				);
	}

	private static ObservableValue _lambda$configureColumnsRce$33(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColBIGravadoDNG().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColBIGravadoDNG()))
							.replace(",", " ") 
						: ""
				);
	}

	private static ObservableValue _lambda$configureColumnsRce$32(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIgvIpmDGNG().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIgvIpmDGNG()))
							.replace(",", " ") 
						: ""
				);
	}

	private static ObservableValue _lambda$configureColumnsRce$31(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColBIGravadoDGNG().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColBIGravadoDGNG()))
							.replace(",", " ") 
						: ""
				);
	}

	private static ObservableValue _lambda$configureColumnsRce$30(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIgvIpmDG().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColIgvIpmDG()))
							.replace(",", " ") 
						: ""
				);
	}

	private static ObservableValue _lambda$configureColumnsRce$29(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(
				!((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColBIGravadoDG().isEmpty() ?		
						String.format("%,.2f", new Double(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColBIGravadoDG()))
							.replace(",", " ") 
						: ""
				);
	}

	private static ObservableValue _lambda$configureColumnsRce$28(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColApeNomRazonSocial());
	}

	private static ObservableValue _lambda$configureColumnsRce$27(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColNroDocIdentidad());
	}

	private static ObservableValue _lambda$configureColumnsRce$26(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColTipoDocIdentidad());
	}

	private static ObservableValue _lambda$configureColumnsRce$25(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColNroFinal());
	}

	private static ObservableValue _lambda$configureColumnsRce$24(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColNroIni());
	}

	private static ObservableValue _lambda$configureColumnsRce$23(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColAnio());
	}

	private static ObservableValue _lambda$configureColumnsRce$22(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColSerieCDP());
	}

	private static ObservableValue _lambda$configureColumnsRce$21(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColTipoCPDoc());
	}

	private static ObservableValue _lambda$configureColumnsRce$20(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColFecVctoPago());
	}

	private static ObservableValue _lambda$configureColumnsRce$19(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColFecEmision());
	}

	private static ObservableValue _lambda$configureColumnsRce$18(TableColumn.CellDataFeatures cellData) {
		return new SimpleObjectProperty(((AjustesPosterioresAPSIRERCProperty)cellData.getValue()).getColSeleccionar());
	}

	/**
	 * Each button handler pairs with its twin for the other table; keep the RCE and ND variants in
	 * step when changing one.
	 */
	private void _lambda$initialize$17(ActionEvent e) {
		seleccionarTodoND();
	}

	private void _lambda$initialize$16(ActionEvent e) {
		seleccionarTodoRCE();
	}

	/**
	 * The pager index is passed straight through as the page to load. Failures are only printed,
	 * so the pager keeps the new index even if the ND page did not load.
	 */
	private void _lambda$initialize$15(ObservableValue observable, Number oldValue, Number newValue) {
		try {
			pageNextND(newValue.intValue());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Same as the ND pager: a failed RC page load leaves the pager showing the new index with the
	 * old rows.
	 */
	private void _lambda$initialize$14(ObservableValue observable, Number oldValue, Number newValue) {
		try {
			pageNextRC(newValue.intValue());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reloading always restarts at page index 0, whatever page was showing.
	 */
	private void _lambda$initialize$13(ActionEvent e) {
		poblarDataNoDomi(0);
	}

	private void _lambda$initialize$12(ActionEvent e) {
		poblarDataRC(0);
	}

	/**
	 * The argument selects one of two export variants of the ND table; 0 and 1 must match what
	 * exportarArchivoND expects.
	 */
	private void _lambda$initialize$11(ActionEvent e) {
		exportarArchivoND(1);
	}

	private void _lambda$initialize$10(ActionEvent e) {
		exportarArchivoND(0);
	}

	/**
	 * Same 0/1 variant choice as the ND export, applied to the RCE table.
	 */
	private void _lambda$initialize$9(ActionEvent e) {
		exportarArchivo(1);
	}

	private void _lambda$initialize$8(ActionEvent e) {
		exportarArchivo(0);
	}

	private void _lambda$initialize$7(ActionEvent e) {
		// The process code has to be stored before the call, because the field, not only the
		// argument, records which table the action targeted.
		proceso = "APSIRERCND";
		eliminarRegistro(proceso);
	}

	private void _lambda$initialize$6(ActionEvent e) {
		proceso = "APSIRERCE";
		eliminarRegistro(proceso);
	}

	/**
	 * Sending uses the same table code as loading and deleting; a mismatch would send rows of the
	 * other table.
	 */
	private void _lambda$initialize$5(ActionEvent e) {
		proceso = "APSIRERCND";
		enviarAjustesPosteriores(proceso);
	}

	private void _lambda$initialize$4(ActionEvent e) {
		proceso = "APSIRERCE";
		enviarAjustesPosteriores(proceso);
	}

	private void _lambda$initialize$3(ActionEvent e) {
		proceso = "APSIRERCND";
		cargarAjustesPosteriores(proceso);
	}

	private void _lambda$initialize$2(ActionEvent e) {
		proceso = "APSIRERCE";
		cargarAjustesPosteriores(proceso);
	}

	private void _lambda$initialize$1(ActionEvent e) {
		mostrarEventosPosterioresRC();
	}

	/**
	 * Runs on every toggle change and ignores both the old and the new toggle, so clearing the
	 * selection also triggers it.
	 */
	private void _lambda$initialize$0(ObservableValue obs, Toggle oldval, Toggle newval) {
		realizarCambios();
	}
}
