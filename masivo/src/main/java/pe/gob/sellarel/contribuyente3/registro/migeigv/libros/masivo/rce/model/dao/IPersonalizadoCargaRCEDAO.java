package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.enums.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PersonCargaRCE;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Tracks custom load records through their load and download stage flags.
 */
public interface IPersonalizadoCargaRCEDAO {
	/**
	 * Obtiene el personalisado de carga en caso de encontrar
	 * @param KeyU
	 * @param codCAR
	 * @param codJO
	 * @param periodo
	 * @return
	 * @throws Exception
	 */
	public PersonCargaRCE obtenerPersonalizadoCarga(KeyUsu KeyU,String codCAR,String codJO,String periodo)throws Exception;
	/**
	 * Actualiza el indicador de etapa carga
	 * @param KeyU
	 * @param personalizadoCarga
	 * @return
	 * @throws Exception
	 */
	public Integer actualizarIndicadorEtapaCargaPersonalizado(KeyUsu KeyU,PersonCargaRCE personalizadoCarga)throws Exception;
	/**
	 * Obtiene une lista de datos PersonalisadoRCE
	 * @param KeyU
	 * @param codCAR
	 * @param codJO
	 * @param tipoFragmento
	 * @return
	 * @throws Exception
	 */
	public List<PersonCargaRCE> obtenerListaArchivosPersonalizados(KeyUsu KeyU,String codCAR,String codJO,EnumTipoFragmento tipoFragmento)throws Exception;
	
	/**
	 * Obtiene una lista de PersonJO cargados de un mismo CODCAR y CODJO
	 * @param KeyU
	 * @param codCAR
	 * @param codJO
	 * @return
	 * @throws Exception
	 */
	public List<PersonCargaRCE> obtenerListaArchivosPersonalizados(KeyUsu KeyU,String codCAR,String codJO)throws Exception;
	/**
	 * insertar un registro en PersonJO
	 * @param KeyU
	 * @param personalizado
	 * @return
	 * @throws Exception
	 */
	public Integer insertar(KeyUsu KeyU,PersonCargaRCE personalizado)throws Exception;
	/**
	 * Actualiza el indicador de etapa de descarga
	 * @param KeyU
	 * @param personalizado
	 * @return
	 * @throws Exception
	 */
	public Integer editaIndicadorEtapaDescarga(KeyUsu KeyU,PersonCargaRCE	personalizado)throws Exception;
	
}
