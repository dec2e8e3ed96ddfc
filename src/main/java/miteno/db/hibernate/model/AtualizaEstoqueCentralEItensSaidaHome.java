/*
 * Rebuilds the central store's stock reservations in one transaction. Every reserved quantity on
 * stock items and on their lot locations is folded back into the stocked quantity. The stock
 * totals are checked before and after that step. Each GRM in situation 1 and each output
 * adjustment of tipo 1 in estado 2 then reserves its quantities again, taking from the oldest lots
 * first and regenerating its pick locations. The run refuses to start if any such GRM or
 * adjustment already has items with a separated quantity. atualiza passes one session through
 * every helper, and raw JDBC on that session's connection runs the sum and partial-separation
 * queries.
 */
package miteno.db.hibernate.model;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dextra.util.exceptions.RuntimeException;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.SimpleExpression;

import miteno.db.hibernate.bean.AjusteMovimentacao;
import miteno.db.hibernate.bean.ItemAjusteMovimentacao;
import miteno.db.hibernate.bean.ItemEstoqueCentral;
import miteno.db.hibernate.bean.ItemRecebido;
import miteno.db.hibernate.bean.LocalizacaoEstoque;
import miteno.db.hibernate.bean.Recebimento;
import miteno.db.hibernate.util.HibernateUtil;
import miteno.db.service.bean.GuiaInconsistentesTemporaria;

public class AtualizaEstoqueCentralEItensSaidaHome {

    /**
     * The partial-separation checks run before the transaction opens, so when they throw, trans is
     * still null and no rollback is attempted; the session is closed in finally in every case. The
     * returned list is built only after a successful commit, with GRM entries first and then
     * adjustment entries; with no documents in separation it is empty.
     */
    public List<GuiaInconsistentesTemporaria> atualiza() throws Exception {

        Session session = HibernateUtil.currentSession();
        Transaction trans = null;
        List<Recebimento> grmsEmSeparacao = new ArrayList<Recebimento>();
        List<AjusteMovimentacao> ajustesAguardandoSeparacao = new ArrayList<AjusteMovimentacao>();
        
        try {
            validarGRMsComColetasParciais(session);
            validarAjusteMovimentacaoSaidaComColetasParciais(session);
            trans = session.beginTransaction();

            //Verifica o total de estoque antes da operação
            Object[] somasPreAtualizacoes = somas(session);

            //Move as quantidades reservadas para estocadas
            List<ItemEstoqueCentral> itensEstoqueCentral = findItensEstoqueCentral(session);
            // Example: a row with estocado 7 and reservado 3 becomes estocado 10 and reservado 0,
            // so the row's total is unchanged, which is exactly what validarEstoqueCentral checks
            // afterwards.
            for (ItemEstoqueCentral itemEstoqueCentral : itensEstoqueCentral) {
                BigDecimal novaQuantidade = itemEstoqueCentral.getQuantidadeEstocado().add(itemEstoqueCentral.getQuantidadeReservado());
                itemEstoqueCentral.setQuantidadeEstocado(novaQuantidade);
                itemEstoqueCentral.setQuantidadeReservado(BigDecimal.ZERO);
                session.update(itemEstoqueCentral);
                // The lot's locations are released the same way, so re-reserving finds them free.
                for (LocalizacaoEstoque localizacao : new LocalizacaoEstoqueHome().buscarLocalizacaoPorLote(itemEstoqueCentral)) {
                    localizacao.setQuantidade(localizacao.getQuantidade().add(localizacao.getQtdeReservada()));
                    localizacao.setQtdeReservada(BigDecimal.ZERO);
                    session.update(localizacao);
                }
            }
            // Flushing writes the updates to the database, so the raw SQL in somas, which reads
            // through the same connection, sees the new values.
            session.flush();

            //
            // Objetivo: verificar se as somas do ESTOQUE_CENTRAL
            // batem com o esperado.
            //
            Object[] somasPosAtualizacoes = somas(session);
            // Any mismatch throws here, which rolls back the release before any reservation is
            // rebuilt.
            validarEstoqueCentral(somasPreAtualizacoes, somasPosAtualizacoes);

            // Guarda as GRMs que estao em situacao== 1 para dar baixa no ESTOQUE_CENTRAL
            grmsEmSeparacao = findGRMBySituacaoEmSeparacao(session);
            int quantidadeDeGRMsEmSeparacao = grmsEmSeparacao.size();

            if (quantidadeDeGRMsEmSeparacao > 0) {
                // MUDA O ESTADO DO RECEBIMENTO DE EM_SEPARACAO (1) PARA 0
                for (Recebimento grm : grmsEmSeparacao) {
                    // Every GRM is first moved to situation 0 and flushed, and the following query
                    // confirms that none remains in situation 1 before finalizarGRM returns them
                    // to 1.
                    grm.setSituacao(0);
                    session.update(grm);
                }
                session.flush();

                // Verifica se algum recebimento permaneceu em situacao==1
                if (findGRMBySituacaoEmSeparacao(session).size() > 0) {
                    throw new RuntimeException("As GRMs nao foram atualizadas");
                }

                // finalizarGRM puts each GRM back in situation 1 while reserving, and the count
                // check after it requires as many GRMs in situation 1 as were captured before the
                // reset; for example, if 4 were captured, exactly 4 must be found again.
                finalizarGRM(grmsEmSeparacao, session);
                session.flush();

                //Regra: todas as GRMs devem voltar para situacao==1
                int atual = findGRMBySituacaoEmSeparacao(session).size();
                if (atual != quantidadeDeGRMsEmSeparacao) {
                    throw new RuntimeException(
                            "Nao foi finalizado todas GRMs: PRE:"
                                    + atual + "; POS" + quantidadeDeGRMsEmSeparacao);
                }
            }

            // Adjustments are reserved after the GRMs, so they take from whatever stocked quantity
            // the GRMs left in each lot.
            ajustesAguardandoSeparacao = findAjustesAguardandoSeparacao(session);
            if (ajustesAguardandoSeparacao.size() > 0) {
                salvarAjusteMovimentacaoSaida(ajustesAguardandoSeparacao, session);
                session.flush();
            }
            trans.commit();
        } catch (RuntimeException re) {
            if (trans != null) {
                trans.rollback();
            }
            throw re;
        } catch (Exception re) {
            if (trans != null) {
                trans.rollback();
            }
            throw re;

        } finally {
            HibernateUtil.closeSession();
        }
        
        // Built after the session is closed, from the lists captured inside the try; only the ids
        // of the loaded entities are read.
        List<GuiaInconsistentesTemporaria> guias = new ArrayList<GuiaInconsistentesTemporaria>(); 
        guias.addAll(this.getIdsGRM(grmsEmSeparacao));
        guias.addAll(this.getIdsAjuste(ajustesAguardandoSeparacao));
        
        return guias;
    }

    /**
     * Reserves each GRM item first-in-first-out across the lots of its product. Example: an item
     * of 10 with lots holding 6 and 8 (oldest first) takes 6 from the first lot (estocado 0,
     * reservado 6) and 4 from the second (estocado 4, reservado 4). If the lots together hold less
     * than the item's quantity, the loop ends when they run out and the rest stays unreserved with
     * no error.
     */
    private void finalizarGRM(List<Recebimento> grmsEmSeparacao, Session session) {
        for (Recebimento grm : grmsEmSeparacao) {

            grm.setSituacao(1);
            session.update(grm);
            List<ItemRecebido> itensRecebidos = new ArrayList<ItemRecebido>(grm.getItensRecebimento());
            for (ItemRecebido itemRecebido : itensRecebidos) {

                //Quantidade utilizada para controle de reservas
                BigDecimal qtdeTotalAReservar = itemRecebido.getQuantidade();
                BigDecimal qtdeTirarDoLoteAtual;

                // The item's old pick locations are dropped; the loop below creates them anew.
                session.createQuery("delete from LocalizacaoItemSaida where itemRecebido = ?").setEntity(0, itemRecebido).executeUpdate();
                List<ItemEstoqueCentral> iEC = this.findItensEstoqueCentralByItemProdutoPorDataEstocado(
                        itemRecebido.getItemProduto().getIdItemProduto(),
                        session);
                Iterator<ItemEstoqueCentral> itItemEstoqueCentral = iEC.iterator();
                while (qtdeTotalAReservar.compareTo(BigDecimal.ZERO) > 0 && itItemEstoqueCentral.hasNext()) {
                    ItemEstoqueCentral itemEC = itItemEstoqueCentral.next();
                    // Takes the whole outstanding amount when the lot holds enough; otherwise it
                    // empties the lot.
                    if (itemEC.getQuantidadeEstocado().compareTo(qtdeTotalAReservar) >= 0) {
                        qtdeTirarDoLoteAtual = qtdeTotalAReservar;
                    } else {
                        qtdeTirarDoLoteAtual = itemEC.getQuantidadeEstocado();
                    }
                    itemEC.setQuantidadeEstocado(itemEC.getQuantidadeEstocado().subtract(qtdeTirarDoLoteAtual));
                    itemEC.setQuantidadeReservado(itemEC.getQuantidadeReservado().add(qtdeTirarDoLoteAtual));
                    session.update(itemEC);
                    // The flush writes the lot's new quantities to the database before its pick
                    // locations are generated for the amount just taken.
                    session.flush();

                    new LocalizacaoItemSaidaHome().gerarLocalizacoesItemSaida(itemEC, itemRecebido, qtdeTirarDoLoteAtual, session);
                    qtdeTotalAReservar = qtdeTotalAReservar.subtract(qtdeTirarDoLoteAtual);
                }
            }
        }
    }

    /**
     * Applies the same first-in-first-out reservation as finalizarGRM to each item of each output
     * adjustment. Here there is no flush right after each lot update; the session is flushed
     * later, inside alterarPrecoMedico.
     */
    private void salvarAjusteMovimentacaoSaida(List<AjusteMovimentacao> ajustes, Session session) {
        for (AjusteMovimentacao ajusteMovimentacao : ajustes) {
            Iterator itItensAjuste = ajusteMovimentacao.getItensAjusteMovimentacao().iterator();
            while (itItensAjuste.hasNext()) {
                ItemAjusteMovimentacao iam = (ItemAjusteMovimentacao) itItensAjuste.next();

                //Quantidade utilizada para controle de reservas
                BigDecimal qtdeTotalAReservar = iam.getQuantidade();
                // This adjustment item's old pick locations are deleted before new ones are
                // generated for the lots it now takes from.
                session.createQuery("delete from LocalizacaoItemSaida where itemAjusteMovimentacao = ?").setEntity(0, iam).executeUpdate();
                List listIEC = this.findItensEstoqueCentralByItemProdutoPorDataEstocado(
                        iam.getItemProduto().getIdItemProduto(),
                        session);
                Iterator itItensEstoqueCentral = listIEC.iterator();
                while (itItensEstoqueCentral.hasNext() && qtdeTotalAReservar.compareTo(BigDecimal.ZERO) > 0) {
                    ItemEstoqueCentral iec = (ItemEstoqueCentral) itItensEstoqueCentral.next();

                    //Quantidade utilizada para controle de reservas em um item estoque central
                    BigDecimal qtdeTirarDoLoteAtual;

                    if (iec.getQuantidadeEstocado().compareTo(qtdeTotalAReservar) >= 0) {
                        qtdeTirarDoLoteAtual = qtdeTotalAReservar;
                    } else {
                        qtdeTirarDoLoteAtual = iec.getQuantidadeEstocado();
                    }
                    iec.setQuantidadeReservado(iec.getQuantidadeReservado().add(qtdeTirarDoLoteAtual));
                    iec.setQuantidadeEstocado(iec.getQuantidadeEstocado().subtract(qtdeTirarDoLoteAtual));
                    session.update(iec);
                    new LocalizacaoItemSaidaHome().gerarLocalizacoesItemSaida(iec, iam, qtdeTirarDoLoteAtual, session);
                    qtdeTotalAReservar = qtdeTotalAReservar.subtract(qtdeTirarDoLoteAtual);
                    // Runs inside the lot loop, so it is called once for each lot touched, each
                    // time with the item's full quantity and average price.
                    alterarPrecoMedico(iam, session);
                }
            }
        }
    }

    /**
     * Verifica se ha ajustes de saida em aberto onde houve coletas parciais.
     */
    private void validarAjusteMovimentacaoSaidaComColetasParciais(Session session) throws AjustesComColetasParciaisException {
        // A failing lookup is wrapped in a RuntimeException. A non-empty result throws the checked
        // AjustesComColetasParciaisException carrying the adjustment ids, which stops atualiza
        // before its transaction begins.
        List<Integer> ajustes = new ArrayList<Integer>();
        try {
            ajustes = this.findAjustesComItensParcialmenteSeparados(session);
        } catch (Exception e) {
            throw new RuntimeException("Ocorreu um erro na execucao da consulta:", e);

        }
        if (ajustes.size() > 0) {
            throw new AjustesComColetasParciaisException(ajustes);
        }
    }

    /**
     * Verifica se ha GRMs em separacao onde houve coletas parciais.
     */
    private void validarGRMsComColetasParciais(Session session) throws GRMsComColetasParciaisException {
        // Follows the same pattern for GRMs in situation 1: a non-empty id list throws
        // GRMsComColetasParciaisException.
        List<Integer> grms = new ArrayList<Integer>();
        try {
            grms = this.findRecebimentoComItensParcialmenteSeparados(session);
        } catch (Exception e) {
            throw new RuntimeException("Ocorreu um erro na execucao da consulta:", e);

        }
        if (grms.size() > 0) {
            throw new GRMsComColetasParciaisException(grms);
        }
    }

    /**
     * Tags each GRM with the label "GRM" and its id for the result of atualiza.
     */
    private List<GuiaInconsistentesTemporaria> getIdsGRM(List<Recebimento> grmsEmSeparacao) {
        List<GuiaInconsistentesTemporaria> result = new ArrayList<GuiaInconsistentesTemporaria>();
        for (Recebimento recebimento : grmsEmSeparacao) {
            result.add(new GuiaInconsistentesTemporaria("GRM", recebimento.getIdRecebimento()));
        }
        return result;
    }

    /**
     * Tags each adjustment with the label "AJUSTE SAIDA" and its id.
     */
    private List<GuiaInconsistentesTemporaria> getIdsAjuste(List<AjusteMovimentacao> ajustes) {
        List<GuiaInconsistentesTemporaria> result = new ArrayList<GuiaInconsistentesTemporaria>();
        for (AjusteMovimentacao ajuste : ajustes) {
            result.add(new GuiaInconsistentesTemporaria("AJUSTE SAIDA", ajuste.getIdAjusteMovimentacao()));
        }
        return result;
    }

    /**
     * Index 0 is the combined total, index 1 the reserved sum and index 2 the stocked sum, as
     * built in somas; null sums, which occur when no row matches, count as zero. Example: before,
     * reserved 3 and stocked 7 give a total of 10; afterwards the total must be 10, reserved 0 and
     * stocked 10.
     */
    private void validarEstoqueCentral(
            Object[] somasPreAtualizacoes, Object[] somasPosAtualizacoes) {
        BigDecimal totalPre = somasPreAtualizacoes[0] == null ? BigDecimal.ZERO : (BigDecimal) somasPreAtualizacoes[0];
        BigDecimal totalPos = somasPosAtualizacoes[0] == null ? BigDecimal.ZERO : (BigDecimal) somasPosAtualizacoes[0];
        BigDecimal somaReservadoPos = somasPosAtualizacoes[1] == null ? BigDecimal.ZERO : (BigDecimal) somasPosAtualizacoes[1];
        BigDecimal somaEstocadoPos = somasPosAtualizacoes[2] == null ? BigDecimal.ZERO : (BigDecimal) somasPosAtualizacoes[2];

        if (totalPre.compareTo(totalPos) != 0) {
            throw new RuntimeException("totais inconsistentes");
        }

        if (somaReservadoPos.compareTo(BigDecimal.ZERO) != 0) {
            throw new RuntimeException(
                    "A Soma dos reservados POS deve ser igual a ZERO");
        }

        if (somaEstocadoPos.compareTo(totalPre) != 0) {
            throw new RuntimeException(
                    "A Soma dos estocados POS deve ser igual ao total do PRE");
        }
    }

    /**
     * Loads every stock item with a positive stocked or reserved quantity; rows with both at zero
     * are skipped because releasing them changes nothing. Failures are printed and rethrown with
     * only their message.
     */
    private List<ItemEstoqueCentral> findItensEstoqueCentral(Session session) {
        try {
            Criteria cr = session.createCriteria(ItemEstoqueCentral.class);
            SimpleExpression
                    whereQuantidadeEstocado = Restrictions.gt("quantidadeEstocado", BigDecimal.ZERO);

            SimpleExpression
                    whereQuantidadeReservado = Restrictions.gt("quantidadeReservado", BigDecimal.ZERO);

            cr.add(Restrictions.or(whereQuantidadeEstocado,
                    whereQuantidadeReservado));

            List<ItemEstoqueCentral> result = (List<ItemEstoqueCentral>) cr.list();
            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Runs native SQL over the same row filter as findItensEstoqueCentral and returns [reserved
     * plus stocked, reserved, stocked]. When no row matches, all three values come back null.
     */
    private Object[] somas(Session session) throws Exception {
        Connection conn = session.connection();
        ResultSet rs = null;
        PreparedStatement st = null;
        try {
            StringBuilder hql = new StringBuilder();
            hql.append("SELECT");
            hql.append(" SUM(quantidade_reservado) + " +
                    "SUM(quantidade_estocado),");
            hql.append(" SUM(quantidade_reservado),");
            hql.append(" SUM(quantidade_estocado) ");
            hql.append("FROM item_estoque_central");
            hql.append(" WHERE quantidade_reservado > 0");
            hql.append(" OR quantidade_estocado > 0");
            st = conn.prepareStatement(hql.toString());

            rs = st.executeQuery();
            return this.getValuesSingleResult(rs, 3);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            close(rs);
            close(st);
        }
    }

    /**
     * Situation 1 is the state atualiza treats as in separation, and it is used both to pick the
     * GRMs and to verify the reset and restore.
     */
    private List<Recebimento> findGRMBySituacaoEmSeparacao(Session session) {

        Criteria crRecebimento = session.createCriteria(Recebimento.class);
        try {
            crRecebimento.add(Restrictions.eq("situacao", 1));
            List<Recebimento> grms = crRecebimento.list();
            return grms;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * estado 2 and tipo 1 match the filter in findAjustesComItensParcialmenteSeparados, so every
     * adjustment loaded here has already passed the partial-separation check.
     */
    private List<AjusteMovimentacao> findAjustesAguardandoSeparacao(Session session) {
        Criteria crAjusteMovimentacao = session.createCriteria(AjusteMovimentacao.class);
        try {
            crAjusteMovimentacao.add(Restrictions.eq("estado", 2));
            crAjusteMovimentacao.add(Restrictions.eq("tipo", 1));
            List<AjusteMovimentacao> ajustes = crAjusteMovimentacao.list();
            return ajustes;
        } catch (RuntimeException re) {
            throw re;
        }
    }

    /**
     * Returns only lots with a positive stocked quantity, oldest dataMovimentacao first, and this
     * order is what makes both reservation loops first-in-first-out. Each result is initialized
     * before being returned.
     */
    private List<ItemEstoqueCentral> findItensEstoqueCentralByItemProdutoPorDataEstocado(
            Integer idItemProduto, Session session) {
        try {
            Criteria cr = session.createCriteria(ItemEstoqueCentral.class);
            Criteria crProduto = cr.createCriteria("itemProduto");
            crProduto.add(Restrictions.eq("idItemProduto", idItemProduto));
            cr.add(Restrictions.gt("quantidadeEstocado", BigDecimal.ZERO));
            cr.addOrder(Order.asc("dataMovimentacao"));
            List<ItemEstoqueCentral> result = (List<ItemEstoqueCentral>) cr.list();
            for (ItemEstoqueCentral itemEstoqueCentral : result) {
                Hibernate.initialize(itemEstoqueCentral);
            }
            return result;
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage());
        }

    }

    /**
     * Returns the ids of GRMs in situation 1 that have at least one item with quantidade_separada
     * above zero; an empty list lets the run proceed.
     */
    private List<Integer> findRecebimentoComItensParcialmenteSeparados(
            Session session) throws Exception {
        Connection conn = session.connection();
        ResultSet rs = null;
        PreparedStatement st = null;
        try {
            try {
                StringBuilder hql = new StringBuilder();
                hql.append("SELECT");
                hql.append(" id_recebimento ");
                hql.append("FROM recebimento");
                hql.append(" WHERE id_recebimento IN");
                hql.append("  (");
                hql.append("    SELECT id_recebimento FROM item_recebido");
                hql.append("     WHERE quantidade_separada > 0 AND id_recebimento IN");
                hql.append("      (SELECT id_recebimento FROM recebimento WHERE situacao = 1)");
                hql.append("  )");
                st = conn.prepareStatement(hql.toString());

                rs = st.executeQuery();
                List<Object[]> result = this.getValuesResult(rs, 1);
                List<Integer> ids = new ArrayList<Integer>();
                for (Object[] objects : result) {
                    // The cast requires the driver to return the id column as Integer; any other
                    // numeric type would throw ClassCastException.
                    ids.add((Integer) objects[0]);
                }
                return ids;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } finally {
            close(rs);
            close(st);
        }
    }

    /**
     * Applies the same query pattern to adjustments of tipo 1 in estado 2, matched through the
     * item table's adjustment foreign key.
     */
    private List<Integer> findAjustesComItensParcialmenteSeparados(
            Session session) throws Exception {
        Connection conn = session.connection();
        ResultSet rs = null;

        PreparedStatement st = null;
        try {
            try {
                StringBuilder hql = new StringBuilder();
                hql.append("SELECT");
                hql.append(" id_ajuste_movimentacao ");
                hql.append("FROM ajuste_movimentacao");
                hql.append(" WHERE ");
                hql.append(" tipo = 1");
                hql.append(" AND id_ajuste_movimentacao IN");
                hql.append("  (");
                hql.append("    SELECT ajuste_movimentacao_id_ajuste_movimentacao FROM item_ajuste_movimentacao");
                hql.append("     WHERE quantidade_separada > 0 AND ajuste_movimentacao_id_ajuste_movimentacao IN");
                hql.append("      (SELECT id_ajuste_movimentacao FROM ajuste_movimentacao WHERE estado = 2)");
                hql.append("  )");

                st = conn.prepareStatement(hql.toString());

                rs = st.executeQuery();
                List<Object[]> result = this.getValuesResult(rs, 1);
                List<Integer> ids = new ArrayList<Integer>();
                for (Object[] objects : result) {
                    ids.add((Integer) objects[0]);
                }
                return ids;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } finally {
            close(rs);
            close(st);
        }
    }

    /**
     * Calls the database function fn_atualiza_preco_medio with the product item id, the adjustment
     * quantity and its average price; the result set is opened and closed without being read.
     * Flushing first lets the function see the lot updates made in this session.
     */
    private void alterarPrecoMedico(ItemAjusteMovimentacao itemAjuste, Session session) {
        Connection conn = session.connection();
        ResultSet rs = null;
        PreparedStatement st = null;
        try {
            session.flush();
            StringBuilder buf = new StringBuilder();
            buf.append("SELECT ");
            buf.append("\tfn_atualiza_preco_medio ( ?, ?, ?)");
            st = conn.prepareStatement(buf.toString());
            st.setInt(1, itemAjuste.getItemProduto().getIdItemProduto().intValue());
            st.setBigDecimal(2, itemAjuste.getQuantidade());
            st.setBigDecimal(3, itemAjuste.getPrecoMedio());
            rs = st.executeQuery();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            close(rs);
            close(st);
        }
    }

    /**
     * Copies every row into an array of columnSize values; the column index is shifted by one
     * because JDBC columns start at 1.
     */
    private List<Object[]> getValuesResult(ResultSet rs,
            int columnSize) throws Exception {
        List<Object[]> values = new ArrayList<Object[]>();
        while (rs.next()) {
            Object[] line = new Object[columnSize];
            for (int i = 0; i < columnSize; i++) {
                line[i] = rs.getObject(i + 1);
            }
            values.add(line);
        }
        return values;
    }

    /**
     * Overwrites the same array on each row, so only the last row survives; with no rows every
     * slot stays null.
     */
    private Object[] getValuesSingleResult(ResultSet rs,
            int numCol) throws Exception {
        Object[] line = new Object[numCol];
        while (rs.next()) {
            for (int i = 0; i < numCol; i++) {
                line[i] = rs.getObject(i + 1);
            }
        }
        return line;
    }

    /**
     * A failure while closing is wrapped in a RuntimeException, which in finally blocks replaces
     * any exception already in flight.
     */
    private void close(ResultSet rs) {
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException ex) {
                throw new RuntimeException("Erro fechando RS", ex);
            }
        }
    }

    private void close(Statement st) {
        if (st != null) {
            try {
                st.close();
            } catch (SQLException ex) {
                throw new RuntimeException("Erro fechando ST", ex);
            }
        }
    }
}
