/*
 * Lists every ModalidadeLicitacao from ModalidadeLicitacaoHome, converting each persistent bean
 * into a service bean in the order the home returns them.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.model.ModalidadeLicitacaoHome;
import miteno.db.service.ModalidadeLicitacaoService;
import miteno.db.service.bean.ModalidadeLicitacao;
import miteno.db.service.factory.ModalidadeLicitacaoFactory;

public class ModalidadeLicitacaoServiceImplementation implements
		ModalidadeLicitacaoService {

	public List< ModalidadeLicitacao > findAll() {
		ModalidadeLicitacaoHome modalidadeHome;
		List< ModalidadeLicitacao > lista;
		List< ModalidadeLicitacao > result;
		Iterator iter;
		ModalidadeLicitacao tipoEmpenhoBean;
		miteno.db.hibernate.bean.ModalidadeLicitacao modalidadeHibernate;
		
		modalidadeHome = new ModalidadeLicitacaoHome();
		lista = modalidadeHome.findAll();
		
		// The result is presized to the query size. Each element is cast to the persistent bean
		// before conversion, so every element the home returns must be of that class, whatever the
		// list's declared type.
		result = new ArrayList< ModalidadeLicitacao >( lista.size() );
		iter = lista.iterator();
		while( iter.hasNext() ) {
			modalidadeHibernate = ( miteno.db.hibernate.bean.ModalidadeLicitacao ) iter.next();
 			tipoEmpenhoBean = ModalidadeLicitacaoFactory.fabricate( modalidadeHibernate );
			result.add( tipoEmpenhoBean );
		}
		
		return result;
	}

}
