/*
 * Records one product item held in the central stock. Its quantity is split into three states, and
 * it also holds a price, an optional GTIN, the last movement date and a version counter.
 * getCodigoEstocagem exposes the id under a second name, so both getters return the same value.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import miteno.db.hibernate.bean.GTIN;

/**
 * Item da mercadoria que está no estoque central
 */
public class ItemEstoqueCentral implements Serializable {
	
	private static final long serialVersionUID = -4478844341627354433L;
	/**
	 * Backs both getIdItemEstoqueCentral and getCodigoEstocagem, so any change to it shows in
	 * both.
	 */
	private Integer idItemEstoqueCentral;
	private Date dataMovimentacao;
	private ItemProduto itemProduto; 
	private BigDecimal quantidadeAguardando; //Produtos aguardando cadastro de valores
	private BigDecimal quantidadeEstocado; //Produtos estocados e prontos para venda
	private BigDecimal quantidadeReservado; //Produtos na central mas em local não propício para venda
	private BigDecimal preco;
	private GTIN gtin; //se houver
	private int version; //Para lock otimista

	public Date getDataMovimentacao() {
		return dataMovimentacao;
	}

	public void setDataMovimentacao(Date dataEntrada) {
		this.dataMovimentacao = dataEntrada;
	}

	public ItemProduto getItemProduto() {
		return itemProduto;
	}

	public void setItemProduto(ItemProduto itemProduto) {
		this.itemProduto = itemProduto;
	}

	public Integer getIdItemEstoqueCentral() {
		return idItemEstoqueCentral;
	}

	public void setIdItemEstoqueCentral(Integer idItemEstoqueCentral) {
		this.idItemEstoqueCentral = idItemEstoqueCentral;
	}

	/**
	 * Returns the same Integer as getIdItemEstoqueCentral, so it is null until an id is set.
	 */
	public Integer getCodigoEstocagem() {
		return getIdItemEstoqueCentral();
	}

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	/**
	 * The three quantity fields are independent of each other. Nothing here keeps them summed or
	 * non-negative, and each stays null until its setter is called.
	 */
	public BigDecimal getQuantidadeAguardando() {
		return quantidadeAguardando;
	}

	public void setQuantidadeAguardando(BigDecimal quantidadeAguardando) {
		this.quantidadeAguardando = quantidadeAguardando;
	}

	public BigDecimal getQuantidadeEstocado() {
		return quantidadeEstocado;
	}

	public void setQuantidadeEstocado(BigDecimal quantidadeEstocado) {
		this.quantidadeEstocado = quantidadeEstocado;
	}

	public BigDecimal getQuantidadeReservado() {
		return quantidadeReservado;
	}

	public void setQuantidadeReservado(BigDecimal quantidadeReservado) {
		this.quantidadeReservado = quantidadeReservado;
	}

	public GTIN getGtin() {
		return gtin;
	}

	public void setGtin(GTIN gtin) {
		this.gtin = gtin;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

}
