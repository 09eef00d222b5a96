/*
 * Serializable search request with numRuc, perPeriodoTributario and codLibro filters, plus page
 * and perPage paging values.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class BusquedaComparaRCERequest implements Serializable {

    private static final long serialVersionUID = 7611222957519201450L;

    private String numRuc;
    private String perPeriodoTributario;
    private String codLibro;
    private Integer page;
    private Integer perPage;

}
