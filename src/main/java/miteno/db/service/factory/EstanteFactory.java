/*
 * Converts a persistence shelf unit into a service bean with its sector and, when the sets are
 * given, its drawers and shelves. The sector is read from a possibly lazy association. If it
 * cannot be loaded, the error is logged and the sector is left unset instead of failing the
 * conversion. Each drawer is converted through the drawer factory, which converts this unit again
 * without its sets, so the recursion stops after one level.
 */
package miteno.db.service.factory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LazyInitializationException;

import miteno.db.hibernate.bean.Setor;
import miteno.db.service.bean.Estante;
import miteno.db.service.bean.Gaveta;
import miteno.db.service.bean.Prateleira;

public class EstanteFactory {
	
	private static final Log LOGGER = LogFactory.getLog(EstanteFactory.class);
	/**
	 * Read once when the class loads, so a later change to the logger's level does not affect
	 * whether errors are logged here.
	 */
	private static final boolean ERROR_ENABLED = LOGGER.isErrorEnabled();

	public static Estante fabricate(miteno.db.hibernate.bean.Estante estante) {
		return fabricate(estante, null, null);
	}

	public static Estante fabricate(miteno.db.hibernate.bean.Estante estante, Set gavetas, Set prateleiras) {
		
		if(estante == null){
			return null;
		}else{
			Estante result = new Estante();
			result.setDescricaoEstante(estante.getDescricaoEstante());
			result.setIdEstante(estante.getEstanteId());
			
			Setor setor = estante.getSetor();
			if (setor != null) {
				// A Hibernate LazyInitializationException arises when an uninitialised proxy is
				// touched outside its session. Catching it here lets shelf units be converted
				// after the session has closed.
				try {
					result.setSetor(SetorFactory.fabricate(setor));
				} catch (LazyInitializationException ex) {
					if (ERROR_ENABLED) {
						LOGGER.error("Erro ao obter setor da estante.", ex);
					}
				}
			}
			
			if (gavetas != null) {
				List<Gaveta> gavetasResult = new ArrayList<Gaveta>();
				Iterator itItens = gavetas.iterator();
				while (itItens.hasNext()) {
					Gaveta item = GavetaFactory.fabricate((miteno.db.hibernate.bean.Gaveta) itItens.next());
					gavetasResult.add(item);
				}
				result.setGavetas(gavetasResult);
			}
			
			if (prateleiras != null) {
				List<Prateleira> prateleiraResult = new ArrayList<Prateleira>();
				Iterator itItens = prateleiras.iterator();
				while (itItens.hasNext()) {
					Prateleira item = PrateleiraFactory.fabricate((miteno.db.hibernate.bean.Prateleira) itItens.next());
					prateleiraResult.add(item);
				}
				result.setPrateleiras(prateleiraResult);
			}
			
			return result;
		}
		
	}

}
