/*
 * Installment handling for a VendaDescontoFolha: computing which installment counts are available,
 * and splitting the sale into a chosen count for a logged-in user.
 */
package miteno.db.service;

import java.io.IOException;
import java.util.List;

import miteno.db.service.bean.Usuario;
import miteno.exceptions.AerConsigException;
import miteno.exceptions.EfetivoNaoEncontradoException;
import miteno.exceptions.NaoEPossivelFazerParcelamentoException;
import miteno.exceptions.VendaForaMargemException;
import miteno.venda.db.hibernate.bean.venda.VendaDescontoFolha;

public interface ParcelarVendaAlunoService {

    public abstract List<Integer> calculaNumeroParcelasDisponiveis(VendaDescontoFolha venda) throws NaoEPossivelFazerParcelamentoException, IOException, AerConsigException;

    /**
     * Besides the IOException and AerConsigException shared with calculaNumeroParcelasDisponiveis,
     * it may throw VendaForaMargemException and EfetivoNaoEncontradoException.
     */
    public abstract void parcelarVenda(VendaDescontoFolha venda, Integer numeroParcelas, Usuario usuarioLogado) throws IOException, AerConsigException, VendaForaMargemException, EfetivoNaoEncontradoException;

}
