/*
 * Supplies rows for a list of menu-style entries, each showing a ListItem's name and icon, with a
 * divider under every row except the last. Each row is inflated once and then reused through a
 * ViewHolder kept in the view's tag, so getView only rebinds the text, the icon and the divider's
 * visibility.
 */
package melrazo.waycreon.com.melrazo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListviewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Activity mActivity;
    ArrayList<ListItem> mListItems;

    public ListviewAdapter(Activity mActivity, ArrayList<ListItem> mListItems) {

        inflater = LayoutInflater.from(mActivity);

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
            convertView = inflater.inflate(R.layout.facebook_menu, parent, false);
            mViewHolder = new ViewHolder();
            mViewHolder.mTextViewUser = (TextView) convertView.findViewById(R.id.text_name);
            mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.icon_imageview);
            mViewHolder.mView = (ImageView) convertView.findViewById(R.id.view_divider);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.mTextViewUser.setText(mListItems.get(position).getName());
        mViewHolder.mImageView.setImageResource(mListItems.get(position).getIcon());

        // No divider below the last row
        if (position == mListItems.size() - 1) {
            mViewHolder.mView.setVisibility(View.GONE);

        } else {
            // This is needed because a recycled row may come from the last position with its
            // divider still gone.
            mViewHolder.mView.setVisibility(View.VISIBLE);

        }


        return convertView;
    }

    /**
     * Caches the row's child views. The divider is cast to ImageView, so the layout's view_divider
     * must be an ImageView or the cast in getView throws.
     */
    class ViewHolder {
        TextView mTextViewUser;
        ImageView mImageView;
        ImageView mView;


    }
}
