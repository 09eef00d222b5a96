"""Estado del sustituto (stand-in) de los servicios remotos api-sire / api-seguridad: lo que el
cliente envio y lo que el sustituto emitio.

- tokens: los JWT emitidos por el inicio de sesion (jti -> login, vencimiento); api-sire solo
  acepta un Bearer cuyo jti este aqui y no haya vencido.
- archivos: los archivos de libros recibidos del cliente (nombre sin extension, hash SHA-256,
  RUC, periodo, libro, cantidad de registros); el validador los reconoce.

Se guarda en <run>/estado.json (carpeta de ejecucion, fuera de git) para que un reinicio del
sustituto no cierre las sesiones ni olvide lo recibido. Borrar ese archivo vuelve al estado inicial.
"""

import json
import os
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
