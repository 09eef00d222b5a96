/*
 * Static validation and helper routines for a form: they check document-type codes, series,
 * numeric and decimal formats, amount totals and dates held as strings, attach screen-positioned
 * tooltips to JavaFX nodes, and compute SHA-256 file hashes. The methods are independent and share
 * only the logger. Most return false rather than throwing on bad input, but several call methods
 * on their arguments directly, so a null argument raises an exception.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.Tooltip;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.log4j.Logger;

public class Utilitarios {
	private static final Logger LOGGER = Logger.getLogger(Utilitarios.class);
	/**
	 * The mouse-enter handler places the tooltip just below the node, shifted left by one
	 * twentieth of its screen X; the tooltip is also shown at once at (x, y) if it is not already
	 * visible.
	 */
	public static void agregarToolTip(Node node, Tooltip tooltip, double x, double y) {
		node.setOnMouseEntered(event -> {
			Bounds boundsInScreen = node.localToScreen(node.getBoundsInLocal());
			tooltip.show(node, boundsInScreen.getMinX() - boundsInScreen.getMinX() / 20, boundsInScreen.getMaxY());
		});
		node.setOnMouseExited(event -> {
			tooltip.hide();
		});
		if (!tooltip.isShowing())
			tooltip.show(node, x, y);
	}
	
	/**
	 * A null value throws rather than counting as empty.
	 */
	public static boolean esVacio(String valor){
		return valor.length() <= 0;
	}
	
	public static boolean esTipoComprobante(String valor){
		return  valor.equals("13") ||
				valor.equals("87") ||
				valor.equals("88");
	}
	
	public static boolean esTipoComprobanteBaja(String valor){
		return  valor.equals("14") ||
				valor.equals("13") ||
				valor.equals("36") ||
				valor.equals("87") ||
				valor.equals("88");
	}
	
	public static boolean esTipoComprobanteModifica(String valor){
		return  valor.equals("87") ||
				valor.equals("88");
	}
	
	public static boolean validarSerie(String valor){
		// Only the length and the leading 'F' are checked, so "F00A" passes.
		return  valor.length()==4 && valor.substring(0, 1).equals("F");
	}
	
	public static boolean validarSerieBaja(String valor){
		return  valor.length()==4 && valor.substring(0, 1).equals("S");
	}
	
	public static boolean esnumeroMax(String numero, String longi){
		// longi is pasted into the quantifier, so it must be a digit string; with "3", "007"
		// passes and "1234" fails.
		return numero.matches("[0-9]{1,"+longi+"}");
	}
	
	public static boolean esnumeroMayorCeroMax(String numero, Integer longi){
		// For longi 3, "7", "15" and "999" match, while "015" and "1000" do not; a lone "0" also
		// matches through the single-digit branch.
		return numero.matches("^([0-9]|[1-9][0-9]{1,"+(longi-1)+"})$");
	}
	
	public static boolean validarExistenciaValor(String valor, List<String> listaString) {
		return listaString.stream().anyMatch(string -> string.equals(valor));
	}
	
	public static boolean validarCampoAlfanumerico(String valor, int numeroCaracteres){
		// The bracket swap happens before both the length check and the pattern match.
		String nuevoValor = valor.replace("[", "(").replace("]", ")");
		return nuevoValor.length() <= numeroCaracteres &&
				nuevoValor.matches("[[0-9A-Za-z\u00f1\u00d1\u00e1\u00e9\u00ed\u00f3\u00fa\u00c1\u00c9\u00cd\u00d3\u00da@\u00a9\u00ae#$\u00a2%\u00dc\u00fc\u00ba&\u00b5\u0192\u00c0\u00c3\u00c7\u00ca\u00cc\u00ce\u00d4\u00d2\u00d8\u00d9\u00e0<>\u00ab\u00bb\u00bf\u00b1\u00b4\u2019'\u00a7+\u253c\u00c8\\\\\\\\\\\\\\\"\u00c2\u00ba=\u00d0``\u00aa\u00a5\u00bc\u00bd\u00be\u00b9\u00b2\u00b3\u00d5;\u00a8.?()*:!^\u00a1{}./,_\u00ac\u00b0\u00b4\u00c4\u00cb\u00ef\u00e4\u00f6\u00d6\u00cf\u201c\u201d~\u00ad-][ x0Bf ]]*");
	}
	
	public static boolean validarDniRuc(String valor, String tipoDocumento){
		// Type "1" needs exactly 8 digits and type "6" exactly 11; any other type code is accepted
		// whatever the value.
		if(tipoDocumento.equals("1") && valor.length() == 8 && valor.matches("[0-9]*"))
			return true;
		else if(tipoDocumento.equals("6") && valor.length() == 11 && valor.matches("[0-9]*"))
			return true;
		else if(!tipoDocumento.equals("1") && !tipoDocumento.equals("6"))
			return true;
		else 
			return false;
	}
	
	public static boolean formatoDecimal_15_2_positivo(String numero){
		// The fraction group is optional and may appear at most once.
		return numero.matches("[+]?[0-9]{1,15}(\\.[0-9]{1,2})?");
	}
	
	public static boolean totalValorVentaInafectas(String totValVent, String monIntCuo, String monIntMora, String monTotSegFac, String monTotOConFac){
		boolean resp = true;
		// Each string must parse as a BigDecimal, or a NumberFormatException escapes.
		BigDecimal importeCal = new BigDecimal(monIntCuo).add(new BigDecimal(monIntMora)).add(new BigDecimal(monTotSegFac)).add(new BigDecimal(monTotOConFac));
		BigDecimal importeTotal = new BigDecimal(totValVent);
		BigDecimal toleranciaMas = importeTotal.add(BigDecimal.ONE);
		BigDecimal toleranciaMenos = importeTotal.subtract(BigDecimal.ONE);
		Integer rspTolMas = importeCal.compareTo(toleranciaMas);
		Integer rspTolMenos = importeCal.compareTo(toleranciaMenos);
		// The band is inclusive: with a total of 100.00, a sum of 101.00 passes and 101.01 fails.
		if(rspTolMas==1 || rspTolMenos==-1){
			resp = false;
		}
		return resp;
	}
	
	public static boolean importeTotalPagar(String impTotal, String impTotVentOpeIna, String impTotVenOpeExo){
		boolean resp = false;
		BigDecimal importeCal = new BigDecimal(impTotVentOpeIna).add(new BigDecimal(impTotVenOpeExo));
		BigDecimal importeTotal = new BigDecimal(impTotal);
		// compareTo ignores scale, so "10.0" and "10.00" count as equal.
		Integer valor = importeCal.compareTo(importeTotal);
		if(valor==0){
			resp = true;
		}
		return resp;
	}
	
	public static boolean estipoOperacion(String valor){
		return	valor.equals("2100") ||
				valor.equals("2101") ||
				valor.equals("2102") ||
				valor.equals("0112");
	}
	
	public static boolean estipoOperacion2104(String valor){
		return	valor.equals("2104");
	}
	
	public static boolean validacionEstructuraFecha(String valor){
		return  valor.matches("\\d{4}-\\d{2}-\\d{2}");
	}
	
	/**
	 * The end date comes first in the parameters; equal dates and unparseable input both yield
	 * false.
	 */
	public static boolean validacionFechaInicioFin(String fechaFin, String fechaInicio) {
		try {
			SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd");
			if (formatoFecha.parse(fechaInicio).before(formatoFecha.parse(fechaFin))) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}
	
	public static boolean tipoDocumento(String valor){
		return  valor.equals("13");
	}
	
	/**
	 * The name's third dash-separated segment must start with yyyyMMdd; the deadline is day 1 of
	 * the following month plus fechaConfigurable days, and today passes while it is on or before
	 * that deadline.
	 */
	public static boolean validarFechaVigenciaArchivo(String nombreArchivo, int fechaConfigurable) throws ParseException{
		try{
			String [] separador = nombreArchivo.split("-", -1);
			String periodoFecha = separador[2];
			Calendar fecha = Calendar.getInstance();
			int anioToday = fecha.get(Calendar.YEAR);
			int mesToday = fecha.get(Calendar.MONTH)+1;
			int diaToday = fecha.get(Calendar.DAY_OF_MONTH);
			// Month and day are not zero-padded, but the lenient yyyy-MM-dd parser below still
			// reads them.
			String fechaToday = anioToday+"-"+mesToday+"-"+diaToday;
			String fechaEmision = periodoFecha;
			
			//definir fecha de inicio
			int anioArch = Integer.parseInt(fechaEmision.substring(0, 4));
			int mesArch = Integer.parseInt(fechaEmision.substring(4, 6));
			int diaArch = Integer.parseInt(fechaEmision.substring(6, 8));
			// December rolls into January of the next year; a segment with month 05 gives day 1 of
			// month 6, and fechaConfigurable 10 makes day 11 the last accepted day.
			if(mesArch==12){
				mesArch=01;
				anioArch++;
			}
			else{
				mesArch++;
			}
			String fechaArch = anioArch+"-"+mesArch+"-"+"01";

			SimpleDateFormat formatoFechaToday = new SimpleDateFormat("yyyy-MM-dd");
			Date fechaDateToday = formatoFechaToday.parse(fechaToday);
			SimpleDateFormat formatoFechaArch = new SimpleDateFormat("yyyy-MM-dd");
			Date fechaDateArch = formatoFechaArch.parse(fechaArch);
			
			Calendar newFechaDateArch = Calendar.getInstance();
			newFechaDateArch.setTime(fechaDateArch);
			newFechaDateArch.add(Calendar.DAY_OF_YEAR, fechaConfigurable);
			
			LOGGER.info("**fechaDateToday:"+fechaDateToday);
			LOGGER.info("**newFechaDateArch.getTime():"+newFechaDateArch.getTime());

			// Zero disables the check, although the file name must still parse first.
			if(fechaConfigurable==0){
				return true;
			}
			else{ 
				return fechaDateToday.equals(newFechaDateArch.getTime()) ||
						fechaDateToday.before(newFechaDateArch.getTime()) ;
			}
			
		}catch(Exception e){
			return false;
		}
	}
	
    public static boolean fechaValida(String fec, String format){

        DateFormat df = new SimpleDateFormat(format);
        // Strict parsing rejects values such as day 30 in February instead of rolling them
        // forward.
        df.setLenient(false);
        try {
            df.parse(fec);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
    
    public static boolean fechaRangoActual(String fec, int dias){
    	Date fechaActual = new Date();
    	Calendar fechaRango = Calendar.getInstance();
    	fechaRango.setTime(fechaActual);
    	// The limit keeps the current time of day, while the parsed date is at midnight, so a date
    	// falling on the limit's own day is not after it and yields false.
    	fechaRango.add(Calendar.DAY_OF_MONTH, dias);
    	try{
    		Date fecVal = new SimpleDateFormat("yyyyMMdd").parse(fec);
    		if(fecVal.after(fechaRango.getTime())){
    			return true;
    		}else{
    			return false;
    		}
    	}catch(ParseException e){
    		return false;
    	}
    }
    
    
    /**
     * The hash is the lowercase hex SHA-256 of the whole file content.
     */
    public static String getCodigoHash(String path) throws IOException{
		String sHash="";
		File f = new File(path);
		InputStream is = new FileInputStream(f);
		sHash = DigestUtils.sha256Hex(is);
	    is.close();
	    return sHash;
	}
}
