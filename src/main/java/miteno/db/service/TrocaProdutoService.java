/*
 * Declares persistence of TrocaProduto records, lookups by sale alone or by sale plus returned or
 * delivered item, and the exchange operation itself. save returns an Integer, unlike the void save
 * methods elsewhere.
 */
package miteno.db.service;

import java.math.BigDecimal;
import java.util.List;

import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.TrocaProduto;
import miteno.venda.db.hibernate.bean.venda.Venda;

public interface TrocaProdutoService {
	
	public Integer save(TrocaProduto trocaProduto);
	
	public void delete(TrocaProduto trocaProduto);
	
	public List<TrocaProduto> findByVendaAndItemDevolvido(Venda venda, ItemProduto itemProduto);
	
	public List<TrocaProduto> findByVendaAndItemEntregue(Venda venda, ItemProduto itemProduto);

	public List<TrocaProduto> findByVenda(Venda venda);
	
	/**
	 * Takes each side of an exchange as an ItemVendido id with a quantity, plus a new ItemEstoque
	 * for the returned and for the delivered goods. It also takes the store id where the exchange
	 * happens and the current closing date. Argument order matters because both pairs share types.
	 */
	public void trocar(Integer idItemVendidoDevolvido, BigDecimal quantidadeDevolvida, 
			   Integer idItemVendidoEntregue, BigDecimal quantidadeEntregue, 
			   ItemEstoque novoItemEstoqueDevolvido, ItemEstoque novoItemEstoqueEntregue, 
			   Integer idLojaTroca, DataFechamentoAtual dataAtualFechamento);
}
