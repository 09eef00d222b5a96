/*
 * Saves and clears the tax-box proposal data for one taxpayer and period, identified by a KeyUsu.
 * Each JSON string is read into a CasillasComprobantes and stored as one header row through
 * CasillaPropDAO. Each box nested in that header becomes a detail row and a reduced CasPropDet
 * row, followed by its auxiliary-box rows and inconsistency rows.
 * eliminarCasillasPropuestasPeriodo calls eliminarTodo on all five DAOs for the key.
 * grabarDatosCasillasPropuesta only inserts and never deletes.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.util.ArrayList;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CasPropDet;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CasillaProp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CasillaPropDet;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CasillaPropDetAux;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CasillaPropDetInconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CasPropDetDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CasillaPropDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CasillaPropDetAuxDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CasillaPropDetDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CasillaPropDetInconsistDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CasPropDetDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CasillaPropDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CasillaPropDetAuxDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CasillaPropDetDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CasillaPropDetInconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.CasillaPropuestaService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.Casilla;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.CasillaAuxiliar;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.CasillaInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CasillasComprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;

import persistence.api.sqlite.model.KeyUsu;

public class CasillaPropuestaServiceImpl implements CasillaPropuestaService{
	/**
	 * Each DAO is fetched once per service instance from FabricaServicio, and every call passes
	 * the same KeyUsu to pick the taxpayer and period.
	 */
	private CasillaPropDAO casillaPropDAO = FabricaServicio.instance.getBean(CasillaPropDAOImpl.class);
	private CasillaPropDetAuxDAO casillaPropDetAuxDAO = FabricaServicio.instance
			.getBean(CasillaPropDetAuxDAOImpl.class);
	private CasillaPropDetDAO casillaPropDetDAO = FabricaServicio.instance
			.getBean(CasillaPropDetDAOImpl.class);
	private CasillaPropDetInconsistDAO casillaPropDetInconsistDAO = FabricaServicio.instance
			.getBean(CasillaPropDetInconsistDAOImpl.class);
	private CasPropDetDAO casPropDetDAO = FabricaServicio.instance.getBean(CasPropDetDAOImpl.class);
	
	/**
	 * Clears the five tables one after another in this order. If one call throws, the tables after
	 * it are not cleared. The method returns 0 whenever no exception is thrown.
	 */
	@Override
	public Integer eliminarCasillasPropuestasPeriodo(KeyUsu keyUsu) throws Exception {
		casillaPropDAO.eliminarTodo(keyUsu);
		casillaPropDetAuxDAO.eliminarTodo(keyUsu);
		casillaPropDetDAO.eliminarTodo(keyUsu);
		casillaPropDetInconsistDAO.eliminarTodo(keyUsu);
		casPropDetDAO.eliminarTodo(keyUsu);
		return 0;
	}
	
	
	/**
	 * Items are handled in list order, and the rows of each item are inserted as soon as they are
	 * built. An exception on a later item does not undo rows already inserted for earlier items,
	 * because no transaction is handled here. An empty INFO inserts nothing.
	 */
	@Override
	public void grabarDatosCasillasPropuesta(KeyUsu keyUsu, List<String> INFO) throws Exception {
		List<CasillasComprobantes> listaCasilla = new ArrayList<CasillasComprobantes>();
		// JavaTimeModule is registered so that java.time values in the JSON can be deserialized; a
		// plain ObjectMapper cannot read them.
		ObjectMapper objectMapper = new ObjectMapper(); 
		objectMapper.registerModule(new JavaTimeModule());
		for( String item: INFO) {
			CasillasComprobantes casilla = objectMapper.readValue(item, CasillasComprobantes.class);		
			CasillaProp casillaProp = new CasillaProp();
			// The header row takes its RUC and period from the parsed JSON, while the detail,
			// auxiliary and inconsistency rows below take them from keyUsu.
			casillaProp.setNum_ruc(casilla.getNumRuc());
			casillaProp.setPer_peri_tributa(casilla.getPerTributario());
			casillaProp.setCod_prop_casilla(casilla.getCodPropuestaCasilla());
			casillaProp.setDes_prop_casilla(casilla.getDesPropuestaCasilla());
			casillaProp.setInd_contenido(casilla.getIndContenido());
			casillaProp.setDes_contenido(casilla.getDesContenido());
			casillaProp.setCod_moneda_cont(casilla.getCodMonedaContabilidad());
			// num_ddjj is fixed at 0 for every header row, whatever the JSON holds.
			casillaProp.setNum_ddjj(0);
			casillaProp.setCod_estado(casilla.getCodEstado());
			casillaPropDAO.insertar(keyUsu, casillaProp);
			// A null or empty box list still leaves the header row that was just inserted, with no
			// detail rows.
			if(casilla.getLisCasillas()!=null && casilla.getLisCasillas().size()>0) {
				for(Casilla cas : casilla.getLisCasillas()) {
					CasillaPropDet casillaPropDet = new CasillaPropDet();
					casillaPropDet.setNum_ruc(keyUsu.getNumRuc());
					casillaPropDet.setPer_peri_tributa(keyUsu.getPerTribu());
					casillaPropDet.setCod_cla_casilla(cas.getCodClaCasilla());
					casillaPropDet.setDes_cla_casilla(cas.getDesClaCasilla());
					casillaPropDet.setCod_tipo_casilla(cas.getCodTipoCasilla());
					casillaPropDet.setDes_tipo_casilla(cas.getDesTipoCasilla());
					casillaPropDet.setNum_casilla(cas.getNumCasilla());
					casillaPropDet.setDes_casilla(cas.getDesCasilla());
					casillaPropDet.setVal_casilla(cas.getValCasilla());
					casillaPropDet.setCod_estado(cas.getCodEstado());
					casillaPropDet.setVal_casilla_propuesta(cas.getValCasillaPropuesta());
					casillaPropDet.setMto_val_inconsistencia(cas.getMtoValInconsistencia());
					casillaPropDet.setVal_declarado_ddjj(cas.getValdeclaradoDDJJ());
					casillaPropDet.setInd_nivel_casilla(cas.getIndNivelCasilla());
					casillaPropDet.setNum_documentos(cas.getNumDocumentos());
					casillaPropDet.setNum_inconsistencias(cas.getNumInconsistencias());
					casillaPropDet.setMto_val_inconsistencia_ref(cas.getMtoValInconsisReferencial());
					casillaPropDetDAO.insertar(keyUsu, casillaPropDet);
					// Each box is stored twice: in full through casillaPropDetDAO, and again
					// through casPropDetDAO with only its number, type, class and value.
					CasPropDet casPropDet = new CasPropDet();
					casPropDet.setNum_ruc(keyUsu.getNumRuc());
					casPropDet.setPer_peri_tributa(keyUsu.getPerTribu());
					casPropDet.setNum_casilla(cas.getNumCasilla());
					casPropDet.setCod_tipo_casilla(cas.getCodTipoCasilla());
					casPropDet.setCod_clas_casilla(cas.getCodClaCasilla());
					casPropDet.setVal_casilla(cas.getValCasilla());
					casPropDetDAO.insertar(keyUsu, casPropDet);	
					// The auxiliary rows built here are passed to casillaPropDetAuxDAO, one row
					// per auxiliary box.
					if(cas.getLisCasAuxiliar()!=null && cas.getLisCasAuxiliar().size()>0) {
						for(CasillaAuxiliar casAux :  cas.getLisCasAuxiliar()) {
							CasillaPropDetAux casillaPropDetAux = new CasillaPropDetAux();
							casillaPropDetAux.setNum_ruc(keyUsu.getNumRuc());
							casillaPropDetAux.setPer_peri_tributa(keyUsu.getPerTribu());
							// The parent box number goes in num_casilla and the auxiliary box's
							// own number goes in num_casilla_aux; together they link each
							// auxiliary row back to its box.
							casillaPropDetAux.setNum_casilla(cas.getNumCasilla());
							casillaPropDetAux.setNum_casilla_aux(casAux.getNumCasilla());
							casillaPropDetAux.setVal_casilla_aux(casAux.getValCasilla());
							casillaPropDetAuxDAO.insertar(keyUsu, casillaPropDetAux);
						}
					}
					// A null or empty inconsistency list is skipped, so the box keeps its detail
					// rows with no inconsistency rows.
					if(cas.getLisInconsistencias()!=null && cas.getLisInconsistencias().size()>0) {
						for(CasillaInconsistencias casInc :  cas.getLisInconsistencias()) {
							CasillaPropDetInconsist casillaPropDetInconsist = new CasillaPropDetInconsist();
							casillaPropDetInconsist.setNum_ruc(keyUsu.getNumRuc());
							casillaPropDetInconsist.setPer_peri_tributa(keyUsu.getPerTribu());
							casillaPropDetInconsist.setNum_casilla(cas.getNumCasilla());
							casillaPropDetInconsist.setCod_tipo_cdp(casInc.getCodTipoCDP());
							casillaPropDetInconsist.setNum_serie_cdp(casInc.getNumSerieCDP());
							casillaPropDetInconsist.setNum_cdp(casInc.getNumCDP());
							// The emission date is stored as the text returned by its toString(),
							// not as a date value.
							casillaPropDetInconsist.setFec_emision(casInc.getFecEmision().toString());
							// The customer or supplier RUC comes from the inconsistency itself,
							// not from keyUsu.
							casillaPropDetInconsist.setRuc_cliente_proveedor(casInc.getNumRuc());
							casillaPropDetInconsist.setMto_base(casInc.getMtoBase());
							casillaPropDetInconsist.setCod_inconsis(casInc.getCodInconsistencia());
							casillaPropDetInconsist.setDes_inconsis(casInc.getDesInconsistencia());
							casillaPropDetInconsistDAO.insertar(keyUsu, casillaPropDetInconsist);
						}
					}
				}	
			}
		}
	}	


}
