package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce;

import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RUC;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.USUARIO;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.main.FormularioMain;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.WSUsuario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo;

/** El servicio masivo iniciado y el formulario RCE abierto en modo local como lo deja el host tras el inicio de sesion. */
final class EntornoRce {

    private EntornoRce() {
    }

    static ServicioMasivo iniciar(String nombre) throws Exception {
        ServicioMasivo servicio = ServicioMasivo.iniciar(nombre);
        // el formulario ejecuta utils/080000/sqlite3.exe de la carpeta de trabajo del host (user.dir): la de la aplicacion
        String dir = System.getProperty("user.dir");
        System.setProperty("user.dir", servicio.app.getPath());
        Class.forName(ExportarUtil.class.getName());
        System.setProperty("user.dir", dir);
        new LoginServiceImpl().inicioSessionConConexion(new WSUsuario(RUC, USUARIO, "moddatos"));
        IntegradorDesktopApp.numRuc = RUC;
        new FormularioMain().convertirDatos();
        ControladorSeleccionEntorno.SERVIDOR = false;
        // Utilitario crea una ventana al cargarse: se carga en el hilo de JavaFX, como en el formulario
        CompletableFuture<Object> cargada = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                cargada.complete(Class.forName(Utilitario.class.getName()));
            } catch (Throwable e) {
                cargada.completeExceptionally(e);
            }
        });
        cargada.get(10, TimeUnit.SECONDS);
        return servicio;
    }
}
