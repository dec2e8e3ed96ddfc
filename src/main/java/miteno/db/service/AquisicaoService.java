/*
 * Declares one operation that receives an Aquisicao from the br.mil.aer.sdab.sia integration
 * package.
 */
package miteno.db.service;

import br.mil.aer.sdab.sia.integration.miteno.Aquisicao;

public interface AquisicaoService {

	public void recebeAquisicaoSia(Aquisicao aquisicao);
}
