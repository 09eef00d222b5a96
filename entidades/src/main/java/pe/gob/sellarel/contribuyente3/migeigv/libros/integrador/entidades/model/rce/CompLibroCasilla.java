package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce;

import lombok.Getter;
import lombok.Setter;

/**
 * Tabla COMPLIBROCASILLA para la carga masiva de persistence.api: el nombre de la clase es la tabla
 * y los campos declarados, en este orden, son las columnas del archivo "|". Sin campos est&aacute;ticos.
 */
@Getter
@Setter
public class CompLibroCasilla {
	/**
	 * Keep this declaration order: the class comment says it sets the column order of the "|"
	 * file, so moving a field shifts every column after it.
	 */
	private String num_ruc;
	private String cod_tipo_regist;
	private String cod_libro;
	private String num_ajuste_posterior;
	private String per_peri_tributa;
	private String cod_car;
	private String num_casilla;
	private String cod_usuregis;
	private String fec_regis;
	private String cod_usumodif;
	private String fec_modif;
}
