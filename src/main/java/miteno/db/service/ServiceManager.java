/*
 * Hands out service objects through static getters. Each getter is declared to return a service
 * interface and builds the matching implementation with new on every call. The class has no
 * fields, so nothing is cached or shared between calls, and any two calls return two distinct
 * objects. Callers need no setup and can call the getters in any order. Two getters do more than
 * construct: getServicoComunicacaoXmlRfid picks a test or real RFID channel from a property check
 * at call time, and getObjetoAquisicaoRemoteManager looks up a remote bean through JNDI.
 */
package miteno.db.service;

import br.mil.aer.sdab.sia.objetoaquisicao.ObjetoAquisicaoRemoteManager;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import miteno.aerconsig.ServicoLogAerConsig;
import miteno.db.service.implementation.AjustarRemessaMaterialServiceImplementation;
import miteno.db.service.implementation.AjusteMovimentacaoServiceImplementation;
import miteno.db.service.implementation.AquisicaoServiceImplementation;
import miteno.db.service.implementation.CalcularNiveisEstoqueServiceImplementation;
import miteno.db.service.implementation.ColetarMaterialService;
import miteno.db.service.implementation.ColetarMaterialServiceImplementation;
import miteno.db.service.implementation.DistribuidoraServiceImplementation;
import miteno.db.service.implementation.EfetivoSigpesContatoServiceImplementation;
import miteno.db.service.implementation.EfetivoSigpesServiceImplementation;
import miteno.db.service.implementation.EmpenhoServiceImplementation;
import miteno.db.service.implementation.EmprestimoServiceImplementation;
import miteno.db.service.implementation.EstanteServiceImplementation;
import miteno.db.service.implementation.EstornarVendaServiceImplementation;
import miteno.db.service.implementation.EstornoRemanejamentoEstoqueServiceImplementation;
import miteno.db.service.implementation.EtiquetamentoServiceImplementation;
import miteno.db.service.implementation.FatoresNiveisEstoqueDepositoServiceImplementation;
import miteno.db.service.implementation.FatoresNiveisEstoqueServiceImplementation;
import miteno.db.service.implementation.FechamentoCentralServiceImplementation;
import miteno.db.service.implementation.FechamentoServiceImplementation;
import miteno.db.service.implementation.FornecedorServiceImplementation;
import miteno.db.service.implementation.GMPServiceImplementation;
import miteno.db.service.implementation.GavetaServiceImplementation;
import miteno.db.service.implementation.GrupoUsuarioServiceImplementation;
import miteno.db.service.implementation.GuiaMovimentacaoServiceImplementation;
import miteno.db.service.implementation.IntegracaoRfidServiceImplementation;
import miteno.db.service.implementation.IntencaoVendaServiceImplementation;
import miteno.db.service.implementation.InventarioServiceImplementation;
import miteno.db.service.implementation.ItemAjusteMovimentacaoServiceImplementation;
import miteno.db.service.implementation.ItemEmprestimoServiceImplementation;
import miteno.db.service.implementation.ItemEstoqueAjusteMovimentacaoServiceImplementation;
import miteno.db.service.implementation.ItemEstoqueCentralServiceImplementation;
import miteno.db.service.implementation.ItemEstoqueEmprestimoServiceImplementation;
import miteno.db.service.implementation.ItemEstoqueNotaFiscalServiceImplementation;
import miteno.db.service.implementation.ItemEstoqueServiceImplementation;
import miteno.db.service.implementation.ItemFechamentoServiceImplementation;
import miteno.db.service.implementation.ItemGMPServiceImplementation;
import miteno.db.service.implementation.ItemIntencaoVendaServiceImplementation;
import miteno.db.service.implementation.ItemNotaFiscalServiceImplementation;
import miteno.db.service.implementation.ItemOMPendenteFechamentoServiceImplementation;
import miteno.db.service.implementation.ItemProdutoServiceImplementation;
import miteno.db.service.implementation.ItemRecebidoServiceImplemetation;
import miteno.db.service.implementation.ItemVendidoServiceImplementation;
import miteno.db.service.implementation.LocalizacaoEstoqueServiceImplementation;
import miteno.db.service.implementation.LocalizacaoItemSaidaServiceImplementation;
import miteno.db.service.implementation.LojaServiceImplementation;
import miteno.db.service.implementation.ModalidadeLicitacaoServiceImplementation;
import miteno.db.service.implementation.NivelEstoqueServiceImplementation;
import miteno.db.service.implementation.OrganizacaoMilitarServiceImplementation;
import miteno.db.service.implementation.ParcelarVendaAlunoServiceImplementation;
import miteno.db.service.implementation.PostoServiceImplementation;
import miteno.db.service.implementation.PrateleiraServiceImplementation;
import miteno.db.service.implementation.PrecoServiceImplementation;
import miteno.db.service.implementation.PreferenciaUsuarioServiceImplementation;
import miteno.db.service.implementation.ProdutoServiceImplementation;
import miteno.db.service.implementation.RealizarVendaServiceImplementation;
import miteno.db.service.implementation.RecebimentoRemanejamentoEstoqueServiceImplementation;
import miteno.db.service.implementation.RecebimentoServiceImplementation;
import miteno.db.service.implementation.RegraParcelamentoServiceImplementation;
import miteno.db.service.implementation.RemanejamentoEstoqueServiceImplementation;
import miteno.db.service.implementation.SetorServiceImplementation;
import miteno.db.service.implementation.SugerirDistribuicaoServiceImplementation;
import miteno.db.service.implementation.TipoEmpenhoServiceImplementation;
import miteno.db.service.implementation.TranselevadorServiceImplementation;
import miteno.db.service.implementation.TrocaProdutoServiceImplementation;
import miteno.db.service.implementation.UnidadeMedidaServiceImplementation;
import miteno.db.service.implementation.UsuarioServiceImplementation;
import miteno.db.service.implementation.UtilitiesServiceImplementation;
import miteno.db.service.implementation.VendaEstornadaServiceImplementation;
import miteno.db.service.implementation.VendaServiceImplementation;
import miteno.db.service.implementation.VolumeSaidaServiceImplementation;
import miteno.rfid.integracao.IntegracaoRfidService;
import miteno.rfid.integracao.ServicoComunicacaoXmlRfid;
import miteno.rfid.integracao.ServicoComunicacaoXmlRfidImpl;
import miteno.rfid.integracao.ServicoComunicacaoXmlRfidMock;
import miteno.rfid.integracao.propriedades.PropriedadeRfidService;
import miteno.transelevador.propriedades.PropriedadeTranselevadorService;

/**
 * Holds only static methods and declares no constructor, so Java supplies a public no-argument
 * one. Creating an instance gives no extra behaviour; callers use ServiceManager.getX() directly.
 */
public class ServiceManager{

	/**
	 * Every getXService below follows this shape: the return type is the interface and the body
	 * calls the implementation's constructor. Callers that use only the interface need no change
	 * when the class named here is swapped. Because a new object comes back each time, a caller
	 * that wants to reuse one instance must keep the reference itself.
	 */
	public static UsuarioService getUsuarioService(){
		return new UsuarioServiceImplementation();
	}
	
	public static LojaService getLojaService(){
		return new LojaServiceImplementation();
	}
	
	public static UnidadeMedidaService getUnidadeMedidaService(){
		return new UnidadeMedidaServiceImplementation();
	}	
	
	public static IntencaoVendaService getIntencaoVendaService(){
		return new IntencaoVendaServiceImplementation();		
	}
	
	/**
	 * ItemEstoqueService and ItemEstoqueCentralService (next getter) are separate interfaces with
	 * separate implementation classes. Replacing one does not affect the other.
	 */
	public static ItemEstoqueService getItemEstoqueService(){
		return new ItemEstoqueServiceImplementation();		
	}

	public static ItemEstoqueCentralService getItemEstoqueCentralService(){
		return new ItemEstoqueCentralServiceImplementation();
	}
	
	public static GrupoUsuarioService getGrupoUsuarioService(){
		return new GrupoUsuarioServiceImplementation();		
	}

	public static PostoService getPostoService(){
		return new PostoServiceImplementation();		
	}
	
	public static DistribuidoraService getDistribuidoraService(){
		return new DistribuidoraServiceImplementation();		
	}
	
	public static OrganizacaoMilitarService getOrganizacaoMilitarService(){
		return new OrganizacaoMilitarServiceImplementation();		
	}	
	
	public static RecebimentoService getRecebimentoService(){
		return new RecebimentoServiceImplementation();
	}	
	
	/**
	 * The implementation class name ItemRecebidoServiceImplemetation is used exactly as spelled.
	 * It must match the import above, or the file will not compile.
	 */
	public static ItemRecebidoService getItemRecebidoService(){
		return new ItemRecebidoServiceImplemetation();
	}
	
	public static PrecoService getPrecoService(){
		return new PrecoServiceImplementation();
	}
	
	public static ItemProdutoService getItemProdutoService(){
		return new ItemProdutoServiceImplementation();
	}
	
	public static PreferenciaUsuarioService getPreferenciaUsuarioService(){
		return new PreferenciaUsuarioServiceImplementation();
	}	
	
	public static ProdutoService getProdutoService(){
		return new ProdutoServiceImplementation();
	}

	public static FechamentoService getFechamentoService(){
		return new FechamentoServiceImplementation();
	}
	
	public static NivelEstoqueService getNivelEstoqueService(){
		return new NivelEstoqueServiceImplementation();
	}
	
	public static VendaService getVendaService(){
		return new VendaServiceImplementation();
	}
	
	public static VendaEstornadaService getVendaEstornadaService(){
		return new VendaEstornadaServiceImplementation();
	}
	
	public static ItemVendidoService getItemVendidoService(){
		return new ItemVendidoServiceImplementation();
	}

	public static ItemIntencaoVendaService getItemIntencaoVendaService(){
		return new ItemIntencaoVendaServiceImplementation();
	}

	public static ItemFechamentoService getItemFechamentoService(){
		return new ItemFechamentoServiceImplementation();
	}

	/**
	 * Calculation and operation services such as CalcularNiveisEstoqueService and
	 * RealizarVendaService (next getter) are created in the same way as the record services. The
	 * factory gives them no different lifecycle.
	 */
	public static CalcularNiveisEstoqueService getCalcularNiveisEstoqueService(){
		return new CalcularNiveisEstoqueServiceImplementation();		
	}

	public static RealizarVendaService getRealizarVendaService(){
		return new RealizarVendaServiceImplementation();		
	}

	/**
	 * FatoresNiveisEstoqueService and FatoresNiveisEstoqueDepositoService (next getter) are
	 * distinct types, each backed by its own implementation class.
	 */
	public static FatoresNiveisEstoqueService getFatoresNiveisEstoqueService(){
		return new FatoresNiveisEstoqueServiceImplementation();		
	}	

	public static FatoresNiveisEstoqueDepositoService getFatoresNiveisEstoqueDepositoService(){
		return new FatoresNiveisEstoqueDepositoServiceImplementation();		
	}	

	public static RemanejamentoEstoqueService getRemanejamentoEstoqueService(){
		return new RemanejamentoEstoqueServiceImplementation();		
	}
	
	public static TrocaProdutoService getTrocaProdutoService(){
		return new TrocaProdutoServiceImplementation();		
	}

	public static EmprestimoService getEmprestimoService(){
		return new EmprestimoServiceImplementation();		
	}
	
	public static InventarioService getInventarioService(){
		return new InventarioServiceImplementation();		
	}

	public static FechamentoCentralService getFechamentoCentralService(){
		return new FechamentoCentralServiceImplementation();
	}
	
	public static AjusteMovimentacaoService getAjusteMovimentacaoService(){
		return new AjusteMovimentacaoServiceImplementation();
	}
	
	/**
	 * Returns a new ItemAjusteMovimentacaoServiceImplementation. getItemAjusteMovimentacao further
	 * down builds the same class, so both getters give equivalent objects. If one getter is
	 * changed, the other must be kept in step or callers of each will diverge.
	 */
	public static ItemAjusteMovimentacaoService getItemAjusteMovimentacaoService(){
		return new ItemAjusteMovimentacaoServiceImplementation();
	}
	
	public static SugerirDistribuicaoService getSugerirDistribuicaoService(){
		return new SugerirDistribuicaoServiceImplementation();
	}
	
	public static FornecedorService getFornecedorService() {
		return new FornecedorServiceImplementation();
	}
	
	public static GMPService getGMPService(){
		return new GMPServiceImplementation();
	}
	
	public static ItemGMPService getItemGMPService(){
		return new ItemGMPServiceImplementation();
	}
	
	public static TipoEmpenhoService getTipoEmpenhoService(){
		return new TipoEmpenhoServiceImplementation();
	}
	
	public static ModalidadeLicitacaoService getModalidadeLicitacaoService(){
		return new ModalidadeLicitacaoServiceImplementation();
	}
	
	public static EmpenhoService getEmpenhoService(){
		return new EmpenhoServiceImplementation();
	}	
	
	/**
	 * NotaFiscalServiceImplementation has no import. Under Java's rules, the name therefore
	 * resolves to a type in this same package, miteno.db.service, rather than the implementation
	 * package used by most getters.
	 */
	public static NotaFiscalService getNotaFiscalService(){
		return new NotaFiscalServiceImplementation();
	}	
	
	public static EstanteService getEstanteService(){
		return new EstanteServiceImplementation();
	}
	
	public static GavetaService getGavetaService(){
		return new GavetaServiceImplementation();
	}
	
	public static PrateleiraService getPrateleiraService(){
		return new PrateleiraServiceImplementation();
	}

	public static SetorService getSetorService(){
		return new SetorServiceImplementation();
	}	
	
	public static ItemNotaFiscalService getItemNotaFiscalService(){
		return new ItemNotaFiscalServiceImplementation();
	}
	
	public static ItemEmprestimoService getItemEmprestimoService(){
	    return new ItemEmprestimoServiceImplementation();
	}
	
	/**
	 * Same result as getItemAjusteMovimentacaoService: a fresh
	 * ItemAjusteMovimentacaoServiceImplementation typed as ItemAjusteMovimentacaoService. The only
	 * difference is the method name callers use.
	 */
	public static ItemAjusteMovimentacaoService getItemAjusteMovimentacao(){
        return new ItemAjusteMovimentacaoServiceImplementation();
    }
	
	public static LocalizacaoEstoqueService getLocalizacaoEstoqueService(){
		return new LocalizacaoEstoqueServiceImplementation();
	}	
	
	public static ItemEstoqueNotaFiscalService getItemEstoqueNotaFiscalService(){
		return new ItemEstoqueNotaFiscalServiceImplementation();
	}
	
	public static ItemEstoqueEmprestimoService getItemEstoqueEmprestimoService(){
		return new ItemEstoqueEmprestimoServiceImplementation();
	}	
	
	public static ItemEstoqueAjusteMovimentacaoService getItemEstoqueAjusteMovimentacaoService(){
		return new ItemEstoqueAjusteMovimentacaoServiceImplementation();
	}
		
	public static EfetivoSigpesService getEfetivoSigpesService(){
		return new EfetivoSigpesServiceImplementation();
	}	
	
	public static EfetivoSigpesContatoService getEfetivoSigpesContatoService(){
		return new EfetivoSigpesContatoServiceImplementation();
	}
	
	/**
	 * As with NotaFiscalServiceImplementation, DescontoServiceImplementation is not imported, so
	 * it resolves within miteno.db.service.
	 */
	public static DescontoService getDescontoService() {
		return new DescontoServiceImplementation();
	}
	
	public static AquisicaoService getAquisicaoService() {
	     return new AquisicaoServiceImplementation();
	}
	
	public static RegraParcelamentoService getRegraParcelamentoService() {
		return new RegraParcelamentoServiceImplementation();
	}
	
	public static UtilitiesService getUtilitiesService() {
		return new UtilitiesServiceImplementation();
	}
	
	public static LocalizacaoItemSaidaService getLocalizacaoItemSaidaService() {
		return new LocalizacaoItemSaidaServiceImplementation();
	}

	public static AjustarRemessaMaterialService getAjustarRemessaMaterialService(){
		return new AjustarRemessaMaterialServiceImplementation();
	}
	
	/**
	 * Unlike the other interfaces, which resolve in this package, ColetarMaterialService is
	 * imported from the implementation package. A caller must import it from there.
	 */
	public static ColetarMaterialService getColetarMaterialService(){
		return new ColetarMaterialServiceImplementation();
	}
	
	public static RecebimentoRemanejamentoEstoqueService getRecebimentoRemanejamentoEstoqueService(){		
		return new RecebimentoRemanejamentoEstoqueServiceImplementation();
	}
	
	public static EstornoRemanejamentoEstoqueService getEstornoRemanejamentoEstoqueService(){		
		return new EstornoRemanejamentoEstoqueServiceImplementation();
	}	
	
	public static ParcelarVendaAlunoService getParcelarVendaAlunoService(){		
		return new ParcelarVendaAlunoServiceImplementation();
	}	
	
	public static ItemOMPendenteFechamentoService getItemOMPendenteFechamentoService(){
		return new ItemOMPendenteFechamentoServiceImplementation();
	}
	
	public static TranselevadorService getTranselevadorService(){
		return new TranselevadorServiceImplementation();
	}	
	
	public static GuiaMovimentacaoService getGuiaMovimentacaoService(){
		return new GuiaMovimentacaoServiceImplementation();
	}
	
	public static VolumeSaidaService getVolumeSaidaService(){
		return new VolumeSaidaServiceImplementation();
	}
	
	/**
	 * InutilizadoServiceImplementation is not imported, so it resolves within miteno.db.service
	 * like the other unimported implementations above.
	 */
	public static InutilizadoService getInutilizadoService(){
		return new InutilizadoServiceImplementation();
	}
	
	public static EtiquetamentoService getEtiquetamentoService(){
		return new EtiquetamentoServiceImplementation();
	}
	
	/**
	 * Returns the concrete PropriedadeRfidService class rather than an interface. Its constructor
	 * runs on every call, and getServicoComunicacaoXmlRfid relies on this getter to answer the
	 * test-mode question.
	 */
	public static PropriedadeRfidService getPropriedadeRfidService(){
		return new PropriedadeRfidService();
	}
	
	/**
	 * Like the RFID property getter, this returns a concrete class constructed on each call, with
	 * no interface between the caller and PropriedadeTranselevadorService.
	 */
	public static PropriedadeTranselevadorService getPropriedadeTranselevadorService(){
		return new PropriedadeTranselevadorService();
	}
	
	public static IntegracaoRfidService getIntegracaoRfidService(){
		return new IntegracaoRfidServiceImplementation();
	}
	
	/**
	 * Returns a new ServicoLogAerConsig, a concrete class, so callers depend on that class
	 * directly.
	 */
	public static ServicoLogAerConsig getServicoLogAerConsig(){
		return new ServicoLogAerConsig();
	}

	public static EstornarVendaService getEstornarVendaService(){
		return new EstornarVendaServiceImplementation();
	}
	
	/**
	 * Decides the RFID channel each time it is called. It builds a new PropriedadeRfidService and
	 * asks estaEmModoTeste. If that answers true, the caller gets a ServicoComunicacaoXmlRfidMock;
	 * if false, a ServicoComunicacaoXmlRfidImpl. Because nothing is cached, a change in the
	 * test-mode property affects the next call without a restart. Two calls on either side of such
	 * a change can get different implementations.
	 */
	public static ServicoComunicacaoXmlRfid getServicoComunicacaoXmlRfid(){
		if(getPropriedadeRfidService().estaEmModoTeste())
			return new ServicoComunicacaoXmlRfidMock();
		else
			return new ServicoComunicacaoXmlRfidImpl();
	}
	
	/**
	 * Obtains the remote ObjetoAquisicaoRemoteManager from the naming service rather than
	 * constructing it. A new InitialContext is created per call, so the environment in effect at
	 * call time decides where the lookup goes.
	 */
	public static ObjetoAquisicaoRemoteManager getObjetoAquisicaoRemoteManager() {
		try {
			InitialContext ctx = new InitialContext();
			// The lookup name ObjetoAquisicaoRemoteManagerBean/remote must match the name the bean
			// is bound under. If the bound object is of another type, the cast throws
			// ClassCastException.
			return (ObjetoAquisicaoRemoteManager)ctx.lookup("ObjetoAquisicaoRemoteManagerBean/remote");
		} catch (NamingException e) {
			// Wraps the checked NamingException in an unchecked RuntimeException. Callers need not
			// declare it, but a failed lookup reaches them as an unchecked exception that keeps
			// the NamingException as its cause.
			throw new RuntimeException(e);
		}
	}
}
