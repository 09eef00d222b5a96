/*
 * Shows or hides form panes depending on whether the period typed in a text field falls before
 * March 2020 or from March 2020 on. Each method reads the field through Formatos.getTextFormat. It
 * takes the first two characters as the month and everything from the fourth character on as the
 * year. It then runs four mutually exclusive checks: from 2020-03 on, January 2020, February 2020,
 * and 2019 or earlier. ocultarCasilla202003, VisibilidadCasilla169 and VisibilidadCasilla306 hide
 * the pane from 2020-03 on, while mostrarCasilla202003 and VisibilidadCasilla336 do the reverse.
 * mostrarYocultarCasilla202003 swaps two panes at the same boundary.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Formatos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;

public class FuncionCasillas {

    private final static Logger LOGGER = Logger.getLogger(FuncionCasillas.class);

    /**
     * Hides the pane for periods from March 2020 on and shows it for earlier ones. A text that
     * cannot be split or parsed is logged and leaves the pane as it was.
     */
    public static void ocultarCasilla202003(TextField textField, AnchorPane numCasilla){
        LOGGER.info("::::: Metodo para ocultar casillas del periodo 202003 hacia atras :::::");

        try {
            // For a text such as 03/2020 this gives mes 3 and anio 2020, and the character at
            // index 2 is skipped whatever it is. A text shorter than four characters throws before
            // any check runs.
            int mes = Integer.parseInt((Formatos.getTextFormat(textField)).substring(0,2));
            int anio = Integer.parseInt((Formatos.getTextFormat(textField)).substring(3));

            // Matches March 2020 and any later period: 03/2020 and 01/2021 both pass, 02/2020 does
            // not. The later checks cover January and February 2020 and 2019 or earlier, so for a
            // month from 1 to 12 exactly one branch sets visibility.
            if ( (anio >= 2020 && mes >= 3) || anio > 2020){
               numCasilla.setVisible(false);
            }
            if (anio == 2020 && mes == 1){
               numCasilla.setVisible(true);
            }
            if (anio == 2020 && mes == 2) {
                numCasilla.setVisible(true);
            }
            if (anio <= 2019){
                numCasilla.setVisible(true);
            }

        }catch (Exception e){
            e.printStackTrace();
            LOGGER.error(Util.getStackTraceFromException(e));
        }
    }

    /**
     * Inverse of ocultarCasilla202003: shows the pane from March 2020 on and hides it for January,
     * February 2020 and any earlier year, with the same parsing and error handling.
     */
    public static void mostrarCasilla202003(TextField textField, AnchorPane numCasilla){

        LOGGER.info("::::: Metodo para mostrar casillas del periodo 202003 en adelante :::::");

        try {
            int mes = Integer.parseInt((Formatos.getTextFormat(textField)).substring(0,2));
            int anio = Integer.parseInt((Formatos.getTextFormat(textField)).substring(3));

            if ( (anio >= 2020 && mes >= 3) || anio > 2020){
                numCasilla.setVisible(true);
            }
            if (anio == 2020 && mes == 1){
                numCasilla.setVisible(false);
            }
            if (anio == 2020 && mes == 2) {
                numCasilla.setVisible(false);
            }
            if (anio <= 2019){
                numCasilla.setVisible(false);
            }

        }catch (Exception e){
            e.printStackTrace();
            LOGGER.error(Util.getStackTraceFromException(e));
        }

    }

    /**
     * numCasilla1 is the pane for periods from March 2020 on and numCasilla2 the one for earlier
     * periods, so exactly one of them ends visible for a month from 1 to 12. For example, 05/2020
     * shows numCasilla1 and hides numCasilla2.
     */
    public static void mostrarYocultarCasilla202003(TextField textField, AnchorPane numCasilla1, AnchorPane numCasilla2){

        try {
            int mes = Integer.parseInt((Formatos.getTextFormat(textField)).substring(0,2));
            int anio = Integer.parseInt((Formatos.getTextFormat(textField)).substring(3));

            if (anio == 2020 && mes == 1){
                numCasilla1.setVisible(false);
                numCasilla2.setVisible(true);
            }
            if (anio == 2020 && mes == 2) {
                numCasilla1.setVisible(false);
                numCasilla2.setVisible(true);
            }
            if ( (anio >= 2020 && mes >= 3) || anio > 2020){
                numCasilla1.setVisible(true);
                numCasilla2.setVisible(false);
            }

            if (anio <= 2019){
                numCasilla1.setVisible(false);
                numCasilla2.setVisible(true);
            }

        }catch (Exception e){
            e.printStackTrace();
            LOGGER.error(Util.getStackTraceFromException(e));
        }

    }

    public static void VisibilidadCasilla169(TextField textField, AnchorPane numCasilla){
        // Parsing happens before the try block, so a malformed period throws out of this method to
        // the caller instead of being logged. The same holds in VisibilidadCasilla306 and
        // VisibilidadCasilla336.
        int mes = Integer.parseInt((Formatos.getTextFormat(textField)).substring(0,2));
        int anio = Integer.parseInt((Formatos.getTextFormat(textField)).substring(3));

        LOGGER.info(":::::Metodo para visibilidad de la casilla 169:::::");

        try{
            if ( (anio >= 2020 && mes >= 3) || anio > 2020){
                numCasilla.setVisible(false);
                LOGGER.info("Se oculta la casilla 169");
            }
            if (anio == 2020 && mes == 1){
                numCasilla.setVisible(true);
                LOGGER.info("Se muestra la casilla 169");
            }
            if (anio == 2020 && mes == 2) {
                numCasilla.setVisible(true);
                LOGGER.info("Se muestra la casilla 169");
            }
            if (anio <= 2019){
                numCasilla.setVisible(true);
                LOGGER.info("Se muestra la casilla 169");
            }
        }catch (Exception e){
            e.printStackTrace();
            LOGGER.error(Util.getStackTraceFromException(e));
        }
    }

    /**
     * Same rule as VisibilidadCasilla169: hidden from March 2020 on and shown before, with a log
     * line for each outcome.
     */
    public static void VisibilidadCasilla306(TextField textField, AnchorPane numCasilla){
        int mes = Integer.parseInt((Formatos.getTextFormat(textField)).substring(0,2));
        int anio = Integer.parseInt((Formatos.getTextFormat(textField)).substring(3));

        LOGGER.info(":::::Metodo para visibilidad de la casilla 306:::::");

        try{
            if ( (anio >= 2020 && mes >= 3) || anio > 2020){
                numCasilla.setVisible(false);
                LOGGER.info("Se oculta la casilla 306");
            }
            if (anio == 2020 && mes == 1){
                numCasilla.setVisible(true);
                LOGGER.info("Se muestra la casilla 306");
            }
            if (anio == 2020 && mes == 2) {
                numCasilla.setVisible(true);
                LOGGER.info("Se muestra la casilla 306");
            }
            if (anio <= 2019){
                numCasilla.setVisible(true);
                LOGGER.info("Se muestra la casilla 306");
            }

        }catch (Exception e){
            e.printStackTrace();
            LOGGER.error(Util.getStackTraceFromException(e));
        }
    }

    /**
     * Opposite of VisibilidadCasilla306: shown from March 2020 on and hidden for earlier periods,
     * and it logs no entry message.
     */
    public static void VisibilidadCasilla336(TextField textField, AnchorPane numCasilla){

        int mes = Integer.parseInt((Formatos.getTextFormat(textField)).substring(0,2));
        int anio = Integer.parseInt((Formatos.getTextFormat(textField)).substring(3));

        try{
            if ( (anio >= 2020 && mes >= 3) || anio > 2020){
                numCasilla.setVisible(true);
                LOGGER.info("Se muestra la casilla 336");
            }
            if (anio == 2020 && mes == 1){
                numCasilla.setVisible(false);
                LOGGER.info("Se oculta la casilla 336");
            }
            if (anio == 2020 && mes == 2) {
                numCasilla.setVisible(false);
                LOGGER.info("Se oculta la casilla 336");
            }
            if (anio <= 2019){
                numCasilla.setVisible(false);
                LOGGER.info("Se oculta la casilla 336");
            }

        }catch (Exception e){
            e.printStackTrace();
            LOGGER.error(Util.getStackTraceFromException(e));
        }
    }
}
