-- ------------------------------------------------------------------------------------------------
-- 78-reports: views read by the reports (InventarioHome, ItemEstoqueCentralHome,
-- ItemProdutoHome.findSituacaoEstoqueItensProduto).
--
-- The inventory views are read by position (InventarioServiceImplementation): 0 id_produto,
-- 1 numero, 2 descricao, 3 tamanho, 4 quantity, 5 localizacao, 6 estante, 7 setor, 8 preco_venda,
-- 9 preco_medio, then 10 quantity in transit and 11 id_item_produto where the reader takes 11 or
-- 12 columns; the filter columns come after.
-- ------------------------------------------------------------------------------------------------

-- Sale price in force now for each product: the latest Preco whose month/year of entry into force
-- is not after the current month.
CREATE OR REPLACE VIEW preco_venda_atual AS
SELECT DISTINCT ON (id_produto) id_produto, preco
FROM preco
WHERE ano_entrada_vigor * 100 + mes_entrada_vigor
	<= extract(year from current_date)::integer * 100 + extract(month from current_date)::integer
ORDER BY id_produto, ano_entrada_vigor DESC, mes_entrada_vigor DESC, id_preco DESC;

-- Product data of each item with its two prices.
CREATE OR REPLACE VIEW inventario_item AS
SELECT ip.id_item_produto, p.id_produto, ip.numero, p.descricao, coalesce(ip.tamanho, '') AS tamanho,
	coalesce(pv.preco, 0) AS preco_venda, coalesce(ip.preco_medio, 0) AS preco_medio
FROM item_produto ip
JOIN produto p ON p.id_produto = ip.produto_id_produto
LEFT JOIN preco_venda_atual pv ON pv.id_produto = p.id_produto;

-- GRM items on their way to the stores (GRM em trânsito, situacao 2).
CREATE OR REPLACE VIEW inventario_em_transito AS
SELECT ir.item_produto_id_item_produto AS id_item_produto, sum(coalesce(ir.quantidade, 0)) AS quantidade
FROM item_recebido ir
JOIN recebimento r ON r.id_recebimento = ir.id_recebimento
WHERE r.situacao = 2
GROUP BY ir.item_produto_id_item_produto;

-- Depot quantities per item, state and location. States: 1 aguardando estocagem, 2 estocado
-- (free and reserved), 3 aguardando separação (reserved), 4 separado (collected for a GRM not yet
-- sent: situacao 1 em separação or 4 separada), 5 em trânsito, 6 disponível para remessa (stored,
-- not reserved). States 2, 3 and 6 are per location; the others have none.
CREATE OR REPLACE VIEW inventario_deposito_estado AS
SELECT iec.item_produto_id_item_produto AS id_item_produto, 1 AS estado, iec.quantidade_aguardando AS quantidade,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor
FROM item_estoque_central iec
WHERE iec.quantidade_aguardando > 0
UNION ALL
SELECT iec.item_produto_id_item_produto, e.estado,
	CASE e.estado WHEN 2 THEN coalesce(le.quantidade, 0) + coalesce(le.qtde_reservada, 0)
		WHEN 3 THEN coalesce(le.qtde_reservada, 0) ELSE coalesce(le.quantidade, 0) END,
	coalesce(g.descricao_gaveta, pr.descricao_prateleira), es.descricao_estante, s.descricao_setor
FROM localizacao_estoque le
JOIN item_estoque_central iec ON iec.id_item_estoque_central = le.item_estoque_central_id_item_estoque_central
CROSS JOIN (VALUES (2), (3), (6)) AS e (estado)
LEFT JOIN gaveta g ON g.id_gaveta = le.gaveta_id_gaveta
LEFT JOIN prateleira pr ON pr.id_prateleira = le.prateleira_id_prateleira
LEFT JOIN estante es ON es.id_estante = coalesce(g.estante_id_estante, pr.estante_id_estante)
LEFT JOIN setor s ON s.id_setor = es.setor_id_setor
UNION ALL
SELECT ir.item_produto_id_item_produto, 4, ir.quantidade_separada, NULL, NULL, NULL
FROM item_recebido ir
JOIN recebimento r ON r.id_recebimento = ir.id_recebimento
WHERE r.situacao IN (1, 4) AND ir.quantidade_separada > 0
UNION ALL
SELECT id_item_produto, 5, quantidade, NULL, NULL, NULL
FROM inventario_em_transito;

-- Current depot stock per item and state (12 columns, then estado). Column 4 is named quantidade
-- (ItemEstoqueCentralHome reads it for estado 6).
CREATE OR REPLACE VIEW inventario_deposito_atual_sintetico AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho, d.quantidade,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	i.preco_venda, i.preco_medio, coalesce(t.quantidade, 0) AS em_transito, i.id_item_produto, d.estado
FROM (SELECT iec.item_produto_id_item_produto AS id_item_produto, estado,
		sum(CASE estado WHEN 2 THEN coalesce(iec.quantidade_estocado, 0) + coalesce(iec.quantidade_reservado, 0)
			WHEN 3 THEN coalesce(iec.quantidade_reservado, 0)
			WHEN 6 THEN coalesce(iec.quantidade_estocado, 0) ELSE 0 END) AS quantidade
	FROM item_estoque_central iec
	CROSS JOIN (VALUES (2), (3), (6)) AS e (estado)
	GROUP BY iec.item_produto_id_item_produto, estado
	UNION ALL
	SELECT id_item_produto, estado, sum(quantidade)
	FROM inventario_deposito_estado
	WHERE estado IN (1, 4, 5)
	GROUP BY id_item_produto, estado) d
JOIN inventario_item i ON i.id_item_produto = d.id_item_produto
LEFT JOIN inventario_em_transito t ON t.id_item_produto = d.id_item_produto
WHERE d.quantidade > 0;

-- Current depot stock per item, state and location (12 columns, then estado).
CREATE OR REPLACE VIEW inventario_deposito_atual_analitico AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho, d.quantidade,
	d.localizacao, d.estante, d.setor,
	i.preco_venda, i.preco_medio, coalesce(t.quantidade, 0) AS em_transito, i.id_item_produto, d.estado
FROM (SELECT id_item_produto, estado, localizacao, estante, setor, sum(quantidade) AS quantidade
	FROM inventario_deposito_estado
	GROUP BY id_item_produto, estado, localizacao, estante, setor) d
JOIN inventario_item i ON i.id_item_produto = d.id_item_produto
LEFT JOIN inventario_em_transito t ON t.id_item_produto = d.id_item_produto
WHERE d.quantidade > 0;

-- Current stock of each store (10 columns, then numero_loja).
CREATE OR REPLACE VIEW inventario_unica_loja_atual AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho, coalesce(ie.quantidade, 0) AS qtde_estoque,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	i.preco_venda, i.preco_medio, ie.loja_numero_loja AS numero_loja
FROM item_estoque ie
JOIN inventario_item i ON i.id_item_produto = ie.item_produto_id_item_produto;

-- Current stock of all stores together (10 columns).
CREATE OR REPLACE VIEW inventario_todas_lojas_atual AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho, sum(coalesce(ie.quantidade, 0)) AS qtde_estoque,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	i.preco_venda, i.preco_medio
FROM item_estoque ie
JOIN inventario_item i ON i.id_item_produto = ie.item_produto_id_item_produto
GROUP BY i.id_item_produto, i.id_produto, i.numero, i.descricao, i.tamanho, i.preco_venda, i.preco_medio;

-- Current stock of the whole reimbursable system: depot lots, collected and in-transit GRM items,
-- and the stores (11 columns, the last the quantity in transit).
CREATE OR REPLACE VIEW inventario_sistema_reembolsavel_atual AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho,
	coalesce((SELECT sum(iec.saldo) FROM item_estoque_central iec
			WHERE iec.item_produto_id_item_produto = i.id_item_produto), 0)
		+ coalesce((SELECT sum(d.quantidade) FROM inventario_deposito_estado d
			WHERE d.id_item_produto = i.id_item_produto AND d.estado IN (4, 5)), 0)
		+ coalesce((SELECT sum(ie.quantidade) FROM item_estoque ie
			WHERE ie.item_produto_id_item_produto = i.id_item_produto), 0) AS qtd_estoque,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	i.preco_venda, i.preco_medio, coalesce(t.quantidade, 0) AS em_transito
FROM inventario_item i
LEFT JOIN inventario_em_transito t ON t.id_item_produto = i.id_item_produto;

-- Store stock at a closing (written by fechar_mes): 10 columns, then mes, ano, numero_loja.
CREATE OR REPLACE VIEW inventario_unica_loja_fechamento AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho, coalesce(itf.quantidade, 0) AS qtde_estoque,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	coalesce(itf.preco, 0) AS preco_venda, coalesce(itf.preco_medio, 0) AS preco_medio,
	f.mes, f.ano, f.numero_loja
FROM item_fechamento itf
JOIN fechamento f ON f.id_fechamento = itf.id_fechamento AND f.ano = itf.ano AND f.mes = itf.mes
JOIN inventario_item i ON i.id_item_produto = itf.item_produto_id_item_produto;

-- All stores at a closing: 10 columns, then mes, ano.
CREATE OR REPLACE VIEW inventario_todas_lojas_fechamento AS
SELECT id_produto, numero, descricao, tamanho, sum(qtde_estoque) AS qtde_estoque,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	max(preco_venda) AS preco_venda, max(preco_medio) AS preco_medio, mes, ano
FROM inventario_unica_loja_fechamento
GROUP BY id_produto, numero, descricao, tamanho, mes, ano;

-- Depot stock at a closing (written by fechar_mes_deposito): 12 columns, then mes, ano.
CREATE OR REPLACE VIEW inventario_deposito_fechamento AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho, coalesce(ifc.quantidade, 0) AS quantidade,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	coalesce(ifc.preco, 0) AS preco_venda, coalesce(ifc.preco_medio, 0) AS preco_medio,
	0::numeric AS em_transito, i.id_item_produto, fc.mes, fc.ano
FROM item_fechamento_central ifc
JOIN fechamento_central fc ON fc.id_fechamento_central = ifc.fechamento_central_id_fechamento_central
JOIN inventario_item i ON i.id_item_produto = ifc.item_produto_id_item_produto;

-- Whole system at a closing: the depot closing plus the store closings of the same month, the
-- stock being returned by the stores (quantidade_em_remanejamento) counted as in transit.
-- 12 columns, then mes, ano.
CREATE OR REPLACE VIEW inventario_sistema_reembolsavel_fechamento AS
SELECT i.id_produto, i.numero, i.descricao, i.tamanho,
	sum(coalesce(x.quantidade, 0) + coalesce(x.em_transito, 0)) AS qtd_estoque,
	NULL::varchar AS localizacao, NULL::varchar AS estante, NULL::varchar AS setor,
	coalesce(max(x.preco), 0) AS preco_venda, coalesce(max(x.preco_medio), 0) AS preco_medio,
	sum(coalesce(x.em_transito, 0)) AS em_transito, i.id_item_produto, x.mes, x.ano
FROM (SELECT ifc.item_produto_id_item_produto AS id_item_produto, fc.mes, fc.ano, ifc.quantidade,
		0::numeric AS em_transito, ifc.preco, ifc.preco_medio
	FROM item_fechamento_central ifc
	JOIN fechamento_central fc ON fc.id_fechamento_central = ifc.fechamento_central_id_fechamento_central
	UNION ALL
	SELECT itf.item_produto_id_item_produto, f.mes, f.ano, itf.quantidade, itf.quantidade_em_remanejamento,
		itf.preco, itf.preco_medio
	FROM item_fechamento itf
	JOIN fechamento f ON f.id_fechamento = itf.id_fechamento AND f.ano = itf.ano AND f.mes = itf.mes) x
JOIN inventario_item i ON i.id_item_produto = x.id_item_produto
GROUP BY i.id_item_produto, i.id_produto, i.numero, i.descricao, i.tamanho, x.mes, x.ano;

-- Stock levels seen from the depot: one row per item and store holding it (or one row without a
-- store), with the store stock, the levels from the store's latest average of peaks (nivel_estoque)
-- times the depot factors, and the depot stock of the item.
CREATE OR REPLACE VIEW calculo_niveis_estoque AS
SELECT ip.id_item_produto, p.id_produto, ie.quantidade AS estoque_loja, p.descricao AS descricao_produto,
	ip.tamanho, ip.preco_medio, ip.numero,
	ne.media_picos * f.fator_minimo AS minimo,
	ne.media_picos * f.fator_maximo AS maximo,
	ne.media_picos * f.fator_operacional AS operacional,
	(SELECT sum(iec.saldo) FROM item_estoque_central iec
		WHERE iec.item_produto_id_item_produto = ip.id_item_produto) AS estoque_deposito
FROM item_produto ip
JOIN produto p ON p.id_produto = ip.produto_id_produto
LEFT JOIN item_estoque ie ON ie.item_produto_id_item_produto = ip.id_item_produto
LEFT JOIN (SELECT DISTINCT ON (item_estoque_id_item_estoque) item_estoque_id_item_estoque, media_picos
	FROM nivel_estoque
	ORDER BY item_estoque_id_item_estoque, ano DESC, mes DESC, id_nivel_estoque DESC) ne
	ON ne.item_estoque_id_item_estoque = ie.id_item_estoque
LEFT JOIN (SELECT fator_minimo, fator_maximo, fator_operacional FROM fatores_niveis_estoque_deposito
	ORDER BY id_fatores_niveis_estoque_deposito LIMIT 1) f ON true;
