/*
 * Checked exception with the usual message and cause constructors plus one that carries an
 * ItemEntrada. Only that constructor sets the item, so getItem returns null after any other.
 */
package miteno.exceptions;

import miteno.db.service.bean.ItemEntrada;

public class ItemJaEstocadoException extends Exception {

	private static final long serialVersionUID = -5064615285330450681L;
	
	private ItemEntrada item;
	
	public ItemJaEstocadoException(ItemEntrada pItem){
		item = pItem;
	}
	
	public ItemJaEstocadoException(String message) {
        super(message);
    }

    public ItemJaEstocadoException(Throwable cause) {
        super(cause);
    }

    public ItemJaEstocadoException(String message, Throwable cause) {
        super(message, cause);
    }

	public ItemEntrada getItem() {
		return item;
	}
	
}
