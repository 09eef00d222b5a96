/*
 * Validates one pipe-delimited text file of non-domiciled purchase rows on a worker thread and
 * splits the result into output files beside it. run reads each non-empty line, takes the leading
 * row number, splits the remaining fields and hands them to validaFilaPreliminarNoDomiciliado,
 * which asks ValidacionParametricoRCE to check the first 35 fields plus any free fields and turns
 * each failing code into an inconsistency record through txtIncRCE. Rows with inconsistencies go
 * to the .PAR file; rows without them whose CAR key is absent from the shared duplicate map go to
 * the .LIB file as a record built by txtLibRCE. generarCodCar builds that key wherever a record or
 * a lookup needs it, so the same four fields identify a row throughout. In parametric mode the
 * thread removes one element from a shared queue when it ends, whether it succeeded or failed.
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

@SuppressWarnings({ "unused", "resource" })
public class ValidarDatosParametricoPreliminarNoDomHilo implements Runnable{

    private static final Logger LOGGER = Logger.getLogger(ValidarDatosParametricoPreliminarNoDomHilo.class);
    PropuestaDAORCEImpl propRceDAO = new PropuestaDAORCEImpl();
    // Turned into the string "1" and written as the inconsistency type, field 10, of every record
    // built in validaFilaPreliminarNoDomiciliado.
    public static final Integer COD_INCONSISTENCIA_PARAMETRICA = 1;
    // Joined to nomArchivo with no separator added, for the input path and for all three output
    // paths, so it must already end with a path separator, or be empty to use the working
    // directory.
    private final String rutaCarpeta;
	// Name of the input file; also the base name of the .PAR, .LIB and .FUN outputs and field 17
	// of every inconsistency record.
	private final String nomArchivo;
	private final Integer origen;
	// Selects the work done: the default code runs the parametric checks and the .FUN write,
	// COD_VALIDACION_PARAMETRICO runs only the parametric checks plus the queue poll at the end,
	// COD_VALIDACION_FUNCIONAL only the .FUN write.
	private final Integer tipoVal;
	// Run parameters read by key: numRuc, perTribu, notaCredito, codMoneda, usuarioSOL and
	// numTicket. Each is read with toString(), so a missing key raises NullPointerException, which
	// run catches, and processing of the file stops at that row.
	private Map<String, Object> param;
	// Keys are CAR strings from generarCodCar; only containsKey is used, so the values are
	// ignored. A hit marks a row as duplicated within the text load.
	private final Map<String, Object> listCodCarDuplcado;
	// Shared between worker threads; in parametric mode this thread removes the head element once,
	// when it finishes or fails.
	private ConcurrentLinkedQueue<String> colaValidacion;
	// Supplies the RUC written into .LIB records and is passed to the database duplicate check.
	private final KeyUsu keyUsu;
	
	
	// Stores the references as given; the maps and the queue are shared with the caller and other
	// workers, not copied.
	public ValidarDatosParametricoPreliminarNoDomHilo(Map<String, Object> param,
            String rutaCarpeta, 
            String nomArchivo,
            Integer origen,
            Integer tipoVal,
            Map<String, Object> listCodCarDuplcado, 
            ConcurrentLinkedQueue<String> colaValidacion,
            KeyUsu keyUsu) {
         
        this.rutaCarpeta = rutaCarpeta;
        this.nomArchivo = nomArchivo;
        this.origen = origen;
        this.tipoVal = tipoVal;
        this.param = param;
        this.listCodCarDuplcado = listCodCarDuplcado;
        this.colaValidacion = colaValidacion;
        this.keyUsu = keyUsu;
	}

	// Processes the whole file in one pass. The output writers are opened first, so the three
	// output files are created, or truncated if present, even when the input file cannot be
	// opened. Any exception, whether from I/O, a malformed row or a parse failure, ends the pass
	// at that row and is handled by the catch at the bottom.
	@Override
	@SuppressWarnings("resource")
	public void run() {
	    try {
	            long startTime = System.currentTimeMillis();
	            LOGGER.debug("Inicia a ejecutar archivo " + nomArchivo);
	   
	            // FileWriter creates or truncates each file at this point; the three writers are
	            // closed further down, after the reader block ends.
	            BufferedWriter archivoParametrico = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".PAR")));
	            BufferedWriter archivoValido = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".LIB")));
	            BufferedWriter archivoFun = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".FUN")));
	            
	            
	            // try-with-resources closes the reader both when the loop ends normally and when
	            // an exception leaves it.
	            try(BufferedReader br = new BufferedReader(new FileReader(rutaCarpeta + nomArchivo))){
	                
	                LOGGER.info("Inicia a ejecutar archivo " + rutaCarpeta + nomArchivo);
	                String linea;
	                // Passed to txtLibRCE as the functional-inconsistency count; nothing in this
	                // method changes it from 0.
	                int totalIncFun = 0;
	                // Declared outside the loop; default and parametric modes reassign it for
	                // every row, while in functional-only mode it is never assigned and stays
	                // empty.
	                String strInc = "";
	                StringBuilder bb = new StringBuilder();
	                StringBuilder fun = new StringBuilder();
	                while ((linea = br.readLine()) != null) {
	                    // Blank lines produce no output and no inconsistency.
	                    if (linea.isEmpty()) {
	                        continue;
	                    }
	                    MtoValorIgv mtoValorIgv = new MtoValorIgv();

	                    // el primer campo de cada línea es el número de fila
	                    int posPalote = linea.indexOf("|");
	                    // For "7|202401|...", posPalote is 1, nFilaCadena is "7" and linea2 starts
	                    // at "202401". A line with no '|' gives -1, so substring(0, -1) throws
	                    // StringIndexOutOfBoundsException and the pass ends in the catch below.
	                    String nFilaCadena = linea.substring(0, posPalote);
	                    String linea2 = linea.substring(posPalote + 1);

	                    // The -1 limit keeps trailing empty fields: "a||b|" gives four elements,
	                    // not three, so empty final columns still count toward the 35-field check.
	                    String[] fila = linea2.split("\\|", -1);

	                    if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
	                        // nFilaCadena must be an integer, otherwise NumberFormatException ends
	                        // the pass. The result is empty when the row passed, or one
	                        // newline-terminated record per inconsistency.
	                        strInc = validaFilaPreliminarNoDomiciliado(fila,
	                                Integer.parseInt(nFilaCadena),
	                                origen,
	                                tipoVal);
	                        
	                         // Only rows with at least one inconsistency write to .PAR; the text
	                         // already ends with a newline.
	                         if (!strInc.equals("")) {
                                    archivoParametrico.write(strInc);
                             }
	                    }
                         
                        // A row reaches .LIB only with no parametric inconsistency. In
                        // functional-only mode strInc keeps its initial empty value, so every row
                        // comes here and the duplicate map alone decides.
                        if (strInc.equals("")){
	                        // Reads fila[19], so the row needs at least 20 fields here; in default
	                        // or parametric mode a row with fewer than 35 already carries code 453
	                        // and skips this branch.
	                        String codCar_Var = ValidarDatosParametricoPreliminarNoDomHilo.generarCodCar(fila[19].trim(), fila[3].trim(), fila[4].trim(), fila[5].trim());
	                        boolean duplicadoTXT = validaDuplicidadPropuestaTXT(codCar_Var);
	                        if(!duplicadoTXT){
	                            // txtLibRCE parses numeric columns, so non-numeric text in one
	                            // throws NumberFormatException and ends the pass; the appended
	                            // newline terminates each record.
	                            archivoValido.write(txtLibRCE(fila, totalIncFun, mtoValorIgv) + "\n");
	                        }   
	                    }

	                    
	         }

                        if (bb.length() > 0) {
                            archivoParametrico.write(bb.toString() + "\n");
                        }

	                // The .FUN output is written only in default or functional mode, and only when
	                // fun holds text.
	                if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) {
	                    if (fun.length() > 0) {
	                        archivoFun.write(fun.toString());
	                    }
	                }
	           }

	                // Closing flushes each BufferedWriter; until then records may still be held
	                // only in memory.
	                archivoParametrico.close();
	                archivoValido.close();
	            archivoFun.close();
	            // Elapsed milliseconds for this file, logged at debug level.
	            long endTime = System.currentTimeMillis() - startTime;
	            LOGGER.debug("Finaliza a ejecutar archivo " + nomArchivo + " - " + endTime);
	            // One queue element is removed per processed file in parametric mode; poll returns
	            // null on an empty queue instead of throwing.
	            if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
	                colaValidacion.poll();
	            }
	        } catch (Exception ex) {
	            // A failure also removes one queue element in parametric mode, so the queue
	            // shrinks once per file either way; only this mode logs the full stack trace.
	            if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
	                colaValidacion.poll();
	                LOGGER.error(Utilitarios.getStackTraceFromException(ex));
	            }else{
	                // Other modes log a fixed message without the exception details.
	                LOGGER.error("Ocurrio un error en ValidadorParametricoHilo");
	            }    
	        }
	}
	
	// Builds the parametric inconsistency text for one row. For each check, a return code above
	// zero becomes one record from txtIncRCE with the 1-based column number as a string and the
	// code as the error; zero or less means the field passed. Every check runs, so one row can
	// yield many records, in column order. Returns "" when nothing failed or when tipoVal selects
	// neither default nor parametric mode.
	private String validaFilaPreliminarNoDomiciliado(String[] fila, int numFila, Integer origen, Integer tipoVal) throws Exception {
	    // "" + 1 gives "1", the inconsistency type written into every record from this method.
	    String codTipoIncPar = "" + COD_INCONSISTENCIA_PARAMETRICA;
            String cadErr = "";
            // Counts the fields after the row number, including trailing empties kept by split
            // with limit -1.
            int totalDatos = fila.length;
            int codErr;
            if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
                // A row needs at least 35 fields, indexes 0 to 34, before any per-column check
                // runs; shorter rows get only code 453.
                if(totalDatos>=35){
                    
                    // Database check using the RUC and period from param and the row's fila[3],
                    // fila[4], fila[5] and fila[19]; fila[4] and fila[5] are passed here without
                    // trimming.
                    boolean duplicadoBD = ValidacionParametricoRCE.validaDuplicidadPropuestaBD_PreliminarNoDom(numFila, keyUsu, param.get("numRuc").toString(), param.get("perTribu").toString(), fila[3].trim(), fila[4], fila[5], fila[19].trim());

                    // A false result is what records code 436, reported against column 1.
                    if (!duplicadoBD) {
                        cadErr += txtIncRCE(436, codTipoIncPar, numFila, "1", "0", "", fila) + "\n";

                    }
                    
                    
                                  
                    
                    // Last fixed column; the free-field loop at the end counts up from here.
                    int index = 35;
                     
                    // Column 7, fila[6], is checked through this variable together with the
                    // document type in fila[3].
                    String tipoCP = fila[6];
                    
                    // Each check below maps fila[i] to column i + 1: fila[0] is reported as column
                    // "1" and fila[34] as column "35". Several checks also receive the document
                    // type in fila[3] or the period from param.
                    codErr = ValidacionParametricoRCE.validaPeriodo_Preliminar_NoDom(fila[0].trim(),param.get("perTribu").toString());
                    if (codErr > 0) {
                        cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "1", "0", "", fila) + "\n";

                    }

                     codErr = ValidacionParametricoRCE.validaCAR(fila[1].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "2", "0", "", fila) + "\n";

                        }
                        
                      codErr = ValidacionParametricoRCE.validaFechaEmision_Preliminar_NoDom(fila[2].trim(),param.get("perTribu").toString());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "3", "0", "", fila) + "\n";

                        }

                      codErr = ValidacionParametricoRCE.validaTipoComprobante_Preliminar_NoDom(fila[3].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "4", "0", "", fila) + "\n";

                        }


                      // The series check also takes the document type and param's notaCredito
                      // value; the false argument is a fixed flag passed for this load.
                      codErr = ValidacionParametricoRCE.validaNumSerie_Preliminar_NoDom(fila[4].trim(), fila[3].trim(), false, param.get("notaCredito").toString());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "5", "0", "", fila) + "\n";

                        }


                      // The document number check also looks at the type in fila[3] and the field
                      // in fila[7].
                      codErr = ValidacionParametricoRCE.validaNumCP_Preliminar_NoDom(fila[5].trim(), fila[3].trim(), fila[7].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "6", "0", "", fila) + "\n";

                        }

                      codErr = ValidacionParametricoRCE.validaValorAdq(tipoCP, fila[3].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "7", "0", "", fila) + "\n";

                        }
                        
                     codErr = ValidacionParametricoRCE.validaValorOtros(fila[7].trim(), fila[3].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "8", "0", "", fila) + "\n";

                        }



                      codErr = ValidacionParametricoRCE.validaValorTotalCP_Preliminar_NoDom(fila[8].trim(), fila[3].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "9", "0", "", fila) + "\n";

                        }


                      codErr = ValidacionParametricoRCE.validaTipoCPCF(fila[9].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "10", "0", "", fila) + "\n";

                        }
                        
                      codErr = ValidacionParametricoRCE.validaNumSerieCPCF(fila[10].trim(), fila[3].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "11", "0", "", fila) + "\n";

                        }

                        
                      // The year check is given the document type, the row's period in fila[0] and
                      // the period from param.
                      codErr = ValidacionParametricoRCE.validaAnioEmision(fila[11].trim(), fila[3].trim(),fila[0].trim(),param.get("perTribu").toString());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "12", "0", "", fila) + "\n";

                        }
                        
                      codErr = ValidacionParametricoRCE.validaNumCPCF(fila[12].trim(),fila[3].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "13", "0", "", fila) + "\n";

                        }


                     codErr = ValidacionParametricoRCE.validaValorMontoRet(fila[13].trim(),fila[3].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "14", "0", "", fila) + "\n";

                        }
                        
                     codErr = ValidacionParametricoRCE.validaMoneda_Preliminar_NoDom(fila[14].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "15", "0", "", fila) + "\n";

                        }
                        
                    // The exchange-rate check also receives the currency from fila[14] and param's
                    // codMoneda.
                    codErr = ValidacionParametricoRCE.validaTipoCambio_Preliminar_NoDom(fila[15].trim(), fila[14].trim(),param.get("codMoneda").toString());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "16", "0", "", fila) + "\n";

                        }
                 
                      codErr = ValidacionParametricoRCE.validaPais(fila[16].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "17", "0", "", fila) + "\n";

                        }
                        
                      codErr = ValidacionParametricoRCE.validaRazonSocialSujeto(fila[17].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "18", "0", "", fila) + "\n";

                        }        
                        
                      codErr = ValidacionParametricoRCE.validaDomicilio(fila[18].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "19", "0", "", fila) + "\n";

                        } 
                        
                     codErr = ValidacionParametricoRCE.validaIdSujeto(fila[19].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "20", "0", "", fila) + "\n";

                        }       
                        
                      codErr = ValidacionParametricoRCE.validaIdBeneficiario(fila[20].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "21", "0", "", fila) + "\n";

                        } 
                        
                      codErr = ValidacionParametricoRCE.validaRazonSocialBeneficiario(fila[21].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "22", "0", "", fila) + "\n";

                        }
                        
                      codErr = ValidacionParametricoRCE.validaPaisBeneficiario(fila[22].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "23", "0", "", fila) + "\n";

                        }
                        
                     codErr = ValidacionParametricoRCE.validaVinculo(fila[23].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "24", "0", "", fila) + "\n";

                        }
                        
                      codErr = ValidacionParametricoRCE.validaRtaBta(fila[24].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "25", "0", "", fila) + "\n";

                        }     
                        
                      codErr = ValidacionParametricoRCE.validaDeducCosto(fila[25].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "26", "0", "", fila) + "\n";

                        } 
                        
                      codErr = ValidacionParametricoRCE.validaRtaNeta(fila[26].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "27", "0", "", fila) + "\n";

                        } 
                        
                     codErr = ValidacionParametricoRCE.validaTasa(fila[27].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "28", "0", "", fila) + "\n";

                        } 
                        
                      codErr = ValidacionParametricoRCE.validaImpto(fila[28].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "29", "0", "", fila) + "\n";

                        } 
                 
                      codErr = ValidacionParametricoRCE.validaConvenio(fila[29].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "30", "0", "", fila) + "\n";

                        } 
                        
                      codErr = ValidacionParametricoRCE.validaExon(fila[30].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "31", "0", "", fila) + "\n";

                        }   
                   
                      codErr = ValidacionParametricoRCE.validaTipoRta(fila[31].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "32", "0", "", fila) + "\n";

                        }   
                        
                     codErr = ValidacionParametricoRCE.validaModServ(fila[32].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "33", "0", "", fila) + "\n";

                        }   
                       
                      codErr = ValidacionParametricoRCE.validaArt76(fila[33].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "34", "0", "", fila) + "\n";

                        }   
                        
                     codErr = ValidacionParametricoRCE.validaCAROrig(fila[34].trim());
                        if (codErr > 0) {
                            cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, "35", "0", "", fila) + "\n";

                        }   
			
                    // Duplicate within the text load: a CAR present in listCodCarDuplcado records
                    // code 435 against column 1, after all column checks.
                    String codCar_Val = ValidarDatosParametricoPreliminarNoDomHilo.generarCodCar(fila[19].trim(), fila[3].trim(), fila[4].trim(), fila[5].trim());
                    boolean duplicadoTXT = validaDuplicidadPropuestaTXT(codCar_Val);
                    if(duplicadoTXT){
                        cadErr += txtIncRCE(435, codTipoIncPar, numFila, "1", "0", "", fila) + "\n";
                    }   
                        
                   // campos libres a partir de la columna 36
                   while (true) {
                            // index is 36 on the first pass, and fila[index - 1] is the field
                            // reported as column index. With totalDatos 38, columns 36, 37 and 38
                            // (fila[35] to fila[37]) are checked and index 39 ends the loop; with
                            // exactly 35 fields none are.
                            index++;
                            if (index > totalDatos) {
                                break;
                            }
                            int idx = index;
                            codErr = ValidacionParametricoRCE.validaCLU(fila[index - 1]);
                            if (codErr > 0) {
                                cadErr += txtIncRCE(codErr, codTipoIncPar, numFila, String.valueOf(idx), "0", "", fila) + "\n";
                            }
                        }
                
			}else{
                   
                    // Column "0" marks a whole-row problem. txtIncRCE reads linea[3], [4], [5] and
                    // [19], so a row with fewer than 20 fields throws
                    // ArrayIndexOutOfBoundsException here, which ends the pass in run.
                    cadErr += txtIncRCE(453, codTipoIncPar, numFila, "0", "0", "", fila) + "\n";
                }
               
              }

            return cadErr;
        }

        
        // True when the CAR is a key of the shared map; the map is only read here, nothing is
        // added.
        boolean validaDuplicidadPropuestaTXT(String car){      
             return listCodCarDuplcado.containsKey(car);
       }
        
        // Returns an empty string for every input, meaning no functional inconsistency for the
        // row.
        private String validaFilaFuncional(String[] fila, int numFila, int origen, int tipoVal, MtoValorIgv mtoValorIgv) throws Exception {
            return "";
        }        
        
       // Formats one inconsistency as 38 pipe-separated fields. Row, column, error code, amount
       // and class come from the arguments; RUC, period, ticket and user come from param; document
       // type, series and number from linea[3] to linea[5]; the CAR from generarCodCar. Identity
       // and date fields are empty and the eight amount fields are null, which %s prints as
       // "null". No newline is added; callers append it.
       private String txtIncRCE(int cod_error,
           String codTipoInc,
           int fila,
           String columna,
           String mtoInc,
           String codClase,
           String[] linea) throws Exception {
            // Taken once, so fields 16 and 36 of the record carry the same timestamp.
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
        String codCar =ValidarDatosParametricoPreliminarNoDomHilo.generarCodCar(linea[19], linea[3], linea[4], linea[5]);

        // 38 placeholders match the 38 numbered arguments; if a field is added, both must change,
        // since too few arguments make String.format throw MissingFormatArgumentException.
        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
                /* 1*/  param.get("numRuc").toString(),
                /* 2*/ param.get("perTribu").toString(),
                /* 3*/ codCar,
                /* 4*/ moneda.trim(),
                /* 5 */ param.get("numTicket").toString(),
                /* 6*/String.valueOf(2),
                /* 7*/ "080500" ,
                /* 8 */"" + fila ,
                /* 9*/ columna,
                /* 10*/codTipoInc,
                /* 11*/"" + cod_error,
                /* 12*/mtoInc,
                /* 13*/codClase,
                /* 14*/String.valueOf(1),
                /* 15*/ "7",
                /* 16*/ fechaActual,
                /* 17*/ nomArchivo,
                /* 18*/ tipoDocIdentidad.trim(),
                /* 19*/ numDocIdentidad.trim(),
                /* 20*/ razonSocialCliente.trim(),
                /* 21*/tipoComprobante.trim(),
                /* 22*/numeroSerie.trim(),
                /* 23*/numeroCP.trim(),
                /* 24*/ fec_emision,
                /* 25*/ fec_venc_pag,
                /* 26*/ mto_total_cp,
                /* 27*/ mto_bi_gravada_dg,
                /* 28*/ mto_igv_dg,
                /* 29*/ mto_bi_gravada_dgng,
                /* 30*/ mto_igv_dgng,
                /* 31*/ mto_bi_gravada_dng,
                /* 32*/ mto_igv_dng,
                /* 33*/ mto_valor_adq_ng,
                /* 34*/ "",
                /* 35*/ cod_usuregis ,
                /* 36*/ fec_regis,
                /* 37*/"",
                /* 38*/""
        );

    }
       
       
       
         // Builds a record with the same 38-field layout, sources and constants as txtIncRCE,
         // field for field; a change to one layout has to be repeated in the other to keep them
         // alike.
         private String txtIncFunRCE(int cod_error,
           String codTipoInc,
           int fila,
           String columna,
           String mtoInc,
           String codClase,
           String[] linea) throws Exception {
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
        String codCar =ValidarDatosParametricoPreliminarNoDomHilo.generarCodCar(linea[19], linea[3], linea[4], linea[5]);

        return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
                /* 1*/ param.get("numRuc").toString(),
                /* 2*/param.get("perTribu").toString(),
                /* 3*/codCar,
                /* 4*/ moneda.trim(),
                /* 5*/param.get("numTicket").toString(),
                /* 6*/String.valueOf(2),
                /* 7*/ "080500" ,
                /* 8*/""+ fila ,
                /* 9*/columna,
                /* 10*/codTipoInc,
                /* 11*/"" + cod_error,
                /* 12*/mtoInc,
                /* 13*/codClase,
                /* 14*/String.valueOf(1),
                /* 15*/ "7",
                /* 16*/ fechaActual,
                /* 17*/ nomArchivo,
                /* 18*/ tipoDocIdentidad.trim(),
                /* 19*/ numDocIdentidad.trim(),
                /* 20*/ razonSocialCliente.trim(),
                /* 21*/tipoComprobante.trim(),
                /* 22*/numeroSerie.trim(),
                /* 23*/numeroCP.trim(),
                /* 24*/ fec_emision,
                /* 25*/ fec_venc_pag,
                /* 26*/ mto_total_cp,
                /* 27*/ mto_bi_gravada_dg,
                /* 28*/ mto_igv_dg,
                /* 29*/ mto_bi_gravada_dgng,
                /* 30*/ mto_igv_dgng,
                /* 31*/ mto_bi_gravada_dng,
                /* 32*/ mto_igv_dng,
                /* 33*/ mto_valor_adq_ng,
                /* 34*/ "",
                /* 35*/ cod_usuregis ,
                /* 36*/ fec_regis,
                /* 37*/"",
                /* 38*/""
        );

    }
         
  // Formats an accepted row as the 60-field .LIB record. Text fields that
  // Utilitario.isNullorEmptyString flags become null, printed as "null", or an empty string,
  // depending on the field; numeric fields default to 0 or BigDecimal.ZERO. Reads fila[0] to
  // fila[34], so at least 35 fields are needed.
  private String txtLibRCE(String[] fila,
            int nIncFun,           
            MtoValorIgv mtoValorIgv) throws Exception {
                
	    int totalDatos = fila.length;
            // Same book code as field 7 of the inconsistency records.
            String cod_libro = "080500";
            
            // The RUC comes from keyUsu here, while inconsistency records take it from param.
            String num_ruc = keyUsu.getNumRuc();            
            
            // An empty period becomes null, printed as the text "null" in field 3.
            String per_peri_tributa = !Utilitario.isNullorEmptyString(fila[0]) ? fila[0] : null;
            
            String cod_car = (generarCodCar(fila[19], fila[3], fila[4], fila[5]));
            
            String num_ticket = param.get("numTicket").toString();
            // Fixed load type and state, fields 6 and 7.
            Integer cod_tipo_carga = 2;
            Integer cod_estado = Integer.parseInt("1");
            String cod_tipo_doc_identidad_proveedor = "";
            String num_doc_identidad_proveedor = "";
            String nom_razon_social_proveedor = "";
                        
            // Year for field 11; empty gives 0, a non-integer throws NumberFormatException.
            Integer anio = !Utilitario.isNullorEmptyString(fila[11]) ? Integer.parseInt(fila[11]) : 0;
            
            String cod_moneda = !Utilitario.isNullorEmptyString(fila[14]) ? fila[14]:null;
            
            String cod_pais_residencia =!Utilitario.isNullorEmptyString(fila[16]) ? fila[16]:null;
            
            String razon_social_sujeto = !Utilitario.isNullorEmptyString(fila[17]) ? fila[17]:null;
            
            String domicilio = !Utilitario.isNullorEmptyString(fila[18]) ? fila[18]:"";
            
            String cod_sujeto = !Utilitario.isNullorEmptyString(fila[19]) ? fila[19]:null;
            
            String cod_beneficiario = !Utilitario.isNullorEmptyString(fila[20]) ? fila[20]:"";
            String nom_razsocial_benef =!Utilitario.isNullorEmptyString(fila[21]) ? fila[21]:"";
            String cod_pais_beneficiario =!Utilitario.isNullorEmptyString(fila[22]) ? fila[22]:"";
            String vinculo =!Utilitario.isNullorEmptyString(fila[23]) ?fila[23]:"";
            
            // Empty amounts become BigDecimal.ZERO, printed as "0"; any other text must be a valid
            // BigDecimal literal or NumberFormatException is thrown, the same rule as the amounts
            // further down.
            BigDecimal tasa_retencion = Utilitario.isNullorEmptyString(fila[27])?BigDecimal.ZERO:new BigDecimal(fila[27]);
            
            String convenio = !Utilitario.isNullorEmptyString(fila[29])?fila[29]:null;
            
            Integer exoneracion_aplic = Utilitario.isNullorEmptyString(fila[30]) ? 0 : Integer.parseInt(fila[30]);
            
            String cod_tipo_renta = !Utilitario.isNullorEmptyString(fila[31])?fila[31]:null;
            
            // An empty service mode stays null, printed as "null", unlike cod_articulo below,
            // which defaults to 0.
            Integer mod_serv =!Utilitario.isNullorEmptyString(fila[32])? Integer.valueOf(Integer.parseInt(fila[32])): null;
            
            Integer cod_articulo =  !Utilitario.isNullorEmptyString(fila[33]) ? Integer.parseInt(fila[33]) : 0;
            
            String car_orig =!Utilitario.isNullorEmptyString(fila[34])?fila[34]:"";
            
            String cod_tipo_cdp =!Utilitario.isNullorEmptyString(fila[3])?fila[3]:"";
            String num_serie_cdp =!Utilitario.isNullorEmptyString(fila[4])?fila[4]:"";
            String num_cdp =!Utilitario.isNullorEmptyString(fila[5])?fila[5]:"";
            
            // The issue date is read as dd/MM/yyyy and passed to Utilitario.convertFechaBD to be
            // written as yyyy-MM-dd.
            String fec_emision = Utilitario.convertFechaBD(fila[2],"dd/MM/yyyy" ,"yyyy-MM-dd");
            
            String fec_venc_pag = "";
            String num_cdp_rango_final = "";
            
            String cod_tipo_cpcf =!Utilitario.isNullorEmptyString(fila[9])?fila[9]:"";
            String num_serie_cpcf =!Utilitario.isNullorEmptyString(fila[10])?fila[10]:"";
            String num_cp_fiscal = !Utilitario.isNullorEmptyString(fila[12])? fila[12]:"";
            BigDecimal mto_renta_bruta = Utilitario.isNullorEmptyString(fila[24])?BigDecimal.ZERO:new BigDecimal(fila[24]);
            BigDecimal mto_deduc_costo = Utilitario.isNullorEmptyString(fila[25])?BigDecimal.ZERO:new BigDecimal(fila[25]);
            BigDecimal mto_renta_neta =  Utilitario.isNullorEmptyString(fila[26])?BigDecimal.ZERO:new BigDecimal(fila[26]);
            BigDecimal mto_impuesto =  Utilitario.isNullorEmptyString(fila[28])?BigDecimal.ZERO:new BigDecimal(fila[28]);
            
            BigDecimal mto_retencion = Utilitario.isNullorEmptyString(fila[13])?BigDecimal.ZERO:new BigDecimal(fila[13]);
            
            BigDecimal mto_tipo_cambio = Utilitario.isNullorEmptyString(fila[15])?BigDecimal.ZERO:new BigDecimal(fila[15]);
            BigDecimal mto_val_adquisiciones = Utilitario.isNullorEmptyString(fila[6])?BigDecimal.ZERO:new BigDecimal(fila[6]);
            BigDecimal mto_otros =  Utilitario.isNullorEmptyString(fila[7])?BigDecimal.ZERO:new BigDecimal(fila[7]);
            BigDecimal mto_total_cp =  Utilitario.isNullorEmptyString(fila[8])?BigDecimal.ZERO:new BigDecimal(fila[8]);
            // Accepted rows are written with zero inconsistencies, a zero IGV rate and the
            // preliminary flag "0".
            Integer num_inconsistencias = 0;
            BigDecimal por_tasa_igv = BigDecimal.ZERO;
            String ind_info_preliminar = "0"; 
	    
	    // Free fields 1 to 10 come from fila[35] to fila[44], each only when the row is long
	    // enough: with 37 fields, libre 1 is fila[35], libre 2 is fila[36] and the rest are empty.
	    // Fields past fila[44] are not written.
	    String des_campo_libre_1= totalDatos >=36?fila[35]:"";
            String des_campo_libre_2= totalDatos >=37?fila[36]:"";
            String des_campo_libre_3= totalDatos >=38?fila[37]:"";
            String des_campo_libre_4= totalDatos >=39?fila[38]:"";
            String des_campo_libre_5= totalDatos >=40?fila[39]:"";
            String des_campo_libre_6= totalDatos >=41?fila[40]:"";
            String des_campo_libre_7= totalDatos >=42?fila[41]:"";
            String des_campo_libre_8= totalDatos >=43?fila[42]:"";
            String des_campo_libre_9= totalDatos >=44?fila[43]:"";
            String des_campo_libre_10= totalDatos >=45?fila[44]:"";
            
            // The registering user is the RUC from keyUsu, unlike the usuarioSOL used in
            // inconsistency records.
            String cod_usuregis = keyUsu.getNumRuc();
            String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
  
            // 60 placeholders for the 60 numbered arguments; null values print as "null".
            return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
                /* 1*/ cod_libro,
                /* 2*/ num_ruc,            
                /* 3*/ per_peri_tributa,
                /* 4*/ cod_car,
                /* 5*/ num_ticket,
                /* 6*/ cod_tipo_carga,
                /* 7*/ cod_estado,
                /* 8*/ cod_tipo_doc_identidad_proveedor,
                /* 9*/ num_doc_identidad_proveedor,
                /* 10*/ nom_razon_social_proveedor,
                /* 11*/ anio,
                /* 12*/ cod_moneda,
                /* 13*/ cod_pais_residencia,
                /* 14*/ razon_social_sujeto, 
                /* 15*/ domicilio,
                /* 16*/ cod_sujeto,
                /* 17*/ cod_beneficiario,
                /* 18*/ nom_razsocial_benef,
                /* 19*/ cod_pais_beneficiario,
                /* 20*/ vinculo,
                /* 21*/ tasa_retencion, 
                /* 22*/ convenio,
                /* 23*/ exoneracion_aplic,
                /* 24*/ cod_tipo_renta,
                /* 25*/ mod_serv,
                /* 26*/ cod_articulo,
                /* 27*/ car_orig,
                /* 28*/ cod_tipo_cdp,
                /* 29*/ num_serie_cdp,
                /* 30*/ num_cdp,
                /* 31*/ fec_emision,
                /* 32*/ fec_venc_pag,
                /* 33*/ num_cdp_rango_final,
                /* 34*/ cod_tipo_cpcf,
                /* 35*/ num_serie_cpcf,
                /* 36*/ num_cp_fiscal,
                /* 37*/ mto_renta_bruta,
                /* 38*/ mto_deduc_costo,
                /* 39*/ mto_renta_neta,
                /* 40*/ mto_impuesto,
                /* 41*/ mto_retencion,
                /* 42*/ mto_tipo_cambio,
                /* 43*/ mto_val_adquisiciones,
                /* 44*/ mto_otros,            
                /* 45*/ mto_total_cp,
                /* 46*/ num_inconsistencias,
                /* 47*/ por_tasa_igv,
                /* 48*/ ind_info_preliminar,
                /* 49*/ des_campo_libre_1,
                /* 50*/ des_campo_libre_2,
                /* 51*/ des_campo_libre_3,
                /* 52*/ des_campo_libre_4,
                /* 53*/ des_campo_libre_5,
                /* 54*/ des_campo_libre_6,
                /* 55*/ des_campo_libre_7,
                /* 56*/ des_campo_libre_8,
                /* 57*/ des_campo_libre_9,
                /* 58*/ des_campo_libre_10,
                /* 59*/ cod_usuregis,
                /* 60*/ fec_regis
        );
    }  
         

 
 // Concatenates four parts, each passed through Utilitario.validaDatoCar with widths 11, 2, 4 and
 // 10 in that order. Callers pass the row's fila[19] as the first part and fila[3], fila[4] and
 // fila[5] after it. The same key drives the duplicate map lookup and appears in every output
 // record, so changing it changes duplicate detection too.
 public static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) {
        String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
        String codCpCar = Utilitario.validaDatoCar(codCp, 2);
        String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
        String numCpCar = Utilitario.validaDatoCar(numCp, 10);
        return numRucCar + codCpCar + numSerieCar + numCpCar;
    }
}
