/*
 * Validates the fields of one exchange-rate row: the period, issue date, currency code, and the
 * soles and dollar exchange rates. Each validator appends at most one DetalleValidacionesTC to the
 * caller's list, carrying the row, column, issue date and currency plus a catalogue inconsistency
 * code. It stops at the first failed check, so the checks run in a fixed order: empty (401), then
 * format (402/403), then range or catalogue checks. Currency lookup reads the shared static
 * catalogue, so cargarJsonValidaciones must have run before validaMoneda.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErroresTC.DetalleValidacionesTC;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;

public class DataEstructuraTipoCambio {

    /**
     * Catalogue read from the JSON resource and shared by every call; it starts null and is only
     * set by cargarJsonValidaciones.
     */
    private  static Validaciones validaciones=null;

    /**
     * The twelve two-digit month strings; membership of the part after the year is how a period's
     * month is accepted, so one-digit months are rejected.
     */
    private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");

    /**
     * Reads the classpath resource /json/validaciones.json with the shared Jackson ObjectMapper
     * into the static catalogue. Any exception is printed and swallowed, so a failed load leaves
     * the field unchanged (null on a first call), and a later validaMoneda will then fail when it
     * reads the catalogue.
     */
    public static void cargarJsonValidaciones(){
        try {
            URL urls= ControladorOpcionCompra.class.getResource("/json/validaciones.json");
            InputStreamReader reader=new InputStreamReader(urls.openStream());
            validaciones=Constantes.OBJECT_MAPPER.readValue(reader, Validaciones.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks a YYYYMM period in order: present (401), shape (403), two-digit month (407), then
     * equality with the form's fixed period (408). Only one error is recorded per call.
     */
    public  static void validarPeriodo(int fila, int columna, String periodo, String fecEmision, String moneda,
                                       List<DetalleValidacionesTC> errores){
        if(Utilitario.isNullorEmptyString(periodo)){
            errores.add(new DetalleValidacionesTC(fila, columna, fecEmision,moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        // String.matches needs the whole value to fit, so only 4 digits plus a 1- or 2-digit month
        // pass; "2024-03" or "202413" fail here with 403.
        if (!periodo.matches("\\d{4}(0?[1-9]|1[012])$")) {
            errores.add(new DetalleValidacionesTC(fila, columna, fecEmision,moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));

            return;
        }
        // Takes everything after the year; a five-character match such as "20245" gives a
        // one-digit month, which the list does not contain.
        String mes=periodo.substring(4);
        if(!LISTA_MES_PERIODO.contains(mes)){
            errores.add(new DetalleValidacionesTC(fila, columna, fecEmision,moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_407.getCodigo(), CatalogoInconsistencia.INCONSIS_407.getDescripcion(), null));
            return;
        }
        // Only the exact form period passes; e.g. "202403" against a form period of "202402"
        // records 408.
        if(!periodo.equals(ConstantesFormulario.PERIODO)) {
            errores.add(new DetalleValidacionesTC(fila, columna, periodo, moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_408.getCodigo(), CatalogoInconsistencia.INCONSIS_408.getDescripcion(), null));
            return;
        }
    }

    /**
     * Checks an issue date in dd/MM/yyyy: present (401), valid date (403), and not in a month
     * later than the form period (412).
     */
    public  static void validarFechaEmision(int fila, int columna, String fechaEmision, String moneda,
                                            List<DetalleValidacionesTC> errores){
        if(Utilitario.isNullorEmptyString(fechaEmision)){
            errores.add(new DetalleValidacionesTC(fila, columna, fechaEmision,moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }
        if(!Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")){
            errores.add(new DetalleValidacionesTC(fila, columna, fechaEmision,moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }
        // The fixed offsets rely on the date having passed the dd/MM/yyyy check; for "15/03/2024"
        // they give "2024" and "03", joined as "202403".
        String fechaEmisionYYYY=fechaEmision.substring(6, 10);
        String fechaEmisionMM=fechaEmision.substring(3, 5);
        String fechaEmisionYYYYMM=fechaEmisionYYYY.concat(fechaEmisionMM);
        YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(0, 4)),
                Integer.parseInt(fechaEmisionYYYYMM.substring(4, 6)));
        // The form period is parsed the same way, so only the year and month are compared and any
        // day within the period month or earlier is accepted.
        YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)),
                Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
        // For example, an issue month of 2024-03 against a period of 2024-02 is after it and
        // records 412; 2024-02 or earlier passes.
        if (fechaEmisionYM.isAfter(periodoYM)) {
            errores.add(new DetalleValidacionesTC(fila, columna, fechaEmision,moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_412.getCodigo(), CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
            return;
        }
    }

    /**
     * Checks a currency code: present (401), exactly three characters (402), then present in the
     * loaded catalogue (426).
     */
    public static void validaMoneda(int fila, int columna, String moneda, String fecEmision,
                                                   List<DetalleValidacionesTC> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(moneda);
        if(isVacio){
            errores.add(new DetalleValidacionesTC(fila, columna, fecEmision, moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(),null));
            return;
        }
        if(moneda.length()!=3){
            errores.add(new DetalleValidacionesTC(fila, columna, fecEmision, moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(),null));
            return;
        }
        // Matching is exact and case-sensitive against each catalogue entry's code; entries with a
        // null code are skipped, and the first match is enough.
        Validaciones.Moneda monedaObj = validaciones.getMonedas().stream()
                .filter(m -> m.getCodigo()!=null && m.getCodigo().equals(moneda))
                .findFirst().orElse(null);

        if (monedaObj == null) {
            errores.add(new DetalleValidacionesTC(fila, columna, fecEmision, moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_426.getCodigo(),CatalogoInconsistencia.INCONSIS_426.getDescripcion(), null));
        }

    }

    /**
     * The soles rate depends on the currency: for "PEN" it must be empty and any value records
     * 404; for any other currency it is required (401), must have the 1-integer, 3-decimal shape,
     * and must then pass the decimal check (427). moneda must not be null because equals is called
     * on it.
     */
    public static void validaTipoCambioSoles(int fila, int columna, String tipoCambioSoles, String fecEmision, String moneda,
                                             List<DetalleValidacionesTC> errores){
        if (moneda.equals("PEN")){
            if(Utilitario.isNullorEmptyString(tipoCambioSoles)){
                return;
            } else {
                errores.add(new DetalleValidacionesTC(fila, columna, fecEmision, moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_404.getCodigo(), CatalogoInconsistencia.INCONSIS_404.getDescripcion(),null));
                return;
            }
        }else {
            if(Utilitario.isNullorEmptyString(tipoCambioSoles)){
                errores.add(new DetalleValidacionesTC(fila, columna, fecEmision, moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(),null));
                return;
            }
            // The format helper adds its own 403 error, so this only returns to avoid a second
            // error for the same cell.
            if(!validarFormatoTipoCambio(fila,columna,tipoCambioSoles,fecEmision,moneda,errores)){
                return;
            }
            if(!Utilitario.validarDecimales(1,3,tipoCambioSoles,3)){
                errores.add(new DetalleValidacionesTC(fila, columna, fecEmision, moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_427.getCodigo(), CatalogoInconsistencia.INCONSIS_427.getDescripcion(),null));
                return;
            }
        }
    }

    /**
     * The dollar rate follows the same required, format, then decimal sequence as a non-PEN soles
     * rate, regardless of the currency.
     */
    public static void validaTipoCambioDolar(int fila, int columna, String tipoCambioDolar, String fecEmision, String moneda,
                                             List<DetalleValidacionesTC> errores){

        if(Utilitario.isNullorEmptyString(tipoCambioDolar)){
            errores.add(new DetalleValidacionesTC(fila, columna, fecEmision, moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(),null));
            return;
        }
        if(!validarFormatoTipoCambio(fila,columna,tipoCambioDolar,fecEmision,moneda,errores)){
            return;
        }
        if(!Utilitario.validarDecimales(1,3,tipoCambioDolar,3)){
            errores.add(new DetalleValidacionesTC(fila, columna, fecEmision, moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_427.getCodigo(), CatalogoInconsistencia.INCONSIS_427.getDescripcion(),null));
            return;
        }
    }

    /**
     * Returns true only when the value is numeric and written with exactly one integer digit and
     * three decimals, adding 401 or 403 otherwise. The two callers in this class reject empty
     * values first, so for them only the 403 paths apply.
     */
    public static boolean validarFormatoTipoCambio(int fila, int columna, String valor, String fecEmision, String moneda,
                                                   List<DetalleValidacionesTC> errores){
        if(Util.isNullorEmptyString(valor)){
            errores.add(new DetalleValidacionesTC(fila, columna, fecEmision, moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(),null));
            return false;
        }
        if(Utilitario.isNumericDecimal(valor)){
            // abs() drops the sign before counting digits, so "-3.752" is treated like "3.752";
            // toPlainString keeps the scale, so "3.750" keeps its trailing zero and still counts
            // as three decimals.
            BigDecimal bigDecimal = new BigDecimal(valor);
            String s = bigDecimal.abs().toPlainString();

            String[] index = s.split("\\.");

            int entero=0;
            int decimal=0;
            // Examples: "3.752" splits into "3" and "752" and passes; "3.75" gives two decimals
            // and "12.345" two integer digits, both 403.
            if(index.length==2){
                entero=index[0].length();
                decimal=index[1].length();
                if(entero==1 && decimal==3){
                    return true;
                }else{
                    errores.add(new DetalleValidacionesTC(fila, columna, fecEmision, moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(),null));
                    return false;
                }
            }else{
                errores.add(new DetalleValidacionesTC(fila, columna, fecEmision, moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(),null));
                return false;
            }
        }else{
            errores.add(new DetalleValidacionesTC(fila, columna, fecEmision, moneda, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(),null));
            return false;

        }
    }

    /**
     * Records inconsistency 453 without checking anything; the caller decides when the condition
     * holds.
     */
    public static void validaError453(int fila, int columna,String fecEmision, String moneda, List<DetalleValidacionesTC> errores) {
        errores.add(new DetalleValidacionesTC(fila, columna, fecEmision, moneda, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                CatalogoInconsistencia.INCONSIS_453.getCodigo(), CatalogoInconsistencia.INCONSIS_453.getDescripcion(),null));
    }
}
