/*
 * Thin service over one RegraParcelamentoHome, created with the instance and shared by all its
 * methods. Hibernate RegraParcelamento beans are read and written directly, with no conversion
 * step.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.bean.RegraParcelamento;
import miteno.db.hibernate.model.RegraParcelamentoHome;
import miteno.db.service.RegraParcelamentoService;

public class RegraParcelamentoServiceImplementation implements RegraParcelamentoService {
	private RegraParcelamentoHome regraHome = new RegraParcelamentoHome();
	
	@Override
	public List<RegraParcelamento> findByValorAndQtdParcelas( Integer qtd, BigDecimal valor ) {
		// The home's results are copied into a new list in the same order.
		List<RegraParcelamento> listaRegra = new ArrayList<RegraParcelamento>();
		RegraParcelamento regra;
		Iterator<RegraParcelamento> it = this.regraHome.findValorAndQtdParcelas(qtd,valor).iterator();
		while(it.hasNext())	{
			regra = it.next();
			listaRegra.add(regra);
		}
	 return listaRegra;
	}

	@Override
	public void saveOrUpdate(RegraParcelamento regra) {
		this.regraHome.saveOrUpdate(regra);
	}

	@Override
	public void delete( RegraParcelamento regra) {
		this.regraHome.delete(regra);
	}
	
	@Override
	public RegraParcelamento findByID( Integer id ) {
		// Starts from a new empty bean, so an id with no match returns that bean instead of null.
		// If there are several matches, the last one is returned.
		RegraParcelamento regra = new RegraParcelamento();
		Iterator<RegraParcelamento> it = this.regraHome.findByID(id).iterator();
		while(it.hasNext()) {
			regra = it.next();
		}
		return regra;
	}
	
	@Override
	public List<RegraParcelamento> findByQuantidadeParcelas( Integer quantidadeParcelas ) {
		return this.regraHome.findByQuantidadeParcelas(quantidadeParcelas);
	}
	
	@Override
	public List<RegraParcelamento> findAll() {
		return this.regraHome.findAll();
	}
	
}
