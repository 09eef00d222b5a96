#!/usr/bin/env python3
"""Sustituto (stand-in) local de los servicios remotos que el programa no puede alcanzar:
  - https://api-sire.sellarel.gob.pe/v1/contribuyente/migeigv/...   (API de libros; sire.py)
  - https://api-seguridad.sellarel.gob.pe/                          (inicio de sesion; seguridad.py)
Servidor HTTPS con la biblioteca estandar de Python 3.11 (http.server + ssl); sin dependencias.

Arranque (desde la raiz del proyecto; 443 necesita root o CAP_NET_BIND_SERVICE):
    python3 stubs/remoto/servidor.py                 # escucha en 127.0.0.1:443
    python3 stubs/remoto/servidor.py --preparar      # solo crea certificado y truststore, y sale
    python3 stubs/remoto/servidor.py --puerto 8443   # o STUB_PUERTO=8443 (pruebas)
    opciones: --direccion (STUB_DIRECCION, 127.0.0.1), --run (STUB_RUN, stubs/remoto/run)

Al arrancar crea, si faltan, en run/ (fuera de git, ver stubs/.gitignore):
    cert.pem, key.pem    certificado autofirmado para ambos nombres de host (openssl)
    confianza.p12        almacen de confianza Java PKCS12 con ese certificado (keytool),
                         clave "changeit"
    secreto.key          secreto HMAC de los JWT emitidos
    estado.json          tokens emitidos y archivos recibidos (estado.py)
Borrar run/ regenera todo (los JVM deben usar el truststore nuevo).

Los JVM del programa (y los que el programa lanza, que heredan la variable) llegan aqui con:
    export JAVA_TOOL_OPTIONS="-Djdk.net.hosts.file=$STUBS/hosts \
        -Djavax.net.ssl.trustStore=$STUBS/remoto/run/confianza.p12 \
        -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12"
con $STUBS la ruta absoluta de stubs/. stubs/hosts resuelve ambos nombres (y localhost) a
127.0.0.1; con jdk.net.hosts.file el JVM no consulta otra fuente, asi que un nombre ausente del
archivo (p.ej. el nombre de la maquina) no resuelve. Con --puerto distinto de 443 las URL del
cliente (fijas en el codigo) no llegan: solo sirve para pruebas con curl --resolve.

Archivos semilla (se leen en cada peticion; editarlos no requiere reiniciar):
    usuarios.json     usuarios SOL: numRUC, usuarioSOL, password, nombreCompleto, correo, razonSocial
    componentes.json  versiones de componentes por id de parametro (1128 host, 1129 PVS) -> sire.py
    componentes/      archivos de cada componente (se sirven comprimidos en zip)
    archivos.json     archivos de libros conocidos por el validador; archivos/ sus ejemplos
    parametros.json   listas de parametros generales por id (las que leen los formularios)

Rutas: tabla base.RUTAS, llenada con el decorador @ruta en seguridad.py y sire.py. Para anadir
servicios (formularios: tus, tickets, ...) basta un modulo nuevo rutas_<parte>.py con funciones
@ruta: se importa solo. Cada peticion se registra en la salida de errores: metodo, host, ruta, estado.
"""

import argparse
import http.server
import logging
import os
import socket
import ssl
import subprocess
import sys

sys.dont_write_bytecode = True  # no deja __pycache__ en stubs/
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))

import base  # noqa: E402
import estado  # noqa: E402
import seguridad  # noqa: E402
import sire  # noqa: E402,F401  (registra sus rutas)
import glob  # noqa: E402
import importlib  # noqa: E402
for _modulo in sorted(glob.glob(os.path.join(os.path.dirname(os.path.abspath(__file__)), "rutas_*.py"))):
    importlib.import_module(os.path.basename(_modulo)[:-3])  # servicios de cada parte: rutas_<parte>.py
from base import SEGURIDAD, SIRE, Peticion, Respuesta  # noqa: E402

LOG = logging.getLogger("servidor")
CLAVE_TRUSTSTORE = "changeit"
NOMBRES = (SIRE, SEGURIDAD)


def preparar_tls(run):
    """Crea certificado, clave y truststore si faltan. Devuelve (cert, key, truststore)."""
    os.makedirs(run, exist_ok=True)
    cert = os.path.join(run, "cert.pem")
    key = os.path.join(run, "key.pem")
    almacen = os.path.join(run, "confianza.p12")
    if not (os.path.exists(cert) and os.path.exists(key)):
        LOG.info("creando certificado autofirmado para %s", ", ".join(NOMBRES))
        subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-sha256",
                        "-days", "3650", "-keyout", key, "-out", cert,
                        "-subj", "/CN=%s/O=Sustituto local" % SIRE,
                        "-addext", "subjectAltName=" + ",".join("DNS:" + n for n in NOMBRES),
                        "-addext", "extendedKeyUsage=serverAuth"],
                       check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
        if os.path.exists(almacen):
            os.remove(almacen)
    if not os.path.exists(almacen):
        LOG.info("creando truststore %s", almacen)
        subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "sellarel-stub",
                        "-file", cert, "-keystore", almacen, "-storetype", "PKCS12",
                        "-storepass", CLAVE_TRUSTSTORE],
                       check=True, stdout=subprocess.DEVNULL)
    return cert, key, almacen


class Manejador(http.server.BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "SustitutoSellarel/1.0"
    timeout = 300  # cierra conexiones persistentes ociosas

    def _leer_cuerpo(self):
        if self.headers.get("Transfer-Encoding", "").lower() == "chunked":
            partes = []
            while True:
                tam = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if tam == 0:
                    while self.rfile.readline().strip():
                        pass
                    return b"".join(partes)
                partes.append(self.rfile.read(tam))
                self.rfile.readline()
        largo = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(largo) if largo else b""

    def _despachar(self):
        host = (self.headers.get("Host") or "").rsplit(":", 1)[0].lower()
        ruta, _, consulta = self.path.partition("?")
        pet = Peticion(self.command, host, ruta, consulta, self.headers, self._leer_cuerpo(),
                       self.server.base_sire)
        resp = None
        metodo_valido = False
        for r in base.RUTAS:
            params = r.coincide(ruta)
            # Por nombre de host cada servicio tiene sus rutas; por IP o localhost (pruebas), todas.
            if params is None or (host in NOMBRES and host != r.host):
                continue
            if r.metodo != self.command:
                metodo_valido = True
                continue
            pet.params = params
            if r.autenticar:
                pet.usuario = seguridad.autenticar(pet)
                if pet.usuario is None:
                    resp = Respuesta.error(401, "Token invalido, vencido o ausente", cabeceras={
                        "WWW-Authenticate": 'Bearer error="invalid_token"'})
                    break
            try:
                resp = r.funcion(pet)
            except Exception as e:  # el error se devuelve al cliente y se registra
                LOG.exception("error en %s %s", self.command, ruta)
                resp = Respuesta.error(500, "Error interno del sustituto: %s" % e)
            if resp is None:  # la ruta no es para esta peticion (otro libro): la siguiente que coincida
                continue
            break
        if resp is None:
            resp = Respuesta.error(405 if metodo_valido else 404,
                                   ("Metodo no permitido: " if metodo_valido else "Recurso no encontrado: ")
                                   + self.command + " " + ruta)
        self._enviar(resp)

    def _enviar(self, resp):
        cuerpo = resp.cuerpo if isinstance(resp.cuerpo, bytes) else str(resp.cuerpo).encode("utf-8")
        self.send_response(resp.estado)
        self.send_header("Content-Type", resp.tipo)
        self.send_header("Content-Length", str(len(cuerpo)))
        for k, v in resp.cabeceras.items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(cuerpo)

    do_GET = do_POST = do_PUT = do_PATCH = do_DELETE = do_HEAD = do_OPTIONS = _despachar

    def handle(self):
        try:
            super().handle()
        except (ssl.SSLError, ConnectionError, socket.timeout) as e:
            LOG.info("conexion cerrada por %s: %s", self.client_address[0], e)

    def log_message(self, formato, *args):
        LOG.info("%s %s", self.headers.get("Host", "-") if hasattr(self, "headers") and self.headers else "-",
                 formato % args)


def main():
    logging.basicConfig(level=logging.INFO, format="%(asctime)s %(name)s %(message)s")
    ap = argparse.ArgumentParser(description="Sustituto de api-sire y api-seguridad")
    ap.add_argument("--puerto", type=int, default=int(os.environ.get("STUB_PUERTO", "443")))
    ap.add_argument("--direccion", default=os.environ.get("STUB_DIRECCION", "127.0.0.1"))
    ap.add_argument("--run", default=os.environ.get("STUB_RUN", os.path.join(base.DIR, "run")))
    ap.add_argument("--preparar", action="store_true", help="solo crea certificado y truststore")
    args = ap.parse_args()

    cert, key, almacen = preparar_tls(args.run)
    if args.preparar:
        print(almacen)
        return
    estado.iniciar(args.run)
    seguridad.iniciar(args.run)

    contexto = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    contexto.load_cert_chain(cert, key)
    contexto.set_alpn_protocols(["http/1.1"])
    servidor = http.server.ThreadingHTTPServer((args.direccion, args.puerto), Manejador)
    servidor.daemon_threads = True
    # El saludo TLS ocurre en el hilo de cada conexion, no en el que acepta.
    servidor.socket = contexto.wrap_socket(servidor.socket, server_side=True,
                                           do_handshake_on_connect=False)
    servidor.base_sire = "https://" + SIRE + ("" if args.puerto == 443 else ":%d" % args.puerto)
    LOG.info("escuchando en https://%s:%d (%s, %s); truststore %s", args.direccion, args.puerto,
             SIRE, SEGURIDAD, almacen)
    try:
        servidor.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        servidor.server_close()


if __name__ == "__main__":
    main()
