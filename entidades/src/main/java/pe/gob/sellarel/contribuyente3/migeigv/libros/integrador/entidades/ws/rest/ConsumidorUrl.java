/*
 * Fetches the text at an address taken from a URLServicio and returns it as one string. getJson
 * first replaces the process-wide default SSL socket factory, then opens the last address in the
 * list and reads the whole stream as UTF-8.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.URLServicio;

public class ConsumidorUrl implements Serializable {

	private static final long serialVersionUID = -5695600211932835600L;
	private static final Logger LOGGER= Logger.getLogger(ConsumidorUrl.class);

	private final URLServicio url;

	public ConsumidorUrl(URLServicio url) {
		this.url = url;
	}
	
	public String getJson() throws Exception {
		configurarConexion();
		BufferedReader reader = null;
		try {
			URL url;
			String ruta = "";
			// Only the last element survives the loop. An empty list leaves ruta empty, and new
			// URL then throws MalformedURLException.
			for (String urlcon : this.url.getUrl()) {
				ruta = urlcon;
			}
			url = new URL(ruta);
			// The reader decodes the response as UTF-8.
			reader = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
			StringBuffer buffer = new StringBuffer();
			int read;
			char[] chars = new char[1024];
			while ((read = reader.read(chars)) != -1) {
				buffer.append(chars, 0, read);
			}
			return buffer.toString();
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}

	private void configurarConexion() throws Exception {
		SSLContext ctx = SSLContext.getInstance("SSL");
		// Sin gestores propios: se usa el almacen de confianza por defecto
		ctx.init(null, null, new SecureRandom());
		// The default factory applies to every HttpsURLConnection created afterwards in the JVM,
		// not just this one.
		HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
	}
	
}
