package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie;

import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas.enFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RUC;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableView;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.AjustePosteriores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorCargandoCancelar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorDescargaPersonalizadaCompleta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorReporteAjustePerAnteriorF1;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargaRegistroRVIEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.ReporteAjustePostPerAnteFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.ReporteAjustesPosterioresRVIEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabAjustePosterioresFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabPropuestaIncluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabResumenCPFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.personalizado.DepuradorPersonalizado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExecuteComand;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.DescargaConsolidadaRVIEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.DescargaRVIEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RVIEAjustePosteriorPeriodoProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RegistrosRVIEProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo;

/**
 * Descarga de registros del RVIE en modo local (Consultas y descargas): la lista de registros generados del rango de
 * periodos y, del registro de ajustes de periodos anteriores, sus comprobantes tal como los deja la carga de ajustes.
 */
class DescargaAjustesRvieTest {

    private static ServicioMasivo servicio;

    @BeforeAll
    static void iniciar() throws Exception {
        servicio = NovedadesYAjustesRvieTest.abrir("rvie-descargas");
    }

    @AfterAll
    static void detener() throws Exception {
        servicio.close();
    }

    /**
     * Registro de ajustes de periodos anteriores (tipo 5): con el RVIE de 202607 generado y un ajuste de periodos
     * anteriores (proceso 88) aceptado y enviado, la sincronizacion trae su registro junto al RVIE, y su reporte lista el
     * comprobante de la carga.
     */
    @Test
    void elRegistroDeAjustesDePeriodosAnterioresLlegaConLaSincronizacion() throws Exception {
        String per = "202607";
        aceptarPropuesta(per);
        String correlativo = correlativo(per);
        cargarAjustePeriodoAnterior(per);
        servicio.esperar(60, () -> !correlativo(per).equals(correlativo));

        sincronizar(per, 24, "C,C,C,C,,,,");
        assertEquals(List.of("3", "5"), DescargaRegistroRVIEFacade.getInstance().listarRVIE(RUC, "140000", per, per, 1, 20)
                .getRegistros().stream().map(r -> r.getCodTipoRegistro()).sorted().collect(Collectors.toList()));
        assertEquals(List.of("F001-77"), ReporteAjustePostPerAnteFacade.getInstance()
                .listarReporteAjustePostPerAnt(RUC, Integer.valueOf(per), 0, 20, "4").getRegistros().stream()
                .map(r -> r.getNumSerieCDP() + "-" + r.getNumCDP()).collect(Collectors.toList()));
    }

    /**
     * Inconsistencias de libros (RVIE y RCE): en un periodo sin cabecera del registro de compras la conversion de sus
     * lineas no cae; cada linea lleva el tipo de registro 2, el que da la importacion del servicio masivo.
     */
    @Test
    void lasInconsistenciasDeLibrosSinCabeceraLlevanElTipoDeRegistroDos() throws Exception {
        String per = "202611";
        NovedadesYAjustesRvieTest.periodo(per);
        pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario.PERIODO = per;
        String[] campos = new String[37];
        Arrays.fill(campos, "");
        campos[1] = RUC;
        campos[2] = per;
        campos[6] = "1";
        campos[10] = "104";
        File entrada = new File(servicio.app, "inconsistenciasLibros.txt"), salida = new File(servicio.app, "inconsistenciaLibros.txt");
        Files.write(entrada.toPath(), List.of(String.join("|", campos)));
        ZipUtility.convertirLineaInconsistenciaLibro(entrada.getPath(), salida, new File(servicio.app, "inconscasillaLibro.txt"));
        assertEquals("2", Files.readAllLines(salida.toPath()).get(0).split("\\|", -1)[7]);
        pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ZipUtility.convertirLineaInconsistenciaLibro(
                entrada.getPath(), salida, new File(servicio.app, "inconscasillaLibro.txt"));
        assertEquals("2", Files.readAllLines(salida.toPath()).get(0).split("\\|", -1)[7]);
    }

    /**
     * RVIE generado aceptando la propuesta en modo local: la sincronizacion trae sus comprobantes (Descarga RVIE y
     * Consolidado, con el documento que modifica la nota de credito, y Resumen > Generado) y sus casillas (Compras /
     * Ingresos DDJJ).
     */
    @Test
    void elRegistroDeLaPropuestaAceptadaLlegaConSusComprobantesYCasillas() throws Exception {
        String per = "202609";
        aceptarPropuesta(per);
        sincronizar(per, 24, "C,C,C,C,,,,");
        ConstantesFormulario.REGISTRO_RVIE = new RegistrosRVIEProperty(per, RUC, "", "Registro RVIE", "", RUC, "3", per, "", false);
        FXMLLoader vista = ConsultasYGestionRvieTest.vista("tabs/modales/IU69_VistaDescargaRVIE.fxml");
        List<String> filas = ((TableView<?>) ((Parent) vista.getRoot()).lookup("#tblvDetalleDescargaRVIE")).getItems().stream()
                .map(f -> (DescargaRVIEProperty) f).map(f -> f.getNumSerieCDP() + "-" + f.getNumCDP() + " " + f.getFecEmisionMod() + " "
                        + f.getCodTipoCDPMod() + " " + f.getNumSerieCDPMod() + "-" + f.getNumCDPMod()).collect(Collectors.toList());
        assertEquals(8, filas.size());
        assertEquals(List.of("F001-5 03/09/2026 01 F001-101"), filas.stream().filter(f -> f.startsWith("F001-5 ")).collect(Collectors.toList()));
        FXMLLoader consolidado = ConsultasYGestionRvieTest.vista("tabs/modales/IU58_VistaDescargaConsolidadaRegistrosRVIE.fxml");
        assertEquals(List.of("03/09/2026 01 F001-101"), ((TableView<?>) ((Parent) consolidado.getRoot()).lookup("#tblvDetalleDescargaConsolidada"))
                .getItems().stream().map(f -> (DescargaConsolidadaRVIEProperty) f).filter(f -> "F001-5".equals(f.getNumSerieCDP() + "-" + f.getNumCDP()))
                .map(f -> f.getFecEmisionMod() + " " + f.getCodTipoCDPMod() + " " + f.getNumSerieCDPMod() + "-" + f.getNumCDPMod()).collect(Collectors.toList()));
        assertEquals(8, TabResumenCPFacade.getInstance().listResumenCP(RUC, Integer.parseInt(per), "4", 0, 50).getRegistros()
                .stream().mapToInt(r -> r.getCntDocumentos()).sum());
        assertEquals(List.of("693"), DetCasillaRegisFacade.getInstance().consultarPeriodosCasillas(RUC, per, "2", "1")
                .getLisCasillasVentas().stream().filter(c -> "101".equals(c.getNumCasilla())).map(c -> c.getValCasilla())
                .collect(Collectors.toList()));
    }

    /** El RVIE del periodo generado en el servidor aceptando la propuesta sincronizada (servicio masivo). */
    private static void aceptarPropuesta(String per) throws Exception {
        NovedadesYAjustesRvieTest.periodo(per);
        sincronizar(per, 25, "C,,,,,,,");
        servicio.esperarTicket("140000", per, TabPropuestaIncluidoFacade.getInstance().aceptarPropuesta(RUC, per).getNumTicket());
        servicio.esperar(60, () -> fase(per).equals("4"));
    }

    private static String correlativo(String per) {
        try {
            return servicio.remoto("GET", "libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/" + per
                    + "/consultacorrelativo?codLibro=140000&codProceso=88", null).asText();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Descarga Ajuste Posterior: con el RVIE de 202509 generado (propuesta del servidor aceptada) y un ajuste posterior
     * enviado, el servidor pasa a la fase 5 y su descarga personalizada trae el registro de ajustes (tipo 4) y el
     * comprobante enviado, que lista el reporte de ajustes posteriores; el de un ajuste de periodos anteriores enviado
     * despues vuelve con ella a su reporte.
     */
    @Test
    void elAjustePosteriorEnviadoSeDescargaConSuRegistro() throws Exception {
        String per = "202509";
        NovedadesYAjustesRvieTest.periodo(per);
        sincronizar(per, 25, "C,,,,,,,");
        TabPropuestaIncluidoFacade.getInstance().aceptarPropuesta(RUC, per);
        servicio.esperar(60, () -> fase(per).equals("4"));
        String correlativo = servicio.remoto("GET", "libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/" + per
                + "/consultacorrelativo?codLibro=140000&codProceso=87", null).asText();
        File zip = ServicioMasivo.archivo(servicio.app, String.format("LE%s20250900140400031112%02d.zip", RUC,
                Integer.valueOf(correlativo)), List.of(String.join("|", RUC, ServicioMasivo.RAZON, per, "", "10/09/2025", "",
                "01", "0009", "3", "", "6", "20100000009", "CLIENTE UNO S.A.C.", "0.00", "50.00", "0.00", "9.00", "0.00", "0.00",
                "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "59.00", "PEN", "", "", "", "", "", "")));
        TabAjustePosterioresFacade.getInstance().ajustePosterioresImport(RUC, per, "4", "87", "1", zip);
        servicio.esperar(60, () -> fase(per).equals("5"));
        String anterior = correlativo(per);
        cargarAjustePeriodoAnterior(per);
        servicio.esperar(60, () -> !correlativo(per).equals(anterior));

        sincronizar(per, 26, "C,C,C,C,C,,,");
        assertEquals(List.of("3", "4", "5"), DescargaRegistroRVIEFacade.getInstance().listarRVIE(RUC, "140000", per, per, 1, 20)
                .getRegistros().stream().map(r -> r.getCodTipoRegistro()).sorted().collect(Collectors.toList()));
        assertEquals(List.of("0009-3"), ReporteAjustesPosterioresRVIEFacade.getInstance()
                .listarReporteAjustesPosterioresRVIE(RUC, per, 0, 20, "").getRegistros().stream()
                .map(r -> r.getNumSerieCDP() + "-" + r.getNumCDP()).collect(Collectors.toList()));
        assertEquals(List.of("F001-77"), ReporteAjustePostPerAnteFacade.getInstance()
                .listarReporteAjustePostPerAnt(RUC, Integer.valueOf(per), 0, 20, "4").getRegistros().stream()
                .map(r -> r.getNumSerieCDP() + "-" + r.getNumCDP()).collect(Collectors.toList()));
    }

    /**
     * Descarga completa de un periodo cuyo RCE ya paso de fase (la propuesta sigue en el preliminar con no domiciliados):
     * el formulario pide la fase del RVIE (propuesta, no la del RCE) y la descarga de esa fase termina.
     */
    @Test
    void laFaseDelRceNoEsLaDelRvie() throws Exception {
        String per = "202608";
        NovedadesYAjustesRvieTest.periodo(per);
        servicio.remoto("PUT", "libros/rce/libronodomiciliado/web/nodomiciliados/" + per + "/agregarfase", "{\"indOperacion\":\"2\"}");
        assertEquals("1", GeneralFacade.getInstance().obtenerFaseActivaOnline(RUC, Integer.valueOf(per), "140000"));
        sincronizar(per, 25, "C,,,,,,,");
    }

    /**
     * Descarga personalizada: la verificacion del ticket (la Task del dialogo de carga) sigue el ticket que estaba en
     * ejecucion y termina antes de su primera consulta, avisa "Se culmin\u00f3 correctamente." y toca la pantalla solo
     * en el hilo de JavaFX.
     */
    @Test
    void laDescargaPersonalizadaTerminadaSeAvisa() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        String per = "202510", t = "20261000000077";
        NovedadesYAjustesRvieTest.periodo(per);
        servicio.insertar("140000", per, "PROCMASIVO", Map.of("num_ticket", t, "num_ruc", RUC, "per_peri_tributa", 202510,
                "cod_proceso", 24, "cod_esta_proceso", "02", "cod_origen_envio", 3));
        Files.writeString(new File(servicio.carpetaTicket("140000", per, t), "porcentaje").toPath(), "Migrando: 1 de 6");
        FXMLLoader cargando = ConsultasYGestionRvieTest.vista("VistaCargandoCancelar.fxml");
        FXMLLoader vista = ConsultasYGestionRvieTest.vista("tabs/consultaCargas/IU67_VistaDescargaPersonalizadaCompleta.fxml");
        ControladorDescargaPersonalizadaCompleta descarga = vista.getController();
        List<Object> errores = new CopyOnWriteArrayList<>();
        enFx(() -> {
            ((Label) ((Parent) cargando.getRoot()).lookup("#lblPorcentaje")).textProperty().addListener((o, antes, ahora) -> {
                if (!Platform.isFxApplicationThread()) {
                    errores.add("lblPorcentaje fuera del hilo de JavaFX");
                }
            });
            AnchorPane pantalla = new AnchorPane((Parent) vista.getRoot());
            Stage ventana = new Stage();
            ventana.setScene(new Scene(pantalla, 900, 500));
            ventana.show();
            ((ControladorCargandoCancelar) cargando.getController()).open(pantalla);
            return null;
        });
        for (String campo : List.of("numRuc", "periodo")) {
            Field f = ControladorDescargaPersonalizadaCompleta.class.getDeclaredField(campo);
            f.setAccessible(true);
            f.set(descarga, campo.equals("numRuc") ? RUC : per);
        }
        Method verificar = ControladorDescargaPersonalizadaCompleta.class.getDeclaredMethod("iniciaVerificadorMigrar", String.class);
        verificar.setAccessible(true);
        Thread tarea = new Thread(() -> {
            try {
                verificar.invoke(descarga, t);
            } catch (Exception e) {
                errores.add(e);
            }
        });
        tarea.setUncaughtExceptionHandler((hilo, e) -> errores.add(e));
        tarea.start();
        // el trabajo termina mientras la verificacion espera su primera consulta
        servicio.esperar(10, () -> tarea.getState() == Thread.State.TIMED_WAITING);
        servicio.consulta("140000", per, "UPDATE PROCMASIVO SET cod_esta_proceso = '10' WHERE num_ticket = ?", t);
        servicio.esperar(20, () -> !avisos().isEmpty());

        assertEquals(List.of("Se culmin\u00f3 correctamente."), avisos());
        assertEquals(List.of(), errores);
        enFx(() -> {
            List.copyOf(Window.getWindows()).forEach(Window::hide);
            return null;
        });
    }

    private static List<String> avisos() {
        try {
            return enFx(() -> Window.getWindows().stream()
                    .filter(w -> w.getScene() != null && w.getScene().getRoot() instanceof DialogPane)
                    .map(w -> ((DialogPane) w.getScene().getRoot()).getContentText()).collect(Collectors.toList()));
        } catch (Exception e) {
            return List.of();
        }
    }

    /** Descarga personalizada del periodo como la pide el formulario: ticket del servidor y descarga del servicio masivo. */
    private static void sincronizar(String per, int proceso, String lista) throws Exception {
        String t = servicio.remoto("GET", "libros/rvierce/gestionprocesosmasivos/desktop/masivo/" + per + "/3/" + proceso
                + "/reportepersonalizado?tipoDescarga=C&listaDescarga=" + lista.replace(",", "%2C"), null).path("numTicket").asText();
        servicio.registrarTicket("140000", per, t, proceso);
        servicio.post("descargapersonalizado/" + RUC + "/140000/" + per + "/descargaTotal", Map.of("numTicket", t, "rutaApp",
                servicio.app.getPath(), "listaDescarga", lista, "rutaTicket", servicio.carpetaTicket("140000", per, t).getPath() + "/",
                "usuario", ServicioMasivo.USUARIO));
        assertEquals("10", servicio.esperarTicket("140000", per, t));
    }

    private static String fase(String per) {
        try {
            return servicio.remoto("GET", "libros/rvierce/generales/web/control/" + per + "/controlproceso?codLibro=140000", null)
                    .path("codFase").asText();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Ajustes posteriores > Descargar Individual en modo local: el ticket (proceso 18) queda en 06 con el archivo de los
     * ajustes que lista el reporte, en la carpeta del ticket (lo que ofrece Estado de envio).
     */
    @Test
    void laDescargaDelReporteDeAjustesEscribeSuArchivo() throws Exception {
        String per = "202511";
        ajuste(per);
        String t = ReporteAjustesPosterioresRVIEFacade.getInstance().generarReporteAjustesPosteriores(RUC, 202511, "18",
                ConstantesFormulario.COD_TIPO_ARCHIVO_EXCEL).get("numTicket").toString();
        assertEquals("06", servicio.estado("140000", per, t));
        File archivo = new File(servicio.carpetaTicket("140000", per, t), servicio.columna("140000", per,
                "SELECT nom_arch_impor FROM PROCMASIVO WHERE num_ticket = ?", t).get(0));
        try (XSSFWorkbook libro = new XSSFWorkbook(archivo)) {
            Row fila = libro.getSheetAt(0).getRow(2);
            assertEquals("F009-901", fila.getCell(7).getStringCellValue() + "-" + fila.getCell(8).getStringCellValue());
        }
    }

    /** Reporte de ajustes posteriores en modo local: la columna Razon Social lleva la del contribuyente de la sesion. */
    @Test
    void elReporteDeAjustesLlevaLaRazonSocial() throws Exception {
        ajuste("202512");
        assertEquals(List.of(ServicioMasivo.RAZON), ReporteAjustesPosterioresRVIEFacade.getInstance()
                .listarReporteAjustesPosterioresRVIE(RUC, "202512", 0, 20, "").getRegistros().stream()
                .map(r -> r.getNomRazonSocial()).collect(Collectors.toList()));
    }

    /**
     * Ajustes posteriores en modo local: la lista del tipo 1 (la de la pestana) y su paginador cuentan solo los
     * comprobantes de ese tipo, no los de un ajuste de tipo 2 del mismo periodo.
     */
    @Test
    void laListaDeAjustesPosterioresSoloTraeLosDelTipo() throws Exception {
        String per = "202602";
        ajuste(per);
        servicio.insertar("140000", per, "AJPOSTCOMP", Map.of("num_ajus_post", "2", "num_ruc", RUC, "per_periodo_tribu",
                202602, "cod_car", RUC + "01F009" + "0000000902", "ind_prop_ajuste", "NO", "ind_tipo_ajus_post", "2",
                "cod_tipo_cdp", "01", "num_serie_cdp", "F009", "num_cdp", "902", "fec_emision", "15/02/2026"));
        AjustePosteriores lista = TabAjustePosterioresFacade.getInstance().listAjustePosteriores(RUC, 202602, "1", 0, 20);
        assertEquals(List.of("F009-901"), lista.getRegistros().stream().map(r -> r.getNumSerieCDP() + "-" + r.getNumCDP())
                .collect(Collectors.toList()));
        assertEquals(1, lista.getPaginacion().getTotalRegistros());
    }

    /** Ajustes posteriores en modo local: un comprobante que modifica otro lo lleva en la lista (documento modificado). */
    @Test
    void laListaDeAjustesPosterioresTraeElDocumentoModificado() throws Exception {
        String per = "202603";
        ajuste(per);
        servicio.insertar("140000", per, "DOCUMODAJUS", Map.of("num_ajus_post", "1", "num_ruc", RUC, "per_periodo_tribu", 202603,
                "cod_car", RUC + "01F009" + "0000000901", "fec_emision_mod", "10/02/2026", "cod_tipo_cdp_mod", "01",
                "num_serie_cdp_mod", "F009", "num_cdp_mod", "800"));
        AjustePosteriores lista = TabAjustePosterioresFacade.getInstance().listAjustePosteriores(RUC, 202603, "1", 0, 20);
        assertEquals(List.of("F009-800"), lista.getRegistros().stream().map(r -> r.getDocumentoMod() == null ? "" :
                r.getDocumentoMod().get(0).getNumSerieCDPMod() + "-" + r.getDocumentoMod().get(0).getNumCDPMod())
                .collect(Collectors.toList()));
    }

    /**
     * Descarga personalizada de la propuesta: de tres filas repetidas de un CAR, todas activas, la depuracion vuelve a
     * importar la de fecha de modificacion mas reciente.
     */
    @Test
    void laDepuracionDeDuplicadosConservaLaFilaMasReciente() throws Exception {
        File duplicados = new File(servicio.app, "propuesta2_dupsorted.txt");
        Files.write(duplicados.toPath(), List.of(fila("A", "2026-01-03 10:00:00"), fila("B", "2026-01-01 10:00:00"),
                fila("C", "2026-01-02 10:00:00")));
        Method reintento = DepuradorPersonalizado.class.getDeclaredMethod("createReintentoFile", File.class);
        reintento.setAccessible(true);
        File archivo = (File) reintento.invoke(new DepuradorPersonalizado(), duplicados);
        assertEquals(List.of(fila("A", "2026-01-03 10:00:00")), Files.readAllLines(archivo.toPath()));
    }

    /**
     * Descarga personalizada con delta: de las lineas que sqlite3 reporta caidas (12 y 30, pasadas como "12|30|"), la
     * recarga toma solo esas dos, no las lineas 1 y 2 cuyo numero aparece dentro de la lista.
     */
    @Test
    void laRecargaDelDeltaTomaSoloLasLineasCaidas() throws Exception {
        File propuesta = new File(servicio.app, "propMod_delta.txt");
        List<String> lineas = new ArrayList<>();
        for (int n = 1; n <= 30; n++) {
            lineas.add(String.join("|", RUC, "202607", "CAR" + n));
        }
        Files.write(propuesta.toPath(), lineas);
        assertEquals("'CAR12','CAR30'", ZipUtility.bajarLineaPropuesta(propuesta.getPath(), "12|30|", "|"));
        assertEquals(List.of(lineas.get(11), lineas.get(29)), Files.readAllLines(new File(propuesta.getPath() + ".inc").toPath()));
    }

    /** Fila de PROPCOMP como la exporta la depuracion: el CAR, el estado 1 (activo) y la fecha de modificacion dada. */
    private static String fila(String marca, String fecModif) {
        String[] campos = new String[66];
        Arrays.fill(campos, "");
        campos[0] = marca;
        campos[DepuradorPersonalizado.INDEX_COD_CAR] = RUC + "01F0010000000001";
        campos[DepuradorPersonalizado.INDEX_COD_ESTADO_COMPROBANTE] = "1";
        campos[DepuradorPersonalizado.INDEX_FEC_MODIF] = fecModif;
        return String.join(",", campos);
    }

    /** Un ajuste posterior del periodo (tipo 1) con un comprobante, como los deja la descarga personalizada. */
    private static void ajuste(String per) throws Exception {
        NovedadesYAjustesRvieTest.periodo(per);
        Integer p = Integer.valueOf(per);
        servicio.insertar("140000", per, "AJUSTEPOST", Map.of("num_ajus_post", "1", "num_ruc", RUC, "per_periodo_tribu", p,
                "ind_enviado_ajus", 0, "cod_estado_ajus", 1, "ind_prop_ajus", "NO", "ind_tipo_ajus_post", 1, "ind_ajus_post_ple", "G"));
        servicio.insertar("140000", per, "AJPOSTCOMP", Map.of("num_ajus_post", "1", "num_ruc", RUC, "per_periodo_tribu", p,
                "cod_car", RUC + "01F009" + "0000000901", "ind_prop_ajuste", "NO", "ind_tipo_ajus_post", "1", "cod_tipo_cdp", "01",
                "num_serie_cdp", "F009", "num_cdp", "901", "fec_emision", "15/11/2025"));
    }

    /**
     * Ajustes posteriores de periodos anteriores (libro electronico, oportunidad 04) cargados en un periodo que ya tiene un
     * ajuste posterior: sus comprobantes llevan el numero de su cabecera y el reporte de periodos anteriores los lista.
     */
    @Test
    void elAjusteDePeriodosAnterioresCargadoSeListaEnSuReporte() throws Exception {
        String per = "202601";
        ajuste(per);
        cargarAjustePeriodoAnterior(per);
        assertEquals(List.of("F001-77"), ReporteAjustePostPerAnteFacade.getInstance()
                .listarReporteAjustePostPerAnt(RUC, 202601, 0, 20, "4").getRegistros().stream()
                .map(r -> r.getNumSerieCDP() + "-" + r.getNumCDP()).collect(Collectors.toList()));
    }

    /**
     * Reporte de ajustes de periodos anteriores (la vista): con 21 comprobantes cargados (20 por pagina), la pagina 2 del
     * paginador lista el que queda.
     */
    @Test
    void laPaginaDosDelReporteDePeriodosAnterioresListaSuComprobante() throws Exception {
        String per = "202604";
        ajuste(per);
        List<String> filas = new ArrayList<>();
        for (int n = 101; n <= 121; n++) {
            filas.add(String.join("|", "20221200", "CUO" + n, "M" + n, "15/12/2022", "", "01", "F001", String.valueOf(n), "", "6",
                    "20100000009", "CLIENTE UNO S.A.C.", "0.00", "100.00", "0.00", "18.00", "0.00", "0.00", "0.00", "0.00", "0.00",
                    "0.00", "0.00", "0.00", "118.00", "PEN", "", "", "", "", "", "", "", "", "8"));
        }
        File zip = ServicioMasivo.archivo(servicio.app, "LE" + RUC + per + "0014040004111201.zip", filas);
        String t = TabAjustePosterioresFacade.getInstance().ajustePosterioresImport(RUC, per, "4", "88", "1", zip).getNumTicket();
        assertEquals("04", servicio.estado("140000", per, t));
        FXMLLoader vista = ConsultasYGestionRvieTest.vista("tabs/modales/IU68_ReporteAjustesPeriodosAnteriores_Formato1.fxml");
        ControladorReporteAjustePerAnteriorF1 reporte = vista.getController();
        Pagination paginador = (Pagination) ((Parent) vista.getRoot()).lookup("#paginador");
        TableView<?> tabla = (TableView<?>) ((Parent) vista.getRoot()).lookup("#tblvDetalleAjustPostPeriodoAnteriorF1");

        int filasPagina2 = enFx(() -> {
            reporte.cargarListadoPeriodosAnterior(per);
            paginador.setCurrentPageIndex(1);
            return tabla.getItems().size();
        });

        assertEquals(1, filasPagina2);
        assertEquals("F001", ((RVIEAjustePosteriorPeriodoProperty) tabla.getItems().get(0)).getSerieCdp());
    }

    /**
     * La descarga por sqlite3 espera a su comando: uno que escribe mas de lo que cabe en la tuberia, en su salida o en la
     * de errores, termina.
     */
    @Test
    void elComandoQueEsperaTerminaAunqueEscribaMucho() {
        for (String comando : List.of("head -c 200000 /dev/zero", "dd if=/dev/zero of=/dev/stderr bs=1000 count=200")) {
            assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(20), () -> ExecuteComand.comando(comando, true)).exitValue());
        }
    }

    /** Carga (proceso 88) un ajuste de periodos anteriores con el comprobante F001-77 de 2022-12; la carga queda aceptada (04). */
    private void cargarAjustePeriodoAnterior(String per) throws Exception {
        File zip = ServicioMasivo.archivo(servicio.app, "LE" + RUC + per + "0014040004111201.zip", List.of(
                String.join("|", "20221200", "CUO001", "M001", "15/12/2022", "", "01", "F001", "77", "", "6", "20100000009",
                        "CLIENTE UNO S.A.C.", "0.00", "100.00", "0.00", "18.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00",
                        "0.00", "0.00", "118.00", "PEN", "", "", "", "", "", "", "", "", "8")));
        String t = TabAjustePosterioresFacade.getInstance().ajustePosterioresImport(RUC, per, "4", "88", "1", zip).getNumTicket();
        assertEquals("04", servicio.estado("140000", per, t));
    }
}
