/*
 * Creates and stores serialized item codes (SGTIN) and product codes (GTIN) through
 * `EtiquetamentoHome`, records history entries for printed labels and finished guide checks, and
 * computes GS1 check digits. Every method builds a new `EtiquetamentoHome` for its call, so no
 * state is kept between calls. The creation methods first build all entities in memory. They then
 * hand the whole batch to a single home save call, so nothing is persisted until every entity has
 * been built.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import miteno.db.hibernate.bean.EventoHistoricoSGTIN;
import miteno.db.hibernate.bean.GTIN;
import miteno.db.hibernate.bean.HistoricoSGTIN;
import miteno.db.hibernate.bean.ItemVolumeSaida;
import miteno.db.hibernate.bean.SGTIN;
import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.hibernate.factory.AjusteMovimentacaoFactory;
import miteno.db.hibernate.factory.EmprestimoFactory;
import miteno.db.hibernate.factory.GmpFactory;
import miteno.db.hibernate.factory.ItemProdutoFactory;
import miteno.db.hibernate.factory.RecebimentoFactory;
import miteno.db.hibernate.model.EtiquetamentoHome;
import miteno.db.service.EtiquetamentoService;
import miteno.db.service.ServiceManager;
import miteno.db.service.bean.AjusteMovimentacao;
import miteno.db.service.bean.CodigoGTIN;
import miteno.db.service.bean.CodigoSGTIN;
import miteno.db.service.bean.Emprestimo;
import miteno.db.service.bean.Gmp;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.Recebimento;

public class EtiquetamentoServiceImplementation implements EtiquetamentoService {

	
	@Override
	public void salvarSgtins(List<SGTIN> sgtins) {
		EtiquetamentoHome home = new EtiquetamentoHome();
		home.salvarSgtins(sgtins);
	}

	@Override
	public void salvarSgtin(SGTIN sgtin) {
		// Wrapping the single item in a one-element list lets single and batch saves share the
		// same home call.
		this.salvarSgtins(Arrays.asList(sgtin));
	}

	@Override
	public List<SGTIN> criarNovosSgtinsGerandoHistoricoDeImpressao(List<CodigoSGTIN> codigosSgtin, String loginUsuarioResponsavel) {
		List<SGTIN> sgtins = new ArrayList<SGTIN>();
		List<HistoricoSGTIN> historicosSgtin = new ArrayList<HistoricoSGTIN>();
		for (CodigoSGTIN codigoSgtin : codigosSgtin) {
			// The GTIN is looked up by the EPC form of the code's GTIN portion, and the lookup
			// result is passed on to the new SGTIN without being checked.
			GTIN gtin = this.buscarGtinPorCodigoEpc(codigoSgtin.getPorcaoGtin().emFormatoEpc());
			SGTIN entidadeSgtin = new SGTIN(gtin,codigoSgtin.emFormatoEpc(),codigoSgtin.emFormatoGs1SemAI());
			sgtins.add(entidadeSgtin);
			
			// Each SGTIN gets exactly one print-history entry, so both lists grow in step and have
			// the same order.
			historicosSgtin.add(new HistoricoSGTIN(EventoHistoricoSGTIN.ETIQUETA_ITEM_PRODUTO_IMPRESSA, entidadeSgtin, loginUsuarioResponsavel));
		}
		// SGTINs and their histories are saved together in one home call after the loop, so a
		// failure while building entities saves nothing.
		this.salvarSgtinsComHistoricos(sgtins, historicosSgtin);
		return sgtins;
	}
	
	private void salvarSgtinsComHistoricos(List<SGTIN> sgtins,
			List<HistoricoSGTIN> historicosSgtin) {
		EtiquetamentoHome home = new EtiquetamentoHome();
		home.salvarSgtinsComHistoricos(sgtins,historicosSgtin);
	}

	@Override
	public List<SGTIN> criarNovosSgtins(Map<GTIN, Integer> relacaoGtinQuantidade) {
		List<SGTIN> sgtins = new ArrayList<SGTIN>();
		for (GTIN gtin : relacaoGtinQuantidade.keySet()) {
			// The item is reloaded by id through the item service so the codes are built from its
			// stored system data; the map value says how many codes to generate for that GTIN.
			ItemProduto itemProduto = ServiceManager.getItemProdutoService().findById(gtin.getItemProduto().getIdItemProduto());
			List<CodigoSGTIN> codigosSgtin = CodigoSGTIN.construirCodigosComDadosDoSistema(itemProduto, relacaoGtinQuantidade.get(gtin));
			for (CodigoSGTIN codigo : codigosSgtin) {
				sgtins.add(new SGTIN(gtin,codigo.emFormatoEpc(),codigo.emFormatoGs1SemAI()));
			}
		}
		// An empty map produces an empty list, which is still passed to the save call.
		this.salvarSgtins(sgtins);
		return sgtins;
	}

	@Override
	public void criarGtinsSdabParaTodosItensProduto() {
		List<ItemProduto> itens = ServiceManager.getItemProdutoService().findAll();
		List<GTIN> gtins = new ArrayList<GTIN>();
		EtiquetamentoHome home = new EtiquetamentoHome();
		
		for (ItemProduto itemProduto : itens) {
			// The home works with the common Hibernate item bean, so the service bean is converted
			// before it is queried.
			miteno.common.db.hibernate.bean.ItemProduto itemFabricado = ItemProdutoFactory.fabricate(itemProduto); 
			// Only items with no GTIN at all get a new one, which keeps repeated runs from
			// creating duplicates.
			if (home.buscarGtinsDoItemProduto(itemFabricado).isEmpty()) {
				CodigoGTIN codigo = new CodigoGTIN(itemProduto.getItemReferenceSdabFormatado());
				GTIN gtin = new GTIN(itemFabricado, codigo.emFormatoGs1SemAI(),codigo.emFormatoEpc());
				gtins.add(gtin);
			}
		}
		
		// All new GTINs are saved in one call, even when the list is empty.
		home.salvarGtinsAtualizandoItensEstoqueCentral(gtins);
	}

	@Override
	public SGTIN buscarSgtinPorCodigoEpc(String codigoEpc) {
		EtiquetamentoHome home = new EtiquetamentoHome();
		return home.buscarSgtinPorCodigoEpc(codigoEpc);
	}

	@Override
	public GTIN buscarGtinPorCodigoEpc(String codigoEpc) {
		return new EtiquetamentoHome().buscarGtinPorCodigoEpc(codigoEpc);
	}
	
	@Override
	public List<GTIN> buscarGtinsDoItemProduto(ItemProduto itemProduto) {
		EtiquetamentoHome home = new EtiquetamentoHome();
		return home.buscarGtinsDoItemProduto(ItemProdutoFactory.fabricate(itemProduto));
	}
	
	@Override
	public GTIN buscarPrimeiroGtinDoItemProduto(ItemProduto itemProduto) {
		List<GTIN> gtins = this.buscarGtinsDoItemProduto(itemProduto);
		// Returns the first GTIN in whatever order the home yields, or null when the item has
		// none.
		return gtins.isEmpty() ? null : gtins.get(0);
	}

	/**
	 * Left-pads the code with zeros to 17 digits and weights digits 3,1,3,1… starting from the
	 * left. The result is the distance up to the next multiple of ten. For example, "1" becomes
	 * sixteen zeros then 1, and that digit sits at position 17, so the sum is 3 and the check
	 * digit is 7. A non-digit character throws `NumberFormatException`, and codes longer than 17
	 * digits are used without trimming.
	 */
	public int calcularDigitoVerificadorGs1(String codigoParcial) {
		while (codigoParcial.length() < 17)
			codigoParcial = "0" + codigoParcial;
        
        int soma = 0;
        for (int i = 0; i < codigoParcial.length(); i++) {
            int digito = Integer.parseInt(String.valueOf(codigoParcial.charAt(i)));                
            // Odd positions (1-based) are multiplied by 3 and even positions are added as they
            // are.
            soma = soma+((i+1)%2==0? digito:( digito * 3));     
        }   
        // When the sum is already a multiple of ten the loop does not run and the digit is 0.
        int proximoMultiplo = soma;
        while (proximoMultiplo % 10 != 0)
        	proximoMultiplo++;
        
        return (proximoMultiplo - soma);

	}

	@Override
	public void finalizarProcessoEtiquetamento(GuiaSaida guia, String loginUsuarioResponsavel) {
		try {
			// The guide bean's own state is updated first, so the Hibernate conversion below
			// carries the finished tagging state.
			guia.finalizarProcessoEtiquetamentoRfid();
			miteno.db.hibernate.bean.GuiaSaida guiaHibernate = null;
			// Each guide type is converted by its own factory; any other type leaves
			// `guiaHibernate` null, and that null is still passed to the save call.
			switch (guia.getTipoGuiaSaida()) {
				case GRM:
					Recebimento grm = (Recebimento) guia;
					guiaHibernate = RecebimentoFactory.fabricate(grm, grm.getItensRecebimento());
					break;
				case AJUSTE_MOVIMENTACAO:
					guiaHibernate = AjusteMovimentacaoFactory.fabricate((AjusteMovimentacao) guia);
					break;
				case EMPRESTIMO:
					guiaHibernate = EmprestimoFactory.fabricate((Emprestimo)guia);
					break;
				case GMP:
					guiaHibernate = GmpFactory.fabricate((Gmp) guia);
					break;
				default:
					break;
			}
			List<HistoricoSGTIN> historicos = new ArrayList<HistoricoSGTIN>();
			// Every item in every volume gets one finished-check history entry for its SGTIN.
			for (VolumeSaida volume : guia.getVolumesSaida()) {
				for (ItemVolumeSaida itemVolume : volume.getItens()) {
					historicos.add(new HistoricoSGTIN(EventoHistoricoSGTIN.CONFERENCIA_GUIA_SAIDA_FINALIZADA, itemVolume.getSgtin(), loginUsuarioResponsavel));
				}
			}
			EtiquetamentoHome home = new EtiquetamentoHome();
			// The guide and its histories are saved in a single home call.
			home.salvarGuiaAndHistoricosSgtin(guiaHibernate,historicos);
		} catch (Exception e) {
			// Any exception, checked or not, is wrapped in an unchecked `RuntimeException`.
			throw new RuntimeException(e);
		}
	}
}
