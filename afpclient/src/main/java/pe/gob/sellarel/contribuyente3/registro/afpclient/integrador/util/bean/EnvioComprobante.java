package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean;

import java.io.Serializable;

import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * Send-row bean mixing display nodes with plain export strings. Only the String and int fields
 * survive serialization; the VBox and HBox fields make it fail when they are non-null.
 */
public class EnvioComprobante implements Serializable{

	private static final long serialVersionUID = 1L;

	private Integer contReg;
	
	private Integer numEnvio;
	
	private Integer numArchivoEnvio;
	
	private String nombreArchivoEnvio;
	
	/**
	 * This node and estadoEnvioExportar are set separately, and nothing keeps them in step. When
	 * the status changes, both setters must be called.
	 */
	private VBox estadoEnvio;

	
	/**
	 * Both dates are plain text, so nothing here checks their format or that the send date follows
	 * the registration date.
	 */
	private String fechaRegistro;
	
	private String fechaEnvio;
	
	private HBox acciones;
	

	
	/**
	 * Text copies of the status, ticket and hash, kept separate from the VBox so exports need no
	 * UI node.
	 */
	private String estadoEnvioExportar;
	private String numeroTicketEnvioExportar;
    private String hashEnvioExportar;
	
	/**
	 * Primitive int, so it starts at 0 rather than null. No range is enforced, so values outside 0
	 * to 100 are kept as given.
	 */
	private int porcentajeEnvio;
	
	/**
	 * All Integer fields start as null and porcentajeEnvio starts at 0.
	 */
	public EnvioComprobante() {
		
	}
	
	
	/**
	 * fechaEnvio, the export strings and porcentajeEnvio are not set here and must be filled
	 * through setters.
	 */
	public EnvioComprobante(Integer contReg, Integer numEnvio, Integer numArchivoEnvio, String nombreArchivoEnvio,
			VBox estadoEnvio, String fechaRegistro, HBox acciones) {
		// The node references are stored as given, so any VBox or HBox passed here is shared with
		// the caller.
		this.contReg = contReg;
		this.numEnvio = numEnvio;
		this.numArchivoEnvio = numArchivoEnvio;
		this.nombreArchivoEnvio = nombreArchivoEnvio;
		this.estadoEnvio = estadoEnvio;
		this.fechaRegistro = fechaRegistro;
		this.acciones = acciones;
	}

	public Integer getContReg() {
		return contReg;
	}

	public void setContReg(Integer contReg) {
		this.contReg = contReg;
	}

	public Integer getNumEnvio() {
		return numEnvio;
	}

	public void setNumEnvio(Integer numEnvio) {
		this.numEnvio = numEnvio;
	}

	public Integer getNumArchivoEnvio() {
		return numArchivoEnvio;
	}

	public void setNumArchivoEnvio(Integer numArchivoEnvio) {
		this.numArchivoEnvio = numArchivoEnvio;
	}

	public String getNombreArchivoEnvio() {
		return nombreArchivoEnvio;
	}

	public void setNombreArchivoEnvio(String nombreArchivoEnvio) {
		this.nombreArchivoEnvio = nombreArchivoEnvio;
	}

	public VBox getEstadoEnvio() {
		return estadoEnvio;
	}

	public void setEstadoEnvio(VBox estadoEnvio) {
		this.estadoEnvio = estadoEnvio;
	}

	public String getFechaRegistro() {
		return fechaRegistro;
	}


	/**
	 * This returns null for beans built by either constructor until setFechaEnvio is called.
	 */
	public String getFechaEnvio() {
		return fechaEnvio;
	}


	public void setFechaEnvio(String fechaEnvio) {
		this.fechaEnvio = fechaEnvio;
	}


	public void setFechaRegistro(String fechaRegistro) {
		this.fechaRegistro = fechaRegistro;
	}

	public HBox getAcciones() {
		return acciones;
	}

	public void setAcciones(HBox acciones) {
		this.acciones = acciones;
	}


	public String getEstadoEnvioExportar() {
		return estadoEnvioExportar;
	}


	public void setEstadoEnvioExportar(String estadoEnvioExportar) {
		this.estadoEnvioExportar = estadoEnvioExportar;
	}


	public String getNumeroTicketEnvioExportar() {
		return numeroTicketEnvioExportar;
	}


	public void setNumeroTicketEnvioExportar(String numeroTicketEnvioExportar) {
		this.numeroTicketEnvioExportar = numeroTicketEnvioExportar;
	}


	public String getHashEnvioExportar() {
		return hashEnvioExportar;
	}


	public void setHashEnvioExportar(String hashEnvioExportar) {
		this.hashEnvioExportar = hashEnvioExportar;
	}

	public int getPorcentajeEnvio() {
		return porcentajeEnvio;
	}


	public void setPorcentajeEnvio(int porcentajeEnvio) {
		this.porcentajeEnvio = porcentajeEnvio;
	}
	
	

}
