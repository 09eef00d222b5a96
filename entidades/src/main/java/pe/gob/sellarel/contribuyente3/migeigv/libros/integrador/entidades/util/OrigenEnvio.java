package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Medio de envio de comprobantes del emisor/receptor
 */
public enum OrigenEnvio {

    /**
     * Envio desde el portal web.
     */
    PORTAL_WEB(1, "Portal web"),
    /**
     * Aplicación cliente para el uso de servicio Web
     */
    SERVICIO_WEB(2, "Servicio web"),
    /**
     * Utilitario de servicio cliente.
     */
    UTILITARIO(4, "Utilitario (Servicio cliente)"),
    /**
     * Aplicación cliente de escritorio.
     */
    CLIENTE_DESKTOP(3, "Cliente desktop"),
    /**
     * Envio desde la intranet.
     */
    INTRANET(5, "Intranet");

    /**
     * The codes are not in declaration order: UTILITARIO is 4 and CLIENTE_DESKTOP is 3.
     */
    private final int codigo;
    private final String descripcion;

    private static final Map<Integer, OrigenEnvio> byCodigo = new HashMap<>();

    static {
        for (OrigenEnvio e : values()) {
            // A duplicate code makes class initialisation fail, so the enum cannot load at all.
            if (byCodigo.put(e.getCodigo(), e) != null) {
                throw new IllegalArgumentException("Error, valor duplicado en OrigenEnvio.Codigo: " + e.name());
            }
        }
    }

    OrigenEnvio(int cod, String descripcion) {
        this.codigo = cod;
        this.descripcion = descripcion;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public static OrigenEnvio getByCodigo(Integer cod) {
        // Returns null for an unknown or null code.
        return byCodigo.get(cod);
    }
}
