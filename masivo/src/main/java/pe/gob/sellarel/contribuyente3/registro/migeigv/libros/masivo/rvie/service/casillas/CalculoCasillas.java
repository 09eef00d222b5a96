/*
 * Computes a proposed value for each box (Casilla) in a CasillasComprobantes list and writes it
 * back into the same objects through setValCasillaPropuesta, returning nothing.
 * calculoPropuestaFinal walks the list once. Base boxes 100, 154, 160.1 and 160.2 get their
 * rounded declared value plus their inconsistency amount, and each fills a dependent box at a 0.18
 * or 0.1 rate. Boxes 102.1, 102.2, 162.1 and 162.2 are capped by the declared amount of a related
 * base box and in turn set a dependent box, while a few other boxes copy or clamp their declared
 * value. Static helpers supply rounding, null-to-zero defaults and scale-independent comparisons.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.Casilla;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CasillasComprobantes;

/**
 * Has no fields, and every call works only on the objects passed in, so one instance can be reused
 * across calls.
 */
public class CalculoCasillas {
	
	
	/**
	 * Boxes are linked by searching the whole list with findFirst, so a box can receive its
	 * proposal while an earlier or later box is being processed. When a number occurs twice, only
	 * its first occurrence is linked. Boxes matched by no branch keep whatever proposal they
	 * already had. Each box needs a non-null number, and matched boxes need a non-null declared
	 * value, because equals, contains and toString are called on them.
	 */
	public void calculoPropuestaFinal(CasillasComprobantes casillasPropuestas, String Tipo) throws Exception {
		
	
        String codLibro = "140000";
         Casilla casillaVacia = new Casilla(); casillaVacia.setValCasilla(new BigDecimal("0.00"));

         // Scale passed to strToBDFormat, so amounts are rounded HALF_UP to whole units before
         // being added. For example, 1000.40 becomes 1000 and 200.60 becomes 201.
         int numDecProp = 0;
            BigDecimal valCasillaPropuesta = new BigDecimal("0.00");
            // Rate 0.18 derives boxes 101 and 161.1, and also 103.1 and 163.1 when their cap is
            // exceeded. Rate 0.1 below derives 155 and 161.2, and also 103.2 and 163.2 when their
            // cap is exceeded.
            BigDecimal tasaIGV18= new BigDecimal("0.18");
            BigDecimal tasaIGV10= new BigDecimal("0.1");
            // Caps for boxes 102.1, 102.2, 162.1 and 162.2, taken from the declared value plus
            // inconsistency amount of box 100, 154, 160.1 or 160.2 respectively, and floored at
            // zero.
            BigDecimal mto_cas100= new BigDecimal("0.00");
            BigDecimal mto_cas154= new BigDecimal("0.00");
            BigDecimal mto_cas1601= new BigDecimal("0.00");
            BigDecimal mto_cas1602= new BigDecimal("0.00");
            // Each Optional starts as null and is assigned by a lookup just before it is read; the
            // null checks at each use cover that initial value.
            Optional<Casilla> e_casillas100=null;
            Optional<Casilla> e_casillas101=null;
            Optional<Casilla> e_casillas1031=null;
            Optional<Casilla> e_casillas154=null;
            Optional<Casilla> e_casillas155=null;
            Optional<Casilla> e_casillas1032=null;
            Optional<Casilla> e_casillas1601=null;
            Optional<Casilla> e_casillas1611=null;
            Optional<Casilla> e_casillas1631=null;
            Optional<Casilla> e_casillas1602=null;
            Optional<Casilla> e_casillas1612=null;
            Optional<Casilla> e_casillas1632=null;
            // Each flag becomes true when the list holds a box numbered 112, 131, 140, 172 or 178
            // respectively.
            Boolean band_112=false, band_131=false, band_140=false, band_172=false, band_178=false;
            // For an object that is neither text nor a collection, isEmpty is true only when it is
            // null. So the work is skipped, and nothing changes, when the container is null or its
            // box list is null or empty.
            if(!isEmpty(casillasPropuestas) && !isEmpty(casillasPropuestas.getLisCasillas())){
            	if( casillasPropuestas.getLisCasillas().stream().filter(p-> p.getNumCasilla().equals("112")).findAny().isPresent()) band_112=true;
            	if( casillasPropuestas.getLisCasillas().stream().filter(p-> p.getNumCasilla().equals("131")).findAny().isPresent()) band_131=true;
            	if( casillasPropuestas.getLisCasillas().stream().filter(p-> p.getNumCasilla().equals("140")).findAny().isPresent()) band_140=true;
            	if( casillasPropuestas.getLisCasillas().stream().filter(p-> p.getNumCasilla().equals("172")).findAny().isPresent()) band_172=true;
            	if( casillasPropuestas.getLisCasillas().stream().filter(p-> p.getNumCasilla().equals("178")).findAny().isPresent()) band_178=true;
            	
            	
                // The loop and all lookups use this same list, so proposals set on other boxes
                // stay visible to later iterations.
                List<Casilla> lisCasillas = casillasPropuestas.getLisCasillas();
                
                for (Casilla casillas : lisCasillas) {
                	
                	// codLibro is fixed to 140000 above, so every box enters this block.
                	if (codLibro.equals("140000")) {
                		//BigDecimal General para las casillas Base Imponible y IGV
                		//112 Ind Exo                  100 BI Grav Ven Exp                 101 Det Ven Exp
                		//110 Val Exp                  102.2 BI Grav Reembl Mer.           103.2 Det Reembl Mer.
                		//102.1 BI Grav Bien Dest Pro  103.1 Det Bien Dest Pro	           152 BI Grav Bien No Dest pro
                		//153 Det Bien No Dest Pro     154 BI Grav por Ref Ena o Con       155 Det Ref Ena o Con
                		//160.1 BI Grav Exp (C.Fis)    161.1 Det Exp (C.Fis)               163.1 Det Result Exp (C.Fis)
                		//160.2 BI Grav Exp (No D.D.N) 161.2 Det Exp (No D.D.N)            163.2 Det Result Exp (No D.D.N) 
                		
                		if("100|154|160.1|160.2".contains(casillas.getNumCasilla())){
                		
                			// Entered for boxes whose number is contained as text in
                			// 100|154|160.1|160.2. contains is a substring test, so any number
                			// that appears inside that text qualifies. Both branches compute the
                			// same sum: the rounded declared value plus the rounded inconsistency
                			// amount, which counts as zero when null.
                			if (casillas.getLisInconsistencias()!= null) {
                				
                				casillas.getLisInconsistencias().stream()
                        				.filter(j-> !j.getCodInconsistencia().equals("112") )
                                        .mapToDouble(j -> j.getMtoBase().doubleValue()).sum();
                				BigDecimal valInconsistencias = casillas.getMtoValInconsistencia();
                				
                                valCasillaPropuesta = new BigDecimal("0.00");
                                // Example: a declared value of 1000.40 and an inconsistency of
                                // 200.60 round to 1000 and 201, giving a proposal of 1201.
                                valCasillaPropuesta = strToBDFormat(casillas.getValCasilla().toString(),numDecProp).add( strToBDFormat(defaultBigDecimal(valInconsistencias).toString(),numDecProp) );
                                casillas.setValCasillaPropuesta(valCasillaPropuesta);
                                
                			}
                			else {
                				valCasillaPropuesta = new BigDecimal("0.00");
                                valCasillaPropuesta = strToBDFormat(casillas.getValCasilla().toString(),numDecProp).add( strToBDFormat(defaultBigDecimal(casillas.getMtoValInconsistencia()).toString(),numDecProp) );
                                casillas.setValCasillaPropuesta(valCasillaPropuesta);
                			}
                			
                			
                			// A negative sum is floored to 0.00. For example, declared 100 with
                			// inconsistency -250 gives -150, so the proposal is 0.00 and its
                			// dependent box below gets zero.
                			if (valorMenorZeroBoolean( casillas.getValCasillaPropuesta() ) ){
                				casillas.setValCasillaPropuesta( new BigDecimal("0.00") );
                			}
                			

                			
                			// Box 101 is derived from box 100's floored proposal at 0.18. A
                			// proposal of 1201 gives 216.18, whose scale of 2 comes from the rate.
                			if (casillas.getNumCasilla().equals("100")) {
                            	e_casillas101= lisCasillas.stream()
                                		.filter(m -> m.getNumCasilla().equals("101")).findFirst();
                            	if (e_casillas101!=null && e_casillas101.isPresent() ) {
                            		e_casillas101.get().setValCasillaPropuesta(casillas.getValCasillaPropuesta().multiply(tasaIGV18) );
                            	}
                            }
                        	// Box 155 gets 10% of box 154, wherever 155 sits in the list; it keeps
                        	// its declared value only when the list has no box 154.
                        	if (casillas.getNumCasilla().equals("154")) {
                        		e_casillas155= lisCasillas.stream()
                                		.filter(m -> m.getNumCasilla().equals("155")).findFirst();
                        		if (e_casillas155!=null && e_casillas155.isPresent() ) {
                        			e_casillas155.get().setValCasillaPropuesta(casillas.getValCasillaPropuesta().multiply(tasaIGV10) );
                        		}
                            }
                        	
                        	// Box 161.1 takes 0.18 of box 160.1's proposal, while the next block
                        	// gives box 161.2 only 0.1 of box 160.2's proposal.
                        	if (casillas.getNumCasilla().equals("160.1")) {
                        		e_casillas1611= lisCasillas.stream()
                                		.filter(m -> m.getNumCasilla().equals("161.1")).findFirst();
                        		if (e_casillas1611!=null && e_casillas1611.isPresent() ) {
	                        		e_casillas1611.get().setValCasillaPropuesta(casillas.getValCasillaPropuesta().multiply(tasaIGV18));
                        		}
                            }
                        	if (casillas.getNumCasilla().equals("160.2")) {
                        		e_casillas1612= lisCasillas.stream()
                                		.filter(m -> m.getNumCasilla().equals("161.2")).findFirst();
                        		if (e_casillas1612!=null && e_casillas1612.isPresent() ) {
	                        		e_casillas1612.get().setValCasillaPropuesta(casillas.getValCasillaPropuesta().multiply(tasaIGV10) );
                        		}
                            }

                		}
                		// Boxes 155, 340 and 127 (again matched by substring) take their declared
                		// value unchanged. Because 155 is excluded whenever any box 154 exists,
                		// the value set from 154 survives whether 155 comes before or after it in
                		// the list.
                		if ("155|340|127".contains(casillas.getNumCasilla()) && !(casillas.getNumCasilla().equals("155") && lisCasillas.stream().anyMatch(m -> m.getNumCasilla().equals("154")))){
                			casillas.setValCasillaPropuesta(casillas.getValCasilla());
                		}
                		// Box 102.1 is capped by box 100 and sets box 103.1. Its proposal adds the
                		// rounded inconsistency amount when the inconsistency list is non-null,
                		// but subtracts it when the list is null. The later steps work on that
                		// signed result.
                		if (casillas.getNumCasilla().equals("102.1")) {
                			
                        	e_casillas100= lisCasillas.stream()
                            		.filter(m -> m.getNumCasilla().equals("100")).findFirst();
                        	e_casillas101= lisCasillas.stream()
                            		.filter(m -> m.getNumCasilla().equals("101")).findFirst();
                        	e_casillas1031= lisCasillas.stream()
                            		.filter(m -> m.getNumCasilla().equals("103.1")).findFirst();
                        	
                        	if (casillas.getLisInconsistencias()!= null) {
                        		casillas.getLisInconsistencias().stream()
                        				.filter(j-> !j.getCodInconsistencia().equals("112"))
                                        .mapToDouble(j -> j.getMtoBase().doubleValue()).sum();
                				BigDecimal valInconsistencias = casillas.getMtoValInconsistencia();
                				
                                valCasillaPropuesta = new BigDecimal("0.00");
                                valCasillaPropuesta = strToBDFormat(casillas.getValCasilla().toString(),numDecProp).add( strToBDFormat(defaultBigDecimal(valInconsistencias).toString(),numDecProp) );
                                casillas.setValCasillaPropuesta(valCasillaPropuesta);
                                
                        	} else {
                        		valCasillaPropuesta = new BigDecimal("0.00");
                                // Example with a null inconsistency list: declared -300.40 and an
                                // inconsistency of 50 give -300 - 50 = -350.
                                valCasillaPropuesta = strToBDFormat(casillas.getValCasilla().toString(),numDecProp).subtract( strToBDFormat(defaultBigDecimal(casillas.getMtoValInconsistencia()).toString(),numDecProp) );
                                casillas.setValCasillaPropuesta(valCasillaPropuesta);
                        	}
                        	        
                        	
                        	// The cap uses box 100's declared value plus its inconsistency amount
                        	// directly, without the rounding or null default applied to proposals,
                        	// and is 0.00 when box 100 is absent. That inconsistency amount must
                        	// be non-null here, since BigDecimal.add throws on null. The cap reads
                        	// declared fields, not box 100's proposal, so list order does not
                        	// affect it.
                        	mto_cas100=  ( e_casillas100!=null && e_casillas100.isPresent() ) ?e_casillas100.get().getValCasilla().add(e_casillas100.get().getMtoValInconsistencia()):new BigDecimal("0.00");
                        	if (valorMenorZeroBoolean( mto_cas100 ) ) {
                        		mto_cas100 = new BigDecimal("0.00");
                        	}
                        	
                        	// Compares the magnitude of 102.1's proposal with the cap. Example: a
                        	// proposal of -350 against a cap of 300 exceeds it, so 102.1 becomes
                        	// -300 and 103.1 becomes -54.00. Against a cap of 400, the proposal
                        	// stays -350.
                        	if( valor1MenorValor2( casillas.getValCasillaPropuesta().abs(), mto_cas100 ) || valor1IgualValor2(casillas.getValCasillaPropuesta().abs(), mto_cas100 ) ) {
								       	// Within the cap, the proposal keeps its own sign, so a
								       	// positive 200 stays 200. Box 103.1 gets the magnitude of
								       	// its declared value made negative: 63 and -63 both become
								       	// -63.
								       	casillas.setValCasillaPropuesta(casillas.getValCasillaPropuesta());
								        if (e_casillas1031!=null && e_casillas1031.isPresent() ) {
								        	e_casillas1031.get().setValCasillaPropuesta(e_casillas1031.get().getValCasilla().abs().multiply(new BigDecimal("-1")));
								        }
                        	}else {
                        		// With no box 100 the cap is 0.00, so any non-zero proposal
                        		// becomes zero and 103.1 becomes zero too. A zero proposal takes
                        		// the within-cap branch instead.
                        		casillas.setValCasillaPropuesta(mto_cas100.multiply(new BigDecimal("-1")));
                        		if (e_casillas1031!=null && e_casillas1031.isPresent() ) {
                        			e_casillas1031.get().setValCasillaPropuesta(casillas.getValCasillaPropuesta().multiply(tasaIGV18) );
                        		}
                        	}
                        	
                        }	
                        
                        // Box 102.2 follows the same steps as 102.1, capped by box 154 and setting
                        // box 103.2 at rate 0.1.
                        if (casillas.getNumCasilla().equals("102.2")) {
                		
                        	e_casillas154= lisCasillas.stream()
                            		.filter(m -> m.getNumCasilla().equals("154")).findFirst();
                        	e_casillas155= lisCasillas.stream()
                            		.filter(m -> m.getNumCasilla().equals("155")).findFirst();
                        	e_casillas1032= lisCasillas.stream()
                            		.filter(m -> m.getNumCasilla().equals("103.2")).findFirst();
                        	if (casillas.getLisInconsistencias()!= null) {
                        		casillas.getLisInconsistencias().stream()
                        				.filter(j-> !j.getCodInconsistencia().equals("112"))
                                        .mapToDouble(j -> j.getMtoBase().doubleValue()).sum();
                				BigDecimal valInconsistencias = casillas.getMtoValInconsistencia();
                				
                                valCasillaPropuesta = new BigDecimal("0.00");
                                valCasillaPropuesta = strToBDFormat(casillas.getValCasilla().toString(),numDecProp).add( strToBDFormat(defaultBigDecimal(valInconsistencias).toString(),numDecProp) );
                                casillas.setValCasillaPropuesta(valCasillaPropuesta);
                                
                        	} else {
                        		valCasillaPropuesta = new BigDecimal("0.00");
                                valCasillaPropuesta = strToBDFormat(casillas.getValCasilla().toString(),numDecProp).subtract( strToBDFormat(defaultBigDecimal(casillas.getMtoValInconsistencia()).toString(),numDecProp) );
                                casillas.setValCasillaPropuesta(valCasillaPropuesta);
                        	}   
                        	
                        	
                        	// Like the 102.1 cap, this reads box 154's declared fields rather than
                        	// the proposal set for it earlier in the loop.
                        	mto_cas154=  ( e_casillas154!=null && e_casillas154.isPresent() )?e_casillas154.get().getValCasilla().add(e_casillas154.get().getMtoValInconsistencia()):new BigDecimal("0.00");
                        	if (valorMenorZeroBoolean( mto_cas154 ) ) {
                        		mto_cas154 = new BigDecimal("0.00");
                        	}
                        	
                        	// Example: a proposal of 800 with a cap of 1000 stays 800, and 103.2
                        	// gets minus its declared magnitude. With a cap of 500, the proposal
                        	// becomes -500 and 103.2 becomes -50.0.
                        	if( valor1MenorValor2( casillas.getValCasillaPropuesta().abs(), mto_cas154 ) || valor1IgualValor2( casillas.getValCasillaPropuesta().abs(), mto_cas154 ) ) {
									casillas.setValCasillaPropuesta(casillas.getValCasillaPropuesta());
									if (e_casillas1032!=null && e_casillas1032.isPresent() ) {
            			        	
										e_casillas1032.get().setValCasillaPropuesta(e_casillas1032.get().getValCasilla().abs().multiply(new BigDecimal("-1")));
            			        	}
                        	}else {
                        		// When the cap is exceeded this branch sets the negative cap and
                        		// derives 103.2 from it.
                        		casillas.setValCasillaPropuesta(mto_cas154.multiply(new BigDecimal("-1")));
                        		if (e_casillas1032!=null && e_casillas1032.isPresent() ) {
                   		         	e_casillas1032.get().setValCasillaPropuesta(casillas.getValCasillaPropuesta().multiply(tasaIGV10));
                        		}
                        	}
                    
                        }
                		
                        // Box 162.1 is capped by box 160.1 and sets box 163.1 at 0.18. Unlike
                        // 102.1 and 102.2, the test here is written as exceeds the cap, and the
                        // within-cap branch negates the proposal.
                        if (casillas.getNumCasilla().equals("162.1")) {	
                			
                        	e_casillas1601= lisCasillas.stream()
                            		.filter(m -> m.getNumCasilla().equals("160.1")).findFirst();
                        	e_casillas1611= lisCasillas.stream()
                            		.filter(m -> m.getNumCasilla().equals("161.1")).findFirst();
                        	e_casillas1631= lisCasillas.stream()
                            		.filter(m -> m.getNumCasilla().equals("163.1")).findFirst();
                        	if (casillas.getLisInconsistencias()!= null) {
                        		casillas.getLisInconsistencias().stream()
                        				.filter(j-> !j.getCodInconsistencia().equals("112"))
                                        .mapToDouble(j -> j.getMtoBase().doubleValue()).sum();
                				BigDecimal valInconsistencias = casillas.getMtoValInconsistencia();
                				
                                valCasillaPropuesta = new BigDecimal("0.00");
                                valCasillaPropuesta = strToBDFormat(casillas.getValCasilla().toString(),numDecProp).add( strToBDFormat(defaultBigDecimal(valInconsistencias).toString(),numDecProp) );
                                casillas.setValCasillaPropuesta(valCasillaPropuesta);
                                
                        	} else {
                        		valCasillaPropuesta = new BigDecimal("0.00");
                                valCasillaPropuesta = strToBDFormat(casillas.getValCasilla().toString(),numDecProp).subtract( strToBDFormat(defaultBigDecimal(casillas.getMtoValInconsistencia()).toString(),numDecProp) );
                                casillas.setValCasillaPropuesta(valCasillaPropuesta);

                        	}
                        	
                        	
                        	mto_cas1601=  (e_casillas1601!=null && e_casillas1601.isPresent() ) ?e_casillas1601.get().getValCasilla().add(e_casillas1601.get().getMtoValInconsistencia()):new BigDecimal("0.00");
                        	if (valorMenorZeroBoolean( mto_cas1601 ) ) {
                        		mto_cas1601 = new BigDecimal("0.00");
                        	}

                        	// Example: a proposal of 700 against a cap of 500 exceeds it, so 162.1
                        	// becomes -500 and 163.1 becomes -90.00.
                        	if( !valor1MenorValor2( casillas.getValCasillaPropuesta().abs(), mto_cas1601 ) && !valor1IgualValor2( casillas.getValCasillaPropuesta().abs(), mto_cas1601 ) ) {
                        		// Exceeding the cap sets the negative cap here and derives 163.1
                        		// from it.
                        		casillas.setValCasillaPropuesta(mto_cas1601.multiply(new BigDecimal("-1")));
                        		if (e_casillas1631!=null && e_casillas1631.isPresent() ) {
                        			e_casillas1631.get().setValCasillaPropuesta(casillas.getValCasillaPropuesta().multiply(tasaIGV18));
                        		}
                        	}else {
                        			// Within the cap the sign is negated rather than forced
                        			// negative: 200 becomes -200, but -200 becomes 200.
                        			casillas.setValCasillaPropuesta(casillas.getValCasillaPropuesta().multiply(new BigDecimal("-1")));
                        		
                        			if (e_casillas1631!=null && e_casillas1631.isPresent() ) {        			        	
                            			// Box 163.1 gets the magnitude of its declared value made
                            			// negative, so 36 and -36 both become -36.
                            			e_casillas1631.get().setValCasillaPropuesta(e_casillas1631.get().getValCasilla().abs().multiply(new BigDecimal("-1") ));
                            		}                       	
                        	}
                        	
                        }
                        
                        // Box 162.2 repeats the 162.1 steps, with box 160.2 as the cap and box
                        // 163.2 derived at 0.1.
                        if (casillas.getNumCasilla().equals("162.2")) {	
                				
                        	e_casillas1602= lisCasillas.stream()
                            		.filter(m -> m.getNumCasilla().equals("160.2")).findFirst();
                        	e_casillas1612= lisCasillas.stream()
                            		.filter(m -> m.getNumCasilla().equals("161.2")).findFirst();
                        	e_casillas1632= lisCasillas.stream()
                            		.filter(m -> m.getNumCasilla().equals("163.2")).findFirst();

                        	if (casillas.getLisInconsistencias()!= null) {
                        		casillas.getLisInconsistencias().stream()
                        				.filter(j-> !j.getCodInconsistencia().equals("112"))
                                        .mapToDouble(j -> j.getMtoBase().doubleValue()).sum();
                				BigDecimal valInconsistencias = casillas.getMtoValInconsistencia();
                				
                                valCasillaPropuesta = new BigDecimal("0.00");
                                valCasillaPropuesta = strToBDFormat(casillas.getValCasilla().toString(),numDecProp).add( strToBDFormat(defaultBigDecimal(valInconsistencias).toString(),numDecProp) );
                                casillas.setValCasillaPropuesta(valCasillaPropuesta);
                                
                        	} else {
                        		valCasillaPropuesta = new BigDecimal("0.00");
                                valCasillaPropuesta = strToBDFormat(casillas.getValCasilla().toString(),numDecProp).subtract( strToBDFormat(defaultBigDecimal(casillas.getMtoValInconsistencia()).toString(),numDecProp) );
                                casillas.setValCasillaPropuesta(valCasillaPropuesta);
                        		
                        	}
                        	
                        	
                        	mto_cas1602=  (e_casillas1602!=null && e_casillas1602.isPresent() ) ?e_casillas1602.get().getValCasilla().add(e_casillas1602.get().getMtoValInconsistencia()):new BigDecimal("0.00");
                        	if (valorMenorZeroBoolean( mto_cas1602 ) ) {
                        		mto_cas1602 = new BigDecimal("0.00");
                        	}

                        	// Example: a proposal of -120 against a cap of 100 exceeds it, so
                        	// 162.2 becomes -100 and 163.2 becomes -10.0.
                        	if( !valor1MenorValor2( casillas.getValCasillaPropuesta().abs(), mto_cas1602 ) && !valor1IgualValor2( casillas.getValCasillaPropuesta().abs(), mto_cas1602 ) ) {
                        		// Exceeding the cap sets the negative cap here and derives 163.2
                        		// from it.
                        		casillas.setValCasillaPropuesta(mto_cas1602.multiply(new BigDecimal("-1")));
                        		if (e_casillas1632!=null && e_casillas1632.isPresent() ) {
                        			e_casillas1632.get().setValCasillaPropuesta(casillas.getValCasillaPropuesta().multiply(tasaIGV10));
                        		}
                        	}else {
                        			casillas.setValCasillaPropuesta(casillas.getValCasillaPropuesta().multiply(new BigDecimal("-1")));
                        		
                        			if (e_casillas1632!=null && e_casillas1632.isPresent() ) {        			        	
                            			e_casillas1632.get().setValCasillaPropuesta(e_casillas1632.get().getValCasilla().abs().multiply(new BigDecimal("-1")));
                            		}                       	
                        	}
                        	
                        }
                		
                		// Boxes 105, 106 and 109 (substring match) copy their declared value, with
                		// negatives floored to 0.00. A null declared value does not count as
                		// negative, so the proposal becomes null.
                		if ("105|106|109".contains(casillas.getNumCasilla())) {		
                			if (valorMenorZeroBoolean( casillas.getValCasilla() ) ) {
                				casillas.setValCasillaPropuesta( new BigDecimal("0.00") );
                			}	else {
                				casillas.setValCasillaPropuesta( casillas.getValCasilla() );

                			}
                		}
                		
                	}

                	

                	
                }
                
           }
            	            
	}
			
	
	/**
	 * Convierte de String a BigDecimal con el número de decimales indicado
	 * @param mto 
	 * @param format número de decimales
	 * @return
	 * @throws IOException 
	 */
	public static BigDecimal strToBDFormat(String mto, int format) throws IOException{
		// Parses the text with the BigDecimal string constructor, so non-numeric text throws
		// NumberFormatException. It then rounds HALF_UP, which sends ties away from zero: at scale
		// 0, 2.5 becomes 3 and -2.5 becomes -3.
		return new BigDecimal(mto).setScale(format,RoundingMode.HALF_UP);
	}
	

	/**
	 * 
	 * @param valor
	 * @return cero si valor es null, en caso contrario devuelve valor
	 */
	public static BigDecimal defaultBigDecimal(BigDecimal valor) {
		try {
			// Each null yields a new 0.00 of scale 2, so a sum with it keeps at least two
			// decimals, e.g. 1000 + 0.00 = 1000.00.
			return (valor == null) ? new BigDecimal("0.00") : valor; 
		} catch (Exception e) {
			return new BigDecimal("0.00"); 		
		}
	}
	
	
	/**
	 * 
	 * @param saldo
	 * @return true si saldo es menor que cero
	 */
	public static Boolean valorMenorZeroBoolean(BigDecimal saldo) {
		// compareTo ignores scale, so -0.01 counts as negative while 0.00 and -0.00 do not. A null
		// value is treated as not negative.
		if(saldo!=null) {
			if(saldo.compareTo(BigDecimal.ZERO)<0) {
				return true;
			}
		}
		 return false;
	}
	
	/**
	 * 
	 * @param valor1
	 * @param valor2
	 * @return true si el primero es menor que el segundo
	 */
	public static Boolean valor1MenorValor2(BigDecimal valor1, BigDecimal valor2) {
		// compareTo ignores scale, so 300 is not less than 300.00. A null argument throws
		// NullPointerException.
		if( valor1.compareTo(valor2) < 0 ) {
			return true;
		}
		return false;
	}
	
	/**
	 * 
	 * @param valor1
	 * @param valor2
	 * @return true si el primero es igual al segundo
	 */
	public static Boolean valor1IgualValor2(BigDecimal valor1, BigDecimal valor2) {
		// Uses compareTo rather than equals, so 300 and 300.00 count as equal; equals would treat
		// those differing scales as unequal.
		if( valor1.compareTo(valor2) == 0 ) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * 
	 * @param monto
	 * @return cero si monto es null, en caso contrario devuelve monto
	 */
	private BigDecimal nullToZero(BigDecimal monto) {
		 // Gives the same result as defaultBigDecimal, but only to code inside this class.
		 if(monto==null) {
			 return new BigDecimal("0.00");
		 } else {
			 return monto;
		 }
	}
	
	   /**
     * Retorna si el valor es un objeto vacio.
     * 
     * @param object  {@link Object}
     * @return <code>boolean</code>
     */
    public static boolean isEmpty(Object object) {

        // Si el objeto es nulo, entonces retorna verdadero
        if (object == null) {
            return true;
        }
        // Si es un String
        if (object instanceof String) {
            // Whitespace-only text counts as empty, because it is trimmed before its length is
            // checked.
            return object.toString().trim().length() == 0 ? true : false;
        }
        // Si es un StringBuilder
        if (object instanceof StringBuilder) {
            return object.toString().trim().length() == 0 ? true : false;
        }
        // Si es un List
        if (object instanceof List || object instanceof ArrayList) {
            // Any List implementation is judged by its own isEmpty.
            return ((List<?>) object).isEmpty();
        }
        // Si es un Map
        if (object instanceof Map || object instanceof HashMap) {
            return ((Map<?, ?>) object).isEmpty();
        }
        // Any other type, including a Set, an array or a StringBuffer, is never considered empty,
        // even when it holds nothing.
        return false;

    }

	

}
