/*
 * A shelf inside an Estante that serves as a Localizacao for stock. Its capacity comes from
 * volumeComporta, and its occupied quantity comes from the localization stock service, queried by
 * id. Its description combines the Estante's description with the shelf's own. Equality and
 * hashing both follow idPrateleira.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import miteno.db.service.ServiceManager;

public class Prateleira implements Serializable, Localizacao {

	private static final long serialVersionUID = -8095996948914629767L;

	private Integer idPrateleira;

	private String descricaoPrateleira;

	private BigDecimal volumeComporta;

	private Estante estante;

    private List<LocalizacaoEstoque> localizacaoEstoques;

	public String getDescricaoPrateleira() {
		return descricaoPrateleira;
	}

	public void setDescricaoPrateleira(String descricaoPrateleira) {
		this.descricaoPrateleira = descricaoPrateleira;
	}

	@Override
	public Estante getEstante() {
		return estante;
	}

	public void setEstante(Estante estante) {
		this.estante = estante;
	}

	public Integer getIdPrateleira() {
		return idPrateleira;
	}

	public void setIdPrateleira(Integer idPrateleira) {
		this.idPrateleira = idPrateleira;
	}

	@Override
	public List<LocalizacaoEstoque> getLocalizacaoEstoques() {
		return localizacaoEstoques;
	}

	/**
	 * Sets the list that getLocalizacaoEstoques returns.
	 */
	public void setItensEstoqueCentral(List<LocalizacaoEstoque> localizacaoEstoques) {
		this.localizacaoEstoques = localizacaoEstoques;
	}

	public BigDecimal getVolumeComporta() {
		return volumeComporta;
	}

	public void setVolumeComporta(BigDecimal volumeComporta) {
		this.volumeComporta = volumeComporta;
	}

	@Override
	public String getDescricaoLocalizacao() {
		// Concatenates the Estante description and this shelf's description with no separator, and
		// needs estante to be set.
		return estante.getDescricaoEstante() + descricaoPrateleira;
	}

	@Override
	public BigDecimal getQuantidadeMaxima() {
		return this.volumeComporta;
	}

	@Override
	public byte getTipoLocalizacao() {
		// Fixed location type code, returned for every shelf.
		return 2;
	}

	@Override
	public BigDecimal getQuantidadeOcupada() {
		// Queries ServiceManager with this shelf's id on every call; nothing is cached, so each
		// read reaches the service.
		return ServiceManager.getLocalizacaoEstoqueService().findQuantidadeOcupadaPrateleira(getIdPrateleira());
	}

	@Override
	public Integer getIdLocalizacao() {
		return this.getIdPrateleira();
	}

    @Override
    public boolean equals(Object obj) {
        // Anything that is not a Prateleira, null included, is unequal. Otherwise the ids are
        // compared, which requires this shelf's idPrateleira to be set.
        if (!(obj instanceof Prateleira)) {
            return false;
        }

        return this.idPrateleira.equals(((Prateleira)obj).idPrateleira);
    }

    @Override
    public int hashCode() {
        // Shelves with the same idPrateleira share a hash code; without an id, identity is used.
        return idPrateleira == null ? super.hashCode() : idPrateleira.hashCode();
    }
}
