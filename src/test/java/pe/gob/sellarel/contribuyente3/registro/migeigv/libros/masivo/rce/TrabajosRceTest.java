package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RAZON;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RUC;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.USUARIO;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo;

/**
 * Trabajos del registro de compras (RCE, 080000/080500) del servicio masivo, llamados como los llama el formulario RCE:
 * fila PROCMASIVO del ticket, archivo y parametros en la carpeta del ticket, POST al recurso REST y espera del estado
 * final. Cada prueba usa su propio periodo (su propia base).
 */
class TrabajosRceTest {

    private static final String RCE = "080000";
    private static final String PROV = "20600000005";
    private static ServicioMasivo servicio;

    @BeforeAll
    static void iniciar() throws Exception {
        servicio = ServicioMasivo.iniciar("masivo-rce");
    }

    @AfterAll
    static void detener() throws Exception {
        servicio.close();
    }

    static String car(String tipo, String serie, String numero) {
        return PROV + tipo + serie + String.format("%010d", Integer.parseInt(numero));
    }

    static String cambiar(String[] f, Object... cambios) {
        for (int i = 0; i < cambios.length; i += 2) {
            f[(Integer) cambios[i]] = (String) cambios[i + 1];
        }
        return String.join("|", f);
    }

    static String[] vacia(int campos) {
        String[] f = new String[campos];
        Arrays.fill(f, "");
        return f;
    }

    /** Fila del registro de compras (37 campos): factura 0001 de un proveedor con RUC, del 10 del periodo. cambios: indice, valor... */
    static String fila(String periodo, String numero, String bi, String igv, String total, Object... cambios) {
        String[] f = {RUC, RAZON, periodo, "", "10/" + periodo.substring(4) + "/" + periodo.substring(0, 4), "", "01", "0001", "", numero, "",
            "6", PROV, "PROVEEDOR UNO S.A.C.", bi, igv, "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", total, "PEN", "",
            "", "", "", "", "", "", "", "", "", ""};
        return cambiar(f, cambios);
    }

    /** Fila de no domiciliados (35 campos): comprobante 91 de un sujeto de Estados Unidos. */
    static String filaNoDomiciliado(String periodo, String numero, String total, Object... cambios) {
        String[] f = {periodo, "", "15/" + periodo.substring(4) + "/" + periodo.substring(0, 4), "91", "A1", numero, total, "0.00", total,
            "", "", "", "", "0.00", "USD", "3.800", "9589", "SUJETO EXTRANJERO LTD", "CALLE 1 MIAMI", "NIF" + numero, "", "", "", "00",
            "0.00", "0.00", "0.00", "0.00", "0.00", "00", "", "00", "1", "", ""};
        return cambiar(f, cambios);
    }

    /** Fila del libro electronico de compras (PLE 8.1, 42 campos) de un periodo anterior: periodo AAAAMM00 .. estado. */
    static String filaPle(String numero, String periodoPle, String total, Object... cambios) {
        String[] f = {periodoPle, "CUO" + numero, "M" + numero, "10/12/2023", "", "01", "0001", "", numero, "", "6", PROV,
            "PROVEEDOR UNO S.A.C.", "200.00", "36.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", total, "PEN", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "1"};
        return cambiar(f, cambios);
    }

    /** Fila del formato simplificado (PLE 8.3, 32 campos). */
    static String filaSimplificado(String numero, String periodoPle, String total) {
        String[] f = {periodoPle, "CUO" + numero, "M" + numero, "10/12/2023", "", "01", "0001", numero, "", "6", PROV,
            "PROVEEDOR UNO S.A.C.", "200.00", "36.00", "0.00", "0.00", total, "PEN", "", "", "", "", "", "", "", "", "", "", "", "", "", "1"};
        return String.join("|", f);
    }

    /** Fila de no domiciliados del libro electronico (PLE 8.2, 36 campos). */
    static String filaPleNoDomiciliado(String numero, String periodoPle, Object... cambios) {
        String[] f = {periodoPle, "CUO" + numero, "M" + numero, "10/12/2023", "91", "A1", numero, "1000.00", "0.00", "1000.00", "", "", "",
            "", "0.00", "USD", "3.800", "9589", "SUJETO EXTRANJERO LTD", "CALLE 1 MIAMI", "NIF" + numero, "", "", "", "00", "0.00", "0.00",
            "0.00", "0.00", "0.00", "00", "", "00", "1", "", "1"};
        return cambiar(f, cambios);
    }

    /** Comprobante de la propuesta de SUNAT (cod_tipo_carga 1, sin incluir ni excluir) en PROPCOMPACT y PROPCOMPORI, como lo deja la descarga. */
    static void sembrarPropuesta(String periodo, String numero) throws Exception {
        for (String tabla : new String[] {"PROPCOMPACT", "PROPCOMPORI"}) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("num_ruc", RUC);
            f.put("cod_libro", "080400");
            f.put("cod_car", car("01", "F001", numero));
            f.put("cod_tipo_cdp", "01");
            f.put("num_serie_cdp", "F001");
            f.put("num_cdp", numero);
            f.put("fec_emision", periodo.substring(0, 4) + "-" + periodo.substring(4) + "-10");
            f.put("cod_tipo_doc_ident_proveedor", "6");
            f.put("num_doc_identidad_proveedor", PROV);
            f.put("nom_razsocial_proveedor", "PROVEEDOR UNO S.A.C.");
            f.put("cod_tipo_carga", "1");
            f.put("cod_situacion", "1");
            f.put("cod_moneda", "PEN");
            f.put("ind_inclu_exclu_car", "2");
            f.put("per_peri_tributa", periodo);
            f.put("ind_oper_gratuita", "0");
            f.put("num_inconsistencias", 0);
            f.put("por_tasa_igv", 18);
            f.put("mto_bi_gravada_dg", 100);
            f.put("mto_igv_dg", 18);
            f.put("mto_total_cp", 118);
            for (String m : new String[] {"mto_bi_gravada_dgng", "mto_igv_dgng", "mto_bi_gravada_dng", "mto_igv_dng", "mto_valor_adq_ng",
                "mto_isc", "mto_icbp", "mto_otros_trib", "mto_imb"}) {
                f.put(m, 0);
            }
            servicio.insertar(RCE, periodo, tabla, f);
        }
    }

    /** Comprobante del preliminar (COMPLIBRO), como lo deja su importacion. */
    static void sembrarLibro(String periodo, String numero) throws Exception {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("num_ruc", RUC);
        f.put("cod_tipo_regist", "1");
        f.put("cod_libro", "080400");
        f.put("cod_car", car("01", "0001", numero));
        f.put("cod_tipo_cdp", "01");
        f.put("num_serie_cdp", "0001");
        f.put("num_cdp", numero);
        f.put("fec_emision", periodo.substring(0, 4) + "-" + periodo.substring(4) + "-10");
        f.put("cod_tipo_doc_ident_proveedor", "6");
        f.put("num_doc_identidad_proveedor", PROV);
        f.put("nom_razsocial_proveedor", "PROVEEDOR UNO S.A.C.");
        f.put("cod_tipo_carga", "2");
        f.put("cod_situacion", "1");
        f.put("cod_moneda", "PEN");
        f.put("cod_estado_comprobante", "1");
        f.put("ind_editable", "1");
        f.put("per_peri_tributa", periodo);
        f.put("num_inconsistencias", 0);
        f.put("num_operacion", Integer.valueOf(numero));
        f.put("num_registro", 0);
        f.put("mto_tipo_cambio", 1);
        f.put("por_tasa_igv", 0.18);
        f.put("mto_bi_gravada_dg", 100);
        f.put("mto_igv_dg", 18);
        f.put("mto_total_cp", 118);
        for (String m : new String[] {"mto_bi_gravada_dgng", "mto_igv_dgng", "mto_bi_gravada_dng", "mto_igv_dng", "mto_valor_adq_ng",
            "mto_isc", "mto_icbp", "mto_otros_trib", "mto_imb"}) {
            f.put(m, 0);
        }
        servicio.insertar(RCE, periodo, "COMPLIBRO", f);
    }

    /** Registra el ticket y deja en su carpeta el archivo de parametros del trabajo, como lo escribe el formulario, y el txt. */
    static File preparar(String periodo, String ticket, int codProceso, String codigoLibro, String archivoParams, List<String> filas)
            throws Exception {
        servicio.registrarTicket(RCE, periodo, ticket, codProceso);
        File carpeta = servicio.carpetaTicket(RCE, periodo, ticket);
        Map<String, String> p = new LinkedHashMap<>();
        p.put("CONTABILIDAD", "PEN");
        p.put("NOM_RUC", RAZON);
        p.put("COD_TIPO_CDP_NOTA_CREDITO", "07");
        p.put("USUARIO_SOL", USUARIO);
        p.put("RUCS_BLOQUEADOS", "{}");
        p.put("UIT", "0");
        p.put("FEC_OBLIGADO", "01/2024");
        ServicioMasivo.propiedades(new File(carpeta, archivoParams), p);
        return ServicioMasivo.archivo(carpeta, "LE" + RUC + periodo + "00" + codigoLibro + "1112.txt", filas);
    }

    /** POST {numTicket, rutaArchivo} al trabajo (con el codigo de libro con que lo llama el formulario) y espera su estado final. */
    static String ejecutar(String trabajo, String libro, String periodo, String ticket, File archivo) throws Exception {
        assertEquals(200, servicio.post(trabajo.replace("{}", RUC + "/" + libro + "/" + periodo),
                Map.of("numTicket", ticket, "rutaArchivo", archivo.getPath())).path("http").asInt());
        return servicio.esperarTicket(RCE, periodo, ticket);
    }

    static List<String> columna(String periodo, String sql, Object... valores) throws Exception {
        return servicio.columna(RCE, periodo, sql, valores);
    }

    static List<String> inconsistencias(String periodo, String ticket) throws Exception {
        return servicio.inconsistencias(RCE, periodo, ticket);
    }

    /** Cantidad de inconsistencias que guarda el resumen del ticket (PROCMASRES). */
    static List<String> errores(String periodo, String ticket) throws Exception {
        return columna(periodo, "SELECT cnt_errores FROM PROCMASRES WHERE num_ticket = ?", ticket);
    }

    @Test
    void importarcpCargaLaPropuestaYSusInconsistencias() throws Exception {
        String per = "202401", t = "20260200000001";
        File txt = preparar(per, t, 1, "08040002", "params.prop", List.of(fila(per, "1", "100.00", "18.00", "118.00"),
                fila(per, "2", "100.00", "18.00", "118.00", 2, "202312"), fila(per, "3", "100.00", "5.00", "105.00")));

        assertEquals("03", ejecutar("propuesta/{}/importarcp", RCE, per, t, txt));
        assertEquals(List.of("1", "3"), columna(per, "SELECT num_cdp FROM PROPCOMPACT WHERE num_ticket = ? ORDER BY 1", t));
        assertEquals(List.of("2:408", "3:346"), inconsistencias(per, t));
        // el archivo cargado es el que eligio el usuario, en los comprobantes y en sus inconsistencias
        assertEquals(List.of(txt.getName()), columna(per, "SELECT nom_archivo FROM PROPCOMPACT WHERE num_ticket = ? UNION"
                + " SELECT nom_archivo FROM INCONSIST WHERE num_ticket = ?", t, t));
        // la tasa del IGV en porcentaje, como la guarda la propuesta de SUNAT y la leen las casillas (107/108)
        assertEquals(List.of("1|18"), columna(per, "SELECT num_cdp || '|' || por_tasa_igv FROM PROPCOMPACT WHERE num_cdp = '1'"));
    }

    @Test
    void importarcpdatoscomplementariosAceptaVaciasLasColumnasDelIgvDeUnComprobanteSinIgv() throws Exception {
        String per = "202510", t = "20260200000039";
        sembrarPropuesta(per, "24");
        for (String tabla : new String[] {"PROPCOMPACT", "PROPCOMPORI"}) {
            servicio.consulta(RCE, per, "UPDATE " + tabla + " SET mto_bi_gravada_dg = 0, mto_igv_dg = 0, mto_valor_adq_ng = 100");
        }
        File txt = preparar(per, t, 1, "08040003", "params.prop", List.of(cambiar(vacia(40), 3, car("01", "F001", "24"), 32, "1")));

        // sin 441 (el IGV original es 0: no se puede ingresar valores) en las columnas del IGV que el usuario no lleno
        assertEquals("04", ejecutar("propuesta/{}/importarcpdatoscomplementarios", RCE, per, t, txt));
        assertEquals(List.of(), inconsistencias(per, t));
        assertEquals(List.of("24|1"), columna(per, "SELECT num_cdp || '|' || cod_bbss FROM PROPCOMPACT"));
    }

    @Test
    void importarcpdatoscomplementariosCompletaLaPropuestaDeSunat() throws Exception {
        String per = "202402", t = "20260200000002";
        sembrarPropuesta(per, "21");
        sembrarPropuesta(per, "22");
        File txt = preparar(per, t, 1, "08040003", "params.prop", List.of(
                cambiar(vacia(40), 3, car("01", "F001", "21"), 14, "100.00", 15, "18.00", 17, "0.00", 19, "0.00", 32, "1", 33, "PROY1"),
                cambiar(vacia(40), 3, car("01", "F001", "22"), 0, RUC, 14, "100.00", 15, "18.00", 17, "0.00", 19, "0.00", 24, "999.00"),
                cambiar(vacia(40), 3, car("01", "F001", "99"))));

        assertEquals("03", ejecutar("propuesta/{}/importarcpdatoscomplementarios", RCE, per, t, txt));
        assertEquals(List.of("21|1|PROY1", "22||"), columna(per,
                "SELECT num_cdp || '|' || IFNULL(cod_bbss, '') || '|' || IFNULL(cod_id_proyecto, '') FROM PROPCOMPACT ORDER BY 1"));
        // 404: campo que debe ir vacio (RUC, total); 440: el CAR no es de la propuesta
        assertEquals(List.of("22:404@1", "22:404@25", "99:440@4"), columna(per, "SELECT CAST(substr(cod_car, -10) AS INTEGER) || ':'"
                + " || cod_inconsis || '@' || num_registro FROM INCONSIST WHERE num_ticket = ? AND cod_tipo_inconsis = 1 ORDER BY 1", t));
        // la fila valida no trae total ni moneda (campos 25 y 26 vacios): sin inconsistencias funcionales
        assertEquals(List.of(), columna(per, "SELECT cod_car || ':' || cod_inconsis FROM INCONSIST WHERE num_ticket = ? AND cod_tipo_inconsis <> 1", t));
    }

    @Test
    void importarcpdatoscomplementariosAceptaElPorcentajeVacioDeUnProyectoQueNoEmpiezaEn1() throws Exception {
        String per = "202505", t = "20260200000031";
        sembrarPropuesta(per, "23");
        servicio.consulta(RCE, per, "UPDATE PROPCOMPORI SET cod_id_proyecto = '2-PROY1'");
        File txt = preparar(per, t, 1, "08040003", "params.prop", List.of(
                cambiar(vacia(40), 3, car("01", "F001", "23"), 14, "100.00", 15, "18.00", 17, "0.00", 19, "0.00")));

        assertEquals("04", ejecutar("propuesta/{}/importarcpdatoscomplementarios", RCE, per, t, txt));
        // el porcentaje de participacion es opcional: sin 403 en el campo 35
        assertEquals(List.of(), inconsistencias(per, t));
    }

    @Test
    void importarincluirexcluirMarcaLosComprobantesDeLaPropuesta() throws Exception {
        String per = "202403", t = "20260200000003";
        sembrarPropuesta(per, "21");
        sembrarPropuesta(per, "22");
        File txt = preparar(per, t, 1, "08040004", "prams.prop", List.of(cambiar(vacia(37), 3, car("01", "F001", "21"), 36, "1"),
                cambiar(vacia(37), 3, car("01", "F001", "22"), 36, "7")));

        assertEquals("03", ejecutar("propuesta/{}/importarincluirexcluir", RCE, per, t, txt));
        assertEquals(List.of("21|1|" + t, "22|2|"), columna(per,
                "SELECT num_cdp || '|' || ind_inclu_exclu_car || '|' || IFNULL(num_ticket, '') FROM PROPCOMPACT ORDER BY 1"));
        assertEquals(List.of("22:403"), inconsistencias(per, t));
    }

    @Test
    void importarincluirexcluirDatosComplementariosYCompararSinSuArchivoTerminanConError() throws Exception {
        String per = "202509";
        File txt = preparar(per, "20260200000036", 1, "08040004", "prams.prop", List.of(cambiar(vacia(37), 3, car("01", "F001", "21"), 36, "1")));
        assertTrue(txt.delete());
        assertEquals("11", ejecutar("propuesta/{}/importarincluirexcluir", RCE, per, "20260200000036", txt));

        txt = preparar(per, "20260200000037", 1, "08040003", "params.prop", List.of(cambiar(vacia(40), 3, car("01", "F001", "21"))));
        assertTrue(txt.delete());
        assertEquals("11", ejecutar("propuesta/{}/importarcpdatoscomplementarios", RCE, per, "20260200000037", txt));

        txt = preparar(per, "20260200000038", 3, "08040002", "prams.prop", List.of(fila(per, "1", "100.00", "18.00", "118.00")));
        assertTrue(txt.delete());
        assertEquals("11", ejecutar("propuesta/{}/comparar", "080400", per, "20260200000038", txt));
    }

    @Test
    void botonValidarDeLaPropuestaSoloValida() throws Exception {
        String per = "202404", t = "20260200000004";
        File txt = preparar(per, t, 13, "08040002", "params.prop", List.of(fila(per, "1", "100.00", "18.00", "118.00"),
                fila(per, "2", "100.00", "18.00", "118.00", 2, "202312"), fila(per, "3", "100.00", "5.00", "105.00")));

        assertEquals("03", ejecutar("propuesta/{}/botonValidar", RCE, per, t, txt));
        assertEquals(List.of("2:408", "3:346"), inconsistencias(per, t));
        assertEquals(List.of("0"), columna(per, "SELECT count(*) FROM PROPCOMPACT"));
    }

    @Test
    void botonValidarDeLaPropuestaSinSuArchivoTerminaConErrorYLiberaElPeriodo() throws Exception {
        String per = "202505", t = "20260200000016";
        File txt = preparar(per, t, 13, "08040002", "params.prop", List.of(fila(per, "1", "100.00", "18.00", "118.00")));
        // el archivo elegido ya no esta: el ticket termina con error del sistema y el periodo queda libre
        assertTrue(txt.delete());

        assertEquals("11", ejecutar("propuesta/{}/botonValidar", RCE, per, t, txt));
    }

    @Test
    void botonValidarDelPreliminarSoloValida() throws Exception {
        String per = "202405", t = "20260200000005";
        File txt = preparar(per, t, 14, "08040002", "params.prop", List.of(fila(per, "1", "100.00", "18.00", "118.00"),
                fila(per, "2", "100.00", "18.00", "118.00", 2, "202312"), fila(per, "3", "100.00", "5.00", "105.00")));

        assertEquals("03", ejecutar("preliminar/{}/botonValidar", RCE, per, t, txt));
        // 307: no esta en la propuesta; 331 y 334: cantidad y montos distintos de la propuesta
        assertEquals(List.of("1:307", "2:408", "3:307", "3:346", ":331", ":334"), inconsistencias(per, t));
        assertEquals(List.of("0"), columna(per, "SELECT count(*) FROM COMPLIBRO"));
    }

    @Test
    void preliminarImportarComparaLaMonedaConLaPropuestaOriginal() throws Exception {
        String per = "202507", t = "20260200000032";
        sembrarPropuesta(per, "1");
        File txt = preparar(per, t, 6, "08040002", "prams.prop", List.of(fila(per, "1", "100.00", "18.00", "118.00", 7, "F001", 25, "USD", 26, "1.000")));

        ejecutar("preliminar/{}/importar", "080400", per, t, txt);
        // 326: la moneda no es la del comprobante en la propuesta original (PEN)
        assertTrue(inconsistencias(per, t).contains("1:326"), inconsistencias(per, t).toString());
    }

    @Test
    void preliminarImportarCargaComprobantesYDocumentosModificados() throws Exception {
        String per = "202406", t = "20260200000006";
        File txt = preparar(per, t, 6, "08040002", "prams.prop", List.of(fila(per, "1", "100.00", "18.00", "118.00"),
                fila(per, "4", "-50.00", "-9.00", "-59.00", 6, "07", 27, "05/06/2024", 28, "01", 29, "0001", 31, "1"),
                fila(per, "2", "100.00", "18.00", "118.00", 2, "202312"), fila(per, "3", "100.00", "5.00", "105.00")));

        assertEquals("03", ejecutar("preliminar/{}/importar", "080400", per, t, txt));
        assertEquals(List.of("1", "3", "4"), columna(per, "SELECT num_cdp FROM COMPLIBRO WHERE num_ticket = ? ORDER BY 1", t));
        assertEquals(List.of(car("07", "0001", "4") + "|" + per + "|01|0001|1"), columna(per,
                "SELECT cod_car || '|' || per_peri_tributa || '|' || cod_tipo_cdp_mod || '|' || num_serie_cdp_mod || '|' || num_cdp_mod FROM DOCUMODLIB"));
        assertEquals(List.of("1:307", "2:408", "3:307", "3:346", "4:307", ":331", ":334"), inconsistencias(per, t));
    }

    @Test
    void reemplazarCargaElPreliminarYSuCabecera() throws Exception {
        String per = "202407", t = "20260200000007";
        File txt = preparar(per, t, 5, "08040002", "prams.prop", List.of(fila(per, "1", "100.00", "18.00", "118.00"),
                fila(per, "2", "100.00", "18.00", "118.00", 2, "202312"), fila(per, "3", "100.00", "5.00", "105.00")));

        assertEquals("03", ejecutar("preliminar/{}/reemplazar", "080400", per, t, txt));
        assertEquals(List.of("1", "3"), columna(per, "SELECT num_cdp FROM COMPLIBRO WHERE num_ticket = ? ORDER BY 1", t));
        assertEquals(List.of("1:307", "2:408", "3:307", "3:346", ":331", ":334"), inconsistencias(per, t));
        assertEquals(List.of("1|080000"), columna(per, "SELECT cod_tipo_regist || '|' || cod_libro FROM CABREGLBRO"));
    }

    @Test
    void preliminarnodomiciliadosCargaLosNoDomiciliados() throws Exception {
        String per = "202408", t = "20260200000008";
        File txt = preparar(per, t, 7, "08050000", "prams.prop", List.of(filaNoDomiciliado(per, "1", "1000.00"),
                filaNoDomiciliado(per, "2", "500.00", 3, "01"), filaNoDomiciliado(per, "3", "500.00", 16, "1234")));

        assertEquals("03", ejecutar("preliminar/{}/preliminarnodomiciliados", RCE, per, t, txt));
        assertEquals(List.of("1|9589|1000"), columna(per,
                "SELECT num_cdp || '|' || cod_pais_residencia || '|' || mto_total_cp FROM NODOMICILIADOS WHERE num_ticket = ?", t));
        // 418: tipo de comprobante no valido para no domiciliados; 402: valor fuera de la tabla
        assertEquals(List.of("2:402", "2:418", "3:402"), inconsistencias(per, t));
    }

    @Test
    void ajustesImportarRegistraElAjusteDelPreliminar() throws Exception {
        String per = "202409", t = "20260200000009", t2 = "20260200000019";
        sembrarLibro(per, "11");
        sembrarLibro(per, "13");
        File txt = preparar(per, t, 8, "08040005", "prams.prop", List.of(
                fila(per, "12", "150.00", "27.00", "177.00", 36, car("01", "0001", "12"))));
        // 806: el CAR original no esta en el preliminar; con inconsistencias parametricas el ajuste queda observado, sin cabecera
        assertEquals("03", ejecutar("ajustes/{}/importar", "080400", per, t, txt));
        assertEquals(List.of("12:806"), inconsistencias(per, t));
        assertEquals(List.of("1"), errores(per, t));

        txt = preparar(per, t2, 8, "08040005", "prams.prop", List.of(
                fila(per, "11", "150.00", "27.00", "177.00", 36, car("01", "0001", "11")),
                fila(per, "13", "100.00", "18.00", "500.00", 36, car("01", "0001", "13"))));
        assertEquals("04", ejecutar("ajustes/{}/importar", "080400", per, t2, txt));
        assertEquals(List.of("11", "13"), columna(per, "SELECT num_cdp FROM COMPAJUSTPOST WHERE num_ticket = ? ORDER BY 1", t2));
        // la cabecera con sus totales y la cantidad de sus comprobantes
        assertEquals(List.of("1|250|45|677|2"), columna(per, "SELECT ind_tipo_ajuste_posterior || '|' || mto_total_bi_gravada_dg || '|'"
                + " || mto_total_igv_dg || '|' || mto_sum_total_cp || '|' || cnt_total_documentos FROM AJUSTEPOST WHERE num_ticket = ?", t2));
        // 325 (funcional): el total no es la suma de sus montos; no impide el ajuste
        assertEquals(List.of("13:325"), inconsistencias(per, t2));
    }

    @Test
    void ajustesndImportarRegistraElAjusteDeNoDomiciliados() throws Exception {
        String per = "202410", t = "20260200000010", t2 = "20260200000020";
        Map<String, Object> nd = new LinkedHashMap<>();
        nd.put("cod_libro", "080500");
        nd.put("num_ruc", RUC);
        nd.put("per_peri_tributa", per);
        nd.put("cod_car", "0000000NIF19100A10000000001");
        nd.put("cod_tipo_carga", "2");
        nd.put("cod_estado", "1");
        nd.put("cod_moneda", "USD");
        nd.put("cod_pais_residencia", "9589");
        nd.put("cod_sujeto", "NIF1");
        nd.put("cod_tipo_cdp", "91");
        nd.put("num_serie_cdp", "A1");
        nd.put("num_cdp", "1");
        nd.put("fec_emision", "2024-10-15");
        nd.put("mto_total_cp", 1000);
        servicio.insertar(RCE, per, "NODOMICILIADOS", nd);
        File txt = preparar(per, t, 9, "08050000", "prams.prop", List.of(
                filaNoDomiciliado(per, "6", "1200.00", 34, "0000000NIF99100A10000000099"),
                filaNoDomiciliado(per, "7", "1200.00", 0, "202501", 34, "0000000NIF19100A10000000001")));
        // 806: el CAR original no esta entre los no domiciliados; 412: periodo posterior
        assertEquals("03", ejecutar("ajustesnd/{}/importar", "080500", per, t, txt));
        assertEquals(List.of("6:806", "7:412"), inconsistencias(per, t));
        assertEquals(List.of("2"), errores(per, t));

        // sin modalidad del servicio (campo 33), articulo 76 (campo 34) ni numero del CP del credito fiscal (campo 13): quedan vacios
        txt = preparar(per, t2, 9, "08050000", "prams.prop", List.of(filaNoDomiciliado(per, "5", "1200.00", 32, "", 34,
                "0000000NIF19100A10000000001")));
        assertEquals("04", ejecutar("ajustesnd/{}/importar", "080500", per, t2, txt));
        assertEquals(List.of("5|0000000NIF19100A10000000001|1200|||"), columna(per, "SELECT num_cdp || '|' || des_carorig || '|' ||"
                + " mto_total_cp || '|' || num_cp_doccf || '|' || num_modserv || '|' || des_art76 FROM COMPAJUSTPOSTND WHERE num_ticket = ?", t2));
        assertEquals(List.of("2|080500|1"), columna(per, "SELECT ind_tipo_ajuste_posterior || '|' || cod_libro || '|' || cnt_total_documentos"
                + " FROM AJUSTEPOST WHERE num_ticket = ?", t2));
    }

    /**
     * Ajuste posterior de periodos anteriores: un archivo con filas rechazadas deja el ticket observado, y su resumen las cuenta; uno sin ellas
     * carga sus filas en la tabla del ajuste y registra la cabecera (AJUSTEPOST) del tipo dado con el total y la cantidad de sus filas.
     */
    static void ajusteAnterior(String trabajo, String per, String t, String t2, int codProceso, String codigoLibro, List<String> malas,
            List<String> inconsistencias, List<String> buenas, String tabla, String cargadas, String tipo) throws Exception {
        File txt = preparar(per, t, codProceso, codigoLibro, "prams.prop", malas);
        assertEquals("03", ejecutar(trabajo, RCE, per, t, txt));
        assertEquals(inconsistencias, servicio.inconsistencias(RCE, per, t));
        assertEquals(List.of(String.valueOf(inconsistencias.size())), errores(per, t));
        txt = preparar(per, t2, codProceso, codigoLibro, "prams.prop", buenas);
        assertEquals("04", ejecutar(trabajo, RCE, per, t2, txt));
        assertEquals(List.of(cargadas), columna(per, "SELECT group_concat(num_cdp || '|' || per_peri_tributa || '|' || mto_total_cp, ';') FROM "
                + tabla + " WHERE num_ticket = ?", t2));
        assertEquals(List.of(tipo), columna(per, "SELECT ind_tipo_ajuste_posterior || '|' || mto_sum_total_cp || '|' || cnt_total_documentos FROM AJUSTEPOST"
                + " WHERE num_ticket = ?", t2));
    }

    @Test
    void ajustesPosterioresAnterioresDelLibroElectronico() throws Exception {
        // 466: periodo posterior al que se genera; 473: total distinto de la suma; 463: numero de asiento no valido
        ajusteAnterior("ajustesposteriores/{}/AjustesPosterioresAnteriores", "202411", "20260200000011", "20260200000021", 10, "08010000",
                List.of(filaPle("33", "20241200", "236.00"), filaPle("34", "20231200", "999.00"), filaPle("35", "20231200", "236.00", 2, "X1")),
                List.of("33:466", "34:473", "35:463"),
                List.of(filaPle("31", "20231200", "236.00")), "COMPAJUSTPOSTPAG", "31|202411|236", "3|236|1");
    }

    @Test
    void ajustesPosterioresAnterioresSinSuArchivoTerminaConErrorYLiberaElPeriodo() throws Exception {
        String per = "202506", t = "20260200000017";
        File txt = preparar(per, t, 10, "08010000", "prams.prop", List.of(filaPle("31", "20231200", "236.00")));
        assertTrue(txt.delete());

        assertEquals("11", ejecutar("ajustesposteriores/{}/AjustesPosterioresAnteriores", RCE, per, t, txt));
    }

    @Test
    void importarcpPreliminarNoDomiciliadosYAjusteAnteriorNDSinSuArchivoTerminanConErrorYLiberanElPeriodo() throws Exception {
        String per = "202508";
        File txt = preparar(per, "20260200000033", 1, "08040002", "params.prop", List.of(fila(per, "1", "100.00", "18.00", "118.00")));
        assertTrue(txt.delete());
        assertEquals("11", ejecutar("propuesta/{}/importarcp", RCE, per, "20260200000033", txt));

        txt = preparar(per, "20260200000034", 7, "08050000", "prams.prop", List.of(filaNoDomiciliado(per, "1", "1000.00")));
        assertTrue(txt.delete());
        assertEquals("11", ejecutar("preliminar/{}/preliminarnodomiciliados", RCE, per, "20260200000034", txt));

        txt = preparar(per, "20260200000035", 12, "08050000", "prams.prop", List.of(filaPleNoDomiciliado("41", "20231200")));
        assertTrue(txt.delete());
        assertEquals("11", ejecutar("ajustesposteriores/{}/AjustesPosterioresAnterioresND", RCE, per, "20260200000035", txt));
    }

    @Test
    void ajustesPosterioresAnterioresSimplificado() throws Exception {
        ajusteAnterior("ajustesposteriores/{}/AjustesPosterioresAnterioresSimplificado", "202412", "20260200000012", "20260200000022", 11,
                "08030000", List.of(filaSimplificado("33", "20250100", "236.00"), filaSimplificado("34", "20231200", "999.00")),
                List.of("33:466", "34:490"),
                List.of(filaSimplificado("31", "20231200", "236.00")), "COMPAJUSTPOSTPAS", "31|202412|236", "4|236|1");
    }

    @Test
    void ajustesPosterioresAnterioresDeNoDomiciliados() throws Exception {
        ajusteAnterior("ajustesposteriores/{}/AjustesPosterioresAnterioresND", "202501", "20260200000013", "20260200000023", 12, "08050000",
                List.of(filaPleNoDomiciliado("43", "20250200"), filaPleNoDomiciliado("44", "20231200", 2, "X1")),
                List.of("43:466", "44:463"),
                List.of(filaPleNoDomiciliado("41", "20231200")), "COMPAJUSTPOSTPAND", "41|202501|1000", "5|1000|1");
        // la cabecera en el libro de no domiciliados, el que lee su envio (proceso 95)
        assertEquals(List.of("080500"), columna("202501", "SELECT cod_libro FROM AJUSTEPOST WHERE num_ticket = ?", "20260200000023"));
    }

    @Test
    void compararDejaLosComprobantesQueNoEstanEnLaPropuesta() throws Exception {
        String per = "202502", t = "20260200000014";
        sembrarPropuesta(per, "1");
        sembrarPropuesta(per, "2");
        File txt = preparar(per, t, 3, "08040002", "prams.prop", List.of(fila(per, "1", "100.00", "18.00", "118.00", 7, "F001"),
                fila(per, "2", "150.00", "27.00", "177.00", 7, "F001"), fila(per, "77", "100.00", "18.00", "118.00", 7, "F001"),
                fila(per, "3", "100.00", "18.00", "118.00", 2, "202412")));

        assertEquals("03", ejecutar("propuesta/{}/comparar", "080400", per, t, txt));
        assertEquals(List.of("77"), columna(per, "SELECT num_cdp FROM COMPCOMPARA WHERE num_ticket = ?", t));
        // 436: ya esta en la propuesta
        assertEquals(List.of("1:436", "2:436", "3:408"), inconsistencias(per, t));
    }

    @Test
    void compararAceptaElTipo25PositivoDeUnProyectoQueNoEmpiezaEn1() throws Exception {
        String per = "202504", t = "20260200000030";
        File txt = preparar(per, t, 3, "08040002", "prams.prop", List.of(fila(per, "5", "0.00", "0.00", "118.00", 6, "25", 7, "F001",
                16, "100.00", 17, "18.00", 33, "2-PROY1")));

        ejecutar("propuesta/{}/comparar", "080400", per, t, txt);
        // 425 (signo no permitido) solo para proyectos que empiezan en 1
        assertEquals(List.of(), inconsistencias(per, t));
        assertEquals(List.of("5"), columna(per, "SELECT num_cdp FROM COMPCOMPARA WHERE num_ticket = ?", t));
    }

    @Test
    void preliminarregistradoEnviarSubeElRegistro() throws Exception {
        String per = "202503", t = "20260200000015";
        sembrarLibro(per, "11");
        sembrarLibro(per, "13");
        // registro con compras y no domiciliados (tipo 2), como lo deja registrar el preliminar
        servicio.insertar(RCE, per, "CABREGLBRO", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_tipo_regist", "2",
                "cod_libro", RCE, "cod_tipo_prelimin", "1", "cod_estado_regist", "3", "ind_info_preliminar", "1", "num_ajuste_posterior", ""));
        servicio.insertar(RCE, per, "CASILLAPROP", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_prop_casilla", "1", "ind_contenido", "1",
                "cod_estado", "1", "cod_moneda_cont", "PEN", "num_ddjj", "0", "cod_usuregis", USUARIO, "fec_regis", "2025-04-01 10:00:00"));
        servicio.insertar(RCE, per, "CASPROPDET", Map.of("num_ruc", RUC, "per_peri_tributa", per, "num_casilla", "107", "cod_tipo_casilla", "C",
                "cod_clas_casilla", "BI", "cod_estado", "1", "val_casilla", 200, "mto_casilla_prop", 200, "ind_nivel_casilla", "1", "num_documentos", 2));
        servicio.registrarTicket(RCE, per, t, 12);
        String nom = RUC + "-PREDESK-" + per + ".zip";
        String consulta = "libros/rvierce/gestionprocesosmasivos/web/masivo/consultaestadotickets?perIni=" + per + "&perFin=" + per + "&perPage=100";
        int antes = enviosRecibidos(servicio.remoto("GET", consulta, null), nom);

        assertEquals(200, servicio.post("preliminarregistrado/" + RUC + "/080000/" + per + "/enviar?codProceso=65&numTicket=" + t,
                Map.of("rutaApp", servicio.app.getPath(), "codUsuario", USUARIO, "nomArchivo", nom, "razonSocial", RAZON)).path("http").asInt());
        servicio.esperar(30, () -> {
            try {
                return enviosRecibidos(servicio.remoto("GET", consulta, null), nom) > antes || "11".equals(servicio.estado(RCE, per, t));
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(antes + 1, enviosRecibidos(servicio.remoto("GET", consulta, null), nom));
        try (ZipFile zip = new ZipFile(new File(servicio.carpetaTicket(RCE, per, t), nom))) {
            String comprobantes = new String(zip.getInputStream(zip.getEntry("comprobantesLibros.json")).readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(2, comprobantes.trim().split("\n").length, comprobantes);
            assertTrue(comprobantes.contains(car("01", "0001", "11")) && comprobantes.contains(car("01", "0001", "13")), comprobantes);
            String registros = new String(zip.getInputStream(zip.getEntry("registrosLibros.json")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(registros.contains("\"codTipoRegistro\":\"2\""), registros);
        }
    }

    /** Envios RCE del zip dado que el sustituto remoto tiene registrados (la consulta de tickets que hace el formulario). */
    static int enviosRecibidos(JsonNode tickets, String nomArchivo) {
        int n = 0;
        for (JsonNode r : tickets.path("registros")) {
            if (nomArchivo.equals(r.path("nomArchivoImportacion").asText()) && "65".equals(r.path("codProceso").asText())) {
                n++;
            }
        }
        return n;
    }

    @Test
    void descargaTotalCargaLaPropuestaDeSunat() throws Exception {
        String per = "202504";
        // como el formulario: pide el ticket de la descarga personalizada al portal y lo registra
        String t = servicio.remoto("POST", "libros/compras/gestionpersonalizado/solicitarpersonalizado",
                "{\"numRuc\":\"" + RUC + "\",\"perPeriodoTributario\":\"" + per + "\",\"codProceso\":\"61\"}").path("numTicket").asText();
        servicio.registrarTicket(RCE, per, t, 61);
        servicio.insertar(RCE, per, "PERSONTICKET", Map.of("num_ticket", t, "cod_proceso", "61", "cod_subproceso", "0", "ind_tipo_delta", "C",
                "ind_cargado_ok", "0", "cod_usuregis", USUARIO));

        assertEquals(200, servicio.post("descargapersonalizado/" + RUC + "/080000/" + per + "/descargaTotal", Map.of("numTicket", t,
                "rutaApp", servicio.app.getPath(), "codProceso", "61", "codFase", "1", "codUsuario", USUARIO, "razonSocial", RAZON,
                "usuarioSol", USUARIO)).path("http").asInt());
        assertEquals("10", servicio.esperarTicket(RCE, per, t));
        List<String> propuesta = List.of(car("01", "F001", "101"), car("01", "F001", "102"));
        assertEquals(propuesta, columna(per, "SELECT cod_car FROM PROPCOMPACT WHERE cod_tipo_carga = '1' ORDER BY 1"));
        assertEquals(propuesta, columna(per, "SELECT cod_car FROM PROPCOMPORI ORDER BY 1"));
        assertEquals(List.of("2|1770"), columna(per, "SELECT cnt_documentos || '|' || mto_total_cp FROM RESCOMPCON WHERE cod_tipo_resumen = 1"));
        assertEquals(List.of("20"), columna(per, "SELECT ind_cargado_ok FROM PERSONTICKET WHERE num_ticket = ?", t));
        // la descarga no tiene archivo importado ni usuario modificador: quedan NULL, no el texto "null"
        assertEquals(List.of("-|-|-"), columna(per, "SELECT ifnull(nom_arch_impor, '-') || '|' || ifnull(fec_carg_impor, '-') || '|' ||"
                + " ifnull(cod_usumodif, '-') FROM PROCMASIVO WHERE num_ticket = ?", t));
    }
}
