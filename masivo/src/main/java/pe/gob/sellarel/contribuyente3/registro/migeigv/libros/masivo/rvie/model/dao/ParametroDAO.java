/*
 * Declares Parametro lookups on a KeyUsu connection, plus actualizarParametroCambioBD and
 * verificarCambioBD, which returns a String.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao;

import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.Parametro;

import persistence.api.sqlite.model.KeyUsu;

public interface ParametroDAO {

	/**
	 * obtenerDescripInc is overloaded. With one String it returns a Parametro list, and with
	 * codTipoCampo and codError it returns a single String.
	 */
	public List<Parametro> obtenerDescripInc(KeyUsu dbConnectionKey, String codTipoLibro) throws Exception;
	public String obtenerDescripInc(KeyUsu dbConnectionKey, String codTipoCampo, String codError) throws Exception;
	/**
	 * The same codTipoCampo argument yields either a List from obtenerListaParametros or a
	 * String-to-String Map from obtenerMapParametros.
	 */
	public List<Parametro> obtenerListaParametros(KeyUsu dbConnectionKey, String codTipoCampo) throws Exception;
	public Map<String, String> obtenerMapParametros(KeyUsu dbConnectionKey, String codTipoCampo) throws Exception;
	public void actualizarParametroCambioBD(KeyUsu dbConnectionKey, String codTipoCampo) throws Exception;
	public String verificarCambioBD(KeyUsu dbConnectionKey) throws Exception;
}
