/*
 * Handles user login in two modes. Online, obtenerUsuarioLogin gets a JWT from the REST client and
 * reads the user data from the token payload. The token is then registered, and the user is stored
 * as JSON in the local authenticator table, keyed by RUC, with the token blanked and the password
 * replaced by a salted PBKDF2 hash. Offline, that stored record is read back and the typed
 * password is checked against the hash. Online login also sets the app-wide
 * IntegradorDesktopApp.token and usuarioBean. Each public method catches exceptions, prints them
 * and returns null, so null stands for any failure.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.Autenticador;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.dao.AutenticadorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.model.dao.jdbc.AutenticadorDAOImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.LoginService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.Token;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.UsuarioBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.WSUsuario;

public class LoginServiceImpl implements LoginService {

	/**
	 * Taken from the shared FabricaServicio registry, so every instance of this service uses the
	 * same AutenticadorDAOImpl object.
	 */
	AutenticadorDAO autenticadorDAO = FabricaServicio.instance.getBean(AutenticadorDAOImpl.class);

	/**
	 * Marks stored passwords of the form "pbkdf2$<salt Base64>$<hash Base64>"; claveCoincide
	 * compares stored values without it as plain text.
	 */
	private static final String PREFIJO_CLAVE = "pbkdf2$";

	@Override
	public WSUsuario inicioSessionConConexion(WSUsuario usuario) {
		WSUsuario usu;
		try {
			// Null here means rejected credentials or an error, and returning early skips token
			// registration and local storage.
			usu = obtenerUsuarioLogin(usuario.getNumRuc(), usuario.getUsuario(), usuario.getPassword());
			if(usu == null)
				return null;

			//Registrando token LOCAL
			ResponseData response = ClienteRest.getInstance().registrarToken(usu.getToken(), "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpropuesta/web/propuesta/upload");
			// A failed registration is not treated as an error; login still continues.
			if(response.isStatus()) {
				System.out.println("Token Local:::Registrado Correctamente....");
			}

			ObjectMapper objectMapper  = new ObjectMapper();
			// Deleting before inserting keeps at most one stored record per RUC.
			autenticadorDAO.eliminar(usuario.getNumRuc());
			String tok = usu.getToken();
			String pwd = usu.getPassword();
			// Token and plain password are swapped out only while serializing and restored
			// afterwards, so the caller and the app-wide usuarioBean still get the live token and
			// typed password.
			usu.setToken("");
			// A new random salt on each login makes the stored hash differ between logins even for
			// the same password.
			usu.setPassword(derivarClave(pwd));
			autenticadorDAO.insertar(new Autenticador(usuario.getNumRuc(), objectMapper.writeValueAsString(usu)));
			usu.setToken(tok);
			usu.setPassword(pwd);
			IntegradorDesktopApp.usuarioBean = usu;
			return usu;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public WSUsuario inicioSessionSinConexion(WSUsuario usuario) {
		try {
			// Lookup is by RUC only; null when this RUC has no stored record from an earlier
			// online login.
			Autenticador usu = autenticadorDAO.findById(usuario.getNumRuc());
			if(usu == null)
				return null;		

			ObjectMapper objectMapper  = new ObjectMapper();
			WSUsuario wsusu = objectMapper.readValue(usu.getArc_contenido(), WSUsuario.class);	
			// Both the password and the user name must match the stored record; the RUC already
			// matched through the lookup.
			if(!claveCoincide(usuario.getPassword(), wsusu.getPassword()) || !wsusu.getUsuario().equals(usuario.getUsuario()))
				return null;

			// Puts the typed password back in place of the stored hash, so the returned object
			// carries the plain password as online login does; the token stays the empty string
			// that was stored.
			wsusu.setPassword(usuario.getPassword());
			return wsusu;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;	

	}

	@Override
	public WSUsuario obtenerUsuarioLogin(String numRuc, String usuario, String pwd) {
		try {			
			//Obtener TOKEN
			ResponseData response = ClienteRest.getInstance().obtenerTokenJWT(numRuc+usuario, pwd);
			if(!response.isStatus())
				return null;
			Token token = (Token) response.getData();
			// Set globally before the payload is checked, so it stays set even if the steps below
			// return null.
			IntegradorDesktopApp.token = token;
			//Obtener LOGIN a partir del payload del token
			UsuarioBean usuarioBean = obtenerUsuBean(token.getAccess_token());
			if(usuarioBean == null)	return null;

			WSUsuario usu = new WSUsuario(usuarioBean);
			usu.setNumRuc(numRuc);
			usu.setPassword(pwd);
			usu.setUsuario(usuario);
			usu.setToken(token.getAccess_token());
			return usu;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sixteen salt bytes encode to 24 Base64 characters and the 256-bit hash to 44, giving
	 * "pbkdf2$" + 24 chars + "$" + 44 chars.
	 */
	private static String derivarClave(String pwd) throws GeneralSecurityException {
		byte[] sal = new byte[16];
		new SecureRandom().nextBytes(sal);
		return PREFIJO_CLAVE + Base64.getEncoder().encodeToString(sal) + "$"
				+ Base64.getEncoder().encodeToString(pbkdf2(pwd, sal));
	}

	private static byte[] pbkdf2(String pwd, byte[] sal) throws GeneralSecurityException {
		// Iteration count and key length are not stored in the string, so changing either makes
		// existing stored hashes stop matching.
		PBEKeySpec spec = new PBEKeySpec(pwd.toCharArray(), sal, 120000, 256);
		try {
			return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
		} finally {
			// Clears the spec's copy of the password characters even when key generation throws.
			spec.clearPassword();
		}
	}

	private static boolean claveCoincide(String pwd, String almacenada) throws GeneralSecurityException {
		if (pwd == null || almacenada == null)
			return false;
		if (!almacenada.startsWith(PREFIJO_CLAVE))
			return almacenada.equals(pwd);
		// The standard Base64 alphabet has no '$', so a well-formed value splits into exactly salt
		// and hash.
		String[] partes = almacenada.substring(PREFIJO_CLAVE.length()).split("\\$");
		if (partes.length != 2)
			return false;
		byte[] sal = Base64.getDecoder().decode(partes[0]);
		byte[] esperado = Base64.getDecoder().decode(partes[1]);
		// Recomputes the hash with the stored salt and compares in time independent of where the
		// bytes differ.
		return MessageDigest.isEqual(esperado, pbkdf2(pwd, sal));
	}

	/**
	 * Reads the second dot-separated segment as URL-safe Base64 JSON and converts its "userdata"
	 * object to a UsuarioBean; any exception, including a token with fewer than two segments,
	 * yields null.
	 */
	private UsuarioBean obtenerUsuBean(String token) {
		UsuarioBean usuarioBean;

		try {
			String[] jwtToken = token.split("\\.");

			if (jwtToken.length<=0) {
				return null;
			}

			Base64.Decoder decoder = Base64.getUrlDecoder();

			String payload = new String(decoder.decode(jwtToken[1]));
			ObjectMapper objectMapper  = new ObjectMapper();
			Map datos = objectMapper.readValue(payload, Map.class);

			Map userdata = (Map)datos.get("userdata");
			// Writing the generic map back to a JSON string lets Jackson bind it to the typed
			// bean.
			String jsonUsuarioBean = objectMapper.writeValueAsString(userdata);

			usuarioBean = objectMapper.readValue(jsonUsuarioBean, UsuarioBean.class);
			return usuarioBean;
		} catch (Exception e) {}
		return null;

	}

}
