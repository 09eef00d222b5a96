package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

/**
 * Header data for one register: the period, the taxpayer, the record type and state, and the
 * adjustment number. All values are kept as strings.
 */
public class RegistroRVIE {
	
		private String perTributario;
		private String numRuc;
		private String nomRazonSocial;
		private String codTipoRegistro;
		private String desTipoRegistro;
		private String codEstadoRegistro;
		private String codCar;
		/**
		 * The transaction date is stored as an unparsed string.
		 */
		private String fecTransaccion;
		/**
		 * The adjustment number is a string, so any leading characters are kept as received.
		 */
		private String numAjustePosterior;


	   /**
		 * @return the perTributario - Periodo
		 */
	   public String getPerTributario() {
			return perTributario;
		}
		/**
		 * @param perTributario the perTributario to set
		 */
		public void setPerTributario(String perTributario) {
			this.perTributario = perTributario;
		}
		
		/**
		 * @return the numRuc - Numero de RUC
		 */
		public String getNumRuc() {
			return numRuc;
		}
		/**
		 * @param numRuc to set
		 */
		public void setNumRuc(String numRuc) {
			this.numRuc = numRuc;
		}
		

		/**
		 * @return the nomRazonSocial - Razon Social
		 */
		public String getNomRazonSocial() {
			return nomRazonSocial;
		}
		
		/**
		 * @param nomRazonSocial to set
		 */
		public void setNomRazonSocial(String nomRazonSocial) {
			this.nomRazonSocial = nomRazonSocial;
		}
		
		/**
		 * @return the codTipoRegistro 
		 */
		public String getCodTipoRegistro() {
			return codTipoRegistro;
		}
		
		/**
		 * @param codTipoRegistro the codTipoRegistro to set
		 */
		public void setCodTipoRegistro(String codTipoRegistro) {
			this.codTipoRegistro = codTipoRegistro;
		}
		
		/**
		 * @return the desTipoRegistro
		 */
		public String getDesTipoRegistro() {
			return desTipoRegistro;
		}
		/**
		 * @param desTipoRegistro the desTipoRegistro to set
		 */
		public void setDesTipoRegistro(String desTipoRegistro) {
			this.desTipoRegistro = desTipoRegistro;
		}
	

		/**
		 * Code of the register state. desTipoRegistro describes the record type, not this state.
		 */
		public String getCodEstadoRegistro() {
			return codEstadoRegistro;
		}
		/**
		 * @param codEstadoRegistro the codEstadoRegistro to set
		 */
		public void setCodEstadoRegistro(String codEstadoRegistro) {
			this.codEstadoRegistro = codEstadoRegistro;
		}		

		public String getFecTransaccion() {
			return fecTransaccion;
		}

		public void setFecTransaccion(String fecTransaccion) {
			this.fecTransaccion = fecTransaccion;
		}	

		public String getNumAjustePosterior() {
			return numAjustePosterior;
		}

		public void setNumAjustePosterior(String numAjustePosterior) {
			this.numAjustePosterior = numAjustePosterior;
		}
		public String getCodCar() {
			return codCar;
		}
		public void setCodCar(String codCar) {
			this.codCar = codCar;
		}
		
}
