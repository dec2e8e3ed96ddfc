/*
 * Common view of a storage location, either a drawer or a shelf, with its capacity, occupancy,
 * shelf unit and stock entries.
 */
package miteno.db.service.bean;

import java.math.BigDecimal;
import java.util.List;

public interface Localizacao {
    /**
     * Possible results of getTipoLocalizacao.
     */
    public static final byte TIPO_GAVETA     = 1;
    public static final byte TIPO_PRATELEIRA = 2;
    
    public Integer getIdLocalizacao();
    public String getDescricaoLocalizacao();
    public BigDecimal getQuantidadeMaxima();
    public Estante getEstante();
    public List<LocalizacaoEstoque> getLocalizacaoEstoques();
    public byte getTipoLocalizacao();
    public BigDecimal getQuantidadeOcupada();
}
