/*
 * Looks up the location records tied to an outgoing item through LocalizacaoItemSaidaHome. Each
 * method creates a new home and returns the persistent LocalizacaoItemSaida beans as the home
 * gives them, with no conversion.
 */
package miteno.db.service.implementation;

import java.util.List;

import miteno.db.hibernate.bean.ItemSaida;
import miteno.db.hibernate.bean.LocalizacaoItemSaida;
import miteno.db.hibernate.model.LocalizacaoItemSaidaHome;
import miteno.db.service.LocalizacaoItemSaidaService;
import miteno.db.service.bean.LocalizacaoEstoque;
import miteno.db.service.factory.ItemSaidaFactory;

public class LocalizacaoItemSaidaServiceImplementation implements
		LocalizacaoItemSaidaService {

	/**
	 * Accepts the persistent ItemSaida, converts it to the service bean and delegates to the
	 * overload below, so both entry points run the same query.
	 */
	public List< LocalizacaoItemSaida > findLocalizacoesItemSaidaByItemSaida(ItemSaida itemSaidaHibernate) {
		miteno.db.service.bean.ItemSaida itemSaida;
		
		itemSaida = ItemSaidaFactory.fabricate( itemSaidaHibernate );
		
		return findLocalizacoesItemSaidaByItemSaida( itemSaida );				
	}

	public List< LocalizacaoItemSaida > findLocalizacoesItemSaidaByItemSaida( miteno.db.service.bean.ItemSaida itemSaida) {
		LocalizacaoItemSaidaHome localizacaoItemSaidaHome;
		
		localizacaoItemSaidaHome = new LocalizacaoItemSaidaHome();
		
		return localizacaoItemSaidaHome.findLocalizacoesItemSaidaByItemSaida( itemSaida );
	}

	public LocalizacaoItemSaida findLocalizacaoItemSaidaByLocalizacaoAndItemSaida(
			LocalizacaoEstoque localizacao, miteno.db.service.bean.ItemSaida itemSaida) {
		LocalizacaoItemSaidaHome home;
		LocalizacaoItemSaida localIS;
		
		home = new LocalizacaoItemSaidaHome();		
		localIS = home.findLocalizacaoItemSaidaByLocalizacaoAndItemSaida(localizacao, itemSaida);
		
		return localIS;
	}

	/**
	 * Calls the same home query as findLocalizacaoItemSaidaByLocalizacaoAndItemSaida with the same
	 * argument types, so both methods return the same result.
	 */
	public LocalizacaoItemSaida findLocalizacaoItemSaidaByLocalizacaoEstoqueAndItemSaida(
			LocalizacaoEstoque locEstoque, miteno.db.service.bean.ItemSaida itemSaida) {
		LocalizacaoItemSaidaHome home;
		home = new LocalizacaoItemSaidaHome();
		
		return home.findLocalizacaoItemSaidaByLocalizacaoAndItemSaida(locEstoque, itemSaida);
	}

}
