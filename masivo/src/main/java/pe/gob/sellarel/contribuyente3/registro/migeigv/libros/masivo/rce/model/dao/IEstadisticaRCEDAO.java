package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rce.model.dao;

import java.util.List;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.CIIU;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.DatosPreliminar;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.Dias;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.Proveedores;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.estadisticos.TipoDocumento;

import persistence.api.sqlite.model.KeyUsu;

/**
 * Read-only summary queries; the date arguments narrow the results and tipoConsulta picks the kind
 * of query.
 */
public interface IEstadisticaRCEDAO {

	/**
		 * Servicio encargado para la obtencion de los datos preliminar para el resumen de documentos para el RC
		 * @param key
		 * @return
		 */
		public DatosPreliminar resumirDatosPreliminar(KeyUsu key)throws Exception;

		/**
		 * Servicio encargado para la obtencion de los Dias para el resumen de documentos para el RC
		 * @param key
		 * @return
		 */
		public List<Dias> resumirDias(KeyUsu key)throws Exception;

		/**
		 * Servicio encargado para la obtencion de los Tipos dde Documento para el resumen de documentos para el RC
		 * @param key
		 * @param fecha
		 * @return
		 */
		public List<TipoDocumento> resumirTipoDocumento(KeyUsu key,java.util.Date fecha)throws Exception;

		/**
		 * Servicio encargado para la obtencion de los CIIU para el resumen de documentos para el RC
		 * @param key
		 * @param fecha
		 * @param tipoConsulta
		 * @return
		 */
		public List<CIIU> resumirCIIU(KeyUsu key,java.util.Date fecha,String tipoConsulta)throws Exception;

		/**
		 * Servicio encargado para la obtencion de los Proveedores para el resumen de documentos para el RC
		 * @param key
		 * @param fecha
		 * @param codLibro
		 * @param tipoConsulta
		 * @return
		 */
		public List<Proveedores> resumirProveedores(KeyUsu key,java.util.Date fecha,String codLibro,String tipoConsulta)throws Exception;
}
