/*
 * Implements DescontoService by handing each call to a new DescontoHome. Both saves first ask the
 * home whether an equal desconto already exists and throw the matching exception before anything
 * is saved. findDescontoByFiltro adds product details and a fixed sort order to the home's result.
 * The WithoutCloseSession variant and findDescontoById return the home's result unchanged.
 */
package miteno.db.service;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import miteno.db.hibernate.bean.Desconto;
import miteno.db.hibernate.bean.DescontoProduto;
import miteno.db.hibernate.bean.DescontoVenda;
import miteno.db.hibernate.model.DescontoHome;
import miteno.db.hibernate.model.FiltroDesconto;
import miteno.exceptions.DescontoProdutoExistenteException;
import miteno.exceptions.DescontoVendaExistenteException;

public class DescontoServiceImplementation implements DescontoService {

	/**
	 * Throws when naoExisteDescontoIgual returns false; a true result lets the save go ahead.
	 */
	private void validaDescontoVenda(DescontoVenda descontoVenda) throws DescontoVendaExistenteException, SQLException {
		DescontoHome descontoHome = new DescontoHome();
		if (!descontoHome.naoExisteDescontoIgual(descontoVenda)) {
			throw new DescontoVendaExistenteException();
		}
	}

	/**
	 * Same check as validaDescontoVenda, but a duplicate raises DescontoProdutoExistenteException.
	 */
	private void validaDescontoProduto(DescontoProduto descontoProduto) throws DescontoProdutoExistenteException, SQLException, DescontoVendaExistenteException {
		DescontoHome descontoHome = new DescontoHome();
		if (!descontoHome.naoExisteDescontoIgual(descontoProduto)) {
			throw new DescontoProdutoExistenteException();
		}
	}

	public Long saveOrUpdate(DescontoProduto descontoProduto) throws DescontoProdutoExistenteException, SQLException, DescontoVendaExistenteException {
		DescontoHome descontoHome = new DescontoHome();
		// Validation comes first, so a duplicate throws before saveOrUpdate runs.
		validaDescontoProduto(descontoProduto);
		return descontoHome.saveOrUpdate(descontoProduto);
	}

	public Long saveOrUpdate(DescontoVenda descontoVenda) throws DescontoVendaExistenteException, SQLException {
		DescontoHome descontoHome = new DescontoHome();
		validaDescontoVenda(descontoVenda);
		return descontoHome.saveOrUpdate(descontoVenda);
	}

	@Override
	public List<Desconto> findDescontoByFiltro(FiltroDesconto filtro) {
		DescontoHome home = new DescontoHome();
		List<Desconto> ret = home.findDescontosByFiltro(filtro);
		// For product filters, each result is cast to DescontoProduto and given its produto, which
		// ProdutoService looks up by the codigoProduto taken as an Integer.
		if (filtro.getTipo() == Desconto.TipoDesconto.PRODUTO) {
			ProdutoService service = ServiceManager.getProdutoService();
			for (Desconto desconto : ret) {
				DescontoProduto dp = (DescontoProduto) desconto;
				dp.setProduto(service.buscarPorCodigoRecuperando(new Integer(dp.getCodigoProduto())));
			}
		}
		// Other filter types keep the home's order. The casts in both comparators assume every
		// result matches the filter type.
		if (ret != null && !ret.isEmpty()) {

			if (filtro.getTipo().equals(Desconto.TipoDesconto.PRODUTO)) {

				// Orders by product code as an Integer, then by quantidade, then by aliquota.
				// Example: codes 9 and 10 put 9 first, and two entries for code 9 with equal
				// quantidade fall back to aliquota.
				Collections.sort(ret, new Comparator<Desconto>() {
					@Override
					public int compare(Desconto o1, Desconto o2) {

						DescontoProduto dp1 = (DescontoProduto) o1;
						DescontoProduto dp2 = (DescontoProduto) o2;

						int compareToCodigoProduto = new Integer(dp1.getCodigoProduto()).compareTo(new Integer(dp2.getCodigoProduto()));

						if (compareToCodigoProduto == 0) {

							int compareToQuantidade = dp1.getQuantidade().compareTo(dp2.getQuantidade());

							if (compareToQuantidade == 0) {

								return dp1.getAliquota().compareTo(dp2.getAliquota());

							}
							else {
								return compareToQuantidade;
							}

						}
						else {
							return compareToCodigoProduto;
						}

					}
				});

			}
			if (filtro.getTipo().equals(Desconto.TipoDesconto.VENDA)) {

				// Orders sale discounts by valor, then by aliquota.
				Collections.sort(ret, new Comparator<Desconto>() {
					@Override
					public int compare(Desconto o1, Desconto o2) {

						DescontoVenda dp1 = (DescontoVenda) o1;
						DescontoVenda dp2 = (DescontoVenda) o2;

						int compareToValor = dp1.getValor().compareTo(dp2.getValor());

						if (compareToValor == 0) {

							return dp1.getAliquota().compareTo(dp2.getAliquota());

						}
						else {
							return compareToValor;
						}

					}
				});

			}
		}

		return ret;
	}

	/**
	 * No product loading or sorting happens here, unlike in findDescontoByFiltro.
	 */
	public List<Desconto> findDescontoByFiltroWithoutCloseSession(FiltroDesconto filtro) {
		DescontoHome home = new DescontoHome();
		return home.findDescontosByFiltroWithoutCloseSession(filtro);
	}

	@Override
	public Desconto findDescontoById(Long id) {
		DescontoHome home = new DescontoHome();
		return home.findDescontoById(id);
	}
}
