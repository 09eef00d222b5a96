package persistence.api.sqlite;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clase que administra el objeto operacion que se le diga.
 */
public class ManagerReflection {
  /**
   * Objeto que almacena la informacion de la tabla.
   *
   * @see TablaAnotado
   */
  private TablaAnotado tabla;

  public ManagerReflection(Class clase) {
    tabla = new TablaAnotado();

    // Default table name is the simple class name in uppercase, replaced below if the class
    // carries Tabla.
    tabla.setNomTabla(clase.getSimpleName().toUpperCase());
    //Procesar Tabla
    Annotation[] anTbl = clase.getAnnotations();
    for (Annotation anTb : anTbl) {
      if (anTb instanceof Tabla) {
        // Uses the table name given in the annotation.
        tabla.setNomTabla(((Tabla) anTb).name());
        break;
      }
    }

    // Insertion order is kept so the generated column list and the parameter list follow field
    // declaration order.
    Map<String, ColumnaAnotado> listaColumnas = new LinkedHashMap<>();
    Map<String, ColumnaAnotado> listaColumnaPK = new HashMap<>();
    buscarColumnasBean(clase, listaColumnas, listaColumnaPK);
    tabla.setMapaColumnasBean(listaColumnas);
    tabla.setMapaColumnasPKAnotados(listaColumnaPK);

  }


  /**
   * Permite ejecutar el metodo get desde el objeto.
   *
   * @param instance Object
   * @param variable String
   * @return Object
   * @throws Exception Exception
   */
  public static Object excecuteGetMetodo(Object instance, String variable) throws Exception {
    // Builds the getter name by capitalizing the first letter, e.g. "numRuc" gives "getNumRuc"; an
    // empty variable throws StringIndexOutOfBoundsException.
    String sMetodo = "get" + variable.substring(0, 1).toUpperCase() + variable.substring(1);
    Method method;
    Object obj = null;
    if (instance == null) {
      return null;
    }

    try {
      method = instance.getClass().getDeclaredMethod(sMetodo);
      obj = method.invoke(instance);
    } catch (NoSuchMethodException ex) {
      // Falls back only one level, to the direct superclass; a getter declared higher up is not
      // found and the exception propagates.
      method = instance.getClass().getSuperclass().getDeclaredMethod(sMetodo);
      obj = method.invoke(instance);
    }
    return obj;
  }

  /**
   * Permite setear valor en un campo del object Bean.
   *
   * @param instance Object
   * @param variable String
   * @param valor    Object
   * @throws Exception Exception
   */
  public static void excecuteSetMetodo(Object instance, String variable, Object valor) throws Exception {
    // Same naming rule as the getter; a null value returns early, so a field is never set to null
    // through this method.
    String sMetodo = "set" + variable.substring(0, 1).toUpperCase() + variable.substring(1);
    if (valor == null) {
      return;
    }
    Method method = null;
    //método declarado de la clase
    for (Method metodo : instance.getClass().getDeclaredMethods()) {
      if (sMetodo.equals(metodo.getName())) {
        method = metodo;
        break;
      }
    }

    if (method == null) {
      //método declarado de la clase base
      for (Method metodo : instance.getClass().getSuperclass().getDeclaredMethods()) {
        if (sMetodo.equals(metodo.getName())) {
          method = metodo;
          break;
        }
      }
    }

    if (method != null) {
      // Matches by name only, so the first declared overload found is used and its first parameter
      // type drives the conversion.
      Object valorN=convertirTipoSet( method.getParameterTypes()[0].getName(), valor);
      if (method.getParameterCount() == 1 && valor instanceof String) {
        // For Timestamp parameters given a String, the already converted value is formatted again
        // with the same "yyyy-MM-dd HH:mm:ss" pattern before invoking.
        if (method.getParameterTypes()[0].getSimpleName().equals("Timestamp")) {
          SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          Date parsedDate = dateFormat.parse(valorN.toString());
          Timestamp time = new java.sql.Timestamp(parsedDate.getTime());
          method.invoke(instance, time);
        } else {
          method.invoke(instance, valorN);
        }
      } else {
        method.invoke(instance, valorN);
      }
      method.setAccessible(false);
    }
  }

  /**
   * Convertir tipo set object.
   *
   * @param tipoParametro the tipo parametro
   * @param value         the value
   * @return the object
   * @throws Exception the exception
   */
  private static Object convertirTipoSet(String tipoParametro, Object value) throws Exception {
    if(value==null){
      return null;
    }
    String valor = value.toString();
    // Returns the value unchanged when its runtime type name equals the parameter type name.
    if(value!=null && value.getClass().getTypeName().equals(tipoParametro)){
      return value;
    }
    // Checks use contains, so order matters: Timestamp and LocalDateTime must be tested before
    // LocalDate, which is a substring of LocalDateTime.
    if (tipoParametro.contains("Timestamp")) {
      DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
      LocalDateTime dateTime = LocalDateTime.parse(valor, formatter);
      return Timestamp.valueOf(dateTime);
    }
    if (tipoParametro.contains("LocalDateTime")) {
      DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
      return LocalDateTime.parse(valor, formatter);
    }
    if (tipoParametro.contains("LocalDate")) {
      // Keeps only the first 10 characters, e.g. "2020-01-31 10:00:00" parses as 2020-01-31;
      // shorter strings throw.
      return LocalDate.parse(valor.substring(0, 10));
    }
    if (tipoParametro.contains("java.util.Date")) {
      LocalDate date = LocalDate.parse(valor.substring(0, 10));
      // Midnight in the JVM default time zone, so the resulting instant depends on the host zone.
      return Date.from(date.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant());
    }
    if (tipoParametro.contains("java.sql.Date")) {
      LocalDate date = LocalDate.parse(valor.substring(0, 10));
      return java.sql.Date.valueOf(date);
    }
    // Matched by wrapper name substring or by the exact primitive type name.
    if (tipoParametro.contains("Integer") || tipoParametro.equals("int")) {
      return Integer.parseInt(valor);
    }
    if (tipoParametro.contains("Long") || tipoParametro.equals("long")) {
      return Long.parseLong(valor);
    }
    if (tipoParametro.contains("Double") || tipoParametro.equals("double")) {
      return Double.parseDouble(valor);
    }
    if (tipoParametro.contains("Float") || tipoParametro.equals("float")) {
      return Float.parseFloat(valor);
    }
    if (tipoParametro.contains("BigDecimal")) {
      return new BigDecimal(valor);
    }
    if (tipoParametro.contains("Boolean") || tipoParametro.equals("boolean")) {
      return Boolean.valueOf(valor);
    }
    if (tipoParametro.contains("String")) {
      return valor;
    }
    // Unrecognized types are passed through as is.
    return value;
  }

  /**
   * Metodo que instancia un objeto desde la clase.
   *
   * @param clase Class
   * @return Object
   */
  public static Object instanciarObjeto(Class clase) {
    // Any instantiation or access failure is swallowed and reported as null.
    try {
      return clase.newInstance();
    } catch (InstantiationException e) {
    } catch (IllegalAccessException e) {
    }
    return null;
  }

  /**
   * Buscar columnas bean list.
   *
   * @param clase the clase
   * @return the list
   */
  public static List<ColumnaAnotado> buscarColumnasBean(Class clase) {
    List<ColumnaAnotado> columnas;
    columnas = new ArrayList<ColumnaAnotado>();
    for (Field field : clase.getDeclaredFields()) {
      columnas.add(getColumnaAnotado(field));
    }
    // Reads declared fields of the class and only its direct superclass; getSuperclass is Object
    // for plain classes and adds nothing.
    for (Field field : clase.getSuperclass().getDeclaredFields()) {
      columnas.add(getColumnaAnotado(field));
    }

    return columnas;
  }


  /**
   * Get Stament INSERT.
   *
   * @return MetodoAnotado.
   * @throws Exception Exception.
   */
  public MetodoAnotado getStamentInsert() throws Exception {
    return getStamentInsert(this.tabla.getNomTabla(), this.tabla.getMapaColumnasBean());
  }

  /**
   * Get Stament INSERT.
   *
   * @param mapaBean Map[String, Object].
   * @return MetodoAnotado.
   * @throws Exception Exception.
   */
  public static MetodoAnotado getStamentInsert(Map<String, Object> mapaBean) throws Exception {
    // The "@TABLA" entry names the table and is excluded from the column list; it must be present.
    if (!mapaBean.containsKey("@TABLA")) {
      throw new Exception("No existe el campo @TABLA");
    }
    // HashMap order is unspecified, so the order of columns and of the returned params list is
    // arbitrary but consistent with each other.
    Map<String, ColumnaAnotado> columnas = new HashMap<>();
    for (Entry<String, Object> entry : mapaBean.entrySet()) {
      if (entry.getKey().equals("@TABLA")) {
        continue;
      }
      columnas.put(entry.getKey(), new ColumnaAnotado(entry.getKey(), entry.getKey()));
    }
    return getStamentInsert(mapaBean.get("@TABLA").toString(), columnas);
  }

  /**
   * Get Stament INSERT.
   *
   * @param nomTabla String.
   * @param columnas Map[String, ColumnaAnotado].
   * @return MetodoAnotado.
   * @throws Exception Exception.
   */
  public static MetodoAnotado getStamentInsert( String nomTabla, Map<String, ColumnaAnotado> columnas) throws Exception {
    StringBuilder query = new StringBuilder();
    query.append("INSERT INTO ");
    query.append(nomTabla).append(" (");
    StringBuilder sCampos = new StringBuilder();
    StringBuilder sValues = new StringBuilder();
    List<String> camposJava=new ArrayList<>();
    // params holds Java field names in the same order as the "?" placeholders, so binding must
    // follow that list.
    for (Entry<String, ColumnaAnotado> entry : columnas.entrySet()) {
      if(entry.getValue().isInserted()) {
        sCampos.append(entry.getValue().getColumBd()).append(",");
        sValues.append("?,");
        camposJava.add(entry.getKey());
      }
    }
    // With no insertable columns the query is left as "INSERT INTO T (" with no closing part.
    if (sCampos.length() > 0) {
      query.append(sCampos.substring(0, sCampos.length() - 1)).append(") VALUES(")
        .append(sValues.substring(0, sValues.length() - 1)).append(")");
    }
    MetodoAnotado metodo = new MetodoAnotado("_INSERT", query.toString(), "INSERT");
    metodo.setParams(camposJava);
    System.out.println("_INSERT:"+query.toString());
    return metodo;
  }


  /**
   * Get Stament DELETE.
   *
   * @return MetodoAnotado.
   * @throws Exception Exception.
   */
  public MetodoAnotado getStamentDelete() throws Exception {
    return getStamentDelete(this.tabla.getNomTabla(), this.tabla.getMapaColumnasPKAnotados());
  }

  /**
   * Get Stament DELETE.
   *
   * @param pkBean Map[String, Object].
   * @return MetodoAnotado.
   * @throws Exception Exception.
   */
  public static MetodoAnotado getStamentDelete(Map<String, Object> pkBean) throws Exception {
    if (!pkBean.containsKey("@TABLA")) {
      throw new Exception("No existe el campo @TABLA");
    }
    Map<String, ColumnaAnotado> columnas = new HashMap<>();
    for (Entry<String, Object> entry : pkBean.entrySet()) {
      if (entry.getKey().equals("@TABLA")) {
        continue;
      }
      columnas.put(entry.getKey(), new ColumnaAnotado(entry.getKey(), entry.getKey()));
    }
    return getStamentDelete(pkBean.get("@TABLA").toString(), columnas);
  }

  /**
   * Get Stament DELETE.
   *
   * @param nomTabla String.
   * @param pkBean   Map[String, ColumnaAnotado].
   * @return MetodoAnotado.
   * @throws Exception Exception.
   */
  public static MetodoAnotado getStamentDelete(String nomTabla, Map<String, ColumnaAnotado> pkBean) throws Exception {
    StringBuilder query = new StringBuilder();
    query.append("DELETE FROM ");
    query.append(nomTabla);
    StringBuilder sCampos = new StringBuilder("");
    List<String> camposJava=new ArrayList<>();
    // A null or empty key map is refused, as a DELETE without a WHERE clause would affect every row.
    if (pkBean != null) {
      for (Entry<String, ColumnaAnotado> entry : pkBean.entrySet()) {
        sCampos.append(entry.getValue().getColumBd()).append(" = ? AND ");
        camposJava.add(entry.getKey());
      }
    }
    if (sCampos.length() > 0) {
      // Cutting 4 characters removes "AND " and leaves a trailing space, e.g. "A = ? AND B = ? AND
      // " becomes "A = ? AND B = ? ".
      query.append(" WHERE ").append(sCampos.substring(0, sCampos.length() - 4));
    } else {
      throw new Exception("No existen columnas para la condicion");
    }
    MetodoAnotado metodo = new MetodoAnotado("_DELETE", query.toString(), "DELETE");
    metodo.setParams(camposJava);
    System.out.println("_DELETE:"+query.toString());
    return metodo;
  }

  /**
   * Get Stament UPDATE.
   *
   * @return MetodoAnotado.
   * @throws Exception Exception.
   */
  public MetodoAnotado getStamentUpdate() throws Exception {
    return getStamentUpdate(this.tabla.getNomTabla(), this.tabla.getMapaColumnasBean(), this.tabla.getMapaColumnasPKAnotados());
  }

  /**
   * Get Stament UPDATE.
   *
   * @param setColumns Map[String, Object].
   * @param pkBean Map[String, Object].
   * @return MetodoAnotado.
   * @throws Exception Exception.
   */
  public static MetodoAnotado getStamentUpdate(Map<String, Object> setColumns, Map<String, Object> pkBean) throws Exception {
    if (!setColumns.containsKey("@TABLA")) {
      throw new Exception("No existe el campo @TABLA");
    }
    Map<String, ColumnaAnotado> columnas = new HashMap<>();
    for (Entry<String, Object> entry : setColumns.entrySet()) {
      if (entry.getKey().equals("@TABLA")) {
        continue;
      }
      columnas.put(entry.getKey(), new ColumnaAnotado(entry.getKey(), entry.getKey()));
    }

    Map<String, ColumnaAnotado> columnasPk = new HashMap<>();
    // No null check on pkBean here, unlike the delete variant.
    for (Entry<String, Object> entry : pkBean.entrySet()) {
      columnasPk.put(entry.getKey(), new ColumnaAnotado(entry.getKey(), entry.getKey()));
    }

    return getStamentUpdate( setColumns.get("@TABLA").toString(), columnas, columnasPk);
  }

  /**
   * Get Stament UPDATE.
   *
   * @param nomTabla   String.
   * @param setColumns Map[String, ColumnaAnotado].
   * @param pkBean     Map[String, ColumnaAnotado].
   * @return MetodoAnotado.
   * @throws Exception Exception.
   */
  public static MetodoAnotado getStamentUpdate(String nomTabla, Map<String, ColumnaAnotado> setColumns,  Map<String, ColumnaAnotado> pkBean) throws Exception {
    StringBuilder query = new StringBuilder();
    query.append("UPDATE ");
    query.append(nomTabla).append(" SET ");
    StringBuilder sCampos = new StringBuilder("");
    List<String> camposJava=new ArrayList<>();
    for (Entry<String, ColumnaAnotado> entry : setColumns.entrySet()) {
      if(entry.getValue().isUpdated()) {
        sCampos.append(entry.getValue().getColumBd()).append("=?,");
        camposJava.add(entry.getKey());
      }
    }

    // At least one SET column and one key condition are required.
    if (sCampos.length() > 0) {
      query.append(sCampos.substring(0, sCampos.length() - 1));
    } else {
      throw new Exception("No existen columnas para actualizar");
    }

    sCampos = new StringBuilder("");
    for (Entry<String, ColumnaAnotado> entry : pkBean.entrySet()) {
      sCampos.append(entry.getValue().getColumBd()).append(" = ? AND ");
      // Key fields are added after the SET fields, so parameters bind SET values first and key
      // values last.
      camposJava.add(entry.getKey());
    }

    if (sCampos.length() > 0) {
      query.append(" WHERE ").append(sCampos.substring(0, sCampos.length() - 4));
    } else {
      throw new Exception("No existen columnas para la condicion");
    }
    MetodoAnotado metodo = new MetodoAnotado("_UPDATE", query.toString(), "UPDATE");
    metodo.setParams(camposJava);
    System.out.println("_UPDATE:"+query.toString());
    return metodo;
  }

  /**
   * Get Stament SELECT.
   *
   * @param isWhere Boolean.
   * @return MetodoAnotado.
   * @throws Exception Exception.
   */
  public MetodoAnotado getStamentSelect(boolean isWhere) throws Exception {
    if (isWhere) {
      return getStamentSelect( this.tabla.getNomTabla(),this.tabla.getMapaColumnasBean(), this.tabla.getMapaColumnasPKAnotados());
    } else {
      return getStamentSelect( this.tabla.getNomTabla(),this.tabla.getMapaColumnasBean(), null);
    }
  }

  /**
   * Get Stament SELECT.
   *
   * @param nomTabla    String.
   * @param selectColumns String[].
   * @param whereColum   Map[String, Object].
   * @return MetodoAnotado.
   * @throws Exception Exception.
   */
  public static MetodoAnotado getStamentSelect(String nomTabla, String[] selectColumns, Map<String, Object> whereColum) throws Exception {
    Map<String, ColumnaAnotado> columnas = new HashMap<>();
    for (String selectColumn : selectColumns) {
      columnas.put(selectColumn, new ColumnaAnotado(selectColumn, selectColumn));
    }

    Map<String, ColumnaAnotado> columnasPk = new HashMap<>();
    if (whereColum != null && whereColum.size() > 0) {
      for (Entry<String, Object> entry : whereColum.entrySet()) {
        columnasPk.put(entry.getKey(), new ColumnaAnotado(entry.getKey(), entry.getKey()));
      }
    }

    return getStamentSelect(nomTabla, columnas, columnasPk);
  }

  /**
   * Get Stament SELECT.
   *
   * @param nomTabla   String.
   * @param selectColumns Map[String, ColumnaAnotado].
   * @param whereColum Map[String, ColumnaAnotado].
   * @return MetodoAnotado.
   * @throws Exception Exception.
   */
  public static MetodoAnotado getStamentSelect(String nomTabla, Map<String, ColumnaAnotado> selectColumns, Map<String, ColumnaAnotado> whereColum) throws Exception {
    StringBuilder query = new StringBuilder("SELECT ");
    StringBuilder sCampos = new StringBuilder("");
    for (Entry<String, ColumnaAnotado> entry : selectColumns.entrySet()) {
      if(entry.getValue().isSelected()) {
        sCampos.append(entry.getValue().getColumBd()).append(",");
      }
    }

    // A length of 1 or less skips the column list and FROM, leaving only "SELECT " plus the table
    // name.
    if (sCampos.length() > 1) {
      query.append(sCampos.substring(0, sCampos.length() - 1)).append(" FROM ");
    }
    query.append(nomTabla);

    List<String> camposJava=new ArrayList<>();
    if (whereColum != null && whereColum.size() > 0) {
      sCampos = new StringBuilder("");
      for (Entry<String, ColumnaAnotado> entry : whereColum.entrySet()) {
        sCampos.append(entry.getValue().getColumBd()).append(" = ? AND ");
        camposJava.add(entry.getKey());
      }
      if (sCampos.length() > 0) {
        query.append(" WHERE ").append(sCampos.substring(0, sCampos.length() - 4));
      }
    }
    MetodoAnotado metodo = new MetodoAnotado("_FINDBYID", query.toString(), "SELECT");
    if (camposJava.size()>0) {
      metodo.setParams(camposJava);
    }
    // Every column is added as a result column, including ones excluded from the SELECT by
    // isSelected.
    for (Entry<String, ColumnaAnotado> entry : selectColumns.entrySet()) {
      metodo.getResultClass().add(entry.getValue());
    }
    System.out.println("_FINDBYID:"+query.toString());
    return metodo;
  }

  /**
   * Método para obtener el metodo anotado desde un query.
   *
   * @param query String con el query.
   * @return MetodoAnotado
   */
  public MetodoAnotado getStamentMetodoString(String query) {
    // A query that starts with none of the four keywords gets an empty operation code.
    String codOper="";
    if(query.trim().toUpperCase().startsWith("INSERT")){
      codOper="INSERT";
    } else if(query.trim().toUpperCase().startsWith("UPDATE")){
      codOper="UPDATE";
    } else  if(query.trim().toUpperCase().startsWith("DELETE")){
      codOper="DELETE";
    } else  if(query.trim().toUpperCase().startsWith("SELECT")){
      codOper="SELECT";
    }

    MetodoAnotado metodoAnotado= new MetodoAnotado(codOper,query,codOper);

    // Counts every "?" in the text, including ones inside string literals.
    Long count=query.chars().filter(c->c=='?').count();
    if(count==0){
      //Si existe un #{nombreCampo} en el string query
      reemplazarPorPatron(metodoAnotado,"\\#\\{([^}]+)\\}","?");
    }else{
      for (int i = 0; i <count ; i++) {
        // Positional queries get synthetic parameter names "p1", "p2", ... in placeholder order.
        metodoAnotado.getParams().add("p" + (i+1));
      }
      metodoAnotado.setTypeOper("INTERRO");
    }
    System.out.println("_FINDBYID:"+ metodoAnotado.getQuery());
    return metodoAnotado;
  }

  /**
   * Permite reemplazar los campos que se encuentren en el query.
   *
   * @param metodo Metodo previamente cargado en la clase Operacion.
   * @param patron String
   * @param value String
   */
  private void reemplazarPorPatron(MetodoAnotado metodo, String patron, String value) {
    Pattern limpiar = Pattern.compile(patron);
    Matcher buscar = limpiar.matcher(metodo.getQuery());

    // The matcher runs on the original query while the stored query is rewritten; replaceFirst
    // with the quoted token replaces the earliest remaining occurrence each time.
    while (buscar.find()) {
      String token = buscar.group();
      String tokenKey = buscar.group(1);
      metodo.getParams().add(tokenKey);
      metodo.setQuery(metodo.getQuery().replaceFirst(Pattern.quote(token), value));
    }
  }

  /**
   * Metodo que busca los atributos y se crea un mapa con key: nombre de atributo y valor: objecto de columna anotado.
   *
   * @param clase                      Class: Clase cuyos campos se recorren.
   * @param listaColumnasBean          java.util.Map<java.lang.String, persistence.api.sqlite.ColumnaAnotado>: Mapa de columnas recuperadas desde los campos.
   * @param mapColumnasPkPoratadosBean java.util.Map<java.lang.String, persistence.api.sqlite.ColumnaAnotado>: Mapa de columnas que son parte de la Primary Key.
   */
  private void buscarColumnasBean(Class clase, Map<String, ColumnaAnotado> listaColumnasBean,  Map<String, ColumnaAnotado> mapColumnasPkPoratadosBean) {
    for (Field field : clase.getDeclaredFields()) {
      if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue; // una constante no es columna
      ColumnaAnotado columna = getColumnaAnotado(field);
      listaColumnasBean.put(field.getName(), columna);
      if(columna.isPrimaryKey()){
        mapColumnasPkPoratadosBean.put(field.getName(), columna);
      }
    }

    for (Field field : clase.getSuperclass().getDeclaredFields()) {
      if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
      ColumnaAnotado columna = getColumnaAnotado(field);
      // Superclass fields are put under the same field-name keys, so a field with the same name
      // overwrites the subclass entry.
      listaColumnasBean.put(field.getName(), columna);
      if(columna.isPrimaryKey()){
        mapColumnasPkPoratadosBean.put(field.getName(), columna);
      }
    }
  }

  /**
   * Método que crea un objecto columna anotado custom con nombre de campo y valor si el campo cuenta con la anotacion Columna.
   *
   * @param field Field: Nombre del campo y valor.
   * @return el objecto columna anotado. Objecto  columna anotado  con valor custom.
   */
  private static ColumnaAnotado getColumnaAnotado(Field field) {
    ColumnaAnotado columna = new ColumnaAnotado();
    columna.setJavaType(field.getType());
    Columna columnaAnotado = field.getAnnotation(Columna.class);

    if (columnaAnotado != null) {
      columna.setAnotado(true);
      // An empty nombre leaves columBd empty so that setColumnaJava on the next line derives the
      // name from the field.
      columna.setColumBd(columnaAnotado.nombre());
      columna.setColumnaJava(field.getName());
      columna.setPrimaryKey(columnaAnotado.unico());
      columna.setSelected(columnaAnotado.selected());
      columna.setInserted(columnaAnotado.inserted());
      columna.setUpdated(columnaAnotado.updated());
    } else {
      // Unannotated fields use the field name unchanged as the column name and are never part of
      // the key.
      columna.setColumBd(field.getName());
      columna.setColumnaJava(field.getName());
    }
    return columna;
  }

  /**
   * Obtener tabla.
   *
   * @return el tabla
   */
  public TablaAnotado getTabla() {
    return tabla;
  }
}
