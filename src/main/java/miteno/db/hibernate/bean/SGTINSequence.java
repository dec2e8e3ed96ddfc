/*
 * Names the database sequence sgtin_sequence for the queries that Sequence runs.
 */
package miteno.db.hibernate.bean;

public class SGTINSequence extends Sequence {

	@Override
	public String getNome() {
		return "sgtin_sequence";
	}
}
