/*
 * Mutable carrier of a flat record with 26 fields: 22 Strings, one int and three longs. Each field
 * has a plain getter and setter pair, with no validation, trimming or conversion. There is no
 * explicit constructor, so a fresh instance has null Strings and zero numbers. Because the numeric
 * fields are primitives, an unset number cannot be told apart from a real zero.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean;

public class UsuarioBody {
		private String ddpLllttt;
		/**
		 * Primitive int, so it reads 0 when never set, and a missing value in incoming data cannot
		 * be kept as null.
		 */
		private int ddpSecuen;
		private String ddpNombre;
		private String ddpNumruc;
		private String ddpNumreg;
		private String ddpTpoemp;
		private String ddpTamano;
		private String ddpIdenti;
		private String ddpCiiu;
		private String ddpUbigeo;
		private String ddpNomvia;
		private String ddpNumer1;
		private String ddpInter1;
		private String ddpNomzon;
		private String ddpRefer1;
		private String ddpFlag22;
		private String ddpEstado;
		/**
		 * Held as a raw long rather than a date type. Any conversion is left to callers, and a
		 * value never set reads as 0.
		 */
		private long ddpFecalt;
		/**
		 * Same representation as ddpFecalt: a long that defaults to 0 and is never checked against
		 * ddpFecalt for order.
		 */
		private long ddpFecbaj;
		private String ddpTipvia;
		private String ddpTipzon;
		private String ddpDoble;
		private String ddpMclase;
		private String ddpReacti;
		private String ddpUserna;
		/**
		 * Also a plain long defaulting to 0. No other field is updated automatically when it
		 * changes.
		 */
		private long ddpFecact;
		/**
		 * Getters return the field as stored, and setters overwrite it with no range or null
		 * check, so empty Strings and negative numbers are accepted as-is.
		 */
		public String getDdpLllttt() {
			return ddpLllttt;
		}
		public void setDdpLllttt(String ddpLllttt) {
			this.ddpLllttt = ddpLllttt;
		}
		public int getDdpSecuen() {
			return ddpSecuen;
		}
		public void setDdpSecuen(int ddpSecuen) {
			this.ddpSecuen = ddpSecuen;
		}
		public String getDdpNombre() {
			return ddpNombre;
		}
		public void setDdpNombre(String ddpNombre) {
			this.ddpNombre = ddpNombre;
		}
		public String getDdpNumruc() {
			return ddpNumruc;
		}
		public void setDdpNumruc(String ddpNumruc) {
			this.ddpNumruc = ddpNumruc;
		}
		public String getDdpNumreg() {
			return ddpNumreg;
		}
		public void setDdpNumreg(String ddpNumreg) {
			this.ddpNumreg = ddpNumreg;
		}
		public String getDdpTpoemp() {
			return ddpTpoemp;
		}
		public void setDdpTpoemp(String ddpTpoemp) {
			this.ddpTpoemp = ddpTpoemp;
		}
		public String getDdpTamano() {
			return ddpTamano;
		}
		public void setDdpTamano(String ddpTamano) {
			this.ddpTamano = ddpTamano;
		}
		public String getDdpIdenti() {
			return ddpIdenti;
		}
		public void setDdpIdenti(String ddpIdenti) {
			this.ddpIdenti = ddpIdenti;
		}
		public String getDdpCiiu() {
			return ddpCiiu;
		}
		public void setDdpCiiu(String ddpCiiu) {
			this.ddpCiiu = ddpCiiu;
		}
		public String getDdpUbigeo() {
			return ddpUbigeo;
		}
		public void setDdpUbigeo(String ddpUbigeo) {
			this.ddpUbigeo = ddpUbigeo;
		}
		public String getDdpNomvia() {
			return ddpNomvia;
		}
		public void setDdpNomvia(String ddpNomvia) {
			this.ddpNomvia = ddpNomvia;
		}
		public String getDdpNumer1() {
			return ddpNumer1;
		}
		public void setDdpNumer1(String ddpNumer1) {
			this.ddpNumer1 = ddpNumer1;
		}
		public String getDdpInter1() {
			return ddpInter1;
		}
		public void setDdpInter1(String ddpInter1) {
			this.ddpInter1 = ddpInter1;
		}
		public String getDdpNomzon() {
			return ddpNomzon;
		}
		public void setDdpNomzon(String ddpNomzon) {
			this.ddpNomzon = ddpNomzon;
		}
		public String getDdpRefer1() {
			return ddpRefer1;
		}
		public void setDdpRefer1(String ddpRefer1) {
			this.ddpRefer1 = ddpRefer1;
		}
		public String getDdpFlag22() {
			return ddpFlag22;
		}
		public void setDdpFlag22(String ddpFlag22) {
			this.ddpFlag22 = ddpFlag22;
		}
		public String getDdpEstado() {
			return ddpEstado;
		}
		public void setDdpEstado(String ddpEstado) {
			this.ddpEstado = ddpEstado;
		}
		public long getDdpFecalt() {
			return ddpFecalt;
		}
		/**
		 * Any long is accepted, including zero and negatives. Nothing compares it with ddpFecbaj.
		 */
		public void setDdpFecalt(long ddpFecalt) {
			this.ddpFecalt = ddpFecalt;
		}
		public long getDdpFecbaj() {
			return ddpFecbaj;
		}
		public void setDdpFecbaj(long ddpFecbaj) {
			this.ddpFecbaj = ddpFecbaj;
		}
		public String getDdpTipvia() {
			return ddpTipvia;
		}
		public void setDdpTipvia(String ddpTipvia) {
			this.ddpTipvia = ddpTipvia;
		}
		public String getDdpTipzon() {
			return ddpTipzon;
		}
		public void setDdpTipzon(String ddpTipzon) {
			this.ddpTipzon = ddpTipzon;
		}
		public String getDdpDoble() {
			return ddpDoble;
		}
		public void setDdpDoble(String ddpDoble) {
			this.ddpDoble = ddpDoble;
		}
		public String getDdpMclase() {
			return ddpMclase;
		}
		public void setDdpMclase(String ddpMclase) {
			this.ddpMclase = ddpMclase;
		}
		public String getDdpReacti() {
			return ddpReacti;
		}
		public void setDdpReacti(String ddpReacti) {
			this.ddpReacti = ddpReacti;
		}
		public String getDdpUserna() {
			return ddpUserna;
		}
		public void setDdpUserna(String ddpUserna) {
			this.ddpUserna = ddpUserna;
		}
		public long getDdpFecact() {
			return ddpFecact;
		}
		public void setDdpFecact(long ddpFecact) {
			this.ddpFecact = ddpFecact;
		}	
}
