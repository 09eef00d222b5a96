package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class PropuestaServiceImpl implements PropuestaService {

	private IInconsistenciaRCEDAO inconsisDao = PersistenciaFactory.crearInconsistenciaRCEDAO();
	private GeneralService generalService = new GeneralServiceImpl();
	
	/**
	 * Genera las inconsistencias a partir de los errores de validacion del objeto y las registra de forma masiva.
	 * @param obj Objeto de la propuesta validado.
	 * @param listInconsist  Lista de inconsistencias.
	 * @param listErrores Lista de errores.
	 */
	private void addInconsistenciasPreliminarValidacionesFunc(PropCompAct obj,	List<InconsistRCE> listInconsist, List<DetalleValidaciones> listErrores){
		// The insert uses VariablesGlobales.periodo, while each record stores
		// ConstantesFormulario.PERIODO in per_peri_tributa.
		String periodo = VariablesGlobales.periodo;
		try{
			// With no errors nothing is inserted and the list is left unchanged.
			if(!listErrores.isEmpty()){
				InconsistRCE error = null;
				// Computed once, before the loop, so the decision to skip the object's data
				// applies to the whole batch rather than to each error.
				List<DetalleValidaciones> listErroresParametricas = 
						listErrores.stream().filter(e -> e.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA).collect(Collectors.toList());
				for(DetalleValidaciones itemError : listErrores){
					// The timestamp is taken per error, so records in one batch can differ by a
					// second; fec_envio_ticket and fec_regis always share the same value.
					String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
					String cod_car = "";
					String cod_moneda = null;
					BigDecimal mto_val_inconsis = null;
					String cod_clase = null;
					String cod_tipo_doc_ident_proveedor = null;
					String num_doc_ident_proveedor = null;
					String nom_razsocial_proveedor = null;
					String cod_tipo_cdp = null;
					String num_serie_cdp = null;
					String num_cdp = null;
					String fec_emision = null;
					String fec_venc_pag = null;
					String num_ticket = "";
					String nom_archivo = null;
					BigDecimal mto_total_cp = null;
					BigDecimal mto_bi_gravada_dg = null;
					BigDecimal mto_igv_dg = null;
					BigDecimal mto_bi_gravada_dgng = null;
					BigDecimal mto_igv_dgng = null;
					BigDecimal mto_bi_gravada_dng = null;
					BigDecimal mto_igv_dng = null;
					BigDecimal mto_valor_adq_ng = null;

					//Variables valor constante
					String num_ruc = IntegradorDesktopApp.numRuc;
					String per_peri_tributa = ConstantesFormulario.PERIODO;
					String cod_tipo_registro = String.valueOf(3);
					String cod_libro = "080400";
					// Fila and columna of the validation error are stored as operation and record
					// numbers.
					Integer num_operacion = itemError.getFila();
					Integer num_registro = itemError.getColumna();
					String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
					String cod_inconsis = itemError.getCod_error();
					String cod_estado = String.valueOf(1);
					String cod_origen = "1";
					String fec_envio_ticket = fechaActual;
					String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_regis = fechaActual;
					
					// Proveedor, comprobante and monto fields are filled only when no error in the
					// list is of the parametric type; if even one parametric error exists, every
					// record in the batch keeps these fields null and cod_car stays empty.
					if(listErroresParametricas.isEmpty()){
						num_doc_ident_proveedor = obj.getNum_doc_identidad_proveedor();
						nom_archivo = obj.getNom_archivo();
						cod_tipo_cdp = obj.getCod_tipo_cdp();
						num_serie_cdp = obj.getNum_serie_cdp();
						num_cdp = obj.getNum_cdp();
						// Must run after the four proveedor and comprobante fields are read, since
						// cod_car is built from them.
						cod_car = generalService.generarCodCar(num_doc_ident_proveedor, cod_tipo_cdp, num_serie_cdp, num_cdp);
						cod_moneda = obj.getCod_moneda();
						mto_val_inconsis = itemError.getValorMontoInc();
						cod_clase = itemError.getCodClase();
						cod_tipo_doc_ident_proveedor = obj.getCod_tipo_doc_ident_proveedor();
						nom_razsocial_proveedor = obj.getNom_razsocial_proveedor();
						fec_emision = obj.getFec_emision();
						fec_venc_pag = obj.getFec_venc_pag();
						// toString() is called before the empty check, so a null monto on the
						// object throws here instead of becoming ZERO; the exception is caught
						// below and nothing is registered.
						mto_total_cp = Util.isNullorEmptyString(obj.getMto_total_cp().toString()) ? BigDecimal.ZERO : obj.getMto_total_cp();
						mto_bi_gravada_dg = Util.isNullorEmptyString(obj.getMto_bi_gravada_dg().toString()) ? BigDecimal.ZERO : obj.getMto_bi_gravada_dg();
						mto_igv_dg = Util.isNullorEmptyString(obj.getMto_igv_dg().toString()) ? BigDecimal.ZERO : obj.getMto_igv_dg();
						mto_bi_gravada_dgng = Util.isNullorEmptyString(obj.getMto_bi_gravada_dgng().toString()) ? BigDecimal.ZERO : obj.getMto_bi_gravada_dgng();
						mto_igv_dgng = Util.isNullorEmptyString(obj.getMto_igv_dgng().toString()) ? BigDecimal.ZERO : obj.getMto_igv_dgng();
						mto_bi_gravada_dng = Util.isNullorEmptyString(obj.getMto_bi_gravada_dng().toString()) ? BigDecimal.ZERO : obj.getMto_bi_gravada_dng();
						mto_igv_dng = Util.isNullorEmptyString(obj.getMto_igv_dng().toString()) ? BigDecimal.ZERO : obj.getMto_igv_dng();
						mto_valor_adq_ng = Util.isNullorEmptyString(obj.getMto_valor_adq_ng().toString()) ? BigDecimal.ZERO : obj.getMto_valor_adq_ng();
					}
					
					error = InconsistRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).cod_car(cod_car)
							.cod_moneda(cod_moneda).num_ticket(num_ticket).cod_tipo_registro(cod_tipo_registro)
							.cod_libro(cod_libro).num_operacion(num_operacion).num_registro(num_registro).cod_tipo_inconsis(cod_tipo_inconsis)
							.cod_inconsis(cod_inconsis).mto_val_inconsis(mto_val_inconsis).cod_clase(cod_clase).cod_estado(cod_estado)
							.cod_origen(cod_origen).fec_envio_ticket(fec_envio_ticket).nom_archivo(nom_archivo)
							.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor).num_doc_ident_proveedor(num_doc_ident_proveedor)
							.nom_razsocial_proveedor(nom_razsocial_proveedor).cod_tipo_cdp(cod_tipo_cdp)
							.num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).fec_emision(fec_emision).fec_venc_pag(fec_venc_pag)
							.mto_total_cp(mto_total_cp).mto_bi_gravada_dg(mto_bi_gravada_dg)
							.mto_igv_dg(mto_igv_dg)
							.mto_bi_gravada_dgng(mto_bi_gravada_dgng)
							.mto_igv_dgng(mto_igv_dgng)
							.mto_bi_gravada_dng(mto_bi_gravada_dng)
							.mto_igv_dng(mto_igv_dng)
							.mto_valor_adq_ng(mto_valor_adq_ng)
							.cod_usuregis(cod_usuregis).fec_regis(fec_regis).build();
					listInconsist.add(error);
				}
				// The insert receives the whole listInconsist, including any entries the caller
				// added before this call, not only the ones built here.
				inconsisDao.agregarMasivo(listInconsist, periodo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}	
	}

}
