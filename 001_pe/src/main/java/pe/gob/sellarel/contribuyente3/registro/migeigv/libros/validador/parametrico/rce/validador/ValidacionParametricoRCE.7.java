package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.CompAjustPostNDDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/*
 * Static validators for the fields of the RCE parametric ledger, such as currency,
 * exchange rate, dates, periods, voucher numbers, identity documents and amounts.
 * Each validator returns a numeric status code, where 0 means the value is valid.
 */
public class ValidacionParametricoRCE {

	/**
	 * Never assigned in this class, so the validators that read the catalogue depend on it being
	 * set elsewhere before use.
	 */
	private static Validaciones validaciones = null;
	private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01","02","03","04","05","06","07","08","09","10","11","12");
	static CompAjustPostNDDAORCEImpl ajusteposteriorNoDomDAO = new CompAjustPostNDDAORCEImpl();
	
  	public static int validaTipoCambio_AjustesPosterior_NoDom(String tipoCambio, String moneda, String CONTABILIDAD) {
		boolean isVacio = Utilitario.isNullorEmptyString(moneda);
	    if (isVacio) {
	      if (!Utilitario.isNullorEmptyString(tipoCambio)) return 401;
	    } else {
	    	
	      // Currencies are looked up in the shared catalogue; an unknown code skips every check
	      // and the method returns 0.
	      Validaciones.Moneda monedaObj = validaciones.getMonedas().stream().filter(m -> (m.getCodigo() != null && m.getCodigo().equals(moneda))).findFirst().orElse(null);
	      if (monedaObj != null) {
	        // For the accounting currency no exchange rate is allowed, so a value returns 427
	        // instead of 401.
	        if (monedaObj.getCodigo().equals(CONTABILIDAD)) {
	          if (!Utilitario.isNullorEmptyString(tipoCambio)) return 427;
	        } else {
	          if (Utilitario.isNullorEmptyString(tipoCambio)) return 401;
	          // The exchange rate must be exactly five characters with one dot and three decimals,
	          // for example "3.750"; "3.75" fails here with 402.
	          if (tipoCambio.length() != 5) return 402;
	          String[] valortipoCambio = tipoCambio.split("[\\.]");
	          if (valortipoCambio.length != 2) return 402;
	          // This compares references, not contents; a split part is a new string, so the
	          // condition holds for any split result, including an empty fractional part.
	          if (valortipoCambio[1].trim() != "") {
	            if (valortipoCambio[1].length() != 3) return 402;
	            
	            if (!Utilitario.validarDecimales(1, 3, tipoCambio, 3)) return 402;
	          } 
	          if(!Utilitario.validarDecimales(1, 3, tipoCambio, 3)){
	        	return 427;
	          }
	        } 
	      } 
	    } 
	    return 0;
  	}
  	
    public static int validaCAROrig_AjustePosterior_NoDomiciliado(String valor, KeyUsu keyUsu) {
        try {
            if (Utilitario.isNullorEmptyString(valor)) return 401; 
            // The reference must be exactly 27 alphanumeric characters before the store is
            // queried; 806 means it was not found there.
            if (valor.length() != 27) return 402; 
            if (!valor.matches("^[a-zA-Z0-9]*$")) return 403; 
            boolean cp = ajusteposteriorNoDomDAO.validaExistenciaComprobanteAjustePosteriorNoDomBD(keyUsu, valor);
            if (cp) {
              return 0;
            }
            return 806;
            
          } catch (Exception e) {
        	  e.printStackTrace(); 
          } 
          return 0;
    }
   
    
  	public static int validaPeriodo_AjustPostAnterior(String periodo, String ultimoPeriodoGenerado, String periodoObligadoRCE)
	{		
		if(Utilitario.isNullorEmptyString(periodo)) return 401;
		if(periodo.length()!=8) return 402;
		// The period is eight digits, year, month, then "00", for example "20240300"; the month
		// also has to be one of the twelve two-digit values, so a form like "2024300" fails the
		// length check first.
		if((periodo.substring(0,6)).matches("\\d{4}(0?[1-9]|1[012])$") && (periodo.substring(6,8)).equals("00"))
		{			
			String mes = periodo.substring(4,6);
			if((LISTA_MES_PERIODO.contains(mes)))
			{
				// Both reference periods are read as yyyyMM from their first six characters. A
				// period is rejected with 466 only when it lies after both of them, so being after
				// just one is accepted.
				YearMonth periodoYM = YearMonth.of(Integer.parseInt(periodo.substring(0,4)), Integer.parseInt(periodo.substring(4,6)));
				YearMonth ultimoPeriodoGeneradoYM = YearMonth.of(Integer.parseInt(ultimoPeriodoGenerado.substring(0,4)), Integer.parseInt(ultimoPeriodoGenerado.substring(4,6)));
				YearMonth periodoObligadoRCEYM = YearMonth.of(Integer.parseInt(periodoObligadoRCE.substring(0,4)), Integer.parseInt(periodoObligadoRCE.substring(4, 6)));
				if((periodoYM.isAfter(ultimoPeriodoGeneradoYM)) && (periodoYM.isAfter(periodoObligadoRCEYM)))
				{
					return 466;
				}				
						
			}else{
				return 407;
			}			
				
		} else {
			return 483;
		}
		return 0;
	}
  	
  	
  	public static int validaCuo(String cuo, String estadoAnotacion, String periodoGenerad) {
		if (Utilitario.isNullorEmptyString(cuo)) return 401; 
		// The ampersand gets its own code, 463, and is checked before length, so a long value
		// containing "&" returns 463 rather than 402.
		if (cuo.contains("&")) return 463; 
		if (cuo.length() > 40) return 402; 
		if(!cuo.matches("[^\\\\//\\|]*")) return 403;
		return 0;
  	}
  	
  	
  	 public static int validaNumAsiento(String numAsiento) {
     	if (Utilitario.isNullorEmptyString(numAsiento)) return 401; 
     	List<String> listNumAsiento = Arrays.asList("A","M","C");
     	// The first character must be A, M or C; substring(0,1) is safe here because an empty
     	// value already returned 401.
     	if(!listNumAsiento.contains(numAsiento.substring(0,1))) return 463;     	
     	if (numAsiento.contains("&")) return 463; 
        
     	// Length is limited to 2..10 characters, so a bare "A" returns 402.
     	if (numAsiento.length() < 2 || numAsiento.length() > 10) return 402; 
	     	
        if(!numAsiento.matches("^[a-zA-Z0-9]*$")) return 403; 
        
        return 0;
  	}
  	 
  	 public static int validaFecEmision_AjustPostAnterior(String fecEmision, String periodoObligadoRCE, KeyUsu keyUsu) {

		if (Utilitario.isNullorEmptyString(fecEmision)) return 401; 
		
		// The date is read as dd/MM/yyyy by position before its length or format is checked, so a
		// short or non-numeric value throws here rather than returning 402 or 403.
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fecEmision.substring(6,10)), Integer.parseInt(fecEmision.substring(3,5)));
		YearMonth periodoGeneradoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0,4)), Integer.parseInt(keyUsu.getPerTribu().substring(4,6)));
		YearMonth periodoObligadoRCEYM = YearMonth.of(Integer.parseInt(periodoObligadoRCE.substring(0,4)), Integer.parseInt(periodoObligadoRCE.substring(4, 6)));
		
		if(fechaEmisionYM.isAfter(periodoGeneradoYM) && fechaEmisionYM.isAfter(periodoObligadoRCEYM))
		{
			return 466; 
		}
		
		if (fecEmision.length() != 10) return 402;
	   
		if(!fecEmision.matches("^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d\\d$")) return 403;
	        	
		return 0;
  	}
  	
  	 
  	 public static int validaFecVtoPago(String fecVto, String tipoCP, String estComp, String periodoObligadoRCE, KeyUsu keyUsu) {
	  	// For voucher type 14 in state 9 the due date is required; every other combination returns
	  	// 0 without looking at the date.
	  	if (Utilitario.isNullorEmptyString(fecVto) && tipoCP.equals("14") && estComp.equals("9")) return 480;
		if(tipoCP.equals("14") && estComp.equals("9"))
		{
			if (!Utilitario.isNullorEmptyString(fecVto)) {

				YearMonth fechaVtoYM = YearMonth.of(Integer.parseInt(fecVto.substring(6,10)), Integer.parseInt(fecVto.substring(3,5)));
				YearMonth periodoGeneradoYM = YearMonth.of(Integer.parseInt(keyUsu.getPerTribu().substring(0,4)), Integer.parseInt(keyUsu.getPerTribu().substring(4,6)));
				YearMonth periodoObligadoRCEYM = YearMonth.of(Integer.parseInt(periodoObligadoRCE.substring(0,4)), Integer.parseInt(periodoObligadoRCE.substring(4, 6)));
				
				if(fechaVtoYM.isAfter(periodoGeneradoYM) && fechaVtoYM.isAfter(periodoObligadoRCEYM))
				{
					return 466; 
 				}		        
		     }
			
			// Reached only with a non-empty date, because the empty case for this type and state
			// already returned 480.
			if (fecVto.length() != 10) return 402;
		   
	        if(!fecVto.matches("^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d\\d$")) return 403;
		    
	     }
	     return 0;
  	 }
  	 
  	 public static int validaNumSerie_AjustPostAnterior(String numSerie, String tipoCP) {
  		Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
 	    
  		if (tipoComprobante != null) {
 	
  			Validaciones.Serie serie = tipoComprobante.getNumSerie();
  	
  			// Series rules such as required, exact length and the electronic or physical pattern
  			// come from the voucher type in the catalogue; a type with no entry is accepted as is,
  			// and a series has to match only one of the two patterns.
  			if (numSerie.isEmpty() && serie.isObligatorio())
  				return 401; 
  			if (serie.isExactitud()) {
  				if (numSerie.length() != serie.getLongitud())
  					return 402; 
  			} else if (numSerie.length() > serie.getLongitud()) {
  				return 402; 
 	      	}
 	
  			if (!numSerie.matches(serie.getValidacionElectronico()) && !numSerie.matches(serie.getValidacionFisico()))
  				return 403; 
  		} 
  		return 0;
	}
  	 
  	 
  	 public static int validaAnio_AjustPostAnterior(String anio, String tipoCP, KeyUsu keyUsu) {
  		List<String> codigosTipoCP = Arrays.asList("50","52");
	        
  		// The year is required only for types 50 and 52. For other types an empty value goes on to
  		// the length check, and a null one throws.
  		if (Utilitario.isNullorEmptyString(anio) && codigosTipoCP.contains(tipoCP)) return 401; 
  		if (anio.length() != 4) return 402; 
	   
  		if(!Utilitario.isNumeric(anio)) return 403;
	    Integer anio_ = Integer.parseInt(anio);
	    Integer periodo_ = Integer.parseInt(keyUsu.getPerTribu().substring(0,4));
	    // The year must be from 1982 to the year of the user's tax period; for example, with
	    // period 202403, 2025 returns 469.
	    if(anio_<=1981 || anio_>periodo_) return 469;
  		return 0;
	}
  	 
  	 public static int validaNroCP(String nroCP, String tipoCP) {
 	    if (Utilitario.isNullorEmptyString(nroCP)) return 401; 
 	    Validaciones.Comprobantes tipoComprobante = validaciones.getComprobantes().stream().filter(cp -> cp.getCodigo().equals(tipoCP)).findFirst().orElse(null);
 	    if (tipoComprobante != null) {
 	      Validaciones.NumeroCp numero = tipoComprobante.getNumCp();
 	      if (numero.isObligatorio() && nroCP.isEmpty())
 	        return 401; 
 	      if (numero.isExactitud()) {
     		  if (nroCP.length() != numero.getLongitud())
     			  return 402; 
 	      } else if (nroCP.length() > numero.getLongitud()) {
			  return 402; 
 	      } 
 	    } 
 	    // The overall limit of 20 alphanumeric characters applies even when the voucher type has
 	    // its own length rule, and for unknown types it is the only limit.
 	    if (nroCP.length() > 20) return 402; 
 	    if (!nroCP.matches("^[a-zA-Z0-9]*$")) return 403; 
         
 	    return 0;
 	}
  	 
  	 
  	 public static int validaNroFinal_AjustPostAnterior(String nroFinal, String tipoCP, String nroCP) {
 	    List<String> codigosTipoCP = Arrays.asList(
 	    		"00", "03", "05", "06", "07", "08",
    		    "11", "12", "13", "14", "15", "16",
    		    "18", "19", "23", "26", "28", "30",
    		    "34", "35", "36", "37", "55", "56",
    		    "87", "88");
 	    
 	    // nroCP must parse as a decimal, otherwise this throws before nroFinal is checked. A
 	    // negative number is rejected with 470 only for types outside the list.
 	    BigDecimal valorNroCP = new BigDecimal(nroCP);	 
	    
 	    if(!codigosTipoCP.contains(tipoCP) && valorNroCP.compareTo(BigDecimal.ZERO)<0) return 470;
 	    
 	    if (nroFinal.length() > 20) return 402; 
        if(!nroFinal.matches("^[0-9]*$")) return 403; 
       
 	    return 0;
  	 }
  	 
     public static int validaTipoDocIdentidad_AjustPostAnterior(String tipoDocIdentidad, String tipoCP, String tipoCPMod) {
  		List<String> codigosTipoCP = Arrays.asList(
 	    		"00", "03", "05", "06", "07", "08",
    		    "11", "12", "13", "14", "15", "16",
    		    "18", "19", "22", "23", "26", "28",
    		    "30", "34", "35", "36", "37", "55",
    		    "56", "87", "88", "91", "97", "98");   
  		
  		List<String> codigosTipoCPEspeciales = Arrays.asList("07", "08", "87", "88", "97", "98");
  		List<String> codigosTipoCPMod = Arrays.asList("03", "12", "13", "14");
  		
	    // When the type is listed and is either a special type or modifies a type 03, 12, 13 or
	    // 14, the field is optional and not validated at all. The same rule is used for the
	    // document type, the document number and the business name.
	    if(codigosTipoCP.contains(tipoCP) && (codigosTipoCPEspeciales.contains(tipoCP) || codigosTipoCPMod.contains(tipoCPMod)))
	    {
	    }else {
	  	if (Utilitario.isNullorEmptyString(tipoDocIdentidad)) return 471; 
	    
	  	Validaciones.DocumentoIdentidad tipoDocumento = validaciones.getDocIdentidad().stream()
 	        .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst()
 	        .orElse(null);

  		if (tipoDocumento == null)
  			return 481; 

  		// Catalogue lookup comes first, so a code that is not in the catalogue returns 481 even if
  		// its length is also wrong.
  		if (tipoDocIdentidad.length() != 1) return 402; 
  		if(!tipoDocIdentidad.matches("^[a-zA-Z0-9]*$")) return 403; 
	    }
  		return 0;
  	 }
  	 
  	 public static int validaNumDocIdentidad_AjustPostAnterior(String numDocIdentidad, String tipoDocIdentidad, String tipoCP, String tipoCPMod) {
	    List<String> codigosTipoCP = Arrays.asList(
	    		"00", "03", "05", "06", "07", "08",
			    "11", "12", "13", "14", "15", "16",
			    "18", "19", "22", "23", "26", "28",
			    "30", "34", "35", "36", "37", "55",
			    "56", "87", "88", "91", "97", "98");   
	    
		List<String> codigosTipoCPEspeciales = Arrays.asList("07", "08", "87", "88", "97", "98");
	   	List<String> codigosTipoCPMod = Arrays.asList("03", "12", "13", "14");

	   	if(codigosTipoCP.contains(tipoCP) && (codigosTipoCPEspeciales.contains(tipoCP) || codigosTipoCPMod.contains(tipoCPMod)))
		{
	   	}else {
		   	if (Utilitario.isNullorEmptyString(numDocIdentidad)) return 471; 
	    
		    Validaciones.DocumentoIdentidad docIdentiObj = validaciones.getDocIdentidad().stream()
		        .filter(cp -> cp.getCodigo().equals(tipoDocIdentidad)).findFirst()
		        .orElse(null);
	
		    if (docIdentiObj == null)
		    	return 496; 
		    // Length and charset come from the catalogue entry for the document type. For example,
		    // an exact numeric type of length 8 accepts "12345678" and returns 403 for "1234567A".
		    if (docIdentiObj.isExactitud()) {
		    	if (numDocIdentidad.length() != docIdentiObj.getLongitud())
		    		return 402; 
		    } else if (numDocIdentidad.length() > docIdentiObj.getLongitud()) {
		    	return 402; 
		    } 
		    if (docIdentiObj.isNumerico()) {
		    	if (!numDocIdentidad.matches("^[0-9]*$"))
		    		return 403; 
		    } else if (!numDocIdentidad.matches("^[a-zA-Z0-9]*$"))
		    	return 403; 
	  	}	  			
  		return 0;
  	 }
  	 
  	 public static int validaRazonSocialCliente_AjustPostAnterior(String razonSocial, String tipoCP, String tipoCPMod) {	  		
    	List<String> codigosTipoCP = Arrays.asList(
	    		"00", "03", "05", "06", "07", "08",
			    "11", "12", "13", "14", "15", "16",
			    "18", "19", "22", "23", "26", "28",
			    "30", "34", "35", "36", "37", "55",
			    "56", "87", "88", "91", "97", "98");   
		    
	   	List<String> codigosTipoCPEspeciales = Arrays.asList("07", "08", "87", "88", "97", "98");
	   	List<String> codigosTipoCPMod = Arrays.asList("03", "12", "13", "14");
	   	
	   	    	
	   	if(codigosTipoCP.contains(tipoCP) && (codigosTipoCPEspeciales.contains(tipoCP) || codigosTipoCPMod.contains(tipoCPMod)))
	   	{
	   	}else{
	   		if (Utilitario.isNullorEmptyString(razonSocial)) return 471; 
		    if (razonSocial.length() > 100) return 402; 
		    // Rejects backslash, slash and pipe, and allows any other character including spaces;
		    // the same pattern is used for the CUO.
		    if(!razonSocial.matches("[^\\\\//\\|]*")) return 403;
	   	}
	    return 0;
	}  	 
  
  	
	public static int validaBIDG(String BIDG) {
		// A value that is not a valid decimal is treated as zero, so it takes the non-negative
		// branch and is checked only for length and decimals; the minus sign is why negatives get
		// one extra character, 16 against 15.
		BigDecimal mtoBIDG = Utilitario.isNumericDecimal(BIDG) ? new BigDecimal(BIDG) : BigDecimal.ZERO;
	    if (mtoBIDG.signum()==-1) {
	    	
	    	if (BIDG.length() > 16) return 402; 
	    	// Inside the negative branch mtoBIDG is below zero, so the second condition is false
	    	// and this line never returns 403.
	    	if (!(Utilitario.validarDecimales(12, 2, BIDG, 2)) && (mtoBIDG.compareTo(BigDecimal.ZERO)>=0)) return 403; 
	     } else {
	    	 if (BIDG.length() > 15) return 402; 
	    	 if (!(Utilitario.validarDecimales(12, 2, BIDG, 3))) return 403; 
	     } 
	    return 0;
	}
  	
	public static int validaIGVDG(String IGVDG, String BIDG) {
	    BigDecimal mtoBIDG = Utilitario.isNumericDecimal(BIDG) ? new BigDecimal(BIDG) : BigDecimal.ZERO;
	    BigDecimal mtoIGVDG = Utilitario.isNumericDecimal(IGVDG) ? new BigDecimal(IGVDG) : BigDecimal.ZERO;
	    // Base and tax must have the same sign, and zero counts as its own sign: a base of 100.00
	    // with a tax of 0 returns 425, and so does a pair where either value is unparseable while
	    // the other is not.
	    if (!(mtoBIDG.signum()==mtoIGVDG.signum())) return 425; 
	    if (mtoBIDG.signum()==-1) {
	    	if (IGVDG.length() > 16) return 402; 
	    	// As with the base amount, the tax here is already known to be negative, so this 403
	    	// cannot be reached.
	    	if (!(Utilitario.validarDecimales(12, 2, IGVDG, 2)) && (mtoIGVDG.compareTo(BigDecimal.ZERO)>=0))
	       		return 403; 
	    } else {
	    	if (IGVDG.length() > 15) return 402; 
	    	if (!Utilitario.validarDecimales(12, 2, IGVDG, 3))
	    		return 403; 
	    }
	    return 0;
	}
  	
	public static int validaBIDGNG(String BIDGNG) {
	    BigDecimal mtoBIDGNG = Utilitario.isNumericDecimal(BIDGNG) ? new BigDecimal(BIDGNG) : BigDecimal.ZERO;
	    if (mtoBIDGNG.signum()==-1) {
	    	if (BIDGNG.length() > 16) return 402; 
	    	if (!(Utilitario.validarDecimales(12, 2, BIDGNG, 2)) && (mtoBIDGNG.compareTo(BigDecimal.ZERO)>=0))
	    		return 403; 
	    } else {
	    	if (BIDGNG.length() > 15) return 402; 
	    	if (!(Utilitario.validarDecimales(12, 2, BIDGNG, 3)))
	    		return 403; 
	    } 
	    return 0;
  	}
  	
	public static int validaIGVDGNG(String IGVDGNG, String BIDGNG) {
	    BigDecimal mtoBIDGNG = Utilitario.isNumericDecimal(BIDGNG) ? new BigDecimal(BIDGNG) : BigDecimal.ZERO;
	    BigDecimal mtoIGVDGNG = Utilitario.isNumericDecimal(IGVDGNG) ? new BigDecimal(IGVDGNG) : BigDecimal.ZERO;
	    if (!(mtoBIDGNG.signum()==mtoIGVDGNG.signum())) return 425; 
	    if (mtoBIDGNG.signum()==-1) {
	    	if (IGVDGNG.length() > 16) return 402; 
	    	if (!(Utilitario.validarDecimales(12, 2, IGVDGNG, 2)) && (mtoIGVDGNG.compareTo(BigDecimal.ZERO)>=0))
	    		return 403; 
	    } else {
	    	if (IGVDGNG.length() > 15) return 402;
	    	if (!(Utilitario.validarDecimales(12, 2, IGVDGNG, 3)))
	    		return 403;
	    }
	    return 0;
	}
  	
  	
	 public static int validaBIDNG(String BIDNG) {
	    BigDecimal mtoBIDNG = Utilitario.isNumericDecimal(BIDNG) ? new BigDecimal(BIDNG) : BigDecimal.ZERO;
	    if (mtoBIDNG.signum()==-1) {
	    	if (BIDNG.length() > 16) return 402; 
	    	if (!(Utilitario.validarDecimales(12, 2, BIDNG, 2)) && (mtoBIDNG.compareTo(BigDecimal.ZERO)>=0)) return 403; 
	    } else {
	    	if (BIDNG.length() > 15) return 402; 
	    	if (!(Utilitario.validarDecimales(12, 2, BIDNG, 3))) return 403;
	    } 
	    return 0;
	 }

	
}
