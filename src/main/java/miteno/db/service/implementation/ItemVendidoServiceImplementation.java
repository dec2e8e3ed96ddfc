/*
 * Thin service over ItemVendidoHome. Each method opens a new home and passes arguments and results
 * through unchanged, so callers supply and receive the hibernate ItemVendido bean directly, with
 * no factory conversion.
 */
package miteno.db.service.implementation;

import base.model.dao.DuplicatedKeyException;

import java.util.List;

import miteno.db.hibernate.model.ItemVendidoHome;
import miteno.db.service.ItemVendidoService;
import miteno.venda.db.hibernate.bean.venda.ItemVendido;

public class ItemVendidoServiceImplementation implements ItemVendidoService {

    public List<ItemVendido> findByItemProdutoMesAno(Integer idItemProduto, int mes, int ano) {
        ItemVendidoHome itemVendidoHome = new ItemVendidoHome();
        return itemVendidoHome.findByItemProdutoMesAno(idItemProduto, mes, ano);
    }

    public List<ItemVendido> findByItemProdutoMesAnoLoja(Integer idItemProduto, int mes, int ano, int numeroLoja) {
        ItemVendidoHome itemVendidoHome = new ItemVendidoHome();
        return itemVendidoHome.findByItemProdutoMesAnoLoja(idItemProduto, mes, ano, numeroLoja);
    }

    public List<ItemVendido> findByIdVenda(Integer idVenda) {
        ItemVendidoHome itemVendidoHome = new ItemVendidoHome();
        return itemVendidoHome.findByIdVenda(idVenda);
    }

    public ItemVendido findById(Integer idItemVendido) {
        ItemVendidoHome itemVendidoHome = new ItemVendidoHome();
        return itemVendidoHome.findById(idItemVendido);
    }

    /**
     * No lookup by id comes before the write. The bean goes straight to saveOrUpdate, so any
     * handling of duplicates rests with the home.
     */
    public void save(ItemVendido itemVendido) throws DuplicatedKeyException {
        ItemVendidoHome itemVendidoHome = new ItemVendidoHome();
        itemVendidoHome.saveOrUpdate(itemVendido);
    }

    public void delete(ItemVendido itemVendido) {
        ItemVendidoHome itemVendidoHome = new ItemVendidoHome();
        itemVendidoHome.delete(itemVendido);
    }
}
