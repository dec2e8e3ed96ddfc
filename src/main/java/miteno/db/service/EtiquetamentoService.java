/*
 * Declares SGTIN and GTIN handling: lookups by EPC code or by ItemProduto, saving SGTINs, creating
 * new ones from codes or from per-GTIN quantities, creating GTINs for every ItemProduto, and
 * finishing the process for a GuiaSaida.
 */
package miteno.db.service;

import java.util.List;
import java.util.Map;

import miteno.db.hibernate.bean.GTIN;
import miteno.db.hibernate.bean.SGTIN;
import miteno.db.service.bean.CodigoSGTIN;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.ItemProduto;

public interface EtiquetamentoService {

	SGTIN buscarSgtinPorCodigoEpc(final String codigoEpc);
	
	GTIN buscarGtinPorCodigoEpc(final String codigoEpc);

    public abstract List<GTIN> buscarGtinsDoItemProduto(final ItemProduto itemProduto);
    
    GTIN buscarPrimeiroGtinDoItemProduto(final ItemProduto itemProduto);

	public abstract void salvarSgtins(final List<SGTIN> sgtins);

	public abstract void salvarSgtin(SGTIN sgtin);
	
    public abstract List<SGTIN> criarNovosSgtinsGerandoHistoricoDeImpressao(final List<CodigoSGTIN> codigos, final String codigoCnpj);
    
    /**
     * Takes a count per GTIN in a Map rather than a list of codes, and has no CNPJ parameter.
     */
    List<SGTIN> criarNovosSgtins(final Map<GTIN, Integer> quantidadePorGtin);

	public abstract void criarGtinsSdabParaTodosItensProduto();

	public abstract void finalizarProcessoEtiquetamento(GuiaSaida guiaSaida, String codigoCnpj);
	
}
