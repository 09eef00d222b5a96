/*
 * Carries the inputs of one bulk SQLite export run: four required identifiers, plus optional
 * paths, user data, the SQL query, the field separator and the header settings. Instances come
 * only from the Lombok builder. The builder rejects null for the four @NonNull fields when build()
 * is called. There are no setters, so each value stays as it was built.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite;

import java.nio.file.Path;
import java.util.List;

import lombok.Builder;
import lombok.NonNull;

import persistence.api.sqlite.model.KeyUsu;

@Builder
public class SqliteMasivoParam {
    /**
     * The builder checks these four fields, so calling build() without any one of them throws
     * NullPointerException.
     */
    @NonNull private String numRuc;
    @NonNull private String codLibro;
    @NonNull private String perTributario;
    @NonNull private String numTicket;

    private String codProceso;
    private String razonSocial;
    private Path ticketFolderPath;
    private Path outputFilePath;
    private String nomArchivo;
    private KeyUsu keyUsu;
    private String codUsuario;
    private String tipoDelta;
    private String querySql;
    /**
     * Boxed, so a separator the builder never set reads as null rather than as a char value.
     */
    private Character separadorCampos;
    /**
     * Primitive, so it is false when the builder never sets it.
     */
    private boolean printHeaders;
    /**
     * The getter returns this stored reference directly.
     */
    private List<String> headers;
    private String codFase;

    @NonNull
    public String getNumRuc() {
        return numRuc;
    }

    @NonNull
    public String getCodLibro() {
        return codLibro;
    }

    @NonNull
    public String getPerTributario() {
        return perTributario;
    }

    @NonNull
    public String getNumTicket() {
        return numTicket;
    }

    public String getCodProceso() {
        return codProceso;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public Path getTicketFolderPath() {
        return ticketFolderPath;
    }

    public Path getOutputFilePath() {
        return outputFilePath;
    }

    public String getNomArchivo() {
        return nomArchivo;
    }

    public KeyUsu getKeyUsu() {
        return keyUsu;
    }

    public String getCodUsuario() {
        return codUsuario;
    }

    public String getTipoDelta() {
        return tipoDelta;
    }

    public String getQuerySql() {
        return querySql;
    }

    public Character getSeparadorCampos() {
        return separadorCampos;
    }

    public boolean isPrintHeaders() {
        return printHeaders;
    }

    public List<String> getHeaders() {
        return headers;
    }

    public String getCodFase() {
        return codFase;
    }

}
