package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie;

import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas.enFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RAZON;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RUC;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.USUARIO;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextInputControl;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsultaConstanciaRecepcion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DashboardResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargaConsolidada;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.PeriodoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.RegistroInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.EntidadConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorConsultaConstanciaRecepcion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorDescargaCAR;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabObservaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabPropuestaNoIncluido;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.ConsultaConstanciaRecepcionFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargaConsolidadaRegistrosRVIEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargaRVIEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargaRegistroRVIEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.EstadoEnvioTicketFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.ReporteInconsistenciasFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabPropuestaNoIncluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabResumenCPFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.main.FormularioMain;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ConsultaConstanciaRecepcionServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ReporteObservacionProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.WSUsuario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo;
import se.alipsa.ymp.YearMonthPicker;

/**
 * Consultas y descargas, informacion de gestion y resumen del formulario RVIE en modo local, por sus fachadas: un
 * preliminar registrado (servicio masivo y sustituto remoto) y luego sincronizado con la descarga personalizada, que trae
 * del servidor la cabecera del registro generado, sus inconsistencias y sus casillas.
 */
class ConsultasYGestionRvieTest {

    private static final String LIBRO = "140000", PER = "202503";
    private static ServicioMasivo servicio;

    @BeforeAll
    static void iniciar() throws Exception {
        servicio = ServicioMasivo.iniciar("rvie-consultas");
        // el formulario ejecuta utils/140000/sqlite3.exe de la carpeta de trabajo del host (user.dir): la de la aplicacion
        String dir = System.getProperty("user.dir");
        System.setProperty("user.dir", servicio.app.getPath());
        Class.forName(ExportarUtil.class.getName());
        System.setProperty("user.dir", dir);
        new LoginServiceImpl().inicioSessionConConexion(new WSUsuario(RUC, USUARIO, "moddatos"));
        IntegradorDesktopApp.numRuc = RUC;
        new FormularioMain().convertirDatos();
        ControladorSeleccionEntorno.SERVIDOR = false;
        ConstantesFormulario.PERIODO = PER;
        VariablesGlobales.periodo = PER;

        // preliminar registrado, como en la prueba del servicio masivo (registrarpreliminar)
        servicio.insertar(LIBRO, PER, "CABREGLBRO", Map.of("num_ruc", RUC, "per_peri_tributa", 202503, "cod_tipo_regist", 3,
                "cod_libro", LIBRO, "ind_contenido", "1", "cod_tipo_prelimin", "2", "cod_estado_regist", "2",
                "ind_info_preliminar", "1", "cod_estado_genera", "3"));
        for (String n : List.of("1", "2")) {
            Map<String, Object> c = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", 202503, "cod_car",
                    RUC + "01F001000000000" + n, "cod_tipo_cdp", "01", "num_serie_cdp", "F001", "num_cdp", n,
                    "num_operacion", Integer.valueOf(n), "num_registro", 0, "cod_tipo_carga", "2", "cod_situacion", "1"));
            c.putAll(Map.of("fec_emision", "15/03/2025", "cod_tipo_doc_ident", "6", "num_doc_identidad", "20100000009",
                    "nom_razsocial_clien", "CLIENTE UNO S.A.C.", "mto_bi_gravada", 100, "mto_igv", 18, "mto_total_cp", 118,
                    "cod_moneda", "PEN", "mto_tipo_cambio", 1, "cod_estado_comprobante", "1"));
            c.putAll(Map.of("por_tasa_igv", 0.18, "ind_editable", "1", "cod_tipo_regist", 3, "cod_libro", LIBRO,
                    "num_ajuste_posterior", "", "mto_bi_ivap", Integer.parseInt(n) * 20 - 20));
            servicio.insertar(LIBRO, PER, "COMPLIBRO", c);
        }
        // inconsistencia del preliminar (origen 3) del primer comprobante: no presente en la propuesta
        Map<String, Object> inc = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", 202503, "cod_car",
                RUC + "01F0010000000001", "cod_inconsis", "104", "cod_tipo_cdp", "01", "num_serie_cdp", "F001", "num_cdp", "1",
                "num_ticket", "20260100000030", "num_operacion", 1, "num_registro", 15));
        inc.putAll(Map.of("cod_tipo_inconsis", 2, "mto_val_inconsis", 100, "cod_clase", "2", "cod_estado", "1", "cod_origen", "3"));
        servicio.insertar(LIBRO, PER, "INCONSIST", inc);
        Map<String, Object> resumen = Map.of("cod_tipo_resumen", 2, "num_ruc", RUC, "per_periodo_trib", 202503);
        servicio.insertar(LIBRO, PER, "RESCOMP", resumen);
        for (String tabla : List.of("RESCONSTIPCP", "RESCONSOL")) {
            Map<String, Object> r = new HashMap<>(resumen);
            r.putAll(Map.of("mto_tot_bi_gravada", 200, "mto_sum_total_cp", 236));
            r.put(tabla.equals("RESCONSOL") ? "mto_total_igv" : "mto_tot_igv", 36);
            if (tabla.equals("RESCONSTIPCP")) {
                r.putAll(Map.of("cod_tipo_cdp", "01", "cnt_documentos", 2));
            }
            servicio.insertar(LIBRO, PER, tabla, r);
        }
        String t = "20260100000031";
        servicio.registrarTicket(LIBRO, PER, t, 3);
        assertEquals(200, servicio.post("preliminar/" + RUC + "/" + LIBRO + "/" + PER + "/registrarpreliminar", Map.of("numTicket", t,
                "nomRuc", RAZON, "contabilidad", "PEN", "esAmazonia", "false", "usuario", USUARIO)).path("http").asInt());
        assertEquals("04", servicio.esperarTicket(LIBRO, PER, t));

        // sincronizar (Descarga personalizada): el servidor ya da el registro generado (fase 4)
        String lista = "C,C,C,C,,,,";
        String t2 = servicio.remoto("GET", "libros/rvierce/gestionprocesosmasivos/desktop/masivo/" + PER
                + "/3/24/reportepersonalizado?tipoDescarga=C&listaDescarga=" + lista.replace(",", "%2C"), null).path("numTicket").asText();
        servicio.registrarTicket(LIBRO, PER, t2, 24);
        File carpeta = servicio.carpetaTicket(LIBRO, PER, t2);
        assertEquals(200, servicio.post("descargapersonalizado/" + RUC + "/" + LIBRO + "/" + PER + "/descargaTotal", Map.of("numTicket", t2,
                "rutaApp", servicio.app.getPath(), "listaDescarga", lista, "rutaTicket", carpeta.getPath() + "/", "usuario", USUARIO))
                .path("http").asInt());
        assertEquals("10", servicio.esperarTicket(LIBRO, PER, t2));
        periodo(PER);
    }

    /** El periodo y su base, como los abre el formulario al aceptar el periodo (ControladorOpcionVenta). */
    static void periodo(String per) throws Exception {
        ConstantesFormulario.PERIODO = per;
        VariablesGlobales.periodo = per;
        ManejadorConexion.getInstance().cerrarConexion();
        ManejadorConexion.getInstance().setConexionUsuario(null);
        EntidadConexion.getInstance().cerrarConexionUsuario();
        ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", per);
    }

    @AfterAll
    static void detener() throws Exception {
        servicio.close();
    }

    /** Constancias de recepcion: la lista del periodo y el PDF de la constancia del registro, pedido por su nombre. */
    @Test
    void laConstanciaDelRegistroGeneradoSeDescarga() throws Exception {
        ConsultaConstanciaRecepcionFacade facade = ConsultaConstanciaRecepcionFacade.getInstance();
        List<ConsultaConstanciaRecepcion.Registro> registros = facade.obtenerListaConsultaConstanciaRecepcion(RUC, PER, PER, 1, 20)
                .getRegistros();
        assertEquals(1, registros.size());
        String pdf = new String(Base64.getDecoder().decode(
                facade.obtenerConstanciaRecepcion(RUC, registros.get(0).getNomArchivoConstanciaPDF())), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"), pdf);
    }

    /**
     * Inconsistencias, Exportar > Excel: una busqueda con mas de 1,048,000 inconsistencias (de las que la grilla carga una
     * pagina) ofrece la exportacion en TXT.
     */
    @Test
    void laExportacionExcelDeMasDelLimiteOfreceTxt() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        FXMLLoader vista = vista("tabs/tabInconsistencias.fxml");
        ControladorTabObservaciones observaciones = vista.getController();
        Method exportar = ControladorTabObservaciones.class.getDeclaredMethod("exportarGrillaExcel");
        exportar.setAccessible(true);
        enFx(() -> {
            Stage ventana = new Stage();
            ventana.setScene(new Scene((Parent) vista.getRoot()));
            ventana.show();
            observaciones.initPaginator(0, 1_048_001);
            return null;
        });
        Platform.runLater(() -> {
            try {
                exportar.invoke(observaciones);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        try {
            servicio.esperar(10, () -> !avisos().isEmpty());
            assertEquals(List.of("La exportaci\u00f3n ser\u00e1 realizada en TXT debido a que la cantidad de registros a exportar"
                    + " supera los 1,048,000"), avisos());
        } finally {
            enFx(() -> {
                List.copyOf(Window.getWindows()).forEach(Window::hide);
                return null;
            });
        }
    }

    private static List<String> avisos() {
        try {
            return enFx(() -> Window.getWindows().stream().filter(w -> w.getScene() != null && w.getScene().getRoot() instanceof DialogPane)
                    .map(w -> ((DialogPane) w.getScene().getRoot()).getContentText()).collect(Collectors.toList()));
        } catch (Exception e) {
            return List.of();
        }
    }

    /**
     * Constancias de recepcion: con 21 registros generados en el servidor (uno por periodo), el paginador y el total de la
     * busqueda cuentan los 21, no solo las filas de la primera respuesta.
     */
    @Test
    void elPaginadorDeConstanciasCuentaTodasLasDelServidor() throws Exception {
        for (YearMonth m = YearMonth.of(2017, 1); !m.isAfter(YearMonth.of(2018, 9)); m = m.plusMonths(1)) {
            servicio.remoto("POST", "libros/rvie/propuesta/web/propuesta/" + m.format(DateTimeFormatter.ofPattern("yyyyMM"))
                    + "/aceptapropuesta", null);
        }
        EntornoPruebas.iniciarJavaFX();
        // la vista pide imagenes del formulario que aqui no hay: el controlador, con los controles que llena la busqueda
        ControladorConsultaConstanciaRecepcion constancias = enFx(ControladorConsultaConstanciaRecepcion::new);
        Pagination paginador = new Pagination();
        for (Map.Entry<String, ?> c : Map.of("paginador", paginador, "tblvDetalleConstanciaRecepcion", new TableView<>()).entrySet()) {
            Field campo = ControladorConsultaConstanciaRecepcion.class.getDeclaredField(c.getKey());
            campo.setAccessible(true);
            campo.set(constancias, c.getValue());
        }
        constancias.lblCantCP = new Label();
        assertEquals(2, (int) enFx(() -> {
            constancias.buscarConstanciasYcargarTablainicioInitTab("201701", "201809", 0);
            return paginador.getPageCount();
        }));
        assertTrue(constancias.lblCantCP.getText().endsWith("de un total 21 registro(s)"), constancias.lblCantCP.getText());
    }

    /**
     * Descarga de registros: el RVIE generado del periodo y su consolidado, de la base local sincronizada, con el
     * documento y el nombre del cliente y la base del IVAP de cada comprobante.
     */
    @Test
    void laDescargaDeRegistrosListaElRvieYSuConsolidado() throws Exception {
        assertEquals(List.of("3"), DescargaRegistroRVIEFacade.getInstance().listarRVIE(RUC, LIBRO, PER, PER, 1, 50).getRegistros()
                .stream().map(r -> r.getCodTipoRegistro()).collect(Collectors.toList()));
        List<DescargaConsolidada.Registro> consolidado = DescargaConsolidadaRegistrosRVIEFacade.getInstance()
                .DescargaConsolidadaRegistrosRVIE(RUC, PER, 0, 50, "1").getRegistros();
        assertEquals(List.of(RUC + "01F0010000000001|6|20100000009|CLIENTE UNO S.A.C.|0.00",
                RUC + "01F0010000000002|6|20100000009|CLIENTE UNO S.A.C.|20.00"), consolidado.stream()
                .map(r -> String.join("|", r.getCodCar(), r.getCodTipoDocIdentidad(), r.getNumDocIdentidad(),
                        r.getNomRazonSocialCliente(), r.getMtoBIIvap().toPlainString())).sorted().collect(Collectors.toList()));
    }

    /** Resumen del preliminar: los graficos de inconsistencias cuentan sus comprobantes por clase (1 de 2 no relacionado). */
    @Test
    void elResumenDelPreliminarMuestraSusInconsistencias() throws Exception {
        DashboardResumenCP resumen = TabResumenCPFacade.getInstance().consultaCantidadMonto(RUC, Integer.parseInt(PER), "2");
        assertEquals(new BigDecimal(2), resumen.getCantidad().getTotal());
        assertEquals(new BigDecimal("50.00"), resumen.getCantidad().getPorcentajeNoRelDF());
        assertEquals(new BigDecimal("50.00"), resumen.getMonto().getPorcentajeNoRelDF());
    }

    /**
     * Resumen de la propuesta sincronizada: los graficos cuentan y suman cada comprobante de la propuesta, tambien F003-15,
     * que solo lleva una inconsistencia sin clase (117).
     */
    @Test
    void elResumenDeLaPropuestaCuentaLosComprobantesConInconsistenciaSinClase() throws Exception {
        DashboardResumenCP resumen = TabResumenCPFacade.getInstance().consultaCantidadMonto(RUC, Integer.parseInt(PER), "1");
        assertEquals(servicio.columna(LIBRO, PER, "SELECT COUNT(*) || ' ' || printf('%.2f', SUM(mto_total_cp)) FROM PROPCOMP"),
                List.of(resumen.getCantidad().getTotal() + " " + resumen.getMonto().getTotal().setScale(2, RoundingMode.HALF_UP)));
    }

    /** Reporte de inconsistencias: la lista nombra cada registro que guarda el RVIE, tambien el de ajustes posteriores (tipo 4). */
    @Test
    void elReporteDeInconsistenciasNombraElRegistroDeAjustes() throws Exception {
        servicio.insertar(LIBRO, PER, "REGOPERACION", Map.of("num_ruc", RUC, "per_peri_tributa", 202503, "cod_tipo_regist", 4,
                "cod_libro", LIBRO, "fec_regis", "2026-12-12"));
        assertEquals(List.of("3 Registro RVIE", "4 Registro de ajustes posteriores"), ReporteInconsistenciasFacade.getInstance()
                .consultarReportesInconsistencias(RUC, 202503, 202503, 0, 20).getRegistros().stream()
                .map(r -> r.getCodTipoRegistro() + " " + r.getDescTipoReporte()).collect(Collectors.toList()));
    }

    /** Propuesta, No incluidos: el filtro Tipo CP/Doc. lista los tipos de documento de la base local. */
    @Test
    void elFiltroDeNoIncluidosListaLosTiposDeDocumento() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        ComboBox<?> tipo = (ComboBox<?>) ((Parent) vista("tabs/propuestaRVIE/tabPropuestaNoIncluido.fxml").getRoot())
                .lookup("#cboTipoDocumento");
        assertEquals(List.of("Seleccionar", "01-Factura", "03-Boleta de venta", "07-Nota de credito", "08-Nota de debito"),
                tipo.getItems().stream().map(String::valueOf).collect(Collectors.toList()));
    }

    /**
     * Propuesta, No incluidos: con 51 comprobantes no incluidos (50 por pagina), pasar a la pagina 2 la muestra (el
     * comprobante 51) y el paginador se queda en ella.
     */
    @Test
    void laPaginaDosDeNoIncluidosSeQuedaEnElPaginador() throws Exception {
        String per = "202505";
        for (int n = 1; n <= 51; n++) {
            servicio.insertar(LIBRO, per, "NOINCLCOMP", Map.of("num_ruc", RUC, "per_peri_tributa", 202505, "cod_car",
                    String.format("%s01F001%010d", RUC, n), "cod_tipo_cdp", "01", "num_serie_cdp", "F001", "num_cdp",
                    String.valueOf(n), "cod_situacion", 1));
        }
        NovedadesYAjustesRvieTest.periodo(per);
        try {
            EntornoPruebas.iniciarJavaFX();
            FXMLLoader vista = vista("tabs/propuestaRVIE/tabPropuestaNoIncluido.fxml");
            ControladorTabPropuestaNoIncluido noIncluidos = vista.getController();
            Pagination paginador = (Pagination) ((Parent) vista.getRoot()).lookup("#paginador");
            int pagina = enFx(() -> {
                noIncluidos.buscarNoIncluidosRVIE(0);
                paginador.setCurrentPageIndex(1);
                return paginador.getCurrentPageIndex();
            });
            assertEquals(1, pagina);
            assertEquals("Mostrando del 51 al 51 de un total 51 registro(s)", noIncluidos.lblCantCP.getText());
        } finally {
            NovedadesYAjustesRvieTest.periodo(PER);
        }
    }

    /** Propuesta, No incluidos: quitar el documento modificado de un comprobante deja el comprobante no incluido. */
    @Test
    void elDocumentoModificadoDelNoIncluidoSeEliminaSinElComprobante() throws Exception {
        String per = "202506", car = RUC + "07F0010000000001";
        servicio.insertar(LIBRO, per, "NOINCLCOMP", Map.of("num_ruc", RUC, "per_peri_tributa", 202506, "cod_car", car,
                "cod_tipo_cdp", "07", "num_serie_cdp", "F001", "num_cdp", "1", "cod_situacion", 1));
        servicio.insertar(LIBRO, per, "DOCUMODNOINCL", Map.of("num_ruc", RUC, "per_peri_tributa", 202506, "cod_car", car,
                "num_docu_mod", 1, "cod_tipo_cdp_mod", "01", "num_serie_cdp_mod", "F001", "num_cdp_mod", "9"));
        NovedadesYAjustesRvieTest.periodo(per);
        try {
            PersistenciaFactory.crearNoIncluidoComprobantesDAO().eliminaNoIncluidoDocuModNoIncl("'" + car + "'", null);
        } finally {
            NovedadesYAjustesRvieTest.periodo(PER);
        }
        assertEquals(List.of("1 0"), servicio.columna(LIBRO, per,
                "SELECT (SELECT COUNT(*) FROM NOINCLCOMP) || ' ' || (SELECT COUNT(*) FROM DOCUMODNOINCL)"));
    }

    /** Propuesta, No incluidos por periodo: la lista trae una fila por cada comprobante no incluido guardado del periodo. */
    @Test
    void losNoIncluidosGuardadosSeListanPorPeriodo() throws Exception {
        String per = "202509", car = RUC + "01F0010000000009";
        servicio.insertar(LIBRO, per, "NOINCLCOMP", Map.of("num_ruc", RUC, "per_peri_tributa", 202509, "cod_car", car,
                "cod_tipo_cdp", "01", "num_serie_cdp", "F001", "num_cdp", "9", "cod_situacion", 1, "fec_emision", "2025-09-15"));
        NovedadesYAjustesRvieTest.periodo(per);
        try {
            EntornoPruebas.iniciarJavaFX();
            assertEquals(List.of(car + " F001-9"), TabPropuestaNoIncluidoFacade.getInstance().consultaNoInclCompPorPeriodo("2025-09")
                    .stream().map(r -> r.getCarSunat() + " " + r.getSerieCP() + "-" + r.getNumCP()).collect(Collectors.toList()));
        } finally {
            NovedadesYAjustesRvieTest.periodo(PER);
        }
    }

    /** Constancias de recepcion de la base local: cada una lleva la fecha de transaccion de su operacion guardada. */
    @Test
    void laConstanciaLocalLlevaLaFechaDeSuOperacion() throws Exception {
        String per = "202508";
        servicio.insertar(LIBRO, per, "REGOPERACION", Map.of("num_ruc", RUC, "per_peri_tributa", 202508, "cod_tipo_regist", 3,
                "cod_libro", LIBRO, "num_operacion", "8", "fec_transaccion", "2025-09-10"));
        NovedadesYAjustesRvieTest.periodo(per);
        try {
            assertEquals(List.of("10/09/2025 00:00"), new ConsultaConstanciaRecepcionServiceImpl()
                    .obtenerListaConsultaConstanciaRecepcion(202508, 202508, RUC, 0, 20).getRegistros().stream()
                    .map(r -> new SimpleDateFormat("dd/MM/yyyy HH:mm").format(r.getFecTransaccion())).collect(Collectors.toList()));
        } finally {
            NovedadesYAjustesRvieTest.periodo(PER);
        }
    }

    /**
     * Inconsistencias: una fila sin base imponible ni total (como la da el servicio cuando el comprobante no los lleva) se
     * lista, y la fila de totales suma los montos de las demas.
     */
    @Test
    void lasInconsistenciasSinMontosSeListanConSuTotal() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        FXMLLoader vista = vista("tabs/tabInconsistencias.fxml");
        PeriodoInconsistencia.Inconsistencia conMontos = new PeriodoInconsistencia.Inconsistencia();
        conMontos.setCodTipoCDP("01");
        conMontos.setNumSerieCDP("F001");
        conMontos.setNumCDP("1");
        conMontos.setMtoBIGravada(new BigDecimal("100.00"));
        conMontos.setMtoTotalCP(new BigDecimal("118.00"));
        PeriodoInconsistencia.Inconsistencia sinMontos = new PeriodoInconsistencia.Inconsistencia();
        sinMontos.setCodTipoCDP("01");
        sinMontos.setNumSerieCDP("F001");
        sinMontos.setNumCDP("2");
        PeriodoInconsistencia inconsistencias = new PeriodoInconsistencia();
        inconsistencias.setRegistros(List.of(conMontos, sinMontos));
        Method poblar = ControladorTabObservaciones.class.getDeclaredMethod("poblarTablaBusquedaObservaciones",
                PeriodoInconsistencia.class);
        poblar.setAccessible(true);
        enFx(() -> poblar.invoke(vista.getController(), inconsistencias));
        List<String> filas = ((TableView<?>) ((Parent) vista.getRoot()).lookup("#tblvDetalleObservaciones")).getItems().stream()
                .map(f -> (ReporteObservacionProperty) f).map(f -> f.getNumero() + " " + f.getMtoVentaGravada() + " " + f.getMtoTotalCP())
                .collect(Collectors.toList());
        assertEquals(List.of("1 100.00 118.00", "2 0 0", " 100.00 118.00"), filas);
    }

    /**
     * Reporte de inconsistencias del registro generado: las del preliminar registrado, traidas con la sincronizacion, con la
     * descripcion de cada una y el tipo de reporte en la lista.
     */
    @Test
    void elReporteDeInconsistenciasDelRegistroLlevaLasDelPreliminar() throws Exception {
        ReporteInconsistenciasFacade facade = ReporteInconsistenciasFacade.getInstance();
        RegistroInconsistencias.Registros registro = facade.consultarReportesInconsistencias(RUC, 202503, 202503, 0, 20).getRegistros().get(0);
        File archivo = new File(servicio.carpetaTicket(LIBRO, PER, facade.exportarReporteInconsistencias(RUC, registro).getNumTicket()),
                "LE" + RUC + PER + "0014040002RIC2.txt");
        // el reporte se escribe en otro hilo, de una vez
        servicio.esperar(20, () -> archivo.exists() && archivo.length() > 0);
        String reporte = Files.readString(archivo.toPath());
        assertTrue(reporte.contains("Cantidad de inconsistencias: 1"), reporte);
        assertTrue(reporte.contains("|01|F001|1|15/03/2025|104|Comprobante de pago no presente en la propuesta y cargado por el"
                + " contribuyente|100|"), reporte);
        assertEquals("Registro RVIE", registro.getDescTipoReporte());
    }

    /** Compras / Ingresos DDJJ (vista comparada): la casilla 100 de ventas lleva la base imponible del registro. */
    @Test
    void laVistaComparadaMuestraLasCasillasDelRegistro() throws Exception {
        ListaPeriodosCasillasResponse r = DetCasillaRegisFacade.getInstance().consultarPeriodosCasillas(RUC, PER, "2", "1");
        assertEquals(List.of("200"), r.getLisCasillasVentas().stream().filter(c -> "100".equals(c.getNumCasilla()))
                .map(c -> c.getValCasilla()).collect(Collectors.toList()));
    }

    /**
     * Compras / Ingresos DDJJ (vista comparada): el detalle de la casilla 100 lista los comprobantes del registro que la suman;
     * en su xls van por monto (1000, 300, 100, no como texto) y las notas de credito bajo su titulo, en su propia fila.
     */
    @Test
    void elDetalleDeLaCasillaListaSusComprobantes() throws Exception {
        assertEquals(List.of("01 Factura F001-1 2025-03-15 100", "01 Factura F001-2 2025-03-15 100"), DetCasillaRegisFacade.getInstance()
                .detallePreliminarCasilla(RUC, PER, "100").getComprobantes().getRegistros().stream().map(c -> c.getCodTipoCDP() + " "
                        + c.getDesTipoCDP() + " " + c.getNumSerieCDP() + "-" + c.getNumCDP() + " " + c.getFecEmision() + " " + c.getMtoBase())
                .collect(Collectors.toList()));
        // "Descargar Detalle de Casilla" del pop-up: el xls de Downloads lleva esos comprobantes y sus notas
        List<String> filas = detalleXls(PER);
        assertEquals(List.of("01 - Factura F001 1 15/03/2025 20100000009 100.00", "01 - Factura F001 2 15/03/2025 20100000009 100.00",
                "Total ajuste: 200.00", "NOTAS DE CREDITO", "No existen registros"), filas.subList(7, 12), filas.toString());

        String per = "202504";
        for (String[] c : new String[][] {{"01", "1", "100"}, {"01", "2", "1000"}, {"01", "3", "300"}, {"07", "4", "-50"}}) {
            servicio.insertar(LIBRO, per, "COMPLIBRO", Map.of("num_ruc", RUC, "per_peri_tributa", 202504, "cod_tipo_cdp", c[0],
                    "num_serie_cdp", "F001", "num_cdp", c[1], "num_operacion", Integer.valueOf(c[1]), "fec_emision", "15/04/2025",
                    "num_doc_identidad", "20100000009", "mto_bi_gravada", Integer.valueOf(c[2])));
        }
        periodo(per);
        try {
            filas = detalleXls(per);
        } finally {
            periodo(PER);
        }
        assertEquals(List.of("01 - Factura F001 2 15/04/2025 20100000009 1,000.00", "01 - Factura F001 3 15/04/2025 20100000009 300.00",
                "01 - Factura F001 1 15/04/2025 20100000009 100.00", "Total ajuste: 1,400.00", "NOTAS DE CREDITO",
                "Tipo CDP Serie Número Fecha de Emisión RUC Monto Base"), filas.subList(7, 13), filas.toString());
    }

    /** Filas no vacias del xls que deja en Downloads "Descargar Detalle de Casilla" de la casilla 100 del periodo. */
    private static List<String> detalleXls(String per) throws Exception {
        long antes = System.currentTimeMillis() - 1000;
        DetCasillaRegisFacade.getInstance().exportarDetalleCasillaVistaComparada(RUC, per, "100", 1, "2");
        return EntornoPruebas.filasXls(EntornoPruebas.descargado("Detalle_de_Casilla100", ".xls", antes));
    }

    /**
     * Vistas del formulario: en Consultas y descargas, cumplimiento y propuesta cada boton y cada opcion de menu tiene
     * su accion y cada enlace de consultas abre su pantalla; ninguna vista muestra titulos de relleno.
     */
    @Test
    void lasVistasSoloTienenControlesConSuAccionYSuTitulo() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        List<String> sinAccion = new ArrayList<>();
        for (String ruta : List.of("tabs/tabConsultaDescargas.fxml", "tabs/informacionGestion/tabReporteCumplimiento.fxml",
                "tabs/propuestaRVIE/tabPropuestaNoIncluido.fxml", "tabs/propuestaRVIE/IU36_VistaPropuestaRVIEIncluido.fxml")) {
            for (Node n : ((Parent) vista(ruta).getRoot()).lookupAll("*")) {
                if (n instanceof MenuButton) {
                    for (MenuItem opcion : ((MenuButton) n).getItems()) {
                        if (opcion.getOnAction() == null) {
                            sinAccion.add(ruta + ": " + opcion.getText());
                        }
                    }
                } else if (n instanceof ButtonBase && ((ButtonBase) n).getOnAction() == null
                        || ruta.contains("ConsultaDescargas") && n instanceof Label && n.getOnMouseClicked() == null) {
                    sinAccion.add(ruta + ": " + ((Labeled) n).getText());
                }
            }
        }
        assertEquals(List.of(), sinAccion);

        List<String> relleno = new ArrayList<>();
        for (File archivo : Files.walk(new File(VISTAS + "tabs").toPath()).map(p -> p.toFile())
                .filter(a -> a.getName().endsWith(".fxml")).collect(Collectors.toList())) {
            Parent raiz;
            try {
                raiz = vista(archivo.getPath().substring(VISTAS.length())).getRoot();
            } catch (Exception e) {
                continue; // vistas que piden imagenes o datos que aqui no hay
            }
            List<String> titulos = new ArrayList<>();
            for (Node n : raiz.lookupAll("*")) {
                if (n instanceof Labeled) {
                    titulos.add(((Labeled) n).getText());
                } else if (n instanceof TextInputControl) {
                    titulos.add(((TextInputControl) n).getPromptText());
                } else if (n instanceof TableView) {
                    ((TableView<?>) n).getColumns().forEach(c -> columnas(c, titulos));
                }
            }
            titulos.stream().filter(t -> t != null && t.matches("Campo\\d+|Label Tipo|Buscar\\d|Total Cant|Incosist.*|Id|Val Cas\\d+"))
                    .forEach(t -> relleno.add(archivo.getName() + ": " + t));
        }
        assertEquals(List.of(), relleno);
    }

    /** Descarga de CAR: al abrirla, el selector de mes muestra el periodo del formulario, el mismo que usa la consulta. */
    @Test
    void elSelectorDeMesMuestraElPeriodoDelFormulario() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        FXMLLoader car = vista("tabs/consultaCargas/IU62_VistaDescargaCAR.fxml");
        YearMonthPicker selector = enFx(() -> {
            ((ControladorDescargaCAR) car.getController()).inicializarPeriodos();
            return (YearMonthPicker) ((Parent) car.getRoot()).lookup(".year-month-picker");
        });
        assertEquals(YearMonth.of(2025, 3), selector.getValue());
        assertEquals(List.of("2025-03"), selector.lookupAll(".label").stream().map(n -> ((Labeled) n).getText())
                .collect(Collectors.toList()));
    }

    private static final String VISTAS = "formulariorvie/src/main/resources/view/";

    private static void columnas(TableColumn<?, ?> columna, List<String> titulos) {
        titulos.add(columna.getText());
        columna.getColumns().forEach(c -> columnas(c, titulos));
    }

    /**
     * Una vista del formulario con su controlador, cargada en el hilo de JavaFX desde su archivo: los recursos del
     * formulario RVIE no estan en el classpath de las pruebas.
     */
    static FXMLLoader vista(String ruta) throws Exception {
        FXMLLoader cargador = new FXMLLoader(new File(VISTAS + ruta).toURI().toURL());
        enFx(() -> cargador.load());
        return cargador;
    }

    /** Descarga RVIE (txt): un comprobante que no modifica otro lleva vacios los campos del documento modificado. */
    @Test
    void laDescargaRvieDejaVacioElDocumentoModificado() throws Exception {
        NovedadesYAjustesRvieTest.periodo(PER);
        // los montos que la importacion deja en cero
        servicio.consulta(LIBRO, PER, "UPDATE COMPLIBRO SET " + List.of("val_fact_expo", "dscto_bi", "dscto_igv", "exonerado", "inafecto",
                "isc", "ivap", "icbp", "otros_trib", "valor_op_gratuitas", "valor_fob", "porc_participa", "val_fob_dolar").stream()
                .map(m -> "mto_" + m + " = IFNULL(mto_" + m + ", 0)").collect(Collectors.joining(", ")));
        String t = (String) DescargaRVIEFacade.getInstance().generarReporteLibro(RUC, PER, "23", 0).get("numTicket");
        File txt = servicio.carpetaTicket(LIBRO, PER, t).listFiles()[0];
        String texto = Files.readString(txt.toPath());
        assertTrue(texto.contains(RUC + "01F0010000000001|") && !texto.contains("null"), texto);
    }

    /** Compras / Ingresos DDJJ (vista comparada): el txt lleva el IGV del registro en la casilla 101. */
    @Test
    void laVistaComparadaExportaElIgvDelRegistro() throws Exception {
        long antes = System.currentTimeMillis() - 1000;
        DetCasillaRegisFacade.getInstance().exportarDetalleCasilla(PER, "2", "txt", 0);
        File txt = EntornoPruebas.descargado("Reporte_Casilla_Vista_Comparada", ".txt", antes);
        String texto = Files.readString(txt.toPath());
        assertTrue(texto.contains("(Tributo)|101|36|"), texto);
    }

    /**
     * Compras / Ingresos DDJJ (vista comparada) en xls: una propuesta SUNAT de ventas de 1000 o mas (que la consulta trae
     * como "1,500") da su diferencia con la DDJJ.
     */
    @Test
    void laVistaComparadaExportaElXlsDeUnaPropuestaDeMilOMas() throws Throwable {
        conLaPropuestaDeLaCasilla100(1500, () -> {
            long desde = System.currentTimeMillis() - 1000;
            DetCasillaRegisFacade.getInstance().exportarDetalleCasilla(PER, "2", "xls", 1);
            List<String> filas = EntornoPruebas.filasXls(EntornoPruebas.descargado("Reporte_Casilla_Vista_Comparada", ".xls", desde));
            assertTrue(filas.stream().anyMatch(f -> f.endsWith(" 1,500 0 1500")), filas.toString());
        });
    }

    /** Vista comparada en PDF: la diferencia de una propuesta SUNAT negativa (que se muestra "(1,500)") es su monto, no 0. */
    @Test
    void elPdfDeLaVistaComparadaRestaUnaPropuestaNegativa() throws Throwable {
        conLaPropuestaDeLaCasilla100(-1500, () -> {
            long desde = System.currentTimeMillis() - 1000;
            DetCasillaRegisFacade.getInstance().exportarDetalleCasilla(PER, "2", "pdf", 2);
            try (PDDocument pdf = PDDocument.load(EntornoPruebas.descargado("Reporte_Casilla_Vista_Comparada", ".pdf", desde))) {
                String texto = new PDFTextStripper().getText(pdf);
                assertTrue(texto.contains("-1500"), texto);
            }
        });
    }

    /** Corre la accion con la propuesta SUNAT de la casilla 100 de ventas en propuesta y la DDJJ en 0; luego deja ambas como estaban. */
    private static void conLaPropuestaDeLaCasilla100(int propuesta, Executable accion) throws Throwable {
        String casilla = " WHERE num_casilla = '100' AND cod_tipo_casilla = '1'";
        Map<String, Object> antes = servicio.consulta(LIBRO, PER, "SELECT mto_casilla_prop, mto_declarado_ddjj FROM CASPROPDET" + casilla)
                .get(0);
        servicio.consulta(LIBRO, PER, "UPDATE CASPROPDET SET mto_casilla_prop = ?, mto_declarado_ddjj = 0" + casilla, propuesta);
        try {
            accion.execute();
        } finally {
            servicio.consulta(LIBRO, PER, "UPDATE CASPROPDET SET mto_casilla_prop = ?, mto_declarado_ddjj = ?" + casilla,
                    antes.get("mto_casilla_prop"), antes.get("mto_declarado_ddjj"));
        }
    }

    /** Vista comparada en PDF: si el archivo no se puede escribir (no hay carpeta Downloads) la exportacion falla. */
    @Test
    void elPdfDeLaVistaComparadaQueNoSeEscribeFalla() throws Exception {
        String home = System.getProperty("user.home");
        System.setProperty("user.home", new File(home, "sin-descargas").getPath());
        try {
            assertThrows(Exception.class, () -> DetCasillaRegisFacade.getInstance().exportarDetalleCasilla(PER, "2", "pdf", 2));
        } finally {
            System.setProperty("user.home", home);
        }
    }

    /** Estado de envio de tickets: buscar un numero de ticket que no esta en la base local responde "sin resultados" (0). */
    @Test
    void elTicketBuscadoQueNoExisteNoDaResultados() throws Exception {
        assertEquals("0", EstadoEnvioTicketFacade.getInstance().validarFechaEmision("", "", "20269999999999").get("codigoValidacion"));
    }
}
