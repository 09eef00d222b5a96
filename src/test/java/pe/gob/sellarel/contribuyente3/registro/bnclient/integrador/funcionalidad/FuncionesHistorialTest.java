package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.funcionalidad;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.HOY;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.RUC;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.archivo;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.enFx;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.invocar;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.nombre;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.Tab;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.model.Cdr;
import contribuyente3.registro.ssppclient.integrador.model.Envio;
import pe.gob.sellarel.contribuyente3.registro.EntornoSspp;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.AppScreenModulo;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.ReporteHistorial;

/** Historial de envios (BN): busqueda por fecha de envio, de emision y por nombre, y sus reglas. */
@Tag("sspp")
class FuncionesHistorialTest {

    /** En Linux el formulario lee las fechas del selector como MM/dd/yyyy. */
    private static final SimpleDateFormat SELECTOR = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Controls are created once on the FX thread and kept static so buscar and fechas can fill
     * them.
     */
    private static FuncionesHistorial historial;
    private static TableView<ReporteHistorial> tabla;
    private static DatePicker envioInicio, envioFin, emisionInicio, emisionFin;
    private static TextField nombreArchivo;
    private static VBox errores;

    @BeforeAll
    static void preparar() throws Exception {
        EntornoSspp.iniciar();
        AppScreenModulo.FUNCIONES_GENERALES = new EntornoSspp.Funciones();
        enFx(() -> {
            tabla = new TableView<>();
            envioInicio = new DatePicker();
            envioFin = new DatePicker();
            emisionInicio = new DatePicker();
            emisionFin = new DatePicker();
            nombreArchivo = new TextField();
            errores = new VBox();
            historial = new FuncionesHistorial(null, new Tab(), tabla, new Pagination(), new Button(), new Button(),
                    new Button(), envioInicio, envioFin, emisionInicio, emisionFin, nombreArchivo, new Button(), new Button(),
                    new HBox(), new HBox(), new HBox(), new VBox(), new VBox(), new VBox(), new VBox(), new VBox(), errores,
                    new Button());
            historial.iniciar();
            return null;
        });
    }

    /** Un envio del dia con su estado y, si termino, su constancia. */
    private static String enviado(String ruc, int estado, boolean conCdr) throws Exception {
        // Swapping the RUC gives a file that belongs to another contributor.
        String nombre = nombre("BN", HOY).replace(RUC, ruc);
        // Registered as type "02" in state '3', dated today, so it falls inside both date
        // searches.
        PersistenciaFactory.crearArchivoDAO().agregarArchivo(new Archivo(1, ruc, nombre, "02", "h", 2,
                new SimpleDateFormat("yyyyMMdd").parse(HOY), new Date(), '3'));
        Archivo archivo = archivo(nombre, "02");
        // The envio state is what the history search filters on. Each envio also gets ticket
        // "95|T1".
        PersistenciaFactory.crearEnvioDAO().agregarEnvio(new Envio(1, archivo.getNum_archivo(), new Date(), new Date(), "h", estado, "95|T1"));
        if (conCdr) {
            Envio envio = PersistenciaFactory.crearEnvioDAO().existeEnvio(new Envio(archivo.getNum_archivo()));
            // Only finished envios get a CDR row.
            PersistenciaFactory.crearCdrDAO().agregarCdr(new Cdr(1, envio.getNum_envio(), new Date(), new Date(), 0, 2, "UEsFBgAAAAAAAAAAAAAAAAAAAAAAAA=="));
        }
        return nombre;
    }

    /** Elige el modo de busqueda, llena sus campos y busca; devuelve los archivos listados. */
    private static List<String> buscar(String modo, Runnable campos) throws Exception {
        // Mode, fields and search run in one FX call, so the table is read right after buscar
        // fills it.
        return enFx(() -> {
            invocar(historial, modo);
            campos.run();
            invocar(historial, "buscar");
            return tabla.getItems().stream().map(ReporteHistorial::getArchivo).toList();
        });
    }

    private static void fechas(DatePicker inicio, DatePicker fin, Date desde, Date hasta) {
        // Sets the editor text rather than the picker value, because the form parses that text
        // with the selector format.
        inicio.getEditor().setText(SELECTOR.format(desde));
        fin.getEditor().setText(SELECTOR.format(hasta));
    }

    /**
     * Walks nested containers so labels inside inner boxes are collected too.
     */
    private static List<String> mensajes(Parent nodo) {
        List<String> textos = new ArrayList<>();
        for (Node hijo : nodo.getChildrenUnmodifiable()) {
            if (hijo instanceof Label) {
                textos.add(((Label) hijo).getText());
            } else if (hijo instanceof Parent) {
                textos.addAll(mensajes((Parent) hijo));
            }
        }
        return textos;
    }

    @Test
    void buscaLosEnviosTerminadosDelContribuyente() throws Exception {
        // States 6 and 20 with a CDR should be listed. State 98 without a CDR and another RUC's
        // file should not.
        String terminado = enviado(RUC, 6, true);
        String cancelado = enviado(RUC, 20, true);
        String enProceso = enviado(RUC, 98, false);
        String ajeno = enviado("20000000002", 6, true);
        Date hoy = new Date();

        List<String> porEnvio = buscar("funcionalidadEnvio", () -> fechas(envioInicio, envioFin, hoy, hoy));
        assertTrue(porEnvio.containsAll(List.of(terminado, cancelado)), porEnvio::toString);
        assertFalse(porEnvio.contains(enProceso) || porEnvio.contains(ajeno), porEnvio::toString);

        List<String> porEmision = buscar("funcionalidadEmision", () -> fechas(emisionInicio, emisionFin, hoy, hoy));
        assertTrue(porEmision.containsAll(List.of(terminado, cancelado)), porEmision::toString);
        assertFalse(porEmision.contains(enProceso) || porEmision.contains(ajeno), porEmision::toString);

        // Searching by name returns only that file, and nothing for one still in process.
        assertEquals(List.of(terminado), buscar("funcionalidadArchivo", () -> nombreArchivo.setText(terminado)));
        assertEquals(List.of(), buscar("funcionalidadArchivo", () -> nombreArchivo.setText(enProceso)));
    }

    @Test
    void rangosYNombresNoValidosNoBuscan() throws Exception {
        Calendar c = Calendar.getInstance();
        Date hoy = c.getTime();
        c.add(Calendar.DAY_OF_MONTH, -1);
        Date ayer = c.getTime();
        // Seven months before yesterday, which is beyond the 6-month limit.
        c.add(Calendar.MONTH, -7);
        Date sieteMesesAntes = c.getTime();

        assertEquals(List.of(), buscar("funcionalidadEnvio", () -> fechas(envioInicio, envioFin, hoy, ayer)));
        // Only the latest message is shown, so each failed search replaces the previous one.
        assertEquals(List.of("La fecha fin no puede ser menor a la de inicio."), mensajes(errores));
        assertEquals(List.of(), buscar("funcionalidadEmision", () -> fechas(emisionInicio, emisionFin, sieteMesesAntes, hoy)));
        assertEquals(List.of("Solo puede realizar consultas en un rango de 6 meses, desde la fecha inicio."), mensajes(errores));
        // A name without its correlative is rejected before any search.
        assertEquals(List.of(), buscar("funcionalidadArchivo", () -> nombreArchivo.setText(RUC + "-BN-" + HOY)));
        assertEquals(List.of("Ingrese un nombre de archivo válido"), mensajes(errores));
    }
}
