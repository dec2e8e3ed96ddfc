/*
 * Holds an SGTIN tag: its EPC and GS1 codes and the GTIN it belongs to. The no-argument
 * constructor and setId are protected, so code outside this package and its subclasses has to use
 * the three-argument constructor and cannot assign the id.
 */
package miteno.db.hibernate.bean;

/**
 * TAG bean de tipo sgtin (GTIN de object).
 * 
 */
public class SGTIN {

	private Integer id;
	private String codigoEpc;
	private String codigoGs1;
	private GTIN gtin;

	protected SGTIN() {
		// Por padrao, evitar ser instanciado sem argumentos contrutores.
	}

	public SGTIN(GTIN gtin, String codigoEpc, String codigoGs1) {
		this.gtin = gtin;
		this.codigoEpc = codigoEpc;
		this.codigoGs1 = codigoGs1;
	}

	public Integer getId() {
		return id;
	}

	protected void setId(Integer id) {
		this.id = id;
	}

	public GTIN getGtin() {
		return gtin;
	}

	public void setGtin(GTIN gtin) {
		this.gtin = gtin;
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
