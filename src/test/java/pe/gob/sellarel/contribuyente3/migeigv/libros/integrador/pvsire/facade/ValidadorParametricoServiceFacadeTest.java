package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javafx.scene.control.ComboBox;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.bean.ValidadorArchivoThead;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.controller.ControladorPrincipalPVSSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util.ServiciosSunat;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.WSUsuario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;

import persistence.api.sqlite.model.util.DBConex;

/**
 * Validacion de archivos de reemplazo del PVS como la hace su ventana: estructura (validarArchivoZip), corte en
 * partes (cantidadCortes) y validacion parametrica en ValidadorArchivoThead con la cola de avance, contra el
 * sustituto remoto (contabilidad, UIT, bloqueados) y la base SQLite de la carpeta de la aplicacion.
 */
class ValidadorParametricoServiceFacadeTest {

    /**
     * This RUC is also embedded in every file name below (LE20000000001...).
     */
    private static final String RUC = "20000000001";
    private static final String RAZON = "EMPRESA DE PRUEBA S.A.C.";
    /** Proveedor de las filas del RCE: RUC con digito verificador valido. */
    private static final String PROVEEDOR = "20600000005";

    private static File carpeta;
    private static File datos;
    private final ValidadorParametricoServiceFacade facade = new ValidadorParametricoServiceFacade();

    @BeforeAll
    static void iniciarSesion() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        EntornoPruebas.remoto();
        carpeta = EntornoPruebas.aplicacion("pvs-validacion");
        datos = new File(carpeta, "archivos");
        datos.mkdirs();
        // como AppMain y la ventana de ingreso del PVS
        IntegradorDesktopApp.TIPO_ENTORNO = "PVS-SIRE";
        IntegradorDesktopApp.numRuc = RUC;
        WSUsuario usuario = new LoginServiceImpl().inicioSessionConConexion(new WSUsuario(RUC, "MODDATOS", "moddatos"));
        assertEquals(RAZON, usuario.getUsuarioBeanObjeto().getNombreCompleto());
        // como ControladorPrincipalPVSSIRE.iniciar
        Constantes.CIIU = ServiciosSunat.obtenerCiiuContribuyente(RUC);
        Constantes.ESTABTRIBU = ServiciosSunat.tieneEstabilidadTributaria();
    }

    @AfterAll
    static void restaurar() {
        // Put back so later tests see the SIRE environment again.
        IntegradorDesktopApp.TIPO_ENTORNO = "SIRE";
    }

    @Test
    void rvieSinErroresEnZipCuyaEntradaConservaLasMayusculas() throws Exception {
        List<String> filas = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            filas.add(filaRvie("202401", i, RUC, "15/01/2024"));
        }
        File zip = zip("LE2000000000120240100140400021112", filas);

        ConcurrentLinkedQueue<String> cola = new ConcurrentLinkedQueue<>();
        Map<String, Object> resultado = validar("140000", zip, cola);

        assertEquals("true", resultado.get("STATUS"));
        // assertEquals compares boxed types: numFilas and numInc come back as Integer here, while
        // the failing case reports Long.
        assertEquals(7, resultado.get("numFilas"));
        assertEquals(0, resultado.get("numInc"));
        // el servicio consumio toda la cola de avance: 100 %
        assertTrue(cola.isEmpty());
        String reporte = reporte(resultado);
        assertTrue(reporte.contains("Cantidad de filas válidas     : 7"), reporte);
        // la base del periodo no queda en la carpeta de la aplicacion
        assertFalse(new File(DBConex.obtenerRutaBDSire(RUC, "140000", "202401")).exists());
    }

    @Test
    void rvieConErroresLosDetallaEnElReporte() throws Exception {
        // estructura: el nombre lleva el RUC de otro contribuyente
        File otroRuc = txt("LE2000000000220240200140400021112", List.of(filaRvie("202402", 1, RUC, "15/02/2024")));
        // validarArchivoZip returns "" when the structure is valid; a name with RUC ...02 gets
        // code '03-13'.
        assertTrue(facade.validarArchivoZip("140000", otroRuc, "1").contains("'03-13'"));

        List<String> filas = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            filas.add(filaRvie("202402", i, RUC, "15/02/2024"));
        }
        filas.add(filaRvie("202402", 6, "20000000002", "15/02/2024"));
        filas.add(filaRvie("202402", 7, RUC, "31/13/2024"));
        filas.add(filaRvie("202402", 1, RUC, "15/02/2024"));
        File archivo = txt("LE2000000000120240200140400021112", filas);

        Map<String, Object> resultado = validar("140000", archivo, new ConcurrentLinkedQueue<>());

        assertEquals("false", resultado.get("STATUS"));
        assertEquals(8, resultado.get("numFilas"));
        assertEquals(4L, resultado.get("numIncFilas"));
        assertEquals(4L, resultado.get("numInc"));
        String reporte = reporte(resultado);
        assertTrue(reporte.contains("6|1|01_F001_00000006|225|Ruc no pertenece al emisor"), reporte);
        assertTrue(reporte.contains("7|5|01_F001_00000007|206|Fecha de emisión no contiene el formato establecido"), reporte);
        assertTrue(reporte.contains("2|Comprobante de pago duplicado"), reporte);
    }

    @Test
    void rceSinErrores() throws Exception {
        File archivo = txt("LE2000000000120240100080400021112",
                List.of(filaRce("202401", 1, "01", "18.00", "118.00"), filaRce("202401", 2, "01", "18.00", "118.00")));

        Map<String, Object> resultado = validar("080000", archivo, new ConcurrentLinkedQueue<>());

        assertEquals("true", resultado.get("STATUS"));
        assertEquals(2, resultado.get("numFilas"));
        // The RCE report spells "validas" without an accent and spaces it differently from the
        // RVIE report; the text is matched literally.
        assertTrue(reporte(resultado).contains("Cantidad de filas validas      : 2"));
        assertFalse(new File(DBConex.obtenerRutaBDSire(RUC, "080000", "202401")).exists());
    }

    @Test
    void rceConErroresEnZipLosDetallaEnElReporte() throws Exception {
        List<String> filas = List.of(filaRce("202402", 11, "01", "18.00", "118.00"),
                filaRce("202312", 12, "01", "18.00", "118.00"), filaRce("202402", 14, "99", "18.00", "118.00"));
        File zip = zip("LE2000000000120240200080400021112", filas);
        assertEquals("", facade.validarArchivoZip("080000", zip, "1"));

        Map<String, Object> resultado = validar("080000", zip, new ConcurrentLinkedQueue<>());

        assertEquals("false", resultado.get("STATUS"));
        assertEquals(2L, resultado.get("numInc"));
        String reporte = reporte(resultado);
        assertTrue(reporte.contains("_01_0001_12|408|El periodo no corresponde al periodo del RCE a generar"), reporte);
        assertTrue(reporte.contains("_99_0001_14|418|Tipo de CP no se encuentra en la Tabla N° 06"), reporte);
    }

    @Test
    void elArchivoSeCortaEnPartesSegunSuCantidadDeLineas() throws Exception {
        // mas de 50000 lineas: partes de 10000, la ultima incompleta cuenta
        List<String> filas = new ArrayList<>();
        // 50001 lines make 5 full parts of 10000 plus one part with a single line: 6.
        for (int i = 1; i <= 50001; i++) {
            filas.add("x");
        }
        assertEquals(6, facade.cantidadCortes(zip("LE2000000000120240300140400021112", filas)));
    }

    @Test
    void alCancelarSeDetieneSinReporteYBorraLaBase() throws Exception {
        File archivo = txt("LE2000000000120240500080400021112", List.of(filaRce("202405", 1, "01", "18.00", "118.00")));
        assertEquals("", facade.validarArchivoZip("080000", archivo, "1"));
        // As in validar, the cut runs before the thread is built.
        facade.cantidadCortes(archivo);

        // el boton Cancelar vacia la cola de avance
        ValidadorArchivoThead hilo = new ValidadorArchivoThead(new ConcurrentLinkedQueue<>(), ventana("080000"), archivo,
                new Integer[] {1, 1, 1, 1, 1, 1, 1, 1, 1});
        assertThrows(CancellationException.class, hilo::call);

        File trabajo = new File(carpeta, "data/LE2000000000120240500080400021112");
        assertFalse(new File(trabajo, "REPORTE_PARAMETRICA.txt").exists());
        assertFalse(new File(DBConex.obtenerRutaBDSire(RUC, "080000", "202405")).exists());
    }

    /** Lo que hace la ventana: estructura, corte, cola con una unidad por paso y validacion en el hilo. */
    private Map<String, Object> validar(String codLibro, File archivo, ConcurrentLinkedQueue<String> cola) throws Exception {
        assertEquals("", facade.validarArchivoZip(codLibro, archivo, "1"));
        // Nine steps, and index 4 holds the number of parts; the queue gets 8 + parts entries, one
        // per unit (9 for one part).
        Integer[] matrizPorcentaje = {1, 1, 1, 1, 0, 1, 1, 1, 1};
        matrizPorcentaje[4] = facade.cantidadCortes(archivo);
        // These small files always make a single part.
        assertEquals(1, matrizPorcentaje[4]);
        for (int i = 0; i < 8 + matrizPorcentaje[4]; i++) {
            cola.add(String.valueOf(i));
        }
        // call() runs in the test thread, and consumes the queue as it advances.
        return new ValidadorArchivoThead(cola, ventana(codLibro), archivo, matrizPorcentaje).call();
    }

    private static ControladorPrincipalPVSSIRE ventana(String codLibro) {
        ControladorPrincipalPVSSIRE ventana = new ControladorPrincipalPVSSIRE();
        ComboItem reemplazo = new ComboItem("1", "Reemplazo de la propuesta");
        reemplazo.setTipo(codLibro);
        // Creating a ComboBox needs the JavaFX toolkit, which iniciarSesion started.
        ventana.cboTipoArchivo = new ComboBox<>();
        ventana.cboTipoArchivo.setValue(reemplazo);
        return ventana;
    }

    private static String reporte(Map<String, Object> resultado) throws Exception {
        return Files.readString(new File(String.valueOf(resultado.get("rutaReporte"))).toPath(), StandardCharsets.UTF_8);
    }

    private static String filaRvie(String periodo, int numero, String ruc, String fecha) {
        // The number is padded to eight digits, so 6 appears in the report as "01_F001_00000006".
        return String.join("|", ruc, RAZON, periodo, "", fecha, "", "01", "F001", String.format("%08d", numero), "", "6",
                "20100066603", "CLIENTE UNO S.A.C.", "0.00", "100.00", "0.00", "18.00", "0.00", "0.00", "0.00", "0.00", "0.00",
                "0.00", "0.00", "0.00", "118.00", "PEN", "", "", "", "", "", "", "");
    }

    private static String filaRce(String periodo, int numero, String tipoCP, String igv, String total) {
        // The date comes from the period: "202402" gives "10/02/2024". The number is not padded,
        // so 12 appears as "_01_0001_12".
        return String.join("|", RUC, RAZON, periodo, "", "10/" + periodo.substring(4) + "/" + periodo.substring(0, 4), "",
                tipoCP, "0001", "", String.valueOf(numero), "", "6", PROVEEDOR, "PROVEEDOR UNO S.A.C.", "100.00", igv, "0.00",
                "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", total, "PEN", "", "", "", "", "", "", "", "", "", "", "");
    }

    private static File txt(String nombre, List<String> filas) throws Exception {
        File archivo = new File(datos, nombre + ".txt");
        // Writes each line with a line separator and replaces any earlier file of the same name.
        Files.write(archivo.toPath(), filas, StandardCharsets.UTF_8);
        return archivo;
    }

    /** Zip con una entrada del mismo nombre, en mayusculas como el zip. */
    private static File zip(String nombre, List<String> filas) throws Exception {
        File archivo = new File(datos, nombre + ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archivo))) {
            // The entry keeps the zip's uppercase name with .txt, the case the first test's name
            // refers to.
            zip.putNextEntry(new ZipEntry(nombre + ".txt"));
            // Lines are joined with "\n", and a final newline is added after the last line.
            zip.write((String.join("\n", filas) + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return archivo;
    }
}
