package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.validaciones;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Validaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoInconsistencia;

// Static validation routines for the fields of a new voucher record: amounts, voucher types,
// identity document types and numbers, and blocked-taxpayer date ranges.
public class DataEstructuraPropuestaNuevoCP {

	  
	/**
	 * Shared catalog read by every validator for voucher types and identity document types. When a
	 * voucher type is not in its list, each validator below returns without adding any error.
	 */
	private static Validaciones validaciones = null;
	
	public static void validaNroFinal(int fila, int columna,
            String nroFinal,
            String tipoCP,
            String numCP,
            String BIGravadoDG,
            String IGVIPMDG,
            String BIGravadoDGNG,
            String IGVIPMDGNG,
            String BIGravadoDNG,
            String IGVIPMDNG,
            String mtoTotalCpTxt, List<DetalleValidaciones> errores) {
		
        // An amount that fails the decimal check adds zero to the sum instead of stopping
        // validation. For example, "100.00" and "18.00" with all other amounts invalid give a sum
        // of 118.00.
        boolean isBIGravadoDGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDG, 1);
        BigDecimal valBIGravadoDG = isBIGravadoDGDecimal ? new BigDecimal(BIGravadoDG) : BigDecimal.valueOf(0);

        boolean isIGVIPMDGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDG, 1);
        BigDecimal valIGVIPMDG = isIGVIPMDGDecimal ? new BigDecimal(IGVIPMDG) : BigDecimal.valueOf(0);

        boolean isBIGravadoDGNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDGNG, 1);
        BigDecimal valBIGravadoDGNG = isBIGravadoDGNGDecimal ? new BigDecimal(BIGravadoDGNG) : BigDecimal.valueOf(0);

        boolean isIGVIPMDGNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDGNG, 1);
        BigDecimal valIGVIPMDGNG = isIGVIPMDGNGDecimal ? new BigDecimal(IGVIPMDGNG) : BigDecimal.valueOf(0);

        boolean isBIGravadoDNGDecimal = Utilitario.validarDecimales(12, 2, BIGravadoDNG, 1);
        BigDecimal valBIGravadoDNG = isBIGravadoDNGDecimal ? new BigDecimal(BIGravadoDNG) : BigDecimal.valueOf(0);

        boolean isIGVIPMDNGDecimal = Utilitario.validarDecimales(12, 2, IGVIPMDNG, 1);
        BigDecimal valIGVIPMDNG = isIGVIPMDNGDecimal ? new BigDecimal(IGVIPMDNG) : BigDecimal.valueOf(0);

        // This is the total of the six base and tax amounts. Only whether it is zero is used
        // below.
        BigDecimal sum = valBIGravadoDG
                .add(valIGVIPMDG)
                .add(valBIGravadoDGNG)
                .add(valIGVIPMDGNG)
                .add(valBIGravadoDNG)
                .add(valIGVIPMDNG); 

        // Unlike the lists in the identity validators, this list includes "00".
        List<String> tipoCP_1 = Arrays.asList("00", "03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16",
                "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");

        // compareTo is used instead of equals so the scale of the amount does not matter. For
        // example, "0.00" and "0" both compare as zero, while BigDecimal.equals would treat them
        // as different.
        boolean permitido = tipoCP_1.contains(tipoCP) && !Utilitario.isNullorEmptyString(numCP) && sum.compareTo(BigDecimal.ZERO) == 0; // 0 == permitir vacio
        if (permitido) {
            return;
        }

    }
	
	public static void validaTipoDocIdentidad(int fila, int columna,
            String tipoDocIdentidad,
            String tipoCP,
            String nroFinal, List<DetalleValidaciones> errores) {

        Comprobantes tipoComprobante = validaciones.getComprobantes()
                .stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);
        if (tipoComprobante != null) {

            List<String> tipoCP_1 = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16",
                    "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean condicion_a = tipoCP.equals("00");
            // nroFinal must not be null, because isEmpty is called on it directly. Together with
            // condicion_a, this decides when an empty identity field is accepted.
            boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty();

            if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
                // An empty document type is accepted for voucher type "00", and for a listed type
                // that has a final number. Every other type reports 401.
                if (condicion_a || condicion_b) {
                } else {
                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), /* No puede ser vacío */
                            CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null);
                    errores.add(detalleVali);
                }
            } else {
                // The length check runs first, so the regex below only ever sees a single
                // character. An empty value never reaches it because the empty case is handled
                // above.
                if (tipoDocIdentidad.length() != 1) {
                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_402.getCodigo(), /* Debe tener exactamente 1 caracter */
                            CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null);
                    errores.add(detalleVali);
                } else if (!tipoDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(), /* Solo debe tener números o letras */
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null);
                    errores.add(detalleVali);
                } else {
                    // The lookup uses exact code equality, so "6" and "06" only match if the
                    // catalog holds that exact spelling.
                    Validaciones.DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad()
                            .stream()
                            .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad))
                            .findFirst()
                            .orElse(null);
                    if (tipoDocumento != null) {
                    } else {
                        DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_423.getCodigo(), /* Dato del registro no coincide con catálogo */
                                CatalogoInconsistencia.INCONSIS_423.getDescripcion(), null);
                        errores.add(detalleVali);
                    }
                }
            }
        }
    }
	
	public static void validaNumDocIdentidad(int fila, int columna,
            String numDocIdentidad,
            String tipoDocIdentidad,
            String tipoCP,
            String nroFinal, List<DetalleValidaciones> errores) {

        Comprobantes tipoComprobante = validaciones.getComprobantes()
                .stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);
        if (tipoComprobante != null) {
            List<String> tipoCP_1 = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16",
                    "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty();

            // An empty number follows the same acceptance rule as an empty document type: voucher
            // type "00", or a listed type with a non-empty final number.
            if (Utilitario.isNullorEmptyString(numDocIdentidad)) {
                if (condicion_a || condicion_b) {
                } else {
                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), /* No puede ser vacío */
                            CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null);
                    errores.add(detalleVali);
                }
            } else {
                Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad()
                        .stream()
                        .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad))
                        .findFirst()
                        .orElse(null);
                // When the document type is not in the catalog, the number is not checked at all.
                // That case is reported by validaTipoDocIdentidad.
                if (docIdentiObj != null) {

                    // If isExactitud is set, the length must match exactly. Otherwise getLongitud
                    // is a maximum. A length error returns at once, so the character check below
                    // only runs on a value of valid length.
                    if (docIdentiObj.isExactitud()) {
                        if (numDocIdentidad.length() != docIdentiObj.getLongitud()) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), /* Debe ser de exactamente Longitud = C caracteres */
                                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null);
                            errores.add(detalleVali);
                            return;
                        }
                    } else {
                        if (numDocIdentidad.length() > docIdentiObj.getLongitud()) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), /* Debe tener como máximo Longitud = C caracteres */
                                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null);
                            errores.add(detalleVali);
                            return;
                        }
                    }
                    // Numeric document types allow digits only. All other types allow ASCII
                    // letters and digits.
                    if (docIdentiObj.isNumerico()) {
                        if (!numDocIdentidad.matches("^[0-9]*$")) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), /* Solo debe tener números */
                                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null);
                            errores.add(detalleVali);
                        }
                    } else {
                        if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), /* Solo debe tener números o letras */
                                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null);
                            errores.add(detalleVali);
                        }
                    }
                }
            }
        }
    }
	
	/**
	 * This is the same check as validaNumDocIdentidad, plus a blocked-taxpayer date check. Every
	 * error here returns at once, so one call adds at most one error. fechaEmision and the dates
	 * in listaBloqueados must be in dd/MM/yyyy. A parse failure is thrown as ParseException to the
	 * caller.
	 */
	public static void validaNumDocIdentidad_Preliminar(int fila, int columna,
            String numDocIdentidad,
            String tipoDocIdentidad,
            String tipoCP,
            String nroFinal, List<DetalleValidaciones> errores, String fechaEmision, Map<String, List<String>> listaBloqueados, String tipoCPMod) throws ParseException {

        Comprobantes tipoComprobante = validaciones.getComprobantes()
                .stream()
                .filter(cp -> cp.getCodigo().equals(tipoCP))
                .findFirst()
                .orElse(null);
        if (tipoComprobante != null) {
            List<String> tipoCP_1 = Arrays.asList("03", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16",
                    "18", "19", "23", "28", "30", "34", "35", "36", "37", "55", "56", "87", "88");
            boolean condicion_a = tipoCP.equals("00");
            boolean condicion_b = tipoCP_1.contains(tipoCP) && !nroFinal.isEmpty();

            if (Utilitario.isNullorEmptyString(numDocIdentidad)) {
                if (condicion_a || condicion_b) {
                } else {
                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_401.getCodigo(), /* No puede ser vacío */
                            CatalogoInconsistencia.INCONSIS_401.getDescripcion(), null);
                    errores.add(detalleVali);
                }
            } else {
                Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad()
                        .stream()
                        .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad))
                        .findFirst()
                        .orElse(null);
                if (docIdentiObj != null) {

                    if (docIdentiObj.isExactitud()) {
                        if (numDocIdentidad.length() != docIdentiObj.getLongitud()) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), /* Debe ser de exactamente Longitud = C caracteres */
                                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null);
                            errores.add(detalleVali);
                            return;
                        }
                    } else {
                        if (numDocIdentidad.length() > docIdentiObj.getLongitud()) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_402.getCodigo(), /* Debe tener como máximo Longitud = C caracteres */
                                    CatalogoInconsistencia.INCONSIS_402.getDescripcion(), null);
                            errores.add(detalleVali);
                            return;
                        }
                    }
                    // Unlike validaNumDocIdentidad, a character error returns here, which keeps
                    // the blocked check below from running on an invalid number.
                    if (docIdentiObj.isNumerico()) {
                        if (!numDocIdentidad.matches("^[0-9]*$")) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), /* Solo debe tener números */
                                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null);
                            errores.add(detalleVali);
                            return;
                        }
                    } else {
                        if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$")) {
                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila, columna,
                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_403.getCodigo(), /* Solo debe tener números o letras */
                                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(), null);
                            errores.add(detalleVali);
                            return;
                        }
                    }
                    // Voucher types 03, 07 and 08, in both their one-digit and two-digit forms,
                    // skip this first blocked check. For 07 and 08, the only blocked check is the
                    // one after tipoCPMod below.
                    if (tipoCP.equals("03") || tipoCP.equals("3") || tipoCP.equals("07") || tipoCP.equals("7") || tipoCP.equals("08") || tipoCP.equals("8")){

                    }else if(tipoDocIdentidad.equals("06") || tipoDocIdentidad.equals("6")){
                        // Only the entry whose key equals the document number is checked. Its
                        // value must hold at least two dates: index 0 is the start of the period
                        // and index 1 is the end.
                        for (Map.Entry<String, List<String>> obj : listaBloqueados.entrySet()) {
                            if(obj.getKey().equals(numDocIdentidad)){

                                // A new formatter is created for each match, so no formatter is
                                // shared between calls.
                                SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                                Date fechaEmiCom = formato.parse(fechaEmision) ;
                                Date fechaVigIni = formato.parse(obj.getValue().get(0)) ;
                                Date fechaVigFin = formato.parse(obj.getValue().get(1)) ;

                                // Taken together, the three checks below flag an emission date
                                // that falls anywhere in the closed period from start to end,
                                // including both end days. For a period from day S to day E, dates
                                // S, any day in between, and E are flagged. The day before S and
                                // the day after E are not.
                                if(fechaEmiCom.equals(fechaVigIni)) {
                                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila,columna,
                                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                            CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                            CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null);
                                    errores.add(detalleVali);
                                    return;
                                }
                                if(fechaEmiCom.equals(fechaVigFin)) {
                                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila,columna,
                                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                            CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                            CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null);
                                    errores.add(detalleVali);
                                    return;
                                }
                                // after and before are strict, so the two boundary days need the
                                // separate equality checks above.
                                if(fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)){
                                    DetalleValidaciones detalleVali = new DetalleValidaciones(fila,columna,
                                            ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                            CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                            CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null);
                                    errores.add(detalleVali);
                                    return;
                                }
                            }
                        }
                    }

                    // An empty tipoCPMod skips this check. tipoCPMod must not be null, because
                    // equals is called on it.
                    if(tipoCPMod.equals("")){
                    }else if(tipoCP.equals("07") || tipoCP.equals("7") || tipoCP.equals("08") || tipoCP.equals("8") ){
                        if(tipoCPMod.equals("03") || tipoCPMod.equals("3")) {

                        }else{
                            // Only document type 06, written as "06" or "6", is checked against
                            // the blocked list. This matches the first blocked check.
                            if(tipoDocIdentidad.equals("06") || tipoDocIdentidad.equals("6")){
                                for (Map.Entry<String, List<String>> obj : listaBloqueados.entrySet()) {
                                    if(obj.getKey().equals(numDocIdentidad)){

                                        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                                        Date fechaEmiCom = formato.parse(fechaEmision) ;
                                        Date fechaVigIni = formato.parse(obj.getValue().get(0)) ;
                                        Date fechaVigFin = formato.parse(obj.getValue().get(1)) ;

                                        // These use the same closed-period rule as the first
                                        // blocked check: start day, end day and every day in
                                        // between report 817.
                                        if(fechaEmiCom.equals(fechaVigIni)) {
                                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila,columna,
                                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                                    CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                                    CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null);
                                            errores.add(detalleVali);
                                            return;
                                        }
                                        if(fechaEmiCom.equals(fechaVigFin)) {
                                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila,columna,
                                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                                    CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                                    CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null);
                                            errores.add(detalleVali);
                                            return;
                                        }
                                        if(fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)){
                                            DetalleValidaciones detalleVali = new DetalleValidaciones(fila,columna,
                                                    ConstantesValidaciones.COD_INCONSISTENCIA_PARAMETRICA,
                                                    CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                                    CatalogoInconsistencia.INCONSIS_817.getDescripcion(), null);
                                            errores.add(detalleVali);
                                            return;
                                        }
                                    }
                                }
                            }
                        }

                    }

                }
            }

        }
    }
	  
}
