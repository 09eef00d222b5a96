package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador.ValidacionParametricoRVIE.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ParametroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.ParametroDaoImpl;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

/**
 * Reglas de fila del registro de ventas (ValidacionParametricoRVIE) que aplican los hilos de validacion de los trabajos
 * RVIE; cada metodo devuelve 0 o el codigo de la inconsistencia (catalogos 5006/5007).
 */
class ReglasRvieTest {

    /**
     * A valid RUC (check digit 1). 20100000009 is also valid but is not this declarant, hence 225.
     */
    private static final String RUC = "20000000001";

    @BeforeAll
    static void preparar() {
        // Runs once before every test, since the rules depend on the parameters it assigns.
        asignarParametros();
    }

    @Test
    void declaranteYPeriodoDelRegistro() {
        // Codes here: 201 empty, 202 wrong length, 203 non-numeric, 204 month out of range, 205 a
        // period other than the declared one. For dates: 206 not in the calendar, 207 before the
        // period, 208 after it. For type 14, a due date inside the period lets an earlier emission
        // pass: 10/02/2024 passes, 20/01/2024 gives 207, and an empty due date gives 201.
        assertAll(
                () -> assertEquals(0, validaRucDeclarante(RUC, RUC)),
                () -> assertEquals(201, validaRucDeclarante("", RUC)),
                () -> assertEquals(202, validaRucDeclarante("2000000000", RUC)),
                () -> assertEquals(203, validaRucDeclarante("2000000000A", RUC)),
                () -> assertEquals(225, validaRucDeclarante("20100000009", RUC)),
                () -> assertEquals(0, validaPeriodo("202402", "202402")),
                () -> assertEquals(202, validaPeriodo("20242", "202402")),
                () -> assertEquals(204, validaPeriodo("202413", "202402")),
                () -> assertEquals(205, validaPeriodo("202401", "202402")),
                // la fecha de emision cae en el periodo; el recibo de servicios publicos (14) puede vencer en el
                () -> assertEquals(0, validaFechaEmision("15/02/2024", "", "202402", "01")),
                () -> assertEquals(206, validaFechaEmision("30/02/2024", "", "202402", "01")),
                () -> assertEquals(207, validaFechaEmision("15/01/2024", "", "202402", "01")),
                () -> assertEquals(208, validaFechaEmision("15/03/2024", "", "202402", "01")),
                () -> assertEquals(0, validaFechaEmision("15/01/2024", "10/02/2024", "202402", "14")),
                () -> assertEquals(207, validaFechaEmision("15/01/2024", "20/01/2024", "202402", "14")),
                () -> assertEquals(201, validaFechaVencimiento("", "15/01/2024", "202402", "14")));
    }

    @Test
    void tipoSerieYNumeroDelComprobante() {
        // The boolean is true when checking for the proposal. 211 is an unknown or excluded type,
        // 212 a series of the wrong length, and 213 a series that doesn't fit the type. A
        // nine-digit number gives 215; all zeros or a non-digit gives 216.
        assertAll(
                () -> assertEquals(0, validaTipoComprobante("01", false)),
                () -> assertEquals(202, validaTipoComprobante("1", false)),
                () -> assertEquals(211, validaTipoComprobante("99", false)),
                // 19, 23, 29 y 64 van al registro pero no a la propuesta
                () -> assertEquals(0, validaTipoComprobante("19", false)),
                () -> assertEquals(211, validaTipoComprobante("19", true)),
                // factura: electronica (F + 3) o fisica (4 digitos) en el registro; en la propuesta solo fisica
                () -> assertEquals(0, validaNumSerie("F001", "01", false)),
                () -> assertEquals(0, validaNumSerie("0001", "01", false)),
                () -> assertEquals(0, validaNumSerie("0001", "01", true)),
                () -> assertEquals(213, validaNumSerie("F001", "01", true)),
                () -> assertEquals(213, validaNumSerie("B001", "01", false)),
                () -> assertEquals(212, validaNumSerie("F01", "01", false)),
                () -> assertEquals(201, validaNumSerie("", "01", false)),
                () -> assertEquals(0, validaNumCP("1", "F001", "01", false)),
                () -> assertEquals(215, validaNumCP("123456789", "F001", "01", false)),
                () -> assertEquals(216, validaNumCP("00000000", "F001", "01", false)),
                () -> assertEquals(216, validaNumCP("12A", "F001", "01", false)));
    }

    @Test
    void serieOpcionalVaciaYTipoDeUnDigito() {
        assertAll(
                // la serie de los tipos que no la exigen (00) puede quedar vacia
                () -> assertEquals(0, validaNumSerie("", "00", false)),
                // el tipo de un digito ya es 202 en su columna: serie y numero no se validan contra el catalogo
                () -> assertEquals(0, validaNumSerie("F001", "2", false)),
                () -> assertEquals(0, validaNumCP("1", "F001", "2", false)));
    }

    /** El hilo del reemplazo informa 999 en cada fila partida (menos de 9 campos) y sigue con el resto del archivo. */
    @Test
    void elReemplazoInformaLasFilasPartidas() throws Exception {
        // Parametros reads the declarant, period, ticket and SOL user from this file.
        File carpeta = Files.createTempDirectory("reemplazo-rvie").toFile();
        Files.writeString(new File(carpeta, "prop.properties").toPath(),
                "NUM_RUC=" + RUC + "\nPER_PERI_TRIBUTA=202402\nNUM_TICKET=1\nUSUARIO_SOL=USUARIO1\n");
        // Row 1 has three fields and row 2 has two, both under the nine needed. Each gives 999,
        // and the second row is still read after the first.
        Files.writeString(new File(carpeta, "cp").toPath(), "1|" + RUC + "|202402\n2|" + RUC + "\n");
        // solo las reglas parametricas (tipo 2)
        new ValidadorParametricoReemplazoHilo(new Parametros(new File(carpeta, "prop.properties").getPath()), carpeta.getPath() + "/",
                "cp", 2, 2, Map.of(), new ConcurrentLinkedQueue<>(), new KeyUsu(RUC, "140000", "202402")).run();
        // In each cp.PAR line, field 9 is the row number and field 3 the code, so each expected
        // entry reads row:code.
        assertEquals(List.of("1:999", "2:999"), Files.readAllLines(new File(carpeta, "cp.PAR").toPath()).stream()
                .map(l -> l.split("\\|")[9] + ":" + l.split("\\|")[3]).toList());
    }

    @Test
    void documentoDelCliente() {
        // 20100000001 has a wrong check digit (the rule gives 9, not 1), so it gets 238. A DNI has
        // eight digits, so seven gives 202. The fifth argument of validaTipoDocIdentidad is the
        // total: a boleta of 118.00 needs no document, but one of 800.00 does.
        assertAll(
                () -> assertEquals(0, validaNumDocIdentidad("20100000009", "6", "01", false)),
                () -> assertEquals(238, validaNumDocIdentidad("20100000001", "6", "01", false)),
                () -> assertEquals(202, validaNumDocIdentidad("2010000000", "6", "01", false)),
                () -> assertEquals(0, validaNumDocIdentidad("45678912", "1", "03", false)),
                () -> assertEquals(202, validaNumDocIdentidad("4567891", "1", "03", false)),
                () -> assertEquals(203, validaNumDocIdentidad("4567891A", "1", "03", false)),
                // la boleta de menos de 700 no exige documento; la factura y la boleta de 700 o mas, si
                () -> assertEquals(0, validaTipoDocIdentidad("", "03", "", "0.00", "118.00", "", false)),
                () -> assertEquals(201, validaTipoDocIdentidad("", "03", "", "0.00", "800.00", "", false)),
                () -> assertEquals(201, validaTipoDocIdentidad("", "01", "", "0.00", "118.00", "", false)),
                () -> assertEquals(223, validaTipoDocIdentidad("9", "01", "", "0.00", "118.00", "", false)));
    }

    /**
     * Cada codigo parametrico que devuelven las reglas (y el 218 de los hilos) tiene su descripcion en el catalogo 5008 de
     * la base inicial del usuario, de donde la toman los reportes de inconsistencias del servicio masivo.
     */
    @Test
    void cadaCodigoDeLasReglasTieneSuDescripcion() throws Exception {
        // Opens the initial base of this test application so the 5008 catalog can be read.
        EntornoPruebas.iniciarJavaFX();
        EntornoPruebas.aplicacion("reglas-rvie-catalogo");
        KeyUsu clave = new KeyUsu(RUC, "140000", "202402");
        ParametroDAOImpl parametros = new ParametroDAOImpl();
        // Collects every code without a description instead of stopping at the first, so one run
        // lists them all.
        List<String> sinDescripcion = new ArrayList<>();
        for (String codigo : ("201 202 203 204 205 206 207 208 209 210 211 212 213 215 216 217 218 220 221 223 224 225 228 229 230 231"
                + " 232 233 234 238").split(" ")) {
            if (parametros.obtenerDescripInc(clave, "5008", codigo).isEmpty()) {
                sinDescripcion.add(codigo);
            }
        }
        // Closed before the assertion, so a failing check still releases the cached connection.
        DBConex.getInstance().closeConexion(clave);
        assertEquals(List.of(), sinDescripcion);
    }

    /** Tasa del IGV (112) con las tasas vigentes de la tabla IGV de la base inicial del usuario. */
    @Test
    void tasaDelIgvSegunLaTablaDelPeriodo() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        EntornoPruebas.aplicacion("reglas-rvie");
        KeyUsu clave = new KeyUsu(RUC, "140000", "202401");
        // The rows are read once and kept after the connection closes.
        List<Map<String, Object>> igv = new ParametroDaoImpl().consultarIGV(clave);
        // la conexion queda en la cache de DBConex por libro, RUC y periodo: se cierra para no dejarla a otras pruebas
        DBConex.getInstance().closeConexion(clave);
        // cod112 returns the matched rate, then either '-' or the gap in points to the declared
        // rate: 18 − 5 = 13.0, 18 − 10 = 8.0, 18 − 16 = 2.0. The sixth argument is the CIIU and
        // the seventh the tax-stability flag, so 10 % matches only for 5610, not 4711.
        assertAll(
                () -> assertEquals("0.18;-", validaFuncional_cod112("100.00", "", "18.00", "", "", "4711", "false", igv, "202401")),
                () -> assertEquals("0.18;13.0", validaFuncional_cod112("100.00", "", "5.00", "", "", "4711", "false", igv, "202401")),
                () -> assertEquals("0.18;8.0", validaFuncional_cod112("100.00", "", "10.00", "", "", "4711", "false", igv, "202401")),
                // con estabilidad tributaria se aceptan el 19 % y el 16 %
                () -> assertEquals("0.19;-", validaFuncional_cod112("100.00", "", "19.00", "", "", "4711", "true", igv, "202401")),
                () -> assertEquals("0.18;2.0", validaFuncional_cod112("100.00", "", "16.00", "", "", "4711", "false", igv, "202401")),
                // restaurantes y hoteles (CIIU 5610, 5510) con la tasa especial del 10 % vigente desde 09/2022
                () -> assertEquals("0.10;-", validaFuncional_cod112("100.00", "", "10.00", "", "", "5610", "false", igv, "202401")),
                () -> assertEquals("0.18;-", validaFuncional_cod112("100.00", "", "18.00", "", "", "5610", "false", igv, "202401")));
    }
}
