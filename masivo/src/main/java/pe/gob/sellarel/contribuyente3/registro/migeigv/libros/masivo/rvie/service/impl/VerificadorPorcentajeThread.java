/*
 * Polls IGenericDao.getPorcentajeCargaBatch once a second and writes a progress line to archivo +
 * "porcentaje". The batch percentage is scaled into the share porcTotal of the whole job and
 * offset by porcAvanzado. Polling ends at 100 or on any exception.
 */
package pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.rvie.service.impl;

import pe.gob.sellarel.contribuyente3.registro.migeigv.libros.masivo.util.FilesUtil;

import persistence.api.sqlite.model.util.IGenericDao;

public class VerificadorPorcentajeThread implements Runnable {

	private String archivo;
	private Integer nProc;
	private Integer nProcAvance;
	/**
	 * porcTotal is the share of overall progress this batch covers, and porcAvanzado is the
	 * progress already reached before it.
	 */
	private Integer porcTotal;
	private Integer porcAvanzado;
	private IGenericDao genericDao;

	@Override
	public void run() {
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				// An interrupt is only printed and the loop keeps polling.
				e1.printStackTrace();
			}

			try {
				Integer porcAvance = genericDao.getPorcentajeCargaBatch();
				actualizaPorcentaje(porcAvance);
				// A null percentage fails on unboxing and ends the loop through the catch.
				if (porcAvance == 100) {
					break;
				}
			} catch (Exception e) {
				// ante cualquier error se deja de verificar el avance
				break;
			}
		}

	}

	public static void main(String[] args) {

	}

	public VerificadorPorcentajeThread(IGenericDao genericDao, String archivo, Integer nProc, Integer nProcAvance,
			Integer porcTotal, Integer porcAvanzado) {
		this.archivo = archivo;
		this.nProc = nProc;
		this.nProcAvance = nProcAvance;
		this.porcTotal = porcTotal;
		this.porcAvanzado = porcAvanzado;
		this.genericDao = genericDao;
	}

	/**
	 * Metodo que actualiza el archivo de porcentaje
	 * 
	 * @param porcAvance porcentaje de avance de la carga
	 * @throws Exception si no se puede escribir el archivo
	 */
	private void actualizaPorcentaje(Integer porcAvance) throws Exception {
		// Zero or negative values skip the write, so the file keeps its last line.
		if (porcAvance > 0) {

			Double dPorTotal = porcTotal / 100.0;
			Double dPorAvance = porcAvance / 100.0;
			// For example, porcTotal 40 and porcAvance 50 give 0.4 × 0.5 × 100 = 20, which is
			// truncated by intValue, and adding porcAvanzado 30 gives 50%.
			Double dPorcenta = (dPorTotal * dPorAvance) * 100;

			Integer porcentaje = dPorcenta.intValue() + porcAvanzado;
			FilesUtil.whiteDataFile(archivo + "porcentaje", "culminados " + nProcAvance + " de " + nProc + " (" + porcentaje + "%)");
		}
	}

}
