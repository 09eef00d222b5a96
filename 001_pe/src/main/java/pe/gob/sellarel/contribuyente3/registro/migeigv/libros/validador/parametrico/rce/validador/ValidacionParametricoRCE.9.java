package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostPANDDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostPagDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostPasDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.DocuModLibDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.DocuModPropActDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PreliminarDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PreliminarNoDomDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PropuestaDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Validation helpers for the RCE ledger: amounts, exchange rates, currencies,
 * status codes, duplicate checks against the stored and pending records, and
 * the key builder used to identify each record.
 */
public class ValidacionParametricoRCE {

	private static Validaciones validaciones = null;

	/**
	 * Accepts exactly one integer digit, a dot and three decimals, and rejects "0.000" itself. For
	 * example, "3.752" matches, while "0.000", "12.500" and "3.75" do not.
	 */
	private static final Pattern PATER_TIPO_CAMBIO = Pattern.compile("^(?!0\\.000)(\\d\\.\\d{3})$");

	static PropuestaDAORCEImpl propRceDAO = new PropuestaDAORCEImpl();
	static DocuModPropActDAORCEImpl docuModPropActRceDAO = new DocuModPropActDAORCEImpl();

	static PreliminarDAORCEImpl preliminarDAO = new PreliminarDAORCEImpl();
	static DocuModLibDAORCEImpl docuModLibRceDAO = new DocuModLibDAORCEImpl();

	static PreliminarNoDomDAORCEImpl preliminarNoDomDAO = new PreliminarNoDomDAORCEImpl();

	static CompAjustPostPagDAORCEImpl ajustPostAnteriorRceDAO = new CompAjustPostPagDAORCEImpl();
	static CompAjustPostPasDAORCEImpl ajustPostAnteriorSimplificadoDAO = new CompAjustPostPasDAORCEImpl();
	static CompAjustPostPANDDAORCEImpl ajustPostAnteriorNoDomiciliadoDAO = new CompAjustPostPANDDAORCEImpl();

	/**
	 * Valida el importe total del comprobante (obligatorio, longitud y decimales).
	 */

	public static int validaTotalCP_AjustPostAnterior_NoDom(String totalCP) {
		if (Utilitario.isNullorEmptyString(totalCP)) {
			return 401;
		}
		if (!Utilitario.isNullorEmptyString(totalCP)) {
			// The sign decides the length limit: a leading minus adds one character, so negatives
			// may be 16 characters long and positives 15. The last argument to validarDecimales
			// also differs between the two branches.
			boolean isNegativo = totalCP.substring(0, 1).equals("-");
			if (isNegativo) {
				if (totalCP.length() > 16) {
					return 402;
				}

				if (!Utilitario.validarDecimales(12, 2, totalCP, 2)) {
					return 403;
				}
			} else {
				if (totalCP.length() > 15) {
					return 402;
				}

				if (!Utilitario.validarDecimales(12, 2, totalCP, 3)) {
					return 403;
				}
			}

		}
		return 0;
	}

	/*
	 * Valida el año: longitud, que sea numérico y que esté entre 1981 y el año
	 * del periodo tributario.
	 */
	public static int validaAnio_AjustPostAnterior_NoDom(String anio, String tipoCPCF, KeyUsu keyUsu) {
		// The types "50" and "52" are the only ones listed here for the required-field check.
		List<String> tipoCP_1 = Arrays.asList("50", "52");

		if (Utilitario.isNullorEmptyString(tipoCPCF) && tipoCP_1.contains(tipoCPCF)) {
			return 401;
		}

		// Length is checked before parsing, so the parseInt below only ever sees four numeric
		// characters.
		if (anio.length() != 4) {
			return 402;
		}
		if (!Utilitario.isNumeric(anio)) {
			return 403;
		}
		Integer anio_ = Integer.parseInt(anio);
		// The upper bound is the first four characters of the tax period. With "202403" the bound
		// is 2024, so "2025" returns 469, and so does "1980".
		Integer periodo = Integer.parseInt(keyUsu.getPerTribu().substring(0, 4));
		if (anio_ < 1981 || anio_ > periodo) {
			return 469;
		}

		return 0;
	}

	/*
	 * validaMontoRetenido = valida: 402 - El campo X no cumple la longitud
	 * establecida; 403 - El campo X no cumple el formato establecido para el tipo
	 * de campo.
	 */
	public static int validaMtoRet_AjustPostAnterior_NoDom(String mtoRet) {

		// Text that is not numeric is treated as zero. It then takes the unsigned branch and is
		// judged there by length and decimals.
		BigDecimal mtoValAdq = (Utilitario.isNumericDecimal(mtoRet)) ? new BigDecimal(mtoRet) : BigDecimal.ZERO;

		if (mtoValAdq.signum() == -1) {
			if (mtoRet.length() > 16) {
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2, mtoRet, 2)) {
				return 403;
			}
		} else {
			if (mtoRet.length() > 15) {
				return 402;
			}
			if (!Utilitario.validarDecimales(12, 2, mtoRet, 3)) {
				return 403;
			}
		}
		return 0;
	}

	/*
	 * Valida el código de moneda: alfanumérico y existente en el catálogo
	 */

	public static int validaMoneda_AjustPostAnterior_NoDom(String moneda) {
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		if (isVacio) {
			return 401;
		}
		if (moneda.length() != 3) {
			return 402;
		}
		if (!moneda.matches("^[a-zA-Z0-9]*$")) {
			return 403;
		}

		// The catalogue lookup is an exact, case-sensitive match on the code. Entries with a null
		// code are skipped.
		final Validaciones.Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> (m.getCodigo() != null) && m.getCodigo().equals(moneda))
				.findFirst().orElse(null);
		if (monedaObj == null)
			return 426; // No existe en el catálogo

		return 0;
	}

	/*
	 * Valida el tipo de cambio según la moneda y la moneda de contabilidad
	 */

	public static int validaTipoCambio_AjustPostAnterior_NoDom(String tipoCambio, String moneda, String CONTABILIDAD) {

		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		if (isVacio) {
			if (!Utilitario.isNullorEmptyString(tipoCambio))
				return 401;
		} else {

			final Validaciones.Moneda monedaObj = validaciones.getMonedas().stream()
					.filter(m -> (m.getCodigo() != null) && m.getCodigo().equals(moneda)).findFirst().orElse(null);

			if (monedaObj != null) {

				// When the document currency equals the accounting currency, no exchange rate
				// applies. For PEN or USD, any rate given is rejected with 499.
				if ((monedaObj.getCodigo()).equals(CONTABILIDAD)) {
					if ((StringUtils.equalsIgnoreCase("PEN", CONTABILIDAD))
							&& (StringUtils.equalsIgnoreCase("PEN", moneda)))

						if (!Utilitario.isNullorEmptyString(tipoCambio))
							return 499;

					if ((StringUtils.equalsIgnoreCase("USD", CONTABILIDAD))
							&& (StringUtils.equalsIgnoreCase("USD", moneda)))

						if (StringUtils.isNotBlank(tipoCambio))
							return 499;
				} else {

					// When the currencies differ, the exchange rate is required.
					if (Utilitario.isNullorEmptyString(tipoCambio)) {
						return 401;
					}

					// stringToBigDecimal turns unparseable text into zero, so such input passes
					// this sign check. It is then rejected by the split and pattern checks that
					// follow.
					if (BigDecimal.ZERO.compareTo(stringToBigDecimal(tipoCambio)) > 0) {
						return 425;
					}

					// Splits on a literal dot. "3.752" gives two parts, while "3" or "3.7.5" give
					// another count and return 402.
					String[] valortipoCambio = tipoCambio.split("[\\.]");

					if (valortipoCambio.length != 2) {
						return 402;
					}

					if (valortipoCambio[1].trim() != "") {
						if (valortipoCambio[1].length() != 3) {
							return 402;
						}

						if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) {
							return 402;
						}
					}

					// The pattern check comes after the length checks, so a wrong number of
					// decimals reports 402 before the format is judged.
					if (!PATER_TIPO_CAMBIO.matcher(StringUtils.defaultString(tipoCambio)).matches())
						return 427; // Formato incorrecto

					BigDecimal mtoTipoCambio = new BigDecimal(tipoCambio);
					// This zero check repeats the one the pattern enforces. It guards the value
					// once it is parsed.
					if (mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0)
						return 427; // No existe Tipo de Cambio

				}
				// This runs after either branch above. A PEN or USD document in its own accounting
				// currency never carries a rate.
				if ((StringUtils.equalsIgnoreCase("PEN", CONTABILIDAD))
						&& (StringUtils.equalsIgnoreCase("PEN", moneda)))
					// tipocambio debe estar vacio
					if (!Utilitario.isNullorEmptyString(tipoCambio))
						return 499;

				if ((StringUtils.equalsIgnoreCase("USD", CONTABILIDAD))
						&& (StringUtils.equalsIgnoreCase("USD", moneda)))

					if (StringUtils.isNotBlank(tipoCambio))
						return 499;
			}
		}
		return 0;
	}

	/*
	 * validaEstadoAnotacion: obligatorio, un solo dígito numérico
	 */

	public static int validaEstadoAnotacion(String estadoAnotacion) {

		if (Utilitario.isNullorEmptyString(estadoAnotacion)) {
			return 401;
		}
		if (estadoAnotacion.length() != 1) {
			return 402;
		}
		if (!estadoAnotacion.matches("^[0-9]*$")) {
			return 403;
		}

		return 0;
	}

	/*
	 * Valida la longitud máxima del CLU
	 */
	public static int validaCLU(String valor) {
		String valor_clu = valor.trim();
		if (valor_clu.length() > 200) {
			return 402;
		}
		return 0;
	}

	/*
	 * CAR original - boton VALIDAR
	 */
	public static int validaCAROrig_botonValidar(String valor) {
		return 0;
	}

	/*
	 * Estado del comprobante - boton VALIDAR
	 */
	public static int validaCodEstCDP_botonValidar(String valor) {
		// These status codes are refused when the VALIDAR button is pressed. Any other value,
		// including null, passes.
		List<String> valores_NoAceptados = Arrays.asList("2", "3", "4", "6");
		if (valores_NoAceptados.contains(valor)) {
			return 460;
		}
		return 0;
	}

	/*
	 * Inconsistencia - boton VALIDAR
	 */
	public static int validaInconsistencia_botonValidar(String valor) {
		return 0;
	}

	/*
	 * Validar codEstadoComprobante en la BASE DE DATOS ( clb_car)
	 * 
	 */
	public static int validaCodEstCDP_botonValidarPreliminar(KeyUsu keyUsu, String numRuc, String periodo,
			String codCar_ValPar) {
		// A true result from the DAO means the stored status is not valid and gives 460. Any
		// exception is printed and reported as 0, so a database failure does not block the record.
		try {
			boolean cp = propRceDAO.validaEstadoComprobantePropuestaBD(keyUsu, numRuc, periodo, codCar_ValPar);

			if (!cp) {
				return 0;
			}
			return 460; // Estado de comprobante no válido

		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/*
	 * Valida formato de numero de Tipo de Cambio: un dígito entero y tres
	 * decimales.
	 */

	public static int validarFormatoTipoCambio(String valor) {
		if (Utilitario.isNumericDecimal(valor)) {
			BigDecimal bigDecimal = new BigDecimal(valor);
			// abs() lets negatives such as "-3.752" pass with the same digit counts. toPlainString
			// keeps exponent notation out of the split.
			String s = bigDecimal.abs().toPlainString();
			String[] index = s.split("\\.");
			int entero = 0;
			int decimal = 0;
			// A value without a fractional part, such as "3", has a single part and returns 403.
			if (index.length == 2) {
				entero = index[0].length();
				decimal = index[1].length();
				if (entero == 1 && decimal == 3) {
					return 0;
				}
				return 403;
			} else
				return 403;
		}
		return 403;
	}

	/**
	 * Any text that cannot be parsed, including null, becomes zero instead of throwing.
	 */
	public static BigDecimal stringToBigDecimal(String s) {
		try {
			return new BigDecimal(s);
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	public static int longitudBigDecimal(BigDecimal bigDecimal) {
		int count = 0;
		// Counts digits on both sides of the dot but not the dot itself. "123.45" gives 5. A minus
		// sign is counted, so "-1.5" gives 3.
		String[] split = bigDecimal.toString().split("\\.");
		for (String element : split) {
			count = count + element.length();
		}
		return count;
	}

	/*
	 * Comprobante duplicado dentro de la lista en proceso
	 */
	public static int validaDuplicidadPreliminarTXT(List<String> listaCompLibro, String codTipoCP, String serie,
			String numCp, Integer fila, String numDocIdentidad, Integer columna) throws Exception {
		// The key is built from the counterparty document, so the same series and number from two
		// issuers are not duplicates.
		String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);

		// Matching trims the stored entries and ignores case.
		List<String> listFilter = listaCompLibro.stream().filter(p -> p.trim().equalsIgnoreCase(codCar))
				.collect(Collectors.toList());

		if (!listFilter.isEmpty()) {
			return 435; // Registro duplicado de comprobante
		}

		// Adding the key makes later rows in the same file see this one. The caller's list is
		// changed, so it must be mutable and shared across rows.
		listaCompLibro.add(codCar);

		return 0;
	}

	/*
	 * Valida si noExiste comprobante duplicado entre BD y totalidad de propuesta
	 * 
	 */
	public static boolean validaDuplicidadPropuestaBD_Propuesta(int columna, KeyUsu keyUsu, String numRuc,
			String periodo, String codTipoCP, String serie, String numCp, String numDocIdentidad) {
		// true means no duplicate was found. If the DAO throws, the method also returns true and
		// the row is accepted.
		boolean respuesta = true;
		try {
			String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);

			boolean cp = propRceDAO.validaExistenciaComprobantePropuestaBD(keyUsu, numRuc, periodo, codCar);

			if (cp) { // true - si existe comprobante
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respuesta;
	}

	/*
	 * Valida si noExiste comprobante duplicado en el preliminar de la BD
	 * 
	 */
	public static boolean validaDuplicidadPropuestaBD_Preliminar(int columna, KeyUsu keyUsu, String numRuc,
			String periodo, String codTipoCP, String serie, String numCp, String numDocIdentidad) {
		boolean respuesta = true;
		try {

			String codCar = generarCodCar(numDocIdentidad, codTipoCP, serie, numCp);

			boolean cp = preliminarDAO.validaExistenciaComprobanteReemplazoBD(keyUsu, numRuc, periodo, codCar);

			if (cp) { // true - si existe comprobante
				respuesta = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return respuesta;
	}

	/*
	 * Valida si noExiste comprobante duplicado en el preliminar de no domiciliados
	 * de la BD
	 * 
	 */
	public static boolean validaDuplicidadPropuestaBD_PreliminarNoDom(int columna, KeyUsu keyUsu, String numRuc,
			String periodo, String codTipoCP, String serie, String numCp, String idSujeto) {
		boolean respuesta = true;
		try {
			String codCar = generarCodCar(idSujeto, codTipoCP, serie, numCp);

			boolean cp = preliminarNoDomDAO.validaExistenciaComprobantePreliminarNoDomBD(keyUsu, numRuc, periodo,
					codCar);

			if (cp) { // true - si existe comprobante
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respuesta;
	}

	/*
	 * validaDuplicidadBD_AjustPostAnterior_RC
	 */
	public static boolean validaDuplicidadBD_AjustPostAnterior_RC(int columna, KeyUsu keyUsu, String codTipoCdpCar,
			String numSerieCdpCar, String numCdpCar) {
		boolean respuesta = true;
		try {

			// Adjustment records are keyed with the user's own RUC and period from keyUsu, not
			// with a counterparty document.
			String codCar = generarCodCar(keyUsu.getNumRuc(), codTipoCdpCar, numSerieCdpCar, numCdpCar);

			boolean cp = ajustPostAnteriorRceDAO.validaExistenciaComprobanteAjustPostAnteriorBD(keyUsu,
					keyUsu.getNumRuc(), keyUsu.getPerTribu(), codCar);
			if (cp) { // true - si existe comprobante
				respuesta = false;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return respuesta;
	}

	/*
	 * validaDuplicidadBD_AjustPostAnterior_Simplificado
	 * 
	 * ajustPostAnteriorSimplificadoDAO
	 */
	public static boolean validaDuplicidadBD_AjustPostAnterior_Simplificado(int columna, KeyUsu keyUsu,
			String codTipoCdpCar, String numSerieCdpCar, String numCdpCar) {
		boolean respuesta = true;
		try {
			String codCar = generarCodCar(keyUsu.getNumRuc(), codTipoCdpCar, numSerieCdpCar, numCdpCar);

			boolean cp = ajustPostAnteriorSimplificadoDAO.validaExistenciaComprobanteAjustPostAnteriorBD(keyUsu,
					keyUsu.getNumRuc(), keyUsu.getPerTribu(), codCar);
			if (cp) { // true - si existe comprobante
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return respuesta;
	}

	/*
	 * validaDuplicidadBD_AjustPostAnterior_NoDomiciliado
	 * 
	 * ajustPostAnteriorNoDomiciliadoDAO
	 */
	public static boolean validaDuplicidadBD_AjustPostAnterior_NoDomiciliado(int columna, KeyUsu keyUsu,
			String codTipoCdpCar, String numSerieCdpCar, String numCdpCar) {
		boolean respuesta = true;
		try {
			String codCar = generarCodCar(keyUsu.getNumRuc(), codTipoCdpCar, numSerieCdpCar, numCdpCar);

			boolean cp = ajustPostAnteriorNoDomiciliadoDAO.validaExistenciaComprobanteAjustPostAnteriorBD(keyUsu,
					keyUsu.getNumRuc(), keyUsu.getPerTribu(), codCar);
			if (cp) { // true - si existe comprobante
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return respuesta;
	}

	public static boolean validaBorradoInformacion_PROPCOMPACT(KeyUsu keyUsu, String numRuc, String periodo,
			String codCar) {
		// The result is inverted: false means the DAO reported rows deleted. true means nothing
		// was deleted or an exception occurred.
		boolean respuesta = true;
		try {

			// response devuelve true si se elimino los registros
			boolean cp = propRceDAO.validaBorradoComprobantePROPCOMPACT(keyUsu, numRuc, periodo, codCar);

			if (cp) { // true - si se elimino los registros
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respuesta;
	}

	public static boolean validaBorradoInformacion_DOCUMODPROPACT(KeyUsu keyUsu, String numRuc, String periodo,
			String codCar) {
		boolean respuesta = true;

		try {
			// response devuelve true si se elimino los registros
			boolean cp = docuModPropActRceDAO.validaBorradoComprobanteDOCUMODPROPACT(keyUsu, numRuc, periodo, codCar);

			if (cp) { // true - si se elimino los registros
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respuesta;
	}

	public static boolean validaBorradoInformacion_COMPLIBRO(KeyUsu keyUsu, String numRuc, String periodo,
			String codCar) {
		boolean respuesta = true;
		try {
			// response devuelve true si se elimino los registros
			boolean cp = preliminarDAO.validaBorradoComprobanteCOMPLIBRO(keyUsu, numRuc, periodo, codCar);
			if (cp) { // true - si se elimino los registros
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respuesta;
	}

	public static boolean validaBorradoInformacion_DOCUMODLIB(KeyUsu keyUsu, String numRuc, String periodo,
			String codCar) {
		boolean respuesta = true;
		try {

			boolean cp = docuModLibRceDAO.validaBorradoComprobanteDOCUMODLIB(keyUsu, numRuc, periodo, codCar);

			if (cp) { // true - si se elimino los registros
				respuesta = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respuesta;
	}

	public static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) {
		// Each part goes through validaDatoCar with its own width: 11, 2, 4 and 10. Stored keys
		// are compared as whole strings, so the order and widths must stay the same wherever keys
		// are built.
		String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
		String codCpCar = Utilitario.validaDatoCar(codCp, 2);
		String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
		String numCpCar = Utilitario.validaDatoCar(numCp, 10);
		// El CAR se forma con el documento, tipo, serie y número del comprobante
		return numRucCar + codCpCar + numSerieCar + numCpCar;
	}
}
