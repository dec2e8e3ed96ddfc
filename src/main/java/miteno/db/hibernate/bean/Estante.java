/*
 * Estante holds a unit record with estanteId, a description, a Setor and two raw Sets, gavetas and
 * prateleiras. Identity rests on estanteId alone. toString prints the id and the description. Both
 * Sets are kept by reference and are not typed, so their element classes are fixed only by whoever
 * fills them.
 */
package miteno.db.hibernate.bean;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Estante implements Serializable {
	private static final long serialVersionUID = -1437344090077353427L;
	private Integer estanteId;
	private String descricaoEstante;
	private Setor setor;
	private Set gavetas;
	private Set prateleiras;

	/**
	 * All arguments are stored as given; the Sets are not copied, so later changes to them show
	 * through this object.
	 */
	public Estante(Integer estanteId, String descricaoEstante, Setor setor,
			Set gavetas, Set prateleiras) {
		this.estanteId = estanteId;
		this.descricaoEstante = descricaoEstante;
		this.setor = setor;
		this.gavetas = gavetas;
		this.prateleiras = prateleiras;
	}

	/** default constructor */
	public Estante() {
	}

	/** constructor without setor */
	public Estante(Integer estanteId, String descricaoEstante, Set gavetas,
			Set itensPrateleira) {
		// This constructor leaves setor null; its itensPrateleira argument becomes the prateleiras
		// Set.
		this.estanteId = estanteId;
		this.descricaoEstante = descricaoEstante;
		this.gavetas = gavetas;
		this.prateleiras = itensPrateleira;
	}

	public Integer getEstanteId() {
		return this.estanteId;
	}

	public void setEstanteId(Integer estanteId) {
		this.estanteId = estanteId;
	}

	public String getDescricaoEstante() {
		return this.descricaoEstante;
	}

	public void setDescricaoEstante(String descricaoEstante) {
		this.descricaoEstante = descricaoEstante;
	}

	public Setor getSetor() {
		return this.setor;
	}

	public void setSetor(Setor setor) {
		this.setor = setor;
	}

	public Set getGavetas() {
		return this.gavetas;
	}

	public void setGavetas(Set gavetas) {
		this.gavetas = gavetas;
	}

	public Set getPrateleiras() {
		return this.prateleiras;
	}

	public void setPrateleiras(Set itensPrateleira) {
		this.prateleiras = itensPrateleira;
	}

	public String toString() {
		return new ToStringBuilder(this).append("estanteId", getEstanteId())
				.append("descricaoEstante", getDescricaoEstante()).toString();
	}

	public boolean equals(Object other) {
		// Uses instanceof, so a subclass instance with the same estanteId also compares equal.
		if (!(other instanceof Estante))
			return false;
		Estante castOther = (Estante) other;
		// Only estanteId matters: two unsaved instances with null ids are equal, whatever their
		// descriptions or Sets.
		return new EqualsBuilder().append(this.getEstanteId(),
				castOther.getEstanteId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getEstanteId()).toHashCode();
	}

}
