package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.UITContribuyente;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.ClienteRestSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.AnioTributario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.ConsultaCiiuResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.ContribuyenteBloqueado;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.ListaContribuyentesBloqueados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.pvsire.ws.rest.dto.PreValidacionResponse;

/**
 * Consultas a los servicios SUNAT (ClienteRestSire) con el token de la sesion.
 */
public class ServiciosSunat {

	private static final Logger LOGGER = Logger.getLogger(ServiciosSunat.class);

	/**
	 * The session token is read on every call rather than stored here.
	 */
	private static ClienteRestSire cliente() {
		return ClienteRestSire.getInstance(IntegradorDesktopApp.token.getAccess_token());
	}

	/**
	 * Moneda de la contabilidad del contribuyente en el periodo (PEN o USD).
	 */
	public static String obtenerContabilidadContribuyenteConPeriodo(String periodo) throws Exception {
		String codMoneda = cliente().consultaContabilidadContribuyente(periodo).getCodMoneda();
		LOGGER.info("Contabilidad " + periodo + ": " + codMoneda);
		return codMoneda;
	}

	/**
	 * Indicador de UIT del periodo; "0" si el servicio lo devuelve vacio.
	 */
	public static String obtenerUITContribuyenteConPeriodo(String periodo) throws Exception {
		UITContribuyente uit = cliente().consultaUITContribuyente(periodo);
		// A null response, a null indicator and an empty indicator all map to "0".
		if (uit == null || uit.getIndicador() == null || uit.getIndicador().isEmpty()) {
			return "0";
		}
		return uit.getIndicador();
	}

	/**
	 * Contribuyentes bloqueados: numero de documento -> [inicio de vigencia, fin de vigencia].
	 */
	public static Map<String, List<String>> obtenerContribuyenteBloqueadoSSCO() throws Exception {
		Map<String, List<String>> listaBloqueados = new HashMap<>();
		ContribuyenteBloqueado bloqueados = cliente().consultaContribuyenteBloqueado();
		if (bloqueados != null && bloqueados.getData() != null) {
			for (ListaContribuyentesBloqueados obj : bloqueados.getData()) {
				// A repeated document number keeps the last entry. The value list has fixed size:
				// element 0 is the start and element 1 is the end.
				listaBloqueados.put(obj.getNumDocId(), Arrays.asList(obj.getFecVigIni(), obj.getFecVigFin()));
			}
		}
		return listaBloqueados;
	}

	/**
	 * Periodos (AAAAMM) del padron de omisos del libro.
	 */
	public static List<String> obtenerPeriodos(String codLibro) throws Exception {
		List<String> periodos = new ArrayList<>();
		List<AnioTributario> anios = cliente().consultaPeriodo(codLibro);
		// A null response gives an empty list, which the main window treats as "no period check".
		if (anios != null) {
			for (AnioTributario anio : anios) {
				// Years without a period list are skipped.
				if (anio.getLisPeriodos() == null) {
					continue;
				}
				for (AnioTributario.Periodo periodo : anio.getLisPeriodos()) {
					periodos.add(periodo.getPerTributario());
				}
			}
		}
		return periodos;
	}

	/**
	 * CIIU del contribuyente que la validacion del IGV distingue (5510 o 5610); "X" si no tiene
	 * ninguno de ellos.
	 */
	public static String obtenerCiiuContribuyente(String numRuc) throws Exception {
		List<ConsultaCiiuResponse> lista = cliente().consultaCiiu(numRuc);
		if (lista != null) {
			for (ConsultaCiiuResponse ciiu : lista) {
				// If both codes are present, the first in service order wins.
				if ("5510".equals(ciiu.getCodCiiu()) || "5610".equals(ciiu.getCodCiiu())) {
					return ciiu.getCodCiiu();
				}
			}
		}
		// A null list also gives "X".
		return "X";
	}

	public static Boolean tieneEstabilidadTributaria() throws Exception {
		return cliente().tieneEstabilidadTributaria();
	}

	/**
	 * Registra en SUNAT el archivo validado sin errores.
	 */
	public static PreValidacionResponse enviarPrevalidacion(Map<String, Object> params) throws Exception {
		return cliente().enviaPrevalidacion(params);
	}
}
