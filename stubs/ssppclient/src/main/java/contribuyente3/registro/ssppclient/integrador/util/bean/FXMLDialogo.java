/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util.bean;

import java.io.IOException;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;

/**
 * Vista cargada de un FXML con su controlador. Las clases se buscan con el cargador de la ruta, que es el del
 * formulario, pues cada formulario se carga en su propio cargador de clases.
 */
public class FXMLDialogo {

    private Parent root;
    private Object controller;

    public FXMLDialogo() {
    }

    public FXMLDialogo(Rutas ruta) throws IOException {
        FXMLLoader loader = new FXMLLoader(ruta.getRutaURL());
        loader.setClassLoader(ruta.getClass().getClassLoader());
        root = loader.load();
        controller = loader.getController();
    }

    public Object getController() {
        return controller;
    }

    public void setController(Object controller) {
        this.controller = controller;
    }

    @SuppressWarnings("unchecked")
    public <T extends Parent> T getRoot() {
        return (T) root;
    }

    public void setRoot(Parent root) {
        this.root = root;
    }
}
