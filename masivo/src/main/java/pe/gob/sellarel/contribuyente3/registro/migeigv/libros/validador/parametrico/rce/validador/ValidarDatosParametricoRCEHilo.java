package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.validador;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.validaciones.ConstantesValidaciones;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.Utilitarios;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.MtoValorIgv;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Base de los hilos que validan un fragmento del archivo RCE (rutaCarpeta + nomArchivo, cada linea
 * "numeroFila|campo1|campo2|..."). Escribe junto al fragmento ".PAR" (inconsistencias parametricas),
 * ".FUN" (funcionales) y las salidas propias de cada proceso (filas validas), con las columnas en el
 * orden de los campos de los modelos que luego carga insertBatchFile. tipoVal 1 y 2 ejecutan las
 * validaciones parametricas, 1 y 3 las funcionales; en modo 2 se retira un elemento de
 * colaValidacion al terminar. rutaCarpeta debe terminar en separador.
 */
public abstract class ValidarDatosParametricoRCEHilo implements Runnable {

	private static final Logger LOGGER = Logger.getLogger(ValidarDatosParametricoRCEHilo.class);

	public static final Integer COD_INCONSISTENCIA_PARAMETRICA = 1;
	public static final Integer COD_INCONSISTENCIA_FUNCIONAL = 2;

	protected final Map<String, Object> param;
	protected final String rutaCarpeta;
	protected final String nomArchivo;
	protected final Integer origen;
	protected final Integer tipoVal;
	protected final Map<String, Object> listCodCarDuplcado;
	protected final ConcurrentLinkedQueue<String> colaValidacion;
	protected final KeyUsu keyUsu;

	protected ValidarDatosParametricoRCEHilo(Map<String, Object> param, String rutaCarpeta, String nomArchivo, Integer origen,
			Integer tipoVal, Map<String, Object> listCodCarDuplcado, ConcurrentLinkedQueue<String> colaValidacion, KeyUsu keyUsu) {
		this.param = param;
		this.rutaCarpeta = rutaCarpeta;
		this.nomArchivo = nomArchivo;
		this.origen = origen;
		this.tipoVal = tipoVal;
		this.listCodCarDuplcado = listCodCarDuplcado;
		this.colaValidacion = colaValidacion;
		this.keyUsu = keyUsu;
	}

	/** Extensiones de los archivos de filas validas, por ejemplo ".LIB" y ".LIBM". */
	protected abstract String[] extensionesSalida();

	/** Cantidad minima de columnas de una fila; con menos se registra la inconsistencia 453. */
	protected abstract int columnasMinimas();

	/** CAR de la fila, el mismo con que se enumero el archivo (duplicados del TXT). */
	protected abstract String codCar(String[] fila);

	/** Validaciones parametricas de una fila completa: agrega las inconsistencias a errores. */
	protected abstract void validaFila(String[] fila, int numFila, List<String> errores) throws Exception;

	/** Validaciones funcionales de una fila sin inconsistencias parametricas. */
	protected void validaFilaFuncional(String[] fila, int numFila, MtoValorIgv mtoValorIgv, List<String> errores) throws Exception {
	}

	/** Escribe la fila valida en las salidas (en el orden de extensionesSalida). */
	protected abstract void escribeValido(String[] fila, int numFila, int totalIncFun, MtoValorIgv mtoValorIgv,
			BufferedWriter[] salidas) throws Exception;

	/** Datos del comprobante que se repiten en las inconsistencias de la fila. */
	protected abstract Map<String, Object> datosComprobante(String[] fila);

	/** Codigo de origen de las inconsistencias del proceso. */
	protected abstract String codOrigenInconsistencia();

	@Override
	public void run() {
		BufferedWriter archivoParametrico = null;
		BufferedWriter archivoFun = null;
		String[] extensiones = extensionesSalida();
		BufferedWriter[] salidas = new BufferedWriter[extensiones.length];
		try {
			long startTime = System.currentTimeMillis();
			// FileWriter truncates an existing file, so a rerun replaces the earlier outputs.
			archivoParametrico = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".PAR")));
			archivoFun = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + ".FUN")));
			for (int i = 0; i < extensiones.length; i++) {
				salidas[i] = new BufferedWriter(new FileWriter(new File(rutaCarpeta + nomArchivo + extensiones[i])));
			}
			try (BufferedReader br = new BufferedReader(new FileReader(rutaCarpeta + nomArchivo))) {
				LOGGER.info("Inicia a ejecutar archivo " + rutaCarpeta + nomArchivo);
				String linea;
				while ((linea = br.readLine()) != null) {
					if (linea.isEmpty()) {
						continue;
					}
					// El primer campo es el numero de fila que puso la enumeracion.
					int posPalote = linea.indexOf("|");
					// Each non-empty line must start with the number and "|". Otherwise the
					// exception reaches the outer catch and the rest of the fragment is not
					// processed.
					int numFila = Integer.parseInt(linea.substring(0, posPalote));
					// The -1 limit keeps trailing empty fields, so "a||" gives three columns and
					// the count matches the file.
					String[] fila = linea.substring(posPalote + 1).split("\\|", -1);

					List<String> errores = new ArrayList<>();
					// Mode 3 skips these rules, so errores stays empty and only short rows are
					// dropped below.
					if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO) {
						if (fila.length < columnasMinimas()) {
							errores.add(txtInc(453, COD_INCONSISTENCIA_PARAMETRICA, numFila, "0", "0", "", fila));
						} else {
							try {
								validaFila(fila, numFila, errores);
							} catch (Exception e) {
								// Un valor que las reglas no pueden leer deja la fila con formato incorrecto.
								LOGGER.error("Fila " + numFila + " de " + nomArchivo + ": " + e);
								errores.add(txtInc(403, COD_INCONSISTENCIA_PARAMETRICA, numFila, "0", "0", "", fila));
							}
							// Checked even when validaFila threw, so a duplicated row can carry
							// both 403 and 435.
							if (validaDuplicidadPropuestaTXT(codCar(fila))) {
								errores.add(txtInc(435, COD_INCONSISTENCIA_PARAMETRICA, numFila, "1", "0", "", fila));
							}
						}
					}
					for (String error : errores) {
						archivoParametrico.write(error);
						archivoParametrico.write("\n");
					}
					// The length check repeats because in mode 3 a short row gets no 453 but must
					// still not reach the functional rules.
					if (!errores.isEmpty() || fila.length < columnasMinimas()) {
						continue;
					}

					// A fresh holder per row, so one row's rate never carries into the next.
					MtoValorIgv mtoValorIgv = new MtoValorIgv();
					List<String> funcionales = new ArrayList<>();
					if (tipoVal == ConstantesValidaciones.COD_VALIDACION_DEFAULT || tipoVal == ConstantesValidaciones.COD_VALIDACION_FUNCIONAL) {
						try {
							// An exception keeps the inconsistencies added before it, and the row
							// is still written with that partial count.
							validaFilaFuncional(fila, numFila, mtoValorIgv, funcionales);
						} catch (Exception e) {
							LOGGER.error("Fila " + numFila + " de " + nomArchivo + ": " + e.getMessage());
						}
						for (String funcional : funcionales) {
							archivoFun.write(funcional);
							archivoFun.write("\n");
						}
					}
					try {
						// The count of functional inconsistencies becomes num_inconsistencias of
						// the written row.
						escribeValido(fila, numFila, funcionales.size(), mtoValorIgv, salidas);
					} catch (Exception e) {
						LOGGER.error("Fila " + numFila + " de " + nomArchivo + " no se pudo escribir: " + e);
					}
				}
			}
			LOGGER.debug("Finaliza a ejecutar archivo " + nomArchivo + " - " + (System.currentTimeMillis() - startTime));
		} catch (Exception ex) {
			LOGGER.error("Ocurrio un error validando " + nomArchivo + ": " + Utilitarios.getStackTraceFromException(ex));
		} finally {
			cerrar(archivoParametrico);
			cerrar(archivoFun);
			for (BufferedWriter salida : salidas) {
				cerrar(salida);
			}
			// In finally, so the queue shrinks by one even when the fragment failed.
			if (tipoVal == ConstantesValidaciones.COD_VALIDACION_PARAMETRICO && colaValidacion != null) {
				colaValidacion.poll();
			}
		}
	}

	private static void cerrar(BufferedWriter writer) {
		if (writer != null) {
			try {
				writer.close();
			} catch (Exception e) {
				LOGGER.error(e.getMessage());
			}
		}
	}

	/** Solo cuenta la presencia del CAR entre los repetidos del archivo. */
	protected boolean validaDuplicidadPropuestaTXT(String car) {
		// A null map means no duplicates.
		return listCodCarDuplcado != null && listCodCarDuplcado.containsKey(car);
	}

	/** Agrega la inconsistencia parametrica codErr de la columna (1 = primer campo) si codErr > 0. */
	protected void agrega(List<String> errores, int codErr, int numFila, int columna, String[] fila) {
		if (codErr > 0) {
			errores.add(txtInc(codErr, COD_INCONSISTENCIA_PARAMETRICA, numFila, String.valueOf(columna), "0", "", fila));
		}
	}

	/**
	 * Agrega las inconsistencias funcionales devueltas por ValidacionFuncionalRCE, cada una
	 * "columna,codigo,clase,monto".
	 */
	protected void agregaFuncionales(List<String> errores, List<String> resultado, int numFila, String[] fila) {
		if (resultado == null) {
			return;
		}
		for (String item : resultado) {
			String[] partes = item.split(",", -1);
			// Items with fewer than four parts are dropped, and a non-numeric code throws to the
			// caller. For example "15,320,A,10.00" gives column 15, code 320, class A, amount
			// 10.00.
			if (partes.length >= 4) {
				errores.add(txtInc(Integer.parseInt(partes[1].trim()), COD_INCONSISTENCIA_FUNCIONAL, numFila, partes[0].trim(),
						partes[3].trim(), partes[2].trim(), fila));
			}
		}
	}

	/**
	 * Linea de INCONSIST (campos de Inconsist): datos del proceso, de la inconsistencia y del
	 * comprobante de la fila.
	 */
	protected String txtInc(int codError, Integer codTipoInc, int numFila, String columna, String mtoInc, String codClase,
			String[] fila) {
		String fechaActual = ahora();
		Map<String, Object> valores = new HashMap<>();
		try {
			valores.putAll(datosComprobante(fila));
		} catch (RuntimeException e) {
			// Una fila incompleta no trae los datos del comprobante.
		}
		// Set after the comprobante data so these process values win when keys overlap.
		valores.put("num_ruc", param.get("numRuc"));
		valores.put("per_peri_tributa", param.get("perTribu"));
		valores.put("num_ticket", param.get("numTicket"));
		valores.put("cod_tipo_registro", "2");
		valores.put("cod_libro", keyUsu.getCodLibro());
		valores.put("num_operacion", numFila);
		valores.put("num_registro", columna);
		valores.put("cod_tipo_inconsis", codTipoInc);
		valores.put("cod_inconsis", codError);
		valores.put("mto_val_inconsis", mtoInc);
		valores.put("cod_clase", codClase);
		valores.put("cod_estado", "1");
		valores.put("cod_origen", codOrigenInconsistencia());
		valores.put("fec_envio_ticket", fechaActual);
		valores.put("nom_archivo", parametro("nomArchivo"));
		valores.put("cod_usuregis", param.get("usuarioSOL"));
		valores.put("fec_regis", fechaActual);
		return lineaModelo(Inconsist.class, valores);
	}

	/**
	 * Une con "|" los valores de los campos no estaticos del modelo, en el orden en que estan
	 * declarados (el mismo con que PersistenceApi arma el insert); un campo sin valor queda vacio.
	 */
	protected static String lineaModelo(Class<?> modelo, Map<String, Object> valores) {
		StringBuilder linea = new StringBuilder();
		boolean primero = true;
		// Static fields are skipped so constants take no column.
		for (Field campo : modelo.getDeclaredFields()) {
			if (Modifier.isStatic(campo.getModifiers())) {
				continue;
			}
			if (!primero) {
				linea.append('|');
			}
			primero = false;
			Object valor = valores.get(campo.getName());
			if (valor instanceof BigDecimal) {
				// toPlainString avoids exponent notation, e.g. 1E+3 is written as 1000.
				linea.append(((BigDecimal) valor).toPlainString());
			} else if (valor != null) {
				// A "|" inside a value becomes a space so the column count stays fixed.
				linea.append(valor.toString().replace("|", " "));
			}
		}
		return linea.toString();
	}

	/** Tasa del IGV de la fila en porcentaje con dos decimales (0.18 da 18.00), como la guarda la propuesta y la leen las casillas. */
	protected static BigDecimal porTasaIgv(MtoValorIgv mtoValorIgv) {
		return new BigDecimal(mtoValorIgv.getValor()).multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_UP);
	}

	/** Campos libres des_campo_libre_1..cantidad tomados desde la columna desde (0 = primer campo). */
	protected static void camposLibres(Map<String, Object> valores, String[] fila, int desde, int cantidad) {
		for (int i = 1; i <= cantidad; i++) {
			int pos = desde + i - 1;
			// For example desde 37 and cantidad 39 map indexes 37 to 75, and positions past the
			// row end give "".
			valores.put("des_campo_libre_" + i, pos < fila.length ? fila[pos] : "");
		}
	}

	/** Valida los campos libres (CLU) desde la columna desde hasta el final de la fila. */
	protected void validaCamposLibres(String[] fila, int numFila, int desde, List<String> errores) {
		// Unlike camposLibres this has no upper bound, so fields past the 39th are validated too.
		for (int i = desde; i < fila.length; i++) {
			agrega(errores, ValidacionParametricoRCE.validaCLU(fila[i]), numFila, i + 1, fila);
		}
	}

	protected static String campo(String[] fila, int pos) {
		// Missing or null positions give "", so rules never receive null and values arrive
		// trimmed.
		return pos < fila.length && fila[pos] != null ? fila[pos].trim() : "";
	}

	/** Monto de la columna; vacio es cero. */
	protected static BigDecimal monto(String[] fila, int pos) {
		String valor = campo(fila, pos);
		// Non-numeric text throws NumberFormatException.
		return Utilitario.isNullorEmptyString(valor) ? BigDecimal.ZERO : new BigDecimal(valor);
	}

	/** Fecha dd/MM/yyyy del archivo en el formato de la base (yyyy-MM-dd); vacia si no hay fecha. */
	protected static String fechaBD(String fecha) {
		try {
			String convertida = Utilitario.isNullorEmptyString(fecha) ? null : Utilitario.convertFechaBD(fecha.trim(), "dd/MM/yyyy", "yyyy-MM-dd");
			return convertida == null ? "" : convertida;
		} catch (Exception e) {
			// Text that does not convert is returned as given, trimmed.
			return fecha.trim();
		}
	}

	protected static String ahora() {
		return FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
	}

	protected String parametro(String clave) {
		Object valor = param.get(clave);
		return valor == null ? "" : valor.toString();
	}

	/** Contribuyentes bloqueados que trae params (RUCS_BLOQUEADOS); vacio si no hay. */
	@SuppressWarnings("unchecked")
	protected Map<String, List<String>> listaBloqueados() {
		Object valor = param.get("listaBloqueados");
		// A missing or non-map value gives a new empty map on each call.
		return valor instanceof Map ? (Map<String, List<String>>) valor : new HashMap<>();
	}

	/**
	 * CAR de 27 caracteres: documento (11), tipo (2), serie (4) y numero (10), cada parte rellenada
	 * con ceros a la izquierda.
	 */
	public static String generarCodCar(String numDoc, String codCp, String numSerie, String numCp) {
		return ValidacionParametricoRCE.generarCodCar(numDoc, codCp, numSerie, numCp);
	}
}
