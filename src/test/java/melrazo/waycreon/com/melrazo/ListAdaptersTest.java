/*
 * Runs each list adapter in a Robolectric activity and checks what its rows show: name, time,
 * icon, divider, text and background colors, and the image's source resource. show() lays the
 * adapter out in the shared ListView and returns the built rows, which assertLocked and assertOpen
 * check against the locked or open look. Lock state comes from the activity's preferences file,
 * written with store(). Tests first check rows with nothing stored, then store a score or purchase
 * flag and pass each old row back to getView as the recycled view to see it refilled.
 */
package melrazo.waycreon.com.melrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    /**
     * Folder where the picture test puts a file named after a row's mobile number plus .jpg, which
     * the main adapter is expected to show as that row's image.
     */
    private static final String PICTURES = "/mnt/sdcard/WhatsApp/Profile Pictures";

    private Activity activity;
    private ListView listView;

    /**
     * Matches the (Activity, ArrayList<ListItem>) constructors of the purchase-gated adapters, so
     * checkPurchaseGated can take them as constructor references.
     */
    interface AdapterFactory {
        BaseAdapter create(Activity activity, ArrayList<ListItem> items);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new ListView(activity);
        activity.setContentView(listView);
    }

    // --- the rows of each adapter ---

    @Test
    public void menuListShowsNamesIconsAndHidesOnlyTheLastDivider() {
        ArrayList<ListItem> items = new ArrayList<>();
        // lock_image first, then two platform icons, so each row's icon can be told apart by its
        // resource id.
        int[] icons = {R.drawable.lock_image, android.R.drawable.ic_delete, android.R.drawable.ic_input_add};
        for (int i = 0; i < icons.length; i++) {
            items.add(item("Menu " + i, "", "", "", icons[i]));
        }
        List<View> rows = show(new ListviewAdapter(activity, items));
        assertEquals(3, rows.size());
        for (int i = 0; i < 3; i++) {
            View row = rows.get(i);
            assertEquals("Menu " + i, ((TextView) row.findViewById(R.id.text_name)).getText().toString());
            assertEquals(icons[i], resourceOf(row.findViewById(R.id.icon_imageview)));
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, row.findViewById(R.id.view_divider).getVisibility());
        }
        // The last row's view, recycled for another row, shows its divider again
        View recycled = listView.getAdapter().getView(0, rows.get(2), listView);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.view_divider).getVisibility());
        assertEquals("Menu 0", ((TextView) recycled.findViewById(R.id.text_name)).getText().toString());
    }

    @Test
    public void placeholderListAlwaysShowsFifteenEmptyRows() {
        // Two items are passed yet fifteen rows are expected, each with empty name and time, so
        // the row count does not follow the list.
        List<View> rows = show(new ListviewAnimationAdapter(activity, items(2)));
        assertEquals(15, rows.size());
        for (View row : rows) {
            assertEquals("", name(row));
            assertEquals("", time(row));
        }
    }

    @Test
    public void mainListLocksFirstRowsUntilScoreIsStored() {
        // With no score stored, rows 0, 1 and 2 carry the point labels 100, 50 and 30 in lock
        // colors, and later rows show their items.
        List<View> rows = show(new ListviewMainAdapter(activity, items(5)));
        assertLocked(rows.get(0), "Unlock to Earn 100 Points");
        assertLocked(rows.get(1), "Unlock to Earn 50 Points");
        assertLocked(rows.get(2), "Unlock to Earn 30 Points");
        assertOpen(rows.get(3), "User 3");
        assertOpen(rows.get(4), "User 4");
        // A score of 100 meets every threshold; commit writes it before the getView calls below
        // read it.
        store().putInt(StorePrefrence.GAME_SCORE, 100).commit();
        // The locked views, recycled, show the items again; with no picture listed, lock_image
        for (int i = 0; i < 5; i++) {
            View row = listView.getAdapter().getView(i, rows.get(i), listView);
            assertOpen(row, "User " + i);
            assertEquals(R.drawable.lock_image, resourceOf(image(row)));
        }
    }

    @Test
    public void admireListLocksFirstThreeRowsUntilPurchase() {
        // Arguments: adapter constructor, the purchase key it reads, how many leading rows start
        // locked, and whether the time column is filled.
        checkPurchaseGated(ListviewMainAdapterAdmire::new, StorePrefrence.ADMIRE_PURCHASE, 3, true);
    }

    @Test
    public void blockedListLocksEveryRowAndShowsNoTime() {
        // Unlike the others, all five rows start locked and the time text stays empty.
        checkPurchaseGated(ListviewMainAdapterBlocked::new, StorePrefrence.BLOCKED_PURCHASE, 5, false);
    }

    @Test
    public void stalkersListLocksFirstThreeRowsUntilPurchase() {
        checkPurchaseGated(ListviewMainAdapterStalkers::new, StorePrefrence.STALKER_PURCHASE, 3, true);
    }

    @Test
    public void stalkingListLocksFirstThreeRowsUntilPurchase() {
        checkPurchaseGated(ListviewMainAdapterStalking::new, StorePrefrence.STALKING_PURCHASE, 3, true);
    }

    // --- main list score thresholds and profile pictures ---

    @Test
    public void mainListRowsUnlockExactlyAtTheirThresholds() {
        BaseAdapter adapter = new ListviewMainAdapter(activity, items(3));
        // One point below a row's threshold keeps it locked and the exact value opens it, e.g. row
        // 1 at 49 then 50.
        int[] thresholds = {100, 50, 30};
        for (int i = 0; i < 3; i++) {
            store().putInt(StorePrefrence.GAME_SCORE, thresholds[i] - 1).commit();
            assertLocked(adapter.getView(i, null, listView), "Unlock to Earn " + thresholds[i] + " Points");
            store().putInt(StorePrefrence.GAME_SCORE, thresholds[i]).commit();
            assertOpen(adapter.getView(i, null, listView), "User " + i);
        }
    }

    @Test
    public void mainListShowsProfilePictureOnlyWhenItsFileIsListed() throws Exception {
        File folder = new File(PICTURES);
        File created = folder;
        // Climbs to the outermost missing ancestor, the first whose parent exists, so cleanup
        // knows the highest folder mkdirs could create.
        while (!created.getParentFile().exists()) {
            created = created.getParentFile();
        }
        // Records whether this test made the folder and the picture, so the finally block deletes
        // only those.
        boolean madeFolder = !folder.exists() && folder.mkdirs();
        File picture = new File(folder, "5550001.jpg");
        boolean madePicture = !picture.exists();
        if (madePicture) {
            copyImage(picture);
        }
        try {
            ArrayList<ListItem> items = items(5);
            // Rows 3 and 4 lie past the three score-locked rows at score 0; only row 3's number
            // matches the picture's file name.
            items.get(3).setMobile("5550001");
            items.get(4).setMobile("5550002");
            BaseAdapter adapter = new ListviewMainAdapter(activity, items);
            Drawable shown = image(adapter.getView(3, null, listView)).getDrawable();
            assertNotNull(shown);
            // A drawable decoded from the file was not created from the lock_image resource, so a
            // different id shows the picture was used.
            assertNotEquals(R.drawable.lock_image, shadowOf(shown).getCreatedFromResId());
            assertEquals(R.drawable.lock_image, resourceOf(image(adapter.getView(4, null, listView))));
        } finally {
            if (madePicture) {
                picture.delete();
            }
            if (madeFolder) {
                // Deletes from the innermost folder upward, stopping after created, the highest
                // folder that did not exist.
                for (File f = folder; !f.equals(created.getParentFile()); f = f.getParentFile()) {
                    f.delete();
                }
            }
        }
    }

    // --- helpers ---

    private void checkPurchaseGated(AdapterFactory factory, String flag, int lockedRows, boolean showsTime) {
        ArrayList<ListItem> items = items(5);
        // Only item 4 gets an image URL, pointing at the ic_delete platform drawable; items 0 to 3
        // keep the empty URL from items().
        items.get(4).setUrl("android.resource://" + activity.getPackageName() + "/" + android.R.drawable.ic_delete);
        List<View> rows = show(factory.create(activity, items));
        assertEquals(5, rows.size());
        for (int i = 0; i < 5; i++) {
            // items() sets time 10:0i, e.g. 10:03 for row 3; adapters without a time column must
            // leave it empty.
            assertEquals(showsTime ? "10:0" + i : "", time(rows.get(i)));
            if (i < lockedRows) {
                assertLocked(rows.get(i), activity.getString(R.string.unlock_users));
            } else {
                assertOpen(rows.get(i), "User " + i);
            }
        }
        // Storing the flag under the adapter's key opens every row on its next getView.
        store().putBoolean(flag, true).commit();
        // Every view, recycled after the purchase, shows its item; an empty URL gives lock_image
        for (int i = 0; i < 5; i++) {
            View row = listView.getAdapter().getView(i, rows.get(i), listView);
            assertOpen(row, "User " + i);
            if (i < 4) {
                assertEquals(R.drawable.lock_image, resourceOf(image(row)));
            }
        }
        // Checks the original row 4 object, so this holds only if getView refilled the view passed
        // in rather than building a new one.
        assertEquals(android.R.drawable.ic_delete, resourceOf(image(rows.get(4))));
    }

    /**
     * Setting the adapter builds no rows; measuring and laying out makes the ListView request
     * them, and only rows that fit in the 4000-pixel height become children.
     */
    private List<View> show(BaseAdapter adapter) {
        listView.setAdapter(adapter);
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < listView.getChildCount(); i++) {
            rows.add(listView.getChildAt(i));
        }
        return rows;
    }

    /**
     * Row i gets name User i, time 10:0i, empty URL, mobile 900i and the lock_image icon; the time
     * form holds only for counts up to 10.
     */
    private ArrayList<ListItem> items(int count) {
        ArrayList<ListItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(item("User " + i, "10:0" + i, "", "900" + i, R.drawable.lock_image));
        }
        return items;
    }

    private static ListItem item(String name, String time, String url, String mobile, int icon) {
        ListItem item = new ListItem();
        item.setName(name);
        item.setTime(time);
        item.setUrl(url);
        item.setMobile(mobile);
        item.setIcon(icon);
        return item;
    }

    /**
     * Writes to the same preferences file StorePrefrence reads; callers commit before the next
     * getView so the adapter sees the value.
     */
    private android.content.SharedPreferences.Editor store() {
        return activity.getSharedPreferences(StorePrefrence.PREFS_NAME, Context.MODE_PRIVATE).edit();
    }

    private void copyImage(File target) throws Exception {
        // Copies the bytes of the lock_image resource into the target file, giving the picture
        // test a real file on disk.
        try (InputStream in = activity.getResources().openRawResource(R.drawable.lock_image)) {
            Files.copy(in, target.toPath());
        }
    }

    private void assertLocked(View row, String text) {
        assertRow(row, text, R.color.lock_text, R.color.lock_background);
        assertEquals(R.drawable.lock_image, resourceOf(image(row)));
    }

    private void assertOpen(View row, String text) {
        assertRow(row, text, R.color.listview_text, R.color.white_color);
    }

    /**
     * Reads main_item_root's background as a ColorDrawable, so a row with another background type
     * fails with a cast error.
     */
    private void assertRow(View row, String text, int textColor, int background) {
        TextView name = row.findViewById(R.id.item_textview_name);
        assertEquals(text, name.getText().toString());
        assertEquals(activity.getColor(textColor), name.getCurrentTextColor());
        assertEquals(activity.getColor(background),
                ((ColorDrawable) row.findViewById(R.id.main_item_root).getBackground()).getColor());
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.item_textview_name)).getText().toString();
    }

    private static String time(View row) {
        return ((TextView) row.findViewById(R.id.item_textview_time)).getText().toString();
    }

    private static ImageView image(View row) {
        return row.findViewById(R.id.item_imageview_profile);
    }

    /**
     * Uses Robolectric's shadow record of the resource id a drawable was created from, so images
     * compare by resource.
     */
    private static int resourceOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
