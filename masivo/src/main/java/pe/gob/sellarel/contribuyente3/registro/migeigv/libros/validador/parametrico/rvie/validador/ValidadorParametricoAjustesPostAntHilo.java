/*
 * Validates one pipe-delimited file of posterior adjustment rows on its own thread and writes the
 * results to files beside the input. run loads settings from prams.prop in the folder and fetches
 * a correlative number. It then strips the leading row number from each line and passes the fields
 * to validaFilaParametrico, whose inconsistency lines go to the .PAR file. In default mode, a row
 * with no inconsistencies is also turned into an .AJU line by txtAjus, unless its CAR code is in
 * the shared duplicate map. Rows of the modifying types also get one .AJUM line per modified
 * document. In parametric-only mode the thread removes one entry from the shared queue when it
 * ends, whether it succeeded or failed.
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
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.AjustePostDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.PropComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.ParametroDaoImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.dao.impl.PropuestaComprobanteDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.ArchivoUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones.ConstantesValidaciones;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Each instance handles one input file, and run fills per-file state (settings and
 * numAjustePosterior) that txtAjus and txtAjusMod read later, so those builders give correct
 * output only after run has loaded it.
 */
public class ValidadorParametricoAjustesPostAntHilo implements Runnable{

	private static final Logger LOGGER = Logger.getLogger(ValidadorParametricoAjustesPostAntHilo.class);
	
	/**
	 * Used by validaFilaFuncional to check whether a comprobante exists in the proposal and to
	 * fetch the proposed amounts.
	 */
	PropuestaComprobanteDAOImpl propRvieDAO = new PropuestaComprobanteDAOImpl();
	InconsistDAOImpl inconsistenciaDAO = new InconsistDAOImpl();
	private final String rutaCarpeta;
	private final String nomArchivo;
	private final Integer origen;
	private final Integer tipoVal;
	private final Parametros param;
	/**
	 * Keyed by CAR code and supplied by the caller; only the presence of a key is consulted, and a
	 * row whose code is a key is left out of the .AJU file.
	 */
	private final Map<String, Object> listCodCarDuplcado;
	/**
	 * Polled once by run in parametric mode, on both the normal and the exception path.
	 */
	private ConcurrentLinkedQueue<String> colaValidacion;
	private final KeyUsu keyUsu;
	
	/**
	 * These four fields are null until run reads prams.prop; FEC_OBLIGADO feeds the period check
	 * and CONTABILIDAD the exchange-rate check.
	 */
	private String NOM_RUC;
	private String CONTABILIDAD;
	private String USUARIO_SOL;
	private String FEC_OBLIGADO;
	/**
	 * Becomes the first field of every .AJU and .AJUM line, so all lines produced from one file
	 * share the same header number.
	 */
	private String numAjustePosterior;
	

	/**
	 * Only stores references; no file or database work happens until run is called.
	 */
	public ValidadorParametricoAjustesPostAntHilo(Parametros param, String rutaCarpeta, String nomArchivo, Integer origen, Integer tipoVal, Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion, KeyUsu keyUsu) {
		this.rutaCarpeta = rutaCarpeta;
		this.nomArchivo = nomArchivo;
		this.origen = origen;
		this.tipoVal = tipoVal;
		this.param = param;
		this.listCodCarDuplcado = listCodCarDuplcado;
		this.colaValidacion = colaValidacion;
		this.keyUsu=keyUsu;
	}
	

	@SuppressWarnings("resource")
	@Override
	public void run() {
		try { 
			long startTime = System.currentTimeMillis();
			LOGGER.debug("Inicia a ejecutar archivo " + nomArchivo);

			// The folder path is joined with the file name without a separator, so rutaCarpeta
			// must already end with one; the same holds for the input and output paths below.
			Map<String, String> pa = ArchivoUtil.leerParametros(rutaCarpeta + "prams.prop");

            NOM_RUC = pa.get("NOM_RUC");
            CONTABILIDAD = pa.get("CONTABILIDAD");
            USUARIO_SOL = pa.get("USUARIO_SOL");
            FEC_OBLIGADO = pa.get("FEC_OBLIGADO");
            // numero de la cabecera que el hilo de la carga registra despues de validar (su correlativo)
            numAjustePosterior = String.valueOf(FabricaServicio.instance.getBean(AjustePostDAOImpl.class).correlativo(keyUsu));
              
			// FileWriter truncates any existing file, and all four outputs are created before the
			// input is read, so they exist (possibly empty) even when reading fails.
			BufferedWriter archivoParametrico = new BufferedWriter(new FileWriter(new File(rutaCarpeta +nomArchivo+ ".PAR")));
			BufferedWriter archivoFuncional = new BufferedWriter(new FileWriter(new File(rutaCarpeta +nomArchivo+ ".FUN")));
			BufferedWriter archivoAjuste = new BufferedWriter(new FileWriter(new File(rutaCarpeta +nomArchivo+ ".AJU")));
			BufferedWriter archivoAjusMod = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".AJUM")));

			// Only the reader is managed by try-with-resources; the writers are closed separately
			// after this block.
			try (BufferedReader br = new BufferedReader(new FileReader(rutaCarpeta+nomArchivo))) {
				
				String strInc = null;
				String linea = null;
				StringBuilder par = new StringBuilder();
				StringBuilder fun = new StringBuilder();
				StringBuilder ajus = new StringBuilder();
				
				// Each line is expected as "rowNumber|field0|field1|...", for example "5|a|b|"
				// gives nFilaCadena "5" and fila {"a","b",""}.
				while ((linea = br.readLine()) != null) {
					
					// Blank lines are skipped without consuming a row number.
					if(linea.isEmpty()) continue;
					
					// A non-blank line without "|" makes indexOf return -1, and substring(0,-1)
					// throws, which ends processing of the whole file in the outer catch.
					int posPalote = linea.indexOf("|");
					String nFilaCadena = linea.substring(0,posPalote);
					linea = linea.substring(posPalote + 1);
					// The -1 limit keeps trailing empty fields, which matters because later code
					// reads fixed positions up to fila[34] even when they are empty; a row with
					// fewer than 35 fields throws and aborts the file.
					String fila[] = linea.split("\\|", -1);
					
					// In any other mode strInc stays null and no parametric lines are produced.
					if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
						strInc = validaFilaParametrico(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);
						if(!strInc.equals("")) {
							par.append(strInc);
							// Output is buffered until it passes 1024 characters, to limit write
							// calls; whatever remains after the last row is written after the
							// loop.
							if(par.length() > 1024){
								archivoParametrico.write(par.toString());
								par = new StringBuilder();
							}
						}
					}

					// Only rows that produced no parametric inconsistency go on to the adjustment
					// files.
					if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT && strInc.equals("")) {
						// The CAR key combines the declarant RUC from param with the row's type,
						// serie and number (fila[5], fila[6], fila[7]).
						String codCar = generarCodCar(param.getNUM_RUC(), fila[5], fila[6], fila[7]);
						// A duplicate only suppresses the .AJU line; the .AJUM block below sits
						// outside this check and still runs for that row.
						if (!validaDuplicidadPropuestaTXT(codCar)) {
							// "0" fills the total-inconsistencies column, consistent with this
							// branch being reached only when strInc was empty.
							String txt = txtAjus(fila, Integer.parseInt(nFilaCadena), "0", codCar);
							if(!txt.equals("")) {
								ajus.append(txt);
								if(ajus.length() > 1024){
									archivoAjuste.write(ajus.toString());
									ajus = new StringBuilder();
								}
							}
						}
						
						// Rows of types 07, 08, 87 and 88 carry modified-document data in fila[27]
						// to fila[30] as comma-separated lists.
						List<String> listCP_1 = Arrays.asList("07", "08", "87", "88");
						if (listCP_1.contains(fila[5])) {
							if (!Utilitario.isNullorEmptyString(fila[27]) || !Utilitario.isNullorEmptyString(fila[28]) || !Utilitario.isNullorEmptyString(fila[29])
									|| !Utilitario.isNullorEmptyString(fila[30])) {
								// The four lists are paired by position and the loop length comes
								// from the type list. For example, fila[28]="01,03",
								// fila[29]="F001,B001" and fila[30]="12,34" give two lines
								// numbered 1 and 2. A shorter date, serie or number list throws
								// and aborts the file.
								String[] listaFecEmisionMod = fila[27].split(",");
								String[] listaTipoCpMod = fila[28].split(",");
								String[] listaSerieMod = fila[29].split(",");
								String[] listaNumCpMod = fila[30].split(",");
								int numDocMod = 1;

								for (int i = 0; i < listaTipoCpMod.length; i++) {
									// The code generated above is passed in the codCar slot of
									// txtAjusMod.
									String txtMod = txtAjusMod(codCar, listaFecEmisionMod[i], listaTipoCpMod[i], listaSerieMod[i], listaNumCpMod[i], numDocMod);
									// Unlike the other outputs, these lines are written
									// immediately and end with the platform line separator rather
									// than "\n".
									archivoAjusMod.write(txtMod + System.lineSeparator());
									numDocMod++;
								}
							}
						}
					}
				}
				
				// Flushes the last partial buffers, which never reached the 1024-character
				// threshold.
				if(par.length() > 0) archivoParametrico.write(par.toString());
				if(ajus.length() > 0) archivoAjuste.write(ajus.toString());
			}
			// The writers are closed only on the normal path. If an exception is thrown, they stay
			// open and their buffered content may never reach disk. The .FUN writer is never
			// written, so that file is left empty.
			archivoParametrico.close();
			archivoFuncional.close();
			archivoAjuste.close();
			archivoAjusMod.close();
			
			long endTime = System.currentTimeMillis() - startTime;
			LOGGER.debug("Finaliza a ejecutar archivo " + nomArchivo + " - " + endTime);
			
			// poll removes the head of the queue, which need not be this file's own entry; this
			// lets the queue length drop by one per finished file.
			if(tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) colaValidacion.poll();
			
		} catch (Exception ex) {
			// In parametric mode the queue is polled here too, so a failed file still reduces the
			// queue by one; other modes only log.
			if(tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
				colaValidacion.poll();
				LOGGER.error(Utilitarios.getStackTraceFromException(ex));
			}else {
				LOGGER.error("OCURRIO UN ERROR " + ex.getMessage());
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Runs one check per fixed field. Any positive return code becomes an inconsistency line whose
	 * column label is the 1-based field position, so a failing fila[3] is reported as column "4".
	 * The method returns "" when every check passes or when tipoVal is neither default nor
	 * parametric.
	 */
	private String validaFilaParametrico(String fila[], int numFila, int origen, int tipoVal) {
		String cadErr = "";
		boolean isIncluido = origen == 1;
		
		int totalDatos = fila.length;
		
		String periodoComp=fila[0];
		String tipoCDP=fila[5];
		String numSerie=fila[6];
		String numCP=fila[7];
		String tipoCPMod=fila[28];
		String numSerieMod=fila[29];
		String numCPMod=fila[30];
		String valFacExpString=fila[12];
		String valTotalCPString=fila[24];
		String nroFinal=fila[8];
		String tipoDocIdentidad=fila[9];
		String moneda=fila[25];
		String estadoOp=fila[34];
		
		
		
		// Position 35 is the first field after the fixed fields fila[0] to fila[34]; everything
		// from there on is checked by validaCLU.
		int index = 35;
		
		
		
		if(tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT ||tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO )
		{
			// Called for every row, before any of the checks that depend on it.
			ValidacionParametricoRVIE.cargarJsonValidaciones();
			int a;
			
			// The period check compares fila[0] against FEC_OBLIGADO, loaded by run from
			// prams.prop.
			a = ValidacionParametricoRVIE.validaPeriodoAjusPostAnterior(keyUsu, fila[0],FEC_OBLIGADO);
			if( a>0) {
				
				// Each inconsistency line is identified by the row's type, serie and number, with
				// inconsistency type "1", amount "0" and an empty class code.
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"1","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaCuoAjusPostAnterior(fila[1]);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"2","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaNumCorrAjusPostAnterior(fila[2]);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"3","1","0", "", origen) + "\n";
			}
			
			a = ValidacionParametricoRVIE.validaFechaEmisionAjusPostAnterior(fila[3], periodoComp, false,keyUsu);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"4","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaFechaVctoPagoAjusPostAnterior(keyUsu, fila[4],  periodoComp, tipoCDP, estadoOp);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"5","1","0", "", origen) + "\n";
			}
			 a =  ValidacionParametricoRVIE.validaTipoComprobante(tipoCDP,false);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"6","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaNumSerie(numSerie, tipoCDP,false);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"7","1","0", "", origen) + "\n";
			}
			
			 a = ValidacionParametricoRVIE.validaNumCP(numCP, numSerie, tipoCDP, false);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"8","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaNroFinalAjuPostAnterior(nroFinal, tipoCDP, false);
			if( a>0) {
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"9","1","0", "", origen) + "\n";
			}
			// This check depends on several other fields (type, modified type, status, export
			// value, total and final number), so a change in any of them can change its outcome.
			a = ValidacionParametricoRVIE.validaTipoDocIdentidadAjusPostAnterior(tipoDocIdentidad, tipoCDP, tipoCPMod, estadoOp, valFacExpString, valTotalCPString, nroFinal, false);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"10","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaNumDocIdentidad(fila[10], tipoDocIdentidad, tipoCDP, false);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"11","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaRazonSocialCliente(fila[11], tipoDocIdentidad, tipoCDP, tipoCPMod, valFacExpString, valTotalCPString, nroFinal, false);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"12","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaValorFacturadoExportacion(fila[12], tipoCDP);
			if( a>0) {
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"13","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaValorBIGravadaAjusPostAnterior(fila[13], tipoCDP);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"14","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaValorDsctoBIAjusPostAnterior(fila[14], tipoCDP);
			if( a>0) {
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"15","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaValorIGVIPMAjusPostAnterior(fila[15], tipoCDP);
			if( a>0) {
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"16","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaValorDsctoIGVIPMAjusPostAnterior(fila[16], tipoCDP);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"17","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaValorMtoExoneradoAjusPostAnterior(fila[17], tipoCDP);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"18","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaValorMtoInafectoAjusPostAnterior(fila[18], tipoCDP);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"19","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaValorISCAjusPostAnterior(fila[19], tipoCDP);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"20","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaValorBIGravIVAPAjusPostAnterior(fila[20], tipoCDP, estadoOp);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"21","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaValorIVAPAjusPostAnterior(fila[21], tipoCDP, estadoOp);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"22","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaValorICBPERAjusPostAnterior(fila[22], tipoCDP);
			if( a>0) {
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"23","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaValorOtrosTributosAjusPostAnterior(fila[23], tipoCDP);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"24","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaValorTotalCPAjusPostAnterior(fila[24], tipoCDP);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"25","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaMoneda(moneda);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"26","1","0", "", origen) + "\n";
			}
			// The exchange rate is judged together with the currency and the CONTABILIDAD setting
			// from prams.prop.
			a = ValidacionParametricoRVIE.validaTipoCambio(fila[26], moneda,  CONTABILIDAD);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"27","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaFechaEmisionModAjusPostAnterior(keyUsu, fila[27], periodoComp, tipoCDP, estadoOp, false);
			if( a>0) {
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"28","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaTipoCpModAjusPostAnterior(tipoCPMod, false, tipoCDP, estadoOp);
			if( a>0) {
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"29","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaNumSerieModAjusPostAnterior(numSerieMod, tipoCPMod, false, tipoCDP, estadoOp);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"30","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaNumCPModAjusPostAnterior(numCPMod, tipoCPMod, numSerieMod, false, tipoCDP, estadoOp);
			if( a>0) {
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"31","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaTipoNotaAjusPostAnterior(fila[31]);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"32","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaEticonAjusPostAnterior(fila[32]);
			if( a>0) {
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"33","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaIdMedioPagoAjusPostAnterior(fila[33]);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"34","1","0", "", origen) + "\n";
			}
			a = ValidacionParametricoRVIE.validaEstadoOpAjusPostAnterior(estadoOp);
			if( a>0) {
				
				cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,"35","1","0", "", origen) + "\n";
			}
			
			// los campos restantes de la fila se validan como campos de libre utilización
			while(index+1 <= totalDatos) {
				index++;
				a = ValidacionParametricoRVIE.validaCLU(fila[index-1]);
				if( a>0) {
					cadErr += txtInc(fila[5], fila[6], fila[7], a, numFila,""+(index),"1","0", "", origen) + "\n";
				}
			}

			
		}
		
		return cadErr;
	}
	
	/**
	 * Compares a row against the stored proposal and collects functional inconsistency lines
	 * (codes 112, 104, 114, 109, 110 and 106) built by txtIncFun. It reads the RUC from fila[0],
	 * the period from fila[2] and type, serie and number from fila[6] to fila[8]. Database errors
	 * propagate to the caller.
	 */
	private String validaFilaFuncional(String fila[], int numFila, int origen, int tipoVal) throws Exception {
		String codTipoIncFun = ""+ConstantesValidaciones.COD_INCONSISTENCIA_FUNCIONAL;
		
		String NUM_RUC = fila[0].trim();
		String PERIODO = fila[2].trim();
		String COD_TIPO_CDP = fila[6].trim();
		String MTO_BI_GRAVADA = fila[14].trim();
		String MTO_DSCTO_BI = fila[15].trim();
		
		String MTO_IGV = fila[16].trim();
		String MTO_DSCTO_IGV = fila[17].trim();
		
		String MTO_EXONERADO = fila[18].trim();
		String MTO_INAFECTO = fila[19].trim();
		String MTO_ISC = fila[20].trim();
		
		String MTO_TOTAL_CP = fila[25].trim();
		
		String cadErrFunc = "";
		String codCar = "";
		List<String> listCP_1 = Arrays.asList("46","50","51","52","53","54");
		
		// The lookup key uses the same 27-character CAR layout as generarCodCar elsewhere, here
		// built from fila[0] and fila[6] to fila[8].
		codCar = generarCodCar(fila[0].trim(), fila[6].trim(), fila[7].trim(), fila[8].trim());

		String CIIU = param.getCIIU();
		String ESTABTRIBU = param.getESTABTRIBU();
		
		/***
		 * Validación Funcional de Base Imponible con Tabla, código de
		 * inconsistencia = 112
		 */
		String val = ValidacionParametricoRVIE.
				validaFuncional_cod112(MTO_BI_GRAVADA, MTO_DSCTO_BI, MTO_IGV, MTO_DSCTO_IGV, MTO_ISC, CIIU, ESTABTRIBU, new ParametroDaoImpl().consultarIGV(keyUsu), PERIODO);

		// The validator's result is split on ";" and a second part other than "-" marks code 112;
		// a result without ";" makes v1[1] throw.
		String[] v1 = val.split(";" );
		if (!v1[1].equals("-")) {
			cadErrFunc += txtIncFun(112, codTipoIncFun, numFila, "0", "0", "2", fila, origen) + "\n";
		}
	
		/***
		 * Validación de existencia del Comprobante en la Propuesta, error 104
		 */
		boolean existe = propRvieDAO.validaExistenciaComprobantePropuestaBD(keyUsu, NUM_RUC, PERIODO, codCar);

		if(!existe) {
			String cad = MTO_BI_GRAVADA;
			// For code 104 the reported amount is the taxable base, with "0" or an empty value
			// reported as "0.00" in column "15".
			if(MTO_BI_GRAVADA.equals("0") || MTO_BI_GRAVADA.equals("")) {
				cad = "0.00";
			}
			cadErrFunc += txtIncFun(104, codTipoIncFun, numFila, "15", cad, "2", fila, origen) + "\n";
		}
	
		/***
		 * Si el comprobante está propuesto, se procede a propagar validaciones
		 */
		List<PropComp> PropComp = propRvieDAO.obtenerPropuesta(keyUsu, codCar);

		// When nothing is proposed, only codes 112 and 104 can have been reported.
		if(PropComp.isEmpty()){
			return cadErrFunc.toString();
		}else {
			// Only the first proposal entry is used for all the comparisons that follow.
			BigDecimal mto_bi_gravada = PropComp.get(0).getMto_bi_gravada();
			double mtoBiGravada	= mto_bi_gravada.doubleValue();
	
			/***
			 * Validación de IGV con base imponible error 114
			 */
			String cad = ValidacionParametricoRVIE.
					validaFuncional_cod114(MTO_BI_GRAVADA, mtoBiGravada);
			
			if(cad != "") {
				cadErrFunc += txtIncFun(114, codTipoIncFun, numFila, "0", "0", "1", fila, origen) + "\n";
			}
	
			/***
			 * Validación Funcional de Suma de Operaciones, error = 109
			 */
			double sumPropuesta = PropComp.get(0).getMto_bi_gravada().doubleValue() +
					PropComp.get(0).getMto_exonerado().doubleValue() +
					PropComp.get(0).getMto_inafecto().doubleValue();
	
			// The row's taxable, exempt and unaffected amounts are compared with the proposal's
			// sum of the same three amounts.
			cad = ValidacionParametricoRVIE.
					validaFuncional_cod109(MTO_BI_GRAVADA, MTO_EXONERADO, MTO_INAFECTO, sumPropuesta);
			
			if(cad != "") {
				cadErrFunc += txtIncFun(109, codTipoIncFun, numFila, "0", "0", "2", fila, origen) + "\n";
			}
				
			/***
			 * Validación de cambio de Monto de Comprobante, error = 110
			 */
			cad = ValidacionParametricoRVIE.validaFuncional_cod110(MTO_TOTAL_CP, PropComp.get(0).getMto_total_cp());
			
			if(cad != "") {
				cadErrFunc += txtIncFun(110, codTipoIncFun, numFila, "0", "0", "2", fila, origen) + "\n";
			}

			/***
			 * Validación de notas de crédito (tipo 07) propuestas, error 106
			 */
			if(COD_TIPO_CDP == "07" && PropComp.get(0).getCod_car() != "" && PropComp.get(0).getCod_estado_comprobante() == "0" && PropComp.get(0).getCod_situacion() == "1" && PropComp.get(0).getCod_tipo_carga() == "1"){
				double baseImponibleAr = Utilitario.isNullorEmptyString(MTO_BI_GRAVADA) ? 0.00 : Double.parseDouble(MTO_BI_GRAVADA);
				double dctoBiAr = Utilitario.isNullorEmptyString(MTO_DSCTO_BI) ? 0.00 : Double.parseDouble(MTO_DSCTO_BI);
				
				double valorMax = Math.max(baseImponibleAr, dctoBiAr);
		
				cadErrFunc += txtIncFun(106, codTipoIncFun, numFila, "0", "0", "1", fila, origen) + "\n";
				
			}
		}
		return cadErrFunc;
	}
	
	/**
	 * Returns true only when the CAR code is present as a key; the stored value is ignored.
	 */
	boolean validaDuplicidadPropuestaTXT(String car) {
		boolean es_duplicado = false;
		
		if(listCodCarDuplcado.containsKey(car)) {
			es_duplicado = true;
		}
		return es_duplicado;
	}
	
	/**
	 * Fills RUC, period, ticket and user from param and delegates to the static builder.
	 */
	private String txtInc(String tipdoc, String serie, String numDoc, int cod_error, int fila, String columna, String tipoInconsistencia, String valorMontoInc,String codClase, int origen) {
		return txtInc(tipdoc, serie, numDoc, cod_error, fila, columna, tipoInconsistencia, valorMontoInc,codClase, origen,
				param.getNUM_RUC(),param.getPER_PERI_TRIBUTA(),param.getNUM_TICKET(),param.getUSUARIO_SOL());
	}

	/**
	 * Builds one 21-field, pipe-joined inconsistency line without a trailing newline, so callers
	 * append "\n". For origen 5, inconsistency type "1" becomes "4" and any other becomes "5".
	 * Origen 2 is written as "3" and other origins as their own number: origen 2 with type "1"
	 * gives type "1" and origin "3". The timestamp is taken at call time.
	 */
	public static String txtInc(String tipdoc, String serie, String numDoc, int cod_error, int fila, String columna, String tipoInconsistencia, String valorMontoInc,String codClase, int origen, String numRuc, String periodo, String ticket, String cod_usuregis) {
		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		String tipoCodInc = tipoInconsistencia;
		if(origen == 5) {
			tipoCodInc = "1".equals(tipoInconsistencia) ? "4" : "5";
		}
		
		String cod_origen = origen == 2 ? "3" : ""+ origen;
		return String.format(
				"%s|%s|%s|%d|%s|%s|%s|%s|%s|%d|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
				numRuc, periodo, generarCodCar(numRuc, tipdoc, serie, numDoc), cod_error, tipdoc, serie, numDoc, ticket, "2",
				fila, columna, tipoCodInc,  valorMontoInc, "0",codClase, "1", cod_origen, cod_usuregis, "", fechaActual, "");
	}
	
	/***
	 * Genera la cadena para el archivo FUN (RVIE - Funcionales)
	 * 
	 * @param cod_error
	 * @param linea
	 */
	private String txtIncFun(int cod_error, String codTipoInc, int fila, String columna, String mtoInc, String codClase, String[] linea, int origen) throws Exception {
		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		
		String fec_emision = "";
		String fec_venc_pag = "";
		
		String cod_usuregis  = param.getUSUARIO_SOL();
		String fec_regis = fechaActual;
		
		String cod_origen = origen == 2 ? "3" : ""+ origen;
		
		try {
			fec_emision = Utilitario.convertFechaBD( linea[4],"dd/MM/yyyy","yyyy-MM-dd" );
			if (fec_emision == null) fec_emision = "";
			fec_venc_pag = Utilitario.convertFechaBD( linea[5],"dd/MM/yyyy","yyyy-MM-dd" );
			if (fec_venc_pag == null) fec_venc_pag = "";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		BigDecimal mto_total_cp = Utilitario.isNullorEmptyString(linea[24]) ?  BigDecimal.ZERO : new BigDecimal(linea[24].trim());
		String codCar = "";
		codCar = generarCodCar(linea[0], linea[6], linea[7], linea[8]);
		
		return String.format(
				"%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
				
				linea[0], linea[2], codCar, ""+cod_error, linea[6].trim(), linea[7].trim(), linea[8].trim(),
				param.getNUM_TICKET(), String.valueOf(2),"" + fila,  columna,
				codTipoInc, mtoInc,  mto_total_cp.toPlainString(), codClase, String.valueOf(1), cod_origen,
				cod_usuregis, cod_usuregis, fec_regis, fec_regis);
	}
	
	/***
	 * Genera la cadena del registro del libro
	 */
	public String txtLibro(String [] fila, Integer nfila){
		String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		String cod_usuregis  = param.getUSUARIO_SOL();
		// Rows shorter than 50 fields are copied into a 50-slot array with empty strings, so the
		// fixed reads below cannot go out of bounds.
		if(fila.length < 50) {
			String[] extendido = new String[50];
			System.arraycopy(fila, 0, extendido, 0, fila.length);
			for (int i = fila.length; i < 50; i++) {
				extendido[i] = "";
			}
			fila = extendido;
		}
		
		 
		String tipoCam = fila[27];
		if (tipoCam == null || tipoCam.isEmpty()) {
			tipoCam = "1.000";
		}
		String numFilaS = String.valueOf(nfila);
		// Leading zeros are removed from the number, so "00012" becomes "12", but an all-zero
		// value such as "000" would become empty and is kept as "000".
		String valor_numCP = fila[8].replaceFirst("^0+", "");
		String valor_numCP_new = valor_numCP.isEmpty() ? fila[8] : valor_numCP;
		String[] campos = {
				fila[0], fila[2], "3", "140000", "", fila[3], fila[6], fila[7], valor_numCP_new,
				param.getNUM_TICKET(), numFilaS, "0", "2","1", 
				
				fila[4], fila[5], 
				fila[9], fila[10], fila[12], fila[11], 
				fila[13], fila[14], fila[15], fila[16], 
				fila[17], fila[18], fila[19], fila[20], 
				fila[21], fila[22], fila[23], fila[24], 
				fila[25], fila[26], tipoCam, fila[32], "1", 
				
				"", "0", "0", 
				"", "", "", "0", "0", 
				"", "1", fila[33], fila[34], 
				fila[35], fila[36], fila[37], fila[38], fila[39],
				fila[40], fila[41], fila[42], fila[43], 
				fila[44], fila[45], fila[46], fila[47], 
				fila[48], fila[49],
				
				cod_usuregis,"",fechaActual,"",""
		 }; 
		return String.join("|", campos) + "\n";
	}
	
	
	/***
	 * Genera la cadena para el archivo AJU (RVIE - Ajustes Posteriores)
	 */
	
	public String txtAjus(String [] fila, Integer nfila, String totalIncosis, String codCar){
		StringBuilder buffer = new StringBuilder();
		
		// Read before padding; rows reaching here passed the parametric checks, which already read
		// beyond fila[26].
		String tipoCam = fila[26];
		if (tipoCam == null || tipoCam.isEmpty()) {
			tipoCam = "1.000";
		}
		String numFilaS = String.valueOf(nfila);
		// completa la fila con campos vacíos hasta 71 posiciones
		if(fila.length < 71) {
			String[] temp = new String[71];
			System.arraycopy(fila, 0, temp, 0, fila.length);
			for (int i = fila.length; i < 71; i++) {
				temp[i] = "";
			}
			fila = temp;
		}

          String cod_usuregis  = param.getUSUARIO_SOL();
          String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
          String[] campos = {
        	    numAjustePosterior,	
        	    param.getNUM_RUC(), param.getPER_PERI_TRIBUTA(), codCar, 
        	    "NO", 
        	    "2", 
        	    
        	    fila[2], fila[5], fila[6], fila[7], 
        	    param.getNUM_TICKET(), numFilaS, "0", "2","1", 
        	    
				fila[3], fila[4], 
				fila[8], fila[9], fila[10], fila[11],  
				fila[12], fila[13], fila[14], fila[15], 
				fila[16], fila[17], fila[18], fila[19], 
				fila[20], fila[21], fila[22], fila[23], 
				fila[24], fila[25], tipoCam,	 
				"", "", fila[32], "", "", 
				"", "", "", "", totalIncosis, "", 
				"", "", "", fila[35], fila[36], 
				fila[37], fila[38], fila[39], fila[40], fila[41], fila[42], fila[43], 
				fila[44], fila[45], fila[46], fila[47], 
				fila[48], fila[49],fila[50],fila[51],
				cod_usuregis, cod_usuregis, fec_regis, fec_regis};
		          
          buffer.append(String.join("|", campos) + "\n");
          
          return buffer.toString();
	}
	
	
	/***
	 * Genera la cadena para el archivo AJUM (RVIE - Ajustes Posteriores - Documentos Modificatorios)
	 */
	
	private String txtAjusMod(String codCar, String fecEmisionMod, String codTipoCdpMod, String numSerieCdpMod, String numCdpMod, int numDocMod) {
		String fechaEmision = "";
		
		try {
			// Converts dd/MM/yyyy to yyyy-MM-dd; a parse failure prints the stack trace and leaves
			// the date empty, and a null result is also written as empty.
			fechaEmision = Utilitario.convertFechaBD( fecEmisionMod,"dd/MM/yyyy","yyyy-MM-dd" );
			if (fechaEmision == null) {
				fechaEmision = "";
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		String cod_usuregis  = param.getUSUARIO_SOL();
		String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		
		return String.format(
				"%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
				numAjustePosterior, keyUsu.getNumRuc(), keyUsu.getPerTribu(),  codCar, String.valueOf(numDocMod), fechaEmision,
				codTipoCdpMod, numSerieCdpMod, numCdpMod, cod_usuregis, cod_usuregis,
				fec_regis, fec_regis);
		
	}
	
	/***
	 * Genera el código CAR a partir del RUC, tipo, serie y número del comprobante
	 */
	private static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) {
		String numRucCar = "00000000000" + numRuc;
		String codCpCar = "00" + codCp;
		String numSerieCar = "00000" + numSerie;
		String numCpCar = "00000000000" + numCp;
		return numRucCar.substring(numRucCar.length() - 11) + codCpCar.substring(codCpCar.length() - 2) + numSerieCar.substring(numSerieCar.length() - 4) + numCpCar.substring(numCpCar.length() - 10);
	}
	
	
}
