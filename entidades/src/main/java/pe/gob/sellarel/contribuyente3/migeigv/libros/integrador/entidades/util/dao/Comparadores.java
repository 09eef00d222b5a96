package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.dao;

/**
 * IN and IS write only the operator with no parentheses or NULL, so the value text must supply
 * them.
 */
public enum Comparadores {
    /**
     * SQL comparison operators; each carries its own surrounding spaces, as OperadoresLogicos does,
     * so the text joins the column and the value directly.
     */
    IGUAL(" = "), DIFERENTE(" <> "), MAYOR(" > "), MAYORIGUAL(" >= "), MENOR(" < "), MENORIGUAL(" <= "),
    IN(" in "), IS(" is ");

    String comparador;

    Comparadores(String comparador) {
        this.comparador = comparador;
    }

    public String getComparador() {
        return comparador;
    }
}
