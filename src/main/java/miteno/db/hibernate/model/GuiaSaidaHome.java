/*
 * Picks the entity class that matches a TipoGuiaSaida, loads it through GenericHome.findById and
 * returns it as a GuiaSaida.
 */
package miteno.db.hibernate.model;

import miteno.db.hibernate.bean.AjusteMovimentacao;
import miteno.db.hibernate.bean.Emprestimo;
import miteno.db.hibernate.bean.Gmp;
import miteno.db.hibernate.bean.GuiaSaida;
import miteno.db.hibernate.bean.Recebimento;
import miteno.db.hibernate.bean.enums.TipoGuiaSaida;

/**
 * Facade para buscar guia de saídas. Pode ser GRM, GMP, Empréstimo ou Ajuste de Movimentação.
 */
public class GuiaSaidaHome {

    /**
     * A null tipo throws from tipo.equals. An id with no row returns null.
     */
    public GuiaSaida buscarGuiaSaidaById(TipoGuiaSaida tipo, Integer guiaId) {
        GenericHome genericHome = new GenericHome();
        if (tipo.equals(TipoGuiaSaida.GRM)) {
            return (GuiaSaida) genericHome.findById(Recebimento.class, guiaId);
        } else if (tipo.equals(TipoGuiaSaida.GMP)) {
            return (GuiaSaida) genericHome.findById(Gmp.class, guiaId);
        } else if (tipo.equals(TipoGuiaSaida.EMPRESTIMO)) {
            return (GuiaSaida) genericHome.findById(Emprestimo.class, guiaId);
        } else if (tipo.equals(TipoGuiaSaida.AJUSTE_MOVIMENTACAO)) {
            return (GuiaSaida) genericHome.findById(AjusteMovimentacao.class, guiaId);
        }
        // Reached for any TipoGuiaSaida other than the four handled above.
        throw new RuntimeException("Tipo de guia invalido!");
    }
}
