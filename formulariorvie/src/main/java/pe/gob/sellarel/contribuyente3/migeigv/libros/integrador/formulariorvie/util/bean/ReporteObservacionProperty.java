/*
 * Holds one row of an observation report as seventeen JavaFX string properties, so a table or form
 * can bind to each column and see later edits. The constructor wraps each argument in its own
 * SimpleStringProperty, in the order the fields are declared. After that, every column has three
 * members: a getter that reads the current value, a setter that writes into the same property
 * object, and an xxxProperty() accessor that hands out that object itself. The property objects
 * are final and never replaced, so anything bound to them stays bound for the life of the row.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class ReporteObservacionProperty {
    /**
     * Each field is created once in the constructor. Setters change the value inside the property,
     * never the reference, so listeners and bindings attached through an accessor keep working.
     */
    private final StringProperty archivoCargado;
    private final StringProperty numOperacion;
    private final StringProperty campoRegistro;
    /**
     * Dates are plain strings, and their format is whatever the caller supplies; nothing here
     * parses or checks them.
     */
    private final StringProperty fechaEmision;
    private final StringProperty fechaPago;
    private final StringProperty tipoCP;
    private final StringProperty numSerie;
    private final StringProperty numero;
    private final StringProperty tipoDocAdquiriente;
    private final StringProperty numDocAdquiriente;
    private final StringProperty nombreApellido;
    /**
     * Amounts are kept as strings exactly as passed in, with no parsing, rounding or number format
     * applied here. Any arithmetic or numeric sort must convert them first; a text sort puts
     * "100.00" before "20.00".
     */
    private final StringProperty mtoVentaGravada;
    private final StringProperty mtoTotalCP;
    private final StringProperty codigoObservacion;
    private final StringProperty descripcionObservacion;
    private final StringProperty valorObservacion;
    private final StringProperty semaforoObservacion;

    /**
     * The seventeen String arguments are matched by position, so swapping two of them compiles
     * without error and shows values under the wrong column. A null argument is accepted: the
     * property then holds null and the matching getter returns null.
     */
    public ReporteObservacionProperty(String archivoCargado, String numOperacion, String campoRegistro, String fechaEmision, String fechaPago, String tipoCP,
                                      String numSerie, String numero, String tipoDocAdquiriente, String numDocAdquiriente, String nombreApellido,
                                      String mtoVentaGravada, String mtoTotalCP, String codigoObservacion, String descripcionObservacion, String valorObservacion, String semaforoObservacion) {
        this.archivoCargado = new SimpleStringProperty(archivoCargado);
        this.numOperacion = new SimpleStringProperty(numOperacion);
        this.campoRegistro = new SimpleStringProperty(campoRegistro);
        this.fechaEmision = new SimpleStringProperty(fechaEmision);
        this.fechaPago = new SimpleStringProperty(fechaPago);
        this.tipoCP = new SimpleStringProperty(tipoCP);
        this.numSerie = new SimpleStringProperty(numSerie);
        this.numero = new SimpleStringProperty(numero);
        this.tipoDocAdquiriente = new SimpleStringProperty(tipoDocAdquiriente);
        this.numDocAdquiriente = new SimpleStringProperty(numDocAdquiriente);
        this.nombreApellido = new SimpleStringProperty(nombreApellido);
        this.mtoVentaGravada = new SimpleStringProperty(mtoVentaGravada);
        this.mtoTotalCP = new SimpleStringProperty(mtoTotalCP);
        this.codigoObservacion = new SimpleStringProperty(codigoObservacion);
        this.descripcionObservacion = new SimpleStringProperty(descripcionObservacion);
        this.valorObservacion = new SimpleStringProperty(valorObservacion);
        this.semaforoObservacion = new SimpleStringProperty(semaforoObservacion);
    }

    public String getArchivoCargado() {
        return archivoCargado.get();
    }

    /**
     * Follows the xxxProperty() naming that JavaFX's PropertyValueFactory looks up for the name
     * "archivoCargado". That lets a table cell observe this property directly instead of a
     * one-time copy of the value.
     */
    public StringProperty archivoCargadoProperty() {
        return archivoCargado;
    }

    /**
     * Writing through the setter fires change events on the same object that
     * archivoCargadoProperty() returns, so a bound cell refreshes. Setting a value equal to the
     * current one fires no change event, and if the property has been bound to another observable,
     * set throws a RuntimeException instead.
     */
    public void setArchivoCargado(String archivoCargado) {
        this.archivoCargado.set(archivoCargado);
    }

    public String getNumOperacion() {
        return numOperacion.get();
    }

    public StringProperty numOperacionProperty() {
        return numOperacion;
    }

    public void setNumOperacion(String numOperacion) {
        this.numOperacion.set(numOperacion);
    }

    public String getCampoRegistro() {
        return campoRegistro.get();
    }

    public StringProperty campoRegistroProperty() {
        return campoRegistro;
    }

    public void setCampoRegistro(String campoRegistro) {
        this.campoRegistro.set(campoRegistro);
    }

    public String getFechaEmision() {
        return fechaEmision.get();
    }

    public StringProperty fechaEmisionProperty() {
        return fechaEmision;
    }

    public void setFechaEmision(String fechaEmision) {
        this.fechaEmision.set(fechaEmision);
    }

    public String getFechaPago() {
        return fechaPago.get();
    }

    public StringProperty fechaPagoProperty() {
        return fechaPago;
    }

    public void setFechaPago(String fechaPago) {
        this.fechaPago.set(fechaPago);
    }

    public String getTipoCP() {
        return tipoCP.get();
    }

    public StringProperty tipoCPProperty() {
        return tipoCP;
    }

    public void setTipoCP(String tipoCP) {
        this.tipoCP.set(tipoCP);
    }

    public String getNumSerie() {
        return numSerie.get();
    }

    public StringProperty numSerieProperty() {
        return numSerie;
    }

    public void setNumSerie(String numSerie) {
        this.numSerie.set(numSerie);
    }

    public String getNumero() {
        return numero.get();
    }

    public StringProperty numeroProperty() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero.set(numero);
    }

    public String getTipoDocAdquiriente() {
        return tipoDocAdquiriente.get();
    }

    public StringProperty tipoDocAdquirienteProperty() {
        return tipoDocAdquiriente;
    }

    public void setTipoDocAdquiriente(String tipoDocAdquiriente) {
        this.tipoDocAdquiriente.set(tipoDocAdquiriente);
    }

    public String getNumDocAdquiriente() {
        return numDocAdquiriente.get();
    }

    public StringProperty numDocAdquirienteProperty() {
        return numDocAdquiriente;
    }

    public void setNumDocAdquiriente(String numDocAdquiriente) {
        this.numDocAdquiriente.set(numDocAdquiriente);
    }

    public String getNombreApellido() {
        return nombreApellido.get();
    }

    public StringProperty nombreApellidoProperty() {
        return nombreApellido;
    }

    public void setNombreApellido(String nombreApellido) {
        this.nombreApellido.set(nombreApellido);
    }

    public String getMtoVentaGravada() {
        return mtoVentaGravada.get();
    }

    public StringProperty mtoVentaGravadaProperty() {
        return mtoVentaGravada;
    }

    public void setMtoVentaGravada(String mtoVentaGravada) {
        this.mtoVentaGravada.set(mtoVentaGravada);
    }

    public String getMtoTotalCP() {
        return mtoTotalCP.get();
    }

    public StringProperty mtoTotalCPProperty() {
        return mtoTotalCP;
    }

    public void setMtoTotalCP(String mtoTotalCP) {
        this.mtoTotalCP.set(mtoTotalCP);
    }

    /**
     * The code, description and value of the observation are independent properties. Nothing here
     * keeps them consistent, so updating the code leaves the description unchanged.
     */
    public String getCodigoObservacion() {
        return codigoObservacion.get();
    }

    public StringProperty codigoObservacionProperty() {
        return codigoObservacion;
    }

    public void setCodigoObservacion(String codigoObservacion) {
        this.codigoObservacion.set(codigoObservacion);
    }

    public String getDescripcionObservacion() {
        return descripcionObservacion.get();
    }

    public StringProperty descripcionObservacionProperty() {
        return descripcionObservacion;
    }

    public void setDescripcionObservacion(String descripcionObservacion) {
        this.descripcionObservacion.set(descripcionObservacion);
    }

    public String getValorObservacion() {
        return valorObservacion.get();
    }

    public StringProperty valorObservacionProperty() {
        return valorObservacion;
    }

    public void setValorObservacion(String valorObservacion) {
        this.valorObservacion.set(valorObservacion);
    }

    /**
     * Any string or null is accepted for this column; no set of allowed values is enforced here.
     */
    public String getSemaforoObservacion() {
        return semaforoObservacion.get();
    }

    public StringProperty semaforoObservacionProperty() {
        return semaforoObservacion;
    }

    public void setSemaforoObservacion(String semaforoObservacion) {
        this.semaforoObservacion.set(semaforoObservacion);
    }
}
