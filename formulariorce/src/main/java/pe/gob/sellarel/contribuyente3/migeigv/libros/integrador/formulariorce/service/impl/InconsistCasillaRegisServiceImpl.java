/*
 * Works out the inconsistency amounts of a purchase-register voucher for boxes 107, 156, 110,
 * 110.1, 110.2, 113, 113.1, 113.2, 114 and 116, and applies them to lists the caller supplies.
 * There are two entry points: a proposal record (PropCompAct) sent with origin "1", and a
 * preliminary record (CompLibroRCE) sent with origin "3". Both pass the record's fields to
 * CalculoInconsistenciasPropuestaCasillas.calculoInconsistenciasCOMPRAS. For each non-zero amount
 * they have the shared DetCasillaRegisServiceImpl adjust the box totals. When tipoOperacion is
 * "1", they also append period and list inconsistency records to the caller's lists. The lists are
 * changed in place and nothing is returned, so the caller reads its results from its own lists.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaIncon;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaInconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListInconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.InconsistCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.MontoInconsistenciaCasilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.calculoCasillas.CalculoInconsistenciasPropuestaCasillas;

public class InconsistCasillaRegisServiceImpl implements InconsistCasillaRegisService{

	static final Logger LOGGER = Logger.getLogger(InconsistCasillaRegisServiceImpl.class);
	
	//Inconsistencias de las casillas
	IPropuestaCasillaRCEDAO propuestaCasillaRCEDAO = PersistenciaFactory.crearPropuestaCasillaRCEDAO();
	IInconsistenciaRCEDAO inconsistPeriodo = PersistenciaFactory.crearInconsistenciaRCEDAO();
	/**
	 * One helper per service object serves both methods. Every box adjustment and every
	 * inconsistency record built here goes through it, so any change to its rules changes both
	 * paths.
	 */
	DetCasillaRegisServiceImpl detCasillaRegisImpl= new DetCasillaRegisServiceImpl();
	
		
	public InconsistCasillaRegisServiceImpl() {
		super();
	}

	/**
	 * Handles a proposal record. Box amounts in listaCasillaBD are adjusted for any tipoOperacion,
	 * but records are added to listaCasillaIncon and listaCasillaInconsisRCE only when it is "1".
	 * All three lists must be non-null whenever a matching box is hit, because add and the helper
	 * receive them directly.
	 */
	public void InconsistenciasCasillaPropuesta(String tipoOperacion, PropCompAct prop, 
			List<CasillaListRCE> listaCasillaBD, List<CasillaIncon> listaCasillaIncon, List<CasillaListInconsistRCE> listaCasillaInconsisRCE) throws Exception	{
			
			try{
					// A new calculator is built on each call, so no calculation state carries over
					// from one voucher to the next.
					CalculoInconsistenciasPropuestaCasillas calculoInconsis = new CalculoInconsistenciasPropuestaCasillas();
					
					// The rate is rounded to a whole number with HALF_UP before it becomes text,
					// so 18.00 becomes "18" and 10.5 becomes "11". A null rate throws a
					// NullPointerException here, before any list is touched.
					String porTasaIgv=prop.getPor_tasa_igv().setScale(0,RoundingMode.HALF_UP).toString();
					// This origin code goes to the calculator alongside the record's fields. The
					// preliminary path sends "3" in its place.
					String codOrigen = "1";
					
					// The argument order must match the calculator's signature exactly. The result
					// holds one amount per box and, on this path, an inconsistency code per box
					// that is forwarded to the record builders.
					MontoInconsistenciaCasilla montoCasInconsis = calculoInconsis.calculoInconsistenciasCOMPRAS(
							prop.getCod_tipo_cdp(),
							prop.getMto_bi_gravada_dng(),
							prop.getMto_bi_gravada_dg(),
							prop.getMto_bi_gravada_dgng(),
							prop.getCod_estado_comprobante(),
							prop.getFec_venc_pag(),
							prop.getFec_emision(),
							prop.getCod_tipo_nota(),
							porTasaIgv,
							codOrigen,
							prop.getCod_id_proyecto(),
							prop.getMto_valor_adq_ng(),
							prop.getMto_igv_dg(),
							prop.getMto_igv_dgng(),
							prop.getNum_ruc(), 
							prop.getPer_peri_tributa(), 
							prop.getNum_serie_cdp(),
							prop.getNum_cdp(),
							prop.getCod_car());
					
					// A null result leaves every list untouched and the method returns normally.
					if (montoCasInconsis != null){
						// compareTo is used because BigDecimal.equals also compares scale, so 0.00
						// would not equal ZERO. With compareTo, 0.00 is treated as zero and the
						// box is skipped. Each getter must return non-null for this test to work.
						if (montoCasInconsis.getMtoInconCas107().compareTo(BigDecimal.ZERO)!=0){
							
							LOGGER.info("Monto Inconsistencia Cas107: "+montoCasInconsis.getMtoInconCas107().toString());
							
							// The box total is adjusted before the tipoOperacion test, so even
							// operations that create no records still change listaCasillaBD.
							detCasillaRegisImpl.actualizaInconsistenciaPropuesta(montoCasInconsis.getMtoInconCas107(), "107", listaCasillaBD);						
							
							// tipoOperacion is only read inside a non-zero branch. A null value
							// therefore passes silently when every amount is zero, but throws here
							// as soon as one box has an amount.
							if(tipoOperacion.equals("1")){
								// Builds the period-level record from the amount, the box number,
								// the source record and the box's code. A null return means
								// nothing is added.
								CasillaIncon ojbPeriodoInconsis107 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas107(), "107", prop, montoCasInconsis.getCodInconsistencia107());
								if (ojbPeriodoInconsis107!=null){
									listaCasillaIncon.add(ojbPeriodoInconsis107);
								}
								
								// The list-level record is built separately from the period
								// record, so either one, both, or neither may be appended for the
								// same box.
								CasillaListInconsistRCE objListinconsis107 = detCasillaRegisImpl.actualizaListaInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas107(), "107", prop, montoCasInconsis.getCodInconsistencia107());
								if (objListinconsis107!=null){
																		
									listaCasillaInconsisRCE.add(objListinconsis107);
								}
							}
						}
						
						// Box 156 follows the same steps as 107: log, adjust the total, then build
						// records only for operation "1".
						if (montoCasInconsis.getMtoInconCas156().compareTo(BigDecimal.ZERO)!=0){
							
							LOGGER.info("Monto Inconsistencia Cas156: "+montoCasInconsis.getMtoInconCas156().toString());
							
							detCasillaRegisImpl.actualizaInconsistenciaPropuesta(montoCasInconsis.getMtoInconCas156(), "156", listaCasillaBD);
							
							if(tipoOperacion.equals("1")){
								CasillaIncon ojbPeriodoInconsis156 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas156(), "156", prop, montoCasInconsis.getCodInconsistencia156());
								if (ojbPeriodoInconsis156!=null){

									listaCasillaIncon.add(ojbPeriodoInconsis156);
								}								
								
								
								CasillaListInconsistRCE objListinconsis156 = detCasillaRegisImpl.actualizaListaInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas156(), "156", prop, montoCasInconsis.getCodInconsistencia156());
								if (objListinconsis156!=null){
				
									listaCasillaInconsisRCE.add(objListinconsis156);
								}
							}
						}
						
						// Boxes 110.1 and 110.2 are nested inside this test, so they are
						// considered only when box 110 itself is non-zero. For example, 110 = 0
						// and 110.1 = 5 means 110.1 is ignored entirely.
						if (montoCasInconsis.getMtoInconCas110().compareTo(BigDecimal.ZERO)!=0){
							
							LOGGER.info("Monto Inconsistencia Cas110: "+montoCasInconsis.getMtoInconCas110().toString());
							
							detCasillaRegisImpl.actualizaInconsistenciaPropuesta(montoCasInconsis.getMtoInconCas110(), "110", listaCasillaBD);
							
							if(tipoOperacion.equals("1")){
								CasillaIncon ojbPeriodoInconsis110 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas110(), "110", prop, montoCasInconsis.getCodInconsistencia110());
								if (ojbPeriodoInconsis110!=null){
									listaCasillaIncon.add(ojbPeriodoInconsis110);
								}
								
								CasillaListInconsistRCE objListinconsis110 = detCasillaRegisImpl.actualizaListaInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas110(), "110", prop, montoCasInconsis.getCodInconsistencia110());
								if (objListinconsis110!=null){			
																		
									listaCasillaInconsisRCE.add(objListinconsis110);
								}
							}
													
							// The sub-box gets no log line of its own. Its total is adjusted and
							// its records are built with the 110.1 amount and code.
							if (montoCasInconsis.getMtoInconCas110_1().compareTo(BigDecimal.ZERO)!=0){
																
								detCasillaRegisImpl.actualizaInconsistenciaPropuesta(montoCasInconsis.getMtoInconCas110_1(), "110.1", listaCasillaBD);
								
								
								if(tipoOperacion.equals("1")){
									CasillaIncon ojbPeriodoInconsis110_1 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas110_1(), "110.1", prop, montoCasInconsis.getCodInconsistencia110_1());
									if (ojbPeriodoInconsis110_1!=null){
										
										listaCasillaIncon.add(ojbPeriodoInconsis110_1);
									}
									
									CasillaListInconsistRCE objListinconsis110_1 = detCasillaRegisImpl.actualizaListaInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas110_1(), "110.1", prop, montoCasInconsis.getCodInconsistencia110_1());
									if (objListinconsis110_1!=null){											
																			
										listaCasillaInconsisRCE.add(objListinconsis110_1);
									}
								}
							}
							
							// This is checked independently of 110.1, so both sub-boxes can be
							// applied for the same voucher.
							if (montoCasInconsis.getMtoInconCas110_2().compareTo(BigDecimal.ZERO)!=0){  
																			
								detCasillaRegisImpl.actualizaInconsistenciaPropuesta(montoCasInconsis.getMtoInconCas110_2(), "110.2", listaCasillaBD);
								
								
								if(tipoOperacion.equals("1")){
									CasillaIncon ojbPeriodoInconsis110_2 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas110_2(), "110.2", prop, montoCasInconsis.getCodInconsistencia110_2());
									if (ojbPeriodoInconsis110_2!=null){									
		
										listaCasillaIncon.add(ojbPeriodoInconsis110_2);
									}									
																		
									CasillaListInconsistRCE objListinconsis110_2 = detCasillaRegisImpl.actualizaListaInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas110_2(), "110.2", prop, montoCasInconsis.getCodInconsistencia110_2());
									if (objListinconsis110_2!=null){
				
										listaCasillaInconsisRCE.add(objListinconsis110_2);
									}
								}
							}
						}
						
						// As with 110, boxes 113.1 and 113.2 are evaluated only inside this
						// non-zero test for 113.
						if (montoCasInconsis.getMtoInconCas113().compareTo(BigDecimal.ZERO)!=0){
						
							LOGGER.info("Monto Inconsistencia Cas113: "+montoCasInconsis.getMtoInconCas113().toString());
						
							detCasillaRegisImpl.actualizaInconsistenciaPropuesta(montoCasInconsis.getMtoInconCas113(), "113", listaCasillaBD);					
							
							if(tipoOperacion.equals("1")){
								CasillaIncon ojbPeriodoInconsis113 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas113(), "113", prop, montoCasInconsis.getCodInconsistencia113());
								if (ojbPeriodoInconsis113!=null){									
									
									listaCasillaIncon.add(ojbPeriodoInconsis113);
								}								
							
								
								CasillaListInconsistRCE objListinconsis113 = detCasillaRegisImpl.actualizaListaInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas113(), "113", prop, montoCasInconsis.getCodInconsistencia113());
								if (objListinconsis113!=null){					
			
									listaCasillaInconsisRCE.add(objListinconsis113);
								}
							}
							
							// The 113.1 amount and code drive both the total adjustment and the
							// two record builders.
							if (montoCasInconsis.getMtoInconCas113_1().compareTo(BigDecimal.ZERO)!=0){
													
								detCasillaRegisImpl.actualizaInconsistenciaPropuesta(montoCasInconsis.getMtoInconCas113_1(), "113.1", listaCasillaBD);
								
								
								if(tipoOperacion.equals("1")){
									CasillaIncon ojbPeriodoInconsis113_1 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas113_1(), "113.1", prop, montoCasInconsis.getCodInconsistencia113_1());
									if (ojbPeriodoInconsis113_1!=null){									
										
										listaCasillaIncon.add(ojbPeriodoInconsis113_1);
									}								
									
									
									CasillaListInconsistRCE objListinconsis113_1 = detCasillaRegisImpl.actualizaListaInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas113_1(), "113.1", prop, montoCasInconsis.getCodInconsistencia113_1());
									if (objListinconsis113_1!=null){					
			
										listaCasillaInconsisRCE.add(objListinconsis113_1);

									}
								}
							}
							
							// Checked independently of 113.1, with the same steps, using the 113.2
							// amount and code.
							if (montoCasInconsis.getMtoInconCas113_2().compareTo(BigDecimal.ZERO)!=0){
														
								detCasillaRegisImpl.actualizaInconsistenciaPropuesta(montoCasInconsis.getMtoInconCas113_2(), "113.2", listaCasillaBD);					
								
								
								if(tipoOperacion.equals("1")){
									CasillaIncon ojbPeriodoInconsis113_2 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas113_2(), "113.2", prop, montoCasInconsis.getCodInconsistencia113_2());
									if (ojbPeriodoInconsis113_2!=null){									
			
										listaCasillaIncon.add(ojbPeriodoInconsis113_2);
									}					
									
							
									CasillaListInconsistRCE objListinconsis113_2 = detCasillaRegisImpl.actualizaListaInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas113_2(), "113.2", prop, montoCasInconsis.getCodInconsistencia113_2());
									if (objListinconsis113_2!=null){							
			
										listaCasillaInconsisRCE.add(objListinconsis113_2);
									}
								}
							}
						}
						
						// Box 114 has no sub-boxes: its total is adjusted and, for operation "1",
						// up to two records are added.
						if (montoCasInconsis.getMtoInconCas114().compareTo(BigDecimal.ZERO)!=0){
							
							LOGGER.info("Monto Inconsistencia Cas114: "+montoCasInconsis.getMtoInconCas114().toString());
							
							detCasillaRegisImpl.actualizaInconsistenciaPropuesta(montoCasInconsis.getMtoInconCas114(), "114", listaCasillaBD);	
							
							if(tipoOperacion.equals("1")){
								CasillaIncon ojbPeriodoInconsis114 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas114(), "114", prop, montoCasInconsis.getCodInconsistencia114());
								if (ojbPeriodoInconsis114!=null){									
			
									listaCasillaIncon.add(ojbPeriodoInconsis114);
								}
								
								CasillaListInconsistRCE objListinconsis114 = detCasillaRegisImpl.actualizaListaInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas114(), "114", prop, montoCasInconsis.getCodInconsistencia114());
								if (objListinconsis114!=null){						
		
									listaCasillaInconsisRCE.add(objListinconsis114);
								}
							}
						}
						
						// Box 116 is the last box checked. The order of these blocks sets the
						// order in which records appear in the caller's lists.
						if (montoCasInconsis.getMtoInconCas116().compareTo(BigDecimal.ZERO)!=0){
							
							LOGGER.info("Monto Inconsistencia Cas116: "+montoCasInconsis.getMtoInconCas116().toString());
							
							detCasillaRegisImpl.actualizaInconsistenciaPropuesta(montoCasInconsis.getMtoInconCas116(), "116", listaCasillaBD);					
							
							if(tipoOperacion.equals("1")){
								CasillaIncon ojbPeriodoInconsis116 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas116(), "116", prop, montoCasInconsis.getCodInconsistencia116());
								if (ojbPeriodoInconsis116!=null){								
			
									listaCasillaIncon.add(ojbPeriodoInconsis116);
								}
								
								CasillaListInconsistRCE objListinconsis116 = detCasillaRegisImpl.actualizaListaInconsistenciasPropuesta(montoCasInconsis.getMtoInconCas116(), "116", prop, montoCasInconsis.getCodInconsistencia116());
								if (objListinconsis116!=null){				
		
									listaCasillaInconsisRCE.add(objListinconsis116);
								}
							}
						}
					}				
			}catch(Exception e){
				// The exception is logged and rethrown unchanged. Any adjustments or additions
				// made to the lists before the failure stay in place, so the caller receives
				// partly updated lists.
				LOGGER.info("CUSTOM - InconsistenciasCasillaPropuesta: "+e);
				LOGGER.error(e.getMessage());
				e.printStackTrace();
				throw e;
			}
	
	}
	
	
	/**
	 * Handles a preliminary record, much like the proposal path. The differences are that box
	 * adjustments are signed by tipoOperacion, the record builders receive no inconsistency code,
	 * and the lists hold CasPropDetRCE, CasillaInconsLibro and CasProIncRCE objects.
	 */
	public void InconsistenciasCasillaPreliminar(String tipoOperacion, CompLibroRCE prel, List<CasPropDetRCE> listaCasillaBD, List<CasillaInconsLibro> listaCasillaIncon, List<CasProIncRCE> listaCasillaInconsisRCE) throws Exception	{
						
			try{
				
				// The sign applied to every box adjustment. It stays positive for any operation
				// other than "2".
				BigDecimal factor = BigDecimal.ONE;
				CalculoInconsistenciasPropuestaCasillas calculoInconsis = new CalculoInconsistenciasPropuestaCasillas();
				
				// The same rounding as the proposal path: 18.00 becomes "18" and 10.5 becomes
				// "11". A null rate fails here.
				String porTasaIgv=prel.getPor_tasa_igv().setScale(0,RoundingMode.HALF_UP).toString();
				// Sent to the calculator as the origin of this record. The proposal path sends
				// "1".
				String codOrigen = "3";
				
				MontoInconsistenciaCasilla montoCasInconsis = calculoInconsis.calculoInconsistenciasCOMPRAS(
						prel.getCod_tipo_cdp(), 
						prel.getMto_bi_gravada_dng(),
						prel.getMto_bi_gravada_dg(),
						prel.getMto_bi_gravada_dgng(),
						prel.getCod_estado_comprobante(),
						prel.getFec_venc_pag(),
						prel.getFec_emision(),
						prel.getCod_tipo_nota(),
						porTasaIgv,
						codOrigen,
						prel.getCod_id_proyecto(),
						prel.getMto_valor_adq_ng(),
						prel.getMto_igv_dg(),
						prel.getMto_igv_dgng(),
						prel.getNum_ruc(),
						prel.getPer_peri_tributa(),
						prel.getNum_serie_cdp(),
						prel.getNum_cdp(),
						prel.getCod_car());
				
				// Con tipo de operacion "2" los montos de las casillas se descuentan
				if (tipoOperacion.equals("2")){
					
					// With a factor of minus one, a computed 50.00 reaches the helper as -50.00.
					// With operation "2", nothing is added to the record lists.
					factor = BigDecimal.ONE.negate();
				}
				
				// As in the proposal path, a null result returns without changing any list.
				if (montoCasInconsis != null){					
					
					if (montoCasInconsis.getMtoInconCas107().compareTo(BigDecimal.ZERO)!=0){
																
						// Only the box adjustment is multiplied by the factor. The record builders
						// below get the unsigned amount, and they run only for "1", when the
						// factor is already 1.
						detCasillaRegisImpl.actualizaInconsistenciaPreliminar(montoCasInconsis.getMtoInconCas107().multiply(factor), "107", listaCasillaBD);					
						
						if(tipoOperacion.equals("1")){
							// Unlike the proposal path, no inconsistency code is passed here.
							CasillaInconsLibro ojbPeriodoInconsis107 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas107(), "107", prel);
							if (ojbPeriodoInconsis107!=null){
								
								listaCasillaIncon.add(ojbPeriodoInconsis107);
							}
							
							CasProIncRCE objListinconsis107 = detCasillaRegisImpl.actualizaListaInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas107(), "107", prel);
							if (objListinconsis107!=null){
																							
								listaCasillaInconsisRCE.add(objListinconsis107);
							}
						}
					}
					
					// Box 156 is applied with the same signed adjustment and, for "1", the same
					// pair of optional records.
					if (montoCasInconsis.getMtoInconCas156().compareTo(BigDecimal.ZERO)!=0){												
						
						detCasillaRegisImpl.actualizaInconsistenciaPreliminar(montoCasInconsis.getMtoInconCas156().multiply(factor), "156", listaCasillaBD);
						
						if(tipoOperacion.equals("1")){
							CasillaInconsLibro ojbPeriodoInconsis156 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas156(), "156", prel);
							if (ojbPeriodoInconsis156!=null){									
								
								listaCasillaIncon.add(ojbPeriodoInconsis156);
							}
							
							CasProIncRCE objListinconsis156 = detCasillaRegisImpl.actualizaListaInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas156(), "156", prel);
							if (objListinconsis156!=null){											
								
								listaCasillaInconsisRCE.add(objListinconsis156);								
							}
						}
					}
					
					// Boxes 110.1 and 110.2 are reached only when 110 is non-zero, so a sub-box
					// amount under a zero 110 is dropped.
					if (montoCasInconsis.getMtoInconCas110().compareTo(BigDecimal.ZERO)!=0){						
						
						detCasillaRegisImpl.actualizaInconsistenciaPreliminar(montoCasInconsis.getMtoInconCas110().multiply(factor), "110", listaCasillaBD);
						
						if(tipoOperacion.equals("1")){
							CasillaInconsLibro ojbPeriodoInconsis110 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas110(), "110", prel);
							if (ojbPeriodoInconsis110!=null){							
																
								listaCasillaIncon.add(ojbPeriodoInconsis110);
							}
							
							CasProIncRCE objListinconsis110 = detCasillaRegisImpl.actualizaListaInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas110(), "110", prel);
							if (objListinconsis110!=null){															
						
								listaCasillaInconsisRCE.add(objListinconsis110);
							}
						}
												
						// The 110.1 amount is signed by the factor for the total. Its records use
						// the unsigned value.
						if (montoCasInconsis.getMtoInconCas110_1().compareTo(BigDecimal.ZERO)!=0){
																						
							detCasillaRegisImpl.actualizaInconsistenciaPreliminar(montoCasInconsis.getMtoInconCas110_1().multiply(factor), "110.1", listaCasillaBD);
							
							if(tipoOperacion.equals("1")){
								CasillaInconsLibro ojbPeriodoInconsis110_1 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas110_1(), "110.1", prel);
								if (ojbPeriodoInconsis110_1!=null){										
																		
									listaCasillaIncon.add(ojbPeriodoInconsis110_1);
								}
								
								CasProIncRCE objListinconsis110_1 = detCasillaRegisImpl.actualizaListaInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas110_1(), "110.1", prel);
								if (objListinconsis110_1!=null){								 								
									
									listaCasillaInconsisRCE.add(objListinconsis110_1);
								}
							}
						}
						
						// Evaluated independently of 110.1 and signed the same way.
						if (montoCasInconsis.getMtoInconCas110_2().compareTo(BigDecimal.ZERO)!=0){
														
							detCasillaRegisImpl.actualizaInconsistenciaPreliminar(montoCasInconsis.getMtoInconCas110_2().multiply(factor), "110.2", listaCasillaBD);
							
							if(tipoOperacion.equals("1")){
								CasillaInconsLibro ojbPeriodoInconsis110_2 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas110_2(), "110.2", prel);
								if (ojbPeriodoInconsis110_2!=null){																		
									
									listaCasillaIncon.add(ojbPeriodoInconsis110_2);
								}
								
								CasProIncRCE objListinconsis110_2 = detCasillaRegisImpl.actualizaListaInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas110_2(), "110.2", prel);
								if (objListinconsis110_2!=null){																						
				
									listaCasillaInconsisRCE.add(objListinconsis110_2);
								}
							}
						}
					}
					
					// Boxes 113.1 and 113.2 are likewise nested under a non-zero 113.
					if (montoCasInconsis.getMtoInconCas113().compareTo(BigDecimal.ZERO)!=0){								
							
						detCasillaRegisImpl.actualizaInconsistenciaPreliminar(montoCasInconsis.getMtoInconCas113().multiply(factor), "113", listaCasillaBD);					
						
						if(tipoOperacion.equals("1")){
							CasillaInconsLibro ojbPeriodoInconsis113 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas113(), "113", prel);
							if (ojbPeriodoInconsis113!=null){								
								
								listaCasillaIncon.add(ojbPeriodoInconsis113);
							}
							
							CasProIncRCE objListinconsis113 = detCasillaRegisImpl.actualizaListaInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas113(), "113", prel);
							if (objListinconsis113!=null){	
																						
			
								listaCasillaInconsisRCE.add(objListinconsis113);
							}
						}
						
						// The same signed adjustment and optional records, using the 113.1 amount.
						if (montoCasInconsis.getMtoInconCas113_1().compareTo(BigDecimal.ZERO)!=0){
													
							detCasillaRegisImpl.actualizaInconsistenciaPreliminar(montoCasInconsis.getMtoInconCas113_1().multiply(factor), "113.1", listaCasillaBD);					
							
							if(tipoOperacion.equals("1")){
								CasillaInconsLibro ojbPeriodoInconsis113_1 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas113_1(), "113.1", prel);
								if (ojbPeriodoInconsis113_1!=null){									
									
									listaCasillaIncon.add(ojbPeriodoInconsis113_1);
								}
								
								
								CasProIncRCE objListinconsis113_1 = detCasillaRegisImpl.actualizaListaInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas113_1(), "113.1", prel);
								if (objListinconsis113_1!=null){										
			
									listaCasillaInconsisRCE.add(objListinconsis113_1);
									
								}
							}
						}
						
						// Independent of 113.1. Both sub-boxes can be applied for one voucher.
						if (montoCasInconsis.getMtoInconCas113_2().compareTo(BigDecimal.ZERO)!=0){
																						
							detCasillaRegisImpl.actualizaInconsistenciaPreliminar(montoCasInconsis.getMtoInconCas113_2().multiply(factor), "113.2", listaCasillaBD);					
							
							if(tipoOperacion.equals("1")){
								CasillaInconsLibro ojbPeriodoInconsis113_2 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas113_2(), "113.2", prel);
								if (ojbPeriodoInconsis113_2!=null){									
			
									listaCasillaIncon.add(ojbPeriodoInconsis113_2);
								}					
								
								
								CasProIncRCE objListinconsis113_2 = detCasillaRegisImpl.actualizaListaInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas113_2(), "113.2", prel);
								if (objListinconsis113_2!=null){																
			
									listaCasillaInconsisRCE.add(objListinconsis113_2);
								}
							}
						}
					}
					
					// Box 114 has no sub-boxes and follows the signed adjust-then-record pattern.
					if (montoCasInconsis.getMtoInconCas114().compareTo(BigDecimal.ZERO)!=0){						
						
						detCasillaRegisImpl.actualizaInconsistenciaPreliminar(montoCasInconsis.getMtoInconCas114().multiply(factor), "114", listaCasillaBD);					
						
						if(tipoOperacion.equals("1")){
							CasillaInconsLibro ojbPeriodoInconsis114 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas114(), "114", prel);
							if (ojbPeriodoInconsis114!=null){									
	
								listaCasillaIncon.add(ojbPeriodoInconsis114);
							}
							
							CasProIncRCE objListinconsis114 = detCasillaRegisImpl.actualizaListaInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas114(), "114", prel);
							if (objListinconsis114!=null){			
								
			
								listaCasillaInconsisRCE.add(objListinconsis114);
							}
						}
					}
					
					// Box 116 is the last box checked, so its records, when created, end up after
					// every other box's records in the caller's lists.
					if (montoCasInconsis.getMtoInconCas116().compareTo(BigDecimal.ZERO)!=0){						
						
						detCasillaRegisImpl.actualizaInconsistenciaPreliminar(montoCasInconsis.getMtoInconCas116().multiply(factor), "116", listaCasillaBD);					
						
						if(tipoOperacion.equals("1")){
							CasillaInconsLibro ojbPeriodoInconsis116 = detCasillaRegisImpl.actualizaPeriodoInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas116(), "116", prel);
							if (ojbPeriodoInconsis116!=null){									
		
								listaCasillaIncon.add(ojbPeriodoInconsis116);
							}
							
							CasProIncRCE objListinconsis116 = detCasillaRegisImpl.actualizaListaInconsistenciasPreliminar(montoCasInconsis.getMtoInconCas116(), "116", prel);
							if (objListinconsis116!=null){																
								
			
								listaCasillaInconsisRCE.add(objListinconsis116);
							}
						}
					}
				}								
								
			}catch(Exception e){
				// The exception is logged and rethrown unchanged. Any list changes made before the
				// failure are not undone.
				LOGGER.error(e.getMessage());
				e.printStackTrace();
				throw e;
			}
	
	}
	

}
