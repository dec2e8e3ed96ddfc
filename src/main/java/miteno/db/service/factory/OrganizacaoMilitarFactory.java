/*
 * Converts a military organization bean in both directions between the service layer and the
 * common persistence layer. Each overload copies the same three fields, codigo UG, name and sigla,
 * and maps a null argument to null.
 */
package miteno.db.service.factory;

import miteno.db.service.bean.OrganizacaoMilitar;

public class OrganizacaoMilitarFactory {
	public static OrganizacaoMilitar fabricate(
			miteno.common.db.hibernate.bean.OrganizacaoMilitar hibernateOrgMilitar) {
		if (hibernateOrgMilitar == null) {
			return null;
		}

		OrganizacaoMilitar orgMil = new OrganizacaoMilitar();

		orgMil.setCodigoUg(hibernateOrgMilitar.getCodigoUg());
		orgMil.setOrganizacaoMilitar(hibernateOrgMilitar
				.getOrganizacaoMilitar());
		orgMil.setSigla(hibernateOrgMilitar.getSigla());

		return orgMil;
	}

	/**
	 * This overload is the reverse of the one above, so a round trip keeps only those three
	 * fields.
	 */
	public static miteno.common.db.hibernate.bean.OrganizacaoMilitar fabricate(
			OrganizacaoMilitar serviceOrgMilitar) {
		if (serviceOrgMilitar == null) {
			return null;
		}

		miteno.common.db.hibernate.bean.OrganizacaoMilitar orgMil = new miteno.common.db.hibernate.bean.OrganizacaoMilitar();

		orgMil.setCodigoUg(serviceOrgMilitar.getCodigoUg());
		orgMil.setOrganizacaoMilitar(serviceOrgMilitar
				.getOrganizacaoMilitar());
		orgMil.setSigla(serviceOrgMilitar.getSigla());

		return orgMil;
	}
}
