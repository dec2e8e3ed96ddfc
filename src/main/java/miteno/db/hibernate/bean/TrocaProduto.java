/*
 * Holds one product exchange tied to a Venda: the ItemProduto given back, the ItemProduto handed
 * out in its place, one shared quantidade and a measured price for each side. It has no logic.
 * Every setter stores its argument as given, with no checks, and the no-argument constructor
 * leaves every field null, so callers fill it field by field.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import miteno.common.db.hibernate.bean.ItemProduto;
import miteno.venda.db.hibernate.bean.venda.Venda;

public class TrocaProduto implements Serializable {

	private static final long serialVersionUID = 7808470372740986952L;

	/**
	 * Stays null until set. No equals or hashCode is declared, so two instances are equal only
	 * when they are the same object.
	 */
	private Integer idTroca;
    private Venda venda;
    /**
     * Kept apart from dataTroca. Nothing here derives ano or mes from the date, so a caller that
     * changes one must update the others itself.
     */
    private Integer ano;
    private Integer mes;
    private Date dataTroca;
    private ItemProduto itemDevolvido;
    private ItemProduto itemEntregue;
    /**
     * A single quantidade covers both the returned and the delivered item; there is no separate
     * amount for each side.
     */
    private BigDecimal quantidade;
    private BigDecimal precoMedidoDevolvido;
    private BigDecimal precoMedidoEntregue;

    public TrocaProduto() {
    }

    public Integer getIdTroca(){
    	return this.idTroca;
    }

    public void setIdTroca(Integer idTroca){
    	this.idTroca = idTroca;
    }

    public Integer getAno(){
    	return this.ano;
    }

    public void setAno(Integer ano){
    	this.ano = ano;
    }

    public Date getDataTroca(){
    	return this.dataTroca;
    }

    public void setDataTroca(Date dataTroca){
    	this.dataTroca = dataTroca;
    }

    public Integer getMes(){
    	return this.mes;
    }

    public void setMes(Integer mes){
    	this.mes = mes;
    }

    public Venda getVenda(){
    	return this.venda;
    }

    public void setVenda(Venda venda){
    	this.venda = venda;
    }

	public ItemProduto getItemDevolvido() {
		return itemDevolvido;
	}

	public void setItemDevolvido(ItemProduto itemOrigem) {
		this.itemDevolvido = itemOrigem;
	}

	public ItemProduto getItemEntregue() {
		return itemEntregue;
	}

	public void setItemEntregue(ItemProduto itemDestino) {
		this.itemEntregue = itemDestino;
	}

	public BigDecimal getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade) {
		this.quantidade = quantidade;
	}

	public BigDecimal getPrecoMedidoDevolvido() {
		return precoMedidoDevolvido;
	}

	public void setPrecoMedidoDevolvido(BigDecimal precoSaida) {
		this.precoMedidoDevolvido = precoSaida;
	}

	public BigDecimal getPrecoMedidoEntregue() {
		return precoMedidoEntregue;
	}

	public void setPrecoMedidoEntregue(BigDecimal precoDestino) {
		this.precoMedidoEntregue = precoDestino;
	}

}
