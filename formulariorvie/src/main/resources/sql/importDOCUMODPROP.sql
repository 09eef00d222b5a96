DELETE FROM DOCUMODPROP;
.mode list
.separator |
.import #{RUTA_CARGA} #{TABLA}
