/*
 * Declares a bulk insert and a ruc plus periodo delete for PresenLibroRCE records.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PresenLibroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

public interface IPresenLibroRCEDAO {

	/**
	 * Takes the same list type as IPreliminarRCEDAO.agregarCPMasivoPresenLibroRCE.
	 */
	public boolean agregarMasivo(List<PresenLibroRCE> presenLibroRCE, String pcname) throws ExceptionBD, ExceptionSinPermiso ;
	
	/**
	 * Keyed only by ruc and periodo.
	 */
	public boolean eliminarPorMigra(String ruc, String periodo) throws ExceptionBD, ExceptionSinPermiso;
}
