package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.LINEA_AFP;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.campo;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.registro.EntornoSspp;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.controller.ControladorFormulario;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.WSValidacion;

/** Reglas de una linea AFP (18 campos comision, 4 baja) con los catalogos 02 y 06 de la base del cliente. */
@Tag("sspp")
class ValidacionesTest {

    private static Validaciones validaciones;

    @BeforeAll
    static void preparar() throws Exception {
        EntornoSspp.iniciar();
        ControladorFormulario controlador = new ControladorFormulario();
        validaciones = new Validaciones(campo(controlador, "listaTipoMoneda"), campo(controlador, "listaTipoDocumento"));
    }

    private static String codigo(String linea) {
        // The -1 limit keeps trailing empty fields, so "18|B001|9|" still splits into 4 fields
        // with an empty reason and takes the baja rules.
        String[] campos = linea.split("\\|", -1);
        // The field count selects the rule set: exactly 4 fields means baja, anything else means
        // gravada.
        WSValidacion error = campos.length == 4 ? validaciones.realizarValidacionOpeBaja(campos, 1, 1)
                : validaciones.realizarValidacionOpeGravada(campos, 1, 1);
        // Columns are 1-based: changing index 0 reports column 1.
        return error == null ? "ok" : error.getCod_error() + "@" + error.getCol_error();
    }

    /**
     * Changes one 0-based field of the valid line and keeps the rest.
     */
    private static String con(int campo, String valor) {
        String[] campos = LINEA_AFP.split("\\|", -1);
        campos[campo] = valor;
        return String.join("|", campos);
    }

    @Test
    void cadaReglaDaSuCodigoYColumna() {
        assertEquals("ok", codigo(LINEA_AFP));
        assertEquals("8014@1", codigo(con(0, "13")));           // tipo de comprobante 18, 87 u 88
        assertEquals("8016@2", codigo(con(1, "F001")));         // serie B###
        assertEquals("8021@4", codigo(con(3, "XXX")));          // moneda fuera del catalogo 02
        assertEquals("8150@5", codigo(con(4, "2026-13")));      // periodo aaaa-mm
        assertEquals("8152@9", codigo(con(8, "ABC-123")));      // CUSPP alfanumerico
        assertEquals("8095@13", codigo(con(12, "20.00")));      // total = suma de comisiones (+-1)
        assertEquals("8161@14", codigo(con(13, "16.00")));      // importe total = total
        // A type 87 line whose referenced document type (field 15) is 18 passes.
        assertEquals("ok", codigo("87|B001|3|PEN|2026-11|1|12345678|MARIA LOPEZ|ABC123456789|1.00|0.00|0.00|1.00|1.00|18|B001|1|0.00"));
        // The same line referencing type 01 fails at column 15.
        assertEquals("8024@15", codigo("87|B001|3|PEN|2026-11|1|12345678|MARIA LOPEZ|ABC123456789|1.00|0.00|0.00|1.00|1.00|01|B001|1|0.00"));
        assertEquals("8163@18", codigo(con(17, "-1")));         // interes moratorio
        assertEquals("8082@4", codigo("18|B001|9|"));           // baja sin motivo
    }

    @Test
    void montoConDosPuntosEsFormatoIncorrecto() {
        assertEquals("8154@10", codigo(con(9, "10.0.0")));
    }
}
