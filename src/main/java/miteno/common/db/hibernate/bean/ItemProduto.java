/*
 * Bean for one item of a Produto, carrying tamanho, numero, an ativo flag, an average price and
 * two SDAB fields. It refers back to its Produto, which keeps a Set of ItemProduto, and its
 * equality, hash and text all rest on idItemProduto alone.
 */
package miteno.common.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ItemProduto implements Serializable {

	private static final long serialVersionUID = -6010338950137826420L;

	/** identifier field */
	private Integer idItemProduto;

	/**
	 * Owning Produto; equals, hashCode and toString here read only idItemProduto, so they never
	 * follow this link into Produto's item set.
	 */
	private Produto produto;

	private String tamanho;

	private Integer numero;

	private Integer ativo;

	private BigDecimal precoMedio;

	private String codigoSDAB;

	private Integer itemReferenceSdab;

	public Integer getIdItemProduto() {
		return this.idItemProduto;
	}

	public void setIdItemProduto(Integer idItemProduto) {
		this.idItemProduto = idItemProduto;
	}

	public Produto getProduto() {
		return this.produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	public String getTamanho() {
		return this.tamanho;
	}

	public void setTamanho(String tamanho) {
		this.tamanho = tamanho;
	}

	public Integer getNumero() {
		return this.numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	public Integer getAtivo() {
		return this.ativo;
	}

	public void setAtivo(Integer ativo) {
		this.ativo = ativo;
	}

	public BigDecimal getPrecoMedio() {
		return this.precoMedio;
	}

	public void setPrecoMedio(BigDecimal precoMedio) {
		this.precoMedio = precoMedio;
	}

	public String getCodigoSDAB() {
		return this.codigoSDAB;
	}

	public void setCodigoSDAB(String codigoSDAB) {
		this.codigoSDAB = codigoSDAB;
	}

	public Integer getItemReferenceSdab() {
		return this.itemReferenceSdab;
	}

	public void setItemReferenceSdab(Integer itemReferenceSdab) {
		this.itemReferenceSdab = itemReferenceSdab;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("idItemProduto",
				this.getIdItemProduto()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemProduto)) {
			return false;
		}
		ItemProduto castOther = (ItemProduto) other;
		// Two items with null ids are equal, so a set relying on equals, such as the one Produto
		// holds, keeps only one of several items without an id.
		return new EqualsBuilder().append(this.getIdItemProduto(),
				castOther.getIdItemProduto()).isEquals();
	}

	@Override
	public int hashCode() {
		// Id 5 hashes to 17*37+5 = 634 and null to 629; the id must not change while the item sits
		// in a hash set.
		return new HashCodeBuilder().append(this.getIdItemProduto()).toHashCode();
	}

}
