/*
 * Declares online and offline login, plus a lookup that builds a user from a numRuc, user name and
 * password.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.WSUsuario;

public interface LoginService {

	public WSUsuario inicioSessionConConexion(WSUsuario usuario);

	public WSUsuario inicioSessionSinConexion(WSUsuario usuario);

	public WSUsuario obtenerUsuarioLogin(String numRuc, String usuario, String pwd);

}
