/*
 * Names two books by their code and description. A static map built at class load turns a code
 * string back into its constant.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.util.HashMap;
import java.util.Map;

public enum TipoLibro {
    RVIE("140000", "Registro de Ventas e Ingresos Electrónicos"),
    RCE("080000", "Registro de Compras Electrónicas");

    private final String codigo;
    private final String descripcion;
    private static final Map<String, TipoLibro> byCodigo = new HashMap<String, TipoLibro>();
    static {
        // Each code must be unique. A duplicate makes put return the earlier constant and fails
        // class loading with the exception.
        for (TipoLibro e : TipoLibro.values()) {
            if (byCodigo.put(e.getCodigo(), e) != null) {
                throw  new IllegalArgumentException("Error, valor duplicado en TipoLibro.Codigo: " + e.name());
            }
        }
    }
    TipoLibro(String codigo, String descripcion){
        this.codigo = codigo;
        this.descripcion = descripcion;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Exact string match, so leading zeros matter: "080000" finds RCE but "80000" returns null.
     */
    public static TipoLibro getByCodigo(String codigo) {
        return byCodigo.get(codigo);
    }
}
