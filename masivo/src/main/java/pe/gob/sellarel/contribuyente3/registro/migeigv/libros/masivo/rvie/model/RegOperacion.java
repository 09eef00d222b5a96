package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model;

/**
 * Fila de la tabla REGOPERACION: un campo por columna, en el orden de las columnas del archivo de carga.
 */
public class RegOperacion {

	/**
	 * Declaration order is the column order of the load file. Moving a field shifts every later
	 * column.
	 */
	private String num_ruc;
	private Integer per_peri_tributa;
	private Integer cod_tipo_regist;
	private String cod_libro;
	private String num_ajuste_posterior;
	private String cod_anotacion;
	/**
	 * Nullable count of records for the operation.
	 */
	private Integer cnt_registros;
	/**
	 * Text here but Integer in InconsLibro and PropComp, so "007" here corresponds to 7 there only
	 * after an explicit conversion.
	 */
	private String num_operacion;
	/**
	 * Transaction date kept as text, with no format check.
	 */
	private String fec_transaccion;
	/**
	 * Six file-name fields follow. Only names are held here, not paths or contents.
	 */
	private String nom_arch_rvie;
	private String nom_arch_inconsis;
	private String nom_arch_exportado;
	private String nom_arch_casillas;
	private String nom_arch_constaxml;
	private String nom_arch_constapdf;
	/**
	 * There are three hash fields, in the order des_hash_arch_rvie, des_hash_arch_inco,
	 * des_hash_arch_expo. None exists for nom_arch_casillas, nom_arch_constaxml or
	 * nom_arch_constapdf.
	 */
	private String des_hash_arch_rvie;
	private String des_hash_arch_inco;
	private String des_hash_arch_expo;
	private String cod_usuregis;
	private String cod_usumodif;
	private String fec_regis;
	private String fec_modif;

	/**
	 * Keeps a no-argument constructor available if constructors with arguments are added.
	 */
	public RegOperacion() {
	}

	public String getNum_ruc() {
		return num_ruc;
	}

	public void setNum_ruc(String num_ruc) {
		this.num_ruc = num_ruc;
	}

	public Integer getPer_peri_tributa() {
		return per_peri_tributa;
	}

	public void setPer_peri_tributa(Integer per_peri_tributa) {
		this.per_peri_tributa = per_peri_tributa;
	}

	public Integer getCod_tipo_regist() {
		return cod_tipo_regist;
	}

	public void setCod_tipo_regist(Integer cod_tipo_regist) {
		this.cod_tipo_regist = cod_tipo_regist;
	}

	public String getCod_libro() {
		return cod_libro;
	}

	public void setCod_libro(String cod_libro) {
		this.cod_libro = cod_libro;
	}

	public String getNum_ajuste_posterior() {
		return num_ajuste_posterior;
	}

	public void setNum_ajuste_posterior(String num_ajuste_posterior) {
		this.num_ajuste_posterior = num_ajuste_posterior;
	}

	public String getCod_anotacion() {
		return cod_anotacion;
	}

	public void setCod_anotacion(String cod_anotacion) {
		this.cod_anotacion = cod_anotacion;
	}

	public Integer getCnt_registros() {
		return cnt_registros;
	}

	public void setCnt_registros(Integer cnt_registros) {
		this.cnt_registros = cnt_registros;
	}

	public String getNum_operacion() {
		return num_operacion;
	}

	public void setNum_operacion(String num_operacion) {
		this.num_operacion = num_operacion;
	}

	public String getFec_transaccion() {
		return fec_transaccion;
	}

	public void setFec_transaccion(String fec_transaccion) {
		this.fec_transaccion = fec_transaccion;
	}

	public String getNom_arch_rvie() {
		return nom_arch_rvie;
	}

	public void setNom_arch_rvie(String nom_arch_rvie) {
		this.nom_arch_rvie = nom_arch_rvie;
	}

	public String getNom_arch_inconsis() {
		return nom_arch_inconsis;
	}

	public void setNom_arch_inconsis(String nom_arch_inconsis) {
		this.nom_arch_inconsis = nom_arch_inconsis;
	}

	public String getNom_arch_exportado() {
		return nom_arch_exportado;
	}

	public void setNom_arch_exportado(String nom_arch_exportado) {
		this.nom_arch_exportado = nom_arch_exportado;
	}

	public String getNom_arch_casillas() {
		return nom_arch_casillas;
	}

	public void setNom_arch_casillas(String nom_arch_casillas) {
		this.nom_arch_casillas = nom_arch_casillas;
	}

	public String getNom_arch_constaxml() {
		return nom_arch_constaxml;
	}

	public void setNom_arch_constaxml(String nom_arch_constaxml) {
		this.nom_arch_constaxml = nom_arch_constaxml;
	}

	public String getNom_arch_constapdf() {
		return nom_arch_constapdf;
	}

	public void setNom_arch_constapdf(String nom_arch_constapdf) {
		this.nom_arch_constapdf = nom_arch_constapdf;
	}

	public String getDes_hash_arch_rvie() {
		return des_hash_arch_rvie;
	}

	public void setDes_hash_arch_rvie(String des_hash_arch_rvie) {
		this.des_hash_arch_rvie = des_hash_arch_rvie;
	}

	public String getDes_hash_arch_inco() {
		return des_hash_arch_inco;
	}

	public void setDes_hash_arch_inco(String des_hash_arch_inco) {
		this.des_hash_arch_inco = des_hash_arch_inco;
	}

	public String getDes_hash_arch_expo() {
		return des_hash_arch_expo;
	}

	public void setDes_hash_arch_expo(String des_hash_arch_expo) {
		this.des_hash_arch_expo = des_hash_arch_expo;
	}

	public String getCod_usuregis() {
		return cod_usuregis;
	}

	public void setCod_usuregis(String cod_usuregis) {
		this.cod_usuregis = cod_usuregis;
	}

	public String getCod_usumodif() {
		return cod_usumodif;
	}

	public void setCod_usumodif(String cod_usumodif) {
		this.cod_usumodif = cod_usumodif;
	}

	public String getFec_regis() {
		return fec_regis;
	}

	public void setFec_regis(String fec_regis) {
		this.fec_regis = fec_regis;
	}

	public String getFec_modif() {
		return fec_modif;
	}

	public void setFec_modif(String fec_modif) {
		this.fec_modif = fec_modif;
	}
}
