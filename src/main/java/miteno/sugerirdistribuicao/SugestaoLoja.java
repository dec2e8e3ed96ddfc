/*
 * Pairs a Loja with the DadosItemRemessaMaterial items suggested for it, and takes part in
 * Selecionavel through the selecionado flag and the valor text.
 */
package miteno.sugerirdistribuicao;

import base.web.bean.Selecionavel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import miteno.db.service.bean.Loja;
import miteno.solicitarremessamaterial.DadosItemRemessaMaterial;

public class SugestaoLoja implements Selecionavel, Serializable
{
    private static final long serialVersionUID = 726591769141153434L;
    
    /**
     * Starts with an empty ArrayList so callers can add items straight away. The getter returns
     * this same collection, so changes to it change this object.
     */
    public SugestaoLoja() {
        this.loja = null;
        this.itensSugeridos = new ArrayList<DadosItemRemessaMaterial>();
    }

    private Loja loja = null;
    private Collection<DadosItemRemessaMaterial> itensSugeridos;

    public Collection<DadosItemRemessaMaterial> getItensSugeridos()
    {
        return itensSugeridos;
    }

    /**
     * Replaces the collection reference; passing null makes getItensSugeridos return null.
     */
    public void setItensSugeridos( Collection<DadosItemRemessaMaterial> itensSugeridos )
    {
        this.itensSugeridos = itensSugeridos;
    }

    public Loja getLoja()
    {
        return loja;
    }

    public void setLoja( Loja loja )
    {
        this.loja = loja;
    }

    /**
     * Defaults to false, so a new suggestion starts unselected.
     */
    private boolean selecionado;
    
    private String valor;

    public String getValor()
    {
        return valor;
    }

    public void setValor( String valor )
    {
        this.valor = valor;
    }

    public boolean isSelecionado()
    {
        return selecionado;
    }

    public void setSelecionado( boolean selecionado )
    {
        this.selecionado = selecionado;
    }
}
