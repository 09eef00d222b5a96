package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.TableColumn;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.PreliminarRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;

/**
 * Controller for the preliminary RCE table. It turns a ListaPreliminarResponse into
 * PreliminarRCEProperty rows.
 */
public class ControladorPreliminarRCE extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorPreliminarRCE.class);

    /**
     * The FXML loader injects these fields by matching fx:id to the field name, so renaming a
     * field needs the same change in the FXML.
     */
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colFecEmision;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colFecVctoPago;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colTipoCPDoc;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colAnio;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colNroFinal;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colTipoDocIdentidad;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colNroDocIdentidad;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colApeNomRazonSocial;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colBIGravado;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colIGVIPM;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colBIGravadoDGNG;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colIGVDGNG;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colBIGravadoDNG;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colIGVDNG;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colValorNG;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colISC;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colICBPER;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colOtrosTrib;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colTotalCP;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colMoneda;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colFecEmiDocModif;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colTipoCPModif;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colSerieCPModif;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCODDAM;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colClasif;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colIDProyecto;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colPorcPart;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colIMB;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCAROrig;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colDetraccion;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colTipoNota;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colEstComp;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCARSUNAT;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU1;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU2;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU3;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU4;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU5;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU6;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU7;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU8;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU9;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU10;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU11;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU12;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU13;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU14;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU15;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU16;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU17;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU18;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU19;
    @FXML
    private TableColumn<PreliminarRCEProperty, String> colCLU20;

    /**
     * Builds one table row per comprobante in the response, plus a final totals row when there is
     * at least one. Null dates, amounts and texts become "" so the string cells are never null.
     * Exchange rates in the response are modified along the way.
     */
    private List<PreliminarRCEProperty> dataPreliminarRCE(ListaPreliminarResponse responseObType)
            throws Exception {

        try {

            List<PreliminarRCEProperty> lista = new ArrayList<>();

            List<ListaPreliminarResponse.ComprobantesLibrosCompras> comprobantesLibrosCompras
                    = responseObType.getComprobantesLibrosCompras();
            responseObType.getMontosTotales();

            // A null list is handled as an empty one, which yields no data rows and no totals row.
            if (comprobantesLibrosCompras == null) {
                comprobantesLibrosCompras = new ArrayList<>();
            }

            // se limpia el tipo de cambio de los comprobantes cuya moneda es la de contabilidad
            comprobantesLibrosCompras.stream().filter(p -> p.getCodMoneda().equals(ConstantesFormulario.CONTABILIDAD))
                    .forEach(t -> {
                        // This changes the response objects in place, so it has to run before the
                        // row loop. Rows in the CONTABILIDAD currency then reach the exchange rate
                        // step with a null amount and show "". Every item needs a non-null
                        // currency code here.
                        if (t.getTipoCambio() != null && t.getTipoCambio().getMtoTipoCambio() != null) {
                            t.getTipoCambio().setMtoTipoCambio(null);
                        }
                    });

            for (ListaPreliminarResponse.ComprobantesLibrosCompras item : comprobantesLibrosCompras) {

                /*Se agrega el check*/
                CheckBox checkCasilla = new CheckBox();
                /*Se agrega boton con inconsistencias*/
                Button btnCasilla = null;

                // A row with no inconsistencies gets no button, and null is passed to the property
                // in its place.
                if (item.getNumInconsistencias() > 0) {
                    btnCasilla = new Button();
                    btnCasilla.setText(String.valueOf(item.getNumInconsistencias()));
                    // Red is the starting colour; the branches below may switch it to amber.
                    btnCasilla.setStyle("-fx-background-color: RED ; -fx-text-fill: WHITE ; -fx-border-color: BLACK");
                    // pasando el tooltip
                    Utilitario.addToolTip(btnCasilla, "Inconsistencias del comprobante");
                    // With the SERVIDOR flag set, the colour depends on the inconsistency codes;
                    // otherwise it depends on flagObs. In this branch getLiscodInconsistencia must
                    // be non-null whenever the count is positive.
                    if (ControllerFactory.getControladorSeleccion().SERVIDOR) {
                        List<String> listCodInconsistencia = item.getLiscodInconsistencia();
                        List<String> conInconsistenciasObliga = listCodInconsistencia.stream().filter(p -> {

                            // The button stays red if any of these codes is present. It turns
                            // amber below only when none of them appear. Codes are compared as
                            // exact strings, so "014" does not match "14".
                            if (p.equals("301") || p.equals("307") || p.equals("330") || p.equals("339") || p.equals("342")
                                    || p.equals("346") || p.equals("347") || p.equals("14") || p.equals("15") || p.equals("21")) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                        ).collect(Collectors.toList());
                        // colocando color al boton si tiene inconsistencias no criticas
                        if (conInconsistenciasObliga.size() == 0) {
                            btnCasilla.setStyle("-fx-background-color: #FFBF00; -fx-text-fill: BLACK ; -fx-border-color: BLACK");
                        }

                    } else {
                        // A null flagObs or the value 2 turns the button amber; any other value
                        // leaves it red.
                        if (item.getFlagObs() == null || item.getFlagObs() == 2) {
                            btnCasilla.setStyle("-fx-background-color: #FFBF00; -fx-text-fill: BLACK ; -fx-border-color: BLACK");
                        }
                    }

                    /* Se da comportamiento al boton*/
                    btnCasilla.setOnAction((ActionEvent e) -> _lambda$dataPreliminarRCE$99(item, e));
                } //fin if
                /* Se configura los valores para las demás columnas */

                String colFecEmision = item.getFecEmision() == null
                        ? "" : Utilitario.convertLocalDateToString(item.getFecEmision(), "dd/MM/yyyy");
                // Dates are formatted as dd/MM/yyyy, and a null date shows as "".
                String colFecVctoPago = item.getFecVencPag() == null
                        ? "" : Utilitario.convertLocalDateToString(item.getFecVencPag(), "dd/MM/yyyy");
                String colTipoCPDoc = item.getCodTipoCDP();

                /* Colocando evento para mostrar */
                Hyperlink colSerieCDP = new Hyperlink();
                colSerieCDP.setText(item.getNumSerieCDP());
                // Each handler captures its own item, so a click acts on the row it was built for.
                colSerieCDP.setOnMouseClicked((MouseEvent event3) -> _lambda$dataPreliminarRCE$100(item, event3));

                // The year is turned into text, or "" when it is null.
                String colAnio = String.valueOf(item.getAnnCP() == null ? "" : item.getAnnCP());

                /* Colocando evento para mostrar */
                Hyperlink numeroCP = new Hyperlink();
                numeroCP.setText(item.getNumCDP());
                numeroCP.setOnMouseClicked((MouseEvent event2) -> _lambda$dataPreliminarRCE$101(item, event2));

                String colNroFinal = item.getNumCDPRangoFinal();

                String colTipoDocIdentidad = item.getCodTipoDocIdentidadProveedor();
                String colNroDocIdentidad = item.getNumDocIdentidadProveedor();
                String colApeNomRazonSocial = item.getNomRazonSocialProveedor();
                // getMontos() must be non-null for every item. Each null amount inside it shows as
                // "".
                String colBIGravado = item.getMontos().getMtoBIGravadaDG() == null
                        ? "" : item.getMontos().getMtoBIGravadaDG().toString();
                String colIGVIPM = item.getMontos().getMtoIgvIpmDG() == null ? "" : item.getMontos().getMtoIgvIpmDG().toString();
                String colBIGravadoDGNG = item.getMontos().getMtoBIGravadaDGNG() == null
                        ? "" : item.getMontos().getMtoBIGravadaDGNG().toString();
                String colIGVDGNG = item.getMontos().getMtoIgvIpmDGNG() == null
                        ? "" : item.getMontos().getMtoIgvIpmDGNG().toString();
                String colBIGravadoDNG = item.getMontos().getMtoBIGravadaDNG() == null
                        ? "" : item.getMontos().getMtoBIGravadaDNG().toString();
                String colIGVDNG = item.getMontos().getMtoIgvIpmDNG() == null ? "" : item.getMontos().getMtoIgvIpmDNG().toString();
                String colValorNG = item.getMontos().getMtoValorAdqNG() == null
                        ? "" : item.getMontos().getMtoValorAdqNG().toString();
                String colISC = item.getMontos().getMtoISC() == null ? "" : item.getMontos().getMtoISC().toString();
                String colICBPER = item.getMontos().getMtoIcbp() == null ? "" : item.getMontos().getMtoIcbp().toString();
                String colOtrosTrib = item.getMontos().getMtoOtrosTrib() == null ? "" : item.getMontos().getMtoOtrosTrib().toString();
                String colTotalCP = item.getMontos().getMtoTotalCp() == null ? "" : item.getMontos().getMtoTotalCp().toString();
                String colMoneda = item.getCodMoneda();

                Image image = new Image(getClass().getResourceAsStream("/img/edit.png"));
                ImageView imageView = new ImageView(image);
                imageView.setFitHeight(23);
                imageView.setFitWidth(23);
                String mtoTipoCambio = "";
                String tipoCambioConFoma = "";
                if (item.getTipoCambio() != null) {

                    // A missing tipoCambio object or a null amount leaves both rate strings as "".
                    mtoTipoCambio = (item.getTipoCambio().getMtoTipoCambio() == null ? "" : item.getTipoCambio().getMtoTipoCambio().toString());
                    // The rate is rounded to three decimals, half up: 3.7456 becomes "3.746" and
                    // 3.7 becomes "3.700". The text from toString must parse as a BigDecimal, or
                    // the NumberFormatException reaches the catch below.
                    tipoCambioConFoma = Util.isNullorEmptyString(mtoTipoCambio) ? "" : new BigDecimal(mtoTipoCambio).setScale(3, RoundingMode.HALF_UP).toString();
                }

                String colFecEmiDocModif = "";
                String colTipoCPModif = "";
                String colSerieCPModif = "";
                String colNroCPModif = "";

                // Only the first referenced document is shown, and later entries in the list are
                // ignored. A null list and an empty list both leave the four fields as "".
                if (item.getLisDocumentosMod() == null || item.getLisDocumentosMod().isEmpty()) {
                } else {
                    colFecEmiDocModif = item.getLisDocumentosMod().get(0).getFecEmisionMod() == null
                            ? "" : Utilitario.convertLocalDateToString(item.getLisDocumentosMod().get(0).getFecEmisionMod(), "dd/MM/yyyy");
                    colTipoCPModif = Util.isNullorEmptyString(item.getLisDocumentosMod().get(0).getCodTipoCDPMod())
                            ? "" : item.getLisDocumentosMod().get(0).getCodTipoCDPMod();
                    colSerieCPModif = Util.isNullorEmptyString(item.getLisDocumentosMod().get(0).getNumSerieCDPMod())
                            ? "" : item.getLisDocumentosMod().get(0).getNumSerieCDPMod();
                    colNroCPModif = Util.isNullorEmptyString(item.getLisDocumentosMod().get(0).getNumCDPMod())
                            ? "" : item.getLisDocumentosMod().get(0).getNumCDPMod();
                }
                String colCODDAM = item.getCodDamOdsi() == null ? "" : item.getCodDamOdsi();
                String colClasif = item.getCodBbss();

                String colIDProyecto = item.getIdProyectoOperadoresParticipes() == null
                        ? "" : item.getIdProyectoOperadoresParticipes().toString();

                String colPorcPart = item.getPorParticipacion();
                // Unlike the other amounts, a missing IMB shows as "0" instead of "", so this
                // column is never blank on a data row.
                String colIMB = item.getMontos().getMtoIMB() == null
                        || Util.isNullorEmptyString(item.getMontos().getMtoIMB().toString())
                        ? BigDecimal.ZERO.toString() : item.getMontos().getMtoIMB().toString();
                String colCAROrig = item.getCarCpAmodifIndIE() == null ? "" : String.valueOf(item.getCarCpAmodifIndIE());
                String colDetraccion = item.getCodDetraccion();
                String colTipoNota = item.getCodTipoNota();
                String colEstComp = item.getCodEstadoComprobante() == null
                        ? "" : item.getCodEstadoComprobante().toString();
                // The inconsistency count is also kept as text, including "0" for rows without
                // inconsistencies.
                String colIncal = Integer.toString(item.getNumInconsistencias());
                String colCARSUNAT = item.getCodCar();

                //Inicio Campo libre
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
                // A null camposLibres leaves all 39 free fields as "". The property takes 39 of
                // them, while only colCLU1 to colCLU20 are declared as columns in this class.
                if (item.getCamposLibres() != null) {
                    colCLU1 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre1()) ? "" : item.getCamposLibres().getDesCampoLibre1());
                    colCLU2 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre2()) ? "" : item.getCamposLibres().getDesCampoLibre2());
                    colCLU3 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre3()) ? "" : item.getCamposLibres().getDesCampoLibre3());
                    colCLU4 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre4()) ? "" : item.getCamposLibres().getDesCampoLibre4());
                    colCLU5 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre5()) ? "" : item.getCamposLibres().getDesCampoLibre5());
                    colCLU6 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre6()) ? "" : item.getCamposLibres().getDesCampoLibre6());
                    colCLU7 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre7()) ? "" : item.getCamposLibres().getDesCampoLibre7());
                    colCLU8 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre8()) ? "" : item.getCamposLibres().getDesCampoLibre8());
                    colCLU9 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre9()) ? "" : item.getCamposLibres().getDesCampoLibre9());
                    colCLU10 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre10()) ? "" : item.getCamposLibres().getDesCampoLibre10());
                    colCLU11 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre11()) ? "" : item.getCamposLibres().getDesCampoLibre11());
                    colCLU12 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre12()) ? "" : item.getCamposLibres().getDesCampoLibre12());
                    colCLU13 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre13()) ? "" : item.getCamposLibres().getDesCampoLibre13());
                    colCLU14 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre14()) ? "" : item.getCamposLibres().getDesCampoLibre14());
                    colCLU15 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre15()) ? "" : item.getCamposLibres().getDesCampoLibre15());
                    colCLU16 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre16()) ? "" : item.getCamposLibres().getDesCampoLibre16());
                    colCLU17 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre17()) ? "" : item.getCamposLibres().getDesCampoLibre17());
                    colCLU18 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre18()) ? "" : item.getCamposLibres().getDesCampoLibre18());
                    colCLU19 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre19()) ? "" : item.getCamposLibres().getDesCampoLibre19());
                    colCLU20 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre20()) ? "" : item.getCamposLibres().getDesCampoLibre20());
                    colCLU21 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre21()) ? "" : item.getCamposLibres().getDesCampoLibre21());
                    colCLU22 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre22()) ? "" : item.getCamposLibres().getDesCampoLibre22());
                    colCLU23 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre23()) ? "" : item.getCamposLibres().getDesCampoLibre23());
                    colCLU24 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre24()) ? "" : item.getCamposLibres().getDesCampoLibre24());
                    colCLU25 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre25()) ? "" : item.getCamposLibres().getDesCampoLibre25());
                    colCLU26 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre26()) ? "" : item.getCamposLibres().getDesCampoLibre26());
                    colCLU27 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre27()) ? "" : item.getCamposLibres().getDesCampoLibre27());
                    colCLU28 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre28()) ? "" : item.getCamposLibres().getDesCampoLibre28());
                    colCLU29 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre29()) ? "" : item.getCamposLibres().getDesCampoLibre29());
                    colCLU30 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre30()) ? "" : item.getCamposLibres().getDesCampoLibre30());
                    colCLU31 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre31()) ? "" : item.getCamposLibres().getDesCampoLibre31());
                    colCLU32 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre32()) ? "" : item.getCamposLibres().getDesCampoLibre32());
                    colCLU33 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre33()) ? "" : item.getCamposLibres().getDesCampoLibre33());
                    colCLU34 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre34()) ? "" : item.getCamposLibres().getDesCampoLibre34());
                    colCLU35 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre35()) ? "" : item.getCamposLibres().getDesCampoLibre35());
                    colCLU36 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre36()) ? "" : item.getCamposLibres().getDesCampoLibre36());
                    colCLU37 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre37()) ? "" : item.getCamposLibres().getDesCampoLibre37());
                    colCLU38 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre38()) ? "" : item.getCamposLibres().getDesCampoLibre38());
                    colCLU39 = (Util.isNullorEmptyString(item.getCamposLibres().getDesCampoLibre39()) ? "" : item.getCamposLibres().getDesCampoLibre39());

                }

                //Fin Campos Libres
                // se coloca por defecto indeditable en 1 cuando viene nulo o vacio
                String indEdit = (Util.isNullorEmptyString(item.getIndEditable()) ? "1"
                        : item.getIndEditable());
                String codTipoRegistro = item.getCodTipoCarga();
                String IndOrigen = item.getIndFuenteCp();
                // The property constructor is positional, so the arguments below must follow its
                // parameter order, including colCODDAM placed before colNroCPModif. The totals row
                // further down uses the same layout.
                String _id = item.get_id();

                //Añadiendo a la lista de bean property
                PreliminarRCEProperty preliminarRceOb = new PreliminarRCEProperty(_id, checkCasilla, false, btnCasilla, colFecEmision,
                        colFecVctoPago, colTipoCPDoc, colSerieCDP, colAnio, numeroCP,
                        colNroFinal, colTipoDocIdentidad, colNroDocIdentidad, colApeNomRazonSocial,
                        colBIGravado, colIGVIPM, colBIGravadoDGNG, colIGVDGNG, colBIGravadoDNG, colIGVDNG, colValorNG, colISC, colICBPER,
                        colOtrosTrib, colTotalCP, colMoneda, tipoCambioConFoma, colFecEmiDocModif,
                        colTipoCPModif, colSerieCPModif, colCODDAM, colNroCPModif, colClasif, colIDProyecto, colPorcPart,
                        colIMB, colCAROrig, colDetraccion, colTipoNota, colEstComp, colIncal, colCARSUNAT, colCLU1,
                        colCLU2, colCLU3, colCLU4, colCLU5, colCLU6, colCLU7, colCLU8, colCLU9, colCLU10,
                        colCLU11, colCLU12, colCLU13, colCLU14, colCLU15, colCLU16, colCLU17, colCLU18, colCLU19, colCLU20,
                        colCLU21, colCLU22, colCLU23, colCLU24, colCLU25, colCLU26, colCLU27, colCLU28, colCLU29, colCLU30,
                        colCLU31, colCLU32, colCLU33, colCLU34, colCLU35, colCLU36, colCLU37, colCLU38, colCLU39,
                        indEdit, codTipoRegistro, IndOrigen);
                //Agregando a la lista
                lista.add(preliminarRceOb);

            }

            //Agregando fila de totales
            //Verificamos si la lista tiene datos
            if (!lista.isEmpty()) {
                // The totals row is added only when there is at least one data row, so a null or
                // empty list gives an empty result. Totals are copied from montosTotales as
                // received, not summed from the rows. When montosTotales is null, every total is
                // "".
                String mtoBIGravadaDG = "";
                String mtoIgvIpmDG = "";
                String mtoBIGravadaDGNG = "";
                String mtoIgvIpmDGNG = "";
                String mtoBIGravadaDNG = "";
                String mtoIgvIpmDNG = "";
                String mtoValorAdqNG = "";
                String mtoIcbp = "";
                String mtoOtrosTrib = "";
                String mtoTotalCp = "";
                String mtoISC = "";
                String mtoIMB = "";
                if (responseObType.getMontosTotales() != null) {
                    mtoBIGravadaDG = responseObType.getMontosTotales().getMtoBIGravadaDG() == null ? "" : responseObType.getMontosTotales().getMtoBIGravadaDG().toString();
                    mtoIgvIpmDG = responseObType.getMontosTotales().getMtoIgvIpmDG() == null ? "" : responseObType.getMontosTotales().getMtoIgvIpmDG().toString();
                    mtoBIGravadaDGNG = responseObType.getMontosTotales().getMtoBIGravadaDGNG() == null ? "" : responseObType.getMontosTotales().getMtoBIGravadaDGNG().toString();
                    mtoIgvIpmDGNG = responseObType.getMontosTotales().getMtoIgvIpmDGNG() == null ? "" : responseObType.getMontosTotales().getMtoIgvIpmDGNG().toString();
                    mtoBIGravadaDNG = responseObType.getMontosTotales().getMtoBIGravadaDNG() == null ? "" : responseObType.getMontosTotales().getMtoBIGravadaDNG().toString();
                    mtoIgvIpmDNG = responseObType.getMontosTotales().getMtoIgvIpmDNG() == null ? "" : responseObType.getMontosTotales().getMtoIgvIpmDNG().toString();
                    mtoValorAdqNG = responseObType.getMontosTotales().getMtoValorAdqNG() == null ? "" : responseObType.getMontosTotales().getMtoValorAdqNG().toString();
                    mtoIcbp = responseObType.getMontosTotales().getMtoIcbp() == null ? "" : responseObType.getMontosTotales().getMtoIcbp().toString();
                    mtoOtrosTrib = responseObType.getMontosTotales().getMtoOtrosTrib() == null ? "" : responseObType.getMontosTotales().getMtoOtrosTrib().toString();
                    mtoTotalCp = responseObType.getMontosTotales().getMtoTotalCp() == null ? "" : responseObType.getMontosTotales().getMtoTotalCp().toString();
                    mtoISC = responseObType.getMontosTotales().getMtoISC() == null ? "" : responseObType.getMontosTotales().getMtoISC().toString();
                    mtoIMB = responseObType.getMontosTotales().getMtoIMB() == null ? "" : responseObType.getMontosTotales().getMtoIMB().toString();

                }
                // The slots that hold controls are null here: id, checkbox, button, both
                // hyperlinks, exchange rate and edit indicator. "TOTALES" fills the supplier name
                // slot, so code that reads these rows has to allow for those nulls.
                lista.add(new PreliminarRCEProperty(null, null, false, null, "", "", "",
                        null, "", null, "", "", "", "TOTALES",
                        mtoBIGravadaDG, mtoIgvIpmDG, mtoBIGravadaDGNG, mtoIgvIpmDGNG, mtoBIGravadaDNG, mtoIgvIpmDNG, mtoValorAdqNG, mtoISC, mtoIcbp,
                        mtoOtrosTrib, mtoTotalCp, "", null, "", "",
                        "", "", "", "", "", "",
                        mtoIMB,
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        "", "", "", "", "",
                        null, "", ""));
            }
            //fin de añadiendo la fila total

            return lista;

        } catch (Exception e) {
            // Only the message is logged, not the stack trace. The same exception is then rethrown
            // for the caller to handle.
            LOGGER.error(e.getMessage());
            throw e;
        }

    }

}
