/*
 * Holds a mutable pair: an Integer id and a cod_car String, both null until set, with no checks.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model;

public class CompTxt {

	private Integer id;
	private String cod_car;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getCod_car() {
		return cod_car;
	}
	public void setCod_car(String cod_car) {
		this.cod_car = cod_car;
	}

}
