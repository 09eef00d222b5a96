/*
 * Builds OkHttp clients and Retrofit implementations of the REST interfaces. obtenerClienteBase
 * sets timeouts and an optional proxy with Basic proxy credentials from
 * IntegradorDesktopApp.configProxy, and adds an interceptor that puts the given Authorization
 * value on every request, plus request logging. The obtenerOperacionesRest overloads choose the
 * token, wrap the client in Retrofit with a Jackson converter able to handle java.time types, and
 * return the interface implementation. The bearer token is read from the static
 * IntegradorDesktopApp.token, which must be set before any call that needs it.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ClienteRestUtil {
    private static final Logger LOGGER = Logger.getLogger(ClienteRestUtil.class);

	/**
	 * Timeouts are in seconds and set only when timesOut is true; otherwise OkHttp defaults apply.
	 * tiempoLectura is the read timeout, tiempoTimeout the connect timeout.
	 */
	public static OkHttpClient obtenerClienteBase(boolean makeNonSecure , boolean timesOut, String token, int tiempoLectura, int tiempoTimeout, boolean isProxy) {
		try {
			OkHttpClient.Builder builder = new OkHttpClient.Builder();
			
			if (timesOut) {
				builder.connectTimeout(tiempoTimeout, TimeUnit.SECONDS)
					.readTimeout(tiempoLectura ,TimeUnit.SECONDS);
			}
			
			// Only request lines and status codes are logged, so tokens and credentials stay out of the logs
			HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
			interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

			Proxy proxy = Proxy.NO_PROXY;
			Authenticator proxyAuthenticator = Authenticator.NONE;
			if(isProxy) {
				// The proxy is used only when the indicator is exactly "1"; a null configuration
				// or any other value connects directly.
				if(IntegradorDesktopApp.configProxy!=null && IntegradorDesktopApp.configProxy.getIndActivacion().equals("1")){
					LOGGER.info("Integrador:Con Proxy "+ IntegradorDesktopApp.configProxy.getNomHost()+":"+IntegradorDesktopApp.configProxy.getNumPuerto());
					final String proxyHostName = IntegradorDesktopApp.configProxy.getNomHost();
					final int proxyPort = IntegradorDesktopApp.configProxy.getNumPuerto();
					final String proxyUserName = IntegradorDesktopApp.configProxy.getNomUsuario();
					final String proxyPasswor = IntegradorDesktopApp.configProxy.getNomPassword();
					final String proxyType = IntegradorDesktopApp.configProxy.getNomProtocolo();

					// The protocol text must be HTTP or SOCKS. Other values throw, and the catch
					// rethrows them wrapped in a RuntimeException.
					proxy = new Proxy(Proxy.Type.valueOf(proxyType), new InetSocketAddress(proxyHostName, proxyPort));

					if(IntegradorDesktopApp.configProxy.getIndAutenticacion().equals("1")) {
						// OkHttp calls this when the proxy answers 407; the retried request
						// carries Basic credentials.
						proxyAuthenticator = new Authenticator() {
							@Override
							public Request authenticate(Route route, Response response) throws IOException {
								String credential = Credentials.basic(proxyUserName, proxyPasswor);
								return response.request().newBuilder()
										.header("Proxy-Authorization", credential).build();
							}
						};
					}
				}else{
					LOGGER.info("Integrador:Sin Proxy");
				}
			}

			// The header is added even when token is empty, so calls to local and "seguridad"
			// endpoints send an empty Authorization value.
			OkHttpClient okHttpClient = builder.addInterceptor(chain -> {
				Request request = chain.request()
				.newBuilder().addHeader("Authorization", token).build();
				return chain.proceed(request);
			})
			.proxy(proxy)
			.proxyAuthenticator(proxyAuthenticator)
			.addInterceptor(interceptor)
			.build();
			return okHttpClient;
		} catch (Exception e) {
			LOGGER.error("Error al obtener cliente no-seguro", e);
			throw new RuntimeException(e);
		}
	}
	
	public static OkHttpClient obtenerClienteBase(boolean makeNonSecure , boolean timesOut, String token, int tiempoLectura, boolean isProxy) {
		// Connect timeout fixed at 300 s.
		return obtenerClienteBase(makeNonSecure, timesOut, token, tiempoLectura,300, isProxy);
	}
	
	public OperacionesRest obtenerOperacionesRest(String Endpoint, Integer tiempoLectura, String token) {
		OkHttpClient baseClient = obtenerClienteBase(true, true, token, tiempoLectura, true);
		
		ObjectMapper objectMapper = new ObjectMapper();
		// JavaTimeModule lets Jackson convert java.time fields of the DTOs.
		objectMapper.registerModule(new JavaTimeModule());
		
		Retrofit retrofit = new Retrofit.Builder()
			      .baseUrl(Endpoint)
			      .client(baseClient)
			      .addConverterFactory(JacksonConverterFactory.create(objectMapper))
			      .build();
		
		return retrofit.create(OperacionesRest.class);
	}
	
	public OperacionesRest obtenerOperacionesRest(String Endpoint, Integer tiempoLectura) {
		String token = "";
		// Endpoints whose URL contains "seguridad" go out without a bearer token. Every other call
		// reads IntegradorDesktopApp.token, which must not be null.
		if(!(Endpoint.contains("seguridad"))) {
			token = "Bearer "+ IntegradorDesktopApp.token.getAccess_token();
		}
		return obtenerOperacionesRest(Endpoint, tiempoLectura, token);
	}

	public <E> E obtenerOperacionesRest(String Endpoint, Integer tiempoLectura, Class<E> Operaciones) {

        String token = "";
        OkHttpClient baseClient;
		// The choice depends only on the interface's simple name; OperacionesRestLocal contains
		// "Local" and takes the else branch.
		if(!(Operaciones.getSimpleName().contains("Local"))) {
			token = "Bearer "+ IntegradorDesktopApp.token.getAccess_token();
			 baseClient = obtenerClienteBase(true, true, token, tiempoLectura, true);
        }else{
                // Local service: no token and no proxy
                baseClient = obtenerClienteBase(false, true, token, tiempoLectura, false);
        }

		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.registerModule(new JavaTimeModule());

		Retrofit retrofit = new Retrofit.Builder()
			      .baseUrl(Endpoint)
			      .client(baseClient)
			      .addConverterFactory(JacksonConverterFactory.create(objectMapper))
			      .build();

		// Retrofit generates an implementation of whichever interface is passed, so one factory
		// serves both the remote and the local API.
		return retrofit.create(Operaciones);
	}

}
