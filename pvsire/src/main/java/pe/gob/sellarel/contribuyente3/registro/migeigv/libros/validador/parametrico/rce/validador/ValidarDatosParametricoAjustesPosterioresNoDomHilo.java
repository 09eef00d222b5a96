/*
 * Checks one uploaded file of later adjustments to non-domiciled entries row by row and splits it
 * into an inconsistency file and an accepted-rows file. run reads each non-empty line, strips the
 * leading row number and splits the rest on pipes. When tipoVal asks for parametric checks, it
 * hands the fields to validaFilaAjustePosteriorNoDomiciliado, which collects the records built by
 * txtIncRCE. A row with no records whose CAR is not in the shared duplicate map is formatted by
 * txtLibRCE and written to .LIB. The param map, keyUsu and the duplicate map are read for every
 * row, and any exception stops the rest of the file.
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

/**
 * Worker that checks one pipe-delimited file of later adjustments for non-domiciled entries. It
 * writes inconsistencies to <name>.PAR and accepted rows to <name>.LIB, and opens <name>.FUN for
 * functional results. Every output path is rutaCarpeta + nomArchivo + extension, so rutaCarpeta
 * must already end with a separator.
 */
public class ValidarDatosParametricoAjustesPosterioresNoDomHilo implements Runnable {


  private static final Logger LOGGER = Logger.getLogger(ValidarDatosParametricoAjustesPosterioresNoDomHilo.class);

  PropuestaDAORCEImpl propRceDAO = new PropuestaDAORCEImpl();

  /**
   * Written as field 10 of every record that txtIncRCE builds, because
   * validaFilaAjustePosteriorNoDomiciliado turns it into the string "1" before calling it.
   */
  public static final Integer COD_INCONSISTENCIA_PARAMETRICA = 1;

  private final String rutaCarpeta;
  private final String nomArchivo;
  private final Integer origen;
  private final Integer tipoVal;
  /**
   * Read by key for numRuc, perTribu, numTicket, usuarioSOL, notaCredito and codMoneda. Each value
   * goes through toString(), so a missing key throws NullPointerException and run's catch ends the
   * file.
   */
  private Map<String, Object> param;
  /**
   * Shared with the caller and only queried with containsKey here. It decides both the 435 record
   * and whether a clean row may reach .LIB.
   */
  private final Map<String, Object> listCodCarDuplcado;
  /**
   * Shared with the caller. This class only removes one element per run, and only when tipoVal is
   * COD_VALIDACION_PARAMETRICO.
   */
  private ConcurrentLinkedQueue<String> colaValidacion;
  /**
   * Supplies the period, the RUC written into each .LIB line and the key passed to the
   * database-backed checks.
   */
  private final KeyUsu keyUsu;

  /**
   * Only stores the references it is given. Nothing is opened or read until run is called, so one
   * instance serves exactly one file.
   */
  public ValidarDatosParametricoAjustesPosterioresNoDomHilo(Map<String, Object> param, String rutaCarpeta, String nomArchivo, Integer origen, Integer tipoVal,
      Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion, KeyUsu keyUsu) {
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
   * Steps run in a fixed order: open the three outputs, stream the input line by line, close the
   * outputs, then release one queue entry. Any exception skips straight to the catch.
   */
  @Override
  public void run() {
    try {
      long startTime = System.currentTimeMillis();
      LOGGER.debug("Inicia a ejecutar archivo " + this.nomArchivo);
      // FileWriter without the append flag truncates an existing file, so running again on the
      // same name replaces earlier .PAR, .LIB and .FUN output.
      BufferedWriter archivoParametrico = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".PAR")));
      BufferedWriter archivoValido = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".LIB")));
      BufferedWriter archivoFun = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".FUN")));
      // The input is read at rutaCarpeta + nomArchivo with no extension. The outputs sit next to
      // it under the same name plus an extension.
      try (BufferedReader br = new BufferedReader(new FileReader(this.rutaCarpeta + this.nomArchivo))) {
        LOGGER.info("Inicia a ejecutar archivo " + this.rutaCarpeta + this.nomArchivo);
        String linea;
        int totalIncFun = 0;
        // strInc starts as "" and is reassigned only when the parametric check runs. With any
        // other tipoVal it stays "", and every row is treated as clean at the .LIB step.
        String strInc = "";
        StringBuilder bb = new StringBuilder();
        StringBuilder fun = new StringBuilder();
        while ((linea = br.readLine()) != null) {
        	// Only truly empty lines are skipped. A line of spaces has no "|", so the substring
        	// below throws and the whole file stops.
        	if (linea.isEmpty()) {
                continue;
              }
          MtoValorIgv mtoValorIgv = new MtoValorIgv();
          // Cada linea inicia con el numero de fila seguido de "|"
          int posPalote = linea.indexOf("|");
          // Example: "7|A|B" gives nFilaCadena "7" and leaves "A|B" for the split. Without a "|",
          // indexOf returns -1 and substring(0, -1) throws StringIndexOutOfBoundsException.
          String nFilaCadena = linea.substring(0, posPalote);
          linea = linea.substring(posPalote + 1);
          // The -1 limit keeps trailing empty fields, so fila.length counts empty columns at the
          // end. The 35-column check and the free-field columns depend on that count.
          String[] fila = linea.split("\\|", -1);
          if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
            // The row number comes from the line's own prefix, not from a count of lines read. A
            // non-numeric prefix throws NumberFormatException and ends the file.
            strInc = validaFilaAjustePosteriorNoDomiciliado(fila, Integer.parseInt(nFilaCadena), origen, tipoVal);
            if (!strInc.equals("")) {
              // strInc already ends each record with "\n", so it is written without adding a
              // separator.
              archivoParametrico.write(strInc);
            }
          }
          if (strInc.equals("")) {
            // A row without parametric inconsistencies reaches .LIB only when its CAR (column 2,
            // untrimmed) is not a key of listCodCarDuplcado. Such a row was already reported as
            // 435 by the row check.
            if (!validaDuplicidadPropuestaTXT(fila[1])) {
              // Each accepted row becomes one .LIB line ended by "\n". The row number passed in
              // becomes num_operacion.
              archivoValido.write(txtLibRCE(fila, Integer.parseInt(nFilaCadena), totalIncFun, mtoValorIgv) + "\n");
            }
          }
        }
        if (bb.length() > 0) {
          archivoParametrico.write(bb.toString() + "\n");
        }
        if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) {
          if (fun.length() > 0) {
            archivoFun.write(fun.toString());
          }
        }


      }
      // BufferedWriter holds output in memory, and these closes flush what was written to all
      // three files.
      archivoParametrico.close();
      archivoValido.close();
      archivoFun.close();
      // Holds the elapsed milliseconds since startTime, not an end time.
      long endTime = System.currentTimeMillis() - startTime;
      LOGGER.debug("Finaliza a ejecutar archivo " + this.nomArchivo + " - " + endTime);
      // With tipoVal 2 exactly one entry leaves colaValidacion, whether the file ends normally or
      // in the catch. Whoever waits on the queue can therefore count finished workers.
      if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
        this.colaValidacion.poll();
      }
    } catch (Exception ex) {
      if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
        this.colaValidacion.poll();
        LOGGER.error(Utilitarios.getStackTraceFromException(ex));
      } else {
        // For tipoVal other than 2 only this fixed message is logged, without the stack trace, and
        // no queue entry is removed.
        LOGGER.error("Ocurrio un error en ValidadorParametricoHilo");
      }

    }

  }


  /**
   * Returns every parametric inconsistency of one row as newline-terminated lines, or "" when
   * there is none. For tipoVal other than 1 or 2 it returns "" at once and checks nothing.
   */
  private String validaFilaAjustePosteriorNoDomiciliado(String[] fila, int numFila, Integer origen, Integer tipoVal) throws Exception {

    String codTipoIncPar = COD_INCONSISTENCIA_PARAMETRICA + "";
    String cadErr = "";

    // Counts the fields after the row-number prefix was removed, so column 1 of the file is
    // fila[0].
    int totalDatos = fila.length;
    if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
      // Fewer than 35 fields yields the single error 453 and stops. Every later check indexes up
      // to fila[34], so skipping this return would throw ArrayIndexOutOfBoundsException.
      if (!(totalDatos >= 35)) {
        // Example: a row of 25 fields gets 453 here. A row of fewer than 20 fields throws inside
        // txtIncRCE instead, because it reads fila[19], and run then stops the whole file.
        cadErr = cadErr + txtIncRCE(453,
                codTipoIncPar, numFila, "0", "0", "", fila) + "\n";
        return cadErr;
      }
      // 435 is a CAR repeated inside the uploaded file. 436 is a row that the database lookup
      // against earlier adjustments rejects. Both are recorded and the column checks still run.
      if (validaDuplicidadPropuestaTXT(fila[1])) {
        cadErr = cadErr + txtIncRCE(435,
                codTipoIncPar, numFila, "1", "0", "", fila) + "\n";
      }
      
      // Only the type and the subject id are trimmed, and the series and number go as read. A
      // false result means the lookup rejected the row, which is reported as 436.
      if (!ValidacionParametricoRCE.validaDuplicidadBD_AjustPostAnterior_noDomiciliado(numFila,this.keyUsu,param.get("numRuc").toString(),param.get("perTribu").toString(),fila[3].trim(),fila[4],fila[5],fila[19].trim())) {
        cadErr = cadErr + txtIncRCE(436,
                codTipoIncPar, numFila, "1", "0", "", fila) + "\n";
      }
    }else {
    	return "";
    }

    // Every check below has the same shape. A validator returns a code greater than 0 to report,
    // and that code becomes one record with the 1-based column number as text. For example, a
    // failing fila[6] is reported as column "7".
    int codError;
    // Fields past the 35th are free columns. index starts at the last fixed column so the loop
    // below visits fila[35] onward.
    int index = 35;
    String razonEmisor = this.keyUsu.getPerTribu();

    String tipoCP=fila[3];
    String serie = fila[4];
	String numCp=fila[5];
    String idSujeto=fila[19];
    //COL1
    codError = ValidacionParametricoRCE.validaPeriodo_AjustesPosterior_NoDom(fila[0].trim(), param.get("perTribu").toString());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "1", "0", "", fila) + "\n";
    }
    //COL2
    codError = ValidacionParametricoRCE.validaCAR(fila[1].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "2", "0", "", fila) + "\n";
    }
    //COL3
    codError = ValidacionParametricoRCE.validaFechaEmision_AjustesPosterior_NoDom(fila[2].trim(), param.get("perTribu").toString());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "3", "0", "", fila) + "\n";
    }
    //COL4
    codError = ValidacionParametricoRCE.validaTipoComprobante_Preliminar_NoDom(fila[3].trim());

    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "4", "0", "", fila) + "\n";
    }
    //COL5
    codError = ValidacionParametricoRCE.validaNumSerie_AjustesPosterior_NoDom(fila[4].trim(),fila[3].trim(),false,param.get("notaCredito").toString());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "5", "0", "", fila) + "\n";
    }
    //COL6
    codError = ValidacionParametricoRCE.validaNumCP_AjustesPosterior_NoDom(fila[5].trim(), fila[3].trim(), fila[7].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "6", "0", "", fila) + "\n";
    }
    //COL7
    codError = ValidacionParametricoRCE.validaValorAdq(fila[6].trim(), fila[3].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "7", "0", "", fila) + "\n";
    }
    //COL8
    codError = ValidacionParametricoRCE.validaValorOtros(fila[7].trim() , fila[3].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "8", "0", "", fila) + "\n";
    }
    //COL9
    codError = ValidacionParametricoRCE.validaValorTotalCP_AjustesPosterior_NoDom(fila[8].trim(),fila[3].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "9", "0", "", fila) + "\n";
    }
    //COL10
    codError = ValidacionParametricoRCE.validaTipoCPCF(fila[9].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "10", "0", "", fila) + "\n";
    }
    //COL11
    codError = ValidacionParametricoRCE.validaNumSerieCPCF(fila[10].trim(), fila[3].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "11", "0", "", fila) + "\n";
    }
    //COL12
    
    codError = ValidacionParametricoRCE.validaAnioEmision(fila[11].trim(), fila[3].trim(), fila[0].trim(), param.get("perTribu").toString());
    if (codError > 0) {
    	cadErr = cadErr + txtIncRCE(codError,
                codTipoIncPar, numFila, "12", "0", "", fila) + "\n";
    }
    //COL13
    
    codError = ValidacionParametricoRCE.validaNumCPCF(fila[12].trim(), fila[3].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "13", "0", "", fila) + "\n";
    }
    //COL14
    
    codError = ValidacionParametricoRCE.validaValorMontoRet(fila[13].trim(),fila[3].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "14", "0", "", fila) + "\n";
    }
    //COL15
    
    codError = ValidacionParametricoRCE.validaMoneda_AjustesPosterior_NoDom(fila[14].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "15", "0", "", fila) + "\n";
    }
    //COL16
    
    codError = ValidacionParametricoRCE.validaTipoCambio_AjustesPosterior_NoDom(fila[15].trim(),fila[14].trim(),param.get("codMoneda").toString());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "16", "0", "", fila) + "\n";
    }
    //COL17
    
    codError = ValidacionParametricoRCE.validaPais(fila[16].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "17", "0", "", fila) + "\n";
    }
    //COL18
    
    codError = ValidacionParametricoRCE.validaRazonSocialSujeto(fila[17].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "18", "0", "", fila) + "\n";
    }
    //COL19
    
    codError = ValidacionParametricoRCE.validaDomicilio(fila[18].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "19", "0", "", fila) + "\n";
    }
    //COL20
    
    codError = ValidacionParametricoRCE.validaIdSujeto(fila[19].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "20", "0", "", fila) + "\n";
    }
    //COL21
    
    codError = ValidacionParametricoRCE.validaIdBeneficiario(fila[20].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "21", "0", "", fila) + "\n";
    }
    //COL22
    
    codError = ValidacionParametricoRCE.validaRazonSocialBeneficiario(fila[21].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "22", "0", "", fila) + "\n";
    }
    //COL23
    
    codError = ValidacionParametricoRCE.validaPaisBeneficiario(fila[22].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "23", "0", "", fila) + "\n";
    }
    //COL24	
    
    codError = ValidacionParametricoRCE.validaVinculo(fila[23].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "24", "0", "", fila) + "\n";
    }
    //COL25
    
    codError = ValidacionParametricoRCE.validaRtaBta(fila[24].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "25", "0", "", fila) + "\n";
    }
    //COL26
    
    codError = ValidacionParametricoRCE.validaDeducCosto(fila[25].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "26", "0", "", fila) + "\n";
    }
    //COL27
    
    codError = ValidacionParametricoRCE.validaRtaNeta(fila[26].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "27", "0", "", fila) + "\n";
    }
    //COL28
    
    codError = ValidacionParametricoRCE.validaTasa(fila[27].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "28", "0", "", fila) + "\n";
    }
    //COL29
    
    codError = ValidacionParametricoRCE.validaImpto(fila[28].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "29", "0", "", fila) + "\n";
    }
    //COL30
    
    codError = ValidacionParametricoRCE.validaConvenio(fila[29].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "30", "0", "", fila) + "\n";
    }
    //COL31
    
    codError = ValidacionParametricoRCE.validaExon(fila[30].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "31", "0", "", fila) + "\n";
    }
    //COL32
    
    codError = ValidacionParametricoRCE.validaTipoRta(fila[31].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "32", "0", "", fila) + "\n";
    }
    //COL33
    
    codError = ValidacionParametricoRCE.validaModServ(fila[32].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "33", "0", "", fila) + "\n";
    }
    //COL34
    
    codError = ValidacionParametricoRCE.validaArt76(fila[33].trim());
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "34", "0", "", fila) + "\n";
    }
    //COL35
    
    codError = ValidacionParametricoRCE.validaCAROrig_AjustePosterior_NoDomiciliado(fila[34].trim(),this.keyUsu);
    if (codError > 0) {
      cadErr = cadErr + txtIncRCE(codError,
              codTipoIncPar, numFila, "35", "0", "", fila) + "\n";
    }
    // Columnas adicionales (campos libres)
    while ((index + 1) <= totalDatos) {
    	  index += 1;
          final int idx =index;
    	  codError = ValidacionParametricoRCE.validaCLU(fila[index-1]);
    	  if (codError > 0) {
	    	  cadErr = cadErr + txtIncRCE(codError,
	                  codTipoIncPar, numFila, String.valueOf(idx), "0", "", fila) + "\n";
    	  }
    }
    // Returns "" only when no check fired. run relies on that to send the row toward .LIB.
    return cadErr;
  }

  /**
   * Exact key match on the raw value: leading or trailing spaces make a different key.
   */
  boolean validaDuplicidadPropuestaTXT(String car) {
    // Called once from the row check to report 435 and once from run to hold the row back from
    // .LIB, each time with the untrimmed column-2 value.
    return listCodCarDuplcado.containsKey(car);
  }

  /**
   * Always returns "", so it yields no functional inconsistencies.
   */
  private String validaFilaFuncional(String[] fila, int numFila, int origen, int tipoVal, MtoValorIgv mtoValorIgv) throws Exception {

    return "";
  }


  /**
   * Builds one 38-field pipe-separated inconsistency record. The BigDecimal fields are null here,
   * and %s prints them as the text "null". Example: param numRuc, perTribu and numTicket open the
   * line, and then the book code "080500", the row, the column and the error code follow. Throws
   * if param lacks numRuc, perTribu, numTicket or usuarioSOL, or if linea has fewer than 20
   * fields.
   */
  private String txtIncRCE(int cod_error, String codTipoInc, int fila, String columna, String mtoInc, String codClase, String[] linea) throws Exception {
    // One timestamp fills both field 16 and field 36, so the two always match within a record.
    String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
    String fec_emision = "";
    String fec_venc_pag = "";
    // The registering user here comes from param usuarioSOL, while .LIB lines use the RUC from
    // keyUsu for the same role.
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
    // The CAR in the record is rebuilt from columns 20, 4, 5 and 6. It is not the CAR the file
    // carried in column 2.
    String codCar = generarCodCar(linea[19], linea[3], linea[4], linea[5]);

    // Field 6 is always "2" and field 7 the book code. Fields 8 to 13 carry the row, the column,
    // the inconsistency type, the error code, mtoInc and codClase. Callers in this class pass "0"
    // and "" for the last two.
    return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", param.get("numRuc").toString(),
            param.get("perTribu").toString(), codCar,
            moneda.trim(), param.get("numTicket").toString(), String.valueOf(2), "080500", fila + "", columna,
            codTipoInc, cod_error + "", mtoInc, codClase, String.valueOf(1),
            "7", fechaActual, this.nomArchivo, tipoDocIdentidad.trim(), numDocIdentidad.trim(), razonSocialCliente.trim(),
            tipoComprobante.trim(), numeroSerie.trim(), numeroCP.trim(),
            fec_emision, fec_venc_pag, mto_total_cp, mto_bi_gravada_dg, mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng, mto_bi_gravada_dng, mto_igv_dng, mto_valor_adq_ng, "",
            cod_usuregis, fec_regis, "", "");
  }

  /**
   * Produces the same layout and values as txtIncRCE.
   */
  private String txtIncFunRCE(int cod_error, String codTipoInc, int fila, String columna, String mtoInc, String codClase, String[] linea) throws Exception {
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

    return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s", param.get("numRuc").toString(),
            param.get("perTribu").toString(), codCar,
            moneda.trim(), param.get("numTicket").toString(), String.valueOf(2), "080500", fila + "", columna,
            codTipoInc, cod_error + "", mtoInc, codClase, String.valueOf(1),
            "7", fechaActual, this.nomArchivo, tipoDocIdentidad.trim(), numDocIdentidad.trim(), razonSocialCliente.trim(),
            tipoComprobante.trim(), numeroSerie.trim(), numeroCP.trim(),
            fec_emision, fec_venc_pag, mto_total_cp, mto_bi_gravada_dg, mto_igv_dg, mto_bi_gravada_dgng, mto_igv_dgng, mto_bi_gravada_dng, mto_igv_dng, mto_valor_adq_ng, "",
            cod_usuregis, fec_regis, "", "");
  }

  /**
   * Builds one 59-field pipe-separated .LIB line for an accepted row. Empty amount fields become
   * BigDecimal.ZERO, and empty integer fields become 0 or null as written per field. A non-numeric
   * value throws NumberFormatException, which aborts the whole file through run's catch.
   */
  private String txtLibRCE(String[] fila, int numFila, int nIncFun, MtoValorIgv mtoValorIgv) throws Exception {
    // Used both as num_registro and to decide which free columns exist. Example: 37 fields fill
    // free columns 1 and 2 and leave 3 to 10 as "".
    int totalDatos = fila.length;
    String num_ajuste_posterior = "";
    // The RUC comes from keyUsu, unlike the inconsistency records, which take numRuc from param.
    String num_ruc = this.keyUsu.getNumRuc();
    String per_peri_tributa = !Utilitario.isNullorEmptyString(fila[0]) ? fila[0] : "";
    String cod_libro = "080500";
    // Rebuilt from columns 20, 4, 5 and 6 the same way txtIncRCE does, so a .LIB line and an
    // inconsistency record for one document carry the same CAR.
    String cod_car = generarCodCar(fila[19],fila[3],fila[4],fila[5]);
    String ind_propuesta_ajuste = "NO";
    String ind_tipo_ajuste_posterior = "2";
    String cod_tipo_cdp = !Utilitario.isNullorEmptyString(fila[3]) ? fila[3] : "";
    String num_serie_cdp = !Utilitario.isNullorEmptyString(fila[4]) ? fila[4] : "";
    String num_cdp = !Utilitario.isNullorEmptyString(fila[5]) ? fila[5] : "";
    String num_ticket = param.get("numTicket").toString();
    // The row number from the line's prefix, so gaps or repeats in the input prefixes appear here
    // unchanged.
    Integer num_operacion = numFila;
    // num_registro is the field count of the row, not a counter of rows.
    Integer num_registro = totalDatos;
    Integer cod_tipo_carga = 2;
    Integer cod_estado_comprobante = Integer.parseInt("1");
    // Column 3 is read as dd/MM/yyyy and stored as yyyy-MM-dd.
    String fec_emision = Utilitario.convertFechaBD(fila[2], "dd/MM/yyyy", "yyyy-MM-dd");
    // A null here prints as the text "null" through %s. The same holds for num_convenio,
    // cod_tipo_renta, num_mod_serv and des_art76 when empty.
    String cod_moneda = !Utilitario.isNullorEmptyString(fila[14]) ? fila[14] : null;
    // The raw field is parsed without trimming, and new BigDecimal rejects surrounding spaces.
    // Example: " 10" throws NumberFormatException here even though its trimmed form passed the
    // column check.
    BigDecimal mto_valor_adquisiciones =  Utilitario.isNullorEmptyString(fila[6]) ? BigDecimal.ZERO:new BigDecimal(fila[6]);
    BigDecimal mto_otros =  Utilitario.isNullorEmptyString(fila[7]) ? BigDecimal.ZERO:new BigDecimal(fila[7]);
    BigDecimal mto_total_cp =  Utilitario.isNullorEmptyString(fila[8]) ? BigDecimal.ZERO:new BigDecimal(fila[8]);
    String cod_tipo_cp_cf = !Utilitario.isNullorEmptyString(fila[9]) ? fila[9] : "";
    String num_serie_cp_cf = !Utilitario.isNullorEmptyString(fila[10]) ? fila[10] : "";
    // An empty year becomes 0. Anything not parsable by Integer.parseInt, including padded digits,
    // throws and ends the file.
    Integer ann_dam_dua = Utilitario.isNullorEmptyString(fila[11]) ? 0:Integer.parseInt(fila[11]);
    // Copied as read with no emptiness test, so an empty column 13 stays an empty field.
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
    // An empty exoneration value becomes 0, while empty columns 33 and 34 below become null and
    // print as "null".
    Integer mto_exoneracion_aplicada =  Utilitario.isNullorEmptyString(fila[30]) ? 0:Integer.parseInt(fila[30]);
    String cod_tipo_renta = !Utilitario.isNullorEmptyString(fila[31]) ? fila[31] : null;
    Integer num_mod_serv =  !Utilitario.isNullorEmptyString(fila[32]) ? Integer.parseInt(fila[32]):null;
    Integer des_art76 =  !Utilitario.isNullorEmptyString(fila[33]) ? Integer.parseInt(fila[33]):null;
    String car_orig = !Utilitario.isNullorEmptyString(fila[34]) ? fila[34] : "";
    // Only the first ten free columns (fila[35] to fila[44]) are kept. Any field beyond 45 is
    // validated but not written. A missing free column is written as "".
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
    // Both the register and modify user fields hold the keyUsu RUC.
    String cod_usuregis = this.keyUsu.getNumRuc();
    String cod_usumodif = this.keyUsu.getNumRuc();
    // Two separate new Date() calls, so fec_regis and fec_modif can differ when a second passes
    // between them.
    String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
    String fec_modif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

    // 59 fields in the order of the variables above. num_ajuste_posterior is "", so every .LIB
    // line starts with "|".
    return String.format("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s",
            num_ajuste_posterior,num_ruc,per_peri_tributa,cod_libro,cod_car,ind_propuesta_ajuste,ind_tipo_ajuste_posterior,cod_tipo_cdp,num_serie_cdp,num_cdp,num_ticket,num_operacion,num_registro,cod_tipo_carga,cod_estado_comprobante,
            fec_emision,cod_moneda,mto_valor_adquisiciones,mto_otros,mto_total_cp,cod_tipo_cp_cf,num_serie_cp_cf,ann_dam_dua,num_cp_doc_cf,mto_retencion_igv,mto_tipo_cambio,cod_pais_residencia,des_razon_social_sujeto,des_domicilio,cod_sujeto,cod_beneficiario,
            nom_razsocial_benef,cod_pais_beneficiario,des_vinculo,mto_renta_bruta,mto_deduc_costo,mto_renta_neta,mto_tasa_retencion,mto_impto_retenido,num_convenio,mto_exoneracion_aplicada,cod_tipo_renta,num_mod_serv,des_art76,car_orig,des_campo_libre_1,des_campo_libre_2,des_campo_libre_3,des_campo_libre_4,
            des_campo_libre_5,des_campo_libre_6,des_campo_libre_7,des_campo_libre_8,des_campo_libre_9,des_campo_libre_10,cod_usuregis,cod_usumodif,fec_regis,fec_modif);
  }

  /**
   * Concatenates four parts with lengths 11, 2, 4 and 10 passed to validaDatoCar, which makes 27
   * in total. Callers pass the subject id, document type, series and number in that order.
   */
  public static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) {
    String numRucCar = Utilitario.validaDatoCar(numRuc, 11);
    String codCpCar = Utilitario.validaDatoCar(codCp, 2);
    String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
    String numCpCar = Utilitario.validaDatoCar(numCp, 10);
    return numRucCar + codCpCar + numSerieCar + numCpCar;
  }

}
