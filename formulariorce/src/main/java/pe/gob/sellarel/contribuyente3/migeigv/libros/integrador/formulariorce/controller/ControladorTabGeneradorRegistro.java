/*
 * Loads the content of a tab pane of register-generation screens. A selection listener maps each
 * new tab index to a loader, which it reaches through the shared controller dispatcher or through
 * Navigator. seleccionaTabDefault reads the active phase for the session RUC and period, enables
 * or disables the preliminary tab, and then brings the pane to the summary tab. The ir* methods
 * only change the selection, so the listener does the loading. initialize must run first, because
 * it registers this instance and installs the listener.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

import javax.inject.Inject;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorTabGeneradorRegistro extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorTabGeneradorRegistro.class);
    /**
     * Shared dispatcher instance used both to publish this controller and to reach the controllers
     * that load each tab.
     */
    private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    @FXML
    private TabPane tabPanelGenRegistro;
    @FXML
    public Tab tabPropuesta;
    @FXML
    public Tab tabGeneracionRegistro;
    @FXML
    public Tab tabPreliminar;
    @FXML
    private Tab tabResumen;
    @FXML
    private Tab tabInconsistencias;
    @FXML
    private Tab tabAjustesPosteriores;
    
    @Inject
    GeneralFacade generalFacade = GeneralFacade.getInstance();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Only the first instance is registered, so a later load of the same view leaves the
        // earlier controller in the dispatcher.
        if (controllers.getControladorTabGeneradorRegistro() == null) {
            controllers.setControladorTabGeneradorRegistro(this);
        }
        // The listener fires only when the selected index changes, so reselecting the current tab
        // loads nothing; it reads the index back from the selection model, which holds the same
        // value as newValue.
        tabPanelGenRegistro.getSelectionModel().selectedIndexProperty().addListener((observable, oldValue,
                newValue) -> cargaGenRegistro(tabPanelGenRegistro.getSelectionModel().getSelectedIndex()));
    }

    /**
     * Index 0 loads the summary, 1 the proposal, 2 the preliminary, 3 the inconsistencies, 4 the
     * generation screen and 5 the later adjustments; any other index, such as -1 when nothing is
     * selected, does nothing.
     */
    private void cargaGenRegistro(int selectedIndex) {
        switch (selectedIndex) {
        case 0:
            controllers.getControladorTabResumenCP().seleccionaTabResumenDefault();
            break;
        case 1:			
        	Navigator.irPropuesta(false);
            break;
        case 2:
            controllers.getControladorTabPreliminar().seleccionaTabPreliminarDefault();
            break;
        case 3:
        	controllers.getControladorTabInconsistencias().iniciarInconsistencia();
            break;
        case 4:
        	Navigator.irGenerarRegistro();
            break;
        case 5:
            controllers.getControladorTabAjustesPosteriores().seleccionaTabAjustePosteriorDefault();
            break;
        }
    }

    protected void seleccionaTabDefault() {
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String codFase = generalFacade.obtenerFaseActiva(numRuc, perPeriodoTributario);
            // Phase codes 1, 5 and 6, compared without regard to case, disable the preliminary
            // tab; a null phase or any other code enables it. For example, phase "5" gives true.
            boolean esFaseDeshabilitaTabPreliminar = ((codFase != null) && (codFase.equalsIgnoreCase("1")
                    || codFase.equalsIgnoreCase("5")
                    || codFase.equalsIgnoreCase("6")));
            tabPreliminar.setDisable(esFaseDeshabilitaTabPreliminar);
            // When index 0 is already selected, selecting it again would fire no change, so the
            // summary loader is called directly; otherwise selecting tabResumen fires the
            // listener, which relies on the summary sitting at index 0.
            if (tabPanelGenRegistro.getSelectionModel().getSelectedIndex() == 0) {
                controllers.getControladorTabResumenCP().seleccionaTabResumenDefault();
            } else {
                tabPanelGenRegistro.getSelectionModel().select(tabResumen);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    protected void irAGeneradorRegistro() {
        tabPanelGenRegistro.getSelectionModel().select(tabGeneracionRegistro);
    }
    
    protected void irAPreliminar() {
        tabPanelGenRegistro.getSelectionModel().select(tabPreliminar);
    }
    
    protected void irAPropuesta() {
        tabPanelGenRegistro.getSelectionModel().select(tabPropuesta);
    }
    
    

}
