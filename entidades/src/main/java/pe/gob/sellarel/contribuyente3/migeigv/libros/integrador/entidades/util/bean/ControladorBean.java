package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.Initializable;
import javafx.scene.Node;

/**
 * Define los Funciones que tendra toda la capa presentacion
 *
 *
 */
public abstract class ControladorBean implements FuncionesPasarela, Initializable {

    /**
     * Calcula la posicion en la que se abrira el formulario
     *
     */
    public void calcularPosicion() {
    }

    /**
     * Cierra la sesion
     *
     */
    public void cerrarSession() {
    }

    /**
     * Muestra un panel
     *
     * @param panel Panel que se mostrara
     */
    public void mostrarPanel(Node panel) {

    }

    /**
     * @param location locacion del recurso, util para el archivo fxml
     * @param resources Sobrecarga del objeto por descentralizar los textos
     *
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {

    }

    /**
     * Empty by default; subclasses override it only when they need to restore their window.
     */
    public void restaturarVentana() {

    }

    /**
     * Empty by default. The information arrives as a JSON string, and subclasses that do nothing
     * with it can keep this no-op.
     */
    public void setInformaciondeFormularioAIntegrador(String informacionJSON) {
    }

}
