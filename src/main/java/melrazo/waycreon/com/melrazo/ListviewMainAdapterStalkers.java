/*
 * Shows a list of people with a name, time and picture per row, and locks the first three
 * positions until the stalker purchase flag in StorePrefrence is set. Rows are inflated once and
 * reused through a ViewHolder in the tag. Both branches set the name text, text colour, background
 * and picture, so a recycled row does not keep stale styling. The flag is read on each getView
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

public class ListviewMainAdapterStalkers extends BaseAdapter {
    private LayoutInflater inflater;
    Activity mActivity;
    ArrayList<ListItem> mListItems;
    StorePrefrence mStorePrefrence;

    public ListviewMainAdapterStalkers(Activity mActivity, ArrayList<ListItem> mListItems) {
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
        // The time is bound before the lock decision, so it stays visible on locked rows too.
        mViewHolder.mTextViewTime.setText(mListItems.get(position).getTime());
        // For example, with four items and no purchase, positions 0, 1 and 2 show the unlock text
        // on the lock background, while position 3 shows its item's name. With the flag set, no
        // row is locked.
        if (position >= 0 && position < 3 && !mStorePrefrence.isStalkerPurchase()) {
            mViewHolder.mTextViewUser.setText(mActivity.getString(R.string.unlock_users));
            mViewHolder.mTextViewUser.setTextColor(mActivity.getResources().getColor(R.color.lock_text));
            mViewHolder.mImageView.setImageResource(R.drawable.lock_image);
            mViewHolder.mLinearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.lock_background));
        } else {
            // These lines restore the normal colour and white background, which a row reused from
            // a locked position would otherwise keep.
            mViewHolder.mTextViewUser.setTextColor(mActivity.getResources().getColor(R.color.listview_text));
            mViewHolder.mTextViewUser.setText(mListItems.get(position).getName());
            mViewHolder.mLinearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
            // A non-empty url is parsed into a Uri for the ImageView to load. An empty one shows
            // the lock image instead.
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
