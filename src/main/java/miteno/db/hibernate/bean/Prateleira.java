/*
 * Holds an id, a description, a BigDecimal capacity, an owning Estante and a raw set of location
 * records. Unlike the id-only beans in this package, equals and hashCode combine prateleiraId,
 * estante and descricaoPrateleira. Two objects with the same id but different descriptions are
 * therefore unequal. Equality also depends on Estante's own equals and hashCode, and editing any
 * of the three fields after insertion into a hash-based collection makes the object unfindable
 * there.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Prateleira implements Serializable {

	private static final long serialVersionUID = 3349878125564365547L;

	/** identifier field */
	private Integer prateleiraId;

	private String descricaoPrateleira;

	/**
	 * No unit or range is checked here; any BigDecimal, including null or negative, is accepted.
	 */
	private BigDecimal volumeComporta;

	private Estante estante;

	/**
	 * Raw Set shared by reference with whatever the constructor or setter received.
	 */
	private Set localizacaoEstoques;

	/** full constructor */
	public Prateleira(Integer prateleiraId, String descricaoPrateleira,
			BigDecimal volumeComporta, Estante estante, Set localizacaoEstoques) {
		// Full constructor stores every argument as given, including the caller's set without
		// copying.
		this.prateleiraId = prateleiraId;
		this.descricaoPrateleira = descricaoPrateleira;
		this.volumeComporta = volumeComporta;
		this.estante = estante;
		this.localizacaoEstoques = localizacaoEstoques;
	}

	/** default constructor */
	public Prateleira() {
	}

	/**
	 * Leaves estante null; equality then compares the null estante too, so this object never
	 * equals one with an Estante set.
	 */
	public Prateleira(Integer prateleiraId, String descricaoPrateleira,
			BigDecimal volumeComporta, Set localizacaoEstoques) {
		this.prateleiraId = prateleiraId;
		this.descricaoPrateleira = descricaoPrateleira;
		this.volumeComporta = volumeComporta;
		this.localizacaoEstoques = localizacaoEstoques;
	}

	/**
	 * @return Returns the prateleiraId.
	 */
	
	public Integer getPrateleiraId() {
		return this.prateleiraId;
	}

	/**
	 * @param prateleiraId The prateleiraId to set.
	 */
	public void setPrateleiraId(Integer prateleiraId) {
		this.prateleiraId = prateleiraId;
	}

	/**
	 * @return Returns the descricaoPrateleira.
	 */
	
	public String getDescricaoPrateleira() {
		return this.descricaoPrateleira;
	}

	/**
	 * @param descricaoPrateleira The descricaoPrateleira to set.
	 */
	public void setDescricaoPrateleira(String descricaoPrateleira) {
		this.descricaoPrateleira = descricaoPrateleira;
	}

	/**
	 * @return Returns the volumeComporta.
	 */
	
	public BigDecimal getVolumeComporta() {
		return this.volumeComporta;
	}

	/**
	 * @param volumeComporta The volumeComporta to set.
	 */
	public void setVolumeComporta(BigDecimal volumeComporta) {
		this.volumeComporta = volumeComporta;
	}

	/**
	 * @return Returns the estante.
	 */
	
	public Estante getEstante() {
		return this.estante;
	}

	/**
	 * @param estante The estante to set.
	 */
	public void setEstante(Estante estante) {
		this.estante = estante;
	}

	/**
	 * @return Returns the localizacaoEstoques.
	 */
	
	public Set getLocalizacaoEstoques() {
		return this.localizacaoEstoques;
	}

	/**
	 * @param localizacaoEstoques The localizacaoEstoques to set.
	 */
	public void setLocalizacaoEstoques(Set localizacaoEstoques) {
		this.localizacaoEstoques = localizacaoEstoques;
	}

	@Override
	public String toString() {
		// Includes the description but not estante, so two unequal shelves with the same id and
		// description print alike.
		return new ToStringBuilder(this).append("prateleiraId",
				this.getPrateleiraId()).append("descricaoPrateleira",
						this.getDescricaoPrateleira()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Prateleira)) {
			return false;
		}
		Prateleira castOther = (Prateleira) other;
		// Each of the three pairs must match, with null matching null; for example, ids 3 and 3
		// with descriptions "A" and "B" give false.
		return new EqualsBuilder().append(
				this.getPrateleiraId(), 
				castOther.getPrateleiraId()).append(this.getEstante(), 
						castOther.getEstante()).append(this.getDescricaoPrateleira(), 
								castOther.getDescricaoPrateleira()).isEquals();
				
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields equals uses, in a different order, which still keeps equal
		// objects on equal hashes.
		return new HashCodeBuilder().append(this.getPrateleiraId())
				.append(this.getDescricaoPrateleira())
				.append(this.getEstante())
				.toHashCode();
	}

}
