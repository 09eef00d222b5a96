-- Base local del cliente ssppclient (stand-in): archivos validados y enviados por los formularios BN y AFP.
-- Fechas como texto yyyy-MM-dd HH:mm:ss.

-- Archivo TXT registrado para validar: cod_tip_archivo '02' BN, '03' AFP; ind_estado '0' pendiente, '1' validando, '2' con errores, '3' correcto.
CREATE TABLE ARCHIVO (
    num_archivo INTEGER PRIMARY KEY AUTOINCREMENT,
    num_ruc TEXT,
    desc_nombre_archivo TEXT,
    cod_tip_archivo TEXT,
    hash_archivo TEXT,
    cant_lineas INTEGER,
    fec_emision TEXT,
    fec_registro TEXT,
    ind_estado TEXT
);

-- Envio de un archivo validado; numero_ticket = avance|ticket.
CREATE TABLE ENVIO (
    num_envio INTEGER PRIMARY KEY AUTOINCREMENT,
    num_archivo INTEGER,
    fec_envio TEXT,
    fec_registro TEXT,
    hash_archivo TEXT,
    ind_estado INTEGER,
    numero_ticket TEXT
);

-- Constancia (CDR) de un envio terminado; archivo_cdr = zip en Base64.
CREATE TABLE CDR (
    num_cdr INTEGER PRIMARY KEY AUTOINCREMENT,
    num_envio INTEGER,
    fec_inicio_proceso TEXT,
    fec_fin_proceso TEXT,
    cnt_aceptados INTEGER,
    cnt_errores INTEGER,
    archivo_cdr TEXT
);

-- Errores de estructura de un archivo (lista JSON).
CREATE TABLE VALIDACION (
    num_validacion INTEGER PRIMARY KEY AUTOINCREMENT,
    num_archivo INTEGER,
    arc_contenido TEXT,
    fec_validacion TEXT,
    ind_validacion INTEGER
);

-- Errores de un envio (lista JSON); ind_error 1 constancia/estado/cancelacion, 2 ticket/registro.
CREATE TABLE ERROR (
    num_error INTEGER PRIMARY KEY AUTOINCREMENT,
    num_envio INTEGER,
    arc_contenido TEXT,
    fec_error TEXT,
    ind_error INTEGER
);

-- Catalogos (contenido JSON).
CREATE TABLE CATALOGO (
    num_catalogo TEXT PRIMARY KEY,
    arc_contenido TEXT,
    fec_actualizacion TEXT
);

-- Mensajes de los codigos de error: validaciones del cliente (8001-8163) y respuestas del servicio (8200-8205).
INSERT INTO CATALOGO (num_catalogo, arc_contenido, fec_actualizacion) VALUES ('cat_error', '[
{"cod": "8001", "msg": "El RUC del nombre del archivo no corresponde al contribuyente que inició sesión."},
{"cod": "8004", "msg": "El tipo de archivo indicado en el nombre no es válido."},
{"cod": "8005", "msg": "El año y mes de la fecha del nombre del archivo no son válidos."},
{"cod": "8007", "msg": "El archivo está fuera del plazo de presentación."},
{"cod": "8008", "msg": "El correlativo del nombre del archivo debe ser un número de hasta 8 dígitos."},
{"cod": "8009", "msg": "El archivo ya fue validado anteriormente."},
{"cod": "8010", "msg": "La extensión del archivo debe ser .txt."},
{"cod": "8013", "msg": "El tipo de comprobante es obligatorio."},
{"cod": "8014", "msg": "El tipo de comprobante no es válido."},
{"cod": "8015", "msg": "La serie del comprobante es obligatoria."},
{"cod": "8016", "msg": "La serie del comprobante no es válida: 4 caracteres que empiezan con F (S en bajas) en BN, con B en AFP."},
{"cod": "8017", "msg": "El número del comprobante es obligatorio."},
{"cod": "8018", "msg": "El número del comprobante no es válido: hasta 10 dígitos."},
{"cod": "8020", "msg": "El tipo de moneda es obligatorio."},
{"cod": "8021", "msg": "El tipo de moneda no existe en el catálogo 02."},
{"cod": "8022", "msg": "El tipo de comprobante que se modifica solo se informa en notas de crédito o débito."},
{"cod": "8023", "msg": "El tipo de comprobante que se modifica es obligatorio en notas de crédito o débito."},
{"cod": "8024", "msg": "El tipo de comprobante que se modifica no es válido."},
{"cod": "8025", "msg": "La serie del comprobante que se modifica solo se informa en notas de crédito o débito."},
{"cod": "8026", "msg": "La serie del comprobante que se modifica es obligatoria en notas de crédito o débito."},
{"cod": "8027", "msg": "La serie del comprobante que se modifica no es válida."},
{"cod": "8028", "msg": "El número del comprobante que se modifica solo se informa en notas de crédito o débito."},
{"cod": "8029", "msg": "El número del comprobante que se modifica es obligatorio en notas de crédito o débito."},
{"cod": "8030", "msg": "El número del comprobante que se modifica no es válido: hasta 10 dígitos."},
{"cod": "8040", "msg": "El tipo de documento de identidad del cliente es obligatorio."},
{"cod": "8041", "msg": "El tipo de documento de identidad del cliente no existe en el catálogo 06."},
{"cod": "8042", "msg": "El número de documento de identidad del cliente es obligatorio."},
{"cod": "8043", "msg": "El número de documento de identidad del cliente no es válido para su tipo."},
{"cod": "8044", "msg": "El nombre o razón social del cliente es obligatorio."},
{"cod": "8045", "msg": "El nombre o razón social del cliente no es válido."},
{"cod": "8061", "msg": "El total valor de venta es obligatorio."},
{"cod": "8062", "msg": "El total valor de venta no es válido: hasta 15 enteros y 2 decimales."},
{"cod": "8082", "msg": "El motivo de la baja es obligatorio."},
{"cod": "8083", "msg": "El tipo de operación es obligatorio."},
{"cod": "8084", "msg": "El tipo de operación no es válido."},
{"cod": "8085", "msg": "El monto de intereses de la cuota es obligatorio."},
{"cod": "8086", "msg": "El monto de intereses de la cuota no es válido: hasta 15 enteros y 2 decimales."},
{"cod": "8087", "msg": "El monto de intereses moratorios es obligatorio."},
{"cod": "8088", "msg": "El monto de intereses moratorios no es válido: hasta 15 enteros y 2 decimales."},
{"cod": "8089", "msg": "El monto total de seguros facturados es obligatorio."},
{"cod": "8090", "msg": "El monto total de seguros facturados no es válido: hasta 15 enteros y 2 decimales."},
{"cod": "8091", "msg": "El monto total de otros conceptos facturados es obligatorio."},
{"cod": "8092", "msg": "El monto total de otros conceptos facturados no es válido: hasta 15 enteros y 2 decimales."},
{"cod": "8093", "msg": "El total valor de venta de operaciones inafectas es obligatorio."},
{"cod": "8094", "msg": "El total valor de venta de operaciones inafectas no es válido: hasta 15 enteros y 2 decimales."},
{"cod": "8095", "msg": "El total valor de venta no coincide con la suma de sus montos (tolerancia de 1)."},
{"cod": "8096", "msg": "El total valor de venta de operaciones exoneradas es obligatorio."},
{"cod": "8097", "msg": "El total valor de venta de operaciones exoneradas no es válido: hasta 15 enteros y 2 decimales."},
{"cod": "8099", "msg": "El importe total es obligatorio."},
{"cod": "8100", "msg": "El importe total no es válido: hasta 15 enteros y 2 decimales."},
{"cod": "8101", "msg": "El importe total no es igual a la suma de las operaciones inafectas y exoneradas."},
{"cod": "8105", "msg": "La fecha de otorgamiento del crédito es obligatoria para el tipo de operación."},
{"cod": "8106", "msg": "La fecha de otorgamiento del crédito no es válida (aaaa-mm-dd) o no corresponde al tipo de operación."},
{"cod": "8107", "msg": "El monto del crédito otorgado es obligatorio para el tipo de operación."},
{"cod": "8108", "msg": "El monto del crédito otorgado no es válido o no corresponde al tipo de operación."},
{"cod": "8109", "msg": "El número de contrato es obligatorio para el tipo de operación."},
{"cod": "8110", "msg": "El número de contrato no es válido o no corresponde al tipo de operación."},
{"cod": "8113", "msg": "El número de póliza es obligatorio para la operación 2104."},
{"cod": "8114", "msg": "El número de póliza no es válido o no corresponde al tipo de operación."},
{"cod": "8115", "msg": "La fecha de inicio de vigencia de la cobertura es obligatoria para la operación 2104."},
{"cod": "8116", "msg": "La fecha de inicio de vigencia de la cobertura no es válida (aaaa-mm-dd) o no corresponde al tipo de operación."},
{"cod": "8117", "msg": "La fecha de término de vigencia de la cobertura es obligatoria para la operación 2104."},
{"cod": "8118", "msg": "La fecha de término de vigencia de la cobertura no es válida (aaaa-mm-dd) o no corresponde al tipo de operación."},
{"cod": "8119", "msg": "El tipo de seguro es obligatorio para la operación 2104."},
{"cod": "8120", "msg": "El tipo de seguro no es válido o no corresponde al tipo de operación."},
{"cod": "8122", "msg": "La suma asegurada no es válida: hasta 15 enteros y 2 decimales."},
{"cod": "8127", "msg": "La fecha de término de vigencia debe ser posterior a la fecha de inicio."},
{"cod": "8131", "msg": "El archivo cambió después de validarse: su valor hash no coincide."},
{"cod": "8132", "msg": "El archivo debe tener entre 1 y 100000 líneas."},
{"cod": "8143", "msg": "La fecha del nombre del archivo no es válida (aaaammdd)."},
{"cod": "8144", "msg": "La fecha del nombre del archivo AC no es válida (aaaammdd)."},
{"cod": "8145", "msg": "El comprobante (tipo-serie-número) está repetido en el archivo."},
{"cod": "8146", "msg": "La línea no tiene la cantidad de campos de su estructura."},
{"cod": "8149", "msg": "El periodo es obligatorio."},
{"cod": "8150", "msg": "El periodo no es válido (aaaa-mm)."},
{"cod": "8151", "msg": "El código único del sistema de pensiones (CUSPP) es obligatorio."},
{"cod": "8152", "msg": "El CUSPP no es válido: hasta 12 letras o números."},
{"cod": "8153", "msg": "El monto total de comisión y/o remuneración es obligatorio."},
{"cod": "8154", "msg": "El monto total de comisión y/o remuneración no es válido: hasta 15 enteros y 2 decimales."},
{"cod": "8155", "msg": "El monto total de comisión es obligatorio."},
{"cod": "8156", "msg": "El monto total de comisión no es válido: hasta 15 enteros y 2 decimales."},
{"cod": "8157", "msg": "El monto total de otras comisiones es obligatorio."},
{"cod": "8158", "msg": "El monto total de otras comisiones no es válido: hasta 15 enteros y 2 decimales."},
{"cod": "8159", "msg": "El importe total es obligatorio."},
{"cod": "8160", "msg": "El importe total no es válido: hasta 15 enteros y 2 decimales."},
{"cod": "8161", "msg": "El importe total debe ser igual al total valor de venta."},
{"cod": "8162", "msg": "El monto de interés por mora y por comisión es obligatorio."},
{"cod": "8163", "msg": "El monto de interés por mora y por comisión no es válido: hasta 15 enteros y 2 decimales."},
{"cod": "8200", "msg": "El archivo ya fue enviado anteriormente."},
{"cod": "8201", "msg": "El valor hash enviado no corresponde al archivo."},
{"cod": "8202", "msg": "El ticket no existe o no pertenece al contribuyente."},
{"cod": "8203", "msg": "El comprobante ya fue informado en un envío anterior."},
{"cod": "8204", "msg": "El envío ya terminó y no puede cancelarse."},
{"cod": "8205", "msg": "No se recibió el archivo del envío."}
]', datetime('now', 'localtime'));

-- Catalogo 02: tipos de moneda.
INSERT INTO CATALOGO (num_catalogo, arc_contenido, fec_actualizacion) VALUES ('cat_02', '[
{"id": "PEN"},
{"id": "USD"},
{"id": "EUR"},
{"id": "GBP"},
{"id": "JPY"},
{"id": "CAD"},
{"id": "CHF"},
{"id": "SEK"}
]', datetime('now', 'localtime'));

-- Catalogo 06: tipos de documento de identidad (0 sin documento, 1 DNI, 4 carne de extranjeria, 6 RUC, 7 pasaporte, A-E otros).
INSERT INTO CATALOGO (num_catalogo, arc_contenido, fec_actualizacion) VALUES ('cat_06', '[
{"id": "0"},
{"id": "1"},
{"id": "4"},
{"id": "6"},
{"id": "7"},
{"id": "A"},
{"id": "B"},
{"id": "C"},
{"id": "D"},
{"id": "E"}
]', datetime('now', 'localtime'));

-- Parametros generales (se cargan, ningun formulario los usa).
INSERT INTO CATALOGO (num_catalogo, arc_contenido, fec_actualizacion) VALUES ('par_sunat', '[]', datetime('now', 'localtime'));

-- Parametros del usuario: hilos de validacion (1-20) y de envio (1-5); tambien son los valores por defecto.
INSERT INTO CATALOGO (num_catalogo, arc_contenido, fec_actualizacion) VALUES ('par_user', '[
{"param": "numValida", "value": "5"},
{"param": "numEnvio", "value": "3"}
]', datetime('now', 'localtime'));
