/*
 * A Desconto whose kind is fixed to VENDA. It carries a BigDecimal amount and a selection flag for
 * the Selecionavel interface.
 */
package miteno.db.hibernate.bean;

import base.web.bean.Selecionavel;

import java.io.Serializable;
import java.math.BigDecimal;

public class DescontoVenda extends Desconto 
		implements Serializable,Selecionavel {

	private static final long serialVersionUID = 4306164316537911764L;
	
	private BigDecimal valor;
	private boolean selecionado;

    public DescontoVenda() {
    }
    
	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	/**
	 * Returns VENDA every time, whatever the amount or selection state.
	 */
	public TipoDesconto getTipoDesconto() {
		return TipoDesconto.VENDA;
	}

	public boolean isSelecionado() {
		return selecionado;
	}

	public void setSelecionado(boolean selecionado) {
		this.selecionado = selecionado;
	}

}
