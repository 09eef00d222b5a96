/*
 * Gathers details of the client machine (OS name, local IP, MAC address and a timestamp) into one
 * shared instance built when the class loads. loadData reads os.name, calls cargarIP for the
 * network values and stamps fechaEnvio. Errors are logged and leave null or empty values.
 */
package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Date;

import org.apache.log4j.Logger;

public final class DatosIntegrador {
	private static final Logger LOGGER = Logger.getLogger(DatosIntegrador.class);
	
	private String versionSO;
	private final String versionBrowser="Cliente Desktop";
	private String direccionIP;
	private Date fechaEnvio;
	private String macAddress;
	
	public static final DatosIntegrador INSTANCIA=new DatosIntegrador();
	
	private DatosIntegrador(){
		loadData();
	}
	
	public void loadData(){
		versionSO=System.getProperty("os.name");
		cargarIP();
		fechaEnvio=new Date();
	}
	
	
	private void cargarIP(){
		try {
			// The IP is looked up only while it is blank, so a later loadData keeps an IP already
			// stored or set by setDireccionIP.
			if(direccionIP==null || direccionIP.trim().length()==0){
				direccionIP=InetAddress.getLocalHost().getHostAddress().trim();
			} 
		} catch (UnknownHostException e1) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e1));
			// On failure the IP stays null, and the next loadData retries the lookup.
			direccionIP=null;
		}

		// MAC de la interfaz asociada a la IP local, en formato XX-XX-XX-XX-XX-XX
		try {
			InetAddress ip = InetAddress.getLocalHost();
			NetworkInterface network = NetworkInterface.getByInetAddress(ip);
			// If no interface matches the address, or it has no hardware address, the
			// NullPointerException is caught below and macAddress is left empty.
			byte[] mac = network.getHardwareAddress();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < mac.length; i++) {
				// Each byte becomes two uppercase hex digits, with a dash between bytes: {0x00,
				// 0x1A, 0xFF} gives "00-1A-FF".
				sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
			}
			macAddress =sb.toString();
		} catch (Exception e) {
			LOGGER.error(Utilitarios.getStackTraceFromException(e));
			macAddress ="";
		}
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getVersionSO() {
		return versionSO;
	}

	public void setVersionSO(String versionSO) {
		this.versionSO = versionSO;
	}

	public String getDireccionIP() {
		return direccionIP;
	}

	public void setDireccionIP(String direccionIP) {
		this.direccionIP = direccionIP;
	}

	public Date getFechaEnvio() {
		return fechaEnvio;
	}

	public void setFechaEnvio(Date fechaEnvio) {
		this.fechaEnvio = fechaEnvio;
	}

	public String getVersionBrowser() {
		return versionBrowser;
	}

}
