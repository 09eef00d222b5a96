package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.impl;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.Errors;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.ResponseData;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.EliminarCpRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.dto.rce.IncluirExcluirRequest;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.IParametroDao;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IDocModPropActDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IInconsistenciaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IProcesoMasivoRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.dao.rce.IPropuestaRCEDAO;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.factory.PersistenciaFactory;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.InconsistRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.model.rce.ProcMasivoRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.ExceptionSIRE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.FechasConversor;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.util.Util;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.ClienteRestLocal;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce.ClienteRestRCE;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.GeneralService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.PropuestaService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.service.ResumenService;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.ExportarUtil;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.Utilitario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.bean.ValidacionErrores;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.formulariorce.util.constantes.ConstantesFormulario;
import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.main.IntegradorDesktopApp;

public class PropuestaServiceImpl implements PropuestaService {

	private static final Logger LOGGER = Logger.getLogger(PropuestaServiceImpl.class);
	private IPropuestaRCEDAO propuestaDao = PersistenciaFactory.crearPropuestaRCEDAO();
	private IDocModPropActDAO docModDao = PersistenciaFactory.crearDocModPropActDAO();
	private ResumenService resumenService = new ResumenServiceImpl();
	private IInconsistenciaRCEDAO inconsisDao = PersistenciaFactory.crearInconsistenciaRCEDAO();
	private IProcesoMasivoRCEDAO procesoMasivoDAO = PersistenciaFactory.crearProcesoMasivoRCEDAO();
	private IParametroDao parametroDAO = PersistenciaFactory.crearParametrooDAO();
	private GeneralService generalService = new GeneralServiceImpl();

	@Override
	public boolean eliminarCP(String numRuc, String perPeriodoTributario, List<EliminarCpRequest> cps)
			throws Exception {
		try {
			String listCars = obteneInconsSeparadoPor(",", cps);

			propuestaDao.eliminar(numRuc, perPeriodoTributario, listCars);
			docModDao.eliminar(numRuc, perPeriodoTributario, listCars);
			inconsisDao.eliminarInconsitenciaPorCar(numRuc, perPeriodoTributario, listCars, "1");

			parametroDAO.actualizarParametroCambioBD("1", "RCE");

			resumenService.generarAgregarResumenComprobante("1");
			resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "1");

			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	private String obteneInconsSeparadoPor(String token, List<EliminarCpRequest> cps) {
		StringBuilder sBuil = new StringBuilder();
		for (int i = 0; i < cps.size(); i++) {
			if (i == 0) {
				sBuil.append("'" + literalSql(cps.get(i).getCodCar()) + "'");
			} else {
				sBuil.append(token + "'" + literalSql(cps.get(i).getCodCar()) + "'");
			}
		}
		final String Incon = sBuil.toString();
		return Incon;
	}

	private static String literalSql(String valor) {
		return valor == null ? null : valor.replace("'", "''");
	}

	@Override
	public boolean excluirCP(String numRuc, String perPeriodoTributario, List<IncluirExcluirRequest> cps)
			throws Exception {
		try {
			for (IncluirExcluirRequest item : cps) {
				String indIncluExcluCar = "1";
				String codUsuModif = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
				String fecModif = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
						.convertirFechaToString(new Date());
				String codCar = item.getCodCar();
				String codOrigen = "6";

				propuestaDao.editarPorindIncluExcluCar(indIncluExcluCar, codUsuModif, fecModif, numRuc,
						perPeriodoTributario, codCar);
				inconsisDao.editarPorOrigen(numRuc, perPeriodoTributario, codCar, codOrigen, codUsuModif, fecModif);

				resumenService.generarAgregarResumenComprobante("1");
				resumenService.generarAgregarResumenComprobante("3");

				resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "1");
				resumenService.registrarInconsistenciaResumen(numRuc, perPeriodoTributario, "3");
			}
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public String importarNuevoCP(String numRuc, String perPeriodoTributario, String codOrigenEnvio, File archivo,
			String codProceso) throws Exception {
		try {
			ResponseData response_scco = ClienteRestRCE.getInstance(IntegradorDesktopApp.token.getAccess_token())
					.consultaContribuyenteBloqueado_CODE();
			if (response_scco.isStatus() && response_scco.getCode() == 200) {
				String name = archivo.getName();

				String nombre = name.substring(0, name.lastIndexOf("."));
				String[] correlativo = nombre.split("-");
				int numCorrelativo = Integer.parseInt(correlativo[3]);
				List<ProcMasivoRCE> lista = procesoMasivoDAO.obtenerPorProceso(numRuc, perPeriodoTributario, codProceso);
				ProcMasivoRCE procesoMasivo = lista.stream().filter(p -> p.getNom_arch_impor().equalsIgnoreCase(name))
						.findFirst().orElse(null);
				boolean isCorrCorrecto = lista.size() + 1 != numCorrelativo;
				boolean isFileExist = procesoMasivo != null || isCorrCorrecto;
				if (isFileExist) {
					List<Errors> errors = new ArrayList<>();
					if (lista.size() + 1 < 10) {
						String mensaje = String.format(
								"Error en el nombre del archivo. El correlativo debería ser %s. Por favor revisar.",
								"0" + Integer.toString(lista.size() + 1));
						errors.add(new Errors(422, mensaje));
						throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
					} else {
						String mensaje = String.format(
								"Error en el nombre del archivo. El correlativo debería ser %s. Por favor revisar.",
								lista.size() + 1);
						errors.add(new Errors(422, mensaje));
						throw ExceptionSIRE.builder().cod("422").msg(mensaje).exc(mensaje).errors(errors).build();
					}

				}

				String numTicket = generalService.obtenerActualCorrelativo(archivo.getName(), "01",
						Integer.parseInt(codProceso), "01", perPeriodoTributario);

				StringBuilder sb = new StringBuilder();
				sb.append("CONTABILIDAD=").append(ConstantesFormulario.CONTABILIDAD).append("\n");
				sb.append("NOM_RUC=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getNombreCompleto())
						.append("\n");
				sb.append("COD_TIPO_CDP_NOTA_CREDITO=").append("07").append("\n");
				sb.append("USUARIO_SOL=").append(IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL())
						.append("\n");
				sb.append("RUCS_BLOQUEADOS=").append(ConstantesFormulario.LIST_CONTRIBUYENTES_BLOQUEADOS).append("\n");
				if (ConstantesFormulario.UIT.equals("")) {
					ConstantesFormulario.UIT = "0";
				}
				sb.append("UIT=").append(ConstantesFormulario.UIT).append("\n");

				String rutaCarpeta = ExportarUtil.crearDirectorioTicket(numTicket);
				Files.write(Paths.get(rutaCarpeta + "params.prop"), sb.toString().getBytes());

				System.out.println(
						"Utilitario.obtenerUsuarioBean().getNumRUC() -> " + Utilitario.obtenerUsuarioBean().getNumRUC());
				System.out.println("Utilitario.obtenerPeriodo() -> " + Utilitario.obtenerPeriodo());
				System.out.println("numTicket -> " + numTicket);
				System.out.println("archivo.getAbsolutePath() -> " + archivo.getAbsolutePath());

				ResponseData response = ClienteRestLocal.getInstance().importar(
						Utilitario.obtenerUsuarioBean().getNumRUC(), "080000", Utilitario.obtenerPeriodo(), numTicket,
						archivo.getAbsolutePath());

				parametroDAO.actualizarParametroCambioBD("1", "RCE");

				if (!response.isStatus() && response.getCode() == 503) {
					LOGGER.info("<<<<<NO HAY SERVICIO LOCAL>>>>>>>");
					return "-1";
				} else {
					LOGGER.info("<<<<<EJECUTAR POR SERVICIO LOCAL>>>>>>>");
					return numTicket;
				}
			} else {
				LOGGER.info("<<<<<NO HAY SERVIO SSCO>>>>>>>");
				return "-2";
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
			e.printStackTrace();
			throw e;
		}
	}

	public static <T> Predicate<T> distinctByKey(Function<? super T, Object> keyExtractor) {
		Map<Object, Boolean> uniqueMap = new ConcurrentHashMap<>();
		return t -> uniqueMap.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
	}

	private void addInconsistencias(String[] fila, List<InconsistRCE> listInconsist,
			List<ValidacionErrores.DetalleValidaciones> listErrores, String numTicket, String nombreArchivo) {
		try {
			if (!listErrores.isEmpty()) {
				InconsistRCE error = null;
				List<ValidacionErrores.DetalleValidaciones> listErroresParametricas = listErrores.stream()
						.filter(e -> e
								.getTipoInconsistencia() == ConstantesFormulario.COD_INCONSISTENCIA_PARAMETRICA)
						.collect(Collectors.toList());

				for (ValidacionErrores.DetalleValidaciones itemError : listErrores) {
					String fechaActual = FechasConversor.YYYYMMDD_GUION_HHMMSS_DOSPUNTOS_24HORAS
							.convertirFechaToString(new Date());
					String cod_car = fila[3];
					String cod_moneda = null;
					BigDecimal mto_val_inconsis = null;
					String cod_clase = null;
					String cod_tipo_doc_ident_proveedor = null;
					String num_doc_ident_proveedor = null;
					String nom_razsocial_proveedor = null;
					String cod_tipo_cdp = null;
					String num_serie_cdp = null;
					String num_cdp = null;
					String fec_emision = null;
					String fec_venc_pag = null;
					BigDecimal mto_total_cp = null;
					BigDecimal mto_bi_gravada_dg = null;
					BigDecimal mto_igv_dg = null;
					BigDecimal mto_bi_gravada_dgng = null;
					BigDecimal mto_igv_dgng = null;
					BigDecimal mto_bi_gravada_dng = null;
					BigDecimal mto_igv_dng = null;
					BigDecimal mto_valor_adq_ng = null;
					String num_ruc = IntegradorDesktopApp.numRuc;
					String per_peri_tributa = ConstantesFormulario.PERIODO;
					String num_ticket = numTicket;
					String cod_tipo_registro = String.valueOf(2);
					String cod_libro = "080400";
					Integer num_operacion = itemError.getFila();
					Integer num_registro = itemError.getColumna();
					String cod_tipo_inconsis = String.valueOf(itemError.getTipoInconsistencia());
					String cod_inconsis = itemError.getCod_error();
					String cod_estado = String.valueOf(1);
					String cod_origen = "1";
					String fec_envio_ticket = fechaActual;
					String nom_archivo = nombreArchivo;
					String cod_usuregis = IntegradorDesktopApp.usuarioBean.getUsuarioBeanObjeto().getUsuarioSOL();
					String fec_regis = fechaActual;

					num_doc_ident_proveedor = fila.length < 37 ? "" : fila[12];
					cod_tipo_cdp = fila.length < 37 ? "" : fila[6];
					num_serie_cdp = fila.length < 37 ? "" : fila[7];
					num_cdp = fila.length < 37 ? "" : fila[9];

					if (listErroresParametricas.isEmpty()) {
						cod_car = generalService.generarCodCar(num_doc_ident_proveedor, cod_tipo_cdp, num_serie_cdp,
								num_cdp);
						cod_moneda = fila[25];
						mto_val_inconsis = itemError.getValorMontoInc();
						cod_clase = itemError.getCodClase();
						cod_tipo_doc_ident_proveedor = fila[11];
						nom_razsocial_proveedor = fila[13];
						fec_emision = Utilitario.convertFechaBD(fila[4], "dd/MM/yyyy", "yyyy-MM-dd");
						fec_venc_pag = Utilitario.convertFechaBD(fila[5], "dd/MM/yyyy", "yyyy-MM-dd");
						mto_total_cp = Util.isNullorEmptyString(fila[24]) ? BigDecimal.ZERO : new BigDecimal(fila[24]);
						mto_bi_gravada_dg = Util.isNullorEmptyString(fila[14]) ? BigDecimal.ZERO
								: new BigDecimal(fila[14]);
						mto_igv_dg = Util.isNullorEmptyString(fila[15]) ? BigDecimal.ZERO : new BigDecimal(fila[15]);
						mto_bi_gravada_dgng = Util.isNullorEmptyString(fila[16]) ? BigDecimal.ZERO
								: new BigDecimal(fila[16]);
						mto_igv_dgng = Util.isNullorEmptyString(fila[17]) ? BigDecimal.ZERO
								: new BigDecimal(fila[17]);
						mto_bi_gravada_dng = Util.isNullorEmptyString(fila[18]) ? BigDecimal.ZERO
								: new BigDecimal(fila[18]);
						mto_igv_dng = Util.isNullorEmptyString(fila[19]) ? BigDecimal.ZERO : new BigDecimal(fila[19]);
						mto_valor_adq_ng = Util.isNullorEmptyString(fila[20]) ? BigDecimal.ZERO
								: new BigDecimal(fila[20]);
					}

					error = InconsistRCE.builder().num_ruc(num_ruc).per_peri_tributa(per_peri_tributa).cod_car(cod_car)
							.cod_moneda(cod_moneda).num_ticket(num_ticket).cod_tipo_registro(cod_tipo_registro)
							.cod_libro(cod_libro).num_operacion(num_operacion).num_registro(num_registro)
							.cod_tipo_inconsis(cod_tipo_inconsis).cod_inconsis(cod_inconsis)
							.mto_val_inconsis(mto_val_inconsis).cod_clase(cod_clase).cod_estado(cod_estado)
							.cod_origen(cod_origen).fec_envio_ticket(fec_envio_ticket).nom_archivo(nom_archivo)
							.cod_tipo_doc_ident_proveedor(cod_tipo_doc_ident_proveedor)
							.num_doc_ident_proveedor(num_doc_ident_proveedor)
							.nom_razsocial_proveedor(nom_razsocial_proveedor).cod_tipo_cdp(cod_tipo_cdp)
							.num_serie_cdp(num_serie_cdp).num_cdp(num_cdp).fec_emision(fec_emision)
							.fec_venc_pag(fec_venc_pag).mto_total_cp(mto_total_cp).mto_bi_gravada_dg(mto_bi_gravada_dg)
							.mto_igv_dg(mto_igv_dg).mto_bi_gravada_dgng(mto_bi_gravada_dgng).mto_igv_dgng(mto_igv_dgng)
							.mto_bi_gravada_dng(mto_bi_gravada_dng).mto_igv_dng(mto_igv_dng)
							.mto_valor_adq_ng(mto_valor_adq_ng).cod_usuregis(cod_usuregis).fec_regis(fec_regis).build();

					listInconsist.add(error);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
