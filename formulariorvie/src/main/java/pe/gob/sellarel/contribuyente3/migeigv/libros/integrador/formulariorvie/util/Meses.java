/*
 * Upper-case Spanish month names paired with their numbers from 1 to 12, declared in calendar
 * order so that ordinal() plus one equals getNumeroMes() for each constant.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

public enum Meses {

    MES_ENERO("ENERO",1),
    MES_FEBRERO("FEBRERO",2),
    MES_MARZO("MARZO",3),
    MES_ABRIL("ABRIL",4),
    MES_MAYO("MAYO",5),
    MES_JUNIO("JUNIO",6),
    MES_JULIO("JULIO",7),
    MES_AGOSTO("AGOSTO",8),
    MES_SEPTIEMBRE("SEPTIEMBRE",9),
    MES_OCTUBRE("OCTUBRE",10),
    MES_NOVIEMBRE("NOVIEMBRE",11),
    MES_DICIEMBRE("DICIEMBRE",12);

    private final String descripcionMes;
    private final int numeroMes;

    Meses(String descripcionMes, int numeroMes) {
        this.descripcionMes = descripcionMes;
        this.numeroMes = numeroMes;
    }

    public String getDescripcionMes() {
        return this.descripcionMes;
    }

    /**
     * For example, MES_MARZO returns 3, the same numbering as LocalDate.getMonthValue.
     */
    public int getNumeroMes(){
        return this.numeroMes;
    }
}
