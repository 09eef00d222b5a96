package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;
import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/* Clase de validacion para los datos del Registro de compras electronico (RCE)*/
public class ValidacionParametricoRCE {

	/**
	 * Catalogue data shared by all static validators: document types, customs offices and
	 * classifications.
	 */
	private static Validaciones validaciones =null;

	/**
	 * Returns 0 when valid; otherwise the code of the first rule that fails.
	 */
	public static int validaIGVDNG(String IGVDNG, String BIDNG) {
		// A value rejected by Utilitario.isNumericDecimal counts as zero, so it takes the
		// non-negative branch below.
		BigDecimal mtoBIDNG = Utilitario.isNumericDecimal(BIDNG) ? new BigDecimal(BIDNG) : BigDecimal.ZERO;
		BigDecimal mtoIGVDNG = Utilitario.isNumericDecimal(IGVDNG) ? new BigDecimal(IGVDNG) : BigDecimal.ZERO;
		
		// Base and IGV must share sign, so both zero, both positive or both negative pass; a base
		// of 100.00 with an IGV of -18.00 returns 425 before any length check.
		if (mtoBIDNG.signum() == mtoIGVDNG.signum()) {
			if (mtoBIDNG.signum() == -1) { //--negativo
				// A negative amount gets one extra character for the minus sign:
				// "-123456789012.34" is 16 characters, while its positive form must fit in 15.
				if (IGVDNG.length() > 16)
					return 402;
				else if (!Utilitario.validarDecimales(12, 2, IGVDNG, 2) && mtoIGVDNG.compareTo(BigDecimal.ZERO) >= 0)
					return 403;
			} else {
				if (IGVDNG.length() > 15)
					return 402;
				else if (!Utilitario.validarDecimales(12, 2, IGVDNG, 3))
					return 403;
			}
		}else
			return 425;

		return 0;
	}

	public static int validaValorAdq(String valorAdq) {
		BigDecimal mtovalorAdq = Utilitario.isNumericDecimal(valorAdq) ? new BigDecimal(valorAdq) : BigDecimal.ZERO;
		
		if (mtovalorAdq.signum() == -1) { //--negativo
			if (valorAdq.length() > 16)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorAdq, 2) && mtovalorAdq.compareTo(BigDecimal.ZERO) >= 0)
				return 403;
		} else {
			if (valorAdq.length() > 15)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorAdq, 3))
				return 403;
		}

		return 0;
	}

	public static int validaISC(String valorISC) {
		BigDecimal mtovalorISC = Utilitario.isNumericDecimal(valorISC) ? new BigDecimal(valorISC) : BigDecimal.ZERO;
		
		if (mtovalorISC.signum() == -1) { //--negativo
			if (valorISC.length() > 16)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorISC, 2) && mtovalorISC.compareTo(BigDecimal.ZERO) >= 0)
				return 403;
		} else {
			if (valorISC.length() > 15)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorISC, 3))
				return 403;
		}

		return 0;
	}

	public static int validaValorICBPER_AjustPostAnterior(String valorICBPER, String tipoCP) {
		BigDecimal mtovalorICBPER = Utilitario.isNumericDecimal(valorICBPER) ? new BigDecimal(valorICBPER)
				: BigDecimal.ZERO;

		if (mtovalorICBPER.signum() == -1) { //--negativo
			if (valorICBPER.length() > 16)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorICBPER, 2)
					&& mtovalorICBPER.compareTo(BigDecimal.ZERO) >= 0)
				return 403;
		} else {
			if (valorICBPER.length() > 15)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorICBPER, 3))
				return 403;
		}

		List<String> listCP_1 = Arrays.asList("01", "03", "07", "08", "12");
		// For types 01, 03, 07, 08 and 12 an empty ICBPER returns 472. This runs only after the
		// amount checks, so a format error is reported first.
		if (listCP_1.contains(tipoCP) && Utilitario.isNullorEmptyString(valorICBPER)&& mtovalorICBPER.compareTo(BigDecimal.ZERO)==0)
			return 472;

		return 0;
	}

	public static int validaOtrosTrib(String valorOtrosTrib) {
		BigDecimal mtovalorOtrosTrib = Utilitario.isNumericDecimal(valorOtrosTrib) ? new BigDecimal(valorOtrosTrib)
				: BigDecimal.ZERO;

		if (mtovalorOtrosTrib.signum() == -1) { //--negativo
			if (valorOtrosTrib.length() > 16)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorOtrosTrib, 2)
					&& mtovalorOtrosTrib.compareTo(BigDecimal.ZERO) >= 0)
				return 403;
		} else {
			if (valorOtrosTrib.length() > 15)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorOtrosTrib, 3))
				return 403;
		}

		return 0;
	}

	// RCE
	public static int validaTotalCP(String valorTotalCP,String BIDG, String IGVDG, String BIDGNG, String IGVDGNG,
			String BIDNG, String IGVDNG, String valorAdq, String ISC, String ICBPER, String otrosTrib) {
		
		if (Utilitario.isNullorEmptyString(valorTotalCP))
			return 401;
		
		BigDecimal mtovalorTotalCP = Utilitario.isNumericDecimal(valorTotalCP) ? new BigDecimal(valorTotalCP)
				: BigDecimal.ZERO;

		if (mtovalorTotalCP.signum() == -1) { //--negativo
			if (valorTotalCP.length() > 16)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 2)
					&& mtovalorTotalCP.compareTo(BigDecimal.ZERO) >= 0)
				return 403;
		} else {
			if (valorTotalCP.length() > 15)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 3))
				return 403;
		}

		BigDecimal mtovalorBIDG = Utilitario.isNumericDecimal(BIDG) ? new BigDecimal(BIDG) : BigDecimal.ZERO;
		BigDecimal mtovalorIGVDG = Utilitario.isNumericDecimal(IGVDG) ? new BigDecimal(IGVDG) : BigDecimal.ZERO;
		BigDecimal mtovalorBIDGNG = Utilitario.isNumericDecimal(BIDGNG) ? new BigDecimal(BIDGNG) : BigDecimal.ZERO;
		BigDecimal mtovalorIGVDGNG = Utilitario.isNumericDecimal(IGVDGNG) ? new BigDecimal(IGVDGNG) : BigDecimal.ZERO;
		BigDecimal mtovalorBIDNG = Utilitario.isNumericDecimal(BIDNG) ? new BigDecimal(BIDNG) : BigDecimal.ZERO;
		BigDecimal mtovalorIGVDNG = Utilitario.isNumericDecimal(IGVDNG) ? new BigDecimal(IGVDNG) : BigDecimal.ZERO;
		BigDecimal mtovalorValorAdq = Utilitario.isNumericDecimal(valorAdq) ? new BigDecimal(valorAdq) : BigDecimal.ZERO;
		BigDecimal mtovalorISC = Utilitario.isNumericDecimal(ISC) ? new BigDecimal(ISC) : BigDecimal.ZERO;
		BigDecimal mtovalorICBPER = Utilitario.isNumericDecimal(ICBPER) ? new BigDecimal(ICBPER) : BigDecimal.ZERO;
		BigDecimal mtovalorOtrosTrib = Utilitario.isNumericDecimal(otrosTrib) ? new BigDecimal(otrosTrib) : BigDecimal.ZERO;

		// The total must equal the sum of all ten amounts, with signs kept, so negative
		// adjustments lower the expected total.
		BigDecimal sumatoria = mtovalorBIDG.add(mtovalorIGVDG).add(mtovalorBIDGNG).add(mtovalorIGVDGNG)
				.add(mtovalorBIDNG).add(mtovalorIGVDNG).add(mtovalorValorAdq).add(mtovalorISC).add(mtovalorICBPER)
				.add(mtovalorOtrosTrib);
		
		// compareTo ignores scale, so a total of "118" equals BIDG 100.00 plus IGVDG 18.00.
		// Unparseable addends count as zero here.
		if (mtovalorTotalCP.compareTo(sumatoria) != 0) 
			return 473;

		return 0;
	}

	public static int validaFechaEmisionMod_AjustPostAnterior(String fecEmisionMod, String tipoCP, String periodo, KeyUsu keyUsu) {
		
		List<String> listCP_1 = Arrays.asList("07", "08", "87", "88", "97", "98");  
		boolean condicion = listCP_1.contains(tipoCP);
		if(condicion){
			if(Utilitario.isNullorEmptyString(fecEmisionMod))
				return 474;
			
		  	// Day, month and year are read by position from dd/MM/yyyy, so the text must already
		  	// have that layout. The period checks run before the length and format checks.
		  	YearMonth fechaEmisionModYM = YearMonth.of(Integer.parseInt(fecEmisionMod.substring(6, 10)),
		  			Integer.parseInt(fecEmisionMod.substring(3, 5)));
		  	
			// The tax period from keyUsu is read as yyyyMM.
			YearMonth periodoInformadoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0, 4)),
					Integer.parseInt(keyUsu.getPerTribu().substring(4, 6)));
			
			YearMonth periodoCampo1YM = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)),
					Integer.parseInt(periodo.substring(4, 6)));
			
			
			// The modified document's month may not be later than the reported period (412) nor
			// the row's own period (475). Only year and month count, so any day within the
			// period's month passes.
			if(fechaEmisionModYM.isAfter(periodoInformadoYM))
				return 412;
			
			if(fechaEmisionModYM.isAfter(periodoCampo1YM))
				return 475;
			
			if(fecEmisionMod.length()!=10)
				return 402;

			if(!Utilitario.esFechaValida(fecEmisionMod, "dd/MM/yyyy"))
				return 403;
			
		}
		return 0;
	}

	public static int validaTipoCPMod_AjustPostAnterior(String tipoCPMOD, String tipoCP) {
		
		List<String> listCP_1 = Arrays.asList("07", "08", "87", "88", "97", "98");
		boolean condicion = listCP_1.contains(tipoCP);
		if(condicion){
			if(Utilitario.isNullorEmptyString(tipoCPMOD))
				return 474;

				// The code must exist in the document-type catalogue (476), and that check runs
				// before the length and character checks.
				if(validaciones.getComprobantes() .stream()
					.filter(cp -> cp.getCodigo().equals(tipoCPMOD))
					.collect(Collectors.toList()).isEmpty())
					return 476;

			if(tipoCPMOD.length()!=2)
				return 402;

			if(!tipoCPMOD.matches("^[a-zA-Z0-9]*$"))
				return 403;
		}
		return 0;
	}

	public static int validaSerieCPMod(String serieCPMOD, String tipoCP) {

		List<String> listCP_1 = Arrays.asList("07", "08", "87", "88", "97", "98");
		boolean condicion = listCP_1.contains(tipoCP);
		if(condicion){
			if(Utilitario.isNullorEmptyString(serieCPMOD))
				return 474;
			
		  	// Series rules come from the catalogue entry whose code equals tipoCP, not tipoCPMOD.
		  	// No matching entry returns 477.
		  	Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
					.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
	  
		  	if(tipoComprobante == null)
				return 477;

		  	Validaciones.Serie serie = tipoComprobante.getNumSerie();
			if (serie.isObligatorio() && serieCPMOD.isEmpty())
				return 401;

			// When exact length is required the series must match it exactly; otherwise it is only
			// an upper bound.
			if (serie.isExactitud()) {
				if (serieCPMOD.length() != serie.getLongitud())
					return 402;
			} else {
				if (serieCPMOD.length() > serie.getLongitud())
					return 402;
			}

			// The series is accepted when it matches either the electronic or the physical
			// pattern.
			if (!(serieCPMOD.matches(serie.getValidacionElectronico()) || serieCPMOD.matches(serie.getValidacionFisico())))
				return 403;

		}
		return 0;
	}

	public static int validaCodDUA(String codDUA, String tipoCPMOD) {
		List<String> listCP_1 = Arrays.asList("50", "52");
		boolean condicion = listCP_1.contains(tipoCPMOD);
		if(condicion){
			if(Utilitario.isNullorEmptyString(codDUA))
				return 478;

				// The customs code is checked against the catalogue only when the modified type is
				// "50" or "52". An empty code there returns 478.
				if(validaciones.getAduanas() .stream()
					.filter(cp -> cp.getCodigo().equals(codDUA))
					.collect(Collectors.toList()).isEmpty())
					return 433;

			if(codDUA.length()!=3)
				return 402;

			if(!codDUA.matches("^[a-zA-Z0-9]*$"))
				return 403;
		}
		return 0;
	}

	public static int validaNumCPMOD(String numCPMOD, String tipoCP) {
		List<String> listCP_1 = Arrays.asList("07", "08", "87", "88", "97", "98"); 
		boolean condicion = listCP_1.contains(tipoCP);
		if(condicion){

			if(Utilitario.isNullorEmptyString(numCPMOD))
				return 474;

			// The number of the modified document may have up to 20 alphanumeric characters.
			if(numCPMOD.length()>20)
				return 402;
			
			if(!numCPMOD.matches("^[a-zA-Z0-9]*$"))
				return 403;
		}
		return 0;
	}

	public static int validaFechaDetraccion(String fechaDet, String periodo) {
		
		// The detraction fields are optional, so empty input is valid.
		if(Utilitario.isNullorEmptyString(fechaDet))
			return 0;

		// Removing the slashes turns dd/MM/yyyy into ddMMyyyy, so the month sits at positions 2 to
		// 4 and the year at 4 to 8.
		String fechaDetraccionYYYYMM = fechaDet.replace("/", "");
		
		YearMonth fechaDetraccionYM = YearMonth.of(Integer.parseInt(fechaDetraccionYYYYMM.substring(4, 8)),
				Integer.parseInt(fechaDetraccionYYYYMM.substring(2, 4)));

				// The detraction may fall up to one month after the period. YearMonth rolls
				// December over to January of the next year.
				YearMonth periodoYM14 = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6))).plusMonths(1);

		if (fechaDetraccionYM.isAfter(periodoYM14))
			return 475;

		if(fechaDet.length()!=10)
			return 402;

		if(!Utilitario.esFechaValida(fechaDet, "dd/MM/yyyy"))
			return 403;

		return 0;
	}

	public static int validaNumDetraccion(String numDet) {

		if(Utilitario.isNullorEmptyString(numDet))
			return 0;

			if(numDet.matches("^[0-9]*$"))
			{   //--numerico
				boolean isNegativo = numDet.substring(0, 1).equals("-") ? true : false ;
				if (isNegativo) 
					return 425;
			}

		// Up to 24 alphanumeric characters are allowed.
		if(numDet.length()>24)
			return 402;

		if(!numDet.matches("^[a-zA-Z0-9]*$"))
			return 403;

		return 0;
	}

	public static int validaCPRetencion(String CPRetencion) {
		if(Utilitario.isNullorEmptyString(CPRetencion))
			return 0;

		// Must be a single digit; empty input is valid.
		if(CPRetencion.length()!=1)
			return 402;

		if(!CPRetencion.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	public static int validaClasifBssSss_AjustPostAnterior(String clasifBssSss) {

		if(Utilitario.isNullorEmptyString(clasifBssSss))
			return 0;
			
			// An unknown classification returns 482 before length or digit checks are made.
			if(validaciones.getClasifBssSss() .stream()
			.filter(cp -> cp.getCodigo().equals(clasifBssSss))
			.collect(Collectors.toList()).isEmpty())
			return 482;

		if(clasifBssSss.length()!=1)
			return 402;

		if(!clasifBssSss.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	public static int validaIdProyecto_AjustPostAnterior(String idProyecto) {
		if(Utilitario.isNullorEmptyString(idProyecto))
			return 0;
		
			if(idProyecto.length()!=12)
			return 402;

		// Any backslash, slash or pipe in the project id returns 403. The id must also be exactly
		// 12 characters.
		if(!idProyecto.matches("[^\\\\//\\|]*"))
			return 403;

		return 0;
	}

	public static int validaError1(String error1) {
		if(Utilitario.isNullorEmptyString(error1))
			return 0;

		if(error1.length()!=1)
			return 402;

		if(!error1.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	public static int validaError2(String error2) {
		if(Utilitario.isNullorEmptyString(error2))
			return 0;

		if(error2.length()!=1)
			return 402;

		if(!error2.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	public static int validaError3(String error3) {
		if(Utilitario.isNullorEmptyString(error3))
			return 0;

		if(error3.length()!=1)
			return 402;

		if(!error3.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	public static int validaError4(String error4) {
		if(Utilitario.isNullorEmptyString(error4))
			return 0;

		if(error4.length()!=1)
			return 402;

		if(!error4.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	public static int validaMedioPago(String medioPago) {
		if(Utilitario.isNullorEmptyString(medioPago))
			return 0;

		if(medioPago.length()!=1)
			return 402;

		if(!medioPago.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	public static int validaEstadoCompras(String estadoCompras) {
		// Purchase status is required, unlike the other one-digit fields, which accept empty
		// input.
		if(Utilitario.isNullorEmptyString(estadoCompras))
			return 474;

		if(estadoCompras.length()!=1)
			return 402;

		if(!estadoCompras.matches("^[0-9]*$"))
			return 403;

		return 0;
	}

	public static int validaTotalCP_AjustPostAnterior(String valorTotalCP, String BIDG, String IGVDG, String ICBPER,
			String otrosTrib) {
		
		if (Utilitario.isNullorEmptyString(valorTotalCP))
			return 401;
		
		BigDecimal mtovalorTotalCP = Utilitario.isNumericDecimal(valorTotalCP) ? new BigDecimal(valorTotalCP)
				: BigDecimal.ZERO;

		if (mtovalorTotalCP.signum() == -1) { //--negativo
			if (valorTotalCP.length() > 16)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 2)
					&& mtovalorTotalCP.compareTo(BigDecimal.ZERO) >= 0)
				return 403;
		} else {
			if (valorTotalCP.length() > 15)
				return 402;
			else if (!Utilitario.validarDecimales(12, 2, valorTotalCP, 3))
				return 403;
		}

		BigDecimal mtovalorBIDG = Utilitario.isNumericDecimal(BIDG) ? new BigDecimal(BIDG) : BigDecimal.ZERO;
		BigDecimal mtovalorIGVDG = Utilitario.isNumericDecimal(IGVDG) ? new BigDecimal(IGVDG) : BigDecimal.ZERO;
		BigDecimal mtovalorICBPER = Utilitario.isNumericDecimal(ICBPER) ? new BigDecimal(ICBPER) : BigDecimal.ZERO;
		BigDecimal mtovalorOtrosTrib = Utilitario.isNumericDecimal(otrosTrib) ? new BigDecimal(otrosTrib) : BigDecimal.ZERO;

		// This variant sums only four amounts and reports a mismatch as 490 rather than 473.
		BigDecimal sumatoria = mtovalorBIDG.add(mtovalorIGVDG).add(mtovalorICBPER).add(mtovalorOtrosTrib);

		if (mtovalorTotalCP.compareTo(sumatoria) != 0)
			return 490;

		return 0;
	}

	public static int validaValAdquisiciones(String valAdquisiciones) {
		if (!Utilitario.isNullorEmptyString(valAdquisiciones))
		{   //--no null
			// The string is not empty here, so its first character can be read. A leading minus
			// selects the 16-character limit.
			boolean isNegativo = valAdquisiciones.substring(0, 1).equals("-") ? true : false;
			if (isNegativo) {
				if (valAdquisiciones.length() > 16)
					return 402;
				else if (!Utilitario.validarDecimales(12, 2, valAdquisiciones, 2))
					return 403;
			} else {
				if (valAdquisiciones.length() > 15)
					return 402;
				else if (!Utilitario.validarDecimales(12, 2, valAdquisiciones, 3))
					return 403;
			}
		}
		
		return 0;
	}

	public static int validaOtros(String otros) {
		
		if (!Utilitario.isNullorEmptyString(otros)) 
		{   //--no null
			boolean isNegativo = otros.substring(0, 1).equals("-") ? true : false;
			if (isNegativo) {
				if (otros.length() > 16)
					return 402;
				else if (!Utilitario.validarDecimales(12, 2, otros, 2))
					return 403;
			} else {
				if (otros.length() > 15)
					return 402;
				else if (!Utilitario.validarDecimales(12, 2, otros, 3))
					return 403;
			}
		}
		
		return 0;
	}
}
