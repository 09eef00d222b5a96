"""Sustituto (stand-in) de los servicios de api-sire que llama el formulario RCE (004, formulariorce; cliente
entidades.ws.rest.rce.ClienteRestRCE sobre entidades.ws.rest.OperacionesRest, base
https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/). Solo lo que el formulario llama en modo local y al
iniciar en ambos modos; lo comun con el PVS (periodos, contabilidad por periodo, UIT, bloqueados, CIIU) lo atiende
rutas_pvs.py con pvs.json; contabilidad sin periodo, condicion en el padron y padron de obligados, rutas_rvie.py
(rvie.json); la descarga personalizada que hace el servicio masivo, rutas_masivo.py. Datos propios en rce.json (se lee
en cada peticion); el RUC es el del token.

Fases del periodo y descarga personalizada:
- GET  libros/rvierce/generales/web/control/{per}/controlproceso?codLibro= -> {codFase}: fase del registro del periodo en
       el servidor (estado; sin estado, "fases" del contribuyente en rce.json o "1" = propuesta).
- POST libros/compras/gestionpersonalizado/solicitarpersonalizado, cuerpo SolicitarPersonalizadoRequest {numRuc,
       perPeriodoTributario, codProceso, codFase, fechaSincronizacion, ...} -> Ticket {numTicket, fecSistema}. El ticket
       queda en el estado de rutas_masivo.py (descarga personalizada del periodo, libro 080000), que atiende luego su
       estado, su lista de fragmentos y su descarga al servicio masivo. 422 si faltan datos, si el RUC no es el del
       token o si la fase pedida no es la del servidor (error 42208).
Envio del registro generado (modo local; la subida tus del zip la atiende rutas_masivo.py):
- POST libros/rvierce/receptordesktop/preliminarregistrado/{per}/emitirTicket?filename&numRuc&perTributario&codProceso&
       codLibro&codOrigenEnvio&codTipoCorrelativo&nomArchivoImportacion -> numero de ticket (cadena JSON); queda en el estado
       de rutas_masivo.py (tipo "emitido", estado "01"). 422 si el RUC o el periodo no son los de la sesion y la ruta.
- GET  libros/rvierce/receptordesktop/comprobanteslibros/{per}/generarid -> {id}: identificador (24 hex) de un envio.
- GET  libros/rvierce/receptordesktop/comprobanteslibros/{per}/valida/importacion?filename&numRuc&perTributario&... ->
       {} si el nombre del zip es RUC-PREDESK-periodo.zip del RUC y periodo de la sesion; 422 si no.
Un periodo con registro generado esta en la fase "6" (registro) mientras el estado no diga otra mayor.

Constancias de recepcion (registros generados: los envios RCE completos del estado de rutas_masivo.py y los que
deja este modulo en "registros"):
- GET  libros/rvierce/gestionlibro/web/registroslibros/constancia/periodo?perIni&perFin&codLibro&page&perPage
       -> {registros: [{perTributario, numOperacion, numRuc, nomRazonSocial, codAnotacion, nomRegistro, desConstancia,
       fecTransaccion, nomArchivoConstanciaPDF, codTipoRegistro}], paginacion: {page, perPage, totalRegistros}}.
- GET  libros/rvierce/gestionlibro/web/registroslibros/constancia/constanciarecepcion?nomConstanciaRecepcion -> PDF de
       la constancia (application/pdf); 422 si no es una constancia del RUC.
- POST libros/rvierce/gestionlibro/web/registroslibros/constanciazip, cuerpo {registros: [{nomArchivo}]} ->
       {archivozip (base64 de un zip con los PDF), nomArchivoZip (sin extension, con punto final)}; 422 si alguna no existe.

Reporte de inconsistencias de los registros generados:
- GET  libros/rvierce/gestionconsultas/web/registrolibro/{codLibro}/consultarinconsistenciaslibro?perIni&perFin&page&perPage
       -> {registros: [{id, numRuc, nomRazonSocial, perTributario, codTipoRegistro, desTipoRegistro, desTipoReporte,
       codEstadoRegistro, codEstadoGeneracion, nomArchivoInconsistencias, desHashArchivoInconsistencias, fecTransaccion}],
       paginacion}: un reporte por registro generado del periodo.

Informacion de gestion:
- GET  libros/rvierce/cumplimiento/web/omisos/{per}/{codLibro}/consultaReporteCumplimiento?numRuc&perObligado&codLibro
       -> ListaDetalleReportCumpliResponse {numRuc, nomRazonSocialCliente, perTributario, fechaActual, lisResumen: [{...
       cntRegistrosPresentados, ...DP (dentro del plazo), ...FP (fuera), ...NG (no generados)}], lisDetallesResumen: [por
       periodo desde el inicio de la obligacion (rvie.json "obligado") hasta {per}]}: generado si el estado tiene el
       registro del periodo ("registros", que deja el envio del registro), con vencimiento el dia "diaVencimiento" del mes
       siguiente (rce.json, 15 por defecto).
- GET  libros/rce/gestionpersonalizado/desktop/personalizado/consultardeltas?perTributario=&fechaSincronizacion=
       -> {indPersonalizadoExiste}: "1" si el periodo tiene archivo personalizado ("personalizados") generado despues
       de la fecha de sincronizacion (dd/MM/yyyy HH:mm:ss) o sin ella.
"""

import base64
import datetime
import io
import json
import logging
import os
import random
import threading
import zipfile

import estado
import rutas_masivo
import rutas_pvs
import rutas_rvie
from base import DIR, SIRE, Respuesta, leer_semilla, ruta

LOG = logging.getLogger("rce")
BASE = "/v1/contribuyente/migeigv/"


def _ruc(pet):
    return rutas_pvs._ruc(pet)


def _datos(num_ruc):
    """Datos del contribuyente en rce.json, sobre los valores de "defecto"."""
    semilla = leer_semilla("rce.json", {})
    datos = dict(semilla.get("defecto", {}))
    datos.update(semilla.get("contribuyentes", {}).get(num_ruc, {}))
    return datos


_bloqueo = threading.RLock()


def _archivo_estado():
    run = os.path.dirname(estado._archivo) if estado._archivo else os.path.join(DIR, "run")
    os.makedirs(os.path.join(run, "rce"), exist_ok=True)
    return os.path.join(run, "rce", "estado.json")


def _leer():
    """Estado propio del RCE: fases por RUC y periodo."""
    datos = {}
    if os.path.exists(_archivo_estado()):
        with open(_archivo_estado(), encoding="utf-8") as f:
            datos = json.load(f)
    datos.setdefault("fases", {})
    datos.setdefault("registros", {})
    return datos


def _guardar(datos):
    with open(_archivo_estado() + ".tmp", "w", encoding="utf-8") as f:
        json.dump(datos, f, indent=1, ensure_ascii=False)
    os.replace(_archivo_estado() + ".tmp", _archivo_estado())


def _fase(num_ruc, per):
    fase = _leer()["fases"].get(num_ruc + per) or str(_datos(num_ruc).get("fases", {}).get(per, "1"))
    if num_ruc + "080000" + per in _registros(num_ruc) and int(fase) < 6:
        fase = "6"
    return fase


def _ahora():
    return datetime.datetime.now().strftime("%d/%m/%Y %H:%M:%S")


def _error422(cod, msg):
    return Respuesta.json({"cod": "422", "msg": msg, "errors": [{"cod": cod, "msg": msg}]}, 422)


@ruta("GET", SIRE, BASE + "libros/rvierce/generales/web/control/{per}/controlproceso")
def fase_control_proceso(pet):
    return Respuesta.json({"codFase": rutas_rvie.fase_libro(_ruc(pet), pet.query.get("codLibro"), pet.params["per"],
                                                          _fase(_ruc(pet), pet.params["per"]))})


@ruta("POST", SIRE, BASE + "libros/compras/gestionpersonalizado/solicitarpersonalizado")
def solicitar_personalizado(pet):
    try:
        cuerpo = pet.json() or {}
    except ValueError:
        return _error422(422, "Cuerpo JSON invalido")
    faltan = [c for c in ("numRuc", "perPeriodoTributario", "codProceso") if not str(cuerpo.get(c) or "").strip()]
    if faltan:
        return _error422(422, "Datos obligatorios: " + ", ".join(faltan))
    num_ruc, per = cuerpo["numRuc"], cuerpo["perPeriodoTributario"]
    if num_ruc != _ruc(pet):
        return _error422(422, "La solicitud no corresponde al RUC de la sesion")
    if cuerpo.get("codFase") and cuerpo["codFase"] != _fase(num_ruc, per):
        return _error422(42208, "La fase del registro del periodo ha cambiado, vuelva a consultar")
    with rutas_masivo._bloqueo:
        datos = rutas_masivo._leer()
        ticket = rutas_masivo._nuevo_ticket(datos)
        datos["tickets"][ticket] = {"tipo": "personalizado", "numRuc": num_ruc, "perTributario": per, "codLibro": "080000",
                                    "codProceso": cuerpo["codProceso"], "codEstadoProceso": "01",
                                    "codFase": cuerpo.get("codFase", ""),
                                    "tipoDescarga": "D" if cuerpo.get("fechaSincronizacion") else "C",
                                    "fechaSincronizacion": cuerpo.get("fechaSincronizacion", ""),
                                    "fecCargaImportacion": _ahora()}
        rutas_masivo._guardar(datos)
    LOG.info("descarga personalizada RCE %s %s: ticket %s", num_ruc, per, ticket)
    return Respuesta.json({"numTicket": ticket, "fecSistema": _ahora()})


def _fecha(texto):
    for formato in ("%d/%m/%Y %H:%M:%S", "%Y-%m-%d %H:%M:%S", "%Y-%m-%dT%H:%M:%S", "%d/%m/%Y"):
        try:
            return datetime.datetime.strptime(texto, formato)
        except (TypeError, ValueError):
            pass
    return None


@ruta("GET", SIRE, BASE + "libros/rce/gestionpersonalizado/desktop/personalizado/consultardeltas")
def consultar_deltas(pet):
    per = pet.query.get("perTributario", "")
    generado = _fecha(_datos(_ruc(pet)).get("personalizados", {}).get(per, {}).get("fecGeneracion"))
    sincronizado = _fecha(pet.query.get("fechaSincronizacion"))
    existe = generado is not None and (sincronizado is None or generado > sincronizado)
    return Respuesta.json({"indPersonalizadoExiste": "1" if existe else "0"})


def _valida_envio(pet):
    q, per, num_ruc = pet.query, pet.params["per"], _ruc(pet)
    nombre = q.get("nomArchivoImportacion") or q.get("filename", "")
    if q.get("numRuc") != num_ruc or q.get("perTributario") != per:
        return _error422(422, "El envio no corresponde al RUC de la sesion o al periodo")
    if nombre != "%s-PREDESK-%s.zip" % (num_ruc, per):
        return _error422(422, "Nombre de archivo no valido: " + nombre)
    return None


@ruta("POST", SIRE, BASE + "libros/rvierce/receptordesktop/preliminarregistrado/{per}/emitirTicket")
def emitir_ticket(pet):
    error = _valida_envio(pet)
    if error:
        return error
    q = pet.query
    with rutas_masivo._bloqueo:
        datos = rutas_masivo._leer()
        ticket = rutas_masivo._nuevo_ticket(datos)
        datos["tickets"][ticket] = {"tipo": "emitido", "numRuc": q["numRuc"], "perTributario": q["perTributario"],
                                    "codLibro": q.get("codLibro", ""), "codProceso": q.get("codProceso", ""),
                                    "codEstadoProceso": "01", "nomArchivoImportacion": q.get("nomArchivoImportacion", ""),
                                    "fecCargaImportacion": _ahora()}
        rutas_masivo._guardar(datos)
    LOG.info("ticket %s emitido para el envio %s", ticket, q.get("nomArchivoImportacion"))
    return Respuesta.json(ticket)


@ruta("GET", SIRE, BASE + "libros/rvierce/receptordesktop/comprobanteslibros/{per}/generarid")
def generar_id(pet):
    return Respuesta.json({"id": "%08x%016x" % (int(datetime.datetime.now().timestamp()), random.getrandbits(64))})


@ruta("GET", SIRE, BASE + "libros/rvierce/receptordesktop/comprobanteslibros/{per}/valida/importacion")
def valida_envio(pet):
    return _valida_envio(pet) or Respuesta.json({})


def _registros(num_ruc):
    """Registros generados del RUC: {clave: registro}, clave = RUC + libro + periodo."""
    regs = dict((k, v) for k, v in _leer()["registros"].items() if k.startswith(num_ruc))
    with rutas_masivo._bloqueo:
        tickets = rutas_masivo._leer()["tickets"]
    for ticket, t in tickets.items():
        if (t.get("tipo") == "envio" and t.get("numRuc") == num_ruc and t.get("codLibro") in ("080000", "080400")
                and t.get("codEstadoProceso") == "06"):
            regs.setdefault(num_ruc + "080000" + t.get("perTributario", ""), {
                "numTicket": ticket, "fecGeneracion": t.get("fecModificacion") or t.get("fecCargaImportacion", "")})
    for clave, r in regs.items():
        per = clave[len(num_ruc) + 6:]
        r.setdefault("perTributario", per)
        r.setdefault("numOperacion", r.get("numTicket", "")[-8:])
        r.setdefault("nomArchivoConstancia", "constancia-%s-080000-%s-%s.pdf" % (num_ruc, per, r["numOperacion"]))
    return regs


def _pdf(lineas):
    """PDF de una pagina con las lineas de texto (Helvetica)."""
    texto = "BT /F1 11 Tf 50 780 Td 14 TL " + " ".join(
        "(%s) '" % l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") for l in lineas) + " ET"
    objetos = ["<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
               "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
               "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
               "<< /Length %d >>\nstream\n%s\nendstream" % (len(texto), texto)]
    salida, posiciones = "%PDF-1.4\n", []
    for i, o in enumerate(objetos, 1):
        posiciones.append(len(salida))
        salida += "%d 0 obj\n%s\nendobj\n" % (i, o)
    inicio = len(salida)
    salida += "xref\n0 %d\n0000000000 65535 f \n" % (len(objetos) + 1) + "".join("%010d 00000 n \n" % p for p in posiciones)
    salida += "trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objetos) + 1, inicio)
    return salida.encode("latin-1", "replace")


def _pdf_constancia(num_ruc, razon, r):
    return _pdf(["CONSTANCIA DE RECEPCION - REGISTRO DE COMPRAS ELECTRONICO", "RUC: %s %s" % (num_ruc, razon),
                 "Periodo: %s" % r["perTributario"], "Numero de operacion: %s" % r["numOperacion"],
                 "Fecha de generacion: %s" % r.get("fecGeneracion", "")])


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionlibro/web/registroslibros/constancia/periodo")
def constancias_periodo(pet):
    num_ruc, q = _ruc(pet), pet.query
    usuario = (pet.usuario or {}).get("userdata", {})
    razon = usuario.get("razonSocial") or usuario.get("nombreCompleto", "")
    lista = [r for r in rutas_rvie.registros_libro(num_ruc, q.get("codLibro"), _registros(num_ruc)).values()
             if q.get("perIni", "000000") <= r["perTributario"] <= q.get("perFin", "999999")]
    lista.sort(key=lambda r: r["perTributario"])
    page, per_page = max(int(q.get("page") or 1), 1), max(int(q.get("perPage") or 10), 1)
    filas = [{"perTributario": r["perTributario"], "numOperacion": r["numOperacion"], "numRuc": num_ruc,
              "nomRazonSocial": razon, "codAnotacion": "1",
              "nomRegistro": rutas_rvie.nombre_registro(q.get("codLibro"), "Registro de Compras Electronico"),
              "desConstancia": "Constancia de recepcion", "fecTransaccion": rutas_rvie._iso(r.get("fecGeneracion", "")),
              "nomArchivoConstanciaPDF": r["nomArchivoConstancia"], "codTipoRegistro": "1"}
             for r in lista[(page - 1) * per_page:page * per_page]]
    return Respuesta.json({"registros": filas, "paginacion": {"page": page, "perPage": per_page,
                                                              "totalRegistros": len(lista)}})


def _constancia(pet, nombre):
    num_ruc = _ruc(pet)
    usuario = (pet.usuario or {}).get("userdata", {})
    for r in _registros(num_ruc).values():
        if r["nomArchivoConstancia"] == nombre:
            return _pdf_constancia(num_ruc, usuario.get("razonSocial", ""), r)
    return None


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionlibro/web/registroslibros/constancia/constanciarecepcion")
def constancia_recepcion(pet):
    nombre = pet.query.get("nomConstanciaRecepcion", "")
    pdf = _constancia(pet, nombre)
    if pdf is None:
        return _error422(422, "La constancia %s no existe" % nombre)
    return Respuesta(200, pdf, "application/pdf", {"Content-Disposition": 'attachment; filename="%s"' % nombre})


@ruta("POST", SIRE, BASE + "libros/rvierce/gestionlibro/web/registroslibros/constanciazip")
def constancias_zip(pet):
    try:
        nombres = [r.get("nomArchivo", "") for r in (pet.json() or {}).get("registros") or []]
    except ValueError:
        return _error422(422, "Cuerpo JSON invalido")
    if not nombres:
        return _error422(422, "Seleccione al menos una constancia")
    memoria = io.BytesIO()
    with zipfile.ZipFile(memoria, "w", zipfile.ZIP_DEFLATED) as z:
        for nombre in nombres:
            pdf = rutas_rvie._constancia_pdf(pet, nombre)
            if pdf is None:
                return _error422(422, "La constancia %s no existe" % nombre)
            z.writestr(nombre, pdf)
    return Respuesta.json({"archivozip": base64.b64encode(memoria.getvalue()).decode("ascii"),
                           "nomArchivoZip": "LE%sConstancias." % _ruc(pet)})


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionconsultas/web/registrolibro/{codLibro}/consultarinconsistenciaslibro")
def reportes_inconsistencias(pet):
    num_ruc, q = _ruc(pet), pet.query
    usuario = (pet.usuario or {}).get("userdata", {})
    lista = sorted((r for r in _registros(num_ruc).values()
                    if q.get("perIni", "000000") <= r["perTributario"] <= q.get("perFin", "999999")),
                   key=lambda r: r["perTributario"])
    page, per_page = max(int(q.get("page") or 1), 1), max(int(q.get("perPage") or 20), 1)
    filas = [{"id": r["numOperacion"], "numRuc": num_ruc, "nomRazonSocial": usuario.get("razonSocial", ""),
              "perTributario": r["perTributario"], "codTipoRegistro": "1", "desTipoRegistro": "Registro de Compras",
              "desTipoReporte": "Inconsistencias del registro", "codEstadoRegistro": "1", "codEstadoGeneracion": "1",
              "nomArchivoInconsistencias": "LE%s%s00080400002INC.txt" % (num_ruc, r["perTributario"]),
              "desHashArchivoInconsistencias": "", "fecTransaccion": r.get("fecGeneracion", "")}
             for r in lista[(page - 1) * per_page:page * per_page]]
    return Respuesta.json({"registros": filas, "paginacion": {"page": page, "perPage": per_page,
                                                              "totalRegistros": len(lista)}})


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionconsultas/web/registrolibro/archivoreporte")
def archivo_reporte_inconsistencias(pet):
    """?nomArchivo (nomArchivoInconsistencias de consultarinconsistenciaslibro)&codTipoArchivoReporte&codOrigen -> txt
    del reporte: una linea por inconsistencia del registro (inconsistenciaLibro.json del ultimo envio del periodo:
    CAR|tipo CP|serie|numero|codigo|descripcion); 404 si el nombre no es de un registro generado del RUC."""
    num_ruc, nombre = _ruc(pet), pet.query.get("nomArchivo", "")
    for r in _registros(num_ruc).values():
        if nombre == "LE%s%s00080400002INC.txt" % (num_ruc, r["perTributario"]):
            ruta_zip, lineas = _envio_registro(num_ruc, r["perTributario"]), []
            if ruta_zip:
                with zipfile.ZipFile(ruta_zip) as z:
                    texto = z.read("inconsistenciaLibro.json").decode("utf-8") if "inconsistenciaLibro.json" in z.namelist() else ""
                for i in (json.loads(l) for l in texto.splitlines() if l.strip()):
                    lineas.append("|".join(_valor(i.get(k)) for k in ("codCar", "codTipoCdp", "numSerieCdp", "numCdp",
                                                                      "codInconsis", "desInconsis")))
            return Respuesta(200, "".join(l + "\n" for l in lineas).encode("utf-8"), "text/plain",
                             {"Content-Disposition": 'attachment; filename="%s"' % nombre})
    return Respuesta.error(404, "Archivo no encontrado: " + nombre)


def _periodos(desde, hasta):
    anio, mes = int(desde[:4]), int(desde[4:6])
    while "%04d%02d" % (anio, mes) <= hasta:
        yield "%04d%02d" % (anio, mes)
        anio, mes = (anio + 1, 1) if mes == 12 else (anio, mes + 1)


@ruta("GET", SIRE, BASE + "libros/rvierce/cumplimiento/web/omisos/{per}/{codLibro}/consultaReporteCumplimiento")
def reporte_cumplimiento(pet):
    num_ruc, per, cod_libro = _ruc(pet), pet.params["per"], pet.params["codLibro"]
    usuario = (pet.usuario or {}).get("userdata", {})
    razon = usuario.get("razonSocial") or usuario.get("nombreCompleto", "")
    oblig = (rutas_rvie._datos(num_ruc).get("obligado") or {}).get(cod_libro)
    if not oblig:
        return _error422(2223, "El contribuyente no se encuentra registrado como obligado")
    dia = int(_datos(num_ruc).get("diaVencimiento", 15))
    registros = rutas_rvie.registros_libro(num_ruc, cod_libro, _registros(num_ruc))
    detalles, dp, fp, ng = [], 0, 0, 0
    for i, p in enumerate(_periodos(oblig["perIniOblig"], per), 1):
        anio, mes = (int(p[:4]) + 1, 1) if p[4:] == "12" else (int(p[:4]), int(p[4:]) + 1)
        vence = datetime.datetime(anio, mes, dia)
        reg = registros.get(num_ruc + cod_libro + p)
        if reg:
            generado = _fecha(reg.get("fecGeneracion")) or datetime.datetime.now()
            dentro = generado <= vence + datetime.timedelta(days=1)
            dp, fp = dp + dentro, fp + (not dentro)
            estado_gen = ("01", "Generado dentro del plazo") if dentro else ("02", "Generado fuera del plazo")
        else:
            ng += 1
            estado_gen = ("03", "No generado")
        detalles.append({"correlativo": i, "numRuc": num_ruc, "nomRazonSocial": razon, "perTributario": p,
                         "nomRegistro": rutas_rvie.nombre_registro(cod_libro, "Registro de Compras Electronico"),
                         "constancia": (reg or {}).get("numOperacion", ""),
                         **rutas_rvie.constancia_cumplimiento(cod_libro, (reg or {}).get("nomArchivoConstancia", "")),
                         "fechGeneracion": (reg or {}).get("fecGeneracion", ""), "fechVencimiento": vence.strftime("%d/%m/%Y"),
                         "codEstadoGeneracion": estado_gen[0], "desEstadoGeneracion": estado_gen[1],
                         "perTributarioFormateado": p[4:] + "/" + p[:4]})
    return Respuesta.json({"numRuc": num_ruc, "nomRazonSocialCliente": razon, "perTributario": per,
                           "fechaActual": datetime.date.today().strftime("%d/%m/%Y"),
                           "lisResumen": [{"numRuc": num_ruc, "nomRazonSocial": razon, "perTributario": per,
                                           "cntRegistrosPresentados": dp + fp, "cntRegistrosPresentadosDP": dp,
                                           "cntRegistrosPresentadosFP": fp, "cntRegistrosPresentadosNG": ng}],
                           "lisDetallesResumen": detalles})


# ---------------------------------------------------------------- registro generado en la descarga personalizada

FRAGMENTOS_REGISTRO = ("controlProcesosCompras", "registrosLibros", "comprobantesLibros")


def _envio_registro(num_ruc, per):
    """Ruta del zip del ultimo envio RCE completo (estado 06) del RUC y periodo, o None."""
    with rutas_masivo._bloqueo:
        tickets = rutas_masivo._leer()["tickets"]
    envios = sorted(n for n, t in tickets.items() if t.get("tipo") == "envio" and t.get("numRuc") == num_ruc
                    and t.get("perTributario") == per and t.get("codEstadoProceso") == "06" and t.get("idTus"))
    if not envios:
        return None
    ruta_zip = os.path.join(rutas_masivo._carpeta(), "subidas", tickets[envios[-1]]["idTus"])
    return ruta_zip if zipfile.is_zipfile(ruta_zip) else None


def fragmentos_registro(num_ruc, per, num, tipo):
    """Nombres de los fragmentos del registro generado que agrega la descarga personalizada de fase 6 (la usa
    rutas_masivo.py): control de procesos, registro y comprobantes del ultimo envio del periodo."""
    if _fase(num_ruc, per) != "6" or _envio_registro(num_ruc, per) is None:
        return []
    return ["%s_%s_%s_%s_080000_0_%s_1.zip" % (num_ruc, per, num, clase, tipo) for clase in FRAGMENTOS_REGISTRO]


def _valor(v):
    """Valor de un campo del JSON del envio como texto del fragmento ($numberDecimal, $date, null)."""
    if isinstance(v, dict):
        if "$numberDecimal" in v:
            return v["$numberDecimal"]
        if "$date" in v:
            fecha = datetime.datetime.strptime(v["$date"][:19], "%Y-%m-%dT%H:%M:%S") - datetime.timedelta(hours=5)
            return fecha.strftime("%Y-%m-%d")
        return ""
    return "" if v is None or v == "null" else str(v)


def _linea_comprobante(i, c):
    """Linea de comprobantesLibros (campos separados por |, 87; el indice 0 es el id) de un comprobante del envio."""
    m, tc, lib, aud = c.get("montos") or {}, c.get("tipoCambio") or {}, c.get("camposLibres") or {}, c.get("auditoria") or {}
    mod = (c.get("lisDocumentosMod") or [{}])[0]
    campos = [str(i), c.get("numRuc"), c.get("perTributario"), c.get("codCar"), c.get("fecEmision"), c.get("fecVencPag"),
              c.get("codTipoCDP"), c.get("numSerieCDP"), c.get("numCDP"), c.get("numCDPRangoFinal"),
              c.get("codTipoDocIdentidadProveedor"), c.get("numDocIdentidadProveedor"), c.get("nomRazonSocialProveedor"),
              c.get("codMoneda"), c.get("codEstadoComprobante"), c.get("codTipoCarga"), c.get("codSituacion"),
              c.get("indOperGratuita"), c.get("indEditable"), "", c.get("numInconsistencias"), "", c.get("porTasaIGV"), "",
              tc.get("mtoTipoCambio"), tc.get("indCargaTipoCambio"), tc.get("mtoCambioMonedaExtranjera"),
              tc.get("mtoCambioMonedaDolares")]
    campos += [m.get(k) for k in ("mtoBIGravadaDG", "mtoIgvIpmDG", "mtoBIGravadaDGNG", "mtoIgvIpmDGNG", "mtoBIGravadaDNG",
                                  "mtoIgvIpmDNG", "mtoValorAdqNG", "mtoISC", "mtoIcbp", "mtoOtrosTrib", "mtoTotalCp", "mtoIMB")]
    campos += [lib.get("desCampoLibre%d" % n) for n in range(1, 40)]
    campos += [aud.get("codUsuRegis"), aud.get("fecRegis"), aud.get("codUsuModif"), aud.get("fecModif")]
    campos += [mod.get("fecEmisionMod"), mod.get("codTipoCDPMod"), mod.get("numSerieCDPMod"), mod.get("numCDPMod")]
    return "|".join(_valor(v) for v in campos)


def contenido_fragmento(num_ruc, per, nombre):
    """Texto del fragmento de registro generado (fragmentos_registro), hecho de lo que el cliente envio; None si el
    nombre no es de uno de ellos."""
    clase = (nombre.split("_") + [""] * 4)[3]
    ruta_zip = _envio_registro(num_ruc, per)
    if clase not in FRAGMENTOS_REGISTRO or ruta_zip is None:
        return None
    with zipfile.ZipFile(ruta_zip) as z:
        comprobantes = [json.loads(l) for l in z.read("comprobantesLibros.json").decode("utf-8").splitlines() if l.strip()]
    ahora = datetime.datetime.now().strftime("%Y-%m-%d %H:%M:%S")
    if clase == "controlProcesosCompras":
        # cabecera ~ fases (#): numero|codigo de fase|estado|fecha
        return "%s|%s|080000~1|6|1|%s\n" % (num_ruc, per, ahora)
    if clase == "comprobantesLibros":
        return "".join(_linea_comprobante(i, c) + "\n" for i, c in enumerate(comprobantes, 1))
    # registrosLibros: registro generado (tipo 1, estado 2) con su operacion y sus totales
    total = lambda k: "%.2f" % sum(float(_valor((c.get("montos") or {}).get(k)) or 0) for c in comprobantes)  # noqa: E731
    reg = _registros(num_ruc).get(num_ruc + "080000" + per, {})
    campos = [reg.get("numTicket", ""), num_ruc, per, "1", "080000", "1", "2", "0", "", "1", "", "1",
              "1", str(len(comprobantes)), reg.get("numOperacion", ""), ahora, "", "", "", "", "",
              reg.get("nomArchivoConstancia", ""), "", "", "", str(len(comprobantes))]
    campos += [total(k) for k in ("mtoBIGravadaDG", "mtoIgvIpmDG", "mtoBIGravadaDGNG", "mtoIgvIpmDGNG", "mtoBIGravadaDNG",
                                  "mtoIgvIpmDNG", "mtoValorAdqNG", "mtoISC", "mtoIcbp", "mtoOtrosTrib", "mtoTotalCp", "mtoIMB")]
    campos += ["", "", "0", "0", "0", "SUNAT", "", "", ""]
    return "|".join(campos) + "\n"
