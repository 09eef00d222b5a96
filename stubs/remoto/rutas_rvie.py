"""Sustituto (stand-in) de los servicios de api-sire que llama el formulario RVIE (006, por las clases cliente de
004 entidades.ws.rest: ClienteRest, ClienteRestDesktop, rce.ClienteRestRCE; base
https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/), solo los que llaman sus trabajos. Datos de cada
contribuyente en rvie.json (se lee en cada peticion); el RUC es el del token. Periodos, contabilidad por periodo,
estabilidad tributaria y CIIU los atiende rutas_pvs.py (pvs.json).

Inicio del formulario:
- GET  libros/rvierce/generales/web/contabilidad          -> {numRuc, codMoneda}: la "default" de pvs.json.
- GET  libros/rvierce/padron/web/contribuyentes           -> {condiciones: {codEstado}} (rvie.json "padron");
       422 si el contribuyente no esta en el padron.
- GET  libros/rvierce/padron/web/padron?codLibro=         -> {registros: {perIniOblig, codTipOblig}} del libro
       ("obligado"); 422 con error 2223 si no esta obligado en ese libro.
- GET  libros/rce/propuesta/web/validarRegimenAmazonia     -> [{lisTributos: [{codTributo, indActivo}]}] ("tributos").
La fase del registro del periodo (control/{per}/controlproceso) la atiende rutas_rce.py; con codLibro 140000 y el RVIE
del periodo generado es al menos 4 (fase_libro), y al menos 5 (ajuste posterior) si despues se recibio un ajuste
posterior del periodo (proceso 87).

Descarga personalizada (Consultas y descargas):
- GET  libros/rvierce/gestionprocesosmasivos/desktop/masivo/{per}/{codOrigenEnvio}/{codProceso}/reportepersonalizado
       ?tipoDescarga (C completa, D delta)&fechaSincronizacion&listaDescarga (una entrada por fase, "C", "D" o vacia)
       -> Ticket {numTicket, fecSistema}. El ticket queda en el estado de rutas_masivo.py (descarga personalizada del
       periodo, libro 140000), que atiende luego su estado, sus archivos y su descarga al servicio masivo. 422 si no hay
       ninguna fase que descargar.
- GET  libros/rvie/gestionpersonalizado/desktop/personalizado/{per}/propuestamodif?codTipoLibro&numFragmento&fecUltimaDesc
       -> {existe: "SI"|"NO"}: "SI" si la propuesta del periodo en el servidor cambio despues de fecUltimaDesc (ISO
       8601): fecha "propuestaModificada" del periodo en rvie.json.

Constancias de los registros generados. La lista (constancia/periodo) y el zip (constanciazip) los atiende
rutas_rce.py; registros_rvie() da los RVIE generados (tickets de la propuesta aceptada o del preliminar registrado,
tus/aceptarpropuesta y tus/cargapreliminar, del estado de rutas_masivo.py) para que esa lista los incluya cuando codLibro es 140000.
- GET  libros/rvierce/gestionlibro/web/registroslibros/constancia/archivo ?nomArchivo|nomConstanciaRecepcion -> {archivoPdf: base64 del PDF}
       (PDF de una pagina con los datos del envio; las constancias RCE las da rutas_rce.py); 422 si el nombre no es de
       una constancia del RUC.

Estado de los tickets y archivos de la descarga personalizada (los consultan el servicio masivo en descargaTotal y el
formulario en Estado de envio de tickets; los tickets son los del estado de rutas_masivo.py, del RUC del token):
- GET  libros/rvierce/gestionprocesosmasivos/web/masivo/{per}/estadoticket ?listaDescarga&fechaSincronizacion&libro
       -> {totales: {cntArchivos, cntComprobantes}} de la descarga personalizada que se pediria.
- GET  libros/rvierce/gestionprocesosmasivos/web/masivo/consultaestadotickets ?numTicket&perIni&perFin&codLibro&page&perPage
       (comun a RVIE, RCE y el servicio masivo; con codLibro, solo los tickets de ese libro)
       -> {registros: [{numTicket, perTributario, codProceso, desProceso (des_proceso), codEstadoProceso, desEstadoProceso,
       fecCargaImportacion y fecInicioProceso (yyyy-MM-dd HH:mm:ss), nomArchivoImportacion, detalleTicket: {numTicket,
       fecCargaImportacion (yyyy-MM-dd), horaCargaImportacion (HH:mm:ss), codEstadoEnvio, desEstadoEnvio,
       cntCPInformados, cntFilasvalidada, cntCPError (los de una importacion); con codLibro tambien desProceso y
       nomArchivoImportacion}, showReporteDescarga, archivoReporte:
       [{codTipoAchivoReporte, nomArchivoReporte, nomArchivoContenido}], subProcesos: [{codTipoSubProceso,
       desTipoSubProceso, codEstado, numIntentos}]}], paginacion}. Una descarga personalizada RVIE se da por generada
       (estado 06) al consultarla; sus archivos (fase 1, propuesta): control de procesos (2505), propuesta (2501), no
       incluidos (2502) y el resumen que el cliente calcula (2504).
- GET  libros/rvie/gestionpersonalizado/desktop/personalizado/archivoreporte ?nomArchivoReporte -> zip del archivo:
       <RUC>_controlProcesos_<ticket>.zip (fila RUC|periodo|libro|1|fecha|fase: fase del servidor, la de rutas_rce.py),
       <RUC>_propuestas_<ticket>_1.zip (una linea CSV por comprobante con las 66 columnas de PROPCOMP y 4 del documento
       modificado) y <RUC>_noIncluidos_<ticket>_1.zip (lineas con | con las 65 de NOINCLCOMP y 4 del modificado); con la
       segunda fase pedida y el RVIE del periodo generado, <RUC>_registrosLibros_<ticket>_1.zip (una fila con |: cabecera,
       operacion y totales del registro, 40 campos) y, con la tercera, <RUC>_casillasPropuestasVentas_<ticket>_1.zip (las
       casillas que el cliente envio con el registro, lineas JSON, codEstado 2); con la quinta y ajustes posteriores
       del periodo recibidos (fase 5), <RUC>_ajustesPosteriores_<ticket>_1.zip (una fila con | por ajuste: numero,
       RUC, periodo, ticket) y <RUC>_comprobantesAjusPost_<ticket>_1.zip (una fila con | por comprobante de los
       archivos de ajustes que el cliente envio: las 67 columnas de AJPOSTCOMP y 4 del documento modificado).
       La propuesta del periodo sale de rvie.json "propuesta" (comprobantes con dia del mes; se ubican en el periodo
       pedido) y "noIncluidos"; 404 si el archivo no es de un ticket del RUC.

Informacion estadistica (del RVIE generado del periodo: los comprobantes del ultimo zip que lo genero, propuesta aceptada
(tus/aceptarpropuesta, <RUC>_propuestas_*.txt) o preliminar registrado (tus/cargapreliminar, <RUC>_comprobantesLibros.txt), que guarda
rutas_masivo.py; sin registro generado, ceros y listas vacias):
- GET  libros/rvierce/estadistica/web/resumenestadistico/{per}/consultartotalesestadisticosrvie?codLibro
       -> {totales: {mtoSumTotalCP}}
- GET  libros/rvierce/estadistica/web/resumenestadistico/{per}/consultarcantidadadquirientes?codLibro
       -> {totales: {cntAdquirientes, cntProveedores}}
- GET  libros/rvierce/estadistica/web/resumenestadistico/consultartotalesestadisticosporadquiriente y
       .../totalesestadisticosporadquirientenotas ?numRuc&perTributario&codLibro [&fechaIni&fechaFin (dd/MM/yyyy)
       &numDocIdentidadAdquiriente&codTipoDocIdentidadAdquiriente&codTipoCDP (listas con comas)]
       -> [{nomRazonSocialAdquiriente, numDocIdentidadAdquiriente, mtoTotalCPxRazonSocial, mtoPorcTotalC}] por adquirente,
       sin notas (07, 08) o solo notas, mayor monto primero; el porcentaje es sobre el total de la lista.
- GET  libros/rvierce/estadistica/web/resumenestadistico/exportarvie ?numRuc&perTributario&codLibro&codTipoReporte
       &codTipoArchivo (0 txt, 1 csv) -> archivo (content-disposition: attachment; filename=...) con los totales por
       adquirente (codTipoReporte 2: notas).

Ajustes posteriores (receptor; carga de ajustes posteriores, ControladorCargaAjustePosterior; el estado es el de
rutas_masivo.py: subidas tus de tipo AJUSTES y sus tickets):
- GET  libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/{per}/consultaestadoproceso y
       .../{per}/consultaestadoprocesoanteriores ?codLibro&codProceso&codOrigenEnvio -> "1" si no hay un ajuste del
       periodo y proceso a medio recibir (subida sin terminar), "0" si lo hay.
- GET  .../ajustesposteriores/{per}/consultacorrelativo ?codLibro&codProceso -> correlativo que debe llevar el nombre
       del archivo: ajustes ya recibidos del periodo y proceso + 1 ("1", "2"...).
- GET  .../ajustesposteriores/consultaperiodogenerado ?codLibro&codEstadoRegistro -> ultimo periodo con el RVIE
       generado (registros_rvie); 422 si no hay ninguno.
- POST .../ajustesposteriores/upload (tus 1.0.0, como las subidas de rutas_masivo.py; metadata numRuc, perTributario,
       codProceso 87 u 88, codLibro, nomArchivoImportacion); HEAD/PATCH .../upload/{id}: el bloque que completa el
       archivo registra el envio (ticket "ajustesposteriores", estado 06) y responde 200 con el numero de ticket.
"""

import logging

import base64
import datetime
import decimal
import io
import json
import os
import zipfile

import rutas_masivo
import rutas_pvs
import rutas_rce
from base import SIRE, Respuesta, leer_semilla, ruta

LOG = logging.getLogger("rvie")
BASE = "/v1/contribuyente/migeigv/"


def _ruc(pet):
    return (pet.usuario or {}).get("userdata", {}).get("numRUC", "")


def _datos(num_ruc):
    """Datos del contribuyente en rvie.json, sobre los valores de "defecto"."""
    semilla = leer_semilla("rvie.json", {})
    datos = dict(semilla.get("defecto", {}))
    datos.update(semilla.get("contribuyentes", {}).get(num_ruc, {}))
    return datos


def _error422(cod, msg):
    return Respuesta.json({"cod": "422", "msg": msg, "errors": [{"cod": cod, "msg": msg}]}, 422)


# ---------------------------------------------------------------- inicio del formulario

@ruta("GET", SIRE, BASE + "libros/rvierce/generales/web/contabilidad")
def contabilidad(pet):
    num_ruc = _ruc(pet)
    monedas = rutas_pvs._datos(num_ruc).get("contabilidad")
    return Respuesta.json({"numRuc": num_ruc, "codMoneda": rutas_pvs._por_periodo(monedas, "default", "PEN")})


@ruta("GET", SIRE, BASE + "libros/rvierce/padron/web/contribuyentes")
def padron_contribuyente(pet):
    padron = _datos(_ruc(pet)).get("padron") or {}
    if not padron.get("codEstado"):
        return _error422(2222, "El contribuyente no se encuentra en el padron del SIRE")
    return Respuesta.json({"condiciones": {"codEstado": padron["codEstado"]}})


@ruta("GET", SIRE, BASE + "libros/rvierce/padron/web/padron")
def padron_obligado(pet):
    registro = (_datos(_ruc(pet)).get("obligado") or {}).get(pet.query.get("codLibro", ""))
    if not registro:
        return _error422(2223, "El contribuyente no se encuentra registrado como obligado")
    return Respuesta.json({"registros": {"perIniOblig": registro.get("perIniOblig"),
                                         "codTipOblig": registro.get("codTipOblig")}})


@ruta("GET", SIRE, BASE + "libros/rce/propuesta/web/validarRegimenAmazonia")
def regimen_amazonia(pet):
    return Respuesta.json([{"lisTributos": [{"codTributo": t.get("codTributo"), "indActivo": bool(t.get("indActivo"))}
                                            for t in _datos(_ruc(pet)).get("tributos", [])]}])


# ---------------------------------------------------------------- descarga personalizada

@ruta("GET", SIRE, BASE + "libros/rvierce/gestionprocesosmasivos/desktop/masivo/{per}/{origen}/{proceso}/reportepersonalizado")
def reporte_personalizado(pet):
    q = pet.query
    lista = q.get("listaDescarga") or ""
    if not any(t.strip() for t in lista.split(",")):
        return _error422(42201, "No se indico ninguna fase a descargar")
    num_ruc, per = _ruc(pet), pet.params["per"]
    ahora = datetime.datetime.now().strftime("%d/%m/%Y %H:%M:%S")
    with rutas_masivo._bloqueo:
        datos = rutas_masivo._leer()
        ticket = rutas_masivo._nuevo_ticket(datos)
        datos["tickets"][ticket] = {"tipo": "personalizado", "numRuc": num_ruc, "perTributario": per,
                                    "codLibro": "140000", "codProceso": pet.params["proceso"],
                                    "codOrigenEnvio": pet.params["origen"], "codEstadoProceso": "01",
                                    "tipoDescarga": q.get("tipoDescarga") or ("D" if q.get("fechaSincronizacion") else "C"),
                                    "fechaSincronizacion": q.get("fechaSincronizacion") or "", "listaDescarga": lista,
                                    "fecCargaImportacion": ahora}
        rutas_masivo._guardar(datos)
    LOG.info("descarga personalizada RVIE %s %s (%s): ticket %s", num_ruc, per, lista, ticket)
    return Respuesta.json({"numTicket": ticket, "fecSistema": ahora})


@ruta("GET", SIRE, BASE + "libros/rvie/gestionpersonalizado/desktop/personalizado/{per}/propuestamodif")
def propuesta_modificada(pet):
    try:
        ultima = datetime.datetime.fromisoformat((pet.query.get("fecUltimaDesc") or "")[:19])
    except ValueError:
        return _error422(42202, "fecUltimaDesc no valida")
    texto = (_datos(_ruc(pet)).get("propuestaModificada") or {}).get(pet.params["per"])
    modificada = bool(texto) and datetime.datetime.fromisoformat(texto[:19]) > ultima
    return Respuesta.json({"existe": "SI" if modificada else "NO"})


# ---------------------------------------------------------------- constancias de los registros generados

def registros_rvie(num_ruc):
    """RVIE generados del RUC: {RUC + 140000 + periodo: {numTicket, perTributario, numOperacion, fecGeneracion (ISO 8601),
    nomArchivoConstancia, nomArchivoImportacion}}, de los envios que lo generan (GENERAN_RVIE: propuesta aceptada o
    preliminar registrado) del estado de rutas_masivo.py (el ultimo de cada periodo)."""
    with rutas_masivo._bloqueo:
        tickets = rutas_masivo._leer()["tickets"]
    regs = {}
    for num, t in sorted(tickets.items()):
        if t.get("tipo") not in GENERAN_RVIE or not t.get("idTus") or t.get("numRuc") != num_ruc:
            continue
        per = t.get("perTributario", "")
        regs[num_ruc + "140000" + per] = {
            "numTicket": num, "perTributario": per, "numOperacion": num[-8:],
            "fecGeneracion": _iso(t.get("fecModificacion") or t.get("fecCargaImportacion", "")),
            "nomArchivoImportacion": t.get("nomArchivoImportacion", ""),
            "nomArchivoConstancia": "constancia-%s-140000-%s-%s.pdf" % (num_ruc, per, num[-8:])}
    return regs


def _iso(texto):
    """Fecha del estado (dd/MM/yyyy HH:mm:ss) como la lee el formulario RVIE (java.util.Date por Jackson: ISO 8601)."""
    try:
        return datetime.datetime.strptime(texto, "%d/%m/%Y %H:%M:%S").strftime("%Y-%m-%dT%H:%M:%S")
    except (TypeError, ValueError):
        return texto or ""


def _constancia_pdf(pet, nombre):
    num_ruc = _ruc(pet)
    usuario = (pet.usuario or {}).get("userdata", {})
    for r in registros_rvie(num_ruc).values():
        if r["nomArchivoConstancia"] == nombre:
            return rutas_rce._pdf(["CONSTANCIA DE RECEPCION - REGISTRO DE VENTAS E INGRESOS ELECTRONICO",
                                   "RUC: %s %s" % (num_ruc, usuario.get("razonSocial") or usuario.get("nombreCompleto", "")),
                                   "Periodo: %s" % r["perTributario"], "Numero de operacion: %s" % r["numOperacion"],
                                   "Archivo: %s" % r["nomArchivoImportacion"], "Fecha de generacion: %s" % r["fecGeneracion"]])
    return rutas_rce._constancia(pet, nombre)


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionlibro/web/registroslibros/constancia/archivo")
def constancia_archivo(pet):
    # el reporte de cumplimiento la pide por nomArchivo, la consulta de constancias por nomConstanciaRecepcion
    nombre = pet.query.get("nomArchivo") or pet.query.get("nomConstanciaRecepcion", "")
    pdf = _constancia_pdf(pet, nombre)
    if pdf is None:
        return _error422(42203, "No existe la constancia " + nombre)
    return Respuesta.json({"archivoPdf": base64.b64encode(pdf).decode("ascii")})


# ---------------------------------------------------------------- informacion estadistica

# Envios que generan el RVIE del periodo (aceptar la propuesta o registrar el preliminar) y el archivo de sus comprobantes
GENERAN_RVIE = {"aceptarpropuesta": "_propuestas_", "cargapreliminar": "_comprobantesLibros"}


def _comprobantes_generados(num_ruc, per):
    """Comprobantes del RVIE generado del periodo: lineas JSON de <RUC>_comprobantesLibros.txt del ultimo zip de carga
    del preliminar del RUC y periodo (estado y subidas de rutas_masivo.py)."""
    with rutas_masivo._bloqueo:
        tickets = rutas_masivo._leer()["tickets"]
    cargas = [t for n, t in sorted(tickets.items()) if t.get("tipo") in GENERAN_RVIE and t.get("idTus")
              and t.get("numRuc") == num_ruc and t.get("perTributario") == per]
    if not cargas:
        return []
    ruta_zip = os.path.join(rutas_masivo._carpeta(), "subidas", cargas[-1].get("idTus", ""))
    if not zipfile.is_zipfile(ruta_zip):
        return []
    with zipfile.ZipFile(ruta_zip) as z:
        nombre = next((n for n in z.namelist() if GENERAN_RVIE[cargas[-1]["tipo"]] in n), None)
        lineas = z.read(nombre).decode("utf-8", "replace").splitlines() if nombre else []
    return [json.loads(l) for l in lineas if l.strip()]


def _decimal(valor):
    if isinstance(valor, dict):
        valor = valor.get("$numberDecimal", 0)
    try:
        return decimal.Decimal(str(valor or 0))
    except decimal.InvalidOperation:
        return decimal.Decimal(0)


def _fecha_emision(c):
    valor = c.get("fecEmision")
    texto = valor.get("$date", "") if isinstance(valor, dict) else str(valor or "")
    try:
        return (datetime.datetime.fromisoformat(texto[:19]) - datetime.timedelta(hours=5)).date() \
            if "T" in texto and texto.endswith("Z") else datetime.date.fromisoformat(texto[:10])
    except ValueError:
        return None


def _por_adquirente(pet, notas):
    q = pet.query
    lista = _comprobantes_generados(_ruc(pet), q.get("perTributario", ""))
    tipos = [t for t in (q.get("codTipoCDP") or "").split(",") if t]
    tipos_doc = [t for t in (q.get("codTipoDocIdentidadAdquiriente") or "").split(",") if t]
    desde = hasta = None
    try:
        desde = datetime.datetime.strptime(q["fechaIni"], "%d/%m/%Y").date() if q.get("fechaIni") else None
        hasta = datetime.datetime.strptime(q["fechaFin"], "%d/%m/%Y").date() if q.get("fechaFin") else None
    except ValueError:
        return None
    grupos = {}
    for c in lista:
        es_nota = c.get("codTipoCDP") in ("07", "08")
        if es_nota != notas or (tipos and c.get("codTipoCDP") not in tipos):
            continue
        if tipos_doc and c.get("codTipoDocIdentidad") not in tipos_doc:
            continue
        if q.get("numDocIdentidadAdquiriente") and c.get("numDocIdentidad") != q["numDocIdentidadAdquiriente"]:
            continue
        fecha = _fecha_emision(c)
        if (desde and (fecha is None or fecha < desde)) or (hasta and (fecha is None or fecha > hasta)):
            continue
        clave = c.get("numDocIdentidad") or ""
        g = grupos.setdefault(clave, {"nomRazonSocialAdquiriente": c.get("nomRazonSocialCliente") or clave,
                                      "numDocIdentidadAdquiriente": clave, "monto": decimal.Decimal(0)})
        g["monto"] += _decimal((c.get("montos") or {}).get("mtoTotalCP"))
    total = sum((g["monto"] for g in grupos.values()), decimal.Decimal(0))
    salida = []
    for g in sorted(grupos.values(), key=lambda g: g["monto"], reverse=True):
        porc = (g["monto"] * 100 / total).quantize(decimal.Decimal("0.01")) if total else decimal.Decimal(0)
        salida.append({"nomRazonSocialAdquiriente": g["nomRazonSocialAdquiriente"],
                       "numDocIdentidadAdquiriente": g["numDocIdentidadAdquiriente"],
                       "mtoTotalCPxRazonSocial": float(g["monto"].quantize(decimal.Decimal("0.01"))),
                       "mtoPorcTotalC": float(porc)})
    return salida


@ruta("GET", SIRE, BASE + "libros/rvierce/estadistica/web/resumenestadistico/{per}/consultartotalesestadisticosrvie")
def estadistica_totales(pet):
    total = sum((_decimal((c.get("montos") or {}).get("mtoTotalCP"))
                 for c in _comprobantes_generados(_ruc(pet), pet.params["per"])), decimal.Decimal(0))
    return Respuesta.json({"totales": {"mtoSumTotalCP": str(total.quantize(decimal.Decimal("0.01")))}})


@ruta("GET", SIRE, BASE + "libros/rvierce/estadistica/web/resumenestadistico/{per}/consultarcantidadadquirientes")
def estadistica_cantidad(pet):
    docs = {c.get("numDocIdentidad") for c in _comprobantes_generados(_ruc(pet), pet.params["per"])
            if c.get("numDocIdentidad")}
    return Respuesta.json({"totales": {"cntAdquirientes": str(len(docs)), "cntProveedores": "0"}})


@ruta("GET", SIRE, BASE + "libros/rvierce/estadistica/web/resumenestadistico/consultartotalesestadisticosporadquiriente")
def estadistica_por_adquiriente(pet):
    lista = _por_adquirente(pet, False)
    return _error422(42205, "Fecha no valida (dd/MM/yyyy)") if lista is None else Respuesta.json(lista)


@ruta("GET", SIRE, BASE + "libros/rvierce/estadistica/web/resumenestadistico/totalesestadisticosporadquirientenotas")
def estadistica_por_adquiriente_notas(pet):
    lista = _por_adquirente(pet, True)
    return _error422(42205, "Fecha no valida (dd/MM/yyyy)") if lista is None else Respuesta.json(lista)


@ruta("GET", SIRE, BASE + "libros/rvierce/estadistica/web/resumenestadistico/exportarvie")
def estadistica_exportar(pet):
    lista = _por_adquirente(pet, pet.query.get("codTipoReporte") == "2")
    if lista is None:
        return _error422(42205, "Fecha no valida (dd/MM/yyyy)")
    csv = pet.query.get("codTipoArchivo") == "1"
    sep = "," if csv else "|"
    filas = [sep.join(["Documento adquirente", "Razon social adquirente", "Monto total", "Porcentaje"])]
    filas += [sep.join([a["numDocIdentidadAdquiriente"], a["nomRazonSocialAdquiriente"], "%.2f" % a["mtoTotalCPxRazonSocial"],
                        "%.2f" % a["mtoPorcTotalC"]]) for a in lista]
    nombre = "Estadistica_%s_%s.%s" % (_ruc(pet), pet.query.get("perTributario", ""), "csv" if csv else "txt")
    return Respuesta(200, ("\r\n".join(filas) + "\r\n").encode("utf-8"), "application/octet-stream",
                     {"content-disposition": "attachment; filename=" + nombre})


# ---------------------------------------------------------------- descarga personalizada: estado y archivos

SUBPROCESOS = (("2505", "Control de procesos"), ("2501", "Propuesta"), ("2502", "No incluidos"),
               ("2504", "Resumen de comprobantes"))
DES_ESTADO = {"01": "Cargado (solicitado)", "02": "Validando Archivo", "03": "Procesado con Errores",
              "04": "Procesado sin Errores (concluido)", "05": "En Proceso", "06": "Solicitud Procesada",
              "07": "Descargando", "08": "Descarga Completada", "09": "Migrando Datos", "10": "Terminado",
              "11": "Finalizado (Error del sistema)", "20": "Cancelado"}
# Descripcion del proceso de un ticket (libro 14.. o 08.., codProceso), con los nombres que usa el formulario RVIE
# (EstadoEnvioTicketServiceImpl.obtenerDescripcionProceso); un ticket que trae "desProceso" lleva la suya.
DES_PROCESO = {("14", "1"): "Importar CP - Propuesta", ("14", "2"): "Aceptar propuesta",
               ("14", "3"): "Reemplazo de la Propuesta", ("14", "4"): "Importa CP - Preliminar",
               ("14", "5"): "Generar libro RVIE", ("14", "24"): "Generar Archivo personalizado Libros",
               ("14", "27"): "Cargar Archivo Comparación", ("14", "87"): "Cargar Ajuste posteriores al periodo actual",
               ("14", "88"): "Cargar Ajuste posteriores anteriores a la vigencia",
               ("14", "105"): "Registrar Preliminar RVIE - Desktop", ("14", "108"): "Aceptar Propuesta RVIE - Desktop"}
# y la de los envios que el sustituto registra por su tipo
DES_TIPO = {"aceptarpropuesta": "Aceptar Propuesta RVIE - Desktop", "cargapreliminar": "Registrar Preliminar RVIE - Desktop",
            "personalizado": "Generar Archivo personalizado Propuesta", "ajustesposteriores": "Enviar ajustes posteriores"}


def _tickets_ruc(num_ruc):
    with rutas_masivo._bloqueo:
        return {n: dict(t) for n, t in rutas_masivo._leer()["tickets"].items() if t.get("numRuc") == num_ruc}


def _archivos_ticket(num_ruc, num, t):
    if t.get("tipo") != "personalizado" or t.get("codLibro") != "140000":
        return []
    nombres = [("2505", "%s_controlProcesos_%s.zip" % (num_ruc, num))]
    if (t.get("listaDescarga") or ",").split(",")[0].strip():
        nombres += [("2501", "%s_propuestas_%s_1.zip" % (num_ruc, num)), ("2502", "%s_noIncluidos_%s_1.zip" % (num_ruc, num))]
    if ((t.get("listaDescarga") or ",,").split(",") + [""])[1].strip() and \
            num_ruc + "140000" + t.get("perTributario", "") in registros_rvie(num_ruc):
        nombres.append(("2401", "%s_registrosLibros_%s_1.zip" % (num_ruc, num)))
        if ((t.get("listaDescarga") or ",,").split(",") + ["", ""])[2].strip():
            nombres.append(("2403", "%s_casillasPropuestasVentas_%s_1.zip" % (num_ruc, num)))
    if ((t.get("listaDescarga") or "").split(",") + [""] * 5)[4].strip() and \
            _ajustes_recibidos(num_ruc, t.get("perTributario", "")):
        nombres += [("2601", "%s_ajustesPosteriores_%s_1.zip" % (num_ruc, num)),
                    ("2602", "%s_comprobantesAjusPost_%s_1.zip" % (num_ruc, num))]
    return [{"codTipoAchivoReporte": cod, "nomArchivoReporte": n, "nomArchivoContenido": n[:-4] + ".txt"}
            for cod, n in nombres]


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionprocesosmasivos/web/masivo/{per}/estadoticket")
def totales_descarga(pet):
    cantidad = len(_comprobantes_seed(_ruc(pet), pet.params["per"], "propuesta"))
    fases = [f for f in (pet.query.get("listaDescarga") or "").split(",") if f.strip()]
    return Respuesta.json({"totales": {"cntArchivos": 1 + 2 * len(fases), "cntComprobantes": cantidad}})


def _iso_hora(texto):
    """Fecha y hora del estado (dd/MM/yyyy HH:mm:ss) como yyyy-MM-dd HH:mm:ss (la forma de fecCargaImportacion)."""
    try:
        return datetime.datetime.strptime(texto, "%d/%m/%Y %H:%M:%S").strftime("%Y-%m-%d %H:%M:%S")
    except (TypeError, ValueError):
        return texto or ""


def des_proceso(t):
    """Descripcion del proceso del ticket: la suya ("desProceso"), la de su tipo (DES_TIPO) o la de su libro y
    codProceso (DES_PROCESO)."""
    return t.get("desProceso") or DES_TIPO.get(t.get("tipo")) or DES_PROCESO.get(
        ((t.get("codLibro") or "")[:2], str(t.get("codProceso", ""))), t.get("tipo", ""))


def _libro_pedido(t, cod_libro):
    """El ticket es del libro pedido: sin codLibro en la consulta, todos; si no, el mismo libro (sus dos primeros
    digitos: 080400 y 080500 son del 080000)."""
    return not cod_libro or (t.get("codLibro") or "")[:2] == cod_libro[:2]


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionprocesosmasivos/web/masivo/consultaestadotickets")
def consulta_estado_tickets(pet):
    num_ruc, q = _ruc(pet), pet.query
    registros = []
    for num, t in sorted(_tickets_ruc(num_ruc).items(), reverse=True):
        if q.get("numTicket") and q["numTicket"] != num:
            continue
        if not (q.get("perIni") or "000000") <= t.get("perTributario", "") <= (q.get("perFin") or "999999"):
            continue
        if not _libro_pedido(t, q.get("codLibro")):
            continue
        if t.get("tipo") == "personalizado" and t.get("codEstadoProceso", "01") < "06":
            with rutas_masivo._bloqueo:
                datos = rutas_masivo._leer()
                datos["tickets"][num]["codEstadoProceso"] = t["codEstadoProceso"] = "06"
                rutas_masivo._guardar(datos)
        archivos = _archivos_ticket(num_ruc, num, t)
        subprocesos = [{"codTipoSubProceso": c, "desTipoSubProceso": d, "codEstado": "1", "numIntentos": 1}
                       for c, d in SUBPROCESOS if c != "2501" and c != "2502" or len(archivos) > 1] if archivos else []
        estado_t = t.get("codEstadoProceso", "01")
        fecha = _iso_hora(t.get("fecCargaImportacion", ""))
        # campos que leen todas las clases del detalle (sin ignoreUnknown: formulario RVIE, servicio masivo y
        # EstadoProcesoMasivoResponse); el formulario RCE, el que envia codLibro, lee ademas desProceso y el archivo
        detalle = {"numTicket": num, "fecCargaImportacion": fecha[:10], "horaCargaImportacion": fecha[11:19],
                   "codEstadoEnvio": estado_t, "desEstadoEnvio": DES_ESTADO.get(estado_t, estado_t),
                   "cntFilasvalidada": int(t.get("cntFilasvalidada") or 0), "cntCPError": int(t.get("cntCPError") or 0),
                   "cntCPInformados": int(t.get("cntCPInformados") or 0)}
        if q.get("codLibro"):
            detalle.update(desProceso=des_proceso(t), nomArchivoImportacion=t.get("nomArchivoImportacion", ""))
        registros.append({"showReporteDescarga": 1 if archivos else 0, "perTributario": t.get("perTributario", ""),
                          "numTicket": num, "fecCargaImportacion": fecha, "fecInicioProceso": fecha,
                          "codProceso": t.get("codProceso", ""), "desProceso": des_proceso(t), "codEstadoProceso": estado_t,
                          "desEstadoProceso": DES_ESTADO.get(estado_t, estado_t),
                          "nomArchivoImportacion": t.get("nomArchivoImportacion", ""), "detalleTicket": detalle,
                          "archivoReporte": archivos, "subProcesos": subprocesos})
    page, per_page = max(int(q.get("page") or 1), 1), max(int(q.get("perPage") or 20), 1)
    return Respuesta.json({"registros": registros[(page - 1) * per_page:page * per_page],
                           "paginacion": {"page": page, "perPage": per_page, "totalRegistros": len(registros)}})


def _comprobantes_seed(num_ruc, per, clave):
    """Comprobantes de rvie.json (propuesta o noIncluidos) ubicados en el periodo: fecha = periodo + "dia"."""
    salida = []
    for c in _datos(num_ruc).get(clave) or []:
        c = dict(c)
        dia = min(int(c.get("dia", 1)), 28)
        c["fecha"] = "%02d/%s/%s" % (dia, per[4:], per[:4])
        salida.append(c)
    return salida


def _fila_comprobante(num_ruc, per, num, c, i, no_incluido):
    """Columnas de PROPCOMP (o NOINCLCOMP, que invierte razon social y documento) y las 4 del documento modificado."""
    car = "%s%s%s%010d" % (num_ruc, c["tipo"], c["serie"], int(c["numero"]))
    m = lambda k: "%.2f" % float(c.get(k, 0) or 0)  # noqa: E731
    # tipoCambio "" en la semilla: comprobante en moneda extranjera sin tipo de cambio (una inconsistencia; el
    # formulario lo completa en Carga masiva / Complementar)
    tipo_cambio = c.get("tipoCambio", "1.000")
    cliente = [c.get("nombre", ""), c.get("numDoc", "")] if no_incluido else [c.get("numDoc", ""), c.get("nombre", "")]
    fila = [num_ruc, per, car, c["tipo"], c["serie"], str(c["numero"]), num, "1", str(i), "1", "1", c["fecha"], "",
            "", c.get("tipoDoc", "6")] + cliente + [
        m("exportacion"), m("bi"), "0.00", m("igv"), "0.00", m("exonerado"), m("inafecto"), "0.00", "0.00", "0.00",
        m("icbper"), "0.00", m("total"), c.get("moneda", "PEN"), tipo_cambio, "", "1", "", "0.00", "0.00", "",
        "0" if tipo_cambio else "1", "", "0.00", "0.00", c.get("motivoNota", ""), "1"] + [""] * 17 + ["SUNAT", "", "", ""]
    if not no_incluido:
        fila.append(c.get("tasaIgv", "0.18"))
    mod = c.get("modificado") or {}
    fecha_mod = ""
    if mod.get("dia"):
        fecha_mod = "%02d/%s/%s" % (min(int(mod["dia"]), 28), per[4:], per[:4])
    return fila + [fecha_mod, mod.get("tipo", ""), mod.get("serie", ""), str(mod.get("numero", ""))]


def _contenido_archivo(num_ruc, num, t, nombre):
    per = t.get("perTributario", "")
    if "_controlProcesos_" in nombre:
        fase = fase_libro(num_ruc, "140000", per, rutas_rce._fase(num_ruc, per) if hasattr(rutas_rce, "_fase") else "1")
        return "%s|%s|140000|1|%s|%s\n" % (num_ruc, per, datetime.datetime.now().strftime("%d/%m/%Y %H:%M:%S"), fase)
    if "_propuestas_" in nombre:
        filas = [_fila_comprobante(num_ruc, per, num, c, i, False)
                 for i, c in enumerate(_comprobantes_seed(num_ruc, per, "propuesta"), 1)]
        return "".join(",".join('"%s"' % v if "," in v else v for v in f) + "\n" for f in filas)
    if "_noIncluidos_" in nombre:
        filas = [_fila_comprobante(num_ruc, per, num, c, i, True)
                 for i, c in enumerate(_comprobantes_seed(num_ruc, per, "noIncluidos"), 1)]
        return "".join("|".join(f) + "\n" for f in filas)
    if "_registrosLibros_" in nombre:
        return _linea_registro(num_ruc, per)
    if "_casillasPropuestasVentas_" in nombre:
        return _casillas_generadas(num_ruc, per)
    if "_ajustesPosteriores_" in nombre:
        return "".join("%d|%s|%s|%s\n" % (i, num_ruc, per, n) for i, (n, _) in enumerate(_ajustes_recibidos(num_ruc, per), 1))
    if "_comprobantesAjusPost_" in nombre:
        return _comprobantes_ajustes(num_ruc, per)
    return None


def _casillas_generadas(num_ruc, per):
    """Casillas propuestas del RVIE generado del periodo (lineas JSON): las del <RUC>_casillas.json que el cliente envio
    en el ultimo zip que lo genero, registradas (codEstado 2, el que lee la vista comparada)."""
    with rutas_masivo._bloqueo:
        tickets = rutas_masivo._leer()["tickets"]
    cargas = [t for n, t in sorted(tickets.items()) if t.get("tipo") in GENERAN_RVIE and t.get("idTus")
              and t.get("numRuc") == num_ruc and t.get("perTributario") == per]
    ruta_zip = os.path.join(rutas_masivo._carpeta(), "subidas", cargas[-1].get("idTus", "")) if cargas else ""
    if not zipfile.is_zipfile(ruta_zip):
        return ""
    lineas = []
    with zipfile.ZipFile(ruta_zip) as z:
        for n in z.namelist():
            if n.endswith("_casillas.json"):
                for l in z.read(n).decode("utf-8", "replace").splitlines():
                    if l.strip():
                        c = json.loads(l)
                        c["codEstado"] = "2"
                        lineas.append(json.dumps(c, ensure_ascii=False))
    return "".join(l + "\n" for l in lineas)


def fase_libro(num_ruc, cod_libro, per, fase):
    """Fase del periodo para el libro (control/{per}/controlproceso, la atiende rutas_rce.py): con el RVIE del periodo
    generado, al menos 4 (registro generado), o 5 (ajuste posterior) si despues se recibio un ajuste del periodo."""
    if cod_libro == "140000" and num_ruc + "140000" + per in registros_rvie(num_ruc):
        minima = 5 if _ajustes_recibidos(num_ruc, per) else 4
        if int(fase or 0) < minima:
            return str(minima)
    return fase


def _ajustes_recibidos(num_ruc, per):
    """Ajustes posteriores del periodo (libro 140000, proceso 87: tickets "ajustesposteriores" de rutas_masivo.py)
    recibidos despues de generado su RVIE, en orden de llegada: [(numero de ticket, ticket)]."""
    generado = registros_rvie(num_ruc).get(num_ruc + "140000" + per)
    return [(n, t) for n, t in sorted(_tickets_ruc(num_ruc).items()) if generado and t.get("tipo") == "ajustesposteriores"
            and t.get("codLibro") == "140000" and t.get("codProceso") == "87" and t.get("perTributario") == per
            and n > generado["numTicket"]]


def _comprobantes_ajustes(num_ruc, per):
    """Filas de comprobantesAjusPost (campos con |): cada linea de los archivos de ajustes que el cliente envio
    (subidas de rutas_masivo.py; formato de la carga: RUC|razon social|periodo|CAR|emision|vencimiento|tipo|serie|
    numero|...) con las 67 columnas de AJPOSTCOMP (ajuste = su orden en _ajustes_recibidos, propuesta "NO") y las 4
    del documento modificado, como las lee el servicio masivo (MigrarDescargaPersonalizadoServiceThread)."""
    filas = []
    for i, (num, t) in enumerate(_ajustes_recibidos(num_ruc, per), 1):
        ruta_zip = os.path.join(rutas_masivo._carpeta(), "subidas", t.get("idTus", ""))
        if not zipfile.is_zipfile(ruta_zip):
            continue
        with zipfile.ZipFile(ruta_zip) as z:
            lineas = [l for n in z.namelist() for l in z.read(n).decode("utf-8", "replace").splitlines() if l.strip()]
        for j, l in enumerate(lineas, 1):
            f = l.split("|") + [""] * 50
            car = "%s%s%s%s" % (num_ruc, f[6], f[7], f[8].zfill(10))
            filas.append([str(i), num_ruc, per, car, "NO", "1", "", f[6], f[7], f[8], num, str(j), "0", "2", "1", f[4],
                          f[5], f[9], f[10], f[11], f[12]] + f[13:26] + [f[26], f[27], "", "0.00", f[32], "0", "", "",
                          "1", "0.00", "", "0", "", "0.00", "0.00", ""] + f[33:50] + f[28:32])
    return "".join("|".join(f) + "\n" for f in filas)


MONTOS_REGISTRO = ("mtoValFactExpo", "mtoBIGravada", "mtoDsctoBI", "mtoIGV", "mtoDsctoIGV", "mtoExonerado", "mtoInafecto",
                   "mtoISC", "mtoBIIvap", "mtoIvap", "mtoIcbp", "mtoOtrosTrib", "mtoTotalCP", "mtoValorFob",
                   "mtoValorOpGratuitas")


def _linea_registro(num_ruc, per):
    """Fila de registrosLibros (campos con |) del RVIE generado del periodo: cabecera (tipo 3 y estado 4, RVIE), operacion
    y totales de sus comprobantes, como la lee el servicio masivo (PreliminarServiceImpl.grabarDatosCabeceraLibro)."""
    r = registros_rvie(num_ruc)[num_ruc + "140000" + per]
    comprobantes = _comprobantes_generados(num_ruc, per)
    totales = ["%.2f" % sum(_decimal((c.get("montos") or {}).get(k)) for c in comprobantes) for k in MONTOS_REGISTRO]
    campos = [r["numTicket"], num_ruc, per, "3", "140000", "2", "4", "1", "", "3", "", "", "", str(len(comprobantes)),
              r["numOperacion"], r["fecGeneracion"][:10], "", "", "", "", "", r["nomArchivoConstancia"], "", "", ""]
    return "|".join(campos + totales) + "\n"


@ruta("GET", SIRE, BASE + "libros/rvie/gestionpersonalizado/desktop/personalizado/archivoreporte")
def archivo_reporte_personalizado(pet):
    nombre = pet.query.get("nomArchivoReporte", "")
    num_ruc = _ruc(pet)
    for num, t in _tickets_ruc(num_ruc).items():
        for a in _archivos_ticket(num_ruc, num, t):
            if a["nomArchivoReporte"] == nombre:
                salida = io.BytesIO()
                with zipfile.ZipFile(salida, "w", zipfile.ZIP_DEFLATED) as z:
                    z.writestr(a["nomArchivoContenido"], _contenido_archivo(num_ruc, num, t, nombre))
                return Respuesta(200, salida.getvalue(), "application/zip",
                                 {"Content-Disposition": 'attachment; filename="%s"' % nombre})
    return Respuesta.error(404, "Archivo no encontrado: " + nombre)


# ---------------------------------------------------------------- ajustes posteriores: receptor

RECEPTOR_AJUSTES = BASE + "libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/"


def _subidas_ajustes(num_ruc, per, proceso):
    """Subidas tus de ajustes posteriores del RUC, periodo y proceso (estado de rutas_masivo.py)."""
    with rutas_masivo._bloqueo:
        subidas = rutas_masivo._leer()["subidas"]
    return [s for s in subidas.values() if s.get("tipo") == "AJUSTES" and s.get("numRucToken") == num_ruc
            and s.get("metadata", {}).get("perTributario") == per and s.get("metadata", {}).get("codProceso") == proceso]


def _estado_ajustes(pet):
    """"1" si no hay un ajuste del periodo y proceso a medio recibir (subida sin terminar); "0" si lo hay."""
    pendientes = [s for s in _subidas_ajustes(_ruc(pet), pet.params["per"], pet.query.get("codProceso", ""))
                  if s.get("offset", 0) < s.get("largo", 0)]
    return Respuesta.json("0" if pendientes else "1")


@ruta("GET", SIRE, RECEPTOR_AJUSTES + "{per}/consultaestadoproceso")
def ajustes_estado_proceso(pet):
    return _estado_ajustes(pet)


@ruta("GET", SIRE, RECEPTOR_AJUSTES + "{per}/consultaestadoprocesoanteriores")
def ajustes_estado_proceso_anteriores(pet):
    return _estado_ajustes(pet)


@ruta("GET", SIRE, RECEPTOR_AJUSTES + "{per}/consultacorrelativo")
def ajustes_correlativo(pet):
    """Correlativo que debe llevar el nombre del siguiente archivo: ajustes ya recibidos del periodo y proceso + 1."""
    recibidos = [s for s in _subidas_ajustes(_ruc(pet), pet.params["per"], pet.query.get("codProceso", ""))
                 if s.get("numTicket")]
    return Respuesta.json(str(len(recibidos) + 1))


@ruta("GET", SIRE, RECEPTOR_AJUSTES + "consultaperiodogenerado")
def ajustes_periodo_generado(pet):
    """Ultimo periodo con el RVIE generado (registros_rvie); 422 si no hay ninguno."""
    periodos = sorted(r["perTributario"] for r in registros_rvie(_ruc(pet)).values())
    if not periodos:
        return _error422(42206, "El contribuyente no tiene un registro generado")
    return Respuesta.json(periodos[-1])


@ruta("POST", SIRE, RECEPTOR_AJUSTES + "upload")
def ajustes_subida(pet):
    return rutas_masivo._crear_subida(pet, "AJUSTES")


@ruta("HEAD", SIRE, RECEPTOR_AJUSTES + "upload/{id}")
def ajustes_subida_estado(pet):
    return rutas_masivo._estado_subida(pet)


def _bloque_ajustes(pet):
    """Agrega el bloque (rutas_masivo._bloque); el que completa el archivo registra el envio (ticket de proceso 87 u 88
    con los datos de la metadata, estado 06) y responde 200 con el numero de ticket en el cuerpo."""
    respuesta = rutas_masivo._bloque(pet)
    if respuesta.estado != 204:
        return respuesta
    with rutas_masivo._bloqueo:
        datos = rutas_masivo._leer()
        s = datos["subidas"].get(pet.params["id"])
        if s.get("tipo") != "AJUSTES" or s["offset"] < s["largo"] or s.get("numTicket"):
            return respuesta
        meta = s.get("metadata", {})
        ticket = rutas_masivo._nuevo_ticket(datos)
        s["numTicket"] = ticket
        datos["tickets"][ticket] = {"tipo": "ajustesposteriores", "numRuc": meta.get("numRuc") or s["numRucToken"],
                                    "perTributario": meta.get("perTributario", ""), "codLibro": meta.get("codLibro", ""),
                                    "codProceso": meta.get("codProceso", ""), "codEstadoProceso": "06",
                                    "idTus": pet.params["id"], "fecCargaImportacion": rutas_masivo._ahora(),
                                    "nomArchivoImportacion": meta.get("nomArchivoImportacion") or meta.get("filename", "")}
        rutas_masivo._guardar(datos)
    LOG.info("ajuste posterior %s recibido: ticket %s", meta.get("nomArchivoImportacion"), ticket)
    return Respuesta(200, ticket.encode("ascii"), "text/plain", dict(respuesta.cabeceras))


ruta("POST", SIRE, RECEPTOR_AJUSTES + "upload/{id}")(_bloque_ajustes)
ruta("PATCH", SIRE, RECEPTOR_AJUSTES + "upload/{id}")(_bloque_ajustes)


# ---------------------------------------------------------------- rutas comunes de rutas_rce.py, libro 140000

NOMBRE_RVIE = "Registro de Ventas e Ingresos Electronico"


def registros_libro(num_ruc, cod_libro, registros_rce):
    """Registros generados que dan las rutas comunes de rutas_rce.py (lista de constancias, reporte de cumplimiento)
    para el libro pedido: si es 140000, los RVIE (registros_rvie; claves RUC + 140000 + periodo, con perTributario,
    numOperacion, fecGeneracion y nomArchivoConstancia como los RCE); si no, registros_rce tal cual."""
    return registros_rvie(num_ruc) if cod_libro == "140000" else registros_rce


def nombre_registro(cod_libro, nombre_rce):
    """Nombre del registro del libro en esas respuestas (nomRegistro)."""
    return NOMBRE_RVIE if cod_libro == "140000" else nombre_rce


def constancia_cumplimiento(cod_libro, nombre):
    """Campos de la constancia en el detalle del reporte de cumplimiento: el RVIE la lee de
    nomArchivoConstanciaVentasPdf, el RCE de nomArchivoConstanciaComprasPdf."""
    if cod_libro == "140000":
        return {"nomArchivoConstanciaComprasPdf": "", "nomArchivoConstanciaVentasPdf": nombre}
    return {"nomArchivoConstanciaComprasPdf": nombre, "nomArchivoConstanciaVentasPdf": ""}
