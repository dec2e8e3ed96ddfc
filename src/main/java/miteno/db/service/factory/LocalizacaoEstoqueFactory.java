/*
 * Converts persistence stock locations into service beans, singly or as a list. For a single
 * location, the drawer, shelf and central stock item go through their factories, while quantity
 * and reserved quantity are copied; a null location gives null.
 */
package miteno.db.service.factory;

import java.util.ArrayList;
import java.util.List;

import miteno.db.service.bean.LocalizacaoEstoque;

public class LocalizacaoEstoqueFactory
{
	public static LocalizacaoEstoque fabricate (miteno.db.hibernate.bean.LocalizacaoEstoque bean)
	{
		if (bean == null)
			return null;

		LocalizacaoEstoque result = new LocalizacaoEstoque();
		result.setGaveta(GavetaFactory.fabricate(bean.getGaveta()));
		result.setIdLocalizacaoEstoque(bean.getIdLocalizacaoEstoque());
		result.setItemEstoqueCentral(ItemEstoqueCentralFactory.fabricate(bean.getItemEstoqueCentral()));
		result.setPrateleira(PrateleiraFactory.fabricate(bean.getPrateleira()));
		result.setQuantidade(bean.getQuantidade());
		result.setQtdeReservada(bean.getQtdeReservada());
		
		return result;
	}

	/**
	 * Returns a new ArrayList in the input's order, with one entry per element, so a null element
	 * yields a null entry. A null list throws NullPointerException when the loop starts.
	 */
	public static List<LocalizacaoEstoque> fabricate(List<miteno.db.hibernate.bean.LocalizacaoEstoque> localizacoes)
	{
		List<LocalizacaoEstoque> ret = new ArrayList<LocalizacaoEstoque> ();
		for(miteno.db.hibernate.bean.LocalizacaoEstoque localizacao : localizacoes)
		{
			ret.add (LocalizacaoEstoqueFactory.fabricate(localizacao));
		}
		return ret;
	}
	
}
