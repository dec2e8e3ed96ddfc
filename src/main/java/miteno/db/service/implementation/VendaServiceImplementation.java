/*
 * Implements the sales service by handing queries and saves to a new VendaHome on each call, after
 * turning service-layer Loja and Fechamento beans into persistence objects through their
 * factories. It also rebuilds a sale's item list after product exchanges and builds the right
 * Venda subclass from a payment-mode string. For payroll-deduction sales it runs AerConsig
 * scheduling: it finds the SARAM, checks the margin, reserves it, and then always records the
 * attempt's outcome on the sale. For empenho sales it records the SIAFI message and the credit
 * transfer, saving each record with the sale in one Hibernate transaction. The class has no
 * fields, so calls share no state here.
 */
package miteno.db.service.implementation;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import miteno.aerconsig.AerConsigClient;
import miteno.aerconsig.AerConsigClientFactory;
import miteno.db.hibernate.factory.FechamentoFactory;
import miteno.db.hibernate.factory.ItemProdutoFactory;
import miteno.db.hibernate.factory.LojaFactory;
import miteno.db.hibernate.model.FiltroVendas;
import miteno.db.hibernate.model.VendaHome;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.ServiceManager;
import miteno.db.service.VendaService;
import miteno.db.service.bean.EfetivoSigpes;
import miteno.db.service.bean.Fechamento;
import miteno.db.service.bean.FormaPagamento;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.ModoPagamento;
import miteno.db.service.bean.StatusVenda;
import miteno.db.service.bean.TipoVenda;
import miteno.db.service.bean.TrocaProduto;
import miteno.db.service.bean.Usuario;
import miteno.db.service.factory.UsuarioFactory;
import miteno.exceptions.AerConsigException;
import miteno.exceptions.EfetivoNaoEncontradoException;
import miteno.exceptions.VendaForaMargemException;
import miteno.util.Utilities;
import miteno.venda.db.hibernate.bean.venda.AgendamentoAerConsig;
import miteno.venda.db.hibernate.bean.venda.Comprador;
import miteno.venda.db.hibernate.bean.venda.CompradorPessoa;
import miteno.venda.db.hibernate.bean.venda.ItemVendido;
import miteno.venda.db.hibernate.bean.venda.MensagemSIAFIAssociada;
import miteno.venda.db.hibernate.bean.venda.ResultadoTentativaAgendamento;
import miteno.venda.db.hibernate.bean.venda.TransferenciaCreditoVendaEmpenho;
import miteno.venda.db.hibernate.bean.venda.Venda;
import miteno.venda.db.hibernate.bean.venda.VendaAVista;
import miteno.venda.db.hibernate.bean.venda.VendaDescontoFolha;
import miteno.venda.db.hibernate.bean.venda.VendaEmpenho;

public class VendaServiceImplementation implements VendaService {

	@Override
	public List<Venda> findByDataInicioAndDataFimAndLoja(Date dataInicio,
			Date dataFim, Loja loja) {
		// The end date goes through Utilities.getFullDate before the query; a null end date is
		// passed on unchanged.
		if(dataFim != null)
			dataFim = Utilities.getFullDate(dataFim);
		
		return new VendaHome().findByDataInicioAndDataFimAndLoja(dataInicio, dataFim, LojaFactory.fabricate(loja));
	}

	@Override
	public List<Venda> findValorPagoByMesAnoNumeroLoja(int mes, int ano,
			int numeroLoja) {
		return new VendaHome().findValorPagoByMesAnoNumeroLoja(mes, ano, numeroLoja);
	}

	@Override
	public Venda findVendaById(Integer id) {
		return new VendaHome().findById(id);
	}

	@Override
	public void save(Venda venda) {
		VendaHome vendaHome = new VendaHome();
		vendaHome.save(venda);
	}

	@Override
	public List<Venda> findByMesAndAno(Integer mes, Integer ano) {
		return new VendaHome().findByMesAndAno(mes, ano);
	}

	@Override
	public List<Venda> findByLojaAndFechamento(Loja loja,
			Fechamento fechamento) {
		// A null fechamento returns null, not an empty list, so callers must check for null before
		// iterating.
		if(fechamento == null) {
			return null;
		}

		return new VendaHome().findByLojaAndFechamento(LojaFactory.fabricate(loja),
				FechamentoFactory.fabricate(fechamento));
	}

	@Override
	public List<Venda> findByLojaAndMesAndAno(Loja loja, Integer mes,
			Integer ano) {
		return new VendaHome().findByLojaAndMesAndAno(LojaFactory.fabricate(loja), mes, ano);
	}

	@Override
	public List<Venda> fingByLojaNotaDataVendaSaramNome(Loja loja,
			int numeroNota, Date dataVenda, String saram, String nomeEfetivo) {
		
		// The query gets both the raw dataVenda and its getFullDate form as two bounds built from
		// one date; a null date leaves both null.
		Date fullDate = null;
		if(dataVenda != null) {
			fullDate = Utilities.getFullDate(dataVenda);
		}
		return new VendaHome().fingByLojaNotaDataVendaSaramNome(LojaFactory.fabricate(loja),  numeroNota,
				dataVenda, fullDate, saram,  nomeEfetivo);
	}

	@Override
	public void delete(Venda venda) {
		VendaHome vendaHome = new VendaHome();
		vendaHome.delete(venda);
	}


	@Override
	public List<ItemVendido> getItensVendidosAndTrocadosByVenda(Venda venda) {

		// The references are copied into a new list so lines can be added, removed and sorted
		// without changing the sale's collection; quantity changes below still act on the same
		// ItemVendido objects.
		List<ItemVendido> itensVenda = new ArrayList<ItemVendido>();
		
		Iterator it = venda.getItensVenda().iterator();
		while(it.hasNext()){
			
			ItemVendido itemVendido = (ItemVendido) it.next();
			itensVenda.add(itemVendido);
			
		}
		
		// Apply each exchange: subtract the returned item and add the delivered one
		List<TrocaProduto> trocasByVenda = ServiceManager.getTrocaProdutoService().findByVenda(venda);
		ItemVendido itemToRemove = null;
		for (TrocaProduto troca : trocasByVenda) {

			// preco starts at zero and takes the returned item's unit price. It is overwritten by
			// the delivered item's price if that item is already listed. A new line therefore gets
			// the returned item's price, or zero if the returned item was not found.
			BigDecimal preco = BigDecimal.ZERO;
			for (ItemVendido itemVendido : itensVenda) {

				// Lines match on idItemProduto. For example, if 5 of item 10 were sold, an
				// exchange of 2 leaves 3. An exchange of 5 leaves 0, so the line is marked for
				// removal instead of being kept with a zero or negative quantity.
				if(troca.getItemDevolvido().getIdItemProduto().intValue() == itemVendido.getItemProduto().getIdItemProduto().intValue()) {
					BigDecimal quantidadeNewItem = itemVendido.getQuantidade().subtract(troca.getQuantidade());
					if(quantidadeNewItem.compareTo(BigDecimal.ZERO) > 0) {
						itensVenda.get(itensVenda.indexOf(itemVendido)).setQuantidade(quantidadeNewItem);
					}else{
						itemToRemove = itemVendido;
					}
					preco = itemVendido.getPrecoUnitario();
					break;
				}
			}
			// The removal happens after the for-each loop ends, because removing inside it would
			// throw ConcurrentModificationException.
			if(itemToRemove != null) {
				itensVenda.remove(itemToRemove);
			}
			boolean temItem = false;
			for (ItemVendido itemVendido : itensVenda) {

				if(troca.getItemEntregue().getIdItemProduto().intValue() == itemVendido.getItemProduto().getIdItemProduto().intValue()) {
					// If the delivered item is already in the list, the exchanged quantity is
					// added to it; for example, 3 of item 11 plus 2 exchanged gives 5.
					BigDecimal quantidadeNewItem = itemVendido.getQuantidade().add(troca.getQuantidade());
					itensVenda.get(itensVenda.indexOf(itemVendido)).setQuantidade(quantidadeNewItem);
					temItem = true;
					preco = itemVendido.getPrecoUnitario();
					break;
				}
			}
			// If the delivered item is not listed, a new line is added with the exchanged
			// quantity, the ItemProduto built by the factory, and the price kept in preco.
			if(!temItem) {
				ItemVendido itemVendido = new ItemVendido();
				itemVendido.setQuantidade(troca.getQuantidade());
				itemVendido.setItemProduto(ItemProdutoFactory.fabricate(troca.getItemEntregue()));
				itemVendido.setPrecoUnitario(preco);
				
				itensVenda.add(itemVendido);
			}
		}
		
		// The list is sorted by product id and then by item numero; both use Integer.compareTo, so
		// a null id or numero throws NullPointerException.
		Comparator<ItemVendido> comp = new Comparator<ItemVendido>() {
			
			@Override
			public int compare(ItemVendido o1, ItemVendido o2) {
				Integer idProduto = o1.getItemProduto().getProduto().getIdProduto();
				Integer idProduto2 = o2.getItemProduto().getProduto().getIdProduto();
				int compareIdsProduto = idProduto.compareTo(idProduto2);
				if(compareIdsProduto == 0) {
					Integer numeroItem = o1.getItemProduto().getNumero();
					Integer numeroItem2 = o2.getItemProduto().getNumero();
					return numeroItem.compareTo(numeroItem2);
				}else{
					return compareIdsProduto;
				}
			}
		};
		
		Collections.sort(itensVenda, comp);
		
		
		return itensVenda;
		
	}

	@Override
	public List<Venda> findByData(Date dataVenda) {
		Date fullDate = null;
		if(dataVenda != null) {
			fullDate = Utilities.getFullDate(dataVenda);
		}
		// As in the search by note, the raw date and its getFullDate form are both passed to the
		// query.
		return new VendaHome().findByData(dataVenda, fullDate);
	}
	
	@Override
	public Venda instanciaVenda(String modoPagamentoStr, Comprador comprador) {
		Venda venda = null;
		ModoPagamento modoPagamento = null;
		// Both checks test for an empty string, and an empty string defaults to A_OM. A null
		// string throws NullPointerException, and an unknown name makes valueOf throw
		// IllegalArgumentException. For example, "CHEQUE" maps to A_VISTA and builds a
		// VendaAVista.
		if(!modoPagamentoStr.equals("") && !modoPagamentoStr.isEmpty()) {
			modoPagamento = ModoPagamento.valueOf(modoPagamentoStr);
		}else{
			modoPagamento = ModoPagamento.A_OM;
		}

		FormaPagamento formaPagamento = preencheFormaPagamento(modoPagamento);

		
		// The sale subclass follows the payment form; EMPENHO falls into the final branch and
		// builds a VendaEmpenho.
		if(formaPagamento == FormaPagamento.A_VISTA) {
			venda = new VendaAVista(comprador);
		}else if(formaPagamento == FormaPagamento.DESCONTO_EM_FOLHA){
			venda = new VendaDescontoFolha(comprador);
		}else{
			venda = new VendaEmpenho(comprador);
		}
		venda.setFormaPagamentoEnum(formaPagamento);
		venda.setModoPagamentoEnum(modoPagamento);
		
		return venda;
	}
	
	/**
	 * A_OM maps to EMPENHO, DINHEIRO and CHEQUE map to A_VISTA, and every other mode maps to
	 * DESCONTO_EM_FOLHA.
	 */
	private FormaPagamento preencheFormaPagamento(ModoPagamento modoPagamento) {
		if(modoPagamento == ModoPagamento.A_OM) {
			return FormaPagamento.EMPENHO;
		}else if(modoPagamento == ModoPagamento.DINHEIRO || modoPagamento == ModoPagamento.CHEQUE){
			return FormaPagamento.A_VISTA;
		}else {
			return FormaPagamento.DESCONTO_EM_FOLHA;
		}
	}
	
	@Override
	public List<Venda> buscaVendasDescontosFolhaNaData(Date data) {
		return new VendaHome().buscaVendasDescontosFolhaNaData(data);
	}

	@Override
	public List<VendaDescontoFolha> buscarVendasAguardandoAgendamentoAluno(FiltroVendas filtro) {
		// The caller's filter object is changed in place: status, sale type and payment form are
		// overwritten before the query.
		filtro.setStatus(StatusVenda.AGUARDANDO_AGENDAMENTO);
		filtro.setTipoVenda(TipoVenda.ALUNO);
		filtro.setFormaPagamento(FormaPagamento.DESCONTO_EM_FOLHA);
		return (List<VendaDescontoFolha>)new VendaHome().findByFiltros(filtro);
	}

	@Override
	public List<Venda> buscarVendas(FiltroVendas filtro) {
		return (List<Venda>)new VendaHome().findByFiltros(filtro);
	}

	@Override
	public void agendarVendaAlunoAerConsig(VendaDescontoFolha venda, Usuario usuarioLogado) 
			throws IOException, AerConsigException, VendaForaMargemException, EfetivoNaoEncontradoException {
		// The buyer is cast to CompradorPessoa, so any other Comprador type throws
		// ClassCastException. The SARAM comes from the SIGPES lookup by CPF, then from the buyer's
		// own SARAM. If neither exists, EfetivoNaoEncontradoException is thrown before any
		// AerConsig call or save.
		CompradorPessoa comprador = (CompradorPessoa) venda.getComprador();
		EfetivoSigpes efetivoBuscado = ServiceManager.getEfetivoSigpesService().findByCpf(comprador.getCpf());
		String saram;
		if(efetivoBuscado == null) {
			if(comprador.getSaram() == null || comprador.getSaram().equals("")) {
				throw new EfetivoNaoEncontradoException(comprador);
			}else {
				saram = comprador.getSaram();
			}
		}else {
			saram = efetivoBuscado.getSaram();
		}
			// Each handled outcome is saved before the exception is rethrown: REALIZADO on
			// success, MARGEM_INSUFICIENTE for a margin failure, and ERRO for AerConsig or IO
			// failures. Runtime exceptions are not caught here, so no attempt is recorded for
			// them.
			try {
				String cpfFormatado = comprador.getCpf();
				atualizarAerConsig(venda, saram, cpfFormatado);
				this.atualizarVendaEAgendamento(venda, usuarioLogado, ResultadoTentativaAgendamento.REALIZADO);
			} catch (VendaForaMargemException e) {
				this.atualizarVendaEAgendamento(venda, usuarioLogado, ResultadoTentativaAgendamento.MARGEM_INSUFICIENTE);
				throw e;
			} catch (AerConsigException e) {
				this.atualizarVendaEAgendamento(venda, usuarioLogado, ResultadoTentativaAgendamento.ERRO);
				throw e;
			} catch (IOException e) {
				this.atualizarVendaEAgendamento(venda, usuarioLogado, ResultadoTentativaAgendamento.ERRO);
				throw e;
			}
	}

	private void atualizarAerConsig(VendaDescontoFolha venda, String saram, String cpf) 
			throws IOException, AerConsigException, VendaForaMargemException{
		// The margin is validated before it is reserved, so a VendaForaMargemException stops the
		// reservation. The sale date in milliseconds serves as the AerConsig identifier.
		validarMargemAerConsig(venda, saram, cpf);
		reservarMargemAerConsig(venda, venda.getDataVenda().getTime());
	}

	private void atualizarVendaEAgendamento(
			VendaDescontoFolha venda, Usuario usuarioLogado,
			ResultadoTentativaAgendamento resultadoTentativaAgendamento) {
		// Only REALIZADO marks the sale as efetuada. Every outcome still gets a new
		// AgendamentoAerConsig holding the current time, the user, the identifier and the result,
		// saved with saveOrUpdate.
		if(resultadoTentativaAgendamento == ResultadoTentativaAgendamento.REALIZADO) {
			venda.efetuada();
		}
		AgendamentoAerConsig agendamento = new AgendamentoAerConsig(new Date(), UsuarioFactory.fabricateAuth(usuarioLogado), venda.getDataVenda().getTime(), resultadoTentativaAgendamento);
		venda.setAgendamentoAerConsig(agendamento);
		new VendaHome().saveOrUpdate(venda);
	}

	@Override
	public void validarMargemAerConsig(Venda venda, String saram, String cpf) throws IOException, AerConsigException, VendaForaMargemException {
		// The installment value is computed once for the comparison and again for the query. For
		// example, an installment of 150 against a margin of 120 throws; an installment equal to
		// the margin passes.
		BigDecimal valorCadaParcela = venda.calcularValorCadaParcela();
		AerConsigClient client = AerConsigClientFactory.fabricate();
		BigDecimal valorMargemDisponivel = client.consultarMargem(venda.calcularValorCadaParcela(), saram, cpf);
		if(valorCadaParcela.compareTo(valorMargemDisponivel) > 0) {
			throw new VendaForaMargemException(valorCadaParcela, valorMargemDisponivel);
		}
	}

	@Override
	public void reservarMargemAerConsig(Venda venda,
			long identificadorAerConsig) throws IOException, AerConsigException {
		AerConsigClient client = AerConsigClientFactory.fabricate();
		CompradorPessoa comprador = (CompradorPessoa) venda.getComprador();
		// A null installment count is sent as "1". The identifier is sent as a decimal string, and
		// the SARAM and CPF are taken from the buyer.
		client.reservarMargem(venda.calcularValorCadaParcela(), venda.getQuantidadeParcelas() == null ? "1" : String.valueOf(venda.getQuantidadeParcelas()), String.valueOf(identificadorAerConsig), comprador.getSaram(), comprador.getCpf());
	}

	@Override
	public List<VendaEmpenho> buscarVendasPendenteOrganizacaoMilitar(Loja loja) {
		return new VendaHome().buscarVendasPendenteOrganizacaoMilitar(LojaFactory.fabricate(loja));
	}

	@Override
	public void associarMensagemSIAFIVendaEmpenho(VendaEmpenho vendaEmpenho, String mensagemSIAFI, Usuario usuario) throws Exception {
		MensagemSIAFIAssociada mensagemSIAFIAssociada = new MensagemSIAFIAssociada();
		mensagemSIAFIAssociada.setDataAssociacao(new Date());
		mensagemSIAFIAssociada.setMensagem(mensagemSIAFI);
		mensagemSIAFIAssociada.setUsuarioResponsavel(UsuarioFactory.fabricateAuth(usuario));
		vendaEmpenho.setMensagemSIAFIAssociada(mensagemSIAFIAssociada);
		// The sale is moved to pending credit-transfer confirmation in memory before the
		// transaction starts, so a rollback does not undo that change on this object.
		vendaEmpenho.pendenteConfirmacaoTransferenciaCredito();
		try {
			HibernateUtil.setToSingleTransaction();
			VendaHome home = new VendaHome();
			// The new message is saved before the sale is merged so the merged sale can reference
			// it. Any exception rolls the whole transaction back and is rethrown.
			home.save(vendaEmpenho.getMensagemSIAFIAssociada());
			home.merge(vendaEmpenho);
			HibernateUtil.removeSingleTransactionCommit();
		}catch(Exception e) {
			HibernateUtil.removeSingleTransactionRollback();
			throw e;
		}
	}

	@Override
	public void confirmarTransferenciaCreditoVendaEmpenho(VendaEmpenho vendaEmpenho, String numeroNotaCredito, Date dataNotaCredito, Usuario usuario) throws Exception {
		TransferenciaCreditoVendaEmpenho transferenciaCredito = new TransferenciaCreditoVendaEmpenho();
		transferenciaCredito.setDataConfirmacao(new Date());
		transferenciaCredito.setNumeroNotaCredito(numeroNotaCredito);
		transferenciaCredito.setDataNotaCredito(dataNotaCredito);
		transferenciaCredito.setUsuarioResponsavel(UsuarioFactory.fabricateAuth(usuario));
		vendaEmpenho.setTransferenciaCredito(transferenciaCredito);
		// The sale is marked efetuada in memory before saving, so after a rollback the object
		// still shows the new state and the transfer.
		vendaEmpenho.efetuada();
		try {
			HibernateUtil.setToSingleTransaction();
			VendaHome home = new VendaHome();
			// As with the SIAFI message, the transfer record is saved first and the sale merged
			// second in one transaction, with rollback and rethrow on any exception.
			home.save(vendaEmpenho.getTransferenciaCredito());
			home.merge(vendaEmpenho);
			HibernateUtil.removeSingleTransactionCommit();
		}catch(Exception e) {
			HibernateUtil.removeSingleTransactionRollback();
			throw e;
		}
	}
	
}
