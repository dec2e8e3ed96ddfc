/*
 * Each lookup asks a remote ObjetoAquisicaoRemoteManager, found through JNDI, for
 * ProdutoDistribuicao records. It then passes them through recupera, which joins each record to
 * the local ItemProduto row with the same codigoMiteno and to a local Produto filled from the
 * remote data. Single-item lookups return null when the remote side has nothing, while list
 * lookups fail as a whole if any remote item lacks a local row. Writes, deletes and the usage and
 * stock reports go straight to ItemProdutoHome without using the remote service.
 */
package miteno.db.service.implementation;

import br.mil.aer.sdab.sia.objetoaquisicao.ObjetoAquisicaoRemoteManager;
import br.mil.aer.sdab.sia.objetoaquisicao.ProdutoDistribuicao;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import miteno.db.hibernate.factory.ItemProdutoFactory;
import miteno.db.hibernate.model.ItemProdutoHome;
import miteno.db.service.ItemProdutoService;
import miteno.db.service.ProdutoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.ItemRelatorioNiveisEstoqueDeposito;
import miteno.db.service.bean.Produto;
import miteno.db.service.bean.SugestaoAquisicao;
import miteno.db.service.exception.CodigoItemProdutoVazioException;
import miteno.db.service.exception.ItemProdutoInexistenteComCodigoException;
import miteno.db.service.exception.ItemProdutoNaoExisteNoMitenoException;
import miteno.util.Utilities;

/**
 * Combines the remote product catalogue with local item rows. Remote lookups use codigoMiteno:
 * four product digits followed by the item number.
 */
public class ItemProdutoServiceImplementation implements ItemProdutoService {

    /**
     * A new InitialContext lookup runs on every call, and a NamingException is rethrown unchecked,
     * so callers need no catch.
     */
    private ObjetoAquisicaoRemoteManager getRemoteService() {
        try {
            InitialContext ctx = new InitialContext();
            return (ObjetoAquisicaoRemoteManager) ctx.lookup("ObjetoAquisicaoRemoteManagerBean/remote");
        } catch (NamingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void saveOrUpdate(ItemProduto item) {
        new ItemProdutoHome().save(ItemProdutoFactory.fabricate(item));
    }

    @Override
    public void saveOrUpdateInSameSession(ItemProduto item) {
        new ItemProdutoHome().saveInSameSession(ItemProdutoFactory.fabricate(item));
    }

    @Override
    public void delete(ItemProduto itemProduto) {
        new ItemProdutoHome().delete(ItemProdutoFactory.fabricate(itemProduto));
    }

    @Override
    public ItemProduto findById(Integer id) {
        miteno.common.db.hibernate.bean.ItemProduto item = new ItemProdutoHome().findById(id);
        if(item != null) {
            // The local row's codigoSDAB serves as the codigoMiteno for the remote lookup. The
            // item returned is rebuilt from the remote record, not from this local row.
            ProdutoDistribuicao produtoDistribuicao = getRemoteService().findProdutoDistribuicaoByCodigoMiteno(item.getCodigoSDAB());
            if (produtoDistribuicao == null) {
                return null;
            }
            return recupera(produtoDistribuicao);
        }
        return null;
    }

    @Override
    public ItemProduto findByProdutoAndNumero(Integer codigoProduto, Integer numeroItemProduto) {
        // Builds the code by zero-padding: codigoProduto 12 and numeroItemProduto 3 give "0012" +
        // "03" = "001203". A null argument just drops its part, so a null codigoProduto sends only
        // the item digits.
        StringBuilder codigoMiteno = new StringBuilder();
        String codigoP = null;
        String numeroI = null;

        if (codigoProduto != null) {
            codigoP = MessageFormat.format("{0,number,0000}", codigoProduto);
            codigoMiteno.append(codigoP);
        }
        if (numeroItemProduto != null) {
            numeroI = MessageFormat.format("{0,number,00}", numeroItemProduto);
            codigoMiteno.append(numeroI);
        }

        ProdutoDistribuicao produtoDistribuicao
                = getRemoteService().findProdutoDistribuicaoByCodigoMiteno(codigoMiteno.toString());
        if (produtoDistribuicao == null) {
            return null;
        }
        return recupera(produtoDistribuicao);
    }


    @Override
    public ItemProduto findItemProdutoSiaByCodigoMiteno(String codigoMiteno) {
        ProdutoDistribuicao produtoDistribuicao
                = getRemoteService().findProdutoDistribuicaoByCodigoMiteno(codigoMiteno);
        if (produtoDistribuicao == null) {
            return null;
        }
        return recupera(produtoDistribuicao);
    }

    private ItemProduto findItemProdutoMitenoByCodigoMiteno(String codigoMiteno) {
        return miteno.db.service.factory.ItemProdutoFactory.fabricate(new ItemProdutoHome().findByCodigoMiteno(codigoMiteno));
    }

    @Override
    public List<ItemProduto> findAll() {
        return recupera(getRemoteService().findAllProdutoDistribuicao());
    }

    @Override
    public List<ItemProduto> findByIdAndDescription(Integer id, String desc) {
        // Only the product part is padded here, so 7 becomes "0007", and a null id is passed on as
        // null.
        String idProduto = id == null ? null : MessageFormat.format("{0,number,0000}", id);
        return recupera(getRemoteService().findProdutoDistribuicaoByIdProdutoAndDescription(idProduto, desc));
    }

    @Override
    public List<ItemProduto> findByProduto(Produto produto) {
        // Uses the product's own formatted code as the id filter and applies no description
        // filter.
        return recupera(getRemoteService().findProdutoDistribuicaoByIdProdutoAndDescription(produto.getCodigoFormatado(), null));
    }

    /**
     * The first four characters of codigoMiteno are the product code and the rest is the item
     * number, so "001203" yields numero 3. A code with no local item row raises
     * ItemProdutoNaoExisteNoMitenoException. The single-item lookups let that exception propagate,
     * while the list form catches and collects it.
     */
    private ItemProduto recupera(ProdutoDistribuicao produtoDistribuicao) throws ItemProdutoNaoExisteNoMitenoException {
        String codigoMiteno = produtoDistribuicao.getCodigoMiteno();
        ItemProduto itemProduto = findItemProdutoMitenoByCodigoMiteno(codigoMiteno);
        if (itemProduto == null) {
            throw new ItemProdutoNaoExisteNoMitenoException(codigoMiteno);
        }
        ProdutoService produtoService = ServiceManager.getProdutoService();
        Integer idProduto = produtoService.extrairIdFromCodigoMiteno(codigoMiteno);
        Produto produtoMiteno = produtoService.buscarPorCodigoSemRecuperar(idProduto);
        // The Produto is filled from the remote record first and its current price is set
        // afterwards, so the price always comes from the local item's precoMedio.
        produtoService.recupera(produtoDistribuicao, produtoMiteno);
        produtoMiteno.setPrecoAtual(itemProduto.getPrecoMedio());
        itemProduto.setProduto(produtoMiteno);
        itemProduto.setTamanho(produtoDistribuicao.getTamanho());
        itemProduto.setNumero(new Integer(codigoMiteno.substring(4)));

        // Volume capacity and weight limit are copied only when the remote record carries
        // transelevador data. Otherwise those fields keep what the local item had.
        if (produtoDistribuicao.getDadosTranselevador() != null) {
            itemProduto.setCapacidadeMaximaVolume(produtoDistribuicao.getDadosTranselevador().getCapacidadeCaixa());
            itemProduto.setPesoCapacidadeMaximaVolume(produtoDistribuicao.getDadosTranselevador().getPesoCapacidadeMaxima());
        }

        return itemProduto;
    }

    /**
     * Every remote record is tried before anything fails, so the error lists all missing codes:
     * two misses give "Existem 2 item_produto que esta no SIA, mas nao esta no MITENO: 000101,
     * 000203, " with a trailing separator. When any code is missing, no partial list is returned.
     */
    private List<ItemProduto> recupera(List<ProdutoDistribuicao> itemProdutoAquisicao) {
        List<ItemProduto> result = new ArrayList<ItemProduto>();
        List<String> itensProdutosQueNaoEstaoNoMiteno = new ArrayList<String>();
        for (ProdutoDistribuicao item : itemProdutoAquisicao) {
            try {
                ItemProduto itemProduto = recupera(item);
                result.add(itemProduto);
            } catch (ItemProdutoNaoExisteNoMitenoException ex) {
                itensProdutosQueNaoEstaoNoMiteno.add(ex.getCodigoMiteno());
            }
        }
        if(!itensProdutosQueNaoEstaoNoMiteno.isEmpty()) {
            String codigoItensQueNaoExistem = "";
            for (String codigoMiteno : itensProdutosQueNaoEstaoNoMiteno) {
                codigoItensQueNaoExistem = codigoItensQueNaoExistem+codigoMiteno+ ", ";
            }
            throw new RuntimeException("Existem "+itensProdutosQueNaoEstaoNoMiteno.size()
                    + " item_produto que esta no SIA, mas nao esta no MITENO: "+codigoItensQueNaoExistem);
        }
        return result;
    }

    @Override
    public boolean emUso(Integer idItemProduto) throws Exception {
        ItemProdutoHome home = new ItemProdutoHome();
        return home.emUso(idItemProduto);
    }

    @Override
    public List<SugestaoAquisicao> findItensProdutoSugestaoAquisicao(Integer idProduto) throws Exception {
        return new ItemProdutoHome().findItensProdutoSugestaoAquisicao(idProduto);
    }

    @Override
    public List<ItemRelatorioNiveisEstoqueDeposito> findSituacaoEstoqueItensProduto() throws Exception {
        return new ItemProdutoHome().findSituacaoEstoqueItensProduto();
    }

    @Override
    public ItemProduto buscarValidandoCodigo(String codigo) throws ItemProdutoInexistenteComCodigoException, CodigoItemProdutoVazioException {
        // The order of checks decides the error type. An empty code raises
        // CodigoItemProdutoVazioException, and any length other than six (four product digits plus
        // two item digits) raises ItemProdutoInexistenteComCodigoException without a remote call.
        // A six-character code that the remote service does not know raises the same exception.
        if (Utilities.stringEstaVazia(codigo)) {
            throw new CodigoItemProdutoVazioException();
        }
        if (codigo.length() != 6) {
            throw new ItemProdutoInexistenteComCodigoException(codigo);
        }

        ItemProduto itemProduto = findItemProdutoSiaByCodigoMiteno(codigo);
        if (itemProduto == null) {
            throw new ItemProdutoInexistenteComCodigoException(codigo);
        }
        return itemProduto;
    }
}
