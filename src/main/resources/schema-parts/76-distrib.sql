-- ------------------------------------------------------------------------------------------------
-- 76-distrib: views of distribution and waybills (J47-J53).
-- ------------------------------------------------------------------------------------------------

-- Distribution suggestion (SugerirDistribuicaoHome): one row per store stock record that has a
-- stock level. The suggested quantity fills the store up to its maximum level (mean of peaks x
-- maximum factor) less its stock and what is already on open GRMs (emitted, in separation,
-- separated, in transit), at most what the depot has stocked; it is negative when the store holds
-- more than its maximum.
CREATE OR REPLACE VIEW sugestao_distribuicao AS
SELECT b.numero_loja, b.id_item_produto, b.codigo_formatado, b.descricao_formatada, b.qtde_sugerida,
	b.preco, b.preco_medio, b.qtde_sugerida * coalesce(b.preco, 0) AS total,
	b.qtde_sugerida * coalesce(b.preco_medio, 0) AS total_preco_medio, b.qtd_disponivel_central,
	b.qtd_disponivel_loja, b.valor_total_grm, b.ponto_reposicao, b.media_picos, b.mes_pico, b.ano_pico,
	b.qtd_venda_anual, b.qtd_transito
FROM (
	SELECT n.*, least(ceil(n.media_picos * f.fator_maximo) - n.qtd_disponivel_loja - n.qtd_transito,
			n.qtd_disponivel_central) AS qtde_sugerida,
		n.media_picos * f.ponto_reposicao AS ponto_reposicao
	FROM (
		SELECT ie.loja_numero_loja AS numero_loja, ip.id_item_produto,
			substr(ip.codigo_sdab, 1, 4) || '.' || substr(ip.codigo_sdab, 5, 2) AS codigo_formatado,
			CASE WHEN coalesce(trim(ip.tamanho), '') = '' THEN p.descricao
				ELSE p.descricao || ' - ' || ip.tamanho END AS descricao_formatada,
			(SELECT pr.preco FROM preco pr WHERE pr.id_produto = p.id_produto
				ORDER BY pr.ano_entrada_vigor DESC, pr.mes_entrada_vigor DESC, pr.id_preco DESC LIMIT 1) AS preco,
			ip.preco_medio,
			coalesce((SELECT sum(iec.quantidade_estocado) FROM item_estoque_central iec
				WHERE iec.item_produto_id_item_produto = ip.id_item_produto), 0) AS qtd_disponivel_central,
			coalesce(ie.quantidade, 0) AS qtd_disponivel_loja,
			coalesce(g.valor, 0) AS valor_total_grm,
			coalesce(g.quantidade, 0) AS qtd_transito,
			ne.media_picos, ne.mes AS mes_pico, ne.ano AS ano_pico,
			coalesce((SELECT sum(iv.quantidade) FROM item_vendido iv JOIN venda v ON v.id_venda = iv.venda_id_venda
				WHERE v.loja_numero_loja = ie.loja_numero_loja AND iv.item_produto_id_item_produto = ip.id_item_produto
				AND v.data_venda > now() - interval '1 year'), 0) AS qtd_venda_anual
		FROM item_estoque ie
		JOIN item_produto ip ON ip.id_item_produto = ie.item_produto_id_item_produto
		JOIN produto p ON p.id_produto = ip.produto_id_produto
		JOIN nivel_estoque ne ON ne.id_nivel_estoque = (SELECT n2.id_nivel_estoque FROM nivel_estoque n2
			WHERE n2.item_estoque_id_item_estoque = ie.id_item_estoque
			ORDER BY n2.ano DESC, n2.mes DESC, n2.id_nivel_estoque DESC LIMIT 1)
		LEFT JOIN LATERAL (SELECT sum(ir.quantidade) AS quantidade, sum(ir.saldo * ir.preco_medio) AS valor
			FROM item_recebido ir JOIN recebimento r ON r.id_recebimento = ir.id_recebimento
			WHERE r.loja_numero_loja = ie.loja_numero_loja AND ir.item_produto_id_item_produto = ip.id_item_produto
			AND r.situacao IN (0, 1, 2, 4)) g ON true
	) n
	CROSS JOIN (SELECT fator_maximo, ponto_reposicao FROM fatores_niveis_estoque
		ORDER BY id_fatores_niveis_estoque DESC LIMIT 1) f
) b;
