/*
 * Declares saving of the two Desconto kinds, each returning a Long, plus lookups by filter or by
 * id; DescontoServiceImplementation implements it.
 */
package miteno.db.service;

import java.sql.SQLException;
import java.util.List;

import miteno.db.hibernate.bean.Desconto;
import miteno.db.hibernate.bean.DescontoProduto;
import miteno.db.hibernate.bean.DescontoVenda;
import miteno.db.hibernate.model.FiltroDesconto;
import miteno.exceptions.DescontoProdutoExistenteException;
import miteno.exceptions.DescontoVendaExistenteException;

public interface DescontoService {

	Long saveOrUpdate(DescontoProduto descontoProduto) throws DescontoProdutoExistenteException, SQLException, DescontoVendaExistenteException;

	Long saveOrUpdate(DescontoVenda descontoVenda) throws DescontoVendaExistenteException, SQLException;

	List<Desconto> findDescontoByFiltro(FiltroDesconto filtro);

	/**
	 * In DescontoServiceImplementation this skips the product loading and sorting that
	 * findDescontoByFiltro does.
	 */
	List<Desconto> findDescontoByFiltroWithoutCloseSession(FiltroDesconto filtro);

	Desconto findDescontoById(Long id);

}
