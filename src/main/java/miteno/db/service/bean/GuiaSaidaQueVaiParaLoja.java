/*
 * Exit guide that also exposes the Loja it is addressed to.
 */
package miteno.db.service.bean;

public interface GuiaSaidaQueVaiParaLoja extends GuiaSaida {

	public Loja getLoja();
}
