/*
 * Calls the remote book-file validation endpoint for a tax period and book code, sending the file
 * name and hash as query parameters. It turns the HTTP result into either the parsed
 * ValidadorSireResponse or a RuntimeException. One shared instance is built when the class loads.
 * validarArchivoSIRE is the only operation, and it runs the request synchronously on the caller's
 * thread.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.ws.client;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.validadorsire.ws.dto.ValidadorSireResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.client.ClienteRestUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto.ErrorClienteMige;

import retrofit2.Call;
import retrofit2.Response;

public class  ClienteRest extends ClienteRestUtil {

    /**
     * Set during class loading through getInstance(), which still sees null at that point and
     * builds the object; volatile lets the double-checked read in getInstance see a fully built
     * instance.
     */
    private static volatile ClienteRest instance = getInstance();

    /**
     * Singleton: Crea la instancia del cliente utilitario
     */
    private ClienteRest(){
        // Once the static field holds an object, any further construction, such as through
        // reflection, fails here.
        if(instance != null){
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    /**
     * Singleton: Se encarga de retornar la instancia de la clase de cliente de operaciones utilitarias
     * @return
     */
    public static ClienteRest getInstance() {
        if (instance == null) {
            synchronized (ClienteRest.class) {
                if (instance == null) {
                    instance = new ClienteRest();
                }
            }
        }
        return instance;
    }

    /**
     * Valida el archivo SIRE, mediante el nombre, hash del libro
     * @param perPeriodoTributario
     * @param codLibro
     * @param nombreArchivo
     * @param desHashArchivo
     * @return
     * @throws Exception
     */
    public ValidadorSireResponse validarArchivoSIRE(String perPeriodoTributario, String codLibro,
                                                    String nombreArchivo, String desHashArchivo) throws Exception {

        Map<String, Object> params = new HashMap<>();
        params.put("nombrearchivo", nombreArchivo);
        params.put("deshasharchivo", desHashArchivo);

        Call<ValidadorSireResponse> respuesta = obtenerOperacionesRest("https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/",Integer.valueOf(120), OperacionesRest.class).validarArchivoSIRE(perPeriodoTributario,codLibro,params);
        Response<ValidadorSireResponse> responseBody =  respuesta.execute();
        ObjectMapper mapper = new ObjectMapper();

        // A 2xx status returns the mapped body. A 422 throws with the server's msg text, or the
        // text "null" if msg is absent. Any other status throws with only the code as message,
        // e.g. "500". Network failures from execute() propagate to the caller as checked
        // exceptions.
        if(responseBody.isSuccessful()){
            return responseBody.body();
        }else if(responseBody.code() == 422){
            ErrorClienteMige errorClienteMige = mapper.readValue(responseBody.errorBody().string(),ErrorClienteMige.class);
            String msg = errorClienteMige.getMsg();
            throw new RuntimeException(String.valueOf(msg));
        }else{
            throw new RuntimeException(String.valueOf(responseBody.raw().code()));
        }
    }

    public static void main(String[] args) throws Exception{
    }
}
