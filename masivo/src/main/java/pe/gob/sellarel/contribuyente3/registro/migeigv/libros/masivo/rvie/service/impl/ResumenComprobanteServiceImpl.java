/*
 * Rebuilds one summary type for a taxpayer's tax period and stores it as per-document-type rows
 * plus a single consolidated total row. The entry method first clears the period's prior summary
 * data, ensures a header record exists for the type, then picks a data source by type code: a DAO
 * consolidation for type 1, aggregated book records for types 2 and 4, and not-included vouchers
 * grouped in memory for type 3. The per-type rows are inserted and then summed field by field into
 * the total row, so the stored total always matches the rows just written. Every DAO call receives
 * the same KeyUsu, which carries the identity and period used to scope the data.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CompLibro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CompLibroResu;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ResComp;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ResConSol;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ResConsTipCP;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CompLibroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.NoInclCompDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.PropCompDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ResConsTipCpDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ResumenComprobanteDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CompLibroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.NoInclCompDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.PropCompDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ResConsTipCpDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.ResumenComprobanteDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;

import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.DBConex;

public class ResumenComprobanteServiceImpl implements ResumenComprobanteService {
	
	/**
	 * Each DAO is obtained from FabricaServicio once, when this service is constructed, and is
	 * then reused by every call on the instance.
	 */
	ResumenComprobanteDAO resumenComprobanteDAO = FabricaServicio.instance.getBean(ResumenComprobanteDAOImpl.class);
	PropCompDAO propCompDAO = FabricaServicio.instance.getBean(PropCompDAOImpl.class);
	CompLibroDAO compLibroDAO = FabricaServicio.instance.getBean(CompLibroDAOImpl.class);
	NoInclCompDAO noInclCompDAO = FabricaServicio.instance.getBean(NoInclCompDAOImpl.class);
	ResConsTipCpDAO resConsTipCpDAO = FabricaServicio.instance.getBean(ResConsTipCpDAOImpl.class);

	/**
	 * Runs as a fixed sequence: delete, optional header insert, build rows, insert rows, insert
	 * total. The total is computed from listaRes only after the rows are inserted, so both come
	 * from the same list. codTipoResumen must parse as an int. A non-numeric value throws
	 * NumberFormatException at the first parse, before anything is deleted.
	 */
	@Override
	public void generarAgregarResumenComprobante(KeyUsu keyUsu, String codTipoResumen) throws Exception {
		// Carries only the identity, period and type, which scope the delete of earlier summary
		// data for this period.
		ResConsTipCP request  = new ResConsTipCP();
		request.setNum_ruc(keyUsu.getNumRuc());
		request.setPer_periodo_trib(Integer.parseInt(keyUsu.getPerTribu()));
		request.setCod_tipo_resumen(Integer.parseInt(codTipoResumen));
		
		resumenComprobanteDAO.deleteResumenComprobantePeriodo(keyUsu, request);				
		// Inserts the header only when the DAO counts none for this key and type, so repeated runs
		// do not add a second header.
		if(resumenComprobanteDAO.getCountResComp(keyUsu,codTipoResumen)==0) {
			ResComp resComp  = new ResComp();
			resComp.setCod_tipo_resumen(Integer.parseInt(codTipoResumen));
			resComp.setNum_ruc(keyUsu.getNumRuc());
			resComp.setPer_periodo_trib(Integer.parseInt(keyUsu.getPerTribu()));
			resComp.setDes_tipo_resumen(obtenerDescripcionResumen(Integer.parseInt(codTipoResumen)));
			resComp.setCod_usuregis(keyUsu.getNumRuc());
			// The registration timestamp is the current time, stored as text through the shared
			// date formatter.
			resComp.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
			resumenComprobanteDAO.insertaResComp(keyUsu, resComp );	
		}
		
		ResConsTipCP resConsTipCP= new ResConsTipCP();
		resConsTipCP.setCod_tipo_resumen(Integer.parseInt(codTipoResumen));
		resConsTipCP.setNum_ruc(keyUsu.getNumRuc());
		resConsTipCP.setPer_periodo_trib(Integer.parseInt(keyUsu.getPerTribu()));
		
		List<ResConsTipCP> listaRes = new ArrayList<>();
		// Dispatch compares the raw string while the stored type uses the parsed int. For example,
		// "01" parses to 1 but matches no branch, so listaRes stays empty and a total row of all
		// zeros is still inserted. The same happens for any code outside 1 to 4.
		if (codTipoResumen.equals("1")) {
		
			listaRes =resConsTipCpDAO.consolidadoResumenPorTipoCDP(keyUsu);
			
		}else if (codTipoResumen.equals("2")
					|| codTipoResumen.equals("4")) {
			// Types 2 and 4 read the same aggregated book listing, so their rows differ only in
			// the type code stamped on them.
			List<CompLibroResu>  listaCompro = compLibroDAO.obtenerListadoComprobanteLibroXTipoRegistResu(keyUsu, 3, "3");			
			listaRes = convertirTipoComprobanteLibroResu(keyUsu, listaCompro, Integer.parseInt(codTipoResumen));
			
		}else if (codTipoResumen.equals("3")) {
			// Not-included vouchers arrive one per document and are grouped and summed by document
			// type in convertirTipoCompNoIncluido.
			List<NoInclComp>  listaNoIncluidoCompro = noInclCompDAO.obtenerListaNoIncluidoCompro(keyUsu);
			listaRes = convertirTipoCompNoIncluido(keyUsu, listaNoIncluidoCompro, Integer.parseInt(codTipoResumen));
			
		}
		
		resumenComprobanteDAO.insertaListaResConTip(keyUsu,listaRes);
		
		ResConSol beanAgregar = agregarMontoConsoResumen(keyUsu, listaRes,Integer.parseInt(codTipoResumen)); 
		
		resumenComprobanteDAO.insertaResConSol(keyUsu, beanAgregar);
		
		
	}
	
	/**
	 * Sets the static DBConex location fields before any DAO call, because the connection depends
	 * on them. It then runs only the type-1 consolidation query for a fixed key and prints a
	 * marker.
	 */
	public static void main(String[] args) throws Exception {
		DBConex.PATH_APP = "D:\\MIGE\\DESARROLLO\\SetClienteMige";
		DBConex.CARPETA_DATA ="/data/usuario/";
		KeyUsu key = new KeyUsu("20123456789", "140000", "202408");
		ResumenComprobanteServiceImpl f = new ResumenComprobanteServiceImpl();
		 f.resConsTipCpDAO.consolidadoResumenPorTipoCDP(key);

		System.out.println("dsd"); 
	}
	
	/**
	 * Copies each book record into one summary row, field for field, with no summing. Unlike the
	 * other converters it sets neither a document count nor a registering user.
	 */
	private List<ResConsTipCP> convertirTipoComprobanteLibro(KeyUsu keyUsu, List<CompLibro> listaComproLib, Integer codTipoResumen) {
		List<ResConsTipCP> listaResTipCp = new ArrayList<>();
		ResConsTipCP  resConsTipCP= null;
		for (CompLibro  item : listaComproLib) {
			resConsTipCP = new ResConsTipCP();
			resConsTipCP.setCod_tipo_resumen(codTipoResumen);
			resConsTipCP.setNum_ruc(keyUsu.getNumRuc());
			resConsTipCP.setPer_periodo_trib(Integer.valueOf(keyUsu.getPerTribu()));
			resConsTipCP.setCod_tipo_cdp(item.getCod_tipo_cdp());
			resConsTipCP.setMto_tot_val_facexp(item.getMto_val_fact_expo());
			resConsTipCP.setMto_tot_bi_gravada(item.getMto_bi_gravada());
			resConsTipCP.setMto_tot_dscto_bi(item.getMto_dscto_bi());
			resConsTipCP.setMto_tot_igv(item.getMto_igv());
			resConsTipCP.setMto_tot_dscto_igv(item.getMto_dscto_igv());
			resConsTipCP.setMto_tot_exonerado(item.getMto_exonerado());
			resConsTipCP.setMto_tot_inafecto(item.getMto_inafecto());
			resConsTipCP.setMto_tot_isc(item.getMto_isc());
			resConsTipCP.setMto_tot_bi_ivap(item.getMto_bi_ivap());
			resConsTipCP.setMto_tot_ivap(item.getMto_ivap());
			resConsTipCP.setMto_tot_icbp(item.getMto_icbp());
			resConsTipCP.setMto_tot_otros_trib(item.getMto_otros_trib());
			resConsTipCP.setMto_sum_total_cp(item.getMto_total_cp());
			listaResTipCp.add(resConsTipCP);
		}
		
		return listaResTipCp;
	}

	/**
	 * Maps each pre-aggregated record to one summary row, one for one. The document count comes
	 * from the record itself rather than from counting, and the amounts are copied unchanged. An
	 * empty input gives an empty list.
	 */
	private List<ResConsTipCP> convertirTipoComprobanteLibroResu(KeyUsu keyUsu, List<CompLibroResu> listaComproLib, Integer codTipoResumen) {
		List<ResConsTipCP> listaResTipCp = new ArrayList<>();
		ResConsTipCP  resConsTipCP= null;
		for (CompLibroResu  item : listaComproLib) {
			resConsTipCP = new ResConsTipCP();
			resConsTipCP.setCod_tipo_resumen(codTipoResumen);
			resConsTipCP.setNum_ruc(keyUsu.getNumRuc());
			resConsTipCP.setPer_periodo_trib(Integer.valueOf(keyUsu.getPerTribu()));
			resConsTipCP.setCod_tipo_cdp(item.getCod_tipo_cdp());
			resConsTipCP.setCnt_documentos(item.getCntDocumentos());
			
			resConsTipCP.setMto_tot_val_facexp(item.getMto_val_fact_expo());
			resConsTipCP.setMto_tot_bi_gravada(item.getMto_bi_gravada());
			resConsTipCP.setMto_tot_dscto_bi(item.getMto_dscto_bi());
			resConsTipCP.setMto_tot_igv(item.getMto_igv());
			resConsTipCP.setMto_tot_dscto_igv(item.getMto_dscto_igv());
			resConsTipCP.setMto_tot_exonerado(item.getMto_exonerado());
			resConsTipCP.setMto_tot_inafecto(item.getMto_inafecto());
			resConsTipCP.setMto_tot_isc(item.getMto_isc());
			resConsTipCP.setMto_tot_bi_ivap(item.getMto_bi_ivap());
			resConsTipCP.setMto_tot_ivap(item.getMto_ivap());
			resConsTipCP.setMto_tot_icbp(item.getMto_icbp());
			resConsTipCP.setMto_tot_otros_trib(item.getMto_otros_trib());
			resConsTipCP.setMto_sum_total_cp(item.getMto_total_cp());
			listaResTipCp.add(resConsTipCP);
		}
		
		return listaResTipCp;
	}
	
	/**
	 * Performs in memory what a SQL GROUP BY on document type would do. Each group yields one row
	 * whose count is the group size and whose amounts are the group sums. For example, two
	 * vouchers of type "01" with IGV 18 and 9 and one of type "03" with IGV 5 give two rows: "01"
	 * with count 2 and IGV 27, and "03" with count 1 and IGV 5.
	 */
	private List<ResConsTipCP> convertirTipoCompNoIncluido(KeyUsu keyUsu, List<NoInclComp> listaComproLib, Integer codTipoResumen) {
		List<ResConsTipCP> listaResTipCp = new ArrayList<>();
		ResConsTipCP  resConsTipCP= null;
		//Agrupar los NoInclComp por CodTipoCdp estilo SQL
		Map<String, List<NoInclComp>> libroXtipoCdp = listaComproLib.stream().collect(Collectors.groupingBy(NoInclComp::getCod_tipo_cdp));
		
		for (String clave : libroXtipoCdp.keySet()) {
		    List<NoInclComp> listaValor = libroXtipoCdp.get(clave);

		    // Each sum starts from BigDecimal.ZERO. Because BigDecimal::add rejects null, any null
		    // amount in a group aborts the whole conversion with NullPointerException.
		    BigDecimal mtoTotvalfacexp = listaValor.stream().map(x -> x.getMto_val_fact_expo()).reduce(BigDecimal.ZERO, BigDecimal::add);
		    BigDecimal mtoTotbiGravada = listaValor.stream().map(x -> x.getMto_bi_gravada()).reduce(BigDecimal.ZERO, BigDecimal::add);
		    BigDecimal mtoTotDsctoBi = listaValor.stream().map(x -> x.getMto_dscto_bi()).reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mtoTotIgv = listaValor.stream().map(x -> x.getMto_igv()).reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mtoTotDsctoIgv = listaValor.stream().map(x -> x.getMto_dscto_igv()).reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mtoTotExonerado = listaValor.stream().map(x -> x.getMto_exonerado()).reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mtoTotInafecto = listaValor.stream().map(x -> x.getMto_inafecto()).reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mtoTotIsc = listaValor.stream().map(x -> x.getMto_isc()).reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mtoTotbiIvap = listaValor.stream().map(x -> x.getMto_bi_ivap()).reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mtoTotIvap = listaValor.stream().map(x -> x.getMto_ivap()).reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mtoTotIcb = listaValor.stream().map(x -> x.getMto_icbp()).reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mtoTotOtros = listaValor.stream().map(x -> x.getMto_otros_trib()).reduce(BigDecimal.ZERO, BigDecimal::add); 
		    BigDecimal mtoSumTotCp = listaValor.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO, BigDecimal::add);


			resConsTipCP = new ResConsTipCP();
			resConsTipCP.setCod_tipo_resumen(codTipoResumen);
			resConsTipCP.setNum_ruc(keyUsu.getNumRuc());
			resConsTipCP.setPer_periodo_trib(Integer.parseInt(keyUsu.getPerTribu()));
			resConsTipCP.setCod_tipo_cdp(clave);
			// The count is the number of vouchers in the group, because no source field holds it.
			resConsTipCP.setCnt_documentos(listaValor.size());
			
			resConsTipCP.setMto_tot_val_facexp(mtoTotvalfacexp);
			resConsTipCP.setMto_tot_bi_gravada(mtoTotbiGravada);
			resConsTipCP.setMto_tot_dscto_bi(mtoTotDsctoBi);
			resConsTipCP.setMto_tot_igv(mtoTotIgv);
			resConsTipCP.setMto_tot_dscto_igv(mtoTotDsctoIgv);
			resConsTipCP.setMto_tot_exonerado(mtoTotExonerado);
			resConsTipCP.setMto_tot_inafecto(mtoTotInafecto);
			resConsTipCP.setMto_tot_isc(mtoTotIsc);
			resConsTipCP.setMto_tot_bi_ivap(mtoTotbiIvap);
			resConsTipCP.setMto_tot_ivap(mtoTotIvap);
			resConsTipCP.setMto_tot_icbp(mtoTotIcb);
			resConsTipCP.setMto_tot_otros_trib(mtoTotOtros);
			resConsTipCP.setMto_sum_total_cp(mtoSumTotCp);
			resConsTipCP.setCod_usuregis(keyUsu.getNumRuc());
			
			listaResTipCp.add(resConsTipCP);
		}
		
		return listaResTipCp;
	}
	
	/**
	 * Produces the single total row by summing each amount across all per-type rows. An empty list
	 * yields every total as BigDecimal.ZERO, and a null amount on any row throws
	 * NullPointerException.
	 */
	private ResConSol agregarMontoConsoResumen(KeyUsu keyUsu, List<ResConsTipCP> listaResconTipo, Integer codTipoResumen) {		
		ResConSol resConSol = new ResConSol();
		
		BigDecimal mtoTotvalfacexp = listaResconTipo.stream().map(x -> x.getMto_tot_val_facexp()).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal mtoTotbiGravada = listaResconTipo.stream().map(x -> x.getMto_tot_bi_gravada()).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal mtoTotDsctoBi = listaResconTipo.stream().map(x -> x.getMto_tot_dscto_bi()).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal mtoTotIgv = listaResconTipo.stream().map(x -> x.getMto_tot_igv()).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal mtoTotDsctoIgv = listaResconTipo.stream().map(x -> x.getMto_tot_dscto_igv()).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal mtoTotExonerado = listaResconTipo.stream().map(x -> x.getMto_tot_exonerado()).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal mtoTotInafecto = listaResconTipo.stream().map(x -> x.getMto_tot_inafecto()).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal mtoTotIsc = listaResconTipo.stream().map(x -> x.getMto_tot_isc()).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal mtoTotbiIvap = listaResconTipo.stream().map(x -> x.getMto_tot_bi_ivap()).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal mtoTotIvap = listaResconTipo.stream().map(x -> x.getMto_tot_ivap()).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal mtoTotIcb = listaResconTipo.stream().map(x -> x.getMto_tot_icbp()).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal mtoTotOtros = listaResconTipo.stream().map(x -> x.getMto_tot_otros_trib()).reduce(BigDecimal.ZERO, BigDecimal::add); 
		BigDecimal mtoSumTotCp = listaResconTipo.stream().map(x -> x.getMto_sum_total_cp()).reduce(BigDecimal.ZERO, BigDecimal::add);

		resConSol.setCod_tipo_resumen(codTipoResumen);
		resConSol.setNum_ruc(keyUsu.getNumRuc());
		// Parsed again from the key, so the period must still be numeric. The entry method has
		// already checked this by this point.
		resConSol.setPer_periodo_trib(Integer.parseInt(keyUsu.getPerTribu()));
		resConSol.setMto_tot_val_fac_ex(mtoTotvalfacexp);
		resConSol.setMto_tot_bi_gravada(mtoTotbiGravada);
		resConSol.setMto_total_dscto_bi(mtoTotDsctoBi);
		resConSol.setMto_total_igv(mtoTotIgv);
		resConSol.setMto_total_dscto_igv(mtoTotDsctoIgv);
		resConSol.setMto_total_exonerado(mtoTotExonerado);
		resConSol.setMto_total_inafecto(mtoTotInafecto);
		resConSol.setMto_total_isc(mtoTotIsc);
		resConSol.setMto_total_bi_ivap(mtoTotbiIvap);
		resConSol.setMto_total_ivap(mtoTotIvap);
		resConSol.setMto_total_icbp(mtoTotIcb);
		resConSol.setMto_total_otros_trib(mtoTotOtros);
		resConSol.setMto_sum_total_cp(mtoSumTotCp);
		// FOB value and reference value have no counterpart on the per-type rows, so they are
		// stored as zero rather than summed.
		resConSol.setMto_total_valor_fob(BigDecimal.ZERO);
		resConSol.setMto_tot_valref_opg(BigDecimal.ZERO);
		// Both the registering and the modifying user are the taxpayer number from the key.
		resConSol.setCod_usuregis(keyUsu.getNumRuc());
		resConSol.setCod_usumodif(keyUsu.getNumRuc());

		
		return resConSol;
	}
	
	/**
	 * Maps the four type codes that the entry method dispatches on to fixed labels for the header
	 * record. Any other code falls to the default branch.
	 */
	private String obtenerDescripcionResumen(Integer codTipo ) {
		switch (codTipo) {
		case 1:
			return "Resumen de propuesta";
		case 2:
			return "Resumen de preliminar";
		case 3:
			return "Resumen No Incluidos";
		case 4:
			return "Resumen de registro RVIE";
		default:
			return "";
		}
		
	}

	
}
