/*
 * Small string helpers: one tests whether any of several substrings occurs, and the others drop a
 * fixed number of trailing characters.
 */
package miteno.util;

public class StringUtils
{

    public static boolean containsAlgumDesses( final String stringAvalidada, final String... valores )
    {

        for ( String valor : valores )
        {
            // Returns at the first match; an empty valores gives false, and a null stringAvalidada
            // or element throws NullPointerException.
            if ( stringAvalidada.contains( valor ) )
            {
                return true;
            }
        }
        return false;
    }

    public static String removerUltimosCaracteres( final StringBuffer valor, final int numeroDeCaracteresRemovidos )
    {
        return removerUltimosCaracteres( valor.toString(), numeroDeCaracteresRemovidos );
    }

    public static String removerUltimosCaracteres( final String valor, final int numeroDeCaracteresRemovidos )
    {
        // "aadsfaf 13 45" has length 13, so removing 4 keeps substring(0, 9), which is "aadsfaf
        // 1". A count above the length, or below zero, throws StringIndexOutOfBoundsException.
        return valor.substring( 0, valor.length()-numeroDeCaracteresRemovidos );
    }

    public static void main( final String[] args )
    {
        String teste = "aadsfaf 13 45";
        System.out.println( removerUltimosCaracteres( teste, 4 ) );
    }

}
