/*
 * Turns a request for CAR data into a pipe-separated text file built in the background, and
 * returns a ticket number at once. generarReporteCar reserves the ticket number, then starts a
 * thread that picks a DAO query by phase code and hands the rows, the column titles and the
 * property names to ExportarUtil. It then records the ticket's outcome through the mass-process
 * DAO. The two column methods return parallel lists that fix the file layout, and
 * generarNombreArchivo builds the file name.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.DescargarCar;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.DescargaCARService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;

public class DescargaCARServiceImpl implements DescargaCARService {

	private static final Logger LOGGER = Logger
			.getLogger(DescargaCARServiceImpl.class);
	/**
	 * Each instance builds its own services and takes its DAOs from PersistenciaFactory; the
	 * background thread reads these fields after generarReporteCar has returned.
	 */
	private CorrelativoTicketService correlativoTicketService = new CorrelativoTicketServiceImpl();
	private GeneralService generalService = new GeneralServiceImpl();
	private IPropuestaComprobanteDAO iPropuestaComprobanteDAO = PersistenciaFactory
			.crearPropuestaComprobanteDAO();
	private IComprobanteLibroDAO iComprobanteLibroDAO = PersistenciaFactory
			.crearComprobanteLibroDAO();
	private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory
			.crearProcesoMasivoDAO();

	/**
	 * Correlative type passed to obtenerActualCorrelativo together with the literals 15 and "05"
	 * to draw the next ticket number.
	 */
	private static final String TIPO_CORRELATIVO_SOLICITUD_GEN_ARCHIVO = "03";

	/**
	 * Se obtiene los campos desde la base de datos y éstos son procesados en
	 * segundo plano para su descarga
	 * 
	 */
	@Override
	public Ticket generarReporteCar(String numRuc, Integer perPeriodoTributaria,
			final String codFase) throws Exception {

		try {
			// The number is reserved before the thread starts, so the caller's ticket and every
			// process record written later share the same value.
			String numTicket = correlativoTicketService
					.obtenerActualCorrelativo(
							TIPO_CORRELATIVO_SOLICITUD_GEN_ARCHIVO,
							15,
							"05");
			Ticket ticket = new Ticket();
			ticket.setNumTicket(numTicket);

			// The file is built on a separate thread, so the caller gets the ticket back at once.
			// A failure inside this block is logged and ends the ticket with state "11".
			new Thread(() -> {
				try {
					// lista starts empty and nombreFase starts null, so a codFase outside "1", "2"
					// and "4" reaches the export with no rows and a null phase name.
					String nombreFase = null;
					List<DescargarCar> lista = new ArrayList<DescargarCar>();
					// Codes "2" and "4" query comprobante-libro rows filtered by a registration
					// state constant; code "1" queries the proposal DAO instead.
					switch (codFase) {
					case "1":
						lista = iPropuestaComprobanteDAO
								.listaPropuestaDescargaCar(null, numRuc,
										perPeriodoTributaria);
						nombreFase = "DESCARGACARPROPUESTARVIE";
						break;
					case "2":
						if ("3".equals("3")) {
							lista = iComprobanteLibroDAO
									.listaComprobanteLibroDescargaCar(null,
											numRuc, perPeriodoTributaria,
											ConstantesFormulario.COD_ESTADO_REGIS_EN_GENERACION_REGISTRO);
							nombreFase = "DESCARGACARPRELIMINARENGENERACION";
						} else {
							lista = iComprobanteLibroDAO
									.listaComprobanteLibroDescargaCar(null,
											numRuc, perPeriodoTributaria,
											ConstantesFormulario.COD_ESTADO_REGIS_PRELIMINAR);
							nombreFase = "DESCARGACARPRELIMINAR";
						}

						break;
					case "4":
						lista = iComprobanteLibroDAO
								.listaComprobanteLibroDescargaCar(null, numRuc,
										perPeriodoTributaria,
										ConstantesFormulario.COD_ESTADO_REGIS_RVIE);
						nombreFase = "DESCARGACARREGISTRORVIE";
						break;
					default:
						break;
					}

					Archivo archivo = new Archivo();
					// Titles and property names are matched by position, so both lists must keep
					// the same length and order.
					archivo.setCabecera(excelTitleColumns());

					// The typed rows are copied into a new list of Object before being set on the
					// Archivo.
					archivo.setListaElementos(new ArrayList<Object>(lista));
					archivo.setSeparador("|");
					archivo.setListaCampos(excelPropertieColumns());

					archivo.setNombreArchivo(generarNombreArchivo(nombreFase));
					archivo.setTicket(numTicket);
					archivo.setTipoArchivo("Txt");
					ExportarUtil.descargarArchivo(archivo);

					ProcMasivo procesoMasi = new ProcMasivo();
					// RUC and period come from the session user and Utilitario, not from the
					// numRuc and perPeriodoTributaria parameters used for the query.
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean()
							.getNumRUC());
					procesoMasi.setPer_peri_tributa(Utilitario
							.obtenerPeriodoEntero());
					procesoMasi.setNum_ticket(numTicket);
					// The stored file name is the generated base name, a dot, and the lowercased
					// extension that archivo reports.
					procesoMasi.setNom_arch_impor(archivo.getNombreArchivo()
							+ "."
							+ archivo.getExtension().toLowerCase());
					procesoMasi
							.setFec_carg_impor(Utilitario
									.convertfechaDateToString(
											new Date(),
											"yyyy-MM-dd HH:mm:ss"));
					// State "06" is written only on this path, after the export has returned.
					procesoMasi
							.setCod_esta_proceso("06");
					procesoMasi.setCod_usumodif(Utilitario
							.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi
							.setFec_modif(Utilitario
									.convertfechaDateToString(
											new Date(),
											"yyyy-MM-dd HH:mm:ss"));

					// This runs only after descargarArchivo returns. If the export throws, the
					// catch below ends the ticket with state "11" instead.
					iProcesoMasivoDAO.actualizarProceso(procesoMasi, null);
				} catch (Exception e1) {
					LOGGER.error("Error al actualizarControlProceso "
							+ e1.getMessage(), e1);
					try {
						ProcMasivo procesoError = new ProcMasivo();
						// The error record carries the same RUC, period, ticket and user fields as
						// the success record but no file name or load date.
						procesoError.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
						procesoError.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
						procesoError.setNum_ticket(numTicket);
						procesoError.setCod_esta_proceso("11");
						procesoError.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
						procesoError.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
						iProcesoMasivoDAO.actualizarProceso(procesoError, null);
					} catch (Exception e2) {
						LOGGER.error("Error al actualizarControlProceso " + e2.getMessage(), e2);
					}
				}
			}).start();

			// The ticket holds only the number; the file and its state are written later by the
			// thread.
			return ticket;
		} catch (Exception e) {
			// This catch only sees failures from reserving the ticket or starting the thread, and
			// it rethrows them after logging.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Método que genera el nombre del archivo a descargar
	 * 
	 * @return String
	 */
	public String generarNombreArchivo(String nombreFase) {
		// The name is the user's RUC, a hyphen, the phase name and the current timestamp from
		// Utilitario, with no separator between the phase and the timestamp. A null phase becomes
		// the text "null" under Java string concatenation.
		String nombreArchivo = Utilitario.obtenerUsuarioBean().getNumRUC()
				+ "-" + nombreFase
				+ Utilitario.obtenerFechaFormatoActualyyyyMMddHHmmss();
		return nombreArchivo;
	}

	/**
	 * Método que retorna la lista de títulos de las columnas del archivo a
	 * descargar.
	 * 
	 * @return List<String>
	 */

	public List<String> excelTitleColumns() {

		// Five titles, matching one to one with the five property names from
		// excelPropertieColumns.
		List<String> listaArchivo = new ArrayList<String>();

		listaArchivo.add("RUC");
		listaArchivo.add("Tipo de Comprobante de Pago o Documento");
		listaArchivo
				.add("N\u00famero serie del comprobante de pago o documento , o "
						+ "n\u00famero de serie de la maquina registradora");
		listaArchivo.add("N\u00famero del comprobante de pago o documento.");
		listaArchivo.add("CAR");
		return listaArchivo;
	}

	/**
	 * Método que retorna la lista de las propiedades de las columnas del
	 * archivo a descargar.
	 * 
	 * @return List<String>
	 */

	public List<String> excelPropertieColumns() {

		// These strings name the DescargarCar properties read for each row, in the same order as
		// the column titles.
		List<String> listaArchivo = new ArrayList<String>();

		listaArchivo.add("numRuc");
		listaArchivo.add("tipoCDP");
		listaArchivo.add("numSerie");
		listaArchivo.add("numCDP");
		listaArchivo.add("car");

		return listaArchivo;
	}

}
