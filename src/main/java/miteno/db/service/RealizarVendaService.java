/*
 * Sale entry points: web and desktop sales of a Venda, each returning an Integer and declaring the
 * same seven exceptions. It also covers recording an IntencaoVenda, checking for an unpaid sale by
 * CPF and sigla, and counting intentions.
 */
package miteno.db.service;

import java.io.IOException;

import miteno.db.hibernate.model.FaltaProdutoEstoqueException;
import miteno.db.service.bean.IntencaoVenda;
import miteno.exceptions.AerConsigException;
import miteno.exceptions.AssociacaoInvalidaEntreCpfEEfetivo;
import miteno.exceptions.DataVendaInvalidaParaAluno;
import miteno.exceptions.OrganizacaoMilitarInvalidaException;
import miteno.exceptions.VendaForaMargemException;
import miteno.venda.db.hibernate.bean.venda.Venda;

public interface RealizarVendaService {

    Integer realizarVendaWeb(Venda venda) throws DataVendaInvalidaParaAluno, VendaForaMargemException, IOException, AerConsigException,
            FaltaProdutoEstoqueException, AssociacaoInvalidaEntreCpfEEfetivo, OrganizacaoMilitarInvalidaException;

    Integer realizarVendaDesktop(Venda venda) throws DataVendaInvalidaParaAluno, VendaForaMargemException, IOException, AerConsigException,
            FaltaProdutoEstoqueException, AssociacaoInvalidaEntreCpfEEfetivo, OrganizacaoMilitarInvalidaException;

    /**
     * Declares a broad Exception, as vendaNaoPaga does, so callers must catch or rethrow it.
     */
    void realizarIntencaoVenda(IntencaoVenda intencao) throws Exception;

    boolean vendaNaoPaga(String cpf, String siglaMilitar) throws Exception;

    Integer getQuantidadeIntencao();
}
