/*
 * Starts a picker activity for result and also implements it. The constructor passes the selection
 * limit. PickerActivity queries all images in MediaStore, shows them in a four-column grid and
 * returns the marked paths. The chosen list is the one piece of state shared by the grid's
 * binding, its tap handler and the done button, which puts the list into the result intent.
 */
package cn.taltatix.app.xfsg.xfsgapp.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Lets the user pick up to maxCount pictures of the device for the calling activity: its onActivityResult gets
 * request code 2 and the chosen file paths under "select_result".
 */
public class SelectPicUtil {
    static final int REQUEST = 2;

    public SelectPicUtil(Activity activity, boolean showCamera, int maxCount, boolean multiSelect) {
        Intent intent = new Intent(activity, PickerActivity.class);
        // Single-select mode caps the limit at 1 whatever maxCount is.
        intent.putExtra("max_select_count", multiSelect ? maxCount : 1);
        activity.startActivityForResult(intent, REQUEST);
    }

    /** The device's pictures, newest first; a tap marks or unmarks one, the button returns the marked ones. */
    public static class PickerActivity extends Activity {
        /**
         * Paths in the order they were marked. Tapping a marked path removes it, so the list never
         * holds the same path twice.
         */
        private final ArrayList<String> chosen = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            final int max = getIntent().getIntExtra("max_select_count", 1);
            final ArrayList<String> paths = new ArrayList<>();
            // Only the file-path column is read, newest first. If the query returns null, the grid
            // is simply empty.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    paths.add(cursor.getString(0));
                }
                cursor.close();
            }
            // The cell side is a quarter of the screen width, e.g. 1080 px gives 270 px squares
            // for the four columns.
            final int size = getResources().getDisplayMetrics().widthPixels / 4;
            GridView grid = new GridView(this);
            grid.setNumColumns(4);
            // Resource id 0 is never inflated, because getView builds the ImageView itself.
            grid.setAdapter(new ArrayAdapter<String>(this, 0, paths) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Cells are recycled, so alpha is set on every bind to show the marked state
                    // of the current path rather than the previous one.
                    ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                    image.setLayoutParams(new GridView.LayoutParams(size, size));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setAlpha(chosen.contains(paths.get(position)) ? 0.4f : 1f);
                    Glide.with(PickerActivity.this).load(paths.get(position)).into(image);
                    return image;
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String path = paths.get(position);
                    // remove returns true when the path was marked, which unmarks it. Otherwise
                    // the path is added only while below the limit, so with max 3 and 3 already
                    // marked, a tap on a fourth changes nothing.
                    if (!chosen.remove(path) && chosen.size() < max) {
                        chosen.add(path);
                    }
                    // Updates the tapped cell at once instead of rebinding the whole grid.
                    view.setAlpha(chosen.contains(path) ? 0.4f : 1f);
                }
            });
            Button done = new Button(this);
            done.setText("确定");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Leaving with back sets no result, so the caller gets RESULT_CANCELED and no
                    // list.
                    setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
                    finish();
                }
            });
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Height 0 with weight 1 lets the grid fill whatever space the button leaves.
            layout.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            layout.addView(done);
            setContentView(layout);
        }
    }
}
