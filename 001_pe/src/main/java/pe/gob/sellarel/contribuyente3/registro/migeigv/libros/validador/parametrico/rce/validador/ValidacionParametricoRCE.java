package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostNDDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostPANDDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostPagDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostPasDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.DocuModLibDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.DocuModPropActDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PreliminarDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PreliminarNoDomDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PropuestaDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

/**
 * Each validator returns 0 when the value is valid, or else a numeric error code. The checks run
 * in order and the first failure decides the code, so reordering them changes which code a caller
 * sees.
 */
public class ValidacionParametricoRCE {

	private static Validaciones validaciones = null;

	/**
	 * Valid months are "01" through "12", each with exactly two digits.
	 */
	private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08",
			"09", "10", "11", "12");
	public static final String DATEFORMAT_DDMMYYYY_SLASH = "dd/MM/yyyy";

	/**
	 * This pattern matches any text, including line breaks, so in practice only the null, empty
	 * and length checks can reject a name.
	 */
	private static final Pattern FORMATO_NOMBRE_RAZONSOCIAL = Pattern
			.compile("^[\\s\\S]*$");

	private static final Pattern ALFANUMERICO = Pattern.compile("^[a-zA-Z0-9_(),.-]*$");

	/**
	 * Optional minus sign, then up to 12 integer digits with no leading zero other than a lone 0,
	 * then an optional 1 or 2 decimals. For example "-123.45" matches, while "01" and "1.234" do
	 * not.
	 */
	private static final Pattern PATER_NEGATIVO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");

	/**
	 * Same as PATER_NEGATIVO but without a sign, so "-5" fails.
	 */
	private static final Pattern PATER_POSITIVO = Pattern.compile("^(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");

	private static final Pattern PATER_MONTO = Pattern.compile("^-?(0|[1-9]\\d{0,11})(\\.\\d{1,2})?$");

	/**
	 * Exactly one integer digit and three decimals, excluding 0.000. For example "3.752" matches,
	 * while "0.000" and "3.75" do not.
	 */
	private static final Pattern PATER_TIPO_CAMBIO = Pattern.compile("^(?!0\\.000)(\\d\\.\\d{3})$");

	public static final String SLASH = "/";

	static PropuestaDAORCEImpl propRceDAO = new PropuestaDAORCEImpl();
	static DocuModPropActDAORCEImpl docuModPropActRceDAO = new DocuModPropActDAORCEImpl();
	static PreliminarDAORCEImpl preliminarDAO = new PreliminarDAORCEImpl();
	static DocuModLibDAORCEImpl docuModLibRceDAO = new DocuModLibDAORCEImpl();
	static PreliminarNoDomDAORCEImpl preliminarNoDomDAO = new PreliminarNoDomDAORCEImpl();
	static CompAjustPostNDDAORCEImpl ajusteposteriorNoDomDAO = new CompAjustPostNDDAORCEImpl();
	static CompAjustPostPagDAORCEImpl ajustPostAnteriorRceDAO = new CompAjustPostPagDAORCEImpl();
	static CompAjustPostPasDAORCEImpl ajustPostAnteriorSimplificadoDAO = new CompAjustPostPasDAORCEImpl();
	static CompAjustPostPANDDAORCEImpl ajustPostAnteriorNoDomiciliadoDAO = new CompAjustPostPANDDAORCEImpl();

	/**
	 * Reads the rule catalog into the shared static field, which validaFechaEmision,
	 * validaNumSerie and validaNumSerie_ImportacionCP read without a null check, so this must run
	 * first. On any failure the trace is printed and the previous value is returned, which is null
	 * if nothing was ever loaded.
	 */
	public static Validaciones cargarJsonValidaciones() {
		try {
			ObjectMapper mapper = new ObjectMapper();
			URL urls = ValidacionParametricoRCE.class.getResource("/json/validacionesRCE.json");

			InputStreamReader reader = new InputStreamReader(urls.openStream());
			validaciones = mapper.readValue(reader, Validaciones.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return validaciones;
	}

	public static int validaRucDeclarante(String ruc, String NUM_RUC) {

		if (Utilitario.isNullorEmptyString(ruc)) {
			return 401;
		}

		if (ruc.length() != 11) {
			return 402;
		}

		if (!ruc.matches("^[0-9]*$")) {
			return 403;
		}

		if (!ruc.equals(NUM_RUC)) {
			return 405;
		}

		return 0;
	}

	public static int validaIdRazonSocial(String nombre, String NOM_RUC) {

		if (Utilitario.isNullorEmptyString(nombre)) {
			return 401;
		}

		if (nombre.length() > 1500) {
			return 402;
		}

		if (!FORMATO_NOMBRE_RAZONSOCIAL.matcher(StringUtils.defaultString(nombre)).matches()) {
			return 403;
		}

		return 0;
	}

	public static int validaPeriodo(String periodo, String PERIODO, String fechaEmision, String tipoCP) {

		if (Utilitario.isNullorEmptyString(periodo)) {
			return 401;
		}

		if (periodo.length() != 6) {
			return 402;
		}

		// The length check above makes this the whole string, so any non-digit returns 409 before
		// the month is checked.
		if (!(periodo.substring(0, 6).matches("[0-9]*"))) {
			return 409;
		}

		if (!LISTA_MES_PERIODO.contains(periodo.substring(4, 6))) {
			return 407;
		}

		if (!periodo.equals(PERIODO)) {
			return 408;
		}

		// For type 87 the period must equal the emission month. The date is read as dd/MM/yyyy, so
		// "15/03/2024" gives "202403".
		if (tipoCP.equals("87")) {

			String fechaEmisionYYYY = fechaEmision.substring(6, 10);
			String fechaEmisionMM = fechaEmision.substring(3, 5);
			String fechaEmisionYYYYMM = fechaEmisionYYYY.concat(fechaEmisionMM);

			if (!periodo.equals(fechaEmisionYYYYMM)) {
				return 814;
			}

		}

		return 0;
	}

	/**
	 * The field must be empty. Any non-blank value is rejected with 410.
	 */
	public static int validaCAR(String car) {
		if (!Utilitario.isNullorEmptyString(car)) {
			return 410;
		}
		return 0;
	}

/**
 *
 * Método utilizado para validar FechaEmision
 *
 */

public static int validaFechaEmision(String fechaEmision, String tipoCP, String numSerie, String PERIODO, String origen) {

			if (Utilitario.isNullorEmptyString(fechaEmision)) {
				return 401;
			}

			if (fechaEmision.length() != 10) {
				return 402;
			}

			//-----------------------------------------------------------------------------------------------------------------------

			String dia = fechaEmision.substring(0,2);
			String mes = fechaEmision.substring(3,5);
			String anio = fechaEmision.substring(6,10);

			// The pattern is the date's own pieces joined by literal slashes. For "15/03/2024" the
			// pattern is "15/03/2024", so it matches only when chars 2 and 5 are slashes.
			String regex = dia+"/"+mes+"/"+anio;

			if(!fechaEmision.matches(regex)) {
					return 411;
			}

			//-----------------------------------------------------------------------------------------------------------------------

			if(dia.length() != 2 && mes.length() != 2 && anio.length()!= 4) {
				return 411;
			}

			if(!(dia.matches("^[0-9]+$") && mes.matches("^[0-9]+$") && anio.matches("^[0-9]+$"))) {
				return 411;
			}


			// Removing the slashes gives ddMMyyyy, for example "15/03/2024" becomes "15032024", so
			// chars 4 to 8 are the year 2024 and chars 2 to 4 are the month 03.
			String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
			YearMonth fechaEmisionYM  = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
			YearMonth periodoYM =  YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));


			List<String> tipoCP_1 = Arrays.asList("01", "08", "23", "30", "34", "42", "50", "52", "53", "54");

			// Checked before the origen test, so an emission date later than the period is
			// rejected for every origin.
			if (fechaEmisionYM.isAfter(periodoYM)) {
					return 412;
			}

			if(!origen.equals("3")) {

			if(tipoCP.matches("^(01|08|23|30|34|42|50|52|53|54)$")) {

				// Only reached for types in the regex above, which are looked up in the loaded
				// catalog.
				Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
						.findFirst().orElse(null);

				Validaciones.Serie serie = tipoComprobante.getNumSerie();

				// The after-period case already returned 412 above, so this fires when the
				// emission month equals the period month and the series matches the electronic
				// pattern. It is skipped when origen is "3".
				if (numSerie.matches(serie.getValidacionElectronico()) && (fechaEmisionYM.isAfter(periodoYM) || fechaEmisionYM.equals(periodoYM))) {
						return 412;
				}

			}

			}

			return 0;
	}

/**
 *
 * Método utilizado para validar FechaVencimiento
 *
 */

public static int validaFechaVencimiento(String fechaVencimiento, String tipoCP, String mtoBiGravadoDg, String igvDG,
		String mtoBiGravadoDGNG, String igvDGNG, String mtoBiGravadoDNG, String igvDNG, String PERIODO) {

	List<String> tipoCP_1 = Arrays.asList("14", "46", "50", "51", "52", "53", "54");
	List<String> listTipoCPSin14 = Arrays.asList("46", "50", "51", "52", "53", "54");

	if (Utilitario.isNullorEmptyString(fechaVencimiento)) {
		if (tipoCP_1.contains(tipoCP)) {
			return 414;
		}
		return 0;

	}

	if (fechaVencimiento.length() != 10) {
		return 402;
	}

	// The format and calendar check runs before the split below, so the substrings and the parse
	// that follow see a dd/MM/yyyy string.
	if(!Utilitario.esFechaValida(fechaVencimiento, DATEFORMAT_DDMMYYYY_SLASH )){
		return 413;
	}

	//-----------------------------------------------------------------------------------------------------------------------

	String dia = fechaVencimiento.substring(0, 2);
	String mes = fechaVencimiento.substring(3, 5);
	String anio = fechaVencimiento.substring(6, 10);

	String regex = dia + "/" + mes + "/" + anio;

	if (!fechaVencimiento.matches(regex)) {
		return 411;
	}

	//-----------------------------------------------------------------------------------------------------------------------

	if (dia.length() != 2 && mes.length() != 2 && anio.length() != 4) {
		return 411;
	}

	if (!(dia.matches("^[0-9]+$") && mes.matches("^[0-9]+$") && anio.matches("^[0-9]+$"))) {
		return 411;
	}
	String fechaVencimientoYYYYMM = fechaVencimiento.replace("/", "");
	YearMonth fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 8)),
			Integer.parseInt(fechaVencimientoYYYYMM.substring(2, 4)));
	YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
			Integer.parseInt(PERIODO.substring(4, 6)));
	// Type 14 may fall due one month past the period. With PERIODO 202403, the limit is 202404, a
	// date in 202404 passes, and one in 202405 gives 417.
	YearMonth periodoYM14 = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)),
			Integer.parseInt(PERIODO.substring(4, 6))).plusMonths(1);


	// The types 46, 50, 51, 52, 53 and 54 are rejected with 415 here, before the 416 check below
	// is reached.
	if (listTipoCPSin14.contains(tipoCP) && fechaVencimientoYM.isAfter(periodoYM)) {
		return 415;
	}

	/**
	 * Período mas uno fecha válida
	 *
	 */

	if (tipoCP_1.contains(tipoCP) && tipoCP.equals("14")) {

		if (fechaVencimientoYM.isAfter(periodoYM14)) {
			return 417;
		}

	}

	/**
	 * Ultimas validaciones de la fecha de vencimiento de acuerdo al periodo o periodo mas uno
	 *
	 */

	if (!Utilitario.isNullorEmptyString(fechaVencimiento)) {
		String fechaPagoYYYYMM = fechaVencimiento.replace("/", "");
		YearMonth fechaPagoYM = YearMonth.of(Integer.parseInt(fechaPagoYYYYMM.substring(4, 8)),
				Integer.parseInt(fechaPagoYYYYMM.substring(2, 4)));

		// A missing or non-numeric amount counts as zero in the sum.
		BigDecimal mtoDg = Utilitario.isNumericDecimal(mtoBiGravadoDg) ? new BigDecimal(mtoBiGravadoDg) :  BigDecimal.ZERO;
		BigDecimal mtoIgvDG = Utilitario.isNumericDecimal(igvDG) ? new BigDecimal(igvDG) : BigDecimal.ZERO;
		BigDecimal mtoDGNG = Utilitario.isNumericDecimal(mtoBiGravadoDGNG) ? new BigDecimal(mtoBiGravadoDGNG) : BigDecimal.ZERO;
		BigDecimal mtoIgvDGNG = Utilitario.isNumericDecimal(igvDGNG) ? new BigDecimal(igvDGNG) : BigDecimal.ZERO;
		BigDecimal mtoDNG = Utilitario.isNumericDecimal(mtoBiGravadoDNG) ? new BigDecimal(mtoBiGravadoDNG) : BigDecimal.ZERO;
		BigDecimal mtoIgvDNG = Utilitario.isNumericDecimal(igvDNG) ? new BigDecimal(igvDNG) : BigDecimal.ZERO;

		BigDecimal Sumatoria = mtoDg.add(mtoIgvDG).add(mtoDGNG).add(mtoIgvDGNG).add(mtoDNG).add(mtoIgvDNG);

		// Both branches of the zero-sum test apply the same limits: 417 for type 14 after
		// period+1, and 416 for other types after the period.
		if (Sumatoria.compareTo(BigDecimal.ZERO) == 0) {
			if (tipoCP.equals("14")) {
				if (fechaPagoYM.isAfter(periodoYM14)) {
					return 417;
				}
			} else {
				if (fechaPagoYM.isAfter(periodoYM)) {
					return 416;
				}
			}
		} else if (tipoCP.equals("14")) {
			if (fechaPagoYM.isAfter(periodoYM14)) {
				return 417;
			}
		} else if (fechaPagoYM.isAfter(periodoYM)) {
			return 416;
		}

	}

	return 0;
}

/**
 *
 * Método utilizado para validar FechaVencimiento en la importación de comprobantes
 *
 */

public static int validaFechaVencimiento_ImportacionCP(String fechaVencimiento, String tipoCP, String mtoBiGravadoDg, String igvDG,
		String mtoBiGravadoDGNG, String igvDGNG, String mtoBiGravadoDNG, String igvDNG, String PERIODO) {

		// TipoCP con fecha de vencimiento obligatoria
		List<String> tipoCP_Obligatorio = Arrays.asList("14", "46", "50", "51", "52", "53", "54");

		// No pueden ser posteriores al período de validación
		List<String> tipoCP_LimitePeriodo = Arrays.asList("46", "51");

		// No pueden ser anteriores a 12 meses del período de validación
		List<String> tipoCP_LimiteAnterior = Arrays.asList("04", "46", "50", "51", "52", "53", "54");

		// Tipos 50, 52, 53 y 54 no serán mayores al período de validación
		List<String> tipoCP_LimiteActual = Arrays.asList("50", "52", "53", "54");

		// Validación de campo obligatorio según tipo CP
		if (Utilitario.isNullorEmptyString(fechaVencimiento)) {

			if (tipoCP_Obligatorio.contains(tipoCP)) {
				return  414;
			}

			// Si el tipo CP no requiere este campo obligatorio, continúa
			return 0;

		}

		// --------------------------------------------------------------------------
		// Validaciones de longitud y estructura
		// --------------------------------------------------------------------------
		if (fechaVencimiento.length() != 10) {
			return 402;
		}

		// Validación de formato válido (utilitario)
		if(!Utilitario.esFechaValida(fechaVencimiento, DATEFORMAT_DDMMYYYY_SLASH )){
			return 413;
		}

		String dia = fechaVencimiento.substring(0, 2);
		String mes = fechaVencimiento.substring(3, 5);
		String anio = fechaVencimiento.substring(6, 10);

		String regex = dia + "/" + mes + "/" + anio;
		if (!fechaVencimiento.matches(regex)) {
			return 411;
		}

		// --------------------------------------------------------------------------
		// Validaciones de rango respecto al período
		// --------------------------------------------------------------------------
		if (dia.matches("^[0-9]{2}$") && mes.matches("^[0-9]{2}$") && anio.matches("^[0-9]{4}$")) {

			YearMonth fechaYM = YearMonth.of(Integer.parseInt(anio), Integer.parseInt(mes));
			YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
			YearMonth periodoYM_MasUno = periodoYM.plusMonths(1);
			// Período anterior a 12 meses
			YearMonth periodoYM_MenosDoce = periodoYM.minusMonths(12);


			// Tipo CP 14 debe incluir período +1
			if ("14".equals(tipoCP) && fechaYM.isAfter(periodoYM_MasUno)) {
				return 417;
			}
			// Tipo CP 46, 51 no pueden ser mayores al período validado
			else if (tipoCP_LimitePeriodo.contains(tipoCP) && fechaYM.isAfter(periodoYM)) {
				return 415;
			}
			// Tipos 50, 52, 53, 54 no pueden ser mayores al período validado
			else if (tipoCP_LimiteActual.contains(tipoCP) && fechaYM.isAfter(periodoYM)) {
				return 416;
			}
			// La fecha de vencimiento no debe ser anterior al período de validación - 12 meses
			if (tipoCP_LimiteAnterior.contains(tipoCP) && fechaYM.isBefore(periodoYM_MenosDoce)) {
				return 416;
			}
			return 0;
		}

		// Reached when the day, month or year pieces are not all digits of the exact widths.
		return 411;
	}

	public static int validaTipoComprobante(String tipoCP) {

		if (Utilitario.isNullorEmptyString(tipoCP)) {
			return 401;
		}

		if (tipoCP.length() != 2) {
			return 402;
		}

		if (!tipoCP.matches("^[a-zA-Z0-9]*$")) {
			return 403;
		}

		// The catalog lookup is skipped while no catalog is loaded, so only the format checks and
		// the fixed exclusions apply then.
		if (validaciones != null && validaciones.getComprobantes() != null) {
			if (validaciones.getComprobantes().stream().filter(cp -> cp != null && cp.getCodigo() != null
					&& cp.getCodigo().equals(tipoCP)).collect(Collectors.toList()).isEmpty()) {
				return 418;
			}
		}

		// These codes are rejected even when the catalog lists them.
		List<String> tipoCP_1 = Arrays.asList("91", "97", "98");
		if (tipoCP_1.contains(tipoCP)) {
			return 418;
		}

		return 0;
	}

/**
 *
 * Método utilizado para validar NumSerie
 *
 */

public static int validaNumSerie(String numSerie, String tipoCP, boolean isPropuesta, String  COD_TIPO_CDP_NOTA_CREDITO, String fechaEmision, String PERIODO) {

	Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP))
			.findFirst().orElse(null);
	// An unknown type passes here, whereas validaNumSerie_ImportacionCP returns 403 for it.
	if (tipoComprobante == null) {
		// Un tipo de comprobante inexistente ya lo reporta validaTipoComprobante
		return 0;
	}

	Validaciones.Serie serie = tipoComprobante.getNumSerie();

	if (numSerie.isEmpty()) {
		if (serie.isObligatorio()) {
			return 401;
		} else {
			return 0;
		}
	}

	// When exactitud is set the length must equal longitud exactly. Otherwise longitud is only a
	// maximum.
	if (serie.isExactitud()) {
		if (numSerie.length() != serie.getLongitud()) {
			return 402;
		}
	} else {
		if (numSerie.length() > serie.getLongitud()) {
			return 402;
		}
	}

	List<String> listTipoCP = Arrays.asList("50", "51", "52", "53", "54") ;

	// Types 50 to 54 accept only the fixed three-digit codes in this list, and this is checked
	// before the general pattern check.
	if(listTipoCP.contains(tipoCP)) {

		if (!numSerie.matches("^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")) {
			return 419;
		}

	}

	// A series passes if it matches either the electronic pattern or the physical pattern.
	if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico())) {

		return 403;
	}

	return 0;
}

/**
 *
 * Método utilizado para validar NumSerie en la importación de comprobantes
 *
 */

public static int validaNumSerie_ImportacionCP(String numSerie, String tipoCP, boolean isPropuesta,
		String COD_TIPO_CDP_NOTA_CREDITO, String fechaEmision, String PERIODO) {

		// Identificación de Tipo de Comprobante
	Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
			.filter(cp -> cp.getCodigo().equals(tipoCP))
			.findFirst().orElse(null);

		if (tipoComprobante != null) {
			Validaciones.Serie serie = tipoComprobante.getNumSerie();

			// Validación si Serie Vacía

				if (Utilitario.isNullorEmptyString(numSerie)) {
					if (serie.isObligatorio()) {
						return	401;
					} else {
						return 0; // Si no es obligatorio, se omite la validación con Objeto "serie"
					}
				}

			// Validación de Longitud

				if (serie.isExactitud()) {
					if (numSerie.length() != serie.getLongitud()) {
						return 402;
					}
				} else {
					if (numSerie.length() > serie.getLongitud()) {
						return 402;
					}
				}

			//Validación de series permitidas
           List<String> listTipoCP = Arrays.asList("50", "51", "52", "53", "54") ;

           if(listTipoCP.contains(tipoCP)) {
				if (!numSerie.matches("^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")) {
					return 419;  // Serie no permitida
				}
            }

			// Validación expresión regular

				if (!numSerie.matches(serie.getValidacionElectronico()) 	&& !numSerie.matches(serie.getValidacionFisico())) {
					return 403;
				}

		}else {
			// Unlike validaNumSerie, an unknown comprobante type is reported here as a series
			// format error.
			return 403;
		}

		return 0;
	}


public static int validaAnioEmision(String anio, String tipoCP, String PERIODO) {

	List<String> tipoCP_1 = Arrays.asList("50", "51", "52", "53", "54");

	if (Utilitario.isNullorEmptyString(anio)) {
		if (tipoCP_1.contains(tipoCP)) {
			return 401;
		} else {
			return 0;
		}
	}

	if (anio.length() != 4) {
		return 402;
	}

	if (!Utilitario.isNumeric(anio)) {
		return 403;
	}

	if (tipoCP_1.contains(tipoCP)) {
		Integer anio_ = Integer.parseInt(anio); // Año digitado
		Integer periodo_ = Integer.parseInt(PERIODO.substring(0, 4)); // Año del periodo (YYYYMM)

		// For types 50 to 54 the year must be from 1982 up to and including the period's year.
		if (anio_ <= 1981 || anio_ > periodo_) {
			return 420;
		}
	}

	return 0;
}
}
