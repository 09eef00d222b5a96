/*
 * Migrates a taxpayer's book records, receipt lines and modified-document lines for one period
 * into the local database, reading either zip exports found in a folder or rows already parsed in
 * memory. Taxpayer number, period and user all come from static state in IntegradorDesktopApp and
 * ConstantesFormulario, so that state must be set before any migration runs. The register
 * migrations first delete the period's books and write new rows only when that delete returns 0.
 * The receipt migrations merge the zip files into text files and bulk-load them through
 * ExportarUtil.cargarArchivoPorCMD. In delta mode they read the shared static
 * ExecuteComand.RESPONSE after each load to delete and reload the rows that failed.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICabRegistroLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModLibDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModLib;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.RegOperacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Regconsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.LibrosService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.RepoExportadoresRVIEService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.VistaObservacionService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExecuteComand;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class LibrosServiceImpl implements LibrosService {

	private static final Logger LOGGER = Logger.getLogger(LibrosServiceImpl.class);

	/**
	 * The value is a regex because String.split takes a pattern; an unescaped "|" would match the
	 * empty string and split the line into single characters.
	 */
	private static final String SEPARADOR_PALOTE = "\\|";

	/**
	 * Every collaborator is built when the object is constructed, through PersistenciaFactory or
	 * direct instantiation, so each instance holds its own references and none are injected.
	 */
	private RepoExportadoresRVIEService repoExportadoresRVIEService = new RepoExportadoresRVIEServiceImpl();
	private ICabRegistroLibroDAO cabRegistroLibroDAO = PersistenciaFactory
			.crearCabRegistroLibroDAO();
	private IComprobanteLibroDAO comprobanteLibroDAO = PersistenciaFactory
			.crearComprobanteLibroDAO();
	private IRegistroRvieOperacionDAO regRvieOperacionDAO = PersistenciaFactory
			.crearRegistroRvieOperacionDAO();
	private IDocuModLibDAO docuModLibDAO = PersistenciaFactory
			.crearDocuModLibDAO();
	/**
	 * Only migrarLibros uses this service, and only when there are inconsistency rows to migrate.
	 */
	private VistaObservacionService inconsistenciasService = 
			new VistaObservacionServiceImpl();

	/**
	 * Returns the DAO's result unchanged, with null as the third argument like every other DAO
	 * call here; the register migrations in this class treat a result of 0 as the signal to go on.
	 */
	@Override
	public Integer eliminarLibrosMigracionPeriodo(String ruc, String periodo)
			throws Exception {
		return (cabRegistroLibroDAO.eliminarLibrosPeriodo(ruc,
				periodo, null));
	}

	/**
	 * Merges every zip in the folder whose name contains comprobantesLibros into one text file,
	 * converts it into a receipts file and a modified-documents file, then bulk-loads both,
	 * receipts first, through the first-version SQL scripts.
	 */
	@Override
	public void migrarComprobantesLibros(String rutaArchivo, String ticket)
			throws Exception {
		try {
			LOGGER.info("migrarComprobantesLibros..." + rutaArchivo);
			// rutaArchivo is used both as a directory and as a plain string prefix for the output
			// files, so it must end with a path separator or the text files land beside the
			// folder.
			File carpeta = new File(rutaArchivo);
			File[] names = carpeta.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					return name.contains("comprobantesLibros")
							&& name.endsWith(".zip");
				}
			});

			// File.listFiles returns null when the path is not an existing readable directory, so
			// the folder must exist before this call; an empty folder simply skips all loading.
			if (names.length > 0) {

				/** DESCARGAR COMPROBANTES **/
				ZipUtility.uniArchivosZip(names, new File(rutaArchivo
						+ "comprobantesLibros.txt"), false);
				// Reads the merged file and writes two outputs: comprobantesLibros2.txt for the
				// COMPLIBRO load and librosMod.txt for the DOCUMODLIB load.
				ZipUtility.convertirLineaComprobanteLibro(rutaArchivo
						+ "comprobantesLibros.txt", new File(rutaArchivo
						+ "comprobantesLibros2.txt"), new File(rutaArchivo
						+ "librosMod.txt"));

				/** CARGAR COMPROBANTES **/
				ExportarUtil.reemplazarCaracteresArchivo(rutaArchivo
						+ "comprobantesLibros2.txt");
				// The receipts load runs before the modified-documents load; both receive the
				// caller's ticket and an empty mode argument.
				ExportarUtil.cargarArchivoPorCMD(rutaArchivo
						+ "comprobantesLibros2.txt", ticket, "COMPLIBRO",
						"/sql/importCOMPLIBRO.sql", "");

				ExportarUtil.cargarArchivoPorCMD(rutaArchivo + "librosMod.txt",
						ticket, "DOCUMODLIB", "/sql/importDOCUMODLIB.sql", "");
			}

			LOGGER.info("Finaliza migrarComprobantesLibros..." + rutaArchivo);
		} catch (Exception e) {
			LOGGER.error("<migrarInconsistencias> : " + e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Works like migrarComprobantesLibros but loads with the second-version scripts. When
	 * tipoDelta is "D", each load is followed by a pass that deletes and reloads the rows the load
	 * reported. tipoDelta must not be null, because equals is called on it.
	 */
	@Override
	public void migrarComprobantesLibros2(String rutaArchivo, String ticket,
			String tipoDelta) throws Exception {
		try {
			LOGGER.info("migrarComprobantesLibros..." + rutaArchivo);
			File carpeta = new File(rutaArchivo);
			File[] names = carpeta.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					return name.contains("comprobantesLibros")
							&& name.endsWith(".zip");
				}
			});

			if (names.length > 0) {
				/** DESCARGAR COMPROBANTES **/
				ZipUtility.uniArchivosZip(names, new File(rutaArchivo
						+ "comprobantesLibros.txt"), false);
				ZipUtility.convertirLineaComprobanteLibro(rutaArchivo
						+ "comprobantesLibros.txt", new File(rutaArchivo
						+ "comprobantesLibros2.txt"), new File(rutaArchivo
						+ "librosMod.txt"));

				/** CARGAR COMPROBANTES **/
				ExportarUtil.reemplazarCaracteresArchivo(rutaArchivo
						+ "comprobantesLibros2.txt");
				// This load leaves its command output in the static ExecuteComand.RESPONSE, which
				// the delta branch below reads, so no other command may run between the two.
				ExportarUtil.cargarArchivoPorCMD(rutaArchivo
						+ "comprobantesLibros2.txt", ticket, "COMPLIBRO",
						"/sql/importCOMPLIBRO2.sql", "");
				// ELIMINACION X DELTA
				if (tipoDelta.equals("D")) {
					// linea separada por :
					LOGGER.info("Log....." + ExecuteComand.RESPONSE);
					if (ExecuteComand.RESPONSE.length() > 0) {
						if (ExecuteComand.RESPONSE.length() > 0) {
							String[] lineaErr = ExecuteComand.RESPONSE
									.split("\n");
							String lineasCaidos = "";
							for (String string : lineaErr) {
								// Each response line must contain a colon, or index 1 throws; for
								// a response "a:12\nb:40" the loop builds "12|40|", with a
								// trailing separator.
								lineasCaidos += string.split(":")[1] + "|";
							}

							// The receipts file, the collected numbers and the separator go to
							// ZipUtility.bajarLineaPropuesta, whose returned string drives the
							// delete; an empty result skips both the delete and the reload.
							String listCaidos = ZipUtility
									.bajarLineaPropuesta(rutaArchivo
											+ "comprobantesLibros2.txt",
											lineasCaidos, "|");
							if (listCaidos.length() > 0) {
								// The existing rows are deleted in bulk first, and then the .inc
								// file beside the receipts file is loaded in "list" mode, so the
								// reload does not meet the rows it replaces.
								comprobanteLibroDAO.eliminarComprobantesMasivo(
										listCaidos, null);
								ExportarUtil.cargarArchivoPorCMD(rutaArchivo
										+ "comprobantesLibros2.txt.inc",
										ticket, "COMPLIBRO",
										"/sql/importCOMPLIBRO2.sql", "list");
							}
						}
					}

				}

				// After this load ExecuteComand.RESPONSE holds the DOCUMODLIB command's output,
				// not the receipts output read above, so the second delta pass works on this load
				// alone.
				ExportarUtil.cargarArchivoPorCMD(rutaArchivo + "librosMod.txt",
						ticket, "DOCUMODLIB", "/sql/importDOCUMODLIB2.sql", "");
				// ELIMINACION X DELTA
				if (tipoDelta.equals("D")) {
					// linea separada por :
					LOGGER.info("Log....." + ExecuteComand.RESPONSE);
					if (ExecuteComand.RESPONSE.length() > 0) {
						if (ExecuteComand.RESPONSE.length() > 0) {
							String[] lineaErr = ExecuteComand.RESPONSE
									.split("\n");
							String lineasCaidos = "";
							for (String string : lineaErr) {
								lineasCaidos += string.split(":")[1] + "|";
							}
							// The same colon parsing as the receipts pass, applied to
							// librosMod.txt; a non-empty result deletes through docuModLibDAO and
							// reloads librosMod.txt.inc.
							String listCaidos = ZipUtility.bajarLineaPropuesta(
									rutaArchivo + "librosMod.txt",
									lineasCaidos, "|");
							if (listCaidos.length() > 0) {
								docuModLibDAO.eliminaDocuModLib(listCaidos,
										null);
								ExportarUtil.cargarArchivoPorCMD(rutaArchivo
										+ "librosMod.txt.inc", ticket,
										"DOCUMODLIB", "/sql/importDOCUMODLIB2.sql",
										"list");
							}
						}
					}

				}

			}

			LOGGER.info("Finaliza migrarComprobantesLibros..." + rutaArchivo);
		} catch (Exception e) {
			LOGGER.error("<migrarInconsistencias> : " + e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Replaces the period's book registers with the contents of the first registrosLibros zip in
	 * the folder. Each text line yields a header row, an operation row and a consolidated-totals
	 * row. With no zip, it writes a single default header instead.
	 */
	@Override
	public void migrarRegistrosLibros(String rutaArchivo) throws Exception {
		final String numRuc = IntegradorDesktopApp.numRuc;
		final String periodo = ConstantesFormulario.PERIODO;
		final String user = IntegradorDesktopApp.usuarioBean
				.getUsuarioBeanObjeto().getNumRUC();
		// The timestamp is formatted once, so every row written in this call shares the same
		// registration time.
		final String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
				.convertirFechaToString(new Date());

		try {
			LOGGER.info("migrarRegistrosLibros..." + rutaArchivo);
			Integer eliminarLibrosPeriodo = cabRegistroLibroDAO
					.eliminarLibrosPeriodo(numRuc, periodo, null);
			// Any result other than 0 skips the whole migration and only logs a message.
			if (eliminarLibrosPeriodo.intValue() == 0) {
				File carpeta = new File(rutaArchivo);
				File[] names = carpeta.listFiles(new FilenameFilter() {
					@Override
					public boolean accept(File dir, String name) {
						return name.contains("registrosLibros")
								&& name.endsWith(".zip");
					}
				});
				if (names.length > 0) {
					// Only names[0] is unzipped; the text path is derived from the zip path by
					// replacing "zip" with "txt".
					Utilitario.unzipToFile(names[0].getAbsolutePath(),
							rutaArchivo);
					String pathfile = names[0].getAbsolutePath().replace("zip",
							"txt");
					List<String> INFO = Utilitario
							.txtToListPersonalizado(pathfile);
					try {
						for (String item : INFO) {
							// The limit of -1 keeps trailing empty fields, so a line ending in
							// "||" still yields its last empty entries. Each line needs at least
							// 40 fields (indices 0 to 39), and field 0 is never read.
							String[] data = item.split(SEPARADOR_PALOTE, -1);
							// 1 INFORMACION DE LA CABECERA DEL REGISTRO DE
							// LIBROS
							CabRegLbro cabLibro = new CabRegLbro();
							cabLibro.setNum_ruc(data[1]);
							cabLibro.setPer_peri_tributa(Integer
									.parseInt(data[2]));
							cabLibro.setCod_tipo_regist(Integer
									.parseInt(data[3]));
							cabLibro.setCod_libro(data[4]);
							cabLibro.setCod_tipo_prelimin(Utilitario
									.indValorVacioNull(data[5]));
							cabLibro.setCod_estado_regist(Integer
									.parseInt(data[6]));
							cabLibro.setInd_info_preliminar(Integer
									.parseInt(data[7]));
							// The header and operation rows get an empty adjustment number, while
							// the consolidated row below takes field 8.
							cabLibro.setNum_ajuste_posterior("");
							cabLibro.setCod_estado_genera(data[9]);
							cabLibro.setDes_correo_opcional(data[10]);
							cabLibro.setCod_usuregis(user);
							cabLibro.setFec_regis(fecha);
							cabLibro.setInd_contenido(1);

							// Each line is inserted on its own through three DAO calls, so an
							// exception partway through leaves the earlier lines already written.
							comprobanteLibroDAO.insertarCabeceraLibro(
									cabLibro, null);

							// 2 INFORMACION DE LA OPERACION
							RegOperacion regOperacion = new RegOperacion();
							List<RegOperacion> listRegOper = new ArrayList<RegOperacion>();
							regOperacion.setNum_ruc(data[1]);
							regOperacion.setPer_peri_tributa(Integer
									.parseInt(data[2]));
							regOperacion.setCod_tipo_regist(Integer
									.parseInt(data[3]));
							regOperacion.setCod_libro(data[4]);
							regOperacion.setNum_ajuste_posterior("");
							regOperacion.setCod_anotacion(Utilitario
									.valorVacio(data[12], null));
							// An empty field 13 counts as 0 records; any other value must parse as
							// an integer or the line fails with NumberFormatException.
							regOperacion
									.setCnt_registros(Util
											.isNullorEmptyString(data[13]) ? 0
											: Integer.parseInt(data[13]));
							regOperacion.setNum_operacion(data[14]);
							regOperacion.setFec_transaccion(data[15]);
							regOperacion.setNom_arch_rvie(data[16]);
							regOperacion.setNom_arch_inconsis(data[17]);
							regOperacion.setNom_arch_exportado(data[18]);
							regOperacion.setNom_arch_casillas(data[19]);
							regOperacion.setNom_arch_constaxml(data[20]);
							regOperacion.setNom_arch_constapdf(data[21]);
							regOperacion.setDes_hash_arch_rvie(data[22]);
							regOperacion.setDes_hash_arch_inco(data[23]);
							regOperacion.setDes_hash_arch_expo(data[24]);
							regOperacion.setCod_usuregis(user);
							regOperacion.setFec_regis(fecha);
							listRegOper.add(regOperacion);
							// The operation goes in as a one-element list, because the DAO takes a
							// list.
							regRvieOperacionDAO
									.insertarRegOperacion(listRegOper);

							// 3 INFORMACION DE TOTALES DEL REGISTRO DEL LIBRO
							// CONSOLIDADO
							Regconsol regconsol = new Regconsol();
							List<Regconsol> listRegConsol = new ArrayList<Regconsol>();
							regconsol.setNum_ruc(data[1]);
							regconsol.setPer_peri_tributa(Integer
									.parseInt(data[2]));
							regconsol.setCod_tipo_regist(Integer
									.parseInt(data[3]));
							regconsol.setCod_libro(data[4]);
							regconsol.setNum_ajuste_posterior(data[8]);
							// Fields 25 to 39 are amounts passed through Utilitario.mtoVacioCero,
							// in the column order the setters below follow.
							regconsol
									.setMto_tot_val_fac_ex(Utilitario
											.mtoVacioCero(data[25]));
							regconsol.setMto_tot_bi_gravada(Utilitario
									.mtoVacioCero(data[26]));
							regconsol.setMto_total_dscto_bi(Utilitario
									.mtoVacioCero(data[27]));
							regconsol.setMto_total_igv(Utilitario
									.mtoVacioCero(data[28]));
							regconsol.setMto_total_dscto_igv(Utilitario
									.mtoVacioCero(data[29]));
							regconsol
									.setMto_total_exonerado(Utilitario
											.mtoVacioCero(data[30]));
							regconsol
									.setMto_total_inafecto(Utilitario
											.mtoVacioCero(data[31]));
							regconsol.setMto_total_isc(Utilitario
									.mtoVacioCero(data[32]));
							regconsol.setMto_total_bi_ivap(Utilitario
									.mtoVacioCero(data[33]));
							regconsol.setMto_total_ivap(Utilitario
									.mtoVacioCero(data[34]));
							regconsol.setMto_total_icbp(Utilitario
									.mtoVacioCero(data[35]));
							regconsol.setMto_total_otros_trib(Utilitario
									.mtoVacioCero(data[36]));
							regconsol.setMto_sum_total_cp(Utilitario
									.mtoVacioCero(data[37]));
							regconsol.setMto_total_valor_fob(Utilitario
									.mtoVacioCero(data[38]));
							regconsol.setMto_tot_valref_opg(Utilitario
									.mtoVacioCero(data[39]));
							regconsol.setCod_usuregis(user);
							regconsol.setFec_regis(fecha);
							listRegConsol.add(regconsol);

							comprobanteLibroDAO.insertarListadoRegConSol(
									listRegConsol, null);
						}

					} catch (Exception e) {
						// Logs only the cause and rethrows, so the outer catch also logs and
						// rethrows the same exception.
						LOGGER.info("ERROR EN EL PROCESO DE MIGRACION DE migrarRegistrosLibros "
								+ e.getCause());
						throw e;
					}
				} else {
					// With no zip, the period is deleted a second time, and only a result of 0
					// leads to the single fixed-value header written below.
					if (cabRegistroLibroDAO.eliminarLibrosPeriodo(numRuc,
							periodo, null) == 0) {
						CabRegLbro cabLibro = new CabRegLbro();
						cabLibro.setNum_ruc(numRuc);
						cabLibro.setPer_peri_tributa(Integer.parseInt(periodo));
						cabLibro.setCod_tipo_regist(3);
						cabLibro.setNum_ajuste_posterior("");
						cabLibro.setCod_libro("140000");
						cabLibro.setCod_tipo_prelimin(2);
						cabLibro.setCod_estado_regist(2);
						cabLibro.setInd_info_preliminar(1);
						cabLibro.setCod_estado_genera("1");
						cabLibro.setCod_usuregis(user);
						cabLibro.setFec_regis(fecha);
						cabLibro.setInd_contenido(1);

						comprobanteLibroDAO.insertarCabeceraLibro(cabLibro,
								null);
					}
				}
			} else {
				LOGGER.info("NO SE PUDO ELIMINAR REGISTROS LIBROS PARA ESTE PERIODO");
			}

			LOGGER.info("Finaliza migrarRegistrosLibros..." + rutaArchivo);
		} catch (Exception e) {
			LOGGER.error("<migrarRegistrosLibros> : " + e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Same replacement as migrarRegistrosLibros, but the register lines arrive already read in
	 * memory. Headers and operations are written, no consolidated totals, and inconsistencies go
	 * to inconsistenciasService after the delete succeeds.
	 */
	@Override
	public void migrarLibros(List<String[]> dataRegistrosLibros,
			List<String[]> dataComprobantesLibros,
			List<String[]> dataExportaLibros,
			List<String[]> dataInconsistenciaLibros) throws Exception {

		final String numRuc = IntegradorDesktopApp.numRuc;
		final String periodo = ConstantesFormulario.PERIODO;
		final String user = IntegradorDesktopApp.usuarioBean
				.getUsuarioBeanObjeto().getNumRUC();
		final String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
				.convertirFechaToString(new Date());

		try {
			Integer eliminarLibrosPeriodo = cabRegistroLibroDAO
					.eliminarLibrosPeriodo(numRuc, periodo, null);
			if (eliminarLibrosPeriodo.intValue() == 0) {
				List<RegOperacion> listRegOper = new ArrayList<RegOperacion>();
				List<DocuModLib> listDocuModLib = new ArrayList<DocuModLib>();

				if (dataRegistrosLibros != null
						&& dataRegistrosLibros.size() > 0) {
					// Only the first entry of each array is taken as the pipe-separated line, with
					// the same field layout as the file-based migration.
					for (String[] regLib : dataRegistrosLibros) {

						String[] data = regLib[0].split(SEPARADOR_PALOTE, -1);
						// 1 INFORMACION DE LA CABECERA DEL REGISTRO DE LIBROS
						CabRegLbro cabLibro = new CabRegLbro();
						cabLibro.setNum_ruc(data[1]);
						cabLibro.setPer_peri_tributa(Integer.parseInt(data[2]));
						cabLibro.setCod_tipo_regist(Integer.parseInt(data[3]));
						cabLibro.setCod_libro(data[4]);
						cabLibro.setCod_tipo_prelimin(Utilitario
								.indValorVacioNull(data[5]));
						cabLibro.setCod_estado_regist(Integer
								.parseInt(data[6]));
						cabLibro.setInd_info_preliminar(Integer
								.parseInt(data[7]));
						cabLibro.setNum_ajuste_posterior("");
						cabLibro.setCod_estado_genera(data[9]);
						cabLibro.setDes_correo_opcional(data[10]);
						cabLibro.setCod_usuregis(user);
						cabLibro.setFec_regis(fecha);
						cabLibro.setInd_contenido(1);

						// Headers are inserted one per line inside the loop, while operations are
						// only collected here.
						comprobanteLibroDAO
								.insertarCabeceraLibro(cabLibro, null);

						// 2 INFORMACION DE LA OPERACION
						RegOperacion regOperacion = new RegOperacion();
						regOperacion.setNum_ruc(data[1]);
						regOperacion.setPer_peri_tributa(Integer
								.parseInt(data[2]));
						regOperacion
								.setCod_tipo_regist(Integer.parseInt(data[3]));
						regOperacion.setCod_libro(data[4]);
						regOperacion.setNum_ajuste_posterior("");
						regOperacion.setCod_anotacion(Utilitario.valorVacio(
								data[12], null));
						regOperacion.setCnt_registros(
								Util.isNullorEmptyString(data[13]) ? 0 : Integer.parseInt(data[13])
								);
						regOperacion.setNum_operacion(data[14]);
						regOperacion.setFec_transaccion(data[15]);
						regOperacion.setNom_arch_rvie(data[16]);
						regOperacion.setNom_arch_inconsis(data[17]);
						regOperacion.setNom_arch_exportado(data[18]);
						regOperacion.setNom_arch_casillas(data[19]);
						regOperacion.setNom_arch_constaxml(data[20]);
						regOperacion.setNom_arch_constapdf(data[21]);
						regOperacion.setDes_hash_arch_rvie(data[22]);
						regOperacion.setDes_hash_arch_inco(data[23]);
						regOperacion.setDes_hash_arch_expo(data[24]);
						regOperacion.setCod_usuregis(user);
						regOperacion.setFec_regis(fecha);
						listRegOper.add(regOperacion);
					}
					// All collected operations are inserted in a single call after the loop, so a
					// bad line stops the loop before any operation row is written, though its
					// earlier headers are already in.
					regRvieOperacionDAO.insertarRegOperacion(listRegOper);
				} else {
					// A null or empty list writes the same fixed-value header as the file-based
					// method does when it finds no zip.
					CabRegLbro cabLibro = new CabRegLbro();
					cabLibro.setNum_ruc(numRuc);
					cabLibro.setPer_peri_tributa(Integer
							.parseInt(periodo));
					cabLibro.setCod_tipo_regist(3);
					cabLibro.setNum_ajuste_posterior("");
					cabLibro.setCod_libro("140000");
					cabLibro.setCod_tipo_prelimin(2);
					cabLibro.setCod_estado_regist(2);
					cabLibro.setInd_info_preliminar(1);
					cabLibro.setCod_estado_genera("1");
					cabLibro.setCod_usuregis(user);
					cabLibro.setFec_regis(fecha);
					cabLibro.setInd_contenido(1);

					comprobanteLibroDAO.insertarCabeceraLibro(cabLibro, null);
				}

				// Insertamos inconsistencias

				if (dataInconsistenciaLibros != null
						&& dataInconsistenciaLibros.size() > 0) {
					// Inconsistencies are migrated only when there is data and only after the
					// period's delete returned 0.
					inconsistenciasService
							.migrarInconsistenciasLibro(dataInconsistenciaLibros);
				}

			} else {
				LOGGER.info("NO SE PUDO ELIMINAR REGISTROS PARA ESTE PERIODO");
			}

		} catch (Exception e) {
			LOGGER.error("ERROR EN EL PROCESO DE MIGRACION DE LIBRO "
					+ e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Adds one modified-document row to listDocuModLib only when at least one of the four
	 * modified-document values is non-empty. All four must be non-null, since isEmpty is called on
	 * each. The document number is fixed at 1, and the timestamp is taken on each call rather than
	 * once per migration.
	 */
	private void migrarCompLibroDocMod(String numRuc, String periodo,
			String codTipoRegist, String codLibro,
			String numAjustePosterior, String codCar, String fechaEmisionMod,
			String codTipoCdpMod, String numSerieCdpMod, String numCdpMod,
			List<DocuModLib> listDocuModLib) {
		// For example, an empty date with series "F001" still adds a row; only when all four
		// strings are empty is nothing added.
		if (!fechaEmisionMod.isEmpty() || !codTipoCdpMod.isEmpty()
				|| !numSerieCdpMod.isEmpty() || !numCdpMod.isEmpty()) {
			DocuModLib docMod = new DocuModLib();
			docMod.setNum_ruc(numRuc);
			docMod.setPer_peri_tributa(Integer.parseInt(periodo));
			docMod.setCod_tipo_regist(Integer.parseInt(codTipoRegist));
			docMod.setCod_libro(codLibro);
			docMod.setNum_ajuste_posterior(numAjustePosterior);
			docMod.setCod_car(codCar);
			docMod.setNum_docu_mod(1);
			docMod.setFec_emision_mod(Utilitario.valorVacio(fechaEmisionMod,
					null));
			docMod.setCod_tipo_cdp_mod(Utilitario.valorVacio(codTipoCdpMod,
					null));
			docMod.setNum_serie_cdp_mod(Utilitario.valorVacio(numSerieCdpMod,
					null));
			docMod.setNum_cdp_mod(Utilitario.valorVacio(numCdpMod, null));
			docMod.setCod_usuregis(IntegradorDesktopApp.usuarioBean
					.getUsuarioBeanObjeto().getNumRUC());
			docMod.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
					.convertirFechaToString(new Date()));
			listDocuModLib.add(docMod);
		}
	}
}
