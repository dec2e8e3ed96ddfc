/*
 * Holds one line of a NotaFiscal: its ItemProduto, the received and homologated quantities, a unit
 * price and a valorMP amount, linked back to the parent note. It defines no equals or hashCode, so
 * two instances are equal only when they are the same object.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import miteno.common.db.hibernate.bean.ItemProduto;

public class ItemNotaFiscal implements Serializable {
	
	private static final long serialVersionUID = 6560341434688499277L;
	private Integer idItemNotaFiscal;
	private BigDecimal quantidadeRecebida;
	private BigDecimal quantidadeHomologada;
	private BigDecimal precoUnitario;
	private NotaFiscal notaFiscal;
	/**
	 * Starts at zero rather than null, so reads made before any setValorMP call get
	 * BigDecimal.ZERO. A call to setValorMP(null) still stores null.
	 */
	private BigDecimal valorMP = BigDecimal.ZERO;	
	private ItemProduto	itemProduto;
	
	public ItemNotaFiscal() {}

	/**
	 * The quantidade argument fills quantidadeRecebida; quantidadeHomologada and precoUnitario
	 * stay null until their setters run.
	 */
	public ItemNotaFiscal(Integer idItemNotaFiscal, BigDecimal quantidade, NotaFiscal notaFiscal, ItemProduto itemProduto) {
		this.idItemNotaFiscal = idItemNotaFiscal;
		this.quantidadeRecebida = quantidade;
		this.notaFiscal = notaFiscal;
		this.itemProduto = itemProduto;
	}

	public Integer getIdItemNotaFiscal() {
		return idItemNotaFiscal;
	}

	public void setIdItemNotaFiscal(Integer idItemNotaFiscal) {
		this.idItemNotaFiscal = idItemNotaFiscal;
	}
	
	public BigDecimal getQuantidadeRecebida() {
		return quantidadeRecebida;
	}

	public void setQuantidadeRecebida(BigDecimal quantidade) {
		this.quantidadeRecebida = quantidade;
	}
	
	public BigDecimal getQuantidadeHomologada() {
		return quantidadeHomologada;
	}

	public void setQuantidadeHomologada(BigDecimal quantidadeHomologada) {
		this.quantidadeHomologada = quantidadeHomologada;
	}

	public BigDecimal getValorMP() {
		return valorMP;
	}

	public void setValorMP(BigDecimal valorMP) {
		this.valorMP = valorMP;
	}

	public NotaFiscal getNotaFiscal() {
		return notaFiscal;
	}

	public void setNotaFiscal(NotaFiscal notaFiscal) {
		this.notaFiscal = notaFiscal;
	}

	public ItemProduto getItemProduto() {
		return itemProduto;
	}

	public void setItemProduto(ItemProduto itemProduto) {
		this.itemProduto = itemProduto;
	}

	public BigDecimal getPrecoUnitario() {
		return precoUnitario;
	}

	public void setPrecoUnitario(BigDecimal precoUnitario) {
		this.precoUnitario = precoUnitario;
	}
		

}
