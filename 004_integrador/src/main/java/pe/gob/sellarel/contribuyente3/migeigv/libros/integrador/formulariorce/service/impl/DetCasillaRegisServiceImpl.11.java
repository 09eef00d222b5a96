package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.DetalleInconsistenciaCasillaResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.DetCasillaRegisFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class DetCasillaRegisServiceImpl implements DetCasillaRegisService {

	static final Logger LOGGER = Logger.getLogger(DetCasillaRegisServiceImpl.class);
	
	@Override
	public void calculoPropuestaFinal(List<CasillaListRCE> casillas) throws Exception{
		BigDecimal valCasillaPropuesta178 = BigDecimal.ZERO;
		// Both boxes 173 and 172 must be in the list. Otherwise get() throws
		// NoSuchElementException before anything is changed. The two values are read once here, so
		// later changes to those entries do not affect this run.
		BigDecimal valCasilla173 = casillas.stream().filter(p -> p.getNum_casilla().equals("173")).findFirst().get().getVal_casilla();
		BigDecimal valCasilla172 = casillas.stream().filter(p -> p.getNum_casilla().equals("172")).findFirst().get().getVal_casilla();
		BigDecimal valCasillaPropuesta107 = BigDecimal.ZERO;
		BigDecimal valCasillaPropuesta156 = BigDecimal.ZERO;
		
		// The loop walks this copy because its body removes entries from casillas and appends to
		// it. Changing a list while iterating it directly would throw
		// ConcurrentModificationException. Both lists hold the same objects, so proposals set here
		// are visible through either list.
		List<CasillaListRCE> casillasClone = new ArrayList<>(casillas);
		for(CasillaListRCE e : casillasClone) {
			if(e.getNum_casilla().equals("122")) {
				e.setVal_casilla_propuesta(e.getVal_casilla());
			}
			if(Arrays.asList("107").contains(e.getNum_casilla())) {
				// The proposal is the declared value minus the inconsistency, floored at zero. For
				// example, 100 - 130 gives a proposal of 0, not -30. The same rule applies to 156,
				// 110.x, 113.x, 114 and 116.
				valCasillaPropuesta107=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setVal_casilla_propuesta(valCasillaPropuesta107.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta107);
			}
			if(Arrays.asList("156").contains(e.getNum_casilla())) {
				valCasillaPropuesta156=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setVal_casilla_propuesta(valCasillaPropuesta156.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta156);
			}
			if(Arrays.asList("110.1","110.2").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setVal_casilla_propuesta(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}
			if(Arrays.asList("111.1","111.2","117").contains(e.getNum_casilla())) {
				// A non-zero 173 acts as a factor, rounded half-up to two decimals. For example,
				// 1000 × 0.25 gives 250.00. When 173 is zero, the declared value passes through
				// unchanged.
				if(valCasilla173.compareTo(BigDecimal.ZERO)!=0) {
					e.setVal_casilla_propuesta(e.getVal_casilla().multiply(valCasilla173).setScale(2, RoundingMode.HALF_UP));
				}else {
					e.setVal_casilla_propuesta(e.getVal_casilla());
				}
				// Box 178 is a running total: the proposals of 111.1, 111.2, 117 and 115 are added
				// here, and 108 and 157 are added after the loop.
				valCasillaPropuesta178=valCasillaPropuesta178.add(e.getVal_casilla_propuesta());
			}
			// Box 111 uses the same factor as 111.1 and 111.2 but is left out of the 178 total.
			if(Arrays.asList("111").contains(e.getNum_casilla())) {
				if(valCasilla173.compareTo(BigDecimal.ZERO)!=0) {
					e.setVal_casilla_propuesta(e.getVal_casilla().multiply(valCasilla173).setScale(2, RoundingMode.HALF_UP));
				}else {
					e.setVal_casilla_propuesta(e.getVal_casilla());
				}
			}
			if(Arrays.asList("119","120").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla();
				e.setVal_casilla_propuesta(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}			
			if(Arrays.asList("113.1","113.2").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setVal_casilla_propuesta(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}
			if(Arrays.asList("114","116").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setVal_casilla_propuesta(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}
			
			if(Arrays.asList("115").contains(e.getNum_casilla())) {
				e.setVal_casilla_propuesta(e.getVal_casilla());
				valCasillaPropuesta178= valCasillaPropuesta178.add(e.getVal_casilla_propuesta());
			}
			if(Arrays.asList("120").contains(e.getNum_casilla())) {
				e.setVal_casilla_propuesta(e.getVal_casilla());
			}
			// Removing by box number and appending again moves the entry to the end of casillas.
			// Any other entries with the same number are dropped, so the list ends with one entry
			// per number, in processing order.
			casillas.removeIf(x -> x.getNum_casilla().equals(e.getNum_casilla()));
			casillas.add(e);
		}
		// This step must run after the loop, because 108 is derived from 107's floored proposal.
		// The product is not rescaled. For example, 500.00 × 0.18 gives 90.0000. If 107 or 108 is
		// missing, nothing is derived and nothing is added to 178.
		CasillaListRCE casilla107 = casillas.stream().filter((x ) -> x.getNum_casilla().equals("107")).findFirst().orElse(null);
		if(casilla107!=null) {
			CasillaListRCE casilla108 = casillas.stream().filter((x ) -> x.getNum_casilla().equals("108")).findFirst().orElse(null);
			if(casilla108!=null) {
				casilla108.setVal_casilla_propuesta(casilla107.getVal_casilla_propuesta().multiply(new BigDecimal("0.18")));
				valCasillaPropuesta178=valCasillaPropuesta178.add(casilla108.getVal_casilla_propuesta());
				casillas.removeIf(x -> x.getNum_casilla().equals("108"));
				casillas.add(casilla108);
			}
		}
		// Box 157 is 10% of 156's floored proposal and is also added to 178. For example, 200.00
		// gives 20.0000.
		CasillaListRCE casilla156 = casillas.stream().filter((x ) -> x.getNum_casilla().equals("156")).findFirst().orElse(null);
		if(casilla156!=null) {
			CasillaListRCE casilla157 = casillas.stream().filter((x ) -> x.getNum_casilla().equals("157")).findFirst().orElse(null);
			if(casilla157!=null) {	
				casilla157.setVal_casilla_propuesta(casilla156.getVal_casilla_propuesta().multiply(new BigDecimal( "0.10" )));
				valCasillaPropuesta178=valCasillaPropuesta178.add(casilla157.getVal_casilla_propuesta());				
				casillas.removeIf(x -> x.getNum_casilla().equals("157"));
				casillas.add(casilla157);
			}
		}
		// Box 110 is the sum of the proposals of 110.1 and 110.2, and a missing sub-box counts as
		// zero. The lookup uses the copy, which holds the same objects already updated in the
		// loop.
		CasillaListRCE casilla110 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("110")).findFirst().orElse(null);
		if(casilla110!=null) {
			CasillaListRCE casilla110_1 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("110.1")).findFirst().orElse(null);
			CasillaListRCE casilla110_2 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("110.2")).findFirst().orElse(null);	
			BigDecimal valCasilla110_1 = casilla110_1==null?BigDecimal.ZERO:casilla110_1.getVal_casilla_propuesta();
			BigDecimal valCasilla110_2 = casilla110_2==null?BigDecimal.ZERO:casilla110_2.getVal_casilla_propuesta();
			casilla110.setVal_casilla_propuesta(valCasilla110_1.add(valCasilla110_2));
			casillas.removeIf(x -> x.getNum_casilla().equals("110"));
			casillas.add(casilla110);
		}
		// Box 113 is built from 113.1 and 113.2 in the same way as 110.
		CasillaListRCE casilla113 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("113")).findFirst().orElse(null);
		if(casilla113!=null) {
			CasillaListRCE casilla113_1 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("113.1")).findFirst().orElse(null);
			CasillaListRCE casilla113_2 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("113.2")).findFirst().orElse(null);	
			BigDecimal valCasilla113_1 = casilla113_1==null?BigDecimal.ZERO:casilla113_1.getVal_casilla_propuesta();
			BigDecimal valCasilla113_2 = casilla113_2==null?BigDecimal.ZERO:casilla113_2.getVal_casilla_propuesta();
			casilla113.setVal_casilla_propuesta(valCasilla113_1.add(valCasilla113_2));	
			casillas.removeIf(x -> x.getNum_casilla().equals("113"));
			casillas.add(casilla113);
		}
		// Box 178 receives the total collected above, so this must come after 108 and 157 are
		// added.
		CasillaListRCE casilla178 = casillasClone.stream().filter(x -> x.getNum_casilla().equals("178")).findFirst().orElse(null);
		if(casilla178!=null) {
			casilla178.setVal_casilla_propuesta(valCasillaPropuesta178);
			casillas.removeIf(x -> x.getNum_casilla().equals("178"));
			casillas.add(casilla178);
		}		
		// Boxes 172 and 173 keep their declared values as their proposals.
		CasillaListRCE casilla172 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("172")).findFirst().orElse(null);
		if(casilla172!=null) {
			casilla172.setVal_casilla_propuesta(valCasilla172);
			casillas.removeIf(x -> x.getNum_casilla().equals("172"));
			casillas.add(casilla172);
		}
		CasillaListRCE casilla173 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("173")).findFirst().orElse(null);
		if(casilla173!=null) {
			casilla173.setVal_casilla_propuesta(valCasilla173);
			casillas.removeIf(x -> x.getNum_casilla().equals("173"));
			casillas.add(casilla173);
		}
		// The proposal is 0 - 178 - 172. For example, with 178 = 340 and 172 = 60, box 140 gets
		// -400. It must run last among the totals because it reads the final 178 sum.
		CasillaListRCE casilla140 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("140")).findFirst().orElse(null);
		if(casilla140!=null) {
			BigDecimal valCasillaPropuesta131 = BigDecimal.ZERO;
			casilla140.setVal_casilla_propuesta(valCasillaPropuesta131
					.subtract(valCasillaPropuesta178)
					.subtract(valCasilla172)
					);
			casillas.removeIf(x -> x.getNum_casilla().equals("140"));
			casillas.add(casilla140);
		}	
	}

	@Override
	public void calculoPropuestaFinalPreliminar(List<CasPropDetRCE> casillas) throws Exception {
		BigDecimal valCasillaPropuesta178 = BigDecimal.ZERO;
		BigDecimal valCasilla173 = casillas.stream().filter(p -> p.getNum_casilla().equals("173")).findFirst().get().getVal_casilla();
		BigDecimal valCasilla172 = casillas.stream().filter(p -> p.getNum_casilla().equals("172")).findFirst().get().getVal_casilla();
		
		List<CasPropDetRCE> casillasClone = new ArrayList<>(casillas);
		for(CasPropDetRCE e : casillasClone) {
			if(e.getNum_casilla().equals("122")) {
				e.setMto_casilla_prop(e.getVal_casilla());
			}
			
			if(Arrays.asList("107","156").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setMto_casilla_prop(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}
			// Here 108 and 157 take their own declared values and are added to 178 inside the
			// loop. They are not derived from 107 and 156 as in calculoPropuestaFinal.
			if(Arrays.asList("108","157").contains(e.getNum_casilla())) {
				e.setMto_casilla_prop(e.getVal_casilla());
				valCasillaPropuesta178= valCasillaPropuesta178.add(e.getMto_casilla_prop());
			}
			if(Arrays.asList("110.1","110.2").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setMto_casilla_prop(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}
			if(Arrays.asList("111.1","111.2","117").contains(e.getNum_casilla())) {
				if(valCasilla173.compareTo(BigDecimal.ZERO)!=0) {
					e.setMto_casilla_prop(e.getVal_casilla().multiply(valCasilla173).setScale(2, RoundingMode.HALF_UP));
				}else {
					e.setMto_casilla_prop(e.getVal_casilla());
				}
				valCasillaPropuesta178=valCasillaPropuesta178.add(e.getMto_casilla_prop());
			}
			if(Arrays.asList("111").contains(e.getNum_casilla())) {
				if(valCasilla173.compareTo(BigDecimal.ZERO)!=0) {
					e.setMto_casilla_prop(e.getVal_casilla().multiply(valCasilla173).setScale(2, RoundingMode.HALF_UP));
				}else {
					e.setMto_casilla_prop(e.getVal_casilla());
				}
			}
			if(Arrays.asList("119","120").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla();
				e.setMto_casilla_prop(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}			
			if(Arrays.asList("113.1","113.2").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setMto_casilla_prop(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}
			if(Arrays.asList("114","116").contains(e.getNum_casilla())) {
				BigDecimal valCasillaPropuesta=e.getVal_casilla().subtract(e.getMto_inconsistencia());
				e.setMto_casilla_prop(valCasillaPropuesta.compareTo(BigDecimal.ZERO)==-1?BigDecimal.ZERO:valCasillaPropuesta);
			}
			
			if(Arrays.asList("115").contains(e.getNum_casilla())) {
				e.setMto_casilla_prop(e.getVal_casilla());
				valCasillaPropuesta178= valCasillaPropuesta178.add(e.getMto_casilla_prop());
			}
			if(Arrays.asList("120").contains(e.getNum_casilla())) {
				e.setMto_casilla_prop(e.getVal_casilla());
			}
			// As above, entries are moved to the end of casillas and duplicates by box number
			// collapse to one entry.
			casillas.removeIf(x -> x.getNum_casilla().equals(e.getNum_casilla()));
			casillas.add(e);
		}
		// Box 110 is the sum of its sub-box proposals, and an absent sub-box counts as zero.
		CasPropDetRCE casilla110 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("110")).findFirst().orElse(null);
		if(casilla110!=null) {
			CasPropDetRCE casilla110_1 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("110.1")).findFirst().orElse(null);
			CasPropDetRCE casilla110_2 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("110.2")).findFirst().orElse(null);
			BigDecimal valCasilla110_1 = casilla110_1==null?BigDecimal.ZERO:casilla110_1.getMto_casilla_prop();
			BigDecimal valCasilla110_2 = casilla110_2==null?BigDecimal.ZERO:casilla110_2.getMto_casilla_prop();
			casilla110.setMto_casilla_prop(valCasilla110_1.add(valCasilla110_2));
			casillas.removeIf(x -> x.getNum_casilla().equals("110"));
			casillas.add(casilla110);
		}
		CasPropDetRCE casilla113 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("113")).findFirst().orElse(null);
		if(casilla113!=null) {
			CasPropDetRCE casilla113_1 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("113.1")).findFirst().orElse(null);
			CasPropDetRCE casilla113_2 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("113.2")).findFirst().orElse(null);
			BigDecimal valCasilla113_1 = casilla113_1==null?BigDecimal.ZERO:casilla113_1.getMto_casilla_prop();
			BigDecimal valCasilla113_2 = casilla113_2==null?BigDecimal.ZERO:casilla113_2.getMto_casilla_prop();
			casilla113.setMto_casilla_prop(valCasilla113_1.add(valCasilla113_2));	
			casillas.removeIf(x -> x.getNum_casilla().equals("113"));
			casillas.add(casilla113);
		}
		// Box 178 holds the total of 108, 157, 111.1, 111.2, 117 and 115 collected in the loop.
		CasPropDetRCE casilla178 = casillasClone.stream().filter(x -> x.getNum_casilla().equals("178")).findFirst().orElse(null);
		if(casilla178!=null) {
			casilla178.setMto_casilla_prop(valCasillaPropuesta178);
			casillas.removeIf(x -> x.getNum_casilla().equals("178"));
			casillas.add(casilla178);
		}
		
		CasPropDetRCE casilla172 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("172")).findFirst().orElse(null);
		if(casilla172!=null) {
			casilla172.setMto_casilla_prop(valCasilla172);
			casillas.removeIf(x -> x.getNum_casilla().equals("172"));
			casillas.add(casilla172);
		}
		CasPropDetRCE casilla173 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("173")).findFirst().orElse(null);
		if(casilla173!=null) {
			casilla173.setMto_casilla_prop(valCasilla173);
			casillas.removeIf(x -> x.getNum_casilla().equals("173"));
			casillas.add(casilla173);
		}
		// Box 140 is 0 - 178 - 172, computed after 178 is final.
		CasPropDetRCE casilla140 = casillasClone.stream().filter((x ) -> x.getNum_casilla().equals("140")).findFirst().orElse(null);
		if(casilla140!=null) {
			BigDecimal valCasillaPropuesta131 = BigDecimal.ZERO;
			casilla140.setMto_casilla_prop(valCasillaPropuesta131
					.subtract(valCasillaPropuesta178)
					.subtract(valCasilla172)
					);
			casillas.removeIf(x -> x.getNum_casilla().equals("140"));
			casillas.add(casilla140);
		}
		
	}
	
	@Override
	public void exportarDetalleInconsistenciasLibro(int codTipoArchivo, String perPeriodoTributario, String tipoReporte) throws Exception {
		DetCasillaRegisFacade detCasillaRegisFacade = DetCasillaRegisFacade.getInstance();
		try {
				// The taxpayer number is read from shared application state rather than passed in,
				// so it must be set before an export.
				String numRuc = IntegradorDesktopApp.numRuc;		
				// The page size is passed to the facade as a string.
				String maxPageInconxcasilla="20";
				
				List<DetalleInconsistenciaCasillaResponse> response = detCasillaRegisFacade.detalleInconsistenciaGeneral(numRuc, perPeriodoTributario, maxPageInconxcasilla);

				LOGGER.info("<<EXPORTAR DETCASILLAS>> INICIA");
				switch (codTipoArchivo) {
					case 0:
						generarExportarInconsLibroTxt(response);
						break;
					case 1:
						exportaDetalleInconsLibroXls(response);
						break;	
					default:
						LOGGER.error("TIPO DE ARCHIVO NO IDENTIFICADO");
						break;
				}
					
				LOGGER.info("<<EXPORTAR DETCASILLAS>> FIN");	
				
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * This method ignores its argument and fetches the detail again using
	 * ConstantesFormulario.PERIODO. Any exception is printed and not rethrown, so a failed write
	 * does not reach exportarDetalleInconsistenciasLibro.
	 */
	private void exportaDetalleInconsLibroXls(List<DetalleInconsistenciaCasillaResponse> response) throws Exception {
		DetCasillaRegisFacade detCasillaRegisFacade = DetCasillaRegisFacade.getInstance();
		try {
			LOGGER.info("<<EXPORTAR DETINCONSLIBRO>> INICIA");
			String numRuc = IntegradorDesktopApp.numRuc;
			String periodo = ConstantesFormulario.PERIODO;
			String maxPageInconxcasilla="20";
			
			List<DetalleInconsistenciaCasillaResponse> detalleResponse  = detCasillaRegisFacade.detalleInconsistenciaGeneral(numRuc, periodo, maxPageInconxcasilla);

			// The file goes to the Downloads folder under the user's home directory. Files.write
			// with no options creates the file or truncates an existing one with the same name.
			String fileFullPath =  System.getProperty("user.home") + "/Downloads/";
			String nombre = Utilitario.nombreArchivoCasillaDetallaIncons().concat(".xls");
			
	        byte[] archivo = exportarArchivoInconsLibroXls(detalleResponse);
	        Files.write(Paths.get(fileFullPath+nombre),archivo);
	        
	        LOGGER.info("<<EXPORTAR DETINCONSLIBRO>> FINALIZA DESCARGA ARCHIVO");
	      
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
