package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteAjustesPosterioresRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorReporteAjustesPosterioresRCE extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorReporteAjustesPosterioresRCE.class);
    
    @FXML
    private Button btnRegresar;

    /**
     * Total row count for the main table. The combo and pagination handlers pass it to the paging
     * helpers, so it must be updated before those controls fire.
     */
    Integer totalRegistros = 0;
    /**
     * These paging controls are static, so every instance of this controller shares the same
     * ComboBox, Label and Pagination objects. A JavaFX node can sit under only one parent at a
     * time, so two screens built from this class would fight over the same nodes.
     */
    private static final ComboBox<ComboItem> cbMostrarNoDomic = new ComboBox<>();
    private static final Label lblMostrarPagiNoDomic = new Label();
    private static final Pagination pagiNoDomic = new Pagination();
    /**
     * Total row count for the non-domiciled table, used the same way by the non-domiciled
     * handlers.
     */
    Integer totalRegistrosND = 0;
    private static final Pagination pagi = new Pagination();
    private static final Label lblMostrarPagi = new Label();
    private static final ComboBox<ComboItem> cbMostrar = new ComboBox<>();

    /**
     * Public and mutable, and passed unchanged to the facade on every ticket request, so changing
     * it alters all later requests.
     */
    public String codProceso = "2";
    public String codOrigenEnvio = "3";

    /**
     * Asks the facade to generate a download ticket for the current RUC and period. The adjustment
     * type and book code are fixed here; only the file type varies between calls.
     */
    private void ticket(int tipoArchivo){
    	
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			String periodo = ConstantesFormulario.PERIODO;
			String indTipoAjustePosterior= "1";
			String codLibro = "080000";
	
			// If the facade throws or returns null, the catch below handles it. The user then sees
			// no alert, and the failure appears only in the log and on stderr.
			Ticket ticket = AjusPostSireRCFacade.consultaDescargaAjustesPosteriores(numRuc,
					periodo, codOrigenEnvio, indTipoAjustePosterior, codLibro, tipoArchivo,
					codProceso);
	
			// The alert is attached to the scene of btnRegresar, so the button must already be
			// injected and shown when this runs.
			Utilitario.mostrarMensajeAlerta(btnRegresar.getScene(),
					"MENSAJE DE CONFIRMACI\u00d3N",
					null,
		    		String.format("El n\u00famero de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a \ufffdEn Proceso. " +
		    				"Puede consultarlo el ticket a trav\u00e9s de la sub opci\u00f3n Estado de env\u00edo de ticket de la opci\u00f3n Consultas y Descargas, de la pesta\u00f1a Informaci\u00f3n de Gesti\u00f3n.", ticket.getNumTicket()));
		} catch (Exception e) {
			// Only the message is logged, which can be null; the full stack trace goes to stderr
			// on the next line.
			LOGGER.error(e.getMessage());
            e.printStackTrace();
		}
    	
    }

    /**
     * Choosing a new page size always redraws the non-domiciled table from page 0, so the user is
     * not left on an index past the new last page.
     */
    private void onCbMostrarNoDomicChange(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        try{
        	// Errors are only printed, so the table keeps its previous contents if the redraw
        	// fails.
        	mostrarRegistrosND(0, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic, cbMostrarNoDomic);
        }
        catch (Exception e) {
        	e.printStackTrace();
		}

    }

    /**
     * Choosing a new page size always redraws the main table from page 0.
     */
    private void onCbMostrarChange(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        try{
            mostrarRegistros(0, totalRegistros, pagi, lblMostrarPagi, cbMostrar);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * newValue is the zero-based page index chosen in pagiNoDomic; it is forwarded with the
     * non-domiciled total so the helper can compute which rows to show.
     */
    private void onPagiNoDomicChange(ObservableValue observable, Number oldValue, Number newValue) {
        try{
        	pageNextND(newValue.intValue(), totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Every cell factory in this group casts the row to
     * DescargaRCENoDomiciliadoProperty.DescargaND. Binding one of them to a table holding another
     * row type throws ClassCastException when the cell is drawn.
     */
    private static ObservableValue cellValueColCLU10(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU10());}
    private static ObservableValue cellValueColCLU9(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU9());}
    private static ObservableValue cellValueColCLU8(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU8());}
    private static ObservableValue cellValueColCLU7(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU7());}
    private static ObservableValue cellValueColCLU6(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU6());}
    private static ObservableValue cellValueColCLU5(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU5());}
    private static ObservableValue cellValueColCLU4(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU4());}
    private static ObservableValue cellValueColCLU3(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU3());}
    private static ObservableValue cellValueColCLU2(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU2());}
    private static ObservableValue cellValueColCLU1(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCLU1());}

    /**
     * The getter name here starts with a lowercase "col", unlike the others, and must match the
     * bean as written.
     */
    private static ObservableValue cellValueColCodCarOrigen(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getcolCodCarOrigen());}
    private static ObservableValue cellValueColCodArticulo(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCodArticulo());}
    private static ObservableValue cellValueColModServ(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColModServ());}
    private static ObservableValue cellValueColCodTipRenta(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCodTipRenta());}
    private static ObservableValue cellValueColExoneracionAplic(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColExoneracionAplic());}
    private static ObservableValue cellValueColConvenio(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColConvenio());}
    /**
     * Amount cells are formatted with grouping and two decimals, and the commas are then replaced
     * by spaces. Under a locale that uses a comma for grouping and a dot for decimals, "1234567.5"
     * becomes "1,234,567.50" and then "1 234 567.50". String.format uses the default locale, so
     * under other locales the separators differ and the replace may touch the decimal mark
     * instead.
     */
    private static ObservableValue cellValueColMtoImpuesto(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>((!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoImpuesto().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoImpuesto())).replace(",", " ") : "") );}
    private static ObservableValue cellValueColTasaRetencion(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColTasaRetencion());}
    /**
     * Same rule as the other amount cells: blank when empty, otherwise grouped with spaces and
     * shown with two decimals.
     */
    private static ObservableValue cellValueColMtoRentaNeta(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>((!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoRentaNeta().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoRentaNeta())).replace(",", " ") : ""));}

    /**
     * Same rule as the other amount cells: blank when empty, otherwise grouped with spaces and
     * shown with two decimals.
     */
    private static ObservableValue cellValueColMtoDeducCosto(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoDeducCosto().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoDeducCosto())).replace(",", " ") : "");}
    /**
     * Same rule as the other amount cells: blank when empty, otherwise grouped with spaces and
     * shown with two decimals.
     */
    private static ObservableValue cellValueColMtoRentaBruta(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoRentaBruta().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoRentaBruta())).replace(",", " ") : ""  );}
    private static ObservableValue cellValueColVinculo(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColVinculo());}
    private static ObservableValue cellValueColCodPaisBeneficiario(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCodPaisBeneficiario());}
    private static ObservableValue cellValueColRazonSocialBeneficiario(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColRazonSocialBeneficiario());}
    private static ObservableValue cellValueColIdBeneficiario(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColIdBeneficiario());}
    private static ObservableValue cellValueColCodSujeto(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCodSujeto());}
    private static ObservableValue cellValueColDomicilio(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColDomicilio());}
    private static ObservableValue cellValueColRazonSocialSujeto(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColRazonSocialSujeto());}

    private static ObservableValue cellValueColCodPaisResidencia(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCodPaisResidencia());}
    /**
     * The exchange rate is shown as stored, without the grouping applied to the amount columns.
     */
    private static ObservableValue cellValueColMtoTipoCambio(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoTipoCambio());}
    private static ObservableValue cellValueColMoneda(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMoneda());}
    /**
     * Same rule as the other amount cells: blank when empty, otherwise grouped with spaces and
     * shown with two decimals.
     */
    private static ObservableValue cellValueColMtoRetencion(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoRetencion().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoRetencion())).replace(",", " ") : "");}
    private static ObservableValue cellValueColNroCDPCF(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColNroCDPCF());}
    private static ObservableValue cellValueColAnio(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColAnio());}
    private static ObservableValue cellValueColNroSerieCDPCF(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColNroSerieCDPCF());}
    private static ObservableValue cellValueColTipoCPDCF(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColTipoCPDCF());}
    /**
     * Same rule as the other amount cells: blank when empty, otherwise grouped with spaces and
     * shown with two decimals.
     */
    private static ObservableValue cellValueColMtoTotalCP(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>((!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoTotalCP().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoTotalCP())).replace(",", " ") : ""));}
    /**
     * Same rule as the other amount cells: blank when empty, otherwise grouped with spaces and
     * shown with two decimals.
     */
    private static ObservableValue cellValueColMtoOtros(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>( (!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoOtros().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoOtros())).replace(",", " ") : ""));}
    /**
     * Same rule as the other amount cells: blank when empty, otherwise grouped with spaces and
     * shown with two decimals.
     */
    private static ObservableValue cellValueColMtoValAdquisiciones(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>((!((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoValAdquisiciones().isEmpty() ? String.format("%,.2f", new Double(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColMtoValAdquisiciones() )).replace(",", " ") : ""));}
    private static ObservableValue cellValueColNroCDP(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColNroCDP());}
    private static ObservableValue cellValueColNroSerieCDP(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColNroSerieCDP());}
    private static ObservableValue cellValueColTipoCPDoc(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColTipoCPDoc());}
    private static ObservableValue cellValueColFechaEmision(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColFechaEmision());}
    private static ObservableValue cellValueColCarSunat(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((DescargaRCENoDomiciliadoProperty.DescargaND)cellData.getValue()).getColCarSunat());}
    
    
    
    /**
     * These factories cast rows to ReporteAjustesPosterioresRCEProperty.Ajustes, so they belong
     * only on the adjustments table. Like the factories above, each returns a snapshot property of
     * the raw value.
     */
    private static ObservableValue cellValueAjusteColCLU39(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU39());}
    private static ObservableValue cellValueAjusteColCLU38(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU38());}
    private static ObservableValue cellValueAjusteColCLU37(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU37());}
    private static ObservableValue cellValueAjusteColCLU36(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU36());}
    private static ObservableValue cellValueAjusteColCLU35(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU35());}
    private static ObservableValue cellValueAjusteColCLU34(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU34());}
    private static ObservableValue cellValueAjusteColCLU33(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU33());}
    private static ObservableValue cellValueAjusteColCLU32(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU32());}
    private static ObservableValue cellValueAjusteColCLU31(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU31());}
    private static ObservableValue cellValueAjusteColCLU30(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU30());}
    private static ObservableValue cellValueAjusteColCLU29(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU29());}
    private static ObservableValue cellValueAjusteColCLU28(TableColumn.CellDataFeatures cellData) {return new SimpleObjectProperty<>(((ReporteAjustesPosterioresRCEProperty.Ajustes)cellData.getValue()).getColCLU28());}

}
