/*
 * Reads and writes Loja records through LojaHome. It converts between the persistent bean from
 * miteno.common.db.hibernate.bean and the service bean using two factories, one for each
 * direction. It also finds the logged-in user's Loja by going from ControleAcesso to the user
 * service to the user's Loja.
 */
package miteno.db.service.implementation;

import auth.ControleAcesso;
import auth.business.UsuarioVO;

import base.model.dao.DuplicatedKeyException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import miteno.db.hibernate.model.LojaHome;
import miteno.db.service.LojaService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.Loja;
import miteno.db.service.bean.Usuario;
import miteno.db.service.factory.LojaFactory;
import miteno.exceptions.ModificacaoConcorrenteException;

public class LojaServiceImplementation implements LojaService {
	
	public Loja findByUsuarioLogado(HttpServletRequest request) {
		UsuarioVO usuarioVO;
		Usuario usuario;
		
		// Takes the logged-in user from the request, then reloads the full Usuario by id, because
		// UsuarioVO is only used here for its id.
		usuarioVO = ControleAcesso.getUsuarioLogado( request );
		usuario = ServiceManager.getUsuarioService().findById( usuarioVO.getIdUsuario() );
		
		return usuario.getLoja();				
	}

	@SuppressWarnings("unchecked")
	public List< Loja > findAll() {
		LojaHome lojaHome;
		List< miteno.common.db.hibernate.bean.Loja > lstFind;
        Iterator< miteno.common.db.hibernate.bean.Loja > itFind;
        miteno.common.db.hibernate.bean.Loja loja;
        List< Loja  > result;
		
		lojaHome = new LojaHome();
		lstFind = lojaHome.findAll();
		
		itFind = lstFind.iterator();
        result = new ArrayList<Loja>();
		while( itFind.hasNext() ){
			loja = itFind.next();
			result.add( LojaFactory.fabricate( loja ) );
		}

		return result;		
	}

	public Loja findById( Integer id ) {
		LojaHome lojaHome;
		miteno.common.db.hibernate.bean.Loja busca;

		lojaHome = new LojaHome();
		busca = lojaHome.findById( id );
		// Yields null when no Loja has this id, instead of passing null to the factory.
		return busca == null ? null : LojaFactory.fabricate( busca );
	}

	public void update( Loja loja ) {
		new LojaHome().saveOrUpdate( miteno.db.hibernate.factory.LojaFactory.fabricate( loja ) );
	}

	/**
	 * Uses numeroLoja as the key. If a Loja with that number already exists, it throws
	 * DuplicatedKeyException instead of overwriting it, whereas update saves unconditionally.
	 */
	public void save( Loja loja ) throws DuplicatedKeyException {
		LojaHome lojaHome;
		miteno.common.db.hibernate.bean.Loja rLoja;

		lojaHome = new LojaHome();

		rLoja = lojaHome.findById( loja.getNumeroLoja() );
		if ( rLoja == null ) {
			lojaHome.saveOrUpdate( miteno.db.hibernate.factory.LojaFactory.fabricate( loja ) );
		} else {
			throw new DuplicatedKeyException();
		}
	}

	public void delete( Loja loja ) throws ModificacaoConcorrenteException {
		new LojaHome().delete( miteno.db.hibernate.factory.LojaFactory.fabricate( loja ) );
	}

	@SuppressWarnings("unchecked")
	public Loja findByCodigoUG(String ug) {
		LojaHome lojaHome;
		List< miteno.common.db.hibernate.bean.Loja > lstFind;
        Iterator< miteno.common.db.hibernate.bean.Loja > itFind;
        miteno.common.db.hibernate.bean.Loja loja;
        List< Loja > result;
        
        lojaHome = new LojaHome();
		lstFind = lojaHome.findByCodigoUG( ug );
				
		if (lstFind.isEmpty()) {
		    return null;
		} else {
			itFind = lstFind.iterator();
	        result = new ArrayList<Loja>();
			while( itFind.hasNext() ){
				loja = itFind.next();
				result.add( LojaFactory.fabricate( loja ) );
			}
		}
		         
        return result.get(0);
	}
	
}
