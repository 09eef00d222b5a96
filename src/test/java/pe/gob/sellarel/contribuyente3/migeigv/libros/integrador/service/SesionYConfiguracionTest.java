package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.ConfiguracioAppServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.bean.ConfiguracionProxyBean;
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
}
