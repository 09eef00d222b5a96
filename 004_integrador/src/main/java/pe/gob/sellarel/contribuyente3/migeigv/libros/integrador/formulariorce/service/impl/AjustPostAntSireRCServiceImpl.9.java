package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IAjustePosteriorRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostNDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPANDRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPagRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostPasRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CompAjustPostRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.VariablesGlobales;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.AjustPostAntSireRCService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Loads the rows of one import into five adjustment tables for the current period. Each row goes
 * to the table chosen by its adjustment type, and the period's old rows are replaced.
 */
public class AjustPostAntSireRCServiceImpl implements AjustPostAntSireRCService {

	/**
	 * The DAO is created once per service instance. Every delete and bulk insert below goes
	 * through this one object.
	 */
	private IAjustePosteriorRCEDAO ajustePosteriorDAO = PersistenciaFactory.crearAjustePosteriorRCEDAO();

	/**
	 * Each INFO element is one positional row of at least 312 cells (indices 0 to 311) for the
	 * types handled below. Returns true on success and never returns false; any parse or DAO
	 * failure is rethrown to the caller.
	 */
	@Override
	public boolean migrarComprobantesAjusPost (List<String[]> INFO) throws Exception {
		try {
			// There is one list per target table. All rows are parsed and held in memory before
			// the first insert, so memory grows with the size of INFO.
			List<CompAjustPostRCE> listaComAjusPos = new ArrayList<>();
	    	List<CompAjustPostNDRCE> listaComAjusPosND = new ArrayList<>();
	    	List<CompAjustPostPANDRCE> listaComAjusPosPAND = new ArrayList<>();
	    	List<CompAjustPostPagRCE> listaComAjusPosPAg = new ArrayList<>();
	    	List<CompAjustPostPasRCE> listaComAjusPosPAs = new ArrayList<>();
	    	
	    	
	    	List<String[]> listaInfo = new ArrayList<>();
	    	
			// periodo scopes both the deletes and the inserts. It comes from global state, so it
			// must be set before this method runs.
			final String numRuc = IntegradorDesktopApp.numRuc;
			final String periodo = VariablesGlobales.periodo;
			// This book code is stamped on every record of all five kinds. It is never read from
			// the row.
			final String cod_libro = "080400";
	    	// The deletes run before the emptiness check and before any row is parsed. A call with
	    	// an empty INFO therefore clears all five tables for the period and inserts nothing.
	    	// An exception thrown later while parsing is raised after these deletes have already
	    	// run.
	    	ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOST(periodo);
	    	ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTND(periodo);
	    	ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTPAG(periodo);
	    	ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTPAS(periodo);
	    	ajustePosteriorDAO.eliminarTodoCOMPAJUSTPOSTPAND(periodo);
	    	
			// The bulk inserts are inside this block, so they only run when INFO has at least one
			// row.
			if (!INFO.isEmpty()) {
				// Rows are not deduplicated here. Two identical rows of the same type become two
				// records in the same list.
				for (String[] item : INFO) {
					
					// Cells 0 to 22 are shared by every type and are read before the switch. Any
					// row therefore needs at least 23 cells, and cells 11 and 12 must parse as
					// integers, even when its type is later skipped. Cells 2 and 23 are never
					// read.
					String num_ajuste_posterior = item[0];
					String num_ruc = item[1];
					String per_tributario = item[3];
					String ind_propuesta_ajuste = item[4];
					String ind_tipo_ajuste_posterior = item[5];
					String cod_car = item[6];
					String cod_tipo_CDP = item[7];
					// Blank series, number, range end and supplier cells become null. Blank cells
					// for the ticket, dates, currency and codes are passed on exactly as read.
					String num_serie_CDP = (Util.isNullorEmptyString(item[8]))? null : item[8];
					String num_CDP = (Util.isNullorEmptyString(item[9]))? null : item[9];
					String num_ticket = item[10];
					// Integer.parseInt has no blank guard here. An empty cell, a decimal such as
					// "1.0", or a value with surrounding spaces throws NumberFormatException,
					// which aborts the whole import.
					Integer num_operacion = Integer.parseInt(item[11]);
					Integer num_registro = Integer.parseInt(item[12]);
					String cod_tipo_carga = item[13];
					String cod_estado_comprobante = item[14];
					String fec_emision = item[15];
					String fec_venc_pag= item[16]; 
					String num_CDP_rango_final= (Util.isNullorEmptyString(item[17]))? null : item[17];
					String cod_tipo_doc_identidad_proveedor= (Util.isNullorEmptyString(item[18]))? null : item[18]; 
					String num_doc_identidad_proveedor= (Util.isNullorEmptyString(item[19]))? null : item[19]; 
					String nom_razon_social_proveedor= (Util.isNullorEmptyString(item[20]))? null : item[20];
					String cod_moneda= item[21];
					// A blank rate becomes BigDecimal.ZERO, and any other text must be a plain
					// decimal. For example, "18.00" parses to 18.00 with scale 2, while "18,00"
					// throws NumberFormatException.
					BigDecimal por_tasaIGV= (Util.isNullorEmptyString(item[22]))? BigDecimal.ZERO : new BigDecimal(item[22]);
					
					
					
					
		    		// The switch compares strings, so a null type cell throws
		    		// NullPointerException. A type other than "1" to "5" matches no case and the
		    		// row is skipped without error.
		    		switch (ind_tipo_ajuste_posterior) {
		    		// Type 1 reads its own block of cells 24 to 84. It also reads cells 309 to
		    		// 311, which every type shares for registration and modification data.
		    		case "1" : {
					// The year cell has no blank guard. It must hold an integer, or the import
					// stops.
					Integer ann_dam_dsi= Integer.parseInt(item[24]);
					BigDecimal mto_bi_gravado_dg= (Util.isNullorEmptyString(item[25]))? BigDecimal.ZERO : new BigDecimal(item[25]);
					BigDecimal mto_igv_ipm_dg= (Util.isNullorEmptyString(item[26]))? BigDecimal.ZERO : new BigDecimal(item[26]);
					BigDecimal mto_bi_gravado_dgng= (Util.isNullorEmptyString(item[27]))? BigDecimal.ZERO : new BigDecimal(item[27]);
					BigDecimal mto_igv_ipm_dgng= (Util.isNullorEmptyString(item[28]))? BigDecimal.ZERO : new BigDecimal(item[28]);
					BigDecimal mto_bi_gravado_dng= (Util.isNullorEmptyString(item[29]))? BigDecimal.ZERO : new BigDecimal(item[29]);
					BigDecimal mto_igv_ipm_dng= (Util.isNullorEmptyString(item[30]))? BigDecimal.ZERO : new BigDecimal(item[30]);
					BigDecimal mto_valor_adq_ng= (Util.isNullorEmptyString(item[31]))? BigDecimal.ZERO : new BigDecimal(item[31]);
					String cod_dam_DsiLc= item[32];
					Integer cod_clasif_BssSss= Integer.parseInt(item[33]);
					// The amount cells in this block follow the same rule: blank becomes zero, and
					// anything else must be a valid decimal.
					BigDecimal mto_imb= (Util.isNullorEmptyString(item[34]))? BigDecimal.ZERO : new BigDecimal(item[34]);
					String cod_car_orig_IndEoI= item[35];
					String ind_detraccion= item[36];
					String cod_tipo_nota= item[37];
					BigDecimal mto_ISC= (Util.isNullorEmptyString(item[38]))? BigDecimal.ZERO : new BigDecimal(item[38]);
					BigDecimal mto_Icbp= (Util.isNullorEmptyString(item[39]))? BigDecimal.ZERO : new BigDecimal(item[39]);
					BigDecimal mto_otros_trib= (Util.isNullorEmptyString(item[40]))? BigDecimal.ZERO : new BigDecimal(item[40]);
					BigDecimal mto_total_CP= (Util.isNullorEmptyString(item[41]))? BigDecimal.ZERO : new BigDecimal(item[41]);
					BigDecimal mto_tipo_cambio= (Util.isNullorEmptyString(item[42]))? BigDecimal.ZERO : new BigDecimal(item[42]);
					String cod_id_proyecto= item[43];
					BigDecimal por_participacion= (Util.isNullorEmptyString(item[44]))? BigDecimal.ZERO : new BigDecimal(item[44]);
					Integer num_inconsistencias= Integer.parseInt(item[45]);
					// Free-text cells 46 to 84 map in order to fields 1 to 39. Blank becomes null,
					// so an empty cell and a missing value are stored the same way.
					String des_campo_libre_1= (Util.isNullorEmptyString(item[46]))? null : item[46];
					String des_campo_libre_2= (Util.isNullorEmptyString(item[47]))? null : item[47];
					String des_campo_libre_3= (Util.isNullorEmptyString(item[48]))? null : item[48];
					String des_campo_libre_4= (Util.isNullorEmptyString(item[49]))? null : item[49];
					String des_campo_libre_5= (Util.isNullorEmptyString(item[50]))? null : item[50];
					String des_campo_libre_6= (Util.isNullorEmptyString(item[51]))? null : item[51];
					String des_campo_libre_7= (Util.isNullorEmptyString(item[52]))? null : item[52];
					String des_campo_libre_8= (Util.isNullorEmptyString(item[53]))? null : item[53];
					String des_campo_libre_9= (Util.isNullorEmptyString(item[54]))? null : item[54];
					String des_campo_libre_10= (Util.isNullorEmptyString(item[55]))? null : item[55];
					String des_campo_libre_11= (Util.isNullorEmptyString(item[56]))? null : item[56];
					String des_campo_libre_12= (Util.isNullorEmptyString(item[57]))? null : item[57];
					String des_campo_libre_13= (Util.isNullorEmptyString(item[58]))? null : item[58];
					String des_campo_libre_14= (Util.isNullorEmptyString(item[59]))? null : item[59];
					String des_campo_libre_15= (Util.isNullorEmptyString(item[60]))? null : item[60];
					String des_campo_libre_16= (Util.isNullorEmptyString(item[61]))? null : item[61];
					String des_campo_libre_17= (Util.isNullorEmptyString(item[62]))? null : item[62];
					String des_campo_libre_18= (Util.isNullorEmptyString(item[63]))? null : item[63];
					String des_campo_libre_19= (Util.isNullorEmptyString(item[64]))? null : item[64];
					String des_campo_libre_20= (Util.isNullorEmptyString(item[65]))? null : item[65];
					String des_campo_libre_21= (Util.isNullorEmptyString(item[66]))? null : item[66];
					String des_campo_libre_22= (Util.isNullorEmptyString(item[67]))? null : item[67];
					String des_campo_libre_23= (Util.isNullorEmptyString(item[68]))? null : item[68];
					String des_campo_libre_24= (Util.isNullorEmptyString(item[69]))? null : item[69];
					String des_campo_libre_25= (Util.isNullorEmptyString(item[70]))? null : item[70];
					String des_campo_libre_26= (Util.isNullorEmptyString(item[71]))? null : item[71];
					String des_campo_libre_27= (Util.isNullorEmptyString(item[72]))? null : item[72];
					String des_campo_libre_28= (Util.isNullorEmptyString(item[73]))? null : item[73];
					String des_campo_libre_29= (Util.isNullorEmptyString(item[74]))? null : item[74];
					String des_campo_libre_30= (Util.isNullorEmptyString(item[75]))? null : item[75];
					String des_campo_libre_31= (Util.isNullorEmptyString(item[76]))? null : item[76];
					String des_campo_libre_32= (Util.isNullorEmptyString(item[77]))? null : item[77];
					String des_campo_libre_33= (Util.isNullorEmptyString(item[78]))? null : item[78];
					String des_campo_libre_34= (Util.isNullorEmptyString(item[79]))? null : item[79];
					String des_campo_libre_35= (Util.isNullorEmptyString(item[80]))? null : item[80];
					String des_campo_libre_36= (Util.isNullorEmptyString(item[81]))? null : item[81];
					String des_campo_libre_37= (Util.isNullorEmptyString(item[82]))? null : item[82];
					String des_campo_libre_38= (Util.isNullorEmptyString(item[83]))? null : item[83];
					String des_campo_libre_39= (Util.isNullorEmptyString(item[84]))? null : item[84];
					// The registering user is always the current session's SOL user, taken from
					// the application. Nothing in the row sets it, so the same file imported by
					// different users stores different values.
					String cod_usuregis= IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					// The registration date is copied as is. A blank cell stays an empty string
					// here, unlike type 3, which turns it into null.
					String fec_regis= item[309]; 
					
					// Only whether cell 310 is blank matters here. When it is filled, the stored
					// modifier is the current session user and the cell's own text is discarded.
					String cod_usumodif= (Util.isNullorEmptyString(item[310]))? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_modif= (Util.isNullorEmptyString(item[311]))? null : item[311];
					
		                          		
								// The builder sets both the row's RUC (cell 1) and the book code.
								// Each finished record is only collected here; nothing reaches the
								// database until the loop ends.
								listaComAjusPos.add(CompAjustPostRCE.builder()
										.num_ajuste_posterior(num_ajuste_posterior)
										.num_ruc(num_ruc)
										.per_peri_tributa(per_tributario)
										.ind_propuesta_ajuste(ind_propuesta_ajuste)
										.ind_tipo_ajuste_posterior(ind_tipo_ajuste_posterior)
										.cod_car(cod_car)
										.cod_tipo_cdp(cod_tipo_CDP)
										.num_serie_cdp(num_serie_CDP)
										.num_cdp(num_CDP)
										.num_ticket(num_ticket)
										.num_operacion(num_operacion)
										.num_registro(num_registro)
										.cod_tipo_carga(cod_tipo_carga)
										.cod_estado_comprobante(cod_estado_comprobante)
										.fec_emision(fec_emision)
										.fec_venc_pag(fec_venc_pag)
										.num_cdp_rango_final(num_CDP_rango_final)
										.cod_tipodocidentidad_proveedor(cod_tipo_doc_identidad_proveedor)
										.num_docidentidad_proveedor(num_doc_identidad_proveedor)
										.nom_razonsocial_proveedor(nom_razon_social_proveedor)
										.cod_moneda(cod_moneda)
										.por_tasa_igv(por_tasaIGV)
										.ann_dam_dsi(ann_dam_dsi)
										.mto_bi_gravado_dg(mto_bi_gravado_dg)
										.mto_igv_ipm_dg(mto_igv_ipm_dg)
										.mto_bi_gravado_dgng(mto_bi_gravado_dgng)
										.mto_igv_ipmd_gng(mto_igv_ipm_dgng) 
										.mto_bi_gravado_dng(mto_bi_gravado_dng)
										.mto_igv_ipm_dng(mto_igv_ipm_dng)
										.mto_valor_adq_ng(mto_valor_adq_ng)
										.cod_dam_dsilc(cod_dam_DsiLc)
										.cod_clasif_bienservic(cod_clasif_BssSss)										
										.mto_imb(mto_imb)
										.cod_car_orig_indeoi(cod_car_orig_IndEoI)
										.ind_detraccion(ind_detraccion)
										.cod_tipo_nota(cod_tipo_nota)  
										.mto_isc(mto_ISC)
										.mto_icbp(mto_Icbp)										
										.mto_otros_trib(mto_otros_trib)
										.mto_total_cp(mto_total_CP)
										.mto_tipo_cambio(mto_tipo_cambio)
										.cod_id_proyecto(cod_id_proyecto)
										.por_participacion(por_participacion)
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
										.des_campo_libre_11(des_campo_libre_11)
										.des_campo_libre_12(des_campo_libre_12)
										.des_campo_libre_13(des_campo_libre_13)
										.des_campo_libre_14(des_campo_libre_14)
										.des_campo_libre_15(des_campo_libre_15)
										.des_campo_libre_16(des_campo_libre_16)
										.des_campo_libre_17(des_campo_libre_17)
										.des_campo_libre_18(des_campo_libre_18)
										.des_campo_libre_19(des_campo_libre_19)
										.des_campo_libre_20(des_campo_libre_20)
										.des_campo_libre_21(des_campo_libre_21)
										.des_campo_libre_22(des_campo_libre_22)
										.des_campo_libre_23(des_campo_libre_23)
										.des_campo_libre_24(des_campo_libre_24)
										.des_campo_libre_25(des_campo_libre_25)
										.des_campo_libre_26(des_campo_libre_26)
										.des_campo_libre_27(des_campo_libre_27)
										.des_campo_libre_28(des_campo_libre_28)
										.des_campo_libre_29(des_campo_libre_29)
										.des_campo_libre_30(des_campo_libre_30)
										.des_campo_libre_31(des_campo_libre_31)
										.des_campo_libre_32(des_campo_libre_32)
										.des_campo_libre_33(des_campo_libre_33)
										.des_campo_libre_34(des_campo_libre_34)
										.des_campo_libre_35(des_campo_libre_35)
										.des_campo_libre_36(des_campo_libre_36)
										.des_campo_libre_37(des_campo_libre_37)
										.des_campo_libre_38(des_campo_libre_38)
										.des_campo_libre_39(des_campo_libre_39)
										.cod_usuregis(cod_usuregis)
										.fec_regis(fec_regis)
										.cod_usumodif(cod_usumodif)
										.fec_modif(fec_modif)
										.cod_libro(cod_libro)
										.build());
		                          		
		                          		
		                          		break;
									}
					              // Type 2 reads cells 85 to 123 plus the shared cells 309 to 311.
					              // It does not use the type 1 block.
					              case "2" : {
					            	  // A blank amount becomes zero. A non-blank amount must parse
					            	  // as a BigDecimal or the import stops.
					            	  BigDecimal mto_valor_adquisiciones= (Util.isNullorEmptyString(item[85]))? BigDecimal.ZERO :new BigDecimal(item[85]);
					            	  BigDecimal mto_otros= (Util.isNullorEmptyString(item[86]))? BigDecimal.ZERO : new BigDecimal(item[86]);
					            	  BigDecimal mto_totalCP= (Util.isNullorEmptyString(item[87]))? BigDecimal.ZERO : new BigDecimal(item[87]);
					            	  String cod_tipo_CpCf= item[88];
					            	  String num_serie_CpCf= item[89];
					            	  // Cells 90, 111 and 112 are parsed as integers with no blank
					            	  // guard, so each must always hold a whole number for type 2
					            	  // rows.
					            	  Integer ann_Dam_Dua= Integer.parseInt(item[90]);
					            	  String num_cp_DocCf= item[91];
					            	  BigDecimal mto_retencion_IGV= (Util.isNullorEmptyString(item[92]))? BigDecimal.ZERO : new BigDecimal(item[92]);
					            	  // This currency comes from cell 93, not from the shared cell
					            	  // 21 used by type 1.
					            	  String codMoneda= item[93];
					            	  BigDecimal mto_tipoCambio= (Util.isNullorEmptyString(item[94]))? BigDecimal.ZERO : new BigDecimal(item[94]);
					            	  String cod_pais_residencia= item[95];
					            	  String des_apeNom_razon_social_sujeto= item[96];
					            	  String des_domicilio= item[97];
					            	  String id_sujeto= item[98];
					            	  String id_beneficiario= item[99];
					            	  String des_apeNom_razon_social_beneficiario= item[100];
					            	  String cod_pais_beneficiario= item[101];
					            	  String des_vinculo= item[102];
					            	  BigDecimal mto_rtaBta= (Util.isNullorEmptyString(item[103]))? BigDecimal.ZERO : new BigDecimal(item[103]);
					            	  BigDecimal mto_deducCosto= (Util.isNullorEmptyString(item[104]))? BigDecimal.ZERO : new BigDecimal(item[104]);
					            	  BigDecimal mto_rtaNeta= (Util.isNullorEmptyString(item[105]))? BigDecimal.ZERO : new BigDecimal(item[105]);
					            	  BigDecimal mto_tasaRetencion= (Util.isNullorEmptyString(item[106]))? BigDecimal.ZERO : new BigDecimal(item[106]);
					            	  BigDecimal mto_imptoRetenido= (Util.isNullorEmptyString(item[107]))? BigDecimal.ZERO : new BigDecimal(item[107]);
					            	  String num_convenio= item[108];
					            	  BigDecimal mto_exoneracionAplicada= (Util.isNullorEmptyString(item[109]))? BigDecimal.ZERO : new BigDecimal(item[109]);
					            	  String cod_tipoRenta= item[110];
					            	  Integer num_modServ= Integer.parseInt(item[111]);
					            	  Integer des_art76= Integer.parseInt(item[112]);
					            	  String des_carOrig= item[113];
					            	  // Free-text cells 114 to 123 map to fields 1 to 10, with
					            	  // blank becoming null.
					            	  String des_campo_libre1= (Util.isNullorEmptyString(item[114]))? null : item[114];
					            	  String des_campo_libre2= (Util.isNullorEmptyString(item[115]))? null : item[115];
					            	  String des_campo_libre3= (Util.isNullorEmptyString(item[116]))? null : item[116];
					            	  String des_campo_libre4= (Util.isNullorEmptyString(item[117]))? null : item[117];
					            	  String des_campo_libre5= (Util.isNullorEmptyString(item[118]))? null : item[118];
					            	  String des_campo_libre6= (Util.isNullorEmptyString(item[119]))? null : item[119];
					            	  String des_campo_libre7= (Util.isNullorEmptyString(item[120]))? null : item[120];
					            	  String des_campo_libre8= (Util.isNullorEmptyString(item[121]))? null : item[121];
					            	  String des_campo_libre9= (Util.isNullorEmptyString(item[122]))? null : item[122];
					            	  String des_campo_libre10= (Util.isNullorEmptyString(item[123]))? null : item[123];
					            	  // As in every branch, the registering user comes from the
					            	  // session and the modifier depends only on whether cell 310
					            	  // is filled.
					            	  String cod_usuregis1= IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					            	  String fec_regis1= item[309];
					            	  String cod_usumodif1= (Util.isNullorEmptyString(item[310]))? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
										String fec_modif1 = (Util.isNullorEmptyString(item[311])) ? null : item[311];
					            	  
					            	  // For this record kind the adjustment number, RUC, CAR code
					            	  // and book code are set at the end of the builder chain.
					            	  // Builder call order does not change the result.
					            	  listaComAjusPosND.add( CompAjustPostNDRCE.builder()
					                  		 .mto_valor_adquisiciones(mto_valor_adquisiciones)
					                  		 .mto_otros(mto_otros)
					                  		 .mto_total_cp(mto_totalCP)
					                  		 .cod_tipo_cpcf(cod_tipo_CpCf)
					                  		 .num_serie_cpcf(num_serie_CpCf)
					                  		 .ann_damdua(ann_Dam_Dua)
					                  		 .num_cp_doccf(num_cp_DocCf)
					                  		 .mto_retencion_igv(mto_retencion_IGV)
					                  		 .cod_moneda(codMoneda)
					                  		 .mto_tipo_cambio(mto_tipoCambio)
					                  		 .cod_pais_residencia(cod_pais_residencia)
					                  		 .des_ape_nomrazonsocial_sujeto(des_apeNom_razon_social_sujeto)
					                  		 .des_domicilio(des_domicilio)
					                  		 .id_sujeto(id_sujeto)
					                  		 .id_beneficiario(id_beneficiario)
					                  		 .des_apenomrazonsocial_beneficiario(des_apeNom_razon_social_beneficiario)
					                  		 .cod_pais_beneficiario(cod_pais_beneficiario)
					                  		 .des_vinculo(des_vinculo)
					                  		 .mto_rtabta(mto_rtaBta)
					                  		 .mto_deduccosto(mto_deducCosto)
					                  		 .mto_rtaneta(mto_rtaNeta)
					                  		 .mto_tasa_retencion(mto_tasaRetencion)
					                  		 .mto_impto_retenido(mto_imptoRetenido)
					                  		 .num_convenio(num_convenio)
					                  		 .mto_exoneracion_aplicada(mto_exoneracionAplicada)
					                  		 .cod_tipo_renta(cod_tipoRenta)
					                  		 .num_modserv(num_modServ)
					                  		 .des_art76(des_art76)
					                  		 .des_carorig(des_carOrig)
					                  		 .des_campo_libre_1(des_campo_libre1)
					                  		 .des_campo_libre_2(des_campo_libre2)
					                  		 .des_campo_libre_3(des_campo_libre3)
					                  		 .des_campo_libre_4(des_campo_libre4)
					                  		 .des_campo_libre_5(des_campo_libre5)
					                  		 .des_campo_libre_6(des_campo_libre6)
					                  		 .des_campo_libre_7(des_campo_libre7)
					                  		 .des_campo_libre_8(des_campo_libre8)
					                  		 .des_campo_libre_9(des_campo_libre9)
					                  		 .des_campo_libre_10(des_campo_libre10)
					                  		 .cod_libro(cod_libro)
					                  		 .num_ajuste_posterior(num_ajuste_posterior)
							   				 .num_ruc(num_ruc)
							   				 .cod_car(cod_car)
				                  		 .build()); 
					              break;
					 	    	}
				                 // Type 3 reads cells 124 to 192 plus the shared cells 309 to 311.
				                 case "3" : {
				                	 String des_CUO= item[124];
				                	 String num_Asiento= item[125];
				                	 // Cells 126 and 142 to 149 are parsed with Integer.parseInt
				                	 // and no blank guard. All nine must be whole numbers for
				                	 // every type 3 row.
				                	 Integer ann_DuaDsi= Integer.parseInt(item[126]);
				                	 // The amounts in cells 127 to 138 default to zero when blank.
				                	 // For example, "" gives 0, and "150.75" gives 150.75.
				                	 BigDecimal mto_BiGravado_DG= (Util.isNullorEmptyString(item[127]))? BigDecimal.ZERO : new BigDecimal(item[127]);
				                	 BigDecimal mto_Igv_IpmDG= (Util.isNullorEmptyString(item[128]))? BigDecimal.ZERO : new BigDecimal(item[128]);
				                	 BigDecimal mto_BiGravado_DGNG= (Util.isNullorEmptyString(item[129]))? BigDecimal.ZERO : new BigDecimal(item[129]);
				                	 BigDecimal mto_Igv_IpmDGNG= (Util.isNullorEmptyString(item[130]))? BigDecimal.ZERO : new BigDecimal(item[130]);
				                	 BigDecimal mto_BiGravado_DNG= (Util.isNullorEmptyString(item[131]))? BigDecimal.ZERO : new BigDecimal(item[131]);
				                	 BigDecimal mto_Igv_IpmDNG= (Util.isNullorEmptyString(item[132]))? BigDecimal.ZERO : new BigDecimal(item[132]);
				                	 BigDecimal mto_Valor_AdqNG= (Util.isNullorEmptyString(item[133]))? BigDecimal.ZERO : new BigDecimal(item[133]);
				                	 BigDecimal mtoISC= (Util.isNullorEmptyString(item[134]))? BigDecimal.ZERO : new BigDecimal(item[134]);
				                	 BigDecimal mtoIcbp= (Util.isNullorEmptyString(item[135]))? BigDecimal.ZERO : new BigDecimal(item[135]);
				                	 BigDecimal mto_Otros_Trib= (Util.isNullorEmptyString(item[136]))? BigDecimal.ZERO : new BigDecimal(item[136]);
				                	 BigDecimal mto_TotalCP= (Util.isNullorEmptyString(item[137]))? BigDecimal.ZERO : new BigDecimal(item[137]); 
				                	 BigDecimal mto_TipoCambio= (Util.isNullorEmptyString(item[138]))? BigDecimal.ZERO : new BigDecimal(item[138]);
				                	 String cod_DuaDsi= item[139];
				                	 // A blank deposit date becomes null. The deposit number in
				                	 // the next cell is kept as read.
				                	 String fec_DepDetraccion= (Util.isNullorEmptyString(item[140]))? null : item[140];
				                	 String num_DepDetraccion= item[141];
				                	 Integer cod_CpReten= Integer.parseInt(item[142]);
				                	 Integer cod_ClasBssSss= Integer.parseInt(item[143]);
				                	 Integer cod_Error1TC= Integer.parseInt(item[144]);
				                	 Integer cod_Error2NoHab= Integer.parseInt(item[145]);
				                	 Integer cod_Error3RenExon= Integer.parseInt(item[146]);
				                	 Integer cod_Error4ProvRUC= Integer.parseInt(item[147]);
				                	 Integer cod_MedioPago= Integer.parseInt(item[148]);
				                	 Integer cod_EstadoComp= Integer.parseInt(item[149]);
				                	 String cod_IdProyecto= item[150];
				                	 // Free-text cells 151 to 192 map to fields 1 to 42, with
				                	 // blank becoming null.
				                	 String des_campolibre1= (Util.isNullorEmptyString(item[151]))? null : item[151];
				                	 String des_campolibre2= (Util.isNullorEmptyString(item[152]))? null : item[152];
				                	 String des_campolibre3= (Util.isNullorEmptyString(item[153]))? null : item[153];
				                	 String des_campolibre4= (Util.isNullorEmptyString(item[154]))? null : item[154];
				                	 String des_campolibre5= (Util.isNullorEmptyString(item[155]))? null : item[155];
				                	 String des_campolibre6= (Util.isNullorEmptyString(item[156]))? null : item[156];
				                	 String des_campolibre7= (Util.isNullorEmptyString(item[157]))? null : item[157];
				                	 String des_campolibre8= (Util.isNullorEmptyString(item[158]))? null : item[158];
				                	 String des_campolibre9= (Util.isNullorEmptyString(item[159]))? null : item[159];
				                	 String des_campolibre10= (Util.isNullorEmptyString(item[160]))? null : item[160];
				                	 String des_campolibre11= (Util.isNullorEmptyString(item[161]))? null : item[161];
				                	 String des_campolibre12= (Util.isNullorEmptyString(item[162]))? null : item[162];
				                	 String des_campolibre13= (Util.isNullorEmptyString(item[163]))? null : item[163];
				                	 String des_campolibre14= (Util.isNullorEmptyString(item[164]))? null : item[164];
				                	 String des_campolibre15= (Util.isNullorEmptyString(item[165]))? null : item[165];
				                	 String des_campolibre16= (Util.isNullorEmptyString(item[166]))? null : item[166];
				                	 String des_campolibre17= (Util.isNullorEmptyString(item[167]))? null : item[167];
				                	 String des_campolibre18= (Util.isNullorEmptyString(item[168]))? null : item[168];
				                	 String des_campolibre19= (Util.isNullorEmptyString(item[169]))? null : item[169];
				                	 String des_campolibre20= (Util.isNullorEmptyString(item[170]))? null : item[170];
				                	 String des_campolibre21= (Util.isNullorEmptyString(item[171]))? null : item[171];
				                	 String des_campolibre22= (Util.isNullorEmptyString(item[172]))? null : item[172];
				                	 String des_campolibre23= (Util.isNullorEmptyString(item[173]))? null : item[173];
				                	 String des_campolibre24= (Util.isNullorEmptyString(item[174]))? null : item[174];
				                	 String des_campolibre25= (Util.isNullorEmptyString(item[175]))? null : item[175];
				                	 String des_campolibre26= (Util.isNullorEmptyString(item[176]))? null : item[176];
				                	 String des_campolibre27= (Util.isNullorEmptyString(item[177]))? null : item[177];
				                	 String des_campolibre28= (Util.isNullorEmptyString(item[178]))? null : item[178];
				                	 String des_campolibre29= (Util.isNullorEmptyString(item[179]))? null : item[179];
				                	 String des_campolibre30= (Util.isNullorEmptyString(item[180]))? null : item[180];
				                	 String des_campolibre31= (Util.isNullorEmptyString(item[181]))? null : item[181];
				                	 String des_campolibre32= (Util.isNullorEmptyString(item[182]))? null : item[182];
				                	 String des_campolibre33= (Util.isNullorEmptyString(item[183]))? null : item[183];
				                	 String des_campolibre34= (Util.isNullorEmptyString(item[184]))? null : item[184];
				                	 String des_campolibre35= (Util.isNullorEmptyString(item[185]))? null : item[185];
				                	 String des_campolibre36= (Util.isNullorEmptyString(item[186]))? null : item[186];
				                	 String des_campolibre37= (Util.isNullorEmptyString(item[187]))? null : item[187];
				                	 String des_campolibre38= (Util.isNullorEmptyString(item[188]))? null : item[188];
				                	 String des_campolibre39= (Util.isNullorEmptyString(item[189]))? null : item[189];
				                	 String des_campolibre40= (Util.isNullorEmptyString(item[190]))? null : item[190];
				                	 String des_campolibre41= (Util.isNullorEmptyString(item[191]))? null : item[191];
				                	 String des_campolibre42= (Util.isNullorEmptyString(item[192]))? null : item[192];
				                	 String cod_usuregis3= IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
				                	 // Only type 3 turns a blank registration date into null. The
				                	 // other types pass cell 309 through unchanged.
				                	 String  fec_regis3= (Util.isNullorEmptyString(item[309]))? null : item[309];
				                	 String cod_usumodif3= (Util.isNullorEmptyString(item[310]))? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
									String fec_modif3 = (Util.isNullorEmptyString(item[311])) ? null : item[311];
				                	 
				                	 
				                	 // This record kind carries the CAR code, the adjustment
				                	 // number and the book code, but no RUC.
				                	 listaComAjusPosPAg.add(CompAjustPostPagRCE.builder()
			                       		.cod_car(cod_car)
			                       		.des_cuo(des_CUO)
			                       		.num_asiento(num_Asiento)
			                       		.ann_duadsi(ann_DuaDsi)
			                       		.mto_bi_gravado_dg(mto_BiGravado_DG)
			                       		.mto_igv_ipm_dg(mto_Igv_IpmDG)
			                       		.mto_bi_gravado_dgng(mto_BiGravado_DGNG)
			                       		.mto_igv_ipm_dgng(mto_Igv_IpmDGNG)
			                       		.mto_bi_gravado_dng(mto_BiGravado_DNG)
			                       		.mto_igv_ipm_dg(mto_Igv_IpmDNG)
			                       		.mto_valor_adq_ng(mto_Valor_AdqNG)
			                       		.mto_isc(mtoISC)
			                       		.mto_icbp(mtoIcbp)
			                       		.mto_otros_trib(mto_Otros_Trib)
			                       		.mto_total_cp(mto_TotalCP)
			                       		.mto_tipo_cambio(mto_TipoCambio)
			                       		.cod_duadsi(cod_DuaDsi)
			                       		.fec_dep_detraccion(fec_DepDetraccion)
			                       		.num_dep_detraccion(num_DepDetraccion)
			                       		.cod_cp_reten(cod_CpReten)
			                       		.cod_clas_bienservc(cod_ClasBssSss)
			                       		.cod_error_1tc(cod_Error1TC)
			                       		.cod_error_2nohab(cod_Error2NoHab)
			                       		.cod_error_3renexon(cod_Error3RenExon)
			                       		.cod_error_4provruc(cod_Error4ProvRUC)
			                       		.cod_medio_pago(cod_MedioPago)
			                       		.cod_estado_comp(cod_EstadoComp)
			                       		.cod_id_proyecto(cod_IdProyecto)
			                       		.des_campo_libre_1(des_campolibre1)
			                       		.des_campo_libre_2(des_campolibre2)
			                       		.des_campo_libre_3(des_campolibre3)
			                       		.des_campo_libre_4(des_campolibre4)
			                       		.des_campo_libre_5(des_campolibre5)
			                       		.des_campo_libre_6(des_campolibre6)
			                       		.des_campo_libre_7(des_campolibre7)
			                       		.des_campo_libre_8(des_campolibre8)
			                       		.des_campo_libre_9(des_campolibre9)
			                       		.des_campo_libre_10(des_campolibre10)
			                       		.des_campo_libre_11(des_campolibre11)
			                       		.des_campo_libre_12(des_campolibre12)
			                       		.des_campo_libre_13(des_campolibre13)
			                       		.des_campo_libre_14(des_campolibre14)
			                       		.des_campo_libre_15(des_campolibre15)
			                       		.des_campo_libre_16(des_campolibre16)
			                       		.des_campo_libre_17(des_campolibre17)
			                       		.des_campo_libre_18(des_campolibre18)
			                       		.des_campo_libre_19(des_campolibre19)
			                       		.des_campo_libre_20(des_campolibre20)
			                       		.des_campo_libre_21(des_campolibre21)
			                       		.des_campo_libre_22(des_campolibre22)
			                       		.des_campo_libre_23(des_campolibre23)
			                       		.des_campo_libre_24(des_campolibre24)
			                       		.des_campo_libre_25(des_campolibre25)
			                       		.des_campo_libre_26(des_campolibre26)
			                       		.des_campo_libre_27(des_campolibre27)
			                       		.des_campo_libre_28(des_campolibre28)
			                       		.des_campo_libre_29(des_campolibre29)
			                       		.des_campo_libre_30(des_campolibre30)
			                       		.des_campo_libre_31(des_campolibre31)
			                       		.des_campo_libre_32(des_campolibre32)
			                       		.des_campo_libre_33(des_campolibre33)
			                       		.des_campo_libre_34(des_campolibre34)
			                       		.des_campo_libre_35(des_campolibre35)
			                       		.des_campo_libre_36(des_campolibre36)
			                       		.des_campo_libre_37(des_campolibre37)
			                       		.des_campo_libre_38(des_campolibre38)
			                       		.des_campo_libre_39(des_campolibre39)
			                       		.des_campo_libre_40(des_campolibre40)
			                       		.des_campo_libre_41(des_campolibre41)
			                       		.des_campo_libre_42(des_campolibre42)
			                       		.num_ajuste_posterior(num_ajuste_posterior)
			                       		.cod_libro(cod_libro)
			                       		.build()); 
				                break;
				               		}
								// Type 4 reads cells 193 to 241 plus the shared cells 309 to 311.
								case "4" : {
									String cod_cuo= item[193];
									String num_asiento= item[194];
									// Unlike types 1 to 3, the amounts in cells 195 to 200 have no
									// blank check. An empty cell throws NumberFormatException, so
									// these cells must always hold a decimal for type 4 rows.
									BigDecimal mto_total_cp= new BigDecimal(item[195]);
									BigDecimal mto_bi_gravado_dg_pas= new BigDecimal(item[196]);
									BigDecimal mto_igv_ipm_dgng_pas= new BigDecimal(item[197]);
									BigDecimal mto_icbp= new BigDecimal(item[198]);
									BigDecimal mto_Otros_Trib_pas= new BigDecimal(item[199]);
									BigDecimal mto_tipo_cambio_pas= new BigDecimal(item[200]);
									// The date and number of the deposit are kept as strings
									// without turning blanks into null.
									String fec_dep_detraccion= item[201];
									String num_dep_detraccion= item[202];
									// Cells 203 to 209 must all be whole numbers, and a blank cell
									// aborts the import.
									Integer cod_cp_reten= Integer.parseInt(item[203]);
									Integer cod_clas_bienservc= Integer.parseInt(item[204]);
									Integer cod_error_1tc= Integer.parseInt(item[205]);
									Integer cod_error_2nohab= Integer.parseInt(item[206]);
									Integer cod_error_3renexon= Integer.parseInt(item[207]);
									Integer cod_medio_pago= Integer.parseInt(item[208]);
									Integer cod_estado_comp= Integer.parseInt(item[209]);
									// Free-text cells 210 to 241 map to fields 1 to 32, with blank
									// becoming null.
									String des_campolibre_1= (Util.isNullorEmptyString(item[210]))? null : item[210];
									String des_campolibre_2= (Util.isNullorEmptyString(item[211]))? null : item[211];
									String des_campolibre_3= (Util.isNullorEmptyString(item[212]))? null : item[212];
									String des_campolibre_4= (Util.isNullorEmptyString(item[213]))? null : item[213];
									String des_campolibre_5= (Util.isNullorEmptyString(item[214]))? null : item[214];
									String des_campolibre_6= (Util.isNullorEmptyString(item[215]))? null : item[215];
									String des_campolibre_7= (Util.isNullorEmptyString(item[216]))? null : item[216];
									String des_campolibre_8= (Util.isNullorEmptyString(item[217]))? null : item[217];
									String des_campolibre_9= (Util.isNullorEmptyString(item[218]))? null : item[218];
									String des_campolibre_10= (Util.isNullorEmptyString(item[219]))? null : item[219];
									String des_campolibre_11= (Util.isNullorEmptyString(item[220]))? null : item[220];
									String des_campolibre_12= (Util.isNullorEmptyString(item[221]))? null : item[221];
									String des_campolibre_13= (Util.isNullorEmptyString(item[222]))? null : item[222];
									String des_campolibre_14= (Util.isNullorEmptyString(item[223]))? null : item[223];
									String des_campolibre_15= (Util.isNullorEmptyString(item[224]))? null : item[224];
									String des_campolibre_16= (Util.isNullorEmptyString(item[225]))? null : item[225];
									String des_campolibre_17= (Util.isNullorEmptyString(item[226]))? null : item[226];
									String des_campolibre_18= (Util.isNullorEmptyString(item[227]))? null : item[227];
									String des_campolibre_19= (Util.isNullorEmptyString(item[228]))? null : item[228];
									String des_campolibre_20= (Util.isNullorEmptyString(item[229]))? null : item[229];
									String des_campolibre_21= (Util.isNullorEmptyString(item[230]))? null : item[230];
									String des_campolibre_22= (Util.isNullorEmptyString(item[231]))? null : item[231];
									String des_campolibre_23= (Util.isNullorEmptyString(item[232]))? null : item[232];
									String des_campolibre_24= (Util.isNullorEmptyString(item[233]))? null : item[233];
									String des_campolibre_25= (Util.isNullorEmptyString(item[234]))? null : item[234];
									String des_campolibre_26= (Util.isNullorEmptyString(item[235]))? null : item[235];
									String des_campolibre_27= (Util.isNullorEmptyString(item[236]))? null : item[236];
									String des_campolibre_28= (Util.isNullorEmptyString(item[237]))? null : item[237];
									String des_campolibre_29= (Util.isNullorEmptyString(item[238]))? null : item[238];
									String des_campolibre_30= (Util.isNullorEmptyString(item[239]))? null : item[239];
									String des_campolibre_31= (Util.isNullorEmptyString(item[240]))? null : item[240];
									String des_campolibre_32= (Util.isNullorEmptyString(item[241]))? null : item[241];
									String cod_usuregis4= IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			                	 // The registration date is copied raw, as in types 1, 2 and 5.
			                	 String  fec_regis4= item[309];
			                	 String cod_usumodif4= (Util.isNullorEmptyString(item[310]))? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
								String fec_modif4 = (Util.isNullorEmptyString(item[311])) ? null : item[311];
								                	 
									
								                	 
								                	 // The record is collected with the CAR code, the
								                	 // adjustment number and the book code; the actual
								                	 // write happens after the loop.
								                	 listaComAjusPosPAs.add(CompAjustPostPasRCE.builder()
											                       		.cod_car(cod_car)
											                       		.cod_cuo(cod_cuo)
											                       		.num_asiento(num_asiento)
											                       		.mto_total_cp(mto_total_cp)
											                       		.mto_bi_gravado_dg(mto_bi_gravado_dg_pas)
											                       		.mto_igv_ipm_dg(mto_igv_ipm_dgng_pas)
											                       		.mto_icbp(mto_icbp)
											                       		.mto_otros_trib(mto_Otros_Trib_pas)
											                       		.mto_tipo_cambio(mto_tipo_cambio_pas)
											                       		.fec_dep_detraccion(fec_dep_detraccion)
											                       		.num_dep_detraccion(num_dep_detraccion)
											                       		.cod_cp_reten(cod_cp_reten)
											                       		.cod_clas_bienservc(cod_clas_bienservc)
											                       		.cod_error_1tc(cod_error_1tc)
											                       		.cod_error_2nohab(cod_error_2nohab)
											                       		.cod_error_3renexon(cod_error_3renexon)
											                       		.cod_medio_pago(cod_medio_pago)
											                       		.cod_estado_comp(cod_estado_comp)
											                       		.des_campo_libre_1(des_campolibre_1)
											                       		.des_campo_libre_2(des_campolibre_2)
											                       		.des_campo_libre_3(des_campolibre_3)
											                       		.des_campo_libre_4(des_campolibre_4)
											                       		.des_campo_libre_5(des_campolibre_5)
											                       		.des_campo_libre_6(des_campolibre_6)
											                       		.des_campo_libre_7(des_campolibre_7)
											                       		.des_campo_libre_8(des_campolibre_8)
											                       		.des_campo_libre_9(des_campolibre_9)
											                       		.des_campo_libre_10(des_campolibre_10)
											                       		.des_campo_libre_11(des_campolibre_11)
											                       		.des_campo_libre_12(des_campolibre_12)
											                       		.des_campo_libre_13(des_campolibre_13)
											                       		.des_campo_libre_14(des_campolibre_14)
											                       		.des_campo_libre_15(des_campolibre_15)
											                       		.des_campo_libre_16(des_campolibre_16)
											                       		.des_campo_libre_17(des_campolibre_17)
											                       		.des_campo_libre_18(des_campolibre_18)
											                       		.des_campo_libre_19(des_campolibre_19)
											                       		.des_campo_libre_20(des_campolibre_20)
											                       		.des_campo_libre_21(des_campolibre_21)
											                       		.des_campo_libre_22(des_campolibre_22)
											                       		.des_campo_libre_23(des_campolibre_23)
											                       		.des_campo_libre_24(des_campolibre_24)
											                       		.des_campo_libre_25(des_campolibre_25)
											                       		.des_campo_libre_26(des_campolibre_26)
											                       		.des_campo_libre_27(des_campolibre_27)
											                       		.des_campo_libre_28(des_campolibre_28)
											                       		.des_campo_libre_29(des_campolibre_29)
											                       		.des_campo_libre_30(des_campolibre_30)
											                       		.des_campo_libre_31(des_campolibre_31)
											                       		.des_campo_libre_32(des_campolibre_32)
											                       		.num_ajuste_posterior(num_ajuste_posterior)
											                       		.cod_libro(cod_libro)
											                       		.build()); 
												break;
								               }
									               // Type 5 reads cells 242 to 307 plus the shared
									               // cells 309 to 311.
									               case "5" :{
									            	   
									            	   // None of the amount cells in this branch has a
									            	   // blank guard. Every one of them must hold a valid
									            	   // decimal, or the whole import stops.
									            	   BigDecimal mto_valor_adquisiciones_posnd= new BigDecimal (item[242]);
									            	   BigDecimal mto_Otros_Trib_pasnd= new BigDecimal (item[243]);
									            	   BigDecimal mto_total_cp_posnd= new BigDecimal (item[244]);
									            	   String cod_tipo_cp_cf= item[245];
									            	   String num_serie_cp_cf= item[246];
									            	   // Cells 247 and 269 are the only integer cells in
									            	   // this branch, and both must be whole numbers.
									            	   Integer ann_dam_dua= Integer.parseInt(item[247]);
									            	   String num_cp_doc_cf= item[248];
									            	   BigDecimal mto_retencion_igv= new BigDecimal (item[249]);
									            	   BigDecimal mto_tipo_cambio_pasnd= new BigDecimal (item[250]);
									            	   String cod_pais_residencia_posnd= item[251];
									            	   String des_razonsocial_sujeto= item[252];
									            	   String des_domicilio_posnd= item[253];
									            	   String cod_sujeto= item[254];
									            	   String cod_beneficiario= item[255];
									            	   String des_razonsocial_beneficiario= item[256];
									            	   String cod_pais_beneficiario_posnd= item[257];
									            	   String des_vinculo_posnd= item[258];
									            	   BigDecimal mto_rta_bta= new BigDecimal (item[259]);
									            	   BigDecimal mto_deduc_costo= new BigDecimal (item[260]);
									            	   BigDecimal mto_rta_neta= new BigDecimal (item[261]);
									            	   BigDecimal mto_tasa_retencion= new BigDecimal (item[262]);
									            	   BigDecimal mto_impto_retenido= new BigDecimal (item[263]);
									            	   String num_convenio_posnd= item[264];
									            	   BigDecimal mto_exoneracion_aplicada= new BigDecimal (item[265]);
									            	   String cod_tipo_renta= item[266];
									            	   // The service-mode and article cells stay strings
									            	   // here, while type 2 parses its matching cells 111
									            	   // and 112 as integers. A non-numeric value is
									            	   // therefore accepted for type 5 but rejected for
									            	   // type 2.
									            	   String num_mod_serv= item[267];
									            	   String des_art76_posnd= item[268];
									            	   Integer cod_estado_anot= Integer.parseInt(item[269]);
									            	   String num_cuo= item[270];
									            	   String num_asiento_posnd= item[271];
									            	   // Free-text cells 272 to 307 map to fields 1 to 36,
									            	   // with blank becoming null.
									            	   String des_campo_libre_pos_1= (Util.isNullorEmptyString(item[272]))? null : item[272];
						            	             	String des_campo_libre_pos_2= (Util.isNullorEmptyString(item[273]))? null : item[273];
						            	             	String des_campo_libre_pos_3= (Util.isNullorEmptyString(item[274]))? null : item[274];
						            	             	String des_campo_libre_pos_4= (Util.isNullorEmptyString(item[275]))? null : item[275];
						            	             	String des_campo_libre_pos_5= (Util.isNullorEmptyString(item[276]))? null : item[276];
						            	             	String des_campo_libre_pos_6= (Util.isNullorEmptyString(item[277]))? null : item[277];
						            	             	String des_campo_libre_pos_7= (Util.isNullorEmptyString(item[278]))? null : item[278];
						            	             	String des_campo_libre_pos_8= (Util.isNullorEmptyString(item[279]))? null : item[279];
						            	             	String des_campo_libre_pos_9= (Util.isNullorEmptyString(item[280]))? null : item[280];
						            	             	String des_campo_libre_pos_10= (Util.isNullorEmptyString(item[281]))? null : item[281];
						            	             	String des_campo_libre_pos_11= (Util.isNullorEmptyString(item[282]))? null : item[282];
						            	             	String des_campo_libre_pos_12= (Util.isNullorEmptyString(item[283]))? null : item[283];
						            	             	String des_campo_libre_pos_13= (Util.isNullorEmptyString(item[284]))? null : item[284];
						            	             	String des_campo_libre_pos_14= (Util.isNullorEmptyString(item[285]))? null : item[285];
						            	             	String des_campo_libre_pos_15= (Util.isNullorEmptyString(item[286]))? null : item[286];
						            	             	String des_campo_libre_pos_16= (Util.isNullorEmptyString(item[287]))? null : item[287];
						            	             	String des_campo_libre_pos_17= (Util.isNullorEmptyString(item[288]))? null : item[288];
						            	             	String des_campo_libre_pos_18= (Util.isNullorEmptyString(item[289]))? null : item[289];
						            	             	String des_campo_libre_pos_19= (Util.isNullorEmptyString(item[290]))? null : item[290];
						            	             	String des_campo_libre_pos_20= (Util.isNullorEmptyString(item[291]))? null : item[291];
						            	             	String des_campo_libre_pos_21= (Util.isNullorEmptyString(item[292]))? null : item[292];
						            	             	String des_campo_libre_pos_22= (Util.isNullorEmptyString(item[293]))? null : item[293];
						            	             	String des_campo_libre_pos_23= (Util.isNullorEmptyString(item[294]))? null : item[294];
						            	             	String des_campo_libre_pos_24= (Util.isNullorEmptyString(item[295]))? null : item[295];
						            	             	String des_campo_libre_pos_25= (Util.isNullorEmptyString(item[296]))? null : item[296];
						            	             	String des_campo_libre_pos_26= (Util.isNullorEmptyString(item[297]))? null : item[297];
						            	             	String des_campo_libre_pos_27= (Util.isNullorEmptyString(item[298]))? null : item[298];
						            	             	String des_campo_libre_pos_28= (Util.isNullorEmptyString(item[299]))? null : item[299];
						            	             	String des_campo_libre_pos_29= (Util.isNullorEmptyString(item[300]))? null : item[300];
						            	             	String des_campo_libre_pos_30= (Util.isNullorEmptyString(item[301]))? null : item[301];
						            	             	String des_campo_libre_pos_31= (Util.isNullorEmptyString(item[302]))? null : item[302];
						            	             	String des_campo_libre_pos_32= (Util.isNullorEmptyString(item[303]))? null : item[303];
						            	             	String des_campo_libre_pos_33= (Util.isNullorEmptyString(item[304]))? null : item[304];
						            	             	String des_campo_libre_pos_34= (Util.isNullorEmptyString(item[305]))? null : item[305];
						            	             	String des_campo_libre_pos_35= (Util.isNullorEmptyString(item[306]))? null : item[306];
						            	             	String des_campo_libre_pos_36= (Util.isNullorEmptyString(item[307]))? null : item[307];
									            	   String cod_usuregis5= IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
						                	 String  fec_regis5= item[309];
						                	 String cod_usumodif5= (Util.isNullorEmptyString(item[310]))? null : IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
										String fec_modif5 = (Util.isNullorEmptyString(item[311])) ? null : item[311];
	
											                	 
											                	 // This record kind carries its own CUO number and
											                	 // entry number from cells 270 and 271, together with
											                	 // the CAR code, the adjustment number and the book
											                	 // code.
											                	 listaComAjusPosPAND.add(CompAjustPostPANDRCE.builder()
															                       		.cod_car(cod_car)
															                       		.mto_valor_adquisiciones(mto_valor_adquisiciones_posnd)
															                       		.mto_otros(mto_Otros_Trib_pasnd)
															                       		.mto_total_cp(mto_total_cp_posnd)
															                       		.cod_tipo_cp_cf(cod_tipo_cp_cf)
															                       		.num_serie_cp_cf(num_serie_cp_cf)
															                       		.ann_dam_dua(ann_dam_dua)
															                       		.num_cp_doc_cf(num_cp_doc_cf)
															                       		.mto_retencion_igv(mto_retencion_igv)
															                       		.mto_tipo_cambio(mto_tipo_cambio_pasnd)
															                       		.cod_pais_residencia(cod_pais_residencia_posnd)
															                       		.des_razonsocial_sujeto(des_razonsocial_sujeto)
															                       		.des_domicilio(des_domicilio_posnd)
															                       		.cod_sujeto(cod_sujeto)
															                       		.cod_beneficiario(cod_beneficiario)
															                       		.des_razonsocial_beneficiario(des_razonsocial_beneficiario)
															                       		.cod_pais_beneficiario(cod_pais_beneficiario_posnd)
															                       		.des_vinculo(des_vinculo_posnd)
															                       		.mto_rta_bta(mto_rta_bta)
															                       		.mto_deduc_costo(mto_deduc_costo)
															                       		.mto_rta_neta(mto_rta_neta)
															                       		.mto_tasa_retencion(mto_tasa_retencion)
															                       		.mto_impto_retenido(mto_impto_retenido)
															                       		.num_convenio(num_convenio_posnd)
															                       		.mto_exoneracion_aplicada(mto_exoneracion_aplicada)
															                       		.cod_tipo_renta(cod_tipo_renta)
															                       		.num_mod_serv(num_mod_serv)
															                       		.des_art76(des_art76_posnd)
															                       		.cod_estado_anot(cod_estado_anot)
															                       		.num_cuo(num_cuo)
															                       		.num_asiento(num_asiento_posnd)
															                       		.des_campo_libre_1(des_campo_libre_pos_1)
															                       		.des_campo_libre_2(des_campo_libre_pos_2)
															                       		.des_campo_libre_3(des_campo_libre_pos_3)
															                       		.des_campo_libre_4(des_campo_libre_pos_4)
															                       		.des_campo_libre_5(des_campo_libre_pos_5)
															                       		.des_campo_libre_6(des_campo_libre_pos_6)
															                       		.des_campo_libre_7(des_campo_libre_pos_7)
															                       		.des_campo_libre_8(des_campo_libre_pos_8)
															                       		.des_campo_libre_9(des_campo_libre_pos_9)
															                       		.des_campo_libre_10(des_campo_libre_pos_10)
															                       		.des_campo_libre_11(des_campo_libre_pos_11)
															                       		.des_campo_libre_12(des_campo_libre_pos_12)
															                       		.des_campo_libre_13(des_campo_libre_pos_13)
															                       		.des_campo_libre_14(des_campo_libre_pos_14)
															                       		.des_campo_libre_15(des_campo_libre_pos_15)
															                       		.des_campo_libre_16(des_campo_libre_pos_16)
															                       		.des_campo_libre_17(des_campo_libre_pos_17)
															                       		.des_campo_libre_18(des_campo_libre_pos_18)
															                       		.des_campo_libre_19(des_campo_libre_pos_19)
															                       		.des_campo_libre_20(des_campo_libre_pos_20)
															                       		.des_campo_libre_21(des_campo_libre_pos_21)
															                       		.des_campo_libre_22(des_campo_libre_pos_22)
															                       		.des_campo_libre_23(des_campo_libre_pos_23)
															                       		.des_campo_libre_24(des_campo_libre_pos_24)
															                       		.des_campo_libre_25(des_campo_libre_pos_25)
															                       		.des_campo_libre_26(des_campo_libre_pos_26)
															                       		.des_campo_libre_27(des_campo_libre_pos_27)
															                       		.des_campo_libre_28(des_campo_libre_pos_28)
															                       		.des_campo_libre_29(des_campo_libre_pos_29)
															                       		.des_campo_libre_30(des_campo_libre_pos_30)
															                       		.des_campo_libre_31(des_campo_libre_pos_31)
															                       		.des_campo_libre_32(des_campo_libre_pos_32)
															                       		.des_campo_libre_33(des_campo_libre_pos_33)
															                       		.des_campo_libre_34(des_campo_libre_pos_34)
															                       		.des_campo_libre_35(des_campo_libre_pos_35)
															                       		.des_campo_libre_36(des_campo_libre_pos_36)
															                       		.num_ajuste_posterior(num_ajuste_posterior)
															                       		.cod_libro(cod_libro)
															                       		.build()); 
												break;
								               }
				           }
				}
	    
	    	// The inserts only start once every row has parsed. A bad cell in any row therefore
	    	// stops all five inserts, not just the one for that row's type. Each list is written
	    	// even when it is empty, and every insert is scoped by the same period used for the
	    	// deletes.
	    	ajustePosteriorDAO.insertMasivoCompAjusPost(listaComAjusPos,periodo);
	    	ajustePosteriorDAO.insertMasivoCompAjusPostND(listaComAjusPosND,periodo);
	    	// The inserts run in the order base, ND, PAND, PAG, PAS, which differs from the order
	    	// of the deletes above.
	    	ajustePosteriorDAO.insertMasivoCompAjusPostPAND(listaComAjusPosPAND,periodo);
	    	ajustePosteriorDAO.insertMasivoCompAjusPostPAG(listaComAjusPosPAg,periodo);
	    	ajustePosteriorDAO.insertMasivoCompAjusPostPAS(listaComAjusPosPAs,periodo);

			}
    		// Reaching this line means the deletes, and any inserts, completed without an
    		// exception.
    		return true;
		}catch(Exception e) {
    		// The stack trace is printed here before the exception is rethrown, so the same
    		// failure may also be reported again by the caller.
    		e.printStackTrace();
    		throw e;
    	}
	}
}
