/*
 * Builds a five-person list, shows it through the stalking adapter in a ListView inside a
 * Robolectric activity, lays it out, then prints each row's name, time and whether it looks
 * locked.
 */
package melrazo.waycreon.com.melrazo;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The library's example, run in Robolectric as the host: an Activity shows the stalking list.
 * Run it alone with: mvn -q test -Dtest=StalkingListExample
 */
@RunWith(RobolectricTestRunner.class)
public class StalkingListExample {

    @Test
    public void showStalkingList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView listView = new ListView(activity);
        activity.setContentView(listView);

        // Every item gets an empty URL and a time from 09:10 to 09:14.
        String[] names = {"Asha", "Ben", "Chidi", "Dana", "Emil"};
        ArrayList<ListItem> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            ListItem item = new ListItem();
            item.setName(names[i]);
            item.setTime("09:1" + i);
            item.setMobile("55500" + i);
            item.setUrl("");
            items.add(item);
        }
        listView.setAdapter(new ListviewMainAdapterStalking(activity, items));

        // Laying the ListView out makes it ask the adapter for its rows
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // The 800-pixel height bounds how many rows become children and get printed.
        listView.layout(0, 0, 480, 800);

        // With no purchase flag stored, the adapter tests expect the first three stalking rows to
        // be locked.
        int locked = activity.getColor(R.color.lock_background);
        for (int i = 0; i < listView.getChildCount(); i++) {
            View row = listView.getChildAt(i);
            TextView name = row.findViewById(R.id.item_textview_name);
            TextView time = row.findViewById(R.id.item_textview_time);
            // A row counts as locked when its own background color equals lock_background; the
            // cast needs that background to be a ColorDrawable.
            boolean isLocked = ((ColorDrawable) row.getBackground()).getColor() == locked;
            System.out.println("row " + i + ": " + name.getText() + " | " + time.getText()
                    + (isLocked ? " | locked" : " | open"));
        }
    }
}
