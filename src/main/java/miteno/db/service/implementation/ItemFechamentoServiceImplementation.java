/*
 * Reads closing items through a new ItemFechamentoHome on each call. It either returns the home's
 * price figure for a closing id unchanged, or converts each hibernate ItemFechamento into a
 * service bean.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.bean.ItemFechamento;
import miteno.db.hibernate.factory.FechamentoFactory;
import miteno.db.hibernate.model.ItemFechamentoHome;
import miteno.db.service.ItemFechamentoService;
import miteno.db.service.bean.Fechamento;
import miteno.db.service.factory.ItemFechamentoFactory;

public class ItemFechamentoServiceImplementation implements ItemFechamentoService {

	@Override
	public BigDecimal findPrecoByIdFechamento(Integer idFechamento) {
		ItemFechamentoHome itemFechamentoHome = new ItemFechamentoHome();
		BigDecimal resultado = itemFechamentoHome.findPrecoByIdFechamento(idFechamento); 
		return resultado;
	}

	/**
	 * Converts the Fechamento with FechamentoFactory for the query, then fills a raw list with
	 * service beans in the collection's iteration order.
	 */
	@Override
	public Collection findByFechamento(Fechamento fechamento) {
		ItemFechamentoHome itemFechamentoHome = new ItemFechamentoHome();
		Collection result = itemFechamentoHome.findByFechamento(FechamentoFactory.fabricate(fechamento));
		Iterator itResult = result.iterator();
		List list = new ArrayList();
		while (itResult.hasNext()){
			ItemFechamento i =(ItemFechamento)itResult.next();
			list.add(ItemFechamentoFactory.fabricate(i));
		}
		return list;
	}
}
