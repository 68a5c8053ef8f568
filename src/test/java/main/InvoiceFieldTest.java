/*
 * Tests the invoice field configuration that the app fetches after start and caches as
 * Base64-encoded JSON in the file invoiceField. A wrapped route records each request's version
 * field before answering as usual. The first start caches the server's version and all its invoice
 * types. After the server's version changes and a type is added, a second start must send the
 * cached version and replace the cache with the new one.
 */
package main;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import app.codec.Base64Codec;
import app.storage.FileOperaUtils;

import com.google.gson.Gson;
import com.rallarex.network.model.getInvoiceField.InvoiceFieldBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BillRoutes;
import stubserver.ServerState;
import support.AppStart;
import support.Screens;
import support.StubServerRule;

/** J9: the invoice field configuration fetched at start and cached in file invoiceField. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceFieldTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    private final FileOperaUtils files = new FileOperaUtils(RuntimeEnvironment.getApplication());

    @Test
    public void theConfigurationIsCachedAndAskedForAgainWithItsVersion() {
        ServerState state = server.state();
        state.addAccount(Screens.PHONE, Screens.PASSWORD, "张三");
        List<String> sentVersions = new ArrayList<>();
        server.server().route("/common/getInvoiceField", req -> {
            // The version is recorded first, then the usual handler answers, so the reply is
            // unchanged.
            sentVersions.add(req.field("version"));
            return BillRoutes.invoiceField(req);
        });

        AppStart app = Screens.logIn();
        // read gives null until the file has been written.
        app.waitFor("the cached configuration", () -> files.read("invoiceField") != null);
        String firstVersion = state.invoiceFieldVersion;
        assertEquals(firstVersion, cached().getData().getVersion());
        assertEquals(state.invoiceTypeNames.size(), cached().getData().getInvoices().size());
        app.close();

        // A new version with one more invoice type: the next start sends the cached version and caches the new one.
        state.invoiceFieldVersion = "V1.0.0.32";
        state.addInvoiceType(31, "飞机票", new String[][]{{"billingDate", "乘机日期", "date", "1"}});
        app = AppStart.launch();
        app.waitFor("the new configuration", () -> "V1.0.0.32".equals(cached().getData().getVersion()));
        // The last request carried the version cached by the first start, not the new one.
        assertEquals(firstVersion, sentVersions.get(sentVersions.size() - 1));
        assertEquals(state.invoiceTypeNames.size(), cached().getData().getInvoices().size());
        app.close();
    }

    private InvoiceFieldBean cached() {
        // The cache is Base64-decoded and then parsed with Gson, so the file must exist by the
        // time this is called.
        return new Gson().fromJson(new Base64Codec().decode(files.read("invoiceField")), InvoiceFieldBean.class);
    }
}
