-- ------------------------------------------------------------------------------------------------
-- 72-purchase: views of the purchasing jobs.
-- ------------------------------------------------------------------------------------------------

-- Purchase suggestion per active product item (ItemProdutoHome.findItensProdutoSugestaoAquisicao),
-- in units: the depot's maximum level (fator_maximo of fatores_niveis_estoque_deposito times the
-- monthly demand, the sum over the stores of the latest media_picos of nivel_estoque) less the
-- stock the system holds (depot lots and stores); never below zero, whole units unless the unit of
-- measure is fractional. preco is the item's average price.
CREATE OR REPLACE VIEW sugestao_aquisicao AS
SELECT ip.id_item_produto, p.id_produto, p.descricao AS descricao_produto, p.embalagem, p.itens_embalagem,
	ip.tamanho,
	greatest(0, CASE WHEN coalesce(um.fracionaria, false) THEN n.demanda * f.fator_maximo - e.estoque
		ELSE ceil(n.demanda * f.fator_maximo - e.estoque) END) AS sugestao,
	ip.numero, coalesce(um.fracionaria, false) AS fracionaria, um.abreviacao,
	coalesce(ip.preco_medio, 0) AS preco
FROM item_produto ip
JOIN produto p ON p.id_produto = ip.produto_id_produto
LEFT JOIN unidade_medida um ON um.id_unidade_medida = p.unidade_medida_id_unidade_medida
CROSS JOIN (SELECT coalesce(max(fator_maximo), 0) AS fator_maximo FROM fatores_niveis_estoque_deposito) f
CROSS JOIN LATERAL (
	SELECT coalesce(sum((SELECT ne.media_picos FROM nivel_estoque ne
			WHERE ne.item_estoque_id_item_estoque = ie.id_item_estoque
			ORDER BY ne.ano DESC, ne.mes DESC, ne.id_nivel_estoque DESC LIMIT 1)), 0) AS demanda
	FROM item_estoque ie WHERE ie.item_produto_id_item_produto = ip.id_item_produto) n
CROSS JOIN LATERAL (
	SELECT coalesce((SELECT sum(saldo) FROM item_estoque_central iec
			WHERE iec.item_produto_id_item_produto = ip.id_item_produto), 0)
		+ coalesce((SELECT sum(quantidade) FROM item_estoque ie
			WHERE ie.item_produto_id_item_produto = ip.id_item_produto), 0) AS estoque) e
WHERE coalesce(p.ativo, 1) = 1 AND coalesce(ip.ativo, 1) = 1;
