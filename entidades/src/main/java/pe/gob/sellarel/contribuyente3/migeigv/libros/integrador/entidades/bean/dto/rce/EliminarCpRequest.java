/*
 * Carries, as one flat object, the same four string keys as a NoDomiciliados entry.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * Because this package-access constructor is the only one, code outside the package must create
 * instances through the builder.
 */
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Getter
@Setter
@Builder
public class EliminarCpRequest implements Serializable{
	
	private static final long serialVersionUID = -6467189230084975879L;

	private String codCar;
	private String codTipoCDP;
	private String numSerieCDP;
	private String numCDP;
	
}
