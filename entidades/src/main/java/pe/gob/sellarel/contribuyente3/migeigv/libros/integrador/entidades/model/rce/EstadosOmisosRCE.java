/*
 * Holds one status record for a book of a taxpayer number in a period, with result, filing and
 * audit columns. Lombok supplies getters, setters and a builder. With @Builder and no declared
 * constructor, there is no public no-argument constructor, so instances are made through the
 * builder.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class EstadosOmisosRCE implements Serializable {

	private static final long serialVersionUID = -497386142298082474L;

	/**
	 * The period, dates and audit timestamps are Strings, so their format is left to whoever fills
	 * them.
	 */
	private String per_registro_omiso;
    private String fec_registro_omiso;
    private String num_ruc;
    /**
     * These numeric fields use Integer rather than int, so they stay null when the builder does
     * not set them.
     */
    private Integer num_termino_Ruc;
    private String cod_dependencia;
    private String cod_libro;
    private String cod_resultadocump;
    private String des_resultadocump;
    private Integer ann_preslibro;
    private Integer num_preslibro;
    private String fec_presentacion;
    private String nom_arch_constapdf;
    private String cod_usuregis;
    private String fec_regis;
    private String cod_usumodif;
    private String fec_modif;

}
