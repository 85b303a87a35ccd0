/*
 * Feeds a ListView with rows built from the main_item layout and always reports fifteen rows,
 * whatever mListItems holds. Each row is inflated once and its child views are cached in a
 * ViewHolder stored as the tag. getView binds no item data, so every row shows the layout's own
 * content.
 */
package melrazo.waycreon.com.melrazo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ListviewAnimationAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Activity mActivity;
    ArrayList<ListItem> mListItems;
    StorePrefrence mStorePrefrence;
    public ListviewAnimationAdapter(Activity mActivity, ArrayList<ListItem> mListItems) {
        inflater = LayoutInflater.from(mActivity);
        mStorePrefrence = new StorePrefrence(mActivity);
        this.mActivity = mActivity;
        this.mListItems = mListItems;
    }

    @Override
    public int getCount() {
        // The count is fixed at 15 and does not follow mListItems.size(), while getItem indexes
        // mListItems directly by position.
        return 15;
    }

    @Override
    public Object getItem(int i) {
        return mListItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the first use of a row pays for inflation and the findViewById lookups. Later calls
        // get the same holder back from the tag.
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.main_item, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.mTextViewUser = (TextView) convertView.findViewById(R.id.item_textview_name);

            mViewHolder.mTextViewTime = (TextView) convertView.findViewById(R.id.item_textview_time);
            mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.item_imageview_profile);
            mViewHolder.mView = (ImageView) convertView.findViewById(R.id.view_divider);
            mViewHolder.mLinearLayout = (LinearLayout) convertView.findViewById(R.id.main_item_root);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }


        return convertView;
    }

    /**
     * Holds the row's child views. Each field's type follows its cast in getView, so the layout
     * ids must match these widget types or the casts throw.
     */
    class ViewHolder {
        TextView mTextViewUser, mTextViewTime;
        ImageView mImageView;
        ImageView mView;
        LinearLayout mLinearLayout;

    }
}
