-- Comprobantes del preliminar por clase (1 relacionada al credito fiscal, 2 no relacionada,
-- 0 sin inconsistencias): clase|cantidad|monto. La base es la del RUC y periodo en curso.
SELECT clase, COUNT(*), printf('%.2f', COALESCE(SUM(MTO_TOTAL_CP), 0)) FROM (
  SELECT c.MTO_TOTAL_CP,
         COALESCE((SELECT MIN(i.COD_CLASE) FROM INCONSIST i
                    WHERE i.COD_CAR = c.COD_CAR AND i.COD_ESTADO = 1 AND i.COD_ORIGEN = '3'), '0') AS clase
    FROM COMPLIBRO c
) GROUP BY clase
