/*
 * Exports a query result to a delimited text file and then records the outcome on a bulk-process
 * ticket. exportQuery maps the field separator through TipoArchivo to the comma or pipe exporter
 * in PlainTextExporter. It closes the ticket as TERMINADO on success, or as
 * FINALIZADO_ERROR_SISTEMA when anything throws, including an unknown separator. cerrarTicket
 * builds the row key from RUC, book code and tax period and routes by book code to the RVIE or RCE
 * DAO, both fetched from FabricaServicio when the instance is built. Failures in both export and
 * ticket update are logged rather than propagated.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.services.impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.enums.EnumEstadosProceso;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.exceptions.ExportException;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ProcesoMasivoRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasivoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.services.ExportacionService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.DateUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.PlainTextExporter;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.SqliteMasivoParam;

import persistence.api.sqlite.model.KeyUsu;

public class ExportacionServiceImpl implements ExportacionService {

	private static final Logger LOGGER = LoggerFactory.getLogger(ExportacionServiceImpl.class);

	/**
	 * Resolved when each instance is constructed; this DAO handles book codes 080000, 080400 and
	 * 080500, the next one handles 140000.
	 */
	private final IProcesoMasivoRCEDAO procesoMasivoRceDao = FabricaServicio.instance.getBean(ProcesoMasivoRCEDAOImpl.class);
	private final ProcMasivoDAO procesoMasivoRvieDao = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);

	/**
	 * Maps a separator character to an export variant. NO_VALIDO's '\0' is also a key in the
	 * lookup map, so a NUL separator resolves to NO_VALIDO through the map itself.
	 */
	enum TipoArchivo {
		COMA(',')
		,PALOTE('|')
		,NO_VALIDO('\0')
		;
		private char separador;

		private TipoArchivo(char separador) {
			this.separador = separador;
		}

		public char getSeparador() {
			return separador;
		}

		/**
		 * Filled once in the static block below; Collectors.toMap throws on duplicate keys, so
		 * each constant needs a distinct separator or class initialisation fails.
		 */
		private static Map<Character, TipoArchivo> lookupMap;

		static {
			lookupMap = Collections.unmodifiableMap(
					Arrays.stream(values())
		        .collect(Collectors.toMap(k -> k.separador, v -> v)));
		}

		/**
		 * A null or unmapped character yields NO_VALIDO instead of null, so the switch in
		 * exportQuery always has a constant; for example '|' gives PALOTE and ';' gives NO_VALIDO.
		 */
		public static TipoArchivo of (Character sep) {
			if (sep == null) {
				return NO_VALIDO;
			}
			TipoArchivo found = lookupMap.get(sep);
			if (found == null) return NO_VALIDO;
			return found;
		}
	};

	@Override
	public void exportQuery(SqliteMasivoParam params) {
		try {
			// NO_VALIDO reaches the default branch, whose ExportException is caught below, so a
			// bad separator ends as a system-error ticket rather than an exception for the caller.
			switch (TipoArchivo.of(params.getSeparadorCampos())) {
			case COMA:
				PlainTextExporter.exportQueryToCsvFile(params);
				break;
			case PALOTE:
				PlainTextExporter.exportQueryToPipesFile(params);
				break;
			default:
				throw new ExportException("separador no valido: '"+ params.getSeparadorCampos() + "'");
			}
			// Reached only after the exporter returns normally; because cerrarTicket catches its
			// own failures, a failed TERMINADO update does not fall into the catch and trigger a
			// second close.
			cerrarTicket(params, EnumEstadosProceso.TERMINADO);

		} catch (Exception e) {
			LOGGER.error("Error de exportacion", e);
			// todo error de exportacion cierra el ticket como FINALIZADO_ERROR_SISTEMA
			cerrarTicket(params, EnumEstadosProceso.FINALIZADO_ERROR_SISTEMA);
		}
	}

	/**
	 * Copies ticket, state code, user and file name out of params and routes by book code; every
	 * exception, including a null book code in the String switch, is logged here and not rethrown.
	 */
	private void cerrarTicket (SqliteMasivoParam params, EnumEstadosProceso estado) {
		try {
			LOGGER.info("inicio de la actualizacion del ticket: {} al estado: {}", params.getNumTicket(), estado);
			KeyUsu keyUsu = new KeyUsu(params.getNumRuc(), params.getCodLibro(), params.getPerTributario());
			String numTicket = params.getNumTicket();
			String codEstado = estado.getCodigo();
			String codUsuModif = params.getCodUsuario();
			String nomArchivo = params.getNomArchivo();
			// An unrecognised book code updates nothing and is only logged, yet the closing "fin"
			// log line below is still written.
			switch(params.getCodLibro()) {
			case "140000": //RVIE
				cerrarTicketRvie(keyUsu, numTicket, codEstado, codUsuModif, nomArchivo);
				break;
			case "080000": //RCE
			case "080400":
			case "080500":
				cerrarTicketRce(keyUsu, numTicket, codEstado, codUsuModif, nomArchivo);
				break;
			default:
				LOGGER.error("codigo de libro no valido: '{}'", params.getCodLibro());
			}
			LOGGER.info("fin de la actualizacion del ticket: {} al estado: {}", params.getNumTicket(), estado);
		} catch (Exception e) {
			LOGGER.error("no se pudo cerrar el ticket: " + params.getNumTicket(), e);
		}
	}

	/**
	 * Writes a freshly built ProcMasivo holding only ticket, state, file name, user and
	 * timestamps; the two timestamps come from separate sqliteNowAsString calls and can differ
	 * slightly.
	 */
	private void cerrarTicketRvie(KeyUsu keyUsu, String numTicket, String codEstado, String codUsuModif, String nomArchivo) throws Exception {
		ProcMasivo procMasivo = new ProcMasivo();
		procMasivo.setNum_ticket(numTicket);
		procMasivo.setCod_esta_proceso(codEstado);
		procMasivo.setNom_arch_impor(nomArchivo);
		procMasivo.setFec_carg_impor(DateUtil.sqliteNowAsString());
		procMasivo.setCod_usumodif(codUsuModif);
		procMasivo.setFec_modif(DateUtil.sqliteNowAsString());
		procesoMasivoRvieDao.actualizar(keyUsu, procMasivo);
	}

	/**
	 * Unlike the RVIE path, this reads the stored row first and writes the whole object back with
	 * the changed fields; a null lookup result would fail at the first setter and be logged by
	 * cerrarTicket.
	 */
	private void cerrarTicketRce(KeyUsu keyUsu, String numTicket, String codEstado, String codUsuModif, String nomArchivo) throws Exception {
		ProcMasivoRCE procesoMasivo = procesoMasivoRceDao.buscarProcesoMasivo(keyUsu, numTicket);
		procesoMasivo.setCod_esta_proceso(codEstado);
		procesoMasivo.setNom_arch_impor(nomArchivo);
		procesoMasivo.setFec_carg_impor(DateUtil.sqliteNowAsString());
		procesoMasivo.setCod_usumodif(codUsuModif);
		procesoMasivo.setFec_modif(DateUtil.sqliteNowAsString());
		procesoMasivoRceDao.actualizarProceso(procesoMasivo, keyUsu);
	}

}
