/*
 * JavaFX dialog controller for two user settings: a validation count and a sending count, each
 * picked from a combo box of integers. The current values are read from the catalog entry
 * "par_user", whose content is a JSON list of param/value pairs, and kept in numValidacion and
 * numEnvio as a baseline. The Apply button stays disabled while both selections equal that
 * baseline. Applying, restoring defaults or closing with pending changes asks for confirmation,
 * writes a new JSON list back to the same entry, and then reloads the baseline from storage.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.controller;

import com.google.gson.reflect.TypeToken;

import contribuyente3.registro.ssppclient.integrador.dao.ICatalogoDAO;
import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.model.Catalogo;
import contribuyente3.registro.ssppclient.integrador.util.Constantes;
import contribuyente3.registro.ssppclient.integrador.util.FuncionesAuxilares;
import contribuyente3.registro.ssppclient.integrador.util.IconoMensaje;
import contribuyente3.registro.ssppclient.integrador.util.Util;
import contribuyente3.registro.ssppclient.integrador.util.bean.Controlador;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionBD;
import contribuyente3.registro.ssppclient.integrador.util.bean.ExceptionSinPermiso;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.AppScreenModulo;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.Logica;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.WSParametroConfiguracion;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.enums.Configuracion;

public class ConfiguracionControllerEF extends Controlador {

    private static final Logger LOGGER = Logger.getLogger(ConfiguracionControllerEF.class);

    @FXML
    private Label closeConfig;
    @FXML
    private ComboBox<Integer> cboVal;
    @FXML
    private ComboBox<Integer> cboEnvio;
    @FXML
    private Button btnRestaurar;
    @FXML
    private Button btnAplicar;

    private final FuncionesAuxilares funcionesAuxilares = FuncionesAuxilares.INSTANCIA;
    /**
     * Created on the first call to getCatalogoDAO and reused after that.
     */
    private ICatalogoDAO catalogoDao;

    /**
     * Baseline values from the last successful load. They stay null until one succeeds.
     */
    private Integer numValidacion;
    private Integer numEnvio;

    public ICatalogoDAO getCatalogoDAO() {
        if (catalogoDao == null) {
            catalogoDao = PersistenciaFactory.crearCatalogoDAO();
        }
        return catalogoDao;
    }

    /**
     * Initialize.
     *
     * @param location the location
     * @param resources the resources
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The combos must be filled first, because valoresInicial selects by index rather than by
        // value.
        cargarCombos();
        valoresInicial();        
        // A drag on either combo also rechecks the Apply state, alongside the value listeners
        // below.
        cboVal.setOnDragDetected(e -> cambioOpcion());
        cboEnvio.setOnDragDetected(e -> cambioOpcion());
        cboVal.valueProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                cambioOpcion();
            }
        });
        cboEnvio.valueProperty().addListener(new ChangeListener<Number>() {
            @Override
            public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
                cambioOpcion();
            }
        });
    }

    private void cambioOpcion() {
        // Compares each selected item with the baseline from valoresInicial. Apply is enabled as
        // soon as either one differs.
        if (cboVal.getSelectionModel().getSelectedItem() == this.numValidacion
                && cboEnvio.getSelectionModel().getSelectedItem() == numEnvio) {
            btnAplicar.setDisable(true);
        } else {
            btnAplicar.setDisable(false);
        }
    }

    @FXML
    public void closeDialogConfig() {
        // With no pending changes the dialog closes at once, and any error from closing is
        // ignored. Otherwise a confirmation is shown.
        if (cboVal.getSelectionModel().getSelectedItem() == this.numValidacion
                && cboEnvio.getSelectionModel().getSelectedItem() == numEnvio) {
            try {
                Logica.closePopDialogoPrincipalConfig();
            } catch (Exception e) {
            }
        } else {
            // Accepting saves the current selection and reloads the baseline, but it leaves the
            // dialog open.
            Callable<Integer> aceptar = () -> {
                Platform.runLater(() -> {
                    guardarConfig(cambioValores());
                    valoresInicial();
                });

                return 0;
            };

            // Cancelling closes the dialog and reloads stored values, so the unsaved selection is
            // dropped before the next opening.
            Callable<Integer> cancelar = () -> {
                Platform.runLater(() -> {
                    Logica.closePopDialogoPrincipalConfig();
                    valoresInicial();
                });

                return 0;
            };

            Logica.mostrarMensaje("¿Desea aplicar los cambios realizados?", IconoMensaje.INFO,
                    new String[]{AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR"),
                        AppScreenModulo.getTextoBundle("MENSAJE_CANCELAR")},
                    aceptar,
                    cancelar);
            
        }
    }
       
    private void cargarCombos() {
        // Items run from 1 to the configured maximum, so value v sits at index v-1. For example, a
        // maximum of 5 gives [1,2,3,4,5].
        for (int i = 1; i <= Configuracion.NUM_MAX_VALIDACION.getValor().intValue(); i++) {
            cboVal.getItems().add(i);            
        }
        
        for (int i = 1; i <= Configuracion.NUM_MAX_ENVIO.getValor().intValue(); i++) {
            cboEnvio.getItems().add(i);            
        }
    }
    
    private void valoresInicial(){
        try {
            // The stored content is parsed as a JSON array of WSParametroConfiguracion.
            Catalogo objCatalogo = getCatalogoDAO().existeCatalogo(new Catalogo("par_user"));
            List<WSParametroConfiguracion> lstConfi = Constantes.MANEJADOR_JSON.fromJson(objCatalogo.
                    getArc_contenido(), new TypeToken<List<WSParametroConfiguracion>>(){}.getType());

            for(WSParametroConfiguracion wsPar : lstConfi){
                // Only "numValida" sets the validation combo. Any other param name is treated as
                // the sending count. For example, value "3" selects index 2 and sets the baseline
                // to 3.
                if(wsPar.getParam().equals("numValida")){
                    cboVal.getSelectionModel().select(Integer.parseInt(wsPar.getValue()) - 1);
                    this.numValidacion = Integer.parseInt(wsPar.getValue());
                }else{
                    cboEnvio.getSelectionModel().select(Integer.parseInt(wsPar.getValue()) - 1);
                    this.numEnvio = Integer.parseInt(wsPar.getValue());
                }
            }
        } catch (ExceptionBD ex) {
            // Database and permission errors are only logged. The combos and baseline then keep
            // whatever they held before.
            LOGGER.error("ERROR EN LA BASE DE DATOS" + Util.getStackTraceFromException(ex));
        } catch (ExceptionSinPermiso ex) {
            LOGGER.error("NO SE PUDO MOSTRAR DETALLES:" + Util.getStackTraceFromException(ex));
        }
        // Runs even after a failed load, since the selection is assumed to match the baseline at
        // this point.
        btnAplicar.setDisable(true);
    }
    
    
    
    
    @FXML
    private void aplicar() {
        // Saves and reloads on the FX application thread via Platform.runLater. Reloading resets
        // the baseline to what was just written, so Apply turns disabled again.
        Callable<Integer> aceptar = () -> {
            Platform.runLater(() -> {					
                guardarConfig(cambioValores());
                valoresInicial();
            });

            return 0;
        };

        Logica.mostrarMensaje("¿Desea aplicar los cambios realizados?", IconoMensaje.INFO,
                new String[]{AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR"),
                    AppScreenModulo.getTextoBundle("MENSAJE_CANCELAR")},
                aceptar,
                () -> {
                    return null;
                });
    }
    
    /**
     * Both combos need a selection, because toString is called on each selected item. The pair
     * order here does not matter to valoresInicial, which matches by param name.
     */
    private List<WSParametroConfiguracion> cambioValores(){
        Integer numVal = cboVal.getSelectionModel().getSelectedItem();
        Integer numEnv = cboEnvio.getSelectionModel().getSelectedItem();
        List<WSParametroConfiguracion> lstValue = new ArrayList<>();
        lstValue.add(new WSParametroConfiguracion("numEnvio", numEnv.toString()));
        lstValue.add(new WSParametroConfiguracion("numValida", numVal.toString()));

        return lstValue;
    }

    @FXML
    private void restaurar() {
        Callable<Integer> aceptar = () -> {
            Platform.runLater(() -> {
                // Default parameters come from funcionesAuxilares for the same "par_user" key.
                // Each element's toString is parsed as one JSON WSParametroConfiguracion object.
                List<Object> lstParam = funcionesAuxilares.contenidoCatalogoDetalle("par_user");
                List<WSParametroConfiguracion> lstParamConfig = new ArrayList<>();
                for(Object object : lstParam){
                    WSParametroConfiguracion wsObj = Constantes.MANEJADOR_JSON.fromJson(object.toString(), WSParametroConfiguracion.class);
                    lstParamConfig.add(wsObj);
                }
                // The defaults overwrite the stored user values, and the reload then moves both
                // combos and the baseline to them.
                guardarConfig(lstParamConfig);
                valoresInicial();       
            });

            return 0;
        };
        
        Logica.mostrarMensaje("¿Desea reestablecer los valores por defecto?", IconoMensaje.INFO,
                new String[]{AppScreenModulo.getTextoBundle("MENSAJE_ACEPTAR"),
                    AppScreenModulo.getTextoBundle("MENSAJE_CANCELAR")},
                aceptar,
                () -> {
                    return null;
                });
    }

    /**
     * Replaces the whole content of "par_user" with the serialized list and stamps the current
     * date as the update time. Failures are only logged and are not reported to the user. The
     * valoresInicial call that follows each save then shows whatever is actually stored.
     */
    private void guardarConfig(List<WSParametroConfiguracion> lstParam){
        Catalogo cataloUpdate = new Catalogo();
        cataloUpdate.setNum_catalogo("par_user");
        cataloUpdate.setArc_contenido(Constantes.MANEJADOR_JSON.toJson(lstParam));
        cataloUpdate.setFec_actualizacion(new Date());
        
        try {            
            this.getCatalogoDAO().actualizarCatalogo(cataloUpdate);
        } catch (ExceptionBD ex) {
            LOGGER.error("ERROR EN LA BASE DE DATOS" + Util.getStackTraceFromException(ex));
        } catch (ExceptionSinPermiso ex) {
            LOGGER.error("NO SE PUDO MOSTRAR DETALLES:" + Util.getStackTraceFromException(ex));
        }
    }
    
}
