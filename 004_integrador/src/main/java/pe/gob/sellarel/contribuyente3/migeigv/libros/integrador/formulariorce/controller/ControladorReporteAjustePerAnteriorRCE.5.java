package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn.CellDataFeatures;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustPostAntSireNoDomProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteAjustePerAnteriorRCEProperty;

/**
 * Controller for the report of adjustments to earlier periods. It supplies the cell factories for
 * two row types and drives paging through the inherited pageNext.
 */
public class ControladorReporteAjustePerAnteriorRCE  extends ControladorFormularioMIGE_RCE{

	/**
	 * This total is read on every page change. It starts at 0 until the caller sets the real
	 * count.
	 */
	Integer totalRegistros = 0;
	
	/**
	 * Static and final, so every instance of this controller shares one Pagination. Whatever is
	 * placed here affects all screens that use this class.
	 */
	private static final Pagination pagi = new Pagination();
	/**
	 * Shared like pagi. The label is handed to pageNext together with the Pagination and shows
	 * paging text for the one shared pager.
	 */
	private static final Label lblMostrarPagi = new Label();

		
	/**
	 * Cell value factories for the table of AjusPosAnND rows. Each factory casts the row, so a
	 * table holding any other row type throws ClassCastException at render time. The raw value is
	 * wrapped unchanged, and a null value shows as an empty cell.
	 */
	private static ObservableValue cellRazonSocialBeneficiario(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColRazonSocialBeneficiario());
	}
	
	private static ObservableValue cellIdBeneficiario(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColIdBeneficiario());
	}
	
	private static ObservableValue cellCodSujeto(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColCodSujeto());
	}
	
	private static ObservableValue cellDomicilio(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColDomicilio());
	}
	
	private static ObservableValue cellRazonSocialSujeto(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColRazonSocialSujeto());
	}
	
	private static ObservableValue cellCodPaisResidencia(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColCodPaisResidencia());
	}
	
	/**
	 * The exchange rate is passed through as stored, without the two-decimal formatting used for
	 * amounts.
	 */
	private static ObservableValue cellMtoTipoCambio(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMtoTipoCambio());
	}
	
	private static ObservableValue cellMoneda(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMoneda());
	}
	
	// Amounts are shown with two decimals and spaces as thousands separators
	private static ObservableValue cellMtoRetencion(CellDataFeatures p) {
		// An empty string shows an empty cell. Any other value must parse as a Double: non-numeric
		// text throws NumberFormatException, and a null value throws before the empty check. For
		// example, "1234567.891" becomes "1,234,567.89" and then "1 234 567.89". Every comma is
		// replaced, so this layout holds only when the default locale uses the comma as the
		// grouping mark and the point as the decimal mark.
		return new SimpleObjectProperty((!((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMtoRetencion().isEmpty()?(String.format("%,.2f", new Double(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMtoRetencion()))): "").replace(",", " "));
	}
	
	private static ObservableValue cellNroCDPCF(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColNroCDPCF());
	}
	
	private static ObservableValue cellAnio(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColAnio());
	}
	
	
	private static ObservableValue cellNroSerieCDPCF(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColNroSerieCDPCF());
	}
	
	private static ObservableValue cellTipoCPDCF(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColTipoCPDCF());
	}
	
	private static ObservableValue cellMtoTotalCP(CellDataFeatures p) {
		// Same rule as the retention amount: empty stays empty, any other value must parse as a
		// Double, and commas from "%,.2f" become spaces. For example, "2500" becomes "2 500.00".
		return new SimpleObjectProperty((!((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMtoTotalCP().isEmpty()?String.format("%,.2f", new Double(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMtoTotalCP())):"").replace(",", " "));
	}
	
	private static ObservableValue cellMtoOtros(CellDataFeatures p) {
		// Same formatting as the other amount cells. A value with thousands separators already in
		// it, such as "1,000", does not parse as a Double and throws.
		return new SimpleObjectProperty((!((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMtoOtros().isEmpty()?String.format("%,.2f", new Double(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColMtoOtros())):"").replace(",", " "));
	}
	
	private static ObservableValue cellMtoValAdquisiciones(CellDataFeatures cellData) {
        // Same formatting as the other amounts. The value is parsed twice, once for the empty
        // check and once for the format, so both calls must return the same text.
        return new SimpleObjectProperty((!((AjustPostAntSireNoDomProperty.AjusPosAnND)cellData.getValue()).getColMtoValAdquisiciones().isEmpty()?String.format("%,.2f",new Double(((AjustPostAntSireNoDomProperty.AjusPosAnND)cellData.getValue()).getColMtoValAdquisiciones())):"").replace(",", " "));
	}
	private static ObservableValue cellNroCDP(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColNroCDP());
    }
    
    private static ObservableValue cellNroSerieCDP(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColNroSerieCDP());
    }
    
    private static ObservableValue cellTipoCPDoc(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColTipoCPDoc());
    }
    
    private static ObservableValue cellFechaEmision(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColFechaEmision());
    }
    
    private static ObservableValue cellNumAsiento(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColNumAsiento());
    }
    
    private static ObservableValue cellCUO(CellDataFeatures p) {
        return new SimpleObjectProperty(((AjustPostAntSireNoDomProperty.AjusPosAnND)p.getValue()).getColCUO());
    }	
    
    /**
     * This signature matches a ChangeListener on the current page index, so it can be registered
     * as a method reference. Only the new value is used.
     */
    private void onPageChanged(ObservableValue o, Number oldVal, Number newVal) {
		try {
			// The page index, total and controls are passed on to the inherited pageNext. Keep
			// totalRegistros current before the page changes, or the paging label and page count
			// use a stale total.
			pageNext(newVal.intValue(), totalRegistros, pagi, lblMostrarPagi);
		} catch (java.lang.Exception e1) {			
			// A failure while loading a page is only printed. The Pagination stays on the new
			// index even if its content was not refreshed.
			e1.printStackTrace();
		}
    }

	
	/**
	 * Factories from here on serve the table of AjusPerAnteGeneral rows and cast to that type.
	 * They must only be bound to columns of that table, not the AjusPosAnND one.
	 */
	private static ObservableValue cellCLU42(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU42());
	}
	
	private static ObservableValue cellCLU41(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU41());
	}
	
	private static ObservableValue cellCLU40(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU40());
	}
	
	private static ObservableValue cellCLU39(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU39());
	}
	
	private static ObservableValue cellCLU38(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU38());
	}
	
	private static ObservableValue cellCLU37(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU37());
	}
	
	private static ObservableValue cellCLU36(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU36());
	}
	
	private static ObservableValue cellCLU35(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU35());
	}
	
	private static ObservableValue cellCLU34(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU34());
	}
	
	private static ObservableValue cellCLU33(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU33());
	}
	
	private static ObservableValue cellCLU32(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU32());
	}
	
	private static ObservableValue cellCLU31(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU31());
	}
	
	private static ObservableValue cellCLU30(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU30());
	}
	
	private static ObservableValue cellCLU29(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU29());
	}
	
	private static ObservableValue cellCLU28(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU28());
	}
	
	private static ObservableValue cellCLU27(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU27());
	}
	
	private static ObservableValue cellCLU26(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU26());
	}
	
	private static ObservableValue cellCLU25(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU25());
	}
	
	private static ObservableValue cellCLU24(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU24());
	}
	
	private static ObservableValue cellCLU23(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU23());
	}
	
	private static ObservableValue cellCLU22(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU22());
	}
	
	private static ObservableValue cellCLU21(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU21());
	}
	
	private static ObservableValue cellCLU20(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU20());
	}
	
	private static ObservableValue cellCLU19(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU19());
	}
	
	private static ObservableValue cellCLU18(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU18());
	}
	
	private static ObservableValue cellCLU17(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU17());
	}
	
	private static ObservableValue cellCLU16(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU16());
	}
	
	private static ObservableValue cellCLU15(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU15());
	}
	
	private static ObservableValue cellCLU14(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU14());
	}
	
	private static ObservableValue cellCLU13(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU13());
	}
	
	private static ObservableValue cellCLU12(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU12());
	}
	
	private static ObservableValue cellCLU11(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU11());
	}
	
	private static ObservableValue cellCLU10(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU10());
	}
	
	private static ObservableValue cellCLU9(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU9());
	}
	
	private static ObservableValue cellCLU8(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU8());
	}
	
	private static ObservableValue cellCLU7(CellDataFeatures p) {
        return new SimpleObjectProperty(((ReporteAjustePerAnteriorRCEProperty.AjusPerAnteGeneral)p.getValue()).getColCLU7());
	}

	
}
