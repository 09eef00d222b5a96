/*
 * Holds the mapping of one bean property to a database column: column name, Java property name,
 * Java type, key flag, query replace text and whether the column joins SELECT, INSERT and UPDATE
 * statements. ManagerReflection fills one per field, from the Columna annotation when present, and
 * its statement builders read the column name and these flags. When no column name is given, one
 * is derived from the Java name.
 */
package persistence.api.sqlite;

/**
 * Clase que almacena la columna anotadaque s va a recuperar.
 */
public class ColumnaAnotado {

    /** Nombre de la columna en BD. */
    private String columBd;
    /** Nombre el campo en Java. */
    private String columnaJava;
    /** Tipo Java del campo. */
    private Class<?> javaType;
    /** Si es parte de Primary key. */
    private boolean primaryKey = false;

    /** Campo a reemplazar en query. */
    private String replace;

    /** Indica si la propiedad tiene la anotacion Columna. */
    private boolean anotado = false;
    
    /**
     * All three default to true, so a field without the Columna annotation is selected, inserted
     * and updated.
     */
    private boolean selected=true;
    private boolean inserted=true;
    private boolean updated=true;

    /**
     * Constructor vacio.
     */
    public ColumnaAnotado() {
        super();
    }

    public ColumnaAnotado(String columBd, String columnaJava) {
        super();
        this.columBd = columBd;
        this.columnaJava = columnaJava;
        // A null or empty column name is replaced by the derived one, so columnaJava must then be
        // non-null.
        if(this.columBd==null || this.columBd.equals("")){
            this.columBd = setCamelCase( columnaJava);
        }
    }

    public ColumnaAnotado(String columBd, String columnaJava, boolean primaryKey) {
        super();
        this.primaryKey = primaryKey;
        this.columBd = columBd;
        this.columnaJava = columnaJava;
        if(this.columBd==null || this.columBd.equals("")){
            this.columBd = setCamelCase( columnaJava);
        }
    }

    public void setColumBd(String columBd) {
        this.columBd = columBd;
    }

    public void setColumnaJava(String columnaJava) {
        this.columnaJava = columnaJava;
        // Derivation happens only while columBd is still null or empty, so an explicit name must
        // be set before this call; getColumnaAnotado calls setColumBd first for that reason.
        if(this.columBd==null || this.columBd.equals("")){
            this.columBd = setCamelCase( columnaJava);
        }
    }

    public String getColumBd() {
        return columBd;
    }

    public String getColumnaJava() {
        return columnaJava;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public Class<?> getJavaType() {
        return javaType;
    }

    public void setJavaType(Class<?> javaType) {
        this.javaType = javaType;
    }

    public String getReplace() {
        return replace;
    }

    public void setReplace(String replace) {
        this.replace = replace;
    }

    public boolean isAnotado() {
        return anotado;
    }

    public void setAnotado(boolean anotado) {
        this.anotado = anotado;
    }

    public boolean isSelected() {
      return selected;
    }

    public void setSelected(boolean selected) {
      this.selected = selected;
    }

    /**
     * Puts an underscore before each uppercase letter and leaves every other character unchanged,
     * e.g. "numRuc" gives "num_Ruc" and "Id" gives "_Id".
     */
    private String setCamelCase(String columnaJava) {
        StringBuilder camel = new StringBuilder();
        char[] caracteres = columnaJava.toCharArray();
        for (int i = 0; i < caracteres.length; i++) {
            if (Character.isUpperCase(caracteres[i])) {
                camel.append("_").append(String.valueOf(caracteres[i]).toUpperCase());
            } else {
                camel.append(caracteres[i]);
            }
        }
        return camel.toString();
    }

  public boolean isInserted() {
    return inserted;
  }

  public boolean isUpdated() {
    return updated;
  }

  public void setInserted(boolean inserted) {
    this.inserted = inserted;
  }

  public void setUpdated(boolean updated) {
    this.updated = updated;
  }
}
