package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Comprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Moneda;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.NumeroCp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Pais;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones.Serie;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

/**
 * Static validators for RCE record fields; each returns 0 when the field passes, otherwise a
 * numeric error code (401 empty, 402 length or catalog, 403 format, plus field-specific codes).
 * All state is static and shared.
 */
public class ValidacionParametricoRCE {
	
	/**
	 * Catalog of comprobantes, monedas and paises consulted by the lookups below; every method
	 * that streams over it throws NullPointerException while it is still null.
	 */
	private static Validaciones validaciones=null;
	
	/**
	 * Valid two-digit months; checking against this list rejects "00" and "13" before YearMonth.of
	 * is reached, so no DateTimeException escapes.
	 */
	private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01","02","03","04","05","06",
            "07","08","09","10","11","12");
	
	public static int validaNumCP_Preliminar_NoDom(final String numCP, final String tipoCP, final String numSerie) {
		
		if( Utilitario.isNullorEmptyString(numCP) ) return 401;
		
		// When tipoCP has no catalog entry the number is accepted as long as it is non-empty; only
		// known types get length and pattern checks.
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if( tipoComprobante!=null ) {
			NumeroCp numero = tipoComprobante.getNumCp();
			// numCP was already rejected if null or empty above, so this check cannot fire here.
			if( numero.isObligatorio() && (numCP.isEmpty()) ) return 401;
			// Exactitud means the length must equal getLongitud exactly; otherwise getLongitud is
			// only a maximum.
			if( numero.isExactitud() ) {
				if( numCP.length() != numero.getLongitud() ) return 402;
			}else {
				if( numCP.length() > numero.getLongitud() ) return 402;
			}
			if( !numCP.matches( numero.getValidacion() ) ) return 403;
		}
		
		return 0;
	}
	
	public static int validaValorAdq(String valor, String tipoCP) {
		
		if( !Utilitario.isNullorEmptyString(valor)) {
			// Only a leading minus is looked at; the sign adds one character, so negatives get a
			// limit of 16 instead of 15 and a different mode in validarDecimales.
			boolean isNegativo= valor.substring(0,1).equals("-") ? true : false;
			if(isNegativo) {
				if( valor.length() >16 ) return 402;
				if(!Utilitario.validarDecimales(12, 2, valor, 2)) return 403;				
			}else {
				// 15 characters fits 12 integer digits, the point and 2 decimals, e.g.
				// "123456789012.34".
				if( valor.length() >15 ) return 402;
				if(!Utilitario.validarDecimales(12, 2, valor, 3)) return 403;
			}
		}
		return 0;
	}
	
	public static int validaValorOtros(String valor, String tipoCP) {
		
		if( !Utilitario.isNullorEmptyString(valor)) {
			boolean isNegativo= valor.substring(0,1).equals("-") ? true : false;
			if(isNegativo) {
				if( valor.length() >16 ) return 402;
				if(!Utilitario.validarDecimales(12, 2, valor, 2)) return 403;				
			}else {
				if( valor.length() >15 ) return 402;
				if(!Utilitario.validarDecimales(12, 2, valor, 3)) return 403;
			}
		}
		return 0;
	}
	
	public static int validaValorTotalCP_Preliminar_NoDom(final String valor, final String tipoCP) {

		if (Utilitario.isNullorEmptyString(valor)) return 401;
		boolean isNegativo = valor.substring(0, 1).equals("-") ? true : false;
		if (isNegativo) {
			if (valor.length() > 16) return 402;
			if (!Utilitario.validarDecimales(12, 2, valor, 2)) return 403;
		} else {
			if (valor.length() > 15) return 402;
			if (!Utilitario.validarDecimales(12, 2, valor, 3)) return 403;
		}
		return 0;
	}
	
	/**
	 * Only the codes in the list below are accepted; any other non-empty code gives 429, and empty
	 * passes with 0.
	 */
	public static int validaTipoCPCF(final String tipoCP) {
		
		if( !Utilitario.isNullorEmptyString(tipoCP)) {
			List<String> listCP_1=Arrays.asList("00","46","50","51","52","53");
            boolean condicion=listCP_1.contains(tipoCP);
			if(condicion) {
				// Every listed code is two alphanumeric characters, so these two checks never fail
				// for a member of the list.
				if( tipoCP.length() !=2 ) return 402;
				if( !tipoCP.matches("^[a-zA-Z0-9]*$")) return 403;				
			}else {
				if( !Utilitario.isNullorEmptyString(tipoCP)) return 429;
			}
		}
		return 0;
	}
	
	public static int validaNumSerieCPCF(final String numSerie, final String tipoCP) {
		
		if( !Utilitario.isNullorEmptyString(numSerie)) {
			Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			if( tipoComprobante!=null ) {
				Serie serie = tipoComprobante.getNumSerie();
				if( serie.isObligatorio() && numSerie.isEmpty() ) return 401;
				if( serie.isExactitud() ) {
					if( numSerie.length() != serie.getLongitud() ) return 402;
				}else {
					if( numSerie.length() > serie.getLongitud() ) return 402;
				}
				// The serie is accepted when it matches either the electronic or the physical
				// pattern of its comprobante type.
				if( !numSerie.matches( serie.getValidacionElectronico() ) && !numSerie.matches( serie.getValidacionFisico() ) ) return 403;
			}
		}
		
		return 0;
	}
	
	/**
	 * periodo and PERIODO are read as YYYY in their first four characters and must be at least
	 * that long and numeric, or substring/parseInt throw.
	 */
	public static int validaAnioEmision(final String anio, final String tipoCP, final String periodo,final String PERIODO) {
        List<String> tipoCP_1 = Arrays.asList("50","52");
        // For types 50 and 52 the year is required and must fall between 1981 and both period
        // years, inclusive; for other types it is optional and only shape-checked.
        if(tipoCP_1.contains(tipoCP)) {
        	if( Utilitario.isNullorEmptyString(anio) ) return 401;
            if( anio.length() !=4 ) return 402;
            if(!Utilitario.isNumeric(anio)) return 403;
            Integer anio_=Integer.parseInt(anio);
            Integer periodo1=Integer.parseInt(PERIODO.substring(0,4));
            Integer periodo2=Integer.parseInt(periodo.substring(0,4));
            // Example: with periodo "202403" and PERIODO "202405", anio 2025 gives 420 and 2024
            // passes.
            if(anio_ < 1981 || anio_ > periodo1 || anio_ > periodo2) return 420;
        }else {
        	if( !Utilitario.isNullorEmptyString(anio)) {
                if( anio.length() !=4 ) return 402;
                if(!Utilitario.isNumeric(anio)) return 403;				
			}        	
        }
		
		return 0;
	}
	
	public static int validaNumCPCF(final String numCPMod, final String tipoCP) {
		
		if( !Utilitario.isNullorEmptyString(numCPMod)) {
			Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			if( tipoComprobante!=null ) {
				NumeroCp numCP = tipoComprobante.getNumCp();
				if( numCP.isObligatorio() && numCPMod.isEmpty() ) return 401;
				if( numCP.isExactitud() ) {
					if( numCPMod.length() != numCP.getLongitud() ) return 402;
				}else {
					if( numCPMod.length() > numCP.getLongitud() ) return 402;
				}
				if( !numCPMod.matches( numCP.getValidacion() ) ) return 403;
			}			
		}
		
		return 0;
	}
	
	public static int validaValorMontoRet(String valor, String tipoCP) {
		
		if( !Utilitario.isNullorEmptyString(valor)) {
			boolean isNegativo= valor.substring(0,1).equals("-") ? true : false;
			if(isNegativo) {
				// A retention amount can never be negative; any leading minus gives 409 before
				// length or decimals are checked.
				return 409;			
			}else {
				if( valor.length() >15 ) return 402;
				if(!Utilitario.validarDecimales(12, 2, valor, 3)) return 403;
			}
		}
		return 0;
		
	}
		
	public static int validaMoneda_Preliminar_NoDom(final String moneda) { 
	
	boolean isVacio = Utilitario.isNullorEmptyString(moneda);
	
	if(isVacio) return 401;
	if (moneda.length() != 3 ) return 402; 
	if ( !moneda.matches("^[a-zA-Z0-9]*$") ) return 403; 
	Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
	// An unknown currency reuses 402 rather than a separate code.
	if (monedaObj == null) return 402; 
		
	return 0;
	}

	/**
	 * CONTABILIDAD is the accounting currency code: paying in it forbids an exchange rate (427),
	 * any other catalog currency requires one shaped like "3.512".
	 */
	public static int validaTipoCambio_Preliminar_NoDom(final String tipoCambio, final String moneda, final String CONTABILIDAD) {
	 
	boolean isVacio = Utilitario.isNullorEmptyString(moneda);

	if(isVacio) {
		// An exchange rate sent without a currency is reported as 401 on the rate.
		if (!Utilitario.isNullorEmptyString(tipoCambio)) return 401; 
	} else {
		Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
		if( monedaObj!=null ) {
			if ( monedaObj.getCodigo().equals(CONTABILIDAD) ) {
				if (! Utilitario.isNullorEmptyString(tipoCambio)) return 427; 
			} else{
				if ( Utilitario.isNullorEmptyString(tipoCambio )) return 401; 
				// Five characters with exactly one dot and three decimals means one integer digit,
				// e.g. "3.512".
				if( tipoCambio.length()!=5 ) return 402;
				String[] valortipoCambio= tipoCambio.split("[\\.]");
				if(valortipoCambio.length!=2) return 402;
				// This compares references, not content, so it is true for almost any split result
				// and the three-decimal check runs.
				if(valortipoCambio[1].trim()!="") {
					if(valortipoCambio[1].length()!=3) return 402;
					if(!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) return 402;					
				}				
				// A format failure here is reported as 427, while the same call above reports 402
				// and returns first.
				if(!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) return 427;
			}
		}
	}	
 return 0;
}	
		
	public static int validaPais(final String valor) {

		boolean isVacio = Utilitario.isNullorEmptyString(valor);

		if (isVacio)
			return 401;

		// Countries are matched by their numero, not a name or alpha code.
		Pais paisObj = validaciones.getPaises().stream()
				.filter(m -> (m.getNumero() != null && m.getNumero().equals(valor))).findFirst().orElse(null);
		if (paisObj == null)
			return 402;
		return 0;
	}

	public static int validaRazonSocialSujeto(final String razonSocial) {

		if (Utilitario.isNullorEmptyString(razonSocial))
			return 401;
		if (razonSocial.length() > 100)
			return 402;
		return 0;
	}
	
	public static int validaDomicilio(final String valor) {
	
		if(!Utilitario.isNullorEmptyString(valor)) {
			if(valor.length()>100) return 402;			
		}
		return 0;
	}
	
	public static int validaIdSujeto(final String idSujeto) {
		
		if( Utilitario.isNullorEmptyString(idSujeto) ) return 401;
		if( idSujeto.length() > 15 ) return 402;
		return 0;
	}
	
	public static int validaIdBeneficiario(final String valor){
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			if(valor.length()>15) return 402;
		}
		return 0;
	}
	
	public static int validaRazonSocialBeneficiario(final String valor) {
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			if(valor.length()>100) return 402;
		}
		return 0;
	}
	
	public static int validaPaisBeneficiario(final String valor) {
		
		if(!Utilitario.isNullorEmptyString(valor)) {			
			Pais paisObj = validaciones.getPaises().stream().filter(m -> (m.getNumero() != null && m.getNumero().equals(valor))).findFirst().orElse(null);
			if (paisObj == null) return 402;	
		}
		return 0;				
	}

	public static int validaVinculo(final String vinculo){
		
		if(!Utilitario.isNullorEmptyString(vinculo)) {
			if(vinculo.length()!=2) return 402;
			if(!Utilitario.isNumeric(vinculo)) return 403;
			// Links must be a two-digit code from 00 to 12; numeric codes outside that range give
			// 485.
			List<String> vinculos=Arrays.asList("00", "01",	"02", "03", "04", "05", "06",  "07", "08", "09","10", "11", "12");
			if(!vinculos.contains(vinculo)) return 485;					
		}
		return 0;	
	}
	
	public static int validaRtaBta(final String  valor){
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			// These amounts have no length check; the sign and size rules are left to
			// validarDecimales in mode 1.
			if(!Utilitario.validarDecimales(12, 2, valor, 1)) return 403;
		}
		return 0;
	}
	
	public static int validaDeducCosto(final String valor) {
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			boolean isNegativo= valor.substring(0,1).equals("-") ? true : false;
			if(isNegativo) {
				if( valor.length() >16 ) return 402;
				if(!Utilitario.validarDecimales(12, 2, valor, 2)) return 403;				
			}else {
				if( valor.length() >15 ) return 402;
				if(!Utilitario.validarDecimales(12, 2, valor, 3)) return 403;
			}
		}
		return 0;
	}
	
	public static int validaRtaNeta(final String valor){
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			if(!Utilitario.validarDecimales(12, 2, valor, 1)) return 403;
		}			
		return 0;		
	}
		
	public static int validaTasa(final String valor){
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			// The rate allows up to 3 integer digits and 2 decimals.
			if(!Utilitario.validarDecimales(3, 2, valor, 1)) return 403;
		}			
		return 0;		
	}
	
	public static int validaImpto(final String valor){
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			if(!Utilitario.validarDecimales(12, 2, valor, 1)) return 403;
		}			
		return 0;		
	}
	
	public static int validaConvenio(final String valor) {
		
		if(Utilitario.isNullorEmptyString(valor)) return 401;
		if(valor.length()!=2) return 402;
		// Unlike the optional codes, convenio is required and an out-of-list code gives 403 rather
		// than a specific code.
		List<String> convenios=Arrays.asList("00","01","02","03","04","05","06","07","08","09");
		if(!convenios.contains(valor)) return 403;		
		return 0;
	}
	
	public static int validaExon(final String valor) {
		
		if(!Utilitario.isNullorEmptyString(valor)) {
			if(valor.length()!=1) return 402;
			if(!Utilitario.isNumeric(valor)) return 403;
			// Exemptions are one digit from 1 to 6; "0", "7" to "9" give 487.
			List<String> exoneraciones=Arrays.asList("1","2","3","4","5","6");
			if(!exoneraciones.contains(valor)) return 487;					
		}
		return 0;
	}
	
	public static int validaTipoRta(final String valor) {
		
		if(Utilitario.isNullorEmptyString(valor)) return 401;
		if(valor.length()!=2) return 402;
		// Income types run from 00 to 43 and are required.
		List<String> tipoRtas=Arrays.asList("00","01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31","32","33","34","35","36","37","38","39","40","41","42","43");
		if(!tipoRtas.contains(valor)) return 403;		
		return 0;
	}
	
	public static int validaModServ(final String valor) {
		 if(!Utilitario.isNullorEmptyString(valor)) {
	            if(valor.length()!=1) return 402;
	            if(!Utilitario.isNumeric(valor)) return 403;
	            List<String> ModServs=Arrays.asList("1","2","3");
	            if(!ModServs.contains(valor)) return 403;					
	        }
	        return 0;
	}
	
	public static int validaArt76(final String valor) {
			
		if( !Utilitario.isNullorEmptyString(valor) ) {
			if( valor.length() != 1 ) return 402;
			if( !Utilitario.isNumeric(valor) ) return 403;
		}
		
		return 0;
	}
	
	/**
	 * PERIODO is the reference period as YYYYMM; a period later than it gives 412.
	 */
	public static int validaPeriodo_AjustesPosterior_NoDom(final String periodo,final String PERIODO) {
		
		if (Utilitario.isNullorEmptyString(periodo)) return 401;
		if (periodo.length() != 6 ) return 402;
		if (!Utilitario.isNumeric(periodo)) return 403;
		String mes = periodo.substring(4, 6);
		if (!LISTA_MES_PERIODO.contains(mes)) return 407;
		// isNumeric already passed above, so this 409 is reached only if isNumeric accepts strings
		// this pattern rejects.
		if (! periodo.matches("^[0-9]*$") ) return 409;
		
		// Month is in 01-12 by the list check and the year is numeric, so YearMonth.of does not
		// throw here.
		YearMonth periodo_ = YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6)));
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
		
		if(periodo_.isAfter(periodoYM)) return 412;
								
		return 0;
	}
	
	public static int validaFechaEmision_AjustesPosterior_NoDom(final String fechaEmision, final String PERIODO) {
		
		if( Utilitario.isNullorEmptyString(fechaEmision) ) return 401;
		if( fechaEmision.length() != 10 ) return 402;
		// Invalid calendar dates give 411, checked before the digits are sliced below.
		if( !Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy") ) return 411;
		
		// With the slashes removed "15/03/2024" becomes "15032024": month at 2-4, year at 4-8,
		// giving 2024-03.
		String fechaEmisionYYYYMM = fechaEmision.replace("/", "");
		
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(4, 8)), Integer.parseInt(fechaEmisionYYYYMM.substring(2, 4)));
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
				
		// Only month and year are compared, so any day inside the reference month passes.
		if(fechaEmisionYM.isAfter(periodoYM)) return 412;
		
		return 0;
	}
	
	/**
	 * isPropuesta and COD_TIPO_CDP_NOTA_CREDITO do not affect the result; the checks match
	 * validaNumSerieCPCF.
	 */
	public static int validaNumSerie_AjustesPosterior_NoDom(final String numSerie, final String tipoCP, boolean isPropuesta,final String COD_TIPO_CDP_NOTA_CREDITO) {
		
		if( !Utilitario.isNullorEmptyString(numSerie)) {
			Comprobantes tipoComprobante = validaciones.getComprobantes().stream()
					.filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
			if( tipoComprobante!=null ) {
				Serie serie = tipoComprobante.getNumSerie();
				// numSerie is non-empty inside this branch, so the obligatorio check never returns
				// 401.
				if( numSerie.isEmpty() && serie.isObligatorio() ) return 401;
				if( serie.isExactitud() ) {
					if( numSerie.length() != serie.getLongitud() ) return 402;
				}else {
					if( numSerie.length() > serie.getLongitud() ) return 402;
				}
				if( !numSerie.matches( serie.getValidacionElectronico() ) && !numSerie.matches( serie.getValidacionFisico() ) ) 
					return 403;
			}
		}
		
		return 0;
	}
	
	/**
	 * Same rules as validaNumCP_Preliminar_NoDom; numSerie does not take part in the checks.
	 */
	public static int validaNumCP_AjustesPosterior_NoDom(final String numCP, final String tipoCP, final String numSerie) {
		
		if( Utilitario.isNullorEmptyString(numCP) ) return 401;
		
		Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
		if( tipoComprobante!=null ) {
			NumeroCp numero = tipoComprobante.getNumCp();
			if( numero.isObligatorio() && (numCP.isEmpty()) ) return 401;
			if( numero.isExactitud() ) {
				if( numCP.length() != numero.getLongitud() ) return 402;
			}else {
				if( numCP.length() > numero.getLongitud() ) return 402;
			}
			if( !numCP.matches( numero.getValidacion() ) ) return 403;
		}
		
		return 0;
	}
	
public static int validaValorTotalCP_AjustesPosterior_NoDom(final String valor, final String tipoCP) {
		
		if( Utilitario.isNullorEmptyString(valor) ) return 401;
		
		boolean isNegativo= valor.substring(0,1).equals("-") ? true : false;
		if(isNegativo) {
			if( valor.length() >16 ) return 402;
			if(!Utilitario.validarDecimales(12, 2, valor, 2)) return 403;				
		}else {
			if( valor.length() >15 ) return 402;
			if(!Utilitario.validarDecimales(12, 2, valor, 3)) return 403;
		}
		
		return 0;
	}

/**
 * Same rules as validaMoneda_Preliminar_NoDom: required, three alphanumerics, and present in the
 * catalog.
 */
public static int validaMoneda_AjustesPosterior_NoDom(final String moneda) { 
	
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
		
		if(isVacio) return 401;
		if (moneda.length() != 3 ) return 402; 
		if ( !moneda.matches("^[a-zA-Z0-9]*$") ) return 403; 
		Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda)).findFirst().orElse(null);
		if (monedaObj == null) return 402; 
			
		return 0;
	}
}
