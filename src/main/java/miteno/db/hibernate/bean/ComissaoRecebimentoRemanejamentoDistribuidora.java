/*
 * Holds committee data with a president, three members, a bulletin, a date and an ordinance. It
 * has the same fields as ComissaoRecebimentoRemanejamento minus agenteDiretor, and copiarComissao
 * reads from it.
 */
package miteno.db.hibernate.bean;

import java.util.Date;

public class ComissaoRecebimentoRemanejamentoDistribuidora {

	/**
	 * copiarComissao does not copy this id; the target keeps its own.
	 */
	private Integer idComissao;
	private String presidente;
	private String membro1;
	private String membro2;
	private String membro3;
	private String boletim;
	private Date data;
	private String portaria;

	public Integer getIdComissao() {
		return idComissao;
	}

	/**
	 * The parameter is named idMembroComissao, but it sets idComissao.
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
}
