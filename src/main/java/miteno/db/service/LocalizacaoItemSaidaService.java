/*
 * Declares lookups that return LocalizacaoItemSaida beans from the hibernate package, keyed by an
 * ItemSaida alone or paired with a service-bean LocalizacaoEstoque.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.hibernate.bean.LocalizacaoItemSaida;
import miteno.db.service.bean.ItemSaida;
import miteno.db.service.bean.LocalizacaoEstoque;

public interface LocalizacaoItemSaidaService {
	/**
	 * Overloaded on the service-bean and hibernate-bean ItemSaida types, so the argument's static
	 * type selects the method.
	 */
	public List<LocalizacaoItemSaida> findLocalizacoesItemSaidaByItemSaida(ItemSaida itemSaida);
	
	public List<LocalizacaoItemSaida> findLocalizacoesItemSaidaByItemSaida(miteno.db.hibernate.bean.ItemSaida itemSaida);

	public LocalizacaoItemSaida findLocalizacaoItemSaidaByLocalizacaoAndItemSaida(LocalizacaoEstoque localizacao, ItemSaida itemSaida);
	
	public LocalizacaoItemSaida findLocalizacaoItemSaidaByLocalizacaoEstoqueAndItemSaida(LocalizacaoEstoque localizacaoEstoque, ItemSaida itemSaida);
}
