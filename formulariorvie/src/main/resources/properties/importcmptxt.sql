DELETE FROM COMPTXT;
.mode list
.separator |
.import #{RUTA_CARGA} COMPTXT
