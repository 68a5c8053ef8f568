/*
 * Opens the photo viewer fragment when an item in the picture list is tapped, passing the full
 * list of picture paths and the tapped index in a Bundle. The viewer is added through the owning
 * fragment's FragmentUtil into R.id.fragment_container of the activity.
 */
package app.attachment.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvora.invoice.manager.R;

import java.util.ArrayList;

import app.fragment.FragmentUtil;
import app.invoice.detail.adapter.PictureAdapter;
import app.ui.listener.OnItemChildClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class PictureSelectListener implements OnItemChildClickListener {
    public final RecyclerView.Adapter adapter;
    public final ShowReimbursementFragment fragment;

    @Override
    public void onItemChildClick(int position, View view) {
        Bundle bundle = new Bundle();
        ArrayList<String> arrayList = new ArrayList<>();
        // The adapter must be a PictureAdapter whose items are an ArrayList<String>; any other
        // type throws ClassCastException. Items are copied one by one into a fresh list for the
        // Bundle.
        int size = ((ArrayList<String>) ((PictureAdapter) this.adapter).getItems()).size();
        for (int index = 0; index < size; index++) {
            arrayList.add(((ArrayList<String>) ((PictureAdapter) this.adapter).getItems()).get(index));
        }
        bundle.putInt("selectedPicturePosition", position);
        bundle.putStringArrayList("picturePath", arrayList);
        FragmentUtil fragmentUtil = this.fragment.fragmentUtil;
        FragmentActivity activity = this.fragment.requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
        FragmentManager activityManager = activity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(activityManager, "requireActivity().supportFragmentManager");
        // The same photoFragment instance from the owning fragment is added on each tap, with the
        // new arguments.
        fragmentUtil.addFragmentTo(activityManager, this.fragment.photoFragment, true, R.id.fragment_container, bundle);
    }

    public PictureSelectListener(RecyclerView.Adapter adapter, ShowReimbursementFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }
}
