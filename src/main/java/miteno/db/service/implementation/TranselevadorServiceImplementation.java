/*
 * Drives transelevador remanejamento guides. criarGuiasRemanejamento collects each product's
 * eligible lots, wraps every lot in a RemanejamentoTranselevador guide, flags every product as
 * having started remanejamento, and saves guides and products in one home call.
 * gerarRelatorioProdutosEmRemanejamento loads the guides in status DISPONIBILIZADO and expands
 * each guide's lot into its stock locations. It then writes one report line per location into a
 * PDF generated from a Jasper template loaded from the classpath.
 */
package miteno.db.service.implementation;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JRException;

import org.apache.struts.actions.DownloadAction;

import miteno.db.hibernate.bean.RemanejamentoTranselevador;
import miteno.db.hibernate.bean.enums.StatusRemanejamentoTranselevador;
import miteno.db.hibernate.factory.ItemEstoqueCentralFactory;
import miteno.db.hibernate.model.ProdutoHome;
import miteno.db.hibernate.model.TranselevadorHome;
import miteno.db.service.ItemProdutoService;
import miteno.db.service.LocalizacaoEstoqueService;
import miteno.db.service.ServiceManager;
import miteno.db.service.TranselevadorService;
import miteno.db.service.bean.ItemEstoqueCentral;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.ItemRelatorioProdutosRemanejamento;
import miteno.db.service.bean.LocalizacaoEstoque;
import miteno.db.service.bean.Produto;
import miteno.db.service.bean.UnidadeMedida;
import miteno.util.Utilities;
import miteno.util.relatorios.PDFReportGenerator;

public class TranselevadorServiceImplementation implements TranselevadorService {

    @Override
    public void criarGuiasRemanejamento(Collection<Produto> produtos) {
        // The lots arrive as service beans and are converted back into Hibernate beans below,
        // because the guide constructor takes the Hibernate form.
        List<ItemEstoqueCentral> lotes = buscarLotesPassiveisDeRemanejamento(produtos);
        List<RemanejamentoTranselevador> guias = new ArrayList<RemanejamentoTranselevador>();
        List<miteno.common.db.hibernate.bean.Produto> produtosHibernate = new ArrayList<miteno.common.db.hibernate.bean.Produto>();

        for (ItemEstoqueCentral lote : lotes) {
            RemanejamentoTranselevador guia = new RemanejamentoTranselevador(ItemEstoqueCentralFactory.fabricate(lote));
            guias.add(guia);
        }
        ProdutoHome produtoHome = new ProdutoHome();
        for (Produto produto : produtos) {
            // Each product code must match a stored product, because a null result fails on the
            // next line before anything is saved.
            miteno.common.db.hibernate.bean.Produto produtoHibernate = produtoHome.findProduto(produto.getCodigo());
            produtoHibernate.setJaIniciouRemanejamento(true);
            produtosHibernate.add(produtoHibernate);
        }

        TranselevadorHome transelevadorHome = new TranselevadorHome();
        // Guides and flagged products are handed over together in one call.
        transelevadorHome.salvarGuiasRemanejamentoAtualizandoProdutos(guias, produtosHibernate);
    }

    /**
     * Queries once per product code and concatenates the results in product order. A product with
     * no eligible lots adds nothing.
     */
    private List<ItemEstoqueCentral> buscarLotesPassiveisDeRemanejamento(Collection<Produto> produtos) {
        List<ItemEstoqueCentral> lotes = new ArrayList<ItemEstoqueCentral>();
        TranselevadorHome transelevadorHome = new TranselevadorHome();
        for (Produto produto : produtos) {
            List<miteno.db.hibernate.bean.ItemEstoqueCentral> lotesProduto = transelevadorHome.buscarLotesPassiveisDeRemanejamento(produto.getCodigo());
            for (miteno.db.hibernate.bean.ItemEstoqueCentral loteProduto : lotesProduto) {
                lotes.add(miteno.db.service.factory.ItemEstoqueCentralFactory.fabricate(loteProduto));
            }
        }
        return lotes;
    }

    @Override
    public DownloadAction.StreamInfo gerarRelatorioProdutosEmRemanejamento() throws IOException, JRException {
        String caminhoRelatorio = "relatorio_guias_remanejamento_transelevador.jrxml";

        // The relative name is resolved against this class's package. The finally block closes the
        // stream even when querying or report generation throws.
        InputStream reportStream = getClass().getResourceAsStream(caminhoRelatorio);
        try {

        TranselevadorHome transelevadorHome = new TranselevadorHome();

        List<RemanejamentoTranselevador> guias = transelevadorHome.buscarGuiasRemanejamentoPorEstado(StatusRemanejamentoTranselevador.DISPONIBILIZADO);

        List<ItemRelatorioProdutosRemanejamento> itens = new ArrayList<ItemRelatorioProdutosRemanejamento>();

        for (RemanejamentoTranselevador guia : guias) {
            // The services are fetched once per guide, and the item cache is recreated per guide,
            // so lookups are shared only among the locations of the same guide.
            LocalizacaoEstoqueService localizacaoService = ServiceManager.getLocalizacaoEstoqueService();
            ItemProdutoService itemProdutoService = ServiceManager.getItemProdutoService();
            ItemEstoqueCentral lote = miteno.db.service.factory.ItemEstoqueCentralFactory.fabricate(guia.getItemEstoqueCentral());
            List<LocalizacaoEstoque> localizacoes = localizacaoService.buscarLocalizacaoPorLote(lote);
            HashMap<Integer, ItemProduto> itensContemplados = new HashMap<Integer, ItemProduto>();
            int totalizadorLote = 0;
            for (LocalizacaoEstoque localizacao : localizacoes) {
                Integer idItemProduto = localizacao.getItemEstoqueCentral().getItemProduto().getIdItemProduto();
                // Several locations holding the same item product cost only one findById call
                // within a guide.
                ItemProduto itemProduto = itensContemplados.get(idItemProduto);
                if (itemProduto == null) {
                    itemProduto = itemProdutoService.findById(idItemProduto);
                    itensContemplados.put(idItemProduto, itemProduto);
                }
                Produto produto = itemProduto.getProduto();
                UnidadeMedida unidadeMedida = produto.getUnidade();
                BigDecimal quantidade = localizacao.getQuantidade();
                // This is a running total that each line receives at its own point. For example,
                // locations holding 5 and 3 give lines showing 5 and then 8, so only a guide's
                // last line holds the lot total. intValue drops any fractional quantity before it
                // is summed.
                totalizadorLote += quantidade.intValue();
                ItemRelatorioProdutosRemanejamento item = new ItemRelatorioProdutosRemanejamento();
                item.setCodigo(itemProduto.getCodigoFormatado());
                item.setDescricaoItemProduto(itemProduto.getDescricaoFormatada());
                item.setLocalizacao(localizacaoService.getLocalizacaoFormatada(localizacao));
                item.setUnidadeMedida(unidadeMedida.getAbbreviation());
                item.setQuantidade(Utilities.quantidadeFormatada(quantidade, unidadeMedida));
                item.setIdProduto(produto.getCodigo().toString());
                item.setDescricaoProduto(produto.getDescricao());
                item.setItemEstoqueCentralId(guia.getItemEstoqueCentral().getIdItemEstoqueCentral().toString());
                item.setTotalizadorLote(String.valueOf(totalizadorLote));
                itens.add(item);
            }
        }
        PDFReportGenerator<ItemRelatorioProdutosRemanejamento> pdfGen = new PDFReportGenerator<ItemRelatorioProdutosRemanejamento>();

        // No report parameters are passed. All data comes from the list of items.
        return pdfGen.generateReport(reportStream, null, itens);
        } finally {
            if (reportStream != null) {
                reportStream.close();
            }
        }
    }
}
