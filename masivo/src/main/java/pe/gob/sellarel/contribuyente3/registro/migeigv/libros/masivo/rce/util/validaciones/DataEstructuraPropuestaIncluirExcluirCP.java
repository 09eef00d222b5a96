/*
 * Checks the columns of one row of a bulk include/exclude request against received-purchase
 * proposals, adding each problem to the caller's errores list as a DetalleValidaciones with the
 * row, the column and an inconsistency code. Most columns must be left blank and are flagged 410
 * when filled. The real work happens in validarCarSunat: it checks a 27-character CAR code, looks
 * up the matching proposal through the shared propuestaDAO, and either adds the updated record to
 * the caller's listaPropuesta or reports why it can't. validarCarOrig checks the include/exclude
 * flag that validarCarSunat also reads, and generarCodCar builds a CAR from its four parts.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones;

import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.enums.CatalogoInconsistencia.*;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA;
import static pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ValidacionErrores.DetalleValidaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rce.model.Validaciones;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

public class DataEstructuraPropuestaIncluirExcluirCP {
	
	/**
	 * Shared by every call; obtained once when the class loads, so the bean factory must be ready
	 * before any method here is first used.
	 */
	private static IPropuestaRCEDAO propuestaDAO = FabricaServicio.instance.getBean(PropuestaRCEDAOImpl.class);
	/**
	 * Stays null until cargarJsonValidaciones succeeds, and stays null if loading fails.
	 */
	private static Validaciones validaciones = null;
	
	/**
	 * The twelve month codes "01" to "12", written with two digits.
	 */
	private static final List<String> LISTA_MES_PERIODO = Arrays.asList("01","02","03","04","05","06","07","08","09","10","11","12");
	public static final String DATEFORMAT_DDMMYYYY_SLASH = "dd/MM/yyyy";
	
	/**
	 * Reads the classpath resource /json/validacionesRCE.json with Jackson into the shared
	 * validaciones field. Any failure, such as a missing resource or bad JSON, is only printed, so
	 * a caller can't tell from this method whether loading worked.
	 */
	public static void cargarJsonValidaciones() {
		try {
			ObjectMapper mapper = new ObjectMapper();
			// The resource is resolved through DataEstructuraPropuestaNuevoCP.class; an absolute
			// path starting with "/" resolves the same from any class in the same class loader.
			URL urls = DataEstructuraPropuestaNuevoCP.class.getResource("/json/validacionesRCE.json");
			InputStreamReader reader = new InputStreamReader(urls.openStream());
			validaciones = mapper.readValue(reader, Validaciones.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The RUC column must be empty in this layout; any non-blank value adds inconsistency 410, and
	 * the last parameter is not read.
	 */
	public static void validarRuc(int fila, int columna, String ruc, List<DetalleValidaciones> errores, String NUM_RUC) {
		if(!Utilitario.isNullorEmptyString(ruc)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	/**
	 * Same rule as validarRuc: a filled column is reported as 410, and the extra String argument
	 * plays no part.
	 */
	public static void validarId(int fila, int columna, String id, List<DetalleValidaciones> errores, String NOM_RUC) {
		if(!Utilitario.isNullorEmptyString(id)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	/**
	 * The period column must also be blank; a value such as "202401" produces one 410 entry.
	 */
	public static void validarPeriodo(int fila, int columna, String periodo, List<DetalleValidaciones> errores, String PERIODO) {
		if(!Utilitario.isNullorEmptyString(periodo)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	/**
	 * Checks run in a fixed order, and the first failure stops the chain, so each row gets at most
	 * one CAR error: blank 401, length not 27 gives 402, non-alphanumeric gives 804, type 07 or 87
	 * gives 403. Only then is the database queried. When carOrigen is neither "1" nor "2", the
	 * method adds nothing to either list; validarCarOrig reports that case.
	 */
	public static void validarCarSunat(int fila, int columna, String carSunat, List<DetalleValidaciones> errores, List<PropCompAct> listaPropuesta, String carOrigen, String numTicket, String nomArchivo, KeyUsu keyUsu) {
		if(Utilitario.isNullorEmptyString(carSunat)) {
			
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_401.getCodigo(),INCONSIS_401.getDescripcion(),null));
			
		} else {
			
			// 27 is the sum of the widths used by generarCodCar: 11 + 2 + 4 + 10.
			if(carSunat.length() != 27) {
				
				errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_402.getCodigo(),INCONSIS_402.getDescripcion(),null));
				
			} else {
				
				// The pattern also accepts an empty string, but that case was already caught as
				// 401 above.
				if(!carSunat.matches("^[a-zA-Z0-9]*$")) {
					
					errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_804.getCodigo(),INCONSIS_804.getDescripcion(),null));
					
				} else {
					
					List<String> noPermitidos = Arrays.asList("07","87");
					// Characters 11 and 12 are the two-character segment that follows the
					// 11-character RUC prefix. For "20123456789" + "07" + "F001" + "0000000123",
					// this yields "07", which is rejected.
					String posicionCarSunat = carSunat.substring(11, 13);
					if(noPermitidos.contains(posicionCarSunat)) {
						//Se valida que el tipo de comprobante del CAR no sea 07 ni 87
						errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_403.getCodigo(),INCONSIS_403.getDescripcion(),null));
						
					} else {
						
						// The lookup runs only for origin "1" or "2". A row with any other origin
						// passes silently here.
						if(Arrays.asList("1","2").contains(carOrigen)) {
							
							// The query looks for the opposite state: a request with origin "2"
							// searches indicator "1", and a request with origin "1" searches
							// indicator "2".
							String indicadorIncluirExcluir = carOrigen.equals("2") ? "1" : "2";
							
							try {
								// The query is made for the user's keyUsu and this exact CAR. A
								// null result means no proposal exists in the opposite state,
								// which is reported as 802.
								PropCompAct cp = propuestaDAO.propCompActPorCodCAR(keyUsu,carSunat,indicadorIncluirExcluir);
								if(cp == null) {

									errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_802.getCodigo(),INCONSIS_802.getDescripcion(),null));
									
								} else {
									
									// Only load type "1" can be switched. The record is changed in
									// memory and handed to the caller through listaPropuesta;
									// nothing is written to the database here. A null load type
									// throws inside the try and ends up as 803.
									if(cp.getCod_tipo_carga().contentEquals("1")) {
										// The new include/exclude state is the request's origin;
										// parseInt can't fail here because carOrigen was just
										// checked to be "1" or "2".
										cp.setInd_inclu_exclu_car(Integer.parseInt(carOrigen));
										// The user's RUC is recorded as the one who made the
										// change, and the time is formatted with the shared
										// date-time pattern.
										cp.setCod_usumodif(keyUsu.getNumRuc());
										cp.setFec_modif(YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
										
										//Se completan los datos del comprobante y se agrega a la lista de propuestas
										cp.setNum_ticket(numTicket);
										// The row number is stored as the operation number and the
										// column number as the registration number, so each queued
										// record can be traced back to its spot in the file.
										cp.setNum_operacion(fila);
										cp.setNum_registro(columna);
										cp.setNom_archivo(nomArchivo);
										cp.setCod_car(carSunat);
										
										listaPropuesta.add(cp);
										
									} else if(cp.getCod_tipo_carga().contentEquals("2")) {
										// Load type "2" gets its own code, 811; any other load
										// type falls through to the general 803.
										errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_811.getCodigo(),INCONSIS_811.getDescripcion(),null));
									} else {
										errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_803.getCodigo(),INCONSIS_803.getDescripcion(),null));
									}
								}
							} catch (Exception e) {
								// Any failure in the lookup or update is printed and the row is
								// reported in errores as 803, so it is not lost.
								e.printStackTrace();
								errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_803.getCodigo(),INCONSIS_803.getDescripcion(),null));
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Like the checks above, each method from here through validarImb treats its column as one
	 * that must be empty. A filled value adds exactly one 410 entry, and blank or null adds
	 * nothing.
	 */
	public static void validarFechaEmision(int fila, int columna, String fechaEmision, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(fechaEmision)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	/**
	 * The payment due date must be blank; a value such as "15/03/2024" gets 410 even though it is
	 * a valid date.
	 */
	public static void validarFechaVctoPago(int fila, int columna, String fechaVctoPago, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(fechaVctoPago)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	/**
	 * The document type is not read from this column. A filled value is only reported, never
	 * parsed.
	 */
	public static void validarTipoCpDoc(int fila, int columna, String tipoCpDoc, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(tipoCpDoc)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarSerieCdp(int fila, int columna, String serieCdp, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(serieCdp)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarAnio(int fila, int columna, String anio, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(anio)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarNroInicial(int fila, int columna, String nroInicial, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(nroInicial)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarNroFinal(int fila, int columna, String nroFinal, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(nroFinal)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	/**
	 * Identity document type and number must be blank, even when well formed.
	 */
	public static void validarTipoDocIdentidad(int fila, int columna, String tipoDocIdentidad, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(tipoDocIdentidad)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarNroDocIdentidad(int fila, int columna, String nroDocIdentidad, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(nroDocIdentidad)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarRazonSocial(int fila, int columna, String razonSocial, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(razonSocial)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	/**
	 * Amount columns are not parsed. "0.00" counts as filled and gets 410, just like any other
	 * text.
	 */
	public static void validarBiGravadoDg(int fila, int columna, String biGravadoDg, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(biGravadoDg)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarIgvIpmDg(int fila, int columna, String igvIpmDg, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(igvIpmDg)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarBiGravadoDgng(int fila, int columna, String biGravadoDgng, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(biGravadoDgng)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarIgvIpmDgng(int fila, int columna, String igvIpmDgng, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(igvIpmDgng)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarBiGravadoDng(int fila, int columna, String biGravadoDng, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(biGravadoDng)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarIgvIpmDng(int fila, int columna, String igvIpmDng, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(igvIpmDng)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarValorNg(int fila, int columna, String valorNg, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(valorNg)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarIsc(int fila, int columna, String isc, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(isc)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarIcbper(int fila, int columna, String icbper, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(icbper)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarOtros(int fila, int columna, String otros, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(otros)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarTotalCp(int fila, int columna, String totalCp, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(totalCp)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	/**
	 * Currency and exchange rate must be blank, so "PEN" or "3.750" each add 410.
	 */
	public static void validarMoneda(int fila, int columna, String moneda, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(moneda)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarTipoCambio(int fila, int columna, String tipoCambio, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(tipoCambio)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	/**
	 * The fields for the modified document, such as date, type, series, DAM code and number,
	 * follow the same blank-only rule.
	 */
	public static void validarFechaEmisionDocModificado(int fila, int columna, String fechaEmisionDocModificado, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(fechaEmisionDocModificado)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarTipoCpModificado(int fila, int columna, String tipoCpModificado, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(tipoCpModificado)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarSerieCpModificado(int fila, int columna, String serieCpModificado, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(serieCpModificado)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarCodDam(int fila, int columna, String codDam, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(codDam)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarNroCpModificado(int fila, int columna, String nroCpModificado, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(nroCpModificado)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	/**
	 * Goods classification, project id, participation percentage and the IMB column also accept
	 * only blank.
	 */
	public static void validarClasifBss(int fila, int columna, String clasifBss, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(clasifBss)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarIdProyecto(int fila, int columna, String idProyecto, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(idProyecto)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarPorcPart(int fila, int columna, String porcPart, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(porcPart)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	public static void validarImb(int fila, int columna, String imb, List<DetalleValidaciones> errores) {
		if(!Utilitario.isNullorEmptyString(imb)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_410.getCodigo(),INCONSIS_410.getDescripcion(),null));
		}
	}
	
	/**
	 * Checked in order: blank gives 401, a length other than 1 gives 402, a non-digit gives 403,
	 * and a digit outside "1" and "2" also gives 403. For example, "12" gets 402, "A" and "3" get
	 * 403, and "1" or "2" pass. tipoCP is not read.
	 */
	public static void validarCarOrig(int fila, int columna, String carOrig, String tipoCP, List<DetalleValidaciones> errores) {
		if(Utilitario.isNullorEmptyString(carOrig)) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_401.getCodigo(),INCONSIS_401.getDescripcion(),null));
		} else {
			// Length is checked before the pattern, so a one-character value is the only case that
			// reaches the digit and range checks.
			if(carOrig.length() != 1) {
				
				errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_402.getCodigo(),INCONSIS_402.getDescripcion(),null));
				
			} else {
				
				if(!carOrig.matches("^[0-9]*$")) {
					
					errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_403.getCodigo(),INCONSIS_403.getDescripcion(),null));
					
				} else {
					
					if(!Arrays.asList("1","2").contains(carOrig)) {
						
						errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_403.getCodigo(),INCONSIS_403.getDescripcion(),null));
						
					}
				}
			}
		}
	}
	
	/**
	 * The value may be empty, but it can't be null, because length() is called on it directly. Up
	 * to 200 characters pass, and 201 or more add 402.
	 */
	public static void validarCLU(int fila, int columna, String valor, List<DetalleValidaciones> errores) {
		if(valor.length() > 200) {
			errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_402.getCodigo(),INCONSIS_402.getDescripcion(),null));
		}
	}
	
	/**
	 * Each part is passed through Utilitario.validaDatoCar with its width, then the four results
	 * are joined in order: RUC, document type, series, number. The widths 11, 2, 4 and 10 add up
	 * to the 27 characters that validarCarSunat expects. Any exception from validaDatoCar goes to
	 * the caller.
	 */
	public static String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) throws Exception {
		String numRucCar = Utilitario.validaDatoCar(numRuc,11);
		String codCpCar = Utilitario.validaDatoCar(codCp,2);
		String numSerieCar = Utilitario.validaDatoCar(numSerie,4);
		String numCpCar = Utilitario.validaDatoCar(numCp,10);
		return numRucCar + codCpCar + numSerieCar + numCpCar;
	}
	
	/**
	 * Adds inconsistency 453 for the given cell without any check; the caller decides when the
	 * condition applies.
	 */
	public static void validarError453(int fila, int columna, List<DetalleValidaciones> errores) {
		errores.add(new DetalleValidaciones(fila,columna,COD_INCONSISTENCIA_PARAMETRICA,INCONSIS_453.getCodigo(),INCONSIS_453.getDescripcion(),null));
	}
	
}
