/*
 * Serves Posto service beans read through PostoHome, each persistence bean converted by
 * PostoFactory. findAll is the base of the two filtered lists: it loads every row, converts and
 * sorts them, and buscaPostosDeAlunos and buscaPostosDeMilitares split that sorted list by
 * ehDeAluno, so each posto falls into exactly one of the two and keeps the sorted order. Every
 * call builds a new PostoHome and queries again, and nothing is kept between calls.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.model.PostoHome;
import miteno.db.service.PostoService;
import miteno.db.service.bean.Posto;
import miteno.db.service.factory.PostoFactory;

public class PostoServiceImplementation implements PostoService {

    @Override
    public List<Posto> findAll() {
        List<Posto> result = new ArrayList<Posto>();
        PostoHome postoHome = new PostoHome();
        // The raw Iterator yields plain objects, so each one is cast below to the persistence
        // Posto type before conversion.
        Iterator itPostos = postoHome.findAll().iterator();
        while (itPostos.hasNext()) {
            Posto posto = PostoFactory.fabricate((miteno.common.db.hibernate.bean.Posto)itPostos.next());
            result.add(posto);
        }
        // Sorts by the service bean's natural ordering, which Collections.sort requires Posto to
        // define.
        Collections.sort(result);
        return result;
    }

    @Override
    public Posto findByIdPosto(String idPosto) {
        // Null or empty ids return null without a query; any other text must parse as an integer,
        // or parseInt throws NumberFormatException.
        if (idPosto == null || "".equals(idPosto)) {
            return null;
        }
        PostoHome postoHome = new PostoHome();
        return PostoFactory.fabricate(postoHome.findByIdPosto(Integer.parseInt(idPosto)));
    }

    @Override
    public Posto findByCodigoSigpes(String codigoPosto) {
        if (codigoPosto == null || "".equals(codigoPosto)) {
            return null;
        }
        PostoHome postoHome = new PostoHome();
        return PostoFactory.fabricate(postoHome.findByCodigoSigpesPosto(codigoPosto));
    }

    @Override
    public Posto findByCodigoSigpesWithoutCloseSession(String codigoPosto) {
        if (codigoPosto == null || "".equals(codigoPosto)) {
            return null;
        }
        PostoHome postoHome = new PostoHome();
        return PostoFactory.fabricate(postoHome.findByCodigoSigpesPostoWithoutCloseSession(codigoPosto));
    }

    @Override
    public List<Posto> buscaPostosDeAlunos() {
        Collection<Posto> todos = findAll();
        
        List<Posto> resultados = new ArrayList<Posto>();
        for (Posto posto : todos) {
            if (posto.ehDeAluno()) {
                resultados.add(posto);
            }
        }
        return resultados;
    }
    
    @Override
    public List<Posto> buscaPostosDeMilitares() {
        Collection<Posto> todos = findAll();
        
        List<Posto> resultados = new ArrayList<Posto>();
        for (Posto posto : todos) {
            if (!posto.ehDeAluno()) {
                resultados.add(posto);
            }
        }
        return resultados;
    }
}
