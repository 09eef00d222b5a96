-- Base inicial del integrador (la construccion genera integrador.sqlite a partir de este texto).
-- Sesiones guardadas para el ingreso sin conexion (model/dao/jdbc/AutenticadorDAOImpl).
CREATE TABLE autenticador (
    num_ruc       TEXT,
    arc_contenido TEXT,
    fec_registro  TEXT,
    ind_estado    TEXT
);

-- Configuracion del aplicativo, p. ej. proxy C001 (model/dao/jdbc/ConfiguracionAppDAOImpl).
CREATE TABLE configuracionapp (
    num_cor_config INTEGER PRIMARY KEY AUTOINCREMENT,
    cod_config     TEXT,
    des_config     TEXT,
    val_config     TEXT,
    fec_regis      TEXT,
    fec_modif      TEXT,
    ind_estado     TEXT
);
