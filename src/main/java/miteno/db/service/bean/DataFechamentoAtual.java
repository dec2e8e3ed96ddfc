/*
 * Serializable pair of month and year for the current closing period, set together through the
 * constructor and readable or replaceable through the accessors.
 */
package miteno.db.service.bean;

import java.io.Serializable;

public class DataFechamentoAtual implements Serializable
{
	private static final long serialVersionUID = -7491589601695605511L;
	
	/**
	 * Package-visible and not range-checked, so any int month or year is accepted.
	 */
	int mesFechamentoAtual;
	int anoFechamentoAtual;
	
	public DataFechamentoAtual(int mes, int ano)
	{
		this.setMesFechamentoAtual(mes);
		this.setAnoFechamentoAtual(ano);
	}

	public int getAnoFechamentoAtual() {
		return anoFechamentoAtual;
	}

	public void setAnoFechamentoAtual(int anoFechamentoAtual) {
		this.anoFechamentoAtual = anoFechamentoAtual;
	}

	public int getMesFechamentoAtual() {
		return mesFechamentoAtual;
	}

	public void setMesFechamentoAtual(int mesFechamentoAtual) {
		this.mesFechamentoAtual = mesFechamentoAtual;
	}

}
