package miteno.util;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import miteno.db.hibernate.bean.VolumeSaida;
import miteno.db.hibernate.bean.enums.TipoEstoque;
import miteno.db.service.bean.Guia;
import miteno.db.service.bean.GuiaSaida;
import miteno.db.service.bean.ItemComItemProduto;
import miteno.db.service.bean.ItemProduto;
import miteno.db.service.bean.ItemSaida;

/**
 * Serve para concentrar a logica que manipula guia considerando os seus itens ou volumes
 */
public class GuiaMovimentacaoUtils
{

    /**
     * Each item must reach a product through getItemProduto. An empty collection returns
     * TRANSELEVADOR, since neither flag gets set.
     */
    public static TipoEstoque tipoDeEstoqueDosItens( Collection<? extends ItemComItemProduto> itensComItemProduto )
    {
        boolean temProdutoTranselevador = false;
        boolean temProdutoEstoqueManual = false;
        for ( ItemComItemProduto itemComItemProduto : itensComItemProduto )
        {
            if ( itemComItemProduto.getItemProduto().getProduto().estaEstocadoNoTranselevador() )
            {
                temProdutoTranselevador = true;
            }
            else
            {
                temProdutoEstoqueManual = true;
            }
        }
        if ( temProdutoEstoqueManual && temProdutoTranselevador )
        {
            return TipoEstoque.MANUAL_E_TRANSELEVADOR;
        }
        else if ( temProdutoEstoqueManual )
        {
            return TipoEstoque.MANUAL;
        }
        return TipoEstoque.TRANSELEVADOR;

    }

    /**
     * Retorna o proximo volume no qual o item deve cair considerando os volumes
     * atuais
     * 
     * @param guiaSaida
     *            guia na qual o item sera inserido em um volume
     * @return volume para o item
     */
    public static VolumeSaida proximoVolumeDaGuia( GuiaSaida guiaSaida )
    {
        // The number follows the last volume in the list, not the highest one, so the list must
        // stay ordered by number. For example, volumes 1, 2, 5 give 6. The new volume is not added
        // to the guide here.
        int proximoNumero = 1;
        List<VolumeSaida> volumesSaida = guiaSaida.getVolumesSaida();
        if ( !volumesSaida.isEmpty() )
        {
            VolumeSaida ultimoVolume = volumesSaida.get( volumesSaida.size() - 1 );
            proximoNumero = ultimoVolume.getNumeroNaGuia() + 1;
        }
        return new VolumeSaida( proximoNumero, guiaSaida );
    }

    /**
     * Encontra o volume por numero dentro de uma guia
     * 
     * @param guiaSaida
     *            guia
     * @param numeroVolume
     *            numero do volume (1 para o primeiro)
     * @return volume ou nulo caso nao exista
     */
    public static VolumeSaida encontrarVolumeDaGuia( GuiaSaida guiaSaida, Integer numeroVolume )
    {
        for ( VolumeSaida volume : guiaSaida.getVolumesSaida() )
        {
            // Compares as int, so a null numeroVolume throws.
            if ( volume.getNumeroNaGuia() == numeroVolume.intValue() )
            {
                return volume;
            }
        }
        return null;
    }

    /**
     * Adiciona o volume caso ainda nao exista um volume com mesmo numero ou o
     * atualiza
     * 
     * @param guiaSaida
     * @param volume
     */
    public static void adicionarOuAtualizarVolumeNaGuia( GuiaSaida guiaSaida, VolumeSaida volume )
    {
        List<VolumeSaida> volumesSaida = guiaSaida.getVolumesSaida();
        if ( encontrarVolumeDaGuia( guiaSaida, volume.getNumeroNaGuia() ) == null )
        {
            // A new number is appended without sorting.
            volumesSaida.add( volume );
        }
        else
        {
            // Removes by equals and re-adds, then sorts so the highest number ends up last.
            volumesSaida.remove( volume );
            volumesSaida.add( volume );
            Collections.sort( volumesSaida );
        }
        guiaSaida.setVolumesSaida( volumesSaida );
    }

    public static BigDecimal calcularPesoTotalItens( Guia guia )
    {
        BigDecimal resultado = BigDecimal.ZERO;
        for ( ItemComItemProduto item : guia.getItensMovimentacao() )
        {
            resultado = resultado.add( item.getItemProduto().getPesoIndividual() );
        }

        // A zero total returns null instead of zero, so callers must expect null. Each item adds
        // its individual weight once, not multiplied by any quantity.
        return resultado.compareTo( BigDecimal.ZERO ) == 0 ? null : resultado;
    }

    public static boolean guiaSaidaPossuiItemProduto( GuiaSaida guia, ItemProduto itemProduto )
    {
        for ( ItemSaida item : guia.getItensSaida() )
        {
            // Matches by product item id, not by object identity.
            if ( item.getItemProduto().getIdItemProduto().equals( itemProduto.getIdItemProduto() ) )
            {
                return true;
            }
        }
        return false;
    }

}
