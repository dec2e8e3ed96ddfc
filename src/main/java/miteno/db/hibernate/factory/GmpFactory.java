/*
 * Converts a service-layer GMP into a new Hibernate Gmp by copying its header fields and, if a
 * list is given, its items. The one-argument call passes null items. ItemGmpFactory calls that
 * one-argument form to give each item its parent, which stops items from rebuilding items. Items
 * are collected into a HashSet, so two items the bean's equals treats as equal end up as one.
 */
package miteno.db.hibernate.factory;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import miteno.db.hibernate.bean.Gmp;
import miteno.db.service.bean.ItemGmp;

public class GmpFactory {
    
    /**
     * Fabrica uma Gmp hibernate a partir de uma Gmp do modelo serviço, sem itens.
     * 
     * @param sGmp
     * @return a Gmp hibernate, ou null se sGmp for null
     */
    public static Gmp fabricate(miteno.db.service.bean.Gmp sGmp){
        // Gives a Gmp with its item set left unset.
        return fabricate(sGmp, null);
    }
    
    /**
     * Returns null for a null sGmp; a null item list leaves the items unset, while an empty list
     * gives an empty set.
     */
    public static Gmp fabricate(miteno.db.service.bean.Gmp sGmp, List<ItemGmp> serviceItensGmp){
        if (sGmp == null)
            return null;
            
        final Gmp hGmp = new Gmp();
        
        // 1. mapeando sGmp -> hGmp
        hGmp.setIdGMP(sGmp.getIdGmp());
        // A missing year or month becomes 0. For example, a null getAno() stores 0, and 2015
        // stores 2015.
        hGmp.setAno(sGmp.getAno() == null ? 0 : sGmp.getAno());
        hGmp.setMes(sGmp.getMes() == null ? 0 : sGmp.getMes());
        hGmp.setDataEmissao(sGmp.getDataEmissao());
        hGmp.setEstado(sGmp.getEstado());
        hGmp.setFornecedor(FornecedorFactory.fabricate(sGmp.getFornecedor()));
        hGmp.setNumeroDocumento(sGmp.getNumeroDocumento());
        // A null observation is stored as an empty string rather than null.
        hGmp.setObservacao(sGmp.getObservacao() == null ? "" : sGmp.getObservacao());
        hGmp.setOperacaoTranselevador(sGmp.isOperacaoTranselevador());
        hGmp.setJaComecouRetirarTranselevador(sGmp.getJaComecouRetirarTranselevador());       
        
        // 2. mapeando itens
        if (serviceItensGmp != null){
        	// Each item is built with sGmp, not hGmp, so each item's Gmp is a separate copy with
        	// no items.
        	Set<miteno.db.hibernate.bean.ItemGmp> itensResult = new HashSet<miteno.db.hibernate.bean.ItemGmp>();
            Iterator itItens = serviceItensGmp.iterator();
            
            while(itItens.hasNext()){
            	final miteno.db.hibernate.bean.ItemGmp item = 
            		ItemGmpFactory.fabricate( (ItemGmp) itItens.next(), sGmp );
                itensResult.add(item);
            }
            
            // Only reached when a list was passed.
            hGmp.setItensGmp(itensResult);
        }
        
        return hGmp;
    }

}
