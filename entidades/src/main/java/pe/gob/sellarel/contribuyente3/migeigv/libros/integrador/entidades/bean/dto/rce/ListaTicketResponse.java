/*
 * Wraps a JSON list of ticket entries, each holding three string codes, with Lombok-generated
 * constructors, accessors and builder.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@Builder
@JsonIgnoreProperties(ignoreUnknown = true)
public class ListaTicketResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private List<listaTicket> listaTicket;

    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    @Setter
    @Builder
    public static class listaTicket implements Serializable{

        private static final long serialVersionUID = 1L;

        private String numTicket;
        private String codProceso;
        private String codEstadoProceso;
    }
}
