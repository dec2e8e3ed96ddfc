/*
 * Pairs an Emprestimo id with an ItemProduto id as a two-part key. equals and hashCode are both
 * built from exactly these two Integers in the same order, so equal keys hash alike, and toString
 * prints both parts.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ItemEmprestimoPK implements Serializable{

	private static final long serialVersionUID = 5137211386342625650L;
	/**
	 * Together with itemProdutoIdItemProduto forms the key; neither the constructor nor the
	 * setters check either part for null.
	 */
	private Integer emprestimoIdEmprestimo;
	private Integer itemProdutoIdItemProduto;

	public ItemEmprestimoPK(Integer emprestimoIdEmprestimo, Integer itemProdutoIdItemProduto) {
		this.emprestimoIdEmprestimo = emprestimoIdEmprestimo;
		this.itemProdutoIdItemProduto = itemProdutoIdItemProduto;
	}

	/**
	 * Leaves both parts null; a key built this way equals only another key whose two parts are
	 * also null.
	 */
	public ItemEmprestimoPK() {

	}

	public Integer getEmprestimoIdEmprestimo() {
		return emprestimoIdEmprestimo;
	}

	public void setEmprestimoIdEmprestimo(Integer emprestimoIdEmprestimo) {
		this.emprestimoIdEmprestimo = emprestimoIdEmprestimo;
	}

	public Integer getItemProdutoIdItemProduto() {
		return itemProdutoIdItemProduto;
	}

	public void setItemProdutoIdItemProduto(Integer itemProdutoIdItemProduto) {
		this.itemProdutoIdItemProduto = itemProdutoIdItemProduto;
	}

	public String toString() {
		return new ToStringBuilder(this).append("emprestimoIdEmprestimo", getEmprestimoIdEmprestimo()).append(
				"itemProdutoIdItemProduto", getItemProdutoIdItemProduto()).toString();
	}

	/**
	 * Both parts must match; a null part matches only a null part in the same position, and any
	 * argument that is not an ItemEmprestimoPK, null included, yields false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ItemEmprestimoPK))
			return false;
		ItemEmprestimoPK castOther = (ItemEmprestimoPK) other;
		return new EqualsBuilder().append(this.getEmprestimoIdEmprestimo(), castOther.getEmprestimoIdEmprestimo())
				.append(this.getItemProdutoIdItemProduto(), castOther.getItemProdutoIdItemProduto()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getEmprestimoIdEmprestimo()).append(getItemProdutoIdItemProduto())
				.toHashCode();
	}
}
