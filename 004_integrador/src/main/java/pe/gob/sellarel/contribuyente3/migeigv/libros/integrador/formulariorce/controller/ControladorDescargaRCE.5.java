package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn.CellDataFeatures;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DescargaRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCEProperty.Descarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Controller for the RCE download screen. It supplies value factories for the download table
 * columns and handles ticket requests and navigation. Shared form behaviour comes from
 * ControladorFormularioMIGE_RCE.
 */
public class ControladorDescargaRCE extends ControladorFormularioMIGE_RCE  {

	private static final Logger LOGGER = Logger.getLogger(ControladorDescargaRCE.class);

	private DescargaRCEFacade descargaRCEFacade = DescargaRCEFacade.getInstance();	
		
	@FXML private Button btnRegresar;
	
	/**
	 * Public and mutable. The ticket request in onConsultarTicket does not read it, because it
	 * declares its own local with the same name.
	 */
	public String codProceso = "2";
		
	/**
	 * Each cellXxx method is a column value factory. It assumes every row item is a Descarga, and
	 * any other row type throws ClassCastException. It wraps the current getter value in a new
	 * property, so later changes to the row are not seen until the cell is asked for its value
	 * again.
	 */
	private static ObservableValue cellCLU27(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU27());
	}

	private static ObservableValue cellCLU26(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU26());
	}

	private static ObservableValue cellCLU25(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU25());
	}

	private static ObservableValue cellCLU24(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU24());
	}

	private static ObservableValue cellCLU23(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU23());
	}

	private static ObservableValue cellCLU22(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU22());
	}

	private static ObservableValue cellCLU21(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU21());
	}

	private static ObservableValue cellCLU20(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU20());
	}

	private static ObservableValue cellCLU19(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU19());
	}

	private static ObservableValue cellCLU18(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU18());
	}

	private static ObservableValue cellCLU17(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU17());
	}

	private static ObservableValue cellCLU16(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU16());
	}

	private static ObservableValue cellCLU15(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU15());
	}

	private static ObservableValue cellCLU14(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU14());
	}

	private static ObservableValue cellCLU13(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU13());
	}

	private static ObservableValue cellCLU12(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU12());
	}

	private static ObservableValue cellCLU11(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU11());
	}

	private static ObservableValue cellCLU10(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU10());
	}

	private static ObservableValue cellCLU9(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU9());
	}

	private static ObservableValue cellCLU8(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU8());
	}

	private static ObservableValue cellCLU7(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU7());
	}

	private static ObservableValue cellCLU6(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU6());
	}

	private static ObservableValue cellCLU5(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU5());
	}

	private static ObservableValue cellCLU4(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU4());
	}

	private static ObservableValue cellCLU3(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU3());
	}

	private static ObservableValue cellCLU2(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU2());
	}

	private static ObservableValue cellCLU1(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCLU1());
	}

	private static ObservableValue cellIncal(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColIncal());
	}

	private static ObservableValue cellEstComp(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColEstComp());
	}

	private static ObservableValue cellTipoNota(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColTipoNota());
	}

	private static ObservableValue cellDetraccion(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColDetraccion());
	}

	private static ObservableValue cellCarOrig(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCarOrig());
	}

	// Amounts are shown with a space as the thousands separator
	private static ObservableValue cellIMB(CellDataFeatures cellData) {
		// Empty text is shown as an empty cell instead of being parsed. A null value throws
		// NullPointerException and non-numeric text throws NumberFormatException, and neither is
		// caught here. In a locale with comma grouping and a dot decimal, "1234567.5" formats to
		// "1,234,567.50" and is shown as "1 234 567.50".
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColIMB().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColIMB() ) ).replace(",", " ") : "");
	}

	private static ObservableValue cellPorcPart(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColPorcPart());
	}

	private static ObservableValue cellIdProyOperPart(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColIdProyOperPart());
	}

	private static ObservableValue cellClasifBssSss(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColClasifBssSss());
	}

	private static ObservableValue cellNroCPModif(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColNroCPModif());
	}

	private static ObservableValue cellCodDAMoDS(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCodDAMoDS());
	}

	private static ObservableValue cellSerieCPModif(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColSerieCPModif());
	}

	private static ObservableValue cellTipoCPModif(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColTipoCPModif());
	}

	private static ObservableValue cellFechEmisionDocModif(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColFechEmisionDocModif());
	}

	private static ObservableValue cellTipoCambio(CellDataFeatures cellData) {
		// This format has no grouping flag, so the replace only changes a comma that the default
		// locale uses as the decimal mark. With a dot-decimal locale, "3.7" becomes "3.700" and
		// nothing is replaced. Empty text gives an empty cell, and non-numeric text throws
		// NumberFormatException.
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColTipoCambio().isEmpty() ? String.format("%.3f", new Double( ((Descarga) cellData.getValue()).getColTipoCambio() ) ).replace(",", " ") : "");
	}

	private static ObservableValue cellMoneda(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColMoneda());
	}

	/**
	 * Same formatting rule as the other amount columns: two decimals, locale grouping, and commas
	 * turned into spaces. An empty total shows as an empty cell.
	 */
	private static ObservableValue cellTotalCP(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColTotalCP().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColTotalCP() ) ).replace(",", " ") : "");
	}

	private static ObservableValue cellOtrosTribCargos(CellDataFeatures cellData) {
		// Same amount formatting as the total column. The getter must not return null, because
		// isEmpty is called on it before the format.
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColOtrosTribCargos().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColOtrosTribCargos() ) ).replace(",", " ") : "");
	}

	
	/**
	 * Amount column formatted with two decimals, with grouping commas replaced by spaces. Empty
	 * text gives an empty cell.
	 */
	private static ObservableValue cellICBPER(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColICBPER().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColICBPER() ) ).replace(",", " ") : "");
	}

	/**
	 * Amount column formatted like the other monetary values, so a value such as "1500" is shown
	 * as "1 500.00" in a dot-decimal locale.
	 */
	private static ObservableValue cellISC(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColISC().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColISC() ) ).replace(",", " ") : "");
	}

	/**
	 * Formatting follows the same rule as the other amount columns. Any change to the format
	 * string should be made consistently across them so the columns stay aligned.
	 */
	private static ObservableValue cellValorAdqNG(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColValorAdqNG().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColValorAdqNG() ) ).replace(",", " ") : "");
	}

	private static ObservableValue cellIgvIpmDng(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColIgvIpmDng().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColIgvIpmDng() ) ).replace(",", " ") : "");
	}

	private static ObservableValue cellBiGravadoDNG(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColBiGravadoDNG().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColBiGravadoDNG() ) ).replace(",", " ") : "");
	}

	private static ObservableValue cellIgvIpmDgng(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColIgvIpmDgng().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColIgvIpmDgng() ) ).replace(",", " ") : "");
	}

	private static ObservableValue cellBiGravadoDgng(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColBiGravadoDgng().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColBiGravadoDgng() ) ).replace(",", " ") : "");
	}

	private static ObservableValue cellIgvIpmDG(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColIgvIpmDG().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColIgvIpmDG() ) ).replace(",", " ") : "");
	}

	private static ObservableValue cellBiGravadoDG(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>( !((Descarga) cellData.getValue()).getColBiGravadoDG().isEmpty() ? String.format("%,.2f", new Double( ((Descarga) cellData.getValue()).getColBiGravadoDG() ) ).replace(",", " ") : "");
	}

	private static ObservableValue cellApellNombRazSocial(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColApellNombRazSocial());
	}

	private static ObservableValue cellNroDocIdent(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColNroDocIdent());
	}

	private static ObservableValue cellTipoDocIdent(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColTipoDocIdent());
	}

	private static ObservableValue cellNroFinal(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColNroFinal());
	}

	private static ObservableValue cellNroCPInicial(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColNroCPInicial());
	}

	private static ObservableValue cellAnio(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColAnio());
	}

	private static ObservableValue cellSerieCDP(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColSerieCDP());
	}

	private static ObservableValue cellTipoCPDoc(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColTipoCPDoc());
	}

	private static ObservableValue cellFechaVctoPago(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColFechaVctoPago());
	}

	private static ObservableValue cellFechaEmision(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColFechaEmision());
	}

	private static ObservableValue cellCarSunat(CellDataFeatures cellData) {
		return new SimpleObjectProperty<String>(((Descarga) cellData.getValue()).getColCarSunat());
	}
	
    /**
     * Asks the facade to generate a download ticket for the current RUC and period, then shows the
     * ticket number in a confirmation alert. Any exception, including a null ticket, is only
     * logged and printed, so the user sees no alert when the request fails.
     */
    private void onConsultarTicket(ActionEvent event) {
    	try {
    		String numRuc = IntegradorDesktopApp.numRuc;
    		String periodo = ConstantesFormulario.PERIODO;
    		// The file type 0 and the PEN currency are fixed for this request, so the user cannot
    		// choose them on this screen.
    		Integer codTipoArchivo = 0;
    		String codMoneda = "PEN";
    		// The origin code is fixed to "1" for every ticket requested from this screen.
    		String codOrigen = "1";
    		// This local value shadows the field of the same name, so the request always sends
    		// "70" and never the field's "2".
    		String codProceso = "70";
    		// The period list holds only the single current period, the same value sent as the
    		// period.
    		String lisPeriodos = ConstantesFormulario.PERIODO;
    		Ticket ticket = descargaRCEFacade.consultaDescargaRce(numRuc, periodo, codTipoArchivo, codMoneda, codProceso, codOrigen, lisPeriodos);
    		// The scene of the back button is used as the owner of the alert, so the button must
    		// already be attached to a scene when this runs.
    		Utilitario.mostrarMensajeAlerta(btnRegresar.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null, String.format("El n\u00famero de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a \ufffdEn Proceso. Puede consultarlo el ticket a trav\u00e9s de la sub opci\u00f3n Estado de env\u00edo de ticket de la opci\u00f3n Consultas y Descargas, de la pesta\u00f1a Informaci\u00f3n de Gesti\u00f3n.", ticket.getNumTicket()) );
		} catch (Exception e) {
			// Only the message is logged, and it can be null. The full stack trace goes to
			// standard error.
			LOGGER.error (e.getMessage());
			e.printStackTrace();
		}
    }
	
    /**
     * Only delegates to Navigator, so the screen switch and any state it carries are decided
     * there, not in this controller.
     */
    private static void onIrDescargaRegistros (ActionEvent event) {
    	Navigator.irDescargaRegistros();
    }
	
}
