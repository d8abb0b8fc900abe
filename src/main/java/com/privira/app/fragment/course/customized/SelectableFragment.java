package com.privira.app.fragment.course.customized;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import com.privira.app.view.RadioGroup;

import java.util.ArrayList;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * A customization page that offers one choice out of a list: the chosen item's value is stored
 * under key, and its description is shown under the list.
 */
@EFragment
public class SelectableFragment extends CustomizedBaseFragment {

    @FragmentArg
    ArrayList<SelectableItem> mSelectableItems;

    @FragmentArg
    String key;

    @FragmentArg
    String title;

    @FragmentArg
    String subTitle;

    @FragmentArg
    int initSelectedPos = -1;

    @ViewById
    RadioGroup radioGroup;

    @ViewById
    TextView textViewDescription;

    @ViewById
    TextView textViewTitle;

    @ViewById
    TextView textViewSubTitle;

    /**
     * One choice: the title shown, the value stored and the description shown when chosen.
     */
    public static class SelectableItem implements Parcelable {
        public static final Creator CREATOR = new SelectableItemCreator();

        public String title;
        public String value;
        public String description;

        public SelectableItem() {
        }

        SelectableItem(Parcel in) {
            this.title = in.readString();
            this.value = in.readString();
            this.description = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.value);
            dest.writeString(this.description);
        }
    }
}
