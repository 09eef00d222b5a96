/*
 * Builds, imports and checks per-period receipt summaries for the logged-in taxpayer. Each summary
 * has three parts: a header row, one consolidated totals row and one row per document type.
 * Summaries are built locally from proposal, book or not-included data, or parsed from text lines
 * split on '|', '~' and '#'. Parsed summaries are then either stored or compared with the local
 * rows. Local rows are read and written through the four DAOs the constructor creates. The user,
 * RUC and period come from Utilitario, ConstantesFormulario and IntegradorDesktopApp static state,
 * so that state must be set before any call. When a comparison finds differing counts or amounts,
 * the local figures are sent through ClienteRest with the current access token.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.Auditoria;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.DetalleResumenVenta;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.MontoConsolidadoVenta;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenComprobanteRVIE;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.basebdmigelibro.domain.resumen.ResumenesComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseMontoConsolidados;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IComprobanteLibroDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.INoIncluidoComprobantesDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IPropuestaComprobanteDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IResumenComprobanteDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.CompLibro;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.PropComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsTipCP;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsol;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.ResConsolVal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.ResumenComprobantesRvieBean;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

/**
 * The class keeps no per-call state. Its only instance fields are the four DAO references set in
 * the constructor, so concurrent calls share those DAOs and the static user and period values.
 */
public class ResumenComprobanteServiceImpl implements ResumenComprobanteService {

	/**
	 * Messages go out under the logger named for TabPropuestaIncluidoServiceImpl, so log filters
	 * must use that name to see this class's output.
	 */
	private static final Logger LOGGER = Logger.getLogger(TabPropuestaIncluidoServiceImpl.class);
	/**
	 * String.split takes a regular expression and a bare "|" would match the empty string, so the
	 * pipe is escaped to split on the literal character.
	 */
	private static final String SEPARADOR_PALOTE = "\\|";
	/**
	 * Used only by mapResumenComprobantesRvie to separate the per-type detail entries of a row.
	 */
	private static final String SEPARADOR_NUMERAL = "\\#";
	/**
	 * Reads and writes the header, consolidated and per-type summary rows. Every summary method
	 * here goes through it.
	 */
	private IResumenComprobanteDao resumenComprobanteDao;
	/**
	 * Source of book entries for summary type "2".
	 */
	private IComprobanteLibroDAO comprobanteLibroDAO;
	/**
	 * Source of the already consolidated proposal rows for summary type "1".
	 */
	private IPropuestaComprobanteDAO propComprobanteDAO;
	/**
	 * Source of not-included receipts for summary type "3".
	 */
	private INoIncluidoComprobantesDAO iNoIncluidoCompDAO;

	/**
	 * Each instance gets its DAOs from PersistenciaFactory once. No setter replaces them
	 * afterwards.
	 */
	public ResumenComprobanteServiceImpl() {
		this.resumenComprobanteDao = PersistenciaFactory.crearResumenComprobanteDAO();
		this.comprobanteLibroDAO = PersistenciaFactory.crearComprobanteLibroDAO();
		this.propComprobanteDAO = PersistenciaFactory.crearPropuestaComprobanteDAO();
		this.iNoIncluidoCompDAO = PersistenciaFactory.crearNoIncluidoComprobantesDAO();
	}

	/**
	 * The request is passed to the DAO unchanged, so the fields the caller sets decide which rows
	 * are removed. The DAO's count is returned as is.
	 */
	@Override
	public Integer deleteResumenComprobantePeriodo(ResConsTipCP request) throws Exception {
		return resumenComprobanteDao.deleteResumenComprobantePeriodo(request, null);
	}

	/**
	 * Each INFO element holds a '|' header in position 0: type, RUC and period in fields 0 to 2
	 * and amounts in fields 4 to 18. Positions 1 and up hold '~' separated detail pieces. The
	 * delete request carries only RUC and period, with no type, so the count check covers every
	 * summary type of the period.
	 */
	@Override
	public void migrarResumenComprobante(List<String[]> INFO) throws Exception {
		ResConsTipCP request = new ResConsTipCP();
		request.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
		// The period constant is parsed once here, and non-numeric text throws
		// NumberFormatException before anything is deleted.
		request.setPer_periodo_trib(Integer.parseInt(ConstantesFormulario.PERIODO));
		try {
			int returnValueDeleteResumenComprobantePeriodo = resumenComprobanteDao
					.deleteResumenComprobantePeriodo(request, null);
			// Rows are inserted only when the period delete reports 0. Any other count skips the
			// whole migration and only logs, so nothing is inserted on top of rows that may still
			// exist.
			if (returnValueDeleteResumenComprobantePeriodo == 0) {
				for (String[] itemCab : INFO) {
					// A row with only a header is logged and skipped whole, so no header or totals
					// row is inserted for it.
					if (itemCab.length >= 2) {
						// The -1 limit keeps trailing empty fields, so field positions stay fixed
						// even when the last values are blank. With the default limit,
						// "1|20100|202401||" would yield 3 fields instead of 5.
						String[] CABECERA = itemCab[0].split(SEPARADOR_PALOTE, -1);
						// The type is kept as text because agregarMontoConsoResumenMigra parses it
						// again itself.
						String codTipoResumen = CABECERA[0];
						ResComp resComp = new ResComp();
						// Field 0 is parsed twice, once for the code and once for the description
						// lookup, and both parse the same text.
						resComp.setCod_tipo_resumen(Integer.parseInt(CABECERA[0]));
						resComp.setNum_ruc(CABECERA[1]);
						resComp.setPer_periodo_trib(Integer.parseInt(CABECERA[2]));
						resComp.setDes_tipo_resumen(obtenerDescripcionResumen(Integer.parseInt(CABECERA[0])));
						resComp.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
						// The registration timestamp is stored as formatted text taken from the
						// clock at insert time, not from the input line.
						resComp.setFec_regis(
								FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
						// Header, consolidated row and details are written in that order as
						// separate DAO calls, each passed null as its second argument.
						resumenComprobanteDao.insertaResComp(resComp, null);

						// guardar montos consolidados del resumen
						String MONTOS_CONSOLIDADOS = itemCab[0];
						// The same header string is split again inside
						// agregarMontoConsoResumenMigra to read the amounts at positions 4 to 18.
						ResConsol beanAgregar = agregarMontoConsoResumenMigra(MONTOS_CONSOLIDADOS, codTipoResumen,
								CABECERA[1], CABECERA[2]);
						resumenComprobanteDao.insertaResConSol(beanAgregar, null);
						// guardar detalle por tipo de comprobante
						List<ResConsTipCP> listaRes = new ArrayList<>();
						// The header is cleared inside itemCab itself. Arrays.asList on the next
						// line is a view over that same array, so the stream skips the header
						// through the null check and parses only the detail sections. The caller's
						// array is left with a null in position 0.
						itemCab[0] = null;
						List<String> detList = Arrays.asList(itemCab);
						// listaRes is never reassigned, so the lambda can add to it. The list is
						// filled in the stream's encounter order, which follows itemCab.
						detList.stream().forEach(p -> {
							if (p != null) {
								// A single section may hold several details joined by '~'. With
								// the -1 limit a trailing '~' yields an empty piece, and
								// substring(1) on that piece throws
								// StringIndexOutOfBoundsException.
								String[] DETALLE = p.split("\\~", -1);
								for (String itemDet : DETALLE) {
									// Each detail piece loses its first character before being
									// split on '|', so field 0 of DETALLE_RESUMEN is the second
									// character of the piece. The detail constructor needs at
									// least 18 fields, indexes 0 to 17; a shorter piece throws
									// ArrayIndexOutOfBoundsException and stops the whole
									// migration.
									String[] DETALLE_RESUMEN = itemDet.substring(1, itemDet.length())
											.split(SEPARADOR_PALOTE, -1);
									// Fields 0, 2 and 4 are parsed as integers and the rest go in
									// as text. Both user fields are set to the current user and
									// both date fields to the current time.
									ResConsTipCP det = new ResConsTipCP(Integer.parseInt(DETALLE_RESUMEN[0]),
											DETALLE_RESUMEN[1], Integer.parseInt(DETALLE_RESUMEN[2]),
											DETALLE_RESUMEN[3], Integer.parseInt(DETALLE_RESUMEN[4]),
											DETALLE_RESUMEN[5], DETALLE_RESUMEN[6], DETALLE_RESUMEN[7],
											DETALLE_RESUMEN[8], DETALLE_RESUMEN[9], DETALLE_RESUMEN[10],
											DETALLE_RESUMEN[11], DETALLE_RESUMEN[12], DETALLE_RESUMEN[13],
											DETALLE_RESUMEN[14], DETALLE_RESUMEN[15], DETALLE_RESUMEN[16],
											DETALLE_RESUMEN[17], Utilitario.obtenerUsuarioBean().getUsuarioSOL(),
											Utilitario.obtenerUsuarioBean().getUsuarioSOL(), new Date(), new Date());
									listaRes.add(det);
								}
							}
						});
						// All details of one header are inserted in one batch after the stream has
						// parsed every section. A parse failure therefore inserts none of this
						// header's details.
						resumenComprobanteDao.insertaListaResConTip(listaRes, null);
					} else {
						LOGGER.info("NO TIENE TODOS LAS SECCIONES");
					}
				}
			} else {
				LOGGER.info("NO SE PUDO ELIMINAR REGISTROS PARA ESTE PERIODO");
			}
		} catch (Exception e) {
			// The log records only the cause, which can be null. The exception is then rethrown
			// unchanged, so callers still receive the original failure.
			LOGGER.info("ERROR EN EL PROCESO DE MIGRACION DE RESUMEN " + e.getCause());
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Each data row becomes one ResConsolVal read from its '|' header without touching the
	 * database. Fields: 0 book code, 1 type, 3 RUC, 5 period, 6 document count, 7 to 21 amounts,
	 * 24 to 27 audit user and date pairs. Parsing stops at the first bad row, and the exception
	 * propagates.
	 */
	@Override
	public List<ResConsolVal> migrarResumenComprobanteRVIE(List<String[]> data) throws Exception {
		try {
			List<ResConsolVal> lista = new ArrayList<>();
			// An empty input returns an empty list.
			if (!data.isEmpty()) {

				String numRuc = IntegradorDesktopApp.numRuc;
				String periodo = ConstantesFormulario.PERIODO;

				for (String[] item : data) {

					// Reading item[1] means each row must have at least two elements, or
					// ArrayIndexOutOfBoundsException ends the whole call.
					item[1].split("\\~", -1);
					String[] cab = item[0].split(SEPARADOR_PALOTE, -1);

					String cod_libro = cab[0];
					String cod_tipo_resumen = cab[1];
					String num_ruc = cab[3];
					String per_periodo_trib = cab[5];
					String cnt_documentos = cab[6];
					// Unlike stringToMonto, these constructors have no blank or "null" fallback.
					// An empty amount field throws NumberFormatException.
					BigDecimal mtoTotvalfacexp = new BigDecimal(cab[7]);
					BigDecimal mtoTotbiGravada = new BigDecimal(cab[8]);
					BigDecimal mtoTotDsctoBi = new BigDecimal(cab[9]);
					BigDecimal mtoTotIgv = new BigDecimal(cab[10]);
					BigDecimal mtoTotDsctoIgv = new BigDecimal(cab[11]);
					BigDecimal mtoTotExonerado = new BigDecimal(cab[12]);
					BigDecimal mtoTotInafecto = new BigDecimal(cab[13]);
					BigDecimal mtoTotIsc = new BigDecimal(cab[14]);
					BigDecimal mtoTotbiIvap = new BigDecimal(cab[15]);
					BigDecimal mtoTotIvap = new BigDecimal(cab[16]);
					BigDecimal mtoTotIcb = new BigDecimal(cab[17]);
					BigDecimal mtoTotOtros = new BigDecimal(cab[18]);
					BigDecimal mtoSumTotCp = new BigDecimal(cab[19]);
					BigDecimal mtoTotalValorFob = new BigDecimal(cab[20]);
					BigDecimal mtoTotalValRefOpg = new BigDecimal(cab[21]);
					String cod_usuregis = cab[24];
					String fec_regis = cab[25];
					// Blank modification fields become null instead of empty strings.
					String cod_usumodif = (Utilitario.isNullorEmptyString(cab[26]) ? null : cab[26]);
					String fec_modif = (Utilitario.isNullorEmptyString(cab[27]) ? null : cab[27]);

					ResConsolVal resConsolVal = new ResConsolVal();

					resConsolVal.setCod_libro(cod_libro);
					// Type, period and count are parsed with Integer.parseInt, so leading or
					// trailing spaces in those fields also throw.
					resConsolVal.setCod_tipo_resumen(Integer.parseInt(cod_tipo_resumen));
					resConsolVal.setNum_ruc(num_ruc);
					resConsolVal.setPer_periodo_trib(Integer.parseInt(per_periodo_trib));
					resConsolVal.setCnt_documentos(Integer.parseInt(cnt_documentos));
					resConsolVal.setMto_tot_val_fac_ex(mtoTotvalfacexp);
					resConsolVal.setMto_tot_bi_gravada(mtoTotbiGravada);
					resConsolVal.setMto_total_dscto_bi(mtoTotDsctoBi);
					resConsolVal.setMto_total_igv(mtoTotIgv);
					resConsolVal.setMto_total_dscto_igv(mtoTotDsctoIgv);
					resConsolVal.setMto_total_exonerado(mtoTotExonerado);
					resConsolVal.setMto_total_inafecto(mtoTotInafecto);
					resConsolVal.setMto_total_isc(mtoTotIsc);
					resConsolVal.setMto_total_bi_ivap(mtoTotbiIvap);
					resConsolVal.setMto_total_ivap(mtoTotIvap);
					resConsolVal.setMto_total_icbp(mtoTotIcb);
					resConsolVal.setMto_total_otros_trib(mtoTotOtros);
					resConsolVal.setMto_sum_total_cp(mtoSumTotCp);
					resConsolVal.setMto_total_valor_fob(mtoTotalValorFob);
					resConsolVal.setMto_tot_valref_opg(mtoTotalValRefOpg);
					resConsolVal.setCod_usuregis(cod_usuregis);
					// The registration date text is converted with the same yyyy-MM-dd HH:mm:ss
					// style converter that formats dates elsewhere in this class.
					resConsolVal.setFec_regis(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(fec_regis));
					resConsolVal.setCod_usumodif(cod_usumodif);
					resConsolVal.setFec_modif(FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToDate(fec_modif));
					lista.add(resConsolVal);
				}

			}

			return lista;

		} catch (Exception e) {
			// The trace is printed and the exception rethrown, so nothing is returned on failure
			// and no partial list leaks out.
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * One summary type is rebuilt for the current RUC and period. The order is: delete the old
	 * rows, make sure a header exists, build per-type rows from the matching source, insert them,
	 * then insert their sum as the consolidated row. The consolidated row is derived from
	 * listaRes, so it always matches the per-type rows just written.
	 */
	@Override
	public void generarAgregarResumenComprobante(String codTipoResumen) throws Exception {
		LOGGER.info("INICIA generarAgregarResumenComprobante(): " + codTipoResumen);
		try {

			// eliminar el resumen existente del periodo
			ResConsTipCP request = new ResConsTipCP();
			request.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			request.setPer_periodo_trib(Integer.parseInt(ConstantesFormulario.PERIODO));
			// This delete request carries the type as well, so only this summary type is cleared.
			// migrarResumenComprobante clears the whole period instead.
			request.setCod_tipo_resumen(Integer.parseInt(codTipoResumen));
			// The existing summary for this type and period is deleted first, so the rows built
			// below replace it rather than adding to it.
			resumenComprobanteDao.deleteResumenComprobantePeriodo(request, null);

			// The header row is inserted only when none exists after the delete, so a header left
			// behind by the delete is reused.
			if (resumenComprobanteDao.getCountResComp(null, codTipoResumen,
					Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo()) == 0) {

				ResComp resComp = new ResComp();
				resComp.setCod_tipo_resumen(Integer.parseInt(codTipoResumen));
				resComp.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
				// The header period comes from Utilitario.obtenerPeriodoEntero, while the delete
				// above parsed ConstantesFormulario.PERIODO.
				resComp.setPer_periodo_trib(Utilitario.obtenerPeriodoEntero());
				resComp.setDes_tipo_resumen(obtenerDescripcionResumen(Integer.parseInt(codTipoResumen)));
				resComp.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
				resComp.setFec_regis(
						FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));
				resumenComprobanteDao.insertaResComp(resComp, null);

			}

			ResConsTipCP resConsTipCP = new ResConsTipCP();
			resConsTipCP.setCod_tipo_resumen(Integer.parseInt(codTipoResumen));
			resConsTipCP.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			resConsTipCP.setPer_periodo_trib(Utilitario.obtenerPeriodoEntero());

			String numRuc = Utilitario.obtenerUsuarioBean().getNumRUC();
			String periodo = Utilitario.obtenerPeriodo();
			List<ResConsTipCP> listaRes = new ArrayList<>();
			// The type code selects the data source. "1" uses the proposal consolidated by
			// document type, "2" uses the book entries, and "3" uses the not-included receipts.
			// Any other code leaves the list empty, which produces a consolidated row with zero
			// totals.
			if (codTipoResumen.equals("1")) {
				// The proposal DAO already aggregates by document type, so its rows are copied one
				// to one.
				List<PropComp> listaIncluido = this.propComprobanteDAO.consolidadoResumenPorTipoCDP(numRuc, periodo,
						null);
				listaRes = convertirTipoComprobantePropuesta(listaIncluido, Integer.parseInt(codTipoResumen));
			} else if (codTipoResumen.equals("2")) {
				// Book entries arrive one per document and are grouped and summed by document type
				// in convertirTipoComprobanteLibro.
				List<CompLibro> listaCompro = this.comprobanteLibroDAO.obtenerListadoComprobanteLibroXTipoRegist(null,
						Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodoEntero(),
						ConstantesFormulario.COD_TIPO_REGISTRO_RVIE, "3");
				listaRes = convertirTipoComprobanteLibro(listaCompro, Integer.parseInt(codTipoResumen));
			} else if (codTipoResumen.equals("3")) {
				// Not-included receipts also arrive one per document and are grouped in
				// convertirTipoCompNoIncluido.
				List<NoInclComp> listaNoIncluidoCompro = this.iNoIncluidoCompDAO.obtenerListaNoIncluidoCompro(null,
						Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodoEntero());
				listaRes = convertirTipoCompNoIncluido(listaNoIncluidoCompro, Integer.parseInt(codTipoResumen));
			}
			// guardar en tabla (consolidado x tipo comprobante (Facturas, notas, etc))
			resumenComprobanteDao.insertaListaResConTip(listaRes, null);
			// obtiene el consolidado para montos totales
			ResConsol beanAgregar = agregarMontoConsoResumen(listaRes, Integer.parseInt(codTipoResumen));
			resumenComprobanteDao.insertaResConSol(beanAgregar, null);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * For each imported totals row, the local per-type rows and consolidated row of the same type,
	 * RUC and period are read. Two figures are compared: the summed document count and the sum
	 * total. The first mismatch sends the local consolidated amounts and returns the REST
	 * response, so later items are not checked. When every item matches, "OK" is returned.
	 */
	@Override
	public String validarResumenComprobanteRVIE(List<ResConsolVal> itemResumenTotales, int codProceso, String codFase) {
		List<ResConsTipCP> listaRes = new ArrayList<>();

		try {
			for (ResConsolVal item : itemResumenTotales) {

				// listaRes is replaced on each pass and holds only the current item's per-type
				// rows.
				listaRes = resumenComprobanteDao.getValidaResumenComprobante(null,
						String.valueOf(item.getCod_tipo_resumen()), item.getNum_ruc(),
						String.valueOf(item.getPer_periodo_trib()));

				// The count is the sum of the per-type counts, for example 3 and 2 give 5. It is
				// compared with the imported count through intValue, so a null imported count
				// throws NullPointerException.
				int cantDocumentosResumenConsol = cantidadMontoConsoResumen(listaRes, item.getCod_tipo_resumen());
				ResConsol resConsol = resumenComprobanteDao.getResumenConsolidado(null,
						String.valueOf(item.getCod_tipo_resumen()), item.getNum_ruc(),
						String.valueOf(item.getPer_periodo_trib()));
				/*
				 * Se realiza con cantidad de documento y valor total, si llega aplicar otra
				 * validacion cambiar aqui
				 */
				if (cantDocumentosResumenConsol != item.getCnt_documentos().intValue()
						|| !isMontoEqualTo(resConsol.getMto_sum_total_cp(), item.getMto_sum_total_cp())) {

					ResponseMontoConsolidados responseMontoConsolidados = new ResponseMontoConsolidados();

					// The count sent is the recomputed per-type sum, while every amount comes from
					// the stored consolidated row.
					responseMontoConsolidados.setCntTotalDocumentos(cantDocumentosResumenConsol);
					responseMontoConsolidados.setMtoTotalValFactExpo(resConsol.getMto_tot_val_fac_ex());
					responseMontoConsolidados.setMtoTotalBIGravada(resConsol.getMto_tot_bi_gravada());
					responseMontoConsolidados.setMtoTotalDsctoBI(resConsol.getMto_total_dscto_bi());
					responseMontoConsolidados.setMtoTotalIGV(resConsol.getMto_total_igv());
					responseMontoConsolidados.setMtoTotalDsctoIGV(resConsol.getMto_total_dscto_igv());
					responseMontoConsolidados.setMtoTotalExonerado(resConsol.getMto_total_exonerado());
					responseMontoConsolidados.setMtoTotalInafecto(resConsol.getMto_total_inafecto());
					responseMontoConsolidados.setMtoTotalISC(resConsol.getMto_total_isc());
					responseMontoConsolidados.setMtoTotalBIIvap(resConsol.getMto_total_bi_ivap());
					responseMontoConsolidados.setMtoTotalIvap(resConsol.getMto_total_ivap());
					responseMontoConsolidados.setMtoTotalIcbp(resConsol.getMto_total_icbp());
					responseMontoConsolidados.setMtoTotalOtrosTrib(resConsol.getMto_total_otros_trib());
					responseMontoConsolidados.setMtoSumTotalCP(resConsol.getMto_sum_total_cp());
					responseMontoConsolidados.setMtoTotalValorFob(resConsol.getMto_total_valor_fob());
					responseMontoConsolidados
							.setMtoTotalValorRefOperGratuitas(resConsol.getMto_tot_valref_opg());

					// Only the amount setters are filled here. The whole summary object is not
					// attached, unlike enviarResumenComprobantesRvie.
					return ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token()).guardarResumenConsolidadoCP(ConstantesFormulario.PERIODO,
							"140000", String.valueOf(resConsol.getCod_tipo_resumen()), responseMontoConsolidados);

				}
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so a failure here also ends in "OK" being
			// returned.
			e.printStackTrace();
		}

		return "OK";
	}

	/**
	 * This produces one row per cod_tipo_cdp, with the count taken from the group size and every
	 * amount summed over the group. For example, three documents with totals 100, 50 and 25 give a
	 * count of 3 and a total of 175. A null amount in any record makes BigDecimal::add throw
	 * NullPointerException. The FOB amount is not set.
	 */
	private List<ResConsTipCP> convertirTipoCompNoIncluido(List<NoInclComp> listaComproLib, Integer codTipoResumen) {
		List<ResConsTipCP> listaResTipCp = new ArrayList<>();
		// groupingBy collects into a map keyed by cod_tipo_cdp, so output order follows that map,
		// not input order. A record with a null cod_tipo_cdp makes groupingBy throw
		// NullPointerException.
		Map<String, List<NoInclComp>> libroXtipoCdp = listaComproLib.stream()
				.collect(Collectors.groupingBy(NoInclComp::getCod_tipo_cdp));

		for (String clave : libroXtipoCdp.keySet()) {
			List<NoInclComp> listaValor = libroXtipoCdp.get(clave);
			// Each amount is summed in its own pass over the group, for example values 10.00, 5.50
			// and null would fail on the null.
			BigDecimal mtoTotvalfacexp = listaValor.stream().map(x -> x.getMto_val_fact_expo()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoTotbiGravada = listaValor.stream().map(x -> x.getMto_bi_gravada()).reduce(BigDecimal.ZERO,
					BigDecimal::add);

			BigDecimal mtoTotDsctoBi = listaValor.stream().map(x -> x.getMto_dscto_bi()).reduce(BigDecimal.ZERO,
					BigDecimal::add);

			BigDecimal mtoTotIgv = listaValor.stream().map(x -> x.getMto_igv()).reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mtoTotDsctoIgv = listaValor.stream().map(x -> x.getMto_dscto_igv()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoTotExonerado = listaValor.stream().map(x -> x.getMto_exonerado()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoTotInafecto = listaValor.stream().map(x -> x.getMto_inafecto()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoTotIsc = listaValor.stream().map(x -> x.getMto_isc()).reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mtoTotbiIvap = listaValor.stream().map(x -> x.getMto_bi_ivap()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoTotIvap = listaValor.stream().map(x -> x.getMto_ivap()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoTotIcb = listaValor.stream().map(x -> x.getMto_icbp()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoTotOtros = listaValor.stream().map(x -> x.getMto_otros_trib()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoSumTotCp = listaValor.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO,
					BigDecimal::add);

			// No registration date is set on these rows, unlike convertirTipoComprobantePropuesta.
			ResConsTipCP resConsTipCP = new ResConsTipCP();
			resConsTipCP.setCod_tipo_resumen(codTipoResumen);
			resConsTipCP.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			resConsTipCP.setPer_periodo_trib(Utilitario.obtenerPeriodoEntero());
			resConsTipCP.setCod_tipo_cdp(clave);
			// The count is the number of source records in the group, not a field read from them.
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
			resConsTipCP.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());

			listaResTipCp.add(resConsTipCP);
		}

		return listaResTipCp;
	}

	/**
	 * This follows the same grouping and summing rules as convertirTipoCompNoIncluido, applied to
	 * book entries.
	 */
	private List<ResConsTipCP> convertirTipoComprobanteLibro(List<CompLibro> listaComproLib, Integer codTipoResumen) {
		List<ResConsTipCP> listaResTipCp = new ArrayList<>();
		// Grouping here follows the same null-key rule: a null cod_tipo_cdp throws
		// NullPointerException.
		Map<String, List<CompLibro>> libroXtipoCdp = listaComproLib.stream()
				.collect(Collectors.groupingBy(CompLibro::getCod_tipo_cdp));

		for (String clave : libroXtipoCdp.keySet()) {
			List<CompLibro> listaValor = libroXtipoCdp.get(clave);
			BigDecimal mtoTotvalfacexp = listaValor.stream().map(x -> x.getMto_val_fact_expo()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoTotbiGravada = listaValor.stream().map(x -> x.getMto_bi_gravada()).reduce(BigDecimal.ZERO,
					BigDecimal::add);

			BigDecimal mtoTotDsctoBi = listaValor.stream().map(x -> x.getMto_dscto_bi()).reduce(BigDecimal.ZERO,
					BigDecimal::add);

			BigDecimal mtoTotIgv = listaValor.stream().map(x -> x.getMto_igv()).reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mtoTotDsctoIgv = listaValor.stream().map(x -> x.getMto_dscto_igv()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoTotExonerado = listaValor.stream().map(x -> x.getMto_exonerado()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoTotInafecto = listaValor.stream().map(x -> x.getMto_inafecto()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoTotIsc = listaValor.stream().map(x -> x.getMto_isc()).reduce(BigDecimal.ZERO, BigDecimal::add);
			BigDecimal mtoTotbiIvap = listaValor.stream().map(x -> x.getMto_bi_ivap()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoTotIvap = listaValor.stream().map(x -> x.getMto_ivap()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoTotIcb = listaValor.stream().map(x -> x.getMto_icbp()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoTotOtros = listaValor.stream().map(x -> x.getMto_otros_trib()).reduce(BigDecimal.ZERO,
					BigDecimal::add);
			BigDecimal mtoSumTotCp = listaValor.stream().map(x -> x.getMto_total_cp()).reduce(BigDecimal.ZERO,
					BigDecimal::add);

			ResConsTipCP resConsTipCP = new ResConsTipCP();
			resConsTipCP.setCod_tipo_resumen(codTipoResumen);
			resConsTipCP.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			resConsTipCP.setPer_periodo_trib(Utilitario.obtenerPeriodoEntero());
			resConsTipCP.setCod_tipo_cdp(clave);
			// As with the not-included path, the count is the group size. For example, four book
			// entries of type "03" give a count of 4.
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
			resConsTipCP.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());

			listaResTipCp.add(resConsTipCP);
		}

		return listaResTipCp;
	}

	/**
	 * The proposal rows already arrive consolidated per document type, so they are copied one to
	 * one without grouping.
	 */
	private List<ResConsTipCP> convertirTipoComprobantePropuesta(List<PropComp> listaProp, Integer codTipoResumen) {
		List<ResConsTipCP> listaResTipCp = new ArrayList<>();

		for (PropComp item : listaProp) {
			ResConsTipCP resConsTipCP = new ResConsTipCP();
			resConsTipCP.setCod_tipo_resumen(codTipoResumen);
			resConsTipCP.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			resConsTipCP.setPer_periodo_trib(Utilitario.obtenerPeriodoEntero());
			resConsTipCP.setCod_tipo_cdp(item.getCod_tipo_cdp());
			// The count is read from the proposal row itself because those rows are already
			// aggregated.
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
			resConsTipCP.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			// Of the three converters, only this one stamps a registration date on each row.
			resConsTipCP.setFec_regis(new Date());
			listaResTipCp.add(resConsTipCP);
		}
		return listaResTipCp;
	}

	/**
	 * Codes outside 1 to 4 get an empty description.
	 */
	private String obtenerDescripcionResumen(Integer codTipo) {
		// Switching on a boxed Integer unboxes it, so a null code throws NullPointerException
		// instead of returning "".
		switch (codTipo) {
			case 1: {
				return "Resumen de propuesta";
			}
			case 2: {
				return "Resumen de preliminar";
			}
			case 3: {
				return "Resumen No Incluidos";
			}
			case 4: {
				return "Resumen de registro RVIE";
			}
		}
		return "";
	}

	/**
	 * Every per-type row is summed into one consolidated row. FOB and referential free-operation
	 * values are always set to zero here. An empty list gives all zeros.
	 */
	private ResConsol agregarMontoConsoResumen(List<ResConsTipCP> listaResconTipo, Integer codTipoResumen) {
		ResConsol resConsol = new ResConsol();
		// Any row with a null amount in the summed field makes BigDecimal::add throw
		// NullPointerException.
		BigDecimal mtoTotvalfacexp = listaResconTipo.stream().map(x -> x.getMto_tot_val_facexp()).reduce(BigDecimal.ZERO,
				BigDecimal::add);
		BigDecimal mtoTotbiGravada = listaResconTipo.stream().map(x -> x.getMto_tot_bi_gravada())
				.reduce(BigDecimal.ZERO, BigDecimal::add);

		BigDecimal mtoTotDsctoBi = listaResconTipo.stream().map(x -> x.getMto_tot_dscto_bi()).reduce(BigDecimal.ZERO,
				BigDecimal::add);

		BigDecimal mtoTotIgv = listaResconTipo.stream().map(x -> x.getMto_tot_igv()).reduce(BigDecimal.ZERO,
				BigDecimal::add);
		BigDecimal mtoTotDsctoIgv = listaResconTipo.stream().map(x -> x.getMto_tot_dscto_igv()).reduce(BigDecimal.ZERO,
				BigDecimal::add);
		BigDecimal mtoTotExonerado = listaResconTipo.stream().map(x -> x.getMto_tot_exonerado()).reduce(BigDecimal.ZERO,
				BigDecimal::add);
		BigDecimal mtoTotInafecto = listaResconTipo.stream().map(x -> x.getMto_tot_inafecto()).reduce(BigDecimal.ZERO,
				BigDecimal::add);
		BigDecimal mtoTotIsc = listaResconTipo.stream().map(x -> x.getMto_tot_isc()).reduce(BigDecimal.ZERO,
				BigDecimal::add);
		BigDecimal mtoTotbiIvap = listaResconTipo.stream().map(x -> x.getMto_tot_bi_ivap()).reduce(BigDecimal.ZERO,
				BigDecimal::add);
		BigDecimal mtoTotIvap = listaResconTipo.stream().map(x -> x.getMto_tot_ivap()).reduce(BigDecimal.ZERO,
				BigDecimal::add);
		BigDecimal mtoTotIcb = listaResconTipo.stream().map(x -> x.getMto_tot_icbp()).reduce(BigDecimal.ZERO,
				BigDecimal::add);
		BigDecimal mtoTotOtros = listaResconTipo.stream().map(x -> x.getMto_tot_otros_trib()).reduce(BigDecimal.ZERO,
				BigDecimal::add);
		BigDecimal mtoSumTotCp = listaResconTipo.stream().map(x -> x.getMto_sum_total_cp()).reduce(BigDecimal.ZERO,
				BigDecimal::add);

		// No document count is set on the consolidated row built here.
		resConsol.setCod_tipo_resumen(codTipoResumen);
		resConsol.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
		resConsol.setPer_periodo_trib(Utilitario.obtenerPeriodoEntero());
		resConsol.setMto_tot_val_fac_ex(mtoTotvalfacexp);
		resConsol.setMto_tot_bi_gravada(mtoTotbiGravada);
		resConsol.setMto_total_dscto_bi(mtoTotDsctoBi);

		resConsol.setMto_total_igv(mtoTotIgv);
		resConsol.setMto_total_dscto_igv(mtoTotDsctoIgv);

		resConsol.setMto_total_exonerado(mtoTotExonerado);
		resConsol.setMto_total_inafecto(mtoTotInafecto);
		resConsol.setMto_total_isc(mtoTotIsc);

		resConsol.setMto_total_bi_ivap(mtoTotbiIvap);
		resConsol.setMto_total_ivap(mtoTotIvap);
		resConsol.setMto_total_icbp(mtoTotIcb);
		resConsol.setMto_total_otros_trib(mtoTotOtros);
		resConsol.setMto_sum_total_cp(mtoSumTotCp);
		resConsol.setMto_total_valor_fob(BigDecimal.ZERO);
		resConsol.setMto_tot_valref_opg(BigDecimal.ZERO);
		resConsol.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		// Both the registering and the modifying user are set to the current user.
		resConsol.setCod_usumodif(Utilitario.obtenerUsuarioBean().getUsuarioSOL());

		return resConsol;

	}

	/**
	 * This adds up the document counts of all rows; an empty list gives 0.
	 */
	private int cantidadMontoConsoResumen(List<ResConsTipCP> listaResconTipo, Integer codTipoResumen) {
		// Unboxing inside Integer::sum makes a null count throw NullPointerException. For example,
		// counts 3, 0 and 4 give 7.
		return listaResconTipo.stream().map(x -> x.getCnt_documentos()).reduce(0, Integer::sum);

	}

	/**
	 * Positions 4 to 18 of the '|' header hold the amounts. The type, RUC and period are passed in
	 * rather than read again from the string.
	 */
	private ResConsol agregarMontoConsoResumenMigra(String MONTOS_CONSOLIDADOS, String codTipoResumen, String numRuc,
			String periodo) {

		// The -1 limit keeps blank trailing fields, so positions 17 and 18 are present even when
		// empty. Empty text then fails in the BigDecimal constructor.
		String[] item = MONTOS_CONSOLIDADOS.split(SEPARADOR_PALOTE, -1);
		ResConsol resConsol = new ResConsol();

		// No blank or "null" fallback applies here. Non-numeric text throws NumberFormatException
		// and aborts migrarResumenComprobante.
		BigDecimal mtoTotvalfacexp = new BigDecimal(item[4]);
		BigDecimal mtoTotbiGravada = new BigDecimal(item[5]);
		BigDecimal mtoTotDsctoBi = new BigDecimal(item[6]);

		BigDecimal mtoTotIgv = new BigDecimal(item[7]);
		BigDecimal mtoTotDsctoIgv = new BigDecimal(item[8]);
		BigDecimal mtoTotExonerado = new BigDecimal(item[9]);
		BigDecimal mtoTotInafecto = new BigDecimal(item[10]);
		BigDecimal mtoTotIsc = new BigDecimal(item[11]);
		BigDecimal mtoTotbiIvap = new BigDecimal(item[12]);
		BigDecimal mtoTotIvap = new BigDecimal(item[13]);
		BigDecimal mtoTotIcb = new BigDecimal(item[14]);
		BigDecimal mtoTotOtros = new BigDecimal(item[15]);
		BigDecimal mtoSumTotCp = new BigDecimal(item[16]);
		BigDecimal mtoTotalValorFob = new BigDecimal(item[17]);
		BigDecimal mtoTotalValRefOpg = new BigDecimal(item[18]);

		// The type and period arrive as text from the caller's header split and are parsed here.
		resConsol.setCod_tipo_resumen(Integer.parseInt(codTipoResumen));
		resConsol.setNum_ruc(numRuc);
		resConsol.setPer_periodo_trib(Integer.parseInt(periodo));
		resConsol.setMto_tot_val_fac_ex(mtoTotvalfacexp);
		resConsol.setMto_tot_bi_gravada(mtoTotbiGravada);
		resConsol.setMto_total_dscto_bi(mtoTotDsctoBi);

		resConsol.setMto_total_igv(mtoTotIgv);
		resConsol.setMto_total_dscto_igv(mtoTotDsctoIgv);

		resConsol.setMto_total_exonerado(mtoTotExonerado);
		resConsol.setMto_total_inafecto(mtoTotInafecto);
		resConsol.setMto_total_inafecto(mtoTotInafecto);
		resConsol.setMto_total_isc(mtoTotIsc);

		resConsol.setMto_total_bi_ivap(mtoTotbiIvap);
		resConsol.setMto_total_ivap(mtoTotIvap);
		resConsol.setMto_total_icbp(mtoTotIcb);
		resConsol.setMto_total_otros_trib(mtoTotOtros);
		resConsol.setMto_sum_total_cp(mtoSumTotCp);
		resConsol.setMto_total_valor_fob(mtoTotalValorFob);
		resConsol.setMto_tot_valref_opg(mtoTotalValRefOpg);

		return resConsol;

	}

	/**
	 * Each row holds the header in position 0 and, optionally, the per-type details in position 1,
	 * separated by '#'. The map is keyed by summary type, so a later row with the same type
	 * overwrites an earlier one.
	 */
	@Override
	public HashMap<String, ResumenComprobantesRvieBean> mapResumenComprobantesRvie(List<String[]> data) {

		// The map is rebuilt on each call from the given rows only.
		HashMap<String, ResumenComprobantesRvieBean> resumenes = new HashMap<>();

		for (String[] row : data) {
			// Each row's element count is logged before parsing, which helps trace rows that lack
			// the detail section.
			LOGGER.info("validacion de data contribuyente:" + row.length);
			// The header string is split twice, once for the header row and once for the totals
			// row, which reads its audit values from the header just built.
			ResComp resCompRvie = mapResComp(row[0]);
			ResConsol resCompConRvie = mapResConsol(resCompRvie, row[0]);
			List<ResConsTipCP> lisResCompTipCpRvie = new ArrayList<>();

			if (row.length > 1) {
				// With the -1 limit a trailing '#' yields an empty last piece. mapResConsTipCP
				// then reads fields[1] from a one-element array and throws
				// ArrayIndexOutOfBoundsException.
				String[] det = row[1].split(SEPARADOR_NUMERAL, -1);
				for (String detalle : det) {
					lisResCompTipCpRvie.add(mapResConsTipCP(resCompConRvie, detalle));
				}
			} else {
				// sin detalle: se registra una factura con montos en cero
				ResConsTipCP resConsTipCP = new ResConsTipCP();

				resConsTipCP.setCod_tipo_resumen(resCompConRvie.getCod_tipo_resumen());
				resConsTipCP.setNum_ruc(resCompConRvie.getNum_ruc());
				resConsTipCP.setPer_periodo_trib(resCompConRvie.getPer_periodo_trib());
				// With this placeholder each bean's detail list always has at least one entry. A
				// row without details therefore compares as a single type "01" with zero counts
				// and amounts.
				resConsTipCP.setCod_tipo_cdp("01");
				resConsTipCP.setDes_cod_tipo_cdp("FACTURA");
				resConsTipCP.setCnt_documentos(this.stringToCantidad("0"));
				resConsTipCP.setMto_tot_val_facexp(this.stringToMonto("0.00"));
				resConsTipCP.setMto_tot_dscto_bi(this.stringToMonto("0.00"));
				resConsTipCP.setMto_tot_dscto_igv(this.stringToMonto("0.00"));
				resConsTipCP.setMto_tot_exonerado(this.stringToMonto("0.00"));
				resConsTipCP.setMto_tot_inafecto(this.stringToMonto("0.00"));
				resConsTipCP.setMto_tot_bi_ivap(this.stringToMonto("0.00"));
				resConsTipCP.setMto_tot_ivap(this.stringToMonto("0.00"));
				resConsTipCP.setMto_tot_isc(this.stringToMonto("0.00"));
				resConsTipCP.setMto_tot_icbp(this.stringToMonto("0.00"));
				resConsTipCP.setMto_tot_otros_trib(this.stringToMonto("0.00"));
				resConsTipCP.setMto_sum_total_cp(this.stringToMonto("0.00"));
				resConsTipCP.setMto_tot_bi_gravada(this.stringToMonto("0.00"));
				resConsTipCP.setMto_tot_igv(this.stringToMonto("0.00"));
				resConsTipCP.setCod_usuregis(resCompConRvie.getCod_usuregis());
				resConsTipCP.setCod_usumodif(resCompConRvie.getCod_usumodif());
				resConsTipCP.setFec_regis(resCompConRvie.getFec_regis());
				resConsTipCP.setFec_modif(resCompConRvie.getFec_modif());

				lisResCompTipCpRvie.add(resConsTipCP);

			}

			// The key is the type code as text, for example "1", which matches the codes
			// obtenerTiposDeResumenSegunFase returns.
			resumenes.put(String.valueOf(resCompRvie.getCod_tipo_resumen()),
					new ResumenComprobantesRvieBean(resCompRvie, resCompConRvie, lisResCompTipCpRvie));
		}

		return resumenes;
	}

	/**
	 * This uses the same header positions as the RVIE line: 1 is the type, 2 the description, 3
	 * the RUC, 5 the period, and 24 to 27 the audit data.
	 */
	private ResComp mapResComp(String data) {
		// The header must have at least 28 fields. A shorter header throws
		// ArrayIndexOutOfBoundsException at position 24.
		String[] fields = data.split(SEPARADOR_PALOTE, -1);

		ResComp resComp = new ResComp();
		resComp.setCod_tipo_resumen(Integer.parseInt(fields[1]));
		resComp.setDes_tipo_resumen(fields[2]);
		resComp.setNum_ruc(fields[3]);
		resComp.setPer_periodo_trib(Integer.parseInt(fields[5]));
		resComp.setCod_usuregis(fields[24]);
		// The dates stay as text on the header. mapResConsol and buildResumenesComprobantes
		// convert them when needed.
		resComp.setFec_regis(fields[25]);
		resComp.setCod_usumodif(fields[26]);
		resComp.setFec_modif(fields[27]);

		return resComp;
	}

	/**
	 * Blank or "null" text in positions 6 to 21 becomes zero instead of failing.
	 */
	private ResConsol mapResConsol(ResComp resCompRvie, String data) {
		// The same header is split again, and type, RUC and period are copied from the already
		// parsed header instead of re-read.
		String[] fields = data.split(SEPARADOR_PALOTE, -1);

		ResConsol resConsol = new ResConsol();
		resConsol.setCod_tipo_resumen(resCompRvie.getCod_tipo_resumen());
		resConsol.setNum_ruc(resCompRvie.getNum_ruc());
		resConsol.setPer_periodo_trib(resCompRvie.getPer_periodo_trib());

		// Position 6 is the document count. Positions 7 to 21 run in the same order as
		// migrarResumenComprobanteRVIE reads them.
		resConsol.setCnt_documentos(this.stringToCantidad(fields[6]));
		resConsol.setMto_tot_val_fac_ex(this.stringToMonto(fields[7]));
		resConsol.setMto_tot_bi_gravada(this.stringToMonto(fields[8]));
		resConsol.setMto_total_dscto_bi(this.stringToMonto(fields[9]));
		resConsol.setMto_total_igv(this.stringToMonto(fields[10]));
		resConsol.setMto_total_dscto_igv(this.stringToMonto(fields[11]));
		resConsol.setMto_total_exonerado(this.stringToMonto(fields[12]));
		resConsol.setMto_total_inafecto(this.stringToMonto(fields[13]));
		resConsol.setMto_total_isc(this.stringToMonto(fields[14]));
		resConsol.setMto_total_bi_ivap(this.stringToMonto(fields[15]));
		resConsol.setMto_total_ivap(this.stringToMonto(fields[16]));
		resConsol.setMto_total_icbp(this.stringToMonto(fields[17]));
		resConsol.setMto_total_otros_trib(this.stringToMonto(fields[18]));
		resConsol.setMto_sum_total_cp(this.stringToMonto(fields[19]));
		resConsol.setMto_total_valor_fob(this.stringToMonto(fields[20]));
		resConsol.setMto_tot_valref_opg(this.stringToMonto(fields[21]));

		resConsol.setCod_usuregis(resCompRvie.getCod_usuregis());
		resConsol.setCod_usumodif(resCompRvie.getCod_usumodif());
		// The text dates from the header are converted with the pattern yyyy-MM-dd HH:mm:ss.
		resConsol.setFec_regis(Utilitario.convertfechaStringDate(resCompRvie.getFec_regis(),"yyyy-MM-dd HH:mm:ss"));
		resConsol.setFec_modif(Utilitario.convertfechaStringDate(resCompRvie.getFec_modif(),"yyyy-MM-dd HH:mm:ss"));
		return resConsol;
	}

	/**
	 * Detail fields 11 to 14 are not read. The gravada base and IGV come after the other amounts,
	 * at positions 19 and 20.
	 */
	private ResConsTipCP mapResConsTipCP(ResConsol resCompRvie, String data) {
		// Field 0 of a detail entry is not read. Type code and description are at 1 and 2 and the
		// count is at 3.
		String[] fields = data.split(SEPARADOR_PALOTE, -1);

		ResConsTipCP resConsTipCP = new ResConsTipCP();
		resConsTipCP.setCod_tipo_resumen(resCompRvie.getCod_tipo_resumen());
		resConsTipCP.setNum_ruc(resCompRvie.getNum_ruc());
		resConsTipCP.setPer_periodo_trib(resCompRvie.getPer_periodo_trib());
		resConsTipCP.setCod_tipo_cdp(fields[1]);
		resConsTipCP.setDes_cod_tipo_cdp(fields[2]);
		resConsTipCP.setCnt_documentos(this.stringToCantidad(fields[3]));
		resConsTipCP.setMto_tot_val_facexp(this.stringToMonto(fields[4]));
		resConsTipCP.setMto_tot_dscto_bi(this.stringToMonto(fields[5]));
		resConsTipCP.setMto_tot_dscto_igv(this.stringToMonto(fields[6]));
		resConsTipCP.setMto_tot_exonerado(this.stringToMonto(fields[7]));
		resConsTipCP.setMto_tot_inafecto(this.stringToMonto(fields[8]));
		resConsTipCP.setMto_tot_bi_ivap(this.stringToMonto(fields[9]));
		resConsTipCP.setMto_tot_ivap(this.stringToMonto(fields[10]));
		resConsTipCP.setMto_tot_isc(this.stringToMonto(fields[15]));
		resConsTipCP.setMto_tot_icbp(this.stringToMonto(fields[16]));
		resConsTipCP.setMto_tot_otros_trib(this.stringToMonto(fields[17]));
		resConsTipCP.setMto_sum_total_cp(this.stringToMonto(fields[18]));
		resConsTipCP.setMto_tot_bi_gravada(this.stringToMonto(fields[19]));
		resConsTipCP.setMto_tot_igv(this.stringToMonto(fields[20]));


		resConsTipCP.setCod_usuregis(resCompRvie.getCod_usuregis());
		resConsTipCP.setCod_usumodif(resCompRvie.getCod_usumodif());
		// The detail rows take Date values already converted on the consolidated row, not the
		// header's text.
		resConsTipCP.setFec_regis(resCompRvie.getFec_regis());
		resConsTipCP.setFec_modif(resCompRvie.getFec_modif());


		return resConsTipCP;
	}

	/**
	 * Blank text or the literal "null", in any case, gives zero; for example "12.50" gives 12.50
	 * and "NULL" gives 0. Any other non-numeric text throws NumberFormatException.
	 */
	private BigDecimal stringToMonto(String monto) {
		// StringUtils.isBlank is true for null as well, so a null input also returns zero without
		// reaching the constructor.
		if (!StringUtils.isBlank(monto) && !monto.equalsIgnoreCase("null")) {
			return new BigDecimal(monto);
		}

		return BigDecimal.ZERO;
	}

	/**
	 * Blank text or "null" gives 0; other non-numeric text throws NumberFormatException.
	 */
	private int stringToCantidad(String cantidad) {
		// The same rule covers counts: null, blank or "NULL" text gives 0 and "7" gives 7.
		if (!StringUtils.isBlank(cantidad) && !cantidad.equalsIgnoreCase("null")) {
			return Integer.parseInt(cantidad);
		}

		return 0;
	}

	/**
	 * The imported summaries, built by mapResumenComprobantesRvie, are compared with the local
	 * rows of each type selected by the phase. On any difference, a payload is built from the
	 * local figures and the imported header and is sent. The method returns "OK" in every case,
	 * including failures, so callers learn nothing from its value.
	 */
	@Override
	public String verificarResumenComprobanteRVIE(HashMap<String, ResumenComprobantesRvieBean> mapResCompRvie,
			String codFase) {

		try {
			// Only one summary type is checked per phase. An unknown phase yields an empty list,
			// so nothing is compared and "OK" is returned.
			List<String> codTipoResumenValidados = obtenerTiposDeResumenSegunFase(codFase);

			for (String codTipoResumen : codTipoResumenValidados) {
				boolean existenDiferencias = false;
				ResumenComprobantesRvieBean resumenComprobantesRvieBean = mapResCompRvie.get(codTipoResumen);
				// A type that is missing from the response is skipped rather than treated as a
				// difference.
				if(resumenComprobantesRvieBean==null)continue;
				// Collectors.toMap throws IllegalStateException if two entries share a
				// cod_tipo_cdp. The outer catch absorbs it, the remaining summary types are
				// skipped, and "OK" is still returned.
				Map<String, ResConsTipCP> mapResumenPorTipoSunat = resumenComprobantesRvieBean.getLisResCompTipCpRvie()
						.stream().collect(Collectors.toMap(ResConsTipCP::getCod_tipo_cdp, Function.identity()));

				// This first read is used only to total the local per-type document counts.
				List<ResConsTipCP> lisResConsTipCP = resumenComprobanteDao.getResumenComprobante(null, 1, 0, 0,
						codTipoResumen, Utilitario.obtenerUsuarioBean().getNumRUC(),
						Utilitario.obtenerPeriodo());
				int cntTotalDocumentos = lisResConsTipCP.stream().mapToInt(ResConsTipCP::getCnt_documentos).sum();
				
				// The same read runs again to build the local map keyed by cod_tipo_cdp. A
				// duplicate key here fails the same way as on the imported side.
				Map<String, ResConsTipCP> mapResumenPorTipoLocal = resumenComprobanteDao
						.getResumenComprobante(null, 1, 0, 0, codTipoResumen,
								Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo())
						.stream().collect(Collectors.toMap(ResConsTipCP::getCod_tipo_cdp, Function.identity()));

				ResConsol resumenConsolidadoSunat = resumenComprobantesRvieBean.getResCompConRvie();
				// A missing local consolidated row gives NullPointerException on the next
				// statement. The outer catch absorbs it and "OK" is returned.
				ResConsol resumenConsolidadoLocal = resumenComprobanteDao.getResumenConsolidado(null, codTipoResumen,
						Utilitario.obtenerUsuarioBean().getNumRUC(), Utilitario.obtenerPeriodo());
				// The local document count is replaced with the sum of the per-type counts before
				// comparing. For example, types with 3 and 2 documents give 5, whatever count the
				// stored consolidated row held.
				resumenConsolidadoLocal.setCnt_documentos(cntTotalDocumentos);
				if (isConsolidadoRvieIguales(resumenConsolidadoLocal, resumenConsolidadoSunat)) {
					LOGGER.info("codTipoResumen: " + codTipoResumen + " de sunat y desktop son iguales");
				} else {
					LOGGER.info("codTipoResumen: " + codTipoResumen + " de sunat y desktop tienen diferencias");
					existenDiferencias = true;
				}
				// The per-type detail is compared only when the consolidated totals already match
				// and both sides have exactly the same set of cod_tipo_cdp keys. Otherwise the
				// result of the consolidated comparison alone decides whether a summary is sent.
				if (!existenDiferencias && mapResumenPorTipoLocal.keySet().equals(mapResumenPorTipoSunat.keySet())) {

					// anyMatch stops at the first document type whose counts or amounts differ.
					// Key sets were checked equal first, so every lookup finds a partner.
					existenDiferencias = mapResumenPorTipoLocal.values().stream().anyMatch(resumenPorTipoLocal -> {
						ResConsTipCP resumenPorTipoSunat = mapResumenPorTipoSunat
								.get(resumenPorTipoLocal.getCod_tipo_cdp());
						return !isDetallePorTipoRvieIguales(resumenPorTipoLocal, resumenPorTipoSunat);
					});
				}
				if (existenDiferencias) {
					// The payload uses the local consolidated row with its recomputed count and
					// the local per-type rows. The imported data supplies only header and audit
					// values.
					ResumenesComprobantes resumenesComprobantes = buildResumenesComprobantes(
							resumenComprobantesRvieBean, resumenConsolidadoLocal, mapResumenPorTipoLocal);
					if (resumenesComprobantes != null)
						enviarResumenComprobantesRvie(codTipoResumen, resumenesComprobantes);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "OK";
	}

	/**
	 * The returned lists are fixed size or immutable, and callers only iterate them.
	 */
	private List<String> obtenerTiposDeResumenSegunFase(String codFase) {

		// Phase "1" maps to the proposal summary and phase "2" to the preliminary summary.
		if ("1".equals(codFase)) {
			return Arrays.asList("1");
		} else if ("2".equals(codFase)) {
			return Arrays.asList("2");
		}

		return Collections.emptyList();
	}

	/**
	 * Equal means every count and amount matches under the null-as-zero rule, including the FOB
	 * and referential free-operation values.
	 */
	private boolean isConsolidadoRvieIguales(ResConsol one, ResConsol another) {
		// The checks short-circuit, so evaluation stops at the first field that differs.
		boolean existenDiferencias = !isCantidadEqualTo(one.getCnt_documentos(), another.getCnt_documentos())
				|| !isMontoEqualTo(one.getMto_tot_val_fac_ex(), another.getMto_tot_val_fac_ex())
				|| !isMontoEqualTo(one.getMto_tot_bi_gravada(), another.getMto_tot_bi_gravada())
				|| !isMontoEqualTo(one.getMto_total_dscto_bi(), another.getMto_total_dscto_bi())
				|| !isMontoEqualTo(one.getMto_total_igv(), another.getMto_total_igv())
				|| !isMontoEqualTo(one.getMto_total_dscto_igv(), another.getMto_total_dscto_igv())
				|| !isMontoEqualTo(one.getMto_total_exonerado(), another.getMto_total_exonerado())
				|| !isMontoEqualTo(one.getMto_total_inafecto(), another.getMto_total_inafecto())
				|| !isMontoEqualTo(one.getMto_total_isc(), another.getMto_total_isc())
				|| !isMontoEqualTo(one.getMto_total_bi_ivap(), another.getMto_total_bi_ivap())
				|| !isMontoEqualTo(one.getMto_total_ivap(), another.getMto_total_ivap())
				|| !isMontoEqualTo(one.getMto_total_icbp(), another.getMto_total_icbp())
				|| !isMontoEqualTo(one.getMto_total_otros_trib(), another.getMto_total_otros_trib())
				|| !isMontoEqualTo(one.getMto_sum_total_cp(), another.getMto_sum_total_cp())
				||!isMontoEqualTo(one.getMto_total_valor_fob(), another.getMto_total_valor_fob())
				|| !isMontoEqualTo(one.getMto_tot_valref_opg(), another.getMto_tot_valref_opg());

		return !existenDiferencias;
	}

	/**
	 * The detail comparison covers the same fields as the consolidated one, except the FOB and
	 * referential free-operation values, which the detail row does not carry.
	 */
	private boolean isDetallePorTipoRvieIguales(ResConsTipCP one, ResConsTipCP another) {
		// Counts are compared with isCantidadEqualTo and amounts with isMontoEqualTo, so for
		// example a null ISC matches 0.00.
		boolean existenDiferencias = !isCantidadEqualTo(one.getCnt_documentos(), another.getCnt_documentos())
				|| !isMontoEqualTo(one.getMto_tot_val_facexp(), another.getMto_tot_val_facexp())
				|| !isMontoEqualTo(one.getMto_tot_bi_gravada(), another.getMto_tot_bi_gravada())
				|| !isMontoEqualTo(one.getMto_tot_dscto_bi(), another.getMto_tot_dscto_bi())
				|| !isMontoEqualTo(one.getMto_tot_igv(), another.getMto_tot_igv())
				|| !isMontoEqualTo(one.getMto_tot_dscto_igv(), another.getMto_tot_dscto_igv())
				|| !isMontoEqualTo(one.getMto_tot_exonerado(), another.getMto_tot_exonerado())
				|| !isMontoEqualTo(one.getMto_tot_inafecto(), another.getMto_tot_inafecto())
				|| !isMontoEqualTo(one.getMto_tot_isc(), another.getMto_tot_isc())
				|| !isMontoEqualTo(one.getMto_tot_bi_ivap(), another.getMto_tot_bi_ivap())
				|| !isMontoEqualTo(one.getMto_tot_ivap(), another.getMto_tot_ivap())
				|| !isMontoEqualTo(one.getMto_tot_icbp(), another.getMto_tot_icbp())
				|| !isMontoEqualTo(one.getMto_tot_otros_trib(), another.getMto_tot_otros_trib())
				|| !isMontoEqualTo(one.getMto_sum_total_cp(), another.getMto_sum_total_cp());

		return !existenDiferencias;
	}

	/**
	 * A null amount counts as equal to zero, and compareTo ignores scale. So null equals 0.00, and
	 * 10.5 equals 10.50, which equals() would reject.
	 */
	private boolean isMontoEqualTo(BigDecimal a, BigDecimal b) {
		if (a == null) {
			// Two nulls are equal, and a null matches any zero value whatever its scale.
			return b == null || BigDecimal.ZERO.compareTo(b) == 0;
		}

		if (b == null) {
			return BigDecimal.ZERO.compareTo(a) == 0;
		}

		return a.compareTo(b) == 0;
	}

	/**
	 * The same rule applies to counts: a null count is treated as equal to 0.
	 */
	private boolean isCantidadEqualTo(Integer a, Integer b) {
		if (a == null) {
			return b == null || b.intValue() == 0;
		}

		if (b == null) {
			return a.intValue() == 0;
		}

		// Integer.compareTo compares values, so two distinct Integer objects holding 5 count as
		// equal.
		return a.compareTo(b) == 0;
	}

	/**
	 * The header and audit values come from the imported summary, while the amounts and per-type
	 * rows come from the local data. Local objects are copied into the payload types through a
	 * JSON round trip, and any serialization failure yields null.
	 */
	private ResumenesComprobantes buildResumenesComprobantes(
			ResumenComprobantesRvieBean resumenComprobantesRvieBean,
			ResConsol resumenConsolidadoLocal,
			Map<String, ResConsTipCP> mapResumenPorTipoLocal) {

		ResComp resComp = resumenComprobantesRvieBean.getResCompRvie();

		ResumenesComprobantes resumenesComprobantes = new ResumenesComprobantes();
		// The book code is fixed to "140000", the same literal the REST calls in this class pass.
		resumenesComprobantes.setCodLibro("140000");
		resumenesComprobantes.setCodTipoResumen(String.valueOf(resComp.getCod_tipo_resumen()));
		resumenesComprobantes.setDesTipoResumen(resComp.getDes_tipo_resumen());
		resumenesComprobantes.setNumRuc(resComp.getNum_ruc());
		// The business name comes from the static user bean on IntegradorDesktopApp, which must
		// already be loaded.
		resumenesComprobantes.setNomRazonSocial(
				IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto());
		// The numeric period is turned back into text and converted to a year-month through
		// Utilitario.
		resumenesComprobantes.setPerTributario(Utilitario.stringToYearMonth(String.valueOf(resComp.getPer_periodo_trib())));

		// auditoria
		Auditoria auditoria = new Auditoria();
		auditoria.setCodUsuRegis(resComp.getCod_usuregis());
		// The audit dates are the header's text values converted by
		// Utilitario.stringToLocalDateTime.
		auditoria.setFecRegis(Utilitario.stringToLocalDateTime(resComp.getFec_regis()));
		auditoria.setCodUsuModif(resComp.getCod_usumodif());
		auditoria.setFecModif(Utilitario.stringToLocalDateTime(resComp.getFec_modif()));
		resumenesComprobantes.setAuditoria(auditoria);

		try {

			ObjectMapper mapper = new ObjectMapper();
			// Null fields are left out of the JSON, so they stay unset on the target. Properties
			// the target lacks are ignored instead of failing the read.
			mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// Amounts are written as plain strings, so 1E+3 becomes "1000" and no exponent reaches
			// the target type.
			mapper.configure(JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN, true);
			// JavaTimeModule lets java.time fields serialize. A field whose JSON name has no match
			// on the target is dropped.
			mapper.registerModule(new JavaTimeModule());
			mapper.configOverride(BigDecimal.class).setFormat(JsonFormat.Value.forShape(JsonFormat.Shape.STRING));
			String json = mapper.writeValueAsString(resumenConsolidadoLocal);
			// Only properties whose JSON names match between ResConsol and MontoConsolidadoVenta
			// carry their values across.
			MontoConsolidadoVenta consolidados = mapper.readValue(json, MontoConsolidadoVenta.class);
			// detalle por tipo de comprobante
			List<DetalleResumenVenta> detalle = new ArrayList<>();
			// Detail order follows the local map's iteration order, not any order the imported
			// data had.
			for (ResConsTipCP r : mapResumenPorTipoLocal.values()) {
				json = mapper.writeValueAsString(r);
				detalle.add(mapper.readValue(json, DetalleResumenVenta.class));
			}
			ResumenComprobanteRVIE rvie = new ResumenComprobanteRVIE();
			rvie.setMontosConsolidadosVentas(consolidados);
			rvie.setLisDetallesResumenVentas(detalle);
			resumenesComprobantes.setRvie(rvie);

			return resumenesComprobantes;
		} catch (Exception e) {
			LOGGER.error("error al crear resumen para enviar a sunat", e);
			// A null return means the summary could not be built. The caller checks for this and
			// sends nothing in that case.
			return null;
		}
	}

	/**
	 * A null return means the send failed. The error is only logged, so callers cannot tell a
	 * failure from a successful send.
	 */
	private String enviarResumenComprobantesRvie(String codTipoResumen, ResumenesComprobantes resumenComprobantes) {
		String response = null;
		try {

			ResponseMontoConsolidados dto = new ResponseMontoConsolidados();
			// The whole summary goes in the payload. validarResumenComprobanteRVIE fills only the
			// amount fields instead.
			dto.setResumenComprobantes(resumenComprobantes);

			// A client is obtained with the current access token on each send, and the same
			// period, book and type arguments as the validation call are passed.
			response = ClienteRest.getInstance(IntegradorDesktopApp.token.getAccess_token())
					.guardarResumenConsolidadoCP(ConstantesFormulario.PERIODO, "140000", codTipoResumen, dto);
			LOGGER.info("resumen sunat actualizado");
			
			
		} catch (Exception e) {
			// The log records the failure, and response stays null because the assignment above
			// never completed.
			LOGGER.error("ocurrio un error al actualizar resumen sunat", e);
		}
		return response;
	}

}
