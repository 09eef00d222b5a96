package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.tusio;

import io.tus.java.client.TusClient;

import java.net.HttpURLConnection;
import java.net.Proxy;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.client.ClienteRest;

/**
 * Cliente tus para los servicios SIRE (https): sale por el proxy que el integrador registro en el
 * servicio masivo y, si el proxy pide autenticacion, envia sus credenciales en cada peticion.
 */
public class TusClienteSSL extends TusClient {

	public TusClienteSSL() {
		super();
		Proxy proxy = ClienteRest.obtenerProxy();
		// The proxy is set only when one is registered; otherwise TusClient keeps its own
		// connection setup.
		if (proxy != Proxy.NO_PROXY) {
			setProxy(proxy);
		}
	}

	@Override
	public void prepareConnection(HttpURLConnection connection) {
		super.prepareConnection(connection);
		String credencial = ClienteRest.obtenerCredencialProxy();
		// With no credential, no Proxy-Authorization header is sent.
		if (credencial != null) {
			connection.setRequestProperty("Proxy-Authorization", credencial);
		}
	}
}
