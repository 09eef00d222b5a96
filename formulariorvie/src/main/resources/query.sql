.headers #{CAB}
.mode list
.separator #{SEP}
.output #{RUTA_DESCARGA}
#{CMD_SQL}
.output stdout
