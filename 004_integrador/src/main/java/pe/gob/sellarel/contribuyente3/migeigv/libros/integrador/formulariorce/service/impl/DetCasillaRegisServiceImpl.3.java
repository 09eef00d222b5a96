package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.Datos621Response;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DatosFV621Facade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.MontoCasilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.calculoCasillas.CalculoPropuestaCasillas;

/**
 * Service that derives the summary boxes (casillas) of the purchase register form from the box
 * values already loaded and from the 621 data returned by the facade.
 */
public class DetCasillaRegisServiceImpl implements DetCasillaRegisService {

	static final Logger LOGGER = Logger.getLogger(DetCasillaRegisServiceImpl.class);
	
	/**
	 * Taken once from the facade singleton when the service is built, so every call shares the
	 * same instance.
	 */
	private DatosFV621Facade datosFV621Facade=DatosFV621Facade.getInstance();
	
	
	@Override
	public void agregarCasillasCalculadas(String tipoOperacion,List<CasillaListRCE> listaCasillaBD,String numRuc,String periodo) throws Exception{
		try{
			BigDecimal factor = BigDecimal.ONE;
			BigDecimal mtoCas178 = BigDecimal.ZERO;
			BigDecimal mtoCas172 = BigDecimal.ZERO;
			BigDecimal mtoCas173 = BigDecimal.ZERO;
			BigDecimal mtoCas140 = BigDecimal.ZERO;
			
			BigDecimal mtoCas108=BigDecimal.ZERO;
			BigDecimal mtoCas111=BigDecimal.ZERO;
			BigDecimal mtoCas115 = BigDecimal.ZERO;
			BigDecimal mtoCas117 = BigDecimal.ZERO;
			BigDecimal mtoCas157 = BigDecimal.ZERO;
			
			BigDecimal mtoCas131 = BigDecimal.ZERO;
			
			
			
			// Only the first entry with a matching number is read, so a duplicate box number in
			// the list is ignored. A box that is missing counts as zero.
			CasillaListRCE obj108 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("108")).findFirst().orElse(null);
			if(obj108!=null){
				mtoCas108 =  obj108.getVal_casilla();
			}
			CasillaListRCE obj111 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("111")).findFirst().orElse(null);
			if(obj111!=null){
				mtoCas111 =  obj111.getVal_casilla();
			}
			CasillaListRCE obj115 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("115")).findFirst().orElse(null);
			if(obj115!=null){
				mtoCas115 =  obj115.getVal_casilla();
			}
			CasillaListRCE obj117 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("117")).findFirst().orElse(null);
			if(obj117!=null){
				mtoCas117 =  obj117.getVal_casilla();
			}
			CasillaListRCE obj157 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("157")).findFirst().orElse(null);
			if(obj157!=null){
				mtoCas157 =  obj157.getVal_casilla();
			}
			
			// Box 178 is the sum of boxes 108, 111, 115, 117 and 157. For example, 100 + 50 + 0 +
			// 20 + 30 = 200.
			mtoCas178=mtoCas108.add(mtoCas111).add(mtoCas115).add(mtoCas117).add(mtoCas157);
			// When no 621 data is found, boxes 172 and 173 stay at zero and are still registered.
			Datos621Response datoFV621 = datosFV621Facade.busqueda(numRuc, periodo);
			if(datoFV621!=null){
				// A null or empty value gives zero. A value that is not numeric makes the
				// BigDecimal constructor throw NumberFormatException, which the catch block logs
				// and rethrows.
				mtoCas172=Utilitario.isNullorEmptyString(datoFV621.getRegistros().getValorCFE())?BigDecimal.ZERO:new BigDecimal(datoFV621.getRegistros().getValorCFE());
				mtoCas173=Utilitario.isNullorEmptyString(datoFV621.getRegistros().getFactProrrata())?BigDecimal.ZERO:new BigDecimal(datoFV621.getRegistros().getFactProrrata());
			}
			// Box 140 is box 131 minus box 178 minus box 172.
			mtoCas140=mtoCas131.subtract(mtoCas178).subtract(mtoCas172);

			// The four boxes are registered in this order: 178, 172, 173, then 140.
			registrarCasillaPropuesta(null, mtoCas178.multiply(factor), "178",listaCasillaBD);
			registrarCasillaPropuesta(null, mtoCas172.multiply(factor), "172",listaCasillaBD);
			registrarCasillaPropuesta(null, mtoCas173.multiply(factor), "173",listaCasillaBD);
			registrarCasillaPropuesta(null, mtoCas140.multiply(factor), "140",listaCasillaBD);
			
		
		} catch (Exception e) {
			// The exception is logged and then rethrown unchanged, so callers still see the
			// failure.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	
	@Override
	public void agregarCasillasCalculadasPreliminar(String tipoOperacion,List<CasPropDetRCE> listaCasillaBD,String numRuc,String periodo) throws Exception{
		
		try{
			BigDecimal factor = BigDecimal.ONE;
			BigDecimal mtoCas178 = BigDecimal.ZERO;
			BigDecimal mtoCas172 = BigDecimal.ZERO;
			BigDecimal mtoCas173 = BigDecimal.ZERO;
			BigDecimal mtoCas140 = BigDecimal.ZERO;
			
			BigDecimal mtoCas108=BigDecimal.ZERO;
			BigDecimal mtoCas111=BigDecimal.ZERO;
			BigDecimal mtoCas115 = BigDecimal.ZERO;
			BigDecimal mtoCas117 = BigDecimal.ZERO;
			BigDecimal mtoCas131 = BigDecimal.ZERO;
			
			CasPropDetRCE obj108 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("108")).findFirst().orElse(null);
			if(obj108!=null){
				mtoCas108 =  obj108.getVal_casilla();
			}
			CasPropDetRCE obj111 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("111")).findFirst().orElse(null);
			if(obj111!=null){
				mtoCas111 =  obj111.getVal_casilla();
			}
			CasPropDetRCE obj115 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("115")).findFirst().orElse(null);
			if(obj115!=null){
				mtoCas115 =  obj115.getVal_casilla();
			}
			CasPropDetRCE obj117 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("117")).findFirst().orElse(null);
			if(obj117!=null){
				mtoCas117 =  obj117.getVal_casilla();
			}
			
			// Unlike the proposal version, box 157 is not part of this sum, so box 178 here is 108
			// + 111 + 115 + 117 only.
			mtoCas178=mtoCas108.add(mtoCas111).add(mtoCas115).add(mtoCas117);
			Datos621Response datoFV621 = datosFV621Facade.busqueda(numRuc, periodo);
			if(datoFV621!=null){
				mtoCas172=Utilitario.isNullorEmptyString(datoFV621.getRegistros().getValorCFE())?BigDecimal.ZERO:new BigDecimal(datoFV621.getRegistros().getValorCFE());
				mtoCas173=Utilitario.isNullorEmptyString(datoFV621.getRegistros().getFactProrrata())?BigDecimal.ZERO:new BigDecimal(datoFV621.getRegistros().getFactProrrata());
			}
			
			mtoCas140=mtoCas131.subtract(mtoCas178).subtract(mtoCas172);
			
			registrarCasillaPreliminar(null, mtoCas178.multiply(factor), "178",listaCasillaBD);
			registrarCasillaPreliminar(null, mtoCas172.multiply(factor), "172",listaCasillaBD);
			registrarCasillaPreliminar(null, mtoCas173.multiply(factor), "173",listaCasillaBD);
			registrarCasillaPreliminar(null, mtoCas140.multiply(factor), "140",listaCasillaBD);
			

		
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	@Override
	public List<CasPropDetRCE> CasillaDeclaradaPreliminar(String tipoOperacion,CompLibroRCE prel,List<CasPropDetRCE> listaCasillaBD) throws Exception{
		try{
			BigDecimal factor = BigDecimal.ONE;
			CalculoPropuestaCasillas calculo=new CalculoPropuestaCasillas();
			// The IGV rate is rounded half-up to two decimals before it is passed as text. For
			// example, 18.005 becomes "18.01".
			BigDecimal porTasaIgv=prel.getPor_tasa_igv().setScale(2, RoundingMode.HALF_UP);
			MontoCasilla montoCas = calculo.calculoCasillaCompras(prel.getCod_tipo_cdp(),
			prel.getMto_bi_gravada_dng(),prel.getMto_bi_gravada_dg(),
			prel.getMto_bi_gravada_dgng(),prel.getCod_estado_comprobante(), prel.getFec_venc_pag(), prel.getFec_emision(),
			prel.getCod_tipo_nota(), prel.getMto_igv_dng(),
			prel.getCod_id_proyecto(),prel.getMto_valor_adq_ng(),
			prel.getMto_igv_dg(),prel.getMto_igv_dgng(), porTasaIgv.toString(),
			prel.getNum_ruc(), prel.getPer_peri_tributa());
			
			
			// operation type "2" registers the amounts with negative sign
			if(tipoOperacion.equals("2")){
				factor = BigDecimal.ONE.negate();
			}
			
			List<CasPropDetRCE> listaCasilla=new ArrayList<CasPropDetRCE>();
			
			// A box is skipped when its amount is zero. compareTo ignores scale, so 0.00 counts as
			// zero too.
			if(montoCas.getMtoCas107().compareTo(BigDecimal.ZERO)!=0){
				// Passes the existing entry with this number, or null when there is none, to
				// registrarCasillaPreliminar. The list keeps whatever object that call returns.
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("107")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas107().multiply(factor), "107", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			
			if(montoCas.getMtoCas108().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("108")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas108().multiply(factor), "108", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			
			if(montoCas.getMtoCas156().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("156")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas156().multiply(factor), "156", listaCasillaBD);
				listaCasilla.add(obj);
			}
			
			if(montoCas.getMtoCas157().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("157")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas157().multiply(factor), "157", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			
			if(montoCas.getMtoCas110().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("110")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas110().multiply(factor), "110", listaCasillaBD);
				listaCasilla.add(obj);
				

				// The sub-boxes 110.1 and 110.2 are only looked at when box 110 is non-zero. Their
				// amounts are registered without the sign factor.
				if(montoCas.getMtoCas110_1().compareTo(BigDecimal.ZERO)!=0){
					CasPropDetRCE obj2 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("110.1")).findFirst().orElse(null);
					obj2=registrarCasillaPreliminar(obj2, montoCas.getMtoCas110_1(), "110.1", listaCasillaBD);
					listaCasilla.add(obj2);
				}
				
				if(montoCas.getMtoCas110_2().compareTo(BigDecimal.ZERO)!=0){
					CasPropDetRCE obj3 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("110.2")).findFirst().orElse(null);
					obj3=registrarCasillaPreliminar(obj3, montoCas.getMtoCas110_2(), "110.2", listaCasillaBD);
					listaCasilla.add(obj3);
				}
			}
			
			if(montoCas.getMtoCas111().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("111")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas111().multiply(factor), "111", listaCasillaBD);
				listaCasilla.add(obj);
				
				// Sub-boxes 111.1 and 111.2 follow the same rule as those under 110. They depend
				// on box 111 being non-zero and are not multiplied by the factor.
				if(montoCas.getMtoCas111_1().compareTo(BigDecimal.ZERO)!=0){
					CasPropDetRCE obj2 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("111.1")).findFirst().orElse(null);
					obj2=registrarCasillaPreliminar(obj2, montoCas.getMtoCas111_1(), "111.1", listaCasillaBD);
					listaCasilla.add(obj2);
				}
				
				if(montoCas.getMtoCas111_2().compareTo(BigDecimal.ZERO)!=0){
					CasPropDetRCE obj3 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("111.2")).findFirst().orElse(null);
					obj3=registrarCasillaPreliminar(obj3, montoCas.getMtoCas111_2(), "111.2", listaCasillaBD);
					listaCasilla.add(obj3);
				}
				
			}
			
			if(montoCas.getMtoCas113().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("113")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas113().multiply(factor), "113", listaCasillaBD);
				listaCasilla.add(obj);

				// Sub-boxes 113.1 and 113.2 follow the same rule. They depend on box 113 being
				// non-zero and are not multiplied by the factor.
				if(montoCas.getMtoCas113_1().compareTo(BigDecimal.ZERO)!=0){
					CasPropDetRCE obj2 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("113.1")).findFirst().orElse(null);
					obj2=registrarCasillaPreliminar(obj2, montoCas.getMtoCas113_1(), "113.1", listaCasillaBD);
					listaCasilla.add(obj2);
				}
				
				if(montoCas.getMtoCas113_2().compareTo(BigDecimal.ZERO)!=0){
					CasPropDetRCE obj3 = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("113.2")).findFirst().orElse(null);
					obj3=registrarCasillaPreliminar(obj3, montoCas.getMtoCas113_2(), "113.2", listaCasillaBD);
					listaCasilla.add(obj3);
				}
			}
			
			if(montoCas.getMtoCas114().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("114")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas114().multiply(factor), "114", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			
			if(montoCas.getMtoCas115().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("115")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas115().multiply(factor), "115", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			
			if(montoCas.getMtoCas116().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("116")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas116().multiply(factor), "116", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			if(montoCas.getMtoCas117().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("117")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas117().multiply(factor), "117", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			if(montoCas.getMtoCas119().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("119")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas119().multiply(factor), "119", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			if(montoCas.getMtoCas120().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("120")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas120().multiply(factor), "120", listaCasillaBD);
				listaCasilla.add(obj);
			}
			if(montoCas.getMtoCas122().compareTo(BigDecimal.ZERO)!=0){
				CasPropDetRCE obj = listaCasillaBD.stream().filter(p->p.getNum_casilla().equals("122")).findFirst().orElse(null);
				obj=registrarCasillaPreliminar(obj,montoCas.getMtoCas122().multiply(factor),"122", listaCasillaBD); 
				listaCasilla.add(obj);
			}
			// The order of the returned list follows the checks above: 107, 108, 156, 157, 110
			// with its sub-boxes, 111 with its sub-boxes, 113 with its sub-boxes, then 114 through
			// 122.
			return listaCasilla;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Joins the box numbers with commas, keeping the list order. For example, entries 108 and 111
	 * give "108,111", and an empty list gives "".
	 */
	String obtenerListNumCasillaPorComaPropuesta(List<CasillaListRCE> actionObjects) {
		StringBuffer sb = new StringBuffer();
		for (CasillaListRCE actionObject : actionObjects) {
			sb.append(actionObject.getNum_casilla()).append(",");
		}
		// Removes the trailing comma only when something was appended, so an empty list never
		// reaches lastIndexOf returning -1.
		if(!sb.toString().isEmpty()){
			sb.deleteCharAt(sb.lastIndexOf(","));
		}
		return sb.toString();
	}
	
	/**
	 * Same comma join as the proposal version, applied to preliminary entries.
	 */
	String obtenerListNumCasillaPorComaPreliminar(List<CasPropDetRCE> actionObjects) {
		StringBuffer sb = new StringBuffer();
		for (CasPropDetRCE actionObject : actionObjects) {
			sb.append(actionObject.getNum_casilla()).append(",");
		}
		if(!sb.toString().isEmpty()){
			sb.deleteCharAt(sb.lastIndexOf(","));
		}
		return sb.toString();
	}


	
	
}
