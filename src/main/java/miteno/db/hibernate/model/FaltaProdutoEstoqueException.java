/*
 * A checked exception for a stock shortage. It records the product id and description, the
 * quantity and the availability, and callers read these through the getters to build their own
 * report. super() is called with no message, so getMessage() returns null and all detail lives in
 * the four fields. Each field also has a setter, so a handler can change the values after the
 * exception is created.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;

public class FaltaProdutoEstoqueException extends Exception
{

	private static final long serialVersionUID = 1167988389323738008L;

	private Integer idItemProduto = null;

	private String descricaoProduto = null;

	private BigDecimal quantidade = null;
    
	private BigDecimal disponibilidade = null;

	/**
	 * Stores the four values as given, nulls included, with no check on them.
	 */
	public FaltaProdutoEstoqueException(Integer idItemProduto, String descricaoProduto, BigDecimal quantidade, BigDecimal disponibilidade)
	{
		super();

		this.idItemProduto = idItemProduto;
		this.descricaoProduto = descricaoProduto;
		this.quantidade = quantidade;
		this.disponibilidade = disponibilidade;
	}

	
	
    
    /**
     * @return disponibilidade
     */
    public BigDecimal getDisponibilidade()
    {
        return disponibilidade;
    }

    
    /**
     * @param disponibilidade disponibilidade a ser setado
     */
    public void setDisponibilidade(BigDecimal disponibilidade)
    {
        this.disponibilidade = disponibilidade;
    }

    
    /**
     * @return descricaoProduto
     */
    public String getDescricaoProduto()
    {
        return descricaoProduto;
    }

    
    /**
     * @param descricaoProduto descricaoProduto a ser setado
     */
    public void setDescricaoProduto(String descricaoProduto)
    {
        this.descricaoProduto = descricaoProduto;
    }

    
    /**
     * @return quantidade
     */
    public BigDecimal getQuantidade()
    {
        return quantidade;
    }

    
    /**
     * @param quantidade quantidade a ser setado
     */
    public void setQuantidade(BigDecimal quantidade)
    {
        this.quantidade = quantidade;
    }

    
    /**
     * @return idItemProduto
     */
    public Integer getIdItemProduto()
    {
        return idItemProduto;
    }

    
    /**
     * @param idItemProduto idItemProduto a ser setado
     */
    public void setIdItemProduto(Integer idItemProduto)
    {
        this.idItemProduto = idItemProduto;
    }
}
