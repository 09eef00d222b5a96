package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean;

import javafx.stage.Stage;

/**
 * Nombre: ContenedorIntegrador
 *
 * Descripcion: Define la clase general que tendra todo el sistemas como un
 * contenedor de datos
 *
 */
public interface ContenedorIntegrador {

    /**
     * Obtiene el escenario_principal
     *
     * @return Instancia del escenario_principal
     */
    Stage getEscenario_principal();

    /**
     * Estable el escenario_principal
     *
     * @param escenario_principal Instancia del escenario_principal
     */
    void setEscenario_principal(Stage escenario_principal);

    /**
     * Obtiene el escenario_loggin
     *
     * @return Instancia del escenario_loggin
     */
    Stage getEscenario_loggin();

    /**
     * Estable el escenario_loggin
     *
     * @param escenario_loggin Instancia del escenario_loggin
     */
    void setEscenario_loggin(Stage escenario_loggin);

}
