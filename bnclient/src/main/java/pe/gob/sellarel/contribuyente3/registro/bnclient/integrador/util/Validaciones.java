/*
 * Checks one already-split text line from an upload file, either a taxed-operation record or a
 * cancellation record, and reports the first rule the line breaks. A public entry method maps the
 * column array into an EstructuraArchivoTxt and hands it to a private validator that runs checks
 * field by field in a fixed order. The validator returns a WSValidacion carrying the file number,
 * line number, error code and a type-serie-number label as soon as a check fails. It returns null
 * when every check passes. The two catalog lists are set once in the constructor and only read
 * afterwards.
 */
package pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.EstructuraArchivoTxt;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.bean.WSValidacion;
import pe.gob.sellarel.contribuyente3.registro.bnclient.integrador.util.enums.CodigoError;

/**
 * Holds no state besides the two catalog lists, so one instance can check many lines in sequence.
 * Each call builds its own EstructuraArchivoTxt and result object.
 */
public class Validaciones {
	
	/**
	 * Catalog of accepted currency codes, used only for the currency check in the taxed-operation
	 * validator.
	 */
	private List<String> catalogo02;
	/**
	 * Catalog of accepted buyer document types, used only for the document-type check in the
	 * taxed-operation validator.
	 */
	private List<String> catalogo06;
	
	/**
	 * Keeps the caller's list references as given, so any later change the caller makes to those
	 * lists is seen by later validations.
	 */
	public Validaciones(List<String> listaTipoMoneda, List<String> listaTipoDocumento){
		this.catalogo02 = listaTipoMoneda;
		this.catalogo06 = listaTipoDocumento;
	}
	
	/**
	 * The array must hold at least 26 elements, because indices 0 to 25 are read unconditionally.
	 * A shorter array throws ArrayIndexOutOfBoundsException before any rule runs. A null result
	 * means the line passed every check.
	 */
	public WSValidacion realizarValidacionOpeGravada (String[] contenidolinea, Integer numArchivo, Integer numLinea) {
		String[] columna = contenidolinea;
		// Columns are passed by position, so the column order of the file must match the parameter
		// order of this 26-argument EstructuraArchivoTxt constructor.
		EstructuraArchivoTxt estArc = new EstructuraArchivoTxt(columna[0], 
							columna[1],
							columna[2],
							columna[3],
							columna[4],
							columna[5],
							columna[6],
							columna[7],
							columna[8],
							columna[9],
							columna[10],
							columna[11],
							columna[12],
							columna[13],
							columna[14],
							columna[15],
							columna[16],
							columna[17],
							columna[18],
							columna[19],
							columna[20],
							columna[21],
							columna[22],
							columna[23],
							columna[24],
							columna[25]);
		
		return validarArchivoOperacionesGravadas(estArc,numArchivo, numLinea);
	}
	
	/**
	 * Only indices 0 to 3 are read, so the array needs at least four elements. Any extra columns
	 * are ignored.
	 */
	public WSValidacion realizarValidacionOpeBaja (String[] contenidolinea, Integer numArchivo, Integer numLinea) {
		String[] columna = contenidolinea;
		// Uses the four-argument EstructuraArchivoTxt constructor. Only these four columns are
		// available to validarArchivoBaja.
		EstructuraArchivoTxt estArcBaja = new EstructuraArchivoTxt(columna[0], 
				columna[1],
				columna[2],
				columna[3]);
		
		return validarArchivoBaja(estArcBaja,numArchivo, numLinea);
	}
	
	
	
	/**
	 * Works as a chain of early returns, so only the first failing rule is reported even if the
	 * line breaks several. Later checks rely on earlier ones having passed: the number-document
	 * check assumes a catalogued document type, and the sum checks assume every amount already
	 * passed its decimal-format check.
	 */
	private WSValidacion validarArchivoOperacionesGravadas(EstructuraArchivoTxt estArc, Integer numArch, Integer numLinea) {
		// Stays null unless a check fails, so the final return yields null for a valid line.
		WSValidacion val = null;
		// Built before any check so every error can carry it. String concatenation turns a null
		// field into the text "null" here instead of throwing.
		String descArchivo = estArc.getTipComprobante()+"-"+estArc.getSerDocumento()+"-"+estArc.getNumComprobante();
		
		// 01 validar tipo comprobante
		if (Utilitarios.esVacio(estArc.getTipComprobante())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8013.getValor(),descArchivo);
			return val;
		}
		if (!Utilitarios.esTipoComprobante(estArc.getTipComprobante())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8014.getValor(),descArchivo);
			return val;
		}
		
		//02 validar serie documento
		if (Utilitarios.esVacio(estArc.getSerDocumento())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8015.getValor(),descArchivo);
			return val;
		}
		if (!Utilitarios.validarSerie(estArc.getSerDocumento())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8016.getValor(),descArchivo);
			return val;
		}
		
		//03 validar numero comprobante
		if (Utilitarios.esVacio(estArc.getNumComprobante())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8017.getValor(),descArchivo);
			return val;
		}
		// The limit is passed as the string "10", not as a number.
		if (!Utilitarios.esnumeroMax(estArc.getNumComprobante(), "10")) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8018.getValor(),descArchivo);
			return val;
		}
		
		
		
		//06 validar tipo moneda
		if (Utilitarios.esVacio(estArc.getTipMoneda())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8020.getValor(),descArchivo);
			return val;
		}
		// Membership is tested against catalogo02 as supplied to the constructor.
		if (!Utilitarios.validarExistenciaValor(estArc.getTipMoneda(),this.catalogo02)) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8021.getValor(),descArchivo);
			return val;
		}
		
		//09 validar tipo operacion
		if (Utilitarios.esVacio(estArc.getTipOpeNoGrava())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8083.getValor(),descArchivo);
			return val;
		}
		// Unlike the two catalogs above, the list of operation types comes from Estatico, not from
		// the constructor.
		if (!Utilitarios.validarExistenciaValor(estArc.getTipOpeNoGrava(),Estatico.listatiposOperaciones())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8084.getValor(),descArchivo);
			return val;
		}
		
			
		//10 tipo de documento del adquiriente o usuario
		if (Utilitarios.esVacio(estArc.getTipDocumento())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8040.getValor(),descArchivo);
			return val;
		}
		// This check must run before validarDniRuc, because that call interprets the document
		// number according to this type.
		if (!Utilitarios.validarExistenciaValor(estArc.getTipDocumento(),this.catalogo06)) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8041.getValor(),descArchivo);
			return val;
		}
		
		//11 numero documento del adquiriente o usuario
		if (Utilitarios.esVacio(estArc.getNumDoc())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8042.getValor(),descArchivo);
			return val;
		}
		// Checks the number together with its type, so the same number can pass for one document
		// type and fail for another.
		if (!Utilitarios.validarDniRuc(estArc.getNumDoc(),estArc.getTipDocumento())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8043.getValor(),descArchivo);
			return val;
		}
		
		
		//12 apellidos nombres, denominacion o razon social del adquiriente o usuario
		if (Utilitarios.esVacio(estArc.getRazonSocial())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8044.getValor(),descArchivo);
			return val;
		}
		// Allows up to 1500 as the limit passed to the alphanumeric check for the buyer name.
		if (!Utilitarios.validarCampoAlfanumerico(estArc.getRazonSocial(), 1500)) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8045.getValor(),descArchivo);
			return val;
		}
		
		//17 monto de intereses por diferimiento
		if (Utilitarios.esVacio(estArc.getMonIntCuota())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8085.getValor(),descArchivo);
			return val;
		}
		// The same emptiness-then-format pair repeats for each amount through the exonerated
		// total. An empty amount gets its own code, distinct from a badly formatted one.
		if (!Utilitarios.formatoDecimal_15_2_positivo(estArc.getMonIntCuota())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8086.getValor(),descArchivo);
			return val;
		}
		
		//18 monto de intereses moratorios
		if (Utilitarios.esVacio(estArc.getMonIntMoratorio())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8087.getValor(),descArchivo);
			return val;
		}
		if (!Utilitarios.formatoDecimal_15_2_positivo(estArc.getMonIntMoratorio())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8088.getValor(),descArchivo);
			return val;
		}
		
		//19 monto total seguro de la factura
		if (Utilitarios.esVacio(estArc.getMontTotalSegFac())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8089.getValor(),descArchivo);
			return val;
		}
		if (!Utilitarios.formatoDecimal_15_2_positivo(estArc.getMontTotalSegFac())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8090.getValor(),descArchivo);
			return val;
		}
		
		//20 monto total por concepto de la factura
		if (Utilitarios.esVacio(estArc.getMontTotalConcFac())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8091.getValor(),descArchivo);
			return val;
		}
		if (!Utilitarios.formatoDecimal_15_2_positivo(estArc.getMontTotalConcFac())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8092.getValor(),descArchivo);
			return val;
		}
		
		//21 total valor de venta de operaciones inafectas
		if (Utilitarios.esVacio(estArc.getTotalValVentOpeIna())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8093.getValor(),descArchivo);
			return val;
		}
		if (!Utilitarios.formatoDecimal_15_2_positivo(estArc.getTotalValVentOpeIna())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8094.getValor(),descArchivo);
			return val;
		}
		//22 Suma de: [monto de intereses diferimiento + monto intereses moratorios + monto total seguro de la factura o nota + monto total por concepto de la factura o nota].
		if (!Utilitarios.totalValorVentaInafectas(estArc.getTotalValVentOpeIna(), estArc.getMonIntCuota(), estArc.getMonIntMoratorio(), estArc.getMontTotalSegFac(), estArc.getMontTotalConcFac())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8095.getValor(),descArchivo);
			return val;
		}
		//23 total valor de venta de operaciones exoneradas
		if (Utilitarios.esVacio(estArc.getTotalValVentOpeExo())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8096.getValor(),descArchivo);
			return val;
		}
		if (!Utilitarios.formatoDecimal_15_2_positivo(estArc.getTotalValVentOpeExo())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8097.getValor(),descArchivo);
			return val;
		}
		//25 importe total por pagar
		if (Utilitarios.esVacio(estArc.getImporteTotalPag())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8099.getValor(),descArchivo);
			return val;
		}
		if (!Utilitarios.formatoDecimal_15_2_positivo(estArc.getImporteTotalPag())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8100.getValor(),descArchivo);
			return val;
		}
		// el importe total se contrasta con los totales de inafectas y exoneradas
		if (!Utilitarios.importeTotalPagar(estArc.getImporteTotalPag(), estArc.getTotalValVentOpeIna(), estArc.getTotalValVentOpeExo())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8101.getValor(),descArchivo);
			return val;
		}
		// tipo documento modificado
		if (Utilitarios.esVacio(estArc.getTipDocMod())) {
			if (Utilitarios.esTipoComprobanteModifica(estArc.getTipComprobante())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8023.getValor(),descArchivo);
				return val;
			}
		}else {
			if (!Utilitarios.esTipoComprobanteModifica(estArc.getTipComprobante())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8022.getValor(),descArchivo);
				return val;
			}
		}
		
		//num serie documento modificado
		if (Utilitarios.esVacio(estArc.getNumSerDocMod())) {
			if (Utilitarios.esTipoComprobanteModifica(estArc.getTipComprobante())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8026.getValor(),descArchivo);
				return val;
			}
		}else {
			if (!Utilitarios.esTipoComprobanteModifica(estArc.getTipComprobante())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8025.getValor(),descArchivo);
				return val;
			}
		}
		
		//correlativo documento modificado
		if (Utilitarios.esVacio(estArc.getNumCorreDocMod())) {
			if (Utilitarios.esTipoComprobanteModifica(estArc.getTipComprobante())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8029.getValor(),descArchivo);
				return val;
			}
		}else {
			if (!Utilitarios.esTipoComprobanteModifica(estArc.getTipComprobante())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8028.getValor(),descArchivo);
				return val;
			}else {
				// The correlative's numeric check runs only when the field is filled and the
				// voucher type qualifies. The modified series is checked only for presence, not
				// format.
				if(!Utilitarios.esnumeroMax(estArc.getNumCorreDocMod(), "10")) {
					val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8030.getValor(),descArchivo);
					return val;
				}
			}
			
		}
		
		//26 fecha de otorgamiento de credito del bien
		 
		if (Utilitarios.esVacio(estArc.getFecOtorCredito())) {
			if (Utilitarios.estipoOperacion(estArc.getTipOpeNoGrava())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8105.getValor(),descArchivo);
				return val;
			}
		}else {
			// A filled date with a non-qualifying operation and a malformed date with a qualifying
			// one both produce 8106, so the code alone does not tell the two cases apart.
			if (!Utilitarios.estipoOperacion(estArc.getTipOpeNoGrava())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8106.getValor(),descArchivo);
				return val;
			}else {
				if(!Utilitarios.validacionEstructuraFecha(estArc.getFecOtorCredito())) {
					val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8106.getValor(),descArchivo);
					return val;
				}
			}
		}
		//27 monto de credito otorgado
		if (Utilitarios.esVacio(estArc.getMontCreOtorgado())) {
			if (Utilitarios.estipoOperacion(estArc.getTipOpeNoGrava())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8107.getValor(),descArchivo);
				return val;
			}
		}else {
			// For the amount, the order is reversed compared with the date: format is checked
			// before the operation type. Both failures share 8108.
			if (!Utilitarios.formatoDecimal_15_2_positivo(estArc.getMontCreOtorgado())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8108.getValor(),descArchivo);
				return val;
			}else {
				if(!Utilitarios.estipoOperacion(estArc.getTipOpeNoGrava())) {
					val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8108.getValor(),descArchivo);
					return val;
				}
			}
		}
		
		
		
		//29 Numero de contrato
		
		if (Utilitarios.esVacio(estArc.getNumContraro())) {
			if (Utilitarios.estipoOperacion(estArc.getTipOpeNoGrava())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8109.getValor(),descArchivo);
				return val;
			}
		}else {
			if (!Utilitarios.validarCampoAlfanumerico(estArc.getNumContraro(),50)) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8110.getValor(),descArchivo);
				return val;
			}else {
				if(!Utilitarios.estipoOperacion(estArc.getTipOpeNoGrava())) {
					val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8110.getValor(),descArchivo);
					return val;
				}
			}
		}
		
		//31  Numero de poliza o documento que lo sustituya
		
		if (Utilitarios.esVacio(estArc.getNumPoliza())) {
			if (Utilitarios.estipoOperacion2104(estArc.getTipOpeNoGrava())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8113.getValor(),descArchivo);
				return val;
			}
		}else {
			if (!Utilitarios.validarCampoAlfanumerico(estArc.getNumPoliza(),50)) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8114.getValor(),descArchivo);
				return val;
			}else {
				if(!Utilitarios.estipoOperacion2104(estArc.getTipOpeNoGrava())) {
					val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8114.getValor(),descArchivo);
					return val;
				}
			}
		}
		
		//32   Fecha inicio de la vigencia de la cobertura
		if (Utilitarios.esVacio(estArc.getFecIniVigCober())) {
			if (Utilitarios.estipoOperacion2104(estArc.getTipOpeNoGrava())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8115.getValor(),descArchivo);
				return val;
			}
		}else {
			if (!Utilitarios.estipoOperacion2104(estArc.getTipOpeNoGrava())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8116.getValor(),descArchivo);
				return val;
			}else {
				if(!Utilitarios.validacionEstructuraFecha(estArc.getFecIniVigCober())) {
					val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8116.getValor(),descArchivo);
					return val;
				}
			}
		}
		
		//33   Fecha termino de la vigencia de la cobertura
		if (Utilitarios.esVacio(estArc.getFecTermVigCober())) {
			if (Utilitarios.estipoOperacion2104(estArc.getTipOpeNoGrava())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8117.getValor(),descArchivo);
				return val;
			}
		}else {
			if (!Utilitarios.estipoOperacion2104(estArc.getTipOpeNoGrava())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8118.getValor(),descArchivo);
				return val;
			}else {
				if(!Utilitarios.validacionEstructuraFecha(estArc.getFecTermVigCober())) {
					val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8118.getValor(),descArchivo);
					return val;
				}else {
					// When this runs, the start date cannot be empty and has passed the
					// date-structure check. With a 2104 operation, an empty start date would
					// already have returned 8115, and a malformed one 8116. The end date is passed
					// first, the start date second.
					if(!Utilitarios.validacionFechaInicioFin(estArc.getFecTermVigCober(), estArc.getFecIniVigCober())) {
						val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8127.getValor(),descArchivo);
						return val;
					}

				}
			}
		}
		
		//34   Tipo de cobertura
		if (Utilitarios.esVacio(estArc.getTipoSeguro())) {
			if (Utilitarios.estipoOperacion2104(estArc.getTipOpeNoGrava())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8119.getValor(),descArchivo);
				return val;
			}
		}else {
			if (!Utilitarios.estipoOperacion2104(estArc.getTipOpeNoGrava())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8120.getValor(),descArchivo);
				return val;
			}else {
				// The accepted coverage types come from Estatico.tiposSeguro, not from a
				// constructor catalog.
				if(!Utilitarios.validarExistenciaValor(estArc.getTipoSeguro(),Estatico.tiposSeguro())) {
					val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8120.getValor(),descArchivo);
					return val;
				}
			}
		}
		
		//35   Suma asegurada máxima alcanzada por la cobertura (Pérdida Total)
		if (!Utilitarios.formatoDecimal_15_2_positivo(estArc.getSumAsefAlcCoberMont())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8122.getValor(),descArchivo);
			return val;
		}
		
		
		
		// Reached only when no rule failed, so it returns null.
		return val;
	}

	/**
	 * Has the same return contract as the taxed-operation validator, with a shorter rule set:
	 * voucher type, series, number and a non-empty reason.
	 */
	private WSValidacion validarArchivoBaja(EstructuraArchivoTxt estArc, Integer numArch, Integer numLinea) {
		WSValidacion val = null;
		String descArchivo = estArc.getTipComprobante()+"-"+estArc.getSerDocumento()+"-"+estArc.getNumComprobante();
		
		// 01 validar tipo comprobante
		if (Utilitarios.esVacio(estArc.getTipComprobante())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8013.getValor(),descArchivo);
			return val;
		}
		if (!Utilitarios.esTipoComprobanteBaja(estArc.getTipComprobante())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8014.getValor(),descArchivo);
			return val;
		}
		
		//02 validar serie documento
		if (Utilitarios.esVacio(estArc.getSerDocumento())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8015.getValor(),descArchivo);
			return val;
		}
		// A series passes if either validarSerie or validarSerieBaja accepts it. Error 8016 is
		// returned only when both reject it.
		if (!Utilitarios.validarSerie(estArc.getSerDocumento())) {
			if (!Utilitarios.validarSerieBaja(estArc.getSerDocumento())) {
				val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8016.getValor(),descArchivo);
				return val;
			}
		}
		
		//03 validar numero comprobante
		if (Utilitarios.esVacio(estArc.getNumComprobante())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8017.getValor(),descArchivo);
			return val;
		}
		if (!Utilitarios.esnumeroMax(estArc.getNumComprobante(), "10")) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8018.getValor(),descArchivo);
			return val;
		}
		
		// 04 validar motivo de baja
		if (Utilitarios.esVacio(estArc.getMotivoBaja())) {
			val = new WSValidacion(numArch, numLinea, CodigoError.CODIGO_ERROR_8082.getValor(),descArchivo);
			return val;
		}
		
		// Null here means the cancellation line passed all four checks.
		return val;
	}
	
	/**
	 * Calls the static helper esTipoComprobanteBaja directly with "13" and prints the boolean
	 * result to standard output. No Validaciones instance or catalog lists are needed.
	 */
	public static void main(String[] args) {
		System.out.println(Utilitarios.esTipoComprobanteBaja("13"));
	}

}
