package miteno.db.service.implementation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.model.FechamentoHome;
import miteno.db.service.FechamentoService;
import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.Fechamento;
import miteno.db.service.factory.FechamentoFactory;
import miteno.exceptions.ModificacaoConcorrenteException;

/**
 * Implementa serviços de fechamento
 */
public class FechamentoServiceImplementation implements FechamentoService {

    /**
     * Fecha o mês corrente da loja.
     *
     * @throws miteno.exceptions.ModificacaoConcorrenteException
     * @param lojaFechamento
     */
    @Override
    public void fecharMes(int lojaFechamento) throws ModificacaoConcorrenteException {

        // Precondition: the store must already have at least one closing. With none,
        // getDataFechamentoAtual returns null and the next line throws NullPointerException before
        // anything is closed.
        DataFechamentoAtual dataFechamentoAtual = getDataFechamentoAtual(lojaFechamento);
        FechamentoHome fechamentoHome = new FechamentoHome();
        // The month closed is the one after the latest recorded closing. If the last closing is
        // 12/2006, this closes 1/2007.
        fechamentoHome.fecharMes(dataFechamentoAtual.getMesFechamentoAtual(), dataFechamentoAtual.getAnoFechamentoAtual(), lojaFechamento);
    }

    @Override
    public Fechamento findUltimoFechamento() {
        // Unlike getUltimoFechamento(int), this neither filters by store nor sorts. It converts
        // the single record the home returns.
        return FechamentoFactory.fabricate(
                new FechamentoHome().findUltimoFechamento());
    }

    /**
     * Obtém o mês anterior ao corrente.<br>
     * Suponha, por exemplo, o mês atual seja janeiro. O mês anterior então será
     * dezembro.
     *
     * @param mesAtual
     * @return
     */
    @Override
    public int getMesAnterior(int mesAtual) {
        // Assumes a month in 1-12. January wraps to 12; any other value is decremented with no
        // range check.
        return mesAtual == 1 ? 12 : mesAtual - 1;
    }

    /**
     * Obtém o ano anterior ao corrente.<br>
     * Suponha, por exemplo, o mês atual seja janeiro e o ano seja 2006. Então o
     * ano anterior será 2005.
     *
     * @param mesAtual
     * @param anoAtual
     * @return
     */
    @Override
    public int getAnoAnterior(int mesAtual, int anoAtual) {
        // Pass the same month given to getMesAnterior, since only January moves the year back. (1,
        // 2006) gives 2005; (5, 2006) gives 2006.
        return mesAtual == 1 ? anoAtual - 1 : anoAtual;
    }

    /**
     * Obtém o mês e o ano do fechamento corrente da loja, isto é, o período
     * seguinte ao último fechamento.<br>
     * Caso o último fechamento seja dezembro de 2006, então a próxima data
     * será janeiro de 2007.
     *
     * @param numeroLoja
     * @return
     */
    @Override
    public DataFechamentoAtual getDataFechamentoAtual(int numeroLoja) {
        FechamentoHome home = new FechamentoHome();
        // The home returns a list. The latest closing is chosen by sorting here, not by the order
        // of the query.
        List<miteno.db.hibernate.bean.Fechamento> fechamentosHibernate = home.findUltimoFechamento(numeroLoja);
        return getDataFechamentoAtual(fechamentosHibernate);
    }

    /**
     * <p>
     * Mesma funcionalidade do método
     * {@link FechamentoService#getDataFechamentoAtual(int)}. Porém,
     * a sessão em cache não é fechada.
     *
     * @param numeroLoja
     * @return
     */
    @Override
    public DataFechamentoAtual getDataFechamentoAtualWithoutCloseSession(int numeroLoja) {
        FechamentoHome home = new FechamentoHome();
        // Same as getDataFechamentoAtual(int), but it goes through the home method that leaves the
        // cached session open.
        List<miteno.db.hibernate.bean.Fechamento> fechamentosHibernate = home.findUltimoFechamentoWithoutCloseSession(numeroLoja);
        return getDataFechamentoAtual(fechamentosHibernate);
    }

    /**
     * Método comum {@link #getDataFechamentoAtual(int)} e
     * {@link #getDataFechamentoAtualWithoutCloseSession(int)}.
     *
     * @param fechamentosHibernate
     * @return
     */
    private DataFechamentoAtual getDataFechamentoAtual(List<miteno.db.hibernate.bean.Fechamento> fechamentosHibernate) {
        // Null here means the list was empty, meaning the store has no closing.
        Fechamento ultimoFechamento = getUltimoFechamentoOrdenado(fechamentosHibernate);
        // Sem nenhum fechamento, não há data corrente a calcular.
        if (ultimoFechamento == null) {
            return null;
        }
        int mesFechamentoSistema = ultimoFechamento.getMes();
        int anoFechamentoSistema = ultimoFechamento.getAno();

        int mesCorrente;
        int anoCorrente;
        // December rolls over to January of the next year: 12/2006 gives 1/2007, while 5/2006
        // gives 6/2006.
        if (mesFechamentoSistema == 12) {
            mesCorrente = 1;
            anoCorrente = anoFechamentoSistema + 1;
        } else {
            mesCorrente = mesFechamentoSistema + 1;
            anoCorrente = anoFechamentoSistema;
        }
        return new DataFechamentoAtual(mesCorrente, anoCorrente);
    }

    @Override
    public List<Fechamento> findAll() {

        FechamentoHome fechamentoHome = new FechamentoHome();
        List<miteno.db.hibernate.bean.Fechamento> lstFind = fechamentoHome.findAll();

        // Each record is converted into a new list in the home's order. The result is never null;
        // no records gives an empty list.
        Iterator<miteno.db.hibernate.bean.Fechamento> itFind = lstFind.iterator();
        List<Fechamento> result = new ArrayList<Fechamento>();
        while (itFind.hasNext()) {
            result.add(FechamentoFactory.fabricate(itFind.next()));
        }
        return result;
    }

    @Override
    public Fechamento getUltimoFechamento(int numeroLoja) {
        // Raw list. Its elements are cast to the hibernate Fechamento when sorted. Returns null
        // when the store has no closing.
        List fechamentosHibernate = new FechamentoHome().findUltimoFechamento(numeroLoja);
        return getUltimoFechamentoOrdenado(fechamentosHibernate);
    }

    @Override
    public List<Fechamento> findByLoja(int numeroLoja) {

        FechamentoHome fechamentoHome = new FechamentoHome();
        List<miteno.db.hibernate.bean.Fechamento> lstFind = fechamentoHome.findByLoja(numeroLoja);

        Iterator<miteno.db.hibernate.bean.Fechamento> itFind = lstFind.iterator();
        List<Fechamento> result = new ArrayList<Fechamento>();
        while (itFind.hasNext()) {
            result.add(FechamentoFactory.fabricate(itFind.next()));
        }
        return result;
    }

    @Override
    public BigDecimal findSaldoFinalMesAnterior(int idFechamento, int mes, int ano, int numeroLoja) {

        FechamentoHome fechamentoHome = new FechamentoHome();
        BigDecimal result = fechamentoHome.findSaldoFinalMesAnterior(idFechamento, mes, ano, numeroLoja);

        return result;
    }

    @Override
    public int findIdFechamentoByMesAnoLoja(int mesAnterior, int anoAnterior, int numeroLoja) {

        FechamentoHome fechamentoHome = new FechamentoHome();
        int result = fechamentoHome.findIdFechamentoByMesAnoLoja(mesAnterior, anoAnterior, numeroLoja);
        return result;
    }

    @Override
    public BigDecimal findSaldoFinalAnoAnterior(int anoAnterior, int numeroLoja) {

        FechamentoHome fechamentoHome = new FechamentoHome();
        BigDecimal result = fechamentoHome.findSaldoFinalAnoAnterior(anoAnterior, numeroLoja);
        return result;
    }

    @Override
    public List<Fechamento> findIdFechamentoAnoAnterior(int anoAnterior, int numeroLoja) {

        FechamentoHome fechamentoHome = new FechamentoHome();
        List<miteno.db.hibernate.bean.Fechamento> lstFind = fechamentoHome.findIdFechamentoAnoAnterior(anoAnterior, numeroLoja);

        Iterator<miteno.db.hibernate.bean.Fechamento> itFind = lstFind.iterator();
        List<Fechamento> result = new ArrayList<Fechamento>();
        while (itFind.hasNext()) {
            result.add(FechamentoFactory.fabricate(itFind.next()));
        }

        return result;
    }

    @Override
    public List<Fechamento> findIdFechamentoMesAnoAnterior(int mes, int ano) {

        FechamentoHome fechamentoHome = new FechamentoHome();
        List<miteno.db.hibernate.bean.Fechamento> lstFind = fechamentoHome.findIdFechamentoMesAnoAnterior(mes, ano);

        Iterator<miteno.db.hibernate.bean.Fechamento> itFind = lstFind.iterator();
        List<Fechamento> result = new ArrayList<Fechamento>();
        while (itFind.hasNext()) {
            result.add(FechamentoFactory.fabricate(itFind.next()));
        }
        return result;
    }

    @Override
    public int getMesSeguinte(int mesAtual) {
        // Assumes a month in 1-12. December wraps to 1.
        return mesAtual == 12 ? 1 : mesAtual + 1;
    }

    @Override
    public int getAnoSeguinte(int mesAtual, int mesSeguinte, int anoAtual) {
        // The year advances only when the month went down, which is the 12 -> 1 wrap: (12, 1,
        // 2006) gives 2007. Expects mesSeguinte as returned by getMesSeguinte(mesAtual).
        return mesAtual > mesSeguinte ? anoAtual + 1 : anoAtual;
    }

    @Override
    public void save(Fechamento fechamento) throws ModificacaoConcorrenteException {
        FechamentoHome home = new FechamentoHome();
        // The service bean is converted by the hibernate-side FechamentoFactory, which shares its
        // simple name with the service-side one imported above.
        home.save(miteno.db.hibernate.factory.FechamentoFactory.fabricate(fechamento));
    }

    @Override
    public Fechamento findFechamentoByMesAnoLoja(int mesAnterior, int anoAnterior, int numeroLoja) {
        FechamentoHome fechamentoHome = new FechamentoHome();
        Fechamento fech = FechamentoFactory.fabricate(
                fechamentoHome.findFechamentoByMesAnoLoja(mesAnterior, anoAnterior, numeroLoja));
        return fech;
    }

    @Override
    public Fechamento findUltimoFechamentoByAnoLoja(int ano, int numeroLoja) {
        return FechamentoFactory.fabricate(new FechamentoHome().findUltimoFechamentoByAnoLoja(ano, numeroLoja));
    }

    @Override
    public void delete(Fechamento fechamento) {
        // Conversion uses the hibernate-side factory, as in save.
        new FechamentoHome().delete(miteno.db.hibernate.factory.FechamentoFactory.fabricate(fechamento));
    }

    /**
     * Obtém o último fechamento ordenado
     *
     * @param fechamentosHibernate fechamentos do Hibernate
     * @return último fechamento, ou null se não houver nenhum
     */
    private Fechamento getUltimoFechamentoOrdenado(List fechamentosHibernate) {
        // The home gives null, not an empty list, when the store has no closing.
        if (fechamentosHibernate == null) {
            return null;
        }
        // Convertendo para 'hibernate to service'
        List<Fechamento> fechamentos = new ArrayList<Fechamento>();
        // Every element must be a hibernate Fechamento, because the cast fails with
        // ClassCastException otherwise.
        Iterator itFechamentosHibernate = fechamentosHibernate.iterator();
        while (itFechamentosHibernate.hasNext()) {
            Fechamento fechamento = FechamentoFactory.fabricate(
                    (miteno.db.hibernate.bean.Fechamento) itFechamentosHibernate.next());
            fechamentos.add(fechamento);
        }

        // Callers rely on null to mean "no closing at all".
        if (fechamentos.isEmpty()) {
            return null;
        }

        // Cria o comparador
        Comparator comparator = new Comparator() {

            // Orders by year, then by month, both ascending. The year dominates, so 12/2005 sorts
            // before 1/2006.
            @Override
            public int compare(Object obj1, Object obj2) {
                Integer ano = ((Fechamento) obj1).getAno();
                Integer ano2 = ((Fechamento) obj2).getAno();
                int compareAno = ano.compareTo(ano2);
                if (compareAno == 0) {
                    Integer mes = ((Fechamento) obj1).getMes();
                    Integer mes2 = ((Fechamento) obj2).getMes();
                    return mes.compareTo(mes2);
                } else {
                    return compareAno;
                }
            }
        };

        // Reversed, so index 0 is the latest: from 11/2006, 12/2006 and 1/2007 it returns 1/2007.
        // The sort is stable, so among duplicate month/year entries the one first in input order
        // is returned.
        Collections.sort(fechamentos, Collections.reverseOrder(comparator));
        return fechamentos.get(0);
    }

    /**
     * Calcula o saldo de venda a vista dos dozes meses antecedentes ao mes e ao
     * ano
     *
     * @param numeroLoja Número da loja a ser pesquisada
     * @param ano Ano onde será a raiz para dozes meses antecedente
     * @return BigDecimal
     */
    @Override
    public BigDecimal calcularSaldoVendaAVistaUltimosDozeMeses(
            Integer numeroLoja,
            Integer ano) {

        // The third argument names the field the home sums. All these methods differ only in this
        // name, and it must match exactly what the home expects.
        return new FechamentoHome().calculaSaldoUlimosDozeMeses(numeroLoja, ano, "vendasAVista");
    }

    /**
     * Calcula o saldo dos Ajustes de Entrada os dozes meses antecedentes ao mes
     * e ao ano
     *
     * @param loja Número da loja a ser pesquisada
     * @param ano Ano onde será a raiz para dozes meses antecedente
     * @return BigDecimal
     */
    @Override
    public BigDecimal calcularSaldoAjustesEntradaUltimosDozeMeses(
            Integer loja,
            Integer ano) {
        return new FechamentoHome().calculaSaldoUlimosDozeMeses(loja, ano, "ajustesEntrada");
    }

    /**
     * Calcula o saldo dos Ajustes de Saida os dozes meses antecedentes ao mes e
     * ao ano
     *
     * @param loja Número da loja a ser pesquisada
     * @param ano Ano onde será a raiz para dozes meses antecedente
     * @return BigDecimal
     */
    @Override
    public BigDecimal calcularSaldoAjustesSaidaUltimosDozeMeses(
            Integer loja,
            Integer ano) {

        return new FechamentoHome().calculaSaldoUlimosDozeMeses(loja, ano, "ajustesSaida");
    }

    /**
     * Calcula o saldo dos Recebimentos os dozes meses antecedentes ao mes e ao
     * ano
     *
     * @param loja Número da loja a ser pesquisada
     * @param ano Ano onde será a raiz para dozes meses antecedente
     * @return BigDecimal
     */
    @Override
    public BigDecimal calcularSaldoRecebimentosUltimosDozeMeses(
            Integer loja,
            Integer ano) {

        return new FechamentoHome().calculaSaldoUlimosDozeMeses(loja, ano, "recebimentos");
    }

    /**
     * Calcula o saldo do Remanejamento no Estoque dos dozes meses antecedentes
     * ao mes e ao ano.
     *
     * @param loja Número da loja a ser pesquisada
     * @param ano Ano onde será a raiz para dozes meses antecedente
     * @return BigDecimal
     */
    @Override
    public BigDecimal calcularSaldoRemanejamentoEstoqueUlitmosDozeMeses(
            Integer loja,
            Integer ano) {

        // The field summed is "totalRemanejamentoRecebidoSdab", whose name does not follow this
        // method's name.
        return new FechamentoHome().calculaSaldoUlimosDozeMeses(loja, ano, "totalRemanejamentoRecebidoSdab");
    }

    /**
     * Calcula o saldo da Folha do Pagamento dos dozes meses antecedentes ao mes
     * e ao ano.
     *
     * @param loja Número da loja a ser pesquisada
     * @param ano Ano onde será a raiz para dozes meses antecedente
     * @return BigDecimal
     */
    @Override
    public BigDecimal calcularSaldoVendaFolhaPgtoUltimosDozeMeses(
            Integer loja,
            Integer ano) {

        // The field summed is "vendasParceladas", even though the method refers to the payroll
        // sale.
        return new FechamentoHome().calculaSaldoUlimosDozeMeses(loja, ano, "vendasParceladas");
    }

    /**
     * Calcula o saldo da Venda OM dos dozes meses antecedentes ao mes e ao ano.
     *
     * @param loja Número da loja a ser pesquisada
     * @param ano Ano onde será a raiz para dozes meses antecedente
     * @return BigDecimal
     */
    @Override
    public BigDecimal calcularSaldoVendaOMUltimosDozeMeses(
            Integer loja,
            Integer ano) {

        return new FechamentoHome().calculaSaldoUlimosDozeMeses(loja, ano, "vendasOM");
    }

    /**
     * Calcula o descontos das vendas dos dozes meses antecedentes ao mes e ao
     * ano.
     *
     * @param loja Número da loja a ser pesquisada
     * @param ano Ano onde será a raiz para dozes meses antecedente
     * @return BigDecimal
     */
    @Override
    public BigDecimal calcularValorDescontoVendaUltimosDozeMeses(
            Integer loja,
            Integer ano) {

        return new FechamentoHome().calculaSaldoUlimosDozeMeses(loja, ano, "valorDescontoVenda");

    }
}
