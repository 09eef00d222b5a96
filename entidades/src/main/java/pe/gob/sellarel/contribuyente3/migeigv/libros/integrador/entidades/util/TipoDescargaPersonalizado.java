/*
 * Names two download modes, each with a one-letter code and a description. A static map built at
 * class load turns a code back into its constant.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.util.HashMap;
import java.util.Map;

public  enum  TipoDescargaPersonalizado {
    COMPLETA("C", "Data completa desde el inicio del periodo"),
    DELTA("D", "Data faltante determinada por la fecha creación/modificación o num fragmento.");

    private final String codigo;

    private final String descripcion;
    private static final Map<String, TipoDescargaPersonalizado> byCodigo = new HashMap<String, TipoDescargaPersonalizado>();
    static {
        // This runs after all constants exist. A repeated code throws here, which makes class
        // initialization fail, so two constants can never share a code.
        for (TipoDescargaPersonalizado e : TipoDescargaPersonalizado.values()) {
            if (byCodigo.put(e.getCodigo(), e) != null) {
                throw new IllegalArgumentException("Error, valor duplicado en TipoDelta.Codigo: " + e.name());
            }
        }
    }
    TipoDescargaPersonalizado(String codigo, String descripcion){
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
     * The lookup is case-sensitive, and an unknown or null code returns null.
     */
    public static TipoDescargaPersonalizado getByCodigo(String codigo) {
        return byCodigo.get(codigo);
    }
}
