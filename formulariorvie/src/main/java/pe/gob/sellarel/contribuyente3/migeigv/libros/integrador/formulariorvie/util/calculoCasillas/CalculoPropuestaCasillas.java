package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.calculoCasillas;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.facade.DatosFV621Facade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.MontoCasilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.CatalogoCasillas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Derives the purchase-register form boxes (casillas) from one voucher's amounts, and builds the
 * proposed box values for a whole declaration.
 */
public class CalculoPropuestaCasillas {
	
	private static final Logger LOGGER = Logger.getLogger(CalculoPropuestaCasillas.class);
	private DatosFV621Facade datosFV621Facade = DatosFV621Facade.getInstance();
	
	/**
	 * Returns the per-voucher box amounts, or null if anything throws; the error is only logged.
	 * The date strings must hold at least six digits (yyyyMM) once hyphens are removed. The period
	 * compared against is ConstantesFormulario.PERIODO, not the periodo argument.
	 */
	public MontoCasilla calculoCasillaCompras(String codTipoCDP,
			BigDecimal mtoBIGravadaDNG, BigDecimal mtoBIGravadaDG,
			BigDecimal mtoBIGravadaDGNG, String codEstadoComprobante,
			String fecVencPag, String fecEmision, String codTipoMotivoNota,
			BigDecimal mtoIGV_DNG, String codIdProyecto, BigDecimal mtoValorAdqNG,
			BigDecimal mtoIGV_DG, BigDecimal mtoIGV_DGNG, String tasaIGV, String numRuc,
			String periodo) {
		
		try {
						
		MontoCasilla montoCas = new MontoCasilla();
		
		// A null or empty motive becomes "", so the later equals("02") checks cannot throw; the
		// null tests further down are then always false.
		codTipoMotivoNota = Util.isNullorEmptyString(codTipoMotivoNota) ? "" : codTipoMotivoNota;
		
		BigDecimal mtoCas107 = BigDecimal.ZERO;
		BigDecimal mtoCas108 = BigDecimal.ZERO;
		BigDecimal mtoCas110 = BigDecimal.ZERO;
		BigDecimal mtoCas110_1 = BigDecimal.ZERO;
		BigDecimal mtoCas110_2 = BigDecimal.ZERO;
		BigDecimal mtoCas111 = BigDecimal.ZERO;
		BigDecimal mtoCas111_1 = BigDecimal.ZERO;
		BigDecimal mtoCas111_2 = BigDecimal.ZERO;
		BigDecimal mtoCas113 = BigDecimal.ZERO;
		BigDecimal mtoCas113_1 = BigDecimal.ZERO;
		BigDecimal mtoCas113_2 = BigDecimal.ZERO;
		BigDecimal mtoCas114 = BigDecimal.ZERO;
		BigDecimal mtoCas115 = BigDecimal.ZERO;
		BigDecimal mtoCas116 = BigDecimal.ZERO;
		BigDecimal mtoCas117 = BigDecimal.ZERO;
		BigDecimal mtoCas119 = BigDecimal.ZERO;
		BigDecimal mtoCas120 = BigDecimal.ZERO;
		BigDecimal mtoCas122 = BigDecimal.ZERO;
		BigDecimal mtoCas156 = BigDecimal.ZERO;
		BigDecimal mtoCas157 = BigDecimal.ZERO;
		BigDecimal mtoCas178 = BigDecimal.ZERO;
		BigDecimal mtoCas172 = BigDecimal.ZERO;
		BigDecimal mtoCas173 = BigDecimal.ZERO;
		BigDecimal mtoCas140 = BigDecimal.ZERO;
		
		// Only types in this list reach boxes 107/108/156/157 and 110/111. The DNG and non-gravada
		// section below does not check this list.
		List<String> listaTipoCP = Arrays.asList("01", "04", "05", "06", "07", "08", "11", "12", "13", "14",
	    		   "16", "18", "21", "23", "24", "25", "27", "30", "32", "34", "35", "36", "37", "42", "43", "55", "64", "88", "87", "96");
		// Only voucher states "1" and "5" count. The DG, DGNG and DNG sections each check this on
		// their own.
		List<String> listaEstadoComprobante =  Arrays.asList("1", "5");
		// Rates are matched as text, so they must have exactly two decimals: "18.00" matches, "18"
		// or "18.0" does not.
		List<String> listaIGV =  Arrays.asList("16.00", "18.00", "19.00");
		List<String> listaComprobantesNoPerm =  Arrays.asList("25", "14", "87", "96", "07");
		List<String> listTCNoPremitidos =  Arrays.asList("46", "50", "51", "52", "53", "54");
		List<String> listTCNotaCredito =  Arrays.asList("07", "87");
		List<String> listTCNoPremitidos2 =  Arrays.asList("25", "14", "96", "07", "87");
		List<String> listTCOtros =  Arrays.asList("14", "07", "87");
		List<String> listTCNoPremitidos3 =  Arrays.asList("50", "51", "52", "53", "54");
		
		// Null amounts are treated as zero, so a missing base never makes a box non-zero.
		BigDecimal mtoBIDG = (mtoBIGravadaDG == null) ? BigDecimal.ZERO : mtoBIGravadaDG;
		BigDecimal mtoBIDGNG = (mtoBIGravadaDGNG == null) ? BigDecimal.ZERO : mtoBIGravadaDGNG;
		BigDecimal mtoBIDNG = (mtoBIGravadaDNG == null) ? BigDecimal.ZERO : mtoBIGravadaDNG;
		BigDecimal mtoIGVDG = (mtoIGV_DG == null) ? BigDecimal.ZERO : mtoIGV_DG;
		BigDecimal mtoIGVDGNG = (mtoIGV_DGNG == null) ? BigDecimal.ZERO : mtoIGV_DGNG;
		BigDecimal mtoIGVDNG = (mtoIGV_DNG == null) ? BigDecimal.ZERO : mtoIGV_DNG;
		BigDecimal mtoValorAdqNGV = (mtoValorAdqNG == null) ? BigDecimal.ZERO : mtoValorAdqNG;
		// abs().multiply(abs1) forces a negative result whatever sign is stored. Both 100 and -100
		// give -100, so credit notes always reduce the boxes.
		BigDecimal abs1 = BigDecimal.valueOf(-1);
		
		// Example: "2023-05-10" becomes "20230510", giving YearMonth 2023-05 and, one year later,
		// 2024-05.
		String fechaEmisionYYYYMM = fecEmision.replace("-", "");
		YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(0, 4)),Integer.parseInt(fechaEmisionYYYYMM.substring(4, 6)));
		// Emission month plus one year; a voucher counts while this is not before the period.
		// Emission 2023-05 counts for periods up to and including 2024-05.
		YearMonth fechaEmisionYM14 = YearMonth.of(Integer.parseInt(fechaEmisionYYYYMM.substring(0, 4)),Integer.parseInt(fechaEmisionYYYYMM.substring(4, 6))).plusYears(1);	
		YearMonth periodoYM = YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0, 4)),Integer.parseInt(ConstantesFormulario.PERIODO.substring(4, 6)));
		
		String fechaVencimientoYYYYMM = "";
		// Stays null when there is no due date, so the "14" branches that need one never match.
		YearMonth fechaVencimientoYM = null;
		YearMonth fechaVencimientoYM14 = null;
		
		if(!Util.isNullorEmptyString(fecVencPag)) {
			fechaVencimientoYYYYMM = fecVencPag.replace("-", "");
			fechaVencimientoYM = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(0, 4)),Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 6)));
			fechaVencimientoYM14 = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(0, 4)),Integer.parseInt(fechaVencimientoYYYYMM.substring(4, 6))).plusYears(1);
		}
		
		       			
		// Within each block the ifs are not exclusive, and a later match overwrites an earlier
		// one. A "25" voucher whose project code starts with "2" is matched first by its own
		// branch and again by the final catch-all, which assigns the same value. Change the order
		// only if you keep which branch wins.
		if(listaTipoCP.contains(codTipoCDP)) {
    		if (mtoBIDG.compareTo(BigDecimal.ZERO) != 0) {  
    			if(listaEstadoComprobante.contains(codEstadoComprobante)){    				
    				// Type "14" counts only when its due month equals the period and its emission
    				// is within the one-year window.
    				if(codTipoCDP.equals("14") && fechaVencimientoYM != null && fechaVencimientoYM.equals(periodoYM)
    						&& (fechaEmisionYM14.isAfter(periodoYM) || fechaEmisionYM14.equals(periodoYM))) {
    					// Rates listed in listaIGV go to 107/108; any other rate goes to 156/157.
    					if(listaIGV.contains(tasaIGV)) {
    						 mtoCas107 = mtoBIDG;
    						 // Tax = base × rate / 100. Example: 1000 × 18.00 / 100 = 180.00.
    						 // Dividing by 100 always terminates, so the exact divide cannot
    						 // throw.
    						 mtoCas108 = mtoCas107.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100)); 
    					} else {
    						 mtoCas156 = mtoBIDG;
    						 mtoCas157 = mtoCas156.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));    						
    					}
    				}
    				// Credit note "07" counts only if its motive is not "02" and it was issued in
    				// the period itself, not within the one-year window.
    				if(codTipoCDP.equals("07") && ((codTipoMotivoNota == null || !(codTipoMotivoNota.equals("02"))) && fechaEmisionYM.equals(periodoYM))) {
    					if(listaIGV.contains(tasaIGV)) {
   						 mtoCas107 = mtoBIDG.abs().multiply(abs1);
   						 mtoCas108 = mtoCas107.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100)); 
   					} else {
   						 mtoCas156 = mtoBIDG.abs().multiply(abs1);
   						 mtoCas157 = mtoCas156.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));    						
   					}
    				}
    				if(codTipoCDP.equals("87") && fechaEmisionYM.equals(periodoYM)) {
    					if(listaIGV.contains(tasaIGV)) {
   						 mtoCas107 = mtoBIDG.abs().multiply(abs1);
   						 mtoCas108 = mtoCas107.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100)); 
   					} else {
   						 mtoCas156 = mtoBIDG.abs().multiply(abs1);
   						 mtoCas157 = mtoCas156.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));    						
   					}
    				}
    				// Types "25" and "96" and the general catch-all use only the one-year emission
    				// window, with no due-date test.
    				if(fechaEmisionYM14.isAfter(periodoYM) || fechaEmisionYM14.equals(periodoYM)) {
    					// Only the first character of the project id is read. A null or empty id
    					// throws, which ends in the catch and returns null.
    					if(codTipoCDP.equals("25") && codIdProyecto.substring(0, 1).equals("2")) {
    						if(listaIGV.contains(tasaIGV)) {
    							 mtoCas107 = mtoBIDG;
    							 mtoCas108 = mtoCas107.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100)); 
    						} else {
    							 mtoCas156 = mtoBIDG;
    							 mtoCas157 = mtoCas156.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));    						
    						}
    					}
    					// Type "96" always reduces the boxes, like the credit notes.
    					if(codTipoCDP.equals("96")) {
    						if(listaIGV.contains(tasaIGV)) {
   						 mtoCas107 = mtoBIDG.abs().abs().multiply(abs1);
   						 mtoCas108 = mtoCas107.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100)); 
   					} else {
   						 mtoCas156 = mtoBIDG.abs().multiply(abs1);
   						 mtoCas157 = mtoCas156.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));    						
   					}
    					}
    					if(codTipoCDP.equals("25") && codIdProyecto.substring(0, 1).equals("1")) {
    						if(listaIGV.contains(tasaIGV)) {
   						 mtoCas107 = mtoBIDG.abs().multiply(abs1);
   						 mtoCas108 = mtoCas107.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100)); 
   					} else {
   						 mtoCas156 = mtoBIDG.abs().multiply(abs1);
   						 mtoCas157 = mtoCas156.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));    						
   					}
    					}
    					// The catch-all keeps the stored sign for every listed type outside
    					// listaComprobantesNoPerm, for example "01".
    					if(!listaComprobantesNoPerm.contains(codTipoCDP)) {
    						if(listaIGV.contains(tasaIGV)) {
   						 mtoCas107 = mtoBIDG;
   						 mtoCas108 = mtoCas107.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100)); 
   					} else {
   						 mtoCas156 = mtoBIDG;
   						 mtoCas157 = mtoCas156.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));    						
   					}
    					}
    				}
    			}    			
    		}
    		// 110/111 are always filled, and 110.1/111.1 or 110.2/111.2 are filled as well,
    		// depending on whether the rate is listed. This keeps the parent equal to the sum of
    		// its two parts.
    		if (!Util.isNullorEmptyString(mtoBIDGNG.toString()) && mtoBIDGNG.compareTo(BigDecimal.ZERO) != 0 && listaEstadoComprobante.contains(codEstadoComprobante)) {     			
    			if(codTipoCDP.equals("14") && fechaVencimientoYM != null && fechaVencimientoYM.equals(periodoYM)) {
    				 mtoCas110 = mtoBIDGNG;
					 mtoCas111 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
					 if(listaIGV.contains(tasaIGV)) {
						 mtoCas110_1 = mtoBIDGNG;
						 mtoCas111_1 = mtoCas110_1.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
					 } else {
						 mtoCas110_2 = mtoBIDGNG;
						 mtoCas111_2 = mtoCas110_2.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
					 }
    			}
    			if(codTipoCDP.equals("07") && ((codTipoMotivoNota == null || !(codTipoMotivoNota.equals("02"))) && fechaEmisionYM.equals(periodoYM))) {    				
    				 mtoCas110 = mtoBIDGNG.abs().multiply(abs1);
					 mtoCas111 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
					 if(listaIGV.contains(tasaIGV)) {
						 mtoCas110_1 = mtoBIDGNG.abs().multiply(abs1);
						 // The tax is taken from mtoCas110, which here holds the same negative
						 // base as mtoCas110_1, so the sign carries through.
						 mtoCas111_1 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
					 } else {
						 mtoCas110_2 = mtoBIDGNG.abs().multiply(abs1);
						 mtoCas111_2 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
					 }
    			}
    			if(codTipoCDP.equals("87") && fechaEmisionYM.equals(periodoYM)) {    				
    				 mtoCas110 = mtoBIDGNG.abs().multiply(abs1);
					 mtoCas111 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
					 if(listaIGV.contains(tasaIGV)) {
						 mtoCas110_1 = mtoBIDGNG.abs().multiply(abs1);
						 mtoCas111_1 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
					 } else {
						 mtoCas110_2 = mtoBIDGNG.abs().multiply(abs1);
						 mtoCas111_2 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
					 }
    			}
    			if(fechaEmisionYM14.isAfter(periodoYM) || fechaEmisionYM14.equals(periodoYM)) {
    				if(codTipoCDP.equals("25") && codIdProyecto.substring(0, 1).equals("2")) {
    					 mtoCas110 = mtoBIDGNG;
						 mtoCas111 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
						 if(listaIGV.contains(tasaIGV)) {
							 mtoCas110_1 = mtoBIDGNG;
							 mtoCas111_1 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
						 } else {
							 mtoCas110_2 = mtoBIDGNG;
							 mtoCas111_2 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
						 }
    				}
    				if(codTipoCDP.equals("96")) {
    					mtoCas110 = mtoBIDGNG.abs().multiply(abs1);
						mtoCas111 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
						 if(listaIGV.contains(tasaIGV)) {
							 mtoCas110_1 = mtoBIDGNG.abs().multiply(abs1);
							 mtoCas111_1 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
						 } else {
							 mtoCas110_2 = mtoBIDGNG.abs().multiply(abs1);
							 mtoCas111_2 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
						 }
    				}
    				if(codTipoCDP.equals("25") && codIdProyecto.substring(0, 1).equals("1")) {
    					mtoCas110 = mtoBIDGNG.abs().multiply(abs1);
						mtoCas111 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
						 if(listaIGV.contains(tasaIGV)) {
							 mtoCas110_1 = mtoBIDGNG.abs().multiply(abs1);
							 mtoCas111_1 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
						 } else {
							 mtoCas110_2 = mtoBIDGNG.abs().multiply(abs1);
							 mtoCas111_2 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
						 }
    				}
    				if(!listaComprobantesNoPerm.contains(codTipoCDP)) {
    					mtoCas110 = mtoBIDGNG;
						mtoCas111 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
						 if(listaIGV.contains(tasaIGV)) {
							 mtoCas110_1 = mtoBIDGNG;
							 mtoCas111_1 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
						 } else {
							 mtoCas110_2 = mtoBIDGNG;
							 mtoCas111_2 = mtoCas110.multiply(new BigDecimal(tasaIGV)).divide(BigDecimal.valueOf(100));
						 }
    				}
    			}    			
    		}
    	}	 	
    	 // The DNG and non-gravada section is gated by listTCNoPremitidos and the voucher state,
    	 // and not by listaTipoCP.
    	 if (!listTCNoPremitidos.contains(codTipoCDP) && listaEstadoComprobante.contains(codEstadoComprobante)) {
    		 // The toString test never sees an empty string for a BigDecimal; in practice only the
    		 // zero comparison filters here.
    		 if (!Util.isNullorEmptyString(mtoBIDNG.toString()) && mtoBIDNG.compareTo(BigDecimal.ZERO) != 0) {
    			 if(codTipoCDP.equals("14") && fechaVencimientoYM != null && fechaVencimientoYM.equals(periodoYM)) {
    				 mtoCas113 = mtoBIDNG;
    				 if(listaIGV.contains(tasaIGV)) {
						 mtoCas113_1 = mtoBIDNG;
					 } else {
						 mtoCas113_2 = mtoBIDNG;
					 }
    			 }
    			 if(listTCNotaCredito.contains(codTipoCDP) && ((codTipoMotivoNota == null || !(codTipoMotivoNota.equals("02"))) && fechaEmisionYM.equals(periodoYM))) {
    				 // This reads the raw mtoBIGravadaDNG parameter rather than the null-defaulted
    				 // copy, which is non-null here because that copy was checked as non-zero above.
    				 mtoCas113 = mtoBIGravadaDNG.abs().multiply(abs1);
    				 if(listaIGV.contains(tasaIGV)) {
						 mtoCas113_1 = mtoBIGravadaDNG.abs().multiply(abs1);
					 } else {
						 mtoCas113_2 = mtoBIGravadaDNG.abs().multiply(abs1);
					 }
    			 }
    			 if(fechaEmisionYM14.isAfter(periodoYM) || fechaEmisionYM14.equals(periodoYM)) {
    				 if(codTipoCDP.equals("25") && codIdProyecto.substring(0, 1).equals("2")) {
        				 mtoCas113 = mtoBIGravadaDNG;
        				 if(listaIGV.contains(tasaIGV)) {
    						 mtoCas113_1 = mtoBIGravadaDNG;
    					 } else {
    						 mtoCas113_2 = mtoBIGravadaDNG;
    					 }
        			 }
    				 if(codTipoCDP.equals("96")) {
    					 mtoCas113 = mtoBIGravadaDNG.abs().multiply(abs1);
    					 if(listaIGV.contains(tasaIGV)) {
    						 mtoCas113_1 = mtoBIGravadaDNG.abs().multiply(abs1);
    					 } else {
    						 mtoCas113_2 = mtoBIGravadaDNG.abs().multiply(abs1);
    					 }
    			 	}
    				if(codTipoCDP.equals("25") && codIdProyecto.substring(0, 1).equals("1")) {
    					 mtoCas113 = mtoBIGravadaDNG.abs().multiply(abs1);
    					 if(listaIGV.contains(tasaIGV)) {
    						 mtoCas113_1 = mtoBIGravadaDNG.abs().multiply(abs1);
    					 } else {
    						 mtoCas113_2 = mtoBIGravadaDNG.abs().multiply(abs1);
    					 }
    				}
    				// In this block the catch-all excludes listTCNoPremitidos2, which also
    				// includes "87".
    				if(!listTCNoPremitidos2.contains(codTipoCDP)) {
    					 mtoCas113 = mtoBIGravadaDNG;
    					 if(listaIGV.contains(tasaIGV)) {
    						 mtoCas113_1 = mtoBIGravadaDNG;
    					 } else {
    						 mtoCas113_2 = mtoBIGravadaDNG;
    					 }
    				 }
    			 }
    		 }
    		 // Box 120 takes the non-gravada acquisition value. Credit notes make it negative;
    		 // types other than "14", "07" and "87" within the window keep its sign.
    		 if(!Util.isNullorEmptyString(mtoValorAdqNGV.toString()) && mtoValorAdqNGV.compareTo(BigDecimal.ZERO) != 0) {
    			 if(codTipoCDP.equals("14") && fechaVencimientoYM != null && fechaVencimientoYM.equals(periodoYM)) {
    				 mtoCas120 = mtoValorAdqNGV;
    			 }
    			 if(listTCNotaCredito.contains(codTipoCDP) && ((codTipoMotivoNota == null || !(codTipoMotivoNota.equals("02"))) && fechaEmisionYM.equals(periodoYM))) {
    				 mtoCas120 = mtoValorAdqNGV.abs().multiply(abs1);;
    			 }
    			 if(fechaEmisionYM14.isAfter(periodoYM) || fechaEmisionYM14.equals(periodoYM)) {
    				 if(!listTCOtros.contains(codTipoCDP)) {
    					 mtoCas120 = mtoValorAdqNGV;
    				 }
    			 }
    		 }    		 
    	 }
    	 // Types "50" to "54" fill boxes 114 to 122 on their own path. Without a due date the
    	 // window check is treated as met, because the period equals itself.
    	 if (listTCNoPremitidos3.contains(codTipoCDP)) {
    		 if(fechaVencimientoYM14 == null) fechaVencimientoYM14 = periodoYM;
    		 if (mtoBIDG.compareTo(BigDecimal.ZERO) != 0 && (fechaVencimientoYM14.isAfter(periodoYM) || fechaVencimientoYM14.equals(periodoYM))) {
    			 mtoCas114 = mtoBIDG;
    			 // This uses a fixed 0.18 factor, not tasaIGV. Example: 1000 × 0.18 = 180.00.
    			 mtoCas115 = mtoCas114.multiply(new BigDecimal(ConstantesFormulario.TASA_MONTO_IGV));
    		 }
    		 if (mtoBIDGNG.compareTo(BigDecimal.ZERO) != 0 && (fechaVencimientoYM14.isAfter(periodoYM) || fechaVencimientoYM14.equals(periodoYM))) {
    			 mtoCas116 = mtoBIDGNG;
    			 mtoCas117 = mtoCas116.multiply(new BigDecimal(ConstantesFormulario.TASA_MONTO_IGV));
    		 }
    		 if (mtoBIDNG.compareTo(BigDecimal.ZERO) != 0 && (fechaVencimientoYM14.isAfter(periodoYM) || fechaVencimientoYM14.equals(periodoYM))) {
    			 mtoCas119 = mtoBIDNG;
    		 }
    		 if (mtoValorAdqNGV.compareTo(BigDecimal.ZERO) != 0 && (fechaVencimientoYM14.isAfter(periodoYM) || fechaVencimientoYM14.equals(periodoYM))) {
    			 mtoCas122 = mtoValorAdqNGV;
    		 }
    	 }
		 	//calculo calculado Final
    	 	montoCas.setMtoCas107(mtoCas107);
		 	// Boxes 178, 172, 173 and 140 are never assigned above, so they always leave as zero.
		 	montoCas.setMtoCas108(mtoCas108);
		 	montoCas.setMtoCas156(mtoCas156);
		 	montoCas.setMtoCas157(mtoCas157);
		 	montoCas.setMtoCas110(mtoCas110);
		 	montoCas.setMtoCas110_1(mtoCas110_1);
		 	montoCas.setMtoCas110_2(mtoCas110_2);
		 	montoCas.setMtoCas111(mtoCas111);
		 	montoCas.setMtoCas111_1(mtoCas111_1);
		 	montoCas.setMtoCas111_2(mtoCas111_2);
		 	montoCas.setMtoCas113(mtoCas113);
		 	montoCas.setMtoCas113_1(mtoCas113_1);
		 	montoCas.setMtoCas113_2(mtoCas113_2);
		 	montoCas.setMtoCas114(mtoCas114);
		 	montoCas.setMtoCas115(mtoCas115);
		 	montoCas.setMtoCas116(mtoCas116);
		 	montoCas.setMtoCas117(mtoCas117);
		 	montoCas.setMtoCas119(mtoCas119);
		 	montoCas.setMtoCas120(mtoCas120);
		 	montoCas.setMtoCas122(mtoCas122);
		 	montoCas.setMtoCas156(mtoCas156);
		 	montoCas.setMtoCas157(mtoCas157);
		 	montoCas.setMtoCas178(mtoCas178);
		 	montoCas.setMtoCas172(mtoCas172);
		 	montoCas.setMtoCas173(mtoCas173);
		 	montoCas.setMtoCas140(mtoCas140);
			
			return montoCas;
		
		} catch (Exception e) {			
		    // Every failure, including bad dates, null codes or a null codIdProyecto, is logged at
		    // info level and yields null. Callers must expect null.
		    LOGGER.info("Error al agregarPropuesta " + e.getMessage());
		return null;
	}
	}

	/**
	 * Writes the proposed values in place on the given list; nothing is returned. Boxes not named
	 * in any group keep whatever proposed value they already had.
	 */
	public void calculoPropuestaFinal(String numRuc, String periodo, List<CasillaListRCE> listaCasillas){
		
		
		boolean band112 = false,band131=false,band172=false, band173=false, band178=false, band140=false;
		BigDecimal cas131 = BigDecimal.ZERO,cas178=BigDecimal.ZERO,cas172=BigDecimal.ZERO, cas173=BigDecimal.ZERO;
		
		// "120" is in both group 5 and group 8. Group 8 runs later, so 120 ends with its declared
		// value unfloored. Example: -30 is first floored to 0 and then set back to -30.
		List<String> listCasillas1 = Arrays.asList("107", "156");
		List<String> listCasillas2 = Arrays.asList("108", "157");
		List<String> listCasillas3 = Arrays.asList("110.1", "110.2");
		List<String> listCasillas4 = Arrays.asList("111.1", "111.2", "117");
		List<String> listCasillas5 = Arrays.asList("119", "120");
		List<String> listCasillas6 = Arrays.asList("113.1", "113.2");
		List<String> listCasillas7 = Arrays.asList("114", "116");
		List<String> listCasillas8 = Arrays.asList("115", "120");
		
		for (CasillaListRCE lista : listaCasillas) {
			
			if(listCasillas1.contains(lista.getNum_casilla().toString())) {
				
				// Proposed value = declared value − inconsistency, floored at zero. Example: 500 −
				// 620 = -120, so 0 is proposed.
				BigDecimal valor_1 =  lista.getVal_casilla().subtract(lista.getMto_inconsistencia());
					lista.setVal_casilla_propuesta(valor_1);
					if(valor_1.compareTo(BigDecimal.ZERO)<0) {
						lista.setVal_casilla_propuesta(BigDecimal.ZERO);
					}
			} 
			// 108/157 are copied unchanged and added into cas178. Box 115 is added into cas178
			// further down.
			if(listCasillas2.contains(lista.getNum_casilla().toString())) {
				lista.setVal_casilla_propuesta(lista.getVal_casilla());
				cas178 = cas178.add(lista.getVal_casilla_propuesta());
					
			}
			if(listCasillas3.contains(lista.getNum_casilla().toString())) {
				
				BigDecimal valor_1 =  lista.getVal_casilla().subtract(lista.getMto_inconsistencia());
					lista.setVal_casilla_propuesta(valor_1);
					if(valor_1.compareTo(BigDecimal.ZERO)<0) {
						lista.setVal_casilla_propuesta(BigDecimal.ZERO);
					}
			} 
			// cas173 starts at zero and is not reassigned in this method, so the declared value is
			// copied unchanged.
			if(listCasillas4.contains(lista.getNum_casilla().toString())) {
				if(cas173.compareTo(BigDecimal.ZERO)!=0) {
					BigDecimal valor_1 = lista.getVal_casilla().multiply(cas173);
						lista.setVal_casilla_propuesta(valor_1);
				}else {
					lista.setVal_casilla_propuesta(lista.getVal_casilla());
				}
			}
			if(lista.getNum_casilla().toString().equals("111")) {
				if(cas173.compareTo(BigDecimal.ZERO)!=0) {
					BigDecimal valor_1 = lista.getVal_casilla().multiply(cas173);
						lista.setVal_casilla_propuesta(valor_1);
				}else {
					lista.setVal_casilla_propuesta(lista.getVal_casilla());
				}
			}
			
			if(listCasillas5.contains(lista.getNum_casilla().toString())) {
					lista.setVal_casilla_propuesta(lista.getVal_casilla());
					if(lista.getVal_casilla_propuesta().compareTo(BigDecimal.ZERO)<0) {
						lista.setVal_casilla_propuesta(BigDecimal.ZERO);
					}						
			}
			
			if(listCasillas6.contains(lista.getNum_casilla().toString())) {
				BigDecimal valor_1 =  lista.getVal_casilla().subtract(lista.getMto_inconsistencia());
					lista.setVal_casilla_propuesta(valor_1);
					if(lista.getVal_casilla_propuesta().compareTo(BigDecimal.ZERO) <0 ) {
						lista.setVal_casilla_propuesta(BigDecimal.ZERO);;
					}
			}
			
			if(listCasillas7.contains(lista.getNum_casilla().toString())) {
				BigDecimal valor_1 = lista.getVal_casilla().subtract(lista.getMto_inconsistencia());
					lista.setVal_casilla_propuesta(valor_1);
					if(lista.getVal_casilla_propuesta().compareTo(BigDecimal.ZERO)<0) {
						lista.setVal_casilla_propuesta(BigDecimal.ZERO);
					}
			}
			
			if(listCasillas8.contains(lista.getNum_casilla().toString())) {
				lista.setVal_casilla_propuesta(lista.getVal_casilla());
				if(lista.getNum_casilla().toString().equals("115")) {
					cas178 = cas178.add(lista.getVal_casilla_propuesta());
				}
			}
			// These flags record only whether the derived boxes already exist in the list; they
			// are read after the loop.
			if(lista.getNum_casilla().toString().equals("112")) {
				band112 = true;
			}
			if(lista.getNum_casilla().toString().equals("131")) {
				band131 = true;
			}
			if(lista.getNum_casilla().toString().equals("178")) {
				band178 = true;
			}
			if(lista.getNum_casilla().toString().equals("172")) {
				band172 = true;
			}
			if(lista.getNum_casilla().toString().equals("173")) {
				band173 = true;
			}
			if(lista.getNum_casilla().toString().equals("140")) {
				band140 = true;
			}
		}
		
		// Subtotal parents are summed in a second pass, after every child's proposed value is
		// final, so the order in the list does not matter. Example: 102.1 = 40 and 102.2 = 60 give
		// 102 = 100.
		BigDecimal total_102 = BigDecimal.ZERO;
		BigDecimal total_162 = BigDecimal.ZERO;
		BigDecimal total_110 = BigDecimal.ZERO;
		BigDecimal total_113 = BigDecimal.ZERO;
		
			for (CasillaListRCE lista : listaCasillas) {
				if(lista.getNum_casilla().toString().equals("102.1")) {
					total_102 = total_102.add(lista.getVal_casilla_propuesta());
				}
				if(lista.getNum_casilla().toString().equals("102.2")) {
					total_102 = total_102.add(lista.getVal_casilla_propuesta());
				}
				if(lista.getNum_casilla().toString().equals("162.1")) {
					total_162 = total_162.add(lista.getVal_casilla_propuesta());
				}
				if(lista.getNum_casilla().toString().equals("162.2")) {
					total_162 = total_162.add(lista.getVal_casilla_propuesta());
				}
				if(lista.getNum_casilla().toString().equals("110.1")) {
					total_110 = total_110.add(lista.getVal_casilla_propuesta());
				}
				if(lista.getNum_casilla().toString().equals("110.2")) {
					total_110 = total_110.add(lista.getVal_casilla_propuesta());
				}
				if(lista.getNum_casilla().toString().equals("113.1")) {
					total_113 = total_113.add(lista.getVal_casilla_propuesta());
				}
				if(lista.getNum_casilla().toString().equals("113.2")) {
					total_113 = total_113.add(lista.getVal_casilla_propuesta());
				}
			}
			
			// Parents are written in a third pass. Doing it in the summing pass would leave a
			// parent listed before its children with a partial total.
			for (CasillaListRCE lista : listaCasillas) {
				if(lista.getNum_casilla().toString().equals("102")) {
						lista.setVal_casilla_propuesta(total_102);
				}
				if(lista.getNum_casilla().toString().equals("162")) {
					lista.setVal_casilla_propuesta(total_162);
				}
				if(lista.getNum_casilla().toString().equals("110")) {
					lista.setVal_casilla_propuesta(total_110);
				}
				if(lista.getNum_casilla().toString().equals("113")) {
					lista.setVal_casilla_propuesta(total_113);
				}
			}
	        if(!band112){
	        	CasillaListRCE lista = CasillaListRCE.builder().build();
	        		lista.setCod_clas_casilla("");
	        		lista.setCod_tipo_casilla("1");
	        		lista.setDes_clas_casilla("");
	        		lista.setNum_casilla("112");
	        		lista.setDes_casilla(CatalogoCasillas.CASILLA_112.getDescripcion());
	        		lista.setVal_casilla(BigDecimal.ZERO);
	        		lista.setVal_casilla_propuesta(BigDecimal.ZERO);
	        		lista.setCod_estado("1");
	        		lista.setMto_inconsistencia(BigDecimal.ZERO);
	        		lista.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
	        		lista.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));	
	        	listaCasillas.add(lista);
			}
	        if(!band131){
	        	CasillaListRCE lista = CasillaListRCE.builder().build();
	        		lista.setCod_clas_casilla("");
	        		lista.setCod_tipo_casilla("1");
	        		lista.setDes_clas_casilla("");
	        		lista.setNum_casilla("131");
	        		lista.setDes_casilla(CatalogoCasillas.CASILLA_131.getDescripcion());
	        		lista.setVal_casilla(BigDecimal.ZERO);
	        		lista.setVal_casilla_propuesta(cas131);
	        		lista.setCod_estado("1");
	        		lista.setMto_inconsistencia(BigDecimal.ZERO);
	        		lista.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
	        		lista.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));	
	        	listaCasillas.add(lista);
			}else {
				for (CasillaListRCE lista : listaCasillas) {
					if(lista.getNum_casilla().toString().equals("131")) lista.setVal_casilla_propuesta(cas131);
				}
			}
	        // cas178 = sum of the proposed 108, 157 and 115.
	        if(!band178){
	        	CasillaListRCE lista = CasillaListRCE.builder().build();
	        		lista.setCod_clas_casilla("");
	        		lista.setCod_tipo_casilla("1");
	        		lista.setDes_clas_casilla("");
	        		lista.setNum_casilla("178");
	        		lista.setDes_casilla(CatalogoCasillas.CASILLA_178.getDescripcion());
	        		lista.setVal_casilla(BigDecimal.ZERO);
	        		lista.setVal_casilla_propuesta(cas178);
	        		lista.setCod_estado("1");
	        		lista.setMto_inconsistencia(BigDecimal.ZERO);
	        		lista.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
	        		lista.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));	
	        	listaCasillas.add(lista);
			}else{
				for (CasillaListRCE lista : listaCasillas) {
					if(lista.getNum_casilla().toString().equals("178")) lista.setVal_casilla_propuesta(cas178);
				}
			}
	       
	        if(!band172){
	        	CasillaListRCE lista = CasillaListRCE.builder().build();
	        		lista.setCod_clas_casilla("");
	        		lista.setCod_tipo_casilla("2");
	        		lista.setDes_clas_casilla("");
	        		lista.setNum_casilla("172");
	        		lista.setDes_casilla(CatalogoCasillas.CASILLA_172.getDescripcion());
	        		lista.setVal_casilla(BigDecimal.ZERO);
	        		lista.setVal_casilla_propuesta(cas172);
	        		lista.setCod_estado("1");
	        		lista.setMto_inconsistencia(BigDecimal.ZERO);
	        		lista.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
	        		lista.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));	
	        	listaCasillas.add(lista);
			}else {
				for (CasillaListRCE lista : listaCasillas) {
					if(lista.getNum_casilla().toString().equals("172")) lista.setVal_casilla_propuesta(cas172);
				}
			}
	        
	        if(!band173){
	        	CasillaListRCE lista = CasillaListRCE.builder().build();
	        		lista.setCod_clas_casilla("");
	        		lista.setCod_tipo_casilla("2");
	        		lista.setDes_clas_casilla("");
	        		lista.setNum_casilla("173");
	        		lista.setDes_casilla(CatalogoCasillas.CASILLA_173.getDescripcion());
	        		lista.setVal_casilla(BigDecimal.ZERO);
	        		lista.setVal_casilla_propuesta(cas173);
	        		lista.setCod_estado("1");
	        		lista.setMto_inconsistencia(BigDecimal.ZERO);
	        		lista.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
	        		lista.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));	
	        	listaCasillas.add(lista);
			}else {
				for (CasillaListRCE lista : listaCasillas) {
					if(lista.getNum_casilla().toString().equals("173")) lista.setVal_casilla_propuesta(cas173);
				}
			}
	        
	        if(!band140){
        		CasillaListRCE lista = CasillaListRCE.builder().build();
	        		lista.setCod_clas_casilla("");
	        		lista.setCod_tipo_casilla("1");
	        		lista.setDes_clas_casilla("");
	        		lista.setNum_casilla("140");
	        		lista.setDes_casilla(CatalogoCasillas.CASILLA_140.getDescripcion());
	        		lista.setVal_casilla(BigDecimal.ZERO);
	        		// Here box 140 = 131 + 178 − 172. Example: 0 + 180 − 0 = 180.
	        		lista.setVal_casilla_propuesta(cas131.add(cas178).subtract(cas172));
	        		lista.setCod_estado("1");
	        		lista.setMto_inconsistencia(BigDecimal.ZERO);
	        		lista.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
	        		lista.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));				
        		listaCasillas.add(lista);
			}else {
				for (CasillaListRCE lista : listaCasillas) {
					if(lista.getNum_casilla().toString().equals("140")) lista.setVal_casilla_propuesta(cas131.add(cas178).subtract(cas172));
				}
				
			}
	        
	}
	
	/**
	 * Same derivation for preliminary rows. The amounts go to mto_casilla_prop, and when a derived
	 * box already exists val_casilla is set as well.
	 */
	public void calculoPreliminarFinal(String numRuc, String periodo, List<CasPropDetRCE> listaCasillas){
		
		boolean band172=false, band173=false, band178=false, band140=false;
		BigDecimal cas131 = BigDecimal.ZERO, 
				   cas178 = BigDecimal.ZERO, 
				   cas172 = BigDecimal.ZERO, 
				   cas173 = BigDecimal.ZERO;
		
		List<String> listCasillas1 = Arrays.asList("107", "156");
		List<String> listCasillas2 = Arrays.asList("108", "157");
		List<String> listCasillas3 = Arrays.asList("110.1", "110.2");
		List<String> listCasillas4 = Arrays.asList("111.1", "111.2", "117");
		List<String> listCasillas5 = Arrays.asList("119", "120");
		List<String> listCasillas6 = Arrays.asList("113.1", "113.2");
		List<String> listCasillas7 = Arrays.asList("114", "116");
		List<String> listCasillas8 = Arrays.asList("115", "120");
		
		for (CasPropDetRCE lista : listaCasillas) {
			// Same rule as in the proposal: declared minus inconsistency, floored at zero.
			if (listCasillas1.contains(lista.getNum_casilla().toString())) {
				BigDecimal valor_1 = lista.getVal_casilla().subtract(lista.getMto_inconsistencia());
				lista.setMto_casilla_prop(valor_1);
				if (valor_1.compareTo(BigDecimal.ZERO) < 0) {
					lista.setMto_casilla_prop(BigDecimal.ZERO);
				}
			}
				if (listCasillas2.contains(lista.getNum_casilla().toString())) {
				lista.setMto_casilla_prop(lista.getVal_casilla());
				cas178 = cas178.add(lista.getMto_casilla_prop());
			}
				if (listCasillas3.contains(lista.getNum_casilla().toString())) {
				BigDecimal valor_1 = lista.getVal_casilla().subtract(lista.getMto_inconsistencia());
				lista.setMto_casilla_prop(valor_1);
				if (valor_1.compareTo(BigDecimal.ZERO) < 0) {
					lista.setMto_casilla_prop(BigDecimal.ZERO);
				}
			}
			if (listCasillas4.contains(lista.getNum_casilla().toString())) {
				if (cas173.compareTo(BigDecimal.ZERO) != 0) {
					BigDecimal valor_1 = lista.getVal_casilla().multiply(cas173);
					lista.setMto_casilla_prop(valor_1);
				} else {
					lista.setMto_casilla_prop(lista.getVal_casilla());
				}
			}
			if (lista.getNum_casilla().toString().equals("111")) {
				if (cas173.compareTo(BigDecimal.ZERO) != 0) {
					BigDecimal valor_1 = lista.getVal_casilla().multiply(cas173);
					lista.setMto_casilla_prop(valor_1);
				} else {
					lista.setMto_casilla_prop(lista.getVal_casilla());
				}
			}

			if (listCasillas5.contains(lista.getNum_casilla().toString())) {
				lista.setMto_casilla_prop(lista.getVal_casilla());
				if (lista.getMto_casilla_prop().compareTo(BigDecimal.ZERO) < 0) {
					lista.setMto_casilla_prop(BigDecimal.ZERO);
				}
			}

			if (listCasillas6.contains(lista.getNum_casilla().toString())) {
				BigDecimal valor_1 = lista.getVal_casilla().subtract(lista.getMto_inconsistencia());
				lista.setMto_casilla_prop(valor_1);
				if (lista.getMto_casilla_prop().compareTo(BigDecimal.ZERO) < 0) {
					lista.setMto_casilla_prop(BigDecimal.ZERO);
					;
				}
			}

			if (listCasillas7.contains(lista.getNum_casilla().toString())) {
				BigDecimal valor_1 = lista.getVal_casilla().subtract(lista.getMto_inconsistencia());
				lista.setMto_casilla_prop(valor_1);
				if (lista.getMto_casilla_prop().compareTo(BigDecimal.ZERO) < 0) {
					lista.setMto_casilla_prop(BigDecimal.ZERO);
				}
			}

			if (listCasillas8.contains(lista.getNum_casilla().toString())) {
				lista.setMto_casilla_prop(lista.getVal_casilla());
				if (lista.getNum_casilla().toString().equals("115")) {
					cas178 = cas178.add(lista.getMto_casilla_prop());
				}
			}
			if (lista.getNum_casilla().toString().equals("178")) {
				band178 = true;
			}
			if (lista.getNum_casilla().toString().equals("172")) {
				band172 = true;
			}
			if (lista.getNum_casilla().toString().equals("173")) {
				band173 = true;
			}
			if (lista.getNum_casilla().toString().equals("140")) {
				band140 = true;
			}
		}
		
		BigDecimal total_102 = BigDecimal.ZERO, 
				   total_162 = BigDecimal.ZERO, 
				   total_110 = BigDecimal.ZERO, 
				   total_113 = BigDecimal.ZERO;
		
		// Parents need the second and third passes for the same reason as in the proposal.
		for (CasPropDetRCE lista : listaCasillas) {
			if (lista.getNum_casilla().toString().equals("102.1")) {
				total_102 = total_102.add(lista.getMto_casilla_prop());
			}
			if (lista.getNum_casilla().toString().equals("102.2")) {
				total_102 = total_102.add(lista.getMto_casilla_prop());
			}
			if (lista.getNum_casilla().toString().equals("162.1")) {
				total_162 = total_162.add(lista.getMto_casilla_prop());
			}
			if (lista.getNum_casilla().toString().equals("162.2")) {
				total_162 = total_162.add(lista.getMto_casilla_prop());
			}
			if (lista.getNum_casilla().toString().equals("110.1")) {
				total_110 = total_110.add(lista.getMto_casilla_prop());
			}
			if (lista.getNum_casilla().toString().equals("110.2")) {
				total_110 = total_110.add(lista.getMto_casilla_prop());
			}
			if (lista.getNum_casilla().toString().equals("113.1")) {
				total_113 = total_113.add(lista.getMto_casilla_prop());
			}
			if (lista.getNum_casilla().toString().equals("113.2")) {
				total_113 = total_113.add(lista.getMto_casilla_prop());
			}
		}

		for (CasPropDetRCE lista : listaCasillas) {
			if (lista.getNum_casilla().toString().equals("102")) {
				lista.setMto_casilla_prop(total_102);
			}
			if (lista.getNum_casilla().toString().equals("162")) {
				lista.setMto_casilla_prop(total_162);
			}
			if (lista.getNum_casilla().toString().equals("110")) {
				lista.setMto_casilla_prop(total_110);
			}
			if (lista.getNum_casilla().toString().equals("113")) {
				lista.setMto_casilla_prop(total_113);
			}
		}
		// The derived rows created here use tipo "2" for 178 and 140, unlike the proposal, where
		// those two use "1".
		if (!band178) {
			CasPropDetRCE lista = CasPropDetRCE.builder().build();
				lista.setCod_clas_casilla("");
				lista.setCod_tipo_casilla("2");
				lista.setNum_casilla("178");
				lista.setVal_casilla(BigDecimal.ZERO);
				lista.setMto_casilla_prop(cas178);
				lista.setCod_estado("1");
				lista.setMto_inconsistencia(BigDecimal.ZERO);
				lista.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
				lista.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			listaCasillas.add(lista);
		} else {
			for (CasPropDetRCE lista : listaCasillas) {
				if (lista.getNum_casilla().toString().equals("178")) {
					lista.setMto_casilla_prop(cas178);
					lista.setVal_casilla(cas178);
				}
			}
		}
		
		if (!band172) {
			CasPropDetRCE lista = CasPropDetRCE.builder().build();
				lista.setCod_clas_casilla("");
				lista.setCod_tipo_casilla("2");
				lista.setNum_casilla("172");
				lista.setVal_casilla(BigDecimal.ZERO);
				lista.setMto_casilla_prop(cas172);
				lista.setCod_estado("1");
				lista.setMto_inconsistencia(BigDecimal.ZERO);
				lista.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
				lista.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			listaCasillas.add(lista);
		} else {
			for (CasPropDetRCE lista : listaCasillas) {
				if (lista.getNum_casilla().toString().equals("172")) {
					lista.setMto_casilla_prop(cas172);
					lista.setVal_casilla(cas172);
				}
			}
		}
		
		if (!band173) {
			CasPropDetRCE lista = CasPropDetRCE.builder().build();
				lista.setCod_clas_casilla("");
				lista.setCod_tipo_casilla("2");
				lista.setNum_casilla("173");
				lista.setVal_casilla(BigDecimal.ZERO);
				lista.setMto_casilla_prop(cas173);
				lista.setCod_estado("1");
				lista.setMto_inconsistencia(BigDecimal.ZERO);
				lista.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
				lista.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			listaCasillas.add(lista);
		} else {
			for (CasPropDetRCE lista : listaCasillas) {
				if (lista.getNum_casilla().toString().equals("173")) {
					lista.setMto_casilla_prop(cas173);
					lista.setVal_casilla(cas173);
				}
			}
		}
		
		if (!band140) {
			CasPropDetRCE lista = CasPropDetRCE.builder().build();
				lista.setCod_clas_casilla("");
				lista.setCod_tipo_casilla("2");
				lista.setNum_casilla("140");
				lista.setVal_casilla(BigDecimal.ZERO);
				lista.setMto_casilla_prop(cas131.add(cas178).subtract(cas172));
				lista.setCod_estado("1");
				lista.setMto_inconsistencia(BigDecimal.ZERO);
				lista.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
				lista.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			listaCasillas.add(lista);
		} else {
			for (CasPropDetRCE lista : listaCasillas) {
				// When box 140 already exists, this path computes 131 − 178 − 172. Example: 0 −
				// 180 − 0 = -180.
				if (lista.getNum_casilla().toString().equals("140")) {
					lista.setMto_casilla_prop(cas131.subtract(cas178).subtract(cas172));
					lista.setVal_casilla(cas131.subtract(cas178).subtract(cas172));
				}
			}
		}

	}
	
	/**
	 * The rate is scaled to two decimals HALF_UP so its text can match listaIGV. Example: 18 gives
	 * "18.00", and 18.005 gives "18.01".
	 */
	public void CasillaDeclaradaPropuesta(String tipoOperacion, PropCompAct prop) {

		BigDecimal porTasaIgv = prop.getPor_tasa_igv().setScale(2,RoundingMode.HALF_UP);
		
		MontoCasilla montoCas = calculoCasillaCompras(prop.getCod_tipo_cdp(), prop.getMto_bi_gravada_dng(), 
				prop.getMto_bi_gravada_dg(), prop.getMto_bi_gravada_dgng(), 
				prop.getCod_estado_comprobante(), prop.getFec_venc_pag(), prop.getFec_emision(), prop.getCod_tipo_nota(), 
				prop.getMto_igv_dng(), prop.getCod_id_proyecto(), 
				prop.getMto_valor_adq_ng(), prop.getMto_igv_dg(), prop.getMto_igv_dgng(), porTasaIgv.toString(), prop.getNum_ruc(), prop.getPer_peri_tributa());
	
		
		
		// Casillas de Propuesta
		if (montoCas.getMtoCas107().compareTo(BigDecimal.ZERO) != 0) {
		}	
	}
	
		
	/**
	 * The rate is passed unscaled, so it matches listaIGV only if its value already has two
	 * decimals. "18" falls to boxes 156/157.
	 */
	public void CasillaDeclaradaPreliminar(String tipoOperacion, CompLibroRCE prel) {

		MontoCasilla montoCas = calculoCasillaCompras(prel.getCod_tipo_cdp(), prel.getMto_bi_gravada_dng(), 
				prel.getMto_bi_gravada_dg(), prel.getMto_bi_gravada_dgng(), 
				prel.getCod_estado_comprobante(), prel.getFec_venc_pag(), prel.getFec_emision(), prel.getCod_tipo_nota(), 
				prel.getMto_igv_dng(), prel.getCod_id_proyecto(), 
				prel.getMto_valor_adq_ng(), prel.getMto_igv_dg(), prel.getMto_igv_dgng(), prel.getPor_tasa_igv().toString(), prel.getNum_ruc(), prel.getPer_peri_tributa());
		// Casillas de Propuesta
		if (montoCas.getMtoCas107().compareTo(BigDecimal.ZERO) != 0) {
		}
		
	}
}
