/*
 * Serializable product record: code, description, unit, packaging, flags for redistribution and
 * stacker storage, its ItemProduto list and an optional cached price. getCodigoFormatado pads the
 * code for display. getPrecoAtual returns the cached price, or asks the price service through
 * ServiceManager for the given store's price when none was set. Because equals and hashCode look
 * at the code alone, two instances with the same code stand for one product in sets and maps,
 * whatever their other fields hold.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.List;

import miteno.db.service.ServiceManager;
import miteno.exceptions.ProdutoSemPrecoException;

/**
 * Equality and hash use only codigo.
 */
public class Produto implements Serializable {

	private static final long serialVersionUID = -3360846432541806231L;

	private Integer codigo;
	private String descricao;
	private UnidadeMedida unidade;
	private String embalagem;
	private int itensEmbalagem;
	/**
	 * Boxed Integer rather than boolean; its values are not interpreted anywhere in this class.
	 */
	private Integer ativo;
	private boolean jaIniciouRemanejamento;
	private boolean produtoDoTranselevador;
	private List<ItemProduto> itensProduto;
	/**
	 * Null means no cached price, and getPrecoAtual then queries the service.
	 */
	private BigDecimal precoAtual;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	/**
	 * The code padded to four digits, as the SIA catalogue knows it: 42 gives "0042".
	 */
	public String getCodigoFormatado() {
		// The pattern 0000 pads to at least four digits and has no grouping, so 12345 keeps all
		// five digits; a null code comes out as "null".
		return MessageFormat.format("{0,number,0000}", codigo);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public UnidadeMedida getUnidade() {
		return unidade;
	}

	public void setUnidade(UnidadeMedida unidade) {
		this.unidade = unidade;
	}

	public String getEmbalagem() {
		return embalagem;
	}

	public void setEmbalagem(String embalagem) {
		this.embalagem = embalagem;
	}

	public int getItensEmbalagem() {
		return itensEmbalagem;
	}

	public void setItensEmbalagem(int itensEmbalagem) {
		this.itensEmbalagem = itensEmbalagem;
	}

	public Integer getAtivo() {
		return ativo;
	}

	public void setAtivo(Integer ativo) {
		this.ativo = ativo;
	}

	public boolean getJaIniciouRemanejamento() {
		return jaIniciouRemanejamento;
	}

	public void setJaIniciouRemanejamento(boolean jaIniciouRemanejamento) {
		this.jaIniciouRemanejamento = jaIniciouRemanejamento;
	}

	public void setProdutoDoTranselevador(boolean produtoDoTranselevador) {
		this.produtoDoTranselevador = produtoDoTranselevador;
	}

	public boolean estaEstocadoNoTranselevador() {
		return produtoDoTranselevador;
	}

	public List<ItemProduto> getItensProduto() {
		return itensProduto;
	}

	public void setItensProduto(List<ItemProduto> itensProduto) {
		this.itensProduto = itensProduto;
	}

	public void setPrecoAtual(BigDecimal precoAtual) {
		this.precoAtual = precoAtual;
	}

	/**
	 * The price given to setPrecoAtual when there is one; otherwise the price in force in the
	 * store's open closing period.
	 */
	public BigDecimal getPrecoAtual(Loja loja) throws ProdutoSemPrecoException {
		if (precoAtual != null) {
			return precoAtual;
		}
		// The looked-up price is not stored in precoAtual, so each call without a cached price
		// goes to the service again; the declared ProdutoSemPrecoException can only come from this
		// call.
		return ServiceManager.getPrecoService().findByProdutoAndLoja(this, loja).getPreco();
	}

	@Override
	public int hashCode() {
		// A null code hashes to 0, which matches equals, where two null codes are equal.
		return (codigo == null) ? 0 : codigo.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// instanceof rejects null and admits subclasses of Produto.
		if (!(obj instanceof Produto)) {
			return false;
		}
		Produto other = (Produto) obj;
		return (codigo == null) ? other.codigo == null : codigo.equals(other.codigo);
	}

}
