.headers #{CAB}
.mode list
.nullvalue ""
.separator "#{SEP}"
.output #{RUTA_DESCARGA}
#{CMD_SQL}
.output stdout
