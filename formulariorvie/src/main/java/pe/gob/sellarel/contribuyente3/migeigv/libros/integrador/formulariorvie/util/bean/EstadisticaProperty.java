package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean;

/**
 * Fila de las tablas de estadistica: adquirente, monto y porcentaje, como texto.
 */
public class EstadisticaProperty {

	/**
	 * Only the percentage has a setter, so it can be filled in after the row is built, while
	 * acquirer and amount keep their constructor values.
	 */
	private String adquirente;
	private String monto;
	private String porcentaje;

	public EstadisticaProperty(String adquirente, String monto, String porcentaje) {
		this.adquirente = adquirente;
		this.monto = monto;
		this.porcentaje = porcentaje;
	}

	public String getAdquirente() {
		return adquirente;
	}

	public String getMonto() {
		return monto;
	}

	public String getPorcentaje() {
		return porcentaje;
	}

	public void setPorcentaje(String porcentaje) {
		this.porcentaje = porcentaje;
	}
}
