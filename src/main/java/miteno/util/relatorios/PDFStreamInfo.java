/*
 * Adapts an InputStream to Struts DownloadAction.StreamInfo and reports the content type as
 * application/pdf.
 */
package miteno.util.relatorios;

import java.io.IOException;
import java.io.InputStream;

import org.apache.struts.actions.DownloadAction;

public class PDFStreamInfo implements DownloadAction.StreamInfo
{

            private InputStream reportStream;
    
            public PDFStreamInfo( InputStream reportStream )
            {
                this.reportStream = reportStream;
            }
            
            public String getContentType()
            {
                return "application/pdf";
            }
    
            /**
             * Returns the same stream object on each call, so a second read continues from where
             * the first one stopped.
             */
            public InputStream getInputStream() throws IOException
            {
                return reportStream;
            }
}
