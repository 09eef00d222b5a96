/*
 * Checks the fields of one uploaded record against format, length, catalog and existence rules.
 * Each public check takes the row and column, which go only into the error it may report, and
 * appends at most one DetalleValidaciones with a CatalogoInconsistencia code to the caller's
 * errores list instead of throwing. Rules for series, numbers, currencies and countries come from
 * the static validaciones catalog, which cargarJsonValidaciones must load before any of those
 * checks run. The existence checks call the shared preliminarNoDomDAO, and one first builds its
 * key through generalRCEService. Date checks compare against a reference PERIODO in yyyyMM form.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Moneda;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Pais;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Serie;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPreliminarNoDomDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PreliminarNoDomDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.GeneralRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.GeneralRCEServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Holds only static members, so every caller shares one catalog, one service and one DAO, and a
 * check keeps no state from one call to the next. Within a method the checks run in a fixed order
 * and the first failure ends it, so the codes a row gets depend on that order.
 */
public class DataEstructuraAP_SIRE_ND {

    /**
     * Two-digit, zero-padded months. A one-digit month such as "3" cannot reach this list, because
     * the length-6 check rejects it first.
     */
    private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01","02","03","04","05","06","07","08","09","10","11","12");

    /**
     * Stays null until cargarJsonValidaciones succeeds. Any check that streams over the catalog
     * before that throws NullPointerException. Each successful load replaces the whole catalog for
     * all callers.
     */
    private static Validaciones validaciones = null;

    /**
     * Created once when the class loads and shared by every call. validaSiExisteND uses the
     * service to build a lookup key, and validaCAROrig and validaSiExisteND both query stored
     * records through the DAO.
     */
    private static GeneralRCEService generalRCEService = new GeneralRCEServiceImpl();
    private static IPreliminarNoDomDAO preliminarNoDomDAO = FabricaServicio.instance.getBean(PreliminarNoDomDAOImpl.class);

    /**
     * In validaTipoCambio, a currency equal to this code must leave the exchange rate empty, and
     * every other catalog currency requires one.
     */
    static String CONTABILIDAD = "PEN";

    /**
     * Must run before the catalog-based checks. Jackson maps the classpath resource straight onto
     * Validaciones. A missing resource or a parse failure is only printed, so validaciones keeps
     * its previous value, which is null on a first load.
     */
    public static void cargarJsonValidaciones() {
        try {
            ObjectMapper mapper = new ObjectMapper();
            // getResource returns null when the resource is absent, and the openStream call below
            // then throws. The catch block absorbs that exception.
            URL urls = DataEstructuraAP_SIRE_ND.class.getResource("/json/validaciones.json");
            InputStreamReader reader = new InputStreamReader(urls.openStream());
            validaciones = mapper.readValue(reader, Validaciones.class);
        } catch (Exception e) {
            // The failure is not rethrown, so the caller cannot tell that loading failed except by
            // the later NullPointerException.
            e.printStackTrace();
        }
    }

    /**
     * Validates the row's yyyyMM period and reports the first failure only: empty gives 401,
     * length not 6 gives 402, non-numeric gives 403, month not 01 to 12 gives 407, later than
     * PERIODO gives 412. For example, "202413" stops at 407, and "202402" against PERIODO "202401"
     * ends with 412.
     */
    public static void validaPeriodo(int fila, int columna, String periodo, List<DetalleValidaciones> errores, String PERIODO){
        //obligatorio
        if(Utilitario.isNullorEmptyString(periodo)){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        } else {
            //Longitud
            if(periodo.length()!=6){
                // Length is checked before the numeric and substring steps, so substring(4,6)
                // below never runs on a shorter string.
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            //Validacion numerico
            if(!Utilitario.isNumeric(periodo)){
                // Requiring digits here keeps the Integer.parseInt calls further down from failing
                // on this value.
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            //mes
            String mes  = periodo.substring(4,6);
            // Compares the month as text, so "00" and "13" both give 407 even though they are
            // numeric.
            if(!LISTA_MES_PERIODO.contains(mes)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_407.getCodigo(), CatalogoInconsistencia.INCONSIS_407.getDescripcion(), null));
                return;
            }

            //Formato AAAAMM
            if (!periodo.matches("\\d{4}(0?[1-9]|1[012])$")) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_409.getCodigo(), CatalogoInconsistencia.INCONSIS_409.getDescripcion(), null));
                return;
            }

            //Mayor al periodo actual
            YearMonth periodo_ = YearMonth.of(Integer.parseInt(periodo.substring(0,4)), Integer.parseInt(periodo.substring(4,6)));
            // PERIODO is not checked here. It needs six leading digits with a valid month, or
            // parseInt or YearMonth.of throws out of this method. The row's own period needs no
            // such guard, because the checks above already passed it.
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0,4)), Integer.parseInt(PERIODO.substring(4, 6)));

            // Only a strictly later month fails, so a period equal to PERIODO is accepted.
            if (periodo_.isAfter(periodoYM)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_412.getCodigo(), CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
                return;
            }
        }

    }

    /**
     * This field must be left blank: any non-empty value gets 410, and an empty or null value
     * passes.
     */
    public static void validaCAR(int fila, int columna, String car, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(car)){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
            return;
        }
    }

    /**
     * Validates an issue date in dd/MM/yyyy form and rejects one whose month falls after PERIODO.
     * Failures are reported in order: empty 401, length not 10 gives 402, not a valid date gives
     * 411, later month gives 412.
     */
    public static void validaFechaEmision(int fila, int columna, String fechaEmision, List<DetalleValidaciones> errores, String PERIODO){
        //obligatorio
        if(Utilitario.isNullorEmptyString(fechaEmision)){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        } else {
            //Longitud
            if(fechaEmision.length()!=10){
                // Ten characters exactly fits dd/MM/yyyy, so a date without leading zeros such as
                // "5/3/2024" stops here with 402.
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            //Formato "dd/MM/yyyy"
            if(!Utilitario.esFechaValida(fechaEmision,"dd/MM/yyyy")){
                // Format validation must come before the substring arithmetic below, which assumes
                // digits sit at fixed positions.
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_411.getCodigo(), CatalogoInconsistencia.INCONSIS_411.getDescripcion(), null));
                return;
            }

            //Mayor al periodo actual
            String fechaEmisionYYYYMM = fechaEmision.replace("/","");
            // After the slashes are removed, "15/03/2024" becomes "15032024". Characters 4 to 8
            // give year 2024 and characters 2 to 4 give month 03, so the comparison uses 2024-03
            // and ignores the day.
            YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4,8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0,4)), Integer.parseInt(PERIODO.substring(4, 6)));

            // Any day inside the PERIODO month passes. For example, "31/01/2024" against "202401"
            // is accepted, and "01/02/2024" gets 412.
            if (fechaEmisionYM.isAfter(periodoYM)) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_412.getCodigo(), CatalogoInconsistencia.INCONSIS_412.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Validates the document type code in order: empty 401, length not 2 gives 402,
     * non-alphanumeric gives 403, not in the catalog gives 418, and not one of the four allowed
     * codes also gives 418.
     */
    public static void validaTipoComprobante(int fila, int columna, String tipoCP, List<DetalleValidaciones> errores){
        //obligatorio
        if(Utilitario.isNullorEmptyString(tipoCP)){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        } else {
            //Longitud
            if(tipoCP.length()!=2){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            //Alfanumerico
            if(!tipoCP.matches("^[a-zA-Z0-9]*$")){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            // EXISTENCIA TIPO CP
            List<Comprobantes> listaT = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).collect(Collectors.toList());

            // Matches codes by exact, case-sensitive equality against the loaded catalog.
            if(listaT.isEmpty()){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
                return;
            }

            //Validar Tipo Comprobante autorizado
            List<String> tipoCP_1 = Arrays.asList("00", "91", "97", "98");

            // A code found in the catalog but outside the fixed list, for example "01", still gets
            // 418, the same code as a code missing from the catalog.
            if(!tipoCP_1.contains(tipoCP)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_418.getCodigo(), CatalogoInconsistencia.INCONSIS_418.getDescripcion(), null));
                return;
            }


        }

    }

    /**
     * An empty series is accepted without any check. A filled-in series is checked against the
     * catalog entry for tipoCP, and if that type is not in the catalog no rule applies and nothing
     * is reported.
     */
    public static void validaNumSerie(int fila, int columna, String numSerie, String tipoCP, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(numSerie)) {

            // Uses the first catalog entry whose code equals tipoCP. Because tipoCP is not
            // validated here, the result depends on validaTipoComprobante having already checked
            // that column.
            Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
            if(tipoComprobante!=null){
                Serie serie = tipoComprobante.getNumSerie();
                if(numSerie.isEmpty()){
                    if (serie.isObligatorio()) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                        return;
                    }
                    return;
                } else {
                    // exactitud chooses between an exact length and a maximum length. For example,
                    // with longitud 4, "F01" fails exact mode with 402 but passes max mode.
                    if (serie.isExactitud()) {
                        if (numSerie.length() != serie.getLongitud()){
                            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                            return;
                        }
                    } else {
                        if (numSerie.length() > serie.getLongitud()){
                            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                            return;
                        }
                    }

                    // String.matches must match the whole series. The series fails with 403 only
                    // when it matches neither the electronic pattern nor the physical one.
                    if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return ;
                    }
                }
            }
        }
    }

    /**
     * The number is required, so empty gives 401. A filled-in number is then checked for length
     * and pattern against the catalog entry for tipoCP, and a type missing from the catalog skips
     * those checks.
     */
    public static void validaNumCP(int fila, int columna, String numCP, String tipoCP, List<DetalleValidaciones> errores){
        if(Utilitario.isNullorEmptyString(numCP)){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        } else {
            Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
            if(tipoComprobante!=null){
                NumeroCp numero = tipoComprobante.getNumCp();

                if (numero.isObligatorio() && numCP.isEmpty() ) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return;
                }else {
                    // Same exact-or-maximum length rule as the series: with longitud 8 and exact
                    // mode, "123" gets 402.
                    if (numero.isExactitud()) {
                        if (numCP.length() != numero.getLongitud()) {
                            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                            return;
                        }
                    } else {
                        if (numCP.length() > numero.getLongitud()) {
                            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                            return;
                        }
                    }

                    // The catalog's pattern must cover the entire number, because String.matches
                    // anchors at both ends.
                    if (!numCP.matches(numero.getValidacion())) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return;
                    }

                }
            }
        }


    }

    /**
     * Optional amount, so an empty value passes. A leading minus allows 16 characters instead of
     * 15, which leaves room for the sign on top of the positive limit. The decimal-format check
     * then uses 2 as the last argument for negative values and 3 otherwise. For example, "-123.45"
     * is 7 characters and goes to the negative branch.
     */
    public static void validaValorAdq(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            // Reading the first character is always possible because the emptiness check above
            // rules out an empty string.
            boolean isNegativo = valor.substring(0, 1).equals("-");
            if (isNegativo){
                if(valor.length() > 16){
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                // Utilitario.validarDecimales decides the digit format, and any failure there is
                // reported as 403.
                if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }else{
                if(valor.length() > 15){
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }
        }
    }

    /**
     * Uses the same rules and the same per-sign branches as validaValorAdq: optional, 16
     * characters with a minus and 15 without, then validarDecimales(12, 2, value, 2 or 3).
     */
    public static void validaValorOtros(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            boolean isNegativo = valor.substring(0, 1).equals("-");
            if (isNegativo){
                if(valor.length() > 16){
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }else{
                if(valor.length() > 15){
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }
        }
    }

    /**
     * Uses the same length and decimal rules as validaValorAdq, except that the total is required
     * and an empty value gets 401 first.
     */
    public static void validaValorTotalCP(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores){
        if(Utilitario.isNullorEmptyString(valor)){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        } else {
            boolean isNegativo = valor.substring(0, 1).equals("-");
            if (isNegativo){
                if(valor.length() > 16){
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }else{
                if(valor.length() > 15){
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }
        }
    }

    /**
     * Optional. A filled-in type must be one of the six listed codes, and any other non-empty
     * value, such as "01", gets 429.
     */
    public static void validaTipoCPCF(int fila, int columna, String tipoCP, List<DetalleValidaciones> errores ) {

        if(!Utilitario.isNullorEmptyString(tipoCP)){
            List<String> listCP_1 = Arrays.asList("00", "46", "50", "51", "52", "53");
            boolean condicion = listCP_1.contains(tipoCP);
            if(condicion){
                if(tipoCP.length()!=2){
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if(!tipoCP.matches("^[a-zA-Z0-9]*$")){
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
            } else {
                // Reached only with a non-empty value outside the list, so this branch always
                // reports 429.
                if(!Utilitario.isNullorEmptyString(tipoCP)){
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_429.getCodigo(), CatalogoInconsistencia.INCONSIS_429.getDescripcion(), null));
                    return;
                }
            }
        }
    }

    /**
     * Checks the series with the same catalog rules as validaNumSerie: empty passes, and an
     * unknown tipoCP skips the checks. Otherwise the length is exact or maximum, and the value
     * must match the electronic or the physical pattern.
     */
    public static void validaNumSerieCPCF(int fila, int columna, String numSerie, String tipoCP, List<DetalleValidaciones> errores) {
        if(!Utilitario.isNullorEmptyString(numSerie)) {
            // The lookup uses whatever tipoCP the caller passes for this field, so the rules
            // applied are those of that type's catalog entry.
            Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
            if(tipoComprobante!=null){
                Serie serie = tipoComprobante.getNumSerie();
                if (serie.isObligatorio() && numSerie.isEmpty()) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return ;
                } else {
                    if (serie.isExactitud()) {
                        if (numSerie.length() != serie.getLongitud()){
                            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                            return;
                        }
                    } else {
                        if (numSerie.length() > serie.getLongitud()){
                            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                            return ;
                        }
                    }

                    if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return ;
                    }
                }
            }
        }

    }

    /**
     * A blank year is accepted except for types "50" and "52", which get 401. A filled-in year
     * must be 4 digits and lie between 1981 and the smaller of the years of PERIODO and the row's
     * period, or it gets 420.
     */
    public static void validaAnioEmision(int fila, int columna, String anio, String tipoCP, String periodo, List<DetalleValidaciones> errores, String PERIODO) {
        List<String> tipoCP_1 = Arrays.asList("50", "52");
        if(Utilitario.isNullorEmptyString(anio)){
            // Any other type, including an empty tipoCP, allows the year to be left blank.
            if(tipoCP_1.contains(tipoCP)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            }
        } else {
            if(anio.length()!=4){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return ;
            }

            if(!Utilitario.isNumeric(anio)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return ;
            }

            Integer anio_ = Integer.parseInt(anio);
            // Both period arguments are parsed without a guard. Each needs four leading digits, or
            // parseInt throws NumberFormatException out of this method.
            Integer periodo1 = Integer.parseInt(PERIODO.substring(0,4));
            Integer periodo2 = Integer.parseInt(periodo.substring(0,4));
            // For example, with PERIODO "202412" and a row period of "202406", "2025" gets 420
            // because 2025 is above 2024, and "1980" gets 420 because it is below the floor.
            if (anio_>= 1981 && anio_<=periodo1 && anio_<=periodo2) {
                //año dentro del rango permitido
            }else {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_420.getCodigo(), CatalogoInconsistencia.INCONSIS_420.getDescripcion(), null));
                return ;
            }
        }
    }

    /**
     * Optional number. When present, it is checked against the catalog entry for tipoCP with the
     * same exact-or-maximum length and full-pattern rules as validaNumCP. A type missing from the
     * catalog skips the checks.
     */
    public static void validaNumCPCF(int fila, int columna, String numCPMod, String tipoCP, List<DetalleValidaciones> errores) {

        if(!Utilitario.isNullorEmptyString(numCPMod)){
            // Keys the lookup on the tipoCP passed in, so the number is held to that type's rules.
            Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
            if(tipoComprobante!=null){
                NumeroCp numCP = tipoComprobante.getNumCp();
                if( numCP.isObligatorio() && numCPMod.isEmpty() ){
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                    return ;
                } else {
                    if (numCP.isExactitud()) {
                        if (numCPMod.length() != numCP.getLongitud()) {
                            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                            return ;
                        }
                    } else {
                        if (numCPMod.length() > numCP.getLongitud()) {
                            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                            return ;
                        }
                    }
                    if (!numCPMod.matches(numCP.getValidacion())) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                        return ;
                    }
                }
            }
        }
    }

    /**
     * Optional amount that must not be negative. Any leading minus gives 409 before the length is
     * looked at. A non-negative value has a limit of 15 characters and uses validarDecimales(12,
     * 2, value, 3).
     */
    public static void validaValorMontoRet(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores) {
        if(!Utilitario.isNullorEmptyString(valor)){
            boolean isNegativo = valor.substring(0, 1).equals("-");
            if (isNegativo){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_409.getCodigo(), CatalogoInconsistencia.INCONSIS_409.getDescripcion(), null));
                return ;
            }else{
                if(valor.length() > 15){
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return ;
                }
                if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return ;
                }
            }
        }
    }

    /**
     * The currency code is required. It must be 3 characters, letters or digits only, and present
     * in the catalog's currency list. A code missing from the catalog gets 402, the same code as a
     * wrong length.
     */
    public static void validaMoneda(int fila, int columna, String moneda, List<DetalleValidaciones> errores){
        boolean isVacio = Utilitario.isNullorEmptyString(moneda);
        if(isVacio){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        } else {
            // Validar longitud
            if(moneda.length()!=3){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }

            //Validar Alfanumerico
            if(!moneda.matches("^[a-zA-Z0-9]*$")){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            // Validar Tabla
            Validaciones.Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
            // The filter skips catalog entries with a null code, so such an entry can never match.
            // The comparison is case-sensitive.
            if(monedaObj == null){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * The outcome depends on the currency in the same row. This method does not report a bad
     * currency, so a currency that is not in the catalog passes without the exchange rate being
     * checked.
     */
    public static void validaTipoCambio(int fila, int columna, String tipoCambio, String moneda, List<DetalleValidaciones> errores){
        boolean isVacio = Utilitario.isNullorEmptyString(moneda);
        // With no currency, a present exchange rate is reported as 401 and an absent one passes.
        if(isVacio){
            if(!Utilitario.isNullorEmptyString(tipoCambio)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            }
        } else {
            Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo()!=null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
            if(monedaObj!=null) {

                // For the CONTABILIDAD currency, any exchange rate gets 427. For every other
                // catalog currency, the exchange rate is required and must pass the format checks
                // below.
                if(monedaObj.getCodigo().equals(CONTABILIDAD)){
                    if(!Utilitario.isNullorEmptyString(tipoCambio)){
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_427.getCodigo(), CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
                        return;
                    }
                } else {
                    if(Utilitario.isNullorEmptyString(tipoCambio)){
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                        return;
                    } else {
                        // Five characters fits one integer digit, a dot and three decimals, for
                        // example "3.750". "3.75" gets 402 here.
                        if(tipoCambio.length()!=5){
                            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                            return;
                        }
                        // validarFormatoTipoCambio records its own 403, so on false this method
                        // only returns. That keeps each call to at most one error.
                        if (!validarFormatoTipoCambio(fila, columna, tipoCambio, errores)) {
                            return;
                        }

                        // After the format check, validarDecimales(1, 3, value, 3) has the final
                        // say, and a failure there is reported as 427 rather than 403.
                        if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
                            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_427.getCodigo(), CatalogoInconsistencia.INCONSIS_427.getDescripcion(), null));
                            return;
                        }
                    }
                }
            }
        }



    }

    /**
     * The country is required. It must equal the numero of some catalog country, compared as a
     * case-sensitive string, so a value written differently from the catalog, for example without
     * its leading zeros, gets 402.
     */
    public static void validaPais(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        boolean isVacio = Utilitario.isNullorEmptyString(valor);
        if(isVacio){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        } else {
            // Catalog countries with a null numero are skipped by the filter and never match.
            Pais paisObj = validaciones.getPaises().stream().filter(m -> m.getNumero()!=null && m.getNumero().equals(valor)).findFirst().orElse(null);
            if(paisObj == null){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Required name. Empty gives 401, and more than 100 characters gives 402. There is no content
     * check.
     */
    public static void validaRazonSocialSujeto(int fila, int columna, String razonSocial, List<DetalleValidaciones> errores){
        boolean isVacio = Utilitario.isNullorEmptyString(razonSocial);
        if(isVacio){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        } else {
            if(razonSocial.length()>100){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Optional. Only the 100-character maximum is checked, and it gives 402.
     */
    public static void validaDomicilio(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            if(valor.length()>100){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Required identifier. Empty gives 401, and more than 15 characters gives 402. The characters
     * themselves are not checked.
     */
    public static void validaIdSujeto(int fila, int columna, String idSujeto, List<DetalleValidaciones> errores){
        boolean isVacio = Utilitario.isNullorEmptyString(idSujeto);
        if(isVacio){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        } else {
            if(idSujeto.length()>15){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Optional identifier. The same 15-character maximum applies when it is present.
     */
    public static void validaIdBeneficiario (int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            if(valor.length()>15){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Optional name with the same 100-character limit as the subject's name.
     */
    public static void validaRazonSocialBeneficiario(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            if(valor.length()>100){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
        }

    }

    /**
     * Optional. When present, it must match a catalog country's numero exactly, as in validaPais,
     * or it gets 402.
     */
    public static void validaPaisBeneficiario (int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            Pais paisObj = validaciones.getPaises().stream().filter(m -> m.getNumero()!=null && m.getNumero().equals(valor)).findFirst().orElse(null);
            if(paisObj == null){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }


        }
    }

    /**
     * Optional two-digit code limited to "01" through "12". For example, "00" and "13" pass the
     * length and numeric steps but get 403 at the list check.
     */
    public static void validaVinculo(int fila, int columna, String vinculo, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(vinculo)){
            if(vinculo.length()!=2){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.isNumeric(vinculo)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
            List<String> vinculos = Arrays.asList("01","02","03","04","05","06","07","08","09","10","11","12");
            // A failed list check gives 403, the same code as a failed numeric check.
            if(!vinculos.contains(vinculo)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Optional amount. It is checked only by validarDecimales(12, 2, value, 1), without a length
     * step or sign branch, and a failure gives 403.
     */
    public static void validaRtaBta(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            if(!Utilitario.validarDecimales(12, 2, valor, 1)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Optional amount with the sign branch used by the other amounts, but both branches allow 16
     * characters. validarDecimales then takes 2 as its last argument for negative values and 3 for
     * the rest.
     */
    public static void validaDeducCosto(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            boolean isNegativo = valor.substring(0, 1).equals("-");
            if (isNegativo){
                if(valor.length() > 16){
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, valor, 2)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }else{
                // The limit here is 16, one more than the 15 used for non-negative values in
                // validaValorAdq.
                if(valor.length() > 16){
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                    return;
                }
                if (!Utilitario.validarDecimales(12, 2, valor, 3)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return;
                }
            }

        }
    }

    /**
     * Optional amount with the same single validarDecimales(12, 2, value, 1) check as
     * validaRtaBta.
     */
    public static void validaRtaNeta (int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            if(!Utilitario.validarDecimales(12, 2, valor, 1)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Optional. It is checked with validarDecimales using 3 and 2 instead of 12 and 2, with the
     * same last argument of 1 as the other single-check amounts.
     */
    public static void validaTasa (int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            if(!Utilitario.validarDecimales(3, 2, valor, 1)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Optional amount with the same single validarDecimales(12, 2, value, 1) check as
     * validaRtaBta.
     */
    public static void validaImpto(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            if(!Utilitario.validarDecimales(12, 2, valor, 1)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Required two-character code from "00" to "09". Empty gives 401, and a wrong length gives
     * 402. "10" has the right length but is not in the list, so it gets 403.
     */
    public static void validaConvenio (int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(Utilitario.isNullorEmptyString(valor)){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        } else {
            if(valor.length()!=2){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            List<String> convenios = Arrays.asList("00", "01","02","03","04","05","06","07","08","09");
            if(!convenios.contains(valor)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }


        }

    }

    /**
     * Optional one-character code from "1" to "6". "0" or "7" gets 403, and "12" gets 402 first.
     */
    public static void validaExon (int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            if(valor.length()!=1){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            List<String> exoneraciones = Arrays.asList("1", "2","3","4","5","6");
            if(!exoneraciones.contains(valor)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Required two-character code. Empty gives 401, a wrong length gives 402, and values outside
     * the listed "00" to "43" give 403.
     */
    public static void validaTipoRta (int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(Utilitario.isNullorEmptyString(valor)){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        } else {
            if(valor.length()!=2){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            List<String> tipoRtas = Arrays.asList("00","01","02","03","04","05","06","07","08","09","10", "11","12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41", "42", "43");
            // Checks list membership only, so "44" gets 403, and so does a two-letter value, since
            // no separate numeric check runs first.
            if(!tipoRtas.contains(valor)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }


        }
    }

    /**
     * Optional one-digit code. It must be numeric and one of "1", "2" or "3", so "0" or "4" gets
     * 403.
     */
    public static void validaModServ (int fila, int columna, String valor, List<DetalleValidaciones> errores ){
        if(!Utilitario.isNullorEmptyString(valor)){
            if(valor.length()!=1){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.isNumeric(valor)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
            List<String> ModServs = Arrays.asList("1", "2","3");
            if(!ModServs.contains(valor)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

        }
    }

    /**
     * Optional. Any single digit is accepted. Longer values get 402, and a non-numeric character
     * gets 403.
     */
    public static void validaArt76 (int fila, int columna, String valor, List<DetalleValidaciones> errores ){
        if(!Utilitario.isNullorEmptyString(valor)){
            if(valor.length()!=1){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!Utilitario.isNumeric(valor)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }
        }
    }

    /**
     * Required 27-character alphanumeric key, which must also belong to a stored record found
     * through the DAO for this keyUsu. A missing record gives 806.
     */
    public static void validaCAROrig (int fila, int columna, String valor, List<DetalleValidaciones> errores, KeyUsu keyUsu){
        try{
            if(Utilitario.isNullorEmptyString(valor)){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
                return;
            }
            // The format checks run before the DAO call, so only well-formed keys reach the
            // database.
            if(valor.length()!=27){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
                return;
            }
            if(!valor.matches("^[a-zA-Z0-9]*$")){
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return;
            }

            String numRuc = keyUsu.getNumRuc();
            String perTribu = keyUsu.getPerTribu();

            // A non-null result means a matching record exists, and the row passes.
            NoDomiciliados cp = preliminarNoDomDAO.noDomiciliadoPorCodCAR(keyUsu, valor);
            if(cp!=null){
                return;
            }
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_806.getCodigo(), CatalogoInconsistencia.INCONSIS_806.getDescripcion(), null));
            return;

        }catch (Exception e){
            // An exception from the lookup or from keyUsu is only printed. In that case no 806 or
            // other error is added for this field.
            e.printStackTrace();
        }



    }

    /**
     * Only the 200-character maximum is checked. There is no null or empty guard, so the value
     * must not be null, because calling length() on null throws.
     */
    public static void validaCLU (int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if (valor.length()>200){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        } 

    }

    /**
     * Checks existence without reading a key from the file. The key is built from the subject id,
     * document type, series and number, then looked up the same way as in validaCAROrig. A missing
     * record gives 806.
     */
    public static void validaSiExisteND (
            int fila, //fila actual
            int columna, //columna actual
            String codTipoCP, //cod Tipo Cp
            String serie, //serie
            String numCp, //num Cp
            String idSujeto, //Id Sujeto
            List<DetalleValidaciones> errores, //errores
            KeyUsu keyUsu //keyUsu
    ) {

        // Everything below runs inside the try. A failure while building the key or querying is
        // printed only, and no error is added.
        try{
            // keyUsu
            String numRuc = keyUsu.getNumRuc();
            String perTribu = keyUsu.getPerTribu();

            // Generar CAR
            String codCar = generalRCEService.generarCodCar(idSujeto, codTipoCP, serie, numCp);

            //Validar Existencia
            NoDomiciliados cp = preliminarNoDomDAO.noDomiciliadoPorCodCAR(keyUsu, codCar);
            // When a record matches the built key, the check passes without touching errores.
            if(cp!=null){
                return;
            }
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_806.getCodigo(), CatalogoInconsistencia.INCONSIS_806.getDescripcion(), null));
            return;

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports 435 when the given key already appears in listaNoDom, comparing without regard to
     * case. If the current row were already in the list, it would match itself, so the list must
     * hold only the rows read before it.
     */
    public static void validaDuplicidadNoDomTXT(List<CompAjustPostNDRCE> listaNoDom, String codCar, Integer fila, Integer columna, List<DetalleValidaciones> errores) {
        List<CompAjustPostNDRCE> listFilter = listaNoDom.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());
        // One earlier match is enough to report the duplicate, and the number of matches does not
        // change the single 435 entry.
        if(!listFilter.isEmpty()){
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_435.getCodigo(), CatalogoInconsistencia.INCONSIS_435.getDescripcion(), null));
            return;
        }
    }

    /**
     * Accepts an exchange rate written with exactly one integer digit and three decimals. It adds
     * one 403 and returns false for anything else, so validaTipoCambio can stop without adding a
     * second error.
     */
    public static boolean validarFormatoTipoCambio(int fila, int columna, String valor, List<DetalleValidaciones> errores) {

        if (Utilitario.isNumericDecimal(valor)) {
            BigDecimal bigDecimal = new BigDecimal(valor);

            // toPlainString keeps the written scale, so "3.750" stays "3.750" instead of becoming
            // "3.75". abs() removes a leading minus before the digits are counted.
            String s = bigDecimal.abs().toPlainString();

            // The dot is escaped because split takes a regular expression. A value without a dot
            // gives one part and falls to the else branch.
            String[] index = s.split("\\.");
            int entero = 0;
            int decimal = 0;
            if (index.length == 2) {
                entero = index[0].length();
                decimal = index[1].length();
                // For example, "3.750" splits into "3" and "750", giving counts of 1 and 3, which
                // pass. "37.50" gives counts of 2 and 2 and gets 403.
                if (entero == 1 && decimal == 3) {
                   return true;
                } else {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                    return false;
                }
            } else {
                // For example, "3750" has no fractional part, so it is reported here.
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
                return false;
            }

        } else {
            // Reached when Utilitario.isNumericDecimal rejects the text, before the BigDecimal
            // constructor could throw on it.
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return false;
        }

    }

    /**
     * Adds 453 every time it is called. Whether the row deserves it is decided entirely by the
     * caller.
     */
    public static void validaError453(int fila, int columna, List<DetalleValidaciones> errores) {
        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_453.getCodigo(), CatalogoInconsistencia.INCONSIS_453.getDescripcion(), null));
    }
}
