package miteno.db.service.bean;

/**
 * Each constant maps to the key returned by campo(). The keys mix lower and upper case and do not
 * always equal name(), so lookups must use campo().
 */
public enum Propriedade {
	MARGEM_CONSIGNAVEL {
		@Override
		public String campo() {
			return "margem";
		}
	},
	DIA_REFERENCIA_VENDA_ALUNO_CURSO_ANUAL {
		@Override
		public String campo() {
			return "dia_referencia_venda_aluno_curso_anual";
		}
	},
	MES_REFERENCIA_VENDA_ALUNO_CURSO_ANUAL {
		@Override
		public String campo() {
			return "mes_referencia_venda_aluno_curso_anual";
		}
	},
	COMPANY_PREFIX_SDAB {
		@Override
		public String campo() {
			return "company_prefix_sdab";
		}
	},
	/**
	 * Parametro de sistema {@link Propriedade} que define o maior arredondamento permitido
	 * na integração com demop.
	 */
	MAIOR_ARREDONDAMENTO_PERMITIDO_DEMOP {
		@Override
		public String campo() {
			return "MAIOR_ARREDONDAMENTO_PERMITIDO_DEMOP";
		}
	},
	/**
	 * Parametro da propriedade {@link Propriedade} que identifica o caminho dos xmls do aerconsig.
	 */
	DIRETORIO_XMLS_AERCONSIG {
		@Override
		public String campo() {
			return "DIRETORIO_XMLS_AERCONSIG";
		}
	};

	/**
	 * Declared abstract so that every new constant must supply its own key.
	 */
	public abstract String campo();
}
