/*
 * Holds the base addresses and the relative resource paths used for REST calls, as plain string
 * constants with no behaviour or state beyond these values. Every base ends in a slash and every
 * path starts with "libros/" and no slash, so a caller builds a full address by simply
 * concatenating a base and a path. Braced segments such as {perPeriodoTributario} or {codLibro}
 * are URI template variables that must be filled in before a request is sent. Which base is paired
 * with which path, and how the variables are filled, is left to the code that reads these fields.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce;

/**
 * Only public static final String fields initialised with literals, so Java treats each one as a
 * compile-time constant and copies its value into every class that uses it; after changing a
 * value, rebuild the callers as well as this class.
 */
public class ConstantesRCE {

    /**
     * The first three bases share the same trailing path and differ only in scheme and host. This
     * one uses HTTPS and the next two use plain HTTP. Nothing in this class chooses among them.
     */
    public static final String ENDPOINT_BASE = "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/";
    public static final String ENDPOINT_BASE_PRIVADA = "http://internal-gateway.example/v1/contribuyente/migeigv/";
    /**
     * Targets the local host on a fixed port. Concatenating it with a path gives the same resource
     * path as the other two bases, so only the host changes.
     */
    public static final String ENDPOINT_BASE_TEST = "http://localhost:7815/v1/contribuyente/migeigv/";
    
    /**
     * Each of these three paths needs only {perPeriodoTributario}. For example, joining a base
     * with this path and replacing the variable with a value P gives
     * ".../migeigv/libros/rce/libronodomiciliado/web/nodomiciliados/P/lista".
     */
    public static final String END_POINT_LISTA_PRELIMINAR_ND = "libros/rce/libronodomiciliado/web/nodomiciliados/{perPeriodoTributario}/lista";
    /**
     * Uses the same period variable as its neighbours, but goes under comprobantesLibrosCompras
     * instead of nodomiciliados.
     */
    public static final String END_POINT_ELIMINACION_MASIVA_ND = "libros/rce/libronodomiciliado/web/comprobantesLibrosCompras/{perPeriodoTributario}/eliminapreliminar";
    public static final String END_POINT_ELIMINACION_INDIVIDUAL_ND = "libros/rce/libronodomiciliado/web/nodomiciliados/{perPeriodoTributario}/eliminarcomprobantepreliminarnd";
    

    /**
     * The propuesta paths share the prefix "libros/rce/propuesta/web/" and differ in the branch
     * and final segment. This one and the next three each need {perPeriodoTributario}.
     */
    public static final String END_POINT_LISTA_PROPUESTA_BUSQUEDA = "libros/rce/propuesta/web/propuesta/{perPeriodoTributario}/busqueda";
    public static final String END_POINT_LISTA_PROPUESTA_ACTUALIZACION = "libros/rce/propuesta/web/propuesta/{perPeriodoTributario}/actualizacion";
    public static final String END_POINT_LISTA_PROPUESTA_INCONSISTENCIA = "libros/rce/propuesta/web/inconsistencia/{perPeriodoTributario}/consultarinconsistenciaporcomprobante";
    public static final String END_POINT_LISTA_PROPUESTA_EXPORTAR = "libros/rce/propuesta/web/propuesta/{perPeriodoTributario}/exportacioncomprobantepropuesta";
    /**
     * Two variables, period first and then {numCasilla}. Any filler that expands variables by
     * position must supply them in that order.
     */
    public static final String END_POINT_LISTA_DETALLE_CASILLA = "libros/rvierce/propuestacasillas/web/casillaspropuestas/{perTributario}/{numCasilla}/exportadetallecasilla";
    /**
     * Names its period variable {perTributario}, not {perPeriodoTributario}. Across this class the
     * same idea is spelled in several ways, so a filler that works by name must use the exact
     * spelling each path contains.
     */
    public static final String END_POINT_LISTA_DETALLE_CASILLA_TICKET = "libros/rvierce/propuestacasillas/web/casillaspropuestas/{perTributario}/exportainconsistenciasregistro";
    /**
     * Contains no template variables, so it can be appended to a base as it is.
     */
    public static final String ENDPOINT_CONSULTAR_LISTA_ARCH_REPORTE = "libros/compras/masivo/archivoreporte/lista";
    /**
     * This path and the next both end in archivoreporte but sit under different branches,
     * gestionprocesosmasivos and gestionconsultas. They are not interchangeable.
     */
    public static final String ENDPOINT_DESCARGAR_ARCH_REPORTE = "libros/rvierce/gestionprocesosmasivos/web/masivo/archivoreporte";
    public static final String ENDPOINT_DESCARGAR_ARCH_REPORTE_INCONSISTENCIA = "libros/rvierce/gestionconsultas/web/registrolibro/archivoreporte";
    /**
     * Fixed path under libros/compras, with no variables.
     */
    public static final String END_POINT_LISTA_EXCLUIDOS = "libros/compras/excluidos/lista";
    public static final String END_POINT_EXPORTAR_EXCLUIDOS = "libros/rce/propuesta/web/excluidos/{perPeriodoTributario}/exportaexcluidos";
    /**
     * These three grabar paths differ only in their last segment and each takes
     * {perPeriodoTributario}.
     */
    public static final String END_POINT_PROPUESTA_GRABA_COEFICIENTE_PRORRATA = "libros/rce/propuesta/web/{perPeriodoTributario}/grabacoeficienteprorrata";
    public static final String END_POINT_PROPUESTA_GRABA_CREDITO_FISCAL = "libros/rce/propuesta/web/{perPeriodoTributario}/grabacreditofiscal";
    public static final String END_POINT_PROPUESTA_GRABA_CREDITO_FISCAL_ESPECIAL = "libros/rce/propuesta/web/{perPeriodoTributario}/grabacreditofiscalespecial";
    /**
     * Stops at "web" with no trailing slash. Anything a caller appends to it must bring its own
     * leading separator.
     */
    public static final String END_POINT_PROPUESTA_OBTENER_DATOSFV621 = "libros/rce/propuesta/web";
    /**
     * This path and the next take {perPeriodoTributario} followed by {codLibro}.
     */
    public static final String END_POINT_LISTA_INCONSIS_POR_COMPROBANTE = "libros/rce/inconsistencias/web/periodoinconsistencias/{perPeriodoTributario}/{codLibro}/inconsistencias";
    public static final String END_POINT_EXPORTAR_INCONSIS_POR_COMPROBANTE = "libros/rce/inconsistencias/web/periodoinconsistencias/{perPeriodoTributario}/{codLibro}/exportarinconsistenciasporcomprobantes";
    public static final String END_POINT_FILTRO_INCONSISTENCIA = "libros/compras/obtenerInconsistencia";
    /**
     * Holds the same string as END_POINT_AGREGAR_CP and END_POINT_EDITAR_CP. The three constants
     * differ only in name, so whatever tells those calls apart lies outside these strings.
     */
    public static final String END_POINT_ELIMINAR_CP_RCE = "libros/rce/propuesta/web/propuestarce/{perTributario}";
    public static final String END_POINT_LISTA_EXCLUIR_PROPUESTA = "libros/rce/propuesta/web/excluidos/lista";
    /**
     * Takes {perTributario} and then {indIncluExcluCar}, with the fixed segment "comprobante"
     * between them.
     */
    public static final String END_POINT_EXCLUIR_PROPUESTA = "libros/rce/propuesta/web/{perTributario}/comprobante/{indIncluExcluCar}";
    public static final String END_POINT_CONSULTAR_RESUMEN_INCONSISTENCIAS = "libros/rvierce/resumen/web/resumeninconsistencias/{perTributario}";
    /**
     * Ends with a slash after "rce", so a URL built from it also ends in one.
     */
    public static final String END_POINT_CONSULTAR_RESUMEN_COMPROBANTES = "libros/rvierce/resumen/web/resumen/{perPeriodoTributario}/resumencomprobantes/rce/";
    /**
     * Needs three variables in this order: period, {codTipoResumen} and {codTipoArchivo}.
     */
    public static final String END_POINT_EXPORTAR_RESUMEN_COMPROBANTES = "libros/rvierce/resumen/web/resumencomprobantes/{perPeriodoTributario}/{codTipoResumen}/{codTipoArchivo}/exporta";
    /**
     * Already carries a query string after the {tipoArchivo} segment. Any extra query parameter
     * must be added with "&", not "?".
     */
    public static final String END_POINT_EXPORTAR_DETALLE_INCONSISTENCIAS_LIBRO = "libros/rvierce/casillas/inconsistenciaslibros/{perPeriodoTributario}/reporteinconsistencia/{tipoArchivo}?cntlimite=100";
    /**
     * Takes the period and then {numCasilla}. The next path adds {codTipoArchivo} after the
     * casilla.
     */
    public static final String END_POINT_EXPORTAR_DETALLE_INCONSISTENCIAS_POR_CASILLA = "libros/rvierce/casillas/inconsistenciaslibros/{perPeriodoTributario}/{numCasilla}/reporteinconsistencia";
    public static final String END_POINT_EXPORTAR_DETALLE_CASILLA_VISTA_COMPARADA = "libros/rvierce/casillas/comprobantesLibros/{perPeriodoTributario}/{numCasilla}/{codTipoArchivo}/reportecomprobantes";
    public static final String END_POINT_EXPORTAR_DETALLE_CASILLAS_DDJJ = "libros/rvierce/casillas/e//casillaspropuestas/{perTributario}/reporte/{tipoReporte}/{tipoDescarga}";
    /**
     * Single period variable, placed before the reportecar segment.
     */
    public static final String END_POINT_EXPORTAR_CAR = "libros/rvierce/gestionlibro/web/comprobanteslibros/{perPeriodoTributario}/reportecar";
    /**
     * Uses {perTributario}, while the export path two lines below uses {perPeriodoTributario}.
     */
    public static final String END_POINT_LISTAR_PRELIMINAR_REGISTRO_CP_NO_DOMIC = "libros/rvierce/gestionlibro/web/registroslibros/{perTributario}/detallepreliminarnodomregistro";
    public static final String END_POINT_EXPORTAR_DETALLE_PRELIMINAR_NO_DOMICILIADOS_REGISTRO = "libros/rce/preliminar/web/registroslibros/{perTributario}/exportapreliminarnodomregistro";
    public static final String END_POINT_EXPORTAR_PRELIMINAR_NO_DOMICILIADOS_REGISTRO = "libros/rce/preliminar/web/nodomiciliados/{perPeriodoTributario}/exportapreliminarnd";
    /**
     * This path and the next two need only {perPeriodoTributario}. The two gestionconsultas paths
     * differ only in their last segment, consultarce versus consultarcend.
     */
    public static final String END_POINT_CONSULTA_DETALLE_PRELIMINAR_REGISTRO = "libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/consultadetallepreliminarregistro";
    public static final String END_POINT_CONSULTA_DETALLE_CONSULTA_RCE_GENERADO = "libros/rvierce/gestionconsultas/web/comprobantes/{perPeriodoTributario}/consultarce";
    public static final String END_POINT_CONSULTA_DETALLE_CONSULTA_ND_GENERADO = "libros/rvierce/gestionconsultas/web/comprobantes/{perPeriodoTributario}/consultarcend";
    public static final String END_POINT_EXPORTAR_DETALLE_PRELIMINAR_REGISTRO = "libros/rce/preliminar/web/registroslibros/{perTributario}/exportadetallepreliminarregistro";
    /**
     * Takes {perTributario} and {codLibro}. Its export sibling on the next line takes only
     * {perPeriodoTributario}.
     */
    public static final String END_POINT_CONSULTAR_INCONSISTENCIAS_POR_TOTALES = "libros/rce/inconsistencias/web/periodoInconsistencias/{perTributario}/{codLibro}/consultarInconsistenciasPorTotales";
    public static final String END_POINT_EXPORTAR_INCONSISTENCIAS_POR_TOTALES = "libros/rce/inconsistencias/web/periodoinconsistencias/{perPeriodoTributario}/exportarinconsistenciasportotales";
    /**
     * This path and the next need {codLibro} and {codFase} but no period variable, and they differ
     * only in obtieneanios versus obtienemeses.
     */
    public static final String END_POINT_OBTIENE_PERIODO_ANIO = "libros/rvierce/generales/web/control/{codLibro}/{codFase}/obtieneanios";
    public static final String END_POINT_OBTIENE_PERIODO_MES = "libros/rvierce/generales/web/control/{codLibro}/{codFase}/obtienemeses";
    /**
     * The three personalizado paths use the desktop segment rather than web and take no variables.
     * The consultardeltas path holds the same string as END_POINT_CONSULTA_DELTA_PERSONALIZADO.
     */
    public static final String END_POINT_LISTA_FRAGMENTO_PERSONALIZADO = "libros/rce/gestionpersonalizado/desktop/personalizado/listarfragmentos";
    public static final String END_POINT_DESCARGA_PERSONALIZADO = "libros/rce/gestionpersonalizado/desktop/personalizado/descargarpersonalizado";
    public static final String END_POINT_CONSULTAR_DELTAS_PERSONALIZADO = "libros/rce/gestionpersonalizado/desktop/personalizado/consultardeltas";
    /**
     * Same string as END_POINT_CONSULTAR_TICKET, so changing one does not change the other.
     */
    public static final String END_POINT_CONSULTAR_ESTADO_PROCESOS_MASIVOS = "libros/rvierce/gestionprocesosmasivos/web/masivo/consultaestadotickets";
    public static final String END_POINT_SOLICITAR_PERSONALIZADO = "libros/compras/gestionpersonalizado/solicitarpersonalizado";
    /**
     * This path and the next take three variables: {perTributario}, {codTipoResumen} and
     * {codLibro}, in that order.
     */
    public static final String END_POINT_TIPOS_COMPROBANTES_POR_PERIODO = "libros/rvierce/resumen/web/resumencomprobantes/{perTributario}/{codTipoResumen}/{codLibro}/tiposcomprobantes";
    public static final String END_POINT_TIPOS_INCONSISTENCIAS_POR_PERIODO = "libros/rvierce/resumen/web/resumenInconsistencia/{perTributario}/{codTipoResumen}/{codLibro}/tiposinconsistencias";
    /**
     * Same string as END_POINT_ELIMINAR_CP_RCE and END_POINT_EDITAR_CP.
     */
    public static final String END_POINT_AGREGAR_CP = "libros/rce/propuesta/web/propuestarce/{perTributario}";
    /**
     * Needs {perTributario} before the actualizarresumen segment.
     */
    public static final String END_POINT_AGREGAR_RESUMEN_CP = "libros/rvierce/recalcularresumen/web/resumencomprobante/{perTributario}/actualizarresumen";
    public static final String END_POINT_EDITAR_CP = "libros/rce/propuesta/web/propuestarce/{perTributario}";
    /**
     * The next three paths are fixed, with no variables.
     */
    public static final String END_POINT_PARAMETRO_LISTA = "libros/rvierce/generales/web/parametros";
    public static final String END_POINT_CONSULTAR_OBLIGATORIOS = "libros/rvierce/padron/web/padron";
    public static final String END_POINT_CONSULTAR_CONTRIBUYENTE = "libros/rvierce/padron/web/contribuyentes";
    /**
     * The web form of the validation path. The next line is the desktop form and holds the same
     * string as END_POINT_ENVIAR_VALIDAR_PROPUESTA_DESKTOP.
     */
    public static final String END_POINT_VALIDA_CARGA_PROPUESTA = "libros/rvierce/receptorpropuesta/web/propuesta/{perTributario}/valida/importacion";
    public static final String END_POINT_VALIDADOR = "libros/rvierce/receptorpropuesta/desktop/propuesta/{perTributario}/valida/importacion";
    /**
     * Both upload paths carry no variables, unlike the matching valida/importacion paths, which
     * need {perTributario}.
     */
    public static final String END_POINT_CARGA_PROPUESTA = "libros/rvierce/receptorpropuesta/web/propuesta/upload";
    public static final String END_POINT_CARGA_PRELIMINAR = "libros/rvierce/receptorpreliminar/web/preliminar/upload";
    public static final String END_POINT_VALIDA_CARGA_PRELIMINAR = "libros/rvierce/receptorpreliminar/web/preliminar/{perTributario}/valida/importacion";
    /**
     * The receptordesktop paths: validation and emitirTicket take {perTributario}, while the
     * upload path is fixed.
     */
    public static final String END_POINT_VALIDA_ENVIO_INFORMACION_DESKTOP = "libros/rvierce/receptordesktop/comprobanteslibros/{perTributario}/valida/importacion";
    public static final String END_POINT_GENERAR_TICKET_ENVIO_INFORMACION_DESKTOP = "libros/rvierce/receptordesktop/preliminarregistrado/{perTributario}/emitirTicket";
    public static final String END_POINT_ENVIO_INFORMACION_DESKTOP = "libros/rvierce/receptordesktop/comprobanteslibros/upload";
    /**
     * Prefixed END_ rather than END_POINT_, and takes only {perPeriodoTributario}.
     */
    public static final String END_OBTENER_FASE_ACTUAL = "libros/rvierce/generales/web/control/{perPeriodoTributario}/controlproceso";
    /**
     * Same value as END_POINT_CONSULTAR_ESTADO_PROCESOS_MASIVOS.
     */
    public static final String END_POINT_CONSULTAR_TICKET = "libros/rvierce/gestionprocesosmasivos/web/masivo/consultaestadotickets";
    /**
     * A fourth base that ends one level higher, at "contribuyente/". A path joined to it lacks the
     * "migeigv/" segment that the other three bases supply.
     */
    public static final String END_POINT_BASE_REGIMEN = "http://api-gateway.example/v1/contribuyente/";
    /**
     * Takes no variables. The resulting address depends on which base the caller joins it to.
     */
    public static final String END_POINT_REGIMEM_AMAZONIA = "libros/rce/propuesta/web/validarRegimenAmazonia";
    /**
     * Needs three variables: {perTributario}, {codLibro} and {codTipoRegistro}.
     */
    public static final String END_POINT_DESCARGA_INCON_LIBRO_TICKET = "libros/compras/procesosMasivo/{perTributario}/{codLibro}/{codTipoRegistro}/descargarInconsistenciaLibroTicket";
    public static final String END_POINT_CONSULTA_REPORTE_INCONSISTENCIA_LIBRO = "libros/rvierce/gestionconsultas/web/registrolibro/{codLibro}/consultarinconsistenciaslibro";
    /**
     * The individual and masivo complemento paths differ only in their last segment. The listing
     * path after them also needs {codLibro}.
     */
    public static final String END_POINT_ACTUALIZAR_TC_INDIVIDUAL = "libros/rce/propuesta/web/{perTributario}/complementoindividual";
    public static final String END_POINT_ACTUALIZAR_TC_MASIVO = "libros/rce/propuesta/web/{perTributario}/complementomasivo";
    public static final String END_POINT_LISTAR_TC = "libros/rce/propuesta/web/{perTributario}/{codLibro}/resumenfechatipocambio";
    /**
     * The preliminar paths from here to the eliminar one below mostly take {perPeriodoTributario}.
     * They differ in branch (registroslibros, comprobantesLibrosCompras,
     * comprobanteslibroscompras) and in the final action segment.
     */
    public static final String END_POINT_LISTA_PRELIMINAR_BUSQUEDA = "libros/rce/preliminar/web/registroslibros/{perPeriodoTributario}/consultapreliminar";
    public static final String END_POINT_EXPORTAR_PRELIMINAR = "libros/rce/preliminar/web/{perPeriodoTributario}/exportareportepreliminar";
    public static final String END_POINT_AGREGAR_CP_PREL = "libros/rce/preliminar/web/comprobantesLibrosCompras/{perPeriodoTributario}/agregacomprobante";
    public static final String END_POINT_REGISTRAR_PRELIMINAR = "libros/rce/preliminar/web/registroslibros/{perPeriodoTributario}{codOrigenEnvio}/registrapreliminares";
    public static final String END_POINT_EDITAR_CP_PREL = "libros/rce/preliminar/web/comprobanteslibroscompras/{perPeriodoTributario}/editacomprobante";
    /**
     * Although grouped with the preliminar paths, it sits under the propuesta branch.
     */
    public static final String END_POINT_ELIMINAR_CP_PREL = "libros/rce/propuesta/web/propuesta/{perPeriodoTributario}/comprobantes";
    /**
     * Takes {perTributario} and {codLibro}.
     */
    public static final String END_POINT_CONSULTA_DETALLE_REPORTE_CUMPLI = "libros/rvierce/cumplimiento/web/omisos/{perTributario}/{codLibro}/consultaReporteCumplimiento";
    /**
     * The next three paths are fixed, with no variables.
     */
    public static final String END_POINT_CONTABILIDAD_CONTRIBUYENTE = "libros/rvierce/legados/web/contabilidad";
    public static final String END_POINT_CONSULTAR_DELTAS = "libros/compras/gestionpersonalizado/ConsultarDeltas";
    public static final String END_POINT_CONSULTAR_PRELIMINAR_REGISTRADO = "libros/rvierce/gestionlibro/web/registroslibros/consultapreliminaresregistro";
    /**
     * Takes {numRuc} before the period, the only kind of variable here besides {pertributario}
     * that is not a period or a code.
     */
    public static final String END_POINT_ELIMINAR_PRELIMINAR_REGISTRO_PROPUESTA = "libros/rvierce/gestionlibro/web/preliminarregistropropuesta/{numRuc}/{perPeriodoTributario}";
    /**
     * This path and the next three all take {perPeriodoTributario} and differ in the branch name
     * or the trailing eliminapreliminar segment.
     */
    public static final String END_POINT_ELIMINAR_PRELIMINAR_REGISTRO_PRELIMINAR = "libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}";
    public static final String END_POINT_ELIMINAR_PRELIMINAR_REGISTRADO = "libros/rvierce/gestionlibro/web/registroslibros/{perPeriodoTributario}/eliminapreliminar";
    public static final String END_POINT_ELIMINAR_PRELIMINAR_REGISTRO_AP = "libros/rvierce/gestionlibro/web/registroslibrosap/{perPeriodoTributario}";
    public static final String END_POINT_ELIMINAR_PRELIMINAR_REGISTRO_APPERANT = "libros/rvierce/gestionlibro/web/registroslibrosapperant/{perPeriodoTributario}";
    /**
     * Same string as END_POINT_DESCARGA_MASIVA_LINEA on the next line.
     */
    public static final String END_POINT_GENERAR_REGISTRO = "libros/rvierce/gestionlibro/web/generacionlibros/{perPeriodoTributario}/registra";
    public static final String END_POINT_DESCARGA_MASIVA_LINEA = "libros/rvierce/gestionlibro/web/generacionlibros/{perPeriodoTributario}/registra";
    /**
     * Spells its period variable {perTributario}, while the similar registrapreliminares path
     * above spells it differently.
     */
    public static final String END_POINT_REGISTRAR_PRELIMINARES = "libros/rce/preliminar/web/registroslibros/{perTributario}/registrapreliminares";
    /**
     * Single period variable, ending in the consultarinconsistenciaporcomprobantepreliminar
     * segment.
     */
    public static final String END_POINT_LISTA_PRELIMINAR_INCONSISTENCIA = "libros/rce/preliminar/web/inconsistencia/{perPeriodoTributario}/consultarinconsistenciaporcomprobantepreliminar";
    /**
     * Takes {perPeriodoTributario} under propuesta/web/registroslibros.
     */
    public static final String END_POINT_ACEPTAR_PROPUESTA = "libros/rce/propuesta/web/registroslibros/{perPeriodoTributario}/aceptarpropuesta";
    /**
     * Its period variable is spelled in lower case, {pertributario}. A name-based filler has to
     * use that exact spelling here.
     */
    public static final String END_POINT_VER_CASILLA_REGISTRO = "libros/rvierce/casillas/e/casillasregistro/{numRuc}/{pertributario}";

    /**
     * Listing path for the ajustesposteriores branch. The nd variant takes the same single
     * {perTributario}.
     */
    public static final String END_POINT_MOSTRAR_AJUSTES_POSTERIORESRCE_ND = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/listarcapnd";

    public static final String END_POINT_MOSTRAR_AJUSTES_POSTERIORESRCE = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/listarcap";
    /**
     * The parc paths share the comprobantesajuspost branch and take {perTributario}. Eliminar also
     * takes {indTipoAjustePosterior} before the period.
     */
    public static final String END_POINT_MOSTRAR_AJUSTES_APPA_RCE = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/listaparc";
    public static final String END_POINT_ELIMINAR_AJUSTES_APPA_RCE = "libros/rce/ajustesposteriores/web/ajustesposteriores/{indTipoAjustePosterior}/{perTributario}/eliminarcomprobanteapparc";
    /**
     * Four variables, in this order: {perTributario}, {numAjustePosterior}, {codLibro},
     * {numTicket}. The same string is held by END_POINT_ENVIAR_AJUSTES_PARC.
     */
    public static final String END_POINT_REGISTRAR_AJUSTES_APPA_RCE = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/{numAjustePosterior}/{codLibro}/{numTicket}/registrarajustesposterioresparc";
    public static final String END_POINT_EXPORTAR_AJUSTES_APPA_RCE = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/exportaajustesposterioresparc";
    /**
     * Both constancia and consultarlibro paths are fixed.
     */
    public static final String ENDPOINT_CONSULTAR_CONSTANCIAS_RECEPCION = "libros/rvierce/gestionlibro/web/registroslibros/constancia/periodo";
    public static final String ENDPOINT_CONSULTAR_LIBRO = "libros/rvierce/gestionconsultas/web/registrolibro/consultarlibro";
    public static final String END_POINT_MOSTRAR_AJUSTES_APPA_RCE_ND = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/listaparcnd";
    /**
     * The eliminar nd path puts {indTipoAjustePosterior} straight after web, without the
     * ajustesposteriores segment that its non-nd counterpart has.
     */
    public static final String END_POINT_ELIMINAR_AJUSTES_APPA_RCE_ND = "libros/rce/ajustesposteriores/web/{indTipoAjustePosterior}/{perTributario}/eliminarcomprobanteapparcnd";
    public static final String END_POINT_EXPORTAR_AJUSTES_APPA_RCE_ND = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/exportaajustesposterioresparcnd";
    /**
     * Takes {perTributario}, {codTipoRegistro} and {indTipoAjustePosterior}, in that order.
     */
    public static final String END_POINT_MOSTRAR_AJUSTES_APPA_RCE_ND_GEN = "libros/rvierce/gestionlibro/web/{perTributario}/{codTipoRegistro}/{indTipoAjustePosterior}/consultardetprelregap";

    /**
     * Needs only {codLibro}.
     */
    public static final String END_POINT_OBTIENE_PERIODO = "libros/rvierce/padron/web/omisos/{codLibro}/periodos";
    /**
     * The procesosmasivos ajustesposteriores export path is fixed. The following descarga paths
     * each need {perPeriodoTributario}.
     */
    public static final String END_POINT_CONSULTAR_DESCARGA_AJUSTES_POSTERIORES = "libros/rvierce/procesosmasivos/web/ajustesposteriores/exporta";
    public static final String END_POINT_CONSULTAR_DESCARGA_AJUS_POST_PER_ANTE = "libros/rvierce/procesosmasivos/web/ajustesposterioresanteriores/{perPeriodoTributario}/exporta";

    public static final String END_POINT_CONSULTAR_DESCARGA_CONSOLIDADO = "libros/rvierce/procesosmasivos/web/ajustesposterioreszip/{perPeriodoTributario}/descarga";

    public static final String END_POINT_CONSULTAR_DESCARGA_LIBRO = "libros/rvierce/procesosmasivos/web/ajustesposteriores/{perPeriodoTributario}/descarga";
    /**
     * Sits under libros/rce rather than libros/rvierce, unlike the descarga paths just above.
     */
    public static final String END_POINT_CONSULTAR_DESCARGA_LIBRO_RCE_AJUSTE = "libros/rce/ajustesposteriores/web/ajustesposteriores/{perPeriodoTributario}/solicitardescarga";

    /**
     * Takes the period and then {codLibro}.
     */
    public static final String END_POINT_VALIDADOR_ARCHIVO_SIRE = "libros/rvierce/gestionlibro/web/{perPeriodoTributario}/{codLibro}/validaarchivosire";
    public static final String ENDPOINT_CONSULTAR_COMPROBANTES_COMPARACION = "libros/rvierce/gestioncomparar/web/{perPeriodoTributario}/comprobantescomparacionrce";
    /**
     * The casillaspropuestas paths take {perTributario}. The detalle inconsistencia path names its
     * casilla variable {numCas} rather than {numCasilla}.
     */
    public static final String ENDPOINT_CONSULTAR_PERIODOS_CASILLAS = "libros/rvierce/casillas/e/casillaspropuestas/{perTributario}/lista";
    public static final String ENDPOINT_DETALLE_PRELIMINAR_CASILLA = "libros/rvierce/casillas/e/casillaspropuestas/{perTributario}/{numCasilla}/detallepreliminarcasilla";
    public static final String ENDPOINT_DETALLE_INCONSISTENCIA_CASILLA = "libros/rvierce/casillas/e/casillaspropuestas/{perTributario}/{numCas}/detalleinconsistencia";
    public static final String ENDPOINT_DETALLE_INCONSISTENCIA_GENERAL = "libros/rvierce/casillas/e/casillaspropuestas/{perTributario}/detalleinconsistenciaa";
    
    /**
     * The rc export path uses {perTributario}, while its nd sibling uses {perPeriodoTributario}.
     */
    public static final String ENDPOINT_EXPORTAR_AJUSTES_POSTERIORES_RC = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/exportaajustesposterioresrc";
    public static final String ENDPOINT_EXPORTAR_AJUSTES_POSTERIORES_RC_ND = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perPeriodoTributario}/exportaajustesposterioresrcnd";
    /**
     * Takes the period and then {indEliminar}.
     */
    public static final String END_POINT_ELIMINAR_PRELIMINAR = "libros/rce/preliminar/web/registroslibros/{perPeriodoTributario}/{indEliminar}/eliminapreliminar";
    public static final String ENDPOINT_VALIDA_CARGA_AJUSTES_POSTERIORES = "libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/{perTributario}/valida/importacion";
    /**
     * This eliminar path and the one at the end of this group put {perTributario} before
     * {indTipoAjustePosterior}, the reverse of the parc eliminar paths above.
     */
    public static final String END_POINT_ELIMINAR_APRCND = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/{indTipoAjustePosterior}/eliminarcomprobanteaprcnd";
    /**
     * Each takes {perPeriodoTributario}. The consultar periodo casilla path that follows is fixed.
     */
    public static final String END_POINT_COMPARAR_CP = "libros/rce/comparacionenviosmasivos/web/{perPeriodoTributario}/comparacion";
    public static final String END_POINT_PRELIMINAR_EXPORTAR_RCE = "libros/rce/preliminar/web/registroslibros/{perPeriodoTributario}/exportareportepreliminar";
    public static final String ENDPOINT_CONSULTAR_PERIODO_CASILLA = "libros/rvierce/gestionlibro/web/propuesta/casillaspropuestaspreliminar";
    public static final String END_POINT_ELIMINAR_CP_PRELIMINARCE = "libros/rce/preliminar/web/comprobanteslibroscompras/{perPeriodoTributario}/eliminacomprobante";
    public static final String END_POINT_ELIMINAR_AJUSTE_OSTERIOR_RC = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/{indTipoAjustePosterior}/eliminarcomprobanteaprc";

    /**
     * The resumenestadistico paths: these two take a period variable, and the five after them are
     * fixed.
     */
    public static final String END_POINT_CONSULTAR_CANTIDAD_PROVEEEDORES = "libros/rvierce/estadistica/web/resumenestadistico/{perPeriodoTributario}/consultarcantidadproveedores";

    public static final String END_POINT_CONSULTAR_TOTALES_ESTADISTICOS = "libros/rvierce/estadistica/web/resumenestadistico/{perPeriodoTributario}/consultartotalesestadisticos";
    public static final String END_POINT_CONSUL_TOTAL_ESTA_POR_PROVEEDORES = "libros/rvierce/estadistica/web/resumenestadistico/consultartotalesestadisticosporproveedores";
    public static final String END_POINT_CONSUL_TOTAL_ESTA_POR_PROVEEDORES_NOTAS = "libros/rvierce/estadistica/web/resumenestadistico/totalesestadisticosporproveedoresnotas";
    public static final String END_POINT_CONSUL_TOTAL_ESTA_POR_DIA = "libros/rvierce/estadistica/web/resumenestadistico/totalesestadisticospordia";
    public static final String END_POINT_CONSUL_TOTAL_ESTA_POR_CIIU = "libros/rvierce/estadistica/web/resumenestadistico/totalesestadisticosporciiuproveedores";
    public static final String END_POINT_EXPORTAR_ESTADISTICA = "libros/rvierce/estadistica/web/resumenestadistico/exporta";
    /**
     * Takes the period and {codLibro} before the reporteinconsistenciasfc segment.
     */
    public static final String END_POINT_REPORTE_INCONSISTENCIA_EXPORTAR = "libros/rce/inconsistencias/web/periodoinconsistencias/{perPeriodoTributario}/{codLibro}/reporteinconsistenciasfc";
    /**
     * Takes {perTributario} and {indTipoAjustePosterior}. The enviar path after it takes
     * {perTributario} and {codOrigenEnvio}.
     */
    public static final String END_POINT_MOSTRAR_EVENTOS_AJUSTES_POSTRCE = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/{indTipoAjustePosterior}/listaEventosRCAP";
    public static final String END_POINT_ENVIAR_AJUSTES_POSTRCE = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/{codOrigenEnvio}/registrarajustesposterioresrc";
    /**
     * Fixed segments car/rce/fases follow the single period variable.
     */
    public static final String END_POINT_FASES_CAR = "libros/rvierce/generales/web/controlprocesos/{perPeriodoTributario}/car/rce/fases";
    public static final String END_POINT_EXPORTAR_AJUSTES_POSTRCE_ND = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/exportaajustesposterioresrcnd";
    /**
     * These three registrar paths each take the same four variables as the parc path above, in the
     * same order.
     */
    public static final String END_POINT_ENVIAR_AJUSTES_POSTRCE_ND = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/{numAjustePosterior}/{codLibro}/{numTicket}/registrarajustesposterioresrcnd";
    public static final String END_POINT_ENVIAR_AJUSTES_PARC = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/{numAjustePosterior}/{codLibro}/{numTicket}/registrarajustesposterioresparc";
    public static final String END_POINT_ENVIAR_AJUSTES_POSTPARC_ND = "libros/rce/ajustesposteriores/web/comprobantesajuspost/{perTributario}/{numAjustePosterior}/{codLibro}/{numTicket}/registrarajustesposterioresparcnd";
    /**
     * Same string as END_POINT_CONSULTAR_DELTAS_PERSONALIZADO.
     */
    public static final String END_POINT_CONSULTA_DELTA_PERSONALIZADO = "libros/rce/gestionpersonalizado/desktop/personalizado/consultardeltas";

    /**
     * The desktop upload path is fixed. The validation path after it holds the same string as
     * END_POINT_VALIDADOR.
     */
    public static final String END_POINT_IMPORTACION_VALIDAR_PROPUESTA_DESKTOP = "libros/rvierce/receptorpropuesta/desktop/propuesta/desktop/upload";
    public static final String END_POINT_ENVIAR_VALIDAR_PROPUESTA_DESKTOP = "libros/rvierce/receptorpropuesta/desktop/propuesta/{perTributario}/valida/importacion";
    /**
     * Fixed path, with no variables.
     */
    public static final String ENDPOINT_OBTENER_CONSTANCIA_RECEPCION_RCE = "libros/rvierce/gestionlibro/web/registroslibros/constancia/constanciarecepcion";

    /**
     * These three gestionconsultas paths each take {perTributario} and differ in branch or final
     * segment.
     */
    public static final String ENDPOINT_DESCARGAR_LIBRO_RVIE = "libros/rvierce/gestionconsultas/web/comprobantes/{perTributario}/consultarvie";
    public static final String ENDPOINT_DESCARGAR_AJUSTES_POSTERIORES_LIBRO_RVIE = "libros/rvierce/gestionconsultas/web/ajustesposteriores/{perTributario}/consultarvie";
    public static final String ENDPOINT_DESCARGAR_AJUSTES_POSTERIORES_ANT_LIBRO_RVIE = "libros/rvierce/gestionconsultas/web/ajustesposteriores/{perTributario}/consultarvieperantgen";
    /**
     * Uses a third spelling of the period variable, {perPeriodo}, shared with the procesos masivos
     * path below.
     */
    public static final String END_POINT_CONSULTAR_CP_TIPO_CAMBIO = "libros/rce/propuesta/web/registroslibros/{perPeriodo}/consultarcptipocambio";

    public static final String END_POINT_CONSULTAR_PROCESOS_MASIVOS = "libros/rce/propuesta/web/registroslibros/{perPeriodo}/consultarprocesosmasivos";

    /**
     * The receptorajustesposteriores paths take {perTributario}, except consultaperiodogenerado
     * and the upload path, which take none.
     */
    public static final String END_POINT_VERIFICAR_PROPUESTA = "libros/rvierce/generales/web/{perTributario}/verificapropuesta";
    public static final String END_POINT_CONSULTA_ESTADO_PROCESO = "libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/{perTributario}/consultaestadoproceso";
    public static final String END_POINT_CONSULTA_ESTADO_PROCESO_ANTERIORES = "libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/{perTributario}/consultaestadoprocesoanteriores";
    public static final String END_POINT_CONSULTA_ULTIMO_PERIODO_GENERADO = "libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/consultaperiodogenerado";
    public static final String END_POINT_CONSULTA_CORRELATIVO = "libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/{perTributario}/consultacorrelativo";
    public static final String ENDPOINT_IMPORTAR_AJUSTES_POSTERIORES = "libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/upload";
    /**
     * Takes {perTributario} before the estadoticket segment.
     */
    public static final String END_POINT_ACTUALIZAR_ESTADO_TICKET = "libros/rvierce/gestionprocesosmasivos/web/masivo/{perTributario}/estadoticket";
}
