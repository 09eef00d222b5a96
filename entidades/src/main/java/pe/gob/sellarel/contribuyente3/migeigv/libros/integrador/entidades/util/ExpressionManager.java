package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.apache.log4j.Logger;

/**
 * Clase quedesarrolla operaciones aritmeticas de tipo/racionales y booleanas.
 *
 */
public class ExpressionManager {
    /**
     * Motor de javascript.
     */
    private final static ScriptEngine ENGINE;
    private final static Logger LOGGER;

    static {
        // Looked up once by the short name "js"; the lookup can yield null when no JavaScript
        // engine is available, and validarCondicion would then fail at eval and fall back to
        // "true".
        ENGINE = new ScriptEngineManager().getEngineByName("js");
        LOGGER = Logger.getLogger(ExpressionManager.class);
    }

    /**
     * Classe enum que mantieene las operaciones aritmeticas.
     */
    private enum Operacion {
        /**
         * La suma.
         */
        SUMA,
        /**
         * La resta.
         */
        RESTA,
        /**
         * La multiplicacion.
         */
        MULTIPLICACION,
        /**
         * La divicion.
         */
        DIVISION;
    }

    /**
     * Mustra la operacion aritmetioca resultante.
     *
     * @param expresion,
     *            que datemina la operacion a realizar
     * @param operacion,
     *            es valor de tipo ExpressionManager.Operacion de alguna de los
     *            siguientes valores. <dl>
     *            <dt><b>0:</b></dt>
     *            <dd>Suma</dd>
     *            <dt><b>1:</b></dt>
     *            <dd>Resta</dd>
     *            <dt><b>2:</b></dt>
     *            <dd>Multiplicacion</dd>
     *            <dt><b>3:</b></dt>
     *            <dd>Divicion</dd>
     *            </dl>
     *
     * @return es el valor resultante de tipo racional xx[.xxxxxx]
     */
    private static String calcularOperacion(String expresion, Operacion operacion) {
        try {
            switch (operacion) {
                case SUMA:
                    // "+" is a regex metacharacter, so it is escaped; a leading sign such as "+5"
                    // splits into three parts and falls through to the subtraction branch.
                    String[] lados = expresion.split("\\+");
                    if (lados != null && lados.length == 2) {
                        BigDecimal izquierda = new BigDecimal(lados[0]);
                        BigDecimal derecha = new BigDecimal(lados[1]);
                        return izquierda.add(derecha).toString();
                    }
                    // Sin dos operandos continua como resta
                case RESTA:
                    // Splitting on "-" lets the count of parts tell where the minus signs sit:
                    // "-3-2" gives ["", "3", "2"], "3--2" gives ["3", "", "2"], "-3--2" gives four
                    // parts.
                    lados = expresion.split("-");
                    if (lados != null && lados.length >= 2) {
                        String con_i = "";
                        String con_d = "";
                        String val_i = "";
                        String val_d = "";
                        if (lados.length == 2) {
                            val_i = lados[0];
                            val_d = lados[1];
                        } else if (lados.length == 3 && lados[0].length() == 0) {
                            con_i = "-";
                            val_i = lados[1];
                            val_d = lados[2];
                        } else if (lados.length == 3 && lados[1].length() == 0) {
                            con_d = "-";
                            val_i = lados[0];
                            val_d = lados[2];
                        } else if (lados.length == 4) {
                            con_i = "-";
                            con_d = "-";
                            val_i = lados[1];
                            val_d = lados[3];
                        }
                        // When none of the shapes above matched, both strings stay empty and
                        // BigDecimal throws, which the catch turns into "0".
                        BigDecimal izquierda = new BigDecimal(con_i + val_i);
                        BigDecimal derecha = new BigDecimal(con_d + val_d);
                        return izquierda.subtract(derecha).toString();
                    }
                    return expresion;
                case MULTIPLICACION:
                    lados = expresion.split("\\*");
                    if (lados != null && lados.length == 2) {
                        BigDecimal izquierda = new BigDecimal(lados[0]);
                        BigDecimal derecha = new BigDecimal(lados[1]);
                        BigDecimal producto = izquierda.multiply(derecha);
                        // Multiplication returns the raw BigDecimal string; if Util.esNumero
                        // rejects that form the result becomes "0".
                        if (Util.esNumero(producto.toString())) {
                            return producto.toString();
                        }
                        return "0";
                    }
                // A multiplication without exactly two operands falls through into the division
                // case and is split on "/" instead.
                case DIVISION:
                    lados = expresion.split("/");
                    if (lados != null && lados.length == 2) {
                        BigDecimal izquierda = new BigDecimal(lados[0]);
                        BigDecimal derecha = new BigDecimal(lados[1]);
                        // This compares references, so only the BigDecimal.ZERO instance itself
                        // matches; a parsed "0" divisor reaches divide, throws, and is turned into
                        // "0" by the catch.
                        if (derecha == BigDecimal.ZERO) {
                            return "0";
                        }
                        // Ten decimal places rounded toward positive infinity: 1/3 gives
                        // 0.3333333334.
                        return izquierda.divide(derecha, 10, RoundingMode.CEILING).toString();
                    }
                    return "0";
                default:
                    return "0";
            }
        } catch (Exception e) {
            LOGGER.warn("NO SE PUDO CALCULAR LA EXPRESION: " + expresion + " PARA LA OPERACION " + operacion);
            return "0";
        }

    }

    /**
     * Numero de caracteres hasta un posible delimitador involucrado en la
     * operacion.
     *
     * @param cadena
     *            es el valor involucrado en la operacion
     * @param atraz
     *            indica si se busca desde el final de la cadena
     *
     * @return numero de caracteres involucrados
     */
    private static int limiteExpresion(String cadena, boolean atraz) {
        // Counts how many characters next to the operator belong to its operand, stopping at the
        // next operator.
        int pos = 0;
        if (atraz) {
            // Search desde atras
            boolean neg = false;
            for (int c = cadena.length() - 1; c >= 0; c--) {
                // Walking left, the count includes at most one "-", which becomes the operand's
                // sign; a second non-operator character after that sign ends the scan with the
                // sign excluded, since that "-" is then a binary operator.
                if (cadena.charAt(c) == '*' || cadena.charAt(c) == '+' || cadena.charAt(c) == '/' || "<>=!".indexOf(cadena.charAt(c)) >= 0) {
                    break;
                } else if (cadena.charAt(c) == '-' && !neg) {
                    neg = true;
                } else if (neg) {
                    pos--;
                    break;
                }
                pos++;
            }
        } else {
            for (int c = 0; c < cadena.length(); c++) {
                // Walking right, a "-" in the first position is the operand's own sign and is
                // kept; any later "-" ends the operand.
                if (cadena.charAt(c) == '*' || cadena.charAt(c) == '+' || cadena.charAt(c) == '/' || "<>=!".indexOf(cadena.charAt(c)) >= 0 || (c != 0 && cadena.charAt(c) == '-')) {
                    break;
                }
                pos++;
            }
        }
        return pos;
    }

    /**
     * Posicion del primero de dos operadores desde una posicion dada.
     *
     * @return la posicion encontrada o -1
     */
    private static int primerOperador(String cadena, int desde, char a, char b) {
        int pa = cadena.indexOf(a, desde), pb = cadena.indexOf(b, desde);
        return pa == -1 ? pb : (pb == -1 ? pa : Math.min(pa, pb));
    }

    /**
     * Remplaza la operacion por el resultado esperado.
     *
     * @param inicial
     *            es la cadena originada
     * @param posicion_operacion
     *            es la posicion donde se encuentra el operador
     * @param operacion
     *            es valor de tipo ExpressionManager.Operacion de alguna de los
     *            siguientes valores. <dl>
     *            <dt><b>0:</b></dt>
     *            <dd>Suma</dd>
     *            <dt><b>1:</b></dt>
     *            <dd>Resta</dd>
     *            <dt><b>2:</b></dt>
     *            <dd>Multiplicacion</dd>
     *            <dt><b>3:</b></dt>
     *            <dd>Divicion</dd>
     *            </dl>
     *
     * @return el valor remplazado
     */
    private static String remplazarResultado(String inicial, int posicion_operacion, Operacion operacion) {
        int pos_izquierda = limiteExpresion(inicial.substring(0, posicion_operacion), true);
        int pos_derecha = limiteExpresion(inicial.substring(posicion_operacion + 1), false);
        // Extracts "left operator right" around posicion_operacion, evaluates it and splices the
        // result back, so each call removes one operator.
        String operar = calcularOperacion(inicial.substring(posicion_operacion - pos_izquierda, posicion_operacion + 1 + pos_derecha), operacion);
        return inicial.substring(0, posicion_operacion - pos_izquierda) + operar + inicial.substring(posicion_operacion + 1 + pos_derecha);
    }

    /**
     * Segmenta la estructura la funcion de operacion aritmeticas.
     *
     * @param funcion
     *            es la funcionque desea calcular
     *
     * @return el resultado de las operaciones de la funcion segmentada
     */
    private static String particionarFuncion(String funcion) {
        try {
            int pos;
            // "*" and "/" are resolved left to right before "+" and "-", which are also resolved
            // left to right: "8/2*2" becomes "4*2" = 8.
            while ((pos = primerOperador(funcion, 0, '*', '/')) != -1) {
                funcion = remplazarResultado(funcion, pos, funcion.charAt(pos) == '*' ? Operacion.MULTIPLICACION : Operacion.DIVISION);
            }
            while ((pos = funcion.contains("/") ? funcion.indexOf("/") : -1) != -1) {
                funcion = remplazarResultado(funcion, pos, Operacion.DIVISION);
            }
            while ((pos = primerOperador(funcion, 1, '+', '-')) != -1) {
                funcion = remplazarResultado(funcion, pos, funcion.charAt(pos) == '+' ? Operacion.SUMA : Operacion.RESTA);
            }
            while ((pos = funcion.contains("-") ? funcion.indexOf("-") : -1) != -1) {
                pos = funcion.indexOf("-");
                // A single leading "-" is just the sign of the final value, which ends the loop.
                if (pos == 0 && funcion.lastIndexOf("-") == 0) {
                    break;
                } else if (pos == 0) {
                    // This index is relative to the substring after position 0, so it lands one
                    // character before the "-" it found.
                    pos = funcion.substring(pos + 1).indexOf("-");
                }
                funcion = remplazarResultado(funcion, pos, Operacion.RESTA);
            }
            return funcion;
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }
        // Reached only after an exception inside the reductions.
        return "0";
    }

    /**
     * Segmenta la estructura de la funcion de tipo si. <b>Ej: x ? y : z</b>
     *
     * @param expresion
     *            es la funcionque desea calcular
     *
     * @return el resultado resultante
     */
    private static String particionarExpresionIf(String expresion) {
        // Buscar interrogante
        if (expresion.contains("?")) {
            int pos_ini = expresion.indexOf("?");
            // Default else position for when no matching ":" is found after the "?".
            int pos_else = expresion.lastIndexOf(":");
            int num_interrogante = 0;
            // Nested "?" raise the depth and each ":" lowers it, so the ":" picked is the one
            // paired with the first "?": in "a?b?c:d:e" it is the last ":".
            for (int c = pos_ini + 1; c < expresion.length(); c++) {
                if (expresion.charAt(c) == '?') {
                    num_interrogante++;
                } else if (expresion.charAt(c) == ':' && num_interrogante <= 0) {
                    pos_else = c;
                    break;
                } else if (expresion.charAt(c) == ':') {
                    num_interrogante--;
                }
            }
            // The condition text is recursed on so that comparisons inside it reach
            // validarCondicion.
            String condicion = particionarExpresionIf(expresion.substring(0, pos_ini));
            if (condicion.equalsIgnoreCase("true")) {
                //Cumple la condicion
                return calcular(expresion.substring(pos_ini + 1, pos_else));
            }
            return calcular(expresion.substring(pos_else + 1));
        } else {
            // Any comparison operator sends the text to the script engine; plain arithmetic stays
            // in the BigDecimal path.
            if (expresion.contains(">") || expresion.contains("<") || expresion.contains(">=") || expresion.contains("<=") || expresion.contains("==") || expresion.contains("!=")) {
                return validarCondicion(expresion);
            }
            return particionarExpresion(expresion);
        }
    }

    /**
     * Numero de caracteres en la cadena.
     *
     * @param cadena
     *            es la cadena a revisar
     * @param caracter
     *            es el caracter a contar
     *
     * @return un numero >= 0
     */
    private static int contarCaracteres(String cadena, char caracter) {
        int contador = 0, posicion = cadena.indexOf(caracter);
        while (posicion != -1) {
            contador++;
            posicion = cadena.indexOf(caracter, posicion + 1);
        }
        return contador;
    }

    /**
     * Valida la condicion y retorna el aluor esperado.
     *
     * @param expresion
     *            es la funcion de condicion
     *
     * @return el valor esperado, true o false
     */
    private static String validarCondicion(String expresion) {
        try {
            expresion = igualarCharAbiertoCerrado(expresion);
            // Parenthesised parts are reduced to numbers first, and only what remains is evaluated
            // as JavaScript.
            return ENGINE.eval(particionarExpresion(expresion)).toString();
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
        }
        // On any failure the condition counts as satisfied.
        return "true";
    }

    /**
     * Iguala la cantidad de parentesis abiertos y cerrados.
     *
     * @param expresion
     *            es la cadena
     *
     * @return la cadena remplazada
     */
    private static String igualarCharAbiertoCerrado(String expresion) {
        // Unbalanced parentheses are padded, ")" at the end or "(" at the start, so the script
        // engine receives a balanced expression.
        int abierto = contarCaracteres(expresion, '(');
        int cerrar = contarCaracteres(expresion, ')');
        if (abierto > cerrar) {
            for (int c = 0; c < abierto - cerrar; c++) {
                expresion += ")";
            }
        } else if (cerrar > abierto) {
            for (int c = 0; c < cerrar - abierto; c++) {
                expresion = "(" + expresion;
            }
        }
        return expresion;
    }

    /**
     * Segmenta la estructura de la funcion de tipo Si normal. <b>Ej: (x + y -
     * z)</b>
     *
     * @param expresion
     *            es la operacion que desea segmentar
     *
     * @return el resultado resultante
     */
    private static String particionarExpresion(String expresion) {
        if (expresion.contains("(")) {
            int pos_cerrado = 0;
            // The innermost group is reduced first, starting from the last "(".
            int pos_abierto = expresion.lastIndexOf("(");
            int num_parentesis = 0;
            for (int c = pos_abierto + 1; c < expresion.length(); c++) {
                if (expresion.charAt(c) == '(') {
                    num_parentesis++;
                } else if (expresion.charAt(c) == ')' && num_parentesis <= 0) {
                    pos_cerrado = c;
                    break;
                } else if (expresion.charAt(c) == ')') {
                    num_parentesis--;
                }
            }
            // Se asume que pos_cerrado es mayor que pos_abierto
            String antes = "", despues = "";
            if (pos_abierto > 0) {
                antes = expresion.substring(0, pos_abierto);
            }
            if (pos_cerrado < expresion.length()) {
                despues = expresion.substring(pos_cerrado + 1);
            }
            // The group is replaced by its value and the whole string is reduced again until no
            // "(" remains.
            String medio = particionarExpresion(expresion.substring(pos_abierto + 1, pos_cerrado));
            expresion = antes + medio + despues;
            return particionarExpresion(expresion);
        }
        return particionarFuncion(expresion);
    }

    /**
     * Segmenta la estructura de la funcion general.
     *
     * @param cadena
     *            es la funcion esperada
     *
     * @return el valor del resultado de la operacion
     */
    public static String calcular(String cadena) {
        Map<String, String> claves = new HashMap<>();
        // Sign pairs are folded before parsing: "--" becomes "+", while "+-" and "-+" become "-".
        // The values are replacement strings, so "\\+" inserts a literal "+".
        claves.put("--", "\\+");
        claves.put("\\+-", "-");
        claves.put("-\\+", "-");
        //Correcciones Iniciales
        for (Map.Entry<String, String> rem : claves.entrySet()) {
            cadena = cadena.replaceAll(rem.getKey(), rem.getValue());
        }
        //Inicio sin signo +
        if (cadena.charAt(0) == '+') {
            cadena = cadena.substring(1);
        }
        String resultado;
        if (!cadena.contains("?") && !cadena.contains(":")) {
            resultado = particionarExpresion(cadena);
        } else {
            resultado = particionarExpresionIf(cadena);
        }
        if (Util.esNumero(resultado)) {
            return resultado;
        }
        // A non-numeric result keeps only its digits and points, with the first "," turned into
        // "." if no point precedes it.
        return quitarLetras(resultado);
    }

    /**
     * Remueve las letras ya sea por un cero o un punto ya que es un valor de
     * tipo racional, dejando solo los valore y puntos (.) en sus posiciones.
     *
     * @param valor
     *            es el valor a remplazar
     *
     * @return es el valor remplazado sin letras
     */
    private static String quitarLetras(String valor) {
        try {
            StringBuilder nuevo = new StringBuilder("");
            for (int c = 0; c < valor.length(); c++) {
                char car = valor.charAt(c);
                if (Character.isDigit(car) || car == '.') {
                    nuevo.append(car);
                } else if (car == ',' && nuevo.toString().lastIndexOf(".") < 0) {
                    nuevo.append(".");
                }
            }
            return nuevo.toString();
        } catch (Exception e) {
            LOGGER.error(Util.getStackTraceFromException(e));
            return "0";
        }
    }
}
