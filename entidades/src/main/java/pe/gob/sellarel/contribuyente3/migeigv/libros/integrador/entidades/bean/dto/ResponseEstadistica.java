package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto;

import java.math.BigDecimal;
import java.util.List;

public class ResponseEstadistica {
	/**
	 * The field is a primitive int that starts at 0, but its accessors use Integer. The getter
	 * boxes the value, and setCntClientes(null) throws NullPointerException while unboxing.
	 */
	private int cntClientes;
	private List<Comprobante> todosCp;
	private List<Comprobante> notas;
	
	
	/**
	 * Static nested class, as is Sumatoria inside it. Code outside refers to them as
	 * ResponseEstadistica.Comprobante and ResponseEstadistica.Comprobante.Sumatoria, and creates
	 * them without an outer instance.
	 */
	public static class Comprobante{
		private String 	codTipoDocIdentidad;
		private String 	numDocIdentidad;
		private String 	desRazon;
		private Sumatoria sumatorias;

		
		
		
		
		public String getCodTipoDocIdentidad() {
			return codTipoDocIdentidad;
		}
		public void setCodTipoDocIdentidad(String codTipoDocIdentidad) {
			this.codTipoDocIdentidad = codTipoDocIdentidad;
		}
		public String getNumDocIdentidad() {
			return numDocIdentidad;
		}
		public void setNumDocIdentidad(String numDocIdentidad) {
			this.numDocIdentidad = numDocIdentidad;
		}
		public String getDesRazon() {
			return desRazon;
		}
		public void setDesRazon(String desRazon) {
			this.desRazon = desRazon;
		}
		public Sumatoria getSumatorias() {
			return sumatorias;
		}
		public void setSumatorias(Sumatoria sumatorias) {
			this.sumatorias = sumatorias;
		}


		public static class Sumatoria {
			/**
			 * cntCdp is a primitive that defaults to 0, while the BigDecimal totals default to
			 * null. An untouched Sumatoria therefore reads as zero vouchers with null amounts, so
			 * callers summing totals must treat null as absent before calling add.
			 */
			private int cntCdp;
			private BigDecimal mtoTotalCP;
			private BigDecimal mtoBIGravada;
			private BigDecimal mtoExonerado;
			private BigDecimal mtoIGV;
			private BigDecimal mtoISC;
			private BigDecimal mtoInafecto;
			private BigDecimal mtoValFactExpo;

			
			
			public int getCntCdp() {
				return cntCdp;
			}
			public void setCntCdp(int cntCdp) {
				this.cntCdp = cntCdp;
			}
			public BigDecimal getMtoTotalCP() {
				return mtoTotalCP;
			}
			public void setMtoTotalCP(BigDecimal mtoTotalCP) {
				this.mtoTotalCP = mtoTotalCP;
			}
			public BigDecimal getMtoBIGravada() {
				return mtoBIGravada;
			}
			public void setMtoBIGravada(BigDecimal mtoBIGravada) {
				this.mtoBIGravada = mtoBIGravada;
			}
			public BigDecimal getMtoExonerado() {
				return mtoExonerado;
			}
			public void setMtoExonerado(BigDecimal mtoExonerado) {
				this.mtoExonerado = mtoExonerado;
			}
			public BigDecimal getMtoIGV() {
				return mtoIGV;
			}
			public void setMtoIGV(BigDecimal mtoIGV) {
				this.mtoIGV = mtoIGV;
			}
			public BigDecimal getMtoISC() {
				return mtoISC;
			}
			public void setMtoISC(BigDecimal mtoISC) {
				this.mtoISC = mtoISC;
			}
			public BigDecimal getMtoInafecto() {
				return mtoInafecto;
			}
			public void setMtoInafecto(BigDecimal mtoInafecto) {
				this.mtoInafecto = mtoInafecto;
			}
			public BigDecimal getMtoValFactExpo() {
				return mtoValFactExpo;
			}
			public void setMtoValFactExpo(BigDecimal mtoValFactExpo) {
				this.mtoValFactExpo = mtoValFactExpo;
			}

		}
	
	}
	
	
	public Integer getCntClientes() {
		return cntClientes;
	}
	public void setCntClientes(Integer cntClientes) {
		this.cntClientes = cntClientes;
	}
	public List<Comprobante> getTodosCp() {
		return todosCp;
	}
	public void setTodosCp(List<Comprobante> todosCp) {
		this.todosCp = todosCp;
	}
	public List<Comprobante> getNotas() {
		return notas;
	}
	public void setNotas(List<Comprobante> notas) {
		this.notas = notas;
	}
	
	
	
	
	
}
