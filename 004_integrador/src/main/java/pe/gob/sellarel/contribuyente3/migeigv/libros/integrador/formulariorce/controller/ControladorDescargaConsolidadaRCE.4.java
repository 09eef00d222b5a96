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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DescargaRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty.DescargaND;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorDescargaConsolidadaRCE extends ControladorFormularioMIGE_RCE
{
    private static final org.apache.log4j.Logger LOGGER = Logger.getLogger(ControladorDescargaConsolidadaRCE.class);

    private DescargaRCEFacade descargaRCEFacade = DescargaRCEFacade.getInstance();

    @FXML
    private Button btnRegresar;

    //Paginación para registros de domiciliados
    Integer totalRegistros = 0;
    /**
     * These pagination controls are static, so every instance of this controller shares the same
     * Pagination, Label and ComboBox objects. A JavaFX node can have only one parent at a time, so
     * attaching them to a second view removes them from the first.
     */
    private static final Pagination pagi = new Pagination();
    private static final Label lblMostrarPagi = new Label();
    private static final ComboBox<ComboItem> cbMostrar = new ComboBox<>();
    //Paginación para registros de no domiciliados
    private static final ComboBox<ComboItem> cbMostrarNoDomic = new ComboBox<>();
    private static final Label lblMostrarPagiNoDomic = new Label();
    private static final Pagination pagiNoDomic = new Pagination();
    /**
     * This holds the record count of the non-domiciled table and feeds onCbMostrarNoDomicChanged
     * and onPagiNoDomicPageChanged.
     */
    Integer totalRegistrosND = 0;

    /**
     * These codes are sent unchanged to consultaDescargaConsolidado as the process and send-origin
     * codes; both are public and mutable, so any caller can change them before ticket runs.
     */
    public String codProceso = "2";
    public String codOrigenEnvio = "3";
    /**
     * Asks the facade for a consolidated download of the current RUC and period for the given file
     * type, then shows the ticket number in a confirmation alert built on btnRegresar's scene.
     * btnRegresar must already be injected and attached to a scene before this runs.
     */
    private void ticket(int codtipoArchivo){
        try {
            String numRuc   = IntegradorDesktopApp.numRuc;
            String periodo  = ConstantesFormulario.PERIODO;
            Ticket ticket = descargaRCEFacade.consultaDescargaConsolidado(numRuc,  periodo, codOrigenEnvio, codtipoArchivo, codProceso);
            // A null ticket returned by the facade surfaces here as a NullPointerException, which
            // the catch below absorbs.
            Utilitario.mostrarMensajeAlerta(btnRegresar.getScene(),"MENSAJE DE CONFIRMACIÓN",null,String.format("El número de ticket generado es %s, por favor verificar que el estado de ticket sea diferente a \ufffdEn Proceso. Puede consultarlo el ticket a través de la sub opción Estado de envío de ticket de la opción Consultas y Descargas, de la pestaña Información de Gestión.",ticket.getNumTicket()));
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A change in page size restarts the non-domiciled listing from page 0, because the old page
     * index may not exist at the new size.
     */
    private void onCbMostrarNoDomicChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        try {
            mostrarRegistrosND(0,totalRegistrosND,pagiNoDomic,lblMostrarPagiNoDomic,cbMostrarNoDomic);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as the non-domiciled handler: a new page size restarts the domiciled listing from page
     * 0.
     */
    private void onCbMostrarChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        try {
            mostrarRegistros(0,totalRegistros,pagi,lblMostrarPagi,cbMostrar);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The new page index from the Pagination property is passed on as the page to load for the
     * non-domiciled table.
     */
    private void onPagiNoDomicPageChanged(ObservableValue observable, Number oldValue, Number newValue)
    {
        try{
            pageNextND(newValue.intValue(),totalRegistrosND,pagiNoDomic,lblMostrarPagiNoDomic);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * The cell value factories below each wrap one field of a DescargaND row in a new, non-live
     * property. Editing the row bean later does not refresh the cell until the table asks for the
     * value again. Each cast assumes the table's items are DescargaND.
     */
    private static ObservableValue cellColCLU10(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU10());
    }

    private static ObservableValue cellColCLU9(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU9());
    }

    private static ObservableValue cellColCLU8(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU8());
    }

    private static ObservableValue cellColCLU7(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU7());
    }

    private static ObservableValue cellColCLU6(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU6());
    }

    private static ObservableValue cellColCLU5(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU5());
    }

    private static ObservableValue cellColCLU4(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU4());
    }

    private static ObservableValue cellColCLU3(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU3());
    }

    private static ObservableValue cellColCLU2(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU2());
    }

    private static ObservableValue cellColCLU1(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCLU1());
    }

    private static ObservableValue cellColCodCarOrigen(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getcolCodCarOrigen());
    }

    private static ObservableValue cellColCodArticulo(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCodArticulo());
    }

    private static ObservableValue cellColModServ(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColModServ());
    }

    private static ObservableValue cellColCodTipRenta(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCodTipRenta());
    }

    private static ObservableValue cellColExoneracionAplic(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColExoneracionAplic());
    }

    private static ObservableValue cellColConvenio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColConvenio());
    }

    private static ObservableValue cellColMtoImpuesto(TableColumn.CellDataFeatures cellData) {
        // Empty text is rendered as an empty cell rather than "0.00", so a missing amount stays
        // visually distinct from a zero amount.
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoImpuesto().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoImpuesto())).replace(",", " ")
                        :"");
    }

    private static ObservableValue cellColTasaRetencion(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColTasaRetencion());
    }

    private static ObservableValue cellColMtoRentaNeta(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoRentaNeta().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoRentaNeta())).replace(",", " ")
                        :"");
    }

    private static ObservableValue cellColMtoDeducCosto(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoDeducCosto().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoDeducCosto())).replace(",", " ")
                        :"");
    }

    private static ObservableValue cellColMtoRentaBruta(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoRentaBruta().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoRentaBruta())).replace(",", " ")
                        :"");
    }

    private static ObservableValue cellColVinculo(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColVinculo());
    }

    private static ObservableValue cellColCodPaisBeneficiario(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCodPaisBeneficiario());
    }

    private static ObservableValue cellColRazonSocialBeneficiario(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColRazonSocialBeneficiario());
    }

    private static ObservableValue cellColIdBeneficiario(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColIdBeneficiario());
    }

    private static ObservableValue cellColCodSujeto(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCodSujeto());
    }

    private static ObservableValue cellColDomicilio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColDomicilio());
    }

    private static ObservableValue cellColRazonSocialSujeto(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColRazonSocialSujeto());
    }

    private static ObservableValue cellColCodPaisResidencia(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColCodPaisResidencia());
    }

    private static ObservableValue cellColMtoTipoCambio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColMtoTipoCambio());
    }

    private static ObservableValue cellColMoneda(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColMoneda());
    }

    /**
     * The retention amount uses the same empty-or-formatted rule as the other monetary columns.
     */
    private static ObservableValue cellColMtoRetencion(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoRetencion().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoRetencion())).replace(",", " ")
                        :"");
    }

    private static ObservableValue cellColNroCDPCF(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColNroCDPCF());
    }

    private static ObservableValue cellColAnio(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColAnio());
    }

    private static ObservableValue cellColNroSerieCDPCF(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColNroSerieCDPCF());
    }

    private static ObservableValue cellColTipoCPDCF(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty( ((DescargaND) cellData.getValue()).getColTipoCPDCF());
    }

    private static ObservableValue cellColMtoTotalCP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoTotalCP().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoTotalCP())).replace(",", " ")
                        :"");
    }

    private static ObservableValue cellColMtoOtros(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoOtros().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoOtros())).replace(",", " ")
                        :"");
    }

    private static ObservableValue cellColMtoValAdquisiciones(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(
                !((DescargaND)cellData.getValue()).getColMtoValAdquisiciones().isEmpty()
                        ?String.format("%,.2f", new Double(((DescargaND)cellData.getValue()).getColMtoValAdquisiciones())).replace(",", " ")
                        :"");
    }

    private static ObservableValue cellColNroCDP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColNroCDP());
    }

    private static ObservableValue cellColNroSerieCDP(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty(((DescargaND) cellData.getValue()).getColNroSerieCDP());
    }

    private static ObservableValue cellColTipoCPDoc(TableColumn.CellDataFeatures cellData) {
        return new SimpleObjectProperty( ((DescargaND) cellData.getValue()).getColTipoCPDoc());
    }
}
