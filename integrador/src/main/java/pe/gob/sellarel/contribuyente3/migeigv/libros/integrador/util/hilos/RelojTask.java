package pe.gob.sellarel.contribuyente3.migeigv.libros.integrador.util.hilos;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javafx.application.Platform;
import javafx.scene.control.Label;

/**
 * Se usa para pintar la fecha y hora actual en la etiqueta del reloj
 * 
 */ 
public class RelojTask implements Runnable {
    Label lblFechaServidor;

    public RelojTask(Label lblFechaServidor) {
	this.lblFechaServidor = lblFechaServidor;
    }

    @Override
    public void run() {
	// Uses the local clock and the 12-hour format with AM/PM, for example 05/03/2024 02:07 PM. The
	// time is read on the calling thread and only the label update runs on the FX thread.
	DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
	Calendar cal = Calendar.getInstance();
	Platform.runLater(() ->{
	    lblFechaServidor.setText(dateFormat.format(cal.getTime()));
	});
	
    }
}
