/*
 * Holds one committee record with a president, three members, a bulletin, a date, an ordinance and
 * an agenteDiretor, all reached through plain getters and setters. copiarComissao fills it from a
 * ComissaoRecebimentoRemanejamentoDistribuidora, which has the same fields except agenteDiretor,
 * and then sets the agent.
 */
package miteno.db.hibernate.bean;

import java.util.Date;

public class ComissaoRecebimentoRemanejamento {

	private Integer idComissao;
	private String presidente;
	private String membro1;
	private String membro2;
	private String membro3;
	private String boletim;
	private Date data;
	private String portaria;
	private String agenteDiretor;

	public Integer getIdComissao() {
		return idComissao;
	}

	/**
	 * The parameter is named idMembroComissao, but it sets the committee's own id.
	 */
	public void setIdComissao(Integer idMembroComissao) {
		this.idComissao = idMembroComissao;
	}

	public String getPresidente() {
		return presidente;
	}

	public void setPresidente(String nome) {
		this.presidente = nome;
	}

	public String getBoletim() {
		return boletim;
	}

	public void setBoletim(String boletim) {
		this.boletim = boletim;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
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

	public String getPortaria() {
		return portaria;
	}

	public void setPortaria(String portaria) {
		this.portaria = portaria;
	}

	public String getAgenteDiretor() {
		return agenteDiretor;
	}

	public void setAgenteDiretor(String agenteDiretor) {
		this.agenteDiretor = agenteDiretor;
	}

	/**
	 * Copia os dados da comissao da distribuidora, quando informada,
	 * para esta comissao e define o agente diretor.
	 * @param comissaoDistribuidora
	 * @param agente
	 */
	public void copiarComissao(ComissaoRecebimentoRemanejamentoDistribuidora comissaoDistribuidora,String agente) {
		// With a null source, every field keeps its value and only agenteDiretor changes.
		if (comissaoDistribuidora != null) {
			// Copies every committee field except idComissao, so this record keeps its own id
			// after the copy.
			this.boletim = comissaoDistribuidora.getBoletim();
			this.data = comissaoDistribuidora.getData();
			this.membro1 = comissaoDistribuidora.getMembro1();
			this.membro2 = comissaoDistribuidora.getMembro2();
			this.membro3 = comissaoDistribuidora.getMembro3();
			this.portaria = comissaoDistribuidora.getPortaria();
			this.presidente = comissaoDistribuidora.getPresidente();
		}
		// Always overwrites the agent, even with null and even when no source committee is given.
		this.agenteDiretor = agente;
	}
}
