/*
 * Contract for outgoing items: a quantity plus a separated quantity that callers read and write.
 */
package miteno.db.service.bean;

import java.math.BigDecimal;

public interface ItemSaida extends ItemMovimentacao {
    
    public BigDecimal getQuantidade();
    
    public BigDecimal getQuantidadeSeparada();
    public void setQuantidadeSeparada(BigDecimal quantidadeSeparada);
}
