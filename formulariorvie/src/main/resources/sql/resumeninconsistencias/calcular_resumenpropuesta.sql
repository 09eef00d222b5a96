-- Comprobantes de la propuesta por clase (1 relacionada al credito fiscal, 2 no relacionada,
-- 0 sin inconsistencias o sin clase): clase|cantidad|monto. La base es la del RUC y periodo en curso.
SELECT clase, COUNT(*), printf('%.2f', COALESCE(SUM(MTO_TOTAL_CP), 0)) FROM (
  SELECT p.MTO_TOTAL_CP,
         COALESCE((SELECT MIN(NULLIF(i.COD_CLASE, '')) FROM INCONSIST i
                    WHERE i.COD_CAR = p.COD_CAR AND i.COD_ESTADO = 1 AND i.COD_ORIGEN = '1'), '0') AS clase
    FROM PROPCOMP p
) GROUP BY clase
