/*
 * Declares the service contract for Fechamento records; no implementation appears here. It offers
 * lookups keyed by month, year and idLoja that return a single Fechamento, a list, an int id or a
 * BigDecimal, along with save, delete and fecharMes. It also declares a set of calculations over a
 * month and year passed as Integer. Only fecharMes and save declare the checked
 * ModificacaoConcorrenteException, so callers of those two must catch or rethrow it.
 */
package miteno.db.service;

import java.math.BigDecimal;
import java.util.List;

import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.Fechamento;
import miteno.exceptions.ModificacaoConcorrenteException;

public interface FechamentoService {
	public Fechamento findUltimoFechamento();
	
	public int getMesAnterior(int mes);
	
	public int getAnoAnterior(int mes, int ano);
	
	public DataFechamentoAtual getDataFechamentoAtual(int id);
	
	public DataFechamentoAtual getDataFechamentoAtualWithoutCloseSession(int id);
	
	public List<Fechamento> findAll();

	public Fechamento getUltimoFechamento(int idLoja);
	
	public List<Fechamento> findByLoja(int idLoja);
	
	public void fecharMes(int idLoja) throws ModificacaoConcorrenteException;
	
	/**
	 * Returns a primitive int, so an implementation has no null to signal a missing match, unlike
	 * findFechamentoByMesAnoLoja, which returns an object.
	 */
	public int findIdFechamentoByMesAnoLoja(int mes, int ano, int idLoja);
	
	public Fechamento findFechamentoByMesAnoLoja(int mes, int ano, int idLoja);
	
	public Fechamento findUltimoFechamentoByAnoLoja(int ano, int idLoja);
	
	/**
	 * Takes an idItemProduto on top of month, year and idLoja, while findSaldoFinalAnoAnterior
	 * takes only year and idLoja.
	 */
	public BigDecimal findSaldoFinalMesAnterior(int mes, int ano, int idLoja, int idItemProduto);
	
	public BigDecimal findSaldoFinalAnoAnterior(int ano, int idLoja);
	
	public List<Fechamento> findIdFechamentoAnoAnterior(int ano, int idLoja);
	
	public List<Fechamento> findIdFechamentoMesAnoAnterior(int mes, int ano);
	
	public int getMesSeguinte(int mes);

	/**
	 * Unlike getAnoAnterior, this one also takes an idLoja.
	 */
	public int getAnoSeguinte(int mes, int ano, int idLoja);
	
	public void save(Fechamento fechamento) throws ModificacaoConcorrenteException;
	
	public void delete(Fechamento fechamento);
	
	/**
	 * These calculations take boxed Integer month and year, unlike the int parameters elsewhere in
	 * this interface, so a null argument compiles here.
	 */
	public BigDecimal calcularSaldoVendaAVistaUltimosDozeMeses(Integer mes, Integer ano);
	
	public BigDecimal calcularSaldoVendaFolhaPgtoUltimosDozeMeses(Integer mes, Integer ano);
	
	public BigDecimal calcularSaldoRecebimentosUltimosDozeMeses(Integer mes, Integer ano);
	
	public BigDecimal calcularSaldoRemanejamentoEstoqueUlitmosDozeMeses(Integer mes, Integer ano);
	
	public BigDecimal calcularSaldoAjustesEntradaUltimosDozeMeses(Integer mes, Integer ano);
	
	public BigDecimal calcularSaldoAjustesSaidaUltimosDozeMeses(Integer mes, Integer ano);
	
	public BigDecimal calcularSaldoVendaOMUltimosDozeMeses(Integer mes, Integer ano);
	
	public BigDecimal calcularValorDescontoVendaUltimosDozeMeses(Integer mes, Integer ano);
	
}
