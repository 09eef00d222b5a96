package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;
import java.util.ArrayList;
import java.util.List;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.MenuButton;
import javafx.scene.control.Pagination;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableView;
import javafx.scene.layout.VBox;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPostEnviadoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPosterioresPARCNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ControlProcesosAPRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.LisFaseAPRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarAjustesPostRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPPERComprasProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresPerAntSireNODomicProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

public class ControladorAjustesPosterioresPerAntSireRCyNODomic extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorAjustesPosterioresPerAntSireRCyNODomic.class);

    private AjustPostAntSireNoDomFacade ajustPostAntSireNoDomFacade = AjustPostAntSireNoDomFacade.getInstance();
    private AjustPostAntSireRCFacade ajustPostAntSireRCFacade = AjustPostAntSireRCFacade.getInstance();

    private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    @FXML public RadioButton rbAR_PER_RC;

    @FXML private ComboBox<ComboItem> cboMostrarND;

    @FXML private MenuButton btnExportarNoDomi;

    @FXML private Button btnEliminarNoDomic;
    @FXML private Button btnCargaAjustesPosterioresNoDomic;
    @FXML private Button btnEnviarAjustesPosterioresNoDomic;

    @FXML private Pagination paginadorNoDomi;

    @FXML private Label lblCantCPNoDomi;

    @FXML private TableView<AjustesPosterioresPerAntSireNODomicProperty> tblvDetalleAjustPostNoDomi;

    int ROWS_PER_PAGINA = 20; //Inicializamos la cantidad de registros por paginacion

    private ObservableList<AjustesPosterioresPerAntSireNODomicProperty> ajustesPosterioresPerAntSireNODomic = FXCollections.observableArrayList();

    OpenModal openM = new OpenModal();

    private Boolean isSi;

    private String codEnvioAjusteAPP;

    private String indTipoAjustePosteriorAPP;

    public void poblarDataNoDomi(Integer page){
        try {
            limpiarAjustePostND();
            initPaginatorNoDomi(page, 0);
            int isSelectedNoDomi = Integer.parseInt(cboMostrarND.getSelectionModel().getSelectedItem().getValor());
            ROWS_PER_PAGINA = isSelectedNoDomi;

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String indTipoAjustePosterior = "5"; //Periodos Anteriores - SIRE no Domiciliado

            AjustesPosterioresPARCNDResponse response = ajustPostAntSireNoDomFacade.mostrarAjustesPosterioresPARCND(numRuc, perTributario, indTipoAjustePosterior, page, ROWS_PER_PAGINA);
            List<AjustesPosterioresPerAntSireNODomicProperty> lista = dataNoDomiciliadoRCE(response);
            initPaginatorNoDomi(page, response.getPaginacion().getTotalRegistros()); //Se inicializa el paginador dependiendo al numero de filas
            filtroTablaAPPerAntSireNoDomic(lista);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initPaginatorNoDomi(int paginaActual, int totalFilas) {
        int filas = totalFilas;
        int inicio = (totalFilas == 0) ? totalFilas : (paginaActual * ROWS_PER_PAGINA) + 1;
        int acumulado = (paginaActual + 1) * ROWS_PER_PAGINA;
        int fin = (acumulado <= totalFilas) ? acumulado : totalFilas;
        int totalPage = (int) Math.ceil((filas * 1.0) / (ROWS_PER_PAGINA)); // Number of pages
        paginadorNoDomi.setPageCount(totalPage);
        paginadorNoDomi.setCurrentPageIndex(paginaActual);
        lblCantCPNoDomi.setText(String.format("Mostrando del %s al %s de un total de %s registros", inicio, fin, filas));
        habilitarBotonesND(filas);
    }

    private void filtroTablaAPPerAntSireNoDomic(List<AjustesPosterioresPerAntSireNODomicProperty> lista){
        tblvDetalleAjustPostNoDomi.setItems(FXCollections.observableArrayList(new ArrayList<>()));
        ajustesPosterioresPerAntSireNODomic = FXCollections.observableArrayList();
        ajustesPosterioresPerAntSireNODomic.addAll(lista);
        tblvDetalleAjustPostNoDomi.getItems().clear();
        tblvDetalleAjustPostNoDomi.setItems(ajustesPosterioresPerAntSireNODomic);
        tblvDetalleAjustPostNoDomi.refresh();
    }

    public void disableButton(){
        btnEliminarNoDomic.setDisable(true);
        btnEliminarRC.setDisable(true);
        btnEnviarAjustesPosterioresNoDomic.setDisable(true);
        btnEnviarAjustPostRC.setDisable(true);
    }

    public void enableButton(){
        btnCargaAjustesPosterioresNoDomic.setDisable(false);
        btnCargaAjustPostRC.setDisable(false);
        btnExportarNoDomi.setDisable(false);
        btnExportarRC.setDisable(false);
    }

    public void iniciarControladorAjuste() {
        rbAR_PER_RC.setSelected(true);
        mostrarEventosPosterioresRC(0);
    }

    public void realizarCambios() {
        if (rbAR_PER_RC.isSelected()) {
            vbRC.setVisible(true);
            vbRC.setMinHeight(450);
            vbRC.setStyle("-fx-min-height: 450px; -fx-pref-height:450px; -fx-max-height:450px;");
            vbNoDomiciliado.setVisible(false);
            vbNoDomiciliado.setMinHeight(0);
            vbNoDomiciliado.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");
        }else if(rbAR_PER_ND.isSelected()){
            mostrarNoDomiciliados();
        }
    }

    public void mostrarRC() {
        vbRC.setVisible(true);
        vbRC.setMinHeight(450);
        vbRC.setStyle("-fx-min-height: 450px; -fx-pref-height:450px; -fx-max-height:450px;");
        vbNoDomiciliado.setVisible(false);
        vbNoDomiciliado.setMinHeight(0);
        vbNoDomiciliado.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");
    }

    public void mostrarRCSimplificado() {
        vbRC.setVisible(true);
        vbRC.setMinHeight(450);
        vbRC.setStyle("-fx-min-height: 450px; -fx-pref-height:450px; -fx-max-height:450px;");
        vbCompras.setVisible(false);
        vbCompras.setMinHeight(0);
        vbCompras.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");
        vbNoDomiciliado.setVisible(false);
        vbNoDomiciliado.setMinHeight(0);
        vbNoDomiciliado.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");
    }

    public void mostrarCompras() {
        vbRC.setVisible(true);
        vbRC.setMinHeight(450);
        vbRC.setStyle("-fx-min-height: 450px; -fx-pref-height:450px; -fx-max-height:450px;");
        vbCompras.setVisible(true);
        vbCompras.setMinHeight(350);
        vbCompras.setStyle("-fx-min-height: 350px; -fx-pref-height: 350px; -fx-max-height:350px;");
        vbNoDomiciliado.setVisible(false);
        vbNoDomiciliado.setMinHeight(0);
        vbNoDomiciliado.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");
    }

    public void mostrarNoDomiciliados() {
        vbNoDomiciliado.setVisible(true);
        vbNoDomiciliado.setMinHeight(450);
        vbNoDomiciliado.setStyle("-fx-min-height: 450px; -fx-pref-height: 450px; -fx-max-height: 450px;");
        poblarDataNoDomi(0);
        vbRC.setVisible(false);
        vbRC.setMinHeight(0);
        vbRC.setStyle("-fx-min-height: 0px; -fx-pref-height: 0px; -fx-max-height: 0px;");
    }

    public void cargarAjustesPosteriores(String proceso) {
        try {
            isSi = Utilitario.mensajeConfirmacion(btnEnviarAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Está seguro de importar ajustes posteriores?", "Si", "No");
            if (isSi == null) {
                return;
            }
            if (isSi) {
                switch (proceso){
                    //AJUSTES POSTERIORES RC SIMPLIFICADO
                    case "APASIRERCS": irModalCargaArchivo("APASIRERCS");
                        break;
                    //AJUSTES POSTERIORES RC GENERAL
                    case "APASIRERCG": irModalCargaArchivo("APASIRERCG");
                        break;
                    //AJUSTES POSTERIORES NO DOMICILIADO
                    case "APASIRERCND": irModalCargaArchivo("APASIRERCND");
                        break;
                    case "APASIRERCGS": irModalCargaArchivo("APASIRERCGS");
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void irModalCargaArchivo(String proceso){
        FXMLArchivo<ControladorCargaArchivos> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorCargaArchivos.class, RutasFormulario.PATH_CARGA_ARCHIVOS);
        fxml.getController().iniciarProceso(proceso);
        openM.open(btnEnviarAjustPostRC.getParent(), fxml.getScene());
    }

    public void enviarAjustesPosteriores(String proceso){
        switch (proceso){
            //AJUSTES POSTERIORES RC SIMPLIFICADO
            case "APASIRERCS": procesaInfoAjustesPosterioresRCGeneral(proceso);
                break;
            //AJUSTES POSTERIORES RC GENERAL
            case "APASIRERCG": procesaInfoAjustesPosterioresRCGeneral(proceso);
                break;
            //AJUSTES POSTERIORES NO DOMICILIADOS
            case "APASIRERCND": procesaInfoAjustesPosterioresNoDomic();
                break;
        }
    }

    public void procesaInfoAjustesPosterioresRCGeneral(String proceso){
        try {
            if (ajustesPosterioresCompras.isEmpty()) {
                Utilitario.mostrarMensajeAlerta(btnCargaAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Estimado Contribuyente, la propuesta de ajustes es informativa, debe cargar la información a enviar.");
                return;
            }

            Boolean isAcepta = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Desea enviar ajustes posteriores?", "Si", "No");
            if (isAcepta == null) {
                return;
            }

            if (isAcepta) {

                String numRuc = IntegradorDesktopApp.numRuc;
                String perTributario = ConstantesFormulario.PERIODO;
                String codOrigenEnvio = ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP.toString();
                String codLibro = "080000";
                ControlProcesosAPRequest controlProceso = new ControlProcesosAPRequest();
                AjustesPostEnviadoRequest ajusPostEnviado = new AjustesPostEnviadoRequest();
                List<LisFaseAPRequest> listFase = new ArrayList<>();
                String codFase = "13";
                listFase.add(LisFaseAPRequest.builder().codFase(codFase).build());
                codEnvioAjusteAPP = "1"; //Codigo enviado, envío correcto.
                controlProceso = ControlProcesosAPRequest.builder().lisFases(listFase).build();
                ajusPostEnviado = AjustesPostEnviadoRequest.builder().indEnviadoAjuste(codEnvioAjusteAPP).build();
                request = RegistrarAjustesPostRequest.builder().controlProcesos(controlProceso).registrosLibros(ajusPostEnviado).build();
                String numAjustePosterior = "1";
                String actuAP = (indTipoAjustePosteriorAPP.equals("3")) ? "3".toString() : "4".toString();
                numTicket = "20230100000560";
                if(ajustPostAntSireRCFacade.registrarAjustesPosterioresPARC(request, numRuc, perTributario, codOrigenEnvio, proceso, numAjustePosterior, codLibro, numTicket, indTipoAjustePosteriorAPP)){
                    ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().irAGeneradorRegistro();
                    btnCargaAjustPostRC.setDisable(true);
                    btnEliminarRC.setDisable(true);
                    btnEnviarAjustPostRC.setDisable(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void procesaInfoAjustesPosterioresNoDomic(){
        try {
            if (ajustesPosterioresPerAntSireNODomic.isEmpty()) {
                Utilitario.mostrarMensajeAlerta(btnCargaAjustPostRC.getScene(), "MENSAJE DE CONFIRMACIÓN", null, "Estimado Contribuyente, la propuesta de ajustes es informativa, debe cargar la información a enviar.");
                return;
            }

            Boolean isAcepta = Utilitario.mensajeConfirmacion(ControllerFactory.getControladorPrincipal().lblUsuario.getScene(), "MENSAJE DE CONFIRMACIÓN", "", "¿Desea enviar ajustes posteriores?", "Si", "No");

            if (isAcepta == null) {
                return;
            }

            if (isAcepta) {

                String numRuc = IntegradorDesktopApp.numRuc;
                String perTributario = ConstantesFormulario.PERIODO;
                String codLibro = "080400";
                String numTicket = "20230100000547";
                String numAjustePosterior = "5"; //No Domiciliado
                ControlProcesosAPRequest controlProceso = new ControlProcesosAPRequest();
                AjustesPostEnviadoRequest ajusPostEnviado = new AjustesPostEnviadoRequest();
                List<LisFaseAPRequest> listFase = new ArrayList<>();
                String codFase = "14";
                listFase.add(LisFaseAPRequest.builder().codFase(codFase).build());
                codEnvioAjusteAPP = "1"; //Codigo enviado, envío correcto.
                controlProceso = ControlProcesosAPRequest.builder().lisFases(listFase).build();
                ajusPostEnviado = AjustesPostEnviadoRequest.builder().indEnviadoAjuste(codEnvioAjusteAPP).build();
                request = RegistrarAjustesPostRequest.builder().controlProcesos(controlProceso).registrosLibros(ajusPostEnviado).build();

                if(ajustPostAntSireNoDomFacade.registrarAjustesPosterioresPARCND(request, numRuc, perTributario, numAjustePosterior, codLibro, numTicket)){
                    ControllerDispatcherService.getInstance().getControladorTabGeneradorRegistro().irAGeneradorRegistro();
                    btnCargaAjustesPosterioresNoDomic.setDisable(true);
                    btnEliminarNoDomic.setDisable(true);
                    btnEnviarAjustesPosterioresNoDomic.setDisable(true);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void irGeneracionRegistro(){
        try {
            controllers.getControladorTabGeneradorRegistro().irAGeneradorRegistro();
        } catch (Exception e) {
            LOGGER.error("OCURRIO UN ERROR AL MOSTRAR LA INTERFAZ: " + e);
        }
    }

    @FXML
    private ComboBox<ComboItem> cboMostrarRC;
    @FXML private Button btnEliminarRC;
    @FXML private Button btnCargaAjustPostRC;
    @FXML private Button btnEnviarAjustPostRC;

    @FXML private MenuButton btnExportarRC;
    @FXML public VBox vbRC;
    @FXML public VBox vbCompras;
    @FXML public VBox vbNoDomiciliado;

    @FXML public RadioButton rbAR_PER_ND;

    protected String proceso;
    private ObservableList<AjustesPosterioresAPPERComprasProperty> ajustesPosterioresCompras = FXCollections.observableArrayList();

    private static RegistrarAjustesPostRequest request;

    private void cargarCombosRC(){
        try {
            Utilitario.poblarComboMostrar(cboMostrarRC, Utilitario.listaMostrar());
            Utilitario.poblarComboMostrar(cboMostrarND, Utilitario.listaMostrar());
        } catch (Exception e) {
            LOGGER.error("ERROR AL OBTENER PARAMETROS: ", e);
        }
    }



    public void mostrarEventosPosterioresRC(Integer page) {
        try {

            String numRuc = IntegradorDesktopApp.numRuc;
            String perTributario = ConstantesFormulario.PERIODO;
            String codLibro = "080400";
            ListaAjustesPosterioresPARCRCEResponse response = ajustPostAntSireRCFacade.mostrarAjustePostPARC(numRuc, perTributario, codLibro, page, ROWS_PER_PAGINA);
            if(!response.getRegistros().isEmpty()){
                String indTipoAjustesRC = response.getRegistros().get(0).getIndTipoAjustePosterior();
                if(indTipoAjustesRC.equals("3")){
                    proceso = "APASIRERCG";
                    poblarDataCompras(0, proceso);
                    mostrarColumnasCompras();
                }else {
                    proceso = "APASIRERCS";
                    poblarDataCompras(0, proceso);
                    ocultarColumnasCompras();
                }
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            e.printStackTrace();
        }
    }

    private String numTicket;

}
