/*
 * Builds the parametric and functional inconsistency reports for one RCE load ticket and packs
 * them into a zip in the ticket directory. One group of methods writes REPORTE_PARAMETRICA.txt and
 * REPORTE_FUNCIONAL.txt itself with PrintWriter, taking summary counts from inconsistDAO and
 * detail rows from the diff.txt.PAR and diff.txt.FUN files. Another group filters a list of
 * InconsistRCE by type, groups it by code and fills Archivo descriptors with headers, field names
 * and summary rows. It then hands these descriptors to ExportarUtil generators. Descriptions for
 * each code come from parametroDAO through the two obtenerParametro methods. Every report method
 * ends by calling agregaZipear, which zips the ticket's "1/" working folder and then deletes it,
 * so the reports have to be written before that call.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.impl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.InconsistRCE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.IParametroRCEDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao.jdbc.ParametroRCEDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.service.GeneralRCEService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.InconsistDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ZipUtility;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Holds no per-ticket state. Its only fields are the two DAOs taken from FabricaServicio when an
 * instance is built, and every ticket, taxpayer and file value arrives as a method argument.
 * parametroDAO, declared just below, answers the code-to-description lookups, and inconsistDAO
 * answers the per-ticket summary counts.
 */
public class GeneralRCEServiceImpl implements GeneralRCEService {
	//DAOS	
	IParametroRCEDAO parametroDAO = FabricaServicio.instance.getBean(ParametroRCEDAOImpl.class);	
	/**
	 * Used only by the methods that write the reports themselves, with tipo "1" for the parametric
	 * summary and "2" for the functional one. As the loops show, the map it returns is keyed by
	 * inconsistency code with the count of that code as value.
	 */
	InconsistDAO inconsistDAO = FabricaServicio.instance.getBean(InconsistDAOImpl.class); 
	
	
    /**
    * Metodo que genera los reportes de inconsistencias parametricas y funcionales
    */
	@SuppressWarnings({ "resource", "unused" })
	@Override
	public void descargarArchivoReporteInconsisReemplazo2(KeyUsu keyUsu, String dirInconsist, List<InconsistRCE> listInconsist, String numTicket, String nombreArchivo , String propTot ,
			String libTot, Integer validas, Integer incPar, Integer incFun, String NOM_RUC, Integer totalFilas,
			Integer totalFilaErrores) throws Exception {
		
		
		// The ticket path combines RUC, book code, period and ticket number, and the reports go
		// into its "1/" subfolder. agregaZipear rebuilds the same path to find the files it zips
		// and then deletes, so both expressions have to change together or the zip will not hold
		// these reports.
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket) + "1/";		
		// These two fixed names are what the zip step finds in the working folder; the other
		// direct writers in this class use the same two names.
		String rutaParametrico= fileFullPath + "REPORTE_PARAMETRICA.txt";
		String rutaFuncional= fileFullPath + "REPORTE_FUNCIONAL.txt";
		
		// mkdirs creates every missing parent level. Its boolean result is not checked, so a
		// folder that cannot be created shows up only as the FileWriter failure when the report
		// file is opened.
		File f=new File( fileFullPath.trim());    
		if( !f.exists())   {
			f.mkdirs();  
		}  
		
		//esto crea el archivo en la ra{iz del directorio indicado
		// FileWriter without an append flag truncates any report left from an earlier run of
		// the same ticket. It uses the platform default charset, which decides how the
		// accented headers come out.
		try (PrintWriter out = new PrintWriter(new FileWriter(new File(rutaParametrico)))) {
				
			out.println("REPORTE DE INCONSISTENCIAS PARAMÉTRICAS");			
			out.println() ;
			
			out.println("Datos del contribuyente");
			// trim on the RUC and on NOM_RUC means a null value throws here. The catch below then
			// prints the error and throws it to the caller, before anything is zipped.
			out.printf("Número de RUC        : %s \n" , keyUsu.getNumRuc().trim() )  ;
			out.printf("Nombre o Razón Social: %s \n" , NOM_RUC.trim()  )  ;	
			out.println();
			out.println("Datos del archivo con inconsistencias");
			out.printf("Periodo                        : %s \n" , keyUsu.getPerTribu().trim() )  ;
			out.printf("Registro                       : %s \n" , keyUsu.getCodLibro() + " - RCE" )  ;
			out.printf("Nombre del archivo validado    : %s \n" , nombreArchivo )  ;
			// The timestamp is read when this line runs, not when the ticket was processed. With
			// this pattern the 24-hour time is followed by an AM/PM marker taken from the default
			// locale.
			out.printf("Fecha y hora de generación     : %s \n" , LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss a"))   )  ;
			out.printf("Nro. de Ticket                 : %s \n" , numTicket )  ;
			// The counts are printed as passed in; nothing here recomputes them from the detail
			// lines, and %s prints a null Integer as the text null.
			out.printf("Cantidad de filas              : %s \n" , totalFilas )  ;
			out.printf("Cantidad de filas validas      : %s \n" , validas )  ;
			out.printf("Cantidad de filas con errores  : %s \n" , totalFilaErrores  )  ;
			out.printf("Cantidad de inconsistencias    : %s \n" , incPar )  ;
			out.println();			
			out.println("Estimado Contribuyente, se muestran algunas inconsistencias que presenta su archivo.");
			out.println();
			out.println("1. INCONSISTENCIAS A NIVEL RESUMEN") ;
			out.println();
			out.println("CANTIDAD|DESCRIPCIÓN") ;
			
			//OBSERVACION					
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "1");					
			// An empty map leaves this section with only its CANTIDAD|DESCRIPCIÓN header line.
			if(resumen.size() > 0){							
				for(Map.Entry<String,Integer> entry : resumen.entrySet()) {					
					// Each summary row costs one parametroDAO lookup for the code's description.
					// The count goes first to match the column header.
					out.printf("%s|%s\n" , entry.getValue() , obtenerParametroDescropcionParamet(keyUsu, entry.getKey() ));					
				}
				
			}						
			out.println();
			out.println();
			out.println("2. INCONSISTENCIAS A NIVEL DETALLE")  ;
			out.println();
			out.println("NÚMERO DE OPERACIÓN|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CÓDIGO DE INCONSISTENCIA|DESCRIPCIÓN")  ;
			
			// The file name is appended to dirInconsist with no separator, so dirInconsist must
			// already end in one: "/data/t1/" gives "/data/t1/diff.txt.PAR", while "/data/t1"
			// would look for "/data/t1diff.txt.PAR". A missing file raises FileNotFoundException,
			// which the catch below prints and rethrows.
			try (BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist +"diff.txt.PAR")))) {
			String linea ;
			while( (linea = reader.readLine()) !=null ) {
				// split drops trailing empty strings. For example, a line whose fields after index
				// 10 are all empty yields only 11 elements, and campos[18] then throws. That stops
				// the loop, and the catch below throws it to the caller.
				String [] campos = linea.split("\\|");				
				// Each input line becomes one detail row. Fields 7, 8 and 10 are copied, and
				// fields 18, 20, 21 and 22 are joined with underscores, so values 20100, 01, F001
				// and 45 print as 20100_01_F001_45. Every line therefore needs at least 23 fields
				// and costs one more description lookup for field 10.
				out.printf("%s|%s|%s|%s|%s\n",
						campos[7],//Número de Operación
						campos[8],//Campo del registro
						campos[18]+"_"+campos[20]+"_"+campos[21]+"_"+campos[22],//Datos del Comprobante						
						campos[10],//Código Inconsistencias
						obtenerParametroDescropcionParamet(keyUsu, campos[10]));//Descripción del Error													
			} 
			
			// The reader and writer are also closed when an exception leaves their blocks. Closing
			// out is what flushes the buffered text to disk.
			reader.close();			
			out.close();
			}
			}
				
		catch (FileNotFoundException e) {				
			// Each branch prints the trace and rethrows the same object, so the caller sees the
			// exception type that was raised. FileNotFoundException has to come before
			// IOException, its supertype; in the other order Java rejects the subtype catch as
			// unreachable.
			e.printStackTrace();				
			throw e;
		} catch (IOException e) {				
			e.printStackTrace();				
			throw e;
		} catch (Exception e) {			
			e.printStackTrace();				
			throw e;
		}		
		
		// The functional report is written in its own try. A failure while writing either report
		// is printed and thrown to the caller, so no incomplete report reaches the zip step.
		try (PrintWriter out = new PrintWriter(new FileWriter(new File(rutaFuncional)))) {
				
			out.println("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES");
			out.println() ;
			out.println("REPORTE DE INCONSISTENCIAS") ;
				
			out.println("Datos del contribuyente");
			// Unlike the parametric header, the RUC and the name are printed without trim, so a
			// null value prints as null here instead of throwing.
			out.printf("Número de RUC: %s \n"  , keyUsu.getNumRuc())    ;
			out.printf("Nombre o Razón Social: %s \n" , NOM_RUC  )  ;
			out.println();
				
			out.println("Datos del archivo con inconsistencias")  ;
			out.println();
			out.println("Periodo: "+ keyUsu.getPerTribu()) ;
			// The register line is a fixed text here, while the parametric report above prints
			// keyUsu.getCodLibro() followed by " - RCE".
			out.println("Registro: 080400 - RCE");
			out.println("Nro. de Ticket: "+ numTicket);				
			// This header uses a day-first pattern with no AM/PM marker. Because the clock is read
			// again here, its time can be later than the parametric report's timestamp by the time
			// spent writing that first file.
			out.println("Fecha y hora de generación:"+ LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))  ) ;			
			// %d accepts the Integer arguments, and a null one prints as null rather than failing.
			out.printf("Cantidad de filas validadas: %d \n" , validas ) ;
			out.printf("Cantidad de inconsistencias: %d \n" , incFun)    ;
			out.println();
			out.println();
			
			
			// propTot and libTot each hold an amount and a count separated by "|": index 0 is read
			// as a BigDecimal amount and index 1 as an int count. A value without "|" throws
			// ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
			// Both are caught as Exception below, printed and rethrown, so no zip is made.
			String[] propTotArr = propTot.split("\\|");
			String[] libTotArr = libTot.split("\\|");		
			
			out.println("Cantidad Total de CP de la propuesta | Cantidad Total de CP cargados | Diferencia") 	;
			// The two counts are printed as raw text, but the difference comes from the parsed
			// ints. For example, counts "012" and "10" print the row 012 | 10 | 2.
			out.printf("%s | %s | %s \n" , propTotArr[1] , libTotArr[1] , Integer.parseInt(propTotArr[1]) - Integer.parseInt(libTotArr[1]) )  ;
			out.println() ;
			out.println("Monto Total de CP de la propuesta | Monto Total de CP cargados | Diferencia")  ;
			
			// Both amounts are rounded HALF_UP to two decimals before subtracting, so the
			// difference is taken on the rounded values. For example, "1500.456" and "1400" become
			// 1500.46 and 1400.00, giving 100.46.
			BigDecimal bigpropTotArr = new BigDecimal(propTotArr[0]).setScale(2, RoundingMode.HALF_UP);
			BigDecimal biglibTotArr = new BigDecimal(libTotArr[0]).setScale(2, RoundingMode.HALF_UP);
			BigDecimal resta = bigpropTotArr.subtract(biglibTotArr).setScale(2, RoundingMode.HALF_UP);
			
			out.printf("%s | %s | %s \n" , bigpropTotArr.toString() , biglibTotArr.toString() , resta  )  ;
			out.println() ;
			
			// compareTo ignores scale, so only a zero amount difference, such as 0.00, chooses the
			// first message. Any other difference, positive like 100.46 or negative like -3.00,
			// chooses the second. The count difference plays no part in this choice.
			if(resta.compareTo(BigDecimal.ZERO) == 0){
				out.println("Estimado contribuyente, verifique el destino de sus operaciones")  ;
			}else{
				out.println("Estimado contribuyente, verifique el total de sus adquisiciones")  ;
			}

			out.println() ;
			out.println("A continuación, se muestra el detalle de las inconsistencias.");
			out.println()  ;
			out.println("1. INCONSISTENCIAS A NIVEL RESUMEN")  ;
			out.println() ;
			out.println("Cantidad|Descripción")  ;
					
			//OBSERVACION					
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "2");					
				if(resumen.size() > 0){							
					for(Map.Entry<String,Integer> entry : resumen.entrySet()) {							
						out.printf("%s|%s\n" , entry.getValue() , obtenerParametroDescripcFuncional(keyUsu, entry.getKey() ));							
					}							
				}
						
			out.println() ;
			out.println();				
			out.println("2. INCONSISTENCIAS A NIVEL DETALLE")  ;
			out.println();
			out.println("NÚMERO DE OPERACIÓN|CAMPO DE REGISTRO|TIPO CP|SERIE CP|NÚMERO CP|FECHA DE EMISIÓN CP|TIPO DE DOC. DEL PROVEEDOR|NÚMERO DE DOC. DEL PROVEEDOR|APELLIDOS Y NOMBRES O RAZÓN SOCIAL DEL PROVEEDOR|CÓDIGO DE INCONSISTENCIA|VALOR DE INCONSISTENCIA|MENSAJE|SEMÁFORO DE INCONSISTENCIA") ;
			// clase is shared by both loops below and is reassigned for each row before that row
			// is printed.
			String clase = "";
			
				

			// diff.txt.FUN must sit next to diff.txt.PAR in dirInconsist. If it is missing,
			// FileNotFoundException is printed and thrown to the caller.
			try (BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist +"diff.txt.FUN")))) {
			String linea ;
			while( (linea = reader.readLine()) !=null ) {
				String [] campos = linea.split("\\|");
				
				// Only the exact text "1" in field 12 gives Rojo; any other value, including an
				// empty field, gives Ambar. Each line needs at least 24 fields because field 23 is
				// printed below, so a line with 13 to 23 fields passes this step and then fails in
				// the printf.
				clase = campos[12].equals("1") ? "Rojo" : "Ambar";
	
				
				// The columns follow the header order, not the file order: comprobante fields 20
				// to 23 come before provider fields 17 to 19, and field 11 fills VALOR DE
				// INCONSISTENCIA.
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s\n",
						campos[7],//Número de Operación
						campos[8],//Campo del registro
						campos[20],//Tipo CP
						campos[21],//Serie CP
						campos[22],//Numero CP
						campos[23],//Fecha de Emisión CP
						campos[17],//Tipo Doc Identidad Proveedor
						campos[18],//Num Doc Identidad Proveedor
						campos[19],//nom_razsocial_proveedor
						campos[10],//Código Inconsistencias
						campos[11],//Valor de referencia
						obtenerParametroDescripcFuncional(keyUsu, campos[10]),//Descripción del Error
						clase);																	
			}			
			reader.close();			
		
			
			}
			// After the file lines, each InconsistRCE in the list is appended with its comprobante
			// and provider columns left empty. getCod_clase() is compared with equals, so an entry
			// whose class is null throws NullPointerException, which the catch below prints and
			// rethrows.
			for (InconsistRCE in : listInconsist) {
				clase = in.getCod_clase().equals("1") ? "Rojo" : "Ambar";
				
				// The register number and the value go through %s, so they print in their string
				// form, and each row keeps the same 13 columns as the file rows above.
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s\n" ,		
							in.getNum_operacion() ,// nro ope
							in.getNum_registro(),//campo
							"",//tipo cp
							"",// serie cp
							"",//num cp
							"",//Fecha de Emisión CP falta
							"",//Tipo Doc Identidad Proveedor
							"",//Num Doc Identidad Proveedor
							"",//nom_razsocial_proveedor
							 in.getCod_inconsis(),//codigo error
							 in.getMto_val_inconsis(),//valor inconsis
							 obtenerParametroDescripcFuncional(keyUsu, in.getCod_inconsis() ),//mensaje
							 clase);
				
			}
			
			// out is closed here, or by the try statement if an exception is thrown earlier in
			// this block.
			out.close();
			}			
		catch (FileNotFoundException e) {			
			e.printStackTrace();
			throw e;
		} catch (IOException e) {			
			e.printStackTrace();
			throw e;
		} catch (Exception e) {		
			e.printStackTrace();
			throw e;
		}
						
		// The zip name replaces every "txt" and "TXT" in the name, not only the extension.
		// "compras.txt" becomes "compras.zip", "txtdata.TXT" becomes "zipdata.zip", and a
		// mixed-case ".Txt" is left as it is. agregaZipear catches failures from the zip step
		// itself, so this method can return normally without a zip.
		agregaZipear(keyUsu, numTicket , nombreArchivo.replace("txt", "zip").replace("TXT", "zip")) ;
	}
	
	
    /**
    * Metodo que genera los reportes de inconsistencias parametricas y funcionales
    */
	@Override
	public void descargarArchivoReporteInconsisReemplazo(List<InconsistRCE> listInconsist, String numTicket,
			String nombreArchivo, Integer contadorCPValidos, String codLibro, Integer cantProp, Integer cantCargado,
			Integer cantDiferencia,BigDecimal mtoProp,
			BigDecimal mtoCargado, BigDecimal mtoDiferencia , KeyUsu keyUsu, String NOM_RUC)
			throws Exception {
		
		//Cambiar extension del archivo
		String nombre = nombreArchivo.substring(0, nombreArchivo.lastIndexOf("."));		
		nombreArchivo = nombre +".zip";
		// REPORTE DE INCONSIS PARAMETRICA
		
		//Archivo
		
		Archivo archivoReporteParam = new Archivo();
		
		//Configuracion de archivo		
		archivoReporteParam.setTipoArchivo("Txt");
		archivoReporteParam.setExtension("txt");
		archivoReporteParam.setSeparador("|");
		archivoReporteParam.setTicket(numTicket);
		
		//Cabecera Archivo
		List<String> listaCabecera = new ArrayList<String>();
		// Header texts pair by position with the field names set in listaCampos further down, so
		// both lists have to keep the same length and order.
		listaCabecera.add("CANTIDAD");
		listaCabecera.add("DESCRIPCIÓN");
		archivoReporteParam.setCabecera(listaCabecera);
		
		//Cuerpo		
		Map<String ,List<InconsistRCE>>   listIncons = listInconsist.stream()
				.filter(dato ->dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString()) ||
								dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString())
						)
				.collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));
		// Se crea el resumen en base al agrupamiento
		
		List<ExportarUtil.resumenInconsistencia> listResumen = new ArrayList<ExportarUtil.resumenInconsistencia>();
		// listIncons holds the parametric and parametric-comparison entries grouped by code.
		// groupingBy fills a HashMap, so rows come out in no set order, and a null type or code
		// throws NullPointerException. Each group gives one row whose count is the group size and
		// whose description comes from the first entry's code, which equals the key. Three E1
		// entries and one E2 entry therefore give rows with counts 3 and 1.
		if(!listIncons.isEmpty()) {
			for (String clave : listIncons.keySet()) {
				List<InconsistRCE> listaValor =  listIncons.get(clave);				
				ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
				resumenInconsistencia.setCantidadObser(listaValor.size());
				resumenInconsistencia.setDescripcionObs(obtenerParametroDescropcionParamet(keyUsu, listaValor.get(0).getCod_inconsis()));
				listResumen.add(resumenInconsistencia);
			}		
			
			
		}else {
			new Exception("No existe inconsistencia parametrica para descargar" );
		}				
		// The summary list is stored as the single element of listaElementos, even when it is
		// empty.
		List<Object> listaElementos = new ArrayList<Object>();
		listaElementos.add( listResumen );		
		archivoReporteParam.setListaElementos( listaElementos);
		
		//Configuracion Titulos Archivo
		List<String> listaCampos = new ArrayList<String>();
		// These names match the setCantidadObser and setDescripcionObs properties of the summary
		// beans built above.
		listaCampos.add("cantidadObser");
		listaCampos.add("descripcionObs");
		archivoReporteParam.setListaCampos(listaCampos);
		
		// The functional step later overwrites this name with REPORTE_FUNCIONAL on the same
		// object.
		archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");
		
		//Detalle
		
		Archivo archivoDetalle = new Archivo();
		
		//Configuracion Cabecera Detalle Archivo
		listaCabecera = new ArrayList<String>();
		listaCabecera.add("NÃƒÅ¡MERO DE OPERACIÃƒâ€œN");
		listaCabecera.add("CAMPO DEL REGISTRO");
		listaCabecera.add("DATOS COMPROBANTE");
		listaCabecera.add("CÃƒâ€œDIGO DE INCONSISTENCIA");
		listaCabecera.add("DESCRIPCIÃƒâ€œN");
		archivoDetalle.setCabecera(listaCabecera);
		
		//Configuracion Titulos Detalle Archivo
		listaCampos = new ArrayList<String>();
		// These names match the setters used on each detalleParametrica bean below and follow the
		// order of the five header columns.
		listaCampos.add("numOperacion");
		listaCampos.add("campoRegistro");
		listaCampos.add("datosComprob");
		listaCampos.add("codigoError");
		listaCampos.add("descripcion");
		

		archivoDetalle.setListaCampos(listaCampos);
		
		//Cuerpo Detalle
		List<ExportarUtil.detalleParametrica> detalle = new ArrayList<>();
		
		// The same parametric filter runs again, this time keeping list order for the detail rows,
		// which the grouping above does not keep.
		List<InconsistRCE> listInconsistParametrica = listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString())||
															dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString())
					).collect(Collectors.toList()); 
		
		for (InconsistRCE inconsist : listInconsistParametrica) {
			
			ExportarUtil.detalleParametrica detalleBean = new ExportarUtil.detalleParametrica();			
			detalleBean.setNumOperacion(inconsist.getNum_operacion());			
			// String.valueOf turns the register number into the text the detail column holds.
			detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));
			
			// Null parts become empty strings, so the joined text never contains the word null.
			// For example, provider 20100, type null, series F001 and number 77 give
			// 20100__F001_77.
			String num_doc_ident_proveedor = inconsist.getNum_doc_ident_proveedor() == null ? "" : inconsist.getNum_doc_ident_proveedor();
			String codTipoCdp = inconsist.getCod_tipo_cdp() == null ? "" : inconsist.getCod_tipo_cdp();
			String numSerieCdp = inconsist.getNum_serie_cdp() == null ? "" : inconsist.getNum_serie_cdp();
			String numCdp = inconsist.getNum_cdp() == null ? "" : inconsist.getNum_cdp();
			
			detalleBean.setDatosComprob(num_doc_ident_proveedor + "_" + codTipoCdp + "_" + numSerieCdp + "_" + numCdp);
			
			detalleBean.setCodigoError(inconsist.getCod_inconsis());
			// Unlike the summary, this looks up a description for every detail entry, so repeated
			// codes cause repeated DAO calls.
			detalleBean.setDescripcion(obtenerParametroDescropcionParamet(keyUsu, inconsist.getCod_inconsis()));
			
			detalle.add(detalleBean);
		}
		
		// Java rejects a catch for a checked exception that the try block cannot throw, so the
		// ExportarUtil calls in this block declare the IOException and reflection exceptions
		// caught at its end.
		try {		
			
			//Se genera el archivo de parametricas en el directorio especifico
			ExportarUtil.generarTxtArchivoImportadoParametrica(archivoReporteParam, 
					listResumen, 
					archivoDetalle, 
					detalle, 
					numTicket,
					contadorCPValidos,
					codLibro, 
					keyUsu, 
					NOM_RUC) ;
						
			// REPORTE DE INCONSIS FUNCIONAL
						
			//Configuracion Cabecera Detalle Archivo	
			listaCabecera = new ArrayList<>();
			listaCabecera.add("NÃƒÅ¡MERO DE OPERACIÃƒâ€œN"); 
			listaCabecera.add("CAMPO DE REGISTRO"); 
			listaCabecera.add("TIPO CP"); 
			listaCabecera.add("SERIE CP"); 
			listaCabecera.add("NÃƒÅ¡MERO CP");
			listaCabecera.add("FECHA DE EMISIÃƒâ€œN CP");
			listaCabecera.add("TIPO DE DOC. DEL PROVEEDOR");
			listaCabecera.add("NÃƒÅ¡MERO DE DOC. DEL PROVEEDOR");
			listaCabecera.add("APELLIDOS Y NOMBRES O RAZON SOCIAL DEL PROVEEDOR"); 
			listaCabecera.add("CÃƒâ€œDIGO DE INCONSISTENCIA");
			listaCabecera.add("VALOR DE INCONSISTENCIA");
			listaCabecera.add("MENSAJE");
			listaCabecera.add("SEMAFORO DE INCONSISTENCIA");
			
			// archivoDetalle is reused: its header is replaced with the 13 functional columns,
			// which pair by position with the 13 field names set next.
			archivoDetalle.setCabecera(listaCabecera);
			
			//Configuracion Titulos Detalle Archivo

			listaCampos = new ArrayList<String>();
			// Most of these names match getters shown on InconsistRCE, such as getNum_operacion
			// and getCod_clase. The functional detail rows passed below are the InconsistRCE
			// entries themselves, not beans.
			listaCampos.add("num_operacion");
			listaCampos.add("num_registro");
			listaCampos.add("cod_tipo_cdp");
			listaCampos.add("num_serie_cdp");
			listaCampos.add("num_cdp");
			listaCampos.add("fec_emision");
			listaCampos.add("cod_tipo_doc_ident_proveedor");
			listaCampos.add("num_doc_ident_proveedor");
			listaCampos.add("nom_razsocial_proveedor");
			listaCampos.add("cod_inconsis");
			listaCampos.add("mto_val_inconsis");
			listaCampos.add("num_ticket"); // se usa para colocar el mensaje de dicha inconsistencia
			listaCampos.add("cod_clase");
		
			archivoDetalle.setListaCampos(listaCampos);		

			//Cuerpo			
			Map<String ,List<InconsistRCE>>   listaFun = listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString()) ||
																							  dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString())
					).collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));
			
			// listResumen now points to a new list. The parametric rows stay in
			// archivoReporteParam's element list, which is not reset, so the functional summary
			// reaches ExportarUtil only through the argument.
			listResumen = new ArrayList<ExportarUtil.resumenInconsistencia>();
			if(!listaFun.isEmpty()) {
				for (String clave : listaFun.keySet()) {
					List<InconsistRCE> listaValor =  listaFun.get(clave);				
					ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
					resumenInconsistencia.setCantidadObser(listaValor.size());
					// Functional descriptions come from obtenerParametroDescripcFuncional, which
					// passes a different group value to the same DAO method as the parametric
					// lookup.
					resumenInconsistencia.setDescripcionObs(obtenerParametroDescripcFuncional(keyUsu, listaValor.get(0).getCod_inconsis()));
					listResumen.add(resumenInconsistencia);
				}
					
					
			}else{
				new Exception("No existe inconsistencia FUNCIONAL para descargar" );
			}			
	
			// Only the name changes on the shared Archivo; type, extension, separator, ticket,
			// header, field list and element list keep their parametric settings.
			archivoReporteParam.setNombreArchivo("REPORTE_FUNCIONAL");
			
			// This generator also receives the counts and amounts of the proposal and the loaded
			// data, and the functional entries are filtered once more inline, in list order.
			ExportarUtil.descargarArchivoReporteInconsisReemplazo(archivoReporteParam
					, listResumen
					, archivoDetalle
					, listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString()) ||
							   dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString())
															).collect(Collectors.toList()) 
					, codLibro  // tipo libro
					, numTicket
					, contadorCPValidos
					, cantProp
					, cantCargado
					, cantDiferencia
					, mtoProp
					, mtoCargado
					, mtoDiferencia
					, keyUsu
					, NOM_RUC);

			// Se comprimen los reportes del ticket en un zip
			agregaZipear(keyUsu, numTicket , nombreArchivo) ;
		
		
		} catch (IOException e) {
			// Only these checked types are caught. An unchecked exception, such as a
			// NullPointerException from the filters, passes to the caller without a trace printed
			// here.
			e.printStackTrace();
			throw e;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw e;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw e;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw e;
		}
		
	}
	
	

    /**
    * Metodo que genera los reportes de inconsistencias parametricas y funcionales
    */	
	@Override
	public void descargarArchivoReporteInconsisNuevoCP(List<InconsistRCE> listInconsist, 
														String numTicket,
														String nombreArchivo, 
														Integer contadorCPValidos,
														String codLibro,
														KeyUsu keyUsu, 
														String NOM_RUC)
			throws Exception {
		
		//Cambiar extension del archivo
		String nombre = nombreArchivo.substring(0, nombreArchivo.lastIndexOf("."));		
		// This method builds the same parametric report as the replacement variant, but writes the
		// functional one with generarTxtArchivoImportadoFuncional, which takes no proposal totals.
		// A name without '.' throws on the line above before any work starts.
		nombreArchivo = nombre +".zip";
				
		// REPORTE DE INCONSIS PARAMETRICA
		
		Archivo archivoReporteParam = new Archivo();
		
		//Configuracion de archivo
		archivoReporteParam.setTipoArchivo("Txt");
		// ExportarUtil consumes these file settings, and this object is reused for the functional
		// report after a rename.
		archivoReporteParam.setExtension("txt");
		archivoReporteParam.setSeparador("|");
		archivoReporteParam.setTicket(numTicket);
		
		//Cabecera Archivo
		List<String> listaCabecera = new ArrayList<String>();		
		listaCabecera.add("CANTIDAD");
		listaCabecera.add("DESCRIPCIÓN");
		
		archivoReporteParam.setCabecera(listaCabecera);
		
		//Cuerpo		
		Map<String ,List<InconsistRCE>>   listIncons = listInconsist.stream()
				.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString()) ||
								dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString())
					)
				.collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));
		// Se crea el resumen en base al agrupamiento
		
		List<ExportarUtil.resumenInconsistencia> listResumen = new ArrayList<ExportarUtil.resumenInconsistencia>();
		// There is one row per distinct parametric code: five E1 entries give a row with 5 and
		// E1's description. HashMap grouping leaves the row order unset.
		if(!listIncons.isEmpty()) {
			for (String clave : listIncons.keySet()) {
				List<InconsistRCE> listaValor =  listIncons.get(clave);				
				ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
				resumenInconsistencia.setCantidadObser(listaValor.size());
				resumenInconsistencia.setDescripcionObs(obtenerParametroDescropcionParamet(keyUsu, listaValor.get(0).getCod_inconsis()));
				listResumen.add(resumenInconsistencia);
			}					
		}else {
			new Exception("No existe inconsistencia parametrica para descargar" );
		}				
		List<Object> listaElementos = new ArrayList<Object>();
		listaElementos.add( listResumen );		
		// The summary list goes in as the only element of listaElementos.
		archivoReporteParam.setListaElementos( listaElementos);
		
		//Configuracion Titulos Archivo
		List<String> listaCampos = new ArrayList<String>();
		listaCampos.add("cantidadObser");
		listaCampos.add("descripcionObs");
		
		archivoReporteParam.setListaCampos(listaCampos);		
		archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");		
		
		//Detalle		
		Archivo archivoDetalle = new Archivo();
		
		//Configuracion Cabecera Detalle Archivo
		listaCabecera = new ArrayList<>();
		// These five detail columns pair by position with the five field names set below.
		listaCabecera.add("NÚMERO DE OPERACIÓN");
		listaCabecera.add("CAMPO DEL REGISTRO");
		listaCabecera.add("DATOS COMPROBANTE");
		listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
		listaCabecera.add("DESCRIPCIÓN");
		
		archivoDetalle.setCabecera(listaCabecera);
		
		//Configuracion Titulos Detalle Archivo
		listaCampos = new ArrayList<>();
		listaCampos.add("numOperacion");
		listaCampos.add("campoRegistro");
		listaCampos.add("datosComprob");
		listaCampos.add("codigoError");
		listaCampos.add("descripcion");
		
		archivoDetalle.setListaCampos(listaCampos);
		
		//Cuerpo Detalle
		List<ExportarUtil.detalleParametrica> detalle = new ArrayList<>();
		
		// Detail rows keep list order, unlike the grouped summary.
		List<InconsistRCE> listInconsistParametrica = listInconsist.stream()
				.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString()) ||
								dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString())
					)
				.collect(Collectors.toList());
		
		for (InconsistRCE inconsist : listInconsistParametrica) {
			
			ExportarUtil.detalleParametrica detalleBean = new ExportarUtil.detalleParametrica();			
			detalleBean.setNumOperacion(inconsist.getNum_operacion());			
			detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));
			
			// Null comprobante parts become empty text, so the four-part value keeps its three
			// underscores and reads "___" when all four are null.
			String num_doc_ident_proveedor = inconsist.getNum_doc_ident_proveedor() == null ? "" : inconsist.getNum_doc_ident_proveedor();
			String codTipoCdp = inconsist.getCod_tipo_cdp() == null ? "" : inconsist.getCod_tipo_cdp();
			String numSerieCdp = inconsist.getNum_serie_cdp() == null ? "" : inconsist.getNum_serie_cdp();
			String numCdp = inconsist.getNum_cdp() == null ? "" : inconsist.getNum_cdp();
			
			detalleBean.setDatosComprob(num_doc_ident_proveedor + "_" + codTipoCdp + "_" + numSerieCdp + "_" + numCdp);
			
			detalleBean.setCodigoError(inconsist.getCod_inconsis());
			detalleBean.setDescripcion(obtenerParametroDescropcionParamet(keyUsu, inconsist.getCod_inconsis()));
			
			detalle.add(detalleBean);
		}
		
		// The ExportarUtil calls in this try declare the IOException and reflection exceptions
		// caught at its end. Other unchecked exceptions pass to the caller without being printed
		// here.
		try {		
			
			//Se genera el archivo de parametricas en el directorio especifico
			ExportarUtil.generarTxtArchivoImportadoParametrica(archivoReporteParam, 
					listResumen, 
					archivoDetalle, 
					detalle, 
					numTicket,
					contadorCPValidos,
					codLibro, 
					keyUsu, 
					NOM_RUC) ;
						
			// REPORTE DE INCONSIS FUNCIONAL
						
			//Configuracion Cabecera Detalle Archivo	
			listaCabecera  = new ArrayList<>();
			// These thirteen functional columns pair by position with the thirteen field names set
			// below.
			listaCabecera.add("NÚMERO DE OPERACIÓN"); 
			listaCabecera.add("CAMPO DE REGISTRO"); 
			listaCabecera.add("TIPO CP"); 
			listaCabecera.add("SERIE CP"); 
			listaCabecera.add("NÚMERO CP");
			listaCabecera.add("FECHA DE EMISIÓN CP");
			listaCabecera.add("TIPO DE DOC. DEL PROVEEDOR");
			listaCabecera.add("NÚMERO DE DOC. DEL PROVEEDOR");
			listaCabecera.add("APELLIDOS Y NOMBRES O RAZÓN SOCIAL DEL PROVEEDOR"); 
			listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
			listaCabecera.add("VALOR DE INCONSISTENCIA");
			listaCabecera.add("MENSAJE");
			listaCabecera.add("SEMÁFORO DE INCONSISTENCIA");
			
			archivoDetalle.setCabecera(listaCabecera);
			
			//Configuracion Titulos Detalle Archivo

			listaCampos = new ArrayList<String>();
			listaCampos.add("num_operacion");
			listaCampos.add("num_registro");
			listaCampos.add("cod_tipo_cdp");
			listaCampos.add("num_serie_cdp");
			listaCampos.add("num_cdp");
			listaCampos.add("fec_emision");
			listaCampos.add("cod_tipo_doc_ident_proveedor");
			listaCampos.add("num_doc_ident_proveedor");
			listaCampos.add("nom_razsocial_proveedor");
			listaCampos.add("cod_inconsis");
			listaCampos.add("mto_val_inconsis");
			listaCampos.add("num_ticket"); // se usa para colocar el mensaje de dicha inconsistencia
			listaCampos.add("cod_clase");
		
			archivoDetalle.setListaCampos(listaCampos);		

			//Cuerpo			
			Map<String ,List<InconsistRCE>>   listaFun = listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString()) ||
																							  dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString())
					).collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));
			
			// A fresh list keeps the functional summary apart from the parametric rows still held
			// by archivoReporteParam.
			listResumen = new ArrayList<ExportarUtil.resumenInconsistencia>();
			if(!listaFun.isEmpty()) {
				for (String clave : listaFun.keySet()) {
					List<InconsistRCE> listaValor =  listaFun.get(clave);				
					ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
					resumenInconsistencia.setCantidadObser(listaValor.size());
					resumenInconsistencia.setDescripcionObs(obtenerParametroDescripcFuncional(keyUsu, listaValor.get(0).getCod_inconsis()));
					listResumen.add(resumenInconsistencia);
				}
					
					
			}else{
				new Exception("No existe inconsistencia FUNCIONAL para descargar" );
			}			
	
			// This renames the shared Archivo; its other settings keep their parametric values.
			archivoReporteParam.setNombreArchivo("REPORTE_FUNCIONAL");
			
			// The functional generator runs without proposal totals and receives codLibro as
			// passed in, while the six-argument overload takes the code from keyUsu.getCodLibro().
			ExportarUtil.generarTxtArchivoImportadoFuncional(archivoReporteParam, 
					listResumen, 
					archivoDetalle,  	
					listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString()) ||
														   dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString())
															).collect(Collectors.toList()), 
					codLibro,
					numTicket, 
					contadorCPValidos,
					keyUsu, 
					NOM_RUC);

			// Se comprimen los reportes del ticket en un zip
			agregaZipear(keyUsu, numTicket, nombreArchivo) ;		
		
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw e;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw e;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw e;
		}
		
	}
	
	
	
	
    /**
    * Metodo para crear el zip
    */
	public void agregaZipear(KeyUsu keyUsu, String numTicket , String nombreArchivo)  { 
		// ruta stays null if the ticket path cannot be built. The next statement then calls new
		// File(null), which throws NullPointerException outside both try blocks, so that one
		// failure does reach the caller.
		String ruta = null;
		
		try {
			// This path has to match the one the report writers use, including the "1/" subfolder,
			// since only the files in it are zipped and then deleted.
			ruta = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket) + "1/";
		} catch (Exception e) {			
		e.printStackTrace();
		}
		
		String filePropuestas = nombreArchivo; 
		// ZipUtility.listFilesForFolder receives the folder and its path text, and the array it
		// returns is what goes into the zip.
		String[] myFiles = ZipUtility.listFilesForFolder(new File(ruta) , ruta);	
		try {
			// The zip is placed in the ticket directory itself, one level above "1/", so deleting
			// that folder afterwards leaves the zip in place. For example, a ticket directory
			// ending in T1/ and the name compras.zip give T1/compras.zip.
			String zipFile = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), 
																keyUsu.getCodLibro(), 
																keyUsu.getPerTribu(), 
																numTicket).concat( filePropuestas );			
			
			//Zipear todos los archivos en el zipFile
			ZipUtility.zip(myFiles, zipFile);
			// The working folder is removed only after ZipUtility.zip returns. If zipping throws,
			// the folder and its reports stay in place and the error is only printed.
			eliminarCarpetaImportar(Paths.get(ruta));
		} catch (Exception ex) {   
			// Errors are printed and not rethrown, so the return of this method does not tell the
			// caller whether the zip was made.
			ex.printStackTrace();  
		}
	}
	
    /**
    * Metodo eliminar archivos
    */
	private void eliminarCarpetaImportar(Path ruta) {		
		// Deletion runs depth first: children go before their parent because Files.delete refuses
		// a directory that still has entries.
		try {
		    // NOFOLLOW_LINKS makes a symbolic link to a directory count as a plain entry, so the
		    // link itself is deleted without entering its target.
		    if (Files.isDirectory(ruta, LinkOption.NOFOLLOW_LINKS)) {
		        try (DirectoryStream<Path> entries = Files.newDirectoryStream(ruta)) {
		            for (Path entry : entries) {
		            	// Each recursive call catches its own errors, so one entry that cannot be
		            	// deleted does not stop its siblings. Its parent then fails as not empty,
		            	// and that error is printed too.
		            	eliminarCarpetaImportar(entry);
		            }
		        }
		    }		    
		    // This runs for files and for directories once they are empty. A path that no longer
		    // exists throws NoSuchFileException, which is printed.
		    Files.delete(ruta);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
    /**
     * Metodo que permite obtener las descripcion de las inconsistencias parametricas
     */	
	@Override
	public String obtenerParametroDescropcionParamet(KeyUsu keyUsu, String codigoObser ) throws Exception {		
		// Each call makes one DAO query, with no caching here. "5008" is the group value for
		// parametric codes, and the functional lookup below passes "5007" to the same DAO method.
		return parametroDAO.obtenerDescripInc(keyUsu, "5008",codigoObser);	
	}
	
	 /**
     * Metodo que permite obtener las descripcion de las inconsistencias funcionales
     */	
	@Override
	public String obtenerParametroDescripcFuncional(KeyUsu keyUsu, String codigoObser) throws Exception {		
		// This uses the same DAO method as the parametric lookup and differs only in the group
		// value. Every functional summary and detail row in this class gets its text through here.
		return parametroDAO.obtenerDescripInc(keyUsu,	"5007",	codigoObser);		
	}
	
	 /**
	    * Metodo que genera los reportes de inconsistencias parametricas y funcionales
	    */
	@Override
	public void descargarArchivoReporteInconsisComplementarCP(List<InconsistRCE> listInconsist, 
																	String numTicket,
																	String nombreArchivo, 
																	Integer contadorCPValidos,
																	String codLibro,
																	KeyUsu keyUsu, 
																	String NOM_RUC)
			throws Exception {//Cambiar extension del archivo
		// These steps follow descargarArchivoReporteInconsisNuevoCP, but the parametric report
		// gets a different name, and its DATOS COMPROBANTE column holds cod_car alone. A name
		// without '.' throws here before any report is built.
		String nombre = nombreArchivo.substring(0, nombreArchivo.lastIndexOf("."));		
		nombreArchivo = nombre +".zip";				
		// REPORTE DE INCONSIS PARAMETRICA
		
		//Archivo
		Archivo archivoReporteParam = new Archivo();
		
		//Configuracion de archivo
		archivoReporteParam.setTipoArchivo("Txt");
		archivoReporteParam.setExtension("txt");
		archivoReporteParam.setSeparador("|");
		archivoReporteParam.setTicket(numTicket);
		
		//Cabecera Archivo
		List<String> listaCabecera = new ArrayList<String>();		
		listaCabecera.add("CANTIDAD");
		listaCabecera.add("DESCRIPCIÃƒâ€œN");
		
		archivoReporteParam.setCabecera(listaCabecera);

		//Cuerpo		
		Map<String ,List<InconsistRCE>>   listIncons = listInconsist.stream()
				.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString()) ||
								dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString())
					)
				.collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));
		// Se crea el resumen en base al agrupamiento
		
		List<ExportarUtil.resumenInconsistencia> listResumen = new ArrayList<ExportarUtil.resumenInconsistencia>();
		// There is one summary row per distinct parametric code, with the count taken from the
		// group size. Row order follows the HashMap built by groupingBy.
		if(!listIncons.isEmpty()) {
			for (String clave : listIncons.keySet()) {
				List<InconsistRCE> listaValor =  listIncons.get(clave);				
				ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
				resumenInconsistencia.setCantidadObser(listaValor.size());
				resumenInconsistencia.setDescripcionObs(obtenerParametroDescropcionParamet(keyUsu, listaValor.get(0).getCod_inconsis()));
				listResumen.add(resumenInconsistencia);
			}					
		}else {
			new Exception("No existe inconsistencia parametrica para descargar" );
		}				
		List<Object> listaElementos = new ArrayList<Object>();
		listaElementos.add( listResumen );		
		// The summary list travels as the single element of listaElementos.
		archivoReporteParam.setListaElementos( listaElementos);
		
		//Configuracion Titulos Archivo
		List<String> listaCampos = new ArrayList<String>();
		listaCampos.add("cantidadObser");
		listaCampos.add("descripcionObs");
		archivoReporteParam.setListaCampos(listaCampos);
		
		// This name carries an accented É, unlike the REPORTE_PARAMETRICA set by the other methods
		// of this class.
		archivoReporteParam.setNombreArchivo("REPORTE_PARAMÉTRICA");
		
		//Detalle
		
		Archivo archivoDetalle = new Archivo();
		
		//Configuracion Cabecera Detalle Archivo
		listaCabecera = new ArrayList<String>();
		// These detail header columns pair by position with the five field names set below.
		listaCabecera.add("NÚMERO DE OPERACIÓN");
		listaCabecera.add("CAMPO DEL REGISTRO");
		listaCabecera.add("DATOS COMPROBANTE");
		listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
		listaCabecera.add("DESCRIPCIÓN");
		
		archivoDetalle.setCabecera(listaCabecera);
		
		//Configuracion Titulos Detalle Archivo
		listaCampos = new ArrayList<String>();
		listaCampos.add("numOperacion");
		listaCampos.add("campoRegistro");
		listaCampos.add("datosComprob");
		listaCampos.add("codigoError");
		listaCampos.add("descripcion");
		
		
		archivoDetalle.setListaCampos(listaCampos);
		
		//Cuerpo Detalle
		List<ExportarUtil.detalleParametrica> detalle = new ArrayList<>();
		
		// Detail entries stay in list order for the rows built next.
		List<InconsistRCE> listInconsistParametrica = listInconsist.stream()
				.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString()) ||
								dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString())
					)
				.collect(Collectors.toList());
		
		for (InconsistRCE inconsist : listInconsistParametrica) {
			
			ExportarUtil.detalleParametrica detalleBean = new ExportarUtil.detalleParametrica();			
			detalleBean.setNumOperacion(inconsist.getNum_operacion());			
			detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));
			
			// cod_car takes the place of the four-part comprobante text used by the other
			// variants, and a null value becomes an empty column.
			String codCar = inconsist.getCod_car() == null ? "" : inconsist.getCod_car();
			
			detalleBean.setDatosComprob(codCar);
			
			detalleBean.setCodigoError(inconsist.getCod_inconsis());
			detalleBean.setDescripcion(obtenerParametroDescropcionParamet(keyUsu, inconsist.getCod_inconsis()));
			
			detalle.add(detalleBean);
		}
		
		// The ExportarUtil calls below declare the checked exceptions caught at the end of this
		// try.
		try {		
			
			//Se genera el archivo de parametricas en el directorio especifico
			ExportarUtil.generarTxtArchivoImportadoParametrica(archivoReporteParam, 
					listResumen, 
					archivoDetalle, 
					detalle, 
					numTicket,
					contadorCPValidos,
					codLibro, 
					keyUsu, 
					NOM_RUC) ;
						
			// REPORTE DE INCONSIS FUNCIONAL
						
			//Configuracion Cabecera Detalle Archivo	
			listaCabecera = new ArrayList<>();
			// These 13 functional detail columns pair by position with the field names set next.
			listaCabecera.add("NÚMERO DE OPERACIÓN"); 
			listaCabecera.add("CAMPO DE REGISTRO"); 
			listaCabecera.add("TIPO CP"); 
			listaCabecera.add("SERIE CP"); 
			listaCabecera.add("NÚMERO CP");
			listaCabecera.add("FECHA DE EMISIÓN CP");
			listaCabecera.add("TIPO DE DOC. DEL PROVEEDOR");
			listaCabecera.add("NÚMERO DE DOC. DEL PROVEEDOR");
			listaCabecera.add("APELLIDOS Y NOMBRES O RAZÓN SOCIAL DEL PROVEEDOR"); 
			listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
			listaCabecera.add("VALOR DE INCONSISTENCIA");
			listaCabecera.add("MENSAJE");
			listaCabecera.add("SEMAFORO DE INCONSISTENCIA");
			
			archivoDetalle.setCabecera(listaCabecera);
			
			//Configuracion Titulos Detalle Archivo

			listaCampos = new ArrayList<String>();
			listaCampos.add("num_operacion");
			listaCampos.add("num_registro");
			listaCampos.add("cod_tipo_cdp");
			listaCampos.add("num_serie_cdp");
			listaCampos.add("num_cdp");
			listaCampos.add("fec_emision");
			listaCampos.add("cod_tipo_doc_ident_proveedor");
			listaCampos.add("num_doc_ident_proveedor");
			listaCampos.add("nom_razsocial_proveedor");
			listaCampos.add("cod_inconsis");
			listaCampos.add("mto_val_inconsis");
			listaCampos.add("num_ticket"); // se usa para colocar el mensaje de dicha inconsistencia
			listaCampos.add("cod_clase");
		
			archivoDetalle.setListaCampos(listaCampos);		

			//Cuerpo			
			Map<String ,List<InconsistRCE>>   listaFun = listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString()) ||
																							  dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString())
					).collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));
			
			// A new summary list is built for the functional codes, while the parametric rows
			// remain in archivoReporteParam's element list.
			listResumen = new ArrayList<ExportarUtil.resumenInconsistencia>();
			if(!listaFun.isEmpty()) {
				for (String clave : listaFun.keySet()) {
					List<InconsistRCE> listaValor =  listaFun.get(clave);				
					ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
					resumenInconsistencia.setCantidadObser(listaValor.size());
					resumenInconsistencia.setDescripcionObs(obtenerParametroDescripcFuncional(keyUsu, listaValor.get(0).getCod_inconsis()));
					listResumen.add(resumenInconsistencia);
				}
					
					
			}else{
				new Exception("No existe inconsistencia FUNCIONAL para descargar" );
			}			
	
			// Only the name changes on the shared Archivo before the functional call.
			archivoReporteParam.setNombreArchivo("REPORTE_FUNCIONAL");
			
			// The functional report is written without proposal totals, using the codLibro
			// argument.
			ExportarUtil.generarTxtArchivoImportadoFuncional(archivoReporteParam, 
					listResumen, 
					archivoDetalle,  	
					listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString()) ||
														   dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString())
															).collect(Collectors.toList()), 
					codLibro,
					numTicket, 
					contadorCPValidos,
					keyUsu, 
					NOM_RUC);

			// Se comprimen los reportes del ticket en un zip
			agregaZipear(keyUsu, numTicket , nombreArchivo) ;
		
		
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw e;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw e;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw e;
		}
		
		
		
	}

	/**
	 * Builds a composite text by passing RUC, comprobante type, series and number through
	 * Utilitario.validaDatoCar with widths 11, 2, 4 and 10. It then joins the results in that
	 * order with no separator. The overload further down that takes no KeyUsu repeats these steps,
	 * so the two have to change together.
	 */
	@Override
	public String generarCodCar(KeyUsu keyUsu, String numRuc, String codCp, String numSerie, String numCp)
			throws Exception {
		String numRucCar =  Utilitario.validaDatoCar(numRuc, 11);
		String codCpCar = Utilitario.validaDatoCar(codCp, 2);
		String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
		String numCpCar = Utilitario.validaDatoCar(numCp, 10);
		
		// This is a plain concatenation, so changing a width or the order changes every value this
		// method returns.
		return ( numRucCar + codCpCar + numSerieCar + numCpCar);
	}

	/**
	 * This overload takes no codLibro argument and otherwise follows the seven-argument version.
	 * It reads the book code from keyUsu.getCodLibro() for both ExportarUtil calls, and its
	 * functional header spells RAZON without an accent.
	 */
	@Override
	public void descargarArchivoReporteInconsisNuevoCP(List<InconsistRCE> listInconsist, String numTicket, String nombreArchivo,
			Integer contadorCPValidos, KeyUsu keyUsu, String NOM_RUC) throws Exception {
		
		//Cambiar extension del archivo
		String nombre = nombreArchivo.substring(0, nombreArchivo.lastIndexOf("."));		
		// A name with no '.' has already thrown StringIndexOutOfBoundsException on the line above,
		// before any DAO or file work.
		nombreArchivo = nombre +".zip";				
		// REPORTE DE INCONSIS PARAMETRICA
		
		//Archivo
		Archivo archivoReporteParam = new Archivo();
		
		//Configuracion de archivo
		archivoReporteParam.setTipoArchivo("Txt");
		archivoReporteParam.setExtension("txt");
		archivoReporteParam.setSeparador("|");
		archivoReporteParam.setTicket(numTicket);
		
		//Cabecera Archivo
		List<String> listaCabecera = new ArrayList<String>();		
		listaCabecera.add("CANTIDAD");
		listaCabecera.add("DESCRIPCIÓN");
		
		archivoReporteParam.setCabecera(listaCabecera);

		//Cuerpo		
		Map<String ,List<InconsistRCE>>   listIncons = listInconsist.stream()
				.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString()) ||
								dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString())
					)
				.collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));
		// Se crea el resumen en base al agrupamiento
		
		List<ExportarUtil.resumenInconsistencia> listResumen = new ArrayList<ExportarUtil.resumenInconsistencia>();
		// Each summary row stands for one parametric code, and its count is the number of entries
		// with that code.
		if(!listIncons.isEmpty()) {
			for (String clave : listIncons.keySet()) {
				List<InconsistRCE> listaValor =  listIncons.get(clave);				
				ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
				resumenInconsistencia.setCantidadObser(listaValor.size());
				resumenInconsistencia.setDescripcionObs(obtenerParametroDescropcionParamet(keyUsu, listaValor.get(0).getCod_inconsis()));
				listResumen.add(resumenInconsistencia);
			}					
		}else {
			new Exception("No existe inconsistencia parametrica para descargar" );
		}				
		List<Object> listaElementos = new ArrayList<Object>();
		listaElementos.add( listResumen );		
		archivoReporteParam.setListaElementos( listaElementos);
		
		//Configuracion Titulos Archivo
		List<String> listaCampos = new ArrayList<String>();
		listaCampos.add("cantidadObser");
		listaCampos.add("descripcionObs");
		archivoReporteParam.setListaCampos(listaCampos);
		
		// The Archivo keeps this name until the rename just before the functional call.
		archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");
		
		//Detalle
		
		Archivo archivoDetalle = new Archivo();
		
		//Configuracion Cabecera Detalle Archivo
		listaCabecera = new ArrayList<String>();
		listaCabecera.add("NÚMERO DE OPERACIÓN");
		listaCabecera.add("CAMPO DEL REGISTRO");
		listaCabecera.add("DATOS COMPROBANTE");
		listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
		listaCabecera.add("DESCRIPCIÓN");
		
		archivoDetalle.setCabecera(listaCabecera);
		
		//Configuracion Titulos Detalle Archivo
		listaCampos = new ArrayList<String>();
		listaCampos.add("numOperacion");
		listaCampos.add("campoRegistro");
		listaCampos.add("datosComprob");
		listaCampos.add("codigoError");
		listaCampos.add("descripcion");
		
		
		archivoDetalle.setListaCampos(listaCampos);
		
		//Cuerpo Detalle
		List<ExportarUtil.detalleParametrica> detalle = new ArrayList<>();
		
		List<InconsistRCE> listInconsistParametrica = listInconsist.stream()
				.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString()) ||
								dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString())
					)
				.collect(Collectors.toList());
		
		for (InconsistRCE inconsist : listInconsistParametrica) {
			
			ExportarUtil.detalleParametrica detalleBean = new ExportarUtil.detalleParametrica();			
			detalleBean.setNumOperacion(inconsist.getNum_operacion());			
			detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));
			
			// Empty text replaces null parts, so the joined value reads 20100_01__77 when only the
			// series is missing.
			String num_doc_ident_proveedor = inconsist.getNum_doc_ident_proveedor() == null ? "" : inconsist.getNum_doc_ident_proveedor();
			String codTipoCdp = inconsist.getCod_tipo_cdp() == null ? "" : inconsist.getCod_tipo_cdp();
			String numSerieCdp = inconsist.getNum_serie_cdp() == null ? "" : inconsist.getNum_serie_cdp();
			String numCdp = inconsist.getNum_cdp() == null ? "" : inconsist.getNum_cdp();
			
			detalleBean.setDatosComprob(num_doc_ident_proveedor + "_" + codTipoCdp + "_" + numSerieCdp + "_" + numCdp);
			
			detalleBean.setCodigoError(inconsist.getCod_inconsis());
			detalleBean.setDescripcion(obtenerParametroDescropcionParamet(keyUsu, inconsist.getCod_inconsis()));
			
			detalle.add(detalleBean);
		}
		
		// Checked exceptions declared by the ExportarUtil calls are caught at the end of this try,
		// and unchecked ones pass straight through.
		try {		
			
			//Se genera el archivo de parametricas en el directorio especifico
			ExportarUtil.generarTxtArchivoImportadoParametrica(archivoReporteParam, 
					listResumen, 
					archivoDetalle, 
					detalle, 
					numTicket,
					contadorCPValidos,
					keyUsu.getCodLibro(), 
					keyUsu, 
					NOM_RUC) ;
						
			// REPORTE DE INCONSIS FUNCIONAL
						
			//Configuracion Cabecera Detalle Archivo	
			listaCabecera = new ArrayList<>();
			listaCabecera.add("NÚMERO DE OPERACIÓN"); 
			listaCabecera.add("CAMPO DE REGISTRO"); 
			listaCabecera.add("TIPO CP"); 
			listaCabecera.add("SERIE CP"); 
			listaCabecera.add("NÚMERO CP");
			listaCabecera.add("FECHA DE EMISIÓN CP");
			listaCabecera.add("TIPO DE DOC. DEL PROVEEDOR");
			listaCabecera.add("NÚMERO DE DOC. DEL PROVEEDOR");
			listaCabecera.add("APELLIDOS Y NOMBRES O RAZON SOCIAL DEL PROVEEDOR"); 
			listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
			listaCabecera.add("VALOR DE INCONSISTENCIA");
			listaCabecera.add("MENSAJE");
			listaCabecera.add("SEMÁFORO DE INCONSISTENCIA");
			
			// The header on the reused archivoDetalle is replaced here, and the field names follow
			// in the same order.
			archivoDetalle.setCabecera(listaCabecera);
			
			//Configuracion Titulos Detalle Archivo

			listaCampos = new ArrayList<String>();
			listaCampos.add("num_operacion");
			listaCampos.add("num_registro");
			listaCampos.add("cod_tipo_cdp");
			listaCampos.add("num_serie_cdp");
			listaCampos.add("num_cdp");
			listaCampos.add("fec_emision");
			listaCampos.add("cod_tipo_doc_ident_proveedor");
			listaCampos.add("num_doc_ident_proveedor");
			listaCampos.add("nom_razsocial_proveedor");
			listaCampos.add("cod_inconsis");
			listaCampos.add("mto_val_inconsis");
			listaCampos.add("num_ticket"); // se usa para colocar el mensaje de dicha inconsistencia
			listaCampos.add("cod_clase");
		
			archivoDetalle.setListaCampos(listaCampos);		

			//Cuerpo			
			Map<String ,List<InconsistRCE>>   listaFun = listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString()) ||
																							  dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString())
					).collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));
			
			// The functional summary is built fresh, while the Archivo's element list still holds
			// the parametric rows.
			listResumen = new ArrayList<ExportarUtil.resumenInconsistencia>();
			if(!listaFun.isEmpty()) {
				for (String clave : listaFun.keySet()) {
					List<InconsistRCE> listaValor =  listaFun.get(clave);				
					ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
					resumenInconsistencia.setCantidadObser(listaValor.size());
					resumenInconsistencia.setDescripcionObs(obtenerParametroDescripcFuncional(keyUsu, listaValor.get(0).getCod_inconsis()));
					listResumen.add(resumenInconsistencia);
				}
					
					
			}else{
				new Exception("No existe inconsistencia FUNCIONAL para descargar" );
			}			
	
			// This renames the shared Archivo before it goes to the functional generator.
			archivoReporteParam.setNombreArchivo("REPORTE_FUNCIONAL");
			
			// Here too the book code comes from keyUsu rather than from an argument.
			ExportarUtil.generarTxtArchivoImportadoFuncional(archivoReporteParam, 
					listResumen, 
					archivoDetalle,  	
					listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString()) ||
														   dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString())
															).collect(Collectors.toList()), 
					keyUsu.getCodLibro(),
					numTicket, 
					contadorCPValidos,
					keyUsu, 
					NOM_RUC);

			// Se comprimen los reportes del ticket en un zip
			agregaZipear(keyUsu, numTicket , nombreArchivo) ;
		
		
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw e;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw e;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw e;
		}
		
	}

	/**
	 * Follows the same flow as descargarArchivoReporteInconsisReemplazo and ends in
	 * ExportarUtil.descargarArchivoReporteInconsisImportacion with the proposal and loaded totals.
	 * The parametric report takes the book code from keyUsu.getCodLibro(), while the functional
	 * one takes the codLibro argument. The two reports can therefore show different codes when
	 * those values differ.
	 */
	@Override
	public void descargarArchivoReporteInconsisImportacion(List<InconsistRCE> listInconsist, String numTicket,
			String nombreArchivo, Integer contadorCPValidos, String codLibro, Integer cantProp, Integer cantCargado,
			Integer cantDiferencia, BigDecimal mtoProp, BigDecimal mtoCargado, BigDecimal mtoDiferencia, KeyUsu keyUsu,
			String NOM_RUC) throws Exception {
		//Cambiar extension del archivo
		String nombre = nombreArchivo.substring(0, nombreArchivo.lastIndexOf("."));		
		// The extension is swapped for .zip, so "rce.TXT" becomes "rce.zip", and a name without
		// '.' throws on the line above.
		nombreArchivo = nombre +".zip";
		// REPORTE DE INCONSIS PARAMETRICA
		
		//Archivo
		
		Archivo archivoReporteParam = new Archivo();
		
		//Configuracion de archivo		
		archivoReporteParam.setTipoArchivo("Txt");
		archivoReporteParam.setExtension("txt");
		archivoReporteParam.setSeparador("|");
		archivoReporteParam.setTicket(numTicket);
		
		//Cabecera Archivo
		List<String> listaCabecera = new ArrayList<String>();
		listaCabecera.add("CANTIDAD");
		listaCabecera.add("DESCRIPCIÓN");
		archivoReporteParam.setCabecera(listaCabecera);
		
		//Cuerpo		
		Map<String ,List<InconsistRCE>>   listIncons = listInconsist.stream()
				.filter(dato ->dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString()) ||
								dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString())
						)
				.collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));
		// Se crea el resumen en base al agrupamiento
		
		List<ExportarUtil.resumenInconsistencia> listResumen = new ArrayList<ExportarUtil.resumenInconsistencia>();
		// Grouping by code gives one row per parametric code, with the group size as the count and
		// the first entry's code used for the description lookup.
		if(!listIncons.isEmpty()) {
			for (String clave : listIncons.keySet()) {
				List<InconsistRCE> listaValor =  listIncons.get(clave);				
				ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
				resumenInconsistencia.setCantidadObser(listaValor.size());
				resumenInconsistencia.setDescripcionObs(obtenerParametroDescropcionParamet(keyUsu, listaValor.get(0).getCod_inconsis()));
				listResumen.add(resumenInconsistencia);
			}		
			
			
		}else {
			new Exception("No existe inconsistencia parametrica para descargar" );
		}				
		List<Object> listaElementos = new ArrayList<Object>();
		listaElementos.add( listResumen );		
		// The summary list becomes the only element handed to the parametric generator through
		// archivoReporteParam.
		archivoReporteParam.setListaElementos( listaElementos);
		
		//Configuracion Titulos Archivo
		List<String> listaCampos = new ArrayList<String>();
		listaCampos.add("cantidadObser");
		listaCampos.add("descripcionObs");
		archivoReporteParam.setListaCampos(listaCampos);
		
		archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");
		
		//Detalle
		
		Archivo archivoDetalle = new Archivo();
		
		//Configuracion Cabecera Detalle Archivo
		listaCabecera = new ArrayList<String>();
		listaCabecera.add("NÜMERO DE OPERACIÓN");
		listaCabecera.add("CAMPO DEL REGISTRO");
		listaCabecera.add("DATOS COMPROBANTE");
		listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
		listaCabecera.add("DESCRIPCIÓN");
		
		archivoDetalle.setCabecera(listaCabecera);
		
		//Configuracion Titulos Detalle Archivo
		listaCampos = new ArrayList<String>();
		listaCampos.add("numOperacion");
		listaCampos.add("campoRegistro");
		listaCampos.add("datosComprob");
		listaCampos.add("codigoError");
		listaCampos.add("descripcion");
		

		archivoDetalle.setListaCampos(listaCampos);
		
		//Cuerpo Detalle
		List<ExportarUtil.detalleParametrica> detalle = new ArrayList<>();
		
		// The parametric entries are filtered again in list order for the detail rows.
		List<InconsistRCE> listInconsistParametrica = listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString())||
															dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString())
					).collect(Collectors.toList()); 
		
		for (InconsistRCE inconsist : listInconsistParametrica) {
			
			ExportarUtil.detalleParametrica detalleBean = new ExportarUtil.detalleParametrica();			
			detalleBean.setNumOperacion(inconsist.getNum_operacion());			
			detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));
			
			// Null comprobante parts become empty strings before the four parts are joined with
			// underscores.
			String num_doc_ident_proveedor = inconsist.getNum_doc_ident_proveedor() == null ? "" : inconsist.getNum_doc_ident_proveedor();
			String codTipoCdp = inconsist.getCod_tipo_cdp() == null ? "" : inconsist.getCod_tipo_cdp();
			String numSerieCdp = inconsist.getNum_serie_cdp() == null ? "" : inconsist.getNum_serie_cdp();
			String numCdp = inconsist.getNum_cdp() == null ? "" : inconsist.getNum_cdp();
			
			detalleBean.setDatosComprob(num_doc_ident_proveedor + "_" + codTipoCdp + "_" + numSerieCdp + "_" + numCdp);
			
			detalleBean.setCodigoError(inconsist.getCod_inconsis());
			detalleBean.setDescripcion(obtenerParametroDescropcionParamet(keyUsu, inconsist.getCod_inconsis()));
			
			detalle.add(detalleBean);
		}
		
		// The checked exceptions caught at the end of this try come from the ExportarUtil calls
		// inside it.
		try {		
			
			//Se genera el archivo de parametricas en el directorio especifico
			ExportarUtil.generarTxtArchivoImportadoParametrica(archivoReporteParam, 
					listResumen, 
					archivoDetalle, 
					detalle, 
					numTicket,
					contadorCPValidos,
					keyUsu.getCodLibro(), 
					keyUsu, 
					NOM_RUC) ;
						
			// REPORTE DE INCONSIS FUNCIONAL
						
			//Configuracion Cabecera Detalle Archivo	
			listaCabecera = new ArrayList<>();
			listaCabecera.add("NÜMERO DE OPERACIÓN"); 
			listaCabecera.add("CAMPO DE REGISTRO"); 
			listaCabecera.add("TIPO CP"); 
			listaCabecera.add("SERIE CP"); 
			listaCabecera.add("NÚMERO CP");
			listaCabecera.add("FECHA DE EMISIÓN CP");
			listaCabecera.add("TIPO DE DOC. DEL PROVEEDOR");
			listaCabecera.add("NÚMERO DE DOC. DEL PROVEEDOR");
			listaCabecera.add("APELLIDOS Y NOMBRES O RAZON SOCIAL DEL PROVEEDOR"); 
			listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
			listaCabecera.add("VALOR DE INCONSISTENCIA");
			listaCabecera.add("MENSAJE");
			listaCabecera.add("SEMÁFORO DE INCONSISTENCIA");
			
			// archivoDetalle is reused with the functional header, and the 13 field names below
			// follow the same order.
			archivoDetalle.setCabecera(listaCabecera);
			
			//Configuracion Titulos Detalle Archivo

			listaCampos = new ArrayList<String>();
			listaCampos.add("num_operacion");
			listaCampos.add("num_registro");
			listaCampos.add("cod_tipo_cdp");
			listaCampos.add("num_serie_cdp");
			listaCampos.add("num_cdp");
			listaCampos.add("fec_emision");
			listaCampos.add("cod_tipo_doc_ident_proveedor");
			listaCampos.add("num_doc_ident_proveedor");
			listaCampos.add("nom_razsocial_proveedor");
			listaCampos.add("cod_inconsis");
			listaCampos.add("mto_val_inconsis");
			listaCampos.add("num_ticket"); // se usa para colocar el mensaje de dicha inconsistencia
			listaCampos.add("cod_clase");
		
			archivoDetalle.setListaCampos(listaCampos);		

			//Cuerpo			
			Map<String ,List<InconsistRCE>>   listaFun = listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString()) ||
																							  dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString())
					).collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));
			
			// The functional summary goes into a new list, and the Archivo's element list is left
			// as it was.
			listResumen = new ArrayList<ExportarUtil.resumenInconsistencia>();
			if(!listaFun.isEmpty()) {
				for (String clave : listaFun.keySet()) {
					List<InconsistRCE> listaValor =  listaFun.get(clave);				
					ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
					resumenInconsistencia.setCantidadObser(listaValor.size());
					resumenInconsistencia.setDescripcionObs(obtenerParametroDescripcFuncional(keyUsu, listaValor.get(0).getCod_inconsis()));
					listResumen.add(resumenInconsistencia);
				}
					
					
			}else{
				new Exception("No existe inconsistencia FUNCIONAL para descargar" );
			}			
	
			// Only the name changes before the shared Archivo reaches the functional generator.
			archivoReporteParam.setNombreArchivo("REPORTE_FUNCIONAL");
			
			// The totals pass through unchanged; this method neither checks nor recomputes
			// cantDiferencia or mtoDiferencia from the other values.
			ExportarUtil.descargarArchivoReporteInconsisImportacion(archivoReporteParam, 
					listResumen, 
					archivoDetalle,  	
					listInconsist.stream().filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL.toString()) ||
														   dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION.toString())
															).collect(Collectors.toList()), 
					codLibro,
					numTicket, 
					contadorCPValidos,
					cantProp,
					cantCargado,
					cantDiferencia,
					mtoProp,
					mtoCargado,
					mtoDiferencia,
					keyUsu, 
					NOM_RUC);

			// Se comprimen los reportes del ticket en un zip
			agregaZipear(keyUsu, numTicket , nombreArchivo) ;
		
		
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw e;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw e;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Writes only the parametric report and then zips the folder; no functional report is built
	 * here. The whole body is inside the try, but only the listed checked exceptions are caught,
	 * so a name without '.' still throws StringIndexOutOfBoundsException straight to the caller.
	 */
	@Override
	public void descargarArchivoReporteInconsisCompararParametrico(List<InconsistRCE> listInconsist, String numTicket,
			String nombreArchivo, Integer contadorCPValidos, KeyUsu keyUsu, String NOM_RUC) throws Exception {
		try {
			//Cambiar extension del archivo
			String nombre = nombreArchivo.substring(0, nombreArchivo.lastIndexOf("."));		
			// The swap keeps the text up to the last '.', so "compras.txt" becomes "compras.zip".
			nombreArchivo = nombre +".zip";
			// REPORTE DE INCONSIS PARAMETRICA
			
			//Archivo
			
			Archivo archivoReporteParam = new Archivo();
			
			//Configuracion de archivo		
			archivoReporteParam.setTipoArchivo("Txt");
			archivoReporteParam.setExtension("txt");
			archivoReporteParam.setSeparador("|");
			archivoReporteParam.setTicket(numTicket);
			
			//Cabecera Archivo
			List<String> listaCabecera = new ArrayList<String>();
			listaCabecera.add("CANTIDAD");
			listaCabecera.add("DESCRIPCIÓN");
			archivoReporteParam.setCabecera(listaCabecera);
			
			//Cuerpo		
			Map<String ,List<InconsistRCE>>   listIncons = listInconsist.stream()
					.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString()) ||
									dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString())
						)
					.collect(Collectors.groupingBy(InconsistRCE::getCod_inconsis));
			// Se crea el resumen en base al agrupamiento
			
			List<ExportarUtil.resumenInconsistencia> listResumen = new ArrayList<ExportarUtil.resumenInconsistencia>();
			// Each distinct parametric code gives one summary row, and HashMap grouping leaves the
			// row order unset.
			if(!listIncons.isEmpty()) {
				for (String clave : listIncons.keySet()) {
					List<InconsistRCE> listaValor =  listIncons.get(clave);				
					ExportarUtil.resumenInconsistencia resumenInconsistencia = new ExportarUtil.resumenInconsistencia();
					resumenInconsistencia.setCantidadObser(listaValor.size());
					resumenInconsistencia.setDescripcionObs(obtenerParametroDescropcionParamet(keyUsu, listaValor.get(0).getCod_inconsis()));
					listResumen.add(resumenInconsistencia);
				}					
			}else {
				new Exception("No existe inconsistencia parametrica para descargar" );
			}				
			List<Object> listaElementos = new ArrayList<Object>();
			listaElementos.add( listResumen );		
			// The summary list is the single element of listaElementos.
			archivoReporteParam.setListaElementos( listaElementos);
			
			//Configuracion Titulos Archivo
			List<String> listaCampos = new ArrayList<String>();
			listaCampos.add("cantidadObser");
			listaCampos.add("descripcionObs");
			archivoReporteParam.setListaCampos(listaCampos);
			
			archivoReporteParam.setNombreArchivo("REPORTE_PARAMETRICA");
			
			//Detalle
			
			Archivo archivoDetalle = new Archivo();
			
			//Configuracion Cabecera Detalle Archivo
			listaCabecera = new ArrayList<String>();
			// These five detail columns pair by position with the field names set below.
			listaCabecera.add("NÚMERO DE OPERACIÓN");
			listaCabecera.add("CAMPO DEL REGISTRO");
			listaCabecera.add("DATOS COMPROBANTE");
			listaCabecera.add("CÓDIGO DE INCONSISTENCIA");
			listaCabecera.add("DESCRIPCIÓN");
			
			archivoDetalle.setCabecera(listaCabecera);
			
			//Configuracion Titulos Detalle Archivo
			listaCampos = new ArrayList<String>();
			listaCampos.add("numOperacion");
			listaCampos.add("campoRegistro");
			listaCampos.add("datosComprob");
			listaCampos.add("codigoError");
			listaCampos.add("descripcion");
			
			
			archivoDetalle.setListaCampos(listaCampos);
			
			//Cuerpo Detalle
			List<ExportarUtil.detalleParametrica> detalle = new ArrayList<>();
			
			// The detail entries keep their list order.
			List<InconsistRCE> listInconsistParametrica = listInconsist.stream()
					.filter(dato -> dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA.toString()) ||
									dato.getCod_tipo_inconsis().equals(ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA_COMPARACION.toString())
						)
					.collect(Collectors.toList());
			
			for (InconsistRCE inconsist : listInconsistParametrica) {
				
				ExportarUtil.detalleParametrica detalleBean = new ExportarUtil.detalleParametrica();			
				detalleBean.setNumOperacion(inconsist.getNum_operacion());			
				detalleBean.setCampoRegistro(String.valueOf(inconsist.getNum_registro()));
				
				// Null parts become empty text, so a missing provider document gives a value such
				// as _01_F001_45.
				String num_doc_ident_proveedor = inconsist.getNum_doc_ident_proveedor() == null ? "" : inconsist.getNum_doc_ident_proveedor();
				String codTipoCdp = inconsist.getCod_tipo_cdp() == null ? "" : inconsist.getCod_tipo_cdp();
				String numSerieCdp = inconsist.getNum_serie_cdp() == null ? "" : inconsist.getNum_serie_cdp();
				String numCdp = inconsist.getNum_cdp() == null ? "" : inconsist.getNum_cdp();
				
				detalleBean.setDatosComprob(num_doc_ident_proveedor + "_" + codTipoCdp + "_" + numSerieCdp + "_" + numCdp);
				
				detalleBean.setCodigoError(inconsist.getCod_inconsis());
				detalleBean.setDescripcion(obtenerParametroDescropcionParamet(keyUsu, inconsist.getCod_inconsis()));
				
				detalle.add(detalleBean);
			}
			
			//Se genera el archivo de parametricas en el directorio especifico
			ExportarUtil.generarTxtArchivoImportadoParametrica(archivoReporteParam, 
					listResumen, 
					archivoDetalle, 
					detalle, 
					numTicket,
					contadorCPValidos,
					keyUsu.getCodLibro(), 
					keyUsu, 
					NOM_RUC) ;
			
				// The working folder is zipped right after the parametric report and is then
				// deleted.
				agregaZipear(keyUsu, numTicket,nombreArchivo ) ;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw e;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw e;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * Writes both reports itself, like descargarArchivoReporteInconsisReemplazo2, but without the
	 * proposal-versus-loaded totals and without trimming header values, so null values print as
	 * null. The PreliminarRC, PreliminarNoDom and AjustPosteriores methods repeat this body with
	 * the same layout, so a format change made here has to be made there as well.
	 */
	@SuppressWarnings("resource")
	@Override
	public void descargarArchivoReporteInconsisImportacion(KeyUsu keyUsu, String dirInconsist, List<InconsistRCE> listInconsist, String numTicket, String nombreArchivo , 
			Integer validas, Integer incPar, Integer incFun, String NOM_RUC, Integer totalFilas,
			Integer totalFilaErrores) throws Exception {				
		// This path has to match the one agregaZipear rebuilds, "1/" subfolder included, or the
		// reports will not end up in the zip.
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket) + "1/";		
		String rutaParametrico= fileFullPath + "REPORTE_PARAMETRICA.txt";
		String rutaFuncional= fileFullPath + "REPORTE_FUNCIONAL.txt";
		
		// mkdirs creates any missing parents, and a failure here surfaces only when FileWriter
		// opens the report.
		File f=new File( fileFullPath.trim());    
		if( !f.exists())   {
			f.mkdirs();  
		}  
		
		//esto crea el archivo en la ra{iz del directorio indicado
		try (PrintWriter out = new PrintWriter(new FileWriter(new File(rutaParametrico)))) {
				
			out.println("REPORTE DE INCONSISTENCIA PARAMÉTRICAS");			
			out.println() ;
			
			out.println("Datos del contribuyente");
			out.printf("Número de RUC        : %s \n" , keyUsu.getNumRuc() )  ;
			out.printf("Nombre o Razón Social: %s \n" , NOM_RUC  )  ;	
			out.println();
			out.println("Datos del archivo con inconsistencias");
			out.println();
			out.printf("Periodo                        : %s \n" , keyUsu.getPerTribu() )  ;
			out.printf("Registro                       : %s \n" , keyUsu.getCodLibro() + " - RCE" ) ;
			out.printf("Nombre del archivo validado    : %s \n" , nombreArchivo )  ;
			// The timestamp is read when this line runs and printed day first.
			out.printf("Fecha y hora de generación     : %s \n" , LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))   )  ;
			out.printf("Nro. de Ticket                 : %s \n" , numTicket )  ;
			// The counts print as passed in, and a null Integer prints as null.
			out.printf("Cantidad de filas              : %s \n" , totalFilas )  ;
			out.printf("Cantidad de filas validas      : %s \n" , validas )  ;
			out.printf("Cantidad de filas con errores  : %s \n" , totalFilaErrores  )  ;
			out.printf("Cantidad de inconsistencias    : %s \n" , incPar )  ;
			out.println();

			
			out.println(); // esto en el txt salta otra linea
			out.println("Estimado contribuyente, se muestran algunas inconsistencias que presenta su archivo.");
			out.println();
			out.println("1. INCONSISTENCIAS A NIVEL RESUMEN") ;
			out.println();
			out.println("Cantidad|Descripción") ;
			
			
			//LEer resumen db
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "1");
			// Tipo "1" selects the parametric summary, and an empty map leaves only the column
			// header.
			if(resumen.size() > 0){							
				for(Map.Entry<String,Integer> entry : resumen.entrySet()) {					
					out.printf("%s|%s\n" , entry.getValue() , obtenerParametroDescropcionParamet(keyUsu, entry.getKey() ));					
				}
				
			}						
			out.println();
			out.println();
			out.println("2. INCONSISTENCIAS A NIVEL DETALLE")  ;
			out.println();
			out.println("NÚMERO DE OPERACIÓN|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CÓDIGO DE INCONSISTENCIA|DESCRIPCIÓN")  ;
			
			// dirInconsist must end with a separator because the name is appended directly. A
			// missing diff.txt.PAR throws FileNotFoundException, which is printed and rethrown
			// below, and the functional report is then not written.
			try (BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist +"diff.txt.PAR")))) {
			String linea ;
			while( (linea = reader.readLine()) !=null ) {
				// split drops trailing empty fields, so the array must reach index 22 or the
				// printf below throws ArrayIndexOutOfBoundsException.
				String [] campos = linea.split("\\|");				
				// Fields 18, 20, 21 and 22 are joined as DATOS COMPROBANTE, so values 20100, 01,
				// F001 and 45 print 20100_01_F001_45.
				out.printf("%s|%s|%s|%s|%s\n",
						campos[7],//Número de Operación
						campos[8],//Campo del registro
						campos[18]+"_"+campos[20]+"_"+campos[21]+"_"+campos[22],//Datos del Comprobante						
						campos[10],//Código Inconsistencias
						obtenerParametroDescropcionParamet(keyUsu, campos[10]));//Descripción del Error													
			} 
			
			reader.close();
			}
			// Closing out here flushes the parametric report before the functional file is opened.
			out.close();
		}
				
		catch (FileNotFoundException e) {				
			// Each branch prints the trace and rethrows the same exception, so the functional
			// report and the zip are skipped.
			e.printStackTrace();				
			throw e;
		} catch (IOException e) {				
			e.printStackTrace();				
			throw e;
		} catch (Exception e) {			
			e.printStackTrace();				
			throw e;
		}		
		
		// This file is opened only after the parametric report has been written without error.
		try (PrintWriter out = new PrintWriter(new FileWriter(new File(rutaFuncional)))) {
			out.println("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES");
			out.println(); // esto en el txt brinca una linea
			out.println("REPORTE DE INCONSISTENCIAS") ;
				
			out.println("Datos del contribuyente");
			out.printf("Número de RUC        : %s \n" , keyUsu.getNumRuc() )  ;
			out.printf("Nombre o Razón Social: %s \n" , NOM_RUC  )  ;	
			
			out.println(); // esto en el txt brinca una linea
			out.println("Datos del archivo con inconsistencias") ;
			out.println();
			
			out.printf("Periodo                        : %s \n" , keyUsu.getPerTribu() )  ;
			out.printf("Registro                       : %s \n" , keyUsu.getCodLibro() + " - RCE" ) ;
			out.printf("Nro. de Ticket                 : %s \n" , numTicket )  ;
			// The clock is read again here, so this time can be later than the parametric
			// report's.
			out.printf("Fecha y hora de generación     : %s \n" , LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))   )  ;
			// %d takes the Integer arguments, and a null one prints as null.
			out.printf("Cantidad de filas validadas    : %d \n" , validas ) ;
			out.printf("Cantidad de inconsistencias    : %d \n" , incFun)    ;
			out.println();
			out.println();				
			out.println("A continuación, se muestra el detalle de las inconsistencias.");
			out.println();
			out.println("1. INCONSISTENCIAS A NIVEL RESUMEN") ;
			out.println();
			out.println("Cantidad|Descripción") ;
					
			
			//LEER resumen de DB
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "2");					
			// Tipo "2" selects the functional summary, and its descriptions come from the
			// functional lookup.
			if(resumen.size() > 0 ){							
				for(Map.Entry<String,Integer> entry : resumen.entrySet()) {							
					out.printf("%s|%s\n" , entry.getValue() , obtenerParametroDescripcFuncional(keyUsu, entry.getKey() ));							
				}							
			}
						
			out.println();
			out.println(); //salta dos lineas
			out.println("2. INCONSISTENCIAS A NIVEL DETALLE")  ;
			out.println();
			out.println("NÚMERO DE OPERACIÓN|CAMPO DE REGISTRO|TIPO CP|SERIE CP|NÚMERO CP|FECHA DE EMISIÓN CP|TIPO DE DOC. DEL PROVEEDOR|NÚMERO DE DOC. DEL PROVEEDOR|APELLIDOS Y NOMBRES O RAZÓN SOCIAL DEL PROVEEDOR|CÓDIGO DE INCONSISTENCIA|VALOR DE INCONSISTENCIA|MENSAJE|SEMÁFORO DE INCONSISTENCIA") ;
			String clase = "";				

			// diff.txt.FUN is looked up next to diff.txt.PAR under the same dirInconsist prefix.
			try (BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist +"diff.txt.FUN")))) {
			String linea ;
			while( (linea = reader.readLine()) !=null ) {
				String [] campos = linea.split("\\|");				
				// Field 12 equal to "1" gives Rojo, and any other value gives Ambar. Each line
				// needs 24 fields because field 23 is printed.
				clase = campos[12].equals("1") ? "Rojo" : "Ambar";
	
				
				// The output columns follow the header, so comprobante fields 20 to 23 come before
				// provider fields 17 to 19.
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s\n",
						campos[7],//Número de Operación
						campos[8],//Campo del registro
						campos[20],//Tipo CP
						campos[21],//Serie CP
						campos[22],//Numero CP
						campos[23],//Fecha de Emisión CP
						campos[17],//Tipo Doc Identidad Proveedor
						campos[18],//Num Doc Identidad Proveedor
						campos[19],//nom_razsocial_proveedor
						campos[10],//Código Inconsistencias
						campos[11],//Valor de referencia
						obtenerParametroDescripcFuncional(keyUsu, campos[10]),//Descripción del Error
						clase);																	
			}			
			reader.close();			
			}
		
			
			// List entries are appended after the file rows with empty comprobante and provider
			// columns. A null class code throws NullPointerException, which is printed and
			// rethrown.
			for (InconsistRCE in : listInconsist) {
				clase = in.getCod_clase().equals("1") ? "Rojo" : "Ambar";
				
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s\n" ,		
							in.getNum_operacion() ,// nro ope
							in.getNum_registro(),//campo
							"",//tipo cp
							"",// serie cp
							"",//num cp
							"",//Fecha de Emisión CP falta
							"",//Tipo Doc Identidad Proveedor
							"",//Num Doc Identidad Proveedor
							"",//nom_razsocial_proveedor
							 in.getCod_inconsis(),//codigo error
							 in.getMto_val_inconsis(),//valor inconsis
							 obtenerParametroDescripcFuncional(keyUsu, in.getCod_inconsis() ),//mensaje
							 clase);
				
			}
			
			// The rows are flushed here, before the zip step reads the folder.
			out.close();
			}			
		catch (FileNotFoundException e) {			
			// The failure is printed and rethrown, so the zip step below is skipped.
			e.printStackTrace();
			throw e;
		} catch (IOException e) {			
			e.printStackTrace();
			throw e;
		} catch (Exception e) {		
			e.printStackTrace();
			throw e;
		}
		
						
		// Every "txt" and "TXT" in the name becomes "zip", so "compras.txt" gives "compras.zip".
		agregaZipear(keyUsu, numTicket , nombreArchivo.replace("txt", "zip").replace("TXT", "zip")) ;
	}

	
	/**
	 * Repeats descargarArchivoReporteInconsisImportacion(KeyUsu, String, ...) line for line, with
	 * the same headers, the same input files and the same zip naming.
	 */
	@SuppressWarnings("resource")
	@Override
	public void descargarArchivoReporteInconsisPreliminarRC(KeyUsu keyUsu, String dirInconsist, List<InconsistRCE> listInconsist,  String numTicket, String nombreArchivo ,
															Integer validas, Integer incPar, Integer incFun, String NOM_RUC, Integer totalFilas,
															Integer totalFilaErrores) throws Exception {

		// Same ticket path and "1/" subfolder as agregaZipear uses.
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket) + "1/";		
		String rutaParametrico= fileFullPath + "REPORTE_PARAMETRICA.txt";
		String rutaFuncional= fileFullPath + "REPORTE_FUNCIONAL.txt";
		
		// The folder is created before either report file is opened.
		File f=new File( fileFullPath.trim());    
		if( !f.exists())   {
			f.mkdirs();  
		}  
		
		//esto crea el archivo en la ra{iz del directorio indicado
		try (PrintWriter out = new PrintWriter(new FileWriter(new File(rutaParametrico)))) {
				
			out.println("REPORTE DE INCONSISTENCIA PARAMÉTRICAS");			
			out.println() ;
			
			out.println("Datos del contribuyente");
			out.printf("Número de RUC        : %s \n" , keyUsu.getNumRuc() )  ;
			out.printf("Nombre o Razón Social: %s \n" , NOM_RUC  )  ;	
			out.println();
			out.println("Datos del archivo con inconsistencias");
			out.println();
			out.printf("Periodo                        : %s \n" , keyUsu.getPerTribu() )  ;
			out.printf("Registro                       : %s \n" , keyUsu.getCodLibro() + " - RCE" ) ;
			out.printf("Nombre del archivo validado    : %s \n" , nombreArchivo )  ;
			// The day-first timestamp is taken as this line runs.
			out.printf("Fecha y hora de generación     : %s \n" , LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))   )  ;
			out.printf("Nro. de Ticket                 : %s \n" , numTicket )  ;
			out.printf("Cantidad de filas              : %s \n" , totalFilas )  ;
			out.printf("Cantidad de filas validas      : %s \n" , validas )  ;
			out.printf("Cantidad de filas con errores  : %s \n" , totalFilaErrores  )  ;
			out.printf("Cantidad de inconsistencias    : %s \n" , incPar )  ;
			out.println();

			
			out.println(); // esto en el txt salta otra linea
			out.println("Estimado contribuyente, se muestran algunas inconsistencias que presenta su archivo.");
			out.println();
			out.println("1. INCONSISTENCIAS A NIVEL RESUMEN") ;
			out.println();
			out.println("Cantidad|Descripción") ;
			
			
			//LEer resumen db
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "1");
			// An empty parametric summary prints no rows under the header.
			if(resumen.size() > 0){							
				for(Map.Entry<String,Integer> entry : resumen.entrySet()) {					
					out.printf("%s|%s\n" , entry.getValue() , obtenerParametroDescropcionParamet(keyUsu, entry.getKey() ));					
				}
				
			}						
			out.println();
			out.println();
			out.println("2. INCONSISTENCIAS A NIVEL DETALLE")  ;
			out.println();
			out.println("NÚMERO DE OPERACIÓN|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CÓDIGO DE INCONSISTENCIA|DESCRIPCIÓN")  ;
			
			// The file name is appended straight to dirInconsist, which therefore needs a trailing
			// separator.
			try (BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist +"diff.txt.PAR")))) {
			String linea ;
			while( (linea = reader.readLine()) !=null ) {
				// Each line needs 23 fields after split drops trailing empties, because field 22
				// is printed.
				String [] campos = linea.split("\\|");				
				out.printf("%s|%s|%s|%s|%s\n",
						campos[7],//Número de Operación
						campos[8],//Campo del registro
						campos[18]+"_"+campos[20]+"_"+campos[21]+"_"+campos[22],//Datos del Comprobante						
						campos[10],//Código Inconsistencias
						obtenerParametroDescropcionParamet(keyUsu, campos[10]));//Descripción del Error													
			} 
			
			reader.close();
			}
			// Closing out flushes the parametric text before the functional report starts.
			out.close();
		}
				
		catch (FileNotFoundException e) {				
			e.printStackTrace();				
			throw e;
		} catch (IOException e) {				
			e.printStackTrace();				
			throw e;
		} catch (Exception e) {			
			e.printStackTrace();				
			throw e;
		}		
		
		// FileWriter truncates any earlier REPORTE_FUNCIONAL.txt in the folder.
		try (PrintWriter out = new PrintWriter(new FileWriter(new File(rutaFuncional)))) {
			out.println("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES");
			out.println(); // esto en el txt brinca una linea
			out.println("REPORTE DE INCONSISTENCIAS") ;
				
			out.println("Datos del contribuyente");
			out.printf("Número de RUC        : %s \n" , keyUsu.getNumRuc() )  ;
			out.printf("Nombre o Razón Social: %s \n" , NOM_RUC  )  ;	
			
			out.println(); // esto en el txt brinca una linea
			out.println("Datos del archivo con inconsistencias") ;
			out.println();
			
			out.printf("Periodo                        : %s \n" , keyUsu.getPerTribu() )  ;
			out.printf("Registro                       : %s \n" , keyUsu.getCodLibro() + " - RCE" ) ;
			out.printf("Nro. de Ticket                 : %s \n" , numTicket )  ;
			out.printf("Fecha y hora de generación     : %s \n" , LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))   )  ;
			out.printf("Cantidad de filas validadas    : %d \n" , validas ) ;
			out.printf("Cantidad de inconsistencias    : %d \n" , incFun)    ;
			out.println();
			out.println();				
			out.println("A continuación, se muestra el detalle de las inconsistencias.");
			out.println();
			out.println("1. INCONSISTENCIAS A NIVEL RESUMEN") ;
			out.println();
			out.println("Cantidad|Descripción") ;
					
			
			//LEER resumen de DB
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "2");					
			// The summary rows follow the DAO map's iteration order.
			if(resumen.size() > 0 ){							
				for(Map.Entry<String,Integer> entry : resumen.entrySet()) {							
					out.printf("%s|%s\n" , entry.getValue() , obtenerParametroDescripcFuncional(keyUsu, entry.getKey() ));							
				}							
			}
						
			out.println();
			out.println(); //salta dos lineas
			out.println("2. INCONSISTENCIAS A NIVEL DETALLE")  ;
			out.println();
			out.println("NÚMERO DE OPERACIÓN|CAMPO DE REGISTRO|TIPO CP|SERIE CP|NÚMERO CP|FECHA DE EMISIÓN CP|TIPO DE DOC. DEL PROVEEDOR|NÚMERO DE DOC. DEL PROVEEDOR|APELLIDOS Y NOMBRES O RAZÓN SOCIAL DEL PROVEEDOR|CÓDIGO DE INCONSISTENCIA|VALOR DE INCONSISTENCIA|MENSAJE|SEMÁFORO DE INCONSISTENCIA") ;
			String clase = "";				

			// A missing diff.txt.FUN throws FileNotFoundException, which is printed and rethrown
			// below before any zip is made.
			try (BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist +"diff.txt.FUN")))) {
			String linea ;
			while( (linea = reader.readLine()) !=null ) {
				String [] campos = linea.split("\\|");				
				// Only "1" gives Rojo, so values such as "2" or "" give Ambar.
				clase = campos[12].equals("1") ? "Rojo" : "Ambar";
	
				
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s\n",
						campos[7],//Número de Operación
						campos[8],//Campo del registro
						campos[20],//Tipo CP
						campos[21],//Serie CP
						campos[22],//Numero CP
						campos[23],//Fecha de Emisión CP
						campos[17],//Tipo Doc Identidad Proveedor
						campos[18],//Num Doc Identidad Proveedor
						campos[19],//nom_razsocial_proveedor
						campos[10],//Código Inconsistencias
						campos[11],//Valor de referencia
						obtenerParametroDescripcFuncional(keyUsu, campos[10]),//Descripción del Error
						clase);																	
			}			
			reader.close();			
			}
		
			
			// The list rows reuse clase and have seven empty columns in the middle.
			for (InconsistRCE in : listInconsist) {
				clase = in.getCod_clase().equals("1") ? "Rojo" : "Ambar";
				
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s\n" ,		
							in.getNum_operacion() ,// nro ope
							in.getNum_registro(),//campo
							"",//tipo cp
							"",// serie cp
							"",//num cp
							"",//Fecha de Emisión CP falta
							"",//Tipo Doc Identidad Proveedor
							"",//Num Doc Identidad Proveedor
							"",//nom_razsocial_proveedor
							 in.getCod_inconsis(),//codigo error
							 in.getMto_val_inconsis(),//valor inconsis
							 obtenerParametroDescripcFuncional(keyUsu, in.getCod_inconsis() ),//mensaje
							 clase);
				
			}
			
			out.close();
			}			
		catch (FileNotFoundException e) {			
			e.printStackTrace();
			throw e;
		} catch (IOException e) {			
			e.printStackTrace();
			throw e;
		} catch (Exception e) {		
			e.printStackTrace();
			throw e;
		}
						
		// The zip takes the input name with txt or TXT replaced by zip.
		agregaZipear(keyUsu, numTicket , nombreArchivo.replace("txt", "zip").replace("TXT", "zip")) ;
		
	}

	/**
	 * Has the same body and output as the PreliminarRC method above, so both reports, their
	 * headers and the zip naming match that method exactly.
	 */
	@SuppressWarnings("resource")
	@Override
	public void descargarArchivoReporteInconsisPreliminarNoDom(KeyUsu keyUsu, String dirInconsist,
			List<InconsistRCE> listInconsist,String numTicket, String nombreArchivo, Integer validas, Integer incPar,
			Integer incFun, String NOM_RUC, Integer totalFilas, Integer totalFilaErrores) throws Exception {
		// The working folder path includes "1/", matching the one agregaZipear zips and deletes.
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket) + "1/";		
		String rutaParametrico= fileFullPath + "REPORTE_PARAMETRICA.txt";
		String rutaFuncional= fileFullPath + "REPORTE_FUNCIONAL.txt";
		
		// The result of mkdirs is not checked, so a failure appears only when FileWriter opens the
		// file.
		File f=new File( fileFullPath.trim());    
		if( !f.exists())   {
			f.mkdirs();  
		}  
		
		//esto crea el archivo en la ra{iz del directorio indicado
		try (PrintWriter out = new PrintWriter(new FileWriter(new File(rutaParametrico)))) {
				
			out.println("REPORTE DE INCONSISTENCIA PARAMÉTRICAS");			
			out.println() ;
			
			out.println("Datos del contribuyente");
			out.printf("Número de RUC        : %s \n" , keyUsu.getNumRuc() )  ;
			out.printf("Nombre o Razón Social: %s \n" , NOM_RUC  )  ;	
			out.println();
			out.println("Datos del archivo con inconsistencias");
			out.println();
			out.printf("Periodo                        : %s \n" , keyUsu.getPerTribu() )  ;
			out.printf("Registro                       : %s \n" , keyUsu.getCodLibro() + " - RCE" ) ;
			out.printf("Nombre del archivo validado    : %s \n" , nombreArchivo )  ;
			out.printf("Fecha y hora de generación     : %s \n" , LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))   )  ;
			out.printf("Nro. de Ticket                 : %s \n" , numTicket )  ;
			out.printf("Cantidad de filas              : %s \n" , totalFilas )  ;
			out.printf("Cantidad de filas validas      : %s \n" , validas )  ;
			out.printf("Cantidad de filas con errores  : %s \n" , totalFilaErrores  )  ;
			out.printf("Cantidad de inconsistencias    : %s \n" , incPar )  ;
			out.println();

			
			out.println(); // esto en el txt salta otra linea
			out.println("Estimado contribuyente, se muestran algunas inconsistencias que presenta su archivo.");
			out.println();
			out.println("1. INCONSISTENCIAS A NIVEL RESUMEN") ;
			out.println();
			out.println("Cantidad|Descripción") ;
			
			
			//LEer resumen db
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "1");
			// An empty map from the DAO leaves only the header in the parametric summary.
			if(resumen.size() > 0){							
				for(Map.Entry<String,Integer> entry : resumen.entrySet()) {					
					out.printf("%s|%s\n" , entry.getValue() , obtenerParametroDescropcionParamet(keyUsu, entry.getKey() ));					
				}
				
			}						
			out.println();
			out.println();
			out.println("2. INCONSISTENCIAS A NIVEL DETALLE")  ;
			out.println();
			out.println("NÚMERO DE OPERACIÓN|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CÓDIGO DE INCONSISTENCIA|DESCRIPCIÓN")  ;
			
			// diff.txt.PAR is read from the dirInconsist prefix, and a missing file stops both
			// reports.
			try (BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist +"diff.txt.PAR")))) {
			String linea ;
			while( (linea = reader.readLine()) !=null ) {
				// After split drops trailing empty fields, an array shorter than 23 elements
				// throws on the printf below.
				String [] campos = linea.split("\\|");				
				out.printf("%s|%s|%s|%s|%s\n",
						campos[7],//Número de Operación
						campos[8],//Campo del registro
						campos[18]+"_"+campos[20]+"_"+campos[21]+"_"+campos[22],//Datos del Comprobante						
						campos[10],//Código Inconsistencias
						obtenerParametroDescropcionParamet(keyUsu, campos[10]));//Descripción del Error													
			} 
			
			reader.close();
			}
			// Closing out flushes the parametric report to disk.
			out.close();
		}
				
		catch (FileNotFoundException e) {				
			e.printStackTrace();				
			throw e;
		} catch (IOException e) {				
			e.printStackTrace();				
			throw e;
		} catch (Exception e) {			
			e.printStackTrace();				
			throw e;
		}		
		
		// The functional report is written only when the parametric one has finished without
		// error.
		try (PrintWriter out = new PrintWriter(new FileWriter(new File(rutaFuncional)))) {
			out.println("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES");
			out.println(); // esto en el txt brinca una linea
			out.println("REPORTE DE INCONSISTENCIAS") ;
				
			out.println("Datos del contribuyente");
			out.printf("Número de RUC        : %s \n" , keyUsu.getNumRuc() )  ;
			out.printf("Nombre o Razón Social: %s \n" , NOM_RUC  )  ;	
			
			out.println(); // esto en el txt brinca una linea
			out.println("Datos del archivo con inconsistencias") ;
			out.println();
			
			out.printf("Periodo                        : %s \n" , keyUsu.getPerTribu() )  ;
			out.printf("Registro                       : %s \n" , keyUsu.getCodLibro() + " - RCE" ) ;
			out.printf("Nro. de Ticket                 : %s \n" , numTicket )  ;
			out.printf("Fecha y hora de generación     : %s \n" , LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))   )  ;
			out.printf("Cantidad de filas validadas    : %d \n" , validas ) ;
			out.printf("Cantidad de inconsistencias    : %d \n" , incFun)    ;
			out.println();
			out.println();				
			out.println("A continuación, se muestra el detalle de las inconsistencias.");
			out.println();
			out.println("1. INCONSISTENCIAS A NIVEL RESUMEN") ;
			out.println();
			out.println("Cantidad|Descripción") ;
					
			
			//LEER resumen de DB
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "2");					
			// Tipo "2" selects the functional counts.
			if(resumen.size() > 0 ){							
				for(Map.Entry<String,Integer> entry : resumen.entrySet()) {							
					out.printf("%s|%s\n" , entry.getValue() , obtenerParametroDescripcFuncional(keyUsu, entry.getKey() ));							
				}							
			}
						
			out.println();
			out.println(); //salta dos lineas
			out.println("2. INCONSISTENCIAS A NIVEL DETALLE")  ;
			out.println();
			out.println("NÚMERO DE OPERACIÓN|CAMPO DE REGISTRO|TIPO CP|SERIE CP|NÚMERO CP|FECHA DE EMISIÓN CP|TIPO DE DOC. DEL PROVEEDOR|NÚMERO DE DOC. DEL PROVEEDOR|APELLIDOS Y NOMBRES O RAZÓN SOCIAL DEL PROVEEDOR|CÓDIGO DE INCONSISTENCIA|VALOR DE INCONSISTENCIA|MENSAJE|SEMÁFORO DE INCONSISTENCIA") ;
			String clase = "";				

			// diff.txt.FUN has to exist under dirInconsist, or the method stops with
			// FileNotFoundException.
			try (BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist +"diff.txt.FUN")))) {
			String linea ;
			while( (linea = reader.readLine()) !=null ) {
				String [] campos = linea.split("\\|");				
				// A line needs 24 fields because field 23 is printed.
				clase = campos[12].equals("1") ? "Rojo" : "Ambar";
	
				
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s\n",
						campos[7],//Número de Operación
						campos[8],//Campo del registro
						campos[20],//Tipo CP
						campos[21],//Serie CP
						campos[22],//Numero CP
						campos[23],//Fecha de Emisión CP
						campos[17],//Tipo Doc Identidad Proveedor
						campos[18],//Num Doc Identidad Proveedor
						campos[19],//nom_razsocial_proveedor
						campos[10],//Código Inconsistencias
						campos[11],//Valor de referencia
						obtenerParametroDescripcFuncional(keyUsu, campos[10]),//Descripción del Error
						clase);																	
			}			
			reader.close();			
			}
		
			
			// Each list entry adds one row, and a null class code throws NullPointerException.
			for (InconsistRCE in : listInconsist) {
				clase = in.getCod_clase().equals("1") ? "Rojo" : "Ambar";
				
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s\n" ,		
							in.getNum_operacion() ,// nro ope
							in.getNum_registro(),//campo
							"",//tipo cp
							"",// serie cp
							"",//num cp
							"",//Fecha de Emisión CP falta
							"",//Tipo Doc Identidad Proveedor
							"",//Num Doc Identidad Proveedor
							"",//nom_razsocial_proveedor
							 in.getCod_inconsis(),//codigo error
							 in.getMto_val_inconsis(),//valor inconsis
							 obtenerParametroDescripcFuncional(keyUsu, in.getCod_inconsis() ),//mensaje
							 clase);
				
			}
			
			out.close();
			}			
		catch (FileNotFoundException e) {			
			e.printStackTrace();
			throw e;
		} catch (IOException e) {			
			e.printStackTrace();
			throw e;
		} catch (Exception e) {		
			e.printStackTrace();
			throw e;
		}
						
		// The zip name replaces txt or TXT, and zip errors are only printed by agregaZipear.
		agregaZipear(keyUsu, numTicket , nombreArchivo.replace("txt", "zip").replace("TXT", "zip")) ;
	}

	/**
	 * Another copy of the direct report writer, with the same layout as the PreliminarRC and
	 * PreliminarNoDom methods.
	 */
	@SuppressWarnings("resource")
	@Override
	public void descargarArchivoReporteInconsisAjustPosteriores(KeyUsu keyUsu, String dirInconsist,
			List<InconsistRCE> listInconsist,String numTicket, String nombreArchivo, Integer validas, Integer incPar,
			Integer incFun, String NOM_RUC, Integer totalFilas, Integer totalFilaErrores) throws Exception {
		// Same ticket path and "1/" subfolder as agregaZipear.
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket) + "1/";		
		String rutaParametrico= fileFullPath + "REPORTE_PARAMETRICA.txt";
		String rutaFuncional= fileFullPath + "REPORTE_FUNCIONAL.txt";
		
		// Missing parent folders are created before the reports are opened.
		File f=new File( fileFullPath.trim());    
		if( !f.exists())   {
			f.mkdirs();  
		}  
		
		//esto crea el archivo en la ra{iz del directorio indicado
		try (PrintWriter out = new PrintWriter(new FileWriter(new File(rutaParametrico)))) {
				
			out.println("REPORTE DE INCONSISTENCIA PARAMÉTRICAS");			
			out.println() ;
			
			out.println("Datos del contribuyente");
			out.printf("Número de RUC        : %s \n" , keyUsu.getNumRuc() )  ;
			out.printf("Nombre o Razón Social: %s \n" , NOM_RUC  )  ;	
			out.println();
			out.println("Datos del archivo con inconsistencias");
			out.println();
			out.printf("Periodo                        : %s \n" , keyUsu.getPerTribu() )  ;
			out.printf("Registro                       : %s \n" , keyUsu.getCodLibro() + " - RCE" ) ;
			out.printf("Nombre del archivo validado    : %s \n" , nombreArchivo )  ;
			out.printf("Fecha y hora de generación     : %s \n" , LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))   )  ;
			out.printf("Nro. de Ticket                 : %s \n" , numTicket )  ;
			out.printf("Cantidad de filas              : %s \n" , totalFilas )  ;
			out.printf("Cantidad de filas validas      : %s \n" , validas )  ;
			out.printf("Cantidad de filas con errores  : %s \n" , totalFilaErrores  )  ;
			out.printf("Cantidad de inconsistencias    : %s \n" , incPar )  ;
			out.println();

			
			out.println(); // esto en el txt salta otra linea
			out.println("Estimado contribuyente, se muestran algunas inconsistencias que presenta su archivo.");
			out.println();
			out.println("1. INCONSISTENCIAS A NIVEL RESUMEN") ;
			out.println();
			out.println("Cantidad|Descripción") ;
			
			
			//LEer resumen db
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "1");
			// The DAO counts fill the summary, independent of the detail file below.
			if(resumen.size() > 0){							
				for(Map.Entry<String,Integer> entry : resumen.entrySet()) {					
					out.printf("%s|%s\n" , entry.getValue() , obtenerParametroDescropcionParamet(keyUsu, entry.getKey() ));					
				}
				
			}						
			out.println();
			out.println();
			out.println("2. INCONSISTENCIAS A NIVEL DETALLE")  ;
			out.println();
			out.println("NÚMERO DE OPERACIÓN|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CÓDIGO DE INCONSISTENCIA|DESCRIPCIÓN")  ;
			
			// A missing diff.txt.PAR is printed and rethrown, so neither report nor zip is
			// completed.
			try (BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist +"diff.txt.PAR")))) {
			String linea ;
			while( (linea = reader.readLine()) !=null ) {
				// split drops trailing empty fields, so each line must reach index 22.
				String [] campos = linea.split("\\|");				
				out.printf("%s|%s|%s|%s|%s\n",
						campos[7],//Número de Operación
						campos[8],//Campo del registro
						campos[18]+"_"+campos[20]+"_"+campos[21]+"_"+campos[22],//Datos del Comprobante						
						campos[10],//Código Inconsistencias
						obtenerParametroDescropcionParamet(keyUsu, campos[10]));//Descripción del Error													
			} 
			
			reader.close();
			}
			// Closing out flushes the parametric report before the next block.
			out.close();
		}
				
		catch (FileNotFoundException e) {				
			e.printStackTrace();				
			throw e;
		} catch (IOException e) {				
			e.printStackTrace();				
			throw e;
		} catch (Exception e) {			
			e.printStackTrace();				
			throw e;
		}		
		
		// The functional file is created or truncated here.
		try (PrintWriter out = new PrintWriter(new FileWriter(new File(rutaFuncional)))) {
			out.println("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES");
			out.println(); // esto en el txt brinca una linea
			out.println("REPORTE DE INCONSISTENCIAS") ;
				
			out.println("Datos del contribuyente");
			out.printf("Número de RUC        : %s \n" , keyUsu.getNumRuc() )  ;
			out.printf("Nombre o Razón Social: %s \n" , NOM_RUC  )  ;	
			
			out.println(); // esto en el txt brinca una linea
			out.println("Datos del archivo con inconsistencias") ;
			out.println();
			
			out.printf("Periodo                        : %s \n" , keyUsu.getPerTribu() )  ;
			out.printf("Registro                       : %s \n" , keyUsu.getCodLibro() + " - RCE" ) ;
			out.printf("Nro. de Ticket                 : %s \n" , numTicket )  ;
			out.printf("Fecha y hora de generación     : %s \n" , LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))   )  ;
			out.printf("Cantidad de filas validadas    : %d \n" , validas ) ;
			out.printf("Cantidad de inconsistencias    : %d \n" , incFun)    ;
			out.println();
			out.println();				
			out.println("A continuación, se muestra el detalle de las inconsistencias.");
			out.println();
			out.println("1. INCONSISTENCIAS A NIVEL RESUMEN") ;
			out.println();
			out.println("Cantidad|Descripción") ;
					
			
			//LEER resumen de DB
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "2");					
			// The functional summary rows come from tipo "2".
			if(resumen.size() > 0 ){							
				for(Map.Entry<String,Integer> entry : resumen.entrySet()) {							
					out.printf("%s|%s\n" , entry.getValue() , obtenerParametroDescripcFuncional(keyUsu, entry.getKey() ));							
				}							
			}
						
			out.println();
			out.println(); //salta dos lineas
			out.println("2. INCONSISTENCIAS A NIVEL DETALLE")  ;
			out.println();
			out.println("NÚMERO DE OPERACIÓN|CAMPO DE REGISTRO|TIPO CP|SERIE CP|NÚMERO CP|FECHA DE EMISIÓN CP|TIPO DE DOC. DEL PROVEEDOR|NÚMERO DE DOC. DEL PROVEEDOR|APELLIDOS Y NOMBRES O RAZÓN SOCIAL DEL PROVEEDOR|CÓDIGO DE INCONSISTENCIA|VALOR DE INCONSISTENCIA|MENSAJE|SEMÁFORO DE INCONSISTENCIA") ;
			String clase = "";				

			// diff.txt.FUN is read from the same dirInconsist prefix as diff.txt.PAR.
			try (BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist +"diff.txt.FUN")))) {
			String linea ;
			while( (linea = reader.readLine()) !=null ) {
				String [] campos = linea.split("\\|");				
				// The Rojo or Ambar choice depends only on whether field 12 is exactly "1".
				clase = campos[12].equals("1") ? "Rojo" : "Ambar";
	
				
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s\n",
						campos[7],//Número de Operación
						campos[8],//Campo del registro
						campos[20],//Tipo CP
						campos[21],//Serie CP
						campos[22],//Numero CP
						campos[23],//Fecha de Emisión CP
						campos[17],//Tipo Doc Identidad Proveedor
						campos[18],//Num Doc Identidad Proveedor
						campos[19],//nom_razsocial_proveedor
						campos[10],//Código Inconsistencias
						campos[11],//Valor de referencia
						obtenerParametroDescripcFuncional(keyUsu, campos[10]),//Descripción del Error
						clase);																	
			}			
			reader.close();			
			}
		
			
			// List entries follow the file rows, with empty comprobante and provider columns.
			for (InconsistRCE in : listInconsist) {
				clase = in.getCod_clase().equals("1") ? "Rojo" : "Ambar";
				
				out.printf("%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s|%s\n" ,		
							in.getNum_operacion() ,// nro ope
							in.getNum_registro(),//campo
							"",//tipo cp
							"",// serie cp
							"",//num cp
							"",//Fecha de Emisión CP falta
							"",//Tipo Doc Identidad Proveedor
							"",//Num Doc Identidad Proveedor
							"",//nom_razsocial_proveedor
							 in.getCod_inconsis(),//codigo error
							 in.getMto_val_inconsis(),//valor inconsis
							 obtenerParametroDescripcFuncional(keyUsu, in.getCod_inconsis() ),//mensaje
							 clase);
				
			}
			
			out.close();
			}			
		catch (FileNotFoundException e) {			
			e.printStackTrace();
			throw e;
		} catch (IOException e) {			
			e.printStackTrace();
			throw e;
		} catch (Exception e) {		
			e.printStackTrace();
			throw e;
		}
						
		// The zip name is formed by replacing txt and TXT with zip anywhere in the name.
		agregaZipear(keyUsu, numTicket , nombreArchivo.replace("txt", "zip").replace("TXT", "zip")) ;
		
	}

	/**
	 * Writes the parametric report like the other direct writers, but the functional report ends
	 * with the detail header line and no detail rows. This method therefore needs no diff.txt.FUN,
	 * only diff.txt.PAR and the two DAO summaries.
	 */
	@SuppressWarnings("resource")
	@Override
	public void descargarArchivoReporteInconsisAjustPosterioresAnterior(KeyUsu keyUsu, String dirInconsist,
			List<InconsistRCE> listInconsist,String numTicket, String nombreArchivo, Integer validas, Integer incPar,
			Integer incFun, String NOM_RUC, Integer totalFilas, Integer totalFilaErrores) throws Exception {
		// Same ticket path and "1/" subfolder as agregaZipear uses.
		String fileFullPath = ExportarUtil.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket) + "1/";		
		String rutaParametrico= fileFullPath + "REPORTE_PARAMETRICA.txt";
		String rutaFuncional= fileFullPath + "REPORTE_FUNCIONAL.txt";
		
		// The folder is created before the first report is opened.
		File f=new File( fileFullPath.trim());    
		if( !f.exists())   {
			f.mkdirs();  
		}  
		
		//esto crea el archivo en la ra{iz del directorio indicado
		try (PrintWriter out = new PrintWriter(new FileWriter(new File(rutaParametrico)))) {
				
			out.println("REPORTE DE INCONSISTENCIA PARAMÉTRICAS");			
			out.println() ;
			
			out.println("Datos del contribuyente");
			out.printf("Número de RUC        : %s \n" , keyUsu.getNumRuc() )  ;
			out.printf("Nombre o Razón Social: %s \n" , NOM_RUC  )  ;	
			out.println();
			out.println("Datos del archivo con inconsistencias");
			out.println();
			out.printf("Periodo                        : %s \n" , keyUsu.getPerTribu() )  ;
			out.printf("Registro                       : %s \n" , keyUsu.getCodLibro() + " - RCE" ) ;
			out.printf("Nombre del archivo validado    : %s \n" , nombreArchivo )  ;
			out.printf("Fecha y hora de generación     : %s \n" , LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))   )  ;
			out.printf("Nro. de Ticket                 : %s \n" , numTicket )  ;
			out.printf("Cantidad de filas              : %s \n" , totalFilas )  ;
			out.printf("Cantidad de filas validas      : %s \n" , validas )  ;
			out.printf("Cantidad de filas con errores  : %s \n" , totalFilaErrores  )  ;
			out.printf("Cantidad de inconsistencias    : %s \n" , incPar )  ;
			out.println();

			
			out.println(); // esto en el txt salta otra linea
			out.println("Estimado contribuyente, se muestran algunas inconsistencias que presenta su archivo.");
			out.println();
			out.println("1. INCONSISTENCIAS A NIVEL RESUMEN") ;
			out.println();
			out.println("Cantidad|Descripción") ;
			
			
			//LEer resumen db
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "1");
			// The parametric summary rows come from the DAO in map order.
			if(resumen.size() > 0){							
				for(Map.Entry<String,Integer> entry : resumen.entrySet()) {					
					out.printf("%s|%s\n" , entry.getValue() , obtenerParametroDescropcionParamet(keyUsu, entry.getKey() ));					
				}
				
			}						
			out.println();
			out.println();
			out.println("2. INCONSISTENCIAS A NIVEL DETALLE")  ;
			out.println();
			out.println("NÚMERO DE OPERACIÓN|CAMPO DEL REGISTRO|DATOS COMPROBANTE|CÓDIGO DE INCONSISTENCIA|DESCRIPCIÓN")  ;
			
			// dirInconsist needs a trailing separator because the name is appended directly.
			try (BufferedReader reader = new BufferedReader(new FileReader(new File(dirInconsist +"diff.txt.PAR")))) {
			String linea ;
			while( (linea = reader.readLine()) !=null ) {
				// Each line must reach index 22 after split drops trailing empty fields.
				String [] campos = linea.split("\\|");				
				out.printf("%s|%s|%s|%s|%s\n",
						campos[7],//Número de Operación
						campos[8],//Campo del registro
						campos[18]+"_"+campos[20]+"_"+campos[21]+"_"+campos[22],//Datos del Comprobante						
						campos[10],//Código Inconsistencias
						obtenerParametroDescropcionParamet(keyUsu, campos[10]));//Descripción del Error													
			} 
			
			reader.close();
			}
			// Closing out flushes the parametric report.
			out.close();
		}
				
		catch (FileNotFoundException e) {				
			e.printStackTrace();				
			throw e;
		} catch (IOException e) {				
			e.printStackTrace();				
			throw e;
		} catch (Exception e) {			
			e.printStackTrace();				
			throw e;
		}		
		
		// The functional report is written only after the parametric one has succeeded.
		try (PrintWriter out = new PrintWriter(new FileWriter(new File(rutaFuncional)))) {
			out.println("REPORTE DE INCONSISTENCIAS CALCULADAS Y FUNCIONALES");
			out.println(); // esto en el txt brinca una linea
			out.println("REPORTE DE INCONSISTENCIAS") ;
				
			out.println("Datos del contribuyente");
			out.printf("Número de RUC        : %s \n" , keyUsu.getNumRuc() )  ;
			out.printf("Nombre o Razón Social: %s \n" , NOM_RUC  )  ;	
			
			out.println(); // esto en el txt brinca una linea
			out.println("Datos del archivo con inconsistencias") ;
			out.println();
			
			out.printf("Periodo                        : %s \n" , keyUsu.getPerTribu() )  ;
			out.printf("Registro                       : %s \n" , keyUsu.getCodLibro() + " - RCE" ) ;
			out.printf("Nro. de Ticket                 : %s \n" , numTicket )  ;
			out.printf("Fecha y hora de generación     : %s \n" , LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))   )  ;
			out.printf("Cantidad de filas validadas    : %d \n" , validas ) ;
			out.printf("Cantidad de inconsistencias    : %d \n" , incFun)    ;
			out.println();
			out.println();				
			out.println("A continuación, se muestra el detalle de las inconsistencias.");
			out.println();
			out.println("1. INCONSISTENCIAS A NIVEL RESUMEN") ;
			out.println();
			out.println("Cantidad|Descripción") ;
					
			
			//LEER resumen de DB
			Map<String, Integer> resumen = inconsistDAO.resumenInconsistenciaImport(keyUsu, numTicket, "2");					
			// An empty functional summary leaves only the Cantidad|Descripción header.
			if(resumen.size() > 0 ){							
				for(Map.Entry<String,Integer> entry : resumen.entrySet()) {							
					out.printf("%s|%s\n" , entry.getValue() , obtenerParametroDescripcFuncional(keyUsu, entry.getKey() ));							
				}							
			}
						
			out.println();
			out.println(); //salta dos lineas
			out.println("2. INCONSISTENCIAS A NIVEL DETALLE")  ;
			out.println();
			// This header is the last line of the functional report; no detail rows follow it.
			out.println("NÚMERO DE OPERACIÓN|CAMPO DE REGISTRO|TIPO CP|SERIE CP|NÚMERO CP|FECHA DE EMISIÓN CP|TIPO DE DOC. DEL PROVEEDOR|NÚMERO DE DOC. DEL PROVEEDOR|APELLIDOS Y NOMBRES O RAZÓN SOCIAL DEL PROVEEDOR|CÓDIGO DE INCONSISTENCIA|VALOR DE INCONSISTENCIA|MENSAJE|SEMÁFORO DE INCONSISTENCIA") ;
			// Closing out here flushes the header-only detail section to disk.
			out.close();
			}			
		catch (FileNotFoundException e) {			
			e.printStackTrace();
			throw e;
		} catch (IOException e) {			
			e.printStackTrace();
			throw e;
		} catch (Exception e) {		
			e.printStackTrace();
			throw e;
		}
						
		// The zip covers both reports in the working folder, which is then deleted.
		agregaZipear(keyUsu, numTicket , nombreArchivo.replace("txt", "zip").replace("TXT", "zip")) ;
		
	}
	
	
	/**
	 * Builds the same value as the overload that takes a KeyUsu: widths 11, 2, 4 and 10 go to
	 * Utilitario.validaDatoCar, and the results are joined in RUC, type, series, number order.
	 */
	@Override
	public String generarCodCar(String numRuc, String codCp, String numSerie, String numCp) throws Exception {

		String numRucCar =  Utilitario.validaDatoCar(numRuc, 11);
		String codCpCar = Utilitario.validaDatoCar(codCp, 2);
		String numSerieCar = Utilitario.validaDatoCar(numSerie, 4);
		String numCpCar = Utilitario.validaDatoCar(numCp, 10);
		
		return ( numRucCar + codCpCar + numSerieCar + numCpCar);
	}
	
	
}
