/*
 * Serializable holder pairing a list of exchange-rate entries
 * (ListaTipoCambioResponse.ListTipoCambioMasivos) with a ValidacionErroresTC result. It only
 * stores and returns the references it is given. Java serialization also writes both fields, so
 * their runtime types must be Serializable for that to succeed.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import java.io.Serializable;
import java.util.List;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.ListaTipoCambioResponse;

public class ImportarTipoCambio implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaTipoCambio;
    private ValidacionErroresTC listaDetalle;

    /**
     * Leaves both fields null until the setters are called. Callers reading right after this
     * constructor must handle null.
     */
    public ImportarTipoCambio() {
    }

    /**
     * Both references are stored as given, not copied, so later changes to the passed list are
     * visible through getListaTipoCambio.
     */
    public ImportarTipoCambio(List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaTipoCambio, ValidacionErroresTC listaDetalle) {
        this.listaTipoCambio = listaTipoCambio;
        this.listaDetalle = listaDetalle;
    }

    public List<ListaTipoCambioResponse.ListTipoCambioMasivos> getListaTipoCambio() {
        return listaTipoCambio;
    }

    public void setListaTipoCambio(List<ListaTipoCambioResponse.ListTipoCambioMasivos> listaTipoCambio) {
        this.listaTipoCambio = listaTipoCambio;
    }

    public ValidacionErroresTC getListaDetalle() {
        return listaDetalle;
    }

    public void setListaDetalle(ValidacionErroresTC listaDetalle) {
        this.listaDetalle = listaDetalle;
    }

}
