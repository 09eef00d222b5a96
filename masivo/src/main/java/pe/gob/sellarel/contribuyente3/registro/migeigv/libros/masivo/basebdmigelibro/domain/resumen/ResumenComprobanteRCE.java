/*
 * Groups a list of DetalleResumenCompra rows with two sets of consolidated totals, one of type
 * MontoConsolidadoCompra and one of type MontoConsolidadoCompraND. No field is initialised, so
 * each stays null until its setter runs. The fields have no access modifier, so other classes in
 * this package can also read and write them directly.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen;

import java.util.List;

public class ResumenComprobanteRCE {
    List<DetalleResumenCompra> lisDetallesResumenCompras;
    MontoConsolidadoCompra montosConsolidadosCompras;
    MontoConsolidadoCompraND montosConsolidadosComprasND;

    public List<DetalleResumenCompra> getLisDetallesResumenCompras() {
        return lisDetallesResumenCompras;
    }

    public void setLisDetallesResumenCompras(List<DetalleResumenCompra> lisDetallesResumenCompras) {
        this.lisDetallesResumenCompras = lisDetallesResumenCompras;
    }

    public MontoConsolidadoCompra getMontosConsolidadosCompras() {
        return montosConsolidadosCompras;
    }

    public void setMontosConsolidadosCompras(MontoConsolidadoCompra montosConsolidadosCompras) {
        this.montosConsolidadosCompras = montosConsolidadosCompras;
    }

    public MontoConsolidadoCompraND getMontosConsolidadosComprasND() {
        return montosConsolidadosComprasND;
    }

    public void setMontosConsolidadosComprasND(MontoConsolidadoCompraND montosConsolidadosComprasND) {
        this.montosConsolidadosComprasND = montosConsolidadosComprasND;
    }
}
