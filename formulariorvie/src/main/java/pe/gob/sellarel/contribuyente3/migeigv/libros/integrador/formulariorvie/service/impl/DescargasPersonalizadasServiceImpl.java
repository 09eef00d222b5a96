/*
 * Keeps local database records of downloads that are identified by a ticket number. There are
 * three kinds of record: a mass-process row, a ticket row and per-file load rows. One service
 * class gets four DAOs from the persistence factory and delegates to them, passing null as the
 * first argument of every DAO call. Registering a download first deletes every local row for the
 * ticket, then inserts a process row and a ticket row. The ticket row's final delta date is the
 * process row's start timestamp. Status queries turn the latest process row into a one-page
 * EstadoEnvioTicket response holding zero or one record, with counts from the result row and a
 * flag computed from the ticket's folder on disk.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.DetalleTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPersonalizadoCargaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPersonalizadoTicketDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PersonTicket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasRes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumEstadosProceso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumProcesos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumResultadoCarga;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EnumTipoFragmento;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.OrigenEnvio;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.DescargasPersonalizadasService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Holds no state besides the four DAO references, which the constructor sets once and nothing
 * reassigns, so a single instance can serve every call below.
 */
public class DescargasPersonalizadasServiceImpl implements DescargasPersonalizadasService {

	private static final Logger LOGGER = Logger.getLogger(DescargasPersonalizadasServiceImpl.class);

	/**
	 * Instancia para obtener el Proceso Masivo
	 */
	private IProcesoMasivoDAO procesoMasivoDAO;

	/**
	 * Instancia para obtener los datos de Personalizados Carga
	 */
	private IPersonalizadoCargaDAO personalizadoCargaDAO;

	/**
	 * Instancia para obtener los datos de Personalizados Ticket
	 */
	private IPersonalizadoTicketDAO personalizadoTicketDAO;

	/**
	 * Interfaz para el acceso de datos de los parametros
	 */
	private IParametroDao parametroDAO;

	/**
	 * Constructor de la clase
	 */
	public DescargasPersonalizadasServiceImpl() {
		// The DAOs come from PersistenciaFactory rather than from callers, so using a different
		// DAO implementation means changing the factory, not this class.
		this.procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();
		this.personalizadoCargaDAO = PersistenciaFactory.crearPersonalizadoCargaDAO();
		this.personalizadoTicketDAO = PersistenciaFactory.crearPersonalizadoTicketDAO();
		this.parametroDAO = PersistenciaFactory.crearParametrooDAO();
	}

	/**
	 * Expects params to carry numTicket, codProceso as a decimal integer, tipoDesPer and
	 * fechaDelta. codProceso is parsed only after the delete on the next line, so a non-numeric
	 * value throws NumberFormatException when the ticket's old rows are already gone.
	 */
	@Override
	public void grabarDatosDescargaPersonalizado(Map<String, String> params) throws Exception {

		// limpia basedatos
		this.eliminarTicketLocal(params.get("numTicket"));

		// crear datos proceso masivo
		ProcMasivo procMasivo = new ProcMasivo();
		procMasivo.setNum_ticket(params.get("numTicket"));
		procMasivo.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
		// The period comes from the ConstantesFormulario.PERIODO constant, not from params, and
		// must parse as an integer.
		procMasivo.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
		// A new row starts with an empty imported file name, no load date, state code "01" and an
		// empty sub-state.
		procMasivo.setNom_arch_impor("");
		procMasivo.setFec_carg_impor(null);
		procMasivo.setCod_proceso(Integer.parseInt(params.get("codProceso")));
		procMasivo.setCod_esta_proceso("01");
		procMasivo.setCod_esta_sub_proc("");
		procMasivo.setCod_origen_envio(OrigenEnvio.CLIENTE_DESKTOP.getCodigo());
		// The start time is stored as formatted text. The later new Date() calls for the
		// registration dates can differ from it by the time elapsed between calls.
		procMasivo.setFec_inicio_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		procMasivo.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		procMasivo.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

		// crear datos personalizado ticket
		PersonTicket personTicketNew = new PersonTicket(params.get("numTicket"), Integer.parseInt(params.get("codProceso")), 0);
		personTicketNew.setInd_tipo_delta(params.get("tipoDesPer"));
		// Base and final fragment numbers both start at 0 for a newly registered ticket.
		personTicketNew.setNum_fragmento_base(0);
		personTicketNew.setNum_fragmento_final(0);
		personTicketNew.setFec_delta_base(params.get("fechaDelta"));
		// The request time is the date of this download; the "propuesta modificada" check compares
		// the server's proposal with it.
		personTicketNew.setFec_delta_final(procMasivo.getFec_inicio_proceso());
		personTicketNew.setInd_cargado_ok("0");
		personTicketNew.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		personTicketNew.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

		// The process row is inserted before the ticket row. Both inserts go through separate DAO
		// calls with a null first argument.
		procesoMasivoDAO.insertar(null, procMasivo);
		personalizadoTicketDAO.insertar(null, personTicketNew);
	}

	/**
	 * Looks up the stored process row for one RUC, period and ticket, passing the period through
	 * as text.
	 */
	@Override
	public ProcMasivo obtenerEstadoArchivoPersonalizadoLocal(String numRuc, String perTributario, String numTicket) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return procesoMasivoDAO.obtenerDetalleArchivoPersonalizado(null, numRuc, perTributario, numTicket);
	}

	@Override
	public String obtenerUltimoTicketMigrado(String codProceso) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return procesoMasivoDAO.obtenerUltimoTicketMigrado(null, codProceso);
	}

	@Override
	public void limpiarCambioBasedatos() throws Exception {
		parametroDAO.actualizarParametroCambioBD("0", "RVIE");
	}

	/**
	 * Builds the query map from the logged-in user's RUC, the current integer period and the given
	 * process code. The map uses the keys numRuc, perPeriodoTributario and codProceso.
	 */
	@Override
	public ProcMasivo obtenerUltimoTicket(String codProceso) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		Map<String, String> queryString = new HashMap<>();
		queryString.put("numRuc", Utilitario.obtenerUsuarioBean().getNumRUC());
		// The empty-string concatenation turns the integer period into the text the map needs.
		queryString.put("perPeriodoTributario", "" + Utilitario.obtenerPeriodoEntero());
		queryString.put("codProceso", codProceso);

		return this.procesoMasivoDAO.obtenerUltimoTicketPersonalizado(null, queryString);
	}

	@Override
	public List<ProcMasivo> obtenerListaTicketPersonalizado() throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return procesoMasivoDAO.obtenerListadoArchivoPersonalizado(null);
	}

	@Override
	public void eliminarTicketLocal(String numTicket) throws Exception {
		// Removes the ticket's rows from all three tables in the order process, load, ticket. A
		// ticket with no rows simply leaves each table unchanged as far as this code is concerned.
		procesoMasivoDAO.eliminar(null, numTicket);
		personalizadoCargaDAO.eliminar(null, numTicket);
		personalizadoTicketDAO.eliminar(null, numTicket);
	}

	/**
	 * Wraps the latest matching process row, if any, into a response with pagination. When the DAO
	 * returns null, the response holds an empty list and a total of 0.
	 */
	@Override
	public EstadoEnvioTicket obtenerUltimoTicketPersonalizado(Map<String, String> queryString) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		EstadoEnvioTicket estadoEnvioTicket = new EstadoEnvioTicket();
		List<EstadoEnvioTicket.Registros> responseEstadoTicketList = new ArrayList<>();

		// Counts records in the response; it only ever becomes 1, because at most one process row
		// is read.
		int cntTickets = 0;
		// obtiene ultimo procMasivo
		ProcMasivo procMasivo = this.procesoMasivoDAO.obtenerUltimoTicketPersonalizado(null, queryString);
		if (Objects.nonNull(procMasivo)) {
			cntTickets = 1;

			EstadoEnvioTicket.Registros registros = new EstadoEnvioTicket.Registros();
			registros.setNumTicket(procMasivo.getNum_ticket());
			registros.setPerTributario(String.valueOf(procMasivo.getPer_peri_tributa()));
			registros.setFecCargaImportacion(procMasivo.getFec_carg_impor());
			registros.setCodProceso(String.valueOf(procMasivo.getCod_proceso()));
			// The process and state descriptions are looked up from enums by the stored codes, so
			// the description text always follows the enum tables rather than the database.
			registros.setDesProceso(EnumProcesos.getByCodigo(procMasivo.getCod_proceso()).getDescripcion());
			registros.setCodEstadoProceso(procMasivo.getCod_esta_proceso());
			registros.setDesEstadoProceso(EnumEstadosProceso.getByCodigo(procMasivo.getCod_esta_proceso()).getDescripcion());
			// Sets 1 or 0 depending on how many entries the ticket's folder holds on disk (see
			// validaArchivoReporte).
			registros.setShowReporteDescarga(validaArchivoReporte(procMasivo.getNum_ticket()));

			// The file list always has exactly one entry carrying the stored file name. For rows
			// written by grabarDatosDescargaPersonalizado, that name is "".
			EstadoEnvioTicket.Archivos archivoReporte = new EstadoEnvioTicket.Archivos();
			archivoReporte.setNomArchivoReporte(procMasivo.getNom_arch_impor());
			List<EstadoEnvioTicket.Archivos> listaArch = new ArrayList<>();
			listaArch.add(archivoReporte);
			registros.setArchivoReporte(listaArch);

			// Any of the three checked exceptions from reading the result row is printed and
			// swallowed. The record is then still added, but without a DetalleTicket.
			try {
				ProcMasRes procMasRes = obtenerProcesoMasRes(Utilitario.obtenerUsuarioBean().getNumRUC(), procMasivo.getPer_peri_tributa(), procMasivo.getNum_ticket());
				DetalleTicket detalleTicket = new DetalleTicket();
				detalleTicket.setNumTicket(procMasivo.getNum_ticket());
				detalleTicket.setDesEstadoProceso(EnumEstadosProceso.getByCodigo(procMasivo.getCod_esta_proceso()).getDescripcion());
				detalleTicket.setFecCargaImportacion(procMasivo.getFec_carg_impor());
				// Characters 11 to 18 are the time part of a value laid out as yyyy-MM-dd
				// HH:mm:ss. For example, the tail "10:15:30" is taken after the ten-character date
				// and the space. A null value or the literal text "null" gives "".
				detalleTicket.setHoraCargaImportacion(procMasivo.getFec_carg_impor() != null && !"null".equals(procMasivo.getFec_carg_impor()) ? procMasivo.getFec_carg_impor().substring(11, 19) : "");

				// Counts default to zero and are overwritten only when a result row exists, so the
				// detail never carries null counts from a missing row.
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

		// paginacion
		Paginacion paginacion = new Paginacion();
		// Pagination is fixed at page 1 with 50 per page, because the list never holds more than
		// one record.
		paginacion.setPage(1);
		paginacion.setPerPage(50);
		paginacion.setTotalRegistros(cntTickets);

		estadoEnvioTicket.setRegistros(responseEstadoTicketList);
		estadoEnvioTicket.setPaginacion(paginacion);

		return estadoEnvioTicket;
	}

	/**
	 * Stores the first record of a response as a local process row and returns the DAO insert
	 * result. Any further records are ignored. The response must have at least one record, or
	 * get(0) throws, and that record must carry a DetalleTicket, or the start-time line throws
	 * NullPointerException.
	 */
	@Override
	public int agregarTicketProcesoMasivo(Map<String, String> queryString, EstadoEnvioTicket estadoEnvioTicket) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		EstadoEnvioTicket.Registros registros = estadoEnvioTicket.getRegistros().get(0);
		ProcMasivo procMasivo = new ProcMasivo();
		procMasivo.setNum_ticket(registros.getNumTicket());
		procMasivo.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
		procMasivo.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
		// The report file name is taken from the first entry of the file list; the DAO insert
		// below does not write this column.
		procMasivo.setNom_arch_impor(Objects.nonNull(registros.getArchivoReporte()) && !registros.getArchivoReporte().isEmpty() ? registros.getArchivoReporte().get(0).getNomArchivoReporte() : "");
		procMasivo.setFec_carg_impor(null);
		procMasivo.setCod_proceso(Integer.parseInt(registros.getCodProceso()));
		// A received state code "07", compared ignoring case, is stored as "11". Any other code,
		// including null, is copied unchanged.
		if ("07".equalsIgnoreCase(registros.getCodEstadoProceso())) {
			procMasivo.setCod_esta_proceso("11");
		} else {
			procMasivo.setCod_esta_proceso(registros.getCodEstadoProceso());
		}
		procMasivo.setCod_origen_envio(OrigenEnvio.CLIENTE_DESKTOP.getCodigo());
		// Joins the date and time fields with a space. When the time came from the substring step,
		// this rebuilds a yyyy-MM-dd HH:mm:ss style text. An empty time leaves the date followed
		// by a trailing space.
		procMasivo.setFec_inicio_proceso(registros.getDetalleTicket().getFecCargaImportacion() + " " + registros.getDetalleTicket().getHoraCargaImportacion());
		procMasivo.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		procMasivo.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		// Registration, end and modification times each call new Date() separately, so the three
		// texts can differ by the time between calls.
		procMasivo.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		procMasivo.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		procMasivo.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

		return this.procesoMasivoDAO.insertar(null, procMasivo);
	}

	@Override
	public int actualizarEstadoProcesoMasivo(Map<String, String> queryString) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		// The map is handed to the DAO unchanged; which keys it must contain is decided there.
		return this.procesoMasivoDAO.actualizarEstadoProcesoMasivo(null, queryString);
	}

	/**
	 * Metodo obtiene incluye la lista de archivos de la base de datos local.
	 *
	 * @param numTicket
	 * @param codLibro
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<PersonCarga> obtenerListaArchivosPersonalizados(String numTicket, String codLibro)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		// Lists the load rows of one ticket and book code. The overload below adds a fragment-type
		// filter.
		return this.personalizadoCargaDAO.obtenerListaArchivosPersonalizados(null, numTicket, codLibro);
	}

	/**
	 * Obtener fecha Ultima propuesta descargada.
	 *
	 * @param queryString
	 * @return
	 * @throws Exception
	 */
	@Override
	public Date obtenerFechaUltimaPropuestaDescargada(Map<String, String> queryString) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return null;
	}

	/**
	 * Metodo obtiene incluye la lista de archivos de la base de datos local.
	 *
	 * @param numTicket
	 * @param codLibro
	 * @param tipoDataFragmento
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<PersonCarga> obtenerListaArchivosPersonalizados(String numTicket, String codLibro,
			EnumTipoFragmento tipoDataFragmento) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		// Same lookup as the two-argument form, narrowed by the given EnumTipoFragmento.
		return this.personalizadoCargaDAO.obtenerListaArchivosPersonalizados(null, numTicket, codLibro,
				tipoDataFragmento);
	}

	/**
	 * Inserts one load row as given; nothing in it is filled or checked here.
	 */
	@Override
	public Integer agregarPersonalizadoCargaArchivo(PersonCarga personCarga)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return this.personalizadoCargaDAO.insertar(null, personCarga);
	}

	@Override
	public int agregarPersonalizadoTicketDetalle(PersonTicket personTicket)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return this.personalizadoTicketDAO.insertar(null, personTicket);
	}

	/**
	 * Updates an existing ticket row. The counterpart to agregarPersonalizadoTicketDetalle, which
	 * inserts one.
	 */
	@Override
	public int actualizarPersonalizadoTicketDetalle(PersonTicket personTicket)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return this.personalizadoTicketDAO.actualizar(null, personTicket);
	}

	/**
	 * The download-stage and load-stage updates below differ only in the DAO method called, each
	 * taking the whole PersonCarga.
	 */
	@Override
	public Integer actualizarIndicadorEtapaDescargaPersonalizado(PersonCarga personCarga)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return this.personalizadoCargaDAO.editaIndicadorEtapaDescarga(null, personCarga);
	}

	@Override
	public Integer actualizarIndicadorEtapaCargaPersonalizado(PersonCarga personCarga)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return this.personalizadoCargaDAO.editaIndicadorEtapaCarga(null, personCarga);
	}

	/**
	 * Returns whatever the DAO reports as the highest fragment number stored for the ticket and
	 * book.
	 */
	@Override
	public Integer obtenerNumeroFragmentoMaximoTicket(String numTicket, String codLibro)
			throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return this.personalizadoCargaDAO.obtenerNumeroFragmentoMaximoTicket(null, numTicket, codLibro);
	}

	/**
	 * valida si archivo tiene reporte
	 */
	private int validaArchivoReporte(String numTicket) {
		// The path is built from the static IntegradorDesktopApp.numRuc and the ticket number, not
		// from the user bean used elsewhere in this class.
		String ruta = "/data/usuario/" + IntegradorDesktopApp.numRuc + "/" + "files" + "/" + numTicket + "/";

		File file = new File(ruta);
		if (file.exists()) {
			File[] lista = file.listFiles();
			// Returns 1 only when the folder holds two or more entries; a folder with a single
			// entry, or no folder, gives 0.
			if (lista.length > 1) {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Obtiene un proceso masivo registro
	 *
	 * @param numRuc
	 * @param perTributario
	 * @param numTicket
	 * @return
	 * @throws Exception
	 */
	private ProcMasRes obtenerProcesoMasRes(String numRuc, Integer perTributario, String numTicket) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		// Reads the result row whose counts fill the ticket detail. A null return means no counts,
		// and the caller then keeps its zero defaults.
		return this.procesoMasivoDAO.obtenerProcesoMasivoRes(null, numRuc, perTributario, numTicket);
	}

	/**
	 * Metodo para Obtener Personalizado Carga en base a numero de Ticket y tipo de Libro para personalizado
	 */
	@Override
	public PersonCarga obtenerPersonalizadoCarga(String numTicket, String codLibro, String nomArchivoPerson)
			throws Exception {
		return this.personalizadoCargaDAO.obtenerPersonalizadoCarga(null, numTicket, codLibro, nomArchivoPerson);
	}

	@Override
	public PersonTicket obtenerPersonalizadoTicket(String numTicket,int codProceso, int codSubProceso) throws Exception {
		return this.personalizadoTicketDAO.obtenerPersonalizadoTicket(null,numTicket,codProceso, codSubProceso);
	}

	/**
	 * Selects the latest ticket row for a process and sub-process, filtered by the given load
	 * result.
	 */
	@Override
	public PersonTicket obtenerUltimoTicketPorResultadoCarga(int codProceso, int codSubProceso,EnumResultadoCarga resultadoCarga) throws Exception {
		return this.personalizadoTicketDAO.obtenerUltimoTicketPorResultadoCarga(null,codProceso, codSubProceso,resultadoCarga);
	}

	@Override
	public PersonTicket obtenerUltimoPersonTicketGenerado(int codProceso, int codSubProceso)throws Exception {
		return this.personalizadoTicketDAO.obtenerUltimoPersonTicketGenerado(null,codProceso, codSubProceso);
	}

	@Override
	public String obtenerCodigoEstadoProceso(String numTicket) throws Exception {
		return this.procesoMasivoDAO.obtenerCodigoEstadoProceso(null, numTicket);
	}

	@Override
	public Integer obtenerEstadoPropuesta(String numRuc, String periodo) throws Exception {
		// The period must be a decimal integer string; otherwise Integer.valueOf throws
		// NumberFormatException before the DAO is called.
		Integer perTributario = Integer.valueOf(periodo);
		return this.procesoMasivoDAO.obtenerEstadoPropuesta(null, numRuc, perTributario);
	}

	@Override
	public String obtenerUltimoTicketMigradoProceso() throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return this.procesoMasivoDAO.obtenerUltimoTicketMigradoProceso(null);
	}

	@Override
	public Integer obtenerCodTipoPreliminar(String numRuc, String periodo) throws Exception {
		// Unlike obtenerEstadoPropuesta, the period is passed to the DAO as the original string
		// without parsing.
		return this.procesoMasivoDAO.obtenerCodTipoPreliminar(null, numRuc, periodo);
	}
}
