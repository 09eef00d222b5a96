package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.AjPostComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompCompara;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

// Validation routines that check flat-file data, detect duplicate records across the
// loaded lists and the database, and run functional checks on tax amounts.
public class ValidacionDataArchivoPlano {

    // The following fields must be empty; any value is reported as an inconsistency.
    public static void validaOrigenDatos(int fila, int columna, String origenDatos, List<DetalleValidaciones> errores) {
        // Null or empty is the only accepted value here. Any content adds one parametric error
        // with code "202" and the text "Longitud incorrecta", whatever the value is.
        boolean isVacio = Utilitario.isNullorEmptyString(origenDatos);

        if (!isVacio) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    /**
     * This follows the same rule as validaOrigenDatos: a null or empty field passes, and anything
     * else is reported as error "202".
     */
    public static void validaValorFOBEmbarcado(int fila, int columna, String valorFOBEmbarcado, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(valorFOBEmbarcado);

        if (!isVacio) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    public static void validaValorOPGratuitas(int fila, int columna, String valorOPGratuitas, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(valorOPGratuitas);

        if (!isVacio) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    public static void validaTipoOperacion(int fila, int columna, String tipoOperacion, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(tipoOperacion);

        if (!isVacio) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    public static void validaIncal(int fila, int columna, String incal, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(incal);

        if (!isVacio) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    public static void validaDAMCP(int fila, int columna, String damCP, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(damCP);

        if (!isVacio) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
            return;
        }
    }

    /**
     * The return value mirrors the error list. It is "Longitud incorrecta" when an error was
     * added, and "" otherwise, including for null or empty input. Callers can check either one.
     */
    public static String validaCLU(int fila, int columna, String clu, List<DetalleValidaciones> errores) {
        boolean isVacio = Utilitario.isNullorEmptyString(clu);

        if (!isVacio) {
            // The length check runs first, so a value over 200 characters reports one error and
            // returns early, before the letters-only check.
            if (clu.length() > 200) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return "Longitud incorrecta";
            }

            // Only ASCII letters pass. Digits, spaces and accented letters fail, so "ABC" passes
            // but "ABC1" or "Ñandú" do not. A failure still reports the same "202" code and text
            // as the length check.
            if (!clu.matches("^[a-zA-Z]*$")) {
                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "202", "Longitud incorrecta", null));
                return "Longitud incorrecta";
            }
        }

        return "";
    }

    /**
     * 2.- Validación Duplicidad en Archivo
     */
    public static void validaDuplicidadPReliminarTXT(List<CompLibro> listaPreliminarTXT, String codCar, List<Inconsist> listaInconsistencia, String numTicket) {
        // Matches on cod_car ignoring case, so "abc" and "ABC" count as the same record. A null
        // cod_car on any element throws a NullPointerException here.
        List<CompLibro> listFilter = listaPreliminarTXT.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());

        // When nothing matches, neither list is changed.
        if (!listFilter.isEmpty()) {
            // lo quitamos de la lista si existe
            listaPreliminarTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            // Earlier inconsistencies for this cod_car are dropped before the "218" entries are
            // added. Calling this again for the same key therefore leaves only the new set, not a
            // growing list.
            listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));

            // Every matching record, including the first occurrence, is removed from the input
            // list and gets its own "218" entry. For example, three rows sharing one cod_car leave
            // zero rows and three inconsistencies.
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
                error.setCod_tipo_carga(2);
                error.setNum_operacion(compLibro.getNum_operacion());
                error.setNum_registro(compLibro.getNum_registro());
                error.setCod_tipo_inconsis(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA);
                error.setMto_val_inconsis(BigDecimal.ZERO);
                error.setCod_clase(null);
                error.setCod_estado(1);
                // The origin code tells the four duplicate checks apart: "3" here, "4" for ajuste
                // posterior, "5" for compara comprobante and "1" for propuesta.
                error.setCod_origen("3");
                // This needs a logged-in user bean. The user's RUC is recorded as the registering
                // user.
                error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
                // The timestamp is taken separately for each entry, so entries built within one
                // call may differ by a second.
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaInconsistencia.add(error);
            }
        }
    }

    /**
     * 2.- Validación Duplicidad en Archivo
     */
    public static void validaDuplicidadAjustePosteriorTXT(List<AjPostComp> listaAjustePosteriorTXT, String codCar, List<Inconsist> listaInconsistencia,
                                                          String numTicket) {
        // This is the same removal and "218" reporting as validaDuplicidadPReliminarTXT, applied
        // to AjPostComp. Here the period comes from getPer_periodo_tribu.
        List<AjPostComp> listFilter = listaAjustePosteriorTXT.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());

        if (!listFilter.isEmpty()) {
            // lo quitamos de la lista si existe
            listaAjustePosteriorTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));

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
                error.setCod_estado(1);
                error.setCod_origen("4");
                error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaInconsistencia.add(error);
            }
        }
    }

    /**
     * 2.- Validación Duplicidad en Archivo
     */
    public static void validaDuplicidadComparaComprobanteTXT(List<CompCompara> listaComparaComprobanteTXT, String codCar, List<Inconsist> listaInconsistencia,
                                                             String numTicket) {
        // This is the same removal and "218" reporting as validaDuplicidadPReliminarTXT, applied
        // to CompCompara records with origin "5".
        List<CompCompara> listFilter = listaComparaComprobanteTXT.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());

        if (!listFilter.isEmpty()) {
            // lo quitamos de la lista si existe
            listaComparaComprobanteTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));

            for (CompCompara compCompara : listFilter) {
                Inconsist error = new Inconsist();
                error.setNum_ruc(compCompara.getNum_ruc());
                error.setPer_peri_tributa(compCompara.getPer_peri_tributa());
                error.setCod_car(compCompara.getCod_car());
                error.setCod_inconsis("218");
                error.setCod_tipo_cdp(compCompara.getCod_tipo_cdp());
                error.setNum_serie_cdp(compCompara.getNum_serie_cdp());
                error.setNum_cdp(compCompara.getNum_cdp());
                error.setNum_ticket(numTicket);
                error.setCod_tipo_carga(2);
                error.setNum_operacion(compCompara.getNum_operacion());
                error.setNum_registro(compCompara.getNum_registro());
                error.setCod_tipo_inconsis(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA);
                error.setMto_val_inconsis(BigDecimal.ZERO);
                error.setCod_clase(null);
                error.setCod_estado(1);
                error.setCod_origen("5");
                error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaInconsistencia.add(error);
            }
        }
    }

    /**
     * 2.- Validación Duplicidad en Archivo
     */
    public static void validaDuplicidadPropuestaTXT(List<PropComp> listaPropuestaTXT, String codCar, List<Inconsist> listaInconsistencia, String numTicket) {
        // This is the same removal and "218" reporting as validaDuplicidadPReliminarTXT, applied
        // to PropComp records with origin "1".
        List<PropComp> listFilter = listaPropuestaTXT.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());

        if (!listFilter.isEmpty()) {
            // lo quitamos de la lista si existe
            listaPropuestaTXT.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));
            listaInconsistencia.removeIf(p -> p.getCod_car().equalsIgnoreCase(codCar));

            for (PropComp compLibro : listFilter) {
                Inconsist error = new Inconsist();
                error.setNum_ruc(compLibro.getNum_ruc());
                error.setPer_peri_tributa(compLibro.getPer_peri_tributa());
                error.setCod_car(compLibro.getCod_car());
                error.setCod_inconsis("218");
                error.setCod_tipo_cdp(compLibro.getCod_tipo_cdp());
                error.setNum_serie_cdp(compLibro.getNum_serie_cdp());
                error.setNum_cdp(compLibro.getNum_cdp());
                error.setNum_ticket(numTicket);
                error.setCod_tipo_carga(2);
                error.setNum_operacion(compLibro.getNum_operacion());
                error.setNum_registro(compLibro.getNum_registro());
                error.setCod_tipo_inconsis(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA);
                error.setMto_val_inconsis(BigDecimal.ZERO);
                error.setCod_clase(null);
                error.setCod_estado(1);
                error.setCod_origen("1");
                error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
                error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                listaInconsistencia.add(error);
            }
        }
    }

    /**
     * 3.- Validación Duplicidad Archivo vs. BD
     */
    public static void validaDuplicidadPReliminarBD(int fila, int columna, List<CompLibro> listaPreliminarBD, String codCar, List<DetalleValidaciones> errores) {
        // Only whether a case-insensitive match exists matters; the record itself is not used. At
        // most one "226" error is added per call.
        CompLibro cpPreliminar = listaPreliminarBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);

        if (null != cpPreliminar) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "226", "El comprobante ya se encuentra registrado", null));
            return;
        }
    }

    /**
     * 3.- Validación Duplicidad Archivo vs. BD
     */
    public static void validaDuplicidadComparaComprobanteBD(int fila, int columna, List<CompCompara> listaComparaComprobanteBD, String codCar,
                                                            List<DetalleValidaciones> errores) {
        CompCompara cpPreliminar = listaComparaComprobanteBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);

        if (null != cpPreliminar) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "222",
                    "Comprobantes de pago importado por el contribuyente se encuentra informado en la Propuesta del RV", null));
            return;
        }
    }

    /**
     * 3.- Validación Duplicidad Archivo vs. BD
     */
    public static void validaDuplicidadPropuestaBD(int fila, int columna, List<PropComp> listaPropuestaBD, List<NoInclComp> listaNoIncluidoBD, String codCar,
                                                   List<DetalleValidaciones> errores) {
        // A match in either the included or the not-included list is enough to report "222". If
        // both lists match, there is still a single error.
        PropComp cpIncluido = listaPropuestaBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);
        NoInclComp cpNoIncluido = listaNoIncluidoBD.stream().filter(p -> p.getCod_car().equalsIgnoreCase(codCar)).findFirst().orElse(null);

        if ((null == cpIncluido) && (null == cpNoIncluido))
            return;

        errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA, "222",
                "Comprobantes de pago importado por el contribuyente se encuentra informado en la Propuesta del RV", null));
    }

    /**
     * 4.- Validación Funcional RVIE
     */
    public static void validaFuncional_cod101(int fila, int columna, String tipoCP, String biGravado, String igvConsignado, String dsctoBi, String isc,
                                              List<DetalleValidaciones> errores) {

        // Types "50", "52" and "53" skip the IGV check entirely. A null tipoCP is not in the list
        // and gets checked.
        List<String> tipoCpExcluidos = Arrays.asList("50", "52", "53");

        if (!tipoCpExcluidos.contains(tipoCP)) {
            // Null or empty amounts count as zero. A non-numeric string throws
            // NumberFormatException out of this method.
            BigDecimal mtoBiGrav = Util.isNullorEmptyString(biGravado) ? BigDecimal.ZERO : new BigDecimal(biGravado);
            BigDecimal mtoIgvConsig = Util.isNullorEmptyString(igvConsignado) ? BigDecimal.ZERO : new BigDecimal(igvConsignado);
            BigDecimal mtoDsctoBi = Util.isNullorEmptyString(dsctoBi) ? BigDecimal.ZERO : new BigDecimal(dsctoBi);
            BigDecimal mtoIsc = Util.isNullorEmptyString(isc) ? BigDecimal.ZERO : new BigDecimal(isc);

            // base gravada menos descuento más ISC
            mtoBiGrav = mtoBiGrav.subtract(mtoDsctoBi).add(mtoIsc);

            // The expected IGV is (base - discount + ISC) times the rate, rounded HALF_UP to the
            // DOS_DECIMALES scale. If the rate were 0.18, a base of 100.00, discount of 10.00 and
            // ISC of 5.00 would give 95.00 * 0.18 = 17.10.
            BigDecimal igvCalculado = mtoBiGrav.multiply(new BigDecimal(ConstantesFormulario.TASA_MONTO_IGV)).setScale(Constantes.DOS_DECIMALES,
                    RoundingMode.HALF_UP);

            BigDecimal montoValor = BigDecimal.ZERO;
            // compareTo ignores scale, so "17.1" and "17.10" count as equal, and any other
            // difference at all is reported.
            if (mtoIgvConsig.compareTo(igvCalculado) != 0) {
                BigDecimal diferencia = igvCalculado.subtract(mtoIgvConsig).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);

                // The amount carried on the error is the shortfall only. When the consigned IGV is
                // higher than the calculated one, the error is still added, but with an amount of
                // zero.
                if (diferencia.compareTo(BigDecimal.ZERO) == 1) {
                    montoValor = diferencia;
                }

                errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, "101",
                        "Comprobante de pago con cálculo incorrecto del IGV", "2", montoValor));
            }
        }
    }

    public static String validaFuncional_cod112(int fila, int columna, BigDecimal campo15, BigDecimal campo16, BigDecimal campo17, BigDecimal campo18,
                                                BigDecimal campo21, List<DetalleValidaciones> errores) {
        // The argument order differs from the parameter order: 17, 18, 15, 16, 21. Index 1 holds
        // the error flag, index 2 the amount, and index 0 the value returned to the caller.
        final String[] inc = ValidadorFuncionalIGVVentas.validaIncIGV(campo17, campo18, campo15, campo16, campo21);
        if (inc[1] != null && !inc[1].equals("")) {
            errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, "112",
                    "La tasa del IGV aplicado al comprobante de pago no corresponde a lo aprobado por las normas legales.", "2", new BigDecimal(inc[2])));
        }
        return inc[0];
    }

    /**
     * 4.- Base imponible gravada es menor al monto informado en la Propuesta
     */
    public static void validaFuncional_cod114(List<PropComp> listaPropuestaBD, int fila, int campo, String codCar, String baseImpGravaArchivo,
                                              List<DetalleValidaciones> errores) {
        // Unlike the duplicate checks, this match is case-sensitive.
        PropComp cpPropuesta = listaPropuestaBD.stream().filter(p -> p.getCod_car().equals(codCar)).findFirst().orElse(null);

        if (null != cpPropuesta) {
            BigDecimal baseImponibleAr = Util.isNullorEmptyString(baseImpGravaArchivo) ? BigDecimal.ZERO : new BigDecimal(baseImpGravaArchivo);

            BigDecimal baseImpGravaRegistrada = cpPropuesta.getMto_bi_gravada();

            // Only a smaller file base is reported. Equal or larger values pass, and a missing
            // proposal record skips the check. A null stored amount throws a NullPointerException
            // in compareTo.
            if (baseImponibleAr.compareTo(baseImpGravaRegistrada) == -1) {
                // The reported amount is registered minus file, for example 200.00 - 150.00 =
                // 50.00, and it is always positive.
                BigDecimal diferencia = baseImpGravaRegistrada.subtract(baseImponibleAr).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
                errores.add(new DetalleValidaciones(fila, campo, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, "114",
                        "Comprobante de pago presenta menor monto de base imponible gravada respecto del mismo comprobante de la propuesta.", "1", diferencia));
            }
        }
    }

}
