/*
 * Models the status listing of bulk processes: a page descriptor plus Registro entries, each tying
 * a ticket detail, report files and sub-processes together. Only the outer type ignores unknown
 * JSON properties, so under Jackson's default settings an unrecognised field inside any nested
 * object still fails binding. Lombok generates accessors, builders and both constructors. @Builder
 * calls the all-args constructor, while deserializers use the no-args one.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.PaginacionRCE;

@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class EstadoProcesoMasivoResponse implements Serializable  {
	
/**
 * A fixed UID keeps serialized instances readable across recompiles, as long as field changes stay
 * compatible.
 */
private static final long serialVersionUID = 250865077545263533L;
	
    private PaginacionRCE paginacion;
    
    private List<Registro> registros;
    
    @Getter
    @Setter
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Registro implements Serializable {

    private static final long serialVersionUID = 1L;

    private String showReporteDescarga;

    private String perTributario;

    private String numTicket;

    /**
     * Dates and times in these types are plain strings, copied as received with no parsing or
     * format check.
     */
    private String fecCargaImportacion;

    private String fecInicioProceso;

    private String codProceso;
    
    private String desProceso;
    
    private String codEstadoProceso;
    
    private String desEstadoProceso;
    
    private String nomArchivoImportacion;
    
    private DetalleTicket detalleTicket;
    
    private List<ArchivoReporte> archivoReporte;
    
    public List<SubProceso> subProcesos;
    
    }

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public static class DetalleTicket implements Serializable {

    private static final long serialVersionUID = 1L;

    private String numTicket;

    private String fecCargaImportacion;

    private String horaCargaImportacion;

    private String codEstadoEnvio;

    private String desEstadoEnvio;

    private String nomArchivoReporte;

    /**
     * Counts are boxed, so a value absent from the JSON stays null and unboxing it throws.
     */
    private Integer cntFilasvalidada;

    private Integer cntCPError;

    private Integer cntCPInformados;
}


@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
	public static class ArchivoReporte implements Serializable
	{

    private static final long serialVersionUID = 1L;

    private String codTipoAchivoReporte;

    private String nomArchivoReporte;

    private String nomArchivoContenido;

    }

/**
 * Unlike the other nested types it has no builder or no-args constructor of its own.
 */
@Getter
@Setter
public static class SubProceso implements Serializable {
    /**
     * SubProceso declares no serialVersionUID, so Java derives one from the class shape and any
     * field change alters it.
     */
    private String codTipoSubProceso;

    private String desTipoSubProceso;

    private String codEstado;

    private Integer numIntentos;
}
	
	

}
