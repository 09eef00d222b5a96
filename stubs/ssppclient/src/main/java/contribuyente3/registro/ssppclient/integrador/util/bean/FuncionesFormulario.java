/*
 * Stand-in for the ssppclient host (package contribuyente3.registro.ssppclient.integrador), whose code is
 * not in the project: only the members the afpclient and bnclient forms call.
 */
package contribuyente3.registro.ssppclient.integrador.util.bean;

import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;

import contribuyente3.registro.ssppclient.integrador.bean.WS_Formulario;

/**
 * Lo que el cliente llama en el controlador principal de un formulario.
 */
public interface FuncionesFormulario {

    /**
     * Entrega al formulario las ventanas, las funciones generales y los datos del formulario; se llama tras cargar la vista.
     */
    void setInformacionPrincipal(FXMLDialogo ventanaPrincipal, FXMLDialogo ventanaFormulario,
            FuncionesGenerales funcionesGenerales, boolean mensaje_editando,
            WS_Formulario informacionFormulario, String idioma);

    void cambiarIdioma(String idioma);

    /**
     * Libera las vistas que el formulario tiene en memoria.
     */
    void eliminarInterfaces();

    /**
     * Muestra una vista en la ventana emergente del formulario.
     */
    void setComponent(AnchorPane parent);

    /**
     * Muestra una vista en la ventana emergente de configuracion.
     */
    void setComponentConfig(VBox parent);
}
