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
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustPostAntSireNoDomProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorReporteAjustePerAnteriorRCE extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorReporteAjustePerAnteriorRCE.class);

    private AjustPostAntSireRCFacade ajustPostAntSireRCFacade = AjustPostAntSireRCFacade.getInstance();

    @FXML
    private Button btnRegresar;

    /**
     * Requests a download ticket for the later-period adjustments and shows its number to the user
     * in a confirmation alert. The fixed values here pick the adjustment indicator and the book
     * code sent with the request. codOrigenEnvio and codProceso are read from the public instance
     * fields, so any change to them before this call alters the request. On failure the exception
     * is only logged and printed, and no alert is shown.
     */
    private void ticket(int tipoArchivo) {
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String periodo = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";
            String codLibro = "080000";
            // The facade returns a Ticket, and its number is read inside the message below. A null
            // Ticket therefore throws NullPointerException, which the catch block turns into a log
            // entry and no alert.
            Ticket ticket = ajustPostAntSireRCFacade.consultaDescargaAjustesPostPerAnte(numRuc, periodo,
                    codOrigenEnvio, indTipoAjustePosterior, codLibro, tipoArchivo, codProceso);
            // The alert is owned by the scene of btnRegresar, so this call needs the FXML button
            // to be injected and attached to a scene.
            Utilitario.mostrarMensajeAlerta(btnRegresar.getScene(), "MENSAJE DE CONFIRMACIÓN",
                    null, String.format("El número de ticket generado es %s, por favor verificar que el estado de " +
                            "ticket sea diferente a \ufffdEn Proceso. Puede consultarlo el ticket a través de la sub opción " +
                            "Estado de envío de ticket de la opción Consultas y Descargas, de la pestaña Información " +
                            "de Gestión.", ticket.getNumTicket()));
        } catch (Exception e) {
            // Only the message is logged. The stack trace goes to standard error through
            // printStackTrace, not to log4j.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Total record count for the main table, passed to mostrarRegistros whenever its page-size
     * combo changes.
     */
    Integer totalRegistros = 0;

    /**
     * These controls are static, so every instance of this controller shares the same combo box,
     * label and pagination objects. They are created here rather than injected.
     */
    private static final ComboBox<ComboItem> cbMostrarNoDomic = new ComboBox<>();
    private static final Label lblMostrarPagiNoDomic = new Label();
    private static final Pagination pagiNoDomic = new Pagination();

    /**
     * Total record count for the non-domiciled table, used by that table's combo and pagination
     * handlers.
     */
    Integer totalRegistrosND = 0;


    private static final Pagination pagi = new Pagination();
    private static final Label lblMostrarPagi = new Label();
    private static final ComboBox<ComboItem> cbMostrar = new ComboBox<>();

    /**
     * Both codes are public and mutable, and ticket() reads them when it is called, not when the
     * object is built.
     */
    public String codProceso = "2";
    public String codOrigenEnvio = "3";

    /**
     * Whenever the non-domiciled page-size selection changes, the listing is rebuilt starting
     * again from index 0. The old and new combo values are ignored.
     */
    private void onNoDomicComboChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        try {
            // Errors are printed to standard error and not logged.
            mostrarRegistrosND(0, totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic, cbMostrarNoDomic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whenever the page-size selection of the main table changes, its listing is rebuilt starting
     * again from index 0.
     */
    private void onComboChanged(ObservableValue obs, ComboItem oldVal, ComboItem newVal) {
        try {
            mostrarRegistros(0, totalRegistros, pagi, lblMostrarPagi, cbMostrar);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Moves the non-domiciled table to the page index the Pagination now reports. Only the new
     * value is used.
     */
    private void onPageChangedND(ObservableValue observable, Number oldValue, Number newValue) {
        try {
            pageNextND(newValue.intValue(), totalRegistrosND, pagiNoDomic, lblMostrarPagiNoDomic);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //******************** No domiciliado **************************************************
    private static ObservableValue<Object> cellValueColCLU36(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        // Cell value factories for the non-domiciled table. Each one wraps the row's getter value
        // in a fresh SimpleObjectProperty, so the cell only reflects the row value at the time the
        // factory is called.
        return new SimpleObjectProperty(cellData.getValue().getColCLU36());
    }

    private static ObservableValue<Object> cellValueColCLU35(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU35());
    }

    private static ObservableValue<Object> cellValueColCLU34(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU34());
    }

    private static ObservableValue<Object> cellValueColCLU33(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU33());
    }

    private static ObservableValue<Object> cellValueColCLU32(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU32());
    }

    private static ObservableValue<Object> cellValueColCLU31(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU31());
    }

    private static ObservableValue<Object> cellValueColCLU30(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU30());
    }

    private static ObservableValue<Object> cellValueColCLU29(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU29());
    }

    private static ObservableValue<Object> cellValueColCLU28(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU28());
    }

    private static ObservableValue<Object> cellValueColCLU27(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU27());
    }

    private static ObservableValue<Object> cellValueColCLU26(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU26());
    }

    private static ObservableValue<Object> cellValueColCLU25(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU25());
    }

    private static ObservableValue<Object> cellValueColCLU24(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU24());
    }

    private static ObservableValue<Object> cellValueColCLU23(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU23());
    }

    private static ObservableValue<Object> cellValueColCLU22(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU22());
    }

    private static ObservableValue<Object> cellValueColCLU21(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU21());
    }

    private static ObservableValue<Object> cellValueColCLU20(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU20());
    }

    private static ObservableValue<Object> cellValueColCLU19(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU19());
    }

    private static ObservableValue<Object> cellValueColCLU18(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU18());
    }

    private static ObservableValue<Object> cellValueColCLU17(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU17());
    }

    private static ObservableValue<Object> cellValueColCLU16(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU16());
    }

    private static ObservableValue<Object> cellValueColCLU15(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU15());
    }

    private static ObservableValue<Object> cellValueColCLU14(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU14());
    }

    private static ObservableValue<Object> cellValueColCLU13(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU13());
    }

    private static ObservableValue<Object> cellValueColCLU12(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU12());
    }

    private static ObservableValue<Object> cellValueColCLU11(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU11());
    }

    private static ObservableValue<Object> cellValueColCLU10(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU10());
    }

    private static ObservableValue<Object> cellValueColCLU9(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU9());
    }

    private static ObservableValue<Object> cellValueColCLU8(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU8());
    }

    private static ObservableValue<Object> cellValueColCLU7(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU7());
    }

    private static ObservableValue<Object> cellValueColCLU6(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU6());
    }

    private static ObservableValue<Object> cellValueColCLU5(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU5());
    }

    private static ObservableValue<Object> cellValueColCLU4(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU4());
    }

    private static ObservableValue<Object> cellValueColCLU3(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU3());
    }

    private static ObservableValue<Object> cellValueColCLU2(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU2());
    }

    private static ObservableValue<Object> cellValueColCLU1(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCLU1());
    }

    /**
     * This getter name has an unusual casing, getcolColEstadoAnot, so it must be kept exactly as
     * is.
     */
    private static ObservableValue<Object> cellValueColEstadoAnot(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getcolColEstadoAnot());
    }

    private static ObservableValue<Object> cellValueColCodArticulo(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCodArticulo());
    }

    private static ObservableValue<Object> cellValueColModServ(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColModServ());
    }

    private static ObservableValue<Object> cellValueColCodTipRenta(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCodTipRenta());
    }

    private static ObservableValue<Object> cellValueColExoneracionAplic(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColExoneracionAplic());
    }

    private static ObservableValue<Object> cellValueColConvenio(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColConvenio());
    }

    /**
     * Amount cells: a non-empty string is parsed as a double and shown with two decimals, then
     * every comma grouping separator is replaced by a space, so 1234567.5 shows as "1 234 567.50"
     * in a locale whose grouping separator is a comma. An empty string shows as an empty cell
     * instead of reaching the parser. A null value throws NullPointerException on isEmpty(), and
     * non-numeric text throws NumberFormatException from the Double constructor. The same rules
     * hold for the other three amount cells below.
     */
    private static ObservableValue<Object> cellValueColMtoImpuesto(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(
                (cellData.getValue().getColMtoImpuesto().isEmpty() == false) ? String.format("%,.2f",
                        new Double(cellData.getValue().getColMtoImpuesto())).replace(",", " ") : "");
    }

    private static ObservableValue<Object> cellValueColTasaRetencion(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColTasaRetencion());
    }

    /**
     * Same formatting rule as the tax amount: empty gives an empty cell, and any other value must
     * parse as a double.
     */
    private static ObservableValue<Object> cellValueColMtoRentaNeta(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(
                (cellData.getValue().getColMtoRentaNeta().isEmpty() == false) ? String.format("%,.2f",
                        new Double(cellData.getValue().getColMtoRentaNeta())).replace(",", " ") : "");
    }

    /**
     * Same formatting rule as the tax amount: empty gives an empty cell, and any other value must
     * parse as a double.
     */
    private static ObservableValue<Object> cellValueColMtoDeducCosto(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(
                (cellData.getValue().getColMtoDeducCosto().isEmpty() == false) ? String.format("%,.2f",
                        new Double(cellData.getValue().getColMtoDeducCosto())).replace(",", " ") : "");
    }

    /**
     * Same formatting rule as the tax amount: empty gives an empty cell, and any other value must
     * parse as a double.
     */
    private static ObservableValue<Object> cellValueColMtoRentaBruta(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(
                (cellData.getValue().getColMtoRentaBruta().isEmpty() == false) ? String.format("%,.2f",
                        new Double(cellData.getValue().getColMtoRentaBruta())).replace(",", " ") : "");
    }

    private static ObservableValue<Object> cellValueColVinculo(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColVinculo());
    }

    private static ObservableValue<Object> cellValueColCodPaisBeneficiario(TableColumn.CellDataFeatures<AjustPostAntSireNoDomProperty.AjusPosAnND, Object> cellData) {
        return new SimpleObjectProperty(cellData.getValue().getColCodPaisBeneficiario());
    }



}
