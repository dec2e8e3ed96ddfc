/*
 * Supplies the RFID connection parameters registered for the REAL implementation type, looked up
 * through ServiceManager on each request.
 */
package miteno.rfid.integracao;

import miteno.db.hibernate.bean.ParametrosComunicacaoRfid;
import miteno.db.service.ServiceManager;
import miteno.rfid.integracao.enums.TipoImplementacaoComunicacaoRfid;

public class ServicoComunicacaoXmlRfidImpl extends ServicoComunicacaoXmlRfid {

    @Override
    protected ParametrosComunicacaoRfid getParametrosComunicacaoRfid() {
        return ServiceManager.getUtilitiesService().getParametrosComunicacaoRfid(TipoImplementacaoComunicacaoRfid.REAL);
    }
}
