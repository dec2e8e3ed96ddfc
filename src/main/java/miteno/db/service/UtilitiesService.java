/*
 * Declares read-only accessors for system-wide settings: system version, student margin, AerConsig
 * XML directory, a reference date for yearly-course student sales, company prefix, military
 * organization properties, RFID parameters and the largest DEMOP rounding allowed.
 */
package miteno.db.service;

import java.math.BigDecimal;
import java.util.Date;

import miteno.db.hibernate.bean.ParametrosComunicacaoRfid;
import miteno.db.hibernate.bean.PropriedadesOrganizacaoMilitar;
import miteno.rfid.integracao.enums.TipoImplementacaoComunicacaoRfid;

public interface UtilitiesService {
	
	public String getVersaoSistema();
	
	public BigDecimal getMargemConsignavelAluno();
	
	public String getDiretorioXMLAerConsig();
	
	public Date getDataReferenciaVendaAlunoCursoAnual();
		
	public String getCompanyPrefixSdab();
	
	public PropriedadesOrganizacaoMilitar getPropriedadesOrganizacaoMilitar();
	
	/**
	 * Unlike the other accessors, this one takes an argument. RFID parameters are looked up per
	 * communication implementation type, so different types can get different parameters.
	 */
	public ParametrosComunicacaoRfid getParametrosComunicacaoRfid(TipoImplementacaoComunicacaoRfid tipoImplementacaoComunicacaoRfid);
	
	public BigDecimal getMaiorArredondamentoPermitidoDEMOP();
	
}
