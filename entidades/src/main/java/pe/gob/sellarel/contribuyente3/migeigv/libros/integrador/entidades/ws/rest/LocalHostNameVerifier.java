/*
 * Checks a TLS host name by handing the host and session straight to Apache HttpClient's default
 * verifier, adding no rules of its own.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import org.apache.http.conn.ssl.SSLConnectionSocketFactory;

public class LocalHostNameVerifier implements HostnameVerifier {

  @Override
  public boolean verify(String hostname, SSLSession session) {
    return SSLConnectionSocketFactory.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
