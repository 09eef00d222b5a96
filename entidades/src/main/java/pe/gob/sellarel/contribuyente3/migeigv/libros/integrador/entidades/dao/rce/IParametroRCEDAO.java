package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce;

import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ParametroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;

/**
 * Reads parameter rows. indHabiltado selects enabled or disabled entries.
 */
public interface IParametroRCEDAO {
	
	//BANDEJA - SERVICIO ENVIAR REPORTE
	public List<ParametroRCE> obtenerDescripInc(String codInconsistencia, String indHabiltado)  throws ExceptionBD , ExceptionSinPermiso ;
	
	//OBTIENE LOS PARAMETROS HABILITADOS DADO EL CODIGO DE PARAMETROS
	//DE LA VISTA VW_PARAMETRO - GENERACION REPORTE DE CUMPLIMIENTO (BANDEJA)
	public List<ParametroRCE> obtenerListaParametros(String codParametro, String indHabiltado)  throws ExceptionBD , ExceptionSinPermiso ;

	//OBTIENE EL MAXIMO VALOR DETALLER DE NIVEL COMRPOBANTE - COMPLIBRO
	//DE LA TABLA PARAMLIBRO - GENERACION REPORTE DE CUMPLIMIENTO (REVISION PREVIA DE REPORTE)
	public Integer indMaxDetalle(String ruc, String periodo, String codLibro) throws ExceptionBD, ExceptionSinPermiso ;
	
}
