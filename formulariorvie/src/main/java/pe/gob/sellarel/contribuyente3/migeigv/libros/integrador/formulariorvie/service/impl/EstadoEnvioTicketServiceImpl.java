/*
 * Builds the paged ticket-status list for the sales-register screens and checks whether a tax
 * period is still within its allowed term. obtenerListaEstadoEnvioTicket reads the local
 * mass-process rows through the DAO, first refreshes selected rows from the remote REST service,
 * and then maps each row into a Registros entry with its detail counts. A six-year term rule in
 * validarPlazo filters that list and also drives validarPlazoFechaEmision. Report files are looked
 * up in a per-RUC, per-ticket folder under RUTA_SQLITE, and downloads are handed to ExportarUtil.
 * The only shared state is the two DAO instances and the static desktop session values read from
 * IntegradorDesktopApp.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.io.File;
import java.io.IOException;
import java.time.chrono.ChronoPeriod;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ArchivoReporte;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.DetalleTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket.Archivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket.Registros;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICabRegistroLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosProceso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumProcesos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestDesktop;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.EstadoEnvioTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class EstadoEnvioTicketServiceImpl implements EstadoEnvioTicketService {

	/**
	 * Root of the local user data. Ticket report folders are resolved beneath it as RUTA_SQLITE +
	 * numRuc + "/files/" + ticket.
	 */
	private static final String RUTA_SQLITE = "/data/usuario/";

	/**
	 * Both DAOs are obtained from the factory once, when the service instance is created, and are
	 * reused by every call.
	 */
	private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();
	private ICabRegistroLibroDAO iCabRegistroLibroDAO = PersistenciaFactory
			.crearCabRegistroLibroDAO();

	private static final Logger LOGGER = Logger.getLogger(EstadoEnvioTicketServiceImpl.class);

	@Override
	public EstadoEnvioTicket obtenerListaEstadoEnvioTicket(Map<String, String> queryString)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {

		List<Registros> responseEstadoTicketList = new ArrayList<EstadoEnvioTicket.Registros>();
		EstadoEnvioTicket responseConsultaEstadoTicket = new EstadoEnvioTicket();
		// The query map must hold numRuc, perIni, perFin, numTicket, page and perPage. page and
		// perPage are parsed as integers below, so a missing or non-numeric value throws
		// NumberFormatException.
		List<ProcMasivo> procMasivo = obtenerProcesoMasivoDAO(queryString.get("numRuc"),
				queryString.get("perIni"), queryString.get("perFin"), queryString.get("numTicket"));
		// The list is read a second time only when the remote refresh changed at least one row, so
		// the mapped statuses reflect the updated local data.
		if (actualizarProcesosSunat(queryString.get("numRuc"), procMasivo)) {
			procMasivo = obtenerProcesoMasivoDAO(queryString.get("numRuc"),
					queryString.get("perIni"), queryString.get("perFin"),
					queryString.get("numTicket"));
		}
		int page = Integer.parseInt(queryString.get("page"));
		int perPage = Integer.parseInt(queryString.get("perPage"));

		Paginacion paginacion = new Paginacion();
		paginacion.setPage(Integer.parseInt(queryString.get("page")));
		paginacion.setPerPage(Integer.parseInt(queryString.get("perPage")));
		// The total is the size of the full query result, taken before the period filter in the
		// loop below.
		paginacion.setTotalRegistros(procMasivo.size());

		procMasivo.forEach(dato -> {
			// Rows whose tax period falls outside the six-year term are left out of the response
			// entirely.
			if (validarPlazo(dato.getPer_peri_tributa().toString())) {
				Registros registros = new Registros();
				registros.setNumTicket(dato.getNum_ticket());
				registros.setPerTributario(String.valueOf(dato.getPer_peri_tributa()));
				// A missing import date is filled from the registration date on the ProcMasivo
				// itself, so the detail built below sees the same value.
				if (dato.getFec_carg_impor() == null)
					dato.setFec_carg_impor(dato.getFec_regis());

				registros.setFecCargaImportacion(dato.getFec_carg_impor());
				registros.setCodProceso(String.valueOf(dato.getCod_proceso()));
				registros.setDesProceso(obtenerDescripcionProceso(dato.getCod_proceso()));

				registros.setCodEstadoProceso((dato.getCod_esta_proceso()));
				// Four-character state codes get no description here. Code "07" is shown with the
				// description of code "11". A finished proposal-acceptance process is labelled
				// "Terminado". Any other code uses its own enum description.
				if (dato.getCod_esta_proceso().length()!=4) {
					if ("07".equalsIgnoreCase(dato.getCod_esta_proceso())) {
						registros.setDesEstadoProceso(
								EnumEstadosProceso.getByCodigo("11").getDescripcion());
					} else if (isAceptacionPropuestaTerminado(dato)) {
						registros.setDesEstadoProceso("Terminado");
					} else {
						registros.setDesEstadoProceso(
								EnumEstadosProceso.getByCodigo(dato.getCod_esta_proceso()).getDescripcion());
					}
				}

				// The import file name is kept for every process except those whose description
				// contains "Registrar Preliminar", which in the table below is only code 105.
				if (!registros.getDesProceso().contains("Registrar Preliminar"))
					registros.setNomArchivoImportacion(dato.getNom_arch_impor());

				// Yields 1 when the ticket's report folder holds more than one entry and 0
				// otherwise. This value tells the screen whether to offer the report download.
				registros.setShowReporteDescarga(validaArchivoReporte(dato.getNum_ticket()));

				Archivos archivoReporte = new Archivos();
				// The single report entry reuses the import file name, not a name read from the
				// report folder.
				archivoReporte.setNomArchivoReporte(dato.getNom_arch_impor());
				List<Archivos> listaArch = new ArrayList<>();
				listaArch.add(archivoReporte);
				registros.setArchivoReporte(listaArch);

				ProcMasRes procMasRes = null;
				try {
					// The result counts are looked up by the logged-in user's RUC, not by the
					// numRuc in the query map.
					procMasRes = obtenerProcesoMasRes(
							Utilitario.obtenerUsuarioBean().getNumRUC(), dato.getPer_peri_tributa(),
							dato.getNum_ticket());

					DetalleTicket detalleTicket = new DetalleTicket();
					detalleTicket.setNumTicket(dato.getNum_ticket());
					if (dato.getCod_esta_proceso().length() != 4)
						detalleTicket.setDesEstadoProceso(EnumEstadosProceso
								.getByCodigo(dato.getCod_esta_proceso()).getDescripcion());
					if (dato.getCod_esta_proceso().length() != 4)
						detalleTicket.setDesEstadoEnvio(EnumEstadosProceso
								.getByCodigo(dato.getCod_esta_proceso()).getDescripcion());

					detalleTicket.setFecCargaImportacion(dato.getFec_carg_impor());
					// Takes characters 11 to 18 of the date string, the time part when it is laid
					// out as yyyy-MM-dd HH:mm:ss. A null value or the literal text "null" yields
					// an empty hour.
					detalleTicket.setHoraCargaImportacion(dato.getFec_carg_impor() != null
							&& !"null".equals(dato.getFec_carg_impor())
									? dato.getFec_carg_impor().substring(11, 19) : "");
					detalleTicket.setDesDetalle(dato.getNum_ticket() + ".txt");

					detalleTicket.setDesProceso(obtenerDescripcionProceso(dato.getCod_proceso()));

					// Counts default to zero and are replaced only when a result row exists for
					// the ticket.
					detalleTicket.setCntFilasvalidada(0);
					detalleTicket.setCntCPError(0);
					detalleTicket.setCntCPInformados(0);

					if (procMasRes != null) {
						detalleTicket.setCntFilasvalidada(procMasRes.getCnt_filas_validada());
						detalleTicket.setCntCPError(procMasRes.getCnt_cp_error());
						detalleTicket.setCntCPInformados(procMasRes.getCnt_cp_informados());
					}
					registros.setDetalleTicket(detalleTicket);
				} catch (ExceptionSinPermiso exceptionSinPermiso) {
					exceptionSinPermiso.printStackTrace();
				} catch (ExceptionBD exceptionBD) {
					exceptionBD.printStackTrace();
				} catch (ExceptionArchivos exceptionArchivos) {
					exceptionArchivos.printStackTrace();
				}
				responseEstadoTicketList.add(registros);

			}
		});
		
		// The page is applied after filtering, with page counted from zero. For example, page 0
		// and perPage 10 return entries 0 to 9, and page 2 returns entries 20 to 29.
		int offset = page * perPage;

		List<Registros> listadoFinal = responseEstadoTicketList.stream().skip(offset)
				.limit(perPage).collect(Collectors.toList());

		responseConsultaEstadoTicket.setRegistros(listadoFinal);
		responseConsultaEstadoTicket.setPaginacion(paginacion);

		return responseConsultaEstadoTicket;
	}

	/**
	 * Valida si el proceso es de aceptacion de propuesta y ya termino
	 * 
	 * @param proceso
	 * @return true si es aceptacion de propuesta en estado terminado
	 */
	private boolean isAceptacionPropuestaTerminado(ProcMasivo proceso) {
		// True only when the process code is the proposal mass-load process and its state code is
		// the finished state.
		return EnumProcesos.CARGA_MASIVA_PROPUESTA_TUS_RVIE
				.isCodigoEquals(proceso.getCod_proceso())
				&& EnumEstadosProceso.TERMINADO.isCodigoEquals(proceso.getCod_esta_proceso());
	}

	/**
	 * Actualiza con el estado de Sunat los procesos de carga masiva de
	 * propuesta o preliminar que tienen un estado igual a :
	 * <li>procesado sin error
	 * <li>en proceso
	 * <li>terminado
	 * 
	 * @param numRuc
	 * @param procMasivo
	 * @return true si se actualizo algun proceso
	 */
	private boolean actualizarProcesosSunat(String numRuc, List<ProcMasivo> procMasivo) {
		// A null or empty list returns false without any remote call.
		if (procMasivo != null && !procMasivo.isEmpty()) {
			boolean actualizado = false;
			for (ProcMasivo proc : procMasivo) {
				// Each double negation of noneMatch acts as anyMatch. A row qualifies when its
				// process is the proposal or preliminar mass load and its state is processed
				// without errors, in process, or finished.
				if (!Stream
						.of(EnumProcesos.CARGA_MASIVA_PROPUESTA_TUS_RVIE,
								EnumProcesos.CARGA_MASIVA_PRELIMINAR_TUS_RVIE)
						.noneMatch(p -> p.isCodigoEquals(proc.getCod_proceso()))
						&& !Stream.of(EnumEstadosProceso.PROCESADO_SIN_ERRORES,
								EnumEstadosProceso.EN_PROCESO, EnumEstadosProceso.TERMINADO)
								.noneMatch(
										e -> e.isCodigoEquals(proc.getCod_esta_proceso()))) {
					// The server query asks for this one ticket under the process's own period, one
					// page of up to 30 rows.
					Map<String, String> params = new HashMap<>();
					params.put("numTicket", proc.getNum_ticket());
					params.put("perIni", String.valueOf(proc.getPer_peri_tributa()));
					params.put("perFin", String.valueOf(proc.getPer_peri_tributa()));
					params.put("perPage", "30");
					params.put("page", "1");
					try {
						// The call uses the session's access token. Any failure is caught per row,
						// so one failed remote query leaves the remaining rows to be checked.
						EstadoEnvioTicket ticketServer = ClienteRestDesktop
								.getInstance(IntegradorDesktopApp.token.getAccess_token())
								.obtenerListaEstadoEnvioTicket(params, numRuc);
						// Only the first record the server returns is used. Its status overwrites
						// the local row for the current user's RUC and the process's period.
						if (ticketServer != null && !ticketServer.getRegistros().isEmpty()) {
							Registros regTicket = ticketServer.getRegistros().get(0);
							ProcMasivo procesoMasi = new ProcMasivo();
							procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
							procesoMasi.setPer_peri_tributa(proc.getPer_peri_tributa());
							procesoMasi.setNum_ticket(regTicket.getNumTicket());
							procesoMasi.setCod_esta_proceso(regTicket.getCodEstadoProceso());
							// Only RUC, period, ticket and state are set on the bean passed to the
							// DAO. The second argument is null.
							iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);
							actualizado = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
			// True if any row was overwritten, so the caller knows to re-read the list.
			return actualizado;
		}
		return false;
	}

	private List<ProcMasivo> obtenerProcesoMasivoDAO(String numRuc, String iniPeriodo,
			String finPeriodo, String numTicket) throws ExceptionSinPermiso, ExceptionBD,
					ExceptionArchivos {
		// The first DAO argument is passed as null. Period bounds and ticket are forwarded
		// unchanged, including null or empty values.
		return iProcesoMasivoDAO.obtenerListadoProcesoMasivoFiltro(null, numRuc, iniPeriodo,
				finPeriodo, numTicket);
	}

	private ProcMasRes obtenerProcesoMasRes(String numRuc, Integer periodo, String numTicket)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		// Looks up the result counts for one ticket within one tax period. The caller treats a
		// null return as no counts.
		return iProcesoMasivoDAO.obtenerProcesoMasivoRes(null, numRuc, periodo, numTicket);
	}

	/**
	 * Maps a numeric process code to its display label. Codes 9 and 14 share the same text, and
	 * any code not listed, such as 32 or 100, returns an empty string. The parameter holds a
	 * process code, not a state code.
	 */
	private String obtenerDescripcionProceso(int codEstado) {
		String descripProceso = "";
		switch (codEstado) {
			case 1:
				descripProceso = "Importar CP - Propuesta";
				return "Importar CP - Propuesta";
			case 2:
				descripProceso = "Aceptar propuesta";
				return "Aceptar propuesta";
			case 3:
				descripProceso = "Reemplazo de la Propuesta";
				return "Reemplazo de la Propuesta";
			case 4:
				descripProceso = "Importa CP - Preliminar";
				return "Importa CP - Preliminar";
			case 5:
				descripProceso = "Generar libro RVIE";
				return "Generar libro RVIE";
			case 6:
				descripProceso = "Cargar Ajuste posteriores al periodo actual";
				return "Cargar Ajuste posteriores al periodo actual";
			case 7:
				descripProceso = "Cargar Ajuste posteriores anteriores a la vigencia";
				return "Cargar Ajuste posteriores anteriores a la vigencia";
			case 8:
				descripProceso = "Generar registro Ajustes Posterior RVIE";
				return "Generar registro Ajustes Posterior RVIE";
			case 9:
				descripProceso = "Generar archivo exportar propuesta ajustes posteriores";
				return "Generar archivo exportar propuesta ajustes posteriores";
			case 10:
				descripProceso = "Generar archivo exportar propuesta";
				return "Generar archivo exportar propuesta";
			case 11:
				descripProceso = "Generar archivo exportar no incluidos";
				return "Generar archivo exportar no incluidos";
			case 12:
				descripProceso = "Generar archivo exportar preliminar";
				return "Generar archivo exportar preliminar";
			case 13:
				descripProceso = "Generar archivo exportar inconsistencias";
				return "Generar archivo exportar inconsistencias";
			case 14:
				descripProceso = "Generar archivo exportar propuesta ajustes posteriores";
				return "Generar archivo exportar propuesta ajustes posteriores";
			case 15:
				descripProceso = "Generar archivo exportar CAR";
				return "Generar archivo exportar CAR";
			case 16:
				descripProceso = "Generar reporte de inconsistencias de comparación";
				return "Generar reporte de inconsistencias de comparación";
			case 17:
				descripProceso = "Generar archivo exportar Libro Venta";
				return "Generar archivo exportar Libro Venta";
			case 18:
				descripProceso = "Generar reporte de ajustes posteriores individual";
				return "Generar reporte de ajustes posteriores individual";
			case 19:
				descripProceso = "Generar reporte de ajustes posteriores consolidado";
				return "Generar reporte de ajustes posteriores consolidado";
			case 20:
				descripProceso = "Generar reporte de ajustes posteriores de periodos anteriores individual";
				return "Generar reporte de ajustes posteriores de periodos anteriores individual";
			case 21:
				descripProceso = "Generar reporte de ajustes posteriores de periodos anteriores consolidado";
				return "Generar reporte de ajustes posteriores de periodos anteriores consolidado";
			case 22:
				descripProceso = "Generar reporte consolidado del libro y ajustes";
				return "Generar reporte consolidado del libro y ajustes";
			case 23:
				descripProceso = "Generar reporte Libro RVIE";
				return "Generar reporte Libro RVIE";
			case 24:
				descripProceso = "Generar Archivo personalizado Libros";
				return "Generar Archivo personalizado Libros";
			case 25:
				descripProceso = "Generar Archivo personalizado Propuesta";
				return "Generar Archivo personalizado Propuesta";
			case 26:
				descripProceso = "Generar Archivo personalizado Ajustes Posteriores";
				return "Generar Archivo personalizado Ajustes Posteriores";
			case 27:
				descripProceso = "Cargar Archivo Comparación";
				return "Cargar Archivo Comparación";
			case 28:
				descripProceso = "Generar archivo exportar preliminar registrado";
				return "Generar archivo exportar preliminar registrado";
			case 29:
				descripProceso = "Generar archivo exportar preliminar ajustes posteriores registrado";
				return "Generar archivo exportar preliminar ajustes posteriores registrado";
			case 30:
				descripProceso = "Generar reporte de inconsistencias generacion del RVIE";
				return "Generar reporte de inconsistencias generacion del RVIE";
			case 31:
				descripProceso = "Generar reporte de inconsistencias ajustes posteriores del RVIE";
				return "Generar reporte de inconsistencias ajustes posteriores del RVIE";
			case 40:
				descripProceso = "Enviar ajustes posteriores";
				return "Enviar ajustes posteriores";
			case 105:
				descripProceso = "Registrar Preliminar RVIE - Desktop";
				return "Registrar Preliminar RVIE - Desktop";
			case 108:
				descripProceso = "Aceptar Propuesta RVIE - Desktop";
				return "Aceptar Propuesta RVIE - Desktop";
			case 109:
				descripProceso = "Generar Archivo personalizado Preliminar RVIE";
				return "Generar Archivo personalizado Preliminar RVIE";
			case 110:
				descripProceso = "Generar Archivo personalizado Preliminar Registrado RVIE";
				return "Generar Archivo personalizado Preliminar Registrado RVIE";
			case 111:
				descripProceso = "Generar Archivo personalizado Registro de Ajustes Posteriores";
				return "Generar Archivo personalizado Registro de Ajustes Posteriores";
			case 112:
				descripProceso = "Generar Archivo personalizado Ajustes Posteriores de periodos anteriores";
				return "Generar Archivo personalizado Ajustes Posteriores de periodos anteriores";
			case 113:
				descripProceso = "Generar Archivo personalizado Registro de Ajustes Posteriores de periodos anteriores";
				return "Generar Archivo personalizado Registro de Ajustes Posteriores de periodos anteriores";

			case 150:
				descripProceso = "Validacion Parametrico RVIE";
				return "Validacion Parametrico RVIE";
			default:
				return "";
		}

	}

	/**
	 * Maps a two-digit state code from "01" to "06" to its label, and returns an empty string for
	 * anything else. The text for "02" keeps its trailing space.
	 */
	private String obtenerDescripcionEstadoProc(String codEstadoProce) {
		String descripProceso = "";
		switch (codEstadoProce) {
			case "01":
				descripProceso = "Cargado (solicitado)";
				return "Cargado (solicitado)";
			case "02":
				descripProceso = "Validando Archivo ";
				return "Validando Archivo ";
			case "03":
				descripProceso = "Procesado con Errores";
				return "Procesado con Errores";
			case "04":
				descripProceso = "Procesado sin errores (concluido)";
				return "Procesado sin errores (concluido)";
			case "05":
				descripProceso = "En Proceso";
				return "En Proceso";
			case "06":
				descripProceso = "Terminado";
				return "Terminado";
			default:
				return "";
		}

	}

	@Override
	public Map<String, Object> validarPlazoFechaEmision(String fechaInicio, String fechaFin,
			String numTicket) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		// The map carries one key, codigoValidacion: "0" means no matching process was found, "1"
		// means the period is within term, and "2" means it is past term.
		Map<String, Object> mapaDatos = new HashMap<>();

		try {
			List<ProcMasivo> procMasivo;
			// The ticket-only branch applies only when both dates are null or empty and a ticket
			// is given. The term is then checked against the period of the first process found.
			if (Utilitario.isNullorEmptyString(fechaInicio) && Utilitario.isNullorEmptyString(fechaFin)
					&& (!Utilitario.isNullorEmptyString(numTicket))) {
				Optional<ProcMasivo> procMasivo1 = obtenerProcesoMasivoDAO(Utilitario.obtenerUsuarioBean().getNumRUC(), fechaInicio, fechaFin, numTicket).stream().findFirst();
				if (!procMasivo1.isPresent()) {
					mapaDatos.put("codigoValidacion", "0");
				} else if (validarPlazo(procMasivo1.get().getPer_peri_tributa().toString())) {
					mapaDatos.put("codigoValidacion", "1");
				} else if (!validarPlazo(procMasivo1.get().getPer_peri_tributa().toString())) {
					mapaDatos.put("codigoValidacion", "2");
				} else {
					mapaDatos.put("codigoValidacion", "0");
				}
			} else {
				// In this branch the term is checked against fechaInicio itself. The value must
				// start with a four-digit year or validarPlazo throws, and the catch below logs it
				// and rethrows.
				procMasivo = obtenerProcesoMasivoDAO(
						Utilitario.obtenerUsuarioBean().getNumRUC(), fechaInicio, fechaFin,
						numTicket);
				if (procMasivo != null && !procMasivo.isEmpty()) {
					if (validarPlazo(fechaInicio)) {
						mapaDatos.put("codigoValidacion", "1");
					} else if (!validarPlazo(fechaInicio)) {
						mapaDatos.put("codigoValidacion", "2");
					} else {
						mapaDatos.put("codigoValidacion", "0");
					}
				} else {
					mapaDatos.put("codigoValidacion", "0");
				}
			}
			return mapaDatos;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			// The exception is logged, then rethrown unchanged to the caller.
			throw e;
		}
	}

	// El periodo es valido si desde el 1 de enero del anio siguiente no han pasado mas de 6 anios
	private boolean validarPlazo(final String perIni) {
		boolean validar = true;

		final String periodoInicio = perIni;
		// The term starts on 1 January of the year after the period's year. For a period starting
		// with year Y, the span runs from 01/01/(Y+1) to today, formatted dd/MM/yyyy. perIni must
		// begin with four digits.
		final String fechaInicio = "01/01/"
				+ String.valueOf(Integer.parseInt(
						periodoInicio.substring(0, 4)) + 1);
		final String fechaFin = Utilitario.convertfechaDateToString(new Date(),"dd/MM/yyyy");

		final ChronoPeriod period = Utilitario.betweenFecha(fechaInicio, fechaFin,
				"dd/MM/yyyy");
		// Only the whole-year part of the period is compared. A span of 6 years and 11 months
		// still passes, and one of 7 years fails.
		if (period.get(ChronoUnit.YEARS) > 6) {
			validar = false;
		}
		return validar;
	}

	/**
	 * Resolves the ticket folder as a child of the user's files directory. A ticket value that
	 * canonicalises outside that base, such as one containing "..", returns null instead of a
	 * folder.
	 */
	private File obtenerCarpetaTicket(String numTicket) {
		File base = new File(new StringBuilder().append(RUTA_SQLITE)
				.append(IntegradorDesktopApp.numRuc).append("/files").toString());
		File carpeta = new File(base, String.valueOf(numTicket));
		try {
			if (carpeta.getCanonicalFile().toPath()
					.startsWith(base.getCanonicalFile().toPath())) {
				return carpeta;
			}
		} catch (IOException e) {
			LOGGER.error(e.getMessage());
		}
		return null;
	}

	/**
	 * Returns 1 only when the folder exists and contains at least two entries. A folder with a
	 * single file, an empty folder or a missing folder gives 0.
	 */
	private int validaArchivoReporte(String numTicket) {

		File file = obtenerCarpetaTicket(numTicket);

		if (file != null && file.exists()) {
			File[] lista = file.listFiles();
			if (lista.length > 1)
				return 1;
		}
		return 0;
	}

	@Override
	public void descargarArchivoXNombre(String nombre, String numTicket) throws Exception {
		// Argument order is swapped on delegation: the ticket goes first, then the file name.
		ExportarUtil.descargarNombreArchivo(numTicket,nombre);
	}

	
	@Override
	public void descargarArchivoXNombre(String periodo, String nombre, String numTicket)
			throws Exception {

		// Delegates with period, ticket and name, in that order, to the three-argument
		// ExportarUtil overload.
		ExportarUtil.descargarNombreArchivo(periodo,numTicket,nombre);
	}

	@Override
	public ArchivoReporte listarArchivoReporte(String numTicket) {
		ArchivoReporte archivoReporte = new ArchivoReporte();
		List<ArchivoReporte.Reporte> reporte = new ArrayList<>();
		
		File file = obtenerCarpetaTicket(numTicket);
		try {
			if (file != null && file.exists()) {
				File[] lista = file.listFiles();
				
				for(File archivo: lista) {
					ArchivoReporte.Reporte archivoLista = new ArchivoReporte.Reporte();
					archivoLista.setNomArchivoReporte(archivo.getName());
					reporte.add(archivoLista);
				}
			}
			archivoReporte.setArchivoReporte(reporte);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return archivoReporte;
	}


	@Override
	public List<ProcMasivo> obtenerProcesosMasivosPorCodigo(String numRuc, String perTributario, String codProceso) throws Exception {
		// Filters by RUC, period and process code. The first DAO argument is null, as in the other
		// DAO calls in this class.
		return iProcesoMasivoDAO.obtenerListadoProcesoMasivo(null, numRuc,
				perTributario, codProceso);
	}
}
