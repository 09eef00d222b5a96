/*
 * Checks the cells of an uploaded row and reports each problem by appending a
 * ValidacionErrores.DetalleValidaciones entry to a list the caller owns; the entry carries the row
 * (fila), the column (columna), the parametric inconsistency code and a CatalogoInconsistencia
 * code. Most methods only require their column to be blank and report code 410 otherwise.
 * validarCarSunat and validarCarOrig check format in stages and stop at the first failure.
 * validarCarSunat then looks the CAR up through the shared static DAO and, when the record's load
 * type is "1", stamps it and adds it to the caller's listaPropuesta. The lookup runs only when
 * carOrigen is "1" or "2", the only values validarCarOrig accepts.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class DataEstructuraIncluirExcluir {

    /**
     * Set by cargarJsonValidaciones; it stays null, or keeps its previous value, if loading
     * throws, because the exception is only printed.
     */
    private static Validaciones validaciones = null;
    /**
     * Twelve two-digit month codes, "01" through "12", in order.
     */
    private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");
    /**
     * Created once when the class loads and shared by every call to validarCarSunat, so all rows
     * query through the same DAO instance.
     */
    private static IPropuestaRCEDAO propuestaDao = PersistenciaFactory.crearPropuestaRCEDAO();

    /**
     * Loads the classpath resource /json/validaciones.json (the leading slash makes it an absolute
     * classpath path) and deserializes it with the shared Jackson ObjectMapper into Validaciones.
     * Any exception is printed and swallowed, including the NullPointerException raised when
     * getResource finds no such resource, so callers get no signal that loading failed.
     */
    public static void cargarJsonValidaciones(){
        try {
            URL urls = ControladorOpcionCompra.class.getResource("/json/validaciones.json");
            InputStreamReader reader = new InputStreamReader(urls.openStream());
            validaciones = Constantes.OBJECT_MAPPER.readValue(reader, Validaciones.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blank-only column: any non-null, non-empty RUC adds one 410 entry at (fila, columna), and a
     * blank value adds nothing. Every other validator in this file that checks a single column for
     * a 410 follows the same pattern.
     */
    public static void validarRuc(int fila, int columna, String ruc, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(ruc)) {
            /**
                Campo RUC debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * A non-blank ID produces exactly one 410 entry; the method returns nothing and never stops
     * the caller's other checks.
     */
    public static void validarId(int fila, int columna, String id, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(id)) {
            /**
                Campo ID debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Period must be blank here; a value such as "202401" adds one 410 entry.
     */
    public static void validarPeriodo(int fila, int columna, String periodo, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(periodo)) {
            /**
                Campo Periodo debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Runs staged checks and returns at the first failure, so one call adds at most one entry. A
     * blank value gives 401, a length other than 27 gives 402, a non-alphanumeric value gives 804,
     * and "07" or "87" at zero-based indexes 11–12 gives 403. Only after these pass, and only when
     * carOrigen is "1" or "2", is the proposal queried. A found record with load type "1" is
     * modified and added to listaPropuesta instead of producing an error.
     */
    public static void validarCarSunat(int fila, int columna, String carSunat, List<ValidacionErrores.DetalleValidaciones> errores, List<PropCompAct> listaPropuesta, String carOrigen, String numTicket, String nomArchivo) {

        if (Utilitario.isNullorEmptyString(carSunat)) {
            /**
             * Validación campo CAR SUNAT no puede ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            // Stopping here matters because a blank value would make the length and substring
            // checks below meaningless.
            return;
        }

        // Exactly 27 characters is required; this also guarantees that substring(11, 13) below
        // stays within bounds.
        if (carSunat.length() != 27) {
            /**
             * Validación Longitud debe ser 27 posiciones
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // The "*" in the pattern would accept an empty string, but the length check has already
        // passed, so this effectively demands 27 ASCII letters or digits; a value containing a
        // hyphen yields 804.
        if (!carSunat.matches("^[a-zA-Z0-9]*$")) {
            /**
             * Validar si existe caracteres especiales
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_804.getCodigo(), CatalogoInconsistencia.INCONSIS_804.getDescripcion(), null));
            return;
        }

        List<String> noPermitidos = Arrays.asList("07", "87");
        // substring(11, 13) returns the 12th and 13th characters (zero-based indexes 11 and 12).
        // For example, a CAR whose characters there are "87" yields 403.
        String posicionCarSunat = carSunat.substring(11, 13);

        /**
         * Valor en las posiciones 12 y 13 del CAR no permitido
         * */
        if (noPermitidos.contains(posicionCarSunat)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }

        // When carOrigen is null or any value other than "1" or "2", contains returns false, so no
        // lookup runs and the method ends with no entry, even though the CAR passed all format
        // checks.
        if (Arrays.asList("1", "2").contains(carOrigen)) {
            // The DAO receives the opposite indicator from the requested origin: "2" searches with
            // "1" and "1" searches with "2". The requested value itself is written into the record
            // further down.
            String indicadorIncluirExcluir = carOrigen.equals("2") ? "1" : "2";
            try {
                // The lookup is keyed on IntegradorDesktopApp.numRuc,
                // ConstantesFormulario.PERIODO, the CAR and the flipped indicator, so those static
                // values must be set before this method is called.
                PropCompAct cp = propuestaDao.propCompActPorCodCAR(IntegradorDesktopApp.numRuc, ConstantesFormulario.PERIODO, carSunat, indicadorIncluirExcluir);
                // No record for that key means code 802, and the row is not added to
                // listaPropuesta.
                if (cp == null) {
                    /**
                     * Error 802: Comprobante no encontrado en la propuesta
                     * */
                    errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_802.getCodigo(), CatalogoInconsistencia.INCONSIS_802.getDescripcion(), null));
                    return;
                }

                // Writes the record's load type to standard output for every CAR that is found.
                System.out.println("Función cp.getCod_tipo_carga() ->>>" + cp.getCod_tipo_carga());

                // Only load type "1" lets the row proceed; the record is then changed in place and
                // not saved here, so persisting listaPropuesta is up to the caller.
                if (cp.getCod_tipo_carga().contentEquals("1")){
                    // Stores the requested origin as an int (1 or 2), which is safe because the
                    // enclosing check allows only "1" or "2".
                    cp.setInd_inclu_exclu_car(Integer.parseInt(carOrigen));
                    // Takes the SOL user from IntegradorDesktopApp.usuarioBean, which must already
                    // be populated or this line fails.
                    cp.setCod_usumodif(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
                    // The modification time is the current moment, formatted as a string through
                    // FechasConversor's date-dash, time-colon, 24-hour pattern.
                    cp.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                    cp.setNum_ticket(numTicket);
                    // The row number goes into num_operacion and the column number into
                    // num_registro, tying the record back to the cell that produced it.
                    cp.setNum_operacion(fila);
                    cp.setNum_registro(columna);
                    cp.setNom_archivo(nomArchivo);

                    // Nothing here checks for duplicates, so the same CAR appearing on two rows is
                    // added twice.
                    listaPropuesta.add(cp);
                } else {

                    // Load type "2" gives 811 and any other non-"1" type gives 803; both branches
                    // return before anything is added to listaPropuesta.
                    if (cp.getCod_tipo_carga().contentEquals("2")) {
                        /**
                         * Error 811: tipo de carga 2, no es posible incluir o excluir
                         * **/
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_811.getCodigo(), CatalogoInconsistencia.INCONSIS_811.getDescripcion(), null));
                    } else {
                        /**
                         * Error 803: otro tipo de carga, no es posible incluir o excluir
                         * */
                        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_803.getCodigo(), CatalogoInconsistencia.INCONSIS_803.getDescripcion(), null));
                    }
                    return;
                }
            } catch (ExceptionBD e) {
                e.printStackTrace();
                // A database failure is reported the same way as a missing record (802) rather
                // than propagating, so the row is rejected and validation continues.
                errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_802.getCodigo(), CatalogoInconsistencia.INCONSIS_802.getDescripcion(), null));
            }
        }
    }

    /**
     * Issue date must be blank; a value adds one 410 entry at (fila, columna).
     */
    public static void validarFechaEmision(int fila, int columna, String fechaEmision, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(fechaEmision)) {
            /**
             * Campo fechaEmision debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Due/payment date must be blank; any text at all, even an invalid date, triggers 410.
     */
    public static void validarFechaVctoPago(int fila, int columna, String fechaVctoPago, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(fechaVctoPago)) {
            /**
             * Campo fechaVctoPago debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Voucher type must be blank; one 410 entry otherwise.
     */
    public static void validarTipoCpDoc(int fila, int columna, String tipoCpDoc, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(tipoCpDoc)) {
            /**
             * Campo tipoCpDoc debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Series must be blank; a value such as "F001" adds 410.
     */
    public static void validarSerieCdp(int fila, int columna, String serieCdp, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(serieCdp)) {
            /**
             * Campo serieCdp debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Year must be blank; no numeric parsing is done, and presence alone triggers 410.
     */
    public static void validarAnio(int fila, int columna, String anio, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(anio)) {
            /**
             * Campo anio debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Initial number must be blank; one 410 entry otherwise.
     */
    public static void validarNroInicial(int fila, int columna, String nroInicial, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(nroInicial)) {
            /**
             * Campo nroInicial debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Final number must be blank; one 410 entry otherwise.
     */
    public static void validarNroFinal(int fila, int columna, String nroFinal, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(nroFinal)) {
            /**
             * Campo nroFinal debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Identity document type must be blank; one 410 entry otherwise.
     */
    public static void validarTipoDocIdentidad(int fila, int columna, String tipoDocIdentidad, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
            /**
             * Campo tipoDocIdentidad debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Identity document number must be blank; one 410 entry otherwise.
     */
    public static void validarNroDocIdentidad(int fila, int columna, String nroDocIdentidad, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(nroDocIdentidad)) {
            /**
             * Campo nroDocIdentidad debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Business name must be blank; any text adds 410.
     */
    public static void validarRazonSocial(int fila, int columna, String razonSocial, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(razonSocial)) {
            /**
             * Campo razonSocial debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Amount column biGravadoDg must be blank; even "0" or "0.00" counts as a value and adds 410.
     */
    public static void validarBiGravadoDg(int fila, int columna, String biGravadoDg, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(biGravadoDg)) {
            /**
             * Campo biGravadoDg debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Amount column igvIpmDg must be blank; even a zero amount adds 410.
     */
    public static void validarIgvIpmDg(int fila, int columna, String igvIpmDg, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(igvIpmDg)) {
            /**
             * Campo igvIpmDg debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Amount column biGravadoDgng must be blank; a zero amount still adds 410.
     */
    public static void validarBiGravadoDgng(int fila, int columna, String biGravadoDgng, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(biGravadoDgng)) {
            /**
             * Campo biGravadoDgng debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Amount column igvIpmDgng must be blank; a zero amount still adds 410.
     */
    public static void validarIgvIpmDgng(int fila, int columna, String igvIpmDgng, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(igvIpmDgng)) {
            /**
             * Campo igvIpmDgng debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Amount column biGravadoDng must be blank; a zero amount still adds 410.
     */
    public static void validarBiGravadoDng(int fila, int columna, String biGravadoDng, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(biGravadoDng)) {
            /**
             * Campo biGravadoDng debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Amount column igvIpmDng must be blank; a zero amount still adds 410.
     */
    public static void validarIgvIpmDng(int fila, int columna, String igvIpmDng, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(igvIpmDng)) {
            /**
             * Campo igvIpmDng debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * valorNg must be blank; its content is not parsed, so any text adds 410.
     */
    public static void validarValorNg(int fila, int columna, String valorNg, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(valorNg)) {
            /**
             * Campo valorNg debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * isc must be blank; its content is not parsed, so any text adds 410.
     */
    public static void validarIsc(int fila, int columna, String isc, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(isc)) {
            /**
             * Campo isc debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * icbper must be blank; its content is not parsed, so any text adds 410.
     */
    public static void validarIcbper(int fila, int columna, String icbper, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(icbper)) {
            /**
             * Campo icbper debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * otros must be blank; its content is not parsed, so any text adds 410.
     */
    public static void validarOtros(int fila, int columna, String otros, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(otros)) {
            /**
             * Campo otros debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Voucher total must be blank; a value adds one 410 entry.
     */
    public static void validarTotalCp(int fila, int columna, String totalCp, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(totalCp)) {
            /**
             * Campo totalCp debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Currency must be blank; a code such as "PEN" adds 410.
     */
    public static void validarMoneda(int fila, int columna, String moneda, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(moneda)) {
            /**
             * Campo moneda debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Exchange rate must be blank; one 410 entry otherwise.
     */
    public static void validarTipoCambio(int fila, int columna, String tipoCambio, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(tipoCambio)) {
            /**
             * Campo tipoCambio debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Date of the modified document must be blank; one 410 entry otherwise.
     */
    public static void validarFechaEmisionDocModificado(int fila, int columna, String fechaEmisionDocModificado, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(fechaEmisionDocModificado)) {
            /**
             * Campo fechaEmisionDocModificado debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Type of the modified voucher must be blank; one 410 entry otherwise.
     */
    public static void validarTipoCpModificado(int fila, int columna, String tipoCpModificado, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(tipoCpModificado)) {
            /**
             * Campo tipoCpModificado debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Series of the modified voucher must be blank; one 410 entry otherwise.
     */
    public static void validarSerieCpModificado(int fila, int columna, String serieCpModificado, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(serieCpModificado)) {
            /**
             * Campo serieCpModificado debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * codDam must be blank; one 410 entry otherwise.
     */
    public static void validarCodDam(int fila, int columna, String codDam, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(codDam)) {
            /**
             * Campo codDam debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Number of the modified voucher must be blank; one 410 entry otherwise.
     */
    public static void validarNroCpModificado(int fila, int columna, String nroCpModificado, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(nroCpModificado)) {
            /**
             * Campo nroCpModificado debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * clasifBss must be blank; one 410 entry otherwise.
     */
    public static void validarClasifBss(int fila, int columna, String clasifBss, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(clasifBss)) {
            /**
             * Campo clasifBss debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Project ID must be blank; one 410 entry otherwise.
     */
    public static void validarIdProyecto(int fila, int columna, String idProyecto, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(idProyecto)) {
            /**
             * Campo idProyecto debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Participation percentage must be blank; one 410 entry otherwise.
     */
    public static void validarPorcPart(int fila, int columna, String porcPart, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(porcPart)) {
            /**
             * Campo porcPart debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * imb must be blank; one 410 entry otherwise.
     */
    public static void validarImb(int fila, int columna, String imb, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (!Utilitario.isNullorEmptyString(imb)) {
            /**
             * Campo imb debe ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_410.getCodigo(), CatalogoInconsistencia.INCONSIS_410.getDescripcion(), null));
        }
    }

    /**
     * Staged checks with an early return give at most one entry per call: a blank value gives 401,
     * a length other than 1 gives 402, a non-digit gives 403, and a digit other than "1" or "2"
     * also gives 403. For example, "A" fails the digit pattern and "3" fails the final check; both
     * report 403, so callers cannot tell them apart by code.
     */
    public static void validarCarOrig(int fila, int columna, String carOrig, String tipoCP, List<ValidacionErrores.DetalleValidaciones> errores) {
        if (Utilitario.isNullorEmptyString(carOrig)) {
            /**
             * Validación campo CAR Origen no puede ser vacío
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_401.getCodigo(), CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null));
            return;
        }

        // Fixing the length at 1 lets the digit pattern and the final membership check each test a
        // single character.
        if (carOrig.length() != 1){
            /**
             * Validación Longitud valor no esperado
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }

        // The length check has already passed, so "*" here matches exactly one digit.
        if (!carOrig.matches("^[0-9]*$")) {
            /**
             * Validar si existe caracteres especiales o no es numero
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }

        /**
         * Validación valor no esperado
         * */
        if (!Arrays.asList("1", "2").contains(carOrig)) {
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_403.getCodigo(), CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null));
            return;
        }
    }

    /**
     * Only the maximum length is enforced: 201 or more characters gives 402, while empty and
     * shorter values add nothing. valor must be non-null, because length() is called on it
     * directly.
     */
    public static void validarCLU(int fila, int columna, String valor, List<ValidacionErrores.DetalleValidaciones> errores) {

        if (valor.length() > 200) {
            /**
             * Validación Longitud Máxima
             * */
            errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_402.getCodigo(), CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null));
            return;
        }
    }

    /**
     * Adds a 453 entry unconditionally without looking at any cell value, so the condition for
     * this error lies entirely with the caller.
     */
    public static void validarError453 (int fila, int columna, List<ValidacionErrores.DetalleValidaciones> errores) {

        /**
         * Registra siempre el error 453
         * */
        errores.add(new ValidacionErrores.DetalleValidaciones(fila, columna, ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA, CatalogoInconsistencia.INCONSIS_453.getCodigo(), CatalogoInconsistencia.INCONSIS_453.getDescripcion(), null));

    }
}
