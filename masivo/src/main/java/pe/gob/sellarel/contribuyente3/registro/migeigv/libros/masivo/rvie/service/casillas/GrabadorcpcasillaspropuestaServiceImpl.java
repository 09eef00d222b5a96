/*
 * Turns a file of sales receipts, one JSON object per line, into one summary of casillas (totals
 * keyed by a casilla number) plus a rewritten copy of the receipts. generarCasillas reads each
 * line and hands it to generarCasillasxComprobante, which gets computed amounts and inconsistency
 * amounts from ComunCasillas and folds them into one shared CasillasComprobantes through
 * asignaCasillas and asignaCasillasInconsistencia. Those two find or create each Casilla by number
 * through actualizaCasilla and actualizaInconsistencia, adding signed amounts and document counts,
 * and keeping at most fifty inconsistency records per casilla. Each receipt is then written to a
 * ".bk" file, the summary is saved as JSON in the output folder, and only after that is the input
 * file deleted. crearCasilla must build the aggregate before any receipt is folded in.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.Casilla;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.CasillaAuxiliar;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.casillas.CasillaInconsistencias;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.CasillasComprobantes;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto.ComprobantesLibrosVentas;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto.FormCasillasVentasVO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto.FormInconsistenciaCasillasVentasVO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.dto.InconsistenciaData;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.enums.EnumCatalogoCasilla;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.enums.EnumTipoCasilla;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.casillas.enums.Inconsistencia;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.BigDecimalSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.LocalDateSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.LocalDateTimeSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.ObjectIdSerializer;

public class GrabadorcpcasillaspropuestaServiceImpl  implements GrabadorcpcasillaspropuestaService {

	/**
	 * Per-instance mapper used both to read each input line and to write the summary;
	 * generarCasillas sets NON_NULL inclusion on it at every call, so the summary never carries
	 * null fields.
	 */
	ObjectMapper JSON_MAPPER = new ObjectMapper().registerModule(new JavaTimeModule());
	
	private final static Logger LOGGER = Logger.getLogger(GrabadorcpcasillaspropuestaServiceImpl.class);

	/**
	 * Shared by all instances and used only for the ".bk" copy of each receipt; it drops null
	 * fields and formats dates, amounts and ObjectIds through the custom serializers registered in
	 * the static block.
	 */
	private static final ObjectMapper MONGOEXPORT_MAPPER;

	static {

		MONGOEXPORT_MAPPER = new ObjectMapper().registerModule(new JavaTimeModule())
				.setSerializationInclusion(JsonInclude.Include.NON_NULL);

		// This module is registered after JavaTimeModule, so for LocalDate, LocalDateTime,
		// BigDecimal and ObjectId Jackson picks these serializers instead of the default ones.
		SimpleModule simpleModule = new SimpleModule();
		simpleModule.addSerializer(LocalDate.class, new LocalDateSerializer());
		simpleModule.addSerializer(BigDecimal.class, new BigDecimalSerializer());
		simpleModule.addSerializer(ObjectId.class, new ObjectIdSerializer());
		simpleModule.addSerializer(LocalDateTime.class, new LocalDateTimeSerializer());

		MONGOEXPORT_MAPPER.registerModule(simpleModule);
	}
	
	/**
	 * Prints the current time before and after constructing an instance; no casillas are generated
	 * from here.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(LocalDateTime.now().toString());
		
		new GrabadorcpcasillaspropuestaServiceImpl();
        
        System.out.println(LocalDateTime.now().toString());	
			
	}
	
	/**
	 * Same as the seven-argument overload with no codRegistroLibro, so each receipt in the ".bk"
	 * file gets a null codRegistroLibro, which MONGOEXPORT_MAPPER then leaves out.
	 */
	@Override
	public void generarCasillas(String carpeta, String rutaPropuesta, String monedaContabilidad, boolean existeRegimenAmazonia033101, String numRuc, String periodo) throws Exception {
		generarCasillas(carpeta, rutaPropuesta, monedaContabilidad, existeRegimenAmazonia033101, numRuc, periodo, null);
	}
	
	
	/**
	 * Streams the input file once, so memory holds one receipt at a time plus the growing casilla
	 * list. On success three things happen in order: the ".bk" copy is complete, the summary JSON
	 * is saved, and the input file is deleted. A failure while reading or folding any line stops
	 * everything after the loop, so the summary is not saved and the input file stays, while the
	 * ".bk" file may hold only the lines done so far.
	 */
	@Override
	public void generarCasillas(String carpeta,String rutaPropuesta, String monedaContabilidad, boolean existeRegimenAmazonia033101, String numRuc, String periodo, ObjectId codRegistroLibro) throws Exception {

		LOGGER.info("5.- INICIA DESCARGA DATOS CASILLAS A JSON..");
		// Set before any writing so the summary written after the loop omits null fields; it has
		// no effect on reading.
		JSON_MAPPER.setSerializationInclusion(JsonInclude.Include.NON_NULL);

		
		LOGGER.info("Inicia generacion de casillas");
		LOGGER.info("Moneda:"+monedaContabilidad+" Amazonia:"+existeRegimenAmazonia033101+" Ruta data:"+rutaPropuesta);

		Date date = new Date();
		
		// Date and time come from the same Date object, so both parts of the file name describe
		// one instant.
		String fecha = FechasConversor.YYYYMMDD.convertirFechaToString(date);
		String hora = FechasConversor.HHMMSS_24HORAS.convertirFechaToString(date);
		
		String nameTxt = numRuc + "_casillas_" + fecha + "_" + hora;

		// The regex "\\\\" matches a single backslash, so Windows separators become "/". The name
		// is appended straight after carpeta, so carpeta must already end with a separator:
		// "C:\out\" gives "C:/out/" followed by the RUC, "_casillas_", date, "_", time and
		// ".json".
		String rutaCasillas = carpeta.replaceAll("\\\\", "/") + nameTxt + ".json";
		
		// The aggregate starts marked "0"/"Sin Información" with an empty list; every receipt
		// below adds to this same object.
		CasillasComprobantes casillasComprobantes = crearCasilla(numRuc, periodo, monedaContabilidad );
		
		// Reader and writers are closed automatically when the block ends, also on failure;
		// FileReader and FileWriter use the platform default charset for both files.
		try( FileReader fr = new FileReader(new File(rutaPropuesta));
				BufferedReader br = new BufferedReader(fr);
				FileWriter archivoComprobanteLibro = new FileWriter(rutaPropuesta+".bk");
			    PrintWriter pwConprobanteLibro = new PrintWriter(archivoComprobanteLibro)){
			
			
			String line;
			while ((line = br.readLine()) != null) {				
								
				// Each line must be one complete JSON object; a malformed line throws and ends the
				// whole run through the catch below.
				ComprobantesLibrosVentas comprobantesLibrosVentas = JSON_MAPPER.readValue(line, ComprobantesLibrosVentas.class);
			
				// Always "I", so every receipt read here adds its amounts and counts one document
				// per casilla touched.
				generarCasillasxComprobante(casillasComprobantes, comprobantesLibrosVentas, monedaContabilidad, existeRegimenAmazonia033101,"I");
				// Cleared after the casillas are computed, since the calculation may need it, and
				// before writing, so with NON_NULL the field is left out of the ".bk" line.
				comprobantesLibrosVentas.setInconsis(null);

				comprobantesLibrosVentas.setCodRegistroLibro(codRegistroLibro);
				
				// The receipt is written after generarCasillasxComprobante, so it carries any
				// changes made there, such as the 0.18 default rate and the casilla numbers added
				// to lisNumCasilla.
				pwConprobanteLibro.println(MONGOEXPORT_MAPPER.writeValueAsString(comprobantesLibrosVentas));
			}
									
		} catch (Exception e) {
			// The original exception survives only in the log; the thrown Exception carries a
			// fixed message and no cause.
			LOGGER.error(Utilitario.getStackTraceFromException(e));
			throw new Exception("Ocurrio error al generar las casillas.");
		}
	
		// A non-empty list means at least one casilla got a non-zero amount or an inconsistency,
		// so the summary is marked as having content.
		if (casillasComprobantes.getLisCasillas().size() > 0) {
			casillasComprobantes.setIndContenido("1");
			casillasComprobantes.setDesContenido("Con Información");
		}
		
		// Only reached when every line was processed; the summary JSON text and its target path
		// are handed to ComunCasillas.
		ComunCasillas.grabarDataCasilla( JSON_MAPPER.writeValueAsString(casillasComprobantes),  rutaCasillas);
		
		// The input is removed only after the summary is saved; the ".bk" copy stays, and the
		// boolean result of delete is not checked.
		new File(rutaPropuesta).delete();
		
		LOGGER.info("5.- FINALIZA DESCARGA DATOS CASILLAS A JSON..");
		
	}
	
		
	
	/**
	 * Folds one receipt into the aggregate. factor signs the amounts and factorE drives document
	 * and inconsistency counts: "I" gives 1 and 1, "M" gives 1 and 0, "E" gives -1 and -1. Any
	 * other code leaves both at 0, so casillas can still be created but with zero amounts and
	 * counts. A null tipoOperacion throws at the first equals. Example: "E" with casilla 100 at
	 * 50.00 adds -50.00 and takes one document off that casilla.
	 */
	@Override
	public void generarCasillasxComprobante(CasillasComprobantes casillasComprobantes, ComprobantesLibrosVentas comprobanteVO, String monedaContabilidad, boolean existeRegimenAmazonia033101, String tipoOperacion) throws Exception {

		BigDecimal factor = BigDecimal.valueOf(0);
		BigDecimal factorE = BigDecimal.valueOf(0);
		
		if (tipoOperacion.equals("I")) {
			factor = BigDecimal.valueOf(1);
		}
		if (tipoOperacion.equals("M")) {
			factor = BigDecimal.valueOf(1);
		}
		if (tipoOperacion.equals("E")) {
			factor = BigDecimal.valueOf(-1);
		}
		
		if(tipoOperacion.equals("M")) {
			factorE = BigDecimal.valueOf(0);
		} else {
			factorE = factor;
		}

		// compareTo ignores scale, so 0, 0.00 and null all get the 0.18 default. The receipt
		// object itself is changed, so both calculations below and the later ".bk" line see 0.18.
		if (comprobanteVO.getPorTasaIGV() == null || comprobanteVO.getPorTasaIGV().compareTo(new BigDecimal(0)) == 0) {
			comprobanteVO.setPorTasaIGV(new BigDecimal("0.18"));
		}
		
		FormCasillasVentasVO casillas = ComunCasillas.calculoCasillasVentas(comprobanteVO,
				existeRegimenAmazonia033101, comprobanteVO.getPorTasaIGV());

		// Regular amounts must be folded before inconsistencies: actualizaInconsistencia chooses
		// its branch by whether the casilla list is empty, so this order decides which branch
		// runs.
		asignaCasillas(casillasComprobantes, casillas, comprobanteVO, monedaContabilidad, factor, factorE);

		FormInconsistenciaCasillasVentasVO casillasInc = ComunCasillas.calculoInconsistenciasVentas(comprobanteVO,
				comprobanteVO.getPorTasaIGV(), monedaContabilidad, existeRegimenAmazonia033101);

		asignaCasillasInconsistencia(casillasComprobantes, casillasInc, comprobanteVO, monedaContabilidad, factor, factorE);

	}
	
	
	/**
	 * For each non-zero amount from the calculation, updates the matching casilla with the amount
	 * times factor, passing factorE as the per-document count step. The codes "BI"/"T" and their
	 * texts, plus the level flag ("1" for main casillas, "0" for the .1/.2 sub-casillas), are used
	 * only when a casilla is first created. Every getMtoCas getter must return non-null, since
	 * compareTo is called on it directly.
	 */
	private void asignaCasillas(CasillasComprobantes casillasComprobantes, FormCasillasVentasVO casillas,
			ComprobantesLibrosVentas propuesta, String contabilidad, BigDecimal factor, BigDecimal factorE) {

		List<Casilla> lisCasillas = casillasComprobantes.getLisCasillas();

		// The test uses the unsigned amount before it is multiplied, so with a zero factor the
		// casilla is still created, holding 0.00.
		if (casillas.getMtoCas100().compareTo(BigDecimal.valueOf(0)) != 0) {

			actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "100",
					casillas.getMtoCas100().multiply(factor), contabilidad, "BI", "Base imponible", "1", "",
					BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "1", factorE);

			// Records the casilla number on the receipt itself without duplicates. A null list is
			// created first; an empty list cannot already hold "100", so both branches amount to
			// add-if-absent. Only 100 and 154 are recorded this way.
			if (propuesta.getLisNumCasilla() != null && propuesta.getLisNumCasilla().size() > 0) {
				int indice = propuesta.getLisNumCasilla().indexOf("100");
				if (indice == -1) {
					propuesta.getLisNumCasilla().add("100");
				}
			} else {
				if (propuesta.getLisNumCasilla() == null) {
					propuesta.setLisNumCasilla(new ArrayList<>());
				}
				propuesta.getLisNumCasilla().add("100");
			}
		}

		if (casillas.getMtoCas101().compareTo(BigDecimal.valueOf(0)) != 0) {
			actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "101",
					casillas.getMtoCas101().multiply(factor), contabilidad, "T", "Tributo", "1", "",
					BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "1", factorE);
		}

		if (casillas.getMtoCas154().compareTo(BigDecimal.valueOf(0)) != 0) {
			actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "154",
					casillas.getMtoCas154().multiply(factor), contabilidad, "BI", "Base imponible", "1", "",
					BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "1", factorE);

			if (propuesta.getLisNumCasilla() != null && propuesta.getLisNumCasilla().size() > 0) {
				int indice = propuesta.getLisNumCasilla().indexOf("154");
				if (indice == -1) {
					propuesta.getLisNumCasilla().add("154");
				}
			} else {
				if (propuesta.getLisNumCasilla() == null) {
					propuesta.setLisNumCasilla(new ArrayList<>());
				}
				propuesta.getLisNumCasilla().add("154");
			}
		}

		if (casillas.getMtoCas155().compareTo(BigDecimal.valueOf(0)) != 0) {
			actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "155",
					casillas.getMtoCas155().multiply(factor), contabilidad, "T", "Tributo", "1", "",
					BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "1", factorE);
		}

		// The 102.1 and 102.2 sub-casillas are only looked at when 102 itself is non-zero; the
		// same nesting holds for 103, 160, 161, 162 and 163.
		if (casillas.getMtoCas102().compareTo(BigDecimal.valueOf(0)) != 0) {
			actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "102",
					casillas.getMtoCas102().multiply(factor), contabilidad, "BI", "Base imponible", "1", "",
					BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "1", factorE);

			if (casillas.getMtoCas1021().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "102.1",
						casillas.getMtoCas1021().multiply(factor), contabilidad, "BI", "Base imponible", "1", "",
						BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "0", factorE);
			}

			if (casillas.getMtoCas1022().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "102.2",
						casillas.getMtoCas1022().multiply(factor), contabilidad, "BI", "Base imponible", "1", "",
						BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "0", factorE);
			}

		}

		if (casillas.getMtoCas103().compareTo(BigDecimal.valueOf(0)) != 0) {
			actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "103",
					casillas.getMtoCas103().multiply(factor), contabilidad, "T", "Tributo", "1", "",
					BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "1", factorE);

			if (casillas.getMtoCas1031().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "103.1",
						casillas.getMtoCas1031().multiply(factor), contabilidad, "T", "Tributo", "1", "",
						BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "0", factorE);
			}

			if (casillas.getMtoCas1032().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "103.2",
						casillas.getMtoCas1032().multiply(factor), contabilidad, "T", "Tributo", "1", "",
						BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "0", factorE);
			}

		}

		if (casillas.getMtoCas160().compareTo(BigDecimal.valueOf(0)) != 0) {
			actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "160",
					casillas.getMtoCas160().multiply(factor), contabilidad, "BI", "Base imponible", "1", "",
					BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "1", factorE);

			if (casillas.getMtoCas1601().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "160.1",
						casillas.getMtoCas1601().multiply(factor), contabilidad, "BI", "Base imponible", "1", "",
						BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "0", factorE);
			}

			if (casillas.getMtoCas1602().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "160.2",
						casillas.getMtoCas1602().multiply(factor), contabilidad, "BI", "Base imponible", "1", "",
						BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "0", factorE);
			}

		}

		if (casillas.getMtoCas161().compareTo(BigDecimal.valueOf(0)) != 0) {
			actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "161",
					casillas.getMtoCas161().multiply(factor), contabilidad, "T", "Tributo", "1", "",
					BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "1", factorE);

			if (casillas.getMtoCas1611().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "161.1",
						casillas.getMtoCas1611().multiply(factor), contabilidad, "T", "Tributo", "1", "",
						BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "0", factorE);
			}

			if (casillas.getMtoCas1612().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "161.2",
						casillas.getMtoCas1612().multiply(factor), contabilidad, "T", "Tributo", "1", "",
						BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "0", factorE);
			}

		}

		if (casillas.getMtoCas162().compareTo(BigDecimal.valueOf(0)) != 0) {
			actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "162",
					casillas.getMtoCas162().multiply(factor), contabilidad, "BI", "Base imponible", "1", "",
					BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "1", factorE);

			if (casillas.getMtoCas1621().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "162.1",
						casillas.getMtoCas1621().multiply(factor), contabilidad, "BI", "Base imponible", "1", "",
						BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "0", factorE);
			}

			if (casillas.getMtoCas1622().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "162.2",
						casillas.getMtoCas1622().multiply(factor), contabilidad, "BI", "Base imponible", "1", "",
						BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "0", factorE);
			}

		}

		if (casillas.getMtoCas163().compareTo(BigDecimal.valueOf(0)) != 0) {
			actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "163",
					casillas.getMtoCas163().multiply(factor), contabilidad, "T", "Tributo", "1", "",
					BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "1", factorE);

			if (casillas.getMtoCas1631().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "163.1",
						casillas.getMtoCas1631().multiply(factor), contabilidad, "T", "Tributo", "1", "",
						BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "0", factorE);
			}

			if (casillas.getMtoCas1632().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "163.2",
						casillas.getMtoCas1632().multiply(factor), contabilidad, "T", "Tributo", "1", "",
						BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "0", factorE);
			}

		}

		// Casillas 106, 127, 105, 109 and 340 get empty class code and text when created.
		if (casillas.getMtoCas106().compareTo(BigDecimal.valueOf(0)) != 0) {
			actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "106",
					casillas.getMtoCas106().multiply(factor), contabilidad, "", "", "1", "",
					BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "1", factorE);
		}

		// 127 also passes auxiliary casillas 183 and 186 with their own amounts times factor;
		// actualizaCasilla uses them only when it creates casilla 127.
		if (casillas.getMtoCas127().compareTo(BigDecimal.valueOf(0)) != 0) {
			actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "127",
					casillas.getMtoCas127().multiply(factor), contabilidad, "", "", "1", "183",
					casillas.getMtoCas183().multiply(factor), "186",
					casillas.getMtoCas186().multiply(factor), "1", factorE);
		}

		if (casillas.getMtoCas105().compareTo(BigDecimal.valueOf(0)) != 0) {
			actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "105",
					casillas.getMtoCas105().multiply(factor), contabilidad, "", "", "1", "",
					BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "1", factorE);
		}

		if (casillas.getMtoCas109().compareTo(BigDecimal.valueOf(0)) != 0) {
			actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "109",
					casillas.getMtoCas109().multiply(factor), contabilidad, "", "", "1", "",
					BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "1", factorE);
		}

		if (casillas.getMtoCas340().compareTo(BigDecimal.valueOf(0)) != 0) {
			actualizaCasilla(lisCasillas, propuesta.getNumRuc(), propuesta.getPerTributario(), "340",
					casillas.getMtoCas340().multiply(factor), contabilidad, "", "", "1", "",
					BigDecimal.valueOf(0), "", BigDecimal.valueOf(0), "1", factorE);
		}

	}

	/**
	 * Skips everything when the calculation returns null. In the first group, each non-zero
	 * inconsistency amount is added times factor, while the stored record keeps the raw unsigned
	 * amount as its base. Sub-casillas are only looked at when their parent amount is non-zero.
	 */
	private void asignaCasillasInconsistencia(CasillasComprobantes casillasComprobantes,
			FormInconsistenciaCasillasVentasVO casillas, ComprobantesLibrosVentas propuesta, String contabilidad, BigDecimal factor, BigDecimal factorE) {

		if (casillas != null) {

			if (casillas.getMtoInconCas100().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "100",
						casillas.getMtoInconCas100().multiply(factor), contabilidad, "BI", "Base imponible", "1", "1", factorE,
						armarInconsistenciaVentas(propuesta, casillas.getInconsistencia100(),
								casillas.getMtoInconCas100()));
			}
			if (casillas.getMtoInconCas154().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "154",
						casillas.getMtoInconCas154().multiply(factor), contabilidad, "BI", "Base imponible", "1", "1", factorE,
						armarInconsistenciaVentas(propuesta, casillas.getInconsistencia154(),
								casillas.getMtoInconCas154()));
			}
			// Here 102 and its sub-casillas pass class "T", while the "112" group below passes
			// "BI" for the same numbers; the class only sticks when that call is the one that
			// creates the casilla.
			if (casillas.getMtoInconCas102().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "102",
						casillas.getMtoInconCas102().multiply(factor), contabilidad, "T", "Tributo", "1", "1", factorE,
						armarInconsistenciaVentas(propuesta, casillas.getInconsistencia102(),
								casillas.getMtoInconCas102()));

				if (casillas.getMtoInconCas1021().compareTo(BigDecimal.valueOf(0)) != 0) {
					actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(),
							"102.1", casillas.getMtoInconCas1021().multiply(factor), contabilidad, "T", "Tributo", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
									casillas.getInconsistencia1021(), casillas.getMtoInconCas1021()));
				}

				if (casillas.getMtoInconCas1022().compareTo(BigDecimal.valueOf(0)) != 0) {
					actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(),
							"102.2", casillas.getMtoInconCas1022().multiply(factor), contabilidad, "T", "Tributo", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
									casillas.getInconsistencia1022(), casillas.getMtoInconCas1022()));
				}
			}
			if (casillas.getMtoInconCas160().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "160",
						casillas.getMtoInconCas160().multiply(factor), contabilidad, "BI", "Base imponible", "1", "1", factorE,
						armarInconsistenciaVentas(propuesta, casillas.getInconsistencia160(),
								casillas.getMtoInconCas160()));

				if (casillas.getMtoInconCas1601().compareTo(BigDecimal.valueOf(0)) != 0) {
					actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(),
							"160.1", casillas.getMtoInconCas1601().multiply(factor), contabilidad, "BI", "Base imponible", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
									casillas.getInconsistencia1601(), casillas.getMtoInconCas1601()));
				}

				if (casillas.getMtoInconCas1602().compareTo(BigDecimal.valueOf(0)) != 0) {
					actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(),
							"160.2", casillas.getMtoInconCas1602().multiply(factor), contabilidad, "BI", "Base imponible", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
									casillas.getInconsistencia1602(), casillas.getMtoInconCas1602()));
				}
			}
			
			if (casillas.getMtoInconCas162().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "162",
						casillas.getMtoInconCas162().multiply(factor), contabilidad, "BI", "Base imponible", "1", "1", factorE,
						armarInconsistenciaVentas(propuesta, casillas.getInconsistencia162(), casillas.getMtoInconCas162()));

				if (casillas.getMtoInconCas1621().compareTo(BigDecimal.valueOf(0)) != 0) {
					actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(),
							"162.1", casillas.getMtoInconCas1621().multiply(factor), contabilidad, "BI", "Base imponible", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
									casillas.getInconsistencia1621(), casillas.getMtoInconCas1621()));
				}

				if (casillas.getMtoInconCas1622().compareTo(BigDecimal.valueOf(0)) != 0) {
					actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(),
							"162.2", casillas.getMtoInconCas1622().multiply(factor), contabilidad, "BI", "Base imponible", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
									casillas.getInconsistencia1622(), casillas.getMtoInconCas1622()));
				}
			}

			// The "112" group runs when its inconsistency data is present even if the amount is
			// zero, and its amounts are added as they are, without factor. The count step is still
			// factorE.
			if (casillas.getInconsistencia112cas100() != null || casillas.getMtoIncon112Cas100().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "100",
						casillas.getMtoIncon112Cas100(), contabilidad, "BI", "Base imponible", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
								casillas.getInconsistencia112cas100(), casillas.getMtoIncon112Cas100()));
			}
			
			if (casillas.getInconsistencia112cas154() != null || casillas.getMtoIncon112Cas154().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "154",
						casillas.getMtoIncon112Cas154(), contabilidad, "BI", "Base imponible", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
								casillas.getInconsistencia112cas154(), casillas.getMtoIncon112Cas154()));
			}

			// As with the first group, 102.1 and 102.2 here are only looked at when the 102
			// condition holds; the same goes for 160 and 162 below.
			if (casillas.getInconsistencia112cas102() != null || casillas.getMtoIncon112Cas102().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "102",
						casillas.getMtoIncon112Cas102(), contabilidad, "BI", "Base imponible", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
								casillas.getInconsistencia112cas102(), casillas.getMtoIncon112Cas102()));

				if (casillas.getInconsistencia112cas1021() != null || casillas.getMtoIncon112Cas1021().compareTo(BigDecimal.valueOf(0)) != 0) {
					actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "102.1",
							casillas.getMtoIncon112Cas1021(), contabilidad, "BI", "Base imponible", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
									casillas.getInconsistencia112cas1021(), casillas.getMtoIncon112Cas1021()));
				}

				if (casillas.getInconsistencia112cas1022() != null || casillas.getMtoIncon112Cas1022().compareTo(BigDecimal.valueOf(0)) != 0) {
					actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "102.2",
							casillas.getMtoIncon112Cas1022(), contabilidad, "BI", "Base imponible", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
									casillas.getInconsistencia112cas1022(), casillas.getMtoIncon112Cas1022()));
				}
			}
			
			if (casillas.getInconsistencia112cas160() != null || casillas.getMtoIncon112Cas160().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "160",
						casillas.getMtoIncon112Cas160(), contabilidad, "BI", "Base imponible", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
								casillas.getInconsistencia112cas160(), casillas.getMtoIncon112Cas160()));

				if (casillas.getInconsistencia112cas1601() != null || casillas.getMtoIncon112Cas1601().compareTo(BigDecimal.valueOf(0)) != 0) {
					actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "160.1",
							casillas.getMtoIncon112Cas1601(), contabilidad, "BI", "Base imponible", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
									casillas.getInconsistencia112cas1601(), casillas.getMtoIncon112Cas1601()));
				}

				if (casillas.getInconsistencia112cas1602() != null || casillas.getMtoIncon112Cas1602().compareTo(BigDecimal.valueOf(0)) != 0) {
					actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "160.2",
							casillas.getMtoIncon112Cas1602(), contabilidad, "BI", "Base imponible", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
									casillas.getInconsistencia112cas1602(), casillas.getMtoIncon112Cas1602()));
				}
			}
						
			if (casillas.getInconsistencia112cas162() != null || casillas.getMtoIncon112Cas162().compareTo(BigDecimal.valueOf(0)) != 0) {
				actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "162",
						casillas.getMtoIncon112Cas162(), contabilidad, "BI", "Base imponible", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
								casillas.getInconsistencia112cas162(), casillas.getMtoIncon112Cas162()));

				if (casillas.getInconsistencia112cas1621() != null || casillas.getMtoIncon112Cas1621().compareTo(BigDecimal.valueOf(0)) != 0) {
					actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "162.1",
							casillas.getMtoIncon112Cas1621(), contabilidad, "BI", "Base imponible", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
									casillas.getInconsistencia112cas1621(), casillas.getMtoIncon112Cas1621()));
				}

				if (casillas.getInconsistencia112cas1622() != null || casillas.getMtoIncon112Cas1622().compareTo(BigDecimal.valueOf(0)) != 0) {
					actualizaInconsistencia(casillasComprobantes, propuesta.getNumRuc(), propuesta.getPerTributario(), "162.2",
							casillas.getMtoIncon112Cas1622(), contabilidad, "BI", "Base imponible", "1", "1", factorE, armarInconsistenciaVentas(propuesta,
									casillas.getInconsistencia112cas1622(), casillas.getMtoIncon112Cas1622()));
				}
			}
		}

	}
	
	/**
	 * Builds the empty aggregate that generarCasillas fills: fixed proposal code and text,
	 * "0"/"Sin Información" until casillas appear, state "1", a new empty list, and an Auditoria
	 * whose registering user is the RUC.
	 */
	@Override
	public CasillasComprobantes crearCasilla(String numRuc, String perTributo, String codMoneda) {

		CasillasComprobantes casillasComprobantes = new CasillasComprobantes();

		casillasComprobantes.setNumRuc(numRuc);
		casillasComprobantes.setPerTributario(perTributo);
		casillasComprobantes.setCodPropuestaCasilla("FV621");
		casillasComprobantes.setDesPropuestaCasilla("Casilla FV621");
		casillasComprobantes.setIndContenido("0");
		casillasComprobantes.setDesContenido("Sin Información");
		casillasComprobantes.setCodMonedaContabilidad(codMoneda);
		casillasComprobantes.setCodEstado("1");
		casillasComprobantes.setLisCasillas(new ArrayList<>());
		
		Auditoria auditoria = new Auditoria();
		auditoria.setCodUsuRegis(numRuc);
		casillasComprobantes.setAuditoria(auditoria);

		return casillasComprobantes;

	}

	/**
	 * Adds one signed amount to the casilla with the given number, creating it when absent. The
	 * list is searched linearly, so each number appears at most once. numRuc, perTributo and
	 * codMoneda are not used here. factor is the count step (1, -1 or 0), not the amount sign.
	 */
	private void actualizaCasilla(List<Casilla> lisCasillas, String numRuc, String perTributo, String numCasilla,
			BigDecimal mtoCasilla, String codMoneda, String codClase, String desClase, String codTipoCasilla,
			String casillaAuxiliar, BigDecimal mtoCasillaAuxiliar, String casillaAuxiliar2, BigDecimal mtoCasillaAuxiliar2,
			String indNivelCasilla, BigDecimal factor) {

		Casilla casilla = null;
		for (Casilla cas : lisCasillas) {
			if (cas.getNumCasilla().equals(numCasilla)) {
				casilla = cas;
				break;
			}
		}
		
		// A new casilla starts with this amount and a document count equal to the step, with zero
		// inconsistency total and count and no inconsistency records.
		if (casilla == null) {

			casilla = new Casilla();
			casilla.setCodClaCasilla(codClase);
			casilla.setDesClaCasilla(desClase);
			casilla.setCodTipoCasilla(codTipoCasilla);
			casilla.setDesTipoCasilla(EnumTipoCasilla.of(codTipoCasilla).getDescripcion());
			casilla.setNumCasilla(numCasilla);
			// Looks the description up through getEnumForId, while actualizaInconsistencia uses
			// getDescripcionCasilla.
			casilla.setDesCasilla(EnumCatalogoCasilla.getEnumForId(numCasilla).getDescripcion());
			// RoundingMode.DOWN truncates toward zero: 10.239 becomes 10.23 and -10.239 becomes
			// -10.23.
			casilla.setValCasilla(mtoCasilla.setScale(2, RoundingMode.DOWN));
			casilla.setCodEstado("1");
			casilla.setNumDocumentos(factor.intValue());
			casilla.setMtoValInconsistencia(new BigDecimal("0.00"));
			casilla.setNumInconsistencias(0);
			casilla.setIndNivelCasilla(indNivelCasilla);
			casilla.setLisInconsistencias(null);

			// The two auxiliary entries are attached only at creation; later calls for 127 change
			// only its main value and count, so the auxiliary amounts stay those of the first
			// receipt that created it.
			if (numCasilla.equals(EnumCatalogoCasilla.CASILLA_127.getCodigo())) {
			
				CasillaAuxiliar casAuxiliar = new CasillaAuxiliar();
				casAuxiliar.setNumCasilla(casillaAuxiliar);
				casAuxiliar.setValCasilla(mtoCasillaAuxiliar.setScale(2, RoundingMode.DOWN));

				CasillaAuxiliar casAuxiliar2 = new CasillaAuxiliar();
				casAuxiliar2.setNumCasilla(casillaAuxiliar2);
				casAuxiliar2.setValCasilla(mtoCasillaAuxiliar2.setScale(2, RoundingMode.DOWN));

				casilla.setLisCasAuxiliar(new ArrayList<>());
				casilla.getLisCasAuxiliar().add(casAuxiliar);
				casilla.getLisCasAuxiliar().add(casAuxiliar2);
				
			}

			lisCasillas.add(casilla);
			
		} else {

			// A null value, as left by nothing in this class, falls back to the new amount alone.
			// Truncation is applied again after every addition, so fractions below a cent are lost
			// at each step: 10.23 plus 5.005 stores 15.23.
			BigDecimal nuevoValCasilla = casilla.getValCasilla() == null ? mtoCasilla : casilla.getValCasilla().add(mtoCasilla);
			// Counts can go down with the -1 step and stay put with 0, so the count is net
			// documents, not calls.
			int numDocumentos = casilla.getNumDocumentos() + factor.intValue();

			casilla.setValCasilla(nuevoValCasilla.setScale(2, RoundingMode.DOWN));
			casilla.setNumDocumentos(numDocumentos);
		
		}

	}
	
	/**
	 * Adds one inconsistency amount to a casilla and keeps up to fifty sample records. A casilla
	 * created here has value 0.00 and count 1 whatever the step, and keeps no record list, so the
	 * first record passed for a new casilla is not kept. For an existing casilla the amount is
	 * added and truncated, the count moves by the step, and the record is kept or dropped as
	 * below.
	 */
	private void actualizaInconsistencia(CasillasComprobantes casillasComprobantes, String numRuc, String perTributo,
			String numCasilla, BigDecimal mtoInconsCasilla, String codMoneda, String codClase, String desClase,
			String codTipoCasilla, String indNivelCasilla, BigDecimal factor, CasillaInconsistencias inconsistencia) {

		// si no existe crear casilla
		if (casillasComprobantes.getLisCasillas().size() > 0) {

			// Same linear search by number as actualizaCasilla, so an existing regular casilla
			// also receives the inconsistency totals.
			Casilla casilla = null;

			for (Casilla cas : casillasComprobantes.getLisCasillas()) {
				if (cas.getNumCasilla().equals(numCasilla)) {
					casilla = cas;
					break;
				}
			}
			if (casilla == null) {

				casilla = new Casilla();
				casilla.setCodClaCasilla(codClase);
				casilla.setDesClaCasilla(desClase);
				casilla.setCodTipoCasilla(codTipoCasilla);
				casilla.setDesTipoCasilla(EnumTipoCasilla.of(codTipoCasilla).getDescripcion());
				casilla.setNumCasilla(numCasilla);
				// The description comes from getDescripcionCasilla, not from getEnumForId as in
				// actualizaCasilla.
				casilla.setDesCasilla(EnumCatalogoCasilla.getDescripcionCasilla(numCasilla));
				casilla.setValCasilla(new BigDecimal("0.00"));
				casilla.setCodEstado("1");
				casilla.setMtoValInconsistencia(mtoInconsCasilla.setScale(2, RoundingMode.DOWN));
				casilla.setNumInconsistencias(1);            
                casilla.setIndNivelCasilla(indNivelCasilla);
                casilla.setLisInconsistencias(null);  

                casillasComprobantes.getLisCasillas().add(casilla);                                                          
			} else {
				
				// A casilla first made by actualizaCasilla already has 0.00 here, so the amount
				// adds onto zero.
				BigDecimal nuevoMtoInconsCasilla = casilla.getMtoValInconsistencia() == null ? mtoInconsCasilla : casilla.getMtoValInconsistencia().add(mtoInconsCasilla);
				int numInconsistencias = casilla.getNumInconsistencias() + factor.intValue();
				
				casilla.setMtoValInconsistencia(nuevoMtoInconsCasilla.setScale(2, RoundingMode.DOWN));
				casilla.setNumInconsistencias(numInconsistencias);  
                    
				// A casilla with no record list yet, such as one made by actualizaCasilla, gets a
				// new list holding this record.
				if (casilla.getLisInconsistencias() != null) {
					
					// Sizes 0 to 49 still append, so the list tops out at fifty entries.
					if (casilla.getLisInconsistencias().size() <= 49) {
						casilla.getLisInconsistencias().add(inconsistencia);						
					} else {
                                	
                		List<CasillaInconsistencias> incons = casilla.getLisInconsistencias();
                            
                		// The full list is sorted largest base first, so index 0 holds the biggest
                		// amount and the last index the smallest.
                		Collections.sort(incons, new Comparator<CasillaInconsistencias>() {
							@Override
							public int compare(CasillaInconsistencias o1, CasillaInconsistencias o2) {
								return o2.getMtoBase().compareTo(o1.getMtoBase());
							}
						});

                		// The newcomer replaces the smallest entry only when its base is above the
                		// current largest; otherwise it is dropped and the list keeps fifty
                		// entries. Example: with bases from 10 to 900, a new 1000 removes 10 and
                		// is appended, while a new 500 is discarded. The appended entry leaves the
                		// list unsorted until the next overflow sorts it again.
                		if (incons.get(0).getMtoBase().compareTo(inconsistencia.getMtoBase()) == -1) {
                			incons.remove(incons.size() - 1);
                			casilla.getLisInconsistencias().add(inconsistencia);
                		}                  	

					}
				} else {
					List<CasillaInconsistencias> listInc = new ArrayList<CasillaInconsistencias>();					
					listInc.add(inconsistencia);
					casilla.setLisInconsistencias(listInc);		
				}
				
			}

		} else {

			// si no existe comprobantes en ninguna casilla crear casilla
			Casilla casilla = new Casilla();
			// Same fields as creating a missing casilla in the branch above: value 0.00, count 1,
			// no record list.
			casilla.setCodClaCasilla(codClase);
			casilla.setDesClaCasilla(desClase);
			casilla.setCodTipoCasilla(codTipoCasilla);
			casilla.setDesTipoCasilla(EnumTipoCasilla.of(codTipoCasilla).getDescripcion());
			casilla.setNumCasilla(numCasilla);
			casilla.setDesCasilla(EnumCatalogoCasilla.getDescripcionCasilla(numCasilla));
			casilla.setValCasilla(new BigDecimal("0.00"));
			casilla.setCodEstado("1");
			casilla.setNumInconsistencias(1);
			casilla.setMtoValInconsistencia(mtoInconsCasilla.setScale(2, RoundingMode.DOWN));
			casilla.setIndNivelCasilla(indNivelCasilla);
			casilla.setLisInconsistencias(null);

			casillasComprobantes.getLisCasillas().add(casilla);

		}
	}
	
	/**
	 * Builds one inconsistency record from the receipt: document type, series and number, issue
	 * date, base truncated to two decimals, the inconsistency code and its description. numRuc is
	 * set twice, and the later call wins, so the record ends up with the receipt's own numRuc
	 * rather than numDocIdentidad. inconsistenciaData must be non-null, since its code is read
	 * directly.
	 */
	private CasillaInconsistencias armarInconsistenciaVentas(ComprobantesLibrosVentas comprobanteVentas,
			InconsistenciaData inconsistenciaData, BigDecimal mtoCasilla) {

		CasillaInconsistencias incons = new CasillaInconsistencias();

		incons.setCodTipoCDP(comprobanteVentas.getCodTipoCDP());
		incons.setNumSerieCDP(comprobanteVentas.getNumSerieCDP());
		incons.setNumCDP(comprobanteVentas.getNumCDP());
		// The LocalDate is formatted as "dd/MM/yyyy" text and parsed back into a Date at midnight
		// in the JVM default time zone; a null date gives a null Date.
		incons.setFecEmision(stringToDateDDMMYYYY(localDateToString(comprobanteVentas.getFecEmision(), "dd/MM/yyyy")));
		incons.setNumRuc(comprobanteVentas.getNumDocIdentidad());
		
		// Callers pass the amount before any sign is applied, so the base used to rank records is
		// the raw amount.
		incons.setMtoBase(mtoCasilla.setScale(2, RoundingMode.DOWN));
		incons.setCodInconsistencia(inconsistenciaData.getCodInconsis());
		incons.setNumRuc(comprobanteVentas.getNumRuc());
		// Inconsistencia.fromValue must find the code, since getDescripcion is called on its
		// result directly.
		incons.setDesInconsistencia(Inconsistencia.fromValue(inconsistenciaData.getCodInconsis()).getDescripcion());
		incons.setCodEstado("1");

		return incons;

	}
	
	/**
	 * Parses the fixed "dd/MM/yyyy" pattern that armarInconsistenciaVentas writes.
	 */
	private static Date stringToDateDDMMYYYY(String fechaString) {
		return stringToDate(fechaString, "dd/MM/yyyy");
	}

	/**
	 * Returns null both for null input and for text that does not parse, so callers cannot tell
	 * the two apart.
	 */
	private static Date stringToDate(String fechaString, String formatString) {
		if (fechaString == null) {
			return null;
		}
		// A new SimpleDateFormat per call, since one instance must not be shared between threads;
		// it uses the default lenient parsing and default time zone.
		SimpleDateFormat format = new SimpleDateFormat(formatString);
		try {
			return format.parse(fechaString);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Returns null for a null date or a pattern DateTimeFormatter rejects, so callers get null
	 * instead of an exception.
	 */
	private static String localDateToString(LocalDate ld, String format) {
		if (ld == null) {
			return null;
		}
		try {
			return ld.format(DateTimeFormatter.ofPattern(format));
		} catch (Exception e) {
			return null;
		}
	}
	
}
