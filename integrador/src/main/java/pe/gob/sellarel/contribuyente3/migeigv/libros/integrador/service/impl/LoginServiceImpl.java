/*
 * Authenticates a user against the remote service and keeps a local copy, so a later login can
 * succeed without a connection. Online login gets a JWT for numRuc plus user name and reads the
 * user data from the token payload. In one environment setting it also registers the token. It
 * then replaces the local record with one whose token is blanked and whose password is a salted
 * PBKDF2 hash. Offline login reads that record back and checks the typed password against the
 * hash.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.apache.log4j.Logger;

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

    private static final Logger LOGGER = Logger.getLogger(ClienteRest.class);

    /**
     * Tag written as the first part of each stored hash; verificarPassword uses it to tell hashed
     * values from plain ones.
     */
    private static final String PREFIJO_HASH = "pbkdf2";
    /**
     * PBKDF2 work factor and output length in bits; 256 bits gives a 32-byte derived key, which is
     * 44 Base64 characters.
     */
    private static final int ITERACIONES_HASH = 65536;
    private static final int LONGITUD_HASH = 256;
    private static final SecureRandom RANDOM = new SecureRandom();

    AutenticadorDAO autenticadorDAO = FabricaServicio.instance
            .getBean(AutenticadorDAOImpl.class);

    @Override
    public WSUsuario inicioSessionConConexion(WSUsuario usuario) {
        try {
            // The network login runs first; a null result ends the method before anything local
            // changes.
            WSUsuario usu = this.obtenerUsuarioLogin(usuario.getNumRuc(), usuario.getUsuario(),usuario.getPassword());
            if (usu == null) return null;
            LOGGER.info("ENTORNO......" + IntegradorDesktopApp.TIPO_ENTORNO);
            // Only under this environment setting is the token registered with the remote service;
            // any other setting only logs.
            if (IntegradorDesktopApp.TIPO_ENTORNO.equals("SIRE")) {
                ResponseData response = ClienteRest.getInstance().registrarToken(usu.getToken(), "https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/libros/rvierce/receptorpropuesta/web/propuesta/upload");
                if (response.isStatus()) {
                    LOGGER.info("Token Local:::Registrado Correctamente....");
                }
            } else {
                LOGGER.info("INICIANDO SESION CON VALIDADOR......");
            }
            ObjectMapper objectMapper = new ObjectMapper();

            // Removes any previous record for this numRuc so that the insert below stands in its
            // place.
            autenticadorDAO.eliminar(usuario.getNumRuc());
            String tok = usu.getToken();
            String pwd = usu.getPassword();
            // Token and plain password are swapped out only for serialisation, so the stored JSON
            // holds an empty token and the hash. The finally block puts the original values back
            // on the returned object even if the insert throws.
            usu.setToken("");
            usu.setPassword(generarHashPassword(pwd));
            try {
                autenticadorDAO.insertar(new Autenticador(usuario.getNumRuc(), objectMapper.writeValueAsString(usu)));
            } finally {
                usu.setToken(tok);
                usu.setPassword(pwd);
            }
            // Set only after the local record is written; a failed insert returns null and leaves
            // this field unchanged.
            IntegradorDesktopApp.usuarioBean = usu;
            return usu;
        } catch (Exception e) {
            LOGGER.error("Error en inicioSessionConConexion: " + e.getMessage());
            return null;
        }
    }

    @Override
    public WSUsuario inicioSessionSinConexion(WSUsuario usuario) {
        try {
            Autenticador usu = autenticadorDAO.findById(usuario.getNumRuc());
            if (usu == null) return null;
            ObjectMapper objectMapper = new ObjectMapper();
            WSUsuario wsusu = objectMapper.readValue(usu.getArc_contenido(), WSUsuario.class);
            // Needs both a matching password and an exact user-name match, because the stored
            // record is looked up by numRuc alone.
            if (!verificarPassword(usuario.getPassword(), wsusu.getPassword()) || !wsusu.getUsuario().equals(usuario.getUsuario())) return null;
            // The stored hash is swapped for the typed password so callers get the same shape as
            // from an online login; the token stays as stored, which is empty.
            wsusu.setPassword(usuario.getPassword());
            return wsusu;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public WSUsuario obtenerUsuarioLogin(String numRuc, String usuario, String pwd) {
        try {
            // The service user name is numRuc followed directly by the user name; for example, 123
            // and ABC give 123ABC.
            ResponseData response = ClienteRest.getInstance().obtenerTokenJWT(numRuc + usuario, pwd);
            if (!response.isStatus()) return null;
            Token token = (Token) response.getData();
            // Set before the payload is decoded, so this global holds the new token even when the
            // method later returns null.
            IntegradorDesktopApp.token = token;
            UsuarioBean usuarioBean = this.obtenerUsuBean(token.getAccess_token());
            if (usuarioBean == null) return null;
            WSUsuario usu = new WSUsuario(usuarioBean);
            usu.setNumRuc(numRuc);
            usu.setPassword(pwd);
            usu.setUsuario(usuario);
            usu.setToken(token.getAccess_token());
            return usu;
        } catch (Exception e) {
            LOGGER.error("Error en obtenerUsuarioLogin: " + e.getMessage());
            return null;
        }
    }

    /**
     * Produces pbkdf2:<salt>:<hash> with a fresh 16-byte salt, both parts in standard Base64. That
     * alphabet has no colon, so the value splits back into exactly three parts. Null input gives
     * null.
     */
    private static String generarHashPassword(String pwd) throws Exception {
        if (pwd == null) return null;
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        return PREFIJO_HASH + ":" + Base64.getEncoder().encodeToString(salt) + ":"
                + Base64.getEncoder().encodeToString(derivarPassword(pwd, salt));
    }

    private static boolean verificarPassword(String pwd, String almacenado) throws Exception {
        if (pwd == null || almacenado == null) return false;
        // The -1 limit keeps trailing empty parts, so a value ending in a colon still yields three
        // parts and fails on the empty hash instead of falling through to the plain comparison.
        String[] partes = almacenado.split(":", -1);
        if (partes.length == 3 && partes[0].equals(PREFIJO_HASH)) {
            byte[] salt = Base64.getDecoder().decode(partes[1]);
            byte[] esperado = Base64.getDecoder().decode(partes[2]);
            return MessageDigest.isEqual(esperado, derivarPassword(pwd, salt));
        }
        // A value not in the three-part prefixed form is compared as plain text.
        return almacenado.equals(pwd);
    }

    private static byte[] derivarPassword(String pwd, byte[] salt) throws Exception {
        // Hashing and checking share this algorithm, iteration count and key length; changing any
        // of them stops existing stored hashes from verifying.
        PBEKeySpec spec = new PBEKeySpec(pwd.toCharArray(), salt, ITERACIONES_HASH, LONGITUD_HASH);
        try {
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } finally {
            // Wipes the spec's internal copy of the password characters, whether derivation
            // succeeds or throws.
            spec.clearPassword();
        }
    }

    private UsuarioBean obtenerUsuBean(String token) {
        try {
            // A JWT is header, payload and signature separated by dots, and index 1 is the
            // Base64url payload. A missing part, bad encoding or a JSON error ends in the catch
            // and returns null.
            String[] jwtToken = token.split("\\.");
            if (jwtToken.length <= 0) return null;
            Base64.Decoder decoder = Base64.getUrlDecoder();
            String payload = new String(decoder.decode(jwtToken[1]));

            ObjectMapper objectMapper = new ObjectMapper();
            Map<String, Object> datos = (Map<String, Object>) objectMapper.readValue(payload, Map.class);
            Map<String, String> userdata= (Map<String, String>) datos.get("userdata");


            // The userdata claim becomes a bean by writing it back to JSON and reading it as
            // UsuarioBean; a missing claim serialises to null and so yields null.
            String jsonUsuarioBean= objectMapper.writeValueAsString(userdata);
            return objectMapper.readValue(jsonUsuarioBean, UsuarioBean.class);
        } catch (Exception e) {
            return null;
        }
    }

}
