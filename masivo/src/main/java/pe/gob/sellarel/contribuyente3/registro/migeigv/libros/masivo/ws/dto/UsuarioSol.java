/*
 * Mutable holder for a taxpayer's SOL user data (RUC number, name, user, password, token and
 * several flags), filled and read through plain getters and setters that do no validation; any
 * field never set keeps its declared default.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto;

/**
 * POJO que contiene los datos para el usuario Sol
 *
 */
public class UsuarioSol {
        private String numRuc;
        private String nombre;
        private String usuarioSOL;
        private String pwd;
        private String token;

        /**
         * Starts false, so isStatus returns false until setStatus is called.
         */
        private boolean status = false;

        /**
         * Starts as "PEN", and ciiu below starts as an empty string rather than null; the setters
         * accept null, after which the getters return null.
         */
        private String contabilidad = "PEN";
        private String ciiu = "";

        private boolean esAmazonia = false;

        /**
         * Boxed Boolean with no initializer, so it stays null until set, which keeps "not set"
         * apart from false; callers that unbox getEstabTribu must handle null.
         */
        private Boolean estabTribu;

        public UsuarioSol() {}

        /**
         * Only numRuc is filled; every other field keeps its declared default.
         */
        public UsuarioSol(String numRuc){
        	this.numRuc = numRuc;
        }

        public String getToken() {
            return token;
        }

       public void setToken(String token) {
            this.token = token;
        }

        public String getPwd() {
        	return pwd;
        }

        public void setPwd(String pwd) {
        	this.pwd = pwd;
        }

    	/**
    	 * @return the numRuc
    	 */
    	public String getNumRuc() {
    		return numRuc;
    	}

    	/**
    	 * @param numRuc the numRuc to set
    	 */
    	public void setNumRuc(String numRuc) {
    		this.numRuc = numRuc;
    	}

    	/**
    	 * @return the nombre
    	 */
    	public String getNombre() {
    		return nombre;
    	}

    	/**
    	 * @param nombre the nombre to set
    	 */
    	public void setNombre(String nombre) {
    		this.nombre = nombre;
    	}

    	/**
    	 * @return the usuarioSOL
    	 */
    	public String getUsuarioSOL() {
    		return usuarioSOL;
    	}

    	/**
    	 * @param usuarioSOL the usuarioSOL to set
    	 */
    	public void setUsuarioSOL(String usuarioSOL) {
    		this.usuarioSOL = usuarioSOL;
    	}

    	public boolean isStatus() {
    		return status;
    	}

    	public void setStatus(boolean status) {
    		this.status = status;
    	}

		public String getContabilidad() {
			return contabilidad;
		}

		public void setContabilidad(String contabilidad) {
			this.contabilidad = contabilidad;
		}

		public String getCiiu() {
			return ciiu;
		}

		public void setCiiu(String ciiu) {
			this.ciiu = ciiu;
		}

		public boolean isEsAmazonia() {
			return esAmazonia;
		}

		public void setEsAmazonia(boolean esAmazonia) {
			this.esAmazonia = esAmazonia;
		}

		public Boolean getEstabTribu() {
			return estabTribu;
		}

		public void setEstabTribu(Boolean estabTribu) {
			this.estabTribu = estabTribu;
		}

		/**
		 * Null fields print as the text "null", while pwd and token always print as four asterisks
		 * whatever they hold, even null.
		 */
		@Override
		public String toString() {
			// la clave y el token se ocultan para no exponerlos en logs
			return "UsuarioSol{" + "numRuc=" + numRuc + ", nombre=" + nombre + ", usuarioSOL=" + usuarioSOL + ", pwd="
					+ "****" + ", token=" + "****" + ", status=" + status + ", contabilidad=" + contabilidad + ", ciiu="
					+ ciiu + ", esAmazonia=" + esAmazonia + ", estabTribu=" + estabTribu + '}';
		}

}
