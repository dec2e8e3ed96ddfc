/*
 * Extends Guia for outgoing guides with an id, exit items, and the kind as a byte and as
 * TipoGuiaSaida. It adds a message-based name, an integer state with labelling and collection
 * transitions, and output volumes with add, next and lookup operations. It also adds flags for
 * store delivery, separation and transelevador withdrawal.
 */
package miteno.db.service.bean;

import java.util.Date;
import java.util.List;

import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.hibernate.bean.enums.TipoGuiaSaida;

public interface GuiaSaida extends Guia {

	/**
	 * These byte codes are separate from GuiaEntrada's: TIPO_EMPRESTIMO is 3 here but 2 there, so
	 * compare a code only with the constant from the same interface.
	 */
	public static final byte TIPO_RECEBIMENTO = 1;

	public static final byte TIPO_GMP = 2;

	public static final byte TIPO_EMPRESTIMO = 3;

	public static final byte TIPO_AJUSTE_MOVIMENTACAO = 4;

	public Integer getIdGuia();

	public List<ItemSaida> getItensSaida();

	public byte getTipoGuia();

	public TipoGuiaSaida getTipoGuiaSaida();

	public String getNomeFormatado();

	public Integer getEstado();

	public boolean seusVolumesPodemSerEtiquetados();

	public void setEstado(Integer estado);

	public void coletada();

	public List<VolumeSaida> getVolumesSaida();

	public void setVolumesSaida(List<VolumeSaida> volumes);

	public void adicionarOuAtualizarVolumeSaida(VolumeSaida volume);

	public VolumeSaida proximoVolume();

	public String getNumero();

	public VolumeSaida encontrarVolume(Integer numeroVolume);

	public void finalizarProcessoEtiquetamentoRfid();

	@Override
	public Date getDataCriacao();

	public boolean vaiParaLoja();

	public boolean estaEmSeparacao();

	public boolean getJaComecouRetirarTranselevador();

	public void setJaComecouRetirarTranselevador(boolean jaComecouRetirarTranselevador);

	public boolean possuiItemProduto(ItemProduto itemProduto);

}
