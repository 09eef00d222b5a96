package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RAZON;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RUC;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.USUARIO;

import java.io.File;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CasillasComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.PreliminarRVIServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.Casilla;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.CalculoCasillas;
import pe.gob.sellarel.contribuyentems.registro.migeigv.libros.gestionprocesosmasivos.beans.ResumenAceptacion;
import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.Tabla;

/**
 * Trabajos del registro de ventas (RVIE, 140000) del servicio masivo, llamados como los llama el formulario RVIE:
 * fila PROCMASIVO del ticket, archivo y parametros en la carpeta del ticket, POST al recurso REST y espera del estado
 * final. Cada prueba usa su propio periodo (su propia base).
 */
class TrabajosRvieTest {

    private static final String LIBRO = "140000";
    private static ServicioMasivo servicio;

    @BeforeAll
    static void iniciar() throws Exception {
        servicio = ServicioMasivo.iniciar("masivo-rvie");
    }

    @AfterAll
    static void detener() throws Exception {
        servicio.close();
    }

    /**
     * Fila del registro de ventas (33 campos): comprobante electronico (serie F001) a un cliente con RUC, emitido el 15 del
     * periodo. cambios: indice, valor...
     */
    static String fila(String periodo, String tipo, String numero, String bi, String igv, String total, String... cambios) {
        String[] f = {RUC, RAZON, periodo, "", "15/" + periodo.substring(4) + "/" + periodo.substring(0, 4), "", tipo, "F001", numero, "",
            "6", "20100000009", "CLIENTE UNO S.A.C.", "0.00", bi, "0.00", igv, "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00",
            "0.00", total, "PEN", "", "", "", "", "", ""};
        for (int i = 0; i < cambios.length; i += 2) {
            f[Integer.parseInt(cambios[i])] = cambios[i + 1];
        }
        return String.join("|", f);
    }

    /** Fila del formato del libro electronico (PLE 14.1) de un periodo anterior, con su estado de operacion. */
    static String filaPle(String periodoPle, String numero, String estado) {
        return String.join("|", periodoPle, "CUO001", "M001", "15/06/2023", "", "01", "F001", numero, "", "6", "20100000009",
                "CLIENTE UNO S.A.C.", "0.00", "100.00", "0.00", "18.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00",
                "118.00", "PEN", "", "", "", "", "", "", "", "", estado);
    }

    /** Fila del formato simplificado (PLE 14.2): boleta a una persona con DNI. */
    static String filaSimplificado(String periodoPle, String numero, String estado) {
        return String.join("|", periodoPle, "CUO001", "M001", "15/06/2023", "", "03", "B001", numero, numero, "1", "45678912",
                "CLIENTE DOS", "100.00", "18.00", "0.00", "0.00", "118.00", "PEN", "", "", "", "", "", "", "", estado);
    }

    /** Comprobante de la propuesta (PROPCOMP) o del preliminar (COMPLIBRO) como lo dejan las cargas. */
    static Map<String, Object> comprobante(String periodo, String numero, int bi, int igv, int total) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("num_ruc", RUC);
        f.put("per_peri_tributa", Integer.valueOf(periodo));
        f.put("cod_car", RUC + "01F001" + String.format("%010d", Integer.parseInt(numero)));
        f.put("cod_tipo_cdp", "01");
        f.put("num_serie_cdp", "F001");
        f.put("num_cdp", numero);
        f.put("num_operacion", Integer.valueOf(numero));
        f.put("num_registro", 0);
        f.put("cod_tipo_carga", "2");
        f.put("cod_situacion", "1");
        f.put("fec_emision", "15/" + periodo.substring(4) + "/" + periodo.substring(0, 4));
        f.put("cod_tipo_doc_ident", "6");
        f.put("num_doc_identidad", "20100000009");
        f.put("nom_razsocial_clien", "CLIENTE UNO S.A.C.");
        f.put("mto_bi_gravada", bi);
        f.put("mto_igv", igv);
        f.put("mto_total_cp", total);
        f.put("cod_moneda", "PEN");
        f.put("mto_tipo_cambio", 1);
        f.put("cod_estado_comprobante", "1");
        f.put("por_tasa_igv", 0.18);
        f.put("ind_editable", "1");
        return f;
    }

    /**
     * Registra el ticket y deja en su carpeta lo que escribe el formulario: prop.properties (ExportarUtil.descargarParametrosCPP),
     * el archivo de parametros del trabajo (prams.prop o params.prop) y el zip con las filas.
     */
    static File preparar(String periodo, String ticket, int codProceso, String nombre, String archivoParams, List<String> filas,
            String... extra) throws Exception {
        servicio.registrarTicket(LIBRO, periodo, ticket, codProceso);
        File carpeta = servicio.carpetaTicket(LIBRO, periodo, ticket);
        Map<String, String> prop = new LinkedHashMap<>();
        prop.put("NUM_RUC", RUC);
        prop.put("PER_PERI_TRIBUTA", periodo);
        prop.put("NOM_EMPL", RAZON);
        prop.put("NUM_TICKET", ticket);
        prop.put("MONEDA_CONTA", "PEN");
        prop.put("TASA_MONTO_IGV", "0.18");
        prop.put("USUARIO_SOL", USUARIO);
        prop.put("RUTA_SQLITE", servicio.bd(LIBRO, periodo).getPath());
        prop.put("CIIU", "4711");
        prop.put("ESTABTRIBU", "false");
        ServicioMasivo.propiedades(new File(carpeta, "prop.properties"), prop);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("CONTABILIDAD", "PEN");
        params.put("NOM_RUC", RAZON);
        params.put("COD_TIPO_CDP_NOTA_CREDITO", "07");
        params.put("USUARIO_SOL", USUARIO);
        for (int i = 0; i < extra.length; i += 2) {
            params.put(extra[i], extra[i + 1]);
        }
        ServicioMasivo.propiedades(new File(carpeta, archivoParams), params);
        return filas == null ? new File(carpeta, nombre) : ServicioMasivo.archivo(carpeta, nombre, filas);
    }

    /** POST {numTicket, rutaArchivo} al trabajo y espera su estado final. */
    static String ejecutar(String trabajo, String periodo, String ticket, File archivo) throws Exception {
        assertEquals(200, servicio.post(trabajo.replace("{}", RUC + "/" + LIBRO + "/" + periodo),
                Map.of("numTicket", ticket, "rutaArchivo", archivo.getPath())).path("http").asInt());
        return servicio.esperarTicket(LIBRO, periodo, ticket);
    }

    static List<String> columna(String periodo, String sql, Object... valores) throws Exception {
        return servicio.columna(LIBRO, periodo, sql, valores);
    }

    static String nombreLibro(String periodo, String codigo) {
        return "LE" + RUC + periodo + "00" + codigo + ".zip";
    }

    /** Texto de las entradas del zip cuyo nombre contiene la parte dada. */
    /** Comparar escribe su reporte despues de dejar el estado final: se reintenta mientras el zip no este completo. */
    static String leerZip(File zip, String parte) throws Exception {
        for (int intento = 0;; intento++) {
            StringBuilder sb = new StringBuilder();
            try (ZipFile z = new ZipFile(zip, StandardCharsets.ISO_8859_1)) {
                for (ZipEntry e : java.util.Collections.list(z.entries())) {
                    if (e.getName().contains(parte)) {
                        sb.append(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    }
                }
                return sb.toString();
            } catch (java.io.IOException e) {
                if (intento == 50) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
    }

    @Test
    void importarcpCargaLaPropuestaYSusInconsistencias() throws Exception {
        String per = "202401", t = "20260100000001";
        File zip = preparar(per, t, 1, nombreLibro(per, "140100001111"), "prams.prop", List.of(
                fila(per, "01", "1", "100.00", "18.00", "118.00", "7", "0001"),
                fila(per, "01", "2", "100.00", "18.00", "118.00", "7", "0001", "2", "202312"),
                fila(per, "01", "3", "100.00", "5.00", "105.00", "7", "0001")));

        // la propuesta solo recibe comprobantes fisicos (serie numerica); los electronicos ya vienen de SUNAT
        assertEquals("03", ejecutar("propuesta/{}/importarcp", per, t, zip));
        assertEquals(List.of("1", "3"), columna(per, "SELECT num_cdp FROM PROPCOMP WHERE num_ticket = ? ORDER BY 1", t));
        assertEquals(List.of("2:205", "3:112"), servicio.inconsistencias(LIBRO, per, t));
        assertEquals(List.of("3|2|1"), columna(per, "SELECT cnt_cp_informados || '|' || cnt_filas_validada || '|' || cnt_cp_error FROM PROCMASRES WHERE num_ticket = ?", t));
    }

    /** La casilla 155 (10% de la 154) conserva el tributo calculado aunque venga despues de la 154. */
    @Test
    void laCasilla155DespuesDeLa154GuardaElDiezPorCiento() throws Exception {
        List<Casilla> casillas = new ArrayList<>();
        for (String[] c : new String[][] {{"154", "1000.00"}, {"155", "50.00"}}) {
            Casilla casilla = new Casilla();
            casilla.setNumCasilla(c[0]);
            casilla.setValCasilla(new BigDecimal(c[1]));
            casillas.add(casilla);
        }
        CasillasComprobantes propuesta = new CasillasComprobantes();
        propuesta.setLisCasillas(casillas);

        new CalculoCasillas().calculoPropuestaFinal(propuesta, "1");
        assertEquals(new BigDecimal("100.00"), casillas.get(1).getValCasillaPropuesta());
    }

    /** prams.prop con un valor vacio (moneda de la contabilidad sin dato): la importacion lee los parametros y termina. */
    @Test
    void importarcpConUnParametroVacio() throws Exception {
        String per = "202504", t = "20260100000016";
        File zip = preparar(per, t, 1, nombreLibro(per, "140100001111"), "prams.prop", List.of(
                fila(per, "01", "1", "100.00", "18.00", "118.00", "7", "0001")), "CONTABILIDAD", "");

        assertEquals("04", ejecutar("propuesta/{}/importarcp", per, t, zip));
        assertEquals(List.of("1"), columna(per, "SELECT num_cdp FROM PROPCOMP WHERE num_ticket = ?", t));
    }

    @Test
    void importarcpConSoloInconsistenciasFuncionalesTerminaEn03() throws Exception {
        String per = "202502", t = "20260100000014";
        File zip = preparar(per, t, 1, nombreLibro(per, "140100001111"), "prams.prop", List.of(
                fila(per, "01", "1", "100.00", "5.00", "105.00", "7", "0001")));

        // la fila se carga con su inconsistencia funcional (112); el proceso no queda limpio (04)
        assertEquals("03", ejecutar("propuesta/{}/importarcp", per, t, zip));
        assertEquals(List.of("1"), columna(per, "SELECT num_cdp FROM PROPCOMP WHERE num_ticket = ?", t));
        assertEquals(List.of("1:112"), servicio.inconsistencias(LIBRO, per, t));
    }

    /** Modelo que nombra su tabla con @Tabla, como los modelos que las cargas guardan con PersistenceApi. */
    @Tabla(name = "INCONSIST")
    static class InconsistenciaCarga {
        String numTicket;
    }

    @Test
    void unModeloConTablaSeGuardaEnLaTablaQueNombra() throws Exception {
        String insert = new PersistenceApi<>(InconsistenciaCarga.class).getManager().getStamentInsert().getQuery();
        assertEquals("INSERT INTO INCONSIST (numTicket) VALUES(?)", insert);
    }

    @Test
    void reemplazarCargaElPreliminarYLoComparaConLaPropuesta() throws Exception {
        String per = "202402", t = "20260100000002";
        servicio.insertar(LIBRO, per, "PROPCOMP", comprobante(per, "1", 100, 18, 118));
        servicio.insertar(LIBRO, per, "PROPCOMP", comprobante(per, "9", 900, 162, 1062));
        File zip = preparar(per, t, 3, nombreLibro(per, "140400021112"), "prams.prop", List.of(
                fila(per, "01", "1", "100.00", "18.00", "118.00"),
                fila(per, "99", "2", "100.00", "18.00", "118.00"),
                fila(per, "01", "3", "100.00", "5.00", "105.00"),
                fila(per, "07", "4", "-50.00", "-9.00", "-59.00", "28", "10/02/2024", "29", "01", "30", "F001", "31", "1")));

        assertEquals("03", ejecutar("preliminar/{}/reemplazar", per, t, zip));
        assertEquals(List.of("1", "3", "4"), columna(per, "SELECT num_cdp FROM COMPLIBRO WHERE num_ticket = ? ORDER BY 1", t));
        // 104: cargado y no en la propuesta; 115: en la propuesta y no cargado; 105 y 108: cantidad y totales distintos
        assertEquals(List.of("2:211", "3:104", "3:112", "4:104", "9:115", ":105", ":108"), servicio.inconsistencias(LIBRO, per, t));
        assertEquals(List.of("3"), columna(per, "SELECT cod_tipo_regist FROM CABREGLBRO"));
        // el documento que modifica la nota de credito, en las columnas de DOCUMODLIB (las del .LIBM de la importacion)
        assertEquals(List.of(RUC + "07F0010000000004|" + per + "|3|01|F001|1"), columna(per, "SELECT cod_car || '|' || per_peri_tributa"
                + " || '|' || cod_tipo_regist || '|' || cod_tipo_cdp_mod || '|' || num_serie_cdp_mod || '|' || num_cdp_mod FROM DOCUMODLIB"));
    }

    @Test
    void preliminarImportarCargaComprobantesYDocumentosModificados() throws Exception {
        String per = "202403", t = "20260100000003";
        File zip = preparar(per, t, 4, nombreLibro(per, "140400021112"), "params.prop", List.of(
                fila(per, "01", "1", "100.00", "18.00", "118.00"),
                fila(per, "07", "2", "-50.00", "-9.00", "-59.00", "28", "10/03/2024", "29", "01", "30", "F001", "31", "1"),
                fila(per, "01", "3", "100.00", "18.00", "118.00", "4", "15/13/2024"),
                fila(per, "01", "4", "100.00", "5.00", "105.00")));

        assertEquals("03", ejecutar("preliminar/{}/importar", per, t, zip));
        assertEquals(List.of("1", "2", "4"), columna(per, "SELECT num_cdp FROM COMPLIBRO WHERE num_ticket = ? ORDER BY 1", t));
        assertEquals(List.of("1:104", "2:104", "3:206", "4:104", "4:112"), servicio.inconsistencias(LIBRO, per, t));
        // del registro (tipo 3), como sus comprobantes en COMPLIBRO
        assertEquals(List.of(RUC + "07F0010000000002|" + per + "|3|01|F001|1"), columna(per, "SELECT cod_car || '|' || per_peri_tributa"
                + " || '|' || cod_tipo_regist || '|' || cod_tipo_cdp_mod || '|' || num_serie_cdp_mod || '|' || num_cdp_mod FROM DOCUMODLIB"));
    }

    @Test
    void compararInformaLasDiferenciasConLaPropuesta() throws Exception {
        String per = "202404", t = "20260100000004";
        for (Map<String, Object> c : List.of(comprobante(per, "1", 100, 18, 118), comprobante(per, "2", 200, 36, 236), comprobante(per, "3", 300, 54, 354))) {
            servicio.insertar(LIBRO, per, "PROPCOMP", c);
        }
        // lo que el formulario carga en COMPCOMPARA (CompararDocumentoServiceImpl) desde el archivo del contribuyente
        for (Map<String, Object> c : List.of(comprobante(per, "1", 100, 18, 118), comprobante(per, "2", 200, 20, 220))) {
            Map<String, Object> f = new LinkedHashMap<>();
            for (String k : new String[] {"num_ruc", "per_peri_tributa", "cod_car", "cod_tipo_cdp", "num_serie_cdp", "num_cdp", "fec_emision",
                "cod_tipo_doc_ident", "num_doc_identidad", "nom_razsocial_clien", "mto_bi_gravada", "mto_igv", "mto_total_cp", "cod_moneda"}) {
                f.put(k, c.get(k));
            }
            f.put("nom_razon_social", RAZON);
            servicio.insertar(LIBRO, per, "COMPCOMPARA", f);
        }
        File zip = preparar(per, t, 27, "comparar.zip", "params.prop", null);

        assertEquals("03", ejecutar("propuesta/{}/comparar", per, t, zip));
        String reporte = leerZip(new File(zip.getParentFile(), nombreLibro(per, "14040002COM2")), "FUNCIONAL");
        assertTrue(reporte.contains("|01|F001|2|112|"), reporte);
        assertTrue(reporte.contains("|01|F001|3|115|300|"), reporte);
        assertTrue(reporte.contains("||||105|1|"), reporte);
        assertTrue(reporte.contains("||||108|370|"), reporte);
        assertEquals(List.of("0"), columna(per, "SELECT count(*) FROM COMPCOMPARA"));
    }

    @Test
    void ajustesImportarRegistraElAjusteConSusTotales() throws Exception {
        String per = "202405", t = "20260100000005";
        File zip = preparar(per, t, 6, nombreLibro(per, "140400021112"), "prams.prop", List.of(
                fila(per, "01", "1", "100.00", "18.00", "118.00"),
                fila(per, "01", "2", "100.00", "18.00", "118.00", "11", "20100000001"),
                fila(per, "01", "3", "100.00", "5.00", "105.00")));

        assertEquals("03", ejecutar("ajustes/{}/importar", per, t, zip));
        assertEquals(List.of("1|1"), columna(per, "SELECT num_ajus_post || '|' || ind_tipo_ajus_post FROM AJUSTEPOST WHERE num_ticket = ?", t));
        assertEquals(List.of("1", "3"), columna(per, "SELECT num_cdp FROM AJPOSTCOMP WHERE num_ticket = ? ORDER BY 1", t));
        assertEquals(List.of("200|23|223"), columna(per, "SELECT mto_tot_bi_gravada || '|' || mto_total_igv || '|' || mto_sum_total_cp FROM AJPOSTCONS"));
        assertEquals(List.of("1:104", "2:238", "3:104", "3:112"), servicio.inconsistencias(LIBRO, per, t));
    }

    @Test
    void ajustesPosterioresAnterioresDelLibroElectronico() throws Exception {
        String per = "202406", t = "20260100000006";
        File zip = preparar(per, t, 7, nombreLibro(per, "140100001111"), "prams.prop", List.of(
                filaPle("20230600", "101", "8"), filaPle("20230600", "102", "5"), filaPle("20240500", "103", "8")),
                "FEC_OBLIGADO", "01/2024");

        assertEquals("03", ejecutar("ajustesposteriores/{}/AjustesPosterioresAnteriores", per, t, zip));
        assertEquals(List.of("2|G"), columna(per, "SELECT ind_tipo_ajus_post || '|' || ind_ajus_post_ple FROM AJUSTEPOST WHERE num_ticket = ?", t));
        assertEquals(List.of("101"), columna(per, "SELECT num_cdp FROM AJPOSTCOMP WHERE num_ticket = ?", t));
        assertEquals(List.of("118"), columna(per, "SELECT mto_sum_total_cp FROM AJPOSTCONS"));
        assertEquals(List.of("102:203", "103:205"), servicio.inconsistencias(LIBRO, per, t));
    }

    @Test
    void ajustesPosterioresAnterioresSimplificado() throws Exception {
        String per = "202407", t = "20260100000007";
        File zip = preparar(per, t, 8, nombreLibro(per, "140200001111"), "prams.prop", List.of(
                filaSimplificado("20230600", "201", "8"), filaSimplificado("20230600", "202", "5"), filaSimplificado("20240500", "203", "8")),
                "FEC_OBLIGADO", "01/2024");

        assertEquals("03", ejecutar("ajustesposteriores/{}/AjustesPosterioresAnterioresSimplificado", per, t, zip));
        assertEquals(List.of("2|S"), columna(per, "SELECT ind_tipo_ajus_post || '|' || ind_ajus_post_ple FROM AJUSTEPOST WHERE num_ticket = ?", t));
        assertEquals(List.of("201"), columna(per, "SELECT num_cdp FROM AJPOSTCOMP WHERE num_ticket = ?", t));
        assertEquals(List.of("202:203", "203:205"), servicio.inconsistencias(LIBRO, per, t));
    }

    @Test
    void ajustesPosterioresAnterioresDeUnArchivoQueNoEsZipTerminanConError() throws Exception {
        String per = "202505", t = "20260100000017", t2 = "20260100000018";
        // el archivo elegido es el texto sin comprimir: el ticket termina con error del sistema y no queda en curso
        File txt = preparar(per, t, 7, "ajuste.txt", "prams.prop", List.of(filaPle("20230600", "101", "8")), "FEC_OBLIGADO", "01/2024");
        assertEquals("11", ejecutar("ajustesposteriores/{}/AjustesPosterioresAnteriores", per, t, txt));

        txt = preparar(per, t2, 8, "ajuste.txt", "prams.prop", List.of(filaSimplificado("20230600", "201", "8")), "FEC_OBLIGADO",
                "01/2024");
        assertEquals("11", ejecutar("ajustesposteriores/{}/AjustesPosterioresAnterioresSimplificado", per, t2, txt));
    }

    @Test
    void aceptarpropuestaEnviaLaPropuestaAceptada() throws Exception {
        String per = "202408", t = "20260100000008";
        servicio.insertar(LIBRO, per, "PROPCOMP", comprobante(per, "1", 100, 18, 118));
        servicio.insertar(LIBRO, per, "PROPCOMP", comprobante(per, "2", 200, 36, 236));
        servicio.registrarTicket(LIBRO, per, t, 3);

        assertEquals(200, servicio.post("propuesta/" + RUC + "/" + LIBRO + "/" + per + "/aceptarpropuesta", Map.of("numTicket", t,
                "nomRuc", RAZON, "contabilidad", "PEN", "esAmazonia", "false", "usuario", USUARIO)).path("http").asInt());
        assertEquals("04", servicio.esperarTicket(LIBRO, per, t));
        String propuestas = leerZip(new File(servicio.carpetaTicket(LIBRO, per, t), "cargaArchivo" + RUC + ".zip"), "_propuestas_");
        assertEquals(2, propuestas.split("\n").length, propuestas);
        assertTrue(propuestas.contains(RUC + "01F0010000000002"), propuestas);
        assertEquals(List.of("3"), columna(per, "SELECT cod_fase FROM DETCTRLPROC WHERE cod_estado = '1'"));
    }

    /**
     * Comprobante con base y descuento y una sola inconsistencia 17 (18 de IGV): la base que le falta (18 / 0.18 = 100) va a la
     * casilla 100 y a la 102, no dividida otra vez por la tasa.
     */
    @Test
    void aceptarpropuestaLlevaLaInconsistencia17ALasCasillas100Y102() throws Exception {
        String per = "202503", t = "20260100000015";
        Map<String, Object> c = comprobante(per, "1", 100, 18, 108);
        c.put("mto_dscto_bi", -10);
        servicio.insertar(LIBRO, per, "PROPCOMP", c);
        servicio.insertar(LIBRO, per, "INCONSIST", Map.of("num_ruc", RUC, "per_peri_tributa", Integer.valueOf(per), "cod_car", c.get("cod_car"),
                "cod_inconsis", "17", "mto_val_inconsis", 18, "cod_estado", "1", "num_ticket", "20260100000099", "num_operacion", 1, "num_registro", 0));
        servicio.registrarTicket(LIBRO, per, t, 3);

        assertEquals(200, servicio.post("propuesta/" + RUC + "/" + LIBRO + "/" + per + "/aceptarpropuesta", Map.of("numTicket", t,
                "nomRuc", RAZON, "contabilidad", "PEN", "esAmazonia", "false", "usuario", USUARIO)).path("http").asInt());
        assertEquals("04", servicio.esperarTicket(LIBRO, per, t));
        String casillas = leerZip(new File(servicio.carpetaTicket(LIBRO, per, t), "cargaArchivo" + RUC + ".zip"), "_casillas_");
        List<String> inconsistencias = new ArrayList<>();
        for (JsonNode cas : new ObjectMapper().readTree(casillas).path("lisCasillas")) {
            if (List.of("100", "102").contains(cas.path("numCasilla").asText())) {
                inconsistencias.add(cas.path("numCasilla").asText() + ":" + cas.path("mtoValInconsistencia").asText() + ":"
                        + cas.path("lisInconsistencias").get(0).path("mtoBase").asText());
            }
        }
        assertEquals(List.of("100:100.00:100.00", "102:100.00:100.00"), inconsistencias, casillas);
    }

    @Test
    void registrarpreliminarEnviaElPreliminar() throws Exception {
        String per = "202409", t = "20260100000009";
        Map<String, Object> cab = new LinkedHashMap<>();
        cab.put("num_ruc", RUC);
        cab.put("per_peri_tributa", Integer.valueOf(per));
        cab.put("cod_tipo_regist", 3);
        cab.put("cod_libro", LIBRO);
        cab.put("ind_contenido", "1");
        cab.put("cod_tipo_prelimin", "2");
        cab.put("cod_estado_regist", "2");
        cab.put("ind_info_preliminar", "1");
        cab.put("cod_estado_genera", "3");
        servicio.insertar(LIBRO, per, "CABREGLBRO", cab);
        for (Map<String, Object> c : List.of(comprobante(per, "1", 100, 18, 118), comprobante(per, "2", 200, 36, 236))) {
            c.put("cod_tipo_regist", 3);
            c.put("cod_libro", LIBRO);
            servicio.insertar(LIBRO, per, "COMPLIBRO", c);
        }
        // resumen del preliminar (tipo 2) que dejan la importacion y el reemplazo
        Integer p = Integer.valueOf(per);
        servicio.insertar(LIBRO, per, "RESCOMP", Map.of("cod_tipo_resumen", 2, "num_ruc", RUC, "per_periodo_trib", p, "des_tipo_resumen", "Resumen preliminar"));
        servicio.insertar(LIBRO, per, "RESCONSTIPCP", Map.of("cod_tipo_resumen", 2, "num_ruc", RUC, "per_periodo_trib", p, "cod_tipo_cdp", "01",
                "cnt_documentos", 2, "mto_tot_bi_gravada", 300, "mto_tot_igv", 54, "mto_sum_total_cp", 354));
        servicio.insertar(LIBRO, per, "RESCONSOL", Map.of("cod_tipo_resumen", 2, "num_ruc", RUC, "per_periodo_trib", p,
                "mto_tot_bi_gravada", 300, "mto_total_igv", 54, "mto_sum_total_cp", 354));
        servicio.registrarTicket(LIBRO, per, t, 3);

        assertEquals(200, servicio.post("preliminar/" + RUC + "/" + LIBRO + "/" + per + "/registrarpreliminar", Map.of("numTicket", t,
                "nomRuc", RAZON, "contabilidad", "PEN", "esAmazonia", "false", "usuario", USUARIO)).path("http").asInt());
        assertEquals("04", servicio.esperarTicket(LIBRO, per, t));
        assertEquals(List.of("8"), columna(per, "SELECT cod_esta_sub_proc FROM PROCMASIVO WHERE num_ticket = ?", t));
        // la carga que el servidor recibio queda terminada: su estado es el que el formulario copia a su ticket
        JsonNode servidor = servicio.remoto("GET", "libros/rvierce/gestionprocesosmasivos/web/masivo/consultaestadotickets?perIni=" + per
                + "&perFin=" + per + "&codLibro=" + LIBRO, null).path("registros").get(0);
        assertEquals("06", servidor.path("codEstadoProceso").asText(), servidor.toString());
        File zip = new File(servicio.carpetaTicket(LIBRO, per, t), "cargaArchivoPreliminar" + RUC + ".zip");
        String comprobantes = leerZip(zip, "_comprobantesLibros");
        assertTrue(comprobantes.contains(RUC + "01F0010000000001") && comprobantes.contains(RUC + "01F0010000000002"), comprobantes);
        assertTrue(leerZip(zip, "_resumenComprobantes").contains("\"cntTotalDocumentos\":2"));
        assertEquals(List.of("3"), columna(per, "SELECT cod_fase FROM DETCTRLPROC WHERE cod_estado = '1'"));
    }

    /**
     * Ticket retomado en la fase 5 (zip) con el zip y el resumen de un intento anterior en su carpeta: el resumen del zip
     * nuevo solo lista los archivos que van en el.
     */
    @Test
    void registrarpreliminarRetomadoEnElZipNoListaElZipAnterior() throws Exception {
        String per = "202511", t = "20260100000051";
        Integer p = Integer.valueOf(per);
        servicio.insertar(LIBRO, per, "RESCOMP", Map.of("cod_tipo_resumen", 2, "num_ruc", RUC, "per_periodo_trib", p, "des_tipo_resumen", "Resumen preliminar"));
        servicio.insertar(LIBRO, per, "RESCONSTIPCP", Map.of("cod_tipo_resumen", 2, "num_ruc", RUC, "per_periodo_trib", p, "cod_tipo_cdp", "01",
                "cnt_documentos", 1, "mto_tot_bi_gravada", 100, "mto_tot_igv", 18, "mto_sum_total_cp", 118));
        servicio.insertar(LIBRO, per, "RESCONSOL", Map.of("cod_tipo_resumen", 2, "num_ruc", RUC, "per_periodo_trib", p,
                "mto_tot_bi_gravada", 100, "mto_total_igv", 18, "mto_sum_total_cp", 118));
        servicio.registrarTicket(LIBRO, per, t, 3);
        servicio.consulta(LIBRO, per, "UPDATE PROCMASIVO SET cod_esta_sub_proc = '5', cod_tipo_cdp = '6650a1b2c3d4e5f601234567' WHERE num_ticket = ?", t);
        File carpeta = servicio.carpetaTicket(LIBRO, per, t);
        // lo que dejaron las fases anteriores y el intento que ya armo su zip
        ServicioMasivo.archivo(carpeta, RUC + "_comprobantesLibros.txt", List.of("{}"));
        ServicioMasivo.archivo(carpeta, RUC + "_resumenComprobantes.txt", List.of("{}"));
        ServicioMasivo.archivo(carpeta, "resumen.txt", List.of("intento anterior"));
        File zip = ServicioMasivo.archivo(carpeta, "cargaArchivoPreliminar" + RUC + ".zip", List.of("intento anterior"));

        assertEquals(200, servicio.post("preliminar/" + RUC + "/" + LIBRO + "/" + per + "/registrarpreliminar", Map.of("numTicket", t,
                "nomRuc", RAZON, "contabilidad", "PEN", "esAmazonia", "false", "usuario", USUARIO)).path("http").asInt());
        assertEquals("04", servicio.esperarTicket(LIBRO, per, t));
        try (ZipFile z = new ZipFile(zip);
                ObjectInputStream in = new ObjectInputStream(z.getInputStream(z.getEntry("resumen.txt")))) {
            assertEquals(List.of(RUC + "_comprobantesLibros.txt", RUC + "_resumenComprobantes.txt"),
                    ((ResumenAceptacion) in.readObject()).getArchivos().keySet().stream().sorted().toList());
        }
    }

    @Test
    void descargaTotalYMigrarCarganLaPropuestaDeSunat() throws Exception {
        String per = "202410";
        // como el formulario: pide el ticket de la descarga personalizada y lo registra
        String t = servicio.remoto("GET", "libros/rvierce/gestionprocesosmasivos/desktop/masivo/" + per
                + "/2/88/reportepersonalizado?tipoDescarga=C&listaDescarga=C%2C%2C%2C%2C", null).path("numTicket").asText();
        servicio.registrarTicket(LIBRO, per, t, 88);
        File carpeta = servicio.carpetaTicket(LIBRO, per, t);
        assertEquals(200, servicio.post("descargapersonalizado/" + RUC + "/" + LIBRO + "/" + per + "/descargaTotal", Map.of("numTicket", t,
                "rutaApp", servicio.app.getPath(), "listaDescarga", "C,,,,", "rutaTicket", carpeta.getPath() + "/", "usuario", USUARIO))
                .path("http").asInt());
        assertEquals("10", servicio.esperarTicket(LIBRO, per, t));
        List<String> propuesta = List.of("01F0010000000101", "01F0010000000102", "01F0010000000103", "01F0020000000007", "01F0030000000015",
                "03B0010000000501", "03B0010000000502", "07F0010000000005");
        assertEquals(propuesta, columna(per, "SELECT substr(cod_car, 12) FROM PROPCOMP WHERE num_ticket = ? ORDER BY 1", t));
        assertEquals(List.of("07F0010000000005>01|F001|101"), columna(per,
                "SELECT substr(cod_car, 12) || '>' || cod_tipo_cdp_mod || '|' || num_serie_cdp_mod || '|' || num_cdp_mod FROM DOCUMODPROP"));
        assertEquals(List.of("01F0010000000104"), columna(per, "SELECT substr(cod_car, 12) FROM NOINCLCOMP"));

        // migrar: los fragmentos ya descargados de un ticket, en la carpeta de otro
        String t2 = "20268800000001";
        File carpeta2 = servicio.carpetaTicket(LIBRO, per, t2);
        for (File f : carpeta.listFiles((d, n) -> n.startsWith(RUC + "_"))) {
            Files.copy(f.toPath(), new File(carpeta2, f.getName().replace(t, t2)).toPath());
        }
        servicio.registrarTicket(LIBRO, per, t2, 25);
        servicio.insertar(LIBRO, per, "PERSONTICKET", Map.of("num_ticket", t2, "cod_proceso", 25, "cod_subproceso", 0,
                "ind_tipo_delta", "C", "ind_cargado_ok", "0", "cod_usuregis", USUARIO));
        servicio.consulta(LIBRO, per, "DELETE FROM PROPCOMP");
        assertEquals(200, servicio.post("descargapersonalizado/" + RUC + "/" + LIBRO + "/" + per + "/migrar", Map.of("numTicket", t2,
                "rutaApp", servicio.app.getPath(), "listaDescarga", "C,,,,", "rutaTicket", carpeta2.getPath() + "/", "usuario", USUARIO))
                .path("http").asInt());
        assertEquals("10", servicio.esperarTicket(LIBRO, per, t2));
        assertEquals(propuesta, columna(per, "SELECT substr(cod_car, 12) FROM PROPCOMP ORDER BY 1"));
        assertEquals(List.of("20"), columna(per, "SELECT ind_cargado_ok FROM PERSONTICKET WHERE num_ticket = ?", t2));
    }

    @Test
    void exportarEscribeLaConsultaEnLaCarpetaDelTicket() throws Exception {
        String per = "202411", t = "20260100000011";
        servicio.insertar(LIBRO, per, "PROPCOMP", comprobante(per, "1", 100, 18, 118));
        servicio.registrarTicket(LIBRO, per, t, 30);

        assertEquals(200, servicio.post("exportacion/" + RUC + "/" + LIBRO + "/" + per + "/exportar", Map.of("rutaApp", servicio.app.getPath(),
                "numTicket", t, "nomArchivo", "export.txt", "separadorCampos", "|", "codUsuario", USUARIO,
                "query", "SELECT COD_CAR, NUM_CDP, MTO_TOTAL_CP FROM PROPCOMP ORDER BY COD_CAR")).path("http").asInt());
        assertEquals("06", servicio.esperarTicket(LIBRO, per, t));
        assertEquals(List.of("cod_car|num_cdp|mto_total_cp", RUC + "01F0010000000001|1|118"),
                Files.readAllLines(new File(servicio.carpetaTicket(LIBRO, per, t), "export.txt").toPath()));
    }

    @Test
    void darbajaYCancelarMarcanElTrabajoEnCurso() throws Exception {
        String per = "202412", t = "20260100000012";
        List<String> filas = new ArrayList<>();
        for (int i = 1; i <= 20000; i++) {
            filas.add(fila(per, "01", String.valueOf(i), "100.00", "18.00", "118.00"));
        }
        File zip = preparar(per, t, 1, nombreLibro(per, "140100001111"), "prams.prop", filas);
        String clave = RUC + LIBRO + per;
        servicio.post("propuesta/" + RUC + "/" + LIBRO + "/" + per + "/importarcp", Map.of("numTicket", t, "rutaArchivo", zip.getPath()));
        servicio.esperar(30, () -> {
            try {
                return "02".equals(servicio.estado(LIBRO, per, t)) && servicio.get("proceso").path("data").has(clave);
            } catch (Exception e) {
                return false;
            }
        });

        // el host al cerrar con trabajos en curso: darbaja los marca 20 y siguen en la lista
        assertEquals(200, servicio.post("procesomasivo/darbaja", Map.of("rutaApp", servicio.app.getPath())).path("http").asInt());
        assertEquals("20", servicio.estado(LIBRO, per, t));
        assertEquals(t, servicio.get("proceso/" + clave).path("data").asText());
        // el formulario al cancelar: queda en 20 y sale de la lista de trabajos en curso (505 = no hay trabajo en curso)
        assertEquals(200, servicio.post("proceso/" + RUC + "/" + LIBRO + "/" + per + "/cancelar",
                Map.of("rutaApp", servicio.app.getPath(), "numTicket", t)).path("http").asInt());
        assertEquals("20", servicio.estado(LIBRO, per, t));
        assertEquals(505, servicio.get("proceso/" + clave).path("code").asInt());
        // la importacion sigue hasta el final (no mira las cancelaciones); se espera para no cruzarse con otra prueba
        servicio.esperar(60, () -> new File(zip.getParentFile(), "drop.iso").exists());
    }

    /**
     * Preliminar > Exportar TXT: la consulta que arma el formulario (su lista de campos sobre COMPLIBRO unido a INCONSLIBRO)
     * escribe el comprobante del preliminar y el ticket termina en 06.
     */
    @Test
    void exportarEscribeElPreliminar() throws Exception {
        String per = "202501", t = "20260100000013";
        Map<String, Object> c = comprobante(per, "1", 100, 18, 118);
        c.put("cod_tipo_regist", 3);
        c.put("cod_libro", LIBRO);
        servicio.insertar(LIBRO, per, "COMPLIBRO", c);
        servicio.registrarTicket(LIBRO, per, t, 12);
        Field campos = PreliminarRVIServiceImpl.class.getDeclaredField("campoPropuesta");
        campos.setAccessible(true);
        String query = PersistenciaFactory.crearComprobanteLibroDAO().exportarListadoPreliminarQuery(RUC, Integer.valueOf(per),
                null, null, null, null, null, null, null, null).replace("#{campos}", (String) campos.get(null));

        assertEquals(200, servicio.post("exportacion/" + RUC + "/" + LIBRO + "/" + per + "/exportar", Map.of("rutaApp", servicio.app.getPath(),
                "numTicket", t, "nomArchivo", "preliminar.txt", "separadorCampos", "|", "codUsuario", USUARIO, "query", query))
                .path("http").asInt());
        assertEquals("06", servicio.esperarTicket(LIBRO, per, t));
        List<String> lineas = Files.readAllLines(new File(servicio.carpetaTicket(LIBRO, per, t), "preliminar.txt").toPath());
        assertTrue(lineas.get(1).startsWith("15/01/2025||01|F001|1|"), lineas.toString());
    }
}
