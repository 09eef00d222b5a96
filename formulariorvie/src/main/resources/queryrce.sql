.headers off
.mode list
.separator #{SEPARADOR}
.output #{RUTA_DESCARGA}
#{CMD_SQL}
.output stdout
