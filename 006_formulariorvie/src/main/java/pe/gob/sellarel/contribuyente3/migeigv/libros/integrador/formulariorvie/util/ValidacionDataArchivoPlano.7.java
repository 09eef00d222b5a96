package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.Inconsist;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Functional validation routines that compare uploaded flat-file records
 * against the stored proposal and non-included voucher data, and that write or
 * collect the resulting inconsistency entries.
 */
public class ValidacionDataArchivoPlano {

	/**
	 * Funcional (115 y 103). Lee el archivo y agrega las inconsistencias al
	 * archivo con extension ".inc".
	 * 
	 * @throws IOException
	 */
	public static void validaFuncional_cod115y103(String file, String numTicket, boolean isPreliminar)
			throws IOException {
		Inconsist error = null;
		try (BufferedReader reader = new BufferedReader(new FileReader(new File(file)))) {
			// The output file is opened in append mode. Each call adds lines after whatever an
			// earlier run already wrote to the ".inc" file.
			PrintWriter pr = new PrintWriter(new FileOutputStream(file + ".inc", true));
			String[] arreglo;
			while (reader.ready()) {
				// split drops trailing empty fields. A line must therefore have a non-empty ninth
				// field (index 8), or the index access throws and stops the whole file.
				arreglo = reader.readLine().split("\\|");
				error = new Inconsist();
				// An empty field counts as 0.00. A value that is not numeric throws
				// NumberFormatException.
				Double mto_val_tot = !Utilitario.isNullorEmptyString(arreglo[8]) ? new Double(arreglo[8]) : new Double("0.00");
				Double mto_bi_gra = !Utilitario.isNullorEmptyString(arreglo[4]) ? new Double(arreglo[4]) : new Double("0.00");
				// Each line yields exactly one entry. It is 115 when the taxed base is positive;
				// otherwise it is 103, with the sum of fields 5 to 7.
				if (mto_bi_gra > 0) { //Genera Error 115
					error.setCod_inconsis("115");//Validacion funcion, error 115
					// new BigDecimal(double) keeps the exact binary value, and the rounding trims
					// it. For example, 0.1 + 0.2 is held as 0.30000000000000004 and stored as
					// 0.30.
					error.setMto_val_inconsis(new BigDecimal(mto_bi_gra).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP));
				} else { // Genera Error en 103
					error.setCod_inconsis("103");//Validacion funcion, error 103
					Double mto_val_expo = !Utilitario.isNullorEmptyString(arreglo[5]) ? new Double(arreglo[5]) : new Double("0.00");
					Double mto_val_exo = !Utilitario.isNullorEmptyString(arreglo[6]) ? new Double(arreglo[6]) : new Double("0.00");
					Double mto_val_ina = !Utilitario.isNullorEmptyString(arreglo[7]) ? new Double(arreglo[7]) : new Double("0.00");
					error.setMto_val_inconsis(new BigDecimal(mto_val_expo + mto_val_exo + mto_val_ina).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP));//monto valor de inconsistencia
				}
				error.setMto_total_cp(new BigDecimal(mto_val_tot).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP));
				error.setNum_ruc(IntegradorDesktopApp.numRuc);// num ruc
				error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));//periodo tributario
				error.setCod_car(arreglo[0]);//codigo
				error.setCod_tipo_cdp(arreglo[1]);//cod tipo comprobante
				error.setNum_serie_cdp(arreglo[2]);//numero serie
				error.setNum_cdp(arreglo[3]);
				error.setNum_ticket(numTicket);
				error.setCod_tipo_carga(2); //tipo de carga
				error.setNum_operacion(0);
				error.setNum_registro(15);
				error.setCod_tipo_inconsis( // tipo de consistencia Inc_preliminar = COD_INCONSISTENCIA_FUNCIONAL
						isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL
								: ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION); 
				error.setCod_clase("1");
				error.setCod_estado(1);
				// Origin "3" marks a preliminary run and "5" a comparison run. The same split is
				// applied in every method of this class.
				error.setCod_origen(isPreliminar ? "3" : "5");
				error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
				error.setCod_usumodif(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				error.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				pr.println(error.toStringPalote());
			}
			// The writer is not managed by the try-with-resources block, so it is closed only when
			// the loop finishes without an exception.
			pr.close();
		}
	}

	public static void validaFuncional_cod115(List<PropComp> listaInconsistencia115, List<Inconsist> listInconsist,
			String numTicket, boolean isPreliminar) {
		// An empty list adds nothing to listInconsist.
		if (!listaInconsistencia115.isEmpty()) {
			Inconsist error = null;
			for (PropComp itemError : listaInconsistencia115) {
				error = new Inconsist();
				error.setNum_ruc(IntegradorDesktopApp.numRuc);
				error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
				String codTipoCP = itemError.getCod_tipo_cdp();
				String numSeriCp = itemError.getNum_serie_cdp();
				String numCdp = itemError.getNum_cdp();
				error.setCod_car(itemError.getCod_car());
				error.setCod_inconsis("115");
				error.setCod_tipo_cdp(codTipoCP);
				error.setNum_serie_cdp(numSeriCp);
				error.setNum_cdp(numCdp);
				error.setNum_ticket(numTicket);
				error.setCod_tipo_carga(2);
				error.setNum_operacion(0);
				error.setNum_registro(15);
				error.setCod_tipo_inconsis(
						isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL
								: ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
				// The amount is the proposal's taxed base, rounded half-up to two decimals.
				BigDecimal campo15 = itemError.getMto_bi_gravada().setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
				error.setMto_val_inconsis(campo15);
				error.setCod_clase("1");
				error.setCod_estado(1);
				error.setCod_origen(isPreliminar ? "3" : "5");
				error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				listInconsist.add(error);
			}
		}
	}

	public static void validaFuncional_cod103(List<PropComp> listaInconsistencia103, List<Inconsist> listInconsist,
			String numTicket, boolean isPreliminar) {
		if (!listaInconsistencia103.isEmpty()) {
			Inconsist error = null;
			for (PropComp itemError : listaInconsistencia103) {
				error = new Inconsist();
				error.setNum_ruc(IntegradorDesktopApp.numRuc);//numero de ruc del usuario
				error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
				String codTipoCP = itemError.getCod_tipo_cdp();
				String numSeriCp = itemError.getNum_serie_cdp();
				String numCdp = itemError.getNum_cdp();
				error.setCod_car(itemError.getCod_car());
				error.setCod_inconsis("103");
				error.setCod_tipo_cdp(codTipoCP);
				error.setNum_serie_cdp(numSeriCp);
				error.setNum_cdp(numCdp);
				error.setNum_ticket(numTicket);
				error.setCod_tipo_carga(2);
				error.setNum_operacion(0);
				error.setNum_registro(26);
				error.setCod_tipo_inconsis(
						isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL
								: ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
				// The amount is export + (exonerated + unaffected). For example, 10.00 + (5.50 +
				// 2.005) gives 17.505, stored as 17.51.
				BigDecimal sumatoria = itemError.getMto_val_fact_expo()
						.add(itemError.getMto_exonerado().add(itemError.getMto_inafecto()))
						.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
				error.setMto_val_inconsis(sumatoria);
				// Class "2" here, whereas 115 uses class "1".
				error.setCod_clase("2");
				error.setCod_estado(1);
				error.setCod_origen(isPreliminar ? "3" : "5");
				error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
				error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				listInconsist.add(error);
			}
		}
	}

	/**
	 * Funcional 104
	 */
	public static void validaFuncional_cod104(List<PropComp> listaPropuestaBD, int fila, int campo, String codCar,
			String baseImpGravaArchivo, List<DetalleValidaciones> errores) {
		// Only the first proposal with the same cod_car is considered. A proposal whose cod_car is
		// null would throw on equals.
		PropComp cpPropuesta = listaPropuestaBD.stream().filter(p -> p.getCod_car().equals(codCar)).findFirst()
				.orElse(null);
		// Code 104 applies only when the voucher is absent from the proposal. The reported amount
		// is the file's taxed base, or 0.00 when empty.
		if (cpPropuesta == null) {
			BigDecimal baseImponibleAr = Util.isNullorEmptyString(baseImpGravaArchivo) ? BigDecimal.ZERO
					: new BigDecimal(baseImpGravaArchivo);
			baseImponibleAr = baseImponibleAr.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
			errores.add(new DetalleValidaciones(fila, campo, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL,
					"104", "Comprobante de pago no presente en la propuesta y cargado por el contribuyente", "2",
					baseImponibleAr));
		}
	}

	/**
	 * Funcional 106
	 */
	public static void validaFuncional_cod106(List<NoInclComp> listaNoIncluidoBD, int fila, int campo,
			String codTipoCDP, String codCar, String baseImpGravaArchivo, String dctoBiArchivo,
			List<DetalleValidaciones> errores) {
		// Only credit notes (type "07") are checked. Every other type adds nothing.
		if (codTipoCDP.equals("07")) {
			List<String> tipoEstadoComp = Arrays.asList("ANULADO", "RECHAZADO");
			// A match needs all four conditions: same cod_car, situation 1, load type 1, and a
			// voucher state of ANULADO or RECHAZADO. The first match is enough.
			NoInclComp cpNoIncluido = listaNoIncluidoBD.stream()
					.filter(p -> p.getCod_car().equals(codCar)
							&& p.getCod_situacion().intValue() == Integer.parseInt("1")
							&& p.getCod_tipo_carga().equals(1)
							&& tipoEstadoComp.contains(p.getCod_estado_comprobante()))
					.findFirst().orElse(null);
			if (cpNoIncluido != null) {
				BigDecimal baseImponibleAr = Util.isNullorEmptyString(baseImpGravaArchivo) ? BigDecimal.ZERO
						: new BigDecimal(baseImpGravaArchivo);
				BigDecimal dctoBiAr = Util.isNullorEmptyString(dctoBiArchivo) ? BigDecimal.ZERO
						: new BigDecimal(dctoBiArchivo);
				// The reported amount is whichever of the base and discount is larger. For
				// example, base 80.00 and discount 120.50 gives 120.50.
				BigDecimal mtoMayor = baseImponibleAr.max(dctoBiAr);
				mtoMayor = mtoMayor.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
				// The column argument receives the integer part of the larger amount, so 150.75
				// becomes 150. The amount keeps both decimals.
				errores.add(new DetalleValidaciones(fila, mtoMayor.intValue(),
						ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, "106", "Nota de crédito se encuentra de baja",
						"1", mtoMayor));
			}
		}
	}

	/**
	 * Funcional 105
	 */
	public static void validaFuncional_cod105(Integer diferencia, List<Inconsist> listInconsist, String numTicket,
			boolean isPreliminar) {
		// Codes 105 and 108 describe totals rather than one voucher, so the voucher key fields are
		// empty strings and the record number is 0.
		Inconsist error = new Inconsist();
		error.setNum_ruc(IntegradorDesktopApp.numRuc);
		error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
		String codTipoCP = "";
		String numSeriCp = "";
		String numCdp = "";
		error.setCod_car("");
		error.setCod_inconsis("105");
		error.setCod_tipo_cdp(codTipoCP);
		error.setNum_serie_cdp(numSeriCp);
		error.setNum_cdp(numCdp);
		error.setNum_ticket(numTicket);
		error.setCod_tipo_carga(2);
		error.setNum_operacion(0);
		error.setNum_registro(0);
		error.setCod_tipo_inconsis(isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL
				: ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
		// The integer difference is widened to two decimals. For example, 7 becomes 7.00.
		BigDecimal mtoInconsistencia = new BigDecimal(diferencia).setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		error.setMto_val_inconsis(mtoInconsistencia);
		error.setCod_clase("2");
		error.setCod_estado(1);
		error.setCod_origen(isPreliminar ? "3" : "5");
		error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
		error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
		listInconsist.add(error);
	}

	/**
	 * Funcional 108
	 */
	public static void validaFuncional_cod108(BigDecimal diferencia, List<Inconsist> listInconsist, String numTicket,
			boolean isPreliminar) {
		Inconsist error = new Inconsist();
		error.setNum_ruc(IntegradorDesktopApp.numRuc);
		error.setPer_peri_tributa(Integer.parseInt(ConstantesFormulario.PERIODO));
		String codTipoCP = "";
		String numSeriCp = "";
		String numCdp = "";
		error.setCod_car("");
		error.setCod_inconsis("108");
		error.setCod_tipo_cdp(codTipoCP);
		error.setNum_serie_cdp(numSeriCp);
		error.setNum_cdp(numCdp);
		error.setNum_ticket(numTicket);
		error.setCod_tipo_carga(2);
		error.setNum_operacion(0);
		error.setNum_registro(0);
		error.setCod_tipo_inconsis(isPreliminar ? ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL
				: ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION);
		// The parameter is reassigned to its rounded value. For example, 12.345 becomes 12.35
		// before storing.
		diferencia = diferencia.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
		error.setMto_val_inconsis(diferencia);
		error.setCod_clase("2");
		error.setCod_estado(1);
		error.setCod_origen(isPreliminar ? "3" : "5");
		error.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
		error.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

		listInconsist.add(error);
	}

	/**
	 * Funcional 109
	 */
	public static void validaFuncional_cod109(List<PropComp> listaPropuestaBD, int fila, int campo, String codCar,
			String biGravadaArchivo, String mtoExoneradoArchivo, String mtoInafectoArchivo,
			List<DetalleValidaciones> errores) {
		// Code 109 compares only vouchers that exist in the proposal. A cod_car not found adds
		// nothing.
		PropComp cpPropuesta = listaPropuestaBD.stream().filter(p -> p.getCod_car().equals(codCar)).findFirst()
				.orElse(null);
		if (cpPropuesta != null) {
			// The proposal sum is taxed base + exonerated + unaffected (fields 15, 19 and 20).
			// Each must be non-null.
			BigDecimal sumPropuesta = cpPropuesta.getMto_bi_gravada().add(cpPropuesta.getMto_exonerado()).add(cpPropuesta.getMto_inafecto());
			BigDecimal biGravadaDec = Utilitario.isNullorEmptyString(biGravadaArchivo) ? BigDecimal.ZERO : new BigDecimal(biGravadaArchivo);
			BigDecimal mtoExoneradoDec = Utilitario.isNullorEmptyString(mtoExoneradoArchivo) ? BigDecimal.ZERO : new BigDecimal(mtoExoneradoArchivo);
			BigDecimal mtoInafectoDec = Utilitario.isNullorEmptyString(mtoInafectoArchivo) ? BigDecimal.ZERO : new BigDecimal(mtoInafectoArchivo);
			BigDecimal sumArchivo = biGravadaDec.add(mtoExoneradoDec).add(mtoInafectoDec);
			BigDecimal diferencia = sumPropuesta.subtract(sumArchivo);
			diferencia = diferencia.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
			// Only a proposal total above the file total by strictly more than 5.00 is reported.
			// For example, proposal 100.00 and file 94.99 gives 5.01, which is reported. A file
			// value of 95.00 gives exactly 5.00, which is not. A file total above the proposal
			// gives a negative difference and is never reported.
			if (diferencia.compareTo(new BigDecimal("5.00")) == 1) {
				// The column argument here receives the integer part of the file sum, not the
				// campo parameter. For example, 150.75 becomes 150.
				errores.add(new DetalleValidaciones(fila, sumArchivo.intValue(),
						ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL, "109", "La suma de los campos 15, 19 y 20 "
								+ "informado en su archivo txt es distinto al que esta contenido en la propuesta",
						"2", diferencia));
			}
		}
	}

	/**
	 * Funcional 110
	 */
	public static void validaFuncional_cod110(List<PropComp> listaPropuestaBD, int fila, int campo, String codCar,
			String mtoTotalArchivo, List<DetalleValidaciones> errores) {
		PropComp cpPropuesta = listaPropuestaBD.stream().filter(p -> p.getCod_car().equals(codCar)).findFirst()
				.orElse(null);
		if (cpPropuesta != null) {
			BigDecimal mtoTotalDec = Utilitario.isNullorEmptyString(mtoTotalArchivo) ? BigDecimal.ZERO : new BigDecimal(mtoTotalArchivo);
			BigDecimal diferencia = cpPropuesta.getMto_total_cp().subtract(mtoTotalDec);
			diferencia = diferencia.setScale(Constantes.DOS_DECIMALES, RoundingMode.HALF_UP);
			// Same one-sided rule as 109: reported only when the proposal total exceeds the file
			// total by more than 5.00.
			if (diferencia.compareTo(new BigDecimal("5.00")) == 1) {
				errores.add(new DetalleValidaciones(fila, campo, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL,
						"110", "Montos total informado en su archivo txt es distitno al que esta contenido en la propuesta",
						"2", diferencia));
			}
		}
	}

	/**
	 * Funcional 111: se registra el error salvo que todos los campos sean cero.
	 */
	public static void validaFuncional_cod111(int fila, int columna,
			BigDecimal campo14, BigDecimal campo15, BigDecimal campo16, BigDecimal campo19,
			BigDecimal campo20, List<DetalleValidaciones> errores) {
		// The error is recorded unless every field is zero. The first group is true only when all
		// fields are >= 0, the second only when all are <= 0, and both hold only at zero. So
		// all-positive or all-negative values are still reported, for example 10, 0, 0, 0, 0.
		if (!(campo14.compareTo(BigDecimal.ZERO) >= 0 && campo15.compareTo(BigDecimal.ZERO) >= 0 && campo16.compareTo(BigDecimal.ZERO) >= 0
				&& campo16.compareTo(BigDecimal.ZERO) >= 0 && campo19.compareTo(BigDecimal.ZERO) >= 0 && campo20.compareTo(BigDecimal.ZERO) >= 0)
				|| !(campo14.compareTo(BigDecimal.ZERO) <= 0 && campo15.compareTo(BigDecimal.ZERO) <= 0 && campo16.compareTo(BigDecimal.ZERO) <= 0
				&& campo16.compareTo(BigDecimal.ZERO) <= 0 && campo19.compareTo(BigDecimal.ZERO) <= 0 && campo20.compareTo(BigDecimal.ZERO) <= 0)) {
			errores.add(new DetalleValidaciones(fila, columna, ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL,
					"111",
					"El tipo de cambio modificado produce un %s en sus ventas de %s soles",
					null));
		}
	}

	private static boolean isValidPeriodoAjusPostAnt = false;

}
