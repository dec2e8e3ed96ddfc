/*
 * Reads suppliers through FornecedorHome and turns each persistence bean into a service-layer
 * Fornecedor with FornecedorFactory. The two list queries follow one pattern: fetch a raw list,
 * presize the result to its size, then cast and convert element by element in iteration order. The
 * two single lookups pass whatever the home returns, by id or by CNPJ, straight to the factory.
 * Each call builds a fresh FornecedorHome and no state is kept between calls.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.model.FornecedorHome;
import miteno.db.service.FornecedorService;
import miteno.db.service.bean.Fornecedor;
import miteno.db.service.factory.FornecedorFactory;

public class FornecedorServiceImplementation implements FornecedorService {

    @Override
    public List<Fornecedor> findAll() {
        FornecedorHome fornecedorHome = new FornecedorHome();
        List lista = fornecedorHome.findAll();
        // Sized to the query result so the copy never has to grow; the returned list keeps the
        // order the home gave.
        List<Fornecedor> result = new ArrayList<Fornecedor>(lista.size());
        Iterator iter = lista.iterator();
        while (iter.hasNext()) {
            // The raw list is cast element by element to the persistence bean, so any other
            // element type throws ClassCastException here.
            miteno.db.hibernate.bean.Fornecedor fornecedorHibernate = (miteno.db.hibernate.bean.Fornecedor) iter.next();
            Fornecedor fornecedorBean = FornecedorFactory.fabricate(fornecedorHibernate);
            result.add(fornecedorBean);
        }
        return result;
    }
    
    @Override
    public List<Fornecedor> findByCriteria(String nome,
            String cidade) {
        FornecedorHome fornecedorHome = new FornecedorHome();
        List lista = fornecedorHome.findByCriteria(nome, cidade);
        List<Fornecedor> result = new ArrayList<Fornecedor>(lista.size());
        Iterator iter = lista.iterator();
        while (iter.hasNext()) {
            miteno.db.hibernate.bean.Fornecedor fornecedorHibernate = (miteno.db.hibernate.bean.Fornecedor) iter.next();
            Fornecedor fornecedorBean = FornecedorFactory.fabricate(fornecedorHibernate);
            result.add(fornecedorBean);
        }
        return result;
    }       

    @Override
    public Fornecedor findById(Integer idFornecedor) {
        FornecedorHome fornecedorHome = new FornecedorHome();
        miteno.db.hibernate.bean.Fornecedor fornecedorHibernate = fornecedorHome.findFornecedorById(idFornecedor);
        Fornecedor fornecedorBean = FornecedorFactory.fabricate(fornecedorHibernate);
        return fornecedorBean;
    }

    @Override
    public Fornecedor findByCnpj(String cnpjFornecedor) {
        FornecedorHome fornecedorHome = new FornecedorHome();
        // The home's result goes to the factory with no null check in this method, so the
        // not-found case is whatever FornecedorFactory does with it.
        miteno.db.hibernate.bean.Fornecedor fornecedorHibernate = fornecedorHome.findFornecedorByCnpj(cnpjFornecedor);
        Fornecedor fornecedorBean = FornecedorFactory.fabricate(fornecedorHibernate);
        return fornecedorBean;
    }
}
