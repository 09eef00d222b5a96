package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util;

/**
 * Elemento de un combo: valor, descripcion mostrada y tipo.
 */
public class ComboItem {

    private String valor;
    private String descripcion;
    private String tipo;

    /**
     * Every field starts null, including tipo.
     */
    public ComboItem() {
    }

    /**
     * tipo stays null with this constructor.
     */
    public ComboItem(String valor, String descripcion) {
        this.valor = valor;
        this.descripcion = descripcion;
    }

    public String getValor() { return valor; }
    public void setValor(String valor) { this.valor = valor; }
    public String getDescripcion() { return descripcion; }
    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }
    public String getTipo() { return tipo; }
    public void setTipo(String tipo) { this.tipo = tipo; }

    /**
     * Combo renderers that call toString show descripcion rather than valor; this returns null
     * when descripcion was never set.
     */
    @Override
    public String toString() {
        return descripcion;
    }
}
