package miteno.db.service.implementation;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import miteno.aerconsig.AerConsigClient;
import miteno.aerconsig.AerConsigClientFactory;
import miteno.db.service.ParcelarVendaAlunoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.Usuario;
import miteno.exceptions.AerConsigException;
import miteno.exceptions.EfetivoNaoEncontradoException;
import miteno.exceptions.NaoEPossivelFazerParcelamentoException;
import miteno.exceptions.VendaForaMargemException;
import miteno.venda.db.hibernate.bean.venda.CompradorPessoa;
import miteno.venda.db.hibernate.bean.venda.VendaDescontoFolha;

/**
 * Implementacao da interface ParcelarVendaAlunoService
 * 
 * @see ParcelarVendaAlunoService
 * 
 */
public class ParcelarVendaAlunoServiceImplementation implements ParcelarVendaAlunoService {

	private static Integer MENOR_NUMERO_PARCELAS = 2;
	private static Integer MAIOR_NUMERO_PARCELAS = 6;
	
	@Override
	public List<Integer> calculaNumeroParcelasDisponiveis(
			VendaDescontoFolha venda) throws NaoEPossivelFazerParcelamentoException, IOException, AerConsigException {
		Integer numeroMinimo = 0; 
		AerConsigClient aerConsigClient = AerConsigClientFactory.fabricate();
		// The cast assumes every sale here has a CompradorPessoa as buyer; any other buyer type
		// throws ClassCastException.
		CompradorPessoa comprador = (CompradorPessoa) venda.getComprador();

		BigDecimal valorVenda = venda.getValorPago();
		//Recupera a margem do cliente
		final BigDecimal margemDisponivel = aerConsigClient.consultarMargem(valorVenda, comprador.getSaram(), 
						comprador.getCpf());
		
		// Minimum installment count is the sale value divided by the available margin, rounded up.
		// For example, 500 over a margin of 120 gives 4.17, which rounds to 5. A zero margin means
		// no number of installments fits, so it is treated as needing more than six.
		if(margemDisponivel.signum() == 0){
			throw new NaoEPossivelFazerParcelamentoException(false);
		}
		numeroMinimo = valorVenda.divide(margemDisponivel,0,RoundingMode.UP).intValueExact();
		// The flag is true when fewer than two installments would cover the value and false when
		// more than six would be needed.
		if(numeroMinimo.compareTo(MENOR_NUMERO_PARCELAS) < 0){
			throw new NaoEPossivelFazerParcelamentoException(true);
		} else if(numeroMinimo.compareTo(MAIOR_NUMERO_PARCELAS) > 0){
			throw new NaoEPossivelFazerParcelamentoException(false);
		}
		List<Integer> numeroParcelas = new ArrayList<Integer>();
		// Offers every count from the minimum up to six inclusive, so a minimum of 5 yields [5,
		// 6].
		for(int i = numeroMinimo; i <= MAIOR_NUMERO_PARCELAS;i++)
			numeroParcelas.add(i);
		return numeroParcelas;
	}

	@Override
	public void parcelarVenda(VendaDescontoFolha venda,
			Integer quantidadeParcelas, Usuario usuarioResponsavel)
			throws IOException, AerConsigException,
			                    VendaForaMargemException,
			                    EfetivoNaoEncontradoException {
		// The count is set on the sale before it is handed to scheduling.
		venda.setQuantidadeParcelas(quantidadeParcelas);
		ServiceManager.getVendaService().agendarVendaAlunoAerConsig(venda, usuarioResponsavel);
	}
}
