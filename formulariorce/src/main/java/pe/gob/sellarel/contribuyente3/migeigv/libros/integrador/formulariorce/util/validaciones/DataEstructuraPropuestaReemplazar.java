/*
 * Static row validators for a purchase-register upload. Each takes a row and column index, one or
 * more field values and a shared error list. When a rule fails, it appends a DetalleValidaciones
 * entry with the parametric inconsistency category and a CatalogoInconsistencia code and
 * description, so callers collect every finding for a row by passing the same list to many
 * validators. Most methods pass their arguments straight to DataEstructuraPropuestaNuevoCP. The
 * ones written out here check the issue date against PERIODO, the CAR code of an edited record,
 * duplicates against stored preliminary records through a shared DAO or against an in-memory list,
 * the exchange-rate format and a length limit. The JSON rules are loaded into a static field by an
 * explicit call to cargarJsonValidaciones.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;

import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes.OBJECT_MAPPER;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario.isNullorEmptyString;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario.obtenerUsuarioBean;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario.PERIODO;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia.INCONSIS_401;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia.INCONSIS_402;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia.INCONSIS_403;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia.INCONSIS_410;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia.INCONSIS_411;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia.INCONSIS_412;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia.INCONSIS_435;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia.INCONSIS_436;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia.INCONSIS_453;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.GeneralServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;

public class DataEstructuraPropuestaReemplazar {

    /**
     * Cached result of cargarJsonValidaciones; it stays null until a load succeeds and keeps its
     * previous value if a later load fails.
     */
    private static Validaciones validaciones = null;

    /**
     * The twelve two-digit month codes, "01" through "12", in calendar order.
     */
    private final static List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");

    /**
     * Builds the CAR key from document id, voucher type, series and number for every duplicate
     * check below; created once at class load and shared by all calls.
     */
    private static GeneralService generalService = new GeneralServiceImpl();

    /**
     * Data access object for stored preliminary records, obtained from the factory once at class
     * load and shared by both database duplicate checks.
     */
    private static IPreliminarRCEDAO preliminarRCEDAO = PersistenciaFactory.crearPreliminarRCEDAO();


    /**
     * Reads /json/validaciones.json from the classpath through ControladorOpcionCompra's class
     * loader and maps it with Jackson into Validaciones. Any failure, including a missing resource
     * where getResource yields null, is printed and swallowed, so the caller gets whatever the
     * field already held (null on a first failed load).
     */
    public static Validaciones cargarJsonValidaciones() {
        try {
            URL urls = ControladorOpcionCompra.class.getResource("/json/validaciones.json");
            InputStreamReader reader = new InputStreamReader(urls.openStream());

            validaciones = OBJECT_MAPPER.readValue(reader, Validaciones.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return validaciones;
    }

    /**
     * The delegating wrappers from here on keep this class's public signatures and forward to
     * DataEstructuraPropuestaNuevoCP, which adds any errors to the same list.
     */
    public static void validaRucDeclarante(int fila, int columna, String ruc, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaRucDeclarante(fila, columna, ruc, errores);
    }

    public static void validaIdRazonSocial(int fila, int columna, String nombre, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaIdRazonSocial(fila, columna, nombre, errores);
    }

    public static void validaPeriodo(int fila, int columna, String periodo, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaPeriodo(fila, columna, periodo, errores);
    }

    public static void validaCAR(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaCAR(fila, columna, valor, errores);
    }

    /**
     * Checks run in a fixed order and each failure returns at once, so a call adds at most one
     * error: empty gives 401, a length other than 10 gives 402, a value that does not parse as
     * dd/MM/yyyy gives 411, and an issue month later than the period gives 412. The length check
     * runs before the parse, so the parser only sees ten-character strings.
     */
    public static void validaFechaEmision(int fila, int columna, String fechaEmision, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores, String numSerie) {

        if (Utilitario.isNullorEmptyString(fechaEmision)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                    COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_401.getCodigo(), INCONSIS_401.getDescripcion(), null));
            return;
        } else {
            if (fechaEmision.length() != 10) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                        COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            } else {
                if (!Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")) {
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                            COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_411.getCodigo(), INCONSIS_411.getDescripcion(), null));
                    return;
                }
            }
        }

        // Dropping the slashes leaves eight digits in ddMMyyyy order, so characters 2 to 4 are the
        // month and 4 to 8 are the year; the day is discarded because only year and month are
        // compared.
        String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
        YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
        // PERIODO is read as yyyyMM: the first four characters are the year and the next two the
        // month, so it must hold at least six digits or parseInt and substring will throw.
        YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));

        // Comparison is by month only: any day within the period month passes, and only a month
        // strictly after the period is rejected.
        if (fechaEmisionYM.isAfter(periodoYM)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                    COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_412.getCodigo(), INCONSIS_412.getDescripcion(), null));
            return;
        }

    }

    public static void validaFechaVencimiento(int fila, int columna, String fechaVencimiento, String tipoCP, String mtoBiGravadoDg, String igvDG, String mtoBiGravadoDGNG, String igvDGNG, String mtoBiGravadoDNG, String igvDNG, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Six amount and tax strings are forwarded so the delegate can decide the due-date rule
        // from the amounts as well as from the voucher type.
        DataEstructuraPropuestaNuevoCP.validaFechaVencimiento(fila, columna, fechaVencimiento, tipoCP, mtoBiGravadoDg, igvDG, mtoBiGravadoDGNG, igvDGNG, mtoBiGravadoDNG, igvDNG, errores);
    }

    public static void validaTipoCP(int fila, int columna, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Forwards to validaTipoComprobante; the name differs from this wrapper's.
        DataEstructuraPropuestaNuevoCP.validaTipoComprobante(fila, columna, tipoCP, errores);
    }

    public static void validaNumSerie(int fila, int columna, String numSerie, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        // The trailing false is a fixed flag passed to the shared series validator; keep it if
        // callers of this class must behave as before.
        DataEstructuraPropuestaNuevoCP.validaNumSerie(fila, columna, numSerie, tipoCP, errores, false);
    }

    public static void validaAnio(int fila, int columna, String anio, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaAnioEmision(fila, columna, anio, tipoCP, errores);
    }

    public static void validaNumCP(int fila, int columna, String numCP, String tipoCP, String serie, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaNumCP(fila, columna, numCP, tipoCP, serie, errores);
    }

    public static void validaNroFinal(int fila, int columna, String nroFinal, String tipoCP, String numCP, String tdoc, String BIGravadoDG, String IGVIPMDG, String BIGravadoDGNG, String IGVIPMDGNG, String BIGravadoDNG, String IGVIPMDNG, String mtoTotalCpTxt, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaNroFinal(fila, columna, nroFinal, tipoCP, numCP, BIGravadoDG, IGVIPMDG, BIGravadoDGNG, IGVIPMDGNG, BIGravadoDNG, IGVIPMDNG, mtoTotalCpTxt, errores);
    }

    public static void validaTipoDocIdentidad(int fila, int columna, String tipoDocIdentidad, String tipoCP, String nroFinal, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaTipoDocIdentidad(fila, columna, tipoDocIdentidad, tipoCP, nroFinal, errores);
    }

    public static void validaNumDocIdentidad(int fila, int columna, String valor, String tipoCP, String nroFinal, String tipoDocIdentidad, List<ValidacionErrores.DetalleValidaciones> errores, String fechaEmision, Map<String, List<String>> listaBloqueados, String tipoCPMod) throws ParseException {
        // The delegate takes tipoDocIdentidad before tipoCP, the reverse of this method's
        // signature, so the argument order here must stay as written. Blocked-list lookups and the
        // ParseException come from the delegate.
        DataEstructuraPropuestaNuevoCP.validaNumDocIdentidad_Preliminar(fila, columna, valor, tipoDocIdentidad, tipoCP, nroFinal, errores, fechaEmision, listaBloqueados, tipoCPMod);
    }

    public static void validaRazonSocial(int fila, int columna, String razonSocial, String tipoDocIdentidad, String nroFinal, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaRazonSocialCliente(fila, columna, razonSocial, tipoDocIdentidad, nroFinal, tipoCP, errores);
    }

    public static void validaValorBIGravadoDG(int fila, int columna, String valor, String tipoCP, String idProyecto, String nroFinal, String fechaPago, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Forwards to validaValorBIGravada, whose name differs from this wrapper's.
        DataEstructuraPropuestaNuevoCP.validaValorBIGravada(fila, columna, valor, tipoCP, idProyecto, nroFinal, fechaPago, errores);
    }

    public static void validaValorIGVIPMDG(int fila, int columna, String valor, String tipoCP, String idProyecto, String BIGravadoDG, String nroFinal, String fechaPago, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDG(fila, columna, valor, tipoCP, idProyecto, BIGravadoDG, nroFinal, fechaPago, errores);
    }

    public static void validaValorBIGravadaDGNG(int fila, int columna, String valor, String tipoCP, String idProyecto, String nroFinal, String fechaPago, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaValorBIGravadaDGNG(fila, columna, valor, tipoCP, idProyecto, nroFinal, fechaPago, errores);
    }

    public static void validaValorIGVIPMDGNG(int fila, int columna, String valor, String tipoCP, String idProy, String BIGravadaDGNG, String nroFinal, String fecVenc, String periodo, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Unlike the DG variant, the DGNG and DNG tax checks receive a due date and the period
        // rather than a payment date.
        DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDGNG(fila, columna, valor, tipoCP, idProy, BIGravadaDGNG, nroFinal, fecVenc, periodo, errores);
    }

    public static void validaValorBIGravadaDNG(int fila, int columna, String valor, String tipoCP, String idProyecto, String nroFinal, String fechaPago, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaValorBIGravadaDNG(fila, columna, valor, tipoCP, idProyecto, nroFinal, fechaPago, errores);
    }

    public static void validaValorIGVIPMDNG(int fila, int columna, String valor, String tipoCP, String idProyecto, String BIGravadaDNG, String nroFinal, String fecVen, String periodo, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaValorIGVIPMDNG(fila, columna, valor, tipoCP, idProyecto, BIGravadaDNG, nroFinal, fecVen, periodo, errores);
    }

    public static void validaValorAdqNG(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaValorAdqNG(fila, columna, valor, tipoCP, idProyecto, errores);
    }

    public static void validaValorISC(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaValorISC(fila, columna, valor, tipoCP, idProyecto, errores);
    }

    public static void validaValorICBPER(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaValorICBPER(fila, columna, valor, tipoCP, errores);
    }

    public static void validaValorOtrosTrib(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaValorOtrosTrib(fila, columna, valor, tipoCP, idProyecto, errores);
    }

    public static void validaValorTotalCP(int fila, int columna, String valor, String tipoCP, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaValorTotalCP(fila, columna, valor, tipoCP, idProyecto, errores);
    }

    public static void validaMoneda(int fila, int columna, String moneda, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaMoneda(fila, columna, moneda, errores);
    }

    public static void validaTipoCambio(int fila, int columna, String tipoCambio, String moneda, List<ValidacionErrores.DetalleValidaciones> errores) {
        // The currency is passed along with the exchange rate so the delegate can judge the rate
        // in light of the currency.
        DataEstructuraPropuestaNuevoCP.validaTipoCambio(fila, columna, tipoCambio, moneda, errores);
    }

    public static void validaFechaEmisionMod(int fila, int columna, String fechaEmision, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaFechaEmisionMod(fila, columna, fechaEmision, tipoCP, errores);
    }

    public static void validaTipoCPMod(int fila, int columna, String tipoCPMod, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaTipoCPMod(fila, columna, tipoCPMod, tipoCP, errores);
    }

    public static void validaNumSerieCPMod(int fila, int columna, String numSerie, String codTipoCp, String codTipoCPMod, List<ValidacionErrores.DetalleValidaciones> errores) {
        // Both the voucher type and the modified voucher type are forwarded, so the series rule
        // can depend on either.
        DataEstructuraPropuestaNuevoCP.validaNumSerieCPMod(fila, columna, numSerie, codTipoCp, codTipoCPMod,  errores);
    }

    public static void validaCodDam(int fila, int columna, String codDam, String codTipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaCodDam(fila, columna, codDam, codTipoCP, errores);
    }

    public static void validaNumCPMod(int fila, int columna, String numCPMod, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaNumCPMod(fila, columna, numCPMod, tipoCP, errores);
    }

    public static void validaClasifBssSss(int fila, int columna, String ClasifBssSss, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaClasifBssSss(fila, columna, ClasifBssSss, errores);
    }

    public static void validaIdProyecto(int fila, int columna, String idProyecto, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaIdProyecto(fila, columna, idProyecto, tipoCP, errores);
    }

    public static void validaPorcPart(int fila, int columna, String PorcPart, String idProyecto, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaPorcPart(fila, columna, PorcPart, idProyecto, tipoCP, errores);
    }

    public static void validaIMB(int fila, int columna, String valor, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaIMB(fila, columna, valor, tipoCP, errores);
    }

    public static void validaCAROrig(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        DataEstructuraPropuestaNuevoCP.validaCAROrig(fila, columna, valor, errores);
    }

    /**
     * Builds the CAR for this row and asks the DAO for a stored record with the logged-in user's
     * RUC, PERIODO, register type "1", book "080400" and an empty posterior-adjustment number; a
     * hit adds 436. Any exception, such as no user in session or a DAO failure, is printed and
     * swallowed, so no error is added and the row passes this check.
     */
    public static void validaDuplicidadPreliminarBD(int fila, int columna, List<CompLibroRCE> listaPreliminar,  String codTipoCP, String serie, String numCp, String numDocIdentidad, List<ValidacionErrores.DetalleValidaciones> errores) {
        try {
            String numRuc = obtenerUsuarioBean().getNumRUC();
            String perPeriodoTributario = PERIODO;
            String codCar = generalService.generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);
            String codTipoRegist = "1"; // preliminar
            String codLibro = "080400"; // CP
            String numAjustePosterior = "";

            CompLibroRCE cp = preliminarRCEDAO.compLibroPorCodCAR(numRuc, perPeriodoTributario,codTipoRegist, codLibro, numAjustePosterior, codCar);

            // A null result means no stored record has this key, so the row is not a duplicate.
            if (cp == null) return;

            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                    COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_436.getCodigo(), INCONSIS_436.getDescripcion(), null));

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the original CAR of a record being edited, then checks that an edit which changes
     * the key does not collide with another stored record. In order: empty gives 410, a length
     * other than 27 gives 402, and a non-alphanumeric value gives 403, each returning at once.
     * Exceptions are printed and swallowed.
     */
    public static void validaCAREditarPreliminar(int fila, int columna, String codCarOriginal, String codTipoCP, String serie, String numCp, String numDocIdentidad, List<ValidacionErrores.DetalleValidaciones> errores) {

        try {
            if (isNullorEmptyString(codCarOriginal)) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                        COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_410.getCodigo(), INCONSIS_410.getDescripcion(), null));
                return;
            }

            if (codCarOriginal.length() != 27) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                        COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
                return;
            }

            // Only ASCII letters and digits match, so accented letters, spaces or dashes give 403;
            // because the length check runs first, the empty-match case of the star never reaches
            // here.
            if (!codCarOriginal.matches("^[a-zA-Z0-9]*$")) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                        COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));
                return;
            }

            // The key is rebuilt from the row's current fields with the same generator used by the
            // duplicate checks, so a row that still produces its original key is the record
            // itself.
            String codCarNuevo = generalService.generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);

            // The comparison is case-sensitive, unlike the in-memory check, which ignores case.
            // Only a changed key triggers the database lookup, which avoids flagging the record
            // against its own stored copy.
            if (!codCarOriginal.equals(codCarNuevo)) {
                // This call reports against the fila and columna passed in.
                validaDuplicidadPreliminarBD(fila, columna, codTipoCP, serie, numCp, numDocIdentidad, errores);
            }

        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same database lookup as the overload above, without the list parameter; the call in
     * validaCAREditarPreliminar resolves to this seven-argument form. The constants here must stay
     * in step with the other overload, or the two checks would search different records.
     */
    public static void validaDuplicidadPreliminarBD(int fila, int columna, String codTipoCP, String serie, String numCp, String numDocIdentidad, List<ValidacionErrores.DetalleValidaciones> errores) {

        try {
            String numRuc = obtenerUsuarioBean().getNumRUC();
            String periodo = PERIODO;
            String numAjustePosterior = "";
            String codTipoRegist = "1"; // preliminar
            String codLibro = "080400";

            String codCar = generalService.generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);

            CompLibroRCE cp = preliminarRCEDAO.compLibroPorCodCAR(numRuc, periodo, codTipoRegist, codLibro, numAjustePosterior, codCar);

            if (cp == null) return;

            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                    COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_436.getCodigo(), INCONSIS_436.getDescripcion(), null));

        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Detects repeats within the uploaded file itself: any entry of listaPreliminar whose
     * getCod_car equals this row's generated CAR, ignoring case, adds 435, which is separate from
     * the 436 used for stored records. Note the argument order, with fila and columna among the
     * key fields. A null list or an entry with a null CAR throws inside the stream; the exception
     * is caught and printed and no error is added.
     */
    public static void validaDuplicidadPreliminarTXT(List<CompLibroRCE> listaPreliminar, String codTipoCP, String serie, String numCp, Integer fila, String numDocIdentidad, Integer columna, List<ValidacionErrores.DetalleValidaciones> errores) {

        try {

            String codCar = generalService.generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);

            List<CompLibroRCE> listFilter = listaPreliminar.stream().filter(p-> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());

            if(!listFilter.isEmpty()) {
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                        COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_435.getCodigo(), INCONSIS_435.getDescripcion(), null));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts only a rate with exactly one integer digit and three decimals, returning true and
     * adding nothing; every other case adds 403 and returns false. Example: "3.745" gives the
     * parts "3" and "745", lengths 1 and 3, so it passes. "3.7450" keeps its scale in BigDecimal
     * and yields four decimals, "12.500" has two integer digits, and "3" has no decimal point, so
     * all three fail.
     */
    public static boolean validarFormatoTipoCambio(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {

        if(Utilitario.isNumericDecimal(valor)){

            BigDecimal bigDecimal = new BigDecimal(valor);

            // abs drops any sign so it does not count as an integer digit, and toPlainString
            // avoids exponent notation so the split sees plain digits.
            String s = bigDecimal.abs().toPlainString();

            String[] index = s.split("\\.");

            int entero = 0;
            int decimal = 0;

            // Without a decimal point the split yields one part, which falls to the else branch
            // and is rejected.
            if(index.length == 2){
                entero = index[0].length();
                decimal = index[1].length();
                if (entero == 1 && decimal == 3){
                    return true;
                }else{
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                            COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));

                    return false;
                }
            }else{
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                        COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));

                return false;
            }
        } else {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                    COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_403.getCodigo(), INCONSIS_403.getDescripcion(), null));

            return false;
        }


    }

    /**
     * Values longer than 200 characters add 402; exactly 200 passes. The value is dereferenced
     * directly, so callers must pass a non-null string.
     */
    public static void validaCLU(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {
        if(valor.length() > 200){
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                    COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_402.getCodigo(), INCONSIS_402.getDescripcion(), null));
            return;
        }
    }

    /**
     * Adds 453 unconditionally; callers decide when the condition applies. The category code comes
     * from ConstantesFormulario, not from the ConstantesValidaciones import that the other methods
     * use.
     */
    public static void validaError453(int fila, int columna, List<ValidacionErrores.DetalleValidaciones> errores) {

        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna,
                ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, INCONSIS_453.getCodigo(), INCONSIS_453.getDescripcion(), null));
    }

}
