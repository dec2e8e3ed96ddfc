/*
 * Records a product exchange on a Venda: the item handed back, the item given in its place, the
 * quantity, the exchange date and its year and month. Unlike its serializable siblings, it does
 * not implement Serializable. It is built either fully through the seven-argument constructor or
 * empty and filled through setters.
 */
package miteno.db.service.bean;

import java.math.BigDecimal;
import java.util.Date;

import miteno.venda.db.hibernate.bean.venda.Venda;

public class TrocaProduto {

	/**
	 * Not set by either constructor; it must be assigned afterwards with setIdTroca.
	 */
	private Integer idTroca;
	
	private Venda venda;
	
	private Integer ano;
	
	private Integer mes;

	private Date dataTroca;

	private ItemProduto itemDevolvido;
	
	private ItemProduto itemEntregue;
	
	/**
	 * One quantity for the whole exchange; the setter's parameter name ties it to the returned
	 * item.
	 */
	private BigDecimal quantidade;

	

	/**
	 * Stores every value as given, with no check that ano and mes match dataTroca or that the
	 * items differ.
	 */
	public TrocaProduto(Venda venda, Integer ano, Integer mes,
						Date dataTroca, ItemProduto itemDevolvido,
						ItemProduto itemEntregue, BigDecimal quantidade) {
		
		this.venda = venda;
		this.ano = ano;
		this.mes = mes;
		this.dataTroca = dataTroca;
		this.itemDevolvido = itemDevolvido;
		this.itemEntregue = itemEntregue;
		this.quantidade = quantidade;
	}
	
	/**
	 * Leaves every field null so it can be filled through setters.
	 */
	public TrocaProduto() {
		
	}
	
	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public Date getDataTroca() {
		return dataTroca;
	}

	public void setDataTroca(Date dataTroca) {
		this.dataTroca = dataTroca;
	}



	public Integer getIdTroca() {
		return idTroca;
	}

	public void setIdTroca(Integer idTroca) {
		this.idTroca = idTroca;
	}
		
	public Integer getMes() {
		return mes;
	}

	public void setMes(Integer mes) {
		this.mes = mes;
	}

	public Venda getVenda() {
		return venda;
	}

	public void setVenda(Venda venda) {
		this.venda = venda;
	}

	public ItemProduto getItemDevolvido() {
		return itemDevolvido;
	}

	public void setItemDevolvido(ItemProduto itemDevolvido) {
		this.itemDevolvido = itemDevolvido;
	}

	public ItemProduto getItemEntregue() {
		return itemEntregue;
	}

	public void setItemEntregue(ItemProduto itemEntregue) {
		this.itemEntregue = itemEntregue;
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidadeItemDevolvido) {
		this.quantidade = quantidadeItemDevolvido;
	}
	
}
