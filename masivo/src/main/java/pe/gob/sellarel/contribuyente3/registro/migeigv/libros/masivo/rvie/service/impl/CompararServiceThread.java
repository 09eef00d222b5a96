/*
 * Runs one comparison job for a ticket, between proposed and loaded sales vouchers, on its own
 * thread. It reads and then deletes params.prop, marks the process row as "02", exports
 * COMPCOMPARA to diff.txt and writes prop.properties. It then runs the external
 * "valida-parametrico" and "wc" commands and loads the functional inconsistencies they produce.
 * Java-side checks are added next, and the final status is set to "03" or "04" depending on
 * whether functional comparison inconsistencies of type "5" exist. After the report download it
 * deletes the COMPCOMPARA rows and the preliminary type "5" inconsistencies. NOM_RUC,
 * COD_TIPO_CDP_NOTA_CREDITO, CONTABILIDAD and USUARIO_SOL are null until CompararPropuestaCPP
 * reads them from params.prop.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.io.File;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.util.validaciones.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.DBConex;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.validador.parametrico.rvie.model.Inconsist;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.PropComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompCompara;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.InconsistDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.PropCompDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CompComparaDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.InconsistDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ProcMasivoDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.PropCompDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExecuteComand;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Parametros;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.ValidacionDataArchivoPlano;

import persistence.api.sqlite.model.KeyUsu;

public class CompararServiceThread implements Runnable{

	private static final Logger LOGGER = LoggerFactory.getLogger(CompararServiceThread.class);
	private CompCompara compCompara = FabricaServicio.instance.getBean(CompComparaDAOImpl.class);
	private GeneralService generalService = FabricaServicio.instance.getBean(GeneralServiceImpl.class);
	private InconsistDAO inconsistDAO = FabricaServicio.instance.getBean(InconsistDAOImpl.class);
	private ProcMasivoDAO procMasivoDAO = FabricaServicio.instance.getBean(ProcMasivoDAOImpl.class);
	private PropCompDAO propCompDAO = FabricaServicio.instance.getBean(PropCompDAOImpl.class);
	

	private KeyUsu keyUsu;
	private File fileExport;
	private String numTicket;
	private String NOM_RUC;
	private String COD_TIPO_CDP_NOTA_CREDITO;
	private String CONTABILIDAD;
	private String USUARIO_SOL;
	/**
	 * The first column is the literal '0', followed by the COMPCOMPARA columns in a fixed order.
	 * descargarArchivoPorCMD writes the result to diff.txt, which is then passed to the
	 * "valida-parametrico" command.
	 */
	private static  String QUERY_CMP_TOT = "SELECT '0',"
		    + "NUM_RUC, NOM_RAZON_SOCIAL, PER_PERI_TRIBUTA, COD_CAR, FEC_EMISION, FEC_VENC_PAG,"
		    + "COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP, NUM_CPD_RANG_FINAL,\r\n" + 
		    "    COD_TIPO_DOC_IDENT,NUM_DOC_IDENTIDAD,NOM_RAZSOCIAL_CLIEN,MTO_VAL_FACT_EXPO,MTO_BI_GRAVADA,MTO_DSCTO_BI,MTO_IGV,"
		    + "MTO_DSCTO_IGV,MTO_EXONERADO,"
		    + "\r\n" + 
		    "    MTO_INAFECTO,MTO_ISC,MTO_BI_IVAP,MTO_IVAP,MTO_ICBP,MTO_OTROS_TRIB,MTO_TOTAL_CP,COD_MONEDA,MTO_TIPO_CAMBIO,FEC_EMISION_MOD,COD_TIPO_CDP_MOD,NUM_SERIE_CDP_MOD,"
		    + "\r\n" + 
		    "    NUM_CDP_MOD,COD_ID_PROYECTO, DES_CAMPO_LIBRE_1,DES_CAMPO_LIBRE_2,DES_CAMPO_LIBRE_3,DES_CAMPO_LIBRE_4,DES_CAMPO_LIBRE_5,DES_CAMPO_LIBRE_6,"
		    + "DES_CAMPO_LIBRE_7,"
		    + "\r\n" + 
		    "    DES_CAMPO_LIBRE_8, DES_CAMPO_LIBRE_9,DES_CAMPO_LIBRE_10, DES_CAMPO_LIBRE_11, DES_CAMPO_LIBRE_12, DES_CAMPO_LIBRE_13, \r\n" + 
		    "    DES_CAMPO_LIBRE_14, DES_CAMPO_LIBRE_15, DES_CAMPO_LIBRE_16, DES_CAMPO_LIBRE_17\r\n"
		    + "  FROM COMPCOMPARA;";
	
	
	
	
	public CompararServiceThread(KeyUsu keyUsu,File fileExport, String numTicket) {
		this.keyUsu = keyUsu;
		this.fileExport = fileExport;
		this.numTicket = numTicket;
	}
	

	/**
	 * Only delegates and logs; all errors are handled inside CompararPropuestaCPP, so nothing
	 * escapes the thread.
	 */
	@Override
	public void run() {
		LOGGER.debug(">>>>>>>>RUN");
		CompararPropuestaCPP();
		LOGGER.debug(">>>>>>>>FIN RUN");
	}
	
	
	/**
	 * Every exception is caught, printed and the process row marked "11" (finalizado por error del
	 * sistema); the temporary tables are not cleared.
	 */
	public void CompararPropuestaCPP() {
		try {
			LocalDateTime fecha = LocalDateTime.now();
			LOGGER.info("Hora inicio = " + fecha);

			LOGGER.info("<<COMPARAR CP - VENTAS>> INICIO PROCESO>>");
			String fileFullPath = ExportarUtil
					.crearDirectorioTicket(keyUsu.getNumRuc(), keyUsu.getCodLibro(), keyUsu.getPerTribu(), numTicket)
					.replace("\\", "/");

			// params.prop must be read before the delete below, because the file is gone once the
			// delete succeeds.
			Map<String, String> parametros = ExportarUtil
					.leerParametros(fileFullPath+"params.prop");
			NOM_RUC = parametros.get("NOM_RUC");
			COD_TIPO_CDP_NOTA_CREDITO = parametros.get("COD_TIPO_CDP_NOTA_CREDITO");
			CONTABILIDAD = parametros.get("CONTABILIDAD");
			USUARIO_SOL	= parametros.get("USUARIO_SOL");
			
			File paramsProp=new File(fileFullPath+"params.prop");
			paramsProp.delete();

			// The zip name is built by filling the placeholders. For example, RUC "20100000001"
			// and period "202403" give "LE20100000001202403" followed by the fixed rest of the
			// text.
			String nombre ="LE<NUM_RUC><ANIO><MES>0014040002COM2.zip";
			nombre = nombre.replace("<NUM_RUC>",keyUsu.getNumRuc()  );
			nombre = nombre.replace("<ANIO><MES>", String.valueOf(keyUsu.getPerTribu()));
			
            ProcMasivo procesoMasi = new ProcMasivo();
            procesoMasi.setNum_ruc(keyUsu.getNumRuc());
            // If perTribu is not numeric, parseInt throws and control passes to the catch block,
            // which marks the row "11".
            procesoMasi.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
            procesoMasi.setNum_ticket(numTicket);
            procesoMasi.setNom_arch_impor(nombre);
            procesoMasi.setFec_carg_impor(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            procesoMasi.setCod_esta_proceso("02");
            procesoMasi.setFec_inicio_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
            // Status "02" and the start time are written before the export and the external
            // commands run.
            procMasivoDAO.actualizar(keyUsu, procesoMasi);
			
			
			ExportarUtil.descargarArchivoPorCMD(fileFullPath+"diff.txt", QUERY_CMP_TOT, this.keyUsu);
            
            // Written as KEY=VALUE lines to prop.properties in the same ticket directory as
            // diff.txt.
            List<String> params =  new ArrayList<>(); 
            params.add("NUM_RUC="+this.keyUsu.getNumRuc() );
            params.add("PER_PERI_TRIBUTA="+this.keyUsu.getPerTribu() );
            params.add("NOM_EMPL="+ this.NOM_RUC);
            params.add("NUM_TICKET="+this.numTicket);
            params.add("MONEDA_CONTA="+this.CONTABILIDAD);
            params.add("TASA_MONTO_IGV="+Parametros.TASA_MONTO_IGV);
            params.add("USUARIO_SOL="+USUARIO_SOL);
            /*path ventas*/
            String rutaBd = DBConex.obtenerRutaBD(this.keyUsu.getNumRuc(), this.keyUsu.getCodLibro(), this.keyUsu.getPerTribu());
			params.add("RUTA_SQLITE="+rutaBd);
			params.add("CIIU="+Parametros.CIIU);
			params.add("ESTABTRIBU="+Parametros.ESTABTRIBU);
			ExportarUtil.descargarListaArchivo(params, fileFullPath+"prop.properties");
			LOGGER.info("1. ejecuta validaciones parametricas con c++.");
            Integer TOT_INC=0;
            Integer TOT_INC_FUN=0;
            Integer TOT_COMP_EXI_VAL=0;
            // If the validator fails, the .LIB and .FUN files are not counted, both counters stay
            // 0 and nothing is loaded into INCONSIST.
            boolean ejecutado = ExportarUtil.ejecutarCMDAppMige("valida-parametrico", new String[] {fileFullPath,"diff.txt","5","3"});
            if(ejecutado) {
                ejecutado = ExportarUtil.ejecutarCMDAppMige("wc", new String[] {fileFullPath+"diff.txt.LIB"});
                if(ejecutado) {
                    // ExecuteComand.RESPONSE holds the output of the last command run. Output that
                    // is not an integer makes parseInt throw, which ends in the catch block.
                    TOT_COMP_EXI_VAL=Integer.parseInt(ExecuteComand.RESPONSE);//parsear
                }
                ejecutado = ExportarUtil.ejecutarCMDAppMige("wc", new String[] {fileFullPath+"diff.txt.FUN"});
                if(ejecutado) {
                	TOT_INC_FUN=TOT_INC_FUN+Integer.parseInt(ExecuteComand.RESPONSE);//parsear
                	// The .FUN file is loaded into INCONSIST only when its line count is above
                	// zero.
                	if(TOT_INC_FUN>0)
                		ExportarUtil.cargarArchivoPorCMD(fileFullPath+"diff.txt.FUN", this.keyUsu, "INCONSIST", null,"list" );
                }
            }
            
            // listInconsistCalculadas collects the Java-side checks 115, 103, 105 and 108 so they can be
            // inserted in one batch.
            List<Inconsist> listInconsistCalculadas = new ArrayList<>();
            Integer countCP = 0;
            // Each check runs its own query and appends any findings to listInconsistCalculadas;
            // checks 115 and 103 run every time.
            List<PropComp> listaInconsistencia115 = propCompDAO.listaPropuestaInconsistencia115Compara(this.keyUsu);
			ValidacionDataArchivoPlano.validaFuncional_cod115( this.keyUsu, listaInconsistencia115, listInconsistCalculadas, this.numTicket, false, USUARIO_SOL);
		
			List<PropComp> listaInconsistencia103 = propCompDAO.listaPropuestaInconsistencia103Compara(this.keyUsu);
			ValidacionDataArchivoPlano.validaFuncional_cod103( this.keyUsu, listaInconsistencia103, listInconsistCalculadas, this.numTicket, false, USUARIO_SOL);
			
			// countCP is also passed to the report later, so it is kept even when it is 0 and
			// check 105 is skipped.
			countCP = propCompDAO.diferenciaPropuestaInconsistencia105Compara( this.keyUsu);
			if (countCP > 0) {
				ValidacionDataArchivoPlano.validaFuncional_cod105( this.keyUsu, countCP, listInconsistCalculadas, "", false);
			}
	
			BigDecimal dif = propCompDAO.diferenciaPropuestaInconsistencia108Compara( this.keyUsu);
			// Check 108 runs only when the difference is strictly positive; zero or negative
			// differences add nothing.
			if (dif.compareTo(new BigDecimal(0))>0) {
				ValidacionDataArchivoPlano.validaFuncional_cod108( this.keyUsu, dif, listInconsistCalculadas, "", false);
			}
			if (listInconsistCalculadas.size() > 0) {
				inconsistDAO.insertar( this.keyUsu, listInconsistCalculadas);
			}
            TOT_INC_FUN += listInconsistCalculadas.size();
            // This list, not the counters above, decides the final status and is also what the
            // report receives.
            List<Inconsist> listInconsist =inconsistDAO.listaInconsistenciaPorTipo( this.keyUsu, String.valueOf(ConstantesFormulario.COD_INCONSISTENCIA_FUNCIONAL_COMPARACION),"5");
            
            procesoMasi.setCod_esta_proceso("04");
            // Status ends as "04" when no type "5" functional comparison inconsistency is found,
            // and "03" otherwise.
            if (listInconsist.isEmpty()) {
            	procesoMasi.setCod_esta_proceso("04");
            }else {
            	procesoMasi.setCod_esta_proceso("03");
            }
            procesoMasi.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procesoMasi.setCod_usumodif(this.keyUsu.getNumRuc());
			procesoMasi.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			procMasivoDAO.actualizar(this.keyUsu, procesoMasi);
            
            LOGGER.info("<<COMPARAR CP - VENTAS>> DESCARGA DE REPORTE");
            // The report is built from listInconsist and countCP after the final status has been
            // saved.
            generalService.descargarArchivoReporteObsComparar(keyUsu, listInconsist, this.numTicket, nombre, this.NOM_RUC, countCP);

           		
			LOGGER.info("<<COMPARAR CP - VENTAS>> PROCESO FINALIZADO");
			// These deletes run only when every earlier step succeeded.
			compCompara.eliminar(keyUsu);
			inconsistDAO.eliminaMasivoPreliminar(keyUsu, "5");

			LocalDateTime horaFin = LocalDateTime.now();
			LOGGER.info("Hora fin = " + horaFin);
		} catch (Exception e) {
			e.printStackTrace();
			// The row is updated through a new ProcMasivo that carries only the ticket, the status
			// and the end time. The nested try prints a failure of this update instead of letting
			// it escape run().
			try {
				ProcMasivo procesoMasi = new ProcMasivo();
				procesoMasi.setNum_ticket(numTicket);
				procesoMasi.setCod_esta_proceso("11");
				procesoMasi.setFec_fin_proceso(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				procMasivoDAO.actualizar(keyUsu, procesoMasi);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	

	

}
