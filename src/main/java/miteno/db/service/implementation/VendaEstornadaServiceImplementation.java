/*
 * Lists refunded sales for a date, saves a refund together with its buyer, and checks whether a
 * sale and its refund fall in the same shifted month. Listing turns hibernate beans into service
 * beans with the service factory, while saving converts the other way with the hibernate factory.
 */
package miteno.db.service.implementation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import miteno.db.hibernate.model.VendaEstornadaHome;
import miteno.db.service.VendaEstornadaService;
import miteno.db.service.bean.VendaEstornada;
import miteno.db.service.factory.VendaEstornadaFactory;
import miteno.util.Utilities;

public class VendaEstornadaServiceImplementation implements VendaEstornadaService {

    @Override
    public List<VendaEstornada> findByData(Date data) {
        Date fullDate = null;
        if (data != null) {
            // fullDate is only derived for a non-null date; with a null date both arguments to
            // findByData are null.
            fullDate = Utilities.getFullDate(data);
        }
        List<VendaEstornada> result = new ArrayList<VendaEstornada>();
        List lstVendasEstornadas = new VendaEstornadaHome().findByData(data, fullDate);
        Iterator itVendasEstornadas = lstVendasEstornadas.iterator();
        while (itVendasEstornadas.hasNext()) {
            VendaEstornada vendaEstornadas = VendaEstornadaFactory.fabricate(
                                            (miteno.db.hibernate.bean.VendaEstornada) itVendasEstornadas.next());
            result.add(vendaEstornadas);            
        }
        return result;
    }

    @Override
    public void save(VendaEstornada venda) {
        VendaEstornadaHome vendaEstornadaHome = new VendaEstornadaHome();
        // The buyer is stored on its own before the converted refund is merged.
        vendaEstornadaHome.save(venda.getComprador());

        vendaEstornadaHome.merge(miteno.db.hibernate.factory.VendaEstornadaFactory.fabricate(venda));

    }

    @Override
	public boolean isDentroDoPeriodoValido(Date dataVenda, Date dataEstorno) {
		Calendar calendar = Calendar.getInstance();

		// Each date is moved back 4 days before its month and year are read. For example, a sale on
		// 3 March gives February and a refund on 5 March gives March, so the result is false.
		calendar.setTime(dataVenda);
		calendar.add(Calendar.DAY_OF_MONTH, -4);
		// Year times twelve plus the zero-based month gives one month count, so December 2023 and
		// January 2024 differ by one and never compare equal.
		int periodoVenda = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
		
		calendar.setTime(dataEstorno);
		calendar.add(Calendar.DAY_OF_MONTH, -4);
		int periodoEstorno = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
		
		return periodoVenda == periodoEstorno;
	}

}
