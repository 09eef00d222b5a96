"""Sustituto (stand-in) de los servicios de api-sire que llama el formulario RCE (formulariorce; cliente
entidades.ws.rest.rce.ClienteRestRCE sobre entidades.ws.rest.OperacionesRest, base
https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/). Solo lo que el formulario llama: en modo local, al
iniciar, y en modo servidor cada pestana (seccion "modo servidor" al final, con la descripcion de cada ruta); lo comun con el PVS (periodos, contabilidad por periodo, UIT, bloqueados, CIIU) lo atiende
rutas_pvs.py con pvs.json; contabilidad sin periodo, condicion en el padron y padron de obligados, rutas_rvie.py
(rvie.json); la descarga personalizada que hace el servicio masivo, rutas_masivo.py. Datos propios en rce.json (se lee
en cada peticion); el RUC es el del token.

Modo servidor (las rutas se describen en su funcion): resumen de comprobantes e inconsistencias y su exportacion;
propuesta (busqueda, actualizacion, tipos de comprobante e inconsistencia, inconsistencias de un comprobante, datos
FV621, incluir/excluir, excluidos, agregar, editar y eliminar un comprobante, tipo de cambio individual y masivo,
comprobantes en otra moneda sin tipo de cambio, procesos pendientes, aceptar, exportar la propuesta y los excluidos);
importacion de propuesta, datos complementarios, incluir/excluir, reemplazo y preliminar (importador del libro 080000
de las subidas comunes de rutas_masivo.py); preliminar (busqueda, agregar, editar, eliminar, exportar, no domiciliados,
registrar); agregar fase; inconsistencias por comprobante y por totales, su reporte y exportacion; generacion de
registro (preliminares registrados, detalle y su exportacion, eliminar, casillas); vista comparada de Compras / Ingresos
DDJJ, comun con el formulario RVIE (casillas de ventas y de compras, su exportacion, detalle de una casilla y su descarga, inconsistencias); descarga de registros (consulta,
detalle, descarga del RCE), CAR, archivos de los tickets RCE (masivo/archivoreporte) e informacion estadistica.

Fases del periodo y descarga personalizada:
- GET  libros/rvierce/generales/web/control/{per}/controlproceso?codLibro= -> {codFase}: fase del registro del periodo en
       el servidor (estado; sin estado, "fases" del contribuyente en rce.json o "1" = propuesta; con registro generado, 6);
       con codLibro 140000, la del RVIE (rutas_rvie.fase_libro).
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
    num_ruc, per = _ruc(pet), pet.params["per"]
    return Respuesta.json({"codFase": rutas_rvie.fase_libro(num_ruc, per) if _es_rvie(pet) else _fase(num_ruc, per)})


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
    del reporte: una linea por inconsistencia del registro (inconsistenciaLibro.json del ultimo envio del periodo, o de
    los comprobantes del registro generado en el servidor: CAR|tipo CP|serie|numero|codigo|descripcion); 404 si el
    nombre no es de un registro generado del RUC."""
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
            else:  # registro generado en el servidor (modo servidor): las inconsistencias de sus comprobantes
                for c in (_libro(num_ruc, r["perTributario"])["registro"] or {}).get("comprobantes", []):
                    lineas += ["|".join((c["codCar"], c["codTipoCDP"], c["numSerieCDP"], c["numCDP"], i["cod"], i["des"]))
                               for i in c.get("inconsistencias", [])]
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

FRAGMENTOS_REGISTRO = ("controlProcesosCompras", "registrosLibros", "comprobantesLibros", "casillasPropuestasCompras")
PROCESOS_AJUSTE = ("59", "60", "93", "94", "95")  # envios de ajustes posteriores (del periodo y de anteriores; RC y ND)


def _envio_registro(num_ruc, per, proceso="65"):
    """Ruta del zip del ultimo envio RCE completo (estado 06) del proceso (65 el registro; PROCESOS_AJUSTE sus ajustes)
    del RUC y periodo, o None."""
    with rutas_masivo._bloqueo:
        tickets = rutas_masivo._leer()["tickets"]
    envios = sorted(n for n, t in tickets.items() if t.get("tipo") == "envio" and t.get("numRuc") == num_ruc
                    and t.get("perTributario") == per and t.get("codEstadoProceso") == "06" and t.get("codProceso") == proceso
                    and t.get("idTus"))
    if not envios:
        return None
    ruta_zip = os.path.join(rutas_masivo._carpeta(), "subidas", tickets[envios[-1]]["idTus"])
    return ruta_zip if zipfile.is_zipfile(ruta_zip) else None


def fragmentos_registro(num_ruc, per, num, tipo):
    """Nombres de los fragmentos del registro generado que agrega la descarga personalizada de fase 6 (la usa
    rutas_masivo.py): control de procesos, registros (el del periodo y sus ajustes), comprobantes y casillas de los
    ultimos envios del periodo."""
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
        enviado = json.loads(z.read("registrosLibros.json").decode("utf-8").splitlines()[0])
        casillas = json.loads(z.read("casillas.json").decode("utf-8").splitlines()[0])
    ahora = datetime.datetime.now().strftime("%Y-%m-%d %H:%M:%S")
    if clase == "controlProcesosCompras":
        # cabecera ~ fases (#): numero|codigo de fase|estado|fecha
        return "%s|%s|080000~1|6|1|%s\n" % (num_ruc, per, ahora)
    if clase == "comprobantesLibros":
        return "".join(_linea_comprobante(i, c) + "\n" for i, c in enumerate(comprobantes, 1))
    if clase == "casillasPropuestasCompras":
        return _lineas_casillas_registro(num_ruc, per, casillas, comprobantes)
    # registrosLibros: el registro generado como el cliente lo envio (tipo, estado, preliminar) con su operacion y totales
    total = lambda k: "%.2f" % sum(float(_valor((c.get("montos") or {}).get(k)) or 0) for c in comprobantes)  # noqa: E731
    reg = _registros(num_ruc).get(num_ruc + "080000" + per, {})
    campos = [reg.get("numTicket", ""), num_ruc, per] + [enviado.get(k, "") for k in ("codTipoRegistro", "codLibro",
              "codTipoPreliminar", "codEstadoRegistro", "indInfoPreliminar")] + ["", enviado.get("codEstadoGeneracion", ""), "", "1",
              "1", str(len(comprobantes)), reg.get("numOperacion", ""), ahora, "", "", "", "", "",
              reg.get("nomArchivoConstancia", ""), "", "", "", str(len(comprobantes))]
    campos += [total(k) for k in ("mtoBIGravadaDG", "mtoIgvIpmDG", "mtoBIGravadaDGNG", "mtoIgvIpmDGNG", "mtoBIGravadaDNG",
                                  "mtoIgvIpmDNG", "mtoValorAdqNG", "mtoISC", "mtoIcbp", "mtoOtrosTrib", "mtoTotalCp", "mtoIMB")]
    campos += ["", "", "0", "0", "0", "SUNAT", "", "", ""]
    return "|".join(campos) + "\n" + _lineas_registros_ajuste(num_ruc, per)


def _lineas_registros_ajuste(num_ruc, per):
    """Lineas de registrosLibros de los registros de ajustes posteriores del periodo: los del ultimo envio de cada proceso
    de ajuste (su registrosLibros.json: cabecera y operacion) como el cliente los envio, con los totales de los ajustes
    de ese envio (ajustesPosteriores.json)."""
    lineas = []
    for proceso in PROCESOS_AJUSTE:
        ruta_zip = _envio_registro(num_ruc, per, proceso)
        if ruta_zip is None:
            continue
        with zipfile.ZipFile(ruta_zip) as z:
            registros, ajustes = ([json.loads(l) for l in z.read(n).decode("utf-8").splitlines() if l.strip()]
                                  for n in ("registrosLibros.json", "ajustesPosteriores.json"))
        total = lambda k: "%.2f" % sum(float(a.get(k) or 0) for a in ajustes)  # noqa: E731
        for r in registros:
            op = (r.get("operaciones") or [{}])[0]
            campos = [r.get(k) for k in ("idEnvio", "numRuc", "perPeriTributa", "codTipoRegist", "codLibro", "codTipoPrelimin",
                                         "codEstadoRegist", "indInfoPreliminar", "numAjustePosterior", "codEstadoGenera",
                                         "desCorreoOpcional", "indActualizacion")]
            campos += [op.get(k) for k in ("codAnotacion", "cntRegistros", "numOperacion", "fecTransaccion", "nomArchRvieRce",
                                           "nomArchInconsis", "nomArchExportado", "nomArchCasillas", "nomArchConstaxml",
                                           "nomArchConstapdf", "desHashArchRvieRce", "desHashArchInco", "desHashArchExpo")]
            campos += [sum(int(a.get("cntTotalDocumentos") or 0) for a in ajustes)]
            campos += [total(k) for k in ("mtoTotalBiGravadaDg", "mtoTotalIgvDg", "mtoTotalBiGravadaDgng", "mtoTotalIgvDgng",
                                          "mtoTotalBiGravadaDng", "mtoTotalIgvDng", "mtoTotalValorAdqQng", "mtoTotalIsc",
                                          "mtoTotalIcbp", "mtoTotalOtrosTrib", "mtoSumTotalCp", "mtoTotalImb")]
            campos += ["", "", "0", "0", "0", r.get("codUsuregis"), "", r.get("codUsumodif"), r.get("fecModif")]
            lineas.append("|".join(_valor(v) for v in campos) + "\n")
    return "".join(lineas)


def _lineas_casillas_registro(num_ruc, per, casillas, comprobantes):
    """casillasPropuestasCompras: una linea por casilla, cabecera~casilla~auxiliar~inconsistencia (campos con |; la
    primera casilla auxiliar y la primera inconsistencia, o vacias), como la lee el servicio masivo
    (PersonalizadoFilesUtil.migrarCasillasPropuestas): las casillas que el cliente envio con el registro (casillas.json);
    si no envio ninguna, las de la plantilla de compras sobre sus comprobantes (_lista_casillas, como en modo servidor)."""
    aud = casillas.get("auditoria") or {}
    cab = [num_ruc, per, casillas.get("codPropuestaCasilla"), casillas.get("indContenido"), casillas.get("codMonedaContabilidad"),
           casillas.get("numDdjj") or 0, casillas.get("codEstado"), aud.get("codUsuRegis"), aud.get("fecRegis"),
           aud.get("codUsuModif"), aud.get("fecModif")]
    lado = {"codTipoCasilla": "2", "desTipoCasilla": "Compras", "plantilla": leer_semilla("rce.json", {}).get("casillasCompras", []),
            "monto": lambda c, k: float(_valor((c.get("montos") or {}).get(k)) or 0), "registro": comprobantes,
            "sunat": [c for c in comprobantes if c.get("codTipoCarga") == "1"]}
    lista = casillas.get("lisCasillas") or [dict(c, valCasillaPropuesta=c["casillaPropuestaSunat"], numDocumentos=len(comprobantes),
                                                 mtoValInconsistencia=c["montoInconsistencias"]) for c in _lista_casillas(lado)]
    lineas = []
    for c in lista:
        aux, inc = (c.get("lisCasAuxiliar") or [None])[0], (c.get("lisInconsistencias") or [None])[0]
        partes = [cab, ["", c.get("codClaCasilla"), c.get("codTipoCasilla"), c.get("numCasilla"), c.get("valCasilla"),
                        c.get("codEstado"), c.get("valCasillaPropuesta"), c.get("mtoValInconsistencia"), "",
                        c.get("indNivelCasilla"), c.get("numDocumentos")],
                  ["", aux.get("numCasilla"), aux.get("valCasilla")] if aux else [],
                  [inc.get(k) for k in ("codTipoCDP", "numSerieCDP", "numCDP", "codInconsistencia", "fecEmision", "numRuc",
                                        "mtoBase", "numRuc")] if inc else []]
        lineas.append("~".join("|".join(_valor(v) for v in p) for p in partes) + "\n")
    return "".join(lineas)


# ---------------------------------------------------------------- modo servidor: libro del periodo en el servidor
#
# En modo servidor el formulario no usa su base local: cada pestana lee y cambia el libro que el servidor tiene del
# periodo. El sustituto lo guarda como filas del periodo del libro 080000 (estado.filas_periodo, una clase por parte) y
# toma la propuesta, mientras no tenga otra, de la semilla (rce.json "propuesta": defecto, por RUC o
# "propuestaPorPeriodo"; un comprobante por entrada con
# proveedor numDoc/nombre, tipo, serie, numero, dia del periodo, bi, igv, total, moneda y tc). Cada comprobante lleva
# las inconsistencias que el sustituto le encontro al recibirlo (solo de forma: campo obligatorio vacio 401, numero o
# fecha que no se puede leer 403, fecha de emision posterior al periodo 412; descripciones y clase en rce.json
# "inconsistencias"). Una fila sin tipo, serie, numero o proveedor no forma comprobante: queda solo como inconsistencia
# de su archivo.
#   propuesta    comprobantes de la propuesta (indIncluExcluCar 2 incluido, 1 excluido; codTipoCarga 1 de la propuesta
#                de SUNAT, 2 importado por el contribuyente)
#   preliminar   comprobantes del preliminar (None mientras no haya)
#   registro     preliminar registrado y generado (el formulario en modo servidor no genera el registro: el servidor lo
#                genera al registrar): {numTicket, fecGeneracion, origen (propuesta o preliminar), comprobantes}
#   errores      inconsistencias de las filas que no formaron comprobante [{nomArchivo, numRegistro, ...}]
#   fv621        datos del formulario virtual 621 (factProrrata, valorRCF, valorCFE)
# Fases del periodo: 1 propuesta, 2 propuesta con no domiciliados, 3 preliminar (tras el reemplazo), 6 registro generado.

MONTOS = ("mtoBIGravadaDG", "mtoIgvIpmDG", "mtoBIGravadaDGNG", "mtoIgvIpmDGNG", "mtoBIGravadaDNG", "mtoIgvIpmDNG",
          "mtoValorAdqNG", "mtoISC", "mtoIcbp", "mtoOtrosTrib", "mtoTotalCp", "mtoIMB")
TIPOS_CDP = {"01": "Factura", "02": "Recibo por Honorarios", "03": "Boleta de Venta", "07": "Nota de credito",
             "08": "Nota de debito", "12": "Ticket o cinta emitido por maquina registradora", "14": "Recibo de servicios publicos"}


def _num(valor):
    try:
        return round(float(str(valor).replace(",", "")), 2)
    except (TypeError, ValueError):
        return 0.0


def _m(valor):
    return "%.2f" % _num(valor)


def _fin_periodo(per):
    anio, mes = (int(per[:4]) + 1, 1) if per[4:] == "12" else (int(per[:4]), int(per[4:]) + 1)
    return (datetime.date(anio, mes, 1) - datetime.timedelta(days=1)).isoformat()


def _catalogo_inconsistencias():
    return leer_semilla("rce.json", {}).get("inconsistencias", {})


def _inconsistencia(cod, valor=0.0):
    dato = _catalogo_inconsistencias().get(cod, {})
    return {"cod": cod, "des": dato.get("des", cod), "valor": valor}


def _car(c):
    return "%s%s%s%010d" % (c["numDocIdentidadProveedor"], c["codTipoCDP"], c["numSerieCDP"], int(_num(c["numCDP"])))


def _cp_semilla(per, c):
    cp = {"codTipoCDP": c["tipo"], "numSerieCDP": c["serie"], "numCDP": str(c["numero"]),
          "fecEmision": "%s-%s-%02d" % (per[:4], per[4:], min(int(c.get("dia", 1)), 28)), "fecVencPag": None,
          "codTipoDocIdentidadProveedor": c.get("tipoDoc", "6"), "numDocIdentidadProveedor": c["numDoc"],
          "nomRazonSocialProveedor": c["nombre"], "codMoneda": c.get("moneda", "PEN"), "mtoTipoCambio": c.get("tc", "1.000"),
          "montos": dict((k, 0.0) for k in MONTOS), "indIncluExcluCar": 2, "codTipoCarga": "1", "inconsistencias": [],
          "lisDocumentosMod": []}
    cp["montos"].update(mtoBIGravadaDG=_num(c.get("bi")), mtoIgvIpmDG=_num(c.get("igv")), mtoTotalCp=_num(c.get("total")))
    cp["codCar"] = _car(cp)
    return cp


def _propuesta_semilla(num_ruc, per):
    semilla = leer_semilla("rce.json", {})
    docs = (semilla.get("contribuyentes", {}).get(num_ruc) or {}).get("propuesta")
    if docs is None:
        docs = semilla.get("defecto", {}).get("propuesta", [])
    docs = semilla.get("propuestaPorPeriodo", {}).get(per, docs)
    return [_cp_semilla(per, c) for c in docs if isinstance(c, dict)]


CLASES_LIBRO = ("propuesta", "preliminar", "registro", "errores", "fv621", "noDomiciliados")


def _libro(num_ruc, per):
    """Libro del periodo en el servidor (copia; se guarda con _guardar_libro): sus clases son filas del periodo del
    libro 080000 en el estado comun (estado.filas_periodo); registro y fv621 son una fila o ninguna."""
    with estado.bloqueo():
        filas = dict((clase, estado.filas_periodo(num_ruc, "080000", per, clase)) for clase in CLASES_LIBRO)
    return {"propuesta": _propuesta_semilla(num_ruc, per) if filas["propuesta"] is None else filas["propuesta"],
            "preliminar": filas["preliminar"], "registro": (filas["registro"] or [None])[0], "errores": filas["errores"] or [],
            "fv621": (filas["fv621"] or [{}])[0], "noDomiciliados": filas["noDomiciliados"] or []}


def _guardar_libro(num_ruc, per, libro, fase=None):
    with estado.bloqueo():
        for clase in CLASES_LIBRO:
            valor = libro[clase]
            if clase in ("registro", "fv621"):
                valor = [valor] if valor else []
            if valor is not None:
                estado.guardar_filas_periodo(num_ruc, "080000", per, clase, valor)
    if fase:
        with _bloqueo:
            datos = _leer()
            datos["fases"][num_ruc + per] = fase
            _guardar(datos)


def _es_rvie(pet):
    """Peticion a una URL comun con el RVIE hecha por el formulario RVIE (codLibro 140000): la atiende rutas_rvie.py."""
    return pet.query.get("codLibro") == "140000"


def _comprobantes(libro, cod_tipo_resumen):
    """Comprobantes del libro que resume codTipoResumen: 1 propuesta (incluidos), 2 preliminar, 3 excluidos, 4 y 5
    registro generado."""
    if cod_tipo_resumen == "3":
        return [c for c in libro["propuesta"] if c.get("indIncluExcluCar") == 1]
    if cod_tipo_resumen == "2":
        return libro["preliminar"] or []
    if cod_tipo_resumen in ("4", "5"):
        return (libro["registro"] or {}).get("comprobantes", [])
    return [c for c in libro["propuesta"] if c.get("indIncluExcluCar") != 1]


def _suma(cps, clave):
    return sum(c["montos"].get(clave, 0.0) for c in cps)


@ruta("GET", SIRE, BASE + "libros/rvierce/resumen/web/resumen/{per}/resumencomprobantes/rce/")
def resumen_comprobantes(pet):
    """?codTipoResumen [&codLibro] -> ResumenResponse {registros: por tipo de comprobante, totales}; con codLibro
    080500 (no domiciliados) ResumenNDResponse {totales} en cero (el sustituto no resume sus no domiciliados)."""
    if pet.query.get("codLibro") == "080500":
        return Respuesta.json({"totales": {"cntTotalDocumentos": 0, "mtoValAdquisiciones": 0, "mtoOtros": 0, "mtoTotalCP": 0,
                                           "mtoRetencion": 0, "mtoRentaBruta": 0, "mtoDeducCosto": 0, "mtoRentaNeta": 0,
                                           "mtoImpuesto": 0}})
    cps = _comprobantes(_libro(_ruc(pet), pet.params["per"]), pet.query.get("codTipoResumen", "1"))

    def montos(grupo):
        return {"mtoBIGravadoDG": _m(_suma(grupo, "mtoBIGravadaDG")), "mtoIgvIpmDG": _m(_suma(grupo, "mtoIgvIpmDG")),
                "mtoBiGravadoDGNG": _m(_suma(grupo, "mtoBIGravadaDGNG")), "mtoIgvIpmDGNG": _m(_suma(grupo, "mtoIgvIpmDGNG")),
                "mtoBiGravadoDNG": _m(_suma(grupo, "mtoBIGravadaDNG")), "mtoIgvIpmDNG": _m(_suma(grupo, "mtoIgvIpmDNG")),
                "mtoValorAdqNG": _m(_suma(grupo, "mtoValorAdqNG")), "mtoISC": _m(_suma(grupo, "mtoISC")),
                "mtoIcbper": _m(_suma(grupo, "mtoIcbp")), "mtoTotalCP": _m(_suma(grupo, "mtoTotalCp"))}
    registros = []
    for tipo in sorted(set(c["codTipoCDP"] for c in cps)):
        grupo = [c for c in cps if c["codTipoCDP"] == tipo]
        registros.append(dict(montos(grupo), codTipoCDP=tipo, desCodTipoCDP=TIPOS_CDP.get(tipo, tipo), cntDocumentos=len(grupo),
                              mtoOtrosTrib=_m(_suma(grupo, "mtoOtrosTrib")), mtoTotalIMB=_m(_suma(grupo, "mtoIMB"))))
    totales = dict(montos(cps), cntDocumentos=len(cps), mtoOtrosTribCargos=_m(_suma(cps, "mtoOtrosTrib")),
                   mtoIMB=_m(_suma(cps, "mtoIMB")))
    return Respuesta.json({"registros": registros, "totales": totales})


@ruta("GET", SIRE, BASE + "libros/rvierce/resumen/web/resumeninconsistencias/{per}")
def resumen_inconsistencias(pet):
    """?codLibro&codTipoResumen -> DashboardResumenCPRCE: porcentaje de comprobantes (y de su monto total) con
    inconsistencias de relevancia fiscal, sin ella y sin inconsistencias (clase en rce.json "inconsistencias"). La del
    RVIE (codLibro 140000) la atiende rutas_rvie.py."""
    if _es_rvie(pet):
        return None
    num_ruc, per, tipo = _ruc(pet), pet.params["per"], pet.query.get("codTipoResumen", "1")
    cps, catalogo = _comprobantes(_libro(num_ruc, per), tipo), _catalogo_inconsistencias()
    grupos = {"rcf": [], "nrcf": [], "sin": []}
    for c in cps:
        codigos = [i["cod"] for i in c.get("inconsistencias", [])]
        if any(catalogo.get(cod, {}).get("relevanciaFiscal") for cod in codigos):
            grupos["rcf"].append(c)
        else:
            grupos["nrcf" if codigos else "sin"].append(c)

    def porcentajes(medida):
        total = sum(medida(c) for c in cps)
        pct = lambda g: round(100 * sum(medida(c) for c in grupos[g]) / total, 2) if total else 0  # noqa: E731
        return {"porcentajeRelFiscal": pct("rcf"), "porcentajeNoRelFiscal": pct("nrcf"), "porcentajeSinValidaciones": pct("sin"),
                "total": round(total, 2)}
    return Respuesta.json({"numRuc": num_ruc, "perPeriodoTributario": per, "codTipoResumen": tipo,
                           "cantidad": porcentajes(lambda c: 1), "monto": porcentajes(lambda c: abs(c["montos"]["mtoTotalCp"]))})


@ruta("GET", SIRE, BASE + "libros/rvierce/resumen/web/resumencomprobantes/{per}/{codTipoResumen}/{codTipoArchivo}/exporta")
def exportar_resumen(pet):
    """?codLibro -> archivo (content-disposition: attachment; filename=...) con el resumen por tipo de comprobante:
    txt separado por | (codTipoArchivo 0) o csv (1). La del RVIE (codLibro 140000) la atiende rutas_rvie.py."""
    if _es_rvie(pet):
        return None
    per, tipo, archivo = pet.params["per"], pet.params["codTipoResumen"], pet.params["codTipoArchivo"]
    datos = json.loads(resumen_comprobantes(_Consulta(pet, codTipoResumen=tipo)).cuerpo)
    sep, ext = (",", "csv") if archivo == "1" else ("|", "txt")
    campos = ("codTipoCDP", "desCodTipoCDP", "cntDocumentos", "mtoBIGravadoDG", "mtoIgvIpmDG", "mtoBiGravadoDGNG",
              "mtoIgvIpmDGNG", "mtoBiGravadoDNG", "mtoIgvIpmDNG", "mtoValorAdqNG", "mtoISC", "mtoIcbper", "mtoOtrosTrib",
              "mtoTotalCP")
    lineas = [sep.join(campos)] + [sep.join(str(r[k]) for k in campos) for r in datos["registros"]]
    nombre = "%s-RESUMEN-%s-%s.%s" % (_ruc(pet), tipo, per, ext)
    return Respuesta(200, "\n".join(lineas).encode("utf-8") + b"\n", "text/plain",
                     {"Content-Disposition": "attachment; filename=" + nombre})


class _Consulta:
    """La misma peticion con otra consulta (para reutilizar una ruta desde otra)."""

    def __init__(self, pet, **query):
        self.__dict__.update(pet.__dict__)
        self.query = dict(pet.query, **query)


def _fecha_iso(valor):
    """Fecha que envia el formulario (yyyy-MM-dd, dd/MM/yyyy o [anio, mes, dia]) en yyyy-MM-dd, o None."""
    if isinstance(valor, list):
        return "%04d-%02d-%02d" % tuple(valor[:3])
    f = _fecha(valor) or _fecha((valor or "") + " 00:00:00")
    return f.date().isoformat() if f else None


def _filtrar(cps, q):
    """Filtros de las busquedas y exportaciones (los nombres de cada una: propuesta, excluidos, preliminar e
    inconsistencias; fechas yyyy-MM-dd o dd/MM/yyyy)."""
    desde = q.get("mtoDesde") or q.get("mtoTotalDesde") or q.get("montoDesde")
    hasta = q.get("mtoHasta") or q.get("mtoTotalHasta") or q.get("montoHasta")
    fec_ini = _fecha_iso(q.get("fecEmisionIni") or q.get("fecDocumentoDesde") or q.get("fechaDesde"))
    fec_fin = _fecha_iso(q.get("fecEmisionFin") or q.get("fecDocumentoHasta") or q.get("fechaHasta"))
    doc = q.get("numDocAdquiriente") or q.get("numRucAdquiriente") or q.get("numDocIdentidadClienteProveedor") \
        or q.get("rucClienteProveedor") or q.get("numRucCliente")
    car = q.get("codCar") or q.get("numCarSunat")
    tipo = q.get("codTipoCDP") or q.get("tipoDocumento")
    codigos = [c for c in (q.get("codInconsistencia") or q.get("lstCodInconsistencia") or "").split(",") if c.strip()]
    salida = []
    for c in cps:
        total = c["montos"]["mtoTotalCp"]
        if (desde and total < _num(desde)) or (hasta and total > _num(hasta)) or (fec_ini and c["fecEmision"] < fec_ini) \
                or (fec_fin and c["fecEmision"] > fec_fin) or (doc and c["numDocIdentidadProveedor"] != doc) \
                or (car and c["codCar"] != car) or (tipo and c["codTipoCDP"] != tipo) \
                or (q.get("numSerieCDP") and c["numSerieCDP"] != q["numSerieCDP"]) \
                or (q.get("numCDP") and c["numCDP"] != q["numCDP"]) \
                or (codigos and not set(codigos) & set(i["cod"] for i in c.get("inconsistencias", []))):
            continue
        salida.append(c)
    return salida


def _pagina(lista, q):
    """Pagina de la lista (el cliente cuenta las paginas desde 1) y su paginacion."""
    page, per_page = max(int(q.get("page") or 1), 1), max(int(q.get("perPage") or 20), 1)
    return lista[(page - 1) * per_page:page * per_page], {"page": page, "perPage": per_page, "totalRegistros": len(lista)}


def _fecha_dmy(iso):
    return "%s/%s/%s" % (iso[8:10], iso[5:7], iso[:4]) if iso else None


def _registro_propuesta(num_ruc, razon, per, c, i):
    """Comprobante con la forma de ListaPropuestaResponse.Registro."""
    return {"id": c["codCar"], "numRuc": num_ruc, "nomRazonSocial": razon, "perPeriodoTributario": per, "codCar": c["codCar"],
            "fecEmision": c["fecEmision"], "fecVencPag": c.get("fecVencPag"), "codTipoCDP": c["codTipoCDP"],
            "numSerieCDP": c["numSerieCDP"], "annCDP": None, "numCDP": c["numCDP"], "numCDPRangoFinal": c.get("numCDPRangoFinal"),
            "codTipoDocIdentidadProveedor": c["codTipoDocIdentidadProveedor"],
            "numDocIdentidadProveedor": c["numDocIdentidadProveedor"], "nomRazonSocialProveedor": c["nomRazonSocialProveedor"],
            "codMoneda": c["codMoneda"],
            "tipoCambio": {"indCargaTipoCambio": "1", "mtoTipoCambio": c.get("mtoTipoCambio") or "",
                           "mtoCambioMonedaExtranjera": "0.00", "mtoCambioMonedaDolares": "0.00"},
            "codEstadoComprobante": "1", "numInconsistencias": len(c.get("inconsistencias", [])),
            "liscodInconsistencia": [x["cod"] for x in c.get("inconsistencias", [])],
            "montos": dict((k, _m(c["montos"].get(k))) for k in MONTOS), "codTipoCarga": c.get("codTipoCarga", "1"),
            "codSituacion": "1", "indOperGratuita": "0", "indEditable": "1", "indIncluExcluCar": c.get("indIncluExcluCar", 2),
            "indFuenteCp": "1" if c.get("codTipoCarga", "1") == "1" else "2", "numTicket": c.get("numTicket"),
            "lisDocumentosMod": [dict(d, fecEmisionMod=_fecha_dmy(d.get("fecEmisionMod"))) for d in c.get("lisDocumentosMod", [])],
            "camposLibres": {}}


def _razon(pet):
    usuario = (pet.usuario or {}).get("userdata", {})
    return usuario.get("razonSocial") or usuario.get("nombreCompleto", "")


def _totales_propuesta(cps):
    return {"cntTotalDocumentos": len(cps), "mtoBIGravadaDG": _m(_suma(cps, "mtoBIGravadaDG")),
            "mtoIgvIpmDG": _m(_suma(cps, "mtoIgvIpmDG")), "mtoBiGravadaDGNG": _m(_suma(cps, "mtoBIGravadaDGNG")),
            "mtoIgvIpmDGNG": _m(_suma(cps, "mtoIgvIpmDGNG")), "mtoBiGravadaDNG": _m(_suma(cps, "mtoBIGravadaDNG")),
            "mtoIgvIpmDNG": _m(_suma(cps, "mtoIgvIpmDNG")), "mtoValorAdqNG": _m(_suma(cps, "mtoValorAdqNG")),
            "mtoIsc": _m(_suma(cps, "mtoISC")), "mtoIcbp": _m(_suma(cps, "mtoIcbp")),
            "mtoOtrosTrib": _m(_suma(cps, "mtoOtrosTrib")), "mtoTotalCp": _m(_suma(cps, "mtoTotalCp")),
            "mtoIMB": _m(_suma(cps, "mtoIMB"))}


@ruta("GET", SIRE, BASE + "libros/rce/propuesta/web/propuesta/{per}/busqueda")
def propuesta_busqueda(pet):
    """?codTipoOpe&page&perPage [&mtoDesde&mtoHasta&fecEmisionIni&fecEmisionFin&numDocAdquiriente&codCar
    &codTipoCDP&numSerieCDP&numCDP&codInconsistencia (codigos con comas)] -> ListaPropuestaResponse {registros,
    paginacion, totales}: los comprobantes incluidos de la propuesta del periodo."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    cps = _filtrar(_comprobantes(_libro(num_ruc, per), "1"), pet.query)
    pagina, paginacion = _pagina(cps, pet.query)
    return Respuesta.json({"registros": [_registro_propuesta(num_ruc, _razon(pet), per, c, i) for i, c in enumerate(pagina)],
                           "paginacion": paginacion, "totales": _totales_propuesta(cps)})


@ruta("GET", SIRE, BASE + "libros/rce/propuesta/web/propuesta/{per}/actualizacion")
def propuesta_actualizacion(pet):
    """Como busqueda: la propuesta que el servidor tiene del periodo."""
    return propuesta_busqueda(pet)


def _buscar_cp(cps, q):
    for c in cps:
        if c["codCar"] == q.get("codCar") or (c["codTipoCDP"] == q.get("codTipoCDP") and c["numSerieCDP"] == q.get("numSerieCDP")
                                              and c["numCDP"] == q.get("numCDP")):
            return c
    return None


def _inconsistencias_cp(c):
    return [{"codInconsistencia": i["cod"], "desInconsistencia": i["des"], "mtoValInconsistencia": _m(i.get("valor")),
             "mtoValMoneda": c["codMoneda"]} for i in (c or {}).get("inconsistencias", [])]


@ruta("GET", SIRE, BASE + "libros/rce/propuesta/web/inconsistencia/{per}/consultarinconsistenciaporcomprobante")
def propuesta_inconsistencias_cp(pet):
    """?codTipoCDP&numSerieCDP&numCDP&codCar&codOrigen -> [ListInconsisPorCPResponse] del comprobante de la propuesta."""
    return Respuesta.json(_inconsistencias_cp(_buscar_cp(_libro(_ruc(pet), pet.params["per"])["propuesta"], pet.query)))


@ruta("GET", SIRE, BASE + "libros/rce/preliminar/web/inconsistencia/{per}/consultarinconsistenciaporcomprobantepreliminar")
def preliminar_inconsistencias_cp(pet):
    """Las inconsistencias de un comprobante del preliminar."""
    return Respuesta.json(_inconsistencias_cp(_buscar_cp(_libro(_ruc(pet), pet.params["per"])["preliminar"] or [], pet.query)))


@ruta("GET", SIRE, BASE + "libros/rvierce/resumen/web/resumencomprobantes/{per}/{codTipoResumen}/{codLibro}/tiposcomprobantes")
def tipos_comprobantes(pet):
    """[{codTipoCDP, desCodTipoCDP}]: tipos de comprobante presentes en lo que resume codTipoResumen."""
    cps = _comprobantes(_libro(_ruc(pet), pet.params["per"]), pet.params["codTipoResumen"])
    return Respuesta.json([{"codTipoCDP": t, "desCodTipoCDP": TIPOS_CDP.get(t, t)}
                           for t in sorted(set(c["codTipoCDP"] for c in cps))])


@ruta("GET", SIRE, BASE + "libros/rvierce/resumen/web/resumenInconsistencia/{per}/{codTipoResumen}/{codLibro}/tiposinconsistencias")
def tipos_inconsistencias(pet):
    """[{codInconsistencia, desInconsistencia, cntInconsistencias}] de los comprobantes que resume codTipoResumen."""
    cuenta = {}
    for c in _comprobantes(_libro(_ruc(pet), pet.params["per"]), pet.params["codTipoResumen"]):
        for i in c.get("inconsistencias", []):
            cuenta.setdefault(i["cod"], [i["des"], 0])[1] += 1
    return Respuesta.json([{"codInconsistencia": k, "desInconsistencia": v[0], "cntInconsistencias": v[1]}
                           for k, v in sorted(cuenta.items())])


@ruta("GET", SIRE, BASE + "libros/rce/propuesta/web")
def datos_fv621(pet):
    """?periodoSeleccionado -> Datos621Response {registros: {factProrrata, valorRCF, valorCFE}} guardados del periodo."""
    fv = _libro(_ruc(pet), pet.query.get("periodoSeleccionado", ""))["fv621"]
    return Respuesta.json({"registros": {k: fv.get(k) for k in ("factProrrata", "valorRCF", "valorCFE")}})


def _grabar_fv621(pet, campo):
    try:
        valor = ((pet.json() or {}).get("registros") or {}).get(campo)
    except ValueError:
        return _error422(422, "Cuerpo JSON invalido")
    num_ruc, per = _ruc(pet), pet.params["per"]
    libro = _libro(num_ruc, per)
    libro["fv621"][campo] = valor
    _guardar_libro(num_ruc, per, libro)
    return Respuesta.json({"msg": "Se grabo el dato del FV621"})


for _sufijo, _campo in (("grabacoeficienteprorrata", "factProrrata"), ("grabacreditofiscal", "valorRCF"),
                        ("grabacreditofiscalespecial", "valorCFE")):
    ruta("PUT", SIRE, BASE + "libros/rce/propuesta/web/{per}/" + _sufijo)(lambda pet, _c=_campo: _grabar_fv621(pet, _c))


# ---------------------------------------------------------------- modo servidor: tickets, aceptar y registrar

def _ticket(num_ruc, per, cod_proceso, des_proceso, nom_archivo="", **extra):
    """Ticket de un proceso RCE del servidor en el estado de rutas_masivo.py (el que lista consultaestadotickets). El
    sustituto procesa al recibir, asi que el ticket queda terminado (06)."""
    with rutas_masivo._bloqueo:
        datos = rutas_masivo._leer()
        numero = rutas_masivo._nuevo_ticket(datos)
        datos["tickets"][numero] = dict({"tipo": "rce", "numRuc": num_ruc, "perTributario": per, "codLibro": "080000",
                                         "codProceso": cod_proceso, "desProceso": des_proceso, "codEstadoProceso": "06",
                                         "nomArchivoImportacion": nom_archivo, "fecCargaImportacion": _ahora(),
                                         "fecModificacion": _ahora()}, **extra)
        rutas_masivo._guardar(datos)
    LOG.info("RCE %s %s: %s, ticket %s", num_ruc, per, des_proceso, numero)
    return numero


def _generar_registro(num_ruc, per, libro, origen, comprobantes, cod_proceso, des_proceso):
    """Registra el preliminar (de la propuesta aceptada o del preliminar, con los no domiciliados del preliminar) y genera
    el registro del periodo: el libro queda en la fase 6 y el registro en "registros" (constancias, cumplimiento,
    descargas). El ticket lleva la cuenta de los comprobantes registrados."""
    n = len(comprobantes)
    ticket = _ticket(num_ruc, per, cod_proceso, des_proceso, cntCPInformados=n, cntFilasvalidada=n, cntCPError=0)
    fecha = _ahora()
    libro["registro"] = {"numTicket": ticket, "fecGeneracion": fecha, "origen": origen,
                         "comprobantes": [dict(c) for c in comprobantes], "noDomiciliados": libro["noDomiciliados"]}
    _guardar_libro(num_ruc, per, libro, "6")
    with _bloqueo:
        datos = _leer()
        datos["registros"][num_ruc + "080000" + per] = {"numTicket": ticket, "fecGeneracion": fecha}
        _guardar(datos)
    return ticket


@ruta("POST", SIRE, BASE + "libros/rce/propuesta/web/registroslibros/{per}/aceptarpropuesta")
def aceptar_propuesta(pet):
    """-> numero de ticket (cadena JSON): la propuesta incluida pasa a ser el registro del periodo; 422 si el periodo ya
    tiene registro generado."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    libro = _libro(num_ruc, per)
    if libro["registro"]:
        return _error422(422, "El periodo %s ya tiene el registro generado" % per)
    return Respuesta.json(_generar_registro(num_ruc, per, libro, "propuesta", _comprobantes(libro, "1"), "2",
                                            "Aceptacion de la propuesta"))


@ruta("POST", SIRE, BASE + "libros/rce/preliminar/web/registroslibros/{per}/registrapreliminares")
def registrar_preliminares(pet):
    """-> numero de ticket (cadena JSON): el preliminar del periodo (vacio si no hay) queda registrado y genera el registro;
    422 si ya hay registro generado."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    libro = _libro(num_ruc, per)
    if libro["registro"]:
        return _error422(422, "El periodo %s ya tiene el registro generado" % per)
    return Respuesta.json(_generar_registro(num_ruc, per, libro, "preliminar", libro["preliminar"] or [], "65",
                                            "Registro del preliminar"))


def _tickets_pendientes(num_ruc, per):
    with rutas_masivo._bloqueo:
        tickets = rutas_masivo._leer()["tickets"]
    return [{"numTicket": n, "codProceso": t.get("codProceso", ""), "codEstadoProceso": t.get("codEstadoProceso", "")}
            for n, t in sorted(tickets.items()) if t.get("numRuc") == num_ruc and t.get("perTributario") == per
            and t.get("codLibro") in ("080000", "080400") and t.get("codEstadoProceso", "01") in ("01", "02")]


@ruta("GET", SIRE, BASE + "libros/rce/propuesta/web/registroslibros/{per}/consultarprocesosmasivos")
def procesos_masivos_pendientes(pet):
    """-> {listaTicket: [{numTicket, codProceso, codEstadoProceso}]}: tickets RCE del periodo aun en proceso."""
    return Respuesta.json({"listaTicket": _tickets_pendientes(_ruc(pet), pet.params["per"])})


@ruta("GET", SIRE, BASE + "libros/rce/propuesta/web/registroslibros/{per}/consultarcptipocambio")
def propuesta_sin_tipo_cambio(pet):
    """?codMonedaContribuyente -> {cntRegistros}: comprobantes incluidos en otra moneda sin tipo de cambio."""
    moneda = pet.query.get("codMonedaContribuyente", "PEN")
    cps = _comprobantes(_libro(_ruc(pet), pet.params["per"]), "1")
    return Respuesta.json({"cntRegistros": sum(1 for c in cps if c["codMoneda"] != moneda and not _num(c.get("mtoTipoCambio")))})


@ruta("PUT", SIRE, BASE + "libros/rce/libronodomiciliado/web/nodomiciliados/{per}/agregarfase")
def agregar_fase(pet):
    """Cuerpo {indOperacion} -> {msg}: fase del periodo (2: la propuesta sigue en el preliminar con no domiciliados)."""
    try:
        fase = str((pet.json() or {}).get("indOperacion", ""))
    except ValueError:
        return _error422(422, "Cuerpo JSON invalido")
    num_ruc, per = _ruc(pet), pet.params["per"]
    if not fase.isdigit():
        return _error422(422, "indOperacion no valido")
    libro = _libro(num_ruc, per)
    if libro["registro"]:
        return _error422(422, "El periodo %s ya tiene el registro generado" % per)
    _guardar_libro(num_ruc, per, libro, fase)
    return Respuesta.json({"msg": "Fase %s registrada" % fase})


@ruta("PUT", SIRE, BASE + "libros/rce/propuesta/web/{per}/comprobante/{ind}")
def incluir_excluir(pet):
    """Cuerpo [IncluirExcluirRequest {codCar, ...}]: ind 1 excluye de la propuesta, 2 incluye; 422 si algun comprobante
    no esta en la propuesta."""
    num_ruc, per, ind = _ruc(pet), pet.params["per"], int(_num(pet.params["ind"]))
    try:
        cars = [c.get("codCar") for c in pet.json() or []]
    except ValueError:
        return _error422(422, "Cuerpo JSON invalido")
    libro = _libro(num_ruc, per)
    por_car = dict((c["codCar"], c) for c in libro["propuesta"])
    faltan = [car for car in cars if car not in por_car]
    if faltan or ind not in (1, 2):
        return _error422(422, "Comprobantes no encontrados en la propuesta: " + ", ".join(faltan) if faltan else "Indicador no valido")
    for car in cars:
        por_car[car]["indIncluExcluCar"] = ind
    _guardar_libro(num_ruc, per, libro)
    return Respuesta.json({"msg": "Se actualizaron %d comprobantes" % len(cars)})


@ruta("GET", SIRE, BASE + "libros/rce/propuesta/web/excluidos/lista")
def excluidos_lista(pet):
    """?perPeriodoTributario&page&perPage ... -> ListaExcluidosResponse: comprobantes excluidos de la propuesta."""
    num_ruc, per = _ruc(pet), pet.query.get("perPeriodoTributario") or pet.query.get("perTributario", "")
    cps = _filtrar(_comprobantes(_libro(num_ruc, per), "3"), pet.query)
    pagina, paginacion = _pagina(cps, pet.query)
    return Respuesta.json({"registros": [_registro_propuesta(num_ruc, _razon(pet), per, c, i) for i, c in enumerate(pagina)],
                           "paginacion": paginacion, "totales": {"cntTotalDocumentos": len(cps)}})


CAMPOS_EXPORTAR = ("codCar", "fecEmision", "codTipoCDP", "numSerieCDP", "numCDP", "codTipoDocIdentidadProveedor",
                   "numDocIdentidadProveedor", "nomRazonSocialProveedor", "codMoneda", "mtoTipoCambio") + MONTOS


def _archivo(pet, filas, campos, parte):
    """(nombre, texto) del archivo de una exportacion: cabecera y un campo por columna de cada fila (los montos de un
    comprobante en sus columnas); txt con |, o csv con codTipoArchivo 1."""
    sep, ext = (",", "csv") if str(pet.query.get("codTipoArchivo")) == "1" else ("|", "txt")
    valor = lambda v: _m(v) if isinstance(v, float) else _valor(v)  # noqa: E731
    filas = [dict(f, **(f.get("montos") or {})) for f in filas]
    texto = "".join(sep.join(valor(f.get(k)) for k in campos) + "\n" for f in [dict(zip(campos, campos))] + filas)
    return "%s-%s-%s.%s" % (_ruc(pet), pet.params["per"], parte, ext), texto


def _exportar(pet, filas, campos, parte, cod_proceso):
    """Ticket terminado con el _archivo de las filas, que se descarga del ticket (masivo/archivoreporte)."""
    nombre, texto = _archivo(pet, filas, campos, parte)
    ticket = _ticket_con_archivo(_ruc(pet), pet.params["per"], cod_proceso, "Generar archivo exportar " + parte, nombre, texto,
                                 cntCPInformados=len(filas), cntFilasvalidada=len(filas))
    return Respuesta.json({"numTicket": ticket, "fecSistema": _ahora()})


@ruta("GET", SIRE, BASE + "libros/rce/propuesta/web/propuesta/{per}/exportacioncomprobantepropuesta")
def propuesta_exportar(pet):
    """?codTipoArchivo&codProceso [filtros de la busqueda] -> Ticket: los comprobantes incluidos de la propuesta."""
    cps = _filtrar(_comprobantes(_libro(_ruc(pet), pet.params["per"]), "1"), pet.query)
    return _exportar(pet, cps, CAMPOS_EXPORTAR, "propuesta", pet.query.get("codProceso") or "10")


@ruta("GET", SIRE, BASE + "libros/rce/propuesta/web/excluidos/{per}/exportaexcluidos")
def excluidos_exportar(pet):
    """?codTipoArchivo [filtros] -> Ticket: los comprobantes excluidos de la propuesta."""
    cps = _filtrar(_comprobantes(_libro(_ruc(pet), pet.params["per"]), "3"), pet.query)
    return _exportar(pet, cps, CAMPOS_EXPORTAR, "excluidos", "11")


ALIAS_CP = {"mtoIGVDG": "mtoIgvIpmDG", "mtoIGVDGNG": "mtoIgvIpmDGNG", "mtoIGVDNG": "mtoIgvIpmDNG", "mtoIsc": "mtoISC",
            "codTipoDocIdentidad": "codTipoDocIdentidadProveedor", "numDocIdentidad": "numDocIdentidadProveedor",
            "nomRazonSocialCliente": "nomRazonSocialProveedor", "documentoMod": "lisDocumentosMod"}


def _cp_recibido(dato, anterior=None):
    """Comprobante con los datos que el formulario envia al agregar o editar uno de la propuesta o del preliminar (cada
    pedido con sus nombres: montos sueltos o en "montos", tipo de cambio suelto o en "tipoCambio"); lo que no trae queda
    como en el anterior. Su CAR sale de sus datos."""
    d = {}
    for parte in (dato, dato.get("montos") or {}, dato.get("tipoCambio") or {}):
        d.update((ALIAS_CP.get(k, k), v) for k, v in parte.items())
    cp = json.loads(json.dumps(anterior)) if anterior else {
        "indIncluExcluCar": 2, "codTipoCarga": "2", "inconsistencias": [], "montos": dict((k, 0.0) for k in MONTOS)}
    cp.update((k, str(d[k])) for k in ("codTipoCDP", "numSerieCDP", "numCDP", "numCDPRangoFinal", "codTipoDocIdentidadProveedor",
                                       "numDocIdentidadProveedor", "nomRazonSocialProveedor", "codMoneda", "mtoTipoCambio",
                                       "codTipoCarga") if d.get(k) not in (None, ""))
    cp["montos"].update((k, _num(d[k])) for k in MONTOS if d.get(k) is not None)
    cp.update((k, _fecha_iso(d[k])) for k in ("fecEmision", "fecVencPag") if d.get(k))
    cp["indIncluExcluCar"] = int(d.get("indIncluExcluCar") or cp["indIncluExcluCar"])
    cp["lisDocumentosMod"] = [dict(m, fecEmisionMod=_fecha_iso(m.get("fecEmisionMod"))) for m in d.get("lisDocumentosMod") or []
                              if m.get("codTipoCDPMod")] or cp.get("lisDocumentosMod", [])
    cp["codCar"] = _car(cp)
    return cp


def _cambiar_cps(pet, clase, cambio):
    """Cambia los comprobantes de la clase del libro del periodo (propuesta o preliminar) con cambio(cps, cuerpo), que
    los cambia en la lista y devuelve el mensaje, o None si el comprobante pedido no esta (422)."""
    try:
        cuerpo = pet.json()
    except ValueError:
        return _error422(422, "Cuerpo JSON invalido")
    num_ruc, per = _ruc(pet), pet.params["per"]
    with estado.bloqueo():
        libro = _libro(num_ruc, per)
        libro[clase] = libro[clase] or []
        msg = cambio(libro[clase], cuerpo)
        if msg is None:
            return _error422(422, "El comprobante no esta en el periodo %s" % per)
        _guardar_libro(num_ruc, per, libro)
    return Respuesta.json({"msg": msg})


def _agregar(cps, dato):
    cp = _cp_recibido(dato)
    cps[:] = _unir(cps, [cp])
    return "Se agrego el comprobante " + cp["codCar"]


def _editar(cps, dato):
    anterior = _buscar_cp(cps, dato.get("original") or dato)
    if anterior is None:
        return None
    cps[cps.index(anterior)] = cp = _cp_recibido(dato, anterior)
    return "Se edito el comprobante " + cp["codCar"]


def _eliminar(cps, lista):
    quitar = [_buscar_cp(cps, d) for d in lista or []]
    if not quitar or None in quitar:
        return None
    cps[:] = [c for c in cps if c not in quitar]
    return "Se eliminaron %d comprobantes" % len(quitar)


# Propuesta: agregar (RegistrarPropuestaRequest), editar (EditarPropuestaRequest, el comprobante en "original") y eliminar
# ([EliminarCpRequest {codCar, codTipoCDP, numSerieCDP, numCDP}]) -> {msg}; 422 si el comprobante no esta.
for _metodo, _cambio in (("POST", _agregar), ("PUT", _editar), ("DELETE", _eliminar)):
    ruta(_metodo, SIRE, BASE + "libros/rce/propuesta/web/propuestarce/{per}")(
        lambda pet, _c=_cambio: _cambiar_cps(pet, "propuesta", _c))


def _sin_tipo_cambio(libro, num_ruc, per):
    """Comprobantes incluidos de la propuesta de SUNAT (codTipoCarga 1) en otra moneda que la de la contabilidad del
    periodo y sin tipo de cambio: los que lista y completa el tipo de cambio masivo."""
    moneda = rutas_pvs._por_periodo(rutas_pvs._datos(num_ruc).get("contabilidad"), per, "PEN")
    return [c for c in _comprobantes(libro, "1")
            if c.get("codTipoCarga") == "1" and c["codMoneda"] != moneda and not _num(c.get("mtoTipoCambio"))]


@ruta("GET", SIRE, BASE + "libros/rce/propuesta/web/{per}/{codLibro}/resumenfechatipocambio")
def tipo_cambio_fechas(pet):
    """-> [ListTipoCambioMasivos {perTributario, fecEmision yyyy-MM-dd, codMoneda}]: una fila por fecha de emision y moneda
    de los comprobantes sin tipo de cambio (_sin_tipo_cambio)."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    pares = sorted(set((c["fecEmision"], c["codMoneda"]) for c in _sin_tipo_cambio(_libro(num_ruc, per), num_ruc, per)))
    return Respuesta.json([{"perTributario": per, "fecEmision": f, "codMoneda": m} for f, m in pares])


def _tipo_cambio(dato):
    """El tipo de cambio que envia el formulario: el de dolares si viene (moneda extranjera), si no el de la moneda."""
    return str(dato.get("mtoCambioMonedaDolares") or dato.get("mtoCambioMonedaExtranjera") or "") or None


@ruta("PUT", SIRE, BASE + "libros/rce/propuesta/web/{per}/complementoindividual")
def tipo_cambio_individual(pet):
    """Cuerpo TipoCambioIndividualPropuestaMN {codCar, mtoCambioMonedaExtranjera, mtoCambioMonedaDolares} -> {msg}: el tipo
    de cambio del comprobante de la propuesta; 422 si no esta."""
    def cambio(cps, dato):
        c = _buscar_cp(cps, dato)
        if c is not None:
            c["mtoTipoCambio"] = _tipo_cambio(dato)
        return c and "Se grabo el tipo de cambio del comprobante " + c["codCar"]
    return _cambiar_cps(pet, "propuesta", cambio)


@ruta("PUT", SIRE, BASE + "libros/rce/propuesta/web/{per}/complementomasivo")
def tipo_cambio_masivo(pet):
    """Cuerpo TipoCambioMasivoPropuesta {listTipoCambioMasivos: [{fecEmision yyyy-MM-dd, codMoneda, mtoCambioMonedaExtranjera,
    mtoCambioMonedaDolares}]} -> Ticket: el tipo de cambio de cada fecha y moneda pasa a sus comprobantes sin tipo de
    cambio (_sin_tipo_cambio); el ticket queda terminado con la cuenta de los comprobantes que cambio."""
    try:
        filas = (pet.json() or {}).get("listTipoCambioMasivos") or []
    except ValueError:
        return _error422(422, "Cuerpo JSON invalido")
    num_ruc, per = _ruc(pet), pet.params["per"]
    tipos = dict(((_fecha_iso(f.get("fecEmision")), f.get("codMoneda")), _tipo_cambio(f)) for f in filas)
    with estado.bloqueo():
        libro = _libro(num_ruc, per)
        cps = [c for c in _sin_tipo_cambio(libro, num_ruc, per) if tipos.get((c["fecEmision"], c["codMoneda"]))]
        for c in cps:
            c["mtoTipoCambio"] = tipos[(c["fecEmision"], c["codMoneda"])]
        _guardar_libro(num_ruc, per, libro)
    ticket = _ticket(num_ruc, per, "40", "Tipo de cambio masivo", cntCPInformados=len(cps), cntFilasvalidada=len(cps), cntCPError=0)
    return Respuesta.json({"numTicket": ticket, "fecSistema": _ahora()})


def _registro_preliminar(num_ruc, razon, per, c):
    """Comprobante con la forma de ListaPreliminarResponse.ComprobantesLibrosCompras."""
    return {"_id": c["codCar"], "numRuc": num_ruc, "nomRazonSocial": razon, "perTributario": per, "codCar": c["codCar"],
            "fecEmision": _fecha_dmy(c["fecEmision"]), "fecVencPag": _fecha_dmy(c.get("fecVencPag")),
            "codTipoCDP": c["codTipoCDP"], "numSerieCDP": c["numSerieCDP"], "numCDP": c["numCDP"],
            "numCDPRangoFinal": c.get("numCDPRangoFinal"), "codTipoDocIdentidadProveedor": c["codTipoDocIdentidadProveedor"],
            "numDocIdentidadProveedor": c["numDocIdentidadProveedor"], "nomRazonSocialProveedor": c["nomRazonSocialProveedor"],
            "codMoneda": c["codMoneda"], "tipoCambio": {"mtoTipoCambio": _num(c.get("mtoTipoCambio")) or None,
                                                       "mtoCambioMonedaExtranjera": 0, "mtoCambioMonedaDolares": 0},
            "numInconsistencias": len(c.get("inconsistencias", [])),
            "liscodInconsistencia": [x["cod"] for x in c.get("inconsistencias", [])],
            "montos": dict((k, _m(c["montos"].get(k))) for k in MONTOS), "codEstadoComprobante": "1",
            "codTipoCarga": c.get("codTipoCarga", "2"), "indEditable": "1", "codSituacion": "1", "indFuenteCp": "2",
            "lisDocumentosMod": [dict(d, fecEmisionMod=_fecha_dmy(d.get("fecEmisionMod"))) for d in c.get("lisDocumentosMod", [])],
            "camposLibres": {}}


def _montos_totales(cps):
    return dict((k, _m(_suma(cps, k))) for k in MONTOS)


@ruta("GET", SIRE, BASE + "libros/rce/preliminar/web/registroslibros/{per}/consultapreliminar")
def preliminar_busqueda(pet):
    """?codTipoOpe&page&perPage [filtros] -> ListaPreliminarResponse {comprobantesLibrosCompras, paginacion,
    montosTotales} del preliminar del periodo."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    cps = _filtrar(_libro(num_ruc, per)["preliminar"] or [], pet.query)
    pagina, paginacion = _pagina(cps, pet.query)
    return Respuesta.json({"comprobantesLibrosCompras": [_registro_preliminar(num_ruc, _razon(pet), per, c) for c in pagina],
                           "paginacion": paginacion, "montosTotales": _montos_totales(cps)})


PRELIMINAR = BASE + "libros/rce/preliminar/web/"
# Preliminar: agregar (RegistrarPreliminarRequest) y editar (EditarPreliminarRequest, el comprobante en "original"), el
# comprobante en comprobantesLibrosCompras, y eliminar ([{codCar, codTipoCDP, numSerieCDP, numCDP}]) -> {msg}; 422 si
# el comprobante no esta.
ruta("POST", SIRE, PRELIMINAR + "comprobantesLibrosCompras/{per}/agregacomprobante")(
    lambda pet: _cambiar_cps(pet, "preliminar", lambda cps, d: _agregar(cps, d["comprobantesLibrosCompras"])))
ruta("PUT", SIRE, PRELIMINAR + "comprobanteslibroscompras/{per}/editacomprobante")(
    lambda pet: _cambiar_cps(pet, "preliminar", lambda cps, d: _editar(cps, d["comprobantesLibrosCompras"])))
ruta("POST", SIRE, PRELIMINAR + "comprobanteslibroscompras/{per}/eliminacomprobante")(
    lambda pet: _cambiar_cps(pet, "preliminar", _eliminar))


@ruta("GET", SIRE, PRELIMINAR + "registroslibros/{per}/exportareportepreliminar")
def preliminar_exportar(pet):
    """?codTipoArchivo [filtros de la busqueda] -> Ticket: los comprobantes del preliminar."""
    cps = _filtrar(_libro(_ruc(pet), pet.params["per"])["preliminar"] or [], pet.query)
    return _exportar(pet, cps, CAMPOS_EXPORTAR, "preliminar", "12")


@ruta("GET", SIRE, BASE + "libros/rce/libronodomiciliado/web/nodomiciliados/{per}/lista")
def no_domiciliados_lista(pet):
    """?page&perPage -> ListaNoDomiciliadoResponse {registros, paginacion, montosTotales}: los comprobantes de no
    domiciliados del preliminar del periodo (cargas del proceso 56), con los campos de su fila (_leer_fila_nd)."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    cps = _libro(num_ruc, per)["noDomiciliados"]
    pagina, paginacion = _pagina(cps, pet.query)
    registros = []
    for c in pagina:
        campo = lambda i: c["campos"][i].strip()  # noqa: E731
        m = c["montos"]
        registros.append({"codMoneda": c["codMoneda"], "anio": campo(11), "pais": campo(16), "razonSocialSujeto": campo(17),
                          "domicilio": campo(18), "codSujeto": campo(19), "codBeneficiario": campo(20),
                          "razonSocialBeneficiario": campo(21), "paisBeneficiario": campo(22), "vinculo": campo(23),
                          "tasaRetencion": m["mtoTasaRetencion"], "convenio": campo(29), "codRenta": campo(31),
                          "modServ": campo(32), "carOrig": campo(34), "codCar": c["codCar"], "numRuc": num_ruc,
                          "nomRazonSocial": _razon(pet), "perTributario": per, "numTicket": c.get("numTicket"),
                          "codTipoCarga": "2", "codEstado": "1", "numInconsistencias": len(c.get("inconsistencias", [])),
                          "camposLibres": {},
                          "comprobantes": {"codTipoCDP": c["codTipoCDP"], "mtoTipoCambio": _num(c["mtoTipoCambio"]),
                                           "fecEmision": _fecha_dmy(c["fecEmision"]), "numSerieCDP": c["numSerieCDP"],
                                           "numCDP": c["numCDP"], "mtoValAdquisiciones": m["mtoValorAdquisiciones"],
                                           "mtoOtrosTrib": m["mtoOtros"], "motoTotalCP": m["mtoTotalCP"],
                                           "codTipoCPCF": campo(9), "numSerieCPCF": campo(10), "numCPFiscal": campo(12),
                                           "mtoRetencion": m["mtoRetencionIGV"], "mtoRentaBruta": m["mtoRtaBta"],
                                           "mtoDeduccionCosto": m["mtoDeducCosto"], "mtoRentaNeta": m["mtoRtaNeta"],
                                           "mtoImpuesto": m["mtoImptoRetenido"]}})
    totales = {"mtoValAdquisiciones": _suma(cps, "mtoValorAdquisiciones"), "mtoOtrosTrib": _suma(cps, "mtoOtros"),
               "mtoTotalCP": _suma(cps, "mtoTotalCP"), "mtoRetencion": _suma(cps, "mtoRetencionIGV"),
               "mtoRentaBruta": _suma(cps, "mtoRtaBta"), "mtoDeduccionCosto": _suma(cps, "mtoDeducCosto"),
               "mtoRentaNeta": _suma(cps, "mtoRtaNeta"), "mtoImpuesto": _suma(cps, "mtoImptoRetenido"), "tasaRetencion": 0}
    return Respuesta.json({"registros": registros, "paginacion": paginacion, "montosTotales": totales})


# ---------------------------------------------------------------- modo servidor: importacion de propuesta y preliminar

def _leer_fila(per, campos):
    """Comprobante de una linea (campos separados por |, disposicion de la importacion RCE: 4 emision dd/MM/yyyy,
    5 vencimiento, 6 tipo, 7 serie, 8 anio, 9 numero, 10 numero final, 11 tipo y 12 numero de documento del proveedor,
    13 nombre, 14-24 montos, 25 moneda, 26 tipo de cambio, 27-29 y 31 documento modificado, 35 IMB) y sus
    inconsistencias. (None, inconsistencias) si la fila no forma comprobante."""
    campo = lambda i: campos[i].strip() if i < len(campos) else ""  # noqa: E731
    incs = []

    def fecha(i, obligatoria):
        texto = campo(i)
        if not texto:
            if obligatoria:
                incs.append(_inconsistencia("401"))
            return None
        f = _fecha(texto)
        if f is None:
            incs.append(_inconsistencia("403"))
            return None
        return f.date().isoformat()

    def monto(i):
        texto = campo(i)
        try:
            return round(float(texto), 2) if texto else 0.0
        except ValueError:
            incs.append(_inconsistencia("403"))
            return 0.0
    claves = [campo(i) for i in (6, 7, 9, 12)]
    if not all(claves) or not claves[2].isdigit():
        incs.append(_inconsistencia("401" if not all(claves) else "403"))
        return None, incs
    cp = {"codTipoCDP": campo(6), "numSerieCDP": campo(7), "numCDP": campo(9), "numCDPRangoFinal": campo(10) or None,
          "fecEmision": fecha(4, True), "fecVencPag": fecha(5, False), "codTipoDocIdentidadProveedor": campo(11) or "6",
          "numDocIdentidadProveedor": campo(12), "nomRazonSocialProveedor": campo(13), "codMoneda": campo(25) or "PEN",
          "mtoTipoCambio": campo(26) or "1.000", "indIncluExcluCar": 2, "codTipoCarga": "2",
          "montos": dict(zip(MONTOS, [monto(i) for i in range(14, 25)] + [monto(35)]))}
    cp["codCar"] = _car(cp)
    cp["lisDocumentosMod"] = [{"fecEmisionMod": fecha(27, False), "codTipoCDPMod": campo(28), "numSerieCDPMod": campo(29),
                               "numCDPMod": campo(31)}] if campo(28) else []
    if cp["fecEmision"] and cp["fecEmision"] > _fin_periodo(per):
        incs.append(_inconsistencia("412", cp["montos"]["mtoTotalCp"]))
    if not cp["fecEmision"]:
        cp["fecEmision"] = "%s-%s-01" % (per[:4], per[4:])
    return cp, incs


def _unir(cps, nuevos):
    """Comprobantes con los nuevos agregados; uno nuevo reemplaza al que tiene el mismo CAR."""
    cars = set(c["codCar"] for c in nuevos)
    return [c for c in cps if c["codCar"] not in cars] + nuevos


COLUMNAS_COMPLEMENTO = ((14, "mtoBIGravadaDG"), (15, "mtoIgvIpmDG"), (16, "mtoBIGravadaDGNG"), (17, "mtoIgvIpmDGNG"),
                        (18, "mtoBIGravadaDNG"), (19, "mtoIgvIpmDNG"), (21, "mtoISC"), (35, "mtoIMB"))
PROCESOS_COMPLEMENTO = {"54": "Importar Datos Complementarios de los CP de la Propuesta", "55": "Importar Incluir/Excluir"}


def _complementar(libro, proceso, campos):
    """Aplica a la propuesta una fila de datos complementarios (proceso 54) o de incluir/excluir (55), como el servicio
    masivo: la fila nombra por su CAR (campo 3) un comprobante de la propuesta de SUNAT (codTipoCarga 1); el 55 le pone el
    indicador del campo 36 (1 excluido, 2 incluido) si esta en el otro, el 54 (incluido) toma los montos (campos 14 a 19,
    21 y 35) y el tipo de cambio (26) que la fila trae. Devuelve las inconsistencias de la fila que no se aplica: 802 o
    440 si no nombra un comprobante asi, 401 o 403 si el indicador falta o no es 1 ni 2."""
    campos = [c.strip() for c in campos] + [""] * 37
    c = next((c for c in libro["propuesta"] if c["codCar"] == campos[3] and c.get("codTipoCarga") == "1"), None)
    if proceso == "55":
        if campos[36] not in ("1", "2"):
            return [_inconsistencia("403" if campos[36] else "401")]
        if c is None or c.get("indIncluExcluCar") == int(campos[36]):
            return [_inconsistencia("802")]
        c["indIncluExcluCar"] = int(campos[36])
        return []
    if c is None or c.get("indIncluExcluCar") == 1:
        return [_inconsistencia("440")]
    c["montos"].update((k, _num(campos[i])) for i, k in COLUMNAS_COMPLEMENTO if campos[i])
    if campos[26]:
        c["mtoTipoCambio"] = campos[26]
    return []


@estado.importador("080000")
def importar_rce(num_ruc, per, metadata, lineas):
    """Lineas de un zip recibido por receptorpropuesta (codProceso 1: comprobantes nuevos que se agregan a la
    propuesta; 3 o 61: reemplazo, las filas pasan a ser el preliminar del periodo; 54 y 55: datos complementarios e
    incluir/excluir, que se aplican a la propuesta, _complementar) o receptorpreliminar (comprobantes que se agregan al
    preliminar; los del proceso 56, no domiciliados, _leer_fila_nd, a los del preliminar, sin cambiar la fase). Con
    preliminar el periodo queda en la fase 3. Cada fila queda con sus inconsistencias; la que no forma comprobante (o no
    se aplica) queda en "errores". Devuelve el detalle del ticket: filas, aceptadas, con error, las
    filas con inconsistencias (el reporte del ticket) y el nombre del proceso."""
    nombre, ticket, proceso = metadata.get("nomArchivoImportacion", ""), metadata.get("numTicket", ""), metadata.get("codProceso", "")
    preliminar = metadata.get("receptor") == "preliminar"
    reemplazo = not preliminar and proceso in ("3", "61")
    complemento = not preliminar and proceso in PROCESOS_COMPLEMENTO
    nd = preliminar and proceso == "56"
    if not preliminar and not reemplazo and not complemento and proceso != "1":
        LOG.warning("importacion %s: el sustituto no atiende el proceso %s de la propuesta RCE", nombre, proceso)
        return {"cntCPInformados": len(lineas), "cntFilasvalidada": 0, "cntCPError": len(lineas)}
    cps, errores, con_error, reporte = [], [], 0, []
    with estado.bloqueo():
        libro = _libro(num_ruc, per)
        for n, linea in enumerate(lineas, 1):
            cp, incs = (None, _complementar(libro, proceso, linea.split("|"))) if complemento \
                else (_leer_fila_nd if nd else _leer_fila)(per, linea.split("|"))
            con_error += 1 if incs else 0
            if incs:
                reporte.append({"numRegistro": n, "linea": linea,
                                "motivo": "; ".join("%s %s" % (i["cod"], i["des"]) for i in incs)})
            if cp is None:
                errores.extend(dict(i, nomArchivo=nombre, numTicket=ticket, numRegistro=n, linea=linea) for i in incs)
                continue
            cp.update(inconsistencias=incs, numTicket=ticket, nomArchivo=nombre, numRegistro=n)
            cps.append(dict(cp, campos=linea.split("|") + [""] * 76) if nd else cp)
        fase = None
        if nd:
            libro["noDomiciliados"] = _unir(libro["noDomiciliados"], cps)
        elif preliminar or reemplazo:
            libro["preliminar"] = _unir([] if reemplazo else libro["preliminar"] or [], cps)
            fase = "3"
        else:
            libro["propuesta"] = _unir(libro["propuesta"], cps)
        libro["errores"] = [e for e in libro["errores"] if e.get("nomArchivo") != nombre] + errores
        _guardar_libro(num_ruc, per, libro, fase)
    return {"cntCPInformados": len(lineas), "cntFilasvalidada": len(lineas) - con_error, "cntCPError": con_error,
            "errores": reporte, "desProceso": "Carga Registro de Compra No Domiciliados" if nd
            else "Importar CP - Preliminar" if preliminar else "Reemplazo de la Propuesta" if reemplazo
            else PROCESOS_COMPLEMENTO.get(proceso, "Importar CP - Propuesta")}


# ---------------------------------------------------------------- modo servidor: ajustes posteriores (del periodo y anteriores)
#
# Ajustes posteriores (pestana Ajustes posteriores): al RCE generado del periodo, RC (libro 080400, proceso 59) y No
# Domiciliados (080500, proceso 60), y de periodos anteriores RC y ND (Ajustes de periodos anteriores, procesos 94 y
# 95, y 93 el RC del registro simplificado). Cada archivo cargado llega por la subida tus de
# receptorajustesposteriores (rutas_rvie.py: ticket "ajustesposteriores"); sus filas sin inconsistencias (LECTURAS_AJUSTE: la disposicion de cada proceso) son los
# comprobantes del ajuste. Del periodo se guardan "ajustesEnviados" [{numTicket, cargas (tickets de las cargas que
# registro)}] y "ajustesEliminados" [{numTicket (el de la carga), codCar}]; las cargas del proceso que ningun envio
# registro (las de 59 y 60, posteriores al registro) forman su ajuste pendiente.

RECEPTOR_AJUSTES = BASE + "libros/rvierce/receptorajustesposteriores/web/ajustesposteriores/"
AJUSTES_RC = BASE + "libros/rce/ajustesposteriores/web/comprobantesajuspost/"
# nombre de cada monto (MONTOS) en el comprobante y en los totales de ListaAjustePosteriorRCEResponse
MONTOS_AJUSTE = dict(zip(MONTOS, (
    ("mtoBiGravadoDG", "mtoTotalBIGravadaDG"), ("mtoIgvIpmDG", "mtoTotalIGVDG"), ("mtoBiGravadoDGNG", "mtoTotalBIGravadaDGNG"),
    ("mtoIgvIpmDGNG", "mtoTotalIGVDGNG"), ("mtoBiGravadoDNG", "mtoTotalBIGravadaDNG"), ("mtoIgvIpmDNG", "mtoTotalIGVDNG"),
    ("mtoValorAdqNG", "mtoTotalValorAdqNG"), ("mtoISC", "mtoTotalISC"), ("mtoIcbp", "mtoTotalICPBP"),
    ("mtoOtrosTrib", "mtoTotalOtrosTrib"), ("mtoTotalCP", "mtoSumTotalCP"), ("mtoIMB", "mtoTotalIMB"))))


def _cargas_ajuste(num_ruc, per, proceso):
    """Cargas de ajustes posteriores del periodo y proceso, en orden de llegada: [(ticket, nombre, ruta del zip)]."""
    with rutas_masivo._bloqueo:
        tickets = rutas_masivo._leer()["tickets"]
    return [(n, t.get("nomArchivoImportacion", ""), os.path.join(rutas_masivo._carpeta(), "subidas", t.get("idTus", "")))
            for n, t in sorted(tickets.items()) if t.get("tipo") == "ajustesposteriores" and t.get("numRuc") == num_ruc
            and t.get("perTributario") == per and t.get("codProceso") == proceso]


def _filas_ajustes(num_ruc, per, clase, nuevas=()):
    """Filas de la clase ("ajustesEnviados", "ajustesEliminados") del periodo, con las nuevas agregadas (y guardadas)."""
    filas = (estado.filas_periodo(num_ruc, "080000", per, clase) or []) + list(nuevas)
    if nuevas:
        estado.guardar_filas_periodo(num_ruc, "080000", per, clase, filas)
    return filas


def _ajuste_pendiente(num_ruc, per, proceso="59"):
    """(comprobantes, tickets de sus cargas) del ajuste pendiente del periodo y proceso; cada comprobante lleva el
    ticket de su carga y los campos de su fila."""
    registro = _libro(num_ruc, per)["registro"]
    enviadas = set(n for e in _filas_ajustes(num_ruc, per, "ajustesEnviados") for n in e["cargas"])
    eliminados = [(e["numTicket"], e["codCar"]) for e in _filas_ajustes(num_ruc, per, "ajustesEliminados")]
    cargas = [c for c in _cargas_ajuste(num_ruc, per, proceso)
              if (proceso in ("93", "94", "95") or registro and c[0] > registro["numTicket"]) and c[0] not in enviadas]
    cps = []
    for n, _, ruta_zip in cargas:
        lineas = rutas_masivo._lineas_zip(ruta_zip)
        validas = _filas_validas(per, lineas, proceso)
        cps = _unir(cps, [dict(cp, numTicket=n, campos=l.split("|") + [""] * 76) for l, cp in validas
                          if (n, cp["codCar"]) not in eliminados])
    return cps, [c[0] for c in cargas]


def _filas_validas(per, lineas, proceso="59"):
    """[(linea, comprobante)] de las lineas de una carga del proceso que se leen sin inconsistencias."""
    leer = LECTURAS_AJUSTE[proceso]
    return [(l, cp) for l, (cp, incs) in ((l, leer(per, l.split("|"))) for l in lineas) if cp and not incs]


# montos de un comprobante no domiciliado: nombre en rceND, columna de la fila y nombre en los totales
MONTOS_ND = (("mtoValorAdquisiciones", 6, "mtoTotalValorAdquisiciones"), ("mtoOtros", 7, "mtoTotalOtros"),
             ("mtoTotalCP", 8, "mtoSumTotalCP"), ("mtoRetencionIGV", 13, "mtoTotalRetencionIGV"),
             ("mtoRtaBta", 24, "mtoTotalRtaBta"), ("mtoDeducCosto", 25, "mtoTotalDeducCosto"),
             ("mtoRtaNeta", 26, "mtoTotalRtaNeta"), ("mtoTasaRetencion", 27, None),
             ("mtoImptoRetenido", 28, "mtoTotalImptoRetenido"), ("mtoExoneracionAplicada", 30, None))


def _leer_fila_nd(per, campos):
    """Comprobante de no domiciliado de una linea de ajustes (disposicion de la carga de ajustes de no domiciliados: 2
    emision dd/MM/yyyy, 3 tipo, 4 serie, 5 numero, MONTOS_ND, 14 moneda, 15 tipo de cambio, 19 identificacion del sujeto)
    y sus inconsistencias (401 campo obligatorio vacio, 403 numero o fecha que no se puede leer). (None, inconsistencias)
    si la fila no forma comprobante."""
    campo = lambda i: campos[i].strip() if i < len(campos) else ""  # noqa: E731
    claves = [campo(i) for i in (3, 4, 5, 19)]
    if not all(claves) or not claves[2].isdigit():
        return None, [_inconsistencia("401" if not all(claves) else "403")]
    incs = [] if campo(2) and _fecha(campo(2)) else [_inconsistencia("401" if not campo(2) else "403")]
    montos = {}
    for nombre, i, _ in MONTOS_ND:
        try:
            montos[nombre] = round(float(campo(i)), 2) if campo(i) else 0.0
        except ValueError:
            incs.append(_inconsistencia("403"))
    cp = {"codTipoCDP": claves[0], "numSerieCDP": claves[1], "numCDP": claves[2], "idSujeto": claves[3],
          "fecEmision": _fecha(campo(2)).date().isoformat() if not incs else None, "codMoneda": campo(14) or "PEN",
          "mtoTipoCambio": campo(15) or "1.000", "montos": montos}
    # CAR como el de la carga en modo local: sujeto, tipo, serie y numero con ceros a la izquierda (11, 2, 4 y 10)
    cp["codCar"] = claves[3].rjust(11, "0") + claves[0].rjust(2, "0") + claves[1].rjust(4, "0") + claves[2].rjust(10, "0")
    return cp, incs


def _leer_fila_anterior(per, campos):
    """Comprobante de una linea de ajustes de periodos anteriores RC (disposicion general, proceso 94: 0 periodo
    ajustado, 1 CUO, 2 asiento y desde 3 la de la importacion RCE un campo antes, hasta 30 el documento modificado) y sus
    inconsistencias: _leer_fila de la fila corrida una columna, sin las columnas desde 34 (clasificacion y las que
    siguen), que la importacion RCE lee como otros campos."""
    return _leer_fila(per, [""] + campos[:34])


def _leer_fila_anterior_simplificada(per, campos):
    """Comprobante de una linea de ajustes de periodos anteriores RC del registro simplificado (proceso 93, oportunidad 05
    en el nombre del archivo; la disposicion que valida el servicio local: 0 periodo ajustado, 1 CUO, 2 asiento, 3
    emision, 4 vencimiento, 5 tipo, 6 serie, 7 numero, 8 numero final, 9 a 11 el proveedor, 12 base y 13 IGV gravados, 14
    ICBPER, 15 otros tributos, 16 total, 17 moneda, 18 tipo de cambio, 19 a 22 el documento modificado) y sus
    inconsistencias: _leer_fila de la fila puesta en la disposicion de la importacion RCE, sin los montos que no tiene."""
    return _leer_fila(per, [""] * 4 + campos[3:7] + [""] + campos[7:14] + [""] * 6 + campos[14:22] + [""] + campos[22:23])


def _leer_fila_anterior_nd(per, campos):
    """Comprobante de no domiciliado de una linea de ajustes de periodos anteriores ND (proceso 95: 0 periodo ajustado,
    1 CUO, 2 asiento y desde 3 la de la carga de no domiciliados un campo despues, hasta 35 el estado) y sus
    inconsistencias: _leer_fila_nd de la fila sin su primer campo."""
    return _leer_fila_nd(per, campos[1:])


LECTURAS_AJUSTE = {"59": _leer_fila, "60": _leer_fila_nd, "93": _leer_fila_anterior_simplificada, "94": _leer_fila_anterior,
                   "95": _leer_fila_anterior_nd}


def contar_carga_ajuste(num, per, ruta_zip, proceso="59"):
    """Al recibir el archivo de una carga de ajustes posteriores (rutas_rvie.py, procesos de LECTURAS_AJUSTE), su ticket
    toma la cuenta de sus filas y el estado de una importacion (03 con filas rechazadas, 04 sin ellas)."""
    lineas = rutas_masivo._lineas_zip(ruta_zip)
    validas = len(_filas_validas(per, lineas, proceso))
    with rutas_masivo._bloqueo:
        datos = rutas_masivo._leer()
        datos["tickets"][num].update(cntCPInformados=len(lineas), cntFilasvalidada=validas, cntCPError=len(lineas) - validas,
                                     codEstadoProceso="03" if validas < len(lineas) else "04", fecModificacion=_ahora())
        rutas_masivo._guardar(datos)


def _lista_ajuste(pet, cps, tipo_carga):
    """ListaAjustePosteriorRCEResponse {registros, paginacion, totales} de los comprobantes (codTipoCarga 2 cargados por
    el contribuyente, 1 detectados por el sistema)."""
    pagina, paginacion = _pagina(cps, pet.query)
    campo = lambda c, i: c.get("campos", [""] * 76)[i].strip()  # noqa: E731
    registros = [dict({k: c.get(k) for k in ("codCar", "numTicket", "fecEmision", "fecVencPag", "codTipoCDP", "numSerieCDP",
                                            "numCDP", "numCDPRangoFinal", "codTipoDocIdentidadProveedor",
                                            "numDocIdentidadProveedor", "nomRazonSocialProveedor", "codMoneda")},
                      id=c["codCar"], numRuc=_ruc(pet), perTributario=pet.params["per"], codEstado="1", codTipoCarga=tipo_carga,
                      indEnviadoAjuste="0", indTipoAjustePosterior="1", codAjustePosterior="",
                      rce=dict({MONTOS_AJUSTE[k][0]: c["montos"][k] for k in MONTOS}, mtoTipoCambio=_num(c.get("mtoTipoCambio")),
                               annDamDsi=_entero(campo(c, 8)),
                               codDamDsiLc=campo(c, 30), codClasifBssSss=_entero(campo(c, 32)),
                               codCarOrigIndEoI=campo(c, 36)),
                      camposLibres={"desCampoLibre%d" % i: campo(c, 36 + i) for i in range(1, 40)}) for c in pagina]
    totales = dict({MONTOS_AJUSTE[k][1]: _m(_suma(cps, k)) for k in MONTOS}, cntTotalDocumentos=len(cps))
    return Respuesta.json({"registros": registros, "paginacion": paginacion, "totales": totales})


@ruta("GET", SIRE, AJUSTES_RC + "{per}/listarcap")
def ajustes_lista(pet):
    """?page&perPage -> ListaAjustePosteriorRCEResponse: los comprobantes del ajuste pendiente del periodo."""
    return _lista_ajuste(pet, _ajuste_pendiente(_ruc(pet), pet.params["per"])[0], "2")


@ruta("GET", SIRE, AJUSTES_RC + "{per}/{ind}/listaEventosRCAP")
def ajustes_eventos(pet):
    """?page&perPage -> ListaAjustePosteriorRCEResponse: eventos posteriores que detecta el sistema, los comprobantes de
    la propuesta de SUNAT del periodo (incluidos) que no estan en su registro generado."""
    libro = _libro(_ruc(pet), pet.params["per"])
    cars = set(c["codCar"] for c in (libro["registro"] or {}).get("comprobantes", []))
    return _lista_ajuste(pet, [c for c in _comprobantes(libro, "1") if c.get("codTipoCarga") == "1" and libro["registro"]
                               and c["codCar"] not in cars], "1")


@ruta("GET", SIRE, RECEPTOR_AJUSTES + "{per}/valida/importacion")
def ajustes_valida(pet):
    """?codLibro&codProceso&nomArchivoImportacion... -> {} antes de la subida de un archivo de ajustes posteriores; 422,
    como la carga en modo local, si el periodo ya recibio un archivo con ese nombre o si el correlativo del nombre
    (caracteres 34 y 35) no es el siguiente de las cargas del periodo y proceso."""
    nombre = pet.query.get("nomArchivoImportacion", "")
    cargas = _cargas_ajuste(_ruc(pet), pet.params["per"], pet.query.get("codProceso", ""))
    if any(c[1].lower() == nombre.lower() for c in cargas):
        return _error422(422, "El archivo %s fue previamente enviado" % nombre)
    if nombre[33:35] != "%02d" % (len(cargas) + 1):
        return _error422(422, "Error en el nombre del archivo. El correlativo deberia de ser %02d. Por favor revisar"
                         % (len(cargas) + 1))
    return Respuesta.json({})


def _registrar_ajuste(pet, proceso, des_proceso):
    """-> {numTicket}: registra el ajuste pendiente del periodo y proceso (sus cargas quedan enviadas) con un ticket
    terminado que cuenta sus comprobantes; 422 si no hay comprobantes por enviar."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    with estado.bloqueo():
        cps, cargas = _ajuste_pendiente(num_ruc, per, proceso)
        if not cps:
            return _error422(422, "No hay ajustes posteriores cargados por enviar en el periodo %s" % per)
        ticket = _ticket(num_ruc, per, proceso, des_proceso, cntCPInformados=len(cps),
                         cntFilasvalidada=len(cps), cntCPError=0)
        _filas_ajustes(num_ruc, per, "ajustesEnviados", [{"numTicket": ticket, "cargas": cargas}])
    return Respuesta.json({"numTicket": ticket})


@ruta("POST", SIRE, AJUSTES_RC + "{per}/{codOrigenEnvio}/registrarajustesposterioresrc")
def ajustes_registrar(pet):
    return _registrar_ajuste(pet, "59", "Registrar ajustes posteriores")


def _eliminar_ajuste(pet, proceso):
    """Cuerpo {detalleAjustes: [{codCar}]} -> {msg}: quita esos comprobantes del ajuste pendiente del proceso; 422 si
    alguno no esta."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    try:
        cars = [d.get("codCar") for d in (pet.json() or {}).get("detalleAjustes") or []]
    except ValueError:
        return _error422(422, "Cuerpo JSON invalido")
    with estado.bloqueo():
        por_car = dict((c["codCar"], c["numTicket"]) for c in _ajuste_pendiente(num_ruc, per, proceso)[0])
        if not cars or any(car not in por_car for car in cars):
            return _error422(422, "Comprobantes no encontrados en el ajuste: " + ", ".join(c for c in cars if c not in por_car))
        _filas_ajustes(num_ruc, per, "ajustesEliminados", [{"numTicket": por_car[car], "codCar": car} for car in cars])
    return Respuesta.json({"msg": "Se eliminaron %d comprobantes del ajuste" % len(cars)})


@ruta("DELETE", SIRE, AJUSTES_RC + "{per}/{ind}/eliminarcomprobanteaprc")
def ajustes_eliminar(pet):
    return _eliminar_ajuste(pet, "59")


@ruta("GET", SIRE, AJUSTES_RC + "{per}/exportaajustesposterioresrc")
def ajustes_exportar(pet):
    """?codOrigenEnvio&codTipoArchivo -> Ticket con los comprobantes del ajuste pendiente del periodo."""
    return _exportar(pet, _ajuste_pendiente(_ruc(pet), pet.params["per"])[0], CAMPOS_EXPORTAR, "ajustesposteriores", "14")


# No Domiciliados (proceso 60): la lista, el envio, la eliminacion y la exportacion del ajuste pendiente de no domiciliados
CAMPOS_EXPORTAR_ND = ("codCar", "fecEmision", "codTipoCDP", "numSerieCDP", "numCDP", "idSujeto", "codMoneda",
                      "mtoTipoCambio") + tuple(m[0] for m in MONTOS_ND)


def _entero(texto):
    return int(texto) if texto.isdigit() else 0


@ruta("GET", SIRE, AJUSTES_RC + "{per}/listarcapnd")
def ajustes_lista_nd(pet):
    """?page&perPage -> ListaAjustePosteriorNDResponse {registros (con rceND), paginacion, totales}: los comprobantes
    del ajuste pendiente de no domiciliados del periodo."""
    cps = _ajuste_pendiente(_ruc(pet), pet.params["per"], "60")[0]
    pagina, paginacion = _pagina(cps, pet.query)
    campo = lambda c, i: c["campos"][i].strip()  # noqa: E731
    registros = [dict({k: c.get(k) for k in ("codCar", "numTicket", "fecEmision", "codTipoCDP", "numSerieCDP", "numCDP",
                                            "codMoneda")},
                      id=c["codCar"], numRuc=_ruc(pet), perTributario=pet.params["per"], codTipoCarga="2",
                      indEnviadoAjuste="0", indTipoAjustePosterior="2", codAjustePosterior="",
                      rceND=dict({m[0]: c["montos"][m[0]] for m in MONTOS_ND}, annDamDua=_entero(campo(c, 11)),
                                 codTipoCpCf=campo(c, 9), numSerieCpCf=campo(c, 10), numCpDocCf=campo(c, 12),
                                 mtoTipoCambio=_num(c["mtoTipoCambio"]), codMoneda=c["codMoneda"], codPaisResidencia=campo(c, 16),
                                 desApeNomRazonSocialSujeto=campo(c, 17), desDomicilio=campo(c, 18), idSujeto=campo(c, 19),
                                 idBeneficiario=campo(c, 20), desApeNomRazonSocialBeneficiario=campo(c, 21),
                                 codPaisBeneficiario=campo(c, 22), desVinculo=campo(c, 23), numConvenio=campo(c, 29),
                                 codTipoRenta=campo(c, 31), numModServ=_entero(campo(c, 32)), desArt76=_entero(campo(c, 33)),
                                 desCarOrig=campo(c, 34),
                                 camposLibres={"desCampoLibre%d" % i: campo(c, 34 + i) for i in range(1, 11)}))
                 for c in pagina]
    totales = dict((m[2], _m(_suma(cps, m[0]))) for m in MONTOS_ND if m[2])
    return Respuesta.json({"registros": registros, "paginacion": paginacion, "totales": totales})


@ruta("POST", SIRE, AJUSTES_RC + "{per}/{numAjustePosterior}/{codLibro}/{numTicket}/registrarajustesposterioresrcnd")
def ajustes_registrar_nd(pet):
    return _registrar_ajuste(pet, "60", "Registrar ajustes posteriores No Domiciliados")


@ruta("DELETE", SIRE, AJUSTES_RC + "{per}/{ind}/eliminarcomprobanteaprcnd")
def ajustes_eliminar_nd(pet):
    return _eliminar_ajuste(pet, "60")


@ruta("GET", SIRE, AJUSTES_RC + "{per}/exportaajustesposterioresrcnd")
def ajustes_exportar_nd(pet):
    """?codOrigenEnvio&codTipoArchivo -> Ticket con los comprobantes del ajuste pendiente de no domiciliados."""
    return _exportar(pet, _ajuste_pendiente(_ruc(pet), pet.params["per"], "60")[0], CAMPOS_EXPORTAR_ND,
                     "ajustesposterioresnd", "14")


# Ajustes de periodos anteriores RC (proceso 94, disposicion general, o 93, registro simplificado): la lista, el envio, la
# eliminacion y la exportacion
AJUSTES_ANTERIORES = BASE + "libros/rce/ajustesposteriores/web/ajustesposteriores/"


def _compras_pag(c):
    """registroComprasPAG de un comprobante del ajuste de periodos anteriores de disposicion general (proceso 94)."""
    campo = lambda i: c["campos"][i].strip()  # noqa: E731
    return dict({MONTOS_AJUSTE[k][0]: _m(c["montos"][k]) for k in MONTOS},
                mtoTipoCambio=c["mtoTipoCambio"], desCUO=campo(1), numAsiento=campo(2),
                annDuaDsi=_entero(campo(7)), codDuaDsi=campo(29),
                fecDepDetraccion=_fecha_iso(campo(31)), numDepDetraccion=campo(32),
                codCpReten=_entero(campo(33)), codClasBssSss=_entero(campo(34)),
                codIdProyecto=campo(35), codError1TC=_entero(campo(36)),
                codError2NoHab=_entero(campo(37)), codError3RenExon=_entero(campo(38)),
                codError4ProvRUC=_entero(campo(39)), codMedioPago=_entero(campo(40)),
                codEstadoComp=_entero(campo(41)),
                camposLibres={"desCampoLibre%d" % i: campo(41 + i) for i in range(1, 43)})


def _compras_pas(c):
    """registroComprasPAS de un comprobante del ajuste de periodos anteriores del registro simplificado (proceso 93,
    _leer_fila_anterior_simplificada; desde 23 la detraccion, la retencion, la clasificacion, los errores 1 a 3, el medio
    de pago, el estado y desde 32 los campos libres)."""
    campo = lambda i: c["campos"][i].strip()  # noqa: E731
    return dict({MONTOS_AJUSTE[k][0]: _m(c["montos"][k]) for k in ("mtoBIGravadaDG", "mtoIgvIpmDG", "mtoIcbp", "mtoOtrosTrib")},
                mtoImpTotalCP=_m(c["montos"]["mtoTotalCp"]), mtoTipoCambio=c["mtoTipoCambio"], codCUO=campo(1),
                numAsiento=campo(2), fecDepDetraccion=_fecha_iso(campo(23)), numDepDetraccion=campo(24),
                codCpReten=_entero(campo(25)), codClasBssSss=_entero(campo(26)), codError1TC=_entero(campo(27)),
                codError2NoHab=_entero(campo(28)), codError3RenExon=_entero(campo(29)), codMedioPago=_entero(campo(30)),
                codEstadoComp=_entero(campo(31)), camposLibres={"desCampoLibre%d" % i: campo(31 + i) for i in range(1, 33)})


# por proceso: el indicador de tipo (indTipoAjustePosterior) de sus comprobantes, el nombre de su bloque y quien lo arma
BLOQUE_ANTERIOR = {"94": ("3", "registroComprasPAG", _compras_pag), "93": ("4", "registroComprasPAS", _compras_pas)}
PROCESO_ANTERIOR = {ind: proceso for proceso, (ind, _, _) in BLOQUE_ANTERIOR.items()}


def _proceso_anterior(pet):
    """Proceso del ajuste de periodos anteriores RC pendiente del periodo que la pantalla lista y exporta, como el
    servicio local: el de disposicion general (94) si tiene comprobantes, si no el del registro simplificado (93)."""
    return "94" if _ajuste_pendiente(_ruc(pet), pet.params["per"], "94")[0] else "93"


@ruta("GET", SIRE, AJUSTES_RC + "{per}/listaparc")
def ajustes_anteriores_lista(pet):
    """?page&perPage -> ListaAjustesPosterioresPARCRCEResponse {registros (con registroComprasPAG, o registroComprasPAS
    los del simplificado), paginacion, totales}: los comprobantes del ajuste de periodos anteriores pendiente del periodo
    (_proceso_anterior)."""
    proceso = _proceso_anterior(pet)
    cps = _ajuste_pendiente(_ruc(pet), pet.params["per"], proceso)[0]
    pagina, paginacion = _pagina(cps, pet.query)
    ind, bloque, armar = BLOQUE_ANTERIOR[proceso]
    registros = [dict({k: c.get(k) for k in ("codCar", "numTicket", "fecEmision", "fecVencPag", "codTipoCDP", "numSerieCDP",
                                            "numCDP", "numCDPRangoFinal", "codTipoDocIdentidadProveedor",
                                            "numDocIdentidadProveedor", "nomRazonSocialProveedor", "codMoneda")},
                      id=c["codCar"], numRuc=_ruc(pet), perTributario=pet.params["per"], codTipoCarga="2",
                      indEnviadoAjuste="0", indTipoAjustePosterior=ind, codAjustePosterior="", documentoMod=c["lisDocumentosMod"],
                      **{bloque: armar(c)})
                 for c in pagina]
    totales = dict({"mtoTotal" + MONTOS_AJUSTE[k][0][3:]: _m(_suma(cps, k)) for k in MONTOS[:10]},
                   mtoSumTotalCP=_m(_suma(cps, "mtoTotalCp")), cntTotalDocumentos=len(cps))
    return Respuesta.json({"registros": registros, "paginacion": paginacion, "totales": totales})


@ruta("POST", SIRE, AJUSTES_RC + "{per}/{numAjustePosterior}/{codLibro}/{numTicket}/registrarajustesposterioresparc")
def ajustes_anteriores_registrar(pet):
    """?indTipoAjustePosterior (3 disposicion general, 4 simplificado) -> _registrar_ajuste de su proceso."""
    return _registrar_ajuste(pet, PROCESO_ANTERIOR.get(pet.query.get("indTipoAjustePosterior"), "94"),
                             "Registrar ajustes de periodos anteriores")


@ruta("DELETE", SIRE, AJUSTES_ANTERIORES + "{ind}/{per}/eliminarcomprobanteapparc")
def ajustes_anteriores_eliminar(pet):
    return _eliminar_ajuste(pet, PROCESO_ANTERIOR.get(pet.params["ind"], "94"))


@ruta("GET", SIRE, AJUSTES_RC + "{per}/exportaajustesposterioresparc")
def ajustes_anteriores_exportar(pet):
    """?codOrigenEnvio&codTipoArchivo -> Ticket con los comprobantes del ajuste de periodos anteriores pendiente."""
    return _exportar(pet, _ajuste_pendiente(_ruc(pet), pet.params["per"], _proceso_anterior(pet))[0], CAMPOS_EXPORTAR,
                     "ajustesanteriores", "14")


# Ajustes de periodos anteriores ND (proceso 95): la lista, el envio, la eliminacion y la exportacion
@ruta("GET", SIRE, AJUSTES_RC + "{per}/listaparcnd")
def ajustes_anteriores_lista_nd(pet):
    """?page&perPage -> AjustesPosterioresPARCNDResponse {registros (con rcePAND), paginacion, totales}: los comprobantes
    del ajuste de periodos anteriores de no domiciliados pendiente del periodo."""
    cps = _ajuste_pendiente(_ruc(pet), pet.params["per"], "95")[0]
    pagina, paginacion = _pagina(cps, pet.query)
    campo = lambda c, i: c["campos"][i].strip()  # noqa: E731
    registros = [dict({k: c.get(k) for k in ("codCar", "numTicket", "fecEmision", "codTipoCDP", "numSerieCDP", "numCDP",
                                            "codMoneda")},
                      id=c["codCar"], numRuc=_ruc(pet), perTributario=pet.params["per"], codTipoCarga="2",
                      indEnviadoAjuste="0", indTipoAjustePosterior="5", codAjustePosterior="",
                      rcePAND=dict({m[0]: _m(c["montos"][m[0]]) for m in MONTOS_ND}, annDamDua=_entero(campo(c, 12)),
                                   codTipoCpCf=campo(c, 10), numSerieCpCf=campo(c, 11), numCpDocCf=campo(c, 13),
                                   mtoTipoCambio=c["mtoTipoCambio"], codMoneda=c["codMoneda"], codPaisSujeto=campo(c, 17),
                                   desApeNomRazonSocialSujeto=campo(c, 18), desDomicilio=campo(c, 19), idSujeto=campo(c, 20),
                                   idBeneficiario=campo(c, 21), desApeNomRazonSocialBeneficiario=campo(c, 22),
                                   codPaisBeneficiario=campo(c, 23), desVinculo=campo(c, 24), numConvenio=campo(c, 30),
                                   codTipoRenta=campo(c, 32), numModServ=campo(c, 33), desArt76=campo(c, 34),
                                   codEstadoAnot=_entero(campo(c, 35)), numCUO=campo(c, 1), numAsiento=campo(c, 2),
                                   desCampoLibre={"desCampoLibre%d" % i: campo(c, 35 + i) for i in range(1, 37)}))
                 for c in pagina]
    totales = dict((m[2], _m(_suma(cps, m[0]))) for m in MONTOS_ND if m[2])
    return Respuesta.json({"registros": registros, "paginacion": paginacion, "totales": totales})


@ruta("POST", SIRE, AJUSTES_RC + "{per}/{numAjustePosterior}/{codLibro}/{numTicket}/registrarajustesposterioresparcnd")
def ajustes_anteriores_registrar_nd(pet):
    return _registrar_ajuste(pet, "95", "Registrar ajustes de periodos anteriores No Domiciliados")


@ruta("DELETE", SIRE, BASE + "libros/rce/ajustesposteriores/web/{ind}/{per}/eliminarcomprobanteapparcnd")
def ajustes_anteriores_eliminar_nd(pet):
    return _eliminar_ajuste(pet, "95")


@ruta("GET", SIRE, AJUSTES_RC + "{per}/exportaajustesposterioresparcnd")
def ajustes_anteriores_exportar_nd(pet):
    """?codOrigenEnvio&codTipoArchivo -> Ticket con los comprobantes del ajuste de periodos anteriores ND pendiente."""
    return _exportar(pet, _ajuste_pendiente(_ruc(pet), pet.params["per"], "95")[0], CAMPOS_EXPORTAR_ND,
                     "ajustesanterioresnd", "14")


# ---------------------------------------------------------------- modo servidor: inconsistencias

def _fecha_guion(iso):
    return "%s-%s-%s" % (iso[8:10], iso[5:7], iso[:4]) if iso else None


def _semaforo(cod):
    return "1" if _catalogo_inconsistencias().get(cod, {}).get("relevanciaFiscal") else "2"


def _filas_inconsistencias(num_ruc, per):
    """Una fila por inconsistencia: de los comprobantes del registro generado (fase 6) o de la propuesta y el preliminar,
    y de las filas de los archivos que no formaron comprobante."""
    libro = _libro(num_ruc, per)
    if libro["registro"]:
        cps = libro["registro"]["comprobantes"]
    else:
        cps = libro["propuesta"] + (libro["preliminar"] or [])
    filas = []
    for c in cps:
        for i in c.get("inconsistencias", []):
            m = c["montos"]
            filas.append({"nomArchivo": c.get("nomArchivo"), "numOperacion": None, "numRegistro": c.get("numRegistro"),
                          "fecEmision": _fecha_guion(c["fecEmision"]), "fecPagoOVcto": _fecha_guion(c.get("fecVencPag")),
                          "codTipoCDP": c["codTipoCDP"], "numSerieCDP": c["numSerieCDP"], "numCDP": c["numCDP"],
                          "codTipoDocIdentidadClienteProveedor": c["codTipoDocIdentidadProveedor"],
                          "numDocIdentidadClienteProveedor": c["numDocIdentidadProveedor"],
                          "nomRazonSocialClienteProveedor": c["nomRazonSocialProveedor"], "codMoneda": c["codMoneda"],
                          "mtoBIGravadaDG": _m(m["mtoBIGravadaDG"]), "mtoIGVDG": _m(m["mtoIgvIpmDG"]),
                          "mtoBIGravadaDGNG": _m(m["mtoBIGravadaDGNG"]), "mtoIGVDGNG": _m(m["mtoIgvIpmDGNG"]),
                          "mtoBIGravadaDNG": _m(m["mtoBIGravadaDNG"]), "mtoIGVDNG": _m(m["mtoIgvIpmDNG"]),
                          "mtoTotalCP": _m(m["mtoTotalCp"]), "codInconsistencia": i["cod"], "desInconsistencia": i["des"],
                          "valInconsistencia": _m(i.get("valor")), "semaforoInconsistencia": _semaforo(i["cod"]),
                          "_ticket": c.get("numTicket"), "_fecEmisionIso": c["fecEmision"]})
    for e in [] if libro["registro"] else libro["errores"]:
        filas.append({"nomArchivo": e.get("nomArchivo"), "numOperacion": None, "numRegistro": e.get("numRegistro"),
                      "codInconsistencia": e["cod"], "desInconsistencia": e["des"], "valInconsistencia": _m(e.get("valor")),
                      "semaforoInconsistencia": _semaforo(e["cod"]), "_ticket": e.get("numTicket"), "_fecEmisionIso": None})
    return filas


@ruta("GET", SIRE, BASE + "libros/rce/inconsistencias/web/periodoinconsistencias/{per}/{codLibro}/inconsistencias")
def inconsistencias_por_comprobante(pet):
    """?page&perPage&s&ord [&fecEmisionIni&fecEmisionFin&codInconsistencia&numDocIdentidadClienteProveedor&codTipoCDP
    &numSerieCDP&numCDP&mtoTotalDesde&mtoTotalHasta] -> ListaInconsisPorComproResponse {registros (una fila por
    inconsistencia de un comprobante o de una fila de archivo), paginacion, total}."""
    q = pet.query
    filas = _filas_inconsistencias(_ruc(pet), pet.params["per"])
    codigos = [c for c in (q.get("codInconsistencia") or "").split(",") if c.strip()]
    fec_ini, fec_fin = (_fecha(q.get(k) or "") for k in ("fecEmisionIni", "fecEmisionFin"))
    filas = [f for f in filas if (not codigos or f["codInconsistencia"] in codigos)
             and all(not q.get(k) or f.get(c) == q[k] for k, c in (("numDocIdentidadClienteProveedor", "numDocIdentidadClienteProveedor"),
                                                                   ("codTipoCDP", "codTipoCDP"), ("numSerieCDP", "numSerieCDP"),
                                                                   ("numCDP", "numCDP")))
             and (not fec_ini or (f["_fecEmisionIso"] or "") >= fec_ini.date().isoformat())
             and (not fec_fin or (f["_fecEmisionIso"] or "9") <= fec_fin.date().isoformat())
             and (not q.get("mtoTotalDesde") or _num(f.get("mtoTotalCP")) >= _num(q["mtoTotalDesde"]))
             and (not q.get("mtoTotalHasta") or _num(f.get("mtoTotalCP")) <= _num(q["mtoTotalHasta"]))]
    orden = q.get("s") or "fecEmision"
    filas.sort(key=lambda f: str(f.get("_fecEmisionIso") if orden == "fecEmision" else f.get(orden) or ""),
               reverse=q.get("ord") == "desc")
    pagina, paginacion = _pagina(filas, q)
    total = lambda k: _m(sum(_num(f.get(k)) for f in filas))  # noqa: E731
    return Respuesta.json({"registros": [dict((k, v) for k, v in f.items() if not k.startswith("_")) for f in pagina],
                           "paginacion": paginacion,
                           "total": {"mtoBIGravadaDG": total("mtoBIGravadaDG"), "mtoIGVDG": total("mtoIGVDG"),
                                     "mtoBIGravadaDGNG": total("mtoBIGravadaDGNG"), "mtoIGVDGNG": total("mtoIGVDGNG"),
                                     "mtoTotalCp": total("mtoTotalCP"), "mtoValInconsistencia": total("valInconsistencia")}})


@ruta("GET", SIRE, BASE + "libros/rce/inconsistencias/web/periodoInconsistencias/{per}/{codLibro}/consultarInconsistenciasPorTotales")
def inconsistencias_por_totales(pet):
    """-> [ListaInconPorMontoResponse]: por archivo recibido (ticket) e inconsistencia, la suma de sus valores."""
    num_ruc, grupos = _ruc(pet), {}
    with rutas_masivo._bloqueo:
        tickets = rutas_masivo._leer()["tickets"]
    for f in _filas_inconsistencias(num_ruc, pet.params["per"]):
        clave = (f.get("_ticket") or "", f.get("nomArchivo") or "", f["codInconsistencia"])
        g = grupos.setdefault(clave, {"numTicket": clave[0], "fecEnvioTicket": tickets.get(clave[0], {}).get("fecCargaImportacion", ""),
                                      "nomArchivo": clave[1], "codInconsistencia": clave[2], "desInconsistencia": f["desInconsistencia"],
                                      "mtoValInconsistencia": 0.0, "codClase": f["semaforoInconsistencia"]})
        g["mtoValInconsistencia"] = round(g["mtoValInconsistencia"] + _num(f["valInconsistencia"]), 2)
    return Respuesta.json([grupos[k] for k in sorted(grupos)])


CAMPOS_INCONSISTENCIA = ("nomArchivo", "numRegistro", "fecEmision", "codTipoCDP", "numSerieCDP", "numCDP",
                         "numDocIdentidadClienteProveedor", "nomRazonSocialClienteProveedor", "codMoneda", "mtoTotalCP",
                         "codInconsistencia", "desInconsistencia", "valInconsistencia")
INCONSISTENCIAS = BASE + "libros/rce/inconsistencias/web/periodoinconsistencias/{per}/"


@ruta("GET", SIRE, INCONSISTENCIAS + "{codLibro}/reporteinconsistenciasfc")
def inconsistencias_reporte(pet):
    """?codOrigenEnvio -> Ticket: archivo con todas las inconsistencias del periodo (_filas_inconsistencias)."""
    return _exportar(pet, _filas_inconsistencias(_ruc(pet), pet.params["per"]), CAMPOS_INCONSISTENCIA, "inconsistencias", "13")


@ruta("GET", SIRE, INCONSISTENCIAS + "{codLibro}/exportarinconsistenciasporcomprobantes")
def inconsistencias_exportar_comprobantes(pet):
    """?codTipoArchivo [filtros, s, ord de la busqueda por comprobante] -> Ticket: las filas de esa busqueda."""
    filas = json.loads(inconsistencias_por_comprobante(_Consulta(pet, page="1", perPage=str(10 ** 9))).cuerpo)["registros"]
    return _exportar(pet, filas, CAMPOS_INCONSISTENCIA, "inconsistencias-comprobantes", "13")


@ruta("GET", SIRE, INCONSISTENCIAS + "exportarinconsistenciasportotales")
def inconsistencias_exportar_totales(pet):
    """?codTipoArchivo&codLibro -> Ticket: las filas de la consulta por totales (por archivo e inconsistencia)."""
    filas = json.loads(inconsistencias_por_totales(pet).cuerpo)
    return _exportar(pet, filas, ("numTicket", "fecEnvioTicket", "nomArchivo", "codInconsistencia", "desInconsistencia",
                                  "mtoValInconsistencia"), "inconsistencias-totales", "13")


# ---------------------------------------------------------------- modo servidor: generacion de registro

def _registros_generados(num_ruc, per_ini="000000", per_fin="999999"):
    """(periodo, libro) de los periodos del RUC con registro generado en el servidor, por periodo."""
    salida = []
    with _bloqueo:
        claves = sorted(k for k in _leer()["registros"] if k.startswith(num_ruc + "080000"))
    for clave in claves:
        per = clave[len(num_ruc) + 6:]
        libro = _libro(num_ruc, per)
        if per_ini <= per <= per_fin and libro["registro"]:
            salida.append((per, libro))
    return salida


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionlibro/web/registroslibros/consultapreliminaresregistro")
def preliminares_registrados(pet):
    """?page&perPage&perIni&perFin -> ListaPreliminarRegistradoResponse: un registro por periodo con el preliminar
    registrado y generado (codTipoRegistro 7 con comprobantes, 8 sin ellos)."""
    num_ruc, q = _ruc(pet), pet.query
    filas = []
    for per, libro in _registros_generados(num_ruc, q.get("perIni") or "000000", q.get("perFin") or "999999"):
        reg, cps = libro["registro"], libro["registro"]["comprobantes"]
        tipo = "7" if cps else "8"
        filas.append({"id": reg["numTicket"], "numRuc": num_ruc, "perTributario": per, "codTipoRegistro": tipo,
                      "desTipoRegistro": "Registro de compras", "codLibro": "080000", "indContenido": "1" if cps else "0",
                      "desContenido": "Con Informacion" if cps else "Sin Informacion", "codTipoPreliminar": "1",
                      "codEstadoRegistro": "3", "desEstadoRegistro": "Registrado", "indInfoPreliminar": "1",
                      "desInfoPreliminar": "Preliminar de la propuesta" if reg["origen"] == "propuesta" else "Preliminar registrado",
                      "numAjustePosterior": "", "codEstadoGeneracion": "2", "desEstadoGeneracion": "Generado",
                      "indActualizacion": "1",
                      "operacion": {"codAnotacion": "1", "desAnotacion": "Generado", "cntRegistros": len(cps),
                                    "numOperacion": reg["numTicket"][-8:], "fecTransaccion": reg["fecGeneracion"]}})
    pagina, paginacion = _pagina(filas, q)
    return Respuesta.json({"registros": pagina, "paginacion": paginacion})


@ruta("PUT", SIRE, BASE + "libros/rvierce/gestionlibro/web/registroslibros/{per}/eliminapreliminar")
def eliminar_preliminar_registrado(pet):
    """?codLibro, cuerpo {id, codTipoRegistro} -> {msg}: quita el preliminar registrado y su registro generado; el
    periodo vuelve a la propuesta (fase 1) o al preliminar (fase 3) del que salio. 422 si no hay registro con ese id."""
    if _es_rvie(pet):
        return None
    num_ruc, per = _ruc(pet), pet.params["per"]
    try:
        ident = (pet.json() or {}).get("id")
    except ValueError:
        return _error422(422, "Cuerpo JSON invalido")
    with estado.bloqueo():
        libro = _libro(num_ruc, per)
        if not libro["registro"] or libro["registro"]["numTicket"] != ident:
            return _error422(422, "No existe el preliminar registrado %s del periodo %s" % (ident, per))
        fase = "3" if libro["registro"]["origen"] == "preliminar" else "1"
        libro["registro"] = None
        _guardar_libro(num_ruc, per, libro, fase)
    with _bloqueo:
        datos = _leer()
        datos["registros"].pop(num_ruc + "080000" + per, None)
        _guardar(datos)
    return Respuesta.json({"msg": "Se elimino el preliminar registrado del periodo %s" % per})


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionlibro/web/propuesta/casillaspropuestaspreliminar")
def casillas_propuestas_preliminar(pet):
    """-> [ListaCasillasPropuestaResponse.Registro]: la propuesta de casillas del FV621 de cada periodo con registro
    generado."""
    num_ruc = _ruc(pet)
    return Respuesta.json([{"numRuc": num_ruc, "perTributario": per, "codPropuestaCasilla": "FV621",
                            "desPropuestaCasilla": "Propuesta de casillas del Formulario Virtual 621",
                            "indContenido": "1" if libro["registro"]["comprobantes"] else "0",
                            "desContenido": "Con Informacion" if libro["registro"]["comprobantes"] else "Sin Informacion",
                            "codEstado": "1"} for per, libro in _registros_generados(num_ruc)])


def _detalle_comprobante(c):
    """Comprobante con la forma de DetallePreliminarRegistradoResponse.Comprobantes."""
    m = c["montos"]
    return {"fecEmision": c["fecEmision"], "fecVencPag": c.get("fecVencPag"), "codTipoCDP": c["codTipoCDP"],
            "numSerieCDP": c["numSerieCDP"], "numCDP": c["numCDP"], "numCDPRangoFinal": c.get("numCDPRangoFinal"),
            "codTipoDocIdentidad": c["codTipoDocIdentidadProveedor"], "numDocIdentidad": c["numDocIdentidadProveedor"],
            "nomRazonSocialCliente": c["nomRazonSocialProveedor"], "mtoBIGravada": _m(m["mtoBIGravadaDG"]),
            "mtoIGV": _m(m["mtoIgvIpmDG"]), "mtoBIGravadaDGNG": _m(m["mtoBIGravadaDGNG"]), "mtoIgvIpmDGNG": _m(m["mtoIgvIpmDGNG"]),
            "mtoBIGravadaDNG": _m(m["mtoBIGravadaDNG"]), "mtoIgvIpmDNG": _m(m["mtoIgvIpmDNG"]),
            "mtoValorAdqNG": _m(m["mtoValorAdqNG"]), "mtoIsc": _m(m["mtoISC"]), "mtoIcbper": _m(m["mtoIcbp"]),
            "mtoOtrosTrib": _m(m["mtoOtrosTrib"]), "mtoTotalCp": _m(m["mtoTotalCp"]), "mtoIMB": _m(m["mtoIMB"]),
            "codMoneda": c["codMoneda"], "mtoTipoCambio": c.get("mtoTipoCambio"), "codCar": c["codCar"],
            "documentoMod": [dict(d, fecEmisionMod=_fecha_dmy(d.get("fecEmisionMod"))) for d in c.get("lisDocumentosMod", [])],
            "codEstadoComprobante": "1", "numInconsistencias": len(c.get("inconsistencias", [])), "codTipoRegist": "1",
            "numAjustePosterior": "", "camposLibres": {}}


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionlibro/web/registroslibros/{per}/consultadetallepreliminarregistro")
def detalle_preliminar_registrado(pet):
    """?codLibro&codTipoRegistro&codOrigenEnvio&page&perPage -> DetallePreliminarRegistradoResponse {comprobantes,
    paginacion, registro, totales} del preliminar registrado del periodo. El del RVIE (codLibro 140000) no es de aqui."""
    if _es_rvie(pet):
        return None
    num_ruc, per = _ruc(pet), pet.params["per"]
    cps = (_libro(num_ruc, per)["registro"] or {}).get("comprobantes", [])
    pagina, paginacion = _pagina(cps, pet.query)
    totales = {"cntDocumentos": len(cps), "mtoBIGravadoDG": _m(_suma(cps, "mtoBIGravadaDG")),
               "mtoIgvIpmDG": _m(_suma(cps, "mtoIgvIpmDG")), "mtoBiGravadoDGNG": _m(_suma(cps, "mtoBIGravadaDGNG")),
               "mtoIgvIpmDGNG": _m(_suma(cps, "mtoIgvIpmDGNG")), "mtoBiGravadoDNG": _m(_suma(cps, "mtoBIGravadaDNG")),
               "mtoIgvIpmDNG": _m(_suma(cps, "mtoIgvIpmDNG")), "mtoValorAdqNG": _m(_suma(cps, "mtoValorAdqNG")),
               "mtoISC": _m(_suma(cps, "mtoISC")), "mtoIcbper": _m(_suma(cps, "mtoIcbp")),
               "mtoOtrosTribCargos": _m(_suma(cps, "mtoOtrosTrib")), "mtoTotalCP": _m(_suma(cps, "mtoTotalCp")),
               "mtoIMB": _m(_suma(cps, "mtoIMB"))}
    return Respuesta.json({"comprobantes": [_detalle_comprobante(c) for c in pagina], "paginacion": paginacion,
                           "registro": {"numRuc": num_ruc, "nomRazonSocial": _razon(pet), "perTributario": per,
                                        "cntComprobantes": len(cps)}, "totales": totales})


@ruta("GET", SIRE, PRELIMINAR + "registroslibros/{per}/exportadetallepreliminarregistro")
def detalle_preliminar_registrado_exportar(pet):
    """?codTipoRegistro&codLibro&codTipoArchivo&codOrigenEnvio -> Ticket con los comprobantes del registro generado del
    periodo; sin comprobantes, el archivo (solo su cabecera) en la respuesta: ArchivoDirectoResponse {bytesArchivo
    (base64), nombreArchivo, desMimeType} (el formulario espera el ticket si su detalle tiene filas)."""
    cps = (_libro(_ruc(pet), pet.params["per"])["registro"] or {}).get("comprobantes", [])
    if cps:
        return _exportar(pet, cps, CAMPOS_EXPORTAR, "registro", "23")
    nombre, texto = _archivo(pet, cps, CAMPOS_EXPORTAR, "registro")
    return Respuesta.json({"bytesArchivo": base64.b64encode(texto.encode("utf-8")).decode("ascii"), "nombreArchivo": nombre,
                           "desMimeType": "text/plain"})


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionlibro/web/registroslibros/{per}/detallepreliminarnodomregistro")
def detalle_preliminar_no_domiciliados(pet):
    """-> DetalleNDPreliminarRegistroResponse sin comprobantes: el sustituto no lista aqui los no domiciliados del registro
    (los lista consultarcend)."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    _, paginacion = _pagina([], pet.query)
    return Respuesta.json({"paginacion": paginacion, "regComprasInfSujNoDom": [],
                           "registro": {"numRuc": num_ruc, "nomRazonSocial": _razon(pet), "perTributario": per, "cntComprobantes": 0},
                           "totalesNoDom": {"mtoRentaBruta": 0, "mtoDeduccionCosto": 0, "mtoRentaNeta": 0, "mtoImpuesto": 0,
                                            "mtoRetencion": 0}})


def _lados_casillas(num_ruc, per):
    """Los dos lados de la propuesta de casillas del periodo (las mismas rutas para el formulario RVIE y el RCE): ventas
    (codTipoCasilla 1), plantilla rvie.json "casillasVentas" sobre las filas del RVIE del periodo (rutas_rvie), y compras
    (2), plantilla rce.json "casillasCompras" sobre los comprobantes del RCE. Cada lado: plantilla, monto(fila, columna),
    cp(fila) -> (tipo, serie, numero, fecha de emision dd/MM/yyyy, documento del cliente o proveedor), registro (filas
    del registro generado) y sunat (filas de la propuesta de SUNAT: codTipoCarga 1 en el RCE, origen SUNAT en el RVIE)."""
    libro = _libro(num_ruc, per)
    ventas = {"codTipoCasilla": "1", "desTipoCasilla": "Ventas", "plantilla": leer_semilla("rvie.json", {}).get("casillasVentas", []),
              "monto": lambda f, k: float(rutas_rvie._monto(f, k)),
              "cp": lambda f: (f.get("tipo", ""), f.get("serie", ""), str(f.get("numero", "")), f.get("fecha", ""), f.get("numDoc", "")),
              "registro": rutas_rvie._filas(num_ruc, per, "registro"),
              "sunat": [f for f in rutas_rvie._filas(num_ruc, per, "propuesta") if f.get("origen") == "SUNAT"]}
    compras = {"codTipoCasilla": "2", "desTipoCasilla": "Compras", "plantilla": leer_semilla("rce.json", {}).get("casillasCompras", []),
               "monto": lambda c, k: c["montos"].get(k, 0.0),
               "cp": lambda c: (c["codTipoCDP"], c["numSerieCDP"], c["numCDP"], _fecha_dmy(c["fecEmision"]), c["numDocIdentidadProveedor"]),
               "registro": (libro["registro"] or {}).get("comprobantes", []),
               "sunat": [c for c in libro["propuesta"] if c.get("codTipoCarga") == "1"]}
    return ventas, compras


def _casillas(lado, filas):
    """{numCasilla: valor} de la plantilla del lado sobre las filas: cada casilla suma las columnas de montos (montos) de
    las filas, o las casillas (casillas)."""
    valores = {}
    for c in lado["plantilla"]:
        valor = sum(lado["monto"](f, k) for f in filas for k in c.get("montos", [])) + sum(valores.get(n, 0.0) for n in c.get("casillas", []))
        valores[c["numCasilla"]] = round(valor, 2)
    return valores


def _lista_casillas(lado):
    """Casillas del lado (ListaPeriodosCasillasResponse.DetalleCasilla): su valor en el registro generado (valCasilla), en
    la propuesta de SUNAT (casillaPropuestaSunat) y en las filas del registro con inconsistencias (montoInconsistencias)."""
    registro, sunat = _casillas(lado, lado["registro"]), _casillas(lado, lado["sunat"])
    inconsistentes = _casillas(lado, [f for f in lado["registro"] if f.get("inconsistencias")])
    return [{"codTipoCasilla": lado["codTipoCasilla"], "desTipoCasilla": lado["desTipoCasilla"], "numCasilla": c["numCasilla"],
             "desCasilla": c["desCasilla"], "valCasilla": "%.2f" % registro[c["numCasilla"]], "codEstado": "1",
             "casillaPropuestaSunat": "%.2f" % sunat[c["numCasilla"]],
             "montoInconsistencias": "%.2f" % inconsistentes[c["numCasilla"]], "montodeclaradoDDJJ": "0",
             "difPropuestaDecla": "0", "lisCasAuxiliar": []} for c in lado["plantilla"]]


@ruta("GET", SIRE, BASE + "libros/rvierce/casillas/e/casillaspropuestas/{per}/lista")
def casillas_periodo(pet):
    """?codEstado&env -> ListaPeriodosCasillasResponse (vista comparada, Compras / Ingresos DDJJ de los dos formularios):
    la plantilla de ventas (plantillaVentas) y de compras (plantillaCompras) y sus casillas (lisCasillasVentas,
    lisCasillasCompras, _lista_casillas) del periodo."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    ventas, compras = _lados_casillas(num_ruc, per)
    claves = ("desCasilla", "numCasilla", "indNivelCasilla", "indLinkPreliminar", "indLinkInconsistencia", "indVacioPreliminar",
              "indVacioInconsistencia", "ordenCasilla")
    con_registro = bool(ventas["registro"] or compras["registro"])
    return Respuesta.json({
        "numRuc": num_ruc, "perPeriodoTributario": per, "codPropuestaCasilla": "FV621",
        "desPropuestaCasilla": "Propuesta de casillas del Formulario Virtual 621", "indContenido": "1" if con_registro else "0",
        "desContenido": "Con Informacion" if con_registro else "Sin Informacion", "codEstado": pet.query.get("codEstado", "1"),
        "codMonedaContabilidad": "PEN", "numddjj": 0,
        "plantillaVentas": [dict((k, c[k]) for k in claves) for c in ventas["plantilla"]],
        "lisCasillasVentas": _lista_casillas(ventas),
        "plantillaCompras": [dict((k, c[k]) for k in claves) for c in compras["plantilla"]],
        "lisCasillasCompras": _lista_casillas(compras)})


def _lineas_casillas(num_ruc, per, sep):
    """Casillas de los dos lados, una linea por casilla con sep (cabecera primero)."""
    lineas = [sep.join(["Tipo", "Casilla", "Descripcion", "Propuesta SUNAT", "Declarado DDJJ", "Diferencia", "Preliminar",
                        "Inconsistencias"])]
    for lado in _lados_casillas(num_ruc, per):
        for c in _lista_casillas(lado):
            lineas.append(sep.join([c["desTipoCasilla"], c["numCasilla"], c["desCasilla"], c["casillaPropuestaSunat"],
                                    c["montodeclaradoDDJJ"], c["difPropuestaDecla"], c["valCasilla"], c["montoInconsistencias"]]))
    return lineas


@ruta("GET", SIRE, BASE + "libros/rvierce/casillas/e//casillaspropuestas/{per}/reporte/{tipoReporte}/{tipoDescarga}")
def casillas_reporte(pet):
    """Exportar de la vista comparada (la URL del cliente lleva "e//"; tipoReporte 2) -> archivo (content-disposition:
    attachment; filename=...) con las casillas de los dos lados: txt con | (tipoDescarga txt), csv (xls: el cliente lo
    guarda como .xls) o PDF (pdf)."""
    num_ruc, per, tipo = _ruc(pet), pet.params["per"], pet.params["tipoDescarga"]
    nombre = "Reporte_Casilla_Vista_Comparada_%s_%s." % (num_ruc, per)
    if tipo == "pdf":
        cuerpo, nombre = _pdf(["REPORTE DE CASILLAS - VISTA COMPARADA", "RUC: %s  Periodo: %s" % (num_ruc, per)]
                              + _lineas_casillas(num_ruc, per, " | ")), nombre + "pdf"
    else:
        csv = tipo != "txt"
        cuerpo = ("\r\n".join(_lineas_casillas(num_ruc, per, "," if csv else "|")) + "\r\n").encode("utf-8")
        nombre += "csv" if csv else "txt"
    return Respuesta(200, cuerpo, "application/octet-stream", {"content-disposition": "attachment; filename=" + nombre})


def _detalle_casilla(num_ruc, per, num_casilla):
    """Filas del registro generado que forman el valor de la casilla de montos (las que _casillas le suma), como
    DetallePreliminarCasillaResponse.Registro con su monto en la casilla (mtoBase): (comprobantes, notas de credito 07)."""
    grupos = ([], [])
    for lado in _lados_casillas(num_ruc, per):
        for c in [c for c in lado["plantilla"] if c["numCasilla"] == num_casilla]:
            for f in lado["registro"]:
                monto = round(sum(lado["monto"](f, k) for k in c.get("montos", [])), 2)
                if monto:
                    tipo, serie, numero, fecha, doc = lado["cp"](f)
                    grupos[tipo == "07"].append({"codTipoCDP": tipo, "desTipoCDP": TIPOS_CDP.get(tipo, ""), "numSerieCDP": serie,
                                                 "numCDP": numero, "fecEmision": "-".join(reversed(fecha.split("/"))),
                                                 "numRuc": doc, "mtoBase": "%.2f" % monto})
    return grupos


@ruta("GET", SIRE, BASE + "libros/rvierce/casillas/e/casillaspropuestas/{per}/{numCasilla}/detallepreliminarcasilla")
def casillas_detalle_preliminar(pet):
    """Pop-up de una casilla de la vista comparada -> DetallePreliminarCasillaResponse: las filas de _detalle_casilla,
    comprobantes y notas de credito con su total; valCasilla, la suma de los dos."""
    num_casilla = pet.params["numCasilla"]
    grupos = [{"mtoTotal": "%.2f" % sum(float(r["mtoBase"]) for r in g), "registros": g}
              for g in _detalle_casilla(_ruc(pet), pet.params["per"], num_casilla)]
    return Respuesta.json({"numCasilla": num_casilla, "valCasilla": "%.2f" % sum(float(g["mtoTotal"]) for g in grupos),
                           "cntRegistros": str(sum(len(g["registros"]) for g in grupos)), "comprobantes": grupos[0],
                           "notasCredito": grupos[1]})


@ruta("GET", SIRE, BASE + "libros/rvierce/casillas/comprobantesLibros/{per}/{numCasilla}/{codTipoArchivo}/reportecomprobantes")
def casillas_detalle_reporte(pet):
    """Descargar Detalle de Casilla del pop-up -> archivo csv (content-disposition) con las filas de _detalle_casilla:
    los comprobantes de pago y luego las notas de credito, cada grupo con su cabecera."""
    num_ruc, per, num_casilla = _ruc(pet), pet.params["per"], pet.params["numCasilla"]
    lineas = []
    for titulo, g in zip(("COMPROBANTES DE PAGO", "NOTAS DE CREDITO"), _detalle_casilla(num_ruc, per, num_casilla)):
        lineas += [titulo, "Tipo CDP,Serie,Numero,Fecha Emision,RUC,Monto Base"] + [",".join(
            [r["codTipoCDP"] + " - " + r["desTipoCDP"], r["numSerieCDP"], r["numCDP"], "/".join(reversed(r["fecEmision"].split("-"))),
             r["numRuc"], r["mtoBase"]]) for r in g]
    nombre = "Detalle_de_Casilla%s_%s_%s.csv" % (num_casilla, num_ruc, per)
    return Respuesta(200, ("\r\n".join(lineas) + "\r\n").encode("utf-8"), "application/octet-stream",
                     {"content-disposition": "attachment; filename=" + nombre})


def _inconsistencias_casillas(num_ruc, per, num_casilla=None):
    """Casillas con filas del registro generado que llevan inconsistencias (DetalleInconsistenciaCasillaResponse): por
    casilla de montos de cada lado (o solo num_casilla), las filas con monto en la casilla, su monto y sus inconsistencias."""
    salida = []
    for lado in _lados_casillas(num_ruc, per):
        filas = [f for f in lado["registro"] if f.get("inconsistencias")]
        for c in lado["plantilla"]:
            if not c.get("montos") or num_casilla not in (None, c["numCasilla"]):
                continue
            registros = []
            for f in filas:
                monto = round(sum(lado["monto"](f, k) for k in c["montos"]), 2)
                if monto:
                    tipo, serie, numero, fecha, doc = lado["cp"](f)
                    registros.append({"codTipoCDP": tipo, "desTipoCDP": TIPOS_CDP.get(tipo, ""), "numSerieCDP": serie,
                                      "numCDP": numero, "fecEmision": fecha, "numRuc": doc, "mtoValInconsistencia": "%.2f" % monto,
                                      "codInconsistencia": ", ".join(i["cod"] for i in f["inconsistencias"]),
                                      "desInconsistencia": "; ".join(i["des"] for i in f["inconsistencias"])})
            if registros:
                total = "%.2f" % sum(float(r["mtoValInconsistencia"]) for r in registros)
                salida.append({"numCasilla": c["numCasilla"], "cntCasilla": str(len(registros)), "valCasilla": total,
                               "mtoTotal": total, "registros": registros})
    return salida


@ruta("GET", SIRE, BASE + "libros/rvierce/casillas/e/casillaspropuestas/{per}/detalleinconsistenciaa")
def casillas_inconsistencias(pet):
    """Inconsistencias de registros (vista comparada) -> [DetalleInconsistenciaCasillaResponse] del periodo
    (_inconsistencias_casillas)."""
    return Respuesta.json(_inconsistencias_casillas(_ruc(pet), pet.params["per"]))


def _reporte_inconsistencias_casillas(pet, tipo, num_casilla=None):
    """Archivo (content-disposition) con las filas de _inconsistencias_casillas: txt con | o csv (otro tipo)."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    sep = "|" if tipo == "txt" else ","
    lineas = [sep.join(["Casilla", "Tipo CDP", "Serie", "Numero", "Fecha Emision", "Documento", "Monto", "Inconsistencias"])]
    for c in _inconsistencias_casillas(num_ruc, per, num_casilla):
        for r in c["registros"]:
            lineas.append(sep.join([c["numCasilla"], r["codTipoCDP"], r["numSerieCDP"], r["numCDP"], r["fecEmision"], r["numRuc"],
                                    r["mtoValInconsistencia"], r["codInconsistencia"].replace(",", "")]))
    nombre = "Reporte_Inconsistencias_Casillas_%s_%s%s.%s" % (num_ruc, per, "_" + num_casilla if num_casilla else "",
                                                              "txt" if tipo == "txt" else "csv")
    return Respuesta(200, ("\r\n".join(lineas) + "\r\n").encode("utf-8"), "application/octet-stream",
                     {"content-disposition": "attachment; filename=" + nombre})


@ruta("GET", SIRE, BASE + "libros/rvierce/casillas/inconsistenciaslibros/{per}/reporteinconsistencia/{tipoArchivo}")
def casillas_inconsistencias_reporte(pet):
    """?cntlimite -> archivo de las inconsistencias de registros (txt, o csv con xls)."""
    return _reporte_inconsistencias_casillas(pet, pet.params["tipoArchivo"])


@ruta("GET", SIRE, BASE + "libros/rvierce/casillas/inconsistenciaslibros/{per}/{numCasilla}/reporteinconsistencia")
def casillas_inconsistencias_casilla_reporte(pet):
    """?cntlimite -> archivo (csv) de las inconsistencias de registros de una casilla (Descargar Inconsistencias)."""
    return _reporte_inconsistencias_casillas(pet, "csv", pet.params["numCasilla"])


# ---------------------------------------------------------------- modo servidor: consultas y descargas

# tipo de registro (el que lee Descarga de registros) de los ajustes que registra cada proceso de envio: ajustes
# posteriores RC y ND (10 y 11, RCE-RAP) y de periodos anteriores RC (12, general o simplificado) y ND (13, RCE-RAPA)
TIPO_REGISTRO_AJUSTE = {"59": "10", "60": "11", "93": "12", "94": "12", "95": "13"}


def _ajustes_registrados(num_ruc, procesos, per_ini="000000", per_fin="999999"):
    """[(periodo, ticket, datos del ticket)] de los ajustes registrados del RUC (los envios de "ajustesEnviados") de los
    procesos en el rango, en orden de llegada."""
    with rutas_masivo._bloqueo:
        tickets = rutas_masivo._leer()["tickets"]
    return [(t["perTributario"], n, t) for n, t in sorted(tickets.items())
            if t.get("tipo") == "rce" and t.get("numRuc") == num_ruc and t.get("codProceso") in procesos
            and per_ini <= t.get("perTributario", "") <= per_fin
            and any(e["numTicket"] == n for e in _filas_ajustes(num_ruc, t["perTributario"], "ajustesEnviados"))]


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionconsultas/web/registrolibro/consultarlibro")
def consultar_libro(pet):
    """?codLibro&perInicio&perFin&page&perPage -> ConsultaLibroRCEResponse {registros, paginacion}: los registros
    generados del RCE en el rango (codTipoRegistro 7 con comprobantes, 8 sin ellos) y los de sus ajustes registrados
    (TIPO_REGISTRO_AJUSTE), por periodo. El del RVIE (codLibro 140000) no es de aqui."""
    if _es_rvie(pet):
        return None
    num_ruc, q = _ruc(pet), pet.query
    per_ini, per_fin = q.get("perInicio") or "000000", q.get("perFin") or "999999"
    filas = [{"codTipoRegistro": "7" if libro["registro"]["comprobantes"] else "8", "desTipoRegistro": "RCE",
              "perTributario": per, "nomRazonSocial": _razon(pet), "numRuc": num_ruc,
              "fecTransaccion": libro["registro"]["fecGeneracion"]}
             for per, libro in _registros_generados(num_ruc, per_ini, per_fin)]
    filas += [{"codTipoRegistro": TIPO_REGISTRO_AJUSTE[t["codProceso"]],
               "desTipoRegistro": "RCE-RAP" if t["codProceso"] in ("59", "60") else "RCE-RAPA", "perTributario": per,
               "nomRazonSocial": _razon(pet), "numRuc": num_ruc, "fecTransaccion": t["fecCargaImportacion"]}
              for per, _, t in _ajustes_registrados(num_ruc, TIPO_REGISTRO_AJUSTE, per_ini, per_fin)]
    filas.sort(key=lambda f: f["perTributario"])
    pagina, paginacion = _pagina(filas, q)
    return Respuesta.json({"registros": pagina, "paginacion": paginacion})


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionconsultas/web/comprobantes/{per}/consultarce")
def registro_generado(pet):
    """?codOrigen&page&perPage -> DetalleRceGeneradoResponse {registros, paginacion}: comprobantes del registro generado
    del periodo."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    cps = (_libro(num_ruc, per)["registro"] or {}).get("comprobantes", [])
    pagina, paginacion = _pagina(cps, pet.query)
    filas = []
    for c in pagina:
        mod = (c.get("lisDocumentosMod") or [{}])[0]
        filas.append(dict({"numRuc": num_ruc, "nomRazonSocial": _razon(pet), "perTributario": per, "codCar": c["codCar"],
                           "fecEmision": _fecha_dmy(c["fecEmision"]), "fecVencPag": _fecha_dmy(c.get("fecVencPag")),
                           "codTipoCDP": c["codTipoCDP"], "numSerieCDP": c["numSerieCDP"], "numCDP": c["numCDP"],
                           "numCDPRangoFinal": c.get("numCDPRangoFinal"),
                           "codTipoDocIdentidadProveedor": c["codTipoDocIdentidadProveedor"],
                           "numDocIdentidadProveedor": c["numDocIdentidadProveedor"],
                           "nomRazonSocialProveedor": c["nomRazonSocialProveedor"], "codMoneda": c["codMoneda"],
                           "mtoTipoCambio": c.get("mtoTipoCambio"), "fecEmisionMod": _fecha_dmy(mod.get("fecEmisionMod")),
                           "codTipoCDPMod": mod.get("codTipoCDPMod"), "numSerieCDPMod": mod.get("numSerieCDPMod"),
                           "numCDPMod": mod.get("numCDPMod"), "codEstadoComprobante": "1",
                           "numInconsistencias": len(c.get("inconsistencias", [])), "camposLibres": {}},
                          **dict((k, _m(c["montos"][k])) for k in MONTOS)))
    return Respuesta.json({"registros": filas, "paginacion": paginacion})


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionconsultas/web/comprobantes/{per}/consultarcend")
def registro_generado_no_domiciliados(pet):
    """?codOrigen&page&perPage -> DetalleNoDomGeneradoResponse {registros, paginacion}: comprobantes de no domiciliados
    del registro generado del periodo (los del preliminar al generarlo), con los campos de su fila (_leer_fila_nd)."""
    per = pet.params["per"]
    pagina, paginacion = _pagina((_libro(_ruc(pet), per)["registro"] or {}).get("noDomiciliados", []), pet.query)
    filas = []
    for c in pagina:
        campo = lambda i: c["campos"][i].strip()  # noqa: E731
        entero = lambda i: int(campo(i)) if campo(i).isdigit() else None  # noqa: E731
        m = dict((k, _m(v)) for k, v in c["montos"].items())
        filas.append({"perTributario": per, "codCar": c["codCar"], "fecEmision": _fecha_dmy(c["fecEmision"]),
                      "codTipoCDP": c["codTipoCDP"], "numSerieCDP": c["numSerieCDP"], "numCDP": c["numCDP"],
                      "mtoValAdquisiciones": m["mtoValorAdquisiciones"], "mtoOtros": m["mtoOtros"], "mtoTotalCP": m["mtoTotalCP"],
                      "codTipoCPCF": entero(9), "numSerieCPCF": campo(10), "anio": entero(11), "numCPFiscal": campo(12),
                      "mtoRetencion": m["mtoRetencionIGV"], "codMoneda": c["codMoneda"], "mtoTipoCambio": c["mtoTipoCambio"],
                      "codPaisResidencia": entero(16), "razonSocialSujeto": campo(17), "domicilio": campo(18),
                      "codSujeto": campo(19), "codBeneficiario": campo(20), "razonSocialBeneficiario": campo(21),
                      "codPaisBeneficiario": entero(22), "vinculo": campo(23), "mtoRentaBruta": m["mtoRtaBta"],
                      "mtoDeducCosto": m["mtoDeducCosto"], "mtoRentaNeta": m["mtoRtaNeta"], "tasaRetencion": m["mtoTasaRetencion"],
                      "mtoImpuesto": m["mtoImptoRetenido"], "convenio": campo(29), "exoneracionAplic": campo(30),
                      "codTipRenta": campo(31), "modServ": entero(32), "codArticulo": entero(33), "carOrig": campo(34),
                      "camposLibres": {"desCampoLibre%d" % i: campo(34 + i) for i in range(1, 11)}})
    return Respuesta.json({"registros": filas, "paginacion": paginacion})


def _linea_rce(num_ruc, razon, per, c):
    """Linea de un comprobante con la disposicion de los archivos RCE (la que lee _leer_fila)."""
    campos = [""] * 37
    mod = (c.get("lisDocumentosMod") or [{}])[0]
    for i, v in ((0, num_ruc), (1, razon), (2, per), (3, c["codCar"]), (4, _fecha_dmy(c["fecEmision"])),
                 (5, _fecha_dmy(c.get("fecVencPag"))), (6, c["codTipoCDP"]), (7, c["numSerieCDP"]), (9, c["numCDP"]),
                 (10, c.get("numCDPRangoFinal")), (11, c["codTipoDocIdentidadProveedor"]), (12, c["numDocIdentidadProveedor"]),
                 (13, c["nomRazonSocialProveedor"]), (25, c["codMoneda"]), (26, c.get("mtoTipoCambio")),
                 (27, _fecha_dmy(mod.get("fecEmisionMod"))), (28, mod.get("codTipoCDPMod")), (29, mod.get("numSerieCDPMod")),
                 (31, mod.get("numCDPMod")), (35, _m(c["montos"]["mtoIMB"]))):
        campos[i] = v or ""
    for i, k in enumerate(MONTOS[:11]):
        campos[14 + i] = _m(c["montos"][k])
    return "|".join(campos)


def _ticket_con_archivo(num_ruc, per, cod_proceso, des_proceso, nombre, texto, **extra):
    """Ticket terminado de una descarga hecha en el servidor, con su archivo (lo lista consultaestadotickets por
    "archivos" y lo entrega masivo/archivoreporte)."""
    ticket = _ticket(num_ruc, per, cod_proceso, des_proceso, nombre, archivos=[nombre], **extra)
    rutas_masivo.guardar_archivo_ticket(ticket, nombre, texto)
    return ticket


@ruta("GET", SIRE, BASE + "libros/rce/ajustesposteriores/web/ajustesposteriores/{per}/solicitardescarga")
def solicitar_descarga_rce(pet):
    """?codTipoArchivo&codMoneda&codProceso&codOrigen&lisPeriodos -> Ticket {numTicket, fecSistema}: ticket terminado con
    el txt del registro generado de cada periodo pedido (una linea por comprobante, separada por |); 422 si ninguno
    tiene registro generado."""
    num_ruc, per = _ruc(pet), pet.params["per"]
    periodos = [p.strip() for p in (pet.query.get("lisPeriodos") or per).split(",") if p.strip()]
    lineas = []
    for p in periodos:
        registro = _libro(num_ruc, p)["registro"]
        if registro:
            lineas += [_linea_rce(num_ruc, _razon(pet), p, c) for c in registro["comprobantes"]]
        elif len(periodos) == 1:
            return _error422(422, "El periodo %s no tiene registro generado" % p)
    nombre = "LE%s%s00080400021%s12.txt" % (num_ruc, per, "1" if lineas else "0")
    ticket = _ticket_con_archivo(num_ruc, per, pet.query.get("codProceso", "70"), "Descarga del RCE", nombre,
                                 "".join(l + "\n" for l in lineas), cntCPInformados=len(lineas), cntFilasvalidada=len(lineas))
    return Respuesta.json({"numTicket": ticket, "fecSistema": _ahora()})


def _descarga_ajustes(pet, per, procesos, parte, des_proceso):
    """Ticket terminado con el archivo de los ajustes registrados del periodo de los procesos: las lineas recibidas en
    las cargas de cada envio que forman comprobante, sin las de los comprobantes eliminados antes del envio; txt con |,
    o csv con codTipoArchivo 1."""
    num_ruc = _ruc(pet)
    sep, ext = (",", "csv") if str(pet.query.get("codTipoArchivo")) == "1" else ("|", "txt")
    eliminados = [(e["numTicket"], e["codCar"]) for e in _filas_ajustes(num_ruc, per, "ajustesEliminados")]
    lineas = []
    for _, n, t in _ajustes_registrados(num_ruc, procesos, per, per):
        cargas = next(e["cargas"] for e in _filas_ajustes(num_ruc, per, "ajustesEnviados") if e["numTicket"] == n)
        for carga, _, ruta_zip in _cargas_ajuste(num_ruc, per, t["codProceso"]):
            if carga in cargas:
                lineas += [l for l, cp in _filas_validas(per, rutas_masivo._lineas_zip(ruta_zip), t["codProceso"])
                           if (carga, cp["codCar"]) not in eliminados]
    ticket = _ticket_con_archivo(num_ruc, per, pet.query.get("codProceso", ""), des_proceso,
                                 "%s-%s-%s.%s" % (num_ruc, per, parte, ext),
                                 "".join(l.replace("|", sep) + "\n" for l in lineas),
                                 cntCPInformados=len(lineas), cntFilasvalidada=len(lineas))
    return Respuesta.json({"numTicket": ticket, "fecSistema": _ahora()})


@ruta("GET", SIRE, BASE + "libros/rvierce/procesosmasivos/web/ajustesposteriores/exporta")
def descarga_ajustes_posteriores(pet):
    """?codOrigenEnvio&codTipoArchivo&codProceso -> Ticket (_descarga_ajustes) de los ajustes posteriores RC y ND
    registrados en el periodo del ultimo de ellos (la ruta no lleva periodo); 422 si no hay ninguno."""
    registrados = _ajustes_registrados(_ruc(pet), ("59", "60"))
    if not registrados:
        return _error422(422, "No hay ajustes posteriores registrados")
    return _descarga_ajustes(pet, registrados[-1][0], ("59", "60"), "ajustesposteriores",
                             "Generar reporte de ajustes posteriores individual")


@ruta("GET", SIRE, BASE + "libros/rvierce/procesosmasivos/web/ajustesposterioresanteriores/{per}/exporta")
def descarga_ajustes_anteriores(pet):
    """?codOrigenEnvio&codTipoArchivo&codProceso -> Ticket (_descarga_ajustes) de los ajustes de periodos anteriores RC y
    ND registrados en el periodo."""
    return _descarga_ajustes(pet, pet.params["per"], ("93", "94", "95"), "ajustesposterioresanteriores",
                             "Generar reporte de ajustes posteriores de periodos anteriores individual")


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionprocesosmasivos/web/masivo/archivoreporte")
def archivo_ticket_rce(pet):
    """?nomArchivoReporte&codTipoArchivoReporte&codLibro -> el archivo de un ticket RCE del RUC (content-disposition: el
    nombre). Un archivo que no es de un ticket RCE queda para la ruta del RVIE."""
    nombre = pet.query.get("nomArchivoReporte", "")
    with rutas_masivo._bloqueo:
        tickets = rutas_masivo._leer()["tickets"]
    for num, t in tickets.items():
        if t.get("numRuc") == _ruc(pet) and (t.get("codLibro") or "")[:2] == "08" and nombre in (t.get("archivos") or []):
            contenido = rutas_masivo.leer_archivo_ticket(num, nombre)
            if contenido is not None:
                return Respuesta(200, contenido, "application/octet-stream", {"content-disposition": nombre})
    return None


# ---------------------------------------------------------------- modo servidor: informacion estadistica

ESTADISTICA = BASE + "libros/rvierce/estadistica/web/resumenestadistico/"
NOTAS = ("07", "08")


def _comprobantes_estadistica(pet, per=None):
    """Comprobantes del registro generado del periodo, con los filtros del reporte (fechaIni/fechaFin dd/MM/yyyy,
    numRucProveedor, codTipoCDP con comas)."""
    q = pet.query
    cps = (_libro(_ruc(pet), per or q.get("perTributario", ""))["registro"] or {}).get("comprobantes", [])
    ini, fin = (_fecha(q.get(k) or "") for k in ("fechaIni", "fechaFin"))
    tipos = [t for t in (q.get("codTipoCDP") or "").split(",") if t.strip()]
    return [c for c in cps if (not ini or c["fecEmision"] >= ini.date().isoformat())
            and (not fin or c["fecEmision"] <= fin.date().isoformat())
            and (not q.get("numRucProveedor") or c["numDocIdentidadProveedor"] == q["numRucProveedor"])
            and (not tipos or c["codTipoCDP"] in tipos)]


def _ciiu_proveedor(num_doc):
    ciiu = [c for c in rutas_pvs._datos(num_doc).get("ciiu", []) if c.get("codTipoActividad") == "P"]
    return "%s - %s" % (ciiu[0]["codCiiu"], ciiu[0]["desCiiu"]) if ciiu else "Sin actividad registrada"


def _agrupar(cps, clave, campo_nombre, campo_monto):
    """[{campo_nombre, campo_monto, mtoPorcTotalC}] por grupo (mayor monto primero); el porcentaje es sobre el total."""
    grupos = {}
    for c in cps:
        grupos[clave(c)] = grupos.get(clave(c), 0.0) + c["montos"]["mtoTotalCp"]
    total = sum(grupos.values())
    return [{campo_nombre: k, campo_monto: _m(v), "mtoPorcTotalC": _m(100 * v / total if total else 0)}
            for k, v in sorted(grupos.items(), key=lambda kv: (-kv[1], kv[0]))]


REPORTES_ESTADISTICA = {
    "proveedores": (lambda c: c["codTipoCDP"] not in NOTAS, lambda c: c["nomRazonSocialProveedor"], "nomRazonSocialProveedor",
                    "mtoTotalCPxRazonSocial"),
    "notas": (lambda c: c["codTipoCDP"] in NOTAS, lambda c: c["nomRazonSocialProveedor"], "nomRazonSocialProveedorxNotas",
              "mtoTotalCPxNotasCredDeb"),
    "dia": (lambda c: True, lambda c: _fecha_dmy(c["fecEmision"]), "fecEmision", "mtoTotalCPxDia"),
    "ciiu": (lambda c: True, lambda c: _ciiu_proveedor(c["numDocIdentidadProveedor"]), "CIIUproveedor", "mtoTotalCPxCIIU"),
}


def _reporte_estadistico(pet, nombre):
    filtro, clave, campo_nombre, campo_monto = REPORTES_ESTADISTICA[nombre]
    return _agrupar([c for c in _comprobantes_estadistica(pet) if filtro(c)], clave, campo_nombre, campo_monto)


@ruta("GET", SIRE, ESTADISTICA + "{per}/consultartotalesestadisticos")
def estadistica_totales_rce(pet):
    """?codLibro -> {totales: {mtoSumTotalCP}} del registro generado del periodo."""
    cps = _comprobantes_estadistica(pet, pet.params["per"])
    return Respuesta.json({"totales": {"mtoSumTotalCP": _m(_suma(cps, "mtoTotalCp"))}})


@ruta("GET", SIRE, ESTADISTICA + "{per}/consultarcantidadproveedores")
def estadistica_cantidad_proveedores(pet):
    """?codLibro -> {totales: {cntProveedores, cntAdquirientes}}: proveedores distintos del registro generado."""
    cps = _comprobantes_estadistica(pet, pet.params["per"])
    return Respuesta.json({"totales": {"cntProveedores": str(len(set(c["numDocIdentidadProveedor"] for c in cps))),
                                       "cntAdquirientes": "0"}})


for _sufijo, _nombre in (("consultartotalesestadisticosporproveedores", "proveedores"),
                         ("totalesestadisticosporproveedoresnotas", "notas"), ("totalesestadisticospordia", "dia"),
                         ("totalesestadisticosporciiuproveedores", "ciiu")):
    ruta("GET", SIRE, ESTADISTICA + _sufijo)(lambda pet, _n=_nombre: Respuesta.json(_reporte_estadistico(pet, _n)))


@ruta("GET", SIRE, ESTADISTICA + "exporta")
def estadistica_exportar(pet):
    """?numRuc&perTributario&codLibro&codTipoReporte (1 proveedores, 2 notas, 3 dia, 4 CIIU)&codTipoArchivo (0 txt,
    1 csv) [filtros] -> archivo (content-disposition: attachment; filename=...)."""
    nombre = {"2": "notas", "3": "dia", "4": "ciiu"}.get(pet.query.get("codTipoReporte"), "proveedores")
    filas = _reporte_estadistico(pet, nombre)
    campos = REPORTES_ESTADISTICA[nombre][2:] + ("mtoPorcTotalC",)
    sep, ext = (",", "csv") if pet.query.get("codTipoArchivo") == "1" else ("|", "txt")
    texto = "".join(sep.join(str(f[k]) for k in campos) + "\n" for f in [dict(zip(campos, campos))] + filas)
    archivo = "Estadistica_%s_%s_%s.%s" % (_ruc(pet), pet.query.get("perTributario", ""), nombre, ext)
    return Respuesta(200, texto.encode("utf-8"), "text/plain", {"Content-Disposition": "attachment; filename=" + archivo})


# ---------------------------------------------------------------- modo servidor: descarga de CAR

FASES_CAR = (("1", "Propuesta"), ("2", "Preliminar"), ("3", "Registro de Compras Electronico"))


def _fases_car(num_ruc, per):
    """Etiquetas de fase con CAR del periodo: la propuesta; el preliminar desde la fase 2; el registro en la fase 6."""
    fase = int(_fase(num_ruc, per))
    return FASES_CAR[:1] if fase < 2 else FASES_CAR[:2] if fase < 6 else FASES_CAR


@ruta("GET", SIRE, BASE + "libros/rvierce/generales/web/controlprocesos/{per}/car/rce/fases")
def fases_car(pet):
    """-> [ListaFaseResponse {numFase, codFase, desFase}] de la fase del periodo."""
    return Respuesta.json([{"numFase": str(i), "codFase": cod, "desFase": des}
                           for i, (cod, des) in enumerate(_fases_car(_ruc(pet), pet.params["per"]), 1)])


@ruta("GET", SIRE, BASE + "libros/rvierce/gestionlibro/web/comprobanteslibros/{per}/reportecar")
def reporte_car(pet):
    """?codOrigenEnvio&codLibro&codFase -> Ticket {numTicket}: ticket terminado con el txt de los CAR de la fase
    (propuesta incluida, preliminar o registro generado; RUC del proveedor|tipo|serie|numero|CAR). 422 si la fase no
    es del periodo. El del RVIE (codLibro 140000) no es de aqui."""
    if _es_rvie(pet):
        return None
    num_ruc, per, cod_fase = _ruc(pet), pet.params["per"], pet.query.get("codFase", "")
    if cod_fase not in [c for c, _ in _fases_car(num_ruc, per)]:
        return _error422(422, "La fase %s no tiene CAR en el periodo %s" % (cod_fase, per))
    libro = _libro(num_ruc, per)
    cps = _comprobantes(libro, {"1": "1", "2": "2", "3": "4"}[cod_fase])
    lineas = ["RUC|TIPO CP/DOC|SERIE DEL CDP|NRO CP O DOC.|CAR SUNAT"] + [
        "|".join((c["numDocIdentidadProveedor"], c["codTipoCDP"], c["numSerieCDP"], c["numCDP"], c["codCar"])) for c in cps]
    nombre = "CAR_%s_%s_%s.txt" % (num_ruc, per, dict(FASES_CAR)[cod_fase].split()[0])
    ticket = _ticket_con_archivo(num_ruc, per, "15", "Descarga de CAR", nombre, "".join(l + "\n" for l in lineas),
                                 cntCPInformados=len(cps), cntFilasvalidada=len(cps))
    return Respuesta.json({"numTicket": ticket, "fecSistema": _ahora()})
