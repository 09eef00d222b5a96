"""Sustituto (stand-in) del API remoto https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/
(servicios "libros" de RVIE/RCE), solo lo que llaman los trabajos del programa:

- GET  libros/healthcheck                        sin token; 200 "OK" (el cliente acepta 200 o 401).
- GET  libros/rvierce/generales/web/parametros?ids=1128[,...]
       Lista de ws.dto.ParametroRest, una por id: {"listParametros":[{codParametro, desParametro}]}.
       Los ids de componentes (1128 host, 1129 PVS) salen de componentes.json: desParametro =
       "componente|borrarData|version|url" (VersionamientoUtil.descargarParametroVersion). Los demas
       ids (listas que leen los formularios RVIE y RCE: tipos de comprobante, documentos de identidad,
       monedas, observaciones...) salen de parametros.json ({"<id>": [{"codParametro":..,
       "desParametro":..}]}); un id que no esta ahi da una lista vacia.
- GET  /stub/componentes/<componente>-<version>.zip   sin token (el cliente descarga con
       URLConnection sin cabecera): zip plano con los archivos de componentes/<carpeta>/; en los
       nombres y en "carpeta" (relativa a componentes/ o absoluta), "{version}" se cambia por la
       version. Sin archivos que servir, el componente no se ofrece; "activo": false lo retira.
- GET  libros/rvierce/gestionlibro/web/{per}/{codLibro}/validaarchivosire?nombrearchivo=&deshasharchivo=
       Forma de validadorsire.ws.dto.ValidadorSireResponse; estvalidacion "1" si el sustituto
       conoce ese nombre (sin extension) con ese SHA-256 (archivos.json o archivos recibidos del
       cliente, ver estado.py), "2" si no.

Las rutas de api-sire piden un Bearer emitido por seguridad.py (401 si no), salvo las marcadas
autenticar=False. Para anadir un servicio: otra funcion con @ruta(...) aqui (o en otro modulo
importado por servidor.py).
"""

import hashlib
import io
import logging
import os
import zipfile
from urllib.parse import quote

import estado
import seguridad
from base import DIR, SIRE, Respuesta, leer_semilla, ruta

LOG = logging.getLogger("sire")
BASE = "/v1/contribuyente/migeigv/"
CARPETA_COMPONENTES = os.path.join(DIR, "componentes")

TIPOS_LIBRO = {
    "140400": "Registro de Ventas e Ingresos Electrónico",
    "080400": "Registro de Compras Electrónico",
    "080500": "Registro de Compras Electrónico - Información de Operaciones con Sujetos No Domiciliados",
}


@ruta("GET", SIRE, BASE + "libros/healthcheck", autenticar=False)
def healthcheck(pet):
    return Respuesta.json("OK")


# ---------------------------------------------------------------- parametros y componentes

def _archivos_componente(comp):
    """[(nombre en el zip, ruta)] de los archivos sueltos de la carpeta del componente."""
    carpeta = os.path.join(CARPETA_COMPONENTES, comp["carpeta"].replace("{version}", comp["version"]))
    if not os.path.isdir(carpeta):
        return []
    salida = []
    for nombre in sorted(os.listdir(carpeta)):
        ruta_archivo = os.path.join(carpeta, nombre)
        if os.path.isfile(ruta_archivo):
            salida.append((nombre.replace("{version}", comp["version"]), ruta_archivo))
        else:
            LOG.warning("componente %s: se omite la subcarpeta %s (el cliente descomprime plano)",
                        comp["componente"], nombre)
    return salida


def _componentes(id_parametro):
    """Entradas de componentes.json del id dadas de alta y con archivos que servir."""
    lista = []
    for comp in leer_semilla("componentes.json", {}).get(id_parametro, []):
        if not comp.get("activo", True):
            continue
        if not _archivos_componente(comp):
            LOG.warning("componente %s %s: carpeta %s vacia o ausente; no se ofrece",
                        comp["componente"], comp["version"], comp["carpeta"])
            continue
        lista.append(comp)
    return lista


@ruta("GET", SIRE, BASE + "libros/rvierce/generales/web/parametros")
def parametros(pet):
    ids = [i.strip() for i in pet.query.get("ids", "").split(",") if i.strip()]
    if not ids:
        return Respuesta.error(422, "El parametro ids es obligatorio")
    componentes = leer_semilla("componentes.json", {})
    otros = leer_semilla("parametros.json", {})
    salida = []
    for id_parametro in ids:
        if id_parametro in componentes:
            lista = [{"codParametro": c["codParametro"],
                      "desParametro": "|".join([
                          c["componente"], str(c.get("borrarData", "0")), c["version"],
                          pet.base_sire + "/stub/componentes/"
                          + quote(c["componente"] + "-" + c["version"] + ".zip")])}
                     for c in _componentes(id_parametro)]
        else:
            lista = otros.get(id_parametro, [])
        salida.append({"listParametros": lista})
    return Respuesta.json(salida)


@ruta("GET", SIRE, "/stub/componentes/{archivo}", autenticar=False)
def descargar_componente(pet):
    for comps in leer_semilla("componentes.json", {}).values():
        if not isinstance(comps, list):
            continue
        for comp in comps:
            if comp["componente"] + "-" + comp["version"] + ".zip" != pet.params["archivo"]:
                continue
            archivos = _archivos_componente(comp)
            if not archivos:
                break
            buffer = io.BytesIO()
            with zipfile.ZipFile(buffer, "w", zipfile.ZIP_DEFLATED) as z:
                for nombre, ruta_archivo in archivos:
                    z.write(ruta_archivo, nombre)
            return Respuesta(200, buffer.getvalue(), "application/zip",
                             {"Content-Disposition": 'attachment; filename="%s"' % pet.params["archivo"]})
    return Respuesta.error(404, "Componente no encontrado: " + pet.params["archivo"])


# ---------------------------------------------------------------- validador de archivos

def _sin_extension(nombre):
    return os.path.basename(nombre).split(".")[0].upper()


def _hash_normal(texto):
    # El cliente escribe el SHA-256 en 64 caracteres hexadecimales; se compara sin los ceros a la izquierda,
    # asi vale tambien un hash escrito sin ellos.
    return (texto or "").strip().lower().lstrip("0")


_cache_hash = {}


def _sha256(ruta_archivo):
    clave = (ruta_archivo, os.path.getmtime(ruta_archivo), os.path.getsize(ruta_archivo))
    if clave not in _cache_hash:
        h = hashlib.sha256()
        with open(ruta_archivo, "rb") as f:
            for bloque in iter(lambda: f.read(65536), b""):
                h.update(bloque)
        _cache_hash[clave] = h.hexdigest()
    return _cache_hash[clave]


def _contar_registros(ruta_archivo):
    """Lineas no vacias de los .txt dentro del zip (None si no es un zip)."""
    if not zipfile.is_zipfile(ruta_archivo):
        return None
    total = 0
    with zipfile.ZipFile(ruta_archivo) as z:
        for info in z.infolist():
            if info.filename.lower().endswith(".txt"):
                total += sum(1 for linea in z.read(info).splitlines() if linea.strip())
    return total


def archivos_conocidos():
    """Archivos de archivos.json (con deshasharchivo, o con ruta a un archivo bajo esta carpeta
    cuyo hash se calcula) y los recibidos del cliente."""
    conocidos = []
    for a in leer_semilla("archivos.json", {}).get("archivos", []):
        a = dict(a)
        if a.get("ruta"):
            ruta_archivo = os.path.join(DIR, a["ruta"])
            if not os.path.isfile(ruta_archivo):
                LOG.warning("archivos.json: no existe %s", a["ruta"])
                continue
            a.setdefault("nombreArchivo", _sin_extension(ruta_archivo))
            a.setdefault("deshasharchivo", _sha256(ruta_archivo))
            if "cntRegistros" not in a:
                a["cntRegistros"] = _contar_registros(ruta_archivo)
        conocidos.append(a)
    return conocidos + estado.archivos_recibidos()


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionlibro/web/{per}/{codLibro}/validaarchivosire")
def valida_archivo_sire(pet):
    nombre = pet.query.get("nombrearchivo", "").strip()
    hash_archivo = pet.query.get("deshasharchivo", "").strip()
    faltan = [p for p, v in (("nombrearchivo", nombre), ("deshasharchivo", hash_archivo)) if not v]
    if faltan:
        return Respuesta.error(422, "Parametros obligatorios: " + ", ".join(faltan), faltan)

    encontrado = None
    for a in archivos_conocidos():
        if _sin_extension(a.get("nombreArchivo", "")) == _sin_extension(nombre) \
                and _hash_normal(a.get("deshasharchivo")) == _hash_normal(hash_archivo):
            encontrado = a
            break

    base_nombre = _sin_extension(nombre)
    num_ruc = (encontrado or {}).get("numRuc") or base_nombre[2:13]
    respuesta = {
        "numRuc": num_ruc,
        "nomRazonSocial": (encontrado or {}).get("nomRazonSocial") or seguridad.razon_social(num_ruc),
        "perPeriodoTributario": pet.params["per"],
        "tipoArchivo": TIPOS_LIBRO.get(base_nombre[21:27], pet.params["codLibro"]),
        "nombreArchivo": nombre,
        "estvalidacion": "1" if encontrado else "2",
    }
    if encontrado and encontrado.get("cntRegistros") is not None:
        respuesta["cntRegistros"] = encontrado["cntRegistros"]
    return Respuesta.json(respuesta)
