/*
 * Acts on taps in a contact list. Row 0 dials the number held in its value, row 1 opens its value
 * as a URI, and other rows do nothing.
 */
package app.ui.personal;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.List;

import app.form.model.PersonalInformationElement;
import app.ui.listener.OnItemChildClickListener;

public final class ContactActionListener implements OnItemChildClickListener {
    public final PersonalSecondCenterFragment fragment;
    public final List itemsRef;

    public ContactActionListener(PersonalSecondCenterFragment personalSecondCenterFragment, List items) {
        this.fragment = personalSecondCenterFragment;
        this.itemsRef = items;
    }

    @Override
    public void onItemChildClick(int position, View view) {
        Intent intent;
        if (position == 0) {
            // Row 0's value is placed after "tel:" for the dial screen. Only this intent gets
            // FLAG_ACTIVITY_NEW_TASK.
            intent = new Intent("android.intent.action.DIAL", Uri.parse(new StringBuilder("tel:").append(((PersonalInformationElement) this.itemsRef.get(position)).value).toString()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (position == 1) {
            // Row 1's value is parsed as it stands, so it must already be a complete URI.
            intent = new Intent("android.intent.action.VIEW", Uri.parse(((PersonalInformationElement) this.itemsRef.get(position)).value));
        } else {
            return;
        }
        this.fragment.startActivity(intent);
    }
}
