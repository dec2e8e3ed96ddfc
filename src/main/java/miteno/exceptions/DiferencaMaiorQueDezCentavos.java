/*
 * Checked exception with no message or fields; only its type carries meaning.
 */
package miteno.exceptions;

public class DiferencaMaiorQueDezCentavos extends Exception {

	private static final long serialVersionUID = -1972947443922334106L;
	
	public DiferencaMaiorQueDezCentavos(){
		
	}

}
