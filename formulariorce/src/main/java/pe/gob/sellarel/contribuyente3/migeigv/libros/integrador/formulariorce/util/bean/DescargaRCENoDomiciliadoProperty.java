package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean;

import java.io.Serializable;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Filas de las tablas de descarga de comprobantes de no domiciliados. Como en DescargaRCEProperty,
 * cada valor se guarda como texto en un StringProperty para que las columnas lo muestren tal cual.
 */
public class DescargaRCENoDomiciliadoProperty {

	/**
	 * Una fila de la tabla de no domiciliados; los argumentos del constructor siguen el orden de
	 * las columnas y los diez campos libres van al final.
	 */
	public static class DescargaND implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Each column is a StringProperty so a table column can show it. Amounts such as
		 * colMtoTotalCP are held as the text given and are never parsed or rounded here.
		 */
		private final StringProperty colCarSunat;
		private final StringProperty colFechaEmision;
		private final StringProperty colTipoCPDoc;
		private final StringProperty colNroSerieCDP;
		private final StringProperty colNroCDP;
		private final StringProperty colMtoValAdquisiciones;
		private final StringProperty colMtoOtros;
		private final StringProperty colMtoTotalCP;
		private final StringProperty colTipoCPDCF;
		private final StringProperty colNroSerieCDPCF;
		private final StringProperty colAnio;
		private final StringProperty colNroCDPCF;
		private final StringProperty colMtoRetencion;
		private final StringProperty colMoneda;
		private final StringProperty colMtoTipoCambio;
		private final StringProperty colCodPaisResidencia;
		private final StringProperty colRazonSocialSujeto;
		private final StringProperty colDomicilio;
		private final StringProperty colCodSujeto;
		private final StringProperty colIdBeneficiario;
		private final StringProperty colRazonSocialBeneficiario;
		private final StringProperty colCodPaisBeneficiario;
		private final StringProperty colVinculo;
		private final StringProperty colMtoRentaBruta;
		private final StringProperty colMtoDeducCosto;
		private final StringProperty colMtoRentaNeta;
		private final StringProperty colTasaRetencion;
		private final StringProperty colMtoImpuesto;
		private final StringProperty colConvenio;
		private final StringProperty colExoneracionAplic;
		private final StringProperty colCodTipRenta;
		private final StringProperty colModServ;
		private final StringProperty colCodArticulo;
		private final StringProperty colCodCarOrigen;
		/**
		 * The ten free fields always come last, after colCodCarOrigen, in order colCLU1 to
		 * colCLU10.
		 */
		private final StringProperty colCLU1;
		private final StringProperty colCLU2;
		private final StringProperty colCLU3;
		private final StringProperty colCLU4;
		private final StringProperty colCLU5;
		private final StringProperty colCLU6;
		private final StringProperty colCLU7;
		private final StringProperty colCLU8;
		private final StringProperty colCLU9;
		private final StringProperty colCLU10;

		/**
		 * All forty-four String arguments are taken by position. Swapping two of them still
		 * compiles and silently puts values in the wrong columns. The order is comprobante data,
		 * amounts, the CF-named fields with colAnio, the subject, the beneficiary, the income
		 * amounts and codes, colCodCarOrigen, then the free fields. Null is accepted for any
		 * argument and comes back as null from its getter.
		 */
		public DescargaND(String colCarSunat, String colFechaEmision, String colTipoCPDoc, String colNroSerieCDP, String
				colNroCDP, String colMtoValAdquisiciones, String colMtoOtros, String colMtoTotalCP, String
				colTipoCPDCF, String colNroSerieCDPCF, String colAnio, String colNroCDPCF, String colMtoRetencion,
				String colMoneda, String colMtoTipoCambio, String colCodPaisResidencia, String colRazonSocialSujeto,
				String colDomicilio, String colCodSujeto, String colIdBeneficiario, String
				colRazonSocialBeneficiario, String colCodPaisBeneficiario, String colVinculo, String
				colMtoRentaBruta, String colMtoDeducCosto, String colMtoRentaNeta, String colTasaRetencion, String
				colMtoImpuesto, String colConvenio, String colExoneracionAplic, String colCodTipRenta, String
				colModServ, String colCodArticulo, String colCodCarOrigen, String colCLU1, String colCLU2, String
				colCLU3, String colCLU4, String colCLU5, String colCLU6, String colCLU7, String colCLU8, String
				colCLU9, String colCLU10) {
			this.colCarSunat = new SimpleStringProperty(colCarSunat);
			this.colFechaEmision = new SimpleStringProperty(colFechaEmision);
			this.colTipoCPDoc = new SimpleStringProperty(colTipoCPDoc);
			this.colNroSerieCDP = new SimpleStringProperty(colNroSerieCDP);
			this.colNroCDP = new SimpleStringProperty(colNroCDP);
			this.colMtoValAdquisiciones = new SimpleStringProperty(colMtoValAdquisiciones);
			this.colMtoOtros = new SimpleStringProperty(colMtoOtros);
			this.colMtoTotalCP = new SimpleStringProperty(colMtoTotalCP);
			this.colTipoCPDCF = new SimpleStringProperty(colTipoCPDCF);
			this.colNroSerieCDPCF = new SimpleStringProperty(colNroSerieCDPCF);
			this.colAnio = new SimpleStringProperty(colAnio);
			this.colNroCDPCF = new SimpleStringProperty(colNroCDPCF);
			this.colMtoRetencion = new SimpleStringProperty(colMtoRetencion);
			this.colMoneda = new SimpleStringProperty(colMoneda);
			this.colMtoTipoCambio = new SimpleStringProperty(colMtoTipoCambio);
			this.colCodPaisResidencia = new SimpleStringProperty(colCodPaisResidencia);
			this.colRazonSocialSujeto = new SimpleStringProperty(colRazonSocialSujeto);
			this.colDomicilio = new SimpleStringProperty(colDomicilio);
			this.colCodSujeto = new SimpleStringProperty(colCodSujeto);
			this.colIdBeneficiario = new SimpleStringProperty(colIdBeneficiario);
			this.colRazonSocialBeneficiario = new SimpleStringProperty(colRazonSocialBeneficiario);
			this.colCodPaisBeneficiario = new SimpleStringProperty(colCodPaisBeneficiario);
			this.colVinculo = new SimpleStringProperty(colVinculo);
			this.colMtoRentaBruta = new SimpleStringProperty(colMtoRentaBruta);
			this.colMtoDeducCosto = new SimpleStringProperty(colMtoDeducCosto);
			this.colMtoRentaNeta = new SimpleStringProperty(colMtoRentaNeta);
			this.colTasaRetencion = new SimpleStringProperty(colTasaRetencion);
			this.colMtoImpuesto = new SimpleStringProperty(colMtoImpuesto);
			this.colConvenio = new SimpleStringProperty(colConvenio);
			this.colExoneracionAplic = new SimpleStringProperty(colExoneracionAplic);
			this.colCodTipRenta = new SimpleStringProperty(colCodTipRenta);
			this.colModServ = new SimpleStringProperty(colModServ);
			this.colCodArticulo = new SimpleStringProperty(colCodArticulo);
			this.colCodCarOrigen = new SimpleStringProperty(colCodCarOrigen);
			this.colCLU1 = new SimpleStringProperty(colCLU1);
			this.colCLU2 = new SimpleStringProperty(colCLU2);
			this.colCLU3 = new SimpleStringProperty(colCLU3);
			this.colCLU4 = new SimpleStringProperty(colCLU4);
			this.colCLU5 = new SimpleStringProperty(colCLU5);
			this.colCLU6 = new SimpleStringProperty(colCLU6);
			this.colCLU7 = new SimpleStringProperty(colCLU7);
			this.colCLU8 = new SimpleStringProperty(colCLU8);
			this.colCLU9 = new SimpleStringProperty(colCLU9);
			this.colCLU10 = new SimpleStringProperty(colCLU10);
		}

		/**
		 * Getters return only the current value; no accessor hands out the property itself.
		 */
		public String getColCarSunat() {
			return colCarSunat.get();
		}

		public String getColFechaEmision() {
			return colFechaEmision.get();
		}

		public String getColTipoCPDoc() {
			return colTipoCPDoc.get();
		}

		public String getColNroSerieCDP() {
			return colNroSerieCDP.get();
		}

		public String getColNroCDP() {
			return colNroCDP.get();
		}

		public String getColMtoValAdquisiciones() {
			return colMtoValAdquisiciones.get();
		}

		public String getColMtoOtros() {
			return colMtoOtros.get();
		}

		public String getColMtoTotalCP() {
			return colMtoTotalCP.get();
		}

		public String getColTipoCPDCF() {
			return colTipoCPDCF.get();
		}

		public String getColNroSerieCDPCF() {
			return colNroSerieCDPCF.get();
		}

		public String getColAnio() {
			return colAnio.get();
		}

		public String getColNroCDPCF() {
			return colNroCDPCF.get();
		}

		public String getColMtoRetencion() {
			return colMtoRetencion.get();
		}

		public String getColMoneda() {
			return colMoneda.get();
		}

		public String getColMtoTipoCambio() {
			return colMtoTipoCambio.get();
		}

		public String getColCodPaisResidencia() {
			return colCodPaisResidencia.get();
		}

		public String getColRazonSocialSujeto() {
			return colRazonSocialSujeto.get();
		}

		public String getColDomicilio() {
			return colDomicilio.get();
		}

		public String getColCodSujeto() {
			return colCodSujeto.get();
		}

		public String getColIdBeneficiario() {
			return colIdBeneficiario.get();
		}

		public String getColRazonSocialBeneficiario() {
			return colRazonSocialBeneficiario.get();
		}

		public String getColCodPaisBeneficiario() {
			return colCodPaisBeneficiario.get();
		}

		public String getColVinculo() {
			return colVinculo.get();
		}

		public String getColMtoRentaBruta() {
			return colMtoRentaBruta.get();
		}

		public String getColMtoDeducCosto() {
			return colMtoDeducCosto.get();
		}

		public String getColMtoRentaNeta() {
			return colMtoRentaNeta.get();
		}

		public String getColTasaRetencion() {
			return colTasaRetencion.get();
		}

		public String getColMtoImpuesto() {
			return colMtoImpuesto.get();
		}

		public String getColConvenio() {
			return colConvenio.get();
		}

		public String getColExoneracionAplic() {
			return colExoneracionAplic.get();
		}

		public String getColCodTipRenta() {
			return colCodTipRenta.get();
		}

		public String getColModServ() {
			return colModServ.get();
		}

		public String getColCodArticulo() {
			return colCodArticulo.get();
		}

		/**
		 * This name keeps a lowercase c after get. Any code that looks this getter up by name must
		 * use that exact spelling.
		 */
		public String getcolCodCarOrigen() {
			return colCodCarOrigen.get();
		}

		/**
		 * Free fields 1 to 10 map one to one to colCLU1 to colCLU10; no getter combines them.
		 */
		public String getColCLU1() {
			return colCLU1.get();
		}

		public String getColCLU2() {
			return colCLU2.get();
		}

		public String getColCLU3() {
			return colCLU3.get();
		}

		public String getColCLU4() {
			return colCLU4.get();
		}

		public String getColCLU5() {
			return colCLU5.get();
		}

		public String getColCLU6() {
			return colCLU6.get();
		}

		public String getColCLU7() {
			return colCLU7.get();
		}

		public String getColCLU8() {
			return colCLU8.get();
		}

		public String getColCLU9() {
			return colCLU9.get();
		}

		public String getColCLU10() {
			return colCLU10.get();
		}
	}
}
