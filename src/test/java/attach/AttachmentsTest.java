/*
 * Drives the invoice attachment page through the whole app under Robolectric. Each test seeds the
 * rule's ServerState with a bill, one invoice and, if needed, attachment invoices, and only then
 * logs in through BillScreens. It opens the page with openAttachments and checks both the page's
 * views and the server state the app's requests changed. The shared screens field is set by each
 * test and closed in close. annexes, lastPicture, picture and annexCount read the page's adapter,
 * the downloaded picture file and the server's attachment count.
 */
package attach;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.attachment.view.AddAttachmentFragment;
import app.attachment.view.PictureFragment;
import app.binding.CardListBinding;
import app.invoice.detail.adapter.AnnexListAdapter;

import com.velvora.invoice.manager.R;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import host.CameraApp;
import host.MediaProvider;
import stubserver.ServerState;
import support.Screens;
import support.StubServerRule;

/** J24 to J26: the attachment page of an invoice, from the app's start against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentsTest {

    /**
     * Each test gets a fresh ServerState from this rule and fills it before logIn, so the app
     * reads the seeded data when it starts.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Set by each test's logIn call; it stays null when a test fails before that, which close
     * checks.
     */
    private BillScreens screens;

    @After
    public void close() {
        if (screens != null) {
            screens.close();
        }
    }

    /**
     * Reads the adapter from the page's CardListBinding recyclerView; the cast expects an
     * AnnexListAdapter there.
     */
    private AnnexListAdapter<?> annexes(AddAttachmentFragment page) {
        return (AnnexListAdapter<?>) Screens.<CardListBinding>binding(page).recyclerView.getAdapter();
    }

    /** The picture the page last downloaded (kept by the app as image.jpg). */
    private static byte[] lastPicture() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Throws IOException while the file does not exist yet; picture turns that into an empty
        // array for polling.
        return Files.readAllBytes(new File(context.getFilesDir(), "image.jpg").toPath());
    }

    /**
     * Counts the bill's invoices of TYPE_ATTACHMENT in the server state, so the result reflects
     * what the app uploaded or deleted, not what the page lists.
     */
    private int annexCount(ServerState.Bill bill) {
        int count = 0;
        for (ServerState.Invoice invoice : server.state().invoicesOf(bill.bid)) {
            if (invoice.invoiceType.value == ServerState.TYPE_ATTACHMENT) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void listsTheAttachmentsAndPreviewsTheTappedOne() throws IOException {
        ServerState state = server.state();
        ServerState.Bill bill = BillScreens.billOf(state, 2, 0);
        ServerState.Invoice invoice = BillScreens.invoiceOf(state, bill, "120.50");
        ServerState.Invoice first = BillScreens.annexOf(state, bill, Color.RED);
        ServerState.Invoice second = BillScreens.annexOf(state, bill, Color.BLUE);
        // Only the second attachment has annexid set to the invoice's reimbId as text, which links
        // it to this invoice; the first stays unlinked.
        second.annexid = String.valueOf(invoice.reimbId);
        screens = BillScreens.logIn();

        AddAttachmentFragment page = screens.openAttachments(invoice.reimbId);
        AnnexListAdapter<?> adapter = annexes(page);
        // Waits for both rows, then for image.jpg to hold bytes, because the first preview arrives
        // only after the list has loaded.
        screens.waitFor("the attachments", () -> adapter.getItemCount() == 2);
        CardListBinding binding = Screens.binding(page);
        screens.waitFor("the first picture", () -> picture().length > 0);

        // The subtitle is the invoice amount 120.50 with a leading ￥. The action button is VISIBLE
        // because attachments exist; in the gallery test it starts GONE.
        assertEquals("￥120.50", binding.subtitleText.getText().toString());
        assertEquals(View.VISIBLE, binding.actionButton.getVisibility());
        View secondRow = Screens.row(binding.recyclerView, 1);
        assertEquals(page.getString(R.string.annexType) + "附件",
                ((TextView) secondRow.findViewById(R.id.tv_invoiceType_description)).getText().toString());
        // Row 0 is unchecked and row 1 is checked, matching annexid being set only on the second
        // attachment.
        assertFalse(((CheckBox) Screens.row(binding.recyclerView, 0).findViewById(R.id.cb_status)).isChecked());
        assertTrue(((CheckBox) secondRow.findViewById(R.id.cb_status)).isChecked());
        // Before any tap, the preview file holds the first (red) attachment's bytes.
        assertArrayEquals(state.files.get(first.imgPath).bytes, lastPicture());

        // Tapping row 1 downloads the second picture into the same file. The wait compares the
        // file with the blue attachment's stored bytes, and selectedPosition then records index 1.
        screens.tap(secondRow);
        screens.waitFor("the second picture", () -> java.util.Arrays.equals(state.files.get(second.imgPath).bytes, picture()));
        assertEquals(1, adapter.selectedPosition);
    }

    /**
     * Lets waitFor lambdas, which cannot throw IOException, poll the picture: a missing file gives
     * an empty array, which keeps the wait going.
     */
    private static byte[] picture() {
        try {
            return lastPicture();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    @Test
    public void uploadsPicturesPickedInTheGallery() throws IOException {
        ServerState state = server.state();
        ServerState.Bill bill = BillScreens.billOf(state, 2, 0);
        ServerState.Invoice invoice = BillScreens.invoiceOf(state, bill, "88.00");
        screens = BillScreens.logIn();
        AddAttachmentFragment page = screens.openAttachments(invoice.reimbId);
        CardListBinding binding = Screens.binding(page);
        // With no attachment yet, the action button is GONE.
        assertEquals(View.GONE, binding.actionButton.getVisibility());

        // The title's action icon opens a sheet whose item ids start at 101. Item 102, the second
        // item, is the gallery choice, and the page answers it with an activity started for result
        // with code 200.
        screens.tap(binding.includedTitle.actionIcon);
        Dialog sheet = ShadowDialog.getLatestDialog();
        screens.tap(sheet.findViewById(102));
        // startedForResult skips earlier starts until it finds the one with code 200.
        ShadowActivity.IntentForResult pick = screens.startedForResult(200);

        Context context = RuntimeEnvironment.getApplication();
        File one = new File(context.getCacheDir(), "one.png");
        File two = new File(context.getCacheDir(), "two.png");
        Files.write(one.toPath(), BillScreens.picture(Color.GREEN));
        Files.write(two.toPath(), BillScreens.picture(Color.YELLOW));
        // Two files travel in one ClipData, the shape a multi-item pick returns. The count of 2
        // below shows the page uploads every item, not just the first.
        ClipData clip = ClipData.newRawUri("pictures", Uri.fromFile(one));
        clip.addItem(new ClipData.Item(Uri.fromFile(two)));
        Intent result = new Intent();
        result.setClipData(clip);
        // The result goes to the main activity that hosts the fragment, with RESULT_OK and that
        // ClipData.
        shadowOf(screens.main()).receiveResult(pick.intent, Activity.RESULT_OK, result);

        AnnexListAdapter<?> adapter = annexes(page);
        screens.waitFor("the uploaded attachments", () -> adapter.getItemCount() == 2);
        // Both picked pictures reached the server as attachments of the bill.
        assertEquals(2, annexCount(bill));
        for (ServerState.Invoice annex : server.state().invoicesOf(bill.bid)) {
            if (annex.invoiceType.value == ServerState.TYPE_ATTACHMENT) {
                byte[] jpeg = state.files.get(annex.imgPath).bytes;
                // 0xFF 0xD8 is the JPEG start-of-image marker, so the picked PNGs were re-encoded
                // as JPEG before the upload.
                assertEquals((byte) 0xFF, jpeg[0]);
                assertEquals((byte) 0xD8, jpeg[1]);
            }
        }
        // Once attachments exist, the action button shows.
        assertEquals(View.VISIBLE, binding.actionButton.getVisibility());
    }

    @Test
    public void uploadsAPhotoFromTheCamera() throws IOException {
        ServerState state = server.state();
        ServerState.Bill bill = BillScreens.billOf(state, 2, 0);
        ServerState.Invoice invoice = BillScreens.invoiceOf(state, bill, "88.00");
        // Installed on the application before logIn. CameraApp.takePicture then answers the
        // capture that sheet item 101 starts, returning a cyan PNG.
        MediaProvider.install(RuntimeEnvironment.getApplication());
        CameraApp.install(RuntimeEnvironment.getApplication());
        screens = BillScreens.logIn();
        AddAttachmentFragment page = screens.openAttachments(invoice.reimbId);

        screens.tap(Screens.<CardListBinding>binding(page).includedTitle.actionIcon);
        screens.tap(ShadowDialog.getLatestDialog().findViewById(101));
        assertTrue(CameraApp.takePicture(screens.main(), BillScreens.picture(Color.CYAN)));

        AnnexListAdapter<?> adapter = annexes(page);
        // One photo gives one row on the page and one attachment on the server.
        screens.waitFor("the uploaded photo", () -> adapter.getItemCount() == 1);
        assertEquals(1, annexCount(bill));
    }

    @Test
    public void deletesAnAttachmentOnlyAfterConfirming() {
        ServerState state = server.state();
        ServerState.Bill bill = BillScreens.billOf(state, 2, 0);
        ServerState.Invoice invoice = BillScreens.invoiceOf(state, bill, "10.00");
        ServerState.Invoice first = BillScreens.annexOf(state, bill, Color.RED);
        BillScreens.annexOf(state, bill, Color.BLUE);
        screens = BillScreens.logIn();
        AddAttachmentFragment page = screens.openAttachments(invoice.reimbId);
        AnnexListAdapter<?> adapter = annexes(page);
        screens.waitFor("the attachments", () -> adapter.getItemCount() == 2);
        CardListBinding binding = Screens.binding(page);

        // A long click opens a confirmation dialog. Cancel must leave both attachments on the
        // server.
        Screens.row(binding.recyclerView, 0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        screens.tap(confirm.findViewById(R.id.dialog_cancel));
        assertEquals(2, annexCount(bill));

        Screens.row(binding.recyclerView, 0).performLongClick();
        // Confirming removes the row, removes the invoice record, and removes its stored file from
        // state.files.
        screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
        screens.waitFor("the deletion", () -> adapter.getItemCount() == 1);
        assertEquals(1, annexCount(bill));
        assertEquals(null, state.invoice(first.reimbId));
        assertFalse(state.files.containsKey(first.imgPath));
    }

    @Test
    public void linksTheCheckedAttachmentsToTheInvoice() {
        ServerState state = server.state();
        ServerState.Bill bill = BillScreens.billOf(state, 2, 0);
        ServerState.Invoice invoice = BillScreens.invoiceOf(state, bill, "10.00");
        ServerState.Invoice first = BillScreens.annexOf(state, bill, Color.RED);
        ServerState.Invoice second = BillScreens.annexOf(state, bill, Color.BLUE);
        // The starting state is the same as in the list test: second is linked and first is not.
        // The test then flips both check boxes.
        second.annexid = String.valueOf(invoice.reimbId);
        screens = BillScreens.logIn();
        AddAttachmentFragment page = screens.openAttachments(invoice.reimbId);
        AnnexListAdapter<?> adapter = annexes(page);
        screens.waitFor("the attachments", () -> adapter.getItemCount() == 2);
        CardListBinding binding = Screens.binding(page);

        ((CheckBox) Screens.row(binding.recyclerView, 0).findViewById(R.id.cb_status)).setChecked(true);
        ((CheckBox) Screens.row(binding.recyclerView, 1).findViewById(R.id.cb_status)).setChecked(false);
        // The action button sends the checked set. first.annexid must then hold the invoice id,
        // second.annexid must be empty, and the page must leave the top.
        screens.tap(binding.actionButton);

        String invId = String.valueOf(invoice.reimbId);
        // annexid is a string, so the invoice's long reimbId is compared as its decimal text.
        screens.waitFor("the link", () -> invId.equals(first.annexid));
        assertEquals("", second.annexid);
        screens.waitFor("the way back", () -> !(screens.shown() instanceof AddAttachmentFragment));
    }

    @Test
    public void anAttachmentRowTakesNoAttachment() {
        ServerState state = server.state();
        ServerState.Bill bill = BillScreens.billOf(state, 2, 0);
        BillScreens.invoiceOf(state, bill, "10.00");
        ServerState.Invoice annex = BillScreens.annexOf(state, bill, Color.RED);
        screens = BillScreens.logIn();
        // The page is opened for the attachment itself, not for a regular invoice.
        AddAttachmentFragment page = screens.openAttachments(annex.reimbId);
        AnnexListAdapter<?> adapter = annexes(page);
        screens.waitFor("the attachment", () -> adapter.getItemCount() == 1);
        CardListBinding binding = Screens.binding(page);

        ((CheckBox) Screens.row(binding.recyclerView, 0).findViewById(R.id.cb_status)).setChecked(true);
        // Confirming from an attachment's own page shows attachmentNoBind, leaves annexid empty
        // and keeps the page on top.
        screens.tap(binding.actionButton);

        assertEquals(page.getString(R.string.attachmentNoBind), ShadowToast.getTextOfLatestToast());
        assertEquals("", annex.annexid);
        assertTrue(screens.shown() instanceof AddAttachmentFragment);
    }

    @Test
    public void opensTheSelectedAttachmentFullSize() {
        ServerState state = server.state();
        ServerState.Bill bill = BillScreens.billOf(state, 2, 0);
        ServerState.Invoice invoice = BillScreens.invoiceOf(state, bill, "10.00");
        ServerState.Invoice annex = BillScreens.annexOf(state, bill, Color.RED);
        screens = BillScreens.logIn();
        AddAttachmentFragment page = screens.openAttachments(invoice.reimbId);
        AnnexListAdapter<?> adapter = annexes(page);
        screens.waitFor("the attachment", () -> adapter.getItemCount() == 1);

        // Tapping the page's large imageView opens a PictureFragment with the selected
        // attachment's bytes; with one attachment, that is the red one.
        screens.tap(Screens.<CardListBinding>binding(page).imageView);

        screens.waitFor("the full-size view", () -> screens.shown() instanceof PictureFragment);
        PictureFragment full = (PictureFragment) screens.shown();
        assertArrayEquals(state.files.get(annex.imgPath).bytes, full.imageBytes);
        assertEquals(View.VISIBLE, full.zoomImageView.getVisibility());
    }
}
