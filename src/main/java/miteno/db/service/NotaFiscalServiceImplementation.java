/*
 * Implements NotaFiscalService by delegating to a new NotaFiscalHome on each call and converting
 * between the service-layer NotaFiscal and the Hibernate bean. Writes build the persistence
 * object, items included, with the imported hibernate-package NotaFiscalFactory. Reads convert
 * each Hibernate result back with the service-package NotaFiscalFactory, passing the note's items
 * along. The class has no fields, so calls share no state inside it. A private helper assembles a
 * String-keyed parameter map from a note, a total and a Distribuidora.
 */
package miteno.db.service;

import base.util.Formatador;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.factory.NotaFiscalFactory;
import miteno.db.hibernate.model.NotaFiscalHome;
import miteno.db.service.bean.Distribuidora;
import miteno.db.service.bean.NotaFiscal;
import miteno.filtro.FiltroConsultaNotaFiscal;
import miteno.util.Utilities;

public class NotaFiscalServiceImplementation implements
        NotaFiscalService {

    /**
     * Picks the persistence call by receiving state: state 5 goes to saveHomologada and every
     * other value to saveOrUpdate, each returning the home's Integer. nf and its estadoRecebimento
     * must be non-null, because equals is called on that value.
     */
    public Integer saveOrUpdate(NotaFiscal nf) {
        if (nf.getEstadoRecebimento().equals(5)) {
            return ((new NotaFiscalHome())
                    .saveHomologada(NotaFiscalFactory.fabricate(nf, nf.getItensNotaFiscal())));
        } else {
            return ((new NotaFiscalHome()).saveOrUpdate(NotaFiscalFactory.fabricate(nf,
                    nf.getItensNotaFiscal())));
        }
    }

    /**
     * Always uses saveHomologadaInSameSession, whatever the receiving state, unlike saveOrUpdate,
     * which branches on state 5.
     */
    @Override
    public Integer saveOrUpdateInSameSession(NotaFiscal nf) {
        return ((new NotaFiscalHome())
                .saveHomologadaInSameSession(NotaFiscalFactory.fabricate(nf, nf.getItensNotaFiscal())));
    }

    /**
     * Derives the end bound before querying: dataFinal when given, otherwise dataInicial, passed
     * in either case through Utilities.getFullDate. With both dates null, the home receives null
     * for the end. For example, a call with only dataInicial set queries from that date to a bound
     * derived from the same date. Results keep the home's iteration order.
     */
    public List<NotaFiscal> findByDataAndEstadoRecebimento(Date dataInicial, Date dataFinal, int tipoData,
            Integer estadoRecebimento) {
        List<NotaFiscal> result = new ArrayList<>();
        Date dataFinalFull = null;
        if (dataFinal != null) {
            dataFinalFull = Utilities.getFullDate(dataFinal);
        } else if (dataInicial != null) {
            dataFinalFull = Utilities.getFullDate(dataInicial);
        }
        // The home returns a raw List, so each element is cast to the Hibernate NotaFiscal below;
        // any other element type fails with ClassCastException.
        List itens = ((new NotaFiscalHome()).findByDataAndEstadoRecebimento(dataInicial, dataFinalFull, tipoData,
                estadoRecebimento));
        Iterator iter = itens.iterator();
        while (iter.hasNext()) {
            miteno.db.hibernate.bean.NotaFiscal nota = (miteno.db.hibernate.bean.NotaFiscal) iter
                    .next();
            result.add(miteno.db.service.factory.NotaFiscalFactory
                    .fabricate(nota, nota.getItensNotaFiscal()));
        }
        return result;
    }

    /**
     * Returns null when the home finds nothing; otherwise returns the converted bean with its
     * items.
     */
    public NotaFiscal findById(Integer id) {
        miteno.db.hibernate.bean.NotaFiscal nota = (new NotaFiscalHome())
                .findById(id);
        if (nota == null) {
            return null;
        }
        return miteno.db.service.factory.NotaFiscalFactory.fabricate(nota,
                nota.getItensNotaFiscal());
    }

    /**
     * Every filter goes to the home unchanged. Unlike findByDataAndEstadoRecebimento, dataFinal is
     * neither adjusted nor defaulted from dataInicial.
     */
    @Override
    public List<NotaFiscal> findByDataRecebimentoAndFornecedorAndEmpenho(Date dataInicial, Date dataFinal,
            String cnpjFornecedor, String numeroEmpenho, Integer idNotaFiscal, Integer mes, Integer ano) {
        List<NotaFiscal> result = new ArrayList<>();
        List itens = (new NotaFiscalHome())
                .findByDataRecebimentoAndFornecedorAndEmpenho(dataInicial,
                        dataFinal, cnpjFornecedor, numeroEmpenho, idNotaFiscal, mes, ano);
        Iterator iter = itens.iterator();
        while (iter.hasNext()) {
            miteno.db.hibernate.bean.NotaFiscal nota = (miteno.db.hibernate.bean.NotaFiscal) iter
                    .next();
            result.add(miteno.db.service.factory.NotaFiscalFactory
                    .fabricate(nota, nota.getItensNotaFiscal()));
        }
        return result;
    }

    @Override
    public NotaFiscal findByNumeroNotaFiscal(String notaFiscal) {
        miteno.db.hibernate.bean.NotaFiscal nota = (new NotaFiscalHome()).
                findNumeroNotaFiscal(notaFiscal);
        if (nota == null) {
            return null;
        }

        return miteno.db.service.factory.NotaFiscalFactory.fabricate(nota,
                nota.getItensNotaFiscal());
    }

    /**
     * Differs from findByNumeroNotaFiscal only in calling the home's
     * findNumeroNotaFiscalWithoutCloseSession; null handling and conversion are identical.
     */
    @Override
    public NotaFiscal findByNumeroNotaFiscalWithoutCloseSession(String notaFiscal) {
        miteno.db.hibernate.bean.NotaFiscal nota = (new NotaFiscalHome())
                .findNumeroNotaFiscalWithoutCloseSession(notaFiscal);
        if (nota == null) {
            return null;
        }

        return miteno.db.service.factory.NotaFiscalFactory.fabricate(nota,
                nota.getItensNotaFiscal());
    }

    @Override
    public List<NotaFiscal> buscarNotaFiscalMesAno(Integer mes, Integer ano) {
        List<NotaFiscal> result = new ArrayList<>();
        List<miteno.db.hibernate.bean.NotaFiscal> itens = (new NotaFiscalHome())
                .buscarPorMesAno(mes, ano);
        for (miteno.db.hibernate.bean.NotaFiscal nota : itens) {
            result.add(miteno.db.service.factory.NotaFiscalFactory.fabricate(nota,
                    nota.getItensNotaFiscal()));
        }
        return result;
    }

    /**
     * Hands the filter to the home as is and converts each result, keeping its order.
     */
    @Override
    public List<NotaFiscal> buscarComFiltro(FiltroConsultaNotaFiscal filtro) {
        List<miteno.db.hibernate.bean.NotaFiscal> notasHibernate = new NotaFiscalHome()
                .buscarComFiltro(filtro);
        List<NotaFiscal> ret = new ArrayList<>();
        for (miteno.db.hibernate.bean.NotaFiscal notaHibernate : notasHibernate) {
            ret.add(miteno.db.service.factory.NotaFiscalFactory.fabricate(notaHibernate,
                    notaHibernate.getItensNotaFiscal()));
        }
        return ret;
    }

    /**
     * Null note dates become empty strings, but a missing supplier, or a supplier with a null name
     * or CNPJ, leaves that key out entirely, so readers of the map must handle both absence and
     * empty text. distribuidora must be non-null, because its getters are called without a check.
     */
    private HashMap<String, Object> getParametros(NotaFiscal notaFiscal, BigDecimal valorTotal,
            Distribuidora distribuidora) {
        HashMap<String, Object> parametros = new HashMap<>();
        parametros.put("numeroNotaFiscal", notaFiscal.getNumeroNotaFiscal());
        // String.valueOf turns an id of 42 into "42" and a null id into the text "null".
        parametros.put("numeroTermoRecebimento", String.valueOf(notaFiscal.getIdNotaFiscal()));
        if (notaFiscal.getDataRecebimento() != null) {
            parametros.put("dataRecebimento", Formatador.formatar(notaFiscal.getDataRecebimento()));
        } else {
            parametros.put("dataRecebimento", "");
        }
        if (notaFiscal.getDataHomologacao() != null) {
            parametros.put("dataHomologacao", Formatador.formatar(notaFiscal.getDataHomologacao()));
        } else {
            parametros.put("dataHomologacao", "");
        }

        if (notaFiscal.getDataEstocagem() != null) {
            parametros.put("dataEstocagem", Formatador.formatar(notaFiscal.getDataEstocagem()));
        } else {
            parametros.put("dataEstocagem", "");
        }

        parametros.put("valorTotal", valorTotal);

        if (notaFiscal.getFornecedor() != null) {
            if (notaFiscal.getFornecedor().getNome() != null) {
                parametros.put("fornecedor", notaFiscal.getFornecedor().getNome());
            }

            if (notaFiscal.getFornecedor().getCnpj() != null) {
                parametros.put("cnpj", notaFiscal.getFornecedor().getCnpj());
            }
        }

        parametros.put("chefeComissao", distribuidora.getChefeComissaoRecebimento());
        parametros.put("membro1", distribuidora.getMembro1());
        parametros.put("membro2", distribuidora.getMembro2());
        parametros.put("membro3", distribuidora.getMembro3());

        parametros.put("boletimChefe", distribuidora.getBoletimChefeComissao());
        parametros.put("boletimMembro1", distribuidora.getBoletimMembro1());
        parametros.put("boletimMembro2", distribuidora.getBoletimMembro2());
        parametros.put("boletimMembro3", distribuidora.getBoletimMembro3());

        if (distribuidora.getDataChefeComissao() != null) {
            // Commission dates use a fresh dd/MM/yyyy SimpleDateFormat for each value, giving a
            // zero-padded day and month and a four-digit year. The note's own dates above go
            // through Formatador.formatar instead.
            parametros.put("dataChefe", new SimpleDateFormat("dd/MM/yyyy")
                    .format(distribuidora.getDataChefeComissao()));
        } else {
            parametros.put("dataChefe", "");
        }
        if (distribuidora.getDataMembro1() != null) {
            parametros.put("dataMembro1", new SimpleDateFormat("dd/MM/yyyy")
                    .format(distribuidora.getDataMembro1()));
        } else {
            parametros.put("dataMembro1", "");
        }
        if (distribuidora.getDataMembro2() != null) {
            parametros.put("dataMembro2", new SimpleDateFormat("dd/MM/yyyy")
                    .format(distribuidora.getDataMembro2()));
        } else {
            parametros.put("dataMembro2", "");
        }
        if (distribuidora.getDataMembro3() != null) {
            parametros.put("dataMembro3", new SimpleDateFormat("dd/MM/yyyy")
                    .format(distribuidora.getDataMembro3()));
        } else {
            parametros.put("dataMembro3", "");
        }
        return parametros;
    }

}
