/*
 * Gathers the codes, regular expressions, date patterns and numbers shared by the validations.
 * Every member is public static final. The regex strings are only patterns; the code that uses
 * them compiles them.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes;

public class ConstantesValidaciones {
    public static final Integer COD_INCONSISTENCIA_PARAMETRICA = 1;
    /**
     * Four digits, then a month from 1 to 12 with an optional leading zero: 202412 and 20241
     * match, 202413 does not.
     */
    public static final String REGEX_PERIODO_YYYYMM =  "\\d{4}(0?[1-9]|1[012])$";
    public static final String HYPHEN = "-";
    public static final String REGEX_TIPO_CP = "\\d{2}$";
    public static final String VACIO = "";
    public static final String PATTERN_YYYY_MM_DD = "yyyy-MM-dd";
    public static final String PATTERN_DD_MM_YYYY = "dd/MM/yyyy";
    public static final String COD_CP_LIQUIDACION_COMPRAS = "04";
    public static final String REGEX_ALFANUMERICO = "^[a-zA-Z0-9]*$";
    public static final String REGEX_ALFANUMERICO_GUION = "^[a-zA-Z0-9]+(?:-[a-zA-Z0-9]+)*$";
    public static final String REGEX_ID_PROYECTO = "^[1|2]{1}-[a-zA-Z0-9]{1,48}?$";
    /**
     * Accepts partial input while the user types: empty, 1, 1- and 1-AB all match. The lookahead
     * rejects a leading hyphen.
     */
    public static final String REGEX_ID_PROYECTO_VISTA = "^(?!-)[1|2]{0,1}(-[a-zA-Z0-9]{0,48})?$";
    public static final String REGEX_NUMERICO = "^[0-9]*$";
    public static final String REGEX_SOLO_LETRAS = "^[a-zA-Z]*$";
    /**
     * Matches any text that contains no backslash, slash or pipe.
     */
    public static final String REGEX_BLOQUEAR_PALOTE_SLASH_BACKSLASH = "[^\\\\//\\|]*";
    /**
     * Day 01-31, month 01-12 and year 1900-2099, each separated by a hyphen, space, slash or dot.
     */
    public static final String REGEX_DD_MM_YYYY = "^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d\\d$";

    public static final int NUM_POSNEG = 1;
    public static final int NUM_NEGATIVO = 2;
    public static final int NUM_POSITIVO = 3;
    public static final String TIPO_DOC_IDENT_RUC = "6";
    public static final String TIPO_DOC_RECIBO_SERVICIO_PUBLICO = "14";
    public static final Double TASA_MONTO_IGV = 0.18;
    public static final String SLASH = "/";
    public static final String CODIGOS_ADUANA =
    "^(000|019|028|037|046|055|064|073|082|091|109|118|127|136|145|154|163|172|181|190|217|226" +  
    "|235|244|253|262|271|280|299|884|893|901|910|929|938|947|956|965|974)$";
    public static final String COD_TIPOCP_FEC_MENOR_PERIODO_ELECTRON =
    "^(01|08|23|30|34|42|50|52|53|54)$";
    public static final Integer COD_INCONSISTENCIA_FUNCIONAL = 2;
    public static final String COD_CLASE_INCONSIS_REFERIDA_CREDITO_FISCAL = "1";
    public static final String COD_CLASE_INCONSIS_NO_REFERIDA_CREDITO_FISCAL = "2";
}
