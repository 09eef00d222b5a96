/*
 * Works out, for one purchase document, the inconsistency amounts and codes for the proposal's
 * casillas 107, 156, 110 (with 110_1 and 110_2), 113 (with 113_1 and 113_2), 114 and 116.
 * calculoInconsistenciasCOMPRAS fetches the inconsistencies reported for the document through
 * InconsistenciaFacade once. It then runs three independent blocks, each asking one prelacion
 * method to pick the single row that applies and routing its amount by document type, by the due
 * or emission month against the form period, and by IGV rate. The prelacion methods share the
 * instance fields listaSeleccionada and inconsistSeleccionada as scratch space, so each call
 * overwrites what the previous one left there. Boxes that no rule reaches stay at zero with an
 * empty code.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.calculoCasillas;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListInconsisPorCPResponse;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.facade.InconsistenciaFacade;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.MontoInconsistenciaCasilla;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;

/**
 * Holds per-instance state: the fetched list and the prelacion scratch fields. Each call of
 * calculoInconsistenciasCOMPRAS replaces what an earlier call left, so calls on one instance must
 * not overlap.
 */
public class CalculoInconsistenciasPropuestaCasillas {
        
        static final Logger LOGGER = Logger.getLogger(CalculoInconsistenciasPropuestaCasillas.class);
    
        List<String> listaTipoCP = Arrays.asList("01","04","05","06","08","11","12","13","14",
      "16","18","21","23","24","25","27","30",
      "32","34","35","36","37","42","43","55",
      "64","88","87","96");
        List<String> listaEstadoComprobante=Arrays.asList("1","5");
        List<String> listTCNoPremitidos=Arrays.asList("46","50","51","52",
                           "53","54");
        List<String> listTCNoPremitidos2=Arrays.asList("25","14","96",
                            "07","87");
        /**
         * The calculation method declares a local list with the same name and values, and it reads
         * that local instead of this field.
         */
        List<String> listTCNoPremitidos3=Arrays.asList("50","51","52",
                            "53","54");
        
        List<String> listTCNotaCredito=Arrays.asList("07","87");
        /**
         * Scratch list that prelacionCas107_110 fills with the rows whose code it accepts. Each
         * prelacion method clears it on entry, so rows from an earlier call never join the next
         * selection.
         */
        List<ListInconsisPorCPResponse> listaSeleccionada=new ArrayList<ListInconsisPorCPResponse>();
        /**
         * Last row picked by a prelacion method. prelacionCas107_110 returns this field, and the
         * 113 and 114/116 methods reset it to null first, so a missing code gives null rather than
         * an earlier pick.
         */
        ListInconsisPorCPResponse inconsistSeleccionada = new ListInconsisPorCPResponse();
        /**
         * Inconsistencies reported for the current document. Each calculoInconsistenciasCOMPRAS
         * call replaces the list, and every prelacion method reads it during that call.
         */
        List<ListInconsisPorCPResponse> listInconsistencias=new ArrayList<ListInconsisPorCPResponse>();
        
        
        
        /**
         * Obtained once per instance from the facade's getInstance.
         */
        private InconsistenciaFacade inconsistenciaFacade = InconsistenciaFacade.getInstance();
        /**
         * fecEmision and codEstadoComprobante must be non-null. fecEmision must also yield at
         * least six digits once dashes are removed, or parsing throws. The period used in every
         * comparison comes from ConstantesFormulario.PERIODO, while perPeriodoTributario only goes
         * into the facade query.
         */
        public MontoInconsistenciaCasilla  calculoInconsistenciasCOMPRAS(  
                        String codTipoCDP, BigDecimal mtoBIGravadaDNG,
                        BigDecimal mtoBIGravadaDG, BigDecimal mtoBIGravadaDGNG,
                        String codEstadoComprobante, String fecVencPag,String fecEmision,
                        String codTipoMotivoNota, String porTasaIgv,
                        String codOrigen, String codIdProyecto, BigDecimal mtoValorAdqNG,
                        BigDecimal BigDecimal_DG, BigDecimal BigDecimal_DGNG,
                        String numRuc ,String perPeriodoTributario,
                        String numSerieCDP, String numCDP,String codCar
                    ) throws Exception{
            MontoInconsistenciaCasilla mtoInconsisCasilla = new MontoInconsistenciaCasilla();
            // Each amount keeps zero unless a branch below assigns it, so the result never holds a
            // null amount.
            BigDecimal mtoInconCas107 = BigDecimal.ZERO;
            BigDecimal mtoInconCas156 = BigDecimal.ZERO;
            BigDecimal mtoInconCas110 = BigDecimal.ZERO;
            BigDecimal mtoInconCas110_1 = BigDecimal.ZERO;
            BigDecimal mtoInconCas110_2 = BigDecimal.ZERO;
            BigDecimal mtoInconCas113 = BigDecimal.ZERO;
            BigDecimal mtoInconCas113_1 = BigDecimal.ZERO;
            BigDecimal mtoInconCas113_2 = BigDecimal.ZERO;
            BigDecimal mtoInconCas114 = BigDecimal.ZERO;
            BigDecimal mtoInconCas116 = BigDecimal.ZERO;
            
            // Codes stay empty for the boxes that no branch reaches.
            String codInconsistencia107 = "";
            String codInconsistencia156 = "";
            String codInconsistencia110 = "";
            String codInconsistencia110_1 = "";
            String codInconsistencia110_2 = "";
            String codInconsistencia113 = "";
            String codInconsistencia113_1 = "";
            String codInconsistencia113_2 = "";
            String codInconsistencia114 = "";
            String codInconsistencia116 = "";
            
            // Reassigned by each block with that block's own prelacion result, so a selection from
            // one block never leaks into the next.
            ListInconsisPorCPResponse  e_Inconsistencia = new ListInconsisPorCPResponse();
            // Shared across the branches and not reset between them; each branch that uses it
            // assigns it first.
            BigDecimal montoInconsis = BigDecimal.ZERO;
            // A null base amount counts as zero, which makes every block that tests that base for
            // nonzero skip the document.
            BigDecimal mtoBIDG=mtoBIGravadaDG==null?BigDecimal.ZERO:mtoBIGravadaDG;
            BigDecimal mtoBIDGNG=mtoBIGravadaDGNG==null?BigDecimal.ZERO:mtoBIGravadaDGNG;
            BigDecimal mtoBIDNG=mtoBIGravadaDNG==null?BigDecimal.ZERO:mtoBIGravadaDNG;
            // Dashes are stripped so that the first six characters are year then month. For a
            // value shaped YYYY-MM-DD this gives YYYYMM, and the day is ignored.
            String fecEmisionCPYYYYMM = fecEmision.replace("-","");
            
            YearMonth fecEmisionCPYM=YearMonth.of(Integer.parseInt(fecEmisionCPYYYYMM.substring(0,4)), Integer.parseInt(fecEmisionCPYYYYMM.substring(4,6)));  
            // Emission month plus one year. The window checks accept the document while the form
            // period is no later than this, so an emission in month 5 of year Y is still taken for
            // periods up to month 5 of year Y+1.
            YearMonth fecEmisionCPYM14=YearMonth.of(Integer.parseInt(fecEmisionCPYYYYMM.substring(0,4)), Integer.parseInt(fecEmisionCPYYYYMM.substring(4,6))).plusYears(1L);
            // The form period, parsed from the constant's first six characters as year and month.
            // Every window and month-equality test below compares against this value.
            YearMonth periodoYM=YearMonth.of(Integer.parseInt(ConstantesFormulario.PERIODO.substring(0,4)), Integer.parseInt(ConstantesFormulario.PERIODO.substring(4,6)));
                
                 String fechaVencimientoYYYYMM = ""; 
                 YearMonth fechaVencimientoYM  = null;
                 YearMonth fechaVencimientoYM14  = null;
                 // Without a due date both due-month values stay null; the casilla 114/116 checks
                 // below then take the window as met, as the proposal's calculation does.
                 if(!Util.isNullorEmptyString(fecVencPag)) {
                    fechaVencimientoYYYYMM=fecVencPag.replace("-","");
                    // The due date is parsed the same way as the emission date, and only its year
                    // and month are kept.
                    fechaVencimientoYM=YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(0,4)), Integer.parseInt(fechaVencimientoYYYYMM.substring(4,6)));
                    // The due month plus one year, used by the type 14 branch of the 107 block and
                    // by the 114/116 window.
                    fechaVencimientoYM14 = YearMonth.of(Integer.parseInt(fechaVencimientoYYYYMM.substring(0,4)), Integer.parseInt(fechaVencimientoYYYYMM.substring(4,6))).plusYears(1L);
                }
                                    
            
            // IGV rate values that send an amount to 107 or to the _1 sub-boxes. Any other rate,
            // including null, sends it to 156 or to the _2 sub-boxes.
            List<String> listaIGV = Arrays.asList("16","18","19");
                    // Document types handled by the 107/156 and 110 blocks. Types 50 to 54 are
                    // absent, so those types are handled only by the 114/116 block.
                    List<String> listTCPermitidos=Arrays.asList("01","04","05","06",
                                        "08","11","12","13",
                                        "14","16","18","21",
                                        "23","24","25","27",
                                        "30","32","34","35",
                                        "36","37","42","43",
                                        "55","64","88","87",
                                        "96");
                    // Types handled by dedicated branches, plus 96. The generic branch in each
                    // block skips all of them, so for any one type at most one branch of a block
                    // assigns a value.
                    List<String> listaComprobantesNoPerm = Arrays.asList("25","14","87","96","07");
                    // For these codes the box gets the document's own base amount. For the other
                    // codes that prelacionCas107_110 accepts (301, 307, 330, 339), it gets the
                    // reported inconsistency amount.
                    List<String> codInconsist = Arrays.asList("14", "15", "21", "346"); 
                    // Types skipped by the 113 block; types 50 to 54 are handled by the 114/116
                    // block instead.
                    List<String> listTCPermitidos2=Arrays.asList("46","50","51","52",
                                        "53","54","1","5");
                    // Types whose only block is 114/116, since both earlier blocks exclude them.
                    List<String> listTCNoPremitidos3=Arrays.asList("50","51","52",
                                        "53","54");
                    
            //obtener inconsistencias por comprobantes reportados en sunat
            listInconsistencias = inconsistenciaFacade.buscarInconsisPorCP(numRuc, perPeriodoTributario,
                                           codTipoCDP, numSerieCDP, numCDP, codCar, codOrigen);                
            // The DG block below fills 107 or 156, and the DGNG block after it fills 110 and its
            // sub-boxes. Each block runs only when its own base amount is nonzero.
            if(listTCPermitidos.contains(codTipoCDP)){  
                if(mtoBIDG.compareTo(BigDecimal.ZERO)!=0){    
                    // Picks the row with the largest amount among the accepted codes. A null
                    // result leaves 107 and 156 at zero and their codes empty.
                    e_Inconsistencia = prelacionCas107_110(listInconsistencias);    
                    LOGGER.info("INCONSISTENCIA - Cas107_110: " + mtoBIDG);         
                    if( e_Inconsistencia != null){
                        // Example: with a DG base of 1000 and a selected row coded 346 reporting
                        // 250, the box gets 1000. If the selected row is coded 307, the box gets
                        // 250.
                        if(codInconsist.contains(e_Inconsistencia.getCodInconsistencia()))
                            montoInconsis=mtoBIDG;
                        else
                            montoInconsis=e_Inconsistencia.getMtoValInconsistencia();
                    // Type 14 needs a due date, and it is taken only when the form period is
                    // exactly twelve months after the due month.
                    if(codTipoCDP.equals("14")&& fechaVencimientoYM != null
                        && fechaVencimientoYM14.equals(periodoYM)){
                        if(listaIGV.contains(porTasaIgv)){
                            mtoInconCas107=montoInconsis;
                            codInconsistencia107 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                        }else{
                            mtoInconCas156=montoInconsis;
                            codInconsistencia156 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                        }
                    }
                    if(codTipoCDP.equals("07")&& (codTipoMotivoNota==null||
                                    !codTipoMotivoNota.equals("02"))
                                    && fecEmisionCPYM14.equals(periodoYM)){
                        if(listaIGV.contains(porTasaIgv)){
                            mtoInconCas107=montoInconsis;
                             codInconsistencia107 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                        }else{
                            mtoInconCas156=montoInconsis;
                             codInconsistencia156 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                        }
                    }
                    // Type 87 is taken only in the month exactly twelve after emission. The
                    // absolute value is used, so a negative amount lands as positive.
                    if(codTipoCDP.equals("87")&& fecEmisionCPYM14.equals(periodoYM)){
                        if(listaIGV.contains(porTasaIgv)){
                            mtoInconCas107=montoInconsis.abs();
                            codInconsistencia107 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                        }else{
                            mtoInconCas156=montoInconsis.abs();
                             codInconsistencia156 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                        }
                    }
                    
                    // Accepts any period up to twelve months after the emission month, which
                    // includes the emission month itself and any earlier period.
                    if(fecEmisionCPYM14.isAfter(periodoYM)||fecEmisionCPYM14.equals(periodoYM)){
                        
                        // codIdProyecto is read only for type 25 inside the window, and there it
                        // must be non-empty. The equals test runs first, so other types may pass
                        // null.
                        if(codTipoCDP.equals("25") && (codIdProyecto.substring(0,1).equals("2"))){
                            if(listaIGV.contains(porTasaIgv)){
                                mtoInconCas107=montoInconsis;
                                 codInconsistencia107 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            }else{
                                mtoInconCas156=montoInconsis;
                                 codInconsistencia156 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            }
                        }
                            
                        
                        // Generic branch for every listed type without a dedicated branch.
                        if(!listaComprobantesNoPerm.contains(codTipoCDP)){
                            if(listaIGV.contains(porTasaIgv)){
                                mtoInconCas107=montoInconsis;
                                 codInconsistencia107 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            }else{
                                mtoInconCas156=montoInconsis;
                                codInconsistencia156 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            }
                        }
                    }
                    }
                    
                    
                }
                // Runs the same selection on the same list, so when both bases are nonzero, 110
                // carries the same code as 107. The 110 total and exactly one of 110_1 and 110_2
                // receive the same amount.
                if(mtoBIDGNG.compareTo(BigDecimal.ZERO)!=0){    
                    e_Inconsistencia = prelacionCas107_110(listInconsistencias);    
                    LOGGER.info("INCONSISTENCIA - Cas107_110: " + mtoBIDGNG); 
                    if( e_Inconsistencia != null){
                        if(codInconsist.contains(e_Inconsistencia.getCodInconsistencia()))
                            montoInconsis=mtoBIDGNG;
                        else
                            montoInconsis=e_Inconsistencia.getMtoValInconsistencia();
                    
                        // Unlike the 107 block, type 14 here must fall due in the form period
                        // itself, not a year later.
                        if(codTipoCDP.equals("14")&&  fechaVencimientoYM != null && fechaVencimientoYM.equals(periodoYM)){
                            mtoInconCas110=montoInconsis;
                             codInconsistencia110 = e_Inconsistencia==null ? "" : e_Inconsistencia.getCodInconsistencia();
                            if(listaIGV.contains(porTasaIgv)){
                                mtoInconCas110_1=montoInconsis;
                                codInconsistencia110_1 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            }else{
                                mtoInconCas110_2=montoInconsis;
                                 codInconsistencia110_2 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            }
                        }
                        
                        if(codTipoCDP.equals("07")&& (codTipoMotivoNota==null||
                                    !codTipoMotivoNota.equals("02"))&& fecEmisionCPYM.equals(periodoYM)){
                            mtoInconCas110=montoInconsis.abs();
                            codInconsistencia110 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            if(listaIGV.contains(porTasaIgv)){
                                mtoInconCas110_1=montoInconsis.abs();
                                codInconsistencia110_1 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            }else{
                                mtoInconCas110_2=montoInconsis.abs();
                                codInconsistencia110_2 =  e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            }
                        }
                        // Type 87 here needs emission in the form period itself, and the absolute
                        // amount is used.
                        if(codTipoCDP.equals("87")&& fecEmisionCPYM.equals(periodoYM)){
                            mtoInconCas110=montoInconsis.abs();
                            codInconsistencia110 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            if(listaIGV.contains(porTasaIgv)){
                                mtoInconCas110_1=montoInconsis.abs();
                                codInconsistencia110_1 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            }else{
                                mtoInconCas110_2=montoInconsis.abs();
                                codInconsistencia110_2 =  e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            }
                        }
                        // Same twelve-month emission window as in the 107 block, with the same
                        // type 25 and generic branches.
                        if(fecEmisionCPYM14.isAfter(periodoYM)||fecEmisionCPYM14.equals(periodoYM)){
                            if(codTipoCDP.equals("25") && (codIdProyecto.substring(0,1).equals("2"))){
                                mtoInconCas110=montoInconsis;
                                 codInconsistencia110 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                                if(listaIGV.contains(porTasaIgv)){
                                    mtoInconCas110_1=montoInconsis;
                                     codInconsistencia110_1 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                                }else{
                                    mtoInconCas110_2=montoInconsis;
                                    codInconsistencia110_2 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                                }
                            }
                            
                        
                            if(!listaComprobantesNoPerm.contains(codTipoCDP)){
                                mtoInconCas110=montoInconsis;
                                codInconsistencia110 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                                if(listaIGV.contains(porTasaIgv)){
                                    mtoInconCas110_1=montoInconsis;
                                    codInconsistencia110_1 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                                }else{
                                    mtoInconCas110_2=montoInconsis;
                                    codInconsistencia110_2 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                                }
                            }
                        }
                    }				
                    
                }
            }
            // equals is called on codEstadoComprobante, so it must be non-null whenever this test
            // is reached.
            if(!listTCPermitidos2.contains(codTipoCDP)&&(codEstadoComprobante.equals("1")|| codEstadoComprobante.equals("5"))){
                if(mtoBIDNG.compareTo(BigDecimal.ZERO)!=0){    
                    // Returns only a row coded 346, taking the last one if there are several, or
                    // null.
                    e_Inconsistencia = prelacionCas113(listInconsistencias);    
                    LOGGER.info("INCONSISTENCIA - Cas113: " + mtoBIDNG);
                    if(e_Inconsistencia != null){
                        // A row from prelacionCas113 always carries code 346, so this test passes.
                        // The amount is therefore always the document's own DNG base, never the
                        // reported value.
                        if( e_Inconsistencia.getCodInconsistencia()!=null && !e_Inconsistencia.getCodInconsistencia().isEmpty())
                            montoInconsis = mtoBIDNG;
                        // As in the 110 block, type 14 must fall due in the form period itself.
                        if(codTipoCDP.equals("14")&& fechaVencimientoYM!=null&& fechaVencimientoYM.equals(periodoYM)){
                            mtoInconCas113=montoInconsis;
                            codInconsistencia113 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            if(listaIGV.contains(porTasaIgv)){
                                mtoInconCas113_1=montoInconsis;
                                codInconsistencia113_1 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            }else{
                                mtoInconCas113_2=montoInconsis;
                                codInconsistencia113_2 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            }
                        }
                        
                        // Both credit note types share one branch here. Unlike the 110 block, they
                        // keep the sign of the amount, and both need emission in the form period.
                        if((codTipoCDP.equals("07")||codTipoCDP.equals("87"))&& (codTipoMotivoNota==null||
                                    !codTipoMotivoNota.equals("02"))&& fecEmisionCPYM.equals(periodoYM)){
                            mtoInconCas113=montoInconsis;
                             codInconsistencia113 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            if(listaIGV.contains(porTasaIgv)){
                                mtoInconCas113_1=montoInconsis;
                                codInconsistencia113_1 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            }else{
                                mtoInconCas113_2=montoInconsis;
                                codInconsistencia113_2 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                            }
                        }
                        // Same twelve-month emission window as in the earlier blocks.
                        if(fecEmisionCPYM14.isAfter(periodoYM)||fecEmisionCPYM14.equals(periodoYM)){
                            if(codTipoCDP.equals("25") && (codIdProyecto.substring(0,1).equals("2"))){
                                mtoInconCas113=montoInconsis;
                                codInconsistencia113 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                                if(listaIGV.contains(porTasaIgv)){
                                    mtoInconCas113_1=montoInconsis;
                                    codInconsistencia113_1 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                                }else{
                                    mtoInconCas113_2=montoInconsis;
                                    codInconsistencia113_2 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                                }
                            }
                        
                            if(!listaComprobantesNoPerm.contains(codTipoCDP)){
                                mtoInconCas113=montoInconsis;
                                codInconsistencia113 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                                if(listaIGV.contains(porTasaIgv)){
                                    mtoInconCas113_1=montoInconsis;
                                    codInconsistencia113_1 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                                }else{
                                    mtoInconCas113_2=montoInconsis;
                                    codInconsistencia113_2 = e_Inconsistencia == null ? "" : e_Inconsistencia.getCodInconsistencia();
                                }
                            }
                        }
                    } 
                }
            }
            // Only types 50 to 54 reach this block, since the other two blocks exclude them.
            if (listTCNoPremitidos3.contains(codTipoCDP)) {
                    // Returns the last row coded 301, or null, in which case 114 and 116 stay at
                    // zero.
                    e_Inconsistencia = prelacionCas114_116(listInconsistencias);

                if (e_Inconsistencia != null) {
                        // fechaVencimientoYM14 is null when fecVencPag was null or empty; the
                        // window is then taken as met, because the period equals itself.
                        if(fechaVencimientoYM14 == null) fechaVencimientoYM14 = periodoYM;
                        // 114 follows the DG base and 116 the DGNG base, and both require the
                        // period to be at most twelve months after the due month. When both bases
                        // are nonzero, both boxes get the same amount and code.
                        if(mtoBIDG.compareTo(BigDecimal.ZERO)!=0 &&
                        (fechaVencimientoYM14.isAfter(periodoYM)||fechaVencimientoYM14.equals(periodoYM))){
                                // The amount is the one reported with the selected inconsistency.
                                mtoInconCas114 =  e_Inconsistencia.getMtoValInconsistencia();
                                codInconsistencia114 = e_Inconsistencia==null ? "" : e_Inconsistencia.getCodInconsistencia();
                                LOGGER.info("INCONSISTENCIA - Cas114: " + codInconsistencia114);
                        }
                        
                        if(mtoBIDGNG.compareTo(BigDecimal.ZERO)!=0 && 
                        (fechaVencimientoYM14.isAfter(periodoYM)||fechaVencimientoYM14.equals(periodoYM))){
                                mtoInconCas116 = e_Inconsistencia.getMtoValInconsistencia();
                                codInconsistencia116 = e_Inconsistencia==null ? "" : e_Inconsistencia.getCodInconsistencia();       
                                LOGGER.info("INCONSISTENCIA - Cas116: " + codInconsistencia116);
                        }
                }
            }
            
    
            // Every box is written, so the caller gets zeros and empty codes where no rule
            // applied.
            mtoInconsisCasilla.setMtoInconCas107(mtoInconCas107);
            mtoInconsisCasilla.setMtoInconCas110(mtoInconCas110);
            mtoInconsisCasilla.setMtoInconCas110_1(mtoInconCas110_1);
            mtoInconsisCasilla.setMtoInconCas110_2(mtoInconCas110_2);
            mtoInconsisCasilla.setMtoInconCas113(mtoInconCas113);
            mtoInconsisCasilla.setMtoInconCas113_1(mtoInconCas113_1);
            mtoInconsisCasilla.setMtoInconCas113_2(mtoInconCas113_2);
            mtoInconsisCasilla.setMtoInconCas114(mtoInconCas114);
            mtoInconsisCasilla.setMtoInconCas116(mtoInconCas116);
            mtoInconsisCasilla.setMtoInconCas156(mtoInconCas156);
            
            mtoInconsisCasilla.setCodInconsistencia107(codInconsistencia107);
            mtoInconsisCasilla.setCodInconsistencia156(codInconsistencia156);
            mtoInconsisCasilla.setCodInconsistencia110(codInconsistencia110);
            mtoInconsisCasilla.setCodInconsistencia110_1(codInconsistencia110_1);
            mtoInconsisCasilla.setCodInconsistencia110_2(codInconsistencia110_2);
            mtoInconsisCasilla.setCodInconsistencia113(codInconsistencia113);
            mtoInconsisCasilla.setCodInconsistencia113_1(codInconsistencia113_1);
            mtoInconsisCasilla.setCodInconsistencia113_2(codInconsistencia113_2);
            mtoInconsisCasilla.setCodInconsistencia114(codInconsistencia114); 
            mtoInconsisCasilla.setCodInconsistencia116(codInconsistencia116);
            return mtoInconsisCasilla;
    }
    
    /**
     * Among the rows whose code is one of eight accepted codes, returns the one with the largest
     * mtoValInconsistencia, or null if none qualifies. Rows with a null code fail the contains
     * test and are skipped. Every qualifying row needs a non-null amount, because the comparator
     * compares the values directly.
     */
    public ListInconsisPorCPResponse  prelacionCas107_110(List<ListInconsisPorCPResponse> listInconsistencias) {
            List<String> codInconsist = Arrays.asList("14", "15", "21", "301", "307", "330", "339", "346");
            
            // Cleared so that rows from an earlier call do not join this selection.
            listaSeleccionada.clear();
            for(int i=0;i<listInconsistencias.size();i++){
                if (codInconsist.contains(listInconsistencias.get(i).getCodInconsistencia())){
                        listaSeleccionada.add(listInconsistencias.get(i));
                }
            }
            
            if(listaSeleccionada.isEmpty()) {
                return null;
            } else{
                
                // Descending order by amount, so the first element holds the maximum.
                Comparator<ListInconsisPorCPResponse> comparador = Comparator.comparing(ListInconsisPorCPResponse::getMtoValInconsistencia).reversed();
                List<ListInconsisPorCPResponse> listaOrdenada = listaSeleccionada.stream().sorted(comparador).collect(Collectors.toList());
                inconsistSeleccionada = listaOrdenada.get(0);        
                
                // Ties are found with BigDecimal.equals, which also compares scale, so 10.0 and
                // 10.00 are not treated as equal here.
                List<ListInconsisPorCPResponse> listaMayorValor  = listaOrdenada.stream()
                    .filter(p -> p.getMtoValInconsistencia().equals(inconsistSeleccionada.getMtoValInconsistencia()))
                    .collect(Collectors.toList());
                
                
                if(listaMayorValor.size()>1){
                    // empate en el monto: se elige el menor codigo de inconsistencia
                    Comparator<ListInconsisPorCPResponse> c = Comparator.comparingInt(s -> Integer.parseInt(s.getCodInconsistencia()));
                    // Example: rows (21, 500), (14, 500) and (301, 300) leave the two rows with
                    // 500, and sorting them by code as integers picks 14. Codes are compared as
                    // integers, so "9" comes before "14", and each tied code must parse as an
                    // integer.
                    Collections.sort(listaMayorValor, c);
                    inconsistSeleccionada = listaMayorValor.get(0);
                }
                
            }
        
            // Returns the field's current object. A later prelacion call that reassigns the field
            // does not change the reference this caller already holds.
            return inconsistSeleccionada;
    }
    /**
     * Selects the row used by the 114/116 block. Every row must have a non-null code, because
     * equals is called on it.
     */
    public ListInconsisPorCPResponse  prelacionCas114_116(List<ListInconsisPorCPResponse> listInconsistencias){
            listaSeleccionada.clear();
            // Reset so that a list without code 301 yields null rather than a row left by an
            // earlier prelacion call.
            inconsistSeleccionada = null;
            for(int i=0;i<listInconsistencias.size();i++){
                if (listInconsistencias.get(i).getCodInconsistencia().equals("301")){
                        // Keeps the last row with code "301". With no match, the method returns
                        // null.
                        inconsistSeleccionada = listInconsistencias.get(i);
                }
            }
            
            return inconsistSeleccionada;
    }
    	
    /**
     * Selects the row used by the 113 block. Every row must have a non-null code, because equals
     * is called on it.
     */
    public ListInconsisPorCPResponse prelacionCas113(List<ListInconsisPorCPResponse> listInconsistencias) {
                listaSeleccionada.clear();
                // Reset so that a list without code 346 yields null rather than a row left by an
                // earlier prelacion call.
                inconsistSeleccionada = null;
                for(int i=0;i<listInconsistencias.size();i++){
                    if (listInconsistencias.get(i).getCodInconsistencia().equals("346")){
                        // Keeps the last row with code "346", not the first. If there is none, the
                        // method returns null.
                        inconsistSeleccionada=listInconsistencias.get(i);
                    }
                }
                return inconsistSeleccionada;
    }
    
   
}
