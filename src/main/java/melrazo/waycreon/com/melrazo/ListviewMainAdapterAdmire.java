/*
 * Shows a list of people with a name, time and picture per row, and keeps the first three rows
 * behind a lock until the admire purchase flag in StorePrefrence is set. Rows are inflated once
 * and reused through a ViewHolder in the tag. Each call rebinds the time, name, colours and
 * picture, so a recycled row does not keep the previous row's look. The flag is read on each
 * getView call.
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

public class ListviewMainAdapterAdmire extends BaseAdapter {
    private LayoutInflater inflater;
    Activity mActivity;
    ArrayList<ListItem> mListItems;
    StorePrefrence mStorePrefrence;

    public ListviewMainAdapterAdmire(Activity mActivity, ArrayList<ListItem> mListItems) {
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
        // The time is set before the lock check, so locked rows still show their time.
        mViewHolder.mTextViewTime.setText(mListItems.get(position).getTime());
        // For example, with five items and no purchase, positions 0–2 show the unlock text and the
        // lock image, while 3 and 4 show their own names. Once the flag is set, all five show
        // names.
        if (position >= 0 && position < 3 && !mStorePrefrence.isAdmirePurchase()) {
            mViewHolder.mTextViewUser.setText(mActivity.getString(R.string.unlock_users));
            mViewHolder.mTextViewUser.setTextColor(mActivity.getResources().getColor(R.color.lock_text));
            mViewHolder.mImageView.setImageResource(R.drawable.lock_image);
            mViewHolder.mLinearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.lock_background));
        } else {
            // The colour and background are reset because the recycled view may come from a locked
            // row.
            mViewHolder.mTextViewUser.setTextColor(mActivity.getResources().getColor(R.color.listview_text));
            mViewHolder.mTextViewUser.setText(mListItems.get(position).getName());
            mViewHolder.mLinearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
            // An empty url falls back to the lock image. Otherwise the string is parsed as a Uri
            // and the ImageView loads it itself.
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
