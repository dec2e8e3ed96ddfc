package miteno.db.hibernate.bean;

import java.math.BigDecimal;
import java.util.List;

/** Todas as guias de saida do sistema. */
public interface GuiaSaida extends GuiaHibernate {
	/** Lista dos itens de saida na guia. */
	public abstract List<ItemSaida> getItensSaida();

	/** Atualiza o estado da guia para coletada. */
	public abstract void coletada();
	
	/** Indica se ja foi retirado do transelevador algum item dessa guia. */
	public abstract boolean getJaComecouRetirarTranselevador();

	/** Atualiza o estado da guia informando que ja comecou ou ja acabou de 
	 * retirar os itens dessa guia no Transelevador.*/
	public abstract void setJaComecouRetirarTranselevador(boolean valor);
	
	/** Custo total da guia. */
	public abstract BigDecimal getValor();
}
