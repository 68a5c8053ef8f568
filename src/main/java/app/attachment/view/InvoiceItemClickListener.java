/*
 * Opens the invoice page for a tapped invoice row. It finds the entry in the details view model's
 * invoice information whose reimbId matches the row's invoiceId. It builds an
 * InvoiceInformationModel from that entry's picture plus the pictures of entries whose reimbId is
 * listed in the entry's comma-separated annexid. The model, the row's element and the bill's
 * reimbursement state and type codes go into a Bundle, and FragmentUtil adds the invoice page
 * fragment into fragment_container with that bundle. Negative positions, views that are not swipe
 * menus, rows still swiping and rows with no matching entry open nothing.
 */
package app.attachment.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.FragmentUtil;
import app.ui.listener.OnItemChildClickListener;
import app.invoice.detail.adapter.InvoiceDetailsAdapter;
import app.invoice.detail.InvoiceDetailsViewModel;

import com.velvora.invoice.manager.R;
import com.rallarex.network.model.createdBill.CreatedBillBean;
import com.rallarex.network.model.getInvoiceInformation.Data;
import com.rallarex.network.model.getInvoiceInformation.InvoiceInformationBean;
import com.rallarex.network.model.miniGetBillById.ReimbursementInformationBean;
import com.rallarex.network.model.miniGetMyBill.ReimbursementState;
import com.rallarex.network.model.miniGetMyBill.ReimbursementType;
import com.rallarex.recyclerview.swipe.YCSwipeMenu;
import com.rallarex.ui.main.model.InvoiceDetailsElements;
import com.rallarex.ui.main.model.showBill.InvoiceInformationModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class InvoiceItemClickListener implements OnItemChildClickListener {
  public final BillDetailsFragment fragment;
  public final RecyclerView.Adapter adapter;

  @Override
  public void onItemChildClick(int position, View child) {
    // A negative position cannot index the adapter items, so the tap is dropped.
    if (position < 0) {
      return;
    }

    // Only taps delivered on a YCSwipeMenu row are handled; any other child view is ignored.
    if (child instanceof YCSwipeMenu) {
      YCSwipeMenu swipeMenuView = (YCSwipeMenu)child;
      // An open menu is closed first, and the navigation below still runs unless the row is
      // mid-swipe.
      if (swipeMenuView.isMenuOpen()) {
        swipeMenuView.closeMenu();
      }

      if (!swipeMenuView.isSwiping()) {
        Bundle bundle = new Bundle();
        InvoiceInformationBean invoiceInfo = this.fragment.getDetailsViewModel().getInvoiceInfo();
        Data data;
        // walks the invoice list until the clicked invoice is found; without a match data is null
        found: {
          if (invoiceInfo != null) {
            List<Data> dataList = invoiceInfo.getData();
            if (dataList != null) {
              IntRange indices = CollectionsKt.getIndices(dataList);
              int first = indices.getFirst();
              int last = indices.getLast();
              // Searches for the Data entry whose reimbId equals the tapped row's invoiceId.
              if (first <= last) {
                while (true) {
                  // On each pass the list is fetched again from the view model instead of reusing
                  // dataList, so a null info or list at this point counts as no entry.
                  InvoiceInformationBean currentInfo = this.fragment.getDetailsViewModel().getInvoiceInfo();
                  List<Data> currentList;
                  if (currentInfo != null && (currentList = currentInfo.getData()) != null) {
                    data = currentList.get(first);
                  } else {
                    data = null;
                  }
                  // A hit keeps data set and leaves the labelled block, which skips the reset to
                  // null below.
                  if (data != null && data.getReimbId()
                      == ((InvoiceDetailsElements) ((ArrayList) ((InvoiceDetailsAdapter) this.adapter).getItems()).get(position))
                      .getInvoiceId()) {
                    break found;
                  }
                  // The scan stops after the last index has been checked.
                  if (first == last) {
                    break;
                  }
                  first++;
                }
              }
            }
          }
          // This point is reached when there is no info, the list is empty or null, or no entry
          // matches.
          data = null;
        }

        if (data != null) {
          InvoiceInformationModel model = new InvoiceInformationModel();
          String imgPath = data.getImgPath();
          // typeCode stays 0 unless a reimbursement type is found further down.
          int typeCode = 0;
          if (imgPath != null) {
            // When imgPath contains a comma, only the second piece is kept; for example, "a,b,c"
            // adds "b" and "abc" adds "abc".
            List pathParts = StringsKt.split(imgPath, new String[]{","}, false, 0);
            if (pathParts.size() > 1) {
              ((List)model.getPictureList()).add(pathParts.get(1));
            } else {
              model.getPictureList().add(imgPath);
            }
          }

          String annexid = data.getAnnexid();
          List annexIds;
          if (annexid != null) {
            // annexid lists reimbIds separated by commas; for example, "12,15" gives the pieces
            // "12" and "15".
            annexIds = StringsKt.split(annexid, new String[]{","}, false, 0);
          } else {
            annexIds = null;
          }

          IntRange annexIndices;
          if (annexIds != null) {
            annexIndices = CollectionsKt.getIndices(annexIds);
          } else {
            annexIndices = null;
          }

          // A null annexid means no annex pictures.
          if (annexIndices == null) {
            annexIndices = IntRange.Companion.getEMPTY();
          }

          // The empty range has first greater than last, so both loops below are skipped.
          int annexIndex = annexIndices.getFirst();
          int annexLast = annexIndices.getLast();
          if (annexIndex <= annexLast) {
            // For each annex id, all entries are scanned for the first one whose reimbId, as text,
            // equals that id.
            while (true) {
              InvoiceInformationBean outerInfo = this.fragment.getDetailsViewModel().getInvoiceInfo();
              List<Data> outerList;
              IntRange dataIndices;
              if (outerInfo != null && (outerList = outerInfo.getData()) != null) {
                dataIndices = CollectionsKt.getIndices(outerList);
              } else {
                dataIndices = null;
              }

              // If the invoice info or its list has become null while annex ids exist, this throws
              // a NullPointerException.
              if (dataIndices == null) {
                Intrinsics.throwNpe();
              }

              int dataIndex = dataIndices.getFirst();
              int dataLast = dataIndices.getLast();
              if (dataIndex <= dataLast) {
                while (true) {
                  InvoiceInformationBean innerInfo = this.fragment.getDetailsViewModel().getInvoiceInfo();
                  List<Data> innerList;
                  if (innerInfo != null) {
                    innerList = innerInfo.getData();
                  } else {
                    innerList = null;
                  }

                  if (innerList == null) {
                    Intrinsics.throwNpe();
                  }

                  // The pieces from split are not trimmed, so a reimbId of 15 matches "15" from
                  // "12,15" but not " 15" from "12, 15".
                  if (Intrinsics.areEqual(String.valueOf(innerList.get(dataIndex).getReimbId()), (String) annexIds.get(annexIndex))) {
                    InvoiceInformationBean matchInfo = this.fragment.getDetailsViewModel().getInvoiceInfo();
                    List<Data> matchList;
                    if (matchInfo != null) {
                      matchList = matchInfo.getData();
                    } else {
                      matchList = null;
                    }

                    if (matchList == null) {
                      Intrinsics.throwNpe();
                    }

                    String annexPath = matchList.get(dataIndex).getImgPath();
                    // A null or empty image path adds nothing, but it still ends the search for
                    // this id.
                    if (!TextUtils.isEmpty(annexPath)) {
                      if (annexPath == null) {
                        Intrinsics.throwNpe();
                      }

                      List annexParts = StringsKt.split(annexPath, new String[]{","}, false, 0);
                      // The same comma rule as the main picture applies here; both branches leave
                      // the inner loop, so at most one entry adds a picture for each annex id.
                      if (annexParts.size() > 1) {
                        ((List)model.getPictureList()).add(annexParts.get(1));
                        break;
                      }
                      model.getPictureList().add(annexPath);
                    }
                    break;
                  }

                  // If there is no match yet, the scan moves to the next entry; after the last
                  // entry it moves to the next annex id.
                  if (dataIndex != dataLast) {
                    dataIndex++;
                    continue;
                  }
                  break;
                }
              }

              if (annexIndex != annexLast) {
                annexIndex++;
                continue;
              }
              break;
            }
          }

          model.setData(data);
          CreatedBillBean createdBill = this.fragment.getDetailsViewModel().getCreatedBill();
          com.rallarex.network.model.createdBill.Data billData;
          ReimbursementState reimbursementState;
          int stateCode;
          // stateCode is 0 when the created bill, its data or its reimbursement state is missing.
          if (createdBill != null && (billData = createdBill.getData()) != null
              && (reimbursementState = billData.getReimbursementState()) != null) {
            stateCode = reimbursementState.getVal();
          } else {
            stateCode = 0;
          }

          InvoiceDetailsViewModel viewModel = this.fragment.getDetailsViewModel();
          if (viewModel != null) {
            ReimbursementInformationBean reimbursementInfo = viewModel.getReimbursementInfo();
            // typeCode comes from the reimbursement type in the bill-by-id data; a missing level
            // along this chain leaves it at 0.
            if (reimbursementInfo != null) {
              com.rallarex.network.model.miniGetBillById.Data billById = reimbursementInfo.getData();
              if (billById != null) {
                ReimbursementType reimbursementType = billById.getReimbursementType();
                if (reimbursementType != null) {
                  typeCode = reimbursementType.getValue();
                }
              }
            }
          }

          // The bundle carries the model, the tapped row's element and the two codes under these
          // four keys; the model and the element must both be Parcelable, or the casts throw.
          bundle.putParcelable("invoiceInformationModel", (Parcelable)model);
          bundle.putParcelable("invoiceDetailsElements",
              (Parcelable)((ArrayList) ((InvoiceDetailsAdapter)this.adapter).getItems()).get(position));
          bundle.putInt("reimbursementStateCode", stateCode);
          bundle.putInt("reimbursementTypeCode", typeCode);
          BillDetailsFragment detailsFragment = this.fragment;
          FragmentUtil navigator = detailsFragment.getFragmentUtil();
          // requireActivity throws when the fragment is not attached to an activity, so navigation
          // works only while the fragment is attached.
          FragmentActivity activity = detailsFragment.requireActivity();
          Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
          FragmentManager fragmentManager = activity.getSupportFragmentManager();
          Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "requireActivity().supportFragmentManager");
          navigator.addFragmentTo(fragmentManager, this.fragment.getInvoicePageFragment(), true, R.id.fragment_container, bundle);
        }
      }
    }
  }

  public InvoiceItemClickListener(RecyclerView.Adapter adapter, BillDetailsFragment fragment) {
    this.adapter = adapter;
    this.fragment = fragment;
  }
}
