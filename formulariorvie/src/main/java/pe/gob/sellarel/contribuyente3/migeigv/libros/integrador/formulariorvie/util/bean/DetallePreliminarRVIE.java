package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import java.io.Serializable;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;

/**
 * Row model for one voucher type in the preliminary detail. The type code and description are
 * bindable; the detail list is kept by reference.
 */
public class DetallePreliminarRVIE {

    /**
     * The two text fields are final and only their values change, so a binding made on the
     * returned property stays attached to this row.
     */
    private final StringProperty codTipoComprobante;
    private final StringProperty descripcionTipoComprobante;
    private ObservableList<DetallePreliminarCasilla> listaDetalle;

    /**
     * The detail list is stored as given, not copied. Later changes by the caller show in this
     * row.
     */
    public DetallePreliminarRVIE(String codTipoComprobante, String descripcionTipoComprobante, ObservableList<DetallePreliminarCasilla> detalle) {
        this.codTipoComprobante = new SimpleStringProperty(codTipoComprobante);
        this.descripcionTipoComprobante = new SimpleStringProperty(descripcionTipoComprobante);
        this.listaDetalle = detalle;
    }

    /**
     * Returns the live property, not a snapshot; setting its value also changes what
     * getCodTipoComprobante returns.
     */
    public StringProperty getCodTipoComprobanteProperty() {
        return codTipoComprobante;
    }

    public StringProperty getDescripcionTipoComprobanteProperty() {
        return descripcionTipoComprobante;
    }

    public String getCodTipoComprobante() {
        return codTipoComprobante.get();
    }

    public String getDescripcionTipoComprobante() {
        return descripcionTipoComprobante.get();
    }

    /**
     * Returns the list this row holds, as passed to the constructor or setter, not a copy; it is
     * null if null was passed.
     */
    public ObservableList<DetallePreliminarCasilla> getListaDetalle() {
        return listaDetalle;
    }

    /**
     * The argument is cast to ObservableList, so callers must pass an ObservableList. A plain List
     * fails here with a ClassCastException.
     */
    public void setListaDetalle(List<DetallePreliminarCasilla> listaDetalle) {
        this.listaDetalle = (ObservableList<DetallePreliminarCasilla>) listaDetalle;
    }

    /**
     * Serializable detail line shown under a voucher type. All values, including the amount, are
     * kept as text exactly as received.
     */
    public static class DetallePreliminarCasilla implements Serializable {
        /**
         * Fixed at 1L so instances serialized before a compatible field change still read back;
         * changing it makes earlier serialized data unreadable.
         */
        private static final long serialVersionUID = 1L;
        private String tipoCDP;
        private String nroSerie;
        private String numero;
        private String fecEmision;
        private String ruc;
        private String montBase;

        /**
         * Values are stored without checks; null and empty strings are kept as given.
         */
        public DetallePreliminarCasilla(String tipoCDP, String nroSerie, String numero, String fecEmision, String ruc, String montBase) {
            this.tipoCDP = tipoCDP;
            this.nroSerie = nroSerie;
            this.numero = numero;
            this.fecEmision = fecEmision;
            this.ruc = ruc;
            this.montBase = montBase;
        }

        public String getTipoCDP() {
            return tipoCDP;
        }

        public void setTipoCDP(String tipoCDP) {
            this.tipoCDP = tipoCDP;
        }

        public String getNroSerie() {
            return nroSerie;
        }

        public void setNroSerie(String nroSerie) {
            this.nroSerie = nroSerie;
        }

        public String getNumero() {
            return numero;
        }

        public void setNumero(String numero) {
            this.numero = numero;
        }

        public String getFecEmision() {
            return fecEmision;
        }

        public void setFecEmision(String fecEmision) {
            this.fecEmision = fecEmision;
        }

        public String getRuc() {
            return ruc;
        }

        public void setRuc(String ruc) {
            this.ruc = ruc;
        }

        public String getMontBase() {
            return montBase;
        }

        public void setMontBase(String montBase) {
            this.montBase = montBase;
        }
    }

}
