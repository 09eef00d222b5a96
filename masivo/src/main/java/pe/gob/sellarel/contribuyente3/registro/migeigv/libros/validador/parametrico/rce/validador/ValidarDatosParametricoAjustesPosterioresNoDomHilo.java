/*
 * Validates one pipe-delimited text file of later adjustments for non-domiciled purchases, row by
 * row, on a worker thread. Each non-empty line is a row number, a "|", then the row's fields. For
 * the default and parametric validation types, each field is checked through
 * ValidacionParametricoRCE, and every failure is written as an inconsistency record to the .PAR
 * file. A row with no such record, and whose CAR is not in the shared duplicate map, is rebuilt as
 * a book line in the .LIB file. For the parametric type, one element is taken from the shared
 * queue when the file finishes or fails.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones.ConstantesValidaciones;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.MtoValorIgv;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.dao.impl.PropuestaDAORCEImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

public class ValidarDatosParametricoAjustesPosterioresNoDomHilo implements Runnable {

	private static final org.apache.log4j.Logger LOGGER = org.apache.log4j.Logger
			.getLogger(ValidarDatosParametricoAjustesPosterioresNoDomHilo.class);
	PropuestaDAORCEImpl propRceDAO = new PropuestaDAORCEImpl();
	/**
	 * Turned into the string "1" and written as the inconsistency-type column of every .PAR record
	 * built by validaFilaAjustePosteriorNoDomiciliado.
	 */
	public static final Integer COD_INCONSISTENCIA_PARAMETRICA = 1;

	private final String rutaCarpeta;
	private final String nomArchivo;
	private final Integer origen;
	private final Integer tipoVal;
	/**
	 * Read with get(...).toString() for the keys numRuc, perTribu, notaCredito, codMoneda,
	 * usuarioSOL and numTicket, so a missing key throws NullPointerException; run catches it and
	 * stops the file.
	 */
	private Map<String, Object> param;
	/**
	 * Only its keys are consulted: a row whose field 2 (fila[1]) is a key counts as duplicated
	 * within the text.
	 */
	private final Map<String, Object> listCodCarDuplcado;
	/**
	 * Polled once per run for the parametric type, on both the normal and the error path.
	 */
	private ConcurrentLinkedQueue<String> colaValidacion;
	/**
	 * Supplies the RUC written into .LIB lines, and is passed to the database duplicate check and
	 * to the original-CAR check.
	 */
	private final KeyUsu keyUsu;

	public ValidarDatosParametricoAjustesPosterioresNoDomHilo(Map<String, Object> param, String rutaCarpeta,
			String nomArchivo, Integer origen, Integer tipoVal, Map<String, Object> listCodCarDuplcado,
			ConcurrentLinkedQueue<String> colaValidacion, KeyUsu keyUsu) {
		this.rutaCarpeta = rutaCarpeta;
		this.nomArchivo = nomArchivo;
		this.origen = origen;
		this.tipoVal = tipoVal;
		this.param = param;
		this.listCodCarDuplcado = listCodCarDuplcado;
		this.colaValidacion = colaValidacion;
		this.keyUsu = keyUsu;

	}

	@Override
	public void run() {
		try {
			long startTime = System.currentTimeMillis();
			LOGGER.debug("Inicia a ejecutar archivo " + nomArchivo);

			// Each output path is the input path plus a suffix. FileWriter creates or truncates
			// the file, so all three files exist even when no row is written to them.
			BufferedWriter archivoParametrico = new BufferedWriter(
					new FileWriter(new File(rutaCarpeta + nomArchivo + ".PAR")));
			BufferedWriter archivoValido = new BufferedWriter(
					new FileWriter(new File(rutaCarpeta + nomArchivo + ".LIB")));
			BufferedWriter archivoFun = new BufferedWriter(
					new FileWriter(new File(rutaCarpeta + nomArchivo + ".FUN")));

			// The try-with-resources closes only the reader; the three writers are closed
			// explicitly after this block.
			try (BufferedReader br = new BufferedReader(new FileReader(rutaCarpeta + nomArchivo));) {
				LOGGER.info("Inicia a ejecutar archivo " + rutaCarpeta + nomArchivo);
				int totalIncFun = 0;
				String strInc = "";
				StringBuilder bb = new StringBuilder();
				StringBuilder fun = new StringBuilder();
				String linea = null;
				while ((linea = br.readLine()) != null) {

					// Blank lines are skipped without being counted, so row numbers come only from
					// each line's own prefix.
					if (linea.isEmpty())
						continue;
					MtoValorIgv mtoValorIgv = new MtoValorIgv();
					// Example: "15|201901|..." gives nFilaCadena "15" and linea2 "201901|...". A
					// line with no "|" makes posPalote -1, and substring throws, which ends the
					// whole file in the catch.
					int posPalote = linea.indexOf("|");

					String nFilaCadena = linea.substring(0, posPalote);
					String linea2 = linea.substring(posPalote + 1);

					// The -1 limit keeps trailing empty fields, so "a|b|" splits into three
					// elements. This keeps empty last columns counting toward the 35-field minimum
					// and the free-field slots.
					String[] fila = linea2.split("\\|", -1);

					if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
						// The prefix must be an integer; otherwise parseInt throws
						// NumberFormatException and processing of the file stops.
						strInc = validaFilaAjustePosteriorNoDomiciliado(fila, Integer.parseInt(nFilaCadena), origen,
								tipoVal);
						if (!strInc.equals("")) {
							// strInc already ends each record with "\n", so it is written as is.
							archivoParametrico.write(strInc);
						}
					}

					// strInc is only assigned inside the tipoVal 1/2 branch. For any other tipoVal
					// it stays empty, so no parametric check keeps the row out. A row reaches
					// the .LIB file only if it produced no parametric inconsistency and its CAR
					// key is not in the duplicate map.
					if (strInc.equals("") && !validaDuplicidadPropuestaTXT(fila[1])) {

						// For the default and parametric types, a row with fewer than 35 fields
						// gets a 453 record, so strInc is non-empty and txtLibRCE, which reads up
						// to fila[34], is not reached.
						archivoValido.write(txtLibRCE(fila, Integer.parseInt(nFilaCadena), totalIncFun, mtoValorIgv) + "\n");

					}
				}

				if (bb.length() > 0)
					archivoParametrico.write(bb.toString() + "\n");
				// The .FUN content is written only for the default or functional types; for any
				// other type the file is left empty.
				if ((tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) && fun.length() > 0)
					archivoFun.write(fun.toString());

			}

			// Closing flushes the buffered writers. Without these calls, the last buffered records
			// would not reach the files.
			archivoParametrico.close();
			archivoValido.close();

			archivoFun.close();

			long endTime = System.currentTimeMillis() - startTime;

			LOGGER.debug("Finaliza a ejecutar archivo " + nomArchivo + " - " + endTime);

			// poll removes the head element, whatever it is, and returns null without error on an
			// empty queue.
			if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
				colaValidacion.poll();
			}
		} catch (Exception ex) {
			// Only the parametric type polls the queue and logs the full stack trace; other types
			// log a fixed message only.
			if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
				colaValidacion.poll();
				LOGGER.error(Utilitarios.getStackTraceFromException(ex));
			} else {
				LOGGER.error("Ocurrio un error en ValidadorParametricoHilo");
			}
		}
	}

	/**
	 * Runs the checks in fixed column order and appends one "\n"-terminated record per failure. A
	 * validator result above zero is the error code, and the column argument is the 1-based field
	 * position: fila[5] is reported as "6".
	 */
	private String validaFilaAjustePosteriorNoDomiciliado(String[] fila, int numFila, Integer origen, Integer tipoVal)
			throws Exception {

		String codTipoIncPar = COD_INCONSISTENCIA_PARAMETRICA + "";
		String cadErr = "";
		int a = 0;
		int totalDatos = fila.length;

		if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {

			// Fields 1 to 35 (fila[0]..fila[34]) are required. With fewer, every column check is
			// skipped and the code goes to the 453 branch with column "0".
			if (totalDatos >= 35) {
				// Duplicates within the text are reported here as 435. Separately, run keeps such
				// rows out of .LIB by checking the same map.
				if (validaDuplicidadPropuestaTXT(fila[1]))
					cadErr = cadErr + txtIncRCE(435, codTipoIncPar, numFila, "1", "0", "", fila) + "\n";

				// Checks the database for the same RUC, period, document type, series, number and
				// subject id. A false result means a duplicate. The type and subject id are
				// trimmed; series and number are passed as read.
				if (!ValidacionParametricoRCE.validaDuplicidadPropuestaBD_PreliminarNoDom(numFila, keyUsu,
						param.get("numRuc").toString(), param.get("perTribu").toString(), fila[3].trim(), fila[4],
						fila[5], fila[19].trim())) // Error 436
					cadErr = cadErr + txtIncRCE(436, codTipoIncPar, numFila, "1", "0", "", fila) + "\n";			

				keyUsu.getPerTribu();
				String tipoCP = fila[3];
				String serie = fila[4];
				String numCp = fila[5];
				String idSujeto = fila[19];
				// The period check, like 435 and 436 above, reports at column "1".
				a = ValidacionParametricoRCE.validaPeriodo_AjustesPosterior_NoDom(fila[0].trim(), param.get("perTribu").toString());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "1", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaCAR(fila[1].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "2", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaFechaEmision_AjustesPosterior_NoDom(fila[2].trim(),
						param.get("perTribu").toString());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "3", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaTipoComprobante_Preliminar_NoDom(fila[3].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "4", "0", "", fila) + "\n";

				// Series validity also depends on the document type and on the notaCredito
				// parameter.
				a = ValidacionParametricoRCE.validaNumSerie_AjustesPosterior_NoDom(fila[4].trim(), fila[3].trim(),false, param.get("notaCredito").toString());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "5", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaNumCP_AjustesPosterior_NoDom(fila[5].trim(), fila[3].trim(),fila[7].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "6", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaValorAdq(fila[6].trim(), fila[3].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "7", "0", "", fila) + "\n";
					
				a = ValidacionParametricoRCE.validaValorOtros(fila[7].trim(), fila[3].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "8", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaValorTotalCP_AjustesPosterior_NoDom(fila[8].trim(), fila[3].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "9", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaTipoCPCF(fila[9].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "10", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaNumSerieCPCF(fila[10].trim(), fila[3].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "11", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaAnioEmision(fila[11].trim(), fila[3].trim(), fila[0].trim(),
						param.get("perTribu").toString());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "12", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaNumCPCF(fila[12].trim(), fila[3].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "13", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaValorMontoRet(fila[13].trim(), fila[3].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "14", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaMoneda_AjustesPosterior_NoDom(fila[14].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "15", "0", "", fila) + "\n";

				// The exchange rate is judged together with the row's currency (field 15) and the
				// codMoneda parameter.
				a = ValidacionParametricoRCE.validaTipoCambio_AjustesPosterior_NoDom(fila[15].trim(), fila[14].trim(),
						param.get("codMoneda").toString());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "16", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaPais(fila[16].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "17", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaRazonSocialSujeto(fila[17].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "18", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaDomicilio(fila[18].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "19", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaIdSujeto(fila[19].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "20", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaIdBeneficiario(fila[20].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "21", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaRazonSocialBeneficiario(fila[21].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "22", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaPaisBeneficiario(fila[22].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "23", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaVinculo(fila[23].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "24", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaRtaBta(fila[24].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "25", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaDeducCosto(fila[25].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "26", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaRtaNeta(fila[26].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "27", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaTasa(fila[27].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "28", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaImpto(fila[28].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "29", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaConvenio(fila[29].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "30", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaExon(fila[30].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "31", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaTipoRta(fila[31].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "32", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaModServ(fila[32].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "33", "0", "", fila) + "\n";

				a = ValidacionParametricoRCE.validaArt76(fila[33].trim());
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "34", "0", "", fila) + "\n";

				// The original CAR is checked with the user key, not only by its format.
				a = ValidacionParametricoRCE.validaCAROrig_AjustePosterior_NoDomiciliado(fila[34].trim(), keyUsu);
				if (a > 0)
					cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, "35", "0", "", fila) + "\n";

				// campos libres a partir de la columna 36
				int index = 35;
				// Every field after the 35th goes through validaCLU. For 37 fields: index 36
				// checks fila[35] as column "36", index 37 checks fila[36] as column "37", then 38
				// > 37 stops the loop. With exactly 35 fields the loop does not run.
				while (index + 1 <= totalDatos) {
					index++;
					int idx = index;
					a = ValidacionParametricoRCE.validaCLU(fila[index - 1]);
					if (a > 0)
						cadErr = cadErr + txtIncRCE(a, codTipoIncPar, numFila, String.valueOf(idx), "0", "", fila) + "\n";
				}			
			}else {
				cadErr = cadErr + txtIncRCE(453, codTipoIncPar, numFila, "0", "0", "", fila) + "\n";
			}
			
			
		}

		// An empty string means the row passed every check; run relies on that to decide whether
		// the row goes to .LIB.
		return cadErr;
	}

	/**
	 * True when the CAR is a key of the duplicate map; the map's values are not read.
	 */
	boolean validaDuplicidadPropuestaTXT(String car) {
		return listCodCarDuplcado.containsKey(car);
	}

	private String validaFilaFuncional(String[] fila, int numFila, int origen, int tipoVal, MtoValorIgv mtoValorIgv)
			throws Exception {
		return "";
	}

	/**
	 * Builds one pipe-separated .PAR record with 38 values: RUC, period, CAR, ticket, load type 2,
	 * book code 080500, row, column, inconsistency type, error code, then mostly blank
	 * placeholders. Because %s prints null as "null", the eight amount slots appear as the text
	 * "null".
	 */
	private String txtIncRCE(int cod_error, String codTipoInc, int fila, String columna, String mtoInc,
			String codClase, String linea[]) throws Exception {

		// The timestamp is taken on each call, so records for one file can carry different
		// seconds.
		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

		String fec_emision = "";
		String fec_venc_pag = "";
		String cod_usuregis = param.get("usuarioSOL").toString();
		String fec_regis = fechaActual;
		BigDecimal mto_total_cp = null;
		BigDecimal mto_bi_gravada_dg = null;
		BigDecimal mto_igv_dg = null;
		BigDecimal mto_bi_gravada_dgng = null;
		BigDecimal mto_igv_dgng = null;
		BigDecimal mto_bi_gravada_dng = null;
		BigDecimal mto_igv_dng = null;
		BigDecimal mto_valor_adq_ng = null;
		String moneda = "";

		String tipoDocIdentidad = "";
		String numDocIdentidad = "";
		String razonSocialCliente = "";
		String tipoComprobante = linea[3].trim();
		String numeroSerie = linea[4].trim();
		String numeroCP = linea[5].trim();
		// The row's subject id (fila[19]) fills the first, 11-character slot of the CAR, followed
		// by document type, series and number.
		String codCar = generarCodCar(linea[19], linea[3], linea[4], linea[5]);

		return String.format(
				/* 00 */"%s|" +
				/* 01 */"%s|" + 
				/* 02 */"%s|" +
				/* 03 */"%s|" +
				/* 04 */"%s|" + 
				/* 05 */"%s|" + 
				/* 06 */"%s|" +
				/* 07 */"%s|" +
				/* 08 */"%s|" +
				/* 09 */"%s|" + 
				/* 10 */"%s|" + 
				/* 11 */"%s|" +
				/* 12 */"%s|" +
				/* 13 */"%s|" +
				/* 14 */"%s|" + 
				/* 15 */"%s|" + 
				/* 16 */"%s|" +
				/* 17 */"%s|" +
				/* 18 */"%s|" +
				/* 19 */"%s|" + 
				/* 20 */"%s|" + 
				/* 21 */"%s|" +
				/* 22 */"%s|" +
				/* 23 */"%s|" +
				/* 24 */"%s|" + 
				/* 25 */"%s|" + 
				/* 26 */"%s|" + 
				/* 27 */"%s|" + 
				/* 28 */"%s|" +
				/* 29 */"%s|" +
				/* 30 */"%s|" +
				/* 31 */"%s|" +
				/* 32 */"%s|" + 
				/* 33 */"%s|" + 
				/* 34 */"%s|" + 
				/* 35 */"%s|" + 
				/* 36 */"%s|" +
				/* 37 */"%s",
				/* 01 */param.get("numRuc").toString(),
				/* 02 */param.get("perTribu").toString(),
				/* 03 */codCar, 
				/* 04 */moneda.trim(),
				/* 05 */param.get("numTicket").toString(),
				/* 06 */String.valueOf(2),
				/* 07 */"080500",
				/* 08 */"" + fila, 
				/* 09 */columna,
				/* 10 */codTipoInc,
				/* 11 */"" + cod_error, 
				/* 12 */mtoInc,
				/* 13 */codClase, 
				/* 14 */String.valueOf(1),// ESTADO REGISTRO
				/* 15 */"7", //ORIGEN
				/* 16 */fechaActual,
				/* 17 */nomArchivo,				
				/* 18 */tipoDocIdentidad.trim(),
				/* 19 */numDocIdentidad.trim(),
				/* 20 */razonSocialCliente.trim(),
				/* 21 */tipoComprobante.trim(),
				/* 22 */numeroSerie.trim(),
				/* 23 */numeroCP.trim(),
				/* 24 */fec_emision,
				/* 25 */fec_venc_pag,
				/* 26 */mto_total_cp,
				/* 27 */mto_bi_gravada_dg,
				/* 28 */mto_igv_dg,
				/* 29 */mto_bi_gravada_dgng,
				/* 30 */mto_igv_dgng,
				/* 31 */mto_bi_gravada_dng,
				/* 32 */mto_igv_dng, 
				/* 33 */mto_valor_adq_ng, 
				/* 34 */"",
				/* 35 */cod_usuregis, 
				/* 36 */fec_regis, 
				/* 37 */"", 
				/* 38 */"");
	}

	/**
	 * Builds the same 38-value layout as txtIncRCE from the same inputs, written as a single
	 * format string.
	 */
	private String txtIncFunRCE(int cod_error, String codTipoInc, int fila, String columna, String mtoInc,
			String codClase, String linea[]) throws Exception {

		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

		String fec_emision = "";
		String fec_venc_pag = "";
		String cod_usuregis = param.get("usuarioSOL").toString();
		String fec_regis = fechaActual;
		BigDecimal mto_total_cp = null;
		BigDecimal mto_bi_gravada_dg = null;
		BigDecimal mto_igv_dg = null;
		BigDecimal mto_bi_gravada_dgng = null;
		BigDecimal mto_igv_dgng = null;
		BigDecimal mto_bi_gravada_dng = null;
		BigDecimal mto_igv_dng = null;
		BigDecimal mto_valor_adq_ng = null;
		String moneda = "";

		String tipoDocIdentidad = "";
		String numDocIdentidad = "";
		String razonSocialCliente = "";
		String tipoComprobante = linea[3].trim();
		String numeroSerie = linea[4].trim();
		String numeroCP = linea[5].trim();
		String codCar = generarCodCar(linea[19], linea[3], linea[4], linea[5]);

		return String.format(
				"%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
				param.get("numRuc").toString(), param.get("perTribu").toString(), codCar, moneda.trim(),
				param.get("numTicket").toString(), String.valueOf(2), "080500", "" + fila, columna, codTipoInc,
				"" + cod_error, mtoInc, codClase, String.valueOf(1),// ESTADO REGISTRO
				"7", fechaActual, nomArchivo, tipoDocIdentidad.trim(),
				numDocIdentidad.trim(),
				razonSocialCliente.trim(),
				tipoComprobante.trim(),
				numeroSerie.trim(),
				numeroCP.trim(),
				fec_emision,
				fec_venc_pag,
				mto_total_cp,
				mto_bi_gravada_dg,
				mto_igv_dg,
				mto_bi_gravada_dgng,
				mto_igv_dgng,
				mto_bi_gravada_dng,
				mto_igv_dng, mto_valor_adq_ng, "",
				cod_usuregis, fec_regis, "", "");
	}

	/**
	 * Builds the .LIB line from a row that passed the checks. Text fields that are empty stay
	 * empty, empty amounts become zero, and the fixed values are added: book 080500, adjustment
	 * indicator "NO", adjustment type "2", load type 2 and state 1.
	 */
	private String txtLibRCE(String[] fila, int numFila, int nIncFun, MtoValorIgv mtoValorIgv) throws Exception {
		int totalDatos = fila.length;
		String num_ajuste_posterior = "";
		String num_ruc = this.keyUsu.getNumRuc();
		String per_peri_tributa = !Utilitario.isNullorEmptyString(fila[0]) ? fila[0] : "";
		String cod_libro = "080500";
		String cod_car = generarCodCar(fila[19],fila[3],fila[4],fila[5]);
		String ind_propuesta_ajuste = "NO";
		String ind_tipo_ajuste_posterior = "2";
		String cod_tipo_cdp = !Utilitario.isNullorEmptyString(fila[3]) ? fila[3] : "";
		String num_serie_cdp = !Utilitario.isNullorEmptyString(fila[4]) ? fila[4] : "";
		String num_cdp = !Utilitario.isNullorEmptyString(fila[5]) ? fila[5] : "";
		String num_ticket = param.get("numTicket").toString();
		Integer num_operacion = numFila;
		// num_registro holds the row's field count, not a sequence: a row with two free fields
		// stores 37.
		Integer num_registro = totalDatos;
		Integer cod_tipo_carga = 2;
		Integer cod_estado_comprobante = Integer.parseInt("1");
		// The date is handed to convertFechaBD with dd/MM/yyyy as the input pattern and yyyy-MM-dd
		// as the output pattern.
		String fec_emision = Utilitario.convertFechaBD(fila[2], "dd/MM/yyyy", "yyyy-MM-dd");
		// An empty currency becomes null and is printed as the text "null"; the same holds for
		// num_convenio and cod_tipo_renta.
		String cod_moneda = !Utilitario.isNullorEmptyString(fila[14]) ? fila[14] : null;
		// new BigDecimal keeps the input scale, so "100.50" is written back as "100.50". Text that
		// is not numeric throws NumberFormatException, which ends the file in run.
		BigDecimal mto_valor_adquisiciones =  Utilitario.isNullorEmptyString(fila[6]) ? BigDecimal.ZERO:new BigDecimal(fila[6]);
		BigDecimal mto_otros =  Utilitario.isNullorEmptyString(fila[7]) ? BigDecimal.ZERO:new BigDecimal(fila[7]);
		BigDecimal mto_total_cp =  Utilitario.isNullorEmptyString(fila[8]) ? BigDecimal.ZERO:new BigDecimal(fila[8]);
		String cod_tipo_cp_cf = !Utilitario.isNullorEmptyString(fila[9]) ? fila[9] : "";
		String num_serie_cp_cf = !Utilitario.isNullorEmptyString(fila[10]) ? fila[10] : "";
		// Fields 12 and 13 of the row are the DAM year and the tax-credit document number; field 14
		// is the withheld amount.
		Integer ann_dam_dua = Utilitario.isNullorEmptyString(fila[11]) ? 0:Integer.parseInt(fila[11]);
		String num_cp_doc_cf = fila[12];
		BigDecimal mto_retencion_igv =  Utilitario.isNullorEmptyString(fila[13]) ? BigDecimal.ZERO:new BigDecimal(fila[13]);
		BigDecimal mto_tipo_cambio =  Utilitario.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO:new BigDecimal(fila[15]);
		String cod_pais_residencia = !Utilitario.isNullorEmptyString(fila[16]) ? fila[16] : "";
		String des_razon_social_sujeto = !Utilitario.isNullorEmptyString(fila[17]) ? fila[17] : "";
		String des_domicilio = !Utilitario.isNullorEmptyString(fila[18]) ? fila[18] : "";
		String cod_sujeto = !Utilitario.isNullorEmptyString(fila[19]) ? fila[19] : "";
		String cod_beneficiario = !Utilitario.isNullorEmptyString(fila[20]) ? fila[20] : "";
		String nom_razsocial_benef = !Utilitario.isNullorEmptyString(fila[21]) ? fila[21] : "";
		String cod_pais_beneficiario = !Utilitario.isNullorEmptyString(fila[22]) ? fila[22] : "";
		String des_vinculo = !Utilitario.isNullorEmptyString(fila[23]) ? fila[23] : "";
		BigDecimal mto_renta_bruta =  Utilitario.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO:new BigDecimal(fila[24]); 
		BigDecimal mto_deduc_costo = Utilitario.isNullorEmptyString(fila[25]) ? BigDecimal.ZERO:new BigDecimal(fila[25]);
		BigDecimal mto_renta_neta = Utilitario.isNullorEmptyString(fila[26]) ? BigDecimal.ZERO:new BigDecimal(fila[26]);
		BigDecimal mto_tasa_retencion =  Utilitario.isNullorEmptyString(fila[27]) ? BigDecimal.ZERO:new BigDecimal(fila[27]);
		BigDecimal mto_impto_retenido =  Utilitario.isNullorEmptyString(fila[28]) ? BigDecimal.ZERO:new BigDecimal(fila[28]);
		String num_convenio = !Utilitario.isNullorEmptyString(fila[29]) ? fila[29] : null;
		// The exemption field is parsed as an integer, and an empty field becomes 0.
		Integer mto_exoneracion_aplicada =  Utilitario.isNullorEmptyString(fila[30]) ? 0:Integer.parseInt(fila[30]);
		String cod_tipo_renta = !Utilitario.isNullorEmptyString(fila[31]) ? fila[31] : null;
		// an empty modality or article 76 stays empty in the .LIB line, not the text "null"
		String num_mod_serv = fila[32];
		String des_art76 = fila[33];
		String car_orig = !Utilitario.isNullorEmptyString(fila[34]) ? fila[34] : "";
		// Free-field slots are filled only when the row is long enough: 37 fields fill slots 1 and
		// 2 and leave 3 to 10 empty. Fields past the 45th are validated but not written here.
		String des_campo_libre_1 = totalDatos >= 36 ? fila[35] : "";
		String des_campo_libre_2 = totalDatos >= 37 ? fila[36] : "";
		String des_campo_libre_3 = totalDatos >= 38 ? fila[37] : "";
		String des_campo_libre_4 = totalDatos >= 39 ? fila[38] : "";
		String des_campo_libre_5 = totalDatos >= 40 ? fila[39] : "";
		String des_campo_libre_6 = totalDatos >= 41 ? fila[40] : "";
		String des_campo_libre_7 = totalDatos >= 42 ? fila[41] : "";
		String des_campo_libre_8 = totalDatos >= 43 ? fila[42] : "";
		String des_campo_libre_9 = totalDatos >= 44 ? fila[43] : "";
		String des_campo_libre_10 = totalDatos >= 45 ? fila[44] : "";
		// Creator and modifier are both the key's RUC, whereas .PAR records use the usuarioSOL
		// parameter.
		String cod_usuregis = this.keyUsu.getNumRuc();
		String cod_usumodif = this.keyUsu.getNumRuc();
		// Two separate Date objects are formatted, so fec_regis and fec_modif can differ by a
		// second.
		String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

		return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
						num_ajuste_posterior,num_ruc,per_peri_tributa,cod_libro,cod_car,ind_propuesta_ajuste,ind_tipo_ajuste_posterior,cod_tipo_cdp,num_serie_cdp,num_cdp,num_ticket,num_operacion,num_registro,cod_tipo_carga,cod_estado_comprobante,
						fec_emision,cod_moneda,mto_valor_adquisiciones,mto_otros,mto_total_cp,cod_tipo_cp_cf,num_serie_cp_cf,ann_dam_dua,num_cp_doc_cf,mto_retencion_igv,mto_tipo_cambio,cod_pais_residencia,des_razon_social_sujeto,des_domicilio,cod_sujeto,cod_beneficiario,
						nom_razsocial_benef,cod_pais_beneficiario,des_vinculo,mto_renta_bruta,mto_deduc_costo,mto_renta_neta,mto_tasa_retencion,mto_impto_retenido,num_convenio,mto_exoneracion_aplicada,cod_tipo_renta,num_mod_serv,des_art76,car_orig,des_campo_libre_1,des_campo_libre_2,des_campo_libre_3,des_campo_libre_4,
						des_campo_libre_5,des_campo_libre_6,des_campo_libre_7,des_campo_libre_8,des_campo_libre_9,des_campo_libre_10,cod_usuregis,cod_usumodif,fec_regis,fec_modif);
	}

	/**
	 * Hands the four parts to validaDatoCar with widths 11, 2, 4 and 10 and joins the results in
	 * that order. If each part comes back at its given width, the code is 27 characters long.
	 */
	public static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) {

		String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
		String codCpCar = Utilitario.validaDatoCar(codCp, 2);
		String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
		String numCpCar = Utilitario.validaDatoCar(numCp, 10);

		return numRucCar + codCpCar + numSerieCar + numCpCar;
	}


}
