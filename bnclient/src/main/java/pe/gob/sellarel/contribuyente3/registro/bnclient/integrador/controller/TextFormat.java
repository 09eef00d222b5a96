/*
 * Moves numeric text in and out of JavaFX text fields, adding thousands grouping when writing and
 * removing commas when reading.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.controller;

import contribuyente3.registro.ssppclient.integrador.util.Util;

import javafx.scene.control.TextField;

public class TextFormat {
    
    /**
     * A null field is ignored and a null value is set as is. Text containing a dot goes through
     * formatearMiles, and any other text goes through formatearMilesEntero.
     */
    public static void setTextFormat(TextField casilla, String valor){
        if (casilla != null) {
            if (valor != null) {
                if (valor.contains(".")) {
                    valor = Util.formatearMiles(valor);
                } else {
                    valor = Util.formatearMilesEntero(valor);
                }
            }
        casilla.setText(valor);
        }
    }
    
    public static String getTextFormat(TextField casilla) {
        if(casilla != null && casilla.getText() != null)
            return casilla.getText().replaceAll(",", "");
        else
            return "";
    }

    /**
     * Works like getTextFormat but returns "0" instead of "" when the field or its text is
     * missing; for example, "1,234.50" becomes "1234.50".
     */
    public static String getTextFormatNumber(TextField casilla) {
        if (casilla != null && casilla.getText() != null) {
            return casilla.getText().replaceAll(",", "");
        } else {
            return "0";
        }
    }
}
