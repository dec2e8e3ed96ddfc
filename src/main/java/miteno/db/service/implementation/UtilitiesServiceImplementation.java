/*
 * Reads system settings through a new UtilitiesHome on each call, so the class keeps no state.
 * Most values are text properties fetched by a Propriedade key and returned as they are, parsed
 * into BigDecimal, or combined into a Date. The rest come back as whole beans, one of them chosen
 * by RFID implementation type.
 */
package miteno.db.service.implementation;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import miteno.db.hibernate.bean.ParametrosComunicacaoRfid;
import miteno.db.hibernate.bean.PropriedadesOrganizacaoMilitar;
import miteno.db.hibernate.model.UtilitiesHome;
import miteno.db.service.UtilitiesService;
import miteno.db.service.bean.Propriedade;
import miteno.rfid.integracao.enums.TipoImplementacaoComunicacaoRfid;
import miteno.util.Utilities;

public class UtilitiesServiceImplementation implements UtilitiesService {

    @Override
    public String getVersaoSistema() {
        return new UtilitiesHome().getVersaoSistema();
    }
    
    @Override
    public BigDecimal getMargemConsignavelAluno() {
        try {
            // A ParseException is printed and the method falls through to return null, so callers
            // see null for an unparseable margin.
            return Utilities.parseDecimal(new UtilitiesHome().getPropriedade(Propriedade.MARGEM_CONSIGNAVEL));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    @Override
    public BigDecimal getMaiorArredondamentoPermitidoDEMOP() {
        try {
            return Utilities.parseDecimal(new UtilitiesHome().getPropriedade(Propriedade.MAIOR_ARREDONDAMENTO_PERMITIDO_DEMOP));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    
    @Override
    public Date getDataReferenciaVendaAlunoCursoAnual() {
    	UtilitiesHome utilitiesHome = new UtilitiesHome();

    	// parseInt is not guarded, so a missing or non-numeric property throws
    	// NumberFormatException to the caller.
    	int dia = Integer.parseInt(utilitiesHome.getPropriedade(Propriedade.DIA_REFERENCIA_VENDA_ALUNO_CURSO_ANUAL));
    	int mes = Integer.parseInt(utilitiesHome.getPropriedade(Propriedade.MES_REFERENCIA_VENDA_ALUNO_CURSO_ANUAL));

    	// Starts from the current moment, so the year and time of day come from now and only the
    	// day and month are replaced; day 15, month 3 gives 15 March of the current year.
    	Calendar calendar = Calendar.getInstance();
    	calendar.set(Calendar.DAY_OF_MONTH, dia);
    	// Calendar.MONTH counts from 0, so the stored month is reduced by one; the default lenient
    	// calendar rolls an invalid pair such as day 31 of month 2 into March.
    	calendar.set(Calendar.MONTH, mes-1);

    	return calendar.getTime();
    }

    @Override
    public String getCompanyPrefixSdab() {
    	UtilitiesHome utilitiesHome = new UtilitiesHome();
    	return utilitiesHome.getPropriedade(Propriedade.COMPANY_PREFIX_SDAB);
    }
    
    @Override
    public PropriedadesOrganizacaoMilitar getPropriedadesOrganizacaoMilitar(){
    	UtilitiesHome utilitiesHome = new UtilitiesHome();
    	return  utilitiesHome.getPropriedadesOrganizacaoMilitar();
    }

    @Override
    public ParametrosComunicacaoRfid getParametrosComunicacaoRfid(TipoImplementacaoComunicacaoRfid tipoImpl){
    	UtilitiesHome utilitiesHome = new UtilitiesHome();
    	return utilitiesHome.getParametrosComunicacaoRfid(tipoImpl);
    }

    @Override
    public String getDiretorioXMLAerConsig(){
    	UtilitiesHome utilitiesHome = new UtilitiesHome();
    	return utilitiesHome.getPropriedade(Propriedade.DIRETORIO_XMLS_AERCONSIG);
    }
    
}
