package miteno.db.service;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;

import org.apache.struts.actions.DownloadAction;

import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.exception.ItensLidosNaoFazemParteGuiaException;
import miteno.db.service.exception.VolumeComItensEmExcessoException;
import miteno.db.service.exception.VolumeSemItensException;

/**
 * Service for the volumes (VolumeSaida) of an outgoing guide. It covers saving and removing them,
 * checking the items read into a volume, and building the volume content report.
 */
public interface VolumeSaidaService
{
	/**
	 * Salva os volumes de uma guia de saida.
	 * 
	 * @param volumes Lista de volumes que ficarao associados a uma guia.
	 */
	public void salvarVolumes(List<VolumeSaida> volumes);
	
	public void removerVolume(VolumeSaida volume, GuiaSaida guiaSaida);
	
	public Map<Integer, Integer> mapearQuantidadeLidaDeCadaItemProduto(List<VolumeSaida> volumes);

	/**
	 * Exclui do banco de dados os volumes de uma guia de saida.
	 * 
	 * @param guiaSaida Guia de saida que possui tais volumes.
	 */
	public void deletarVolumesDaGuia(GuiaSaida guiaSaida);
	
	/**Metodo para gerar o relatorio de conteudo dos volumes.
	 * @throws FileNotFoundException 
	 */
	public DownloadAction.StreamInfo gerarRelatorioConteudoVolume(VolumeSaida volume, GuiaSaida guiaSaida) throws JRException, FileNotFoundException;
	
	/**
	 * Each checked exception reports a different reason the items read for a volume are rejected,
	 * so callers can handle each case separately.
	 */
	public void confirmarDadosLeitura(VolumeSaida volume) throws VolumeSemItensException, VolumeComItensEmExcessoException, ItensLidosNaoFazemParteGuiaException;
	
	List<VolumeSaida> buscarVolumesDaGuia(GuiaSaida guia);
	
	public void simularRetiradaDeItensDoTranselevador(GuiaSaida guiaSaida);
}
