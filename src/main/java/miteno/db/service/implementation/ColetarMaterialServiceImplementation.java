/*
 * Records a manual collection of stock for one item of an outgoing guide. coletar looks up the
 * central stock item, the named location inside it and the link between that location and the
 * item. It rebuilds the item and the guide from the database by their numeric type codes through
 * fabricaItem and fabricaGuiaSaida. It then converts everything to persistence beans and hands
 * them to ColetarMaterialHome.coletarDoEstoqueManual, returning its result unchanged. No state is
 * kept between calls; each call creates its own home.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;

import miteno.db.hibernate.bean.LocalizacaoItemSaida;
import miteno.db.hibernate.factory.AjusteMovimentacaoFactory;
import miteno.db.hibernate.factory.EmprestimoFactory;
import miteno.db.hibernate.factory.GmpFactory;
import miteno.db.hibernate.factory.ItemAjusteMovimentacaoFactory;
import miteno.db.hibernate.factory.ItemEmprestimoFactory;
import miteno.db.hibernate.factory.ItemEstoqueCentralFactory;
import miteno.db.hibernate.factory.ItemGmpFactory;
import miteno.db.hibernate.factory.ItemRecebidoFactory;
import miteno.db.hibernate.factory.LocalizacaoEstoqueFactory;
import miteno.db.hibernate.factory.RecebimentoFactory;
import miteno.db.hibernate.model.ColetarMaterialHome;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.AjusteMovimentacao;
import miteno.db.service.bean.Emprestimo;
import miteno.db.service.bean.Gmp;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.ItemEmprestimo;
import miteno.db.service.bean.ItemEstoqueCentral;
import miteno.db.service.bean.ItemGmp;
import miteno.db.service.bean.ItemSaida;
import miteno.db.service.bean.LocalizacaoEstoque;
import miteno.db.service.bean.Recebimento;

public class ColetarMaterialServiceImplementation implements ColetarMaterialService {

    @Override
    public RetornoColeta coletar(Integer codigoEstocagem, BigDecimal quantidadeInformada, String localizacao, GuiaSaida guiaSaida, ItemSaida itemSaida) throws Exception {
        ItemEstoqueCentral iec = ServiceManager.getItemEstoqueCentralService().findById(codigoEstocagem);

        // The location is matched by its description within the stock item given by
        // codigoEstocagem, so the same description under another stock item is not picked up.
        LocalizacaoEstoque le = ServiceManager.getLocalizacaoEstoqueService().findByDescricaoItemEstoqueCentral(localizacao, codigoEstocagem);
        // lis ties that location to the item being issued and is passed to the home as is, not
        // converted like the other beans.
        LocalizacaoItemSaida lis = ServiceManager.getLocalizacaoItemSaidaService().findLocalizacaoItemSaidaByLocalizacaoEstoqueAndItemSaida(le, itemSaida);

        miteno.db.hibernate.bean.ItemEstoqueCentral iecHibernate = ItemEstoqueCentralFactory.fabricate(iec);
        miteno.db.hibernate.bean.LocalizacaoEstoque leHibernate = LocalizacaoEstoqueFactory.fabricate(le);
        // Item type codes other than 1, 2, 4 and 5 give null here.
        miteno.db.hibernate.bean.ItemSaida itemHibernate = fabricaItem(itemSaida);
        // Guide type codes other than 1 to 4 give null here, and the loop below reads the guide's
        // items.
        miteno.db.hibernate.bean.GuiaSaida guiaSaidaHibernate = fabricaGuiaSaida(guiaSaida);
        // The guide's own instance of the item is the one collected, so the guide sees its new
        // separated quantity when deciding whether it is closed.
        for (miteno.db.hibernate.bean.ItemSaida item : guiaSaidaHibernate.getItensSaida()) {
            // Items are matched by getIdItem equality; if no guide item matches, the separately
            // rebuilt item is used, and if several match, the last one wins.
            if (item.getIdItem().equals(itemHibernate.getIdItem())) {
                itemHibernate = item;
            }
        }

        return new ColetarMaterialHome().coletarDoEstoqueManual(iecHibernate, leHibernate, lis, quantidadeInformada, guiaSaidaHibernate, itemHibernate);
    }

    /**
     * Item codes: 1 is an adjustment item, 2 a loan item built together with its loan, 4 a
     * received item, 5 a GMP item built with its GMP; this numbering differs from the guide codes
     * in fabricaGuiaSaida.
     */
    private miteno.db.hibernate.bean.ItemSaida fabricaItem(ItemSaida itemSaida) {
        miteno.db.hibernate.bean.ItemSaida item = null;

        switch (itemSaida.getTipoItem()) {
            case 1:
                item = ItemAjusteMovimentacaoFactory.fabricate(ServiceManager.getItemAjusteMovimentacao().findById(itemSaida.getIdItem()));
                break;
            case 2:
                ItemEmprestimo itemEmprestimo = ServiceManager.getItemEmprestimoService().findById(itemSaida.getIdItem());
                item = ItemEmprestimoFactory.fabricate(itemEmprestimo, itemEmprestimo.getEmprestimo());
                break;
            case 4:
                item = ItemRecebidoFactory.fabricate(ServiceManager.getItemRecebidoService().findById(itemSaida.getIdItem()));
                break;
            case 5:
                ItemGmp itemGmp = ServiceManager.getItemGMPService().findItemGmpById(itemSaida.getIdItem());
                item = ItemGmpFactory.fabricate(itemGmp, itemGmp.getGmp());
                break;
        }

        return item;
    }

    /**
     * Guide codes: 1 is a receipt, 2 a GMP, 3 a loan, 4 an adjustment; each factory also gets the
     * guide's item collection, which is what getItensSaida returns in coletar.
     */
    private miteno.db.hibernate.bean.GuiaSaida fabricaGuiaSaida(GuiaSaida guiaSaida) {
        miteno.db.hibernate.bean.GuiaSaida guia = null;

        switch (guiaSaida.getTipoGuia()) {
            case 1:
                Recebimento recebimento = ServiceManager.getRecebimentoService().findById(guiaSaida.getIdGuia());
                guia = RecebimentoFactory.fabricate(recebimento, recebimento.getItensRecebimento());
                break;
            case 2:
                Gmp gmp = ServiceManager.getGMPService().findGMPById(guiaSaida.getIdGuia());
                guia = GmpFactory.fabricate(gmp, gmp.getItensGmp());
                break;
            case 3:
                Emprestimo emprestimo = ServiceManager.getEmprestimoService().findEmprestimoById(guiaSaida.getIdGuia());
                guia = EmprestimoFactory.fabricate(emprestimo, emprestimo.getItensEmprestimo());
                break;
            case 4:
                AjusteMovimentacao ajuste = ServiceManager.getAjusteMovimentacaoService().findById(guiaSaida.getIdGuia());
                guia = AjusteMovimentacaoFactory.fabricate(ajuste, ajuste.getItensAjusteMovimentacao());
                break;
        }

        return guia;
    }
}
