/*
 * Represents one numbered volume within a guia de saída, holding the ItemVolumeSaida entries
 * packed in it and a total weight. The volume keeps the guia's numero and tipo as strings, and
 * getGuiaSaida resolves the full guia from them through ServiceManager and caches it in a field.
 * atualizarPeso recomputes peso by loading each item's product through the item product service,
 * so it must be rerun after the item set changes. mapearItensProdutoComQuantidades counts items
 * per product without any service call. Volumes order by their number in the guia.
 */
package miteno.db.hibernate.bean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import miteno.db.hibernate.bean.enums.TipoGuiaSaida;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.ItemProduto;
import miteno.util.Utilities;
import miteno.util.enums.UnidadeMedidaPeso;

public class VolumeSaida implements Comparable<VolumeSaida> {

	private Integer id;
	private int numeroNaGuia;
	private String numeroGuia;
	private String tipoGuia;
	private BigDecimal peso;
	/**
	 * Starts as an empty set, so the item methods work on a fresh volume; setItens can replace the
	 * instance.
	 */
	private Set<ItemVolumeSaida> itens = new HashSet<ItemVolumeSaida>();
 	private miteno.db.service.bean.GuiaSaida guiaSaida;	

	/*
	 * Construtor
	 */
	protected VolumeSaida() {
		// Leaves tipoGuia null, so getTipoGuiaEnum and getGuiaSaida throw NullPointerException
		// from Enum.valueOf until tipoGuia is set.
		this.numeroNaGuia = 0;
		this.numeroGuia = null;
		this.tipoGuia = null;
    }

	/**
	 * Copies only the guia's numero and tipo name. The guiaSaida argument itself is not stored, so
	 * the first getGuiaSaida call fetches it from the service.
	 */
	public VolumeSaida(int numeroNaGuia, miteno.db.service.bean.GuiaSaida guiaSaida) {
    	this.numeroNaGuia = numeroNaGuia;
    	this.numeroGuia = guiaSaida.getNumero();
    	this.tipoGuia = guiaSaida.getTipoGuiaSaida().name();
    }

    /*
     * Métodos Get/Set
     */
    public Integer getId() {
		return id;
	}
    
	protected void setId(Integer id) {
		this.id = id;
	}

	public int getNumeroNaGuia() {
		return numeroNaGuia;
	}

	protected void setNumeroNaGuia(int numeroNaGuia) {
		this.numeroNaGuia = numeroNaGuia;
	}
 
	public String getNumeroGuia() {
		return numeroGuia;
	}
		
	protected void setNumeroGuia(String numeroGuia) {
		this.numeroGuia = numeroGuia;
	}

	protected String getTipoGuia() {
		return tipoGuia;
	}

	protected void setTipoGuia(String tipoGuia) {
		this.tipoGuia = tipoGuia;
	}

	public TipoGuiaSaida getTipoGuiaEnum() {
		// Turns the stored name back into the enum. The string must match a constant name exactly,
		// or valueOf throws.
		return TipoGuiaSaida.valueOf(this.tipoGuia);
	}

	public void setTipoGuiaEnum(TipoGuiaSaida tipoGuiaEnum) {
		this.tipoGuia = tipoGuiaEnum.name();
	}

	public int getNumeroDeItens() {
		return this.itens.size();
	}
	
	public Set<ItemVolumeSaida> getItens() {
		return itens;
	}

	protected void setItens(Set<ItemVolumeSaida> itens) {
		this.itens = itens;
	}

	public void adicionarItem(ItemVolumeSaida item) {
		this.itens.add(item);
	}

	public BigDecimal getPeso() {
		return peso;
	}

	protected void setPeso(BigDecimal peso) {
		this.peso = peso;
	}
 
	/**
	 * Rebuilds peso from scratch as the sum of each item's pesoIndividual, making one findById
	 * call per item; an empty set gives zero. For example, three items whose products each weigh
	 * 0.5 give 1.5.
	 */
	public void atualizarPeso() {
		BigDecimal soma = BigDecimal.ZERO;
		ItemProduto itemProduto;
		for (ItemVolumeSaida item : itens) {
			// The weight is read from the service-side ItemProduto loaded by id, not from the
			// ItemProduto reached through sgtin and gtin.
			itemProduto = ServiceManager.getItemProdutoService().findById(item.getSgtin().getGtin().getItemProduto().getIdItemProduto());
			soma = soma.add(itemProduto.getPesoIndividual());
		}
		this.peso = soma;
	}

	/**
	 * Retorna o peso do volume formatado ou em branco, caso seja nulo 
	 */
	public String getPesoFormatado() {
		return Utilities.formatarTratandoValorVazio(this.getPeso(), false);
	}

	/**
	 * Retorna o peso do volume formatado ou em branco, caso seja nulo 
	 */
	public String getPesoFormatadoComUnidade() {
		// A null peso falls back to getPesoFormatado; otherwise the weight is formatted with the
		// KG unit.
		return (this.peso == null ? this.getPesoFormatado() : Utilities.formatarPeso(this.peso, UnidadeMedidaPeso.KG));
	}

	/*
     * Métodos Override
     */
	@Override
	public int compareTo(VolumeSaida o) {
		// Orders by numeroNaGuia ascending: volume 2 against volume 5 returns -3, placing 2 first.
		return this.numeroNaGuia - o.numeroNaGuia;
	}

	/**
	 * Retorna um map com os Itens Produto com suas respectivas quantidades de acordo com o conteúdo desse volume*/
	public Map<miteno.common.db.hibernate.bean.ItemProduto, Integer> mapearItensProdutoComQuantidades() {
		// Counts items per product. Items of products A, A and B give {A=2, B=1}, and an empty
		// volume yields an empty map.
		Map<miteno.common.db.hibernate.bean.ItemProduto, Integer> mapa = new HashMap<miteno.common.db.hibernate.bean.ItemProduto, Integer>();
		for (ItemVolumeSaida itemVolume : itens) {
			miteno.common.db.hibernate.bean.ItemProduto itemProduto = itemVolume.getSgtin().getGtin().getItemProduto();
			Integer quantidade = mapa.get(itemProduto);
			if (quantidade == null) {
				quantidade = 1;
			} else {
				quantidade++;
			}
			mapa.put(itemProduto, quantidade);
		}
		return mapa;
	}

	/**
	 * Retorna a guia de saída. Se necessário a obtém no service
	 */
	public miteno.db.service.bean.GuiaSaida getGuiaSaida() {
		// Fetches again when nothing is cached or the cached guia's numero no longer matches
		// numeroGuia, for example after setNumeroGuia.
		if(guiaSaida == null || !guiaSaida.getNumero().equals(numeroGuia)){
			guiaSaida = ServiceManager.getGuiaMovimentacaoService().buscarGuiaSaidaPorNumero(numeroGuia, TipoGuiaSaida.valueOf(tipoGuia));
		}
		
		return guiaSaida;
	}

	/**
	 * Empties the set in place without touching peso, which keeps its old value until
	 * atualizarPeso sets it to zero.
	 */
	public void limparItens(){
		itens.clear();
	}

}
