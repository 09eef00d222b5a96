package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;
import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

public class ValidacionDataArchivoPlano {

	public static Validaciones validaciones = null;

    // Indica si el periodo validado en validaPeriodoAjusPostAnterior es correcto
    private static boolean isValidPeriodoAjusPostAnt = false;


	/**
	 * Validates the period (YYYYMM00) of the document being adjusted. It always resets
	 * isValidPeriodoAjusPostAnt first and sets it to true only when every check passes, so a later
	 * call to validaFechaEmisionAjusPostAnterior or validaFechaVctoPagoAjusPostAnterior on the
	 * same row sees the outcome of this row's period, not a previous row's. Call it before those
	 * two methods for each row.
	 */
	public static void validaPeriodoAjusPostAnterior(int fila, int columna, String periodo, String fechaObligado, List<DetalleValidaciones> errores) {

    	isValidPeriodoAjusPostAnt = false;

    	if(Utilitario.isNullorEmptyString(periodo)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
            isValidPeriodoAjusPostAnt = false;
            return;
        }

        // Regla - 202: Verifica la longitud del dato ingresado
		if(periodo.length() != 8) {
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
        	isValidPeriodoAjusPostAnt = false;
        	return;
        }

        // Regla - 204: Verifica si el periodo contiene formato establecido YYYYMM00
		if(!periodo.substring(0, 6).matches("\\d{4}(0?[1-9]|1[012])$") || !periodo.substring(6, 8).equals("00")) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "204", "El periodo no contiene el formato establecido" , null));
        	isValidPeriodoAjusPostAnt = false;
        	return;
        }

        // Regla 205: Verifica si el periodo del documento a modificar es mayor o igual al período que se está procesado
        YearMonth periodoYYYMM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6)));
        YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4,6)));
        // compareTo(...) > -1 means "greater than or equal", so the period must be strictly
        // earlier than ConstantesFormulario.PERIODO. With PERIODO starting "202403", the period
        // 20240200 passes, while 20240300 fails.
        if(periodoYYYMM.compareTo(periodoSelecYYYMM) > -1) {
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar ", null));
        	isValidPeriodoAjusPostAnt = false;
        	return;
        }

        // Regla 205: El periodo del documento a modificar es menos al mes de disponibilidad del periodo Retroactivo
        YearMonth periodoRestringidoYYYMM = YearMonth.of(Integer.parseInt(fechaObligado.substring(3, 7)), Integer.parseInt(fechaObligado.substring(0, 2)));
        // This check also requires the period to be strictly earlier than the month taken from
        // fechaObligado. Both checks report rule 205 with the same message.
        if(periodoYYYMM.compareTo(periodoRestringidoYYYMM) > -1) {
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar ", null));
        	isValidPeriodoAjusPostAnt = false;
        	return;
        }

        isValidPeriodoAjusPostAnt = true;
    }

	/**
	 * Validates the CUO of the adjusted record: it is required, at most 40 characters and cannot
	 * contain '&'. Only the first failing rule is reported.
	 */
	public static void validaCuoAjusPostAnterior(int fila, int columna, String cuo, List<DetalleValidaciones> errores) {

        // Regla - 201: Verifica si el campo es obligatorio
        if(Utilitario.isNullorEmptyString(cuo)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
            return;
        }

        // Regla - 202: Verifica la longitud del dato ingresado
        if(cuo.length() > 40) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }

        // Regla - 203: Verifica que el campo no contenga el carácter &
        boolean caracterET = cuo.contains("&");
        if(caracterET) {
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
        	return;
        }
    }

	/**
	 * Validates the correlative number. The length check (2 to 10) runs before the pattern check,
	 * so a value such as "A" is reported as 202, not 203.
	 */
	public static void validaNumCorrAjusPostAnterior(int fila, int columna, String numCorr, List<DetalleValidaciones> errores) {

        // Regla - 201: Verifica si el campo es obligatorio
        if(Utilitario.isNullorEmptyString(numCorr)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
            return;
        }

        // Regla - 202: Verifica la longitud del dato ingresado
        if(!(numCorr.length() <= 10 && numCorr.length() >= 2)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }

        // Regla - 203: Verifica que el campo no contenga el carácter &
        boolean caracterET = numCorr.contains("&");
        if(caracterET) {
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
        	return;
        }

        // Regla - 203: Verifica que empiece con A, M o C seguido de 1 a 9 caracteres alfanuméricos
        if(!numCorr.matches("^A[A-Z0-9]{1,9}$|^M[A-Z0-9]{1,9}$|^C[A-Z0-9]{1,9}$")) {
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
            return;
        }
    }

	/**
	 * Validates the issue date (dd/MM/uuuu). periodoComp is parsed only when
	 * isValidPeriodoAjusPostAnt is true, so an invalid or malformed period never reaches
	 * substring/parseInt here.
	 */
	public static void validaFechaEmisionAjusPostAnterior(int fila, int columna, String fecEmision, String periodoComp, boolean isSimplificado, List<DetalleValidaciones> errores) {

		// Regla 201: Verifica si el campo es obligatorio
		if(Utilitario.isNullorEmptyString(fecEmision)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
			return;
        }

		// Regla 202: Verifica la longitud del dato ingresado
		if(fecEmision.length() != 10) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
		}

		// Regla 206: Verifica si la fecha de emisión tiene el formato dd/MM/uuuu
		if(!Utilitario.esFechaValida(fecEmision, "dd/MM/uuuu")) {
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "206", "Fecha de emisión no contiene el formato establecido" , null));
        	return;
        }

		// Regla 205: Verifica si la fecha de emisión es mayor al periodo de la obligación tributaria
		YearMonth fecEmisionYYYMM = YearMonth.of(Integer.parseInt(fecEmision.substring(6, 10)), Integer.parseInt(fecEmision.substring(3, 5)));
		YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4,6)));

		// In the simplified case, an issue month equal to the reference period is allowed (> 0
		// rejects only later months). Otherwise the month must be strictly earlier (> -1). Example
		// with PERIODO 202403: an issue date of 15/03/2024 passes when simplified and fails when
		// not.
		int comparaFechaEmision = isSimplificado ? 0 : -1;
        if(fecEmisionYYYMM.compareTo(periodoSelecYYYMM) > comparaFechaEmision) {
        	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar " , null));
        	return;
        }

        // Regla 205: Verifica si la fecha de emisión es mayor al periodo del comprobante a modificar
        if(isValidPeriodoAjusPostAnt) {
        	// This check depends on flag state left by validaPeriodoAjusPostAnterior. It is not
        	// thread-safe, and the result is wrong if the calls for the same row run in a
        	// different order.
        	YearMonth periodoCompYYYMM = YearMonth.of(Integer.parseInt(periodoComp.substring(0, 4)), Integer.parseInt(periodoComp.substring(4,6)));
        	if(fecEmisionYYYMM.compareTo(periodoCompYYYMM) > comparaFechaEmision) {
            	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar " , null));
            	return;
        	}
        }

    }

    /**
     * The due date is required only for CDP type "14" with operation state "8" or "9". In every
     * other case it must be empty. tipoCDP must not be null.
     */
    public static void validaFechaVctoPagoAjusPostAnterior(int fila, int columna, String fecVctoPago, String periodoComp, String tipoCDP, String estadoOp, List<DetalleValidaciones> errores) {

    	if(tipoCDP.equals("14") && Arrays.asList("8", "9").contains(estadoOp)) {

    		// Regla 201: Verifica si el campo es obligatorio
    		if(Utilitario.isNullorEmptyString(fecVctoPago)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
    			return;
            }

    		// Regla 202: Verifica la longitud del dato ingresado
    		if(fecVctoPago.length() != 10) {
    			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return;
    		}

    		// Regla 206: Verifica si la fecha de vencimiento tiene el formato dd/MM/uuuu
    		if(!Utilitario.esFechaValida(fecVctoPago, "dd/MM/uuuu")) {
            	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "206", "Fecha de emisión no contiene el formato establecido" , null));
            	return;
            }

    		// By this point esFechaValida has accepted the value, so the fixed positions 6-10
    		// (year) and 3-5 (month) are digits.
    		YearMonth fecVectoPagoYYYMM = YearMonth.of(Integer.parseInt(fecVctoPago.substring(6, 10)), Integer.parseInt(fecVctoPago.substring(3, 5)));
    		YearMonth periodoSelecYYYMM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4,6)));

    		// Regla 205: Verifica si la fecha de vencimiento es mayor o igual al periodo de la obligación tributaria
            if(fecVectoPagoYYYMM.compareTo(periodoSelecYYYMM) > -1) {
            	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar " , null));
            	return;
            }

    		// Regla 205: Verifica si la fecha de vencimiento es mayor o igual al periodo del comprobante a modificar
            if(isValidPeriodoAjusPostAnt) {
            	YearMonth periodoCompYYYMM = YearMonth.of(Integer.parseInt(periodoComp.substring(0, 4)), Integer.parseInt(periodoComp.substring(4,6)));
            	if(fecVectoPagoYYYMM.compareTo(periodoCompYYYMM) > -1) {
                	errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "205", "El periodo seleccionado no corresponde al periodo informar " , null));
                	return;
            	}
            }

    	} else {

    		// Regla 202: En los demás casos el campo debe ir vacío
    		if(!Utilitario.isNullorEmptyString(fecVctoPago)) {
            	// A non-empty value where none is allowed is reported as length error 202, not as
            	// a format error.
            	errores .add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return;
            }
		}

    }


    /**
     * For CP types in the valid list, the final number is required and at most 20 characters. For
     * other known types it must be empty. If tipoCP is not found in validaciones, nothing is
     * checked. The static validaciones field must be set before this method is called.
     */
    public static void validaNroFinalAjuPostAnterior(int fila, int columna, String nroFinal, String tipoCP, boolean isSimplificado, List<DetalleValidaciones> errores) {

    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

    	List<String> tipoCpValidos = null;

		if(isSimplificado) {
			// The simplified regime excludes types "18" and "88" from this list.
			tipoCpValidos = Arrays.asList("00", "03", "12", "13", "87");
		} else {
			tipoCpValidos = Arrays.asList("00", "03", "12", "13", "18", "87", "88");
		}

    	if(objCP != null) {

    		if(tipoCpValidos.contains(objCP.getCodigo())) {

                // Regla 201: Verifica si el campo es obligatorio
                if(Utilitario.isNullorEmptyString(nroFinal)) {
                    errores .add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return;
                }

                // Regla 202: Verifica la longitud del dato ingresado
                if(nroFinal.length() > 20) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

    		} else {

    			if(!Utilitario.isNullorEmptyString(nroFinal)) {
                    errores .add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

    		}


    	}

    }

    /**
     * Returns true when the identity document type is optional for the non-simplified regime. Any
     * single case is enough. nroFinal must not be null, because trim() is called on it.
     */
    private static boolean validaCasosTipoDocIdentAjus(String tipoCP, String estadoOp, String tipoCPMod, String valFacExpString, String valTotalCPString, String nroFinal) {

    	// Dado que el tipo de CP (CAMPO 18) sea 00, 05, 06, 07, 08, 11, 12, 13, 14, 15, 16, 18, 19, 23, 26, 28, 30, 34, 35, 36, 37, 55, 56 o 87 o 88.
    	List<String> tipoCP_A = Arrays.asList("00", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16", "18", "19", "23", "26", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
    	boolean casoA = tipoCP_A.contains(tipoCP);

    	// Dado que el Estado de la operación (CAMPO 27) sea igual a "2" (anulado)
    	boolean casoB = estadoOp.equals("2");

    	// Dado que el tipo de CP (CAMPO 18) sea 07, 08, 87 o 88 y el (CAMPO 20) sea 03, 12, 13, 14 o 36
    	List<String> tipoCP_C1 = Arrays.asList("07", "08", "87", "88");
    	List<String> tipoCP_C2 = Arrays.asList("03", "12", "13", "14", "36");
    	boolean casoC = tipoCP_C1.contains(tipoCP) && tipoCP_C2.contains(tipoCPMod);

    	// Dado que el Valor FOB (CAMPO 21) mayor a cero (0.00), esto por exportación
    	boolean isValFacExpoDecimal = Utilitario.validarDecimales(12, 2, valFacExpString, 1);
    	BigDecimal valFactExpo = isValFacExpoDecimal ? new BigDecimal(valFacExpString) : BigDecimal.ZERO;
    	boolean casoD = valFactExpo.compareTo(BigDecimal.ZERO) == 1;

    	// El valor total del CP es menor a 700.00 y el tipo de CP (CAMPO 18) sea 03 o 12
    	List<String> tipoCP_E1 = Arrays.asList("03", "12");
    	boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPString, 1);
    	BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
    	// The comparison is strict: a total of exactly 700.00 does not make the field optional.
    	boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1;
    	boolean casoE = isValTotalCPMenor && tipoCP_E1.contains(tipoCP);

    	// El número final se informa con valor
    	boolean casoF = !nroFinal.trim().isEmpty();

    	return casoA || casoB || casoC || casoD || casoE || casoF;
    }

    /**
     * Simplified variant of the optional-case rules. It has no export-value case and no
     * modified-CP case.
     */
    private static boolean validaCasosTipoDocIdentAjusSimplicado(String tipoCP, String estadoOp, String valTotalCPString, String nroFinal) {

    	// Dado que el tipo de CP (CAMPO 18) sea 00 o el Estado de la operación (CAMPO 27) sea igual a "2" (anulado)
    	boolean casoA = tipoCP.equals("00");
    	boolean casoB = estadoOp.equals("2");

    	// El valor total del CP es menor a 700.00 y el tipo de CP (CAMPO 18) sea 03 o 12
    	List<String> tipoCP_E1 = Arrays.asList("03", "12");
    	boolean isValTotalCPDecimal = Utilitario.validarDecimales(12, 2, valTotalCPString, 1);
    	BigDecimal valTotalCP = isValTotalCPDecimal ? new BigDecimal(valTotalCPString) : BigDecimal.ZERO;
    	boolean isValTotalCPMenor = valTotalCP.compareTo(new BigDecimal("700.00")) == -1;
    	boolean casoC = isValTotalCPMenor && tipoCP_E1.contains(tipoCP);

    	// El número final se informa con valor
    	boolean casoD = !nroFinal.trim().isEmpty();

    	return casoA || casoB || casoC || casoD;
    }


    /**
     * If the document type is optional, an empty value passes, and a filled value must be a single
     * code from LIST_COD_TIPO_DOC other than "0". If it is required, an empty value gives 201, and
     * "0" is accepted whenever it appears in LIST_COD_TIPO_DOC. An unknown tipoCP skips every
     * check.
     */
    public static void validaTipoDocIdentidadAjusPostAnterior(int fila, int columna, String tipoDocIdentidad, String tipoCP, String tipoCPMod, String estadoOp, String valFacExpString, String valTotalCPString, String nroFinal, boolean isSimplificado, List<DetalleValidaciones> errores) {

    	Validaciones.Comprobantes objCP = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);

    	if(objCP != null) {

    		boolean isTipoDocOpcional = isSimplificado ?
    				validaCasosTipoDocIdentAjusSimplicado(tipoCP, estadoOp, valTotalCPString, nroFinal) :
    				validaCasosTipoDocIdentAjus(tipoCP, estadoOp, tipoCPMod, valFacExpString, valTotalCPString, nroFinal);

    		if(isTipoDocOpcional) {

    	        // Campo opcional: si está vacío no se valida

        		if(Utilitario.isNullorEmptyString(tipoDocIdentidad)) return;

        		// Regla 202: Verifica la longitud del dato ingresado
                if(tipoDocIdentidad.length() != 1) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));

                    return;
                }

                // Regla 203: Verifica si el campo presenta un formato valido o correcto
                if(!ConstantesFormulario.LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }

                // Regla 203: Verifica si el campo presenta un formato "0"
                if("0".equals(tipoDocIdentidad)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }

    		} else {

            	// Regla 201: Verifica si el campo es obligatorio
            	if(Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
            		errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return;
                }

            	// Regla 202: Verifica la longitud del dato ingresado
            	if(tipoDocIdentidad.length() != 1) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return;
                }

            	// Regla 203: Verifica si el campo presenta un formato valido o correcto
            	if(!ConstantesFormulario.LIST_COD_TIPO_DOC.contains(tipoDocIdentidad)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return;
                }

            }
    	}
    }

}
