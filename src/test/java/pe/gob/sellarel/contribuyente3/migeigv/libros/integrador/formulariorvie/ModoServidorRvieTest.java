package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie;

import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas.enFx;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RAZON;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RUC;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;

import org.jfree.chart.fx.ChartCanvas;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.controller.ControladorSeleccionEntorno;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.FormularioComprobantePago;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompIndividualPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CompMasivoPropuesta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarIncluido;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseAgregarPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ValidacionComprobante;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ConsolResumenCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseBusquedaRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ReporteEstadisticoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Tributos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ControllerFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorEditarCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorEditarPreliminar;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorInformacionEstadistica;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorOpcionVenta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabPreliminarRVI;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorTabPropuestaIncluido;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.ControladorCompararFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargaRVIEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargaRegistroRVIEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.EstadoEnvioTicketFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.GeneralFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.PreliminarRVIFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.ReporteAjustesPosterioresRVIEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabPropuestaIncluidoFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.TabResumenCPFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.VistaObservacionesFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.main.FormularioMain;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl.ControllerDispatcherService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.PreliminarProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl.LoginServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.WSUsuario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo;

/**
 * Trabajos del formulario RVIE en el entorno Servidor por sus fachadas (como las llaman sus pantallas) contra el
 * sustituto remoto: la importacion de la propuesta con su ticket, el preliminar (reemplazo, carga y registro) y los
 * reportes del registro generado.
 */
class ModoServidorRvieTest {

    private static File carpeta;

    @BeforeAll
    static void iniciar() throws Exception {
        EntornoPruebas.iniciarJavaFX();
        EntornoPruebas.remoto();
        carpeta = EntornoPruebas.aplicacion("rvie-servidor");
        new LoginServiceImpl().inicioSessionConConexion(new WSUsuario(RUC, "MODDATOS", "moddatos"));
        IntegradorDesktopApp.numRuc = RUC;
        IntegradorDesktopApp.hayInternet = true;
        new FormularioMain().convertirDatos();
        // la eleccion del entorno (la primera vez inicializa su vista, que deja Local) y luego Servidor
        ControllerFactory.getControladorSeleccion();
        ControladorSeleccionEntorno.SERVIDOR = true;
    }

    @AfterAll
    static void detener() {
        ControladorSeleccionEntorno.SERVIDOR = false;
    }

    /** El periodo aceptado en ControladorOpcionVenta (su año y mes); en el entorno Servidor no abre base local. */
    static void periodo(String periodo) {
        ControladorOpcionVenta opcionVenta = new ControladorOpcionVenta();
        opcionVenta.setAnio(periodo.substring(0, 4));
        opcionVenta.setMes(periodo.substring(4));
        ControllerDispatcherService.getInstance().setControladorOpcionVenta(opcionVenta);
        ConstantesFormulario.PERIODO = periodo;
        VariablesGlobales.periodo = periodo;
    }

    /** Fila del registro de ventas (33 campos), emitida el dia dado del periodo. */
    static String fila(String periodo, String dia, String tipo, String serie, String numero, String cliente, String bi,
            String igv, String total) {
        return String.join("|", RUC, RAZON, periodo + "00", "", dia + "/" + periodo.substring(4) + "/" + periodo.substring(0, 4),
                "", tipo, serie, numero, "", "6", cliente, "CLIENTE", "0.00", bi, "0.00", igv, "0.00", "0.00", "0.00",
                "0.00", "0.00", "0.00", "0.00", "0.00", total, "PEN", "", "", "", "", "", "");
    }

    static List<String> cars(TabPropuestaIncluidoFacade facade, String periodo) throws Exception {
        RequestRVIEIncluidos request = new RequestRVIEIncluidos();
        request.setNumRuc(RUC);
        request.setPerPeriodoTributario(periodo);
        request.setCodTipoOpe(1);
        request.setPage(0);
        request.setPerPage(100);
        return facade.buscarComprobantes(request, 0).getRegistros().stream().map(r -> r.getCodCar()).collect(Collectors.toList());
    }

    static EstadoEnvioTicket.Registros ticket(String periodo, String numTicket) throws Exception {
        Map<String, String> consulta = new HashMap<>(Map.of("numTicket", numTicket, "perIni", periodo, "perFin", periodo,
                "perPage", "20"));
        return EstadoEnvioTicketFacade.getInstance().obtenerListaEstadoEnvioTicket(consulta, 0).getRegistros().get(0);
    }

    /**
     * Importar CP: el zip va por la subida tus de la propuesta y su ticket llega al final de la subida; las filas que
     * se leen pasan a la propuesta del periodo y las que no (fecha 31/11; un campo de mas, que deja "PEN" como tipo de
     * cambio) quedan en el detalle del ticket y en su archivo de errores. Las listas de parametros (tipos de
     * comprobante) vienen del servidor, y la cuenta de los incluidos es la de toda la propuesta.
     */
    @Test
    void laPropuestaImportadaLlegaConSuTicketYSusErrores() throws Exception {
        String per = "202511";
        periodo(per);
        TabPropuestaIncluidoFacade facade = TabPropuestaIncluidoFacade.getInstance();
        File zip = ServicioMasivo.archivo(carpeta, RUC + "-CPF-" + per + "-01.zip", List.of(
                fila(per, "04", "01", "0001", "301", "20100000009", "400.00", "72.00", "472.00"),
                fila(per, "31", "01", "0001", "302", "20100000009", "100.00", "18.00", "118.00"),
                fila(per, "09", "03", "0002", "77", "20100000009", "50.00", "9.00", "59.00"),
                fila(per, "12", "01", "0001", "303", "20100000009", "100.00", "18.00", "0.00|118.00")));

        String numTicket = facade.importarPropuesta(RUC, per, "3", "1", "1", zip);

        assertTrue(cars(facade, per).containsAll(List.of(RUC + "0100010000000301", RUC + "0300020000000077")), numTicket);
        assertTrue(!cars(facade, per).contains(RUC + "0100010000000302") && !cars(facade, per).contains(RUC + "0100010000000303"));
        EstadoEnvioTicket.Registros registro = ticket(per, numTicket);
        assertEquals("Importar CP - Propuesta", registro.getDesProceso());
        assertEquals("03", registro.getCodEstadoProceso());
        assertEquals(List.of(4, 2, 2), List.of(registro.getDetalleTicket().getCntCPInformados(),
                registro.getDetalleTicket().getCntFilasvalidada(), registro.getDetalleTicket().getCntCPError()));
        assertEquals(List.of(numTicket + "_errores.txt"), EstadoEnvioTicketFacade.getInstance()
                .listarArchivosReporte(numTicket, RUC).getArchivoReporte().stream().map(a -> a.getNomArchivoReporte())
                .collect(Collectors.toList()));
        assertTrue(GeneralFacade.getInstance().listarTipoDocumentoComprobante().stream().anyMatch(c -> "01".equals(c.getValor())));
        // la cuenta de los incluidos (Comparar Doc, Aceptar propuesta) es la de toda la propuesta, no la de una pagina
        RequestRVIEIncluidos cuenta = new RequestRVIEIncluidos();
        cuenta.setPage(0);
        cuenta.setPerPage(1);
        assertEquals(cars(facade, per).size(), facade.contarComprobantes(cuenta));
    }

    /** Un codigo de tributo (codTributo de los tributos afectos del servidor) se lee como su tributo, tambien los del regimen antiguo. */
    @Test
    void losCodigosDeTributoDelRegimenAntiguoSeLeenComoSuTributo() {
        assertEquals(Tributos.TRIBUTO_REGIMEN_ANTIGUO1, Tributos.toTributo("030801"));
        assertEquals(Tributos.TRIBUTO_REGIMEN_ANTIGUO2, Tributos.toTributo("036101"));
        assertEquals(Tributos.TRIBUTO_IVAP, Tributos.toTributo("010106"));
    }

    /**
     * Preliminar: el reemplazo de la propuesta deja el archivo como preliminar, la carga del preliminar le agrega sus
     * filas y registrarlo genera el RVIE del periodo, que la descarga de registros y el resumen del generado muestran. El
     * enlace del ticket del reemplazo (Estado de envio) da su archivo, no la carga posterior del mismo nombre.
     */
    @Test
    void elPreliminarCargadoSeRegistraComoElRvieDelPeriodo() throws Exception {
        String per = "202512";
        periodo(per);
        String nombre = "LE" + RUC + per + "00140400021112.zip";
        File reemplazo = ServicioMasivo.archivo(carpeta, nombre, List.of(
                fila(per, "03", "01", "F001", "101", "20100000009", "1000.00", "180.00", "1180.00"),
                fila(per, "05", "01", "F001", "102", "20200000006", "500.00", "90.00", "590.00")));
        String reemplazado = TabPropuestaIncluidoFacade.getInstance().reemplazarPropuesta(RUC, per, "3", "3", "1", reemplazo)
                .getNumTicket();
        File otra = new File(carpeta, "carga");
        otra.mkdirs();
        File carga = ServicioMasivo.archivo(otra, nombre, List.of(
                fila(per, "20", "01", "F001", "103", "20300000005", "200.00", "36.00", "236.00")));

        PreliminarRVIFacade preliminar = PreliminarRVIFacade.getInstance();
        preliminar.importarPreliminar(RUC, per, "3", "4", "1", carga);
        assertArrayEquals(Files.readAllBytes(reemplazo.toPath()), EstadoEnvioTicketFacade.getInstance()
                .descargarArchivoReporte(ticket(per, reemplazado).getNomArchivoImportacion(), RUC, reemplazado).body().bytes());
        RequestRVIEIncluidos request = new RequestRVIEIncluidos();
        request.setNumRuc(RUC);
        request.setPerPeriodoTributario(per);
        request.setPage(0);
        request.setPerPage(50);
        assertEquals(3, preliminar.obtenerListaPreliminar(request, 1).getRegistros().size());

        preliminar.registrarPreliminar(RUC, per, "");

        assertEquals(List.of("3"), DescargaRegistroRVIEFacade.getInstance().listarRVIE(RUC, "140000", per, per, 0, 20)
                .getRegistros().stream().map(r -> r.getCodTipoRegistro()).collect(Collectors.toList()));
        assertEquals(3, DescargaRVIEFacade.getInstance().DescargaRVIE(RUC, per, 0, 20, "1", per, per).getRegistros().size());
        assertEquals(0, new BigDecimal("1700").compareTo(TabResumenCPFacade.getInstance()
                .listResumenCP(RUC, Integer.parseInt(per), "4", 0, 50).getTotales().getMtoBIGravada()));
    }

    /**
     * Reporte de ajustes posteriores del registro (Descargar Individual): el servidor da un ticket con el archivo que hace
     * de los ajustes que tiene.
     */
    @Test
    void elReporteDeAjustesPosterioresDaUnTicketConSuArchivo() throws Exception {
        String per = "202512";
        periodo(per);
        String numTicket = ReporteAjustesPosterioresRVIEFacade.getInstance()
                .generarReporteAjustesPosteriores(RUC, Integer.valueOf(per), "18", 1).get("numTicket").toString();

        List<String> archivos = EstadoEnvioTicketFacade.getInstance().listarArchivosReporte(numTicket, RUC).getArchivoReporte()
                .stream().map(a -> a.getNomArchivoReporte()).collect(Collectors.toList());
        assertEquals(1, archivos.size());
        assertTrue(archivos.get(0).startsWith("AjustesPosterioresIndividual_" + RUC + "_" + per), archivos.toString());
    }

    /**
     * Propuesta incluidos: el paginador cuenta lo que el servidor da para la busqueda (en el entorno Servidor no hay
     * base local del periodo que contar).
     */
    @Test
    void laPropuestaIncluidosMuestraLaCuentaDelServidor() throws Exception {
        String per = "202603";
        periodo(per);
        RequestRVIEIncluidos request = new RequestRVIEIncluidos();
        request.setNumRuc(RUC);
        request.setPerPeriodoTributario(per);
        request.setCodTipoOpe(1);
        request.setPage(0);
        request.setPerPage(50);
        ResponseBusquedaRVIEIncluidos respuesta = TabPropuestaIncluidoFacade.getInstance().buscarComprobantes(request, 0);
        ConsolResumenCP totales = TabResumenCPFacade.getInstance().consolResumenCP(RUC, Integer.parseInt(per), "1");
        FXMLLoader vista = ConsultasYGestionRvieTest.vista("tabs/propuestaRVIE/IU36_VistaPropuestaRVIEIncluido.fxml");
        ControladorTabPropuestaIncluido incluidos = vista.getController();

        enFx(() -> {
            incluidos.poblarTablaBusqueda(0, respuesta, totales);
            return null;
        });

        int total = respuesta.getPaginacion().getTotalRegistros();
        assertTrue(total > 0);
        assertEquals(String.format("Mostrando del 1 al %d de un total %d registro(s)", Math.min(total, 50), total),
                incluidos.lblCantCP.getText());
    }

    /**
     * Compras / Ingresos DDJJ (vista comparada) del RVIE generado al aceptar la propuesta: las casillas de ventas suman
     * las filas del registro (las de la propuesta de SUNAT mas la importada; la fila que no se lee queda fuera), la
     * exportacion las lleva y las inconsistencias de registros dan las casillas de la fila que lleva una (F003-15, 117).
     * El pop-up de la casilla 100 lista las filas que la suman (la nota 07 aparte) y su enlace las descarga.
     */
    @Test
    void laVistaComparadaSumaLasVentasDelRegistroGenerado() throws Exception {
        String per = "202602";
        periodo(per);
        TabPropuestaIncluidoFacade propuesta = TabPropuestaIncluidoFacade.getInstance();
        File zip = ServicioMasivo.archivo(carpeta, RUC + "-CPF-" + per + "-01.zip", List.of(
                fila(per, "04", "01", "0009", "901", "20100000009", "400.00", "72.00", "472.00"),
                fila(per, "30", "01", "0009", "902", "20100000009", "100.00", "18.00", "118.00")));
        propuesta.importarPropuesta(RUC, per, "3", "1", "1", zip);
        propuesta.aceptarPropuesta(RUC, per);

        DetCasillaRegisFacade casillas = DetCasillaRegisFacade.getInstance();
        ListaPeriodosCasillasResponse r = casillas.consultarPeriodosCasillas(RUC, per, "2", "1");
        Map<String, ListaPeriodosCasillasResponse.DetalleCasilla> ventas = r.getLisCasillasVentas().stream()
                .collect(Collectors.toMap(c -> c.getNumCasilla(), c -> c));
        assertEquals(r.getPlantillaVentas().size(), ventas.size());
        assertEquals(0, new BigDecimal(ventas.get("100").getCasillaPropuestaSunat()).add(new BigDecimal("400"))
                .compareTo(new BigDecimal(ventas.get("100").getValCasilla())));
        assertEquals(0, new BigDecimal(ventas.get("101").getValCasilla()).compareTo(new BigDecimal(ventas.get("131").getValCasilla())));

        casillas.exportarDetalleCasilla(per, "2", "txt", 0);
        String texto = Files.readString(Util.getRutaPadre().resolve("descargas/Reporte_Casilla_Vista_Comparada_" + RUC + "_" + per + ".txt"));
        assertTrue(texto.contains("Ventas|100|" + ventas.get("100").getDesCasilla() + "|" + ventas.get("100").getCasillaPropuestaSunat()
                + "|0|0|" + ventas.get("100").getValCasilla() + "|"), texto);
        assertEquals(List.of("100 117", "101 117"), casillas.detalleInconsistenciaGeneral(RUC, per, "20").stream()
                .map(c -> c.getNumCasilla() + " " + c.getRegistros().get(0).getCodInconsistencia()).collect(Collectors.toList()));

        DetallePreliminarCasillaResponse detalle = casillas.detallePreliminarCasilla(RUC, per, "100");
        assertEquals(0, new BigDecimal(detalle.getComprobantes().getMtoTotal()).add(new BigDecimal(detalle.getNotasCredito().getMtoTotal()))
                .compareTo(new BigDecimal(ventas.get("100").getValCasilla())));
        assertEquals(List.of("07 F001-5 2026-02-15 -100.00"), detalle.getNotasCredito().getRegistros().stream().map(c -> c.getCodTipoCDP()
                + " " + c.getNumSerieCDP() + "-" + c.getNumCDP() + " " + c.getFecEmision() + " " + c.getMtoBase()).collect(Collectors.toList()));
        casillas.exportarDetalleCasillaVistaComparada(RUC, per, "100", 1, "2");
        texto = Files.readString(Util.getRutaPadre().resolve("descargas/Detalle_de_Casilla100_" + RUC + "_" + per + ".csv"));
        assertTrue(texto.contains("01 - Factura,0009,901,04/02/2026,20100000009,400.00\r\n"), texto);
    }

    /**
     * Agregar y Editar un comprobante de la propuesta y del preliminar: el servidor los guarda en el periodo y sus listas
     * los muestran con lo editado.
     */
    @Test
    void losComprobantesAgregadosYEditadosQuedanEnElPeriodo() throws Exception {
        String per = "202604", car = RUC + "01F0100000000005";
        periodo(per);
        ResponseAgregarIncluido cp = new ResponseAgregarIncluido();
        cp.setPerPeriodoTributario(per);
        cp.setCodCar(car);
        cp.setCodTipoCDP("01");
        cp.setNumSerieCDP("F010");
        cp.setNumCDP("5");
        cp.setFecEmision("10/04/2026");
        cp.setMtoTotalCP("118.00");
        TabPropuestaIncluidoFacade propuesta = TabPropuestaIncluidoFacade.getInstance();
        propuesta.agregarComprobantePropuesta(new ValidacionComprobante(), null, cp);
        cp.setMtoTotalCP("236.00");
        propuesta.actualizarComprobantePropuesta(new ValidacionComprobante(), null, cp);
        assertEquals(List.of("236.00"), incluidos(per).stream().filter(r -> car.equals(r.getCodCar()))
                .map(r -> r.getMtoTotalCP()).collect(Collectors.toList()));

        ResponseAgregarPreliminar pre = new ResponseAgregarPreliminar();
        pre.setCodCar(car);
        pre.setCodTipoCDP("01");
        pre.setNumSerieCDP("F010");
        pre.setNumCDP("5");
        pre.setMtoTotalCP(new BigDecimal("50.00"));
        PreliminarRVIFacade preliminar = PreliminarRVIFacade.getInstance();
        preliminar.agregarPreliminar(null, pre);
        pre.setMtoTotalCP(new BigDecimal("70.00"));
        preliminar.modificarComprobantePreliminar(null, pre);
        RequestRVIEIncluidos request = new RequestRVIEIncluidos();
        request.setNumRuc(RUC);
        request.setPerPeriodoTributario(per);
        request.setPage(0);
        request.setPerPage(50);
        assertEquals(0, new BigDecimal("70").compareTo(preliminar.obtenerListaPreliminar(request, 1).getTotales().getMtoTotalCP()));
    }

    /**
     * Preliminar > Editar: el comprobante importado en soles llega de la tabla a su edicion sin tipo de cambio (el que la
     * moneda de la contabilidad no admite), tambien despues de guardarlo una vez.
     */
    @Test
    @SuppressWarnings("unchecked")
    void elComprobanteImportadoDelPreliminarSeEditaSinTipoDeCambio() throws Exception {
        String per = "202607";
        periodo(per);
        ConstantesFormulario.CONTABILIDAD = "PEN"; // la moneda de la contabilidad, que fija el periodo aceptado
        File zip = ServicioMasivo.archivo(carpeta, "LE" + RUC + per + "00140400021112.zip", List.of(
                fila(per, "03", "01", "F001", "101", "20100000009", "1000.00", "180.00", "1180.00")));
        PreliminarRVIFacade.getInstance().importarPreliminar(RUC, per, "3", "4", "1", zip);
        FXMLLoader tabla = ConsultasYGestionRvieTest.vista("tabs/tabPreliminarRVI_IU016.fxml");
        FXMLLoader editar = ConsultasYGestionRvieTest.vista("tabs/modales/IU74_VistaEditarPreliminar.fxml");
        ControladorEditarPreliminar editor = editar.getController();

        for (int vez = 0; vez < 2; vez++) {
            enFx(() -> {
                ((Button) tabla.<Parent>getRoot().lookup("#btnBuscar")).fire();
                TableView<PreliminarProperty> filas = (TableView<PreliminarProperty>) tabla.<Parent>getRoot().lookup("#tblvDetallePreliminar");
                ControladorTabPreliminarRVI preliminar = tabla.getController();
                editor.cargarFormulario(preliminar.convertirBeanPreliminarPropertyaFormulario(filas.getItems().get(0)), 0, null);
                // guardado como lo guarda Editar, que envia 1.000 en soles
                PreliminarRVIFacade.getInstance().modificarComprobantePreliminar(null, preliminar.convertirFormularioARegistroPreliminar(
                        preliminar.convertirBeanPreliminarPropertyaFormulario(filas.getItems().get(0))));
                return null;
            });

            assertEquals("", editor.txtMtoTipoCambio.getText());
        }
    }

    /** Comprobante de la tabla como lo recibe la edicion (tipo, serie y numero). */
    static FormularioComprobantePago comprobante(String tipo) {
        FormularioComprobantePago cp = new FormularioComprobantePago();
        cp.setCodTipoCDP(tipo);
        cp.setNumSerieCDP("F001");
        cp.setNumCDP("10");
        return cp;
    }

    /** Propuesta > Editar: la nota de credito llega a su edicion con su motivo, el que se guarda con ella. */
    @Test
    void laNotaDeCreditoDeLaPropuestaSeEditaConSuMotivo() throws Exception {
        periodo("202604");
        ControladorEditarCP editor = ConsultasYGestionRvieTest.vista("tabs/modales/IU74_VistaEditarCP.fxml").getController();
        FormularioComprobantePago nota = comprobante("07");
        nota.setCodTipoMotivoNota("01");

        assertEquals("01", enFx(() -> {
            editor.cargarFormulario(nota, 0, null);
            return editor.formulario().getCodTipoMotivoNota();
        }));
    }

    /** Propuesta > Editar: el comprobante de tipo 18 conserva su numero final del rango, que el campo deja editar. */
    @Test
    void elComprobanteTipo18DeLaPropuestaSeEditaConSuNumeroFinal() throws Exception {
        periodo("202604");
        ControladorEditarCP editor = ConsultasYGestionRvieTest.vista("tabs/modales/IU74_VistaEditarCP.fxml").getController();
        FormularioComprobantePago cp = comprobante("18");
        cp.setNumCDPRangoFinal("20");

        assertEquals("20", enFx(() -> {
            editor.cargarFormulario(cp, 0, null);
            return editor.formulario().getNumCDPRangoFinal();
        }));
    }

    /** Propuesta > Editar: en la moneda, que se busca escribiendo, cada retroceso borra una sola letra de lo escrito. */
    @Test
    void elRetrocesoEnLaMonedaDeLaEdicionBorraUnaLetra() throws Exception {
        periodo("202604");
        Parent raiz = ConsultasYGestionRvieTest.vista("tabs/modales/IU74_VistaEditarCP.fxml").getRoot();

        assertEquals("SO", EntornoPruebas.retroceso(raiz, "#cboCodMoneda", "SOL"));
    }

    /** Preliminar > Editar: un comprobante sin campo libre llega con el campo vacio (la validacion al guardar lo recorta). */
    @Test
    void elComprobanteDelPreliminarSinCampoLibreSeEdita() throws Exception {
        periodo("202604");
        ControladorEditarPreliminar editor = ConsultasYGestionRvieTest.vista("tabs/modales/IU74_VistaEditarPreliminar.fxml")
                .getController();

        assertEquals("", enFx(() -> {
            editor.cargarFormulario(comprobante("01"), 0, null);
            return editor.txtCLU.getText();
        }));
    }

    /** Preliminar > Editar: la nota de debito (tipo 88) conserva su numero final del rango, que el campo deja editar. */
    @Test
    void laNotaTipo88DelPreliminarSeEditaConSuNumeroFinal() throws Exception {
        periodo("202604");
        ControladorEditarPreliminar editor = ConsultasYGestionRvieTest.vista("tabs/modales/IU74_VistaEditarPreliminar.fxml")
                .getController();
        FormularioComprobantePago cp = comprobante("88");
        cp.setNumCDPRangoFinal("20");

        assertEquals("20", enFx(() -> {
            editor.cargarFormulario(cp, 0, null);
            return editor.txtNroRangoFinal.getText();
        }));
    }

    /** Informacion estadistica: el grafico por adquirente de cada busqueda reemplaza al de la anterior. */
    @Test
    void cadaBusquedaEstadisticaDejaUnSoloGraficoPorAdquirente() throws Exception {
        FXMLLoader vista = ConsultasYGestionRvieTest.vista("tabs/informacionGestion/tabInformacionEstadistica.fxml");
        Method grafico = ControladorInformacionEstadistica.class.getDeclaredMethod("showStackedBarFreeChartPorProveedor", List.class);
        grafico.setAccessible(true);
        List<ReporteEstadisticoResponse> detalles = List.of(ReporteEstadisticoResponse.builder()
                .nomRazonSocialAdquiriente("CLIENTE UNO S.A.C.").mtoPorcTotalC(new BigDecimal("100")).build());
        Pane pane = (Pane) vista.getNamespace().get("paneCompraProveedor");

        assertEquals(1L, enFx(() -> {
            grafico.invoke(vista.getController(), detalles);
            grafico.invoke(vista.getController(), detalles);
            return pane.getChildren().stream().filter(n -> n instanceof ChartCanvas).count();
        }));
    }

    static List<ResponseRVIEIncluidos> incluidos(String periodo) throws Exception {
        RequestRVIEIncluidos request = new RequestRVIEIncluidos();
        request.setNumRuc(RUC);
        request.setPerPeriodoTributario(periodo);
        request.setCodTipoOpe(1);
        request.setPage(0);
        request.setPerPage(100);
        return TabPropuestaIncluidoFacade.getInstance().buscarComprobantes(request, 0).getRegistros();
    }

    /**
     * El comprobante en dolares sin tipo de cambio de la propuesta de SUNAT lleva su inconsistencia 117, que su enlace
     * lista; la carga masiva del tipo de cambio lo convierte y la quita, y la individual lo cambia.
     */
    @Test
    void elTipoDeCambioComplementadoConvierteElComprobanteYQuitaSuInconsistencia() throws Exception {
        String per = "202605", car = RUC + "01F0030000000015";
        periodo(per);
        Files.deleteIfExists(Path.of("target/remoto-run/libros/" + RUC + "_140000_" + per + ".json")); // la propuesta de la semilla
        TabPropuestaIncluidoFacade propuesta = TabPropuestaIncluidoFacade.getInstance();
        assertEquals(List.of(1), incluidos(per).stream().filter(r -> car.equals(r.getCodCar())).map(r -> r.getNumInconsistencias())
                .collect(Collectors.toList()));
        assertEquals(List.of("117"), VistaObservacionesFacade.getInstance().consultarInconsistenciasPorComprobante(RUC, per, "01", "F003",
                "15", car, "1").stream().map(i -> i.getCodInconsistencia()).collect(Collectors.toList()));

        List<CompMasivoPropuesta> masivo = propuesta.obtieneComplementoMasivoPropuesta(RUC, per);
        assertEquals(List.of("22/05/2026 USD"), masivo.stream().map(c -> c.getFecEmision() + " " + c.getCodMoneda()).collect(Collectors.toList()));
        masivo.get(0).setMtoTipoCambio("3.750");
        propuesta.guardarComplementoMasivoPropuesta(RUC, per, masivo);
        assertEquals(List.of("0 375.00"), incluidos(per).stream().filter(r -> car.equals(r.getCodCar()))
                .map(r -> r.getNumInconsistencias() + " " + r.getMtoBIGravada()).collect(Collectors.toList()));

        CompIndividualPropuesta individual = new CompIndividualPropuesta();
        individual.setCodCar(car);
        individual.setCodMoneda("USD");
        individual.setMtoTipoCambio(new BigDecimal("4"));
        propuesta.guardarComplementoIndividualPropuesta(RUC, per, individual);
        assertEquals(List.of("400.00"), incluidos(per).stream().filter(r -> car.equals(r.getCodCar())).map(r -> r.getMtoBIGravada())
                .collect(Collectors.toList()));
    }

    /**
     * Comparar Doc: el archivo subido para comparar lista sus comprobantes y se descarga de su ticket tal como se subio;
     * la comparacion da un ticket con el reporte de los comprobantes que difieren de la propuesta.
     */
    @Test
    void laComparacionListaElArchivoYReportaSusDiferencias() throws Exception {
        String per = "202606";
        periodo(per);
        File zip = ServicioMasivo.archivo(carpeta, "LE" + RUC + per + "00140400021112.zip", List.of(
                fila(per, "03", "01", "F001", "101", "20100000009", "1000.00", "180.00", "1180.00"),
                fila(per, "25", "01", "F001", "999", "20100000009", "100.00", "18.00", "118.00")));
        ControladorCompararFacade comparar = ControladorCompararFacade.getInstance();
        String carga = comparar.cargarArchivoPlanoComparacion(RUC, zip, "4", null, per, "1", "58", "04").getNumTicket();

        assertEquals(List.of("F001-101", "F001-999"), comparar.consultarComprobantesComparacion(RUC, Integer.valueOf(per),
                new HashMap<>(Map.of("page", 0, "perPage", 50))).getRegistros().stream().map(c -> c.getNumSerieCDP() + "-" + c.getNumCDP())
                .collect(Collectors.toList()));
        EstadoEnvioTicketFacade tickets = EstadoEnvioTicketFacade.getInstance();
        assertArrayEquals(Files.readAllBytes(zip.toPath()), tickets.descargarArchivoReporte(ticket(per, carga).getNomArchivoImportacion(),
                RUC, carga).body().bytes());

        String ticket = comparar.procesarComparacion(RUC, Integer.valueOf(per), zip).getNumTicket();
        String reporte = tickets.listarArchivosReporte(ticket, RUC).getArchivoReporte().get(0).getNomArchivoReporte();
        String texto = tickets.descargarArchivoReporte(reporte, RUC, ticket).body().string();
        assertTrue(texto.contains(RUC + "01F0010000000999||118.00") && !texto.contains("0000000101|"), texto);
    }
}
