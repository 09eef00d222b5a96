package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador.ValidacionParametricoRCE.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.DataEstructuraAjusteAntSireND;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.MtoValorIgv;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.ParametroDAORCEImpl;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

/**
 * Reglas de fila del registro de compras que aplican los hilos de validacion de los trabajos RCE: las parametricas de
 * ValidacionParametricoRCE (0 o el codigo) con el catalogo /json/validacionesRCE.json, y las funcionales de
 * ValidacionFuncionalRCE ("columna,codigo,tipo,valor" por inconsistencia) con la tabla IGV de la base inicial.
 */
class ReglasRceTest {

    private static final String RUC = "20000000001";
    private static final String PROV = "20600000005";

    @BeforeAll
    static void preparar() {
        cargarJsonValidaciones();
    }

    @Test
    void periodoYFechaDeEmision() {
        assertAll(
                () -> assertEquals(0, validaPeriodo("202401", "202401", "10/01/2024", "01")),
                () -> assertEquals(401, validaPeriodo("", "202401", "10/01/2024", "01")),
                () -> assertEquals(402, validaPeriodo("20241", "202401", "10/01/2024", "01")),
                () -> assertEquals(409, validaPeriodo("2024A1", "202401", "10/01/2024", "01")),
                () -> assertEquals(407, validaPeriodo("202413", "202401", "10/01/2024", "01")),
                () -> assertEquals(408, validaPeriodo("202312", "202401", "10/12/2023", "01")),
                // la nota de credito 87 va en el periodo de su emision
                () -> assertEquals(814, validaPeriodo("202401", "202401", "10/12/2023", "87")),
                () -> assertEquals(0, validaFechaEmision("10/12/2023", "01", "0001", "202401", "1")),
                () -> assertEquals(411, validaFechaEmision("10-01-2024", "01", "0001", "202401", "1")),
                () -> assertEquals(412, validaFechaEmision("10/02/2024", "01", "0001", "202401", "3")),
                // la factura electronica del periodo ya esta en la propuesta de SUNAT: solo el preliminar (origen 3) la recibe
                () -> assertEquals(412, validaFechaEmision("10/01/2024", "01", "F001", "202401", "1")),
                () -> assertEquals(0, validaFechaEmision("10/01/2024", "01", "F001", "202401", "3")));
    }

    /** Una fecha de emision que no existe en el calendario (31 de noviembre, 30 de febrero) no tiene el formato (411). */
    @Test
    void fechaDeEmisionInexistenteDelNoDomiciliado() {
        assertAll(
                () -> assertEquals(0, validaFechaEmision_Preliminar_NoDom("30/11/2023", "202401")),
                () -> assertEquals(411, validaFechaEmision_Preliminar_NoDom("31/11/2023", "202401")),
                () -> assertEquals(411, validaFechaEmision_Preliminar_NoDom("30/02/2024", "202402")));
    }

    /**
     * La fecha de emision del ajuste de periodos anteriores de no domiciliados (reglas del formulario sin servicio local):
     * corta (402) o sin digitos en el mes (403) es una inconsistencia de la fila, como en validaFecEmision_AjustPostAnterior.
     */
    @Test
    void fechaDeEmisionMalFormadaDelAjusteAnteriorDeNoDomiciliados() {
        KeyUsu clave = new KeyUsu(RUC, "080000", "202401");
        List<DetalleValidaciones> errores = new ArrayList<>();
        DataEstructuraAjusteAntSireND.validaFecEmision(1, 4, "1/1/2024", "202401", errores, clave);
        DataEstructuraAjusteAntSireND.validaFecEmision(2, 4, "10/ab/2024", "202401", errores, clave);
        DataEstructuraAjusteAntSireND.validaFecEmision(3, 4, "10/12/2023", "202401", errores, clave);
        assertEquals(List.of("1:402", "2:403"), errores.stream().map(e -> e.getFila() + ":" + e.getCod_error()).collect(Collectors.toList()));
    }

    @Test
    void catalogoDeComprobantesSeriesYMonedas() {
        assertAll(
                () -> assertEquals(0, validaTipoComprobante("01")),
                () -> assertEquals(402, validaTipoComprobante("1")),
                () -> assertEquals(418, validaTipoComprobante("99")),
                // los de no domiciliados tienen su propio registro
                () -> assertEquals(418, validaTipoComprobante("91")),
                () -> assertEquals(0, validaNumSerie("F001", "01", false, "07", "10/01/2024", "202401")),
                () -> assertEquals(0, validaNumSerie("0001", "01", false, "07", "10/01/2024", "202401")),
                () -> assertEquals(0, validaNumSerie("E001", "01", false, "07", "10/01/2024", "202401")),
                () -> assertEquals(401, validaNumSerie("", "01", false, "07", "10/01/2024", "202401")),
                () -> assertEquals(402, validaNumSerie("F0001", "01", false, "07", "10/01/2024", "202401")),
                () -> assertEquals(0, validaNumSerie("B001", "03", false, "07", "10/01/2024", "202401")),
                () -> assertEquals(0, validaMoneda("PEN")),
                () -> assertEquals(0, validaMoneda("USD")),
                () -> assertEquals(401, validaMoneda("")),
                () -> assertEquals(426, validaMoneda("XYZ")));
    }

    @Test
    void documentoDelProveedor() throws Exception {
        Map<String, List<String>> bloqueados = Map.of("20700000002", List.of("01/01/2024", "31/01/2024"));
        assertAll(
                () -> assertEquals(0, validaNumDocIdentidad(PROV, "01", "", "6", RUC, "10/01/2024", bloqueados)),
                () -> assertEquals(422, validaNumDocIdentidad("", "01", "", "6", RUC, "10/01/2024", bloqueados)),
                () -> assertEquals(402, validaNumDocIdentidad("2060000000", "01", "", "6", RUC, "10/01/2024", bloqueados)),
                () -> assertEquals(403, validaNumDocIdentidad("4567891A", "01", "", "1", RUC, "10/01/2024", bloqueados)),
                () -> assertEquals(423, validaNumDocIdentidad(PROV, "01", "", "Z", RUC, "10/01/2024", bloqueados)),
                // RUC con digito verificador errado
                () -> assertEquals(423, validaNumDocIdentidad("20600000004", "01", "", "6", RUC, "10/01/2024", bloqueados)),
                // proveedor bloqueado (SSCO) en la fecha de emision; no aplica a boletas ni notas
                () -> assertEquals(817, validaNumDocIdentidad("20700000002", "01", "", "6", RUC, "31/01/2024", bloqueados)),
                () -> assertEquals(0, validaNumDocIdentidad("20700000002", "01", "", "6", RUC, "01/02/2024", bloqueados)),
                () -> assertEquals(0, validaNumDocIdentidad("20700000002", "03", "", "6", RUC, "10/01/2024", bloqueados)));
    }

    /** Total (325) y tasa del IGV (346) con las tasas vigentes de la tabla IGV de la base inicial del usuario. */
    @Test
    void totalYTasaDelIgv() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        EntornoPruebas.aplicacion("reglas-rce");
        KeyUsu clave = new KeyUsu(RUC, "080000", "202401");
        List<Map<String, Object>> igv = new ParametroDAORCEImpl().consultarIGV(clave);
        // la conexion queda en la cache de DBConex por libro, RUC y periodo: se cierra para no dejarla a otras pruebas
        DBConex.getInstance().closeConexion(clave);
        MtoValorIgv tasa = new MtoValorIgv();
        assertAll(
                () -> assertEquals(List.of(), ValidacionFuncionalRCE.validacionFuncional_325(1, 0, "118.90", "100.00", "", "", "18.00", "", "", "", "", "", "")),
                () -> assertEquals(List.of("25,325,2,2.00"), ValidacionFuncionalRCE.validacionFuncional_325(1, 0, "120.00", "100.00", "", "", "18.00", "", "", "", "", "", "")),
                () -> assertEquals(List.of(), ValidacionFuncionalRCE.validacionFuncional_346(1, 0, "100.00", "", "", "18.00", "", "", tasa, igv, "10/01/2024")),
                () -> assertEquals("0.18", tasa.getValor()),
                () -> assertEquals(1, ValidacionFuncionalRCE.validacionFuncional_346(1, 0, "100.00", "", "", "5.00", "", "", new MtoValorIgv(), igv, "10/01/2024").size()),
                () -> assertEquals(1, ValidacionFuncionalRCE.validacionFuncional_346(1, 0, "100.00", "", "", "14.00", "", "", new MtoValorIgv(), igv, "10/01/2024").size()),
                // la tasa especial del 10 % (restaurantes y hoteles) rige desde 09/2022
                () -> assertEquals(List.of(), ValidacionFuncionalRCE.validacionFuncional_346(1, 0, "100.00", "", "", "10.00", "", "", new MtoValorIgv(), igv, "10/01/2024")),
                () -> assertEquals(1, ValidacionFuncionalRCE.validacionFuncional_346(1, 0, "100.00", "", "", "10.00", "", "", new MtoValorIgv(), igv, "10/01/2021").size()));
    }

    /**
     * El hilo del reemplazo del preliminar (el mismo del preliminar importado) recibe la factura electronica del periodo que
     * esta en la propuesta: no la rechaza por la fecha de emision (412).
     */
    @Test
    void elReemplazoRecibeLaFacturaElectronicaDelPeriodo() throws Exception {
        String[] f = new String[37];
        Arrays.fill(f, "");
        f[0] = RUC;
        f[1] = "EMPRESA DE PRUEBA S.A.C.";
        f[2] = "202401";
        f[4] = "10/01/2024";
        f[6] = "01";
        f[7] = "F001";
        f[9] = "101";
        f[11] = "6";
        f[12] = PROV;
        f[13] = "PROVEEDOR UNO S.A.C.";
        Arrays.fill(f, 14, 24, "0.00");
        f[14] = "100.00";
        f[15] = "18.00";
        f[24] = "118.00";
        f[25] = "PEN";
        File carpeta = Files.createTempDirectory("reemplazo").toFile();
        Files.writeString(new File(carpeta, "cp").toPath(), "1|" + String.join("|", f) + "\n");
        // solo las reglas parametricas (tipo 2): las funcionales leen la propuesta de la base
        new ValidarDatosParametricoReemplazoHilo(Map.of("numRuc", RUC, "perTribu", "202401", "notaCredito", "07", "codMoneda", "PEN"),
                carpeta.getPath() + "/", "cp", 2, 2, null, null, new KeyUsu(RUC, "080000", "202401"), 1).run();
        assertEquals("", Files.readString(new File(carpeta, "cp.PAR").toPath()));
        assertTrue(Files.readString(new File(carpeta, "cp.LIB").toPath()).contains("|F001|101|"));
    }
}
