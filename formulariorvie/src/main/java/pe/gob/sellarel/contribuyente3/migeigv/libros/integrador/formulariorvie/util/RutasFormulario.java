/*
 * Names each FXML view of the form module as an enum constant holding its classpath path. It turns
 * that path into what a view loader needs: the raw string, a URL or an open stream. Through
 * getRutaString it meets the shared Rutas contract, so code typed against Rutas can take these
 * constants beside those of other route enums. Lookup goes through this enum's class, so the FXML
 * files must be reachable from its class loader.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.io.InputStream;
import java.net.URL;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Rutas;

public enum RutasFormulario implements Rutas {

	/**
	 * Every path starts with a slash, so Class.getResource reads it from the classpath root.
	 * Without the slash it would look under this enum's package folder instead.
	 */
	PATH_CARGACP("/view/CargaCP.fxml"),
    PATH_MESSAGE_POP("/view/VistaDialogMensaje.fxml"),
    RUTA_VENTANA_FORMULARIO("/view/VistaFormulario.fxml"),
    PATH_VISTA_LOADING("/view/VistaMsgCargando.fxml"),
    PATH_VISTA_LOADING_CANCELAR("/view/VistaCargandoCancelar.fxml"),
    /** pestañas*/
	PATH_TABCARGA("/view/tabs/tabCargaCP_IU009.fxml"),
	PATH_CONSULTA_CARGA("/view/tabs/tabConsultaDescargas.fxml"),
	PATH_DETALLE("/view/tabs/tabDetalle_IU006.fxml"),
	PATH_GENERAR_REGISTRO("/view/tabs/tabGenerarRegistro.fxml"),
	PATH_PRELIMINAR("/view/tabs/tabPreliminarRVI_IU016.fxml"),
	PATH_TABPROPUESTARVIE("/view/tabs/tabPropuestaRVIE.fxml"),
	PATH_VALIDACIONES("/view/tabs/detalle/ConsultarValidacion.fxml"),
	/** vistas FXML*/
	PATH_PROPUESTA_INCLUIDO("/view/tabs/propuestaRVIE/IU36_VistaPropuestaRVIEIncluido.fxml"),
	PATH_VISTA_COMPARADA("/view/tabs/comprasIngresosDDJJ/IU02_VistaPropuestaCasillasVistaComparada.fxml"),
	PATH_DETALLE_PRELIMINAR_RVIE_CI("/view/tabs/comprasIngresosDDJJ/IU09_VistaDetallePreliminarRVIE_CI.fxml"),
	PATH_RESUMEN_INCONSIST_DETALLADO_CI("/view/tabs/comprasIngresosDDJJ/IU08_ResumenInconsistenciaCI.fxml"),
	PATH_RESUMEN_INCONSIST_POR_CASILLA_CI("/view/tabs/comprasIngresosDDJJ/IU07_ResumenInconsistenciaPorCasillaCI.fxml"),
	/** modales */
	PATH_VISTA_OBSERVACIONES("/view/tabs/modales/IU37_VistaObservaciones.fxml"),
	PATH_VISTA_COMPARAR_DOCUMENTOS("/view/tabs/modales/IU38_VistaCompararDocumento.fxml"),
	PATH_CARGA_MASIVA_CP("/view/tabs/modales/IU39_VistaCargaCP.fxml"),
	PATH_CARGA_MASIVA_COMPLEMENTS("/view/tabs/modales/IU40_VistaCargaMasivaComplementos.fxml"),
	PATH_INFORMACION_COMPLETACP("/view/tabs/modales/IU41_InformacionCompletaCP.fxml"),
	PATH_REEMPLAZO_PROPUESTA("/view/tabs/modales/IU42_VistaReemplazoPropuesta.fxml"),
	PATH_CARGA_INDIVIDUAL("/view/tabs/modales/IU43_VistaCargaIndividualComplemento.fxml"),
	PATH_VISTA_CARGA_AJUSTES_POSTERIORES("/view/tabs/modales/IU47_VistaCargarAjustesPosteriores.fxml"),
	PATH_REPORTES_AJUSTES_POSTERIORES("/view/tabs/modales/IU57_VistaReporteAjustesPosterioresRVIE.fxml"),
    PATH_DESCARGA_CONSOLIDADA_REGISTROS_RVIE("/view/tabs/modales/IU58_VistaDescargaConsolidadaRegistrosRVIE.fxml"),
    PATH_REPORTES_AJUSTES_PERIODOS_ANT("/view/tabs/modales/IU68_ReporteAjustesPeriodosAnteriores_Formato1.fxml"),
    PATH_DESCARGA_RVIE("/view/tabs/modales/IU69_VistaDescargaRVIE.fxml"),
    PATH_PROPUESTA_DE_CASILLAS("/view/tabs/modales/IU70_VistaPropuestaCasillasPeriodo.fxml"),
    RUTA_MODAL_AGREGAR_PRELIMINAR("/view/tabs/modales/IU73_VistaAgregarPreliminar.fxml"),
    RUTA_MODAL_EDITAR_PRELIMINAR("/view/tabs/modales/IU74_VistaEditarPreliminar.fxml"),
    PATH_CONSTANCIAS_RECEPCION("/view/tabs/consultaCargas/IU52_VistaConsultaConstanciaRecepcion.fxml"),
	PATH_ESTADO_ENVIO_TICKET("/view/tabs/consultaCargas/IU54_VistaEstadoEnvioTicket.fxml"),
	PATH_DESCARGA_REGISTRO("/view/tabs/consultaCargas/IU56_VistaDescargaRegistrosRVIE.fxml"),
	PATH_REPORTE_INCONSISTENCIAS("/view/tabs/consultaCargas/IU60_VistaReportesInconsistencias.fxml"),
	PATH_DESCARGA_CAR("/view/tabs/consultaCargas/IU62_VistaDescargaCAR.fxml"),
	PATH_DESCARGA_PERSONALIZADA("/view/tabs/consultaCargas/IU67_VistaDescargaPersonalizada.fxml"),
	PATH_DESCARGA_PERSONALIZADA_COMPLETA("/view/tabs/consultaCargas/IU67_VistaDescargaPersonalizadaCompleta.fxml"),
	PATH_REPORTES_EXPORTADORES("/view/tabs/consultaCargas/IU72_VistaConsultaReportesExportadores.fxml"),
	PATH_LISTA_ARCHIVOS("/view/tabs/consultaCargas/VistaListadoArchivos.fxml"),
	PATH_REPORTE_CUMPLIMIENTO_DETALLE("/view/tabs/casillasPropuestas/VistaReportesCumplimientoDetalle.fxml"),
	PATH_GENERACION_REGISTRO("/view/tabs/generacionRegistro/IU01_VistaGeneracionRegistro.fxml"),
	PATH_RESUMEN_INCONSIST_DETALLADO_GR("/view/tabs/generacionRegistro/IU08_ResumenInconsistenciaGR.fxml"),
	PATH_DETALLE_PRELIMINAR_RVIE_GR("/view/tabs/generacionRegistro/IU09_VistaDetallePreliminarRVIE_GR.fxml"),
	PATH_PROPUESTA_CASILLA_PRELIMINAR("/view/tabs/generacionRegistro/IU01_VistaPropuestaCasillasPreliminaRegistrado.fxml"),
	PATH_RESUMEN_INCONSIST_POR_CASILLA_GR("/view/tabs/generacionRegistro/IU07_ResumenInconsistenciaPorCasillaGR.fxml"),
	PATH_RECHAZARPRELIMINAR("/view/tabs/preliminarRVI/RechazarPreliminar_IU017.fxml"),
	PATH_TIPO_ARCHIVO("/view/tabs/modales/IU14_VistaSeleccionTipoArchivoParaTicket.fxml"),
	PATH_VISTA_POST_AGREGADO("/view/VistaPostAgregado.fxml"),
    /*** PRELIMINAR RVIE*/
    PATH_VISTA_PRELIMINAR("/view/VistaPreliminar.fxml");

    /**
     * Not final, unlike in RutasVistas, so setRuta can overwrite it. Each enum constant exists
     * once per class loader, so a change is seen by every caller of that constant for the rest of
     * the run.
     */
    private String ruta;
    private static final Logger LOGGER = Logger.getLogger(RutasFormulario.class);

    RutasFormulario(String ruta) {
        this.ruta = ruta;
    }

    public String getRuta() {
        return this.ruta;
    }

    /**
     * Gives null, not an exception, when nothing exists at the path, because getResource returns
     * null in that case. Callers passing the URL to a loader must check it.
     */
    public URL getRutaURL() {
        try {
            return getClass().getResource(this.ruta);
		} catch (Exception e) {
			// Logs the full stack trace and falls back to null, so to the caller a failure looks
			// the same as a missing resource.
			LOGGER.error(Util.getStackTraceFromException(e));
            return null;
		}
    }
    
    /**
     * Required by Rutas; it forwards to getRuta, so both give the same path.
     */
    @Override
	public String getRutaString() {
    	return getRuta();
	}
    
    /**
     * Opens the resource for reading, or returns null when it is absent. Unlike getRutaURL, any
     * exception is swallowed without logging. The caller owns the returned stream and has to close
     * it.
     */
    public InputStream getInputStream() {
    	try {
           return getClass().getResourceAsStream(this.ruta);
		} catch (Exception e) {
            return null;
		}
    }

	public void setRuta(String ruta) {
		this.ruta = ruta;
	}
    
}
