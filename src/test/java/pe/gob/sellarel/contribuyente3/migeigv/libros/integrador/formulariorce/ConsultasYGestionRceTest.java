package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce;

import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas.enFx;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RAZON;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RUC;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.USUARIO;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.time.YearMonth;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import javafx.application.Platform;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.Parent;
import javafx.scene.control.Labeled;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Button;
import javafx.scene.control.Pagination;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ConsultaConstanciaRecepcionRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaReporteInconsisResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IOmisosRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.OmisosRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorConsultaConstanciaRecepcion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaConsolidadaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDetallePreliminarRVIE_CI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPropuestaCasillasVistaComparada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorDescargaCAR;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorReporteAjustesPosterioresRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorReporteAjustePerAnteriorRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorReporteCumplimiento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabGeneracionRegistro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabInformacionGestion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorEstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.DescargaCARServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ReporteCumplimientoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ConsultaConstanciaRecepcionFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DescargaCARFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DescargaRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DescargaRegistroFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetallePreliminarFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.InconsistenciaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneraRegistroFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.InfoEstadisticaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ReporteInconsistenciaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ResumenFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaConsolidadaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCENoDomiciliadoProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.DescargaRegistroRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.GeneracionRegistroProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ReporteAjustesPosterioresRCEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import se.alipsa.ymp.YearMonthPicker;

/**
 * Consultas y descargas e informacion de gestion del formulario RCE, por sus fachadas: en modo local, un registro
 * generado (comprobantes y casillas en la base local, enviado por el servicio masivo al sustituto remoto); en modo
 * servidor, el registro que el servidor genera al aceptar la propuesta.
 */
class ConsultasYGestionRceTest {

    private static final String PER = "202506", RCE = "080000";
    private static ServicioMasivo servicio;

    @BeforeAll
    static void iniciar() throws Exception {
        servicio = EntornoRce.iniciar("rce-consultas");
        ConstantesFormulario.PERIODO = PER;
        VariablesGlobales.periodo = PER;

        servicio.insertar(RCE, PER, "CABREGLBRO", Map.of("num_ruc", RUC, "per_peri_tributa", PER, "cod_tipo_regist", "7",
                "cod_libro", RCE, "cod_tipo_prelimin", "1", "cod_estado_regist", "2", "ind_info_preliminar", "1", "num_ajuste_posterior", ""));
        for (String n : List.of("101", "102")) {
            servicio.insertar(RCE, PER, "COMPLIBRO", comprobante(PER, n));
        }
        servicio.insertar(RCE, PER, "CASILLAPROP", Map.of("num_ruc", RUC, "per_peri_tributa", PER, "cod_prop_casilla", "FV621",
                "ind_contenido", "1", "cod_estado", "1", "cod_moneda_cont", "PEN", "num_ddjj", "0"));
        for (Object[] c : new Object[][] {{"107", "BI", 200}, {"108", "T", 36}, {"140", "", -36}}) {
            servicio.insertar(RCE, PER, "CASPROPDET", Map.of("num_ruc", RUC, "per_peri_tributa", PER, "num_casilla", c[0],
                    "cod_tipo_casilla", "2", "cod_clas_casilla", c[1], "cod_estado", "1", "val_casilla", c[2], "mto_casilla_prop", c[2],
                    "mto_inconsistencia", 0, "ind_nivel_casilla", "Principal"));
        }
        // el registro generado: el servicio masivo sube el envio (preliminarregistrado/enviar) y el sustituto lo registra
        String t = "20260600000021", nom = RUC + "-PREDESK-" + PER + ".zip";
        servicio.registrarTicket(RCE, PER, t, 12);
        assertEquals(200, servicio.post("preliminarregistrado/" + RUC + "/" + RCE + "/" + PER + "/enviar?codProceso=65&numTicket=" + t,
                Map.of("rutaApp", servicio.app.getPath(), "codUsuario", USUARIO, "nomArchivo", nom, "razonSocial", RAZON)).path("http").asInt());
        servicio.esperar(30, () -> constancias().getRegistros().size() == 1);
    }

    /** Un comprobante del registro generado del periodo (libro 080400, tipo 7) en COMPLIBRO: 100 + 18 de IGV. */
    static Map<String, Object> comprobante(String per, String n) {
        Map<String, Object> c = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_tipo_regist", "7",
                "cod_libro", "080400", "cod_car", "2060000000501F001000000" + n, "cod_tipo_cdp", "01", "num_serie_cdp", "F001",
                "num_cdp", n, "fec_emision", per.substring(0, 4) + "-" + per.substring(4) + "-10", "num_ajuste_posterior", ""));
        c.putAll(Map.of("cod_tipo_doc_ident_proveedor", "6", "num_doc_identidad_proveedor", "20600000005",
                "nom_razsocial_proveedor", "PROVEEDOR UNO S.A.C.", "cod_tipo_carga", "1", "cod_situacion", "1", "cod_moneda", "PEN",
                "cod_estado_comprobante", "1", "mto_bi_gravada_dg", 100, "mto_igv_dg", 18, "mto_total_cp", 118));
        for (String m : List.of("bi_gravada_dgng", "igv_dgng", "bi_gravada_dng", "igv_dng", "valor_adq_ng", "isc", "icbp", "otros_trib", "imb")) {
            c.put("mto_" + m, 0);
        }
        c.put("mto_tipo_cambio", 1);
        return c;
    }

    /** Un no domiciliado del registro generado del periodo (libro 080500) en NODOMICILIADOS, con montos en 0. */
    static Map<String, Object> noDomiciliado(String per, String n) {
        Map<String, Object> nd = new HashMap<>(Map.of("cod_libro", "080500", "num_ruc", RUC, "per_peri_tributa", per, "cod_car",
                "0000000NIF4191A1000000000" + n, "cod_tipo_cdp", "91", "num_serie_cdp", "A1", "num_cdp", n, "fec_emision",
                per.substring(0, 4) + "-" + per.substring(4) + "-15", "cod_estado", 1));
        for (String m : List.of("val_adquisiciones", "otros", "total_cp", "retencion", "renta_bruta", "deduc_costo", "renta_neta", "impuesto")) {
            nd.put("mto_" + m, 0);
        }
        nd.put("tasa_retencion", 0);
        return nd;
    }

    @AfterAll
    static void detener() throws Exception {
        servicio.close();
    }

    static ConsultaConstanciaRecepcionRCEResponse constancias() {
        try {
            return ConsultaConstanciaRecepcionFacade.getInstance().obtenerListaConsultaConstanciaRecepcion(PER, PER, RCE, 0, 10);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static File descarga(String nombre) {
        return new File(IntegradorDesktopApp.pathApp, "descargas/" + nombre);
    }

    /** Entradas (nombre y lineas) del zip que deja en la carpeta del ticket un trabajo local de exportacion. */
    static Map<String, Integer> zipDelTicket(String ticket) throws Exception {
        File carpeta = servicio.carpetaTicket(RCE, PER, ticket);
        servicio.esperar(30, () -> {
            File[] z = carpeta.listFiles((d, n) -> n.endsWith(".zip"));
            return z != null && z.length == 1;
        });
        Map<String, Integer> lineas = new HashMap<>();
        try (ZipFile zip = new ZipFile(carpeta.listFiles((d, n) -> n.endsWith(".zip"))[0])) {
            zip.stream().forEach(e -> {
                try {
                    lineas.put(e.getName(), new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8).split("\n").length);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
        }
        return lineas;
    }

    /** Primera linea (la cabecera) de la entrada del zip del ticket cuyo nombre contiene la parte dada. */
    static String cabecera(String ticket, String parte) throws Exception {
        File carpeta = servicio.carpetaTicket(RCE, PER, ticket);
        try (ZipFile zip = new ZipFile(carpeta.listFiles((d, n) -> n.endsWith(".zip"))[0])) {
            return new String(zip.getInputStream(zip.stream().filter(e -> e.getName().contains(parte)).findFirst().orElseThrow())
                    .readAllBytes(), StandardCharsets.UTF_8).split("\n")[0];
        }
    }

    /** Constancias de recepcion: la fecha de generacion llega en ISO (el controlador la corta en la T) y el PDF se descarga. */
    @Test
    void laConstanciaDelRegistroGeneradoSeDescarga() throws Exception {
        ConsultaConstanciaRecepcionRCEResponse.Registro r = constancias().getRegistros().get(0);
        assertTrue(r.getFecTransaccion().matches("\\d{4}-\\d{2}-\\d{2}T.*"), r.getFecTransaccion());
        ConsultaConstanciaRecepcionFacade.getInstance().obtenerConstanciaRecepcion(r.getNomArchivoConstanciaPDF());
        assertTrue(Files.readString(descarga(r.getNomArchivoConstanciaPDF()).toPath(), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    /** Descarga de CAR cuya consulta sqlite3 no puede correr (su tabla no esta en la base): su ticket termina en 11, no en 06 sin su txt. */
    @Test
    void laDescargaDeCarSinSuTxtTerminaEnError() throws Exception {
        DescargaCARServiceImpl car = new DescargaCARServiceImpl();
        Field dao = DescargaCARServiceImpl.class.getDeclaredField("propuestaDAO");
        dao.setAccessible(true);
        dao.set(car, Proxy.newProxyInstance(IPropuestaRCEDAO.class.getClassLoader(), new Class<?>[] {IPropuestaRCEDAO.class},
                (p, m, a) -> "SELECT #{campos} FROM NOEXISTE prop"));
        String t = car.exportar(RUC, PER, RCE, "1").getNumTicket();
        servicio.esperar(30, () -> List.of("06", "11").contains(assertDoesNotThrow(() -> servicio.estado(RCE, PER, t))));
        assertEquals("11", servicio.estado(RCE, PER, t));
    }

    /** Descarga de CAR de los ajustes posteriores (fases 4 y 5): terminan en 06 y el txt de no domiciliados lleva el CAR de su ajuste. */
    @Test
    void laDescargaDeCarDeLosAjustesLlevaSusCar() throws Exception {
        String texto = conAjustes(() -> {
            String t = DescargaCARFacade.getInstance().exportar(RUC, PER, "1", RCE, "4").getNumTicket();
            zipDelTicket(t);
            try (ZipFile zip = new ZipFile(servicio.carpetaTicket(RCE, PER, t).listFiles((d, n) -> n.endsWith(".zip"))[0])) {
                return zip.stream().map(e -> assertDoesNotThrow(() -> new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8)))
                        .collect(Collectors.joining());
            }
        });
        assertTrue(texto.contains(CAR_ND), texto);
        String t = DescargaCARFacade.getInstance().exportar(RUC, PER, "1", RCE, "5").getNumTicket();
        servicio.esperar(30, () -> List.of("06", "11").contains(assertDoesNotThrow(() -> servicio.estado(RCE, PER, t))));
        assertEquals("06", servicio.estado(RCE, PER, t));
    }

    /** Constancias de recepcion con 12 registros generados en el rango, mas que una pagina de 10: 2 paginas, la 2 con los 2 ultimos. */
    @Test
    void lasConstanciasDeMasDeUnaPaginaSePaginan() throws Exception {
        for (int m = 1; m <= 12; m++) {
            servicio.remoto("POST", "libros/rce/preliminar/web/registroslibros/" + String.format("2021%02d", m) + "/registrapreliminares", null);
        }
        String pagina2 = enFx(() -> {
            FXMLArchivo<ControladorConsultaConstanciaRecepcion> vista = Navigator.obtenerController(ControladorConsultaConstanciaRecepcion.class,
                    RutasFormulario.PATH_CONSTANCIAS_RECEPCION);
            vista.getController().iniciarConstanciaRecepcion();
            Parent raiz = vista.getRoot();
            ((YearMonthPicker) ((VBox) raiz.lookup("#vbInicio")).getChildren().get(0)).setValue(YearMonth.of(2021, 1));
            ((YearMonthPicker) ((VBox) raiz.lookup("#vbFin")).getChildren().get(0)).setValue(YearMonth.of(2021, 12));
            ((Button) raiz.lookup("#btnBuscar")).fire();
            Pagination paginador = (Pagination) raiz.lookup("#paginador");
            paginador.setCurrentPageIndex(1);
            return ((TableView<?>) raiz.lookup("#tblvDetalleConstanciaRecepcion")).getItems().size() + " " + paginador.getPageCount()
                    + " " + ((Labeled) raiz.lookup("#lblCantCP")).getText();
        });
        assertEquals("2 2 Mostrando del 11 al 12 de un total de 12 registros", pagina2);
    }

    /** Reporte de inconsistencias: el registro generado tiene su reporte y el archivo se descarga del servidor. */
    @Test
    void elReporteDeInconsistenciasDelRegistroSeDescarga() throws Exception {
        ReporteInconsistenciaFacade facade = ReporteInconsistenciaFacade.getInstance();
        List<ListaReporteInconsisResponse.Registro> reportes = facade.buscar(RUC, RCE, PER, PER, 0, "20").getRegistros();
        assertEquals(1, reportes.size());
        String nombre = reportes.get(0).getNomArchivoInconsistencias();
        assertTrue(facade.descargarArchivoReporte("00", nombre, "3"));
        assertTrue(descarga(nombre).isFile());
    }

    /** Descarga de registros: el RCE (con el txt de no domiciliados) y el consolidado salen de la base local. */
    @Test
    void laDescargaDelRceYDelConsolidadoDejanSusTxt() throws Exception {
        // la plantilla de sqlite3 de las exportaciones es un recurso del formulario (formulariorce/src/main/resources)
        assumeTrue(ExportarUtil.class.getResource("/queryrce.sql") != null, "recursos del formulario RCE fuera del classpath");
        DescargaRCEFacade facade = DescargaRCEFacade.getInstance();
        String t = facade.consultaDescargaRce(RUC, PER, 0, "PEN", "70", "1", PER).getNumTicket();
        Map<String, Integer> rce = zipDelTicket(t);
        assertEquals(2, rce.size(), rce.toString());
        assertTrue(rce.entrySet().stream().anyMatch(e -> e.getKey().contains("080400") && e.getValue() == 3), rce.toString());
        assertTrue(rce.entrySet().stream().anyMatch(e -> e.getKey().contains("080500") && e.getValue() == 1), rce.toString());
        // los nombres llevan el periodo del formulario (LE + RUC + AAAAMM + 00 ...) y las cabeceras sus tildes
        assertTrue(rce.keySet().stream().allMatch(n -> n.startsWith("LE" + RUC + PER + "00")), rce.toString());
        assertTrue(cabecera(t, "080400").contains("|FECHA DE EMISIÓN|"), cabecera(t, "080400"));
        // Estado de envio: el ticket terminado lleva su proceso y su estado (catalogos 5039 y 5044) y las 2 filas de su zip
        servicio.esperar(30, () -> "06".equals(assertDoesNotThrow(() -> servicio.estado(RCE, PER, t))));
        var ticket = EntornoRce.ticket(PER, t);
        assertEquals(List.of("Generar archivo exportar preliminar registrado", "Solicitud Procesada", 2), Arrays.asList(ticket.getDesProceso(),
                ticket.getDetalleTicket().getDesEstadoEnvio(), ticket.getDetalleTicket().getCntCPInformados()));
        Map<String, Integer> con = zipDelTicket(facade.consultaDescargaConsolidado(RUC, PER, "3", 0, "2").getNumTicket());
        assertTrue(con.keySet().stream().allMatch(n -> n.contains("CON") && n.startsWith("LE" + RUC + PER + "00")) && con.size() == 2,
                con.toString());
    }

    /** Generar (envio del registro al portal): en Estado de envio su ticket lleva el nombre de su proceso, no "emitido". */
    @Test
    void elEnvioDelRegistroLlevaElNombreDeSuProceso() throws Exception {
        String per = "202509";
        servicio.registrarTicket(RCE, per, "20250900000021", 2);
        String t = GeneraRegistroFacade.getInstance().enviarPreliminarRegistrado(RUC, per);
        assertEquals("Registrar Preliminar RCE - Desktop", EntornoRce.ticket(per, t).getDesProceso());
    }

    /** Estado de envio: el ticket de otro periodo con archivos en su carpeta muestra la descarga de su reporte. */
    @Test
    void elTicketDeOtroPeriodoMuestraLaDescargaDeSuReporte() throws Exception {
        String per = "202505", t = "20250500000070";
        servicio.registrarTicket(RCE, per, t, 70);
        for (String n : List.of("a.txt", "b.txt")) {
            Files.writeString(new File(servicio.carpetaTicket(RCE, per, t), n).toPath(), "CABECERA\n");
        }
        assertEquals(1, EntornoRce.ticket(per, t).getShowReporteDescarga());
    }

    /**
     * Descarga consolidada: cada apertura muestra una pestana, la del periodo del formulario, y lista sus comprobantes, tambien
     * uno sin tipo de cambio, con su CAR y numero, una vez tambien tras cambiar "Mostrar".
     */
    @Test
    void laDescargaConsolidadaListaElPeriodoEnCadaApertura() throws Exception {
        String per = "202510";
        Map<String, Object> c = comprobante(per, "103");
        c.remove("mto_tipo_cambio");
        servicio.insertar(RCE, per, "COMPLIBRO", c);
        ConstantesFormulario.PERIODO = per;
        try {
            List<String> aperturas = enFx(() -> {
                List<String> l = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    FXMLArchivo<ControladorDescargaConsolidadaRCE> vista = Navigator.obtenerController(ControladorDescargaConsolidadaRCE.class,
                            RutasFormulario.PATH_DESCARGA_CONSOLIDADO);
                    vista.getController().iniciarReporteConsolidado();
                    Tab tab = ((TabPane) vista.getRoot().lookup(".tab-pane")).getTabs().get(0);
                    TableView<?> tabla = (TableView<?>) tab.getContent().lookup(".table-view");
                    // las celdas de la primera fila, como al pintarla
                    tabla.getVisibleLeafColumns().forEach(k -> k.getCellObservableValue(0));
                    int abierta = tabla.getItems().size();
                    tab.getContent().lookupAll(".combo-box").forEach(k -> ((ComboBox<?>) k).getSelectionModel().select(0));
                    DescargaConsolidadaRCEProperty.DescargaConRCE f = (DescargaConsolidadaRCEProperty.DescargaConRCE) tabla.getItems().get(0);
                    l.add(tab.getText() + " " + abierta + " " + tabla.getItems().size() + " " + f.getColCarSunat() + " " + f.getColNroCPInicial());
                }
                return l;
            });
            String fila = "2025-10 1 1 2060000000501F001000000103 103";
            assertEquals(List.of(fila, fila), aperturas);
        } finally {
            ConstantesFormulario.PERIODO = PER;
        }
    }

    /**
     * Descarga consolidada en modo servidor: la vista abre y lista, en paginas de 10, los comprobantes y los no domiciliados
     * del registro que el servidor genera al aceptar la propuesta (12 no domiciliados: la pagina 2 trae los 2 ultimos).
     */
    @Test
    void enModoServidorLaDescargaConsolidadaListaElRegistro() throws Exception {
        String per = "202411";
        List<String[]> cps = new ArrayList<>();
        List<String> nds = new ArrayList<>();
        for (int n = 1; n <= 12; n++) {
            cps.add(new String[] {"05/11/2024", "01", "F411", String.valueOf(n), "20600000005", "100.00", "18.00", "118.00"});
            nds.add(per + "||15/11/2024|91|A1|" + n + "|1000.00|0.00|1000.00|||||0.00|USD|3.800|9589|SUJETO|CALLE 1|NIF" + n
                    + "||||00|0.00|0.00|0.00|0.00|0.00|00||00|1||");
        }
        File zip = EntornoRce.zipComprobantes(servicio.app, RUC + "-CP-" + per + "-1", per, cps);
        File zipNd = EntornoRce.zipLineas(servicio.app, "LE" + RUC + per + "00080500001112", nds);
        ConstantesFormulario.PERIODO = per;
        try {
            EntornoRce.enServidor(() -> {
                PropuestaFacade.getInstance().importarNuevoCP(RUC, per, "1", "1", "01", zip);
                PreliminarNoDomFacade.getInstance().importarND(RUC, per, "1", zipNd);
                int total = PropuestaFacade.getInstance().busquedaCP(PropuestaYPreliminarRceTest.filtro(per)).getPaginacion().getTotalRegistros();
                PropuestaFacade.getInstance().aceptarPropuesta(RUC, per, "1", null);
                List<Integer> filas = enFx(() -> {
                    FXMLArchivo<ControladorDescargaConsolidadaRCE> vista = Navigator.obtenerController(ControladorDescargaConsolidadaRCE.class,
                            RutasFormulario.PATH_DESCARGA_CONSOLIDADO);
                    vista.getController().iniciarReporteConsolidado();
                    Node pestana = ((TabPane) vista.getRoot().lookup(".tab-pane")).getTabs().get(0).getContent();
                    pestana.lookupAll(".combo-box").forEach(c -> ((ComboBox<?>) c).getSelectionModel().select(0));
                    pestana.lookupAll(".pagination").forEach(p -> ((Pagination) p).setCurrentPageIndex(1));
                    return pestana.lookupAll(".table-view").stream().map(t -> ((TableView<?>) t).getItems().size()).collect(Collectors.toList());
                });
                assertEquals(List.of(total - 10, 2), filas);
                return null;
            });
        } finally {
            ConstantesFormulario.PERIODO = PER;
        }
    }

    /** Descarga RCE: con "Mostrar" 10 en no domiciliados y 20 en el RCE, la pagina 2 de los 12 no domiciliados trae los 2 ultimos. */
    @Test
    void laPagina2DeNoDomiciliadosDeLaDescargaRceSigueSuMostrar() throws Exception {
        String per = "202407";
        for (int n = 1; n <= 12; n++) {
            servicio.insertar(RCE, per, "NODOMICILIADOS", noDomiciliado(per, String.valueOf(n)));
        }
        ConstantesFormulario.PERIODO = per;
        try {
            String pagina2 = enFx(() -> {
                FXMLArchivo<ControladorDescargaRCE> vista = Navigator.obtenerController(ControladorDescargaRCE.class, RutasFormulario.PATH_DESCARGA_RCE);
                vista.getController().iniciarReporteRCE(List.of(new DescargaRegistroRCEProperty(per, RUC, RAZON, "7", "RCE", "", false)));
                Node pestana = ((TabPane) vista.getRoot().lookup(".tab-pane")).getTabs().get(0).getContent();
                List<Node> combos = new ArrayList<>(pestana.lookupAll(".combo-box")), pagers = new ArrayList<>(pestana.lookupAll(".pagination")),
                        tablas = new ArrayList<>(pestana.lookupAll(".table-view"));
                ((ComboBox<?>) combos.get(1)).getSelectionModel().select(0);
                Pagination nd = (Pagination) pagers.get(1);
                nd.setCurrentPageIndex(1);
                Labeled etiqueta = (Labeled) ((Parent) nd.getParent().getParent()).getChildrenUnmodifiable().get(0).lookup(".label");
                return ((TableView<?>) tablas.get(1)).getItems().size() + " " + nd.getPageCount() + " " + etiqueta.getText();
            });
            assertEquals("2 2 Mostrando del 11 al 12 de un total de 12 registros", pagina2);
        } finally {
            ConstantesFormulario.PERIODO = PER;
        }
    }

    /** Descarga RCE en modo local: la vista lista los comprobantes del registro generado del periodo, con su CAR y fecha. */
    @Test
    void laDescargaRceListaLosComprobantesDelRegistro() throws Exception {
        List<String> filas = enFx(() -> {
            FXMLArchivo<ControladorDescargaRCE> vista = Navigator.obtenerController(ControladorDescargaRCE.class, RutasFormulario.PATH_DESCARGA_RCE);
            vista.getController().iniciarReporteRCE(List.of(new DescargaRegistroRCEProperty(PER, RUC, RAZON, "7", "RCE", "", false)));
            Node pestana = ((TabPane) vista.getRoot().lookup(".tab-pane")).getTabs().get(0).getContent();
            return ((TableView<?>) pestana.lookup(".table-view")).getItems().stream().map(f -> (DescargaRCEProperty.Descarga) f)
                    .map(f -> f.getColCarSunat() + "|" + f.getColFechaEmision()).sorted().collect(Collectors.toList());
        });
        assertEquals(List.of("2060000000501F001000000101|10/06/2025", "2060000000501F001000000102|10/06/2025"), filas);
    }

    /** Descarga RCE: cambiar "Mostrar" a 10 relee cada tabla una vez, en paginas de 10 (12 comprobantes, 2 no domiciliados). */
    @Test
    void elMostrarDeLaDescargaRceReleeCadaTabla() throws Exception {
        String per = "202508";
        for (int n = 301; n <= 312; n++) {
            servicio.insertar(RCE, per, "COMPLIBRO", comprobante(per, String.valueOf(n)));
        }
        for (String n : List.of("1", "2")) {
            servicio.insertar(RCE, per, "NODOMICILIADOS", noDomiciliado(per, n));
        }
        ConstantesFormulario.PERIODO = per;
        try {
            List<Integer> filas = enFx(() -> {
                FXMLArchivo<ControladorDescargaRCE> vista = Navigator.obtenerController(ControladorDescargaRCE.class, RutasFormulario.PATH_DESCARGA_RCE);
                vista.getController().iniciarReporteRCE(List.of(new DescargaRegistroRCEProperty(per, RUC, RAZON, "7", "RCE", "", false)));
                Node pestana = ((TabPane) vista.getRoot().lookup(".tab-pane")).getTabs().get(0).getContent();
                pestana.lookupAll(".combo-box").forEach(c -> ((ComboBox<?>) c).getSelectionModel().select(0));
                List<Integer> n = pestana.lookupAll(".table-view").stream().map(t -> ((TableView<?>) t).getItems().size()).collect(Collectors.toList());
                // la pagina 2 del RCE: los 2 restantes
                ((Pagination) pestana.lookup(".pagination")).setCurrentPageIndex(1);
                n.add(((TableView<?>) pestana.lookup(".table-view")).getItems().size());
                return n;
            });
            assertEquals(List.of(10, 2, 2), filas);
        } finally {
            ConstantesFormulario.PERIODO = PER;
        }
    }

    /** Vista comparada: las casillas RVIE van en la tabla de ventas y las del RCE en la de compras. */
    @Test
    void laVistaComparadaSeparaLasColumnasDeVentasYCompras() throws Exception {
        List<List<String>> columnas = enFx(() -> {
            FXMLArchivo<ControladorPropuestaCasillasVistaComparada> vista = Navigator.obtenerController(
                    ControladorPropuestaCasillasVistaComparada.class, RutasFormulario.PATH_VISTA_COMPARADA);
            List<List<String>> titulos = new ArrayList<>();
            for (String tabla : new String[] {"#tblvDetallePropCasillasVentas", "#tblvDetallePropCasillasCompras"}) {
                titulos.add(((TableView<?>) vista.getRoot().lookup(tabla)).getColumns().stream().map(TableColumn::getText)
                        .collect(Collectors.toList()));
            }
            return titulos;
        });
        assertEquals(7, columnas.get(0).size(), columnas.toString());
        assertTrue(columnas.get(0).stream().allMatch(t -> t.endsWith("RVIE")), columnas.toString());
        assertTrue(columnas.get(1).size() == 7 && columnas.get(1).stream().noneMatch(t -> t.contains("RVIE")), columnas.toString());
    }

    /**
     * Descarga de registros, "Descarga Ajuste Posterior" y "Descarga Periodo Ant" (con los valores de sus reportes): cada
     * txt lleva los ajustes del periodo de su tabla, en su libro (080400 o 080500) y con su tipo de ajuste; el de no
     * domiciliados de periodos anteriores, el valor de las adquisiciones, el tipo de CP CF y el pais del beneficiario de la fila.
     */
    @Test
    void lasDescargasDeAjustesLlevanLosAjustesDelPeriodo() throws Exception {
        assumeTrue(ExportarUtil.class.getResource("/queryrce.sql") != null, "recursos del formulario RCE fuera del classpath");
        Object[][] tablas = {{"COMPAJUSTPOST", "080400", "1"}, {"COMPAJUSTPOSTND", "080500", "2"}, {"COMPAJUSTPOSTPAG", "080400", "3"},
            {"COMPAJUSTPOSTPAS", "080400", "4"}, {"COMPAJUSTPOSTPAND", "080500", "5"}};
        for (Object[] t : tablas) {
            servicio.insertar(RCE, PER, (String) t[0], Map.of("num_ruc", RUC, "per_peri_tributa", PER, "cod_libro", t[1],
                    "ind_tipo_ajuste_posterior", t[2], "cod_car", "CAR" + t[2], "cod_tipo_cdp", "01", "num_serie_cdp", "F001",
                    "num_cdp", "90" + t[2], "fec_emision", "2025-06-10", "mto_total_cp", 118));
        }
        servicio.consulta(RCE, PER, "UPDATE COMPAJUSTPOSTPAND SET mto_valor_adquisiciones = 100, cod_tipo_cp_cf = '46',"
                + " cod_pais_beneficiario = '9249' WHERE cod_car = 'CAR5'");
        Map<String, Integer> actual = zipDelTicket(AjusPostSireRCFacade.consultaDescargaAjustesPosteriores(RUC, PER, "3", "1", "080400", 0,
                "50").getNumTicket());
        // cabecera y su fila en cada txt, cada uno con el nombre de su libro
        assertEquals(Map.of("080400", 2, "080500", 2), libros(actual));
        String t = AjustPostAntSireRCFacade.getInstance().consultaDescargaAjustesPostPerAnte(RUC, PER, "3", "1", "080400", 0, "50").getNumTicket();
        Map<String, Integer> anteriores = zipDelTicket(t);
        // general, simplificado y no domiciliados, cada uno en su txt con su fila
        assertEquals(List.of(2, 2, 2), anteriores.values().stream().toList(), anteriores.toString());
        try (ZipFile zip = new ZipFile(servicio.carpetaTicket(RCE, PER, t).listFiles((d, n) -> n.endsWith(".zip"))[0])) {
            String nd = new String(zip.getInputStream(zip.stream().filter(e -> e.getName().contains("080500")).findFirst().orElseThrow())
                    .readAllBytes(), StandardCharsets.UTF_8).split("\n")[1];
            assertTrue(nd.contains("|905|100.00|") && nd.contains("|46|") && nd.contains("|9249|"), nd);
        }
    }

    private static final String CAR_RC = "2060000000501F0010000000111", CAR_ND = "00000NIF2119100A10000000211";

    /**
     * Un ajuste posterior del RC como lo deja su carga masiva en COMPAJUSTPOST (sus columnas, montos en cero cuando el archivo
     * no los trae y sin % de participacion, que es opcional) y uno de no domiciliados en COMPAJUSTPOSTND; el trabajo
     * corre con ellos y despues se quitan, para que las otras pruebas vean las tablas como las dejan.
     */
    static <T> T conAjustes(Callable<T> trabajo) throws Exception {
        Map<String, Object> rc = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", PER, "cod_libro", "080400",
                "ind_tipo_ajuste_posterior", "1", "cod_car", CAR_RC, "cod_tipo_cdp", "01", "num_serie_cdp", "F001",
                "num_cdp", "111", "fec_emision", "2025-05-30", "cod_moneda", "PEN"));
        rc.putAll(Map.of("cod_tipodocidentidad_proveedor", "6", "num_docidentidad_proveedor", "20600000005",
                "nom_razonsocial_proveedor", "PROVEEDOR UNO S.A.C.", "mto_bi_gravado_dg", 1000, "mto_igv_ipm_dg", 180,
                "mto_total_cp", 1180, "mto_tipo_cambio", 1, "cod_tipo_carga", "2"));
        for (String m : List.of("bi_gravado_dgng", "igv_ipmd_gng", "bi_gravado_dng", "igv_ipm_dng", "valor_adq_ng", "isc", "icbp",
            "otros_trib", "imb")) {
            rc.put("mto_" + m, 0);
        }
        servicio.insertar(RCE, PER, "COMPAJUSTPOST", rc);
        Map<String, Object> nd = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", PER, "cod_libro", "080500",
                "ind_tipo_ajuste_posterior", "2", "cod_car", CAR_ND, "cod_tipo_cdp", "91", "num_serie_cdp", "A1",
                "num_cdp", "211", "fec_emision", "2025-06-15", "mto_total_cp", 800));
        nd.putAll(Map.of("mto_valor_adquisiciones", 800, "cod_pais_residencia", "9589", "mto_otros", 5, "cod_pais_beneficiario", "9249"));
        servicio.insertar(RCE, PER, "COMPAJUSTPOSTND", nd);
        try {
            return trabajo.call();
        } finally {
            servicio.consulta(RCE, PER, "DELETE FROM COMPAJUSTPOST WHERE cod_car = ?", CAR_RC);
            servicio.consulta(RCE, PER, "DELETE FROM COMPAJUSTPOSTND WHERE cod_car = ?", CAR_ND);
        }
    }

    /**
     * Reporte de ajustes posteriores (Descarga Ajuste Posterior): al abrirse muestra los ajustes del periodo, el del RC
     * sin % de participacion y el de no domiciliados con sus valores; otra cantidad en "Mostrar" no repite filas.
     */
    @Test
    void elReporteDeAjustesMuestraLosDelPeriodo() throws Exception {
        List<String> vistas = conAjustes(() -> enFx(() -> {
            FXMLArchivo<ControladorReporteAjustesPosterioresRCE> vista = Navigator.obtenerController(
                    ControladorReporteAjustesPosterioresRCE.class, RutasFormulario.PATH_REPORTE_AJUSTES_POSTERIORES_RCE);
            vista.getController().iniciarReporteAjustePosterior();
            Node pestana = ((TabPane) vista.getRoot().lookup(".tab-pane")).getTabs().get(0).getContent();
            List<TableView<?>> tablas = pestana.lookupAll(".table-view").stream().map(n -> (TableView<?>) n).collect(Collectors.toList());
            List<String> filas = new ArrayList<>();
            for (int vez = 0; vez < 2; vez++) {
                filas.add(tablas.get(0).getItems().stream().map(f -> (ReporteAjustesPosterioresRCEProperty.Ajustes) f)
                        .filter(f -> CAR_RC.equals(f.getColCarSunat())).map(f -> "[" + f.getColPorcPart() + "]").collect(Collectors.joining()));
                filas.add(tablas.get(1).getItems().stream().map(f -> (DescargaRCENoDomiciliadoProperty.DescargaND) f)
                        .filter(f -> CAR_ND.equals(f.getColCarSunat())).map(f -> "[" + f.getColMtoTotalCP() + "]").collect(Collectors.joining()));
                // "Mostrar" de cada tabla en otra cantidad de registros
                pestana.lookupAll(".combo-box").forEach(c -> ((ComboBox<?>) c).getSelectionModel().select(0));
            }
            return filas;
        }));
        // cada ajuste una vez, al abrir y tras cambiar la cantidad
        assertEquals(List.of("[]", "[800]", "[]", "[800]"), vistas);
    }

    /** Reporte de ajustes posteriores: el paginador del RC tiene las paginas de sus registros y su etiqueta los cuenta. */
    @Test
    void elReporteDeAjustesPaginaLosDelRc() throws Exception {
        List<String> vistas = conAjustes(() -> enFx(() -> {
            FXMLArchivo<ControladorReporteAjustesPosterioresRCE> vista = Navigator.obtenerController(
                    ControladorReporteAjustesPosterioresRCE.class, RutasFormulario.PATH_REPORTE_AJUSTES_POSTERIORES_RCE);
            vista.getController().iniciarReporteAjustePosterior();
            Node pestana = ((TabPane) vista.getRoot().lookup(".tab-pane")).getTabs().get(0).getContent();
            Pagination pagi = (Pagination) pestana.lookup(".pagination");
            int n = ((TableView<?>) pestana.lookup(".table-view")).getItems().size();
            return List.of(pagi.getPageCount() + ":" + ((Labeled) pagi.getParent().getParent().lookup(".label")).getText(),
                    "1:Mostrando del 1 al " + n + " de un total de " + n + " registros");
        }));
        assertEquals(vistas.get(1), vistas.get(0));
    }

    /**
     * Descarga Ajuste Posterior: el txt del RC lleva de cada ajuste el proveedor y los montos de sus columnas en
     * COMPAJUSTPOST (IGV incluido); el de no domiciliados, el valor de las adquisiciones, los otros tributos y los paises de la fila.
     */
    @Test
    void laDescargaDeAjustesLlevaElProveedorYElIgv() throws Exception {
        assumeTrue(ExportarUtil.class.getResource("/queryrce.sql") != null, "recursos del formulario RCE fuera del classpath");
        List<String> lineas = conAjustes(() -> {
            String t = AjusPostSireRCFacade.consultaDescargaAjustesPosteriores(RUC, PER, "3", "1", "080400", 0, "50").getNumTicket();
            zipDelTicket(t);
            File carpeta = servicio.carpetaTicket(RCE, PER, t);
            List<String> l = new ArrayList<>();
            try (ZipFile zip = new ZipFile(carpeta.listFiles((d, n) -> n.endsWith(".zip"))[0])) {
                for (String[] libro : new String[][] {{"080400", CAR_RC}, {"080500", CAR_ND}}) {
                    l.add(Arrays.stream(new String(zip.getInputStream(zip.stream().filter(e -> e.getName().contains(libro[0])).findFirst()
                            .orElseThrow()).readAllBytes(), StandardCharsets.UTF_8).split("\n")).filter(x -> x.contains(libro[1])).findFirst().orElseThrow());
                }
            }
            return l;
        });
        // ... tipo y numero de documento y razon social del proveedor, BI e IGV DG
        assertTrue(lineas.get(0).contains("|6|20600000005|PROVEEDOR UNO S.A.C.|1000.00|180.00|"), lineas.get(0));
        // ... numero del CP, VALOR ADQ. NG, OTROS; ... TIPO DE CAMBIO, PAIS ... PAIS BENEFICIARIO
        assertTrue(lineas.get(1).contains("|211|800.00|5.00|") && lineas.get(1).contains("|9589|") && lineas.get(1).contains("|9249|"), lineas.get(1));
    }

    /** Ajustes posteriores SIRE, Exportar No Domiciliados (txt): la columna PAIS lleva el pais de residencia del sujeto. */
    @Test
    void laExportacionDeNoDomiciliadosLlevaElPais() throws Exception {
        assumeTrue(ExportarUtil.class.getResource("/queryrce.sql") != null, "recursos del formulario RCE fuera del classpath");
        String linea = conAjustes(() -> {
            String t = AjusPostSireNoDomFacade.getInstance().exportarCP(RUC, PER, "080500", "3", 0, "2").getNumTicket();
            File carpeta = servicio.carpetaTicket(RCE, PER, t);
            String[] fila = new String[1];
            int[] filas = new int[1];
            servicio.esperar(30, () -> {
                try {
                    for (File f : carpeta.listFiles((d, n) -> n.endsWith(".txt"))) {
                        Files.readAllLines(f.toPath()).stream().filter(l -> l.contains(CAR_ND)).forEach(l -> fila[0] = l);
                        filas[0] = Files.readAllLines(f.toPath()).size() - 1;
                    }
                } catch (Exception e) {
                    // la carpeta o el txt aun no estan
                }
                return fila[0] != null;
            });
            // Estado de envio, Ver detalle: el ticket cuenta las filas de su txt (sin la cabecera)
            assertEquals(filas[0], EntornoRce.ticket(PER, t).getDetalleTicket().getCntCPInformados());
            return fila[0];
        });
        // ... MONEDA, TIPO DE CAMBIO, PAIS (la columna 15 de la cabecera)
        assertEquals("9589", linea.split("\\|")[14], linea);
        // la de periodos anteriores cierra su txt (o su csv, tipo 1) con la fila TOTALES, que el ticket no cuenta
        servicio.insertar(RCE, PER, "COMPAJUSTPOSTPAND", Map.of("num_ruc", RUC, "per_peri_tributa", PER, "cod_libro", "080500",
                "ind_tipo_ajuste_posterior", "5", "cod_car", "CARANT", "num_cdp", "77", "mto_total_cp", 50));
        try {
            for (int tipo : new int[] {0, 1}) {
                String t = AjustPostAntSireNoDomFacade.getInstance().exportarAjustesPosterioresPARCND(RUC, PER, "080500", "3", tipo, "5")
                        .getNumTicket();
                servicio.esperar(30, () -> "06".equals(assertDoesNotThrow(() -> servicio.estado(RCE, PER, t))));
                assertEquals(servicio.columna(RCE, PER, "SELECT count(*) FROM COMPAJUSTPOSTPAND WHERE ind_tipo_ajuste_posterior = '5'"),
                        List.of(String.valueOf(EntornoRce.ticket(PER, t).getDetalleTicket().getCntCPInformados())), "tipo " + tipo);
            }
        } finally {
            servicio.consulta(RCE, PER, "DELETE FROM COMPAJUSTPOSTPAND WHERE cod_car = ?", "CARANT");
        }
    }

    /** Lineas de cada txt del zip por el libro de su nombre (LE + RUC + periodo + 00 + libro ...). */
    static Map<String, Integer> libros(Map<String, Integer> zip) {
        Map<String, Integer> libros = new HashMap<>();
        zip.forEach((nombre, lineas) -> libros.put(nombre.substring(21, 27), lineas));
        return libros;
    }

    /** Compras e ingresos - DDJJ (vista comparada): el txt lleva la casilla 140 negativa y su diferencia con la DDJJ. */
    @Test
    void laVistaComparadaExportaLaCasillaNegativa() throws Exception {
        long antes = System.currentTimeMillis() - 1000;
        DetCasillaRegisFacade.getInstance().exportarDetalleCasilla(PER, "2", "txt", 0);
        File txt = EntornoPruebas.descargado("Reporte_Casilla_Vista_Comparada", ".txt", antes);
        String texto = Files.readString(txt.toPath());
        assertTrue(texto.contains("|140|(36)||(36)|0|-36"), texto);
    }

    /** Descarga de CAR del registro (fase 3): el zip lleva el txt del RCE y, con su propio nombre, el de no domiciliados. */
    @Test
    void laDescargaDeCarDelRegistroLlevaElTxtDeNoDomiciliados() throws Exception {
        String t = DescargaCARFacade.getInstance().exportar(RUC, PER, "1", RCE, "3").getNumTicket();
        zipDelTicket(t);
        try (ZipFile zip = new ZipFile(servicio.carpetaTicket(RCE, PER, t).listFiles((d, n) -> n.endsWith(".zip"))[0])) {
            // cada txt lleva al menos su cabecera
            assertEquals(List.of(true, true), zip.stream().map(e -> e.getSize() > 0).collect(Collectors.toList()));
        }
    }

    /** Descarga de CAR, abierta como la abre Consultas y descargas: el selector de mes muestra el periodo del formulario. */
    @Test
    void elSelectorDeMesMuestraElPeriodoDelFormulario() throws Exception {
        YearMonthPicker selector = enFx(() -> {
            FXMLArchivo<ControladorDescargaCAR> car = Navigator.obtenerController(ControladorDescargaCAR.class,
                    RutasFormulario.PATH_DESCARGA_CAR);
            car.getController().iniciarDescargaCar();
            return (YearMonthPicker) ((Parent) car.getRoot()).lookup(".year-month-picker");
        });
        assertEquals(YearMonth.of(2025, 6), selector.getValue());
        assertEquals(List.of("2025-06"), selector.lookupAll(".label").stream().map(n -> ((Labeled) n).getText())
                .collect(Collectors.toList()));
    }

    /**
     * Modo servidor: aceptar la propuesta genera el registro del periodo en el servidor, que muestran Descarga de
     * registros, Constancias de recepcion e Informacion estadistica.
     */
    @Test
    void enModoServidorLaPropuestaAceptadaSeConsulta() throws Exception {
        String per = "202504";
        EntornoRce.enServidor(() -> {
            PropuestaYPreliminarRceTest.eliminarRegistro(per);
            List<ListaPropuestaResponse.Registro> cps = PropuestaFacade.getInstance().busquedaCP(PropuestaYPreliminarRceTest.filtro(per)).getRegistros();
            double total = cps.stream().mapToDouble(c -> Double.parseDouble(c.getMontos().getMtoTotalCp())).sum();
            assertTrue(PropuestaFacade.getInstance().aceptarPropuesta(RUC, per, "1", null).getNumTicket().matches("\\d{14}"));
            assertEquals(List.of("7"), DescargaRegistroFacade.getInstance().consultarLibro(RUC, RCE, per, per, 0, 10).getRegistros()
                    .stream().map(r -> r.getCodTipoRegistro()).collect(Collectors.toList()));
            assertEquals(1, ConsultaConstanciaRecepcionFacade.getInstance().obtenerListaConsultaConstanciaRecepcion(per, per, RCE, 0, 10)
                    .getRegistros().size());
            assertEquals(total, Double.parseDouble(InfoEstadisticaFacade.getInstance().consultarTotalesEstadisticos(RUC, per, RCE)
                    .getTotales().getMtoSumTotalCP()), 0.001);
            return null;
        });
    }

    /**
     * Descarga de registros en modo local: lista los registros de los periodos elegidos (la cabecera de la base de cada
     * periodo), en orden de periodo.
     */
    @Test
    void laDescargaDeRegistrosListaLosDeLosPeriodos() throws Exception {
        for (String[] r : new String[][] {{"202502", "12", "7"}, {"202501", "10", "5"}}) {
            servicio.insertar(RCE, r[0], "CABREGLBRO", Map.of("num_ruc", RUC, "per_peri_tributa", r[0], "cod_tipo_regist", r[1],
                    "cod_libro", "080400", "cod_tipo_prelimin", "1", "cod_estado_regist", r[2], "num_ajuste_posterior", ""));
        }
        assertEquals(List.of("202501|10", "202502|12"), DescargaRegistroFacade.getInstance().consultarLibro(RUC, RCE, "202501", "202502",
                0, 10).getRegistros().stream().map(r -> r.getPerTributario() + "|" + r.getCodTipoRegistro()).collect(Collectors.toList()));
        // Generar el registro (con un comprobante) y un ajuste posterior y luego Sincronizar (descarga personalizada del
        // registro generado): los dos siguen en la lista, con su tipo, la vista comparada trae las casillas enviadas con el
        // registro y Resumen > Generado lista el comprobante del registro
        String per = "202507", t = "20260700000021";
        servicio.insertar(RCE, per, "COMPLIBRO", comprobante(per, "201"));
        servicio.insertar(RCE, per, "CABREGLBRO", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_tipo_regist", "7", "cod_libro", RCE,
                "cod_tipo_prelimin", "1", "cod_estado_regist", "3", "ind_info_preliminar", "1", "num_ajuste_posterior", ""));
        servicio.insertar(RCE, per, "CASILLAPROP", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_prop_casilla", "FV621",
                "ind_contenido", "0", "cod_estado", "1", "cod_moneda_cont", "PEN", "num_ddjj", "0"));
        servicio.insertar(RCE, per, "CASPROPDET", Map.of("num_ruc", RUC, "per_peri_tributa", per, "num_casilla", "107", "cod_tipo_casilla", "2",
                "cod_clas_casilla", "BI", "cod_estado", "1", "val_casilla", 250, "mto_casilla_prop", 250, "mto_inconsistencia", 0));
        servicio.registrarTicket(RCE, per, t, 12);
        servicio.post("preliminarregistrado/" + RUC + "/" + RCE + "/" + per + "/enviar?codProceso=65&numTicket=" + t, Map.of("rutaApp",
                servicio.app.getPath(), "codUsuario", USUARIO, "nomArchivo", RUC + "-PREDESK-" + per + ".zip", "razonSocial", RAZON));
        String[] s = {""};
        servicio.esperar(30, () -> {
            try {
                s[0] = servicio.remoto("POST", "libros/compras/gestionpersonalizado/solicitarpersonalizado", "{\"numRuc\":\"" + RUC
                        + "\",\"perPeriodoTributario\":\"" + per + "\",\"codProceso\":\"111\",\"codFase\":\"6\"}").path("numTicket").asText();
            } catch (Exception e) {
                s[0] = "";
            }
            return !s[0].isEmpty();
        });
        servicio.insertar(RCE, per, "CABREGLBRO", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_tipo_regist", "10", "cod_libro",
                "080400", "cod_tipo_prelimin", "1", "cod_estado_regist", "5", "ind_info_preliminar", "1", "num_ajuste_posterior", ""));
        ConstantesFormulario.PERIODO = per;
        GeneraRegistroFacade.getInstance().enviarInformacion(RUC, per, RCE, "59");
        servicio.esperar(60, () -> {
            try {
                return servicio.remoto("GET", "libros/rvierce/gestionprocesosmasivos/web/masivo/consultaestadotickets?perIni=" + per + "&perFin="
                        + per, null).path("registros").findValuesAsText("codProceso").contains("59");
            } catch (Exception e) {
                return false;
            }
        });
        ConstantesFormulario.PERIODO = PER;
        servicio.registrarTicket(RCE, per, s[0], 111);
        servicio.insertar(RCE, per, "PERSONTICKET", Map.of("num_ticket", s[0], "cod_proceso", "111", "cod_subproceso", "0", "ind_tipo_delta",
                "C", "ind_cargado_ok", "0", "cod_usuregis", USUARIO));
        servicio.post("descargapersonalizado/" + RUC + "/080000/" + per + "/descargaTotal", Map.of("numTicket", s[0], "rutaApp",
                servicio.app.getPath(), "codProceso", "111", "codFase", "6", "codUsuario", USUARIO, "razonSocial", RAZON, "usuarioSol", USUARIO));
        assertEquals("10", servicio.esperarTicket(RCE, per, s[0]));
        assertEquals(List.of(per + "|7", per + "|10"), DescargaRegistroFacade.getInstance().consultarLibro(RUC, RCE, per, per, 0, 10)
                .getRegistros().stream().map(r -> r.getPerTributario() + "|" + r.getCodTipoRegistro()).collect(Collectors.toList()));
        assertEquals("250", DetCasillaRegisFacade.getInstance().consultarPeriodosCasillas(RUC, per, "2", null).getLisCasillasCompras().get(0)
                .getValCasilla());
        assertEquals(1, ResumenFacade.getInstance().listaResumenRCE(RUC, per, "080400", "4").getRegistros().size());
    }

    /**
     * Generacion de registro con los ajustes de periodos anteriores del RC y de no domiciliados registrados (por sus
     * pantallas) y marcados: cada uno se sube con su proceso (94 y 95); el de no domiciliados, registrado en su libro 080500.
     */
    @Test
    void generarSubeCadaAjusteMarcado() throws Exception {
        String per = "202503";
        ConstantesFormulario.PERIODO = per;
        try {
            // los tickets de las cargas de los ajustes, como los registra el formulario (libro 080400)
            for (String[] p : new String[][] {{"20250100000091", "94"}, {"20250100000092", "95"}}) {
                servicio.insertar(RCE, per, "PROCMASIVO", Map.of("num_ticket", p[0], "num_ruc", RUC, "per_peri_tributa", per,
                        "cod_libro", "080400", "cod_proceso", p[1], "cod_esta_proceso", "04"));
            }
            servicio.insertar(RCE, per, "CABREGLBRO", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_tipo_regist", "12",
                    "cod_libro", "080400", "cod_tipo_prelimin", "2", "cod_estado_regist", "7", "num_ajuste_posterior", ""));
            AjustPostAntSireNoDomFacade.getInstance().registrarAjustesPosterioresPARCND(null, RUC, per, "", "080500", "");
            String consulta = "libros/rvierce/gestionprocesosmasivos/web/masivo/consultaestadotickets?perIni=" + per + "&perFin=" + per;
            List<String> antes = servicio.remoto("GET", consulta, null).path("registros").findValuesAsText("codProceso");
            enFx(() -> {
                FXMLArchivo<ControladorTabGeneracionRegistro> vista = Navigator.obtenerController(ControladorTabGeneracionRegistro.class,
                        RutasFormulario.PATH_GENERACION_REGISTRO);
                vista.getController().iniciarGenerarRegistro();
                ((TableView<?>) vista.getRoot().lookup("#tblDetalleGeneracion")).getItems().stream().map(f -> (GeneracionRegistroProperty) f)
                        .filter(f -> "2025-03".equals(f.getPeriodo())).forEach(f -> f.setSeleccionadoProperty(true));
                ((Button) vista.getRoot().lookup("#btnGenerar")).fire();
                return null;
            });
            // un envio mas de cada proceso en el sustituto remoto
            servicio.esperar(60, () -> {
                try {
                    List<String> ahora = servicio.remoto("GET", consulta, null).path("registros").findValuesAsText("codProceso");
                    return List.of("94", "95").stream().allMatch(p -> Collections.frequency(ahora, p) > Collections.frequency(antes, p));
                } catch (Exception e) {
                    return false;
                }
            });
            assertEquals(List.of("080500"), servicio.columna(RCE, per, "SELECT cod_libro FROM CABREGLBRO WHERE cod_tipo_regist = '13'"));
        } finally {
            ConstantesFormulario.PERIODO = PER;
        }
    }

    /**
     * Descarga de registros, "Descarga Periodo Ant": el reporte abre con las filas de los ajustes de periodos anteriores del
     * periodo (RC y no domiciliados, como los cargan sus archivos) y los titulos de sus columnas.
     */
    @Test
    void elReporteDeAjustesAnterioresMuestraSusFilas() throws Exception {
        String per = "202502";
        Map<String, Object> pag = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", "080400",
                "cod_car", "206000000050100010000000031", "ind_tipo_ajuste_posterior", "3", "cod_tipo_cdp", "01", "num_serie_cdp", "0001",
                "num_cdp", "31", "fec_emision", "2023-12-10", "des_cuo", "CUO31"));
        for (String m : new String[] {"bi_gravado_dg", "igv_ipm_dg", "bi_gravado_dgng", "igv_ipm_dgng", "bi_gravado_dng", "igv_ipm_dng",
            "valor_adq_ng", "isc", "icbp", "otros_trib", "total_cp"}) {
            pag.put("mto_" + m, 0);
        }
        pag.putAll(Map.of("cod_tipo_carga", "2", "cod_estado", "1", "cod_moneda", "PEN", "num_asiento", "M31"));
        servicio.insertar(RCE, per, "COMPAJUSTPOSTPAG", pag);
        Map<String, Object> pand = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", "080500",
                "cod_car", "0000000NIF4191A10000000041", "ind_tipo_ajuste_posterior", "5", "cod_tipo_cdp", "91", "num_serie_cdp", "A1",
                "num_cdp", "41", "fec_emision", "10/12/2023", "num_cuo", "CUO41"));
        for (String m : new String[] {"valor_adquisiciones", "otros", "total_cp", "retencion_igv", "tipo_cambio", "rtabta", "deduc_costo",
            "rta_neta", "tasa_retencion", "impto_retenido", "exoneracion_aplicada"}) {
            pand.put("mto_" + m, 0);
        }
        pand.putAll(Map.of("cod_tipo_carga", "2", "cod_estado", "1", "cod_moneda", "PEN"));
        servicio.insertar(RCE, per, "COMPAJUSTPOSTPAND", pand);
        ConstantesFormulario.PERIODO = per;
        try {
            List<String> vistas = enFx(() -> {
                FXMLArchivo<ControladorReporteAjustePerAnteriorRCE> vista = Navigator.obtenerController(
                        ControladorReporteAjustePerAnteriorRCE.class, RutasFormulario.PATH_REPORTE_AJUSTES_PERIODO_ANTERIORES_RCE);
                vista.getController().iniciarReporteAjusteAnterior();
                List<String> tablas = new ArrayList<>();
                for (Node n : ((TabPane) vista.getRoot().lookup(".tab-pane")).getTabs().get(0).getContent().lookupAll(".table-view")) {
                    TableView<?> t = (TableView<?>) n;
                    tablas.add(t.getItems().size() + ":" + ((Labeled) t.getVisibleLeafColumn(0).getGraphic()).getText());
                }
                return tablas;
            });
            assertEquals(List.of("1:CUO", "1:CUO"), vistas);
            // los totales de no domiciliados: la cabecera de su carga, que el servicio masivo graba en el libro 080500
            servicio.insertar(RCE, per, "AJUSTEPOST", Map.of("num_ruc", RUC, "per_periodo_tribu", per, "cod_libro", "080500", "num_ticket",
                    "20250200000041", "ind_tipo_ajuste_posterior", "5", "mto_sum_total_cp", 1300));
            assertEquals("1300", AjustPostAntSireNoDomFacade.getInstance().mostrarAjustesPosterioresPARCND(RUC, per, "5", 0, 20).getTotales()
                    .getMtoSumTotalCP().toPlainString());
        } finally {
            ConstantesFormulario.PERIODO = PER;
        }
    }

    /**
     * Modo servidor: la inconsistencia de una fila importada sale en el reporte de Inconsistencias y en sus exportaciones
     * por comprobante y por totales; la propuesta aceptada deja en su ticket la cuenta de sus comprobantes y el detalle del
     * registro generado se exporta con uno por linea, que su ticket cuenta, como los de la Descarga de CAR y del RCE.
     */
    @Test
    void enModoServidorLasInconsistenciasYElRegistroSeExportan() throws Exception {
        String per = "202512";
        File zip = EntornoRce.zipComprobantes(servicio.app, RUC + "-CP-" + per + "-1", per, List.<String[]>of(
                new String[] {"05/01/2026", "01", "F090", "1", "20600000064", "100.00", "18.00", "118.00"}));
        EntornoRce.enServidor(() -> {
            PropuestaYPreliminarRceTest.eliminarRegistro(per);
            PropuestaFacade.getInstance().importarNuevoCP(RUC, per, "1", "1", "01", zip);
            InconsistenciaFacade inconsistencias = InconsistenciaFacade.getInstance();
            BusquedaRCERequest filtro = PropuestaYPreliminarRceTest.filtro(per);
            for (Ticket t : List.of(inconsistencias.reporteIncon(RUC, per, RCE, "1", 0, 1),
                    inconsistencias.exportarCP(filtro, RCE, 1, 0, "fecEmision", "asc"), inconsistencias.exportarPorMontos(RUC, per, 1, RCE, 0))) {
                String txt = EntornoRce.archivoDelTicket(per, t.getNumTicket());
                assertTrue(txt.contains("|412|"), txt);
            }
            int cps = PropuestaFacade.getInstance().busquedaCP(filtro).getPaginacion().getTotalRegistros();
            String t = PropuestaFacade.getInstance().aceptarPropuesta(RUC, per, "1", null).getNumTicket();
            assertEquals(cps, EntornoRce.ticket(per, t).getDetalleTicket().getCntCPInformados());
            String exportado = DetallePreliminarFacade.getInstance().exportarCompraCP(filtro, per, "7", RCE, 0, "1", cps).getNumTicket();
            String txt = EntornoRce.archivoDelTicket(per, exportado);
            assertEquals(cps + 1, txt.split("\n").length, txt);
            assertEquals(cps, EntornoRce.ticket(per, exportado).getDetalleTicket().getCntCPInformados());
            for (Ticket d : List.of(DescargaCARFacade.getInstance().exportar(RUC, per, "1", "080000", "3"),
                    DescargaRCEFacade.getInstance().consultaDescargaRce(RUC, per, 0, "PEN", "70", "1", per))) {
                assertEquals(cps, EntornoRce.ticket(per, d.getNumTicket()).getDetalleTicket().getCntCPInformados());
            }
            return null;
        });
    }

    /**
     * Compras / Ingresos DDJJ en modo servidor: "Descargar Detalle de Casilla100" del pop-up de la casilla 100 de ventas deja
     * en descargas el detalle que da el servidor antes de su aviso.
     */
    @Test
    void enModoServidorElEnlaceDeLaCasilla100DescargaSuDetalle() throws Exception {
        File csv = descarga("Detalle_de_Casilla100_" + RUC + "_" + PER + ".csv");
        csv.delete();
        EntornoRce.enServidor(() -> {
            Hyperlink enlace = enFx(() -> {
                FXMLArchivo<ControladorDetallePreliminarRVIE_CI> vista = Navigator.obtenerController(ControladorDetallePreliminarRVIE_CI.class,
                        RutasFormulario.PATH_DETALLE_PRELIMINAR_RVIE_CI);
                vista.getController().obtenerDataDetalleResumenCI("100", "RVIE", PER);
                vista.getController().createComponents();
                return (Hyperlink) vista.getRoot().lookup("#hlDescargar");
            });
            Platform.runLater(enlace::fire);
            servicio.esperar(20, csv::exists);
            return enFx(() -> {
                List.copyOf(Window.getWindows()).forEach(Window::hide);
                return null;
            });
        });
        assertTrue(Files.readString(csv.toPath()).startsWith("COMPROBANTES DE PAGO"));
    }

    /**
     * Compras / Ingresos DDJJ: "Descargar Detalle de Casilla100" del pop-up (local) deja en Downloads el xls de los comprobantes
     * de la casilla, por monto (1000, 300, 100, no como texto), y las notas de credito bajo su titulo, en su propia fila.
     */
    @Test
    void elDetalleDeLaCasilla100SeDescargaPorMonto() throws Exception {
        String per = "202504";
        for (String[] c : new String[][] {{"01", "1", "100"}, {"01", "2", "1000"}, {"01", "3", "300"}, {"07", "4", "-50"}}) {
            Map<String, Object> cp = comprobante(per, c[1]);
            cp.putAll(Map.of("cod_tipo_cdp", c[0], "mto_bi_gravada_dg", Integer.valueOf(c[2])));
            servicio.insertar(RCE, per, "COMPLIBRO", cp);
            servicio.insertar(RCE, per, "COMPLIBROCASILLA", Map.of("num_ruc", RUC, "cod_tipo_regist", "7", "cod_libro", RCE,
                    "per_peri_tributa", per, "cod_car", cp.get("cod_car"), "num_casilla", "100"));
        }
        long antes = System.currentTimeMillis() - 1000;
        DetCasillaRegisFacade.getInstance().exportarDetalleCasillaVistaComparada(RUC, per, "100", 1, "2");
        List<String> filas = EntornoPruebas.filasXls(EntornoPruebas.descargado("Detalle_de_Casilla100", ".xls", antes));
        assertEquals(List.of("01 - Factura F001 2 10/04/2025 20600000005 1,000.00", "01 - Factura F001 3 10/04/2025 20600000005 300.00",
                "01 - Factura F001 1 10/04/2025 20600000005 100.00", "Total ajuste: 1,400.00", "NOTAS DE CREDITO",
                "Tipo CDP Serie Número Fecha de Emisión RUC Monto Base"), filas.subList(7, 13), filas.toString());
    }

    /**
     * Estado de envio de ticket RCE con mas tickets que una pagina (21 descargas de CAR, 20 por pagina): la pagina 2 se
     * busca una vez y se queda; la busqueda ya no vuelve el paginador a la pagina 0, que buscaba otra vez sin fin.
     */
    @Test
    void laPagina2DelEstadoDeEnvioSeQueda() throws Exception {
        for (int i = 0; i < 21; i++) {
            String t = DescargaCARFacade.getInstance().exportar(RUC, PER, "1", RCE, "3").getNumTicket();
            servicio.esperar(30, () -> "06".equals(assertDoesNotThrow(() -> servicio.estado(RCE, PER, t))));
        }
        ControllerDispatcherService despacho = ControllerDispatcherService.getInstance();
        ControladorOpcionCompra opcion = despacho.getControladorOpcionCompra();
        List<Number> paginas = new CopyOnWriteArrayList<>();
        try {
            Pagination paginador = enFx(() -> {
                despacho.setControladorOpcionCompra(EntornoRce.opcionSinCarga());
                FXMLArchivo<ControladorEstadoEnvioTicketRCE> vista = Navigator.obtenerController(ControladorEstadoEnvioTicketRCE.class,
                        RutasFormulario.PATH_ESTADO_TICKET);
                vista.getController().iniciarEstadoEnvioTicket();
                return (Pagination) vista.getRoot().lookup(".pagination");
            });
            servicio.esperar(30, () -> assertDoesNotThrow(() -> enFx(paginador::getPageCount)) > 1);
            enFx(() -> {
                paginador.currentPageIndexProperty().addListener((o, antes, ahora) -> paginas.add(ahora));
                paginador.setCurrentPageIndex(1);
                return null;
            });
            Thread.sleep(2000);
        } finally {
            despacho.setControladorOpcionCompra(opcion);
        }
        assertEquals(List.of(1), paginas);
    }

    /**
     * Descarga consolidada y Descarga RCE abiertas otra vez tras "Mostrar" 10 (el controlador se queda entre aperturas): cada
     * tabla lista su primera pagina en el tamano que muestra su combo, 20, asi las 12 filas de cada una, no 10.
     */
    @Test
    void laSegundaAperturaListaLaPaginaDelTamanoDeSuCombo() throws Exception {
        String per = "202501";
        for (int n = 1; n <= 12; n++) {
            servicio.insertar(RCE, per, "COMPLIBRO", comprobante(per, String.valueOf(400 + n)));
            servicio.insertar(RCE, per, "NODOMICILIADOS", noDomiciliado(per, String.valueOf(n)));
        }
        ConstantesFormulario.PERIODO = per;
        try {
            List<String> filas = enFx(() -> {
                List<String> l = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    l.clear();
                    FXMLArchivo<ControladorDescargaConsolidadaRCE> con = Navigator.obtenerController(ControladorDescargaConsolidadaRCE.class,
                            RutasFormulario.PATH_DESCARGA_CONSOLIDADO);
                    con.getController().iniciarReporteConsolidado();
                    FXMLArchivo<ControladorDescargaRCE> rce = Navigator.obtenerController(ControladorDescargaRCE.class, RutasFormulario.PATH_DESCARGA_RCE);
                    rce.getController().iniciarReporteRCE(List.of(new DescargaRegistroRCEProperty(per, RUC, RAZON, "7", "RCE", "", false)));
                    for (Parent raiz : List.of(con.getRoot(), rce.getRoot())) {
                        Node pestana = ((TabPane) raiz.lookup(".tab-pane")).getTabs().get(0).getContent();
                        List<Node> combos = new ArrayList<>(pestana.lookupAll(".combo-box")), tablas = new ArrayList<>(pestana.lookupAll(".table-view"));
                        for (int k = 0; k < tablas.size(); k++) {
                            @SuppressWarnings("unchecked") ComboBox<Object> combo = (ComboBox<Object>) combos.get(k);
                            l.add(combo.getConverter().toString(combo.getValue()) + " " + ((TableView<?>) tablas.get(k)).getItems().size());
                            combo.getSelectionModel().select(0);
                        }
                    }
                }
                return l;
            });
            assertEquals(List.of("20 12", "20 12", "20 12", "20 12"), filas);
        } finally {
            ConstantesFormulario.PERIODO = PER;
        }
    }

    /**
     * Reporte de cumplimiento de la base local, con la consulta del resumen dando sus conteos por anio y resultado (y la
     * del detalle, ninguna fila): el resumen lleva una fila por anio con los presentados dentro (01) y fuera del plazo (02)
     * y los no generados (03).
     */
    @Test
    void elResumenDelReporteDeCumplimientoLlevaUnaFilaPorAnio() throws Exception {
        List<OmisosRCE> conteos = new ArrayList<>();
        for (Object[] c : new Object[][] {{"2024", "01", 3}, {"2024", "02", 1}, {"2025", "03", 2}}) {
            conteos.add(OmisosRCE.builder().per_registro_omiso_anio((String) c[0]).cod_resultadocump((String) c[1]).cantidad((Integer) c[2]).build());
        }
        ReporteCumplimientoServiceImpl reporte = new ReporteCumplimientoServiceImpl();
        Field dao = ReporteCumplimientoServiceImpl.class.getDeclaredField("omisosDAO");
        dao.setAccessible(true);
        dao.set(reporte, Proxy.newProxyInstance(IOmisosRCEDAO.class.getClassLoader(), new Class<?>[] {IOmisosRCEDAO.class},
                (p, m, a) -> m.getName().equals("listaResumenReporteCumplimiento") ? conteos : new ArrayList<OmisosRCE>()));
        List<String> filas = reporte.consultaDetalleReporteCumpli(RUC, PER, RCE).getLisResumen().stream()
                .map(r -> r.getPerTributario() + " " + r.getCntRegistrosPresentadosDP() + " " + r.getCntRegistrosPresentadosFP() + " "
                        + r.getCntRegistrosPresentadosNG())
                .sorted().collect(Collectors.toList());
        assertEquals(List.of("2024 3 1 0", "2025 0 0 2"), filas);
    }

    /** Reporte de cumplimiento abierto por Navigator: su vista, ya iniciada, queda en la pestana "Reporte de cumplimiento". */
    @Test
    void elReporteDeCumplimientoSeMuestraEnSuPestana() throws Exception {
        List<Object> vistas = enFx(() -> {
            new FXMLArchivo<ControladorTabInformacionGestion>(ControladorTabInformacionGestion.class.getResource("/view/tabs/VistaTabInformacionGestion.fxml"));
            Navigator.irVistaReporteCumplimiento();
            return Arrays.asList(Navigator.obtenerController(ControladorReporteCumplimiento.class, RutasFormulario.PATH_VISTA_REPORTE_CUMPLIMIENTO)
                    .getRoot(), ControllerDispatcherService.getInstance().getControladorTabInformacionGestion().tabReporteCumplimiento.getContent());
        });
        assertSame(vistas.get(0), vistas.get(1));
    }

    /** Las inconsistencias del libro que se agregan en bloque quedan en INCONSLIBRO con sus datos. */
    @Test
    void lasInconsistenciasDelLibroAgregadasGuardanSusDatos() throws Exception {
        String per = "202406";
        servicio.bd(RCE, per);
        new pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.ResumenComprobanteRCEImpl()
                .agregarMasivoResumenLibro(List.of(pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsLibroRCE
                        .builder().num_ruc(RUC).per_peri_tributa(per).cod_car("CARLIBRO1").cod_libro("080400").cod_inconsis("412").build()), per);
        assertEquals(List.of("080400 412"), servicio.columna(RCE, per, "SELECT cod_libro || ' ' || cod_inconsis FROM INCONSLIBRO WHERE cod_car = ?", "CARLIBRO1"));
    }

    /** Las inconsistencias del libro se buscan por el documento del proveedor. */
    @Test
    void lasInconsistenciasDelLibroSeBuscanPorProveedor() throws Exception {
        String per = "202405";
        servicio.insertar(RCE, per, "INCONSLIBRO", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_car", "CARLIBRO2", "cod_libro", "080400",
                "cod_inconsis", "412", "cod_tipo_inconsis", "2", "cod_estado", "1", "ruc_cliente_proveedor", "20600000005"));
        assertEquals(1, new pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.InconsistenciaRCEImpl()
                .buscarPorComprobanteLibro(RUC, per, null, null, null, null, null, "20600000005", null, null, null, null, 0, 10).size());
    }
}
