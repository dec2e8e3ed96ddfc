/*
 * Ties one SGTIN to the VolumeSaida that holds it. Only this class, its subclasses and its package
 * can set the id or the SGTIN or use the empty constructor. Other code builds the pair through the
 * public constructor and may reassign the volume.
 */
package miteno.db.hibernate.bean;

/**
 * Item de um Volume de Saida.
 * 
 */
public class ItemVolumeSaida {

    private Integer id;
    private SGTIN sgtin;

    private VolumeSaida volumeSaida;

    protected ItemVolumeSaida() {
        // default
    }

    public ItemVolumeSaida(SGTIN sgtin, VolumeSaida volumeSaida) {
        this.sgtin = sgtin;
        this.volumeSaida = volumeSaida;
    }

    public Integer getId() {
        return this.id;
    }

    protected void setId(Integer id) {
        this.id = id;
    }

    public SGTIN getSgtin() {
        return this.sgtin;
    }

    protected void setSgtin(SGTIN sgtin) {
        this.sgtin = sgtin;
    }

    public VolumeSaida getVolumeSaida() {
        return volumeSaida;
    }

    public void setVolumeSaida(VolumeSaida volumeSaida) {
        this.volumeSaida = volumeSaida;
    }

}
