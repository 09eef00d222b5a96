package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas.enFx;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RUC;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;


import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Pagination;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableView;
import javafx.stage.Stage;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.EntornoPruebas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleAjustesRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetallePreliminarCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarAjustesPosterioresRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EstadoEnvioTicketRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustePosteriorRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPreliminarRegistradoResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.RegistrarAjustesPostRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorAjustesPosterioresPerAntSireRCyNODomic;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorCargaArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreRegComprasAjustesPosterioresAntRCNoDomic;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.controller.ControladorPreRegComprasAjustesPosterioresRCNoDomic;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjusPostSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireNoDomFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.AjustPostAntSireRCFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DescargaRegistroFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.GeneraRegistroFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.PropuestaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.AjusPostSireRCServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.AjustPostAntSireRCServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.DatosFV621ServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.DescargaCARServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.DetCasillaRegisServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl.ExcluidoServiceImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Navigator;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPPERComprasProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresAPSIRERNoDomiProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.AjustesPosterioresPerAntSireNODomicProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;

/**
 * Generacion de registro y ajustes posteriores de periodos anteriores del formulario RCE en modo local, por sus
 * fachadas, sobre un preliminar registrado y ajustes cargados (filas como las deja el servicio masivo).
 */
class GeneracionYAjustesRceTest {

    private static final String PER = "202508", RCE = "080000";
    private static ServicioMasivo servicio;

    @BeforeAll
    static void iniciar() throws Exception {
        servicio = EntornoRce.iniciar("rce-generacion");
        ConstantesFormulario.PERIODO = PER;
        VariablesGlobales.periodo = PER;

        servicio.insertar(RCE, PER, "CABREGLBRO", Map.of("num_ruc", RUC, "per_peri_tributa", PER, "cod_tipo_regist", "7",
                "cod_libro", RCE, "cod_tipo_prelimin", "1", "cod_estado_regist", "3", "ind_info_preliminar", "1", "num_ajuste_posterior", ""));
        // control de procesos: la propuesta (fase 1) aceptada y el preliminar registrado (fase 5) activo
        servicio.insertar(RCE, PER, "CONTROLPROC", Map.of("num_ruc", RUC, "per_peri_tributa", PER, "cod_libro", RCE, "ind_prop_actualiza", "0"));
        for (Object[] f : new Object[][] {{1, "1", "0"}, {2, "5", "1"}}) {
            servicio.insertar(RCE, PER, "DETCTRLPROC", Map.of("num_ruc", RUC, "per_peri_tributa", PER, "cod_libro", RCE, "num_fase", f[0],
                    "cod_fase", f[1], "cod_estado", f[2], "fec_fase", "2025-09-01 10:00:00"));
        }
        for (String n : List.of("101", "102")) {
            String car = "2060000000501F001000000" + n;
            Map<String, Object> c = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", PER, "cod_tipo_regist", "7",
                    "cod_libro", "080400", "cod_car", car, "cod_tipo_cdp", "01", "num_serie_cdp", "F001",
                    "num_cdp", n, "fec_emision", "2025-08-10", "num_ajuste_posterior", ""));
            c.putAll(Map.of("cod_tipo_doc_ident_proveedor", "6", "num_doc_identidad_proveedor", "20600000005",
                    "nom_razsocial_proveedor", "PROVEEDOR UNO S.A.C.", "cod_tipo_carga", "1", "cod_situacion", "1", "cod_moneda", "PEN",
                    "cod_estado_comprobante", "1", "mto_bi_gravada_dg", 100, "mto_igv_dg", 18, "mto_total_cp", 118));
            servicio.insertar(RCE, PER, "COMPLIBRO", c);
            servicio.insertar(RCE, PER, "COMPLIBROCASILLA", Map.of("num_ruc", RUC, "cod_tipo_regist", "7", "cod_libro", RCE,
                    "per_peri_tributa", PER, "cod_car", car, "num_casilla", "107"));
        }
        // ajustes de periodos anteriores como los carga el servicio masivo: periodo del proceso, sin tipo de cambio (PEN)
        Map<String, Object> pag = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", PER, "cod_libro", "080400",
                "cod_car", "206000000050100010000000031", "ind_tipo_ajuste_posterior", "3", "cod_tipo_cdp", "01",
                "num_serie_cdp", "0001", "num_cdp", "31", "num_ticket", "20250100000002", "fec_emision", "2023-12-10"));
        pag.putAll(Map.of("cod_tipo_carga", "2", "cod_estado", "1", "cod_moneda", "PEN", "des_cuo", "CUO31", "num_asiento", "M31",
                "mto_bi_gravado_dg", 200, "mto_igv_ipm_dg", 36, "mto_total_cp", 236));
        for (String m : new String[] {"mto_bi_gravado_dgng", "mto_igv_ipm_dgng", "mto_bi_gravado_dng", "mto_igv_ipm_dng",
            "mto_valor_adq_ng", "mto_isc", "mto_icbp", "mto_otros_trib"}) {
            pag.put(m, 0);
        }
        servicio.insertar(RCE, PER, "COMPAJUSTPOSTPAG", pag);
        Map<String, Object> pand = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", PER, "cod_libro", "080500",
                "cod_car", "0000000NIF4191A10000000041", "ind_tipo_ajuste_posterior", "5", "cod_tipo_cdp", "91",
                "num_serie_cdp", "A1", "num_cdp", "41", "num_ticket", "20250100000003", "fec_emision", "10/12/2023"));
        pand.putAll(Map.of("cod_tipo_carga", "2", "cod_estado", "1", "cod_moneda", "USD", "mto_total_cp", 1000, "num_cuo", "CUO41",
                "mto_valor_adquisiciones", 1000, "mto_tipo_cambio", 3.8));
        for (String m : new String[] {"mto_otros", "mto_retencion_igv", "mto_rtabta", "mto_deduc_costo", "mto_rta_neta",
            "mto_tasa_retencion", "mto_impto_retenido", "mto_exoneracion_aplicada"}) {
            pand.put(m, 0);
        }
        servicio.insertar(RCE, PER, "COMPAJUSTPOSTPAND", pand);
    }

    @AfterAll
    static void detener() throws Exception {
        servicio.close();
    }

    /** El detalle de una casilla del preliminar registrado trae sus comprobantes (limite de la tabla 5089 de PARAMETRO). */
    @Test
    void elDetalleDeLaCasillaTraeSusComprobantes() throws Exception {
        DetallePreliminarCasillaResponse r = DetCasillaRegisFacade.getInstance().detallePreliminarCasilla(RUC, PER, "107");
        assertEquals(2, r.getComprobantes().getRegistros().size());
    }

    /** Enviar los ajustes posteriores cuya cabecera del libro no se inserta falla, sin dejar el registro de la operacion. */
    @Test
    void elEnvioDeAjustesSinSuCabeceraFalla() throws Exception {
        AjusPostSireRCServiceImpl ajustes = new AjusPostSireRCServiceImpl();
        Field dao = AjusPostSireRCServiceImpl.class.getDeclaredField("preliminarRCEDAO");
        dao.setAccessible(true);
        dao.set(ajustes, Proxy.newProxyInstance(IPreliminarRCEDAO.class.getClassLoader(), new Class<?>[] {IPreliminarRCEDAO.class},
                (p, m, a) -> { throw new ExceptionBD(); }));
        assertThrows(ExceptionBD.class, () -> ajustes.enviarAjustesPosterioresRC(RUC, PER, "3"));
        assertEquals(List.of("0"), servicio.columna(RCE, PER, "SELECT COUNT(*) FROM REGOPERACION WHERE cod_tipo_regist = '10'"));
    }

    /** El preliminar registrado se lista y, eliminado, deja el periodo sin registro ni comprobantes. */
    @Test
    void elPreliminarRegistradoSeListaYSeElimina() throws Exception {
        ListaPreliminarRegistradoResponse.Registro r = registrados().get(0);
        assertEquals(PER, r.getPerTributario());
        assertTrue(GeneraRegistroFacade.getInstance().eliminarPreliminarRegistrado(RUC, Integer.valueOf(PER), r.getId(),
                r.getCodTipoRegistro(), r.getCodLibro(), ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP, Integer.valueOf(PER),
                r.getCodTipoPreliminar()));
        assertEquals(0, registrados().size());
        assertEquals(List.of("0"), servicio.columna(RCE, PER, "SELECT COUNT(*) FROM COMPLIBRO"));
    }

    /**
     * Eliminar el preliminar registrado de ajustes posteriores (tipo 10) inactiva sus fases 7 y 9 en el control de procesos
     * de ajustes, solo las del periodo.
     */
    @Test
    void eliminarElRegistroDeAjustesInactivaSusFasesDelPeriodo() throws Exception {
        for (String per : List.of(PER, "202507")) {
            servicio.insertar(RCE, PER, "DETCTRLPROCAJUSTE", Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", RCE,
                    "num_fase", 1, "cod_fase", "7", "cod_estado", "1"));
        }
        GeneraRegistroFacade.getInstance().eliminarPreliminarRegistrado(RUC, Integer.valueOf(PER), "1", "10", "080400",
                ConstantesFormulario.COD_ORIGEN_ENVIO_DESKTOP, Integer.valueOf(PER), "1");
        assertEquals(List.of(PER + "|0", "202507|1"), servicio.columna(RCE, PER,
                "SELECT per_peri_tributa || '|' || cod_estado FROM DETCTRLPROCAJUSTE ORDER BY per_peri_tributa DESC"));
    }

    static List<ListaPreliminarRegistradoResponse.Registro> registrados() throws Exception {
        return GeneraRegistroFacade.getInstance().buscar(RUC, "1", "100", "202001", "209912").getRegistros();
    }

    /**
     * Los ajustes de periodos anteriores cargados se listan en el periodo que se genera, aun sin tipo de cambio; el
     * de no domiciliados se elimina por su CAR.
     */
    @Test
    void losAjustesDePeriodosAnterioresSeListanYSeEliminan() throws Exception {
        ListaAjustesPosterioresPARCRCEResponse r = AjustPostAntSireRCFacade.getInstance().mostrarAjustePostPARC(RUC, PER, "080400", 0, 20);
        assertEquals(1, r.getRegistros().size());
        AjustPostAntSireNoDomFacade nd = AjustPostAntSireNoDomFacade.getInstance();
        assertEquals(1, nd.mostrarAjustesPosterioresPARCND(RUC, PER, "5", 0, 20).getPaginacion().getTotalRegistros());
        nd.eliminarCompAjusPostPAND(EliminarAjustesPosterioresRequest.builder().detalleAjustes(List.of(DetalleAjustesRequest.builder()
                .codCar("0000000NIF4191A10000000041").build())).build(), RUC, PER, "5");
        assertEquals(0, nd.mostrarAjustesPosterioresPARCND(RUC, PER, "5", 0, 20).getPaginacion().getTotalRegistros());
    }

    /**
     * Ajustes de periodos anteriores del registro simplificado (proceso 93): la lista trae el numero de asiento como esta
     * guardado y el comprobante eliminado por su CAR sale de ella.
     */
    @Test
    void elAjusteSimplificadoSeListaConSuAsientoYSeElimina() throws Exception {
        String per = "202509";
        Map<String, Object> pas = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", "080400",
                "cod_car", "CAR51", "ind_tipo_ajuste_posterior", "4", "cod_tipo_cdp", "01", "num_serie_cdp", "F051", "num_cdp", "51",
                "num_asiento", "M51", "fec_emision", "2025-05-10"));
        pas.putAll(Map.of("mto_bi_gravado_dg", 100, "mto_igv_ipm_dg", 18, "mto_icbp", 0, "mto_otros_trib", 0, "mto_total_cp", 118));
        servicio.insertar(RCE, per, "COMPAJUSTPOSTPAS", pas);
        AjustPostAntSireRCFacade pa = AjustPostAntSireRCFacade.getInstance();
        assertEquals("M51", pa.mostrarAjustePostPARC(RUC, per, "080400", 0, 20).getRegistros().get(0).getRegistroComprasPAS().getNumAsiento());
        pa.eliminarCompAjusPostPAS(RUC, EliminarAjustesPosterioresRequest.builder().detalleAjustes(List.of(DetalleAjustesRequest.builder()
                .codCar("CAR51").build())).build(), "4", per);
        assertEquals(0, pa.mostrarAjustePostPARC(RUC, per, "080400", 0, 20).getRegistros().size());
    }

    /**
     * Ajustes posteriores de no domiciliados: el archivo cargado (Carga Ajust Post ND) deja su cabecera con los totales de no
     * domiciliados, los que muestra la lista de la pantalla.
     */
    @Test
    void elAjusteDeNoDomiciliadosMuestraSusTotales() throws Exception {
        usarServicioDeLaPrueba();
        Map<String, Object> nd = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", PER, "cod_libro", "080500",
                "cod_car", "0000000NIF19100A10000000001", "cod_tipo_carga", "2", "cod_estado", "1", "cod_moneda", "USD",
                "cod_pais_residencia", "9589", "cod_sujeto", "NIF1", "cod_tipo_cdp", "91"));
        nd.putAll(Map.of("num_serie_cdp", "A1", "num_cdp", "1", "fec_emision", "2025-08-15", "mto_total_cp", 1000));
        servicio.insertar(RCE, PER, "NODOMICILIADOS", nd);
        String fila = String.join("|", PER, "", "15/08/2025", "91", "A1", "5", "1200.00", "0.00", "1200.00", "", "", "", "", "0.00",
                "USD", "3.800", "9589", "SUJETO EXTRANJERO LTD", "CALLE 1 MIAMI", "NIF5", "", "", "", "00", "0.00", "0.00", "0.00", "0.00",
                "0.00", "00", "", "00", "1", "", "0000000NIF19100A10000000001");
        File txt = ServicioMasivo.archivo(servicio.app, "LE" + RUC + PER + "0008050003111201.txt", List.of(fila));
        AjusPostSireNoDomFacade facade = AjusPostSireNoDomFacade.getInstance();
        String t = facade.cargaAjustesPosteriores(txt, RUC, PER, "3", "2", "080500", "60", "01");
        assertEquals("04", servicio.esperarTicket(RCE, PER, t));
        ListaAjustePosteriorNDResponse.Totales totales = facade.busquedaCompAjusPostND(RUC, PER, "2", "080500", null, 0, 20).getTotales();
        assertEquals(0, new BigDecimal("1200").compareTo(totales.getMtoSumTotalCP()), totales.toString());
        assertEquals(0, new BigDecimal("1200").compareTo(totales.getMtoTotalValorAdquisiciones()), totales.toString());
    }

    /**
     * Preliminar de ajustes anteriores de no domiciliados con mas filas que una pagina (20): la pagina 2 lista la fila que
     * queda, sin volver a pedir paginas sin fin (la tabla se limpia y el paginador se vuelve a poner en la pagina pedida).
     */
    @Test
    void laPagina2DeLosAjustesAnterioresDeNoDomiciliadosSeLista() throws Exception {
        usarServicioDeLaPrueba();
        Map<String, Object> fila = servicio.consulta(RCE, PER, "SELECT * FROM COMPAJUSTPOSTPAND WHERE num_cdp = '41'").get(0);
        try {
            for (int n = 60; n < 80; n++) {
                Map<String, Object> otra = new HashMap<>(fila);
                otra.putAll(Map.of("cod_car", "0000000NIF4191A100000000" + n, "num_cdp", String.valueOf(n), "num_ticket", "20250100000099"));
                servicio.insertar(RCE, PER, "COMPAJUSTPOSTPAND", otra);
            }
            List<String> numeros = enFx(() -> {
                FXMLArchivo<ControladorPreRegComprasAjustesPosterioresAntRCNoDomic> vista = Navigator.obtenerController(
                        ControladorPreRegComprasAjustesPosterioresAntRCNoDomic.class, RutasFormulario.PATH_VISTA_PRELIMINAR_AJUSTE_POSTERIOR_ANT_ND);
                vista.getController().PreliminarAjustePosteriorAntND(PER, "13");
                ((Pagination) vista.getRoot().lookup("#paginador")).setCurrentPageIndex(1);
                return ((TableView<?>) vista.getRoot().lookup("#tblvDetalleAjustPostNoDomi")).getItems().stream()
                        .map(f -> ((AjustesPosterioresPerAntSireNODomicProperty) f).getColNroCPNoDomi()).filter(x -> !"TOTALES".equals(x))
                        .collect(Collectors.toList());
            });
            assertEquals(1, numeros.size(), numeros.toString());
        } finally {
            servicio.consulta(RCE, PER, "DELETE FROM COMPAJUSTPOSTPAND WHERE num_ticket = ?", "20250100000099");
        }
    }

    /**
     * Preliminar de ajustes posteriores de no domiciliados (Generacion de registro, tipo 11): cada fila lleva el total de su
     * comprobante, no 0.
     */
    @Test
    void cadaFilaDelPreliminarDeAjustesDeNoDomiciliadosLlevaSuTotal() throws Exception {
        usarServicioDeLaPrueba();
        servicio.insertar(RCE, PER, "COMPAJUSTPOSTND", Map.of("num_ruc", RUC, "per_peri_tributa", PER, "cod_libro", "080500",
                "cod_car", "0000000NIF19100A10000000077", "ind_tipo_ajuste_posterior", "2", "cod_tipo_cdp", "91", "num_serie_cdp", "A1",
                "num_cdp", "77", "fec_emision", "2025-08-16", "mto_total_cp", 1500));
        try {
            List<String> totales = enFx(() -> {
                FXMLArchivo<ControladorPreRegComprasAjustesPosterioresRCNoDomic> vista = Navigator.obtenerController(
                        ControladorPreRegComprasAjustesPosterioresRCNoDomic.class, RutasFormulario.PATH_VISTA_PRELIMINAR_AJUSTE_POSTERIOR_ND);
                vista.getController().PreliminarAjustePosteriorND(PER, "11");
                return ((TableView<?>) vista.getRoot().lookup("#tblPreRegComprasAjustesPostRCNoDomic")).getItems().stream()
                        .map(f -> (AjustesPosterioresAPSIRERNoDomiProperty) f).filter(f -> "77".equals(f.getColNroCDP()))
                        .map(AjustesPosterioresAPSIRERNoDomiProperty::getColTotalCP).collect(Collectors.toList());
            });
            assertEquals(List.of("1500"), totales);
        } finally {
            servicio.consulta(RCE, PER, "DELETE FROM COMPAJUSTPOSTND WHERE num_cdp = ?", "77");
        }
    }

    /** El formulario llama al servicio masivo de la aplicacion (ClienteRestLocal), aqui el de la prueba. */
    static void usarServicioDeLaPrueba() throws Exception {
        Field base = ServicioMasivo.class.getDeclaredField("base");
        Field local = ClienteRestLocal.class.getDeclaredField("endPointBase");
        base.setAccessible(true);
        local.setAccessible(true);
        local.set(ClienteRestLocal.getInstance(), base.get(servicio));
        ConstantesFormulario.CONTABILIDAD = "PEN";
    }

    /**
     * Ajustes de periodos anteriores de no domiciliados (Carga Ajustes Posteriores No Domic): el archivo cargado deja su
     * cabecera en el libro 080500 con los totales de no domiciliados y la cantidad de sus comprobantes.
     */
    @Test
    void elAjusteAnteriorDeNoDomiciliadosLlevaSuCabecera() throws Exception {
        String t = cargarNoDomiciliadoAnterior();
        try {
            assertEquals("04", servicio.esperarTicket(RCE, PER, t));
            Map<String, Object> cabecera = servicio.consulta(RCE, PER, "SELECT cod_libro, ind_tipo_ajuste_posterior, cnt_total_documentos,"
                    + " mto_total_val_adq IS NOT NULL nd, mto_total_bi_gravada_dg IS NULL sin_rc FROM AJUSTEPOST WHERE num_ticket = ?", t).get(0);
            assertEquals(Map.of("cod_libro", "080500", "ind_tipo_ajuste_posterior", "5", "cnt_total_documentos", 1, "nd", 1, "sin_rc", 1),
                    cabecera);
        } finally {
            eliminarNoDomiciliadoAnterior();
        }
    }

    /** Ajustes de periodos anteriores RC (proceso 94): la fila cargada lleva el CAR de su proveedor, como las cargas del periodo. */
    @Test
    void elAjusteAnteriorLlevaElCarDeSuProveedor() throws Exception {
        usarServicioDeLaPrueba();
        String fila = "20250500|CUO51|M51|10/05/2025||01|F051||51||6|20600000005|PROVEEDOR UNO S.A.C.|100.00|18.00|" + "0.00|".repeat(8)
                + "118.00|PEN|||||||||0|1||0|0|0|0|1|1";
        File txt = ServicioMasivo.archivo(servicio.app, "LE" + RUC + PER + "0008040004111201.txt", List.of(fila));
        String t = AjustPostAntSireRCFacade.getInstance().cargaAjustesPosteriores(txt, RUC, PER, "3", "3", "080400", "94", "01");
        try {
            assertEquals("04", servicio.esperarTicket(RCE, PER, t));
            assertEquals(List.of("2060000000501F0510000000051"), servicio.columna(RCE, PER, "SELECT cod_car FROM COMPAJUSTPOSTPAG WHERE num_ticket = ?", t));
        } finally {
            servicio.consulta(RCE, PER, "DELETE FROM COMPAJUSTPOSTPAG WHERE num_ticket = ?", t);
        }
    }

    private static int cargasNoDomiciliado;

    /**
     * Carga el archivo (con el correlativo siguiente) de un ajuste anterior de no domiciliados (el 45) como la ventana de carga
     * (ControladorCargaArchivos, APASIRERCND).
     */
    static String cargarNoDomiciliadoAnterior() throws Exception {
        usarServicioDeLaPrueba();
        String fila = String.join("|", "20231200", "CUO45", "M45", "10/12/2023", "91", "A1", "45", "1000.00", "0.00", "1000.00", "", "",
                "", "", "0.00", "USD", "3.800", "9589", "SUJETO EXTRANJERO LTD", "CALLE 1 MIAMI", "NIF45", "", "", "", "00", "0.00", "0.00",
                "0.00", "0.00", "0.00", "00", "", "00", "1", "", "1");
        File txt = ServicioMasivo.archivo(servicio.app, String.format("LE%s%s00080500061112%02d.txt", RUC, PER, ++cargasNoDomiciliado),
                List.of(fila));
        return AjustPostAntSireNoDomFacade.getInstance().cargaAjustesPosteriores(txt, RUC, PER, "3", "5", "080000", "95", "01");
    }

    /** La lista de ajustes anteriores de no domiciliados vuelve a la de la clase. */
    static void eliminarNoDomiciliadoAnterior() throws Exception {
        AjustPostAntSireNoDomFacade.getInstance().eliminarCompAjusPostPAND(EliminarAjustesPosterioresRequest.builder()
                .detalleAjustes(List.of(DetalleAjustesRequest.builder().codCar("000000NIF459100A10000000045").build())).build(), RUC, PER, "5");
    }

    /**
     * Carga Ajustes Posteriores No Domic sin el servicio local (el formulario valida y guarda el archivo): la fila sin anio
     * de la DAM, que su tipo no pide, se guarda.
     */
    @Test
    void sinServicioLocalElAjusteAnteriorDeNoDomiciliadosSinAnioSeGuarda() throws Exception {
        usarServicioDeLaPrueba();
        Field local = ClienteRestLocal.class.getDeclaredField("endPointBase");
        local.setAccessible(true);
        Object base = local.get(ClienteRestLocal.getInstance());
        local.set(ClienteRestLocal.getInstance(), "http://127.0.0.1:9/");
        String fila = String.join("|", "20231200", "CUO46", "M46", "10/12/2023", "91", "A1", "46", "1000.00", "0.00", "1000.00", "", "",
                "", "", "0.00", "USD", "3.800", "9589", "SUJETO EXTRANJERO LTD", "CALLE 1 MIAMI", "NIF46", "", "", "", "01", "0.00", "0.00",
                "0.00", "0.00", "0.00", "00", "1", "00", "1", "1", "1");
        File txt = ServicioMasivo.archivo(servicio.app, String.format("LE%s%s00080500061112%02d.txt", RUC, PER, ++cargasNoDomiciliado),
                List.of(fila));
        String t = null;
        try {
            t = AjustPostAntSireNoDomFacade.getInstance().cargaAjustesPosteriores(txt, RUC, PER, "3", "5", "080000", "95", "01");
            assertEquals("04", servicio.esperarTicket(RCE, PER, t));
            assertEquals(List.of("46"), servicio.columna(RCE, PER, "SELECT num_cdp FROM COMPAJUSTPOSTPAND WHERE num_ticket = ?", t));
        } finally {
            local.set(ClienteRestLocal.getInstance(), base);
            servicio.consulta(RCE, PER, "DELETE FROM COMPAJUSTPOSTPAND WHERE num_ticket = ?", t);
            servicio.consulta(RCE, PER, "DELETE FROM AJUSTEPOST WHERE num_ticket = ?", t);
        }
    }

    /**
     * Fila de ajustes de periodos anteriores general (tipo 3) como la migra la descarga personalizada: 18 de IGV de la DG y
     * 5 de la DNG; numOperacion es la celda entera del numero de operacion.
     */
    static String[] filaMigrada(String per, String numOperacion) {
        String[] item = new String[312];
        Arrays.fill(item, "");
        item[1] = RUC;
        item[3] = per;
        item[5] = "3";
        item[6] = "CARMIG71";
        item[7] = "01";
        item[8] = "F071";
        item[9] = "71";
        item[11] = numOperacion;
        item[12] = "1";
        item[21] = "PEN";
        item[124] = "CUO71";
        item[126] = "2025";
        item[128] = "18.00";
        item[132] = "5.00";
        Arrays.fill(item, 142, 150, "0");
        return item;
    }

    /** Migracion de ajustes de periodos anteriores: la fila general guarda el IGV de la DG y el de la DNG cada uno en su columna. */
    @Test
    void laMigracionDeAjustesAnterioresGuardaCadaIgvEnSuColumna() throws Exception {
        String per = "202504";
        PropuestaYPreliminarRceTest.periodo(per);
        try {
            new AjustPostAntSireRCServiceImpl().migrarComprobantesAjusPost(List.<String[]>of(filaMigrada(per, "1")));
            assertEquals(List.of("18.00/5.00"), servicio.columna(RCE, per,
                    "SELECT printf('%.2f/%.2f', mto_igv_ipm_dg, mto_igv_ipm_dng) FROM COMPAJUSTPOSTPAG"));
        } finally {
            PropuestaYPreliminarRceTest.periodo(PER);
        }
    }

    /** Migracion de ajustes de periodos anteriores con una fila sin numero de operacion: falla y deja los ajustes que habia. */
    @Test
    void laMigracionQueFallaDejaLosAjustesAnterioresDelPeriodo() throws Exception {
        String per = "202503";
        PropuestaYPreliminarRceTest.periodo(per);
        try {
            AjustPostAntSireRCServiceImpl ajustes = new AjustPostAntSireRCServiceImpl();
            ajustes.migrarComprobantesAjusPost(List.<String[]>of(filaMigrada(per, "1")));
            assertThrows(NumberFormatException.class, () -> ajustes.migrarComprobantesAjusPost(List.<String[]>of(filaMigrada(per, ""))));
            assertEquals(List.of("1"), servicio.columna(RCE, per, "SELECT COUNT(*) FROM COMPAJUSTPOSTPAG"));
        } finally {
            PropuestaYPreliminarRceTest.periodo(PER);
        }
    }

    /** Migracion de los datos del formulario 621 con dos filas: se guardan las dos, no solo la ultima. */
    @Test
    void laMigracionDeDatosFV621GuardaCadaFila() throws Exception {
        String per = "202410";
        PropuestaYPreliminarRceTest.periodo(per);
        try {
            new DatosFV621ServiceImpl().migrarDatosFV621(List.of(new String[] {RUC, per, "", RCE, "0.5", "10", "20"},
                    new String[] {RUC, per, "", "080400", "0.6", "11", "21"}));
            assertEquals(List.of("080000", "080400"), servicio.columna(RCE, per, "SELECT cod_libro FROM DATOSFV621 ORDER BY cod_libro"));
        } finally {
            PropuestaYPreliminarRceTest.periodo(PER);
        }
    }

    /**
     * Migracion de las casillas propuestas con una linea como la de la descarga personalizada (cabecera~casilla~auxiliar~
     * inconsistencia): la casilla sin auxiliares guarda su inconsistencia.
     */
    @Test
    void laMigracionDeCasillasGuardaLaInconsistenciaDeUnaCasillaSinAuxiliares() throws Exception {
        String per = "202411";
        PropuestaYPreliminarRceTest.periodo(per);
        try {
            String linea = RUC + "|" + per + "|1|1|PEN|0|1|" + RUC + "|||~|1|2|107|100.00|1|100.00|0.00||1|1~~"
                    + "01|F001|9|405|2024-11-05|20600000005|100.00|20600000005";
            new DetCasillaRegisServiceImpl().migrarCasillaPropuesta(List.<String[]>of(linea.split("\\~", -1)));
            assertEquals(List.of("107 1 0"), servicio.columna(RCE, per, "SELECT num_casilla || ' ' || (SELECT COUNT(*) FROM CASPROINC)"
                    + " || ' ' || (SELECT COUNT(*) FROM CASPROPAUX) FROM CASPROPDET"));
        } finally {
            PropuestaYPreliminarRceTest.periodo(PER);
        }
    }

    /** Fila de excluidos como la migra migrarExcluido (97 campos), sin tipo de cambio ni IMB. */
    static String[] filaExcluido(String per) {
        String[] item = new String[97];
        Arrays.fill(item, "");
        item[0] = RUC;
        item[1] = "080400";
        item[2] = "2060000000501F0010000000081";
        item[3] = "01";
        item[4] = "F001";
        item[5] = "81";
        item[19] = per;
        item[20] = "0";
        item[27] = "2";
        Arrays.fill(item, 46, 57, "0.00");
        return item;
    }

    /**
     * Migracion de excluidos: una fila sin tipo de cambio se guarda, migrarla otra vez la reemplaza, y una fila rota falla
     * y deja lo que habia.
     */
    @Test
    void laMigracionDeExcluidosConUnaFilaRotaDejaLosQueHabia() throws Exception {
        String per = "202412";
        PropuestaYPreliminarRceTest.periodo(per);
        try {
            ExcluidoServiceImpl excluidos = new ExcluidoServiceImpl();
            List<String[]> fila = List.<String[]>of(new String[] {String.join("|", filaExcluido(per))});
            excluidos.migrarExcluido(fila);
            excluidos.migrarExcluido(fila);
            String[] rota = {String.join("|", Arrays.copyOf(filaExcluido(per), 40))};
            assertThrows(ArrayIndexOutOfBoundsException.class, () -> excluidos.migrarExcluido(List.<String[]>of(rota)));
            assertEquals(List.of("81"), servicio.columna(RCE, per, "SELECT num_cdp FROM PROPCOMPACT"));
        } finally {
            PropuestaYPreliminarRceTest.periodo(PER);
        }
    }

    /** La vista Ajustes de periodos anteriores con el controlador dado, en su ventana. */
    static Parent vistaAnteriores(ControladorAjustesPosterioresPerAntSireRCyNODomic ajustes) throws Exception {
        return enFx(() -> {
            FXMLLoader cargador = new FXMLLoader(ControladorAjustesPosterioresPerAntSireRCyNODomic.class.getResource(
                    "/view/tabs/ajustesPosteriores/VistaAjustesPosterioresPerAnt.fxml"));
            cargador.setControllerFactory(c -> ajustes);
            Stage ventana = new Stage();
            ventana.setScene(new Scene(cargador.load(), 1200, 800));
            ventana.show();
            return ventana.getScene().getRoot();
        });
    }

    /**
     * Ajustes de periodos anteriores, Carga Ajustes Posteriores No Domic: confirmada la carga y cerrada su ventana con el ticket
     * terminado, la tabla lista las filas cargadas, como la pestana del periodo tras su carga, sin salir y volver a la pestana.
     */
    @Test
    void laCargaDeAjustesAnterioresSeListaAlCerrarSuVentana() throws Exception {
        ControladorAjustesPosterioresPerAntSireRCyNODomic ajustes = new ControladorAjustesPosterioresPerAntSireRCyNODomic();
        Parent vista = vistaAnteriores(ajustes);
        Platform.runLater(() -> ajustes.cargarAjustesPosteriores("APASIRERCND"));
        EntornoRce.responder(servicio, "Si");
        // la ventana de carga abierta por el formulario (la vista se carga una vez, en el hilo de JavaFX)
        Scene carga = enFx(() -> ContenedorVistasSire.INSTANCIA.getInterfazRCE(ControladorCargaArchivos.class,
                RutasFormulario.PATH_CARGA_ARCHIVOS).getScene());
        servicio.esperar(20, () -> assertDoesNotThrow(() -> enFx(() -> carga.getWindow() != null && carga.getWindow().isShowing())));
        try {
            assertEquals("04", servicio.esperarTicket(RCE, PER, cargarNoDomiciliadoAnterior()));
            enFx(() -> {
                carga.getWindow().hide();
                return null;
            });
            List<String> numeros = enFx(() -> ((TableView<?>) vista.lookup("#tblvDetalleAjustPostNoDomi")).getItems().stream()
                    .map(f -> ((AjustesPosterioresPerAntSireNODomicProperty) f).getColNroCPNoDomi()).collect(Collectors.toList()));
            assertTrue(numeros.contains("45"), numeros.toString());
        } finally {
            eliminarNoDomiciliadoAnterior();
        }
    }

    /**
     * Ajustes de periodos anteriores: marcada una fila de no domiciliados, "Enviar Ajustes Posteriores RCE" envia el ajuste RC del
     * tipo de sus filas (3, general), no el de no domiciliados.
     */
    @Test
    void elEnvioRceDeAjustesAnterioresEnviaElAjusteRc() throws Exception {
        List<String> enviados = new ArrayList<>();
        ControladorAjustesPosterioresPerAntSireRCyNODomic ajustes = new ControladorAjustesPosterioresPerAntSireRCyNODomic() {
            @Override
            public void enviarAjustesPosteriores(String proceso) {
                enviados.add(proceso);
            }
        };
        Parent vista = vistaAnteriores(ajustes);
        assertEquals("04", servicio.esperarTicket(RCE, PER, cargarNoDomiciliadoAnterior()));
        try {
            enFx(() -> {
                ajustes.iniciarControladorAjuste();
                ((RadioButton) vista.lookup("#rbAR_PER_ND")).setSelected(true);
                vista.applyCss();
                vista.layout();
                vista.lookup("#tblvDetalleAjustPostNoDomi").lookupAll(".check-box").stream().filter(c -> c.getParent() instanceof TableCell)
                        .findFirst().map(c -> (CheckBox) c).get().setSelected(true);
                ((RadioButton) vista.lookup("#rbAR_PER_RC")).setSelected(true);
                ((Button) vista.lookup("#btnEnviarAjustPostRC")).fire();
                return null;
            });
            assertEquals(List.of("APASIRERCG"), enviados);
        } finally {
            eliminarNoDomiciliadoAnterior();
        }
    }

    /**
     * Ajustes de periodos anteriores con filas generales (94, las que lista la tabla) y simplificadas (93): eliminadas las generales
     * la tabla lista las simplificadas que quedan, como al volver a la pestana; eliminadas estas, queda vacia.
     */
    @Test
    void alEliminarAjustesAnterioresSeListanLosQueQuedan() throws Exception {
        String per = "202507";
        Map<String, Object> fila = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", "080400", "cod_car", "CAR61",
                "ind_tipo_ajuste_posterior", "3", "cod_tipo_cdp", "01", "num_serie_cdp", "F061", "num_cdp", "61", "cod_tipo_carga", "2"));
        for (String m : "mto_bi_gravado_dg mto_igv_ipm_dg mto_icbp mto_otros_trib mto_total_cp".split(" ")) {
            fila.put(m, 0);
        }
        Map<String, Object> pag = new HashMap<>(fila);
        pag.put("des_cuo", "CUO61");
        for (String m : "mto_bi_gravado_dgng mto_igv_ipm_dgng mto_bi_gravado_dng mto_igv_ipm_dng mto_valor_adq_ng mto_isc".split(" ")) {
            pag.put(m, 0);
        }
        servicio.insertar(RCE, per, "COMPAJUSTPOSTPAG", pag);
        fila.putAll(Map.of("cod_car", "CAR62", "ind_tipo_ajuste_posterior", "4", "num_cdp", "62"));
        servicio.insertar(RCE, per, "COMPAJUSTPOSTPAS", fila);
        ControladorAjustesPosterioresPerAntSireRCyNODomic ajustes = new ControladorAjustesPosterioresPerAntSireRCyNODomic();
        Parent vista = vistaAnteriores(ajustes);
        ConstantesFormulario.PERIODO = per;
        try {
            enFx(() -> {
                ajustes.iniciarControladorAjuste();
                return null;
            });
            for (List<String> quedan : List.of(List.of("62", ""), List.<String>of())) {
                Platform.runLater(() -> {
                    CheckBox todos = (CheckBox) vista.lookup("#colSelecTodosRCE");
                    todos.setSelected(false);
                    todos.fire();
                    ((Button) vista.lookup("#btnEliminarRC")).fire();
                });
                EntornoRce.responder(servicio, "Si");
                servicio.esperar(20, () -> quedan.equals(assertDoesNotThrow(() -> enFx(() -> ((TableView<?>) vista.lookup("#tblvDetalleAjustPostCompras"))
                        .getItems().stream().map(f -> ((AjustesPosterioresAPPERComprasProperty) f).getColNroIniCompras()).collect(Collectors.toList())))));
            }
        } finally {
            ConstantesFormulario.PERIODO = PER;
        }
    }

    /** La exportacion de los ajustes de periodos anteriores deja su txt con sus filas y la de totales. */
    @Test
    void laExportacionDeAjustesAnterioresDejaLosTotales() throws Exception {
        String t = AjustPostAntSireRCFacade.getInstance().exportarAjustesPosterioresPARC(RUC, PER, "080400", "3", 0, "3").getNumTicket();
        File carpeta = servicio.carpetaTicket(RCE, PER, t);
        servicio.esperar(30, () -> {
            File[] f = carpeta.listFiles((d, n) -> n.contains("APANTSIRERCG") && new File(d, n).length() > 0);
            return f != null && f.length == 1;
        });
        File txt = carpeta.listFiles((d, n) -> n.contains("APANTSIRERCG"))[0];
        String texto = Files.readString(txt.toPath(), StandardCharsets.UTF_8);
        assertTrue(texto.contains("|TOTALES|200.00|36.00|") && texto.contains(PER + "|2023-12-10||01|0001|"), texto);
    }

    /** Descarga de CAR de la propuesta cuya consulta no llega (el DAO sin conexion da null): su ticket termina en 11. */
    @Test
    void laDescargaDeCarQueFallaTerminaSuTicketEnError() throws Exception {
        DescargaCARServiceImpl car = new DescargaCARServiceImpl();
        Field dao = DescargaCARServiceImpl.class.getDeclaredField("propuestaDAO");
        dao.setAccessible(true);
        dao.set(car, Proxy.newProxyInstance(IPropuestaRCEDAO.class.getClassLoader(), new Class<?>[] {IPropuestaRCEDAO.class}, (p, m, a) -> null));
        String t = car.exportar(RUC, PER, RCE, "1").getNumTicket();
        servicio.esperar(10, () -> assertDoesNotThrow(() -> "11".equals(servicio.estado(RCE, PER, t))));
    }

    /** Propuesta descargada con carga tipo 1 cuyo original trae 100 campos (sin fecha de registro): su fila original es la actual. */
    @Test
    void laPropuestaConUnOriginalDe100CamposGuardaSuFilaActual() throws Exception {
        String[] ori = new String[100], act = new String[103];
        Arrays.fill(ori, "");
        Arrays.fill(act, "");
        ori[0] = "100.00";
        act[12] = "1";
        File dir = Files.createTempDirectory("propuesta").toFile(), entrada = new File(dir, "propuesta.txt");
        Files.writeString(entrada.toPath(), "msgOriginal#" + String.join("|", ori) + "#|" + String.join("|", act) + "\n");
        File actual = new File(dir, "actual.txt"), original = new File(dir, "original.txt");
        assertEquals(1, ZipUtility.convertirLineaPropuesta(entrada.getPath(), actual, original, new File(dir, "modificado.txt")));
        assertEquals(Files.readString(actual.toPath()), Files.readString(original.toPath()));
    }

    /** Casillas de compras del registro del periodo (CASILLAPROP, CASPROPDET): 107 y su IGV 108, sin DDJJ. */
    static synchronized void casillas() throws Exception {
        if (servicio.columna(RCE, PER, "SELECT COUNT(*) FROM CASILLAPROP").equals(List.of("0"))) {
            servicio.insertar(RCE, PER, "CASILLAPROP", Map.of("num_ruc", RUC, "per_peri_tributa", PER, "cod_prop_casilla", "1",
                    "ind_contenido", "1", "cod_estado", "1", "cod_moneda_cont", "PEN", "num_ddjj", 0));
            for (Object[] c : new Object[][] {{"107", 3200}, {"108", 576}}) {
                servicio.insertar(RCE, PER, "CASPROPDET", Map.of("num_ruc", RUC, "per_peri_tributa", PER, "num_casilla", c[0],
                        "cod_tipo_casilla", "2", "cod_estado", "1", "val_casilla", c[1], "mto_casilla_prop", c[1], "mto_inconsistencia", 0,
                        "mto_declarado_ddjj", 0, "ind_nivel_casilla", "1"));
            }
        }
    }

    /**
     * Generacion de registro, casillas, Vista preliminar en PDF: la seccion de compras va bajo las filas de ventas y la casilla
     * del IGV (108) lleva su monto del preliminar.
     */
    @Test
    void elPdfDeLaVistaPreliminarLlevaLasComprasBajoLasVentas() throws Exception {
        casillas();
        DetCasillaRegisFacade.getInstance().exportarDetalleCasilla(PER, "1", "pdf", 2);
        File pdf = EntornoPruebas.descargado("Reporte_Casilla_Vista_Preliminar_", ".pdf", 0);
        String texto;
        try (PDDocument doc = PDDocument.load(pdf)) {
            PDFTextStripper lector = new PDFTextStripper();
            lector.setSortByPosition(true);
            texto = lector.getText(doc);
        }
        assertTrue(texto.indexOf("Compras") > texto.indexOf("Ventas netas IVAP") && texto.lines().anyMatch(l -> l.matches(
                "108 Compras netas gravadas \\(Tributo\\) +576")), texto);
    }

    /** Vista comparada (Compras e ingresos DDJJ): cada casilla trae la diferencia propuesta - DDJJ que calculan su txt y su PDF. */
    @Test
    void laVistaComparadaTraeLaDiferenciaPropuestaDdjj() throws Exception {
        casillas();
        ListaPeriodosCasillasResponse r = DetCasillaRegisFacade.getInstance().consultarPeriodosCasillas(RUC, PER, "2", "1");
        assertEquals("3200", r.getLisCasillasCompras().stream().filter(c -> c.getNumCasilla().equals("107")).findFirst().get()
                .getDifPropuestaDecla());
    }

    /**
     * Modo servidor, Ajustes posteriores: sobre el registro generado, el archivo cargado se lista sin la fila que no forma
     * comprobante (su ticket cuenta las dos), el mismo archivo ya no se acepta y el ajuste enviado deja la lista vacia; Descarga
     * de registros lista el ajuste enviado (tipo 10) y su descarga lleva la fila recibida.
     */
    @Test
    void enModoServidorElAjusteCargadoSeListaYSeEnvia() throws Exception {
        String per = "202306";
        EntornoRce.enServidor(() -> {
            PropuestaYPreliminarRceTest.eliminarRegistro(per);
            PropuestaFacade.getInstance().aceptarPropuesta(RUC, per, "1", null);
            File zip = EntornoRce.zipComprobantes(servicio.app, nombreAjuste(per, "080400", "03", "59"), per,
                    List.of(new String[] {"20/06/2023", "01", "F050", "120", "20600000099", "500.00", "90.00", "590.00"},
                            new String[] {"20/06/2023", "01", "", "121", "20600000099", "10.00", "1.80", "11.80"}));
            AjusPostSireRCFacade ajustes = AjusPostSireRCFacade.getInstance();
            String t = ajustes.cargaAjustesPosteriores(zip, RUC, per, "3", "1", "080400", "59", "01");
            assertThrows(Exception.class, () -> ajustes.cargaAjustesPosteriores(zip, RUC, per, "3", "1", "080400", "59", "01"));
            ListaAjustePosteriorRCEResponse lista = ajustes.busquedaCompAjusPost(RUC, per, "1", "080400", null, 0, 20);
            assertEquals(List.of("F050"), lista.getRegistros().stream().map(r -> r.getNumSerieCDP()).collect(Collectors.toList()));
            assertEquals(0, new BigDecimal("500").compareTo(lista.getTotales().getMtoTotalBIGravadaDG()));
            EstadoEnvioTicketRCE.DetalleTicket detalle = EntornoRce.ticket(per, t).getDetalleTicket();
            assertEquals(List.of(2, 1), List.of(detalle.getCntCPInformados(), detalle.getCntFilasvalidada()));
            assertTrue(ajustes.enviarAjustesPosterioresRC(RUC, per, "3"));
            assertEquals(0, ajustes.busquedaCompAjusPost(RUC, per, "1", "080400", null, 0, 20).getRegistros().size());
            assertTrue(DescargaRegistroFacade.getInstance().consultarLibro(RUC, "080000", per, per, 0, 10).getRegistros().stream()
                    .anyMatch(r -> "10".equals(r.getCodTipoRegistro())));
            String d = AjusPostSireRCFacade.consultaDescargaAjustesPosteriores(RUC, per, "3", "1", "080400", 0, "2").getNumTicket();
            assertTrue(EntornoRce.archivoDelTicket(per, d).contains("|F050||120|"), d);
            return null;
        });
    }

    /** Nombre del archivo de la siguiente carga de ajustes del periodo, libro, oportunidad y proceso (modo servidor). */
    static String nombreAjuste(String per, String libro, String oportunidad, String proceso) throws Exception {
        int n = Integer.parseInt(ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
                .consultarCorrelativo(RUC, per, libro, proceso));
        return String.format("LE%s%s00%s%s1112%02d", RUC, per, libro, oportunidad, n);
    }

    /**
     * Modo servidor, Ajustes posteriores > No Domiciliados: el archivo cargado cuenta su fila en el ticket, se lista con sus
     * totales y se envia, lo que deja la lista vacia.
     */
    @Test
    void enModoServidorElAjusteDeNoDomiciliadosSeListaYSeEnvia() throws Exception {
        String per = "202307";
        EntornoRce.enServidor(() -> {
            PropuestaYPreliminarRceTest.eliminarRegistro(per);
            PropuestaFacade.getInstance().aceptarPropuesta(RUC, per, "1", null);
            File zip = EntornoRce.zipLineas(servicio.app, nombreAjuste(per, "080500", "03", "60"), List.of(String.join("|", per, "",
                    "15/07/2023", "91", "A1", "5", "1200.00", "0.00", "1200.00", "", "", "", "", "0.00", "USD", "3.800", "9589",
                    "SUJETO EXTRANJERO LTD", "CALLE 1 MIAMI", "NIF5", "", "", "", "00", "0.00", "0.00", "0.00", "0.00", "0.00", "00",
                    "", "00", "1", "", "")));
            AjusPostSireNoDomFacade nd = AjusPostSireNoDomFacade.getInstance();
            String t = nd.cargaAjustesPosteriores(zip, RUC, per, "3", "2", "080500", "60", "01");
            EstadoEnvioTicketRCE.DetalleTicket detalle = EntornoRce.ticket(per, t).getDetalleTicket();
            assertEquals(List.of(1, 1), List.of(detalle.getCntCPInformados(), detalle.getCntFilasvalidada()));
            ListaAjustePosteriorNDResponse lista = nd.busquedaCompAjusPostND(RUC, per, "2", "080500", null, 0, 20);
            assertEquals(List.of("A1"), lista.getRegistros().stream().map(r -> r.getNumSerieCDP()).collect(Collectors.toList()));
            assertEquals(0, new BigDecimal("1200").compareTo(lista.getTotales().getMtoSumTotalCP()));
            assertTrue(nd.registrarAjustesPosterioresRCND(RegistrarAjustesPostRequest.builder().build(), RUC, per, "1", "080500",
                    t, "3"));
            assertEquals(0, nd.busquedaCompAjusPostND(RUC, per, "2", "080500", null, 0, 20).getRegistros().size());
            return null;
        });
    }

    /**
     * Modo servidor, Ajustes de periodos anteriores: el archivo cargado (proceso 94) cuenta su fila en el ticket, se lista
     * con sus totales y se envia, lo que deja la lista vacia; el del registro simplificado (proceso 93) y el de no
     * domiciliados (proceso 95) se listan y se envian, y la Descarga Periodo Anterior lleva las filas de los tres.
     */
    @Test
    void enModoServidorElAjusteDePeriodosAnterioresSeListaYSeEnvia() throws Exception {
        String per = "202308";
        EntornoRce.enServidor(() -> {
            // disposicion general: periodo ajustado, CUO, asiento, emision, ..., montos, total, moneda, ..., estado
            String fila = "20230500|CUO7|M7|10/05/2023||01|F007||77||6|20600000099|PROVEEDOR SAC|100.00|18.00|" + "0.00|".repeat(8)
                    + "118.00|PEN|||||||||0|1||0|0|0|0|1|1";
            File zip = EntornoRce.zipLineas(servicio.app, nombreAjuste(per, "080400", "04", "94"), List.of(fila));
            AjustPostAntSireRCFacade pa = AjustPostAntSireRCFacade.getInstance();
            String t = pa.cargaAjustesPosteriores(zip, RUC, per, "3", "3", "080400", "94", "01");
            EstadoEnvioTicketRCE.DetalleTicket detalle = EntornoRce.ticket(per, t).getDetalleTicket();
            assertEquals(List.of(1, 1), List.of(detalle.getCntCPInformados(), detalle.getCntFilasvalidada()));
            ListaAjustesPosterioresPARCRCEResponse lista = pa.mostrarAjustePostPARC(RUC, per, "080400", 0, 20);
            assertEquals(List.of("F007"), lista.getRegistros().stream().map(r -> r.getNumSerieCDP()).collect(Collectors.toList()));
            assertEquals(0, new BigDecimal("118").compareTo(lista.getTotales().getMtoSumTotalCP()));
            assertTrue(pa.registrarAjustesPosterioresPARC(RegistrarAjustesPostRequest.builder().build(), RUC, per, "3", "APASIRERCG",
                    "1", "080000", t, "3"));
            assertEquals(0, pa.mostrarAjustePostPARC(RUC, per, "080400", 0, 20).getRegistros().size());
            // registro simplificado (oportunidad 05, proceso 93): ..., tipo, serie, numero, ..., base, IGV, ICBPER, otros, total
            String simple = "20230500|CUO9|M9|10/05/2023||01|F009|99||6|20600000099|PROVEEDOR SAC|50.00|9.00|0.00|0.00|59.00|PEN"
                    + "|".repeat(8) + "|0|0|0|0|1|1";
            String ts = pa.cargaAjustesPosteriores(EntornoRce.zipLineas(servicio.app, nombreAjuste(per, "080400", "05", "93"),
                    List.of(simple)), RUC, per, "3", "4", "080400", "93", "01");
            ListaAjustesPosterioresPARCRCEResponse.Registro s = pa.mostrarAjustePostPARC(RUC, per, "080400", 0, 20).getRegistros().get(0);
            assertEquals(List.of("4", "F009", "59.00"), List.of(s.getIndTipoAjustePosterior(), s.getNumSerieCDP(),
                    s.getRegistroComprasPAS().getMtoImpTotalCP()));
            assertTrue(pa.registrarAjustesPosterioresPARC(RegistrarAjustesPostRequest.builder().build(), RUC, per, "3", "APASIRERCS",
                    "1", "080000", ts, "4"));
            String filaNd = String.join("|", "20230500", "CUO8", "M8", "10/05/2023", "91", "A1", "88", "1000.00", "0.00", "1000.00",
                    "", "", "", "", "0.00", "USD", "3.800", "9589", "SUJETO EXTRANJERO LTD", "CALLE 1 MIAMI", "NIF88", "", "", "", "00",
                    "0.00", "0.00", "0.00", "0.00", "0.00", "00", "", "00", "1", "", "1");
            AjustPostAntSireNoDomFacade nd = AjustPostAntSireNoDomFacade.getInstance();
            String tn = nd.cargaAjustesPosteriores(EntornoRce.zipLineas(servicio.app, nombreAjuste(per, "080500", "06", "95"),
                    List.of(filaNd)), RUC, per, "3", "5", "080000", "95", "01");
            assertEquals(List.of("A1"), nd.mostrarAjustesPosterioresPARCND(RUC, per, "5", 0, 20).getRegistros().stream()
                    .map(r -> r.getNumSerieCDP()).collect(Collectors.toList()));
            assertTrue(nd.registrarAjustesPosterioresPARCND(RegistrarAjustesPostRequest.builder().build(), RUC, per, "1", "080000", tn));
            String d = pa.consultaDescargaAjustesPostPerAnte(RUC, per, "3", "1", "080400", 0, "2").getNumTicket();
            String texto = EntornoRce.archivoDelTicket(per, d);
            assertTrue(texto.contains("|F007||77|") && texto.contains("|F009|99|") && texto.contains("|A1|88|"), texto);
            return null;
        });
    }

    /**
     * Ajustes de periodos anteriores, No Domiciliados: con "Mostrar" 10, la pagina 2 de los 12 comprobantes se queda y
     * muestra los 2 ultimos.
     */
    @Test
    void laPagina2DeAjustesAnterioresDeNoDomiciliadosSeQueda() throws Exception {
        String per = "202506";
        for (int n = 1; n <= 12; n++) {
            Map<String, Object> pand = new HashMap<>(Map.of("num_ruc", RUC, "per_peri_tributa", per, "cod_libro", "080500",
                    "cod_car", "CARND" + n, "ind_tipo_ajuste_posterior", "5", "cod_tipo_cdp", "91", "num_serie_cdp", "A1",
                    "num_cdp", String.valueOf(n), "cod_tipo_carga", "2", "cod_moneda", "PEN"));
            pand.putAll(Map.of("fec_emision", "10/12/2023", "cod_estado", "1", "mto_total_cp", 10));
            servicio.insertar(RCE, per, "COMPAJUSTPOSTPAND", pand);
        }
        ControladorAjustesPosterioresPerAntSireRCyNODomic ajustes = new ControladorAjustesPosterioresPerAntSireRCyNODomic();
        Parent vista = vistaAnteriores(ajustes);
        ConstantesFormulario.PERIODO = per;
        try {
            String pagina2 = enFx(() -> {
                ((RadioButton) vista.lookup("#rbAR_PER_ND")).setSelected(true);
                ((ComboBox<?>) vista.lookup("#cboMostrarND")).getSelectionModel().select(0);
                Pagination paginador = (Pagination) vista.lookup("#paginadorNoDomi");
                paginador.setCurrentPageIndex(1);
                return paginador.getCurrentPageIndex() + " " + ((Label) vista.lookup("#lblCantCPNoDomi")).getText();
            });
            assertEquals("1 Mostrando del 11 al 12 de un total de 12 registros", pagina2);
        } finally {
            ConstantesFormulario.PERIODO = PER;
        }
    }
}
