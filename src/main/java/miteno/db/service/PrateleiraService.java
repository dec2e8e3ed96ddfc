package miteno.db.service;

import miteno.db.service.bean.Prateleira;

public interface PrateleiraService {

    public abstract void createOrUpdate(Prateleira prateleira);

    public abstract void delete(Prateleira prateleira);

    /**
     * Busca a prateleira completa pelo código
     *
     * @param id Código numérico
     * @return Objeto correspondente à prateleira escolhida
     */
    public abstract Prateleira findPrateleiraCompletaById(Integer id);

    /**
     * Lazy counterpart of findPrateleiraCompletaById, for callers that need only the shelf itself.
     */
    public abstract Prateleira findPrateleiraLazyById(Integer id);

}
