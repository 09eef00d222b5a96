package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.ws.dto;

/**
 * Clase que contiene el objeto llave.
 */
public class KeyUsu {

    /**
     * Numero de ruc.
     */
    private String numRuc;

    /**
     * Codigo del libro.
     */
    private String codLibro;

    /**
     * Periodo.
     */
    private String perTribu;

    /**
     * Constructor por defecto.
     */
    public KeyUsu() {
        super();

    }

    /**
     * Constructor con parametros.
     *
     * @param numRuc numero de ruc.
     * @param codLibro codigo del libro.
     * @param perTribu periodo.
     */
    public KeyUsu(String numRuc, String codLibro, String perTribu) {
        // All three key parts are stored as passed, so any may be null after construction.
        super();
        this.numRuc = numRuc;
        this.codLibro = codLibro;
        this.perTribu = perTribu;

    }

    /**
     * Getters and setters hold values as given; no trimming or validation is applied to the ruc,
     * book code or period.
     */
    public String getNumRuc() {
        return numRuc;
    }

    public void setNumRuc(String numRuc) {
        this.numRuc = numRuc;
    }

    public String getCodLibro() {
        return codLibro;
    }

    public void setCodLibro(String codLibro) {
        this.codLibro = codLibro;
    }

    public String getPerTribu() {
        return perTribu;
    }

    public void setPerTribu(String perTribu) {
        this.perTribu = perTribu;
    }

}
