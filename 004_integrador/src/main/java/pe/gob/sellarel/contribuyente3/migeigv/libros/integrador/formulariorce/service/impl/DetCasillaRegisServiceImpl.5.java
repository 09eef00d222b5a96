package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaPeriodosCasillasResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaIncon;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaInconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListInconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoCasillas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class DetCasillaRegisServiceImpl implements DetCasillaRegisService
{
	
	static final Logger LOGGER = Logger.getLogger(DetCasillaRegisServiceImpl.class);

	public CasillaListRCE registrarInconsistenciaCasilla(CasillaListRCE obj, BigDecimal montoInconsistencias, String numCasilla){

		// Si no existe la casilla, se crea con el monto de inconsistencia enviado
		if(obj == null) {
			// The catalog key is built from the box number with dots replaced by underscores, so
			// "100.1" looks up CASILLA_100_1, and a number with no matching constant makes valueOf
			// throw IllegalArgumentException.
			String casilla = "CASILLA_"+String.valueOf(numCasilla).replace(".", "_");
			// clave
			String num_ruc = IntegradorDesktopApp.numRuc;
			String per_peri_tributa = ConstantesFormulario.PERIODO;
			String cod_clas_casilla = CatalogoCasillas.valueOf(casilla).getCodClaseCasilla();
			String cod_tipo_casilla = CatalogoCasillas.valueOf(casilla).getCodTipoCasilla() ;
			String des_clas_casilla = CatalogoCasillas.valueOf(casilla).getDesClaseCasilla();
			String num_casilla = numCasilla;
			String des_casilla = CatalogoCasillas.valueOf(casilla).getDescripcion();
			BigDecimal val_casilla = BigDecimal.ZERO;
			BigDecimal val_casilla_propuesta = BigDecimal.ZERO;
			String cod_estado = "1";
			BigDecimal mto_inconsistencia = montoInconsistencias;
			String ind_nivel_casilla = "0";
			Integer num_documentos = 1;
			Integer num_inconsistencias = 0;
			String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			// A new box starts with zero value and zero proposed value, state "1", level "0", one
			// document and zero inconsistencies, and its only amount is the one passed in.
			obj = CasillaListRCE.builder()			
					.num_ruc(num_ruc)	
					.per_peri_tributa(per_peri_tributa)	
					.cod_clas_casilla(cod_clas_casilla)	
					.cod_tipo_casilla(cod_tipo_casilla)	
					.des_clas_casilla(des_clas_casilla)	
					.num_casilla(num_casilla)	
					.des_casilla(des_casilla)	
					.val_casilla(val_casilla)	
					.val_casilla_propuesta(val_casilla_propuesta)	
					.cod_estado(cod_estado)	
					.mto_inconsistencia(mto_inconsistencia)	
					.ind_nivel_casilla(ind_nivel_casilla)	
					.num_documentos(num_documentos)	
					.num_inconsistencias(num_inconsistencias)	
					.cod_usuregis(cod_usuregis)
					.fec_regis(fec_regis)	
					.build();

		//Registros diferentes de nulo
		}else{
			//actualizamos la inconsistencia con el monto que se envia
			BigDecimal mto_inconsistencia = obj.getMto_inconsistencia().add(montoInconsistencias);
			// The else branch keeps every existing field and only adds the new amount to the
			// stored one, so calling this twice with 50 on a box holding 100 leaves 200; the audit
			// user and date are overwritten on every call.
			String cod_usumodif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			obj.setMto_inconsistencia(mto_inconsistencia);
			obj.setCod_usumodif(cod_usumodif);
			obj.setFec_modif(fec_modif);

		}
		return obj;
	}


	/**
	 * Every entry in the list whose box number equals numCasilla is changed in place, so
	 * duplicates in the list each receive the amount and each gain one in their inconsistency
	 * count; nothing is returned and no entry is added when none match.
	 */
	public void actualizaInconsistenciaPropuesta(BigDecimal montoInconsistencias, String numCasilla, List<CasillaListRCE> listaCasillaBD){
		try {
			listaCasillaBD
					.stream()
					.filter(p->p.getNum_casilla().equals(numCasilla))
					.forEach(obj -> {

						//actualizamos la inconsistencia con el monto que se envia
						obj.setMto_inconsistencia(obj.getMto_inconsistencia().add(montoInconsistencias));
						//actualizamos el numeral de operacion inconsistente
						obj.setNum_inconsistencias(obj.getNum_inconsistencias()+1);
						//auditoria
						obj.setCod_usumodif(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
						obj.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

					});

		}catch (Exception e){
			// Any exception thrown while walking the list is only printed, so entries before the
			// failing one keep their changes and the caller is not told.
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new inconsistency row for one box from the proposal's RUC, period and code, with an
	 * empty ticket and zero operation and register numbers; if anything throws, the error is
	 * logged and null is returned instead.
	 */
	@Override
	public CasillaIncon actualizaPeriodoInconsistenciasPropuesta(BigDecimal montoInconsistencias, String numCasilla, PropCompAct prop, String codInconsistencia) {
		try {
						//objeto 2
						String num_ruc = prop.getNum_ruc();
						String per_peri_tributa = prop.getPer_peri_tributa();
						String cod_car = prop.getCod_car();
						String cod_inconsis = codInconsistencia; //mapear inconsistencia
						String num_ticket = "";
						Integer num_operacion = 0;
						Integer num_registro = 0;
						String cod_origen = "1"; 
						String num_casilla = numCasilla;
						BigDecimal mto_val_inconsis = montoInconsistencias;
						String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
						String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());			
						CasillaIncon obj2 = CasillaIncon.builder()
										.num_ruc(num_ruc)
										.per_peri_tributa(per_peri_tributa)
										.cod_car(cod_car)
										.cod_inconsis(cod_inconsis)
										.num_ticket(num_ticket)
										.num_operacion(num_operacion)
										.num_registro(num_registro)
										.cod_origen(cod_origen)
										.num_casilla(num_casilla)
										.mto_val_inconsis(mto_val_inconsis)
										.cod_usuregis(cod_usuregis)
										.fec_regis(fec_regis)
										.build();
						return obj2;
				
		} catch (Exception e) {
							LOGGER.error(e.getMessage());
							e.printStackTrace();
					}
		return null;
	}

	/**
	 * Builds an inconsistency row for the preliminary book with inconsistency code "1", book
	 * "080400" and register type "1"; a failure is logged and yields null.
	 */
	@Override
	public CasillaInconsLibro actualizaPeriodoInconsistenciasPreliminar(BigDecimal montoInconsistencias, String numCasilla, CompLibroRCE prel) {
		try {
						//objeto 1
						String num_ruc = prel.getNum_ruc();
						String per_peri_tributa = prel.getPer_peri_tributa();
						String cod_car = prel.getCod_car();
						String cod_inconsis = "1"; // mapeo de inconsistencia
						String cod_libro = "080400";
						String num_casilla = numCasilla;
						BigDecimal mto_val_inconsis = montoInconsistencias;
						String codTipoRegist="1";
						String numAjustePosterior="";
						String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
						String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
						
						CasillaInconsLibro obj2 = CasillaInconsLibro.builder()
								.num_ruc(num_ruc)
								.per_peri_tributa(per_peri_tributa)
								.cod_car(cod_car)
								.cod_libro(cod_libro)
								.cod_tipo_regist(codTipoRegist)
								.cod_inconsis(cod_inconsis)
								.num_ajuste_posterior(numAjustePosterior)
								.num_casilla(num_casilla)
								.mto_val_inconsis(mto_val_inconsis)
								.cod_usuregis(cod_usuregis)
								.fec_regis(fec_regis)
								.build();
						return obj2;
				} catch (Exception e) {
					LOGGER.error(e.getMessage());
					e.printStackTrace();
				}
		return null;
	}

	/**
	 * Copies the voucher identity of the preliminary record into a per-voucher inconsistency row,
	 * storing the inconsistency amount as its base amount; returns null on any exception.
	 */
	@Override
	public CasProIncRCE actualizaListaInconsistenciasPreliminar(BigDecimal montoInconsistencias, String numCasilla, CompLibroRCE prel) {
		try {
						//objeto 3
						String num_ruc = prel.getNum_ruc();
						String per_peri_tributa = prel.getPer_peri_tributa();
						
						String cod_inconsis = "1"; // mapeo de inconsistencia


						String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
						String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
						
						CasProIncRCE obj3 = CasProIncRCE.builder()
								.num_ruc(num_ruc)
								.per_peri_tributa(per_peri_tributa)
								.num_casilla(numCasilla)
								.cod_tipo_cdp(prel.getCod_tipo_cdp())
								.num_serie_cdp(prel.getNum_serie_cdp())
								.num_cdp(prel.getNum_cdp())
								.fec_emision(prel.getFec_emision())
								.ruc_cliente_proveedor(prel.getNum_doc_identidad_proveedor())
								.mto_base(montoInconsistencias)
								.cod_inconsis(cod_inconsis)
								.cod_usuregis(cod_usuregis)
								.fec_regis(fec_regis)
								.build();
						return obj3;
				
		} catch (Exception e) {
					LOGGER.error(e.getMessage());
					e.printStackTrace();
				}
		return null;
	}


	/**
	 * Same per-voucher row as for the preliminary record, but built from the proposal and with the
	 * inconsistency code supplied by the caller.
	 */
	@Override
	public CasillaListInconsistRCE actualizaListaInconsistenciasPropuesta(BigDecimal montoInconsistencias, String numCasilla, PropCompAct prop, String codInconsistencia) {
		try {
				//objeto 3
				String num_ruc = prop.getNum_ruc();
				String per_peri_tributa = prop.getPer_peri_tributa();
				String cod_inconsis = codInconsistencia; // mapeo de inconsistencia
				String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
				String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
				CasillaListInconsistRCE obj3 = CasillaListInconsistRCE.builder()
								.num_ruc(num_ruc)
								.per_peri_tributa(per_peri_tributa)
								.num_casilla(numCasilla)
								.cod_tipo_cdp(prop.getCod_tipo_cdp())
								.num_serie_cdp(prop.getNum_serie_cdp())
								.num_cdp(prop.getNum_cdp())
								.fec_emision(prop.getFec_emision())
								.ruc_cliente_proveedor(prop.getNum_doc_identidad_proveedor())
								.mto_base(montoInconsistencias)
								.cod_inconsis(cod_inconsis)
								.cod_usuregis(cod_usuregis)
								.fec_regis(fec_regis)
								.build();
				return obj3;
		
	} catch (Exception e) {
				LOGGER.error(e.getMessage());
				e.printStackTrace();
			}
	return null;
	}
	

	/**
	 * Works like the proposal version on CasPropDetRCE entries: each match gets the amount added
	 * and its count raised by one, and exceptions are only printed.
	 */
	public void actualizaInconsistenciaPreliminar(BigDecimal montoInconsistencias, String numCasilla, List<CasPropDetRCE> listaCasillaBD){
		try {
			listaCasillaBD
					.stream()
			.filter(p->p.getNum_casilla().equals(numCasilla))
			.forEach(obj -> {
				//actualizamos la inconsistencia con el monto que se envia
				obj.setMto_inconsistencia(obj.getMto_inconsistencia().add(montoInconsistencias));
				//actualizamos el numeral de operacion inconsistente
				obj.setNum_inconsistencias(obj.getNum_inconsistencias()+1);
				//auditoria
				obj.setCod_usumodif(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL());
				obj.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
						
			});

		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	

	/**
	 * Codes 0, 1 and 2 select TXT, XLS and PDF; any other code only logs an error and writes
	 * nothing. The period data is fetched before the switch, so it is queried even for an unknown
	 * code, and any exception is logged and rethrown to the caller.
	 */
	@Override
	public void exportarDetCasilla(int codTipoArchivo, String periodo, String tipoReporte) throws Exception {
		ListaPeriodosCasillasResponse detalleResponse = null;
		try {
			String numRuc = IntegradorDesktopApp.numRuc;
			detalleResponse = consultarPeriodosCasillas(numRuc, periodo, tipoReporte);
			
			LOGGER.info("<<EXPORTAR PRINCIPAL DETCASILLAS>> INICIA");
			switch (codTipoArchivo) {
			case 0:
				//Generar exportacion TXT			
				exportaDetalleCasillaTxt(detalleResponse, tipoReporte);				
				break;
			case 1:
				// GENERA LA EXPORTACION XLS
				exportaDetalleCasillaXls(detalleResponse, tipoReporte);
				break;
			case 2:
				// GENERA LA EXPORTACION PDF
				exportaDetalleCasillaPDF(detalleResponse, tipoReporte);
				break;
				
			default:
				LOGGER.error("TIPO DE ARCHIVO NO IDENTIFICADO");
				break;
			}
			LOGGER.info("<<EXPORTAR PRINCIPAL DETCASILLAS>> FIN");
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}		
		
	}

	/**
	 * Report type "1" writes the preliminary view; every other value writes the compared view.
	 * Both go to the Downloads folder under the user's home, replacing a file with the same name,
	 * and a write failure is only printed.
	 */
	private void exportaDetalleCasillaTxt(ListaPeriodosCasillasResponse detalleResponse, String tipoReporte) {
		try {
			String fileFullPath = System.getProperty( "user.home" ) +"/Downloads/";
			String nombre = "";
			
			if (tipoReporte.equals("1")) {
				nombre = Utilitario.nombreArchivoReporteCasillaVistaPreliminar().concat(".txt");
				byte[] archivo = generaArchivoCasillaTxt(detalleResponse);
				Files.write(Paths.get(fileFullPath+nombre), archivo);
			}else {	
				nombre = Utilitario.nombreArchivoReporteCasillaVistaComparada().concat(".txt");
				byte[] archivo = generaArchivoCasillaTxtDDJJ(detalleResponse);
				Files.write(Paths.get(fileFullPath+nombre), archivo);
				
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	
		
	}

	/**
	 * Builds a pipe-separated text report with a sales section and then a purchases section, each
	 * driven by its template list so rows follow template order; the result is encoded as UTF-8.
	 */
	private byte[] generaArchivoCasillaTxtDDJJ(ListaPeriodosCasillasResponse casillasPropuesta) {
		int format = 0;
		String ceroFormateado = "0.00";

		ListaPeriodosCasillasResponse.DetalleCasilla casillaVacia = ListaPeriodosCasillasResponse.DetalleCasilla.builder().build();
		casillaVacia.setValCasilla(BigDecimal.ZERO.toString());

		StringBuilder stb = new StringBuilder();
		
		stb.append("Ventas|Casillas|RVIE Contribuyente|Inconsistencias en Registros|Propuesta SUNAT|DDJJ N°0|Diferencia Propuesta vs DDJJ\n");
		stb.append("----------------------------------------------------------------------------------------------------------------------------------------------------------------\n");	
		// Each template row is matched to the first sales detail with the same box number and type
		// "1"; when none matches, all amounts stay "0".
		for (ListaPeriodosCasillasResponse.DetCasilla casillaVentas : casillasPropuesta.getPlantillaVentas()) {

							ListaPeriodosCasillasResponse.DetalleCasilla casilla =
							(ListaPeriodosCasillasResponse.DetalleCasilla) casillasPropuesta
							.getLisCasillasVentas()
							.stream()
							.filter(t -> {
								return casillaVentas.getNumCasilla().equals(t.getNumCasilla())
								&& "1".equals(t.getCodTipoCasilla());
							})
							.findFirst()
							.orElse(null);
						

					String indVacioPreliminar = casillaVentas.getIndVacioPreliminar();
					String indVacioInconsistencia = casillaVentas.getIndVacioInconsistencia();
					String indNivelCasilla = casillaVentas.getIndNivelCasilla();
					
					String monto1 = BigDecimal.ZERO.toString();
					String monto2 = BigDecimal.ZERO.toString();
					String monto3 = BigDecimal.ZERO.toString();
					String monto4 = BigDecimal.ZERO.toString();
					
					if(casilla != null){

						 monto1 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getValCasilla(), "%,.0f");
						 monto2 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getMontoInconsistencias(), "%,.0f");
						 monto3 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getCasillaPropuestaSunat(), "%,.0f");
						 monto4 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getMontodeclaradoDDJJ(), "%,.0f");
						
					}
					
					// The difference is computed from the formatted strings, so it depends on how
					// the utility formats amounts; with the "%,.0f" pattern the amounts are
					// rounded to whole units before subtracting.
					BigDecimal montoCasPro  = new BigDecimal(monto3);
					BigDecimal montoDeclDJ = new BigDecimal(monto4);
					BigDecimal monto5 = montoCasPro.subtract(montoDeclDJ);

					// The box number is shown only at level "1", and the preliminary and
					// inconsistency amounts only when their empty flags are "0". Without a
					// matching detail the row ends with the formatted zero; with one, the row ends
					// with the SUNAT proposal, the raw declared amount and the difference, or with
					// "0" when the proposal is null.
					stb.append(casillaVentas.getDesCasilla()  +"|"
							+( indNivelCasilla.equalsIgnoreCase("1")?casillaVentas.getNumCasilla():"")  +"|" 
							+( indVacioPreliminar.equalsIgnoreCase("0")?monto1:"")  +"|" 
							+( indVacioInconsistencia.equalsIgnoreCase("0")?monto2:"")  +"|" 
							+ (!Objects.<ListaPeriodosCasillasResponse.DetalleCasilla>nonNull(casilla) ? 
									
									Utilitario.compareZero(ceroFormateado)
									: (casilla.getCasillaPropuestaSunat() != null ? 
											
											Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getCasillaPropuestaSunat(), "%,.0f") +"|"  
											+ casilla.getMontodeclaradoDDJJ()+"|" 
											+ monto5  : "0"))
							);			
					
					stb.append("\n");
		}
		
		stb.append("\n");
		stb.append("\n");
		stb.append("Compras|Casillas|RCE Contribuyente|Inconsistencias en Registros|Propuesta SUNAT|DDJJ N°0|Diferencia Propuesta vs DDJJ\n");
		stb.append("-------------------------------------------------------------------------------------------------------------------------------------------------------\n");	
		

		// Purchase rows are matched on the same box number with type "2", and the matched detail
		// is read directly, so each template box is expected to have such a detail.
		for (ListaPeriodosCasillasResponse.DetCasilla casillaCompras : casillasPropuesta.getPlantillaCompras()) {

			ListaPeriodosCasillasResponse.DetalleCasilla casilla =
					(ListaPeriodosCasillasResponse.DetalleCasilla) casillasPropuesta
							.getLisCasillasCompras()
							.stream()
							.filter(t -> {
								return casillaCompras.getNumCasilla().equals(t.getNumCasilla())
										&& "2".equals(t.getCodTipoCasilla());
							})
							.findFirst()
							.orElse(null);


			String indVacioPreliminar = casillaCompras.getIndVacioPreliminar();
			String indVacioInconsistencia = casillaCompras.getIndVacioInconsistencia();
			String indNivelCasilla = casillaCompras.getIndNivelCasilla();

			String monto3 = "";
			String monto4 = "";
			String monto5 = "";
			String monto6 = "";
			String monto7 = "";

				// la casilla 173 se muestra con 4 decimales
				if (casillaCompras.getNumCasilla().equals("173")) {
					 monto3 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getValCasilla(), "%,.4f");
					 monto4 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getMontoInconsistencias(), "%,.4f");
					 monto5 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getCasillaPropuestaSunat(), "%,.4f");
					 monto6 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getMontodeclaradoDDJJ(), "%,.4f");
					 monto7 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getDifPropuestaDecla(), "%,.4f");
				}else {
					 monto3 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getValCasilla(), "%,.0f");
					 monto4 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getMontoInconsistencias(), "%,.0f");
					 monto5 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getCasillaPropuestaSunat(), "%,.0f");
					 monto6 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getMontodeclaradoDDJJ(), "%,.0f");
					 monto7 = Utilitario.cambiarMtoNegativoParentesisCasillaRCE(casilla.getDifPropuestaDecla(), "%,.0f");
				}


			// Blanking happens after formatting, so the empty flags hide the value shown but not
			// the proposal and declared amounts used for the difference below.
			monto3 = ((indVacioPreliminar.equalsIgnoreCase("0")? monto3 : ""));
			monto4 = ((indVacioInconsistencia.equalsIgnoreCase("0")? monto4 : ""));
			BigDecimal montoCasPro  = new BigDecimal(monto5);
			BigDecimal montoDeclDJ = new BigDecimal(monto6);
			BigDecimal montoDif = montoCasPro.subtract(montoDeclDJ);

			stb.append(casillaCompras.getDesCasilla() +"|" 
					+( indNivelCasilla.equalsIgnoreCase("1")?casillaCompras.getNumCasilla():"")    +"|" 
									+ monto3     +"|" 
									+ monto4     +"|" 
									+ monto5	 +"|" 
									+ monto6	 +"|" 
									+ montoDif);

			stb.append("\n");

		}

		return stb.toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * Negative values become "0" except for boxes 131, 140, 172, 173 and 178, which keep their
	 * sign; for example -5 for box 100 gives "0" but -5 for box 140 gives "-5". A null value
	 * throws NullPointerException.
	 */
	public String convertirNegativoAZero(BigDecimal valor, String numCasilla){
    	
			if((valor.compareTo(BigDecimal.ZERO)< 0) && 
					!Arrays.asList(
							 CatalogoCasillas.CASILLA_131.getCodigo(),   
							 CatalogoCasillas.CASILLA_140.getCodigo()  
							,CatalogoCasillas.CASILLA_172.getCodigo() 
							,CatalogoCasillas.CASILLA_173.getCodigo()  
							,CatalogoCasillas.CASILLA_178.getCodigo() 
							
							)
					.contains(numCasilla)){
				return  BigDecimal.ZERO.toString();
			}else{
				return valor.toString();
			}
		}
	
	
	/**
	 * Parses the text and rounds it half up to the given number of decimals, so "2.345" with 2
	 * gives 2.35 and "2.5" with 0 gives 3; text that is not a plain number throws
	 * NumberFormatException.
	 */
	public BigDecimal stringToBigdecimelFormater(String mto, int format) throws IOException {
		BigDecimal bd = new BigDecimal(mto).setScale(format, RoundingMode.HALF_UP);
		return  bd;
	}


   
}
