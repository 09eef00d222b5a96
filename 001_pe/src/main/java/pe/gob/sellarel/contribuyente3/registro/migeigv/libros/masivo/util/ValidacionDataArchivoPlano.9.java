package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.PropComp;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Static validation routines for flat-file data: field format checks for adjustment and
 * post-period records, numeric amount checks, and the builders that create
 * functional inconsistency records for codes 103, 105, 108 and 115.
 */
public class ValidacionDataArchivoPlano {
    /**
     * Shared across all callers, and validaNumCPModAjusPostAnterior reads it without a null check.
     * It must be loaded with the voucher catalogue before that method runs.
     */
    public static Validaciones validaciones = null;
    
    /**
     * Checks the modified voucher number for adjustment or post-period records. It adds at most
     * one error for the cell, and only the first rule that fails is reported.
     */
    public static void validaNumCPModAjusPostAnterior(int fila, int columna, String numCP, String tipoCPMod, String numSerieMod, boolean isSimplificado, String codTipoCp, String estadoOp, List<ValidacionErrores.DetalleValidaciones> errores) {
    	// The field applies only to credit/debit note types. For simplified records that means 07
    	// and 08; otherwise 87 and 88 are accepted too. For any other type, or for a status other
    	// than 8 or 9, nothing is checked.
    	boolean isCampo6 = isSimplificado
    			 ? Arrays.asList("07","08").contains(codTipoCp)
    			 : Arrays.asList("07","08","87","88").contains(codTipoCp);
    	if(isCampo6 && Arrays.asList("8","9").contains(estadoOp)) {
    		// If tipoCPMod is not in the catalogue, the number is not validated at all, so no
    		// error is raised.
    		Validaciones.Comprobantes tipoCp = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCPMod)).findFirst().orElse(null);
    		if(tipoCp != null) {
    			Validaciones.NumeroCp numero = tipoCp.getNumCp();
    			// An empty optional field is accepted before any length or format rule runs. This
    			// is also what keeps numCP non-null for the checks below.
    			if(!numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
    				return;
    			}
    			
    			if(numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
    				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
    				return;
    			}
    			
    			// Exact-length types must match getLongitud() precisely. For the others it is only
    			// an upper bound: with a limit of 8, "123" passes and "123456789" fails.
    			if(numero.isExactitud()) {
    				if(numCP.length() != numero.getLongitud()) {
    					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
    					return;
    				}
    			} else {
    				if(numCP.length() > numero.getLongitud()) {
    					errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
    					return;
    				}
    			}
    			
    			// For type 04, the catalogue pattern carries a [MAXIMO] placeholder that is filled
    			// per series: 8 for series E001 and 7 for any other. numSerieMod must not be null
    			// when the type is 04.
    			if(tipoCPMod.equals("04")) {
    				if(numSerieMod.equals("E001")) {
            			if(!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "8"))) {
            				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
            				return;
            			}
            		} else {
            			if(!numCP.matches(numero.getValidacion().replace("[MAXIMO]", "7"))) {
            				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
            				return;
            			}
            		}
    			} else {
    				// Other types use the catalogue pattern unchanged.
    				if(!numCP.matches(numero.getValidacion())) {
        				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
        				return;
        			}
    			}
    		}
    	}
    }
    
    /**
     * An empty note type is allowed. When present, it must be exactly 12 characters.
     */
    public static void validaTipoNotaAjusPostAnterior(
			int fila, int columna, String tipoNota, List<ValidacionErrores.DetalleValidaciones> errores) {
		
		boolean isVacio = Utilitario.isNullorEmptyString(tipoNota);
		if(!isVacio) {
			if(tipoNota.length() != 12) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
				return;
			}
		}
	}
    
    /**
     * An optional single-character numeric field: empty passes, "3" passes, "33" gives 202 and "A"
     * gives 203.
     */
    public static void validaEticonAjusPostAnterior(
			int fila, int columna, String eticon, List<ValidacionErrores.DetalleValidaciones> errores) {
		
		boolean isVacio = Utilitario.isNullorEmptyString(eticon);
		if(!isVacio) {
			if(eticon.length() != 1) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
				return;
			}
			
			if(!Utilitario.isNumeric(eticon)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
				return;
			}
		}
	}
    
    /**
     * Same rule as the field above: empty, or exactly one digit.
     */
    public static void validaIdMedioPagoAjusPostAnterior(
			int fila, int columna, String idMedioPago, List<ValidacionErrores.DetalleValidaciones> errores) {
		
		boolean isVacio = Utilitario.isNullorEmptyString(idMedioPago);
		if(!isVacio) {
			if(idMedioPago.length() != 1) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
				return;
			}
			
			if(!Utilitario.isNumeric(idMedioPago)) {
				errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
				return;
			}
		}
	}
    
    /**
     * The status is mandatory and, after the length check, limited to "8" or "9". These are the
     * same two values that enable the voucher number check above.
     */
    public static void validaEstadoOpAjusPostAnterior(
			int fila, int columna, String estadoOp, List<ValidacionErrores.DetalleValidaciones> errores) {
		
		if(Utilitario.isNullorEmptyString(estadoOp)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vac\u00edo", null));
			return;
		}

		if(estadoOp.length() != 1) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
			return;
		}
		
		if(!Arrays.asList("8","9").contains(estadoOp)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
			return;
		}
		
	}
    
    /**
     * Returns "" when the amount is valid and the error text otherwise, adding the matching 203
     * error to the list.
     */
    public static String validarFormatoMonto(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {

		if(!Utilitario.isNumericDecimal(valor)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
			return "Formato incorrecto";
		}

		// abs() and toPlainString() remove the sign and any exponent before digits are counted.
		// For example, "-1234.5" becomes "1234.5", giving 4 integer and 1 decimal digits, and
		// "1E+3" becomes "1000".
		BigDecimal bigDecimal = new BigDecimal(valor);		
		String s = bigDecimal.abs().toPlainString();
		String[] index = s.split("\\.");
		int entero = 0;
		int decimal = 0;
		
		if (index.length > 0)
			entero = index[0].length();
		
		if (index.length > 1)
			decimal = index[1].length();
		
		// at most 12 integer digits and 2 decimals
		if (entero > 12 || decimal > 2) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
			return "Formato incorrecto";
		}
		
		return "";
	}
    
    /**
     * The exchange rate must have exactly one integer digit and three decimals. "3.750" passes,
     * while "3.75", "13.750" and "3" all give 203.
     */
    public static String validarFormatoTipoCambio(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {

		if(!Utilitario.isNumericDecimal(valor)) {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
			return "Formato incorrecto";
		}
		
		BigDecimal bigDecimal = new BigDecimal(valor);		
		String s = bigDecimal.abs().toPlainString();
		String[] index = s.split("\\.");
		int entero = 0;
		int decimal = 0;
		
		// exactly one integer digit and three decimals
		if (index.length == 2) {
			entero = index[0].length();
			decimal = index[1].length();
			
			if (entero == 1 && decimal == 3) {
				return "";
			}
			
		} else {
			errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
			return "Formato incorrecto";
		}
		
		// Reached when there are two parts but the digit counts do not match.
		errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
		return "Formato incorrecto";
	}
    
    /**
	 * Reads the pipe-separated file and appends an inconsistency line (code 115 or 103)
	 * for each record to the file with the ".inc" suffix.
	 */
    public static void validaFuncional_cod115y103(KeyUsu keyUsu, String file, String numTicket, boolean isPreliminar) throws IOException {
    	
    	Inconsist error = null;
    	String[] linea;
    	Double mto_val_exo;
    	Double mto_val_tot;
    	Double mto_val_expo;
    	Double mto_val_ina;
    	Double mto_bi_gra;
    	
    	try (BufferedReader reader = new BufferedReader(new FileReader(new File(file)))) {
    		
    		PrintWriter pr = new PrintWriter(new FileOutputStream(file + ".inc", true));
    		
    		// Each record is split on "|". Field 0 is the car code, 1 to 3 are the voucher type,
    		// series and number, 4 is the taxed base, 5 to 7 are export, exempt and non-taxable
    		// amounts, and 8 is the total. A line with fewer than nine fields throws
    		// ArrayIndexOutOfBoundsException. Empty amounts count as 0.00.
    		while (reader.ready()) {
				linea = reader.readLine().split("\\|");
				error = new Inconsist();
				mto_val_tot = !Utilitario.isNullorEmptyString(linea[8]) ? new Double(linea[8]) : new Double("0.00");	
				mto_bi_gra = !Utilitario.isNullorEmptyString(linea[4]) ? new Double(linea[4]) : new Double("0.00");
				
				// A positive taxed base gives code 115 with that base as the amount. Otherwise the
				// record is 103, with the amount being export plus exempt plus non-taxable. For
				// example, 100 + 50 + 0 gives 150.00.
				if (mto_bi_gra > 0.00d) {
					error.setCod_inconsis("115");					
					error.setMto_val_inconsis(new BigDecimal(mto_bi_gra).setScale(2, RoundingMode.HALF_UP));					
				} else {
					error.setCod_inconsis("103");
					
					mto_val_expo = !Utilitario.isNullorEmptyString(linea[5]) ? new Double(linea[5]) : new Double("0.00");					
					mto_val_exo = !Utilitario.isNullorEmptyString(linea[6]) ? new Double(linea[6]) : new Double("0.00");
					mto_val_ina = !Utilitario.isNullorEmptyString(linea[7]) ? new Double(linea[7]) : new Double("0.00");
					
					// The sum is taken in double and then rounded half-up to two decimals.
					error.setMto_val_inconsis(new BigDecimal(mto_val_expo + mto_val_exo + mto_val_ina).setScale(2, RoundingMode.HALF_UP));
				}				
				
				error.setMto_total_cp(new BigDecimal(mto_val_tot).setScale(2, RoundingMode.HALF_UP));
				
				error.setNum_ruc(keyUsu.getNumRuc());
				error.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
				error.setCod_car(linea[0]);
				error.setCod_tipo_cdp(linea[1]);
				error.setNum_serie_cdp(linea[2]);
				error.setNum_cdp(linea[3]);
				error.setNum_ticket(numTicket);
				error.setCod_tipo_carga(2);
				error.setNum_operacion(0);
				error.setNum_registro(15);
				// A preliminary run marks type 2 with origin "3". Otherwise it marks type 5 with
				// origin "5". The same pairing is used by every builder in this class.
				error.setCod_tipo_inconsis(isPreliminar ? 2 : 5);
				error.setCod_clase("1");			
				error.setCod_estado("1");				
				error.setCod_origen(isPreliminar ? "3":"5");
				error.setCod_usuregis(keyUsu.getNumRuc());
				error.setCod_usumodif(keyUsu.getNumRuc());
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				error.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
				pr.println(error.toStringPalote());				
				
    		}
    		
    		pr.close();
    		
    	}    	
    	
    }
	
	/**
	 * Builds one summary 105 record, with no voucher identity and register 0, for the given
	 * difference.
	 */
	public static void validaFuncional_cod105(KeyUsu keyUsu, Integer diferencia, List<Inconsist> listInconsist, String numTicket, boolean isPreliminar) {
		
		Inconsist error = new Inconsist();
		
		error.setNum_ruc(keyUsu.getNumRuc());
		error.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
		
		String codTipoCP = "";
		String numSeriCp = "";
		String numCdp = "";
		
		error.setCod_car("");
		error.setCod_inconsis("105");
		error.setCod_tipo_cdp(codTipoCP);
		error.setNum_serie_cdp(numSeriCp);
		error.setNum_cdp(numCdp);
		error.setNum_ticket(numTicket);
		error.setCod_tipo_carga(2);
		error.setNum_operacion(0);
		error.setNum_registro(0);
		error.setCod_tipo_inconsis(isPreliminar?2:5);
		
		// The integer difference is only given two decimal places, so 7 becomes 7.00.
		BigDecimal mtoInconsistencia = new BigDecimal(diferencia).setScale(2, RoundingMode.HALF_UP);
		error.setMto_val_inconsis(mtoInconsistencia);
		
		error.setCod_clase("2");		
		error.setCod_estado("1");		
		error.setCod_origen(isPreliminar ? "3":"5");
		error.setCod_usuregis(keyUsu.getNumRuc());
		error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		
		listInconsist.add(error);
		
	}
	
	/**
	 * Same as code 105, but the difference is already decimal and is rounded half-up, so 12.345
	 * becomes 12.35.
	 */
	public static void validaFuncional_cod108(KeyUsu keyUsu, BigDecimal diferencia, List<Inconsist> listInconsist, String numTicket, boolean isPreliminar) {
		
		Inconsist error = new Inconsist();
		
		error.setNum_ruc(keyUsu.getNumRuc());
		error.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
		
		String codTipoCP = "";
		String numSeriCp = "";
		String numCdp = "";
		
		error.setCod_car("");
		error.setCod_inconsis("108");
		error.setCod_tipo_cdp(codTipoCP);
		error.setNum_serie_cdp(numSeriCp);
		error.setNum_cdp(numCdp);
		error.setNum_ticket(numTicket);
		error.setCod_tipo_carga(2);
		error.setNum_operacion(0);
		error.setNum_registro(0);
		error.setCod_tipo_inconsis(isPreliminar?2:5);
		
		diferencia = diferencia.setScale(2, RoundingMode.HALF_UP);
		error.setMto_val_inconsis(diferencia);
		
		error.setCod_clase("2");		
		error.setCod_estado("1");		
		error.setCod_origen(isPreliminar ? "3":"5");
		error.setCod_usuregis(keyUsu.getNumRuc());
		error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		
		listInconsist.add(error);
		
	}

	/**
	 * Adds one 115 record per listed voucher, and nothing for an empty list. The amount is the
	 * taxed base rounded to two decimals. The registering user is USUARIO_SOL rather than the RUC.
	 */
	public static void validaFuncional_cod115(KeyUsu keyUsu,
			List<PropComp> listaInconsistencia115, List<Inconsist> listInconsist, String numTicket, boolean isPreliminar, String USUARIO_SOL) {
		
		if(!listaInconsistencia115.isEmpty()) {
			Inconsist error = null;
			for (PropComp itemError : listaInconsistencia115) {
				error = new Inconsist();
				
				error.setNum_ruc(keyUsu.getNumRuc());
				error.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
				
				String codTipoCP = itemError.getCod_tipo_cdp();
				String numSeriCp = itemError.getNum_serie_cdp();
				String numCdp = itemError.getNum_cdp();
				
				error.setCod_car(itemError.getCod_car());
				error.setCod_inconsis("115");
				error.setCod_tipo_cdp(codTipoCP);
				error.setNum_serie_cdp(numSeriCp);
				error.setNum_cdp(numCdp);
				error.setNum_ticket(numTicket);
				error.setCod_tipo_carga(2);
				error.setNum_operacion(0);
				error.setNum_registro(15);
				error.setCod_tipo_inconsis(isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL : ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
				
				// getMto_bi_gravada() must not be null, or setScale throws.
				BigDecimal campo15 = itemError.getMto_bi_gravada().setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
				error.setMto_val_inconsis(campo15);
				
				error.setCod_clase("1");		
				error.setCod_estado("1");		
				error.setCod_origen(isPreliminar ? "3":"5");
				error.setCod_usuregis(USUARIO_SOL);
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
				listInconsist.add(error);
			}
		}
		
	}

	/**
	 * Adds one 103 record per listed voucher, with register 26 and class "2".
	 */
	public static void validaFuncional_cod103(KeyUsu keyUsu,
			List<PropComp> listaInconsistencia103, List<Inconsist> listInconsist, String numTicket, boolean isPreliminar, String USUARIO_SOL) {
		
		if(!listaInconsistencia103.isEmpty()) {
			Inconsist error = null;
			for (PropComp itemError : listaInconsistencia103) {
				error = new Inconsist();
				
				error.setNum_ruc(keyUsu.getNumRuc());
				error.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
				
				String codTipoCP = itemError.getCod_tipo_cdp();
				String numSeriCp = itemError.getNum_serie_cdp();
				String numCdp = itemError.getNum_cdp();
				
				error.setCod_car(itemError.getCod_car());
				error.setCod_inconsis("103");
				error.setCod_tipo_cdp(codTipoCP);
				error.setNum_serie_cdp(numSeriCp);
				error.setNum_cdp(numCdp);
				error.setNum_ticket(numTicket);
				error.setCod_tipo_carga(2);
				error.setNum_operacion(0);
				error.setNum_registro(26);
				error.setCod_tipo_inconsis(isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL : ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
				
				// All three amounts must be non-null. For example, 10.005 + 0 + 0 rounds to 10.01.
				BigDecimal sumatoria = itemError.getMto_val_fact_expo().add(itemError.getMto_exonerado().add(itemError.getMto_inafecto())).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
				error.setMto_val_inconsis(sumatoria);
				
				error.setCod_clase("2");		
				error.setCod_estado("1");		
				error.setCod_origen(isPreliminar ? "3":"5");
				error.setCod_usuregis(USUARIO_SOL);
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				
				listInconsist.add(error);
			}
		}
		
	}
	
}
