/*
 * Backs the proposal tab for sales vouchers that are not included ("no incluidos"). Its methods
 * read, add, page through, export and bulk-load these vouchers in a local SQLite store, using DAOs
 * that PersistenciaFactory builds. A voucher row can have a modified-document row, joined to it by
 * RUC, period and COD_CAR. So inserts write the voucher first and the modified document second,
 * and a period-wide reload deletes modified documents before vouchers. The export methods take an
 * SQL template from the DAO, put a column list in place of its #{campos} marker, and pass the
 * query to ExportarUtil, which writes the file. Each instance keeps one observable list, and
 * consultaPorPeriodo refills it on every call.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.impl;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Cursor;
import javafx.scene.control.Hyperlink;
import javafx.scene.paint.Color;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Paginacion;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestExportNoIncl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.RequestRVIENoIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.ResponseDocumentoMod;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseNoIncluidoComprobantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseRVIEIncluidos;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseRVIENoIncluidos;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.ws.dto.Ticket;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IDocuModNoInclDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.INoIncluidoComprobantesDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IProcesoMasivoDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.DocuModNoIncl;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.NoInclComp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Constantes;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.EntidadesUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionBD;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.bean.ExceptionSinPermiso;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.factory.ContenedorVistasSire;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorOpcionVenta;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.controller.ControladorVistaObservaciones;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.CorrelativoTicketService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.ResumenComprobanteService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.service.TabPropuestaNoIncluidoService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExecuteComand;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.RutasFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.ZipUtility;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.Archivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.bean.RVIENoIncluidosProperty;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorvie.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.FXMLArchivo;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.app.OpenModal;

/**
 * The static campoPropuestaNoIncl list sets the export columns and their headers. Each amount goes
 * through SQLite printf with two decimals, so a stored 1234.5 exports as 1234.50; the exchange
 * rate uses three decimals. The four modified-document fields are wrapped in COALESCE, so a
 * missing joined value exports as an empty string. COD_CAR is qualified as A.COD_CAR, so the
 * template this list is spliced into has to expose that alias.
 */
public class TabPropuestaNoIncluidoServiceImpl implements TabPropuestaNoIncluidoService {

	//@formatter:off
	private static String campoPropuestaNoIncl = " FEC_EMISION as 'Fecha de emisión',"
			+"FEC_VENC_PAG as 'Fecha Vcto/Pago',"
			+ "COD_TIPO_CDP as 'Tipo CP/Doc.',"
			+ "NUM_SERIE_CDP as 'Serie del CDP', "
			+ "NUM_CDP as 'Nro CP o Doc. Nro Inicial (Rango)',"
			+ "NUM_CPD_RANG_FINAL as 'Nro Final (Rango)',"
			+ "COD_TIPO_DOC_IDENT as 'Tipo Doc Identidad',  "
			+ "NUM_DOC_IDENTIDAD as 'Nro Doc Identidad', "
			+ "NOM_RAZSOCIAL_CLIEN as 'Apellidos Nombres/ Razón  Social', "
			+ "printf('%.2f', MTO_VAL_FACT_EXPO) 'Valor Facturado Exportación', "
			+ "printf('%.2f', MTO_BI_GRAVADA) as 'BI Gravada', "
			+ "printf('%.2f', MTO_DSCTO_BI) as 'Dscto BI',"
			+ "printf('%.2f', MTO_IGV) as 'IGV / IPM', "
			+ "printf('%.2f', MTO_DSCTO_IGV) as 'Dscto IGV / IPM',"
			+ "printf('%.2f', MTO_EXONERADO) as 'Mto Exonerado', "
			+ "printf('%.2f', MTO_INAFECTO) as 'Mto Inafecto', "
			+ "printf('%.2f', MTO_ISC) as 'ISC', "
			+ "printf('%.2f', MTO_BI_IVAP) as 'BI Grav IVAP', "
			+ "printf('%.2f', MTO_IVAP) as 'IVAP', "
			+ "printf('%.2f', MTO_ICBP) as 'ICBPER',"
			+ "printf('%.2f', MTO_OTROS_TRIB) as 'Otros Tributos', "
			+ "printf('%.2f', MTO_TOTAL_CP) as 'Total CP',"
			+ "COD_MONEDA as 'Moneda', "
			+ "printf('%.3f',MTO_TIPO_CAMBIO) as 'Tipo Cambio',"
			+ "COALESCE(FEC_EMISION_MOD, '') as 'Fecha Emisión Doc Modificado',"
			+ "COALESCE(COD_TIPO_CDP_MOD,'') as 'Tipo CP Modificado',"
			+ "COALESCE(NUM_SERIE_CDP_MOD,'') as 'Serie CP Modificado',"
			+ "COALESCE(NUM_CDP_MOD,'') as 'Nro CP Modificado',"
			+ "COD_ID_PROYECTO as 'ID Proyecto Operadores Atribución',"
			+ "COD_TIPO_MOTIVO_NOTA as 'Tipo de Nota',"
			+ "COD_ESTADO_COMPROBANTE as 'Est. Comp', "
			+ "printf('%.2f',MTO_VALOR_FOB) as 'Valor FOB Embarcado', "
			+ "printf('%.2f',MTO_VALOR_OP_GRATUITAS) as 'Valor OP Gratuitas',"
			+ "IND_TIPO_OPERACION as 'Tipo Operación', "
			+ "NUM_CDP_ASOC_DAM as 'DAM / CP',"
			+ "DES_CAMPO_LIBRE_1 as 'CLU',"
			+ "A.COD_CAR as 'CAR SUNAT' ";
	//@formatter:on

	private static final Logger LOGGER = Logger.getLogger(TabPropuestaNoIncluidoServiceImpl.class);

	/**
	 * The DAOs and helper services are created once per instance, either through
	 * PersistenciaFactory or with new. Every method below shares them.
	 */
	private INoIncluidoComprobantesDAO noIncluidoComprobantesDAO = PersistenciaFactory
			.crearNoIncluidoComprobantesDAO();
	private IDocuModNoInclDAO docuModNoInclDAO = PersistenciaFactory.crearDocuModNoInclDAO();

	private GeneralService generalService = new GeneralServiceImpl();

	private ResumenComprobanteService resumenComprobanteService = new ResumenComprobanteServiceImpl();

	private IProcesoMasivoDAO iProcesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoDAO();

	private CorrelativoTicketService correlativoTicketService = new CorrelativoTicketServiceImpl();
	/**
	 * consultaPorPeriodo returns this same list instance every time. It clears and refills it in
	 * place, so a table bound to it updates without rebinding, and anyone who kept an earlier
	 * reference sees the new rows.
	 */
	private final ObservableList<RVIENoIncluidosProperty> listaRVIENoIncluidos = FXCollections.observableArrayList();

	/**
	 * Correlative type that exportCPNoIncl passes to CorrelativoTicketService when it reserves a
	 * ticket number for a file-generation request.
	 */
	private static final String TIPO_CORRELATIVO_SOLICITUD_GEN_ARCHIVO = "03";
	private static final String RUTA_SQLITE = EntidadesUtil.getRutaBD().concat("/usuario/");

	/**
	 * consultarNoIncluidos increments this instance-wide counter once per record read from the
	 * bundled JSON. Nothing resets it, so repeated calls keep adding to it.
	 */
	private Integer contador = 0;

	/**
	 * Shared modal opener used by every observation hyperlink that consultaPorPeriodo builds.
	 */
	OpenModal openM = new OpenModal();

	/**
	 * Reads the classpath resource /json/consultaNoIncluidos.json with the shared Jackson mapper.
	 * It walks the records only when the local voucher table has no rows at all. Any failure is
	 * logged and swallowed, and callers get no signal. That includes a missing resource:
	 * getResource then returns null, so openStream throws.
	 */
	@Override
	public void consultarNoIncluidos() {
		ResponseNoIncluidoComprobantes consulta = null;
		List<NoInclComp> listNoIncluido = new ArrayList<>();
		Date date = new Date();
		String hora = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(date);
		try {
			URL urls = ControladorOpcionVenta.class.getResource("/json/consultaNoIncluidos.json");
			InputStreamReader reader = new InputStreamReader(urls.openStream());
			consulta = Constantes.OBJECT_MAPPER.readValue(reader, ResponseNoIncluidoComprobantes.class);
			List<NoInclComp> listaBD = noIncluidoComprobantesDAO.extraerTodosNoIncluidoComprobantes();
			if (listaBD.isEmpty()) {
				consulta.getRegistros().forEach(registro -> {
					contador++;
				});
				noIncluidoComprobantesDAO.agregarListNoIncluidoComprobantes(listNoIncluido);
			}
		} catch (Exception e) {
			LOGGER.error("NO SE PUDO OBTENER LA CONSULTA DE NO INCLUIDOS: " + e);
		}
	}

	/**
	 * Writes the modified-document rows in a single DAO call. The DAO's permission and database
	 * exceptions pass through unchanged.
	 */
	private void insertaListaDocuModNoIcl(List<DocuModNoIncl> docuModNoIncl) throws ExceptionSinPermiso, ExceptionBD {
		docuModNoInclDAO.agregarListDocuModNoIncl(docuModNoIncl);
	}

	/**
	 * Maps one voucher from the form to a NoInclComp row and inserts it. It then inserts at most
	 * one modified-document row and finally rebuilds the summary with code "3". These run as
	 * separate DAO calls in this order. If a later step throws, the earlier inserts are not undone
	 * here.
	 */
	@SuppressWarnings("unused")
	@Override
	public void agregarNoIncluido(ResponseRVIEIncluidos formComprPago) throws Exception {
		List<NoInclComp> listNoIncluido = new ArrayList<>();
		NoInclComp insert = new NoInclComp();
		insert.setNum_ruc(formComprPago.getNumRuc());
		// The period comes from Utilitario, not from the form, so the row is filed under the
		// application's current period whatever the form holds.
		insert.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
		insert.setCod_car(formComprPago.getCodCar());
		insert.setCod_tipo_cdp(formComprPago.getCodTipoCDP());
		insert.setNum_serie_cdp(formComprPago.getNumSerieCDP());
		insert.setNum_cdp(formComprPago.getNumCDP());
		insert.setNum_ticket(formComprPago.getNumTicket());
		// A row added by hand starts with operation and record numbers of 0 and situation 1.
		// consultaPorPeriodo shows situation 1 as a red observation link.
		insert.setNum_operacion(0);
		insert.setNum_registro(0);
		// Integer.parseInt throws NumberFormatException on a null or non-numeric load type, and
		// the same holds for indEditable below. Either one stops the method before anything is
		// written.
		insert.setCod_tipo_carga(Integer.parseInt(formComprPago.getCodTipoCarga()));
		insert.setCod_situacion(Integer.parseInt("1"));
		insert.setFec_emision(formComprPago.getFecEmision());
		insert.setFec_venc_pag(formComprPago.getFecVencPag());
		insert.setNum_cpd_rang_final(formComprPago.getNumCDPRangoFinal());
		insert.setCod_tipo_doc_ident(formComprPago.getCodTipoDocIdentidad());
		insert.setNum_doc_identidad(formComprPago.getNumDocIdentidad());
		insert.setNom_razsocial_clien(formComprPago.getNomRazonSocialCliente());
		// validaMonto(String) turns a null or empty amount into a null column, not zero. new
		// BigDecimal still throws on text such as "12,50".
		insert.setMto_val_fact_expo(validaMonto(formComprPago.getMtoValFactExpo()));
		insert.setMto_bi_gravada(validaMonto(formComprPago.getMtoBIGravada()));
		insert.setMto_dscto_bi(validaMonto(formComprPago.getMtoDsctoBI()));
		insert.setMto_igv(validaMonto(formComprPago.getMtoIGV()));
		insert.setMto_dscto_igv(validaMonto(formComprPago.getMtoDsctoIGV()));
		insert.setMto_exonerado(validaMonto(formComprPago.getMtoExonerado()));
		insert.setMto_inafecto(validaMonto(formComprPago.getMtoInafecto()));
		insert.setMto_isc(validaMonto(formComprPago.getMtoISC()));
		insert.setMto_bi_ivap(validaMonto(formComprPago.getMtoBIIvap()));
		insert.setMto_ivap(validaMonto(formComprPago.getMtoIvap()));
		insert.setMto_icbp(validaMonto(formComprPago.getMtoIcbp()));
		insert.setMto_otros_trib(validaMonto(formComprPago.getMtoOtrosTrib()));
		insert.setMto_total_cp(validaMonto(formComprPago.getMtoTotalCP()));
		insert.setCod_moneda(formComprPago.getCodMoneda());
		insert.setMto_tipo_cambio(validaMonto(formComprPago.getMtoTipoCambio()));
		insert.setCod_id_proyecto(formComprPago.getCodIdProyecto());
		insert.setCod_estado_comprobante(formComprPago.getCodEstadoComprobante());
		insert.setInd_oper_gratuita(formComprPago.getIndOperGratuita());
		insert.setMto_valor_op_gratuitas(validaMonto(formComprPago.getMtoValorOpGratuitas()));
		insert.setMto_valor_fob(validaMonto(formComprPago.getMtoValorFob()));
		insert.setInd_tipo_operacion(formComprPago.getIndTipoOperacion());
		insert.setNum_inconsistencia(formComprPago.getNumInconsistencias());
		insert.setNum_cdp_asoc_dam(formComprPago.getNumCDPAsocDam());

		// Unlike the amounts above, the participation percentage and the FOB value in dollars
		// default to BigDecimal.ZERO only when null. An empty string is not caught here, and new
		// BigDecimal throws on it.
		insert.setMto_porc_participa(formComprPago.getMtoPorcParticipacion() == null ? BigDecimal.ZERO
				: new BigDecimal(formComprPago.getMtoPorcParticipacion()));
		insert.setMto_val_fob_dolar(formComprPago.getMtoValorFobDolar() == null ? BigDecimal.ZERO
				: new BigDecimal(formComprPago.getMtoValorFobDolar()));

		insert.setCod_tipo_motivo_nota(formComprPago.getCodTipoMotivoNota());
		insert.setInd_editable(Integer.parseInt(formComprPago.getIndEditable()));
		insert.setDes_campo_libre_1(formComprPago.getDesCampoLibre1());
		insert.setDes_campo_libre_2(formComprPago.getDesCampoLibre2());
		insert.setDes_campo_libre_3(formComprPago.getDesCampoLibre3());
		insert.setDes_campo_libre_4(formComprPago.getDesCampoLibre4());
		insert.setDes_campo_libre_5(formComprPago.getDesCampoLibre5());
		insert.setDes_campo_libre_6(formComprPago.getDesCampoLibre6());
		insert.setDes_campo_libre_7(formComprPago.getDesCampoLibre7());
		insert.setDes_campo_libre_8(formComprPago.getDesCampoLibre8());
		insert.setDes_campo_libre_9(formComprPago.getDesCampoLibre9());
		insert.setDes_campo_libre_10(formComprPago.getDesCampoLibre10());
		insert.setDes_campo_libre_11(formComprPago.getDesCampoLibre11());
		insert.setDes_campo_libre_12(formComprPago.getDesCampoLibre12());
		insert.setDes_campo_libre_13(formComprPago.getDesCampoLibre13());
		insert.setDes_campo_libre_14(formComprPago.getDesCampoLibre14());
		insert.setDes_campo_libre_15(formComprPago.getDesCampoLibre15());
		insert.setDes_campo_libre_16(formComprPago.getDesCampoLibre16());
		insert.setDes_campo_libre_17(formComprPago.getDesCampoLibre17());

		// Audit fields: the user's SOL login, and the current local time formatted with the
		// pattern yyyy-MM-dd HH:mm:ss.
		insert.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
		insert.setFec_regis(Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		listNoIncluido.add(insert);
		// The voucher is inserted before its modified document, so both rows exist under the same
		// RUC, period and COD_CAR before the summary is recomputed.
		createPropuesta(listNoIncluido);

		List<DocuModNoIncl> listaDocumento = new ArrayList<>();
		DocuModNoIncl docuModNoIncl = new DocuModNoIncl();
		// Only the first entry of documentoMod is stored, and later entries are ignored. This row
		// takes its RUC from the logged-in user bean, while the voucher above took it from the
		// form.
		if (formComprPago.getDocumentoMod() != null && !formComprPago.getDocumentoMod().isEmpty()) {

			docuModNoIncl.setNum_ruc(Utilitario.obtenerUsuarioBean().getNumRUC());
			docuModNoIncl.setPer_peri_tributa(Utilitario.obtenerPeriodoEntero());
			docuModNoIncl.setCod_car(formComprPago.getCodCar());
			Random r = new Random();
			// nextInt(9999999) returns 0 to 9999998, so adding 1 gives an identifier from 1 to
			// 9999999.
			int valorDado = r.nextInt(9999999) + 1;
			docuModNoIncl.setNum_docu_mod(valorDado);
			docuModNoIncl.setFec_emision_mod(formComprPago.getDocumentoMod().get(0).getFecEmisionMod());
			docuModNoIncl.setCod_tipo_cdp_mod(formComprPago.getDocumentoMod().get(0).getCodTipoCDPMod());
			docuModNoIncl.setNum_serie_cdp_mod(formComprPago.getDocumentoMod().get(0).getNumSerieCDPMod());
			docuModNoIncl.setNum_cdp_mod(formComprPago.getDocumentoMod().get(0).getNumCDPMod());

			docuModNoIncl.setCod_usuregis(Utilitario.obtenerUsuarioBean().getUsuarioSOL());
			docuModNoIncl.setFec_regis(
					Utilitario.convertfechaDateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
			listaDocumento.add(docuModNoIncl);
			insertaListaDocuModNoIcl(listaDocumento);
		}
		// Regenerates the summary for code "3" after both inserts, so the totals include the new
		// voucher.
		resumenComprobanteService.generarAgregarResumenComprobante("3");
	}

	/**
	 * Parses an amount from text. Null or empty text gives null; any other text must be valid
	 * BigDecimal syntax, or it throws NumberFormatException.
	 */
	public BigDecimal validaMonto(String monto) {
		return (Util.isNullorEmptyString(monto)) ? null : new BigDecimal(monto);
	}

	/**
	 * Formats an amount for display. Null becomes an empty string; any other value uses
	 * BigDecimal.toString, which keeps the stored scale ("2.50" stays "2.50") and can use exponent
	 * notation, for example "1E+3".
	 */
	public String validaMonto(BigDecimal monto) {
		return (monto == null) ? "" : monto.toString();
	}

	/**
	 * Bulk-inserts voucher rows in one DAO call. Both the manual add and the period migration use
	 * it.
	 */
	private void createPropuesta(List<NoInclComp> insert) throws ExceptionBD, ExceptionSinPermiso {

		noIncluidoComprobantesDAO.agregarListNoIncluidoComprobantes(insert);

	}

	/**
	 * Loads every voucher for the given period and turns each one into an RVIENoIncluidosProperty
	 * row for the table, with amounts formatted by validaMonto(BigDecimal). The first cell is a
	 * Hyperlink that shows the inconsistency count and is styled by situation code. It is null
	 * when there is nothing to open.
	 */
	@Override
	public ObservableList<RVIENoIncluidosProperty> consultaPorPeriodo(String periodo)
			throws ExceptionBD, ExceptionSinPermiso {
		listaRVIENoIncluidos.clear();
		List<NoInclComp> listNoIncluido = noIncluidoComprobantesDAO.extraerPorPeriodoSeleccionado(periodo);

		for (NoInclComp listaTipos : listNoIncluido) {

			Hyperlink obs = new Hyperlink();
			obs.setCursor(Cursor.HAND);
			obs.setText(String.valueOf(listaTipos.getNum_inconsistencia()));
			// Situation 1 gets white text on red and situation 2 black text on yellow. Any other
			// nonzero code keeps the default look but stays clickable.
			if (listaTipos.getCod_situacion() == 1) {
				obs.setTextFill(Color.WHITE);
				obs.setStyle("-fx-background-color: #EB1305;");
			} else if (listaTipos.getCod_situacion() == 2) {
				obs.setTextFill(Color.BLACK);
				obs.setStyle("-fx-background-color: #F7EC0A;");
			}
			// Situation 0 means no link at all: the cell gets null and no click handler is
			// attached.
			if (listaTipos.getCod_situacion() == 0) {
				obs = null;
			}

			if (obs != null) {
				// The handler captures this row's keys. A click loads the observations view for
				// exactly that voucher, fills its table, then shows it as a modal. The last
				// argument, "2", is passed to consultarInconsistencias unchanged.
				obs.setOnAction(event -> {
					FXMLArchivo<ControladorVistaObservaciones> fxml = ContenedorVistasSire.INSTANCIA.getInterfazRVIE(
							ControladorVistaObservaciones.class, RutasFormulario.PATH_VISTA_OBSERVACIONES);
					fxml.getController().consultarInconsistencias(listaTipos.getNum_ruc(),
							String.valueOf(listaTipos.getPer_peri_tributa()), listaTipos.getCod_tipo_cdp(),
							listaTipos.getNum_serie_cdp(), listaTipos.getNum_cdp(), listaTipos.getCod_car(),
							"2");
					fxml.getController().fillTable();
					openM.open(event, fxml.getScene());
				});
			}
			// The argument order must match the RVIENoIncluidosProperty constructor. The
			// inconsistency count is passed twice, once inside the link and once as text. The
			// argument just before COD_CAR is always null.
			listaRVIENoIncluidos.add(new RVIENoIncluidosProperty(obs, listaTipos.getFec_emision(), listaTipos.getFec_venc_pag(),
					listaTipos.getCod_tipo_cdp(), listaTipos.getNum_serie_cdp(), listaTipos.getNum_cdp(),
					listaTipos.getNum_cpd_rang_final(), listaTipos.getCod_tipo_doc_ident(), listaTipos.getNum_doc_identidad(),
					listaTipos.getNom_razsocial_clien(), validaMonto(listaTipos.getMto_val_fact_expo()),
					validaMonto(listaTipos.getMto_bi_gravada()), validaMonto(listaTipos.getMto_dscto_bi()),
					validaMonto(listaTipos.getMto_igv()), validaMonto(listaTipos.getMto_dscto_igv()),
					validaMonto(listaTipos.getMto_exonerado()), validaMonto(listaTipos.getMto_inafecto()),
					validaMonto(listaTipos.getMto_isc()), validaMonto(listaTipos.getMto_bi_ivap()),
					validaMonto(listaTipos.getMto_ivap()), validaMonto(listaTipos.getMto_icbp()),
					validaMonto(listaTipos.getMto_otros_trib()), validaMonto(listaTipos.getMto_total_cp()),
					listaTipos.getCod_moneda(), validaMonto(listaTipos.getMto_tipo_cambio()), listaTipos.getFec_emision_mod(),
					listaTipos.getCod_tipo_cdp_mod(), listaTipos.getNum_serie_cdp_mod(), listaTipos.getNum_cdp_mod(),
					listaTipos.getCod_id_proyecto(), listaTipos.getCod_tipo_motivo_nota(),
					listaTipos.getCod_estado_comprobante(), validaMonto(listaTipos.getMto_valor_fob()),
					validaMonto(listaTipos.getMto_valor_op_gratuitas()), listaTipos.getInd_tipo_operacion(),
					String.valueOf(listaTipos.getNum_inconsistencia()), listaTipos.getNum_cdp_asoc_dam(), null,
					listaTipos.getCod_car()));
		}
		return listaRVIENoIncluidos;
	}

	/**
	 * Reserves a ticket number synchronously, starts a background thread that builds and writes
	 * the export, and returns the ticket right away. Only the reservation can make this method
	 * throw. Errors inside the thread are printed to standard error and never reach the caller
	 * through this return value.
	 */
	@Override
	public Ticket exportCPNoIncl(RequestExportNoIncl request) throws Exception {
		try {
			String numTicket = correlativoTicketService.obtenerActualCorrelativo(TIPO_CORRELATIVO_SOLICITUD_GEN_ARCHIVO,
					11, "05");

			Ticket ticket = new Ticket();
			ticket.setNumTicket(numTicket);
			new Thread(() -> {
				try {
					String numRuc = request.getNumRuc();
					String periodo = request.getPerPeriodoTributario();

					// A null amount bound becomes an empty string before it reaches the DAO. A
					// bound of 100.00 is passed as "100.00".
					String mtoTotalDesde = (request.getMtoDesde() == null) ? "" : request.getMtoDesde().toString();
					String mtoTotalHasta = (request.getMtoHasta() == null) ? "" : request.getMtoHasta().toString();
					String fecEmisionDesde = request.getFecDocumentoDesde();
					String fecEmisionHasta = request.getFecDocumentoHasta();
					String numDocIdentidad = request.getNumRucAdquiriente();
					String codCar = request.getNumCarSunat();
					String codTipoCDP = request.getCodTipoCDP();
					String codInconsistencia = request.getCodTipoInconsistencia();

					// The DAO returns an SQL template that holds a #{campos} marker. Replacing the
					// marker with campoPropuestaNoIncl sets the exported columns and their
					// headers.
					String query = noIncluidoComprobantesDAO.exportarNoIncluidoVentasCP(numRuc, periodo, mtoTotalDesde,
							mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numDocIdentidad, codCar, codTipoCDP,
							codInconsistencia);

					query = query.replace("#{campos}", campoPropuestaNoIncl);
					// The file type comes from the request's code through
					// TipoArchivoExportacion.byCodigo. The file name comes from
					// nombreArchivoInclNoIncl with argument "5".
					ExportarUtil.exportarPorServicioLocal(numTicket,
							ExportarUtil.TipoArchivoExportacion.byCodigo(request.getCodTipoArchivo()),
							Utilitario.nombreArchivoInclNoIncl("5"), query, true, null, iProcesoMasivoDAO);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}).start();

			return ticket;

		} catch (Exception e) {
			// Logged and rethrown. Only failures before the thread starts can reach this block.
			LOGGER.error("ERROR AL EXPORTAR EL ARCHIVO: " + e);
			throw e;
		}
	}

	/**
	 * Returns one page of vouchers that match the filters, plus pagination data. The total and the
	 * page come from two separate queries with the same ten filters. So totalRegistros counts
	 * every match, while registros holds at most perPage rows for the requested page.
	 */
	@Override
	public ResponseNoIncluidoComprobantes buscarComprobantesNoIncluidos(RequestRVIENoIncluidos request)
			throws Exception {
		ResponseNoIncluidoComprobantes response = new ResponseNoIncluidoComprobantes();

		String numRuc = request.getNumRuc();
		String periodo = request.getPeriodoSeleccionado();

		// Null amount bounds are sent as empty strings, the same rule exportCPNoIncl uses.
		String mtoTotalDesde = (request.getMontoDesde() == null) ? "" : request.getMontoDesde().toString();
		String mtoTotalHasta = (request.getMontoHasta() == null) ? "" : request.getMontoHasta().toString();
		String fecEmisionDesde = request.getFechaDesde();
		String fecEmisionHasta = request.getFechaHasta();
		String numRucCiente = request.getNumRucCliente();
		String codCar = request.getCodCar();
		String tipoDoc = request.getTipoDocumento();
		String tipoObs = request.getTipoObservacion();
		int page = request.getPage();
		int rows = request.getPerPage();

		Integer cantRegistros = noIncluidoComprobantesDAO.totalRegistrosNoIncluido(numRuc, periodo, mtoTotalDesde,
				mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numRucCiente, codCar, tipoDoc, tipoObs);

		List<NoInclComp> listNoIncluido = noIncluidoComprobantesDAO.listaNoIncluido(numRuc, periodo, mtoTotalDesde,
				mtoTotalHasta, fecEmisionDesde, fecEmisionHasta, numRucCiente, codCar, tipoDoc, tipoObs, page, rows);
		List<ResponseRVIENoIncluidos> listaNoIncluido = new ArrayList<>();
		if (listNoIncluido.size() > 0) {
			for (NoInclComp obj : listNoIncluido) {
				ResponseRVIENoIncluidos registro = new ResponseRVIENoIncluidos();

				String desCampoLibre = "";
				// Joins the seventeen free-text fields with '|', skipping null or empty ones.
				// Fields 1 to 16 add a trailing '|' and field 17 does not. With field 1 "A", field
				// 3 "B" and the rest empty, the result is "A|B|".
				desCampoLibre = ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_1())) ? "" : obj.getDes_campo_libre_1() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_2())) ? "" : obj.getDes_campo_libre_2() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_3())) ? "" : obj.getDes_campo_libre_3() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_4())) ? "" : obj.getDes_campo_libre_4() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_5())) ? "" : obj.getDes_campo_libre_5() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_6())) ? "" : obj.getDes_campo_libre_6() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_7())) ? "" : obj.getDes_campo_libre_7() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_8())) ? "" : obj.getDes_campo_libre_8() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_9())) ? "" : obj.getDes_campo_libre_9() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_10())) ? "" : obj.getDes_campo_libre_10() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_11())) ? "" : obj.getDes_campo_libre_11() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_12())) ? "" : obj.getDes_campo_libre_12() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_13())) ? "" : obj.getDes_campo_libre_13() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_14())) ? "" : obj.getDes_campo_libre_14() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_15())) ? "" : obj.getDes_campo_libre_15() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_16())) ? "" : obj.getDes_campo_libre_16() + "|")
						+ ((Utilitario.isNullorEmptyString(obj.getDes_campo_libre_17())) ? "" : obj.getDes_campo_libre_17());

				registro.setCantObs(obj.getNum_inconsistencia());
				registro.setFecEmision(obj.getFec_emision());
				registro.setFecVencPag(obj.getFec_venc_pag());
				registro.setCodTipoCDP(obj.getCod_tipo_cdp());
				registro.setNumSerieCDP(obj.getNum_serie_cdp());
				registro.setNumCDP(obj.getNum_cdp());
				registro.setNumCDPRangoFinal(obj.getNum_cpd_rang_final());
				registro.setCodTipoDocIdentidad(obj.getCod_tipo_doc_ident());
				registro.setNumDocIdentidad(obj.getNum_doc_identidad());
				registro.setNomRazonSocialCliente(obj.getNom_razsocial_clien());
				registro.setMtoValFactExpo(obj.getMto_val_fact_expo());
				registro.setMtoBIGravada(obj.getMto_bi_gravada());
				registro.setMtoDsctoBI(obj.getMto_dscto_bi());
				registro.setMtoIGV(obj.getMto_igv());
				registro.setMtoDsctoIGV(obj.getMto_dscto_igv());
				registro.setMtoExonerado(obj.getMto_exonerado());
				registro.setMtoInafecto(obj.getMto_inafecto());
				registro.setMtoISC(obj.getMto_isc());
				registro.setMtoBIIvap(obj.getMto_bi_ivap());
				registro.setMtoIvap(obj.getMto_ivap());
				registro.setMtoIcbp(obj.getMto_icbp());
				registro.setMtoOtrosTrib(obj.getMto_otros_trib());
				registro.setMtoTotalCP(obj.getMto_total_cp());
				registro.setCodMoneda(obj.getCod_moneda());
				registro.setMtoTipoCambio(obj.getMto_tipo_cambio());
				registro.setCodIdProyecto(obj.getCod_id_proyecto());
				registro.setTipoNota(obj.getCod_tipo_motivo_nota());
				registro.setEstadoCP(obj.getCod_estado_comprobante());
				registro.setValorFobEmbarcado(obj.getMto_valor_fob());
				registro.setValorOpGratuitas(obj.getMto_valor_op_gratuitas());
				registro.setIndTipoOperacion(obj.getInd_tipo_operacion());
				registro.setNumInconsistencias(obj.getNum_inconsistencia());
				registro.setDam(obj.getNum_cdp_asoc_dam());
				registro.setClu(desCampoLibre);
				registro.setCodCar(obj.getCod_car());

				// Modified documents are looked up by the application's current period, the
				// logged-in user's RUC and this row's COD_CAR, not by the request's period or RUC.
				// Only the first match is returned. With no match, documentoMod is set to null
				// rather than an empty list.
				List<DocuModNoIncl> listaDoc = docuModNoInclDAO.extraerDocuModNoInclFiltro(
						Utilitario.obtenerPeriodoEntero(), Utilitario.obtenerUsuarioBean().getNumRUC(),
						registro.getCodCar());

				List<ResponseDocumentoMod> responseDocument = new ArrayList<>();
				if (listaDoc != null && !listaDoc.isEmpty()) {
					ResponseDocumentoMod responseDocumentoMod = new ResponseDocumentoMod();
					responseDocumentoMod.setFecEmisionMod(listaDoc.get(0).getFec_emision_mod());
					responseDocumentoMod.setNumSerieCDPMod(listaDoc.get(0).getNum_serie_cdp_mod());
					responseDocumentoMod.setNumCDPMod(listaDoc.get(0).getNum_cdp_mod());
					responseDocumentoMod.setCodTipoCDPMod(listaDoc.get(0).getCod_tipo_cdp_mod());
					responseDocument.add(responseDocumentoMod);
					registro.setDocumentoMod(responseDocument);
				} else {
					registro.setDocumentoMod(null);
				}
				// Semaforo is copied only when there is at least one inconsistency. For a zero or
				// null count it keeps the response object's default.
				if (obj.getNum_inconsistencia() != null && obj.getNum_inconsistencia() > 0) {
					registro.setSemaforo(obj.getSemaforo());
				}
				
				
				
				listaNoIncluido.add(registro);
			}
		}

		// Pagination echoes the requested page and page size. The total comes from
		// totalRegistrosNoIncluido, so it can be larger than the size of registros.
		Paginacion paginacion = new Paginacion();
		paginacion.setPage(page);
		paginacion.setPerPage(rows);
		paginacion.setTotalRegistros(cantRegistros);

		response.setRegistros(listaNoIncluido);
		response.setPaginacion(paginacion);

		return response;
	}

	/**
	 * Merges every zip in rutaArchivo whose name contains "noIncluidos" into noIncluidos.txt,
	 * splits the result into a voucher file and a modified-document file, and loads both with
	 * ExportarUtil.cargarArchivoPorCMD. rutaArchivo is joined directly to file names, so it must
	 * end with a separator. It must also name an existing directory, because listFiles returns
	 * null otherwise and names.length then throws. If no zip matches, nothing is loaded and true
	 * is still returned.
	 */
	@SuppressWarnings("unused")
	@Override
	public boolean migrarPropuestaNoIncluido(String rutaArchivo, String ticket, String tipoDelta) throws Exception {
		try {
			LOGGER.info("INICIA migrarPropuestaNoIncluido()..." + rutaArchivo);
			File carpeta = new File(rutaArchivo);
			File[] names = carpeta.listFiles(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return name.contains("noIncluidos") && name.endsWith(".zip");
				}
			});

			if (names.length > 0) {
				ZipUtility.uniArchivosZip(names, new File(rutaArchivo + "noIncluidos.txt"), false);

				// The next loads send noIncluidos2.txt to NOINCLCOMP and noIncluidosMod.txt to
				// DOCUMODNOINCL.
				ZipUtility.convertirLineaPropuestaNoIncluido(rutaArchivo + "noIncluidos.txt",
						new File(rutaArchivo + "noIncluidos2.txt"), new File(rutaArchivo + "noIncluidosMod.txt"));

				// Delta "D" loads with the generic /sql/import.sql in "list" mode, then retries
				// failed lines. Any other value uses the table-specific scripts with no retry.
				// tipoDelta must not be null, since equals is called on it.
				if (tipoDelta.equals("D")) {

					ExportarUtil.cargarArchivoPorCMD(rutaArchivo + "noIncluidos2.txt", ticket,
							"NOINCLCOMP", "/sql/import.sql",
							"list");
					LOGGER.info("Log....." + ExecuteComand.RESPONSE);
					// ExecuteComand.RESPONSE is shared static state that holds the output of the
					// last command. It has to be read right after each load, before the next load
					// overwrites it. Non-empty output is taken as a list of failed lines.
					if (ExecuteComand.RESPONSE.length() > 0) {
						String[] lineaErr = ExecuteComand.RESPONSE.split("\n");
						String lineasCaidos = "";
						// Each output line is split on ':' and its second piece is collected with
						// a trailing '|'. For example, lines "x:12" and "y:40" give "12|40|". A
						// line with no ':' makes index 1 throw ArrayIndexOutOfBoundsException,
						// which ends the migration through the outer catch.
						for (String string : lineaErr) {
							lineasCaidos = lineasCaidos + string.split(":")[1] + "|";
						}
						// bajarLineaPropuesta gets the voucher file and the collected pieces. A
						// non-empty result is passed to eliminarXListCodCarMasivo, and then
						// noIncluidos2.txt.inc is loaded into the same table.
						String listCaidos = ZipUtility.bajarLineaPropuesta(rutaArchivo + "noIncluidos2.txt",
								lineasCaidos, "|");

						if (listCaidos.length() > 0) {
							noIncluidoComprobantesDAO.eliminarXListCodCarMasivo(listCaidos, null);
							ExportarUtil.cargarArchivoPorCMD(rutaArchivo + "noIncluidos2.txt.inc", ticket,
									"NOINCLCOMP", "/sql/import.sql",
									"list");
						}
					}

					// The modified-document file is loaded only after the voucher pass, retry
					// included, has finished. It gets the same failure handling against
					// DOCUMODNOINCL.
					ExportarUtil.cargarArchivoPorCMD(rutaArchivo + "noIncluidosMod.txt", ticket,
							"DOCUMODNOINCL", "/sql/import.sql",
							"list");

					LOGGER.info("Log....." + ExecuteComand.RESPONSE);
					if (ExecuteComand.RESPONSE.length() > 0) {
						String[] lineaErr = ExecuteComand.RESPONSE.split("\n");
						String lineasCaidos = "";
						for (String string : lineaErr) {
							lineasCaidos = lineasCaidos + string.split(":")[1] + "|";
						}

						String listCaidos = ZipUtility.bajarLineaPropuesta(rutaArchivo + "noIncluidosMod.txt",
								lineasCaidos, "|");
						if (listCaidos.length() > 0) {
							docuModNoInclDAO.eliminarXListCodCarMasivo(listCaidos, null);
							ExportarUtil.cargarArchivoPorCMD(rutaArchivo + "noIncluidosMod.txt.inc", ticket,
									"DOCUMODNOINCL", "/sql/import.sql",
									"list");
						}
					}

				} else {
					// Non-delta loads run the dedicated import scripts with an empty mode argument
					// and do not check ExecuteComand.RESPONSE.
					ExportarUtil.cargarArchivoPorCMD(rutaArchivo + "noIncluidos2.txt", ticket,
							"NOINCLCOMP", "/sql/importNOINCLCOMP.sql",
							"");
					ExportarUtil.cargarArchivoPorCMD(rutaArchivo + "noIncluidosMod.txt", ticket,
							"DOCUMODNOINCL", "/sql/importDOCUMODNOINCL.sql",
							"");
				}

			}

			LOGGER.info("Finaliza migrarPropuestaNoIncluido..." + rutaArchivo);
			return true;
		} catch (Exception e) {
			// Logged with its stack trace and rethrown, so this method never returns false.
			LOGGER.error("<migrarPropuestaNoIncluido> : " + e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Rebuilds the whole current period from parsed rows. Each String[] becomes a NoInclComp, plus
	 * a DocuModNoIncl when any of columns 65 to 68 is non-empty, so every row needs at least 69
	 * columns. All rows are parsed before anything is deleted, so a bad value aborts the call with
	 * the stored data untouched.
	 */
	@Override
	public boolean migrarPropuestaNoIncluido(final List<String[]> data) throws Exception {
		try {
			List<NoInclComp> listaNoIncl = new ArrayList<>();
			List<DocuModNoIncl> listDocMod = new ArrayList<>();
			NoInclComp noInclComp = null;
			// An empty list returns true without deleting anything, so the period keeps its
			// previous rows.
			if (!data.isEmpty()) {
				// The period to replace comes from application state, not from each row's own RUC
				// and period columns.
				String numRuc = IntegradorDesktopApp.numRuc;
				String periodo = ConstantesFormulario.PERIODO;

				for (String[] item : data) {
					noInclComp = new NoInclComp();
					noInclComp.setNum_ruc(item[0]);
					noInclComp.setPer_peri_tributa(Integer.parseInt(item[1]));
					noInclComp.setCod_car(item[2]);
					noInclComp.setCod_tipo_cdp(item[3]);
					noInclComp.setNum_serie_cdp(item[4]);
					noInclComp.setNum_cdp(item[5]);
					noInclComp.setNum_ticket(Utilitario.valorVacio(item[6], null));
					// Operation and record numbers go through valorVacio with "0" as the fallback
					// before parsing. Load type, situation and the editable flag are parsed
					// directly and must be numeric.
					noInclComp.setNum_operacion(Integer.parseInt(Utilitario.valorVacio(item[7], "0")));
					noInclComp.setNum_registro(Integer.parseInt(Utilitario.valorVacio(item[8], "0")));
					noInclComp.setCod_tipo_carga(Integer.parseInt(item[9]));
					noInclComp.setCod_situacion(Integer.parseInt(item[10]));
					noInclComp.setFec_emision(item[11]);
					noInclComp.setFec_venc_pag(Utilitario.valorVacio(item[12], null));
					noInclComp.setNum_cpd_rang_final(Utilitario.valorVacio(item[13], null));
					noInclComp.setCod_tipo_doc_ident(Utilitario.valorVacio(item[14], null));
					noInclComp.setNom_razsocial_clien(Utilitario.valorVacio(item[15], null));
					noInclComp.setNum_doc_identidad(Utilitario.valorVacio(item[16], null));
					// Amount columns 17 to 29 go straight into new BigDecimal. An empty value or
					// the text "null" throws NumberFormatException and aborts the migration.
					noInclComp.setMto_val_fact_expo(new BigDecimal(item[17]));
					noInclComp.setMto_bi_gravada(new BigDecimal(item[18]));
					noInclComp.setMto_dscto_bi(new BigDecimal(item[19]));
					noInclComp.setMto_igv(new BigDecimal(item[20]));
					noInclComp.setMto_dscto_igv(new BigDecimal(item[21]));
					noInclComp.setMto_exonerado(new BigDecimal(item[22]));
					noInclComp.setMto_inafecto(new BigDecimal(item[23]));
					noInclComp.setMto_isc(new BigDecimal(item[24]));
					noInclComp.setMto_bi_ivap(new BigDecimal(item[25]));
					noInclComp.setMto_ivap(new BigDecimal(item[26]));
					noInclComp.setMto_icbp(new BigDecimal(item[27]));
					noInclComp.setMto_otros_trib(new BigDecimal(item[28]));
					noInclComp.setMto_total_cp(new BigDecimal(item[29]));
					noInclComp.setCod_moneda(item[30]);
					noInclComp.setMto_tipo_cambio(Utilitario.mtoVacioNull(item[31]));
					noInclComp.setCod_id_proyecto(Utilitario.valorVacio(item[32], null));
					noInclComp.setCod_estado_comprobante(Utilitario.valorVacio(item[33], null));
					noInclComp.setInd_oper_gratuita(Utilitario.valorVacio(item[34], null));
					// Columns 35, 36 and 38 treat null, empty and the literal text "null" as zero.
					// For example, "null" in column 38 gives an inconsistency count of 0.
					noInclComp.setMto_valor_op_gratuitas(
							(item[35] != null && !item[35].equals("") && !item[35].equals("null"))
									? new BigDecimal(item[35])
									: new BigDecimal(0));
					noInclComp.setMto_valor_fob((item[36] != null && !item[36].equals("") && !item[36].equals("null"))
							? new BigDecimal(item[36])
							: new BigDecimal(0));
					noInclComp.setInd_tipo_operacion(Utilitario.valorVacio(item[37], null));
					noInclComp.setNum_inconsistencia(
							(item[38] != null && !item[38].equals("") && !item[38].equals("null"))
									? Integer.parseInt(item[38])
									: 0);
					noInclComp.setNum_cdp_asoc_dam(Utilitario.valorVacio(item[39], null));
					noInclComp.setMto_porc_participa(Utilitario.mtoVacioCero(item[40]));
					noInclComp.setMto_val_fob_dolar(Utilitario.mtoVacioCero(item[41]));
					noInclComp.setCod_tipo_motivo_nota(Utilitario.valorVacio(item[42], null));
					noInclComp.setInd_editable(Integer.parseInt(item[43]));
					noInclComp.setDes_campo_libre_1(Utilitario.valorVacio(item[44], null));
					noInclComp.setDes_campo_libre_2(Utilitario.valorVacio(item[45], null));
					noInclComp.setDes_campo_libre_3(Utilitario.valorVacio(item[46], null));
					noInclComp.setDes_campo_libre_4(Utilitario.valorVacio(item[47], null));
					noInclComp.setDes_campo_libre_5(Utilitario.valorVacio(item[48], null));
					noInclComp.setDes_campo_libre_6(Utilitario.valorVacio(item[49], null));
					noInclComp.setDes_campo_libre_7(Utilitario.valorVacio(item[50], null));
					noInclComp.setDes_campo_libre_8(Utilitario.valorVacio(item[51], null));
					noInclComp.setDes_campo_libre_9(Utilitario.valorVacio(item[52], null));
					noInclComp.setDes_campo_libre_10(Utilitario.valorVacio(item[53], null));
					noInclComp.setDes_campo_libre_11(Utilitario.valorVacio(item[54], null));
					noInclComp.setDes_campo_libre_12(Utilitario.valorVacio(item[55], null));
					noInclComp.setDes_campo_libre_13(Utilitario.valorVacio(item[56], null));
					noInclComp.setDes_campo_libre_14(Utilitario.valorVacio(item[57], null));
					noInclComp.setDes_campo_libre_15(Utilitario.valorVacio(item[58], null));
					noInclComp.setDes_campo_libre_16(Utilitario.valorVacio(item[59], null));
					noInclComp.setDes_campo_libre_17(Utilitario.valorVacio(item[60], null));
					noInclComp.setCod_usuregis(Utilitario.valorVacio(item[61], null));
					noInclComp.setCod_usumodif(Utilitario.valorVacio(item[62], null));
					noInclComp.setFec_regis(Utilitario.valorVacio(item[63], null));
					noInclComp.setFec_modif(Utilitario.valorVacio(item[64], null));
					// Documentos modificados si hubiera
					migrarNoIncluidoDocMod(item[0], item[1], item[2], item[65], item[66], item[67], item[68], listDocMod);
					listaNoIncl.add(noInclComp);
				}
				// Deletes modified documents first, then vouchers, and inserts vouchers first,
				// then modified documents. Each step is its own DAO call, so if one throws, the
				// calls before it are not undone here.
				docuModNoInclDAO.eliminarPorPeriodo(numRuc, periodo, null);
				noIncluidoComprobantesDAO.eliminarNoIncluidoPorPeriodo(numRuc, periodo);
				createPropuesta(listaNoIncl);
				docuModNoInclDAO.agregarListDocuModNoIncl(listDocMod);
			}
			return true;
		} catch (Exception e) {
			// Prints the stack trace and rethrows, so a parse or database failure reaches the
			// caller and true is never returned for it.
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * METODO PARA REGISTRAR DOCUMENTOS MODIFICADOS - PROPUESTA NOINCLUIDOS
	 */
	private void migrarNoIncluidoDocMod(String numRuc, String periodo, String codCar, String fechaEmisionMod,
			String codTipoCdpMod, String numSerieCdpMod, String numCdpMod, List<DocuModNoIncl> listDocMod) {
		// A modified-document row is built when at least one of the four fields is non-empty. The
		// caller passes raw columns, and a null argument throws on isEmpty.
		if (!fechaEmisionMod.isEmpty() || !codTipoCdpMod.isEmpty() || !numSerieCdpMod.isEmpty()
				|| !numCdpMod.isEmpty()) {
			DocuModNoIncl docMod = new DocuModNoIncl();
			docMod.setNum_ruc(numRuc);
			// periodo is parsed to int. A non-numeric column throws and aborts the whole
			// migration.
			docMod.setPer_peri_tributa(Integer.parseInt(periodo));
			docMod.setCod_car(codCar);
			// Every migrated modified document gets sequence number 1, while agregarNoIncluido
			// draws a random one.
			docMod.setNum_docu_mod(1);

			docMod.setFec_emision_mod(Utilitario.valorVacio(fechaEmisionMod, null));
			docMod.setCod_tipo_cdp_mod(Utilitario.valorVacio(codTipoCdpMod, null));
			docMod.setNum_serie_cdp_mod(Utilitario.valorVacio(numSerieCdpMod, null));
			docMod.setNum_cdp_mod(Utilitario.valorVacio(numCdpMod, null));

			// The registering user is set from the user bean's RUC, and the registration time is
			// the current moment formatted through FechasConversor.
			docMod.setCod_usuregis(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNumRUC());
			docMod.setFec_regis(
					FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS.convertirFechaToString(new Date()));

			// The row is added to the caller's list and saved only after every input row has been
			// parsed.
			listDocMod.add(docMod);
		}
	}

	/**
	 * Builds an SQLite query that turns each voucher of the current RUC and period into one JSON
	 * object, with its modified documents nested as an array. It then has
	 * ExportarUtil.descargarArchivoPorCMD write a Json file under the given ticket.
	 */
	@Override
	public void zipeaDataPropuestaNoIncluido(String numTicket) throws Exception {
		try {

			// Stored dates, made of a two-digit day, a two-digit month and the year, each
			// separated by one character, are reordered to year-month-day with substr. An empty
			// date becomes JSON null. Audit timestamps go through strftime into ISO form with a
			// 'T' separator. documentoMod is a correlated subquery on DOCUMODNOINCL matching RUC,
			// period and COD_CAR, so a voucher with no modified documents gets an empty array.
			String queryJson = "    json_object(\n"
					+ "        \"numRuc\", NUM_RUC,\"nomRazonSocial\", \"#{NOMRUC}\",\"perTributario\",cast(PER_PERI_TRIBUTA  as TEXT),\"codCar\", A.COD_CAR,\n"
					+ "        \"codTipoCDP\", COD_TIPO_CDP,\"numSerieCDP\", NUM_SERIE_CDP,\"numCDP\", NUM_CDP,\"numTicket\", \"#{NUMTICKET}\",\"numOperacion\", NUM_OPERACION,\n"
					+ "        \"numRegistro\", NUM_REGISTRO,\"codTipoCarga\", COD_TIPO_CARGA,\"codSituacion\", COD_SITUACION,\"fecEmision\", IIF(FEC_EMISION='',Null,substr(FEC_EMISION,7)||'-'||substr(FEC_EMISION,4,2)||'-'||substr(FEC_EMISION,1,2)) ,\n"
					+ "        \"fecVencPag\",IIF(FEC_VENC_PAG='',Null,substr(FEC_VENC_PAG,7)||'-'||substr(FEC_VENC_PAG,4,2)||'-'||substr(FEC_VENC_PAG,1,2)) ,\"numCDPRangoFinal\",NUM_CPD_RANG_FINAL,\"codTipoDocIdentidad\", COD_TIPO_DOC_IDENT,\n"
					+ "        \"numDocIdentidad\",NUM_DOC_IDENTIDAD,\"nomRazonSocialCliente\", NOM_RAZSOCIAL_CLIEN,\"mtoValFactExpo\", MTO_VAL_FACT_EXPO,\n"
					+ "        \"mtoBIGravada\", MTO_BI_GRAVADA,\"mtoDsctoBI\", MTO_DSCTO_BI,\"mtoIGV\", MTO_IGV,\"mtoDsctoIGV\", MTO_DSCTO_IGV,\"mtoExonerado\", MTO_EXONERADO,\n"
					+ "        \"mtoInafecto\", MTO_INAFECTO,\"mtoISC\", MTO_ISC,\"mtoBIIvap\", MTO_BI_IVAP,\"mtoIvap\", MTO_IVAP,\"mtoIcbp\", MTO_ICBP,\n"
					+ "        \"mtoOtrosTrib\", MTO_OTROS_TRIB,\"mtoTotalCP\", MTO_TOTAL_CP,\"codMoneda\", COD_MONEDA,\"mtoTipoCambio\", MTO_TIPO_CAMBIO,\n"
					+ "        \"codIdProyecto\",COD_ID_PROYECTO,\"codEstadoComprobante\", COD_ESTADO_COMPROBANTE,\"indOperGratuita\",IND_OPER_GRATUITA,\n"
					+ "        \"mtoValorOpGratuitas\", MTO_VALOR_OP_GRATUITAS,\"mtoValorFob\", MTO_VALOR_FOB,\"indTipoOperacion\",IND_TIPO_OPERACION,\n"
					+ "        \"numInconsistencias\", NUM_INCONSISTENCIA,\"numCDPAsocDam\",NUM_CDP_ASOC_DAM,\"mtoPorcParticipacion\", MTO_PORC_PARTICIPA,\n"
					+ "        \"mtoValorFobDolar\", MTO_VAL_FOB_DOLAR,\"codTipoMotivoNota\",COD_TIPO_MOTIVO_NOTA,\"indEditable\",IND_EDITABLE,\n"
					+ "        \"auditoria\",json_object(\"codUsuRegis\",COD_USUREGIS,\"fecRegis\",strftime(\"%Y-%m-%dT%H:%M:%S\",FEC_REGIS),\"codUsuModif\",COD_USUMODIF,\"fecModif\",strftime(\"%Y-%m-%dT%H:%M:%S\",FEC_MODIF)),\n"
					+ "        \"documentoMod\",( SELECT json_group_array(json_object(\"codTipoCDPMod\",COD_TIPO_CDP_MOD,\"fecEmisionMod\",\n"
					+ "        FEC_EMISION_MOD,\"numCDPMod\",NUM_CDP_MOD,\"numSerieCDPMod\",NUM_SERIE_CDP_MOD)) FROM DOCUMODNOINCL b\n"
					+ "        WHERE b.NUM_RUC = a.NUM_RUC AND b.PER_PERI_TRIBUTA = a.PER_PERI_TRIBUTA AND b.COD_CAR = a.COD_CAR )\n"
					+ "    ) ";

			String numRuc = IntegradorDesktopApp.numRuc;
			String periodo = ConstantesFormulario.PERIODO;

			Date date = new Date();
			String fecha = FechasConversor.YYYYMMDD.convertirFechaToString(date);
			String hora = FechasConversor.HHMMSS_24HORAS.convertirFechaToString(date);

			// The file name is the RUC, then "_noIncluidos_", then the date and the time of the
			// call.
			String nameTxt = numRuc + "_noIncluidos_" + fecha + "_" + hora;

			// All eight filter arguments are null, so the template covers the whole period for
			// this RUC.
			String query = noIncluidoComprobantesDAO.exportarNoIncluidoQuery(numRuc, periodo, null, null, null, null,
					null, null, null, null);

			query = query.replace("#{campos}", queryJson);
			// The company name goes inside a double-quoted SQL string, so each embedded double
			// quote is doubled. A name containing A "B" becomes A ""B"".
			query = query.replace("#{NOMRUC}",
					Utilitario.obtenerUsuarioBean().getNombreCompleto().replace("\"", "\"\""));

			LOGGER.info("<<EXPORTAR CP - PROPUESTA NoIncluido>> INICIA DESCARGA ARCHIVO");

			Archivo archivo = new Archivo();
			archivo.setTicket(numTicket);
			archivo.setNombreArchivo(nameTxt);
			archivo.setTipoArchivo("Json");

			// Any error from the download is printed and rethrown to the caller.
			ExportarUtil.descargarArchivoPorCMD(archivo, query, true);

			LOGGER.info("<<EXPORTAR CP - PROPUESTA NoIncluido>> FINALIZA DESCARGA ARCHIVO");

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}
}
