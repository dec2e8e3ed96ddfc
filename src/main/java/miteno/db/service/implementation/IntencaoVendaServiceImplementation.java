/*
 * Service layer for sales intentions built on IntencaoVendaHome, converting between hibernate
 * beans and service beans with the two IntencaoVendaFactory classes. Deletion is logical: delete
 * sets estado to "I" and saves through update. save sets estado to "A" and inserts only when the
 * id is not yet stored.
 */
package miteno.db.service.implementation;

import base.model.dao.DuplicatedKeyException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.model.IntencaoVendaHome;
import miteno.db.service.IntencaoVendaService;
import miteno.db.service.bean.IntencaoVenda;
import miteno.db.service.bean.Loja;
import miteno.db.service.factory.IntencaoVendaFactory;
import miteno.util.Utilities;

public class IntencaoVendaServiceImplementation implements IntencaoVendaService {



	@Override
	public List<IntencaoVenda> findAll() {
		IntencaoVendaHome home = new IntencaoVendaHome();

		// Each hibernate bean from the logical query is converted to a service bean in the same
		// order.
		List lista = home.logicalFindAll();
		Iterator iterator = lista.iterator();
		List<IntencaoVenda> result = new ArrayList();
		
		while (iterator.hasNext()) {
			result.add(IntencaoVendaFactory.fabricate((miteno.db.hibernate.bean.IntencaoVenda) iterator.next()));
		}
		
		return result;
	}



	@Override
	public List<IntencaoVenda> findByPeriod(Loja loja, Date inicialDate,
			Date finalDate) {
		IntencaoVendaHome home = new IntencaoVendaHome();
		
		// The end date is adjusted by Utilities.getFullDate before the query, and a null end date
		// is passed on unchanged; loja must not be null, since its store number is read.
		if (finalDate != null)
			finalDate = Utilities.getFullDate(finalDate);
		
		List lista = home.findByPeriod(loja.getNumeroLoja(), inicialDate, finalDate);
		Iterator iterator = lista.iterator();
		List<IntencaoVenda> result = new ArrayList();
		
		while (iterator.hasNext()) {
			result.add(IntencaoVendaFactory.fabricate((miteno.db.hibernate.bean.IntencaoVenda) iterator.next()));
		}
		return result;
	}



	@Override
	public IntencaoVenda findById(Integer id) {
		IntencaoVendaHome home = new IntencaoVendaHome();
		
		miteno.db.hibernate.bean.IntencaoVenda busca = home.findById(id);
		
		// A missing id gives null rather than an exception.
		return (busca == null) ? null : IntencaoVendaFactory.fabricate(busca);
	}




	@Override
	public void update(IntencaoVenda obj) {
		new IntencaoVendaHome().saveOrUpdate(miteno.db.hibernate.factory.IntencaoVendaFactory.fabricate(obj));
		
	}



	@Override
	public void save(IntencaoVenda obj) throws DuplicatedKeyException {
		IntencaoVendaHome home = new IntencaoVendaHome();
		// estado is set on the caller's object before the duplicate check, so it is changed even
		// when DuplicatedKeyException is thrown.
		obj.setEstado("A");
		miteno.db.hibernate.bean.IntencaoVenda existente = home.findById(obj.getIdIntencaoVenda());
		if (existente == null)
			home.saveOrUpdate(miteno.db.hibernate.factory.IntencaoVendaFactory.fabricate(obj));
		else throw new DuplicatedKeyException();
		
	}



	@Override
	public void delete(IntencaoVenda intencaoVenda) {
		// The record stays in the table with estado "I".
		intencaoVenda.setEstado("I");
		this.update(intencaoVenda);
		
	}

}
