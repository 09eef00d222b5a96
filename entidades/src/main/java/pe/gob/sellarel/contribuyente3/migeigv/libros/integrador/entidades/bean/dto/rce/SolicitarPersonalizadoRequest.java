/*
 * Holds nine string request parameters. With no no-argument constructor declared, instances come
 * from the Lombok builder and are then read or changed through the generated accessors.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Setter
@Getter
public class SolicitarPersonalizadoRequest implements Serializable {

	private static final long serialVersionUID = 8882864830730918017L;

	private String numRuc;

    private String perPeriodoTributario;

    private String codTipoCDP;

    private String codOrigenEnvio;

    private String codTipoCorrelativo;

    private String codProceso;

    private String numFragmento;

    /**
     * Kept as plain text, so no date format is checked or parsed here.
     */
    private String fechaSincronizacion;

    private String codFase;
}
