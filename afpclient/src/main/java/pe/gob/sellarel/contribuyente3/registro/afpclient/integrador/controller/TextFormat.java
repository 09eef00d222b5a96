/*
 * Static helpers that write a value into a TextField through one of two Util formatters, chosen by
 * whether it contains a decimal point, and read the text back with every comma removed; for
 * example, 1,234.50 becomes 1234.50.
 */
package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.controller;

import contribuyente3.registro.ssppclient.integrador.util.Util;

import javafx.scene.control.TextField;

public class TextFormat {
	
	public static void setTextFormat(TextField casilla, String valor) {
		if (casilla != null) {
			if (valor!=null) {
				if(valor.contains(".")) {
					valor = Util.formatearMiles(valor);		
				}else {
					valor = Util.formatearMilesEntero(valor);	
				}
				
			}
			casilla.setText(valor);
		}	
	}
	
	public static String getTextFormat(TextField casilla) {
		if (casilla != null && casilla.getText() != null) {
			return casilla.getText().replaceAll(",", "");
		}else {
			return "";
		}
	}
	/**
	 * Unlike getTextFormat, a missing field or text yields "0" rather than an empty string.
	 */
	public static String getTextFormatNumber(TextField casilla) {
		if (casilla != null && casilla.getText() != null) {
			return casilla.getText().replaceAll(",", "");
		}else {
			return "0";
		}
	}
	
}
