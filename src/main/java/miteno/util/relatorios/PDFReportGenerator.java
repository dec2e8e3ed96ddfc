/*
 * Turns a JasperReports template stream, parameters and a collection of beans into a PDF held in
 * memory. The template is compiled, filled with items wrapped as a bean collection data source,
 * exported to PDF bytes, and returned as a PDFStreamInfo for download.
 */
package miteno.util.relatorios;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class PDFReportGenerator<T>
{
    
    public PDFStreamInfo generateReport( InputStream reportStream, Map<String, Object> params, Collection<T> items ) throws JRException
    {
        JasperReport jasperReport;
        JRBeanCollectionDataSource ds;
        JasperPrint jasperPrint;
        byte[] report;
        ByteArrayInputStream pdfStream;
        
        // Compiles the template again on every call, so reportStream must hold the report source
        // and not a compiled report.
        jasperReport = JasperCompileManager.compileReport( reportStream );
        ds = new JRBeanCollectionDataSource( items );
        jasperPrint = JasperFillManager.fillReport( jasperReport, params, ds );
        report = JasperExportManager.exportReportToPdf( jasperPrint );
        // Keeps the whole PDF in a byte array, so memory use grows with the size of the report.
        pdfStream = new ByteArrayInputStream( report );
        return new PDFStreamInfo( pdfStream );
    }
}
