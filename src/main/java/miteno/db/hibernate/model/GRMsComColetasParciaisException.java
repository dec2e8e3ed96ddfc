/*
 * Carries the ids of GRMs found with partially separated items, which the stock update's pre-check
 * throws, and turns each id into an entry labelled "GRM".
 */
package miteno.db.hibernate.model;

import java.util.ArrayList;
import java.util.List;

import miteno.db.service.bean.GuiaInconsistentesTemporaria;

public class GRMsComColetasParciaisException extends Exception {
    
    private static final long serialVersionUID = 7444054185890181381L;
    private List<GuiaInconsistentesTemporaria> recebimentos;

    public GRMsComColetasParciaisException(List<Integer> recebimentos) {
        this.recebimentos = new ArrayList<GuiaInconsistentesTemporaria>();
        for (Integer id : recebimentos) {
            this.recebimentos.add(new GuiaInconsistentesTemporaria("GRM" , id));
        }
    }

    public List<GuiaInconsistentesTemporaria> getRecebimentos() {
        return recebimentos;
    }
}
