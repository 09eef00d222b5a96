DELETE FROM INCONSLIBRO;
.mode list
.separator |
.import #{RUTA_CARGA} #{TABLA}
