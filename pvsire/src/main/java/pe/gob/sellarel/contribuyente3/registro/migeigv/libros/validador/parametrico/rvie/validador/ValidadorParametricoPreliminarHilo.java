/*
 * Validates one pipe-delimited text file of receipt records and splits the results into four
 * sibling files: .PAR for parametric inconsistencies, .FUN for functional inconsistencies, .LIB
 * for book rows and .LIBM for rows of modified documents. Each input line starts with a row
 * number, then "|", then the record fields. Rows already stored in the book database are skipped.
 * Which checks run, and whether book rows are written, depends on tipoVal. The caller shares a map
 * of duplicated CUO keys and a queue with each instance. In parametric mode one queue element is
 * polled when the run ends, on success or failure.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.validador;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.MtoValorIgv;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.PropComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.LibroComprobanteDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.ParametroDaoImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.PropuestaComprobanteDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones.ConstantesValidaciones;

import persistence.api.sqlite.model.KeyUsu;

public class ValidadorParametricoPreliminarHilo implements Runnable {

	private static final Logger LOGGER = Logger.getLogger(ValidadorParametricoPreliminarHilo.class);

	/**
	 * Concatenated directly with nomArchivo and an extension, so it must already end with a path
	 * separator.
	 */
	private final String rutaCarpeta;

	private final String nomArchivo;

	/**
	 * Several rules read this code: 1 sets isIncluido, 1 or 2 sets isIncluidoTicDoc, txtInc writes
	 * 2 as "3" and remaps types for 5, and txtIncFun writes 6 as "3".
	 */
	private final Integer origen;

	/**
	 * Selects the run mode: COD_VALIDACION_DEFAULT, COD_VALIDACION_PARAMETRICO or
	 * COD_VALIDACION_FUNCIONAL.
	 */
	private final Integer tipoVal;

	private final Parametros param;

	/**
	 * Only keys are consulted; a row whose CUO (field 3) is a key counts as duplicated.
	 */
	private final Map<String, Object> listCodCarDuplcado;

	/**
	 * Shared with the caller; this instance removes one head element at the end of a parametric
	 * run.
	 */
	private ConcurrentLinkedQueue<String> colaValidacion;

	private final KeyUsu keyUsu;

	public ValidadorParametricoPreliminarHilo(Parametros param, String rutaCarpeta, String nomArchivo, Integer origen, Integer tipoVal, Map<String, Object> listCodCarDuplcado,
											  ConcurrentLinkedQueue<String> colaValidacion, KeyUsu keyUsu) {
		super();
		this.rutaCarpeta = rutaCarpeta;
		this.nomArchivo = nomArchivo;
		this.origen = origen;
		this.tipoVal = tipoVal;
		this.param = param;
		this.listCodCarDuplcado = listCodCarDuplcado;
		this.colaValidacion = colaValidacion;
		this.keyUsu = keyUsu;
	}

	/**
	 * Each thread gets its own DAO instances, while parametroDAO below is static and so shared by
	 * every instance.
	 */
	PropuestaComprobanteDAOImpl propRvieDAO = new PropuestaComprobanteDAOImpl();
	LibroComprobanteDAOImpl libroComprobanteDAO = new LibroComprobanteDAOImpl();
	InconsistDAOImpl inconsistenciaDAO = new InconsistDAOImpl();
	static ParametroDaoImpl parametroDAO = new ParametroDaoImpl();

	@Override
	public void run() {
		try {
			long startTime = System.currentTimeMillis();
			LOGGER.debug("Inicia a ejecutar archivo " + nomArchivo);

			// Procesa archivo
			BufferedWriter archivoParametrico = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".PAR")));
			BufferedWriter archivoValido = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".LIB")));
			BufferedWriter archivoFun = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".FUN")));
			BufferedWriter archivoLibMod = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".LIBM")));

			try (BufferedReader br = new BufferedReader(new FileReader(rutaCarpeta + nomArchivo))) {
				// strInc is only reassigned in default and parametric modes; the default-mode test
				// further down relies on it having been set for the current row.
				String linea, strInc = null;
				// Each buffer is written to its file once it passes 1024 characters and is then
				// replaced, which bounds memory on large inputs.
				StringBuilder bb = new StringBuilder();
				StringBuilder fun = new StringBuilder();
				StringBuilder lib = new StringBuilder();

				while ((linea = br.readLine()) != null) {
					if (linea.isEmpty()) {
						continue;
					}

					MtoValorIgv mtoValorIgv = new MtoValorIgv();
					// For "5|20100000001|..." the row number is "5" and the rest is the record; a
					// line without "|" makes substring throw, which ends the whole file in the
					// outer catch.
					int posPalote = linea.indexOf("|");
					String nFilaCadena = linea.substring(0, posPalote);
					String linea2 = linea.substring(posPalote + 1);
					// The limit -1 keeps trailing empty fields, so the field count equals the
					// number of pipes plus one, which the 33 to 50 range check in
					// validaFilaParametrico depends on.
					String[] fila = linea2.split("\\|", -1);

					// valido si comprobante ya existe en el libro para no almacenar en los archivos
					if (validaExistenciaComprobanteLibroBD(fila[0], fila[2], fila[3])) {
						continue;
					}

					if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {

						strInc = validaFilaParametrico(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);
						if (!strInc.equals("")) {
							bb.append(strInc);
							if (bb.length() > 1024) {
								archivoParametrico.write(bb.toString());
								bb = new StringBuilder();
							}
						}
					}

					// Functional checks and book output run only for rows that produced no
					// parametric inconsistency.
					if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT && strInc.equals("")) {

						String strIncFun = validaFilaFuncional(fila, Integer.parseInt(nFilaCadena), origen, tipoVal, mtoValorIgv);
						if (!strIncFun.equals("")) {
							fun.append(strIncFun);
							if (fun.length() > 1024) {
								archivoFun.write(fun.toString());
								fun = new StringBuilder();
							}
						}

						// Escribe en el Libro .LIB
						if (!validaDuplicidadPropuestaTXT(fila[3])) {
							// Each functional inconsistency ends with "\n", so the count of line
							// breaks gives the inconsistency total; an empty result gives "0".
							String totalIncosis = strIncFun.isEmpty() ? "0" : String.valueOf(Utilitario.contarSaltos(strIncFun));
							String txt = txtLibro(fila, Integer.parseInt(nFilaCadena), totalIncosis, mtoValorIgv);
							if (!txt.equals("")) {
								lib.append(txt);
								if (lib.length() > 1024) {
									archivoValido.write(lib.toString());
									lib = new StringBuilder();
								}
							}
						}

						// Only these document types, and only when at least one of fields 28 to 31
						// is non-empty, produce .LIBM lines, one per comma-separated entry. For
						// fields 29 "01,03" and 30 "F001,B001" two lines are written, numbered 1
						// and 2. The loop length comes from field 29, so the other three lists
						// need at least as many entries or indexing throws into the outer catch.
						List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
						if (listCP_1.contains(fila[6])
								&& (!Utilitario.isNullorEmptyString(fila[28]) || !Utilitario.isNullorEmptyString(fila[29]) || !Utilitario.isNullorEmptyString(fila[30])
								|| !Utilitario.isNullorEmptyString(fila[31]))) { // si COD_TIPO_CP = 07, 08, 87, 88

							String[] listaFecEmisionMod = fila[28].split(",");
							String[] listaTipoCpMod = fila[29].split(",");
							String[] listaSerieMod = fila[30].split(",");
							String[] listaNumCpMod = fila[31].split(",");

							int numDocMod = 1;
							for (int i = 0; i < listaTipoCpMod.length; i++) {
								String txtMod = txtLibMod(fila[3], listaFecEmisionMod[i], listaTipoCpMod[i], listaSerieMod[i], listaNumCpMod[i], numDocMod);

								// Unlike the other outputs, .LIBM lines go straight to the writer
								// without a StringBuilder buffer.
								archivoLibMod.write(txtMod + System.lineSeparator());
								numDocMod++;
							}
						}
					}

					// Functional-only mode skips parametric checks and writes neither .LIB nor
					// .LIBM rows.
					if (tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) {
						String strIncFun = validaFilaFuncional(fila, Integer.parseInt(nFilaCadena), origen, tipoVal, mtoValorIgv);
						if (!strIncFun.isEmpty()) {
							fun.append(strIncFun);
							if (fun.length() > 1024) {
								archivoFun.write(fun.toString());
								fun = new StringBuilder();
							}
						}
					}
				}

				// Writes whatever stayed below the 1024-character threshold.
				if (bb.length() > 0) {
					archivoParametrico.write(bb.toString());
				}

				if (lib.length() > 0) {
					archivoValido.write(lib.toString());
				}

				if ((tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) && fun.length() > 0) {
					archivoFun.write(fun.toString());
				}
			}

			// Closing each BufferedWriter flushes its remaining content to disk.
			archivoParametrico.close();
			archivoValido.close();
			archivoLibMod.close();

			archivoFun.close();

			long endTime = System.currentTimeMillis() - startTime;
			LOGGER.debug("Finaliza a ejecutar archivo " + nomArchivo + " - " + endTime);

			// Polling here and in the catch means a parametric run removes exactly one queue
			// element whether or not it succeeds.
			if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
				this.colaValidacion.poll();
			}

		} catch (Exception ex) {
			if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
				this.colaValidacion.poll();
				LOGGER.error(Utilitarios.getStackTraceFromException(ex));
			} else {
				LOGGER.error("OCURRIO UN ERROR " + ex.getMessage());
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Returns all parametric inconsistency lines joined, each ending with "\n", or "" when the row
	 * passes. A wrong field count or a duplicated CUO yields a single line and stops; otherwise
	 * every check runs and each positive code adds a line. The column passed to txtInc is the
	 * field index plus one, so field 0 reports "1" and field 4 reports "5".
	 */
	private String validaFilaParametrico(String[] fila, int numFila, int origen, int tipoVal) {
		String cadErr = "";
		boolean isIncluido = origen == 1;
		int totalDatos = fila.length;

		if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {

			// Uses campo instead of direct indexing because a short row may lack fields 6 to 8;
			// code 999 is the only line returned.
			if (totalDatos < 33 || totalDatos > 50) {
				cadErr = cadErr + txtInc(campo(fila, 6), campo(fila, 7), campo(fila, 8), 999, numFila, "0", "1", "0", "", origen) + "\n";
				return cadErr;
			}

			// Duplicated CUO gives code 218 reported on column "4" (field 3) with inconsistency
			// type "4".
			if (validaDuplicidadPropuestaTXT(fila[3])) {
				return txtInc(fila[6], fila[7], fila[8], 218, numFila, "4", "1", "0", "", origen) + "\n";
			}

			// index starts at the first field past the 33 fixed ones; fields beyond it are checked
			// by the loop at the end.
			int index = 33,
					a;
			String codTipoCP = fila[6];
			// The comma-separated dates of modified documents feed the four amount checks below
			// together with the tax period.
			String[] fechasEmisionMod = fila[28].split(",");

			a = ValidacionParametricoRVIE.validaRucDeclarante(fila[0], param.getNUM_RUC());
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "1", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaIdRazonSocial(fila[1], param.getNOM_EMPL());
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "2", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaPeriodo(fila[2], param.getPER_PERI_TRIBUTA());
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "3", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaFechaEmision(fila[4], fila[5], param.getPER_PERI_TRIBUTA(), codTipoCP);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "5", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaFechaVencimiento(fila[5], fila[4], param.getPER_PERI_TRIBUTA(), codTipoCP);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "6", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaTipoComprobante(codTipoCP, isIncluido);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "7", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaNumSerie(fila[7], codTipoCP, isIncluido);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "8", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaNumCP(fila[8], fila[7], codTipoCP, isIncluido);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "9", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaNroFinal(fila[9], codTipoCP, isIncluido, fila[25]);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "10", "1", "0", "", origen) + "\n";

			// Wider than isIncluido: origin 2 also counts for the identity-document type check.
			boolean isIncluidoTicDoc = origen == 1 || origen == 2;
			a = ValidacionParametricoRVIE.validaTipoDocIdentidad(fila[10], codTipoCP, fila[29], fila[13], fila[25], fila[9],
					isIncluidoTicDoc);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "11", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaNumDocIdentidad(fila[11], fila[10], codTipoCP, isIncluido);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "12", "1", "0", "", origen) + "\n";

			// Unlike the other checks, this one receives trimmed values for fields 29, 13 and 25
			// and a fixed false flag.
			a = ValidacionParametricoRVIE.validaRazonSocialCliente(fila[12], fila[10], codTipoCP, fila[29].trim(), fila[13].trim(), fila[25].trim(),
					fila[9], false);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "13", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaValorFacturadoExportacion(fila[13], codTipoCP);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "14", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaValorBIGravada(fila[14], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "15", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaValorDsctoBI(fila[15], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "16", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaValorIGVIPM(fila[16], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "17", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaValorDsctoIGVIPM(fila[17], codTipoCP, fechasEmisionMod, param.getPER_PERI_TRIBUTA());
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "18", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaValorMtoExonerado(fila[18], codTipoCP);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "19", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaValorMtoInafecto(fila[19], codTipoCP);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "20", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaValorISC(fila[20], codTipoCP);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "21", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaValorBIGravIVAP(fila[21], codTipoCP);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "22", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaValorIVAP(fila[22], codTipoCP);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "23", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaValorICBPER(fila[23], codTipoCP);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "24", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaValorOtrosTributos(fila[24], codTipoCP);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "25", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaValorTotalCP(fila[25], codTipoCP);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "26", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaMoneda(fila[26]);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "27", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaTipoCambio(fila[27], fila[26], param.getMONEDA_CONTA());
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "28", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaFechaEmisionMod(fila[28], fila[4], codTipoCP, param.getPER_PERI_TRIBUTA());
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "29", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaTipoCpMod(fila[29], codTipoCP, fila[28]);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "30", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaNumSerieMod(fila[30], codTipoCP, fila[29], isIncluido);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "31", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaNumCPMod(fila[31], codTipoCP, fila[29], fila[30]);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "32", "1", "0", "", origen) + "\n";

			a = ValidacionParametricoRVIE.validaIdProyecto(fila[32]);
			if (a > 0)
				cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, "33", "1", "0", "", origen) + "\n";

			// Checks fields 33 through totalDatos-1 with validaCLU. For totalDatos 35, index
			// becomes 34 to check field 33 as column "34", then 35 to check field 34 as column
			// "35", and the loop stops.
			while (index + 1 <= totalDatos) {
				index = index + 1;

				a = ValidacionParametricoRVIE.validaCLU(fila[index - 1]);
				if (a > 0) {
					cadErr = cadErr + txtInc(fila[6], fila[7], fila[8], a, numFila, index + "", "1", "0", "", origen) + "\n";
				}
			}
		}
		return cadErr;
	}

	/**
	 * Returns functional inconsistency lines, each ending with "\n", or "". As a side effect it
	 * stores the IGV value from validaFuncional_cod112 into mtoValorIgv, which txtLibro later
	 * writes as the last book field. For that reason, this method must run before txtLibro for the
	 * same row. Propuesta data is looked up by the 27-character codCar of the row.
	 */
	private String validaFilaFuncional(String[] fila, int numFila, int origen, int tipoVal, MtoValorIgv mtoValorIgv) throws Exception {
		String codTipoIncFun = ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL + "";
		String NUM_RUC = fila[0].trim();
		String PERIODO = fila[2].trim();
		String CUO = fila[3].trim();
		String COD_TIPO_CDP = fila[6].trim();
		String NUM_SERIE_CDP = fila[7].trim();
		String NUM_CDP = fila[8].trim();
		String MTO_BI_GRAVADA = fila[14].trim();
		String MTO_DSCTO_BI = fila[15].trim();
		String MTO_IGV = fila[16].trim();
		String MTO_DSCTO_IGV = fila[17].trim();
		String MTO_EXONERADO = fila[18].trim();
		String MTO_INAFECTO = fila[19].trim();
		String MTO_ISC = fila[20].trim();
		String MTO_TOTAL_CP = fila[25].trim();
		List<Map<String, Object>> consultarParametro = null;
		String cadErrFunc = "";
		String codCar = "";
		List<String> listCode = Arrays.asList("46", "50", "51", "52", "53", "54");

		// The same key is built by txtInc and txtIncFun, so inconsistencies and propuesta lookups
		// share one identifier per receipt.
		codCar = generarCodCar(fila[0].trim(), fila[6].trim(), fila[7].trim(), fila[8].trim());

		// **** Parametrizar Parámetros ****
		String CIIU = param.getCIIU();
		String ESTABTRIBU = param.getESTABTRIBU();

		// **** Consulta tabla de params con DAO ****
		consultarParametro = parametroDAO.consultarIGV(keyUsu);

		String val = ValidacionParametricoRVIE.validaFuncional_cod112(MTO_BI_GRAVADA, MTO_DSCTO_BI, MTO_IGV, MTO_DSCTO_IGV, MTO_ISC, CIIU, ESTABTRIBU, consultarParametro,
				PERIODO);

		// The result is read as "value;code". v1[0] is the IGV value, and v1[1] is "-" when there
		// is no inconsistency; otherwise v1[1] becomes the inconsistency amount of code 112.
		String[] v1 = val.split(";");

		if (!v1[1].equals("-")) {
			cadErrFunc = cadErrFunc + txtIncFun(112, codTipoIncFun, numFila, "0", v1[1], "2", fila, origen) + "\n";
		}

		mtoValorIgv.setValor(v1[0].toString());

		// validar la existencia del registro en la propuesta BD
		boolean existe = this.propRvieDAO.validaExistenciaComprobantePropuestaBD(keyUsu, NUM_RUC, PERIODO, codCar);

		if (!existe) {
			String cad = MTO_BI_GRAVADA.equals("0") || MTO_BI_GRAVADA.equals("") ? "0.00" : MTO_BI_GRAVADA;
			cadErrFunc = cadErrFunc + txtIncFun(104, codTipoIncFun, numFila, "15", cad, "2", fila, origen) + "\n";
		}

		// Obtener los datos de la propuesta
		List<PropComp> PropComp1 = propRvieDAO.obtenerPropuesta(keyUsu, codCar);

		if (!PropComp1.isEmpty()) {
			BigDecimal mto_bi_gravada = PropComp1.get(0).getMto_bi_gravada();
			double mtoBiGravada = mto_bi_gravada.doubleValue();
			String cad = ValidacionParametricoRVIE.validaFuncional_cod114(MTO_BI_GRAVADA, mtoBiGravada);

			// Any non-empty text from validaFuncional_cod114 becomes code 114 with class "1".
			if (cad != "") {
				cadErrFunc = cadErrFunc + txtIncFun(114, codTipoIncFun, numFila, "0", "0", "1", fila, origen)
						+ "\n";
			}

			// The propuesta's taxable base, exempt and unaffected amounts are summed and compared
			// with the row's three amounts by validaFuncional_cod109.
			double sumPropuesta = PropComp1.get(0).getMto_bi_gravada().doubleValue() + PropComp1.get(0).getMto_exonerado().doubleValue()
					+ PropComp1.get(0).getMto_inafecto().doubleValue();
			cad = ValidacionParametricoRVIE.validaFuncional_cod109(MTO_BI_GRAVADA, MTO_EXONERADO, MTO_INAFECTO, sumPropuesta);

			if (cad != "") {
				cadErrFunc = cadErrFunc + txtIncFun(109, codTipoIncFun, numFila, "0", "0", "2", fila,
						origen) + "\n";
			}

			cad = ValidacionParametricoRVIE.validaFuncional_cod110(MTO_TOTAL_CP, PropComp1.get(0).getMto_total_cp());
			if (cad != "") {
				cadErrFunc = cadErrFunc + txtIncFun(110, codTipoIncFun, numFila, "0", "0", "2", fila, origen)
						+ "\n";
			}

			// validar si COD_TIPO_CDP es igual a 07
			if ("07".equals(COD_TIPO_CDP)) {

				// Code 106 is raised for document type 07 only when the propuesta has a non-empty
				// codCar, estado "0", situacion "1" and tipo de carga "1".
				if (!"".equals(PropComp1.get(0).getCod_car()) && "0".equals(PropComp1.get(0).getCod_estado_comprobante()) && "1".equals(PropComp1.get(0).getCod_situacion())
						&& "1".equals(PropComp1.get(0).getCod_tipo_carga())) {

					// el mayor valor se calcula pero no interviene en la inconsistencia 106
					double baseImponibleAr = Utilitario.isNullorEmptyString(MTO_BI_GRAVADA) ? 0 : Double.parseDouble(MTO_BI_GRAVADA);
					double dctoBiAr = Utilitario.isNullorEmptyString(MTO_DSCTO_BI) ? 0 : Double.parseDouble(MTO_DSCTO_BI);
					double mayorBiGravadaDsctIgv = Math.max(baseImponibleAr, dctoBiAr);

					cadErrFunc = cadErrFunc + txtIncFun(106, codTipoIncFun, numFila, "0", "0", "1", fila, origen) + "\n";
				}
			}
		}

		return cadErrFunc;
	}

	/**
	 * Returns "" for indexes past the end, so a 999 line can still be built from a row with too
	 * few fields.
	 */
	private static String campo(String[] fila, int i) {
		return i < fila.length ? fila[i] : "";
	}

	boolean validaDuplicidadPropuestaTXT(String car) {
		return this.listCodCarDuplcado.containsKey(car) ? true : false;
	}

	private boolean validaExistenciaComprobanteLibroBD(String numRuc, String periodo, String codCar) throws Exception {
		return libroComprobanteDAO.validaExistenciaComprobanteLibroBD(keyUsu, numRuc, periodo, codCar);
	}

	/**
	 * Fills RUC, tax period and ticket from param and delegates to the static overload.
	 */
	private String txtInc(String tipdoc, String serie, String numDoc, int cod_error, int fila, String columna, String tipoInconsistencia, String valorMontoInc,
						  String codClase, int origen) {
		return txtInc(tipdoc, serie, numDoc, cod_error, fila, columna, tipoInconsistencia, valorMontoInc, codClase, origen, param.getNUM_RUC(), param.getPER_PERI_TRIBUTA(),
				param.getNUM_TICKET());
	}

	/**
	 * Builds a 21-field pipe-delimited inconsistency line stamped with the current time. With
	 * origin 5, inconsistency type "1" becomes "4" and any other type becomes "5". Origin 2 is
	 * written as "3"; any other origin is written as its own number.
	 */
	public static String txtInc(String tipdoc, String serie, String numDoc, int cod_error, int fila, String columna, String tipoInconsistencia, String valorMontoInc,
								String codClase, int origen, String numRuc, String periodo, String ticket) {

		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		String tipoCodInc = tipoInconsistencia;
		if (origen == 5) {
			tipoCodInc = "1".equals(tipoInconsistencia) ? "4" : "5";
		}

		String cod_origen = origen == 2 ? "3" : origen + "";
		return String.format("%s|%s|%s|%d|%s|%s|%s|%s|%s|%d|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", numRuc, periodo, generarCodCar(numRuc, tipdoc, serie, numDoc), cod_error, tipdoc,
				serie, numDoc, ticket, "2", fila, columna, tipoCodInc, valorMontoInc, "0", codClase, "1", cod_origen, numRuc, "", fechaActual, "");
	}

	/**
	 * Builds a 21-field functional inconsistency line. Field 14 is the row's total (field 25) as a
	 * plain decimal, with blank giving "0"; a non-numeric total makes new BigDecimal throw, which
	 * propagates to run. The user from param fills both user columns, and the current time fills
	 * both date columns.
	 */
	private String txtIncFun(int cod_error, String codTipoInc, int fila, String columna, String mtoInc, String codClase, String[] linea, int origen) throws Exception {
		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		String fec_emision = "";
		String fec_venc_pag = "";
		String cod_usuregis = param.getUSUARIO_SOL();
		String fec_regis = fechaActual;
		String cod_origen = origen == 6 ? "3" : origen + "";

		// A date that fails to parse is only printed; the ParseException does not stop the line
		// from being built.
		try {
			fec_emision = Utilitario.convertFechaBD(linea[4], "dd/MM/yyyy", "yyyy-MM-dd");

			if (fec_emision == null) {
				fec_emision = "";
			}

			fec_venc_pag = Utilitario.convertFechaBD(linea[5], "dd/MM/yyyy", "yyyy-MM-dd");

			if (fec_venc_pag == null) {
				fec_venc_pag = "";
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		BigDecimal mto_total_cp = Utilitario.isNullorEmptyString(linea[25]) ? BigDecimal.ZERO : new BigDecimal(linea[25].trim());

		String codCar = "";
		codCar = generarCodCar(linea[0], linea[6], linea[7], linea[8]);

		return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", linea[0], linea[2], codCar, cod_error + "", linea[6].trim(), linea[7].trim(),
				linea[8].trim(), param.getNUM_TICKET(), 2 + "", fila + "", columna, codTipoInc, mtoInc, mto_total_cp.toPlainString(), codClase, 1 + "", cod_origen,
				cod_usuregis, cod_usuregis, fec_regis, fec_regis);
	}

	/**
	 * Builds one 69-field book line ending with "\n". Rows shorter than 50 fields are padded with
	 * "" so fields 33 to 49 can be copied without index errors.
	 */
	public String txtLibro(String[] fila, Integer nfila, String totalIncosis, MtoValorIgv mtoValorIgv) {

		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		String cod_usuregis = param.getUSUARIO_SOL();

		// Asegurar que fila tenga al menos 50 elementos
		if (fila.length < 50) {
			String[] extendido = new String[50];
			System.arraycopy(fila, 0, extendido, 0, fila.length);
			// Rellenar con string vacía
			for (int i = fila.length; i < 50; i++) {
				extendido[i] = "";
			}
			fila = extendido;
		}

		String tipoCam = fila[27];

		// A blank exchange rate is written as "1.000".
		if (tipoCam == null || tipoCam.isEmpty()) {
			tipoCam = "1.000";
		}

		String numFilaS = String.valueOf(nfila);
		// Leading zeros are stripped from the receipt number: "000123" becomes "123", while "000"
		// would become empty and so keeps its original "000".
		String valor_numCP = fila[8].replaceFirst("^0+", "");
		String valor_numCP_new = valor_numCP.isEmpty() ? fila[8] : valor_numCP;

		String[] campos = new String[69];
		int i = 0;
		campos[i++] = fila[0];
		campos[i++] = fila[2];
		campos[i++] = "3";
		campos[i++] = "140000";
		campos[i++] = "";
		campos[i++] = fila[3];
		campos[i++] = fila[6];
		campos[i++] = fila[7];
		campos[i++] = valor_numCP_new;
		campos[i++] = param.getNUM_TICKET();
		campos[i++] = numFilaS;
		campos[i++] = "0";
		campos[i++] = "2";
		campos[i++] = "1";
		campos[i++] = fila[4];
		campos[i++] = fila[5];
		campos[i++] = fila[9];
		campos[i++] = fila[10];
		campos[i++] = fila[12];
		campos[i++] = fila[11];
		campos[i++] = fila[13];
		campos[i++] = fila[14];
		campos[i++] = fila[15];
		campos[i++] = fila[16];
		campos[i++] = fila[17];
		campos[i++] = fila[18];
		campos[i++] = fila[19];
		campos[i++] = fila[20];
		campos[i++] = fila[21];
		campos[i++] = fila[22];
		campos[i++] = fila[23];
		campos[i++] = fila[24];
		campos[i++] = fila[25];
		campos[i++] = fila[26];
		campos[i++] = tipoCam;
		campos[i++] = fila[32];
		campos[i++] = "1";
		campos[i++] = "";
		campos[i++] = "0";
		campos[i++] = "0";
		campos[i++] = "";
		campos[i++] = totalIncosis;
		campos[i++] = "";
		campos[i++] = "0";
		campos[i++] = "0";
		campos[i++] = "";
		campos[i++] = "1";
		campos[i++] = fila[33];
		campos[i++] = fila[34];
		campos[i++] = fila[35];
		campos[i++] = fila[36];
		campos[i++] = fila[37];
		campos[i++] = fila[38];
		campos[i++] = fila[39];
		campos[i++] = fila[40];
		campos[i++] = fila[41];
		campos[i++] = fila[42];
		campos[i++] = fila[43];
		campos[i++] = fila[44];
		campos[i++] = fila[45];
		campos[i++] = fila[46];
		campos[i++] = fila[47];
		campos[i++] = fila[48];
		campos[i++] = fila[49];
		campos[i++] = cod_usuregis;
		campos[i++] = "";
		campos[i++] = fechaActual;
		campos[i++] = "";
		// Filled by validaFilaFuncional for this row; without that call this field holds whatever
		// MtoValorIgv holds by default.
		campos[i++] = mtoValorIgv.getValor();

		StringBuilder builder = new StringBuilder();

		String stringCampos = String.join("|", campos);

		builder.append(stringCampos).append("\n");

		return builder.toString();
	}

	/**
	 * Builds one 15-field .LIBM line. RUC and period come from keyUsu rather than from the row,
	 * numDocMod numbers the entries 1, 2, ... per receipt, and a null emission date is written as
	 * "".
	 */
	private String txtLibMod(String codCar, String fecEmisionMod, String codTipoCdpMod, String numSerieCdpMod, String numCdpMod, int numDocMod) {

		if (fecEmisionMod == null) {
			fecEmisionMod = "";
		}

		String cod_libro = "140000";
		String cod_tipo_regist = "3";
		String cod_usuregis = param.getUSUARIO_SOL();
		String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", keyUsu.getNumRuc(), cod_tipo_regist, cod_libro, "", codCar, keyUsu.getPerTribu(), numDocMod + "",
				fecEmisionMod, codTipoCdpMod, numSerieCdpMod, numCdpMod, cod_usuregis, fec_regis, cod_usuregis, fec_regis);
	}

	/**
	 * Left-pads each part with zeros and keeps its rightmost characters: 11 for RUC, 2 for type, 4
	 * for series, 10 for number, 27 in total. For ("20123456789", "1", "F001", "123") this gives
	 * "2012345678901F0010000000123". Longer parts are cut from the left, so a number "12345678901"
	 * keeps "2345678901".
	 */
	private static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) {
		String numRucCar = "00000000000" + numRuc;
		String codCpCar = "00" + codCp;
		String numSerieCar = "00000" + numSerie;
		String numCpCar = "00000000000" + numCp;

		return numRucCar.substring(numRucCar.length() - 11) + codCpCar.substring(codCpCar.length() - 2)
				+ numSerieCar.substring(numSerieCar.length() - 4) + numCpCar.substring(numCpCar.length() - 10);
	}
}
