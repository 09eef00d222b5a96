.mode csv
.separator "|"
.import #{RUTA_CARGA} #{TABLA}
