/*
 * Reads OrganizacaoMilitar records from OrganizacaoMilitarHome and converts the persistent beans
 * from miteno.common.db.hibernate.bean into service beans with OrganizacaoMilitarFactory. findAll
 * converts the whole list. The lookups by UG code and by sigla each pass the single bean the home
 * returns straight to the factory.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.model.OrganizacaoMilitarHome;
import miteno.db.service.OrganizacaoMilitarService;
import miteno.db.service.bean.OrganizacaoMilitar;
import miteno.db.service.factory.OrganizacaoMilitarFactory;

public class OrganizacaoMilitarServiceImplementation implements OrganizacaoMilitarService{

	@SuppressWarnings( "unchecked" )
	public List< OrganizacaoMilitar > findAll() {
		OrganizacaoMilitarHome omHome;
		List< ? > oms;
		Iterator< ? > itOms;
		List< OrganizacaoMilitar > result;
		miteno.common.db.hibernate.bean.OrganizacaoMilitar om;
		
		omHome = new OrganizacaoMilitarHome();
		oms = omHome.findAll();
		itOms = oms.iterator();
		result = new ArrayList< OrganizacaoMilitar >();
		
		while( itOms.hasNext() ) {
			om = ( miteno.common.db.hibernate.bean.OrganizacaoMilitar ) itOms.next();
			result.add( OrganizacaoMilitarFactory.fabricate( om ) );
		}
		
		return result;
	}

	public OrganizacaoMilitar findByCodigoUg( String codigoUg ) {
		OrganizacaoMilitarHome omHome;
		
		omHome = new OrganizacaoMilitarHome();
		
		// The home result goes to the factory without a null check, so a missing UG code is
		// handled by whatever the factory does with null.
		return OrganizacaoMilitarFactory.fabricate( omHome.findByCodigoUg( codigoUg ) );
	}

	public OrganizacaoMilitar findBySigla( String sigla ) {
		OrganizacaoMilitarHome omHome;
		
		omHome = new OrganizacaoMilitarHome();
		
		return OrganizacaoMilitarFactory.fabricate( omHome.findBySigla( sigla ) );
	}

}
