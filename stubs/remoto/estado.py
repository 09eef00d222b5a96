"""Estado del sustituto (stand-in) de los servicios remotos api-sire / api-seguridad: lo que el
cliente envio y lo que el sustituto emitio.

- tokens: los JWT emitidos por el inicio de sesion (jti -> login, vencimiento); api-sire solo
  acepta un Bearer cuyo jti este aqui y no haya vencido.
- archivos: los archivos de libros recibidos del cliente (nombre sin extension, hash SHA-256,
  RUC, periodo, libro, cantidad de registros); el validador los reconoce.
- filas de cada periodo por libro (filas_periodo / guardar_filas_periodo): lo que el servidor tiene de un periodo
  de un libro (140000 RVIE, 080000 RCE), por clase (p.ej. "propuesta", "noIncluidos", "preliminar"), en
  <run>/libros/<RUC>_<libro>_<periodo>.json. Cada modulo de rutas decide la forma de sus filas (diccionarios JSON).
- importadores por libro (importador): la funcion de cada modulo de rutas que lee las lineas de un zip de
  propuesta o preliminar recibido por las subidas tus comunes (receptorpropuesta, receptorpreliminar; rutas_masivo.py)
  y deja sus filas en el periodo.

Se guarda en <run>/estado.json (carpeta de ejecucion, fuera de git) para que un reinicio del
sustituto no cierre las sesiones ni olvide lo recibido. Borrar ese archivo vuelve al estado inicial.
"""

import json
import os
import re
import threading
import time

_bloqueo = threading.RLock()
_archivo = None
_datos = {"tokens": {}, "archivos": []}


def iniciar(carpeta_run):
    global _archivo, _datos
    with _bloqueo:
        _archivo = os.path.join(carpeta_run, "estado.json")
        if os.path.exists(_archivo):
            with open(_archivo, encoding="utf-8") as f:
                _datos = json.load(f)
        _datos.setdefault("tokens", {})
        _datos.setdefault("archivos", [])


def _guardar():
    ahora = time.time()
    _datos["tokens"] = {k: v for k, v in _datos["tokens"].items() if v["exp"] > ahora}
    if _archivo is None:
        return
    temporal = _archivo + ".tmp"
    with open(temporal, "w", encoding="utf-8") as f:
        json.dump(_datos, f, indent=1, ensure_ascii=False)
    os.replace(temporal, _archivo)


def registrar_token(jti, login, exp):
    with _bloqueo:
        _datos["tokens"][jti] = {"login": login, "exp": exp}
        _guardar()


def token_vigente(jti):
    with _bloqueo:
        t = _datos["tokens"].get(jti)
        return t is not None and t["exp"] > time.time()


def registrar_archivo(**archivo):
    """Guarda un archivo recibido (p.ej. nombreArchivo, deshasharchivo, numRuc,
    perPeriodoTributario, codLibro, cntRegistros). Lo usaran las rutas de envio de archivos."""
    with _bloqueo:
        archivo.setdefault("fecRegistro", time.strftime("%Y-%m-%dT%H:%M:%S"))
        _datos["archivos"].append(archivo)
        _guardar()


def archivos_recibidos():
    with _bloqueo:
        return [dict(a) for a in _datos["archivos"]]


# ---------------------------------------------------------------- filas de cada periodo por libro

def _archivo_filas(num_ruc, cod_libro, per):
    run = os.path.dirname(_archivo) if _archivo else os.path.join(os.path.dirname(os.path.abspath(__file__)), "run")
    carpeta = os.path.join(run, "libros")
    os.makedirs(carpeta, exist_ok=True)
    return os.path.join(carpeta, "%s_%s_%s.json" % tuple(re.sub(r"\W", "", v) for v in (num_ruc, cod_libro, per)))


def filas_periodo(num_ruc, cod_libro, per, clase):
    """Filas que el servidor tiene del periodo del libro en esa clase (lista de diccionarios, en el orden en que se
    guardaron), o None si nunca se guardaron: el modulo de rutas toma entonces las de su semilla.

    Es la funcion que un modulo de rutas llama para leer un periodo de un libro, p.ej. en rutas_rce.py:
        filas = estado.filas_periodo(num_ruc, "080000", per, "propuesta")
    """
    with _bloqueo:
        ruta_archivo = _archivo_filas(num_ruc, cod_libro, per)
        if not os.path.exists(ruta_archivo):
            return None
        with open(ruta_archivo, encoding="utf-8") as f:
            filas = json.load(f).get(clase)
    return None if filas is None else [dict(x) for x in filas]


def guardar_filas_periodo(num_ruc, cod_libro, per, clase, filas):
    """Reemplaza las filas del periodo del libro en esa clase (lista de diccionarios JSON). Para escribir:
        estado.guardar_filas_periodo(num_ruc, "080000", per, "propuesta", filas)
    Para agregar, leer con filas_periodo, extender y guardar (bajo estado.bloqueo() si otro hilo puede escribir)."""
    with _bloqueo:
        ruta_archivo = _archivo_filas(num_ruc, cod_libro, per)
        datos = {}
        if os.path.exists(ruta_archivo):
            with open(ruta_archivo, encoding="utf-8") as f:
                datos = json.load(f)
        datos[clase] = filas
        with open(ruta_archivo + ".tmp", "w", encoding="utf-8") as f:
            json.dump(datos, f, indent=1, ensure_ascii=False)
        os.replace(ruta_archivo + ".tmp", ruta_archivo)


def bloqueo():
    """Cerrojo (reentrante) del estado: para leer y volver a guardar filas sin que otra peticion se cruce."""
    return _bloqueo


# ---------------------------------------------------------------- importadores de propuesta por libro

_importadores = {}


def importador(cod_libro):
    """Decorador: registra la funcion que recibe un zip de propuesta del libro (subida tus de
    libros/rvierce/receptorpropuesta/web/propuesta/upload o receptorpreliminar/web/preliminar/upload, atendidas en
    rutas_masivo.py):

        @estado.importador("080000")
        def importar_propuesta_rce(num_ruc, per, metadata, lineas):
            ...  # lee las lineas (texto de los .txt del zip) y guarda con guardar_filas_periodo
            return {"cntCPInformados": n, "cntFilasvalidada": validas, "cntCPError": n - validas}

    metadata trae lo que el cliente envio en la subida (codProceso, codOrigenEnvio, nomArchivoImportacion...), el
    numTicket emitido y "receptor": "propuesta" (receptorpropuesta) o "preliminar" (receptorpreliminar/web/preliminar/upload).
    Lo devuelto queda en el detalle del ticket de la importacion (consultaestadotickets); con cntCPError > 0 el
    ticket queda "03" (procesado con errores), si no "04". Con "errores": [{numRegistro, motivo, linea}] (las lineas
    que no se pudieron leer) el ticket lleva ademas el archivo <ticket>_errores.txt (rutas_masivo.guardar_archivo_ticket)."""
    def registrar(funcion):
        _importadores[cod_libro] = funcion
        return funcion
    return registrar


def importador_de(cod_libro):
    """Funcion registrada para el libro (por sus dos primeros digitos: 0804.. y 0805.. son del 080000), o None."""
    return _importadores.get(cod_libro) or next(
        (f for libro, f in _importadores.items() if (cod_libro or "")[:2] == libro[:2]), None)
