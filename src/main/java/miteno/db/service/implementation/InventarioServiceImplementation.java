package miteno.db.service.implementation;

import dextra.util.numeric.NumericUtilities;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import miteno.db.hibernate.model.InventarioHome;
import miteno.db.service.InventarioService;
import miteno.db.service.bean.Fechamento;
import miteno.db.service.bean.FechamentoCentral;
import miteno.relatorioinventario.ItemInventario;
import miteno.util.Utilities;

/**
 * Turns inventory query rows, each an Object[] read by the column positions below, into report
 * items with price and total, sorted before return.
 */
public class InventarioServiceImplementation implements InventarioService {

	private static final Log log = LogFactory.getLog(InventarioServiceImplementation.class);

	/**
	 * Positions of the columns in each query row. They must match the select order of every
	 * InventarioHome query used here; rows of length 10 have no in-transit column.
	 */
	private static final int CODIGO_PRODUTO = 0;

	private static final int NUMERO_ITEM_PRODUTO = 1;

	private static final int DESCRICAO_PRODUTO = 2;

	private static final int TAMANHO_ITEM_PRODUTO = 3;

	private static final int QUANTIDADE_ESTOQUE = 4;

	private static final int LOCALIZACAO = 5;

	private static final int ESTANTE = 6;

	private static final int SETOR = 7;

	private static final int PRECO_VENDA = 8;

	private static final int PRECO_MEDIO = 9;

	private static final int VALOR_EM_TRANSITO = 10;

	private static final int ID_ITEM_PRODUTO = 11;

	public static final Integer PRECO_REFERENCIA_PRECO_VENDA = 1;

	public static final Integer ESTADO_AGUARDANDO_ESTOCAGEM = 1;

	public static final Integer ESTADO_MATERIAL_ESTOCADO = 2;

	public static final Integer ESTADO_AGUARDANDO_SEPARACAO = 3;

	public static final Integer ESTADO_SEPARADO = 4;

	public static final Integer ESTADO_EM_TRANSITO = 5;

	public static final Integer ESTADO_MATERIAL_DIPONIVEL_REMESSA = 6;

	/**
	 * Shared by all calls and overwritten by every configuraItem run. If the message lookup fails,
	 * the last loaded text stays, or "" if it was never loaded.
	 */
	private static String SEM_LOCALIZACAO = "";

	/**
	 * Busca os dados para o Relatório de Inventário de uma Loja específica
	 * 
	 * @param loja Loja
	 * @param precoReferencia Preço a ser usado no cálculo de referencia
	 * @return itens
	 */
	public List<ItemInventario> getEstoqueAtualByLoja(Integer loja, boolean showMateriaisEmTransito,
	        Integer precoReferencia) throws Exception {
		List itens = new InventarioHome().getEstoqueAtualByLoja(loja, null);
		return configuraItem(itens, precoReferencia, null, true);
	}

	public List<ItemInventario> getEstoqueAtualByLojaAndProduto(Integer loja, boolean showMateriaisEmTransito,
	        Integer precoReferencia, Integer produto) throws Exception {
		List itens = new InventarioHome().getEstoqueAtualByLoja(loja, produto);
		return configuraItem(itens, precoReferencia, null, true);
	}

	/**
	 * Lista o estoque atual do Depósito por localização
	 * 
	 * @param precoReferencia Preço a ser usado no cálculo de referencia
	 * @param estado Estado que pose ser: 1 - Aguardando Estocagem; 2 - Material Estocado; 3 - Aguardando Separação; 4 - Separado
	 * @param sintetico true caso seja sintético
	 * @return itens do Inventário
	 */
	public List<ItemInventario> getEstoqueAtualDeposito(boolean showLocalizacao, Integer precoReferencia,
	        Integer estado, boolean sintetico) throws Exception {
		List itens = new InventarioHome().getEstoqueAtualDeposito(null, estado, sintetico);
		return configuraItem(itens, precoReferencia, estado, sintetico);
	}

	public List<ItemInventario> getEstoqueAtualDepositoByProduto(boolean showLocalizacao, Integer precoReferencia,
	        Integer produto, Integer estado, boolean sintetico) throws Exception {
		List itens = new InventarioHome().getEstoqueAtualDeposito(produto, estado, sintetico);
		return configuraItem(itens, precoReferencia, estado, sintetico);
	}

	/**
	 * Lista o estoque atual do Sistema Reembolsável
	 * 
	 * @param precoReferencia Preço a ser usado no cálculo de referencia
	 * @return itens do Inventário
	 */
	public List<ItemInventario> getEstoqueAtualSistemaReembolsavel(boolean showMateriaisEmTransito,
	        Integer precoReferencia) throws Exception {
		List itens = new InventarioHome().getEstoqueAtualSistemaReembolsavel(null);
		return configuraItem(itens, precoReferencia, null, true);
	}

	public List<ItemInventario> getEstoqueAtualSistemaReembolsavelByProduto(boolean showMateriaisEmTransito,
	        Integer precoReferencia, Integer produto) throws Exception {
		List itens = new InventarioHome().getEstoqueAtualSistemaReembolsavel(produto);
		return configuraItem(itens, precoReferencia, null, true);
	}

	/**
	 * Lista o estoque atual de todas as Lojas
	 * 
	 * @param precoReferencia Preço a ser usado no cálculo de referencia
	 * @return itens do Inventário
	 */
	public List<ItemInventario> getEstoqueAtualTodasLojas(boolean showMateriaisEmTransito, Integer precoReferencia)
	        throws Exception {
		List itens = new InventarioHome().getEstoqueAtualByLoja(null, null);
		return configuraItem(itens, precoReferencia, null, true);
	}

	public List<ItemInventario> getEstoqueAtualTodasLojasByProduto(boolean showMateriaisEmTransito,
	        Integer precoReferencia, Integer produto) throws Exception {
		List itens = new InventarioHome().getEstoqueAtualByLoja(null, produto);
		return configuraItem(itens, precoReferencia, null, true);
	}

	/**
	 * Busca o Estoque de um fechamento específico de uma loja específica
	 * 
	 * @param fechamento Fechamento (mês/ano)
	 * @param loja Loja do Fechamento
	 * @param precoReferencia Preço a ser usado no cálculo de referencia
	 * @return itens do Inventário
	 */
	public List<ItemInventario> getEstoqueFechamentoByLoja(Fechamento fechamento, Integer loja, Integer precoReferencia)
	        throws Exception {
		// fechamento must not be null; its month and year select the closing.
		List itens = new InventarioHome().getEstoqueFechamentoByLoja(fechamento.getMes(), fechamento.getAno(), loja,
		        null);
		return configuraItem(itens, precoReferencia, null, true);
	}

	public List<ItemInventario> getEstoqueFechamentoByLojaAndProduto(Fechamento fechamento, Integer loja,
	        Integer precoReferencia, Integer produto) throws Exception {
		List itens = new InventarioHome().getEstoqueFechamentoByLoja(fechamento.getMes(), fechamento.getAno(), loja,
		        produto);
		return configuraItem(itens, precoReferencia, null, true);
	}

	/**
	 * Busca o Estoque de um fechamento do Depósito da Central
	 * 
	 * @param fechamento Fechamento (mês/ano)
	 * @param precoReferencia Preço a ser usado no calculo de referencia
	 * @return itens do Inventário
	 */
	public List<ItemInventario> getEstoqueFechamentoDeposito(FechamentoCentral fechamento, Integer precoReferencia)
	        throws Exception {
		List itens = new InventarioHome().getEstoqueFechamentoDeposito(fechamento.getMes(), fechamento.getAno(), null);
		return configuraItem(itens, precoReferencia, null, true);
	}

	public List<ItemInventario> getEstoqueFechamentoDepositoByProduto(FechamentoCentral fechamento,
	        Integer precoReferencia, Integer produto) throws Exception {
		List itens = new InventarioHome()
		        .getEstoqueFechamentoDeposito(fechamento.getMes(), fechamento.getAno(), produto);
		return configuraItem(itens, precoReferencia, null, true);
	}

	/**
	 * Busca o Estoque de um fechamento do Sistema Reembolsável
	 * 
	 * @param fechamento Fechamento (mês/ano)
	 * @param precoReferencia Preço a ser usado no calculo de referencia
	 * @return itens do Inventário
	 */
	public List<ItemInventario> getEstoqueFechamentoSistemaReembolsavel(FechamentoCentral fechamento,
	        Integer precoReferencia) throws Exception {
		List itens = new InventarioHome()
		        .getEstoqueFechamentoSistemaReembolsavel(fechamento.getMes(), fechamento.getAno(), null);
		return configuraItem(itens, precoReferencia, null, true);
	}

	public List<ItemInventario> getEstoqueFechamentoSistemaReembolsavelByProduto(FechamentoCentral fechamento,
	        Integer precoReferencia, Integer produto) throws Exception {
		List itens = new InventarioHome().getEstoqueFechamentoSistemaReembolsavel(fechamento.getMes(),
		        fechamento.getAno(), produto);
		return configuraItem(itens, precoReferencia, null, true);
	}

	/**
	 * Busca o Estoque de um fechamento de todas as lojas (consolidado)
	 * 
	 * @param fechamento Fechamento (mês/ano)
	 * @param precoReferencia Preço a ser usado no calculo de referencia
	 * @return itens do Inventário
	 */
	public List<ItemInventario> getEstoqueFechamentoTodasLojas(FechamentoCentral fechamento, Integer precoReferencia)
	        throws Exception {
		List itens = new InventarioHome().getEstoqueFechamentoTodasLojas(fechamento.getMes(), fechamento.getAno(),
		        null);
		return configuraItem(itens, precoReferencia, null, true);
	}

	public List<ItemInventario> getEstoqueFechamentoTodasLojasByProduto(FechamentoCentral fechamento,
	        Integer precoReferencia, Integer produto) throws Exception {
		List itens = new InventarioHome()
		        .getEstoqueFechamentoTodasLojas(fechamento.getMes(), fechamento.getAno(), produto);
		return configuraItem(itens, precoReferencia, null, true);
	}

	/**
	 * precoReferencia must not be null, because equals is called on it. With sintetico false, each
	 * row also costs one extra query for the reserved quantity and gets a location text. An empty
	 * list gives an empty result.
	 */
	private List<ItemInventario> configuraItem(List itens, Integer precoReferencia, Integer estado, boolean sintetico) {
		try {
			SEM_LOCALIZACAO = Utilities.getMessage("relatorio_inventario.sem_localizacao");
		}
		catch (Exception e) {
			log.error("<relatorio_inventario.sem_localizacao> não encontrado", e);
		}

		List<ItemInventario> result = new ArrayList<ItemInventario>();

		Iterator it = itens.iterator();

		while (it.hasNext()) {
			Object[] o = (Object[])it.next();
			ItemInventario item = new ItemInventario();

			// The id holds the raw product code, while the code field holds the formatted text.
			item.setIdProduto(getCodigoProduto(o));
			// 0.0 codigo do produto
			item.setCodigoProduto(getCodigoProdutoFormatado(o));

			// 0.2 descricao + tamanho
			item.setItemProduto(getDescricaoProdutoFormatada(o));

			BigDecimal preco = null;

			// Only the value 1 selects the sale price; any other value, such as the 10 used below,
			// selects the average price.
			if (precoReferencia.equals(PRECO_REFERENCIA_PRECO_VENDA)) {
				preco = getPrecoVenda(o);
			}
			else {
				preco = getPrecoMedio(o);
			}

			// Reserved quantity and location are filled only for analytic rows; synthetic rows
			// leave them unset.
			if (!sintetico) {
				// 1 quantidadeReservada
				item.setQuantidadeReservada(getQuantidadeReservada(o));

				String localizacaoFormatada = getLocalizacaoFormatada(o);

				// A row with neither shelf nor location gives "", so it is shown with the
				// placeholder text.
				if (localizacaoFormatada != null && !localizacaoFormatada.equals("")) {
					// 2 localizacao
					item.setLocalizacao(localizacaoFormatada);
				}
				else {
					item.setLocalizacao(SEM_LOCALIZACAO);
				}
			}

			// 3 valor
			item.setPreco(preco);

			// quantidade total
			BigDecimal quantidade = getQuantidade(o, estado);
			

			BigDecimal quantidadeEmTransito = getQuantidadeEmTransito(o);

			item.setQuantidade(quantidade);

			// 4 total

			BigDecimal total = quantidade.multiply(preco);

			// The scale of 4 bounds the total. For example, 3 × 1.33335 = 4.00005 becomes 4.0001
			// with HALF_UP.
			item.setTotal(total.setScale(4, RoundingMode.HALF_UP));
			
			item.setQuantidadeEmTransito(quantidadeEmTransito);

			result.add(item);
		}

		// Uses the natural ordering of ItemInventario, so the row order from the query is not
		// kept.
		Collections.sort(result);
		return result;
	}

	/**
	 * Busca a quantidade reservada no estoque central do item do produto
	 */
	private BigDecimal getQuantidadeReservada(Object[] o) {
		if (o == null)
			return null;

		// Column 11 must hold a non-null number. The lookup runs once per row.
		Integer idItemProduto = ((Number)o[ID_ITEM_PRODUTO]).intValue();

		BigDecimal quantidadeReservada = new InventarioHome()
		        .getQuantidadeReservadaEstoqueCentralByIdItemProduto(idItemProduto);

		return quantidadeReservada;
	}

	/**
	 * Código do Produto
	 */
	private Integer getCodigoProduto(Object[] o) {
		if (o == null)
			return null;

		return ((Number)o[CODIGO_PRODUTO]).intValue();
	}

	/**
	 * Número do Item do Produto
	 */
	private Integer getNumeroItemProduto(Object[] o) {
		if (o == null)
			return null;

		return ((Number)o[NUMERO_ITEM_PRODUTO]).intValue();
	}

	/**
	 * Descrição do Produto
	 */
	private String getDescricaoProduto(Object[] o) {
		if (o == null)
			return null;

		return o[DESCRICAO_PRODUTO].toString();
	}

	/**
	 * Tamanho do Produto
	 */
	private String getTamanhoItemProduto(Object[] o) {
		if (o == null)
			return null;

		return o[TAMANHO_ITEM_PRODUTO].toString();
	}

	/**
	 * Preço de venda do Produto
	 */
	private BigDecimal getPrecoVenda(Object[] o) {
		if (o == null)
			return null;

		// valueOf goes through the double's shortest decimal text, so 19.9 stays 19.9 rather than
		// its binary expansion. A null column throws NullPointerException.
		return BigDecimal.valueOf(((Number)o[PRECO_VENDA]).doubleValue());
	}

	/**
	 * Preço médio do Produto
	 */
	private BigDecimal getPrecoMedio(Object[] o) {
		if (o == null)
			return null;

		return BigDecimal.valueOf(((Number)o[PRECO_MEDIO]).doubleValue());
	}

	private BigDecimal getQuantidadeEmTransito(Object[] o) {
		if (o == null)
			return null;

		// existe a possibilidade do array ser menor do que deveria, ai significa
		// q é uma query q não traz quantidade em trânsito

		if (o.length == 10) {
			return BigDecimal.ZERO;
		}

		// Rows longer than 10 must hold a non-null number in column 10.
		return BigDecimal.valueOf(((Number)o[VALOR_EM_TRANSITO]).doubleValue());
	}

	/**
	 * Localização do Produto
	 */
	private String getLocalizacao(Object[] o) {
		// A null column gives "" instead of null, so callers can concatenate the result without
		// checks.
		if ((o != null) && o[LOCALIZACAO] != null)
			return o[LOCALIZACAO].toString();
		else
			return "";
	}

	/**
	 * Estante da localização do Produto
	 */
	private String getLocalizacaoEstante(Object[] o) {
		if ((o != null) && o[ESTANTE] != null)
			return o[ESTANTE].toString();
		else
			return "";
	}

	/**
	 * Descrição formatada
	 */
	private String getDescricaoProdutoFormatada(Object[] o) {
		if (o == null)
			return null;

		String tamanhoItemProduto = getTamanhoItemProduto(o);
		String descricaoProduto = getDescricaoProduto(o);

		// The size is appended only when it is not blank. For example, "Camisa" and "M" give
		// "Camisa - M", while a blank size gives just "Camisa".
		if ((tamanhoItemProduto != null) && !"".equals(tamanhoItemProduto.trim()))
			return descricaoProduto + " - " + tamanhoItemProduto;
		else
			return descricaoProduto;
	}

	/**
	 * Localização formatada
	 */
	private String getLocalizacaoFormatada(Object[] o) {
		if (o == null)
			return null;

		String estante = getLocalizacaoEstante(o);
		String local = getLocalizacao(o);

		// Both parts are never null here, because the getters return "". The shelf comes first, so
		// shelf "A" and location "12" give "A12".
		if ((estante != null) && (local != null)) {
			return estante + local;
		}
		else {
			return null;
		}
	}

	/**
	 * Código formatado do produto
	 */
	private String getCodigoProdutoFormatado(Object[] o) {
		if (o == null)
			return null;

		// Product code and item number are joined by a dot, each formatted with its own pattern.
		// Both columns must be non-null numbers.
		return NumericUtilities.formatDoubleValue(getCodigoProduto(o).intValue(), "0000") + "."
		        + NumericUtilities.formatDoubleValue(getNumeroItemProduto(o).intValue(), "00");
	}

	/**
	 * Quantidade em estoque
	 */
	private BigDecimal getQuantidade(Object[] o, Integer estado) {

		int index = QUANTIDADE_ESTOQUE;

		// The decimal is read from its text, so 0.1 stays 0.1.
		return new BigDecimal(((Number)o[index]).toString());
	}

	/**
	 * Keyed by formatted product code. If two items share a code, the later one in sorted order
	 * replaces the earlier. The value 10 selects the average price.
	 */
	public HashMap<String, ItemInventario> montarMapaInventarioMesAnoSistemReembolsavel(int mes, int ano)
	        throws Exception {
		List itens = new InventarioHome().getEstoqueFechamentoSistemaReembolsavel(mes, ano, null);
		List<ItemInventario> itensInventario = configuraItem(itens, 10, null, true);

		HashMap<String, ItemInventario> mapa = new HashMap<String, ItemInventario>();
		for (ItemInventario item: itensInventario) {
			mapa.put(item.getCodigoProduto(), item);
		}

		return mapa;
	}

	/**
	 * Sums the 4-decimal totals of every item of the closing, using the average price. Returns
	 * zero when the closing has no rows.
	 */
	public BigDecimal getEstoqueAtualSistemReembolsavelSomaTotal(int mes, int ano) throws Exception {
		List itens = new InventarioHome().getEstoqueFechamentoSistemaReembolsavel(mes, ano, null);
		List<ItemInventario> itensInventario = configuraItem(itens, 10, null, true);

		BigDecimal total = BigDecimal.ZERO;
		for (ItemInventario item: itensInventario) {
			total = total.add(item.getTotal());
		}
		return total;
	}
}
