/*
 * Declares one operation that takes a Venda, a VendaEstornada and a Loja and returns nothing.
 */
package miteno.db.service;

import miteno.db.service.bean.Loja;
import miteno.db.service.bean.VendaEstornada;
import miteno.venda.db.hibernate.bean.venda.Venda;

public interface EstornarVendaService {

	public abstract void estornar(Venda venda, VendaEstornada vendaEstornada, Loja loja);

}
