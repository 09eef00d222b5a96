.mode #{TYPE}
.separator |
.import #{RUTA_CARGA} #{TABLA}
