/*
 * Bean for a shelf unit: id, description, owning Setor and two child lists of Gaveta and
 * Prateleira, all stored and returned as the same references.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Shelf unit of a Setor, holding gavetas and prateleiras.
 */
public class Estante implements Serializable {

	private static final long serialVersionUID = -2236913187722090164L;

	private Integer idEstante;
	private String descricaoEstante;
	private Setor setor;
	/**
	 * The getter returns this list itself, not a copy. A caller that adds or removes gavetas
	 * changes this shelf's list directly; the same holds for prateleiras.
	 */
	private List<Gaveta> gavetas;
	private List<Prateleira> prateleiras;

	/**
	 * Null until an id has been assigned.
	 */
	public Integer getIdEstante() {
		return this.idEstante;
	}

	public void setIdEstante(Integer idEstante) {
		this.idEstante = idEstante;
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

	public List<Gaveta> getGavetas() {
		return this.gavetas;
	}

	public void setGavetas(List<Gaveta> gavetas) {
		this.gavetas = gavetas;
	}

	public List<Prateleira> getPrateleiras() {
		return this.prateleiras;
	}

	public void setPrateleiras(List<Prateleira> prateleiras) {
		this.prateleiras = prateleiras;
	}
}
