/*
 * Holds the settings for one database method: its name, SQL text, operation type, parameter names,
 * three lists of column mappings, the expected return class and a prepared statement. Everything
 * starts empty or unset and is filled in through the setters. The two finder methods look up a
 * mapping in any of these lists.
 */
package persistence.api.sqlite;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

public class MetodoAnotado {

  private String name;
  private String query;
  private String typeOper;
  /**
   * Starts as an empty list, so the three-argument constructor leaves no null list.
   */
  private List<String> params = new ArrayList<>();
  private List<ColumnaAnotado> parameterClass = new ArrayList<>();
  private List<ColumnaAnotado> resultMap = new ArrayList<>();
  private List<ColumnaAnotado> resultClass = new ArrayList<>();
  private Class<?> claseReturn;
  private PreparedStatement statement;

  public MetodoAnotado(String name, String query, String typeOper) {
    this.name = name;
    this.query = query;
    this.typeOper = typeOper;
  }

  /**
   * Stores the caller's list itself rather than a copy, so later changes to that list show up
   * here.
   */
  public MetodoAnotado(String name, String query, String typeOper, List<String> params) {
    this.name = name;
    this.query = query;
    this.typeOper = typeOper;
    this.params = params;
  }
  
  /**
   * Scans in list order and returns the first column whose database name matches, ignoring case,
   * or null when none does. For example, "NOMBRE" matches "nombre". A null argument matches
   * nothing.
   */
  public ColumnaAnotado findColumnaBD(List<ColumnaAnotado> lista,String columBd){
	  for (ColumnaAnotado col : lista){
		  if(col.getColumBd().equalsIgnoreCase(columBd))
		    return col;
	  }
	  return null;
  }
  
  /**
   * Works like findColumnaBD but compares the Java-side name.
   */
  public ColumnaAnotado findColumnaJava(List<ColumnaAnotado> lista,String columJava){
	  for (ColumnaAnotado col : lista){
		  if(col.getColumnaJava().equalsIgnoreCase(columJava))
		    return col;
	  }
	  return null;
  }
  

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getQuery() {
    return query;
  }

  public void setQuery(String query) {
    this.query = query;
  }

  public String getTypeOper() {
    return typeOper;
  }

  public void setTypeOper(String typeOper) {
    this.typeOper = typeOper;
  }

  public List<String> getParams() {
    return params;
  }

  public void setParams(List<String> params) {
    this.params = params;
  }

  public List<ColumnaAnotado> getResultMap() {
    return resultMap;
  }

  /**
   * Like the other list setters, this swaps in the given reference and drops the old list.
   */
  public void setResultMap(List<ColumnaAnotado> resultMap) {
    this.resultMap = resultMap;
  }

  public List<ColumnaAnotado> getParameterClass() {
    return parameterClass;
  }

  public void setParameterClass(List<ColumnaAnotado> parameterClass) {
    this.parameterClass = parameterClass;
  }

  public List<ColumnaAnotado> getResultClass() {
    return resultClass;
  }

  public void setResultClass(List<ColumnaAnotado> resultClass) {
    this.resultClass = resultClass;
  }

  public Class<?> getClaseReturn() {
    return claseReturn;
  }

  public void setClaseReturn(Class<?> claseReturn) {
    this.claseReturn = claseReturn;
  }

  public PreparedStatement getStatement() {
    return statement;
  }

  /**
   * Stays null until it is set here. Nothing in this class builds it from query.
   */
  public void setStatement(PreparedStatement statement) {
    this.statement = statement;
  }

 
}
