/*
 * Computes purchase-register summaries for a phase through ResumenService, and checks locally
 * computed summaries against summary files downloaded from the portal. For inconsistency summaries
 * it parses a text file whose lines are split on "~", "#" and "|", builds the local counterpart
 * from the two DAOs, compares counts, amounts and per-code detail, and when they differ sends the
 * local version through ClienteRest. For receipt summaries it reads the downloaded file through
 * PersonalizadoFilesUtil into beans keyed by summary type, compares consolidated totals and
 * per-document-type rows with local DAO data, and when they differ converts the local data with
 * Jackson and sends it unless it is empty. The validation paths log failures and never propagate
 * them, while calcularResumen rethrows. All collaborators are fields set when the instance is
 * built and are shared by every call.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.personalizado;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.BufferedReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums.FaseComprasEnum;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums.TipoResumenEnum;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums.TipoResumenInconsistenciasEnum;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.Cantidad;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.DetalleResumenCompra;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.Monto;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.MontoConsolidadoCompra;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenComprobanteRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesComprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesInconsistencias;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.TipoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ResumenComprobantesRceBean;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistResumenRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompTipCPRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.InconsistenciaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ResumenComprobanteRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.ResumenServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.DateUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.client.ClienteRest;

import persistence.api.sqlite.model.KeyUsu;

public class PersonalizadoRceResumenesServiceImpl implements PersonalizadoRceResumenesService {

	/**
	 * DAO collaborators come from FabricaServicio at construction. resumenDao supplies local
	 * summary headers plus consolidated and per-type rows; inconsistenciasDao supplies per-code
	 * inconsistency counts.
	 */
	private IResumenComprobanteRCEDAO resumenDao = FabricaServicio.instance.getBean(ResumenComprobanteRCEDAOImpl.class);
	private IInconsistenciaRCEDAO inconsistenciasDao = FabricaServicio.instance.getBean(InconsistenciaRCEDAOImpl.class);
	/**
	 * Parses the downloaded receipt-summary file into a map of beans keyed by summary type code.
	 */
	private final PersonalizadoFilesUtil personalizadoFilesUtil = FabricaServicio.instance.getBean(PersonalizadoFilesUtil.class);

	/**
	 * Separators of the inconsistency-summary file: "~" splits a line into header and detail, "#"
	 * splits the detail into entries, and "|" splits fields. String.split takes a regex, so the
	 * pipe must be escaped; a bare "|" matches the empty string and would split between every
	 * character.
	 */
	private static final String SEPARATOR_HEADER = "~";
	private static final String SEPARATOR_DETAIL = "#";
	private static final String SEPARATOR_FIELDS = "\\|";

	/**
	 * Built directly with new rather than through FabricaServicio, unlike the DAOs above.
	 */
	private ResumenService resumenService = new ResumenServiceImpl();
	private static final Logger LOGGER = LoggerFactory.getLogger(PersonalizadoRceResumenesServiceImpl.class);

	/**
	 * Recomputes and stores summaries for the given phase in a fixed order. Each later phase
	 * repeats the steps of the earlier ones and adds its own types. Any exception is logged and
	 * rethrown as RuntimeException, and the closing log line runs in either case.
	 */
	@Override
	public void calcularResumen(KeyUsu keyUsu, String codFase, String codUsuario) {
		FaseComprasEnum fase = FaseComprasEnum.of(codFase);
		try {
			LOGGER.info("Inicio calcularResumen de : {}", fase);

			switch (fase) {
				case PROPUESTA:
					// 1)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.PROPUESTA.getCodigo(), codUsuario);
					// 2)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.NO_INCLUIDOS.getCodigo(), codUsuario);
					// 3)
					InconsistResumenRCE resumenInconsistenciasCalculado = resumenService
							.generarResumenInconsistencias(keyUsu, TipoResumenInconsistenciasEnum.PROPUESTA, codUsuario);
					// When generarResumenInconsistencias yields null, the code falls back to the
					// overload that takes only the type code and user.
					if (resumenInconsistenciasCalculado != null) {
						resumenService.registrarInconsistenciaResumen(keyUsu, resumenInconsistenciasCalculado);
					} else {
						resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenInconsistenciasEnum.PROPUESTA.getCodigo(), codUsuario);
					}
					// 4)
					resumenInconsistenciasCalculado = resumenService
							.generarResumenInconsistencias(keyUsu, TipoResumenInconsistenciasEnum.EXCLUIDOS, codUsuario);
					if (resumenInconsistenciasCalculado != null) {
						resumenService.registrarInconsistenciaResumen(keyUsu, resumenInconsistenciasCalculado);
					} else {
						resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenInconsistenciasEnum.EXCLUIDOS.getCodigo(), codUsuario);
					}
					break;
				// Both preliminary phases share this sequence. Unlike PROPUESTA, they register
				// inconsistency summaries by code only and never compute them here.
				case PRELIMINAR:
				case PRELIMINAR_NO_DOMICILIADO:
					// 1)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.PROPUESTA.getCodigo(), codUsuario);
					// 2)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.NO_INCLUIDOS.getCodigo(), codUsuario);
					// 3)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.PRELIMINAR.getCodigo(), codUsuario);
					// 4)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.NO_DOMICILIADOS.getCodigo(), codUsuario);
					// 5)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenInconsistenciasEnum.PROPUESTA.getCodigo(), codUsuario);
					// 6)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenInconsistenciasEnum.EXCLUIDOS.getCodigo(), codUsuario);
					// 7)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenInconsistenciasEnum.PRELIMINAR.getCodigo(), codUsuario);
					// 8)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenEnum.NO_DOMICILIADOS.getCodigo(), codUsuario);
					break;
				// Repeats the preliminary steps and adds PRELIMINAR_REGISTRADO to both the receipt
				// and inconsistency summaries.
				case GENERACION_REGISTRO:
					// 1)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.PROPUESTA.getCodigo(), codUsuario);
					// 2)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.NO_INCLUIDOS.getCodigo(), codUsuario);
					// 3)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.PRELIMINAR.getCodigo(), codUsuario);
					// 4)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.NO_DOMICILIADOS.getCodigo(), codUsuario);
					// 5)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.PRELIMINAR_REGISTRADO.getCodigo(), codUsuario);
					// 6)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenInconsistenciasEnum.PROPUESTA.getCodigo(), codUsuario);
					// 7)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenInconsistenciasEnum.EXCLUIDOS.getCodigo(), codUsuario);
					// 8)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenInconsistenciasEnum.PRELIMINAR.getCodigo(), codUsuario);
					// 9)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenEnum.NO_DOMICILIADOS.getCodigo(), codUsuario);
					// 10)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenEnum.PRELIMINAR_REGISTRADO.getCodigo(), codUsuario);
					break;
				// Repeats the registration-generation steps and adds REGISTRO to both lists.
				case REGISTO_RCE:
					// 1)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.PROPUESTA.getCodigo(), codUsuario);
					// 2)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.NO_INCLUIDOS.getCodigo(), codUsuario);
					// 3)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.PRELIMINAR.getCodigo(), codUsuario);
					// 4)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.NO_DOMICILIADOS.getCodigo(), codUsuario);
					// 5)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.REGISTRO.getCodigo(), codUsuario);
					// 6)
					resumenService.generarAgregarResumenComprobante(keyUsu, TipoResumenEnum.PRELIMINAR_REGISTRADO.getCodigo(), codUsuario);
					// 7)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenInconsistenciasEnum.PROPUESTA.getCodigo(), codUsuario);
					// 8)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenInconsistenciasEnum.EXCLUIDOS.getCodigo(), codUsuario);
					// 9)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenInconsistenciasEnum.PRELIMINAR.getCodigo(), codUsuario);
					// 10)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenEnum.NO_DOMICILIADOS.getCodigo(), codUsuario);
					// 11)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenEnum.PRELIMINAR_REGISTRADO.getCodigo(), codUsuario);
					// 12)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenEnum.REGISTRO.getCodigo(), codUsuario);
					break;
				// Any other phase generates no receipt summaries and only registers the six
				// inconsistency summary codes.
				default:
					// 1)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenInconsistenciasEnum.PROPUESTA.getCodigo(), codUsuario);
					// 2)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenInconsistenciasEnum.EXCLUIDOS.getCodigo(), codUsuario);
					// 3)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenInconsistenciasEnum.PRELIMINAR.getCodigo(), codUsuario);
					// 4)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenEnum.NO_DOMICILIADOS.getCodigo(), codUsuario);
					// 5)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenEnum.PRELIMINAR_REGISTRADO.getCodigo(), codUsuario);
					// 6)
					resumenService.registrarInconsistenciaResumen(keyUsu, TipoResumenEnum.REGISTRO.getCodigo(), codUsuario);
					break;
			}
		} catch (Exception e) {
			LOGGER.error("error no controlado", e);
			throw new RuntimeException(e);
		} finally {
			LOGGER.info("Fin calcularResumen de : {}", fase);
		}
	}

	/**
	 * Reads the UTF-8 file with one summary per line. A line whose header has fewer than 17 fields
	 * is skipped. Any exception, whether from I/O or from date parsing in DateUtil, returns an
	 * empty list and discards the lines already parsed.
	 */
	private List<ResumenesInconsistencias> readResumenInconsistencias(Path pathFile) {
		try (BufferedReader br = Files.newBufferedReader(pathFile, StandardCharsets.UTF_8)) {
			List<ResumenesInconsistencias> resumenes = new ArrayList<>();

			for (String line; (line = br.readLine()) != null;) {
				// For example, "H~D1#D2" gives header "H" and detail "D1#D2". A line with no "~"
				// gives a single part, so its detail is an empty list. Text after a second "~" is
				// ignored.
				String[] partes = line.split(SEPARATOR_HEADER);

				ResumenesInconsistencias resumen = parseHeader(partes[0]);
				if (resumen == null) {
					continue;
				}

				if (partes.length > 1) {
					resumen.setLisDetTipInconsistencias(parseDetail(partes[1]));
				} else {
					resumen.setLisDetTipInconsistencias(Collections.emptyList());
				}
				resumenes.add(resumen);
			}

			return resumenes;
		} catch (Exception e) {
			LOGGER.error("error no controlado", e);
			return Collections.emptyList();
		}
	}

	/**
	 * Fields are positional: 0 book code, 1 RUC, 2 period, 3 type code, 4 type description, 5 to 8
	 * counts, 9 to 12 amounts, 13 to 16 audit users and dates. String.split drops trailing empty
	 * strings, so a header whose last audit fields are empty has fewer than 17 parts and the line
	 * is skipped. An empty line also splits to a single part and is skipped.
	 */
	private ResumenesInconsistencias parseHeader(String data) {
		String[] fields = data.split(SEPARATOR_FIELDS);
		if (fields.length < 17) {
			return null;
		}
		ResumenesInconsistencias resumen = new ResumenesInconsistencias();
		resumen.setCodLibro(fields[0]);
		resumen.setNumRuc(fields[1]);
		resumen.setPerTributario(DateUtil.stringToYearMonth(fields[2]));
		resumen.setCodTipoResumen(fields[3]);
		resumen.setDesTipoResumen(fields[4]);

		Cantidad cantidad = new Cantidad();
		cantidad.setRelFiscal(parseInt(fields[5]));
		cantidad.setNoRelFiscal(parseInt(fields[6]));
		cantidad.setSinValidaciones(parseInt(fields[7]));
		cantidad.setTotal(parseInt(fields[8]));
		resumen.setCantidad(cantidad);

		Monto monto = new Monto();
		monto.setRelFiscal(parseBigDecimal(fields[9]));
		monto.setNoRelFiscal(parseBigDecimal(fields[10]));
		monto.setSinValidaciones(parseBigDecimal(fields[11]));
		monto.setTotal(parseBigDecimal(fields[12]));
		resumen.setMonto(monto);

		Auditoria auditoria = new Auditoria();
		auditoria.setCodUsuRegis(fields[13]);
		auditoria.setFecRegis(parseLocalDateTime(fields[14]));
		auditoria.setCodUsuModif(fields[15]);
		auditoria.setFecModif(parseLocalDateTime(fields[16]));
		resumen.setAuditoria(auditoria);

		return resumen;
	}

	/**
	 * Entries with fewer than three fields are dropped, and field 0 is not read. For example,
	 * "x|5|E01" gives count 5 with code "E01", and "x|abc|E01" gives count 0.
	 */
	private List<TipoInconsistencia> parseDetail(String data) {
		List<TipoInconsistencia> lista = new ArrayList<>();
		String[] detalles = data.split(SEPARATOR_DETAIL);
		for (String detalle : detalles) {
			String[] fields = detalle.split(SEPARATOR_FIELDS);
			if (fields.length >= 3) {
				TipoInconsistencia tipoInconsistencia = new TipoInconsistencia();
				tipoInconsistencia.setCntInconsistencias(parseInt(fields[1]));
				tipoInconsistencia.setCodInconsistencia(fields[2]);
				lista.add(tipoInconsistencia);
			}
		}
		return lista;
	}

	/**
	 * Returns 0 for any text that is not an int, including empty text, null, or "2147483648",
	 * which is out of range. A malformed count therefore reads the same as a real zero.
	 */
	private int parseInt(String data) {
		try {
			return Integer.parseInt(data);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Returns ZERO when BigDecimal rejects the text. Both "" (NumberFormatException) and null
	 * (NullPointerException) are caught.
	 */
	private BigDecimal parseBigDecimal(String data) {
		try {
			return new BigDecimal(data);
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	/**
	 * Parsing and the result for bad text are left entirely to DateUtil.
	 */
	private LocalDateTime parseLocalDateTime(String data) {
		return DateUtil.sqliteDateToLocalDateTime(data);
	}

	/**
	 * Only PROPUESTA is validated, using the first downloaded summary whose type code matches
	 * PROPUESTA. If none matches, null is passed, and the private overload logs and returns. A
	 * null path returns before the file is read.
	 */
	@Override
	public void validarResumenInconsistencias(KeyUsu keyUsu, Path resumenPersonalizadoPath, FaseComprasEnum fase) {
		if (resumenPersonalizadoPath == null) {
			LOGGER.warn("ruta de archivo resumen de inconsistencias es null");
			return;
		}
		List<ResumenesInconsistencias> resumenesDescargados = readResumenInconsistencias(resumenPersonalizadoPath);

		switch (fase) {
			case PROPUESTA:
				validarResumenInconsistencias(keyUsu, resumenesDescargados.stream()
						.filter(r -> TipoResumenInconsistenciasEnum.PROPUESTA.codigoEquals(r.getCodTipoResumen()))
						.findFirst().orElse(null)
				);
				break;
			default:
				LOGGER.warn("no se valida resumen de inconsistencias para fase: {}", fase);
				break;
		}
	}

	/**
	 * Fetches the local header for the same type code, maps it to the domain shape, and compares
	 * it with the downloaded summary. On difference it sends the local version. The downloaded
	 * description is copied onto the local summary first because mapToResumenesInconsistencias
	 * does not set one. Every exception ends in the log below, so nothing reaches the caller.
	 */
	private void validarResumenInconsistencias(KeyUsu keyUsu, ResumenesInconsistencias resumenDescargado) {
		try {
			if (resumenDescargado == null) {
				LOGGER.warn("no existe resumen a validar");
				return;
			}

			String codTipoResumen = resumenDescargado.getCodTipoResumen();
			String desTipoResumen = resumenDescargado.getDesTipoResumen();

			InconsistResumenRCE registroHeader = resumenDao.getDashboardResumenComprobante(keyUsu, codTipoResumen);
			if (registroHeader == null) {
				LOGGER.warn("no se encontr\u00c3\u00b3 '{}' de inconsistencias calculado", desTipoResumen);
				return;
			}

			ResumenesInconsistencias resumenCalculado = mapToResumenesInconsistencias(keyUsu, registroHeader);
			if (resumenCalculado == null) {
				return;
			}

			if (existenDiferencias(resumenCalculado, resumenDescargado)) {
				LOGGER.info("se encontraron diferencias con resumen de inconsistencias de portal");
				resumenCalculado.setDesTipoResumen(desTipoResumen);
				enviarResumenInconsistencias(codTipoResumen, resumenCalculado);
			} else {
				LOGGER.info("'{}' de inconsistencias de desktop y portal son iguales", desTipoResumen);
			}
		} catch (Exception e) {
			LOGGER.error("no se pudo validar resumen de inconsistencias de portal", e);
		}
	}

	/**
	 * PROPUESTA maps to the PROPUESTA and EXCLUIDOS inconsistency types, and PRELIMINAR maps to
	 * PRELIMINAR alone. Any other code gives an empty list. Arrays.asList returns a fixed-size
	 * list, so callers cannot add to it.
	 */
	private List<TipoResumenInconsistenciasEnum> obtenerTiposDeResumenSegunFase(String codFase) {
		if (FaseComprasEnum.PROPUESTA.codigoEquals(codFase)) {
			return Arrays.asList(TipoResumenInconsistenciasEnum.PROPUESTA, TipoResumenInconsistenciasEnum.EXCLUIDOS);
		}
		if (FaseComprasEnum.PRELIMINAR.codigoEquals(codFase)) {
			return Arrays.asList(TipoResumenInconsistenciasEnum.PRELIMINAR);
		}
		return Collections.emptyList();
	}

	/**
	 * Builds the local summary from the DAO header with the book code fixed to "080000" and the
	 * per-code detail from inconsistenciasDao. Any exception returns null, which the caller treats
	 * as nothing to compare, so nothing is sent.
	 */
	private ResumenesInconsistencias mapToResumenesInconsistencias(KeyUsu keyUsu, InconsistResumenRCE header) {
		if (header == null) {
			return null;
		}

		try {
			ResumenesInconsistencias resumen = new ResumenesInconsistencias();
			resumen.setCodLibro("080000");
			resumen.setNumRuc(header.getNum_ruc());
			resumen.setPerTributario(DateUtil.stringToYearMonth(header.getPer_peri_tributa()));
			resumen.setCodTipoResumen(header.getCod_tipo_resumen());

			Cantidad cantidad = new Cantidad();
			cantidad.setRelFiscal(header.getNum_rcf());
			cantidad.setNoRelFiscal(header.getNum_nrcf());
			cantidad.setSinValidaciones(header.getNum_sin_validaciones());
			cantidad.setTotal(header.getNum_total());
			resumen.setCantidad(cantidad);

			Monto monto = new Monto();
			monto.setRelFiscal(header.getMto_rcf());
			monto.setNoRelFiscal(header.getMto_nrcf());
			monto.setSinValidaciones(header.getMto_sin_validaciones());
			monto.setTotal(header.getMto_total());
			resumen.setMonto(monto);

			Auditoria auditoria = new Auditoria();
			auditoria.setCodUsuRegis(header.getCod_usuregis());
			auditoria.setFecRegis(parseLocalDateTime(header.getFec_regis()));
			auditoria.setCodUsuModif(header.getCod_usumodif());
			auditoria.setFecModif(parseLocalDateTime(header.getFec_modif()));
			resumen.setAuditoria(auditoria);

			List<TipoInconsistencia> detalle = inconsistenciasDao
					.resumirInconsistencias(keyUsu, header.getCod_tipo_resumen());
			resumen.setLisDetTipInconsistencias(detalle);

			return resumen;
		} catch (Exception e) {
			LOGGER.error("error no controlado", e);
			return null;
		}
	}

	/**
	 * Reports a difference as soon as one part is present on only one side. Otherwise it compares
	 * the four counts, then the four amounts, then the per-code detail, returning true at the
	 * first mismatch.
	 */
	private boolean existenDiferencias(
			ResumenesInconsistencias resumen1,
			ResumenesInconsistencias resumen2
	) {
		if ((resumen1.getCantidad() == null) ^ (resumen2.getCantidad() == null)
				|| (resumen1.getMonto() == null) ^ (resumen2.getMonto() == null)
				|| (resumen1.getLisDetTipInconsistencias() == null)
				^ (resumen2.getLisDetTipInconsistencias() == null)
		) {
			return true;

		}

		boolean isCantidadDiferente = false;
		if (resumen1.getCantidad() != null && resumen2.getCantidad() != null) {
			isCantidadDiferente = resumen1.getCantidad().getSinValidaciones()
					!= resumen2.getCantidad().getSinValidaciones()
					|| resumen1.getCantidad().getNoRelFiscal()
					!= resumen2.getCantidad().getNoRelFiscal()
					|| resumen1.getCantidad().getRelFiscal()
					!= resumen2.getCantidad().getRelFiscal()
					|| resumen1.getCantidad().getTotal()
					!= resumen2.getCantidad().getTotal();
		}
		if (isCantidadDiferente) {
			return true;
		}

		boolean isMontoDiferente = false;
		if (resumen1.getMonto() != null && resumen2.getMonto() != null) {
			isMontoDiferente = !isMontoEquals(
					resumen1.getMonto().getSinValidaciones(),
					resumen2.getMonto().getSinValidaciones()
			) || !isMontoEquals(
					resumen1.getMonto().getNoRelFiscal(),
					resumen2.getMonto().getNoRelFiscal()
			) || !isMontoEquals(
					resumen1.getMonto().getRelFiscal(),
					resumen2.getMonto().getRelFiscal()
			) || !isMontoEquals(
					resumen1.getMonto().getTotal(),
					resumen2.getMonto().getTotal()
			);
		}
		if (isMontoDiferente) {
			return true;
		}

		boolean isDetalleDiferente = false;
		if (resumen1.getLisDetTipInconsistencias() != null && resumen1.getLisDetTipInconsistencias() != null) {
			// Detail lists are keyed by inconsistency code. Collectors.toMap throws
			// IllegalStateException on a repeated code. That exception reaches the catch in
			// validarResumenInconsistencias, which logs it, so nothing is sent.
			Map<String, TipoInconsistencia> mapDetalle1 = resumen1.getLisDetTipInconsistencias()
					.stream().collect(Collectors.toMap(TipoInconsistencia::getCodInconsistencia, Function.identity()));
			Map<String, TipoInconsistencia> mapDetalle2 = resumen2.getLisDetTipInconsistencias()
					.stream().collect(Collectors.toMap(TipoInconsistencia::getCodInconsistencia, Function.identity()));
			if (!mapDetalle1.keySet().equals(mapDetalle2.keySet())) {
				isDetalleDiferente = true;
			} else {
				// This branch runs only when both key sets are equal, so the lookup always finds a
				// match. Only the counts are compared per code.
				isDetalleDiferente = mapDetalle1.values().stream().anyMatch(d1 -> {
					TipoInconsistencia d2 = mapDetalle2.get(d1.getCodInconsistencia());
					return d1.getCntInconsistencias() != d2.getCntInconsistencias();
				});
			}
		}
		if (isDetalleDiferente) {
			return true;
		}

		return false;
	}

	/**
	 * Treats null as zero and compares with compareTo, which ignores scale. So 1.50 and 1.5 are
	 * equal, whereas BigDecimal.equals would say they differ.
	 */
	private boolean isMontoEquals(BigDecimal monto1, BigDecimal monto2) {
		BigDecimal m1 = (monto1 == null) ? BigDecimal.ZERO : monto1;
		BigDecimal m2 = (monto2 == null) ? BigDecimal.ZERO : monto2;
		return m1.compareTo(m2) == 0;
	}

	/**
	 * The period is formatted from the calculated summary and the book code is fixed to "080000".
	 * A failed send is only logged.
	 */
	private void enviarResumenInconsistencias(String codTipoResumen, ResumenesInconsistencias resumenCalculado) {
		try {
			ClienteRest.getInstance().enviarResumenInconsistenciasRce(
					DateUtil.yearMonthToString(resumenCalculado.getPerTributario()),
					"080000",
					codTipoResumen,
					resumenCalculado
			);
			LOGGER.info("resumen sunat actualizado");
		} catch (Exception e) {
			LOGGER.error("ocurrio un error al actualizar resumen sunat", e);
		}
	}

	/**
	 * PROPUESTA validates both the PROPUESTA and NO_INCLUIDOS entries of the downloaded map, and
	 * PRELIMINAR validates only PRELIMINAR. A type missing from the map gives a null bean, which
	 * the private overload logs and skips.
	 */
	@Override
	public void validarResumenComprobantes(KeyUsu keyUsu, String razonSocial, Path resumenPersonalizadoPath, FaseComprasEnum fase) {
		if (resumenPersonalizadoPath == null) {
			LOGGER.warn("ruta de archivo resumen de comprobantes es null");
			return;
		}
		HashMap<String, ResumenComprobantesRceBean> mapResCompRce =
				personalizadoFilesUtil.leerResumenComprobantesPersonalizado(resumenPersonalizadoPath);

		switch (fase) {
			case PROPUESTA:
				validarResumenComprobantes(keyUsu, razonSocial,
						mapResCompRce.get(TipoResumenEnum.PROPUESTA.getCodigo()));
				validarResumenComprobantes(keyUsu, razonSocial,
						mapResCompRce.get(TipoResumenEnum.NO_INCLUIDOS.getCodigo()));
				break;
			case PRELIMINAR:
				validarResumenComprobantes(keyUsu, razonSocial,
						mapResCompRce.get(TipoResumenEnum.PRELIMINAR.getCodigo()));
				break;
			default:
				LOGGER.warn("no se valida resumen de comprobantes para fase: {}", fase);
				break;
		}
	}

	/**
	 * Compares the consolidated totals first. Per-type rows are compared only when the totals
	 * matched and both sides list the same set of document types. Any exception, such as a null
	 * consolidated record passed into isConsolidadoRceIguales, ends in the log below without
	 * sending anything.
	 */
	private void validarResumenComprobantes(KeyUsu keyUsu, String razonSocial, ResumenComprobantesRceBean resumenComprobantesRceBean) {
		try {
			if (resumenComprobantesRceBean == null || resumenComprobantesRceBean.getResCompRCE() == null) {
				LOGGER.warn("no existe resumen a validar");
				return;
			}

			ResCompRCE resCompRCE = resumenComprobantesRceBean.getResCompRCE();
			String codTipoResumen = resCompRCE.getCod_tipo_resumen();
			boolean existenDiferencias = false;

			ResCompConRCE resumenConsolidadoSunat = resumenComprobantesRceBean.getResCompConRCE();
			ResCompConRCE resumenConsolidadoLocal = resumenDao.getResumenConsolidado(keyUsu, codTipoResumen);

			if (isConsolidadoRceIguales(resumenConsolidadoLocal, resumenConsolidadoSunat)) {
				LOGGER.info("codTipoResumen: " + codTipoResumen + " de sunat y desktop son iguales");
			} else {
				LOGGER.info("codTipoResumen: " + codTipoResumen + " de sunat y desktop tienen diferencias");
				existenDiferencias = true;
			}

			// Collectors.toMap throws IllegalStateException if the same document type appears
			// twice on either side. The catch below logs it.
			Map<String, ResCompTipCPRCE> mapResumenPorTipoSunat = resumenComprobantesRceBean
					.getLisResCompTipCPRCE().stream()
					.collect(Collectors.toMap(r -> r.getCod_tipo_cdp(), Function.identity()));

			Map<String, ResCompTipCPRCE> mapResumenPorTipoLocal = resumenDao
					.consultarResumenComprobanteTipoCp(keyUsu, codTipoResumen)
					.stream().collect(Collectors.toMap(r -> r.getCod_tipo_cdp(), Function.identity()));

			if (!existenDiferencias && mapResumenPorTipoLocal.keySet().equals(mapResumenPorTipoSunat.keySet())) {
				existenDiferencias = mapResumenPorTipoLocal.values().stream().anyMatch(resumenPorTipoLocal -> {
					ResCompTipCPRCE resumenPorTipoSunat = mapResumenPorTipoSunat.get(resumenPorTipoLocal.getCod_tipo_cdp());
					return !isDetallePorTipoRceIguales(resumenPorTipoLocal, resumenPorTipoSunat);
				});
			}

			// The payload is built from local data, with only header fields taken from the
			// download. It is sent only if it has at least one document.
			if (existenDiferencias) {
				ResumenesComprobantes resumenesComprobantes = buildResumenesComprobantes(
						razonSocial, resumenComprobantesRceBean, resumenConsolidadoLocal, mapResumenPorTipoLocal);
				if (!isResumenesComprobantesVacio(resumenesComprobantes)) {
					enviarResumenComprobantesRce(keyUsu, codTipoResumen, resumenesComprobantes);
				}
			}
		} catch (Exception e) {
			LOGGER.error("no se pudo validar resumen de comprobantes de portal", e);
		}
	}

	/**
	 * Compares the document count and twelve amounts, treating null as zero. The short-circuit OR
	 * stops at the first mismatch.
	 */
	private boolean isConsolidadoRceIguales(ResCompConRCE one, ResCompConRCE another) {
		boolean existenDiferencias =
				!isCantidadEqualTo(one.getCnt_documentos(), another.getCnt_documentos())
				|| !isMontoEqualTo(one.getMto_bi_gravada_dg(), another.getMto_bi_gravada_dg())
				|| !isMontoEqualTo(one.getMto_igv_dg(), another.getMto_igv_dg())
				|| !isMontoEqualTo(one.getMto_bi_gravada_dgng(), another.getMto_bi_gravada_dgng())
				|| !isMontoEqualTo(one.getMto_igv_dgng(), another.getMto_igv_dgng())
				|| !isMontoEqualTo(one.getMto_bi_gravada_dng(), another.getMto_bi_gravada_dng())
				|| !isMontoEqualTo(one.getMto_igv_dng(), another.getMto_igv_dng())
				|| !isMontoEqualTo(one.getMto_valor_adq_ng(), another.getMto_valor_adq_ng())
				|| !isMontoEqualTo(one.getMto_isc(), another.getMto_isc())
				|| !isMontoEqualTo(one.getMto_icbp(), another.getMto_icbp())
				|| !isMontoEqualTo(one.getMto_otros_trib(), another.getMto_otros_trib())
				|| !isMontoEqualTo(one.getMto_total_cp(), another.getMto_total_cp())
				|| !isMontoEqualTo(one.getMto_imb(), another.getMto_imb());
		return !existenDiferencias;
	}

	/**
	 * Uses the same field set as the consolidated comparison, applied to one document-type row.
	 */
	private boolean isDetallePorTipoRceIguales(ResCompTipCPRCE one, ResCompTipCPRCE another) {
		boolean existenDiferencias =
				!isCantidadEqualTo(one.getCnt_documentos(), another.getCnt_documentos())
				|| !isMontoEqualTo(one.getMto_bi_gravada_dg(), another.getMto_bi_gravada_dg())
				|| !isMontoEqualTo(one.getMto_igv_dg(), another.getMto_igv_dg())
				|| !isMontoEqualTo(one.getMto_bi_gravada_dgng(), another.getMto_bi_gravada_dgng())
				|| !isMontoEqualTo(one.getMto_igv_dgng(), another.getMto_igv_dgng())
				|| !isMontoEqualTo(one.getMto_bi_gravada_dng(), another.getMto_bi_gravada_dng())
				|| !isMontoEqualTo(one.getMto_igv_dng(), another.getMto_igv_dng())
				|| !isMontoEqualTo(one.getMto_valor_adq_ng(), another.getMto_valor_adq_ng())
				|| !isMontoEqualTo(one.getMto_isc(), another.getMto_isc())
				|| !isMontoEqualTo(one.getMto_icbp(), another.getMto_icbp())
				|| !isMontoEqualTo(one.getMto_otros_trib(), another.getMto_otros_trib())
				|| !isMontoEqualTo(one.getMto_total_cp(), another.getMto_total_cp())
				|| !isMontoEqualTo(one.getMto_imb(), another.getMto_imb());
		return !existenDiferencias;
	}

	/**
	 * A null equals null or any zero. For example, null against 0.00 is equal, and null against
	 * 0.01 is not. Scale is ignored, so 2.0 equals 2.00.
	 */
	private boolean isMontoEqualTo(BigDecimal a, BigDecimal b) {
		if (a == null) {
			return b == null || BigDecimal.ZERO.compareTo(b) == 0;
		} else if (b == null) {
			return BigDecimal.ZERO.compareTo(a) == 0;
		}
		return a.compareTo(b) == 0;
	}

	/**
	 * A null equals null or 0. compareTo compares values, so two distinct Integer objects holding
	 * 128 count as equal.
	 */
	private boolean isCantidadEqualTo(Integer a, Integer b) {
		if (a == null) {
			return b == null || b == 0;
		} else if (b == null) {
			return a == 0;
		}
		return a.compareTo(b) == 0;
	}

	/**
	 * Header and audit fields come from the downloaded ResCompRCE and the company name comes from
	 * the caller. The consolidated amounts and per-type rows come from the local data. An
	 * exception inside the try returns null, which isResumenesComprobantesVacio treats as empty. A
	 * failure in the audit dates, which is outside the try, reaches the caller's catch instead.
	 */
	private ResumenesComprobantes buildResumenesComprobantes(
			String razonSocial,
			ResumenComprobantesRceBean resumenComprobantesRceBean,
			ResCompConRCE resumenConsolidadoLocal,
			Map<String, ResCompTipCPRCE> mapResumenPorTipoLocal) {

		ResCompRCE resCompRCE = resumenComprobantesRceBean.getResCompRCE();

		ResumenesComprobantes resumenesComprobantes = new ResumenesComprobantes();
		resumenesComprobantes.setCodLibro(resCompRCE.getCod_libro());
		resumenesComprobantes.setCodTipoResumen(resCompRCE.getCod_tipo_resumen());
		resumenesComprobantes.setDesTipoResumen(resCompRCE.getDes_tipo_resumen());
		resumenesComprobantes.setNumRuc(resCompRCE.getNum_ruc());
		resumenesComprobantes.setNomRazonSocial(razonSocial);
		resumenesComprobantes.setPerTributario(DateUtil.stringToYearMonth(
				resCompRCE.getPer_periodo_trib()));

		Auditoria auditoria = new Auditoria();
		auditoria.setCodUsuRegis(resCompRCE.getCod_usuregis());
		auditoria.setFecRegis(DateUtil.sqliteDateToLocalDateTime(resCompRCE.getFec_regis()));
		auditoria.setCodUsuModif(resCompRCE.getCod_usumodif());
		auditoria.setFecModif(DateUtil.sqliteDateToLocalDateTime(resCompRCE.getFec_modif()));
		resumenesComprobantes.setAuditoria(auditoria);

		try {
			// The JSON round trip copies fields by property name, so it relies on both models
			// using matching names, and unknown properties are ignored. NON_NULL leaves target
			// fields at their defaults when the source is null. BigDecimal values are written as
			// plain strings, so 1E+3 is written as "1000".
			ObjectMapper mapper = new ObjectMapper();
			mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			mapper.configure(JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN, true);
			mapper.registerModule(new JavaTimeModule());
			mapper.configOverride(BigDecimal.class)
					.setFormat(JsonFormat.Value.forShape(JsonFormat.Shape.STRING));

			String json = mapper.writeValueAsString(resumenConsolidadoLocal);
			MontoConsolidadoCompra consolidados = mapper.readValue(json, MontoConsolidadoCompra.class);

			List<DetalleResumenCompra> detalle = new ArrayList<>();
			// Collectors.toMap builds a HashMap, so the detail rows follow no specified order.
			for (ResCompTipCPRCE r : mapResumenPorTipoLocal.values()) {
				json = mapper.writeValueAsString(r);
				detalle.add(mapper.readValue(json, DetalleResumenCompra.class));
			}
			ResumenComprobanteRCE rce = new ResumenComprobanteRCE();
			rce.setMontosConsolidadosCompras(consolidados);
			rce.setLisDetallesResumenCompras(detalle);

			resumenesComprobantes.setRce(rce);
			return resumenesComprobantes;
		} catch (Exception e) {
			LOGGER.error("error al crear resumen para enviar a sunat", e);
			return null;
		}
	}

	/**
	 * Period and book code come from keyUsu here, unlike the inconsistency sender, which takes
	 * them from the summary and a fixed code. A failed send is only logged.
	 */
	private void enviarResumenComprobantesRce(KeyUsu keyUsu, String codTipoResumen, ResumenesComprobantes resumenComprobantes) {
		try {
			ClienteRest.getInstance().enviarResumenComprobantesRce(
					keyUsu.getPerTribu(), keyUsu.getCodLibro(), codTipoResumen, resumenComprobantes
			);
			LOGGER.info("resumen sunat actualizado");
		} catch (Exception e) {
			LOGGER.error("ocurrio un error al actualizar resumen sunat", e);
		}
	}

	/**
	 * Counts as empty when any part is missing, when the consolidated total is zero, or when no
	 * detail row has a positive count. For example, a total of 3 with every detail count at 0 is
	 * treated as empty and is not sent.
	 */
	private boolean isResumenesComprobantesVacio(ResumenesComprobantes resumenesComprobantes) {
		if (resumenesComprobantes == null || resumenesComprobantes.getRce() == null
				|| resumenesComprobantes.getRce().getMontosConsolidadosCompras() == null
				|| resumenesComprobantes.getRce().getLisDetallesResumenCompras() == null) {
			return true;
		}
		MontoConsolidadoCompra montosConsolidadosCompras =
				resumenesComprobantes.getRce().getMontosConsolidadosCompras();
		List<DetalleResumenCompra> lisDetallesResumenCompras =
				resumenesComprobantes.getRce().getLisDetallesResumenCompras();

		return montosConsolidadosCompras.getCntTotalDocumentos() == 0
				|| lisDetallesResumenCompras.stream().noneMatch(d -> d.getCntDocumentos() > 0);
	}
}
