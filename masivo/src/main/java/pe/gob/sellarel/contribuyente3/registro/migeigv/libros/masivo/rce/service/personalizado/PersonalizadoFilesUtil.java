/*
 * Loads pipe-delimited text exports of a purchase register into local storage for the taxpayer and
 * period carried by a KeyUsu. Each public migrar method reads one file and follows one of two
 * patterns: it either parses line by line into String arrays that go to SqliteImportUtil in
 * batches of BATCH_SIZE, or it reads the whole file through Utilitario.txtToListPersonalizado,
 * builds model objects with their builders and hands them to the DAOs fetched from
 * FabricaServicio. Most whole-file methods delete the stored rows for the same taxpayer before
 * inserting, so running one twice replaces rows instead of adding them. Segments inside a record
 * are separated by ~, # and |, and the private parse methods map fixed column positions to output
 * columns. leerResumenComprobantesPersonalizado only reads a summary file into beans, and
 * findFileInDirectory locates an input file by a fragment of its name.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.personalizado;

import java.io.BufferedReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.enums.LibroEnum;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.bean.ResumenComprobantesRceBean;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CabRegLbroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasPropAuxRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CasillaPropRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.CompLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DatosFV621;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DetCtrlProcRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DocModPropAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.DocuModLibRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.NoDomiciliados;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PresenLibroRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompAct;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.PropCompOri;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegConsolCom;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.RegOperacionRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompConNDRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompConRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.ResCompTipCPRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.CompTxtDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IControlProcesoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IDatosFV621RCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPreliminarNoDomRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPreliminarRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPresenLibroRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IRegConSolComRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IRegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.CompTxtDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ControlProcesoRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.DatosFV621RCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PreliminarNoDomRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PreliminarRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PresenLibroRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.PropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.RegConSolComRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.RegOperacionRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Util;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.SqliteImportUtil;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Its instance fields are only DAO references, so one instance can run several imports in
 * sequence, each selecting its target store through the KeyUsu it receives.
 * migrarRegistrosLibrosRce also writes the static list
 * ConstantesFormulario.LIST_CAB_REG_LIBRO_RCE, which is state shared outside this class.
 */
public class PersonalizadoFilesUtil {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(PersonalizadoFilesUtil.class);

	/**
	 * Number of parsed lines buffered before a flush to SqliteImportUtil. The line-based importers
	 * flush when their main batch reaches exactly this size and once more at end of file for any
	 * remainder, so 12000 lines give flushes of 5000, 5000 and 2000.
	 */
	private static final int BATCH_SIZE = 5000;
	/**
	 * These are regular expressions for String.split, hence the backslash: \\~ matches a literal
	 * tilde between the segments of one record, and \\| matches the pipe between columns. Both are
	 * public and are also passed to Utilitario.txtToListPersonalizado.
	 */
	public static final String SEPARADOR_DETALLE = "\\~";
	public static final String SEPARADOR_PALOTE = "\\|";
	
	/**
	 * Regex for a literal #, which separates repeated entries inside one segment: the phases read
	 * by migrarControlProcesos and the per-document-type rows of a summary file.
	 */
	private static final String SEPARADOR_NUMERAL = "\\#";
	
	/**
	 * Each DAO is looked up from FabricaServicio when the object is constructed, so
	 * FabricaServicio.instance must be usable before new PersonalizadoFilesUtil() runs. Every
	 * field is typed by its interface but requested through its JDBC implementation class.
	 */
	private IDatosFV621RCEDAO datoFV621RceDao = FabricaServicio.instance.getBean(DatosFV621RCEDAO.class);
	private IPreliminarRCEDAO preliminarRceDao =    FabricaServicio.instance.getBean(PreliminarRCEDAOImpl.class);
	private IRegConSolComRCEDAO regConSolComRceDao =    FabricaServicio.instance.getBean(RegConSolComRCEDAO.class);
	private IRegOperacionRCEDAO regOperacionRceDao =    FabricaServicio.instance.getBean(RegOperacionRCEDAO.class);
	private IControlProcesoRCEDAO controlProcesoDao = FabricaServicio.instance.getBean(ControlProcesoRCEDAO.class);
	private IPropuestaCasillaRCEDAO propuestaCasillaRCEDAO = FabricaServicio.instance.getBean(PropuestaCasillaRCEDAO.class);
	private IPreliminarNoDomRCEDAO   iPreliminarNoDomDAO = FabricaServicio.instance.getBean(PreliminarNoDomRCEDAOImpl.class);
	private IPresenLibroRCEDAO presenLibroRCEDAO = FabricaServicio.instance.getBean(PresenLibroRCEDAO.class);	

	/**
	 * Used only by migrarPropuestaRce, to run SQL resource scripts before a delta of type C.
	 */
	private CompTxtDAO compTxtDAO = FabricaServicio.instance.getBean(CompTxtDAOImpl.class);
	
	/**
	 * Imports a proposal file, one comprobante per line, into up to three tables: the updated
	 * proposal (PropCompAct), its modified-document reference (DocModPropAct) when the line has
	 * one, and the original proposal (PropCompOri) when the load type is 1. The return value
	 * counts only what replaceBatchOfArray reports for the updated-proposal batches. The other two
	 * tables are written in step but are not counted. A parse error on any line propagates out,
	 * and try-with-resources closes the reader and importers.
	 */
	public int migrarPropuestaRce(KeyUsu keyUsu, Path personalizadoPropuestaPath, String codUsuario, String tipoDelta) throws Exception {
		// For tipoDelta C, in either case, the three SQL scripts run in this order before the file
		// is opened. A null tipoDelta simply skips them, because equalsIgnoreCase is called on the
		// literal.
		if("C".equalsIgnoreCase(tipoDelta)) {
			compTxtDAO.ejecutarQueryFile("/sql/importPROPCOMPACT.sql",keyUsu);
			compTxtDAO.ejecutarQueryFile("/sql/importDOCUMODPROPACT.sql",keyUsu);
			compTxtDAO.ejecutarQueryFile("/sql/importPROPCOMPORI.sql",keyUsu);
		}
		LOGGER.info("Inicio de importacion de {}", personalizadoPropuestaPath);
		int totalComprobantes = 0;
		Instant startTime = Instant.now();
		String line = null;		
		// Files.newBufferedReader decodes as UTF-8, so non-UTF-8 bytes in the file raise a
		// MalformedInputException while reading. The three importers are opened together and
		// closed in reverse order when the block ends, whether it ends normally or by exception.
		try (
				BufferedReader br = Files.newBufferedReader(personalizadoPropuestaPath);
				SqliteImportUtil<PropCompAct> propuestaDao = 
						new SqliteImportUtil<PropCompAct>(keyUsu, PropCompAct.class);
				SqliteImportUtil<DocModPropAct> propuestaDocModDao = 
						new SqliteImportUtil<DocModPropAct>(keyUsu, DocModPropAct.class);
				SqliteImportUtil<PropCompOri> propuestaOriDao = 
						new SqliteImportUtil<PropCompOri>(keyUsu, PropCompOri.class);
				) {
			List<String[]> propuestaBatch = new ArrayList<String[]>(BATCH_SIZE);	
			List<String[]> propuestaDocModBatch = new ArrayList<String[]>(BATCH_SIZE);	
			List<String[]> propuestaOriBatch = new ArrayList<String[]>(BATCH_SIZE);	
			// The do-while makes one extra pass after readLine returns null, so the flush
			// condition below sees line == null and writes the partial last batch.
			do {
				line = br.readLine();
				if(line != null) {					
					PropuestaRceFileParsed parsed = parseLinePropuesta(line, codUsuario);										
					propuestaBatch.add(parsed.propuestaActualizadaRce);
					// The modified-document and original arrays are optional per line. Those two
					// batches can therefore be smaller than propuestaBatch but never larger, which
					// is why only propuestaBatch's size decides when to flush.
					if(parsed.propuestaDocModRce != null) {
						propuestaDocModBatch.add(parsed.propuestaDocModRce);						
					}
					if(parsed.propuestaOriginalRce != null) {
						propuestaOriBatch.add(parsed.propuestaOriginalRce);						
					}
				}
				// Flushes at BATCH_SIZE or at end of file, but never with an empty main batch. A
				// file of exactly 10000 lines flushes at 5000 and at 10000, and the final null
				// pass finds the batch empty and writes nothing more. The three lists are written
				// and cleared together, so each flush carries rows from the same lines.
				if((line == null || propuestaBatch.size() == BATCH_SIZE) && !propuestaBatch.isEmpty()) {
					totalComprobantes += propuestaDao.replaceBatchOfArray(propuestaBatch);
					propuestaBatch.clear();					
					propuestaDocModDao.replaceBatchOfArray(propuestaDocModBatch);
					propuestaDocModBatch.clear();					
					propuestaOriDao.replaceBatchOfArray(propuestaOriBatch);
					propuestaOriBatch.clear();					
				}
			}while(line != null);
			propuestaBatch = null;
			propuestaDocModBatch = null;
			propuestaOriBatch = null;
			LOGGER.info("Fin de importacion de {} ({} comprobantes en {} milisegundos)", personalizadoPropuestaPath, totalComprobantes,
					Duration.between(startTime, Instant.now()).toMillis());
		}
		return totalComprobantes;
	}	
	
	/**
	 * Splits cad on the first character of cs, taken literally and not as a regex, while keeping a
	 * quoted field that contains the separator in one piece, quotes included. For a|"b|c"|d the
	 * pieces go like this: a is added, "b opens a quoted run, c" closes it and the whole "b|c" is
	 * added, then d is added. A field wrapped in two layers of quotes, ""x"", loses its outer
	 * layer and gives "x". A field with one layer is kept as it is, so callers strip those quotes
	 * themselves with quitarArtificioDeComillas.
	 */
	private String[] split(String cad, String cs) {
		char ch = cs.charAt(0);
		int off = 0;
		int next = 0;
		int limit = -1;
		boolean limited = limit > 0;

		int iniComilla = -1;
		ArrayList<String> list = new ArrayList<String>();
		String c = "";

		// Inside a quoted run (iniComilla > -1), a piece that neither opens nor closes a quote
		// reaches the check at the bottom and is not added. Only the closing piece adds the whole
		// span, starting at iniComilla.
		while ((next = cad.indexOf(ch, off)) != -1) {
			if (limited && list.size() >= limit - 1) {
			} else {
				c = cad.substring(off, next);
				if (c.startsWith("\"") && !c.endsWith("\"")) {
					iniComilla = off;
					off = next + 1;
					continue;// para leer hasta el siguiente separador
				} else {
					if (c.endsWith("\"") && iniComilla > -1) {
						list.add(cad.substring(iniComilla, next));
						off = next + 1;
						iniComilla = -1;// reiniciamos para que lea todo
						continue;
					} else {
						if (c.startsWith("\"") && c.endsWith("\"")) {
							// A piece that is a single quote character both starts and ends with a
							// quote. It is treated as the opening of a quoted run rather than as a
							// field of its own.
							if (off == next - 1) {
								// "" comillamos vacio
								iniComilla = off;
								off = next + 1;
								continue;
							}
							c = cad.substring(off + 1, next - 1);
							if (c.startsWith("\"") && c.endsWith("\"")) {
								// es comilla artificial
								list.add(c);
							} else {
								// comillas normales, no modificar
								list.add(cad.substring(off, next));
							}
							iniComilla = -1;
							off = next + 1;
							continue;
						}
					}
				}
				if (iniComilla == -1) {
					// se lee normalmente
					list.add(cad.substring(off, next));
				}
			}
			off = next + 1;
		}
		// The text after the last separator is always appended, since off never exceeds
		// cad.length(). A line ending in | therefore yields a trailing empty field, as
		// String.split with limit -1 would.
		if (cad.length() >= off) {
			list.add(cad.substring(off, cad.length()));
		}
		String[] miarray = new String[list.size()];
		miarray = list.toArray(miarray);
		return miarray;
	}
	
	/**
	 * Builds the arrays for one proposal line. The line is cut at each #| into parts. Part 1 holds
	 * the updated proposal and is read with the quote-aware split. Part 0 holds the original
	 * proposal after the text msgOriginal#. Column positions are fixed, so a part 1 with fewer
	 * than 103 fields throws ArrayIndexOutOfBoundsException. Positions 32 and 95 are not read, and
	 * the registering user is always codUsuario.
	 */
	private PropuestaRceFileParsed parseLinePropuesta(String line, String codUsuario) {
		
		// The -1 limit keeps trailing empty parts, so a line ending in #| still has an element at
		// that position.
		String[] lineas = line.split("#\\|",-1);
		
		String[] cp = split(lineas[1],"|");
		
		String num_ruc = cp[0];
		String cod_libro = cp[1];
		String cod_car = cp[2];
		String cod_tipo_cdp = cp[3];
		String num_serie_cdp = cp[4];
		String num_cdp = cp[5];
		String fec_emision = cp[6];
		String fec_venc_pag = cp[7]; 
		String num_cpd_rang_final = cp[8]; 
		String cod_tipo_doc_ident_proveedor = cp[9];
		String num_doc_identidad_proveedor = cp[10];
		// Only the supplier name has its surrounding quotes removed. Every other column keeps
		// whatever quotes the split left on it.
		String nom_razsocial_proveedor = quitarArtificioDeComillas(cp[11]);
		String cod_tipo_carga = cp[12];
		String cod_situacion = cp[13];
		String cod_moneda = cp[14];
		String cod_estado_comprobante = cp[15];
		String ind_oper_gratuita = cp[16];
		String cod_tipo_nota = cp[17];
		String ind_editable = cp[18];
		String per_peri_tributa = cp[19];
		// A blank count of inconsistencies becomes "0". The other columns are copied as text,
		// blanks included.
		String num_inconsistencias = Utilitario.isNullorEmptyString(cp[20]) ? "0" :  cp[20];
		String ind_inf_incompleta = cp[21];
		String ind_modificado_contribuyente = cp[22];
		String plazo_visualizacion = cp[23]; 
		String ind_detraccion = cp[24];
		// cod_ciiu, des_ciiu and the other locals set to "" have no column in the updated part and
		// are written as empty strings. They are reassigned below only when the original proposal
		// is built.
		String cod_ciiu = "";
		String des_ciiu = "";
		String ind_inclu_exclu_car = cp[25]; 
		String porc_participacion = cp[26];
		String cod_bbss = cp[27];
		String cod_id_proyecto = cp[28];
		String ann_cdp = cp[29];
		String cod_dep_aduanera = cp[30];
		String ind_fuente_cp = cp[31];
		String list_cod_inconsistencias = "";
		String lis_num_casilla = "";
		String por_tasa_retencion ="";
		String num_ticket = cp[33];
		String num_operacion = cp[34];
		String num_registro = cp[35];
		String nom_archivo = cp[36];
		String des_mensaje = cp[37];
		String ind_carga_tipo_cambio = cp[38];
		String mto_cambio_moneda_extranjera = cp[39];
		String mto_cambio_moneda_dolares = cp[40];
		String mto_tipo_cambio = cp[41];
		String mto_bi_gravada_dg = cp[42];
		String mto_igv_dg = cp[43];
		String mto_bi_gravada_dgng = cp[44];
		String mto_igv_dgng = cp[45];
		String mto_bi_gravada_dng = cp[46];
		String mto_igv_dng = cp[47];
		String mto_valor_adq_ng = cp[48];
		String mto_icbp = cp[49];
		String mto_otros_trib= cp[50];
	 
		String mto_total_cp = cp[51];
		String mto_isc = cp[52];
		String mto_imb = cp[53];
		String des_mensaje_original = "";
		String num_correlativo = cp[54];

		// The IGV rate is multiplied by 100 and rounded half-up to an integer: 0.18 gives 18.00
		// and then 18, and 0.105 gives 10.500 and then 11. A non-numeric value throws
		// NumberFormatException from the BigDecimal constructor.
		String por_tasa_igv =  Utilitario.isNullorEmptyString(cp[55]) ? "" : 
			new BigDecimal(cp[55]).multiply(new BigDecimal("100")).setScale(0, RoundingMode.HALF_UP).toString();

		// campos 56 a 94
		String des_campo_libre_1 = cp[56];
		String des_campo_libre_2 = cp[57];
		String des_campo_libre_3 = cp[58];
		String des_campo_libre_4 = cp[59];
		String des_campo_libre_5 = cp[60];
		String des_campo_libre_6 = cp[61];
		String des_campo_libre_7 = cp[62];
		String des_campo_libre_8 = cp[63];
		String des_campo_libre_9 = cp[64];
		String des_campo_libre_10 = cp[65];
		String des_campo_libre_11 = cp[66];
		String des_campo_libre_12 = cp[67];
		String des_campo_libre_13 = cp[68];
		String des_campo_libre_14 = cp[69];
		String des_campo_libre_15 = cp[70];
		String des_campo_libre_16 = cp[71];
		String des_campo_libre_17 = cp[72];
		String des_campo_libre_18 = cp[73];
		String des_campo_libre_19 = cp[74];
		String des_campo_libre_20 = cp[75];
		String des_campo_libre_21 = cp[76];
		String des_campo_libre_22 = cp[77];
		String des_campo_libre_23 = cp[78];
		String des_campo_libre_24 = cp[79];
		String des_campo_libre_25 = cp[80];
		String des_campo_libre_26 = cp[81];
		String des_campo_libre_27 = cp[82];
		String des_campo_libre_28 = cp[83];
		String des_campo_libre_29 = cp[84];
		String des_campo_libre_30 = cp[85];
		String des_campo_libre_31 = cp[86];
		String des_campo_libre_32 = cp[87];
		String des_campo_libre_33 = cp[88];
		String des_campo_libre_34 = cp[89];
		String des_campo_libre_35 = cp[90];
		String des_campo_libre_36 = cp[91];
		String des_campo_libre_37 = cp[92];
		String des_campo_libre_38 = cp[93];
		String des_campo_libre_39 = cp[94];
		String cod_usuregis = codUsuario;
		String fec_regis = cp[96];
		String cod_usumodif = Utilitario.isNullorEmptyString(cp[97]) ? cp[97] : codUsuario; 
		String fec_modif = cp[98];

		String num_docu_mod="1";
		String fec_emision_mod = cp[99];
		String cod_tipo_cdp_mod = cp[100];
		String num_serie_cdp_mod = cp[101];
		String num_cdp_mod = cp[102];
		
		
		// The array literal captures the current values of the locals. The later reassignments for
		// the original proposal therefore do not change this array. Slot order is what reaches
		// replaceBatchOfArray, so moving an entry changes which value lands in each column.
		String[] propuestaActualizada = { num_ruc ,cod_libro ,cod_car ,cod_tipo_cdp ,num_serie_cdp ,num_cdp ,
				fec_emision ,fec_venc_pag ,num_cpd_rang_final ,cod_tipo_doc_ident_proveedor ,num_doc_identidad_proveedor ,
				nom_razsocial_proveedor ,cod_tipo_carga ,cod_situacion ,cod_moneda ,
				cod_estado_comprobante ,ind_oper_gratuita ,cod_tipo_nota ,ind_editable ,
				per_peri_tributa ,num_inconsistencias ,ind_inf_incompleta ,ind_modificado_contribuyente ,
				plazo_visualizacion,ind_detraccion ,cod_ciiu ,des_ciiu ,
				ind_inclu_exclu_car ,porc_participacion ,cod_bbss ,cod_id_proyecto ,
				ann_cdp ,cod_dep_aduanera ,ind_fuente_cp ,list_cod_inconsistencias ,lis_num_casilla ,
				por_tasa_retencion ,num_ticket ,num_operacion ,num_registro,
				nom_archivo ,des_mensaje ,ind_carga_tipo_cambio ,mto_cambio_moneda_extranjera,
				mto_cambio_moneda_dolares ,mto_tipo_cambio ,mto_bi_gravada_dg ,mto_igv_dg ,
				mto_bi_gravada_dgng ,mto_igv_dgng ,mto_bi_gravada_dng ,mto_igv_dng,
				mto_valor_adq_ng  ,mto_icbp  ,mto_otros_trib  ,
				mto_total_cp  ,mto_isc  ,mto_imb  ,des_mensaje_original  ,
				num_correlativo  ,por_tasa_igv  ,
				des_campo_libre_1, des_campo_libre_2, des_campo_libre_3,
				des_campo_libre_4, des_campo_libre_5, des_campo_libre_6,
				des_campo_libre_7, des_campo_libre_8, des_campo_libre_9,
				des_campo_libre_10, des_campo_libre_11, des_campo_libre_12 ,
				des_campo_libre_13,des_campo_libre_14,des_campo_libre_15,des_campo_libre_16,
				des_campo_libre_17,des_campo_libre_18,des_campo_libre_19,
				des_campo_libre_20, des_campo_libre_21, des_campo_libre_22,
				des_campo_libre_23, des_campo_libre_24, des_campo_libre_25,
				des_campo_libre_26, des_campo_libre_27, des_campo_libre_28,
				des_campo_libre_29, des_campo_libre_30, des_campo_libre_31,
				des_campo_libre_32, des_campo_libre_33, des_campo_libre_34,
				des_campo_libre_35, des_campo_libre_36, des_campo_libre_37,
				des_campo_libre_38, des_campo_libre_39,cod_usuregis,fec_regis,
				cod_usumodif ,fec_modif};
		
		String[] documentoMod = null;
		// A modified-document row is produced when any one of the four reference fields is
		// non-empty. num_docu_mod is always "1", so a proposal line carries at most one reference.
		// Calling isEmpty directly works because the quote-aware split only produces substrings,
		// never null.
		if(!fec_emision_mod.isEmpty() || !cod_tipo_cdp_mod.isEmpty() || !num_serie_cdp_mod.isEmpty() || !num_cdp_mod.isEmpty()) {
			String[] docMod = { num_ruc ,cod_libro ,cod_car ,per_peri_tributa,
					num_docu_mod,fec_emision_mod ,cod_tipo_cdp_mod ,num_serie_cdp_mod,
					num_cdp_mod,
					cod_usuregis,fec_regis,
					cod_usumodif ,fec_modif};
			documentoMod = docMod;
		}
		
		// Only load type "1" yields an original-proposal row. Such a line must contain
		// msgOriginal# in part 0; otherwise data[1] does not exist and the line fails with
		// ArrayIndexOutOfBoundsException.
		Boolean isOriginal = cod_tipo_carga.equals("1");
		String[] propuestaOriginal = null;
		if(isOriginal) {
			String[] data = lineas[0].split("msgOriginal#", -1);
			// The original data is split with plain String.split, not the quote-aware split. Its
			// column order differs from the updated part: the first two amounts sit at positions 0
			// and 1, the RUC at 2 and the period at 4.
			String[] cpOriData = data[1].split("\\|", -1);
			//Validamos la información del CP original
			if(cpOriData.length>=101) {
				num_ruc = cpOriData[2];
				// For the original row the book code is this literal, not a value from the file.
				// The updated row keeps the book code from cp[1].
				cod_libro = "080400";
				cod_car = cpOriData[5];
				cod_tipo_cdp = cpOriData[8];
				num_serie_cdp = cpOriData[10];
				num_cdp = cpOriData[12];
				fec_emision = cpOriData[6];
				fec_venc_pag = cpOriData[7]; 
				num_cpd_rang_final = cpOriData[13]; 
				cod_tipo_doc_ident_proveedor = cpOriData[14];
				num_doc_identidad_proveedor = cpOriData[15];
				nom_razsocial_proveedor = cpOriData[16];
				cod_tipo_carga = cpOriData[31];
				cod_situacion = cpOriData[32];
				cod_moneda = cpOriData[17];

				cod_estado_comprobante = cpOriData[27];
				ind_oper_gratuita = cpOriData[33];
				cod_tipo_nota = cpOriData[25];
				ind_editable = cpOriData[34];
				per_peri_tributa = cpOriData[4];
						
				num_inconsistencias = cpOriData[29];
				ind_inf_incompleta = cpOriData[35];
				ind_modificado_contribuyente = cpOriData[36];
				plazo_visualizacion = cpOriData[38]; 
				ind_detraccion = cpOriData[24];
				cod_ciiu = "";
				des_ciiu = "";
				ind_inclu_exclu_car = cpOriData[23]; 
				porc_participacion = cpOriData[21];
				cod_bbss = cpOriData[19];
				cod_id_proyecto = cpOriData[20];
				ann_cdp = cpOriData[11];
				cod_dep_aduanera = cpOriData[18];
				ind_fuente_cp = cpOriData[37];
				list_cod_inconsistencias = "";
				lis_num_casilla = "";
				por_tasa_retencion = "";
				// Ticket, operation, file name and message are blanked in the original row. The
				// modifying user and date are blanked further down, so of the audit data only
				// positions 99 and 100 come through.
				num_ticket = "";
				num_operacion = "";
				num_registro = "";
				nom_archivo = "";
				des_mensaje = "";
				ind_carga_tipo_cambio = cpOriData[43];
				mto_cambio_moneda_extranjera = cpOriData[44];
				mto_cambio_moneda_dolares = cpOriData[45];
				mto_tipo_cambio = cpOriData[42];
				mto_bi_gravada_dg = cpOriData[0];
				mto_igv_dg = cpOriData[1];
				mto_bi_gravada_dgng = cpOriData[46];
				mto_igv_dgng = cpOriData[47];
				mto_bi_gravada_dng = cpOriData[48];
				mto_igv_dng = cpOriData[49];
				mto_valor_adq_ng = cpOriData[50];
				mto_icbp = cpOriData[52];
				mto_otros_trib= cpOriData[53];
				mto_total_cp = cpOriData[54];
				mto_isc = cpOriData[51];
				mto_imb = cpOriData[55];
				des_mensaje_original = "";
				num_correlativo = cpOriData[40];
				// Same scaling and half-up rounding as the updated rate, but read from position 41
				// of the original data.
				por_tasa_igv =  Utilitario.isNullorEmptyString(cpOriData[41]) ? "" : 
					new BigDecimal(cpOriData[41]).multiply(new BigDecimal("100")).setScale(0, RoundingMode.HALF_UP).toString();
				// campos 56 a 94 de cp actualizado pasan a posiciones 60 a 98 del cp original				
				des_campo_libre_1 = cpOriData[60];
				des_campo_libre_2 = cpOriData[61];
				des_campo_libre_3 = cpOriData[62];
				des_campo_libre_4 = cpOriData[63];
				des_campo_libre_5 = cpOriData[64];
				des_campo_libre_6 = cpOriData[65];
				des_campo_libre_7 = cpOriData[66];
				des_campo_libre_8 = cpOriData[67];
				des_campo_libre_9 = cpOriData[68];
				des_campo_libre_10 = cpOriData[69];
				des_campo_libre_11 = cpOriData[70];
				des_campo_libre_12 = cpOriData[71];
				des_campo_libre_13 = cpOriData[72];
				des_campo_libre_14 = cpOriData[73];
				des_campo_libre_15 = cpOriData[74];
				des_campo_libre_16 = cpOriData[75];
				des_campo_libre_17 = cpOriData[76];
				des_campo_libre_18 = cpOriData[77];
				des_campo_libre_19 = cpOriData[78];
				des_campo_libre_20 = cpOriData[79];
				des_campo_libre_21 = cpOriData[80];
				des_campo_libre_22 = cpOriData[81];
				des_campo_libre_23 = cpOriData[82];
				des_campo_libre_24 = cpOriData[83];
				des_campo_libre_25 = cpOriData[84];
				des_campo_libre_26 = cpOriData[85];
				des_campo_libre_27 = cpOriData[86];
				des_campo_libre_28 = cpOriData[87];
				des_campo_libre_29 = cpOriData[88];
				des_campo_libre_30 = cpOriData[89];
				des_campo_libre_31 = cpOriData[90];
				des_campo_libre_32 = cpOriData[91];
				des_campo_libre_33 = cpOriData[92];
				des_campo_libre_34 = cpOriData[93];
				des_campo_libre_35 = cpOriData[94];
				des_campo_libre_36 = cpOriData[95];
				des_campo_libre_37 = cpOriData[96];
				des_campo_libre_38 = cpOriData[97];
				des_campo_libre_39 = cpOriData[98];
				cod_usuregis = cpOriData[99];
				fec_regis = cpOriData[100];
				// An original row carries no modification stamp: both fields are empty strings.
				cod_usumodif = "";
				fec_modif = "";
				String[] compOri = new String[] { num_ruc ,cod_libro ,cod_car ,cod_tipo_cdp ,num_serie_cdp ,num_cdp ,
						fec_emision ,fec_venc_pag ,num_cpd_rang_final ,cod_tipo_doc_ident_proveedor ,num_doc_identidad_proveedor ,
						nom_razsocial_proveedor ,cod_tipo_carga ,cod_situacion ,cod_moneda ,
						cod_estado_comprobante ,ind_oper_gratuita ,cod_tipo_nota ,ind_editable ,
						per_peri_tributa ,num_inconsistencias ,ind_inf_incompleta ,ind_modificado_contribuyente ,
						plazo_visualizacion,ind_detraccion ,cod_ciiu ,des_ciiu ,
						ind_inclu_exclu_car ,porc_participacion ,cod_bbss ,cod_id_proyecto ,
						ann_cdp ,cod_dep_aduanera ,ind_fuente_cp ,list_cod_inconsistencias ,lis_num_casilla ,
						por_tasa_retencion ,num_ticket ,num_operacion ,num_registro,
						nom_archivo ,des_mensaje ,ind_carga_tipo_cambio ,mto_cambio_moneda_extranjera,
						mto_cambio_moneda_dolares ,mto_tipo_cambio ,mto_bi_gravada_dg ,mto_igv_dg ,
						mto_bi_gravada_dgng ,mto_igv_dgng ,mto_bi_gravada_dng ,mto_igv_dng,
						mto_valor_adq_ng  ,mto_icbp  ,mto_otros_trib  ,
						mto_total_cp  ,mto_isc  ,mto_imb  ,des_mensaje_original  ,
						num_correlativo  ,por_tasa_igv  ,
						des_campo_libre_1, des_campo_libre_2, des_campo_libre_3,
						des_campo_libre_4, des_campo_libre_5, des_campo_libre_6,
						des_campo_libre_7, des_campo_libre_8, des_campo_libre_9,
						des_campo_libre_10, des_campo_libre_11, des_campo_libre_12 ,
						des_campo_libre_13,des_campo_libre_14,des_campo_libre_15,des_campo_libre_16,
						des_campo_libre_17,des_campo_libre_18,des_campo_libre_19,
						des_campo_libre_20, des_campo_libre_21, des_campo_libre_22,
						des_campo_libre_23, des_campo_libre_24, des_campo_libre_25,
						des_campo_libre_26, des_campo_libre_27, des_campo_libre_28,
						des_campo_libre_29, des_campo_libre_30, des_campo_libre_31,
						des_campo_libre_32, des_campo_libre_33, des_campo_libre_34,
						des_campo_libre_35, des_campo_libre_36, des_campo_libre_37,
						des_campo_libre_38, des_campo_libre_39,cod_usuregis,fec_regis,
						cod_usumodif ,fec_modif};
				propuestaOriginal = compOri;
			}else {
				// sin datos completos del CP original se usa la propuesta actualizada
				propuestaOriginal = propuestaActualizada;
			}
			
		}
		
		// propuestaDocModRce and propuestaOriginalRce are null when absent. migrarPropuestaRce
		// checks for that null before adding them to their batches.
		return new PropuestaRceFileParsed(propuestaActualizada, documentoMod, propuestaOriginal);
	}
	
	/**
	 * Removes one pair of surrounding double quotes: "abc" gives abc, and a bare pair gives the
	 * empty string. Null, a value of length 0 or 1, and a value not quoted at both ends are
	 * returned unchanged. After split has reduced ""x"" to "x", this step leaves x. The catch only
	 * logs a warning and returns the input as it came.
	 */
	private String quitarArtificioDeComillas(String field) {
		try {
		if(field == null || field.length() <= 1) {
			return field;
		}
		if(field.charAt(0) != '"' || field.charAt(field.length()-1) != '"') {
			return field;
		}
		if(field.length() == 2) {
			return "";
		}
		return field.substring(1, field.length() - 1);
		}catch(Exception e) {
			LOGGER.warn("No se pudo quitar comillas: '{}'", field);
			return field;
		}
	}
	
	/**
	 * Carries the arrays produced from one proposal line. The no-argument form sets all three to
	 * zero-length arrays instead of null.
	 */
	private final class PropuestaRceFileParsed {
		private final String[] propuestaActualizadaRce;
		private final String[] propuestaDocModRce;
		private final String[] propuestaOriginalRce;		
		
		PropuestaRceFileParsed(String[] propuestaActualizadaRce, String[] propuestaDocModRce, String[] propuestaOriginalRce) {
			this.propuestaActualizadaRce = propuestaActualizadaRce;
			this.propuestaDocModRce = propuestaDocModRce;			
			this.propuestaOriginalRce = propuestaOriginalRce;			
		}
		
		PropuestaRceFileParsed(){
			this.propuestaActualizadaRce = new String[0];
			this.propuestaDocModRce = new String[0];	
			this.propuestaOriginalRce = new String[0];			
		}
	}
	
	/**
	 * Imports the register header file. For each record it builds a header, an operation,
	 * consolidated totals and DatosFV621 values, and stores them one record at a time. The four
	 * targets for the KeyUsu's period are deleted first.
	 * ConstantesFormulario.LIST_CAB_REG_LIBRO_RCE is replaced by a new list that ends up holding
	 * every parsed header, so other code reading that static list sees only this import's headers.
	 * Returns the number of non-empty records.
	 */
	public int migrarRegistrosLibrosRce(KeyUsu keyUsu, Path personalizadoFilePath, String codUsuario) throws Exception {
		LOGGER.info("Inicio de importacion de {}",personalizadoFilePath);
		Instant startTime = Instant.now();
		String numRuc = keyUsu.getNumRuc();
		String perTributario = keyUsu.getPerTribu();
		String codLibro = keyUsu.getCodLibro();
		int registros = 0;
		datoFV621RceDao.eliminarPorMigra(keyUsu, numRuc, perTributario, codLibro);
		preliminarRceDao.eliminarCabRegLbroMigra(keyUsu, perTributario);
		regConSolComRceDao.eliminarMigra(keyUsu,perTributario);
		regOperacionRceDao.eliminarMigra(keyUsu,perTributario);
		ConstantesFormulario.LIST_CAB_REG_LIBRO_RCE = new ArrayList<CabRegLbroRCE>();
		// Each element is a record split on ~. Only its first segment, the pipe-separated header,
		// is parsed; any later segments are ignored.
		for(String[] data: Utilitario.txtToListPersonalizado(personalizadoFilePath.toString(),SEPARADOR_DETALLE)) {
			RegistrosLibrosFileParsed parsed = parseRegistrosLibros(data[0], codUsuario);
			if(parsed == null) {
				continue;
			}
			registros++;
			ConstantesFormulario.LIST_CAB_REG_LIBRO_RCE.add(parsed.cabRegistro);
			// parseRegistrosLibros returns either null or all four objects, so for every parsed
			// record each branch below runs. Each object goes to its DAO wrapped in a one-element
			// list.
			if(parsed.datosfv621 != null)
				datoFV621RceDao.agregarDatosFV621(keyUsu,parsed.datosfv621, perTributario);
			if(parsed.cabRegistro != null)
				preliminarRceDao.agregarCabRegLbroMasivo(keyUsu, Collections.singletonList(parsed.cabRegistro) , perTributario);
			if(parsed.operacion != null)
				regOperacionRceDao.insertarMasivo(keyUsu, Collections.singletonList(parsed.operacion), perTributario);
			if(parsed.regConsolCom != null)
				regConSolComRceDao.insertarMigra(keyUsu, Collections.singletonList(parsed.regConsolCom), perTributario); //Aqui registra las cantidades y montos	
		}
		
		LOGGER.info("Fin de importacion de {} ({} registros en {} milisegundos)", personalizadoFilePath, registros,
				Duration.between(startTime, Instant.now()).toMillis());
		return registros;
	}	
	
	/**
	 * Maps one pipe-separated header record to the four model objects. Positions 25 to 37 and 40
	 * to 42 are parsed without a blank check, so an empty or non-numeric value there throws
	 * NumberFormatException and stops the whole import. Only position 13 falls back to 0 when
	 * blank. Positions 38, 39 and 44 are not read. The registration date is the current time, not
	 * a file value.
	 */
	private RegistrosLibrosFileParsed parseRegistrosLibros(String line, String codUsuario) throws Exception {
		if(line != null && !line.isEmpty()) {
			
			String codLibro = "080400";
			
			String[] item = line.split(SEPARADOR_PALOTE,-1);
			String id = item[0];
			String num_ruc = item[1];
			String per_peri_tributa = item[2];
			String cod_tipo_regist = item[3];
			String cod_libro = item[4];
			String cod_tipo_prelimin = item[5];
			String cod_estado_regist = item[6];
			String ind_info_preliminar = item[7];
			String num_ajuste_posterior = item[8];
			String cod_estado_genera = item[9];
			// A blank optional e-mail is stored as null, not as an empty string.
			String des_correo_opcional = Utilitario.isNullorEmptyString(item[10]) ? null : item[10];
			String ind_actualizacion = item[11];
			/* Registros Operacion */
			String cod_anotacion = item[12];
			Integer cnt_registros = item[13] != null && !item[13].trim().isEmpty() ? Integer.parseInt(item[13].trim()) : 0;
			String num_operacion = item[14];
			String fec_transaccion = item[15];
			String nom_arch_rvie_rce = item[16];
			String nom_arch_inconsis = item[17];
			String nom_arch_exportado = item[18];
			String nom_arch_casillas = item[19];
			String nom_arch_constaxml = item[20];
			String nom_arch_constapdf = item[21];
			String des_hash_arch_rvie_rce = item[22];
			String des_hash_arch_inco = item[23];
			String des_hash_arch_expo = item[24];
			/*Registro ROceCom*/
			Integer cnt_total_documentos = Integer.parseInt(item[25]);
			BigDecimal mto_total_bi_gravada_dg = new BigDecimal(item[26]);
			BigDecimal mto_total_igv_dg = new BigDecimal(item[27]);
			BigDecimal mto_total_bi_gravada_dgng = new BigDecimal(item[28]);
			BigDecimal mto_total_igv_dgng = new BigDecimal(item[29]);
			BigDecimal mto_total_bi_gravada_dng = new BigDecimal(item[30]);
			BigDecimal mto_total_igv_dng = new BigDecimal(item[31]);
			BigDecimal mto_total_valor_adq_ng = new BigDecimal(item[32]);
			BigDecimal mto_total_isc = new BigDecimal(item[33]);
			BigDecimal mto_total_icb_per = new BigDecimal(item[34]);
			BigDecimal mto_total_otros_trib = new BigDecimal(item[35]);
			BigDecimal mto_sum_total_cp = new BigDecimal(item[36]);
			BigDecimal mto_total_imb = new BigDecimal(item[37]);
			
			/*Registro Formulario*/
			BigDecimal fact_prorrata = new BigDecimal(item[40]);
			BigDecimal val_rcf = new BigDecimal(item[41]);
			BigDecimal val_cfe = new BigDecimal(item[42]);
			
			
			// One timestamp is formatted per record. It is reused as the registration date and,
			// when position 46 is non-empty, as the modification date.
			String fecAuditoria = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String cod_usuregis = item[43];
			String fec_regis = fecAuditoria;
			
			// The modifying user and date are null when the file leaves them blank. Otherwise the
			// file's values are replaced by codUsuario and the current time, so the file only
			// decides whether they are present.
			String cod_usumodif = Utilitario.isNullorEmptyString(item[45]) ? null : codUsuario;
			String fec_modif = Utilitario.isNullorEmptyString(item[46]) ? null : fecAuditoria;
			CabRegLbroRCE cabRegLbroRCE = CabRegLbroRCE.builder()
					.id(id)
					.num_ruc(num_ruc)
					.per_peri_tributa(per_peri_tributa)
					.cod_tipo_regist(cod_tipo_regist)
					.cod_libro(cod_libro)
					.cod_tipo_prelimin(cod_tipo_prelimin)
					.cod_estado_regist(cod_estado_regist)
					.ind_info_preliminar(ind_info_preliminar)
					.num_ajuste_posterior(num_ajuste_posterior)
					.cod_estado_genera(cod_estado_genera)
					.des_correo_opcional(des_correo_opcional)
					.ind_actualizacion(ind_actualizacion)
					.cod_usuregis(cod_usuregis)
					.fec_regis(fec_regis)
					.cod_usumodif(cod_usumodif)
					.fec_modif(fec_modif)
					.num_ajuste_posterior(num_ajuste_posterior)
					.build();
			RegOperacionRCE regOperacionRCE = RegOperacionRCE.builder()
				.cod_anotacion(cod_anotacion)
				.cnt_registros(cnt_registros)
				.num_operacion(num_operacion)
				.fec_transaccion(fec_transaccion)
				.nom_arch_rvie_rce(nom_arch_rvie_rce)
				.nom_arch_inconsis(nom_arch_inconsis)
				.num_ajuste_posterior(num_ajuste_posterior)
				.nom_arch_exportado(nom_arch_exportado)
				.nom_arch_casillas(nom_arch_casillas)
				.nom_arch_constaxml(nom_arch_constaxml)
				.nom_arch_constapdf(nom_arch_constapdf)
				.des_hash_arch_rvie_rce(des_hash_arch_rvie_rce)
				.des_hash_arch_inco(des_hash_arch_inco)
				.des_hash_arch_expo(des_hash_arch_expo)
				.num_ruc(num_ruc)
				.per_peri_tributa(per_peri_tributa)
				.cod_tipo_regist(cod_tipo_regist)
				.cod_libro(cod_libro)
				.build();
			
			RegConsolCom regConsolCom = RegConsolCom.builder()
				.cnt_total_documentos(cnt_total_documentos)
				.mto_total_bi_gravada_dg(mto_total_bi_gravada_dg)
			        .mto_total_igv_dg(mto_total_igv_dg)
				.num_ajuste_posterior(num_ajuste_posterior)
				.mto_total_bi_gravada_dgng(mto_total_bi_gravada_dgng)
				.mto_total_igv_dgng(mto_total_igv_dgng)
				.mto_total_bi_gravada_dng(mto_total_bi_gravada_dng)
				.mto_total_igv_dng(mto_total_igv_dng)
				.mto_total_valor_adq_ng(mto_total_valor_adq_ng)
				.mto_total_isc(mto_total_isc)
				.mto_total_icb_per(mto_total_icb_per)
				.mto_total_otros_trib(mto_total_otros_trib)
				.mto_sum_total_cp(mto_sum_total_cp)
				.mto_total_imb(mto_total_imb)
				.num_ruc(num_ruc)
				.per_peri_tributa(per_peri_tributa)
				.cod_tipo_regist(cod_tipo_regist)
				.cod_libro(cod_libro)
				.build();
			
			// The book code here comes from LibroEnum.RCE. The header, operation and totals carry
			// the book code read from position 4.
			DatosFV621 datosfv621 = DatosFV621.builder()
				.fact_prorrata(fact_prorrata)
				.val_rcf(val_rcf)
				.val_cfe(val_cfe)
				.num_ruc(num_ruc)
				.per_peri_tributa(per_peri_tributa)
				.cod_libro(LibroEnum.RCE.getCodigo())
				.build();
			return new RegistrosLibrosFileParsed(cabRegLbroRCE, regOperacionRCE, regConsolCom, datosfv621);
		}else {
			LOGGER.info("no existen datos");
		}
		return null;
	}
	
	/**
	 * Groups the four objects from one header record; all of them are set together in the
	 * constructor.
	 */
	private final class RegistrosLibrosFileParsed {
		private final CabRegLbroRCE cabRegistro;
		private final RegOperacionRCE operacion;
		private final RegConsolCom regConsolCom;
		private final DatosFV621 datosfv621;		
		
		RegistrosLibrosFileParsed(CabRegLbroRCE cabRegistro, RegOperacionRCE operacion, RegConsolCom regConsolCom, DatosFV621 datosfv621) {
			this.cabRegistro = cabRegistro;
			this.operacion = operacion;
			this.regConsolCom = regConsolCom;
			this.datosfv621 = datosfv621;
		}
	}
		
	/**
	 * Imports the register's comprobantes, one per line, into CompLibroRCE. Lines that reference a
	 * modified document also go into DocuModLibRCE. It uses the same batching as
	 * migrarPropuestaRce. Every row is stamped with the registration type of the header stored for
	 * the KeyUsu's RUC and period. The finally block logs the count and elapsed time even when
	 * reading fails, and the exception still propagates.
	 */
	public int migrarComprobantesLibros(KeyUsu keyUsu, Path personalizadoFilePath, String codUsuario) throws Exception {
		LOGGER.info("Inicio de importacion de {}",personalizadoFilePath);
		int totalComprobantes = 0;
		Instant startTime = Instant.now();
		try(
                BufferedReader br = Files.newBufferedReader(personalizadoFilePath);    		    		        		 
				SqliteImportUtil<CompLibroRCE> comprobantesMasivoDao = new SqliteImportUtil<CompLibroRCE>(keyUsu,CompLibroRCE.class);
				SqliteImportUtil<DocuModLibRCE> comprobantesModMasivoDao = new SqliteImportUtil<DocuModLibRCE>(keyUsu,DocuModLibRCE.class);
				){
			
			String line = null;	
			List<String[]> comprobantesBatch = new ArrayList<String[]>(BATCH_SIZE);			
			List<String[]> comprobantesModBatch = new ArrayList<String[]>(BATCH_SIZE);
			// The header lookup uses the literal book code 080000. A missing header, or one whose
			// type is null, makes Optional fall through to "1".
			CabRegLbroRCE cabReg = preliminarRceDao.obtenerCabRegLbro(keyUsu,keyUsu.getNumRuc(), null, "080000", "", keyUsu.getPerTribu());
			String codTipoRegistro = Optional.ofNullable(cabReg)
					.map(c->c.getCod_tipo_regist())
					.orElse("1");
			do {
				line = br.readLine();
				if(line != null) {
					ComprobantesLibrosRceFileParsed parsed = parseLineComprobantesLibrosRce(line, codTipoRegistro);
					comprobantesBatch.add(parsed.comprobanteLibroRce);
					if(parsed.comprobanteModLibroRce != null) {
						comprobantesModBatch.add(parsed.comprobanteModLibroRce);						
					}
				}
				
				// Same flush rule as in migrarPropuestaRce. The modified-document batch is written
				// alongside the main batch, and only the main batch counts toward the total.
				if((line == null || comprobantesBatch.size() == BATCH_SIZE) && !comprobantesBatch.isEmpty()) {
					totalComprobantes += comprobantesMasivoDao.replaceBatchOfArray(comprobantesBatch);
					comprobantesBatch.clear();					
					comprobantesModMasivoDao.replaceBatchOfArray(comprobantesModBatch);
					comprobantesModBatch.clear();					
				}
			}while(line != null);
			comprobantesBatch = null;
			comprobantesModBatch = null;	
		}finally {
			LOGGER.info("Fin de importacion de {} ({} comprobantes en {} milisegundos)", personalizadoFilePath, totalComprobantes,
					Duration.between(startTime, Instant.now()).toMillis());
		}
		
		return totalComprobantes;
	}		
	
	/**
	 * Maps one comprobante line to the CompLibroRCE array and, when any modified-document field is
	 * present, a second array for DocuModLibRCE. Unlike the proposal format, the data is in part
	 * 0, before #|. It is split with plain String.split, so a pipe inside a quoted name shifts
	 * every later column. Position 0 is an id and is skipped, and positions 19, 21 and 23 are not
	 * read. At least 87 columns are needed, since the highest index read is 86.
	 */
	private ComprobantesLibrosRceFileParsed parseLineComprobantesLibrosRce(String line, String codTipoRegistro) {			
		String[] lineas = line.split("#\\|",-1);
		String[] cp = lineas[0].split("\\|",-1); 
		String num_ruc = cp[1];//empezado en 1 porque 0 es campo id
		String cod_tipo_regist = codTipoRegistro;
		String cod_libro = "080400";
		String num_ajuste_posterior = "";
		String cod_car = cp[3];
		String cod_tipo_cdp = cp[6];
		String num_serie_cdp = cp[7];
		String num_cdp = cp[8];
		String fec_emision = cp[4];
		String fec_venc_pag = cp[5]; 
		String num_cdp_rango_final = cp[9]; 
		String cod_tipo_doc_identidad_proveedor = cp[10];
		String num_doc_identidad_proveedor = cp[11];
		String nom_razon_social_proveedor = quitarArtificioDeComillas(cp[12]);
		String cod_tipo_carga = cp[15];
		String cod_situacion = cp[16];
		String cod_moneda = cp[13];
		String cod_estado_comprobante = cp[14];
		String ind_oper_gratuita = cp[17];
		String cod_tipo_nota = "";
		String ind_editable = cp[18];
		String per_tributario = cp[2];
		// A blank inconsistency count is stored as "0".
		String num_inconsistencias = Util.isNullorEmptyString(cp[20]) ? "0" :  cp[20];
		String ind_inf_incompleta = "";
		String ind_modificado_contribuyente = "";
		String plazo_visualizacion = ""; 
		String ind_detraccion = "";
		String cod_ciiu = "";
		String des_ciiu = "";
		String porc_participacion = ""; 
		String cod_bbss = "";
		String cod_id_proyecto = "";
		String ann_cdp = "";
		String cod_dep_aduanera = "";
		String ind_fuente_cp = "";
		String lis_cod_inconsistencia = "";
		String lis_num_casilla = "";
		String por_tasa_retencion ="";
		String num_ticket = "";
		String num_operacion = "";
		String num_registro = "";
		String nom_archivo = "";
		String des_mensaje = "";
		String ind_carga_tipo_cambio = cp[25];
		String mto_cambio_moneda_extranjera = cp[26];
		String mto_cambio_moneda_dolares = cp[27];
		String mto_tipo_cambio = cp[24];
		// Blank amounts become "0" (BigDecimal.ZERO.toString()), so the amount columns never hold
		// empty strings. Non-blank values are copied as text without being parsed.
		String mto_bi_gravada_dg = Util.isNullorEmptyString(cp[28]) ? BigDecimal.ZERO.toString() : cp[28];
		String mto_igv_ipm_dg = Util.isNullorEmptyString(cp[29]) ? BigDecimal.ZERO.toString() : cp[29];
		String mto_bi_gravada_dgng = Util.isNullorEmptyString(cp[30]) ? BigDecimal.ZERO.toString() : cp[30];
		String mto_igv_ipm_dgng = Util.isNullorEmptyString(cp[31]) ? BigDecimal.ZERO.toString() : cp[31];
		String mto_bi_gravada_dng = Util.isNullorEmptyString(cp[32]) ? BigDecimal.ZERO.toString() : cp[32];
		String mto_igv_ipm_dng = Util.isNullorEmptyString(cp[33]) ? BigDecimal.ZERO.toString() : cp[33];
		String mto_valor_adq_ng = Util.isNullorEmptyString(cp[34]) ? BigDecimal.ZERO.toString() : cp[34];
		String mto_icbp = Util.isNullorEmptyString(cp[36]) ? BigDecimal.ZERO.toString() : cp[36];
		String mto_otros_trib= Util.isNullorEmptyString(cp[37]) ? BigDecimal.ZERO.toString() : cp[37];
		String mto_total_cp = Util.isNullorEmptyString(cp[38]) ? BigDecimal.ZERO.toString() : cp[38];
		String mto_isc = Util.isNullorEmptyString(cp[35]) ? BigDecimal.ZERO.toString() : cp[35];
		String mto_imb = Util.isNullorEmptyString(cp[39]) ? BigDecimal.ZERO.toString() : cp[39];
		// The IGV rate is copied as it arrives and defaults to "0". Unlike in parseLinePropuesta,
		// it is not multiplied by 100 or rounded.
		String por_tasa_igv =  Util.isNullorEmptyString(cp[22]) ? BigDecimal.ZERO.toString() : cp[22];
		
		String des_campo_libre1 = cp[40];
		String des_campo_libre2 = cp[41];
		String des_campo_libre3 = cp[42];
		String des_campo_libre4 = cp[43];
		String des_campo_libre5 = cp[44];
		String des_campo_libre6 = cp[45];
		String des_campo_libre7 = cp[46];
		String des_campo_libre8 = cp[47];
		String des_campo_libre9 = cp[48];
		String des_campo_libre10 = cp[49];
		String des_campo_libre11 = cp[50];
		String des_campo_libre12 = cp[51];
		String des_campo_libre13 = cp[52];
		String des_campo_libre14 = cp[53];
		String des_campo_libre15 = cp[54];
		String des_campo_libre16 = cp[55];
		String des_campo_libre17 = cp[56];
		String des_campo_libre18 = cp[57];
		String des_campo_libre19 = cp[58];
		String des_campo_libre20 = cp[59];
		String des_campo_libre21 = cp[60];
		String des_campo_libre22 = cp[61];
		String des_campo_libre23 = cp[62];
		String des_campo_libre24 = cp[63];
		String des_campo_libre25 = cp[64];
		String des_campo_libre26 = cp[65];
		String des_campo_libre27 = cp[66];
		String des_campo_libre28 = cp[67];
		String des_campo_libre29 = cp[68];
		String des_campo_libre30 = cp[69];
		String des_campo_libre31 = cp[70];
		String des_campo_libre32 = cp[71];
		String des_campo_libre33 = cp[72];
		String des_campo_libre34 = cp[73];
		String des_campo_libre35 = cp[74];
		String des_campo_libre36 = cp[75];
		String des_campo_libre37 = cp[76];
		String des_campo_libre38 = cp[77];
		String des_campo_libre39 = cp[78];
		String cod_usu_regis = cp[79];
		String fec_regis = cp[80];
		String cod_usu_modif = cp[81];
		String fec_modif = cp[82];
		String num_docu_mod = "1";

		String fec_emision_mod = cp[83];
		String cod_tipo_cdp_mod = cp[84];
		String num_serie_cdp_mod = cp[85];
		String num_cdp_mod = cp[86];
		
		
		// Slot order is the only link between these values and the CompLibroRCE columns. This
		// layout puts cod_tipo_regist and num_ajuste_posterior right after the RUC and has no
		// des_mensaje_original or ind_inclu_exclu_car, so it differs from the proposal array.
		String[] comprobante = new String[] { 
				num_ruc,
				cod_tipo_regist,
				cod_libro,
				num_ajuste_posterior,
				cod_car,cod_tipo_cdp,
				num_serie_cdp,
				num_cdp,
				fec_emision,
				fec_venc_pag,
				num_cdp_rango_final,
				cod_tipo_doc_identidad_proveedor,
				num_doc_identidad_proveedor,
				nom_razon_social_proveedor,
				cod_tipo_carga,
				cod_situacion,
				cod_moneda,
				cod_estado_comprobante,
				ind_oper_gratuita,
				cod_tipo_nota,
				ind_editable,
				per_tributario,
				num_inconsistencias,
				ind_inf_incompleta,
				ind_modificado_contribuyente,
				plazo_visualizacion,
				ind_detraccion,
				cod_ciiu,
				des_ciiu,
				porc_participacion,
				cod_bbss,
				cod_id_proyecto,
				ann_cdp,
				cod_dep_aduanera,
				ind_fuente_cp,
				lis_cod_inconsistencia,
				lis_num_casilla,
				por_tasa_retencion,
				num_ticket ,
				num_operacion,
				num_registro ,
				nom_archivo ,
				des_mensaje ,
				ind_carga_tipo_cambio ,
				mto_cambio_moneda_extranjera ,
				mto_cambio_moneda_dolares , 
				mto_tipo_cambio  ,
				mto_bi_gravada_dg  ,
				mto_igv_ipm_dg  ,
				mto_bi_gravada_dgng  ,
				mto_igv_ipm_dgng,
				mto_bi_gravada_dng  ,
				mto_igv_ipm_dng,
				mto_valor_adq_ng  ,mto_icbp  ,mto_otros_trib  ,
				mto_total_cp  ,mto_isc,mto_imb  ,por_tasa_igv,
				des_campo_libre1, des_campo_libre2, des_campo_libre3,
				des_campo_libre4, des_campo_libre5, des_campo_libre6,
				des_campo_libre7, des_campo_libre8, des_campo_libre9,
				des_campo_libre10, des_campo_libre11, des_campo_libre12 ,
				des_campo_libre13,des_campo_libre14,des_campo_libre15,des_campo_libre16,
				des_campo_libre17,des_campo_libre18,des_campo_libre19,
				des_campo_libre20, des_campo_libre21, des_campo_libre22,
				des_campo_libre23, des_campo_libre24, des_campo_libre25,
				des_campo_libre26, des_campo_libre27, des_campo_libre28,
				des_campo_libre29, des_campo_libre30, des_campo_libre31,
				des_campo_libre32, des_campo_libre33, des_campo_libre34,
				des_campo_libre35, des_campo_libre36, des_campo_libre37,
				des_campo_libre38, des_campo_libre39,cod_usu_regis,fec_regis,
				cod_usu_modif, fec_modif}
		;
		
		// When all four reference fields are empty, the modified-document array is zero-length
		// instead of null.
		if(fec_emision_mod.isEmpty() && cod_tipo_cdp_mod.isEmpty() && num_serie_cdp_mod.isEmpty() && num_cdp_mod.isEmpty()) {
			return new ComprobantesLibrosRceFileParsed(comprobante, new String[0]);
		}
		
		// The modified-document row repeats the comprobante's RUC, registration type, book,
		// adjustment, CAR and period, plus the same audit fields.
		String[] comprobanteMod = new String[] { 
				num_ruc,
				cod_tipo_regist,
				cod_libro,
				num_ajuste_posterior,
				cod_car,
				per_tributario,
				num_docu_mod,
				fec_emision_mod,
				cod_tipo_cdp_mod,
				num_serie_cdp_mod,
				num_cdp_mod,cod_usu_regis,
				fec_regis,
				cod_usu_modif, fec_modif};
		return new ComprobantesLibrosRceFileParsed(comprobante, comprobanteMod);				
	}
	
	/**
	 * Pairs the comprobante array with its modified-document array. The latter is zero-length
	 * rather than null when there is no reference.
	 */
	private final class ComprobantesLibrosRceFileParsed{
		private final String[] comprobanteLibroRce;
		private final String[] comprobanteModLibroRce;
		
		ComprobantesLibrosRceFileParsed(String[] comprobantesLibrosRce, String[] comprobantesModLibrosRce){
			this.comprobanteLibroRce = comprobantesLibrosRce;
			this.comprobanteModLibroRce = comprobantesModLibrosRce;			
		}
		
		ComprobantesLibrosRceFileParsed(){
			this.comprobanteLibroRce = new String[0];
			this.comprobanteModLibroRce = new String[0];			
		}
	}
	
	/**
	 * Imports book-level inconsistencies line by line into InconsLibroRCE, with the same batching
	 * as the other line importers. The registration type again comes from the stored header for
	 * book code 080000, but here the default is "2" rather than "1". The total is only logged; the
	 * method returns nothing.
	 */
	public void migrarInconsistenciasLibros(KeyUsu keyUsu, Path personalizadoFilePath, String codUsuario) throws Exception {
		LOGGER.info("Inicio de importacion de {}",personalizadoFilePath);
		Instant startTime = Instant.now();
		String line = null;
		int totalProcesados = 0;
		try (
				BufferedReader br = Files.newBufferedReader(personalizadoFilePath);
				SqliteImportUtil<InconsLibroRCE> inconsistenciasMasivoDao = new SqliteImportUtil<InconsLibroRCE>(keyUsu,
						InconsLibroRCE.class);				
				) {
			List<String[]> inconsistenciasBatch = new ArrayList<String[]>(BATCH_SIZE);
			String codTipoRegistro = Optional.ofNullable(preliminarRceDao.obtenerCabRegLbro(keyUsu,keyUsu.getNumRuc(), null, "080000", "", keyUsu.getPerTribu()))
					.map(c->c.getCod_tipo_regist())
					.orElse("2");
			do {
				line = br.readLine();
				if (line != null) {
					InconsistenciasLibrosRceFileParsed parsed = parseLineInconsistenciasLibrosRce(line, codUsuario, codTipoRegistro);
					inconsistenciasBatch.add(parsed.inconsistenciaLibroRce);
				}
				if ((line == null || inconsistenciasBatch.size() == BATCH_SIZE) && !inconsistenciasBatch.isEmpty()) {
					totalProcesados += inconsistenciasMasivoDao.replaceBatchOfArray(inconsistenciasBatch);
					inconsistenciasBatch.clear();
				}
			} while (line != null);
			inconsistenciasBatch = null;
			LOGGER.info("Fin de importacion de {} ({} inconsistencias en {} milisegundos)", personalizadoFilePath, totalProcesados,
					Duration.between(startTime, Instant.now()).toMillis());
		}
	}

	/**
	 * Splits with plain String.split, so a pipe inside a quoted name moves later columns.
	 * Positions 0, 5, 8, 15 and 33 are not read: the book code is a literal, the registration type
	 * comes from the caller, the adjustment is empty and the registering user is codUsuario. At
	 * least 37 columns are needed.
	 */
	private InconsistenciasLibrosRceFileParsed parseLineInconsistenciasLibrosRce(String line, String codUsuario, String codTipoRegistro) {
		String[] inconsLib = line.split("\\|",-1);
		String num_ruc = inconsLib[1];
		String per_peri_tributa = inconsLib[2];
		String cod_car = inconsLib[3];
		String num_ticket = Util.isNullorEmptyString(inconsLib[4])?"":inconsLib[4];
		String cod_libro = "080400";
		String num_operacion = inconsLib[6];
		String num_registro = inconsLib[7];
		String cod_tipo_registro = codTipoRegistro;
		String cod_tipo_inconsis = inconsLib[9];
		String cod_inconsis = inconsLib[10];
		String mto_val_inconsis = inconsLib[11];
		String cod_clase = inconsLib[12];
		String cod_estado = inconsLib[13];
		String cod_origen = inconsLib[14];
		String num_ajuste_posterior = "";
		String cod_tipo_doc_ident = inconsLib[16];
		String ruc_cliente_proveedor = inconsLib[17];
		String nom_razsocial_clien = inconsLib[18];
		String cod_moneda = inconsLib[19];
		String cod_tipo_cdp = inconsLib[20];
		String num_serie_cdp = Util.isNullorEmptyString(inconsLib[21])?"":inconsLib[21];
		String num_cdp = inconsLib[22];
		// The two dates keep only their first 10 characters, so a date followed by a time keeps
		// just the date part. A non-blank value shorter than 10 characters throws
		// StringIndexOutOfBoundsException.
		String fec_emision = Util.isNullorEmptyString(inconsLib[23])?"":inconsLib[23].substring(0, 10);
		String fec_venc_pag = Util.isNullorEmptyString(inconsLib[24])?"":inconsLib[24].substring(0, 10);
		String mto_total_cp = inconsLib[25];
		String mto_bi_gravada_dg = inconsLib[26];
		String mto_igv_dg = inconsLib[27];
		String mto_bi_gravada_dgng = inconsLib[28];
		String mto_igv_dgng = inconsLib[29];
		String mto_bi_gravada_dng = inconsLib[30];
		String mto_igv_dng = inconsLib[31];
		String mto_valor_adq_ng = inconsLib[32];
		String cod_usuregis = codUsuario;
		String fec_regis = inconsLib[34];
		String cod_usu_modif = Util.isNullorEmptyString(inconsLib[35]) ? inconsLib[35] : codUsuario;
		String fec_modif = inconsLib[36];
		String[] inconsisLibro = { num_ruc,
				per_peri_tributa,
				cod_car, 
				num_ticket,
				cod_libro,
				num_operacion,
				num_registro,
				cod_tipo_registro,
				cod_tipo_inconsis,
				cod_inconsis,
				mto_val_inconsis,
				cod_clase,
				cod_estado,
				cod_origen,
				num_ajuste_posterior,
				cod_tipo_doc_ident,
				ruc_cliente_proveedor,
				nom_razsocial_clien,
				cod_moneda,					
				cod_tipo_cdp,
				num_serie_cdp,
				num_cdp,	
				fec_emision,
				fec_venc_pag,	
				mto_total_cp,
				mto_bi_gravada_dg,
				mto_igv_dg,
				mto_bi_gravada_dgng,
				mto_igv_dgng,
				mto_bi_gravada_dng,
				mto_igv_dng,
				mto_valor_adq_ng,
				cod_usuregis,
				fec_regis,
				cod_usu_modif, 
				fec_modif};
		// The casilla array is always zero-length for this format.
		return new InconsistenciasLibrosRceFileParsed(inconsisLibro,new String[0]);			
	}
	
	/**
	 * In the shown parsers, the second array is always zero-length.
	 */
	private final class InconsistenciasLibrosRceFileParsed{
		private final String[] inconsistenciaLibroRce;
		private final String[] inconsistenciaCasillaLibroRce;
		
		InconsistenciasLibrosRceFileParsed(String[] inconsistenciaLibroRce, String[] inconsistenciaCasillaLibroRce){
			this.inconsistenciaLibroRce = inconsistenciaLibroRce;
			this.inconsistenciaCasillaLibroRce = inconsistenciaCasillaLibroRce;			
		}
		InconsistenciasLibrosRceFileParsed(){
			this.inconsistenciaLibroRce = new String[0];
			this.inconsistenciaCasillaLibroRce = new String[0];			
		}
	}	
	
	/**
	 * Imports register-level inconsistencies into InconsistRCE. Unlike
	 * migrarInconsistenciasLibros, it takes no user code and makes no registration-type lookup,
	 * because the line itself supplies both at positions 5 and 34.
	 */
	public void migrarInconsistencias(KeyUsu keyUsu, Path personalizadoFilePath) throws Exception {
		LOGGER.info("Inicio de importacion de {}",personalizadoFilePath);
		Instant startTime = Instant.now();
		String line = null;
		int totalProcesados = 0;
		try (
				BufferedReader br = Files.newBufferedReader(personalizadoFilePath);
				SqliteImportUtil<InconsistRCE> inconsistenciasMasivoDao = new SqliteImportUtil<InconsistRCE>(keyUsu,
						InconsistRCE.class);				
				) {
			List<String[]> inconsistenciasBatch = new ArrayList<String[]>(BATCH_SIZE);
			do {
				line = br.readLine();
				if (line != null) {
					InconsistenciaRceFileParsed parsed = parseLineInconsistenciaRce(line);
					inconsistenciasBatch.add(parsed.inconsistenciaRce);
				}
				if ((line == null || inconsistenciasBatch.size() == BATCH_SIZE) && !inconsistenciasBatch.isEmpty()) {
					totalProcesados += inconsistenciasMasivoDao.replaceBatchOfArray(inconsistenciasBatch);
					inconsistenciasBatch.clear();
				}
			} while (line != null);
			inconsistenciasBatch = null;
			LOGGER.info("Fin de importacion de {} ({} inconsistencias en {} milisegundos)", personalizadoFilePath, totalProcesados,
					Duration.between(startTime, Instant.now()).toMillis());
		}
	}

	/**
	 * Uses the quote-aware split on part 0, so a quoted supplier name containing | stays in one
	 * column and then has its quotes removed. Column 6 is replaced by the literal book code.
	 * Amounts default to "0", and the two dates are cut to 10 characters as in
	 * parseLineInconsistenciasLibrosRce. At least 38 columns are needed.
	 */
	private InconsistenciaRceFileParsed parseLineInconsistenciaRce(String line) {
		
		String[] lineas = line.split("#\\|",-1);
		
		String[] incons = split(lineas[0],"|");
	
		String num_ruc = incons[0];
		String per_peri_tributa = incons[1];
		String cod_car = incons[2];
		String cod_moneda = incons[3];
		String num_ticket = incons[4];
		String cod_tipo_registro = incons[5];
		String cod_libro = "080400";
		String num_operacion = incons[7];
		String num_registro = incons[8];
		String cod_tipo_inconsis = incons[9];
		String cod_inconsis = incons[10];
		String mto_val_inconsis = incons[11];
		String cod_clase = incons[12];
		String cod_estado = incons[13];
		String cod_origen = incons[14];
		String fec_envio_ticket = Util.isNullorEmptyString(incons[15])?"":incons[15];
		String nom_archivo = Util.isNullorEmptyString(incons[16])?"":incons[16];
		String cod_tipo_doc_ident_proveedor = Util.isNullorEmptyString(incons[17])?"":incons[17];
		String num_doc_ident_proveedor = Util.isNullorEmptyString(incons[18])?"":incons[18];
		String nom_razsocial_proveedor = quitarArtificioDeComillas(Util.isNullorEmptyString(incons[19])?"":incons[19]);
		String cod_tipo_cdp = incons[20];
		String num_serie_cdp = Util.isNullorEmptyString(incons[21])?"":incons[21];
		String num_cdp = Util.isNullorEmptyString(incons[22])?"":incons[22];
		String fec_emision = Util.isNullorEmptyString(incons[23])?"":incons[23].substring(0, 10);
		String fec_venc_pag = Util.isNullorEmptyString(incons[24])?"":incons[24].substring(0, 10);
		String mto_total_cp = Util.isNullorEmptyString(incons[25])?BigDecimal.ZERO.toString():incons[25];
		String mto_bi_gravada_dg = Util.isNullorEmptyString(incons[26])?BigDecimal.ZERO.toString():incons[26];
		String mto_igv_dg = Util.isNullorEmptyString(incons[27])?BigDecimal.ZERO.toString():incons[27];
		String mto_bi_gravada_dgng = Util.isNullorEmptyString(incons[28])?BigDecimal.ZERO.toString():incons[28];
		String mto_igv_dgng = Util.isNullorEmptyString(incons[29])?BigDecimal.ZERO.toString():incons[29];
		String mto_bi_gravada_dng = Util.isNullorEmptyString(incons[30])?BigDecimal.ZERO.toString():incons[30];
		String mto_igv_dng = Util.isNullorEmptyString(incons[31])?BigDecimal.ZERO.toString():incons[31];
		String mto_valor_adq_ng = Util.isNullorEmptyString(incons[32])?BigDecimal.ZERO.toString():incons[32];
		String cod_estado_comprobante = incons[33];
		String cod_usuregis = incons[34];
		String fec_regis = incons[35];
		String cod_usu_modif = incons[36];
		String fec_modif = Util.isNullorEmptyString(incons[37])?"":incons[37];
		
		String[] inconsistencia = {
				num_ruc,
				per_peri_tributa,
				cod_car,
				cod_moneda,
				num_ticket,
				cod_tipo_registro, 
				cod_libro,
				num_operacion,
				num_registro,
				cod_tipo_inconsis,
				cod_inconsis,
				mto_val_inconsis,
				cod_clase,
				cod_estado,
				cod_origen, 
				fec_envio_ticket,
				nom_archivo,
				cod_tipo_doc_ident_proveedor,
				num_doc_ident_proveedor,
				nom_razsocial_proveedor,
				cod_tipo_cdp,
				num_serie_cdp,
				num_cdp,
				fec_emision,fec_venc_pag,
				mto_total_cp,mto_bi_gravada_dg,mto_igv_dg,
				mto_bi_gravada_dgng,mto_igv_dgng,mto_bi_gravada_dng,
				mto_igv_dng,mto_valor_adq_ng,cod_estado_comprobante,
				cod_usuregis,
				fec_regis,
				cod_usu_modif, 
				fec_modif
		};
		
		return new InconsistenciaRceFileParsed(inconsistencia, new String[0]);
	}

	/**
	 * The casilla array is zero-length wherever this parser builds the holder.
	 */
	private final class InconsistenciaRceFileParsed{
		private final String[] inconsistenciaRce;
		private final String[] inconsistenciaCasillaRce;
		
		InconsistenciaRceFileParsed(String[] inconsistenciaRce, String[] inconsistenciaCasillaRce){
			this.inconsistenciaRce = inconsistenciaRce;
			this.inconsistenciaCasillaRce = inconsistenciaCasillaRce;			
		}
		InconsistenciaRceFileParsed(){
			this.inconsistenciaRce = new String[0];
			this.inconsistenciaCasillaRce = new String[0];			
		}
	}

	/**
	 * Replaces the DatosFV621 values of the KeyUsu's RUC and period: one delete for the RCE book
	 * code, then one insert per pipe-separated line. Blank amounts become BigDecimal.ZERO, and
	 * other non-numeric text throws NumberFormatException. Column 2 is not read, the book code
	 * comes from column 3 of each line, and the period passed to the insert comes from the KeyUsu.
	 */
	public void migrarDatosFV621(KeyUsu keyUsu, Path personalizadoFilePath, String codUsuario) throws Exception {
		List<String[]> data  =  Utilitario.txtToListPersonalizado(personalizadoFilePath,SEPARADOR_PALOTE);
		datoFV621RceDao.eliminarPorMigra(keyUsu,keyUsu.getNumRuc(),keyUsu.getPerTribu(),LibroEnum.RCE.getCodigo());
		for(String[] item: data) {
			String num_ruc = item[0];
			String per_peri_tributa = item[1];
			String cod_libro = item[3];
			BigDecimal fact_prorrata = Util.isNullorEmptyString(item[4]) ? BigDecimal.ZERO : new BigDecimal(item[4]);
			BigDecimal val_rcf = Util.isNullorEmptyString(item[5]) ? BigDecimal.ZERO : new BigDecimal(item[5]);
			BigDecimal val_cfe = Util.isNullorEmptyString(item[6]) ? BigDecimal.ZERO : new BigDecimal(item[6]);
			// A new timestamp is formatted for each line, so rows inserted in one run can carry
			// different registration times.
			String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			DatosFV621 datosFV621 = DatosFV621.builder()
				.num_ruc(num_ruc)
				.per_peri_tributa(per_peri_tributa)
				.cod_libro(cod_libro)
				.fact_prorrata(fact_prorrata)
				.val_rcf(val_rcf)
				.val_cfe(val_cfe)
				.cod_usuregis(codUsuario)
				.fec_regis(fec_regis)				
				.build();
			datoFV621RceDao.agregarDatosFV621(keyUsu, datosFV621, keyUsu.getPerTribu());
		}
				
	}
	
	/**
	 * Replays the process phases listed in the file. Only the first record is used. Its second ~
	 * segment holds #-separated phases, and each phase's pipe fields give the phase code at
	 * position 1. The dates at position 3 are collected, but actualizarControlProceso stamps the
	 * current time instead. All phases are parsed before the first DAO call, so a malformed entry
	 * fails before anything is written. An empty file throws IndexOutOfBoundsException on
	 * data.get(0).
	 */
	public void migrarControlProcesos(KeyUsu keyUsu, Path personalizadoFilePath, String codUsuario) throws Exception {
		List<String[]> data  =  Utilitario.txtToListPersonalizado(personalizadoFilePath,SEPARADOR_DETALLE);
		List<DetCtrlProcRCE> fases = new ArrayList<DetCtrlProcRCE>();
		String detalle = data.get(0)[1]; // fases
		String[] dataFase = detalle.split(SEPARADOR_NUMERAL,-1);
		for(String item: dataFase) {
			String[] fase = item.split("\\|",-1);
			Integer cod_fase = Integer.parseInt(fase[1]);
			String fec_fase = fase[3];
			fases.add(DetCtrlProcRCE.builder()
					.cod_fase(cod_fase)
					.fec_fase(fec_fase)
					.build());
		}		
		// Phases are applied in file order. Each call inactivates the earlier phase and then
		// inserts the next, so the last phase in the file is the last one inserted with state 1.
		for(DetCtrlProcRCE item: fases) {
			actualizarControlProceso(keyUsu, String.valueOf(item.getCod_fase()), codUsuario);
		}
	}
	
	/**
	 * Advances the process control for the KeyUsu's RUC and period under the literal book code
	 * 080000. The next phase number is read before the previous phase is inactivated. One Date is
	 * used for every timestamp, so the inactivation and the new phase carry the same formatted
	 * time.
	 */
	private void actualizarControlProceso(KeyUsu keyUsu,String codFase,String codUsuario) throws Exception  {
		String numRuc = keyUsu.getNumRuc();
		String periodo = keyUsu.getPerTribu();
		Date fechaActual = new Date();
		String codLibro = "080000";
		Integer correlativo = controlProcesoDao.correlativoDetCtrlProceso(keyUsu, numRuc, periodo, codLibro);
		//INACTIVANDO LA FASE ANTERIOR
		DetCtrlProcRCE detCtrlProceso = DetCtrlProcRCE.builder().build();
		detCtrlProceso.setNum_ruc(numRuc);
		detCtrlProceso.setPer_periodo_tribu(periodo);
		detCtrlProceso.setCod_libro(codLibro);
		detCtrlProceso.setCod_estado(0);
		detCtrlProceso.setCod_usumodif(codUsuario);
		detCtrlProceso.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
		// The inactivation record carries no phase number or code, only the key columns, state 0
		// and the modification stamp.
		controlProcesoDao.inactivaFaseAnterior(keyUsu, detCtrlProceso, 1);
		//GENERANDO SIGUIENTE FASE
		detCtrlProceso = DetCtrlProcRCE.builder().build();
		detCtrlProceso.setNum_ruc(numRuc);
		detCtrlProceso.setPer_periodo_tribu(periodo);
		detCtrlProceso.setCod_libro(codLibro);
		detCtrlProceso.setNum_fase(correlativo);
		detCtrlProceso.setCod_fase(Integer.parseInt(codFase));
		detCtrlProceso.setFec_fase(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
		detCtrlProceso.setCod_estado(1);
		detCtrlProceso.setCod_usuregis(codUsuario);
		detCtrlProceso.setCod_usumodif(codUsuario);
		detCtrlProceso.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
		detCtrlProceso.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(fechaActual));
		controlProcesoDao.insertarDetalleControl(keyUsu, detCtrlProceso);
	}
	
	/**
	 * Replaces the proposed boxes of the KeyUsu's RUC and period. In each record, segment 0 is the
	 * header, and segments 1, 2 and 3 hold box, auxiliary and inconsistency entries, each split
	 * again on ~ and then on |. All existing rows are deleted first. Then the header, box,
	 * auxiliary and inconsistency lists are inserted in that order. A box number already seen, in
	 * this or an earlier record, is dropped together with its auxiliary and inconsistency entries.
	 * Exceptions are printed and rethrown.
	 */
	public void migrarCasillasPropuestas(KeyUsu keyUsu, Path personalizadoFilePath, String codUsuario) throws Exception {
		List<String[]> data  =  Utilitario.txtToListPersonalizado(personalizadoFilePath,SEPARADOR_DETALLE);
		boolean duplicado =false;
		List<String> listadupli =new ArrayList<String>();
		try {
		CasillaPropRCE cabCasilla = null;
		List<CasPropDetRCE> listaCasilla =new ArrayList<CasPropDetRCE>();
		List<CasPropAuxRCE> listaCasillaAuxi = new ArrayList<CasPropAuxRCE>();
		List<CasProIncRCE> listaCasillaInco = new ArrayList<CasProIncRCE>();
		String numRuc = keyUsu.getNumRuc();
		String periodoTributario = keyUsu.getPerTribu();
		//Eliminar todo
		propuestaCasillaRCEDAO.eliminarCabCasillaSinEstado(keyUsu,numRuc,periodoTributario);
		propuestaCasillaRCEDAO.eliminarDetCasilla(keyUsu,numRuc,periodoTributario,"2");
		propuestaCasillaRCEDAO.eliminarDetCasillaInc(keyUsu,numRuc,periodoTributario);
		propuestaCasillaRCEDAO.eliminarDetCasillaAux(keyUsu,numRuc,periodoTributario);
		// With no records only the deletes run, and nothing is inserted, not even a header.
		if(!data.isEmpty()) {
		for(String[] DATA : data) {
			/*Data CabCasilla*/
			String[] item = DATA[0].split("\\|",-1);
			String num_ruc = item[0];
			String per_peri_tributa = item[1];
			String cod_prop_casilla = item[2];
			String ind_contenido = item[3];
			String cod_moneda_cont = item[4];
			// The declaration count has no blank check: an empty position 5 throws
			// NumberFormatException after the deletes above have already run.
			Integer num_ddjj = Integer.parseInt(item[5]);
			String cod_estado = item[6];
			String cod_usuregis = item[7];
			// The file only decides whether the audit values are present. A non-empty position 8
			// or 10 becomes the current time, a non-empty position 9 becomes codUsuario, and
			// blanks become null. The registering user is copied from position 7 as it is.
			String fec_regis = Util.isNullorEmptyString(item[8])?null:FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			String cod_usumodif = Util.isNullorEmptyString(item[9])?null:codUsuario;
			String fec_modif = Util.isNullorEmptyString(item[10])?null:FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
			
			if(DATA.length >1) {
			/*Data Propuesta Casillas*/
			String[] LISCASILLA = DATA[1].split("\\~",-1);
			for(String lisCasilla : LISCASILLA ) {
				String[] cas = lisCasilla.split("\\|",-1);
				String cas_cod_clas_casilla = cas[1];
				String cas_cod_tipo_casilla = cas[2];
				String cas_num_casilla = cas[3];
			    // The box number is checked against every box seen so far in the whole file, so
			    // the first record holding a number wins. duplicado also governs the auxiliary and
			    // inconsistency loops nested below this one.
			    duplicado  = encontrarDuplicadosCasillas(listadupli,cas_num_casilla);
				BigDecimal cas_val_casilla = new BigDecimal(cas[4]);
				String cod_estado_cas = cas[5];
				BigDecimal mto_casilla_prop = new BigDecimal(cas[6]);
				BigDecimal mto_inconsistencia = new BigDecimal(cas[7]);
				BigDecimal mto_declarado_ddjj ;
				// A blank declared amount becomes zero. The other amounts and the document count
				// have no blank check and throw NumberFormatException when empty.
				if(cas[8].isEmpty()) {
					mto_declarado_ddjj = new BigDecimal(0.0);
				}else {
				 mto_declarado_ddjj = new BigDecimal(cas[8]);
				}
				String ind_nivel_casilla = cas[9];
				Integer num_documentos = Integer.parseInt(cas[10]);
				if(!duplicado){
			    listaCasilla.add(CasPropDetRCE.builder().num_ruc(num_ruc)
	    		.per_peri_tributa(per_peri_tributa)
	    		.num_casilla(cas_num_casilla)
	    		.cod_tipo_casilla(cas_cod_tipo_casilla)
	    		.cod_clas_casilla(cas_cod_clas_casilla)
	    		.val_casilla(cas_val_casilla)
	    		.cod_estado(cod_estado_cas)
	    		.mto_casilla_prop(mto_casilla_prop)
	    		.mto_inconsistencia(mto_inconsistencia)
	    		.mto_declarado_ddjj(mto_declarado_ddjj)
	    		.ind_nivel_casilla(ind_nivel_casilla)
	    		.num_documentos(num_documentos)
	    		.cod_usumodif(cod_usumodif)
	    		.fec_modif(fec_modif)
	    		.cod_usuregis(cod_usuregis)
	    		.fec_regis(fec_regis)
	    		.build()	            
	            );
				}
			// The auxiliary segment is read inside the box loop, so every auxiliary entry in
			// DATA[2] is attached to each box in DATA[1] under that box's number; an empty
			// segment is a box without auxiliary boxes.
			if(DATA.length >2) {
				/*Data casillas auxi*/
				String[] CASAUX = DATA[2].split("\\~",-1);
					for(String casAUX : CASAUX ) {
						String[] aux = casAUX.split("\\|",-1);
						if(!duplicado && !casAUX.isEmpty()) {
						listaCasillaAuxi.add(CasPropAuxRCE.builder()
    		            .num_ruc(num_ruc)
    		            .per_peri_tributa(per_peri_tributa)
    		            .num_casilla(cas_num_casilla)
    		            .num_casilla_aux(aux[1])
    		            .val_casilla_aux(new BigDecimal(aux[2]))
    		            .cod_usumodif(cod_usumodif)
    		            .fec_modif(fec_modif)
    		            .cod_usuregis(cod_usuregis)
    		            .fec_regis(fec_regis)
    		            .build()
    		        );
						}
			//Casilla inconsistencia
			if(DATA.length >3) {
			// The inconsistency segment is read inside the auxiliary loop. Each entry of DATA[3]
			// is therefore added once for every box and auxiliary pair, unless the box is a
			// duplicate; an empty segment is a box without inconsistencies.
			String[] INC = DATA[3].split("\\~",-1);
					for(String incon : INC ) {
						if(incon.isEmpty()) continue;
						String[] inc = incon.split("\\|",-1);
					 String cod_tipo_cdp = inc[0];
					 String num_serie_cdp = inc[1];
					 String num_cdp = inc[2];
					 String cod_inconsis_inc = inc[3];
					 String fec_emision = inc[4];
					 String ruc_cliente_proveedor = inc[5];
				     BigDecimal mto_base = new BigDecimal(inc[6]);
					 String num_ruc_inc = inc[7];
					 if(!duplicado) {
			        listaCasillaInco.add(CasProIncRCE.builder()
			            .num_ruc(num_ruc)
			            .per_peri_tributa(per_peri_tributa)
			            .cod_tipo_cdp(cod_tipo_cdp)
			            .num_serie_cdp(num_serie_cdp)
			            .num_cdp(num_cdp)
			            .fec_emision(fec_emision)
			            .mto_base(mto_base)
			            .cod_inconsis(cod_inconsis_inc)
			            .num_casilla(cas_num_casilla)
			            .ruc_cliente_proveedor(ruc_cliente_proveedor)
			            .cod_usumodif(cod_usumodif)
		                .fec_modif(fec_modif)
		                .cod_usuregis(cod_usuregis)
		                .fec_regis(fec_regis)
		                .build()
						);	
					}
					}	
			}
						
					
					}
			}
			}
			}
		/*Data casilla cabecera*/
		cabCasilla = CasillaPropRCE.builder()
				.num_ruc(num_ruc)
				.per_peri_tributa(per_peri_tributa)
				.cod_prop_casilla(cod_prop_casilla)
				.ind_contenido(ind_contenido)
				.cod_moneda_cont(cod_moneda_cont)
				.num_ddjj(num_ddjj)
				.cod_estado(cod_estado)
				.cod_usuregis(cod_usuregis)
				.fec_regis(fec_regis)
				.cod_usumodif(cod_usumodif)
				.fec_modif(fec_modif)
				.build();
		
		}
		//Registrar todo
		propuestaCasillaRCEDAO.insertarCabCasilla(keyUsu, cabCasilla);
        // The header inserted just above is the one built from the last record read, because
        // cabCasilla is rebuilt for each record. The detail lists hold the entries of all records.
        propuestaCasillaRCEDAO.insertarDetCasillaMasivo(keyUsu, listaCasilla);
        propuestaCasillaRCEDAO.insertarDetCasillaAuxMasivo(keyUsu, listaCasillaAuxi);
        // Inconsistency rows are inserted only when at least one was collected. The box and
        // auxiliary inserts run even for empty lists.
        if(listaCasillaInco.size() != 0) {
          propuestaCasillaRCEDAO.insertarDetCasillaIncMasivo(keyUsu, listaCasillaInco);
        }
		}	
		}catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Returns true when valor is already in listadupli; otherwise it appends valor and returns
	 * false, so the list grows with every new value. For example, calls with 100, 105 and 100
	 * return false, false and true and leave [100, 105]. The scan is linear, so n distinct boxes
	 * cost on the order of n squared comparisons in total.
	 */
	private boolean encontrarDuplicadosCasillas(List<String>listadupli,String valor) {
		boolean duplicado = false;
		
		if(listadupli.size() == 0) {
			listadupli.add(valor);
			duplicado = false;
		}else {
		for(String str :listadupli) {
			  if(valor.equals(str)){
				duplicado = true;
				break;
		}else {
			duplicado = false;
		}}
		if(!duplicado) {
			listadupli.add(valor);
		}
		}
	return duplicado;
	}
	
	/**
	 * Replaces the non-domiciled records of the KeyUsu's RUC and period. Records are deduplicated
	 * by the CAR at position 3, keeping the first; a record whose CAR was already seen is not
	 * parsed at all. Each kept record gets state 1, codUsuario as registering user and the current
	 * time as registration date. The modifying user and date are copied from positions 59 and 60.
	 */
	public void migrarNoDomiciliados(KeyUsu keyUsu, Path personalizadoFilePath, String codUsuario) throws Exception {
	    
		List<String[]> data =
				 Utilitario.txtToListPersonalizado(personalizadoFilePath,SEPARADOR_DETALLE);
				 List<String> listadupli =new ArrayList<String>();
				 List<NoDomiciliados> lista = new ArrayList<NoDomiciliados>();
				 String numRuc = keyUsu.getNumRuc();
				 // With rows, the delete runs only after every row has been parsed (below).
				 if(data.isEmpty()) {
				iPreliminarNoDomDAO.eliminarTodo(keyUsu,numRuc,keyUsu.getPerTribu());
				 }
				 if(!data.isEmpty()) {
				 for(String[] DATA : data) {
				 String[] item = DATA[0].split("\\|",-1);
				 String cod_car = item[3];
			     boolean duplicado  = encontrarDuplicadosNoDomiciliados(listadupli,cod_car);
				 if(!duplicado) {
					 String cod_libro = item[0];
					 String num_ruc = item[1];
					 String per_peri_tributa =  item[2];
					 String num_ticket = item[4];
					 // Positions 5 and 27 are parsed with no blank check, so an empty value throws
					 // NumberFormatException. The other numeric columns default to 0 or
					 // BigDecimal.ZERO, except exoneracion_aplic, which becomes null. Positions 6,
					 // 28 and 29 are not read.
					 Integer cod_tipo_carga = Integer.parseInt(item[5]);
					 Integer cod_estado = 1;
					 String cod_tipo_doc_identidad_proveedor = item[7];
					 String num_doc_identidad_proveedor = item[8];
					 String nom_razon_social_proveedor = item[9];
					 Integer anio= Utilitario.isNullorEmptyString(item[10]) ? 0 : Integer.parseInt(item[10]);
					 // Blank text columns become null here, unlike the comprobante parsers above,
					 // which keep empty strings.
					 String cod_moneda = Utilitario.isNullorEmptyString(item[11]) ? null : item[11];
					 String cod_pais_residencia = Utilitario.isNullorEmptyString(item[12]) ? null : item[12];
					 String razon_social_sujeto = Utilitario.isNullorEmptyString(item[13]) ? null : item[13];
					 String domicilio = Utilitario.isNullorEmptyString(item[14]) ? null : item[14];
					 String cod_sujeto = Utilitario.isNullorEmptyString(item[15]) ? null : item[15];
					 String cod_beneficiario = Utilitario.isNullorEmptyString(item[16]) ? null : item[16];
					 String nom_razsocial_benef = Utilitario.isNullorEmptyString(item[17]) ? null : item[17];
					 String cod_pais_beneficiario = Utilitario.isNullorEmptyString(item[18]) ? null : item[18];
					 String vinculo = Utilitario.isNullorEmptyString(item[19]) ? null : item[19];
					 BigDecimal tasa_retencion = Utilitario.isNullorEmptyString(item[20]) ? BigDecimal.ZERO : new BigDecimal(item[20]);
					 String convenio = Utilitario.isNullorEmptyString(item[21]) ? null : item[21];
					 Integer exoneracion_aplic = Util.isNullorEmptyString(item[22]) ? null : Integer.parseInt(item[22]);
					 String cod_tipo_renta = Util.isNullorEmptyString(item[23])?null:item[23];
					 Integer mod_serv = Util.isNullorEmptyString(item[24])?0:Integer.parseInt(item[24]);
					 Integer cod_articulo = Util.isNullorEmptyString(item[25])?0:Integer.parseInt(item[25]);
					 String car_orig = Util.isNullorEmptyString(item[26])?null:item[26];
					 Integer num_inconsistencias =Integer.parseInt(item[27]);
					 BigDecimal por_tasa_igv =  Util.isNullorEmptyString(item[30])?BigDecimal.ZERO:
						 new BigDecimal(item[30]);
					 String cod_tipo_cdp = Util.isNullorEmptyString(item[31]) ? null :item[31]; 
					 String num_serie_cdp = Util.isNullorEmptyString(item[32]) ? null :item[32];
					 String num_cdp = Util.isNullorEmptyString(item[33]) ?  null : item[33];
					 String fec_emision = Util.isNullorEmptyString(item[34]) ? null : item[34];
					 String fec_venc_pag = Util.isNullorEmptyString(item[35]) ? null: item[35] ; 
					 String num_cdp_rango_final = Util.isNullorEmptyString(item[36]) ? null : item[36]; 
					 String cod_tipo_cpcf = Util.isNullorEmptyString(item[37]) ? null : item[37];
					 String num_serie_cpcf = Util.isNullorEmptyString(item[38]) ? null : item[38];
				     String num_cp_fiscal = Util.isNullorEmptyString(item[39]) ? null : item[39];
					 BigDecimal mto_renta_bruta = Util.isNullorEmptyString(item[40]) ? BigDecimal.ZERO  : new BigDecimal(item[40]);
					 BigDecimal mto_deduc_costo = Util.isNullorEmptyString(item[41]) ? BigDecimal.ZERO : new BigDecimal(item[41]);
					 BigDecimal mto_renta_neta = Util.isNullorEmptyString(item[42]) ? BigDecimal.ZERO : new BigDecimal(item[42]);
					 BigDecimal mto_impuesto = Util.isNullorEmptyString(item[43]) ? BigDecimal.ZERO : new BigDecimal(item[43]);
					 BigDecimal mto_retencion = Util.isNullorEmptyString(item[44]) ? BigDecimal.ZERO : new BigDecimal(item[44]);
					 BigDecimal mto_tipo_cambio = Util.isNullorEmptyString(item[45]) ? BigDecimal.ZERO : new BigDecimal(item[45]);
					 BigDecimal mto_val_adquisiciones = Util.isNullorEmptyString(item[46]) ? BigDecimal.ZERO : new BigDecimal(item[46]);
					 BigDecimal mto_otros = Util.isNullorEmptyString(item[47]) ? BigDecimal.ZERO : new BigDecimal(item[47]);
					 BigDecimal mto_total_cp = Util.isNullorEmptyString(item[48]) ? BigDecimal.ZERO : new BigDecimal(item[48]);
					 String des_campo_libre_1 = Util.isNullorEmptyString(item[49]) ? null : item[49];
					 String des_campo_libre_2 = Util.isNullorEmptyString(item[50]) ? null : item[50];
					 String des_campo_libre_3 = Util.isNullorEmptyString(item[51]) ? null : item[51];
					 String des_campo_libre_4 = Util.isNullorEmptyString(item[52]) ? null : item[52];
					 String des_campo_libre_5 = Util.isNullorEmptyString(item[53]) ? null : item[53];
					 String des_campo_libre_6 = Util.isNullorEmptyString(item[54]) ? null : item[54];
					 String des_campo_libre_7 = Util.isNullorEmptyString(item[55]) ? null : item[55];
					 String des_campo_libre_8 = Util.isNullorEmptyString(item[56]) ? null : item[56];
					 String des_campo_libre_9 = Util.isNullorEmptyString(item[57]) ? null : item[57];
					 String des_campo_libre_10 = Util.isNullorEmptyString(item[58]) ? null : item[58];
					 String cod_usumodif = item[59];
					 String fec_modif = item[60];
					 String cod_usuregis = codUsuario;					 
					 String fec_regis = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
					 lista.add(NoDomiciliados.builder()
			                .cod_libro(cod_libro)
			                .num_ruc(num_ruc)
			                .per_peri_tributa(per_peri_tributa)
			                .cod_car(cod_car)
			                .num_ticket(num_ticket)
			                .cod_tipo_carga(cod_tipo_carga)
			                .cod_estado(cod_estado)
			                .cod_tipo_doc_identidad_proveedor(cod_tipo_doc_identidad_proveedor)
			                .num_doc_identidad_proveedor(num_doc_identidad_proveedor)
			                .nom_razon_social_proveedor(nom_razon_social_proveedor)
			                .anio(anio)
			                .cod_moneda(cod_moneda)
			                .cod_pais_residencia(cod_pais_residencia)
			                .razon_social_sujeto(razon_social_sujeto)
			                .domicilio(domicilio)
			                .cod_sujeto(cod_sujeto)
			                .cod_beneficiario(cod_beneficiario)
			                .nom_razsocial_benef(nom_razsocial_benef)
			                .cod_pais_beneficiario(cod_pais_beneficiario)
			                .vinculo(vinculo)
			                .tasa_retencion(tasa_retencion)
			                .convenio(convenio)
			                .exoneracion_aplic(exoneracion_aplic)
			                .cod_tipo_renta(cod_tipo_renta)
			                .mod_serv(mod_serv)
			                .cod_articulo(cod_articulo)
			                .car_orig(car_orig)
			                .num_inconsistencias(num_inconsistencias)
			                .por_tasa_igv(por_tasa_igv)
			                .cod_tipo_cdp(cod_tipo_cdp)
			                .num_serie_cdp(num_serie_cdp)
			                .num_cdp(num_cdp)
			                .fec_emision(fec_emision)
			                .fec_venc_pag(fec_venc_pag)
			                .num_cdp_rango_final(num_cdp_rango_final)
			                .cod_tipo_cpcf(cod_tipo_cpcf)
			                .num_serie_cpcf(num_serie_cpcf)
			                .num_cp_fiscal(num_cp_fiscal)
			                .mto_renta_bruta(mto_renta_bruta)
			                .mto_deduc_costo(mto_deduc_costo)
			                .mto_renta_neta(mto_renta_neta)
			                .mto_impuesto(mto_impuesto)
			                .mto_retencion(mto_retencion)
			                .mto_tipo_cambio(mto_tipo_cambio)
			                .mto_val_adquisiciones(mto_val_adquisiciones)
			                .mto_otros(mto_otros)
			                .mto_total_cp(mto_total_cp)
			                .num_inconsistencias(num_inconsistencias)
			                .des_campo_libre_1(des_campo_libre_1)
			                .des_campo_libre_2(des_campo_libre_2)
			                .des_campo_libre_3(des_campo_libre_3)
			                .des_campo_libre_4(des_campo_libre_4)
			                .des_campo_libre_5(des_campo_libre_5)
			                .des_campo_libre_6(des_campo_libre_6)
			                .des_campo_libre_7(des_campo_libre_7)
			                .des_campo_libre_8(des_campo_libre_8)
			                .des_campo_libre_9(des_campo_libre_9)
			                .des_campo_libre_10(des_campo_libre_10)
			                .cod_usuregis(cod_usuregis)
			                .fec_regis(fec_regis)
			                .cod_usumodif(cod_usumodif)
			                .fec_modif(fec_modif)
			                .build());
				 }
		 }
		// A parse failure in any record stops the method before this delete, so the stored rows
		// stay as they were. Otherwise the kept records go in one bulk insert right after it.
		iPreliminarNoDomDAO.eliminarTodo(keyUsu,numRuc,keyUsu.getPerTribu());
		iPreliminarNoDomDAO.agregarMasivo(keyUsu, lista, codUsuario);
				 }
	}
	

         /**
          * Same check-and-record logic as encontrarDuplicadosCasillas, keyed by CAR: it returns
          * whether cod_car was seen before, and records it if not.
          */
         private boolean encontrarDuplicadosNoDomiciliados(List<String> listadupli,String cod_car) {
         boolean duplicado = false;
         if(listadupli.size() == 0) {
        	 listadupli.add(cod_car);
        	 duplicado = false;
         }else {
         for(String str :listadupli) {
        	 if(cod_car.equals(str)){
        		 duplicado = true;
        		 break;
        	 }else {
        		 duplicado = false;
        	 }
         } 
         if(!duplicado) {
        	 listadupli.add(cod_car);
         }
         }
		return duplicado;
     }
         
        /**
         * Replaces the book presentations of the KeyUsu's RUC. The delete receives only the KeyUsu
         * and the RUC, and then the file's rows are inserted in one bulk call. Positions 1, 2 and
         * 9 are parsed as integers and throw on blanks; the rest are copied as text. Both the
         * registering and modifying users are codUsuario, and both dates are the current time.
         * Exceptions are printed and rethrown.
         */
        public void migrarPresentacionesLibros(KeyUsu keyUsu, Path personalizadoFilePath, String codUsuario) throws Exception {
       	    
    		List<String[]> data =
    				 Utilitario.txtToListPersonalizado(personalizadoFilePath,SEPARADOR_PALOTE);
    				 try {
    				 List<PresenLibroRCE> lista = new ArrayList<PresenLibroRCE>();
    				 String numRuc = keyUsu.getNumRuc();
    				 presenLibroRCEDAO.eliminarPorMigra(keyUsu,numRuc);
    				 // With an empty file the delete above still runs and nothing is inserted.
    				 if(!data.isEmpty()) {
    				 for(String[] item : data) {
    				 String num_ruc                  =item[0];
    				 Integer ann_pres_libro          =Integer.parseInt(item[1]);
    				 Integer num_pres_libro          =Integer.parseInt(item[2]);
    				 String cod_libro                =item[3];
    				 String num_version_libro        =item[4];
    				 String per_anio_pres_lib        =item[5];
    				 String per_mes_pres_lib         =item[6];
    				 String per_dia_pres_lib         =item[7];
    				 String fec_presentacion         =item[8];
                     Integer cod_origen              =Integer.parseInt(item[9]);
    				 String ind_operacion            =item[10];
    				 String fec_recepcion            =item[11];
    				 String ind_estado_pres_lib      =item[12];
    				 String ann_archivo_res          =item[13];
    				 String num_archivo_res          =item[14];
    				 String ind_rectificatoria       =item[15];
    				 String ind_tipo_envio           =item[16];
    				 String ind_confirmacion         =item[17];
    				 String ind_moneda               =item[18];
    				 String cod_oportunidad          =item[19];
    				 String ind_atraso               =item[20];
    				 String ind_tipo_atraso          =item[21];
    				 String fec_atraso               =item[22];
    				 String num_version_ple          =item[23];
    				 String ind_simplificado         =item[24];
    				 String cod_usu_regis            =codUsuario;
    				 // The two timestamps come from separate new Date() calls, so they can differ
    				 // if the clock crosses a second between them.
    				 String fec_regis                =FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
    				 String cod_usu_modif            =codUsuario;
    				 String fec_modif                =FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());				 
    				 lista.add(PresenLibroRCE.builder()
    				 .num_ruc(num_ruc)
    		         .ann_pres_libro(ann_pres_libro)
    				 .num_pres_libro(num_pres_libro)
    				 .cod_libro(cod_libro)
    				 .num_version_libro(num_version_libro)
    				 .per_anio_pres_lib(per_anio_pres_lib)
    				 .per_mes_pres_lib(per_mes_pres_lib)
    				 .per_dia_pres_lib(per_dia_pres_lib)
    				 .fec_presentacion(fec_presentacion)
    				 .cod_origen(cod_origen)
    				 .ind_operacion(ind_operacion)
    		         .fec_recepcion(fec_recepcion)
    				 .ind_estado_pres_lib(ind_estado_pres_lib)
    				 .ann_archivo_res(ann_archivo_res)
    				 .num_archivo_res(num_archivo_res)
    				 .ind_rectificatoria(ind_rectificatoria)
    				 .ind_tipo_envio(ind_tipo_envio)
    				 .ind_confirmacion(ind_confirmacion)
    				 .ind_moneda(ind_moneda)
    				 .cod_oportunidad(cod_oportunidad)
    				 .ind_atraso(ind_atraso)
    				 .ind_tipo_atraso(ind_tipo_atraso)
    				 .fec_atraso(fec_atraso)
    				 .num_version_ple(num_version_ple)
    				 .ind_simplificado(ind_simplificado)
    				 .cod_usu_regis(cod_usu_regis)
    		         .fec_regis(fec_regis)
    				 .cod_usu_modif(cod_usu_modif)
    		         .fec_modif(fec_modif)
    		         .build()
    				 );
    				 }
    		    presenLibroRCEDAO.agregarMasivo(keyUsu, lista);
    		    }
    				 }catch(Exception e) {
       	               e.printStackTrace();
    				   throw e;
    		    }	 
    		}
        
        /**
         * Reads a summary file into beans keyed by summary type, without writing to storage. Each
         * line is split on ~. Segment 0 is a pipe-separated header: columns 6 to 18 hold totals,
         * 19 to 27 non-domiciled totals and 28 to 31 audit fields. Segment 1, when present, holds
         * #-separated per-document-type rows. A later line with the same type replaces an earlier
         * one in the map. Any exception is logged and the method returns null instead of a partial
         * map.
         */
        public HashMap<String,ResumenComprobantesRceBean> leerResumenComprobantesPersonalizado(Path resumenPersonalizadoPath) {
        	try {
	        	List<String[]> filas = new ArrayList<>();
			    // Files.lines decodes as UTF-8 and the try closes the file. The whole file is held
			    // in filas before any parsing starts.
			    try(Stream<String> stream = Files.lines(resumenPersonalizadoPath)){
			    	stream.forEach(p->{
			    		filas.add(p.split(SEPARADOR_DETALLE,-1));
			    	});
			    }
	        	HashMap<String,ResumenComprobantesRceBean> resumenes = new HashMap<>();
	        	for(String[] row : filas) {
	        		LOGGER.info("validacion de data contribuyente: "+row.length);
                    ResCompRCE resCompRCE = parseResCompRCE(row[0]);            
                    ResCompConRCE resCompConRCE = parseResCompConRCE(resCompRCE, row[0]);
                    ResCompConNDRCE resCompConNDRCE = parseResCompConNDRCE(resCompRCE, row[0]);
                    List<ResCompTipCPRCE> lisResCompTipCPRCE = new ArrayList<>();
                    // A line without a detail segment gets one zero-valued row with document type
                    // 01 and description FACTURA, so every bean has at least one per-type row. A
                    // detail segment that is present but empty yields an entry with a single
                    // field. That entry fails on fields[1], which sends the whole read to the
                    // catch.
                    if (row.length > 1) {
                        String[] det = row[1].split(SEPARADOR_NUMERAL,-1);
                        for(String detalle: det) {
                        	lisResCompTipCPRCE.add(parseResCompTipCPRCE(resCompRCE, detalle));
                        }
                    }else {
                    	ResCompTipCPRCE resCompTipCPRCE = ResCompTipCPRCE.builder()
                                .cod_libro(resCompRCE.getCod_libro())
                                .cod_tipo_resumen(resCompRCE.getCod_tipo_resumen())
                                .num_ruc(resCompRCE.getNum_ruc())
                                .per_periodo_trib(resCompRCE.getPer_periodo_trib())
                                .cod_tipo_cdp("01")
                                .des_tipo_cdp("FACTURA")
                                .cnt_documentos(stringToCantidad("0"))
                                .mto_bi_gravada_dg(stringToMonto("0.00"))
                                .mto_igv_dg(stringToMonto("0.00"))
                                .mto_bi_gravada_dgng(stringToMonto("0.00"))
                                .mto_igv_dgng(stringToMonto("0.00"))
                                .mto_bi_gravada_dng(stringToMonto("0.00"))
                                .mto_igv_dng(stringToMonto("0.00"))
                                .mto_valor_adq_ng(stringToMonto("0.00"))
                                .mto_isc(stringToMonto("0.00"))
                                .mto_icbp(stringToMonto("0.00"))
                                .mto_otros_trib(stringToMonto("0.00"))
                                .mto_total_cp(stringToMonto("0.00"))
                                .mto_imb(stringToMonto("0.00"))
                                .cod_usuregis(resCompRCE.getCod_usuregis())
                                .fec_regis(resCompRCE.getFec_regis())
                                .cod_usumodif(resCompRCE.getCod_usumodif())
                                .fec_modif(resCompRCE.getFec_modif())
                                .build();
                    	lisResCompTipCPRCE.add(resCompTipCPRCE);
                    }
                    resumenes.put(resCompRCE.getCod_tipo_resumen(), 
                    		new ResumenComprobantesRceBean(resCompRCE, resCompConRCE, resCompConNDRCE, lisResCompTipCPRCE));
	        	}
	        	return resumenes;
        	}catch(Exception e) {
        		LOGGER.error("error leyendo archivo de resumenes: "+resumenPersonalizadoPath,e);
        		return null;
        	}
        }
        
    	/**
    	 * Column 4 is not read. The audit columns 30 and 31 become null when blank. These header
    	 * values are copied into every child object, so all parts of one summary share them.
    	 */
    	private ResCompRCE parseResCompRCE(String data) { 	    			
            String[] fields = data.split(SEPARADOR_PALOTE,-1);
            return ResCompRCE.builder()
                    .cod_libro(fields[0])
                    .cod_tipo_resumen(fields[1])
                    .des_tipo_resumen(fields[2])
                    .num_ruc(fields[3])
                    .per_periodo_trib(fields[5])
                    .cod_usuregis(fields[28])
                    .fec_regis(fields[29])
                    .cod_usumodif(Util.isNullorEmptyString(fields[30])?null:fields[30])
                    .fec_modif(Util.isNullorEmptyString(fields[31])?null:fields[31])
                    .build();
        }
    	
    	/**
    	 * Counts and amounts go through stringToCantidad and stringToMonto, so blanks and the text
    	 * null become zero.
    	 */
    	private ResCompConRCE parseResCompConRCE(ResCompRCE resCompRCE,String data) {
            String[] fields = data.split(SEPARADOR_PALOTE,-1);
            return ResCompConRCE.builder()
            		.cod_libro(resCompRCE.getCod_libro())
            		.cod_tipo_resumen(resCompRCE.getCod_tipo_resumen())
            		.num_ruc(resCompRCE.getNum_ruc())
            		.per_periodo_trib(resCompRCE.getPer_periodo_trib())
                    .cnt_documentos(stringToCantidad(fields[6]))
                    .mto_bi_gravada_dg(stringToMonto(fields[7]))
                    .mto_igv_dg(stringToMonto(fields[8]))
                    .mto_bi_gravada_dgng(stringToMonto(fields[9]))
                    .mto_igv_dgng(stringToMonto(fields[10]))
                    .mto_bi_gravada_dng(stringToMonto(fields[11]))
                    .mto_igv_dng(stringToMonto(fields[12]))
                    .mto_valor_adq_ng(stringToMonto(fields[13]))
                    .mto_isc(stringToMonto(fields[14]))
                    .mto_icbp(stringToMonto(fields[15]))
                    .mto_otros_trib(stringToMonto(fields[16]))
                    .mto_total_cp(stringToMonto(fields[17]))
                    .mto_imb(stringToMonto(fields[18]))
            		.cod_usuregis(resCompRCE.getCod_usuregis())
            		.fec_regis(resCompRCE.getFec_regis())
            		.cod_usumodif(resCompRCE.getCod_usumodif())
            		.fec_modif(resCompRCE.getFec_modif())
                    .build();
        }
    	
    	/**
    	 * Here the summary type is parsed as an integer, while the other summary objects keep it
    	 * as text. A non-numeric type therefore throws NumberFormatException and the whole read
    	 * returns null.
    	 */
    	private ResCompConNDRCE parseResCompConNDRCE(ResCompRCE resCompRCE, String data) {
            String[] fields = data.split(SEPARADOR_PALOTE,-1);	
            return ResCompConNDRCE.builder()
            		.cod_libro(resCompRCE.getCod_libro())
            		.cod_tipo_resumen(Integer.parseInt(resCompRCE.getCod_tipo_resumen()))
            		.num_ruc(resCompRCE.getNum_ruc())
            		.per_periodo_trib(resCompRCE.getPer_periodo_trib())
                    .cnt_documentos(stringToCantidad(fields[19]))
                    .mto_val_adquisiones(stringToMonto(fields[20]))
                    .mto_otros(stringToMonto(fields[21]))
                    .mto_total_cp(stringToMonto(fields[22]))
                    .mto_retencion(stringToMonto(fields[23]))
                    .mto_renta_bruta(stringToMonto(fields[24]))
                    .mto_deduc_costo(stringToMonto(fields[25]))
                    .mto_renta_neta(stringToMonto(fields[26]))
                    .mto_impuesto(stringToMonto(fields[27]))
            		.cod_usuregis(resCompRCE.getCod_usuregis())
            		.fec_regis(resCompRCE.getFec_regis())
            		.cod_usumodif(resCompRCE.getCod_usumodif())
            		.fec_modif(resCompRCE.getFec_modif())
                    .build();
        }
    	/**
    	 * Position 0 of each detail row is not read. Positions 1 and 2 give the document type code
    	 * and description, and positions 3 to 15 give the count and amounts.
    	 */
    	private ResCompTipCPRCE parseResCompTipCPRCE(ResCompRCE resCompRCE,String data){
            String[] fields = data.split(SEPARADOR_PALOTE,-1);
            return ResCompTipCPRCE.builder()
            		.cod_libro(resCompRCE.getCod_libro())
            		.cod_tipo_resumen(resCompRCE.getCod_tipo_resumen())
            		.num_ruc(resCompRCE.getNum_ruc())
            		.per_periodo_trib(resCompRCE.getPer_periodo_trib())
            		.cod_tipo_cdp(fields[1])
            		.des_tipo_cdp(fields[2])
                    .cnt_documentos(stringToCantidad(fields[3]))
                    .mto_bi_gravada_dg(stringToMonto(fields[4]))
                    .mto_igv_dg(stringToMonto(fields[5]))
                    .mto_bi_gravada_dgng(stringToMonto(fields[6]))
                    .mto_igv_dgng(stringToMonto(fields[7]))
                    .mto_bi_gravada_dng(stringToMonto(fields[8]))
                    .mto_igv_dng(stringToMonto(fields[9]))
                    .mto_valor_adq_ng(stringToMonto(fields[10]))
                    .mto_isc(stringToMonto(fields[11]))
                    .mto_icbp(stringToMonto(fields[12]))
                    .mto_otros_trib(stringToMonto(fields[13]))
                    .mto_total_cp(stringToMonto(fields[14]))
                    .mto_imb(stringToMonto(fields[15]))
            		.cod_usuregis(resCompRCE.getCod_usuregis())
            		.fec_regis(resCompRCE.getFec_regis())
            		.cod_usumodif(resCompRCE.getCod_usumodif())
            		.fec_modif(resCompRCE.getFec_modif())
                    .build();
        }
    	
        /**
         * Blank text and the literal null, in any case, give BigDecimal.ZERO. "12.50" keeps its
         * scale as 12.50, and any other non-numeric text throws NumberFormatException.
         */
        private BigDecimal stringToMonto(String monto) {
            if (StringUtils.isBlank(monto) || monto.equalsIgnoreCase("null")) {
                return BigDecimal.ZERO;
            } else {
                return new BigDecimal(monto);
            }
        }
        	
        /**
         * Same blank and null rule for counts, returning 0. A decimal such as 3.0, or a value
         * beyond the int range, throws NumberFormatException.
         */
        private int stringToCantidad(String cantidad) {
            if (StringUtils.isBlank(cantidad) || cantidad.equalsIgnoreCase("null")) {
                return 0;
            } else {
                return Integer.parseInt(cantidad);
            }
        }
        
        /**
         * Returns the first entry directly in the folder, not in its subfolders, whose name
         * contains namePattern, or null when none does. Files.list gives no ordering guarantee, so
         * with several matches which one comes first is not defined. The stream is closed by
         * try-with-resources, and a missing folder raises an IOException.
         */
        public static Path findFileInDirectory(Path ticketFolderPath, String namePattern) throws IOException {
        	try (Stream<Path> files = Files.list(ticketFolderPath)) {
        		return files.filter(f->f.getFileName().toString().contains(namePattern)).findFirst().orElse(null);
        	}
        }
        
}
