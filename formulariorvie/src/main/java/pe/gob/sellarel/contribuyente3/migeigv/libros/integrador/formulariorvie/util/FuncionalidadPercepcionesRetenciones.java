/*
 * Supplies listeners that keep the field returned by getCasillaFormato holding a non-negative
 * amount with two decimals. focoExit casts the new value to Boolean; when it turns false it
 * rewrites the text through formatearNumero, or sets 0 if the text is not a number. focoAdentro
 * restores the previous text when an edit yields a negative, non-numeric or too long value.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.math.BigDecimal;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TextField;

public interface FuncionalidadPercepcionesRetenciones {

    TextField getCasillaFormato();
    default  ChangeListener focoExit() {
        return (observable, oldValue, newValue) -> {
            if (!(Boolean) newValue) {
                try {
                    getCasillaFormato().setText(formatearNumero(new BigDecimal(TextFormat.getTextFormat(getCasillaFormato()).trim())));
                } catch (Exception e) {
                    getCasillaFormato().setText("0");
                }
            }
        };
    }
    default  ChangeListener focoAdentro(){
        return (observable, oldValue, newValue) -> {
            String oldText = (String) oldValue;
            String newText = (String) newValue;
            if (oldText != null && oldText.length() > 0) {
                try {
                    if (newText != null && !newText.isEmpty()) {
                        // Rejects, for example, 1234567890123 (13 characters without a point) or
                        // any text over 15 characters with one. A non-numeric text also reaches
                        // the catch through the BigDecimal constructor.
                        if (new BigDecimal(newText).compareTo(BigDecimal.ZERO) < 0
                                || (newText.contains(".") && newText.length() > 15)
                                || (!newText.contains(".") && newText.length() > 12)) throw new Exception();
                    }
                } catch (Exception e) {
                    getCasillaFormato().setText(oldText);
                }

            } else if (newText != null && newText.length() > 0) {
                if (newText.charAt(0) == '-' || newText.charAt(0) == '+') getCasillaFormato().setText("0");
            }
        };
    }

    default String formatearNumero(BigDecimal valor) {
        try {
            String n_valor = String.format("%.2f", valor).replaceAll(",", ".");
            // Over 15 characters, the first 12 characters of the plain value are kept without
            // points: 1234567890123.456 becomes 123456789012.00.
            if (n_valor.length() > 15) n_valor = valor.toString().substring(0, 12).replaceAll("\\.", "");
            return String.format("%.2f", new BigDecimal(n_valor)).replaceAll(",", ".");
        } catch (Exception e) {
            return valor.toString() + "";
        }
    }
}
