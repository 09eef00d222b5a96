package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

/**
 * Todas las constantes
 * relacionadas con los servicios
 * rest
 */
public enum EstaticosServicios {
  PROTOCOLO("https://"),
  /**
   * Ruta del servicio de verificacion de estado.
   */
  RAIZ("/v1/contribuyente/migeigv/libros/healthcheck"),
  HOST_CONEXION("api-sire.sellarel.gob.pe/")
  ;

  private final String result;

  EstaticosServicios(final String result) {
    this.result = result;
  }

  /**
   * Returns the raw fragment, so constants can be joined straight into a URL string with no extra
   * formatting.
   */
  @Override
  public String toString() {
    return this.result;
  }
}
