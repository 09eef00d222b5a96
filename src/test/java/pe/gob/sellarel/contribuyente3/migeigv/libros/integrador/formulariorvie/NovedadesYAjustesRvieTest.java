package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas.enFx;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RUC;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.TextField;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorPrincipal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeccionNovedades;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.FormularioComprobantePago;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompIndividualPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.EntidadConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.main.config.ManejadorConexion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorOpcionVenta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabAjustePosterioresFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabPropuestaIncluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.VistaObservacionesFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.main.FormularioMain;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.DatosFV621ServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.TabPropuestaIncluidoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.TabPropuestaNoIncluidoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.VistaObservacionServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ValidacionDataArchivoPlano;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.hilo.VerificadorPropuestaModificadaTask;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.WSUsuario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo;

/**
 * Trabajos del formulario RVIE en modo local por sus clases (como las llaman sus pantallas), con el servicio masivo
 * y el sustituto remoto: las novedades de la propuesta en el menu del host, la carga de ajustes posteriores y el tipo de cambio
 * de la propuesta.
 */
class NovedadesYAjustesRvieTest {

    private static ServicioMasivo servicio;

    @BeforeAll
    static void iniciar() throws Exception {
        servicio = abrir("rvie-formulario");
        // el formulario ejecuta utils/140000/sqlite3.exe de la carpeta de trabajo del host (user.dir): la de la aplicacion
        String dir = System.getProperty("user.dir");
        System.setProperty("user.dir", servicio.app.getPath());
        Class.forName(ExportarUtil.class.getName());
        System.setProperty("user.dir", dir);
    }

    /** El servicio masivo iniciado y el formulario RVIE abierto en modo local como lo deja el host tras el inicio de sesion. */
    static ServicioMasivo abrir(String nombre) throws Exception {
        ServicioMasivo servicio = ServicioMasivo.iniciar(nombre);
        Field base = ServicioMasivo.class.getDeclaredField("base");
        Field local = ClienteRestLocal.class.getDeclaredField("endPointBase");
        base.setAccessible(true);
        local.setAccessible(true);
        local.set(ClienteRestLocal.getInstance(), base.get(servicio));
        new LoginServiceImpl().inicioSessionConConexion(new WSUsuario(RUC, "MODDATOS", "moddatos"));
        IntegradorDesktopApp.numRuc = RUC;
        IntegradorDesktopApp.hayInternet = true;
        new FormularioMain().convertirDatos();
        ControladorSeleccionEntorno.SERVIDOR = false;
        return servicio;
    }

    @AfterAll
    static void detener() throws Exception {
        servicio.close();
    }

    /** El periodo aceptado en ControladorOpcionVenta: su año y mes, y su base de datos abierta. */
    static void periodo(String periodo) throws Exception {
        ControladorOpcionVenta opcionVenta = new ControladorOpcionVenta();
        opcionVenta.setAnio(periodo.substring(0, 4));
        opcionVenta.setMes(periodo.substring(4));
        ControllerDispatcherService.getInstance().setControladorOpcionVenta(opcionVenta);
        ConstantesFormulario.PERIODO = periodo;
        VariablesGlobales.periodo = periodo;
        ConstantesFormulario.CONTABILIDAD = "PEN";
        ManejadorConexion.getInstance().cerrarConexion();
        ManejadorConexion.getInstance().setConexionUsuario(null);
        EntidadConexion.getInstance().cerrarConexionUsuario();
        ManejadorConexion.getInstance().getConexion(PropComp.class, "RVIE", periodo);
    }

    /**
     * La verificacion del verificador, aqui en el hilo de la prueba, y despues la actualizacion del menu y de la
     * ventana de novedades que pasa al hilo de JavaFX.
     */
    static void verificar(String periodo, String ultimaDescarga) throws Exception {
        Method verificar = VerificadorPropuestaModificadaTask.class.getDeclaredMethod("verificarPropuestaModificadaEnSUNAT");
        verificar.setAccessible(true);
        verificar.invoke(new VerificadorPropuestaModificadaTask(periodo, "140000",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ultimaDescarga)));
        enFx(() -> null);
    }

    /**
     * Novedades: con la ultima descarga personalizada terminada, el menu del host se activa solo si la propuesta del
     * servidor cambio despues (rvie.json: 202507 cambio el 12/12/2026 a las 19:30) y la ventana muestra esa fecha.
     */
    @Test
    void lasNovedadesSeActivanSiLaPropuestaCambioDespuesDeLaUltimaDescarga() throws Exception {
        periodo("202507");
        servicio.insertar("140000", "202507", "PROCMASIVO", Map.of("num_ticket", "20269900000001", "num_ruc", RUC,
                "per_peri_tributa", 202507, "cod_proceso", 25, "cod_esta_proceso", "10", "cod_origen_envio", 3));
        Field menu = ControladorPrincipal.class.getDeclaredField("menuNovedades");
        Field texto = ControladorSeccionNovedades.class.getDeclaredField("lblMensajeIni");
        menu.setAccessible(true);
        texto.setAccessible(true);
        Menu novedades = (Menu) menu.get(ControllerFactory.getControladorPrincipal());

        verificar("202507", "2026-12-12 10:00:00");
        assertFalse(novedades.isDisable());
        String mensaje = ((Label) texto.get(ControllerFactory.getControladorSeccionNovedades())).getText();
        assertTrue(mensaje.contains("12/12/2026 10:00:00"), mensaje);

        verificar("202507", "2026-12-12 20:00:00");
        assertTrue(novedades.isDisable());
    }

    /** Migracion de los no incluidos con una fila sin monto: falla sin borrar los comprobantes que el periodo ya tenia. */
    @Test
    void laMigracionDeNoIncluidosConUnaFilaSinMontoConservaLosDelPeriodo() throws Exception {
        periodo("202501");
        String car = RUC + "01F0030000000019";
        servicio.insertar("140000", "202501", "NOINCLCOMP", Map.of("num_ruc", RUC, "per_peri_tributa", 202501, "cod_car", car));
        String[] fila = new String[69];
        Arrays.fill(fila, "");
        fila[0] = RUC;
        fila[1] = "202501";
        fila[2] = RUC + "01F0030000000020";
        fila[9] = "1";
        fila[10] = "1";
        assertThrows(NumberFormatException.class,
                () -> new TabPropuestaNoIncluidoServiceImpl().migrarPropuestaNoIncluido(List.<String[]>of(fila)));
        assertEquals(List.of(car), servicio.columna("140000", "202501", "SELECT cod_car FROM NOINCLCOMP"));
    }

    /**
     * Descarga personalizada con delta de dos no incluidos con documento modificado, el del primero ya guardado: la recarga
     * de ese documento lo reemplaza y los dos comprobantes quedan.
     */
    @Test
    void elDeltaDeNoIncluidosReemplazaElDocumentoModificadoYConservaLosComprobantes() throws Exception {
        periodo("202502");
        String car = RUC + "07F00300000000";
        servicio.insertar("140000", "202502", "DOCUMODNOINCL", Map.of("num_ruc", RUC, "per_peri_tributa", 202502, "cod_car", car + "21",
                "num_docu_mod", 1, "num_serie_cdp_mod", "F001"));
        List<String> filas = new ArrayList<>();
        for (String n : List.of("21", "22")) {
            String[] fila = new String[69];
            Arrays.fill(fila, "");
            System.arraycopy(new String[] {RUC, "202502", car + n, "07", "F003", n}, 0, fila, 0, 6);
            System.arraycopy(new String[] {"1", "1"}, 0, fila, 9, 2);
            System.arraycopy(new String[] {"01/02/2025", "01", "F002", n}, 0, fila, 65, 4);
            filas.add(String.join("|", fila));
        }
        File carpeta = new File(servicio.app, "delta-noincluidos");
        carpeta.mkdirs();
        ServicioMasivo.archivo(carpeta, "noIncluidos1.zip", filas);
        new TabPropuestaNoIncluidoServiceImpl().migrarPropuestaNoIncluido(carpeta.getPath() + "/", "20269900000002", "D");
        assertEquals(List.of(car + "21", car + "22"), servicio.columna("140000", "202502", "SELECT cod_car FROM NOINCLCOMP ORDER BY cod_car"));
        assertEquals(List.of("F002-21", "F002-22"), servicio.columna("140000", "202502",
                "SELECT num_serie_cdp_mod || '-' || num_cdp_mod FROM DOCUMODNOINCL ORDER BY cod_car"));
    }

    /**
     * Descarga personalizada con delta de dos comprobantes de la propuesta con documento modificado, el del primero ya
     * guardado: la recarga de ese documento lo reemplaza y los dos comprobantes quedan.
     */
    @Test
    void elDeltaDeLaPropuestaReemplazaElDocumentoModificadoYConservaLosComprobantes() throws Exception {
        periodo("202602");
        String car = RUC + "07F00300000000";
        servicio.insertar("140000", "202602", "DOCUMODPROP", Map.of("num_ruc", RUC, "per_peri_tributa", 202602, "cod_car", car + "21",
                "num_docu_mod", 1, "fec_emision_mod", "01/01/2026", "num_serie_cdp_mod", "F002", "num_cdp_mod", "21"));
        List<String> filas = new ArrayList<>();
        for (String n : List.of("21", "22")) {
            String[] fila = new String[70];
            Arrays.fill(fila, "");
            System.arraycopy(new String[] {RUC, "202602", car + n, "07", "F003", n}, 0, fila, 0, 6);
            System.arraycopy(new String[] {"05/02/2026", "01", "F002", n}, 0, fila, 66, 4);
            filas.add(String.join(",", fila));
        }
        File carpeta = new File(servicio.app, "delta-propuestas");
        carpeta.mkdirs();
        ServicioMasivo.archivo(carpeta, "propuestas1.zip", filas);
        new TabPropuestaIncluidoServiceImpl().migrarPropuestaIncluido(carpeta.getPath() + "/", "20269900000003", "D");
        assertEquals(List.of(car + "21", car + "22"), servicio.columna("140000", "202602", "SELECT cod_car FROM PROPCOMP ORDER BY cod_car"));
        assertEquals(List.of("05/02/2026 F002-21", "05/02/2026 F002-22"), servicio.columna("140000", "202602",
                "SELECT fec_emision_mod || ' ' || num_serie_cdp_mod || '-' || num_cdp_mod FROM DOCUMODPROP ORDER BY cod_car"));
    }

    /** Migracion de las inconsistencias de libro con una fila repetida, que la base rechaza: la migracion falla. */
    @Test
    void laMigracionDeInconsistenciasDeLibroQueLaBaseRechazaFalla() throws Exception {
        periodo("202601");
        String[] fila = {RUC, "202601", "3", "140000", "", RUC + "01F0030000000022", "111", "01", "F003", "22", "", "", "", "1", "", "",
                "1", "1"};
        assertThrows(ExceptionBD.class, () -> new VistaObservacionServiceImpl().migrarInconsistenciasLibro(List.of(fila, fila)));
    }

    /**
     * El verificador corre cada 5 minutos en un hilo de ManejadorTarea: su consulta (base local y servidor) queda en
     * ese hilo y no congela la interfaz; al hilo de JavaFX solo pasa la actualizacion del menu.
     */
    @Test
    void laVerificacionNoCorreEnElHiloDeJavaFX() throws Exception {
        periodo("202512");
        List<Boolean> enHiloFx = new CopyOnWriteArrayList<>();
        AppenderSkeleton consulta = new AppenderSkeleton() {
            @Override
            protected void append(LoggingEvent evento) {
                if (String.valueOf(evento.getMessage()).startsWith("verificando si la propuesta fue modificada")) {
                    enHiloFx.add(Platform.isFxApplicationThread());
                }
            }

            @Override
            public boolean requiresLayout() {
                return false;
            }

            @Override
            public void close() {
            }
        };
        Logger log = Logger.getLogger(VerificadorPropuestaModificadaTask.class);
        Level nivel = log.getLevel();
        log.setLevel(Level.DEBUG);
        log.addAppender(consulta);
        try {
            new VerificadorPropuestaModificadaTask("202512", "140000", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse("2026-12-12 10:00:00")).run();
            enFx(() -> null);
        } finally {
            log.removeAppender(consulta);
            log.setLevel(nivel);
        }
        assertEquals(List.of(false), enHiloFx);
    }

    /**
     * Novedades > Solicitar: el ticket de la propuesta personalizada lo descarga y migra el servicio masivo, asi que
     * termina (estado 10) como el de la Descarga completa, y guarda su fecha para la siguiente verificacion.
     */
    @Test
    void elTicketSolicitadoEnNovedadesTermina() throws Exception {
        periodo("202506");
        verificar("202506", "2026-12-12 10:00:00");
        ControladorSeccionNovedades seccion = ControllerFactory.getControladorSeccionNovedades();
        seccion.solicitarTicketPesonalizadoPropuesta();
        Field texto = ControladorSeccionNovedades.class.getDeclaredField("txtTicket");
        texto.setAccessible(true);
        String ticket = ((TextField) texto.get(seccion)).getText();

        servicio.esperar(60, () -> {
            try {
                return "10".equals(servicio.estado("140000", "202506", ticket));
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(1, servicio.columna("140000", "202506",
                "SELECT fec_delta_final FROM PERSONTICKET WHERE num_ticket = ? AND fec_delta_final <> ''", ticket).size());
    }

    /**
     * Carga de ajustes posteriores del periodo con el correlativo que da el servidor: la carga espera la validacion
     * del servicio masivo (estado 04, el que mira la pantalla) y envia el zip, asi que el correlativo avanza.
     */
    @Test
    void laCargaDeAjustesPosterioresSeValidaYSeEnvia() throws Exception {
        periodo("202508");
        ClienteRestRCE cliente = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token());
        int correlativo = Integer.parseInt(cliente.consultarCorrelativo(RUC, "202508", "140000", "87"));
        File zip = ServicioMasivo.archivo(servicio.app, String.format("LE%s20250800140400031112%02d.zip", RUC, correlativo),
                List.of(String.join("|", RUC, ServicioMasivo.RAZON, "202508", "", "10/08/2025", "",
                "01", "0008", "1", "", "6", "20100000009", "CLIENTE UNO S.A.C.", "0.00", "120.00", "0.00", "21.60", "0.00", "0.00",
                "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "141.60", "PEN", "", "", "", "", "", "")));

        String ticket = TabAjustePosterioresFacade.getInstance().ajustePosterioresImport(RUC, "202508", "4", "87", "1", zip)
                .getNumTicket();

        assertEquals("04", servicio.estado("140000", "202508", ticket));
        assertEquals(List.of("0008-1"), servicio.columna("140000", "202508",
                "SELECT num_serie_cdp || '-' || num_cdp FROM AJPOSTCOMP WHERE num_ticket = ?", ticket));
        servicio.esperar(60, () -> {
            try {
                return cliente.consultarCorrelativo(RUC, "202508", "140000", "87").equals(String.valueOf(correlativo + 1));
            } catch (Exception e) {
                return false;
            }
        });
    }

    /**
     * Carga individual de un nuevo tipo de cambio para un comprobante en dolares que ya lo tiene: el IVAP se convierte
     * desde el IVAP (14.00 / 3.500 * 3.800), no desde su base imponible.
     */
    @Test
    void laCargaIndividualDelTipoDeCambioConvierteElIvap() throws Exception {
        periodo("202511");
        String car = RUC + "01F0030000000016";
        Map<String, Object> cp = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", 202511, "cod_car", car, "cod_tipo_cdp", "01",
                "num_serie_cdp", "F003", "num_cdp", "16", "cod_moneda", "USD", "mto_tipo_cambio", 3.5, "num_inconsistencia", 0));
        for (String m : List.of("val_fact_expo", "bi_gravada", "dscto_bi", "igv", "dscto_igv", "exonerado", "inafecto", "isc", "icbp",
                "otros_trib", "valor_op_gratuitas", "valor_fob", "porc_participa", "val_fob_dolar")) {
            cp.put("mto_" + m, 0);
        }
        cp.put("mto_bi_ivap", 350);
        cp.put("mto_ivap", 14);
        cp.put("mto_total_cp", 364);
        servicio.insertar("140000", "202511", "PROPCOMP", cp);
        CompIndividualPropuesta tipoCambio = new CompIndividualPropuesta();
        tipoCambio.setCodCar(car);
        tipoCambio.setCodMoneda("USD");
        tipoCambio.setMtoTipoCambio(new BigDecimal("3.800"));

        TabPropuestaIncluidoFacade.getInstance().guardarComplementoIndividualPropuesta(RUC, "202511", tipoCambio);

        assertEquals(List.of("380 15.2"), servicio.columna("140000", "202511", "SELECT mto_bi_ivap || ' ' || mto_ivap FROM PROPCOMP"));
    }

    /**
     * Carga individual del tipo de cambio de un comprobante en dolares que aun no lo tiene (inconsistencia 117): como la
     * carga masiva, guarda el tipo de cambio, convierte los montos y quita la inconsistencia.
     */
    @Test
    void laCargaIndividualDelTipoDeCambioConvierteElComprobanteSinTipoDeCambio() throws Exception {
        periodo("202509");
        String car = RUC + "01F0030000000015";
        Map<String, Object> cp = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", 202509, "cod_car", car, "cod_tipo_cdp", "01",
                "num_serie_cdp", "F003", "num_cdp", "15", "cod_moneda", "USD", "mto_bi_gravada", 100, "mto_total_cp", 118));
        cp.put("num_inconsistencia", 1);
        servicio.insertar("140000", "202509", "PROPCOMP", cp);
        servicio.insertar("140000", "202509", "INCONSIST", Map.of("num_ruc", RUC, "per_peri_tributa", 202509, "cod_car", car,
                "cod_inconsis", "117", "cod_clase", "", "cod_estado", "1", "cod_origen", "1"));
        CompIndividualPropuesta tipoCambio = new CompIndividualPropuesta();
        tipoCambio.setCodCar(car);
        tipoCambio.setCodMoneda("USD");
        tipoCambio.setMtoTipoCambio(new BigDecimal("3.760"));

        TabPropuestaIncluidoFacade.getInstance().guardarComplementoIndividualPropuesta(RUC, "202509", tipoCambio);

        assertEquals(List.of("3.76 376 443.68 0"), servicio.columna("140000", "202509",
                "SELECT mto_tipo_cambio || ' ' || mto_bi_gravada || ' ' || mto_total_cp || ' ' || num_inconsistencia FROM PROPCOMP"));
        assertEquals(List.of(), servicio.columna("140000", "202509", "SELECT cod_inconsis FROM INCONSIST"));
    }

    /** Propuesta > Exportar filtrando por el CAR de un comprobante con un apostrofo en la serie (F'01): lo exporta. */
    @Test
    void laPropuestaSeExportaFiltradaPorUnCarConApostrofo() throws Exception {
        periodo("202504");
        String car = RUC + "01F'010000000001";
        servicio.insertar("140000", "202504", "PROPCOMP", Map.of("num_ruc", RUC, "per_peri_tributa", 202504, "cod_car", car,
                "cod_tipo_cdp", "01", "num_serie_cdp", "F'01", "num_cdp", "1", "cod_situacion", 1));
        RequestRVIEIncluidos filtro = new RequestRVIEIncluidos();
        filtro.setNumRuc(RUC);
        filtro.setPerPeriodoTributario("202504");
        filtro.setCodCar(car);
        String t = TabPropuestaIncluidoFacade.getInstance().exportarIncluido(filtro, 0).getNumTicket();
        servicio.esperar(30, () -> List.of("06", "11").contains(assertDoesNotThrow(() -> servicio.estado("140000", "202504", t))));
        assertEquals("06", servicio.estado("140000", "202504", t));
        String texto = Files.readString(servicio.carpetaTicket("140000", "202504", t).listFiles()[0].toPath());
        assertTrue(texto.contains(car), texto);
    }

    /**
     * Agregar a la propuesta un comprobante con solo descuento de la base (sin base ni IGV): la inconsistencia 112 lleva
     * el IGV del descuento (100.00 * 0.18), no el de la base en cero.
     */
    @Test
    void elComprobanteAgregadoConSoloDescuentoLlevaElIgvDelDescuentoEnLa112() throws Exception {
        periodo("202510");
        ConstantesFormulario.CIIU = "4711";
        FormularioComprobantePago cp = new FormularioComprobantePago();
        cp.numRuc = RUC;
        cp.codCar = RUC + "01F0030000000017";
        cp.codTipoCDP = "01";
        cp.numSerieCDP = "F003";
        cp.numCDP = "17";
        cp.fecEmision = "05/10/2025";
        cp.codMoneda = "PEN";
        cp.mtoDsctoBI = "100.00";
        cp.mtoTotalCP = "100.00";
        cp.mtoValorOpGratuitas = "";
        cp.mtoValorFob = "";
        TabPropuestaIncluidoFacade.getInstance().agregarComprobantePropuesta(null, cp, null);
        assertEquals(List.of("112 18"), servicio.columna("140000", "202510",
                "SELECT cod_inconsis || ' ' || CAST(mto_val_inconsis AS INTEGER) FROM INCONSIST"));
    }

    /** Un IGV de 18.7% de la base (187 / 1000), sin estabilidad tributaria: tasa 0.18 e inconsistencia 112. */
    @Test
    void unIgvDe187PorMilLlevaLaTasa018YLa112() {
        ConstantesFormulario.CIIU = "4711";
        ConstantesFormulario.ESTABTRIBU = false;
        List<DetalleValidaciones> errores = new ArrayList<>();
        assertEquals("0.18", ValidacionDataArchivoPlano.validaFuncional_cod112(0, 0, new BigDecimal("1000"), BigDecimal.ZERO,
                new BigDecimal("187"), BigDecimal.ZERO, BigDecimal.ZERO, errores));
        assertEquals(List.of("112"), errores.stream().map(e -> e.getCod_error()).collect(Collectors.toList()));
    }

    /** Observaciones de un comprobante con la inconsistencia 111 sin monto: se listan, sin fallar la consulta. */
    @Test
    void lasObservacionesListanLa111SinMonto() throws Exception {
        periodo("202503");
        String car = RUC + "01F0030000000018";
        servicio.insertar("140000", "202503", "INCONSIST", Map.of("num_ruc", RUC, "per_peri_tributa", 202503, "cod_car", car,
                "cod_tipo_cdp", "01", "num_serie_cdp", "F003", "num_cdp", "18", "cod_inconsis", "111", "cod_tipo_inconsis", "2",
                "cod_estado", "1", "cod_origen", "1"));
        assertEquals(List.of("111"), VistaObservacionesFacade.getInstance().consultarInconsistenciasPorComprobante(RUC, "202503", "01",
                "F003", "18", car, "1").stream().map(i -> i.getCodInconsistencia()).collect(Collectors.toList()));
    }

    /** Migracion de los datos del formulario 621 con dos filas: se guardan las dos, no solo la ultima. */
    @Test
    void laMigracionDeDatosFV621GuardaCadaFila() throws Exception {
        periodo("202505");
        new DatosFV621ServiceImpl().migrarDatosFV621(List.of(new String[] {RUC, "202505", "", "080400", "0.5", "10", "20"},
                new String[] {RUC, "202505", "", "140000", "0.6", "11", "21"}));
        assertEquals(List.of("080400", "140000"), servicio.columna("140000", "202505", "SELECT cod_libro FROM DATOSFV621 ORDER BY cod_libro"));
    }
}
