/*
 * Holds a storage sector with its description and shelves, and tells whether it is the
 * transelevador sector by comparing its id with a fixed id.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.util.List;

public class Setor implements Serializable {
    
    private static final long serialVersionUID = -4204534034562878585L;
    
    private static final Integer ID_SETOR_TRANSELEVADOR = 100000;
    
    private Integer idSetor;
    private String descricaoSetor;
    private List<Estante> estantes;

    public String getDescricaoSetor(){
        return descricaoSetor;
    }

    public void setDescricaoSetor(String nome){
        this.descricaoSetor = nome;
    }

    public List<Estante> getEstantes(){
        return estantes;
    }

    public void setEstantes(List<Estante> estantes){
        this.estantes = estantes;
    }

    public Integer getIdSetor(){
        return idSetor;
    }

    public void setIdSetor(Integer idSetor){
        this.idSetor = idSetor;
    }

    public boolean isTranselevador() {
        // Integer.equals compares values, which == on boxed values above 127 would not; idSetor
        // must be set first.
        return idSetor.equals(ID_SETOR_TRANSELEVADOR);
    }
}
