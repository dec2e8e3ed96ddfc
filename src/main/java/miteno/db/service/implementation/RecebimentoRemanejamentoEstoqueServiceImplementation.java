/*
 * Registers the receipt of a stock remanejamento and the movement adjustment it triggers.
 * salvarRecebimentoRemanejamentoECriarAjustesNecessarios runs in one HibernateUtil single
 * transaction. It numbers and fills the receipt, saves and flushes it, and marks the remanejamento
 * received when no item has a balance left. It then creates an exit or entry adjustment whose
 * items mirror the received quantities. The other public methods build a single unsaved receipt
 * item from input and load a receipt by id.
 */
package miteno.db.service.implementation;

import base.model.dao.DuplicatedKeyException;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.ComissaoRecebimentoRemanejamento;
import miteno.db.hibernate.bean.ItemRecebimentoRemanejamentoEstoque;
import miteno.db.hibernate.bean.RecebimentoRemanejamentoEstoque;
import miteno.db.hibernate.factory.ItemProdutoFactory;
import miteno.db.hibernate.factory.RemanejamentoEstoqueFactory;
import miteno.db.hibernate.model.RecebimentoRemanejamentoEstoqueHome;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.AjusteMovimentacaoService;
import miteno.db.service.FechamentoService;
import miteno.db.service.RecebimentoRemanejamentoEstoqueService;
import miteno.db.service.RemanejamentoEstoqueService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.AjusteMovimentacao;
import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.Distribuidora;
import miteno.db.service.bean.ItemAjusteMovimentacao;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.ItemRemanejamento;
import miteno.db.service.bean.MotivoRemanejamento;
import miteno.db.service.bean.OrigemAjusteMovimentacao;
import miteno.db.service.bean.RemanejamentoEstoque;
import miteno.db.service.bean.Usuario;
import miteno.db.service.factory.UsuarioFactory;
import miteno.util.Utilities;

public class RecebimentoRemanejamentoEstoqueServiceImplementation implements RecebimentoRemanejamentoEstoqueService {

	@Override
	public void salvarRecebimentoRemanejamentoECriarAjustesNecessarios(RecebimentoRemanejamentoEstoque recebimentoRemanejamentoEstoque, RemanejamentoEstoque remanejamentoEstoque, Usuario usuario) throws DuplicatedKeyException {
		
		try {			
			HibernateUtil.setToSingleTransaction();
			
			// These fields are filled before the save; the number and inclusion date are reused
			// later in the adjustment's document number and observation.
			recebimentoRemanejamentoEstoque.setNumeroRecebimento(criaNumeroRecebimento());
			recebimentoRemanejamentoEstoque.setRemanejamentoEstoque(RemanejamentoEstoqueFactory.fabricate(remanejamentoEstoque));
			recebimentoRemanejamentoEstoque.setDataInclusao(new Date());
			recebimentoRemanejamentoEstoque.setUsuarioResponsavel(UsuarioFactory.fabricateAuth(usuario));
			recebimentoRemanejamentoEstoque.setComissaoRecebimentoRemanejamento(criaComissaoRecebimento());
			
			new RecebimentoRemanejamentoEstoqueHome().saveOrUpdate(recebimentoRemanejamentoEstoque);
			
			// Flushing writes the receipt within the transaction before the balance check and the
			// adjustment that refers to it.
			HibernateUtil.currentSession().flush();
			
			// The first item with a non-zero balance ends the scan; compareTo treats 0 and 0.00
			// alike. An empty item set counts as fully received.
			boolean todosOsItenForamRecebidos = true;
			Iterator<ItemRemanejamento> it = remanejamentoEstoque.getItensRemanejamento().iterator();
			while (it.hasNext()) {
				ItemRemanejamento item = it.next();
				if ( item.getSaldo(remanejamentoEstoque).compareTo(BigDecimal.ZERO) != 0 ) {
					todosOsItenForamRecebidos = false;
					break;
				}
			}
			if ( todosOsItenForamRecebidos ) {
				RemanejamentoEstoqueService remanejamentoService = ServiceManager.getRemanejamentoEstoqueService();
				remanejamentoEstoque.receber();
				remanejamentoService.atualizaRemanejamento(remanejamentoEstoque);
			}
			
			// The stored motive must name a MotivoRemanejamento constant; otherwise valueOf throws
			// and the whole receipt is rolled back.
			MotivoRemanejamento motivo = MotivoRemanejamento.valueOf(recebimentoRemanejamentoEstoque.getMotivo());
			if ( motivoDeveGerarAjusteDeSaida(motivo) ) {
				criaAjusteMovimentacao(recebimentoRemanejamentoEstoque, remanejamentoEstoque, AjusteMovimentacao.TIPO_SAIDA, OrigemAjusteMovimentacao.SAIDA_REMANEJAMENTO_LOJA);
			} else {
				criaAjusteMovimentacao(recebimentoRemanejamentoEstoque, remanejamentoEstoque, AjusteMovimentacao.TIPO_ENTRADA, OrigemAjusteMovimentacao.ENTRADA_REMANEJAMENTO_LOJA);
			}
			
			HibernateUtil.removeSingleTransactionCommit();
		} catch (Exception e) {
			HibernateUtil.removeSingleTransactionRollback();
            // Every failure, DuplicatedKeyException included, reaches the caller wrapped in
            // RuntimeException after the rollback.
            throw new java.lang.RuntimeException(e);
		} finally{
			HibernateUtil.closeSession();
		}
	}

	private ComissaoRecebimentoRemanejamento criaComissaoRecebimento() {
		ComissaoRecebimentoRemanejamento comissao = new ComissaoRecebimentoRemanejamento();
		Distribuidora distribuidora = ServiceManager.getDistribuidoraService().findDistribuidora();
		// The new commission copies the distributor's receiving commission and its director agent,
		// giving each receipt its own commission object.
		comissao.copiarComissao(distribuidora.getComissaoRecebimentoRemanejamentoDistribuidora(), distribuidora.getAgenteDiretor());
		return comissao;
	}

	private String criaNumeroRecebimento() {
		RecebimentoRemanejamentoEstoqueHome home = new RecebimentoRemanejamentoEstoqueHome();
		Integer anoAtual = Calendar.getInstance().get(Calendar.YEAR);
		String numeroRecebimento = "";
		
		// Numbers have the form NNN/AB3/year. The sequence continues when the last stored number
		// is from the current year and restarts at 001 otherwise, e.g. last 041 of this year gives
		// 042, last 041 of an earlier year gives 001.
		String ultimoNumeroRecebimento = home.buscaUltimoNumeroRecebimento();
		
		if (ultimoNumeroRecebimento != null) {
			Integer ultimoAnoPreenchido = anoNumeroRecebimento(ultimoNumeroRecebimento);
			if (ultimoAnoPreenchido.compareTo(anoAtual) == 0) {
				int numero = parteNumericaNumeroRecebimento(ultimoNumeroRecebimento)+1;
				// DecimalFormat("000") pads to three digits but does not cap them, so 999 is
				// followed by 1000.
				numeroRecebimento += new DecimalFormat("000").format(numero);
			} else {
				// Numeração reinicia a cada ano
				numeroRecebimento = "001";
			}
		} else {
			numeroRecebimento = "001";
		}
		
		numeroRecebimento += "/AB3/" + anoAtual;
		return numeroRecebimento;
	}

	private boolean motivoDeveGerarAjusteDeSaida(MotivoRemanejamento motivo) {
		// Every motive except BAIXA_ROTATIVIDADE yields an exit adjustment; BAIXA_ROTATIVIDADE
		// yields an entry.
		return motivo != MotivoRemanejamento.BAIXA_ROTATIVIDADE;
	}

	private void criaAjusteMovimentacao(RecebimentoRemanejamentoEstoque recebimento, RemanejamentoEstoque remanejamento, Integer tipoGuia, OrigemAjusteMovimentacao tipoOrigem) throws DuplicatedKeyException {
		AjusteMovimentacao ajuste = new AjusteMovimentacao();

		FechamentoService fechamentoService = ServiceManager.getFechamentoService();
		AjusteMovimentacaoService ajusteService = ServiceManager.getAjusteMovimentacaoService();

		// The adjustment is filed under the store's current closing year and month, not the
		// calendar date of the receipt.
		DataFechamentoAtual dataAtual = fechamentoService.getDataFechamentoAtual(remanejamento.getLoja().getNumeroLoja());

		ajuste.setTipo(tipoGuia);	
		ajuste.setDataAjuste(new Date());
		ajuste.setAjusteAquisicao(false);
		ajuste.setAno(dataAtual.getAnoFechamentoAtual());
		ajuste.setMes(dataAtual.getMesFechamentoAtual());
		ajuste.setOrigem(tipoOrigem);
		ajuste.setDocumentoOrigemId(recebimento.getIdRecebimentoRemanejamentoEstoque());										
		ajuste.setNumeroDocumento(recebimento.getNumeroRecebimento());
		ajuste.setObservacao("Ajuste de movimentação referente ao termo de recebimento Nº " + recebimento.getIdRecebimentoRemanejamentoEstoque() + " de " + new SimpleDateFormat("dd/MM/yyyy").format(recebimento.getDataInclusao()));

		// Entry adjustments start awaiting storage; exit adjustments start as already separated.
		if (tipoGuia.equals(AjusteMovimentacao.TIPO_ENTRADA)) {
			ajuste.setEstado(AjusteMovimentacao.ESTADO_ENTRADA_AGUARDANDO_ESTOCAGEM);
		} else {
			ajuste.setEstado(AjusteMovimentacao.ESTADO_SAIDA_SEPARADA);
		}

		List<ItemAjusteMovimentacao> itens = criaItensAjuste(recebimento.getItensRecebidos(), ajuste);
		ajuste.setItensAjusteMovimentacao(itens);

		ajusteService.saveOrUpdateUsandoHibernateUtil(ajuste);
	}

	/**
	 * Each received item becomes one adjustment item; the product is reloaded by id so the
	 * adjustment takes its current average price. An empty set yields an empty list.
	 */
	private List<ItemAjusteMovimentacao> criaItensAjuste(Set itensRecebidos, AjusteMovimentacao ajusteMovimentacao) {
		List<ItemAjusteMovimentacao> resultado = new ArrayList<ItemAjusteMovimentacao>();

		Iterator<ItemRecebimentoRemanejamentoEstoque> it = itensRecebidos.iterator();
		while (it.hasNext()) {
			ItemRecebimentoRemanejamentoEstoque itemRecebimento = (ItemRecebimentoRemanejamentoEstoque) it.next();

			ItemAjusteMovimentacao itemAjuste = new ItemAjusteMovimentacao();
			itemAjuste.setAjusteMovimentacao(ajusteMovimentacao);

			ItemProduto itemProduto = ServiceManager.getItemProdutoService().findById(itemRecebimento.getItemProduto().getIdItemProduto());

			itemAjuste.setItemProduto(itemProduto);
			itemAjuste.setPrecoMedio(itemAjuste.getItemProduto().getPrecoMedio());
			itemAjuste.setQuantidade(itemRecebimento.getQuantidadeRecebida());
			resultado.add(itemAjuste);
		}
		return resultado;
	}

	@Override
	public ItemRecebimentoRemanejamentoEstoque criaItemRecebimento(ItemRemanejamento itemRemanejamento, String quantidade, RecebimentoRemanejamentoEstoque recebimento) throws ParseException {

		ItemRecebimentoRemanejamentoEstoque item = new ItemRecebimentoRemanejamentoEstoque();
		item.setRecebimentoRemanejamento(recebimento);
		// Input that cannot be parsed surfaces as the declared ParseException; the item is
		// returned unsaved, linked to the given receipt, with its sale price taken from the
		// remanejamento item.
		item.setQuantidadeRecebida(Utilities.parseDecimal(quantidade));
		item.setItemProduto(ItemProdutoFactory.fabricate(itemRemanejamento.getItemProduto()));
		item.setPrecoVenda(itemRemanejamento.getValor());

		return item;
	}

	@Override
	public RecebimentoRemanejamentoEstoque findById(Integer idRemanejamentoEstoque) {
		return (RecebimentoRemanejamentoEstoque)new RecebimentoRemanejamentoEstoqueHome().findById(idRemanejamentoEstoque);
	}

	private Integer anoNumeroRecebimento(String numeroRecebimento) {
		if (numeroRecebimento != null) {
			// Reads the year after the /AB3/ separator; a number without the separator or with a
			// non-numeric part throws.
			return Integer.valueOf(numeroRecebimento.split("/AB3/")[1]);
		}
		return null;
	}

	private int parteNumericaNumeroRecebimento(String numeroRecebimento) {
		if (numeroRecebimento != null) {
			// Reads the sequence before the separator, so "041/AB3/..." gives 41.
			return Integer.valueOf(numeroRecebimento.split("/AB3/")[0]);
		}
		return 0;
	}	

}
