/*
 * Runs one import by hand: a fixed taxpayer, period, book code and local zip path are passed to
 * the ClienteRestRCE instance for that book, and any failure is only printed as a stack trace.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest.rce;

import java.io.File;

public class TestCLiente {

  public static void main(String[] args) {
    String numRuc = "20100095450";
    String perTribu = "202307";

    File archivo = new File("D:\\MIGE\\CARGAAUTOMATICOPORTOPICO\\LE2010009545020230700140400021112.zip");

    String codOrigenEnvio = "3";
    String codProceso = "3";

    String codTipoCorrelativo = "1";
    String  codLibro = "140000";

    ClienteRestRCE cl = ClienteRestRCE.getInstance( codLibro);
    try {
      cl.enviaImportacionPropuesta( numRuc,  perTribu,  archivo,  codOrigenEnvio,  codProceso,
          codTipoCorrelativo,codLibro);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
