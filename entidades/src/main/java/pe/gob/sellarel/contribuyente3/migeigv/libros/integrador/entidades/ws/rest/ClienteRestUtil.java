package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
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

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ConfiguracionProxyBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Base de los clientes REST del servicio remoto: arma el cliente OkHttp (token Bearer de
 * VariablesGlobales.TOKEN, proxy de VariablesGlobales.configProxy) y la interfaz Retrofit.
 */
public class ClienteRestUtil {

    private static final Logger LOGGER = Logger.getLogger(ClienteRestUtil.class);

    /**
     * Cliente base; el proxy se usa solo si configProxy existe y su indicador es "1".
     */
    private static OkHttpClient obtenerClienteBase(String token, int tiempoLectura) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The connect timeout is fixed at 300 seconds; only the read timeout follows
            // tiempoLectura.
            builder.connectTimeout(300, TimeUnit.SECONDS).readTimeout(tiempoLectura, TimeUnit.SECONDS);

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // At BASIC the logger writes the request and response lines only, without headers or
            // bodies.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            Proxy proxy = Proxy.NO_PROXY;
            Authenticator proxyAuthenticator = Authenticator.NONE;
            ConfiguracionProxyBean configProxy = VariablesGlobales.getConfigProxy();
            if (configProxy != null && "1".equals(configProxy.getIndActivacion())) {
                LOGGER.info("Integrador:Con Proxy " + configProxy.getNomHost() + ":" + configProxy.getNumPuerto());
                // Proxy.Type.valueOf needs the exact enum name (DIRECT, HTTP or SOCKS). Any other
                // nomProtocolo throws IllegalArgumentException, which the catch wraps in a
                // RuntimeException.
                proxy = new Proxy(Proxy.Type.valueOf(configProxy.getNomProtocolo()),
                        new InetSocketAddress(configProxy.getNomHost(), configProxy.getNumPuerto()));
                if ("1".equals(configProxy.getIndAutenticacion())) {
                    final String credencial = Credentials.basic(configProxy.getNomUsuario(), configProxy.getNomPassword());
                    // OkHttp calls this after the proxy answers 407, and the request is then
                    // resent with the Basic credential.
                    proxyAuthenticator = new Authenticator() {
                        @Override
                        public Request authenticate(Route route, Response response) throws IOException {
                            return response.request().newBuilder().header("Proxy-Authorization", credencial).build();
                        }
                    };
                }
            }

            return builder.addInterceptor(chain -> {
                // addHeader adds rather than replaces, so a request that already has Authorization
                // would carry two.
                Request request = chain.request().newBuilder().addHeader("Authorization", token).build();
                return chain.proceed(request);
            }).proxy(proxy).proxyAuthenticator(proxyAuthenticator).addInterceptor(interceptor).build();
        } catch (Exception e) {
            LOGGER.error("Error al obtener cliente base", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Interfaz Retrofit sobre Endpoint (debe terminar en '/'), con lectura de tiempoLectura segundos.
     */
    public OperacionesRest obtenerOperacionesRest(String Endpoint, Integer tiempoLectura) {
        // TOKEN is read on each call, so a client built earlier keeps the token it had then. A
        // null tiempoLectura throws NullPointerException when unboxed here, outside the try.
        OkHttpClient baseClient = obtenerClienteBase("Bearer " + VariablesGlobales.TOKEN, tiempoLectura);

        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.registerModule(new JavaTimeModule());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Endpoint)
                .client(baseClient)
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .build();

        return retrofit.create(OperacionesRest.class);
    }

    /**
     * Igual que obtenerOperacionesRest, pero el cuerpo enviado escribe las fechas java.time como
     * texto ISO en lugar de n&uacute;meros (res&uacute;menes con auditor&iacute;a).
     */
    public OperacionesRest obtenerOperacionesRest2(String Endpoint, Integer tiempoLectura) {
        OkHttpClient baseClient = obtenerClienteBase("Bearer " + VariablesGlobales.TOKEN, tiempoLectura);

        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.registerModule(new JavaTimeModule());
        objectMapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Endpoint)
                .client(baseClient)
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .build();

        return retrofit.create(OperacionesRest.class);
    }
}
