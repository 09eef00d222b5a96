.mode list
.separator |
.import #{RUTA_CARGA} #{TABLA}
