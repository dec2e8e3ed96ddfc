package miteno.sisubweb.service;

import base.model.dao.DataNotFoundException;
import base.model.dao.DuplicatedKeyException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.model.EmpenhoHome;
import miteno.db.service.FechamentoCentralService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.DataFechamentoAtual;
import miteno.db.service.bean.Empenho;
import miteno.db.service.bean.EmpenhoProduto;
import miteno.db.service.factory.EmpenhoFactory;
import miteno.sisubweb.exceptions.DataFechamentoInvalidoException;
import miteno.sisubweb.exceptions.EmpenhoAbertoException;
import miteno.sisubweb.exceptions.EmpenhoFinalizadoException;

/**
 * Serviço para o VO de empenho.
 * 
 */
public class EmpenhoService {

    public EmpenhoService() {
    }

    public static Collection consultarEmpenhos(Empenho vo) throws DataNotFoundException {
        EmpenhoHome home = new EmpenhoHome();
        // Wraps the name in % so the search matches it as a substring. This changes the caller's
        // own Fornecedor object. Blank or whitespace-only names are left as they are.
        if (vo.getFornecedor().getNome() != null && !vo.getFornecedor().getNome().trim().equals("")) {
            vo.getFornecedor().setNome("%" + vo.getFornecedor().getNome() + "%");
        }
        Collection lista = null;
        Collection resultado = home.findByEmpenho(vo);
        FechamentoCentralService fechService = ServiceManager.getFechamentoCentralService();
        // Query results are converted using the month and year of the current closing period.
        DataFechamentoAtual dataFech = fechService.getDataFechamentoAtual();
        lista = EmpenhoFactory.consultarEmpenhoVO(resultado, dataFech.getMesFechamentoAtual(), dataFech
                .getAnoFechamentoAtual());
        return lista;
    }

    public static Collection consultarEmpenhos(String numeroEmpenho, Date dataInicio, Date dataFim,
            String fornecedor, Integer idTipoEmpenho, Integer idModalidadeLicitacao, Integer status,
            Integer idProduto) throws DataNotFoundException {
        EmpenhoHome home = new EmpenhoHome();
        Collection lista = null;
        // Same % wrapping as the other overload, but only the local copy of fornecedor changes.
        if (fornecedor != null && !fornecedor.trim().equals("")) {
            fornecedor = "%" + fornecedor + "%";
        }
        Collection resultado = home.findAll(numeroEmpenho, dataInicio, dataFim, fornecedor, idTipoEmpenho,
                idModalidadeLicitacao, status, idProduto);
        FechamentoCentralService fechService = ServiceManager.getFechamentoCentralService();
        DataFechamentoAtual dataFech = fechService.getDataFechamentoAtual();
        lista = EmpenhoFactory.consultarEmpenhoVO(resultado, dataFech.getMesFechamentoAtual(), dataFech
                .getAnoFechamentoAtual());
        return lista;
    }

    public static BigDecimal getValorEstornado(Empenho empenho) {
        return new EmpenhoHome().getValorTotalEstornado(empenho.getNumeroEmpenho());
    }

    /**
     * Dado o numero de um empenho o mesmo e excluido do sistema.
     * 
     * @param numeroEmpenho
     *            Número do empenho a ser excluído.
     * @throws EmpenhoFinalizadoException
     */
    public static void excluirEmpenho(String numeroEmpenho) throws EmpenhoFinalizadoException {
        EmpenhoHome home = new EmpenhoHome();
        home.deleteIfOpened(numeroEmpenho);
    }

    /**
     * Consulta todos os empenhos.
     * 
     * @param mesCorrente
     *            Se deve trazer os empenhos do mês corrente.
     * @param status
     *            Status do empenho
     * @param buscaEmpenhosEstorno
     *            Se deve buscar empenhos de estorno.
     * @return Collection de empenhos.
     * @throws DataNotFoundException
     *             Não foi encontrado registro.
     */
    public static Collection consultarTodos(boolean mesCorrente, int status, boolean buscaEmpenhosEstorno)
            throws DataNotFoundException {
        EmpenhoHome empenhoHome = new EmpenhoHome();
        Collection<miteno.db.hibernate.bean.Empenho> empenhos = empenhoHome.findAll(mesCorrente, status,
                buscaEmpenhosEstorno);
        return EmpenhoFactory.fabricateList(empenhos);
    }

    public static Empenho consultarEmpenhoPorNumero(String numeroEmpenho) {
        EmpenhoHome empenhoHome = new EmpenhoHome();
        miteno.db.hibernate.bean.Empenho empenho = empenhoHome.findByNumero(numeroEmpenho);
        if (empenho == null) {
            return null;
        }
        return EmpenhoFactory.fabricate(empenho, empenho.getEmpenhoProdutos());
    }

    /**
     * Inclui um empenho para o VO passado.
     * 
     * @param vo
     *            VO que contem dados do empenho.
     * @throws DuplicatedKeyException
     *             Empenho já existe.
     * @throws DataNotFoundException
     *             Algum atributo obirgatório não informado.
     */
    public static void incluirEmpenho(Empenho vo) throws DuplicatedKeyException, DataNotFoundException,
            DataFechamentoInvalidoException {

        FechamentoCentralService fechService = ServiceManager.getFechamentoCentralService();
        // A new empenho is accepted only if its emission date falls in the current closing period.
        // This check runs before the duplicate lookup.
        if (!fechService.verificaFechamentoCorrente(vo.getDataEmissao())) {
            throw new DataFechamentoInvalidoException(
                    "Data emissao de empenho não pertence ao fechamento corrente.");
        }
        EmpenhoHome home = new EmpenhoHome();
        miteno.db.hibernate.bean.Empenho bean = home.findById(vo.getNumeroEmpenho());
        if (bean != null) {
            throw new DuplicatedKeyException("Empenho ja existe.");
        }
        // getEmpenhoProdutos() must not be null here, unlike salvarEmpenho, which accepts null.
        List itens = new ArrayList(vo.getEmpenhoProdutos().size());
        itens.addAll(vo.getEmpenhoProdutos());
        miteno.db.hibernate.bean.Empenho emp = miteno.db.hibernate.factory.EmpenhoFactory.fabricate(vo, itens);
        home.saveOrUpdate(emp);
    }

    /**
     * Salva o empenho passado, sobrescrevendo os anteriormente existentes.
     * 
     * @param vo
     *            VO do empenho.
     * @throws DataNotFoundException
     *             Algum atributo obirgatório não informado.
     * @throws DataFechamentoInvalidoException
     */
    public static void salvarEmpenho(Empenho vo) throws DataNotFoundException, DataFechamentoInvalidoException {
        FechamentoCentralService fechService = ServiceManager.getFechamentoCentralService();
        // Saves over any existing record with the same key. There is no duplicate check, so this
        // also works as an update.
        if (!fechService.verificaFechamentoCorrente(vo.getDataEmissao())) {
            throw new DataFechamentoInvalidoException(
                    "Data emissao de empenho não pertence ao fechamento corrente.");
        }
        List itens = new ArrayList();
        if (vo.getEmpenhoProdutos() != null) {
            itens.addAll(vo.getEmpenhoProdutos());
        }
        miteno.db.hibernate.bean.Empenho emp = miteno.db.hibernate.factory.EmpenhoFactory.fabricate(vo, itens);
        new EmpenhoHome().saveOrUpdate(emp);
    }

    /**
     * Busca um empenho que possui o numero passado.
     * 
     * @param numero
     *            Número do empenho
     * @return Empenho pesquisado.
     */
    public static Empenho consultarEmpenho(String numero) {
        miteno.db.hibernate.bean.Empenho bean = new EmpenhoHome().findById(numero);
        if (bean == null) {
            return null;
        }
        return EmpenhoFactory.fabricate(bean, bean.getEmpenhoProdutos());
    }

    /**
     * Finaliza o empenho passado.
     * 
     * @throws EmpenhoFinalizadoException
     * @throws DataFechamentoInvalidoException
     * @throws DataNotFoundException
     */
    public static void finalizarEmpenho(Empenho vo) throws EmpenhoFinalizadoException,
            DataFechamentoInvalidoException, DataNotFoundException {
        EmpenhoHome home = new EmpenhoHome();
        List itens = new ArrayList();
        if (vo.getEmpenhoProdutos() != null) {
            itens.addAll(vo.getEmpenhoProdutos());
        }
        // The VO is converted before the date check, so conversion errors surface ahead of
        // DataFechamentoInvalidoException.
        miteno.db.hibernate.bean.Empenho bean = miteno.db.hibernate.factory.EmpenhoFactory.fabricate(vo, itens);
        FechamentoCentralService fechService = ServiceManager.getFechamentoCentralService();
        if (!fechService.verificaFechamentoCorrente(vo.getDataEmissao())) {
            throw new DataFechamentoInvalidoException(
                    "Data emissao de empenho não pertence ao fechamento corrente.");
        }
        home.finalizar(bean);
    }

    /**
     * 
     * Estorna um empenho atualizando as quantidades com o estorno.
     * 
     * @param vo
     *            Objeto contendo o empenho a ser estornado.
     * @throws EmpenhoAbertoException
     * @throws DataFechamentoInvalidoException
     * @throws DataNotFoundException
     * @throws DuplicatedKeyException
     */
    public static void estornarEmpenho(Empenho vo) throws EmpenhoAbertoException,
            DataFechamentoInvalidoException, DataNotFoundException, DuplicatedKeyException {
        EmpenhoHome home = new EmpenhoHome();

        // The estorno is stored as its own empenho, so its number must not exist yet.
        miteno.db.hibernate.bean.Empenho beanExistente = home.findById(vo.getNumeroEmpenho());
        if (beanExistente != null) {
            throw new DuplicatedKeyException("Nota de empenho ja existe.");
        }

        List itens = new ArrayList();
        if (vo.getEmpenhoProdutos() != null) {
            itens.addAll(vo.getEmpenhoProdutos());
        }

        miteno.db.hibernate.bean.Empenho bean = miteno.db.hibernate.factory.EmpenhoFactory.fabricate(vo, itens);
        // The parent is the empenho referenced by vo.getEmpenho(). It may be absent, and then the
        // parent date check below is skipped.
        miteno.db.hibernate.bean.Empenho beanPai = home.findById(vo.getEmpenho().getNumeroEmpenho());

        FechamentoCentralService fechService = ServiceManager.getFechamentoCentralService();
        // Both dates must be in the current closing period: the parent's (when found) and the
        // estorno's.
        if (beanPai == null || fechService.verificaFechamentoCorrente(beanPai.getDataEmissao())) {
            if (fechService.verificaFechamentoCorrente(vo.getDataEmissao())) {
                // The parent's balances are reduced before the estorno is persisted, so
                // home.estornar receives an already updated parent.
                if (beanPai != null) {
                    updateEmpenhoPai(bean, beanPai);
                }
                home.estornar(bean, beanPai);
            } else {
                throw new DataFechamentoInvalidoException(
                        "Data emissao de empenho não pertence ao fechamento corrente.");
            }
        } else {
            throw new DataFechamentoInvalidoException(
                    "Data emissao de empenho não pertence ao fechamento corrente.");
        }

    }

    /**
     * Obtem a quantidade total de todos os produtos informados em uma série de empenhoProdutos.
     * 
     * @param empenhoProdutos
     *            Collection contendo VO's de EmpenhoProduto.
     */
    public static BigDecimal consultarTotalItensEmpenhados(Collection empenhoProdutos) {
        // An empty collection gives 0. Each item's quantity is read from getQtdeRecebida.
        Iterator iterator = empenhoProdutos.iterator();
        BigDecimal totalItensEmpenhados = new BigDecimal(0);
        while (iterator.hasNext()) {
            EmpenhoProduto empenhoProdutoVO = (EmpenhoProduto) iterator.next();
            totalItensEmpenhados = totalItensEmpenhados.add(empenhoProdutoVO.getQtdeRecebida());
        }
        return totalItensEmpenhados;
    }

    /**
     * Obtem o valor total de todos os produtos informados em uma série de empenhoProdutos.
     * 
     * @param empenhoProdutos
     *            Collection contendo VO's de EmpenhoProduto.
     */
    public static BigDecimal consultarValorTotalItensEmpenhados(Collection empenhoProdutos) {
        Iterator iterator = empenhoProdutos.iterator();
        BigDecimal valorTotalItensEmpenhados = new BigDecimal(0);
        while (iterator.hasNext()) {
            EmpenhoProduto empenhoProdutoVO = (EmpenhoProduto) iterator.next();
            valorTotalItensEmpenhados = valorTotalItensEmpenhados.add(empenhoProdutoVO.getQtdeRecebida()
                    .multiply(empenhoProdutoVO.getValor()));
        }
        return valorTotalItensEmpenhados;
    }

    /**
     * Obtem a quantidade total de todos os produtos recebidos ou que foram anulados
     * em uma Collection de empenhoProdutos (total de produtos empenhados menos saldo).
     * 
     * @param empenhoProdutos
     *            Collection contendo VO's de EmpenhoProduto.
     */
    public static BigDecimal consultarTotalItensRecebidosOuAnulados(Collection empenhoProdutos) {
        Iterator iterator = empenhoProdutos.iterator();
        BigDecimal totalItensRecebidosOuAnulados = new BigDecimal(0);
        while (iterator.hasNext()) {
            EmpenhoProduto empenhoProdutoVO = (EmpenhoProduto) iterator.next();
            BigDecimal qtdEmpenhada = empenhoProdutoVO.getQtdeRecebida();
            BigDecimal saldoItem = empenhoProdutoVO.getQtdeSaldo();
            // The received or cancelled amount is the quantity minus the remaining balance: 10 - 4
            // = 6.
            BigDecimal qtdRecebidaOuAnulada = qtdEmpenhada.subtract(saldoItem);
            totalItensRecebidosOuAnulados = totalItensRecebidosOuAnulados.add(qtdRecebidaOuAnulada);
        }
        return totalItensRecebidosOuAnulados;
    }

    /**
     * Obtem o valor total de todos os produtos recebidos ou anulados em uma Collection
     * de empenhoProdutos (total de produtos empenhados menos saldo).
     * 
     * @param empenhoProdutos
     *            Collection contendo VO's de EmpenhoProduto.
     */
    public static BigDecimal consultarValorTotalItensRecebidosOuAnulados(Collection empenhoProdutos) {
        Iterator iterator = empenhoProdutos.iterator();
        BigDecimal valorTotalItensRecebidosOuAnulados = new BigDecimal(0);
        while (iterator.hasNext()) {
            EmpenhoProduto empenhoProdutoVO = (EmpenhoProduto) iterator.next();
            BigDecimal qtdEmpenhada = empenhoProdutoVO.getQtdeRecebida();
            BigDecimal saldoItem = empenhoProdutoVO.getQtdeSaldo();
            BigDecimal qtdRecebidaOuAnulada = qtdEmpenhada.subtract(saldoItem);
            BigDecimal preco = empenhoProdutoVO.getValor();
            // No rounding is applied here. For example, 6 × 2.50 = 15.00.
            BigDecimal valorRecebidoOuAnulado = qtdRecebidaOuAnulada.multiply(preco);
            valorTotalItensRecebidosOuAnulados = valorTotalItensRecebidosOuAnulados.add(valorRecebidoOuAnulado);
        }
        return valorTotalItensRecebidosOuAnulados;
    }

    /**
     * Obtem o valor total do saldo de um empenho.
     * 
     * @param empenhoProdutos
     *            Collection contendo itens de EmpenhoProduto.
     */
    public static BigDecimal consultarSaldoEmpenho(Collection empenhoProdutos) {
        BigDecimal valTotalItensEmpenhados = consultarValorTotalItensEmpenhados(empenhoProdutos);
        BigDecimal valTotalItensRecebidosOuAnulados = consultarValorTotalItensRecebidosOuAnulados(empenhoProdutos);
        return valTotalItensEmpenhados.subtract(valTotalItensRecebidosOuAnulados);
    }

    /**
     * Obtem o valor total empenhado.
     * 
     * @param empenhoProdutos
     *            Collection contendo VO's de EmpenhoProduto.
     */
    public static BigDecimal consultarTotalEmpenho(Collection empenhoProdutos) {
        BigDecimal valTotalItensEmpenhados = consultarValorTotalItensEmpenhados(empenhoProdutos);
        return valTotalItensEmpenhados;
    }

    /**
     * Obtem o valor total recebido/anulado.
     * 
     * @param empenhoProdutos
     *            Collection contendo VO's de EmpenhoProduto.
     */
    public static BigDecimal consultarTotalRecebidoAnulado(Collection empenhoProdutos) {
        BigDecimal valTotalItensEmpenhados = consultarValorTotalItensRecebidosOuAnulados(empenhoProdutos);
        return valTotalItensEmpenhados;
    }

    /**
     * Atualiza o empenho pai, dado um empenho de estorno.
     * 
     * @param estorno
     *            Empenho do estorno
     * @param empenho
     *            Empenho pai deve ser atualizado.
     */
    private static void updateEmpenhoPai(miteno.db.hibernate.bean.Empenho estorno,
            miteno.db.hibernate.bean.Empenho empenho) {
        // Each estorno line is matched to parent lines by product id. Every parent line with that
        // id is reduced.
        Iterator iter = estorno.getEmpenhoProdutos().iterator();
        while (iter.hasNext()) {
            miteno.db.hibernate.bean.EmpenhoProduto estProd = (miteno.db.hibernate.bean.EmpenhoProduto) iter
                    .next();
            Iterator iter2 = empenho.getEmpenhoProdutos().iterator();
            while (iter2.hasNext()) {
                miteno.db.hibernate.bean.EmpenhoProduto empProd = (miteno.db.hibernate.bean.EmpenhoProduto) iter2
                        .next();
                if (empProd.getProduto().getIdProduto().equals(estProd.getProduto().getIdProduto())) {
                    // The result is not bounded below. A saldo of 3 minus an estorno of 5 leaves
                    // -2.
                    empProd.setQtdeSaldo(empProd.getQtdeSaldo().subtract(estProd.getQtdeRecebida()));
                }
            }
        }
    }

}
