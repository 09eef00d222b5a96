/*
 * Runs functional checks on one row of a register at a time, judging its text fields against the
 * tax period in ConstantesFormulario.PERIODO, read as yyyyMM, and against proposal records fetched
 * through propRceDAO. Those lookups use the RUC held in IntegradorDesktopApp.numRuc and a cod_car
 * key. Most checks append ValidacionErrores.DetalleValidaciones entries to the list the caller
 * passes in. validacionFuncional_331 and validacionFuncional_334 instead append one InconsistRCE
 * that is not tied to any row. validacionFuncional_346 also returns the IGV rate it infers.
 * PERIODO, numRuc and, for the record builders, the logged-in user bean must already be set,
 * because every method reads them directly.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompOri;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Holds only static members and keeps no state per call. Each check is a standalone entry point
 * that reads shared static settings and writes only into the list it is given.
 */
public class ValidacionesFuncionales {

    /**
     * Stays null until cargarJsonValidaciones parses the bundled JSON successfully.
     * validacionFuncional_307 is the only reader, and it reloads the field before each use.
     */
    private static Validaciones validaciones = null;
    /**
     * One instance is shared by every call. Only validacionFuncional_307 and
     * validacionFuncional_313 use it, to build a cod_car when the caller did not supply one.
     */
    private static GeneralService generalService = new GeneralServiceImpl();

    /**
     * Built once at class initialisation by the persistence factory. Every lookup in this class
     * goes through it with the indicator "2".
     */
    private static IPropuestaRCEDAO propRceDAO = PersistenciaFactory.crearPropuestaRCEDAO();

    /**
     * Reads /json/validaciones.json from the classpath root and maps it onto a Validaciones object
     * with the shared Constantes.OBJECT_MAPPER. Any failure is printed and swallowed, so callers
     * cannot tell whether the load worked except by reading the field afterwards.
     */
    public static void cargarJsonValidaciones() {
        try {
            // The leading slash makes the path absolute from the classpath root. If the resource
            // is absent, getResource returns null and the next line throws; the catch below
            // absorbs that.
            URL urls = ControladorOpcionCompra.class.getResource("/json/validaciones.json");
            InputStreamReader reader = new InputStreamReader(urls.openStream());
            // Each successful call replaces the whole parsed object, so repeated calls always
            // reflect the file as currently packaged.
            validaciones = Constantes.OBJECT_MAPPER.readValue(reader, Validaciones.class);
        } catch (Exception e) {
            // On failure the field keeps its previous value, which is null if no earlier load
            // succeeded.
            e.printStackTrace();
        }
    }

    /**
     * Flags a document whose reference month is more than twelve months before the period. It adds
     * one entry for each non-zero amount among the four given amounts. A blank reference date
     * skips the check. Amount text that is not numeric throws NumberFormatException to the caller,
     * because this method has no catch.
     */
    public static void validacionFuncional_301(int fila, int columna, String fechaEmision, String fechaPago,
            String codTipoCP, String BIGravadoDG, String BIGravadoDGNG, String BIGravadoDNG, String ValorAdqNG,
            List<ValidacionErrores.DetalleValidaciones> errores) {

        // For these type codes the payment date is used as the reference date. For every other
        // code, including null, the emission date is used.
        List<String> listC6 = Arrays.asList("04", "46", "50", "51", "52", "53", "54");
        String fechaCP = listC6.contains(codTipoCP) ? fechaPago : fechaEmision;
        if (!Util.isNullorEmptyString(fechaCP)) {
            String fechaCPYYYYMM = "";
            YearMonth fechaCPYM = null;

            // Slash dates are read as dd/MM/yyyy after removing the separators. For example,
            // "15/03/2024" becomes "15032024", giving year 2024 and month 03. Dash dates are read
            // as yyyy-MM-dd, so "2024-03-15" becomes "20240315", also giving 2024-03. A date with
            // neither separator leaves the YearMonth null, and the subtraction below then throws.
            if (fechaCP.contains("/")) {
                fechaCPYYYYMM = fechaCP.replace("/", "");
                fechaCPYM = YearMonth.of(Integer.parseInt(fechaCPYYYYMM.substring(4, 8)), Integer.parseInt(fechaCPYYYYMM.substring(2, 4)));
            } else if (fechaCP.contains("-")) {
                fechaCPYYYYMM = fechaCP.replace("-", "");
                fechaCPYM = YearMonth.of(Integer.parseInt(fechaCPYYYYMM.substring(0, 4)), Integer.parseInt(fechaCPYYYYMM.substring(4, 6)));
            }

            // PERIODO is cut as yyyyMM, so "202403" gives March 2024. The same cut appears in
            // every check that uses the period.
            YearMonth periodoAnotacionRango = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)),
                    Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
            int difA = periodoAnotacionRango.getYear() - fechaCPYM.getYear();
            // Counts whole months from the reference month up to the period. With period 202403
            // and date 2023-02, difA is 1 and difM is 12 + 3 - 2 = 13, so the row is flagged. A
            // date of 2023-03 gives exactly 12 and passes. A date after the period gives a
            // negative value and also passes.
            int difM = difA * 12 + periodoAnotacionRango.getMonthValue() - fechaCPYM.getMonthValue();
            
            boolean insertInconsis = difM > 12;
            
            if (insertInconsis) {
                // A blank or null amount becomes zero, so it can never produce an entry below. All
                // four conversions run before any entry is added, so a bad value in any one field
                // stops the method before the list changes.
                BigDecimal mtoBIGravadoDG = Util.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDG);
                BigDecimal mtoBIGravadoDGNG = Util.isNullorEmptyString(BIGravadoDGNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDGNG);
                BigDecimal mtoBIGravadoDNG = Util.isNullorEmptyString(BIGravadoDNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDNG);
                BigDecimal mtoValorAdqNG = Util.isNullorEmptyString(ValorAdqNG) ? BigDecimal.ZERO : new BigDecimal(ValorAdqNG);

                // Each non-zero amount becomes its own entry. The entry carries fila, a fixed
                // position (15, 17, 19 or 21 for the four amounts in order), the
                // functional-inconsistency code, catalogue 301's code and description, the class
                // "1", and the amount itself as the reported value.
                if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            15,
                            ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                            CatalogoInconsistencia.INCONSIS_301.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_301.getDescripcion(),
                            "1",
                            mtoBIGravadoDG
                    ));
                }
                if (mtoBIGravadoDGNG.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            17,
                            ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                            CatalogoInconsistencia.INCONSIS_301.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_301.getDescripcion(),
                            "1",
                            mtoBIGravadoDGNG
                    ));
                }
                if (mtoBIGravadoDNG.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            19,
                            ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                            CatalogoInconsistencia.INCONSIS_301.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_301.getDescripcion(),
                            "1",
                            mtoBIGravadoDNG
                    ));
                }
                if (mtoValorAdqNG.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            21,
                            ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                            CatalogoInconsistencia.INCONSIS_301.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_301.getDescripcion(),
                            "1",
                            mtoValorAdqNG
                    ));
                }
            }

        }
    }

    /**
     * Flags a row whose reference date falls in the period and whose series matches the electronic
     * pattern, when the current proposal has no matching record or the match disagrees with the
     * row. The matching record disagrees when its provider document differs or, for certain type
     * codes, its year differs. Any exception is printed and ends the check without adding entries.
     */
    public static void validacionFuncional_307(int fila, int columna, String fechaEmision, String fechaPago,
            String codTipoCP, String numSerie, String numCP, String tdoc, String ndoc, String anio,
            String BIGravadoDG, String BIGravadoDGNG, String BIGravadoDNG, String ValorNG, 
            List<ValidacionErrores.DetalleValidaciones> errores) {
        
        // The catch-all covers date parsing, missing catalogue entries, database failures and bad
        // amount text alike. In each case the row simply gets no 307 entries.
        try {
            String periodo = ConstantesFormulario.PERIODO;
            
            boolean insertInconsis = false;
            boolean pasoValdicacionFechas = false;
            
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)),
                    Integer.parseInt(periodo.substring(4, 6)));

            // The flag is true when the emission date is blank. The payment date is consulted only
            // in that case, so a filled emission date always decides the date test, even if a
            // payment date is also present.
            boolean ingresoFechaEmision = Utilitario.isNullorEmptyString(fechaEmision);
            if (!ingresoFechaEmision){
                String fechaEmisionYYYYMM = "";
                YearMonth fechaEmisionYM = null;
                if (fechaEmision.contains("/")) {
                    fechaEmisionYYYYMM = fechaEmision.replace("/", "");
                    fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
                } else if (fechaEmision.contains("-")) {
                    fechaEmisionYYYYMM = fechaEmision.replace("-", "");
                    fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(0, 4)), Integer.parseInt(fechaEmisionYYYYMM.substring(4, 6)));
                }
                
                // Equality on YearMonth requires the same year and month. For example, 2024-03
                // passes only when PERIODO is "202403".
                if (fechaEmisionYM.equals(periodoYM)){
                    pasoValdicacionFechas = true;
                }
            } else {
                boolean ingresoFechaPago = Utilitario.isNullorEmptyString(fechaPago);
                if (!ingresoFechaPago){
                    String fechaPagoYYYYMM = "";
                    YearMonth fechaPagoYM = null;
                    if (fechaPago.contains("/")) {
                        fechaPagoYYYYMM = fechaPago.replace("/", "");
                        fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)), Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));
                    } else if (fechaPago.contains("-")) {
                        fechaPagoYYYYMM = fechaPago.replace("-", "");
                        fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(0, 4)), Integer.parseInt(fechaPagoYYYYMM.substring(4, 6)));
                    }

                    if (fechaPagoYM.equals(periodoYM)){
                        pasoValdicacionFechas = true;
                    }
                }
            }
            
            // When neither date matches the period, insertInconsis stays false and nothing is
            // reported, whatever the proposal holds.
            if (pasoValdicacionFechas) {
                // The JSON is reparsed on every row that reaches this point, so the static field
                // is always refreshed before it is read below.
                cargarJsonValidaciones();
                
                // Takes the first catalogue entry whose code equals codTipoCP. With no match the
                // result is null, the next line throws NullPointerException, and the outer catch
                // ends the check silently.
                Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
                .filter(cp -> cp.getCodigo().equals(codTipoCP))
                .findFirst()
                .orElse(null);

                Validaciones.Serie serie = tipoComprobante.getNumSerie();

                // The series is tested against the pattern the catalogue gives for that type. A
                // series that does not match skips the proposal lookup entirely and leaves the row
                // unflagged.
                if (numSerie.matches(serie.getValidacionElectronico())){
                    String numRuc = IntegradorDesktopApp.numRuc;
                    String ind = "2";
                    // The lookup key is built from the provider document number together with the
                    // type, series and number of the document. The proposal is then fetched for
                    // the current RUC and period.
                    String cod_car = generalService.generarCodCar(ndoc, codTipoCP, numSerie, numCP);
                    PropCompAct comprobante = propRceDAO.propCompActPorCodCAR(numRuc, periodo, cod_car, ind);
                    
                    if(comprobante != null){
                        String tdocProv = comprobante.getCod_tipo_doc_ident_proveedor();
                        String ndocProv = comprobante.getNum_doc_identidad_proveedor();
                        String anioProp = comprobante.getAnn_cdp();
                        
                        // Either a different document type or a different document number for the
                        // provider is enough to flag the row.
                        if(!(tdoc.equals(tdocProv) && ndoc.equals(ndocProv))){
                            insertInconsis = true;
                        } else {
                            // The year is compared only for these type codes. For other types, a
                            // provider match with any year passes.
                            List<String> listCP = Arrays.asList("50", "52", "53", "54");
                            boolean condicion = listCP.contains(codTipoCP);
                            
                            if (condicion && !anio.equals(anioProp))
                                insertInconsis = true;
                        }
                    } else {
                        // A row with no counterpart in the proposal is treated as inconsistent
                        // too.
                        insertInconsis = true;
                    }
                }
            }
            
            // The amount handling mirrors validacionFuncional_301: blank amounts count as zero and
            // each non-zero amount yields one entry. The entries use catalogue 307 and the same
            // positions 15, 17, 19 and 21.
            if (insertInconsis){
                BigDecimal mtoBIGravadoDG = Util.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDG);
                BigDecimal mtoBIGravadoDGNG = Util.isNullorEmptyString(BIGravadoDGNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDGNG);
                BigDecimal mtoBIGravadoDNG = Util.isNullorEmptyString(BIGravadoDNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDNG);
                BigDecimal mtoValorNG = Util.isNullorEmptyString(ValorNG) ? BigDecimal.ZERO : new BigDecimal(ValorNG);
                
                if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) != 0){
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila,
                        15,
                        ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                        CatalogoInconsistencia.INCONSIS_307.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_307.getDescripcion(),
                        "1",
                        mtoBIGravadoDG
                    ));
                }
                
                if (mtoBIGravadoDGNG.compareTo(BigDecimal.ZERO) != 0){
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila,
                        17,
                        ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                        CatalogoInconsistencia.INCONSIS_307.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_307.getDescripcion(),
                        "1",
                        mtoBIGravadoDGNG
                    ));
                }
                
                if (mtoBIGravadoDNG.compareTo(BigDecimal.ZERO) != 0){
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila,
                        19,
                        ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                        CatalogoInconsistencia.INCONSIS_307.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_307.getDescripcion(),
                        "1",
                        mtoBIGravadoDNG
                    ));
                }
                
                if (mtoValorNG.compareTo(BigDecimal.ZERO) != 0){
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila,
                        21,
                        ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                        CatalogoInconsistencia.INCONSIS_307.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_307.getDescripcion(),
                        "1",
                        mtoValorNG
                    ));
                }
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only to two type codes, and only when the emission month equals both the period and
     * the emission month of the modified document. It compares the sum of the three row bases with
     * the sum of the same bases on the original proposal. Any non-zero difference adds three
     * entries carrying its absolute value.
     */
    public static void validacionFuncional_313(int fila, int columna, String codCar, String codTipoCP, String fechaEmision,
    String fechaEmisionMod, String codTipoCPMod, String numSerieMod, String numCPMod, String valorBIGravadoDG, 
    String valorBIGravadaDGNG, String valorBIGravadaDNG, String numDocIdentidad,
    List<ValidacionErrores.DetalleValidaciones> errores){
        try {
            String periodo = ConstantesFormulario.PERIODO;
            
            // Rows with any other type code return at once, before either date is parsed.
            List<String> tipoCP_1 = Arrays.asList("07", "87");
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)),
                    Integer.parseInt(periodo.substring(4, 6)));
            
            if (tipoCP_1.contains(codTipoCP)){
                
                String fechaEmisionYYYYMM = "";
                YearMonth fechaEmisionYM = null;
                // A null emission date throws NullPointerException here, which the outer catch
                // absorbs. The same applies to the modified document's date below.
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
                
                // Both conditions must hold. For example, with period 202403, an emission date of
                // 2024-03-10 and a modified date of 2024-02-28 fails the second test and is not
                // checked.
                if (fechaEmisionYM.equals(periodoYM) && fechaEmisionYM.equals(fechaEmisionModYM)){
                    String numRuc = IntegradorDesktopApp.numRuc;
                    String ind = "2";
                    
                    // When the caller has no cod_car, one is generated from the provider document
                    // and the modified document's type, series and number. The lookup therefore
                    // targets the document being modified.
                    if (Util.isNullorEmptyString(codCar)){
                        codCar = generalService.generarCodCar(numDocIdentidad, codTipoCPMod, numSerieMod , numCPMod);
                    }
                    
                    // Reads the original proposal, unlike validacionFuncional_307, which reads the
                    // current one. A missing record adds nothing.
                    PropCompOri comprobante = propRceDAO.propCompOriPorCodCAR(numRuc, periodo, codCar, ind);
                    
                    if (comprobante != null){
                        BigDecimal BI_DG = comprobante.getMto_bi_gravada_dg();
                        BigDecimal BI_DGNG = comprobante.getMto_bi_gravada_dgng();
                        BigDecimal BI_DNG = comprobante.getMto_bi_gravada_dng();
                        
                        BigDecimal BI_DG_TXT = Util.isNullorEmptyString(valorBIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(valorBIGravadoDG);
                        BigDecimal BI_DGNG_TXT = Util.isNullorEmptyString(valorBIGravadaDGNG) ? BigDecimal.ZERO : new BigDecimal(valorBIGravadaDGNG);
                        BigDecimal BI_DNG_TXT = Util.isNullorEmptyString(valorBIGravadaDNG) ? BigDecimal.ZERO : new BigDecimal(valorBIGravadaDNG);
                        
                        BigDecimal sumatoriaTXT = BI_DG_TXT.add(BI_DGNG_TXT).add(BI_DNG_TXT);
                        // If any proposal amount is null, add throws NullPointerException and the
                        // outer catch ends the check with no entries.
                        BigDecimal sumatoria = BI_DG.add(BI_DGNG).add(BI_DNG);

                        // The difference is the row sum minus the proposal sum. For example, row
                        // bases of 100, 0 and 0 against a proposal total of 90 give 10. Row 90
                        // against proposal 100 gives -10, which is then reported as 10.
                        BigDecimal diff = sumatoriaTXT.subtract(sumatoria);

                        if (diff.compareTo(BigDecimal.ZERO) != 0) {
                            // Writing the absolute value out and parsing it back gives a
                            // BigDecimal equal to diff.abs(). All three entries share that value
                            // and differ only in position (15, 17, 19).
                            String diferencia = diff.abs().toPlainString();
                            BigDecimal diferenciaBigDecimal = new BigDecimal(diferencia);
                            errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila,
                                15,
                                ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                                CatalogoInconsistencia.INCONSIS_313.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_313.getDescripcion(),
                                "2",
                                diferenciaBigDecimal
                            ));
                            errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila,
                                17,
                                ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                                CatalogoInconsistencia.INCONSIS_313.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_313.getDescripcion(),
                                "2",
                                diferenciaBigDecimal
                            ));
                            errores.add(new ValidacionErrores.DetalleValidaciones(
                                fila,
                                19,
                                ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                                CatalogoInconsistencia.INCONSIS_313.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_313.getDescripcion(),
                                "2",
                                diferenciaBigDecimal
                            ));
                        }
                    } 
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the sum of the three row bases with the sum on the original proposal. It flags only
     * when the row total exceeds the proposal by more than 5. Only database exceptions are caught.
     * A null amount string, or text that is not numeric, propagates to the caller.
     */
    public static void validacionFuncional_320(int fila, int columna, String valorBIGravadoDG, String valorBIGravadaDGNG,
            String valorBIGravadaDNG, String codCar, List<ValidacionErrores.DetalleValidaciones> errores){

        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        BigDecimal valorBIGravadoDG_PROP = BigDecimal.ZERO;
        BigDecimal valorBIGravadaDGNG_PROP = BigDecimal.ZERO;
        BigDecimal valorBIGravadaDNG_PROP = BigDecimal.ZERO;
        BigDecimal sumatoriaPROP = BigDecimal.ZERO;
        BigDecimal diferencia = BigDecimal.ZERO;
        // The tolerance is exclusive: a difference of exactly 5 passes.
        BigDecimal limite = new BigDecimal("5");

        try {
            // isEmpty is used here rather than the null-tolerant helper, so a null argument throws
            // NullPointerException, which the ExceptionBD catch does not cover.
            BigDecimal valorBIGravadoDG_TXT = valorBIGravadoDG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(valorBIGravadoDG);
            BigDecimal valorBIGravadaDGNG_TXT = valorBIGravadaDGNG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(valorBIGravadaDGNG);
            BigDecimal valorBIGravadaDNG_TXT = valorBIGravadaDNG.isEmpty() ? BigDecimal.ZERO :new BigDecimal(valorBIGravadaDNG); 

            BigDecimal sumatoriaTXT = valorBIGravadoDG_TXT.add(valorBIGravadaDGNG_TXT).add(valorBIGravadaDNG_TXT);

            PropCompOri propOri = propRceDAO.propCompOriPorCodCAR(numRuc, perPeriodoTributario, codCar, "2");

            if (propOri != null) {
                valorBIGravadoDG_PROP = propOri.getMto_bi_gravada_dg();
                valorBIGravadaDGNG_PROP = propOri.getMto_bi_gravada_dgng();
                valorBIGravadaDNG_PROP = propOri.getMto_bi_gravada_dng();
                sumatoriaPROP = valorBIGravadoDG_PROP.add(valorBIGravadaDGNG_PROP).add(valorBIGravadaDNG_PROP);                
                diferencia = sumatoriaTXT.subtract(sumatoriaPROP);

                // The test is signed, not absolute. A row sum of 110 against a proposal of 100
                // gives 10 and is flagged. A row sum of 90 gives -10 and passes however large the
                // shortfall.
                if (diferencia.compareTo(limite) > 0) {
                    // The three entries carry the same signed difference and differ only in
                    // position: 15, 17 and 19.
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            15,
                            ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                            CatalogoInconsistencia.INCONSIS_320.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_320.getDescripcion(),
                            "2",
                            diferencia
                    ));
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            17,
                            ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                            CatalogoInconsistencia.INCONSIS_320.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_320.getDescripcion(),
                            "2",
                            diferencia
                    ));
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            19,
                            ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                            CatalogoInconsistencia.INCONSIS_320.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_320.getDescripcion(),
                            "2",
                            diferencia
                    ));
                }
            }
        } catch (ExceptionBD e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the row's total with the original proposal's total. It flags when they differ by
     * more than 1 in either direction and reports the signed difference at position 25. A missing
     * proposal record adds nothing.
     */
    public static void validacionFuncional_324(int fila, int columna, String totalCP, String codCar,
            List<ValidacionErrores.DetalleValidaciones> errores){

        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        BigDecimal totalCP_PROP = BigDecimal.ZERO;
        BigDecimal limite = new BigDecimal("1");
        BigDecimal diferencia = BigDecimal.ZERO;

        try {
            // An empty total counts as zero, so a row with no total is compared as 0 against the
            // proposal's total.
            BigDecimal totalCP_TXT = totalCP.isEmpty() ? BigDecimal.ZERO :new BigDecimal(totalCP); 

            PropCompOri propOri = propRceDAO.propCompOriPorCodCAR(numRuc, perPeriodoTributario, codCar, "2");

            if (propOri != null) {
                totalCP_PROP = propOri.getMto_total_cp();
                diferencia = totalCP_TXT.subtract(totalCP_PROP);

                // For example, 101.50 against 100 gives 1.50 and is flagged. 101 against 100 gives
                // exactly 1 and passes. 98.90 against 100 gives -1.10 and is flagged, reported as
                // -1.10.
                if (diferencia.abs().compareTo(limite) > 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            25,
                            ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                            CatalogoInconsistencia.INCONSIS_324.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_324.getDescripcion(),
                            "2",
                            diferencia
                    ));
                }
            }
        } catch (ExceptionBD e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the total from the three bases, the three IGV amounts, the non-taxed value, ISC,
     * ICBPER and other taxes. It flags when the declared total differs by more than 1 in either
     * direction. This check needs no database access. Blank values count as zero. Non-numeric text
     * throws, because there is no catch.
     */
    public static void validacionFuncional_325(int fila, int columna, String TotalCP, String BIGravadoDG, String BIGravadaDGNG, 
            String BIGravadaDNG, String IGVIPMDG, String IGVIPMDGNG, String IGVIPMDNG, String valorAdqNG,
            String ISC, String ICBPER, String OtrosTrib, List<ValidacionErrores.DetalleValidaciones> errores){

        BigDecimal mtoTotalCP = Util.isNullorEmptyString(TotalCP) ? BigDecimal.ZERO : new BigDecimal(TotalCP);
        BigDecimal mtoBIGravadoDG = Util.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDG);
        BigDecimal mtoBIGravadaDGNG = Util.isNullorEmptyString(BIGravadaDGNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadaDGNG);
        BigDecimal mtoBIGravadaDNG = Util.isNullorEmptyString(BIGravadaDNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadaDNG);
        BigDecimal mtoIGVIPMDG = Util.isNullorEmptyString(IGVIPMDG) ? BigDecimal.ZERO : new BigDecimal(IGVIPMDG);
        BigDecimal mtoIGVIPMDGNG = Util.isNullorEmptyString(IGVIPMDGNG) ? BigDecimal.ZERO : new BigDecimal(IGVIPMDGNG);
        BigDecimal mtoIGVIPMDNG = Util.isNullorEmptyString(IGVIPMDNG) ? BigDecimal.ZERO : new BigDecimal(IGVIPMDNG);
        BigDecimal mtoValorAdqNG = Util.isNullorEmptyString(valorAdqNG) ? BigDecimal.ZERO : new BigDecimal(valorAdqNG);
        BigDecimal mtoISC = Util.isNullorEmptyString(ISC) ? BigDecimal.ZERO : new BigDecimal(ISC);
        BigDecimal mtoICBPER = Util.isNullorEmptyString(ICBPER) ? BigDecimal.ZERO : new BigDecimal(ICBPER);
        BigDecimal mtoOtrosTrib = Util.isNullorEmptyString(OtrosTrib) ? BigDecimal.ZERO : new BigDecimal(OtrosTrib);
        
        // The sum covers exactly the ten operands listed. Any amount not added here does not take
        // part in the comparison.
        BigDecimal sumatoria = mtoBIGravadoDG.add(mtoBIGravadaDGNG).add(mtoBIGravadaDNG).add(mtoIGVIPMDG).add(mtoIGVIPMDGNG).add(mtoIGVIPMDNG).add(mtoValorAdqNG).add(mtoISC).add(mtoICBPER).add(mtoOtrosTrib);
        BigDecimal diff = mtoTotalCP.subtract(sumatoria).abs();
        
        if (diff.compareTo(BigDecimal.ONE) > 0){
            // The threshold uses the absolute difference, but the entry records the signed value.
            // A total of 120 with a recomputed sum of 118.50 reports 1.50, while a recomputed sum
            // of 121.50 reports -1.50.
            errores.add(new ValidacionErrores.DetalleValidaciones(
                fila,
                25,
                ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                CatalogoInconsistencia.INCONSIS_325.getCodigo(),
                CatalogoInconsistencia.INCONSIS_325.getDescripcion(),
                "2",
                mtoTotalCP.subtract(sumatoria)
            ));
        }
    }

    /**
     * Flags a row whose currency code differs from the one on the original proposal record. The
     * entry goes at position 25 with zero as its value, since there is no amount to report. A null
     * moneda throws NullPointerException past the ExceptionBD catch when a record exists.
     */
    public static void validacionFuncional_326(int fila, int columna, String moneda, String codCar, List<ValidacionErrores.DetalleValidaciones> errores){

        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        String moneda_PROP = "";

        try {
            PropCompOri propOri = propRceDAO.propCompOriPorCodCAR(numRuc, perPeriodoTributario, codCar, "2");

            if (propOri != null) {
                moneda_PROP = propOri.getCod_moneda();
                // The comparison is exact and case-sensitive. A proposal with a null currency
                // never equals a non-null row value, so that case is flagged.
                if (!moneda.equals(moneda_PROP)) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            25,
                            ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                            CatalogoInconsistencia.INCONSIS_326.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_326.getDescripcion(),
                            "2",
                            BigDecimal.ZERO
                    ));
                }
            }
        } catch (ExceptionBD e) {
            e.printStackTrace();
        }
    }

    /**
     * Flags any difference at all between the row's exchange rate and the original proposal's
     * rate. Unlike the other checks, it reports against the caller's columna. Only database
     * exceptions are caught, so rate text that is not numeric propagates.
     */
    public static void validacionFuncional_327(int fila, int columna, String tipoCambio, String codCar, List<ValidacionErrores.DetalleValidaciones> errores){

        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        BigDecimal mtoTipoCambioOri;
        BigDecimal mtoTipoCambioAct;

        try {
            PropCompOri propOri = propRceDAO.propCompOriPorCodCAR(numRuc, perPeriodoTributario, codCar, "2");

            if (propOri != null) {
                mtoTipoCambioOri = propOri.getMto_tipo_cambio();

                // A missing rate on either side defaults to 1. A null proposal rate with a blank
                // row rate therefore gives 1 - 1 = 0 and passes. A proposal rate of 3.75 with a
                // blank row is flagged with 2.75.
                mtoTipoCambioOri = mtoTipoCambioOri == null ? BigDecimal.ONE : mtoTipoCambioOri;

                mtoTipoCambioAct = Util.isNullorEmptyString(tipoCambio) ? BigDecimal.ONE : new BigDecimal(tipoCambio);

                // The subtraction is proposal minus row, the opposite order from the amount
                // checks. For example, proposal 3.75 against row 3.80 reports -0.05. BigDecimal
                // compareTo ignores scale, so 3.75 and 3.750 count as equal.
                BigDecimal diferencia = mtoTipoCambioOri.subtract(mtoTipoCambioAct);

                if (diferencia.compareTo(BigDecimal.ZERO) != 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                            CatalogoInconsistencia.INCONSIS_327.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_327.getDescripcion(),
                            "2",
                            diferencia
                    ));
                }
            }
        } catch (ExceptionBD e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one InconsistRCE record for catalogue 331 from a whole-number difference and appends
     * it to listInconsist. The record is not tied to any document: cod_car is empty, the document
     * and amount fields are null, and the operation and record numbers are 0. Nothing is persisted
     * here; the caller owns the list.
     */
    public static void validacionFuncional_331(Integer diferencia, 
            List<InconsistRCE> listInconsist, 
            String numTicket, 
            boolean isPreliminar,
            String nombreArchivo){
        // The time is formatted once and used for both the ticket-send and registration fields, so
        // the two always match within a record.
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

        String cod_car = "";
        String cod_moneda = null;
        // The integer is scaled to two decimals, so a difference of 3 is stored as 3.00. The scale
        // value comes from Constantes.DOS_DECIMALES. A null diferencia cannot be converted and
        // throws.
        BigDecimal mto_val_inconsis = new BigDecimal(diferencia).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        String cod_clase = "2";
        String cod_tipo_doc_ident_proveedor = null;
        String num_doc_ident_proveedor = null;
        String nom_razsocial_proveedor = null;
        String cod_tipo_cdp = null;
        String num_serie_cdp = null;
        String num_cdp = null;
        String fec_emision = null;
        String fec_venc_pag = null;
        BigDecimal mto_total_cp = null;
        BigDecimal mto_bi_gravada_dg = null;
        BigDecimal mto_igv_dg = null;
        BigDecimal mto_bi_gravada_dgng = null;
        BigDecimal mto_igv_dgng = null;
        BigDecimal mto_bi_gravada_dng = null;
        BigDecimal mto_igv_dng = null;
        BigDecimal mto_valor_adq_ng = null;
        String num_ruc = IntegradorDesktopApp.numRuc;
        String per_peri_tributa = ConstantesFormulario.PERIODO;
        String num_ticket = numTicket;
        String cod_tipo_registro = String.valueOf(2);
        String cod_libro = "080400";
        Integer num_operacion = 0;
        Integer num_registro = 0;
        // The preliminary flag decides both the inconsistency type and the origin code below. A
        // preliminary run gets the plain functional type with origin "3"; otherwise it gets the
        // comparison type with origin "5".
        String cod_tipo_inconsis = String.valueOf(isPreliminar ? 
                                                        ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL : 
                                                                ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
        String cod_inconsis = CatalogoInconsistencia.INCONSIS_331.getCodigo();
        String cod_estado = String.valueOf(1);
        String cod_origen = isPreliminar ? "3" : "5";
        String fec_envio_ticket = fechaActual;
        String nom_archivo = nombreArchivo;
        // Reads the SOL user from the application's session bean, so a user must be logged in
        // before this is called.
        String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
        String fec_regis = fechaActual;
        InconsistRCE error = InconsistRCE
                                 .builder()
                                 .num_ruc(num_ruc)
                                 .per_peri_tributa(per_peri_tributa)
                                 .cod_car(cod_car)
                                 .cod_moneda(cod_moneda) 
                                 .num_ticket(num_ticket)
                                 .cod_tipo_registro(cod_tipo_registro)
                                 .cod_libro(cod_libro)
                                 .num_operacion(num_operacion)
                                 .num_registro(num_registro)
                                 .cod_tipo_inconsis(cod_tipo_inconsis)
                                 .cod_inconsis(cod_inconsis)
                                 .mto_val_inconsis(mto_val_inconsis)
                                 .cod_clase(cod_clase)
                                 .cod_estado(cod_estado)
                                 .cod_origen(cod_origen)
                                 .fec_envio_ticket(fec_envio_ticket)
                                 .nom_archivo(nom_archivo)
                                 .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                                 .num_doc_ident_proveedor(num_doc_ident_proveedor)
                                 .nom_razsocial_proveedor(nom_razsocial_proveedor)
                                 .cod_tipo_cdp(cod_tipo_cdp)
                                 .num_serie_cdp(num_serie_cdp)
                                 .num_cdp(num_cdp)
                                 .fec_emision(fec_emision) 
                                 .fec_venc_pag(fec_venc_pag) 
                                 .mto_total_cp(mto_total_cp) 
                                 .mto_bi_gravada_dg(mto_bi_gravada_dg) 
                                 .mto_igv_dg(mto_igv_dg) 
                                 .mto_bi_gravada_dgng(mto_bi_gravada_dgng) 
                                 .mto_igv_dgng(mto_igv_dgng) 
                                 .mto_bi_gravada_dng(mto_bi_gravada_dng) 
                                 .mto_igv_dng(mto_igv_dng)
                                 .mto_valor_adq_ng(mto_valor_adq_ng)
                                 .cod_usuregis(cod_usuregis)
                                 .fec_regis(fec_regis)
                                 .build();
        // Appending is the only side effect. The same list can collect records from this method
        // and from validacionFuncional_334.
        listInconsist.add(error);
    }

    /**
     * For two type codes, flags an emission month that differs from the period. It always adds
     * four entries, at positions 15, 17, 19 and 21, one per amount, even when an amount is zero.
     * This differs from validacionFuncional_301, which skips zero amounts. The comparison uses
     * ConstantesFormulario.PERIODO, not the periodo argument.
     */
    public static void validacionFuncional_333(int fila, int columna, String periodo, String fecEmision, String tipoCP, String BIDG, String BIDGNG, String BIDNG, String valorAdq, List<ValidacionErrores.DetalleValidaciones> errores){

        List<String> tipoCP_1 = Arrays.asList("07", "87");

        if (tipoCP_1.contains(tipoCP)){
            String fechaEmisionYYYYMM = "";
            YearMonth fechaEmisionYM = null;

            // A null emission date throws NullPointerException here, and this method has no catch.
            if (fecEmision.contains("/")) {
                fechaEmisionYYYYMM = fecEmision.replace("/", "");
                fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)),
                            Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
            } else if (fecEmision.contains("-")) {
                fechaEmisionYYYYMM = fecEmision.replace("-", "");
                fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(0, 4)),
                            Integer.parseInt(fechaEmisionYYYYMM.substring(4, 6)));
            }

            YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)),
                    Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));

            // For example, with period 202403 an emission date of 2024-02-29 is flagged, while any
            // date in March 2024 passes.
            if (!fechaEmisionYM.equals(periodoYM)){
                // isEmpty means a null amount throws rather than counting as zero, and text that
                // is not numeric throws NumberFormatException to the caller.
                BigDecimal valor_BIDG = BIDG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(BIDG);
                BigDecimal valor_BIDGNG = BIDGNG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(BIDGNG);
                BigDecimal valor_BIDNG = BIDNG.isEmpty() ? BigDecimal.ZERO : new BigDecimal(BIDNG);
                BigDecimal valor_valorAdq = valorAdq.isEmpty() ? BigDecimal.ZERO : new BigDecimal(valorAdq);
                errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila,
                    15,
                    ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                    CatalogoInconsistencia.INCONSIS_333.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_333.getDescripcion(),
                    "2",
                    valor_BIDG
                ));
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila,
                        17,
                        ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                        CatalogoInconsistencia.INCONSIS_333.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_333.getDescripcion(),
                        "2",
                        valor_BIDGNG
                    ));
                errores.add(new ValidacionErrores.DetalleValidaciones(
                        fila,
                        19,
                        ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                        CatalogoInconsistencia.INCONSIS_333.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_333.getDescripcion(),
                        "2",
                        valor_BIDNG
                ));
                errores.add(new ValidacionErrores.DetalleValidaciones(
                    fila,
                    21,
                    ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                    CatalogoInconsistencia.INCONSIS_333.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_333.getDescripcion(),
                    "2",
                    valor_valorAdq
                ));
            }
        }
    }

    /**
     * Works like validacionFuncional_331 but takes the difference as a BigDecimal and records it
     * under catalogue 334. The fields, timestamps and origin rules are the same, and the record is
     * appended to listInconsist without being persisted.
     */
    public static void validacionFuncional_334(BigDecimal diferencia, List<InconsistRCE> listInconsist, String numTicket, boolean isPreliminar, String nombreArchivo){
        String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

        String cod_car = "";
        String cod_moneda = null;
        // HALF_UP rounding to two places turns 2.345 into 2.35 and -2.345 into -2.35. A value with
        // fewer decimals, such as 7, is padded to 7.00.
        BigDecimal mto_val_inconsis = diferencia.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
        String cod_clase = "2";
        String cod_tipo_doc_ident_proveedor = null;
        String num_doc_ident_proveedor = null;
        String nom_razsocial_proveedor = null;
        String cod_tipo_cdp = null;
        String num_serie_cdp = null;
        String num_cdp = null;
        String fec_emision = null;
        String fec_venc_pag = null;
        BigDecimal mto_total_cp = null;
        BigDecimal mto_bi_gravada_dg = null;
        BigDecimal mto_igv_dg = null;
        BigDecimal mto_bi_gravada_dgng = null;
        BigDecimal mto_igv_dgng = null;
        BigDecimal mto_bi_gravada_dng = null;
        BigDecimal mto_igv_dng = null;
        BigDecimal mto_valor_adq_ng = null;
        String num_ruc = IntegradorDesktopApp.numRuc;
        String per_peri_tributa = ConstantesFormulario.PERIODO;
        String num_ticket = numTicket;
        String cod_tipo_registro = String.valueOf(2);
        String cod_libro = "080400";
        Integer num_operacion = 0;
        Integer num_registro = 0;
        String cod_tipo_inconsis = String.valueOf(isPreliminar ? 
                                                    ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL : 
                                                            ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
        String cod_inconsis = CatalogoInconsistencia.INCONSIS_334.getCodigo();
        String cod_estado = String.valueOf(1);
        String cod_origen = isPreliminar ? "3" : "5";
        String fec_envio_ticket = fechaActual;
        String nom_archivo = nombreArchivo;
        String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
        String fec_regis = fechaActual;
        InconsistRCE error = InconsistRCE
                                .builder()
                                .num_ruc(num_ruc)
                                .per_peri_tributa(per_peri_tributa)
                                .cod_car(cod_car)
                                .cod_moneda(cod_moneda)
                                .num_ticket(num_ticket)
                                .cod_tipo_registro(cod_tipo_registro)
                                .cod_libro(cod_libro)
                                .num_operacion(num_operacion)
                                .num_registro(num_registro)
                                .cod_tipo_inconsis(cod_tipo_inconsis)
                                .cod_inconsis(cod_inconsis)
                                .mto_val_inconsis(mto_val_inconsis)
                                .cod_clase(cod_clase)
                                .cod_estado(cod_estado)
                                .cod_origen(cod_origen)
                                .fec_envio_ticket(fec_envio_ticket)
                                .nom_archivo(nom_archivo)
                                .cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
                                .num_doc_ident_proveedor(num_doc_ident_proveedor)
                                .nom_razsocial_proveedor(nom_razsocial_proveedor)
                                .cod_tipo_cdp(cod_tipo_cdp) 
                                .num_serie_cdp(num_serie_cdp) 
                                .num_cdp(num_cdp)
                                .fec_emision(fec_emision) 
                                .fec_venc_pag(fec_venc_pag) 
                                .mto_total_cp(mto_total_cp) 
                                .mto_bi_gravada_dg(mto_bi_gravada_dg) 
                                .mto_igv_dg(mto_igv_dg)
                                .mto_bi_gravada_dgng(mto_bi_gravada_dgng)
                                .mto_igv_dgng(mto_igv_dgng) 
                                .mto_bi_gravada_dng(mto_bi_gravada_dng) 
                                .mto_igv_dng(mto_igv_dng) 
                                .mto_valor_adq_ng(mto_valor_adq_ng) 
                                .cod_usuregis(cod_usuregis) 
                                .fec_regis(fec_regis) 
                                .build();
        listInconsist.add(error);
    }

    public static void validacionFuncional_335(int fila, int columna, List<ValidacionErrores.DetalleValidaciones> errores) {
    }

    public static void validacionFuncional_339(int fila, int columna, List<ValidacionErrores.DetalleValidaciones> errores) {
    }

    public static void validacionFuncional_341(int fila, int columna, List<ValidacionErrores.DetalleValidaciones> errores) {
    }

    public static void validacionFuncional_342(int fila, int columna, List<ValidacionErrores.DetalleValidaciones> errores) {
    }

    public static void validacionFuncional_343(int fila, int columna, List<ValidacionErrores.DetalleValidaciones> errores) {
    }

    /**
     * Compares the row's value with the same value on the current proposal record. It flags when
     * they differ by more than 1 in either direction and reports the signed difference at position
     * 21. A null valorAdq throws NullPointerException, which the ExceptionBD catch does not cover.
     */
    public static void validacionFuncional_344(int fila, int columna, String valorAdq, String codCar, List<ValidacionErrores.DetalleValidaciones> errores){

        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
        BigDecimal valorAdq_PROP = BigDecimal.ZERO;
        BigDecimal limite = new BigDecimal("1");
        BigDecimal diferencia = BigDecimal.ZERO;

        try {
            BigDecimal valorAdq_TXT = valorAdq.isEmpty() ? BigDecimal.ZERO : new BigDecimal(valorAdq);

            // Reads the current proposal, not the original one that validacionFuncional_324 uses
            // for totals.
            PropCompAct prop = propRceDAO.propCompActPorCodCAR(numRuc, perPeriodoTributario, codCar, "2");

            if (prop != null) {
                valorAdq_PROP = prop.getMto_valor_adq_ng();
                diferencia = valorAdq_TXT.subtract(valorAdq_PROP);

                // For example, row 52 against proposal 50 gives 2 and is flagged. Row 51 gives
                // exactly 1 and passes. Row 48 gives -2 and is flagged with -2.
                if (diferencia.abs().compareTo(limite) > 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            21,
                            ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                            CatalogoInconsistencia.INCONSIS_344.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_344.getDescripcion(),
                            "2",
                            diferencia
                    ));
                }
            }
        } catch (ExceptionBD e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the sum of the row's three IGV amounts with the matching sum on the current
     * proposal record. It flags only when the row exceeds the proposal by more than 5, adding
     * three entries at positions 16, 18 and 20 with the same signed difference.
     */
    public static void validacionFuncional_345(int fila, int columna, String valorIGVDG, String valorIGVDGNG, String valorIGVDNG,
            String codCar, List<ValidacionErrores.DetalleValidaciones> errores){

        String numRuc = IntegradorDesktopApp.numRuc;
        String perPeriodoTributario = ConstantesFormulario.PERIODO;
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

            // Null strings throw NullPointerException at isEmpty before the lookup, and only
            // ExceptionBD is caught.
            BigDecimal sumatoriaTXT = valorIGVDG_TXT.add(valorIGVDGNG_TXT).add(valorIGVDNG_TXT);

            PropCompAct prop = propRceDAO.propCompActPorCodCAR(numRuc, perPeriodoTributario, codCar, "2");

            if (prop != null) {
                valorIGVDG_PROP = prop.getMto_igv_dg();
                valorIGVDGNG_PROP = prop.getMto_igv_dgng();
                valorIGVDNG_PROP = prop.getMto_igv_dng();
                sumatoriaPROP = valorIGVDG_PROP.add(valorIGVDGNG_PROP).add(valorIGVDNG_PROP);
                diferencia = sumatoriaTXT.subtract(sumatoriaPROP);

                // The test is signed, like validacionFuncional_320. Row IGV of 30 against proposal
                // 20 gives 10 and is flagged. Row 10 against 20 gives -10 and passes.
                if (diferencia.compareTo(limite) > 0) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            16,
                            ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                            CatalogoInconsistencia.INCONSIS_345.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_345.getDescripcion(),
                            "2",
                            diferencia
                    ));
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            18,
                            ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                            CatalogoInconsistencia.INCONSIS_345.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_345.getDescripcion(),
                            "2",
                            diferencia
                    ));
                    errores.add(new ValidacionErrores.DetalleValidaciones(
                            fila,
                            20,
                            ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                            CatalogoInconsistencia.INCONSIS_345.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_345.getDescripcion(),
                            "2",
                            diferencia
                    ));
                }
            }
        } catch (ExceptionBD e) {
            e.printStackTrace();
        }
    }
    
    public static void validacionFuncional_315(int fila, int columna, List<ValidacionErrores.DetalleValidaciones> errores) {
    }

    /**
     * Infers an IGV rate of 0.10 or 0.18 from the ratios of IGV to base for up to three base
     * groups. It returns that rate, or zero when no group has both a non-zero base and a non-zero
     * IGV. When a ratio falls outside both tolerance bands, or the groups disagree, it marks an
     * inconsistency at position 16, 18 or 20. It adds the entry only when isObtenerTasa is false,
     * so callers can use it purely to get the rate.
     */
    public static BigDecimal validacionFuncional_346(int fila, int columna, String BIGravadoDG, String BIGravadoDGNG, String BIGravadoDNG,
            String IGVIPMDG, String IGVIPMDGNG, String IGVIPMDNG, List<ValidacionErrores.DetalleValidaciones> errores,
            boolean isObtenerTasa){

        boolean insertInconsis = false;
        Integer numRegistro = null;
        BigDecimal tasaIGV = BigDecimal.ZERO;
        BigDecimal mtoTasa1 = BigDecimal.ZERO;
        BigDecimal mtoTasa2 = BigDecimal.ZERO;
        BigDecimal mtoTasa3 = BigDecimal.ZERO;

        BigDecimal mtoBIGravadoDG = Util.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDG);
        BigDecimal mtoBIGravadoDGNG = Util.isNullorEmptyString(BIGravadoDGNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDGNG);
        BigDecimal mtoBIGravadoDNG = Util.isNullorEmptyString(BIGravadoDNG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDNG);
        BigDecimal sumatoriaBI = mtoBIGravadoDG.add(mtoBIGravadoDGNG).add(mtoBIGravadoDNG);

        BigDecimal mtoIGVIPMDG = Util.isNullorEmptyString(IGVIPMDG) ? BigDecimal.ZERO : new BigDecimal(IGVIPMDG);
        BigDecimal mtoIGVIPMDGNG = Util.isNullorEmptyString(IGVIPMDGNG) ? BigDecimal.ZERO : new BigDecimal(IGVIPMDGNG);
        BigDecimal mtoIGVIPMDNG = Util.isNullorEmptyString(IGVIPMDNG) ? BigDecimal.ZERO : new BigDecimal(IGVIPMDNG);

        // The five bands cover every possible ratio, and each ratio falls in exactly one. Below
        // 0.096 maps to 0.10 and is flagged. 0.096 to 0.104 inclusive maps to 0.10. Strictly
        // between 0.104 and 0.176 maps to 0.18 and is flagged. 0.176 to 0.184 inclusive maps to
        // 0.18. Above 0.184 maps to 0.18 and is flagged. Each group below uses the same five
        // tests.
        BigDecimal caso1_min = new BigDecimal("0.096");
        BigDecimal caso1_max = new BigDecimal("0.104");

        BigDecimal caso2_min = new BigDecimal("0.176");
        BigDecimal caso2_max = new BigDecimal("0.184");

        BigDecimal caso4_max = new BigDecimal("0.096");

        BigDecimal caso5_min = new BigDecimal("0.104");
        BigDecimal caso5_max = new BigDecimal("0.176");

        BigDecimal caso6_min = new BigDecimal("0.184");

        // Requiring both values to be non-zero avoids dividing by zero, and it treats a group with
        // only one of the two amounts as having no rate (0).
        if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) != 0 && mtoIGVIPMDG.compareTo(BigDecimal.ZERO) != 0){
            // The ratio is rounded to three decimals before banding. For example, IGV 180 over
            // base 1000 gives 0.180, which is in band, so the rate is 0.18. IGV 150 gives 0.150,
            // which is flagged at position 16 with rate 0.18. A negative base with a positive IGV
            // gives a negative ratio, which lands below 0.096.
            BigDecimal tasaProyectada_1 = mtoIGVIPMDG.divide(mtoBIGravadoDG, 3, RoundingMode.HALF_UP);
                      
            if (tasaProyectada_1.compareTo(caso1_min) >= 0 && tasaProyectada_1.compareTo(caso1_max) <= 0){
                mtoTasa1 = new BigDecimal("0.10");
                tasaIGV = mtoTasa1;
            }
            if (tasaProyectada_1.compareTo(caso2_min) >= 0 && tasaProyectada_1.compareTo(caso2_max) <= 0){
                mtoTasa1 = new BigDecimal("0.18");
                tasaIGV = mtoTasa1;
            }
            if (tasaProyectada_1.compareTo(caso4_max) < 0){
                mtoTasa1 = new BigDecimal("0.10");
                insertInconsis = true;
                numRegistro = 16;
                tasaIGV = mtoTasa1;
            }
            if (tasaProyectada_1.compareTo(caso5_min) > 0 && tasaProyectada_1.compareTo(caso5_max) < 0){
                mtoTasa1 = new BigDecimal("0.18");
                insertInconsis = true;
                numRegistro = 16;
                tasaIGV = mtoTasa1;
            }
            if (tasaProyectada_1.compareTo(caso6_min) > 0){
                mtoTasa1 = new BigDecimal("0.18");
                insertInconsis = true;
                numRegistro = 16;
                tasaIGV = mtoTasa1;
            }
        } else {
            mtoTasa1 = BigDecimal.ZERO;
            tasaIGV = mtoTasa1;
        }
        
        // Once the first group is flagged, the second and third are not examined, so position 16
        // takes precedence.
        if (!insertInconsis){
            if (mtoBIGravadoDGNG.compareTo(BigDecimal.ZERO) != 0 && mtoIGVIPMDGNG.compareTo(BigDecimal.ZERO) != 0){
                BigDecimal tasaProyectada_2 = mtoIGVIPMDGNG.divide(mtoBIGravadoDGNG, 3, RoundingMode.HALF_UP);
                
                if (tasaProyectada_2.compareTo(caso1_min) >= 0 && tasaProyectada_2.compareTo(caso1_max) <= 0){
                    mtoTasa2 = new BigDecimal("0.10");
                }
                if (tasaProyectada_2.compareTo(caso2_min) >= 0 && tasaProyectada_2.compareTo(caso2_max) <= 0){
                    mtoTasa2 = new BigDecimal("0.18");
                }
                if (tasaProyectada_2.compareTo(caso4_max) < 0){
                    mtoTasa2 = new BigDecimal("0.10");
                    insertInconsis = true;
                    numRegistro = 18;
                }
                if (tasaProyectada_2.compareTo(caso5_min) > 0 && tasaProyectada_2.compareTo(caso5_max) < 0){
                    mtoTasa2 = new BigDecimal("0.18");
                    insertInconsis = true;
                    numRegistro = 18;
                }
                if (tasaProyectada_2.compareTo(caso6_min) > 0){
                    mtoTasa2 = new BigDecimal("0.18");
                    insertInconsis = true;
                    numRegistro = 18;
                }
            } else {
                mtoTasa2 = BigDecimal.ZERO;
            }
            
            // Reconciles the first two groups. Equal rates, including both zero, keep that rate.
            // If exactly one is zero, the other is used. Any other mix, which can only be 0.10
            // against 0.18, falls to the final branch.
            if (mtoTasa1.compareTo(mtoTasa2) == 0){
                tasaIGV = mtoTasa1;
            } else if (mtoTasa1.compareTo(BigDecimal.ZERO) == 0 && (mtoTasa2.compareTo(new BigDecimal("0.18")) == 0 || mtoTasa2.compareTo(new BigDecimal("0.10")) == 0)) {
                tasaIGV = mtoTasa2;
            } else if (mtoTasa2.compareTo(BigDecimal.ZERO) == 0 && (mtoTasa1.compareTo(new BigDecimal("0.18")) == 0 || mtoTasa1.compareTo(new BigDecimal("0.10")) == 0)) {
                tasaIGV = mtoTasa1;
            } else {
                // Mixed rates resolve to 0.18 and are flagged at position 18. For example, group
                // one at 0.10 and group two at 0.18 end here.
                tasaIGV = new BigDecimal("0.18");
                insertInconsis = true;
                numRegistro = 18;
            }
            
            if (!insertInconsis){
                
                // The third group is examined only when the first two agree. If one of them was
                // zero and the other non-zero, the rate taken above stands, and the third group is
                // never checked.
                if (mtoTasa1.compareTo(mtoTasa2) == 0){
                    
                    if (mtoBIGravadoDNG.compareTo(BigDecimal.ZERO) != 0 && mtoIGVIPMDNG.compareTo(BigDecimal.ZERO) != 0){
                        BigDecimal tasaProyectada_3 = mtoIGVIPMDNG.divide(mtoBIGravadoDNG, 3, RoundingMode.HALF_UP);
                        
                        if (tasaProyectada_3.compareTo(caso1_min) >= 0 && tasaProyectada_3.compareTo(caso1_max) <= 0){
                            mtoTasa3 = new BigDecimal("0.10");
                        }
                        if (tasaProyectada_3.compareTo(caso2_min) >= 0 && tasaProyectada_3.compareTo(caso2_max) <= 0){
                            mtoTasa3 = new BigDecimal("0.18");
                        }
                        if (tasaProyectada_3.compareTo(caso4_max) < 0){
                            mtoTasa3 = new BigDecimal("0.10");
                            insertInconsis = true;
                            numRegistro = 20;
                        }
                        if (tasaProyectada_3.compareTo(caso5_min) > 0 && tasaProyectada_3.compareTo(caso5_max) < 0){
                            mtoTasa3 = new BigDecimal("0.18");
                            insertInconsis = true;
                            numRegistro = 20;
                        }
                        if (tasaProyectada_3.compareTo(caso6_min) > 0){
                            mtoTasa3 = new BigDecimal("0.18");
                            insertInconsis = true;
                            numRegistro = 20;
                        }
                    } else {
                        mtoTasa3 = BigDecimal.ZERO;
                    }

                    // Here mtoTasa1 already equals mtoTasa2, so the outcome depends on the third
                    // rate. If it is zero or equal to the shared rate, the shared rate is kept. If
                    // the first two are zero, the third rate is used. Any other mix reaches the
                    // final branch.
                    if (mtoTasa1.compareTo(mtoTasa2) == 0 && mtoTasa1.compareTo(mtoTasa3) == 0){
                        tasaIGV = mtoTasa1;
                    } else if (mtoTasa1.compareTo(mtoTasa2) == 0 && mtoTasa3.compareTo(BigDecimal.ZERO) == 0){
                        tasaIGV = mtoTasa1;
                    } else if (mtoTasa1.compareTo(mtoTasa3) == 0 && mtoTasa2.compareTo(BigDecimal.ZERO) == 0){
                        tasaIGV = mtoTasa1;
                    } else if (mtoTasa2.compareTo(BigDecimal.ZERO) == 0 && mtoTasa3.compareTo(BigDecimal.ZERO) == 0 && mtoTasa1.compareTo(BigDecimal.ZERO) != 0){
                        tasaIGV = mtoTasa1;
                    } else if (mtoTasa2.compareTo(mtoTasa3) == 0 && mtoTasa1.compareTo(BigDecimal.ZERO) == 0){
                        tasaIGV = mtoTasa2;
                    } else if (mtoTasa1.compareTo(BigDecimal.ZERO) == 0 && mtoTasa3.compareTo(BigDecimal.ZERO) == 0 && mtoTasa2.compareTo(BigDecimal.ZERO) != 0){
                        tasaIGV = mtoTasa2;
                    } else if (mtoTasa1.compareTo(BigDecimal.ZERO) == 0 && mtoTasa2.compareTo(BigDecimal.ZERO) == 0 && mtoTasa3.compareTo(BigDecimal.ZERO) != 0){
                        tasaIGV = mtoTasa3;
                    } else {
                        // For example, groups one and two at 0.18 with group three at 0.10 end
                        // here: the rate is 0.18 and the row is flagged at position 20.
                        tasaIGV = new BigDecimal("0.18");
                        insertInconsis = true;
                        numRegistro = 20;
                    }
                }                
            }
        }
        
        // The entry reports the sum of all three bases, not the group that failed. For example,
        // bases of 1000, 500 and 0 report 1500 at whichever position was recorded.
        if (!isObtenerTasa && insertInconsis){
            errores.add(new ValidacionErrores.DetalleValidaciones(
                fila,
                numRegistro,
                ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                CatalogoInconsistencia.INCONSIS_346.getCodigo(),
                CatalogoInconsistencia.INCONSIS_346.getDescripcion(),
                "1",
                sumatoriaBI));
        }
        
        // The rate is returned whether or not an inconsistency was found, and whether or not an
        // entry was added.
        return tasaIGV;
    }

    /**
     * When both the row's type and the modified document's type are in the allowed list, it always
     * adds one entry at the caller's columna. The entry carries the larger of the row's base and
     * IGV. Blank amounts count as zero, and text that is not numeric throws, because there is no
     * catch.
     */
    public static void validacionFuncional_349(int fila, int columna, String tipoCp, String tipoCpMod, String BIGravadoDG, String igvIpmDG, List<ValidacionErrores.DetalleValidaciones> errores){
        
        List<String> cpsPermitidos = Arrays.asList("07", "08", "87", "88");
        
        if (cpsPermitidos.contains(tipoCp) && cpsPermitidos.contains(tipoCpMod)){
            BigDecimal mtoBIGravadoDG = Util.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO : new BigDecimal(BIGravadoDG);
            BigDecimal mtoIgvIpmDG = Util.isNullorEmptyString(igvIpmDG) ? BigDecimal.ZERO : new BigDecimal(igvIpmDG);
            
            // max compares signed values. For example, base 100 and IGV 18 report 100, while base
            // -100 and IGV -18 report -18. A blank base with IGV -18 reports 0.
            BigDecimal max = mtoBIGravadoDG.max(mtoIgvIpmDG);
            
            errores.add(new ValidacionErrores.DetalleValidaciones(
                fila,
                columna,
                ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL,
                CatalogoInconsistencia.INCONSIS_349.getCodigo(),
                CatalogoInconsistencia.INCONSIS_349.getDescripcion(),
                "2",
                max
            ));
        }
    }
}
