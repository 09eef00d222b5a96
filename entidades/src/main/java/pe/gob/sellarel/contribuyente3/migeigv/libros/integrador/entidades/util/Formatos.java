package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import javafx.scene.control.TextField;

public class Formatos {
    /**
     * Muestra la cadena en GUI.
     *
     * @param casilla,
     *            es el TektField de JavaFX.
     * @param valor,
     *            el texto a setear el TextField.
     */
    public static void setTextFormat(TextField casilla, String valor) {
        if (casilla != null) {
            if (valor != null) {
                // Text with a "." goes through the decimal thousands formatter, and text without
                // one through the integer formatter; a null value is set as is.
                if (valor.contains(".")) {
                    valor = Util.formatearMiles(valor);
                } else {
                    valor = Util.formatearMilesEntero(valor);
                }
            }
            casilla.setText(valor);
        }
    }

    /**
     * Obtiene el valor de la casilla determinado.
     *
     * @param casilla,
     *            es la casilla segun el orden del mensaje.
     */
    public static String getTextFormat(TextField casilla) {
        if (casilla != null && casilla.getText() != null) {
            return casilla.getText().replaceAll(",", "");
        }
        return "";
    }

    /**
     * Retorna el valor del formulario en caso de ser numerico.
     *
     * @param casilla,
     *            es la casilla segun el orden del mensaje.
     */
    public static String getTextFormatNumber(TextField casilla) {
        if (casilla != null && casilla.getText() != null && !casilla.getText().isEmpty()) {
            // Unlike getTextFormat, this returns "0" rather than "" when the field or its text is
            // null or the text is empty.
            return casilla.getText().replaceAll(",", "");
        }
        return "0";
    }

    public static String formatFechaToddMMyyyy2(String fecha) {
        // Only 10-character dates pass; "-" is normalised to "/". A date that starts with the
        // year, such as "2024-01-31", is reordered to "31/01/2024", while other layouts come back
        // unchanged.
        if (fecha != null && fecha.length() == 10 && (fecha.contains("-") || fecha.contains("/"))) {
            String[] fechaArr = fecha.replace("-", "/").split("/");
            if (fechaArr.length == 3) {
                if (fechaArr[0].length() == 4) {
                    return new StringBuilder().append(fechaArr[2]).append("/").append(fechaArr[1]).append("/").append(fechaArr[0]).toString();
                }
                return fecha;
            }
            return "";
        }
        return "";
    }
}
