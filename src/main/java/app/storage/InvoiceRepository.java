package app.storage;

import com.rallarex.network.model.getInvoiceInformation.Data;
import com.rallarex.network.model.getInvoiceInformation.InvoiceType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Helpers for the invoices of a bill.
 */
public final class InvoiceRepository {

    /**
     * True for an attachment entry (invoice type 101), which the bill's list shows as a
     * required-document row.
     */
    public boolean checkInspectInvoice(Data data) {
        InvoiceType type = data.getInvoiceType();
        return type != null && type.getValue() == 101;
    }

    /**
     * Writes a downloaded invoice PDF to path, creating its folder.
     */
    public void saveInvoiceToPDF(String path, byte[] bytes) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
