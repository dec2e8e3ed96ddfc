/*
 * Lists the RFID operations and, for each one, resolves the mapping-context string used to marshal
 * its request or response XML. Each constant overrides the abstract getContextoMapeamentoXml. Any
 * communication type other than REQUISICAO, null included, takes the response branch. Three
 * operations share the standard response mapping. FIM_LEITURA_TAGS delegates its request to
 * INICIO_LEITURA_TAGS and has its own response mapping.
 */
package miteno.rfid.integracao.enums;

import miteno.util.Utilities;

public enum TipoOperacaoIntegracaoRfid {
	IMPRESSAO_ETIQUETAS_ITEM_PRODUTO {
		@Override
		public String getContextoMapeamentoXml(TipoComunicacaoIntegracaoRfid tipoComunicacao) {
			if (tipoComunicacao == TipoComunicacaoIntegracaoRfid.REQUISICAO) {
				return miteno.rfid.integracao.mapeamento.impressaoetiquetasitemproduto.requisicao.ObjectFactory.CONTEXTO_MAPEAMENTO;	
			} else {
				return miteno.rfid.integracao.mapeamento.respostapadrao.ObjectFactory.CONTEXTO_MAPEAMENTO;	
			}			
		}
	},
	IMPRESSAO_ETIQUETAS_VOLUME {
		@Override
		public String getContextoMapeamentoXml(TipoComunicacaoIntegracaoRfid tipoComunicacao) {
			if (tipoComunicacao == TipoComunicacaoIntegracaoRfid.REQUISICAO) {
				return miteno.rfid.integracao.mapeamento.impressaoetiquetasvolume.ObjectFactory.CONTEXTO_MAPEAMENTO;	
			} else {
				return miteno.rfid.integracao.mapeamento.respostapadrao.ObjectFactory.CONTEXTO_MAPEAMENTO;	
			}			
		}
	},
	INICIO_LEITURA_TAGS {
		@Override
		public String getContextoMapeamentoXml(TipoComunicacaoIntegracaoRfid tipoComunicacao) {
			if (tipoComunicacao == TipoComunicacaoIntegracaoRfid.REQUISICAO) {
				return miteno.rfid.integracao.mapeamento.leituratags.requisicao.ObjectFactory.CONTEXTO_MAPEAMENTO;	
			} else {
				return miteno.rfid.integracao.mapeamento.respostapadrao.ObjectFactory.CONTEXTO_MAPEAMENTO;	
			}			
		}
	},
	FIM_LEITURA_TAGS {
		@Override
		public String getContextoMapeamentoXml(TipoComunicacaoIntegracaoRfid tipoComunicacao) {
			if (tipoComunicacao == TipoComunicacaoIntegracaoRfid.REQUISICAO) {
				// Start and end of tag reading share one request mapping, so changing
				// INICIO_LEITURA_TAGS's request context changes both.
				return TipoOperacaoIntegracaoRfid.INICIO_LEITURA_TAGS.getContextoMapeamentoXml(tipoComunicacao);	
			} else {
				return miteno.rfid.integracao.mapeamento.leituratags.resposta.ObjectFactory.CONTEXTO_MAPEAMENTO;	
			}			
		}
	};
	
	public abstract String getContextoMapeamentoXml(TipoComunicacaoIntegracaoRfid tipoComunicacao);
	
	public String getDeclaracao() {
		return name();
	}	
	
	public String getNomeFormatado() {
		// The lookup key is fixed text plus name(), e.g.
		// "TipoOperacaoIntegracaoRfid.FIM_LEITURA_TAGS".
		return Utilities.getMessageSilently(String.format("TipoOperacaoIntegracaoRfid.%s", name()));
	}
}
