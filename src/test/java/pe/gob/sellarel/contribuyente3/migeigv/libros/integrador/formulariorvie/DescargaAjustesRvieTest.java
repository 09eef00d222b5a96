package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo.RUC;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.RegistroRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DescargaRegistroRVIEFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.ReporteAjustePostPerAnteFacade;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ServicioMasivo;

/**
 * Descarga de registros del RVIE en modo local (Consultas y descargas): la lista de registros generados del rango de
 * periodos y, del registro de ajustes de periodos anteriores, sus comprobantes tal como los deja la carga de ajustes.
 */
class DescargaAjustesRvieTest {

    private static ServicioMasivo servicio;

    @BeforeAll
    static void iniciar() throws Exception {
        servicio = NovedadesYAjustesRvieTest.abrir("rvie-descargas");
    }

    @AfterAll
    static void detener() throws Exception {
        servicio.close();
    }

    /**
     * Registro de ajustes de periodos anteriores (tipo 5) de 202507: sale en la lista del rango 202506-202507 y su
     * reporte lista el comprobante de ajustes traido por la sincronizacion (propuesta "NO").
     */
    @Test
    void elRegistroDeAjustesDePeriodosAnterioresSeListaConSusComprobantes() throws Exception {
        NovedadesYAjustesRvieTest.periodo("202507");
        Map<String, Object> clave = Map.of("num_ruc", RUC, "per_peri_tributa", 202507, "cod_tipo_regist", 5,
                "cod_libro", "140000", "num_ajuste_posterior", "");
        servicio.insertar("140000", "202507", "CABREGLBRO", clave);
        Map<String, Object> operacion = new HashMap<>(clave);
        operacion.put("fec_transaccion", "2026-12-12");
        servicio.insertar("140000", "202507", "REGOPERACION", operacion);
        servicio.insertar("140000", "202507", "AJUSTEPOST", Map.of("num_ajus_post", "7", "num_ruc", RUC,
                "per_periodo_tribu", 202507, "ind_enviado_ajus", 0, "cod_estado_ajus", 1, "ind_prop_ajus", "NO",
                "ind_tipo_ajus_post", 2, "ind_ajus_post_ple", "G"));
        Map<String, Object> comprobante = new HashMap<>(Map.of("num_ajus_post", "7", "num_ruc", RUC,
                "per_periodo_tribu", 202507, "cod_car", RUC + "01F009" + "0000000901", "ind_prop_ajuste", "NO",
                "ind_tipo_ajus_post", "2", "cod_tipo_cdp", "01", "num_serie_cdp", "F009", "num_cdp", "901",
                "fec_emision", "15/11/2022"));
        for (String monto : List.of("val_fact_expo", "bi_gravada", "dscto_bi", "igv", "dscto_igv", "exonerado", "inafecto",
                "isc", "bii_vap", "ivap", "icbp", "otros_trib", "total_cp", "tipo_cambio", "valor_op_gratuitas")) {
            comprobante.put("mto_" + monto, "0.00");
        }
        comprobante.put("cod_moneda", "PEN");
        servicio.insertar("140000", "202507", "AJPOSTCOMP", comprobante);

        List<RegistroRVIE> registros = DescargaRegistroRVIEFacade.getInstance()
                .listarRVIE(RUC, "140000", "202506", "202507", 1, 20).getRegistros();
        assertEquals(List.of("202507:5"), registros.stream()
                .map(r -> r.getPerTributario() + ":" + r.getCodTipoRegistro()).collect(Collectors.toList()));

        assertEquals(List.of("F009-901"), ReporteAjustePostPerAnteFacade.getInstance()
                .listarReporteAjustePostPerAnt(RUC, 202507, 0, 20, "4").getRegistros().stream()
                .map(r -> r.getNumSerieCDP() + "-" + r.getNumCDP()).collect(Collectors.toList()));
    }
}
