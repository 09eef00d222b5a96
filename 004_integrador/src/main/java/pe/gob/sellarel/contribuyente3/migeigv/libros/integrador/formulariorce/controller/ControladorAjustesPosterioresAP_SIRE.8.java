package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.util.ArrayList;
import java.util.List;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.MenuButton;
import javafx.scene.control.TableView;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPostEnviadoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ControlProcesosAPRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.LisFaseAPRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarAjustesPostRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERCProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERNoDomiProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * Controller for the later-adjustments screen, with one flow for RC and one for ND. RC calls use
 * indTipoAjustePosterior "1" and book "080400". ND loads and exports use "2" and "080500".
 */
public class ControladorAjustesPosterioresAP_SIRE extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorAjustesPosterioresAP_SIRE.class);

    private AjusPostSireRCFacade ajusPostSireRCFacade = AjusPostSireRCFacade.getInstance();
    private AjusPostSireNoDomFacade ajusPostSireNoDomFacade = AjusPostSireNoDomFacade.getInstance();
    private GeneralFacade generalFacade = GeneralFacade.getInstance();

    private IAjustePosteriorRCEDAO ajustePosteriorRCEDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();

    //AJUSTES POSTERIORES RC/ND
    @FXML
    private ComboBox<ComboItem> cboMostrarRC, cboMostrar;
    @FXML
    private MenuButton btnExportar;
    @FXML
    private TableView<AjustesPosterioresAPSIRERNoDomiProperty> tblvDetalleAjustPostAPNoDomiciliado;
    @FXML
    private Button btnEliminarND;
    @FXML
    private Button
            btnEliminarRC,
            btnMostrarEventosPosterioresRC,
            btnCargaAjustPostRC,
            btnCargaAjustPostND,
            btnEnviarAjustPostRC,
            btnEnviarAjustPostND;
    int ROWS_PER_PAGINA = 10;
    /**
     * Static, so every instance of this controller shares it; it holds the last request built by
     * the ND send and is rebuilt on every send.
     */
    private static RegistrarAjustesPostRequest request;
    private ObservableList<AjustesPosterioresAPSIRERNoDomiProperty> ajustesPosterioresNoDomi = FXCollections.observableArrayList();
    OpenModal openM = new OpenModal();

    private String codTipoCargaRCE;
    private String codEnvioAjusteRCE;

    public void poblarDataNoDomi(Integer page) {
        try {
            //limpia todo
            limpiarAjusteND();

            // The paginator and table are reset before the query, so if anything below throws, the
            // catch leaves an empty table instead of rows from the previous page or filter.
            initPaginatorND(page, 0);

            filtroTablaAjustPostAPND(new ArrayList<>());

            // ROWS_PER_PAGINA is shared by the RC and ND loads, so it always holds the page size
            // of whichever table loaded last. With no selection or a non-numeric value this
            // throws, and the table stays empty.
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrar.getSelectionModel().getSelectedItem().getValor());

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "2";
            String codLibro = "080500";

            String numTicket = "20210200000001";

            ListaAjustePosteriorNDResponse response = ajusPostSireNoDomFacade.busquedaCompAjusPostND(numRuc,
                    perTributario, indTipoAjustePosterior, codLibro, numTicket, page,
                    ROWS_PER_PAGINA);

            List<AjustesPosterioresAPSIRERNoDomiProperty> lista = dataAjustePosteriorND(response);

            // The paginator is built a second time, now with the real total; for example, 35
            // records at 10 rows per page gives 4 pages.
            initPaginatorND(page, response.getPaginacion().getTotalRegistros());

            filtroTablaAjustPostAPND(lista);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void poblarDataRC(Integer page) {
        try {

            limpiarAjustesRce();

            initPaginatorRC(page, 0);

            filtroTablaAjustPostAPRC(new ArrayList<>());

            // Same page-size rule as the ND load; the RC combo overwrites the shared value.
            ROWS_PER_PAGINA = Integer.parseInt(cboMostrarRC.getSelectionModel().getSelectedItem().getValor());

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";
            String codLibro = "080400";

            String numTicket = "20210200000001";

            ListaAjustePosteriorRCEResponse response = ajusPostSireRCFacade.busquedaCompAjusPost(numRuc,
                    perTributario, indTipoAjustePosterior, codLibro, numTicket, page,
                    ROWS_PER_PAGINA);
            List<AjustesPosterioresAPSIRERCProperty> lista = dataAjustePosteriorRCE(response);
            initPaginatorRC(page, response.getPaginacion().getTotalRegistros());

            filtroTablaAjustPostAPRC(lista);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike poblarDataRC, this query sends only the period and adjustment type, with no RUC, book
     * or ticket.
     */
    public void MostrarEventoRC(Integer page) {
        try {
            limpiarAjustesRce();

            initPaginatorRC(page, 0);

            filtroTablaAjustPostAPRC(new ArrayList<>());

            ROWS_PER_PAGINA = Integer.parseInt(cboMostrarRC.getSelectionModel().getSelectedItem().getValor());

            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";

            ListaAjustePosteriorRCEResponse response = ajusPostSireRCFacade.mostrarEventosAjustesPosterioresRC(perTributario,
                    indTipoAjustePosterior, page, ROWS_PER_PAGINA);

            List<AjustesPosterioresAPSIRERCProperty> lista = dataAjustePosteriorRCE(response);


            initPaginatorRC(page, response.getPaginacion().getTotalRegistros());

            filtroTablaAjustPostAPRC(lista);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void filtroTablaAjustPostAPND(List<AjustesPosterioresAPSIRERNoDomiProperty> lista) {
        tblvDetalleAjustPostAPNoDomiciliado.setItems(FXCollections.observableArrayList(new ArrayList()));
        // A new list is created instead of clearing the old one, so the list handed out by an
        // earlier load is never mutated. The ND send checks this field for emptiness, so sending
        // needs the last ND load to have returned rows.
        ajustesPosterioresNoDomi = FXCollections.observableArrayList();
        // Agrega la lista que se recibe
        ajustesPosterioresNoDomi.addAll(lista);
        // Carga todos los datos sin filtro a la tabla
        tblvDetalleAjustPostAPNoDomiciliado.getItems().clear();

        tblvDetalleAjustPostAPNoDomiciliado.setItems(ajustesPosterioresNoDomi);
        tblvDetalleAjustPostAPNoDomiciliado.refresh();
    }


    public void mostrarEventosPosterioresRC() {
        Boolean isAcepta = Utilitario.mensajeConfirmacion(btnMostrarEventosPosterioresRC.getScene(), "\ufffdATENCI\u00d3N!", "", "\u00bfSe van a cargar los eventos posteriores del CP que detecta el sistema?", "Aceptar", "Cerrar");

        // A null answer means the dialog was closed without a choice. It is checked before the
        // Boolean is unboxed, which would otherwise throw a NullPointerException.
        if (isAcepta == null) {
            return;
        }
        if (isAcepta) {
            // Events always load from the first page.
            MostrarEventoRC(0);
        }
    }

    public void cargarAjustesPosteriores(String proceso) {
        try {

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "1";
            String cabAjustPost = "";
            // Any value other than "APSIRERCE" looks up book "080500". The switch below still
            // opens the modal only for the two known values, and a null proceso ends in the catch.
            if (proceso.equals("APSIRERCE")) {

                cabAjustPost = ajustePosteriorRCEDAO.
                        obtenerUltimoCabAjustPost(numRuc, perTributario, indTipoAjustePosterior, "080400");
            } else {
                cabAjustPost = ajustePosteriorRCEDAO.
                        obtenerUltimoCabAjustPost(numRuc, perTributario, indTipoAjustePosterior, "080500");
            }

            String fase = generalFacade.obtenerFaseActiva(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO);
            // This phase check runs after the situation lookup but before any message about it, so
            // the phase alert always takes priority.
            if (!"6".equals(fase)) {
                Utilitario.mostrarMensajeAlerta(btnExportar.getScene(), "MENSAJE DE ALERTA", null,
                        "Estimado Contribuyente, no existe RCE generado para el periodo que desea ajustar.");
                return;
            }

            // A null or empty result from the lookup counts as situation "0", so only an explicit
            // "1" blocks the import.
            String codSituacion = (Util.isNullorEmptyString(cabAjustPost) ? "0" : cabAjustPost);

            if (codSituacion.equals("1")) {
                Utilitario.mostrarMensajeAlerta(btnCargaAjustPostRC.getScene(), "ALERTA", null, "Sr. Contribuyente solo se podr\u00e1 realizar una carga y su posterior registro, cuando requiera enviar una nueva carga deber\u00e1 eliminar la informaci\u00f3n importada y/o el preliminar registrado de la opci\u00f3n de generaci\u00f3n.");
                return;
            }

            Boolean isAcepta = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().
                    lblUsuario.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "", "\u00bfEst\u00e1 seguro de importar ajustes posteriores?", "Si", "No");
            if (isAcepta == null) {
                return;
            }
            if (isAcepta) {
                switch (proceso) {
                    case "APSIRERCE":
                        irModalCargaArchivo("APSIRERCE");
                        break;
                    case "APSIRERCND":
                        irModalCargaArchivo("APSIRERCND");
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The modal is attached to the parent of the RC send button for both processes.
     */
    private void irModalCargaArchivo(String proceso) {
        FXMLArchivo<ControladorCargaArchivos> fxml = ContenedorVistasSire.INSTANCIA.
                getInterfazRCE(ControladorCargaArchivos.class, RutasFormulario.PATH_CARGA_ARCHIVOS);
        // The process code is passed before the modal opens, so the load screen already knows
        // which book it serves when shown.
        fxml.getController().iniciarProceso(proceso);
        openM.open(btnEnviarAjustPostRC.getParent(), fxml.getScene());
    }

    public void enviarAjustesPosteriores(String proceso) {
        // Unknown process codes do nothing.
        switch (proceso) {
            case "APSIRERCE":
                enviarAjustesPosterioresRC();
                break;
            case "APSIRERCND":
                procesarenviarInfoAjustesPosterioresNoDomi();
                break;
        }
    }


    public void enviarAjustesPosterioresRC() {

        try {
            // codTipoCargaRCE must be set before this runs. A value of "1" stops the send with a
            // message, and a null value ends in the catch with no message.
            if (codTipoCargaRCE.equals("1")) {
                Utilitario.mostrarMensajeAlerta(btnCargaAjustPostRC.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null, "Estimado Contribuyente, la propuesta de ajustes es informativa, debe cargar la informaci\u00f3n a enviar.");
                return;
            }

            Boolean isAcepta = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().
                    lblUsuario.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "", "\u00bfDesea enviar ajustes posteriores?", "Si",
                    "No");
            if (isAcepta == null) {
                return;
            }
            if (isAcepta) {
                String numRuc = IntegradorDesktopApp.numRuc;
                String perTributario = ConstantesFormulario.PERIODO;
                String codOrigenEnvioRC = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);


                // Only a successful send moves to the generator tab and disables the load, delete,
                // events and send buttons. On failure the buttons stay enabled so the user can
                // retry.
                if (ajusPostSireRCFacade.enviarAjustesPosterioresRC(numRuc, perTributario, codOrigenEnvioRC)) {

                    ControllerDispatcherService.
                            getInstance().getControladorTabGeneradorRegistro().irAGeneradorRegistro();

                    btnCargaAjustPostRC.setDisable(true);
                    btnEliminarRC.setDisable(true);
                    btnMostrarEventosPosterioresRC.setDisable(true);
                    btnEnviarAjustPostRC.setDisable(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void procesarenviarInfoAjustesPosterioresNoDomi() {
        try {

            // This is the list filled by the last ND load; an empty table means there is nothing
            // to send.
            if (ajustesPosterioresNoDomi.isEmpty()) {
                Utilitario.mostrarMensajeAlerta(btnCargaAjustPostRC.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", null, "Estimado Contribuyente, la propuesta de ajustes es informativa, debe cargar la informaci\u00f3n a enviar.");
                return;
            }

            Boolean isAcepta = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().
                    lblUsuario.getScene(), "MENSAJE DE CONFIRMACI\u00d3N", "", "\u00bfDesea enviar ajustes posteriores?", "Si",
                    "No");
            if (isAcepta == null) {
                return;
            }
            if (isAcepta) {
                String numRuc = IntegradorDesktopApp.numRuc;
                String perTributario = ConstantesFormulario.PERIODO;
                String numAjustePosterior = "1";

                String numTicket = "20220100002794";
                String codLibro = "080400";
                String codOrigenEnvio = String.valueOf(ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP);

                ControlProcesosAPRequest controlProceso = new ControlProcesosAPRequest();
                AjustesPostEnviadoRequest ajusPostEnviado = new AjustesPostEnviadoRequest();


                /* INICIO SETEAR DATOS */
                List<LisFaseAPRequest> listFase = new ArrayList<>();

                String codFase = "10";
                listFase.add(LisFaseAPRequest.builder().codFase(codFase).build());

                // Stored in the field as well as used in the request, so it keeps the last sent
                // indicator after this method returns.
                codEnvioAjusteRCE = "1";

                controlProceso = ControlProcesosAPRequest.builder()
                        .lisFases(listFase)
                        .build();

                ajusPostEnviado = AjustesPostEnviadoRequest.builder()
                        .indEnviadoAjuste(codEnvioAjusteRCE)
                        .build();

                request = RegistrarAjustesPostRequest.builder()
                        .controlProcesos(controlProceso)
                        .registrosLibros(ajusPostEnviado)
                        .build();
                /* FIN SETEAR DATOS */


                if (ajusPostSireNoDomFacade.registrarAjustesPosterioresRCND(request, numRuc, perTributario,
                        numAjustePosterior, codLibro, numTicket, codOrigenEnvio)) {

                    ControllerDispatcherService.
                            getInstance().getControladorTabGeneradorRegistro().irAGeneradorRegistro();

                    btnCargaAjustPostND.setDisable(true);
                    btnEliminarND.setDisable(true);
                    btnEnviarAjustPostND.setDisable(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void exportarArchivo(int codTipoArchivo) {
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String codLibro = "080400";
            String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();
            String indTipoAjustePosterior = "1";

            // The export only registers a ticket. The message asks the user to wait until its
            // status is no longer "En proceso" before consulting it.
            Ticket ticket = ajusPostSireRCFacade.exportarCP(numRuc, perTributario, codLibro, codOrigenEnvio,
                    codTipoArchivo, indTipoAjustePosterior);

            Utilitario.mostrarMensajeAlerta(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(),
                    "MENSAJE DE CONFIRMACI\u00d3N", null,
                    String.format("El número de ticket generado es %s, por \n" +
                            "favor verificar que el estado de ticket sea diferente a \n" +
                            "\"En proceso\".\n" +
                            "Puede consultar el ticket a través de la sub opción Estado de \n" +
                            "envío de Ticket RCE de la opción Consultas y Descargas,\n" +
                            "de la pestaña Información de Gestión", ticket.getNumTicket()));

        } catch (Exception e) {
            // Only the message is logged; the stack trace goes to standard error. A null ticket
            // also ends up here.
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    private void exportarArchivoND(int codTipoArchivo) {
        try {

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String codLibro = "080500";
            String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();

            String indTipoAjustePosterior = "2";

            // Same flow as exportarArchivo, but through the ND facade with book "080500" and type
            // "2".
            Ticket ticket = ajusPostSireNoDomFacade.exportarCP(numRuc, perTributario, codLibro, codOrigenEnvio,
                    codTipoArchivo, indTipoAjustePosterior);

            Utilitario.mostrarMensajeAlerta(btnEliminarND.getScene(),
                    "MENSAJE DE CONFIRMACI\u00d3N", null,
                    String.format("El número de ticket generado es %s, por \n" +
                            "favor verificar que el estado de ticket sea diferente a \n" +
                            "\"En proceso\".\n" +
                            "Puede consultar el ticket a través de la sub opción Estado de \n" +
                            "envío de Ticket RCE de la opción Consultas y Descargas,\n" +
                            "de la pestaña Información de Gestión", ticket.getNumTicket()));

        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }



}
