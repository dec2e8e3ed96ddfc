/*
 * Weight units; the formatted abbreviation is looked up under the message key
 * "UnidadeMedidaPeso.KG".
 */
package miteno.util.enums;

import miteno.util.Utilities;

public enum UnidadeMedidaPeso
{
    KG;

    public String getSiglaFormatada()
    {
        return Utilities.getMessageSilently( String.format( "%s.%s", getClass().getSimpleName(), name() ) );
    }
}
