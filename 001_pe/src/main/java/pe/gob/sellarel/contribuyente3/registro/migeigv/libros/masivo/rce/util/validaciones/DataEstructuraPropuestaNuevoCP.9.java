package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

public class DataEstructuraPropuestaNuevoCP {

    /**
     * The DAO is resolved once, when the class is loaded. Every static call shares it.
     */
    private static IPropuestaRCEDAO propuestaDAO = FabricaServicio.instance.getBean(PropuestaRCEDAOImpl.class);

    public static void validaPorcPart(int fila, int columna, String porcPart, String idProyecto, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(porcPart)) {
            // The format check runs first, and a malformed percentage stops before the
            // project/type rule is evaluated.
            if (Utilitario.validarDecimales(2, 2, porcPart, 3) == false) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            // Only the first character of idProyecto is checked. A null or empty id never triggers
            // 439.
            boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");

            // When condicion1 is true, tipoCP must not be null, because tipoCP.equals would throw.
            // Putting the literal first would avoid that.
            if (condicion1 && tipoCP.equals("25")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_439.getCodigo(), CatalogoInconsistencia.INCONSIS_439.getDescripcion(), null));
                return;
            }
        }

    }

    public static void validaIMB(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(valor)) {
            return;
        }

        List<String> listCP_1 = Arrays.asList("07", "87");

        // An empty value has already returned, so substring(0, 1) cannot throw here. The sign
        // decides which length limit and which type rule apply below.
        boolean isNegativo = valor.substring(0, 1).equals("-");
        if (isNegativo) {
            // A negative value is allowed one character more than a positive one, so the leading
            // "-" does not use up a digit position.
            if (valor.length() > 16) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (Utilitario.validarDecimales(12, 2, valor, 2) == false) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            // A negative non-zero amount is accepted only for types "07" and "87". For any other
            // type, a negative amount passes only if it equals zero, for example "-0.00".
            if (listCP_1.contains(tipoCP) == false) {
                BigDecimal mto = new BigDecimal(valor);

                // compareTo ignores scale, so "-0", "-0.0" and "-0.00" all count as zero. equals
                // would treat them as different.
                if (mto.compareTo(BigDecimal.ZERO) == 0) {
                    return;
                }
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

        } else {
            if (valor.length() > 15) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            if (Utilitario.validarDecimales(12, 2, valor, 3) == false) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            // This mirrors the negative branch. For types "07" and "87", a positive amount must be
            // zero, while a negative amount may be non-zero.
            if (listCP_1.contains(tipoCP) == true) {
                BigDecimal mto = new BigDecimal(valor);

                if (mto.compareTo(BigDecimal.ZERO) == 0) {
                    return;
                }
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_425.getCodigo(), CatalogoInconsistencia.INCONSIS_425.getDescripcion(), null));
                return;
            }

        }

    }

    /**
     * This field must be left empty for this record type. Any content is reported as 404.
     */
    public static void validaCAROrig(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
            return;
        }
    }

    /**
     * As with the CAR origin field, any content here is reported as 404.
     */
    public static void validaDetraccion(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
            return;
        }
    }

    public static void validaCodTipoNota(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {

    }

    /**
     * Any content is reported as 404, so an empty value is the only accepted one.
     */
    public static void validaCodEstCDP(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
            return;
        }
    }

    /**
     * Any content is reported as 404.
     */
    public static void validaInconsistencia(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(valor)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(), null));
            return;
        }
    }

    public static void validaCLU(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        // valor must not be null, because there is no empty check before length(). Values of up to
        // 200 characters are accepted.
        if (valor.length() > 200) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
    }

    public static boolean validarFormatoTipoCambio(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        boolean resultado = false;
        // A non-numeric value, including an empty string, is rejected with 403 in the same way as
        // a bad digit count.
        if (Utilitario.isNumericDecimal(valor)) {

            BigDecimal bigDecimal = new BigDecimal(valor);
            // abs() drops the sign, so "-3.512" passes like "3.512". toPlainString keeps the scale
            // and avoids exponent notation, so "3.500" passes, while "3.5" (three decimals
            // missing) and "12.345" (two integer digits) fail.
            String s = bigDecimal.abs().toPlainString();
            String[] index = s.split("\\.");
            int entero = 0;
            int decimal = 0;

            // Exchange rate must have exactly one integer digit and three decimals
            if (index.length == 2) {
                entero = index[0].length();
                decimal = index[1].length();
                if (entero == 1 && decimal == 3) {
                    resultado = true;
                } else {
                    resultado = false;
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                }
            } else {
                // A value with no decimal point splits into one part, so a whole number such as
                // "3" is rejected with 403.
                resultado = false;
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            }
        } else {
            resultado = false;
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
        }

        return resultado;
    }

    /**
     * This looks for a row already stored under the same CAR code. A match is reported as 436.
     */
    public static void validaDuplicidadPropuestaBD(int fila, int columna, String codTipoCP, String serie, String numCp, String numDocIdentidad, List<ValidacionErrores.DetalleValidaciones> errores, KeyUsu keyUsu) {

        // An empty string is passed as the third lookup argument.
        String vacio = "";
        PropCompAct cp = null;
        try {
            String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
            cp = propuestaDAO.propCompActPorCodCAR(keyUsu, codCar, vacio);

            if (cp == null) {
                return;
            }

            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_436.getCodigo(), CatalogoInconsistencia.INCONSIS_436.getDescripcion(), null));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the same duplicate check as above, but against stored book entries instead of
     * proposal rows. A match is also 436.
     */
    public static void validaDuplicidadPropuestaBD_Preliminar(int fila, int columna, String codTipoCP, String serie, String numCp, String numDocIdentidad, List<ValidacionErrores.DetalleValidaciones> errores, KeyUsu keyUsu) {

        String vacio = "";
        CompLibroRCE cp = null;
        try {
            String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
            cp = propuestaDAO.compLibroPorCodCAR(keyUsu, codCar);

            if (cp == null) {
                return;
            }

            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_436.getCodigo(), CatalogoInconsistencia.INCONSIS_436.getDescripcion(), null));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This checks for duplicates within the data being loaded, as opposed to the database checks,
     * and reports them as 435. The match ignores case.
     */
    public static void validaDuplicidadPropuestaTXT(List<PropCompAct> listaPropuesta, String codTipoCP, String serie, String numCp, Integer fila, String numDocIdentidad, Integer columna, List<ValidacionErrores.DetalleValidaciones> errores) {
        try {
            String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
            // Any element with a null cod_car throws here. The exception is caught below, so no
            // 435 is added for this row.
            List<PropCompAct> listFilter = listaPropuesta.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());

            if (listFilter.isEmpty() == false) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_435.getCodigo(), CatalogoInconsistencia.INCONSIS_435.getDescripcion(), null));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Always accepts the amount; the digit counts are computed but not checked.
    public static boolean validarFormatoMonto(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        boolean resultado = true;

        if (Utilitario.isNumericDecimal(valor)) {
            int entero = 0;
            int decimal = 0;
            BigDecimal bigDecimal = new BigDecimal(valor);
            String s = bigDecimal.abs().toPlainString();
            String[] index = s.split("\\.");

            entero = index.length > 0 ? index[0].length() : 0;
            decimal = index.length > 1 ? index[1].length() : 0;
        }

        return resultado;
    }

    /**
     * This is the in-file counterpart of validaDuplicidadPropuestaTXT, applied to book entries. A
     * duplicate is also 435.
     */
    public static void validaDuplicidadPreliminarTXT(List<CompLibroRCE> listaPreliminar, String codTipoCP, String serie, String numCp, Integer fila, String numDocIdentidad, Integer columna, List<ValidacionErrores.DetalleValidaciones> errores) {
        try {
            String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
            List<CompLibroRCE> listFilter = listaPreliminar.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());

            if (listFilter.isEmpty() == false) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_435.getCodigo(), CatalogoInconsistencia.INCONSIS_435.getDescripcion(), null));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // CAR code: RUC (11) + CP type (2) + series (4) + CP number (10)
    public static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) throws Exception {
        // Each part is passed with its width, so the same inputs always yield the same code. The
        // duplicate checks depend on this to compare codes built in different places.
        String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
        String codCpCar = Utilitario.validaDatoCar(codCp, 2);
        String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
        String numCpCar = Utilitario.validaDatoCar(numCp, 10);

        return numRucCar + codCpCar + numSerieCar + numCpCar;

    }

    /**
     * This adds 453 unconditionally. The caller decides when the condition applies.
     */
    public static void validaError453(int fila, int columna, List<ValidacionErrores.DetalleValidaciones> errores) {

        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_453.getCodigo(), CatalogoInconsistencia.INCONSIS_453.getDescripcion(), null));
    }

    /**
     * Unparsable input, including null, becomes zero. Callers cannot tell a bad value from a real
     * zero.
     */
    public static BigDecimal stringToBigDecimal(String s) {
        BigDecimal b;
        try {
            b = new BigDecimal(s);
        } catch (Exception ex) {
            b = BigDecimal.ZERO;
        }
        return b;
    }

}
