/*
 * Part of the start script (stubs/iniciar.sh): writes a form's config.dll, the serialized
 * entidades.bean.WS_Formulario that the installer of the real program would place next to each form's jar.
 * Usage: java -cp integrador.jar stubs/ConfigFormulario.java <id> <nombre: RVIE|RCE|VALIDADOR> <version> <salida>
 */
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.WS_Formulario;

public class ConfigFormulario {
    public static void main(String[] args) throws Exception {
        WS_Formulario formulario = new WS_Formulario(0, args[0], args[1], "0", "", "REGISTROS", "01/01/2024", true,
                args[2], true, "01/01/2024");
        try (ObjectOutputStream salida = new ObjectOutputStream(new FileOutputStream(args[3]))) {
            salida.writeObject(formulario);
        }
    }
}
