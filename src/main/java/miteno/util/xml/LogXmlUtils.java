package miteno.util.xml;

import java.io.File;
import java.io.PrintWriter;

import miteno.util.Utilities;

public class LogXmlUtils {
	
	/**
	 * Writes the document to "<directory>/<timestamp>-<lower-case identifier>.xml" and creates the
	 * directory if it is absent. Any failure is rethrown as an unchecked exception.
	 */
	public static void criarArquivoDeLog(String documento, String identificadorArquivo, String caminhoDoDiretorio) {
		
		try {
			File pasta = new File(caminhoDoDiretorio);
			if(!pasta.exists()) {
				pasta.mkdirs();
			}
			String nomeArquivo = String.format("%s/%s-%s.xml", 
									pasta.getAbsolutePath(),
									Utilities.formatarDataParaUsoEmCaminhos(Utilities.getDataAndHoraAtuais()), 
									identificadorArquivo.toLowerCase());

			PrintWriter writer = new PrintWriter(nomeArquivo);
			writer.print(documento);
			writer.flush();
			writer.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
	}

	public static void main(String[] args) {
		criarArquivoDeLog("TESTE", "identificador", "/tmp");
	}

}
