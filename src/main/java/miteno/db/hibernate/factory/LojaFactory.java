/*
 * Converts a service-layer Loja into the Hibernate Loja bean. Scalar fields are copied one for
 * one. The nested military organization and the three posto references are converted through the
 * service-package factories. A null store yields null, so other factories can pass an absent store
 * straight through.
 */
package miteno.db.hibernate.factory;

import miteno.common.db.hibernate.bean.Loja;
import miteno.db.service.factory.OrganizacaoMilitarFactory;
import miteno.db.service.factory.PostoFactory;

public class LojaFactory {
    public static Loja fabricate(miteno.db.service.bean.Loja loja) {
        // A null store maps to null rather than to an empty bean, which leaves the referencing
        // entity's loja unset.
        if(loja == null)
            return null;
        
        Loja lojaFinal = new Loja();
        lojaFinal.setAgenteDiretor(loja.getAgenteDiretor());
        lojaFinal.setBairro(loja.getBairro());
        lojaFinal.setCep(loja.getCep());
        lojaFinal.setChefeLoja(loja.getChefeLoja());
        lojaFinal.setCidade(loja.getCidade());
        lojaFinal.setControleInterno(loja.getControleInterno());
        lojaFinal.setEndereco(loja.getEndereco());
        lojaFinal.setEstado(loja.getEstado());
        lojaFinal.setNumeroLoja(loja.getNumeroLoja());
        // Nested references pass through their factories instead of being copied, so the bean
        // receives what those factories produce rather than the service objects.
        lojaFinal.setOrganizacaoMilitar(OrganizacaoMilitarFactory.fabricate(loja.getOrganizacaoMilitar()));
        lojaFinal.setTelefoneContato(loja.getTelefoneContato());
        lojaFinal.setPostoAgenteDiretor(PostoFactory.fabricate(loja.getPostoAgenteDiretor()));
        lojaFinal.setPostoChefe(PostoFactory.fabricate(loja.getPostoChefe()));
        lojaFinal.setPostoControleInterno(PostoFactory.fabricate(loja.getPostoControleInterno()));
        lojaFinal.setCnpj(loja.getCnpj());
        lojaFinal.setEmail(loja.getEmail());
        lojaFinal.setInscricaoMunicipal(loja.getInscricaoMunicipal());
        lojaFinal.setCodigoLocalizacaoGln(loja.getCodigoLocalizacaoGln());
        
        return lojaFinal;
    }
}
