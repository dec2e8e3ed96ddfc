/*
 * Bean for a product with a numeric id, descricao, UnidadeMedida, packaging data, an ativo flag
 * and its set of ItemProduto. Equality, hash and text use idProduto only, and getCodigoMiteno
 * derives a zero-padded code from it.
 */
package miteno.common.db.hibernate.bean;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Produto implements Serializable {

	private static final long serialVersionUID = 4476802981046419268L;

	/**
	 * Values for the Integer ativo field; since ativo is boxed it can also be null, which matches
	 * neither constant, and comparisons against these should go through equals rather than ==.
	 */
	public static final Integer IS_ATIVO = 1;
	public static final Integer IS_NOT_ATIVO = 0;

	/** identifier field (assigned: the product code) */
	private Integer idProduto;

	private String descricao;

	private UnidadeMedida unidadeMedida;

	private String embalagem;

	/**
	 * Primitive int, so it is 0 until set and never null.
	 */
	private int itensEmbalagem;

	private Integer ativo;

	private boolean jaIniciouRemanejamento;

	/**
	 * ItemProduto instances compare by idItemProduto, so in a set relying on equals two items
	 * without an id count as the same element.
	 */
	private Set<ItemProduto> itemProdutos;

	public Integer getIdProduto() {
		return this.idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public UnidadeMedida getUnidadeMedida() {
		return this.unidadeMedida;
	}

	public void setUnidadeMedida(UnidadeMedida unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	public String getEmbalagem() {
		return this.embalagem;
	}

	public void setEmbalagem(String embalagem) {
		this.embalagem = embalagem;
	}

	public int getItensEmbalagem() {
		return this.itensEmbalagem;
	}

	public void setItensEmbalagem(int itensEmbalagem) {
		this.itensEmbalagem = itensEmbalagem;
	}

	public Integer getAtivo() {
		return this.ativo;
	}

	public void setAtivo(Integer ativo) {
		this.ativo = ativo;
	}

	public boolean getJaIniciouRemanejamento() {
		return this.jaIniciouRemanejamento;
	}

	public void setJaIniciouRemanejamento(boolean jaIniciouRemanejamento) {
		this.jaIniciouRemanejamento = jaIniciouRemanejamento;
	}

	public Set<ItemProduto> getItemProdutos() {
		return this.itemProdutos;
	}

	public void setItemProdutos(Set<ItemProduto> itemProdutos) {
		this.itemProdutos = itemProdutos;
	}

	/**
	 * The product code as the SIA catalogue knows it: idProduto padded to four digits, e.g. 42
	 * gives "0042".
	 */
	public String getCodigoMiteno() {
		// Pattern 0000 pads with zeros but never cuts: 12345 stays "12345", and having no grouping
		// it adds no separator.
		return MessageFormat.format("{0,number,0000}", this.idProduto);
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("idProduto",
				this.getIdProduto()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Produto)) {
			return false;
		}
		Produto castOther = (Produto) other;
		return new EqualsBuilder().append(this.getIdProduto(),
				castOther.getIdProduto()).isEquals();
	}

	@Override
	public int hashCode() {
		// idProduto 42 gives 17*37+42 = 671.
		return new HashCodeBuilder().append(this.getIdProduto()).toHashCode();
	}

}
