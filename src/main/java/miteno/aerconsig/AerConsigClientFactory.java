package miteno.aerconsig;

import java.io.IOException;

/**
 * Picks the AerConsig client: MockAerConsigClient when the system property miteno.aerconsig.mock
 * is present (any value), otherwise AerConsigClientImpl, which reads aerconsig.properties.
 */
public class AerConsigClientFactory {

	public static AerConsigClient fabricate() throws IOException {
		if (System.getProperty("miteno.aerconsig.mock") != null) {
			return new MockAerConsigClient();
		}
		return new AerConsigClientImpl();
	}
}
