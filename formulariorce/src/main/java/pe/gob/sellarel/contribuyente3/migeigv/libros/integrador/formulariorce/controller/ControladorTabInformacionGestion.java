/*
 * Loads the content of the management-information tab pane whenever its selected tab changes. A
 * listener maps the index either to a Navigator call or to a controller obtained from the shared
 * dispatcher. seleccionaTabDefault brings the pane back to its first tab. initialize registers the
 * instance and must run before other code looks it up.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;

public class ControladorTabInformacionGestion extends ControladorFormularioMIGE_RCE {
    private static final Logger LOGGER = Logger.getLogger(ControladorTabInformacionGestion.class);
    private ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();

    @FXML
    public Tab tabCasillasPropuestas;
    @FXML
    public Tab tabInformacionEstadisticas;
    @FXML
    public Tab tabReporteCumplimiento;
    @FXML
    private TabPane tabPrincipal;
    public Tab tabConsultaDescarga;
    public Tab tabComprasIngresosDDJJ;
    private boolean btnAceptar;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The registration is first-wins: once an instance is stored, later loads of this view do
        // not replace it in the dispatcher.
        if (controllers.getControladorTabInformacionGestion() == null) {
            controllers.setControladorTabInformacionGestion(this);
        }
        tabPrincipal.getSelectionModel().selectedIndexProperty().addListener((observable, oldValue,
                newValue) -> cargaGenRegistro(tabPrincipal.getSelectionModel().getSelectedIndex()));
       
    }

    /**
     * Index 0 opens consultations and downloads, 1 the statistical information, 2 the compliance
     * report and 3 the compared view with a fixed date string; other indexes are ignored.
     */
    private void cargaGenRegistro(int selectedIndex) {
        switch (selectedIndex) {
        case 0:
        	Navigator.irConsultasDescagas();
            break;
        case 1:
            controllers.getControladorInformacionEstadistica().iniciarInformacion();
            break;
        case 2:      
        	controllers.getControladorReporteCumplimiento().iniciarReporteCumplimiento();
            break;
        case 3:
        	Navigator.irVistaComparada("2000-01-01");
        	break;
        }
    }
    protected void seleccionaTabDefault() {
        // If index 0 is already selected, no change event would come, so its content is loaded
        // directly; otherwise changing the selection fires the listener, which loads the newly
        // selected tab.
        if (tabPrincipal.getSelectionModel().getSelectedIndex() == 0) {
        	 Navigator.irConsultasDescagas();
        } else {
            tabPrincipal.getSelectionModel().select(tabConsultaDescarga);

        }
    }
    
}
