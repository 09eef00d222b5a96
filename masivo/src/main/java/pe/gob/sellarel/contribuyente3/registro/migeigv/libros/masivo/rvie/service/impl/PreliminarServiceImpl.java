/*
 * Writes and clears the preliminary-register records for one user key across three DAOs: a book
 * header (CabRegLbro), an operation row (RegOperacion) and a consolidated-amounts row (Regconsol).
 * The full save reads one positional String array and inserts all three rows, the header first.
 * The two other save paths build rows from the KeyUsu alone, with fixed codes. The delete path
 * clears the consolidated and operation tables before the header table.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import java.util.Date;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.CabRegLbro;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.RegOperacion;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.Regconsol;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.CabRegLbroDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.RegConSolDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.RegOperacionDAO;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.CabRegLbroDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.RegConSolDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc.RegOperacionDAOImpl;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.PreliminarService;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FabricaServicio;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.Utilitario;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Each DAO is taken from FabricaServicio when the instance is created, and every method passes the
 * same KeyUsu through to it.
 */
public class PreliminarServiceImpl implements PreliminarService {
	private RegConSolDAO regConSolDAO = FabricaServicio.instance
			.getBean(RegConSolDAOImpl.class);
	private CabRegLbroDAO cabRegLbroDAO = FabricaServicio.instance
			.getBean(CabRegLbroDAOImpl.class);
	private RegOperacionDAO regOperacionDAO = FabricaServicio.instance
			.getBean(RegOperacionDAOImpl.class);
	
	/**
	 * The header table is cleared last, the reverse of the order in which grabarDatosCabeceraLibro
	 * inserts.
	 */
	public void eliminarDatosCabeceraLibro(KeyUsu keyUsu) throws Exception {
		regConSolDAO.eliminarTodo(keyUsu);
		regOperacionDAO.eliminarTodo(keyUsu);
		cabRegLbroDAO.eliminarTodo(keyUsu);
	}

	/**
	 * data is positional and must hold at least 40 elements, since index 39 is read; a shorter
	 * array throws ArrayIndexOutOfBoundsException. Non-numeric values at indices 2, 3, 6 or 7 make
	 * Integer.parseInt throw. A parse failure in a later block comes after the earlier rows were
	 * inserted, and this method does not remove them.
	 */
	public void grabarDatosCabeceraLibro(KeyUsu keyUsu, String[] data)
			throws Exception {
		// A single timestamp is taken once and used for fec_regis on all three rows, so they carry
		// the same registration time.
		String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
				.convertirFechaToString(new Date());

		CabRegLbro cabLibro = new CabRegLbro();
		cabLibro.setNum_ruc(data[1]);
		cabLibro.setPer_peri_tributa(Integer.parseInt(data[2]));
		cabLibro.setCod_tipo_regist(Integer.parseInt(data[3]));
		cabLibro.setCod_libro(data[4]);
		cabLibro.setCod_tipo_prelimin(Utilitario.indValorVacioNull(data[5]));
		cabLibro.setCod_estado_regist(Integer.parseInt(data[6]));
		cabLibro.setInd_info_preliminar(Integer.parseInt(data[7]));
		// The header's adjustment number is always empty here, unlike the consolidated row, which
		// takes data[8].
		cabLibro.setNum_ajuste_posterior("");
		cabLibro.setCod_estado_genera(data[9]);
		cabLibro.setDes_correo_opcional(data[10]);
		// The registering user is the RUC from the key, not the RUC in data[1].
		cabLibro.setCod_usuregis(keyUsu.getNumRuc());
		cabLibro.setFec_regis(fecha);
		cabLibro.setInd_contenido(1);
		cabRegLbroDAO.insertar(keyUsu, cabLibro);

		RegOperacion regOperacion = new RegOperacion();
		regOperacion.setNum_ruc(data[1]);
		regOperacion.setPer_peri_tributa(Integer.parseInt(data[2]));
		regOperacion.setCod_tipo_regist(Integer.parseInt(data[3]));
		regOperacion.setCod_libro(data[4]);
		regOperacion.setNum_ajuste_posterior("");
		regOperacion.setCod_anotacion(Utilitario.valorVacio(data[12], null));
		// When Utilitario.isNullorEmptyString accepts data[13], the record count is 0; otherwise
		// the text is parsed, so "15" gives 15 and "abc" throws.
		regOperacion.setCnt_registros(Utilitario.isNullorEmptyString(data[13])? 0 : Integer.parseInt(data[13]));
		regOperacion.setNum_operacion(data[14]);
		regOperacion.setFec_transaccion(data[15]);
		regOperacion.setNom_arch_rvie(data[16]);
		regOperacion.setNom_arch_inconsis(data[17]);
		regOperacion.setNom_arch_exportado(data[18]);
		regOperacion.setNom_arch_casillas(data[19]);
		regOperacion.setNom_arch_constaxml(data[20]);
		regOperacion.setNom_arch_constapdf(data[21]);
		regOperacion.setDes_hash_arch_rvie(data[22]);
		regOperacion.setDes_hash_arch_inco(data[23]);
		regOperacion.setDes_hash_arch_expo(data[24]);
		regOperacion.setCod_usuregis(keyUsu.getNumRuc());
		regOperacion.setFec_regis(fecha);
		regOperacionDAO.insertar(keyUsu, regOperacion);

		Regconsol regconsol = new Regconsol();
		regconsol.setNum_ruc(data[1]);
		regconsol.setPer_peri_tributa(Integer.parseInt(data[2]));
		regconsol.setCod_tipo_regist(Integer.parseInt(data[3]));
		regconsol.setCod_libro(data[4]);
		regconsol.setNum_ajuste_posterior(data[8]);
		// Every amount from index 25 to 39 goes through Utilitario.mtoVacioCero before it is
		// stored.
		regconsol.setMto_tot_val_fac_ex(Utilitario.mtoVacioCero(data[25]));
		regconsol.setMto_tot_bi_gravada(Utilitario.mtoVacioCero(data[26]));
		regconsol.setMto_total_dscto_bi(Utilitario.mtoVacioCero(data[27]));
		regconsol.setMto_total_igv(Utilitario.mtoVacioCero(data[28]));
		regconsol.setMto_total_dscto_igv(Utilitario.mtoVacioCero(data[29]));
		regconsol.setMto_total_exonerado(Utilitario.mtoVacioCero(data[30]));
		regconsol.setMto_total_inafecto(Utilitario.mtoVacioCero(data[31]));
		regconsol.setMto_total_isc(Utilitario.mtoVacioCero(data[32]));
		regconsol.setMto_total_bi_ivap(Utilitario.mtoVacioCero(data[33]));
		regconsol.setMto_total_ivap(Utilitario.mtoVacioCero(data[34]));
		regconsol.setMto_total_icbp(Utilitario.mtoVacioCero(data[35]));
		regconsol.setMto_total_otros_trib(Utilitario.mtoVacioCero(data[36]));
		regconsol.setMto_sum_total_cp(Utilitario.mtoVacioCero(data[37]));
		regconsol.setMto_total_valor_fob(Utilitario.mtoVacioCero(data[38]));
		regconsol.setMto_tot_valref_opg(Utilitario.mtoVacioCero(data[39]));
		regconsol.setCod_usuregis(keyUsu.getNumRuc());
		regconsol.setFec_regis(fecha);
		regConSolDAO.insertar(keyUsu, regconsol);
	}

	/**
	 * Inserts only a header row, built wholly from the key: RUC, tax period (parsed from
	 * getPerTribu, so a non-numeric period throws) and book code. Register type 3, preliminary
	 * type 2, register state 2, info flag 1 and generation state "1" are fixed.
	 */
	public void grabarDatosCabeceraLibro(KeyUsu keyUsu) throws Exception {
		String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
				.convertirFechaToString(new Date());

		CabRegLbro cabLibro = new CabRegLbro();
		cabLibro.setNum_ruc(keyUsu.getNumRuc());
		cabLibro.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
		cabLibro.setCod_tipo_regist(3);
		cabLibro.setNum_ajuste_posterior("");
		cabLibro.setCod_libro(keyUsu.getCodLibro());
		cabLibro.setCod_tipo_prelimin(2);
		cabLibro.setCod_estado_regist(2);
		cabLibro.setInd_info_preliminar(1);
		cabLibro.setCod_estado_genera("1");
		cabLibro.setCod_usuregis(keyUsu.getNumRuc());
		cabLibro.setFec_regis(fecha);
		cabLibro.setInd_contenido(1);
		cabRegLbroDAO.insertar(keyUsu, cabLibro);
	}

	/**
	 * Same header as the key-only save, but with register type 4 and the given adjustment number.
	 * It also inserts an operation row with the same type and number, every text field empty and a
	 * count of 0. No consolidated row is written.
	 */
	public void grabarDatosCabeceraLibroAjustePosterior(KeyUsu keyUsu,
			String numAjuste) throws Exception {
		String fecha = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
				.convertirFechaToString(new Date());

		CabRegLbro cabLibro = new CabRegLbro();
		cabLibro.setNum_ruc(keyUsu.getNumRuc());
		cabLibro.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
		cabLibro.setCod_tipo_regist(4);
		cabLibro.setNum_ajuste_posterior(numAjuste);
		cabLibro.setCod_libro(keyUsu.getCodLibro());
		cabLibro.setCod_tipo_prelimin(2);
		cabLibro.setCod_estado_regist(2);
		cabLibro.setInd_info_preliminar(1);
		cabLibro.setCod_estado_genera("1");
		cabLibro.setCod_usuregis(keyUsu.getNumRuc());
		cabLibro.setFec_regis(fecha);
		cabLibro.setInd_contenido(1);
		cabRegLbroDAO.insertar(keyUsu, cabLibro);

		RegOperacion regOperacion = new RegOperacion();
		regOperacion.setNum_ruc(keyUsu.getNumRuc());
		regOperacion.setPer_peri_tributa(Integer.parseInt(keyUsu.getPerTribu()));
		regOperacion.setCod_tipo_regist(4);
		regOperacion.setCod_libro(keyUsu.getCodLibro());
		regOperacion.setNum_ajuste_posterior(numAjuste);
		regOperacion.setCod_anotacion("");
		regOperacion.setCnt_registros(0);
		regOperacion.setNum_operacion("");
		regOperacion.setFec_transaccion("");
		regOperacion.setNom_arch_rvie("");
		regOperacion.setNom_arch_inconsis("");
		regOperacion.setNom_arch_exportado("");
		regOperacion.setNom_arch_casillas("");
		regOperacion.setNom_arch_constaxml("");
		regOperacion.setNom_arch_constapdf("");
		regOperacion.setDes_hash_arch_rvie("");
		regOperacion.setDes_hash_arch_inco("");
		regOperacion.setDes_hash_arch_expo("");
		regOperacion.setCod_usuregis(keyUsu.getNumRuc());
		regOperacion.setFec_regis(fecha);
		regOperacionDAO.insertar(keyUsu, regOperacion);
	}

}
