/*
 * Lists invoice key entries, each row showing bill name, month and state text, with the state text
 * colored by state code. Every row sits in a swipe menu with delete and top buttons. The menu's
 * swipe is switched off when the holder is created, and any open menu is closed on every bind.
 * Only binds with a null payload list redraw the row and set the button listeners.
 */
package app.invoice.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.holder.BaseViewHolder;

import com.velvora.invoice.manager.R;
import com.rallarex.recyclerview.swipe.YCSwipeMenu;
import com.rallarex.ui.main.model.InvoiceKeyElements;

import java.util.List;

public final class InvoiceKeyAdapter<T extends Object> extends BaseRecyclerAdapter<T>{

    public int layoutId;
    public Context context;

    @Override
    public BaseViewHolder<T> createItemHolder(ViewGroup parent, int viewType) {
        // One holder type and the constructor's layout id serve every row, whatever the viewType.
        return new InvoiceKeyViewHolder<>(parent, this.layoutId);
    }
    public InvoiceKeyAdapter(Context context, int layoutId){
        super(context);
        this.layoutId = layoutId;
        this.context = context;
    }


    public final class InvoiceKeyViewHolder<T extends Object> extends BaseViewHolder<T> {

        public TextView typeView;
        public TextView monthView;
        public TextView stateView;
        public Button deleteButton;
        public Button topButton;
        public YCSwipeMenu swipeMenu;

        /**
         * One listener object per holder, shared by both buttons and told apart by the clicked
         * view's id.
         */
        public final View.OnClickListener actionClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                switch(v.getId()){
                    case R.id.btn_del:
                        break;
                    case R.id.btn_top:
                        break;
                }
            }
        };


        @Override
        public void bind(T data, List<? extends Object> payloads, int position) {
            // Runs before the payload check, even for partial binds, so a recycled row never shows
            // a menu left open for another item.
            if (this.swipeMenu.isMenuOpen())
                this.swipeMenu.closeMenu();
            // A non-null payload list, even an empty one, skips the texts, the color and the
            // listener setup below.
            if (payloads == null){
                if (data instanceof InvoiceKeyElements){
                    this.typeView.setText(((InvoiceKeyElements) data).getBillName());
                    this.monthView.setText(((InvoiceKeyElements) data).getMonth());
                    this.stateView.setText(((InvoiceKeyElements) data).getState());

                    // Holds a resolved color value from getColor, not a resource id.
                    int colorId = 0;

                    // Codes 1 to 4 pick the NoSubmitted, WaitingReviewed, Rejected and Passed
                    // colors; any other code, such as 0 or 5, falls back to mainStateColor.
                    switch (((InvoiceKeyElements) data).getStateCode()) {
                        case 1:
                            colorId = InvoiceKeyAdapter.this.context.getColor(R.color.state_NoSubmitted);
                            break;
                        case 2:
                            colorId = InvoiceKeyAdapter.this.context.getColor(R.color.state_WaitingReviewed);
                            break;
                        case 3:
                            colorId = InvoiceKeyAdapter.this.context.getColor(R.color.state_Rejected);
                            break;
                        case 4:
                            colorId = InvoiceKeyAdapter.this.context.getColor(R.color.state_Passed);
                            break;
                        default:
                            colorId = InvoiceKeyAdapter.this.context.getColor(R.color.mainStateColor);
                            break;
                    }

                    this.stateView.setTextColor(colorId);
                }

                // Set again on each full bind, always with the same holder-wide listener.
                deleteButton.setOnClickListener(this.actionClickListener);

                topButton.setOnClickListener(this.actionClickListener);
            }
        }

        public InvoiceKeyViewHolder(ViewGroup parent, int layoutId){
            super(parent, layoutId);
            this.typeView = (TextView) this.findView(R.id.tv_Type);
            this.monthView = (TextView)this.findView(R.id.tv_Month);
            this.stateView = (TextView)this.findView(R.id.tv_State);
            this.deleteButton = (Button)this.findView(R.id.btn_del);
            this.topButton = (Button) this.findView(R.id.btn_top);
            this.swipeMenu = (YCSwipeMenu) this.findView(R.id.YCSwipeMenu);
            // Swiping is turned off for each row when its holder is created, so bind's closeMenu
            // only matters for menus opened by other calls.
            this.swipeMenu.setSwipeEnable(false);

            this.swipeMenu.setInterceptTouchEvent(true);
        }

    }


}
