package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CompLibro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.Inconsist;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Static validation helpers for flat-file data. Includes document type and series/number
 * checks for modified documents, record-level checks, and duplicate handling for
 * preliminary and posterior-adjustment records.
 */
public class ValidacionDataArchivoPlano {

    /**
     * Shared mutable catalog read by every validator here. It starts null, so it must be assigned
     * before any method that calls getComprobantes runs, or those calls throw
     * NullPointerException.
     */
    public static Validaciones validaciones = null;

    /**
     * Checks the modified-document type against the document type. Each failure appends one
     * DetalleValidaciones and returns its message. Success returns "". An unknown tipoCp skips
     * every check and returns "".
     */
    public static String validaTipoCpMod(int fila, int columna, String tipoCpMod, String tipoCp, List<DetalleValidaciones> errores) {
        Validaciones.Comprobantes tipoCpObj = validaciones.getComprobantes()
                .stream()
                .filter(cp -> cp.getCodigo().equals(tipoCp))
                .findFirst()
                .orElse(null);
        if (tipoCpObj != null) {
            // Only types 07, 08, 87 and 88 require a modified-document type. Any other known type
            // must leave the field empty.
            if (tipoCp.equals("07") || tipoCp.equals("08") || tipoCp.equals("87") || tipoCp.equals("88")) {
                Validaciones.Comprobantes tipoCpModObj = validaciones.getComprobantes()
                        .stream()
                        .filter(cp -> cp.getCodigo().equals(tipoCpMod))
                        .findFirst()
                        .orElse(null);

                // Code "02" is accepted even when absent from the catalog, so it goes on to the
                // checks below. A null tipoCpMod reaching this line throws, because equals is
                // called on it before the empty check.
                if (tipoCpModObj == null && !tipoCpMod.equals("02")) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return "Campo obligatorio vacío";
                }

                if (Utilitario.isNullorEmptyString(tipoCpMod)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return "Campo obligatorio vacío";
                }

                if (tipoCpMod.length() != 2) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }

                // After the length-2 check, this pattern only allows two digits.
                if (!tipoCpMod.matches("\\d{2}$")) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                    return "Formato incorrecto";
                }

                // Code "02" passes the catalog check above but is rejected under type 07. Under
                // 08, 87 and 88 it is accepted.
                if (tipoCpMod.equals("02") && tipoCp.equals("07")) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "228", "Nota de Crédito corresponde a la anulación / modificación de un Recibo por Honorarios", null));
                    return "Nota de Crédito corresponde a la anulación / modificación de un Recibo por Honorarios";
                }

            } else {
                if (!Utilitario.isNullorEmptyString(tipoCpMod)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }
            }
        }

        return "";
    }

    /**
     * Validates the modified series against the catalog rules for tipoCPMod. isIncluido chooses
     * which catalog pattern is applied. Errors are reported as in validaTipoCpMod, and an unknown
     * tipoCP returns "".
     */
    public static String validaNumSerieMod(int fila, int columna, String numSerie, String tipoCP, String tipoCPMod, boolean isIncluido, List<DetalleValidaciones> errores) {
        Validaciones.Comprobantes tipoCpObj = validaciones.getComprobantes()
                .stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);
        if (tipoCpObj != null) {
            if (tipoCP.equals("07") || tipoCP.equals("08") || tipoCP.equals("87") || tipoCP.equals("88")) {
                Validaciones.Comprobantes tipoCpMod = validaciones.getComprobantes()
                        .stream()
                        .filter(cp -> cp.getCodigo().equals(tipoCPMod))
                        .findFirst()
                        .orElse(null);
                if (tipoCpMod == null) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return "Campo obligatorio vacío";
                }

                Validaciones.Serie serie = tipoCpMod.getNumSerie();
                // An empty series is allowed only when the catalog marks it optional. Every later
                // check assumes numSerie is non-null.
                if (!serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
                    return "";
                } else if (serie.isObligatorio() && Utilitario.isNullorEmptyString(numSerie)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return "Campo obligatorio vacío";
                }
                // Exact length with exactitud, otherwise a maximum. For example, with length 4 the
                // value "F01" fails the exact rule but passes the maximum rule.
                if (serie.isExactitud()) {
                    if (numSerie.length() != serie.getLongitud()) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                } else {
                    if (numSerie.length() > serie.getLongitud()) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                }
                if (isIncluido) {
                    if (!numSerie.matches(serie.getValidacionIncluido())) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return "Formato incorrecto";
                    }
                } else {
                    if (!numSerie.matches(serie.getValidacionesReemplazar())) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return "Formato incorrecto";
                    }
                }
            } else {
                if (!Utilitario.isNullorEmptyString(numSerie)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }
            }


        }
        return "";
    }

    /**
     * Validates the modified document number the same way as validaNumSerieMod, except that the
     * pattern can depend on the modified series.
     */
    public static String validaNumCPMod(int fila, int columna, String numCP, String tipoCP, String tipoCPMod, String numSerieMod, List<DetalleValidaciones> errores) {
        Validaciones.Comprobantes tipoCpObj = validaciones.getComprobantes()
                .stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);
        if (tipoCpObj != null) {
            if (tipoCP.equals("07") || tipoCP.equals("08") || tipoCP.equals("87") || tipoCP.equals("88")) {
                Validaciones.Comprobantes tipoCpMod = validaciones.getComprobantes()
                        .stream()
                        .filter(cp -> cp.getCodigo().equals(tipoCPMod))
                        .findFirst()
                        .orElse(null);
                if (tipoCpMod == null) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return "Campo obligatorio vacío";
                }
                Validaciones.NumeroCp numero = tipoCpMod.getNumCp();
                if (!numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
                    return "";
                } else if (numero.isObligatorio() && Utilitario.isNullorEmptyString(numCP)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "201", "Campo obligatorio vacío", null));
                    return "Campo obligatorio vacío";
                }
                if (numero.isExactitud()) {
                    if (numCP.length() != numero.getLongitud()) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                } else {
                    if (numCP.length() > numero.getLongitud()) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                        return "Longitud incorrecta";
                    }
                }
                // For type 04, the catalog pattern's "[MAXIMO]" placeholder is filled in. Series
                // "E001" gets 8 and any other series gets 7. numSerieMod must be non-null here.
                if (tipoCPMod.equals("04")) {
                    if (numSerieMod.equals("E001")) {
                        if (!numCP.matches(
                                numero.getValidacion()
                                        .replace("[MAXIMO]", "8")
                        )) {
                            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                            return "Formato incorrecto";
                        }
                    } else {
                        if (!numCP.matches(
                                numero.getValidacion().replace("[MAXIMO]", "7")
                        )) {
                            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                            return "Formato incorrecto";
                        }
                    }
                } else {
                    // Other types use the catalog pattern exactly as stored.
                    if (!numCP.matches(numero.getValidacion())) {
                        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                        return "Formato incorrecto";
                    }
                }
            } else {
                // Non-credit or non-debit types must leave the number empty. A filled value is
                // reported as code 202.
                if (!Utilitario.isNullorEmptyString(numCP)) {
                    errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                    return "Longitud incorrecta";
                }
            }


        }

        return "";
    }

    /**
     * Optional field. A non-empty value must have at most 50 characters and contain only ASCII
     * letters and digits.
     */
    public static String validaIdProyecto(int fila, int columna, String idProyecto, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(idProyecto);
        if (!isVacio) {
            if (idProyecto.length() > 50) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return "Longitud incorrecta";
            } else if (!idProyecto.matches("^[a-zA-Z0-9]*$")) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "203", "Formato incorrecto", null));
                return "Formato incorrecto";
            }
        }
        return "";
    }

    /**
     * Appends the generic code-999 entry. Unlike the other validators, it does not inspect any
     * value.
     */
    public static void validaError999(int fila, int columna, List<DetalleValidaciones> errores) {
        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "999", "Error interno del sistema, por favor volver a subir el comprobante con error", null));
    }

    /**
     * This field and the similar ones below must be empty. Any content is reported as code 202.
     * These validators return nothing, so callers detect failure only through errores.
     */
    public static void validaMotivoNota(int fila, int columna, String motivoNota, List<DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(motivoNota)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    public static void validaOrigenDatos(int fila, int columna, String origenDatos, List<DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(origenDatos)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    public static void validaValorFOBEmbarcado(int fila, int columna, String valorFOBEmbarcado, List<DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(valorFOBEmbarcado)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    public static void validaValorOPGratuitas(int fila, int columna, String valorOPGratuitas, List<DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(valorOPGratuitas)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    public static void validaTipoOperacion(int fila, int columna, String tipoOperacion, List<DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(tipoOperacion)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    public static void validaIncal(int fila, int columna, String incal, List<DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(incal)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    public static void validaDAMCP(int fila, int columna, String damCP, List<DetalleValidaciones> errores) {
        if (!Utilitario.isNullorEmptyString(damCP)) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    /**
     * Optional field of at most 200 ASCII letters. A pattern failure is also reported as code 202
     * rather than 203.
     */
    public static String validaCLU(int fila, int columna, String clu, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(clu);
        if (!isVacio) {
            if (clu.length() > 200) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return "Longitud incorrecta";
            } else if (!clu.matches("^[a-zA-Z]*$")) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return "Longitud incorrecta";
            }
        }
        return "";
    }

    /**
     * Replaces every record sharing codCar with a duplicate ("218") inconsistency. Both lists are
     * mutated in place and must support removeIf and add.
     */
    public static void validaDuplicidadPReliminarTXT(
            KeyUsu keyUsu,
            List<CompLibro> listaPreliminarTXT,
            String codCar,
            List<Inconsist> listaInconsistencia,
            String numTicket) {


        // Collects every record whose cod_car matches codCar, ignoring case. The copies are kept
        // in listFilter before the removals below, because those removals would otherwise leave
        // nothing to report.
        List<CompLibro> listFilter = listaPreliminarTXT
                .stream()
                .filter(p -> p.getCod_car().equalsIgnoreCase(codCar))
                .collect(Collectors.toList());
        if (!listFilter.isEmpty()) {
            // A match drops all records with this cod_car and all inconsistencies already raised
            // for it. Each dropped record then gets one "218" inconsistency. With three matching
            // records, three "218" entries are added. No match leaves both lists untouched.
            listaPreliminarTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            // Earlier inconsistencies for this cod_car are discarded, so only the "218" entries
            // added below remain for it.
            listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            // setear err218 varios
            for (CompLibro compLibro : listFilter) {
                Inconsist error = new Inconsist();
                error.setNum_ruc(compLibro.getNum_ruc());
                error.setPer_peri_tributa(compLibro.getPer_peri_tributa());
                error.setCod_car(compLibro.getCod_car());
                error.setCod_inconsis("218");
                error.setCod_tipo_cdp(compLibro.getCod_tipo_cdp());
                error.setNum_serie_cdp(compLibro.getNum_serie_cdp());
                error.setNum_cdp(compLibro.getNum_cdp());
                error.setNum_ticket(numTicket);
                // Load type 2 and state "1" are fixed for every duplicate entry. The amount is
                // zero and the class is left null.
                error.setCod_tipo_carga(2);
                error.setNum_operacion(compLibro.getNum_operacion());
                error.setNum_registro(compLibro.getNum_registro());
                error.setCod_tipo_inconsis(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA);
                error.setMto_val_inconsis(BigDecimal.ZERO);
                error.setCod_clase(null);
                error.setCod_estado("1");
                // Origin "3" marks inconsistencies from the preliminary list. The
                // posterior-adjustment variant uses "4" and is otherwise built the same way.
                error.setCod_origen("3");
                // The registering user is the RUC from the session key, not the record's own RUC.
                error.setCod_usuregis(keyUsu.getNumRuc());
                // Each entry is stamped with the current time when it is built, so entries in one
                // call can differ by a second.
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaInconsistencia.add(error);

            }
        }


    }

    public static void validaDuplicidadAjustePosteriorTXT(
            KeyUsu keyUsu,
            List<AjPostComp> listaAjustePosteriorTXT,
            String codCar,
            List<Inconsist> listaInconsistencia, String numTicket) {

        // Same rule as the preliminary variant, applied to posterior-adjustment records. The
        // period comes from getPer_periodo_tribu and the origin is "4".
        List<AjPostComp> listFilter = listaAjustePosteriorTXT
                .stream()
                .filter(p -> p.getCod_car().equalsIgnoreCase(codCar))
                .collect(Collectors.toList());

        if (!listFilter.isEmpty()) {
            // eliminar en ajustePost y en inconsistencias
            listaAjustePosteriorTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            // setear err218 varios
            for (AjPostComp compAjuste : listFilter) {
                Inconsist error = new Inconsist();
                error.setNum_ruc(compAjuste.getNum_ruc());
                error.setPer_peri_tributa(compAjuste.getPer_periodo_tribu());
                error.setCod_car(compAjuste.getCod_car());
                error.setCod_inconsis("218");
                error.setCod_tipo_cdp(compAjuste.getCod_tipo_cdp());
                error.setNum_serie_cdp(compAjuste.getNum_serie_cdp());
                error.setNum_cdp(compAjuste.getNum_cdp());
                error.setNum_ticket(numTicket);
                error.setCod_tipo_carga(2);
                error.setNum_operacion(compAjuste.getNum_operacion());
                error.setNum_registro(compAjuste.getNum_registro());
                error.setCod_tipo_inconsis(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA);
                error.setMto_val_inconsis(BigDecimal.ZERO);
                error.setCod_clase(null);
                error.setCod_estado("1");
                error.setCod_origen("4");
                error.setCod_usuregis(keyUsu.getNumRuc());
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaInconsistencia.add(error);

            }
        }

    }


}
