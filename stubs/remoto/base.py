"""Pieza comun del sustituto (stand-in) de los servicios remotos api-sire.sellarel.gob.pe y
api-seguridad.sellarel.gob.pe: peticion, respuesta, tabla de rutas y lectura de los archivos semilla.

No sustituye ningun servicio por si misma; la usan servidor.py, seguridad.py y sire.py.

Una ruta se declara con el decorador ``ruta`` en el modulo que atiende ese servicio:

    @ruta("GET", SIRE, "/v1/contribuyente/migeigv/libros/rvierce/.../{per}/algo")
    def algo(pet):
        return Respuesta.json({"per": pet.params["per"]})

``{nombre}`` toma un segmento de la ruta (pet.params); ``{nombre:ruta}`` toma el resto.
Con ``autenticar=True`` (valor por defecto en SIRE) la peticion debe traer un Bearer emitido por
este sustituto; pet.usuario trae entonces los claims del token.

Una ruta que comparten dos formularios (la misma URL para el RVIE y el RCE, que la distinguen por
codLibro) se declara en el modulo de cada uno: la funcion que devuelve None deja la peticion a la
siguiente ruta que coincide (modulos en orden alfabetico). Por ejemplo, en rutas_rvie.py:

    @ruta("GET", SIRE, BASE + "libros/rvierce/resumen/web/resumeninconsistencias/{per}")
    def resumen_inconsistencias(pet):
        if not es_rvie(pet):   # codLibro de otro libro
            return None
        ...
"""

import json
import os
import re
import threading
from urllib.parse import parse_qs

DIR = os.path.dirname(os.path.abspath(__file__))

SIRE = "api-sire.sellarel.gob.pe"
SEGURIDAD = "api-seguridad.sellarel.gob.pe"

# Tabla de rutas: la llenan los modulos de servicios al importarse.
RUTAS = []

_bloqueo_semillas = threading.Lock()


class Ruta:
    def __init__(self, metodo, host, plantilla, funcion, autenticar):
        self.metodo = metodo
        self.host = host
        self.plantilla = plantilla
        self.funcion = funcion
        self.autenticar = autenticar
        self.patron = re.compile("^" + _a_regex(plantilla) + "/?$")

    def coincide(self, ruta):
        m = self.patron.match(ruta)
        return m.groupdict() if m else None


def _a_regex(plantilla):
    partes = []
    pos = 0
    for m in re.finditer(r"\{(\w+)(:ruta)?\}", plantilla):
        partes.append(re.escape(plantilla[pos:m.start()]))
        partes.append("(?P<%s>%s)" % (m.group(1), ".+" if m.group(2) else "[^/]+"))
        pos = m.end()
    partes.append(re.escape(plantilla[pos:]))
    return "".join(partes)


def ruta(metodo, host, plantilla, autenticar=None):
    """Registra la funcion en la tabla de rutas. Por defecto autentica las rutas de api-sire."""
    def registrar(funcion):
        RUTAS.append(Ruta(metodo, host, plantilla, funcion,
                          host == SIRE if autenticar is None else autenticar))
        return funcion
    return registrar


class Peticion:
    def __init__(self, metodo, host, ruta, consulta, cabeceras, cuerpo, base_sire):
        self.metodo = metodo
        self.host = host
        self.ruta = ruta
        self.query = {k: v[0] for k, v in parse_qs(consulta, keep_blank_values=True).items()}
        self.cabeceras = cabeceras
        self.cuerpo = cuerpo
        self.params = {}
        self.usuario = None
        # URL base con la que el cliente llega a api-sire (incluye el puerto si no es 443).
        self.base_sire = base_sire

    def form(self):
        texto = self.cuerpo.decode("utf-8", "replace")
        return {k: v[0] for k, v in parse_qs(texto, keep_blank_values=True).items()}

    def json(self):
        return json.loads(self.cuerpo.decode("utf-8")) if self.cuerpo else None


class Respuesta:
    def __init__(self, estado=200, cuerpo=b"", tipo="application/json", cabeceras=None):
        self.estado = estado
        self.cuerpo = cuerpo
        self.tipo = tipo
        self.cabeceras = cabeceras or {}

    @staticmethod
    def json(dato, estado=200, cabeceras=None):
        return Respuesta(estado, json.dumps(dato, ensure_ascii=True).encode("ascii"),
                         "application/json", cabeceras)

    @staticmethod
    def error(estado, msg, errores=None, cabeceras=None):
        """Cuerpo de error con la forma de ws.dto.ErrorClienteMige (cod, msg, errors[cod,msg])."""
        dato = {"cod": str(estado), "msg": msg}
        if errores:
            dato["errors"] = [{"cod": estado, "msg": e} for e in errores]
        return Respuesta.json(dato, estado, cabeceras)


def leer_semilla(nombre, defecto):
    """Lee un archivo JSON semilla de esta carpeta en cada llamada (los cambios valen sin reiniciar)."""
    ruta_archivo = os.path.join(DIR, nombre)
    with _bloqueo_semillas:
        if not os.path.exists(ruta_archivo):
            return defecto
        with open(ruta_archivo, encoding="utf-8") as f:
            return json.load(f)
