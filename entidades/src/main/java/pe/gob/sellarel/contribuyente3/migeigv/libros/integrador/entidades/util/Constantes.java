/*
 * Holds the integrator's fixed values: SQLite file names and resource paths, property keys,
 * service base addresses and the relative REST paths that go with them, status and summary codes,
 * numeric scales and database column names. The String and primitive members are compile-time
 * constants, so other classes copy their values into their own class files and must be recompiled
 * when one changes. It also keeps mutable static state: two temporary-file paths that are set and
 * read through accessors and cleared by eliminarArchivosTemporales, which deletes both files
 * before nulling the paths. One shared Jackson ObjectMapper and a log4j logger complete the state,
 * and only the two deletion methods use the logger.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.math.BigDecimal;

import org.apache.log4j.Logger;

/**
 * Every member is static, so the two temporary-file fields are one process-wide pair; no method
 * here synchronizes, so threads that set or delete temporary files share and overwrite the same
 * paths.
 */
public class Constantes {

    public static final String RUTA_BUNDLE_CONFIG           	= "/configuracion/SqliteProperty.properties";
    /**
     * These are bare file names with no directory. Each one matches the last segment of its
     * RUTA_BD_INICIAL_* counterpart below, so renaming one side alone breaks that match.
     */
    public static final String NOMBRE_BD_PUBLICA             	= "integrador.sqlite";
    public static final String NOMBRE_BD_USUARIO        	 	= "usuario.sqlite";
    public static final String NOMBRE_BD_USUARIO_RCE        	 	= "usuariorce.sqlite";
    

    /**
     * Each initial-database path is /bdinicial/ plus a NOMBRE_BD_* name; for example,
     * RUTA_BD_INICIAL_USUARIO_RCE ends in usuariorce.sqlite, just as NOMBRE_BD_USUARIO_RCE does.
     */
    public static final String RUTA_BD_INICIAL_USUARIO            = "/bdinicial/usuario.sqlite";
    public static final String RUTA_BD_INICIAL_USUARIO_RCE        = "/bdinicial/usuariorce.sqlite";
    public static final String RUTA_BD_INICIAL_PUBLICA            = "/bdinicial/integrador.sqlite";

    public static final String RUTA_URL                           = "/configuracion/url.properties";

    /**
     * These are property key names, not database file names. BUNDLE_BD_USUARIO_RCE differs from
     * BUNDLE_BD_USUARIO only by its RCE suffix, so dropping the suffix silently selects the other
     * user database key.
     */
    public static final String BUNDLE_BD_PUBLICA                  = "dataBaseName";
    public static final String BUNDLE_BD_USUARIO         		      = "dataBaseNameUsuario";
    public static final String BUNDLE_BD_USUARIO_RCE         		  = "dataBaseNameUsuarioRCE";

    public static final String BUNDLE_BD_DRIVER                   = "driverDB";
    public static final String BUNDLE_BD_PREFIJO_CONEXION         = "prefixConexion";
    /**
     * The backup file name differs from all three database names above, so it cannot be mistaken
     * for one of those files in the same directory.
     */
    public static final String NOMBRE_ARCHIVO_BACKUP_BD           = "informacion.sqlite";
    /**
     * One mapper instance is shared by every caller, so any configuration change made on it
     * affects all serialization and deserialization that goes through this field.
     */
    public static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();
	
//	constantes ENDPOINT
	public static final String COD_LIBRO_RVIE = "140000";
		
	/**
	 * The base ends with a slash and the relative paths below start without one, so base plus path
	 * joins with exactly one separator. ENDPOINT_BASE_AJUSTE holds the same string as a separate
	 * constant, so editing one leaves the other unchanged.
	 */
	public static final String ENDPOINT_BASE =  "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
	public static final String ENDPOINT_BASE_AJUSTE =  "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";

	/**
	 * Both test bases keep the trailing slash but put registro/ before migeigv/, so the same
	 * relative path resolves under a different prefix than it does on ENDPOINT_BASE.
	 */
	public static final String ENDPOINT_BASE_TEST =    "http://localhost:7544/v1/contribuyente/registro/migeigv/";
	public static final String ENDPOINT_BASE_TEST_UIT =    "http://localhost:7162/v1/contribuyente/registro/migeigv/";
	
	/**
	 * This is a separate base pair for the ssco paths. Both bases end in a slash, so they follow
	 * the same joining rule as ENDPOINT_BASE.
	 */
	public static final String ENDPOINT_BASE_SCCO = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/ssco/"; 
	public static final String ENDPOINT_BASE_SCCO_TEST = "http://consulta-interna.example/v1/contribuyente/consulta/ssco/e/";
	
    /**
     * The propuesta paths are built around this segment. For example, "libros/rvie/propuesta" +
     * PLATAFORMA + "propuesta/{perPeriodoTributario}/comprobantes" yields
     * libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/comprobantes. Changing it moves
     * every path built with it, but not the paths that spell out /web/ literally.
     */
    public static final String PLATAFORMA = "/web/";
    
    //RVIE
//	END_POINT_PROPUESTA
    public static final String END_POINT_LISTA_COMPR_PROPUESTA = "libros/rvie/propuesta" + PLATAFORMA + "propuesta/{perPeriodoTributario}/comprobantes";
	//    END_POINT_PROPUESTA_MASIVA
    public static final String END_POINT_GUARDAR_COMPROBANTE_PROPUESTA = "libros/rvie/propuesta" + PLATAFORMA + "propuesta/{perPeriodoTributario}/comprobante?web=1";
    
    /**
     * The path is the same as END_POINT_GUARDAR_COMPROBANTE_PROPUESTA but without the ?web=1 query
     * string, so the two requests differ only in their query part.
     */
    public static final String END_POINT_MODIFICAR_COMPROBANTE_PROPUESTA = "libros/rvie/propuesta" + PLATAFORMA + "propuesta/{perPeriodoTributario}/comprobante";
 
    public static final String END_POINT_ELIMINAR_COMPR_PROPUESTA = "libros/rvie/propuesta" + PLATAFORMA + "propuesta/{perPeriodoTributario}/eliminacomprobante";
    
//    END_POINT_PROPUESTA_REEMPLAZAR_PROPUESTA
    public static final String END_POINT_REEMPLAZAR_PROPUESTA = "libros/rvie/propuesta" + PLATAFORMA + "masivo/importacp";
    
//    END_POINT_PROPUESTA_GUARDAR_RESUMEN_CONSOLIDADO_CP
    public static final String END_POINT_GUARDAR_RESUMEN_CONSOLIDADO_CP = "libros/rvie/gestionlibro/{perPeriodoTributario}/resumenconsolidado";
    
//    END_POINT_PROPUESTA_GUARDAR_COMPLEMENTO_MASIVO_PROPUESTA 
	public static final String END_POINT_GUARDAR_COMPLEMENTO_MASIVO_PROPUESTA = "libros/rvie/propuesta" + PLATAFORMA + "masivo/{perPeriodoTributario}/guardacomplementomasivo";

	//    END_POINT_PROPUESTA_LISTA_COMPLEMENTO_MASIVO_PROPUESTA 
	public static final String END_POINT_LISTA_COMPLEMENTO_MASIVO_PROPUESTA = "libros/rvie/propuesta" + PLATAFORMA + "masivo/{perPeriodoTributario}/complementomasivo";
	
//   END_POINT_PROPUESTA_RETIRAR_PROPUESTA
    public static final String END_POINT_RETIRAR_PROPUESTA = "libros/rvie/propuesta" + PLATAFORMA + "propuesta/{perPeriodoTributario}/retiracomprobante";
    
//    END_POINT_PROPUESTA_ACEPTAR_PROPUESTA
    public static final String END_POINT_ACEPTAR_PROPUESTA = "libros/rvie/propuesta" + PLATAFORMA + "propuesta/{perPeriodoTributario}/aceptapropuesta";

    /**
     * Unlike its propuesta/ neighbours, this path has no {perPeriodoTributario} segment, so no
     * period value is needed to complete it.
     */
    public static final String END_POINT_ESTABILIDADTRIBUTARIA = "libros/rvie/propuesta" + PLATAFORMA + "propuesta/estabilidadtributaria";

//    END_POINT_PROPUESTA_EXPORT_COMPR_PROPUESTA
    public static final String END_POINT_EXPORT_COMPR_PROPUESTA = "libros/rvie/propuesta" + PLATAFORMA + "propuesta/{perPeriodoTributario}/exportapropuesta";
    
//    END_POINT_PROPUESTA_LISTA_NO_INCLUIDOS
    public static final String END_POINT_LISTA_NO_INCLUIDOS = "libros/rvie/propuesta" + PLATAFORMA + "noincluidos/lista";
    
//    END_POINT_PROPUESTA_EXPORT_COMPR_NO_INCLUIDOS
    public static final String END_POINT_EXPORT_COMPR_NO_INCLUIDOS = "libros/rvie/propuesta" + PLATAFORMA + "noincluidos/{perPeriodoTributario}/exportanoincluidos";

//    END_POINT_PROPUESTA_GUARDAR_COMPLEMENTO_INDIVIDUAL_PROPUESTA
    public static final String END_POINT_GUARDAR_COMPLEMENTO_INDIVIDUAL_PROPUESTA = "libros/rvie/propuesta" + PLATAFORMA + "propuesta/{perPeriodoTributario}/complementoindividual";
    
    
////   ENDPOINTS INCOSISTENCIA
    public static final String ENDPOINT_INCOSISTENCIAS_X_COMPROBANTES = "libros/rvie/inconsistencias/web/inconsistencia/{perPeriodoTributario}/comprobante";
    /**
     * The inconsistency paths write /web/ literally instead of using PLATAFORMA, so changing
     * PLATAFORMA does not affect them.
     */
    public static final String ENDPOINT_CONSULTA_INCONSLIBRO = "libros/rvie/inconsistencias/web/inconsistenciaslibros/lista";
    public static final String ENDPOINT_PERIODO_INCONSISTENCIA = "libros/rvie/inconsistencias/web/periodoinconsistencias/{perPeriodoTributario}/lista";
    public static final String ENDPOINT_EXPORTAR_INCONSISTENCIA = "libros/rvie/inconsistencias/web/periodoinconsistencias/{perPeriodoTributario}/exporta";
    /**
     * This path is keyed by {codRegistroLibro} rather than by a period, unlike the other
     * inconsistency paths.
     */
    public static final String END_POINT_EXPORTAR_REPORTE_INCONSISTENCIAS = "libros/rvie/inconsistencias/web/inconsistencia/{codRegistroLibro}/exporta";
    /**
     * The 2 is a fixed path segment; only the braced segment is a placeholder.
     */
    public static final String END_POINT_VALIDA_COMPROBANTE = "libros/rvie/inconsistencias/web/inconsistencia/2/{perPeriodoTributario}/valida";
//////   ENDPOINTS AJUSTES POSTERIORES
      public static final String ENDPOINT_CONSULTAR_DESCARGA_AJUSTES_POSTERIORES = "libros/rvie/ajustesposteriores/web/ajustesposteriores/lista";
      public static final String END_POINT_OBTIENE_CONSOLIDADO_AJUSTE_POSTERIORES = "libros/rvie/ajustesposteriores/web/ajustesposteriores/{perPeriodoTributario}/consolidado";
      public static final String END_POINT_OBTIENE_EXPORT_AJUSTE_POSTERIORES = "libros/rvie/ajustesposteriores/web/ajustesposteriores/exporta";
      /**
       * Two placeholders appear in this order: the period first, then {indTipoAjustePosterior}.
       */
      public static final String END_POINT_OBTIENE_LISTA_AJUSTE_POSTERIORES = "libros/rvie/ajustesposteriores/web/ajustesposteriores/{perPeriodoTributario}/{indTipoAjustePosterior}/lista";
      public static final String END_POINT_CONSULTAR_AJUSTE_POST_PER_ANTE = "libros/rvie/ajustesposteriores/web/ajustesposteriores/anteriores/lista";
      public static final String END_POINT_DESCARGAR_AJUSTES_POSTERIORES = "libros/rvie/ajustesposteriores/web/ajustesposteriores/{perPeriodoTributario}/descarga";
      public static final String END_POINT_DESCARGAR_AJUSTE_POST_PER_ANTE = "libros/rvie/ajustesposteriores/web/ajustesposterioresanteriores/{perPeriodoTributario}/exporta";
      public static final String END_POINT_OBTIENE_CARGA_AJUSTE_POSTERIORES = "libros/rvie/ajustesposteriores/web/ajustesposteriores/importacp";
      /**
       * END_POINT_ENVIAR_AJUSTE_POSTERIOR on the next line holds exactly the same string as a
       * separate constant, so the two must be edited together to stay equal.
       */
      public static final String END_POINT_OBTIENE_ENVIAR_AJUSTE_POSTERIORES = "libros/ventas/AjustesPosteriores/{perPeriodoTributario}/enviarAjustesPosteriores";
      public static final String END_POINT_ENVIAR_AJUSTE_POSTERIOR = "libros/ventas/AjustesPosteriores/{perPeriodoTributario}/enviarAjustesPosteriores";
    
////   ENDPOINTS GESTION LIBRO                 
      public static final String ENDPOINT_CONSULTAR_PROPUESTA_CASILLA = "libros/rvierce/gestionlibro/web/propuesta/casillaspropuestas";
      public static final String END_POINT_CARGAR_ARCHIVO_PLANO = "libros/rvierce/gestionlibro/web/masivo/comparacion";
      public static final String ENDPOINT_CONSULTAR_PRELIMINAR = "libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/consultapreliminar";
      /**
       * ENDPOINT_ELIMINAR_COMPROBANTE_PRELIMINAR on the next line has the identical path, so the
       * two constants cannot be told apart by value.
       */
      public static final String ENDPOINT_GUARDAR_COMPROBANTE_PRELIMINAR = "libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/comprobantepreliminar";
      public static final String ENDPOINT_ELIMINAR_COMPROBANTE_PRELIMINAR = "libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/comprobantepreliminar";
      public static final String ENDPOINT_ELIMINAR_PRELIMINAR = "libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/eliminarreemplazo";
      public static final String ENDPOINT_REGISTRAR_PRELIMINAR = "libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/registrapreliminar";
      public static final String ENDPOINT_EXPORTAR_REPORTE_PRELIMINAR = "libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/reportepreliminar";
      public static final String ENDPOINT_OBTENER_REPORTE_CASILLAS = "libros/rvierce/gestionlibro/web/casillapropuesta/{perPeriodoTributario}/{codTipoPropuestaCasilla}";
      public static final String ENDPOINT_CONSULTAR_CONSTANCIAS_RECEPCION = "libros/rvierce/gestionlibro/web/registroslibros/constancia/periodo";
      /**
       * ENDPOINT_CONSULTAR_CONSTANCIA_REPORTE_CUMPLIMIENTO further down holds this same path as a
       * separate constant.
       */
      public static final String ENDPOINT_OBTENER_CONSTANCIA_RECEPCION = "libros/rvierce/gestionlibro/web/registroslibros/constancia/archivo";
      public static final String ENDPOINT_CONSULTAR_DESCARGA_CONSOLIDADO = "libros/rvierce/gestionlibro/web/comprobanteslibros/consolidado/lista";
      public static final String END_POINT_DESCARGAR_CONSOLIDADO = "libros/rvierce/gestionlibro/web/comprobanteslibros/consolidado/descarga";
      public static final String ENDPOINT_CONSULTAR_DESCARGA_LIBRO = "libros/rvierce/gestionlibro/web/registroslibros/comprobante/lista";
      public static final String END_POINT_DESCARGAR_LIBRO = "libros/rvierce/gestionlibro/web/registroslibros/descarga";
      /**
       * This placeholder is named {perTributario}, while its neighbours use
       * {perPeriodoTributario}, so name-based expansion must supply the key perTributario here.
       */
      public static final String END_POINT_DESCARGAR_LIBRO_RVIE = "libros/rvierce/gestionprocesosmasivos/web/masivo/{perTributario}/estadohabilitado";
      public static final String END_POINT_REPORTE_CAR = "libros/rvierce/gestionlibro/web/comprobanteslibros/{perPeriodoTributario}/reportecar";
      public static final String END_POINT_PROCESAR_COMPARACION = "libros/rvie/propuesta/web/gestioncomparar/{perPeriodoTributario}/comparar";
      public static final String ENDPOINT_OBTENER_CONSTANCIA_RECEPCION_MASIVO = "libros/rvierce/gestionlibro/web/registroslibros/constanciazip";
      
//  ENDPOINTS GESTION EXPORTADORES
      public static final String ENDPOINT_CONSULTAR_REPORTES_EXPORTADORES = "libros/rvierce/gestionlibro/web/exportadores/lista";
      public static final String ENDPOINT_EXPORTAR_REPORTE_EXPORTADORES = "libros/rvierce/gestionlibro/web/exportadores/reporte";
      
      public static final String ENDPOINT_MODIFICAR_COMPROBANTE_PRELIMINAR = "libros/rvierce/gestionlibro/web/preliminar/{perPeriodoTributario}/comprobante";
      public static final String END_POINT_CONSULTAR_COMPROBANTES_COMPARACION = "libros/rvierce/gestioncomparar/web//{perPeriodoTributario}/comprobantescomparacionrvie";
      public static final String ENDPOINT_CONSULTAR_LIBRO_X_PERIODO = "libros/rvierce/gestionlibro/web/registroslibros/listaperiodos";
      public  static final String ENDPOINT_IMPORTAR_PRELIMINAR = "libros/rvierce/gestionlibro/web/preliminar/importacp";
      public static final String ENDPOINT_EMISION_TICKET = "libros/rvierce/gestionprocesosmasivos/web/masivo/emisionticket";
      public static final String END_POINT_CONSULTAR_ESTADO_PROCESOS_MASIVO = "libros/rvierce/gestionprocesosmasivos/web/masivo/consultaestadotickets";
      
      /**
       * These personalizado paths use the desktop segment instead of web, and their prefix is
       * libros/rvie/ rather than libros/rvierce/.
       */
      public static final String ENDPOINT_CONSULTAR_LISTA_ARCH_REPORTE = "libros/rvie/gestionpersonalizado/desktop/personalizado/archivoreporte/lista";
      
      public static final String ENDPOINT_DESCARGAR_ARCH_REPORTE = "libros/rvierce/gestionprocesosmasivos/web/masivo/archivoreporte";
      public static final String ENDPOINT_DESCARGAR_ARCH_REPORTE_PESONALIZADO = "libros/rvie/gestionpersonalizado/desktop/personalizado/archivoreporte";
      public static final String ENDPOINT_OBTENER_ESTADO_ARCHIVO_PERSONALIZADO = "libros/rvie/gestionpersonalizado/desktop/personalizado/estadoarchivo";
      
      /**
       * Three placeholders must be filled in this order: period, {codOrigenEnvio}, then
       * {codProceso}.
       */
      public static final String END_POINT_REPORTE_PERSONALIZADO = "libros/rvierce/gestionprocesosmasivos/desktop/masivo/{perPeriodoTributario}/{codOrigenEnvio}/{codProceso}/reportepersonalizado";
      
     
//////  ENDPOINT PROPUESTA OFFLINE
      public static final String END_POINT_ACEPTAR_PROPUESTA_OFFLINE = "libros/ventas/masivo/aceptarpropuesta";
      /**
       * The plain offline paths sit under libros/ventas/masivo/. The TUS variants below reach the
       * same two operations under gestionprocesosmasivos/web/masivo/tus/.
       */
      public static final String END_POINT_REGISTRAR_PRELIMINAR_OFFLINE = "libros/ventas/masivo/cargapreliminar";
      
      public static final String END_POINT_ACEPTAR_PROPUESTA_OFFLINE_TUS = "libros/rvierce/gestionprocesosmasivos/web/masivo/tus/aceptarpropuesta";
      public static final String END_POINT_REGISTRAR_PRELIMINAR_OFFLINE_TUS = "libros/rvierce/gestionprocesosmasivos/web/masivo/tus/cargapreliminar";
      
////   CONTROL
      public static final String END_POINT_OBTIENE_PERIODO_ANIO = "libros/ventas/control/obtieneanios";
      public static final String END_POINT_OBTIENE_PERIODO_MES = "libros/ventas/control/obtienemeses";
////   RESUMEN COMPROBANTES-INCONSISTENCIAS
      public static final String END_POINT_OBTIENE_RESUMEN_COMPROBANTES = "libros/rvierce/resumen/web/resumen/{perPeriodoTributario}/resumencomprobantes/rvie/";
      public static final String END_POINT_OBTIENE_RESUMEN_INCONSISTENCIA = "libros/rvierce/resumen/web/resumeninconsistencias/{perPeriodoTributario}";
      /**
       * Three placeholders are filled in order: period, {codTipoResumen}, then {codTipoArchivo}.
       */
      public static final String ENDPOINT_EXPORTAR_ARCHI_RESUMEN_COMPROBANTE = "libros/rvierce/resumen/web/resumencomprobantes/{perPeriodoTributario}/{codTipoResumen}/{codTipoArchivo}/exporta";
      public static final String ENDPOINT_CONSULTAR_TOTALES_COMPROBANTES = "libros/ventas/propuesta/{perPeriodoTributario}/listatotales";
      public static final String END_POINT_OBTIENE_CONSOLIDADO_RESUMEN_COMPROBANTES = "libros/ventas/resumen/{perPeriodoTributario}/{codTipoResumen}/totales";
//    CONTABILIDAD
      public static final String END_POINT_CONTABILIDAD_CONTRIBUYENTE = "libros/rvierce/generales/web/contabilidad";
      public static final String END_POINT_CONTABILIDAD_CON_PERIODO_CONTRIBUYENTE = "libros/rvierce/generales/web/contabilidad/{perPeriodoTributario}";
      public static final String END_POINT_UIT_CONTRIBUYENTE = "libros/rvierce/generales/web/{perPeriodoTributario}/consultaruit";
      /**
       * This is the only path in the group that lies outside the libros/ prefix.
       */
      public static final String END_POINT_CONTRIBUYENTE_BLOQUEADO = "padronconsulta/consultainternetmasivodesktop";   
      public static final String END_POINT_EXISTE_CONTRIBUYENTE = "libros/rvierce/generales/web/consultarContribuyente";   
      public static final String END_POINT_EXISTE_CONTRIBUYENTE_NUMDOCIDEN = "libros/rvierce/generales/web/consultarContribuyenteNumDocIden";   
      public static final String END_POINT_PARAMETRO_LISTA = "libros/rvierce/generales/web/parametros";
      public static final String END_POINT_CONSULTA_PADRON_REGIS = "libros/rvierce/padron/web/contribuyentes";
      public static final String END_POINT_CONSULTA_PRESENTACION_PADRON_REGIS = "libros/rvierce/generales/web/padronregis/{perPeriodoTributario}/presentacion";
//    RVIE-FIN-CONTROL
      public static final String ENDPOINT_OBTENER_FASE = "libros/rvierce/generales/web/control/{perPeriodoTributario}/controlproceso";
      
////   ENDPOINTS RESUMEN LIBRO
      public static final String ENDPOINT_RESUMEN_GET = "resumenes-libro/{perTributario}";
      /**
       * Four placeholders appear in this order: {codLibro}, {perTributario}, {ordPresentacion},
       * {indPropuesta}.
       */
      public static final String ENDPOINT_ACTUALIZAR_RESUMEN_GET = "resumenes-libro/{codLibro}/{perTributario}/{ordPresentacion}/{indPropuesta}";
      /**
       * Three placeholders are needed: {codPeriodo}, {numRuc} and {codLibro}, in that order.
       */
      public static final String ENDPOINT_CONSULTA_ESTADO_GET = "envios/estados/{codPeriodo}/{numRuc}/{codLibro}";
      public static final String ENDPOINT_CONSULTA_CONSTANCIA_GET = "envios/constancia/{numTicket}";

      /**
       * These bare one-segment paths carry no placeholders, so they resolve directly beneath
       * whichever base they are joined to.
       */
      public static final String ENDPOINT_DETALLE_GET = "comprobantes";
////   RESUMEN COMPROBANTES-INCONSISTENCIAS-FIN

      public static final String ENDPOINT_CONSULTAR_PRESENTACIONES_GET = "libros";

//ENDPOINTS ENVIO PARA TODOS LOS LIBROS      
      public static final String ENDPOINT_ENVIO_VALIDA = "envios/valida";
      public static final String ENDPOINT_ENVIO_CONFIRMA = "envios/confirma";
      /**
       * The book is chosen only through the {codLibro} segment; the path has no period
       * placeholder.
       */
      public static final String ENDPOINT_PRESENTAR_LIBRO = "libros/{codLibro}";
      
//OFFLINE
		public static final String ENDPOINT_RVIE_INCLUIDOS = "libros/enviosmasivo";
		/**
		 * This path sits under libros/ventas/masivo/, next to the plain offline paths, and carries
		 * no placeholder.
		 */
		public static final String END_POINT_ULTIMO_TICKET_PERSONALIZADO = "libros/ventas/masivo/ultimoticketpersonalizado";
		
////   ENDPOINTS RVIE MANTENIMIENTOS LOCALES				
		public static final String ENDPOINT_CONSULTA_PERSONALIZADA = "libros/consultaPersonalizada";
			
		public static final String END_POINT_IMPORTAR_PROPUESTA = "libros/rvie/propuesta/web/masivo/importacp";
		/**
		 * Posting an ajuste posterior offline goes through the gestionprocesosmasivos masivo
		 * prefix, the same one the TUS paths use.
		 */
		public static final String END_POINT_ENVIAR_AJUSTEPOSTERIOR_OFFLINE = "libros/rvierce/gestionprocesosmasivos/web/masivo/ajusteposterior";
		public static final String END_POINT_PROPUESTA_MODIFICADA_SUNAT = "libros/rvie/gestionpersonalizado/desktop/personalizado/{perTributario}/propuestamodif";
		public static final String ENDPOINT_CONSULTAR_DATA_REPORTE_CUMPLIMIENTO = "libros/rvierce/cumplimiento/web/omisos/{perTributario}/{codLibro}/consultaReporteCumplimiento";
		public static final String ENDPOINT_CONSULTAR_CONSTANCIA_REPORTE_CUMPLIMIENTO = "libros/rvierce/gestionlibro/web/registroslibros/constancia/archivo";
		/**
		 * The period and book code are placeholders, so this path asks for the period and book
		 * the caller selected.
		 */
		public static final String ENDPOINT_CONSULTAR_CONSTANCIAZIP_REPORTE_CUMPLIMIENTO = "libros/rvierce/cumplimiento/web/omisos/{perTributario}/{codLibro}/consultaReporteCumplimiento/exportardocumento";
      
		
		
////		ESTADISTICA CLIENTE
		 public static final String END_POINT_CONSUL_TOTAL_ESTA_POR_CLIENTE = "libros/rvierce/estadistica/web/resumenestadistico/consultartotalesestadisticosporadquiriente";
		 public static final String END_POINT_CONSULTAR_TOTALES_ESTADISTICOS_CLIENTE = "libros/rvierce/estadistica/web/resumenestadistico/{perPeriodoTributario}/consultartotalesestadisticosrvie";
		 public static final String END_POINT_CONSULTAR_CANTIDAD_CLIENTE = "libros/rvierce/estadistica/web/resumenestadistico/{perPeriodoTributario}/consultarcantidadadquirientes";
		 public static final String END_POINT_EXPORTAR_ESTADISTICA = "libros/rvierce/estadistica/web/resumenestadistico/exportarvie";
		 public static final String END_POINT_CONSUL_TOTAL_ESTA_POR_CLIENTES_NOTAS = "libros/rvierce/estadistica/web/resumenestadistico/totalesestadisticosporadquirientenotas";
		 /**
		  * This path needs two placeholders, {codPeriodo} then {codEstado}.
		  */
		 public static final String ENDPOINT_CONSULTAR_ESTADISTICA = "estadistica/{codPeriodo}/{codEstado}";
		 
		 public static final String END_POINT_CONSULTA_CIIU       = "libros/rvierce/estadistica/web/actividadeseconomicas/consultarciiu";

       /**
        * Both placeholder names differ here: {perTributario} in the first path and
        * {perPeriodoTributario} in the second.
        */
       public static final String END_POINT_GENERA_ID = "libros/rvierce/receptordesktop/comprobanteslibros/{perTributario}/generarid";
       public static final String ENDPOINT_AGREGAR_FASE = "libros/rce/libronodomiciliado/web/nodomiciliados/{perPeriodoTributario}/agregarfase";

       public static final String ENDPOINT_CONSULTAR_DESCARGA_CONSOLIDADO_RVIE = "libros/rvierce/gestionconsultas/web/ajustesposteriores/{perPeriodoTributario}/consolidadorvie";

    /**
     * Status codes are Strings, so they must be compared with equals; == on a status read from
     * elsewhere can be false even when the text is "4".
     */
    public static final String ESTADO_FALLIDO            = "4";
    public static final String ESTADO_SIN_ERROR          = "0";

    /**
     * The value 1000 is one second only when read as milliseconds.
     */
    public static final int UN_SEGUNDO            = 1000; // 1 un segundo
    /**
     * At this size, 12,000 entities split into batches of 5000, 5000 and 2000.
     */
    public static final int CTD_ENTIDADES_BATCH   = 5000; //Un batch contiene = 5000 objetos
    /**
     * Both paths start as null, and null means there is nothing to delete. Each delete method
     * skips its file while its field is null.
     */
    private static String archivoTemporalPrincipal = null;
    private static String archivoTemporalSecundario = null;

    private static final Logger LOGGER = Logger.getLogger(Constantes.class);
    
    /**
     * As a compile-time false constant, any code in other classes guarded by if
     * (ENCRIPTAR_SISTEMA) is dropped at compile time and only returns after the value changes and
     * those classes are recompiled.
     */
    public static final boolean ENCRIPTAR_SISTEMA = false;
    public static final String SECRET_KEY = "CHANGE_ME_SECRET_KEY";
    
    /**
     * The order matters: both deletes read the fields, so nulling them first would turn both
     * deletions into no-ops and leave the files on disk.
     */
    public static void eliminarArchivosTemporales(){
    	Constantes.eliminarArchivoTemporalPrimario();
		Constantes.eliminarArchivoTemporalSecundario();
		Constantes.setNullArchivosTemporales();
    }
    
    /**
     * This only forgets the paths. Called on its own, it leaves the files in place and makes them
     * unreachable through the delete methods.
     */
    public static void setNullArchivosTemporales(){
    	archivoTemporalPrincipal = null;
    	archivoTemporalSecundario = null;
    }
    /**
     * The path is printed before the null check, so an unset field prints null. Any exception is
     * caught and logged, so a failed deletion never reaches the caller.
     */
    public static void eliminarArchivoTemporalPrimario(){
    	System.out.println("::::::::: eliminando primario: " + archivoTemporalPrincipal);
			if (archivoTemporalPrincipal != null) {
				try {
					File file = new File(archivoTemporalPrincipal);
					file.delete();
				} catch (Exception e) {
					System.out.println("== no se pudo eliminar el archivo Primario");
					LOGGER.error(Util.getStackTraceFromException(e));
				}
			}
    }
    
    /**
     * This mirrors the primary deletion for the second path, with the same null skip and the same
     * exception handling.
     */
    public static void eliminarArchivoTemporalSecundario(){
    	System.out.println("::::::::: eliminando secundario: " + archivoTemporalSecundario);
			if (archivoTemporalSecundario != null) {
				try {
					File file = new File(archivoTemporalSecundario);
					file.delete();
				} catch (Exception e) {
					System.out.println("== no se pudo eliminar el archivo Secundario");
					LOGGER.error(Util.getStackTraceFromException(e));
				}
			}
    }
    
    
    public static String getArchivoTemporalPrincipal(){
		return archivoTemporalPrincipal;
	}
    
    public static String getArchivoTemporalSecundario(){
		return archivoTemporalSecundario;
	}

	/**
	 * The setter overwrites the previous path without deleting that file, so the earlier file is
	 * no longer reachable through the delete methods.
	 */
	public static void setArchivoTemporalPrincipal(String archivoPrincipal){
		archivoTemporalPrincipal = archivoPrincipal;
	}
	
	public static void setArchivoTemporalSecundario(String archivoSecundario){
		archivoTemporalSecundario = archivoSecundario;
	}
	
/**
     * Mensaje cuando ocurre un error 500
     */
    public static final String MENSAJE_ERROR_500         = "Ocurrió un error interno, vuelva a intentarlo en unos instantes.";
    
    
    /**
     * new BigDecimal(0) has scale 0, so equals treats 0.00 as different from this value (the
     * scales differ), while compareTo returns 0. Zero checks must therefore use compareTo.
     */
    public static final BigDecimal    BIGDECIMAL_ZERO = new BigDecimal(0);
    /**
     * This value also has scale 0; only compareTo ignores scale when it is compared with a value
     * such as 700.00.
     */
    public static final BigDecimal BIGDECIMAL_SEVEN_HUNDRED = new BigDecimal(700);
    
    /**
     * These are boxed Integers, not compile-time constants. They are unboxed wherever an int scale
     * is expected, and should be compared by value, not with ==.
     */
    public static final Integer DOS_DECIMALES           = 2;
    public static final Integer TRES_DECIMALES           = 3;
    
    /**
     * The two per-id codes share the value 0, and the two descarga codes share 2, so code that
     * switches on these values cannot tell the members of each pair apart.
     */
    public static final int TIPO_COMPROBANTE_POR_ID = 0;
    public static final int TIPO_TOTAL_COMPROBANTE_POR_ID = 0;
    public static final int TIPO_DESCARGA_RVIE_POR_ID = 2;
    public static final int TIPO_TOTAL_DESCARGA_RVIE_POR_ID = 2;
    public static final int TIPO_COMPROBANTE_EXPORT      = 1; 
    
//    Datos LOG
    public static final String FORM_RVIE = "RVIE";
    /**
     * These form names pair with the RVIE and RCE suffixes used in the database and path names
     * above.
     */
    public static final String FORM_RCE = "RCE";
    
    public static final int INT_CERO = 0;
    public static final int INT_UNO = 1;
    public static final String STRING_CERO = "0";
    public static final String STRING_EMPTY = "";
    public static final String STRING_SI = "SI";
    public static final String STRING_NO = "NO";
    public static final String DOWNLOAD_PATH = "/img/download.png";
    /**
     * Summary type codes are the Strings "1" to "4", not ints, so they must be compared with
     * equals.
     */
    public static final String RESUMEN_PROPUESTA = "1";
    public static final String RESUMEN_PRELIMINAR = "2";
    public static final String RESUMEN_NO_INCLUIDO = "3";
    public static final String RESUMEN_REG_RVIE = "4";
    public static final String COD_TIPO_VENTA = "V";
    public static final String COD_TIPO_VENTA_COMPRAS = "VC";
    public static final String GUION = "-";
    /**
     * The base ends with a slash and DIR_FILES starts with one. For example, RUTA_BASE_SQLITE +
     * NOMBRE_BD_USUARIO gives /data/usuario/usuario.sqlite.
     */
    public static final String RUTA_BASE_SQLITE = "/data/usuario/";
    public static final String DIR_FILES = "/files";
    
    
//    CODIGOS PARAMETRO GENERALES
    public static final String COD_CONFIG_PROXY = "C001";
    public static final String DES_CONFIG_PROXY = "CONFIGURACION DE PROXY";
    
    //    TABLAS
    public static final String COD_LIBRO = "cod_libro";
    public static final String COD_USUREGIS = "cod_usuregis";
    public static final String COD_USUMODIF = "cod_usumodif";
    public static final String FEC_REGIS = "fec_regis";
    public static final String FEC_MODIF = "fec_modif";
    public static final String NOMBRE_TABLA_DATOSFV621 = "DATOSFV621";
    public static final String FACT_PRORRATA = "fact_prorrata";
    public static final String VAL_RCF = "val_rcf";
    public static final String VAL_CFE = "val_cfe";
}
