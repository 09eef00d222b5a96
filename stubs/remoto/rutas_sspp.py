"""Sustituto (stand-in) de los servicios remotos del cliente ssppclient (formularios bnclient, tipo
de archivo BN/AC, y afpclient, tipo AF/AC), tal como los llaman sus clases ConsumoRest,
FuncionesValidar/FuncionesEnviar.obtieneFechaConfigurable y los hilos de envio. Las URL base salen
de configuracion/url.properties del cliente (stubs/ssppclient):

- GET  /v1/contribuyente/ssppclient/parametros   cuerpo {"modulo": "GEN"} (GET con cuerpo)
       -> {"lstParametros": [{nomParametro, codTipoParametro, valParametro}]} del modulo, de
       sspp.json ("parametros"; lista vacia si el modulo no esta); el cliente toma
       diasPermitidos del tipo BN o AF.
- GET  /v1/contribuyente/ssppclient/envios?nombreArchivo=&valHash=   (cabecera numRuc)
       -> 200 {"numTicket"}: abre un ticket para el archivo. 422 {errors:[{codError}]}:
       8001 el RUC del nombre no es el del token, 8200 el archivo ya se envio (envio terminado
       sin cancelar).
- POST /v1/contribuyente/ssppclient/tus/          creacion tus 1.0.0 (Upload-Length,
       Upload-Metadata filename) -> 201 Location .../tus/<id>
  HEAD /v1/contribuyente/ssppclient/tus/<id>      -> Upload-Offset, Upload-Length
  PATCH (o POST con X-HTTP-Method-Override: PATCH, como hace io.tus.java.client con
       HttpURLConnection) /v1/contribuyente/ssppclient/tus/<id>, Upload-Offset y cuerpo
       application/offset+octet-stream -> 204 Upload-Offset; 409 si el desplazamiento no coincide.
- POST /v1/contribuyente/ssppclient/envios        JSON {nombreArchivo, fechaEnvio, numTicket,
       cntLineas, valHash} -> 200 {"numTicket"}: toma el zip subido por tus (filename
       <nombre>.zip, el ultimo completo del mismo RUC), comprueba el SHA-256 del .txt y empieza a
       procesarlo. 422: 8202 ticket desconocido o de otro RUC, 8200 datos ya recibidos,
       8205 no se recibio el archivo, 8201 el hash no corresponde al archivo recibido.
- GET  /v1/contribuyente/ssppclient/envios/{ticket}/estados
       En proceso (segun el tiempo desde la recepcion, "segundosProceso" en sspp.json):
       codEstado "97" pendiente, "98" procesando (cntRegProcesados avanza), "91", "92".
       Al terminar: "0" sin errores, "1" con errores, "20" cancelado; con fecRecepcion y
       fecFinaliza (epoch ms), cntRegOk, cntRegError y cdr (zip en Base64 con R-<archivo>.txt,
       lineas "linea|tipo-serie-numero|codError", y la constancia R-<archivo>.xml).
       Regla del proceso: un comprobante (tipo-serie-numero) ya aceptado en un envio anterior
       del mismo RUC y tipo de archivo se rechaza con 8203 (una baja, linea de 4 campos, solo
       choca con otra baja); los demas se aceptan.
- POST /v1/contribuyente/ssppclient/envios/{ticket}/cancelar   {"numTicket"}
       -> 200 si el envio sigue en proceso (queda cancelado); 422 8204 si ya termino, 8202 si
       el ticket no existe.

Todas piden el Bearer emitido por seguridad.py (client_id ssppclient, ruta
/v1/clientessol/ssppclient/oauth2/token). El estado (tickets, subidas) se guarda en
<run>/sspp.json y los archivos subidos en <run>/sspp/; borrarlos vuelve al estado inicial.
"""

import base64
import hashlib
import io
import json
import logging
import os
import threading
import time
import uuid
import zipfile

import estado
from base import DIR, SIRE, Respuesta, leer_semilla, ruta

LOG = logging.getLogger("sspp")
BASE = "/v1/contribuyente/ssppclient"
EN_PROCESO = ("97", "98", "91", "92")

_bloqueo = threading.RLock()
_datos = None


# ---------------------------------------------------------------- estado

def _carpeta_run():
    # estado.py guarda la ruta de estado.json de la carpeta de ejecucion elegida al arrancar.
    archivo = getattr(estado, "_archivo", None)
    return os.path.dirname(archivo) if archivo else os.path.join(DIR, "run")


def _estado():
    global _datos
    if _datos is None:
        archivo = os.path.join(_carpeta_run(), "sspp.json")
        _datos = {}
        if os.path.exists(archivo):
            with open(archivo, encoding="utf-8") as f:
                _datos = json.load(f)
        _datos.setdefault("tickets", {})
        _datos.setdefault("subidas", {})
        _datos.setdefault("secuencia", 0)
    return _datos


def _guardar():
    archivo = os.path.join(_carpeta_run(), "sspp.json")
    temporal = archivo + ".tmp"
    with open(temporal, "w", encoding="utf-8") as f:
        json.dump(_datos, f, indent=1, ensure_ascii=False)
    os.replace(temporal, archivo)


def _ruta_subida(id_subida):
    carpeta = os.path.join(_carpeta_run(), "sspp")
    os.makedirs(carpeta, exist_ok=True)
    return os.path.join(carpeta, id_subida + ".bin")


def _ahora_ms():
    return int(time.time() * 1000)


# ---------------------------------------------------------------- ayudas

def _ruc(pet):
    return ((pet.usuario or {}).get("userdata") or {}).get("numRUC", "")


def _error(codigo, mensaje):
    """422 con la forma que lee el cliente: errors[0].codError."""
    return Respuesta.json({"cod": "422", "msg": mensaje,
                           "errors": [{"codError": codigo, "desError": mensaje}]}, 422)


def _tipo(nombre):
    """Tipo de archivo del nombre RUC-TT-aaaammdd-n.txt (BN, AF, AC)."""
    partes = nombre.split("-")
    return partes[1].upper() if len(partes) > 1 else ""


def _config():
    return leer_semilla("sspp.json", {})


def _ticket(pet, num_ticket):
    t = _estado()["tickets"].get(num_ticket)
    return t if t is not None and t["numRuc"] == _ruc(pet) else None


# ---------------------------------------------------------------- parametros

@ruta("GET", SIRE, BASE + "/parametros")
def parametros(pet):
    try:
        cuerpo = pet.json() or {}
    except ValueError:
        return Respuesta.error(400, "El cuerpo no es JSON")
    modulo = cuerpo.get("modulo", "")
    return Respuesta.json({"lstParametros": _config().get("parametros", {}).get(modulo, [])})


# ---------------------------------------------------------------- ticket y datos del envio

@ruta("GET", SIRE, BASE + "/envios")
def pedir_ticket(pet):
    nombre = pet.query.get("nombreArchivo", "").strip()
    hash_archivo = pet.query.get("valHash", "").strip().lower()
    if not nombre or not hash_archivo:
        return Respuesta.error(400, "Parametros obligatorios: nombreArchivo, valHash")
    ruc = _ruc(pet)
    if nombre.split("-")[0] != ruc or pet.cabeceras.get("numRuc", ruc) != ruc:
        return _error("8001", "El RUC del archivo no corresponde al contribuyente")
    with _bloqueo:
        datos = _estado()
        for t in datos["tickets"].values():
            if t["numRuc"] == ruc and t["nombreArchivo"] == nombre and t.get("fecRecepcion") \
                    and _situacion(t)["codEstado"] in ("0", "1"):
                return _error("8200", "El archivo %s ya fue enviado (ticket %s)" % (nombre, t["numTicket"]))
        datos["secuencia"] += 1
        num_ticket = time.strftime("%Y%m%d") + "%08d" % datos["secuencia"]
        datos["tickets"][num_ticket] = {"numTicket": num_ticket, "numRuc": ruc, "nombreArchivo": nombre,
                                        "valHash": hash_archivo, "fecTicket": _ahora_ms()}
        _guardar()
    LOG.info("ticket %s para %s", num_ticket, nombre)
    return Respuesta.json({"numTicket": num_ticket})


@ruta("POST", SIRE, BASE + "/envios")
def recibir_datos(pet):
    try:
        cuerpo = pet.json() or {}
    except ValueError:
        return Respuesta.error(400, "El cuerpo no es JSON")
    with _bloqueo:
        t = _ticket(pet, str(cuerpo.get("numTicket", "")))
        if t is None:
            return _error("8202", "El ticket no existe o no pertenece al contribuyente")
        if t.get("fecRecepcion"):
            return _error("8200", "El ticket %s ya recibio sus datos" % t["numTicket"])
        nombre = t["nombreArchivo"]
        zip_nombre = nombre.rsplit(".", 1)[0] + ".zip"
        subidas = [s for s in _estado()["subidas"].values()
                   if s["numRuc"] == t["numRuc"] and s.get("filename") == zip_nombre
                   and s["offset"] == s["longitud"]]
        if not subidas:
            return _error("8205", "No se recibio el archivo %s" % zip_nombre)
        subida = max(subidas, key=lambda s: s["creada"])
        try:
            with zipfile.ZipFile(_ruta_subida(subida["id"])) as z:
                contenido = z.read(nombre)
        except (zipfile.BadZipFile, KeyError, OSError):
            return _error("8205", "El archivo recibido no es un zip con %s" % nombre)
        hash_recibido = hashlib.sha256(contenido).hexdigest()
        valor = str(cuerpo.get("valHash", "")).lower()
        if hash_recibido != valor or valor != t["valHash"]:
            return _error("8201", "El valor hash no corresponde al archivo recibido")
        lineas = [l for l in contenido.decode("utf-8", "replace").splitlines() if l.strip()]
        t.update({"fecRecepcion": _ahora_ms(), "fechaEnvio": cuerpo.get("fechaEnvio"),
                  "cntLineas": cuerpo.get("cntLineas"), "lineas": lineas, "subida": subida["id"]})
        _guardar()
    LOG.info("ticket %s: %d lineas recibidas", t["numTicket"], len(lineas))
    return Respuesta.json({"numTicket": t["numTicket"]})


# ---------------------------------------------------------------- estado, cancelacion y constancia

def _situacion(t):
    """Estado del ticket a esta hora; al pasar el tiempo de proceso fija el resultado."""
    if t.get("resultado"):
        return t["resultado"]
    total = len(t.get("lineas", []))
    duracion = float(_config().get("segundosProceso", 60))
    avance = (_ahora_ms() - t["fecRecepcion"]) / 1000.0 / duracion
    if avance < 1:
        cod = "97" if avance < 0.1 else "98" if avance < 0.7 else "91" if avance < 0.85 else "92"
        procesados = 0 if cod == "97" else total if cod != "98" else int(total * (avance - 0.1) / 0.6)
        return {"codEstado": cod, "cntRegEnviados": total, "cntRegProcesados": procesados}
    return _terminar(t, "procesado")


def _terminar(t, como):
    """Resultado final: cada comprobante ya aceptado antes (mismo RUC y tipo) se rechaza con 8203."""
    tipo = _tipo(t["nombreArchivo"])
    errores = []
    ok = 0
    if como == "procesado":
        aceptados = set()
        for otro in _estado()["tickets"].values():
            if otro is not t and otro["numRuc"] == t["numRuc"] and _tipo(otro["nombreArchivo"]) == tipo:
                aceptados.update((otro.get("resultado") or {}).get("aceptados", []))
        propios = []
        for i, linea in enumerate(t.get("lineas", []), 1):
            campos = linea.split("|")
            cpe = "-".join(campos[:3])
            clave = ("baja " if len(campos) == 4 else "") + cpe
            if clave in aceptados:
                errores.append("%d|%s|8203" % (i, cpe))
            else:
                aceptados.add(clave)
                propios.append(clave)
                ok += 1
        cod = "1" if errores else "0"
    else:
        propios = []
        cod = "20"
    fin = _ahora_ms()
    nombre = t["nombreArchivo"]
    base_nombre = nombre.rsplit(".", 1)[0]
    constancia = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<constancia>\n"
                  "  <numTicket>%s</numTicket>\n  <numRuc>%s</numRuc>\n  <nombreArchivo>%s</nombreArchivo>\n"
                  "  <codEstado>%s</codEstado>\n  <fecRecepcion>%s</fecRecepcion>\n  <fecFinaliza>%s</fecFinaliza>\n"
                  "  <cntRegEnviados>%d</cntRegEnviados>\n  <cntRegOk>%d</cntRegOk>\n  <cntRegError>%d</cntRegError>\n"
                  "</constancia>\n") % (t["numTicket"], t["numRuc"], nombre, cod,
                                        time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(t["fecRecepcion"] / 1000)),
                                        time.strftime("%Y-%m-%d %H:%M:%S", time.localtime(fin / 1000)),
                                        len(t.get("lineas", [])), ok, len(errores))
    memoria = io.BytesIO()
    with zipfile.ZipFile(memoria, "w", zipfile.ZIP_DEFLATED) as z:
        z.writestr("R-" + nombre, "".join(e + "\n" for e in errores))
        z.writestr("R-" + base_nombre + ".xml", constancia)
    t["resultado"] = {"codEstado": cod, "cntRegEnviados": len(t.get("lineas", [])),
                      "cntRegProcesados": len(t.get("lineas", [])), "fecRecepcion": t["fecRecepcion"],
                      "fecFinaliza": fin, "cntRegOk": ok, "cntRegError": len(errores),
                      "cdr": base64.b64encode(memoria.getvalue()).decode("ascii"), "aceptados": propios}
    _guardar()
    LOG.info("ticket %s terminado: codEstado %s, %d ok, %d con error", t["numTicket"], cod, ok, len(errores))
    return t["resultado"]


@ruta("GET", SIRE, BASE + "/envios/{ticket}/estados")
def estados(pet):
    with _bloqueo:
        t = _ticket(pet, pet.params["ticket"])
        if t is None or not t.get("fecRecepcion"):
            return _error("8202", "El ticket no existe o no pertenece al contribuyente")
        situacion = {k: v for k, v in _situacion(t).items() if k != "aceptados"}
    situacion["numTicket"] = t["numTicket"]
    return Respuesta.json(situacion)


@ruta("POST", SIRE, BASE + "/envios/{ticket}/cancelar")
def cancelar(pet):
    with _bloqueo:
        t = _ticket(pet, pet.params["ticket"])
        if t is None or not t.get("fecRecepcion"):
            return _error("8202", "El ticket no existe o no pertenece al contribuyente")
        if _situacion(t)["codEstado"] not in EN_PROCESO:
            return _error("8204", "El envio del ticket %s ya termino" % t["numTicket"])
        _terminar(t, "cancelado")
    return Respuesta.json({"numTicket": t["numTicket"], "codEstado": "20"})


# ---------------------------------------------------------------- tus 1.0.0 (subconjunto del cliente)

def _tus(estado_http=204, **cabeceras):
    cabeceras["Tus-Resumable"] = "1.0.0"
    cabeceras["Cache-Control"] = "no-store"
    return Respuesta(estado_http, b"", "text/plain", {k.replace("_", "-"): str(v) for k, v in cabeceras.items()})


def _metadatos(valor):
    """Upload-Metadata: pares 'clave base64' separados por comas."""
    salida = {}
    for par in (valor or "").split(","):
        partes = par.strip().split(" ", 1)
        if partes[0]:
            salida[partes[0]] = base64.b64decode(partes[1]).decode("utf-8", "replace") if len(partes) > 1 else ""
    return salida


@ruta("POST", SIRE, BASE + "/tus")
def tus_crear(pet):
    try:
        longitud = int(pet.cabeceras.get("Upload-Length", ""))
    except ValueError:
        return Respuesta.error(400, "Falta Upload-Length")
    maximo = int(_config().get("tamanoMaximo", 50 * 1024 * 1024))
    if longitud < 0 or longitud > maximo:
        return Respuesta(413, b"", "text/plain", {"Tus-Resumable": "1.0.0", "Tus-Max-Size": str(maximo)})
    id_subida = uuid.uuid4().hex
    meta = _metadatos(pet.cabeceras.get("Upload-Metadata"))
    with _bloqueo:
        open(_ruta_subida(id_subida), "wb").close()
        _estado()["subidas"][id_subida] = {"id": id_subida, "numRuc": _ruc(pet), "longitud": longitud, "offset": 0,
                                           "filename": meta.get("filename"), "metadatos": meta,
                                           "creada": _ahora_ms()}
        _guardar()
    return _tus(201, Location=pet.base_sire + BASE + "/tus/" + id_subida)


def _subida(pet):
    s = _estado()["subidas"].get(pet.params["id"])
    return s if s is not None and s["numRuc"] == _ruc(pet) else None


@ruta("HEAD", SIRE, BASE + "/tus/{id}")
def tus_consultar(pet):
    with _bloqueo:
        s = _subida(pet)
        if s is None:
            return _tus(404)
        return _tus(200, Upload_Offset=s["offset"], Upload_Length=s["longitud"])


@ruta("PATCH", SIRE, BASE + "/tus/{id}")
def tus_parche(pet):
    if pet.cabeceras.get("Content-Type", "").split(";")[0].strip() != "application/offset+octet-stream":
        return _tus(415)
    with _bloqueo:
        s = _subida(pet)
        if s is None:
            return _tus(404)
        try:
            offset = int(pet.cabeceras.get("Upload-Offset", ""))
        except ValueError:
            return _tus(400)
        if offset != s["offset"]:
            return _tus(409, Upload_Offset=s["offset"])
        if offset + len(pet.cuerpo) > s["longitud"]:
            return _tus(400)
        with open(_ruta_subida(s["id"]), "ab") as f:
            f.write(pet.cuerpo)
        s["offset"] = offset + len(pet.cuerpo)
        _guardar()
        return _tus(204, Upload_Offset=s["offset"])


@ruta("POST", SIRE, BASE + "/tus/{id}")
def tus_parche_post(pet):
    """HttpURLConnection no admite PATCH: el cliente tus manda POST con X-HTTP-Method-Override."""
    if pet.cabeceras.get("X-HTTP-Method-Override", "").upper() != "PATCH":
        return Respuesta.error(405, "Metodo no permitido")
    return tus_parche(pet)
