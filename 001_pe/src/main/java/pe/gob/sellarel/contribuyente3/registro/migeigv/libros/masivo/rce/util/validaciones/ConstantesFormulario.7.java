package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;
import java.util.Arrays;
import java.util.List;

/*
 * Constants for export column headers and field names, processing state
 * codes, report and message texts, and document type codes used by the
 * RCE/RVIE bulk-file forms.
 */
public class ConstantesFormulario {

	/**
	 * Column titles for the export of later adjustments to non-domiciled purchases. Each title is
	 * matched by position with EXPORTAR_CAMPOS_AJUSTE_PER_ND, so both lists must keep the same
	 * length and order. Arrays.asList gives a fixed-size list, so adding or removing an element
	 * throws at runtime.
	 */
	public static final List<String> EXPORTAR_CABECERA_AJUST_PER_ND = Arrays
			.asList("RUC", "ID", "Periodo", "CAR SUNAT", "Fecha de emisión",
					"Tipo CP/Doc.", "Serie del CDP", "Nro CP o Doc.",
					"Val Adquisiciones", "Otros", "Total CP", "Tipo CP CF",
					"Serie CP CF", "Año", "Nro CP o Doc.CF", "Monto Ret",
					"Moneda", "Tipo de Cambio", "Pais",
					"Apellidos Nombres/Razón Social del sujeto", "Domicilio",
					"Id sujeto", "ID beneficiario",
					"Apellidos Nombres/Razón Social del beneficiario",
					"País beneficiario", "Vinculo", "Rta Bta", "Deduc/Costo",
					"Rta Neta", "Tasa", "Impto", "Convenio", "Exon.",
					"Tipo Rta", "Mod Serv", "Art.76", "CAR Orig.", "CLU1",
					"CLU2", "CLU3", "CLU4", "CLU5", "CLU6", "CLU7", "CLU8",
					"CLU9", "CLU10");
	/**
	 * Bean property names read for each export column, in the same order as
	 * EXPORTAR_CABECERA_AJUST_PER_ND. Inserting a name here without a matching title shifts every
	 * later column under the wrong header.
	 */
	public static final List<String> EXPORTAR_CAMPOS_AJUSTE_PER_ND = Arrays
			.asList("numRuc", "nomRazonSocial", "perPeriTributa", "codCar",
					"fecEmision", "codtipoCdp", "numSerieCdp", "numCdp",
					"numValorAdquisiciones", "desOtros", "mtoTotalCP",
					"codTipoCpCf", "numSerieCpCf", "annDamDua", "numCpDocCf",
					"mtoRetencionIGV", "codMoneda", "mtoTipoCambio",
					"paisSujeto", "desApeNomRazonSocialSujeto", "desDomicilio",
					"idSujeto", "idBeneficiario",
					"desApeNomRazonSocialBeneficiario", "paisBenefeciario",
					"desVinculo", "mtoRtaBta", "mtoDeducCosto", "mtoRtaNeta",
					"mtoTasaRetencion", "mtoImptoRetenido", "numConvenio",
					"mtoExoneracionAplicada", "codTipoRenta", "numModServ",
					"desArt76", "desCarOrig", "desCampoLibre1",
					"desCampoLibre2", "desCampoLibre3", "desCampoLibre4",
					"desCampoLibre5", "desCampoLibre6", "desCampoLibre7",
					"desCampoLibre8", "desCampoLibre9", "desCampoLibre10");

	/**
	 * Titles for the CAR download export, paired by position with EXPORTAR_CAMPOS_DESCARGACAR.
	 * Both lists hold five entries.
	 */
	public static final List<String> EXPORTAR_CABECERA_DESCARGACAR = Arrays
			.asList("Nro. Doc. Identidad", "Tipo CP/Doc", "Serie del CDP",
					"Nro CP o Doc.", "CAR SUNAT");
	/**
	 * Property names for the CAR download. Their capitalization differs from the adjustment list,
	 * for example codTipoCDP against codtipoCdp. Each list has to match the casing of the bean it
	 * is read from.
	 */
	public static final List<String> EXPORTAR_CAMPOS_DESCARGACAR = Arrays
			.asList("numRuc", "codTipoCDP", "numSerieCDP", "numCDP", "codCar");

	// CONSTANTES COMUNES
	public static final String COD_ESTA_EN_PROCESO_DE_CARGA = "00";

	/**
	 * The process state codes run as two-digit strings from "00" to "10". Because they are
	 * strings, compare them with equals and not by number. Leading zeros are significant, so "1"
	 * does not equal "01".
	 */
	public static final String COD_ESTA_PROCESO_CARGADO = "01";

	public static final String COD_ESTA_PROCESO_VALIDANDO = "02";

	public static final String COD_ESTA_PROCESO_CON_ERRORES = "03";

	public static final String COD_ESTA_PROCESO_SIN_ERRORES = "04";

	public static final String COD_ESTA_PROCESO_ENPROCESO = "05";

	public static final String COD_ESTA_PROCESO_TERMINADO = "06";

	public static final String COD_ESTA_PROCESO_DESCARGANDO = "07";

	public static final String COD_ESTA_PROCESO_DESCARGADO = "08";

	public static final String COD_ESTA_PROCESO_MIGRANDO_DATOS = "09";

	public static final String COD_ESTA_PROCESO_DATOS_MIGRADOS = "10";

	/**
	 * Origin codes are Integer objects, unlike the string state codes. Compare them with equals,
	 * because == on boxed values is reliable only within the Integer cache.
	 */
	public static final Integer COD_ORIGEN_ENVIO_SERVICIOWEB = 2;

	public static final Integer COD_ORIGEN_ENVIO_DESKTOP = 3;

	public static final Integer COD_ORIGEN_ENVIO_PORTAL_WEB = 1;

	/**
	 * Correlative types use two-digit strings, like the state codes.
	 */
	public static final String COD_TIP_CORREL_TIPO_ENVIOS_MASIVOS = "01";

	public static final String COD_TIP_CORREL_NUM_OPE_GENERA_RVIE = "02";

	public static final String COD_TIP_CORREL_SOL_GENERA_ARCHIVO = "03";

	public static final String COD_TIP_CORREL_TIPO_CARGA_ARCHIVO_COMPARA = "04";

	/**
	 * constantes para operaciones
	 */
	public static final String REFER_CALCULO_DEBITO_FISCAL = "1";

	/**
	 * This is paired with REFER_CALCULO_DEBITO_FISCAL. The two form a "1"/"2" flag rather than a
	 * boolean.
	 */
	public static final String NO_REFER_CALCULO_DEBITO_FISCAL = "2";

	public static final String SEMAFORO_ROJO = "Rojo";

	public static final String SEMAFORO_AMBAR = "Ámbar";

	public static final String COD_SITUACION_ACTIVO = "1";

	/**
	 * Active is "1" and inactive is "0". This is the reverse of the "1"/"2" convention used by
	 * CON_INFORMACION and SIN_INFORMACION.
	 */
	public static final String COD_SITUACION_NO_ACTIVO = "0";

	/**
	 * CONSTANTES PARA LA EXPORTACIÓN
	 */
	public static final int EXPORTAR_ARCHIVO_CSV = 1;

	/**
	 * TXT is 0, CSV is 1 and PDF is 2. The numbering does not follow declaration order, so switch
	 * on the constant names, not on the position.
	 */
	public static final int EXPORTAR_ARCHIVO_TXT = 0;

	public static final int EXPORTAR_ARCHIVO_PDF = 2;

	/**
	 * Validation message for imports, despite the EXPORTAR prefix in the name.
	 */
	public static final String EXPORTAR_ARCHIVO_TXT_AJUS = "El archivo a importar debe estar en formato .txt";

	// CONSTANTES DE LAS VENTANAS
	public static final String IMPORTAR_CP_PROPUESTA = "Importar CP - Propuesta";

	public static final String ACEPTAR_PROPUESTA = "Aceptar propuesta";

	public static final String REEMPLAZO_PROPUESTA = "Reemplazo de la Propuesta";

	public static final String IMPORTA_CP_PRELIMINAR = "Importa CP - Preliminar";

	public static final String GENERAR_LIBRO = "Generar libro RVIE";

	public static final String CARGAR_AJUSTE_POSTERIOR_ACTUAL = "Cargar Ajuste posteriores al periodo actual";

	public static final String CARGAR_AJUSTE_POSTERIOR_ANTERIOR = "Cargar Ajuste posteriores anteriores a la vigencia";

	public static final String GENERAR_AJUSTE_POST_RVIE = "Generar registro Ajustes Posterior RVIE";

	public static final String GENERAR_REGISTRO_AJUSTE_POS_ANT_RVIE = "Generar registro Ajustes Posterior Anterior RVIE";

	public static final String GENERAR_ARCHIVO_EXPORTA_PROP = "Generar archivo exportar propuesta";

	public static final String GENERAR_ARCHIVO_NO_INCLUI = "Generar archivo exportar excluidos";

	public static final String GENERAR_ARCHIVO_EXPO_PRE = "Generar archivo exportar preliminar";

	public static final String GENERAR_ARCHIVO_EXPO_INCON = "Generar archivo exportar inconsistencias";

	public static final String GENERAR_ARCHIVO_EXPO_PROP_AJUS_POS = "Generar archivo exportar propuesta ajustes posteriores";

	public static final String GENERAR_ARCHIVO_EXPO_CAR = "Generar archivo exportar CAR";

	// REPORTE
	public static final String GENERAR_REPO_OBS_COM = "Generar reporte de inconsistencias de comparación";
	/**
	 * Holds the same text as GENERAR_REPO_OBS_COM, so the two constants can stand for each other
	 * in string comparisons.
	 */
	public static final String GENERAR_REPORTE_DE_OBSERVACIONES_DE_COMPARACION = "Generar reporte de inconsistencias de comparación";

	// EXPORTAR
	public static final String GENERAR_ARCHIVO_EXPORTAR_LIBRO_VENTA = "Generar archivo exportar Libro Venta";

	public static final String GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_INDIVIDUAL = "Generar reporte de ajustes posteriores individual";

	public static final String GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_CONSOLIDADO = "Generar reporte de ajustes posteriores consolidado";

	public static final String GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_DE_PERIODOS_ANTERIORES_INDIVIDUAL = "Generar reporte de ajustes posteriores de periodos anteriores individual";

	public static final String GENERAR_REPORTE_DE_AJUSTES_POSTERIORES_DE_PERIODOS_ANTERIORES_CONSOLIDADO = "Generar reporte de ajustes posteriores de periodos anteriores consolidado";

	public static final String GENERAR_REPORTE_CONSOLIDADO_DEL_LIBRO_Y_AJUSTES = "Generar reporte consolidado del libro y ajustes";

	public static final String GENERAR_REPORTE_LIBRO_RVIE = "Generar reporte Libro RVIE";

	public static final String GENERAR_ARCHIVO_PERSONALIZADO_LIBROS = "Generar Archivo personalizado Libros";

	public static final String GENERAR_ARCHIVO_PERSONALIZADO_PROPUESTA = "Generar Archivo personalizado Propuesta";

	public static final String GENERAR_ARCHIVO_PERSONALIZADO_AJUSTES_POSTERIORES = "Generar Archivo personalizado Ajustes Posteriores";

	/**
	 * CARGAR COMPARACION
	 */
	public static final String CARGAR_ARCHIVO_COMPARACION = "Cargar Archivo Comparación";

	// RVIE
	public static final String GENERAR_ARCHIVO_EXPORTAR_PRELIMINAR_REGISTRADO = "Generar archivo exportar preliminar registrado";

	public static final String GENERAR_ARCHIVO_EXPORTAR_PRELIMINAR_AJUSTES_POSTERIORES_REGISTRADO = "Generar archivo exportar preliminar ajustes posteriores registrado";

	public static final String GENERAR_REPORTE_DE_INCONSISTENCIAS_GENERACION_DEL_RVIE = "Generar reporte de inconsistencias generacion del RVIE";

	public static final String GENERAR_REPORTE_DE_INCONSISTENCIAS_AJUSTES_POSTERIORES_DEL_RVIE = "Generar reporte de inconsistencias ajustes posteriores del RVIE";

	public static final String ENVIAR_AJUSTES_POSTERIORES = "Enviar ajustes posteriores";

	/**
	 * Display labels for the process states. They correspond by meaning to the COD_ESTA_PROCESO_*
	 * codes. This label ends with a trailing space, which an exact string comparison would have to
	 * include.
	 */
	public static final String ESTADO_CARGADO = "Cargado (solicitado)";

	public static final String ESTADO_VALIDANDO = "Validando Archivo ";

	public static final String PROCESADO_CON_ERRORES = "Procesado con Errores";

	public static final String PROCESADO_SIN_ERRORES = "Procesado";

	public static final String EN_PROCESO = "En proceso";

	public static final String TERMINADO = "Terminado";

	public static final String SOLICITUD_PROCESADA = "Solicitud procesada";

	public static final String DESCARGANDO = "Descargando";

	public static final String DESCARGA_COMPLETADA = "Descarga completada";

	public static final String MIGRANDO = "Migrando";

	public static final String MENSAJE_NOT_FOUND = "No se encontraron resultados.";

	/**
	 * Shown when the chosen emission-date range falls entirely before the six-year window the
	 * message describes.
	 */
	public static final String MENSAJE_VALIDACION_CUS07_PLAZO = "No hay información para los periodos del rango de la Fecha de Emisión seleccionada debido "
			+ "a que ha superado el plazo de los 6 años, para poder visualizar dicha información deberá solicitarla a Administración Tributaria.";

	// -----> constantes para la exportacion PDF <-----
	public static final String DES_TIPO_RESUMEN_PROPUESTA_RVIE = "Resumen de propuesta";

	public static final String DES_TIPO_RESUMEN_PRELIMINAR_RVIE = "Resumen de preliminar";

	public static final String DES_TIPO_RESUMEN_NO_INCLUIDO_RVIE = "Resumen No Incluidos";

	public static final String DES_TIPO_RESUMEN_REGISTRO_RVIE = "Resumen de registro RVIE";

	public static final String DES_TIPO_RESUMEN_PROPUESTA_RCE = "Resumen de propuesta RCE";

	public static final String DES_TIPO_RESUMEN_PRELIMINAR_RCE = "Resumen de preliminar RCE";

	public static final String DES_TIPO_RESUMEN_EXCLUIDO_RCE = "Resumen excluido RCE";

	public static final String DES_TIPO_RESUMEN_REGISTRO_RCE = "Resumen de registro RCE";

	public static final String DES_TIPO_RESUMEN_PRELIMINAR_REGISTRADO_RCE = "Resumen de preliminar registrado";

	public static final String DES_TIPO_RESUMEN_AJUSTE_POSTERIOR_RCE = "Resumen de ajuste posteriores";

	public static final String DES_TIPO_RESUMEN_NODOMICILIADO_RCE = "Resumen de No Domiciliado RCE";

	// ---> mensajes de confirmacion <---
	public static final String CUS30_CREDITO_FISCAL_MSJ = "Estimado contribuyente si ingresa información en este campo, debe también incluirla en "
			+ "la determinación del crédito fiscal en su DD.JJ mensual del IGV";

	/**
	 * Warns that selections on the proposal grid are not kept across page changes.
	 */
	public static final String MSG_PAGINADOR_PROPUESTA = "Estimado contribuyente, si cambia de página perderá su selección";
	
	// ----> constantes para mantenimiento TC <----
	public static final int IND_ORIGEN_VENTA = 1;

	/**
	 * Sales is 1 and purchases is 2 for the exchange-rate maintenance screens.
	 */
	public static final int IND_ORIGEN_COMPRAS = 2;
	// ----> constantes APS <----
	/**
	 * Tipo Registros RCE - CON MOVIMIENTO
	 */
	public static final String COD_TIPO_REGISTRO_RCE_CON_MOV = "1";

	/**
	 * Tipo Registros RCE - CON MOVIMIENTO Y ND CON MOVIMIENTO
	 */

	public static final String COD_TIPO_REGISTRO_RCE_CON_MOV_ND_CON_MOV = "2";
	/**
	 * Tipo Registros RVIE
	 */
	public static final String COD_TIPO_REGISTRO_RVIE = "3";

	/**
	 * Record type codes are strings from "1" to "15". They are not contiguous by book: RCE types
	 * are spread across 1, 2, 6–9 and 10–13, with 15 added later. Rely on the COD_TIPO_* arrays
	 * for grouping rather than on numeric ranges.
	 */
	public static final String COD_TIPO_AJUSTES_POSTERIORES_RVIE = "4";

	public static final String COD_TIPO_AJUSTES_POSTERIORES_PERIODOS_ANTERIORES_RVIE = "5";

	/**
	 * Tipo Registros RCE - SIN MOVIMIENTO
	 */
	public static final String COD_TIPO_REGISTRO_RCE_SIN_MOV = "6";

	/**
	 * Tipo Registros RCE - CON MOVIMIENTO Y ND SIN MOVIMIENTO
	 */

	public static final String COD_TIPO_REGISTRO_RCE_CON_MOV_ND_SIN_MOV = "7";

	/**
	 * Tipo Registros RCE - SIN MOVIMIENTO Y ND SIN MOVIMIENTO
	 */

	public static final String COD_TIPO_REGISTRO_RCE_SIN_MOV_ND_SIN_MOV = "8";

	/**
	 * Tipo Registros RCE - SIN MOVIMIENTO Y ND CON MOVIMIENTO
	 */

	public static final String COD_TIPO_REGISTRO_RCE_SIN_MOV_ND_CON_MOV = "9";

	/**
	 * Tipo Registros AJUSTE POSTERIOR RCE PERIODO ACTUAL
	 */

	public static final String COD_TIPO_AJUSTES_POSTERIORES_RCE = "10";

	/**
	 * Tipo Registros AJUSTE POSTERIOR RCE PERIODO ACTUAL - ND
	 */

	public static final String COD_TIPO_AJUSTES_POSTERIORES_RCE_ND = "11";

	/**
	 * Tipo Registros AJUSTE POSTERIOR RCE PERIODO ANTERIOR - GENERAL
	 */

	public static final String COD_TIPO_AJUSTES_POSTERIORES_RCE_ANT_GENERAL = "12";

	/**
	 * Tipo Registros AJUSTE POSTERIOR RCE PERIODO ANTERIOR - ND
	 */

	public static final String COD_TIPO_AJUSTES_POSTERIORES_RCE_ANT_ND = "13";

	/**
	 * Tipo Registros RVIE - SIN MOVIMIENTO
	 */
	public static final String COD_TIPO_REGISTRO_RVIE_SIN_MOV = "14";
	
	/**
	 * This is always null. It gives callers a named null for an absent type code, so a comparison
	 * such as COD_NULL.equals(x) throws NullPointerException.
	 */
	public static final String COD_NULL = null;
	
	/**
	 * Simplified adjustment for earlier RCE periods. It is declared after COD_NULL but belongs
	 * with codes 10–13 and is included in COD_TIPO_AJUSTES_POSTERIORES.
	 */
	public static final String COD_TIPO_AJUSTES_POSTERIORES_RCE_ANT_SIMPLIFICADO = "15";

	/**
	 * The purchase-register record types: codes 1, 2, 6, 7, 8 and 9. Arrays are mutable even when
	 * the field is final, so callers writing into this array change it for every user.
	 */
	public static final String[] COD_TIPO_COMPRAS = { COD_TIPO_REGISTRO_RCE_CON_MOV, COD_TIPO_REGISTRO_RCE_CON_MOV_ND_CON_MOV,
					COD_TIPO_REGISTRO_RCE_SIN_MOV, COD_TIPO_REGISTRO_RCE_CON_MOV_ND_SIN_MOV, 
					COD_TIPO_REGISTRO_RCE_SIN_MOV_ND_SIN_MOV, COD_TIPO_REGISTRO_RCE_SIN_MOV_ND_CON_MOV};
	/**
	 * The sales-register record types: codes 14, 3, 4 and 5. The order follows declaration, not
	 * numeric value.
	 */
	public static final String[] COD_TIPO_VENTAS = { COD_TIPO_REGISTRO_RVIE_SIN_MOV ,COD_TIPO_REGISTRO_RVIE,
					 COD_TIPO_AJUSTES_POSTERIORES_RVIE, COD_TIPO_AJUSTES_POSTERIORES_PERIODOS_ANTERIORES_RVIE};
	/**
	 * RCE later-adjustment types: codes 10, 11, 12, 13 and 15. The RVIE adjustment codes 4 and 5
	 * are in COD_TIPO_VENTAS instead.
	 */
	public static final String[] COD_TIPO_AJUSTES_POSTERIORES = { COD_TIPO_AJUSTES_POSTERIORES_RCE, 
			COD_TIPO_AJUSTES_POSTERIORES_RCE_ND, COD_TIPO_AJUSTES_POSTERIORES_RCE_ANT_GENERAL, COD_TIPO_AJUSTES_POSTERIORES_RCE_ANT_ND,
			COD_TIPO_AJUSTES_POSTERIORES_RCE_ANT_SIMPLIFICADO};
	
	/**
	 * With information is "1" and without is "2". This differs from IND_CONTENIDO_CON_INFO and
	 * IND_CONTENIDO_SIN_INFO, which use "1" and "0".
	 */
	public static final String CON_INFORMACION = "1";
	
	public static final String SIN_INFORMACION = "2";

	
	// ----> constantes para carga masiva TC <----
	public static final String CUS_TC_MONEDA_EXTRANJERA = "Estimado contribuyente, el \n tipo de cambio a considerar \n en esta columna corresponde \n al tipo de cambio de la moneda \n de emisión del comprobante de \n pago, para la conversión a soles";
	/**
	 * Embedded \n breaks split the tooltip text into short lines.
	 */
	public static final String CUS_TC_MONEDA_A_DOLARES = "Estimado contribuyente, el \n tipo de cambio a considerar \n en esta columna, corresponde \n al tipo de cambio para la conversión \n de soles a dólares";
	public static final String CUS_TCM_MN_MAYOR_A_CERO = "Tipo de cambio ingresado deberá ser mayor a 0";
	/**
	 * Fields for a bulk exchange-rate load in national currency: four columns.
	 */
	public static final List<String> CAMPOS_TC_MASIVO_MN = Arrays.asList("perTributario", "fecEmision", "codMoneda",
			"mtoCambioMonedaExtranjera");
	/**
	 * The foreign-currency variant adds mtoCambioMonedaDolares as a fifth column after the same
	 * four.
	 */
	public static final List<String> CAMPOS_TC_MASIVO_ME = Arrays.asList("perTributario", "fecEmision", "codMoneda",
			"mtoCambioMonedaExtranjera", "mtoCambioMonedaDolares");

	// ----> constantes para complementario RCE ADQ <----
	public static final String CUS_18_MSG_COMPLEMENTARIO = "Estimado contribuyente, el comprobante ha sido complementado por usted, solo se actualizará el "
			+ "campo 27 (tipo de cambio), si desea actualizar montos utilice la opción 'Editar'";
	public static final String CUS_18_GRABAR = "¿Estimado contribuyente está seguro de Grabar?";
	/**
	 * A format string with two %s slots, for the loaded count and then the rejected count.
	 * String.format must receive the arguments in that order.
	 */
	public static final String CUS_18_MSJ_IMPORTAR = "Estimado contribuyente; se ha cargado %s registro(s); y se han rechazado %s registro(s).";
	/**
	 * Property names for the inconsistency report of the bulk load, paired by position with
	 * CABECERA_REPORTE_DESCARGA_MASIVO.
	 */
	public static final List<String> CAMPOS_REPORTE_DESCARGA_MASIVO = Arrays.asList("fila",
			"fecEmision", "codMoneda", "descripcion");
	public static final List<String> CABECERA_REPORTE_DESCARGA_MASIVO = Arrays.asList(
			"Número de Fila", "Fecha de Emisión", "Moneda",
			"Descripción Inconsistencia");
	public static final int CERO = 0;
	
	public static final String CERO_STRING = "0";

	/**
	 * Parameter table code, kept as a string.
	 */
	public static final String COD_TABLA_PARAMETRO_FASE = "5042";

	public static final String MSJ_VALIDACION_FV621 = "Estimado contribuyente, para aceptar la propuesta debe ingresar la información de los Datos FV621: "
			+ "Coeficiente de la prorrata del crÃ©dito fiscal, Reintegro del Crédito Fiscal y Crédito Fiscal Especial, de corresponder";
	/* Indicador si completó informacion */
	public static final String IND_CONTENIDO_SIN_INFO = "0";
	/* Indicador si completó informacion */
	public static final String IND_CONTENIDO_CON_INFO = "1";
	/* Descripción si completó informacion */
	public static final String DES_CONTENIDO_SIN_INFO = "Sin Información";
	/* Descripción si completó informacion */
	public static final String DES_CONTENIDO_CON_INFO = "Con Información";

	/* Indicador si completó y registro informacion */
	public static final String IND_INFO_PRELIMINAR_NO_REGISTRADO = "0";
	/* Indicador si completó y registro informacion */
	public static final String IND_INFO_PRELIMINAR_REGISTRADO = "1";

	/* Indicador de estado del proceso de generacion de libro */
	public static final String COD_ESTADO_GENERACION_NO_GENERADO = "1";
	/* Indicador de estado del proceso de generacion de libro */
	public static final String COD_ESTADO_GENERACION_EN_PROCESO = "2";
	/* Indicador de estado del proceso de generacion de libro */
	public static final String COD_ESTADO_GENERACION_GENERADO = "3";
	
	/**INDICADOR CUANDO LA PROPUESTA SI CORRIGE CP*/
	public static final String IND_ACTUALIZADO = "1";
	/**INDICADOR CUANDO LA PROPUESTA NO CORRIGE CP*/
	public static final String IN_NO_ACTUALIZADO = "0";

	public static final String CUS03_EX06 = "Estimado contribuyente, podrá aceptar o reemplazar la "
			+ "propuesta a partir del octavo día calendario  o del décimo día calendario del mes "
			+ "siguiente en caso de ser emisor de recibos de servicios públicos.";

	public static final String MSJ_VALIDACION_TC = "Estimado contribuyente, no informó Tipo de Cambio de comprobantes emitidos en moneda diferente"
			+ " a la de su contabilidad.";

	public static final String MSJ_PROPUESTA_SIN_MOVI = "Está seguro que desea aceptar la Propuesta sin movimiento.";

	public static final String MSJ_TIPO_DE_CAMBIO = "Estimado contribuyente, no informó Tipo de Cambio de "
			+ "comprobantes emitidos en moneda diferente a la de su contabilidad.";

	public static final String MSJ_ACEPTAR_PROPUESTA ="Estimado contribuyente: Se generará "
		+ "el preliminar del RCE sin información y el Preliminar del Registro de Compras de "
		+ "operaciones con sujetos No Domiciliados sin información. ¿Desea continuar?";
	
	public static final String MSJ_VALIDAR_PROPUESTA = "¿Desea sincronizar los CP y sus inconsistencias?";

	public static final String EXTENSION_ARCHIVO_JPG = ".JPG";

	public static final String NOMBRE_FORMATO_JPEG = "jpeg";

	public static final String TITULO_CONSTANCIA = "Constancia de Recepción";
	
	/**
	 * Register type labels for the codes named one, four and five, matching numeric type codes 1,
	 * 4 and 5 by name only.
	 */
	public static final String COD_TIPO_REGISTRO_UNO = "RCE";
	public static final String COD_TIPO_REGISTRO_CUATRO = "RCE-RAP";
	public static final String COD_TIPO_REGISTRO_CINCO = "RCE-RAPA";

	/**
	 * Document type 7 appears here without and with a leading zero, for sources that write it
	 * differently. The two strings are never equal.
	 */
	public static final String COD_TIPO_CDP = "7";
	public static final String COD_TIPO_CDP_NOTA_CREDITO = "07";
	public static final String REPORTES = "reportes";
	public static final String CONSTANCIAS_RECEPCION = "ConstanciasRecepcion";

	/**
	 * Taxpayer states "10" and "03" belong to a different code set than the process states with
	 * the same text.
	 */
	public static final String ESTADO_BAJA_DEFINITIVA = "10";
	public static final String ESTADO_SUSPENSION_TEMPORAL = "03";
	
	/**
	 * HTTP status 422 as a string. The detail code 2223 is an int, so each must be compared in its
	 * own type.
	 */
	public static final String COD_ERROR_422 = "422";

	public static final int COD_ERROR_DETALLE_2223 = 2223;

	public static final String MSJ_ERROR_GENERAL = "Ocurrió un error interno, vuelva a intentarlo en unos instantes.";
	
	public static final String MSJ_TEMPORAL_1 = "Estimado contribuyente, por defecto todas sus adquisiciones gravadas serán consideradas con destino a "
			+ "operaciones gravadas y/o de exportación; de "
			+ "corresponder, podrá modificar el tipo de destino de su adquisición";

	public static final String MSJ_TEMPORAL_2 = "Estimado contribuyente, si usted ha obtenido ingresos mayores a 1500UIT en el ejercicio anterior de "
			+ "informar la clasificación de los bienes y servicios adquiridos.";
	
	public static final String DETALLE_MONEDA_NACIONAL = "Moneda Nacional (SOL)";
	public static final String DETALLE_MONEDA_EXTRANJERA = "Moneda Extranjera (USD)";
	
	/**
	 * This is a non-final static, so its value is shared by every user of the class in the JVM. It
	 * starts as an empty string.
	 */
	public static String TICKET_REEMPLAZO = "";
	public static final String CUS32_EXCEP_01 = "Debe ingresar al menos un criterio de búsqueda";
	public static final String CUS32_EXCEP_02 = "La fecha de fin debe ser mayor o igual a la fecha de inicio";
	public static final String CUS32_EXCEP_04 = "Debe seleccionar un periodo de RCE";
	/**
	 * One month is the longest query range allowed by this rule.
	 */
	public static final String CUS32_EXCEP_05 = "El rango máximo de consulta no debe ser mayor a un mes";
	public static final String CUS32_EXCEP_03 = "El rango de fechas debe estar dentro del periodo seleccionado para el registro del RCE";
}
