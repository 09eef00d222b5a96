/*
 * Gathers the fixed values the bulk module shares: where its configuration and starting SQLite
 * files live, the key names read from that configuration, the relative REST paths of the remote
 * service, status codes, numeric and text helpers, and labels. Nearly every member is a public
 * static final field, fixed when the class loads and read directly by callers. The exception is a
 * pair of static temporary-file paths that any caller can set, read or clear through the static
 * accessors. All callers see the same two values, and the last write wins.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class Constantes {	

	//Ruta archivo de configuracion	
	public static final String RUTA_BUNDLE_CONFIG = "/configuracion/SqliteProperty.properties";
	//Nombre de las bases de datos
	public static final String NOMBRE_BD_PUBLICA = "integrador.sqlite";
	/**
	 * Each NOMBRE_BD_* file name also ends the matching RUTA_BD_INICIAL_* path below, so changing
	 * one name means checking its partner.
	 */
	public static final String NOMBRE_BD_USUARIO = "usuario.sqlite";
	public static final String NOMBRE_BD_USUARIO_RCE = "usuariorce.sqlite";
	
	//Ruta base de las bases de datos
	public static final String RUTA_BD_INICIAL_USUARIO = "/bdinicial/usuario.sqlite";
	/**
	 * These starting-database paths begin with a slash and sit under a bdinicial folder, apart
	 * from the configuracion folder used by RUTA_BUNDLE_CONFIG and RUTA_URL.
	 */
	public static final String RUTA_BD_INICIAL_USUARIO_RCE = "/bdinicial/usuariorce.sqlite";
	public static final String RUTA_BD_INICIAL_PUBLICA = "/bdinicial/integrador.sqlite";
	/**
	 * A second properties file in the same folder as RUTA_BUNDLE_CONFIG, kept as its own file
	 * rather than as keys inside it.
	 */
	public static final String RUTA_URL = "/configuracion/url.properties";

	// Atributos del archivo de configuracion
	public static final String BUNDLE_BD_PUBLICA = "dataBaseName";
	/**
	 * The BUNDLE_* strings are key names for the properties file at RUTA_BUNDLE_CONFIG, not
	 * values, so renaming a key here needs the same rename inside that file.
	 */
	public static final String BUNDLE_BD_USUARIO = "dataBaseNameUsuario";
	public static final String BUNDLE_BD_USUARIO_RCE = "dataBaseNameUsuarioRCE";
	public static final String BUNDLE_BD_DRIVER = "driverDB";
	public static final String BUNDLE_BD_PREFIJO_CONEXION = "prefixConexion";

	/**
	 * A file name distinct from all three NOMBRE_BD_* names.
	 */
	public static final String NOMBRE_ARCHIVO_BACKUP_BD = "informacion.sqlite";
	
	//codigo de registros.
	public static final String COD_LIBRO_RVIE = "140000"; 
	/**
	 * Book codes stay six-character strings because the leading zero matters; written as the int
	 * literal 080000 it would not even compile, since a leading zero makes it octal and 8 is not
	 * an octal digit. The sub-codes 080400 and 080500 share their first two digits with this one.
	 */
	public static final String COD_LIBRO_RCE = "080000";
	public static final String COD_LIBRO_RCE_CP = "080400";
	public static final String COD_LIBRO_RCE_ND = "080500";
		
	// Endpoint's Cloud
	public static final String ENDPOINT_BASE = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
	
	/**
	 * Has slashes on both sides, while many paths below already contain a literal web segment of
	 * their own.
	 */
	public static final String PLATAFORMA = "/web/";
	
	/**
	 * No endpoint path starts with a slash and ENDPOINT_BASE ends with one, so appending a path to
	 * the base leaves exactly one slash between them. Segments in braces, such as
	 * {perPeriodoTributario}, are markers that a caller has to replace with a real value before
	 * the path can be requested.
	 */
	public static final String END_POINT_LISTA_COMPR_PROPUESTA = "libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/comprobantes";
	/**
	 * This is the only path that carries a query string (?web=1), so any further parameter
	 * appended to it needs & rather than ?.
	 */
	public static final String END_POINT_GUARDAR_COMPROBANTE_PROPUESTA = "libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/comprobante?web=1";
	/**
	 * Same path as the save constant above, minus its ?web=1 query.
	 */
	public static final String END_POINT_MODIFICAR_COMPROBANTE_PROPUESTA = "libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/comprobante";
	public static final String END_POINT_ELIMINAR_COMPR_PROPUESTA = "libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/eliminacomprobante";
	
	/**
	 * Holds the same string as END_POINT_IMPORTAR_PROPUESTA further down, so both names reach one
	 * address.
	 */
	public static final String END_POINT_REEMPLAZAR_PROPUESTA = "libros/rvie/propuesta/web/masivo/importacp";
	public static final String END_POINT_LISTA_COMPLEMENTO_MASIVO_PROPUESTA = "libros/rvie/propuesta/web/masivo/{perPeriodoTributario}/complementomasivo";
	public static final String END_POINT_GUARDAR_COMPLEMENTO_MASIVO_PROPUESTA = "libros/rvie/propuesta/web/masivo/{perPeriodoTributario}/guardacomplementomasivo";
	
	public static final String END_POINT_RETIRAR_PROPUESTA = "libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/retiracomprobante";
	public static final String END_POINT_ACEPTAR_PROPUESTA = "libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/aceptapropuesta";
	public static final String END_POINT_ESTABILIDADTRIBUTARIA = "libros/rvie/propuesta/web/propuesta/estabilidadtributaria";
	
	public static final String END_POINT_EXPORT_COMPR_PROPUESTA = "libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/exportapropuesta";
	
	public static final String END_POINT_LISTA_NO_INCLUIDOS = "libros/rvie/propuesta/web/noincluidos/lista";
	public static final String END_POINT_EXPORT_COMPR_NO_INCLUIDOS = "libros/rvie/propuesta/web/noincluidos/{perPeriodoTributario}/exportanoincluidos"; 
	
	public static final String END_POINT_GUARDAR_COMPLEMENTO_INDIVIDUAL_PROPUESTA = "libros/rvie/propuesta/web/propuesta/{perPeriodoTributario}/complementoindividual";
	
	/**
	 * The ENDPOINT_ and END_POINT_ prefixes are used interchangeably for the same kind of
	 * constant, so search for both when looking for a path.
	 */
	public static final String ENDPOINT_INCOSISTENCIAS_X_COMPROBANTES = "libros/rvie/inconsistencias/web/inconsistencia/{perPeriodoTributario}/comprobante";
	public static final String ENDPOINT_CONSULTA_INCONSLIBRO = "libros/rvie/inconsistencias/web/inconsistenciaslibros/lista";
	public static final String ENDPOINT_PERIODO_INCONSISTENCIA = "libros/rvie/inconsistencias/web/periodoinconsistencias/{perPeriodoTributario}/lista";
	public static final String ENDPOINT_EXPORTAR_INCONSISTENCIA = "libros/rvie/inconsistencias/web/periodoinconsistencias/{perPeriodoTributario}/exporta";
	/**
	 * Takes {codRegistroLibro} instead of a period, so the value put in here is a book-register
	 * code.
	 */
	public static final String END_POINT_EXPORTAR_REPORTE_INCONSISTENCIAS = "libros/rvie/inconsistencias/web/inconsistencia/{codRegistroLibro}/exporta"; 
	/**
	 * The 2 segment is literal text fixed in the path, not a marker to replace.
	 */
	public static final String END_POINT_VALIDA_COMPROBANTE = "libros/rvie/inconsistencias/web/inconsistencia/2/{perPeriodoTributario}/valida";
	
	public static final String ENDPOINT_CONSULTAR_DESCARGA_AJUSTES_POSTERIORES = "libros/rvie/ajustesposteriores/web/ajustesposteriores/lista";
	
	public static final String END_POINT_OBTIENE_CONSOLIDADO_AJUSTE_POSTERIORES = "libros/rvie/ajustesposteriores/web/ajustesposteriores/{perPeriodoTributario}/consolidado";
	public static final String END_POINT_OBTIENE_EXPORT_AJUSTE_POSTERIORES = "libros/rvie/ajustesposteriores/web/ajustesposteriores/exporta";
	/**
	 * Has two markers, the period first and the adjustment type second, and both must be filled.
	 */
	public static final String END_POINT_OBTIENE_LISTA_AJUSTE_POSTERIORES = "libros/rvie/ajustesposteriores/web/ajustesposteriores/{perPeriodoTributario}/{indTipoAjustePosterior}/lista";
	public static final String END_POINT_CONSULTAR_AJUSTE_POST_PER_ANTE = "libros/rvie/ajustesposteriores/web/ajustesposteriores/anteriores/lista";
	public static final String END_POINT_DESCARGAR_AJUSTES_POSTERIORES = "libros/rvie/ajustesposteriores/web/ajustesposteriores/{perPeriodoTributario}/descarga";
	public static final String END_POINT_DESCARGAR_AJUSTE_POST_PER_ANTE = "libros/rvie/ajustesposteriores/web/ajustesposterioresanteriores/{perPeriodoTributario}/exporta";
	public static final String END_POINT_OBTIENE_CARGA_AJUSTE_POSTERIORES = "libros/rvie/ajustesposteriores/web/ajustesposteriores/importacp";
	
	/**
	 * This constant and the next hold the identical string, so either name reaches the same path.
	 */
	public static final String END_POINT_OBTIENE_ENVIAR_AJUSTE_POSTERIORES = "libros/ventas/AjustesPosteriores/{perPeriodoTributario}/enviarAjustesPosteriores";
	public static final String END_POINT_ENVIAR_AJUSTE_POSTERIOR = "libros/ventas/AjustesPosteriores/{perPeriodoTributario}/enviarAjustesPosteriores";
	
	public static final String ENDPOINT_CONSULTAR_PROPUESTA_CASILLA = "libros/rvierce/gestionlibro/web/propuesta/casillaspropuestas";
	
	//RVIE-RCE API endpoints
	public static final String END_POINT_CARGAR_ARCHIVO_PLANO = "libros/rvierce/gestionlibro/web/masivo/comparacion";
	public static final String ENDPOINT_CONSULTAR_PRELIMINAR = "libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/consultapreliminar";
	/**
	 * Saving and deleting a preliminary voucher share this one path string; whatever tells the two
	 * requests apart is not held here.
	 */
	public static final String ENDPOINT_GUARDAR_COMPROBANTE_PRELIMINAR = "libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/comprobantepreliminar";
	public static final String ENDPOINT_ELIMINAR_COMPROBANTE_PRELIMINAR = "libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/comprobantepreliminar";
	public static final String ENDPOINT_ELIMINAR_PRELIMINAR = "libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/eliminarreemplazo";
	public static final String ENDPOINT_REGISTRAR_PRELIMINAR = "libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/registrapreliminar";
	public static final String ENDPOINT_EXPORTAR_REPORTE_PRELIMINAR = "libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/reportepreliminar";
	/**
	 * Two markers: the period, then the proposal-box type code.
	 */
	public static final String ENDPOINT_OBTENER_REPORTE_CASILLAS = "libros/rvierce/gestionlibro/web/casillapropuesta/{perPeriodoTributario}/{codTipoPropuestaCasilla}";
	public static final String ENDPOINT_CONSULTAR_CONSTANCIAS_RECEPCION = "libros/rvierce/gestionlibro/web/registroslibros/constancia/periodo";
	public static final String ENDPOINT_OBTENER_CONSTANCIA_RECEPCION = "libros/rvierce/gestionlibro/web/registroslibros/constancia/archivo";
	public static final String ENDPOINT_CONSULTAR_DESCARGA_CONSOLIDADO = "libros/rvierce/gestionlibro/web/comprobanteslibros/consolidado/lista";
	public static final String END_POINT_DESCARGAR_CONSOLIDADO = "libros/rvierce/gestionlibro/web/comprobanteslibros/consolidado/descarga";
	public static final String ENDPOINT_CONSULTAR_DESCARGA_LIBRO = "libros/rvierce/gestionlibro/web/registroslibros/comprobante/lista";
	public static final String END_POINT_DESCARGAR_LIBRO = "libros/rvierce/gestionlibro/web/registroslibros/descarga";
	/**
	 * Uses {perTributario} rather than {perPeriodoTributario}; a substitution keyed on one marker
	 * name leaves the other untouched, so check which name each path uses.
	 */
	public static final String END_POINT_DESCARGAR_LIBRO_RVIE = "libros/rvierce/gestionprocesosmasivos/web/masivo/{perTributario}/estadohabilitado";
	public static final String END_POINT_REPORTE_CAR = "libros/rvierce/gestionlibro/web/comprobanteslibros/{perPeriodoTributario}/reportecar";
	public static final String END_POINT_PROCESAR_COMPARACION = "libros/rvie/propuesta/web/gestioncomparar/{perPeriodoTributario}/comparar";
	public static final String ENDPOINT_OBTENER_CONSTANCIA_RECEPCION_MASIVO = "libros/rvierce/gestionlibro/web/registroslibros/constanciazip";
	public static final String ENDPOINT_CONSULTAR_REPORTES_EXPORTADORES ="libros/rvierce/gestionlibro/web/exportadores/lista";
	public static final String ENDPOINT_EXPORTAR_REPORTE_EXPORTADORES ="libros/rvierce/gestionlibro/web/exportadores/reporte";
	public static final String ENDPOINT_MODIFICAR_COMPROBANTE_PRELIMINAR = "libros/rvierce/gestionlibro/web/preliminar/{perPeriodoTributario}/comprobante";
	public static final String END_POINT_CONSULTAR_COMPROBANTES_COMPARACION = "libros/rvierce/gestioncomparar/web//{perPeriodoTributario}/comprobantescomparacionrvie";
	public static final String ENDPOINT_CONSULTAR_LIBRO_X_PERIODO = "libros/rvierce/gestionlibro/web/registroslibros/listaperiodos";
	public static final String ENDPOINT_IMPORTAR_PRELIMINAR = "libros/rvierce/gestionlibro/web/preliminar/importacp";
	public static final String ENDPOINT_EMISION_TICKET = "libros/rvierce/gestionprocesosmasivos/web/masivo/emisionticket";
	public static final String END_POINT_CONSULTAR_ESTADO_PROCESOS_MASIVO ="libros/rvierce/gestionprocesosmasivos/web/masivo/consultaestadotickets";
	/**
	 * The personalizado paths contain a desktop segment where most other paths contain web.
	 */
	public static final String ENDPOINT_CONSULTAR_LISTA_ARCH_REPORTE = "libros/rvie/gestionpersonalizado/desktop/personalizado/archivoreporte/lista";
	public static final String ENDPOINT_DESCARGAR_ARCH_REPORTE = "libros/rvierce/gestionprocesosmasivos/web/masivo/archivoreporte";
	public static final String ENDPOINT_DESCARGAR_ARCH_REPORTE_PESONALIZADO = "libros/rvie/gestionpersonalizado/desktop/personalizado/archivoreporte";
	public static final String ENDPOINT_OBTENER_ESTADO_ARCHIVO_PERSONALIZADO = "libros/rvie/gestionpersonalizado/desktop/personalizado/estadoarchivo";
	/**
	 * Three markers in a fixed order: period, send-origin code, process code.
	 */
	public static final String END_POINT_REPORTE_PERSONALIZADO = "libros/rvierce/gestionprocesosmasivos/desktop/masivo/{perPeriodoTributario}/{codOrigenEnvio}/{codProceso}/reportepersonalizado";
	
	public static final String END_POINT_ACEPTAR_PROPUESTA_OFFLINE = "libros/ventas/masivo/aceptarpropuesta";
	public static final String END_POINT_REGISTRAR_PRELIMINAR_OFFLINE = "libros/ventas/masivo/cargapreliminar";
	
	/**
	 * The _TUS pair lives under gestionprocesosmasivos/web/masivo/tus, whereas the plain OFFLINE
	 * pair above sits under libros/ventas/masivo, so the two pairs are different addresses.
	 */
	public static final String END_POINT_ACEPTAR_PROPUESTA_OFFLINE_TUS = "libros/rvierce/gestionprocesosmasivos/web/masivo/tus/aceptarpropuesta";
	public static final String END_POINT_REGISTRAR_PRELIMINAR_OFFLINE_TUS = "libros/rvierce/gestionprocesosmasivos/web/masivo/tus/cargapreliminar";
	
	public static final String END_POINT_ENVIO_INFORMACION_DESKTOP = "libros/rvierce/receptordesktop/comprobanteslibros/upload";
	public static final String END_POINT_OBTIENE_PERIODO_ANIO = "libros/ventas/control/obtieneanios";
	public static final String END_POINT_OBTIENE_PERIODO_MES = "libros/ventas/control/obtienemeses";
	
	/**
	 * This is the only path ending in a trailing slash, so a segment appended to it needs no
	 * leading slash of its own.
	 */
	public static final String END_POINT_OBTIENE_RESUMEN_COMPROBANTES = "libros/rvierce/resumen/web/resumen/{perPeriodoTributario}/resumencomprobantes/rvie/";
	public static final String END_POINT_OBTIENE_RESUMEN_INCONSISTENCIA = "libros/rvierce/resumen/web/resumeninconsistencias/{perPeriodoTributario}";
	public static final String ENDPOINT_EXPORTAR_ARCHI_RESUMEN_COMPROBANTE = "libros/rvierce/resumen/web/resumencomprobantes/{perPeriodoTributario}/{codTipoResumen}/{codTipoArchivo}/exporta";
	public static final String ENDPOINT_CONSULTAR_TOTALES_COMPROBANTES = "libros/ventas/propuesta/{perPeriodoTributario}/listatotales";
	public static final String END_POINT_OBTIENE_CONSOLIDADO_RESUMEN_COMPROBANTES = "libros/ventas/resumen/{perPeriodoTributario}/{codTipoResumen}/totales";
	
	public static final String END_POINT_CONTABILIDAD_CONTRIBUYENTE = "libros/rvierce/generales/web/contabilidad";
	public static final String END_POINT_PARAMETRO_LISTA = "libros/rvierce/generales/web/parametros";
	public static final String END_POINT_CONSULTA_PADRON_REGIS = "libros/rvierce/padron/web/contribuyentes";
	public static final String END_POINT_CONSULTA_PRESENTACION_PADRON_REGIS = "libros/rvierce/generales/web/padronregis/{perPeriodoTributario}/presentacion";
	public static final String ENDPOINT_OBTENER_FASE = "libros/rvierce/generales/web/control/{perPeriodoTributario}/controlproceso";
	/**
	 * These paths have no libros/ prefix and start straight at resumenes-libro or envios beneath
	 * the base.
	 */
	public static final String ENDPOINT_RESUMEN_GET = "resumenes-libro/{perTributario}";
	/**
	 * Four markers, filled in path order: book code, period, presentation order, proposal
	 * indicator.
	 */
	public static final String ENDPOINT_ACTUALIZAR_RESUMEN_GET = "resumenes-libro/{codLibro}/{perTributario}/{ordPresentacion}/{indPropuesta}";
	public static final String ENDPOINT_CONSULTA_ESTADO_GET = "envios/estados/{codPeriodo}/{numRuc}/{codLibro}";
	public static final String ENDPOINT_CONSULTA_CONSTANCIA_GET = "envios/constancia/{numTicket}";
	
	
	//constantes service
	public static final String ENDPOINT_DETALLE_GET ="comprobantes";
	/**
	 * Just libros, the segment that most other paths here begin with.
	 */
	public static final String ENDPOINT_CONSULTAR_PRESENTACIONES_GET ="libros";
	public static final String ENDPOINT_ENVIO_VALIDA ="envios/valida";
	public static final String ENDPOINT_ENVIO_CONFIRMA ="envios/confirma";
	public static final String ENDPOINT_PRESENTAR_LIBRO ="libros/{codLibro}";
	public static final String ENDPOINT_RVIE_INCLUIDOS ="libros/enviosmasivo";
	public static final String END_POINT_ULTIMO_TICKET_PERSONALIZADO = "libros/ventas/masivo/ultimoticketpersonalizado";
	public static final String ENDPOINT_CONSULTA_PERSONALIZADA ="libros/consultaPersonalizada";
	public static final String END_POINT_IMPORTAR_PROPUESTA = "libros/rvie/propuesta/web/masivo/importacp";
	
	public static final String END_POINT_ENVIAR_AJUSTEPOSTERIOR_OFFLINE = "libros/ventas/masivo/ajusteposterior";
	public static final String END_POINT_PROPUESTA_MODIFICADA_SUNAT = "libros/rvie/gestionpersonalizado/desktop/personalizado/{perTributario}/propuestamodif";
	
	public static final String ENDPOINT_CONSULTAR_DATA_REPORTE_CUMPLIMIENTO = "libros/rvierce/cumplimiento/web/omisos/{perTributario}/{codLibro}/consultaReporteCumplimiento";
	/**
	 * Holds the same string as ENDPOINT_OBTENER_CONSTANCIA_RECEPCION.
	 */
	public static final String ENDPOINT_CONSULTAR_CONSTANCIA_REPORTE_CUMPLIMIENTO ="libros/rvierce/gestionlibro/web/registroslibros/constancia/archivo";
	/**
	 * The period and book code are placeholders, so this path asks for the period and book the
	 * caller selected.
	 */
	public static final String ENDPOINT_CONSULTAR_CONSTANCIAZIP_REPORTE_CUMPLIMIENTO ="libros/rvierce/cumplimiento/web/omisos/{perTributario}/{codLibro}/consultaReporteCumplimiento/exportardocumento";
	
	public static final String END_POINT_CONSUL_TOTAL_ESTA_POR_CLIENTE = "libros/rvierce/estadistica/web/resumenestadistico/consultartotalesestadisticosporadquiriente";
	public static final String END_POINT_CONSULTAR_TOTALES_ESTADISTICOS_CLIENTE = "libros/rvierce/estadistica/web/resumenestadistico/{perPeriodoTributario}/consultartotalesestadisticosrvie";
	public static final String END_POINT_CONSULTAR_CANTIDAD_CLIENTE = "libros/rvierce/estadistica/web/resumenestadistico/{perPeriodoTributario}/consultarcantidadadquirientes";
	public static final String END_POINT_EXPORTAR_ESTADISTICA = "libros/rvierce/estadistica/web/resumenestadistico/exportarvie";
	public static final String END_POINT_CONSUL_TOTAL_ESTA_POR_CLIENTES_NOTAS = "libros/rvierce/estadistica/web/resumenestadistico/totalesestadisticosporadquirientenotas";
	/**
	 * No libros/ prefix, and it uses {codPeriodo} and {codEstado} as its markers.
	 */
	public static final String ENDPOINT_CONSULTAR_ESTADISTICA ="estadistica/{codPeriodo}/{codEstado}";
	public static final String END_POINT_CONSULTA_CIIU ="libros/rvierce/estadistica/web/actividadeseconomicas/consultarciiu";
	public static final String END_POINT_GENERA_ID ="libros/rvierce/receptordesktop/comprobanteslibros/{perTributario}/generarid";
	
	public static final String ENDPOINT_AGREGAR_FASE ="libros/rce/libronodomiciliado/web/nodomiciliados/{perPeriodoTributario}/agregarfase";
	
	public static final String ENDPOINT_CONSULTAR_DESCARGA_CONSOLIDADO_RVIE = "libros/rvierce/gestionconsultas/web/ajustesposteriores/{perPeriodoTributario}/consolidadorvie";

	// Constantes de ml.estado
	public static final String ESTADO_FALLIDO = "4";
	public static final String ESTADO_SIN_ERROR = "0";

	// Constantes de tiempo en milisegundos
	public static final int UN_SEGUNDO = 1000;

	// Constantes de ml.batch
	public static final int CTD_ENTIDADES_BATCH = 5000;	

	private static final Logger LOGGER = Logger.getLogger(Constantes.class);

	/**
	 * As a static final boolean initialised with a constant, javac copies this value into every
	 * class that reads it, so changing it means recompiling those classes as well; the same holds
	 * for the String and int constants here.
	 */
	public static final boolean ENCRIPTAR_SISTEMA = false;

	public static final String SECRET_KEY = "<SECRET_KEY>";
	
	/**
	 * Contains a non-ASCII accented letter, so this source must be compiled with the encoding it
	 * is saved in, or the message text will come out garbled.
	 */
	public static final String MENSAJE_ERROR_500 = "Ocurrió un error interno, vuelva a intentarlo en unos instantes.";
	
	public static final String FORM_RVIE = "RVIE";
	public static final String FORM_RCE = "RCE";
	
	public static final int INT_CERO = 0;
	public static final int INT_UNO = 1;	
	public static final String STRING_CERO = "0";
	/**
	 * Starts as null, since it has no initializer, and keeps whatever a setter last stored.
	 */
	private static String archivoTemporalPrincipal;
	private static String archivoTemporalSecundario;
	
	/**
	 * Clears both temporary-file paths through their setters; afterwards both getters return null
	 * until something is set again.
	 */
	public static void setNullArchivosTemporales() {
		setArchivoTemporalPrincipal(null);
		setArchivoTemporalSecundario(null);
	}
	
	/**
	 * Returns the last value stored, or null if nothing was ever set or the pair was cleared.
	 */
	public static String getArchivoTemporalPrincipal() {
		return archivoTemporalPrincipal;
	}
	
	public static String getArchivoTemporalSecundario() {
		return archivoTemporalSecundario;
	}
	
	/**
	 * Stores the reference as given, with no check for null, empty or repeated values, and
	 * replaces the earlier value for every caller.
	 */
	public static void setArchivoTemporalPrincipal(String archivoPrincipal) {
		archivoTemporalPrincipal = archivoPrincipal;
	}
	
	public static void setArchivoTemporalSecundario(String archivoSecundario) {
		archivoTemporalSecundario = archivoSecundario;
	}
	
	
	
	
	/**
	 * Built from the int 0, so its scale is 0, and BigDecimal.equals counts scale: new
	 * BigDecimal("0.00").equals(BIGDECIMAL_ZERO) is false while compareTo returns 0, so compare
	 * against it with compareTo.
	 */
	public static final BigDecimal BIGDECIMAL_ZERO = new BigDecimal(0);
	/**
	 * Also scale 0, so 700.00 compared with this value gives 0 from compareTo but false from
	 * equals.
	 */
	public static final BigDecimal BIGDECIMAL_SEVEN_HUNDRED = new BigDecimal(700);

	/**
	 * Boxed Integer values; 2 and 3 lie inside the Integer cache, so == happens to match them, but
	 * equals or intValue is the dependable comparison. Where an int is expected, each unboxes to
	 * its number.
	 */
	public static final Integer DOS_DECIMALES = 2;
	public static final Integer TRES_DECIMALES = 3;
	
	/**
	 * The values come in equal pairs: both COMPROBANTE names are 0 and both DESCARGA_RVIE names
	 * are 2. A switch that used both names of a pair as case labels would fail to compile with
	 * duplicate labels.
	 */
	public static final int TIPO_COMPROBANTE_POR_ID = 0;
	public static final int TIPO_TOTAL_COMPROBANTE_POR_ID = 0;
	public static final int TIPO_DESCARGA_RVIE_POR_ID = 2;
	public static final int TIPO_TOTAL_DESCARGA_RVIE_POR_ID = 2;
	/**
	 * Holds 1, the value that falls between those two pairs.
	 */
	public static final int TIPO_COMPROBANTE_EXPORT = 1;
	public static final String STRING_EMPTY ="";
	public static final String STRING_SI = "SI";
	public static final String STRING_NO = "NO";
	
	
	/**
	 * Despite the name, this points at a PNG image under /img, not at a download folder.
	 */
	public static final String DOWNLOAD_PATH = "/img/download.png";
	
	/**
	 * Summary codes are the one-character strings "1" to "4", so compare them with equals, not
	 * against the int TIPO_* values above.
	 */
	public static final String RESUMEN_PROPUESTA = "1";
	public static final String RESUMEN_PRELIMINAR = "2";
	public static final String RESUMEN_NO_INCLUIDO = "3";
	public static final String RESUMEN_REG_RVIE = "4";

	
	/**
	 * A startsWith("V") test matches both "V" and "VC", so use equals to tell the two codes apart.
	 */
	public static final String COD_TIPO_VENTA = "V";
	public static final String COD_TIPO_VENTA_COMPRAS = "VC";
	
	public static final String GUION = "-";
	
	/**
	 * The base ends in a slash, so "/data/usuario/" + NOMBRE_BD_USUARIO gives
	 * "/data/usuario/usuario.sqlite". DIR_FILES starts with a slash, so it fits after a path that
	 * has no trailing one.
	 */
	public static final String RUTA_BASE_SQLITE = "/data/usuario/";
	public static final String DIR_FILES = "/files";
	/**
	 * A code and its description meant to be used together; DES_CONFIG_PROXY is the text shown for
	 * COD_CONFIG_PROXY.
	 */
	public static final String COD_CONFIG_PROXY = "C001";
	public static final String DES_CONFIG_PROXY = "CONFIGURACION DE PROXY";
	
}
