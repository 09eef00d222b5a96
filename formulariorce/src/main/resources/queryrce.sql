.timeout 10000
.headers #{CAB}
.mode list
.nullvalue ""
.separator "#{SEPARADOR}"
.output #{RUTA_DESCARGA}
#{CMD_SQL}
.output stdout
