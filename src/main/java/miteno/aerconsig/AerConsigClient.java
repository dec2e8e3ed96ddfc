/*
 * Contract for the margin service: check the available margin, reserve it for a sale, or cancel a
 * consignment. PERCENTAGEM_MARGEM scales the checked margin in both implementations shown.
 */
package miteno.aerconsig;

import java.math.BigDecimal;

import miteno.exceptions.AerConsigException;

public interface AerConsigClient {
	public static final BigDecimal PERCENTAGEM_MARGEM = new BigDecimal("0.8");
	public BigDecimal consultarMargem(BigDecimal valorParcela,String saram,String cpf) throws AerConsigException;
	public void reservarMargem(BigDecimal valorParcela, String prazo, String idVenda, String saram, String cpf) throws AerConsigException;
	public void cancelarConsignacao(String valorParcela, String prazo, String identificadorAerConsig, String saram, String cpf) throws AerConsigException;
}
