
-- ------------------------------------------------------------------------------------------------
-- 73-stock: views of depot stock and locations read by native SQL (ItemEstoqueCentralHome,
-- LocalizacaoEstoqueHome).
-- ------------------------------------------------------------------------------------------------

-- Quantity stocked (free to reserve) in the depot per item.
CREATE OR REPLACE VIEW quantidade_estocada AS
SELECT item_produto_id_item_produto, sum(quantidade_estocado) AS qtde_disponivel
	FROM item_estoque_central
	GROUP BY item_produto_id_item_produto;

-- Every drawer and shelf with its location text: shelving unit description followed by the
-- drawer's or shelf's (as LocalizacaoEstoqueService.getLocalizacaoFormatada writes it).
CREATE OR REPLACE VIEW localizacoes_estoque AS
SELECT e.descricao_estante || g.descricao_gaveta AS localizacao, e.id_estante, e.descricao_estante,
		g.descricao_gaveta, g.id_gaveta, NULL::varchar AS descricao_prateleira, NULL::integer AS id_prateleira
	FROM gaveta g JOIN estante e ON e.id_estante = g.estante_id_estante
UNION ALL
SELECT e.descricao_estante || p.descricao_prateleira, e.id_estante, e.descricao_estante,
		NULL, NULL, p.descricao_prateleira, p.id_prateleira
	FROM prateleira p JOIN estante e ON e.id_estante = p.estante_id_estante;

-- Each lot at each of its locations.
CREATE OR REPLACE VIEW localizacao_item_estoque AS
SELECT l.localizacao, iec.item_produto_id_item_produto AS id_item_produto, iec.id_item_estoque_central,
		le.gaveta_id_gaveta AS id_gaveta, le.prateleira_id_prateleira AS id_prateleira, l.id_estante
	FROM localizacao_estoque le
	JOIN item_estoque_central iec ON iec.id_item_estoque_central = le.item_estoque_central_id_item_estoque_central
	JOIN localizacoes_estoque l ON l.id_gaveta = le.gaveta_id_gaveta OR l.id_prateleira = le.prateleira_id_prateleira;

-- The same rows with the location's quantities and the entry line the lot came from: the
-- adjustment, loan or invoice line id (the lot's codigo de estocagem) in the column of its kind.
CREATE OR REPLACE VIEW localizacao_item_estoque_com_entrada AS
SELECT l.localizacao, iec.item_produto_id_item_produto AS id_item_produto, iec.id_item_estoque_central,
		le.gaveta_id_gaveta AS id_gaveta, le.prateleira_id_prateleira AS id_prateleira, l.id_estante,
		le.id_localizacao_estoque, le.quantidade, le.qtde_reservada,
		ieam.item_ajuste_movimentacao_id_item_ajuste_movimentacao AS ajuste_movimentacao_id_ajuste_movimentacao,
		iee.item_emprestimo_id_item_emprestimo AS emprestimo_id_emprestimo,
		ienf.item_nota_fiscal_id_item_nota_fiscal AS nota_fiscal_id_nota_fiscal
	FROM localizacao_estoque le
	JOIN item_estoque_central iec ON iec.id_item_estoque_central = le.item_estoque_central_id_item_estoque_central
	JOIN localizacoes_estoque l ON l.id_gaveta = le.gaveta_id_gaveta OR l.id_prateleira = le.prateleira_id_prateleira
	LEFT JOIN item_estoque_ajuste_movimentacao ieam ON ieam.item_estoque_central_id_item_estoque_central = iec.id_item_estoque_central
	LEFT JOIN item_estoque_emprestimo iee ON iee.item_estoque_central_id_item_estoque_central = iec.id_item_estoque_central
	LEFT JOIN item_estoque_nota_fiscal ienf ON ienf.item_estoque_central_id_item_estoque_central = iec.id_item_estoque_central;
