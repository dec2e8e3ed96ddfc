package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Equality and hash use only idNivelEstoque. ano, mes, mediaPicos and itemEstoque play no part in
 * them.
 */
public class NivelEstoque implements Serializable {

	private static final long serialVersionUID = -2042373086858473584L;

	/** identifier field */
	private Integer idNivelEstoque;

	private Date dataInclusao;

	/**
	 * ano and mes are primitives, so after the default constructor both read 0, never null. No
	 * setter checks their range.
	 */
	private int ano;

	private int mes;

	private BigDecimal mediaPicos;
	
	private ItemEstoque itemEstoque;

	/** full constructor */
	public NivelEstoque(Integer idNivelEstoque,
                        Date dataInclusao,
                        int ano,
                        int mes,
                        ItemEstoque itemEstoque,
                        BigDecimal mediaPicos) {
		this.idNivelEstoque = idNivelEstoque;
		this.dataInclusao = dataInclusao;
		this.ano = ano;
		this.mes = mes;
		// The constructor takes itemEstoque before mediaPicos, the reverse of the field order.
		this.itemEstoque = itemEstoque;
		this.mediaPicos = mediaPicos;
	}

	/** default constructor */
	public NivelEstoque() {
	}

	/**
	 * @return Returns the idNivelEstoque.
	 */
	public Integer getIdNivelEstoque() {
		return this.idNivelEstoque;
	}

	/**
	 * @param idNivelEstoque
	 *            The idNivelEstoque to set.
	 */
	public void setIdNivelEstoque(Integer idNivelEstoque) {
		this.idNivelEstoque = idNivelEstoque;
	}

	/**
	 * @return Returns the dataInclusao.
	 */
	public Date getDataInclusao() {
		return this.dataInclusao;
	}

	/**
	 * @param dataInclusao
	 *            The dataInclusao to set.
	 */
	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	/**
	 * @return Returns the ano.
	 */
	public int getAno() {
		return this.ano;
	}

	/**
	 * @param ano The ano to set.
	 */
	public void setAno(int ano) {
		this.ano = ano;
	}

	/**
	 * @return Returns the mes.
	 */
	public int getMes() {
		return this.mes;
	}

	/**
	 * @param mes
	 *            The mes to set.
	 */
	public void setMes(int mes) {
		this.mes = mes;
	}

	/**
	 * @return Returns the mediaPicos.
	 */
	public BigDecimal getMediaPicos() {
		return this.mediaPicos;
	}

	/**
	 * @param mediaPicos
	 *            The mediaPicos to set.
	 */
	public void setMediaPicos(BigDecimal mediaPicos) {
		this.mediaPicos = mediaPicos;
	}

    public ItemEstoque getItemEstoque() {
        return itemEstoque;
    }

    public void setItemEstoque(ItemEstoque itemEstoque) {
        this.itemEstoque = itemEstoque;
    }

    @Override
    public String toString() {
		return new ToStringBuilder(this).append("idNivelEstoque",
				this.getIdNivelEstoque()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NivelEstoque)) {
			return false;
		}
		NivelEstoque castOther = (NivelEstoque) other;
		// Any two instances with the same id are equal, including two whose ids are both null.
		return new EqualsBuilder().append(
				this.getIdNivelEstoque(), 
				castOther.getIdNivelEstoque())
				.isEquals();
				
	}

	@Override
	public int hashCode() {
		// Kept on the id alone so equal instances always share a hash.
		return new HashCodeBuilder().append(this.getIdNivelEstoque())
				.toHashCode();
	}

}
