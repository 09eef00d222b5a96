/*
 * Computes an inconsistency summary for one taxpayer key and period and stores it. calcularResumen
 * fills a SQL resource template with the RUC and period, and has ExportarUtil run it and write the
 * result to a pipe-delimited file in a ticket directory. buildResumenFromFile turns that file into
 * an InconsistResumen, which then goes through the DAO's eliminarResumen and insertar. PRELIMINAR
 * and INCLUIDOS share the same query and output file, and any other type returns without doing
 * anything. Every exception is logged and swallowed, so callers never see a failure.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.io.BufferedReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums.TipoRelFiscalEnum;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums.TipoResumenInconsistenciasEnum;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.InconsistResumen;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ResumenInconsistenciaDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ResumenInconsistenciaDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.ResumenInconsistenciaService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FilesUtil;

import persistence.api.sqlite.model.KeyUsu;

public class ResumenInconsistenciaServiceImpl implements ResumenInconsistenciaService {
	private static final Logger LOGGER = LoggerFactory.getLogger(ResumenInconsistenciaServiceImpl.class);
	/**
	 * The DAO comes from the service factory when the instance is built and is used only for the
	 * remove-then-insert step.
	 */
	ResumenInconsistenciaDAO resumenInconsistenciaDAO = FabricaServicio.instance.getBean(ResumenInconsistenciaDAOImpl.class);


	@Override
	public void calcularResumen(KeyUsu keyUsu, TipoResumenInconsistenciasEnum tipoResumen ) {
		try {
			//Inicializacion variables
			String numRuc = keyUsu.getNumRuc();
			String perTributario = keyUsu.getPerTribu();
			String codTipoResumen = tipoResumen.getCodigo();

			// The same fixed ticket value is passed to both the directory creation and the export
			// call.
			String ticket = "tmp";
			Path temporalPath = Paths.get(ExportarUtil.crearDirectorioTicket(keyUsu, ticket));
			LOGGER.debug("ticket: " + ticket);

			// The keys are the literal placeholders that readResourceFileWithParams substitutes in
			// the SQL template.
			Map<String,String> params = new HashMap<>();
			params.put( "{NUM_RUC}", numRuc);
			params.put( "{PER_TRIBUTARIO}", perTributario);

			String query;
			Path resumenCalculadoPath;
			switch (tipoResumen) {
			case PROPUESTA:
				query = FilesUtil.readResourceFileWithParams("/sql/resumeninconsistencias/calcular_resumenpropuesta.sql",
						params);
				resumenCalculadoPath = temporalPath.resolve("calc_resumenInconsistenciaPropuesta.txt");
				break;
			case PRELIMINAR:
			case INCLUIDOS:
				query = FilesUtil.readResourceFileWithParams("/sql/resumeninconsistencias/calcular_resumenpreliminar.sql",
						params);
				resumenCalculadoPath = temporalPath.resolve("calc_resumenInconsistenciaPreliminar.txt");
				break;
				// Other summary types return before any file or database work.
				default:
					return;
			}

			// Ejecuta la consulta y descarga el resultado al archivo
			ExportarUtil.descargarArchivoPorCMD(keyUsu, resumenCalculadoPath.toString(), query, ticket);

			// Deletes a leftover query.sql in the ticket directory, if one is present.
			Files.deleteIfExists(temporalPath.resolve("query.sql"));

			// If there is no result file, the stored summary is left as it is and the ticket
			// directory is not deleted.
			if(!Files.exists(resumenCalculadoPath)) {
				return;
			}
			// Construye el resumen a partir del archivo calculado
			InconsistResumen resumenCalculado = buildResumenFromFile(keyUsu, resumenCalculadoPath, codTipoResumen);
			// A null summary, caused by an unknown class code or a read or parse failure, also
			// leaves the stored data and the directory untouched.
			if(resumenCalculado == null) {
				return;
			}

			// Inserta resumen en base de datos
			resumenInconsistenciaDAO.eliminarResumen(keyUsu, codTipoResumen);
			resumenInconsistenciaDAO.insertar(keyUsu, resumenCalculado);


			// Borrar
			FileUtils.deleteDirectory(temporalPath.toFile());

		} catch (Exception e) {
			// Only the exception's toString is logged, with no stack trace.
			LOGGER.error("" + e);
		}
	}


	// Obtiene los datos del archivo plano con el resumen calculado y los actualiza en el objeto
	private InconsistResumen buildResumenFromFile( KeyUsu keyUsu, Path resumenCalculadoPath , String codTipoResumen) {
		// Each line is expected as class|count|amount, for example "1|3|100.5".
		try(BufferedReader bufferedReader = Files.newBufferedReader(resumenCalculadoPath)) {
			InconsistResumen nuevoResumen = new  InconsistResumen(keyUsu.getNumRuc(), keyUsu.getPerTribu(), "140000", codTipoResumen);
			// Amounts start at 0.00 so the totals below can be added even when a class is missing
			// from the file.
			nuevoResumen.setMto_rcf(BigDecimal.ZERO.setScale(2));
			nuevoResumen.setMto_nrcf(BigDecimal.ZERO.setScale(2));
			nuevoResumen.setMto_sin_validaciones(BigDecimal.ZERO.setScale(2));

			String line;
			while((line = bufferedReader.readLine()) != null){
				String[] fields = line.split("\\|");
				// Lines with fewer than three fields are skipped, and fields beyond the third are
				// ignored.
				if(fields.length < 3){
					continue;
				}
				// An empty class code is looked up as "0".
				String codClase = fields[0].isEmpty() ? "0" : fields[0];
				TipoRelFiscalEnum clase = TipoRelFiscalEnum.of(codClase);
				// A single unrecognised class code discards the whole summary.
				if(clase == null){return null;}
				// A non-numeric count or amount throws, and the catch below turns that into a null
				// result.
				int cantidad =  Integer.parseInt(fields[1]);
				// Rounds half up to cents, so "12.345" becomes 12.35 and "7.5" becomes 7.50.
				BigDecimal monto =  new BigDecimal(fields[2]).setScale(2, RoundingMode.HALF_UP);

				// If a class appears on several lines, the last one wins, and enum values not
				// listed here are ignored.
				switch (clase) {
				case RELACIONADAS_CREDITO_FISCAL:
					nuevoResumen.setNum_rcf(cantidad);
					nuevoResumen.setMto_rcf(monto);
					break;
				case NO_RELACIONADAS_CREDITO_FISCAL:
					nuevoResumen.setNum_nrcf(cantidad);
					nuevoResumen.setMto_nrcf(monto);
					break;
				case SIN_INCONSISTENCIAS:
					nuevoResumen.setNum_sin_validaciones(cantidad);
					nuevoResumen.setMto_sin_validaciones(monto);
					break;
				default:
					break;
				}
			}

			// Actualiza totales
			nuevoResumen.setNum_total(nuevoResumen.getNum_rcf() + nuevoResumen.getNum_nrcf() + nuevoResumen.getNum_sin_validaciones() );
			nuevoResumen.setMto_total(nuevoResumen.getMto_rcf().add(nuevoResumen.getMto_nrcf()).add(nuevoResumen.getMto_sin_validaciones()));

			// Actualiza auditoria
			String fechaHoraAuditoria = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			// Registration and modification get the same fixed user and the same timestamp.
			nuevoResumen.setCod_usuregis("MIGRACION_PRELIMINAR");
			nuevoResumen.setFec_regis(fechaHoraAuditoria);
			nuevoResumen.setCod_usumodif("MIGRACION_PRELIMINAR");
			nuevoResumen.setFec_modif(fechaHoraAuditoria);

			return nuevoResumen;
		}catch (Exception e) {
			LOGGER.error("" + e);
		}

		return null;
	}

}
