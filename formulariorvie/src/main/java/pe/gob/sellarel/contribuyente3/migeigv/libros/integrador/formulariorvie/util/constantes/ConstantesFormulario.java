package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RegistrosRVIEProperty;

/**
 * Constantes del formulario RVIE y datos del periodo elegido en la ventana principal
 * (PERIODO, CONTABILIDAD, CIIU, ESTABTRIBU, ES_AMAZONIA se asignan al aceptar el periodo).
 */
public class ConstantesFormulario {

	// Datos del periodo seleccionado (se asignan en ControladorOpcionVenta)
	public static String PERIODO;
	/** Moneda de la contabilidad del contribuyente (PEN, USD). */
	public static String CONTABILIDAD;
	/** CIIU principal del contribuyente. */
	public static String CIIU;
	/** Contribuyente con estabilidad tributaria. */
	public static boolean ESTABTRIBU = false;
	/** Contribuyente del regimen de la Amazonia. */
	public static boolean ES_AMAZONIA = false;

	/** Registro elegido en la descarga de registros RVIE. */
	public static RegistrosRVIEProperty REGISTRO_RVIE;

	/** Comprobantes leidos de la comparacion. */
	public static List<Object> lstCompara = new ArrayList<>();

	/** Tipos de documento de identidad validos. */
	public static final List<String> LIST_COD_TIPO_DOC = Arrays.asList("0", "1", "4", "6", "7", "A", "B", "C", "D", "E", "F");

	/** Tasa del IGV. */
	public static final String TASA_MONTO_IGV = "0.18";

	// Tipos de inconsistencia
	public static final Integer COD_INCONSISTENCIA_PARAMETRICA = 1;
	public static final Integer COD_INCONSISTENCIA_FUNCIONAL = 2;
	public static final Integer COD_INCONSISTENCIA_PARAMETRICA_COMPARACION = 4;
	public static final Integer COD_INCONSISTENCIA_FUNCIONAL_COMPARACION = 5;

	// Origen del envio
	public static final Integer COD_ORIGEN_ENVIO_PORTAL_WEB = 1;
	public static final Integer COD_ORIGEN_ENVIO_SERVICIOWEB = 2;
	public static final Integer COD_ORIGEN_ENVIO_DESKTOP = 3;

	// Tipo de archivo: 0 txt, 1 excel (csv)
	public static final Integer COD_TIPO_ARCHIVO_TXT = 0;
	public static final Integer COD_TIPO_ARCHIVO_EXCEL = 1;

	// Tipo de registro RVIE
	public static final Integer COD_TIPO_REGISTRO_RVIE = 3;
	public static final Integer COD_TIPO_REGISTRO_RVIE_INTEGER = 3;

	// Estado de los registros y tipo de preliminar
	public static final Integer COD_ESTADO_REGIS_PRELIMINAR = 2;
	public static final Integer COD_ESTADO_REGIS_EN_GENERACION_REGISTRO = 3;
	public static final Integer COD_ESTADO_REGIS_RVIE = 4;
	public static final Integer COD_TIPO_PREL_MANUAL = 2;

	public static final String MENSAJE_VALIDACION_CUS38_PLAZO = "Estimado contribuyente, el rango de fechas de la consulta excede el plazo permitido.";

	/** Campos (propiedades de ResumenCP.Registro) y cabecera de la exportacion del resumen. */
	public static final List<String> CAMPOS_RESUMEN = Arrays.asList("desCodTipoCDP", "cntDocumentos",
			"mtoTotalValFactExpo", "mtoTotalBIGravada", "mtoTotalDsctoBI", "mtoTotalIGV", "mtoTotalDsctoIGV",
			"mtoTotalExonerado", "mtoTotalInafecto", "mtoTotalISC", "mtoTotalBIIvap", "mtoTotalIvap",
			"mtoTotalIcbp", "mtoTotalOtrosTrib", "mtoSumTotalCP");
	public static final List<String> CABECERA_RESUMEN = Arrays.asList("Tipo de Documento", "Total Documentos",
			"Valor Facturado Exportación", "BI Gravada", "Dscto BI", "IGV / IPM", "Dscto IGV / IPM",
			"Mto Exonerado", "Mto Inafecto", "ISC", "BI Grav IVAP", "IVAP",
			"ICBPER", "Otros Tributos", "Total CP");

	/** Campos (propiedades de ReporteLibro) y cabecera del reporte del registro. */
	public static final List<String> CAMPOS_REPORTE_LIBRO = Arrays.asList("numRuc", "id", "perPeriodoTributario",
			"codCar", "fecEmision", "fecVencPag", "codTipoCDP", "numSerieCDP", "numCDP", "numCDPRangoFinal",
			"codTipoDocIdentidad", "numDocIdentidad", "nomRazonSocialCliente", "mtoValFactExpo", "mtoBIGravada",
			"mtoDsctoBI", "mtoIGV", "mtoDsctoIGV", "mtoExonerado", "mtoInafecto", "mtoISC", "mtoBIIvap", "mtoIvap",
			"mtoIcbp", "mtoOtrosTrib", "mtoTotalCP", "codMoneda", "mtoTipoCambio", "fecEmisionMod", "codTipoCDPMod",
			"numSerieCDPMod", "numCDPMod", "codIdProyecto", "codTipoMotivoNota", "codEstadoComprobante",
			"mtoValorFob", "mtoValorOpGratuitas", "indTipoOperacion", "numCDPAsocDam", "clu");
	/** Campos (propiedades de los registros de AjustePosteriorLibro y AjustePosteriorLibroPerAnt) del reporte de ajustes posteriores. */
	public static final List<String> CAMPOS_REPORTE_AJUSTE = Arrays.asList("numAjustePosterior", "perTributario",
			"codCar", "fecEmision", "fecVencPag", "codTipoCDP", "numSerieCDP", "numCDP", "numCDPRangoFinal",
			"codTipoDocIdentidad", "numDocIdentidad", "nomRazonSocialCliente", "mtoValFactExpo", "mtoBIGravada",
			"mtoDsctoBI", "mtoIGV", "mtoDsctoIGV", "mtoExonerado", "mtoInafecto", "mtoISC", "mtoBIIvap", "mtoIvap",
			"mtoIcbp", "mtoOtrosTrib", "mtoTotalCP", "codMoneda", "mtoTipoCambio");
	public static final List<String> CABECERA_REPORTE_LIBRO = Arrays.asList("Ruc", "Razón Social", "Periodo",
			"CAR SUNAT", "Fecha de emisión", "Fecha Vcto/Pago", "Tipo CP/Doc.", "Serie del CDP",
			"Nro CP o Doc. Nro Inicial (Rango)", "Nro Final (Rango)", "Tipo Doc Identidad", "Nro Doc Identidad",
			"Apellidos Nombres/ Razón  Social", "Valor Facturado Exportación", "BI Gravada", "Dscto BI",
			"IGV / IPM", "Dscto IGV / IPM", "Mto Exonerado", "Mto Inafecto", "ISC", "BI Grav IVAP", "IVAP",
			"ICBPER", "Otros Tributos", "Total CP", "Moneda", "Tipo Cambio", "Fecha Emisión Doc Modificado",
			"Tipo CP Modificado", "Serie CP Modificado", "Nro CP Modificado", "ID Proyecto Operadores Atribución",
			"Tipo de Nota", "Est. Comp", "Valor FOB Embarcado", "Valor OP Gratuitas", "Tipo Operación",
			"DAM / CP", "CLU");
}
