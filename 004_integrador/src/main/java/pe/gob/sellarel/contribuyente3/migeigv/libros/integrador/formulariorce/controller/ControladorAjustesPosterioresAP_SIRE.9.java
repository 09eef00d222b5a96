package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.TableColumn;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleAjustesRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERCProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERNoDomiProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorAjustesPosterioresAP_SIRE extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorAjustesPosterioresAP_SIRE.class);
    /**
     * Both facades come from getInstance and are fetched when the controller is created. RC
     * deletions go through ajusPostSireRCFacade and No Domiciliado deletions go through
     * ajusPostSireNoDomFacade.
     */
    private AjusPostSireRCFacade ajusPostSireRCFacade = AjusPostSireRCFacade.getInstance();
    private AjusPostSireNoDomFacade ajusPostSireNoDomFacade = AjusPostSireNoDomFacade.getInstance();

    //RCE
    @FXML
    private CustomMenuItem crearArchivoTxtRC;

    @FXML
    private CustomMenuItem crearArchivoCsvRC;

    //NoDom
    @FXML
    private CustomMenuItem crearArchivoTxtNoDomi;

    @FXML
    private CustomMenuItem crearArchivoCsvNoDomi;

    //NoDom
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, CheckBox> colSeleccionar;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colFecEmision;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoCPDoc;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colSerieCDP;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colNroCDP;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colValAdquisiciones;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colOtros;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTotalCP;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoCPCF;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colSerieCPCF;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colAnio;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colNroCPDocCF;

    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colMontoRet;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colMoneda;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTipoCambio;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colPais;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colApeNomRazonSocial;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colDomicilio;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colIdSujeto;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colIdBenef;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colApeNombRazSocialBenef;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colPaisBenef;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colVinculo;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colRtaBta;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colDeducCosto;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colRtaNeta;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colTasa;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colImpto;
    @FXML
    private TableColumn<AjustesPosterioresAPSIRERNoDomiProperty, String> colConvenio;
    @FXML
    private Button btnEliminarND;
    @FXML
    private Button btnEliminarRC;
    @FXML
    private Button btnMostrarEventosPosterioresRC;

    private ObservableList<AjustesPosterioresAPSIRERCProperty> ajustesPosterioresRC = FXCollections.observableArrayList();
    //NoDom
    private ObservableList<AjustesPosterioresAPSIRERNoDomiProperty> ajustesPosterioresNoDomi = FXCollections.observableArrayList();
    /**
     * These lists hold the rows chosen for deletion and are rebuilt by eliminarRegistro and
     * habilitarBotones. eliminarRegistroRC and eliminarRegistroNoDomic read them as they were last
     * filled.
     */
    private List<AjustesPosterioresAPSIRERCProperty> listaEliminarRC = new ArrayList<>();
    private List<AjustesPosterioresAPSIRERNoDomiProperty> listaEliminarND = new ArrayList<>();

    /** Metodo para eliminar registros al presionar el boton Eliminar */
    public void eliminarRegistro(String proceso) {
        // Only "APSIRERCE" (RC) and "APSIRERCND" (No Domiciliado) do anything. Any other value
        // falls through silently, and a null value makes the switch throw NullPointerException.
        switch (proceso) {
            case "APSIRERCE": {
                listaEliminarRC.clear();
                // This replaces the list with a new snapshot of the rows whose isEditarEliminar
                // flag is set. Rows checked or unchecked later are not reflected until this method
                // or habilitarBotones runs again.
                listaEliminarRC = ajustesPosterioresRC.stream()
                        .filter(p -> p.isEditarEliminar())
                        .collect(Collectors.toList());

                if (listaEliminarRC.isEmpty()) {
                  Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
                          "MENSAJE DE CONFIRMACIÓN", "", "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.");

                    return;
                }
                Boolean isAcepta = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
                        "MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?", "Si", "No");

                // A null answer means the dialog closed without a choice. Both null and "No" leave
                // the records untouched.
                if (isAcepta == null) {
                    return;
                }

                if (isAcepta) {
                    eliminarRegistroRC();

                }
                break;
            }
            case "APSIRERCND": {
                listaEliminarND.clear();
                listaEliminarND = ajustesPosterioresNoDomi.stream()
                        .filter(p -> p.isEditarEliminar())
                        .collect(Collectors.toList());

                if (listaEliminarND.isEmpty()) {
                   // The alert and the confirmation below are both shown on a scene that comes
                   // from a control of the main window.
                   Utilitario.mostrarMensajeAlerta(btnMostrarEventosPosterioresRC.getScene(),
                          "MENSAJE DE CONFIRMACIÓN", "", "Estimado Contribuyente debe seleccionar por lo menos un comprobante a eliminar.");

                    return;
                }
                Boolean isAcepta = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
                        "MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro que desea eliminar el (los) comprobante (s) de pago seleccionado (s)?", "Si", "No");

                if (isAcepta == null) {
                    return;
                }

                if (isAcepta) {
                    eliminarRegistroNoDomic();

                }

                break;
            }
        }
    }

    /**
     * Metodo que permite eliminar registros del AP SIRE RC
     */
    public void eliminarRegistroRC() {
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            // RC requests always use "1" and "080400", and the No Domiciliado request uses "2" and
            // "080500". Keep each pair together when changing either method.
            String indTipoAjustePosterior = "1";
            String codLibro = "080400";
            List<DetalleAjustesRequest> cps = new ArrayList<>();
            // Every selected row is sent under the adjustment code of the first selected row, so
            // all rows picked for one deletion must share that code. The list must not be empty
            // here, or get(0) throws and the catch below only logs it. eliminarRegistro returns
            // before calling this when nothing is checked.
            String codAjustePosterior = listaEliminarRC.get(0).getCodAjustePosterior();
            for (AjustesPosterioresAPSIRERCProperty item : listaEliminarRC) {

                String codCar = item.getColCARSUNAT();
                String codTipoCDP = item.getColTipoCPDoc();
                String numSerieCDP = item.getColSerieCDP();
                // For RC the document number comes from getColNroIni, while the No Domiciliado
                // request reads getColNroCDP.
                String numCDP = item.getColNroIni();
                String id = item.getId();
                cps.add(DetalleAjustesRequest.builder().codCar(codCar).codTipoCDP(codTipoCDP).numSerieCDP(numSerieCDP).numCDP(numCDP).id(id).build());
            }
            EliminarAjustesPosterioresRequest listaAjustesPosteriores = EliminarAjustesPosterioresRequest.builder()
                    .codAjustePosterior(codAjustePosterior)
                    .detalleAjustes(cps).build();
            ajusPostSireRCFacade.eliminarCompAjusPost(listaAjustesPosteriores, perTributario, indTipoAjustePosterior, numRuc, codLibro);

            // The reload runs only if the facade call returned without throwing. On failure the
            // table keeps its current rows and the user sees no message, because the error only
            // goes to the log.
            poblarDataRC(0);
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }


   /**
     * Metodo que permite eliminar registros del AP SIRE No Domic
     */
    public void eliminarRegistroNoDomic() {
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "2";
            String codLibro = "080500";
            List<DetalleAjustesRequest> cps = new ArrayList<>();
            // Every selected row is sent under the adjustment code of the first selected row. An
            // empty listaEliminarND makes get(0) throw, and that exception is only printed and
            // logged.
            String codAjustePosterior = listaEliminarND.get(0).getCodAjustePosterior();
            for (AjustesPosterioresAPSIRERNoDomiProperty item : listaEliminarND) {

                String codCar = item.getColCARSUNAT();
                String codTipoCDP = item.getColTipoCPDoc();
                String numSerieCDP = item.getColSerieCDP();
                String numCDP = item.getColNroCDP();
                String id = item.getId();
                cps.add(DetalleAjustesRequest.builder().codCar(codCar).codTipoCDP(codTipoCDP).numSerieCDP(numSerieCDP).numCDP(numCDP).id(id).build());
            }
            EliminarAjustesPosterioresRequest listaAjustesPosteriores = EliminarAjustesPosterioresRequest.builder()
                    .codAjustePosterior(codAjustePosterior).detalleAjustes(cps).build();
            // The No Domiciliado facade takes RUC first and the request last, which is a different
            // argument order from the RC call.
            ajusPostSireNoDomFacade.eliminarCompAjusPostND(numRuc, perTributario, indTipoAjustePosterior, codLibro, listaAjustesPosteriores);
            // The reload is skipped when the deletion throws, so the table then still shows the
            // rows that were selected.
            poblarDataNoDomi(0);

        } catch (Exception e) {
            e.printStackTrace();
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }

    /** Metodo para habilitar el boton Eliminar segun los registros seleccionados */
    public void habilitarBotones(String proceso) {
        try {
            switch (proceso) {
                case "APSIRERCE": {

                    listaEliminarRC.clear();
                    // The same list is refreshed here, so whichever of this method or
                    // eliminarRegistro ran last decides which rows get deleted.
                    listaEliminarRC = ajustesPosterioresRC.stream()
                            .filter(p -> p.isEditarEliminar())
                            .collect(Collectors.toList());

                    if (!listaEliminarRC.isEmpty()) {

                        // Both branches enable the button, so it is enabled whenever at least one
                        // row is checked and disabled only when none are.
                        if (listaEliminarRC.size() > 1) {
                            btnEliminarRC.setDisable(false);
                        } else {
                            btnEliminarRC.setDisable(false);
                        }
                    } else {
                        btnEliminarRC.setDisable(true);
                    }
                    break;
                }
                case "APSIRERCND": {
                    listaEliminarND.clear();
                    listaEliminarND = ajustesPosterioresNoDomi.stream()
                            .filter(p -> p.isEditarEliminar())
                            .collect(Collectors.toList());

                    if (!listaEliminarND.isEmpty()) {

                        if (listaEliminarND.size() > 1) {
                            btnEliminarND.setDisable(false);
                        } else {
                            btnEliminarND.setDisable(false);
                        }
                    } else {
                        btnEliminarND.setDisable(true);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Failures are only printed, and in that case the button keeps its previous enabled
            // state.
            e.printStackTrace();
        }

    }

    /**
     * Metodo que permite agregar un mensaje en tipo de archivo en cada menuItem
     */
    private void addToolTip() {
        try {
            // All four items share one try block, so a failure on one item leaves the tooltips of
            // the items after it unset.
            Utilitario.addToolTip(crearArchivoTxtRC.getContent(), "Archivo plano, separado por palotes");
            Utilitario.addToolTip(crearArchivoCsvRC.getContent(), "Archivo plano, separado por comas");
            Utilitario.addToolTip(crearArchivoTxtNoDomi.getContent(), "Archivo plano, separado por palotes");
            Utilitario.addToolTip(crearArchivoCsvNoDomi.getContent(), "Archivo plano, separado por comas");

        } catch (Exception e) {
            LOGGER.error("Error al mostrar detalle:", e);
        }
    }


  /** Metodo para colorear columnas y centrar celdas de tablas  ND*/
    public void colorCollumnsND() {
        // Amount columns use the right-aligned factory, and name columns use the left-aligned
        // factory. All other columns are centered, and each factory must match the column's cell
        // type (CheckBox or String).
        colSeleccionar.setCellFactory(COLOR_CELESTE_CENTER_CHECKBOX);
        colFecEmision.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colTipoCPDoc.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colSerieCDP.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colNroCDP.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colValAdquisiciones.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colOtros.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colTotalCP.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colTipoCPCF.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colSerieCPCF.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colAnio.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colNroCPDocCF.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colMontoRet.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colMoneda.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colTipoCambio.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colPais.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colApeNomRazonSocial.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
        colDomicilio.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colIdSujeto.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colIdBenef.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colApeNombRazSocialBenef.setCellFactory(COLOR_CELESTE_CENTER_LEFT_STRING);
        colPaisBenef.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colVinculo.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colRtaBta.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colDeducCosto.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colRtaNeta.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colTasa.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colImpto.setCellFactory(COLOR_CELESTE_CENTER_RIGHT_STRING);
        colConvenio.setCellFactory(COLOR_CELESTE_CENTER_STRING);

        // These columns are not declared in this class and are inherited from
        // ControladorFormularioMIGE_RCE. They must be injected before this method runs, or
        // setCellFactory throws NullPointerException.
        colExon.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colTipoRta.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colModServ.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colArt76.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCarOrig.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCARSUNAT.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU1.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU2.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU3.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU4.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU5.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU6.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU7.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU8.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU9.setCellFactory(COLOR_CELESTE_CENTER_STRING);
        colCLU10.setCellFactory(COLOR_CELESTE_CENTER_STRING);

    }

}
