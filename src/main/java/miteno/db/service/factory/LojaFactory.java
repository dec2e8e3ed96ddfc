/*
 * Converts a store from the common persistence package into a service bean. It copies address,
 * contact, registration and officer fields, and converts the military organisation and the three
 * Posto values through their factories. A null argument returns null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.Loja;

public class LojaFactory
{

	public static Loja fabricate (miteno.common.db.hibernate.bean.Loja pLoja)
	{
		if (pLoja == null)
			return null;

		Loja loja = new Loja ();
		loja.setAgenteDiretor (pLoja.getAgenteDiretor ());
		loja.setBairro (pLoja.getBairro ());
		loja.setCep (pLoja.getCep ());
		loja.setChefeLoja (pLoja.getChefeLoja ());
		loja.setCidade (pLoja.getCidade ());
		loja.setControleInterno (pLoja.getControleInterno ());
		loja.setEndereco (pLoja.getEndereco ());
		loja.setEstado (pLoja.getEstado ());
		loja.setNumeroLoja (pLoja.getNumeroLoja ());
		loja.setOrganizacaoMilitar (OrganizacaoMilitarFactory.fabricate (pLoja.getOrganizacaoMilitar ()));
		loja.setTelefoneContato (pLoja.getTelefoneContato ());
		
		// Each Posto is converted separately by PostoFactory and paired with the director agent,
		// the store chief and internal control respectively.
		loja.setPostoAgenteDiretor (PostoFactory.fabricate (pLoja.getPostoAgenteDiretor ()));
		loja.setPostoChefe (PostoFactory.fabricate (pLoja.getPostoChefe ()));
		loja.setPostoControleInterno (PostoFactory.fabricate (pLoja.getPostoControleInterno ()));
		
		loja.setCodigoLocalizacaoGln(pLoja.getCodigoLocalizacaoGln());
		loja.setCnpj(pLoja.getCnpj());
		loja.setEmail(pLoja.getEmail());
		loja.setInscricaoMunicipal(pLoja.getInscricaoMunicipal());
		
		return loja;
	}

}
