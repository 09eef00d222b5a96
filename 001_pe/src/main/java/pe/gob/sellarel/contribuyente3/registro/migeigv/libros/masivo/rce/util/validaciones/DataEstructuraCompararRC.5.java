package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

public class DataEstructuraCompararRC {

	private static Validaciones validaciones = null;
	/**
     * Patron negativo IEG.
     */
    private static final Pattern PATER_NEGATIVO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");

    /**
     * Patron positivo IEG.
     */
    private static final Pattern PATER_POSITIVO = Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");
	/**
     * Patron Monto IEG (positivo o negativo).
     */
    private static final Pattern PATER_MONTO = Pattern
            .compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");

    public static void validaValorIGVIPMDGNG(int fila,
            int columna, String valor, String tipoCP, String idProyecto, String BIGravadaDGNG,
            String nroFinal, String fecEmi, String serie, String periodo,
            List<DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(valor)) {
        	errores.add(new DetalleValidaciones(fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        if (StringUtils.isNotBlank(nroFinal)
                && !StringUtils.equalsIgnoreCase("0", nroFinal)) {
        	errores.add(new DetalleValidaciones(fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_424.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
            return;
        }
        if (!PATER_MONTO.matcher(StringUtils.defaultString(valor)).matches()) {
        	errores.add(new DetalleValidaciones(fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            // Ordering matters: a blank value stops at 401 before nroFinal is read, and any
            // nroFinal other than blank or "0" stops at 424 before the amount format is checked,
            // so each row gets at most one error from this method.
            return;
        }
        // The sign this amount may take follows the taxable base: when the base is above zero it
        // must be zero or positive (403 on format, 425 if negative); otherwise zero or negative
        // (403, or 425B if positive). A base of "0" therefore admits only zero or negative
        // amounts.
        BigDecimal mtoBIGravadoDG = stringToBigDecimal(BIGravadaDGNG);
        if(mtoBIGravadoDG.compareTo(BigDecimal.ZERO)>0) {
            if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor))
                    .matches()) {
                errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                        null));
                return;
            }
            if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
                errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                        null));
                return;
            }
         }else {
             if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor))
                     .matches()) {
                 errores.add(new DetalleValidaciones(fila, columna,
                         ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                         CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                         CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                         null));
                 return;
             }
             if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
                 errores.add(new DetalleValidaciones(fila, columna,
                         ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                         CatalogoInconsistencia.INCONSIS_425B.getCodigo(),
                         CatalogoInconsistencia.INCONSIS_425B.getDescripcion(),
                         null));
                 return;
             }
        }
        // The static validaciones field is never assigned in this class, so this line needs it set
        // before the call, and the document-type checks below run only when tipoCP is one of its
        // listed Comprobantes; an unlisted code skips them entirely.
        Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst().orElse(null);
        if (tipoComprobante != null) {
            // Si es nota de crédito entonces valida el signo negativo si es
            // comprobante valida signo positivo
            if (StringUtils.isNotBlank(tipoCP)
                    && (Arrays.asList("07", "87", "97").contains(tipoCP)
                            || ("25".equalsIgnoreCase(tipoCP)
                                    && StringUtils.startsWith(idProyecto, "1")))) {
                if (!PATER_NEGATIVO.matcher(StringUtils.defaultString(valor))
                        .matches()) {
                	errores.add(new DetalleValidaciones(fila, columna,
                    		ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
                if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) < 0) {
                	errores.add(new DetalleValidaciones(fila, columna,
                    		ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
                // 14, 36
            } else if (StringUtils.isNotBlank(tipoCP)
                    && Arrays.asList("14", "36").contains(tipoCP)) {
                if (!PATER_MONTO.matcher(StringUtils.defaultString(valor))
                        .matches()) {
                	errores.add(new DetalleValidaciones(fila, columna,
                    		ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
                // Valida signo positivo
            } else {
                if (!PATER_POSITIVO.matcher(StringUtils.defaultString(valor))
                        .matches()) {
                	errores.add(new DetalleValidaciones(fila, columna,
                    		ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
                if (BigDecimal.ZERO.compareTo(stringToBigDecimal(valor)) > 0) {
                	errores.add(new DetalleValidaciones(fila, columna,
                    		ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }
            // Valida que el mes de emisión no coincida con el periodo.

            if (Arrays.asList("01", "08").contains(tipoCP)
                    && serie.equals("E001")) {
                // Convertir la fecha de emisión a un objeto de fecha (sin día)
                String fechaEmisionYYYYMM = fecEmi.replace("/", "");
                YearMonth fechaEmisionYM = YearMonth.of(
                        Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
                        Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));

                // Combinar año y mes del período
                YearMonth periodoYM = YearMonth.of(
                        Integer.parseInt(periodo.substring(0, 4)),
                        Integer.parseInt(periodo.substring(4, 6)));

                if (fechaEmisionYM.equals(periodoYM)) {
                	errores.add(new DetalleValidaciones(fila, columna,
                    		ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    		CatalogoInconsistencia.INCONSIS_808.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_808.getDescripcion(), null));
                    return;
                }
            }
        }
        // Validacion Cruzada.
        BigDecimal mtoBiGravadaDGNG = Utilitario.isNumericDecimal(BIGravadaDGNG)
                ? new BigDecimal(BIGravadaDGNG)
                : BigDecimal.ZERO;
        BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)
                ? new BigDecimal(valor)
                : BigDecimal.ZERO;

    }

    /**
     * Validates the taxable base column: 401 if blank, 424 if nroFinal is neither blank nor "0",
     * then a payment-period rule for DAM types and finally sign, length and decimal rules by
     * document type. Stops at the first error.
     */
    public static void validaValorBIGravadaDNG(int fila, int columna, String valor, String tipoCP, 
    		String idProyecto, String nroFinal, String fechaPago,
            List<DetalleValidaciones> errores, String PERIODO) {
        if (Utilitario.isNullorEmptyString(valor)) {
        	errores.add(new DetalleValidaciones(fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        if (StringUtils.isNotBlank(nroFinal) && !StringUtils.equalsIgnoreCase("0", nroFinal)){
        	errores.add(new DetalleValidaciones(fila, columna,
                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_424.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_424.getDescripcion(), null));
            return;
        }
        // Non-numeric text is treated as zero here, so it passes the sign branch as positive and
        // is left for the length and decimal checks to reject.
        BigDecimal mtoValor = Utilitario.isNumericDecimal(valor)
                ? new BigDecimal(valor)
                : BigDecimal.ZERO;
        List<String> listCP_DAM= Arrays.asList("50","52","53","54");
        // For types 50, 52, 53 and 54 with a valid dd/MM/yyyy payment date in the same month as
        // PERIODO, the base must be exactly zero, otherwise 437. PERIODO must be at least six
        // digits, yyyyMM, or the parse throws.
        if(listCP_DAM.contains(tipoCP)) {
        	boolean fecPagoValido = Utilitario.esFechaValida(fechaPago, "dd/MM/yyyy");
        	if(fecPagoValido) {
        		  // Convertir la fecha de pago a un objeto de fecha (sin día)
                String fechaPagoYYYYMM = fechaPago.replace("/", "");
                YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)), Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
                
                YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
                
                if(fechaPagoYM.equals(periodoYM)) {
                	if(mtoValor.compareTo(BigDecimal.ZERO)!=0) {
                		errores.add(new DetalleValidaciones(fila, columna,
                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_437.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_437.getDescripcion(), null));
                		return;
                	}
                }
        	}
        }
        
        
        
        // Negative branch: the limit is 16 characters, one more than the positive branch, to allow
        // the leading minus sign, e.g. "-123456789012.34" is 16.
        if (mtoValor.signum() == -1) {
            // Si es negativo el signo
            List<String> listCP_1 = Arrays.asList("14", "25", "36","07","87");
            if (valor.length() > 16) {
            	errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
            	errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
            // Only 14, 25, 36, 07 and 87 may be negative; type 25 additionally needs idProyecto
            // starting with "1", and an empty idProyecto counts as not matching (a null one would
            // throw).
            if (!listCP_1.contains(tipoCP)) {
            	errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }
            if (tipoCP.equals("25")) {
                boolean condicion1 = idProyecto.isEmpty() ? false
                        : idProyecto.substring(0, 1).equals("1");
                if (!condicion1) {
                	errores.add(new DetalleValidaciones(fila, columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
            }

        } else {
            // Si es positivo el signo
            List<String> listCP_3 = Arrays.asList("07", "87", "25");
            if (listCP_3.contains(tipoCP) && (mtoValor.signum() == 1)) {
            	errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

            // Fifteen characters fit twelve integer digits, the point and two decimals, e.g.
            // "123456789012.34".
            if (valor.length() > (15)) {
            	errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
            	errores.add(new DetalleValidaciones(fila, columna,
                        ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
            // Type 46 ends here once length and decimals pass, skipping the later positive-value
            // checks.
            if(tipoCP.equals("46")) {
            	return;
            }
            List<String> listCP_2 = Arrays.asList("07", "87");
            // After the earlier rejection of positive 07, 87 and 25, these checks repeat that
            // condition; for type 25 here idProyecto must be non-empty, since substring(0, 1)
            // throws on an empty string.
            if (mtoValor.compareTo(BigDecimal.ZERO) > 0) {
                // mayor a 0
                if (listCP_2.contains(tipoCP)) {
                	errores.add(new DetalleValidaciones(fila, columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                    return;
                }
                if (tipoCP.equals("25")) {
                    boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                    if (condicion1) {
                    	errores.add(new DetalleValidaciones(fila, columna,
                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                        return;
                    }

                }
            }
        }

    }
}
