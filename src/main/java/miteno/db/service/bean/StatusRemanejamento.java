/*
 * Lists the three states of a stock reallocation; receber and estornar set the last two.
 */
package miteno.db.service.bean;

public enum StatusRemanejamento {
    EM_RECEBIMENTO, RECEBIDO, ESTORNADO;
}
