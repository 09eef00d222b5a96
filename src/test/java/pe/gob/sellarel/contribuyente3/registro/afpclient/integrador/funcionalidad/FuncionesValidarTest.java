package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.funcionalidad;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.HOY;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.LINEA_AFP;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.RUC;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.archivo;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.campo;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.cliente;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.codigos;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.enFx;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.escribir;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.esperar;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.invocar;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.nombre;
import static pe.gob.sellarel.contribuyente3.registro.EntornoSspp.validado;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.Tab;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import contribuyente3.registro.ssppclient.integrador.factory.PersistenciaFactory;
import contribuyente3.registro.ssppclient.integrador.model.Archivo;
import contribuyente3.registro.ssppclient.integrador.model.Validacion;
import pe.gob.sellarel.contribuyente3.registro.EntornoSspp;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.controller.ControladorFormulario;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.AppScreenModulo;
import pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean.ArchivoValidacion;

/** Validar estructura (AFP, tipo 03): los archivos elegidos se registran y sus lineas de 18 campos se validan. */
@Tag("sspp")
class FuncionesValidarTest {

    /**
     * Chosen files are written here before being picked; it is a different folder from the BN
     * suite's.
     */
    private static final File ELEGIDOS = new File("target/pruebas/afp");
    /**
     * Static and built once, so database rows left by earlier tests stay visible. Assertions
     * therefore look files up by their own generated names.
     */
    private static FuncionesValidar validar;
    private EntornoSspp.Funciones funciones;

    @BeforeAll
    static void preparar() throws Exception {
        EntornoSspp.iniciar();
        ControladorFormulario controlador = new ControladorFormulario();
        // The catalogs are taken from the controller's private fields, so validation uses the same
        // lists the form loads from the client database.
        validar = new FuncionesValidar(controlador, new Tab(), new TableView<>(), new Button(), new Button(), new Pagination(),
                campo(controlador, "listCatalogoErrores"), campo(controlador, "listaTipoMoneda"),
                campo(controlador, "listParametroSunat"), campo(controlador, "listaTipoDocumento"));
        // iniciar works on JavaFX controls, so it has to run on the FX thread.
        enFx(() -> {
            validar.iniciar();
            return null;
        });
    }

    @BeforeEach
    void mensajes() {
        // AppScreenModulo.FUNCIONES_GENERALES is static and read by the code under test. A fresh
        // instance per test makes mensajes hold only this test's messages.
        funciones = new EntornoSspp.Funciones();
        AppScreenModulo.FUNCIONES_GENERALES = funciones;
    }

    @Test
    void validaLosArchivosElegidos() throws Exception {
        // A valid line plus a 4-field baja line of type 18 with a reason.
        File bueno = escribir(ELEGIDOS, nombre("AF", HOY), LINEA_AFP, "18|B001|9|ANULADO");
        File malo = escribir(ELEGIDOS, nombre("AF", HOY), LINEA_AFP, LINEA_AFP, "18|B001|2|PEN|2026-11",
                LINEA_AFP.replace("|1|PEN|2026-11|", "|3|PEN|2026-13|"));
        // Choosing only registers the files: no messages, and estado stays '0' until
        // validarArchivo runs.
        enFx(() -> invocar(validar, "selectListaValidacion", List.of(bueno, malo)));
        assertTrue(funciones.mensajes.isEmpty(), funciones.mensajes::toString);
        assertEquals('0', archivo(bueno.getName(), "03").getInd_estado());

        // Validation runs in background threads (2 here), so the states below must be polled.
        validar.validarArchivo(2);
        // Waits until both files have left '0' and '1', bounded by 30.
        esperar(() -> archivo(bueno.getName(), "03").getInd_estado() > '1' && archivo(malo.getName(), "03").getInd_estado() > '1', 30);
        assertEquals('3', archivo(bueno.getName(), "03").getInd_estado());
        assertEquals('2', archivo(malo.getName(), "03").getInd_estado());
        // The first validation row of the failed file carries every line error, as "line:code"
        // pairs read by codigos.
        List<Validacion> errores = PersistenciaFactory.crearValidacionDAO()
                .extraerPorCodArchivo(new Validacion(0, archivo(malo.getName(), "03").getNum_archivo()));
        // linea repetida, cantidad de campos, periodo no valido
        assertEquals(List.of("2:8145", "3:8146", "4:8150"), codigos(errores.get(0).getArc_contenido()));
    }

    @Test
    void fechaNoValidaDelNombreSegunElTipo() throws Exception {
        Map<String, String> errados = new LinkedHashMap<>();
        // HOY is yyyyMMdd, so its first 6 characters plus "32" give day 32 of the current month.
        errados.put(RUC + "-AF-" + HOY.substring(0, 6) + "32-1.txt", "ERROR: 8143");    // dia no valido (AF)
        // The same bad day reports a different code for AC than for AF.
        errados.put(RUC + "-AC-" + HOY.substring(0, 6) + "32-1.txt", "ERROR: 8144");    // dia no valido (AC)
        // The first 4 characters plus "1301" give month 13, day 01.
        errados.put(RUC + "-AF-" + HOY.substring(0, 4) + "1301-1.txt", "ERROR: 8005");  // mes no valido
        // Without the "-#" correlative the whole structure is rejected, not a single part.
        errados.put(RUC + "-AF-" + HOY + ".txt", "Error en la estructura del nombre de archivo.(" + RUC + "-AF-yyyyMMdd-#)");
        List<File> elegidos = new ArrayList<>();
        for (String errado : errados.keySet()) {
            elegidos.add(escribir(ELEGIDOS, errado, LINEA_AFP));
        }
        // A valid file in the same batch marks completion: once it is registered, the bad names
        // have been checked.
        String valido = nombre("AF", HOY);
        elegidos.add(escribir(ELEGIDOS, valido, LINEA_AFP));

        enFx(() -> invocar(validar, "selectListaValidacion", elegidos));
        esperar(() -> archivo(valido, "03") != null, 20);
        // Every rejected name must appear in the first message.
        errados.forEach((errado, error) -> assertTrue(funciones.mensajes.get(0).contains(errado + ": " + error), errado));
        for (String errado : errados.keySet()) {
            // A rejected name never gets an archivo row.
            assertNull(archivo(errado, "03"), errado);
        }
    }

    @Test
    void recargaParcialActualizaLaFilaDelArchivoAunqueOtroNoSeListe() throws Exception {
        // registrado sin copia en validacion/: no se lista, y el siguiente queda una fila antes
        Archivo sinCopia = validado(nombre("AF", HOY), "03", LINEA_AFP);
        // Without its copy the first file is skipped by the listing, so the next file's table row
        // sits one position before its database row.
        new File(cliente(), "validacion/" + sinCopia.getDesc_nombre_archivo()).delete();
        Archivo listado = validado(nombre("AF", HOY), "03", LINEA_AFP);
        enFx(() -> {
            validar.cargarTabla(true);
            return null;
        });
        // The state is changed only in the database. The partial reload must refresh this file's
        // row by name, not the row at its database index.
        PersistenciaFactory.crearArchivoDAO().actualizarArchivo(new Archivo(listado.getNum_archivo(), '2', "03"));
        enFx(() -> {
            validar.cargarTabla(false);
            return null;
        });
        ArchivoValidacion fila = validar.obsValidacionTableList.stream()
                .filter(f -> f.getNombreArchivo().equals(listado.getDesc_nombre_archivo())).findFirst().orElseThrow();
        // The estado cell's first child is the label carrying the state text.
        assertEquals("Validación Error", ((Label) fila.getEstado().getChildren().get(0)).getText());
    }
}
