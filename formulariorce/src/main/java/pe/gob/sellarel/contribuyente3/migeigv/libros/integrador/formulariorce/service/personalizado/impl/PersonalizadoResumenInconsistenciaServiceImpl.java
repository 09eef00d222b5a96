/*
 * Reconciles inconsistency summaries for a tax period between a downloaded text file and the local
 * database, and builds new summaries from database totals. Downloaded lines are parsed into
 * ResumenesInconsistencias objects. validarResumenInconsistencias then takes, for each summary
 * type of a phase, the first downloaded summary of that type and compares it with one rebuilt from
 * the DAOs. When they differ, it pushes the local version through the REST client. Both validation
 * and generation read the taxpayer number and access token from static IntegradorDesktopApp fields
 * and the period from ConstantesFormulario.PERIODO, so those must be set before either is called.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.personalizado.impl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.Cantidad;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.Monto;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesInconsistencias;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.TipoInconsistencia;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.TipoRelFiscalEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.basebdmigelibro.enums.TipoResumenInconsistenciasEnum;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IResumenComprobanteRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistResumenRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.personalizado.PersonalizadoResumenInconsistenciaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.DateUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class PersonalizadoResumenInconsistenciaServiceImpl implements PersonalizadoResumenInconsistenciaService {
	
	private static final Logger LOGGER = Logger.getLogger(PersonalizadoResumenInconsistenciaServiceImpl.class);

	/**
	 * A summary line is split on this character; the part before it is the header and the part
	 * after it holds the detail entries.
	 */
	private static final String SEPARATOR_HEADER = "~";
	private static final String SEPARATOR_DETAIL = "#";
	/**
	 * Escaped because String.split takes a regular expression, where a bare pipe would mean
	 * alternation and split between every character.
	 */
	private static final String SEPARATOR_FIELDS = "\\|";
	
	/**
	 * Both DAOs come from the factory when the service is constructed, and every method of the
	 * instance shares them.
	 */
	private IInconsistenciaRCEDAO inconsistenciaDao = PersistenciaFactory.crearInconsistenciaRCEDAO();
	private IResumenComprobanteRCEDAO resumenDao = PersistenciaFactory.crearResumenComprobanteRCEDAO();

	@Override
	public List<ResumenesInconsistencias> readResumenInconsistencias(Path pathFile) {
		// Any exception in this block, from I/O or from a date parser, drops every summary already
		// parsed and yields an empty list instead of a partial one.
		try (BufferedReader br = Files.newBufferedReader(pathFile, StandardCharsets.UTF_8)){

			List<ResumenesInconsistencias> resumenes = new ArrayList<>();
			String line;
			while ((line = br.readLine()) != null) {
				// Only the first two parts are used; text after a second tilde is ignored.
				String[] partes = line.split(SEPARATOR_HEADER);

				ResumenesInconsistencias resumen = parseHeader(partes[0]);
				// Headers with fewer than 17 fields are skipped without stopping the read.
				if (resumen == null) {
					continue;
				}

				if (partes.length > 1) {
					resumen.setLisDetTipInconsistencias(parseDetail(partes[1]));
				} else {
					// An empty list rather than null keeps the null-mismatch check in
					// existenDiferencias from counting a header-only line as different.
					resumen.setLisDetTipInconsistencias(Collections.emptyList());
				}
				resumenes.add(resumen);
			}
			return resumenes;

		} catch (Exception e) {
			LOGGER.error(e);
			return Collections.emptyList();
		}
	}

	private ResumenesInconsistencias parseHeader(String data) {
		// String.split drops trailing empty strings, so a header whose last fields are blank, such
		// as "a|b|...|x||", can fall under 17 fields and be rejected.
		String[] fields = data.split(SEPARATOR_FIELDS);

		// The header needs 17 fields in a fixed order: book, taxpayer number, period, type code
		// and description, four counts, four amounts, then two user and date pairs.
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
		// Unparsable counts become 0 and unparsable amounts become zero, so a malformed number
		// never rejects the line but can still produce a difference during validation.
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

	private List<TipoInconsistencia> parseDetail(String data) {
		List<TipoInconsistencia> lista = new ArrayList<>();

		// Detail entries are separated by '#' and each needs at least three pipe fields; the first
		// field is ignored, the second is the count and the third is the inconsistency code.
		String[] detalles = data.split(SEPARATOR_DETAIL);
		for (String detalle : detalles) {
			String[] fields = detalle.split(SEPARATOR_FIELDS);

			if (fields.length < 3) {
				continue;
			}

			TipoInconsistencia tipoInconsistencia = new TipoInconsistencia();
			tipoInconsistencia.setCntInconsistencias(parseInt(fields[1]));
			tipoInconsistencia.setCodInconsistencia(fields[2]);
			lista.add(tipoInconsistencia);
		}
		return lista;
	}

	/**
	 * Returns 0 for null, empty or non-numeric text, for example "abc" gives 0 and "12" gives 12.
	 */
	private int parseInt(String data) {
		try {
			return Integer.parseInt(data);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Keeps the scale of the text, so "12.50" stays 12.50; anything unparsable gives
	 * BigDecimal.ZERO.
	 */
	private BigDecimal parseBigDecimal(String data) {
		try {
			return new BigDecimal(data);
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	private LocalDateTime parseLocalDateTime(String data) {
		return DateUtil.stringToLocalDateTime(data);
	}

	@Override
	public void validarResumenInconsistencias(List<ResumenesInconsistencias> resumenesDescargados, String codFase) {
		try {
			// An unknown phase gives an empty list, so nothing is compared or sent.
			List<TipoResumenInconsistenciasEnum> tiposResumen = obtenerTiposDeResumenSegunFase(codFase);
	
			for (TipoResumenInconsistenciasEnum tipoResumen : tiposResumen) {
				String codTipoResumen = tipoResumen.getCodigo();
				String desTipoResumen = tipoResumen.getDescripcion();
	
				Optional<ResumenesInconsistencias> filtered =  resumenesDescargados.stream()
				.filter(r -> codTipoResumen.equals(r.getCodTipoResumen()))
				.findFirst();
				if (!filtered.isPresent()) {
					// This skips only this type, so the remaining types of the phase are still
					// checked.
					continue;
				}
	
				ResumenesInconsistencias resumenDescargado = filtered.get();
	
				// The taxpayer number and period come from application state, not from the
				// downloaded summary, so the comparison always concerns the current session's
				// taxpayer and period.
				String numRuc = IntegradorDesktopApp.numRuc;
				String perTributario = ConstantesFormulario.PERIODO;
	
				InconsistResumenRCE registroHeader = resumenDao.getDashboardResumenComprobante("080400", codTipoResumen, numRuc, perTributario);
	
				// Besides copying the header, the mapping queries the detail counts by type and
				// period, so the local summary includes both parts.
				ResumenesInconsistencias resumenCalculado = mapToResumenesInconsistencias(registroHeader);
				if (resumenCalculado == null) {
					// A null here means the mapping threw. Here the whole loop ends rather
					// than skipping this type.
					return;
				}
	
				// The local summary goes first and the downloaded one second; the detail
				// comparison reads the two differently, so swapping them is not neutral.
				if (existenDiferencias(resumenCalculado, resumenDescargado)) {
					LOGGER.info("se encontraron diferencias con resumen de inconsistencias de portal");
					
					// The mapping leaves the description unset, so it is filled from the enum just
					// before sending.
					resumenCalculado.setDesTipoResumen(desTipoResumen);
					// Send failures are logged inside the call and do not stop the remaining
					// types.
					enviarResumenInconsistencias(codTipoResumen, resumenCalculado);
				} else {
					LOGGER.info("resumen de inconsistencias de " + tipoResumen + " de desktop y portal son iguales");
				}
			}
		} catch (Exception e) {
			// This also catches errors thrown by existenDiferencias, for example duplicate
			// inconsistency codes in a detail list, and stops checking any later types.
			LOGGER.error(e);
		}
	}

	private void enviarResumenInconsistencias(String codTipoResumen, ResumenesInconsistencias resumenCalculado) {
		try {
			// A client is obtained with the current session token on each send.
			ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
					.enviarResumenInconsistenciasRce(ConstantesFormulario.PERIODO, "080000",
							codTipoResumen, resumenCalculado);

			LOGGER.info("resumen sunat actualizado");
		} catch (Exception e) {
			LOGGER.error("ocurrio un error al actualizar resumen sunat", e);
		}
	}

	/**
	 * Compara cantidades, montos y detalle de dos resumenes.
	 *
	 * @param resumen1 Primer resumen.
	 * @param resumen2 Segundo resumen.
	 * @return true si existe alguna diferencia entre ambos resumenes.
	 */
	private boolean existenDiferencias(ResumenesInconsistencias resumen1, ResumenesInconsistencias resumen2) {

		// A null part on only one side counts as a difference at once; for example, a count block
		// on one side and null on the other returns true.
		if (((resumen1.getCantidad() == null) ^ (resumen2.getCantidad() == null))
				|| ((resumen1.getMonto() == null) ^ (resumen2.getMonto() == null))
				|| ((resumen1.getLisDetTipInconsistencias() == null) ^ (resumen2.getLisDetTipInconsistencias() == null))) {
			return true;
		}
		
		boolean isCantidadDiferente = false;
		if (resumen1.getCantidad() != null && resumen2.getCantidad() != null) {
			// All four counts must match exactly; one differing count is enough.
			isCantidadDiferente =
					resumen1.getCantidad().getSinValidaciones() != resumen2.getCantidad().getSinValidaciones()
							|| resumen1.getCantidad().getNoRelFiscal() != resumen2.getCantidad().getNoRelFiscal()
							|| resumen1.getCantidad().getRelFiscal() != resumen2.getCantidad().getRelFiscal()
							|| resumen1.getCantidad().getTotal() != resumen2.getCantidad().getTotal();
		}
		if (isCantidadDiferente) {
			return true;
		}
		
		boolean isMontoDiferente = false;
		if (resumen1.getMonto() != null && resumen2.getMonto() != null) {
			// Amounts are compared by numeric value, so 10.0 and 10.00 match and a null amount
			// matches zero.
			isMontoDiferente =
					!isMontoEquals(resumen1.getMonto().getSinValidaciones(), resumen2.getMonto().getSinValidaciones())
							|| !isMontoEquals(resumen1.getMonto().getNoRelFiscal(), resumen2.getMonto().getNoRelFiscal())
							|| !isMontoEquals(resumen1.getMonto().getRelFiscal(), resumen2.getMonto().getRelFiscal())
							|| !isMontoEquals(resumen1.getMonto().getTotal(), resumen2.getMonto().getTotal());
		}
		if (isMontoDiferente) {
			return true;
		}

		boolean isDetalleDiferente = false;
		if (resumen1.getLisDetTipInconsistencias() != null && resumen1.getLisDetTipInconsistencias() != null) {
			// Collectors.toMap throws IllegalStateException when two entries share an
			// inconsistency code, so each list must hold each code at most once.
			Map<String, TipoInconsistencia> mapDetalle1 = resumen1.getLisDetTipInconsistencias().stream()
					.collect(Collectors.toMap(TipoInconsistencia::getCodInconsistencia, Function.identity()));
	
			Map<String, TipoInconsistencia> mapDetalle2 = resumen2.getLisDetTipInconsistencias().stream()
					.collect(Collectors.toMap(TipoInconsistencia::getCodInconsistencia, Function.identity()));
	
			// Different code sets mean different details, for example codes {A, B} against {A};
			// with equal sets, a differing count for any shared code decides it.
			if (!mapDetalle1.keySet().equals(mapDetalle2.keySet())) {
				isDetalleDiferente = true;
			} else {
				isDetalleDiferente =
						mapDetalle1.values().stream().anyMatch(d1 -> {
							TipoInconsistencia d2 = mapDetalle2.get(d1.getCodInconsistencia());
							return d1.getCntInconsistencias() != d2.getCntInconsistencias();
						});
			}
		}
		return isDetalleDiferente;
	}

	/**
	 * Returns null on any exception, including a null header from the DAO, and the caller treats
	 * that null as a reason to stop validation.
	 */
	private ResumenesInconsistencias mapToResumenesInconsistencias(InconsistResumenRCE header) {
		try {
			ResumenesInconsistencias resumen = new ResumenesInconsistencias();
			// The book code is fixed here rather than copied from the header, and the amounts are
			// taken from the header as they are.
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
	
			// Detail counts come from the inconsistency DAO filtered by summary type and the
			// configured period, not by the header's own period.
			List<TipoInconsistencia> detalle = inconsistenciaDao.consolidarInconsistenciasParaResumen(header.getCod_tipo_resumen(), ConstantesFormulario.PERIODO);
			resumen.setLisDetTipInconsistencias(detalle);

			return resumen;
		} catch (Exception e) {
			LOGGER.error(e);
			return null;
		}
	}

	/**
	 * Compara dos montos y retorna true si son iguales; si uno es null se asume cero.
	 *
	 * @param monto1 Primer monto.
	 * @param monto2 Segundo monto.
	 * @return true si son iguales, false en caso contrario.
	 */
	private boolean isMontoEquals(BigDecimal monto1, BigDecimal monto2) {
		// Treating null as zero lets a missing amount on one side match an explicit zero on the
		// other.
		BigDecimal m1 = (monto1 == null) ? BigDecimal.ZERO : monto1;
		BigDecimal m2 = (monto2 == null) ? BigDecimal.ZERO : monto2;
		return m1.compareTo(m2) == 0;
	}

	@Override
	public InconsistResumenRCE generarResumenInconsistencias(String perTributario, TipoResumenInconsistenciasEnum tipoResumen, String numTicket) {

		String numRuc = IntegradorDesktopApp.numRuc;
		// Only PROPUESTA and EXCLUIDOS map to non-null values in both helpers; any other type,
		// such as PRELIMINAR, makes this method return null before querying.
		String codOrigen = getOrigenFromTipoResumenInconsistencias(tipoResumen);
		Integer indInclExcl = getInclExclFromTipoResumenInconsistencias(tipoResumen);

		if (codOrigen == null || indInclExcl == null) {
			return null;
		}
		
		try {
			// A null result from the DAO, or any exception while filling fields, makes the method
			// return null.
			InconsistResumenRCE resumenCalculado = resumenDao.calcularResumenInconsistencias(numRuc, perTributario, tipoResumen.getCodigo());

			if (resumenCalculado == null) {
				return null;
			}

			resumenCalculado.setNum_ruc(numRuc);
			resumenCalculado.setPer_peri_tributa(perTributario);
			resumenCalculado.setCod_tipo_resumen(tipoResumen.getCodigo());
			// The key fields are overwritten from the arguments and session, so they do not depend
			// on what the DAO filled in.
			resumenCalculado.setCod_libro("080400");

			// Completar campos de auditoría
			String ahora = Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
			resumenCalculado.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			resumenCalculado.setFec_regis(ahora);
			resumenCalculado.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			resumenCalculado.setFec_modif(ahora);

			return resumenCalculado;
		} catch (Exception e) {
			LOGGER.error(e);
			return null;
		}
	}
	
	@SuppressWarnings("unused")
	private InconsistResumenRCE buildResumenFromFile(Path resumenInconsistenciasPath) {
		InconsistResumenRCE.InconsistResumenRCEBuilder resumenBuilder = InconsistResumenRCE.builder();
		try (BufferedReader br = new BufferedReader(new InputStreamReader(Files.newInputStream(resumenInconsistenciasPath), StandardCharsets.UTF_8))) {
			String line;
			while ((line = br.readLine()) != null) {
				// Obtener valores de la línea
				String[] fields = line.split(SEPARATOR_FIELDS);
				TipoRelFiscalEnum clase;
				// Lines with fewer than three fields, or whose class code maps to no enum value,
				// are skipped; the assignment inside the condition captures the enum for the
				// switch.
				if (fields.length < 3 || (clase = getClaseInconsistenciaEnum(fields[0])) == null) {
					continue;
				}
				// A non-numeric count throws here and makes the whole method return null, unlike
				// amounts, which fall back to zero.
				int cantidad = Integer.parseInt(fields[1]);
				BigDecimal monto = getMontoFromField(fields[2]);
	
				// A class code seen twice overwrites the earlier count and amount instead of
				// adding to them.
				switch (clase) {
					case SIN_INCONSISTENCIAS: {
						resumenBuilder.num_sin_validaciones(cantidad).mto_sin_validaciones(monto);
						break;
					}
					case RELACIONADAS_CREDITO_FISCAL: {
						resumenBuilder.num_rcf(cantidad).mto_rcf(monto);
						break;
					}
					case NO_RELACIONADAS_CREDITO_FISCAL: {
						resumenBuilder.num_nrcf(cantidad).mto_nrcf(monto);
						break;
					}
					default: {
						break;
					}
				}
			}
			
			InconsistResumenRCE resumenCalculado = resumenBuilder.build();
			// The totals are sums of the three per-class values taken after the builder has run,
			// for example counts 3, 1 and 2 give 6.
			resumenCalculado.setNum_total(resumenCalculado.getNum_sin_validaciones() + resumenCalculado.getNum_rcf() + resumenCalculado.getNum_nrcf());
			resumenCalculado.setMto_total(resumenCalculado.getMto_sin_validaciones().add(resumenCalculado.getMto_rcf()).add(resumenCalculado.getMto_nrcf()));

			return resumenCalculado;
		} catch (Exception e) {
			LOGGER.error(e);
			return null;
		}
	}
	
	/**
	 * Retorna el indicador de inclusion/exclusion en base al tipo de resumen
	 */
	public static Integer getInclExclFromTipoResumenInconsistencias(TipoResumenInconsistenciasEnum tipoResumen) {
		// A null type gives null, and both PROPUESTA and EXCLUIDOS give non-null values; any other
		// type also yields null through the default branch.
		if (tipoResumen == null) {
			return null;
		}
		
		Integer indInclExcl = null;
		
		switch (tipoResumen) {
			case PROPUESTA: {
				indInclExcl = 2;
				break;
			}
			case EXCLUIDOS: {
				indInclExcl = 1;
				break;
			}
			default: {
				break;
			}
		}
		
		return indInclExcl;
	}
	
	/**
	 * Retorna el codigo de origen en base al tipo de resumen inconsistencias
	 */
	public static String getOrigenFromTipoResumenInconsistencias(TipoResumenInconsistenciasEnum tipoResumen) {
		if (tipoResumen == null) {
			return null;
		}
		
		String codOrigen = null;
		
		switch (tipoResumen) {
			case PROPUESTA: {
				codOrigen = "1";
				break;
			}
			case EXCLUIDOS: {
				codOrigen = "6";
				break;
			}
			default: {
				break;
			}
		}
		
		return codOrigen;
	}
	
	/**
	 * Retorna el valor de TipoRelFiscalEnum en base al codigo de clase de inconsistencia; si es nulo o vacio se usa "0"
	 */
	public static TipoRelFiscalEnum getClaseInconsistenciaEnum(String clase) {
		String codClase;
		// A null or empty code is looked up as "0"; the enum lookup may still return null, which
		// the caller skips.
		if (clase == null || clase.isEmpty()) {
			codClase = "0";
		} else {
			codClase = clase;
		}
		
		return TipoRelFiscalEnum.of(codClase);
	}
	
	private BigDecimal getMontoFromField(String monto) {
		try {
			// Amounts are rounded to two decimals with HALF_UP, so "10.005" becomes 10.01 and
			// "10.004" becomes 10.00; unparsable text gives 0.00.
			return new BigDecimal(monto).setScale(2, RoundingMode.HALF_UP);
		} catch (Exception e) {
			return BigDecimal.ZERO.setScale(2);
		}
	}

	private List<TipoResumenInconsistenciasEnum> obtenerTiposDeResumenSegunFase(String codFase) {
		// Phase "1" checks PROPUESTA and then EXCLUIDOS, phase "3" checks only PRELIMINAR, and
		// every other value, including null, gives no types.
		if ("1".equals(codFase)) {
			return Arrays.asList(
				TipoResumenInconsistenciasEnum.PROPUESTA,
				TipoResumenInconsistenciasEnum.EXCLUIDOS
			);
		} else if ("3".equals(codFase)) {
			return Arrays.asList(
				TipoResumenInconsistenciasEnum.PRELIMINAR
			);
		}
		return Collections.emptyList();
	}
}
