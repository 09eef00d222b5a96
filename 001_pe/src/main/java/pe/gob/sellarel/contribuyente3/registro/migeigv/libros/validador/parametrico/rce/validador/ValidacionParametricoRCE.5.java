package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PreliminarDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Parametric validations for record fields. Each method returns 0 when the
 * value passes and a numeric result code otherwise.
 */
public class ValidacionParametricoRCE {

	/**
	 * Static and initially null; every method that reads monedas or comprobantes needs it assigned
	 * first or it throws NullPointerException.
	 */
	private static Validaciones validaciones = null;

	private final static List<String> LISTA_MES_PERIODO = Arrays.asList("01", "02", "03", "04", "05", "06",
			"07", "08", "09", "10", "11", "12");

	private static final Pattern ALFANUMERICO = Pattern.compile("^[a-zA-Z0-9_(),.-]*$");

	private static final Pattern PATER_TIPO_CAMBIO = Pattern.compile("^(?!0\\.000)(\\d\\.\\d{3})$");
	
	static PreliminarDAORCEImpl preliminarDAO = new PreliminarDAORCEImpl();

	public static int validaMoneda(String moneda) {
		
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		
		if(isVacio) return 401;
		
		if(moneda.length() != 3) return 402;
		
		if(!moneda.matches("^[a-zA-Z0-9]*$")) return 403;
		
		Validaciones.Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> {
			return (m.getCodigo() != null && m.getCodigo().equals(moneda));
		}).findFirst().orElse(null);
		
		if(monedaObj == null) return 426;
		
		return 0;
	}
	
	public static int validaTipoCambio(String tipoCambio, String moneda, String CONTABILIDAD) {
		
		boolean monedaVacia = Utilitario.isNullorEmptyString(moneda);
		boolean tipoCambioVacio = Utilitario.isNullorEmptyString(tipoCambio);
		
		// CONTABILIDAD is dereferenced unconditionally, so it must not be null; with a non-null
		// CONTABILIDAD, both moneda and tipoCambio empty yields 401.
		if((!CONTABILIDAD.equals(moneda)) && monedaVacia && tipoCambioVacio) return 401;

		if(!monedaVacia) {
			final Validaciones.Moneda monedaObj = validaciones.getMonedas().stream()
					.filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);

			if (monedaObj != null) {

				if(monedaObj.getCodigo().equals(CONTABILIDAD)) {
					if(StringUtils.equalsIgnoreCase("PEN", CONTABILIDAD)) {
						if(StringUtils.equalsIgnoreCase("PEN", moneda)) {
							boolean noEstaVacio = !Utilitario.isNullorEmptyString(tipoCambio);
							if(noEstaVacio) return 499;
						}
					}
					else if(StringUtils.equalsIgnoreCase("USD", CONTABILIDAD)) {
						if(StringUtils.equalsIgnoreCase("USD", moneda)) {
							if(StringUtils.isNotBlank(tipoCambio)) return 499;
						}
					}
					
				}
				else{
					
					if(Utilitario.isNullorEmptyString(tipoCambio)) return 401;
					// A negative rate returns 425 before any format check; stringToBigDecimal is
					// applied to the raw text here, ahead of the split-based length checks.
					if(BigDecimal.ZERO.compareTo(stringToBigDecimal(tipoCambio)) > 0) return 425;

					String[] valortipoCambio = tipoCambio.split("[\\.]");
					if(valortipoCambio.length != 2) return 402;
					// Compares references rather than contents, so a freshly split non-empty part
					// is never == ""; the digit check effectively always runs.
					if(valortipoCambio[0].trim() != "" && !valortipoCambio[0].trim().matches("^[0-9]*$")) return 403;
					if(valortipoCambio[1].trim() != ""){
						if(valortipoCambio[1].length() != 3) return 402;
						if(!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) return 402;						
					}
					// Only one integer digit and exactly three decimals pass, and 0.000 is
					// excluded by the lookahead; "3.512" matches, "12.500" and "3.5" return 427.
					if (!PATER_TIPO_CAMBIO.matcher(StringUtils.defaultString(tipoCambio)).matches())
						return 427;
					
					BigDecimal mtoTipoCambio = new BigDecimal(tipoCambio);
					if(mtoTipoCambio.compareTo(BigDecimal.ZERO) == 0) return 427;
				}
				
				
				// Repeats the same-currency rule after the foreign-currency branch; a PEN or USD
				// record in its own accounting currency must carry no exchange rate (499).
				if(StringUtils.equalsIgnoreCase("PEN", CONTABILIDAD)) {
					if(StringUtils.equalsIgnoreCase("PEN", moneda)) {
						boolean noEstaVacio = !Utilitario.isNullorEmptyString(tipoCambio);
						if(noEstaVacio) return 499;
					}
				}
				else if(StringUtils.equalsIgnoreCase("USD", CONTABILIDAD)) {
					if(StringUtils.equalsIgnoreCase("USD", moneda)) {
						if(StringUtils.isNotBlank(tipoCambio)) return 499;
					}
					
				}
			}
		}
		
		return 0;
	}
	
	public static int validaFechaEmisionMod(String fechaEmision, String codTipoCDP, String PERIODO) {
		final List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
		
		boolean condicion = listCP_1.contains(codTipoCDP);
		if(condicion) {
			
			if(Utilitario.isNullorEmptyString(fechaEmision)) return 428;
			
			if(fechaEmision.length() != 10) return 402;
			
			if(!Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")) return 430;
			
			String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
			// After removing slashes, "15/03/2024" becomes "15032024": characters 4-8 give year
			// 2024 and 2-4 give month 3. Relies on esFechaValida having accepted dd/MM/yyyy.
			YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
			// PERIODO must be at least six characters in yyyyMM form, for example "202403";
			// otherwise substring or parseInt throws.
			YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
			
			// Only year and month are compared, so any day within the period month is accepted.
			if(fechaEmisionYM.isAfter(periodoYM)) return 431;
			
		}
		else {
			if(!Utilitario.isNullorEmptyString(fechaEmision)) return 429;
		}
		
		return 0;
		
	}
	
	public static int validaTipoCPMod(String valor, String tipoCP, String fechaEmision,
			String tipoDocIdentidad, String numDocIdentidad, Map<String, List<String>> listaBloqueados) throws ParseException {
		final List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
		
		boolean condicion = listCP_1.contains(tipoCP);
		if(condicion) {
			
			if(Utilitario.isNullorEmptyString(valor)) return 428;
			
			if(valor.length() != 2) return 402;
			
			if(!valor.matches("^[a-zA-Z0-9]*$")) return 403;

			if(valor.equals("02") || valor.equals("03") || valor.equals("12") || valor.equals("13")) return 432;
			
			// Because "03" already returned 432 above, this guard is always true when reached.
			if(!valor.equals("03") && !valor.equals("3")) {
				if(tipoDocIdentidad.equals("6") || tipoDocIdentidad.equals("06")) {
					// Linear scan over the blocked map keyed by document number; each value must
					// hold the validity start at index 0 and end at index 1 in dd/MM/yyyy.
					for (Map.Entry<String, List<String>> obj : listaBloqueados.entrySet()) {
						if(obj.getKey().equals(numDocIdentidad)) {
							SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
							
							if (fechaEmision.length() == 10) {
								String dia = fechaEmision.substring(0, 2);
								String mes = fechaEmision.substring(3, 5);
								String anio = fechaEmision.substring(6, 10);

								if (dia.matches("^[0-9]+$") && mes.matches("^[0-9]+$") && anio.matches("^[0-9]+$")) {

									// Built from the date's own substrings, so the match only
									// fails if the slash positions are not slashes, e.g.
									// "15-03-2024".
									String regex = dia + "/" + mes + "/" + anio;
									if (fechaEmision.matches(regex)) {
										// A malformed date in the blocked-list values throws
										// ParseException out of this method.
										Date fechaEmiCom = formato.parse(fechaEmision);
										Date fechaVigIni = formato.parse(obj.getValue().get(0));
										Date fechaVigFin = formato.parse(obj.getValue().get(1));
										// Issue date within the blocked validity range, bounds included
										if (fechaEmiCom.equals(fechaVigIni)) return 817;
										if (fechaEmiCom.equals(fechaVigFin)) return 817;
										if(fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)) return 817;
									}
								}
							}
						}
					}
				}
				
			}
			
		}
		
		else {
			if(!Utilitario.isNullorEmptyString(valor)) return 429;
		}
		
		return 0;
		
	}

	public static int validaNumSerieCPMod(String numSerie, String tipoCP, String tipoCPMod) {
		final List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
		
		boolean condicion = listCP_1.contains(tipoCP);
		if(condicion) {
			if(Utilitario.isNullorEmptyString(numSerie)) return 428;
			
			// Looks up the rule of the modified document type; if tipoCPMod has no entry the
			// series is accepted (orElse(0)).
			return validaciones.getComprobantes().stream().filter(cp -> {
				return cp.getCodigo().equals(tipoCPMod);
		
				}).findFirst().map(tipoComprobante -> {
					Validaciones.Serie serie = tipoComprobante.getNumSerie();
					
					
					// Cannot trigger here because an empty numSerie already returned 428 above.
					if(serie.isObligatorio() && numSerie.isEmpty()) return 401;
					
					if (serie.isExactitud()) {
						if (numSerie.length() != serie.getLongitud()) {
							return 402;
						}
					} else {
						if (numSerie.length() > serie.getLongitud()) {
							return 402;
						}
					}
		
					// The series must match either the electronic or the physical pattern; the
					// patterns come from the loaded Validaciones configuration.
					if (!numSerie.matches(serie.getValidacionElectronico()) &&
						!numSerie.matches(serie.getValidacionFisico())) {
					    return 403;
					}
		
					return 0;
				}).orElse(0);
		}
		
		else {
			if(!Utilitario.isNullorEmptyString(numSerie)) return 429;
		}
		
		return 0;
	}
	
	public static int validaCodDam(String codDam, String codTipoCPMod) {
		final List<String> listCP_1 = Arrays.asList("50", "52");
		
		boolean condicion = listCP_1.contains(codTipoCPMod);
		
		// An empty DAM code is only required (401) when the modified document type is 50 or 52.
		if(Utilitario.isNullorEmptyString(codDam)) {
			if(!condicion) {
				return 0;
			}
			else {
				return 401;
			}
		}
		
		if(StringUtils.length(codDam) != 3) return 402;
		
		if(!ALFANUMERICO.matcher(codDam).matches()) return 403;
		
		if(!codDam.matches("^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")) return 433;
		
		// Same pattern as the previous check, so this line is reached only when 433 was not
		// returned and it never returns 445.
		if(!codDam.matches("^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$")) return 445;
		
		return 0;
	}

	public static int validaNumCPMod(String numCPMod, String tipoCP) {
		final List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
		
		boolean condicion = listCP_1.contains(tipoCP);
		if(condicion) {
			
			if(Utilitario.isNullorEmptyString(numCPMod)) return 428;
			
			// Unlike the series check, the number rule is looked up by tipoCP, the document's own
			// type, not the modified type.
			return validaciones.getComprobantes().stream().filter(cp -> {
				return cp.getCodigo().equals(tipoCP);
		
				}).findFirst().map(tipoComprobante -> {
					Validaciones.NumeroCp numCP = tipoComprobante.getNumCp();
					
					
					if(numCP.isObligatorio() && numCPMod.isEmpty()) return 401;
					
					if (numCP.isExactitud()) {
						if (numCPMod.length() != numCP.getLongitud()) {
							return 402;
						}
					} else {
						if (numCPMod.length() > numCP.getLongitud()) {
							return 402;
						}
					}
		
					if(!numCPMod.matches("^[a-zA-Z0-9]*$")) {
					    return 403;
					}
		
					return 0;
				}).orElse(0);
		}
		
		else {
			if(!Utilitario.isNullorEmptyString(numCPMod)) return 429;
		}
		
		return 0;
	}
	
	public static int validaClasifBssSss(String clasifBssSss, String codBbSS) {
		
		if(!Utilitario.isNullorEmptyString(clasifBssSss)) {
			if(clasifBssSss.length() != 1) return 402;
			
			if(!Utilitario.isNumeric(clasifBssSss)) return 403;

			final List<String> opciones = Arrays.asList("1", "2", "3", "4", "5");
			boolean condicion = opciones.contains(clasifBssSss);
			
			if(!condicion) return 446;
		}
		else {
			// An empty classification is required only when codBbSS is "1"; codBbSS must not be
			// null on this path.
			if(codBbSS.equals("1") && Utilitario.isNullorEmptyString(clasifBssSss)) return 807;
		}

		return 0;
	}
	
	public static int validaIdProyecto(String idProyecto, String tipoCP) {
		
		boolean isVacio = Utilitario.isNullorEmptyString(idProyecto);
		if(isVacio) {
			if(tipoCP.equals("25")) return 434;
			else return 0;
		}
		
		if(idProyecto.length() > 50) return 402;
		
		// The first character must be 1 or 2; checked before the full pattern so that case gets
		// 458 instead of 403.
		if(!idProyecto.substring(0, 1).equals("1") && !idProyecto.substring(0, 1).equals("2")) return 458;
		
		// Inside the brackets "|" is a literal, but the 458 check above already restricts the
		// first character; expected form is e.g. "1-ABC123".
		if(!idProyecto.matches("^[1|2]{1}-[a-zA-Z0-9]{1,48}?$")) return 403;
		
		return 0;
	}
	
	public static int validaPorcPart(String porcPart, String idProyecto, String tipoCP) {

		if(!Utilitario.isNullorEmptyString(porcPart)) {
			if(!Utilitario.validarDecimales(2, 2, porcPart, 3)) return 403;
		}
		
		// Participation percentage is mandatory for projects whose id starts with "1", except for
		// document type 25.
		boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");
		
		if(condicion1) {
			if(tipoCP.equals("25")) {
				
			}
			else if(Utilitario.isNullorEmptyString(porcPart)) {
				return 439;
			}
		}
		
		return 0;
	}
	
	public static int validaIMB(String valor, String tipoCP) {
		
		if(Utilitario.isNullorEmptyString(valor)) return 0;

		final List<String> listCP_1 = Arrays.asList("07", "87");
		
		// Sign decides the length limit: 16 with the minus, 15 without, i.e. up to 12 integer and
		// 2 decimal digits.
		boolean isNegativo = valor.substring(0, 1).equals("-");
		
		if(isNegativo) {
			if(valor.length() > 16) return 402;
			if(!Utilitario.validarDecimales(12, 2, valor, 2)) return 403;
			
			// Negative amounts are only allowed for types 07 and 87; elsewhere a negative value
			// passes only if it equals zero, e.g. "-0.00".
			if (!listCP_1.contains(tipoCP)) {
				BigDecimal mto = new BigDecimal(valor);
				if(mto.compareTo(BigDecimal.ZERO) == 0) return 0;
				else return 425;
			}
		}
		else {
			if(valor.length() > 15) return 402;
			if(!Utilitario.validarDecimales(12, 2, valor, 3)) return 403;
			
			// Conversely, types 07 and 87 accept a positive-signed value only when it is zero.
			if (listCP_1.contains(tipoCP)) {
				BigDecimal mto = new BigDecimal(valor);
				if(mto.compareTo(BigDecimal.ZERO) == 0) return 0;
				else return 425;
			}
		}
		
		
		
		return 0;
	}
	
	   public static int validaCAROrig(String valor) {
		   
		   if(!Utilitario.isNullorEmptyString(valor)) return 404;
		   
		   return 0;
	   }
	   
	   public static int validaCAROrig_AjustePosterior(String valor, KeyUsu keyUsu, String numRuc, String periodo, String codTipoCP, String serie, String numCp, String numDocIdentidad) {
		   try {
			   
			   if(Utilitario.isNullorEmptyString(valor)) return 410;
			   
			   // The replaced-voucher reference must be exactly 27 characters before the database
			   // lookup.
			   if(valor.length() != 27) return 402;
			   
			   boolean cp = preliminarDAO.validaExistenciaComprobanteReemplazoBD(keyUsu, numRuc, periodo, valor);
			   
			   if(cp) return 0;
			   else return 806; 
			   
		   }catch(Exception e) {
			   	e.printStackTrace();
			   	return 0;
		   }

	   }
	
	   public static int validaDetraccion(String valor) {
		   
		   if(!Utilitario.isNullorEmptyString(valor)) return 404;
		   
		   return 0;
	   }

	   public static int validaCodTipoNota(String valor) {
		   
		   if(!Utilitario.isNullorEmptyString(valor)) return 404;
		   
		   return 0;
	   }
	   
	   public static int validaCodTipoNota_ImportacionCP(String valor) {
		   
		   return 0;
	   }

	   public static int validaCodEstCDP(String valor) {
		   
		   if(!Utilitario.isNullorEmptyString(valor)) return 404;
		   
		   return 0;
	   }

	   public static int validaInconsistencia(String valor) {
		   
		   if(!Utilitario.isNullorEmptyString(valor)) return 404;
		   
		   return 0;
	   }

	public static int validaPeriodo_Preliminar_NoDom(String periodo, String PERIODO) {
		
		if(Utilitario.isNullorEmptyString(periodo)) return 401;

		if(periodo.length() != 6) return 402;
		
		if(!Utilitario.isNumeric(periodo)) return 403;
		
		String mes = periodo.substring(4, 6);
		// Months outside 01-12 give 407; isNumeric above already ran, so the 409 check below
		// rarely adds anything.
		if(!LISTA_MES_PERIODO.contains(mes)) return 407;
		
		if(!periodo.matches("^[0-9]*$")) return 409;
		
		YearMonth periodo_ = YearMonth.of( Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6)));
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
		
		// A period later than the reference PERIODO is rejected with 412.
		if(periodo_.isAfter(periodoYM)) return 412;
		
		return 0;
	}
	
	public static int validaFechaEmision_Preliminar_NoDom(String fechaEmision, String PERIODO) {
		
		if(Utilitario.isNullorEmptyString(fechaEmision)) return 401;
		
		if(fechaEmision.length() != 10) return 402;
		
		if(!Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")) return 411;
		
		String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
		
		if(fechaEmisionYM.isAfter(periodoYM)) return 412;

		return 0;
	}
	
	public static int validaTipoComprobante_Preliminar_NoDom(String tipoCP) {
		
		if(Utilitario.isNullorEmptyString(tipoCP)) return 401;
		
		if(tipoCP.length() != 2) return 402;
		
		if(!tipoCP.matches("^[a-zA-Z0-9]*$")) return 403;
		
		List<Validaciones.Comprobantes> tipos = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).collect(Collectors.toList());
		if(tipos.isEmpty()) return 418;
		
		List<String> tipoCP_1 = Arrays.asList("00", "91", "97", "98");
		// The type must exist in the configuration and also be one of 00, 91, 97, 98; both
		// failures report 418.
		if(!tipoCP_1.contains(tipoCP)) return 418;
		
		return 0;
	}
	
	
	public static int validaNumSerie_Preliminar_NoDom(String numSerie, String tipoCP, boolean isPropuesta, String COD_TIPO_CDP_NOTA_CREDITO) {
		
		if(!Utilitario.isNullorEmptyString(numSerie)) {
			return validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().map(tipoComprobante -> {
				
				Validaciones.Serie serie = tipoComprobante.getNumSerie();
				
				// Unreachable for empty input because the outer check only enters with a non-empty
				// series.
				if(numSerie.isEmpty() && serie.isObligatorio()) return 401;
				
				if(serie.isExactitud()) {
					if(numSerie.length() != serie.getLongitud()) return 402;
				}
				else {
					if(numSerie.length() > serie.getLongitud()) return 402;
				}

				return 0;
				
			}).orElse(0);
		}

		return 0;
	}
	

	
}
