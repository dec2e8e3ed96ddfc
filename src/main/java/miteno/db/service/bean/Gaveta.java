/*
 * Models one drawer as a stock location, holding an id, a description, a unit limit, a reorder
 * point, its shelf (Estante) and the stock placements inside it. The Localizacao methods are
 * derived from these fields. The location description joins the shelf's text with the drawer's,
 * and the maximum quantity is the unit limit as a BigDecimal. The occupied quantity is requested
 * from the stock-location service on each call. Equality and hashing rest on idGaveta alone.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import miteno.db.service.ServiceManager;

public class Gaveta implements Serializable, Localizacao {

	private static final long serialVersionUID = -4569953102869836774L;

	private Integer idGaveta;

	private String descricaoGaveta;

	private Integer unidadeMaxima;

	private Integer pontoReposicao;

	private Estante estante;

	private List<LocalizacaoEstoque> localizacaoEstoques;

	public String getDescricaoGaveta() {
		return descricaoGaveta;
	}

	public void setDescricaoGaveta(String descricaoGaveta) {
		this.descricaoGaveta = descricaoGaveta;
	}

	@Override
	public Estante getEstante() {
		return estante;
	}

	public void setEstante(Estante estante) {
		this.estante = estante;
	}

	@Override
	public List<LocalizacaoEstoque> getLocalizacaoEstoques() {
		return localizacaoEstoques;
	}

	public void setLocalizacaoEstoques(List<LocalizacaoEstoque> localizacaoEstoques) {
		this.localizacaoEstoques = localizacaoEstoques;
	}

	public Integer getPontoReposicao() {
		return pontoReposicao;
	}

	public void setPontoReposicao(Integer pontoReposicao) {
		this.pontoReposicao = pontoReposicao;
	}

	public Integer getUnidadeMaxima() {
		return unidadeMaxima;
	}

	public void setUnidadeMaxima(Integer unidadeMaxima) {
		this.unidadeMaxima = unidadeMaxima;
	}

	public Integer getIdGaveta() {
		return idGaveta;
	}

	public void setIdGaveta(Integer idGaveta) {
		this.idGaveta = idGaveta;
	}

	@Override
	public String getDescricaoLocalizacao() {
		// Concatenates with no separator, so a shelf described as "E1" and a drawer described as
		// "G3" give "E1G3". The estante must be set before this is called.
		return estante.getDescricaoEstante() + descricaoGaveta;
	}

	@Override
	public BigDecimal getQuantidadeMaxima() {
		return new BigDecimal(unidadeMaxima);
	}

	@Override
	public byte getTipoLocalizacao() {
		return 1;
	}

	@Override
	public BigDecimal getQuantidadeOcupada() {
		// Not cached: each call queries the service again with idGaveta.
		return ServiceManager.getLocalizacaoEstoqueService().findQuantidadeOcupadaGaveta(getIdGaveta());
	}

	@Override
	public Integer getIdLocalizacao() {
		return getIdGaveta();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Gaveta)) {
			return false;
		}
		return idGaveta.equals(((Gaveta) obj).getIdGaveta());
	}

	@Override
	public int hashCode() {
		// With no id yet this falls back to the identity hash, so a drawer put into a hash-based
		// collection before its id is set hashes differently afterwards.
		return idGaveta == null ? super.hashCode() : idGaveta.hashCode();
	}
}
