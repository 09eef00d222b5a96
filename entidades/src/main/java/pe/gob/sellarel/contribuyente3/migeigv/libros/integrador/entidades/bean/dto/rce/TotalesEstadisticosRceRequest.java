/*
 * Carries five string filter values for a totals request, built through the Lombok builder.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class TotalesEstadisticosRceRequest implements Serializable {

	private static final long serialVersionUID = 7611222957519201450L;

	private String fechaIni;
	
	private String fechaFin;
	
	private String numRucProveedor;
	
	private String codTipoCDP;
	
	private String codLibro;
	
}
