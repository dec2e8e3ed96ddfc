package miteno.db.hibernate.bean;

import java.math.BigDecimal;

/**
 * Interface para itens relacionados a itens de saidas.
 * 
 */
public interface ItemSaida {

    /**
     * Id of the concrete item; LocalizacaoItemSaida.setItemSaida chooses its field by the
     * implementing type.
     */
    public Integer getIdItem();

    public BigDecimal getQuantidade();

    public BigDecimal getQuantidadeSeparada();

    public void setQuantidadeSeparada(BigDecimal quantidadeSeparada);

}
