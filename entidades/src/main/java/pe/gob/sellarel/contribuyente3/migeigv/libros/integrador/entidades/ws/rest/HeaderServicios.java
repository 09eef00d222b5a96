/*
 * Maps each request header used by the REST calls to its name on the wire, and builds a WSHeader
 * that pairs that name with a value the caller supplies.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.ws.rest;

import pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.entidades.bean.WSHeader;

public enum HeaderServicios {
  TOKEN("token"),
  IDFORMULARIO("IdFormulario"),
  CONTENT_TYPE("Content-Type"),
  USUARIOBEAN("UsuarioBean"),
  LENGUAJE("Lang"),
  USER_AGENT("user-agent"),
  ACCEPT_ENCODING("Accept-Encoding")
  ;

  private final String header;

  HeaderServicios(final String header){
    this.header = header;
  }

  /**
   * Example: TOKEN.toHeader(v) gives a header named token with value v.
   */
  public WSHeader toHeader(final String valor){
    return new WSHeader(this.getValor(), valor);
  }

  public String getValor() {
    return this.header;
  }
}
