/*
 * Declares lookups, update, save and delete for IntencaoVenda beans; save alone declares the
 * checked DuplicatedKeyException. findByPeriod filters by a Loja object and two Date bounds.
 */
package miteno.db.service;

import base.model.dao.DuplicatedKeyException;

import java.util.Date;
import java.util.List;

import miteno.db.service.bean.IntencaoVenda;
import miteno.db.service.bean.Loja;

public interface IntencaoVendaService {

	public List<IntencaoVenda> findByPeriod(Loja loja, Date dataInicial, Date dataFinal);
	
	public List<IntencaoVenda> findAll();

	public void update(IntencaoVenda intencaoVenda);

	public void save(IntencaoVenda intencaoVenda) throws DuplicatedKeyException;

	public IntencaoVenda findById(Integer id);

	public void delete(IntencaoVenda intencaoVenda);

}
