package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import miteno.db.hibernate.bean.ItemGmp;
import miteno.db.hibernate.model.GMPException;
import miteno.db.hibernate.model.GMPHome;
import miteno.db.hibernate.model.ItemGMPHome;
import miteno.db.service.GMPService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.Gmp;
import miteno.db.service.exception.GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException;
import miteno.db.service.exception.GuiaComProdutosEmEstoquesIncompativeisException;
import miteno.db.service.factory.GmpFactory;
import miteno.db.service.factory.ItemGmpFactory;

/**
 * Interface de serviços públicos para Guia de Movimentação de Produtos.
 * 
 * @see miteno.db.service.GMPService
 */
public class GMPServiceImplementation implements GMPService {

    /** Logger disponível para a classe */
    private static final Log LOGGER = LogFactory.getLog(GMPServiceImplementation.class);
    /** Para teste de debug */
    private static final boolean DEBUG_ENABLED = LOGGER.isDebugEnabled();

    /**
     * Retorna as GMP's de acordo com o mês e fornecedor especificados.
     * 
     * @param mes
     * @param idFornecedor
     * @return 
     * @see miteno.db.hibernate.model.GMPHome#findGMPs(Date, Date, int, Integer, Integer, Integer)
     */
    @Override
    public Collection<Gmp> findGMPs(Date dataInicial, Date dataFinal, int estado, Integer idFornecedor, Integer mes, Integer ano) {
        // DEBUG_ENABLED is read once at class load, so changing the log level later does not
        // switch this message on or off.
        if (DEBUG_ENABLED) {
            LOGGER.debug("Iniciando método 'findGMPs'");
        }

        GMPHome home = new GMPHome();
        Collection gmps =
                home.findGMPs(dataInicial, dataFinal, estado, idFornecedor, mes, ano);

        Collection<Gmp> result = new ArrayList<Gmp>(gmps.size());
        Iterator iter = gmps.iterator();
        while (iter.hasNext()) {
            miteno.db.hibernate.bean.Gmp gmpHibernate = (miteno.db.hibernate.bean.Gmp) iter.next();
            // Items are taken from the loaded entity's own collection. findGMPById and
            // findGMPByNumeroDocumento query them separately instead.
            Gmp gmpBean = GmpFactory.fabricate(gmpHibernate, gmpHibernate.getItensGmp());
            result.add(gmpBean);
        }

        return result;
    }

    /**
     * Salva ou atualiza a GMP sem fazer as validações necessárias.
     * 
     * <p>
     * Retorna o bean de persistência {@link miteno.db.hibernate.bean.Gmp}
     * que foi salvo.
     * 
     * @param gmp  
     * @return 
     * @throws GMPException
     * @see #salvarOuAtualizarGmpComValidacao(miteno.db.service.bean.Gmp)
     */
    @Override
    public miteno.db.hibernate.bean.Gmp salvarOuAtualizarGmpSemValidacao(Gmp gmp) throws GMPException {
        // The GMP and its items are converted together. The same hibernate instance is saved and
        // returned, so finalizaGMP works on the persisted object.
        miteno.db.hibernate.bean.Gmp gmpBean =
                miteno.db.hibernate.factory.GmpFactory.fabricate(gmp, gmp.getItensGmp());

        GMPHome home = new GMPHome();
        home.saveOrUpdate(gmpBean);
        return gmpBean;
    }
    
    /**
     * Salva ou atualiza a GMP fazendo as validações necessárias.
     * 
     * @param gmp  
     * @throws miteno.db.service.exception.GuiaComProdutosEmEstoquesIncompativeisException
     * @throws miteno.db.service.exception.GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException
     * @throws miteno.db.hibernate.model.GMPException
     * @see #salvarOuAtualizarGmpSemValidacao(miteno.db.service.bean.Gmp)
     */
    @Override
    public void salvarOuAtualizarGmpComValidacao(Gmp gmp) 
            throws GuiaComProdutosEmEstoquesIncompativeisException,
            GuiaComProdutosComRemanejamentoTranselevadorEmAndamentoException,
            GMPException {
        
        // Validações
        ServiceManager.getGuiaMovimentacaoService().validarGuiaMovimentacao(gmp);

        // Salva a GMP.
        salvarOuAtualizarGmpSemValidacao(gmp);
    }

    /**
     * Deleta a GMP em sua totalidade.
     * 
     * <p>
     * Exclui item a item.<br>
     * Note que este método não faz a devida validação para saber se este estado
     * pode ser deletado. As validações devem ser feitas externamente a este
     * método.
     * 
     * @param gmp  
     */
    @Override
    public void delete(Gmp gmp) {
        miteno.db.hibernate.bean.Gmp gmpHibernate =
                miteno.db.hibernate.factory.GmpFactory.fabricate(gmp, gmp.getItensGmp());

        // Each item is deleted on its own before the GMP, so no item row is left referring to the
        // GMP once it is removed.
        ItemGMPHome itemGMPHome = new ItemGMPHome();
        Iterator iter = gmpHibernate.getItensGmp().iterator();
        while (iter.hasNext()) {
            ItemGmp itemHibernate = (ItemGmp) iter.next();
            itemGMPHome.delete(itemHibernate);
        }

        GMPHome home = new GMPHome();

        // Os itens já foram excluídos; a GMP é excluída com a lista vazia.
        gmpHibernate.setItensGmp(new HashSet<ItemGmp>());

        // The GMP is deleted with an empty item set, since its items were removed above.
        home.delete(gmpHibernate);
    }

    /**
     * Dado um <i>id</i> retorna uma GMP.
     * 
     * @param id  
     * @return 
     */
    @Override
    public Gmp findGMPById(Integer id) {
        GMPHome home = new GMPHome();
        // An unknown id returns null before any item query is made.
        miteno.db.hibernate.bean.Gmp gmpHibernate = home.findGMPById(id);
        Gmp gmpBean = GmpFactory.fabricate(gmpHibernate);
        if (gmpBean == null) {
            return null;
        }

        ItemGMPHome itemHome = new ItemGMPHome();
        List<miteno.db.service.bean.ItemGmp> itemGmps =
                new ArrayList<miteno.db.service.bean.ItemGmp>();
        // Items come from a separate query by id rather than from the loaded entity.
        List itens = itemHome.findItensByGMP(id);
        Iterator iter = itens.iterator();
        while (iter.hasNext()) {
            ItemGmp itemHibernate = (ItemGmp) iter.next();
            miteno.db.service.bean.ItemGmp itemBean = ItemGmpFactory.fabricate(itemHibernate);
            itemGmps.add(itemBean);
        }

        gmpBean.setItensGmp(itemGmps);

        return gmpBean;
    }

    /**
     * Dado o código do documento de identificação da <b>GMP</b>, retorna a
     * <b>GMP</b> em questão.
     * 
     * @param numeroDocumento  
     * @return 
     */
    @Override
    public Gmp findGMPByNumeroDocumento(String numeroDocumento) {
        if (DEBUG_ENABLED) {
            LOGGER.debug("Iniciando método 'findGMPByNumeroDocumento'");
        }

        GMPHome home = new GMPHome();
        miteno.db.hibernate.bean.Gmp gmpHibernate = home.findGMPByNumeroDocumento(numeroDocumento);
        Gmp gmpBean = GmpFactory.fabricate(gmpHibernate);
        // An unknown document number returns null before any item query is made.
        if (gmpBean == null) {
            return null;
        }

        ItemGMPHome itemHome = new ItemGMPHome();
        List<miteno.db.service.bean.ItemGmp> itemGmps =
                new ArrayList<miteno.db.service.bean.ItemGmp>();
        List itens = itemHome.findItensByGMP(gmpBean.getIdGmp());
        Iterator iter = itens.iterator();
        while (iter.hasNext()) {
            ItemGmp itemHibernate = (ItemGmp) iter.next();
            miteno.db.service.bean.ItemGmp itemBean = ItemGmpFactory.fabricate(itemHibernate);
            itemGmps.add(itemBean);
        }

        gmpBean.setItensGmp(itemGmps);

        return gmpBean;
    }

    @Override
    public void finalizaGMP(Gmp gmp) throws GMPException {
        GMPHome home = new GMPHome();
        // The state is set on the caller's object before saving, so both the saved row and the
        // caller's bean carry state 2.
        gmp.setEstado(2);
        miteno.db.hibernate.bean.Gmp gmpHibernate = salvarOuAtualizarGmpSemValidacao(gmp);

        // Finalization receives the instance just saved, not a fresh conversion.
        home.finalizaGMP(gmpHibernate);
    }

    @Override
    public List<Gmp> buscarGmpRelatorioBalancoAnalitico (Integer mes, Integer ano) {        
        GMPHome home = new GMPHome();
        List<miteno.db.hibernate.bean.Gmp> gmps = home.buscarGmpRelatorioBalancoAnalitico(mes, ano);
        List<Gmp> result = new ArrayList<Gmp>(gmps.size());
        
        for(miteno.db.hibernate.bean.Gmp gmp: gmps) {
            Gmp gmpBean = GmpFactory.fabricate(gmp, gmp.getItensGmp());
            result.add(gmpBean);
        }
        
        return result;
    }

    @Override
    public List<String> findNumeroDocumentosBySituacao(int estado) {
        
        GMPHome gmpHome = new GMPHome();
        List<miteno.db.hibernate.bean.Gmp> lstFind = gmpHome.findBySituacao(estado);
        List<String> result = new ArrayList<String>();
        for (miteno.db.hibernate.bean.Gmp gmp : lstFind) {
            // Only the document numbers are returned, in the home's order. No GMP beans are built.
            result.add(gmp.getNumeroDocumento());
        }
        return result;
    }
}
