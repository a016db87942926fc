/*
 * Sets up the order comment screen around a MultiImagePickerView and handles its callbacks. A
 * delete tap removes the image at the index the picker reports, an add tap calls addImage with
 * null, and a tap on an image does nothing.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.view.MultiImagePickerView;

public class OrderCommentActivity extends AppCompatActivity {

    private MultiImagePickerView imagePickerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        imagePickerView = (MultiImagePickerView) findViewById(R.id.zz_image_box);
        imagePickerView.setOnImageClickListener(new MultiImagePickerView.OnImageClickListener() {
            @Override
            public void onImageClick(int index, String image, ImageView imgShow) {

            }

            @Override
            public void onDeleteClick(int index, String image) {
                // index comes from the picker itself, so the removal targets the entry whose
                // delete control was tapped.
                imagePickerView.removeImage(index);
            }

            @Override
            public void onAddClick() {
                imagePickerView.addImage(null);
            }
        });
    }
}
