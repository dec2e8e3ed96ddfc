/*
 * Links one product item to its GS1 and EPC code strings; equality is object identity because
 * equals is not overridden.
 */
package miteno.db.hibernate.bean;

import miteno.common.db.hibernate.bean.ItemProduto;

public class GTIN {

	private Integer id;
	private ItemProduto itemProduto;
	private String codigoEpc;
	private String codigoGs1;
	
	/** Usado pelo hibernate. */
	protected GTIN() {		
	}
	
	/**
	 * The GS1 code comes before the EPC code here, the reverse of the field order; the identifier
	 * stays null.
	 */
	public GTIN(ItemProduto itemProduto, String codigoGs1, String codigoEpc) {
		this.itemProduto = itemProduto;
		this.codigoGs1 = codigoGs1;
		this.codigoEpc = codigoEpc;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * Protected, so only code in this package or a subclass can assign the identifier.
	 */
	protected void setId(Integer idGTIN) {
		this.id = idGTIN;
	}

	public ItemProduto getItemProduto() {
		return itemProduto;
	}

	public void setItemProduto(ItemProduto itemProduto) {
		this.itemProduto = itemProduto;
	}

	public String getCodigoEpc() {
		return codigoEpc;
	}

	public void setCodigoEpc(String codigoEpc) {
		this.codigoEpc = codigoEpc;
	}

	public String getCodigoGs1() {
		return codigoGs1;
	}

	public void setCodigoGs1(String codigoGs1) {
		this.codigoGs1 = codigoGs1;
	}
	
}
