"""Sustituto (stand-in) de los servicios de api-sire que llama el servicio local masivo (masivo.ws.client
ClienteRest / OperacionesRest, TusClientRVIImpl y ClienteTusRceRest), base /v1/contribuyente/migeigv/. El RUC es el
del token; el estado (subidas, tickets, resumenes) se guarda en <run>/masivo/estado.json y los archivos subidos en
<run>/masivo/subidas/. Semilla: masivo.json (propuesta RCE que el servidor tiene para cada RUC: defecto o por RUC).

Subidas tus 1.0.0 (TusClient / TusUploader del cliente; PATCH llega como POST con X-HTTP-Method-Override: PATCH):
- POST libros/rvierce/receptorpropuesta/web/propuesta/upload   (endPointTus que el integrador registra; RVIE)
- POST libros/rvierce/receptordesktop/comprobanteslibros/upload (fijo en ClienteTusRceRest; RCE)
- POST libros/rvierce/receptorpreliminar/web/preliminar/upload  (ClienteRestRCE.cargaPreliminar; RVIE y RCE)
       Upload-Length y Upload-Metadata (clave base64, ...) -> 201, Location .../upload/{id}
- HEAD .../upload/{id} -> Upload-Offset, Upload-Length
- POST|PATCH .../upload/{id} con Upload-Offset: agrega el bloque -> 204 con el nuevo Upload-Offset; en la subida RCE,
       el bloque que completa el archivo responde 200 con el numero de ticket en el cuerpo (lo lee ClienteTusRceRest) y
       registra el envio (metadata numRuc, perTributario, codProceso, codLibro, numTicket, nomArchivoImportacion).
       En la subida a receptorpropuesta o receptorpreliminar de un archivo del formulario (metadata con codLibro, sin
       "type"), el bloque que lo completa responde 200 con el ticket de la importacion: sus lineas pasan al importador
       del libro (metadata "receptor": "propuesta" o "preliminar")
       (estado.importador; 140000 en rutas_rvie.py), que las deja como filas del periodo (estado.filas_periodo); las
       lineas con error quedan en un archivo del ticket (guardar_archivo_ticket: <ticket>_errores.txt).
- GET  libros/rvierce/receptorpropuesta/web/propuesta/{per}/valida/importacion (y receptorpreliminar/web/preliminar/{per}/...)
       ?codLibro&codProceso&nomArchivoImportacion
       -> {}; 422 si el nombre del archivo no lleva el RUC de la sesion y el anio del periodo.
Gestion de procesos masivos (libros/rvierce/gestionprocesosmasivos/web/masivo/):
- POST tus/aceptarpropuesta, tus/cargapreliminar ?numRuc&periodoTributario&idTus&fileName&numTicket
       registra la carga de una subida completa del RUC del token (ticket terminado, 06; sin subida, ticket reservado
       01) -> Ticket {numTicket, fecSistema}; 422 si la subida no existe, esta incompleta o es de otro RUC.
- GET  archivoreporte ?nomArchivoReporte -> el archivo subido por el RUC con el ticket de ese nombre (nombre_subida).
- POST {per}/estadoticket ?numTicket&codProceso&codEstadoProceso -> {msg}; guarda el estado del ticket.
- PUT  libros/rvierce/recalcularresumen/web/resumencomprobante/{per}/actualizarresumen ?codLibro&codTipoResumen,
       cuerpo MontoConsolidadoResponse -> {msg}; guarda el resumen recibido.
Descarga personalizada RCE (tickets "personalizado" de libro 080000 que da de alta rutas_rce.py en este estado; su estado
(consultaestadotickets) lo atiende rutas_rvie.py, igual que los tickets RVIE y sus archivos):
- GET  libros/rce/gestionpersonalizado/desktop/personalizado/listarfragmentos ?numTicket -> {archivoReporte:
       [{nomArchivoReporte}]}: un fragmento de propuesta "<ruc>_<per>_<ticket>_propuestas_080000_0_<C|D>_1.zip"
       (el servicio lee el tipo de fragmento y su numero de las partes 6 y 8 del nombre); 404 si el ticket no es del RUC.
- GET  libros/rce/gestionpersonalizado/desktop/personalizado/descargarpersonalizado ?codTipoArchivoReporte
       &nomArchivoReporte (o nomArchivo, el formulario)&codLibro&codProceso -> zip con el txt del fragmento: por comprobante de la semilla (masivo.json
       "propuestaRce", defecto o por RUC; "propuestaRcePorPeriodo" para un periodo, con "tc" por comprobante), "msgOriginal#<101 campos del original>#|<103 campos de la propuesta>" (formato
       que lee PersonalizadoFilesUtil.parseLinePropuesta; fechas yyyy-MM-dd, tasa IGV como fraccion).
"""

import base64
import datetime
import io
import json
import logging
import os
import threading
import uuid
import zipfile

import estado
from base import DIR, SIRE, Respuesta, leer_semilla, ruta

LOG = logging.getLogger("masivo")
BASE = "/v1/contribuyente/migeigv/"
MASIVO = BASE + "libros/rvierce/gestionprocesosmasivos/web/masivo/"
TUS_RVIE = BASE + "libros/rvierce/receptorpropuesta/web/propuesta/upload"
TUS_RCE = BASE + "libros/rvierce/receptordesktop/comprobanteslibros/upload"
TUS_PRELIMINAR = BASE + "libros/rvierce/receptorpreliminar/web/preliminar/upload"
_bloqueo = threading.RLock()


def _carpeta():
    run = os.path.dirname(estado._archivo) if estado._archivo else os.path.join(DIR, "run")
    carpeta = os.path.join(run, "masivo")
    os.makedirs(os.path.join(carpeta, "subidas"), exist_ok=True)
    return carpeta


def _leer():
    ruta_estado = os.path.join(_carpeta(), "estado.json")
    if os.path.exists(ruta_estado):
        with open(ruta_estado, encoding="utf-8") as f:
            datos = json.load(f)
    else:
        datos = {}
    for k in ("subidas", "tickets", "resumenes"):
        datos.setdefault(k, {} if k != "resumenes" else [])
    return datos


def _guardar(datos):
    ruta_estado = os.path.join(_carpeta(), "estado.json")
    with open(ruta_estado + ".tmp", "w", encoding="utf-8") as f:
        json.dump(datos, f, indent=1, ensure_ascii=False)
    os.replace(ruta_estado + ".tmp", ruta_estado)


def _ruc(pet):
    return (pet.usuario or {}).get("userdata", {}).get("numRUC", "")


def _ahora():
    return datetime.datetime.now().strftime("%d/%m/%Y %H:%M:%S")


def _nuevo_ticket(datos):
    anio = datetime.date.today().year
    n = 1 + sum(1 for t in datos["tickets"] if t.startswith(str(anio) + "99"))
    return "%d99%08d" % (anio, n)


# ---------------------------------------------------------------- subidas tus

def _metadata(texto):
    meta = {}
    for par in (texto or "").split(","):
        par = par.strip()
        if not par:
            continue
        clave, _, valor = par.partition(" ")
        try:
            meta[clave] = base64.b64decode(valor).decode("utf-8") if valor else ""
        except ValueError:
            meta[clave] = valor
    return meta


def _crear_subida(pet, tipo):
    try:
        largo = int(pet.cabeceras.get("Upload-Length", ""))
    except ValueError:
        return Respuesta.error(400, "Upload-Length obligatorio")
    meta = _metadata(pet.cabeceras.get("Upload-Metadata"))
    ident = uuid.uuid4().hex
    with _bloqueo:
        datos = _leer()
        datos["subidas"][ident] = {"tipo": tipo, "numRucToken": _ruc(pet), "largo": largo, "offset": 0,
                                   "metadata": meta, "fecCreacion": _ahora()}
        _guardar(datos)
    open(os.path.join(_carpeta(), "subidas", ident), "wb").close()
    LOG.info("tus %s: subida %s de %d bytes, metadata %s", tipo, ident, largo, meta)
    return Respuesta(201, b"", "text/plain", {"Location": pet.base_sire + pet.ruta.rstrip("/") + "/" + ident,
                                               "Tus-Resumable": "1.0.0"})


def _estado_subida(pet):
    with _bloqueo:
        s = _leer()["subidas"].get(pet.params["id"])
    if not s:
        return Respuesta.error(404, "Subida no encontrada")
    return Respuesta(200, b"", "text/plain", {"Upload-Offset": str(s["offset"]), "Upload-Length": str(s["largo"]),
                                               "Tus-Resumable": "1.0.0", "Cache-Control": "no-store"})


def _bloque(pet):
    if pet.metodo == "POST" and pet.cabeceras.get("X-HTTP-Method-Override", "").upper() != "PATCH":
        return Respuesta.error(405, "Se espera PATCH (X-HTTP-Method-Override)")
    ident = pet.params["id"]
    with _bloqueo:
        datos = _leer()
        s = datos["subidas"].get(ident)
        if not s:
            return Respuesta.error(404, "Subida no encontrada")
        if s["numRucToken"] != _ruc(pet):
            return Respuesta.error(403, "La subida es de otro contribuyente")
        try:
            offset = int(pet.cabeceras.get("Upload-Offset", ""))
        except ValueError:
            return Respuesta.error(400, "Upload-Offset obligatorio")
        if offset != s["offset"]:
            return Respuesta(409, b"", "text/plain", {"Upload-Offset": str(s["offset"]), "Tus-Resumable": "1.0.0"})
        with open(os.path.join(_carpeta(), "subidas", ident), "ab") as f:
            f.write(pet.cuerpo)
        s["offset"] = offset + len(pet.cuerpo)
        completa = s["offset"] >= s["largo"]
        cuerpo = b""
        if completa and s["tipo"] == "RCE" and not s.get("numTicket"):
            meta = s["metadata"]
            ticket = _nuevo_ticket(datos)
            s["numTicket"] = ticket
            datos["tickets"][ticket] = {"tipo": "envio", "numRuc": meta.get("numRuc") or s["numRucToken"],
                                        "perTributario": meta.get("perTributario", ""), "codLibro": meta.get("codLibro", ""),
                                        "codProceso": meta.get("codProceso", ""), "codEstadoProceso": "06",
                                        "numTicketCliente": meta.get("numTicket", ""), "idTus": ident,
                                        "nomArchivoImportacion": meta.get("nomArchivoImportacion") or meta.get("filename", ""),
                                        "fecCargaImportacion": _ahora()}
            if meta.get("numTicket") in datos["tickets"]:  # el envio completo queda procesado (06), y su ticket emitido
                datos["tickets"][meta["numTicket"]].update(codEstadoProceso="06", fecModificacion=_ahora())
            cuerpo = ticket.encode("ascii")
            LOG.info("envio RCE %s recibido: ticket %s", meta.get("nomArchivoImportacion"), ticket)
        elif completa and s["tipo"] in ("RVIE", "PRELIMINAR") and s["metadata"].get("codLibro") and not s.get("numTicket"):
            cuerpo = _importar_propuesta(datos, ident, s).encode("ascii")
        _guardar(datos)
    return Respuesta(200 if cuerpo else 204, cuerpo, "text/plain",
                     {"Upload-Offset": str(s["offset"]), "Tus-Resumable": "1.0.0"})


def _lineas_zip(ruta_zip):
    """Lineas no vacias de los .txt del zip (UTF-8, o ISO-8859-1 si no lo es); [] si no es un zip."""
    if not zipfile.is_zipfile(ruta_zip):
        return []
    lineas = []
    with zipfile.ZipFile(ruta_zip) as z:
        for n in z.namelist():
            if n.lower().endswith(".txt"):
                crudo = z.read(n)
                try:
                    texto = crudo.decode("utf-8")
                except UnicodeDecodeError:
                    texto = crudo.decode("iso-8859-1")
                lineas += [l.rstrip("\r") for l in texto.split("\n") if l.strip()]
    return lineas


def guardar_archivo_ticket(ticket, nombre, contenido):
    """Guarda un archivo del ticket (reporte de una exportacion o de errores) en <run>/masivo/archivos/<ticket>/."""
    carpeta = os.path.join(_carpeta(), "archivos", ticket)
    os.makedirs(carpeta, exist_ok=True)
    with open(os.path.join(carpeta, os.path.basename(nombre)), "wb") as f:
        f.write(contenido.encode("utf-8") if isinstance(contenido, str) else contenido)


def leer_archivo_ticket(ticket, nombre):
    """Contenido (bytes) de un archivo guardado del ticket, o None."""
    ruta_archivo = os.path.join(_carpeta(), "archivos", os.path.basename(ticket), os.path.basename(nombre))
    if not os.path.isfile(ruta_archivo):
        return None
    with open(ruta_archivo, "rb") as f:
        return f.read()


def _importar_propuesta(datos, ident, s):
    """Subida completa de un archivo del formulario a receptorpropuesta (metadata con codLibro; ClienteRest y
    ClienteRestRCE.cargaPropuesta): emite el ticket de la importacion y entrega las lineas de sus .txt al importador
    del libro (estado.importador), que las deja como filas del periodo. Devuelve el numero de ticket, que el cliente
    lee del cuerpo de la respuesta al ultimo bloque."""
    meta = s["metadata"]
    ticket = _nuevo_ticket(datos)
    s["numTicket"] = ticket
    t = {"tipo": "importacion", "numRuc": meta.get("numRuc") or s["numRucToken"], "perTributario": meta.get("perTributario", ""),
         "codLibro": meta.get("codLibro", ""), "codProceso": meta.get("codProceso", ""), "codEstadoProceso": "02",
         "codOrigenEnvio": meta.get("codOrigenEnvio", ""), "idTus": ident, "fecCargaImportacion": _ahora(),
         "nomArchivoImportacion": meta.get("nomArchivoImportacion") or meta.get("filename", "")}
    datos["tickets"][ticket] = t
    importador = estado.importador_de(t["codLibro"])
    lineas = _lineas_zip(os.path.join(_carpeta(), "subidas", ident))
    if importador is None:
        detalle = {"cntCPInformados": len(lineas), "cntFilasvalidada": 0, "cntCPError": len(lineas)}
        LOG.warning("importacion %s: ningun importador para el libro %s", ticket, t["codLibro"])
    else:
        detalle = importador(t["numRuc"], t["perTributario"],
                             dict(meta, numTicket=ticket, receptor="preliminar" if s["tipo"] == "PRELIMINAR" else "propuesta"),
                             lineas)
    t.update(detalle)
    t["codEstadoProceso"] = "03" if detalle.get("cntCPError") else "04"
    if detalle.get("errores"):  # el reporte de las lineas con error, que el cliente descarga del ticket
        guardar_archivo_ticket(ticket, "%s_errores.txt" % ticket, "".join(
            "Linea %s: %s | %s\r\n" % (e.get("numRegistro"), e.get("motivo"), e.get("linea")) for e in detalle["errores"]))
        t["archivos"] = ["%s_errores.txt" % ticket]
    t["fecModificacion"] = _ahora()
    LOG.info("importacion %s del libro %s, %s: ticket %s %s", t["nomArchivoImportacion"], t["codLibro"], t["perTributario"],
             ticket, detalle)
    return ticket


@ruta("GET", SIRE, BASE + "libros/rvierce/receptorpropuesta/web/propuesta/{per}/valida/importacion")
@ruta("GET", SIRE, BASE + "libros/rvierce/receptorpreliminar/web/preliminar/{per}/valida/importacion")
def valida_importacion_propuesta(pet):
    """Antes de la subida (ClienteRestRCE.cargaPropuesta y cargaPreliminar): {} si el nombre del archivo lleva el RUC de
    la sesion y el anio del periodo de la ruta; 422 si no."""
    q, per = pet.query, pet.params["per"]
    nombre = q.get("nomArchivoImportacion", "")
    if not nombre or not q.get("codLibro"):
        return Respuesta.error(422, "Parametros obligatorios: nomArchivoImportacion, codLibro", ["Parametros obligatorios"])
    if _ruc(pet) not in nombre or per[:4] not in nombre:
        msg = "El nombre del archivo %s no corresponde al RUC %s o al periodo %s" % (nombre, _ruc(pet), per)
        return Respuesta.error(422, msg, [msg])
    return Respuesta.json({})


for _base, _tipo in ((TUS_RVIE, "RVIE"), (TUS_RCE, "RCE"), (TUS_PRELIMINAR, "PRELIMINAR")):
    ruta("POST", SIRE, _base)(lambda pet, _t=_tipo: _crear_subida(pet, _t))
    ruta("HEAD", SIRE, _base + "/{id}")(_estado_subida)
    ruta("POST", SIRE, _base + "/{id}")(_bloque)
    ruta("PATCH", SIRE, _base + "/{id}")(_bloque)


# ---------------------------------------------------------------- registro de cargas y estado de tickets

def _registrar_carga(pet, proceso):
    q = pet.query
    if not q.get("idTus") and not q.get("fileName") and q.get("numRuc") and q.get("periodoTributario"):
        # Reserva (el formulario en modo local): el ticket se da antes de que el servicio masivo suba el zip.
        if q["numRuc"] != _ruc(pet):
            return Respuesta.error(422, "La carga no corresponde al RUC de la sesion", ["RUC no corresponde"])
        with _bloqueo:
            datos = _leer()
            ticket = _nuevo_ticket(datos)
            datos["tickets"][ticket] = {"tipo": proceso, "numRuc": q["numRuc"], "perTributario": q["periodoTributario"],
                                        "codLibro": "140000", "codProceso": "108" if proceso == "aceptarpropuesta" else "109",
                                        "codEstadoProceso": "01", "fecCargaImportacion": _ahora()}
            _guardar(datos)
        return Respuesta.json({"numTicket": ticket, "fecSistema": _ahora()})
    faltan = [p for p in ("numRuc", "periodoTributario", "idTus", "fileName") if not q.get(p)]
    if faltan:
        return Respuesta.error(422, "Parametros obligatorios: " + ", ".join(faltan), faltan)
    with _bloqueo:
        datos = _leer()
        s = datos["subidas"].get(q["idTus"])
        if not s or s["offset"] < s["largo"]:
            return Respuesta.error(422, "La subida %s no existe o esta incompleta" % q["idTus"], ["Subida no encontrada"])
        if q["numRuc"] != _ruc(pet) or s["numRucToken"] != _ruc(pet):
            return Respuesta.error(422, "La carga no corresponde al RUC de la sesion", ["RUC no corresponde"])
        ruta_zip = os.path.join(_carpeta(), "subidas", q["idTus"])
        if not zipfile.is_zipfile(ruta_zip):
            return Respuesta.error(422, "El archivo subido no es un zip", ["Archivo no valido"])
        with zipfile.ZipFile(ruta_zip) as z:
            contenido = z.namelist()
        reservado = datos["tickets"].get(q.get("numTicket", ""))
        ticket = q["numTicket"] if reservado and reservado.get("tipo") == proceso and reservado.get("numRuc") == q["numRuc"] \
            and not reservado.get("idTus") else _nuevo_ticket(datos)
        datos["tickets"][ticket] = {"tipo": proceso, "numRuc": q["numRuc"], "perTributario": q["periodoTributario"],
                                    "codLibro": "140000", "codProceso": "108" if proceso == "aceptarpropuesta" else "109",
                                    "codEstadoProceso": "06", "numTicketCliente": q.get("numTicket", ""), "idTus": q["idTus"],
                                    "nomArchivoImportacion": q["fileName"], "archivos": contenido,
                                    "fecCargaImportacion": _ahora()}
        _guardar(datos)
    LOG.info("%s %s %s: ticket %s (%d archivos)", proceso, q["numRuc"], q["periodoTributario"], ticket, len(contenido))
    return Respuesta.json({"numTicket": ticket, "fecSistema": _ahora()})


@ruta("POST", SIRE, MASIVO + "tus/aceptarpropuesta")
def aceptar_propuesta(pet):
    return _registrar_carga(pet, "aceptarpropuesta")


@ruta("POST", SIRE, MASIVO + "tus/cargapreliminar")
def carga_preliminar(pet):
    return _registrar_carga(pet, "cargapreliminar")


def nombre_subida(num, t):
    """Nombre con el que el formulario RVIE lista y pide el archivo subido con el ticket: el del archivo y, tras un guion,
    el ticket (dos subidas pueden llevar el mismo nombre; el cliente guarda la descarga con el nombre hasta el ultimo guion)."""
    return "%s-%s" % (t.get("nomArchivoImportacion", ""), num)


@ruta("GET", SIRE, MASIVO + "archivoreporte")
def archivo_recibido(pet):
    """?nomArchivoReporte: el archivo que el cliente subio con el ticket de ese nombre (nombre_subida de una subida del RUC,
    p.ej. el zip de un reemplazo o de un ajuste posterior). Otro nombre queda para las rutas de rutas_rce.py y
    rutas_rvie.py (los archivos que el sustituto hizo para el ticket)."""
    nombre = pet.query.get("nomArchivoReporte", "")
    with _bloqueo:
        tickets = _leer()["tickets"]
    for num, t in tickets.items():
        ruta_zip = os.path.join(_carpeta(), "subidas", t.get("idTus") or "-")
        if t.get("numRuc") == _ruc(pet) and nombre_subida(num, t) == nombre and os.path.isfile(ruta_zip):
            with open(ruta_zip, "rb") as f:
                return Respuesta(200, f.read(), "application/octet-stream", {"content-disposition": nombre})
    return None


@ruta("POST", SIRE, MASIVO + "{per}/estadoticket")
def actualizar_estado_ticket(pet):
    q = pet.query
    if not q.get("numTicket") or not q.get("codEstadoProceso"):
        return Respuesta.error(422, "Parametros obligatorios: numTicket, codEstadoProceso", ["Parametros obligatorios"])
    with _bloqueo:
        datos = _leer()
        t = datos["tickets"].setdefault(q["numTicket"], {"tipo": "cliente", "numRuc": _ruc(pet),
                                                         "perTributario": pet.params["per"]})
        t.update(codProceso=q.get("codProceso", t.get("codProceso", "")), codEstadoProceso=q["codEstadoProceso"],
                 fecModificacion=_ahora())
        _guardar(datos)
    return Respuesta.json({"msg": "Estado del ticket %s actualizado a %s" % (q["numTicket"], q["codEstadoProceso"])})


@ruta("PUT", SIRE, BASE + "libros/rvierce/recalcularresumen/web/resumencomprobante/{per}/actualizarresumen")
def actualizar_resumen(pet):
    try:
        cuerpo = pet.json() or {}
    except ValueError:
        return Respuesta.error(422, "Cuerpo JSON invalido", ["Cuerpo JSON invalido"])
    with _bloqueo:
        datos = _leer()
        datos["resumenes"].append({"numRuc": _ruc(pet), "perTributario": pet.params["per"],
                                   "codLibro": pet.query.get("codLibro"), "codTipoResumen": pet.query.get("codTipoResumen"),
                                   "resumen": cuerpo, "fecRegistro": _ahora()})
        _guardar(datos)
    return Respuesta.json({"msg": "Resumen actualizado"})


# ---------------------------------------------------------------- descarga personalizada RCE: fragmentos

PERSONALIZADO_RCE = BASE + "libros/rce/gestionpersonalizado/desktop/personalizado/"


def _ticket_rce(pet, num):
    with _bloqueo:
        t = _leer()["tickets"].get(num)
    if not t or t.get("tipo") != "personalizado" or t.get("codLibro") != "080000" or t.get("numRuc") != _ruc(pet):
        return None
    return t


def _fragmentos_rce(num_ruc, num, t):
    import rutas_rce  # fragmentos del registro generado (fase 6), de lo que el cliente envio
    return ["%s_%s_%s_propuestas_080000_0_%s_1.zip" % (num_ruc, t.get("perTributario", ""), num, t.get("tipoDescarga", "C"))] \
        + rutas_rce.fragmentos_registro(num_ruc, t.get("perTributario", ""), num, t.get("tipoDescarga", "C"))


def _propuesta_rce(num_ruc, per, num):
    """Lineas del fragmento de propuesta: parte original (msgOriginal#, 101 campos) y propuesta actual (103 campos)."""
    semilla = leer_semilla("masivo.json", {})
    docs = (semilla.get("contribuyentes", {}).get(num_ruc) or semilla.get("defecto", {})).get("propuestaRce", [])
    docs = semilla.get("propuestaRcePorPeriodo", {}).get(per, docs)
    lineas = []
    for i, c in enumerate(docs, 1):
        fecha = "%s-%s-%02d" % (per[:4], per[4:], min(int(c.get("dia", 1)), 28))
        car = "%s%s%s%010d" % (c["numDoc"], c["tipo"], c["serie"], int(c["numero"]))
        m = lambda k: "%.2f" % float(c.get(k, 0) or 0)  # noqa: E731
        ori = [""] * 101
        for idx, v in ((0, m("bi")), (1, m("igv")), (2, num_ruc), (4, per), (5, car), (6, fecha), (8, c["tipo"]),
                       (10, c["serie"]), (12, str(c["numero"])), (14, "6"), (15, c["numDoc"]), (16, c["nombre"]),
                       (17, c.get("moneda", "PEN")), (23, "2"), (27, "1"), (29, "0"), (31, "1"), (32, "1"), (33, "0"),
                       (34, "1"), (40, str(i)), (41, "0.18"), (42, c.get("tc", "1.000")), (46, "0.00"), (47, "0.00"), (48, "0.00"),
                       (49, "0.00"), (50, "0.00"), (51, "0.00"), (52, "0.00"), (53, "0.00"), (54, m("total")),
                       (55, "0.00"), (99, "SUNAT"), (100, "%s 00:00:00" % fecha)):
            ori[idx] = v
        cp = [""] * 103
        for idx, v in ((0, num_ruc), (1, "080400"), (2, car), (3, c["tipo"]), (4, c["serie"]), (5, str(c["numero"])),
                       (6, fecha), (9, "6"), (10, c["numDoc"]), (11, c["nombre"]), (12, "1"), (13, "1"),
                       (14, c.get("moneda", "PEN")), (15, "1"), (16, "0"), (18, "1"), (19, per), (20, "0"), (25, "2"),
                       (33, num), (34, str(i)), (35, "1"), (41, c.get("tc", "1.000")), (42, m("bi")), (43, m("igv")),
                       (44, "0.00"), (45, "0.00"), (46, "0.00"), (47, "0.00"), (48, "0.00"), (49, "0.00"), (50, "0.00"),
                       (51, m("total")), (52, "0.00"), (53, "0.00"), (54, str(i)), (55, "0.18"), (96, "%s 00:00:00" % fecha)):
            cp[idx] = v
        lineas.append("msgOriginal#" + "|".join(ori) + "#|" + "|".join(cp))
    return "".join(l + "\n" for l in lineas)


@ruta("GET", SIRE, PERSONALIZADO_RCE + "listarfragmentos")
def listar_fragmentos(pet):
    num = pet.query.get("numTicket", "")
    t = _ticket_rce(pet, num)
    if t is None:
        return Respuesta.error(404, "Ticket de descarga personalizada no encontrado: " + num)
    return Respuesta.json({"archivoReporte": [{"nomArchivoReporte": n} for n in _fragmentos_rce(_ruc(pet), num, t)]})


@ruta("GET", SIRE, PERSONALIZADO_RCE + "descargarpersonalizado")
def descargar_personalizado(pet):
    nombre = pet.query.get("nomArchivoReporte") or pet.query.get("nomArchivo", "")  # el formulario RCE envia nomArchivo
    partes = nombre.split("_")
    num = partes[2] if len(partes) > 2 else ""
    t = _ticket_rce(pet, num)
    if t is None or nombre not in _fragmentos_rce(_ruc(pet), num, t):
        return Respuesta.error(404, "Archivo no encontrado: " + nombre)
    salida = io.BytesIO()
    with zipfile.ZipFile(salida, "w", zipfile.ZIP_DEFLATED) as z:
        import rutas_rce
        texto = rutas_rce.contenido_fragmento(_ruc(pet), t.get("perTributario", ""), nombre)
        z.writestr(nombre[:-4] + ".txt", texto if texto is not None else _propuesta_rce(_ruc(pet), t.get("perTributario", ""), num))
    return Respuesta(200, salida.getvalue(), "application/zip", {"Content-Disposition": 'attachment; filename="%s"' % nombre})
