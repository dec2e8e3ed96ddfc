/*
 * Turns an acquisition received from SIA into a fiscal note, updated average prices and stock
 * adjustments, all inside one Hibernate transaction opened by recebeAquisicaoSia. handleAquisicao
 * first builds the NotaFiscal with one item per acquisition item, then updates average prices
 * through AquisicaoHome, saves the note, and finally saves the adjustments that point back to the
 * note's id. Each product item is found by its codigoMiteno, and a new ItemProduto is built when
 * none exists. Average prices are read back through the current Hibernate session, so later steps
 * see the prices written by earlier ones.
 */
package miteno.db.service.implementation;

import br.mil.aer.sdab.sia.integration.miteno.Aquisicao;
import br.mil.aer.sdab.sia.integration.miteno.ItemAquisicao;
import br.mil.aer.sdab.sia.objetoaquisicao.MateriaPrima;
import br.mil.aer.sdab.sia.objetoaquisicao.ProdutoDistribuicao;
import br.mil.aer.sdab.sia.objetoaquisicao.Servico;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import miteno.db.hibernate.model.AquisicaoHome;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.AjusteMovimentacaoService;
import miteno.db.service.AquisicaoService;
import miteno.db.service.NotaFiscalService;
import miteno.db.service.ProdutoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.AjusteMovimentacao;
import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.Fornecedor;
import miteno.db.service.bean.ItemAjusteMovimentacao;
import miteno.db.service.bean.ItemNotaFiscal;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.NotaFiscal;
import miteno.db.service.bean.OrigemAjusteMovimentacao;
import miteno.db.service.bean.Produto;
import miteno.exceptions.DuplicatedNotaFiscalNumberException;
import miteno.exceptions.TipoAquisicaoInvalidoException;

public class AquisicaoServiceImplementation implements AquisicaoService {

	private static final Log LOG = LogFactory
			.getLog(AquisicaoServiceImplementation.class);

	/**
	 * Runs in one transaction. A duplicate note number or a guide type other than "NF" is only
	 * logged as a warning, so the caller sees no failure. Any other exception, including the
	 * RuntimeException for an unexpected item type, rolls back and still propagates.
	 */
	public void recebeAquisicaoSia(final Aquisicao aquisicao) {
		try {
			// The writes below go through the ...InSameSession service methods and
			// HibernateUtil.currentSession(), so this commit or rollback covers the note, the
			// prices and the adjustments together.
			HibernateUtil.setToSingleTransaction();
			handleAquisicao(aquisicao);
			HibernateUtil.removeSingleTransactionCommit();
		} catch (DuplicatedNotaFiscalNumberException e) {
			HibernateUtil.removeSingleTransactionRollback();
			LOG.warn("Ja existe uma Nota Fiscal com este numero: " + aquisicao.getInvoiceNumber(), e);
		} catch(TipoAquisicaoInvalidoException e) {
			HibernateUtil.removeSingleTransactionRollback();
			LOG.warn("Tipo da Guia de Aquisicao diferente de Nota Fiscal: " + aquisicao.getTipoGuia(), e);
		} catch (Exception e) {
			HibernateUtil.removeSingleTransactionRollback();
			// Checked exceptions are wrapped so the method needs no throws clause, and runtime
			// exceptions are rethrown unchanged.
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		} finally {
			// The session is closed on every path, including after the rethrow.
			HibernateUtil.closeSession();
		}
	}

	private void handleAquisicao(final Aquisicao aquisicao) throws DuplicatedNotaFiscalNumberException, TipoAquisicaoInvalidoException {
		// The comparison is exact and case-sensitive. A null tipoGuia throws NullPointerException,
		// which the generic catch rolls back and rethrows.
		if (aquisicao.getTipoGuia().equals("NF")) {
			NotaFiscalService serviceNota = ServiceManager.getNotaFiscalService();
			// Building the note also computes each item's valorMP from raw-material average
			// prices, so those values are taken before atualizarPrecosMedios runs.
			NotaFiscal notaFiscal = criarNotaFiscal(aquisicao);
			// Average prices are updated before the note's stock lots exist (the function averages
			// the stock already held) and before the adjustments are built, so adjustment items
			// read the updated prices through getPrecoMedio.
			atualizarPrecosMedios(aquisicao);
			// The note's generated id is copied back and used as documentoOrigemId by both
			// adjustment builders below.
			notaFiscal.setIdNotaFiscal(serviceNota.saveOrUpdateInSameSession(notaFiscal));
			criaAjusteMovimentacao(aquisicao, notaFiscal);
			// The exit adjustment is built only when at least one item has destroyedSamples
			// greater than zero, so no adjustment with an empty item list is saved.
			if (contemItemDestruido(aquisicao.getItensAquisicao())) {
				criarAjusteSaidaParaItemDestruido(aquisicao, notaFiscal);
			}
		} else {
			throw new TipoAquisicaoInvalidoException("Tipo da Guia de Aquisicao diferente de Nota Fiscal");
		}
	}

	/**
	 * Saves a single exit adjustment with one item per destroyed acquisition item. Unlike the
	 * raw-material entries, its month and year come from the receipt date rather than from the
	 * note's closing period.
	 */
	private void criarAjusteSaidaParaItemDestruido(final Aquisicao aquisicao,
			final NotaFiscal notaFiscal) {
		final AjusteMovimentacaoService ajusteMovimentacaoService = ServiceManager.getAjusteMovimentacaoService();
		final Calendar cal = Calendar.getInstance();
		cal.setTime(aquisicao.getDataRecebimento());

		AjusteMovimentacao ajusteMovimentacao = new AjusteMovimentacao();
		ajusteMovimentacao.setAjusteAquisicao(false);
		ajusteMovimentacao.setDataAjuste(aquisicao.getDataRecebimento());
		// Calendar.MONTH is zero-based, hence the +1. A receipt on 15 March gives 2 + 1 = 3.
		ajusteMovimentacao.setMes(cal.get(Calendar.MONTH) + 1);
		ajusteMovimentacao.setAno(cal.get(Calendar.YEAR));
		ajusteMovimentacao.setNumeroDocumento(aquisicao.getNoteOrderNumber());
		ajusteMovimentacao.setObservacao("Ajuste de movimentação devido a itens destruídos da NF " + notaFiscal.getNumeroNotaFiscal());
		ajusteMovimentacao.setTipo(1);
		ajusteMovimentacao.setEstado(3);
		ajusteMovimentacao.setOrigem(OrigemAjusteMovimentacao.SAIDA_ITEM_DESTRUIDO);
		ajusteMovimentacao.setDocumentoOrigemId(notaFiscal.getIdNotaFiscal());
		List<ItemAjusteMovimentacao> itensAjusteMovimentacao = new ArrayList<ItemAjusteMovimentacao>();
		for (final ItemAquisicao item : aquisicao.getItensAquisicao()) {
			if (item.getDestroyedSamples().compareTo(BigDecimal.ZERO) > 0) {
				final ItemAjusteMovimentacao itemDestruido = new ItemAjusteMovimentacao();
				ItemProduto itemProduto = getItemProduto(item);
				itemDestruido.setQuantidade(item.getDestroyedSamples());
				itemDestruido.setItemProduto(itemProduto);
				// This runs after atualizarPrecosMedios, so the destroyed quantity is priced at
				// the updated average.
				itemDestruido.setPrecoMedio(getPrecoMedio(itemProduto));
				// Here the separated quantity equals the destroyed quantity, while raw-material
				// entry items set it to zero.
				itemDestruido.setQuantidadeSeparada(item.getDestroyedSamples());
				itensAjusteMovimentacao.add(itemDestruido);
			}
		}

		ajusteMovimentacao.setItensAjusteMovimentacao(itensAjusteMovimentacao);
		ajusteMovimentacaoService.saveOrUpdateInSameSession(ajusteMovimentacao);
	}

	/**
	 * Saves one separate entry adjustment for each service item that lists raw materials. Product
	 * items, and services with an empty list, produce none. Month and year come from the note, so
	 * they match the current closing period.
	 */
	private void criaAjusteMovimentacao(final Aquisicao aquisicao, final NotaFiscal notaFiscal) {
		for (ItemAquisicao itemAquisicao : aquisicao.getItensAquisicao()) {
			ItemProduto itemProduto = getItemProduto(itemAquisicao);
			if (itemAquisicao.getObjetoAquisicao() instanceof Servico && ((Servico)itemAquisicao.getObjetoAquisicao()).getMateriasPrima().size() > 0) {
				final AjusteMovimentacaoService ajusteMovimentacaoService = ServiceManager.getAjusteMovimentacaoService();
				AjusteMovimentacao ajuste = new AjusteMovimentacao();

				ajuste.setDataAjuste(aquisicao.getDataRecebimento());
				ajuste.setMes(notaFiscal.getMes());
				ajuste.setAno(notaFiscal.getAno());
				ajuste.setNumeroDocumento(aquisicao.getNoteOrderNumber());
				ajuste.setObservacao("Entrada de matéria-prima devido nota fiscal " + notaFiscal.getNumeroNotaFiscal());
				ajuste.setAjusteAquisicao(true);
				ajuste.setTipo(0);
				ajuste.setEstado(0);
				ajuste.setOrigem(OrigemAjusteMovimentacao.ENTRADA_MATERIA_PRIMA_SERVICO);
				ajuste.setDocumentoOrigemId(notaFiscal.getIdNotaFiscal());

				// Each entry quantity is the service quantity times the raw material's per-unit
				// quantity. For example, 10 services each using 2.5 units give 25.
				List<ItemAjusteMovimentacao> listaItem = criarItemAjusteMovimentacaoParaServico(itemProduto, itemAquisicao);
				ajuste.setItensAjusteMovimentacao(listaItem);
				ajusteMovimentacaoService.saveOrUpdateInSameSession(ajuste);
			}
		}
	}

	@SuppressWarnings("unused")
	private BigDecimal getValoresAjustadosMateriaPrima(final List<ItemAjusteMovimentacao> listaItem) {
		BigDecimal total = BigDecimal.ZERO;
		for (final ItemAjusteMovimentacao item : listaItem) {
			total = total.add(item.getQuantidade().multiply(item.getPrecoMedio()));
		}
		return total;
	}

	private List<ItemAjusteMovimentacao> criarItemAjusteMovimentacaoParaServico(final ItemProduto itemProduto,
			final ItemAquisicao itemAquisicao) {
		final List<ItemAjusteMovimentacao> listaAjuste = new ArrayList<ItemAjusteMovimentacao>();
		// This repeats the caller's check, so a non-service item yields an empty list.
		if (itemAquisicao.getObjetoAquisicao() instanceof br.mil.aer.sdab.sia.objetoaquisicao.Servico) {
			br.mil.aer.sdab.sia.objetoaquisicao.Servico objAquisicao = (br.mil.aer.sdab.sia.objetoaquisicao.Servico) itemAquisicao.getObjetoAquisicao();
			for (MateriaPrima materiaPrima : objAquisicao.getMateriasPrima()) {
				ItemAjusteMovimentacao itemAjuste = new ItemAjusteMovimentacao();
				itemAjuste.setQuantidade(itemAquisicao.getQuantity().multiply(materiaPrima.getQuantidade()));
				itemAjuste.setItemProduto(getItemProduto(materiaPrima.getProduto().getProdutoDistribuicao()));
				itemAjuste.setPrecoMedio(getPrecoMedio(itemAjuste.getItemProduto()));
				itemAjuste.setQuantidadeSeparada(BigDecimal.ZERO);
				listaAjuste.add(itemAjuste);
			}
		}
		return listaAjuste;
	}

	/**
	 * Gives the value of raw materials consumed by the whole line as the sum of quantity ×
	 * per-unit amount × average price. For example, quantity 4 with one material of amount 2 at
	 * price 5 gives 4 × 2 × 5 = 40. Non-service items give zero.
	 */
	private BigDecimal calcularValorTotalMPs(final ItemAquisicao itemAquisicao) {
		if (itemAquisicao.getObjetoAquisicao() instanceof Servico) {
			br.mil.aer.sdab.sia.objetoaquisicao.Servico objAquisicao = (br.mil.aer.sdab.sia.objetoaquisicao.Servico) itemAquisicao.getObjetoAquisicao();
			BigDecimal valorTotalMP = BigDecimal.ZERO;
			for (MateriaPrima materiaPrima : objAquisicao.getMateriasPrima()) {
				BigDecimal quantidadeMP = itemAquisicao.getQuantity().multiply(materiaPrima.getQuantidade());
				BigDecimal valorMP = getPrecoMedio(getItemProduto(materiaPrima.getProduto().getProdutoDistribuicao()));
				valorTotalMP = valorTotalMP.add(quantidadeMP.multiply(valorMP));
			}
			return valorTotalMP;
		} else {
			return BigDecimal.ZERO;
		}
	}

	private void atualizarPrecosMedios(final Aquisicao aquisicao) {
		for (final ItemAquisicao itemAquisicao : aquisicao.getItensAquisicao()) {
			atualizaPrecoMedio(itemAquisicao);
		}
	}

	private NotaFiscal criarNotaFiscal(final Aquisicao aquisicao) {
		// The note's month and year come from the current closing date, not from the invoice or
		// receipt dates.
		DataFechamentoAtual dtFechAtual = ServiceManager.getFechamentoCentralService()
				.getDataFechamentoAtualInSameSession();
		Integer ano = dtFechAtual.getAnoFechamentoAtual();
		Integer mes = dtFechAtual.getMesFechamentoAtual();
		NotaFiscal notaFiscal = new NotaFiscal();
		notaFiscal.setNumeroNotaFiscal(aquisicao.getInvoiceNumber());
		notaFiscal.setEstadoRecebimento(5);
		notaFiscal.setDataEmissao(aquisicao.getInvoiceDate());
		notaFiscal.setDataRecebimento(aquisicao.getDataRecebimento());
		notaFiscal.setDataHomologacao(aquisicao.getDataAssinaturaHomologacao());
		notaFiscal.setNumeroEmpenho(aquisicao.getNoteOrderNumber());
		// The supplier is looked up by the CNPJ taken from the acquisition supplier's document
		// number.
		Fornecedor fornecedor = ServiceManager.getFornecedorService().findByCnpj(aquisicao.getSupplier().getDocumentNumber());
		notaFiscal.setFornecedor(fornecedor);
		notaFiscal.setAno(ano);
		notaFiscal.setMes(mes);

		List<ItemNotaFiscal> listItem = new ArrayList<ItemNotaFiscal>();
		for (ItemAquisicao itemAquisicao : aquisicao.getItensAquisicao()) {
			final ItemNotaFiscal itemNotaFiscal = new ItemNotaFiscal();
			ItemProduto itemProduto = getItemProduto(itemAquisicao);
			itemNotaFiscal.setItemProduto(itemProduto);
			itemNotaFiscal.setNotaFiscal(notaFiscal);
			itemNotaFiscal.setPrecoUnitario(itemAquisicao.getUnitPrice());
			// The homologated quantity is the received quantity minus destroyed samples. For
			// example, 10 received with 2 destroyed gives 8.
			itemNotaFiscal.setQuantidadeHomologada(itemAquisicao.getQuantity().subtract(itemAquisicao.getDestroyedSamples()));
			itemNotaFiscal.setQuantidadeRecebida(itemAquisicao.getQuantity());
			BigDecimal valorTotalMPs = calcularValorTotalMPs(itemAquisicao);

			itemNotaFiscal.setValorMP(valorTotalMPs);

			listItem.add(itemNotaFiscal);
		}

		notaFiscal.setItensNotaFiscal(listItem);
		return notaFiscal;
	}

	/**
	 * load is followed by refresh, which re-reads the row's state from the database over any copy
	 * cached in the session. This way prices written earlier in the same transaction are returned.
	 */
	private BigDecimal getPrecoMedio(final ItemProduto itemProduto) {
		miteno.common.db.hibernate.bean.ItemProduto ip = (miteno.common.db.hibernate.bean.ItemProduto) HibernateUtil.currentSession().load(miteno.common.db.hibernate.bean.ItemProduto.class, itemProduto.getIdItemProduto());
		HibernateUtil.currentSession().refresh(ip);
		BigDecimal precoMedio = ip.getPrecoMedio();
		return precoMedio;
	}

	/**
	 * Stops at the first item with a positive destroyed count. An empty list gives false.
	 */
	private boolean contemItemDestruido(final List<ItemAquisicao> itensAquisicao) {
		for (ItemAquisicao item : itensAquisicao) {
			if (item.getDestroyedSamples().compareTo(BigDecimal.ZERO) > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Looks the item up by codigoMiteno. When none is found, a new ItemProduto starts with the
	 * acquisition unit price as its average price.
	 */
	private ItemProduto getItemProduto(final ItemAquisicao itemAquisicao) {
		ItemProduto itemProduto = getItemProdutoDeUmProdutoDistribuicao(itemAquisicao.getProdutoDistribuicao());
		if (itemProduto == null) {
			itemProduto = criaItemProduto(itemAquisicao.getProdutoDistribuicao(), itemAquisicao.getUnitPrice());
		}
		return itemProduto;
	}

	/**
	 * Used for raw materials and for a service's resulting product. An item built here starts with
	 * a zero average price, unlike the acquisition-item overload.
	 */
	private ItemProduto getItemProduto(final ProdutoDistribuicao produtoDistribuicao) {
		ItemProduto itemProduto = getItemProdutoDeUmProdutoDistribuicao(produtoDistribuicao);
		if (itemProduto == null) {
			itemProduto = criaItemProduto(produtoDistribuicao, BigDecimal.ZERO);
		}
		return itemProduto;
	}

	private ItemProduto getItemProdutoDeUmProdutoDistribuicao(
			final ProdutoDistribuicao produtoDistribuicao) {
		return ServiceManager.getItemProdutoService().findItemProdutoSiaByCodigoMiteno(produtoDistribuicao.getCodigoMiteno());
	}

	/**
	 * Only the Produto found for the code is passed to saveInSameSession. The returned ItemProduto
	 * is linked to it through setProduto.
	 */
	private ItemProduto criaItemProduto(final ProdutoDistribuicao produtoDistribuicao,
			final BigDecimal preco) {
		final ItemProduto item = new ItemProduto();
		item.setCodigoSDAB(produtoDistribuicao.getCodigoMiteno());
		item.setPrecoMedio(preco);
		ProdutoService produtoService = ServiceManager.getProdutoService();
		// The product id is derived from codigoMiteno by ProdutoService before the product is
		// fetched.
		Integer idProduto = produtoService.extrairIdFromCodigoMiteno(produtoDistribuicao.getCodigoMiteno());
		Produto produto = produtoService.buscarPorCodigoRecuperando(idProduto);
		item.setProduto(produto);
		produtoService.saveInSameSession(produto);
		return item;
	}

	/**
	 * Products and services are the only object kinds accepted. A product updates its own item,
	 * while a service updates the item of its resulting product.
	 */
	private void atualizaPrecoMedio(final ItemAquisicao itemAquisicao) {
		if(itemAquisicao.getObjetoAquisicao() instanceof br.mil.aer.sdab.sia.objetoaquisicao.Produto) {
			atualizaPrecoMedioProduto(itemAquisicao);
		} else if(itemAquisicao.getObjetoAquisicao() instanceof Servico) {
			atualizaPrecoMedioServico(itemAquisicao);
		} else {
			throw new RuntimeException("Tipo de ItemAquisicao nao esperado");
		}
	}

	/**
	 * The average price of the service's resulting product is credited with the service price plus
	 * its per-unit raw-material cost. For example, unit price 7 plus materials costing 2 × 5 = 10
	 * gives 17 per unit, for the service's quantity.
	 */
	private void atualizaPrecoMedioServico(final ItemAquisicao itemAquisicao) {
		AquisicaoHome home = new AquisicaoHome();
		Servico servico = (Servico) itemAquisicao.getObjetoAquisicao();

		BigDecimal somaTotalMateriaPrima = calculaSomaMateriasPrimas(servico);

		BigDecimal precoUnitario = itemAquisicao.getUnitPrice().add(somaTotalMateriaPrima);
		home.atualizaPrecoMedio(getItemProduto(servico.getProdutoResultante().getProdutoDistribuicao()),
				itemAquisicao.getQuantity(), precoUnitario);
	}

	private void atualizaPrecoMedioProduto(final ItemAquisicao itemAquisicao) {
		AquisicaoHome home = new AquisicaoHome();
		BigDecimal precoUnitario = itemAquisicao.getUnitPrice();
		home.atualizaPrecoMedio(getItemProduto(itemAquisicao.getProdutoDistribuicao()),
				itemAquisicao.getQuantity(), precoUnitario);
	}

	/**
	 * The sum is per single unit of service and is not multiplied by the acquisition quantity,
	 * unlike calcularValorTotalMPs.
	 */
	private BigDecimal calculaSomaMateriasPrimas(final Servico servico) {
		BigDecimal somaTotalMateriaPrima = BigDecimal.ZERO;
		for (MateriaPrima materiaPrima : servico.getMateriasPrima()) {
			final BigDecimal precoMedioMateriaPrima = getPrecoMedio(getItemProduto(materiaPrima.getProduto().getProdutoDistribuicao()));
			somaTotalMateriaPrima = somaTotalMateriaPrima.add(materiaPrima.getQuantidade().multiply(precoMedioMateriaPrima));
		}
		return somaTotalMateriaPrima;
	}
}
