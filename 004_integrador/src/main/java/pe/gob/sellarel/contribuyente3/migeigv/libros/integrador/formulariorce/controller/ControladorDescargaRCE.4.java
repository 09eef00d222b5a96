package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn.CellDataFeatures;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleNoDomGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleRceGeneradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DescargaRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty.DescargaND;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCEProperty.Descarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;

// Controller for the RCE download screen: paging of the downloaded data, reactions to page and
// combo changes, and cell values for the download tables.
public class ControladorDescargaRCE extends ControladorFormularioMIGE_RCE {
	private static final Logger LOGGER = Logger.getLogger(ControladorDescargaRCE.class);
	
	private DescargaRCEFacade descargaRCEFacade = DescargaRCEFacade.getInstance();
	
	// Paginador: cant. de filas
	private int ROWS_PER_PAGINA = 20;

	/**
	 * These controls are static, so every instance of this controller shares the same paginator,
	 * label and combo.
	 */
	private static final Pagination pagiNoDomic = new Pagination(); 
	private static final Label lblMostrarPagiNoDomic = new Label(); 
	private static final ComboBox<ComboItem> cbMostrarNoDomic = new ComboBox();
	Integer totalRegistrosND = 0;
	
	/**
	 * Shared static controls for the main RCE table, kept apart from the non-domiciled ones.
	 */
	private static final Pagination pagi = new Pagination(); 
	private static final Label lblMostrarPagi = new Label(); 
	private static final ComboBox<ComboItem> cbMostrar = new ComboBox();	 
	Integer totalRegistros = 0;
	
	
	////////////////////////////////
	/////////////////////////////////
	/////////// PAGINADOR
	private void pageNext(int pagina,Integer totalRegistros, Pagination pagi, Label lblMostrarPagi) throws Exception{
		try {			
			String perPeriodoTributario  = ConstantesFormulario.PERIODO;
			String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
			int perPage = ROWS_PER_PAGINA;
			// The service is queried for one page, using the fixed period and desktop origin code;
			// perPage comes from ROWS_PER_PAGINA.
			DetalleRceGeneradoResponse response = descargaRCEFacade.busquedaDescargaRCE(perPeriodoTributario, codOrigen, pagina, perPage);
			setearData(response);
			// This assigns only the parameter, so the field totalRegistros keeps its old value;
			// the fresh total reaches the paginator through the call below.
			totalRegistros = response.getPaginacion().getTotalRegistros();
			// Paginator and label are rebuilt after the data is set, from the total the server
			// just returned.
			initPaginadorDescargaRCE(pagina,totalRegistros, pagi, lblMostrarPagi);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		} 

	}
	private void pageNextND(int pagina,Integer totalRegistrosND, Pagination pagiNoDomic, Label lblMostrarPagiNoDomic) throws Exception{
		try {			
			String perPeriodoTributario  = ConstantesFormulario.PERIODO;
			String codOrigen = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);
			int perPage = ROWS_PER_PAGINA;
			// Same paging request as pageNext, but for the non-domiciled records.
			DetalleNoDomGeneradoResponse response = descargaRCEFacade.busquedaNoDomic(perPeriodoTributario, codOrigen, pagina, perPage);
			setearDataNoDomic(response);
			// Like pageNext, this updates only the parameter, not the field totalRegistrosND.
			totalRegistrosND = response.getPaginacion().getTotalRegistros();
			initPaginadorDescargaRCE(pagina,totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			throw e;
		} 

	}
	

 	private void onNoDomicComboChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
         try {
			// A combo change restarts display at page 0 with the last known total; failures are
			// only printed, so the screen keeps its previous state.
			mostrarRegistrosND(0, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic, cbMostrarNoDomic);
		} catch (Exception e) {
			e.printStackTrace();
		}    
     }
    private void onRceComboChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
         try {
			// A combo change goes back to page 0 of the RCE table; errors are printed, not
			// rethrown.
			mostrarRegistros(0, totalRegistros, pagi, lblMostrarPagi, cbMostrar);
		} catch (Exception ex) {
			ex.printStackTrace();
		}    
     }
    private void onNoDomicPageChanged(ObservableValue observable, Number oldValue, Number newValue) {
  	     try {
	    	   // The new page index from the Pagination is passed through as the page requested
	    	   // from the service.
	    	   pageNextND(newValue.intValue(), totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }

	//Tabla No Domiciliado
	private static ObservableValue noDomicCellCLU10(CellDataFeatures cellData) {
		// The cell factories below wrap the row's value unchanged in a read-only-use property; the
		// row must be a DescargaND or the cast fails.
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU10());
	}
	private static ObservableValue noDomicCellCLU9(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU9());
	}
	private static ObservableValue noDomicCellCLU8(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU8());
	}
	private static ObservableValue noDomicCellCLU7(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU7());
	}
	private static ObservableValue noDomicCellCLU6(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU6());
	}
	private static ObservableValue noDomicCellCLU5(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU5());
	}
	private static ObservableValue noDomicCellCLU4(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU4());
	}
	private static ObservableValue noDomicCellCLU3(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU3());
	}
	private static ObservableValue noDomicCellCLU2(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU2());
	}
	private static ObservableValue noDomicCellCLU1(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCLU1());
	}
	private static ObservableValue noDomicCellCodCarOrigen(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getcolCodCarOrigen());
	}
	private static ObservableValue noDomicCellCodArticulo(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCodArticulo());
	}
	private static ObservableValue noDomicCellModServ(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColModServ());
	}
	private static ObservableValue noDomicCellCodTipRenta(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCodTipRenta());
	}
	private static ObservableValue noDomicCellExoneracionAplic(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColExoneracionAplic());
	}
	private static ObservableValue noDomicCellConvenio(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColConvenio());
	}
	private static ObservableValue noDomicCellMtoImpuesto(CellDataFeatures cellData) {
		// Empty amount gives an empty cell; otherwise the text is parsed as a double and shown
		// with two decimals and a space as thousands separator, e.g. "1234567.5" becomes "1 234
		// 567.50". Null would fail at isEmpty, and non-numeric text throws NumberFormatException.
		return new SimpleObjectProperty(!((DescargaND)cellData.getValue()).getColMtoImpuesto().isEmpty() ? String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoImpuesto())).replace(",", " ") : "" );
	}
	private static ObservableValue noDomicCellTasaRetencion(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColTasaRetencion());
	}
	private static ObservableValue noDomicCellMtoRentaNeta(CellDataFeatures cellData) {
		// Same amount formatting as the tax amount: empty stays empty, "2500" shows as "2 500.00".
		return new SimpleObjectProperty(!((DescargaND)cellData.getValue()).getColMtoRentaNeta().isEmpty() ? String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoRentaNeta())).replace(",", " ") : "" );
	}
	private static ObservableValue noDomicCellMtoDeducCosto(CellDataFeatures cellData) {
		// Same amount formatting as the other amount columns; the replace runs after formatting,
		// so any comma produced by the grouping becomes a space.
		return new SimpleObjectProperty(!((DescargaND)cellData.getValue()).getColMtoDeducCosto().isEmpty() ?  String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoDeducCosto())).replace(",", " ") : "");
	}
	private static ObservableValue noDomicCellMtoRentaBruta(CellDataFeatures cellData) {
		// Same amount formatting: empty stays empty, otherwise two decimals with space grouping.
		return new SimpleObjectProperty(!((DescargaND)cellData.getValue()).getColMtoRentaBruta().isEmpty() ? String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoRentaBruta())).replace(",", " ") : "");
	}
	private static ObservableValue noDomicCellVinculo(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColVinculo());
	}
	private static ObservableValue noDomicCellCodPaisBeneficiario(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCodPaisBeneficiario());
	}
	private static ObservableValue noDomicCellRazonSocialBeneficiario(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColRazonSocialBeneficiario());
	}
	private static ObservableValue noDomicCellIdBeneficiario(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColIdBeneficiario());
	}
	private static ObservableValue noDomicCellCodSujeto(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCodSujeto());
	}

	private static ObservableValue noDomicCellDomicilio(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColDomicilio());
	}
	private static ObservableValue noDomicCellRazonSocialSujeto(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColRazonSocialSujeto());
	}
	private static ObservableValue noDomicCellCodPaisResidencia(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCodPaisResidencia());
	}
	private static ObservableValue noDomicCellMtoTipoCambio(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColMtoTipoCambio());
	}
	private static ObservableValue noDomicCellMoneda(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColMoneda());
	}
	private static ObservableValue noDomicCellMtoRetencion(CellDataFeatures cellData) {
		 // Retention amount uses the same formatting: "980.456" shows as "980.46".
		 return new SimpleObjectProperty(!((DescargaND)cellData.getValue()).getColMtoRetencion().isEmpty() ? String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoRetencion())).replace(",", " ") : "");
	}
	private static ObservableValue noDomicCellNroCDPCF(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColNroCDPCF());
	}
	private static ObservableValue noDomicCellAnio(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColAnio());
	}
	private static ObservableValue noDomicCellNroSerieCDPCF(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColNroSerieCDPCF());
	}
	private static ObservableValue noDomicCellTipoCPDCF(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColTipoCPDCF());
	}
	private static ObservableValue noDomicCellMtoTotalCP(CellDataFeatures cellData) {
		// Total amount uses the same formatting; the value must be numeric text or the cell fails.
		return new SimpleObjectProperty( !((DescargaND)cellData.getValue()).getColMtoTotalCP().isEmpty() ? String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoTotalCP())).replace(",", " ") : "");
	}
	private static ObservableValue noDomicCellMtoOtros(CellDataFeatures cellData) {
		// Other amounts use the same formatting as the amount columns above.
		return new SimpleObjectProperty(!((DescargaND)cellData.getValue()).getColMtoOtros().isEmpty() ? String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoOtros())).replace(",", " ") : "");
	}
	private static ObservableValue noDomicCellMtoValAdquisiciones(CellDataFeatures cellData) {
		// Acquisition value uses the same formatting; an empty string yields an empty cell instead
		// of "0.00".
		return new SimpleObjectProperty(!((DescargaND)cellData.getValue()).getColMtoValAdquisiciones().isEmpty() ? String.format("%,.2f",new Double(((DescargaND)cellData.getValue()).getColMtoValAdquisiciones())).replace(",", " ") : "");
	}
	private static ObservableValue noDomicCellNroCDP(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColNroCDP());
	}
	private static ObservableValue noDomicCellNroSerieCDP(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColNroSerieCDP());
	}
	private static ObservableValue noDomicCellTipoCPDoc(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColTipoCPDoc());
	}
	private static ObservableValue noDomicCellFechaEmision(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColFechaEmision());
	}
	private static ObservableValue noDomicCellCarSunat(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((DescargaND)cellData.getValue()).getColCarSunat());
	}

    private void onRcePageChanged(ObservableValue observable, Number oldValue, Number newValue) {
	     try {
	    	   // The page index is fetched the same way as for the non-domiciled table; failures
	    	   // are printed so the listener does not throw.
	    	   pageNext(newValue.intValue(), totalRegistros, pagi, lblMostrarPagi);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * RCE cell factories wrap the value of a Descarga row as is, with no formatting.
	 */
	private static ObservableValue rceCellCLU39(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU39());
	}
	private static ObservableValue rceCellCLU38(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU38());
	}
	private static ObservableValue rceCellCLU37(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU37());
	}
	private static ObservableValue rceCellCLU36(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU36());
	}
	private static ObservableValue rceCellCLU35(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU35());
	}
	private static ObservableValue rceCellCLU34(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU34());
	}
	private static ObservableValue rceCellCLU33(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU33());
	}
	private static ObservableValue rceCellCLU32(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU32());
	}
	private static ObservableValue rceCellCLU31(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU31());
	}
	private static ObservableValue rceCellCLU30(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU30());
	}
	private static ObservableValue rceCellCLU29(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU29());
	}
	private static ObservableValue rceCellCLU28(CellDataFeatures cellData) {
		return new SimpleObjectProperty(((Descarga)cellData.getValue()).getColCLU28());
	}
}
