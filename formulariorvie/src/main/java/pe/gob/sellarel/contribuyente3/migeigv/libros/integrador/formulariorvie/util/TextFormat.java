/*
 * Static helpers that move numbers between text fields and BigDecimal. They write formatted text,
 * read it back with commas removed, round half up, and replace null with a default.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.math.BigDecimal;

import javafx.scene.control.TextField;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;

public class TextFormat {

	public static void setTextFormat(TextField casilla, String valor){
		if(casilla!=null){
			if(valor!=null){
				if(valor.contains(".")){
					valor=Util.formatearMiles(valor);
				}else{
					valor=Util.formatearMilesEntero(valor);
				}
			}
			casilla.setText(valor);
		}
	}
	public static String getTextFormat(TextField casilla){
		if(casilla!=null && casilla.getText()!=null){
			return casilla.getText().replaceAll(",", "");
		}
		return "";
	}
	
	/**
	 * Same as getTextFormat but returns "0" instead of "" when there is no field or text or the
	 * text is empty, so the result can go straight into a number parse.
	 */
	public static String getTextFormatNumber(TextField casilla){
		
		if(casilla!=null && casilla.getText()!=null && !casilla.getText().isEmpty()){
			return casilla.getText().replaceAll(",", "");
		}
		return "0";
	}
	
	public static BigDecimal round2Decimal(BigDecimal valor){
		return roundDecimal(valor,2);
	}
	public static BigDecimal roundDecimal(BigDecimal valor,Integer decimales){
		BigDecimal bd= BigDecimal.ZERO; 
		try{
			// HALF_UP turns 2.345 into 2.35 at two places. A null value or a null scale throws,
			// and the catch returns zero.
			bd=valor.setScale(decimales, BigDecimal.ROUND_HALF_UP);
		}catch(Exception err){
		}
		return bd;
	}

	public static BigDecimal defaultBigDecimal(BigDecimal b){
		return defaultBigDecimal(b, BigDecimal.ZERO);
	}
	public static BigDecimal defaultBigDecimal(BigDecimal b, BigDecimal def){
		return (b==null)?def:b;
	}

}
