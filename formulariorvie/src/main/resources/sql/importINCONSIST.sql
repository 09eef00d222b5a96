-- sqlite3: vacia la tabla y carga el archivo. Sin las lineas de punto el texto se ejecuta por
-- JDBC solo para vaciarla, la consulta final no hace nada y evita un trozo vacio al final.
DELETE FROM INCONSIST WHERE COD_ORIGEN = '3';
.mode list
.separator |
.import #{RUTA_CARGA} #{TABLA}
SELECT 1 WHERE 0
