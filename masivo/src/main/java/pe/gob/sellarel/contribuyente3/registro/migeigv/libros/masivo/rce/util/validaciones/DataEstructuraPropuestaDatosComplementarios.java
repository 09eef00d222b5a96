/*
 * Validates the columns of one row of a bulk text load that completes extra data on an existing
 * proposal, appending one DetalleValidaciones with an INCONSIS_ catalog code to the caller's list
 * for each failed rule. validaCAR must run first for each row: it looks the proposal up by its
 * 27-character CAR code and publishes the working copy in prop and the stored original in propOri.
 * Every method that reads those fields does nothing while prop is null, and accepted values are
 * written into prop for later persistence. Most other columns pass only when blank, and
 * validaTipoCambio needs cargarJsonValidaciones to have loaded the currency catalog first.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompOri;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.GeneralRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl.GeneralRCEServiceImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

public class DataEstructuraPropuestaDatosComplementarios {

    /**
     * Catalog parsed from the JSON resource. It stays null until cargarJsonValidaciones succeeds,
     * and validaTipoCambio streams over its currency list, so loading must happen before any
     * exchange rate is checked.
     */
    private static Validaciones validaciones = null;
    /**
     * DAO obtained once, when the class is initialised, through FabricaServicio. validaCAR uses it
     * for both lookups, the current proposal and the original one, keyed by user and CAR code.
     */
    private static IPropuestaRCEDAO propuestaDao = FabricaServicio.instance.getBean(PropuestaRCEDAOImpl.class);
	private static GeneralRCEService generalRCEService = new GeneralRCEServiceImpl();

    /**
     * Working copy for the row being validated. validaCAR sets or clears it, and the amount,
     * classification, project, percentage, rate and date validators write accepted values into it.
     * Because it is static, it holds whatever the last validaCAR call left, so a row's validators
     * must run after that row's validaCAR and before the next row's.
     */
    public static PropCompAct prop = null;
    /**
     * Stored original proposal, fetched together with prop. Its amounts, document type, currency,
     * project code and CAR are the reference values the later checks compare against, and no
     * setter is called on it in this class.
     */
    public static PropCompOri propOri = null;

    /**
     * Reads the classpath resource with Jackson, keeps the result in the static field and returns
     * it. Any failure is printed and swallowed, so the caller gets the previously loaded catalog,
     * or null if none was ever loaded.
     */
    public static Validaciones cargarJsonValidaciones(){
        try{
            ObjectMapper mapper = new ObjectMapper();
            // getResource returns null when the resource is absent; openStream then throws, and
            // that lands in the catch below.
            URL urls = DataEstructuraPropuestaDatosComplementarios.class.getResource("/json/validacionesRCE.json");
            InputStreamReader reader = new InputStreamReader(urls.openStream());

            // The static field is only replaced when parsing succeeds, so a failed reload keeps
            // the earlier catalog.
            validaciones = mapper.readValue(reader, Validaciones.class);
        }catch(Exception e){
            e.printStackTrace();
        }
        return validaciones;
    }

    /**
     * Accepts the column only when Utilitario reports it null or empty; any content adds a single
     * INCONSIS_404. It neither reads nor writes prop, so it runs the same whether or not validaCAR
     * found a proposal for the row.
     */
    public static void validaRuc(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add( 
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Same blank-only rule as validaRuc: a filled value adds 404, independent of prop.
     */
    public static void validaIdRazonSocial(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Blank-only: any filled period text adds 404 without being parsed or compared.
     */
    public static void validaPeriodo(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Resolves the row's CAR code to a proposal and publishes it for the other validators. Errors:
     * 401 when blank, 402 when not 27 characters, 403 for characters other than letters and
     * digits, and 440 when no proposal exists or its load type is not "1".
     */
    public static void validaCAR(int fila, int columna, String carSunat, List<DetalleValidaciones> errores, String numTicket, String nomArchivo, KeyUsu keyUsu, String usuarioSOL){
        // obtiene el objeto prop que se modificará
        // es donde se guarda todas las validaciones que se completen, para luego poder persistir los datos
        try{
            // The checks run in a fixed order and each one returns at its first failure, so a row
            // gets at most one of 401, 402 or 403 from this column and never reaches the DAO with
            // a malformed code.
            boolean isVacio = Utilitario.isNullorEmptyString(carSunat);
            if(isVacio){
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_401.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_401.getDescripcion(),
                        null
                ));
                return;
            }
            // The length must be exactly 27; a 26- or 28-character code adds 402 and stops here.
            if(carSunat.length() != 27){
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                        null
                ));
                return;
            }
            // Emptiness was ruled out above, so this pattern effectively rejects any hyphen,
            // space, punctuation or accented letter with 403.
            if(!carSunat.matches("^[a-zA-Z0-9]*$")){
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                        null
                ));
                return;
            }
            keyUsu.getNumRuc();
            keyUsu.getPerTribu();
            // The same indicator value goes to both lookups, so the current and the original
            // proposal are fetched with the same criterion.
            String ind = "2";

            PropCompAct dataPropuesta = null;
            PropCompOri cpOri = null;
            
            // A null result means no proposal is registered for this user and CAR, which is
            // reported below as 440.
            dataPropuesta = propuestaDao.propCompActPorCodCAR(keyUsu, carSunat, ind);
            System.out.println("dataPropuesta -> " + dataPropuesta);
            if(dataPropuesta != null){
                // si existe la propuesta, se verifica que la cod_tipo_carga sea 1, para poder completar más datos
                if(dataPropuesta.getCod_tipo_carga().equals("1")){
                    // puede completar datos complementarios
                    // guardar datos en prop
                    // buscando el original
                    cpOri = propuestaDao.propCompOriPorCodCAR(keyUsu, carSunat, ind);
                    // Audit fields are stamped before publishing: the user, the current time
                    // formatted by FechasConversor, the ticket and the file name. The row and
                    // column passed in are stored as the operation and record numbers.
                    dataPropuesta.setCod_usumodif(usuarioSOL);
                    dataPropuesta.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
                    dataPropuesta.setNum_ticket(numTicket);
                    dataPropuesta.setNum_operacion(fila);
                    dataPropuesta.setNum_registro(columna);
                    dataPropuesta.setNom_archivo(nomArchivo);
                    // Both objects are published together, and from here on the row's other
                    // validators run their checks against them.
                    prop = dataPropuesta;
                    propOri = cpOri;
                    return;
                }else{
                    // A proposal whose load type is not "1" cannot be completed. Clearing both
                    // references disables every prop-gated validator for this row, and 440 is
                    // reported.
                    prop = null;
                    propOri = null;
                    // si no es igual a 1, entonces no puede completar datos complementarios
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_440.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_440.getDescripcion(),
                            null
                    ));
                    return;
                }
                
            }else{
                // No proposal exists for this CAR. prop is cleared so the prop-gated validators
                // skip the row, and 440 is reported.
                prop = null;                
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_440.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_440.getDescripcion(),
                        null
                ));
                return;
            }
        }catch(Exception e){
            // Any exception from the DAO or the setters is printed and both references are
            // cleared. This path adds no error entry of its own.
            e.printStackTrace();
            prop = null;
            propOri = null;
        }
        
    }

    /**
     * Blank-only: a filled emission date adds 404. The date is not parsed here, although
     * validaNumDocIdentidad and validaTipoCPMod receive it as a parameter.
     */
    public static void validaFechaEmision(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Blank-only: a filled due date adds 404.
     */
    public static void validaFechaVencimiento(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Blank-only: a filled document type adds 404. The type used by the amount rules comes from
     * propOri, not from this column.
     */
    public static void validaTipoCP(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Blank-only: a filled series adds 404 regardless of the document type passed in.
     */
    public static void validaNumSerie(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Blank-only: a filled year adds 404.
     */
    public static void validaAnio(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Blank-only: a filled document number adds 404 regardless of the document type passed in.
     */
    public static void validaNumCP(int fila, int columna, String valor, String tipoCP, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Blank-only: a filled final number adds 404.
     */
    public static void validaNroFinal(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Blank-only: a filled identity-document type adds 404.
     */
    public static void validaTipoDocIdentidad(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * A filled value adds 404 and stops. When the column is blank, the blocked-issuer test still
     * runs for any document type other than 03/3, 07/7 and 08/8, provided the identity type is 06
     * or 6. Each listaBloqueados entry whose key equals valor is compared with fechaEmision, and
     * an unparsable date throws ParseException to the caller.
     */
    public static void validaNumDocIdentidad(int fila, int columna, String valor, List<DetalleValidaciones> errores, String tipoDocIdentidad, String tipoCP, String fechaEmision, Map<String, List<String>> listaBloqueados) throws ParseException{
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
            return;
        }
        // validacion adicional
        if(tipoCP.equals("03") || tipoCP.equals("3") || 
        tipoCP.equals("07") || tipoCP.equals("7") || 
        tipoCP.equals("08") || tipoCP.equals("8")){
            //no aplica
        }else{
            // se valida si es RUC (06)
            if(tipoDocIdentidad.equals("06") || tipoDocIdentidad.equals("6")){
                // validacion lógica
                for (Map.Entry<String, List<String>> obj : listaBloqueados.entrySet()) {
                    // Each map value holds the validity start at index 0 and the end at index 1,
                    // both as dd/MM/yyyy. A value list with fewer than two elements throws
                    // IndexOutOfBoundsException.
                    if(obj.getKey().equals(valor)){
                        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                        // Only a ten-character emission date is compared. Any other length skips
                        // the range test for this entry without an error.
                        if(fechaEmision.length() == 10){
                            Date fechaEmiCom     = formato.parse(fechaEmision);
                            Date fechaVigIni     = formato.parse(obj.getValue().get(0));
                            Date fechaVigFin     = formato.parse(obj.getValue().get(1));
                            
                            // Together, the three tests make the range inclusive: equal to the
                            // start, equal to the end, or strictly between adds one 817 and ends
                            // the method. For a range from day 1 to day 31 of a month, emission on
                            // day 1, 15 or 31 is rejected, and the day before day 1 passes.
                            if(fechaEmiCom.equals(fechaVigIni)){
                                errores.add(
                                    new DetalleValidaciones(  
                                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                        CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                        CatalogoInconsistencia.INCONSIS_817.getDescripcion(),
                                        null
                                ));
                                return;
                            }else{
                                // No hacer nada
                            }
                            
                            if(fechaEmiCom.equals(fechaVigFin)){
                                errores.add(
                                    new DetalleValidaciones(  
                                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                        CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                        CatalogoInconsistencia.INCONSIS_817.getDescripcion(),
                                        null
                                ));
                                return;
                            }else{
                                // No hacer nada
                            }
                            
                            if(fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)){
                                // error 817
                                errores.add(
                                    new DetalleValidaciones(  
                                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                        CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                        CatalogoInconsistencia.INCONSIS_817.getDescripcion(),
                                        null
                                ));
                                return;
                            }
                        }                        
                    }
                }
            }
        }
    }

    /**
     * Blank-only: a filled name adds 404.
     */
    public static void validaRazonSocial(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Validates and stores the DG taxable base. The row's DGNG and DNG columns are also taken in,
     * so the three bases together can be checked against the original DG base. It does nothing
     * without prop and skips a blank value. Check order: format 403, zero original 441, sign
     * against document type 425, length and sign-specific format 402/403, sum tolerance 443, then
     * storage.
     */
    public static void validaValorBIGravadoDG(int fila, int columna, String valor, String BIDGNG, String BIDNG, List<DetalleValidaciones> errores){
        if(prop != null){
            if(Utilitario.isNullorEmptyString(valor)){
                return;
            }
            // The reference is the original DG base from propOri. Amounts already written to prop
            // earlier in the row do not move this target.
            BigDecimal BIGravadoDGProp = propOri.getMto_bi_gravada_dg();
            // validarDecimales in mode 1 decides whether each text is parsed. A partner column
            // that fails it counts as zero in the sum instead of raising an error here; its own
            // validator reports the format error.
            boolean isBIGravadoDGDecimal = Utilitario.validarDecimales(12,2,valor,1);
            boolean isBIDGNGDecimal = Utilitario.validarDecimales(12,2,BIDGNG,1);
            boolean isBIDNGDecimal = Utilitario.validarDecimales(12,2,BIDNG,1);
            if(!isBIGravadoDGDecimal){
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                        null
                    ));
                return;
            }

            BigDecimal valBIGravadoDGTXT = isBIGravadoDGDecimal ? new BigDecimal(valor) : BigDecimal.ZERO;
            BigDecimal valBIDGNGTXT = isBIDGNGDecimal ? new BigDecimal(BIDGNG) : BigDecimal.ZERO;
            BigDecimal valBIDNGTXT = isBIDNGDecimal ? new BigDecimal(BIDNG) : BigDecimal.ZERO;

            // validacion 441
            String idProyecto = !Utilitario.isNullorEmptyString(prop.getCod_id_proyecto()) ? prop.getCod_id_proyecto() : "";
            // Rule 441: when the original DG base is zero, any filled value is rejected, so a base
            // cannot appear where the original had none.
            if(propOri.getMto_bi_gravada_dg().compareTo(BigDecimal.ZERO) == 0){
                // No se puede ingresar valores
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_441.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_441.getDescripcion(),
                        null
                    ));
                return;
            }else{
                // no hacer nada
            }
            // The sign decides which document types are allowed. For example, -50.00 with type 07
            // passes this step and -50.00 with type 01 adds 425. With type 87, both 50.00 and 0.00
            // add 425, because zero follows the positive branch.
            List<String> listCP_1 = Arrays.asList("07","87");
            String tipoCP = propOri.getCod_tipo_cdp();

            // The sum of the three base columns feeds the 443 test, which rejects a difference
            // above 1 from the original. Against 1000.00, columns 600.00, 300.00 and 100.00 pass,
            // while 600.00, 300.00 and 102.00 give 1002.00 and add 443; a difference of exactly
            // 1.00 passes.
            BigDecimal sumTXT = valBIGravadoDGTXT.add(valBIDGNGTXT).add(valBIDNGTXT);
            // Verificando si es negativo o no
            if(valBIGravadoDGTXT.signum() == -1){
                // Negativo
                // Condicion se apoya de la 425
                if(!listCP_1.contains(tipoCP)){
                    // No se cumple condicion
                    // error 425 No se cumple condición.
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null
                        ));
                    return;
                }else{
                    // Condicion se cumple
                    // Se valida si es factura almacen                   
                    if(tipoCP.equals("25")){
                        boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");                        
                        if(!condicion1){
                            // error 425. No Se cumple la condicion
                            errores.add(
                                new DetalleValidaciones(  
                                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                    CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                                    null
                                ));
                            return;
                        }
                    }
                }
                // A negative text may be at most 16 characters including the minus sign; a longer
                // text adds 402 before the format check.
                if(valor.length() > 16){
                    // El valor tiene más de 16 caracteres
                    // error 402
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                            null
                    ));
                    return;
                }
                // Mode 2 is used for every negative-branch amount in this class and mode 3 for
                // every positive one. A failure adds 403.
                if(Utilitario.validarDecimales(12,2,valor,2)){
                }
                else{
                    // error 403 No tiene el formato válido.
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null
                    ));
                    return;
                }


            }else{
                // Positivo
                // Condicion se apoya de la 425
                if(listCP_1.contains(tipoCP)){
                    // Condicion se cumple
                    // error 425 No se cumple condicion
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null
                        ));
                    return;
                }else{
                    // Condicion no cumplida
                    // Se valida si es factura almacen
                    if(tipoCP.equals("25")){                 
                        // For type 25, a positive base also needs a project code in prop that does
                        // not start with "1". A code "1A" adds 425 and "2A" passes. prop's code
                        // reflects validaIdProyecto if that ran earlier for the row.
                        boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");
                        if(condicion1){
                            // error 425. No Se cumple la condicion
                            errores.add(
                                new DetalleValidaciones(  
                                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                    CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                                    null
                                ));
                            return;
                        }
                    }
                }
                // Positive-branch format check in mode 3. There is no separate length test in this
                // branch.
                if(Utilitario.validarDecimales(12,2,valor,3)){
                }
                else{
                    // error 403 No tiene el formato válido.
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null
                    ));
                    return;
                }
            }

            // Validacion 443
            if(sumTXT.subtract(BIGravadoDGProp).abs().compareTo(BigDecimal.ONE) == 1){
                // no cumple condicion
                // Error 443. Debe ser igual al valor original.
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_443.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_443.getDescripcion(),
                        null
                    ));
                return;
            }

            // The value is stored only when the three columns do not sum to zero. For example,
            // with an original of 0.60, columns totalling 0.00 pass 441 and 443 (difference 0.60),
            // yet nothing is written and prop keeps its previous DG base.
            boolean isSumIgualCero = sumTXT.compareTo(BigDecimal.ZERO) == 0;
            if(!isSumIgualCero && !Utilitario.isNullorEmptyString(valor) ){     
                // Seteando valor           
                prop.setMto_bi_gravada_dg(valBIGravadoDGTXT);
            }

        }
    }

    /**
     * Validates and stores the DG IGV against the original DG IGV. It uses the DG base column BIDG
     * only for the sign test, and the DGNG and DNG IGV columns only for the sum. Unlike the base
     * validators, it has no branch by document type: once the original is non-zero, the DG base
     * and this IGV must both be zero or more.
     */
    public static void validaValorIGVIPMDG(int fila, int columna, String valor, String BIDG, String IGVDGNG, String IGVDNG, List<DetalleValidaciones> errores){
        if(prop != null){
            // Unlike the base-amount methods, an empty value is skipped only when the original IGV
            // is zero, as 441 asks; otherwise it counts as zero and is still checked below.
            BigDecimal IGVDGPROP = propOri.getMto_igv_dg();
            // Treating String
            boolean isBIDGDecimal = Utilitario.validarDecimales(12, 2, BIDG, 1);
            // The DG base from the file feeds only the sign test below. A text that fails
            // validarDecimales counts as zero and therefore passes that test.
            BigDecimal valBIDGTXT = isBIDGDecimal ? new BigDecimal(BIDG) : BigDecimal.ZERO;
            boolean isIGVDGDecimal = Utilitario.validarDecimales(12,2,valor,1);
            boolean isIGVDGNGDecimal = Utilitario.validarDecimales(12,2,IGVDGNG,1);
            boolean isIGVDNGDecimal = Utilitario.validarDecimales(12,2,IGVDNG,1);

            BigDecimal valIGVDGTXT = isIGVDGDecimal ? new BigDecimal(valor) : BigDecimal.ZERO;
            BigDecimal valIGVDGNGTXT = isIGVDGNGDecimal ? new BigDecimal(IGVDGNG) : BigDecimal.ZERO;
            BigDecimal valIGVDNGTXT = isIGVDNGDecimal ? new BigDecimal(IGVDNG) : BigDecimal.ZERO;
            // The sum of the three IGV columns may differ from the original DG IGV by at most 1.
            // Against 180.00, columns 100.00, 50.00 and 30.50 sum to 180.50 and pass; 100.00,
            // 50.00 and 32.00 give 182.00 and add 444.
            BigDecimal sumTXT = valIGVDGTXT.add(valIGVDGNGTXT).add(valIGVDNGTXT);

            // validacion 441
            boolean condicion1 = IGVDGPROP.compareTo(BigDecimal.ZERO) == 0;
            if(condicion1){
                // PROP ==  0
                // error 441 No se puede ingresar valores
                if(Utilitario.isNullorEmptyString(valor)){
                    return;
                }
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_441.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_441.getDescripcion(),
                        null
                    ));
                return;
            }else{
                // PROP != 0
                // Se verifica si cumple con el dominio
                boolean esPositivoBI = valBIDGTXT.compareTo(BigDecimal.ZERO) >= 0;
                // Zero counts as acceptable, so a base of 0.00 with an IGV of 0.00 passes. A base
                // of -10.00 adds 425 even when this IGV is positive.
                boolean esPositivoIGV = valIGVDGTXT.compareTo(BigDecimal.ZERO) >= 0;
                if(esPositivoBI && esPositivoIGV){
                    // si cumple
                    // no hacer nada

                }else{
                    // no cumple
                    // error 425 No se cumple la condicion
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null
                        ));
                    return;
                }
                // A badly formed IGV was taken as zero above, so it gets past the sign test and is
                // reported here as 403 rather than 425.
                if (Utilitario.validarDecimales(12,2,valor,1)) {
                    // Todo ok
                }else{
                    // error 403 No tiene el formato válido
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null
                    ));
                    return;
                }
                // Validacion 444
                if(sumTXT.subtract(IGVDGPROP).abs().compareTo(BigDecimal.ONE) == 1){
                    // No es igual, error 444 No es igual al valor original
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_444.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_444.getDescripcion(),
                            null
                        ));
                        return;
                }
            }         
            
            // Stored only when the IGV sum is non-zero and the column is filled. A blank column
            // that passes every check leaves prop's DG IGV as it was.
            boolean isSumIgualCero = sumTXT.compareTo(BigDecimal.ZERO) == 0;
            if(!isSumIgualCero && !Utilitario.isNullorEmptyString(valor)){
                prop.setMto_igv_dg(valIGVDGTXT);
            }

        }
    }    

    /**
     * Same check sequence as validaValorBIGravadoDG, applied to the DGNG base, which is the value
     * stored. The sum target is still the original DG base, so the DG, DGNG and DNG bases together
     * must match it.
     */
    public static void validaValorBIGravadaDGNG(int fila, int columna, String valor, String BIDG, String BIDNG, List<DetalleValidaciones> errores){
        if(prop != null){
            if(Utilitario.isNullorEmptyString(valor)){
                return;
            }
            // Target for the 443 sum test is the original DG base from propOri.
            BigDecimal BIGravadoDGProp = propOri.getMto_bi_gravada_dg();
            boolean isBIDGDecimal = Utilitario.validarDecimales(12,2,BIDG,1);
            boolean isBIDGNGDecimal = Utilitario.validarDecimales(12,2,valor,1);
            boolean isBIDNGDecimal = Utilitario.validarDecimales(12,2,BIDNG,1);
            
            if(!isBIDGNGDecimal){
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                        null
                    ));
                return;
            }

            BigDecimal valBIDGTXT = isBIDGDecimal ? new BigDecimal(BIDG) : BigDecimal.ZERO;
            BigDecimal valBIDGNGTXT = isBIDGNGDecimal ? new BigDecimal(valor) : BigDecimal.ZERO;
            BigDecimal valBIDNGTXT = isBIDNGDecimal ? new BigDecimal(BIDNG) : BigDecimal.ZERO;

            // Validacion 441
            String idProyecto = !Utilitario.isNullorEmptyString(prop.getCod_id_proyecto()) ? prop.getCod_id_proyecto() : "";
            // The 441 test here reads the DG base from prop, the working copy. If
            // validaValorBIGravadoDG stored a DG base earlier in the row, that stored value is the
            // one compared with zero.
            if(prop.getMto_bi_gravada_dg().compareTo(BigDecimal.ZERO) == 0){
                // No se puede ingresar valores, error 441
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_441.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_441.getDescripcion(),
                        null
                    ));
                return;
            }else{
                // no hacer nada
            }
            
            // validacion 425
            List<String> listCP_1 = Arrays.asList("07","87");
            // The document type is read from the original proposal, not from the row.
            String tipoCP = propOri.getCod_tipo_cdp();

            // Same tolerance as the DG validator. For example, 700.00 + 299.50 + 0.00 against an
            // original of 1000.00 differs by 0.50 and passes 443.
            BigDecimal sumTXT = valBIDGTXT.add(valBIDGNGTXT).add(valBIDNGTXT);
            // Verificando si es positivo (pos)
            if(valBIDGNGTXT.signum() == -1){
                // negativo
                // valBIDGNG es negativo, por lo que se aplica la regla de negocio 425
                // Signo negativo
                if(!listCP_1.contains(tipoCP)){
                    // Error 425. No cumple la condicion
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null
                        ));
                    return;
                }else{
                    // cumple condicion parcialmente
                    // siempre y cuando sea igual a 25, si es 07 o 87 si cumple

                    if(tipoCP.equals("25")){
                        boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");
                        if(!condicion1){
                            // error 425, no cumple la condicion
                            errores.add(
                                new DetalleValidaciones(  
                                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                    CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                                    null
                                ));
                            return;
                        }
                    }else{
                        // EJEM: si es igual a 07 o 87
                        // no hacer nada
                    }
                    // validacion
                    if(valor.length() > 16){
                        // El valor tiene más de 16 caracteres
                        // error 402
                        errores.add(
                            new DetalleValidaciones(  
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                                null
                        ));
                        return;
                    }
                    if(Utilitario.validarDecimales(12,2,valor,2)){
                    }
                    else{
                        // error 403 No tiene el formato válido.
                        errores.add(
                            new DetalleValidaciones(  
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                                null
                        ));
                        return;
                    }
                }           
            }else{
                // positivo
                // que valBIDGNG. Cuando no es < 0 (negativo)
                if(listCP_1.contains(tipoCP)){
                    // error 425, No cumple la condicion
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null
                        ));
                    return;
                }else{
                    // cumple parcialmente
                    // la condicion se cumple cuando no sea igual al valor 25
                    if(tipoCP.equals("25")){
                        // For type 25, a positive DGNG base with a prop project code starting with
                        // "1" adds 425. Types other than 07, 87 and 25 skip this test.
                        boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");
                        if(condicion1){
                            // error 425. no se cumple la condicion
                            errores.add(
                                new DetalleValidaciones(  
                                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                    CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                                    null
                                ));
                            return;
                        }
                    }else{
                        // EJEM: si es igual a 07 o 87
                        // no hacer nada
                    }                    
                    // Positive DGNG format check in mode 3; a failure adds 403.
                    if(Utilitario.validarDecimales(12,2,valor,3)){
                    }
                    else{
                        // error 403 No tiene el formato válido.
                        errores.add(
                            new DetalleValidaciones(  
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                                null
                        ));
                        return;
                    }
                }
            }

            // Aplicacion de validacion 443
            if(sumTXT.subtract(BIGravadoDGProp).abs().compareTo(BigDecimal.ONE) == 1){
                // no cumple condicion, error 443, debe ser igual al valor original
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_443.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_443.getDescripcion(),
                        null
                    ));
                return;
            }

            // The DGNG base is written only when the three bases do not sum to zero and the column
            // is filled.
            boolean isSumIgualCero = sumTXT.compareTo(BigDecimal.ZERO) == 0;
            if(!isSumIgualCero && !Utilitario.isNullorEmptyString(valor) ){
                prop.setMto_bi_gravada_dgng(valBIDGNGTXT);
            }

        }
    }

    /**
     * Same rules as validaValorIGVIPMDG, applied to the DGNG IGV column: the sign test pairs it
     * with the DGNG base, and the IGV sum is compared with the original DG IGV. When that original
     * is non-zero, a blank column still goes through the sign and sum tests as zero.
     */
    public static void validaValorIGVIPMDGNG(int fila, int columna, String valor, String BIDGNG, String IGVDG, String IGVDNG, List<DetalleValidaciones> errores){
        if(prop != null){
            BigDecimal IGVDGPROP = propOri.getMto_igv_dg();
            // Treating String
            boolean isBIDGNGDecimal = Utilitario.validarDecimales(12, 2, BIDGNG, 1);
            // The DGNG base matters only for the sign test. An unparsable base counts as zero and
            // passes it.
            BigDecimal valBIDGNGTXT = isBIDGNGDecimal ? new BigDecimal(BIDGNG) : BigDecimal.ZERO;
            boolean isIGVDGDecimal = Utilitario.validarDecimales(12,2,IGVDG,1);
            boolean isIGVDGNGDecimal = Utilitario.validarDecimales(12,2,valor,1);
            boolean isIGVDNGDecimal = Utilitario.validarDecimales(12,2,IGVDNG,1);

            BigDecimal valIGVDGTXT = isIGVDGDecimal ? new BigDecimal(IGVDG) : BigDecimal.ZERO;
            BigDecimal valIGVDGNGTXT = isIGVDGNGDecimal ? new BigDecimal(valor) : BigDecimal.ZERO;
            BigDecimal valIGVDNGTXT = isIGVDNGDecimal ? new BigDecimal(IGVDNG) : BigDecimal.ZERO;

            // DG, DGNG and DNG IGV are added exactly as in the other two IGV validators. A row
            // whose total misses the original by more than 1 can therefore get 444 on each of the
            // three IGV columns that reaches that test. Against 90.00, a total of 91.00 passes and
            // 91.01 fails.
            BigDecimal sumTXT = valIGVDGTXT.add(valIGVDGNGTXT).add(valIGVDNGTXT);

            // APLICAR 441
            boolean condicion1 = IGVDGPROP.compareTo(BigDecimal.ZERO) == 0;
            if(condicion1){
                // PROP es igual a cero
                // error 441. no se puede ingresar valores
                if(Utilitario.isNullorEmptyString(valor)){
                    return;
                }
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_441.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_441.getDescripcion(),
                        null
                    ));
                    return;
            }else{
                // PROP es distinto de cero
                // se valida si se cumplen las condiciones del minimo = 0
                boolean esPositivoBI = valBIDGNGTXT.compareTo(BigDecimal.ZERO) >= 0;
                // Both the DGNG base and this IGV must be zero or more; a negative value in either
                // adds 425.
                boolean esPositivoIGV = valIGVDGNGTXT.compareTo(BigDecimal.ZERO) >= 0;

                if(esPositivoBI && esPositivoIGV){
                    // si cumplen condicion
                    // no hacer nada

                }else{
                    // error 425. No se cumple condicion.
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null
                        ));
                    return;
                }
                // Format is checked only after the sign test. An unparsable IGV was counted as
                // zero above, so it reaches this point and gets 403.
                if(Utilitario.validarDecimales(12,2,valor,1)){
                }
                else{
                    // error 403 No tiene el formato válido.
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null
                    ));
                    return;
                }
                // error 444. No es igual al valor original
                if(sumTXT.subtract(IGVDGPROP).abs().compareTo(BigDecimal.ONE) == 1){
                    // no es igual el valor
                    // Error 444. No es igual al valor ORIGINAL
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_444.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_444.getDescripcion(),
                            null
                        ));
                        return;
                }
            }  

            // Writes the DGNG IGV only when the IGV sum is non-zero and the column is filled.
            boolean isSumIgualCero = sumTXT.compareTo(BigDecimal.ZERO) == 0;
            if(!isSumIgualCero && !Utilitario.isNullorEmptyString(valor)){
                prop.setMto_igv_dgng(valIGVDGNGTXT);
            }

        }
    }

    /**
     * Validates and stores the DNG base under the same rules as the DG and DGNG base validators.
     * The 441 test and the 443 sum target both come from the original DG base in propOri.
     */
    public static void validaValorBIGravadaDNG(int fila, int columna, String valor, String BIDG, String BIDGNG, List<DetalleValidaciones> errores){
        if(prop != null){
            if(Utilitario.isNullorEmptyString(valor)){
                return;
            }
            BigDecimal BIGravadoDGProp = propOri.getMto_bi_gravada_dg();
            boolean isBIDGDecimal = Utilitario.validarDecimales(12,2,BIDG,1);
            boolean isBIDGNGDecimal = Utilitario.validarDecimales(12,2,BIDGNG,1);
            boolean isBIDNGDecimal = Utilitario.validarDecimales(12,2,valor,1);

            if(!isBIDNGDecimal){
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                        null
                    ));
                return;
            }

            BigDecimal valBIDGTXT = isBIDGDecimal ? new BigDecimal(BIDG) : BigDecimal.ZERO;
            BigDecimal valBIDGNGTXT = isBIDGNGDecimal ? new BigDecimal(BIDGNG) : BigDecimal.ZERO;
            BigDecimal valBIDNGTXT = isBIDNGDecimal ? new BigDecimal(valor) : BigDecimal.ZERO;

            // Validacion 441
            String idProyecto = !Utilitario.isNullorEmptyString(prop.getCod_id_proyecto()) ? prop.getCod_id_proyecto() : "";
            // A zero original DG base rejects any filled DNG value; for example, 25.00 against an
            // original of 0.00 adds 441.
            if(BIGravadoDGProp.compareTo(BigDecimal.ZERO) == 0){   
                // PROP es igual a 0
                // error 441. No se puede ingresar valores
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_441.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_441.getDescripcion(),
                        null
                    ));
                    return;
            }else{
                // prop != 0
                // no hacer nada
            }
            List<String> listCP_1 = Arrays.asList("07","87");
            String tipoCP = propOri.getCod_tipo_cdp();

            // The sum of the row's DG, DGNG and DNG bases is compared with the original DG base.
            // For example, 0.00 + 0.00 + 1000.40 against 1000.00 differs by 0.40 and passes.
            BigDecimal sumTXT = valBIDGTXT.add(valBIDGNGTXT).add(valBIDNGTXT);
            // Aplicando 425
            // Verificando si es negativo o no
            if(valBIDNGTXT.signum() == -1){
                // negativo
                if(!listCP_1.contains(tipoCP)){
                    // error 425. no se cumple la condicion
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null
                        ));
                        return;
                }else{
                    // cumple la condicion parcialmente
                    if(tipoCP.equals("25")){
                        boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");
                        if(!condicion1){
                            // error 425 no cumple la condicion
                            errores.add(
                                new DetalleValidaciones(  
                                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                    CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                                    null
                                ));
                                return;
                        }
                    }else{
                        // No se pueda validar
                    }
                    // Negative DNG text longer than 16 characters adds 402. The positive branch
                    // below has no separate length test.
                    if(valor.length() > 16){
                        // El valor tiene más de 16 caracteres
                        // error 402
                        errores.add(
                            new DetalleValidaciones(  
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                                null
                        ));
                        return;
                    }
                    if(Utilitario.validarDecimales(12,2,valor,2)){
                    }
                    else{
                        // error 403 No tiene el formato válido.
                        errores.add(
                            new DetalleValidaciones(  
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                                null
                        ));
                        return;
                    }
                }                
            }else{
                // positivo
                if(listCP_1.contains(tipoCP)){
                    // error 425. No cumple la condicion
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null
                        ));
                        return;
                }else{
                    // cumple la condicion parcialmente
                    // se verifica si es igual a 25
                    if(tipoCP.equals("25")){
                        // For type 25, a positive DNG base is rejected with 425 when prop's
                        // project code starts with "1".
                        boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");
                        if(condicion1){
                            // error 425. No cumple la condicion
                            errores.add(
                                new DetalleValidaciones(  
                                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                    CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                                    null
                                ));
                                return;
                        }
                    }else{
                        // no se pueda validar
                    }
                    // Positive DNG format check in mode 3; a failure adds 403.
                    if(Utilitario.validarDecimales(12,2,valor,3)){
                    }
                    else{
                        // error 403 No tiene el formato válido.
                        errores.add(
                            new DetalleValidaciones(  
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                                null
                        ));
                        return;
                    }
                }
            }

            // validacion 443
            if(sumTXT.subtract(BIGravadoDGProp).abs().compareTo(BigDecimal.ONE) == 1){
                // no es igual al valor
                // error 443. Debe ser igual al valor original
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_443.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_443.getDescripcion(),
                        null
                    ));
                return;
            }

            // Writes the DNG base only when the bases do not sum to zero and the column is filled.
            boolean isSumIgualCero = sumTXT.compareTo(BigDecimal.ZERO) == 0;
            if(!isSumIgualCero && !Utilitario.isNullorEmptyString(valor)){
                prop.setMto_bi_gravada_dng(valBIDNGTXT);
            }

        }
    }

    /**
     * Same rules as the DGNG IGV validator, applied to the DNG IGV column. The sign test pairs it
     * with the DNG base, and the IGV sum is compared with the original DG IGV.
     */
    public static void validaValorIGVIPMDNG(int fila, int columna, String valor, String BIDNG, String IGVDG, String IGVDGNG, List<DetalleValidaciones> errores){
        if(prop != null){
            BigDecimal IGVDGPROP = propOri.getMto_igv_dg();
            // Treating String
            boolean isBIDNGDecimal = Utilitario.validarDecimales(12, 2, BIDNG, 1);
            // An unparsable DNG base counts as zero and so passes the sign test.
            BigDecimal valBIDNGTXT = isBIDNGDecimal ? new BigDecimal(BIDNG) : BigDecimal.ZERO;
            boolean isIGVDGDecimal = Utilitario.validarDecimales(12,2,IGVDG,1);
            boolean isIGVDGNGDecimal = Utilitario.validarDecimales(12,2,IGVDGNG,1);
            boolean isIGVDNGDecimal = Utilitario.validarDecimales(12,2,valor,1);
            BigDecimal valIGVDGTXT = isIGVDGDecimal ? new BigDecimal(IGVDG) : BigDecimal.ZERO;
            BigDecimal valIGVDGNGTXT = isIGVDGNGDecimal ? new BigDecimal(IGVDGNG) : BigDecimal.ZERO;
            BigDecimal valIGVDNGTXT = isIGVDNGDecimal ? new BigDecimal(valor) : BigDecimal.ZERO;

            // The same total is computed in all three IGV validators from the same three columns,
            // so they agree on whether 444 applies.
            BigDecimal sumTXT = valIGVDGTXT.add(valIGVDGNGTXT).add(valIGVDNGTXT);

            // Apply 441
            boolean condicion1 = IGVDGPROP.compareTo(BigDecimal.ZERO) == 0;
            if(condicion1){
                // es = 0 prop
                // no se puede ingresar valores
                if(Utilitario.isNullorEmptyString(valor)){
                    return;
                }
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_441.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_441.getDescripcion(),
                        null
                    ));
                    return;
            }else{
                // es diferente de 0 prop
                boolean esPositivoBI = valBIDNGTXT.compareTo(BigDecimal.ZERO) >= 0;
                // Both the DNG base and this IGV must be zero or more; for example, a DNG base of
                // -1.00 adds 425 even when the IGV is 0.00.
                boolean esPositivoIGV = valIGVDNGTXT.compareTo(BigDecimal.ZERO) >= 0;
                // validacion 425
                if(esPositivoBI && esPositivoIGV){
                    // si cumple
                }else{
                    // no cumple
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null
                        ));
                        return;
                }

                // Format check in mode 1; an unparsable IGV was counted as zero above and is
                // reported here as 403.
                if(Utilitario.validarDecimales(12,2,valor,1)){
                }
                else{
                    // error 403 No tiene el formato válido.
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null
                    ));
                    return;
                }

                // Aplicar validacion 444
                if(sumTXT.subtract(IGVDGPROP).abs().compareTo(BigDecimal.ONE) == 1){
                    // no es igual al valor original
                    // error 444, No es igual al valor ORIGINAL
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_444.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_444.getDescripcion(),
                            null
                        ));
                        return;
                }
            }            

            // Writes the DNG IGV only when the IGV sum is non-zero and the column is filled.
            boolean isSumIgualCero = sumTXT.compareTo(BigDecimal.ZERO) == 0;
            if(!isSumIgualCero && !Utilitario.isNullorEmptyString(valor)){
                prop.setMto_igv_dng(valIGVDNGTXT);
            }

        }
    }

    /**
     * Blank-only: a filled non-taxed acquisition value adds 404.
     */
    public static void validaValorAdqNG(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Validates the ISC amount against the original document type and stores it in prop. There is
     * no comparison with an original ISC amount, no 441 rule and no sum test. A blank value leaves
     * prop unchanged.
     */
    public static void validaValorISC(int fila, int columna, String valor, List<DetalleValidaciones> errores){   
        if(prop != null){     
            if(Utilitario.isNullorEmptyString(valor)){ return;} 
            // aplicar validacion 425
            List<String> listCP_1 = Arrays.asList("07","87");
            // The sign is read from the first character only, so "-0.00" follows the negative
            // branch and, for types other than 07 and 87, adds 425.
            boolean isNegativo = valor.substring(0, 1).equals("-");
            String tipoCP = propOri.getCod_tipo_cdp();
            // The project code comes from the original proposal here, whereas the base validators
            // read it from prop. A project code changed in this row therefore does not affect the
            // ISC type-25 test.
            String idProyecto = !Utilitario.isNullorEmptyString(propOri.getCod_id_proyecto()) ? propOri.getCod_id_proyecto() : "";
            if(isNegativo){
                // negativo                
                if(!listCP_1.contains(tipoCP)){
                    // error 425. no se cumple condicion
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null
                        ));
                        return;
                }else{
                    // se cumple la condicion parcialmente
                    if(tipoCP.equals("25")){
                        boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");
                        if(!condicion1){
                            // error 425. no se cumple la condicion
                            errores.add(
                                new DetalleValidaciones(  
                                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                    CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                                    null
                                ));
                                return;
                        }
                    }else{
                        // no se puede validar
                    }

                    // The negative ISC limit is 16 characters including the minus sign.
                    if(valor.length() > 16){
                        // El valor tiene más de 16 caracteres
                        // error 402
                        errores.add(
                            new DetalleValidaciones(  
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                                null
                        ));
                        return;
                    }
                    if(Utilitario.validarDecimales(12,2,valor,2)){
                    }
                    else{
                        // error 403 No tiene el formato válido.
                        errores.add(
                            new DetalleValidaciones(  
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                                null
                        ));
                        return;
                    }
                }   
            }else{
                // positivo
                if(listCP_1.contains(tipoCP)){
                    // error 425. No cumple la condicion
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                            null
                        ));
                        return;
                }else{
                    // se cumple condicion parcialmente
                    if(tipoCP.equals("25")){
                        // For type 25, a positive ISC with an original project code starting with
                        // "1" adds 425. For example, "1A" is rejected and "3A" passes.
                        boolean condicion1 = Utilitario.isNullorEmptyString(idProyecto) ? false : idProyecto.substring(0, 1).equals("1");
                        if(condicion1){
                            // error 425. No cumple la condicion
                            errores.add(
                                new DetalleValidaciones(  
                                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                    CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                                    null
                                ));
                                return;
                        }
                    }else{
                        // no se puede validar
                    }

                    // The positive limit is one less than the negative one, so both allow 15
                    // characters once the minus sign is left out; longer text adds 402.
                    if(valor.length() > 15){
                        // El valor tiene más de 15 caracteres
                        // error 402
                        errores.add(
                            new DetalleValidaciones(  
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                                null
                        ));
                        return;
                    }
                    if(Utilitario.validarDecimales(12,2,valor,3)){
                    }
                    else{
                        // error 403 No tiene el formato válido.
                        errores.add(
                            new DetalleValidaciones(  
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                                null
                        ));
                        return;
                    }
                }
            }
            // setteando valor
            prop.setMto_isc(new BigDecimal(valor));
        }
    }

    /**
     * Blank-only: a filled value adds 404.
     */
    public static void validaValorICBPER(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Blank-only: a filled other-taxes value adds 404.
     */
    public static void validaValorOtrosTrib(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Blank-only: a filled total adds 404.
     */
    public static void validaValorTotalCP(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Blank-only: a filled currency adds 404. The currency used by validaTipoCambio comes from
     * propOri.
     */
    public static void validaMoneda(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Validates the exchange rate and stores it in prop. A blank rate is skipped. The format must
     * be one integer digit and three decimals, the accounting constant must be PEN or 456 is
     * added, and a rate is rejected with 410 when the original proposal's currency is the
     * accounting currency itself.
     */
    public static void validaTipoCambio(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(prop != null){
            // se obtienen los códigos de monedas del json
            // si la moneda original es la moneda de contabilidad, no corresponde tipo de cambio
            String moneda = propOri.getCod_moneda();

            boolean isVacio = Utilitario.isNullorEmptyString(valor);
            if(isVacio){
                return;
            }
            // validarFormatoTipoCambio appends its own 403, so only its boolean result is needed
            // here.
            if(!validarFormatoTipoCambio(fila, columna, valor, errores)){
                return;
            }
            // Solo se valida si la contabilidad es en soles (PEN)
            if(!ConstantesFormulario.CONTABILIDAD.equals("PEN")){
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_456.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_456.getDescripcion(),
                        null
                ));
                return;
            }else{
                // Finds the catalog currency whose code equals the original proposal's currency,
                // skipping catalog entries with a null code. An original in PEN gives 410. An
                // original in another listed code, or a code missing from the catalog, lets the
                // rate be stored.
                Validaciones.Moneda monedaObj = validaciones.getMonedas().stream()
                .filter(m -> m.getCodigo() != null && m.getCodigo().equals(moneda))
                .findFirst()
                .orElse(null);

                if(monedaObj != null && monedaObj.getCodigo().equals(ConstantesFormulario.CONTABILIDAD)){
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_410.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_410.getDescripcion(),
                            null
                    ));
                    return;
                }else{
                    // The same text has already been parsed as a BigDecimal by
                    // validarFormatoTipoCambio, so this parse sees an accepted value.
                    prop.setMto_tipo_cambio(new BigDecimal(valor));
                }
            }


            
        }
    }

    /**
     * Validates the modified document's emission date and stores the text unchanged in prop. A
     * blank date is skipped, a length other than 10 gives 402, a date that is not valid dd/MM/yyyy
     * gives 411, and a month later than the load period gives 412.
     */
    public static void validaFechaEmisionMod(int fila, int columna, String fechaEmision, List<DetalleValidaciones> errores, String PERIODO){
        if(prop != null){
            if(Utilitario.isNullorEmptyString(fechaEmision)){
                return;
            }
            // The length test comes first, so a short text such as "1/2/2020" gets 402 and never
            // reaches the date parser.
            if(fechaEmision.length() != 10){
                // no tiene el formato correcto
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                        null
                ));
                return;
            }
            // Utilitario.esFechaValida decides validity with the dd/MM/yyyy pattern, and a
            // rejected date adds 411.
            if(Utilitario.esFechaValida(fechaEmision, "dd/MM/yyyy")){
            }else{
                // error 411, no es válida la fecha
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_411.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_411.getDescripcion(),
                        null
                ));
                return;
            }
            // Verificamos si la fecha menor/igual al periodo actual
            // convertir String (dd/MM/yyyy) to YearMonth
            YearMonth fechaEmisionYM = YearMonth.of(Integer.parseInt(fechaEmision.substring(6, 10)), Integer.parseInt(fechaEmision.substring(3, 5)));
            // The year comes from characters 6 to 9 and the month from 3 to 4 of the date, while
            // PERIODO is read as yyyyMM. Only months are compared, so any day inside the period's
            // month passes and the first day of the following month adds 412.
            YearMonth periodoYM = YearMonth.of(Integer.parseInt(PERIODO.substring(0, 4)), Integer.parseInt(PERIODO.substring(4, 6)));
            if(fechaEmisionYM.isAfter(periodoYM)){
                // error 412, la fecha es mayor al periodo actual
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_412.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_412.getDescripcion(),
                        null
                ));
                return;
            }else{
                // la fecha no es mayor, todo ok
                // guardando la fecha
                prop.setFec_emision_mod(fechaEmision);
            }
        }
    }

    /**
     * A filled value adds 404 and stops. Otherwise, unless the row's document type is 03 or 3, an
     * issuer with identity type 6 or 06 whose number is a key of listaBloqueados is checked
     * against that entry's validity range. Any emission date on or between the range ends gets
     * 817. Unlike validaNumDocIdentidad, types 07 and 08 are not exempt, and the number compared
     * is numDocIdentidad.
     */
    public static void validaTipoCPMod(int fila, int columna, String valor, List<DetalleValidaciones> errores, String tipoCP, String fechaEmision, String tipoDocIdentidad, String numDocIdentidad, Map<String, List<String>> listaBloqueados) throws ParseException{
        if(!Utilitario.isNullorEmptyString(valor)){
            // error 404
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
            ));
            return;
            
        }
        // validacion adicional
        if(tipoCP.equals("03") || tipoCP.equals("3")){
            // Type 03 or 3 skips the blocked-issuer test entirely.
            return;
        }else{
            // se valida si es RUC (06)
            if(tipoDocIdentidad.equals("6") || tipoDocIdentidad.equals("06")){
                // validacion lógica
                for (Map.Entry<String, List<String>> obj : listaBloqueados.entrySet()) {
                    // Keys are compared with equals, so the number must match exactly, including
                    // any leading zeros.
                    if(obj.getKey().equals(numDocIdentidad)){
                        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
                        // A date of any other length skips the range test silently. A
                        // ten-character text that SimpleDateFormat cannot parse throws
                        // ParseException to the caller.
                        if(fechaEmision.length() == 10){
                            Date fechaEmiCom     = formato.parse(fechaEmision);
                            Date fechaVigIni     = formato.parse(obj.getValue().get(0));
                            Date fechaVigFin     = formato.parse(obj.getValue().get(1));
                            
                            // Inclusive range as in validaNumDocIdentidad: equal to either end, or
                            // strictly between them, adds 817 and ends the method.
                            if(fechaEmiCom.equals(fechaVigIni)){
                                errores.add(
                                    new DetalleValidaciones(  
                                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                        CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                        CatalogoInconsistencia.INCONSIS_817.getDescripcion(),
                                        null
                                ));
                                return;
                            }else{
                                // No hacer nada
                            }
                            
                            if(fechaEmiCom.equals(fechaVigFin)){
                                errores.add(
                                    new DetalleValidaciones(  
                                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                        CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                        CatalogoInconsistencia.INCONSIS_817.getDescripcion(),
                                        null
                                ));
                                return;
                            }else{
                                // No hacer nada
                            }
                            
                            if(fechaEmiCom.after(fechaVigIni) && fechaEmiCom.before(fechaVigFin)){
                                // error 817
                                errores.add(
                                    new DetalleValidaciones(  
                                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                        CatalogoInconsistencia.INCONSIS_817.getCodigo(),
                                        CatalogoInconsistencia.INCONSIS_817.getDescripcion(),
                                        null
                                ));
                                return;
                            }
                        }                        
                    }
                }
            }
        }
    }

    /**
     * Blank-only: a filled series of the modified document adds 404.
     */
    public static void validaNumSerieCPMod(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Blank-only: a filled value adds 404.
     */
    public static void validaCodDam(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Blank-only: a filled number of the modified document adds 404.
     */
    public static void validaNumCPMod(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
                ));
        }
    }

    /**
     * Accepts a single digit from 1 to 5 and stores it with setCod_bbss. For example, "12" adds
     * 402 by length, "A" adds 403 as non-numeric, and "0" or "7" add 446 as outside the list; a
     * blank value is skipped.
     */
    public static void validaClasifBssSss(int fila, int columna, String ClasifBssSss, List<DetalleValidaciones> errores){
        if(prop != null){
            if(Utilitario.isNullorEmptyString(ClasifBssSss)){
                return;
            }
            // Length is checked before content, so a multi-digit value such as "10" reports 402
            // rather than 446.
            if(ClasifBssSss.length() == 1){
                // no hacer nada
            }else{
                // más de 1 digitos
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                        null
                ));
                return;
            }
            if(Utilitario.isNumeric(ClasifBssSss)){
            }
            else{
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                        null
                ));
                return;
            }

            // The allowed codes are compared as strings, so "01" never reaches this list because
            // the length test already rejected it.
            List<String> opciones = Arrays.asList("1", "2", "3", "4", "5");
            boolean condicion = opciones.contains(ClasifBssSss);
            if(condicion){
                // la condicion se cumple, se puede ingresar el valor
                
            }
            else{
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_446.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_446.getDescripcion(),
                        null
                ));
                return;
            }

            // Seteando valor
            prop.setCod_bbss(ClasifBssSss);
        }
    }

    /**
     * Validates the project code and, if accepted, stores it in prop, where the base validators'
     * type-25 test reads it. A blank code is an error (439) only when tipoCP is "25"; otherwise a
     * blank is accepted and nothing is stored.
     */
    public static void validaIdProyecto(int fila, int columna, String idProyecto, String tipoCP, List<DetalleValidaciones> errores){
        if(prop != null){
            boolean isVacio = Utilitario.isNullorEmptyString(idProyecto);
            if(isVacio){
                if(tipoCP.equals("25")){
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_439.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_439.getDescripcion(),
                            null
                    ));
                    return;
                }
                return;
            }
            // A code longer than 50 characters adds 402 before its characters are inspected.
            if(idProyecto.length() > 50){
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                        null
                ));
                return;
            }
            // Letters and digits in groups joined by single hyphens. "AB12-C3" passes, while
            // "-AB", "AB-", "AB--C" and "AB_C" add 403.
            if(!idProyecto.matches("^[a-zA-Z0-9]+(?:-[a-zA-Z0-9]+)*$")){
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                        null
                ));
                return;
            }
            // seteando valor
            prop.setCod_id_proyecto(idProyecto);
            
            
        }
        
    }

    /**
     * Validates the participation percentage only when the original proposal has a project code;
     * otherwise the column is neither checked nor stored. Both the project code and the CAR are
     * read from propOri, not from prop.
     */
    public static void validaPorcPart(int fila, int columna, String PorcPart, List<DetalleValidaciones> errores){
        if(prop != null){
            String idProyecto = propOri.getCod_id_proyecto();
            // Solo si el identificador de contratos de participación no está vacío
            if(!Utilitario.isNullorEmptyString(idProyecto)){
                // Si el cod_car en las posiciones 11 y 12 no es igual a 25 (factura de almacén),
                // el campo tiene que tener valor
                String CARSunat = propOri.getCod_car();
                // The percentage is required when the original project code starts with "1" and
                // the CAR slice is not "25". With project "1X" and "01" in that slice, a blank
                // percentage adds 439; with "25" there, a blank is allowed.
                boolean condicion1 = idProyecto.substring(0, 1).equals("1");
                // substring(11, 13) needs a stored CAR of at least 13 characters, or it throws
                // StringIndexOutOfBoundsException.
                String condicion2 = CARSunat.substring(11, 13);
                if(condicion1 && !condicion2.equals("25") && Utilitario.isNullorEmptyString(PorcPart)){
                    // esta vacio el campo
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_439.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_439.getDescripcion(),
                            null
                    ));
                    return;
                }

                // An empty optional percentage stops here without storing. A filled one goes to
                // validarDecimales with two integer and two decimal places in mode 3.
                if(Utilitario.isNullorEmptyString(PorcPart)){
                    return;
                }
                // el valor del campo Porcentaje (%) de participación debe tener como máximo 2
                // dígitos positivos con 2 decimales 
                if(Utilitario.validarDecimales(2,2,PorcPart,3)){
                }
                else{
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null
                    ));
                    return;
                }
                // Stored as the original text, not converted to a number.
                prop.setPorc_participacion(PorcPart);
            }          
        }
    }

    /**
     * Validates the IMB amount by sign and stores it in prop. Unlike the base validators, length
     * and format are checked before the document-type rule. A zero amount on the wrong document
     * type returns without error but also without storing.
     */
    public static void validaIMB(int fila, int columna, String valor, List<DetalleValidaciones> errores){ 
        if(prop != null){
            // validacion 425
            List<String> listCP_1 = Arrays.asList("07","87");
            String tipoCP = propOri.getCod_tipo_cdp();

            // A blank value does nothing. The sign is taken from the first character, so "-0.00"
            // follows the negative branch.
            if(!Utilitario.isNullorEmptyString(valor)){
                boolean isNegativo = valor.substring(0, 1).equals("-");
                if(isNegativo){
                    if(valor.length() > 16){
                        // El valor tiene más de 16 caracteres
                        // error 402
                        errores.add(
                            new DetalleValidaciones(  
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                                null
                        ));
                        return;
                    }
                    if(Utilitario.validarDecimales(12,2,valor,2)){
                    }
                    else{
                        // error 403 No tiene el formato válido.
                        errores.add(
                            new DetalleValidaciones(  
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                                null
                        ));
                        return;
                    }
                    // Negative amounts belong to types 07 and 87. For other types, "-0.00" parses
                    // to zero and is dropped without error, while "-5.00" adds 425; for 07 or 87
                    // the amount falls through to be stored.
                    if(!listCP_1.contains(tipoCP)){
                        // Error 425 si el valor es diferente de 0
                        BigDecimal mto = new BigDecimal(valor);
                        if(mto.compareTo(BigDecimal.ZERO) == 0){
                            return;
                        }else{
                            errores.add(
                                new DetalleValidaciones(  
                                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                    CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                                    null
                            )); 
                            return;
                        }                   
                    }
                }else{
                    // positivo
                    if(valor.length() > 15){
                        // El valor tiene más de 15 caracteres
                        // error 402
                        errores.add(
                            new DetalleValidaciones(  
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                                null
                        ));
                        return;
                    }
                    if(Utilitario.validarDecimales(12,2,valor,3)){
                    }
                    else{
                        // error 403 No tiene el formato válido.
                        errores.add(
                            new DetalleValidaciones(  
                                fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                                CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                                null
                        ));
                        return;
                    }
                    // Mirror case for positive amounts: for 07 or 87, "0.00" is dropped without
                    // error and "5.00" adds 425. Other types store the amount.
                    if(listCP_1.contains(tipoCP)){
                        // Error 425 si el valor es diferente de 0
                        BigDecimal mto = new BigDecimal(valor);
                        if(mto.compareTo(BigDecimal.ZERO) == 0){
                            return;
                        }else{
                            errores.add(
                                new DetalleValidaciones(  
                                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                                    CatalogoInconsistencia.INCONSIS_425.getCodigo(),
                                    CatalogoInconsistencia.INCONSIS_425.getDescripcion(),
                                    null
                            )); 
                            return;
                        }                   
                    }
                }

                // Reached only after the length, format and type tests have passed for the value's
                // sign.
                prop.setMto_imb(new BigDecimal(valor));
            }            
        }
    }

    /**
     * Blank-only: a filled original CAR adds 404.
     */
    public static void validaCAROrig(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
            ));
        }
    }

    /**
     * Blank-only: a filled detraction value adds 404.
     */
    public static void validaDetraccion(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
            ));
        }
    }

    /**
     * Blank-only: a filled note type adds 404.
     */
    public static void validaCodTipoNota(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
            ));
        }
    }

    /**
     * Blank-only: a filled document status adds 404.
     */
    public static void validaCodEstCDP(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
            ));
        }
    }

    /**
     * Blank-only: a filled inconsistency column adds 404.
     */
    public static void validaInconsistencia(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(!Utilitario.isNullorEmptyString(valor)){
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_404.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_404.getDescripcion(),
                    null
            ));
        }
    }

    /**
     * Does nothing without prop. For load type "1" the only check is a limit of 200 characters,
     * which adds 402; for types "2" and "3" the column is handed to
     * DataEstructuraPropuestaNuevoCP.validaCLU. This method does not store the value in prop
     * itself.
     */
    public static void validaCLU(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        if(prop != null){
            String cod_tipo_carga = prop.getCod_tipo_carga();
            // The load type is read from prop, the copy published by validaCAR, not from the row.
            if(cod_tipo_carga.equals("1")){
                // Completa validaciones propias, si tiene mas de 200 caracteres
                if(valor.length() > 200){
                    // error 402
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_402.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_402.getDescripcion(),
                            null
                    ));
                    return;
                }else{
                    // no hace nada
                }
            }else if(cod_tipo_carga.equals("2") || cod_tipo_carga.equals("3")){
                // completa sus validaciones propias
                DataEstructuraPropuestaNuevoCP.validaCLU(fila, columna, valor, errores);
            }
            
        }
    }

    /**
     * Adds 453 unconditionally; the caller decides when that condition applies.
     */
    public static void validaError453(int fila, int columna, List<DetalleValidaciones> errores){ 
         errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_453.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_453.getDescripcion(),
                    null
            ));
    }

    /**
     * Reports 435 once when codCar already appears, ignoring case, among the proposals in
     * listaPropuesta; the number of matches does not matter. A null codCar matches nothing,
     * because equalsIgnoreCase returns false for null.
     */
    public static void validaDuplicidadPropuestaTXT(List<PropCompAct> listaPropuesta, String codCar, Integer fila, Integer columna, List<DetalleValidaciones> errores){
        try {
            // An element whose CAR is null makes this stream throw NullPointerException. That
            // exception is printed and swallowed below, so no 435 is added for that call.
            List<PropCompAct> listFilter = listaPropuesta.stream().filter((p)-> p.getCod_car().equalsIgnoreCase(codCar)).collect(Collectors.toList());
            if(!listFilter.isEmpty()){
                errores.add(
                    new DetalleValidaciones(
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_435.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_435.getDescripcion(),
                        null
                    )
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks that the exchange rate has exactly one integer digit and three decimals, adding 403
     * itself and returning false on any failure. For example, "3.756" and "-3.756" pass, while
     * "3.75", "13.756" and "3" fail. "3.700" passes because BigDecimal keeps the scale written in
     * the text.
     */
    public static boolean validarFormatoTipoCambio(int fila, int columna, String valor, List<DetalleValidaciones> errores){
        String index[];     
        if(Utilitario.isNumericDecimal(valor)){
            BigDecimal bigDecimal = new BigDecimal(valor);
            // abs() drops the minus sign before digits are counted. toPlainString avoids exponent
            // notation, so a value BigDecimal reads in exponent form is still counted by its plain
            // digits.
            String s = bigDecimal.abs().toPlainString();
            index = s.split("\\.");
            int entero = 0, decimal = 0;
            // Without a decimal point, split yields a single element, which is reported as 403 in
            // the else branch.
            if(index.length == 2){
                entero = index[0].length();
                decimal = index[1].length();
                // debe tener 1 entero y 3 decimales
                if(entero == 1 && decimal == 3){
                    return true;
                }else{
                    // error 403
                    errores.add(
                        new DetalleValidaciones(  
                            fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                            CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                            CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                            null
                    ));
                    return false;
                }
            }else{
                // sin parte decimal
                errores.add(
                    new DetalleValidaciones(  
                        fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                        CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                        CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                        null
                ));
                return false;
            }
        }else{
            errores.add(
                new DetalleValidaciones(  
                    fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA,
                    CatalogoInconsistencia.INCONSIS_403.getCodigo(),
                    CatalogoInconsistencia.INCONSIS_403.getDescripcion(),
                    null
            ));
            return false;
        }
    }
}
