/*
 * Stores, updates and looks up PROCMASIVO process records keyed by ticket number. Inserts,
 * map-driven updates and lookups go through a generic PersistenceApi whose connection is reset
 * from the KeyUsu on each call. The entity-based actualizar builds its own UPDATE. That UPDATE
 * always sets the process status and adds only the non-null columns, keeping a list of values in
 * step with the placeholders.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.jdbc;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.ProcMasivo;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.model.dao.ProcMasivoDAO;

import persistence.api.sqlite.PersistenceApi;
import persistence.api.sqlite.model.KeyUsu;
import persistence.api.sqlite.model.util.GenericDao;

public class ProcMasivoDAOImpl extends GenericDao implements ProcMasivoDAO{
private final static Logger LOGGER = LoggerFactory.getLogger(ProcMasivoDAOImpl.class);
	PersistenceApi<ProcMasivo> persistence = new PersistenceApi<>(ProcMasivo.class);
	
	@Override
	public Integer insertar(KeyUsu keyUsu, ProcMasivo procMasivo) throws Exception  {
		persistence.setCn(getConnection(keyUsu));
		persistence.insert(procMasivo);
		return 0;
	}

	@Override
	public void actualizar(KeyUsu keyUsu, Map<String, Object> fieldUpdate, Map<String, Object> fieldWhere) throws Exception  {
		// Both maps go straight to PersistenceApi.update, and no column is added or checked here.
		persistence.setCn(getConnection(keyUsu));
		persistence.update(fieldUpdate, fieldWhere);
	}

	@Override
	public void actualizar(KeyUsu keyUsu, ProcMasivo procMasivo) throws Exception {
		// valores de los parametros, en el mismo orden que los '?' de la sentencia
		List<String> valores = new ArrayList<>();
        // cod_esta_proceso is always set, so the SET clause is never empty and each optional
        // column can be appended with a leading comma.
        String sentencia = " UPDATE PROCMASIVO SET cod_esta_proceso = ?";
        valores.add(String.valueOf(procMasivo.getCod_esta_proceso()));
        // Each optional column is appended only when its getter is non-null, so a null field keeps
        // its stored value. Its value is added to valores in the same branch, so positions match.
        // Example: with only fec_modif set, the SQL has three placeholders, bound to the status,
        // fec_modif and the ticket.
        if ( procMasivo.getNom_arch_impor() != null) {sentencia = sentencia+" , nom_arch_impor   = ? "; valores.add(String.valueOf(procMasivo.getNom_arch_impor()));}
        if ( procMasivo.getFec_carg_impor() != null) {sentencia = sentencia+" , fec_carg_impor   = ? "; valores.add(String.valueOf(procMasivo.getFec_carg_impor()));}
        if ( procMasivo.getFec_inicio_proceso() != null) {sentencia = sentencia+" , fec_inicio_proceso   = ? "; valores.add(String.valueOf(procMasivo.getFec_inicio_proceso()));}
        if ( procMasivo.getFec_fin_proceso() != null) {sentencia = sentencia+" , fec_fin_proceso   = ? "; valores.add(String.valueOf(procMasivo.getFec_fin_proceso()));}
        if ( procMasivo.getCod_tipo_cdp() != null) {sentencia = sentencia+" , cod_tipo_cdp   = ? "; valores.add(String.valueOf(procMasivo.getCod_tipo_cdp()));}
        if ( procMasivo.getCod_usumodif() != null) {sentencia = sentencia+" , cod_usumodif   = ? "; valores.add(String.valueOf(procMasivo.getCod_usumodif()));}
        if ( procMasivo.getFec_modif() != null) {sentencia = sentencia+" , fec_modif   = ? "; valores.add(String.valueOf(procMasivo.getFec_modif()));}
		if ( procMasivo.getCod_error() != null) {sentencia = sentencia+" , cod_error   = ? "; valores.add(String.valueOf(procMasivo.getCod_error()));}
		if ( procMasivo.getDes_error() != null) {sentencia = sentencia+" , des_error   = ? "; valores.add(String.valueOf(procMasivo.getDes_error()));}
		if ( procMasivo.getCod_esta_sub_proc() != null) {sentencia = sentencia+" , cod_esta_sub_proc   = ? "; valores.add(String.valueOf(procMasivo.getCod_esta_sub_proc()));}
       
		// Rows whose status is already '20' are left unchanged. The ticket is added to valores
		// last because its placeholder comes last.
		sentencia = sentencia + " WHERE  num_ticket   = ? AND COD_ESTA_PROCESO!='20'";
		valores.add(String.valueOf(procMasivo.getNum_ticket()));
        LOGGER.debug("QUERY:"+sentencia);
		try (PreparedStatement ps = getConnection(keyUsu).prepareStatement(sentencia)) {
			// JDBC parameter indices start at 1, hence i + 1. Every value is bound as a string,
			// including non-string fields converted by String.valueOf.
			for (int i = 0; i < valores.size(); i++) {
				ps.setString(i + 1, valores.get(i));
			}
			ps.execute();
		} 
	}

	@Override
	public ProcMasivo findById(KeyUsu keyUsu, String numTicket) throws Exception  {
		// The ticket number alone is the key here, unlike the three-part key used for
		// PERSONTICKET.
		persistence.setCn(getConnection(keyUsu));
		return persistence.findById(numTicket);
	}

}
