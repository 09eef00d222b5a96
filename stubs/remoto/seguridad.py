"""Sustituto (stand-in) del servicio de inicio de sesion https://api-seguridad.sellarel.gob.pe/
(OAuth2, "clientessol"), tal como lo llama el cliente (ws.client.ClienteRest.obtenerTokenJWT):

    POST /v1/clientessol/{client_id}/oauth2/token
    form: grant_type, scope, client_id, client_secret, username (= RUC + usuario SOL), password

Busca al usuario en usuarios.json (numRUC, usuarioSOL, password, nombreCompleto, correo, ...).
Clave correcta -> 200 {"access_token": <JWT>, "token_type": "Bearer", "expires_in": 3600}.
Usuario o clave incorrectos -> 401 {"error": "invalid_grant", "error_description": ...}.
El JWT es cabecera.carga.firma (base64url, HS256 con un secreto propio del sustituto guardado en
run/secreto.key); la carga lleva "userdata" con login, numRUC, usuarioSOL, nombreCompleto, correo
(lo que lee LoginServiceImpl.obtenerUsuBean hacia ws.dto.UsuarioBean) y los demas campos del
usuario salvo la clave.

Tambien da ``autenticar(pet)``: la comprobacion del Bearer que servidor.py aplica a las rutas de
api-sire (un token emitido aqui, con firma valida, no vencido).
"""

import base64
import hashlib
import hmac
import json
import os
import time
import uuid

import estado
from base import SEGURIDAD, Respuesta, leer_semilla, ruta

DURACION = 3600
_secreto = None


def iniciar(carpeta_run):
    global _secreto
    archivo = os.path.join(carpeta_run, "secreto.key")
    if not os.path.exists(archivo):
        with open(archivo, "wb") as f:
            f.write(os.urandom(32))
    with open(archivo, "rb") as f:
        _secreto = f.read()


def _b64(datos):
    return base64.urlsafe_b64encode(datos).rstrip(b"=").decode("ascii")


def _desde_b64(texto):
    return base64.urlsafe_b64decode(texto + "=" * (-len(texto) % 4))


def _firmar(entrada):
    return _b64(hmac.new(_secreto, entrada.encode("ascii"), hashlib.sha256).digest())


def emitir_jwt(carga):
    cabecera = {"alg": "HS256", "typ": "JWT"}
    entrada = _b64(json.dumps(cabecera, separators=(",", ":")).encode()) + "." + \
        _b64(json.dumps(carga, separators=(",", ":"), ensure_ascii=True).encode("ascii"))
    return entrada + "." + _firmar(entrada)


def leer_jwt(token):
    """Devuelve la carga si la firma es de este sustituto, el jti fue emitido aqui y no vencio."""
    partes = token.split(".")
    if len(partes) != 3 or not hmac.compare_digest(_firmar(partes[0] + "." + partes[1]), partes[2]):
        return None
    try:
        carga = json.loads(_desde_b64(partes[1]))
    except ValueError:
        return None
    if carga.get("exp", 0) <= time.time() or not estado.token_vigente(carga.get("jti", "")):
        return None
    return carga


def autenticar(pet):
    """Bearer de la cabecera Authorization -> claims, o None."""
    valor = pet.cabeceras.get("Authorization", "")
    if not valor.lower().startswith("bearer "):
        return None
    return leer_jwt(valor[7:].strip())


def _error_oauth(estado_http, error, descripcion):
    return Respuesta.json({"error": error, "error_description": descripcion}, estado_http,
                          {"Cache-Control": "no-store", "Pragma": "no-cache"})


def buscar_usuario(username):
    """username = RUC (11) + usuario SOL; el usuario SOL no distingue mayusculas."""
    for u in leer_semilla("usuarios.json", {}).get("usuarios", []):
        if u["numRUC"] + u["usuarioSOL"].upper() == username[:11] + username[11:].upper():
            return u
    return None


def razon_social(num_ruc):
    for u in leer_semilla("usuarios.json", {}).get("usuarios", []):
        if u["numRUC"] == num_ruc:
            return u.get("razonSocial") or u.get("nombreCompleto")
    return None


@ruta("POST", SEGURIDAD, "/v1/clientessol/{client_id}/oauth2/token")
def token(pet):
    f = pet.form()
    faltan = [c for c in ("grant_type", "client_id", "username", "password") if not f.get(c)]
    if faltan:
        return _error_oauth(400, "invalid_request", "Faltan parametros: " + ", ".join(faltan))
    if f["grant_type"] != "password":
        return _error_oauth(400, "unsupported_grant_type", "grant_type no soportado: " + f["grant_type"])
    if f["client_id"] != pet.params["client_id"]:
        return _error_oauth(401, "invalid_client", "client_id no coincide con la ruta")
    usuario = buscar_usuario(f["username"])
    if usuario is None or usuario["password"] != f["password"]:
        return _error_oauth(401, "invalid_grant", "El usuario o la clave SOL son incorrectos")

    ahora = int(time.time())
    login = usuario["numRUC"] + usuario["usuarioSOL"]
    userdata = {k: v for k, v in usuario.items() if k != "password"}
    userdata["login"] = login
    carga = {
        "iss": "https://" + SEGURIDAD + "/v1/clientessol/" + f["client_id"] + "/oauth2/token",
        "sub": login,
        "aud": f["client_id"],
        "scope": f.get("scope", ""),
        "iat": ahora,
        "nbf": ahora,
        "exp": ahora + DURACION,
        "jti": str(uuid.uuid4()),
        "userdata": userdata,
    }
    estado.registrar_token(carga["jti"], login, carga["exp"])
    return Respuesta.json({"access_token": emitir_jwt(carga), "token_type": "Bearer",
                           "expires_in": DURACION},
                          cabeceras={"Cache-Control": "no-store", "Pragma": "no-cache"})
