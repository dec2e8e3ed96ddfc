/*
 * Serializable bean for one distribuidora. It holds an id, staff names for several roles (three of
 * them paired with a Posto), a receiving-commission chief and three members with boletim texts and
 * dates, name, cnpj, address and contact details, and a linked
 * ComissaoRecebimentoRemanejamentoDistribuidora. Each instance field has a plain getter and setter
 * with no validation or defaults, so every field starts null until set. The only derived value,
 * getEnderecoCompleto, rebuilds one address line from the current fields on each call and stores
 * nothing.
 */
package miteno.db.service.bean;

import java.io.Serializable;
import java.util.Date;

import miteno.db.hibernate.bean.ComissaoRecebimentoRemanejamentoDistribuidora;

/**
 * Classe para representar uma Distribuidora
 */
public class Distribuidora implements Serializable {
    // identificação da classe
    private static final long serialVersionUID = -7282253574455089423L;

    // atributos da classe
    private Integer idDistribuidora;
    /**
     * The role names controleInterno, agenteDiretor, chefe and caixa are plain text. Only the
     * first three have a Posto field below, each filled by its own setter, so a name and its Posto
     * can be set or left null independently.
     */
    private String controleInterno;
    private String agenteDiretor;
    private String chefe;
    private String caixa;
    private Posto postoAgenteDiretor;
    private Posto postoControleInterno;
    private Posto postoChefe;

    /**
     * The commission fields form parallel sets that share a suffix: the chief
     * (chefeComissaoRecebimento, boletimChefeComissao, dataChefeComissao) and members 1 to 3
     * (membroN, boletimMembroN, dataMembroN). Nothing in the class keeps a set consistent, so
     * callers fill each name, boletim and date themselves.
     */
    private String chefeComissaoRecebimento;
    private String membro1;
    private String membro2;
    private String membro3;
    private String boletimChefeComissao;
    private String boletimMembro1;
    private String boletimMembro2;
    private String boletimMembro3;
    /**
     * Date is mutable and the getters return the stored reference itself, so changing a returned
     * Date changes this bean too.
     */
    private Date dataChefeComissao;
    private Date dataMembro1;
    private Date dataMembro2;
    private Date dataMembro3;
    private String nome;
    private String cnpj;
    private String endereco;
    private String bairro;
    private String cidade;
    private String estado;
    private String cep;
    private String email;
    private String telefone;
    private String inscricaoMunicipal;
    private ComissaoRecebimentoRemanejamentoDistribuidora comissaoRecebimentoRemanejamentoDistribuidora;

    // acesso aos atributos
    public String getAgenteDiretor() {
        return agenteDiretor;
    }

    public void setAgenteDiretor(String agenteDiretor) {
        this.agenteDiretor = agenteDiretor;
    }

    public String getCaixa() {
        return caixa;
    }

    public void setCaixa(String caixa) {
        this.caixa = caixa;
    }

    public String getChefe() {
        return chefe;
    }

    public void setChefe(String chefe) {
        this.chefe = chefe;
    }

    public String getControleInterno() {
        return controleInterno;
    }

    public void setControleInterno(String controleInterno) {
        this.controleInterno = controleInterno;
    }

    public Integer getIdDistribuidora() {
        return idDistribuidora;
    }

    public void setIdDistribuidora(Integer idDistribuidora) {
        this.idDistribuidora = idDistribuidora;
    }

    public Posto getPostoAgenteDiretor() {
        return postoAgenteDiretor;
    }

    public void setPostoAgenteDiretor(Posto postoAgenteDiretor) {
        this.postoAgenteDiretor = postoAgenteDiretor;
    }

    public Posto getPostoChefe() {
        return postoChefe;
    }

    public void setPostoChefe(Posto postoChefe) {
        this.postoChefe = postoChefe;
    }

    public Posto getPostoControleInterno() {
        return postoControleInterno;
    }

    public void setPostoControleInterno(Posto postoControleInterno) {
        this.postoControleInterno = postoControleInterno;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getInscricaoMunicipal() {
        return inscricaoMunicipal;
    }

    /**
     * The parameter is spelled with an underscore but fills the camel-case inscricaoMunicipal
     * field read by getInscricaoMunicipal.
     */
    public void setInscricaoMunicipal(String inscricao_municipal) {
        this.inscricaoMunicipal = inscricao_municipal;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    /**
     * Joins endereco, bairro, cidade and estado in that fixed order; cep, telefone and email are
     * left out. Each part is appended only when present, together with its own leading separator.
     * Example: endereco "Rua A, 10", bairro null, cidade "Recife" and estado "PE" give "Rua A, 10
     * - Recife - PE". With all four missing the result is "", never null.
     */
    public String getEnderecoCompleto() {
        String endComp = "";
        // A part is missing when it is null or exactly "". The null test runs first, so equals is
        // never called on null. A string of spaces still counts as present and is appended.
        if (endereco != null && !endereco.equals("")) {
            endComp += endereco;
        }
        if (bairro != null && !bairro.equals("")) {
            // The separator goes in with the part that follows it, not between parts, so a skipped
            // part also drops its separator and the result never ends with one.
            endComp += ", " + bairro;
        }
        if (cidade != null && !cidade.equals("")) {
            endComp += " - " + cidade;
        }
        if (estado != null && !estado.equals("")) {
            endComp += " - " + estado;
        }
        return endComp;
    }

    public String getMembro1() {
        return membro1;
    }

    public void setMembro1(String membro1) {
        this.membro1 = membro1;
    }

    public String getMembro2() {
        return membro2;
    }

    public void setMembro2(String membro2) {
        this.membro2 = membro2;
    }

    public String getMembro3() {
        return membro3;
    }

    public void setMembro3(String membro3) {
        this.membro3 = membro3;
    }

    public String getChefeComissaoRecebimento() {
        return chefeComissaoRecebimento;
    }

    public void setChefeComissaoRecebimento(String chefeComissaoRecebimento) {
        this.chefeComissaoRecebimento = chefeComissaoRecebimento;
    }

    public String getBoletimChefeComissao() {
        return boletimChefeComissao;
    }

    public void setBoletimChefeComissao(String boletimChefeComissao) {
        this.boletimChefeComissao = boletimChefeComissao;
    }

    public String getBoletimMembro1() {
        return boletimMembro1;
    }

    public void setBoletimMembro1(String boletimMembro1) {
        this.boletimMembro1 = boletimMembro1;
    }

    public String getBoletimMembro2() {
        return boletimMembro2;
    }

    public void setBoletimMembro2(String boletimMembro2) {
        this.boletimMembro2 = boletimMembro2;
    }

    public String getBoletimMembro3() {
        return boletimMembro3;
    }

    public void setBoletimMembro3(String boletimMembro3) {
        this.boletimMembro3 = boletimMembro3;
    }

    public Date getDataChefeComissao() {
        return dataChefeComissao;
    }

    public void setDataChefeComissao(Date dataChefeComissao) {
        this.dataChefeComissao = dataChefeComissao;
    }

    public Date getDataMembro1() {
        return dataMembro1;
    }

    public void setDataMembro1(Date dataMembro1) {
        this.dataMembro1 = dataMembro1;
    }

    public Date getDataMembro2() {
        return dataMembro2;
    }

    public void setDataMembro2(Date dataMembro2) {
        this.dataMembro2 = dataMembro2;
    }

    public Date getDataMembro3() {
        return dataMembro3;
    }

    public void setDataMembro3(Date dataMembro3) {
        this.dataMembro3 = dataMembro3;
    }

    public ComissaoRecebimentoRemanejamentoDistribuidora getComissaoRecebimentoRemanejamentoDistribuidora() {
        return comissaoRecebimentoRemanejamentoDistribuidora;
    }

    /**
     * Despite the parameter's name, this fills the linked
     * comissaoRecebimentoRemanejamentoDistribuidora object, not the chefeComissaoRecebimento text
     * field.
     */
    public void setComissaoRecebimentoRemanejamentoDistribuidora(ComissaoRecebimentoRemanejamentoDistribuidora chefeComissaoRecebimentoRemanejamento) {
        this.comissaoRecebimentoRemanejamentoDistribuidora = chefeComissaoRecebimentoRemanejamento;
    }

}
