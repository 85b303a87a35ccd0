/*
 * Shows a list of contacts in which each of the first three rows stays locked until the stored
 * game score reaches that row's threshold. Unlocked rows show the contact's name and a profile
 * picture looked up in a fixed folder on external storage. Row views are inflated once and reused
 * through a ViewHolder in the tag. The score is read through StorePrefrence on each getView call
 * rather than being kept in the adapter.
 */
package melrazo.waycreon.com.melrazo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class ListviewMainAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Activity mActivity;
    ArrayList<ListItem> mListItems;
    StorePrefrence mStorePrefrence;

    public ListviewMainAdapter(Activity mActivity, ArrayList<ListItem> mListItems) {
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
        // The first three rows stay locked until the game score reaches their threshold
        if (position == 0 && mStorePrefrence.getGameScore() < 100) {
            mViewHolder.mTextViewUser.setText("Unlock to Earn 100 Points");
            mViewHolder.mTextViewUser.setTextColor(mActivity.getResources().getColor(R.color.lock_text));
            mViewHolder.mImageView.setImageResource(R.drawable.lock_image);
            mViewHolder.mLinearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.lock_background));
        } else if(position == 1 && mStorePrefrence.getGameScore() < 50){

            mViewHolder.mTextViewUser.setText("Unlock to Earn 50 Points");
            mViewHolder.mTextViewUser.setTextColor(mActivity.getResources().getColor(R.color.lock_text));
            mViewHolder.mImageView.setImageResource(R.drawable.lock_image);
            mViewHolder.mLinearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.lock_background));

        } else if(position == 2 && mStorePrefrence.getGameScore() < 30){
            mViewHolder.mTextViewUser.setText("Unlock to Earn 30 Points");
            mViewHolder.mTextViewUser.setTextColor(mActivity.getResources().getColor(R.color.lock_text));
            mViewHolder.mImageView.setImageResource(R.drawable.lock_image);
            mViewHolder.mLinearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.lock_background));

        } else {
            // The text colour, background and image are all reset here because a recycled view may
            // still carry the lock styling from a locked row.
            mViewHolder.mTextViewUser.setTextColor(mActivity.getResources().getColor(R.color.listview_text));
            mViewHolder.mTextViewUser.setText(mListItems.get(position).getName());
            mViewHolder.mLinearLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white_color));
            // The expected file name is the item's mobile value with surrounding spaces trimmed,
            // plus ".jpg". For example, a mobile of " 5550100 " gives ".../Profile
            // Pictures/5550100.jpg".
            File profilePicture = new File("/mnt/sdcard/WhatsApp/Profile Pictures/" + mListItems.get(position).getMobile().trim() + ".jpg");

            File profilePictureFolder = new File("/mnt/sdcard/WhatsApp/Profile Pictures");
            // listFiles() returns null when the directory is missing or unreadable. The lock image
            // is set first, so a recycled view never keeps the previous row's picture.
            File files[] = profilePictureFolder.listFiles();
            Log.i("file", String.valueOf(profilePicture));

            // Show the contact's profile picture if one exists, otherwise the lock image
            mViewHolder.mImageView.setImageResource(R.drawable.lock_image);
            if (files != null) {
                for (int i = 0; i < files.length; i++) {

                    File file = files[i];
                    // File.equals compares abstract path names, so a match needs the listed
                    // entry's path to equal the built path exactly. Both paths start from the same
                    // folder string, which keeps them comparable.
                    if (file.equals(profilePicture)) {

                        // The bitmap is decoded from disk each time this row is bound, and break
                        // ends the scan at the first match.
                        Bitmap bm = BitmapFactory.decodeFile(profilePicture.getPath());
                        mViewHolder.mImageView.setImageBitmap(bm);
                        break;
                    }
                }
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
