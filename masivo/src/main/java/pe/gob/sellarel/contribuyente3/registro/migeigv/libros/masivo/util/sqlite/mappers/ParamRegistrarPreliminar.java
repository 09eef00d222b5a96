/*
 * Holds the shared state of a preliminary registration step: the user key, the RUC name, the
 * ObjectId of the book registration, three code-to-description lookup maps, a folder, a ticket,
 * and three nested holders for file-related parameters. It also owns a Jackson ObjectMapper set up
 * to write mongoexport-style JSON. Callers fill the top-level fields through setters. They reach
 * the nested holders and the mapper through getters that always return the same instances, created
 * when this object is built.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.sqlite.mappers;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;

import org.bson.types.ObjectId;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.BigDecimalSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.LocalDateSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.LocalDateTimeSerializer;
import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.mongoexport.ObjectIdSerializer;

import persistence.api.sqlite.model.KeyUsu;

public class ParamRegistrarPreliminar {

	private KeyUsu keyUsu;
	private String nomRuc;
	private ObjectId codRegistroLibro;
	
	/**
	 * The three description maps are stored by reference as the caller passes them, and stay null
	 * until their setters run.
	 */
	private Map<String, String> desTipInc;
	private Map<String, String> desTipoCDP;
	private Map<String, String> desEstComp;
	
	private String carpeta;
	private String numTicket;

	/**
	 * Inner (non-static) classes, so each holder belongs to this instance; they are created
	 * eagerly, so their getters never return null, and callers fill them through the holders' own
	 * setters.
	 */
	private ParamCasillas paramCasillas = new ParamCasillas();
	private ParamInconsis paramInconsis = new ParamInconsis();
	private ParamCompLibro paramCompLibro = new ParamCompLibro();
	
	 //Creando ObjectMApper pera mongoExport format
    private ObjectMapper MONGOEXPORT_MAPPER = new ObjectMapper()
            .registerModule(new JavaTimeModule()) // new module, NOT JSR310Module
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);
	
	/**
	 * Field initializers run before this body, so JavaTimeModule is already registered when this
	 * SimpleModule is added; Jackson gives later-registered modules' serializers precedence, so
	 * the custom LocalDate and LocalDateTime serializers take over from JavaTimeModule's.
	 */
	public ParamRegistrarPreliminar() {
		SimpleModule simpleModule = new SimpleModule();
		simpleModule.addSerializer(LocalDate.class, new LocalDateSerializer());
		simpleModule.addSerializer(BigDecimal.class, new BigDecimalSerializer());
		simpleModule.addSerializer(ObjectId.class, new ObjectIdSerializer());
		simpleModule.addSerializer(LocalDateTime.class, new LocalDateTimeSerializer());
		MONGOEXPORT_MAPPER.registerModule(simpleModule);
	}
	
	/**
	 * Returns the live mapper, not a copy, so configuration changes a caller makes apply to every
	 * later use through this instance.
	 */
	public ObjectMapper getMONGOEXPORT_MAPPER() {
		return MONGOEXPORT_MAPPER;
	}

	public ParamCasillas getParamCasillas() {
		return paramCasillas;
	}
	
	public ParamInconsis getParamInconsis() {
		return paramInconsis;
	}
	
	public ParamCompLibro getParamCompLibro() {
		return paramCompLibro;
	}
	
	public ObjectId getCodRegistroLibro() {
		return codRegistroLibro;
	}

	public void setCodRegistroLibro(ObjectId codRegistroLibro) {
		this.codRegistroLibro = codRegistroLibro;
	}

	public KeyUsu getKeyUsu() {
		return keyUsu;
	}

	public void setKeyUsu(KeyUsu keyUsu) {
		this.keyUsu = keyUsu;
	}

	public String getCarpeta() {
		return carpeta;
	}

	public void setCarpeta(String carpeta) {
		this.carpeta = carpeta;
	}

	public String getNumTicket() {
		return numTicket;
	}

	public void setNumTicket(String numTicket) {
		this.numTicket = numTicket;
	}

	public String getNomRuc() {
		return nomRuc;
	}

	public void setNomRuc(String nomRuc) {
		this.nomRuc = nomRuc;
	}

	public Map<String, String> getDesTipInc() {
		return desTipInc;
	}

	public void setDesTipInc(Map<String, String> desTipInc) {
		this.desTipInc = desTipInc;
	}

	public Map<String, String> getDesTipoCDP() {
		return desTipoCDP;
	}

	public void setDesTipoCDP(Map<String, String> desTipoCDP) {
		this.desTipoCDP = desTipoCDP;
	}

	public Map<String, String> getDesEstComp() {
		return desEstComp;
	}

	public void setDesEstComp(Map<String, String> desEstComp) {
		this.desEstComp = desEstComp;
	}

	/**
	 * Groups the values used when handling the casillas file: its path, a proposed route, the
	 * accounting currency, a regime flag, the RUC and the period.
	 */
	public class ParamCasillas {
		
		private String file;
		private String rutaPropuesta;
		private String monedaContabilidad;
		/**
		 * Primitive, so it reads false until setExisteRegimenAmazonia033101 is called.
		 */
		private boolean existeRegimenAmazonia033101;
		private String numRuc;
		private String periodo;
		
		public String getRutaPropuesta() {
			return rutaPropuesta;
		}
		
		public void setRutaPropuesta(String rutaPropuesta) {
			this.rutaPropuesta = rutaPropuesta;
		}
		
		public String getMonedaContabilidad() {
			return monedaContabilidad;
		}
		
		public void setMonedaContabilidad(String monedaContabilidad) {
			this.monedaContabilidad = monedaContabilidad;
		}
		
		public boolean isExisteRegimenAmazonia033101() {
			return existeRegimenAmazonia033101;
		}
		
		public void setExisteRegimenAmazonia033101(boolean existeRegimenAmazonia033101) {
			this.existeRegimenAmazonia033101 = existeRegimenAmazonia033101;
		}
		
		public String getNumRuc() {
			return numRuc;
		}
		
		public void setNumRuc(String numRuc) {
			this.numRuc = numRuc;
		}
		
		public String getPeriodo() {
			return periodo;
		}
		
		public void setPeriodo(String periodo) {
			this.periodo = periodo;
		}

		public String getFile() {
			return file;
		}

		public void setFile(String file) {
			this.file = file;
		}
		
	}
	
	/**
	 * Holds only the file name or path used for inconsistencies; null until setFile is called.
	 */
	public class ParamInconsis {
		
		private String file;

		public String getFile() {
			return file;
		}

		public void setFile(String file) {
			this.file = file;
		}
		
	}
	
	/**
	 * Holds only the file name or path used for the book's comprobantes; null until setFile is
	 * called.
	 */
	public class ParamCompLibro {
		
		private String file;

		public String getFile() {
			return file;
		}

		public void setFile(String file) {
			this.file = file;
		}
		
	}

}
