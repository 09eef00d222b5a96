package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.AjustesPosterioresPARCNDResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaAjustesPosterioresPARCRCEResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjustPostAntSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;

/**
 * Builds the download of later adjustments for earlier periods. It produces three exports,
 * general, simplified and non-domiciled, zips them into a per-ticket folder and records the
 * process under the ticket.
 */
public class AjustPostAntSireRCServiceImpl implements AjustPostAntSireRCService {

	private static final Logger LOGGER = Logger.getLogger(AjustPostAntSireRCServiceImpl.class);

	private IAjustePosteriorRCEDAO ajustePosteriorRCEDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();

	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();

	private GeneralService generalService = new GeneralServiceImpl();

	private IPreliminarRCEDAO preliminarRCEDAO = PersistenciaFactory.crearPreliminarRCEDAO();

	@Override
	public Ticket consultaDescargaAjustesPostPerAnte(String numRuc, String perPeriodoTributario,
			String indTipoAjustePosterior, String codLibro, int tipoArchivo) throws Exception {
		try {
			/**
			 * Permite generar un ticket para posteriores consultas.
			 */
			String numTicket = generalService.obtenerActualCorrelativo(null, "03",
					28, "05", perPeriodoTributario);
			/* Creamos el objeto ticket y agregamos al response */
			Ticket ticket = new Ticket(numTicket);

			// The export runs on a new thread, so the ticket is returned before any file exists.
			// Failures inside the thread are only printed and logged, and the caller never sees
			// them.
			new Thread(() -> {
				try {
					/* Permite obtener el libro para poder generar las demas tres descargas */
					CabRegLbroRCE libroRCE = preliminarRCEDAO.obtenerCabRegLbro(numRuc, null,
							"080000", "", perPeriodoTributario);

					// A null header or null type code throws here and ends the whole background
					// task. Codes "2" and "7" give "1", "8" and "9" give "2", and any other code
					// leaves "".
					String libro = libroRCE.getCod_tipo_regist();
					String conInfoRce = "";
					if (libro.equals("2")) {
						conInfoRce = "1";
					} else if (libro.equals("7")) {
						conInfoRce = "1";
					} else if (libro.equals("8")) {
						conInfoRce = "2";
					} else if (libro.equals("9")) {
						conInfoRce = "2";
					}

					String tipoPreliminar = libroRCE.getCod_tipo_prelimin();

					String codTipoPrel = "";

					// An unmatched preliminary type leaves codTipoPrel empty, and that empty value
					// goes into the file name.
					if (tipoPreliminar.equals("1")) {
						codTipoPrel = "01";
					} else if (tipoPreliminar.equals("2")) {
						codTipoPrel = "02";
					} else if (tipoPreliminar.equals("10")) {
						codTipoPrel = "03";
					} else if (tipoPreliminar.equals("12")) {
						codTipoPrel = "04";
					} else if (tipoPreliminar.equals("12")) {
						codTipoPrel = "05";
					} else if (tipoPreliminar.equals("13")) {
						codTipoPrel = "06";

					}

					String file = Utilitario.nombreArchivoZipDescargaRCE(codTipoPrel, conInfoRce);

					String extension = ".zip";

					enviarArchivos(numRuc, perPeriodoTributario, numTicket, file, indTipoAjustePosterior, codLibro,
							tipoArchivo, extension);

					// This runs whenever the export returns, because enviarArchivos catches all of
					// its own exceptions. Status "06" is therefore written even if no file was
					// produced.
					ProcMasivoRCE procesoMasi = ProcMasivoRCE.builder().build();
					procesoMasi.setCod_libro("080400");
					procesoMasi.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
					// The record is keyed by ConstantesFormulario.PERIODO, not by the requested
					// perPeriodoTributario.
					procesoMasi.setPer_peri_tributa(ConstantesFormulario.PERIODO);
					procesoMasi.setNum_ticket(numTicket);
					// This must match the zip name built in enviarArchivos, which is the same file
					// name plus ".zip".
					procesoMasi.setNom_arch_impor(file + extension);
					procesoMasi.setFec_carg_impor(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
					procesoMasi.setCod_esta_proceso("06");
					procesoMasi.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
					procesoMasi.setFec_modif(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));

					procesoMasivoDAO.actualizarProceso(procesoMasi, ConstantesFormulario.PERIODO);

				} catch (Exception e1) {
					e1.printStackTrace();
					LOGGER.info("Error Ajuste Posteriores Per Anterior" + e1.getMessage());
				}
			}).start();

			return ticket;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Writes the three exports into the ticket folder, zips the folder and removes the text files.
	 * It logs errors and never throws.
	 */
	private void enviarArchivos(String numRuc, String periodo, String numTicket, String nombreArchivo,
			String indTipoAjustePosterior, String codLibro, int tipoArchivo, String extension) {

		try {

			String ruta = ExportarUtil.getRuta(numTicket, periodo);
						
			String fileDescargaRCE = nombreArchivo + extension;
			exportarAjustesPostPerAntGeneralTxt(numRuc, periodo, numTicket, indTipoAjustePosterior, codLibro,
					tipoArchivo);
			exportarAjustesPostPerAntSimpliTxt(numRuc, periodo, numTicket, indTipoAjustePosterior, codLibro,
					tipoArchivo);
			exportarAjustePostNoDomicTxt(numRuc, periodo, numTicket, indTipoAjustePosterior, codLibro, tipoArchivo);

			// The three exports must finish before this listing, because every file then in the
			// ticket folder is zipped, whatever produced it.
			String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta), ruta);

			String zipFile = ruta.concat(fileDescargaRCE);
			
			try {
				// A zip failure is only logged, and the cleanup loop below still runs.
				ZipUtility.zip(myFiles, zipFile);
			} catch (Exception e) {
				LOGGER.error("Error al zipear Ajuste Posteriores Per Anterior " + e.getMessage());
			}

			// Borra los archivos de texto ya incluidos en el zip
			for (int i = 0; i < myFiles.length; i++) {
				File exist = new File(myFiles[i]);

				if (exist.exists()) {
					String fileName = exist.getName();
					// lastIndexOf gives -1 when the name has no dot, so the whole name is
					// compared, e.g. "datos" yields "datos".
					String extensionFile = fileName.substring(fileName.lastIndexOf(".") + 1);
					// Only ".txt" files, in any letter case, are removed. When tipoArchivo is not
					// 0 the ".csv" exports stay in the folder next to the zip.
					if ("Txt".equalsIgnoreCase(extensionFile)) {
						exist.delete();
					}
				}
			}

		} catch (Exception e) {
			LOGGER.error("Error procesar Ajuste Posteriores Per Anterior " + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * Reads the stream to its end in 1024-byte chunks. The stream is left open for the caller to
	 * close.
	 */
	public static byte[] toByteArray(InputStream in) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;

		while ((len = in.read(buffer)) != -1) {
			os.write(buffer, 0, len);
		}

		return os.toByteArray();
	}

	/**
	 * Exports the general adjustments file. Any exception is printed and swallowed, so the next
	 * export still runs.
	 */
	private void exportarAjustesPostPerAntGeneralTxt(String numRuc, String perPeriodoTributario, String numTicket,
			String indTipoAjustePosterior, String codLibro, int tipoArchivo) {

		try {			
			
			LOGGER.info("<<EXPORTAR CP - REGISTRO AJUSTE POSTERIORES PERIODO ANTERIORES RCE>> INICIA");

			List<ListaAjustesPosterioresPARCRCEResponse.Registro> listaAjuste = new ArrayList<ListaAjustesPosterioresPARCRCEResponse.Registro>();

			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			int ajusteGene = 0;

			// A tipoArchivo of 0 selects Txt. Every other value selects Csv. The Txt separator
			// holds a backslash before the pipe.
			if (0 == tipoArchivo) {
				archivo.setTipoArchivo("Txt");
				archivo.setSeparador("\\|");
			} else {
				archivo.setTipoArchivo("Csv");
				archivo.setSeparador(",");
			}

			// The book header is read again for each file, so there are four reads per request,
			// counting the one in the thread.
			CabRegLbroRCE libroRCE = preliminarRCEDAO.obtenerCabRegLbro(numRuc, null,
					"080000", "", perPeriodoTributario);

			String libro = libroRCE.getCod_tipo_regist();
			String conInfoRce = "";
			if (libro.equals("2")) {
				conInfoRce = "1";
			} else if (libro.equals("7")) {
				conInfoRce = "1";
			} else if (libro.equals("8")) {
				conInfoRce = "2";
			} else if (libro.equals("9")) {
				conInfoRce = "2";
			}

			String tipoPreliminar = libroRCE.getCod_tipo_prelimin();

			String codTipoPrel = "";

			if (tipoPreliminar.equals("1")) {
				codTipoPrel = "01";
			} else if (tipoPreliminar.equals("2")) {
				codTipoPrel = "02";
			} else if (tipoPreliminar.equals("10")) {
				codTipoPrel = "03";
			} else if (tipoPreliminar.equals("12")) {
				codTipoPrel = "04";
			} else if (tipoPreliminar.equals("12")) {
				codTipoPrel = "05";
			} else if (tipoPreliminar.equals("13")) {
				codTipoPrel = "06";

			}

			archivo.setNombreArchivo(Utilitario.nombreArchivoAjusPosterior(codTipoPrel, conInfoRce, ajusteGene));
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_GENERAL);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_GENERAL);

			String registros = ajustePosteriorRCEDAO.exportarCompAjusPostPAG(numRuc, perPeriodoTributario,
					indTipoAjustePosterior, codLibro);
			// The DAO text carries the "#{campos}" placeholder, and the column list is put in its
			// place here.
			registros = registros.replace("#{campos}",
					ConstantesFormulario.CAMPO_EXPORTAR_AJUSTE_POS_PERANT_GENERAL);
			// UNION ALL needs the header select and the record select to return the same number of
			// columns. Duplicate rows are kept.
			String query = ConstantesFormulario.CABECERA_EXPORTAR_AJUSTE_POS_PERANT_GENERAL + " UNION ALL "
					+ registros;

			System.out.println("------------------------------------------>" + query);

			// This list is always empty. The rows come from the query passed to
			// descargarArchivoPorCMD.
			archivo.setListaElementos(new ArrayList<ListaAjustesPosterioresPARCRCEResponse.Registro>(listaAjuste));

			LOGGER.info(
					"<<EXPORTAR CP - AJUSTE POSTERIORES PERIODO ANTERIORES RCE>> INICIA DESCARGA ARCHIVO");
			// The period passed here is the global VariablesGlobales.periodo, not
			// perPeriodoTributario.
			ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
			LOGGER.info(
					"<<EXPORTAR CP - AJUSTE POSTERIORES PERIODO ANTERIORES RCE>> FINALIZA DESCARGA ARCHIVO");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Exports the simplified adjustments file. It uses the same naming rules as the general file,
	 * with a different header, field list and query.
	 */
	private void exportarAjustesPostPerAntSimpliTxt(String numRuc, String perPeriodoTributario, String numTicket,
			String indTipoAjustePosterior, String codLibro, int tipoArchivo) {
		try {

			LOGGER.info("<<EXPORTAR CP - REGISTRO AJUSTE POSTERIORES PERIODO ANTERIORES SIMPLIFICADO>> INICIA");

			List<ListaAjustesPosterioresPARCRCEResponse.Registro> listaAjuste = new ArrayList<ListaAjustesPosterioresPARCRCEResponse.Registro>();

			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			int ajusteSimpli = 0;

			if (0 == tipoArchivo) {
				archivo.setTipoArchivo("Txt");
				archivo.setSeparador("\\|");
			} else {
				archivo.setTipoArchivo("Csv");
				archivo.setSeparador(",");
			}

			CabRegLbroRCE libroRCE = preliminarRCEDAO.obtenerCabRegLbro(numRuc, null,
					"080000", "", perPeriodoTributario);

			String libro = libroRCE.getCod_tipo_regist();
			String conInfoRce = "";
			if (libro.equals("2")) {
				conInfoRce = "1";
			} else if (libro.equals("7")) {
				conInfoRce = "1";
			} else if (libro.equals("8")) {
				conInfoRce = "2";
			} else if (libro.equals("9")) {
				conInfoRce = "2";
			}

			String tipoPreliminar = libroRCE.getCod_tipo_prelimin();

			String codTipoPrel = "";

			if (tipoPreliminar.equals("1")) {
				codTipoPrel = "01";
			} else if (tipoPreliminar.equals("2")) {
				codTipoPrel = "02";
			} else if (tipoPreliminar.equals("10")) {
				codTipoPrel = "03";
			} else if (tipoPreliminar.equals("12")) {
				codTipoPrel = "04";
			} else if (tipoPreliminar.equals("12")) {
				codTipoPrel = "05";
			} else if (tipoPreliminar.equals("13")) {
				codTipoPrel = "06";

			}

			archivo.setNombreArchivo(Utilitario.nombreArchivoAjusPosterior(codTipoPrel, conInfoRce, ajusteSimpli));
			archivo.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUSTE_POSTERIOR_PERANT_SIMPLI);
			archivo.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_POSTERIOR_PERANT_SIMPLI);

			String registros = ajustePosteriorRCEDAO.exportarCompAjusPostPAS(numRuc, perPeriodoTributario,
					indTipoAjustePosterior, codLibro);
			registros = registros.replace("#{campos}",
					ConstantesFormulario.CAMPO_EXPORTAR_AJUSTE_POS_PERANT_SIMPLI);
			String query = ConstantesFormulario.CABECERA_EXPORTAR_AJUSTE_POS_PERANT_SIMPLI + " UNION ALL "
					+ registros;

			System.out.println("------------------------------------------>" + query);

			archivo.setListaElementos(new ArrayList<ListaAjustesPosterioresPARCRCEResponse.Registro>(listaAjuste));

			LOGGER.info(
					"<<EXPORTAR CP - AJUSTE POSTERIORES PERIODO ANTERIORES SIMPLIFICADO>> INICIA DESCARGA ARCHIVO");
			ExportarUtil.descargarArchivoPorCMD(archivo, query, VariablesGlobales.periodo);
			LOGGER.info(
					"<<EXPORTAR CP - AJUSTE POSTERIORES PERIODO ANTERIORES SIMPLIFICADO>> FINALIZA DESCARGA ARCHIVO");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Exports the non-domiciled adjustments file. Its name uses its own code mapping and its own
	 * naming helper.
	 */
	private void exportarAjustePostNoDomicTxt(String numRuc, String perPeriodoTributario, String numTicket,
			String indTipoAjustePosterior, String codLibro, int tipoArchivo) {

		try {

			LOGGER.info("<<EXPORTAR CP - REGISTRO AJUSTE  POSTERIORES PERIODO ANTERIORES ND>> INICIA");

			List<AjustesPosterioresPARCNDResponse.Registro> listAjustPost = new ArrayList<AjustesPosterioresPARCNDResponse.Registro>();

			Archivo archivoNodomic = new Archivo();
			int ajusteND = 0;
			archivoNodomic.setTicket(numTicket);

			if (0 == tipoArchivo) {
				archivoNodomic.setTipoArchivo("Txt");
				archivoNodomic.setSeparador("\\|");
			} else {
				archivoNodomic.setTipoArchivo("Csv");
				archivoNodomic.setSeparador(",");
			}

			CabRegLbroRCE libroRCE = preliminarRCEDAO.obtenerCabRegLbro(numRuc, null,
					"080000", "", perPeriodoTributario);

			// This mapping differs from the one used for the other two files: "2" and "9" give
			// "1", "7" and "8" give "2", and anything else gives "".
			String libro = libroRCE.getCod_tipo_regist();
			String conInfoND = "";
			if (libro.equals("2")) {
				conInfoND = "1";
			} else if (libro.equals("7")) {
				conInfoND = "2";
			} else if (libro.equals("8")) {
				conInfoND = "2";
			} else if (libro.equals("9")) {
				conInfoND = "1";
			}

			String tipoPreliminar = libroRCE.getCod_tipo_prelimin();

			String codTipoPrel = "";

			if (tipoPreliminar.equals("1")) {
				codTipoPrel = "01";
			} else if (tipoPreliminar.equals("2")) {
				codTipoPrel = "02";
			} else if (tipoPreliminar.equals("10")) {
				codTipoPrel = "03";
			} else if (tipoPreliminar.equals("12")) {
				codTipoPrel = "04";
			} else if (tipoPreliminar.equals("12")) {
				codTipoPrel = "05";
			} else if (tipoPreliminar.equals("13")) {
				codTipoPrel = "06";

			}

			archivoNodomic
					.setNombreArchivo(Utilitario.nombreArchivoAjusPosteriorPerAntND(codTipoPrel, conInfoND, ajusteND));

			archivoNodomic.setListaElementos(new ArrayList<AjustesPosterioresPARCNDResponse.Registro>(listAjustPost));

			archivoNodomic.setCabecera(ConstantesFormulario.EXPORTAR_CABECERA_AJUST_PERANT_ND);
			archivoNodomic.setListaCampos(ConstantesFormulario.EXPORTAR_CAMPOS_AJUSTE_PERANT_ND);

			String registrosNoDomic = ajustePosteriorRCEDAO.exportarCompAjusPostND(numRuc, perPeriodoTributario,
					indTipoAjustePosterior, codLibro);
			registrosNoDomic = registrosNoDomic.replace("#{campos}",
					ConstantesFormulario.CAMPO_EXPORTAR_REGI_AJUSTE_POS_PERANT_ND);
			String queryNoDomic = ConstantesFormulario.CABECERA_EXPORTAR_REGI_AJUSTE_POS_PERANT_ND
					+ " UNION ALL " + registrosNoDomic;

			System.out.println("------------------------------------------>" + queryNoDomic);

			LOGGER.info(
					"<<EXPORTAR CP - REGISTRO AJUSTE POSTERIOR PERIODO ANTERIORES ND>> INICIA DESCARGA ARCHIVO");
			ExportarUtil.descargarArchivoPorCMD(archivoNodomic, queryNoDomic,
					VariablesGlobales.periodo);
			LOGGER.info(
					"<<EXPORTAR CP - REGISTRO AJUSTE POSTERIOR PERIODO ANTERIORES ND>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
