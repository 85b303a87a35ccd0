/*
 * Shows a list of people in which every row is locked until the blocked purchase flag in
 * StorePrefrence is set; after that, rows show each item's name and picture. Rows are inflated
 * once and reused through a ViewHolder in the tag. Unlike the adapters that lock only three rows,
 * the lock here depends on the flag alone, not on the position. The flag is read on each getView
 * call.
 */
package melrazo.waycreon.com.melrazo;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ListviewMainAdapterBlocked extends BaseAdapter {
    private LayoutInflater inflater;
    Activity mActivity;
    ArrayList<ListItem> mListItems;
    StorePrefrence mStorePrefrence;

    public ListviewMainAdapterBlocked(Activity mActivity, ArrayList<ListItem> mListItems) {
        inflater = LayoutInflater.from(mActivity);
        mStorePrefrence = new StorePrefrence(mActivity);
        this.mActivity = mActivity;
        this.mListItems = mListItems;
    }

    @Override
    public int getCount() {
        return mListItems.size();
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
        System.out.println("blocked "+mStorePrefrence.isBlockedPurchase());
        // The time is cleared on each bind, and it is never filled from the item here, so these
        // rows show no time.
        mViewHolder.mTextViewTime.setText("");
        // For example, with ten items and no purchase, all ten rows show the unlock text and the
        // lock image. The item list is not read at all in that branch.
        if (!mStorePrefrence.isBlockedPurchase()) {
            mViewHolder.mTextViewUser.setText(mActivity.getString(R.string.unlock_users));
            mViewHolder.mTextViewUser.setTextColor(mActivity.getResources().getColor(R.color.lock_text));
            mViewHolder.mImageView.setImageResource(R.drawable.lock_image);
            mViewHolder.mLinearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.lock_background));
        } else {
            // The colour and background are reset because a reused row may still show the lock
            // styling.
            mViewHolder.mTextViewUser.setTextColor(mActivity.getResources().getColor(R.color.listview_text));
            mViewHolder.mTextViewUser.setText(mListItems.get(position).getName());
            mViewHolder.mLinearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
            // An empty url falls back to the lock image. Otherwise the parsed Uri is handed to the
            // ImageView to load.
            if (mListItems.get(position).getUrl().length() > 0) {
                Uri uri = Uri.parse(mListItems.get(position).getUrl());
                mViewHolder.mImageView.setImageURI(uri);
            } else {
                mViewHolder.mImageView.setImageResource(R.drawable.lock_image);
            }

        }

        return convertView;
    }

    class ViewHolder {
        TextView mTextViewUser, mTextViewTime;
        ImageView mImageView;
        LinearLayout mLinearLayout;
        ImageView mView;

    }
}
