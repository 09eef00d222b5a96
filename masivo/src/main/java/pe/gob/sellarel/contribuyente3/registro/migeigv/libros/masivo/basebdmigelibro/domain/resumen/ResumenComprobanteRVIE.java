/*
 * Pairs a list of DetalleResumenVenta rows with one MontoConsolidadoVenta of totals. Both fields
 * start null, and passing MontoConsolidadoVenta.build() to the setter gives zeroed totals. The
 * fields are package-private, so classes in the same package can write them directly.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen;

import java.util.List;

public class ResumenComprobanteRVIE {
    List<DetalleResumenVenta> lisDetallesResumenVentas;
    MontoConsolidadoVenta montosConsolidadosVentas;

    public List<DetalleResumenVenta> getLisDetallesResumenVentas() {
        return lisDetallesResumenVentas;
    }

    public void setLisDetallesResumenVentas(List<DetalleResumenVenta> lisDetallesResumenVentas) {
        this.lisDetallesResumenVentas = lisDetallesResumenVentas;
    }

    public MontoConsolidadoVenta getMontosConsolidadosVentas() {
        return montosConsolidadosVentas;
    }

    public void setMontosConsolidadosVentas(MontoConsolidadoVenta montosConsolidadosVentas) {
        this.montosConsolidadosVentas = montosConsolidadosVentas;
    }
}
