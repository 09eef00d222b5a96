package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers for validating codes, periods as yyyyMM strings or YearMonth, dates and amounts.
 */
public class BusinessUtil {


  // Validation text empty
  public static boolean esTextoVacio(String text) {
    return (text == null || text.isEmpty());
  }

  // Validacion de codigo libros
  public static boolean esCodLibroValido(String codLibro) {
    // Valid only when the code is exactly 6 numeric characters starting with "14" or "08".
    int digitosValidos = 6;
    try {
      if (esTextoVacio(codLibro)) {
        return false;
      }
      // Only used to reject non-numeric text through NumberFormatException; the parsed value is
      // discarded.
      Long.parseLong(codLibro);

      if (codLibro.length() != digitosValidos || !codLibro.startsWith("14")
          && !codLibro.startsWith("08")) {
        return false;
      }

      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * Validacion de codigo fase
   *
   * @param codFase
   * @return
   */
  public static boolean esCodFaseValido(String codFase) {
    int digitosValidos = 1;
    try {
      if (esTextoVacio(codFase)) {
        return false;
      }
      Long.parseLong(codFase);

      // The only accepted value is "4".
      if (codFase.length() != digitosValidos || !codFase.contentEquals("4")) {
        return false;
      }

      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /**
   * Contar caracteres de un string
   *
   * @param texto
   * @return
   */
  public static int contarCaracteres(String texto) {
    return texto.length();
  }

  // Obtener fecha actual
  public static Date obtenerFechaActual() {
    return new Date();
  }

  // obtener anio de la fecha actual
  public static int obtenerAnioActual() {
    Calendar cal = Calendar.getInstance();
    return cal.get(Calendar.YEAR);

  }

  // validar el anio de un periodo
  public static boolean esAnioPeriodoValido(int anio) {
    return anio <= obtenerAnioActual();
  }

  //  validar el mes del periodo
  public static boolean esMesPeriodoValido(int mes) {
    // Only the upper bound is checked; zero or negative months pass.
    return mes < 13;
  }

  //Lista de anios hasta la fecha
  public static List<String> aniosHastaFecha(String anioInicio) {
    List<String> listaAnios = new ArrayList<>();
    int anioActual = LocalDate.now().getYear();
    if (anioInicio != null) {
      Integer size = anioActual - Integer.valueOf(anioInicio) + 1;

      for (int i = 0; i < size; i++) {
        listaAnios.add(String.valueOf(anioActual));
        anioActual--;
      }
    }
    return listaAnios;
  }

  public static boolean esListaVacia(List<?> lista) {
    return (lista == null || lista.size() == 0);
  }

  //Obtener fecha Actual
  public static LocalDate obtenerFechaActual2() {
    return LocalDate.now();
  }

  /**
   * Validar Periodo mayor a Actual
   *
   * @param periodo
   * @return
   */
  public static boolean esPeriodoMayorFechaActual(String periodo) {

    boolean esMayor = false;
    if ((Integer.valueOf(periodo.substring(0, 4)) ==
        obtenerFechaActual2().getYear()) &&
        (Integer.valueOf(periodo.substring(4)) > obtenerFechaActual2().getMonthValue())) {
      esMayor = true;
    }

    if (Integer.valueOf(periodo.substring(0, 4)) > obtenerFechaActual2().getYear()) {
      esMayor = true;
    }

    return esMayor;
  }

  /**
   * Validar Periodo inicial mayor a periodo final
   *
   * @param perIni
   * @return
   */
  public static boolean esPerIniMayorPerFin(String perIni, String perFin) {

    boolean esMayor = false;
    if ((Integer.valueOf(perIni.substring(0, 4)).intValue() ==
        Integer.valueOf(perFin.substring(0, 4))) &&
        (Integer.valueOf(perIni.substring(4)) > Integer.valueOf(perFin.substring(4)))) {
      esMayor = true;
    }

    if (Integer.valueOf(perIni.substring(0, 4)) > Integer.valueOf(perFin.substring(0, 4))) {
      esMayor = true;
    }

    return esMayor;
  }

  /**
   * Validar por una expresion regular
   *
   * @param texto
   * @param patronRegEx
   * @return
   */
  public static boolean esPatronRegExValido(String texto, String patronRegEx) {

    if (texto != null) {
      Pattern pattern = Pattern.compile(patronRegEx);
      Matcher matcher = pattern.matcher(texto);
      return matcher.matches();
    }
    return false;

  }

  /**
   * Validar rango de seis anios
   *
   * @param perIni
   * @param perFin
   */

  public static boolean esRangoPeriodosSeisAnios(String perIni, String perFin) {

    boolean flag = false;
    // Compares years only, so 201801 to 202412 counts as within six years.
    if (((Integer.valueOf(perFin.substring(0, 4)) - Integer.valueOf(perIni.substring(0, 4))) <=
        6)) {
      flag = true;
    }
    return flag;
  }

  /**
   * Both years are shifted by one before comparing with the current year; true when neither
   * shifted year is more than 6 years behind, e.g. in 2025 a start of 2018 gives 2019, which is 6
   * behind and passes.
   */
  public  static boolean esPlazoPermitido(String perIni, String perFin){
    boolean flag = false;
      int anioPerIniPlazo= Integer.valueOf(perIni.substring(0, 4))+1;
      int anioPerFinPlazo= Integer.valueOf(perFin.substring(0, 4))+1;
      int anioPeriodoActual= obtenerFechaActual2().getYear();

      if (anioPeriodoActual - anioPerFinPlazo <=6 && anioPeriodoActual - anioPerIniPlazo <=6 ){
          flag = true;
      }

     return flag;
  }

  /**
   * Obtener anio actual
   */
  public static int obtenerAnioActual2() {
    return obtenerFechaActual2().getYear();
  }

  /**
   * Obtener periodo a partir del anio y mes actual del sistema
   */
  public static String obtenerPeriodoActual() {
    return obtenerPeriodoString(YearMonth.now());
  }

  /**
   * Obtener string de periodo
   *
   * @param per
   * @return
   */
  public static String obtenerPeriodoString(YearMonth per) {
    // YearMonth prints as yyyy-MM, so removing the dash gives 202406.
    String periodo = String.valueOf(per);
    return periodo.replace("-", "");

  }

  /**
   * Obtener periodo tributario YearMonth
   *
   * @param periodo
   * @return
   */
  public static YearMonth obtenerPeriodo(String periodo) {
    // Needs at least 6 characters; a shorter or non-numeric string throws.
    return YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6)));
  }

  /**
   * Validar periodo tributario
   *
   * @param periodo
   * @return
   */
  public static boolean esPeriodoTributarioYM(String periodo) {

    // Any failure, from short text, non-numbers or an out-of-range month, is reported as false.
    try {
      YearMonth.of(Integer.parseInt(periodo.substring(0, 4)), Integer.parseInt(periodo.substring(4, 6)));
      return true;
    } catch (Exception e) {
      return false;
    }
  }


  /**
   * Validar la fecha inicial mayor que la fecha final.
   *
   * @param fechaIni
   * @param fechaFin
   * @param formato
   * @return
   */
  public static boolean esFechaInicialMayorQueFechaFinal(String fechaIni, String fechaFin, String formato)
      throws ParseException {
    boolean flag = false;

    if (convertirStringToDate(fechaIni, formato).after(convertirStringToDate(fechaFin, formato))) {
      flag = true;
    }

    return flag;
  }

  /**
   * Validar la fecha inicial mayor que la fecha final.
   *
   * @param fechaIni
   * @param fechaFin
   * @return
   */
  public static boolean esFechaInicialMayorQueFechaFinalDate(Date fechaIni, Date fechaFin) {

    return fechaIni.after(fechaFin);
  }

  /**
   * Convertir un String a Date
   *
   * @param dateString
   * @param formato
   * @return
   */
  public static Date convertirStringToDate(String dateString, String formato) throws ParseException {
    // The formatter is lenient here, so out-of-range fields roll over rather than fail;
    // isValidFormat is the strict check.
    SimpleDateFormat formatter = new SimpleDateFormat(formato);
    Date date = formatter.parse(dateString);

    return date;
  }

  /**
   * Validar campo alfanumerico.
   *
   * @return
   */
  public static boolean esAlfaNumerico(String text) {

    // Matches ASCII letters and digits only; an empty string fails and null throws.
    String regex = "^[a-zA-Z0-9]+$";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher(text);
    return matcher.matches();
  }

  /**
   * Validar el codigo de tipo de CDP valido
   *
   * @param valor
   * @return
   */
  public static boolean esCodTipoCDPValido(String valor) {
    String[] codigosPermitidos = {"00", "01", "03", "04", "05", "06", "07", "08", "11", "12", "13", "14", "15", "16",
        "18", "21", "24", "25", "27", "28", "30", "32", "34", "35", "36", "37", "42", "43", "44", "45", "48", "49",
        "55", "56", "87", "88"};

    boolean flag = false;
    String coincidencia = Arrays.stream(codigosPermitidos)
        .filter(s -> s.equals(valor))
        .findFirst()
        .orElse(null);

    if (coincidencia != null) {
      flag = true;
    }

    return flag;

  }

  /**
   * Validar el codigo de tipo de CDP de la pre-liminar valido
   *
   * @param valor
   * @return
   */
  public static boolean esCodTipoCDPValidoPreliminar(String valor) {
    String[] codigosPermitidos = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "10", "11", "12", "13", "14",
        "15", "16", "17", "18", "19", "21", "22", "23", "24", "25", "27", "28", "29", "30", "32", "34", "35", "36",
        "37", "42", "43", "44", "45", "46", "48", "49", "50", "51", "52", "53", "54", "55", "56", "64", "87", "88",
        "89", "91", "96", "97", "98"};

    boolean flag = false;
    String coincidencia = Arrays.stream(codigosPermitidos)
        .filter(s -> s.equals(valor))
        .findFirst()
        .orElse(null);

    if (coincidencia != null) {
      flag = true;
    }

    return flag;
  }

  /**
   * Formatear BigDecimal to String
   *
   * @param campo
   * @return
   */
  public static String bigDecimalToString(BigDecimal campo) {

    DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
    simbolos.setDecimalSeparator('.');
    simbolos.setGroupingSeparator(',');
    DecimalFormat df = new DecimalFormat("###,###,###,##0.00", simbolos);
    String valor = df.format(campo);
    // Negative amounts are shown in parentheses without the sign, e.g. -1234.5 becomes (1,234.50).
    return (campo.signum() < 0) ? "(".concat(valor.replace("-", "")).concat(")") : valor;
  }

  /**
   * Validar que el periodo ingresado sea menor o igual al periodo actual
   *
   * @param periodo YearMonth
   * @return boolean
   */
  public static boolean validaPeriodoMayorActual(YearMonth periodo) {
    YearMonth periodoActual = YearMonth.now();
    // True when the period is the current month or earlier, despite the method name.
    return periodo.isBefore(periodoActual) || periodo.equals(periodoActual);
  }

  /**
   * validar que el periodo fin sea mayor o igual al periodo inicio
   *
   * @param periodoIni YearMonth
   * @param periodoFin YearMonth
   * @return boolean
   */
  public static boolean validaPeriodoFinMayorPeriodoIni(YearMonth periodoIni, YearMonth periodoFin) {
    return periodoIni.isBefore(periodoFin) || periodoIni.equals(periodoFin);
  }

  /**
   * Validar que el periodo actual y tributario no sea superior a 6 anos
   */
  public static boolean validaPeriodoMayor6(YearMonth perPeriodoTributario) {
    // Compares years only: true while the period's year plus 7 is after the current year, e.g.
    // 2019 passes in 2025 and 2018 fails.
    perPeriodoTributario = perPeriodoTributario.plusYears(7);
    YearMonth anioActual = YearMonth.now();
    return (perPeriodoTributario.getYear() > anioActual.getYear());
  }

  /**
   * Validar el RUC por modulo 11
   */
  public static boolean validaModulo11(String ruc) {

    // Only the last 10 factors are used, aligned from the right against the first 10 RUC digits.
    final int[] factor = {6, 5, 4, 3, 2, 7, 6, 5, 4, 3, 2, 7, 6, 5, 4, 3, 2};
    String cadena = ruc.substring(0, 10);
    String numDigVeri = null;
    int suma = 0;

    int lc = cadena.length();// tamanio de cadena => 10 digitos
    int lf = factor.length; // tamanio de array factores => 17 digitos

    for (int i = 0; i < cadena.length(); i++) {
      int digito = Character.digit(cadena.charAt(lc - i - 1), 10);

      // A non-digit makes the check digit empty, which cannot equal the 11th character, so the
      // result is false.
      if (digito == -1) {
        numDigVeri = "";
        break;
      }

      suma += digito * factor[lf - i - 1];
    }

    if (numDigVeri == null) {
      // The remainder is mapped to one digit: 11 - r gives 10 or 11 for r of 1 or 0, and % 10
      // turns these into 0 or 1.
      suma = 11 - (suma % 11);
      numDigVeri = Integer.toString(suma % 10);
    }

    // The RUC must have at least 11 characters or substring throws.
    if (numDigVeri.compareTo(ruc.substring(10, 11)) == 0) {
      return true;
    } else {
      return false;
    }

  }

  /**
   * Determina si un valor es mayor a CERO
   */
  public static boolean isMayorAZero(Object valorDouble) {
    boolean exito = false;
    try {
      // Any conversion failure counts as not greater than zero.
      exito = (StringUtil.toDouble(valorDouble) > 0);
    } catch (Exception e) {
      exito = false;
    }
    return exito;
  }

  /**
   * Determina si un valor es menor a CERO
   */
  public static boolean isMenorAZero(Object valorDouble) {
    boolean exito = false;
    try {
      exito = (StringUtil.toDouble(valorDouble) < 0);
    } catch (Exception e) {
      exito = false;
    }
    return exito;
  }





  /**
   * Valid Format
   */
  public static boolean isValidFormat(String format, String value) {
    SimpleDateFormat sdf = new SimpleDateFormat(format);
    // Strict parsing, so a date like 31/02 is rejected; surrounding spaces are trimmed first.
    sdf.setLenient(false);
    try {
      sdf.parse(value.trim());
      return true;
    } catch (Exception e) {
      return false;
    }
  }




  /**
   * Validar autenticidad de roles para consulta de intranet
   * @param rol
   * @return
   */
  public  static boolean  validarPerfilConsultaIntranet(String rol){

    boolean accessRol = false;
    String[] perfilesPermitidos = { "SIRE_AGENTE_FISCALIZADOR", "SIRE_VERIFICADOR", "SIRE_PROGRAMADOR_AUDITOR",
                                    "SIRE_SUPERVISOR_AUDITOR", "SIRE_JEFE_AUDITORIA", "SIRE_RESOLUTOR_RECLAMOS",
                                    "SIRE_JEFE_RECLAMACIONES", "SIRE_ORIENTADOR", "SIRE_JEFE_SERV_CONTRIB",
                                    "SIRE_ANL_CONTROL_DEUDA", "SIRE_ANL_COBRANZA_COACT", "SIRE_JEFE_CTRL_DEUDA_COBR",
                                    "SIRE_ANL_INER", "SIRE_JEFE_INER", "SIRE_ANL_INGP", "SIRE_JEFE_INGP", "SIRE_ANL_INIQBF",
                                    "SIRE_JEFE_INIQBF", "SIRE_ANL_ADUAN_FISCA_POST", "SIRE_JEFE_ANL_ADUANAS", };
    // Exact, case-sensitive match against the allowed roles; a null rol throws.
    for (int i = 0; i < perfilesPermitidos.length; i++) {
      if(rol.equals(perfilesPermitidos[i])) {
        accessRol=true;
      }
    }
    return accessRol;
  }

  /**
   * Validar tipo de comprobante fisico o electronico
   * @param tipoCp
   * @param serie
   * @return
   */
  public  static String validaTipoCp(String tipoCp, String serie) {

    String[] noAplica = {"00", "05", "06", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "21", "22",
        "23", "24", "25", "27", "28", "29", "32", "37", "43", "44", "45", "46", "48", "50", "51", "52",
        "53", "54", "55", "56", "64", "89", "91", "96", "97", "98"};

    String tipocpele = "electronico";
    String tipocpfis = "fisico";

    // noAplica is checked first, so those types never reach the series checks and serie may be
    // null for them.
    if (Arrays.asList(noAplica).contains(tipoCp)) {
      return null;
    } else if (Arrays.asList(new String[] {"01", "02"}).contains(tipoCp)
        && (serie.startsWith("E") || serie.startsWith("F"))) {
      return tipocpele;
    } else if (Arrays.asList(new String[] {"03"}).contains(tipoCp)
        && (serie.startsWith("EB") || serie.startsWith("B"))) {
      return tipocpele;
    } else if (Arrays.asList(new String[] {"04"}).contains(tipoCp)
        && (serie.startsWith("E") || serie.startsWith("L"))) {
      return tipocpele;
    } else if (Arrays.asList(new String[] {"07", "08"}).contains(tipoCp)
        && (serie.startsWith("E") || serie.startsWith("F") || serie.startsWith("EB") || serie.startsWith("B"))) {
      return tipocpele;
    } else if (Arrays.asList(new String[] {"30" , "34", "35", "42"}).contains(tipoCp) && serie.startsWith("F")) {
      return tipocpele;
    } else if (Arrays.asList(new String[] {"36"}).contains(tipoCp) && serie.startsWith("S")) {
      return tipocpele;
    } else if (Arrays.asList(new String[] {"87", "88"}).contains(tipoCp)
        && (serie.startsWith("F") || serie.startsWith("B") || serie.startsWith("S"))) {
      return tipocpele;
    }
    return tipocpfis;
  }


}
