package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

import java.io.Serializable;

/**
 * Bean con el resumen de comprobantes por clase: cantidad de comprobantes y suma del monto total.
 */

public class DashResComp implements Serializable {
	/**
	 * Fixed version id; changing the fields without keeping them compatible breaks reading
	 * instances serialized earlier.
	 */
	private static final long serialVersionUID = 4781150623110821159L;
	/**
	 * String keys equal to the field names below; rename them together.
	 */
	public static final String COD_CLASE        = "cod_clase";
	public static final String TOTAL_CP         = "total_cp";
	public static final String SUM_MTO_TOTAL_CP = "sum_mto_total_cp";
	
	private String cod_clase;
	/**
	 * Boxed types so the count and the sum can hold null when absent, unlike a primitive 0.
	 */
	private Integer total_cp;
	private Double sum_mto_total_cp;
	
	 
	/**
	 * @param cod_clase
	 * @param total_cp
	 * @param sum_mto_total_cp
	 *  Constructor
	 */
	public DashResComp(String cod_clase, Integer total_cp, Double sum_mto_total_cp) {
		super();
		this.cod_clase = cod_clase;
		this.total_cp = total_cp;
		this.sum_mto_total_cp = sum_mto_total_cp;
	}
	/**
	 * @return the cod_clase
	 */
	public String getCod_clase() {
		return cod_clase;
	}
	/**
	 * @param cod_clase the cod_clase to set
	 */
	public void setCod_clase(String cod_clase) {
		this.cod_clase = cod_clase;
	}
	/**
	 * @return the total_cp
	 */
	public Integer getTotal_cp() {
		return total_cp;
	}
	/**
	 * @param total_cp the total_cp to set
	 */
	public void setTotal_cp(Integer total_cp) {
		this.total_cp = total_cp;
	}
	/**
	 * @return the sum_mto_total_cp
	 */
	public Double getSum_mto_total_cp() {
		return sum_mto_total_cp;
	}
	/**
	 * @param sum_mto_total_cp the sum_mto_total_cp to set
	 */
	public void setSum_mto_total_cp(Double sum_mto_total_cp) {
		this.sum_mto_total_cp = sum_mto_total_cp;
	}
	 
	
	
}
