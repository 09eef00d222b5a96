/*
 * Serves the export-operations part of the RVIE register: paging through saved report records,
 * writing a pipe-separated text export of the exporter vouchers, and loading those vouchers from a
 * zipped text file into the database. The constructor builds the parameter service and the three
 * DAOs, and every public method goes through them. consultarReportesExportadores pairs a count
 * query with a page query and enriches each row through the two private description helpers.
 * migrarComprobantesExportadores must run its delete step before parsing, because rows are
 * inserted only when that delete returns 0.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ReportesExportadoresRVIE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.ICabRegistroLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieExportadorDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IRegistroRvieOperacionDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompExporta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.RegOperacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionArchivos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ParametrosService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.RepoExportadoresRVIEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ComboItem;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.TablasParametria;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class RepoExportadoresRVIEServiceImpl implements RepoExportadoresRVIEService {

	private static final Logger LOGGER = Logger.getLogger(RepoExportadoresRVIEServiceImpl.class);
	/**
	 * Escaped because String.split takes a regular expression, where an unescaped pipe means
	 * alternation and would split between every character.
	 */
	private static final String SEPARADOR_PALOTE = "\\|";
	/**
	 * Tilde separator used by the detail file reader; only the first tilde-separated piece of each
	 * line is split further on pipes.
	 */
	private static final String SEPARADOR_DETALLE = "\\~";
	private static final String FORMAT_FECHA = "yyyy-MM-dd";
	
	
	private ParametrosService parametrosService;
	
	private ICabRegistroLibroDAO registroLibrosDAO;
	private IRegistroRvieOperacionDAO registroRvieOperacionDAO;

	private IRegistroRvieExportadorDAO registroRvieExportadorDAO;
	
	/**
	 * Each instance creates its own service and DAO objects through the factory rather than
	 * receiving them from outside.
	 */
	public RepoExportadoresRVIEServiceImpl() {
		this.parametrosService = new ParametrosServiceImpl();
		this.registroLibrosDAO = PersistenciaFactory.crearCabRegistroLibroDAO(); 
		this.registroRvieOperacionDAO = PersistenciaFactory.crearRegistroRvieOperacionDAO();
		this.registroRvieExportadorDAO = PersistenciaFactory.crearRegistroRvieExportadorDAO();
	}
	
	@Override
	public ReportesExportadoresRVIE consultarReportesExportadores( String numRuc, int perIniPeriodo, int perFinPeriodo, int page, int perPage ) throws Exception {
		
		try {
			
			ReportesExportadoresRVIE responseBody = new ReportesExportadoresRVIE();
			
			/*Obteniendo datos*/
			Integer totalRegistros = this.registroRvieOperacionDAO.getTotalListRegOperacion(null, numRuc, perIniPeriodo, perFinPeriodo, ConstantesFormulario.COD_TIPO_REGISTRO_RVIE);
			List<RegOperacion> lista =  this.registroRvieOperacionDAO.getListRegOperacion(null, numRuc, perIniPeriodo, perFinPeriodo, ConstantesFormulario.COD_TIPO_REGISTRO_RVIE, page, perPage);

			/*Seteo atributo paginacion*/ 
			Paginacion paginacion = new Paginacion();
			// page and perPage are echoed back unchanged so the caller can compute page links from
			// totalRegistros.
			paginacion.setPage( page );
			paginacion.setPerPage( perPage );
			paginacion.setTotalRegistros( totalRegistros );
			responseBody.setPaginacion( paginacion );
			
			/* Seteando valores obtenidos de la base de datos */
			List<ReportesExportadoresRVIE.Registros> registros = new ArrayList<ReportesExportadoresRVIE.Registros>();
			
			for( RegOperacion item : lista  ) {
				ReportesExportadoresRVIE.Registros registro = new ReportesExportadoresRVIE.Registros();
				
				String periodo =  String.valueOf(item.getPer_peri_tributa()) ;
				// The period is a yyyyMM number, e.g. 202403 gives anio "2024" and mes "03"; a
				// value with fewer than four digits makes substring throw.
				String anio = periodo.substring(0, 4);
				String mes = periodo.substring(4);
				
				registro.setPerTributario(periodo);
				registro.setDescTributario(obtenerDescPeriodo(anio, mes));
				
				registro.setCodRegistroLibro( item.getCod_libro() );
				registro.setCodTipoRegistro( String.valueOf(item.getCod_tipo_regist()) );
				
				/*Directamente como se genera el reporte exportadores solo exisit una unica opcion*/
				String tipReporte=obtenerDescTiporeporte("05");
				registro.setDescTipoReporte(tipReporte);
				registro.setFecGeneracion(item.getFec_regis());
				
				registros.add(registro);
			}
			
			responseBody.setRegistros(registros);
			
			return responseBody;
		
		} catch (Exception e) {
			// The error is logged and printed, then rethrown unchanged so the caller still sees
			// the failure.
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}

	}

	
	/**
	 * Returns the text before the first pipe in the description of the parameter item whose value
	 * equals codTipRepo, or "" if the list is empty or the lookup fails.
	 */
	private String  obtenerDescTiporeporte(String codTipRepo) throws Exception {
		List<ComboItem> listaItems = new ArrayList<>();
		String descReporte="";
		String[] fragmentos = {};

		try {
			
			listaItems = parametrosService.obtenerListaParametros(TablasParametria.ARCHIVOS_GENERADOS_RVIE.getTabla());
			if (listaItems.size() > 0) {
				for (ComboItem ci : listaItems) {
					// When several items match, the last one wins, because fragmentos is
					// overwritten on each match.
					if (codTipRepo.equals( ci.getValor() )) {
						fragmentos = ci.getDescripcion().split(SEPARADOR_PALOTE);
					}
				}
				// If no item matched, fragmentos is still the empty array and this index throws;
				// the catch below logs it and the method returns "".
				descReporte=fragmentos[0];
			}
			
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA LISTA TIPO REPORTE: ", e);
		}
		return descReporte;
		
	}
	
	/**
	 * Builds the first day of the month as dd-MM-yyyy, e.g. "01-03-2024", parses it, then formats
	 * it as the abbreviated Spanish month name and year, upper-cased.
	 */
	private String obtenerDescPeriodo(String anio,String mes) throws Exception {
		
		Locale locale = new Locale("es", "ES");
		
		SimpleDateFormat month_date = new SimpleDateFormat("MMM-yyyy", locale);
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		String descPeriodo="01".concat("-").concat(mes).concat("-").concat(anio);
		
		// A month outside what SimpleDateFormat accepts makes parse throw ParseException, which
		// propagates to consultarReportesExportadores.
		Date date = sdf.parse(descPeriodo);
		String month_name = month_date.format(date);
		return month_name.toUpperCase();
	}

	private List<CabRegLbro> getListRegistrosExportadores(String numRuc, Integer perIni, Integer perFin, int pag, int rows) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		// Passes null as the first DAO argument, as the other DAO calls in this class do.
		return  this.registroLibrosDAO.getListRegistrosExportadores(null, numRuc, perIni, perFin, pag, rows);
	}
	
	private int getTotalListRegistrosExportadores(String numRuc, Integer perIni, Integer perFin) throws ExceptionSinPermiso, ExceptionBD, ExceptionArchivos {
		return  this.registroLibrosDAO.getTotalListRegistrosExportadores(null, numRuc, perIni, perFin); 
	}


	@Override
	public void exportarReporteExportadores(String numRuc,String periodo) throws Exception {
		//Identificador fijo: LE
		String identificadorFijo="LE";		
		// The file name uses the RUC held by IntegradorDesktopApp, while the query below uses the
		// numRuc argument.
		String ruc=IntegradorDesktopApp.numRuc;		
		String peri=ConstantesFormulario.PERIODO;
		String identiRVIE="00";
		String identiLibro="140400";
		String codigoResumen="03";
		String indOperacion="EXP";
		String indLibro="2";
		
		
		// The name is the plain concatenation of the pieces above in this order: "LE", ruc, peri,
		// "00", "140400", "03", "EXP", "2".
		String name=identificadorFijo.concat(ruc).concat(peri).concat(identiRVIE).concat(identiLibro).concat(codigoResumen).concat(indOperacion).concat(indLibro);
		String extension = "Txt";
		
		// The periodo argument is replaced here, so both the query and the export use
		// ConstantesFormulario.PERIODO whatever the caller passed.
		periodo=ConstantesFormulario.PERIODO;
		List<CompExporta> lista = registroRvieExportadorDAO.listaExportadores(numRuc, periodo, null);
		List<String> listaCabecera = new ArrayList<>();
		listaCabecera.add("Codigo de Aduana");
		listaCabecera.add("Año Dam");
		listaCabecera.add("Correlativo Dam");
		listaCabecera.add("Fecha de Embarque");
		listaCabecera.add("Valor fob $");
		listaCabecera.add("T.C.");
		listaCabecera.add("Valor fob s/");
		listaCabecera.add("Tipo cdp");
		listaCabecera.add("Serie cdp");
		listaCabecera.add("Numero cdp");
		listaCabecera.add("Fecha cdp");
		
		// Holds eleven entries, the same number as the header list, in the same order.
		List<String> listaCampos = new ArrayList<>();
		listaCampos.add("num_serie_cdp");
		listaCampos.add("num_cdp_ran_final");
		listaCampos.add("num_cdp");
		listaCampos.add("fec_venc_pag");
		listaCampos.add("mto_val_fob_dolar");
		listaCampos.add("mto_tipo_cambio");
        listaCampos.add("mto_valor_fob");
        listaCampos.add("cod_tipo_cdpmod");
        listaCampos.add("num_cdp_asoc_dam");
        listaCampos.add("num_cdp_asoc_dam");
        listaCampos.add("fec_emision");
        
        Archivo archivo = new Archivo();
        archivo.setCabecera(listaCabecera);
        archivo.setListaElementos(new ArrayList<>(lista));
        archivo.setListaCampos(listaCampos);
        archivo.setNombreArchivo(name);
        archivo.setSeparador("|");
        // The type is set to "Txt", and the extension is then set separately to lowercase "txt".
        archivo.setTipoArchivo(extension);
        extension="txt";
        archivo.setExtension(extension);
        
        // The periodo passed on is the constant assigned above, not the caller's value.
        ExportarUtil.generarTxtDirectoExportadores(archivo, periodo);
		
	}


	@Override
	public void migrarComprobantesExportadores(String rutaArchivo) throws Exception {
		
		String ruc = Utilitario.obtenerUsuarioBean().getNumRUC();
		String user = Utilitario.obtenerUsuarioBean().getUsuarioSOL();			
		String periodo = Utilitario.obtenerPeriodo();	
		// User, RUC, period and timestamp are read once, so every inserted row shares the same
		// cod_usuregis and fec_regis.
		String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
		
		try {			
			LOGGER.info("migrarComprobantesExportadores..."+rutaArchivo);
			// Rows already stored for this RUC and period are deleted before anything new is read.
			int resul=registroRvieExportadorDAO.eliminarComprobantesExportadoresPeriodo(ruc, periodo, null);


			// Loading goes ahead only when the delete call returns 0; any other value skips the
			// whole import without an error.
			if(resul==0) {//0 indica que no existe objetos en la tabla
				File carpeta = new File(rutaArchivo);
		    	// listFiles returns null when rutaArchivo is not a readable directory; the
		    	// resulting exception is caught below and rethrown.
		    	File[] files = carpeta.listFiles(new FilenameFilter() { 
		    		@Override
		    		public boolean accept(File dir, String name) { 
		    			return name.contains("comprobantesExporta") && name.endsWith(".zip"); 
		    		}
		    	});
		    	   	
		    	// Only the first matching zip is used, and listFiles does not guarantee any order
		    	// among several matches.
		    	if(files.length>0) {
		    		Utilitario.unzipToFile(files[0].getAbsolutePath(), rutaArchivo);
		    		
		    		// Replaces every "zip" in the full path, so /data/comprobantesExporta.zip
		    		// becomes /data/comprobantesExporta.txt; the extracted text file must carry
		    		// the same base name.
		    		String pathfile = files[0].getAbsolutePath().replace("zip", "txt");
		    		List<String[]> INFO = Utilitario.txtToListPersonalizado(pathfile,SEPARADOR_DETALLE );
		    		
		    		List<CompExporta> list = new ArrayList<>();
		    		for (String[] reg : INFO) {
		    			// The limit of -1 keeps trailing empty columns, so a line ending in empty
		    			// fields still yields indexes up to 16; a line with fewer than 17 fields
		    			// throws here.
		    			String[] item = reg[0].split(SEPARADOR_PALOTE, -1);
						CompExporta prop = new CompExporta();		    			
		    			
						prop.setNum_ruc(item[0]);
				        // Period and register type must be numeric, otherwise parseInt throws
				        // NumberFormatException and nothing is inserted.
				        prop.setPer_peri_tributa(Integer.parseInt(item[1]));
				        prop.setCod_tipo_regist(Integer.parseInt(item[2]));
				        prop.setCod_libro(item[3]);//cod_libro;
				        prop.setNum_ajuste_posterior(item[4]);//num_ajuste_posterior;
				        prop.setCod_car(item[5]);//cod_car;
				        prop.setNum_serie_cdp(Utilitario.valorVacio(item[6],null));//num_serie_cdp;
				        prop.setNum_cdp_ran_final(Utilitario.valorVacio(item[7],null));//num_cdp_ran_final;
				        prop.setNum_cdp(item[8]);//num_cdp;
				        prop.setFec_venc_pag(Utilitario.valorVacio(item[9],null));//fec_venc_pag;
				        // Empty amounts go through mtoVacioCero, while the exchange rate below
				        // goes through mtoVacioNull instead.
				        prop.setMto_val_fob_dolar(Utilitario.mtoVacioCero(item[10]));//mto_val_fob_dolar;
				        prop.setMto_tipo_cambio(Utilitario.mtoVacioNull(item[11]));//mto_tipo_cambio;
				        prop.setMto_valor_fob(Utilitario.mtoVacioCero(item[12]));//mto_valor_fob;
				        prop.setCod_moneda(item[13]);//cod_moneda;
				        prop.setCod_tipo_cdpmod(Utilitario.valorVacio(item[14],null));//cod_tipo_cdpmod;
				        prop.setNum_cdp_asoc_dam(Utilitario.valorVacio(item[15],null));//num_cdp_asoc_dam;
				        prop.setFec_emision(item[16]);//fec_emision;
				        prop.setCod_usuregis(user);
				        prop.setFec_regis(fecha);
				        
				        list.add(prop);
		    		}
		    		
		    		// All parsed rows are inserted in a single call after the loop, so a bad line
		    		// stops the import before any insert; an empty file passes an empty list.
		    		registroRvieExportadorDAO.insertar(list, null);
		    		
		    	}  
			}
		} catch (Exception e) {
			// Any failure during deletion, unzip, parsing or insert is logged here and
			// rethrown, so the caller can tell the migration failed.
			LOGGER.error("ERROR EN EL PROCESO DE MIGRACION DE RESUMEN ", e);
			throw e;
		}
		
		
		
	}	

}
