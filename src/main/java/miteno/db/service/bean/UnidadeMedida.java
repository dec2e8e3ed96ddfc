/*
 * Describes a unit of measure by id, abbreviation, description and whether it allows fractional
 * quantities. The abbreviation doubles as its text form, and isMetro tests it for the meter unit.
 */
package miteno.db.service.bean;

import java.io.Serializable;

public class UnidadeMedida implements Serializable {
    
    private static final long serialVersionUID = -5027992449083322557L;

    private Integer id;
    private String abbreviation;
    private String description;
    private boolean fracionaria;

    public UnidadeMedida() {
        super();
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer argId) {
        this.id = argId;
    }

    public String getAbbreviation() {
        return this.abbreviation;
    }

    public void setAbbreviation(String argAbbreviation) {
        this.abbreviation = argAbbreviation;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String argDescription) {
        this.description = argDescription;
    }

    public boolean isFracionaria() {
        return this.fracionaria;
    }

    public void setFracionaria(boolean fracionaria) {
        this.fracionaria = fracionaria;
    }

    @Override
    public String toString() {
        // Returns the abbreviation, which is null until set.
        return getAbbreviation();
    }
    
    public boolean isMetro() {
        // Case-sensitive exact match on "MT"; abbreviation must be set, because equals is called
        // on it.
        return abbreviation.equals("MT");
    }
}
