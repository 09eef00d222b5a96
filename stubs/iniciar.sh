#!/usr/bin/env bash
# Start command of the program on this machine (run `mvn -q package -DskipTests` first).
# Lays out the application folder (pathApp) the way the integrador host expects it, starts the stand-in for the
# remote services (stubs/remoto) and starts the host with JavaFX on the module path.
#   PATH_APP   application folder (default target/SetClienteMige)
#   REMOTO=0   do not start the remote stand-in (to try the offline login)
#   first argument (optional): RUC#USUARIO to prefill the login
#   --pvs [RUC#USUARIO]: start the PVS variant instead, from its own folder (default target/PVSire)
set -euo pipefail
raiz=$(cd "$(dirname "$0")/.." && pwd)
app=$raiz/target/app
v=1.0.0
pvs=0; [ "${1:-}" = "--pvs" ] && pvs=1 && shift
P=${PATH_APP:-$raiz/target/SetClienteMige}
usuario=${1:-}

if [ $pvs = 1 ]; then
  # PVS takes as its folder the one holding its jar: a copy of the jar with lib/ beside it, and the utils it runs.
  P=${PATH_APP:-$raiz/target/PVSire}
  mkdir -p "$P/utils"
  cp "$app/pvsire.jar" "$P/pvsire.jar"
  ln -sfn "$app/lib" "$P/lib"
  ln -sf "$(command -v sqlite3)" "$P/utils/sqlite3.exe"
  ln -sf "$raiz/stubs/appMigeC/appMigeC" "$P/utils/appMigeC.exe"
else

mkdir -p "$P/versiones/$v" "$P/data/usuario" "$P/descargas" "$P/utils/140000" "$P/utils/080000" "$HOME/Downloads"
# The executables the service and the forms run: Debian's sqlite3 and the appMigeC stand-in.
for u in 140000 080000; do ln -sf "$(command -v sqlite3)" "$P/utils/$u/sqlite3.exe"; done
ln -sf "$raiz/stubs/appMigeC/appMigeC" "$P/utils/140000/appMigeC.exe"
ln -sfn "$app/integrador.jar" "$P/versiones/$v/integrador-$v.jar"
ln -sfn "$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")" "$P/jre"

# Forms: <group>/<form>/<version>/<form jar> + config.dll (a serialized WS_Formulario). Forms not built are left out.
for f in "RVIE 140000 formulariorvie" "RCE 080000 formulariorce" "VALIDADOR validador validadorsire"; do
  set -- $f
  carpeta=$P/formularios/REGISTROS/$2/$v
  if [ "$(unzip -Z1 "$app/$3.jar" 2>/dev/null | grep -c '\.class$')" != 0 ]; then
    mkdir -p "$carpeta"
    cp "$app/$3.jar" "$carpeta/$3-$v.jar"
    java -cp "$app/integrador.jar" "$raiz/stubs/ConfigFormulario.java" "$2" "$1" "$v" "$carpeta/config.dll"
  else
    rm -rf "$P/formularios/REGISTROS/$2"
  fi
done

# The local masivo service: a runnable jar under the name the host launches, its libraries and service.yaml.
if [ -f "$app/masivo.jar" ]; then
  mkdir -p "$P/masivo/$v"
  cp "$app/masivo.jar" "$P/masivo/$v/contribuyente3-registro-migeigv-libros-masivo-desktop-$v.exe"
  ln -sfn "$app/lib" "$P/masivo/$v/lib"
  cp "$raiz/masivo/src/main/resources/service.yaml" "$P/masivo/$v/service.yaml"
fi

fi

# Remote services: the stand-in listens on 127.0.0.1:443; a hosts file points the remote names at it.
if [ "${REMOTO:-1}" != 0 ]; then
  if ! (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
    python3 "$raiz/stubs/remoto/servidor.py" > "$raiz/target/remoto.log" 2>&1 &
    for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break; sleep 0.2; done
  fi
fi
{ cat "$raiz/stubs/hosts"; echo "127.0.0.1 $(hostname)"; } > "$raiz/target/hosts"
export JAVA_TOOL_OPTIONS="-Duser.home=\"$HOME\" -Djdk.net.hosts.file=$raiz/target/hosts -Djavax.net.ssl.trustStore=$raiz/stubs/remoto/run/confianza.p12 -Djavax.net.ssl.trustStorePassword=changeit"

fx=$(ls "$app"/lib/javafx-*-linux*.jar | tr '\n' :)
cd "$P"
[ $pvs = 1 ] && exec java --module-path "$fx" --add-modules javafx.controls,javafx.fxml,javafx.swing -jar "$P/pvsire.jar" "" "$usuario"
exec java --module-path "$fx" --add-modules javafx.controls,javafx.fxml,javafx.swing \
  -jar "$app/integrador.jar" "" "$usuario" false 0 "$P"
