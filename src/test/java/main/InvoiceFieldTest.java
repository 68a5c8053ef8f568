package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.codec.Base64Codec;
import app.storage.FileOperaUtils;

import com.google.gson.Gson;
import com.rallarex.network.model.getInvoiceField.InvoiceFieldBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.AppStart;
import support.StubServerRule;

/** J9: the invoice field configuration fetched at start and cached in file invoiceField. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceFieldTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void theConfigurationIsCachedAndOnlyAskedForAgainByItsVersion() {
        server.state().addAccount(MainScreen.PHONE, MainScreen.PASSWORD, "张三");
        FileOperaUtils files = new FileOperaUtils(RuntimeEnvironment.getApplication());

        AppStart app = MainScreen.logIn();
        app.waitFor("the cached configuration", () -> files.read("invoiceField") != null);
        String cached = files.read("invoiceField");
        InvoiceFieldBean bean = new Gson().fromJson(new Base64Codec().decode(cached), InvoiceFieldBean.class);
        assertEquals(server.state().invoiceFieldVersion, bean.getData().getVersion());
        assertEquals(server.state().invoiceTypeNames.size(), bean.getData().getInvoices().size());
        app.close();

        // The next start sends the cached version: the answer carries no fields and the cache stays.
        app = AppStart.launch();
        app.settle();
        assertNotNull(files.read("invoiceField"));
        assertEquals(cached, files.read("invoiceField"));
        app.close();
    }
}
