/*
 * Records a sale. It validates the buyer's military organization and, for a person, the match
 * between CPF and EfetivoSigpes records. For payroll-deduction sales it checks the consignable
 * margin and reserves it. It then sets the sale's state and persists the sale, followed by each
 * sold item with its average price and a stock update. realizarVendaWeb wraps this flow in a
 * HibernateUtil single transaction and can cancel an AerConsig reservation made during it, while
 * realizarVendaDesktop calls the flow with no such wrapping. The class also saves sale intents
 * with their items and reports whether unpaid sales exist.
 */
package miteno.db.service.implementation;

import br.mil.aer.sdab.sia.common.DateUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import miteno.aerconsig.AerConsigClientFactory;
import miteno.db.hibernate.factory.IntencaoVendaFactory;
import miteno.db.hibernate.factory.ItemIntencaoVendaFactory;
import miteno.db.hibernate.model.FaltaProdutoEstoqueException;
import miteno.db.hibernate.model.IntencaoVendaHome;
import miteno.db.hibernate.model.ItemIntencaoVendaHome;
import miteno.db.hibernate.model.ItemProdutoHome;
import miteno.db.hibernate.model.ItemVendidoHome;
import miteno.db.hibernate.model.VendaHome;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.EfetivoSigpesService;
import miteno.db.service.OrganizacaoMilitarService;
import miteno.db.service.RealizarVendaService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.EfetivoSigpes;
import miteno.db.service.bean.IntencaoVenda;
import miteno.db.service.bean.ItemIntencaoVenda;
import miteno.exceptions.AerConsigException;
import miteno.exceptions.AssociacaoInvalidaEntreCpfEEfetivo;
import miteno.exceptions.DataVendaInvalidaParaAluno;
import miteno.exceptions.OrganizacaoMilitarInvalidaException;
import miteno.exceptions.VendaForaMargemException;
import miteno.venda.db.hibernate.bean.venda.AgendamentoAerConsig;
import miteno.venda.db.hibernate.bean.venda.Comprador;
import miteno.venda.db.hibernate.bean.venda.CompradorOM;
import miteno.venda.db.hibernate.bean.venda.CompradorPessoa;
import miteno.venda.db.hibernate.bean.venda.ItemVendido;
import miteno.venda.db.hibernate.bean.venda.ResultadoTentativaAgendamento;
import miteno.venda.db.hibernate.bean.venda.Venda;
import miteno.venda.db.hibernate.bean.venda.VendaDescontoFolha;

public class RealizarVendaServiceImplementation implements RealizarVendaService {

	/**
	 * Fixed value returned unchanged by getQuantidadeIntencao; nothing else in this class reads
	 * it.
	 */
	private static final Integer QUANTIDADE_INTENCAO = 2;

    @Override
	public Integer realizarVendaDesktop(Venda venda) throws DataVendaInvalidaParaAluno,
			VendaForaMargemException, IOException, AerConsigException, FaltaProdutoEstoqueException, AssociacaoInvalidaEntreCpfEEfetivo, OrganizacaoMilitarInvalidaException {
		// Runs the shared flow without setting a single transaction, rolling back or closing the
		// session here, so every checked exception reaches the caller exactly as thrown.
		return realizarVenda(venda);
	}

	@Override
	public Integer realizarVendaWeb(Venda venda) throws DataVendaInvalidaParaAluno,
			VendaForaMargemException, IOException, AerConsigException, FaltaProdutoEstoqueException, AssociacaoInvalidaEntreCpfEEfetivo, OrganizacaoMilitarInvalidaException {
		
        // Each checked exception is rolled back and rethrown unchanged so callers can tell the
        // failures apart. Anything else is rolled back and wrapped in RuntimeException. A margin
        // reserved in AerConsig is cancelled when a later step fails. The session is closed in
        // every case.
        try {
			// Set before realizarVenda so the saves and stock updates made inside it are committed
			// or rolled back together below.
			HibernateUtil.setToSingleTransaction();
			Integer idVenda = realizarVenda(venda);
			HibernateUtil.removeSingleTransactionCommit();
			return idVenda;
		} catch(DataVendaInvalidaParaAluno e) {
			HibernateUtil.removeSingleTransactionRollback();
			throw e;
		} catch(VendaForaMargemException e) {
			HibernateUtil.removeSingleTransactionRollback();
			throw e;
		} catch(IOException e) {
			HibernateUtil.removeSingleTransactionRollback();
			throw e;
		} catch(AerConsigException e) {
			HibernateUtil.removeSingleTransactionRollback();
			throw e;
		} catch(FaltaProdutoEstoqueException e) {
			// cancelarReservaMargem does nothing unless the sale already received its AerConsig
			// scheduling, so a shortage raised before the reservation cancels nothing.
			cancelarReservaMargem(venda, e);
			HibernateUtil.removeSingleTransactionRollback();
			throw e;
		} catch(AssociacaoInvalidaEntreCpfEEfetivo e) {
			HibernateUtil.removeSingleTransactionRollback();
			throw e;
		} catch(OrganizacaoMilitarInvalidaException e) {
			HibernateUtil.removeSingleTransactionRollback();
			throw e;
		} catch(Exception e) {
			cancelarReservaMargem(venda, e);
			HibernateUtil.removeSingleTransactionRollback();
			throw new java.lang.RuntimeException(e);
		} finally {
			HibernateUtil.closeSession();
		}
	}

	/**
	 * Cancels the consignation that realizarVenda reserved in AerConsig, since the sale it was
	 * reserved for is rolled back. Only a reservation gives the sale its scheduling. A failed
	 * cancellation is kept as suppressed by the failure that caused the rollback.
	 */
	private void cancelarReservaMargem(Venda venda, Exception falha) {
		// Passes only for a payroll-deduction sale whose scheduling was set in realizarVenda,
		// which happens right after the reservation and never for students; any other sale returns
		// with nothing to cancel.
		if(!(venda instanceof VendaDescontoFolha) || ((VendaDescontoFolha) venda).getAgendamentoAerConsig() == null) {
			return;
		}
		// realizarVenda only creates a scheduling inside its person-buyer branch, which this cast
		// relies on.
		CompradorPessoa comprador = (CompradorPessoa) venda.getComprador();
		// Brazilian symbols give dot grouping and comma decimals with two places, so 1234.5 is
		// sent as 1.234,50.
		Format df = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
		try {
			// The consignation is identified by installment value, installment count ("1" when
			// none is set), the scheduling's AerConsig identifier, SARAM and CPF.
			AerConsigClientFactory.fabricate().cancelarConsignacao(df.format(venda.calcularValorCadaParcela()),
					venda.getQuantidadeParcelas() == null ? "1" : String.valueOf(venda.getQuantidadeParcelas()),
					String.valueOf(((VendaDescontoFolha) venda).getAgendamentoAerConsig().getIdentificadorAerConsig()),
					comprador.getSaram(), comprador.getCpf());
		} catch(IOException | AerConsigException e) {
			falha.addSuppressed(e);
		}
	}

	private Integer realizarVenda(Venda venda) throws DataVendaInvalidaParaAluno,
			VendaForaMargemException, IOException, AerConsigException, FaltaProdutoEstoqueException, AssociacaoInvalidaEntreCpfEEfetivo, OrganizacaoMilitarInvalidaException {

        // Validation comes first so an invalid buyer is rejected before any state change,
        // reservation or save.
        validarComprador(venda.getComprador());
		
		// A person's payroll sale is validated and, for non-students, reserved; a person's other
		// sale is done at once; a non-person buyer's empenho sale waits for a SIAFI message; any
		// other non-person sale keeps its incoming state.
		if(venda.getComprador().ehUmaPessoa()) {
			if(venda.ehUmaVendaDescontoFolha()) {
				
				// Both checks precede the reservation, so a date or margin failure leaves nothing
				// reserved in AerConsig.
				validaVendaAlunoSuperior(venda);
				validarMargemAerConsigParaRealizacaoVenda(venda);
				
				// The reservation is made before the scheduling is built with result REALIZADO, so
				// a reservation call that throws leaves no scheduling and cancelarReservaMargem
				// skips the sale.
				if(!((CompradorPessoa) venda.getComprador()).ehUmAluno()) {
					// Efetua reserva de margem no AerConsig
					ServiceManager.getVendaService().reservarMargemAerConsig(venda, venda.getDataVenda().getTime());

					// Cria agendamento da venda
					AgendamentoAerConsig agendamentoAerConsig = new AgendamentoAerConsig(
							new Date(),
							venda.getVendedor(),
							venda.getDataVenda().getTime(),
							ResultadoTentativaAgendamento.REALIZADO);
					((VendaDescontoFolha) venda).setAgendamentoAerConsig(agendamentoAerConsig);
					venda.efetuada();
				} else {
					// Venda de aluno fica aguardando agendamento
					venda.aguardandoAgendamento();
				}
			} else {
				venda.efetuada();
			}
		} else if(venda.ehUmaVendaEmpenho()) {
			venda.pendenteAssociacaoMensagemSIAFI();
		}

		VendaHome home = new VendaHome();
		Integer idVenda = null;

		ItemVendidoHome itemVendidoHome = new ItemVendidoHome();
		// The items are copied out and the sale's collection cleared, so the merge below stores
		// the sale alone; each item is saved afterwards, once linked to the merged sale.
		ArrayList<ItemVendido> itemVendido = new ArrayList<>(venda.getItensVenda());
		
		venda.setItensVenda(null);

		if(venda.getComprador() instanceof CompradorOM) {
			// An OM buyer's representative is saved first so the merged sale refers to a stored
			// representative.
			home.save(((CompradorOM) venda.getComprador()).getRepresentanteOM());
		}

		// merge returns the managed instance carrying the id; the items are linked to it, not to
		// the argument.
		venda = home.merge(venda);
		idVenda = venda.getIdVenda();

		for(ItemVendido itemVenda : itemVendido) {
			itemVenda.setVenda(venda);
			itemVenda.getVenda().setIdVenda(venda.getIdVenda());
			ItemProdutoHome itemProdutoHome = new ItemProdutoHome();
			// The average price is looked up at sale time and stored on the sold item before the
			// item is saved.
			BigDecimal precoMedio = itemProdutoHome.findPrecoMedioByItemProduto(
					itemVenda.getItemProduto());
			itemVenda.setPrecoMedio(precoMedio);
			itemVendidoHome.saveOrUpdate(itemVenda);
			// Stock is updated per item, right after that item is saved.
			home.atualizaEstoque(itemVenda);
		}
		
		return idVenda;
	}

	/**
	 * Every buyer gets the organization check; only persons then get the CPF check.
	 */
	private void validarComprador(Comprador comprador) throws AssociacaoInvalidaEntreCpfEEfetivo, OrganizacaoMilitarInvalidaException {
		if (!validarOrganizacaoMilitar(comprador) ) {
			throw new OrganizacaoMilitarInvalidaException();
		}
		if(comprador.ehUmaPessoa() && !validarReferenciasAEfetivo((CompradorPessoa) comprador)) {
			throw new AssociacaoInvalidaEntreCpfEEfetivo();
		}
	}

	private boolean validarOrganizacaoMilitar(Comprador comprador) {
		OrganizacaoMilitarService organizacaoMilitarService = ServiceManager.getOrganizacaoMilitarService();
		String codigoOM = comprador.getCodigoOrganizacaoMilitar();
		// Valid only when a lookup by the buyer's code as sigla finds an organization; an unknown
		// code fails.
		return (organizacaoMilitarService.findBySigla(codigoOM) != null);
	}

	private boolean validarReferenciasAEfetivo(CompradorPessoa compradorPessoa) {
		// Students not in higher education, and buyers without a non-blank CPF, pass without any
		// staff lookup.
		if(compradorPessoa.ehUmAlunoEnsinoNaoSuperior()) {
			return true;
		}
		if(compradorPessoa.getCpf() == null || compradorPessoa.getCpf().trim().isEmpty()) {
			return true;
		} else {
			EfetivoSigpesService sigpesService = ServiceManager.getEfetivoSigpesService();
			EfetivoSigpes efetivoPorCpf = sigpesService.findByCpf(compradorPessoa.getCpf());
			String saramDaVenda = compradorPessoa.getSaram();
			String identificacaoDaVenda = compradorPessoa.getIdentificacaoEfetivo();
			// SARAM is preferred; the identification is looked up only when the sale carries no
			// SARAM.
			EfetivoSigpes efetivoPorSaramOuIdent = saramDaVenda != null ?
					sigpesService.findBySaram(saramDaVenda) :
					sigpesService.findByIdentificacao(identificacaoDaVenda);
			/*
			 * validação que só é true caso efetivoPorCpf e o efetivoPorSaramOuIdent apontam para a mesma pessoa
			 * ou seja, forem null ou saram/identificacao forem iguais
			 */
			if(efetivoPorCpf == null && efetivoPorSaramOuIdent == null) {
				// Neither lookup found a record, so there is nothing to contradict.
				return true;
			} else if (efetivoPorCpf == null ^ efetivoPorSaramOuIdent == null) {
				// Exactly one lookup found a record.
				return false;
			} else { 
				// Only the CPF record is compared, against the sale's own SARAM or identification;
				// e.g. CPF record SARAM 123 with sale SARAM 123 passes even if identifications
				// differ. A null sale SARAM fails the first equals and leaves the identification
				// test.
				return efetivoPorCpf.getSaram().equals(saramDaVenda) || efetivoPorCpf.getIdentificacao().equals(identificacaoDaVenda);
			}
		}
	}

	private void validaVendaAlunoSuperior(Venda venda)
			throws DataVendaInvalidaParaAluno {
		CompradorPessoa compradorPessoa = (CompradorPessoa) venda.getComprador();
		// Only annual-course higher-education students are date-limited; the sale is refused once
		// today is strictly after the reference date, so a sale on that date itself passes.
		if(compradorPessoa.ehUmAlunoEnsinoSuperiorCursoAnual()) {
			Date dataReferencia = ServiceManager.getUtilitiesService().getDataReferenciaVendaAlunoCursoAnual();
			
			if(DateUtils.getDiaDeHoje().after(dataReferencia)) {
				throw new DataVendaInvalidaParaAluno(dataReferencia, compradorPessoa.getPosto().getCodigoSigpes());
			}
		}
	}

	@Override
	public void realizarIntencaoVenda(IntencaoVenda intencao) throws Exception{
    // Items are removed and replaced by an empty set before conversion, so the intent bean is
    // saved without them; each item is then converted, linked to the saved bean and saved
    // separately. No transaction is set here.
    Set itensIntencaoVenda = intencao.getItensIntencaoVenda();
    intencao.setItensIntencaoVenda(new HashSet());
		
    miteno.db.hibernate.bean.IntencaoVenda bean = 
    	IntencaoVendaFactory.fabricate(intencao);
    IntencaoVendaHome home = new IntencaoVendaHome();
    home.saveOrUpdate(bean);
    ItemIntencaoVendaHome itemIntencaoVendaHome = new ItemIntencaoVendaHome();
    for (Iterator itItensRecebido = itensIntencaoVenda.iterator(); itItensRecebido.hasNext();) {
      ItemIntencaoVenda itemIntencaoVenda = (ItemIntencaoVenda) itItensRecebido.next();
      miteno.db.hibernate.bean.ItemIntencaoVenda hItemIntencaoVenda = ItemIntencaoVendaFactory.fabricate(itemIntencaoVenda);
      hItemIntencaoVenda.setIntencaoVenda(bean);
      itemIntencaoVendaHome.saveOrUpdate(hItemIntencaoVenda);
    }	
	}

	@Override
	public boolean vendaNaoPaga(String valor, String tipo) throws Exception{
    List<Venda> vendasNaoPagas = new VendaHome().consultaVendasNaoPagas(valor, tipo);
    // True as soon as the query returns at least one unpaid sale for the given value and type.
    return !vendasNaoPagas.isEmpty();
	}

	@Override
	public Integer getQuantidadeIntencao() {
		return QUANTIDADE_INTENCAO;
	}

	private BigDecimal totalVendidoParaAlunoComoAgendamento(Venda venda) {
		List<Venda> vendasAluno = new VendaHome()
				.buscaVendasParaOAlunoComoAgendamento(
						((CompradorPessoa) venda.getComprador()).getCpf()
				);
		// Sums valorPago of the scheduling sales found by the student's CPF; none found gives
		// zero.
		BigDecimal total = BigDecimal.ZERO;
		for(Venda v : vendasAluno) {
			total = total.add(v.getValorPago());
		}
		return total;
	}

	private void validarMargemAerConsigParaRealizacaoVenda(Venda venda)
			throws VendaForaMargemException, IOException, AerConsigException {

		CompradorPessoa comprador = (CompradorPessoa) venda.getComprador();
		// Students are checked against a locally configured margin; everyone else is checked in
		// AerConsig by SARAM and CPF.
		if(comprador.ehUmAluno()) {
			validarMargemConsignavelAluno(venda);
		} else {
			ServiceManager.getVendaService().validarMargemAerConsig(venda, comprador.getSaram(), comprador.getCpf());
		}
	}
	
	private void validarMargemConsignavelAluno(Venda venda)
			throws VendaForaMargemException {

		// The total includes this sale: 300 already sold plus 250 gives 550, which exceeds a
		// margin of 500 and throws; a total equal to the margin passes because the test is
		// strictly greater.
		BigDecimal totalJaVendido = totalVendidoParaAlunoComoAgendamento(venda).add(venda.getValorPago());
		BigDecimal margemConsignavelAluno = ServiceManager.getUtilitiesService().getMargemConsignavelAluno();

		if(totalJaVendido.compareTo(margemConsignavelAluno) > 0) {
			throw new VendaForaMargemException(totalJaVendido, margemConsignavelAluno);
		}
	}
}
