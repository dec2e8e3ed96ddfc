/*
 * Converts receipts (Recebimento) between service beans and Hibernate beans around calls to
 * RecebimentoHome. Writes turn a service bean and its itens into a Hibernate bean, pass it to the
 * home, and return the id read back from that bean. Reads turn each Hibernate result back into a
 * service bean, either with its itens or through fabricateLazy. Two helpers sort lists in memory,
 * and valorTotalGRM sums saldo times precoMedio. Each method that touches the database builds its
 * own RecebimentoHome, so no state carries over between calls.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.factory.ItemEstoqueCentralFactory;
import miteno.db.hibernate.factory.ItemRecebidoFactory;
import miteno.db.hibernate.factory.RecebimentoFactory;
import miteno.db.hibernate.model.RecebimentoHome;
import miteno.db.service.RecebimentoService;
import miteno.db.service.bean.Fechamento;
import miteno.db.service.bean.ItemEstoqueCentral;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.ItemRecebido;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.Produto;
import miteno.db.service.bean.Recebimento;
import miteno.util.Utilities;

/**
 * Bridges service beans and Hibernate beans. The imported RecebimentoFactory converts service to
 * Hibernate; the fully qualified miteno.db.service.factory.RecebimentoFactory converts back. Each
 * method creates its own RecebimentoHome.
 */
public class RecebimentoServiceImplementation implements RecebimentoService {

	@Override
	public Integer saveOrUpdate(Recebimento recebimento) {
		RecebimentoHome recebimentoHome = new RecebimentoHome();
		miteno.db.hibernate.bean.Recebimento hibernateRecebimento = RecebimentoFactory.fabricate(recebimento,
				recebimento.getItensRecebimento());
		recebimentoHome.saveOrUpdate(hibernateRecebimento);
		// The id is read from the Hibernate bean after saveOrUpdate, so any id the save sets on
		// that bean is the value returned.
		return hibernateRecebimento.getIdRecebimento();
	}

	@Override
	public void saveOrUpdate(ItemRecebido itemRec, List<ItemEstoqueCentral> lista) {
		RecebimentoHome recebimentoHome = new RecebimentoHome();

		List<miteno.db.hibernate.bean.ItemEstoqueCentral> itens = new ArrayList<miteno.db.hibernate.bean.ItemEstoqueCentral>();

		// Each central-stock item is converted in list order. An empty lista still produces an
		// empty list, which is passed to the home together with the item.
		Iterator itItens = lista.iterator();
		while (itItens.hasNext()) {
			ItemEstoqueCentral ie = (ItemEstoqueCentral) itItens.next();
			miteno.db.hibernate.bean.ItemEstoqueCentral hibernateItem = ItemEstoqueCentralFactory.fabricate(ie);
			itens.add(hibernateItem);
		}
		miteno.db.hibernate.bean.ItemRecebido hibernateItemRec = ItemRecebidoFactory.fabricate(itemRec);
		// The converted item and its stock list reach the home in one call, not in separate saves.
		recebimentoHome.saveOrUpdate(hibernateItemRec, itens);
	}

	@Override
	public Integer finalizar(Recebimento recebimento) {
		RecebimentoHome recebimentoHome = new RecebimentoHome();
		// Estado 1 is set on the caller's own bean, because recebimentoCopia on the next line is
		// the same reference, not a clone. The conversion then carries that estado into
		// finalizarRecebimento.
		recebimento.setEstado(1);
		Recebimento recebimentoCopia = recebimento;
		miteno.db.hibernate.bean.Recebimento hibernateRecebimento = RecebimentoFactory.fabricate(recebimentoCopia,
				recebimentoCopia.getItensRecebimento());
		recebimentoHome.finalizarRecebimento(hibernateRecebimento);
		return hibernateRecebimento.getIdRecebimento();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Recebimento> findAll() {
		RecebimentoHome recebimentoHome = new RecebimentoHome();
		// Every stored receipt is converted together with its itens. An empty result from the home
		// gives an empty list, never null.
		List lstFind = recebimentoHome.findAll();
		Iterator itFind = lstFind.iterator();
		List<Recebimento> result = new ArrayList<Recebimento>();
		while (itFind.hasNext()) {
			miteno.db.hibernate.bean.Recebimento recebimento = (miteno.db.hibernate.bean.Recebimento) itFind.next();
			result.add(miteno.db.service.factory.RecebimentoFactory.fabricate(recebimento,
					recebimento.getItensRecebimento()));
		}
		return result;
	}

	@Override
	public Recebimento findById(Integer id) {
		RecebimentoHome recebimentoHome = new RecebimentoHome();
		miteno.db.hibernate.bean.Recebimento busca = recebimentoHome.findById(id);
		// A missing id returns null instead of a converted bean.
		if (busca != null) {
			Recebimento ret = miteno.db.service.factory.RecebimentoFactory.fabricate(busca,
					busca.getItensRecebimento());
			return ret;
		} else
			return null;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Recebimento> findByLojaAndSituacao(Loja loja, Integer situacao, Integer mes, Integer ano) {
		RecebimentoHome recebimentoHome = new RecebimentoHome();
		// A null loja is sent as a null store number. Situacao, mes and ano are forwarded
		// unchanged.
		List lstFind = recebimentoHome.findByLojaAndSituacao(loja == null ? null : loja.getNumeroLoja(), situacao, mes,
				ano);
		Iterator itFind = lstFind.iterator();
		List<Recebimento> result = new ArrayList<Recebimento>();
		while (itFind.hasNext()) {
			miteno.db.hibernate.bean.Recebimento recebimento = (miteno.db.hibernate.bean.Recebimento) itFind.next();
			result.add(miteno.db.service.factory.RecebimentoFactory.fabricate(recebimento,
					recebimento.getItensRecebimento()));
		}
		return result;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Recebimento> findByLojaAndDataInicialAndDataFinalAndSituacao(Loja loja, Date dataInicial,
			Date dataFinal, Integer situacao, Integer mes, Integer ano) throws Exception {

		RecebimentoHome homeRecebimento = new RecebimentoHome();
		List<Recebimento> result = new ArrayList<Recebimento>();

		// Only dataFinal is passed through Utilities.getFullDate. Reassigning the parameter leaves
		// the caller's variable untouched.
		if (dataFinal != null)
			dataFinal = Utilities.getFullDate(dataFinal);

		List recebimentos = homeRecebimento.findByLojaAndSituacaoAndPeriodoEager(loja == null ? null : loja
				.getNumeroLoja(), dataInicial == null ? null : dataInicial, dataFinal == null ? null : dataFinal,
				situacao, mes, ano);

		Iterator itRecebimentos = recebimentos.iterator();
		while (itRecebimentos.hasNext()) {

			miteno.db.hibernate.bean.Recebimento recebimento = (miteno.db.hibernate.bean.Recebimento) itRecebimentos
					.next();
			Recebimento itemRecebimento = miteno.db.service.factory.RecebimentoFactory.fabricate(recebimento,
					recebimento.getItensRecebimento());
			result.add(itemRecebimento);
		}
		return result;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Recebimento> findByLojaAndDataInicialAndDataFinalAndSituacaoLazy(Loja loja, Date dataInicial,
			Date dataFinal, Integer situacao) throws Exception {

		RecebimentoHome homeRecebimento = new RecebimentoHome();
		List<Recebimento> result = new ArrayList<Recebimento>();

		if (dataFinal != null)
			dataFinal = Utilities.getFullDate(dataFinal);

		List recebimentos = homeRecebimento.findByLojaAndSituacaoAndPeriodoLazy(loja == null ? null : loja
				.getNumeroLoja(), dataInicial, dataFinal, situacao);
		Iterator itRecebimentos = recebimentos.iterator();

		while (itRecebimentos.hasNext()) {

			miteno.db.hibernate.bean.Recebimento recebimento = (miteno.db.hibernate.bean.Recebimento) itRecebimentos
					.next();
			// The lazy factory gets only the receipt and not getItensRecebimento(), unlike the
			// eager methods above.
			Recebimento itemRecebimento = miteno.db.service.factory.RecebimentoFactory.fabricateLazy(recebimento);
			result.add(itemRecebimento);
		}
		return result;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Recebimento> findByLojaAndFechamento(Loja loja, Fechamento fechamento) {

		RecebimentoHome homeRecebimento = new RecebimentoHome();
		List<Recebimento> result = new ArrayList<Recebimento>();

		// Without a fechamento, ano and mes stay null and are sent as null. Note that this home
		// method takes ano before mes.
		Integer ano = null;
		Integer mes = null;
		if (fechamento != null) {
			ano = fechamento.getAno();
			mes = fechamento.getMes();
		}

		List recebimentos = homeRecebimento.findByIdLojaAndAnoAndMes(loja == null ? null : loja.getNumeroLoja(), ano,
				mes);
		Iterator itRecebimentos = recebimentos.iterator();

		while (itRecebimentos.hasNext()) {

			miteno.db.hibernate.bean.Recebimento recebimento = (miteno.db.hibernate.bean.Recebimento) itRecebimentos
					.next();
			Recebimento itemRecebimento = miteno.db.service.factory.RecebimentoFactory.fabricate(recebimento,
					recebimento.getItensRecebimento());
			result.add(itemRecebimento);
		}
		return result;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ItemRecebido> orderItensByIdProdutoAndNumeroItemProduto(List lista) {

		// The elements are copied into a new list, so sorting does not reorder the caller's lista.
		List<ItemRecebido> itens = new ArrayList<ItemRecebido>();

		Iterator it = lista.iterator();
		while (it.hasNext()) {
			ItemRecebido item = (ItemRecebido) it.next();

			itens.add(item);
		}
		// Orders by produto codigo, then by itemProduto numero. For example, (codigo 5, numero 2),
		// (5, 1), (3, 9) sorts to (3, 9), (5, 1), (5, 2).
		Comparator comparator = new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				ItemRecebido item1 = (ItemRecebido) o1;
				ItemRecebido item2 = (ItemRecebido) o2;

				ItemProduto itemProduto1 = item1.getItemProduto();
				ItemProduto itemProduto2 = item2.getItemProduto();

				Produto produto1 = itemProduto1.getProduto();
				Produto produto2 = itemProduto2.getProduto();

				Integer idProduto = produto1.getCodigo();
				Integer idProduto2 = produto2.getCodigo();

				int compareIdProduto = idProduto.compareTo(idProduto2);
				if (compareIdProduto == 0) {
					Integer numero = itemProduto1.getNumero();
					Integer numero2 = itemProduto2.getNumero();
					return numero.compareTo(numero2);
				} else
					return compareIdProduto;

			}
		};
		// Collections.sort is stable, so items equal on both keys keep their input order.
		Collections.sort(itens, comparator);
		return itens;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List orderListByIdRecebimento(List<Recebimento> lista) {

		// The sort runs on a copy, so the caller's list keeps its order.
		List<Recebimento> list = new ArrayList<Recebimento>(lista);

		Collections.sort(list, new Comparator<Recebimento>() {
			@Override
			public int compare(Recebimento obj1, Recebimento obj2) {
				Integer idRecebimento = ( obj1 ).getIdRecebimento();
				Integer idRecebimento2 = ( obj2 ).getIdRecebimento();
				// Sorts in ascending idRecebimento order. For example, ids 7, 2, 5 become 2, 5, 7.
				return idRecebimento.compareTo(idRecebimento2);
			}
		});
		return list;
	}

	@Override
	@SuppressWarnings( "unchecked" )
	public List<Recebimento> findByLojaAndSituacaoAndPeriodo(Integer loja, Integer situacao, Date dataInicial, Date dataFinal) {

		List<Recebimento> result = new ArrayList<Recebimento>();
		// fullDate stays null when no dataFinal is given, and null is passed on to the query.
		Date fullDate = null;

		if (dataFinal != null) {
			fullDate = Utilities.getFullDate(dataFinal);
		}

		// Mes and ano are passed as null, so only store, situacao and period are supplied.
		List grms = new RecebimentoHome().findByLojaAndSituacaoAndPeriodoEager(loja, dataInicial, fullDate, situacao,
				null, null);
		for (Iterator it = grms.iterator(); it.hasNext();) {
			miteno.db.hibernate.bean.Recebimento hibernateRecebimento = (miteno.db.hibernate.bean.Recebimento) it
					.next();
			Recebimento grm = miteno.db.service.factory.RecebimentoFactory.fabricate(hibernateRecebimento,
					hibernateRecebimento.getItensRecebimento());
			result.add(grm);
		}
		return result;
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<Recebimento> findByLojaAndSituacaoAndPeriodoLazy(Integer loja, Integer situacao, Date dataInicial,
			Date dataFinal, Integer mes, Integer ano, Integer numeroGRM, Date dataInicialRecebimento,
			Date dataFinalRecebimento) {

		List<Recebimento> result = new ArrayList<Recebimento>();
		Date fullDate = null;

		if (dataFinal != null) {
			fullDate = Utilities.getFullDate(dataFinal);
		}

		// Every extra filter is forwarded as given. Only dataFinal is adjusted through
		// getFullDate.
		List grms = new RecebimentoHome().findByFiltrosLazy(loja, dataInicial, fullDate, situacao, mes, ano, numeroGRM,
				dataInicialRecebimento, dataFinalRecebimento);
		Iterator it = grms.iterator();
		while (it.hasNext()) {
			miteno.db.hibernate.bean.Recebimento hibernateRecebimento = (miteno.db.hibernate.bean.Recebimento) it
					.next();
			Recebimento grm = miteno.db.service.factory.RecebimentoFactory.fabricateLazy(hibernateRecebimento);
			result.add(grm);
		}

		return result;
	}

	@Override
	public Recebimento findByNumeroDocumento(String numero) {
		miteno.db.hibernate.bean.Recebimento recebimento = new RecebimentoHome().findByNumeroDocumento(numero);
		// An unknown document number returns null.
		if (recebimento == null)
			return null;
		return miteno.db.service.factory.RecebimentoFactory.fabricate(recebimento, recebimento.getItensRecebimento());
	}

	@Override
	public BigDecimal valorTotalGRM(Integer loja, String itemProdutoStr) {

		// itemProdutoStr must hold a decimal integer, because Integer.parseInt throws
		// NumberFormatException otherwise.
		Integer itemProduto = Integer.parseInt(itemProdutoStr);
		List itemRecebido = new RecebimentoHome().findTotalGRM(loja, itemProduto);

		Iterator it = itemRecebido.iterator();
		// The sum starts at zero, so an empty result returns 0.
		BigDecimal soma = new BigDecimal("0");
		while (it.hasNext()) {
			miteno.db.hibernate.bean.ItemRecebido itens = (miteno.db.hibernate.bean.ItemRecebido) it.next();
			BigDecimal quantidade = itens.getSaldo();
			BigDecimal precoMedio = itens.getPrecoMedio();
			// Adds saldo times precoMedio for each item. For example, saldo 2 at 3.50 plus saldo 1
			// at 4.00 gives 7.00 + 4.00 = 11.00.
			soma = soma.add(quantidade.multiply(precoMedio));
		}

		return soma;
	}

	@Override
	public void delete(Recebimento recebimento) {
		RecebimentoHome recebimentoHome = new RecebimentoHome();
		// The bean is converted together with its itens before it is handed to the home for
		// deletion.
		miteno.db.hibernate.bean.Recebimento r = RecebimentoFactory.fabricate(recebimento, recebimento
				.getItensRecebimento());
		recebimentoHome.delete(r);
	}
}
