"""Sustituto (stand-in) de los servicios de api-sire que llama el PVS-SIRE (pvsire.ws.rest.OperacionesRestSire,
base https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/), tal como los llaman ClienteRestSire y
ServiciosSunat. Datos de cada contribuyente en pvs.json (se lee en cada peticion); el RUC es el del token.

- GET  libros/rvierce/padron/web/omisos/{codLibro}/periodos
       -> [{numEjercicio, desEstado, lisPeriodos: [{perTributario, codEstado, desEstado}]}] (pvsire AnioTributario):
       los meses desde "periodosDesde" del contribuyente hasta el mes actual, por ejercicio, mas reciente primero;
       codEstado 01 (presentado), salvo en el 080000: 01 solo los periodos con RCE generado (rutas_rce.py), 00 los demas.
       422 si el libro no es 140000 ni 080000.
- GET  libros/rvierce/generales/web/contabilidad/{perPeriodoTributario}
       -> {numRuc, codMoneda} (ContabilidadContribuyente, sin otros campos): "contabilidad" del periodo o "default".
- GET  libros/rvierce/generales/web/{perPeriodoTributario}/consultaruit
       -> {indicador}: "1" si los ingresos del ejercicio anterior superan 1500 UIT ("uit" del periodo o "default").
- GET  ssco/padronconsulta/consultainternetmasivodesktop
       -> {status, code, data: [{numDocId, codTipSujeto, fecVigIni, fecVigFin}]} (contribuyentes bloqueados, "bloqueados").
- GET  libros/rvie/propuesta/web/propuesta/estabilidadtributaria -> {estado: bool} del contribuyente.
- GET  libros/rvierce/estadistica/web/actividadeseconomicas/consultarciiu?numRuc=
       -> [{numRuc, codTipoActividad, numVersionCiiu, codCiiu, desCiiu}] del RUC consultado; 422 sin numRuc.
- POST libros/rvierce/receptorpropuesta/propuesta/prevalidation
       cuerpo {numRuc, perPeriodoTributario, codLibro, nombreArchivo, deshasharchivo, cntRegistros} (archivo que el PVS
       valido sin errores) -> {received, expiry} (dd/MM/yyyy HH:mm:ss; vigencia "horasVigenciaPrevalidacion").
       El archivo queda registrado en el estado (estado.registrar_archivo, origen PVS): el validador SIRE
       (sire.py validaarchivosire) lo reconoce luego por nombre y SHA-256. 422 si faltan datos o el RUC no es el
       del token.
Los parametros ids=1129 (version del PVS) los atiende sire.py con componentes.json.
"""

import datetime
import logging

import estado
from base import SIRE, Respuesta, leer_semilla, ruta

LOG = logging.getLogger("pvs")
BASE = "/v1/contribuyente/migeigv/"
LIBROS = ("140000", "080000")
MESES = ["ENERO", "FEBRERO", "MARZO", "ABRIL", "MAYO", "JUNIO", "JULIO", "AGOSTO", "SETIEMBRE", "OCTUBRE",
         "NOVIEMBRE", "DICIEMBRE"]


def _ruc(pet):
    return (pet.usuario or {}).get("userdata", {}).get("numRUC", "")


def _datos(num_ruc):
    """Datos del contribuyente en pvs.json, sobre los valores de "defecto"."""
    semilla = leer_semilla("pvs.json", {})
    datos = dict(semilla.get("defecto", {}))
    datos.update(semilla.get("contribuyentes", {}).get(num_ruc, {}))
    return datos


def _por_periodo(valores, periodo, defecto):
    if isinstance(valores, dict):
        return valores.get(periodo, valores.get("default", defecto))
    return defecto if valores is None else valores


@ruta("GET", SIRE, BASE + "libros/rvierce/padron/web/omisos/{codLibro}/periodos")
def periodos(pet):
    if pet.params["codLibro"] not in LIBROS:
        return Respuesta.error(422, "Libro no valido: " + pet.params["codLibro"], ["Libro no valido"])
    desde = str(_datos(_ruc(pet)).get("periodosDesde", "202301"))
    generados = None
    if pet.params["codLibro"] == "080000":
        import rutas_rce  # RCE: presentado (01) solo el periodo con registro generado en el estado; los demas 00
        generados = set(k[-6:] for k in rutas_rce._registros(_ruc(pet)))
    hoy = datetime.date.today()
    anio, mes = int(desde[:4]), int(desde[4:6])
    por_anio = {}
    while (anio, mes) <= (hoy.year, hoy.month):
        por_anio.setdefault(str(anio), []).append(
            {"perTributario": "%04d%02d" % (anio, mes), "desEstado": MESES[mes - 1],
             "codEstado": "01" if generados is None or "%04d%02d" % (anio, mes) in generados else "00"})
        mes += 1
        if mes > 12:
            anio, mes = anio + 1, 1
    return Respuesta.json([{"numEjercicio": a, "desEstado": "ACTIVO", "lisPeriodos": list(reversed(p))}
                           for a, p in sorted(por_anio.items(), reverse=True)])


@ruta("GET", SIRE, BASE + "libros/rvierce/generales/web/contabilidad/{per}")
def contabilidad(pet):
    num_ruc = _ruc(pet)
    return Respuesta.json({"numRuc": num_ruc,
                           "codMoneda": _por_periodo(_datos(num_ruc).get("contabilidad"), pet.params["per"], "PEN")})


@ruta("GET", SIRE, BASE + "libros/rvierce/generales/web/{per}/consultaruit")
def consulta_uit(pet):
    return Respuesta.json({"indicador": str(_por_periodo(_datos(_ruc(pet)).get("uit"), pet.params["per"], "0"))})


@ruta("GET", SIRE, BASE + "ssco/padronconsulta/consultainternetmasivodesktop")
def contribuyentes_bloqueados(pet):
    campos = ("numDocId", "codTipSujeto", "fecVigIni", "fecVigFin")
    return Respuesta.json({"status": True, "code": 200, "data": [{c: b.get(c) for c in campos}
                                    for b in leer_semilla("pvs.json", {}).get("bloqueados", [])]})


@ruta("GET", SIRE, BASE + "libros/rvie/propuesta/web/propuesta/estabilidadtributaria")
def estabilidad_tributaria(pet):
    return Respuesta.json({"estado": bool(_datos(_ruc(pet)).get("estabilidadTributaria", False))})


@ruta("GET", SIRE, BASE + "libros/rvierce/estadistica/web/actividadeseconomicas/consultarciiu")
def consultar_ciiu(pet):
    num_ruc = pet.query.get("numRuc", "").strip()
    if not num_ruc:
        return Respuesta.error(422, "El parametro numRuc es obligatorio", ["El parametro numRuc es obligatorio"])
    return Respuesta.json([dict(c, numRuc=num_ruc) for c in _datos(num_ruc).get("ciiu", [])])


@ruta("POST", SIRE, BASE + "libros/rvierce/receptorpropuesta/propuesta/prevalidation")
def prevalidacion(pet):
    try:
        cuerpo = pet.json() or {}
    except ValueError:
        return Respuesta.error(422, "Cuerpo JSON invalido", ["Cuerpo JSON invalido"])
    obligatorios = ("numRuc", "perPeriodoTributario", "codLibro", "nombreArchivo", "deshasharchivo")
    faltan = [c for c in obligatorios if not str(cuerpo.get(c) or "").strip()]
    if faltan:
        return Respuesta.error(422, "Datos obligatorios: " + ", ".join(faltan), faltan)
    if cuerpo["numRuc"] != _ruc(pet) or cuerpo["nombreArchivo"][2:13] != cuerpo["numRuc"]:
        return Respuesta.error(422, "El archivo no corresponde al RUC de la sesion",
                               ["El archivo no corresponde al RUC de la sesion"])
    ahora = datetime.datetime.now()
    horas = leer_semilla("pvs.json", {}).get("horasVigenciaPrevalidacion", 72)
    estado.registrar_archivo(nombreArchivo=cuerpo["nombreArchivo"], deshasharchivo=cuerpo["deshasharchivo"],
                             numRuc=cuerpo["numRuc"], perPeriodoTributario=cuerpo["perPeriodoTributario"],
                             codLibro=cuerpo["codLibro"], cntRegistros=cuerpo.get("cntRegistros"), origen="PVS")
    LOG.info("prevalidacion de %s (%s)", cuerpo["nombreArchivo"], cuerpo["numRuc"])
    formato = "%d/%m/%Y %H:%M:%S"
    return Respuesta.json({"received": ahora.strftime(formato),
                           "expiry": (ahora + datetime.timedelta(hours=horas)).strftime(formato)})
