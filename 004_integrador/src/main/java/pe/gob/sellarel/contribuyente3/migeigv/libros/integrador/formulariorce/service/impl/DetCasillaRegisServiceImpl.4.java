package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaCasillaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasProIncRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropAuxRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasPropDetRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaComprobantesRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListAuxRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListInconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaListRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.CasillaPropRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.enums.CatalogoCasillas;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * Builds casilla records for the RCE form, either by accumulating amounts per casilla number or by
 * parsing '|'-delimited text rows and storing the proposal through the DAO. Every row is tied to
 * IntegradorDesktopApp.numRuc and ConstantesFormulario.PERIODO.
 */
public class DetCasillaRegisServiceImpl implements DetCasillaRegisService {
	/** propuesta casilla DAO. */
	IPropuestaCasillaRCEDAO propuestaCasillaRCEDAO=PersistenciaFactory.crearPropuestaCasillaRCEDAO();
	/**
	 * Registrar casilla propuesta.
	 *
	 * @param obj the obj
	 * @param monto the monto
	 * @param numCasilla the num casilla
	 * @param listaCasillaBD the lista casilla BD
	 * @return the casilla list RCE
	 */
	public CasillaListRCE registrarCasillaPropuesta(CasillaListRCE obj, BigDecimal monto,
			String numCasilla, List<CasillaListRCE> listaCasillaBD) {	
		
		if(obj==null) {

			// Casilla number "1.2" maps to catalog constant CASILLA_1_2. valueOf throws
			// IllegalArgumentException when no such constant exists, and a null number becomes
			// "CASILLA_null".
			String casilla="CASILLA_"+String.valueOf(numCasilla).replace(".", "_");
			String num_ruc=IntegradorDesktopApp.numRuc;
			String per_peri_tributa=ConstantesFormulario.PERIODO;
			String cod_clas_casilla=CatalogoCasillas.valueOf(casilla).getCodClaseCasilla();
			String cod_tipo_casilla=CatalogoCasillas.valueOf(casilla).getCodTipoCasilla();
			String des_clas_casilla=CatalogoCasillas.valueOf(casilla).getDesClaseCasilla();
			String ind_nivel_casilla=CatalogoCasillas.valueOf(casilla).getIndNivelCasilla();
			String num_casilla=numCasilla;
			String des_casilla=CatalogoCasillas.valueOf(casilla).getDescripcion();
			BigDecimal val_casilla=monto;
			BigDecimal val_casilla_propuesta=BigDecimal.ZERO;
			// A new casilla starts in state "1" with no inconsistencies and counts the current
			// document as its first.
			String cod_estado="1";
			BigDecimal mto_inconsistencia= BigDecimal.ZERO;
			Integer num_documentos=1;
			Integer num_inconsistencias=0;
			String cod_usuregis=IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_regis= FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

			obj=CasillaListRCE.builder()
					.num_ruc(num_ruc)
					.per_peri_tributa(per_peri_tributa)
					.cod_clas_casilla(cod_clas_casilla)
					.cod_tipo_casilla(cod_tipo_casilla)
					.des_clas_casilla(des_clas_casilla)
					.num_casilla(num_casilla)
					.des_casilla(des_casilla)
					.val_casilla(val_casilla)
					.val_casilla_propuesta(val_casilla_propuesta)
					.cod_estado(cod_estado)
					.mto_inconsistencia(mto_inconsistencia)
					.ind_nivel_casilla(ind_nivel_casilla)
					.num_documentos(num_documentos)
					.num_inconsistencias(num_inconsistencias)
					.cod_usuregis(cod_usuregis)
					.fec_regis(fec_regis)
					.build();
		}else{
			// The amount accumulates and the document count grows by one. For example, val 100.00
			// with 1 document plus monto 50.00 gives 150.00 with 2 documents.
			BigDecimal val_casilla = obj.getVal_casilla().add(monto);
			obj.setVal_casilla(val_casilla);
			obj.setNum_documentos(obj.getNum_documentos() + 1);
			obj.setNum_inconsistencias(obj.getNum_inconsistencias());
			obj.setMto_inconsistencia(obj.getMto_inconsistencia());
			// The modification user and date are copied from the registration values, not taken
			// from the current user or clock.
			obj.setCod_usumodif(obj.getCod_usuregis());
			obj.setFec_modif(obj.getFec_regis());
			// The existing entry for this num_casilla is removed before obj is added back at the
			// end, so the list keeps one entry per casilla number and the updated one moves to the
			// end.
			listaCasillaBD.removeIf(p -> p.getNum_casilla().equals(numCasilla));	

		}

		listaCasillaBD.add(obj);
		
		return obj;
	}
	
	/**
	 * Registrar casilla preliminar.
	 *
	 * @param obj the obj
	 * @param monto the monto
	 * @param numCasilla the num casilla
	 * @param listaCasillaBD the lista casilla BD
	 * @return the cas prop det RCE
	 */
	public CasPropDetRCE registrarCasillaPreliminar(CasPropDetRCE obj, BigDecimal monto, 
			String numCasilla, List<CasPropDetRCE> listaCasillaBD) {	
		
		Integer num_doc=1;

		if(obj==null) {

			// Same catalog lookup as in registrarCasillaPropuesta: dots in the number become
			// underscores, and an unknown number throws IllegalArgumentException.
			String casilla="CASILLA_"+String.valueOf(numCasilla).replace(".", "_");
			String num_ruc=IntegradorDesktopApp.numRuc;
			String per_peri_tributa=ConstantesFormulario.PERIODO;
			String cod_clas_casilla=CatalogoCasillas.valueOf(casilla).getCodClaseCasilla();
			String cod_tipo_casilla=CatalogoCasillas.valueOf(casilla).getCodTipoCasilla();
			String ind_nivel_casilla=CatalogoCasillas.valueOf(casilla).getIndNivelCasilla();
			String num_casilla=numCasilla;
			BigDecimal val_casilla=monto;
			BigDecimal val_casilla_propuesta=BigDecimal.ZERO;
			String cod_estado="1";
			BigDecimal mto_inconsistencia= BigDecimal.ZERO;
			Integer num_documentos=num_doc;
			Integer num_inconsistencias=0;
			String cod_usuregis=IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
			String fec_regis= FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());

			obj=CasPropDetRCE.builder()
					.num_ruc(num_ruc)
					.per_peri_tributa(per_peri_tributa)
					.cod_clas_casilla(cod_clas_casilla)
					.cod_tipo_casilla(cod_tipo_casilla)
					.num_casilla(num_casilla)
					.val_casilla(val_casilla)
					.mto_casilla_prop(val_casilla_propuesta)
					.cod_estado(cod_estado)
					.mto_inconsistencia(mto_inconsistencia)
					.ind_nivel_casilla(ind_nivel_casilla)
					.num_documentos(num_documentos)
					.num_inconsistencias(num_inconsistencias)
					.cod_usuregis(cod_usuregis)
					.fec_regis(fec_regis)
					.build();
		}else{
			BigDecimal val_casilla = obj.getVal_casilla().add(monto);
			obj.setVal_casilla(val_casilla);
			obj.setNum_documentos(obj.getNum_documentos() + 1);
			obj.setNum_inconsistencias(obj.getNum_inconsistencias());
			obj.setMto_inconsistencia(obj.getMto_inconsistencia());
			obj.setCod_usumodif(obj.getCod_usuregis());
			obj.setFec_modif(obj.getFec_regis());
			// Keeps one entry per num_casilla in listaCasillaBD; the updated object is re-added
			// below.
			listaCasillaBD.removeIf(p -> p.getNum_casilla().equals(numCasilla));	

		}

		listaCasillaBD.add(obj);
		
		return obj;
	}
	
	/** lista para guardar los codigos casilla para verificar si existen otros que sean iguales y no serán agregados. */
	private List<String> listadupli=new ArrayList<String>();
	/**
	 * Returns true when valor was already recorded. Otherwise it records valor and returns false,
	 * so the first call for any value always returns false. The lookup is a linear scan of
	 * listadupli.
	 */
	private boolean encontrarDuplicados(String valor) {
		boolean duplicado=false;
		if(listadupli.size()==0) {
			listadupli.add(valor);
			duplicado=false;
		}else {
			for(String str: listadupli){
				if(valor.equals(str)) {
					duplicado=true;
					break;
				}else {
					duplicado=false;
				}	
			}
			if(duplicado==false) {
				listadupli.add(valor);
			}
		}
		return duplicado;
	}
	/**
	 * 
	 * {@inheritDoc}
	 *
	 * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService#migrarCasillaPropuesta(java.util.List)
	 */
	@Override
	public boolean migrarCasillaPropuesta(List<String[]> INFO) throws Exception {
		
		boolean duplicado=false;
		// listadupli is an instance field, so it is cleared first. Otherwise numbers seen by an
		// earlier call on this instance would be treated as duplicates and their casillas skipped.
		listadupli.clear();
		try {
			CasillaPropRCE cabCasilla=null;
			/** lista de casillas propuesta **/
			List<CasPropDetRCE> listaCasilla = new ArrayList<>();
			/** lista de casillas auxiliares de la propuesta **/
			List<CasPropAuxRCE> listaCasillaAuxi = new ArrayList<>();
			/** lista con las inconsistencias de la propuesta **/
			List<CasProIncRCE> listaCasillaInco = new ArrayList<>();

			/** eliminamos los datos previos de la propuesta del periodo **/
			String numRuc=IntegradorDesktopApp.numRuc;
			String periodoTributario=ConstantesFormulario.PERIODO;

			// The header, detail, inconsistency and auxiliary rows for this RUC and period are
			// deleted before anything is inserted, so each run replaces the stored proposal
			// instead of adding to it. This happens even when INFO is empty, which leaves the
			// period with no proposal rows.
			propuestaCasillaRCEDAO.eliminarCabCasilla(numRuc, periodoTributario,"1");
			propuestaCasillaRCEDAO.eliminarDetCasilla(numRuc, periodoTributario,"2");
			propuestaCasillaRCEDAO.eliminarDetCasillaInc(numRuc, periodoTributario);
			propuestaCasillaRCEDAO.eliminarDetCasillaAux(numRuc, periodoTributario);
			
			if(!INFO.isEmpty()) {
				for(String[] DATA:INFO) {			
					/**([0] casilla propuesta) [0]num_ruc|[1]per_peri_tributa|[2]cod_prop_casilla|[3]ind_contenido|[4]cod_moneda_cont|[5]num_ddjj|[6]cod_estado **/
					
					String[] item = DATA[0].split("\\|", -1);
					
					String num_ruc=item[0];
					String per_peri_tributa=item[1];
					String cod_prop_casilla=item[2];
					String ind_contenido=item[3];
					String cod_moneda_cont=item[4];
					// A non-numeric num_ddjj throws NumberFormatException. The catch below
					// rethrows it, which aborts the migration after the deletes have already run.
					Integer num_ddjj=Integer.parseInt(item[5]);
					String cod_estado=item[6];
					String cod_usuregis=item[7];
					// A non-empty item[8] does not supply the date itself; it only signals that a
					// registration date applies, and the current time is stamped. An empty field
					// gives null. Fields 9 and 10 below follow the same rule, using the logged-in
					// SOL user and the current time.
					String fec_regis=Util.isNullorEmptyString(item[8])?null:FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
					String cod_usumodif=Util.isNullorEmptyString(item[9])?null:IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_modif=Util.isNullorEmptyString(item[10])?null:FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());		

					if(DATA.length>1) {
						// Within DATA[1], detail records are separated by '~' and fields by '|'.
						// Field cas[0] is not read.
						String[] LISCASILLA = DATA[1].split("\\~", -1);
						for(String lisCasilla:LISCASILLA) {
							/** casilla detalle ddjj **/
							String[] cas = lisCasilla.split("\\|", -1);
							String cas_cod_clas_casilla=cas[1];
							String cas_cod_tipo_casilla=cas[2];
							String cas_num_casilla=cas[3];
							// Marks whether this num_casilla was already seen earlier in this
							// call, in any INFO row. Only the first occurrence adds rows to the
							// detail, auxiliary and inconsistency lists; later records with the
							// same number are still parsed but dropped.
							duplicado=encontrarDuplicados(cas_num_casilla);
							BigDecimal cas_val_casilla=new BigDecimal(cas[4]);
							String cod_estado_cas=cas[5];
							BigDecimal mto_casilla_prop=new BigDecimal(cas[6]);
							BigDecimal mto_inconsistencia=new BigDecimal(cas[7]);
							BigDecimal mto_declarado_ddjj;
							// An empty declared amount becomes zero. new BigDecimal(0.00) built
							// from a double gives 0 with scale 0.
							if(cas[8].isEmpty()) {
								mto_declarado_ddjj=new BigDecimal(0.00);
							}else {
								mto_declarado_ddjj=new BigDecimal(cas[8]);
							}
							
							String ind_nivel_casilla=cas[9];
							Integer num_documentos=Integer.parseInt(cas[10]);

							if(!duplicado) {
								listaCasilla.add(CasPropDetRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa)
										.num_casilla(cas_num_casilla).cod_tipo_casilla(cas_cod_tipo_casilla).cod_clas_casilla(cas_cod_clas_casilla).val_casilla(cas_val_casilla).cod_estado(cod_estado_cas)
										.mto_casilla_prop(mto_casilla_prop).mto_inconsistencia(mto_inconsistencia).mto_declarado_ddjj(mto_declarado_ddjj)
										.ind_nivel_casilla(ind_nivel_casilla).num_documentos(num_documentos).cod_usumodif(cod_usumodif)
										.fec_modif(fec_modif).cod_usuregis(cod_usuregis).fec_regis(fec_regis).build());
							}
							
							if(DATA.length>1) {
								String[] CASAUX = DATA[2].split("\\~", -1);
								for(String casAUX:CASAUX) {
									String[] aux=casAUX.split("\\|", -1);
									String num_casilla=aux[1];
									BigDecimal val_casilla_aux=new BigDecimal(aux[2]);
									if(!duplicado) {
										listaCasillaAuxi.add(CasPropAuxRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa)
												.num_casilla(cas_num_casilla).num_casilla_aux(num_casilla).val_casilla_aux(val_casilla_aux)
												.cod_usumodif(cod_usumodif).fec_modif(fec_modif).cod_usuregis(cod_usuregis).fec_regis(fec_regis).build());
									}
									if(DATA.length>1) {
										String[] INC = DATA[3].split("\\~", -1);
										for(String incon:INC) {
											String[] inc=incon.split("\\|", -1);
											String cod_tipo_cdp=inc[0];
											String num_serie_cdp=inc[1];
											String num_cdp=inc[2];
											String cod_inconsis_inc=inc[3];
											String fec_emision=inc[4];
											String ruc_cliente_proveedor=inc[5];
											BigDecimal mto_base=new BigDecimal(inc[6]);
											String num_ruc_inc=inc[7];
											if(!duplicado) {
												listaCasillaInco.add(CasProIncRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa)
														.cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).fec_emision(fec_emision)
														.mto_base(mto_base).cod_inconsis(cod_inconsis_inc).num_casilla(cas_num_casilla)
														.ruc_cliente_proveedor(ruc_cliente_proveedor)
														.cod_usumodif(cod_usumodif).fec_modif(fec_modif)
														.cod_usuregis(cod_usuregis).fec_regis(fec_regis).build());
											}
										}
									}
								}
							}
						}
					}

					// cabCasilla is rebuilt on every INFO row, so only the header of the last row
					// reaches insertarCabCasilla.
					cabCasilla=CasillaPropRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).cod_prop_casilla(cod_prop_casilla)
							.ind_contenido(ind_contenido).cod_moneda_cont(cod_moneda_cont).num_ddjj(num_ddjj).cod_estado(cod_estado)
							.cod_usuregis(cod_usuregis).fec_regis(fec_regis).cod_usumodif(cod_usumodif).fec_modif(fec_modif).build();
				}
				propuestaCasillaRCEDAO.insertarCabCasilla(cabCasilla,ConstantesFormulario.PERIODO);
				propuestaCasillaRCEDAO.insertarDetCasillaMasivo(listaCasilla,ConstantesFormulario.PERIODO);
				propuestaCasillaRCEDAO.insertarDetCasillaAuxMasivo(listaCasillaAuxi,ConstantesFormulario.PERIODO);
				// Only the inconsistency insert is skipped when its list is empty. The header,
				// detail and auxiliary inserts always run once INFO has at least one row.
				if(listaCasillaInco.size()!=0) {
					propuestaCasillaRCEDAO.insertarDetCasillaIncMasivo(listaCasillaInco,ConstantesFormulario.PERIODO);
				}
				
			}
			return true;
		} catch (Exception e) {
			// The stack trace is printed and the same exception is rethrown, so callers still see
			// the failure and the method never returns false.
			e.printStackTrace();
			throw e;
		}
	}
	
	  /**
   * 
   * {@inheritDoc}
   *
   * @see pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.DetCasillaRegisService#migrarCasillasComprobantes(java.util.List)
   */
  @Override
  public boolean migrarCasillasComprobantes(List<String[]> INFO) throws Exception {
    try {
      /** listas de objetos leidos de la informacion **/
      List<CasillaComprobantesRCE> lista = new ArrayList<>();
      List<CasillaListRCE> listaCasilla = new ArrayList<>();
      List<CasillaListAuxRCE> listaCasillaAuxi = new ArrayList<>();
      List<CasillaListInconsistRCE> listaCasillaInco = new ArrayList<>();
      if (!INFO.isEmpty()) {
        /**
        * informacion recibida
        * ([0] casilla comprobantes)
        * [0]num_ruc|[1]per_peri_tributa|[2]cod_prop_casilla|[3]ind_contenido|[4]cod_moneda_cont|[5]cod_estado
        * [6]cod_usuregis|[7]fec_regis|[8]cod_usumodif|[9]fec_modif
        *
        * ([1] det casilla de comprobantes)
        * [0]cod_clas_casilla|[1]cod_tipo_casilla|[2]num_casilla|[3]val_casilla|[4]cod_estado|[5]mto_inconsistencia|
        * [6]ind_nivel_casilla|[7]num_documentos|[8]num_inconsistencias
        *
        * ([1] det casilla auxiliar)
        * [0]num_casilla_aux|[1]val_casilla_aux
        *
        * ([1] det inconsistencia casilla)
        * [0]cod_tipo_cdp|[1]num_serie_cdp|[2]num_cdp|[3]fec_emision|[4]num_ruc|[5]mto_base|[6]cod_inconsis
        * */
        for (String[] DATA:INFO) {
          /** ([0] casilla comprobantes) **/
          String[] item = DATA[0].split("\\|", -1);
          String num_ruc=item[0];
          String per_peri_tributa=item[1];
          String cod_prop_casilla=item[2];
          String ind_contenido=item[3];
          String cod_moneda_cont=item[4];
          String cod_estado=item[5];
          String cod_usuregis=item[6];
          // The registration date is always the current time; item[7] is not read.
          String fec_regis=FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());
          // As in the proposal migration, a non-empty field only selects the current SOL user or
          // the current time; an empty one gives null.
          String cod_usumodif=Util.isNullorEmptyString(item[8])?null:IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
          String fec_modif=Util.isNullorEmptyString(item[9])?null:FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date());       
          if (DATA.length>1) {
            /** ([1] det casilla de comprobantes) **/
            String[] LISCASILLA = DATA[1].split("\\#", -1);
            for (String lisCasilla:LISCASILLA) {
              String[] casilla=lisCasilla.split("\\|", -1);
              String cod_clas_casilla=casilla[0];
              String cod_tipo_casilla=casilla[1];
              String num_casilla=casilla[2];
              BigDecimal val_casilla = new BigDecimal(casilla[3]);
              String cod_estados=casilla[4];
              BigDecimal mto_inconsistencia=new BigDecimal(casilla[5]);
              String ind_nivel_casilla=casilla[6];
              // Non-numeric counts or amounts throw, and the catch below rethrows the exception to
              // the caller.
              Integer num_documentos=Integer.parseInt(casilla[7]);
              Integer num_inconsistencias=Integer.parseInt(casilla[8]);
              listaCasilla.add(CasillaListRCE.builder().cod_clas_casilla(cod_clas_casilla)
                  .cod_tipo_casilla(cod_tipo_casilla)
                  .num_casilla(num_casilla)
                  .val_casilla(val_casilla)
                  .cod_estado(cod_estados)
                  .mto_inconsistencia(mto_inconsistencia)
                  .ind_nivel_casilla(ind_nivel_casilla)
                  .num_documentos(num_documentos)
                  .num_inconsistencias(num_inconsistencias)
                  .build());
            }
          }

          /**
           * CASILLAS AUXILIARES
           * info casillas auxiliares
           */
          if (DATA.length>1) {
            /** ([1] det casilla auxiliar) **/
            String[] LISCASILLAUX = DATA[1].split("\\#", -1);
            for (String lisCasiAux:LISCASILLAUX) {
              String[] casiAux=lisCasiAux.split("\\|", -1);
              String num_casilla_aux=casiAux[0];
              // Records whose first field is empty are skipped, so no auxiliary entry is built for
              // them.
              if(!num_casilla_aux.isEmpty()) {
                BigDecimal val_casilla_aux = new BigDecimal(casiAux[1]);
                listaCasillaAuxi.add(CasillaListAuxRCE.builder()
                    .num_casilla_aux(num_casilla_aux)
                    .val_casilla_aux(val_casilla_aux)
                    .build());
              }

            }
          }

          /**
           * CASILLAS INCONSISTENCIAS
           * info inconsistencias de casillas
           */
          if (DATA.length>1) {
            /** ([1] det inconsistencia casilla) **/
            String[] LISCASILLAINCO = DATA[1].split("\\#", -1);
            for (String lisCasInco:LISCASILLAINCO) {
              String[] casInco=lisCasInco.split("\\|", -1);
              String cod_tipo_cdp=casInco[0];
              // An empty series number is stored as null rather than as an empty string.
              String num_serie_cdp=Util.isNullorEmptyString(casInco[1]) ? null : casInco[1];
              String num_cdp=casInco[2];
              String fec_emision=casInco[3];
              String num_ruc_cliente_proveedor=casInco[4];
              BigDecimal mto_base = new BigDecimal(casInco[5]);
              String cod_inconsis=casInco[6];
              listaCasillaInco.add(CasillaListInconsistRCE.builder()
                  .cod_tipo_cdp(cod_tipo_cdp).num_serie_cdp(num_serie_cdp)
                  .num_cdp(num_cdp).fec_emision(fec_emision)
                  .num_ruc(num_ruc_cliente_proveedor)
                  .mto_base(mto_base).cod_inconsis(cod_inconsis).build());

            }
          }

          lista.add(CasillaComprobantesRCE.builder().num_ruc(num_ruc)
              .per_peri_tributa(per_peri_tributa)
              .cod_prop_casilla(cod_prop_casilla)
              .ind_contenido(ind_contenido).cod_moneda_cont(cod_moneda_cont)
              .cod_estado(cod_estado).cod_usuregis(cod_usuregis)
              .fec_regis(fec_regis).cod_usumodif(cod_usumodif)
              .fec_modif(fec_modif).build());

        }
      }

      return true;

    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
  }
}
