/*
 * Records product exchanges that belong to a sale. trocar adjusts two stock entries and saves a
 * TrocaProduto inside one transaction, and save fills in both items' average prices before
 * persisting. The three find methods query by sale id, two of them also filtering by item id, and
 * convert each Hibernate row into a service bean.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.factory.TrocaProdutoFactory;
import miteno.db.hibernate.model.TrocaProdutoHome;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.ItemProdutoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.TrocaProdutoService;
import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.ItemEstoque;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.TrocaProduto;
import miteno.venda.db.hibernate.bean.venda.Venda;

public class TrocaProdutoServiceImplementation implements TrocaProdutoService {

    @Override
    public void trocar(Integer idItemProdutoDevolvido, BigDecimal quantidadeTrocar, Integer idItemProdutoEntregue, BigDecimal quantidadeDisponivel,
            ItemEstoque itemEstoqueEntrada, ItemEstoque itemEstoqueSaida, Integer idVenda, DataFechamentoAtual fechamentoAtual) {
        try {
            // Single-transaction mode must be active before the first update, so that both stock
            // updates and the save commit or roll back together. Both exit paths leave this mode,
            // and the session is closed in finally.
            HibernateUtil.setToSingleTransaction();

            ItemProdutoService itemProdutoService = ServiceManager.getItemProdutoService();

            // The outgoing stock takes the passed available quantity, not its own stored quantity,
            // minus the exchanged amount. For example, with 10 available and 3 exchanged it
            // becomes 7, while an incoming stock of 4 becomes 7.
            BigDecimal quantidadeSaida = quantidadeDisponivel.subtract(quantidadeTrocar);
            BigDecimal quantidadeEntrada = itemEstoqueEntrada.getQuantidade().add(quantidadeTrocar);

            //SUBTRAI QUANTIDADE DO ESTOQUE DE SAIDA PARA UPDATE
            itemEstoqueSaida.setQuantidade(quantidadeSaida);
            ServiceManager.getItemEstoqueService().update(itemEstoqueSaida);

            //ACRESCENTA QUANTIDADE AO ESTOQUE DE ENTRADA
            itemEstoqueEntrada.setQuantidade(quantidadeEntrada);
            ServiceManager.getItemEstoqueService().update(itemEstoqueEntrada);

            ItemProduto itemProdutoDevolvido = itemProdutoService.findById(idItemProdutoDevolvido);
            ItemProduto itemProdutoEntregue = itemProdutoService.findById(idItemProdutoEntregue);

            // The exchange is stamped with the current closing year and month and with the current
            // time.
            TrocaProduto troca = new TrocaProduto(ServiceManager.getVendaService().findVendaById(idVenda),
                    Integer.valueOf(fechamentoAtual.getAnoFechamentoAtual()),
                    Integer.valueOf(fechamentoAtual.getMesFechamentoAtual()),
                    new Date(),
                    itemProdutoDevolvido,
                    itemProdutoEntregue,
                    quantidadeTrocar);
            
            // The exchange is saved through the service ServiceManager supplies rather than by
            // calling this.save directly.
            ServiceManager.getTrocaProdutoService().save(troca);

            HibernateUtil.removeSingleTransactionCommit();

        } catch (Exception e) {
            HibernateUtil.removeSingleTransactionRollback();
            // Any failure, checked or unchecked, rolls back both stock updates and is rethrown
            // wrapped in a RuntimeException.
            throw new RuntimeException(e);
        } finally {
            HibernateUtil.closeSession();
        }
    }

    @Override
    public Integer save(TrocaProduto troca) {
        TrocaProdutoHome trocaHome = new TrocaProdutoHome();

        miteno.db.hibernate.bean.TrocaProduto hibernateTroca = TrocaProdutoFactory.fabricate(troca);

        // The average prices are read from the Hibernate item beans at save time and stored on the
        // exchange record itself. The exchange keeps whatever values those beans hold at that
        // moment.
        BigDecimal precoMedioDevolvido = hibernateTroca.getItemDevolvido().getPrecoMedio();
        BigDecimal precoMedioEntregue = hibernateTroca.getItemEntregue().getPrecoMedio();

        hibernateTroca.setPrecoMedidoDevolvido(precoMedioDevolvido);
        hibernateTroca.setPrecoMedidoEntregue(precoMedioEntregue);        

        return trocaHome.saveOrUpdate(hibernateTroca);
    }

    @Override
    public void delete(TrocaProduto troca) {
        TrocaProdutoHome trocaHome = new TrocaProdutoHome();

        trocaHome.delete(TrocaProdutoFactory.fabricate(troca));
    }

    @Override
    public List<TrocaProduto> findByVenda(Venda venda) {
        List<TrocaProduto> resultado = new ArrayList<TrocaProduto>();

        TrocaProdutoHome itemTrocaHome = new TrocaProdutoHome();

        Iterator iter = itemTrocaHome.findByVenda(venda.getIdVenda()).iterator();

        while (iter.hasNext()) {
            miteno.db.hibernate.bean.TrocaProduto hItem = (miteno.db.hibernate.bean.TrocaProduto) iter.next();
            resultado.add(miteno.db.service.factory.TrocaProdutoFactory.fbricate(hItem));
        }

        return resultado;
    }

    @Override
    public List<TrocaProduto> findByVendaAndItemDevolvido(Venda venda, ItemProduto itemProduto) {
        List<TrocaProduto> resultado = new ArrayList<TrocaProduto>();

        TrocaProdutoHome itemTrocaHome = new TrocaProdutoHome();

        Iterator iter = itemTrocaHome.findByVendaAndItemDevolvido(venda.getIdVenda(), itemProduto.getIdItemProduto()).iterator();

        while (iter.hasNext()) {
            miteno.db.hibernate.bean.TrocaProduto hItem = (miteno.db.hibernate.bean.TrocaProduto) iter.next();
            resultado.add(miteno.db.service.factory.TrocaProdutoFactory.fbricate(hItem));
        }

        return resultado;
    }

    @Override
    public List<TrocaProduto> findByVendaAndItemEntregue(Venda venda, ItemProduto itemProduto) {
        List<TrocaProduto> resultado = new ArrayList<TrocaProduto>();

        TrocaProdutoHome itemTrocaHome = new TrocaProdutoHome();

        Iterator iter = itemTrocaHome.findByVendaAndItemEntregue(venda.getIdVenda(), itemProduto.getIdItemProduto()).iterator();

        while (iter.hasNext()) {
            miteno.db.hibernate.bean.TrocaProduto hItem = (miteno.db.hibernate.bean.TrocaProduto) iter.next();
            resultado.add(miteno.db.service.factory.TrocaProdutoFactory.fbricate(hItem));
    }  
        return resultado;
    }


}
