/*
 * Declares lookup of reversed sales by date, saving one, and a check that a date range is valid.
 */
package miteno.db.service;

import java.util.Date;
import java.util.List;

import miteno.db.service.bean.VendaEstornada;

public interface VendaEstornadaService {
	public List<VendaEstornada> findByData (Date data);
	public void save (VendaEstornada vendaEstornada);
	/**
	 * Has no public modifier, but as an interface member it is public anyway.
	 */
	boolean isDentroDoPeriodoValido(Date dtPeriodoInicial, Date dtPeriodoFinal);
}
