package miteno.transelevador.propriedades;

public class PropriedadeTranselevadorService
{
    /**
     * Informa se a aplicacao esta rodando com mock de transelevador
     * 
     * @return verdadeiro caso esteja sendo executada com mock de transelevador,
     *         falso caso contrario
     */
    public boolean estaEmModoTesteTranselevador()
    {
        // Only presence counts: any value, even an empty one, turns mock mode on.
        return System.getProperty( "miteno.transelevador.mock" ) != null;
    }

}
