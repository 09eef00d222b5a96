/*
 * Holds a paginated ticket-status response for the electronic purchase register: a page descriptor
 * plus a list of ticket records, each with an optional ticket detail, report files and
 * sub-processes. All four classes get Lombok getters, setters, constructors and builders, and all
 * are Serializable. Jackson leaves out null fields when writing the outer class and Registros, and
 * ignores unknown properties when reading Archivos and DetalleTicket.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket;

/**
 * Clase que define la projection de Estado de Tickets para
 * el componente Registro de compras electr&oacute;nico.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EstadoEnvioTicketRCE  implements Serializable {
	private static final long serialVersionUID = -6467189230084975879L;

	/**
	 * Detalles de la paginación contenido en el mensaje de respuesta.
	 */
	private Paginacion                  paginacion;
	/**
	 * Each element describes one ticket; when the list is not set it stays null and is left out of
	 * the JSON.
	 */
	private List<EstadoEnvioTicketRCE.Registros> registros;

	@JsonInclude(JsonInclude.Include.NON_NULL)
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	public static class Registros implements Serializable {
		/**
		 * This field is a primitive int, so NON_NULL never drops it, and an unset value is written
		 * as 0.
		 */
		private int           showReporteDescarga;
		private String        perTributario;
		private String        numTicket;
		private String        fecCargaImportacion;
		private String        fecInicioProceso;
		private String        codProceso;
		private String        desProceso;
		private String        codEstadoProceso;
		private String        desEstadoProceso;
		private String        nomArchivoImportacion;
		private DetalleTicket detalleTicket;	
		private List<Archivos>                                 archivoReporte;
		/**
		 * Reuses the sub-process type of the general ticket-status DTO instead of declaring one
		 * here.
		 */
		public List<EstadoEnvioTicket.SubProceso>              subProcesos;

		
	}

	/**
	 * Unknown JSON fields are skipped, so extra report attributes in the input do not stop it from
	 * being read.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	public static class Archivos implements Serializable{

		private static final long serialVersionUID = -4486490616259527952L;
		private String codTipoAchivoReporte;
		private String nomArchivoReporte;
		private String nomArchivoContenido;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@Getter
	@Setter
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	public static class DetalleTicket implements Serializable{

		private static final long serialVersionUID = 6738358568095580928L;
		private String numTicket;
		private String fecCargaImportacion;
		private String horaCargaImportacion;
		private String codEstadoEnvio;
		private String desEstadoEnvio;
		private String nomArchivoImportacion;
		private String desProceso;
		/**
		 * These counters are primitive ints, so they stay 0 when the input omits them.
		 */
		public  int    cntFilasvalidada;
		public  int    cntCPError;
		public  int    cntCPInformados;
	}

}
