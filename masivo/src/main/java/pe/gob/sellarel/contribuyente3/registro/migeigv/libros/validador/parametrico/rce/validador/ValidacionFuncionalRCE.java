/*
 * Runs functional checks on the rows of a purchase register, one static method per numbered rule.
 * Most checks parse text amounts, treating a blank amount as zero, and compare them against fixed
 * tolerances, the row's own dates or the PropCompAct and PropCompOri records the caller supplies.
 * They return a list of entries of the form code,rule,class,amount, where the amount is rounded
 * half-up to two decimals. An empty list means the row passed. Methods 331 and 334 work
 * differently: each builds a file-level Inconsist record and appends it to a list the caller owns.
 * validacionFuncional_346 also writes its derived IGV rate into the MtoValorIgv it is given.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.MtoValorIgv;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompOri;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PropuestaDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones.ConstantesValidaciones;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Every member is static and the class keeps no per-row state, so callers can run the checks in
 * any order for each row.
 */
public class ValidacionFuncionalRCE {
	
	/**
	 * Starts as null. cargarJsonValidaciones fills it, and a failed load leaves whatever value it
	 * held before.
	 */
	private static Validaciones validaciones = null;
	
	/**
	 * A single DAO instance, created once when the class loads and shared by all callers.
	 */
	static PropuestaDAORCEImpl propRceDAO = new PropuestaDAORCEImpl();	
	
	/**
	 * Deserializes the classpath resource /json/validacionesRCE.json into the static field through
	 * Jackson. Any failure is only printed, and the caller gets no signal that it happened.
	 */
	public static void cargarJsonValidaciones() {
		try {
			ObjectMapper mapper = new ObjectMapper();				
			// getResource returns null when the resource is missing. openStream then throws a
			// NullPointerException, which the catch below absorbs.
			URL urls = ValidacionFuncionalRCE.class.getResource("/json/validacionesRCE.json");						
			InputStreamReader reader = new InputStreamReader(urls.openStream());
			validaciones = mapper.readValue(reader, Validaciones.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	/**
	 * D301 Valida que entre la fecha del comprobante y el periodo no haya mas de 12 meses
	 * @param row : <code>int</code>
	 * @param col : <code>int</code> 
	 * @param fechaEmision : <code>String</code>
	 * @param fechaPago : <code>String</code>
	 * @param codTipoCP : <code>String</code>
	 * @param BIGravadoDG : <code>String</code>
	 * @param BIGravadoDGNG : <code>String</code>
	 * @param BIGravadoDNG : <code>String</code>
	 * @param ValorAdqNG : <code>String</code>
	 * @param PERIODO : <code>String</code>
	 * @return
	 */
	public static List<String> validacionFuncional_301(int row, int col, String fechaEmision, String fechaPago, String codTipoCP, String BIGravadoDG, String BIGravadoDGNG, String BIGravadoDNG, String ValorAdqNG, String PERIODO) {
		List<String> response = new ArrayList<String>();		
		// For these document types, the payment date decides the age of the document instead of
		// the emission date.
		List<String> listC6 = Arrays.asList("04", "46", "50", "51", "52", "53", "54");
		String fechaCP = listC6.contains(codTipoCP) ?  fechaPago: fechaEmision;
		boolean insertInconsis = false;

		// A null or blank date skips the whole check, and the method returns an empty list.
		if (!Utilitario.isNullorEmptyString(fechaCP)) {			
			String fechaCPYYYYMM = "";
			YearMonth fechaCPYM = null;

			// Slash dates are read as DD/MM/YYYY. For example, "15/03/2023" becomes "15032023",
			// giving month 03 from characters 2-4 and year 2023 from characters 4-8.
			if (fechaCP.contains("/")) {
				fechaCPYYYYMM = fechaCP.replace("/", "");
				fechaCPYM= YearMonth.of(Integer.parseInt(fechaCPYYYYMM.substring(4, 8)), Integer.parseInt(fechaCPYYYYMM.substring(2, 4)));
				
			} else if (fechaCP.contains("-")) {
				// Dash dates are read as YYYY-MM-DD. For example, "2023-03-15" becomes "20230315",
				// giving year 2023 and month 03. A date with neither separator leaves fechaCPYM
				// null, and the month arithmetic below throws to the caller, because this method
				// has no catch.
				fechaCPYYYYMM = fechaCP.replace("-", "");
				fechaCPYM = YearMonth.of(Integer.parseInt(fechaCPYYYYMM.substring(0, 4)), Integer.parseInt(fechaCPYYYYMM.substring(4, 6)));
			}
			
			// PERIODO must start with YYYYMM; only its first six characters are read.
			YearMonth periodoAnotacionRango = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
			int difA = periodoAnotacionRango.getYear() - fechaCPYM.getYear();
			// Counts whole calendar months from the document month to the period. With period
			// 202403 and a date in 2023-02, difA is 1 and difM = 12 + 3 - 2 = 13, which is more
			// than 12, so the row is flagged. With period 202402 the result is exactly 12, and the
			// row is not flagged.
			int difM = difA * 12 + periodoAnotacionRango.getMonthValue() - fechaCPYM.getMonthValue();
			insertInconsis = difM > 12 ? true: false;
			
			if (insertInconsis) {
				// Blank amounts count as zero. Non-numeric text throws NumberFormatException out
				// of the method.
				BigDecimal mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO: new BigDecimal(BIGravadoDG); 
				BigDecimal mtoBIGravadoDGNG = Utilitario.isNullorEmptyString(BIGravadoDGNG) ? BigDecimal.ZERO: new BigDecimal(BIGravadoDGNG);
				BigDecimal mtoBIGravadoDNG = Utilitario.isNullorEmptyString(BIGravadoDNG) ? BigDecimal.ZERO: new BigDecimal(BIGravadoDNG); 
				BigDecimal mtoValorAdqNG = Utilitario.isNullorEmptyString(ValorAdqNG) ? BigDecimal.ZERO: new BigDecimal(ValorAdqNG);
				
				// Only nonzero amounts produce entries, so a flagged row yields between zero and
				// four entries. If all four amounts are zero, the list stays empty.
				if (mtoBIGravadoDG.compareTo(BigDecimal.ZERO) != 0) {
					// The amount is rounded half-up to two decimals, so 100.005 is written as
					// "100.01".
					response.add("15,301,1," + mtoBIGravadoDG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}
				if (mtoBIGravadoDGNG.compareTo(BigDecimal.ZERO) != 0) {
					response.add("17,301,1," + mtoBIGravadoDGNG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}
				if (mtoBIGravadoDNG.compareTo(BigDecimal.ZERO) != 0) {
					response.add("19,301,1," + mtoBIGravadoDNG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}
				if (mtoValorAdqNG.compareTo(BigDecimal.ZERO) != 0) {
					response.add("21,301,1," + mtoValorAdqNG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}				
			}			
		}						
		
		return response;
	}

	/**
	 * D307 Registra inconsistencia cuando no hay comprobantes asociados
	 * @param row : <code>int</code>
	 * @param col : <code>int</code> 
	 * @param fechaEmision : <code>String</code>
	 * @param fechaPago : <code>String</code>
	 * @param codTipoCP : <code>String</code>
	 * @param numSerie : <code>String</code>
	 * @param numCP : <code>String</code>
	 * @param tdoc : <code>String</code>
	 * @param ndoc : <code>String</code>
	 * @param anio : <code>String</code>
	 * @param BIGravadoDG : <code>String</code>
	 * @param BIGravadoDGNG : <code>String</code>
	 * @param BIGravadoDNG : <code>String</code>
	 * @param ValorNG : <code>String</code>
	 * @param keyUsu
	 * @param comprobante
	 */
	public static List<String> validacionFuncional_307(int row, int col, String fechaEmision, String fechaPago, String codTipoCP, String numSerie, String numCP, String tdoc, String ndoc, String anio, String BIGravadoDG, String BIGravadoDGNG, String BIGravadoDNG, String ValorNG, KeyUsu keyUsu, List<PropCompAct> comprobante) {
		List<String> response = new ArrayList<String>();
		try {			
			// The DG base is the only amount this rule reports. Its parse error and a null list
			// are both caught below.
			BigDecimal mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO: new BigDecimal(BIGravadoDG);

			// An empty list of matching records yields one entry. A null list throws
			// NullPointerException inside the try, so the method returns an empty list.
			if (comprobante.isEmpty()) {
				response.add("03,307,1," + mtoBIGravadoDG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());							
			}
			
		} catch (Exception e) {
			// A failure is printed and swallowed, and the entries added before it are still
			// returned.
			e.printStackTrace();
		}

		return response;
	}
	/**
	 * D344 Compara el valor de adquisiciones no gravadas con el de la propuesta (tolerancia 1)
	 * @param row : <code>int</code>
	 * @param col : <code>int</code>
	 * @param valorAdq : <code>String</code>
	 */
	public static List<String> validacionFuncional_344(int row, int col, String valorAdq, KeyUsu keyUsu, PropCompAct prop) {
		List<String> response = new ArrayList<String>();		
		BigDecimal valorAdq_PROP = BigDecimal.ZERO;
		BigDecimal limite = new BigDecimal("1"), diferencia = BigDecimal.ZERO;
		
		try {
			// isEmpty does not treat null as blank. A null valorAdq throws inside the try and ends
			// with an empty list.
			BigDecimal valorAdq_TXT = valorAdq.isEmpty() ? BigDecimal.ZERO: new BigDecimal(valorAdq);
			
			// With no current-proposal record there is nothing to compare, and no entry is
			// produced.
			if (prop != null) {				
				valorAdq_PROP = prop.getMto_valor_adq_ng();
				diferencia = valorAdq_TXT.subtract(valorAdq_PROP);			
				
				// Flags only when the absolute gap is strictly greater than 1, but reports the
				// signed gap. For example, text 100.00 against proposal 98.50 gives a gap of 1.50
				// and the entry "21,344,2,1.50". A gap of exactly 1.00 passes.
				if (diferencia.abs().compareTo(limite) > 0) {				
					response.add("21,344,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}			

		return response;
	}	

	/**
	 * D345 Compara la suma de IGV con la de la propuesta (tolerancia 5)
	 * @param row : <code>int</code>
	 * @param col : <code>int</code>
	 * @param valorIGVDG : <code>String</code>
	 * @param valorIGVDGNG : <code>String</code>
	 * @param valorIGVDNG : <code>String</code>
	 */
	public static List<String> validacionFuncional_345(int row, int col, String valorIGVDG, String valorIGVDGNG, String valorIGVDNG, KeyUsu keyUsu, PropCompAct prop) {
		List<String> response = new ArrayList<String>();
		BigDecimal valorIGVDG_PROP = BigDecimal.ZERO, valorIGVDGNG_PROP = BigDecimal.ZERO, valorIGVDNG_PROP = BigDecimal.ZERO;
		BigDecimal sumatoriaPROP = BigDecimal.ZERO, diferencia = BigDecimal.ZERO, limite = new BigDecimal("5");
		
		try {			
			BigDecimal valorIGVDG_TXT = valorIGVDG.isEmpty() ? BigDecimal.ZERO: new BigDecimal(valorIGVDG);
			BigDecimal valorIGVDGNG_TXT = valorIGVDGNG.isEmpty() ? BigDecimal.ZERO: new BigDecimal(valorIGVDGNG);
			BigDecimal valorIGVDNG_TXT = valorIGVDNG.isEmpty() ? BigDecimal.ZERO: new BigDecimal(valorIGVDNG);			
			// The three IGV amounts from the row are summed and compared as one total against the
			// proposal's three IGV fields.
			BigDecimal sumatoriaTXT = valorIGVDG_TXT.add(valorIGVDGNG_TXT).add(valorIGVDNG_TXT);			
						
			if (prop != null) {
				valorIGVDG_PROP = prop.getMto_igv_dg();
				valorIGVDGNG_PROP = prop.getMto_igv_dgng();
				valorIGVDNG_PROP = prop.getMto_igv_dng();
				// If any of the proposal's IGV getters returns null, add throws, and the catch
				// returns an empty list.
				sumatoriaPROP = valorIGVDG_PROP.add(valorIGVDGNG_PROP).add(valorIGVDNG_PROP);
				diferencia = sumatoriaTXT.subtract(sumatoriaPROP);
				
				// Only a positive excess over 5 is flagged, because the gap is not taken as
				// absolute. A text sum of 120 against 110 gives 10 and is flagged. A text sum of
				// 100 against 110 gives -10 and passes.
				if (diferencia.compareTo(limite) > 0) {
					// The same gap is written three times, once under each of the three leading
					// codes.
					response.add("16,345,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
					response.add("18,345,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
					response.add("20,345,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());										
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}		

		return response;
	}
	
	/**
	 * D313 Compara la suma de bases imponibles con el comprobante original cuando ambos son del periodo
	 * @param row : <code>int</code>
	 * @param col : <code>int</code>
	 * @param codTipoCP : <code>String</code>
	 * @param fechaEmision : <code>String</code>
	 * @param fechaEmisionMod : <code>String</code>
	 * @param codTipoCPMod : <code>String</code>
	 * @param numSerieMod : <code>String</code>
	 * @param numCPMod : <code>String</code>
	 * @param valorBIGravadoDG : <code>String</code>
	 * @param valorBIGravadaDGNG : <code>String</code>
	 * @param valorBIGravadaDNG : <code>String</code>
	 * @param numDocIdentidad : <code>String</code>
	 */
	public static List<String> validacionFuncional_313(int row, int col, String codTipoCP, String fechaEmision, String fechaEmisionMod, String codTipoCPMod, String numSerieMod, String numCPMod, String valorBIGravadoDG, String valorBIGravadaDGNG, String valorBIGravadaDNG, String numDocIdentidad, KeyUsu keyUsu, PropCompOri comprobante) {		
		List<String> response = new ArrayList<String>();
		
		try {
			
			// The period comes from keyUsu and must begin with YYYYMM.
			String periodo = keyUsu.getPerTribu();
			// Only document types 07 and 87 are compared. Any other type returns an empty list.
			List<String> tipoCP_1 = Arrays.asList("07", "87");
			BigDecimal BI_DG, BI_DGNG, BI_DNG, BI_DG_TXT, BI_DGNG_TXT, BI_DNG_TXT, sumatoriaTXT, sumatoria, diff;
			String ind = "2";			
			// A period shorter than six characters throws here, and the catch returns an empty
			// list.
			YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6)));
			
			if (tipoCP_1.contains(codTipoCP)) {
				
				String fechaEmisionYYYYMM = "";
				YearMonth fechaEmisionYM = null;
				if (fechaEmision.contains("/")) {
					fechaEmisionYYYYMM = fechaEmision.replace("/", "");
					// Uses the same slash rule as rule 301: DD/MM/YYYY with the separators
					// removed.
					fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
				} else if (fechaEmision.contains("-")) {
					fechaEmisionYYYYMM = fechaEmision.replace("-", "");
					// Uses the same dash rule: YYYY-MM-DD with the separators removed.
					fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(0, 4)), Integer.parseInt(fechaEmisionYYYYMM.substring(4, 6)));
				}
				
				String fechaEmisionModYYYYMM = "";
				YearMonth fechaEmisionModYM = null;
				if (fechaEmisionMod.contains("/")) {
					fechaEmisionModYYYYMM = fechaEmisionMod.replace("/", "");
					// The modified document's date is parsed with the same two rules. If it has no
					// separator, it stays null, the equality test below is false, and no entry is
					// made.
					fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionModYYYYMM.substring(2, 4)));
				} else if (fechaEmisionMod.contains("-")) {
					fechaEmisionModYYYYMM = fechaEmisionMod.replace("-", "");
					fechaEmisionModYM = YearMonth.of(Integer.parseInt(fechaEmisionModYYYYMM.substring(0, 4)), Integer.parseInt(fechaEmisionModYYYYMM.substring(4, 6)));
				}				
				
				// Both the document and the one it modifies must have been issued in the tax
				// period. A null fechaEmisionYM throws here, and the catch returns an empty list.
				if (fechaEmisionYM.equals(periodoYM) && fechaEmisionYM.equals(fechaEmisionModYM)) {
					ind = "2";
					// Without the original record there is nothing to compare, so the method
					// returns an empty list.
					if (comprobante != null) {
						
						 BI_DG = comprobante.getMto_bi_gravada_dg();	
						 BI_DGNG = comprobante.getMto_bi_gravada_dgng();	
						 BI_DNG = comprobante.getMto_bi_gravada_dng();	
						 									
						 BI_DG_TXT = Utilitario.isNullorEmptyString(valorBIGravadoDG) ? BigDecimal.ZERO: new BigDecimal(valorBIGravadoDG);
						 BI_DGNG_TXT = Utilitario.isNullorEmptyString(valorBIGravadaDGNG) ? BigDecimal.ZERO: new BigDecimal(valorBIGravadaDGNG);
						 BI_DNG_TXT = Utilitario.isNullorEmptyString(valorBIGravadaDNG) ? BigDecimal.ZERO: new BigDecimal(valorBIGravadaDNG);
						 
						 sumatoriaTXT = BI_DG_TXT.add(BI_DGNG_TXT).add(BI_DNG_TXT);						 						 
						 // The original record's three bases must be non-null, or add throws and
						 // the catch discards the comparison.
						 sumatoria = BI_DG.add(BI_DGNG).add(BI_DNG);
						 diff = sumatoriaTXT.subtract(sumatoria);
						 
						 // There is no tolerance here: any nonzero gap is reported. For example, a
						 // text total of 150.00 against an original 149.99 gives 0.01, which is
						 // written under three codes.
						 if (diff.compareTo(BigDecimal.ZERO) != 0) {
								// The absolute value passes through a string and back, which keeps
								// the same value and scale before rounding.
								String diferencia = diff.abs().toPlainString();
								BigDecimal diferenciaBigDecimal = new BigDecimal(diferencia);
								
								response.add("15,313," + ind + "," + diferenciaBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
								response.add("17,313," + ind + "," + diferenciaBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
								response.add("19,313," + ind + "," + diferenciaBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());							
						 }
					}
					  
				}

			} 
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
		
		return response;
	}
	
	/**
	 * D320 Compara la suma de bases imponibles con el comprobante original y con la propuesta (tolerancia 5)
	 * @param row : <code>int</code>
	 * @param col : <code>int</code>
	 * @param valorBIGravadoDG : <code>String</code>
	 * @param valorBIGravadaDGNG : <code>String</code>
	 * @param valorBIGravadaDNG : <code>String</code>
	 */
	public static List<String> validacionFuncional_320(int row, int col, String valorBIGravadoDG, String valorBIGravadaDGNG, String valorBIGravadaDNG, PropCompOri propOri, PropCompAct propCompAct) {
		List<String> response = new ArrayList<String>();		
		BigDecimal valorBIGravadoDG_PROP = BigDecimal.ZERO, valorBIGravadaDGNG_PROP = BigDecimal.ZERO, valorBIGravadaDNG_PROP = BigDecimal.ZERO;
		BigDecimal sumatoriaPROP = BigDecimal.ZERO, diferencia = BigDecimal.ZERO, limite = new BigDecimal("5");
		
		try {			
			// Null text amounts throw inside the try. The text side is parsed once and reused for
			// both comparisons below.
			BigDecimal valorBIGravadoDG_TXT = valorBIGravadoDG.isEmpty() ? BigDecimal.ZERO: new BigDecimal(valorBIGravadoDG);
			BigDecimal valorBIGravadaDGNG_TXT = valorBIGravadaDGNG.isEmpty() ? BigDecimal.ZERO: new BigDecimal(valorBIGravadaDGNG);
			BigDecimal valorBIGravadaDNG_TXT = valorBIGravadaDNG.isEmpty() ? BigDecimal.ZERO: new BigDecimal(valorBIGravadaDNG);
			BigDecimal sumatoriaTXT = valorBIGravadoDG_TXT.add(valorBIGravadaDGNG_TXT).add(valorBIGravadaDNG_TXT);						
						
			// The original record is checked first, then the current proposal, each on its own. A
			// flagged row can therefore get up to six entries, with repeated codes.
			if (propOri != null) {
				valorBIGravadoDG_PROP = propOri.getMto_bi_gravada_dg();
				valorBIGravadaDGNG_PROP = propOri.getMto_bi_gravada_dgng();
				valorBIGravadaDNG_PROP = propOri.getMto_bi_gravada_dng();
				sumatoriaPROP = valorBIGravadoDG_PROP.add(valorBIGravadaDGNG_PROP).add(valorBIGravadaDNG_PROP);
				diferencia = sumatoriaTXT.subtract(sumatoriaPROP);
				
				// Only a positive excess over 5 qualifies. The row then gets an entry for each
				// component that differs, and each entry carries the whole-sum gap. For example,
				// text DG 110 against original DG 100 with the other components at zero gives a
				// gap of 10, and only "15,320,2,10.00" is added.
				if (diferencia.compareTo(limite) > 0) {
					if (valorBIGravadoDG_TXT.compareTo(valorBIGravadoDG_PROP) != 0) {
						response.add("15,320,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
					}
					if (valorBIGravadaDGNG_TXT.compareTo(valorBIGravadaDGNG_PROP) != 0) {
						response.add("17,320,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
					}
					if (valorBIGravadaDNG_TXT.compareTo(valorBIGravadaDNG_PROP) != 0) {
						response.add("19,320,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
					}										
				}
			}
			
			// This reuses the variables from the original-record check. If a null getter makes
			// that earlier block throw, this comparison never runs.
			if (propCompAct != null) {
				valorBIGravadoDG_PROP = propCompAct.getMto_bi_gravada_dg();
				valorBIGravadaDGNG_PROP = propCompAct.getMto_bi_gravada_dgng();
				valorBIGravadaDNG_PROP = propCompAct.getMto_bi_gravada_dng();
				sumatoriaPROP = valorBIGravadoDG_PROP.add(valorBIGravadaDGNG_PROP).add(valorBIGravadaDNG_PROP);
				diferencia = sumatoriaTXT.subtract(sumatoriaPROP);
				
				if (diferencia.compareTo(limite) > 0) {
					if (valorBIGravadoDG_TXT.compareTo(valorBIGravadoDG_PROP) != 0) {
						response.add("15,320,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
					}
					if (valorBIGravadaDGNG_TXT.compareTo(valorBIGravadaDGNG_PROP) != 0) {
						response.add("17,320,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
					}
					if (valorBIGravadaDNG_TXT.compareTo(valorBIGravadaDNG_PROP) != 0) {
						response.add("19,320,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
					}										
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}		

		return response;
	}


	/**
	 * D324 Compara el importe total con el comprobante original y con la propuesta (tolerancia 1)
	 * @param row : <code>int</code>
	 * @param col : <code>int</code>
	 * @param totalCP : <code>String</code>
	 */
	public static List<String> validacionFuncional_324(int row, int col, String totalCP, PropCompOri propOri, PropCompAct propCompAct) {
		List<String> response = new ArrayList<String>();
		BigDecimal totalCP_PROP = BigDecimal.ZERO;
		BigDecimal limite = new BigDecimal("1"), diferencia = BigDecimal.ZERO;
		
		try {
			// A blank total counts as zero. A null total throws inside the try and yields an empty
			// list.
			BigDecimal totalCP_TXT = totalCP.isEmpty() ? BigDecimal.ZERO: new BigDecimal(totalCP);			
			
			// The original and the current proposal are each compared with a tolerance of 1, and
			// both can report. For example, a text total of 500 against an original 498 and a
			// proposal 502 yields "25,324,2,2.00" and "25,324,2,-2.00".
			if (propOri != null) {
				totalCP_PROP = propOri.getMto_total_cp();
				diferencia = totalCP_TXT.subtract(totalCP_PROP);			
				
				// The test uses the absolute gap, while the entry keeps its sign. A gap of exactly
				// 1 passes.
				if (diferencia.abs().compareTo(limite) > 0) {				
					response.add("25,324,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}				
			}
			
			if (propCompAct != null) {
				totalCP_PROP = propCompAct.getMto_total_cp();
				diferencia = totalCP_TXT.subtract(totalCP_PROP);			
				
				if (diferencia.abs().compareTo(limite) > 0) {				
					response.add("25,324,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}			

		return response;
	}
	
	/**
	 * D326 Compara la moneda con la del comprobante original
	 * @param row : <code>int</code>
	 * @param col : <code>int</code>
	 * @param moneda : <code>String</code>
	 */
	public static List<String> validacionFuncional_326(int row, int col, String moneda, KeyUsu keyUsu, PropCompOri propOri) {
		List<String> response = new ArrayList<String>();
		String moneda_PROP = "";
		
		try {			
			// With no original record, the currency is not checked.
			if (propOri != null) {
				moneda_PROP = propOri.getCod_moneda();			
				
				// The comparison is exact and case-sensitive. A null moneda throws inside the try
				// and yields an empty list.
				if (!moneda.equals(moneda_PROP)) {
					// A currency mismatch has no amount, so the entry carries "0.00".
					response.add("25,326,2," + BigDecimal.ZERO.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());					
				}				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}
	
	/**
	 * D327 Compara el tipo de cambio con el del comprobante original
	 * @param row : <code>int</code>
	 * @param col : <code>int</code>
	 * @param tipoCambio : <code>String</code>
	 * @return
	 */
	public static List<String> validacionFuncional_327(int row, int col, String tipoCambio, KeyUsu keyUsu, PropCompOri propOri) {
		List<String> response = new ArrayList<String>();		
		try {

			if (propOri != null) {
				BigDecimal mtoTipoCambioOri = propOri.getMto_tipo_cambio();
				// A missing exchange rate on either side defaults to 1. When both are missing, the
				// gap is 0 and no entry is made.
				mtoTipoCambioOri = mtoTipoCambioOri == null? BigDecimal.ONE: mtoTipoCambioOri; 
				BigDecimal mtoTipoCambioAct = Utilitario.isNullorEmptyString(tipoCambio) ? BigDecimal.ONE: new BigDecimal(tipoCambio);
				// Unlike the other checks, the gap here is original minus current. For example,
				// 3.750 against 3.700 gives 0.050, reported as "0.05".
				BigDecimal diferencia = mtoTipoCambioOri.subtract(mtoTipoCambioAct);

				// Any nonzero gap is flagged before rounding, so a gap of 0.004 is still reported,
				// as "0.00".
				if (diferencia.compareTo(BigDecimal.ZERO) != 0) {
					response.add("27,327,2," + diferencia.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());					
				}				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return response;
	}
	
	/**
	 * D325 Valida que el importe total coincida con la suma de sus componentes (tolerancia 1)
	 * @param row : <code>int</code>
	 * @param col : <code>int</code>
	 * @param TotalCP : <code>String</code>
	 * @param BIGravadoDG : <code>String</code>
	 * @param BIGravadaDGNG : <code>String</code>
	 * @param BIGravadaDNG : <code>String</code>
	 * @param IGVIPMDG : <code>String</code>
	 * @param IGVIPMDGNG : <code>String</code>
	 * @param IGVIPMDNG : <code>String</code>
	 * @param valorAdqNG : <code>String</code>
	 * @param ISC : <code>String</code>
	 * @param ICBPER : <code>String</code>
	 * @param OtrosTrib : <code>String</code>
	 */
	public static List<String> validacionFuncional_325(int row, int col, String TotalCP, String BIGravadoDG, String BIGravadaDGNG, String BIGravadaDNG, String IGVIPMDG, String IGVIPMDGNG, String IGVIPMDNG, String valorAdqNG, String ISC, String ICBPER, String OtrosTrib) {
		List<String> response = new ArrayList<String>();		
		
		// There is no try block, so a non-numeric amount makes this method throw
		// NumberFormatException to its caller.
		BigDecimal mtoTotalCP = Utilitario.isNullorEmptyString(TotalCP) ? BigDecimal.ZERO: new BigDecimal(TotalCP);
		BigDecimal mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO: new BigDecimal(BIGravadoDG); 
		BigDecimal mtoBIGravadaDGNG = Utilitario.isNullorEmptyString(BIGravadaDGNG) ? BigDecimal.ZERO: new BigDecimal(BIGravadaDGNG);
		BigDecimal mtoBIGravadaDNG = Utilitario.isNullorEmptyString(BIGravadaDNG) ? BigDecimal.ZERO: new BigDecimal(BIGravadaDNG);
		BigDecimal mtoIGVIPMDG = Utilitario.isNullorEmptyString(IGVIPMDG) ? BigDecimal.ZERO: new BigDecimal(IGVIPMDG);
		BigDecimal mtoIGVIPMDGNG = Utilitario.isNullorEmptyString(IGVIPMDGNG) ? BigDecimal.ZERO: new BigDecimal(IGVIPMDGNG);
		BigDecimal mtoIGVIPMDNG = Utilitario.isNullorEmptyString(IGVIPMDNG) ? BigDecimal.ZERO: new BigDecimal(IGVIPMDNG);
		BigDecimal mtoValorAdqNG = Utilitario.isNullorEmptyString(valorAdqNG) ? BigDecimal.ZERO: new BigDecimal(valorAdqNG);		
		BigDecimal mtoICBPER = Utilitario.isNullorEmptyString(ICBPER) ? BigDecimal.ZERO: new BigDecimal(ICBPER);		
		BigDecimal mtoOtrosTrib = Utilitario.isNullorEmptyString(OtrosTrib) ? BigDecimal.ZERO: new BigDecimal(OtrosTrib);
		BigDecimal mtoISC = Utilitario.isNullorEmptyString(ISC) ? BigDecimal.ZERO: new BigDecimal(ISC);

		// The total must match BI plus IGV for all three groups, plus the non-taxed value, ISC,
		// ICBPER and the other taxes.
		BigDecimal sumatoria = mtoBIGravadoDG.add(mtoBIGravadaDGNG).add(mtoBIGravadaDNG).add(mtoIGVIPMDG).add(mtoIGVIPMDGNG).add(mtoIGVIPMDNG).add(mtoValorAdqNG).add(mtoISC).add(mtoICBPER).add(mtoOtrosTrib);

		// The tolerance applies to the absolute gap. With a total of 119 and components of 100 and
		// 18, the gap is 1 and passes. A total of 121 gives 3 and is flagged.
		BigDecimal diff = mtoTotalCP.subtract(sumatoria).abs();

		if (diff.compareTo(BigDecimal.ONE) > 0) {
			// The reported amount is the signed gap, total minus components, not the absolute one
			// used in the test.
			response.add("25,325,2," + mtoTotalCP.subtract(sumatoria).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
		}
		
		return response;
	}
	/**
	 * D332 Registra la suma de bases imponibles cuando el comprobante no existe en la propuesta
	 * @param row : <code>int</code>
	 * @param col : <code>int</code>
	 * @param propCompAct : <code>PropCompAct</code>
	 * @param propOri : <code>PropCompOri</code>
	 * @param BIGravadoDG : <code>String</code>
	 * @param BIGravadoDGNG : <code>String</code>
	 * @param BIGravadoDNG : <code>String</code>
	 * @param codCar : <code>String</code>
	 */
	public static List<String> validacionFuncional_332(int row, int col, PropCompAct propCompAct, PropCompOri propOri, String BIGravadoDG, String BIGravadoDGNG, String BIGravadoDNG, String codCar){
		List<String> response = new ArrayList<String>();

		// The entry is made only when the current proposal has no matching record. Nothing else is
		// compared.
		if (propCompAct == null) {			
			BigDecimal mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO: new BigDecimal(BIGravadoDG); 
			BigDecimal mtoBIGravadoDGNG = Utilitario.isNullorEmptyString(BIGravadoDGNG) ? BigDecimal.ZERO: new BigDecimal(BIGravadoDGNG);
			BigDecimal mtoBIGravadoDNG = Utilitario.isNullorEmptyString(BIGravadoDNG) ? BigDecimal.ZERO: new BigDecimal(BIGravadoDNG); 
			BigDecimal sumatoria = mtoBIGravadoDG.add(mtoBIGravadoDGNG).add(mtoBIGravadoDNG); // categoria: 3
			// This entry separates its fields with vertical bars, where the other rules use
			// commas. For example, bases of 100, 50 and 0 give "25|332|2|150.00".
			response.add("25|332|2|" + sumatoria.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());						
		}			

		return response;
	}
	
	/**
	 * D333 Comprobantes 07 y 87 cuya fecha de emision no corresponde al periodo
	 * @param row
	 * @param col
	 * @param periodo
	 * @param fecEmision
	 * @param tipoCP
	 * @param BIDG
	 * @param BIDGNG
	 * @param BIDNG
	 * @param valorAdq
	 * @param PERIODO
	 */
	public static List<String> validacionFuncional_333 (int row, int col, String periodo, String fecEmision, String tipoCP, String BIDG, String BIDGNG, String BIDNG, String valorAdq, String PERIODO) {

		List<String> response = new ArrayList<String>();
		List<String> tipoCP_1 = Arrays.asList("07", "87");
		String fechaEmisionYYYYMM;
		YearMonth periodoYM, fechaEmisionYM;
		
		// Only document types 07 and 87 are checked. Any other type returns an empty list.
		if (tipoCP_1.contains(tipoCP)) {
			fechaEmisionYYYYMM = "";
			fechaEmisionYM = null;
			if (fecEmision.contains("/")) {
				fechaEmisionYYYYMM = fecEmision.replace("/", "");
				// Uses the same DD/MM/YYYY rule as the other date checks.
				fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
			} else if (fecEmision.contains("-")) {
				fechaEmisionYYYYMM = fecEmision.replace("-", "");
				// Uses the same YYYY-MM-DD rule.
				fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(0, 4)), Integer.parseInt(fechaEmisionYYYYMM.substring(4, 6)));
			}

			// The comparison uses the PERIODO argument, which must begin with YYYYMM; the periodo
			// argument is not read.
			periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));		
			
			// A date with no separator leaves fechaEmisionYM null, and this call throws to the
			// caller, since the method has no catch.
			if (!fechaEmisionYM.equals(periodoYM)) {
				BigDecimal valor_BIDG = BIDG.isEmpty() ? BigDecimal.ZERO: new BigDecimal(BIDG);
				BigDecimal valor_BIDGNG = BIDGNG.isEmpty() ? BigDecimal.ZERO: new BigDecimal(BIDGNG);
				BigDecimal valor_BIDNG = BIDNG.isEmpty() ? BigDecimal.ZERO: new BigDecimal(BIDNG);
				BigDecimal valor_valorAdq = valorAdq.isEmpty() ? BigDecimal.ZERO: new BigDecimal(valorAdq);						
				
				// All four amounts are written whenever the month differs from the period,
				// including amounts that are zero.
				response.add("15,333,2," + valor_BIDG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());	
				response.add("17,333,2," + valor_BIDGNG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				response.add("19,333,2," + valor_BIDNG.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
				response.add("21,333,2," + valor_valorAdq.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());				
			}
		}
		return response;
	}

	/**
	 * D346 Valida que la tasa de IGV proyectada corresponda al 10% o al 18%
	 * @param row
	 * @param col
	 * @param BIGravadoDG
	 * @param BIGravadoDGNG
	 * @param BIGravadoDNG
	 * @param IGVIPMDG
	 * @param IGVIPMDGNG
	 * @param IGVIPMDNG
	 * @param mtoValorIgv
	 */
	public static List<String> validacionFuncional_346 (int row, int col, String BIGravadoDG, String BIGravadoDGNG, String BIGravadoDNG, String IGVIPMDG, String IGVIPMDGNG, String IGVIPMDNG, MtoValorIgv mtoValorIgv) {
		
		List<String> response = new ArrayList<String>();
		boolean insertInconsis = false;
		Integer numRegistro = null;
		BigDecimal tasaIGV = BigDecimal.ZERO;
		BigDecimal mtoTasa1 = BigDecimal.ZERO, mtoTasa2 = BigDecimal.ZERO, mtoTasa3 = BigDecimal.ZERO;
		BigDecimal tasaProyectada_1, tasaProyectada_2, tasaProyectada_3;
		
		BigDecimal mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO: new BigDecimal(BIGravadoDG);
		BigDecimal mtoBIGravadoDGNG = Utilitario.isNullorEmptyString(BIGravadoDGNG) ? BigDecimal.ZERO: new BigDecimal(BIGravadoDGNG);
		BigDecimal mtoBIGravadoDNG = Utilitario.isNullorEmptyString(BIGravadoDNG) ? BigDecimal.ZERO: new BigDecimal(BIGravadoDNG);
		
		// suma de las 3 bases imponibles
		BigDecimal sumatoriaBI = mtoBIGravadoDG.add(mtoBIGravadoDGNG).add(mtoBIGravadoDNG);
		
		BigDecimal mtoIGVIPMDG = Utilitario.isNullorEmptyString(IGVIPMDG) ? BigDecimal.ZERO: new BigDecimal(IGVIPMDG);
		BigDecimal mtoIGVIPMDGNG = Utilitario.isNullorEmptyString(IGVIPMDGNG) ? BigDecimal.ZERO: new BigDecimal(IGVIPMDGNG);
		BigDecimal mtoIGVIPMDNG = Utilitario.isNullorEmptyString(IGVIPMDNG) ? BigDecimal.ZERO: new BigDecimal(IGVIPMDNG);
		
		// Each projected rate falls into exactly one band. [0.096, 0.104] is accepted as 10%, and
		// [0.176, 0.184] is accepted as 18%. Below 0.096 is flagged as 10%. Between 0.104 and
		// 0.176 is flagged as 18%, and above 0.184 is flagged as 18%. The band limits themselves
		// belong to the accepted bands.
		BigDecimal caso1_min = new BigDecimal("0.096");
		BigDecimal caso1_max = new BigDecimal("0.104");
		BigDecimal caso2_min = new BigDecimal("0.176");
		BigDecimal caso2_max = new BigDecimal("0.184");		
		
		BigDecimal caso4_max = new BigDecimal("0.096");
		BigDecimal caso5_min = new BigDecimal("0.104"), caso5_max = new BigDecimal("0.176");
		BigDecimal caso6_min = new BigDecimal("0.184");				

		// A group with a zero base or zero IGV gets rate 0 and is not flagged. Dividing only when
		// both are nonzero also avoids division by zero.
		if ((mtoBIGravadoDG.compareTo(BigDecimal.ZERO) != 0 ) && (mtoIGVIPMDG.compareTo(BigDecimal.ZERO) != 0)) {
			// The projected rate is IGV over base, rounded half-up to three decimals. For example,
			// IGV 18 on a base of 100 gives 0.180, which is accepted as 0.18. IGV 15 on 100 gives
			// 0.150, which is flagged with rate 0.18 and numRegistro 16.
			tasaProyectada_1 = mtoIGVIPMDG.divide(mtoBIGravadoDG, 3, RoundingMode.HALF_UP);
			
			if (tasaProyectada_1.compareTo(caso1_min) >= 0 && tasaProyectada_1.compareTo(caso1_max) <= 0) {
				mtoTasa1 = new BigDecimal("0.10");
				tasaIGV = mtoTasa1;				
			}
			if (tasaProyectada_1.compareTo(caso2_min) >= 0 && tasaProyectada_1.compareTo(caso2_max) <= 0) {
				mtoTasa1 = new BigDecimal("0.18");
				tasaIGV = mtoTasa1;
			}
			if (tasaProyectada_1.compareTo(caso4_max) < 0) {
				mtoTasa1 = new BigDecimal("0.10");
				insertInconsis = true;
				numRegistro = 16;
				tasaIGV = mtoTasa1;
			}
			if (tasaProyectada_1.compareTo(caso5_min) > 0 && tasaProyectada_1.compareTo(caso5_max) < 0) {
				mtoTasa1 = new BigDecimal("0.18");
				insertInconsis = true;
				numRegistro = 16;
				tasaIGV = mtoTasa1;
			}
			if (tasaProyectada_1.compareTo(caso6_min) > 0) {
				mtoTasa1 = new BigDecimal("0.18");
				insertInconsis = true;
				numRegistro = 16;
				tasaIGV = mtoTasa1;
			}			
		} else {
			mtoTasa1 = BigDecimal.ZERO;
			tasaIGV = mtoTasa1;
		}
		
		// Once the first group is flagged, the second and third groups are never examined, and the
		// reported rate stays at the first group's rate.
		if (!insertInconsis) {
			
			if ((mtoBIGravadoDGNG.compareTo(BigDecimal.ZERO) != 0 ) && (mtoIGVIPMDGNG.compareTo(BigDecimal.ZERO) != 0)) {
				tasaProyectada_2 = mtoIGVIPMDGNG.divide(mtoBIGravadoDGNG, 3, RoundingMode.HALF_UP);
				
				if (tasaProyectada_2.compareTo(caso1_min) >= 0 && tasaProyectada_2.compareTo(caso1_max) <= 0) {
					mtoTasa2 = new BigDecimal("0.10");
				}
				if (tasaProyectada_2.compareTo(caso2_min) >= 0 && tasaProyectada_2.compareTo(caso2_max) <= 0) {
					mtoTasa2 = new BigDecimal("0.18");
				}
				if (tasaProyectada_2.compareTo(caso4_max) < 0) {
					mtoTasa2 = new BigDecimal("0.10");
					insertInconsis = true;
					numRegistro = 18;
				}
				if (tasaProyectada_2.compareTo(caso5_min) > 0 && tasaProyectada_2.compareTo(caso5_max) < 0) {
					mtoTasa2 = new BigDecimal("0.18");
					insertInconsis = true;
					numRegistro = 18;
				}
				if (tasaProyectada_2.compareTo(caso6_min) > 0) {
					mtoTasa2 = new BigDecimal("0.18");
					insertInconsis = true;
					numRegistro = 18;
				}
			} else {
				mtoTasa2 = BigDecimal.ZERO;
			}			

			// The first two rates are reconciled. Equal rates are kept, and a zero on one side
			// takes the other side's valid rate. A 10% against 18% mismatch forces 0.18 and flags
			// numRegistro 18.
			if (mtoTasa1.compareTo(mtoTasa2) == 0) {
				tasaIGV = mtoTasa1;				 
			} else if (mtoTasa1.compareTo(BigDecimal.ZERO) == 0 && ((mtoTasa2.compareTo(new BigDecimal("0.18")) == 0) || mtoTasa2.compareTo(new BigDecimal("0.10")) == 0)) {
				tasaIGV = mtoTasa2;
			} else if (mtoTasa2.compareTo(BigDecimal.ZERO) == 0 && ((mtoTasa1.compareTo(new BigDecimal("0.18")) == 0) || mtoTasa1.compareTo(new BigDecimal("0.10")) == 0)) {
				tasaIGV = mtoTasa1;
				
			} else {
				tasaIGV = new BigDecimal("0.18");
				insertInconsis = true;
				numRegistro = 18;
			}

			// The third group is examined only when nothing has been flagged and the first two
			// rates are equal. If only one of the first two groups has a rate, the third group is
			// skipped.
			if (!insertInconsis && mtoTasa1.compareTo(mtoTasa2) == 0) {

				if ((mtoBIGravadoDNG.compareTo(BigDecimal.ZERO) != 0 ) && (mtoIGVIPMDNG.compareTo(BigDecimal.ZERO) != 0)) {
					tasaProyectada_3 = mtoIGVIPMDNG.divide(mtoBIGravadoDNG, 3, RoundingMode.HALF_UP);
					
					if (tasaProyectada_3.compareTo(caso1_min) >= 0 && tasaProyectada_3.compareTo(caso1_max) <= 0) {
						mtoTasa3 = new BigDecimal("0.10");
					}
					if (tasaProyectada_3.compareTo(caso2_min) >= 0 && tasaProyectada_3.compareTo(caso2_max) <= 0) {
						mtoTasa3 = new BigDecimal("0.18");
					}
					if (tasaProyectada_3.compareTo(caso4_max) < 0) {
						mtoTasa3 = new BigDecimal("0.10");
						insertInconsis = true;
						numRegistro = 20;
					}
					if (tasaProyectada_3.compareTo(caso5_min) > 0 && tasaProyectada_3.compareTo(caso5_max) < 0) {
						mtoTasa3 = new BigDecimal("0.18");
						insertInconsis = true;
						numRegistro = 20;
					}
					if (tasaProyectada_3.compareTo(caso6_min) > 0) {
						mtoTasa3 = new BigDecimal("0.18");
						insertInconsis = true;
						numRegistro = 20;
					}
				} else {
					mtoTasa3 = BigDecimal.ZERO;
				}	
				
				// At this point the first two rates are equal. So the shared rate is kept when the
				// third rate matches it or is zero, and the third rate is taken when the shared
				// rate is zero. A different nonzero third rate forces 0.18 and flags numRegistro
				// 20.
				if (mtoTasa1.compareTo(mtoTasa2) == 0 && mtoTasa1.compareTo(mtoTasa3) == 0) {
					tasaIGV = mtoTasa1;
				} else if (mtoTasa1.compareTo(mtoTasa2) == 0 && mtoTasa3.compareTo(BigDecimal.ZERO) == 0) { 
					tasaIGV = mtoTasa1;
				} else if (mtoTasa1.compareTo(mtoTasa3) == 0 && mtoTasa2.compareTo(BigDecimal.ZERO) == 0) { 
					tasaIGV = mtoTasa1;
				} else if (mtoTasa2.compareTo(BigDecimal.ZERO) == 0 && mtoTasa3.compareTo(BigDecimal.ZERO) == 0 && mtoTasa1.compareTo(BigDecimal.ZERO) != 0) { 
					tasaIGV = mtoTasa1;
				} else if (mtoTasa2.compareTo(mtoTasa3) == 0 && mtoTasa1.compareTo(BigDecimal.ZERO) == 0) { 
					tasaIGV = mtoTasa2;
				} else if (mtoTasa1.compareTo(BigDecimal.ZERO) == 0 && mtoTasa3.compareTo(BigDecimal.ZERO) == 0 && mtoTasa2.compareTo(BigDecimal.ZERO) != 0) { 
					tasaIGV = mtoTasa2;
				} else if (mtoTasa1.compareTo(BigDecimal.ZERO) == 0 && mtoTasa2.compareTo(BigDecimal.ZERO) == 0 && mtoTasa3.compareTo(BigDecimal.ZERO) != 0) { 
					tasaIGV = mtoTasa3;
				} else {
					tasaIGV = new BigDecimal("0.18");
					insertInconsis = true;
					numRegistro = 20;
				}
				
			}						
		}	
		
		if (insertInconsis) {
			
			// One entry at most, with class 1. The leading code is 16, 18 or 20, depending on
			// which group was flagged last, and the amount is the sum of all three bases. For
			// example, bases of 100 and 50 give "16,346,1,150.00".
			response.add(numRegistro + ",346," + "1" + "," + sumatoriaBI.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());			
					
		}
		
		// The derived rate is returned through mtoValorIgv whether or not the row was flagged, as
		// "0.10", "0.18" or "0". A null mtoValorIgv throws here.
		mtoValorIgv.setValor(tasaIGV.toPlainString());

		return response;
	}

	/**
	 * Adds an entry whenever both the document type and the modified document's type are in the
	 * listed set. It compares no amounts and reports the larger of the DG base and the DG IGV.
	 */
	public static List<String> validacionFuncional_349(int row, int col, String tipoCp, String tipoCpMod, String BIGravadoDG, String igvIpmDG) {
		
		List<String> response = new ArrayList<String>();
		
		List<String> cpsPermitidos = Arrays.asList("07", "08", "87", "88");
		
		if (cpsPermitidos.contains(tipoCp) && cpsPermitidos.contains(tipoCpMod)) {
			BigDecimal mtoBIGravadoDG = Utilitario.isNullorEmptyString(BIGravadoDG) ? BigDecimal.ZERO: new BigDecimal(BIGravadoDG);
			BigDecimal mtoIgvIpmDG = Utilitario.isNullorEmptyString(igvIpmDG) ? BigDecimal.ZERO: new BigDecimal(igvIpmDG);
			
			// max compares by value, so with negative amounts it picks the one closer to zero. For
			// example, -100 and -18 give -18.00.
			BigDecimal max = mtoBIGravadoDG.max(mtoIgvIpmDG);
			
			response.add("29,349,2," + max.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());			
		}		
		
		return response;
	}


	/**
	 * Builds one file-level Inconsist record that carries only the taxpayer, the period, the
	 * ticket and the amount, with every document field null, and appends it to the caller's list.
	 * The Integer difference becomes a two-decimal amount, so 3 is stored as 3.00, and a null
	 * difference throws here.
	 */
	public static void validacionFuncional_331(Integer diferencia, List<Inconsist> listInconsist, String numTicket, boolean isPreliminar, String nombreArchivo, KeyUsu keyUsu, String CodUsu) {
		// One timestamp fills both the ticket send date and the registration date, so the two
		// always match.
		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		String cod_car = "";
		String cod_moneda = null;
		BigDecimal mto_val_inconsis = new BigDecimal(diferencia).setScale(2, RoundingMode.HALF_UP);
		String cod_clase = "2";
		String cod_tipo_doc_ident_proveedor = null;
		String num_doc_ident_proveedor = null;
		String nom_razsocial_proveedor = null;
		String cod_tipo_cdp = null;
		String num_serie_cdp = null;
		String num_cdp = null;
		String fec_emision = null;
		String fec_venc_pag = null;
		BigDecimal mto_total_cp = null;
		BigDecimal mto_bi_gravada_dg = null;
		BigDecimal mto_igv_dg = null;
		BigDecimal mto_bi_gravada_dgng = null;
		BigDecimal mto_igv_dgng = null;
		BigDecimal mto_bi_gravada_dng = null;
		BigDecimal mto_igv_dng = null;
		BigDecimal mto_valor_adq_ng = null;		
		String num_ruc = keyUsu.getNumRuc();
		String per_peri_tributa = keyUsu.getPerTribu();
		String num_ticket = numTicket;
		String cod_tipo_registro = String.valueOf(2);
		String cod_libro = "080400";
		Integer num_operacion = 0;
		Integer num_registro = 0;
		// The preliminary flag selects both the inconsistency type constant and the origin code, 3
		// or 5.
		String cod_tipo_inconsis = String.valueOf(isPreliminar? ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL: ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
		String cod_inconsis = CatalogoInconsistencia.INCONSIS_331.getCodigo();
		String cod_estado = String.valueOf(1);
		String cod_origen = isPreliminar? "3":"5";
		String fec_envio_ticket = fechaActual;
		String nom_archivo = nombreArchivo;
		String cod_usuregis = CodUsu;
		String fec_regis = fechaActual;
		String cod_estado_comprobante = "1";

		Inconsist error = new Inconsist(num_ruc,per_peri_tributa,cod_car,cod_moneda,num_ticket,cod_tipo_registro,cod_libro,num_operacion,
				num_registro,cod_tipo_inconsis,cod_inconsis,mto_val_inconsis,cod_clase,cod_estado,cod_origen,fec_envio_ticket,nom_archivo,
				cod_tipo_doc_ident_proveedor,num_doc_ident_proveedor,nom_razsocial_proveedor,cod_tipo_cdp,num_serie_cdp,num_cdp,fec_emision,fec_venc_pag,
				mto_total_cp,mto_bi_gravada_dg,mto_igv_dg,mto_bi_gravada_dgng,mto_igv_dgng,mto_bi_gravada_dng,mto_igv_dng,mto_valor_adq_ng,
				cod_estado_comprobante,cod_usuregis,fec_regis);
		
		listInconsist.add(error);	
	}
	
	/**
	 * Same record as the integer variant of rule 331, but with the rule-334 code and a BigDecimal
	 * amount rounded half-up, so 12.345 is stored as 12.35. A null difference throws.
	 */
	public static void validacionFuncional_334(BigDecimal diferencia, List<Inconsist> listInconsist, String numTicket, boolean isPreliminar, String nombreArchivo, KeyUsu keyUsu, String codUsu) {
		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());		
		String cod_car = "";
		String cod_moneda = null;
		BigDecimal mto_val_inconsis = diferencia.setScale(2, RoundingMode.HALF_UP);
		String cod_clase = "2";
		String cod_tipo_doc_ident_proveedor = null;
		String num_doc_ident_proveedor = null;
		String nom_razsocial_proveedor = null;
		String cod_tipo_cdp = null;
		String num_serie_cdp = null;
		String num_cdp = null;
		String fec_emision = null;
		String fec_venc_pag = null;
		BigDecimal mto_total_cp = null;
		BigDecimal mto_bi_gravada_dg = null;
		BigDecimal mto_igv_dg = null;
		BigDecimal mto_bi_gravada_dgng = null;
		BigDecimal mto_igv_dgng = null;
		BigDecimal mto_bi_gravada_dng = null;
		BigDecimal mto_igv_dng = null;
		BigDecimal mto_valor_adq_ng = null;		
		String num_ruc = keyUsu.getNumRuc();
		String per_peri_tributa = keyUsu.getPerTribu();
		String num_ticket = numTicket;
		String cod_tipo_registro = String.valueOf(2);
		String cod_libro = "080400";
		Integer num_operacion = 0;
		Integer num_registro = 0;
		String cod_tipo_inconsis = String.valueOf(isPreliminar? ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL: ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
		String cod_inconsis = CatalogoInconsistencia.INCONSIS_334.getCodigo();
		String cod_estado = String.valueOf(1);
		String cod_origen = isPreliminar? "3":"5";
		String fec_envio_ticket = fechaActual;
		String nom_archivo = nombreArchivo;
		String cod_usuregis = codUsu;
		String fec_regis = fechaActual;
		String cod_estado_comprobante = "1";	
		
		Inconsist error = new Inconsist(num_ruc,per_peri_tributa,cod_car,cod_moneda,num_ticket,cod_tipo_registro,cod_libro,num_operacion,
				num_registro,cod_tipo_inconsis,cod_inconsis,mto_val_inconsis,cod_clase,cod_estado,cod_origen,fec_envio_ticket,nom_archivo,
				cod_tipo_doc_ident_proveedor,num_doc_ident_proveedor,nom_razsocial_proveedor,cod_tipo_cdp,num_serie_cdp,num_cdp,fec_emision,
				fec_venc_pag,mto_total_cp,mto_bi_gravada_dg,mto_igv_dg,mto_bi_gravada_dgng,mto_igv_dgng,mto_bi_gravada_dng,mto_igv_dng,
				mto_valor_adq_ng,cod_estado_comprobante,cod_usuregis,fec_regis);
		listInconsist.add(error);	
	}
	
	/**
	 * Same behaviour as the first rule-331 method, with keyUsu as the first parameter. It builds
	 * an identical record from the same inputs.
	 */
	public static void validacionFuncional_331(KeyUsu keyUsu, Integer diferencia, List<Inconsist> listInconsist, String numTicket, boolean isPreliminar, String nombreArchivo, String codUsu) {
		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		String cod_car = "";
		String cod_moneda = null;
		BigDecimal mto_val_inconsis = new BigDecimal(diferencia).setScale(2, RoundingMode.HALF_UP);
		String cod_clase = "2";
		String cod_tipo_doc_ident_proveedor = null;
		String num_doc_ident_proveedor = null;
		String nom_razsocial_proveedor = null;
		String cod_tipo_cdp = null;
		String num_serie_cdp = null;
		String num_cdp = null;
		String fec_emision = null;
		String fec_venc_pag = null;
		BigDecimal mto_total_cp = null;
		BigDecimal mto_bi_gravada_dg = null;
		BigDecimal mto_igv_dg = null;
		BigDecimal mto_bi_gravada_dgng = null;
		BigDecimal mto_igv_dgng = null;
		BigDecimal mto_bi_gravada_dng = null;
		BigDecimal mto_igv_dng = null;
		BigDecimal mto_valor_adq_ng = null;		
		String num_ruc = keyUsu.getNumRuc();
		String per_peri_tributa = keyUsu.getPerTribu();
		String num_ticket = numTicket;
		String cod_tipo_registro = String.valueOf(2);
		String cod_libro = "080400";
		Integer num_operacion = 0;
		Integer num_registro = 0;
		String cod_tipo_inconsis = String.valueOf(isPreliminar? ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL: ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
		String cod_inconsis = CatalogoInconsistencia.INCONSIS_331.getCodigo();
		String cod_estado = String.valueOf(1);
		String cod_origen = isPreliminar? "3":"5";
		String fec_envio_ticket = fechaActual;
		String nom_archivo = nombreArchivo;
		String cod_usuregis = codUsu;
		String fec_regis = fechaActual;
		String cod_estado_comprobante = "1";

		Inconsist error = new Inconsist(num_ruc,per_peri_tributa,cod_car,cod_moneda,num_ticket,cod_tipo_registro,cod_libro,num_operacion,
				num_registro,cod_tipo_inconsis,cod_inconsis,mto_val_inconsis,cod_clase,cod_estado,cod_origen,fec_envio_ticket,nom_archivo,
				cod_tipo_doc_ident_proveedor,num_doc_ident_proveedor,nom_razsocial_proveedor,cod_tipo_cdp,num_serie_cdp,num_cdp,fec_emision,fec_venc_pag,
				mto_total_cp,mto_bi_gravada_dg,mto_igv_dg,mto_bi_gravada_dgng,mto_igv_dgng,mto_bi_gravada_dng,mto_igv_dng,mto_valor_adq_ng,
				cod_estado_comprobante,cod_usuregis,fec_regis);
		
		listInconsist.add(error);	
	}
	
	/**
	 * Same behaviour as the first rule-334 method, with keyUsu first. The amount is rounded
	 * half-up to two decimals, and the record is appended to the caller's list.
	 */
	public static void validacionFuncional_334(KeyUsu keyUsu, BigDecimal diferencia, List<Inconsist> listInconsist, String numTicket, boolean isPreliminar, String nombreArchivo, String codUsu) {
		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());		
		String cod_car = "";
		String cod_moneda = null;
		BigDecimal mto_val_inconsis = diferencia.setScale(2, RoundingMode.HALF_UP);
		String cod_clase = "2";
		String cod_tipo_doc_ident_proveedor = null;
		String num_doc_ident_proveedor = null;
		String nom_razsocial_proveedor = null;
		String cod_tipo_cdp = null;
		String num_serie_cdp = null;
		String num_cdp = null;
		String fec_emision = null;
		String fec_venc_pag = null;
		BigDecimal mto_total_cp = null;
		BigDecimal mto_bi_gravada_dg = null;
		BigDecimal mto_igv_dg = null;
		BigDecimal mto_bi_gravada_dgng = null;
		BigDecimal mto_igv_dgng = null;
		BigDecimal mto_bi_gravada_dng = null;
		BigDecimal mto_igv_dng = null;
		BigDecimal mto_valor_adq_ng = null;		
		String num_ruc = keyUsu.getNumRuc();
		String per_peri_tributa = keyUsu.getPerTribu();
		String num_ticket = numTicket;
		String cod_tipo_registro = String.valueOf(2);
		String cod_libro = "080400";
		Integer num_operacion = 0;
		Integer num_registro = 0;
		String cod_tipo_inconsis = String.valueOf(isPreliminar? ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL: ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
		String cod_inconsis = CatalogoInconsistencia.INCONSIS_334.getCodigo();
		String cod_estado = String.valueOf(1);
		String cod_origen = isPreliminar? "3":"5";
		String fec_envio_ticket = fechaActual;
		String nom_archivo = nombreArchivo;
		String cod_usuregis = codUsu;
		String fec_regis = fechaActual;
		String cod_estado_comprobante = "1";	
		
		Inconsist error = new Inconsist(num_ruc,per_peri_tributa,cod_car,cod_moneda,num_ticket,cod_tipo_registro,cod_libro,num_operacion,
				num_registro,cod_tipo_inconsis,cod_inconsis,mto_val_inconsis,cod_clase,cod_estado,cod_origen,fec_envio_ticket,nom_archivo,
				cod_tipo_doc_ident_proveedor,num_doc_ident_proveedor,nom_razsocial_proveedor,cod_tipo_cdp,num_serie_cdp,num_cdp,fec_emision,
				fec_venc_pag,mto_total_cp,mto_bi_gravada_dg,mto_igv_dg,mto_bi_gravada_dgng,mto_igv_dgng,mto_bi_gravada_dng,mto_igv_dng,
				mto_valor_adq_ng,cod_estado_comprobante,cod_usuregis,fec_regis);
		listInconsist.add(error);	
	}
}
