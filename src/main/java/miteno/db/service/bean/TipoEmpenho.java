/*
 * Holds an id and a text value named tipoEmpenho, with a no-argument constructor and plain
 * accessors so it can be filled field by field and serialized.
 */
package miteno.db.service.bean;

import java.io.Serializable;

public class TipoEmpenho implements Serializable{

    private static final long serialVersionUID = 5617084316961541958L;
    
    private Integer idTipoEmpenho;
    
    private String tipoEmpenho;
    
    public TipoEmpenho() {
    }

    public Integer getIdTipoEmpenho() {
        return idTipoEmpenho;
    }

    public void setIdTipoEmpenho(Integer idTipoEmpenho) {
        this.idTipoEmpenho = idTipoEmpenho;
    }

    public String getTipoEmpenho() {
        return tipoEmpenho;
    }

    public void setTipoEmpenho(String tipoEmpenho) {
        this.tipoEmpenho = tipoEmpenho;
    }
    
    
}
