package miteno.db.service;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import miteno.db.hibernate.model.EmprestimoException;
import miteno.db.service.bean.Emprestimo;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.exception.GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException;
import miteno.db.service.exception.GuiaComProdutosEmEstoquesIncompativeisException;

public interface EmprestimoService {

	/**
	 * The two movement types are int and cannot be null, unlike loja and tipoVenda.
	 */
	public abstract Collection<Emprestimo> findEmprestimos(
			Date dataInicial, Date dataFinal,
			int tipoMovimentacaoSaida,
			int tipoMovimentacaoEntrada,
			String tipoEmprestimo, Integer loja,
			Integer tipoVenda);

	public abstract Emprestimo findEmprestimoById(Integer id);

	/**
	 * Callers must handle both guia exceptions besides EmprestimoException.
	 */
	public abstract Integer createOrUpdateEmprestimo(
			Emprestimo emprestimo) throws EmprestimoException, GuiaComProdutosEmEstoquesIncompativeisException, GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException;

	/**
	 * Declares plain Exception, so callers must catch it broadly.
	 */
	public abstract List<Emprestimo> finalizaEmprestimo(
			Collection<Emprestimo> emprestimosSelecionados) throws Exception;

	/**
	 *  Retorna a quantidade total de produtos em estoque para o emprestimo de
	 *  produtos passado como parametro.<br>
	 *  O total em estoque eh o total de produtos da loja que o emprestimo
	 *	pertence que ainda nao foram baixados.
	 *
	 *  @param id Identificador do emprestimo do qual sera verificado o total de produtos
	 *  	em estoque que pode ser baixado.
	 */
	public BigDecimal getTotalEmEstoque(Integer id) throws EmprestimoException;

	public Emprestimo findByNumeroDocumento(String numeroDocumento);

	/**
	 * status is int here; AjusteMovimentacaoService uses Integer estado for the same kind of
	 * filter.
	 */
	public List<Emprestimo> buscarEmprestimoConformeTipo(Integer tipoMovimentacao, Integer loja, int status);

	public GuiaSaida buscarEmprestimoSaidaPorNumero(String numero);
	
	public void salvarEmprestimo(Emprestimo emprestimo);

	public List<String> findNumeroDocumentosByEstado(int status);
	
}
