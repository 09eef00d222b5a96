package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import javafx.fxml.FXML;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.TableColumn;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PropuestaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;

public class ControladorTabPropuestaRCE extends ControladorFormularioMIGE_RCE {

    private final static Logger LOGGER = Logger.getLogger(ControladorTabPropuestaRCE.class);

    //COLUMNAS DEL TAB PROPUESTA RCE
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colFecEmision;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colFecVctoPago;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colTipoCPDoc;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colAnio;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colNroFinal;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colTipoDocIdentidad;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colNroDocIdentidad;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colApeNomRazonSocial;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colBIGravado;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colIGVIPM;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colBIGravadoDGNG;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colIGVDGNG;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colBIGravadoDNG;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colIGVDNG;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colValorNG;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colISC;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colICBPER;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colOtrosTrib;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colTotalCP;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colMoneda;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colFecEmiDocModif;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colTipoCPModif;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colSerieCPModif;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCODDAM;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colClasif;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colIDProyecto;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colPorcPart;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colIMB;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCAROrig;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colDetraccion;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colTipoNota;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colEstComp;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCARSUNAT;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU1;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU2;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU3;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU4;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU5;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU6;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU7;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU8;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU9;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU10;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU11;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU12;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU13;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU14;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU15;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU16;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU17;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU18;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU19;
    @FXML
    private TableColumn<PropuestaRCEProperty, String> colCLU20;

    /**
     * Builds the rows of the RCE proposal table from the service response: one row per record,
     * plus a final totals row when there is at least one record. Any failure is logged and
     * rethrown, so the caller gets the original exception.
     */
    private List<PropuestaRCEProperty> dataPropuestaRCE(ListaPropuestaResponse response) throws Exception {
        try {
            List<PropuestaRCEProperty> lista = new ArrayList<>();
            List<ListaPropuestaResponse.Registro> registros = response.getRegistros();
            // Records in the CONTABILIDAD currency have their exchange rate text cleared on the
            // response objects themselves, before any rows are built. Because of this, the rate
            // formatting further down gives an empty cell for these records. The change also stays
            // visible to any other code that later reads the same response.
            registros.stream().filter(p -> p.getCodMoneda().equals(ConstantesFormulario.CONTABILIDAD)).forEach(o -> {
                if (o.getTipoCambio() != null) {
                    if (!Util.isNullorEmptyString(o.getTipoCambio().getMtoTipoCambio())) {
                        o.getTipoCambio().setMtoTipoCambio("");
                    }
                }
            });
            for (ListaPropuestaResponse.Registro item : registros) {
                CheckBox checkCasilla = new CheckBox();

                Button btnCasilla = null;
                // A null inconsistency count is written back to the record as 0. This lets the
                // comparison below and the count column (colIncal) unbox it without a null check,
                // and any later reader of the record also sees 0.
                item.setNumInconsistencias((item.getNumInconsistencias() == null ? 0 : item.getNumInconsistencias()));
                // The inconsistency button exists only when the count is positive. For records
                // with no inconsistencies, null is passed as the button in the row constructor.
                if (item.getNumInconsistencias() > 0) {
                    btnCasilla = new Button();
                    btnCasilla.setText(String.valueOf(item.getNumInconsistencias()));
                    btnCasilla.setStyle("-fx-background-color: RED ; -fx-text-fill: WHITE ; -fx-border-color: BLACK");
                    Utilitario.addToolTip(btnCasilla, "Inconsistencias del comprobante");

                    /*Filtramos códigos de color amarillo que no hacen efecto*/
                    ControllerFactory.getControladorSeleccion();

                    // The button starts red. In SERVIDOR mode it turns amber only when none of the
                    // record's codes is in the listed set; one listed code is enough to keep it
                    // red. For example, codes ["301","999"] stay red, while ["999"] turns amber.
                    // In the other mode the colour depends only on the flagObs value: null or 2
                    // gives amber.
                    if (ControladorSeleccionEntorno.SERVIDOR) {
                        List<String> listCodInconsistencia = item.getLiscodInconsistencia();
                        List<String> filtrado = listCodInconsistencia.stream().filter(a -> a.equals("301") || a.equals("307") || a.equals("330") || a.equals("339") || a.equals("342") || a.equals("346") || a.equals("347") || a.equals("14") || a.equals("15") || a.equals("21"))
                                .collect(Collectors.toList());
                        if (filtrado.size() == 0) {
                            btnCasilla.setStyle("-fx-background-color: #FFBF00; -fx-text-fill: BLACK ; -fx-border-color: BLACK");
                        }
                    } else {
                        if (item.getFlagObs() == null || item.getFlagObs() == 2) {
                            btnCasilla.setStyle("-fx-background-color: #FFBF00; -fx-text-fill: BLACK ; -fx-border-color: BLACK");
                        }
                    }

                    // Each button handler captures its own record, so a click opens the
                    // inconsistencies for that row only.
                    btnCasilla.setOnAction(event -> {
                        mostrarInconsistencias(item);
                    });
                }

                // Null dates give an empty cell. Otherwise dates are shown as day/month/year, for
                // example 05/03/2024.
                String colFecEmision = item.getFecEmision() == null ? "" : Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
                String colFecVctoPago = item.getFecVencPag() == null ? "" : Utilitario.convertLocalDateToString(item.getFecVencPag(), "dd/MM/yyyy");

                String colTipoCPDoc = item.getCodTipoCDP();

                Hyperlink colSerieCDP = new Hyperlink();
                colSerieCDP.setText(item.getNumSerieCDP());
                colSerieCDP.setOnMouseClicked(event -> {
                    mostrarVentanaSerieConsulta(item);
                });
                // A null year becomes an empty string; otherwise the number is shown as text.
                String colAnio = String.valueOf(item.getAnnCDP() == null ? "" : item.getAnnCDP());

                Hyperlink numeroCP = new Hyperlink();
                numeroCP.setText(item.getNumCDP());
                numeroCP.setOnMouseClicked(event -> {
                    mostrarVentanaNumeroConsulta(item);
                });

                String colNroFinal = item.getNumCDPRangoFinal();

                String colTipoDocIdentidad = item.getCodTipoDocIdentidadProveedor();
                String colNroDocIdentidad = item.getNumDocIdentidadProveedor();

                String colApeNomRazonSocial = item.getNomRazonSocialProveedor();

                String colBIGravado = item.getMontos().getMtoBIGravadaDG() == null ? "" : item.getMontos().getMtoBIGravadaDG().toString();
                String colIGVIPM = item.getMontos().getMtoIgvIpmDG() == null ? "" : item.getMontos().getMtoIgvIpmDG().toString();
                String colBIGravadoDGNG = item.getMontos().getMtoBIGravadaDGNG() == null ? "" : item.getMontos().getMtoBIGravadaDGNG().toString();
                String colIGVDGNG = item.getMontos().getMtoIgvIpmDGNG() == null ? "" : item.getMontos().getMtoIgvIpmDGNG().toString();
                String colBIGravadoDNG = item.getMontos().getMtoBIGravadaDNG() == null ? "" : item.getMontos().getMtoBIGravadaDNG().toString();
                String colIGVDNG = item.getMontos().getMtoIgvIpmDNG() == null ? "" : item.getMontos().getMtoIgvIpmDNG().toString();
                String colValorNG = item.getMontos().getMtoValorAdqNG() == null ? "" : item.getMontos().getMtoValorAdqNG().toString();
                String colISC = item.getMontos().getMtoISC() == null ? "" : item.getMontos().getMtoISC().toString();
                String colICBPER = item.getMontos().getMtoIcbp() == null ? "" : item.getMontos().getMtoIcbp().toString();
                String colOtrosTrib = item.getMontos().getMtoOtrosTrib() == null ? "" : item.getMontos().getMtoOtrosTrib().toString();
                String colTotalCP = item.getMontos().getMtoTotalCp() == null ? "" : item.getMontos().getMtoTotalCp().toString();
                String colMoneda = item.getCodMoneda();
                // The edit icon is loaded again for every row, and each row gets its own
                // ImageView. A JavaFX node can appear in only one place in the scene graph, so one
                // ImageView cannot be shared between rows.
                Image image = new Image(getClass().getResourceAsStream("/img/edit.png"));
                ImageView imageView = new ImageView(image);
                imageView.setFitHeight(23);
                imageView.setFitWidth(23);

                Hyperlink colTipoCambio = new Hyperlink();
                BigDecimal mtoTipoCambio = null;
                String tipoCambioConFoma = "";

                if (item.getTipoCambio() != null) {
                    // An empty or missing rate is treated as no rate. Any other text must be a
                    // valid decimal number, because new BigDecimal throws on anything else, and
                    // that exception leaves through the catch below.
                    mtoTipoCambio = Util.isNullorEmptyString(item.getTipoCambio().getMtoTipoCambio()) ? null : new BigDecimal(item.getTipoCambio().getMtoTipoCambio());
                    // A zero rate shows as empty. Any other rate is rounded half-up to three
                    // decimals: 3.4567 becomes 3.457, 3.4565 becomes 3.457, and 3.5 becomes 3.500.
                    tipoCambioConFoma = mtoTipoCambio == null ? "" : mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0 ? "" : mtoTipoCambio.setScale(3, RoundingMode.HALF_UP).toString();
                }
                colTipoCambio.setGraphic(imageView);
                colTipoCambio.setCursor(Cursor.HAND);
                colTipoCambio.getStyleClass().add("fondoTransparente");
                colTipoCambio.setText(tipoCambioConFoma);

                Utilitario.addToolTip(colTipoCambio,"Editar tipo de cambio");

                // This block runs after the link has been fully set up and overrides it for
                // CONTABILIDAD records: the link is disabled and its icon, text and tooltip are
                // removed, so the exchange rate cannot be edited.
                if (ConstantesFormulario.CONTABILIDAD.equals(item.getCodMoneda())) {
                    colTipoCambio.setDisable(true);
                    colTipoCambio.setGraphic(null);
                    colTipoCambio.setText("");
                    Utilitario.removeToolTip(colTipoCambio,"Editar tipo de cambio");
                }

                // The handler is attached to every row, including the disabled ones above. A
                // disabled Hyperlink does not fire its action, so those rows never open the
                // exchange rate window.
                colTipoCambio.setOnAction(event -> {
                    mostrarVentanaCambio(item);
                });

                String colFecEmiDocModif = "";
                String colTipoCPModif = "";
                String colSerieCPModif = "";
                String colNroCPModif = "";
                // When the list of modified documents is null or empty, the four "modified
                // document" cells stay empty.
                if (item.getLisDocumentosMod() != null && !item.getLisDocumentosMod().isEmpty()) {
                    // Solo se toma el primer documento modificado
                    colFecEmiDocModif = item.getLisDocumentosMod().get(0).getFecEmisionMod() == null ? "" : Utilitario.convertLocalDateToString(item.getLisDocumentosMod().get(0).getFecEmisionMod(), "dd/MM/yyyy");
                    colTipoCPModif = Util.isNullorEmptyString(item.getLisDocumentosMod().get(0).getCodTipoCDPMod()) ? "" : item.getLisDocumentosMod().get(0).getCodTipoCDPMod();
                    colSerieCPModif = Util.isNullorEmptyString(item.getLisDocumentosMod().get(0).getNumSerieCDPMod()) ? "" : item.getLisDocumentosMod().get(0).getNumSerieCDPMod();
                    colNroCPModif = Util.isNullorEmptyString(item.getLisDocumentosMod().get(0).getNumCDPMod()) ? "" : item.getLisDocumentosMod().get(0).getNumCDPMod();
                }
                String colCODDAM = item.getCodDamOdsi();
                String colClasif = item.getCodBbss();
                String colIDProyecto = item.getIdProyectoOperadoresParticipes();
                String colPorcPart = item.getPorParticipacion() == null ? "" : item.getPorParticipacion().toString();
                // Unlike the other amounts, a missing IMB amount is shown as "0" rather than as an
                // empty cell.
                String colIMB = Util.isNullorEmptyString(item.getMontos().getMtoIMB()) ? BigDecimal.ZERO.toString() : item.getMontos().getMtoIMB().toString();
                String colCAROrig = item.getCarCpAmodifIndIE() == null ? "" : String.valueOf(item.getCarCpAmodifIndIE());
                String colDetraccion = item.getIndDetraccion();

                String colTipoNota = item.getCodTipoMotivoNota();
                String colEstComp = item.getCodEstadoComprobante();
                String colIncal = Integer.toString(item.getNumInconsistencias());
                String colCARSUNAT = item.getCodCar();

                String colCLU1 = "";
                String colCLU2 = "";
                String colCLU3 = "";
                String colCLU4 = "";
                String colCLU5 = "";

                String colCLU6 = "";
                String colCLU7 = "";
                String colCLU8 = "";
                String colCLU9 = "";
                String colCLU10 = "";

                String colCLU11 = "";
                String colCLU12 = "";
                String colCLU13 = "";
                String colCLU14 = "";
                String colCLU15 = "";

                String colCLU16 = "";
                String colCLU17 = "";
                String colCLU18 = "";
                String colCLU19 = "";
                String colCLU20 = "";

                String colCLU21 = "";
                String colCLU22 = "";
                String colCLU23 = "";
                String colCLU24 = "";
                String colCLU25 = "";

                String colCLU26 = "";
                String colCLU27 = "";
                String colCLU28 = "";
                String colCLU29 = "";
                String colCLU30 = "";

                String colCLU31 = "";
                String colCLU32 = "";
                String colCLU33 = "";
                String colCLU34 = "";
                String colCLU35 = "";

                String colCLU36 = "";
                String colCLU37 = "";
                String colCLU38 = "";
                String colCLU39 = "";
                // When there is no free-field object, all 39 free-field cells stay empty. The
                // table declares columns only up to CLU20; the other free-field values are still
                // passed to the row.
                if (item.getCamposLibres() != null) {
                    colCLU1 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre1()) ? "" : item.getCamposLibres().getDesCampoLibre1();
                    colCLU2 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre2()) ? "" : item.getCamposLibres().getDesCampoLibre2();
                    colCLU3 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre3()) ? "" : item.getCamposLibres().getDesCampoLibre3();
                    colCLU4 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre4()) ? "" : item.getCamposLibres().getDesCampoLibre4();
                    colCLU5 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre5()) ? "" : item.getCamposLibres().getDesCampoLibre5();
                    colCLU6 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre6()) ? "" : item.getCamposLibres().getDesCampoLibre6();
                    colCLU7 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre7()) ? "" : item.getCamposLibres().getDesCampoLibre7();
                    colCLU8 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre8()) ? "" : item.getCamposLibres().getDesCampoLibre8();
                    colCLU9 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre9()) ? "" : item.getCamposLibres().getDesCampoLibre9();
                    colCLU10 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre10()) ? "" : item.getCamposLibres().getDesCampoLibre10();
                    colCLU11 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre11()) ? "" : item.getCamposLibres().getDesCampoLibre11();
                    colCLU12 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre12()) ? "" : item.getCamposLibres().getDesCampoLibre12();
                    colCLU13 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre13()) ? "" : item.getCamposLibres().getDesCampoLibre13();
                    colCLU14 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre14()) ? "" : item.getCamposLibres().getDesCampoLibre14();
                    colCLU15 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre15()) ? "" : item.getCamposLibres().getDesCampoLibre15();
                    colCLU16 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre16()) ? "" : item.getCamposLibres().getDesCampoLibre16();
                    colCLU17 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre17()) ? "" : item.getCamposLibres().getDesCampoLibre17();
                    colCLU18 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre18()) ? "" : item.getCamposLibres().getDesCampoLibre18();
                    colCLU19 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre19()) ? "" : item.getCamposLibres().getDesCampoLibre19();
                    colCLU20 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre20()) ? "" : item.getCamposLibres().getDesCampoLibre20();
                    colCLU21 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre21()) ? "" : item.getCamposLibres().getDesCampoLibre21();
                    colCLU22 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre22()) ? "" : item.getCamposLibres().getDesCampoLibre22();
                    colCLU23 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre23()) ? "" : item.getCamposLibres().getDesCampoLibre23();
                    colCLU24 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre24()) ? "" : item.getCamposLibres().getDesCampoLibre24();
                    colCLU25 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre25()) ? "" : item.getCamposLibres().getDesCampoLibre25();
                    colCLU26 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre26()) ? "" : item.getCamposLibres().getDesCampoLibre26();
                    colCLU27 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre27()) ? "" : item.getCamposLibres().getDesCampoLibre27();
                    colCLU28 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre28()) ? "" : item.getCamposLibres().getDesCampoLibre28();
                    colCLU29 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre29()) ? "" : item.getCamposLibres().getDesCampoLibre29();
                    colCLU30 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre30()) ? "" : item.getCamposLibres().getDesCampoLibre30();
                    colCLU31 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre31()) ? "" : item.getCamposLibres().getDesCampoLibre31();
                    colCLU32 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre32()) ? "" : item.getCamposLibres().getDesCampoLibre32();
                    colCLU33 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre33()) ? "" : item.getCamposLibres().getDesCampoLibre33();
                    colCLU34 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre34()) ? "" : item.getCamposLibres().getDesCampoLibre34();
                    colCLU35 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre35()) ? "" : item.getCamposLibres().getDesCampoLibre35();
                    colCLU36 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre36()) ? "" : item.getCamposLibres().getDesCampoLibre36();
                    colCLU37 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre37()) ? "" : item.getCamposLibres().getDesCampoLibre37();
                    colCLU38 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre38()) ? "" : item.getCamposLibres().getDesCampoLibre38();
                    colCLU39 = Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre39()) ? "" : item.getCamposLibres().getDesCampoLibre39();
                }
                // When the record gives no editable indicator, "1" is used by default.
                String indEdit = Util.isNullorEmptyString(item.getIndEditable()) ? "1" : item.getIndEditable();
                String codTipoRegistro = item.getCodTipoCarga();

                String IndOrigen = item.getIndFuenteCp();
                boolean isEditable = false;

                // A row is marked as editable when the inherited listaCheck already holds a row
                // with the same SUNAT CAR. This carries earlier selections over when the table is
                // rebuilt. An empty listaCheck leaves every row as not editable.
                if (!listaCheck.isEmpty()) {
                    isEditable = listaCheck.stream().filter(p -> p.getColCARSUNAT().equals(colCARSUNAT)).collect(Collectors.toList()).size() > 0;
                }
                /** Carga los datos en la lista */
                lista.add(new PropuestaRCEProperty(checkCasilla,
                        isEditable,
                        btnCasilla,
                        colFecEmision,
                        colFecVctoPago,
                        colTipoCPDoc,
                        colSerieCDP,
                        colAnio,
                        numeroCP,
                        colNroFinal,
                        colTipoDocIdentidad,
                        colNroDocIdentidad,
                        colApeNomRazonSocial,
                        colBIGravado,
                        colIGVIPM,
                        colBIGravadoDGNG,
                        colIGVDGNG,
                        colBIGravadoDNG,
                        colIGVDNG,
                        colValorNG,
                        colISC,
                        colICBPER,
                        colOtrosTrib,
                        colTotalCP,
                        colMoneda,
                        colTipoCambio,
                        colFecEmiDocModif,
                        colTipoCPModif,
                        colSerieCPModif,
                        colCODDAM,
                        colNroCPModif,
                        colClasif,
                        colIDProyecto,
                        colPorcPart,
                        colIMB,
                        colCAROrig,
                        colDetraccion,
                        colTipoNota,
                        colEstComp,
                        colIncal,
                        colCARSUNAT,
                        colCLU1,
                        colCLU2,
                        colCLU3,
                        colCLU4,
                        colCLU5,
                        colCLU6,
                        colCLU7,
                        colCLU8,
                        colCLU9,
                        colCLU10,
                        colCLU11,
                        colCLU12,
                        colCLU13,
                        colCLU14,
                        colCLU15,
                        colCLU16,
                        colCLU17,
                        colCLU18,
                        colCLU19,
                        colCLU20,
                        colCLU21,
                        colCLU22,
                        colCLU23,
                        colCLU24,
                        colCLU25,
                        colCLU26,
                        colCLU27,
                        colCLU28,
                        colCLU29,
                        colCLU30,
                        colCLU31,
                        colCLU32,
                        colCLU33,
                        colCLU34,
                        colCLU35,
                        colCLU36,
                        colCLU37,
                        colCLU38,
                        colCLU39,
                        indEdit,
                        codTipoRegistro,
                        IndOrigen));
            }

            // The totals row is added only when at least one record produced a row, so an empty
            // response gives an empty list with no totals row.
            if (!lista.isEmpty()) {
                String mtoBIGravadaDG = "";
                String mtoIgvIpmDG = "";
                String mtoBIGravadaDGNG = "";
                String mtoIgvIpmDGNG = "";
                String mtoBIGravadaDNG = "";
                String mtoIgvIpmDNG = "";
                String mtoValorAdqNG = "";
                String mtoISC = "";
                String mtoIcbp = "";
                String mtoOtrosTrib = "";
                String mtoTotalCp = "";
                String mtoIMB = "";

                // The totals come from the response, not from adding up the rows above. When there
                // is no totals object, every total cell is empty; this includes IMB, which shows
                // "0" in record rows.
                if (response.getTotales() != null) {
                    mtoBIGravadaDG = response.getTotales().getMtoBIGravadaDG() == null ? "" : response.getTotales().getMtoBIGravadaDG().toString();
                    mtoIgvIpmDG = response.getTotales().getMtoIgvIpmDG() == null ? "" : response.getTotales().getMtoIgvIpmDG().toString();
                    mtoBIGravadaDGNG = response.getTotales().getMtoBiGravadaDGNG() == null ? "" : response.getTotales().getMtoBiGravadaDGNG().toString();
                    mtoIgvIpmDGNG = response.getTotales().getMtoIgvIpmDGNG() == null ? "" : response.getTotales().getMtoIgvIpmDGNG().toString();
                    mtoBIGravadaDNG = response.getTotales().getMtoBiGravadaDNG() == null ? "" : response.getTotales().getMtoBiGravadaDNG().toString();
                    mtoIgvIpmDNG = response.getTotales().getMtoIgvIpmDNG() == null ? "" : response.getTotales().getMtoIgvIpmDNG().toString();
                    mtoValorAdqNG = response.getTotales().getMtoValorAdqNG() == null ? "" : response.getTotales().getMtoValorAdqNG().toString();
                    mtoISC = response.getTotales().getMtoIsc() == null ? "" : response.getTotales().getMtoIsc().toString();
                    mtoIcbp = response.getTotales().getMtoIcbp() == null ? "" : response.getTotales().getMtoIcbp().toString();
                    mtoOtrosTrib = response.getTotales().getMtoOtrosTrib() == null ? "" : response.getTotales().getMtoOtrosTrib().toString();
                    mtoTotalCp = response.getTotales().getMtoTotalCp() == null ? "" : response.getTotales().getMtoTotalCp().toString();
                    mtoIMB = response.getTotales().getMtoIMB() == null ? "" : response.getTotales().getMtoIMB().toString();
                }
                // The totals row always carries origin indicator "1".
                String IndOrigen = "1";

                // The totals row gets a hidden placeholder link in the exchange rate slot, so the
                // column receives a node rather than null.
                Hyperlink colTipoCambioTotal = new Hyperlink();
                colTipoCambioTotal.setText("0");
                colTipoCambioTotal.setVisible(false);

                // Fila de totales al final de la lista
                lista.add(new PropuestaRCEProperty(null,
                        false,
                        null,
                        "",
                        "",
                        "",
                        null,
                        "",
                        null,
                        "",
                        "",
                        "",
                        "TOTALES",
                        mtoBIGravadaDG,
                        mtoIgvIpmDG,
                        mtoBIGravadaDGNG,
                        mtoIgvIpmDGNG,
                        mtoBIGravadaDNG,
                        mtoIgvIpmDNG,
                        mtoValorAdqNG,
                        mtoISC,
                        mtoIcbp,
                        mtoOtrosTrib,
                        mtoTotalCp,
                        "",
                        colTipoCambioTotal,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        mtoIMB,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        null,
                        "",
                        IndOrigen));

            }

            return lista;

        } catch (Exception e) {
            // Only the exception message is logged here. The full exception, with its stack trace,
            // goes to the caller.
            LOGGER.error(e.getMessage());
            throw e;
        }

    }
}
