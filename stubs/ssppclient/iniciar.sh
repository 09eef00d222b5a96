#!/usr/bin/env bash
# Starts the example ssppclient host (stand-in, stubs/ssppclient) with the bnclient or afpclient form
# (run `mvn -q package -DskipTests` first). Lays out the client folder, starts the stand-in for the
# remote services (stubs/remoto) if it is not running, and starts the host with JavaFX on the module path.
#   usage: stubs/ssppclient/iniciar.sh bn|afp [RUC USUARIO_SOL CLAVE_SOL]   (default 20000000001 MODDATOS moddatos)
#   SSPP_APP   client folder (default target/SetClienteSspp): holds data/ssppclient.sqlite and the
#              forms' work folders validacion/, envio/, temporal/
#   REMOTO=0   do not start the remote stand-in (offline: the forms fall back to their defaults)
set -euo pipefail
raiz=$(cd "$(dirname "$0")/../.." && pwd)
app=$raiz/target/app
case "${1:-}" in
  bn) formulario=bnclient ;;
  afp) formulario=afpclient ;;
  *) echo "uso: $0 bn|afp [RUC USUARIO_SOL CLAVE_SOL]" >&2; exit 2 ;;
esac
ruc=${2:-20000000001}; usuario=${3:-MODDATOS}; clave=${4:-moddatos}
P=${SSPP_APP:-$raiz/target/SetClienteSspp}

# The forms put their folders next to the jar that holds the host's main class: copy the host jars there.
# ssppclient.jar (the stand-in's resources: url.properties, autenticacion.properties, initial database
# script) goes first, so its resources win over the same paths in the core jar.
mkdir -p "$P"
cp "$app/ssppclient.jar" "$app/integrador.jar" "$P/"
ln -sfn "$app/lib" "$P/lib"

# Remote services: the stand-in listens on 127.0.0.1:443; a hosts file points the remote names at it.
if [ "${REMOTO:-1}" != 0 ]; then
  if ! (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
    python3 "$raiz/stubs/remoto/servidor.py" > "$raiz/target/remoto.log" 2>&1 &
    for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 0.2; done
  fi
fi
{ cat "$raiz/stubs/hosts"; echo "127.0.0.1 $(hostname)"; } > "$raiz/target/hosts"
export JAVA_TOOL_OPTIONS="-Djdk.net.hosts.file=$raiz/target/hosts -Djavax.net.ssl.trustStore=$raiz/stubs/remoto/run/confianza.p12 -Djavax.net.ssl.trustStorePassword=changeit"

fx=$(ls "$app"/lib/javafx-*-linux*.jar | tr '\n' :)
cd "$P"
exec java --module-path "$fx" --add-modules javafx.controls,javafx.fxml,javafx.swing \
  --add-exports javafx.base/com.sun.javafx=ALL-UNNAMED \
  -cp "$P/ssppclient.jar:$P/integrador.jar" contribuyente3.registro.ssppclient.integrador.main.IntegradorDesktopApp \
  "$app/$formulario.jar" "$ruc" "$usuario" "$clave" "$formulario" 1.0
