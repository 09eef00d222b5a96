package pe.gob.sellarel.contribuyente3.registro.afpclient.integrador.util.bean;

/**
 * Unlike its sibling beans, this class does not implement Serializable. Its ints default to 0 when
 * the no-arg constructor is used.
 */
public class WSError {
	
	private int num_envio;
	private int num_linea;
	private String cpe_id;
	private String cod_error;
	
	public WSError() {
		
	}
	
	/**
	 * Takes Integer parameters but stores them in int fields, so passing null throws
	 * NullPointerException during unboxing.
	 */
	public WSError(Integer num_envio, Integer num_linea, String cpe_id, String cod_error) {

		this.num_envio = num_envio;
		this.num_linea = num_linea;
		this.cpe_id = cpe_id;
		this.cod_error = cod_error;
	}

	/**
	 * This returns 0 when the value was never set, so 0 cannot be told apart from an unset value.
	 */
	public int getNum_envio() {
		return num_envio;
	}

	/**
	 * The setters take int, so null cannot reach the fields this way, unlike through the
	 * constructor.
	 */
	public void setNum_envio(int num_envio) {
		this.num_envio = num_envio;
	}

	public int getNum_linea() {
		return num_linea;
	}

	public void setNum_linea(int num_linea) {
		this.num_linea = num_linea;
	}

	public String getCpe_id() {
		return cpe_id;
	}

	public void setCpe_id(String cpe_id) {
		this.cpe_id = cpe_id;
	}

	public String getCod_error() {
		return cod_error;
	}

	public void setCod_error(String cod_error) {
		this.cod_error = cod_error;
	}

	
	
}
