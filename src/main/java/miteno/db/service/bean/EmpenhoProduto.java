/*
 * Product line of an Empenho, where equals, hashCode and toString all use only comp_id through the
 * commons-lang builders. Two instances with equal keys are therefore equal whatever their produto,
 * valor or quantities. Two instances whose comp_id is null also compare equal, since EqualsBuilder
 * treats two nulls as equal.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Product line of an Empenho: value, quantity received and balance still to receive. The key
 * (idProduto, numeroEmpenho) is its whole identity.
 */
public class EmpenhoProduto implements Serializable {

	private static final long serialVersionUID = 3957572850312839183L;

	/**
	 * Set this before putting the object in a hash-based collection. Changing it afterwards
	 * changes hashCode and leaves the entry under the old bucket.
	 */
	private EmpenhoProdutoPK comp_id;
	private Produto produto;
	private BigDecimal valor;
	private BigDecimal qtdeRecebida;
	/**
	 * Stored as given; nothing here keeps it in step with qtdeRecebida.
	 */
	private BigDecimal qtdeSaldo;

	public EmpenhoProdutoPK getComp_id() {
		return this.comp_id;
	}

	public void setComp_id(EmpenhoProdutoPK comp_id) {
		this.comp_id = comp_id;
	}

	public Produto getProduto() {
		return this.produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	public BigDecimal getValor() {
		return this.valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public BigDecimal getQtdeRecebida() {
		return this.qtdeRecebida;
	}

	public void setQtdeRecebida(BigDecimal qtdeRecebida) {
		this.qtdeRecebida = qtdeRecebida;
	}

	public BigDecimal getQtdeSaldo() {
		return this.qtdeSaldo;
	}

	public void setQtdeSaldo(BigDecimal qtdeSaldo) {
		this.qtdeSaldo = qtdeSaldo;
	}

	public String toString() {
		// Prints only the key, so logs show no value or quantities.
		return new ToStringBuilder(this)
				.append("comp_id", getComp_id())
				.toString();
	}

	public boolean equals(Object other) {
		// instanceof rejects null and accepts subclasses, which then compare by comp_id alone.
		if (!(other instanceof EmpenhoProduto)) return false;
		EmpenhoProduto castOther = (EmpenhoProduto) other;
		return new EqualsBuilder()
				.append(this.getComp_id(), castOther.getComp_id())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
				.append(getComp_id())
				.toHashCode();
	}
}
