/*
 * Declares two void operations, each taking an identifier, one current record and three lists. The
 * Preliminar form uses CompLibroRCE with CasPropDetRCE, CasillaInconsLibro and CasProIncRCE lists.
 * The Propuesta form uses PropCompAct with CasillaListRCE, CasillaIncon and
 * CasillaListInconsistRCE lists.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaIncon;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CasillaInconsLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListInconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompAct;

public interface InconsistCasillaRegisService {

	/**
	 * Returns void, so any output reaches the caller only through the lists or record passed in,
	 * or through other state.
	 */
	void InconsistenciasCasillaPreliminar(String idRucReg, CompLibroRCE libroActual,
			List<CasPropDetRCE> listaCPD, List<CasillaInconsLibro> listaCasillaNuevaInconsis, List<CasProIncRCE> listaCasillasInconsistencia) throws Exception;
	
	void InconsistenciasCasillaPropuesta(String rucReg, PropCompAct casillaPropuesta, List<CasillaListRCE> listaCasillaPropuesta, List<CasillaIncon> listaCasillaNuevaInconsis,
			List<CasillaListInconsistRCE> listaCasillasInconsistencia) throws Exception;
}
