/*
 * Lookups for OrganizacaoMilitar: all records, or one by UG code or by sigla.
 */
package miteno.db.service;

import java.util.List;

import miteno.db.service.bean.OrganizacaoMilitar;

public interface OrganizacaoMilitarService {

    public List<OrganizacaoMilitar> findAll();

    public OrganizacaoMilitar findByCodigoUg(String codigoUG);

    public OrganizacaoMilitar findBySigla(String sigla);

}
