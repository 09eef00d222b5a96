/*
 * Runs row-level consistency checks over uploaded values that arrive as strings, and records each
 * failed check as a DetalleValidaciones entry in the caller's list. Amounts are parsed to
 * BigDecimal, with empty values treated as zero. Dates are reduced to a year-month and compared
 * with a tax period, which comes either from a PERIODO string or from KeyUsu.getPerTribu().
 * Several checks fetch a stored proposal record through the shared propRceDAO, keyed by a code
 * from DataEstructuraPropuestaNuevoCP.generarCodCar, and compare its amounts, currency or exchange
 * rate with the row's values. The 331 and 334 methods instead build one summary InconsistRCE
 * record. validacionFuncional_346 also returns the IGV rate it inferred.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompOri;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

public class ValidacionesFuncionales {

    /**
     * Parsed rule set from the validacionesRCE.json resource. It stays null until
     * cargarJsonValidaciones succeeds, and only validacionFuncional_307 reads it.
     */
    private static Validaciones validaciones = null;
    /**
     * DAO obtained once when the class initialises and shared by every lookup in this class. Each
     * lookup passes the caller's KeyUsu, a cod_car value and the indicator "2".
     */
    private static IPropuestaRCEDAO propRceDAO = FabricaServicio.instance.getBean(PropuestaRCEDAOImpl.class);

    /**
     * Loads the JSON rules into the static validaciones field, replacing any earlier value. Any
     * exception is printed and swallowed, so on failure the field keeps its previous value, which
     * is null if no load has ever succeeded.
     */
    public static void cargarJsonValidaciones() {
        try {
            ObjectMapper mapper = new ObjectMapper();
            // The leading slash makes Class.getResource resolve the path from the classpath root
            // rather than relative to the class's package. If the resource is absent the URL is
            // null and the next line throws into the catch block.
            URL urls = DataEstructuraPropuestaNuevoCP.class.getResource("/json/validacionesRCE.json");
            InputStreamReader inputStreamReader = new InputStreamReader(urls.openStream());
            // Jackson maps the JSON onto the Validaciones model. Unknown or mismatched properties
            // raise an exception, and the catch below then leaves the field unchanged.
            validaciones = mapper.readValue(inputStreamReader, Validaciones.class);
        } catch (Exception e) {
            // Errors are only printed. Callers are not told that loading failed.
            e.printStackTrace();

        }
    }

    /**
     * Flags a row whose reference date is more than twelve months older than the PERIODO month. It
     * adds one INCONSIS_301 entry for each non-zero amount among the four bases, at columns 15,
     * 17, 19 and 21. The columna parameter is not used. PERIODO must begin with six digits in
     * yyyyMM form.
     */
    public static void validacionFuncional_301(int fila, int columna, String fechaEmision, String fechaPago, 
            String codTipoCP, String BIGravadoDG, String BIGravadoDGNG, String BIGravadoDNG,
            String ValorAdqNG, List<DetalleValidaciones> errores, String PERIODO) {
        // For the voucher type codes listed here the payment date is checked instead of the
        // emission date.
        final List<String> listC6 = Arrays.asList("04", "46", "50", "51", "52", "53", "54");
        // Example: codTipoCP "46" takes fechaPago, while "01" takes fechaEmision.
        String fechaCP = listC6.contains(codTipoCP) ? fechaPago : fechaEmision;
        // An empty or null reference date skips the whole check, so no entries are added.
        if (!Utilitario.isNullorEmptyString(fechaCP)) {
            String fechaCPYYYYMM = "";
            YearMonth fechaCPYM = null;
            // Slash dates are read as dd/MM/yyyy once the separators are removed. Example:
            // "15/03/2023" becomes "15032023", giving year 2023 from positions 4–8 and month 03
            // from positions 2–4.
            if (fechaCP.contains("/")) {
                fechaCPYYYYMM = fechaCP.replace("/", "");
                fechaCPYM = YearMonth.of(Integer.parseInt(fechaCPYYYYMM.substring(4, 8)), Integer.parseInt(fechaCPYYYYMM.substring(2, 4)));
            }else if(fechaCP.contains("-")){
                // Dash dates are read as yyyy-MM-dd. Example: "2023-03-15" becomes "20230315",
                // giving year 2023 and month 03. A date with neither separator leaves fechaCPYM
                // null.
                fechaCPYYYYMM = fechaCP.replace("-", "");
                fechaCPYM = YearMonth.of(Integer.parseInt(fechaCPYYYYMM.substring(0, 4)), Integer.parseInt(fechaCPYYYYMM.substring(4, 6)));
            }
            // Only the first six characters of PERIODO matter. "202406" gives June 2024.
            YearMonth periodoAnotacionRango = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
                    Integer.parseInt(PERIODO.substring(4, 6)));
            int difA = periodoAnotacionRango.getYear() - fechaCPYM.getYear();
            // Converts the gap to whole months. Example: period 2024-06 and date 2023-05 give difA
            // = 1 and difM = 12 + 6 − 5 = 13.
            int difM = difA * 12 + periodoAnotacionRango.getMonthValue() - fechaCPYM.getMonthValue();
            // The comparison is strictly greater than twelve. With a 2023-06 date against period
            // 2024-06, difM is exactly 12 and nothing is flagged. A date later than the period
            // gives a negative difM, which is never flagged.
            boolean insertInconsis = difM > 12;
            if (insertInconsis) {
                // An empty or null amount counts as zero, and a zero amount produces no entry
                // below. A non-numeric string makes the BigDecimal constructor throw, and nothing
                // in this method catches it.
                BigDecimal mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDG);
                BigDecimal mtoBIGravadoDGNG = Utilitario.isNullorEmptyString(BIGravadoDGNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDGNG);
                BigDecimal mtoBIGravadoDNG = Utilitario.isNullorEmptyString(BIGravadoDNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDNG);
                BigDecimal mtoValorAdqNG = Utilitario.isNullorEmptyString(ValorAdqNG) ? BigDecimal.ZERO : new BigDecimal(ValorAdqNG);
                // Each amount is tested and reported on its own, so one row can produce zero to
                // four entries. Each entry carries its own amount.
                if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new DetalleValidaciones(fila, 15, 
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_301.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_301.getDescripcion(), "1", mtoBIGravadoDG));
                }
                if (mtoBIGravadoDGNG.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new DetalleValidaciones(fila, 17, 
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_301.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_301.getDescripcion(), "1", mtoBIGravadoDGNG));
                }
                if (mtoBIGravadoDNG.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new DetalleValidaciones(fila, 19, 
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_301.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_301.getDescripcion(), "1", mtoBIGravadoDNG));
                }
                if (mtoValorAdqNG.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new DetalleValidaciones(fila, 21, 
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_301.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_301.getDescripcion(), "1", mtoValorAdqNG));
                }
            }
        }
    }

    /**
     * Checks a row whose emission date, or payment date when no emission date is given, falls in
     * the KeyUsu period month. It does so only when the series matches the electronic-series
     * pattern from the JSON rules. It then looks up the stored PropCompAct record for the voucher.
     * The row is flagged when no record exists, when the provider document type or number differs,
     * or, for certain voucher types, when the year differs. Flagged rows get one INCONSIS_307
     * entry per non-zero amount. Any exception is printed, and the method returns without adding
     * further entries.
     */
    public static void validacionFuncional_307(int fila, int columna, String fechaEmision, String fechaPago,
            String codTipoCP, String numSerie, String numCP, String tdoc, String ndoc, String anio,
            String BIGravadoDG, String BIGravadoDGNG, String BIGravadoDNG, String ValorNG,
            List<DetalleValidaciones> errores, KeyUsu keyUsu) {
        try {
            boolean insertInconsis = false;
            boolean pasoValdicacionFechas = false;
            // getPerTribu() must start with yyyyMM. "202406" gives June 2024.
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)), 
                    Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
            // Despite its name, this flag is true when the emission date is missing.
            boolean ingresoFechaEmision = Utilitario.isNullorEmptyString(fechaEmision);
            if (!ingresoFechaEmision) {
                String fechaEmisionYYYYMM = "";
                YearMonth fechaEmisionYM = null;
                if (fechaEmision.contains("/")) {
                    fechaEmisionYYYYMM = fechaEmision.replace("/", "");
                    fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
                            Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
                } else if (fechaEmision.contains("-")) {
                    fechaEmisionYYYYMM = fechaEmision.replace("-", "");
                    fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(0, 4)),
                            Integer.parseInt(fechaEmisionYYYYMM.substring(4, 6)));
                }
                // Only an exact year-month match passes. A date in an earlier or later month
                // leaves pasoValdicacionFechas false, and no entry is added.
                if (fechaEmisionYM.equals(periodoYM)) {
                    pasoValdicacionFechas = true;
                }
            } else {
                // The payment date is consulted only when there is no emission date. When both are
                // empty, the dates do not pass and the row is not flagged.
                boolean ingresoFechaPago = Utilitario.isNullorEmptyString(fechaPago);
                if (!ingresoFechaPago) {
                    String fechaPagoYYYYMM = "";
                    YearMonth fechaPagoYM = null;
                    if (fechaPago.contains("/")) {
                        fechaPagoYYYYMM = fechaPago.replace("/", "");
                        fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
                                Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
                    } else if (fechaPago.contains("-")) {
                        fechaPagoYYYYMM = fechaPago.replace("-", "");
                        fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(0, 4)),
                                Integer.parseInt(fechaPagoYYYYMM.substring(4, 6)));
                    }
                    if (fechaPagoYM.equals(periodoYM)) {
                        pasoValdicacionFechas = true;
                    }
                }
            }
            // Every later condition that can flag the row sits inside this block, so a date
            // outside the period never produces an INCONSIS_307 entry.
            if (pasoValdicacionFechas) {
                // The rules are reloaded from the resource on every call that reaches this point,
                // rather than cached across rows.
                cargarJsonValidaciones();
                // Takes the first rule entry whose code equals the row's voucher type, or null
                // when none matches. A null makes the next line throw into the catch block, and no
                // entry is added.
                Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                        .filter(cp -> cp.getCodigo().equals(codTipoCP)).findFirst().orElse(null);
                Validaciones.Serie serie = tipoComprobante.getNumSerie();
                // numSerie is tested as a full-string regular expression with String.matches. A
                // series that does not match skips the lookup, so the row is not flagged.
                if (numSerie.matches(serie.getValidacionElectronico())) {
                    String ind = "2";
                    // The lookup key is built from the provider document number, voucher type,
                    // series and number, in that argument order.
                    String cod_car = DataEstructuraPropuestaNuevoCP.generarCodCar(ndoc, codTipoCP, numSerie, numCP);
                    // The indicator "2" is passed unchanged to the DAO. A null result means no
                    // stored record for this key.
                    PropCompAct comprobante = propRceDAO.propCompActPorCodCAR(keyUsu, cod_car, ind);
                    if (comprobante != null) {
                        String tdocProv = comprobante.getCod_tipo_doc_ident_proveedor();
                        String ndocProv = comprobante.getNum_doc_identidad_proveedor();
                        String anioProp = comprobante.getAnn_cdp();
                        // Both the document type and the document number must equal the stored
                        // provider's values. A mismatch in either one flags the row.
                        if ((tdoc.equals(tdocProv) && ndoc.equals(ndocProv))) {
                            // The year comparison applies only to these four voucher types. For
                            // any other type, a matching provider is enough to pass.
                            List<String> listCP = Arrays.asList("50", "52", "53", "54");
                            boolean condicion = listCP.contains(codTipoCP);
                            if (condicion && !anio.equals(anioProp)) {
                                insertInconsis = true;
                            }
                        } else {
                            // Provider identity differs from the stored record.
                            insertInconsis = true;
                        }
                    } else {
                        // No stored record was found for the derived key, which counts as an
                        // inconsistency.
                        insertInconsis = true;
                    }
                }
            }
            // As in validacionFuncional_301, only non-zero amounts are reported, and empty strings
            // count as zero.
            if (insertInconsis) {
                BigDecimal mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDG);
                BigDecimal mtoBIGravadoDGNG = Utilitario.isNullorEmptyString(BIGravadoDGNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDGNG);
                BigDecimal mtoBIGravadoDNG = Utilitario.isNullorEmptyString(BIGravadoDNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDNG);
                BigDecimal mtoValorNG = Utilitario.isNullorEmptyString(ValorNG) ? BigDecimal.ZERO : new BigDecimal(ValorNG);
                if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new DetalleValidaciones(fila, 15, 
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_307.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_307.getDescripcion(), "1", mtoBIGravadoDG));
                }
                if (mtoBIGravadoDGNG.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new DetalleValidaciones(fila, 17, 
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_307.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_307.getDescripcion(), "1", mtoBIGravadoDGNG));
                }
                if (mtoBIGravadoDNG.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new DetalleValidaciones(fila, 19, 
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_307.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_307.getDescripcion(), "1", mtoBIGravadoDNG));
                }
                if (mtoValorNG.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new DetalleValidaciones(fila, 21, 
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_307.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_307.getDescripcion(), "1", mtoValorNG));
                } 
            }
        } catch (Exception e) {
            // Catches lookup failures, null dereferences and number-format errors alike. Entries
            // added before the failure stay in the list.
            e.printStackTrace();
        }
    
    }

    /**
     * For voucher types 07 and 87 whose own emission month and modified-document emission month
     * both equal the KeyUsu period, compares the three taxable bases in the row with the stored
     * PropCompOri record. Any non-zero gap, however small, adds three INCONSIS_313 entries
     * carrying the absolute gap. Exceptions are printed and swallowed.
     */
    public static void validacionFuncional_313(int fila, int columna, String codCar, String codTipoCP,
            String fechaEmision, String fechaEmisionMod, String codTipoCPMod, String numSerieMod, String numCPMod,
            String valorBIGravadoDG, String valorBIGravadaDGNG, String valorBIGravadaDNG,
            String numDocIdentidad, List<DetalleValidaciones> errores, KeyUsu keyUsu) {
        try {
            String periodo = keyUsu.getPerTribu();
            // Other voucher types return without any check.
            final List<String> tipoCP_1 = Arrays.asList("07", "87");
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)),
                    Integer.parseInt(periodo.substring(4, 6)));
            if (tipoCP_1.contains(codTipoCP)) {
                String fechaEmisionYYYYMM = "";
                YearMonth fechaEmisionYM = null;
                // Both dates must be non-null and use "/" or "-". Otherwise the dereference or the
                // later equals call throws into the catch block.
                if (fechaEmision.contains("/")) {
                    fechaEmisionYYYYMM = fechaEmision.replace("/", "");
                    fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
                            Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
                } else if (fechaEmision.contains("-")) {
                    fechaEmisionYYYYMM = fechaEmision.replace("-", "");
                    fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(0, 4)),
                            Integer.parseInt(fechaEmisionYYYYMM.substring(4, 6)));
                }
                String fechaEmisionModYYYYMM = "";
                YearMonth fechaEmisionModYM = null;
                if (fechaEmisionMod.contains("/")) {
                    fechaEmisionModYYYYMM = fechaEmisionMod.replace("/", "");
                    fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 8)),
                            Integer.parseInt(fechaEmisionModYYYYMM.substring(2, 4)));
                } else if (fechaEmisionMod.contains("-")) {
                    fechaEmisionModYYYYMM = fechaEmisionMod.replace("-", "");
                    fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)),
                            Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
                }
                // Example: period 2024-06, emission 2024-06-10 and modified emission 2024-06-02
                // pass. A modified emission in 2024-05 skips the comparison.
                if (fechaEmisionYM.equals(periodoYM) && fechaEmisionYM.equals(fechaEmisionModYM)) {
                    String ind = "2";
                    // A caller-supplied codCar is used as is. Only an empty one is rebuilt from
                    // the modified document's type, series and number plus the identity number.
                    if (Utilitario.isNullorEmptyString(codCar)) {
                        codCar = DataEstructuraPropuestaNuevoCP.generarCodCar(numDocIdentidad, codTipoCPMod, numSerieMod, numCPMod);
                    }
                    // Without a stored record the row is not flagged.
                    PropCompOri comprobante = propRceDAO.propCompOriPorCodCAR(keyUsu, codCar, ind);
                    if (comprobante != null) {
                        // Stored amounts are used without a null check. A null amount makes add
                        // throw, and the catch block ends the check silently.
                        BigDecimal BI_DG = comprobante.getMto_bi_gravada_dg();
                        BigDecimal BI_DGNG = comprobante.getMto_bi_gravada_dgng();
                        BigDecimal BI_DNG = comprobante.getMto_bi_gravada_dng();
                        BigDecimal BI_DG_TXT = Utilitario.isNullorEmptyString(valorBIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(valorBIGravadoDG);
                        BigDecimal BI_DGNG_TXT = Utilitario.isNullorEmptyString(valorBIGravadaDGNG) ? BigDecimal.ZERO :new BigDecimal(valorBIGravadaDGNG);
                        BigDecimal BI_DNG_TXT = Utilitario.isNullorEmptyString(valorBIGravadaDNG) ? BigDecimal.ZERO :new BigDecimal(valorBIGravadaDNG);
                        // Empty row amounts count as zero. Example: 100 + 0 + 50 = 150 against
                        // stored 120 + 0 + 0 = 120 gives diff 30.
                        BigDecimal sumatoriaTXT = BI_DG_TXT.add(BI_DGNG_TXT).add(BI_DNG_TXT);
                        BigDecimal sumatoria = BI_DG.add(BI_DGNG).add(BI_DNG);
                        BigDecimal diff = sumatoriaTXT.subtract(sumatoria);
                        // There is no tolerance here, unlike the 1 and 5 limits in the other
                        // comparisons, so a gap of 0.01 is also flagged.
                        if (diff.compareTo(BigDecimal.ZERO) != 0) {
                            // Turning the value into a plain string and back yields the same
                            // numeric value. The reported figure is simply the unsigned gap: a
                            // diff of −30 is reported as 30.
                            String diferencia = diff.abs().toPlainString();
                            BigDecimal diferenciaBigDecimal = new BigDecimal(diferencia);
                            // The same gap is attached to each of the three base columns, 15, 17
                            // and 19.
                            errores.add(new DetalleValidaciones(fila, 15, 
                                    ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_313.getCodigo(), 
                                    CatalogoInconsistencia.INCONSIS_313.getDescripcion(), "2", diferenciaBigDecimal));
                            errores.add(new DetalleValidaciones(fila, 17, 
                                    ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_313.getCodigo(), 
                                    CatalogoInconsistencia.INCONSIS_313.getDescripcion(), "2", diferenciaBigDecimal));
                            errores.add(new DetalleValidaciones(fila, 19, 
                                    ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_313.getCodigo(), 
                                    CatalogoInconsistencia.INCONSIS_313.getDescripcion(), "2", diferenciaBigDecimal));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parsing or lookup failure ends the check without entries.
            e.printStackTrace();
        }
    }

    /**
     * Compares the sum of the row's three taxable bases with the sum of the stored PropCompOri
     * bases for codCar. It adds three INCONSIS_320 entries when the row exceeds the stored sum by
     * more than 5. Exceptions are printed and swallowed.
     */
    public static void validacionFuncional_320(int fila, int columna, String valorBIGravadoDG,
            String valorBIGravadaDGNG, String valorBIGravadaDNG, String codCar,
            List<DetalleValidaciones> errores, KeyUsu keyUsu) {
        BigDecimal valorBIGravadoDG_PROP, valorBIGravadaDGNG_PROP, valorBIGravadaDNG_PROP, sumatoriaPROP, diferencia;
        // These defaults are overwritten only when a stored record is found.
        valorBIGravadoDG_PROP = valorBIGravadaDGNG_PROP = valorBIGravadaDNG_PROP = sumatoriaPROP = diferencia = BigDecimal.ZERO;
        // The tolerance, compared against the signed difference below.
        BigDecimal limite = new BigDecimal("5");
        try {
            // These use isEmpty, so each amount string must be non-null. Empty means zero.
            BigDecimal valorBIGravadoDG_TXT = valorBIGravadoDG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(valorBIGravadoDG);
            BigDecimal valorBIGravadaDGNG_TXT = valorBIGravadaDGNG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(valorBIGravadaDGNG);
            BigDecimal valorBIGravadaDNG_TXT = valorBIGravadaDNG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(valorBIGravadaDNG);
            BigDecimal sumatoriaTXT = valorBIGravadoDG_TXT.add(valorBIGravadaDGNG_TXT).add(valorBIGravadaDNG_TXT);
            // The caller must supply codCar, because it is not rebuilt here.
            PropCompOri propOri = propRceDAO.propCompOriPorCodCAR(keyUsu, codCar, "2");
            if (propOri != null) {
                valorBIGravadoDG_PROP = propOri.getMto_bi_gravada_dg();
                valorBIGravadaDGNG_PROP = propOri.getMto_bi_gravada_dgng();
                valorBIGravadaDNG_PROP = propOri.getMto_bi_gravada_dng();
                sumatoriaPROP = valorBIGravadoDG_PROP.add(valorBIGravadaDGNG_PROP).add(valorBIGravadaDNG_PROP);
                // Signed: the row total minus the stored total.
                diferencia = sumatoriaTXT.subtract(sumatoriaPROP);
                // Only an excess over 5 is flagged. Example: 160 against 150 gives 10 and is
                // flagged. 150 against 160 gives −10, and exactly 5 is not flagged either.
                if (diferencia.compareTo(limite) > 0) {
                    errores.add(new DetalleValidaciones(fila, 15, 
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_320.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_320.getDescripcion(), "2", diferencia));
                    errores.add(new DetalleValidaciones(fila, 17, 
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_320.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_320.getDescripcion(), "2", diferencia));
                    errores.add(new DetalleValidaciones(fila, 19, 
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_320.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_320.getDescripcion(), "2", diferencia));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flags the row with one INCONSIS_324 entry at column 25 when its total differs from the
     * stored PropCompOri total by more than 1 in either direction. The entry carries the signed
     * difference. Exceptions are printed and swallowed.
     */
    public static void validacionFuncional_324(int fila, int columna, String totalCP, String codCar,
            List<DetalleValidaciones> errores, KeyUsu keyUsu) {
        BigDecimal totalCP_PROP = BigDecimal.ZERO;
        BigDecimal limite = new BigDecimal("1");
        BigDecimal diferencia = BigDecimal.ZERO;
        try {
            // totalCP must be non-null. Empty is treated as zero.
            BigDecimal totalCP_TXT = totalCP.isEmpty() ? BigDecimal.ZERO : new BigDecimal(totalCP);
            PropCompOri propOri = propRceDAO.propCompOriPorCodCAR(keyUsu, codCar, "2");
            if (propOri != null) {
                totalCP_PROP = propOri.getMto_total_cp();
                diferencia = totalCP_TXT.subtract(totalCP_PROP);
                // Example: 101.50 against 100 gives 1.50, which is flagged and reported as 1.50.
                // 99.20 gives −0.80, which is not flagged.
                if (diferencia.abs().compareTo(limite) > 0) {
                    errores.add(new DetalleValidaciones(fila, 25, 
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_324.getCodigo(), 
                            CatalogoInconsistencia.INCONSIS_324.getDescripcion(), "2", diferencia));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks, without any lookup, that the row's total matches the sum of its ten component
     * amounts within 1. A mismatch adds one INCONSIS_325 entry at column 25 with the signed
     * difference. Empty or null strings count as zero. A non-numeric string throws, and this
     * method does not catch it.
     */
    public static void validacionFuncional_325(int fila, int columna, String TotalCP, String BIGravadoDG,
            String BIGravadaDGNG, String BIGravadaDNG, String IGVIPMDG, String IGVIPMDGNG,
            String IGVIPMDNG, String valorAdqNG, String ISC, String ICBPER, String OtrosTrib,
            List<DetalleValidaciones> errores) {
        BigDecimal mtoTotalCP, mtoBIGravadoDG, mtoBIGravadaDGNG, mtoBIGravadaDNG, mtoIGVIPMDG, mtoIGVIPMDGNG;
        BigDecimal mtoIGVIPMDNG, mtoValorAdqNG, mtoISC, mtoICBPER, mtoOtrosTrib, diff, sumatoria;
        mtoTotalCP = Utilitario.isNullorEmptyString(TotalCP) ? BigDecimal.ZERO : new BigDecimal(TotalCP);
        mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDG);
        mtoBIGravadaDGNG = Utilitario.isNullorEmptyString(BIGravadaDGNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadaDGNG);
        mtoBIGravadaDNG = Utilitario.isNullorEmptyString(BIGravadaDNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadaDNG);
        mtoIGVIPMDG = Utilitario.isNullorEmptyString(IGVIPMDG) ? BigDecimal.ZERO : new BigDecimal(IGVIPMDG);
        mtoIGVIPMDGNG = Utilitario.isNullorEmptyString(IGVIPMDGNG) ? BigDecimal.ZERO : new BigDecimal(IGVIPMDGNG);
        mtoIGVIPMDNG = Utilitario.isNullorEmptyString(IGVIPMDNG) ? BigDecimal.ZERO : new BigDecimal(IGVIPMDNG);
        mtoValorAdqNG = Utilitario.isNullorEmptyString(valorAdqNG) ? BigDecimal.ZERO : new BigDecimal(valorAdqNG);
        mtoISC = Utilitario.isNullorEmptyString(ISC) ? BigDecimal.ZERO : new BigDecimal(ISC);
        mtoICBPER = Utilitario.isNullorEmptyString(ICBPER) ? BigDecimal.ZERO : new BigDecimal(ICBPER);
        mtoOtrosTrib = Utilitario.isNullorEmptyString(OtrosTrib) ? BigDecimal.ZERO : new BigDecimal(OtrosTrib);
        // Sums the three bases, the three IGV amounts, the non-taxed acquisition value, ICBPER,
        // the other taxes and ISC. Addition order does not change the result.
        sumatoria = mtoBIGravadoDG.add(mtoBIGravadaDGNG).add(mtoBIGravadaDNG).add(mtoIGVIPMDG).add(mtoIGVIPMDGNG)
                .add(mtoIGVIPMDNG).add(mtoValorAdqNG).add(mtoICBPER).add(mtoOtrosTrib).add(mtoISC);
        // The absolute value is used only for the tolerance test. The entry below reports the
        // signed difference.
        diff = mtoTotalCP.subtract(sumatoria).abs();
        // Example: total 118 with bases 100 and IGV 18 gives 0, so nothing is added. A total of
        // 120 gives 2, which is flagged with value 2. A gap of exactly 1 is not flagged.
        if (diff.compareTo(BigDecimal.ONE) > 0) {
            errores.add(new DetalleValidaciones(fila, 25, 
                    ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_325.getCodigo(), 
                    CatalogoInconsistencia.INCONSIS_325.getDescripcion(), "2", mtoTotalCP.subtract(sumatoria)));
        }
    }

    /**
     * Flags the row with one INCONSIS_326 entry at column 25 when its currency code differs from
     * the one stored in PropCompOri for codCar. The entry carries a zero amount, since there is no
     * numeric gap to report. Exceptions are printed and swallowed.
     */
    public static void validacionFuncional_326(int fila, int columna, String moneda, String codCar,
            List<DetalleValidaciones> errores, KeyUsu keyUsu) {
        String moneda_PROP = "";
        try {
            PropCompOri propOri = propRceDAO.propCompOriPorCodCAR(keyUsu, codCar, "2");
            if (propOri != null) {
                moneda_PROP = propOri.getCod_moneda();
                // The comparison is exact and case-sensitive. moneda must be non-null, and a null
                // stored currency counts as a mismatch.
                if (!moneda.equals(moneda_PROP)) {
                    errores.add(new DetalleValidaciones(fila, 25, 
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_326.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_326.getDescripcion(), "2", BigDecimal.ZERO));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the row's exchange rate with the stored PropCompOri rate for codCar. Any difference
     * adds one INCONSIS_327 entry at the caller's column, carrying stored rate minus row rate.
     * Exceptions are printed and swallowed.
     */
    public static void validacionFuncional_327(int fila, int columna, String tipoCambio, String codCar,
            List<DetalleValidaciones> errores, KeyUsu keyUsu) {
        try {
            PropCompOri propOri = propRceDAO.propCompOriPorCodCAR(keyUsu, codCar, "2");
            if (propOri != null) {
                BigDecimal mtoTipoCambioOri = propOri.getMto_tipo_cambio();
                // A missing stored rate and an empty row rate both default to 1. A record without
                // a rate therefore passes when the row also gives none, or gives 1.
                mtoTipoCambioOri = mtoTipoCambioOri == null ? BigDecimal.ONE : mtoTipoCambioOri;
                BigDecimal mtoTipoCambioAct = Utilitario.isNullorEmptyString(tipoCambio) ? BigDecimal.ONE : new BigDecimal(tipoCambio);
                BigDecimal diferencia = mtoTipoCambioOri.subtract(mtoTipoCambioAct);
                // compareTo ignores scale, so "3.750" and a stored 3.75 are treated as equal.
                // Stored 3.75 against row 3.80 reports −0.05.
                if (diferencia.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, 
                            CatalogoInconsistencia.INCONSIS_327.getCodigo(), CatalogoInconsistencia.INCONSIS_327.getDescripcion(),
                            "2", diferencia));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one file-level INCONSIS_331 record instead of a row entry and appends it to
     * listInconsist. Its amount is the integer diferencia with two decimals, its cod_car is the
     * empty string, and every voucher-specific field is null. diferencia must be non-null.
     */
    public static void validacionFuncional_331(Integer diferencia, List<InconsistRCE> listInconsist, String numTicket,
            boolean isPreliminar, String nombreArchivo, KeyUsu keyUsu,  String CodUsu) {
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        String cod_car, cod_moneda, cod_tipo_doc_ident_proveedor, num_doc_ident_proveedor,nom_razsocial_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp;
        String fec_emision, fec_venc_pag, cod_clase;
        BigDecimal mto_total_cp, mto_bi_gravada_dg, mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng, mto_bi_gravada_dng;
        BigDecimal mto_igv_dng, mto_val_inconsis, mto_valor_adq_ng;
        cod_car = "";
        cod_moneda = null;
        // Example: diferencia 3 gives 3.00. Rounding has no effect because the value is a whole
        // number.
        mto_val_inconsis = new BigDecimal(diferencia.intValue()).setScale(2, RoundingMode.HALF_UP);
        cod_clase = "2";
        // The record is not tied to any single voucher, so the provider, document, date and amount
        // fields stay null.
        cod_tipo_doc_ident_proveedor = num_doc_ident_proveedor = nom_razsocial_proveedor = cod_tipo_cdp = num_serie_cdp= num_cdp = null;
        fec_emision = fec_venc_pag = null;
        mto_total_cp = mto_bi_gravada_dg = mto_igv_dg = mto_bi_gravada_dgng = mto_igv_dgng = mto_bi_gravada_dng = mto_igv_dng= mto_valor_adq_ng= null;
        String num_ruc =  keyUsu.getNumRuc();
        String per_peri_tributa =  keyUsu.getPerTribu();
        String num_ticket = numTicket;
        // The fixed codes on the following lines are passed to InconsistRCE unchanged.
        String cod_tipo_registro = String.valueOf(2);
        String cod_libro =  "080400";
        Integer num_operacion = 0;
        Integer num_registro = 0;
        // A preliminary run records the ordinary functional inconsistency type. Otherwise the
        // comparison type is recorded.
        String cod_tipo_inconsis = String.valueOf(isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL :
            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
        String cod_inconsis = CatalogoInconsistencia.INCONSIS_331.getCodigo();
        String cod_estado = String.valueOf(1);
        // The origin code follows the same preliminary flag: "3" when preliminary, otherwise "5".
        String cod_origen = isPreliminar ? "3" : "5";
        // A single timestamp, taken once at entry, fills both the send time and the registration
        // time, so the two fields always match.
        String fec_envio_ticket = fechaActual;
        String nom_archivo = nombreArchivo;
        String cod_usuregis =  CodUsu;
        String fec_regis = fechaActual;
        String cod_estado_comprobante = "1";
        InconsistRCE error = new InconsistRCE(num_ruc, per_peri_tributa, cod_car, cod_moneda,
                num_ticket, cod_tipo_registro, cod_libro, num_operacion, num_registro, cod_tipo_inconsis, cod_inconsis, mto_val_inconsis
                , cod_clase, cod_estado, cod_origen, fec_envio_ticket, nom_archivo, cod_tipo_doc_ident_proveedor, num_doc_ident_proveedor, 
                nom_razsocial_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp, fec_emision, fec_venc_pag, mto_total_cp, mto_bi_gravada_dg, 
                mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng, mto_bi_gravada_dng, mto_igv_dng, mto_valor_adq_ng, cod_estado_comprobante, 
                cod_usuregis, fec_regis);
        // The method only appends to the list. Storing the records is left to the caller.
        listInconsist.add(error);
    }

    /**
     * For voucher types 07 and 87, flags a row whose emission month differs from the PERIODO
     * month. It adds four INCONSIS_333 entries at columns 15, 17, 19 and 21. The comparison uses
     * PERIODO rather than the periodo argument. fecEmision must use "/" or "-"; otherwise
     * fechaEmisionYM stays null and the comparison throws.
     */
    public static void validacionFuncional_333(int fila, int columna, String periodo, String fecEmision, 
            String tipoCP, String BIDG, String BIDGNG, String BIDNG, String valorAdq,
            List<DetalleValidaciones> errores, String PERIODO) {
        String fechaEmisionYYYYMM = "";
        YearMonth fechaEmisionYM, periodoYM;
        final List<String> tipoCP_1 = Arrays.asList("07", "87");
        if (tipoCP_1.contains(tipoCP)) {
            fechaEmisionYM = null;
            if (fecEmision.contains("/")) {
                fechaEmisionYYYYMM = fecEmision.replace("/", "");
                fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
                        Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
            } else if (fecEmision.contains("-")) {
                fechaEmisionYYYYMM = fecEmision.replace("-", "");
                fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(0, 4)),
                        Integer.parseInt(fechaEmisionYYYYMM.substring(4, 6)));
            }
            periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
                    Integer.parseInt(PERIODO.substring(4, 6)));
            // Example: emission 2024-05-20 against PERIODO "202406" is flagged. Any day in June
            // 2024 passes.
            if (!fechaEmisionYM.equals(periodoYM)) {
                // These strings must be non-null because isEmpty is used. Empty means zero.
                BigDecimal valor_BIDG = BIDG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(BIDG);
                BigDecimal valor_BIDGNG = BIDGNG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(BIDGNG);
                BigDecimal valor_BIDNG = BIDNG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(BIDNG);
                BigDecimal valor_valorAdq = valorAdq.isEmpty() ? BigDecimal.ZERO : new BigDecimal(valorAdq);
                // Unlike validacionFuncional_301, all four entries are added even when an amount
                // is zero.
                errores.add(new DetalleValidaciones(fila, 15, 
                        ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_333.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_333.getDescripcion(), "2", valor_BIDG));
                errores.add(new DetalleValidaciones(fila, 17, 
                        ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_333.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_333.getDescripcion(), "2", valor_BIDGNG));
                errores.add(new DetalleValidaciones(fila, 19, 
                        ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_333.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_333.getDescripcion(), "2", valor_BIDNG));
                errores.add(new DetalleValidaciones(fila, 21, 
                        ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_333.getCodigo(), 
                        CatalogoInconsistencia.INCONSIS_333.getDescripcion(), "2", valor_valorAdq));

            }
        }

    }

    /**
     * Builds one file-level INCONSIS_334 record and appends it to listInconsist. It has the same
     * fixed codes, null voucher fields and shared timestamp as validacionFuncional_331. The
     * difference is that the amount comes from a BigDecimal.
     */
    public static void validacionFuncional_334(BigDecimal diferencia, List<InconsistRCE> listInconsist, 
            String numTicket, boolean isPreliminar, String nombreArchivo, KeyUsu keyUsu, String codUsu) {
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        String cod_car, cod_moneda, cod_tipo_doc_ident_proveedor, num_doc_ident_proveedor, nom_razsocial_proveedor;
        String cod_tipo_cdp, num_serie_cdp, num_cdp;
        String fec_emision, fec_venc_pag, cod_clase;
        BigDecimal mto_total_cp, mto_bi_gravada_dg, mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng, mto_bi_gravada_dng;
        BigDecimal mto_igv_dng, mto_val_inconsis, mto_valor_adq_ng;
        cod_car = "";
        cod_moneda = null;
        // Example: 12.345 becomes 12.35 and −0.005 becomes −0.01, since HALF_UP rounds half away
        // from zero. diferencia must be non-null.
        mto_val_inconsis = diferencia.setScale(2, RoundingMode.HALF_UP);
        cod_clase = "2";
        cod_tipo_doc_ident_proveedor = num_doc_ident_proveedor = nom_razsocial_proveedor = cod_tipo_cdp = num_serie_cdp = num_cdp = null;
        fec_emision = fec_venc_pag = null;
        mto_total_cp = mto_bi_gravada_dg = mto_igv_dg = mto_bi_gravada_dgng = mto_igv_dgng = mto_bi_gravada_dng = mto_igv_dng = mto_valor_adq_ng = null;
        String num_ruc =  keyUsu.getNumRuc();
        String per_peri_tributa =  keyUsu.getPerTribu();
        String num_ticket = numTicket;
        String cod_tipo_registro = String.valueOf(2);
        String cod_libro = "080400";
        Integer num_operacion = 0;
        Integer num_registro = 0;
        String cod_tipo_inconsis = String.valueOf(isPreliminar ?
                ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL : ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
        String cod_inconsis = CatalogoInconsistencia.INCONSIS_334.getCodigo();
        String cod_estado = String.valueOf(1);
        String cod_origen = isPreliminar ? "3" : 
            "5";
        String fec_envio_ticket = fechaActual;
        String nom_archivo = nombreArchivo;
        String cod_usuregis =  codUsu;
        String fec_regis = fechaActual;
        String cod_estado_comprobante = "1";
        InconsistRCE error = new InconsistRCE(num_ruc, per_peri_tributa, cod_car, cod_moneda,
                num_ticket, cod_tipo_registro, cod_libro, num_operacion, num_registro, cod_tipo_inconsis, cod_inconsis, mto_val_inconsis, 
                cod_clase, cod_estado, cod_origen, fec_envio_ticket, nom_archivo, cod_tipo_doc_ident_proveedor, num_doc_ident_proveedor, 
                nom_razsocial_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp, fec_emision, fec_venc_pag, mto_total_cp, mto_bi_gravada_dg, 
                mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng, mto_bi_gravada_dng, mto_igv_dng, mto_valor_adq_ng, cod_estado_comprobante, 
                cod_usuregis, fec_regis);
        listInconsist.add(error);
    }

    public static void validacionFuncional_335(int fila, int columna, List<DetalleValidaciones> errores) {
    }

    public static void validacionFuncional_339(int fila, int columna, List<DetalleValidaciones> errores) {
    }

    public static void validacionFuncional_341(int fila, int columna, List<DetalleValidaciones> errores) {
    }
    public static void validacionFuncional_342(int fila, int columna, List<DetalleValidaciones> errores) {
    }
    public static void validacionFuncional_343(int fila, int columna, List<DetalleValidaciones> errores) {
    }
    /**
     * Flags the row with one INCONSIS_344 entry at column 21 when its non-taxed acquisition value
     * differs from the stored value by more than 1 in either direction. The entry carries the
     * signed difference. Exceptions are printed and swallowed.
     */
    public static void validacionFuncional_344(int fila, int columna, String valorAdq, String codCar, 
            List<DetalleValidaciones> errores, KeyUsu keyUsu) {
        BigDecimal valorAdq_PROP = BigDecimal.ZERO;
        BigDecimal limite = new BigDecimal("1");
        BigDecimal diferencia = BigDecimal.ZERO;
        try {
            BigDecimal valorAdq_TXT = valorAdq.isEmpty() ? BigDecimal.ZERO : new BigDecimal(valorAdq);
            // Unlike checks 313–327, this lookup reads the PropCompAct record rather than
            // PropCompOri.
            PropCompAct prop = propRceDAO.propCompActPorCodCAR(keyUsu, codCar, "2");
            if(prop != null){
                valorAdq_PROP = prop.getMto_valor_adq_ng();
                diferencia =  valorAdq_TXT.subtract(valorAdq_PROP);
                // Example: 50 against stored 48.50 gives 1.50, which is flagged. 49.20 gives 0.70,
                // which passes.
                if(diferencia.abs().compareTo(limite) > 0){
                    errores.add(new DetalleValidaciones(fila, 21,
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_344.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_344.getDescripcion(), "2", diferencia));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Compares the sum of the row's three IGV amounts with the sum of the three IGV amounts in the
     * stored PropCompAct record. When the row exceeds the stored sum by more than 5, it adds three
     * INCONSIS_345 entries at columns 16, 18 and 20. Exceptions are printed and swallowed.
     */
    public static void validacionFuncional_345(int fila, int columna, String valorIGVDG, String valorIGVDGNG, String valorIGVDNG, 
            String codCar, List<DetalleValidaciones> errores, KeyUsu keyUsu) {
        BigDecimal valorIGVDG_PROP = BigDecimal.ZERO;
        BigDecimal valorIGVDGNG_PROP = BigDecimal.ZERO;
        BigDecimal valorIGVDNG_PROP = BigDecimal.ZERO;
        BigDecimal sumatoriaPROP = BigDecimal.ZERO;
        BigDecimal diferencia = BigDecimal.ZERO;
        BigDecimal limite = new BigDecimal("5");
        try {
            BigDecimal valorIGVDG_TXT = valorIGVDG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(valorIGVDG);
            BigDecimal valorIGVDGNG_TXT = valorIGVDGNG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(valorIGVDGNG);
            BigDecimal valorIGVDNG_TXT = valorIGVDNG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(valorIGVDNG);
            BigDecimal sumatoriaTXT = valorIGVDG_TXT.add(valorIGVDGNG_TXT).add(valorIGVDNG_TXT);
            PropCompAct prop = propRceDAO.propCompActPorCodCAR(keyUsu, codCar, "2");
            if (prop != null) {
                valorIGVDG_PROP = prop.getMto_igv_dg();
                valorIGVDGNG_PROP = prop.getMto_igv_dgng();
                valorIGVDNG_PROP = prop.getMto_igv_dng();
                sumatoriaPROP = valorIGVDG_PROP.add(valorIGVDGNG_PROP).add(valorIGVDNG_PROP);
                diferencia = sumatoriaTXT.subtract(sumatoriaPROP);
                // Only an excess over 5 is flagged, because the difference is signed. Example: row
                // 30 against stored 20 is flagged with 10. Row 20 against stored 30 is not.
                if(diferencia.compareTo(limite) > 0){
                    // Each entry carries the same total difference, not a per-column gap.
                    errores.add(new DetalleValidaciones(fila, 16,
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_345.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_345.getDescripcion(), "2", diferencia));
                    errores.add(new DetalleValidaciones(fila, 18,
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_345.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_345.getDescripcion(), "2", diferencia));
                    errores.add(new DetalleValidaciones(fila, 20,
                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_345.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_345.getDescripcion(), "2", diferencia));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void validacionFuncional_315(int fila, int columna, List<DetalleValidaciones> errores) {
    }
    
    /**
     * Infers an IGV rate of 0.10 or 0.18 from the IGV-to-base ratio of up to three base/IGV pairs,
     * checked in order. The pairs must agree with each other and fall near a known rate. The first
     * pair that fails stops the later pairs. The inferred rate is returned either way, or zero
     * when no pair has both amounts non-zero. When isObtenerTasa is false and a failure was found,
     * one INCONSIS_346 entry is added at the failing pair's IGV column, carrying the sum of the
     * three bases.
     */
    public static BigDecimal validacionFuncional_346(int fila, int columna, String BIGravadoDG, String BIGravadoDGNG,
            String BIGravadoDNG, String IGVIPMDG, String IGVIPMDGNG, String IGVIPMDNG, 
            List<DetalleValidaciones> errores, boolean isObtenerTasa) {
        boolean insertInconsis = false;
        Integer numRegistro = null;
        BigDecimal tasaIGV, mtoTasa1, mtoTasa2, mtoTasa3;
        tasaIGV = mtoTasa1 = mtoTasa2 = mtoTasa3 = BigDecimal.ZERO;
        BigDecimal mtoBIGravadoDG, mtoBIGravadoDGNG, mtoBIGravadoDNG, mtoIGVIPMDG, mtoIGVIPMDGNG, mtoIGVIPMDNG;
        mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDG);
        mtoBIGravadoDGNG = Utilitario.isNullorEmptyString(BIGravadoDGNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDGNG);
        mtoBIGravadoDNG = Utilitario.isNullorEmptyString(BIGravadoDNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDNG);
        BigDecimal sumatoriaBI = mtoBIGravadoDG.add(mtoBIGravadoDGNG).add(mtoBIGravadoDNG);
        mtoIGVIPMDG = Utilitario.isNullorEmptyString(IGVIPMDG) ? BigDecimal.ZERO : new BigDecimal(IGVIPMDG);
        mtoIGVIPMDGNG = Utilitario.isNullorEmptyString(IGVIPMDGNG) ? BigDecimal.ZERO : new BigDecimal(IGVIPMDGNG);
        mtoIGVIPMDNG = Utilitario.isNullorEmptyString(IGVIPMDNG) ? BigDecimal.ZERO : new BigDecimal(IGVIPMDNG);
        // The bands split every possible ratio. [0.096, 0.104] means 0.10 is accepted and [0.176,
        // 0.184] means 0.18 is accepted. Below 0.096 is read as a bad 0.10. Between 0.104 and
        // 0.176 exclusive, and above 0.184, are read as a bad 0.18.
        BigDecimal caso1_min = new BigDecimal("0.096");
        BigDecimal caso1_max = new BigDecimal("0.104");
        BigDecimal caso2_min = new BigDecimal("0.176");
        BigDecimal caso2_max = new BigDecimal("0.184");
        BigDecimal caso4_max = new BigDecimal("0.096");
        BigDecimal caso5_min = new BigDecimal("0.104");
        BigDecimal caso5_max = new BigDecimal("0.176");
        BigDecimal caso6_min = new BigDecimal("0.184");
        // A pair counts only when both its base and its IGV are non-zero. Otherwise its rate is
        // zero, meaning it has no opinion.
        if ( mtoBIGravadoDG.compareTo(BigDecimal.ZERO) != 0 &&  mtoIGVIPMDG.compareTo(BigDecimal.ZERO) != 0) {
            // The ratio is rounded to three decimals before the band tests. Example: IGV 18 over
            // base 100 gives 0.180, and IGV 9.97 over base 100 gives 0.100.
            BigDecimal tasaProyectada_1 = mtoIGVIPMDG.divide(mtoBIGravadoDG, 3, RoundingMode.HALF_UP);
            // Exactly one band matches any rounded ratio, so only one of these branches sets the
            // rate.
            if (tasaProyectada_1.compareTo(caso1_min) >= 0 && tasaProyectada_1.compareTo(caso1_max) <= 0) {
                mtoTasa1 = new BigDecimal("0.10");
                tasaIGV = mtoTasa1;
            }
            if (tasaProyectada_1.compareTo(caso2_min) >= 0 && tasaProyectada_1.compareTo(caso2_max) <= 0) {
                mtoTasa1 = new BigDecimal("0.18");
                tasaIGV = mtoTasa1;
            }
            // Example: IGV 5 over base 100 gives 0.050. That is taken as rate 0.10, flagged at
            // column 16.
            if (tasaProyectada_1.compareTo(caso4_max) < 0) {
                mtoTasa1 = new BigDecimal("0.10");
                insertInconsis = true;
                numRegistro = 16;
                tasaIGV = mtoTasa1;
            }
            // Example: IGV 15 over base 100 gives 0.150, which is flagged at column 16 with rate
            // 0.18.
            if (tasaProyectada_1.compareTo(caso5_min) > 0 && tasaProyectada_1.compareTo(caso5_max) < 0) {
                mtoTasa1 = new BigDecimal("0.18");
                insertInconsis = true;
                numRegistro = 16;
                tasaIGV = mtoTasa1;
            }
            // Example: IGV 20 over base 100 gives 0.200, which is flagged at column 16 with rate
            // 0.18.
            if (tasaProyectada_1.compareTo(caso6_min) > 0) {
                mtoTasa1 = new BigDecimal("0.18");
                insertInconsis = true;
                numRegistro = 16;
                tasaIGV = mtoTasa1;
            }
        }else{
            // When the first pair is absent, the later pairs decide the rate.
            mtoTasa1 = BigDecimal.ZERO;
            tasaIGV = mtoTasa1;
        }
        // A failure in the first pair skips both later pairs, so only one INCONSIS_346 entry can
        // ever result.
        if (!insertInconsis) {
            if (mtoBIGravadoDGNG.compareTo(BigDecimal.ZERO) != 0 && mtoIGVIPMDGNG.compareTo(BigDecimal.ZERO) != 0) {
                // The second pair uses the same bands. Its failures point at column 18.
                BigDecimal tasaProyectada_2 = mtoIGVIPMDGNG.divide(mtoBIGravadoDGNG, 3, RoundingMode.HALF_UP);
                if (tasaProyectada_2.compareTo(caso1_min) >= 0 && tasaProyectada_2.compareTo(caso1_max) <= 0) {
                    mtoTasa2 = new BigDecimal("0.10");
                }
                if (tasaProyectada_2.compareTo(caso2_min) >= 0 && tasaProyectada_2.compareTo(caso2_max) <= 0) {
                    mtoTasa2 = new BigDecimal("0.18");
                }
                if (tasaProyectada_2.compareTo(caso4_max) < 0) {
                    mtoTasa2 = new BigDecimal("0.10");
                    insertInconsis = true;
                    numRegistro = 18;
                }
                if (tasaProyectada_2.compareTo(caso5_min) > 0 && tasaProyectada_2.compareTo(caso5_max) < 0) {
                    mtoTasa2 = new BigDecimal("0.18");
                    insertInconsis = true;
                    numRegistro = 18;
                }
                if (tasaProyectada_2.compareTo(caso6_min) > 0) {
                    mtoTasa2 = new BigDecimal("0.18");
                    insertInconsis = true;
                    numRegistro = 18;
                }
            }else{
                mtoTasa2 = BigDecimal.ZERO;
            }
            // Reconciles the first two rates. Equal rates, including both zero, keep the first. A
            // zero on one side takes the other side's rate.
            if (mtoTasa1.compareTo(mtoTasa2) == 0) {
                tasaIGV = mtoTasa1;
            } else if (mtoTasa1.compareTo(BigDecimal.ZERO) == 0 && (mtoTasa2.compareTo(new BigDecimal("0.18")) == 0 || mtoTasa2.compareTo(new BigDecimal("0.10")) == 0)) {
                tasaIGV = mtoTasa2;
            } else if (mtoTasa2.compareTo(BigDecimal.ZERO) == 0 && (mtoTasa1.compareTo(new BigDecimal("0.18")) == 0 || mtoTasa1.compareTo(new BigDecimal("0.10")) == 0)) {
                tasaIGV = mtoTasa1;
            } else{
                // Reached only when both rates are non-zero and differ. Example: base 100 with IGV
                // 18 gives 0.18, and base 200 with IGV 20 gives 0.10. The result is 0.18, flagged
                // at column 18.
                tasaIGV = new BigDecimal("0.18");
                insertInconsis = true;
                numRegistro = 18;
            }
            // The third pair is examined whenever the first two pairs were not flagged, including
            // when one of their rates is zero.
            if (!insertInconsis) {
                // The third pair is checked like the others, and its failures point at column 20.
                // When this pair is reached, the first two rates are equal or one of them is zero.
                if ( mtoBIGravadoDNG.compareTo(BigDecimal.ZERO) != 0 && mtoIGVIPMDNG.compareTo(BigDecimal.ZERO) != 0) {
                    BigDecimal tasaProyectada_3 = mtoIGVIPMDNG.divide(mtoBIGravadoDNG, 3, RoundingMode.HALF_UP);
                    if (tasaProyectada_3.compareTo(caso1_min) >= 0 && tasaProyectada_3.compareTo(caso1_max) <= 0) {
                        mtoTasa3 = new BigDecimal("0.10");
                    }
                    if (tasaProyectada_3.compareTo(caso2_min) >= 0 && tasaProyectada_3.compareTo(caso2_max) <= 0) {
                        mtoTasa3 = new BigDecimal("0.18");
                    }
                    if (tasaProyectada_3.compareTo(caso4_max) < 0) {
                        mtoTasa3 = new BigDecimal("0.10");
                        insertInconsis = true;
                        numRegistro = 20;
                    }
                    if (tasaProyectada_3.compareTo(caso5_min) > 0 && tasaProyectada_3.compareTo(caso5_max) < 0) {
                        mtoTasa3 = new BigDecimal("0.18");
                        insertInconsis = true;
                        numRegistro = 20;
                    }
                    if (tasaProyectada_3.compareTo(caso6_min) > 0) {
                        mtoTasa3 = new BigDecimal("0.18");
                        insertInconsis = true;
                        numRegistro = 20;
                    }
                }else{
                    mtoTasa3 = BigDecimal.ZERO;
                }
                // Any combination where the non-zero rates all agree returns that rate, including
                // the case where all three are zero.
                if (mtoTasa1.compareTo(mtoTasa2) == 0 && mtoTasa1.compareTo(mtoTasa3) == 0) {
                    tasaIGV = mtoTasa1;  
                } else if (mtoTasa1.compareTo(mtoTasa2) == 0 && (mtoTasa3.compareTo(BigDecimal.ZERO) == 0)) {
                    tasaIGV = mtoTasa1;
                } else if (mtoTasa1.compareTo(mtoTasa3) == 0 && (mtoTasa2.compareTo(BigDecimal.ZERO) == 0)) {
                    tasaIGV = mtoTasa1;
                } else if (mtoTasa2.compareTo(BigDecimal.ZERO) == 0 && (mtoTasa3.compareTo(BigDecimal.ZERO) == 0) && (mtoTasa1.compareTo(BigDecimal.ZERO) != 0)) {
                    tasaIGV = mtoTasa1;
                } else if ((mtoTasa2.compareTo(mtoTasa3) == 0) && (mtoTasa1.compareTo(BigDecimal.ZERO) == 0)) {
                    tasaIGV = mtoTasa2;
                } else if ((mtoTasa1.compareTo(BigDecimal.ZERO) == 0) && (mtoTasa3.compareTo(BigDecimal.ZERO) == 0) && (mtoTasa2.compareTo(BigDecimal.ZERO) != 0)) {
                    tasaIGV = mtoTasa2;
                } else if ((mtoTasa1.compareTo(BigDecimal.ZERO) == 0) && (mtoTasa2.compareTo(BigDecimal.ZERO) == 0) && (mtoTasa3.compareTo(BigDecimal.ZERO) != 0)) {
                    tasaIGV = mtoTasa3;
                }else{
                    // Reached only when two non-zero rates differ. Example: 0.18, 0 and 0.10 give
                    // 0.18, flagged at column 20.
                    tasaIGV = new BigDecimal("0.18");
                    insertInconsis = true;
                    numRegistro = 20;
                }
            }
        }
        // With isObtenerTasa true, the method only computes and returns the rate and leaves
        // errores untouched.
        if(!isObtenerTasa){    
            if (insertInconsis) {
                // numRegistro is always set whenever insertInconsis is true, so the column is
                // never null here.
                errores.add(new DetalleValidaciones(fila, numRegistro,
                    ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_346.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_346.getDescripcion(), "1", sumatoriaBI));
            }
        }
        // The rate is returned whether or not an inconsistency was found.
        return tasaIGV;
    }

    /**
     * Adds an INCONSIS_349 entry at the caller's column whenever both the row's voucher type and
     * the modified voucher's type are among 07, 08, 87 and 88. No amount condition applies. The
     * entry carries the larger of the DG base and its IGV, with empty values treated as zero.
     * Example: base 100 and IGV 18 report 100.
     */
    public static void validacionFuncional_349(int fila, int columna, String tipoCp, String tipoCpMod,
            String BIGravadoDG, String igvIpmDG, List<DetalleValidaciones> errores) {
        final List<String> cpsPermitidos = Arrays.asList("07", "08", "87", "88");
        // Both codes must be in the list. When either one is outside it, nothing is added.
        if (cpsPermitidos.contains(tipoCp) && cpsPermitidos.contains(tipoCpMod)) {
            BigDecimal mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDG);
            BigDecimal mtoIgvIpmDG = Utilitario.isNullorEmptyString(igvIpmDG) ? BigDecimal.ZERO : new BigDecimal(igvIpmDG);
            BigDecimal max = mtoBIGravadoDG.max(mtoIgvIpmDG);
            errores.add(new DetalleValidaciones(fila, columna,
                    ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, CatalogoInconsistencia.INCONSIS_349.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_349.getDescripcion(), "2", max));
        }
    }
    

    /**
     * Builds the same INCONSIS_331 record as the earlier overload. Only the parameter order
     * differs, with KeyUsu first, so callers can use either signature. diferencia must be
     * non-null, and the timestamp, fixed codes and null voucher fields are identical.
     */
    public static void validacionFuncional_331(KeyUsu keyUsu, Integer diferencia, List<InconsistRCE> listInconsist, String numTicket,
            boolean isPreliminar, String nombreArchivo,  String codUsu) {
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        String cod_car, cod_moneda, cod_tipo_doc_ident_proveedor, num_doc_ident_proveedor,nom_razsocial_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp;
        String fec_emision, fec_venc_pag, cod_clase;
        BigDecimal mto_total_cp, mto_bi_gravada_dg, mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng, mto_bi_gravada_dng;
        BigDecimal mto_igv_dng, mto_val_inconsis, mto_valor_adq_ng;
        cod_car = "";
        cod_moneda = null;
        mto_val_inconsis = new BigDecimal(diferencia.intValue()).setScale(2, RoundingMode.HALF_UP);
        cod_clase = "2";
        cod_tipo_doc_ident_proveedor = num_doc_ident_proveedor = nom_razsocial_proveedor = cod_tipo_cdp = num_serie_cdp= num_cdp = null;
        fec_emision = fec_venc_pag = null;
        mto_total_cp = mto_bi_gravada_dg = mto_igv_dg = mto_bi_gravada_dgng = mto_igv_dgng = mto_bi_gravada_dng = mto_igv_dng= mto_valor_adq_ng= null;
        String num_ruc =  keyUsu.getNumRuc();
        String per_peri_tributa =  keyUsu.getPerTribu();
        String num_ticket = numTicket;
        String cod_tipo_registro = String.valueOf(2);
        String cod_libro =  "080400";
        Integer num_operacion = 0;
        Integer num_registro = 0;
        String cod_tipo_inconsis = String.valueOf(isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL :
            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
        String cod_inconsis = CatalogoInconsistencia.INCONSIS_331.getCodigo();
        String cod_estado = String.valueOf(1);
        String cod_origen = isPreliminar ? "3" : "5";
        String fec_envio_ticket = fechaActual;
        String nom_archivo = nombreArchivo;
        String cod_usuregis =  codUsu;
        String fec_regis = fechaActual;
        String cod_estado_comprobante = "1";
        InconsistRCE error = new InconsistRCE(num_ruc, per_peri_tributa, cod_car, cod_moneda,
                num_ticket, cod_tipo_registro, cod_libro, num_operacion, num_registro, cod_tipo_inconsis, cod_inconsis, mto_val_inconsis
                , cod_clase, cod_estado, cod_origen, fec_envio_ticket, nom_archivo, cod_tipo_doc_ident_proveedor, num_doc_ident_proveedor, 
                nom_razsocial_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp, fec_emision, fec_venc_pag, mto_total_cp, mto_bi_gravada_dg, 
                mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng, mto_bi_gravada_dng, mto_igv_dng, mto_valor_adq_ng, cod_estado_comprobante, 
                cod_usuregis, fec_regis);
        listInconsist.add(error);
    }

    /**
     * Builds the same INCONSIS_334 record as the earlier overload, with KeyUsu moved to the first
     * parameter. The amount is rounded HALF_UP to two decimals: 7.125 becomes 7.13. diferencia
     * must be non-null.
     */
    public static void validacionFuncional_334(KeyUsu keyUsu, BigDecimal diferencia, List<InconsistRCE> listInconsist, String numTicket,
            boolean isPreliminar, String nombreArchivo,  String codUsu) {
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
        String cod_car, cod_moneda, cod_tipo_doc_ident_proveedor, num_doc_ident_proveedor, nom_razsocial_proveedor;
        String cod_tipo_cdp, num_serie_cdp, num_cdp;
        String fec_emision, fec_venc_pag, cod_clase;
        BigDecimal mto_total_cp, mto_bi_gravada_dg, mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng, mto_bi_gravada_dng;
        BigDecimal mto_igv_dng, mto_val_inconsis, mto_valor_adq_ng;
        cod_car = "";
        cod_moneda = null;
        mto_val_inconsis = diferencia.setScale(2, RoundingMode.HALF_UP);
        cod_clase = "2";
        cod_tipo_doc_ident_proveedor = num_doc_ident_proveedor = nom_razsocial_proveedor = cod_tipo_cdp = num_serie_cdp = num_cdp = null;
        fec_emision = fec_venc_pag = null;
        mto_total_cp = mto_bi_gravada_dg = mto_igv_dg = mto_bi_gravada_dgng = mto_igv_dgng = mto_bi_gravada_dng = mto_igv_dng = mto_valor_adq_ng = null;
        String num_ruc =  keyUsu.getNumRuc();
        String per_peri_tributa =  keyUsu.getPerTribu();
        String num_ticket = numTicket;
        String cod_tipo_registro = String.valueOf(2);
        String cod_libro = "080400";
        Integer num_operacion = 0;
        Integer num_registro = 0;
        String cod_tipo_inconsis = String.valueOf(isPreliminar ?
                ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL : ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
        String cod_inconsis = CatalogoInconsistencia.INCONSIS_334.getCodigo();
        String cod_estado = String.valueOf(1);
        String cod_origen = isPreliminar ? "3" : 
            "5";
        String fec_envio_ticket = fechaActual;
        String nom_archivo = nombreArchivo;
        String cod_usuregis =  codUsu;
        String fec_regis = fechaActual;
        String cod_estado_comprobante = "1";
        InconsistRCE error = new InconsistRCE(num_ruc, per_peri_tributa, cod_car, cod_moneda,
                num_ticket, cod_tipo_registro, cod_libro, num_operacion, num_registro, cod_tipo_inconsis, cod_inconsis, mto_val_inconsis, 
                cod_clase, cod_estado, cod_origen, fec_envio_ticket, nom_archivo, cod_tipo_doc_ident_proveedor, num_doc_ident_proveedor, 
                nom_razsocial_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp, fec_emision, fec_venc_pag, mto_total_cp, mto_bi_gravada_dg, 
                mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng, mto_bi_gravada_dng, mto_igv_dng, mto_valor_adq_ng, cod_estado_comprobante, 
                cod_usuregis, fec_regis);
        listInconsist.add(error);
    }
}
