/*
 * On a click of a row's child view, copies that bill's fields into a new CreatedBillBean and posts
 * it to the fragment's handler in a Message with what code 1005. The bean gets a fresh Data
 * holding empty ReimbursementType and ReimbursementState objects. These are then filled from the
 * InvoiceKeyElements at the clicked position: id, name, type value and description, state value
 * and description, operator and error info.
 */
package app.bill.listener;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.invoice.detail.adapter.InvoiceKeyAdapter;
import app.ui.listener.OnItemChildClickListener;

import com.rallarex.network.model.createdBill.CreatedBillBean;
import com.rallarex.network.model.createdBill.Data;
import com.rallarex.network.model.miniGetMyBill.ReimbursementType;
import com.rallarex.network.model.miniGetMyBill.ReimbursementState;
import com.rallarex.ui.main.model.InvoiceKeyElements;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

/**
 * 可编辑项点击监听
 */
public final class EditItemClickListener implements OnItemChildClickListener {
    public final RecyclerView.Adapter adapter;
    public final BillListFragment fragment;

    /**
     * The adapter must be an InvoiceKeyAdapter whose items list is an ArrayList, because every
     * field read casts it that way.
     */
    public EditItemClickListener(RecyclerView.Adapter adapter, BillListFragment fragment, Ref.IntRef positionRef) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(int position, View view) {
        // A new bean is built for each click, so nothing is shared between posted messages.
        CreatedBillBean temp = new CreatedBillBean();
        temp.setData(new Data());
        Data data = temp.getData();
        // Each getData() result is null-checked, and a null throws NullPointerException before the
        // next field is set.
        if (data == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        data.setReimbursementType(new ReimbursementType());
        Data data1 = temp.getData();
        if (data1 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        data1.setReimbursementState(new ReimbursementState());
        Data data2 = temp.getData();
        if (data2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The row's string id is parsed to an int, for example "42" becomes 42; a null or
        // non-numeric id throws NumberFormatException and nothing is posted.
        data2.setBid(Integer.parseInt(((ArrayList<InvoiceKeyElements>) ((InvoiceKeyAdapter)
                this.adapter).getItems()).get(position).getBId()));
        Data data3 = temp.getData();
        if (data3 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        data3.setBillName((((ArrayList<InvoiceKeyElements>) ((InvoiceKeyAdapter)
                this.adapter).getItems()).get(position).getBillName()));
        Data data4 = temp.getData();
        if (data4 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The type fields are only filled when getReimbursementType() returns non-null; otherwise
        // they are skipped without error.
        ReimbursementType reimbursementType = data4.getReimbursementType();
        if (reimbursementType != null) {
            reimbursementType.setValue(((ArrayList<InvoiceKeyElements>) ((InvoiceKeyAdapter)
                    this.adapter).getItems()).get(position).getTypeCode());
        }
        Data data5 = temp.getData();
        if (data5 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ReimbursementType reimbursementType2 = data5.getReimbursementType();
        if (reimbursementType2 != null) {
            reimbursementType2.setDescription(((ArrayList<InvoiceKeyElements>) ((InvoiceKeyAdapter)
                    this.adapter).getItems()).get(position).getType());
        }
        Data data6 = temp.getData();
        if (data6 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The state value takes the row's numeric state code and the description takes its state
        // text, mirroring the type pair above.
        ReimbursementState reimbursementState = data6.getReimbursementState();
        if (reimbursementState != null) {
            reimbursementState.setVal(((ArrayList<InvoiceKeyElements>) ((InvoiceKeyAdapter)
                    this.adapter).getItems()).get(position).getStateCode());
        }
        Data data7 = temp.getData();
        if (data7 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ReimbursementState reimbursementState2 = data7.getReimbursementState();
        if (reimbursementState2 != null) {
            reimbursementState2.setDescription(((ArrayList<InvoiceKeyElements>) ((InvoiceKeyAdapter)
                    this.adapter).getItems()).get(position).getState());
        }
        Data data8 = temp.getData();
        if (data8 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        data8.setOperator(((ArrayList<InvoiceKeyElements>) ((InvoiceKeyAdapter)
                this.adapter).getItems()).get(position).getOperator());
        Data data9 = temp.getData();
        if (data9 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        data9.setErrorInfo(((ArrayList<InvoiceKeyElements>) ((InvoiceKeyAdapter)
                this.adapter).getItems()).get(position).getErrorInfo());
        // Message.obtain() takes a Message from the platform pool; the receiver finds the bean in
        // obj under what code 1005.
        Message message = Message.obtain();
        Intrinsics.checkExpressionValueIsNotNull(message, "Message.obtain()");
        message.what = 1005;
        message.obj = temp;
        Handler handler = this.fragment.handler;
        // If the fragment has no handler, the bean is dropped without error.
        if (null != handler) {
            handler.sendMessage(message);
        }
    }
}
