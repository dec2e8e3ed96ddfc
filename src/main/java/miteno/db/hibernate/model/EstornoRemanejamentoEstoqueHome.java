/*
 * Adds no members; all behaviour comes from GenericHome.
 */
package miteno.db.hibernate.model;

public class EstornoRemanejamentoEstoqueHome extends GenericHome
{
	
}
