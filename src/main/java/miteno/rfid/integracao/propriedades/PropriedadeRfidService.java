/*
 * Test mode is on whenever the JVM property miteno.rfid.mock exists, whatever its value.
 */
package miteno.rfid.integracao.propriedades;

public class PropriedadeRfidService {

	public boolean estaEmModoTeste() {
		return System.getProperty("miteno.rfid.mock") != null;
	}
}
