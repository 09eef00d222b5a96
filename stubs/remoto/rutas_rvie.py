"""Sustituto (stand-in) de los servicios de api-sire que llama el formulario RVIE (formulariorvie, por las clases cliente de
entidades.ws.rest: ClienteRest, ClienteRestDesktop, rce.ClienteRestRCE; base
https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/), solo los que llaman sus trabajos. Datos de cada
contribuyente en rvie.json (se lee en cada peticion); el RUC es el del token. Periodos, contabilidad por periodo,
estabilidad tributaria y CIIU los atiende rutas_pvs.py (pvs.json).

Entorno Servidor (seccion "modo servidor" al final): lo que el servidor tiene de cada periodo del libro 140000 son sus
filas (estado.filas_periodo: propuesta y no incluidos de rvie.json hasta que cambian, preliminar, registro generado) y lo
recibido; con ellas atiende resumen (resumencomprobantes/rvie, resumeninconsistencias, exporta), propuesta (comprobantes,
comprobante agregado o editado, eliminacomprobante, retiracomprobante, complementos del tipo de cambio, aceptapropuesta,
exportapropuesta, comparacion con un archivo), no incluidos (lista, exportanoincluidos), la importacion (importador del
libro: receptorpropuesta / receptorpreliminar), preliminar (consultapreliminar, comprobantepreliminar, comprobante
editado, eliminarreemplazo, registrapreliminar, reportepreliminar), inconsistencias (las lineas que no se pudieron leer,
y las de cada comprobante), ajustes posteriores (lista, consolidado, exporta, descarga), registros generados (consultarlibro,
consultarvie, consolidadorvie, estadohabilitado, registroslibros/descarga), reportes de inconsistencias, CAR y
exportadores, y los archivos de los tickets (archivoreporte/lista, masivo/archivoreporte). La vista comparada de
Informacion de gestion (Compras / Ingresos DDJJ: casillas/e/casillaspropuestas/{per}/lista, su reporte e inconsistencias)
es comun con el RCE y la atiende rutas_rce.py: las casillas de ventas suman las filas del RVIE del periodo con la plantilla
"casillasVentas" de rvie.json. No aplica reglas del servidor real: las filas llevan solo las inconsistencias de su semilla.

Inicio del formulario:
- GET  libros/rvierce/generales/web/contabilidad          -> {numRuc, codMoneda}: la "default" de pvs.json.
- GET  libros/rvierce/padron/web/contribuyentes           -> {condiciones: {codEstado}} (rvie.json "padron");
       422 si el contribuyente no esta en el padron.
- GET  libros/rvierce/padron/web/padron?codLibro=         -> {registros: {perIniOblig, codTipOblig}} del libro
       ("obligado"); 422 con error 2223 si no esta obligado en ese libro.
- GET  libros/rce/propuesta/web/validarRegimenAmazonia     -> [{lisTributos: [{codTributo, indActivo}]}] ("tributos").
La fase del registro del periodo (control/{per}/controlproceso) la atiende rutas_rce.py; con codLibro 140000 es la del
RVIE (fase_libro), no la del RCE: 4 con el RVIE del periodo generado, 5 (ajuste posterior) si despues se recibio un
ajuste posterior del periodo (proceso 87), 2 con preliminar y si no 1.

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
       cntCPInformados, cntFilasvalidada, cntCPError (los de una importacion); con codLibro (formulario RCE) tambien
       desProceso y nomArchivoImportacion; con la cabecera numRuc (formulario RVIE) desProceso, desEstadoProceso y
       desDetalle}, showReporteDescarga, archivoReporte:
       [{codTipoAchivoReporte, nomArchivoReporte, nomArchivoContenido}], subProcesos: [{codTipoSubProceso,
       desTipoSubProceso, codEstado, numIntentos}]}], paginacion}. Una descarga personalizada RVIE se da por generada
       (estado 06) al consultarla; sus archivos (fase 1, propuesta): control de procesos (2505), propuesta (2501), no
       incluidos (2502), inconsistencias del periodo (2503) y el resumen que el cliente calcula (2504).
- GET  libros/rvie/gestionpersonalizado/desktop/personalizado/archivoreporte ?nomArchivoReporte -> zip del archivo:
       <RUC>_controlProcesos_<ticket>.zip (fila RUC|periodo|libro|1|fecha|fase: la del RVIE en el servidor, fase_libro),
       <RUC>_propuestas_<ticket>_1.zip (una linea CSV por comprobante con las 66 columnas de PROPCOMP y 4 del documento
       modificado), <RUC>_noIncluidos_<ticket>_1.zip (lineas con | con las 65 de NOINCLCOMP y 4 del modificado) y
       <RUC>_periodoInconsistencias_<ticket>_1.zip (lineas con | de INCONSIST: las de la propuesta y las que el cliente
       envio con el RVIE generado); con la
       segunda fase pedida y el RVIE del periodo generado, <RUC>_registrosLibros_<ticket>_1.zip (una fila con | por
       registro: cabecera, operacion y totales, 40 campos; la del RVIE y, con ajustes de periodos anteriores recibidos
       despues (proceso 88), la de su registro, tipo 5), <RUC>_comprobantesLibros_<ticket>_1.zip (una fila con | por
       comprobante del RVIE: columnas de COMPLIBRO, el documento modificado en las de auditoria),
       <RUC>_inconsistenciasLibros_<ticket>_1.zip (una fila con | por
       inconsistencia que el cliente envio con el registro, columnas de INCONSLIBRO) y, con la tercera,
       <RUC>_casillasPropuestasVentas_<ticket>_1.zip (las casillas que el cliente envio con el registro, lineas JSON,
       codEstado 2); con la quinta y ajustes posteriores
       del periodo recibidos (fase 5), <RUC>_ajustesPosteriores_<ticket>_1.zip (una fila con | por ajuste: numero,
       RUC, periodo, ticket) y <RUC>_comprobantesAjusPost_<ticket>_1.zip (una fila con | por comprobante de los
       archivos de ajustes que el cliente envio, del periodo y de periodos anteriores (proceso 88, formato general):
       las 67 columnas de AJPOSTCOMP y 4 del documento modificado).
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

import estado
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
    preliminar registrado, desde el servicio masivo con su zip o en el modo servidor, "enServidor") del estado de
    rutas_masivo.py (el ultimo de cada periodo)."""
    with rutas_masivo._bloqueo:
        tickets = rutas_masivo._leer()["tickets"]
    regs = {}
    for num, t in sorted(tickets.items()):
        if t.get("tipo") not in GENERAN_RVIE or not (t.get("idTus") or t.get("enServidor")) or t.get("numRuc") != num_ruc:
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


def _comprobantes_generados(num_ruc, per, parte=None):
    """Comprobantes del RVIE generado del periodo: lineas JSON de <RUC>_comprobantesLibros.txt del ultimo zip de carga
    del preliminar del RUC y periodo (estado y subidas de rutas_masivo.py), o las filas del registro si se genero en
    el modo servidor; con parte, las del archivo del zip cuyo nombre la contiene (ninguna en el modo servidor)."""
    with rutas_masivo._bloqueo:
        tickets = rutas_masivo._leer()["tickets"]
    cargas = [t for n, t in sorted(tickets.items()) if t.get("tipo") in GENERAN_RVIE and (t.get("idTus") or t.get("enServidor"))
              and t.get("numRuc") == num_ruc and t.get("perTributario") == per]
    if not cargas:
        return []
    if cargas[-1].get("enServidor"):  # generado en el modo servidor: las filas del registro del periodo
        return [] if parte else [_comprobante_json(num_ruc, per, f) for f in _filas(num_ruc, per, "registro")]
    ruta_zip = os.path.join(rutas_masivo._carpeta(), "subidas", cargas[-1].get("idTus", ""))
    if not zipfile.is_zipfile(ruta_zip):
        return []
    with zipfile.ZipFile(ruta_zip) as z:
        nombre = next((n for n in z.namelist() if (parte or GENERAN_RVIE[cargas[-1]["tipo"]]) in n), None)
        lineas = z.read(nombre).decode("utf-8", "replace").splitlines() if nombre else []
    return [json.loads(l) for l in lineas if l.strip()]


def _comprobante_json(num_ruc, per, f):
    """Fila del periodo con la forma de un comprobante de comprobantesLibros (la que leen estadistica y registrosLibros)."""
    fecha = _fecha_fila(f.get("fecha"))
    return {"numRuc": num_ruc, "perTributario": per, "codCar": _car(num_ruc, f), "codTipoCDP": f.get("tipo", ""),
            "numSerieCDP": f.get("serie", ""), "numCDP": str(f.get("numero", "")),
            "fecEmision": fecha.isoformat() if fecha else "", "codTipoDocIdentidad": f.get("tipoDoc", ""),
            "numDocIdentidad": f.get("numDoc", ""), "nomRazonSocialCliente": f.get("nombre", ""),
            "montos": {n: str(_monto(f, c)) for c, n, _ in MONTOS}}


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
               ("2503", "Inconsistencias del periodo"), ("2504", "Resumen de comprobantes"))
DES_ESTADO = {"01": "Cargado (solicitado)", "02": "Validando Archivo", "03": "Procesado con Errores",
              "04": "Procesado sin Errores (concluido)", "05": "En Proceso", "06": "Solicitud Procesada",
              "07": "Descargando", "08": "Descarga Completada", "09": "Migrando Datos", "10": "Terminado",
              "11": "Finalizado (Error del sistema)", "20": "Cancelado"}
# Descripcion del proceso de un ticket (libro 14.. o 08.., codProceso), con los nombres que usa el formulario RVIE
# (EstadoEnvioTicketServiceImpl.obtenerDescripcionProceso) y, para el envio del registro RCE desde el escritorio (65), el
# del envio del preliminar en el catalogo de procesos del formulario RCE (PARAMETRO 5039, 98); un ticket que trae
# "desProceso" lleva la suya.
DES_PROCESO = {("14", "1"): "Importar CP - Propuesta", ("14", "2"): "Aceptar propuesta",
               ("14", "3"): "Reemplazo de la Propuesta", ("14", "4"): "Importa CP - Preliminar",
               ("14", "5"): "Generar libro RVIE", ("14", "10"): "Generar archivo exportar propuesta",
               ("14", "11"): "Generar archivo exportar no incluidos", ("14", "12"): "Generar archivo exportar preliminar",
               ("14", "13"): "Generar archivo exportar inconsistencias",
               ("14", "14"): "Generar archivo exportar propuesta ajustes posteriores",
               ("14", "15"): "Generar archivo exportar CAR",
               ("14", "16"): "Generar reporte de inconsistencias de comparación",
               ("14", "18"): "Generar reporte de ajustes posteriores individual",
               ("14", "19"): "Generar reporte de ajustes posteriores consolidado",
               ("14", "22"): "Generar reporte consolidado del libro y ajustes", ("14", "23"): "Generar reporte Libro RVIE",
               ("14", "30"): "Generar reporte de inconsistencias generacion del RVIE", ("14", "24"): "Generar Archivo personalizado Libros",
               ("14", "27"): "Cargar Archivo Comparación", ("14", "58"): "Cargar Archivo Comparación",
               ("14", "87"): "Cargar Ajuste posteriores al periodo actual",
               ("14", "88"): "Cargar Ajuste posteriores anteriores a la vigencia",
               ("14", "105"): "Registrar Preliminar RVIE - Desktop", ("14", "108"): "Aceptar Propuesta RVIE - Desktop",
               ("08", "65"): "Registrar Preliminar RCE - Desktop"}
# y la de los envios que el sustituto registra por su tipo
DES_TIPO = {"aceptarpropuesta": "Aceptar Propuesta RVIE - Desktop", "cargapreliminar": "Registrar Preliminar RVIE - Desktop",
            "personalizado": "Generar Archivo personalizado Propuesta", "ajustesposteriores": "Enviar ajustes posteriores"}


def _tickets_ruc(num_ruc):
    with rutas_masivo._bloqueo:
        return {n: dict(t) for n, t in rutas_masivo._leer()["tickets"].items() if t.get("numRuc") == num_ruc}


def _archivos_ticket(num_ruc, num, t):
    if t.get("archivos"):  # exportacion hecha en el servidor, o errores de una importacion
        return [{"codTipoAchivoReporte": "", "nomArchivoReporte": n, "nomArchivoContenido": n} for n in t["archivos"]]
    if t.get("tipo") != "personalizado" or t.get("codLibro") != "140000":
        return []
    nombres = [("2505", "%s_controlProcesos_%s.zip" % (num_ruc, num))]
    if (t.get("listaDescarga") or ",").split(",")[0].strip():
        nombres += [("2501", "%s_propuestas_%s_1.zip" % (num_ruc, num)), ("2502", "%s_noIncluidos_%s_1.zip" % (num_ruc, num)),
                    ("2503", "%s_periodoInconsistencias_%s_1.zip" % (num_ruc, num))]
    if ((t.get("listaDescarga") or ",,").split(",") + [""])[1].strip() and \
            num_ruc + "140000" + t.get("perTributario", "") in registros_rvie(num_ruc):
        nombres.append(("2401", "%s_registrosLibros_%s_1.zip" % (num_ruc, num)))
        nombres.append(("2402", "%s_comprobantesLibros_%s_1.zip" % (num_ruc, num)))
        nombres.append(("2405", "%s_inconsistenciasLibros_%s_1.zip" % (num_ruc, num)))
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
                       for c, d in SUBPROCESOS if c not in ("2501", "2502", "2503") or len(archivos) > 1] if archivos else []
        estado_t = t.get("codEstadoProceso", "01")
        fecha = _iso_hora(t.get("fecCargaImportacion", ""))
        nombre = t.get("nomArchivoImportacion", "")
        if t.get("idTus") and pet.cabeceras.get("numRuc"):  # el formulario RVIE descarga lo subido por este nombre
            nombre = rutas_masivo.nombre_subida(num, t)
        # campos que leen todas las clases del detalle (sin ignoreUnknown: formulario RVIE, servicio masivo y
        # EstadoProcesoMasivoResponse); el formulario RCE, el que envia codLibro, lee ademas desProceso y el archivo, y
        # el formulario RVIE, el que envia la cabecera numRuc, el estado, el proceso y el nombre del detalle
        detalle = {"numTicket": num, "fecCargaImportacion": fecha[:10], "horaCargaImportacion": fecha[11:19],
                   "codEstadoEnvio": estado_t, "desEstadoEnvio": DES_ESTADO.get(estado_t, estado_t),
                   "cntFilasvalidada": int(t.get("cntFilasvalidada") or 0), "cntCPError": int(t.get("cntCPError") or 0),
                   "cntCPInformados": int(t.get("cntCPInformados") or 0)}
        if q.get("codLibro"):
            detalle.update(desProceso=des_proceso(t), nomArchivoImportacion=t.get("nomArchivoImportacion", ""))
        elif pet.cabeceras.get("numRuc"):
            detalle.update(desProceso=des_proceso(t), desEstadoProceso=DES_ESTADO.get(estado_t, estado_t),
                           desDetalle=t.get("nomArchivoImportacion", ""))
        registros.append({"showReporteDescarga": 1 if archivos else 0, "perTributario": t.get("perTributario", ""),
                          "numTicket": num, "fecCargaImportacion": fecha, "fecInicioProceso": fecha,
                          "codProceso": t.get("codProceso", ""), "desProceso": des_proceso(t), "codEstadoProceso": estado_t,
                          "desEstadoProceso": DES_ESTADO.get(estado_t, estado_t),
                          "nomArchivoImportacion": nombre, "detalleTicket": detalle,
                          "archivoReporte": archivos, "subProcesos": subprocesos})
    page, per_page = max(int(q.get("page") or 1), 1), max(int(q.get("perPage") or 20), 1)
    return Respuesta.json({"registros": registros[(page - 1) * per_page:page * per_page],
                           "paginacion": {"page": page, "perPage": per_page, "totalRegistros": len(registros)}})


def _comprobantes_seed(num_ruc, per, clave):
    """Comprobantes de la propuesta o de los no incluidos del periodo en el servidor (_filas: lo recibido, o rvie.json
    ubicado en el periodo, fecha = periodo + "dia")."""
    return _filas(num_ruc, per, clave)


def _fila_comprobante(num_ruc, per, num, c, i, no_incluido):
    """Columnas de PROPCOMP (o NOINCLCOMP, que invierte razon social y documento) y las 4 del documento modificado."""
    car = "%s%s%s%010d" % (num_ruc, c["tipo"], c["serie"], int(c["numero"]))
    m = lambda k: "%.2f" % float(c.get(k, 0) or 0)  # noqa: E731
    # tipoCambio "" en la semilla: comprobante en moneda extranjera sin tipo de cambio (el formulario lo completa en
    # Carga masiva / Complementar); num_inconsistencia cuenta las inconsistencias que la fila lleva (periodoInconsistencias)
    tipo_cambio = c.get("tipoCambio", "1.000")
    cliente = [c.get("nombre", ""), c.get("numDoc", "")] if no_incluido else [c.get("numDoc", ""), c.get("nombre", "")]
    fila = [num_ruc, per, car, c["tipo"], c["serie"], str(c["numero"]), num, "1", str(i), "1", "1", c["fecha"], "",
            "", c.get("tipoDoc", "6")] + cliente + [
        m("exportacion"), m("bi"), "0.00", m("igv"), "0.00", m("exonerado"), m("inafecto"), "0.00", "0.00", "0.00",
        m("icbper"), "0.00", m("total"), c.get("moneda", "PEN"), tipo_cambio, "", "1", "", "0.00", "0.00", "",
        str(len(c.get("inconsistencias") or [])), "", "0.00", "0.00", c.get("motivoNota", ""), "1"] + [""] * 17 + ["SUNAT", "", "", ""]
    if not no_incluido:
        fila.append(c.get("tasaIgv", "0.18"))
    mod = c.get("modificado") or {}
    return fila + [mod.get("fecha", ""), mod.get("tipo", ""), mod.get("serie", ""), str(mod.get("numero", ""))]


def _contenido_archivo(num_ruc, num, t, nombre):
    per = t.get("perTributario", "")
    if "_controlProcesos_" in nombre:
        return "%s|%s|140000|1|%s|%s\n" % (num_ruc, per, datetime.datetime.now().strftime("%d/%m/%Y %H:%M:%S"),
                                            fase_libro(num_ruc, per))
    if "_propuestas_" in nombre:
        filas = [_fila_comprobante(num_ruc, per, num, c, i, False)
                 for i, c in enumerate(_comprobantes_seed(num_ruc, per, "propuesta"), 1)]
        return "".join(",".join('"%s"' % v if "," in v else v for v in f) + "\n" for f in filas)
    if "_noIncluidos_" in nombre:
        filas = [_fila_comprobante(num_ruc, per, num, c, i, True)
                 for i, c in enumerate(_comprobantes_seed(num_ruc, per, "noIncluidos"), 1)]
        return "".join("|".join(f) + "\n" for f in filas)
    if "_periodoInconsistencias_" in nombre:
        return _inconsistencias_periodo(num_ruc, per, num)
    if "_registrosLibros_" in nombre:
        return _linea_registro(num_ruc, per)
    if "_comprobantesLibros_" in nombre:
        return _comprobantes_libro(num_ruc, per)
    if "_inconsistenciasLibros_" in nombre:
        return _inconsistencias_libro(num_ruc, per)
    if "_casillasPropuestasVentas_" in nombre:
        return _casillas_generadas(num_ruc, per)
    if "_ajustesPosteriores_" in nombre:
        return "".join("%d|%s|%s|%s\n" % (i, num_ruc, per, n) for i, (n, _) in enumerate(_ajustes_recibidos(num_ruc, per), 1))
    if "_comprobantesAjusPost_" in nombre:
        return _comprobantes_ajustes(num_ruc, per)
    return None


def _casillas_generadas(num_ruc, per):
    """Casillas propuestas del RVIE generado del periodo (lineas JSON): las del <RUC>_casillas*.json que el cliente envio
    en el ultimo zip que lo genero (<RUC>_casillas.json del preliminar registrado, <RUC>_casillas_<fecha>_<hora>.json de
    la propuesta aceptada), registradas (codEstado 2, el que lee la vista comparada)."""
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
            if "_casillas" in n and n.endswith(".json"):
                for l in z.read(n).decode("utf-8", "replace").splitlines():
                    if l.strip():
                        c = json.loads(l)
                        c["codEstado"] = "2"
                        lineas.append(json.dumps(c, ensure_ascii=False))
    return "".join(l + "\n" for l in lineas)


def fase_libro(num_ruc, per):
    """Fase del periodo del libro 140000 (control/{per}/controlproceso, la atiende rutas_rce.py), de lo que el servidor
    tiene del RVIE (la del RCE es otra): con el RVIE del periodo generado, 4 (registro generado), o 5 (ajuste posterior)
    si despues se recibio un ajuste del periodo; sin el, 2 (preliminar) si el periodo tiene comprobantes en su
    preliminar, y si no 1 (propuesta)."""
    if num_ruc + "140000" + per in registros_rvie(num_ruc):
        return "5" if _ajustes_recibidos(num_ruc, per) else "4"
    return "2" if _filas(num_ruc, per, "preliminar") else "1"  # preliminar: reemplazo de la propuesta o su carga


def _ajustes_recibidos(num_ruc, per, proceso="87"):
    """Ajustes posteriores del periodo (libro 140000, proceso 87, o 88 los de periodos anteriores: tickets
    "ajustesposteriores" de rutas_masivo.py) recibidos despues de generado su RVIE, en orden de llegada:
    [(numero de ticket, ticket)]."""
    generado = registros_rvie(num_ruc).get(num_ruc + "140000" + per)
    return [(n, t) for n, t in sorted(_tickets_ruc(num_ruc).items()) if generado and t.get("tipo") == "ajustesposteriores"
            and t.get("codLibro") == "140000" and t.get("codProceso") == proceso and t.get("perTributario") == per
            and n > generado["numTicket"]]


def _lineas_ajuste(t):
    """Lineas del archivo de ajustes que el cliente envio con el ticket (su subida de rutas_masivo.py)."""
    ruta_zip = os.path.join(rutas_masivo._carpeta(), "subidas", t.get("idTus", ""))
    if not zipfile.is_zipfile(ruta_zip):
        return []
    with zipfile.ZipFile(ruta_zip) as z:
        return [l for n in z.namelist() for l in z.read(n).decode("utf-8", "replace").splitlines() if l.strip()]


def _ajustes_anteriores(num_ruc, per):
    """Ajustes de periodos anteriores del formato general recibidos (proceso 88, oportunidad 04 en el nombre del archivo,
    como la lee el cliente)."""
    return [(n, t) for n, t in _ajustes_recibidos(num_ruc, per, "88") if t.get("nomArchivoImportacion", "")[27:29] == "04"]


def _comprobantes_ajustes(num_ruc, per):
    """Filas de comprobantesAjusPost (campos con |): cada linea de los archivos de ajustes que el cliente envio
    (subidas de rutas_masivo.py; formato de la carga: RUC|razon social|periodo|CAR|emision|vencimiento|tipo|serie|
    numero|...) con las 67 columnas de AJPOSTCOMP (ajuste = su orden en _ajustes_recibidos, propuesta "NO") y las 4
    del documento modificado, como las lee el servicio masivo (MigrarDescargaPersonalizadoServiceThread); despues, las
    de los ajustes de periodos anteriores (_ajustes_anteriores, numerados a continuacion, tipo 2, con su correlativo;
    formato: periodo|CUO|correlativo|emision|...|moneda|tipo de cambio|4 del modificado|...|libres desde la 36)."""
    filas = []
    ajustes = _ajustes_recibidos(num_ruc, per)
    for i, (num, t) in enumerate(ajustes + _ajustes_anteriores(num_ruc, per), 1):
        for j, l in enumerate(_lineas_ajuste(t), 1):
            g = l.split("|")
            anterior = i > len(ajustes)
            f = (g[:3] + [""] + g[3:31] + [""] + g[35:] if anterior else g) + [""] * 50
            car = "%s%s%s%s" % (num_ruc, f[6], f[7], f[8].zfill(10))
            filas.append([str(i), num_ruc, per, car, "NO", "2" if anterior else "1", g[2] if anterior else "", f[6], f[7],
                          f[8], num, str(j), "0", "2", "1", f[4],
                          f[5], f[9], f[10], f[11], f[12]] + f[13:26] + [f[26], f[27], "", "0.00", f[32], "0", "", "",
                          "1", "0.00", "", "0", "", "0.00", "0.00", ""] + f[33:50] + f[28:32])
    return "".join("|".join(f) + "\n" for f in filas)


MONTOS_REGISTRO = ("mtoValFactExpo", "mtoBIGravada", "mtoDsctoBI", "mtoIGV", "mtoDsctoIGV", "mtoExonerado", "mtoInafecto",
                   "mtoISC", "mtoBIIvap", "mtoIvap", "mtoIcbp", "mtoOtrosTrib", "mtoTotalCP", "mtoValorFob",
                   "mtoValorOpGratuitas")


def _linea_registro(num_ruc, per):
    """Filas de registrosLibros (campos con |) del periodo, como las lee el servicio masivo
    (PreliminarServiceImpl.grabarDatosCabeceraLibro): el RVIE generado (cabecera tipo 3 y estado 4, operacion y totales
    de sus comprobantes) y, si despues se recibieron ajustes de periodos anteriores del formato general (proceso 88,
    oportunidad 04 en el nombre del archivo, como la lee el cliente), su registro (tipo 5) con el ultimo ticket, la
    cantidad de sus comprobantes y sus totales (columnas 12 a 24 del archivo de la carga)."""
    r = registros_rvie(num_ruc)[num_ruc + "140000" + per]
    comprobantes = _comprobantes_generados(num_ruc, per)
    totales = ["%.2f" % sum(_decimal((c.get("montos") or {}).get(k)) for c in comprobantes) for k in MONTOS_REGISTRO]
    campos = [r["numTicket"], num_ruc, per, "3", "140000", "2", "4", "1", "", "3", "", "", "", str(len(comprobantes)),
              r["numOperacion"], r["fecGeneracion"][:10], "", "", "", "", "", r["nomArchivoConstancia"], "", "", ""]
    lineas = "|".join(campos + totales) + "\n"
    anteriores = _ajustes_anteriores(num_ruc, per)
    if anteriores:
        filas = [l.split("|") + [""] * 25 for _, t in anteriores for l in _lineas_ajuste(t)]
        num, t = anteriores[-1]
        campos = [num, num_ruc, per, "5", "140000", "2", "4", "1", str(len(anteriores)), "3", "", "", "", str(len(filas)),
                  num[-8:], _iso(t.get("fecCargaImportacion", ""))[:10]] + [""] * 9
        totales = ["%.2f" % sum(_decimal(f[i]) for f in filas) for i in range(12, 25)] + ["0.00", "0.00"]
        lineas += "|".join(campos + totales) + "\n"
    return lineas


def _comprobantes_libro(num_ruc, per):
    """Filas de comprobantesLibros (campos con |) del RVIE generado del periodo: sus comprobantes (_comprobantes_generados)
    en el registro (tipo 3, libro 140000) con las columnas de COMPLIBRO, las 4 del documento modificado en el lugar de
    las de auditoria, como las lee el servicio masivo (ZipUtility.convertirLineaComprobanteLibro); un monto que el
    comprobante no lleva va en cero."""
    filas = []
    for c in _comprobantes_generados(num_ruc, per):
        m, lib, mod = c.get("montos") or {}, c.get("camposLibres") or {}, (c.get("lisDocumentosMod") or [{}])[0]
        monto = lambda k: m.get(k) or 0  # noqa: E731
        campos = [num_ruc, per, "3", "140000", "", c.get("codCar"), c.get("codTipoCDP"), c.get("numSerieCDP"), c.get("numCDP"),
                  c.get("numTicket"), c.get("numOperacion"), c.get("numRegistro"), c.get("codTipoCarga"), c.get("codSituacion"),
                  c.get("fecEmision"), c.get("fecVencPag"), c.get("numCDPRangoFinal"), c.get("codTipoDocIdentidad"),
                  c.get("nomRazonSocialCliente"), c.get("numDocIdentidad")] + [monto(k) for k in MONTOS_REGISTRO[:13]]
        campos += [c.get("codMoneda"), monto("mtoTipoCambio"), c.get("codIdProyecto"), c.get("codEstadoComprobante"),
                   c.get("indOperGratuita"), monto("mtoValorOpGratuitas"), monto("mtoValorFob"), c.get("indTipoOperacion"),
                   c.get("numInconsistencias"), c.get("numCDPAsocDam"), monto("mtoPorcParticipacion"), monto("mtoValorFobDolar"),
                   c.get("codTipoMotivoNota"), c.get("indEditable")] + [lib.get("desCampoLibre%d" % n) for n in range(1, 18)]
        campos += [mod.get(k) for k in ("fecEmisionMod", "codTipoCDPMod", "numSerieCDPMod", "numCDPMod")] + [c.get("porTasaIGV")]
        filas.append("|".join(rutas_rce._valor(v) for v in campos) + "\n")
    return "".join(filas)


def _inconsistencias_periodo(num_ruc, per, num):
    """Filas de periodoInconsistencias (campos con |, columnas de INCONSIST; la descarga completa reemplaza con ellas las del
    periodo): las de la propuesta (las de su semilla) y las que el cliente envio con el RVIE generado
    (<RUC>_periodoInconsistencia.txt del ultimo zip que lo genero), una por comprobante, codigo y origen."""
    filas = {}
    for n, c in enumerate(_comprobantes_seed(num_ruc, per, "propuesta"), 1):
        for x in c.get("inconsistencias") or []:
            filas[(_car(num_ruc, c), x["cod"], "1")] = [num_ruc, per, _car(num_ruc, c), x["cod"], c["tipo"], c["serie"],
                                                        str(c["numero"]), num, "1", "0", str(n), "2", "0.00",
                                                        "%.2f" % _monto(c, "total"), "", "1", "1", "SUNAT", "", "", ""]
    for i in _comprobantes_generados(num_ruc, per, "_periodoInconsistencia"):
        c, a = i.get("comprobante") or {}, i.get("auditoria") or {}
        filas[(i.get("codCar", ""), i.get("codInconsistencia", ""), i.get("codOrigen", ""))] = [
            num_ruc, per, i.get("codCar", ""), i.get("codInconsistencia", ""), c.get("codTipoCDP", ""), c.get("numSerieCDP", ""),
            c.get("numCDP", ""), i.get("numTicket", ""), "", str(i.get("numOperacion", 0)), str(i.get("numRegistro", 0)),
            i.get("codTipoInconsistencia", ""), str(_decimal(i.get("mtoValInconsistencia"))), str(_decimal(c.get("mtoTotalCP"))),
            i.get("codClase", ""), i.get("codEstado", ""), i.get("codOrigen", ""), a.get("codUsuRegis", ""), a.get("codUsuModif", ""),
            "", ""]
    return "".join("|".join(f) + "\n" for f in filas.values())


def _inconsistencias_libro(num_ruc, per):
    """Filas de inconsistenciasLibros (campos con |, columnas de INCONSLIBRO) del RVIE generado del periodo: las
    inconsistencias que el cliente envio con el (<RUC>_periodoInconsistencia.txt del ultimo zip que lo genero), en el
    registro (tipo 3, libro 140000), una por clave de INCONSLIBRO."""
    filas = {}
    for i in _comprobantes_generados(num_ruc, per, "_periodoInconsistencia"):
        c, a = i.get("comprobante") or {}, i.get("auditoria") or {}
        emision = _fecha_emision(c)
        f = [num_ruc, per, "3", "140000", "", i.get("codCar", ""), i.get("codInconsistencia", ""), c.get("codTipoCDP", ""),
             c.get("numSerieCDP", ""), c.get("numCDP", ""), i.get("numTicket", ""), str(i.get("numOperacion", 0)),
             str(i.get("numRegistro", 0)), i.get("codTipoInconsistencia", ""), str(_decimal(i.get("mtoValInconsistencia"))),
             i.get("codClase", ""), i.get("codEstado", ""), i.get("codOrigen", ""), a.get("codUsuRegis", ""),
             a.get("codUsuModif", ""), "", "", emision.strftime("%d/%m/%Y") if emision else ""]
        filas[tuple(f[:7] + f[10:13])] = f
    return "".join("|".join(f) + "\n" for f in filas.values())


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
    con los datos de la metadata, estado 06; una carga de ajustes del RCE, procesos de rutas_rce.LECTURAS_AJUSTE, toma
    ademas la cuenta de sus filas) y responde 200 con el numero de ticket en el cuerpo."""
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
    if meta.get("codProceso") in rutas_rce.LECTURAS_AJUSTE:
        rutas_rce.contar_carga_ajuste(ticket, meta.get("perTributario", ""),
                                      os.path.join(rutas_masivo._carpeta(), "subidas", pet.params["id"]), meta["codProceso"])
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


# ================================================================ modo servidor: el RVIE del periodo en el servidor
#
# Lo que el servidor tiene de cada periodo del libro 140000 (estado.filas_periodo, por clase): "propuesta" y
# "noIncluidos" (sin nada guardado, los de rvie.json ubicados en el periodo), "preliminar" (lo importado o agregado),
# "registro" (el RVIE generado: la propuesta aceptada o el preliminar registrado) y "comparar". Cada fila es un
# diccionario con los nombres de rvie.json: tipo, serie, numero, fecha (dd/MM/yyyy), tipoDoc, numDoc, nombre, montos
# (exportacion, bi, dsctoBi, igv, dsctoIgv, exonerado, inafecto, isc, biIvap, ivap, icbper, otros, total), moneda,
# tipoCambio, motivoNota, modificado {fecha, tipo, serie, numero}, numTicket (el de la carga que la trajo), origen e
# inconsistencias [{cod, des}] (las de su semilla).

LIBRO = "140000"
# (clave de la fila, nombre del monto en las respuestas, columna del archivo de importacion)
MONTOS = (("exportacion", "mtoValFactExpo", 13), ("bi", "mtoBIGravada", 14), ("dsctoBi", "mtoDsctoBI", 15),
          ("igv", "mtoIGV", 16), ("dsctoIgv", "mtoDsctoIGV", 17), ("exonerado", "mtoExonerado", 18),
          ("inafecto", "mtoInafecto", 19), ("isc", "mtoISC", 20), ("biIvap", "mtoBIIvap", 21), ("ivap", "mtoIvap", 22),
          ("icbper", "mtoIcbp", 23), ("otros", "mtoOtrosTrib", 24), ("total", "mtoTotalCP", 25))
# clase de filas de cada codTipoResumen del Resumen (1 propuesta, 2 preliminar, 3 no incluidos, 4 generado)
CLASE_RESUMEN = {"1": "propuesta", "2": "preliminar", "3": "noIncluidos", "4": "registro"}


def _filas(num_ruc, per, clase):
    """Filas del periodo en esa clase: las guardadas, o (propuesta y no incluidos) las de rvie.json."""
    filas = estado.filas_periodo(num_ruc, LIBRO, per, clase)
    if filas is not None:
        return filas
    if clase not in ("propuesta", "noIncluidos"):
        return []
    salida = []
    for c in _datos(num_ruc).get(clase) or []:
        f = {k: v for k, v in c.items() if k not in ("dia", "modificado")}
        f["fecha"] = "%02d/%s/%s" % (min(int(c.get("dia", 1)), 28), per[4:], per[:4])
        if c.get("modificado"):
            m = c["modificado"]
            f["modificado"] = {"fecha": "%02d/%s/%s" % (min(int(m.get("dia", 1)), 28), per[4:], per[:4]) if m.get("dia") else "",
                               "tipo": m.get("tipo", ""), "serie": m.get("serie", ""), "numero": str(m.get("numero", ""))}
        f["origen"] = "SUNAT"
        salida.append(f)
    return salida


def _guardar_filas(num_ruc, per, clase, filas):
    estado.guardar_filas_periodo(num_ruc, LIBRO, per, clase, filas)


def _car(num_ruc, f):
    numero = str(f.get("numero", ""))
    return "%s%s%s%s" % (num_ruc, f.get("tipo", ""), f.get("serie", ""), numero.zfill(10) if numero.isdigit() else numero)


def _monto(f, clave):
    return _decimal(f.get(clave)).quantize(decimal.Decimal("0.01"))


def _fecha_fila(texto):
    """dd/MM/yyyy o yyyy-MM-dd -> date (None si no es una fecha)."""
    for formato in ("%d/%m/%Y", "%Y-%m-%d"):
        try:
            return datetime.datetime.strptime((texto or "").strip()[:10], formato).date()
        except ValueError:
            pass
    return None


def _fila_de_linea(num_ruc, per, linea):
    """Fila de una linea del archivo de importacion (campos con |: RUC|razon social|periodo|CAR|emision|vencimiento|tipo|
    serie|numero|numero final|tipo doc|numero doc|cliente|13 montos|moneda|tipo de cambio|fecha, tipo, serie y numero del
    modificado...). (fila, None) o (None, motivo) si la linea no se puede leer."""
    f = [c.strip() for c in linea.split("|")]
    if len(f) < 27:
        return None, "la linea tiene %d campos" % len(f)
    if f[0] != num_ruc:
        return None, "el RUC %s no es el de la sesion" % f[0]
    if f[2][:6] != per:
        return None, "el periodo %s no es el del archivo" % f[2]
    if _fecha_fila(f[4]) is None:
        return None, "fecha de emision no valida: %s" % f[4]
    if not (f[6] and f[7] and f[8]):
        return None, "falta el tipo, la serie o el numero del comprobante"
    fila = {"tipo": f[6], "serie": f[7], "numero": f[8], "numeroFinal": f[9], "fecha": _fecha_fila(f[4]).strftime("%d/%m/%Y"),
            "fechaVenc": f[5], "tipoDoc": f[10], "numDoc": f[11], "nombre": f[12], "moneda": f[26] or "PEN",
            "tipoCambio": f[27] if len(f) > 27 else ""}
    for clave, _, i in MONTOS:
        try:
            fila[clave] = float(decimal.Decimal(f[i] or "0"))
        except decimal.InvalidOperation:
            return None, "monto no valido en el campo %d: %s" % (i + 1, f[i])
    if fila["tipoCambio"] and _numero(fila["tipoCambio"]) is None:
        return None, "tipo de cambio no valido: %s" % fila["tipoCambio"]
    if len(f) > 31 and f[29]:
        fila["modificado"] = {"fecha": f[28], "tipo": f[29], "serie": f[30], "numero": f[31]}
    return fila, None


def _fila_de_json(c):
    """Fila de un comprobante que el cliente envia al agregarlo o editarlo (ResponseAgregarIncluido de la propuesta,
    ResponseAgregarPreliminar del preliminar: los mismos nombres)."""
    fecha, m = _fecha_fila(c.get("fecEmision")), (c.get("documentoMod") or [{}])[0] or {}
    fila = {"tipo": c.get("codTipoCDP") or "", "serie": c.get("numSerieCDP") or "", "numero": str(c.get("numCDP") or ""),
            "numeroFinal": c.get("numCDPRangoFinal") or "", "fecha": fecha.strftime("%d/%m/%Y") if fecha else "",
            "fechaVenc": c.get("fecVencPag") or "", "tipoDoc": c.get("codTipoDocIdentidad") or "",
            "numDoc": c.get("numDocIdentidad") or "", "nombre": c.get("nomRazonSocialCliente") or "",
            "moneda": c.get("codMoneda") or "PEN",
            "tipoCambio": "%.3f" % _decimal(c["mtoTipoCambio"]) if c.get("mtoTipoCambio") else "",
            "motivoNota": c.get("codTipoMotivoNota") or ""}
    fila.update({clave: float(_decimal(c.get(nombre))) for clave, nombre, _ in MONTOS})
    if m.get("codTipoCDPMod"):
        fila["modificado"] = {"fecha": m.get("fecEmisionMod") or "", "tipo": m["codTipoCDPMod"],
                              "serie": m.get("numSerieCDPMod") or "", "numero": m.get("numCDPMod") or ""}
    return fila


def _agregar(pet, clase):
    """Agrega a la clase del periodo el comprobante del cuerpo (la fila de igual CAR se reemplaza, como al importar)."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    fila = dict(_fila_de_json(pet.json() or {}), origen="agregado")
    with estado.bloqueo():
        filas = _con_car(num_ruc, _filas(num_ruc, per, clase))
        filas[_car(num_ruc, fila)] = fila
        _guardar_filas(num_ruc, per, clase, list(filas.values()))
    return Respuesta.json("Comprobante %s agregado" % _car(num_ruc, fila))


def _editar(pet, clase):
    """Cambia los datos del comprobante codCar del cuerpo en la clase del periodo (conserva su origen, su carga y sus
    inconsistencias)."""
    num_ruc, per, c = _ruc(pet), pet.params["per"], pet.json() or {}
    with estado.bloqueo():
        filas = _filas(num_ruc, per, clase)
        f = _con_car(num_ruc, filas).get(c.get("codCar"))
        if f is None:
            return _error422(42216, "El comprobante %s no esta en el periodo" % c.get("codCar"))
        f.update(_fila_de_json(c))
        _guardar_filas(num_ruc, per, clase, filas)
    return Respuesta.json("Comprobante %s modificado" % c.get("codCar"))


def _con_car(num_ruc, filas):
    return {_car(num_ruc, f): f for f in filas}


@estado.importador(LIBRO)
def importar_rvie(num_ruc, per, meta, lineas):
    """Archivo recibido por receptorpropuesta o receptorpreliminar para el RVIE: cada linea que se puede leer es una fila
    del periodo (la de igual CAR se reemplaza). Importar CP (proceso 1) la agrega a la propuesta; el reemplazo de la
    propuesta (3) reemplaza el preliminar con las del archivo, como en el modo local; la carga del preliminar (4) la
    agrega al preliminar; la comparacion (27, o 58 desde Comparar Doc) deja las del archivo para comparar."""
    filas, errores = [], []
    for n, linea in enumerate(lineas, 1):
        fila, motivo = _fila_de_linea(num_ruc, per, linea)
        if fila is None:
            errores.append({"numRegistro": n, "motivo": motivo, "linea": linea})
            continue
        fila.update(numTicket=meta.get("numTicket", ""), origen="importado")
        filas.append(fila)
    proceso = meta.get("codProceso", "")
    clase = {"1": "propuesta", "27": "comparar", "58": "comparar"}.get(proceso, "preliminar")
    with estado.bloqueo():
        actuales = {} if proceso in ("3", "27", "58") else _con_car(num_ruc, _filas(num_ruc, per, clase))
        actuales.update(_con_car(num_ruc, filas))
        _guardar_filas(num_ruc, per, clase, list(actuales.values()))
    LOG.info("importacion RVIE %s (proceso %s): %d filas a %s, %d errores", meta.get("numTicket"), proceso, len(filas),
             clase, len(errores))
    return {"cntCPInformados": len(lineas), "cntFilasvalidada": len(filas), "cntCPError": len(errores), "errores": errores}


def _razon(pet):
    usuario = (pet.usuario or {}).get("userdata", {})
    return usuario.get("razonSocial") or usuario.get("nombreCompleto", "")


def _es_rvie(pet):
    """La peticion es del RVIE: sin codLibro, o codLibro 14.... (una ruta comun con el RCE deja las demas)."""
    return (pet.query.get("codLibro") or LIBRO)[:2] == LIBRO[:2]


def _desc_parametro(tabla, codigo):
    for p in leer_semilla("parametros.json", {}).get(tabla, []):
        if p.get("codParametro") == codigo:
            return p.get("desParametro", "")
    return ""


def _numero(texto):
    try:
        return decimal.Decimal(str(texto).replace(",", "")) if str(texto or "").strip() not in ("", "null") else None
    except decimal.InvalidOperation:
        return None


def _filtrar(num_ruc, filas, monto_desde=None, monto_hasta=None, fecha_desde=None, fecha_hasta=None, doc=None, car=None,
             tipo=None, inconsistencia=None):
    """Filas que cumplen los filtros que el cliente envio (vacios: sin filtro); el de codigos de inconsistencia (con comas)
    deja las filas que llevan alguno."""
    desde, hasta = _numero(monto_desde), _numero(monto_hasta)
    f_desde, f_hasta = _fecha_fila(fecha_desde), _fecha_fila(fecha_hasta)
    tipos = [t for t in (tipo or "").split(",") if t.strip()]
    salida = []
    for f in filas:
        total = _monto(f, "total")
        fecha = _fecha_fila(f.get("fecha"))
        if (desde is not None and total < desde) or (hasta is not None and total > hasta):
            continue
        if (f_desde and (fecha is None or fecha < f_desde)) or (f_hasta and (fecha is None or fecha > f_hasta)):
            continue
        if doc and f.get("numDoc") != doc.strip():
            continue
        if car and car.strip() not in _car(num_ruc, f):
            continue
        if tipos and f.get("tipo") not in tipos:
            continue
        if inconsistencia and inconsistencia.strip() and not set(inconsistencia.split(",")) & {
                i["cod"] for i in f.get("inconsistencias") or []}:
            continue
        salida.append(f)
    return salida


def _pagina(pet, lista, por_defecto=50):
    page = max(int(pet.query.get("page") or 1), 1)
    per_page = max(int(pet.query.get("perPage") or por_defecto), 1)
    return lista[(page - 1) * per_page:page * per_page], {"page": page, "perPage": per_page, "totalRegistros": len(lista)}


def _suma(filas, clave):
    return float(sum((_monto(f, clave) for f in filas), decimal.Decimal(0)))


def _mod(f):
    m = f.get("modificado") or {}
    return [{"fecEmisionMod": m.get("fecha", ""), "codTipoCDPMod": m.get("tipo", ""), "numSerieCDPMod": m.get("serie", ""),
             "numCDPMod": str(m.get("numero", ""))}] if m.get("tipo") else []


def _registro_incluido(num_ruc, razon, per, f):
    """Fila como ResponseRVIEIncluidos (valores de texto)."""
    r = {"id": _car(num_ruc, f), "flagObs": 0, "numRuc": num_ruc, "nomRazonSocial": razon, "perPeriodoTributario": per,
         "codCar": _car(num_ruc, f), "codTipoCDP": f.get("tipo", ""), "numSerieCDP": f.get("serie", ""),
         "numCDP": str(f.get("numero", "")), "numTicket": f.get("numTicket", ""),
         "codTipoCarga": "1" if f.get("origen") == "SUNAT" else "2", "codSituacion": "1", "fecEmision": f.get("fecha", ""),
         "fecVencPag": f.get("fechaVenc", ""), "numCDPRangoFinal": f.get("numeroFinal", ""),
         "codTipoDocIdentidad": f.get("tipoDoc", ""), "numDocIdentidad": f.get("numDoc", ""),
         "nomRazonSocialCliente": f.get("nombre", ""), "codMoneda": f.get("moneda") or "PEN",
         "mtoTipoCambio": str(f.get("tipoCambio", "1.000")), "codEstadoComprobante": "1", "indOperGratuita": "0",
         "indTipoOperacion": "01", "numInconsistencias": len(f.get("inconsistencias") or []), "codTipoMotivoNota": f.get("motivoNota", ""),
         "desTipoMotivoNota": _desc_parametro("5031", f.get("motivoNota", "")) if f.get("motivoNota") else "",
         "indEditable": "1", "semaforo": "", "documentoMod": _mod(f)}
    for clave, nombre, _ in MONTOS:
        r[nombre] = "%.2f" % _monto(f, clave)
    return r


def _consolidado(filas):
    """Totales como ConsolResumenCP."""
    t = {"cntTotalDocumentos": len(filas), "mtoTotalValorFob": 0.0, "mtoTotalValorRefOperGratuitas": 0.0}
    for clave, nombre, _ in MONTOS:
        t[nombre.replace("mto", "mtoTotal", 1) if nombre != "mtoTotalCP" else "mtoSumTotalCP"] = _suma(filas, clave)
    return t


def _totales(filas):
    """Totales como ResponsePreliminarRVI.Totales (mtoIcbper, mtoOtrosTribCargos)."""
    t = {"cntDocumentos": len(filas)}
    for clave, nombre, _ in MONTOS:
        t[{"mtoIcbp": "mtoIcbper", "mtoOtrosTrib": "mtoOtrosTribCargos"}.get(nombre, nombre)] = _suma(filas, clave)
    return t


# ---------------------------------------------------------------- resumen

@ruta("GET", SIRE, BASE + "libros/rvierce/resumen/web/resumen/{per}/resumencomprobantes/rvie")
def resumen_comprobantes(pet):
    """Resumen por tipo de comprobante de las filas del periodo de la clase pedida (codTipoResumen: 1 propuesta,
    2 preliminar, 3 no incluidos, 4 generado) -> ResumenCP {registros, totales, paginacion}."""
    filas = _filas(_ruc(pet), pet.params["per"], CLASE_RESUMEN.get(pet.query.get("codTipoResumen", "1"), "propuesta"))
    registros = []
    for tipo in sorted({f.get("tipo", "") for f in filas}):
        grupo = [f for f in filas if f.get("tipo", "") == tipo]
        c = _consolidado(grupo)
        r = {"codTipoCDP": tipo, "desCodTipoCDP": _desc_parametro("5038", tipo), "cntDocumentos": len(grupo)}
        r.update({k: v for k, v in c.items() if k.startswith("mtoTotal") and k not in ("mtoTotalValorFob",
                                                                                     "mtoTotalValorRefOperGratuitas")})
        r["mtoSumTotalCP"] = c["mtoSumTotalCP"]
        registros.append(r)
    pagina, paginacion = _pagina(pet, registros)
    return Respuesta.json({"registros": pagina, "totales": _totales(filas), "paginacion": paginacion})


@ruta("GET", SIRE, BASE + "libros/rvierce/resumen/web/resumeninconsistencias/{per}")
def resumen_inconsistencias(pet):
    """Cantidad y monto de los comprobantes de la clase del periodo por tipo de inconsistencia -> DashboardResumenCP. Las
    inconsistencias de las filas (las de su semilla) no se clasifican: todas cuentan como sin validaciones."""
    if not _es_rvie(pet):
        return None
    tipo = pet.query.get("codTipoResumen", "1")
    filas = _filas(_ruc(pet), pet.params["per"], CLASE_RESUMEN.get(tipo, "propuesta"))
    total = len(filas)
    monto = _suma(filas, "total")
    por = lambda n: 100 if n else 0  # noqa: E731
    return Respuesta.json({"numRuc": _ruc(pet), "perPeriodoTributario": pet.params["per"], "codTipoResumen": tipo,
                           "cantidad": {"porcentajeRelFiscal": 0, "porcentajeNoRelFiscal": 0,
                                        "porcentajeSinValidaciones": por(total), "total": total},
                           "monto": {"porcentajeRelFiscal": 0, "porcentajeNoRelFiscal": 0,
                                     "porcentajeSinValidaciones": por(total), "total": monto}})


@ruta("GET", SIRE, BASE + "libros/rvierce/resumen/web/resumencomprobantes/{per}/{tipoResumen}/{tipoArchivo}/exporta")
def resumen_exportar(pet):
    """Archivo del resumen por tipo (txt con |, o csv con codTipoArchivo 1), content-disposition con filename=."""
    if not _es_rvie(pet):
        return None
    per, tipo = pet.params["per"], pet.params["tipoResumen"]
    filas = _filas(_ruc(pet), per, CLASE_RESUMEN.get(tipo, "propuesta"))
    csv = pet.params["tipoArchivo"] == "1"
    sep = "," if csv else "|"
    lineas = [sep.join(["Tipo de comprobante", "Descripcion", "Cantidad"] + [n for _, n, _ in MONTOS])]
    for t in sorted({f.get("tipo", "") for f in filas}):
        grupo = [f for f in filas if f.get("tipo", "") == t]
        lineas.append(sep.join([t, _desc_parametro("5038", t), str(len(grupo))] + ["%.2f" % _suma(grupo, c) for c, _, _ in MONTOS]))
    lineas.append(sep.join(["TOTAL", "", str(len(filas))] + ["%.2f" % _suma(filas, c) for c, _, _ in MONTOS]))
    nombre = "Resumen_%s_%s_%s.%s" % (_ruc(pet), per, CLASE_RESUMEN.get(tipo, "propuesta"), "csv" if csv else "txt")
    return Respuesta(200, ("\r\n".join(lineas) + "\r\n").encode("utf-8"), "application/octet-stream",
                     {"content-disposition": "attachment; filename=" + nombre})


# ---------------------------------------------------------------- propuesta: incluidos y no incluidos

PROPUESTA = BASE + "libros/rvie/propuesta/web/propuesta/{per}/"


@ruta("GET", SIRE, PROPUESTA + "comprobantes")
def propuesta_comprobantes(pet):
    """Comprobantes de la propuesta del periodo con los filtros del cliente -> ResponseBusquedaRVIEIncluidos."""
    q, num_ruc, per = pet.query, _ruc(pet), pet.params["per"]
    filas = _filtrar(num_ruc, _filas(num_ruc, per, "propuesta"), q.get("mtoDesde"), q.get("mtoHasta"), q.get("fecEmisionIni"),
                     q.get("fecEmisionFin"), q.get("numDocAdquiriente"), q.get("codCar"), q.get("codTipoCDP"),
                     q.get("codInconsistencia"))
    pagina, paginacion = _pagina(pet, filas)
    razon = _razon(pet)
    return Respuesta.json({"registros": [_registro_incluido(num_ruc, razon, per, f) for f in pagina],
                           "totales": _consolidado(filas), "paginacion": paginacion})


@ruta("POST", SIRE, PROPUESTA + "eliminacomprobante")
def propuesta_eliminar(pet):
    """Quita de la propuesta los comprobantes del cuerpo ([{codCar, codTipoCDP, numSerieCDP, numCDP}])."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    cars = {c.get("codCar") for c in (pet.json() or [])}
    with estado.bloqueo():
        filas = _filas(num_ruc, per, "propuesta")
        quedan = [f for f in filas if _car(num_ruc, f) not in cars]
        _guardar_filas(num_ruc, per, "propuesta", quedan)
    return Respuesta.json("Se eliminaron %d comprobantes" % (len(filas) - len(quedan)))


@ruta("POST", SIRE, PROPUESTA + "retiracomprobante")
def propuesta_retirar(pet):
    """Pasa el comprobante codCar de la propuesta a los no incluidos."""
    num_ruc, per, car = _ruc(pet), pet.params["per"], pet.query.get("codCar", "")
    with estado.bloqueo():
        filas = _filas(num_ruc, per, "propuesta")
        retirar = [f for f in filas if _car(num_ruc, f) == car]
        if not retirar:
            return _error422(42210, "El comprobante %s no esta en la propuesta" % car)
        _guardar_filas(num_ruc, per, "propuesta", [f for f in filas if _car(num_ruc, f) != car])
        _guardar_filas(num_ruc, per, "noIncluidos", _filas(num_ruc, per, "noIncluidos") + retirar)
    return Respuesta.json("Comprobante %s retirado de la propuesta" % car)


@ruta("POST", SIRE, PROPUESTA + "comprobante")
def propuesta_agregar(pet):
    return _agregar(pet, "propuesta")


@ruta("PUT", SIRE, PROPUESTA + "comprobante")
def propuesta_editar(pet):
    return _editar(pet, "propuesta")


def _moneda_contabilidad(num_ruc, per):
    return rutas_pvs._por_periodo(rutas_pvs._datos(num_ruc).get("contabilidad"), per, "PEN")


@ruta("GET", SIRE, BASE + "libros/rvie/propuesta/web/masivo/{per}/complementomasivo")
def complemento_masivo_lista(pet):
    """Fecha de emision y moneda de los comprobantes de la propuesta en moneda distinta de la de contabilidad y sin tipo de
    cambio -> [CompMasivoPropuesta] (como el modo local, listaComplementoMasivo)."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    moneda, lista = _moneda_contabilidad(num_ruc, per), []
    for f in _filas(num_ruc, per, "propuesta"):
        par = {"fecEmision": f.get("fecha", ""), "codMoneda": f.get("moneda") or "PEN"}
        if par["codMoneda"] != moneda and not f.get("tipoCambio") and par not in lista:
            lista.append(par)
    return Respuesta.json(lista)


def _complementar(f, tipo_cambio):
    """El tipo de cambio en la fila como en el modo local: los montos (revertido el tipo de cambio anterior) por el nuevo, y
    sin la inconsistencia 117 (falta el tipo de cambio)."""
    anterior = _numero(f.get("tipoCambio")) or decimal.Decimal(1)
    for clave, _, _ in MONTOS:
        f[clave] = float((_decimal(f.get(clave)) / anterior * tipo_cambio).quantize(decimal.Decimal("0.01")))
    f["tipoCambio"] = "%.3f" % tipo_cambio
    f["inconsistencias"] = [i for i in f.get("inconsistencias") or [] if i["cod"] != "117"]


@ruta("POST", SIRE, BASE + "libros/rvie/propuesta/web/masivo/{per}/guardacomplementomasivo")
def complemento_masivo_guardar(pet):
    """Cuerpo [CompMasivoPropuesta]: cada tipo de cambio va a los comprobantes de la propuesta de esa fecha y moneda que no
    lo tienen."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    with estado.bloqueo():
        filas = _filas(num_ruc, per, "propuesta")
        for c in pet.json() or []:
            for f in filas:
                if _numero(c.get("mtoTipoCambio")) and not f.get("tipoCambio") and (f.get("fecha"), f.get("moneda") or "PEN") == (
                        c.get("fecEmision"), c.get("codMoneda")):
                    _complementar(f, _numero(c["mtoTipoCambio"]))
        _guardar_filas(num_ruc, per, "propuesta", filas)
    return Respuesta.json("Complementos guardados")


@ruta("PUT", SIRE, PROPUESTA + "complementoindividual")
def complemento_individual(pet):
    """Cuerpo CompIndividualPropuesta {codCar, codMoneda, mtoTipoCambio}: el tipo de cambio del comprobante de la propuesta."""
    num_ruc, per, c = _ruc(pet), pet.params["per"], pet.json() or {}
    with estado.bloqueo():
        filas = _filas(num_ruc, per, "propuesta")
        f = _con_car(num_ruc, filas).get(c.get("codCar"))
        if f is None or not _numero(c.get("mtoTipoCambio")):
            return _error422(42216, "El comprobante %s no esta en la propuesta o falta el tipo de cambio" % c.get("codCar"))
        _complementar(f, _numero(c["mtoTipoCambio"]))
        _guardar_filas(num_ruc, per, "propuesta", filas)
    return Respuesta.json("Complemento del comprobante %s guardado" % c.get("codCar"))


@ruta("POST", SIRE, BASE + "libros/rvie/propuesta/web/gestioncomparar/{per}/comparar")
def comparar(pet):
    """Compara por CAR el archivo cargado para comparar (Comparar Doc, proceso 58) con la propuesta del periodo -> numero de
    ticket (cadena JSON) con el reporte de las diferencias: comprobantes que solo estan en uno o con otro importe total."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    archivo, propuesta = (_con_car(num_ruc, _filas(num_ruc, per, clase)) for clase in ("comparar", "propuesta"))
    if not archivo:
        return _error422(42217, "No se cargo un archivo para comparar en el periodo")
    total = lambda f: "%.2f" % _monto(f, "total") if f else ""  # noqa: E731
    lineas = ["CAR|Total propuesta|Total archivo"] + ["|".join([car, total(propuesta.get(car)), total(archivo.get(car))])
                                                     for car in sorted(set(archivo) | set(propuesta))
                                                     if total(propuesta.get(car)) != total(archivo.get(car))]
    return Respuesta.json(_exportar(pet, per, "16", "Comparacion", "\r\n".join(lineas) + "\r\n", False))


@ruta("GET", SIRE, BASE + "libros/rvierce/gestioncomparar/web//{per}/comprobantescomparacionrvie")
def comparar_comprobantes(pet):
    """Comprobantes del archivo cargado para comparar -> ResponseComprobantesComparacion (el nombre del cliente va tambien en
    nomRazonSocial, la columna que muestra Comparar Doc)."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    pagina, paginacion = _pagina(pet, _filas(num_ruc, per, "comparar"))
    registros = []
    for f in pagina:
        m = f.get("modificado") or {}
        r = {"numRuc": num_ruc, "nomRazonSocial": f.get("nombre", ""), "perTributario": per, "codCar": _car(num_ruc, f),
             "fecEmision": f.get("fecha") or None, "fecVencPag": f.get("fechaVenc") or None, "codTipoCDP": f.get("tipo", ""),
             "numSerieCDP": f.get("serie", ""), "numCDP": str(f.get("numero", "")), "numCDPRangoFinal": f.get("numeroFinal", ""),
             "codTipoDocIdentidad": f.get("tipoDoc", ""), "numDocIdentidad": f.get("numDoc", ""),
             "nomRazonSocialCliente": f.get("nombre", ""), "codMoneda": f.get("moneda") or "PEN",
             "mtoTipoCambio": float(_numero(f.get("tipoCambio")) or 1), "fecEmisionMod": m.get("fecha") or None,
             "codTipoCDPMod": m.get("tipo", ""), "numSerieCDPMod": m.get("serie", ""), "numCDPMod": str(m.get("numero", "")),
             "numTicket": f.get("numTicket", "")}
        r.update({"mtoTotalCp" if n == "mtoTotalCP" else n: float(_monto(f, c)) for c, n, _ in MONTOS})
        registros.append(r)
    return Respuesta.json({"registros": registros, "paginacion": paginacion})


def _ticket_servidor(num_ruc, per, tipo, cod_proceso, nombre="", **extra):
    """Ticket de un proceso hecho en el servidor (estado de rutas_masivo.py), terminado (06)."""
    with rutas_masivo._bloqueo:
        datos = rutas_masivo._leer()
        ticket = rutas_masivo._nuevo_ticket(datos)
        t = {"tipo": tipo, "numRuc": num_ruc, "perTributario": per, "codLibro": LIBRO, "codProceso": cod_proceso,
             "codEstadoProceso": "06", "enServidor": True, "nomArchivoImportacion": nombre,
             "fecCargaImportacion": rutas_masivo._ahora(), "fecModificacion": rutas_masivo._ahora()}
        t.update(extra)
        datos["tickets"][ticket] = t
        rutas_masivo._guardar(datos)
    return ticket


def _generar_registro(pet, clase, tipo, cod_proceso):
    """Genera el RVIE del periodo con las filas de la clase (propuesta aceptada o preliminar registrado): quedan como el
    registro del periodo y un ticket de tipo aceptarpropuesta o cargapreliminar lo da por generado (registros_rvie)."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    with estado.bloqueo():
        filas = _filas(num_ruc, per, clase)
        if not filas:
            return None
        _guardar_filas(num_ruc, per, "registro", [dict(f) for f in filas])
    ticket = _ticket_servidor(num_ruc, per, tipo, cod_proceso, "", cntCPInformados=len(filas), cntFilasvalidada=len(filas))
    LOG.info("RVIE %s %s generado por %s con %d comprobantes: ticket %s", num_ruc, per, tipo, len(filas), ticket)
    return ticket


@ruta("POST", SIRE, PROPUESTA + "aceptapropuesta")
def propuesta_aceptar(pet):
    """Acepta la propuesta del periodo: genera el RVIE con ella -> Ticket."""
    ticket = _generar_registro(pet, "propuesta", "aceptarpropuesta", "2")
    if ticket is None:
        return _error422(42211, "El periodo no tiene comprobantes en la propuesta")
    return Respuesta.json({"numTicket": ticket, "fecSistema": rutas_masivo._ahora()})


@ruta("GET", SIRE, BASE + "libros/rvie/propuesta/web/noincluidos/lista")
def no_incluidos_lista(pet):
    """No incluidos del periodo (periodoSeleccionado) con los filtros del cliente -> ResponseNoIncluidoComprobantes."""
    q, num_ruc = pet.query, _ruc(pet)
    per = q.get("periodoSeleccionado", "")
    filas = _filtrar(num_ruc, _filas(num_ruc, per, "noIncluidos"), q.get("montoDesde"), q.get("montoHasta"), q.get("fechaDesde"),
                     q.get("fechaHasta"), q.get("numRucCliente"), q.get("carSunat"), q.get("tipoDocumento"),
                     q.get("tipoObservacion"))
    pagina, paginacion = _pagina(pet, filas)
    registros = []
    for f in pagina:
        r = {k: v for k, v in _registro_incluido(num_ruc, "", per, f).items() if k in (
            "fecEmision", "fecVencPag", "codTipoCDP", "numSerieCDP", "numCDP", "numCDPRangoFinal", "codTipoDocIdentidad",
            "numDocIdentidad", "nomRazonSocialCliente", "codMoneda", "codCar", "documentoMod", "semaforo")}
        for clave, nombre, _ in MONTOS:
            r[nombre] = float(_monto(f, clave))
        r.update(mtoTipoCambio=float(_numero(f.get("tipoCambio")) or 1), tipoNota=f.get("motivoNota", ""), estadoCP="1",
                 indTipoOperacion="01", numInconsistencias=len(f.get("inconsistencias") or []), cantObs=0)
        registros.append(r)
    return Respuesta.json({"registros": registros, "paginacion": paginacion})


# ---------------------------------------------------------------- preliminar

REGISTROS_LIBROS = BASE + "libros/rvierce/gestionlibro/web/registroslibros/{per}/"


def _registro_preliminar(num_ruc, razon, per, f):
    """Fila como ResponsePreliminarRVI.Registro."""
    return {"_id": _car(num_ruc, f), "flagObs": False, "numRuc": num_ruc, "nomRazonSocial": razon, "perPeriodo": per,
            "perTributario": per, "codCar": _car(num_ruc, f), "codTipoCDP": f.get("tipo", ""), "numSerieCDP": f.get("serie", ""),
            "numCDP": str(f.get("numero", "")), "numTicket": f.get("numTicket", ""), "codTipoCarga": "2", "codSituacion": "1",
            "fecEmision": f.get("fecha", ""), "fecVencPag": f.get("fechaVenc", ""), "numCDPRangoFinal": f.get("numeroFinal", ""),
            "codTipoDocIdentidad": f.get("tipoDoc", ""), "numDocIdentidad": f.get("numDoc", ""),
            "nomRazonSocialCliente": f.get("nombre", ""),
            "montos": dict({n: float(_monto(f, c)) for c, n, _ in MONTOS}, mtoTipoCambio=str(_numero(f.get("tipoCambio")) or "1.000")),
            "mtoTipoCambio": str(_numero(f.get("tipoCambio")) or "1.000"), "codMoneda": f.get("moneda") or "PEN",
            "codEstadoComprobante": "1", "indOperGratuita": "0", "indTipoOperacion": "01", "numInconsistencias": 0,
            "codTipoMotivoNota": f.get("motivoNota", ""), "indEditable": "1", "documentoMod": _mod(f), "semaforo": ""}


@ruta("GET", SIRE, REGISTROS_LIBROS + "consultapreliminar")
def preliminar_consulta(pet):
    """Comprobantes del preliminar del periodo con los filtros del cliente -> ResponsePreliminarRVI."""
    q, num_ruc, per = pet.query, _ruc(pet), pet.params["per"]
    filas = _filtrar(num_ruc, _filas(num_ruc, per, "preliminar"), q.get("mtoTotalCPIni"), q.get("mtoTotalCPFin"),
                     q.get("fecDocumentoDesde"), q.get("fecDocumentoHasta"), q.get("numRucAdquiriente"), q.get("numCarSunat"),
                     q.get("codTipoCDP"), q.get("codTipoInconsistencia"))
    pagina, paginacion = _pagina(pet, filas)
    razon = _razon(pet)
    return Respuesta.json({"registros": [_registro_preliminar(num_ruc, razon, per, f) for f in pagina],
                           "totales": _totales(filas), "paginacion": paginacion})


@ruta("PUT", SIRE, REGISTROS_LIBROS + "comprobantepreliminar")
def preliminar_eliminar_comprobantes(pet):
    """Quita del preliminar los comprobantes del cuerpo (lista con codCar)."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    cars = {c.get("codCar") for c in (pet.json() or []) if isinstance(c, dict)}
    with estado.bloqueo():
        filas = _filas(num_ruc, per, "preliminar")
        quedan = [f for f in filas if _car(num_ruc, f) not in cars]
        _guardar_filas(num_ruc, per, "preliminar", quedan)
    return Respuesta.json("Se eliminaron %d comprobantes del preliminar" % (len(filas) - len(quedan)))


@ruta("POST", SIRE, REGISTROS_LIBROS + "comprobantepreliminar")
def preliminar_agregar(pet):
    return _agregar(pet, "preliminar")


@ruta("PUT", SIRE, BASE + "libros/rvierce/gestionlibro/web/preliminar/{per}/comprobante")
def preliminar_editar(pet):
    return _editar(pet, "preliminar")


@ruta("PUT", SIRE, REGISTROS_LIBROS + "eliminarreemplazo")
def preliminar_eliminar(pet):
    """Elimina todo el preliminar del periodo."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    n = len(_filas(num_ruc, per, "preliminar"))
    _guardar_filas(num_ruc, per, "preliminar", [])
    return Respuesta.json("Se elimino el preliminar (%d comprobantes)" % n)


@ruta("POST", SIRE, REGISTROS_LIBROS + "registrapreliminar")
def preliminar_registrar(pet):
    """Registra el preliminar del periodo: genera el RVIE con sus comprobantes."""
    ticket = _generar_registro(pet, "preliminar", "cargapreliminar", "5")
    if ticket is None:
        return _error422(42212, "El periodo no tiene comprobantes en el preliminar")
    return Respuesta.json(ticket)


# ---------------------------------------------------------------- exportaciones: ticket con su archivo

COLUMNAS_EXPORTA = ["Periodo", "CAR", "Fecha de emision", "Tipo CP", "Serie", "Numero", "Tipo doc", "Numero doc", "Cliente"] + \
    [n for _, n, _ in MONTOS] + ["Moneda", "Tipo de cambio", "Fecha mod", "Tipo mod", "Serie mod", "Numero mod"]


def _texto_filas(num_ruc, per, filas, csv):
    sep = "," if csv else "|"
    lineas = [sep.join(COLUMNAS_EXPORTA)]
    for f in filas:
        m = f.get("modificado") or {}
        lineas.append(sep.join([per, _car(num_ruc, f), f.get("fecha", ""), f.get("tipo", ""), f.get("serie", ""),
                                str(f.get("numero", "")), f.get("tipoDoc", ""), f.get("numDoc", ""),
                                f.get("nombre", "").replace(sep, " ")] + ["%.2f" % _monto(f, c) for c, _, _ in MONTOS] +
                               [f.get("moneda") or "PEN", str(f.get("tipoCambio", "")), m.get("fecha", ""), m.get("tipo", ""),
                                m.get("serie", ""), str(m.get("numero", ""))]))
    return "\r\n".join(lineas) + "\r\n"


def _exportar(pet, per, cod_proceso, prefijo, texto, csv):
    """Ticket terminado (06) de una exportacion hecha en el servidor, con su archivo (se descarga desde Estado de envio
    de tickets: archivoreporte/lista y masivo/archivoreporte). El nombre no lleva guiones: el cliente corta el nombre en
    el ultimo."""
    num_ruc = _ruc(pet)
    with rutas_masivo._bloqueo:
        datos = rutas_masivo._leer()
        ticket = rutas_masivo._nuevo_ticket(datos)
        nombre = "%s_%s_%s_%s.%s" % (prefijo, num_ruc, per, ticket, "csv" if csv else "txt")
        rutas_masivo.guardar_archivo_ticket(ticket, nombre, texto)
        datos["tickets"][ticket] = {"tipo": "exportacion", "numRuc": num_ruc, "perTributario": per, "codLibro": LIBRO,
                                    "codProceso": cod_proceso, "codEstadoProceso": "06", "archivos": [nombre],
                                    "nomArchivoImportacion": nombre, "fecCargaImportacion": rutas_masivo._ahora()}
        rutas_masivo._guardar(datos)
    LOG.info("exportacion %s: ticket %s", nombre, ticket)
    return ticket


def _es_csv(pet):
    return str(pet.query.get("codTipoArchivo", "0")) == "1"


@ruta("GET", SIRE, PROPUESTA + "exportapropuesta")
def propuesta_exportar(pet):
    """Exporta la propuesta del periodo con los filtros del cliente -> Ticket (su archivo en el ticket)."""
    q, num_ruc, per = pet.query, _ruc(pet), pet.params["per"]
    filas = _filtrar(num_ruc, _filas(num_ruc, per, "propuesta"), q.get("mtoTotalDesde"), q.get("mtoTotalHasta"),
                     q.get("fecDocumentoDesde"), q.get("fecDocumentoHasta"), q.get("numRucAdquiriente"), q.get("numCarSunat"),
                     q.get("codTipoCDP"), q.get("codTipoInconsistencia"))
    ticket = _exportar(pet, per, "10", "Propuesta", _texto_filas(num_ruc, per, filas, _es_csv(pet)), _es_csv(pet))
    return Respuesta.json({"numTicket": ticket, "fecSistema": rutas_masivo._ahora()})


@ruta("GET", SIRE, BASE + "libros/rvie/propuesta/web/noincluidos/{per}/exportanoincluidos")
def no_incluidos_exportar(pet):
    q, num_ruc, per = pet.query, _ruc(pet), pet.params["per"]
    filas = _filtrar(num_ruc, _filas(num_ruc, per, "noIncluidos"), q.get("mtoTotalDesde"), q.get("mtoTotalHasta"),
                     q.get("fecDocumentoDesde"), q.get("fecDocumentoHasta"), q.get("numRucAdquiriente"), q.get("numCarSunat"),
                     q.get("codTipoCDP"), q.get("codTipoInconsistencia"))
    ticket = _exportar(pet, per, "11", "NoIncluidos", _texto_filas(num_ruc, per, filas, _es_csv(pet)), _es_csv(pet))
    return Respuesta.json({"numTicket": ticket, "fecSistema": rutas_masivo._ahora()})


@ruta("GET", SIRE, REGISTROS_LIBROS + "reportepreliminar")
def preliminar_exportar(pet):
    """Exporta el preliminar del periodo -> {numTicket}."""
    q, num_ruc, per = pet.query, _ruc(pet), pet.params["per"]
    filas = _filtrar(num_ruc, _filas(num_ruc, per, "preliminar"), q.get("mtoTotalCPIni"), q.get("mtoTotalCPFin"),
                     q.get("fecEmisionIni"), q.get("fecEmisionFin"), q.get("numRucAdquiriente"), q.get("numCarSunat"),
                     q.get("codTipoCDP"), q.get("codTipoInconsistencia"))
    ticket = _exportar(pet, per, "12", "Preliminar", _texto_filas(num_ruc, per, filas, _es_csv(pet)), _es_csv(pet))
    return Respuesta.json({"numTicket": ticket})


@ruta("GET", SIRE, BASE + "libros/rvie/gestionpersonalizado/desktop/personalizado/archivoreporte/lista")
def archivos_ticket_lista(pet):
    """Archivos de un ticket del RUC -> ArchivoReporte {archivoReporte: [{nomArchivoReporte}]}."""
    num = pet.query.get("numTicket", "")
    t = _tickets_ruc(_ruc(pet)).get(num)
    archivos = _archivos_ticket(_ruc(pet), num, t) if t else []
    return Respuesta.json({"archivoReporte": [{"nomArchivoReporte": a["nomArchivoReporte"]} for a in archivos]})


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionprocesosmasivos/web/masivo/archivoreporte")
def archivo_ticket_descarga(pet):
    """Descarga un archivo guardado de un ticket del RUC (nomArchivoReporte). El formulario RVIE toma el nombre del
    archivo de la cabecera content-disposition tal cual (o hasta el ultimo guion): la cabecera lleva solo el nombre. Un
    nombre que no es de un ticket del RVIE queda para la ruta del RCE."""
    nombre = pet.query.get("nomArchivoReporte", "")
    for num, t in _tickets_ruc(_ruc(pet)).items():
        if nombre in (t.get("archivos") or []) and (t.get("codLibro") or LIBRO)[:2] == LIBRO[:2]:
            contenido = rutas_masivo.leer_archivo_ticket(num, nombre)
            if contenido is not None:
                return Respuesta(200, contenido, "application/octet-stream", {"content-disposition": nombre})
    return None


# ---------------------------------------------------------------- inconsistencias del periodo

def _errores_periodo(num_ruc, per):
    """Lineas con error de los archivos recibidos para el periodo (importaciones RVIE): [(ticket, t, error)]."""
    salida = []
    for num, t in sorted(_tickets_ruc(num_ruc).items()):
        if t.get("tipo") == "importacion" and t.get("codLibro") == LIBRO and t.get("perTributario") == per:
            for e in t.get("errores") or []:
                if isinstance(e, dict):
                    salida.append((num, t, e))
    return salida


def _inconsistencia(num_ruc, per, num, t, e):
    """Linea con error como PeriodoInconsistencia.Inconsistencia: los campos que se leen de la linea y el motivo."""
    f = [c.strip() for c in (e.get("linea") or "").split("|")] + [""] * 30
    return {"archivoCargado": t.get("nomArchivoImportacion", ""), "numOperacion": int(e.get("numRegistro") or 0),
            "numRegistro": int(e.get("numRegistro") or 0), "fecEmision": f[4], "fecPagoOVcto": f[5], "codTipoCDP": f[6],
            "numSerieCDP": f[7], "numCDP": f[8], "codTipDocAdquiriente": f[10], "numDocAdquiriente": f[11],
            "nomRazonSocialAdquiriente": f[12], "mtoBIGravada": float(_numero(f[14]) or 0), "mtoTotalCP": float(_numero(f[25]) or 0),
            "codInconsistencia": "", "desInconsistencia": e.get("motivo", ""), "valInconsistencia": 0, "semaforoInconsistencia": "1",
            "numTicket": num, "codCar": "%s%s%s%s" % (f[0], f[6], f[7], f[8]), "periodoTrib": int(per), "mtoValInconsistencia": 0}


@ruta("GET", SIRE, BASE + "libros/rvie/inconsistencias/web/periodoinconsistencias/{per}/lista")
def inconsistencias_lista(pet):
    """Inconsistencias del periodo -> PeriodoInconsistencia: las lineas que el sustituto no pudo leer de los archivos
    recibidos (no aplica reglas del servidor real), con el motivo."""
    num_ruc, per, q = _ruc(pet), pet.params["per"], pet.query
    registros = [_inconsistencia(num_ruc, per, n, t, e) for n, t, e in _errores_periodo(num_ruc, per)]
    for campo, clave in (("numDocAdquiriente", "numDocAdquiriente"), ("codTipoCDP", "codTipoCDP"), ("numSerieCDP", "numSerieCDP"),
                         ("numCDP", "numCDP"), ("codInconsistencia", "codInconsistencia")):
        if q.get(campo):
            registros = [r for r in registros if r[clave] == q[campo]]
    pagina, paginacion = _pagina(pet, registros)
    return Respuesta.json({"cntTotalReg": len(registros), "numPag": paginacion["page"], "numRegPag": len(pagina),
                           "paginacion": paginacion, "registros": pagina,
                           "montosTotales": {"mtoTotalBIGravada": sum(r["mtoBIGravada"] for r in registros),
                                             "mtoTotalTotalCP": sum(r["mtoTotalCP"] for r in registros),
                                             "mtoTotalValInconsistencia": 0}})


@ruta("GET", SIRE, BASE + "libros/rvie/inconsistencias/web/inconsistencia/{per}/comprobante")
def inconsistencias_comprobante(pet):
    """Inconsistencias del comprobante codCar del periodo (propuesta, no incluidos o preliminar) ->
    [ResponseInconsistenciasPorComprobante]."""
    num_ruc, per, car = _ruc(pet), pet.params["per"], pet.query.get("codCar", "")
    f = next((f for clase in ("propuesta", "noIncluidos", "preliminar") for f in _filas(num_ruc, per, clase)
              if _car(num_ruc, f) == car), {})
    return Respuesta.json([{"codInconsistencia": i["cod"], "desInconsistencia": i["des"], "mtoValInconsistencia": ""}
                           for i in f.get("inconsistencias") or []])


@ruta("GET", SIRE, BASE + "libros/rvie/inconsistencias/web/periodoinconsistencias/{per}/exporta")
def inconsistencias_exportar(pet):
    num_ruc, per = _ruc(pet), pet.params["per"]
    sep = "," if _es_csv(pet) else "|"
    lineas = [sep.join(["Ticket", "Archivo", "Linea", "Motivo", "Contenido"])]
    lineas += [sep.join([n, t.get("nomArchivoImportacion", ""), str(e.get("numRegistro")), e.get("motivo", ""),
                         (e.get("linea") or "").replace(sep, " ")]) for n, t, e in _errores_periodo(num_ruc, per)]
    ticket = _exportar(pet, per, "13", "Inconsistencias", "\r\n".join(lineas) + "\r\n", _es_csv(pet))
    return Respuesta.json({"numTicket": ticket})


# ---------------------------------------------------------------- ajustes posteriores del periodo

AJUSTES_POSTERIORES = BASE + "libros/rvie/ajustesposteriores/web/ajustesposteriores/"


def _filas_ajustes(num_ruc, per):
    """Comprobantes de los ajustes posteriores del periodo que el cliente envio (las lineas de sus archivos, formato de la
    carga), como filas del periodo, con el ticket de su envio."""
    filas = []
    for num, t in _ajustes_recibidos(num_ruc, per):
        ruta_zip = os.path.join(rutas_masivo._carpeta(), "subidas", t.get("idTus", ""))
        for linea in rutas_masivo._lineas_zip(ruta_zip):
            f = [c.strip() for c in linea.split("|")]
            fila, _ = _fila_de_linea(num_ruc, per, "|".join(f[:2] + [per] + f[3:]))
            if fila:
                fila["numTicket"] = num
                filas.append(fila)
    return filas


@ruta("GET", SIRE, AJUSTES_POSTERIORES + "{per}/{tipo}/lista")
def ajustes_lista(pet):
    """Comprobantes de los ajustes posteriores del periodo -> AjustePosteriores."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    filas = _filas_ajustes(num_ruc, per)
    pagina, paginacion = _pagina(pet, filas)
    registros = []
    for f in pagina:
        r = {k: v for k, v in _registro_incluido(num_ruc, "", per, f).items() if k in (
            "codCar", "codTipoCDP", "numSerieCDP", "numCDP", "numTicket", "numCDPRangoFinal", "codTipoDocIdentidad",
            "numDocIdentidad", "nomRazonSocialCliente", "codMoneda", "codEstadoComprobante", "indOperGratuita", "documentoMod")}
        fecha = _fecha_fila(f.get("fecha"))
        r.update({n: float(_monto(f, c)) for c, n, _ in MONTOS})
        r.update(fecEmision=fecha.isoformat() if fecha else None, codTipoCarga="2",
                 mtoTipoCambio=float(_numero(f.get("tipoCambio")) or 1))
        registros.append(r)
    return Respuesta.json({"registros": registros, "paginacion": paginacion})


@ruta("GET", SIRE, AJUSTES_POSTERIORES + "{per}/consolidado")
def ajustes_consolidado(pet):
    """Montos consolidados de los ajustes posteriores del periodo -> ConsolAjustePosteriores.MontosConsolidados."""
    return Respuesta.json(_consolidado_montos(_filas_ajustes(_ruc(pet), pet.params["per"])))


def _consolidado_montos(filas):
    c = _consolidado(filas)
    del c["cntTotalDocumentos"]
    return c


@ruta("GET", SIRE, AJUSTES_POSTERIORES + "exporta")
def ajustes_exportar(pet):
    num_ruc, per = _ruc(pet), str(pet.query.get("perTributario", ""))
    ticket = _exportar(pet, per, "14", "AjustesPosteriores", _texto_filas(num_ruc, per, _filas_ajustes(num_ruc, per),
                                                                          _es_csv(pet)), _es_csv(pet))
    return Respuesta.json({"numTicket": ticket, "fecSistema": rutas_masivo._ahora()})


# ---------------------------------------------------------------- consultas y descargas: registros generados

GESTION_CONSULTAS = BASE + "libros/rvierce/gestionconsultas/web/"
DES_TIPO_REGISTRO = {"3": "Registro RVIE", "4": "Ajustes Posteriores RVIE"}


def _registros_libro(num_ruc, per_ini, per_fin, razon):
    """Registros generados del RVIE en el rango: el RVIE de cada periodo (tipo 3) y cada ajuste posterior recibido
    despues (tipo 4, con su numero de ajuste), como RegistroRVIE."""
    salida = []
    for r in sorted(registros_rvie(num_ruc).values(), key=lambda r: r["perTributario"]):
        per = r["perTributario"]
        if not (per_ini or "000000") <= per <= (per_fin or "999999"):
            continue
        fecha = _fecha_fila(r["fecGeneracion"][:10])
        salida.append({"perTributario": per, "numRuc": num_ruc, "nomRazonSocial": razon, "codTipoRegistro": "3",
                       "desTipoRegistro": DES_TIPO_REGISTRO["3"], "codEstadoRegistro": "2", "codCar": "",
                       "fecTransaccion": fecha.strftime("%d/%m/%Y") if fecha else "", "numAjustePosterior": ""})
        for i, (num, t) in enumerate(_ajustes_recibidos(num_ruc, per), 1):
            fecha = _fecha_fila(_iso(t.get("fecCargaImportacion", ""))[:10])
            salida.append({"perTributario": per, "numRuc": num_ruc, "nomRazonSocial": razon, "codTipoRegistro": "4",
                           "desTipoRegistro": DES_TIPO_REGISTRO["4"], "codEstadoRegistro": "2", "codCar": "",
                           "fecTransaccion": fecha.strftime("%d/%m/%Y") if fecha else "", "numAjustePosterior": str(i)})
    return salida


@ruta("GET", SIRE, GESTION_CONSULTAS + "registrolibro/consultarlibro")
def consultar_libro(pet):
    """Registros generados del RVIE del rango de periodos -> ResponseConsultarRegistroRVIE. Otro libro queda para el RCE."""
    if (pet.query.get("codLibro") or "")[:2] != LIBRO[:2]:
        return None
    registros = _registros_libro(_ruc(pet), pet.query.get("perInicio"), pet.query.get("perFin"), _razon(pet))
    pagina, paginacion = _pagina(pet, registros, 20)
    return Respuesta.json({"registros": pagina, "paginacion": paginacion})


def _registro_descarga(num_ruc, razon, per, f):
    """Fila como DescargaRVIE.Registro / DescargaConsolidada.Registro."""
    r = {"codSituacion": "1", "nomRazonSocial": razon, "perTributario": per, "codCar": _car(num_ruc, f),
         "fecEmision": f.get("fecha", ""), "fecVencPag": f.get("fechaVenc", ""), "codTipoCDP": f.get("tipo", ""),
         "numSerieCDP": f.get("serie", ""), "numCDP": str(f.get("numero", "")), "numCDPRangoFinal": f.get("numeroFinal", ""),
         "codTipoDocIdentidad": f.get("tipoDoc", ""), "numDocIdentidad": f.get("numDoc", ""),
         "nomRazonSocialCliente": f.get("nombre", ""), "codMoneda": f.get("moneda") or "PEN",
         "mtoTipoCambio": float(_numero(f.get("tipoCambio")) or 1), "documentoMod": _mod(f),
         "codTipoMotivoNota": f.get("motivoNota", ""), "codEstadoComprobante": "1", "indTipoOperacion": "01",
         "numRuc": num_ruc}
    r.update({n: float(_monto(f, c)) for c, n, _ in MONTOS})
    return r


@ruta("GET", SIRE, GESTION_CONSULTAS + "comprobantes/{per}/consultarvie")
def descarga_rvie(pet):
    """Comprobantes del RVIE generado del periodo -> DescargaRVIE."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    pagina, paginacion = _pagina(pet, _filas(num_ruc, per, "registro"))
    razon = _razon(pet)
    return Respuesta.json({"registros": [_registro_descarga(num_ruc, razon, per, f) for f in pagina], "paginacion": paginacion})


def _consolidado_periodo(num_ruc, per):
    """RVIE generado del periodo con sus ajustes posteriores: el comprobante ajustado toma los datos del ajuste (mismo
    CAR); los demas del ajuste se agregan."""
    filas = _con_car(num_ruc, _filas(num_ruc, per, "registro"))
    filas.update(_con_car(num_ruc, _filas_ajustes(num_ruc, per)))
    return list(filas.values())


@ruta("GET", SIRE, GESTION_CONSULTAS + "ajustesposteriores/{per}/consolidadorvie")
def descarga_consolidado(pet):
    """RVIE del periodo consolidado con sus ajustes posteriores -> DescargaConsolidada."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    pagina, paginacion = _pagina(pet, _consolidado_periodo(num_ruc, per))
    razon = _razon(pet)
    registros = [{k: v for k, v in _registro_descarga(num_ruc, razon, per, f).items() if k != "codSituacion"} for f in pagina]
    return Respuesta.json({"registros": registros, "paginacion": paginacion})


@ruta("GET", SIRE, GESTION_CONSULTAS + "ajustesposteriores/{per}/consultarvie")
def descarga_ajustes(pet):
    """Comprobantes de los ajustes posteriores del periodo -> AjustePosteriorLibro (numAjustePosterior: orden del envio)."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    numeros = {num: str(i) for i, (num, _) in enumerate(_ajustes_recibidos(num_ruc, per), 1)}
    pagina, paginacion = _pagina(pet, _filas_ajustes(num_ruc, per))
    razon = _razon(pet)
    registros = []
    for f in pagina:
        m = f.get("modificado") or {}
        r = {k: v for k, v in _registro_descarga(num_ruc, razon, per, f).items() if k in (
            "perTributario", "codCar", "fecEmision", "fecVencPag", "codTipoCDP", "numSerieCDP", "numCDP", "numCDPRangoFinal",
            "codTipoDocIdentidad", "numDocIdentidad", "nomRazonSocialCliente", "codMoneda", "mtoTipoCambio", "nomRazonSocial",
            "codEstadoComprobante", "indTipoOperacion") or k.startswith("mto")}
        fecha_mod = _fecha_fila(m.get("fecha"))
        r.update(codTipoCarga="2", numAjustePosterior=numeros.get(f.get("numTicket"), ""), codAjustePosterior=f.get("numTicket", ""),
                 indTipoAjustePosterior="1", codEstado="1",
                 documentoMod={"fecEmisionMod": fecha_mod.isoformat() if fecha_mod else None, "codTipoCDPMod": m.get("tipo", ""),
                               "numSerieCDPMod": m.get("serie", ""), "numCDPMod": str(m.get("numero", ""))} if m.get("tipo") else None)
        registros.append(r)
    return Respuesta.json({"registros": registros, "paginacion": paginacion})


# Reportes de los registros generados (ticket con su archivo): codProceso -> (prefijo, filas del periodo)
REPORTES_REGISTRO = {"18": ("AjustesPosterioresIndividual", lambda r, p: _filas_ajustes(r, p)),
                     "19": ("AjustesPosterioresConsolidado", _consolidado_periodo),
                     "22": ("RegistroConsolidado", _consolidado_periodo),
                     "23": ("RegistroRVIE", lambda r, p: _filas(r, p, "registro"))}


def _reporte_generado(num_ruc, per, cod_proceso):
    """Ticket de un reporte del periodo y proceso ya generado, o None."""
    for num, t in sorted(_tickets_ruc(num_ruc).items(), reverse=True):
        if t.get("tipo") == "exportacion" and t.get("perTributario") == per and t.get("codProceso") == cod_proceso:
            return num
    return None


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionprocesosmasivos/web/masivo/{per}/estadohabilitado")
def reporte_habilitado(pet):
    """{codHabilitado}: "0" si el reporte del periodo y proceso ya se genero (se descarga del ticket), "1" si no."""
    generado = _reporte_generado(_ruc(pet), pet.params["per"], pet.query.get("codProceso", ""))
    return Respuesta.json({"codHabilitado": "0" if generado else "1", "numTicket": generado or ""})


def _reporte_registro(pet, per, cod_proceso):
    if cod_proceso not in REPORTES_REGISTRO:
        return _error422(42213, "Proceso de reporte no valido: %s" % cod_proceso)
    num_ruc = _ruc(pet)
    prefijo, filas = REPORTES_REGISTRO[cod_proceso]
    ticket = _exportar(pet, per, cod_proceso, prefijo, _texto_filas(num_ruc, per, filas(num_ruc, per), _es_csv(pet)), _es_csv(pet))
    return Respuesta.json({"numTicket": ticket})


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionlibro/web/registroslibros/descarga")
def registro_descarga(pet):
    """Reporte del RVIE generado del periodo (codProceso 23) o consolidado (22) -> {numTicket}."""
    return _reporte_registro(pet, str(pet.query.get("perTributario", "")), pet.query.get("codProceso", ""))


@ruta("GET", SIRE, AJUSTES_POSTERIORES + "{per}/descarga")
def ajustes_descarga(pet):
    """Reporte de los ajustes posteriores del periodo, individual (codProceso 18) o consolidado con el RVIE (19) ->
    {numTicket}."""
    return _reporte_registro(pet, str(pet.query.get("perPeriodoTributario") or pet.params["per"]), pet.query.get("codProceso", ""))


# ---------------------------------------------------------------- reporte de inconsistencias de los registros generados

@ruta("GET", SIRE, BASE + "libros/rvie/inconsistencias/web/inconsistenciaslibros/lista")
def inconsistencias_registros(pet):
    """Un reporte de inconsistencias por RVIE generado del rango de periodos -> RegistroInconsistencias; su archivo (exporta)
    lista las lineas que el sustituto no pudo leer de los archivos recibidos para el periodo."""
    num_ruc, q = _ruc(pet), pet.query
    registros = []
    for r in sorted(registros_rvie(num_ruc).values(), key=lambda r: r["perTributario"]):
        per = r["perTributario"]
        if not (q.get("perIni") or "000000") <= per <= (q.get("perFin") or "999999"):
            continue
        registros.append({"perPeriodoTributario": per, "descPeriodoTributario": per[4:] + "/" + per[:4], "codTipoRegistro": "3",
                          "descTipoReporte": "Reporte de inconsistencias del RVIE", "fecGeneracion": r["fecGeneracion"],
                          "codRegistroLibro": r["numTicket"], "numTicket": r["numTicket"],
                          "nomArchivoInconsistencias": "Inconsistencias_%s_%s.txt" % (num_ruc, per)})
    pagina, paginacion = _pagina(pet, registros, 20)
    return Respuesta.json({"registros": pagina, "paginacion": paginacion})


@ruta("GET", SIRE, BASE + "libros/rvie/inconsistencias/web/inconsistencia/{codRegistro}/exporta")
def inconsistencias_registro_exportar(pet):
    """Archivo del reporte de inconsistencias de un RVIE generado (codRegistroLibro: su ticket) -> Ticket."""
    num_ruc = _ruc(pet)
    r = next((r for r in registros_rvie(num_ruc).values() if r["numTicket"] == pet.params["codRegistro"]), None)
    if r is None:
        return _error422(42214, "No existe el registro %s" % pet.params["codRegistro"])
    per = r["perTributario"]
    lineas = ["Ticket|Archivo|Linea|Motivo|Contenido"] + ["|".join([n, t.get("nomArchivoImportacion", ""), str(e.get("numRegistro")),
                                                                     e.get("motivo", ""), (e.get("linea") or "").replace("|", " ")])
                                                           for n, t, e in _errores_periodo(num_ruc, per)]
    ticket = _exportar(pet, per, "30", "InconsistenciasRVIE", "\r\n".join(lineas) + "\r\n", False)
    return Respuesta.json({"numTicket": ticket, "fecSistema": rutas_masivo._ahora()})


# ---------------------------------------------------------------- descarga CAR

# clase de filas del CAR por fase del periodo, como las elige el formulario en modo local (DescargaCARServiceImpl)
CLASE_CAR = {"1": "propuesta", "2": "preliminar", "4": "registro", "5": "registro"}


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionlibro/web/comprobanteslibros/{per}/reportecar")
def descarga_car(pet):
    """CAR de los comprobantes del periodo en su fase (propuesta, preliminar o registro) -> Ticket con el archivo
    (RUC|tipo|serie|numero|CAR). Otro libro queda para el RCE."""
    if not _es_rvie(pet):
        return None
    num_ruc, per = _ruc(pet), pet.params["per"]
    fase = fase_libro(num_ruc, per)
    filas = _filas(num_ruc, per, CLASE_CAR.get(fase, "propuesta"))
    lineas = ["RUC|Tipo de comprobante|Serie|Numero|CAR"] + ["|".join([num_ruc, f.get("tipo", ""), f.get("serie", ""),
                                                                      str(f.get("numero", "")), _car(num_ruc, f)]) for f in filas]
    ticket = _exportar(pet, per, "15", "CAR", "\r\n".join(lineas) + "\r\n", False)
    return Respuesta.json({"numTicket": ticket, "fecSistema": rutas_masivo._ahora()})


# ---------------------------------------------------------------- reportes de exportadores

@ruta("GET", SIRE, BASE + "libros/rvierce/gestionlibro/web/exportadores/lista")
def exportadores_lista(pet):
    """Un reporte de exportadores por RVIE generado del rango -> ReportesExportadoresRVIE."""
    num_ruc, q = _ruc(pet), pet.query
    registros = [{"codRegistroLibro": LIBRO, "codTipoRegistro": "3", "descTipoReporte": "Reporte de exportadores",
                  "descTributario": r["perTributario"][4:] + "/" + r["perTributario"][:4], "fecGeneracion": r["fecGeneracion"][:10],
                  "perTributario": r["perTributario"]}
                 for r in sorted(registros_rvie(num_ruc).values(), key=lambda r: r["perTributario"])
                 if (q.get("perIni") or "000000") <= r["perTributario"] <= (q.get("perFin") or "999999")]
    pagina, paginacion = _pagina(pet, registros)
    return Respuesta.json({"registros": pagina, "paginacion": paginacion})


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionlibro/web/exportadores/reporte")
def exportadores_reporte(pet):
    """Archivo del reporte de exportadores del periodo: los comprobantes del RVIE generado con valor facturado de
    exportacion (content-disposition: attachment; filename=...)."""
    num_ruc, per = _ruc(pet), str(pet.query.get("perTributario", ""))
    filas = [f for f in _filas(num_ruc, per, "registro") if _monto(f, "exportacion") != 0]
    lineas = ["Tipo cdp|Serie cdp|Numero cdp|Fecha cdp|Cliente|Valor facturado de exportacion|Moneda|T.C."]
    lineas += ["|".join([f.get("tipo", ""), f.get("serie", ""), str(f.get("numero", "")), f.get("fecha", ""), f.get("nombre", ""),
                         "%.2f" % _monto(f, "exportacion"), f.get("moneda") or "PEN", str(f.get("tipoCambio", ""))]) for f in filas]
    nombre = "Exportadores_%s_%s.txt" % (num_ruc, per)
    return Respuesta(200, ("\r\n".join(lineas) + "\r\n").encode("utf-8"), "application/octet-stream",
                     {"content-disposition": "attachment; filename=" + nombre})
