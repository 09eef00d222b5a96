package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.PropCompactCasillaDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.PropCompactDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.PropCompactCasillaDAOImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.implement.PropCompactDAOImpl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.PropCompActCasillaRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FabricaServicio;

import persistence.api.sqlite.model.KeyUsu;

public class PropuestaServiceImpl implements PropuestaService {

	private static final Logger LOGGER = Logger.getLogger(PropuestaServiceImpl.class);

	private PropCompactCasillaDAO propCompactCasillaDAO = (PropCompactCasillaDAO) FabricaServicio.instance
			.getBean(PropCompactCasillaDAOImpl.class);

	private PropCompactDAO propCompactDAO = (PropCompactDAO) FabricaServicio.instance
			.getBean(PropCompactDAOImpl.class);

	private void descargarListCasillasToFile(List<PropCompActCasillaRCE> listPropCompActCasillas,
			String rutaFileDestino) {
		StringBuilder sb = new StringBuilder();
		for (PropCompActCasillaRCE item : listPropCompActCasillas) {
			sb.append(item.getNum_ruc()).append("|").append(item.getCod_libro()).append("|").append(item.getCod_car())
					.append("|").append(item.getPer_peri_tributa()).append("|").append(item.getNum_casilla())
					.append("|").append(item.getCod_usuregis()).append("|").append(item.getFec_regis()).append("|")
					.append(item.getCod_usumodif()).append("|").append(item.getFec_modif()).append("\n");
		}
		String data = sb.toString();
		try {
			FileWriter writer = new FileWriter(rutaFileDestino);
			writer.write(data);
			writer.close();
		} catch (IOException e) {
			LOGGER.info("Error descargando datos a archivo", e);
			throw new RuntimeException(e);
		}
	}

	private String descargarCasillasCP(String numTicket, String numRuc, String perPeriodoTributario, String codTipoRegistro,
			String num_ajuste_posterior, String cod_usuregis, String fec_regis, KeyUsu key, String fullPathTicket) throws Exception {
		String select = "SELECT '[NUM_RUC]' NUM_RUC,'[COD_TIPO_REGIST]' COD_TIPO_REGIST, COD_LIBRO,'[NUM_AJUSTE_POSTERIOR]' NUM_AJUSTE_POSTERIOR, '[PER_PERI_TRIBUTA]' PER_PERI_TRIBUTA, COD_CAR, NUM_CASILLA, '[COD_USUREGIS]' COD_USUREGIS, '[FEC_REGIS]' FEC_REGIS , COD_USUMODIF , FEC_MODIF FROM PROPCOMPACTCASILLA ".replace("[COD_TIPO_REGIST]", codTipoRegistro).replace("[COD_USUREGIS]", cod_usuregis).replace("[FEC_REGIS]", fec_regis).replace("[NUM_RUC]", numRuc).replace("[PER_PERI_TRIBUTA]", perPeriodoTributario).replace("[NUM_AJUSTE_POSTERIOR]", num_ajuste_posterior);
		LOGGER.info("select -> " + select);
		return descargarDataToFileCasillasCP(numTicket, select, "migrarCasillasCP", key, fullPathTicket);
	}

	private String descargarPropCompLib(String numTicket, String numRuc, String perPeriodoTributario, String codTipoRegistro,
			String num_ajuste_posterior, String cod_usuregis, String fec_regis, KeyUsu key, String fullPathTicket) throws Exception {
		String select = "SELECT NUM_RUC, '[COD_TIPO_REGIST]' COD_TIPO_REGIST,COD_LIBRO,'[NUM_AJUSTE_POSTERIOR]' NUM_AJUSTE_POSTERIOR, COD_CAR, COD_TIPO_CDP, NUM_SERIE_CDP, NUM_CDP, FEC_EMISION, FEC_VENC_PAG, NUM_CPD_RANG_FINAL, COD_TIPO_DOC_IDENT_PROVEEDOR, NUM_DOC_IDENTIDAD_PROVEEDOR, NOM_RAZSOCIAL_PROVEEDOR, COD_TIPO_CARGA, COD_SITUACION , COD_MONEDA, COD_ESTADO_COMPROBANTE,IND_OPER_GRATUITA , COD_TIPO_NOTA, IND_EDITABLE, PER_PERI_TRIBUTA, NUM_INCONSISTENCIAS, IND_INF_INCOMPLETA, IND_MODIFICADO_CONTRIBUYENTE, PLAZO_VISUALIZACION , IND_DETRACCION ,COD_CIIU, DES_CIIU, PORC_PARTICIPACION, COD_BBSS , COD_ID_PROYECTO, ANN_CDP, COD_DEP_ADUANERA, IND_FUENTE_CP , LIST_COD_INCONSISTENCIAS , LIS_NUM_CASILLA, POR_TASA_RETENCION, NUM_TICKET ,NUM_OPERACION, NUM_REGISTRO, NOM_ARCHIVO, DES_MENSAJE , IND_CARGA_TIPO_CAMBIO , MTO_CAMBIO_MONEDA_EXTRANJERA, MTO_CAMBIO_MONEDA_DOLARES, MTO_TIPO_CAMBIO, MTO_BI_GRAVADA_DG , MTO_IGV_DG, MTO_BI_GRAVADA_DGNG ,MTO_IGV_DGNG , MTO_BI_GRAVADA_DNG, MTO_IGV_DNG ,MTO_VALOR_ADQ_NG , MTO_ICBP, MTO_OTROS_TRIB ,MTO_TOTAL_CP, MTO_ISC, MTO_IMB, POR_TASA_IGV, DES_CAMPO_LIBRE_1, DES_CAMPO_LIBRE_2, DES_CAMPO_LIBRE_3, DES_CAMPO_LIBRE_4, DES_CAMPO_LIBRE_5, DES_CAMPO_LIBRE_6 ,  DES_CAMPO_LIBRE_7 , DES_CAMPO_LIBRE_8 , DES_CAMPO_LIBRE_9, DES_CAMPO_LIBRE_10, DES_CAMPO_LIBRE_11, DES_CAMPO_LIBRE_12, DES_CAMPO_LIBRE_13, DES_CAMPO_LIBRE_14, DES_CAMPO_LIBRE_15,  DES_CAMPO_LIBRE_16 , DES_CAMPO_LIBRE_17, DES_CAMPO_LIBRE_18, DES_CAMPO_LIBRE_19, DES_CAMPO_LIBRE_20, DES_CAMPO_LIBRE_21, DES_CAMPO_LIBRE_22, DES_CAMPO_LIBRE_23, DES_CAMPO_LIBRE_24, DES_CAMPO_LIBRE_25, DES_CAMPO_LIBRE_26, DES_CAMPO_LIBRE_27, DES_CAMPO_LIBRE_28 , DES_CAMPO_LIBRE_29, DES_CAMPO_LIBRE_30, DES_CAMPO_LIBRE_31, DES_CAMPO_LIBRE_32, DES_CAMPO_LIBRE_33, DES_CAMPO_LIBRE_34, DES_CAMPO_LIBRE_35, DES_CAMPO_LIBRE_36, DES_CAMPO_LIBRE_37, DES_CAMPO_LIBRE_38, DES_CAMPO_LIBRE_39, '[COD_USUREGIS]' COD_USUREGIS, '[FEC_REGIS]' FEC_REGIS, NULL AS COD_USUMODIF, NULL AS FEC_MODIF FROM PROPCOMPACT WHERE NUM_RUC = '[NUM_RUC]' AND PER_PERI_TRIBUTA = '[PER_PERI_TRIBUTA]' and COD_SITUACION = '1' and IND_INCLU_EXCLU_CAR = '2' ".replace("[COD_TIPO_REGIST]", codTipoRegistro).replace("[COD_USUREGIS]", cod_usuregis).replace("[FEC_REGIS]", fec_regis).replace("[NUM_RUC]", numRuc).replace("[PER_PERI_TRIBUTA]", perPeriodoTributario).replace("[NUM_AJUSTE_POSTERIOR]", num_ajuste_posterior);
		return descargarDataToFilePropCompLib(numTicket, select, "migrarPropCompLib", key, fullPathTicket);
	}

	private String descargarDataToFile(String numTicket, String query, String nameFileDestino) throws Exception {
		try {
			LOGGER.info("<<descargarToFile() - " + nameFileDestino + ">> INICIA DESCARGA ARCHIVO");
			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setNombreArchivo(nameFileDestino);
			archivo.setTipoArchivo("Txt");
			String rutaDescarga = ExportarUtil.descargarArchivoPorCMD(archivo, query, false);
			LOGGER.info("<<descargarToFile() - " + nameFileDestino + ">> FINALIZA DESCARGA ARCHIVO");
			return rutaDescarga;
		} catch (Exception e) {
			LOGGER.error("Error descargando archivo::" + nameFileDestino, e);
			throw e;
		}
	}

	private String descargarDataToFileCasillasCP(String numTicket, String query, String nameFileDestino, KeyUsu key, String fullPathTicket) throws Exception {
		try {
			LOGGER.info("<<descargar - " + nameFileDestino + ">> INICIA DESCARGA ARCHIVO");
			String rutaDescarga = fullPathTicket.replaceAll("\\\\", "/") + nameFileDestino+".txt";
			propCompactCasillaDAO.downloadBatchFile(key, rutaDescarga, query);
			LOGGER.info("<<descargar - " + rutaDescarga + ">> FINALIZA DESCARGA ARCHIVO");
			return rutaDescarga;
		} catch (Exception e) {
			LOGGER.error("Error descargando archivo::" + nameFileDestino, e);
			throw e;
		}
	}

	private String descargarDataToFilePropCompLib(String numTicket, String query, String nameFileDestino, KeyUsu key, String fullPathTicket) throws Exception {
		try {
			LOGGER.info("<<descargar - " + nameFileDestino + ">> INICIA DESCARGA ARCHIVO");
			String rutaDescarga = fullPathTicket.replaceAll("\\\\", "/") + nameFileDestino+".txt";
			propCompactDAO.downloadBatchFile(key, rutaDescarga, query);
			LOGGER.info("<<descargar - " + rutaDescarga + ">> FINALIZA DESCARGA ARCHIVO");
			return rutaDescarga;
		} catch (Exception e) {
			LOGGER.error("Error descargando archivo::" + nameFileDestino, e);
			throw e;
		}
	}

}
