/*
 * Loads the two preliminary sub-tabs, RCE and non-domiciled, from the selected index.
 * seleccionaTabPreliminarDefault reads the active phase for the session RUC and period. It uses
 * the phase to enable or disable the RCE tab and then picks which sub-tab to show. For phases that
 * are not fixed by code, that choice falls back first to registered preliminaries and then to
 * reception receipts, both read through facades. Any failure in these lookups is logged and
 * treated as "no data".
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaConstanciaRecepcionRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ConsultaConstanciaRecepcionFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneraRegistroFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class ControladorTabPreliminar extends ControladorFormularioMIGE_RCE {

    private static final Logger LOGGER = Logger.getLogger(ControladorTabPreliminar.class);
    ControllerDispatcherService controllers = ControllerDispatcherService.getInstance();
    @FXML
    private TabPane tabPrincipal;
    @FXML
    public Tab tabPreliminarRCE;
    @FXML
    public Tab tabPreliminarNoDomiciliados;
    private GeneralFacade generalFacade = GeneralFacade.getInstance();
    private GeneraRegistroFacade generacionFacade = GeneraRegistroFacade.getInstance();
    private ConsultaConstanciaRecepcionFacade constanciasFacade = ConsultaConstanciaRecepcionFacade.getInstance();

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // First-wins registration, which lets the generator tab controller reach this instance
        // through the dispatcher.
        if (controllers.getControladorTabPreliminar() == null) {
            controllers.setControladorTabPreliminar(this);
        }
        tabPrincipal.getSelectionModel().selectedIndexProperty().addListener(
                (observable, oldValue, newValue) -> cargaPreliminar(tabPrincipal.getSelectionModel().getSelectedIndex()));
    }

    /**
     * Only indexes 0 and 1 load anything, so -1 (no selection) is ignored.
     */
    private void cargaPreliminar(int index) {
        if (index == 0) {
            seleccionaTabPreliminarRCE();
        }
        if (index == 1) {
            seleccionaTabPreliminarNoDom();
        }
    }

    protected void seleccionaTabPreliminarDefault() {
        try {
            String numRuc = IntegradorDesktopApp.numRuc;
            String perPeriodoTributario = ConstantesFormulario.PERIODO;
            String codFase = generalFacade.obtenerFaseActiva(numRuc, perPeriodoTributario);
            // The disabled state is set before a tab is chosen, so the selection made below
            // already sees the current phase.
            tabPreliminarRCE.setDisable(isPreliminarDisabled(codFase));
            
            // Phase 3 shows the RCE tab and any other phase shows the non-domiciled tab. When the
            // wanted tab is already selected, its loader is called directly; otherwise selecting
            // it fires the listener. Example: index 0 with phase "5" selects the non-domiciled
            // tab, and the listener, seeing index 1, starts it.
            if (tabPrincipal.getSelectionModel().getSelectedIndex() == 0) {
                if (!codFase.equals("3")) {
                    tabPrincipal.getSelectionModel().select(tabPreliminarNoDomiciliados);
                } else {
                    seleccionaTabPreliminarRCE();
                }
            } else {
                if (!codFase.equals("3")) {
                    seleccionaTabPreliminarNoDom();
                } else {
                    tabPrincipal.getSelectionModel().select(tabPreliminarRCE);
                }
            }
        } catch (Exception e) {
            // Errors, including one thrown when the phase is null, are only logged, and the
            // current selection stays as it was.
            LOGGER.error(e);
        }
    }
    
    private void seleccionaTabPreliminarRCE() {
    	Navigator.irPreliminarRCE();
    }

    protected void seleccionaTabPreliminarNoDom() {
    	controllers.getControladorPreliminarNoDomiciliados().iniciarNoDomiciliado();
    }

    protected void irANoDomiciliado() {
        tabPrincipal.getSelectionModel().select(tabPreliminarNoDomiciliados);
    }
    
    /**
     * Phases 1 and 2 always disable the tab and phases 3 and 4 always enable it. Otherwise the tab
     * is disabled only when the annotation code found equals "1". Example: phase "5", with no
     * preliminary in status 3, and a receipt of type "2" whose annotation code is "1" gives true.
     * If no code is found (null), the result is false.
     */
    private boolean isPreliminarDisabled(String codFase) {
        if (Arrays.asList("1", "2").contains(codFase)) {
            return true;
        }
        if (Arrays.asList("3", "4").contains(codFase)) {
            return false;
        }

        // Other phases: decided by the annotation code of the preliminary, or else of the sent register
        return "1".equals(obtenerCodAnotacionDePreliminar().orElseGet(this::obtenerCodAnotacionDeRegistro));
    }

    /**
     * Asks for the registered preliminaries of the session RUC and period with the fixed arguments
     * "1" and "50", and keeps the first record with status code 3. The result is its operation's
     * annotation code, or empty when no record matches or the call fails.
     */
    private Optional<String> obtenerCodAnotacionDePreliminar() {
        String numRuc = IntegradorDesktopApp.numRuc;
        String perTributario = ConstantesFormulario.PERIODO;
        try {
            final ListaPreliminarRegistradoResponse preliminares = generacionFacade
                    .buscarPreliminaresRegistrados(numRuc, "1", "50", perTributario);
            return preliminares.getRegistros().stream()
                    .filter(r -> "3".equals(r.getCodEstadoRegistro()))
                    .findFirst()
                    .map(r -> r.getOperacion().getCodAnotacion());
        } catch (Exception e) {
            LOGGER.error(e);
            return Optional.empty();
        }
    }

    /**
     * Only called when the preliminary lookup gives nothing. It reads reception receipts, passing
     * the period as both of its first two arguments. It returns the annotation code of the first
     * receipt whose register type is 1, 2, 6, 7, 8 or 9, and null when none matches or the call
     * fails.
     */
    private String obtenerCodAnotacionDeRegistro() {
        final String perTributario = ConstantesFormulario.PERIODO;
        final List<String> lisTiposRegistrosRce = Arrays.asList("1", "2", "6", "7", "8", "9");
        try {
            final ConsultaConstanciaRecepcionRCEResponse constancias = constanciasFacade
                    .obtenerListaConsultaConstanciaRecepcion(perTributario, perTributario, "080000", 1, 50);
            return constancias.getRegistros().stream()
                    .filter(r -> lisTiposRegistrosRce.contains(r.codTipoRegistro))
                    .findFirst()
                    .map(r -> r.codAnotacion)
                    .orElse(null);
        } catch (Exception e) {
            LOGGER.error(e);
            return null;
        }
    }

}
