/*
 * Computes the tax box ("casilla") amounts and the inconsistency attached to each box for one
 * sales voucher, and writes text to a file. calculoCasillasVentas copies amounts from the
 * voucher's getMontos() into box fields. It picks the box family by the Amazonía flag and by
 * whether the rate is 0.16, 0.18 or 0.19, and makes amounts negative for voucher types 07 and 87.
 * calculoInconsistenciasVentas picks one inconsistency per box group through the prelacion
 * helpers, which filter by code and pass the filtered list to prelacionCas for the amount and code
 * tie-break. Code-17 inconsistencies are divided by the rate in place, so each voucher's
 * InconsistenciaData objects change on every call, and the method should run once per voucher.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto.ComprobantesLibrosVentas;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto.FormCasillasVentasVO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto.FormInconsistenciaCasillasVentasVO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto.InconsistenciaData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

/**
 * Holds only static helpers; the logger is the only shared state.
 */
public class ComunCasillas {

	/**
	 * Used only by the failure path of grabarDataCasilla.
	 */
	private static final Logger LOGGER = Logger.getLogger(ComunCasillas.class);
	
	/**
	 * Writes data plus a line separator to ruta, replacing any existing content because FileWriter
	 * opens without append. A write failure is logged and then surfaces as a generic Exception
	 * thrown from the finally block.
	 */
	public static void grabarDataCasilla(String data, String ruta) throws Exception {
		FileWriter fichero = null;
        PrintWriter pw = null;
		// Carries the failure into finally, so the exception is thrown only after the file has
		// been closed.
		boolean error = false;
        try {
            fichero = new FileWriter(ruta);
            pw = new PrintWriter(fichero);
            pw.println(data);
		} catch (Exception e) {
			error = true;
			LOGGER.error(Utilitario.getStackTraceFromException(e));
			// The finally block still runs after this return, and its throw replaces the normal
			// return.
			return;
        } finally {
           // A failure while closing is only printed and does not set error, so the method then
           // returns without throwing.
           try {
               if (null != fichero) {
            	   fichero.close();
               }
			} catch (Exception e2) {
			    e2.printStackTrace();
			}
           if(error){
        	   throw new Exception("Ocurrio error al grabar las casillas.");
           }
        }
	}
	
	/**
	 * Requires non-null mtoIgv, getMontos() and getCodTipoCDP(). mtoIgv is a fraction such as
	 * 0.18, not a percentage. A box is filled only when its source amount is non-null and
	 * non-zero; otherwise it keeps the value the new VO starts with. When the taxable base is
	 * non-zero, getMtoISC() must also be non-null because it is added to the base.
	 */
	public static FormCasillasVentasVO calculoCasillasVentas(ComprobantesLibrosVentas comprobante, 
																boolean flagRegimenAmazonia, BigDecimal mtoIgv ){
		FormCasillasVentasVO casillas = new FormCasillasVentasVO();
		// compareTo ignores scale, so 0.180 counts as the same rate as 0.18. Any other rate, such
		// as 0.10, sends amounts to the 154/155 or 1602/1612 boxes instead.
		boolean flagIgv = mtoIgv.compareTo(new BigDecimal("0.16"))==0 
				|| mtoIgv.compareTo(new BigDecimal("0.18"))==0
				|| mtoIgv.compareTo(new BigDecimal("0.19"))==0;
		BigDecimal porIgv=null;
		porIgv = mtoIgv;
		// Multiplying abs() by this forces a negative result whatever sign the source amount was
		// recorded with.
		BigDecimal menosUno = BigDecimal.valueOf(-1);
		//IF b_AI = 0 THEN
		if(flagRegimenAmazonia == false){//Casillas100 - 154 - 102 - 1021-1022
			// compareTo returning 1 or -1 means non-zero, so a base of 0.00 leaves every base box
			// untouched.
			if(comprobante.getMontos().getMtoBIGravada()!=null && (comprobante.getMontos().getMtoBIGravada().compareTo(new BigDecimal("0"))== 1 || comprobante.getMontos().getMtoBIGravada().compareTo(new BigDecimal("0"))== -1)){
					if(!comprobante.getCodTipoCDP().equals("07") 
							&& !comprobante.getCodTipoCDP().equals("87")){
						// Example: base 1000, ISC 50 and rate 0.18 give box 100 = 1050 and box 101
						// = 189.00.
						if (flagIgv) {						//Casilla 100
							casillas.setMtoCas100(comprobante.getMontos().getMtoBIGravada().add(comprobante.getMontos().getMtoISC()));
							casillas.setMtoCas101(casillas.getMtoCas100().multiply(porIgv));
						}else{								//Casilla 154
							casillas.setMtoCas154(comprobante.getMontos().getMtoBIGravada().add(comprobante.getMontos().getMtoISC()));
							casillas.setMtoCas155(casillas.getMtoCas154().multiply(porIgv));
						}
					}else{
						if (flagIgv) {	//Casilla 100
							// Types 07 and 87 always produce negatives. Base 1000 or -1000 with
							// ISC 50 gives box 100 = -1050 and box 101 = -189.00.
							casillas.setMtoCas100(comprobante.getMontos().getMtoBIGravada().abs().multiply(menosUno).add(comprobante.getMontos().getMtoISC().abs().multiply(menosUno)));
							casillas.setMtoCas101(casillas.getMtoCas100().multiply(porIgv));
						}else{								//Casilla 154
							casillas.setMtoCas154(comprobante.getMontos().getMtoBIGravada().abs().multiply(menosUno).add(comprobante.getMontos().getMtoISC().abs().multiply(menosUno)));
							casillas.setMtoCas155(casillas.getMtoCas154().multiply(porIgv));
						}
					}
			}
			// In the non-Amazonía branch the discount is copied with the sign it was recorded
			// with. Boxes 102/103 are always filled, and the same values are duplicated into
			// 1021/1031 or 1022/1032 by rate.
			if(comprobante.getMontos().getMtoDsctoBI()!=null && (comprobante.getMontos().getMtoDsctoBI().compareTo(new BigDecimal("0"))== 1 || comprobante.getMontos().getMtoDsctoBI().compareTo(new BigDecimal("0"))== -1)){
				casillas.setMtoCas102(comprobante.getMontos().getMtoDsctoBI());
				casillas.setMtoCas103(casillas.getMtoCas102().multiply(porIgv));
				if (flagIgv) { //CASILLAS 1021 - 1031
					casillas.setMtoCas1021(casillas.getMtoCas102());
					casillas.setMtoCas1031(casillas.getMtoCas103());
				}else{		  //CASILLA 1022 - 1032
					casillas.setMtoCas1022(casillas.getMtoCas102());
					casillas.setMtoCas1032(casillas.getMtoCas103());
				}
			}
		}else{//b_AI = 1 ->(Casillas 160 - 1601-1602-/...162)
			// Amazonía regime: boxes 160/161 are always filled, and the same amounts are copied
			// into 1601/1611 or 1602/1612 depending on the rate.
			if(comprobante.getMontos().getMtoBIGravada()!=null && (comprobante.getMontos().getMtoBIGravada().compareTo(new BigDecimal("0"))== 1 || comprobante.getMontos().getMtoBIGravada().compareTo(new BigDecimal("0"))== -1)){
				if(!comprobante.getCodTipoCDP().equals("07")
						&& !comprobante.getCodTipoCDP().equals("87")){
					casillas.setMtoCas160(comprobante.getMontos().getMtoBIGravada().add(comprobante.getMontos().getMtoISC()));
					casillas.setMtoCas161(casillas.getMtoCas160().multiply(porIgv));
					if (flagIgv) { 	//AMAZONIA 1601 Y 1611
						casillas.setMtoCas1601(comprobante.getMontos().getMtoBIGravada().add(comprobante.getMontos().getMtoISC()));
						casillas.setMtoCas1611(casillas.getMtoCas1601().multiply(porIgv));
					}else{ 			//AMAZONIA 1602 Y 1612
						casillas.setMtoCas1602(comprobante.getMontos().getMtoBIGravada().add(comprobante.getMontos().getMtoISC()));
						casillas.setMtoCas1612(casillas.getMtoCas1602().multiply(porIgv));
					}
				}else{
					casillas.setMtoCas160(comprobante.getMontos().getMtoBIGravada().abs().multiply(menosUno).add(comprobante.getMontos().getMtoISC().abs().multiply(menosUno)));
					casillas.setMtoCas161(casillas.getMtoCas160().multiply(porIgv));
					if(flagIgv) { //AMAZONIA 1601 Y 1611
						casillas.setMtoCas1601(comprobante.getMontos().getMtoBIGravada().abs().multiply(menosUno).add(comprobante.getMontos().getMtoISC().abs().multiply(menosUno)));
						casillas.setMtoCas1611(casillas.getMtoCas1601().multiply(porIgv));
					}else{ //AMAZONIA 1602 Y 1612
						casillas.setMtoCas1602(comprobante.getMontos().getMtoBIGravada().abs().multiply(menosUno).add(comprobante.getMontos().getMtoISC().abs().multiply(menosUno)));
						casillas.setMtoCas1612(casillas.getMtoCas1602().multiply(porIgv));
					}
				}
			}
			if(comprobante.getMontos().getMtoDsctoBI()!=null && (comprobante.getMontos().getMtoDsctoBI().compareTo(new BigDecimal("0"))== 1 || comprobante.getMontos().getMtoDsctoBI().compareTo(new BigDecimal("0"))== -1)){
				// abs() makes the Amazonía discount positive even when it was recorded as
				// negative, unlike box 102 above.
				casillas.setMtoCas162(comprobante.getMontos().getMtoDsctoBI().abs());
				casillas.setMtoCas163(casillas.getMtoCas162().multiply(porIgv));
				if(flagIgv) { //AMAZONIA 1621 Y 1631
					casillas.setMtoCas1621(comprobante.getMontos().getMtoDsctoBI().abs());
					// Recomputed from the source amount, giving the same value as box 163.
					casillas.setMtoCas1631(comprobante.getMontos().getMtoDsctoBI().abs().multiply(porIgv));
				}else{ //AMAZONIA 1622 Y 1632
					casillas.setMtoCas1622(comprobante.getMontos().getMtoDsctoBI().abs());
					casillas.setMtoCas1632(comprobante.getMontos().getMtoDsctoBI().abs().multiply(porIgv));
				}
			}
		}
					//Casilla 106
		if(comprobante.getMontos().getMtoValFactExpo()!=null && (comprobante.getMontos().getMtoValFactExpo().compareTo(new BigDecimal("0"))== 1 || comprobante.getMontos().getMtoValFactExpo().compareTo(new BigDecimal("0"))== -1)){
			// Export value: kept as given, except for types 07 and 87 where it is forced negative.
			if(!comprobante.getCodTipoCDP().equals("07") && !comprobante.getCodTipoCDP().equals("87")){
				casillas.setMtoCas106(comprobante.getMontos().getMtoValFactExpo());
			}else{
				casillas.setMtoCas106(comprobante.getMontos().getMtoValFactExpo().abs().multiply(menosUno));
			}
		}
		//Casilla 127: suma de las casillas 183 y 186
		casillas.setMtoCas127(BigDecimal.valueOf(0));
		
					//Casilla 183
		if(comprobante.getCodTipoCDP().equals("50") || comprobante.getCodTipoCDP().equals("52") || comprobante.getCodTipoCDP().equals("53") ){
			// Box 127 starts at zero and adds box 183 and then box 186. For types 50, 52 and 53
			// the FOB value must be non-null, because it is added to box 127.
			casillas.setMtoCas183(comprobante.getMontos().getMtoValorFob());
			casillas.setMtoCas127(casillas.getMtoCas127().add(casillas.getMtoCas183()));
		}
					//Casilla 186
		if(comprobante.getIndTipoOperacion()!=null && (comprobante.getIndTipoOperacion().equals("0201") || comprobante.getIndTipoOperacion().equals("0202") 
				|| comprobante.getIndTipoOperacion().equals("0203") || comprobante.getIndTipoOperacion().equals("0204") 
				|| comprobante.getIndTipoOperacion().equals("0205") || comprobante.getIndTipoOperacion().equals("0206")
				|| comprobante.getIndTipoOperacion().equals("0207") || comprobante.getIndTipoOperacion().equals("0208"))){

			// Only type 07 is negated here, not 87. A null export value counts as zero, so box 127
			// still receives a number.
			if(comprobante.getCodTipoCDP().equals("07")){
				casillas.setMtoCas186(comprobante.getMontos().getMtoValFactExpo()!=null?comprobante.getMontos().getMtoValFactExpo().abs().multiply(menosUno):BigDecimal.ZERO);
			}else{
				casillas.setMtoCas186(comprobante.getMontos().getMtoValFactExpo()!=null? comprobante.getMontos().getMtoValFactExpo(): BigDecimal.ZERO);
			}

			// Example: FOB 500 on a type-50 voucher with operation 0201 and export value 300 gives
			// box 127 = 800.
			casillas.setMtoCas127(casillas.getMtoCas127().add(casillas.getMtoCas186()));

		}
		//Casilla 105
		if(comprobante.getMontos().getMtoExonerado()!=null && (comprobante.getMontos().getMtoExonerado().compareTo(new BigDecimal("0"))== 1 || comprobante.getMontos().getMtoExonerado().compareTo(new BigDecimal("0"))== -1)){
			// Same rule as the export box: the exonerated amount keeps its sign, except types 07
			// and 87 which force it negative. Boxes 109 (unaffected) and 340 (IVAP base) below
			// follow the same pattern.
			if(!comprobante.getCodTipoCDP().equals("07") && !comprobante.getCodTipoCDP().equals("87")){
				casillas.setMtoCas105(comprobante.getMontos().getMtoExonerado());
			}else{
				casillas.setMtoCas105(comprobante.getMontos().getMtoExonerado().abs().multiply(menosUno));
			}
		}
		//Casilla 109
		if(comprobante.getMontos().getMtoInafecto()!=null && (comprobante.getMontos().getMtoInafecto().compareTo(new BigDecimal("0"))== 1 || comprobante.getMontos().getMtoInafecto().compareTo(new BigDecimal("0"))== -1)){
			if(!comprobante.getCodTipoCDP().equals("07") && !comprobante.getCodTipoCDP().equals("87")){
				casillas.setMtoCas109(comprobante.getMontos().getMtoInafecto());
			}else{
				casillas.setMtoCas109(comprobante.getMontos().getMtoInafecto().abs().multiply(menosUno));
			}
		}
		//Casilla 340
		if(comprobante.getMontos().getMtoBIIvap()!=null && (comprobante.getMontos().getMtoBIIvap().compareTo(new BigDecimal("0"))== 1 || comprobante.getMontos().getMtoBIIvap().compareTo(new BigDecimal("0"))== -1)){
			if(!comprobante.getCodTipoCDP().equals("07") && !comprobante.getCodTipoCDP().equals("87")){
				casillas.setMtoCas340(comprobante.getMontos().getMtoBIIvap());
			}else{
				casillas.setMtoCas340(comprobante.getMontos().getMtoBIIvap().abs().multiply(menosUno));
			}
		}		
		// Only boxes whose conditions matched carry computed values; the caller receives every
		// other box as the new VO started it.
		return casillas;		
	}
	
/**
 *Obtiene las inconsistencias de acuerdo a ciertas validaciones para ser guardado
 * @param comprobante
 * @param mtoIGV
 * @param codMoneda
 * @param regimenContribuyente
 * @return
 */
public static FormInconsistenciaCasillasVentasVO calculoInconsistenciasVentas(ComprobantesLibrosVentas comprobante,
		BigDecimal mtoIGV, String codMoneda, boolean regimenContribuyente) {
	// Returns null when the voucher has no inconsistency list, and this object is then discarded.
	// Otherwise it fills the same box groups as calculoCasillasVentas, using the same regime, rate
	// and voucher-type rules. Requires non-null mtoIGV, codMoneda, getMontos() and
	// getCodTipoCDP().
	FormInconsistenciaCasillasVentasVO casillas = new FormInconsistenciaCasillasVentasVO(); 
	if(comprobante.getInconsis()==null){
		return null;
	}
	// equals compares scale as well as value, so 0.18 matches here but 0.180 does not.
	boolean flagIgv = mtoIGV.equals(new BigDecimal("0.16")) || mtoIGV.equals(new BigDecimal("0.18")) || mtoIGV.equals(new BigDecimal("0.19"));

	// Looked up once and reused for every box group below; a code-112 entry is never divided or
	// made absolute.
	InconsistenciaData e_Inconsistencia112 = inconsistencia112(comprobante.getInconsis());

	InconsistenciaData e_Inconsistencia = prelacionCas100_160(comprobante.getInconsis());
	// Remembers the object already divided by the rate. The discount step may select that same
	// code-17 object again, and must not divide it a second time.
	InconsistenciaData e_InconsistenciaDividida = null;

	//IF b_AI = 0 THEN
	if(regimenContribuyente==false){
		if(comprobante.getMontos().getMtoBIGravada()!=null && (comprobante.getMontos().getMtoBIGravada().compareTo(BigDecimal.valueOf(0))== 1 || comprobante.getMontos().getMtoBIGravada().compareTo(BigDecimal.valueOf(0))== -1)){
			if (e_Inconsistencia != null) {	
				if (e_Inconsistencia.getCodInconsis().equals("17")) {
					if (codMoneda.equals("USD")) {
						e_Inconsistencia.setMtoValInconsis(e_Inconsistencia.getMtoValInconsis());
					}
					// The division goes through double, and new BigDecimal(double) keeps the
					// double's full binary expansion instead of a fixed scale. A zero rate makes
					// the quotient infinite, and the constructor then throws
					// NumberFormatException.
					double d =e_Inconsistencia.getMtoValInconsis().doubleValue();
					d = d / mtoIGV.doubleValue();
					e_Inconsistencia.setMtoValInconsis(new BigDecimal(d));
					e_InconsistenciaDividida = e_Inconsistencia;
				}
				// For types 07 and 87 the box amount is the absolute value, while the stored
				// object keeps its sign.
				if (!comprobante.getCodTipoCDP().equals("07") && !comprobante.getCodTipoCDP().equals("87")) {
					if (flagIgv) {
						casillas.setMtoInconCas100(e_Inconsistencia.getMtoValInconsis());
						casillas.setInconsistencia100(e_Inconsistencia);
					}else{
						casillas.setMtoInconCas154(e_Inconsistencia.getMtoValInconsis());
						casillas.setInconsistencia154(e_Inconsistencia);
					}
				}else{
					if (flagIgv) {	casillas.setMtoInconCas100( e_Inconsistencia.getMtoValInconsis().abs());
									casillas.setInconsistencia100(e_Inconsistencia);
					}else{ 			casillas.setMtoInconCas154( e_Inconsistencia.getMtoValInconsis().abs());
									casillas.setInconsistencia154(e_Inconsistencia);
					}
				}
			}
			//Obtenemos la inconsistencia 112 si existiera
			if (e_Inconsistencia112 != null) {
				if (flagIgv) {	casillas.setMtoIncon112Cas100(e_Inconsistencia112.getMtoValInconsis());
								casillas.setInconsistencia112cas100(e_Inconsistencia112);
				}else{ 			casillas.setMtoIncon112Cas154(e_Inconsistencia112.getMtoValInconsis());
								casillas.setInconsistencia112cas154(e_Inconsistencia112);
				}
			}
		}
		if(comprobante.getMontos().getMtoDsctoBI()!=null && (comprobante.getMontos().getMtoDsctoBI().compareTo(BigDecimal.valueOf(0))== 1 || comprobante.getMontos().getMtoDsctoBI().compareTo(BigDecimal.valueOf(0))== -1)){
			// Only codes 17 and 107 compete for the discount boxes. Example: a single code 17 of
			// 180 at rate 0.18 was already divided to about 1000 above, and is reused here
			// undivided again.
			e_Inconsistencia = prelacionCas102(comprobante.getInconsis());
			if (e_Inconsistencia != null) {
				// Identity comparison (!=) is what detects the already-divided object; two
				// distinct objects with equal values would both be divided.
				if (e_Inconsistencia.getCodInconsis().equals("17") && e_Inconsistencia != e_InconsistenciaDividida) {
					if (codMoneda.equals("USD")) {
						e_Inconsistencia.setMtoValInconsis(e_Inconsistencia.getMtoValInconsis());
					}
					double d =e_Inconsistencia.getMtoValInconsis().doubleValue();
					d = d / mtoIGV.doubleValue();
					e_Inconsistencia.setMtoValInconsis(new BigDecimal(d));
				}
				casillas.setMtoInconCas102(e_Inconsistencia.getMtoValInconsis());
				casillas.setInconsistencia102(e_Inconsistencia);
					 //CASILLA 1021 - 1022
				if (flagIgv) {
					casillas.setMtoInconCas1021(e_Inconsistencia.getMtoValInconsis());
					casillas.setInconsistencia1021(e_Inconsistencia);
				}else{
					casillas.setMtoInconCas1022(e_Inconsistencia.getMtoValInconsis());
					casillas.setInconsistencia1022(e_Inconsistencia);
				}
			}
			// Copied into boxes 102 and 1021 or 1022 as recorded, without division or abs().
			if (e_Inconsistencia112 != null) {
				casillas.setMtoIncon112Cas102(e_Inconsistencia112.getMtoValInconsis());
				casillas.setInconsistencia112cas102(e_Inconsistencia112);
					if (flagIgv) {
									casillas.setMtoIncon112Cas1021(e_Inconsistencia112.getMtoValInconsis());
									casillas.setInconsistencia112cas1021(e_Inconsistencia112);
					}else{ 			casillas.setMtoIncon112Cas1022(e_Inconsistencia112.getMtoValInconsis());
									casillas.setInconsistencia112cas1022(e_Inconsistencia112);
					}
			}
		}
	}else{ //b_AI = 1 ->(Casillas 160 - 1601-1602/...162)
		if(comprobante.getMontos().getMtoBIGravada()!=null && (comprobante.getMontos().getMtoBIGravada().compareTo(BigDecimal.valueOf(0))== 1 || comprobante.getMontos().getMtoBIGravada().compareTo(BigDecimal.valueOf(0))== -1)){
			// Recomputes the same selection made before the regime branch, which returns a
			// still-undivided object because no division has happened yet on this path.
			e_Inconsistencia = prelacionCas100_160(comprobante.getInconsis());
			if (e_Inconsistencia != null) {
				if (e_Inconsistencia.getCodInconsis().equals("17")) {
					if (codMoneda.equals("USD")) {
						e_Inconsistencia.setMtoValInconsis(e_Inconsistencia.getMtoValInconsis());
					}
					double d =e_Inconsistencia.getMtoValInconsis().doubleValue();
					d = d / mtoIGV.doubleValue();
					e_Inconsistencia.setMtoValInconsis(new BigDecimal(d));
					e_InconsistenciaDividida = e_Inconsistencia;
				}
				
				// As in the 100/154 branch, types 07 and 87 report absolute amounts. Box 160 is
				// always filled, plus 1601 or 1602 chosen by the rate.
				if (!comprobante.getCodTipoCDP().equals("07") && !comprobante.getCodTipoCDP().equals("87")) {
					casillas.setMtoInconCas160(e_Inconsistencia.getMtoValInconsis());
					casillas.setInconsistencia160(e_Inconsistencia);
					if (flagIgv) {
									casillas.setMtoInconCas1601(e_Inconsistencia.getMtoValInconsis());
									casillas.setInconsistencia1601(e_Inconsistencia);
					}else{
									casillas.setMtoInconCas1602(e_Inconsistencia.getMtoValInconsis());
									casillas.setInconsistencia1602(e_Inconsistencia);
					}
				}else{
					casillas.setMtoInconCas160( e_Inconsistencia.getMtoValInconsis().abs());
					casillas.setInconsistencia160(e_Inconsistencia);
					if (flagIgv) {  casillas.setMtoInconCas1601(e_Inconsistencia.getMtoValInconsis().abs());
									casillas.setInconsistencia1601(e_Inconsistencia);
					}else{ 			casillas.setMtoInconCas1602(e_Inconsistencia.getMtoValInconsis().abs());
									casillas.setInconsistencia1602(e_Inconsistencia);
					}
				}
			}
			// Code 112 is reported on box 160 and mirrored on 1601 or 1602, only when the taxable
			// base is non-zero.
			if (e_Inconsistencia112 != null) {
				casillas.setMtoIncon112Cas160(e_Inconsistencia112.getMtoValInconsis());
				casillas.setInconsistencia112cas160(e_Inconsistencia112);
				if (flagIgv) { casillas.setMtoIncon112Cas1601(e_Inconsistencia112.getMtoValInconsis());
								casillas.setInconsistencia112cas1601(e_Inconsistencia112);
				}else{ 			casillas.setMtoIncon112Cas1602(e_Inconsistencia112.getMtoValInconsis());
								casillas.setInconsistencia112cas1602(e_Inconsistencia112);
				}
			}

		}
		if(comprobante.getMontos().getMtoDsctoBI()!=null && (comprobante.getMontos().getMtoDsctoBI().compareTo(BigDecimal.valueOf(0))== 1 || comprobante.getMontos().getMtoDsctoBI().compareTo(BigDecimal.valueOf(0))== -1)){
			// May return null, and then e_Inconsistencia stays null unless the voucher-type block
			// below selects again.
			e_Inconsistencia = prelacionCas162(comprobante.getInconsis());
			if (e_Inconsistencia != null) {
				// The same identity guard as in the non-Amazonía branch keeps a code-17 object
				// from being divided twice.
				if (e_Inconsistencia.getCodInconsis().equals("17") && e_Inconsistencia != e_InconsistenciaDividida) {
					if (codMoneda.equals("USD")) {
						e_Inconsistencia.setMtoValInconsis(e_Inconsistencia.getMtoValInconsis());
					}
					double d =e_Inconsistencia.getMtoValInconsis().doubleValue();
					d = d / mtoIGV.doubleValue();
					e_Inconsistencia.setMtoValInconsis(new BigDecimal(d));
				}
				casillas.setMtoInconCas162(e_Inconsistencia.getMtoValInconsis());
				casillas.setInconsistencia162(e_Inconsistencia);
				if (flagIgv) {
								casillas.setMtoInconCas1621(e_Inconsistencia.getMtoValInconsis());
								casillas.setInconsistencia1621(e_Inconsistencia);
				}else{
								casillas.setMtoInconCas1622(e_Inconsistencia.getMtoValInconsis());
								casillas.setInconsistencia1622(e_Inconsistencia);
				}
			}
			// Code 112 for the Amazonía discount boxes is taken as recorded, like the other 112
			// assignments.
			if (e_Inconsistencia112 != null) {
				casillas.setMtoIncon112Cas162(e_Inconsistencia112.getMtoValInconsis());
				casillas.setInconsistencia112cas162(e_Inconsistencia112);
						if (flagIgv) { 	   //AMAZONIA 1621
									casillas.setMtoIncon112Cas1621(e_Inconsistencia112.getMtoValInconsis());
									casillas.setInconsistencia112cas1621(e_Inconsistencia112);
						}else{ 			 //AMAZONIA 1622
									casillas.setMtoIncon112Cas1622(e_Inconsistencia112.getMtoValInconsis());
									casillas.setInconsistencia112cas1622(e_Inconsistencia112);
						}
			}
		}
	}
	
	// Membership is a substring test on the pipe-joined list of voucher types.
	if("01|03|07|08|13|14|18|19|23|29|30|34|35|36|42|64|87|88|".contains(comprobante.getCodTipoCDP())){
		// Returns the same object chosen for box 100 or 160. If that is a code-17 entry, box 114
		// receives the value already divided by the rate.
		e_Inconsistencia = prelacionCas100_160(comprobante.getInconsis());
		if(e_Inconsistencia != null){
			 if(comprobante.getMontos().getMtoBIGravada()!=null && (comprobante.getMontos().getMtoBIGravada().compareTo(BigDecimal.valueOf(0))== 1 || comprobante.getMontos().getMtoBIGravada().compareTo(BigDecimal.valueOf(0))== -1)){
				 if(regimenContribuyente==false){ //IF b_AI = 0 THEN				
					casillas.setMtoIncon114Cas100(e_Inconsistencia.getMtoValInconsis());
					casillas.setInconsistencia114cas100(e_Inconsistencia);
				}else{
					casillas.setMtoIncon114Cas160(e_Inconsistencia.getMtoValInconsis());
					casillas.setInconsistencia114cas160(e_Inconsistencia);
				}
			 }
		}
	}
	// Receives whichever selection was assigned last. For listed voucher types that is the 100/160
	// pick; otherwise it is the discount pick when the discount is non-zero (possibly null), or
	// the 100/160 pick.
	casillas.setInconsistencia(e_Inconsistencia);
	return casillas;
	}
/**Obtiene Prelación de inconsistencia 112
 * @param inconsistencias
 * @return
 */
private static InconsistenciaData inconsistencia112(List<InconsistenciaData> inconsistencias) {
	// Returns the first code-112 entry in list order, or null for a null list or no match; every
	// code must be non-null.
	if(inconsistencias!=null){
		for (InconsistenciaData inconsistenciaVO : inconsistencias) {
			if(inconsistenciaVO.getCodInconsis().equals("112")){
				return inconsistenciaVO;
			}
		}
	}
	return null;
}

/**Obtiene Prelación de inconsistencia para las casillas 100 y 160
 * @param listInconsistencias
 * @return
 */
private static InconsistenciaData prelacionCas100_160(List<InconsistenciaData> listInconsistencias) {
	// Collects codes 17, 107, 114 and 115 into a new list, so the sorting in prelacionCas never
	// reorders the voucher's own list.
	List<InconsistenciaData> temporal = new ArrayList<InconsistenciaData>();
	if(listInconsistencias!=null){
		for (InconsistenciaData inconsistenciaVO : listInconsistencias) {
			if(inconsistenciaVO.getCodInconsis().equals("17") || inconsistenciaVO.getCodInconsis().equals("107")
					|| inconsistenciaVO.getCodInconsis().equals("114") || inconsistenciaVO.getCodInconsis().equals("115")){
				temporal.add(inconsistenciaVO);
				}
		}
	}
	return prelacionCas(temporal);
}

/**Obtiene Prelación de inconsistencia 102
 * @param listInconsistencias
 * @return
 */
private static InconsistenciaData prelacionCas102(List<InconsistenciaData> listInconsistencias) {
	// Only codes 17 and 107 qualify; this filter is identical to the one in prelacionCas162.
	List<InconsistenciaData> temporal = new ArrayList<InconsistenciaData>();
	if(listInconsistencias!=null){
		for (InconsistenciaData inconsistenciaVO : listInconsistencias) {
			if(inconsistenciaVO.getCodInconsis().equals("17") || inconsistenciaVO.getCodInconsis().equals("107")){
				temporal.add(inconsistenciaVO);
			}
		}
	}
	return prelacionCas(temporal);
}

/**Obtiene Prelación de inconsistencia 162
 * @param listInconsistencias
 * @return
 */
private static InconsistenciaData prelacionCas162(List<InconsistenciaData> listInconsistencias) {
	// Same filter as prelacionCas102, applied for the Amazonía discount boxes.
	List<InconsistenciaData> temporal = new ArrayList<InconsistenciaData>();
	if(listInconsistencias!=null){
		for (InconsistenciaData inconsistenciaVO : listInconsistencias) {
			if(inconsistenciaVO.getCodInconsis().equals("17") || inconsistenciaVO.getCodInconsis().equals("107")){
				temporal.add(inconsistenciaVO);
			}
		}
	}
	return prelacionCas(temporal);
}

// Elige la inconsistencia de mayor monto; ante empate prefiere la 17, si no la de menor codigo
private static InconsistenciaData prelacionCas(
		List<InconsistenciaData> listInconsistencias) {
	// Returns null when no candidate passed the filter, which leaves the corresponding boxes unset
	// in the caller.
	if(listInconsistencias==null || listInconsistencias.isEmpty()){
		return null;
	}
	// A single candidate is returned as is, without reading its amount.
	if(listInconsistencias.size()>1){
		// Sorts in descending order of amount; every amount must be non-null.
		Collections.sort(listInconsistencias, new Comparator<InconsistenciaData>() {
			   @Override
			   public int compare(InconsistenciaData o1, InconsistenciaData o2) {
			      return o2.getMtoValInconsis().compareTo(o1.getMtoValInconsis());
			   }

		});
		List<InconsistenciaData> listaSeleccionada = new ArrayList<InconsistenciaData>();
		for (InconsistenciaData inconsistenciaVO : listInconsistencias) {
			// compareTo treats 10.0 and 10.00 as a tie, so both enter the tie list.
			if(inconsistenciaVO.getMtoValInconsis().compareTo(listInconsistencias.get(0).getMtoValInconsis())==0){
				listaSeleccionada.add(inconsistenciaVO);
			}
		}
		if(listaSeleccionada.size()>1){
			// Codes are compared as strings, so "17" sorts after "107", "114" and "115". The loop
			// below is what gives 17 priority in a tie.
			Collections.sort(listaSeleccionada, new Comparator<InconsistenciaData>() {
				@Override
				public int compare(InconsistenciaData o1, InconsistenciaData o2) {
					return o1.getCodInconsis().compareTo(o2.getCodInconsis());
				}
		 });
		 for (InconsistenciaData inconsistenciaVO : listaSeleccionada) {
			 if(inconsistenciaVO.getCodInconsis().equals("17")){
				 return inconsistenciaVO;
			 }
		 }
		}
		// Example: 17→50, 107→80 and 114→80 leave a tie between 107 and 114, and 107 is returned
		// because it sorts first.
		return listaSeleccionada.get(0);
	}else{
		return listInconsistencias.get(0);
	}
}
}
