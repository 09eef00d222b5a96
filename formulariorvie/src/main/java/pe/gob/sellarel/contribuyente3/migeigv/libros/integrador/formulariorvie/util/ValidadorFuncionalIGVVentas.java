package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

public class ValidadorFuncionalIGVVentas {
	
  public static void main(String[] args){
	  
	  	ConstantesFormulario.ESTABTRIBU = false; 
		ConstantesFormulario.CIIU = "5510";
	  	
		BigDecimal Campo15 = new BigDecimal("1000");
		BigDecimal Campo16 = new BigDecimal("0");
		BigDecimal Campo17 = new BigDecimal("80");
		BigDecimal Campo18 = new BigDecimal("0");
		BigDecimal Campo21 = new BigDecimal("20");
		
		String[] aa=null;
		aa=validaIncIGV(Campo17,Campo18,Campo15,Campo16, Campo21);
		System.out.println("---0--" + aa[0]);
		System.out.println("---1--" + aa[1]);
		System.out.println("---2---" + aa[2]);
	}
  
  
  
  
	/**Validaci?n de formula IGV C4 y C5  
	 * @param Campo17 
	 * @param Campo18
	 * @param Campo15
	 * @param Campo16
	 * @param Campo21 */
	public static String[] validaIncIGV(BigDecimal Campo17, BigDecimal Campo18, BigDecimal Campo15, BigDecimal Campo16, BigDecimal Campo21) {
		// Result layout: [0] rate as text, [1] "112" or null/"" when there is no inconsistency,
		// [2] amount text or null.
		String []campo58_Respuesta = new String[3];	
		
		
		campo58_Respuesta[0] = "0";
		campo58_Respuesta[1] = null; 
		campo58_Respuesta[2] = "0"; 

		BigDecimal IGV;
		IGV=validaCampos(Campo17,Campo18,Campo15,Campo16, Campo21);

// A zero ratio means no rate could be derived, so the rate is inferred from which base is nonzero
// and code 112 is flagged when either base is zero.
if(IGV.compareTo(new BigDecimal("0"))==0){
			if (Campo15.compareTo(new BigDecimal("0.00"))== 0 ){
				campo58_Respuesta[1] = "112";
			}else if (Campo16.compareTo(new BigDecimal("0.00"))== 0){	
				campo58_Respuesta[1] = "112";
			}
			
			if (Campo15.compareTo(new BigDecimal("0.00"))!= 0){
				if (ConstantesFormulario.CIIU.equals("5510") || ConstantesFormulario.CIIU.equals("5610")) {
					campo58_Respuesta[0] = "0.10";
				}else{
					campo58_Respuesta[0] = "0.18";
				}
				
				IGV = new BigDecimal(campo58_Respuesta[0]);
				campo58_Respuesta[2] = String.valueOf(Campo15.multiply(IGV));
			}else if(Campo16.compareTo(new BigDecimal("0.00"))!= 0){	
				if (ConstantesFormulario.CIIU.equals("5510") || ConstantesFormulario.CIIU.equals("5610")) {
					campo58_Respuesta[0] = "0.18";
				}else{
					campo58_Respuesta[0] = "0.18";
				}
				IGV = new BigDecimal(campo58_Respuesta[0]);
				campo58_Respuesta[2] = String.valueOf(Campo16.multiply(IGV));
			}
		}else{
			campo58_Respuesta = validadestabilidadyCIUU(IGV, Campo17, Campo18, Campo15,Campo16, Campo21);
		}

		// All four amounts zero overrides any earlier result: rate "0" and no code, while element
		// 2 keeps whatever was set.
		if(Campo15.compareTo(new BigDecimal("0"))==0 && Campo16.compareTo(new BigDecimal("0"))==0 && Campo17.compareTo(new BigDecimal("0"))==0 && Campo18.compareTo(new BigDecimal("0") )==0){
			campo58_Respuesta[0] ="0";
			campo58_Respuesta[1] = null ;	
		}

		return campo58_Respuesta;
	}
	/**
	 * Returns Campo17/(Campo15+Campo21) or Campo18/(Campo16+Campo21) rounded HALF_UP to 3
	 * decimals, e.g. 100/(1000+0) = 0.100; returns 0 when both tax fields are nonzero or the
	 * matching base is nonzero on the other side.
	 */
	private static BigDecimal validaCampos(BigDecimal Campo17, BigDecimal Campo18,BigDecimal Campo15, BigDecimal Campo16, BigDecimal Campo21){
			BigDecimal tasaIGV = new BigDecimal("0");

			if (Campo17.compareTo(new BigDecimal("0.00")) == 0 ){
				if (Campo15.compareTo(new BigDecimal("0.00")) == 0 ) {
					// A zero divisor is replaced by ONE so the division never throws; the ratio
					// then equals the tax amount itself.
					tasaIGV = Campo18.divide(Campo16.add(Campo21).compareTo(BigDecimal.ZERO)==0 
										 ? BigDecimal.ONE 
										 : Campo16.add(Campo21),3,RoundingMode.HALF_UP);	
				}
			} else if (Campo18.compareTo(new BigDecimal("0.00")) == 0 ){
				if (Campo16.compareTo(new BigDecimal("0.00")) == 0 ){
				tasaIGV = Campo17.divide(Campo15.add(Campo21).compareTo(BigDecimal.ZERO)==0 
									 ? BigDecimal.ONE 
									 : Campo15.add(Campo21),3,RoundingMode.HALF_UP);					
				}
			} 
		return tasaIGV;
	}

	//validaci?n de estabilidad tributaria y el CIIU
	private static String[] validadestabilidadyCIUU(BigDecimal tasaIGV, BigDecimal Campo17, BigDecimal Campo18, BigDecimal Campo15, BigDecimal Campo16, BigDecimal Campo21){
		String []campo58_Respuesta=new String[3];
		BigDecimal igvCalculado = BigDecimal.ZERO;

// INICIO Valida, sean o no de estabilidad tributaria, si corresponde una tasa de IGV de 10% o 18%,
		if (tasaIGV.compareTo(new BigDecimal("0.10"))==0){
			campo58_Respuesta[0] = "0.10";
			campo58_Respuesta[1] = null;
			return campo58_Respuesta;
		}
		else if (tasaIGV.compareTo(new BigDecimal("0.18"))==0){
			  campo58_Respuesta[0] = "0.18";
			  campo58_Respuesta[1] = null;
			  return campo58_Respuesta;
		}
// FIN Valida, sean o no de estabilidad tributaria, si corresponde una tasa de IGV de 10% o 18%,
		
// INICIO Valida si fueron o no de estabilidad tributaria, si corresponde una tasa de IGV de 19% o 16%,		
		if(ConstantesFormulario.ESTABTRIBU)
		{
			if(tasaIGV.compareTo(new BigDecimal("0.19"))==0 ||  tasaIGV.compareTo(new BigDecimal("0.16"))==0 )
			{
			  campo58_Respuesta[0] = String.valueOf(tasaIGV);	
			  campo58_Respuesta[1] = null ;
			  return campo58_Respuesta;
			}
		}			
// FIN Valida si fueron o no de estabilidad tributaria, si corresponde una tasa de IGV de 19% o 16%,

		
	// INICIO Valida lo correspondiente a la tasa de IGV del 10% considerando el CIIU y los errores inconsistentes o no inconsistentes
		if (ConstantesFormulario.CIIU.equals("5510") || ConstantesFormulario.CIIU.equals("5610")){
			// compareTo(...) == 1 is a strict greater-than, so exactly 0.10 never reaches here; it
			// already returned above.
			if(tasaIGV.compareTo(new BigDecimal("0.10"))== 1 && tasaIGV.compareTo(new BigDecimal("0.104"))<= 0 ){
				  campo58_Respuesta[0] = "0.10";
				  campo58_Respuesta[1] = null;
				  return campo58_Respuesta;
			}
	//INICIO Valida excepcionalmente para tasas errores del 18%
			else if (tasaIGV.compareTo(new BigDecimal("0.105")) == 1 && tasaIGV.compareTo(new BigDecimal("0.189")) <= 0) {
						campo58_Respuesta[0] = "0.18";
						campo58_Respuesta[1] = "112";
			}
	//FIN Valida excepcionalmente para tasas errores del 18%

		}
// FIN Valida lo correspondiente a la tasa de IGV del 10% considerando el CIIU y los errores inconsistentes o no inconsistentes

		if(!ConstantesFormulario.ESTABTRIBU){ 
		  //INICIO Valida si NO fueron de estabilidad tributaria Y tienen CIIU = 5510 o 5610
			if( ConstantesFormulario.CIIU.equals("5510") || ConstantesFormulario.CIIU.equals("5610"))
		  {   
	// INICIO Valida errores inconsistentes considerando el CIIU
			String[] ca1 = caso1(tasaIGV);
			campo58_Respuesta[0] = ca1[0]==null ? "" : ca1[0];
			campo58_Respuesta[1] = ca1[1]==null ? "" : ca1[1];
			campo58_Respuesta[2] =null;
	// FIN Valida errores inconsistentes considerando el CIIU
			
		  }
			else{
				String[] ca2 = caso2(tasaIGV);
				campo58_Respuesta[0] = ca2[0]==null ? "" : ca2[0];
				campo58_Respuesta[1] = ca2[1]==null ? "" : ca2[1];
				campo58_Respuesta[2] =null;
			}
		}

	//INICIO Si estos errores si son inconsistentes, continua
		if ("112".equals(campo58_Respuesta[1])){
			
	//INICIO Valido para el CIIU = 5510 o 5610  
			if( ConstantesFormulario.CIIU.equals("5510") || ConstantesFormulario.CIIU.equals("5610"))
			 {	  
	//INICIO validar2  
				if(tasaIGV.compareTo(new BigDecimal("0.010"))>= 0 && tasaIGV.compareTo(new BigDecimal("0.095"))<=0 && Campo16.compareTo(new BigDecimal("0.00"))== 0 ){
					// E.g. Campo15 1000, Campo21 20: (1000+20)*0.10 = 102.0.
					igvCalculado = Campo15.add(Campo21).multiply(new BigDecimal("0.10"));
				}
				
				if(tasaIGV.compareTo(new BigDecimal("0.105"))== 1 && tasaIGV.compareTo(new BigDecimal("0.175"))<=0 && Campo16.compareTo(new BigDecimal("0.00"))== 0){
					igvCalculado = Campo15.add(Campo21).multiply(new BigDecimal(ConstantesFormulario.TASA_MONTO_IGV));
				}
				
				if(tasaIGV.compareTo(new BigDecimal("0.010"))>= 0 && tasaIGV.compareTo(new BigDecimal("0.095"))<=0 && Campo15.compareTo(new BigDecimal("0.00"))== 0){
					igvCalculado = Campo16.add(Campo21).multiply(new BigDecimal("0.10"));
				}
				
				if(tasaIGV.compareTo(new BigDecimal("0.105"))== 1 && tasaIGV.compareTo(new BigDecimal("0.175"))<=0 && Campo15.compareTo(new BigDecimal("0.00"))== 0){
					igvCalculado = Campo16.add(Campo21).multiply(new BigDecimal(ConstantesFormulario.TASA_MONTO_IGV));
				}
	//FIN validar2
			  }	
	//FIN Valido para el CIIU = 5510 o 5610

	//INICIO Si el CIIU no es = 5510 o 5610 ==> Valida para todos los CIIU	
			else{
				
	//INICIO validar3			
				if(tasaIGV.compareTo(new BigDecimal("0.01"))>= 0 && tasaIGV.compareTo(new BigDecimal("0.175"))<=0 && Campo16.compareTo(new BigDecimal("0.00"))== 0){
					igvCalculado = Campo15.add(Campo21).multiply(new BigDecimal(ConstantesFormulario.TASA_MONTO_IGV));
				}
				
				if(tasaIGV.compareTo(new BigDecimal("0.01"))>= 0 && tasaIGV.compareTo(new BigDecimal("0.175"))<=0 && Campo15.compareTo(new BigDecimal("0.00"))== 0){
					igvCalculado = Campo16.add(Campo21).multiply(new BigDecimal(ConstantesFormulario.TASA_MONTO_IGV));
				}
	//FIN validar3
				
		     }
	//FIN Si el CIIU no es = 5510 o 5610 ==> Valida para todos los CIIU
			
  //INICIO calculo de valor de incosisencia		
				
				BigDecimal IGVicon=new BigDecimal("0.00");
				
				// The reported tax is taken from the side whose base is nonzero: Campo17 when
				// Campo16 is zero, otherwise Campo18.
				if(Campo16.compareTo(new BigDecimal("0.00"))== 0 ){
					IGVicon=Campo17;
				}
				else{
				IGVicon=Campo18;
				}
				
				// Positive means the reported tax falls short of the expected one, e.g. 102.0 - 80
				// = 22.0.
				BigDecimal valInconsistencia = igvCalculado.subtract(IGVicon);
				
			if (campo58_Respuesta[1].equals("112")) {
				campo58_Respuesta[1] =  "112";
				campo58_Respuesta[2] = String.valueOf(valInconsistencia);
			} 
			
    //FIN calculo de valor de incosisencia		
	
		}
	//FIN Si estos errores si son inconsistentes, continua
		
		return campo58_Respuesta;
	}
	
///casos sin estabilidad tributaria y CIIU = 5510 o 5610
	
	private static String[] caso1(BigDecimal tasaIGV){
		String []campo58_Respuesta=new String[2];

	if(tasaIGV.compareTo(new BigDecimal("0.010"))>= 0 && tasaIGV.compareTo(new BigDecimal("0.095"))<=0 ){
			  campo58_Respuesta[0] = "0.10";
			  campo58_Respuesta[1] = "112";
	}else if(tasaIGV.compareTo(new BigDecimal("0.096"))>= 0 && tasaIGV.compareTo(new BigDecimal("0.104"))<= 0){
			  campo58_Respuesta[0] = "0.10";
			  campo58_Respuesta[1] = null;
	}else if(tasaIGV.compareTo(new BigDecimal("0.105"))>= 0 && tasaIGV.compareTo(new BigDecimal("0.175"))<= 0){
			  campo58_Respuesta[0] = "0.18";
			  campo58_Respuesta[1] = "112";
	}else if(tasaIGV.compareTo(new BigDecimal("0.176"))>= 0 && tasaIGV.compareTo(new BigDecimal("0.184"))<= 0){
			  campo58_Respuesta[0] = "0.18";
			  campo58_Respuesta[1] = null; 
	}else if(tasaIGV.compareTo(new BigDecimal("0.185"))>= 0 && tasaIGV.compareTo(new BigDecimal("0.189"))<= 0){
			  campo58_Respuesta[0] = "0.18";  
			  campo58_Respuesta[1] = "112";
	}	
       return campo58_Respuesta;          
	}
	
	
/// casos sin estabilidad tributaria y CIIU distinto de 5510 y 5610
	
	private static String[] caso2(BigDecimal tasaIGV){
		String []campo58_Respuesta=new String[2];	

	if(tasaIGV.compareTo(new BigDecimal("0.01"))>= 0 && tasaIGV.compareTo(new BigDecimal("0.175"))<=0){
			  campo58_Respuesta[0] = "0.18";
			  campo58_Respuesta[1] = "112";
	} else if(tasaIGV.compareTo(new BigDecimal("0.176"))>= 0 && tasaIGV.compareTo(new BigDecimal("0.184"))<= 0){
			  campo58_Respuesta[0] = "0.18";
			  campo58_Respuesta[1] = null;
	} else if(tasaIGV.compareTo(new BigDecimal("0.185"))>= 0 && tasaIGV.compareTo(new BigDecimal("0.189"))<= 0){
			  campo58_Respuesta[0] = "0.18";
			  campo58_Respuesta[1] = "112";
	}
	return campo58_Respuesta;
}
	
	}
