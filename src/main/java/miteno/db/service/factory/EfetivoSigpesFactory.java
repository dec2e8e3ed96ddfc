/*
 * Converts a persistence EfetivoSigpes into the service bean. It copies the identification, name,
 * posto and organization fields, and optionally builds the contact list by passing each contact
 * through EfetivoSigpesContatoFactory.
 */
package miteno.db.service.factory;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import miteno.db.service.bean.EfetivoSigpes;
import miteno.db.service.bean.EfetivoSigpesContato;

public class EfetivoSigpesFactory {
	
	/**
	 * Without a contact set, the result's contact list is left unset.
	 */
	public static EfetivoSigpes fabricate(miteno.db.hibernate.bean.EfetivoSigpes pEfetivoSigpes){
		return fabricate(pEfetivoSigpes, null);
	}
	
	public static EfetivoSigpes fabricate(miteno.db.hibernate.bean.EfetivoSigpes pEfetivoSigpes, Set itens){
		
		if(pEfetivoSigpes == null) {
			return null;
		}
		
		EfetivoSigpes efetivoSigpes = new EfetivoSigpes();
		efetivoSigpes.setCpf(pEfetivoSigpes.getCpf());
		efetivoSigpes.setIdentificacao(pEfetivoSigpes.getIdentificacao());
		efetivoSigpes.setNome(pEfetivoSigpes.getNome());
		efetivoSigpes.setIdPosto(pEfetivoSigpes.getIdPosto());
		efetivoSigpes.setSiglaPosto(pEfetivoSigpes.getSiglaPosto());
		efetivoSigpes.setSaram(pEfetivoSigpes.getSaram());
		efetivoSigpes.setAtivo(pEfetivoSigpes.getAtivo());
		efetivoSigpes.setSiglaOrganizacaoMilitar(pEfetivoSigpes.getSiglaOrganizacaoMilitar());
		efetivoSigpes.setNomeGuerra(pEfetivoSigpes.getNomeGuerra());
		
		// The list is built before the null check but is attached only when itens is non-null. An
		// empty set yields an empty attached list.
		List<EfetivoSigpesContato> listaVO = newList();
		
		if (itens != null) {
		
			for(Iterator it=itens.iterator(); it.hasNext(); ) {
				// The set is raw, so each element is cast, and any other element type throws
				// ClassCastException.
				miteno.db.hibernate.bean.EfetivoSigpesContato bean = 
						(miteno.db.hibernate.bean.EfetivoSigpesContato) it.next();
				
				listaVO.add(EfetivoSigpesContatoFactory.fabricate(bean));
		}
		
		efetivoSigpes.setEfetivoSigpesContato(listaVO);
		
		}

		return efetivoSigpes;
	}

	/**
	 * Returns a new LinkedList on each call, so no two beans share a contact list.
	 */
	private static List<EfetivoSigpesContato> newList() {
		return new LinkedList<EfetivoSigpesContato>();
	}
}
