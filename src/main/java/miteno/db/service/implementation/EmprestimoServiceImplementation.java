/*
 * Loan (empréstimo) service that turns Hibernate beans into service beans through the factories,
 * and back again, and hands all persistence to a new EmprestimoHome created on each call. Lookups
 * filter by period, id, document number, or month, year and type. findEmprestimos also replaces
 * each item's product with the record found by its Miteno code, which the other lookups do not do.
 * Saving runs guia validation first. finalizaEmprestimo needs every loan in the batch to be in
 * state 6. It then finalizes type 1 loans as state 2, and type 2 loans as state 5 only when
 * central stock covers every item.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import miteno.db.hibernate.bean.enums.TipoMovimentacao;
import miteno.db.hibernate.model.EmprestimoException;
import miteno.db.hibernate.model.EmprestimoHome;
import miteno.db.hibernate.model.InvalidEmprestimoStateException;
import miteno.db.service.EmprestimoService;
import miteno.db.service.ItemProdutoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.Emprestimo;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.exception.GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException;
import miteno.db.service.exception.GuiaComProdutosEmEstoquesIncompativeisException;
import miteno.db.service.factory.EmprestimoFactory;
import miteno.db.service.factory.ItemEmprestimoFactory;

/**
 * Implementação padrão do serviço de empréstimos. É possível elaborar implementações diferentes para testes, por exemplo.
 * 
 */
public class EmprestimoServiceImplementation implements EmprestimoService {
	
	private static final Log LOGGER = LogFactory.getLog(EmprestimoServiceImplementation.class);
	
	/**
	 * Evaluated once when the class is initialised, so a log level changed later at runtime is not
	 * seen by the guards that use this flag.
	 */
	private static final boolean DEBUG_ENABLED = LOGGER.isDebugEnabled();
	
	/** 
	 * Método responsável por encontrar uma coleção de emprestimos dado um período de dataInicial e dataFinal,  
	 * ug, tipo, estado, mes e ano.
	 * @param dataInicial
	 * @param dataFinal
	 * @param tipo
	 * @param estado
	 * @param ug
	 * @param mes
	 * @param ano
	 */
	@Override
	public Collection<Emprestimo> findEmprestimos(Date dataInicial, Date dataFinal, int tipo, int estado, String ug, Integer mes, Integer ano) {
		
		EmprestimoHome home = new EmprestimoHome();
		// The Hibernate beans are turned into service beans one by one. Each item's product is
		// replaced by the matching record found through its Miteno code.
		Collection emprestimosEncontrados = home.findEmprestimos(dataInicial, dataFinal, ug, tipo, estado, mes, ano);
		
		// Sized to the number of loans found, since each found loan produces exactly one service
		// bean or the method throws.
		Collection<Emprestimo> result = new ArrayList<Emprestimo>(emprestimosEncontrados.size());
		Iterator iter = emprestimosEncontrados.iterator();
		while (iter.hasNext()) {
			miteno.db.hibernate.bean.Emprestimo empr = (miteno.db.hibernate.bean.Emprestimo)iter.next();
			
			Emprestimo emprestimo = EmprestimoFactory.fabricate(empr);
			
			Iterator iterItens = empr.getItensEmprestimo().iterator();
			// The item list is replaced with a fresh one, so the result holds only items
			// re-fabricated below with the looked-up product, whatever the factory put there.
			emprestimo.setItensEmprestimo(new ArrayList<>());
			while (iterItens.hasNext()) {
				miteno.db.hibernate.bean.ItemEmprestimo iEmprest = (miteno.db.hibernate.bean.ItemEmprestimo)iterItens.next();
				
				miteno.db.service.bean.ItemEmprestimo itemEmprestimo = ItemEmprestimoFactory.fabricate(iEmprest);
				
				ItemProdutoService service = ServiceManager.getItemProdutoService();
				ItemProduto itemProduto = itemEmprestimo.getItemProduto();
				// Dots are stripped from the formatted code before the lookup, e.g. "12.34.5"
				// becomes "12345".
				String cod = itemProduto.getCodigoFormatado().replaceAll("\\.", "");
				ItemProduto found = service.findItemProdutoSiaByCodigoMiteno(cod);
				
				// One missing product aborts the whole search with an unchecked exception, and no
				// partial result is returned.
				if (found == null) {
					throw new RuntimeException("Product not found: " + cod);
				}					
				itemEmprestimo.setItemProduto(found);
				
				emprestimo.getItensEmprestimo().add(itemEmprestimo);
			}
			
			// The guard avoids building the message string when debug logging is off.
			if (DEBUG_ENABLED) {
				LOGGER.debug("Emprestimo: " + emprestimo.getIdEmprestimo() + " - " + emprestimo.getNumeroDocumento());
			}
			
			result.add(emprestimo);
		}
		
		return result;
	}
	
	/** 
	 * Método responsável por encontrar emprestimos dados pelo id
	 * @param id
	 */
	@Override
	public Emprestimo findEmprestimoById(Integer id) {
		EmprestimoHome home = new EmprestimoHome();
		miteno.db.hibernate.bean.Emprestimo empr = home.findEmprestimoById(id);
		
		Emprestimo emprestimo = EmprestimoFactory.fabricate(empr);
		
		// Items are copied here without the product lookup done in findEmprestimos. When the
		// Hibernate bean has no items, the list set by the factory is left as it is.
		if (empr.getItensEmprestimo() != null && !empr.getItensEmprestimo().isEmpty()) {		
			Iterator iter = empr.getItensEmprestimo().iterator();
			emprestimo.setItensEmprestimo(new ArrayList<>());
			while (iter.hasNext()) {
				miteno.db.hibernate.bean.ItemEmprestimo iEmprest = (miteno.db.hibernate.bean.ItemEmprestimo)iter.next();
				miteno.db.service.bean.ItemEmprestimo itemEmprestimo = ItemEmprestimoFactory.fabricate(iEmprest);
				emprestimo.getItensEmprestimo().add(itemEmprestimo);
			}
		}
		
		return emprestimo;
	}

	/**
	 * Este método é responsável por salvar ou atualizar um empréstimo.
	 * 
	 */
	@Override
	public Integer createOrUpdateEmprestimo(Emprestimo emprestimo) throws EmprestimoException, GuiaComProdutosEmEstoquesIncompativeisException, GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException {
		
		// Validation runs before conversion and saving, so a failure there throws before anything
		// reaches EmprestimoHome.
		ServiceManager.getGuiaMovimentacaoService().validarGuiaMovimentacao(emprestimo);
		
		miteno.db.hibernate.bean.Emprestimo empr = miteno.db.hibernate.factory.EmprestimoFactory.fabricate(emprestimo, emprestimo.getItensEmprestimo());
		EmprestimoHome home = new EmprestimoHome();
		home.saveOrUpdate(empr);
		// The id is read from the Hibernate bean after saveOrUpdate, not from the input service
		// bean.
		return empr.getIdEmprestimo();
	}

	/**
	 * Este método é responsável por finalizar um conjunto de emprestimos de Entrada ou Saida. Caso o a emprestimo seja do tipo Saida então o
	 * sistema irá verificar se possui em estoque a quantidade necessária. Caso não possua a emprestimo não será finalizada. Após finalizar as emprestimos, o sistema irá retornar um
	 * List contendo as emprestimos que não foram finalizadas ou uma lista vazia.
	 * 
	 */
	@Override
	public List<Emprestimo> finalizaEmprestimo (Collection<Emprestimo> emprestimos) throws Exception {
		Iterator iter = emprestimos.iterator();
		EmprestimoHome home = new EmprestimoHome();
	    List<Emprestimo> emprNaoForamFinalizados = new ArrayList<Emprestimo>();
	    miteno.db.hibernate.bean.Emprestimo empr = null;
   
	    // Every loan is checked before the loop. One loan not in state 6 throws
	    // InvalidEmprestimoStateException before any loan in the batch is finalized.
	    validarEstadosDosEmprestimos(emprestimos);
	     
		while (iter.hasNext()) {
			Emprestimo emprestimo = (Emprestimo)iter.next();
			
			switch (emprestimo.getTipo())
			{
			// Type 1 is finalized with no stock check, and its state is set to 2 on the caller's
			// bean before conversion.
			case 1:				
				emprestimo.setEstado(2);				
				empr = miteno.db.hibernate.factory.EmprestimoFactory.fabricate(emprestimo, emprestimo.getItensEmprestimo());				
				home.finalizaEmprestimo(empr);
				
				break;
				
			case 2:
				boolean seraFinalizado = true;
								
				Iterator itItensEmprestimo = emprestimo.getItensEmprestimo().iterator();
				// The loop stops at the first item whose quantity exceeds the central stock, so a
				// loan is added to the unfinished list at most once. For example, quantity 10
				// against stock 8 gives compareTo 1 and the loan is skipped, while quantity 8
				// against stock 8 passes.
				while (itItensEmprestimo.hasNext() && seraFinalizado) {
					miteno.db.service.bean.ItemEmprestimo item = (miteno.db.service.bean.ItemEmprestimo) itItensEmprestimo.next();
					// verifica se tem em estoque
					BigDecimal qtdeEstocada = ServiceManager.getItemEstoqueCentralService().getQuantidadeEstoque(item.getItemProduto());
					if (item.getQuantidade().compareTo(qtdeEstocada) > 0) {
						emprNaoForamFinalizados.add(emprestimo);
						seraFinalizado = false;
					}
				}	
				
				
				// Caso tenha em estoques as quantidades descritas no emprestimo, ele é finalizado.
				if (seraFinalizado) {
					emprestimo.setEstado(5);
					empr = miteno.db.hibernate.factory.EmprestimoFactory.fabricate(emprestimo, emprestimo.getItensEmprestimo());					
					home.finalizaEmprestimo(empr);
				}

				break;
			
			// Any other type throws here, but loans earlier in the collection have already been
			// finalized by this point.
			default:
				throw new RuntimeException("Tipo invalido!");
			}			
		}			
		
		// Holds only type 2 loans that lacked stock, and is empty when all of them were finalized.
		return emprNaoForamFinalizados;
	}
	
	/**
	 * Requires state 6 on each loan. An empty collection passes.
	 */
	private void validarEstadosDosEmprestimos(Collection<Emprestimo> emprestimos) {
		for (Emprestimo emprestimo : emprestimos) {
			if(emprestimo.getEstado().intValue() != 6)
				throw new InvalidEmprestimoStateException("O emprestimo " + emprestimo.getIdEmprestimo() + " se encontra no estado: " + emprestimo.getEstadoDescricao() + ".");
		}
	}


	@Override
	public BigDecimal getTotalEmEstoque(Integer idItemProduto)
			throws EmprestimoException {
		EmprestimoHome home = new EmprestimoHome();
		return home.getTotalEmEstoque(idItemProduto);
	}

	@Override
	public Emprestimo findByNumeroDocumento(String numeroDocumento) {
		miteno.db.hibernate.bean.Emprestimo emprestimo = new EmprestimoHome()
				.findByNumeroDocumento(numeroDocumento);

		// Returns null when no loan has that document number. Otherwise the items are passed to
		// the factory together with the loan.
		if (emprestimo != null) {
			Emprestimo ret = EmprestimoFactory.fabricate(emprestimo, emprestimo
					.getItensEmprestimo());

			return ret;
		} else {
			return null;
		}
	}

	@Override
	public GuiaSaida buscarEmprestimoSaidaPorNumero(String numeroGuia) {
		// Returns null both when the number is unknown and when the loan's movement type is not
		// SAIDA.
		Emprestimo emprestimo = findByNumeroDocumento(numeroGuia);
		if (emprestimo == null) {
			return emprestimo;
		}
		return emprestimo.tipoDeMovimentacao() == TipoMovimentacao.SAIDA ? emprestimo : null;
	}

	@Override
	public List<Emprestimo> buscarEmprestimoConformeTipo(Integer mes, Integer ano, int tipo) {
		List<miteno.db.hibernate.bean.Emprestimo> emprestimosHibernate =
			new EmprestimoHome().buscarEmprestimoConformeTipo(mes, ano, tipo);
		
		return fabricarListaDeEmprestimos(emprestimosHibernate);
	}

	@Override
	public void salvarEmprestimo(final Emprestimo emprestimo) {
		// The checked EmprestimoException is wrapped as unchecked. Unlike
		// createOrUpdateEmprestimo, no guia validation runs, and the factory is called without the
		// item list.
		try {
			EmprestimoHome home = new EmprestimoHome();
			home.saveOrUpdate(miteno.db.hibernate.factory.EmprestimoFactory.fabricate(emprestimo));
		} catch (EmprestimoException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public List<String> findNumeroDocumentosByEstado(int estadoSaidaEmSeparacao) {
		// Collects only the document numbers, in the order the query returns them.
		List lstFind = new EmprestimoHome().findByEstado(estadoSaidaEmSeparacao);
		Iterator itFind = lstFind.iterator();
		List<String> result = new ArrayList<String>();
		while (itFind.hasNext()) {
			miteno.db.hibernate.bean.Emprestimo emprestimo = (miteno.db.hibernate.bean.Emprestimo) itFind.next();
			result.add(emprestimo.getNumeroDocumento());
		}
		
		return result;
	}
	
	/**
	 * Converts each loan with its items and does no product lookup, unlike findEmprestimos.
	 */
	private List<Emprestimo> fabricarListaDeEmprestimos( List<miteno.db.hibernate.bean.Emprestimo> emprestimosHibernate) {
		List<Emprestimo> emprestimosService = new ArrayList<Emprestimo>();
		
		for (miteno.db.hibernate.bean.Emprestimo emprestimoHibernate : emprestimosHibernate) {
			emprestimosService.add(EmprestimoFactory.fabricate(emprestimoHibernate, emprestimoHibernate.getItensEmprestimo()));
		}
		
		return emprestimosService;
	}
}
