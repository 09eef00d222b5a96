/*
 * Pairs each file-upload process code with the display title returned by getTitulo. Titles are not
 * unique, since APASIRERCGS, APASIRERCG and APASIRERCS share one title, so a title cannot be
 * mapped back to a single constant.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums;

public enum ProcesoCargaArchivo {

    CP("Importar Nuevos Comprobantes de Pago"),
    RCECOM("Importar Datos Complementarios de los CP de la Propuesta"),
    RCEINEX("Importar Incluir/Excluir"),
    RCETCA("Carga de Tipo de Cambio"),
    COMP("Cargar Archivo de Comparación"),
    PRELCP("Carga Registro de Compra"),
    PRELCPND("Carga Registro de Compra No Domiciliados"),
	APSIRERCE("Carga Ajustes Posteriores"),
	APSIRERCND("Carga Ajustes Posteriores No Domiciliados"),
	APASIRERCGS("Carga Ajustes Posteriores de Periodos Anteriores SIRE"),
	APASIRERCG("Carga Ajustes Posteriores de Periodos Anteriores SIRE"),
	APASIRERCS("Carga Ajustes Posteriores de Periodos Anteriores SIRE"),
    APASIRERCND("Carga Ajustes Posteriores de Periodos Anteriores SIRE No Domiciliados");

    /**
     * Set only in the constructor and final, so each constant's title stays fixed once the enum is
     * loaded.
     */
    private final String titulo;

    ProcesoCargaArchivo(String titulo) {
        this.titulo = titulo;
    }

    public String getTitulo() {
        return titulo;
    }

}
