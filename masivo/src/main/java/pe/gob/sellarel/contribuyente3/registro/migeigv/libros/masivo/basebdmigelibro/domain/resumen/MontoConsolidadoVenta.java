/*
 * Carries a document count and seventeen BigDecimal totals, each with a getter and setter and no
 * other logic. build() creates an instance and runs porDefecto(), which sets the count to 0 and
 * every total to zero at scale 2. Because porDefecto() is public and returns this, it can also
 * reset an existing object in place, which discards its earlier totals. An instance made with new
 * and not reset has every total null, so arithmetic on a getter result throws NullPointerException
 * until a setter or porDefecto() fills it.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen;

import java.math.BigDecimal;

public class MontoConsolidadoVenta {
    /**
     * An int field starts at 0 even without porDefecto(), unlike the BigDecimal totals below,
     * which start null.
     */
    private int cntTotalDocumentos;
    private BigDecimal mtoTotalValFactExpo;
    private BigDecimal mtoTotalBIGravada;
    private BigDecimal mtoTotalDsctoBI;
    private BigDecimal mtoTotalIGV;
    private BigDecimal mtoTotalDsctoIGV;
    private BigDecimal mtoTotalExonerado;
    private BigDecimal mtoTotalInafecto;
    private BigDecimal mtoTotalISC;
    private BigDecimal mtoTotalBIIvap;
    private BigDecimal mtoTotalIvap;
    private BigDecimal mtoTotalIcbp;
    private BigDecimal mtoTotalOtrosTrib;
    private BigDecimal mtoSumTotalCP;
    private BigDecimal mtoTotalValorFob;
    private BigDecimal mtoTotalValorRefOperGratuitas;
    private BigDecimal mtoTotalPorcParticipacion;
    private BigDecimal mtoTotalValorFobDolar;

    public int getCntTotalDocumentos() {
        return cntTotalDocumentos;
    }

    public void setCntTotalDocumentos(int cntTotalDocumentos) {
        this.cntTotalDocumentos = cntTotalDocumentos;
    }

    public BigDecimal getMtoTotalValFactExpo() {
        return mtoTotalValFactExpo;
    }

    public void setMtoTotalValFactExpo(BigDecimal mtoTotalValFactExpo) {
        this.mtoTotalValFactExpo = mtoTotalValFactExpo;
    }

    public BigDecimal getMtoTotalBIGravada() {
        return mtoTotalBIGravada;
    }

    public void setMtoTotalBIGravada(BigDecimal mtoTotalBIGravada) {
        this.mtoTotalBIGravada = mtoTotalBIGravada;
    }

    public BigDecimal getMtoTotalDsctoBI() {
        return mtoTotalDsctoBI;
    }

    public void setMtoTotalDsctoBI(BigDecimal mtoTotalDsctoBI) {
        this.mtoTotalDsctoBI = mtoTotalDsctoBI;
    }

    public BigDecimal getMtoTotalIGV() {
        return mtoTotalIGV;
    }

    public void setMtoTotalIGV(BigDecimal mtoTotalIGV) {
        this.mtoTotalIGV = mtoTotalIGV;
    }

    public BigDecimal getMtoTotalDsctoIGV() {
        return mtoTotalDsctoIGV;
    }

    public void setMtoTotalDsctoIGV(BigDecimal mtoTotalDsctoIGV) {
        this.mtoTotalDsctoIGV = mtoTotalDsctoIGV;
    }

    public BigDecimal getMtoTotalExonerado() {
        return mtoTotalExonerado;
    }

    public void setMtoTotalExonerado(BigDecimal mtoTotalExonerado) {
        this.mtoTotalExonerado = mtoTotalExonerado;
    }

    public BigDecimal getMtoTotalInafecto() {
        return mtoTotalInafecto;
    }

    public void setMtoTotalInafecto(BigDecimal mtoTotalInafecto) {
        this.mtoTotalInafecto = mtoTotalInafecto;
    }

    public BigDecimal getMtoTotalISC() {
        return mtoTotalISC;
    }

    public void setMtoTotalISC(BigDecimal mtoTotalISC) {
        this.mtoTotalISC = mtoTotalISC;
    }

    public BigDecimal getMtoTotalBIIvap() {
        return mtoTotalBIIvap;
    }

    public void setMtoTotalBIIvap(BigDecimal mtoTotalBIIvap) {
        this.mtoTotalBIIvap = mtoTotalBIIvap;
    }

    public BigDecimal getMtoTotalIvap() {
        return mtoTotalIvap;
    }

    public void setMtoTotalIvap(BigDecimal mtoTotalIvap) {
        this.mtoTotalIvap = mtoTotalIvap;
    }

    public BigDecimal getMtoTotalIcbp() {
        return mtoTotalIcbp;
    }

    public void setMtoTotalIcbp(BigDecimal mtoTotalIcbp) {
        this.mtoTotalIcbp = mtoTotalIcbp;
    }

    public BigDecimal getMtoTotalOtrosTrib() {
        return mtoTotalOtrosTrib;
    }

    public void setMtoTotalOtrosTrib(BigDecimal mtoTotalOtrosTrib) {
        this.mtoTotalOtrosTrib = mtoTotalOtrosTrib;
    }

    public BigDecimal getMtoSumTotalCP() {
        return mtoSumTotalCP;
    }

    public void setMtoSumTotalCP(BigDecimal mtoSumTotalCP) {
        this.mtoSumTotalCP = mtoSumTotalCP;
    }

    public BigDecimal getMtoTotalValorFob() {
        return mtoTotalValorFob;
    }

    public void setMtoTotalValorFob(BigDecimal mtoTotalValorFob) {
        this.mtoTotalValorFob = mtoTotalValorFob;
    }

    public BigDecimal getMtoTotalValorRefOperGratuitas() {
        return mtoTotalValorRefOperGratuitas;
    }

    public void setMtoTotalValorRefOperGratuitas(BigDecimal mtoTotalValorRefOperGratuitas) {
        this.mtoTotalValorRefOperGratuitas = mtoTotalValorRefOperGratuitas;
    }

    public BigDecimal getMtoTotalPorcParticipacion() {
        return mtoTotalPorcParticipacion;
    }

    public void setMtoTotalPorcParticipacion(BigDecimal mtoTotalPorcParticipacion) {
        this.mtoTotalPorcParticipacion = mtoTotalPorcParticipacion;
    }

    public BigDecimal getMtoTotalValorFobDolar() {
        return mtoTotalValorFobDolar;
    }

    public void setMtoTotalValorFobDolar(BigDecimal mtoTotalValorFobDolar) {
        this.mtoTotalValorFobDolar = mtoTotalValorFobDolar;
    }

    /**
     * Assigns every field the class declares; a new field added to the class stays null after
     * build() unless it is also assigned here.
     */
    public MontoConsolidadoVenta porDefecto() {
        // One immutable BigDecimal is shared by all seventeen fields, so a later setter on one
        // field replaces only that field's reference and cannot change the others. Scale 2 makes
        // it print as 0.00, and adding 5.5 to it gives 5.50, because addition keeps the larger
        // scale of its operands.
        final BigDecimal ZERO_SCALED = BigDecimal.ZERO.setScale(2);
        cntTotalDocumentos = 0;
        mtoTotalDsctoBI = ZERO_SCALED;
        mtoTotalBIGravada = ZERO_SCALED;
        mtoTotalValFactExpo = ZERO_SCALED;
        mtoTotalIGV = ZERO_SCALED;
        mtoTotalDsctoIGV = ZERO_SCALED;
        mtoTotalExonerado = ZERO_SCALED;
        mtoTotalInafecto = ZERO_SCALED;
        mtoTotalISC = ZERO_SCALED;
        mtoTotalBIIvap = ZERO_SCALED;
        mtoTotalIvap = ZERO_SCALED;
        mtoTotalIcbp = ZERO_SCALED;
        mtoTotalOtrosTrib = ZERO_SCALED;
        mtoSumTotalCP = ZERO_SCALED;
        mtoTotalValorFob = ZERO_SCALED;
        mtoTotalValorRefOperGratuitas = ZERO_SCALED;
        mtoTotalPorcParticipacion = ZERO_SCALED;
        mtoTotalValorFobDolar = ZERO_SCALED;
        // Returning this lets build() hand back the result directly and lets callers chain further
        // calls on the reset object.
        return this;
    }

    /**
     * Each call creates a new object, so separate calls never share totals. Compare against these
     * zeros with compareTo, because equals also checks scale and treats 0.00 as unequal to 0.
     */
    public static MontoConsolidadoVenta build() {
        return new MontoConsolidadoVenta().porDefecto();
    }

}
