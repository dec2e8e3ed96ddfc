-- ------------------------------------------------------------------------------------------------
-- 71-master: functions of the master-data jobs (J04).
-- ------------------------------------------------------------------------------------------------

-- A product item is in use when stock of it is held (a shop's non-zero quantity or a depot lot)
-- or a document line names it.
CREATE OR REPLACE FUNCTION item_produto_em_uso(p_item integer)
RETURNS boolean AS $$
	SELECT EXISTS (SELECT 1 FROM item_estoque WHERE item_produto_id_item_produto = p_item AND quantidade <> 0)
		OR EXISTS (SELECT 1 FROM item_estoque_central WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_nota_fiscal WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_recebido WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_ajuste_movimentacao WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_gmp WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_emprestimo WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_vendido WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_remanejamento WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_recebimento_remanejamento_estoque WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_estorno_remanejamento_estoque WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_intencao_venda WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM item_inutilizado WHERE item_produto_id_item_produto = p_item)
		OR EXISTS (SELECT 1 FROM troca_produto WHERE id_item_devolvido = p_item OR id_item_entregue = p_item);
$$ LANGUAGE sql STABLE;

-- A product is in use when one of its items is, or a purchase commitment names it.
CREATE OR REPLACE FUNCTION produto_em_uso(p_produto integer)
RETURNS boolean AS $$
	SELECT EXISTS (SELECT 1 FROM item_produto WHERE produto_id_produto = p_produto AND item_produto_em_uso(id_item_produto))
		OR EXISTS (SELECT 1 FROM empenho_produto WHERE id_produto = p_produto);
$$ LANGUAGE sql STABLE;
