package miteno.util.xml;

import java.io.File;
import java.io.PrintWriter;

import miteno.util.Utilities;

public class LogXmlUtils {
	
	/**
	 * Writes the document to a new "<directory>/<timestamp>-<unique number>-<lower-case
	 * identifier>.xml", so documents of one second keep files of their own, and creates the
	 * directory if it is absent. Any failure is rethrown as an unchecked exception.
	 */
	public static void criarArquivoDeLog(String documento, String identificadorArquivo, String caminhoDoDiretorio) {
		
		try {
			File pasta = new File(caminhoDoDiretorio);
			if(!pasta.exists()) {
				pasta.mkdirs();
			}
			File arquivo = File.createTempFile(
									Utilities.formatarDataParaUsoEmCaminhos(Utilities.getDataAndHoraAtuais()) + "-", 
									"-" + identificadorArquivo.toLowerCase() + ".xml", pasta);

			PrintWriter writer = new PrintWriter(arquivo);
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
