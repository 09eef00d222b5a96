/*
 * Static helpers for a JavaFX table screen. They page an observable list into a TableView and size
 * a Pagination control, build fixed-width colored status labels from state codes, and create
 * icon-only action buttons and the row that holds them. They also map a processing state plus item
 * counts to a whole-number progress percentage. The methods share no state. resetearPagina counts
 * pages at ten rows each, so vistaPorPagina must be called with numPag 10 for the page count to
 * match the rows shown.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;
import de.jensd.fx.glyphs.fontawesome.FontAwesomeIconName;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Paint;

public class FuncionesFrecuentes {

    /**
     * Puts the rows of zero-based page iniPag into the table, with numPag rows per page, using a
     * freshly built list. Both subList bounds are clamped to the list size, so a page past the end
     * gives an empty table instead of an exception. For example, with 23 items, iniPag 2 and
     * numPag 10, index is 20 and the slice is 20..23, giving 3 rows; with iniPag 5, both bounds
     * clamp to 23 and no rows are shown.
     */
    public static <T> void vistaPorPagina(ObservableList<T> osbList, TableView<T> tblView, final Integer iniPag,
            final Integer numPag) {
        int index = iniPag * numPag;
        List<T> trans = osbList.subList(Math.min(index, osbList.size()),
                Math.min(osbList.size(), index + numPag));

        // trans is a view over osbList, so osbList must not be the list the table currently shows.
        // Clearing it here would empty the source, and iterating the view afterwards would fail.
        tblView.getItems().clear();
        tblView.setItems(null);
        ObservableList<T> lista = FXCollections.observableArrayList();
        // The new list is attached before it is filled, so each add below reaches the table
        // through the list it now observes.
        tblView.setItems(lista);

        for (T p : trans) {
            lista.add(p);
        }
    }

    /**
     * Shows the pagination only when there are rows, and sets the page count to the size divided
     * by 10, rounded up. The 1.0 forces floating division: 23 rows give 2.3, which becomes 3
     * pages, where integer division would give 2. An empty list gives 0 pages.
     */
    public static <T> void resetearPagina(ObservableList<T> osbList, Pagination pag) {
        if (osbList.size() > 0) {
            pag.setVisible(true);
        } else {
            pag.setVisible(false);
        }
        pag.setPageCount((int) Math.ceil(osbList.size() * 1.0 / 10));
    }

    /**
     * Only ever hides the control and never shows it again, so making it visible after rows return
     * is left to resetearPagina.
     */
    public static <T> void ocultarPaginacion(ObservableList<T> osbList, Pagination pag) {
        if (osbList.size() <= 0) {
            pag.setVisible(false);
        }
    }

    /**
     * Builds a 110-pixel label for validation codes '0' to '3', wrapped in a top-centered VBox.
     * Any other character leaves the label with no text and no background style, so only the white
     * text fill set below applies.
     */
    public static VBox estadoValidacion(char estado) {
        VBox vbestado = new VBox();
        Label lblEstado = new Label();
        lblEstado.setAlignment(Pos.CENTER);
        lblEstado.getStyleClass().add("bold");
        lblEstado.getStyleClass().add("label-estado");
        // White text is the default for the colored backgrounds; only the '0' case replaces it
        // with dark text, because its background is light.
        lblEstado.setTextFill(Paint.valueOf("#ffffff"));
        lblEstado.setMinWidth(110);
        lblEstado.setMaxWidth(110);
        lblEstado.setPrefWidth(110);
        if (Character.toString(estado).equals("0")) { // PENDIENTE
            lblEstado.setTextFill(Paint.valueOf("#282a3c"));
            lblEstado.setStyle("-fx-background-color: #e3e8ee;");
            lblEstado.setText("Pendiente");
        } else if (Character.toString(estado).equals("1")) { // VALIDANDO
            lblEstado.setStyle("-fx-background-color: #0391d1;");
            lblEstado.setText("Validando Estructura");
        } else if (Character.toString(estado).equals("2")) { // VALIDADO ERROR
            lblEstado.setStyle("-fx-background-color: #ffb300");
            lblEstado.setText("Validación Error");
        } else if (Character.toString(estado).equals("3")) { // VALIDADO OK
            lblEstado.setStyle("-fx-background-color: #28a745");
            lblEstado.setText("Validación OK");
        }
        vbestado.getChildren().addAll(lblEstado);
        vbestado.setAlignment(Pos.TOP_CENTER);
        return vbestado;
    }

    /**
     * Creates a bare icon button. Clearing the style classes drops the control's default class, so
     * only the group classes style it, and the left variant marks it as the first button in a
     * group.
     */
    public static Button verReporte() {
        FontAwesomeIcon iconReport = new FontAwesomeIcon();
        iconReport.setIcon(FontAwesomeIconName.LIST_ALT);
        iconReport.setSize("13px");
        iconReport.getStyleClass().add("color-icon");

        Button botonReporte = new Button();
        botonReporte.setGraphic(iconReport);
        botonReporte.setCursor(Cursor.HAND); //CAMBIO DE CURSOR  COLOCANDO LA MANO
        botonReporte.getStyleClass().clear();
        botonReporte.getStyleClass().add("btn-fx-group-sm");
        botonReporte.getStyleClass().add("btn-fx-group-sm-left");

        return botonReporte;
    }

    /**
     * Same construction as verReporte, but with a trash icon and the right-edge group class, so it
     * can close a button group.
     */
    public static Button eliminarRegistro() {
        FontAwesomeIcon iconDelete = new FontAwesomeIcon();
        iconDelete.setIcon(FontAwesomeIconName.TRASH_ALT);
        iconDelete.setSize("13px");
        iconDelete.getStyleClass().add("color-icon");

        Button botonEliminar = new Button();
        botonEliminar.setGraphic(iconDelete);
        botonEliminar.setCursor(Cursor.HAND);
        botonEliminar.getStyleClass().clear();
        botonEliminar.getStyleClass().add("btn-fx-group-sm");
        botonEliminar.getStyleClass().add("btn-fx-group-sm-right");

        return botonEliminar;
    }

    /**
     * Lays the two buttons out side by side in argument order. A JavaFX node can have only one
     * parent, so each row needs its own button instances; reusing a button would move it out of
     * the row it was in before.
     */
    public static HBox accionesValidacion(Button reporte, Button eliminar) {
        HBox hboxAccion = new HBox();
        hboxAccion.setAlignment(Pos.TOP_CENTER);

        FontAwesomeIcon iconReport = new FontAwesomeIcon();
        iconReport.setIcon(FontAwesomeIconName.LIST_ALT);
        iconReport.setSize("12px");
        iconReport.getStyleClass().add("color-icon");
        hboxAccion.getChildren().addAll(reporte, eliminar);
        return hboxAccion;
    }

    /**
     * Icon button with a search icon and the report group class, built the same way as the other
     * action buttons.
     */
    public static Button reporteErrorEnvio() {
        FontAwesomeIcon iconReportError = new FontAwesomeIcon();
        iconReportError.setIcon(FontAwesomeIconName.SEARCH);
        iconReportError.setSize("13px");
        iconReportError.getStyleClass().add("color-icon");

        Button botonReporteErrorEnvio = new Button();
        botonReporteErrorEnvio.setGraphic(iconReportError);
        botonReporteErrorEnvio.setCursor(Cursor.HAND); //CAMBIO DE CURSOR  COLOCANDO LA MANO
        botonReporteErrorEnvio.getStyleClass().clear();
        botonReporteErrorEnvio.getStyleClass().add("btn-fx-group-sm");
        botonReporteErrorEnvio.getStyleClass().add("btn-fx-group-sm-reporte");
        return botonReporteErrorEnvio;
    }

    /**
     * Icon button with a cancel icon and its own cancel group class; the icon is 12px rather than
     * the 13px used by the other buttons.
     */
    public static Button cancelarEnvio() {
        FontAwesomeIcon iconCancel = new FontAwesomeIcon();
        iconCancel.setIcon(FontAwesomeIconName.TIMES_CIRCLE_ALT);
        iconCancel.setSize("12px");
        iconCancel.getStyleClass().add("color-icon");

        Button botonCancelarEnvio = new Button();
        botonCancelarEnvio.setGraphic(iconCancel);
        botonCancelarEnvio.setCursor(Cursor.HAND); //CAMBIO DE CURSOR  COLOCANDO LA MANO
        botonCancelarEnvio.getStyleClass().clear();
        botonCancelarEnvio.getStyleClass().add("btn-fx-group-sm");
        botonCancelarEnvio.getStyleClass().add("btn-fx-group-sm-cancelar");
        return botonCancelarEnvio;
    }

    /**
     * Builds a 180-pixel status label for send-state codes given as strings. porcentaje is shown
     * only for "98". A null estado throws at the first equals, and an unknown code leaves the
     * label blank. "0" and "6" both read as a concluded-OK state, as do "1" and "8", but they
     * differ in background color or in the trailing period.
     */
    public static VBox estadoEnvio(String estado, int porcentaje) {
        VBox vbestadoEnvio = new VBox();
        Label lblEstadoEnvio = new Label();
        lblEstadoEnvio.setAlignment(Pos.CENTER);
        lblEstadoEnvio.getStyleClass().add("bold");
        lblEstadoEnvio.getStyleClass().add("label-estado");
        lblEstadoEnvio.setTextFill(Paint.valueOf("#ffffff"));
        lblEstadoEnvio.setMinWidth(180);
        lblEstadoEnvio.setMaxWidth(180);
        lblEstadoEnvio.setPrefWidth(180);

        if (estado.equals("3")) { // VALIDADO OK
            lblEstadoEnvio.setText("Validado");
            lblEstadoEnvio.setTextFill(Paint.valueOf("#282a3c"));
            lblEstadoEnvio.setStyle("-fx-background-color: #e3e8ee;");
        } else if (estado.equals("4")) {   //ENVIANDO A SUNAT
            lblEstadoEnvio.setText("Procesando");
            lblEstadoEnvio.setStyle("-fx-background-color: #294f75;");
        } else if (estado.equals("98")) { // PROCESANDO A SUNAT
            lblEstadoEnvio.setText("Validando en SUNAT " + porcentaje + "%");
            lblEstadoEnvio.setStyle("-fx-background-color: #0391d1;");
        } else if (estado.equals("0")) { // CONCLUIDO OK
            lblEstadoEnvio.setText("Concluido OK");
            lblEstadoEnvio.setStyle("-fx-background-color: #28a745");
        } else if (estado.equals("1")) { // CONCLUIDO ERROR
            lblEstadoEnvio.setText("Concluido Error");
            lblEstadoEnvio.setStyle("-fx-background-color: #2dc3b5");
        } else if (estado.equals("20")) { // CANCELADO
            lblEstadoEnvio.setText("Cancelado");
            lblEstadoEnvio.setStyle("-fx-background-color: #2dc3b5");
        } else if (estado.equals("7")) { // CANCELANDO
            lblEstadoEnvio.setText("Cancelando...");
            lblEstadoEnvio.setStyle("-fx-background-color: #294f75");
        } else if (estado.equals("100")) { // ERROR DE VALIDACIÓN
            lblEstadoEnvio.setText("Error de Validación");
            lblEstadoEnvio.setStyle("-fx-background-color: #ffb300");
        } else if (estado.equals("5")) { // ERROR DE TRANSMISIÓN
            lblEstadoEnvio.setText("Error de Transmisión");
            lblEstadoEnvio.setStyle("-fx-background-color: #f44336");
        } else if (estado.equals("6")) { // CONCLUIDO OK
            lblEstadoEnvio.setText("Concluido OK.");
            lblEstadoEnvio.setStyle("-fx-background-color: #8bc34a");
        } else if (estado.equals("8")) { // CONCLUIDO ERROR
            lblEstadoEnvio.setText("Concluido Error.");
            lblEstadoEnvio.setStyle("-fx-background-color: #2dc3b5");
        }
        vbestadoEnvio.getChildren().addAll(lblEstadoEnvio);
        vbestadoEnvio.setAlignment(Pos.TOP_CENTER);

        return vbestadoEnvio;
    }

    /**
     * Lays out four action buttons left to right in argument order; the single-parent rule noted
     * for accionesValidacion applies here too.
     */
    public static HBox accionesEnvio(Button reporte, Button reporteError, Button cancelar, Button eliminar) {
        HBox hboxAccion = new HBox();
        hboxAccion.setAlignment(Pos.TOP_CENTER);

        FontAwesomeIcon iconReport = new FontAwesomeIcon();
        iconReport.setIcon(FontAwesomeIconName.LIST_ALT);
        iconReport.setSize("13px");
        iconReport.getStyleClass().add("color-icon");
        hboxAccion.getChildren().addAll(reporte, reporteError, cancelar, eliminar);
        return hboxAccion;
    }

    /**
     * Picks a progress scheme by the size band of cantidadTotal. The larger the band, the lower
     * the fixed pending value (97) and the wider the range the processing state (98) spreads over.
     * Codes 91 and 92 return fixed later values. Any other code, or a total outside 1 to 100000
     * (including fractional totals between bands such as 100.5), falls through and returns 0.
     */
    public static int obtenerPorcentajeAvance(int codEstado, float cantidadTotal, float cantidadProcesados) {
        float porcentajeAvance = 0;
        float inicial = 0;
        float superior = 0;
        float inferior = 0;

        // *** CANTIDADES DE 1 A 100****
        if ((cantidadTotal >= 1 && cantidadTotal <= 100)) {
            //PENDIENTE
            if (codEstado == 97) {
                porcentajeAvance = 5;
                return (int) porcentajeAvance;
            }
            // PROCESANDO
            if (codEstado == 98) {
                inicial = 5;
                inferior = 6;
                superior = 75;
                // Progress starts at inicial and adds the processed share of (superior -
                // inferior), then is truncated. For example, with 50 total and 25 processed: 5 +
                // 69 × 0.5 = 39.5, which returns 39. A full run reaches 74, still below the 85
                // fixed for code 91. A processed count above the total overshoots that ceiling.
                porcentajeAvance = inicial + ((superior - inferior) * (cantidadProcesados / cantidadTotal));
                return (int) porcentajeAvance;
            }
            //generar txt
            if (codEstado == 91) {
                porcentajeAvance = 85;
                return (int) porcentajeAvance;
            }
            // enviando ws
            if (codEstado == 92) {
                porcentajeAvance = 95;
                return (int) porcentajeAvance;
            }
        }

        // *** CANTIDADES DE 101 A 1000 ** 
        if ((cantidadTotal >= 101 && cantidadTotal <= 1000)) {
            // PENDIENTE
            if (codEstado == 97) {
                porcentajeAvance = 4;
                return (int) porcentajeAvance;
            }
            // PROCESANDO
            if (codEstado == 98) {
                inicial = 4;
                inferior = 5;
                superior = 80;
                // In this band a full run reaches 4 + 75 = 79, below the 90 fixed for code 91.
                porcentajeAvance = inicial + ((superior - inferior) * (cantidadProcesados / cantidadTotal));
                return (int) porcentajeAvance;
            }
            //generar txt
            if (codEstado == 91) {
                porcentajeAvance = 90;
                return (int) porcentajeAvance;
            }
            // enviando ws
            if (codEstado == 92) {
                porcentajeAvance = 96;
                return (int) porcentajeAvance;
            }
        }

        // *** CANTIDADES DE 1001 A 10000 ** 
        if ((cantidadTotal >= 1001 && cantidadTotal <= 10000)) {
            // PENDIENTE
            if (codEstado == 97) {
                porcentajeAvance = 3;
                return (int) porcentajeAvance;
            }
            // PROCESANDO
            if (codEstado == 98) {
                inicial = 3;
                inferior = 4;
                superior = 85;
                // In this band a full run reaches 3 + 81 = 84, below the 93 that follows for code
                // 91.
                porcentajeAvance = inicial + ((superior - inferior) * (cantidadProcesados / cantidadTotal));
                return (int) porcentajeAvance;
            }
            //generar txt
            if (codEstado == 91) {
                porcentajeAvance = 93;
                return (int) porcentajeAvance;
            }
            // enviando ws
            if (codEstado == 92) {
                porcentajeAvance = 97;
                return (int) porcentajeAvance;
            }
        }

        // *** CANTIDADES DE 10001 A 30000 ** 
        if ((cantidadTotal >= 10001 && cantidadTotal <= 30000)) {
            // PENDIENTE
            if (codEstado == 97) {
                porcentajeAvance = 2;
                return (int) porcentajeAvance;
            }
            // PROCESANDO
            if (codEstado == 98) {
                inicial = 2;
                inferior = 3;
                superior = 90;
                // In this band a full run reaches 2 + 87 = 89, below the 95 that follows for code
                // 91.
                porcentajeAvance = inicial + ((superior - inferior) * (cantidadProcesados / cantidadTotal));
                return (int) porcentajeAvance;
            }
            //generar txt
            if (codEstado == 91) {
                porcentajeAvance = 95;
                return (int) porcentajeAvance;
            }
            // enviando ws
            if (codEstado == 92) {
                porcentajeAvance = 98;
                return (int) porcentajeAvance;
            }
        }

        // *** CANTIDADES DE 30001 A 100000 ** 
        if ((cantidadTotal >= 30001 && cantidadTotal <= 100000)) {
            // PENDIENTE
            if (codEstado == 97) {
                porcentajeAvance = 1;
                return (int) porcentajeAvance;
            }
            // PROCESANDO
            if (codEstado == 98) {
                inicial = 1;
                inferior = 2;
                superior = 95;
                // In this band a full run reaches 1 + 93 = 94, below the 97 fixed for code 91.
                porcentajeAvance = inicial + ((superior - inferior) * (cantidadProcesados / cantidadTotal));
                return (int) porcentajeAvance;
            }
            //generar txt
            if (codEstado == 91) {
                porcentajeAvance = 97;
                return (int) porcentajeAvance;
            }
            // enviando ws
            if (codEstado == 92) {
                porcentajeAvance = 99;
                return (int) porcentajeAvance;
            }
        }

        // Reached only when no band or code matched, and porcentajeAvance is still 0.
        return (int) porcentajeAvance;
    }

    /**
     * Every method shown is static, so this public, non-final instance is not needed to call them.
     */
    public static FuncionesFrecuentes INSTANCIA = new FuncionesFrecuentes();
}
