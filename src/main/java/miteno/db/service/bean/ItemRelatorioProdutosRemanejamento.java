/*
 * Report row of nine String fields: product id and description, code, item description, location,
 * unit, quantity, central-stock item id and lot total, each with plain accessors. Because every
 * field is text, numbers and ids must be formatted before they are set and parsed back before any
 * arithmetic or numeric sort.
 */
package miteno.db.service.bean;

import java.io.Serializable;

/**
 * Row of the stacker-crane transfer report, all values already formatted as text.
 */
public class ItemRelatorioProdutosRemanejamento implements Serializable {

	private static final long serialVersionUID = 4468139405829925197L;

	/**
	 * Id carried as text like every other column of the row.
	 */
	private String idProduto;
	private String descricaoProduto;
	private String codigo;
	private String descricaoItemProduto;
	private String localizacao;
	private String unidadeMedida;
	/**
	 * Quantity as display text; summing rows requires parsing it first.
	 */
	private String quantidade;
	/**
	 * Central-stock item id, also held as text.
	 */
	private String itemEstoqueCentralId;
	/**
	 * Lot total arrives already formatted; the row does not compute it from quantidade.
	 */
	private String totalizadorLote;

	public String getIdProduto() {
		return this.idProduto;
	}

	public void setIdProduto(String idProduto) {
		this.idProduto = idProduto;
	}

	public String getDescricaoProduto() {
		return this.descricaoProduto;
	}

	public void setDescricaoProduto(String descricaoProduto) {
		this.descricaoProduto = descricaoProduto;
	}

	public String getCodigo() {
		return this.codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescricaoItemProduto() {
		return this.descricaoItemProduto;
	}

	public void setDescricaoItemProduto(String descricaoItemProduto) {
		this.descricaoItemProduto = descricaoItemProduto;
	}

	public String getLocalizacao() {
		return this.localizacao;
	}

	public void setLocalizacao(String localizacao) {
		this.localizacao = localizacao;
	}

	public String getUnidadeMedida() {
		return this.unidadeMedida;
	}

	public void setUnidadeMedida(String unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	public String getQuantidade() {
		return this.quantidade;
	}

	public void setQuantidade(String quantidade) {
		this.quantidade = quantidade;
	}

	public String getItemEstoqueCentralId() {
		return this.itemEstoqueCentralId;
	}

	public void setItemEstoqueCentralId(String itemEstoqueCentralId) {
		this.itemEstoqueCentralId = itemEstoqueCentralId;
	}

	public String getTotalizadorLote() {
		return this.totalizadorLote;
	}

	public void setTotalizadorLote(String totalizadorLote) {
		this.totalizadorLote = totalizadorLote;
	}
}
