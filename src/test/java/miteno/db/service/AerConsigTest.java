/*
 * Starts a local AerConsig server for this class only and drives, against it, the client that
 * AerConsigClientFactory builds. The tests cover margin queries, reservations, cancellations and
 * refusals. Each test first gives its own key ("400001", "400002") a margin, so the two tests
 * never share a balance.
 */
package miteno.db.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import miteno.BancoDeTeste;
import miteno.aerconsig.AerConsigClient;
import miteno.aerconsig.AerConsigClientFactory;
import miteno.aerconsig.AerConsigClientImpl;
import miteno.exceptions.AerConsigException;
import standin.aerconsig.ServidorAerConsig;

public class AerConsigTest extends BancoDeTeste {

	static final ServidorAerConsig AERCONSIG = new ServidorAerConsig();

	@BeforeAll
	static void iniciarAerConsig() throws Exception {
		// Started before any test of the class and stopped in pararAerConsig after all of them;
		// the port stays fixed for the whole class.
		AERCONSIG.iniciar(18481);
	}

	@AfterAll
	static void pararAerConsig() {
		AERCONSIG.parar();
	}

	@Test
	public void consultaReservaECancelaMargemComRegistroDosXml() throws Exception {
		AERCONSIG.definirMargem("400001", new BigDecimal("250"));
		AerConsigClient cliente = AerConsigClientFactory.fabricate();
		assertTrue(cliente instanceof AerConsigClientImpl);

		// With a margin of 250 the query answers 200, which is the 0.8 factor that the arithmetic
		// in the next comment also applies.
		assertEquals(0, new BigDecimal("200").compareTo(cliente.consultarMargem(BigDecimal.TEN, "400001", "39053344705")));
		cliente.reservarMargem(new BigDecimal("50"), "3", "59001", "400001", "39053344705");
		cliente.reservarMargem(new BigDecimal("50"), "2", "59002", "400001", "39053344705");
		// (250 - 50 - 50) * 0.8
		assertEquals(0, new BigDecimal("120").compareTo(cliente.consultarMargem(BigDecimal.TEN, "400001", "39053344705")));
		// The amount is passed as text with a decimal comma; releasing one of the two reservations
		// of 50 gives (250 - 50) * 0.8 = 160.
		cliente.cancelarConsignacao("50,00", "3", "59001", "400001", "39053344705");
		assertEquals(0, new BigDecimal("160").compareTo(cliente.consultarMargem(BigDecimal.TEN, "400001", "39053344705")));

		// Each exchange leaves a request file and a response file in the configured AerConsig
		// directory. The test only checks that some cancellation pair exists and what the request
		// text contains.
		File pasta = new File(ServiceManager.getUtilitiesService().getDiretorioXMLAerConsig());
		File[] requisicoes = pasta.listFiles((dir, nome) -> nome.endsWith("-cancelar_consignacao_requisicao.xml"));
		assertTrue(requisicoes.length > 0);
		String requisicao = Files.readString(requisicoes[0].toPath());
		assertTrue(requisicao.contains("Cancelar Consignacao"));
		assertFalse(requisicao.contains("s3nh4-aerconsig"));
		assertTrue(pasta.listFiles((dir, nome) -> nome.endsWith("-cancelar_consignacao_resposta.xml")).length > 0);
	}

	@Test
	public void recusasDoAerConsigChegamComoAerConsigException() throws Exception {
		AERCONSIG.definirMargem("400002", new BigDecimal("30"));
		AerConsigClient cliente = AerConsigClientFactory.fabricate();
		// 30.01 exceeds the margin of 30 set above, and the server's refusal text arrives as the
		// exception message.
		AerConsigException semMargem = assertThrows(AerConsigException.class,
				() -> cliente.reservarMargem(new BigDecimal("30.01"), "1", "59003", "400002", "52998224725"));
		assertEquals("Margem insuficiente", semMargem.getMessage());
		// Cancelling a consignment that was never reserved is refused too, and so is a query on a
		// key that has no margin set.
		assertThrows(AerConsigException.class, () -> cliente.cancelarConsignacao("10,00", "1", "59004", "400002", "52998224725"));
		assertThrows(AerConsigException.class, () -> cliente.consultarMargem(BigDecimal.TEN, "499999", "52998224725"));
	}
}
