package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.funcionalidad;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.HOY;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.LINEA_BN;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.RUC;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.archivo;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.campo;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.cliente;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.codigos;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.enFx;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.escribir;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.esperar;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.haceMeses;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.invocar;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.nombre;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.validado;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.Tab;
import javafx.scene.control.TableView;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.model.Validacion;
import pe.gob.sellarel.contribuyente3.registro.EntornoSspp;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.controller.ControladorFormulario;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.AppScreenModulo;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.ArchivoValidacion;

/** Validar estructura (BN): los archivos elegidos se registran, sus lineas se validan en hilos y se listan. */
@Tag("sspp")
class FuncionesValidarTest {

    /**
     * Chosen files are written here before being picked; it is a different folder from the AFP
     * suite's.
     */
    private static final File ELEGIDOS = new File("target/pruebas/bn");
    private static FuncionesValidar validar;
    private EntornoSspp.Funciones funciones;

    @BeforeAll
    static void preparar() throws Exception {
        EntornoSspp.iniciar();
        ControladorFormulario controlador = new ControladorFormulario();
        // The catalogs are taken from the controller's private fields, so validation uses the
        // lists loaded from the client database.
        validar = new FuncionesValidar(controlador, new Tab(), new TableView<>(), new Button(), new Button(), new Pagination(),
                campo(controlador, "listCatalogoErrores"), campo(controlador, "listaTipoMoneda"),
                campo(controlador, "listParametroSunat"), campo(controlador, "listaTipoDocumento"));
        enFx(() -> {
            validar.iniciar();
            return null;
        });
    }

    @BeforeEach
    void mensajes() {
        // FUNCIONES_GENERALES is static and read by the code under test. A fresh instance keeps
        // mensajes limited to this test.
        funciones = new EntornoSspp.Funciones();
        AppScreenModulo.FUNCIONES_GENERALES = funciones;
    }

    @Test
    void validaYListaLosArchivosElegidos() throws Exception {
        // A valid line plus a 4-field baja line of type 14 with a reason.
        File bueno = escribir(ELEGIDOS, nombre("BN", HOY), LINEA_BN, "14|F001|9|ANULADO");
        File malo = escribir(ELEGIDOS, nombre("BN", HOY), LINEA_BN, LINEA_BN, "13|F001|2|PEN|2103",
                LINEA_BN.replace("|1|PEN|", "|3|XXX|"));
        enFx(() -> invocar(validar, "selectListaValidacion", List.of(bueno, malo)));
        assertTrue(funciones.mensajes.isEmpty(), funciones.mensajes::toString);
        assertEquals('0', archivo(bueno.getName(), "02").getInd_estado());
        // The stored hash is the SHA-256 hex of the chosen file's bytes.
        assertEquals(DigestUtils.sha256Hex(Files.readAllBytes(bueno.toPath())), archivo(bueno.getName(), "02").getHashArchivo());
        // Choosing copies the file into the client's validacion/ folder. The listing depends on
        // that copy.
        assertTrue(new File(cliente(), "validacion/" + malo.getName()).isFile());

        // Validation runs on 2 background threads, so the states are polled.
        validar.validarArchivo(2);
        // Waits until both files have left '0' and '1', bounded by 30.
        esperar(() -> archivo(bueno.getName(), "02").getInd_estado() > '1' && archivo(malo.getName(), "02").getInd_estado() > '1', 30);
        assertEquals('3', archivo(bueno.getName(), "02").getInd_estado());
        assertEquals('2', archivo(malo.getName(), "02").getInd_estado());
        // The first validation row holds every line error, as "line:code" pairs.
        List<Validacion> errores = PersistenciaFactory.crearValidacionDAO()
                .extraerPorCodArchivo(new Validacion(0, archivo(malo.getName(), "02").getNum_archivo()));
        // linea repetida, cantidad de campos, moneda fuera del catalogo 02
        assertEquals(List.of("2:8145", "3:8146", "4:8021"), codigos(errores.get(0).getArc_contenido()));

        enFx(() -> {
            // A full reload lists every registered file that still has its copy in validacion/.
            validar.cargarTabla(true);
            return null;
        });
        assertTrue(validar.obsValidacionTableList.stream().map(ArchivoValidacion::getNombreArchivo).toList()
                .containsAll(List.of(bueno.getName(), malo.getName())));
    }

    @Test
    void nombresNoValidosYYaValidadosNoSeRegistran() throws Exception {
        // Already registered in state '3'. Choosing it again must neither re-register it nor
        // change its state.
        String yaValidado = validado(nombre("BN", HOY), "02", LINEA_BN).getDesc_nombre_archivo();
        Map<String, String> errados = new LinkedHashMap<>();
        errados.put("20000000002-BN-" + HOY + "-1.txt", "ERROR: 8001");              // RUC de otro contribuyente
        errados.put(RUC + "-XX-" + HOY + "-1.txt", "ERROR: 8004");                    // tipo de archivo
        // HOY's first 6 characters plus "32" give day 32.
        errados.put(RUC + "-BN-" + HOY.substring(0, 6) + "32-1.txt", "ERROR: 8005");  // fecha
        errados.put(RUC + "-BN-" + HOY + "-ABC.txt", "ERROR: 8008");                  // correlativo
        errados.put(RUC + "-BN-" + HOY + "-1.csv", "ERROR: 8010");                    // extension
        // Only the code is checked here, without the "ERROR: " prefix the other names carry.
        errados.put(RUC + "-BN-" + haceMeses(3) + "-1.txt", "8007");                  // fuera de plazo
        errados.put(RUC + "-BN-" + HOY + ".txt", "Error en la estructura del nombre");
        List<File> elegidos = new ArrayList<>();
        for (String errado : errados.keySet()) {
            elegidos.add(escribir(ELEGIDOS, errado, LINEA_BN));
        }
        // A valid name with no lines. It is added to errados only after writing, so the file gets
        // no content.
        String vacio = RUC + "-BN-" + HOY + "-2.txt";
        elegidos.add(escribir(ELEGIDOS, vacio));
        errados.put(vacio, "ERROR: 8132");                                             // sin lineas
        elegidos.add(escribir(ELEGIDOS, yaValidado, LINEA_BN));
        // An AC name is accepted here and registered under type "02". Its registration marks the
        // end of the batch.
        String valido = nombre("AC", HOY);
        elegidos.add(escribir(ELEGIDOS, valido, LINEA_BN));

        enFx(() -> invocar(validar, "selectListaValidacion", elegidos));
        esperar(() -> archivo(valido, "02") != null, 20);
        // All rejected names must be reported together in the first message.
        errados.forEach((errado, error) -> assertTrue(funciones.mensajes.get(0).contains(errado + ": " + error), errado));
        // The already validated file is reported in a separate, second message.
        assertTrue(funciones.mensajes.get(1).contains(yaValidado + " ya fue validado"), funciones.mensajes::toString);
        // It stays at '0' because validarArchivo is not called in this test.
        assertEquals('0', archivo(valido, "02").getInd_estado());
        for (String errado : errados.keySet()) {
            assertNull(archivo(errado, "02"), errado);
        }
        assertEquals('3', archivo(yaValidado, "02").getInd_estado());
    }

    @Test
    void recargaParcialActualizaLaFilaDelArchivoAunqueOtroNoSeListe() throws Exception {
        // registrado sin copia en validacion/: no se lista, y el siguiente queda una fila antes
        Archivo sinCopia = validado(nombre("BN", HOY), "02", LINEA_BN);
        // Without its copy the first file is skipped by the listing, so the next file's row sits
        // one position before its database row.
        new File(cliente(), "validacion/" + sinCopia.getDesc_nombre_archivo()).delete();
        Archivo listado = validado(nombre("BN", HOY), "02", LINEA_BN);
        enFx(() -> {
            validar.cargarTabla(true);
            return null;
        });
        // The state is changed only in the database. The partial reload must match the row by file
        // name, not by database index.
        PersistenciaFactory.crearArchivoDAO().actualizarArchivo(new Archivo(listado.getNum_archivo(), '2', "02"));
        enFx(() -> {
            validar.cargarTabla(false);
            return null;
        });
        ArchivoValidacion fila = validar.obsValidacionTableList.stream()
                .filter(f -> f.getNombreArchivo().equals(listado.getDesc_nombre_archivo())).findFirst().orElseThrow();
        // The estado cell's first child is the label with the state text.
        assertEquals("Validación Error", ((Label) fila.getEstado().getChildren().get(0)).getText());
    }
}
