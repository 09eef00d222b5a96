package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RUC;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Pagination;
import javafx.scene.control.TableView;
import javafx.stage.Stage;
import javafx.stage.Window;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.BusquedaRCERequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarVentasRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPreliminarRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EditarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCPPreliminarRceRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPreliminarRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarPropuestaRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.TipoCambioIndividualPropuestaMN;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaInconsisPorComproResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPropuestaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.EntidadConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.InconsistenciaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetallePreliminarFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetallePreliminarVentasFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneraRegistroFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PreliminarRCEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ResumenFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.ExcluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.TipoCambioFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorAgregarComprobantePropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreliminarNoDomiciliados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreliminarRegistroVentas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorReemplazoPropuestaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorCompararDocumento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorOpcionCompra;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorTabPropuestaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ResumenServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExecuteComand;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;

/**
 * Propuesta y preliminar del formulario RCE, por sus fachadas: en modo local aceptar la propuesta de SUNAT y registrar el
 * preliminar dejan el libro en la base del usuario; en modo servidor los archivos importados y el registro quedan en el
 * servidor (el sustituto remoto).
 */
class PropuestaYPreliminarRceTest {

    private static final String RCE = "080000";
    private static ServicioMasivo servicio;

    @BeforeAll
    static void iniciar() throws Exception {
        servicio = EntornoRce.iniciar("rce-propuesta");
        ConstantesFormulario.CONTABILIDAD = "PEN";
    }

    @AfterAll
    static void detener() throws Exception {
        servicio.close();
    }

    /** Elige el periodo como el formulario (ControladorOpcionCompra): abre la base del usuario de ese periodo. */
    static void periodo(String per) throws Exception {
        ConstantesFormulario.PERIODO = per;
        VariablesGlobales.periodo = per;
        ManejadorConexion.getInstance().cerrarConexion();
        ManejadorConexion.getInstance().setConexionUsuario(null);
        EntidadConexion.getInstance().cerrarConexionUsuario();
        ManejadorConexion.getInstance().getConexion(PropComp.class, "RCE", per);
    }

    /** Comprobante de la factura F001 del proveedor, con las columnas del libro comunes a la propuesta y al preliminar. */
    static Map<String, Object> comprobante(String per, String numero) {
        Map<String, Object> c = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", "080400",
                "cod_car", "2060000000501F0010000000" + numero, "cod_tipo_cdp", "01", "num_serie_cdp", "F001", "num_cdp", numero,
                "fec_emision", per.substring(0, 4) + "-" + per.substring(4) + "-05", "cod_tipo_carga", "1", "cod_situacion", "1"));
        c.putAll(Map.of("cod_tipo_doc_ident_proveedor", "6", "num_doc_identidad_proveedor", "20600000005",
                "nom_razsocial_proveedor", "PROVEEDOR UNO S.A.C.", "cod_moneda", "PEN", "cod_estado_comprobante", "1",
                "mto_bi_gravada_dg", 1000, "mto_igv_dg", 180, "mto_total_cp", 1180, "por_tasa_igv", 18));
        for (String m : List.of("bi_gravada_dgng", "igv_dgng", "bi_gravada_dng", "igv_dng", "valor_adq_ng", "icbp", "otros_trib", "isc", "imb")) {
            c.put("mto_" + m, 0);
        }
        return c;
    }

    /** Comprobante de la propuesta activa, incluido y editable, con num_inconsistencias inconsistencias. */
    static Map<String, Object> comprobantePropuesta(String per, String numero, int inconsistencias) {
        Map<String, Object> c = comprobante(per, numero);
        c.putAll(Map.of("ind_inclu_exclu_car", 2, "ind_editable", "1", "ind_oper_gratuita", "0", "num_inconsistencias", inconsistencias,
                "mto_tipo_cambio", 1, "num_operacion", 1, "num_registro", 1, "num_correlativo", 1));
        return c;
    }

    /** Acepta la propuesta del periodo desde la fachada y espera que su ticket termine bien. */
    static void aceptarLaPropuesta(String per) throws Exception {
        String t = PropuestaFacade.getInstance().aceptarPropuesta(RUC, per, "1", null).getNumTicket();
        servicio.esperar(60, () -> terminado(per, t));
        assertEquals("06", estado(per, t));
    }

    /** Cerrar la conexion del usuario y volver a pedirla da una conexion abierta, no la cerrada. */
    @Test
    void trasCerrarLaConexionDelUsuarioSeAbreOtra() throws Exception {
        periodo("202507");
        ManejadorConexion.getInstance().cerrarConexion();
        assertFalse(ManejadorConexion.getInstance().getConexion(PropComp.class, "RCE", "202507").isClosed());
    }

    /** Validar un resumen que no tiene su fila consolidada en la base local no responde OK, como si coincidiera. */
    @Test
    void validarUnResumenSinSuConsolidadoLocalNoDaOk() throws Exception {
        periodo("202310");
        List<ResCompConRCE> resumen = List.of(ResCompConRCE.builder().cod_tipo_resumen("1").cnt_documentos(1).mto_total_cp(BigDecimal.TEN).build());
        assertThrows(Exception.class, () -> new ResumenServiceImpl().validarResumenComprobanteRCE(resumen, 1, "1"));
    }

    /** Aceptar la propuesta con una inconsistencia sin monto (como las deja la carga de datos complementarios). */
    @Test
    void aceptarLaPropuestaLlevaSusComprobantesAlLibro() throws Exception {
        String per = "202507";
        periodo(per);
        Map<String, Object> c = comprobantePropuesta(per, "101", 1);
        servicio.insertar(RCE, per, "PROPCOMPACT", c);
        servicio.insertar(RCE, per, "INCONSIST", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_car", c.get("cod_car"),
                "cod_libro", "080400", "cod_tipo_inconsis", "1", "cod_inconsis", "403", "cod_estado", "1", "cod_origen", "1"));
        aceptarLaPropuesta(per);
        assertEquals(List.of("101"), servicio.columna(RCE, per, "SELECT num_cdp FROM COMPLIBRO"));
    }

    /** Aceptar la propuesta con una nota de credito del periodo sobre una base no gravada: la casilla 113 la resta. */
    @Test
    void aceptarLaPropuestaLlevaLaNotaDeCreditoNoGravadaALaCasilla113() throws Exception {
        String per = "202405";
        periodo(per);
        Map<String, Object> c = comprobantePropuesta(per, "601", 0);
        c.putAll(Map.of("cod_car", "2060000000507F0010000000601", "cod_tipo_cdp", "07", "mto_bi_gravada_dg", 0, "mto_igv_dg", 0,
                "mto_bi_gravada_dng", 100, "mto_igv_dng", 18, "mto_total_cp", 118));
        servicio.insertar(RCE, per, "PROPCOMPACT", c);
        aceptarLaPropuesta(per);
        assertEquals(List.of("-100"), servicio.columna(RCE, per, "SELECT CAST(val_casilla AS INTEGER) FROM CASILLALIST WHERE num_casilla = '113'"));
    }

    /** Aceptar la propuesta con una factura anulada (estado 2) sobre una base DGNG: la casilla 110 no la lleva. */
    @Test
    void aceptarLaPropuestaDejaFueraDeLaCasilla110LaFacturaAnulada() throws Exception {
        String per = "202403";
        periodo(per);
        Map<String, Object> c = comprobantePropuesta(per, "801", 0);
        c.putAll(Map.of("cod_car", "2060000000501F0010000000801", "cod_estado_comprobante", "2", "mto_bi_gravada_dg", 0,
                "mto_igv_dg", 0, "mto_bi_gravada_dgng", 500, "mto_igv_dgng", 90, "mto_total_cp", 590));
        servicio.insertar(RCE, per, "PROPCOMPACT", c);
        aceptarLaPropuesta(per);
        assertEquals(List.of(), servicio.columna(RCE, per,
                "SELECT val_casilla FROM CASILLALIST WHERE num_casilla LIKE '110%' AND val_casilla <> 0"));
    }

    /**
     * Aceptar la propuesta con una DUA sin fecha de vencimiento y su inconsistencia 301: la casilla 114 lleva la base y el
     * monto de la inconsistencia.
     */
    @Test
    void aceptarLaPropuestaLlevaLaInconsistenciaDeLaDuaSinVencimientoALaCasilla114() throws Exception {
        String per = "202406";
        periodo(per);
        Map<String, Object> c = comprobantePropuesta(per, "701", 1);
        c.putAll(Map.of("cod_car", "2060000000550F0010000000701", "cod_tipo_cdp", "50"));
        servicio.insertar(RCE, per, "PROPCOMPACT", c);
        servicio.insertar(RCE, per, "INCONSIST", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_car", c.get("cod_car"),
                "cod_libro", "080400", "cod_tipo_inconsis", "1", "cod_inconsis", "301", "cod_estado", "1", "cod_origen", "1",
                "mto_val_inconsis", 250));
        aceptarLaPropuesta(per);
        assertEquals(List.of("1000|250"), servicio.columna(RCE, per,
                "SELECT CAST(val_casilla AS INTEGER) || '|' || CAST(mto_inconsistencia AS INTEGER) FROM CASILLALIST WHERE num_casilla = '114'"));
    }

    /** Cargar en la base del usuario un archivo que sqlite3 no puede abrir: la carga avisa que fallo. */
    @Test
    void unaCargaQueSqliteNoHaceFalla() throws Exception {
        periodo("202407");
        assertThrows(Exception.class, () -> ExportarUtil.cargarArchivoPorCMD(new File(servicio.app, "noexiste.txt").getPath(), "1",
                "PROPCOMPORI", "/properties/importCSV.sql"));
    }

    /**
     * Carga de la propuesta (migrarPropuestaCMD): los CAR que sqlite3 rechaza se eliminan de la propuesta del periodo que se
     * carga, no de la de otro periodo.
     */
    @Test
    void losCarRechazadosSeEliminanSoloDeLaPropuestaDelPeriodo() throws Exception {
        String per = "202404";
        periodo(per);
        servicio.insertar(RCE, per, "PROPCOMPACT", comprobante(per, "901"));
        servicio.insertar(RCE, per, "PROPCOMPACT", comprobante("202403", "901"));
        PersistenciaFactory.crearPropuestaRCEDAO().eliminarComprobantesPropMasivo2("'2060000000501F0010000000901'", per);
        assertEquals(List.of("202403"), servicio.columna(RCE, per, "SELECT per_peri_tributa FROM PROPCOMPACT"));
    }

    /**
     * Registrar el preliminar cierra el libro del periodo: la cabecera que dejo la carga del preliminar (CABREGLBRO) y
     * sus comprobantes pasan al tipo de registro 7 (solo compras) y queda la cuenta de comprobantes registrados.
     */
    @Test
    void registrarElPreliminarDejaLaCabeceraDelLibro() throws Exception {
        String per = "202508";
        periodo(per);
        servicio.insertar(RCE, per, "CABREGLBRO", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_tipo_regist", "1",
                "cod_libro", RCE, "cod_tipo_prelimin", "1", "cod_estado_regist", "1", "ind_info_preliminar", "0", "num_ajuste_posterior", ""));
        for (String n : List.of("301", "302")) {
            Map<String, Object> c = comprobante(per, n);
            c.putAll(Map.of("cod_tipo_regist", "1", "num_ajuste_posterior", ""));
            servicio.insertar(RCE, per, "COMPLIBRO", c);
        }
        String t = PreliminarRCEFacade.getInstance().registrarPreliminar(RUC, per).getNumTicket();
        servicio.esperar(60, () -> terminado(per, t));
        assertEquals("06", estado(per, t));
        assertEquals(List.of("7|3|1"), servicio.columna(RCE, per,
                "SELECT cod_tipo_regist || '|' || cod_estado_regist || '|' || ind_info_preliminar FROM CABREGLBRO"));
        assertEquals(List.of("7", "7"), servicio.columna(RCE, per, "SELECT cod_tipo_regist FROM COMPLIBRO"));
        assertEquals(List.of("2"), servicio.columna(RCE, per, "SELECT cnt_registros FROM REGOPERACION"));
    }

    /**
     * Preliminar > No domiciliados en la fase 3 (registra el preliminar) y en la 4 (acepta la propuesta): buscar (Mostrar 20
     * de 25), pulsar "Registrar preliminar" y responder "No" deja la busqueda: la pagina 2 trae los 5 ultimos.
     */
    @ParameterizedTest
    @CsvSource({"3, 202408", "4, 202407"})
    void cancelarElRegistroDelPreliminarNoCambiaLaBusquedaDeNoDomiciliados(String fase, String per) throws Exception {
        periodo(per);
        servicio.insertar(RCE, per, "DETCTRLPROC", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", RCE, "num_fase", 1,
                "cod_fase", fase, "cod_estado", "1", "fec_fase", "2024-09-01 10:00:00"));
        for (int n = 1; n <= 25; n++) {
            Map<String, Object> nd = ConsultasYGestionRceTest.noDomiciliado(per, String.valueOf(n));
            nd.put("cod_moneda", "USD");
            servicio.insertar(RCE, per, "NODOMICILIADOS", nd);
        }
        Parent vista = EntornoPruebas.enFx(() -> {
            FXMLLoader cargador = new FXMLLoader(ControladorPreliminarNoDomiciliados.class.getResource(
                    "/view/tabs/preliminar/VistaPreliminarNoDomiciliados.fxml"));
            Stage ventana = new Stage();
            ventana.setScene(new Scene(cargador.load(), 1200, 800));
            ventana.show();
            ((ControladorPreliminarNoDomiciliados) cargador.getController()).iniciarNoDomiciliado();
            ((Button) ventana.getScene().lookup("#btnBuscar")).fire();
            return ventana.getScene().getRoot();
        });
        try {
            Platform.runLater(((Button) vista.lookup("#btnRegistrarPreliminar"))::fire);
            EntornoRce.responder(servicio, "No");
            String pagina2 = EntornoPruebas.enFx(() -> {
                ((Pagination) vista.lookup("#paginador")).setCurrentPageIndex(1);
                return ((TableView<?>) vista.lookup("#tblvDetallePreliminarNoDomic")).getItems().size() + " "
                        + ((Labeled) vista.lookup("#lblCantRegistros")).getText();
            });
            // los 5 ultimos y la fila de totales
            assertEquals("6 Mostrando del 21 al 25 de un total de 25 registros", pagina2);
        } finally {
            EntornoPruebas.enFx(() -> {
                vista.getScene().getWindow().hide();
                return null;
            });
        }
    }

    /**
     * Propuesta en la fase 1: buscar con un rango de montos que no trae ninguno de sus comprobantes y pulsar "Aceptar
     * Propuesta" sigue con la aceptacion (los Datos FV621), no pide aceptarla "sin movimiento".
     */
    @Test
    void aceptarLaPropuestaTrasUnaBusquedaSinFilasNoLaDaSinMovimiento() throws Exception {
        String per = "202401";
        periodo(per);
        servicio.insertar(RCE, per, "DETCTRLPROC", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", RCE, "num_fase", 1,
                "cod_fase", "1", "cod_estado", "1", "fec_fase", "2024-02-01 10:00:00"));
        servicio.insertar(RCE, per, "PROPCOMPACT", comprobantePropuesta(per, "1", 0));
        // la descarga personalizada ya migrada, sin la que la busqueda no muestra la propuesta
        servicio.insertar(RCE, per, "PROCMASIVO", Map.of("num_ticket", "20240100000081", "num_ruc", RUC, "per_peri_tributa", per,
                "cod_libro", "080400", "cod_proceso", "81", "cod_esta_proceso", "10"));
        ControllerDispatcherService despacho = ControllerDispatcherService.getInstance();
        ControladorOpcionCompra opcion = despacho.getControladorOpcionCompra();
        Parent vista = EntornoPruebas.enFx(() -> {
            despacho.setControladorOpcionCompra(EntornoRce.opcionSinCarga());
            FXMLArchivo<ControladorTabPropuestaRCE> fxml = Navigator.obtenerController(ControladorTabPropuestaRCE.class,
                    RutasFormulario.PATH_TAB_PROPUESTA_RCE);
            Stage ventana = new Stage();
            ventana.setScene(new Scene(fxml.getRoot(), 1200, 800));
            ventana.show();
            fxml.getController().iniciarPropuesta(true);
            return ventana.getScene().getRoot();
        });
        try {
            Labeled cantidad = (Labeled) vista.lookup("#lblCantRegistros");
            servicio.esperar(20, () -> assertDoesNotThrow(() -> EntornoPruebas.enFx(cantidad::getText)).endsWith("total de 1 registros"));
            EntornoPruebas.enFx(() -> {
                ((TextField) vista.lookup("#txtMontoDesde")).setText("1");
                ((TextField) vista.lookup("#txtMontoHasta")).setText("2");
                ((Button) vista.lookup("#btnBuscar")).fire();
                return null;
            });
            servicio.esperar(20, () -> assertDoesNotThrow(() -> EntornoPruebas.enFx(cantidad::getText)).endsWith("total de 0 registros"));
            Platform.runLater(((Button) vista.lookup("#btnAceptarProp"))::fire);
            List<String> mensajes = new ArrayList<>();
            servicio.esperar(20, () -> assertDoesNotThrow(() -> EntornoPruebas.enFx(() -> List.copyOf(Window.getWindows()).stream()
                    .filter(w -> w.getScene() != null && w.getScene().getRoot() instanceof DialogPane).map(w -> (DialogPane) w.getScene().getRoot())
                    .peek(d -> mensajes.add(d.getContentText()))
                    .map(d -> (Button) d.lookupButton(d.getButtonTypes().get(d.getButtonTypes().size() - 1))).peek(Button::fire).count() > 0)));
            assertTrue(mensajes.get(0).contains("Datos FV621"), mensajes.toString());
        } finally {
            despacho.setControladorOpcionCompra(opcion);
            EntornoPruebas.enFx(() -> {
                vista.getScene().getWindow().hide();
                return null;
            });
        }
    }

    /**
     * Preliminar del registro de ventas (modo local): cada comprobante lleva su numero, su tipo de cambio, el documento que
     * modifica, su dependencia aduanera y su clasificacion de bienes y servicios.
     */
    @Test
    void elPreliminarDeVentasLlevaElNumeroElTipoDeCambioYElDocumentoModificado() throws Exception {
        String per = "202412";
        periodo(per);
        Map<String, Object> c = comprobante(per, "901");
        c.putAll(Map.of("cod_tipo_regist", "1", "num_ajuste_posterior", "", "cod_moneda", "USD", "mto_tipo_cambio", 3.75,
                "cod_dep_aduanera", "235", "cod_bbss", "1"));
        servicio.insertar(RCE, per, "COMPLIBRO", c);
        servicio.insertar(RCE, per, "DOCUMODLIB", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_tipo_regist", "1", "cod_libro",
                "080400", "num_ajuste_posterior", "", "cod_car", c.get("cod_car"), "num_docu_mod", 1, "cod_tipo_cdp_mod", "01",
                "num_serie_cdp_mod", "F001", "num_cdp_mod", "55"));
        DetallePreliminarVentasRegistradoResponse.Comprobantes cp = DetallePreliminarVentasFacade.getInstance()
                .consultarDetallePrelVentasRegistro("140000", "1", filtro(per)).getComprobantes().get(0);
        assertEquals("901|3.75|F001-55|235|1", cp.getNumCDP() + "|" + cp.getMtoTipoCambio() + "|"
                + cp.getDocumentoMod().get(0).getNumSerieCDPMod() + "-" + cp.getDocumentoMod().get(0).getNumCDPMod() + "|"
                + cp.getCodDepAduanera() + "|" + cp.getCodBbss());
    }

    /** Preliminar del registro de ventas (modo local) con dos comprobantes: cada fila muestra la base, el IGV y el total del suyo. */
    @Test
    void cadaFilaDelPreliminarDeVentasMuestraLosMontosDeSuComprobante() throws Exception {
        String per = "202402";
        periodo(per);
        for (int n = 1; n <= 2; n++) {
            Map<String, Object> c = comprobante(per, "90" + n);
            c.putAll(Map.of("cod_tipo_regist", "1", "num_ajuste_posterior", "", "mto_bi_gravada_dg", 1000 * n, "mto_igv_dg", 180 * n,
                    "mto_total_cp", 1180 * n));
            servicio.insertar(RCE, per, "COMPLIBRO", c);
        }
        List<String> filas = new ControladorPreliminarRegistroVentas().dataPreliminarRegistroVentas(DetallePreliminarVentasFacade
                .getInstance().consultarDetallePrelVentasRegistro("140000", "1", filtro(per))).stream()
                .map(f -> f.getColNroCPInicial() + " " + f.getColBiGravada() + " " + f.getColIGVIPM() + " " + f.getColTotalCP()).toList();
        assertEquals(List.of("901 1000 180 1180", "902 2000 360 2360"), filas);
    }

    /** Preliminar > Exportar con un filtro (la serie): el txt lleva el comprobante y la fila de totales de la busqueda. */
    @Test
    void laExportacionFiltradaDelPreliminarLlevaSusTotales() throws Exception {
        String per = "202501";
        periodo(per);
        Map<String, Object> c = comprobante(per, "401");
        c.putAll(Map.of("cod_tipo_regist", "1", "num_ajuste_posterior", ""));
        servicio.insertar(RCE, per, "COMPLIBRO", c);
        BusquedaRCERequest filtro = BusquedaRCERequest.builder().numRuc(RUC).perPeriodoTributario(per).serie("F001").page(0).perPage(20).build();
        String t = DetallePreliminarFacade.getInstance().exportarCompraCP(filtro, per, "1", RCE, 0, "1", 1).getNumTicket();
        servicio.esperar(30, () -> terminado(per, t));
        File txt = servicio.carpetaTicket(RCE, per, t).listFiles((d, n) -> n.endsWith(".txt"))[0];
        String texto = Files.readString(txt.toPath(), StandardCharsets.UTF_8);
        assertTrue(texto.contains("|401|") && texto.contains("TOTALES|1000.00|180.00|"), texto);
    }

    /**
     * Preliminar > Agregar y luego Editar un comprobante que no esta en la propuesta: cada vez las diferencias con la
     * propuesta (331 cantidad, 334 monto) se calculan de nuevo y quedan guardadas, y el comprobante guarda su 307 una vez.
     */
    @Test
    void agregarYEditarElPreliminarGuardanSusDiferenciasConLaPropuesta() throws Exception {
        String per = "202506", car = "2060000000501F0010000000102", diferencias = "SELECT cod_inconsis || '|' || mto_val_inconsis "
                + "FROM INCONSIST WHERE cod_inconsis IN ('331', '334') ORDER BY cod_inconsis";
        periodo(per);
        servicio.insertar(RCE, per, "PROPCOMPACT", comprobante(per, "101"));
        Map<String, Object> c = comprobante(per, "101");
        c.putAll(Map.of("cod_tipo_regist", "1", "num_ajuste_posterior", ""));
        servicio.insertar(RCE, per, "COMPLIBRO", c);
        PreliminarRCEFacade.getInstance().agregarCP(RUC, per, RegistrarPreliminarRequest.builder().comprobantesLibrosCompras(
                RegistrarPreliminarRequest.ComprobantesLibrosCompras.builder().codTipoCDP("01").numSerieCDP("F001").numCDP("102")
                .fecEmision(LocalDate.of(2025, 6, 5)).codTipoDocIdentidadProveedor("6").numDocIdentidadProveedor("20600000005")
                .codMoneda("PEN").tipoCambio(new RegistrarPreliminarRequest.TipoCambio()).camposLibres(new RegistrarPreliminarRequest
                .CamposLibres()).montos(new RegistrarPreliminarRequest.Montos("1000", "180", "0", "0", "0", "0", "0", "0", "0", "1180",
                "0", "0")).build()).build());
        assertEquals(List.of("331|1", "334|1180"), servicio.columna(RCE, per, diferencias));
        BigDecimal cero = BigDecimal.ZERO;
        PreliminarRCEFacade.getInstance().editarCP(RUC, per, EditarPreliminarRequest.builder().comprobantesLibrosCompras(
                EditarPreliminarRequest.ComprobantesLibrosCompras.builder().original(EditarPreliminarRequest.Original.builder()
                .codCar(car).build()).codTipoCDP("01").numSerieCDP("F001").numCDP("102").fecEmision(LocalDate.of(2025, 6, 5))
                .codTipoDocIdentidadProveedor("6").numDocIdentidadProveedor("20600000005").codMoneda("PEN")
                .tipoCambio(new EditarPreliminarRequest.TipoCambio()).camposLibres(new EditarPreliminarRequest.CamposLibres())
                .montos(new EditarPreliminarRequest.Montos(null, new BigDecimal("500"), new BigDecimal("90"), cero, cero, cero, cero,
                cero, cero, cero, cero, new BigDecimal("590"), cero)).build()).build());
        assertEquals(List.of("331|1", "334|590"), servicio.columna(RCE, per, diferencias));
        assertEquals(List.of("307"), servicio.columna(RCE, per, "SELECT cod_inconsis FROM INCONSIST WHERE cod_car = ?", car));
    }

    /**
     * Inconsistencias, Exportar "Txt Por Comprobante" en la fase de propuesta: el txt lleva una cabecera, la inconsistencia de
     * la propuesta (origen 1, el que lee la busqueda) y su fila de totales.
     */
    @Test
    void elTxtPorComprobanteLlevaLasInconsistenciasDeLaBusqueda() throws Exception {
        String per = "202509";
        periodo(per);
        servicio.insertar(RCE, per, "CONTROLPROC", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", RCE, "ind_prop_actualiza", "0"));
        servicio.insertar(RCE, per, "DETCTRLPROC", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", RCE, "num_fase", 1,
                "cod_fase", "1", "cod_estado", "1", "fec_fase", "2025-10-01 10:00:00"));
        // la fila que deja la importacion de la propuesta para un comprobante con la tasa del IGV errada
        Map<String, Object> c = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", "080400",
                "cod_car", "2060000000501F0010000000104", "cod_tipo_cdp", "01", "num_serie_cdp", "F001", "num_cdp", "104",
                "fec_emision", "2025-09-10", "num_doc_ident_proveedor", "20600000005", "cod_moneda", "PEN"));
        c.putAll(Map.of("mto_bi_gravada_dg", 100, "mto_igv_dg", 5, "mto_total_cp", 105, "cod_tipo_inconsis", "2", "cod_inconsis", "346",
                "cod_estado", "1", "cod_origen", "1", "cod_clase", "1", "mto_val_inconsis", 100, "nom_archivo", RUC + "-CP-" + per + "-01.txt"));
        servicio.insertar(RCE, per, "INCONSIST", c);
        List<String> lineas = txtPorComprobante(per);
        assertEquals(3, lineas.size(), lineas.toString());
        assertTrue(lineas.get(0).startsWith("ARCHIVO CARGADO|") && lineas.get(1).contains("|104|") && lineas.get(1).contains("|346|")
                && lineas.get(2).contains("|TOTAL|100.00|5.00|"), lineas.toString());
    }

    /**
     * Con el registro generado (fase 5) la busqueda lee las inconsistencias del registro (INCONSLIBRO), con la descripcion del
     * catalogo, y el txt por comprobante las mismas, con sus totales.
     */
    @Test
    void elTxtPorComprobanteDelRegistroLlevaSusInconsistencias() throws Exception {
        String per = "202504";
        periodo(per);
        servicio.insertar(RCE, per, "DETCTRLPROC", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", RCE, "num_fase", 1,
                "cod_fase", "5", "cod_estado", "1", "fec_fase", "2025-05-01 10:00:00"));
        Map<String, Object> c = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", "080000", "cod_car", "C105",
                "cod_tipo_cdp", "01", "num_serie_cdp", "F001", "num_cdp", "105", "ruc_cliente_proveedor", "20600000005", "cod_moneda", "PEN"));
        c.putAll(Map.of("mto_bi_gravada_dg", 200, "mto_igv_dg", 10, "mto_total_cp", 210, "cod_tipo_inconsis", "2", "cod_inconsis", "346",
                "cod_estado", "1", "cod_tipo_doc_ident", "6", "cod_clase", "1", "mto_val_inconsis", 200));
        servicio.insertar(RCE, per, "INCONSLIBRO", c);
        List<String> lineas = txtPorComprobante(per);
        assertEquals(3, lineas.size(), lineas.toString());
        assertTrue(lineas.get(1).contains("|105|6|20600000005|") && lineas.get(2).contains("|TOTAL|200.00|10.00|"), lineas.toString());
        assertEquals("La tasa del IGV aplicado al comprobante de pago no corresponde a lo aprobado por las normas legales.", InconsistenciaFacade
                .getInstance().buscarInconsisPorComprobante(filtro(per), "1", RCE, "fecEmision", "asc").getRegistros().get(0).getDesInconsistencia());
    }

    /** Exportar "Txt Por Comprobante" filtrado por el documento del proveedor, en la fase de propuesta: lleva su inconsistencia. */
    @Test
    void elTxtPorComprobanteSeFiltraPorElProveedor() throws Exception {
        String per = "202512";
        periodo(per);
        servicio.insertar(RCE, per, "DETCTRLPROC", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", RCE, "num_fase", 1,
                "cod_fase", "1", "cod_estado", "1", "fec_fase", "2026-01-01 10:00:00"));
        Map<String, Object> c = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", "080400", "cod_car", "C106",
                "cod_tipo_cdp", "01", "num_serie_cdp", "F001", "num_cdp", "106", "num_doc_ident_proveedor", "20600000005"));
        c.putAll(Map.of("mto_total_cp", 105, "cod_tipo_inconsis", "2", "cod_inconsis", "346", "cod_estado", "1", "cod_origen", "1"));
        servicio.insertar(RCE, per, "INCONSIST", c);
        List<String> lineas = txtPorComprobante(per, "20600000005");
        assertTrue(lineas.size() == 3 && lineas.get(1).contains("|106|"), lineas.toString());
    }

    /** Exportar "Txt Por Comprobante" de Inconsistencias como la pantalla (tras su busqueda): las lineas del txt del ticket. */
    static List<String> txtPorComprobante(String per) throws Exception {
        return txtPorComprobante(per, null);
    }

    static List<String> txtPorComprobante(String per, String numDocProveedor) throws Exception {
        String t = InconsistenciaFacade.getInstance().exportarCP(BusquedaRCERequest.builder().numRuc(RUC).perPeriodoTributario(per)
                .numDocAdquiriente(numDocProveedor).page(0).perPage(20).build(), "080400", 1, 0, "fecEmision", "asc").getNumTicket();
        File carpeta = servicio.carpetaTicket(RCE, per, t);
        servicio.esperar(30, () -> {
            File[] f = carpeta.listFiles((d, n) -> n.endsWith("inconsistenciaPorCP.txt"));
            try {
                return f != null && f.length == 1 && Files.readString(f[0].toPath()).contains("TOTAL");
            } catch (Exception e) {
                return false;
            }
        });
        return Files.readAllLines(carpeta.listFiles((d, n) -> n.endsWith("inconsistenciaPorCP.txt"))[0].toPath());
    }

    /** Importar > Reemplazar, abierto como lo abre la propuesta: el modal lleva su titulo. */
    @Test
    void elModalDeReemplazoLlevaSuTitulo() throws Exception {
        String titulo = EntornoPruebas.enFx(() -> {
            FXMLArchivo<ControladorReemplazoPropuestaRCE> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(
                    ControladorReemplazoPropuestaRCE.class, RutasFormulario.PATH_CARGA_ARCHIVO_REEMPLAZO);
            fxml.getController().iniciarProceso("REEM");
            return ((Labeled) ((Parent) fxml.getRoot()).lookup(".label")).getText();
        });
        assertEquals("Reemplazar propuesta", titulo);
    }

    /** Comparar, tras cambiar "Mostrar": Limpiar borra la comparacion guardada y deja la tabla vacia y Comparar deshabilitado. */
    @Test
    void limpiarLaComparacionTrasCambiarElMostrarLaDejaVacia() throws Exception {
        String per = "202408";
        periodo(per);
        for (String n : List.of("1", "2")) {
            Map<String, Object> c = comprobante(per, n);
            c.remove("por_tasa_igv");
            c.put("num_inconsistencias", 0);
            servicio.insertar(RCE, per, "COMPCOMPARA", c);
        }
        String estado = EntornoPruebas.enFx(() -> {
            FXMLArchivo<ControladorCompararDocumento> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRCE(
                    ControladorCompararDocumento.class, RutasFormulario.PATH_COMPARAR_DOCUMENTO);
            fxml.getController().iniciarCompararDocumento();
            Parent raiz = fxml.getRoot();
            TableView<?> tabla = (TableView<?>) raiz.lookup("#tvCompararRCE");
            int antes = tabla.getItems().size();
            ((ComboBox<?>) raiz.lookup("#cbCantidadMostrarRegistro")).getSelectionModel().select(0);
            ((Button) raiz.lookup("#btnLimpiar")).fire();
            return antes + " " + tabla.getItems().size() + " " + raiz.lookup("#btnComparar").isDisabled();
        });
        assertEquals("2 0 true", estado);
    }

    /** Exportar los no domiciliados del preliminar: el txt lleva la serie y el numero del CDP y los del CP o documento CF. */
    @Test
    void laExportacionDeNoDomiciliadosLlevaElNumeroDelCp() throws Exception {
        String per = "202509";
        periodo(per);
        Map<String, Object> nd = new HashMap<>(Map.of("cod_libro", "080500", "num_ruc", RUC, "per_peri_tributa", per,
                "cod_car", "0000000NIF4191A10000000041", "cod_tipo_cdp", "91", "num_serie_cdp", "A1", "num_cdp", "41"));
        nd.putAll(Map.of("fec_emision", "2025-09-15", "cod_tipo_cpcf", "50", "num_serie_cpcf", "0235", "anio", 2025, "num_cp_fiscal", "7788",
                "cod_estado", 1));
        servicio.insertar(RCE, per, "NODOMICILIADOS", nd);
        BusquedaRCERequest filtro = BusquedaRCERequest.builder().numRuc(RUC).perPeriodoTributario(per).codTipoOpe(1).page(0).perPage(20).build();
        // el formulario exporta por el servicio masivo del puerto de servicelocal.properties (6000): se lo pasa al de la prueba
        HttpServer puerto6000 = HttpServer.create(new InetSocketAddress("127.0.0.1", 6000), 0);
        puerto6000.createContext("/api/v1/", ex -> {
            try {
                byte[] r = servicio.post(ex.getRequestURI().getPath().substring(8), new ObjectMapper().readValue(ex.getRequestBody(), Map.class))
                        .toString().getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, r.length);
                ex.getResponseBody().write(r);
            } catch (Exception e) {
                ex.sendResponseHeaders(500, -1);
            }
            ex.close();
        });
        puerto6000.start();
        String t;
        try {
            t = PreliminarNoDomFacade.getInstance().exportarCP(filtro, 0, 3).getNumTicket();
            servicio.esperar(30, () -> terminado(per, t));
        } finally {
            puerto6000.stop(0);
        }
        File txt = servicio.carpetaTicket(RCE, per, t).listFiles((d, n) -> n.endsWith(".txt"))[0];
        String texto = Files.readString(txt.toPath(), StandardCharsets.UTF_8);
        assertTrue(texto.contains("|91|A1|41|") && texto.contains("|50|0235|2025|7788|"), texto);
    }

    /** Modo servidor: repetir la busqueda de la propuesta con el mismo filtro, como al refrescar, pide la misma pagina. */
    @Test
    void enModoServidorRepetirLaBusquedaPideLaMismaPagina() throws Exception {
        BusquedaRCERequest f = filtro("202503");
        EntornoRce.enServidor(() -> {
            assertEquals(1, PropuestaFacade.getInstance().busquedaCP(f).getPaginacion().getPage());
            assertEquals(1, PropuestaFacade.getInstance().busquedaCP(f).getPaginacion().getPage());
            return null;
        });
    }

    static BusquedaRCERequest filtro(String per) {
        return BusquedaRCERequest.builder().numRuc(RUC).perPeriodoTributario(per).codTipoOpe(1).page(0).perPage(50).build();
    }

    /**
     * Modo servidor: los comprobantes importados se suman a la propuesta del servidor, y la fila con fecha de emision
     * posterior al periodo queda con su inconsistencia en la propuesta, en el resumen y en Inconsistencias.
     */
    @Test
    void enModoServidorLaImportacionSumaSusFilasALaPropuesta() throws Exception {
        String per = "202503";
        File zip = EntornoRce.zipComprobantes(servicio.app, RUC + "-CP-" + per + "-1", per, List.<String[]>of(
                new String[] {"10/03/2025", "01", "F020", "11", "20600000021", "500.00", "90.00", "590.00"},
                new String[] {"12/03/2025", "01", "F020", "12", "20600000021", "200.00", "36.00", "236.00"},
                new String[] {"02/04/2025", "01", "F020", "13", "20600000021", "100.00", "18.00", "118.00"}));
        EntornoRce.enServidor(() -> {
            String ticket = PropuestaFacade.getInstance().importarNuevoCP(RUC, per, "3", "1", "01", zip);
            assertTrue(ticket.matches("\\d{14}"), ticket);
            List<ListaPropuestaResponse.Registro> cps = PropuestaFacade.getInstance().busquedaCP(filtro(per)).getRegistros();
            Map<String, List<String>> importados = new HashMap<>();
            cps.stream().filter(c -> c.getNumSerieCDP().equals("F020")).forEach(c -> importados.put(c.getNumCDP(), c.getLiscodInconsistencia()));
            assertEquals(Map.of("11", List.of(), "12", List.of(), "13", List.of("412")), importados);
            assertEquals(cps.size(), ResumenFacade.getInstance().listaResumenRCE(RUC, per, "080400", "1").getTotales().getCntDocumentos());
            List<ListaInconsisPorComproResponse.PeriodoInconsistencia> inconsistencias = InconsistenciaFacade.getInstance()
                    .buscarInconsisPorComprobante(filtro(per), "1", "080000", "fecEmision", "asc").getRegistros();
            assertEquals(1, inconsistencias.size());
            assertEquals("13", inconsistencias.get(0).getNumCDP());
            assertEquals("412", inconsistencias.get(0).getCodInconsistencia());
            return null;
        });
    }

    /**
     * Modo servidor: reemplazar la propuesta con un archivo deja el preliminar (fase 3, sin la fila que no forma
     * comprobante), lo importado en el preliminar se le suma y registrarlo genera el registro del periodo.
     */
    @Test
    void enModoServidorElPreliminarImportadoSeRegistra() throws Exception {
        String per = "202502";
        File reemplazo = EntornoRce.zipComprobantes(servicio.app, "LE" + RUC + per + "00080400021112", per, List.<String[]>of(
                new String[] {"03/02/2025", "01", "E030", "1", "20600000030", "300.00", "54.00", "354.00"},
                new String[] {"04/02/2025", "03", "B030", "2", "20600000030", "42.37", "7.63", "50.00"},
                new String[] {"05/02/2025", "01", "E030", "", "20600000030", "80.00", "14.40", "94.40"}));
        File adicional = EntornoRce.zipComprobantes(servicio.app, "LE" + RUC + per + "00080400021122", per, List.<String[]>of(
                new String[] {"06/02/2025", "01", "F040", "7", "20600000048", "400.00", "72.00", "472.00"}));
        EntornoRce.enServidor(() -> {
            eliminarRegistro(per);
            PropuestaFacade.getInstance().importarReemplazarCP(RUC, per, "3", "61", "03", reemplazo);
            assertEquals("3", GeneralFacade.getInstance().obtenerFaseActiva(RUC, per));
            PreliminarRCEFacade.getInstance().importarCP(RUC, per, "3", "4", "01", adicional);
            assertEquals(3, PreliminarRCEFacade.getInstance().busquedaCP(filtro(per)).getPaginacion().getTotalRegistros());
            PreliminarRCEFacade.getInstance().registrarPreliminar(RUC, per);
            ListaPreliminarRegistradoResponse registrados = GeneraRegistroFacade.getInstance().buscar(RUC, "1", "10", per, per);
            assertEquals(1, registrados.getRegistros().size());
            assertEquals(3, registrados.getRegistros().get(0).getOperacion().getCntRegistros());
            assertEquals("6", GeneralFacade.getInstance().obtenerFaseActiva(RUC, per));
            return null;
        });
    }

    /** El registro que dejo en el servidor una corrida anterior se elimina (Generacion de registro, Eli Preliminar). */
    static void eliminarRegistro(String per) throws Exception {
        for (ListaPreliminarRegistradoResponse.Registro r : GeneraRegistroFacade.getInstance().buscar(RUC, "1", "10", per, per).getRegistros()) {
            GeneraRegistroFacade.getInstance().eliminarPreliminarRegistrado(RUC, Integer.valueOf(per), r.getId(), r.getCodTipoRegistro(),
                    r.getCodLibro(), 3, Integer.valueOf(per), r.getCodTipoPreliminar());
        }
    }

    static boolean terminado(String per, String t) {
        return "06".equals(estado(per, t)) || "07".equals(estado(per, t));
    }

    static String estado(String per, String t) {
        try {
            return servicio.estado(RCE, per, t);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Modo servidor, Propuesta: un comprobante agregado en dolares y sin tipo de cambio (como los de la propuesta de SUNAT)
     * se edita, toma su tipo de cambio del tipo de cambio masivo, sale en la exportacion y se elimina.
     */
    @Test
    void enModoServidorUnComprobanteDeLaPropuestaSeEditaYExporta() throws Exception {
        String per = "202510", car = "2060000004801F0700000000009";
        EntornoRce.enServidor(() -> {
            PropuestaFacade propuesta = PropuestaFacade.getInstance();
            propuesta.agregarCP(RUC, per, RegistrarPropuestaRequest.builder().codTipoCDP("01").numSerieCDP("F070").numCDP("9")
                    .fecEmision("20/10/2025").codTipoDocIdentidad("6").numDocIdentidad("20600000048").nomRazonSocialCliente("PROVEEDOR CUATRO")
                    .codMoneda("USD").codTipoCarga("1").montos(RegistrarPropuestaRequest.Montos.builder().mtoBIGravadaDG("100").mtoIGVDG("18")
                    .mtoTotalCp("118").build()).build());
            propuesta.editarCP(RUC, per, EditarPropuestaRequest.builder().original(EditarPropuestaRequest.Original.builder().codCar(car).build())
                    .mtoTotalCp(new BigDecimal("236")).build());
            TipoCambioFacade tc = TipoCambioFacade.getInstance();
            assertTrue(tc.tipoCambioMasivoMN(RUC, per, "PEN", RCE).stream().anyMatch(f -> f.getFecEmision().equals("2025-10-20")));
            tc.guardarTipoCambioMasivoMN(RUC, per, TipoCambioMasivoPropuesta.builder().listTipoCambioMasivos(List.of(TipoCambioMasivoPropuesta
                    .ListTipoCambioMasivos.builder().fecEmision("2025-10-20").codMoneda("USD").mtoCambioMonedaExtranjera(new BigDecimal("3.75")).build()))
                    .build());
            assertTrue(tc.tipoCambioMasivoMN(RUC, per, "PEN", RCE).stream().noneMatch(f -> f.getFecEmision().equals("2025-10-20")));
            String txt = EntornoRce.archivoDelTicket(per, propuesta.exportarCP(filtro(per), 0, 1, "10", "02").getNumTicket());
            assertTrue(txt.contains(car + "|2025-10-20|01|F070|9|6|20600000048|PROVEEDOR CUATRO|USD|3.75|100.00|18.00|") && txt.contains("|236.00|"), txt);
            propuesta.eliminarCP(RUC, per, List.of(EliminarCpRequest.builder().codCar(car).build()));
            assertTrue(propuesta.busquedaCP(filtro(per)).getRegistros().stream().noneMatch(c -> c.getCodCar().equals(car)));
            return null;
        });
    }

    /** Propuesta > Agregar una factura emitida mas de 12 meses antes del periodo: la validacion 301 lee su fecha de emision. */
    @Test
    void agregarALaPropuestaValidaLaFechaDeEmision() throws Exception {
        String per = "202505";
        periodo(per);
        PropuestaFacade.getInstance().agregarCP(RUC, per, RegistrarPropuestaRequest.builder().codTipoCDP("01").numSerieCDP("F050").numCDP("1")
                .fecEmision("10/03/2024").codTipoDocIdentidad("6").numDocIdentidad("20600000005").nomRazonSocialCliente("PROVEEDOR UNO S.A.C.")
                .codMoneda("PEN").codTipoCarga("1").montos(RegistrarPropuestaRequest.Montos.builder().mtoBIGravadaDG("1000").mtoIGVDG("180")
                .mtoTotalCp("1180").build()).build());
        assertTrue(servicio.columna(RCE, per, "SELECT cod_inconsis FROM INCONSIST WHERE cod_car = ?", "2060000000501F0500000000001")
                .contains("301"));
    }

    /** Preliminar > Editar en la fase 4 cambiando el numero (otro CAR): el comprobante queda con el tipo de registro 2 de la fase. */
    @Test
    void editarElCarEnLaFase4MantieneElTipoDeRegistro() throws Exception {
        String per = "202409";
        periodo(per);
        servicio.insertar(RCE, per, "DETCTRLPROC", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", RCE, "num_fase", 1,
                "cod_fase", "4", "cod_estado", "1", "fec_fase", "2024-10-01 10:00:00"));
        Map<String, Object> c = comprobante(per, "801");
        c.putAll(Map.of("cod_tipo_regist", "2", "num_ajuste_posterior", ""));
        servicio.insertar(RCE, per, "COMPLIBRO", c);
        BigDecimal cero = BigDecimal.ZERO;
        PreliminarRCEFacade.getInstance().editarCP(RUC, per, EditarPreliminarRequest.builder().comprobantesLibrosCompras(
                EditarPreliminarRequest.ComprobantesLibrosCompras.builder().original(EditarPreliminarRequest.Original.builder()
                .codCar((String) c.get("cod_car")).build()).codTipoCDP("01").numSerieCDP("F001").numCDP("802").fecEmision(LocalDate.of(2024, 9, 5))
                .codTipoDocIdentidadProveedor("6").numDocIdentidadProveedor("20600000005").codMoneda("PEN")
                .tipoCambio(new EditarPreliminarRequest.TipoCambio()).camposLibres(new EditarPreliminarRequest.CamposLibres())
                .montos(new EditarPreliminarRequest.Montos(null, new BigDecimal("500"), new BigDecimal("90"), cero, cero, cero, cero,
                cero, cero, cero, cero, new BigDecimal("590"), cero)).build()).build());
        assertEquals(List.of("2|802"), servicio.columna(RCE, per, "SELECT cod_tipo_regist || '|' || num_cdp FROM COMPLIBRO"));
    }

    /** Tipo de cambio masivo en moneda extranjera: al guardar, el ticket del proceso queda terminado. */
    @Test
    void elTipoDeCambioMasivoEnMonedaExtranjeraTerminaSuTicket() throws Exception {
        String per = "202411";
        periodo(per);
        Map<String, Object> c = comprobante(per, "601");
        c.put("cod_moneda", "EUR");
        servicio.insertar(RCE, per, "PROPCOMPACT", c);
        String t = TipoCambioFacade.getInstance().guardarTipoCambioMasivoME(RUC, per, TipoCambioMasivoPropuesta.builder().listTipoCambioMasivos(
                List.of(TipoCambioMasivoPropuesta.ListTipoCambioMasivos.builder().fecEmision("2024-11-05").codMoneda("EUR")
                .mtoCambioMonedaExtranjera(new BigDecimal("4.10")).mtoCambioMonedaDolares(new BigDecimal("3.80")).build())).build());
        servicio.esperar(30, () -> terminado(per, t));
        assertEquals("06", estado(per, t));
    }

    /**
     * Tipo de cambio individual en moneda extranjera de un comprobante con tipo de cambio extranjero guardado y sin el del
     * dolar: los montos se convierten con los tipos de cambio nuevos.
     */
    @Test
    void elTipoDeCambioIndividualSinDolarGuardadoConvierteLosMontos() throws Exception {
        String per = "202410";
        periodo(per);
        Map<String, Object> c = comprobante(per, "701");
        c.putAll(Map.of("cod_moneda", "EUR", "mto_cambio_moneda_extranjera", 4));
        servicio.insertar(RCE, per, "PROPCOMPACT", c);
        TipoCambioFacade.getInstance().guardarTipoCambioIndividualPropuestaME(RUC, per, TipoCambioIndividualPropuestaMN.builder()
                .codCar((String) c.get("cod_car")).codMoneda("EUR").mtoCambioMonedaExtranjera(new BigDecimal("4.10"))
                .mtoCambioMonedaDolares(new BigDecimal("3.80")).build(), null);
        assertEquals(List.of("1078.95"), servicio.columna(RCE, per, "SELECT mto_bi_gravada_dg FROM PROPCOMPACT"));
    }

    /** Fila de un archivo de datos complementarios o de incluir/excluir: el CAR (campo 3) y los campos dados (indice, valor). */
    static String fila(String car, Object... campos) {
        String[] c = new String[37];
        Arrays.fill(c, "");
        c[3] = car;
        for (int i = 0; i < campos.length; i += 2) {
            c[(Integer) campos[i]] = (String) campos[i + 1];
        }
        return String.join("|", c);
    }

    /** Tipo de cambio, carga masiva: el reporte de la fila rechazada junta sus columnas con "|", como los demas txt. */
    @Test
    void elReporteDeLaCargaDeTipoDeCambioSeparaConBarra() throws Exception {
        ConstantesFormulario.PERIODO = "202510";
        File txt = ServicioMasivo.archivo(servicio.app, RUC + "-RCETCA-202510-1.txt",
                List.of("202510|14/10/2025|USD|3.750", "202510|05/11/2025|USD|3.700"));
        TipoCambioFacade tc = TipoCambioFacade.getInstance();
        tc.exportarReporteInconsistenciasTC(tc.importarTipoCambio(txt, new ArrayList<>()));
        File[] reporte = new File(IntegradorDesktopApp.pathApp, "descargas").listFiles((d, n) -> n.endsWith("inconsistenciaTC.txt"));
        assertEquals(List.of("Número de Fila|Fecha de Emisión|Moneda|Descripción Inconsistencia",
                "2|05/11/2025|USD|Fecha de emisión no es menor ni igual al periodo del RCE a generar"), Files.readAllLines(reporte[0].toPath()));
    }

    /** Tipo de cambio, carga masiva: un periodo con el mes de un digito ("20255") queda como fila con la inconsistencia 407. */
    @Test
    void laCargaDeTipoDeCambioRechazaElPeriodoDeCincoDigitos() throws Exception {
        ConstantesFormulario.PERIODO = "202510";
        File txt = ServicioMasivo.archivo(servicio.app, RUC + "-RCETCA-202510-2.txt", List.of("20255|14/10/2025|USD|3.750"));
        assertEquals("407", TipoCambioFacade.getInstance().importarTipoCambio(txt, new ArrayList<>()).getListaDetalle().getListaDetalleTC()
                .get(0).getCod_error());
    }

    /** Propuesta > Agregar un comprobante con ISC: su total (base + IGV + ISC) cuadra y no queda con la inconsistencia 325. */
    @Test
    void agregarALaPropuestaUnComprobanteConIscNoLoMarcaCon325() throws Exception {
        String per = "202505";
        periodo(per);
        PropuestaFacade.getInstance().agregarCP(RUC, per, RegistrarPropuestaRequest.builder().codTipoCDP("01").numSerieCDP("F050").numCDP("5")
                .fecEmision("05/05/2025").codTipoDocIdentidad("6").numDocIdentidad("20600000005").nomRazonSocialCliente("PROVEEDOR UNO S.A.C.")
                .codMoneda("PEN").codTipoCarga("1").montos(RegistrarPropuestaRequest.Montos.builder().mtoBIGravadaDG("100").mtoIGVDG("18")
                .mtoIsc("20").mtoTotalCp("138").build()).build());
        assertEquals(List.of("0"), servicio.columna(RCE, per, "SELECT COUNT(*) FROM INCONSIST WHERE cod_inconsis = '325'"));
    }

    /** Propuesta > Agregar: en el tipo de comprobante, que se busca escribiendo, cada retroceso borra una sola letra de lo escrito. */
    @Test
    void elRetrocesoEnElTipoDelComprobanteAgregadoBorraUnaLetra() throws Exception {
        Parent vista = EntornoPruebas.enFx(() -> Navigator.obtenerController(ControladorAgregarComprobantePropuesta.class,
                RutasFormulario.PATH_AGREGAR_COMPROBANTE_PROPUESTA).getRoot());
        assertEquals("FA", EntornoPruebas.retroceso(vista, "#cbTipoCP", "FAC"));
    }

    /** Un comando externo que espera y escribe mas de lo que cabe en la tuberia, en su salida o en la de errores, termina. */
    @Test
    void elComandoQueEsperaTerminaAunqueEscribaMucho() {
        for (String comando : List.of("head -c 200000 /dev/zero", "dd if=/dev/zero of=/dev/stderr bs=1000 count=200")) {
            assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(20), () -> ExecuteComand.comando(comando, true)).exitValue());
        }
    }

    /**
     * Modo servidor, Importar: Incluir/excluir excluye un comprobante de la propuesta de SUNAT (sale en la exportacion de
     * los excluidos; la fila de un CAR que no esta queda con error en el ticket) y lo vuelve a incluir; Datos
     * complementarios le pone la base y el IGV de su fila.
     */
    @Test
    void enModoServidorLasImportacionesSeAplicanALaPropuesta() throws Exception {
        String per = "202509", car = "2060000000501F0010000000202", nombre = RUC + "-RCEINEX-" + per + "-1";
        EntornoRce.enServidor(() -> {
            PropuestaFacade propuesta = PropuestaFacade.getInstance();
            String t = propuesta.importarIncluirExcluirCP(RUC, per, "1", "55", "01", EntornoRce.zipLineas(servicio.app, nombre,
                    List.of(fila(car, 36, "1"), fila("2060000000501F0010000009999", 36, "1"))));
            assertEquals(1, EntornoRce.ticket(per, t).getDetalleTicket().getCntCPError());
            assertTrue(EntornoRce.archivoDelTicket(per, ExcluidoFacade.getInstance().exportarCP(filtro(per), 0, 1).getNumTicket()).contains(car));
            propuesta.importarIncluirExcluirCP(RUC, per, "1", "55", "01", EntornoRce.zipLineas(servicio.app, nombre, List.of(fila(car, 36, "2"))));
            propuesta.importarComplementarioCP(RUC, per, "1", "54", "01", EntornoRce.zipLineas(servicio.app, RUC + "-RCECOM-" + per + "-1",
                    List.of(fila(car, 14, "900.00", 15, "162.00"))));
            ListaPropuestaResponse.Registro cp = propuesta.busquedaCP(filtro(per)).getRegistros().stream().filter(c -> c.getCodCar().equals(car))
                    .findFirst().orElseThrow();
            assertEquals("900.00|162.00", cp.getMontos().getMtoBIGravadaDG() + "|" + cp.getMontos().getMtoIgvIpmDG());
            return null;
        });
    }

    /** Modo servidor, Preliminar: un comprobante agregado se edita, sale en la exportacion y se elimina. */
    @Test
    void enModoServidorUnComprobanteDelPreliminarSeEditaYExporta() throws Exception {
        String per = "202511", car = "2060000005601E0800000000003";
        EntornoRce.enServidor(() -> {
            PreliminarRCEFacade preliminar = PreliminarRCEFacade.getInstance();
            preliminar.agregarCP(RUC, per, RegistrarPreliminarRequest.builder().comprobantesLibrosCompras(RegistrarPreliminarRequest
                    .ComprobantesLibrosCompras.builder().codTipoCDP("01").numSerieCDP("E080").numCDP("3").fecEmision(LocalDate.of(2025, 11, 4))
                    .codTipoDocIdentidadProveedor("6").numDocIdentidadProveedor("20600000056").nomRazonSocialProveedor("PROVEEDOR CINCO")
                    .codMoneda("PEN").montos(RegistrarPreliminarRequest.Montos.builder().mtoBIGravadaDG("50").mtoIgvIpmDG("9").mtoTotalCp("59")
                    .build()).build()).build());
            preliminar.editarCP(RUC, per, EditarPreliminarRequest.builder().comprobantesLibrosCompras(EditarPreliminarRequest.ComprobantesLibrosCompras
                    .builder().original(EditarPreliminarRequest.Original.builder().codCar(car).build())
                    .montos(EditarPreliminarRequest.Montos.builder().mtoTotalCp(new BigDecimal("70")).build()).build()).build());
            String txt = EntornoRce.archivoDelTicket(per, preliminar.exportarCP(filtro(per), 0, 1).getNumTicket());
            assertTrue(txt.contains(car + "|2025-11-04|01|E080|3|") && txt.contains("|70.00|"), txt);
            preliminar.eliminarCP(RUC, per, EliminarCPPreliminarRceRequest.builder().comprobanteslibroscompras(List.of(
                    EliminarCPPreliminarRceRequest.Comprobanteslibroscompras.builder().codCar(car).build())).build());
            assertTrue(preliminar.busquedaCP(filtro(per)).getComprobantesLibrosCompras().stream().noneMatch(c -> c.getCodCar().equals(car)));
            return null;
        });
    }
}
