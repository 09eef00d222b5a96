/*
 * Names every FXML view of the RCE form and maps it to its classpath location through the Rutas
 * interface. Each constant holds one resource path that starts with '/', so Class.getResource
 * resolves it from the classpath root rather than from this package. Callers use getRuta or
 * getRutaString for the text, or getRutaURL for a URL that a loader can open. Two pairs of
 * constants share a single file, so a view can be reached under either name.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.net.URL;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Rutas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;

public enum RutasFormulario implements Rutas {

	/**
	 * Loading views: one plain, and one whose file name points to a cancel option.
	 */
	PATH_LOADING("/view/VistaMsgCargandoRCE.fxml"),
	PATH_VISTA_LOADING_CANCELAR("/view/VistaCargandoCancelarRCE.fxml"),
	/**
	 * Views kept under tabs/consultaCargas, together with the tab view in
	 * tabs/tabConsultaDescargasRCE.fxml.
	 */
	PATH_CONSTANCIAS_RECEPCION("/view/tabs/consultaCargas/IU24_VistaConsultaConstanciaPresentacion.fxml"),
	PATH_ESTADO_TICKET("/view/tabs/consultaCargas/IU25_VistaEstadoEnvioTicketRCE.fxml"),
	PATH_DESCARGA_REGISTROS("/view/tabs/consultaCargas/IU27_VistaDescargaRegistrosRCE.fxml"),
	PATH_REPORTE_INCONSISTENCIAS("/view/tabs/consultaCargas/IU31_VistaReportesInconsistencias.fxml"),
	PATH_DESCARGA_CAR("/view/tabs/consultaCargas/IU51_VistaDescargaCAR.fxml"),

	/**
	 * Two separate files back the personalized download: a short form and a complete one.
	 */
	PATH_DESCARGA_PERSONALIZADA("/view/tabs/consultaCargas/IU56_VistaDescargaPersonalizada.fxml"), 
	PATH_DESCARGA_PERSONALIZADA_COMPLETA("/view/tabs/consultaCargas/IU56_VistaDescargaPersonalizadaCompleta.fxml"), 
	PATH_DESCARGA_VALIDACION("/view/tabs/consultaCargas/IU61_VistaDescargaValidacion.fxml"), 
	PATH_CONSULTA_CARGA_RCE("/view/tabs/tabConsultaDescargasRCE.fxml"),

	/**
	 * The first two constants point to tabs/propuestaRCE, and the rest of this group to
	 * tabs/modales.
	 */
	PATH_TAB_PROPUESTA_RCE("/view/tabs/propuestaRCE/IU04_VistaPropuestaRCE.fxml"),
	PATH_PROPUESTA_EXCLUIDOS("/view/tabs/propuestaRCE/IU14_VistaPropuestaExcluidos.fxml"),
	PATH_REPORTE_AJUSTES_POSTERIORES_RCE("/view/tabs/modales/IU29_VistaReporteAjustesPosterioresRCE.fxml"),
	PATH_REPORTE_AJUSTES_PERIODO_ANTERIORES_RCE("/view/tabs/modales/IU33_VistaReporteAjustesPeriodosAnterioresRCE.fxml"),
	PATH_DESCARGA_CONSOLIDADO("/view/tabs/modales/IU34_VistaDescargaConsolidadaRegistrosRCE.fxml"),
	PATH_DESCARGA_RCE("/view/tabs/modales/IU35_VistaDescargaRCE.fxml"),
	PATH_AGREGAR_COMPROBANTE_PROPUESTA("/view/tabs/modales/IU39_VistaAgregarComprobantePropuesta.fxml"),
	PATH_EDITAR_COMPROBANTE_PROPUESTA("/view/tabs/modales/IU40_VistaEditarComprobantePropuesta.fxml"),	

	/**
	 * Same IU39 and IU40 numbers as the proposal pair above, but separate files for the
	 * preliminary data.
	 */
	PATH_AGREGAR_COMPROBANTE_PRELIMINAR("/view/tabs/modales/IU39_VistaAgregarComprobantePreliminar.fxml"),
	PATH_EDITAR_COMPROBANTE_PRELIMINAR("/view/tabs/modales/IU40_VistaEditarComprobantePreliminar.fxml"),

	PATH_VISTA_COMPROBANTE("/view/tabs/modales/IU42_VistaPreviaComprobante.fxml"),
    /**
     * Resolves to the same file as PATH_CARGA_LISTAINCONSISTENCIA.
     */
    PATH_LISTA_INCONSISTENCIAS("/view/tabs/modales/IU05_VistaListaInconsistencias.fxml"),
    
	/**
	 * Four modal files, split into individual and massive, with MN and ME forms of each.
	 */
	PATH_AGREGAR_TIPO_CAMBIO_IND_MN("/view/tabs/modales/IU07_VistaAgregarTipoCambioIndividual_MN.fxml"),
	PATH_AGREGAR_TIPO_CAMBIO_IND_ME("/view/tabs/modales/IU55_VistaAgregarTipoCambioIndividual_ME.fxml"),
	PATH_AGREGAR_TIPO_CAMBIO_MASIVO_MN("/view/tabs/modales/IU08_VistaAgregarTipoCambioMasivoMN.fxml"),
	PATH_AGREGAR_TIPO_CAMBIO_MASIVO_ME("/view/tabs/modales/IU09_VistaAgregarTipoCambioMasivoME.fxml"),
	
	PATH_VISTA_PRELIMINAR_RCE("/view/tabs/preliminar/IU15_VistaPreliminarRCE.fxml"),
	
	/**
	 * Views under tabs/generacionRegistro.
	 */
	PATH_RESUMEN_INCONSIST_POR_CASILLA_GR("/view/tabs/generacionRegistro/IU07_ResumenInconsistenciaPorCasillaGR.fxml"),
	PATH_RESUMEN_INCONSIST_DETALLADO_GR("/view/tabs/generacionRegistro/IU08_ResumenInconsistenciaGR.fxml"),
	PATH_PROPUESTA_CASILLA_PRELIMINAR("/view/tabs/generacionRegistro/IU01_VistaPropuestaCasillasPreliminaRegistrado.fxml"),
	PATH_GENERACION_REGISTRO("/view/tabs/generacionRegistro/IU01_VistaGeneracionRegistro.fxml"),
	PATH_SECC_PRELIMINAR_REG_COMPRAS("/view/tabs/generacionRegistro/IU03_SeccPreliminarRegistroCompras.fxml"),
	
	PATH_PRELIMINAR_REG_VENTAS("/view/tabs/generacionRegistro/IU02_VistaPreliminarRegistroVentas.fxml"),
	PATH_PRELIMINAR_REG_COMPRAS("/view/tabs/generacionRegistro/IU04_VistaPreliminarRegistroCompras.fxml"),
	PATH_PRELIMINAR_REG_COMPRAS_NO_DOMIC("/view/tabs/generacionRegistro/IU05_VistaPreliminarRegistroComprasNoDomic.fxml"),
	
    /**
     * The only view taken from tabs/resumenCP.
     */
    PATH_VISTA_PRELIMINAR("/view/tabs/resumenCP/tabPreliminar.fxml"),
    PATH_CARGA_ARCHIVOS("/view/tabs/modales/VistaCargaArchivos.fxml"),
    PATH_CARGA_LISTAINCONSISTENCIA("/view/tabs/modales/IU05_VistaListaInconsistencias.fxml"),
    /**
     * Resolves to the same file as PATH_REEMPLAZAR_PROPUESTA_RCE.
     */
    PATH_CARGA_ARCHIVO_REEMPLAZO("/view/tabs/modales/IU05_VistaReemplazoPropuestaRCE.fxml"),
    PATH_COMPARAR_DOCUMENTO("/view/tabs/modales/IU28_VistaCompararDocumento.fxml"),
    
    PATH_REEMPLAZAR_PROPUESTA_RCE("/view/tabs/modales/IU05_VistaReemplazoPropuestaRCE.fxml"),
    
    PATH_ALERTA_INICIO("/view/tabs/modales/IU08_AlertaEnvioInformacion.fxml"),
    PATH_ALERTA_CONFIRMACION("/view/tabs/modales/IU09_ConfirmacionEnvioInformacion.fxml"),
    /**
     * Views under tabs/comprasIngresosDDJJ.
     */
    PATH_VISTA_COMPARADA("/view/tabs/comprasIngresosDDJJ/IU02_VistaPropuestaCasillasVistaComparada.fxml"),

    /**
     * The GR and CI detail views are separate files kept in different folders, and the same split
     * holds for the two summary views after it.
     */
    PATH_DETALLE_PRELIMINAR_RVIE_GR("/view/tabs/generacionRegistro/IU09_VistaDetallePreliminarRVIE_GR.fxml"),
    PATH_DETALLE_PRELIMINAR_RVIE_CI("/view/tabs/comprasIngresosDDJJ/IU09_VistaDetallePreliminarRVIE_CI.fxml"),
    PATH_RESUMEN_INCONSIST_POR_CASILLA_CI("/view/tabs/comprasIngresosDDJJ/IU07_ResumenInconsistenciaPorCasillaCI.fxml"),
    PATH_RESUMEN_INCONSIST_DETALLADO_CI("/view/tabs/comprasIngresosDDJJ/IU08_ResumenInconsistenciaCI.fxml"),
    PATH_LISTA_ARCHIVOS("/view/tabs/consultaCargas/VistaListadoArchivos.fxml"),
    PATH_TIPO_ARCHIVO("/view/tabs/modales/IU14_VistaSeleccionTipoArchivoParaTicket.fxml"),
    PATH_TIPO_CAMBIO_MASIVO_GRABAR("/view/tabs/modales/IU03_VistaAgregarTipoCambioMasivoGrabar.fxml"),
	PATH_TIPO_CAMBIO_MASIVO_CANCELAR("/view/tabs/modales/IU10_VistaAgregarTipoCambioMasivoCancelar.fxml"),
    
    PATH_ELIMINAR_PRELIMINAR("/view/tabs/modales/VistaSeleccionarPreliminarEliminar.fxml"),
    
	/**
	 * The only view taken from tabs/reporteCumplimiento.
	 */
	PATH_VISTA_REPORTE_CUMPLIMIENTO("/view/tabs/reporteCumplimiento/IU44_ReporteCumplimiento.fxml"),
    /**
     * Four files in tabs/generacionRegistro numbered IU10 to IU13; the semicolon after the last
     * one closes the constant list so that fields can follow.
     */
    PATH_VISTA_PRELIMINAR_AJUSTE_POSTERIOR("/view/tabs/generacionRegistro/IU10_VistaPreRegComprasAjustesPosteriores.fxml"),
    PATH_VISTA_PRELIMINAR_AJUSTE_POSTERIOR_ND("/view/tabs/generacionRegistro/IU12_VistaPreRegComprasAjustesPosterioresRCNoDomic.fxml"),
    PATH_VISTA_PRELIMINAR_AJUSTE_POSTERIOR_ANT("/view/tabs/generacionRegistro/IU11_VistaPreRegComprasAjustesPosterioresPerAntSIRE.fxml"),
    PATH_VISTA_PRELIMINAR_AJUSTE_POSTERIOR_ANT_ND("/view/tabs/generacionRegistro/IU13_VistaPreRegComprasAjustesPosterioresAntRCNoDomic.fxml");

    /**
     * The classpath path given to the constructor; it is fixed for the life of the constant.
     */
    private final String ruta;
	/**
	 * Shared by all constants, and used only to record failures in getRutaURL.
	 */
	private static final Logger LOGGER = Logger.getLogger(RutasFormulario.class);

    private RutasFormulario(String ruta) {
        this.ruta = ruta;
    }

    @Override
    public String getRuta() {
        return ruta;
    }

    /**
     * Returns null when the resource is not on the classpath, as Class.getResource does, and also
     * when the lookup throws after logging the stack trace, so callers must check for null either
     * way.
     */
    @Override
	public URL getRutaURL() {
		try {
			return this.getClass().getResource(this.ruta);
		} catch (Exception e) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			return null;
		}
	}

	/**
	 * Returns the same value as getRuta.
	 */
	@Override
	public String getRutaString() {
		return this.getRuta();
	}
}
