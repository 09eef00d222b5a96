/*
 * A mutable holder of four String fields with hand-written accessors, not Serializable, plus a
 * public date-pattern constant.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

public class ListaContribuyentesBloqueados {

    /**
     * The pattern gives two-digit day and month and a four-digit year separated by slashes, in the
     * form expected by SimpleDateFormat and DateTimeFormatter.
     */
    public static final String ddMMyyyy_SLASH  = "dd/MM/yyyy";

    private String numDocId;
    private String codTipSujeto;
    /**
     * Both validity dates are kept as unparsed text, and their setters do not check them against
     * the pattern.
     */
    private String fecVigIni;
    private String fecVigFin;

    public String getNumDocId() {
        return numDocId;
    }

    public void setNumDocId(String numDocId) {
        this.numDocId = numDocId;
    }

    public String getCodTipSujeto() {
        return codTipSujeto;
    }

    public void setCodTipSujeto(String codTipSujeto) {
        this.codTipSujeto = codTipSujeto;
    }

    public String getFecVigIni() {
        return fecVigIni;
    }

    public void setFecVigIni(String fecVigIni) {
        this.fecVigIni = fecVigIni;
    }

    public String getFecVigFin() {
        return fecVigFin;
    }

    public void setFecVigFin(String fecVigFin) {
        this.fecVigFin = fecVigFin;
    }
}
