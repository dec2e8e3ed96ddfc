/*
 * Checks a scanned outgoing volume against its guide before saving it, and builds the volume's
 * content report as a PDF download. Confirmation runs validarVolumeParaConfirmacao first, which
 * uses mapearQuantidadeLidaDeCadaItemProduto to total read quantities per product id, so a volume
 * that fails a check is never passed to VolumeSaidaHome. The other methods hand persistence to the
 * Home classes, creating a new Home on each call, so no state is kept between calls.
 */
package miteno.db.service.implementation;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;

import org.apache.struts.actions.DownloadAction;

import miteno.db.hibernate.bean.ItemVolumeSaida;
import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.hibernate.model.ColetarMaterialHome;
import miteno.db.hibernate.model.GuiaSaidaHome;
import miteno.db.hibernate.model.VolumeSaidaHome;
import miteno.db.service.ServiceManager;
import miteno.db.service.VolumeSaidaService;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.GuiaSaidaQueVaiParaLoja;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.ItemRelatorioConteudoVolume;
import miteno.db.service.bean.ItemSaida;
import miteno.db.service.bean.Loja;
import miteno.db.service.exception.ItensLidosNaoFazemParteGuiaException;
import miteno.db.service.exception.VolumeComItensEmExcessoException;
import miteno.db.service.exception.VolumeSemItensException;
import miteno.db.service.factory.ItemProdutoFactory;
import miteno.util.relatorios.PDFReportGenerator;

public class VolumeSaidaServiceImplementation implements VolumeSaidaService {

	/**
	 * Checks run in a fixed order and the first failure ends validation: empty volume, then read
	 * products absent from the guide, then products read in a larger quantity than the guide
	 * lists. Reading fewer than the guide lists is accepted.
	 */
	private void validarVolumeParaConfirmacao(VolumeSaida volume) throws VolumeSemItensException, VolumeComItensEmExcessoException, ItensLidosNaoFazemParteGuiaException {
		if (volume.getNumeroDeItens() == 0) {
			throw new VolumeSemItensException();
		}
		
		// Every offending product is collected before throwing, so the exception reports all of
		// them at once; each is reloaded by id through the product service.
		Set<ItemProduto> naoFazemParte = new HashSet<ItemProduto>();
		for (ItemVolumeSaida item : volume.getItens()) {
			ItemProduto itemProduto = ItemProdutoFactory.fabricate(item.getSgtin().getGtin().getItemProduto());
			if (!volume.getGuiaSaida().possuiItemProduto(itemProduto)) {
				naoFazemParte.add(ServiceManager.getItemProdutoService().findById(itemProduto.getIdItemProduto()));
			}
		}
		if (!naoFazemParte.isEmpty()) {
			throw new ItensLidosNaoFazemParteGuiaException(naoFazemParte);
		}
		
		// Mapear itens lidos
		Map<Integer, Integer> quantidades = mapearQuantidadeLidaDeCadaItemProduto(Arrays.asList(volume));
		// Comparar itens lidos com itens da guia
		Map<ItemSaida, Integer> emExcesso = new HashMap<ItemSaida, Integer>();
		// Only guide items are compared here, since products outside the guide were already
		// rejected above. Example: the guide lists 5 of a product and 7 were read, so 5 compared
		// to 7 is negative and the item is stored with the read count 7, not the excess 2.
		for (ItemSaida item : volume.getGuiaSaida().getItensSaida()) {
			Integer quantidade = quantidades.get(item.getItemProduto().getIdItemProduto());
			// A guide item that was not read counts as zero, which can never exceed the guide
			// quantity.
			if (quantidade == null) {
				quantidade = 0; // Evitar erros de null pointer
			}
			if (item.getQuantidade().compareTo(new BigDecimal(quantidade)) < 0) { // Quantidade do item é menor que a lida
				emExcesso.put(item, quantidade);
			}
		}
		if (!emExcesso.isEmpty()) {
			throw new VolumeComItensEmExcessoException(emExcesso);
		}
	}
	
	@Override
	public void confirmarDadosLeitura(VolumeSaida volume) throws VolumeSemItensException, VolumeComItensEmExcessoException, ItensLidosNaoFazemParteGuiaException {
		// Validation comes before saving, so a volume that throws is left unsaved.
		validarVolumeParaConfirmacao(volume);
		VolumeSaidaHome home = new VolumeSaidaHome();
		home.salvarVolume(volume);
	}

	@Override
	public List<VolumeSaida> buscarVolumesDaGuia(GuiaSaida guia) {
		VolumeSaidaHome home = new VolumeSaidaHome();
		return home.buscarVolumesDaGuia(guia);
	}

	@Override
	public void deletarVolumesDaGuia(GuiaSaida guiaSaida) {
		VolumeSaidaHome home = new VolumeSaidaHome();
		home.deletarVolumes(guiaSaida.getVolumesSaida());
	}

	@Override
	public DownloadAction.StreamInfo gerarRelatorioConteudoVolume(VolumeSaida volume, GuiaSaida guia) throws JRException, FileNotFoundException {
		// Both template names have no leading slash, so getResourceAsStream looks them up relative
		// to this class's package.
		String caminhoReportPrincipal = "relatorio_volume_saida.jrxml";
		String caminhoReportItens = "relatorio_volume_saida_itens.jrxml";
		InputStream streamReportPrincipal = VolumeSaidaServiceImplementation.class.getResourceAsStream(caminhoReportPrincipal);
		InputStream streamReportItens = VolumeSaidaServiceImplementation.class.getResourceAsStream(caminhoReportItens);
		
		try {
			// Throws when either template is missing; the finally block still closes whichever
			// stream did open.
			if (streamReportPrincipal == null || streamReportItens == null) {
				throw new FileNotFoundException();
			}

			// Parametros de preenchimento do report principal
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("tipoGuia", guia.getNomeFormatado()); 
			params.put("numeroGuia", guia.getNumero());
			params.put("numeroVolume", String.valueOf(volume.getNumeroNaGuia()));
			params.put("pesoVolume", volume.getPesoFormatado());
			
			// Mostrar somente as quantidades lidas no relatorio do volume
			Map<miteno.common.db.hibernate.bean.ItemProduto, Integer> itensProduto = volume.mapearItensProdutoComQuantidades();
			List<ItemRelatorioConteudoVolume> itensRelatorio = new ArrayList<ItemRelatorioConteudoVolume>();
			// Each product is reloaded by id through the product service to get the service-layer
			// bean, paired with the quantity read in this volume; the list is then sorted by the
			// natural order of ItemRelatorioConteudoVolume.
			for (miteno.common.db.hibernate.bean.ItemProduto itemProduto : itensProduto.keySet()) {
				int quantidade = itensProduto.get(itemProduto);
				ItemProduto itemProdutoRecuperado = ServiceManager.getItemProdutoService().findById(itemProduto.getIdItemProduto()); 
				itensRelatorio.add(new ItemRelatorioConteudoVolume(itemProdutoRecuperado, quantidade));
			}
			Collections.sort(itensRelatorio);
			params.put("itens", itensRelatorio);
			
			// Compilar report secundario (report dos itens contidos no volume)
			JasperReport reportItens = JasperCompileManager.compileReport(streamReportItens);
			params.put("relatorioItens", reportItens);
			
			// Colecao do report principal
			List<Loja> colecao = new ArrayList<Loja>();
			// The main report's collection holds the guide's store as its single record when
			// vaiParaLoja is true, and is empty otherwise; if vaiParaLoja returned true for a
			// guide that is not a GuiaSaidaQueVaiParaLoja, the cast would throw
			// ClassCastException.
			if (guia.vaiParaLoja()) {
				colecao.add(((GuiaSaidaQueVaiParaLoja) guia).getLoja());
			}
			
			PDFReportGenerator<Loja> reportGen = new PDFReportGenerator<Loja>();
			return reportGen.generateReport(streamReportPrincipal, params, colecao);
		} finally {
			fecharStream(streamReportPrincipal);
			fecharStream(streamReportItens);
		}
	}
	
	/**
	 * Close failures are swallowed so that closing the first report stream cannot stop the second
	 * from being closed; null is skipped for a template that was not found.
	 */
	private void fecharStream(InputStream stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// nada a fazer
			}
		}
	}
	
	/**
	 * Adds to the running total for the product's id, treating a missing key as zero.
	 */
	private void somaNoMap(Map<Integer, Integer> map, miteno.common.db.hibernate.bean.ItemProduto itemProduto, Integer quantidadeParaSomar) {
		Integer quantidadeExistente = map.get(itemProduto.getIdItemProduto());
		if (quantidadeExistente == null) {
			quantidadeExistente = 0;
		}
		Integer novaQuantidade = quantidadeExistente + quantidadeParaSomar;
		map.put(itemProduto.getIdItemProduto(), novaQuantidade);
	}
	
	@Override
	public Map<Integer, Integer> mapearQuantidadeLidaDeCadaItemProduto(List<VolumeSaida> volumes) {
		Map<Integer, Integer> mapQuantidadeTotal = new HashMap<Integer, Integer>();
		for (VolumeSaida volumeSaida : volumes) {
			Map<miteno.common.db.hibernate.bean.ItemProduto, Integer> mapItensDoVolume = volumeSaida.mapearItensProdutoComQuantidades();
			for (Map.Entry<miteno.common.db.hibernate.bean.ItemProduto, Integer> entry : mapItensDoVolume.entrySet()) {
				miteno.common.db.hibernate.bean.ItemProduto itemProduto = entry.getKey();
				Integer quantidadeNoVolume = entry.getValue();
				somaNoMap(mapQuantidadeTotal, itemProduto, quantidadeNoVolume);
			}
		}
		return mapQuantidadeTotal;
	}

	@Override
	public void simularRetiradaDeItensDoTranselevador(GuiaSaida guiaSaida) {
		// The service-layer guide is reloaded as its Hibernate entity by type and id, because the
		// withdrawal simulation takes the entity.
		miteno.db.hibernate.bean.GuiaSaida guiaSaidaHibernate = new GuiaSaidaHome().buscarGuiaSaidaById(guiaSaida.getTipoGuiaSaida(), guiaSaida.getIdGuia());
		new ColetarMaterialHome().simularRetiradaDeItensDoTranselevador(guiaSaidaHibernate);
	}

	@Override
	public void removerVolume(VolumeSaida volume, GuiaSaida guiaSaida) {
		// The volume is deleted in storage and also dropped from the guide's in-memory list,
		// keeping the caller's guide in step with the database.
		new VolumeSaidaHome().removerVolume(volume);
		guiaSaida.getVolumesSaida().remove(volume);
	}

	@Override
	public void salvarVolumes(List<VolumeSaida> volumes) {
		new VolumeSaidaHome().salvarVolumes(volumes);
	}

}
