/*
 * Declares the SIRE endpoints as a Retrofit interface that ClienteRestSire turns into a proxy.
 * Each method returns an unexecuted Call whose relative path is resolved against the client's base
 * address. Placeholders in the path are filled from @Path arguments. Results are converted into
 * the listed DTOs, or into a raw key/value map for the stability check.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest;

import java.util.List;
import java.util.Map;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.UITContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.AnioTributario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.ConsultaCiiuResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.ContabilidadContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.ContribuyenteBloqueado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.PreValidacionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface OperacionesRestSire {
	/**
	 * codLibro replaces {codLibro} in the path, e.g. "X1" gives .../omisos/X1/periodos.
	 */
	@GET("libros/rvierce/padron/web/omisos/{codLibro}/periodos")
	Call<List<AnioTributario>> obtienePeriodo(@Path("codLibro") String codLibro);
	
	@GET("libros/rvierce/generales/web/contabilidad/{perPeriodoTributario}")
	Call<ContabilidadContribuyente> contabilidadContribuyenteConPeriodo(@Path("perPeriodoTributario") String periodo);
	
	@GET("libros/rvierce/generales/web/{perPeriodoTributario}/consultaruit")
	Call<UITContribuyente> uitContribuyente(@Path("perPeriodoTributario") String periodo);
	
	/**
	 * Takes no arguments, and the JSON reply is read into ContribuyenteBloqueado, whose entries
	 * sit under its data list.
	 */
	@GET("ssco/padronconsulta/consultainternetmasivodesktop")
	Call<ContribuyenteBloqueado> ContribuyenteBloqueado();
	
	@GET("libros/rvie/propuesta/web/propuesta/estabilidadtributaria")
	Call<Map<String,Object>> tieneEstabilidadTributaria();
	
	/**
	 * Each map entry becomes a query parameter with that name and value.
	 */
	@GET("libros/rvierce/estadistica/web/actividadeseconomicas/consultarciiu")
	Call<List<ConsultaCiiuResponse>> consultaCiiu(@QueryMap Map<String, Object> params);
	
	/**
	 * The only POST: the map is converted into the request body instead of query parameters.
	 */
	@POST("libros/rvierce/receptorpropuesta/propuesta/prevalidation")
	Call<PreValidacionResponse> enviaPrevalidacion(@Body Map<String,Object> params);
}
