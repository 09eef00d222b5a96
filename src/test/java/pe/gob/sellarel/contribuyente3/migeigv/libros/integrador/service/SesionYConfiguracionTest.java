package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.Tabla;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorLogin;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarPreliminarRegistradoRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.AjustePosteriorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.jpa.PersonalizadoTicketDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.jpa.PersonalizadoTicketRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.OperacionesRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorPrincipal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.ConfiguracioAppServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.ConfiguracionProxyBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.ManejadorTarea;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos.VerificadorConexionInternetTask;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.WSUsuario;

/** Inicio de sesion (en linea y con el registro guardado) y configuracion del proxy del host. */
class SesionYConfiguracionTest {

    @BeforeAll
    static void preparar() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        EntornoPruebas.aplicacion("sesion");
        EntornoPruebas.remoto();
    }

    @Test
    void inicioDeSesionEnLineaYLuegoSinConexion() {
        LoginServiceImpl login = new LoginServiceImpl();
        assertNull(login.inicioSessionConConexion(new WSUsuario("20000000001", "MODDATOS", "otra")));

        WSUsuario usuario = login.inicioSessionConConexion(new WSUsuario("20000000001", "MODDATOS", "moddatos"));
        assertEquals("20000000001", usuario.getUsuarioBeanObjeto().getNumRUC());
        assertNotNull(IntegradorDesktopApp.token.getAccess_token());

        // sin conexion se valida contra el registro guardado del ultimo ingreso en linea
        assertEquals("MODDATOS", login.inicioSessionSinConexion(new WSUsuario("20000000001", "MODDATOS", "moddatos")).getUsuario());
        assertNull(login.inicioSessionSinConexion(new WSUsuario("20000000001", "MODDATOS", "otra")));
        assertNull(login.inicioSessionSinConexion(new WSUsuario("20000000002", "MODDATOS", "moddatos")));
    }

    /** Un alta de ticket que falla dentro de la transaccion de quien llama no confirma lo que esta tenia pendiente. */
    @Test
    void unAltaDeTicketFallidaNoConfirmaLaTransaccionDeQuienLlama() throws Exception {
        try (Connection cn = DriverManager.getConnection("jdbc:sqlite::memory:"); Statement st = cn.createStatement()) {
            st.execute("CREATE TABLE NOTA (texto TEXT)");
            cn.setAutoCommit(false);
            st.execute("INSERT INTO NOTA VALUES ('a')");
            assertThrows(ExceptionBD.class, () -> PersonalizadoTicketDAO.INSTANCE.insertar(cn, new PersonTicket()));
            assertThrows(ExceptionBD.class, () -> PersonalizadoTicketRCEDAO.INSTANCE.insertar(cn, null));
            assertFalse(cn.getAutoCommit());
            cn.rollback();
            assertEquals(0, st.executeQuery("SELECT count(*) FROM NOTA").getInt(1));
        }
    }

    /** Si falla el ultimo de los cuatro borrados de ajustes posteriores, quien llama aun puede deshacer los anteriores. */
    @Test
    void unBorradoFallidoDeAjustesPosterioresSePuedeDeshacer() throws Exception {
        try (Connection cn = DriverManager.getConnection("jdbc:sqlite::memory:"); Statement st = cn.createStatement()) {
            st.execute("CREATE TABLE DOCUMODAJUS (num_ruc TEXT, per_periodo_tribu TEXT)");
            st.execute("CREATE TABLE AJPOSTCOMP (num_ruc TEXT, per_periodo_tribu TEXT)");
            st.execute("CREATE TABLE AJPOSTCONS (num_ruc TEXT, per_periodo_tribu TEXT)");
            st.execute("INSERT INTO DOCUMODAJUS VALUES ('20000000001', '202401')");
            cn.setAutoCommit(false);
            assertThrows(ExceptionBD.class,
                    () -> AjustePosteriorDAO.INSTANCE.eliminarAjustesPosterioresPeriodo("20000000001", "202401", cn));
            cn.rollback();
            assertEquals(1, st.executeQuery("SELECT count(*) FROM DOCUMODAJUS").getInt(1));
        }
    }

    /** Las casillas del registro y el borrado de preliminares de la propuesta llevan el RUC en su ruta. */
    @Test
    void lasRutasConRucLlevanElRuc() {
        OperacionesRest rest = ClienteRestRCE.getInstance("t").obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/", 120);
        assertTrue(rest.verCasillaRegistro("20000000001", "202401", new HashMap<>()).request().url().encodedPath()
                .endsWith("/casillasregistro/20000000001/202401"));
        assertTrue(rest.eliminaPreliminarRegistroPropuesta("20000000001", "202401", new EliminarPreliminarRegistradoRequest())
                .request().url().encodedPath().endsWith("/preliminarregistropropuesta/20000000001/202401"));
    }

    @Test
    void proxyGuardadoSeCargaEnElSiguienteInicio() throws Exception {
        ConfiguracionProxyBean proxy = new ConfiguracionProxyBean();
        proxy.setIndActivacion("1");
        proxy.setNomProtocolo("HTTP");
        proxy.setNomHost("proxy.local");
        proxy.setNumPuerto(3128);
        new ConfiguracioAppServiceImpl().configurarProxy(proxy);
        proxy.setNumPuerto(8080);
        new ConfiguracioAppServiceImpl().configurarProxy(proxy);

        IntegradorDesktopApp.configProxy = new ConfiguracionProxyBean();
        new ConfiguracioAppServiceImpl().configurarProxy(null);
        assertEquals("proxy.local", IntegradorDesktopApp.configProxy.getNomHost());
        assertEquals(8080, IntegradorDesktopApp.configProxy.getNumPuerto());
        IntegradorDesktopApp.configProxy = new ConfiguracionProxyBean();
    }

    /**
     * Cerrar sesion (ControllerFactory.reset) e ingresar otra vez: el login nuevo carga otra vez la seleccion de
     * entorno, que empieza en "Local" para el host y para los formularios aunque antes se eligio "Servidor SUNAT".
     */
    @Test
    void elEntornoDeUnNuevoIngresoNoGuardaElServidorAnterior() {
        ControllerFactory.instance.reset();
        ControllerFactory.instance.getBeanFXML(ControladorSeleccionEntorno.class).getController().rbServidorSUNAT.setSelected(true);
        assertTrue(IntegradorDesktopApp.SERVIDOR && ControladorSeleccionEntorno.SERVIDOR);

        ControllerFactory.instance.reset();
        ControllerFactory.instance.getBeanFXML(ControladorLogin.class);
        assertFalse(IntegradorDesktopApp.SERVIDOR);
        assertFalse(ControladorSeleccionEntorno.SERVIDOR);
    }

    /** Tras cerrar sesion, la ventana principal nueva muestra la fecha y hora: su reloj reemplaza al de la anterior. */
    @Test
    void elRelojCorreEnLaVentanaPrincipalDeUnNuevoIngreso() throws Exception {
        ControllerFactory.instance.reset();
        ControllerFactory.getControladorPrincipal().updateFechaSistema();
        ControllerFactory.instance.reset();
        ControladorPrincipal nueva = ControllerFactory.getControladorPrincipal();
        nueva.updateFechaSistema();

        Thread.sleep(2500);
        CompletableFuture<String> texto = new CompletableFuture<>();
        Platform.runLater(() -> texto.complete(nueva.getLblFechaServidor().getText()));
        assertNotEquals("", texto.get(10, TimeUnit.SECONDS));
    }

    /** Con el argumento "RUC#" (el RUC sin usuario) el login se abre con el RUC y el usuario vacio. */
    @Test
    void elArgumentoRucSinUsuarioAbreElLoginConElRuc() throws Exception {
        Field rucUsuario = IntegradorDesktopApp.class.getDeclaredField("rucUsuario");
        rucUsuario.setAccessible(true);
        rucUsuario.set(null, "20000000001#");
        try {
            ControladorLogin login = EntornoPruebas.enFx(() -> {
                Stage stage = new Stage();
                new IntegradorDesktopApp().start(stage);
                stage.hide();
                return IntegradorDesktopApp.fxmlLogin.getController();
            });
            EntornoPruebas.enFx(() -> null);
            assertEquals("20000000001", login.txtRuc.getText());
            assertEquals("", login.txtUsuario.getText());
        } finally {
            rucUsuario.set(null, null);
            ManejadorTarea.instance.finalizarHilo(VerificadorConexionInternetTask.class);
            IntegradorDesktopApp.configProxy = new ConfiguracionProxyBean();
        }
    }

    /** Modelo sin columnas marcadas como unicas. */
    @Tabla(name = "NOTA")
    public static class Nota {
        String texto;
        public String getTexto() { return texto; }
    }

    /** Borrar o actualizar una fila de un modelo sin columnas unicas se rechaza y deja las demas filas como estaban. */
    @Test
    void unModeloSinColumnasUnicasNoBorraNiCambiaTodaSuTabla() throws Exception {
        try (Connection cn = DriverManager.getConnection("jdbc:sqlite::memory:"); Statement st = cn.createStatement()) {
            st.execute("CREATE TABLE NOTA (texto TEXT)");
            st.execute("INSERT INTO NOTA VALUES ('a'), ('b')");
            Nota nota = new Nota();
            nota.texto = "c";
            assertThrows(Exception.class, () -> new PersistenceApi<>(Nota.class, cn).delete(nota));
            assertThrows(Exception.class, () -> new PersistenceApi<>(Nota.class, cn).update(nota));
            ResultSet rs = st.executeQuery("SELECT group_concat(texto) FROM NOTA");
            assertEquals("a,b", rs.getString(1));
        }
    }
}
