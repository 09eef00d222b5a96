/*
 * Validates one line of an uploaded text file, already split into an array of column strings, as
 * either a full operations record or a four-column cancellation record. Each public method packs
 * the columns into an EstructuraArchivoTxt and passes it to a private checker. The checker tests
 * the fields in a fixed order and stops at the first failure. It then returns a WSValidacion
 * carrying the file number, line number, error code, a "type-series-number" descriptor and the
 * field's position, or null if every check passes. The only state shared across calls is the two
 * catalogue lists set once by the constructor.
 */
package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.EstructuraArchivoTxt;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.WSValidacion;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.enums.CodigoError;

public class Validaciones {
    /**
     * Holds the list given as listaTipoMoneda; only the gravada checker reads it, to look up the
     * currency field at position 4.
     */
    private List<String> catalogo02;
    /**
     * Holds the list given as listaTipoDocumento; only the gravada checker reads it, to look up
     * the client's document type at position 6.
     */
    private List<String> catalogo06;

    /**
     * Stores both list references as given, with no null or emptiness check; a problem with either
     * list only shows when the matching lookup runs.
     */
    public Validaciones(List<String> listaTipoMoneda, List<String> listaTipoDocumento) {
        this.catalogo02 = listaTipoMoneda;
        this.catalogo06 = listaTipoDocumento;
    }

    /**
     * Realiza las distintas validaciones sobre el archivo
     */
    public WSValidacion realizarValidacionOpeGravada(String[] contenidolinea, Integer numArchivo, Integer numLinea) {
        String[] columna = contenidolinea;
        // Columns map to constructor arguments purely by index 0 to 17. An array shorter than 18
        // elements throws ArrayIndexOutOfBoundsException here, before any validation runs.
        // Elements beyond index 17 are ignored.
        EstructuraArchivoTxt estArc = new EstructuraArchivoTxt(columna[0], columna[1], columna[2], columna[3], columna[4],
                columna[5], columna[6], columna[7], columna[8], columna[9], columna[10], columna[11], columna[12],
                columna[13], columna[14], columna[15], columna[16], columna[17]);
        WSValidacion wsValidacion;
        // A null result means the line passed every check; otherwise the object describes only the
        // first failing field.
        wsValidacion = validarArchivoOperacionesGravadas(estArc, numArchivo, numLinea); // validaciones
        return wsValidacion;
    }

    /**
     * Validacion baja
     */
    public WSValidacion realizarValidacionOpeBaja(String[] contenidolinea, Integer numArchivo, Integer numLinea) {
        String[] columna = contenidolinea;
        // Only indexes 0 to 3 are read, so a cancellation line needs at least four columns. Any
        // further columns are ignored without error.
        EstructuraArchivoTxt estArcBaja = new EstructuraArchivoTxt(columna[0], columna[1], columna[2], columna[3]);
        WSValidacion wsValidacion;
        wsValidacion = validarArchivoBaja(estArcBaja, numArchivo, numLinea); // validaciones
        return wsValidacion;
    }

    /**
     * Validacion operaciones gravadas
     */
    private WSValidacion validarArchivoOperacionesGravadas(EstructuraArchivoTxt estArc, Integer numArch
            , Integer numLinea) {

        WSValidacion val = null;
        // The descriptor is built before any check, so it is included even in the errors for an
        // empty type, series or number. For example, values "01", "F001" and "123" give
        // "01-F001-123". A null part would be printed as the text null by string concatenation.
        String descArchivo = estArc.getTipComprobante() + "-" + estArc.getSerDocumento() + "-"
                + estArc.getNumComprobante();

        // Validar Tipo de Documento
        if (Utilitarios.esVacio(estArc.getTipComprobante())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8013.getValor(), descArchivo, 1);
            return val;
        }
        if (!Utilitarios.esTipoComprobante(estArc.getTipComprobante())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8014.getValor(), descArchivo, 1);
            return val;
        }

        // Validar Serie de Documento
        if (Utilitarios.esVacio(estArc.getSerDocumento())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8015.getValor(), descArchivo, 2);
            return val;
        }
        if (!Utilitarios.validarSerie(estArc.getSerDocumento())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8016.getValor(), descArchivo, 2);
            return val;
        }

        // Validar Número de Documento
        if (Utilitarios.esVacio(estArc.getNumComprobante())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8017.getValor(), descArchivo, 3);
            return val;
        }
        // The limit is passed to esnumeroMax as the string "10", not as an int. The same call is
        // reused for the modifying document's number and in the cancellation checker.
        if (!Utilitarios.esnumeroMax(estArc.getNumComprobante(), "10")) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8018.getValor(), descArchivo, 3);
            return val;
        }

        // Validar Tipo de Moneda
        if (Utilitarios.esVacio(estArc.getTipMoneda())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8020.getValor(), descArchivo, 4);
            return val;
        }
        // Membership is tested against the catalogue given to the constructor, so valid currency
        // codes depend on what the caller loaded.
        if (!Utilitarios.validarExistenciaValor(estArc.getTipMoneda(), catalogo02)) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8021.getValor(), descArchivo, 4);
            return val;
        }

        // Validar Periodo
        if (Utilitarios.esVacio(estArc.getPeriodo())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8149.getValor(), descArchivo, 5);
            return val;
        }
        if (!Utilitarios.isDateValid(estArc.getPeriodo())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8150.getValor(), descArchivo, 5);
            return val;
        }

        // Validar Tipo de Documento
        if (Utilitarios.esVacio(estArc.getTipDocumento())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8040.getValor(), descArchivo, 6);
            return val;
        }
        // Must pass before the client number is checked, because the number's rule at position 7
        // depends on this type.
        if (!Utilitarios.validarExistenciaValor(estArc.getTipDocumento(), catalogo06)) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8041.getValor(), descArchivo, 6);
            return val;
        }

        // Validar Nro de Documento del Cliente
        if (Utilitarios.esVacio(estArc.getNumDoc())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8042.getValor(), descArchivo, 7);
            return val;
        }
        // The client number is validated together with the document type checked just above. The
        // same number can therefore pass or fail depending on that type.
        if (!Utilitarios.validarDniRuc(estArc.getNumDoc(), estArc.getTipDocumento())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8043.getValor(), descArchivo, 7);
            return val;
        }

        // Validar Nombre o Razón Social del Cliente
        if (Utilitarios.esVacio(estArc.getRazonSocial())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8044.getValor(), descArchivo, 8);
            return val;
        }
        // The company name is limited by passing 1500 to validarCampoAlfanumerico.
        if (!Utilitarios.validarCampoAlfanumerico(estArc.getRazonSocial(), 1500)) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8045.getValor(), descArchivo, 8);
            return val;
        }

        // Validar Código Único del Sistema de Pensiones del Afiliado
        if (Utilitarios.esVacio(estArc.getCodCUSPP())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8151.getValor(), descArchivo, 9);
            return val;
        }
        // The pension code is checked with soloAlfanumero using 12 as its bound.
        if (!Utilitarios.soloAlfanumero(estArc.getCodCUSPP(), 12)) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8152.getValor(), descArchivo, 9);
            return val;
        }

        // Validar Monto Total de Comisión y/o Remuneración
        if (Utilitarios.esVacio(estArc.getMontoTotComiRemuPer())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8153.getValor(), descArchivo, 10);
            return val;
        }
        // Every amount field in this checker uses the same formatoDecimal_15_2_positivo rule,
        // applied only after the emptiness test.
        if (!Utilitarios.formatoDecimal_15_2_positivo(estArc.getMontoTotComiRemuPer())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8154.getValor(), descArchivo, 10);
            return val;
        }

        // Validar Monto Total de Comisión
        if (Utilitarios.esVacio(estArc.getMontoTotComiPer())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8155.getValor(), descArchivo, 11);
            return val;
        }
        if (!Utilitarios.formatoDecimal_15_2_positivo(estArc.getMontoTotComiPer())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8156.getValor(), descArchivo, 11);
            return val;
        }

        // Validar Monto Total de Otras Comisiones
        if (Utilitarios.esVacio(estArc.getMontTotalOtrasComi())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8157.getValor(), descArchivo, 12);
            return val;
        }
        if (!Utilitarios.formatoDecimal_15_2_positivo(estArc.getMontTotalOtrasComi())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8158.getValor(), descArchivo, 12);
            return val;
        }

        // Validar Total valor de venta - operaciones gravadas
        if (Utilitarios.esVacio(estArc.getTotalValVent())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8061.getValor(), descArchivo, 13);
            return val;
        }
        if (!Utilitarios.formatoDecimal_15_2_positivo(estArc.getTotalValVent())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8062.getValor(), descArchivo, 13);
            return val;
        }
        // This cross-field check runs only after the sales total and all three commission amounts
        // have passed their own emptiness and format checks. Because of that, it always receives
        // four well-formed values. A mismatch is reported against position 13.
        if (!Utilitarios.totalValorVentaInafectas(estArc.getTotalValVent(), estArc.getMontoTotComiRemuPer(),
                estArc.getMontoTotComiPer(), estArc.getMontTotalOtrasComi())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8095.getValor(), descArchivo, 13);
            return val;
        }

        // Validar Importe total de la venta, cesión en uso o del servicio prestado
        if (Utilitarios.esVacio(estArc.getImporteTotal())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8159.getValor(), descArchivo, 14);
            return val;
        }
        if (!Utilitarios.formatoDecimal_15_2_positivo(estArc.getImporteTotal())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8160.getValor(), descArchivo, 14);
            return val;
        }
        // This compares the two fields as strings, not as numbers. "100.00" against "100.00"
        // passes, but "100.00" against "100.0" returns error 8161 even though the values are
        // equal.
        if (!estArc.getImporteTotal().equals(estArc.getTotalValVent())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8161.getValor(), descArchivo, 14);
            return val;
        }

        // Validar Tipo de Comprobante de Pago o Documento que modifica
        if (Utilitarios.esVacio(estArc.getTipCompPagoMod())) {
            if (Utilitarios.esTipoComprobanteModifica(estArc.getTipComprobante())) {
                val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8023.getValor(), descArchivo, 15);
                return val;
            }
        } else {
            if (!Utilitarios.esTipoComprobanteModifica(estArc.getTipComprobante())) {
                val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8022.getValor(), descArchivo, 15);
                return val;
            }
            if (!Utilitarios.tipoDocumento(estArc.getTipCompPagoMod())) {
                val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8024.getValor(), descArchivo, 15);
                return val;
            }
        }

        // Validar Serie del Comprobante de Pago o Documento que modifica
        if (Utilitarios.esVacio(estArc.getSerCompPagoMod())) {
            if (Utilitarios.esTipoComprobanteModifica(estArc.getTipComprobante())) {
                val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8026.getValor(), descArchivo, 16);
                return val;
            }
        } else {
            if (!Utilitarios.esTipoComprobanteModifica(estArc.getTipComprobante())) {
                val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8025.getValor(), descArchivo, 16);
                return val;
            }
            // The modifying document's type is already known to be present and valid here. A
            // modifying voucher with an empty type would have returned 8023 at position 15, and a
            // filled one had to pass tipoDocumento.
            if (!Utilitarios.validarSerieAlfaNumerico(estArc.getSerCompPagoMod(), estArc.getTipCompPagoMod())) {
                val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8027.getValor(), descArchivo, 16);
                return val;
            }
        }

        // Validar Número del Comprobante de Pago o Documento que modifica
        if (Utilitarios.esVacio(estArc.getNumCorreCompPagoMod())) {
            if (Utilitarios.esTipoComprobanteModifica(estArc.getTipComprobante())) {
                val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8029.getValor(), descArchivo, 17);
                return val;
            }
        } else {
            if (!Utilitarios.esTipoComprobanteModifica(estArc.getTipComprobante())) {
                val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8028.getValor(), descArchivo, 17);
                return val;
            }
            // This reuses the same numeric check and "10" limit as the main voucher number at
            // position 3.
            if (!Utilitarios.esnumeroMax(estArc.getNumCorreCompPagoMod(), "10")) {
                val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8030.getValor(), descArchivo, 17);
                return val;
            }
        }

        // Validar Monto de Interés por Mora y por Comisión
        if (Utilitarios.esVacio(estArc.getMontoIntMoraComi())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8162.getValor(), descArchivo, 18);
            return val;
        }
        if (!Utilitarios.formatoDecimal_15_2_positivo(estArc.getMontoIntMoraComi())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8163.getValor(), descArchivo, 18);
            return val;
        }
        // Only reached when every check passed, so val is still null.
        return val;

    }

    /**
     * Checks the same first three fields as the gravada checker, but uses esTipoComprobanteBaja
     * and validarSerieBaja for the type and series. It reuses error codes 8013 to 8018 with the
     * same positions, so an error code alone does not show which kind of record failed.
     */
    private WSValidacion validarArchivoBaja(EstructuraArchivoTxt estArc, Integer numArch, Integer numLinea) {

        WSValidacion val = null;
        String descArchivo = estArc.getTipComprobante() + "-" + estArc.getSerDocumento() + "-"
                + estArc.getNumComprobante();

        // Validar Tipo de Documento
        if (Utilitarios.esVacio(estArc.getTipComprobante())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8013.getValor(), descArchivo, 1);
            return val;
        }
        if (!Utilitarios.esTipoComprobanteBaja(estArc.getTipComprobante())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8014.getValor(), descArchivo, 1);
            return val;
        }

        // Validar Serie de Documento
        if (Utilitarios.esVacio(estArc.getSerDocumento())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8015.getValor(), descArchivo, 2);
            return val;
        }
        if (!Utilitarios.validarSerieBaja(estArc.getSerDocumento())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8016.getValor(), descArchivo, 2);
            return val;
        }

        // Validar Número de Documento
        if (Utilitarios.esVacio(estArc.getNumComprobante())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8017.getValor(), descArchivo, 3);
            return val;
        }
        if (!Utilitarios.esnumeroMax(estArc.getNumComprobante(), "10")) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8018.getValor(), descArchivo, 3);
            return val;
        }

        // Validar Motivo de Baja
        if (Utilitarios.esVacio(estArc.getMotivoBaja())) {
            val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8082.getValor(), descArchivo, 4);
            return val;
        }
        // Null here means the cancellation line passed all of its checks.
        return val;

    }
}
