package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.EstadoEnvioTicket.Archivos;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Registros  implements Serializable {

	/**
	 * The class declares serialVersionUID 1L, and it also holds JavaFX Button and HBox fields.
	 */
	private static final long serialVersionUID = 1L;
	@JsonProperty("codEstadoProceso")
	private String codEstadoProceso;
	@JsonProperty("desEstadoProceso")
	private String desEstadoProceso;
	@JsonProperty("lisArchivosReporte")
	private List<Archivos> lisArchivosReporte;
	
	@JsonIgnore
	private String codInforma;
	@JsonIgnore
	private String desInforma;
	@JsonIgnore
	private String numTicket;
	@JsonIgnore
	private String fecActualiza;
	@JsonIgnore
	private Button btnDescargar;
	@JsonIgnore
	private Button btnMigrar;
	@JsonIgnore
	private HBox opciones;

	/**
	 * Needed by Jackson to create the object before setting its properties.
	 */
	public Registros() {
		
	}
	
	public Registros(String codEstadoProceso, String desEstadoProceso) {
		this.codEstadoProceso = codEstadoProceso;
		this.desEstadoProceso = desEstadoProceso;
		
	}
	
	/**
	 * codEstado and desEstado fill the codEstadoProceso and desEstadoProceso fields.
	 */
	public Registros(String codEstado, String desEstado, List<Archivos> lisArchivosReporte) {
		this.codEstadoProceso = codEstado;
		this.desEstadoProceso = desEstado;
		this.lisArchivosReporte = lisArchivosReporte;
	}	

	/**
	 * Stores opciones directly, so the spacing, the alignment and the buttons from setOpciones are
	 * not applied here.
	 */
	public Registros(String codInforma, String desInforma, String numTicket, String codEstado, String desEstado, String fecActualiza,
			List<Archivos> lisArchivosReporte, HBox opciones) {
		this.codInforma = codInforma;
		this.desInforma = desInforma;
		this.numTicket = numTicket;
		this.codEstadoProceso = codEstado;
		this.desEstadoProceso = desEstado;
		this.fecActualiza = fecActualiza;
		this.lisArchivosReporte = lisArchivosReporte;
		this.opciones = opciones;
	}

	/**
	 * @return the codInforma
	 */
	public String getCodInforma() {
		return codInforma;
	}

	/**
	 * @param codInforma the codInforma to set
	 */
	public void setCodInforma(String codInforma) {
		this.codInforma = codInforma;
	}

	/**
	 * @return the desInforma
	 */
	public String getDesInforma() {
		return desInforma;
	}

	/**
	 * @param desInforma the desInforma to set
	 */
	public void setDesInforma(String desInforma) {
		this.desInforma = desInforma;
	}

	/**
	 * @return the numTicket
	 */
	public String getNumTicket() {
		return numTicket;
	}

	/**
	 * @param numTicket the numTicket to set
	 */
	public void setNumTicket(String numTicket) {
		this.numTicket = numTicket;
	}

	/**
	 * @return the fecActualiza
	 */
	public String getFecActualiza() {
		return fecActualiza;
	}

	/**
	 * @param fecActualiza the fecActualiza to set
	 */
	public void setFecActualiza(String fecActualiza) {
		this.fecActualiza = fecActualiza;
	}

	/**
	 * @return the lisArchivosReporte
	 */
	public List<Archivos> getLisArchivosReporte() {
		return lisArchivosReporte;
	}

	/**
	 * @param lisArchivosReporte the lisArchivosReporte to set
	 */
	public void setLisArchivosReporte(List<Archivos> lisArchivosReporte) {
		this.lisArchivosReporte = lisArchivosReporte;
	}

	/**
	 * @return the btnDescargar
	 */
	public Button getBtnDescargar() {
		return btnDescargar;
	}

	/**
	 * @param btnDescargar the btnDescargar to set
	 */
	public void setBtnDescargar(Button btnDescargar) {
		btnDescargar.setText("Descargar");
		this.btnDescargar = btnDescargar;
	}

	/**
	 * @return the btnMigrar
	 */
	public Button getBtnMigrar() {
		return btnMigrar;
	}

	/**
	 * @param btnMigrar the btnMigrar to set
	 */
	public void setBtnMigrar(Button btnMigrar) {
		btnMigrar.setText("Migrar");
		this.btnMigrar = btnMigrar;
	}

	/**
	 * @return the opciones
	 */
	public HBox getOpciones() {
		return opciones;
	}

	/**
	 * @param opciones the opciones to set
	 */
	public void setOpciones(HBox opciones) {
		// Puts 5 pixels between the buttons and centres them in the box.
		opciones.setSpacing(5);
		opciones.setAlignment(Pos.CENTER);
		// The download button is added first and the migrate button second, which sets their
		// left-to-right order.
		opciones.getChildren().add(getBtnDescargar());
		opciones.getChildren().add(getBtnMigrar());
		this.opciones = opciones;
	}

	/**
	 * @return the codEstadoProceso
	 */
	public String getCodEstadoProceso() {
		return codEstadoProceso;
	}

	/**
	 * @param codEstadoProceso the codEstadoProceso to set
	 */
	public void setCodEstadoProceso(String codEstadoProceso) {
		this.codEstadoProceso = codEstadoProceso;
	}
	/**
	 * @return the desEstadoProceso
	 */
	public String getDesEstadoProceso() {
		return desEstadoProceso;
	}

	/**
	 * @param desEstadoProceso the desEstadoProceso to set
	 */
	public void setDesEstadoProceso(String desEstadoProceso) {
		this.desEstadoProceso = desEstadoProceso;
	}
	

	

}
