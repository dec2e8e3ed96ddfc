/*
 * Declares the contract for LocalizacaoEstoque records. It offers lookups by item, by an
 * item-estoque id paired with a gaveta or prateleira id, or by descricao string, plus occupancy
 * values returned as BigDecimal. It also covers saving, formatting, and remanejarLocalizacao
 * between an origin and a destination. Every method that takes a descricao string declares throws
 * Exception.
 */
package miteno.db.service;

import java.math.BigDecimal;
import java.util.List;

import miteno.db.service.bean.ItemEstoqueCentral;
import miteno.db.service.bean.Localizacao;
import miteno.db.service.bean.LocalizacaoEstoque;

public interface LocalizacaoEstoqueService {
	public List<LocalizacaoEstoque> findByItemProduto(Integer idItemProduto);
	
	public BigDecimal findQuantidadeOcupadaGaveta(Integer idGaveta);
	
	public BigDecimal findQuantidadeOcupadaPrateleira(Integer idPrateleira);
	
	public void setLocalizacaoToItemEstoque(ItemEstoqueCentral estoque, String descricao) throws Exception;
	
	public Integer findIdGavetaByDescricao(String descricao) throws Exception;
	
	public Integer findIdPrateleiraByDescricao(String descricao) throws Exception;
	
	public void saveOrUpdate(LocalizacaoEstoque localizacao);
	
	public LocalizacaoEstoque getLocalizacaoByItemEstoqueCentralAndGaveta(Integer idItemEstoque, Integer idGaveta);
	
	public LocalizacaoEstoque getLocalizacaoByItemEstoqueCentralAndPrateleira(Integer idItemEstoque, Integer idPrateleira);

	/**
	 * Both PorQuantidade queries return raw Lists, so callers must cast their elements.
	 */
	public List findByItemProdutoPorQuantidade(Integer idItemProduto);
	
	public List findByItemEstoqueCentralPorQuantidade(Integer idItemEstoqueCentral);
	
	public Localizacao findLocalizacaoCompletaByDescricao(String descricao) throws Exception;
	
	public Localizacao findLocalizacaoLazyByDescricao(String descricao) throws Exception;
	
	public LocalizacaoEstoque findByDescricaoItemEstoqueCentral(String descricao, Integer idItemEstoqueCentral) throws Exception;
	
	public void remanejarLocalizacao(LocalizacaoEstoque origem, LocalizacaoEstoque destino);
	
	/**
	 * Overloaded on the hibernate-package LocalizacaoEstoque and the service-bean one, so the
	 * argument's static type picks the overload and a bare null will not compile.
	 */
	public String getLocalizacaoFormatada(miteno.db.hibernate.bean.LocalizacaoEstoque localizacaoEstoque);
	
	public String getLocalizacaoFormatada(LocalizacaoEstoque localizacao);
	
	public List<LocalizacaoEstoque> buscarLocalizacaoPorLote(ItemEstoqueCentral itemEstoqueCentral);
}
