/*
 * Supplies the RFID connection parameters registered for the MOCK implementation type, looked up
 * through ServiceManager on each request.
 */
package miteno.rfid.integracao;

import miteno.db.hibernate.bean.ParametrosComunicacaoRfid;
import miteno.db.service.ServiceManager;
import miteno.rfid.integracao.enums.TipoImplementacaoComunicacaoRfid;

public class ServicoComunicacaoXmlRfidMock extends ServicoComunicacaoXmlRfid {

    @Override
    protected ParametrosComunicacaoRfid getParametrosComunicacaoRfid() {
        return ServiceManager.getUtilitiesService().getParametrosComunicacaoRfid(TipoImplementacaoComunicacaoRfid.MOCK);
    }
}
