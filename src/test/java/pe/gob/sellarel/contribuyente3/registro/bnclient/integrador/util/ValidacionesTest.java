package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.LINEA_BN;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.campo;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.registro.EntornoSspp;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.controller.ControladorFormulario;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.WSValidacion;

/** Reglas de una linea BN (26 campos gravada, 4 baja) con los catalogos 02 y 06 de la base del cliente. */
@Tag("sspp")
class ValidacionesTest {

    /**
     * Built once; the two lists are the controller's currency and document type catalogs.
     */
    private static Validaciones validaciones;

    @BeforeAll
    static void preparar() throws Exception {
        EntornoSspp.iniciar();
        ControladorFormulario controlador = new ControladorFormulario();
        validaciones = new Validaciones(campo(controlador, "listaTipoMoneda"), campo(controlador, "listaTipoDocumento"));
    }

    private static String codigo(String linea) {
        // The limit -1 keeps trailing empty fields. "14|F001|9|" then splits into 4 fields and is
        // routed to baja; without it there would be 3 and the line would go to the gravada rules.
        String[] campos = linea.split("\\|", -1);
        // Only lines of exactly 4 fields are treated as baja; every other length goes to gravada.
        WSValidacion error = campos.length == 4 ? validaciones.realizarValidacionOpeBaja(campos, 1, 1)
                : validaciones.realizarValidacionOpeGravada(campos, 1, 1);
        // A null result means no rule failed.
        return error == null ? "ok" : error.getCod_error();
    }

    private static String con(int campo, String valor) {
        // The same -1 split keeps the template's trailing empty fields, so the rejoined line keeps
        // its field count.
        String[] campos = LINEA_BN.split("\\|", -1);
        campos[campo] = valor;
        return String.join("|", campos);
    }

    @Test
    void cadaReglaDaSuCodigo() {
        // Each case differs from a passing line in one field only, so the returned code belongs to
        // that field's rule.
        assertEquals("ok", codigo(LINEA_BN));
        assertEquals("8014", codigo(con(0, "01")));          // tipo de comprobante
        assertEquals("8016", codigo(con(1, "B001")));        // serie F###
        assertEquals("8021", codigo(con(3, "XXX")));         // moneda fuera del catalogo 02
        assertEquals("8041", codigo(con(5, "9")));           // tipo de documento fuera del catalogo 06
        assertEquals("8043", codigo(con(6, "1234")));        // DNI de 8 digitos
        assertEquals("8095", codigo(con(12, "20.00")));      // inafectas = suma de los montos (+-1)
        assertEquals("8101", codigo(con(14, "16.00")));      // total = inafectas + exoneradas
        assertEquals("8023", codigo(con(0, "87")));          // nota sin el documento que modifica
        assertEquals("8105", codigo(con(4, "2101")));        // credito sin fecha de otorgamiento
        // Written out in full because con() can only vary LINEA_BN.
        assertEquals("8127", codigo("13|F001|3|PEN|2104|6|20100070970|SEGUROS SAC|10.00|0.00|5.00|0.00|15.00|0.00|15.00"
                + "|||||||POL-77|2026-12-31|2026-01-01|1|50000.00"));  // cobertura que termina antes de empezar
        assertEquals("ok", codigo("14|S001|9|ANULADO"));     // baja: tambien serie S###
        assertEquals("8082", codigo("14|F001|9|"));          // baja sin motivo
    }

    @Test
    void montoConDosPuntosEsFormatoIncorrecto() {
        // Two dots in an amount yield 8086.
        assertEquals("8086", codigo(con(8, "10.0.0")));
    }
}
