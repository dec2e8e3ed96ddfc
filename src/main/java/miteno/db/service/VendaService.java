/*
 * Declares sale persistence and lookups by month, store, date range, closing and filter. It also
 * covers the payroll-deduction flow through AerConsig and the empenho flow. In the payroll flow, a
 * sale is scheduled for a student after its margin is validated and reserved. In the empenho flow,
 * a pending sale gets a SIAFI message and then a confirmed credit transfer. Methods without a
 * modifier are still public.
 */
package miteno.db.service;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import miteno.db.hibernate.model.FiltroVendas;
import miteno.db.service.bean.Fechamento;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.Usuario;
import miteno.exceptions.AerConsigException;
import miteno.exceptions.EfetivoNaoEncontradoException;
import miteno.exceptions.VendaForaMargemException;
import miteno.venda.db.hibernate.bean.venda.Comprador;
import miteno.venda.db.hibernate.bean.venda.ItemVendido;
import miteno.venda.db.hibernate.bean.venda.Venda;
import miteno.venda.db.hibernate.bean.venda.VendaDescontoFolha;
import miteno.venda.db.hibernate.bean.venda.VendaEmpenho;

public interface VendaService{
	
	public void save(Venda venda);
	
	public void delete(Venda venda);
	
	public Venda findVendaById(Integer id);
	
	public List<Venda> findByMesAndAno(Integer mes, Integer ano);
	
	public List<Venda> findByLojaAndMesAndAno(Loja loja, Integer mes, Integer ano);
	
	public List<Venda> findByDataInicioAndDataFimAndLoja(Date dataInicio, Date dataFim, Loja loja);
	
	/**
	 * Takes primitive int arguments, unlike findByMesAndAno, so null month or year cannot be
	 * passed.
	 */
	public List<Venda> findValorPagoByMesAnoNumeroLoja(int mes, int ano, int numeroLoja);
	
	public List<Venda> findByLojaAndFechamento(Loja loja, Fechamento fechamento);
	
	/**
	 * Must be called with the name fingByLojaNotaDataVendaSaramNome exactly as declared. It
	 * filters by store, invoice number, sale date, saram and name.
	 */
	public List<Venda> fingByLojaNotaDataVendaSaramNome(Loja loja, int numeroNota, Date dataVenda, String saram, String nome);
	
	public List<Venda> findByData(Date data);
		
	public List<ItemVendido> getItensVendidosAndTrocadosByVenda(Venda venda);
	
	/**
	 * Builds a sale from a user login and a Comprador acting as payer. It returns the Venda rather
	 * than saving it, so callers still call save.
	 */
	public Venda instanciaVenda(String login, Comprador pagador);
	
	List<Venda> buscaVendasDescontosFolhaNaData(Date data);
	
	public List<Venda> buscarVendas(FiltroVendas filtro);
	
	public List<VendaDescontoFolha> buscarVendasAguardandoAgendamentoAluno(FiltroVendas filtro);
	
	/**
	 * Schedules a payroll-deduction sale for a student on behalf of a user. It can fail with an
	 * I/O error, an AerConsig error, an out-of-margin sale, or a personnel record not found.
	 */
	void agendarVendaAlunoAerConsig(VendaDescontoFolha venda, Usuario usuario) throws IOException, AerConsigException, VendaForaMargemException, EfetivoNaoEncontradoException;
	
	/**
	 * Validation by registration number and CPF can throw VendaForaMargemException. The
	 * reservation below takes a reservation return code and does not declare that exception.
	 */
	void validarMargemAerConsig(Venda venda, String matricula, String cpf) throws IOException, AerConsigException, VendaForaMargemException;
	
	void reservarMargemAerConsig(Venda venda, long codigoRetornoReserva) throws IOException, AerConsigException;
	
	List<VendaEmpenho> buscarVendasPendenteOrganizacaoMilitar(Loja loja);
	
	/**
	 * Records the SIAFI message number against a pending empenho sale for a user. It declares the
	 * broad Exception.
	 */
	void associarMensagemSIAFIVendaEmpenho(VendaEmpenho venda, String numeroMensagemSIAFI, Usuario usuario) throws Exception;

	/**
	 * Confirms the credit transfer of an empenho sale with the bank transaction number and date
	 * and the acting user.
	 */
	void confirmarTransferenciaCreditoVendaEmpenho(VendaEmpenho vendaEmpenho, String numeroTransacaoItau, Date dataTransacaoItau, Usuario usuario) throws Exception;
}
