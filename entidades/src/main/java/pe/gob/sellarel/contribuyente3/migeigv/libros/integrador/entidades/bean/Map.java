/*
 * Groups seven values, two Boolean flags, a DdpData reference and four strings, in a mutable bean.
 * The bean is filled either all at once by the seven-argument constructor or field by field
 * through the setters. Inside this package the simple name Map means this class unless
 * java.util.Map is imported by name.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

public class Map {
	/**
	 * A Boolean wrapper, so it may be null, and unboxing it in a condition then throws
	 * NullPointerException.
	 */
	private Boolean isClon;
	private DdpData ddpData;
	private String idMenu;
	private String jndiPool;
	private String tipUsuario;
	private String tipOrigen;
	private Boolean primerAcceso;
	
	/**
	 * Leaves every field null, including both Boolean flags, until the setters run.
	 */
	public Map() {
		super();
	}

	public Map(Boolean isClon, DdpData ddpData, String idMenu, String jndiPool, String tipUsuario, String tipOrigen,
			Boolean primerAcceso) {
		super();
		this.isClon = isClon;
		this.ddpData = ddpData;
		this.idMenu = idMenu;
		this.jndiPool = jndiPool;
		this.tipUsuario = tipUsuario;
		this.tipOrigen = tipOrigen;
		this.primerAcceso = primerAcceso;
	}
	
	/**
	 * Because it is named getIsClon, bean introspection reports a property called isClon.
	 */
	public Boolean getIsClon() {
		return isClon;
	}

	public void setIsClon(Boolean isClon) {
		this.isClon = isClon;
	}

	public DdpData getDdpData() {
		return ddpData;
	}

	public void setDdpData(DdpData ddpData) {
		this.ddpData = ddpData;
	}

	public String getIdMenu() {
		return idMenu;
	}

	public void setIdMenu(String idMenu) {
		this.idMenu = idMenu;
	}

	public String getJndiPool() {
		return jndiPool;
	}

	public void setJndiPool(String jndiPool) {
		this.jndiPool = jndiPool;
	}

	public String getTipUsuario() {
		return tipUsuario;
	}

	public void setTipUsuario(String tipUsuario) {
		this.tipUsuario = tipUsuario;
	}

	public String getTipOrigen() {
		return tipOrigen;
	}

	public void setTipOrigen(String tipOrigen) {
		this.tipOrigen = tipOrigen;
	}

	public Boolean getPrimerAcceso() {
		return primerAcceso;
	}

	public void setPrimerAcceso(Boolean primerAcceso) {
		this.primerAcceso = primerAcceso;
	}

}
